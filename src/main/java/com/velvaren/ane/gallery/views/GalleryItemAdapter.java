/*
 * Feeds a vertical RecyclerView with an optional header, an optional banner strip, the gallery
 * rows and an optional footer, all read from the NativeGalleryController on every count and type
 * query. Position 0 holds the header, the banner sits at 0 or 1, rows follow, and the footer is
 * last; onCreateViewHolder builds a view per type and onBindViewHolder fills it. Bound cells are
 * kept in mCellMap under their global cell index, so the controller can later push overlays or
 * custom content into cells on screen. With several banner images the adapter owns a horizontal
 * RecyclerView, fades it in once banner sizes are known, and posts itself as a Runnable to fling
 * that strip shortly afterwards.
 */
package com.velvaren.ane.gallery.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvaren.ane.gallery.NativeGalleryController;
import com.velvaren.ane.gallery.model.GalleryBannersData;
import com.velvaren.ane.gallery.model.GalleryCellCustomContent;
import com.velvaren.ane.gallery.model.GalleryCellOverlayData;
import com.velvaren.ane.gallery.model.GalleryItemData;
import com.velvaren.ane.gallery.model.GalleryRowData;
import com.velvaren.ane.gallery.model.HorizontalSpaceItemDecoration;

import java.util.List;

/**
 * Implements BannerSizeListener so that bindBannerViewHolder can put off the fade-in until banner
 * widths are known. Implements Runnable so that a Handler can post this adapter back to itself for
 * the delayed fling in run().
 */
public class GalleryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GalleryBannerAdapter.BannerSizeListener, Runnable
{
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_BANNER = 4;

    /**
     * Fallback type, returned by getItemViewType and built by onCreateViewHolder for any position
     * that the header, banner or footer does not claim.
     */
    private static final int TYPE_ROW    = 1;

    /**
     * One gap value passed to both the snapping list and the item decoration, so both work from
     * the same spacing between banners.
     */
    private final int mBannersGap = 30;

    private final NativeGalleryController mController;
    private final Context mContext;

    /**
     * Maps a global cell index (row index times column count plus column) to the cell view that
     * currently shows it. Entries move as rows are recycled, so a lookup for a cell that is not
     * bound returns null.
     */
    private SparseArray<GalleryCellView> mCellMap;

    /**
     * Horizontal banner list. It is set only when there is more than one banner image, and it is
     * reset to null when a single-banner view is built.
     */
    private RecyclerView mBanners;

    private GalleryBannerAdapter mBannerAdapter;
    /**
     * Non-null only while a delayed run() may still be pending; run() and removeDelayedHandlers()
     * set it back to null.
     */
    private Handler mHandler;

