package com.velvaren.ane.gallery.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvaren.ane.gallery.NativeGalleryController;

/**
 * Horizontal banner strip whose flings move exactly one banner on (or back) and settle it in the
 * middle of the gallery frame.
 */
public class SnappyRecyclerView extends RecyclerView {

    private final int mGap;
    private final NativeGalleryController mController;

    public SnappyRecyclerView(Context context, int gap, NativeGalleryController controller) {
        super(context);
        mGap = gap;
        mController = controller;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        View current = getCenteredChild();
        if (current == null || velocityX == 0) {
            return super.fling(velocityX, velocityY);
        }

        // The banner in the middle moves out by its own width and gap, and the next (or previous)
        // one takes its place.
        int direction = velocityX > 0 ? 1 : -1;
        int centerOffset = current.getLeft() + current.getWidth() / 2 - mController.getFrameWidth() / 2;
        smoothScrollBy(centerOffset + direction * (current.getWidth() + mGap), 0);
        return true;
    }

    private View getCenteredChild() {
        int center = mController.getFrameWidth() / 2;
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(child.getLeft() + child.getWidth() / 2 - center);
            if (distance < closestDistance) {
                closest = child;
                closestDistance = distance;
            }
        }
        return closest;
    }
}
