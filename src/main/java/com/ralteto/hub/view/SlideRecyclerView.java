package com.ralteto.hub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to uncover a menu. A row takes part when it is a ViewGroup
 * whose last child lies past its right edge (for example a horizontal LinearLayout holding the
 * full-width content and then a fixed-width delete button). Dragging a row sideways scrolls it by
 * up to the menu's width; on release it settles open when more than half of the menu shows, else
 * closed. Touching another row closes the open one.
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    private final Scroller scroller;
    /**
     * The row being dragged, or the one last touched (which may be left open).
     */
    private ViewGroup slideItem;
    private int menuWidth;
    private float firstX;
    private float firstY;
    private float lastX;
    private boolean isSliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                View touched = findChildViewUnder(x, y);
                // The open row closes as soon as another row (or no row) is touched.
                if (slideItem != null && slideItem != touched) {
                    slideItem.scrollTo(0, 0);
                }
                slideItem = touched instanceof ViewGroup ? (ViewGroup) touched : null;
                menuWidth = getMenuWidth(slideItem);
                firstX = x;
                firstY = y;
                lastX = x;
                isSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - firstX;
                float dy = y - firstY;
                // A mostly sideways drag past the slop takes the gesture from the list.
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isSliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isSliding || slideItem == null) {
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Dragging left by 30 px scrolls the row 30 px further open, between 0 and
                // menuWidth.
                int scrollX = slideItem.getScrollX() + (int) (lastX - x);
                scrollX = Math.max(0, Math.min(menuWidth, scrollX));
                slideItem.scrollTo(scrollX, 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int startX = slideItem.getScrollX();
                int endX = startX > menuWidth / 2 ? menuWidth : 0;
                scroller.startScroll(startX, 0, endX - startX, 0);
                invalidate();
                isSliding = false;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (slideItem != null && scroller.computeScrollOffset()) {
            slideItem.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * A row leaving the screen is closed, so it comes back closed when it is reused.
     */
    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        child.scrollTo(0, 0);
        if (child == slideItem) {
            scroller.abortAnimation();
            slideItem = null;
        }
    }

    private int getMenuWidth(ViewGroup item) {
        if (item == null || item.getChildCount() < 2) {
            return 0;
        }
        View menu = item.getChildAt(item.getChildCount() - 1);
        // A last child that starts inside the row is part of the content, not a hidden menu.
        if (menu.getVisibility() != View.VISIBLE || menu.getLeft() < item.getWidth()) {
            return 0;
        }
        return menu.getWidth();
    }
}
