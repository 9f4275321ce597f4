/*
 * Holds one section row of the outer gallery: a horizontal nested RecyclerView of cells, plus an
 * optional overlay button aligned to its top right. The constructor builds and configures the list
 * once. update runs on every bind: it gives the list the section's data, attaches it to the row on
 * first use, restores its scroll position, sizes it for labels and replaces the overlay.
 * scrollToNextPage animates so the item one page of columns ahead lands at the left edge.
 */
package com.velvaren.ane.gallery.views;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velvaren.ane.gallery.HorizontalGalleryController;
import com.velvaren.ane.gallery.layouts.PrefetchLinearLayoutManager;
import com.velvaren.ane.gallery.model.HorizontalGallerySectionData;
import com.velvaren.ane.gallery.model.HorizontalSpaceItemDecoration;

public class HorizontalSectionViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView mRecyclerView;
    private HorizontalGalleryController mController;
    private HorizontalSectionAdapter mAdapter;
    private RecyclerView.SmoothScroller mSmoothScroller;

    private Button mOverlay;

    public HorizontalSectionViewHolder(ViewGroup view, HorizontalGalleryController controller) {
        super(view);
        mController = controller;

        PrefetchLinearLayoutManager layoutManager = new PrefetchLinearLayoutManager(
                view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Lays out one extra page beyond the visible area; e.g. 4 columns of 100 px cells with a
        // 10 px gap give 440 px.
        layoutManager.extraLayoutSpace = controller.getNumColumns() * (controller.getCellWidth() + controller.getCellHorizontalGap());

        mSmoothScroller = new LinearSmoothScroller(view.getContext()) {
            @Override protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel; at 160 dpi this is 0.25 ms, so a 440 px page takes about
                // 110 ms.
                return 40f / displayMetrics.densityDpi;
            }
        };

        mRecyclerView = new RecyclerView(view.getContext());
        // The overlay's layout rules align to this view by id, so it needs one.
        mRecyclerView.setId(13);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setClipChildren(false);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(controller.getCellHorizontalGap()));
        mRecyclerView.setPadding(controller.getPaddingLeft(), 0, controller.getPaddingRight(), 0);

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    mController.clearFocus();
                }
                // Returning false leaves the touch to the list, so scrolling still works after
                // focus is cleared.
                return false;
            }
        });

        int width = controller.getFrameWidth();
        // Shifting left by the left padding cancels that padding, so the first cell starts at the
        // row's own left edge while clipToPadding off still draws cells in the padded strips.
        mRecyclerView.setX(-controller.getPaddingLeft());
        mRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(
                width,
                controller.getCellHeight()));

        // One adapter per holder, reused across sections through update.
        mAdapter = new HorizontalSectionAdapter(view.getContext(), controller);
    }

    void update(HorizontalGallerySectionData data) {
        mAdapter.update(data);
        // Setting the adapter again after updating it discards the views laid out for the previous
        // section and lays out anew.
        mRecyclerView.setAdapter(mAdapter);

        // The list is built in the constructor but only added to the row here, once.
        if(mRecyclerView.getParent() == null) {
            ((ViewGroup)itemView).addView(mRecyclerView);
        }

        // Scroll to correct position
        if(data.getScrollPositionX() > 0) {
            // Positions are item indices; a value of 0 leaves the layout manager where it is.
            mRecyclerView.getLayoutManager().scrollToPosition(data.getScrollPositionX());
        }

        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)mRecyclerView.getLayoutParams();
        // Example: a 200 px labelled cell height and a 30 px label area give 200 + 9 = 209 px.
        layout.height = mController.getCellHeight(data.hasLabels()) +
                (int)(mController.getLabelAreaHeight() * 0.33);
        mRecyclerView.setLayoutParams(layout);

        // The holder is reused, so an overlay left from the previously shown section is removed
        // first.
        if(mOverlay != null) {
            ((ViewGroup)itemView).removeView(mOverlay);
            mOverlay = null;
        }

        if(data.getOverlay() != null) {
            float density = itemView.getContext().getResources().getDisplayMetrics().density;

            // Overlay sizes are treated as 2x-density pixels; densities between 1.3 and 2.0 are
            // raised to 2, so 1.5 gives scale 1.0, 3.0 gives 1.5 and 1.0 gives 0.5.
            if(density < 2.0 && density > 1.3) {
                density = 2.0f;
            }
            float scaleFactor = density/2.0f;

            mOverlay = new Button(itemView.getContext());
            mOverlay.setTag("sectionOverlay-" + data.getIndex());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                mOverlay.setBackgroundDrawable(data.getOverlay());
            }
            else {
                mOverlay.setBackground(data.getOverlay());
            }

            mOverlay.setOnClickListener(mController);

            int bmpHeight = (int) (data.getOverlayHeight() * scaleFactor);
            int bmpWidth = (int) (data.getOverlayWidth() * scaleFactor);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bmpWidth, bmpHeight);
            params.addRule(RelativeLayout.ALIGN_TOP, mRecyclerView.getId());
            params.addRule(RelativeLayout.ALIGN_RIGHT, mRecyclerView.getId());
            // Centers the overlay on the cell image height: a 200 px image and a 60 px overlay
            // give a 70 px top margin.
            params.topMargin = (int) ((mController.getCellImageHeight()-bmpHeight) * 0.5f);
            params.rightMargin = mController.getPaddingRight() + bmpWidth;

            ((ViewGroup)itemView).addView(mOverlay, params);
        }
    }

    void scrollToNextPage() {
        LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
        int firstViewPosition = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION means nothing is laid out, so there is nothing to page from.
        if (firstViewPosition != RecyclerView.NO_POSITION) {
            mSmoothScroller.setTargetPosition(firstViewPosition + mController.getNumColumns());
            layoutManager.startSmoothScroll(mSmoothScroller);
        }
    }
}
