/*
 * Feeds a RecyclerView with Tag rows, putting a spinner row wherever the list holds null, and asks
 * a listener for the next page as scrolling nears the end. The constructor attaches a scroll
 * listener that compares the layout manager's item count with the last visible position plus
 * preloadThreshold. Once that fires, loadingMore holds back further requests until
 * resetLoadingState is called. getItemViewType picks type 1 or 0, onCreateViewHolder inflates the
 * matching row and onBindViewHolder fills only Tag rows. Every method catches and logs its own
 * exceptions, returning a default such as null or 0 instead of throwing.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.listener.ItemClickListener;
import app.listener.LoadMoreListener;
import app.model.Tag;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;

import java.util.List;

/**
 * Shows Tag rows, and a progress row for each null entry in the list.
 */
public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Log tag used by every Log.e call in this adapter.
     */
    private static final String TAG = "a";

    /**
     * Read only by onBindViewHolder to start Picasso image loads.
     */
    private Context context = null;
    /**
     * Slack added to the last visible position in the load-more check.
     */
    private int preloadThreshold = 5;
    /**
     * This and totalItemCount are refreshed from the layout manager on every scroll event and read
     * only inside the scroll listener.
     */
    private int lastVisiblePosition = 0;
    private int totalItemCount = 0;
    /**
     * Starts false, so the first scroll that reaches the threshold fires a request.
     */
    private boolean loadingMore = false;

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is notified. A null list means zero rows.
     */
    private List<Tag> items = null;

    /**
     * Both listeners may be null, and each is checked at the moment it would be called.
     */
    private LoadMoreListener loadMoreListener = null;
    private ItemClickListener itemClickListener = null;

    public CategoryAdapter(Context context, List<Tag> items, RecyclerView recycler) {
        try {

            // Fields are set before the recycler is touched, so a null recycler still yields an
            // adapter with items but no load-more.
            this.context = context;
            this.items = items;

            // Load-more is wired only for a LinearLayoutManager. The manager captured here stays
            // in use even if the recycler's manager is replaced later.
            if(recycler.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager)recycler.getLayoutManager();

                // Example: with 30 items, last visible position 25 and threshold 5, 30 <= 30 fires
                // onLoadMore. At last visible position 24 the check is 30 <= 29, so nothing fires.
                recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        try {
                            // dx and dy are ignored, so the check also runs while scrolling
                            // upward.
                            totalItemCount = layoutManager.getItemCount();
                            // With no visible row findLastVisibleItemPosition gives -1, so an
                            // empty list (0 <= 4) triggers a request straight away.
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                            // After firing, nothing more is requested until resetLoadingState is
                            // called.
                            if(!loadingMore && totalItemCount <= lastVisiblePosition + preloadThreshold) {
                                if (loadMoreListener != null) {
                                    loadMoreListener.onLoadMore();
                                }
                                // This is set even with no listener, so a listener added later
                                // also waits for resetLoadingState.
                                loadingMore = true;
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onScrolled", e);
                        }
                    }
                });
            }

        } catch (Exception e) {
            Log.e(TAG, "CategoryAdapter", e);
        }
    }

    /**
     * Returns null for null entries and out-of-range positions. A negative position fails inside
     * items.get, and the catch turns that into null.
     */
    public Tag getItem(int position) {
        Tag item = null;
        try {
            if (items != null && position < items.size()) {
                item = items.get(position);
            }
        } catch (Exception e) {
            Log.e(TAG, "getItem", e);
        }
        return item;
    }

    /**
     * Call when a page has finished loading, successfully or not, or no further load will be
     * requested.
     */
    public void resetLoadingState() {
        loadingMore = false;
    }

    /**
     * Replaces the previous listener, and null turns off click reporting.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Takes effect on the next scroll event. It has no effect when the recycler's layout manager
     * was not a LinearLayoutManager at construction.
     */
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        // Zero when the adapter was built without a list.
        int result = 0;
        try {
            if (items != null) {
                result = items.size();
            }
        } catch (Exception e) {
            Log.e(TAG, "getItemCount", e);
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 means a Tag row and 0 a progress row. Null entries and out-of-range positions get 0.
        int result = 0;
        try {
            // The size is checked before get, so get is never called past the end. A negative
            // position throws here and is caught, giving 0.
            if (items != null && position < items.size() && items.get(position) != null) {
                result = 1;
            }
        } catch (Exception e) {
            Log.e(TAG, "getItemViewType", e);
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            // Progress rows need no binding.
            if (holder instanceof ItemViewHolder) {
                // No range check here, since RecyclerView binds only positions below getItemCount.
                // If this throws, the log records it and the holder keeps whatever it showed at
                // its previous bind.
                Tag item = items.get(position);

                // The count goes through String.valueOf because setText(int) would treat the
                // number as a string resource id. The item and position are kept for the click
                // handler.
                Picasso.with(context)
                    .load(item.logo)
                    .placeholder(DrawableRes.placeholder)
                    .into(((ItemViewHolder) holder).thumbnail);
                ((ItemViewHolder) holder).titleView.setText(item.name);
                ((ItemViewHolder) holder).countView.setText(String.valueOf(item.count));

                ((ItemViewHolder) holder).item = item;
                ((ItemViewHolder) holder).position = position;
            }
        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Stays null if inflation or holder setup throws.
       RecyclerView.ViewHolder result = null;
        try {
            // Any type other than 1 gets a progress row, matching the 0 from getItemViewType.
            if (viewType == 1) {
                // Inflating with attachToRoot false lets RecyclerView attach the row itself while
                // the parent still supplies layout parameters.
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.categoryItem, parent, false);
                result = new ItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.progress, parent, false);
                result = new ProgressViewHolder(view);
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreateViewHolder", e);
        }
        return result;
    }

    /**
     * This is a non-static inner class so clicks can reach the adapter's itemClickListener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by onBindViewHolder. The click handler does not read it and reports only position.
         */
        public Tag item;
        /**
         * This is the position at the last bind, and it goes stale if rows move without a rebind.
         */
        public int position;

        public View clickArea;
        public ImageView thumbnail;
        public TextView titleView;
        public TextView countView;

        public ItemViewHolder(View view) {
            super(view);

            // If the layout has no view with this id, findViewById gives null, setOnClickListener
            // below throws, and onCreateViewHolder's catch makes it return null.
            clickArea = view.findViewById(ResIdTable.rankingItemRoot);
            thumbnail = view.findViewById(ResIdTable.rankingItemImage);
            titleView = view.findViewById(ResIdTable.rankingItemName);
            countView = view.findViewById(ResIdTable.rankingItemCount);

            // The listener is read at click time, so one set after the row was created still
            // applies.
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (itemClickListener != null) {
                            // Reports the stored position, not the holder's live adapter position.
                            itemClickListener.onItemClick(position);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onClick", e);
                    }
                }
            });
        }
    }

    /**
     * Static because it uses no adapter state, and onBindViewHolder leaves it unbound.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ResIdTable.progressBar);
        }
    }
}