    public GalleryItemAdapter(Context context, NativeGalleryController controller)
    {
        mContext    = context;
        mController = controller;

        mCellMap = new SparseArray<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Header and footer share one holder type; bindSupplementaryViewHolder tells them apart by
        // position.
        if (viewType == TYPE_HEADER)
        {
            return getSupplementaryViewHolder();
        }
        else if (viewType == TYPE_BANNER)
        {
            return getBannerViewHolder();
        }
        else if (viewType == TYPE_FOOTER)
        {
            return getSupplementaryViewHolder();
        }

        return getRowViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof RowViewHolder)
        {
            bindItemViewHolder((RowViewHolder) holder, position);
        }
        else if (holder instanceof SupplementaryViewHolder)
        {
            bindSupplementaryViewHolder((SupplementaryViewHolder) holder, position);
        }
        else if (holder instanceof BannerViewHolder)
        {
            bindBannerViewHolder((BannerViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The flags are read fresh from the controller on every call. getItemCount must count the
        // same optional items, or the types and the count would disagree.
        boolean hasHeader = (mController.getHeader() != null);
        boolean hasBanners = (mController.getBanners() != null);
        boolean hasFooter = (mController.getFooter() != null);

        if (position == 0)
        {
            if (hasHeader)
            {
                return TYPE_HEADER;
            }
            else if (hasBanners)
            {
                return TYPE_BANNER;
            }
        }

        // Example: with a header and banners, position 0 is the header and position 1 is the
        // banner, so rows start at position 2.
        if (position == 1 && hasHeader && hasBanners)
        {
            return TYPE_BANNER;
        }

        // Checked after the leading cases. With only a footer and no rows, the count is 1, and
        // position 0 is both first and last, so it still resolves to the footer.
        if (position == this.getItemCount() - 1 && hasFooter)
        {
            return TYPE_FOOTER;
        }

        return TYPE_ROW;
    }

    @Override
    public int getItemCount()
    {
        // Each entry of getData() is one row, not one cell; the header, footer and banner strip
        // each add one position when present. Example: 5 rows plus a header and banners gives 7.
        int numItems = mController.getData().size();

        if (mController.getHeader() != null)
        {
            numItems++;
        }

        if (mController.getFooter() != null)
        {
            numItems++;
        }

        if (mController.getBanners() != null)
        {
            numItems++;
        }

        return numItems;
    }

    public void updateOverlayAt(int index, List<GalleryCellOverlayData> overlays)
    {
        // No entry means no bound cell shows this index, and the update is dropped. A later bind
        // rebuilds the cell from its row data and the controller.
        GalleryCellView view = mCellMap.get(index, null);

        if (view != null)
        {
            view.addOverlays(overlays);
        }
    }

    public void fadeInOverlayAt(int index, GalleryCellOverlayData overlay, double time)
    {
        GalleryCellView view = mCellMap.get(index, null);

        if (view != null)
        {
            view.fadeInOverlay(overlay, time);
        }
    }

    public void updateCellContentAt(int index, List<GalleryCellCustomContent> content)
    {
        GalleryCellView view = mCellMap.get(index, null);

        if (view != null)
        {
            view.updateCustomContent(content);
        }
    }

    public void scrollToNextBanner()
    {
        // Does nothing when there is a single banner, before banner widths are known, or while the
        // strip is being touched. Otherwise it moves the strip with a horizontal fling at velocity
        // 2000.
        if (mBanners != null)
        {
            GalleryBannerAdapter adapter = (GalleryBannerAdapter) mBanners.getAdapter();
            int bannerWidth = adapter.getBannerWidth();

            if (bannerWidth > 0 && ! adapter.isTouchingBanner())
            {
                int index = getCurrentBannerIndex();

                index = (index + 1) % mController.getBanners().getImages().length;

                mBanners.fling(2000, 0);
            }
        }
    }

    public int getCurrentBannerIndex()
    {
        int index = -1;

        if (mBanners != null)
        {
            // Takes the first fully visible adapter position and reduces it modulo the image
            // count, so positions past the count map back into range. Example: with 4 images,
            // position 10 gives index 2. Returns -1 when there is no list or no item is fully
            // visible.
            int position = ((LinearLayoutManager) mBanners.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            View view = mBanners.getLayoutManager().findViewByPosition(position);

            if (view != null)
            {
                position = mBanners.getChildAdapterPosition(view);
                index = position % mController.getBanners().getImages().length;
            }
        }

        return index;
    }

    public void removeDelayedHandlers()
    {
        if (mHandler != null)
        {
            // Removes any pending run() of this adapter from the handler. It is called at the
            // start of each banner bind, so a rebind does not leave an older fling queued.
            mHandler.removeCallbacks(this);
            mHandler = null;
        }
    }

    private RecyclerView.ViewHolder getRowViewHolder()
    {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setClipChildren(false);

        // One cell view per column is created here and reused for every row this holder binds.
        // Every cell after the first gets the horizontal gap as its left margin.
        GalleryCellView[] cells = new GalleryCellView[mController.getNumColumns()];
        int width = mController.getCellWidth();
        int height = mController.getCellHeight();

        for (int i = 0; i < mController.getNumColumns(); i++)
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            GalleryCellView view = new GalleryCellView(mContext, mController, mController.hasLabels());
            view.setOnClickListener(mController);

            if (i != 0)
            {
                params.setMargins(mController.getCellHorizontalGap(), 0, 0, 0);
            }

            row.addView(view, params);
            cells[i] = view;
        }

        return new RowViewHolder(row, cells);
    }

    private RecyclerView.ViewHolder getSupplementaryViewHolder()
    {
        // Header and footer both start from this empty container; SupplementaryViewHolder receives
        // their content when the holder is bound.
        LinearLayout header = new LinearLayout(mContext);
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        header.setClipChildren(false);

        return new SupplementaryViewHolder(header, mController);
    }

    private RecyclerView.ViewHolder getBannerViewHolder()
    {
        GalleryBannersData data = mController.getBanners();
        ViewGroup                view = null;

        // A single image gets a plain image view and clears the banner list fields. Scrolling,
        // index, fling and fade code then finds no list and does nothing.
        if (data.getImages().length == 1)
        {
            mBanners = null;
            mBannerAdapter = null;

            view = getSingleBannerView();
        }
        else
        {
            view = getMultipleBannersView(data);
        }

        return new BannerViewHolder(view);
    }

    private void bindItemViewHolder(@NonNull RowViewHolder holder, int position)
    {
        // Turns the adapter position into a row index by subtracting one for each leading header
        // and banner item. Example: with both present, position 3 maps to row 1.
        int index = position;

        if (mController.getHeader() != null)
        {
            index--;
        }

        if (mController.getBanners() != null)
        {
            index--;
        }

        GalleryRowData rowData = mController.getData().get(index);
        List<GalleryItemData> items = rowData.getItems();

        for (int i = 0; i < items.size(); i++)
        {
            // Global cell index. With 3 columns, column 2 of row 1 is 3*1+2 = 5. It keys mCellMap
            // and the controller's custom content.
            int cellIndex = mController.getNumColumns() * index + i;
            GalleryItemData itemData = items.get(i);

            GalleryCellView cell = holder.cells[i];
            ((LinearLayout.LayoutParams) cell.getLayoutParams()).height = mController.getCellHeight();
            cell.update(true);

            cell.setLabel(itemData.getLabel(), mController.isLabelBold() || itemData.isLabelBold());
            cell.addBackgrounds(itemData.getBackgrounds());
            cell.addOverlays(itemData.getOverlays());
            cell.updateCustomContent(mController.getCustomContent(cellIndex));
            cell.setIndex(cellIndex);

            // A recycled cell may still be registered under the index it showed before. Removing
            // that entry first keeps each cell view under one key, so updates for its old index
            // don't reach its new content.
            int existingIndex = mCellMap.indexOfValue(cell);

            if (existingIndex >= 0)
            {
                mCellMap.removeAt(existingIndex);
            }

            mCellMap.put(cellIndex, cell);

            // Glide loads the image into the cell's image view without blocking. Starting a
            // request on the same view replaces the request left from that cell's previous row.
            RequestBuilder<Bitmap> requestBuilder = mController.getImageRequest(itemData);
            requestBuilder.into(cell.getImageView());
        }

        // A short last row leaves trailing cells. They are switched off with update(false), and
        // their height is set to WRAP_CONTENT until the holder binds a full row again.
        for (int i = items.size(); i < mController.getNumColumns(); i++)
        {
            GalleryCellView cell = holder.cells[i];

            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) cell.getLayoutParams());
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            cell.update(false);
        }
    }

