/*
 * Flattens a list of gallery sections into one vertical list of rows for a RecyclerView. Each
 * section contributes an optional header row, then one row holding its horizontally scrolling
 * cells, then an optional footer row. The view-type lookup and both bind methods repeat the same
 * walk over the controller's data, in header, section row, footer order, to turn an adapter
 * position back into a section and a row kind. Section rows are recorded in a map from section
 * ordinal to the holder bound to it, which lets a caller page a single section forward.
 */
package com.velvaren.ane.gallery.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvaren.ane.gallery.HorizontalGalleryController;
import com.velvaren.ane.gallery.NativeGalleryExtension;
import com.velvaren.ane.gallery.model.GallerySupplementaryViewData;
import com.velvaren.ane.gallery.model.HorizontalGallerySectionData;

import java.util.List;

public class HorizontalGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final private static int TYPE_SECTION = 1;
    final private static int TYPE_HEADER = 2;
    final private static int TYPE_FOOTER = 3;

    private HorizontalGalleryController mController;
    private final Context mContext;

    /**
     * Maps a section's ordinal in the controller's list to the holder last bound to it; binding
     * removes a holder's old entry first, so a holder sits under at most one key.
     */
    private SparseArray<HorizontalSectionViewHolder> mSectionMap;

    public HorizontalGalleryAdapter(Context context, HorizontalGalleryController controller) {
        mContext = context;
        mController = controller;
        mSectionMap = new SparseArray<>(4);
    }

    /**
     * Scrolls the section at the specified index to its next page.
     * @param section _Number_ - The section index for which to scroll.
     */
    public void scrollToNextPage(int section) {
        // Only sections that have been bound have an entry, so an index with no holder is ignored.
        HorizontalSectionViewHolder view = mSectionMap.get(section);
        if (view != null) {
            view.scrollToNextPage();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Headers and footers share one holder kind, so any type other than a section row gets a
        // supplementary holder.
        if (viewType == TYPE_SECTION) {
            return getSectionViewHolder();
        }
        else {
            return getSupplementaryViewHolder();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HorizontalSectionViewHolder) {
            bindSectionViewHolder((HorizontalSectionViewHolder)viewHolder, position);
        }
        else if (viewHolder instanceof SupplementaryViewHolder){
            bindSupplementaryViewHolder((SupplementaryViewHolder)viewHolder, position);
        }
    }

    private void bindSectionViewHolder(HorizontalSectionViewHolder viewHolder, int position) {
        // A header takes the slot before its section row, so the counter is moved past it before
        // comparing. Example: section A with header and footer, then section B with neither, gives
        // A header 0, A row 1, A footer 2, B row 3; position 3 stops with sectionIndex 1.
        List<HorizontalGallerySectionData> data = mController.getData();
        int curPosition = 0;
        int sectionIndex = 0;
        HorizontalGallerySectionData sectionData = null;
        for(HorizontalGallerySectionData section: data) {
            if (section.getHeader() != null){
                curPosition++;
            }
            if (curPosition == position) {
                sectionData = section;
                break;
            }
            curPosition++;
            if (section.getFooter() != null) {
                curPosition++;
            }
            sectionIndex++;
        }
        if (sectionData == null) {
            Log.d(NativeGalleryExtension.TAG, "Cannot bind section view at index = " + position);
        } else {
            // A recycled holder may still be registered under the section it showed before;
            // dropping that entry keeps scrollToNextPage from paging the wrong row.
            int mapIndex = mSectionMap.indexOfValue(viewHolder);
            if (mapIndex >= 0) {
                mSectionMap.removeAt(mapIndex);
            }
            // sectionIndex counts list entries from zero, not the section's own index value.
            mSectionMap.put(sectionIndex, viewHolder);
            viewHolder.itemView.setTag("section"+sectionIndex);
            viewHolder.update(sectionData);
        }
    }

    private void bindSupplementaryViewHolder(SupplementaryViewHolder viewHolder, int position) {
        List<HorizontalGallerySectionData> data = mController.getData();
        int curPosition = 0;
        GallerySupplementaryViewData viewData = null;
        // Here the header slot is compared before the counter moves, and the footer slot only
        // after the section row is skipped; a section without a footer goes straight to the next
        // one.
        for(HorizontalGallerySectionData section: data) {
            if (section.getHeader() != null){
                if (curPosition == position) {
                    viewData = section.getHeader();
                    break;
                }
                curPosition++;
            }
            curPosition++;
            if (section.getFooter() == null) {
                continue;
            }

            if (curPosition == position) {
                viewData = section.getFooter();
                break;
            }
            curPosition++;
        }
        if (viewData == null) {
            Log.d(NativeGalleryExtension.TAG, "Cannot bind supplementary view at position = " + position);
        } else {
            viewHolder.update(viewData);
        }
    }

    /**
     * Return the view type of the item at position for the purposes of view recycling.
     * @param position Type: int<br/>
     *                 Position to query
     */
    @Override
    public int getItemViewType(int position) {
        // Same walk as the bind methods; a position past every counted row falls through and is
        // reported as a section row.
        List<HorizontalGallerySectionData> data = mController.getData();
        int curPosition = 0;
        int viewType = TYPE_SECTION;
        for(HorizontalGallerySectionData section: data) {
            if (section.getHeader() != null){
                if (curPosition == position) {
                    viewType = TYPE_HEADER;
                    break;
                }
                curPosition++;
            }
            if (curPosition == position) {
                viewType = TYPE_SECTION;
                break;
            }
            curPosition++;
            if (section.getFooter() == null) {
                continue;
            }

            if (curPosition == position) {
                viewType = TYPE_FOOTER;
                break;
            }
            curPosition++;
        }
        return viewType;
    }

    /**
     * Return the total number of items in the data set held by the adapter.
     */
    @Override
    public int getItemCount() {
        // Each section reports its own count, which has to match the header, row and footer slots
        // the walks above count.
        List<HorizontalGallerySectionData> data = mController.getData();
        int numViews = 0;
        for(HorizontalGallerySectionData section: data) {
            numViews += section.getNumViews();
        }
        return numViews;
    }

    private RecyclerView.ViewHolder getSupplementaryViewHolder(){
        LinearLayout root = new LinearLayout(mContext);
        root.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        // Turning off child clipping lets content drawn by the holder extend past this row's
        // bounds.
        root.setClipChildren(false);

        return new SupplementaryViewHolder(root, mController);
    }

    private RecyclerView.ViewHolder getSectionViewHolder(){
        RelativeLayout container = new RelativeLayout(mContext);
        // Section rows are as wide as the controller's frame, so the nested list spans the whole
        // gallery width.
        container.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        mController.getFrameWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        container.setClipChildren(false);
        return new HorizontalSectionViewHolder(container, mController);
    }
}
