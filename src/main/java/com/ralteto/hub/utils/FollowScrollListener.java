/*
 * Moves a header view up and down with a RecyclerView's scroll, keeping its offset between -900
 * and 0 pixels. getMovedDistance keeps a running offset in totalDy by subtracting each dy. It also
 * anchors that offset to adapter positions: the first time a position is the first visible item,
 * it stores totalDy minus that child's top. Later visits rebuild totalDy from the stored value
 * plus the current top. onScrolled clamps the result and applies it as a translation only when it
 * changed.
 */
package com.ralteto.hub.utils;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves followScrollView up with the list's scroll offset, clamped to MAX_DISTANCE.
 * The offset is rebuilt from the first visible item's top, since accumulated dy values alone drift.
 */

public class FollowScrollListener extends RecyclerView.OnScrollListener {

    private View followScrollView;
    private View scrollView;
    private int MAX_DISTANCE = 900;
    private int totalDy;
    private int preDistance;
    private SparseIntArray dValues = new SparseIntArray();

    public FollowScrollListener(View followScrollView, View scrollView) {
        this.followScrollView = followScrollView;
        this.scrollView = scrollView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Clamps to the range [-MAX_DISTANCE, 0]: a raw -1200 becomes -900, and a raw 40 becomes
        // 0.
        int distance = Math.max(-MAX_DISTANCE, Math.min(0, getMovedDistance(recyclerView, dy)));
        // Skips setTranslationY when the clamped value is unchanged, such as while scrolling well
        // past the -900 limit.
        if (preDistance == distance) {
            return;
        }
        preDistance = distance;
        if (followScrollView != null) {
            followScrollView.setTranslationY(distance);
        }

    }


    private int getMovedDistance(RecyclerView recyclerView, int dy) {
        totalDy -= dy;

        // The cast throws ClassCastException unless the list uses a LinearLayoutManager.
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = mLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
        // With no laid-out view for that position, the plain running sum of dy is all there is to
        // return.
        if (firstVisibleChildView == null) {
            return totalDy;
        }
        int itemHeight = firstVisibleChildView.getTop();
        if (dValues.indexOfKey(firstVisibleItemPosition) < 0) {
            dValues.put(firstVisibleItemPosition, totalDy - itemHeight);
        } else {
            // Rebuilds the offset from the anchor. If position 3 was stored as -500 and its top is
            // now -60, totalDy becomes -560.
            totalDy = itemHeight + dValues.get(firstVisibleItemPosition);
        }

        Log.d("FollowScrollListener", "onScrolled: dy = " + dy + ", totalDy = " + totalDy);
        // Back at offset zero, the anchors are dropped so they are recorded afresh on the next
        // pass.
        if (totalDy == 0) {
            dValues.clear();
            Log.d("FollowScrollListener", "getMovedDistance: dValues cleared");
        }

        return totalDy;
    }
}