    private void bindSupplementaryViewHolder(SupplementaryViewHolder holder, int position)
    {
        // The view type tells header from footer; position 0 is the footer when there is no header
        // and no other item.
        holder.update(getItemViewType(position) == TYPE_HEADER ? mController.getHeader() : mController.getFooter());
    }

    private void bindBannerViewHolder(BannerViewHolder holder, int position)
    {
        // Cancels any pending fling before this bind decides whether to schedule a new one.
        removeDelayedHandlers();

        GalleryBannersData data = mController.getBanners();
        ImageView        view = null;

        if (data.getImages().length == 1)
        {
            view = holder.mBannerView;

            if (view != null)
            {
                Glide.with(mContext)
                        .asBitmap()
                        .load(data.getImages()[0])
                        .into(view);
            }
        }
        else
        {
            // The fade-in applies only to a strip that is still hidden (alpha near 0, as set in
            // getMultipleBannersView) and that is both cyclical and snapping. Any other strip is
            // left as it is.
            if (mBanners != null && mBanners.getAlpha() < 0.1 &&
                    mController.getBanners().isCyclical() &&
                    mController.getBanners().snapToItems())
            {
                GalleryBannerAdapter adapter = (GalleryBannerAdapter) mBanners.getAdapter();
                int bannerWidth = adapter.getBannerWidth();

                // Widths of 0 or less mean the banner images haven't been measured yet;
                // bannerSizeLoaded later performs the scroll, fling and fade.
                if (bannerWidth <= 0)
                {
                    // wait for the banner size to load
                    adapter.setSizeListener(this);
                }
                else
                {
                    // only fade in the banner while it is not being touched
                    if (! adapter.isTouchingBanner())
                    {
                        // Posts run() 20 ms later, so the fling happens while the controller's
                        // fade animation on the strip is running.
                        mHandler = new Handler();

                        mHandler.postDelayed(this, 20L);
                        mController.getFadeAnimation(mBanners, 0, 1, 1.0, 0.25);
                    }
                    else
                    {
                        // A strip the user is already touching is shown at full opacity at once,
                        // with no animation.
                        mBanners.setAlpha(1);
                    }
                }
            }
        }
    }

