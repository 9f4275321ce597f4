/*
 * Shows banner images in a horizontal list that can be cyclical, reports the banner size once, and
 * forwards taps and touch state to the controller. The constructor reads banner data from the
 * controller and computes MIDDLE, a start position that maps to image 0. onCreateViewHolder builds
 * a LinearLayout around an ImageView, and onBindViewHolder loads an image into it with Glide. The
 * banner size comes from the data or from the first bitmap that loads, and it is then applied to
 * every bound view. Taps and touches reach the controller as a banner index or as "bannerEvent"
 * events.
 */
package com.velvaren.ane.gallery.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvaren.ane.gallery.NativeGalleryController;
import com.velvaren.ane.gallery.model.GalleryBannersData;

public class GalleryBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BannerClickListener, View.OnTouchListener {

    /**
     * Half of Integer.MAX_VALUE, 1073741823, leaves room to scroll in both directions from the
     * middle of a cyclical list.
     */
    public static final int HALF_MAX_VALUE = Integer.MAX_VALUE/2;
    /**
     * Static, so it is shared by every adapter instance and overwritten by the most recent
     * constructor.
     */
    public static int MIDDLE = 0;

    /**
     * Both stay 0 until a size is known, and onBindViewHolder tests mBannerHeight == 0 to mean
     * that no size has been found yet.
     */
    private int mBannerWidth = 0;
    private int mBannerHeight = 0;

    private GalleryBannersData mBannersData;
    private NativeGalleryController mController;

    private boolean mTouchingBanner=false;
    private GalleryBannerAdapter.BannerSizeListener mSizeListener;

    public GalleryBannerAdapter(NativeGalleryController controller) {

        mController = controller;
        mBannersData = mController.getBanners();

        // We always want to start in the middle to make sure the user can keep scrolling both directions for an infinite time
        MIDDLE = (HALF_MAX_VALUE-(HALF_MAX_VALUE%mBannersData.getImages().length));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout ll = new LinearLayout(parent.getContext());
        ImageView iv = new ImageView(parent.getContext());
        iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ll.addView(iv);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        return new BannerViewHolder(ll, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder recyclerViewHolder, int position) {
        final BannerViewHolder viewHolder = (BannerViewHolder)recyclerViewHolder;

        String[] images = mBannersData.getImages();

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);

        RequestBuilder<Bitmap> builder = Glide.with(viewHolder.imageView.getContext())
                        .asBitmap()
                        .apply(requestOptions)
                        .load(images[position % images.length]);
        // The size is resolved only once. Fixed dimensions in the data win, and otherwise the
        // first bitmap that finishes loading sets them.
        if(mBannerHeight == 0) {
            final ImageView targetBannerView = viewHolder.imageView;
            
            if(mBannersData.getWidth() > 0 && mBannersData.getHeight() > 0) {
                 mBannerWidth = mBannersData.getWidth();
                 mBannerHeight = mBannersData.getHeight();
                 notifySizeListener();
            } else {
                builder = builder.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model,
                                                Target<Bitmap> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap,
                                                   Object model,
                                                   Target<Bitmap > target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {

                        // Several bitmaps may finish loading before any size is set, and this
                        // check lets only the first one set it.
                        if(mBannerHeight == 0) {
                            final Context ctx = mController.getExtensionContext().getActivity();
                            final Resources resources = ctx.getResources();

                            final DisplayMetrics metrics = resources.getDisplayMetrics();

                            float density = metrics.density;
                            float modifier = 1;
        
                            // On screens below 1.5 density the bitmap is scaled by density/2. At
                            // density 1.0 a 640x100 bitmap gives a 320x50 banner, while at density
                            // 2.0 the modifier stays 1.
                            if(density < 1.5)
                                modifier = density/2;
                            
                            mBannerWidth = (int) (bitmap.getWidth() * modifier);
                            mBannerHeight = (int) (bitmap.getHeight() * modifier);
                            notifySizeListener();
                        }

                        // Every view that gets a listener is resized here, including views bound
                        // before the size was known.
                        targetBannerView.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth, mBannerHeight));
                    
                        // Returning false lets Glide go on and set the bitmap into the view.
                        return false;
                    }
                });
            }            
        }

        // Once a size is known, each newly bound view gets it before the image loads.
        if(mBannerHeight != 0) {
            viewHolder.imageView.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth, mBannerHeight));
        }

        builder.into(viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        // In cyclical mode the list reports Integer.MAX_VALUE items, and the images repeat by
        // modulo.
        return mBannersData.isCyclical() ? Integer.MAX_VALUE : mBannersData.getImages().length;
    }

    @Override
    public void bannerClicked(int position) {
        // If the banners are cyclical we have to correct the position to make sure
        // it matches an index in the banner array
        position = position % mBannersData.getImages().length;

        mController.bannerClicked(position);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Intercept the touch event to trigger banner scroll events

        String eventType = null;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            // MOVE and DOWN both raise "down" only on the first event of a gesture. The
            // mTouchingBanner flag suppresses the rest until UP or CANCEL clears it.
            case MotionEvent.ACTION_DOWN:
                if(mTouchingBanner)
                    return false;
                mTouchingBanner = true;
                eventType = "down";
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mTouchingBanner = false;
                eventType = "up";
                break;
        }

        if(eventType != null)
            mController.dispatchEvent("bannerEvent",eventType);

        return false;
    }

    public void setSizeListener(GalleryBannerAdapter.BannerSizeListener listener) {
        mSizeListener = listener;
    }

    public interface BannerSizeListener {
        void bannerSizeLoaded(int width, int height);
    }

    public int getBannerWidth() {
        return mBannerWidth;
    }

    public int getBannerHeight() {
        return mBannerHeight;
    }

    public boolean isTouchingBanner() {
        return mTouchingBanner;
    }

    /**
     * The listener fires only once. It is cleared before the call, so a later size change is
     * reported only after setSizeListener is called again.
     */
    private void notifySizeListener() {
        if(mSizeListener==null)
            return;

        GalleryBannerAdapter.BannerSizeListener l = mSizeListener;
        mSizeListener = null;
        l.bannerSizeLoaded(mBannerWidth,mBannerHeight);
    }

    /**
     * Holds the ImageView that onCreateViewHolder puts as child 0 of the LinearLayout and sends
     * taps on that image to the adapter.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private BannerClickListener clickListener;

        BannerViewHolder(View itemView, BannerClickListener clickListener) {
            super(itemView);
            ViewGroup layout = (ViewGroup) itemView;
            this.imageView = (ImageView)layout.getChildAt(0);
            this.imageView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is the virtual position. bannerClicked reduces it to an image
            // index. A holder without a position, as during a data change, reports no tap.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                this.clickListener.bannerClicked(getAdapterPosition());
            }
        }
    }
}
