/*
 * Lays out items beyond the visible edge by a fixed number of pixels, so cells just off screen are
 * created before the user scrolls to them. Scrolling is allowed only along the axis of the current
 * orientation.
 */
package com.velvaren.ane.gallery.layouts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PrefetchLinearLayoutManager extends LinearLayoutManager
{
    /**
     * Extra layout space in pixels. It is read on every layout pass, so a change takes effect at
     * the next layout.
     */
    public int extraLayoutSpace = 600;


    public PrefetchLinearLayoutManager(Context context)
    {
        super(context);
    }


    public PrefetchLinearLayoutManager(Context context, int orientation, boolean reverseLayout)
    {
        super(context, orientation, reverseLayout);
    }


    public PrefetchLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean canScrollHorizontally()
    {
        return getOrientation() == HORIZONTAL;
    }


    @Override
    public boolean canScrollVertically()
    {
        return getOrientation() == VERTICAL;
    }


    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraLayoutSpace;
    }
}