    @Override
    public void bannerSizeLoaded(int width, int height)
    {
        if (mBanners != null)
        {
            // Called once banner widths are known. It scrolls the strip back to
            // GalleryBannerAdapter.MIDDLE - 1, then schedules the same delayed fling and fade as
            // bindBannerViewHolder.
            mHandler = new Handler();

            mHandler.postDelayed(this, 20L);

            mBanners.scrollToPosition(GalleryBannerAdapter.MIDDLE - 1);
            mController.getFadeAnimation(mBanners, 0, 1, 1.0, 0.25);
        }
    }

    // delayedHandler
    @Override
    public void run()
    {
        // Flings the strip horizontally when a list exists, then clears mHandler to mark that
        // nothing is pending.
        if (mBanners != null)
        {
            mBanners.fling(2005, 0);
        }

        mHandler = null;
    }

    private ViewGroup getMultipleBannersView(GalleryBannersData data)
    {
        // doSnap picks the snapping list over a plain RecyclerView.
        boolean doSnap = data.snapToItems() && data.getImages().length > 1;

        mBanners = (doSnap ? new SnappyRecyclerView(mContext, mBannersGap, mController) : new RecyclerView(mContext));
        // The strip takes the controller's frame width rather than the parent's width.
        mBanners.setLayoutParams(new RecyclerView.LayoutParams(mController.getFrameWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        mBanners.setClipChildren(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mBanners.setLayoutManager(layoutManager);

        mBannerAdapter = new GalleryBannerAdapter(mController);
        mBanners.setAdapter(mBannerAdapter);

        // the adapter keeps track of touches on the banners
        mBanners.setOnTouchListener(mBannerAdapter);

        // we update the x coordinate so that the paddingLeft is not taken into account
        mBanners.setX(-mController.getPaddingLeft());

        mBanners.addItemDecoration(new HorizontalSpaceItemDecoration(mBannersGap));

        if (data.isCyclical())
        {
            // Starting at MIDDLE - 1 instead of 0 leaves adapter positions on both sides of the
            // first visible banner.
            mBanners.scrollToPosition(GalleryBannerAdapter.MIDDLE - 1);

            if (doSnap)
            {
                // we'll show the banner after we get the width of each image element
                mBanners.setAlpha(0);
            }
        }

        return mBanners;
    }

    private ViewGroup getSingleBannerView()
    {
        ImageView bannerImage = new ImageView(mContext);
        bannerImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The lone banner reports index 0 to the controller when tapped.
        bannerImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mController.bannerClicked(0);
            }
        });

       // The RelativeLayout root, with the ImageView as its first child, is what BannerViewHolder
       // checks to recognise the single-banner layout.
       ViewGroup headerBanner = new RelativeLayout(mContext);
       headerBanner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
       headerBanner.setClipChildren(false);
       headerBanner.addView(bannerImage);

       return headerBanner;
    }

    public int getBannerHeight()
    {
        // The height comes from the multi-banner adapter, so a single banner, or no banners, gives
        // 0.
        return mBannerAdapter != null ? mBannerAdapter.getBannerHeight() : 0;
    }

    /**
     * Holder for rows
     */
    class RowViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * One entry per column, filled in column order by getRowViewHolder.
         */
        private GalleryCellView[] cells;

        RowViewHolder(View itemView, GalleryCellView[] cells)
        {
            super(itemView);
            this.cells = cells;
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView mBannerView;

        BannerViewHolder(ViewGroup root)
        {
            super(root);

            // Only the single-banner layout sets mBannerView. For the multi-banner RecyclerView it
            // stays null.
            if (root instanceof RelativeLayout)
            {
                if (root.getChildAt(0) instanceof ImageView)
                {
                    mBannerView = (ImageView) root.getChildAt(0);
                }
            }
        }

    }
}
