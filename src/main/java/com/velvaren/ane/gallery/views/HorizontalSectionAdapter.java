/*
 * Adapter for the cells inside one horizontal section. update loads that section's items, index
 * and label flag. Each bound cell is then sized, labelled, decorated, tagged with its item and
 * section indices, and given an image request built by the controller. update has to run before
 * the adapter is queried, since the item list is only set there.
 */
package com.velvaren.ane.gallery.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestBuilder;
import com.velvaren.ane.gallery.HorizontalGalleryController;
import com.velvaren.ane.gallery.model.GalleryItemData;
import com.velvaren.ane.gallery.model.HorizontalGallerySectionData;

import java.util.List;

public class HorizontalSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until update is called; getItemCount reads it directly.
     */
    private List<GalleryItemData> mItems;
    private HorizontalGalleryController mController;
    private int mSection;
    private boolean mHasLabels;

    private final Context mContext;

    public HorizontalSectionAdapter(Context context, HorizontalGalleryController controller) {
        mContext = context;
        mController = controller;
    }

    public void update(HorizontalGallerySectionData data) {
        mSection = data.getIndex();
        mItems = data.getItems();
        mHasLabels = data.hasLabels();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Holders start at the controller's base cell size; the height is corrected for the
        // section when bound.
        int cellWidth = mController.getCellWidth();
        int cellHeight = mController.getCellHeight();

        RelativeLayout container = new RelativeLayout(mContext);
        container.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        cellWidth,
                        cellHeight)
        );
        container.setClipChildren(false);

        GalleryCellView cell = new GalleryCellView(mContext, mController, true);
        // Clicks go to the controller; the index and section set at bind time record which item
        // and section the cell shows.
        cell.setOnClickListener(mController);
        RelativeLayout.LayoutParams cellLayout = new RelativeLayout.LayoutParams(
                cellWidth, cellHeight
        );

        container.addView(cell, cellLayout);
        return new CellViewHolder(container, cell);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CellViewHolder holder = (CellViewHolder)viewHolder;
        // Height depends on whether this section has labels, and update can switch the adapter to
        // another section, so the container and the cell are both resized on every bind rather
        // than at creation.
        ViewGroup.LayoutParams holderLayout = holder.itemView.getLayoutParams();
        holderLayout.height = mController.getCellHeight(mHasLabels);
        holder.itemView.setLayoutParams(holderLayout);

        GalleryItemData item = mItems.get(position);
        GalleryCellView cell = holder.getCell();
        cell.update(true);
        cell.showLabel(mHasLabels);
        // Bold when either the controller-wide flag or the item's own flag is set.
        cell.setLabel(item.getLabel(), mController.isLabelBold() || item.isLabelBold());
        cell.addBackgrounds(item.getBackgrounds());
        cell.addOverlays(item.getOverlays());
        cell.setIndex(position);
        cell.setSection(mSection);
        RelativeLayout.LayoutParams cellLayout = (RelativeLayout.LayoutParams)cell.getLayoutParams();
        cellLayout.height = holderLayout.height;
        cell.setLayoutParams(cellLayout);

        RequestBuilder<Bitmap> req = mController.getImageRequest(item);
        req.into(cell.getImageView());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Keeps a direct reference to the cell, since itemView is the wrapping container.
     */
    class CellViewHolder extends RecyclerView.ViewHolder
    {
        private GalleryCellView cell;

        CellViewHolder(View view, GalleryCellView cell)
        {
            super(view);
            this.cell = cell;
        }

        public GalleryCellView getCell() {
            return cell;
        }
    }
}
