/*
 * Feeds a RecyclerView with paged Item rows, a loading row for each null entry, and a native ad
 * slot under rows that AdsManager marks as ad positions. Construction starts a background
 * DataLoadTask that preloads ads under this instance's cacheKey. It also attaches a near-end
 * scroll check that calls loadMoreListener once until onLoadMoreFinished, and builds the listener
 * for the options dialog. Binding fills the item's texts and counts, then displayAd either
 * attaches a preloaded Google native ad or hides the container. Row taps report the bound
 * position. The options button opens one reused ShortcutDialog, whose favourite changes reach
 * favouriteListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.List;

import app.ads2.NativeAds;
import app.ads3.AdsManager;
import app.dialog.ShortcutDialog;
import app.model.Item;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;
import ads.partner.GoogleNativeAd;
import util.CountFormatter;
import com.squareup.picasso.Picasso;
import logging.Logger;
import app.listener.ItemClickListener;
import app.listener.LoadMoreListener;

/**
 * Paged list of Item rows, each followed by an optional native ad slot. A null entry in the list
 * renders as the loading row instead of an item.
 */
public class GameAdapter extends RecyclerView.Adapter 
{
    /**
     * Short tag used for every log line this adapter writes.
     */
    private static final String TAG = "b";

    // private variables
    private String cacheKey = "GAME-" + System.currentTimeMillis();
    /**
     * Shared by Picasso loads, ad inflation, ad preloading and the options dialog. In displayAd a
     * null context throws, and the ad container is then hidden.
     */
    private Context context = null;
    /**
     * Rows of slack: a request fires once the last visible position is within this many rows of
     * the item count.
     */
    private int preloadThreshold = 5;
    private int lastVisiblePosition = 0;
    private int totalItemCount = 0;
    /**
     * Starts false, so the first scroll that reaches the threshold fires. Only onLoadMoreFinished
     * clears it.
     */
    private boolean loadingMore = false;
    /**
     * Held by reference, not copied. Null entries mark loading rows, and a null list yields zero
     * rows.
     */
    private List<Item> items = null;
    private LoadMoreListener loadMoreListener = null;
    private ItemClickListener itemClickListener = null;
    /**
     * Notified only from optionsDialogListener. When it is null, favourite changes are not passed
     * on.
     */
    private FavouriteListener favouriteListener = null;
    /**
     * Created on the first options tap and reused after that, so it always shows the item set
     * last.
     */
    private ShortcutDialog optionsDialog = null;
    /**
     * Stays null if the constructor throws before assigning it. For example, a null recyclerView
     * fails at getLayoutManager and skips this assignment.
     */
    private ShortcutDialog.ShortcutListener optionsDialogListener = null;

