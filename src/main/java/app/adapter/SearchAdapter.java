/*
 * Feeds a list of strings into a RecyclerView, showing a text row for each non-null entry and a
 * loading-spinner row for each null entry. When the view uses a LinearLayoutManager, the
 * constructor registers a scroll listener that asks the load-more listener for more data once the
 * last visible row comes near the end. It then sets a flag so no further request fires until
 * onLoadMoreFinished clears it. Row clicks report the bound position to the item click listener.
 * Most methods catch and log any exception and fall back to a default result.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import app.res2.LayoutRes;
import app.res2.ResIdTable;
import logging.Logger;
import app.listener.ItemClickListener;
import app.listener.LoadMoreListener;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter 
{
    /**
     * Log tag passed to every Logger.error call in this adapter.
     */
    private static final String TAG = "c";

    // private variables
    private int preloadThreshold = 5;
    /**
     * Refreshed on each scroll event together with totalItemCount, and read only inside the scroll
     * listener.
     */
    private int lastVisiblePosition = 0;
    private int totalItemCount = 0;
    /**
     * Gate for the load-more request: true from the moment a request fires until
     * onLoadMoreFinished runs.
     */
    private boolean loadingMore = false;
    /**
     * Held by reference, so changes the caller makes to this list are seen on the next bind; a
     * null entry marks a loading row.
     */
    private List<String> items = null;
    private Context context = null;
    private LoadMoreListener loadMoreListener = null;
    private ItemClickListener itemClickListener = null;

    // constructor
    public SearchAdapter(Context context, List<String> items, RecyclerView recyclerView)
    {
        try
        {
            this.context = context;
            this.items = items;

            // Other layout managers get no scroll listener, so load-more never fires for them.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            {
                final LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                    {
                        super.onScrolled(recyclerView, dx, dy);

                        try
                        {
                            totalItemCount = layoutManager.getItemCount();
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                            // request more items once the end of the list comes near
                            if (!loadingMore && (totalItemCount <= lastVisiblePosition + preloadThreshold))
                            {
                                if (loadMoreListener != null)
                                {
                                    loadMoreListener.onLoadMore();
                                }
                                // Set even when no listener is registered, so only
                                // onLoadMoreFinished re-arms the check.
                                loadingMore = true;
                            }
                        }
                        catch (Exception e)
                        {
                            Logger.error(TAG, "onScrolled", e);
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, "SearchAdapter", e);
        }
    }

    // public methods
    public String getItem(int position)
    {
        String item = null;

        try
        {
            // A negative position passes this test, throws inside get, and is logged before null
            // is returned.
            if (items != null && position < items.size())
            {
                item = items.get(position);
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, "getItem", e);
        }

        return item;
    }

    /**
     * The owner must call this after a load completes, or scrolling will never request more items
     * again.
     */
    public void onLoadMoreFinished()
    {
        loadingMore = false;
    }

    public void setItemClickListener(ItemClickListener listener)
    {
        itemClickListener = listener;
    }

    // implement methods of base class
    @Override
    public int getItemCount()
    {
        int size = 0;

        try
        {
            if (items != null)
            {
                size = items.size();
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, "getItemCount", e);
        }

        return size;
    }

    @Override
    public int getItemViewType(int position)
    {
        int type = 0;

        try
        {
            // Type 1 means a text row and 0 a loading row, which also covers out-of-range
            // positions; onCreateViewHolder relies on these same two values.
            if (items != null && position < items.size() && items.get(position) != null)
            {
                type = 1;
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, "getItemViewType", e);
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        try
        {
            // Loading holders have nothing to bind.
            if (holder instanceof TextViewHolder)
            {
                // Storing the position lets the click handler report the row this holder was last
                // bound to.
                String item = items.get(position);

                ((TextViewHolder) holder).textView.setText(item);
                ((TextViewHolder) holder).position = position;
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, "onBindViewHolder", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        // Stays null if inflation throws, and that null is what gets returned.
        RecyclerView.ViewHolder holder = null;

        try
        {
            // check type and return corresponding holder
            if (type == 1)
            {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.searchItem, parent, false);

                holder = new TextViewHolder(view);
            }
            else
            {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.searchLoading, parent, false);

                holder = new LoadingHolder(view);
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, "onCreateViewHolder", e);
        }

        return holder;
    }

    // inner classes
    public class TextViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Written by onBindViewHolder and read by the click handler.
         */
        public int position;
        public TextView textView = null;

        /**
         * Being an inner class gives the click handler access to the adapter's itemClickListener.
         */
        public TextViewHolder(View view)
        {
            super(view);

            textView = view.findViewById(ResIdTable.searchText);

            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        if (itemClickListener != null)
                        {
                            itemClickListener.onItemClick(position);
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.error(TAG, "onClick", e);
                    }
                }
            });
        }
    }

    /**
     * Static because, unlike TextViewHolder, it reads no adapter state.
     */
    public static class LoadingHolder extends RecyclerView.ViewHolder
    {
        public CircleProgressBar progressBar = null;

        public LoadingHolder(View view)
        {
            super(view);

            progressBar = view.findViewById(ResIdTable.searchProgressBar);
        }
    }
}
