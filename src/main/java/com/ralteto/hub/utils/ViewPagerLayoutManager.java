/*
 * Ties a PagerSnapHelper to the RecyclerView only while this layout manager is attached, so
 * snapping starts and stops with the window.
 */
package com.ralteto.hub.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that pages: a fling or drag settles on one whole item, like a ViewPager.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        pagerSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Attaching to null removes the helper's listeners, so the same helper can attach again
        // when the view returns.
        pagerSnapHelper.attachToRecyclerView(null);
    }
}