    // constructor
    public GameAdapter(Context context, List<Item> items, RecyclerView recyclerView)
    {
        try
        {
            this.context = context;
            this.items = items;

            // Ad preloading runs on the shared thread pool as soon as the adapter exists, so the
            // first bound rows can find ads already cached under cacheKey.
            new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // Load-more detection works only with a LinearLayoutManager. With any other layout
            // manager no scroll listener is attached and onLoadMore is never requested.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            {
                final LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();

                // The anonymous listener keeps a reference to this adapter for as long as the
                // recycler keeps the listener.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                    {
                        super.onScrolled(recyclerView, dx, dy);

                        try
                        {
                            // Example: with 40 items, last visible 35 and threshold 5,
                            // 40 <= 40 triggers a request.
                            totalItemCount = layoutManager.getItemCount();
                            // With no visible row findLastVisibleItemPosition gives -1, so an
                            // empty list (0 <= 4) fires a request at once.
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                            // request more items once the end of the list comes near
                            if (!loadingMore && (totalItemCount <= lastVisiblePosition + preloadThreshold))
                            {
                                if (loadMoreListener != null)
                                {
                                    loadMoreListener.onLoadMore();
                                }
                                // The flag is set even when no listener is registered. No further
                                // request fires until onLoadMoreFinished clears it.
                                loadingMore = true;
                            }
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "onScrolled", e);
                        }
                    }
                });
            }

            // Built once and handed to the shared options dialog. It calls super first, then
            // forwards favourite changes to favouriteListener if one is set. Exceptions from that
            // listener are logged, not rethrown.
            optionsDialogListener = new ShortcutDialog.ShortcutListener()
            {
                @Override
                public void onFavoriteAdded(Item item)
                {
                    super.onFavoriteAdded(item);
                    try
                    {
                        if (favouriteListener != null)
                        {
                            favouriteListener.onAddToFavourite(item);
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.error(TAG, "onAddToFavourite", e);
                    }
                }

                @Override
                public void onFavoriteRemoved(Item item)
                {
                    super.onFavoriteRemoved(item);
                    try
                    {
                        if (favouriteListener != null)
                        {
                            favouriteListener.onRemoveFromFavourite(item);
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.error(TAG, "onRemoveFromFavourite", e);
                    }
                }
            };
        }
        catch (Exception e)
        {
            Log.e(TAG, "GameAdapter", e);
        }
    }

    // private methods
    private void displayAd(RecyclerView.ViewHolder holder, int position)
    {
        // Every path that leaves this false ends with the container set to GONE.
        boolean adDisplayed = false;

        // Any exception while building the ad leaves the container hidden, so the row still shows,
        // just without an ad.
        try
        {
            // Only positions AdsManager marks as ad positions get an ad. Every other row has its
            // container hidden below, which also clears an ad left on a recycled holder.
            if (AdsManager.getInstance().isAdsPosition(position))
            {
                // cacheKey carries the creation time, so each adapter instance looks up its own
                // preloaded ads and never another instance's.
                NativeAds nativeAds = AdsManager.getInstance().getNativeAd(cacheKey, position);

                // A null entry, one that is not ready, or one without an ad object all fall
                // through to hiding the container. displayAd runs only during a bind, so an ad
                // that becomes ready later appears only at the row's next bind.
                if (nativeAds != null && nativeAds.isReady() && nativeAds.getAdObject() != null)
                {
                    Object ads = nativeAds.getAdObject();

                    // Only Google native ad data is rendered. Any other ad object type leaves the
                    // container hidden.
                    if (ads instanceof GoogleNativeAd.AdData)
                    {
                        View adView;
                        ImageView iconV;
                        TextView headlineV, bodyV, buttonV;
                        GoogleNativeAd.AdData adData = (GoogleNativeAd.AdData) ads;

                        // inflate ad layout and get reference for view components
                        adView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutRes.nativeAd, null);
                        // A fresh ad view is inflated on every bind, even when the checks below
                        // reject the ad. It was inflated with a null root, so the root layout
                        // parameters in the ad layout are not applied, and the container's
                        // defaults are used when it is added.
                        iconV = adView.findViewById(ResIdTable.adIcon);
                        headlineV = adView.findViewById(ResIdTable.adHeadline);
                        bodyV = adView.findViewById(ResIdTable.adBody);
                        buttonV = adView.findViewById(ResIdTable.adCallToAction);

                        // if ad is valid
                        if (adData.imageUrls != null && adData.iconUrl != null && adData.headline != null && adData.body != null)
                        {
                            // show ad container
                            ((ItemViewHolder) holder).adContainer.setVisibility(View.VISIBLE);

                            // assign texts to text views
                            Picasso.with(context).load(adData.iconUrl).into(iconV);
                            headlineV.setText(adData.headline);
                            bodyV.setText(adData.body);
                            buttonV.setText(adData.callToAction.toUpperCase());

                            // add ad view to container
                            ((ItemViewHolder) holder).adContainer.removeAllViews();
                            ((ItemViewHolder) holder).adContainer.addView(adView);

                            // register view
                            nativeAds.renderAds(((ItemViewHolder) holder).adContainer);

                            // Set only after the ad view is attached and registered. A missing
                            // image list, icon, headline or body keeps the container hidden.
                            adDisplayed = true;
                        }
                    }
                }
            }

            // check to display ad
            if (!adDisplayed)
            {
                ((ItemViewHolder) holder).adContainer.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            ((ItemViewHolder) holder).adContainer.setVisibility(View.GONE);
            Logger.error(TAG, "displayAds", e);
        }
    }

    // public methods
    public Item getItem(int position)
    {
        Item item = null;

        try
        {
            // A negative position throws inside the try and is logged. Both that case and one past
            // the end return null.
            if (items != null && position < items.size())
            {
                item = items.get(position);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "getItem", e);
        }

        return item;
    }

    /**
     * Must be called once a load-more request completes. Until then no further request is made.
     */
    public void onLoadMoreFinished()
    {
        loadingMore = false;
    }

    /**
     * Replaces the previous listener. It takes effect on the next scroll event and has no effect
     * without a LinearLayoutManager at construction.
     */
    public void setLoadMoreListener(LoadMoreListener listener)
    {
        this.loadMoreListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    /**
     * Only favourite changes made through the options dialog are reported here.
     */
    public void setFavouriteListener(FavouriteListener listener)
    {
        this.favouriteListener = listener;
    }

    // implement methods of base class
    @Override
    public int getItemCount()
    {
        // Counts null loading entries too, since they occupy rows.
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
            Log.e(TAG, "getItemCount", e);
        }

        return size;
    }

    @Override
    public int getItemViewType(int position)
    {
        int type = 0;

        try
        {
            // 1 selects an item row. 0, used for null entries, out-of-range positions or any
            // failure, selects the loading row.
            if (items != null && position < items.size() && items.get(position) != null)
            {
                type = 1;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "getItemViewType", e);
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position)
    {
        try
        {
            // A null holder from a failed onCreateViewHolder, or a ProgressHolder, fails this
            // check and is left unbound.
            if (holder instanceof ItemViewHolder)
            {
                // Only item rows are bound. Loading rows need no data.
                Item item = items.get(position);

                // initialize data for item
                Picasso.with(context).load(item.logo).placeholder(DrawableRes.placeholder).into(((ItemViewHolder) holder).thumbnail);
                ((ItemViewHolder) holder).titleView.setText(item.name);
                ((ItemViewHolder) holder).subtitleView.setText(item.caption);
                ((ItemViewHolder) holder).detailView.setText(item.category);

                // Play and like counts are shown through CountFormatter rather than as raw
                // numbers.
                String text = CountFormatter.format(item.played);
                ((ItemViewHolder) holder).firstValueView.setText(text);

                text = CountFormatter.format(item.liked);
                ((ItemViewHolder) holder).secondValueView.setText(text);

                ((ItemViewHolder) holder).item = item;
                ((ItemViewHolder) holder).position = position;

                // display ad
                displayAd(holder, position);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "onBindViewHolder", e);
        }
    }

    /**
     * Type 1 inflates an item row with its ad container. Every other type inflates the loading
     * row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        // If inflation throws, the exception is logged and null is returned.
        RecyclerView.ViewHolder holder = null;

        try
        {
            // check type and return corresponding holder
            if (type == 1)
            {
                // Inflating with attachToRoot false lets RecyclerView add the row itself while the
                // parent still supplies layout parameters.
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.rankingItem, parent, false);

                holder = new ItemViewHolder(view);
            }
            else
            {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.rankingLoading, parent, false);

                holder = new ProgressHolder(view);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "onCreateViewHolder", e);
        }

        return holder;
    }

    // inner classes
    private class DataLoadTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Runs off the main thread and reads context and cacheKey. cacheKey is set by its field
         * initializer, and context is set before the task starts. There is no onPostExecute, so
         * nothing is rebound when preloading ends, and rows bound earlier keep their ad containers
         * hidden until their next bind.
         */
        @Override
        protected Void doInBackground(Void... params)
        {
            // Preloads ads for every position AdsManager reports, under this adapter's cacheKey.
            try
            {
                // preload ads
                AdsManager.getInstance().preloadNativeAds(context,
                    cacheKey, AdsManager.getInstance().getAdsPositions());
            }
            catch (Exception e)
            {
                Logger.error(TAG, "doInBackground", e);
            }

            return null;
        }
    }

    /**
     * Holds one item row plus its ad container. position and item are set on each bind and read by
     * the click handlers.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        // public variables
        public int position;
        /**
         * Assigned on each bind. The click handlers do not read it; they look items up by position
         * instead.
         */
        public Item item;

        // views
        public View container = null;
        public ImageView thumbnail = null;
        public TextView titleView = null;
        public TextView subtitleView = null;
        public TextView detailView = null;
        public TextView firstValueView = null;
        public TextView secondValueView = null;
        public ImageView optionsButton = null;

        /**
         * Holds at most one ad view. displayAd removes old children before adding and switches its
         * visibility.
         */
        public RelativeLayout adContainer = null;

        public ItemViewHolder(View view)
        {
            super(view);

            // initialize variables
            container = view.findViewById(ResIdTable.rankingContainer);
            thumbnail = view.findViewById(ResIdTable.rankingThumbnail);
            titleView = view.findViewById(ResIdTable.rankingTitle);
            subtitleView = view.findViewById(ResIdTable.rankingSubtitle);
            detailView = view.findViewById(ResIdTable.rankingDetail);
            firstValueView = view.findViewById(ResIdTable.rankingFirstValue);
            secondValueView = view.findViewById(ResIdTable.rankingSecondValue);
            optionsButton = view.findViewById(ResIdTable.rankingOptions);
            // container and optionsButton must exist in the layout. setOnClickListener below would
            // throw on null, and onCreateViewHolder would then return null. The other views are
            // used only inside bind and displayAd, whose catches absorb a null.
            adContainer = view.findViewById(ResIdTable.adContainer);

            // attach listeners to views
            container.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Reports the position stored at the last bind, not the holder's live
                        // adapter position.
                        if (itemClickListener != null)
                        {
                            itemClickListener.onItemClick(position);
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "onClick", e);
                    }
                }
            });
            optionsButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Looks up the item by the position stored at the last bind.
                        Item item = items.get(ItemViewHolder.this.position);

                        // A single dialog is created lazily and reused for every row. The game and
                        // listener are reassigned before each show.
                        if (optionsDialog == null)
                        {
                            optionsDialog = new ShortcutDialog(context);
                        }

                        optionsDialog.setGame(item);
                        optionsDialog.setListener(optionsDialogListener);
                        optionsDialog.show();

                        // Rebinds every visible row right after the dialog is shown, and each
                        // rebind runs displayAd again.
                        notifyDataSetChanged();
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
     * Holder for the loading row shown for null entries.
     */
    public static class ProgressHolder extends RecyclerView.ViewHolder
    {
        public CircleProgressBar progressBar = null;

        public ProgressHolder(View view)
        {
            super(view);
            progressBar = view.findViewById(ResIdTable.rankingProgressBar);
        }
    }

    /**
     * Both methods do nothing by default, so a subclass overrides only the events it needs.
     */
    public static class FavouriteListener
    {
        public void onAddToFavourite(Item item)
        {
        }

        public void onRemoveFromFavourite(Item item)
        {
        }
    }
}
