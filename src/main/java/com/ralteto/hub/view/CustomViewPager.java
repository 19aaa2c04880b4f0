/*
 * A ViewPager that pages vertically. Touch coordinates are swapped and rescaled so that vertical
 * drags look horizontal to the base class, and DefaultTransformer moves each page vertically
 * instead of sideways while fading it.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new DefaultTransformer());
    }

    /**
     * Swaps the X and Y coordinates of your touch event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The event is swapped for the check and swapped back afterwards, because the same event
        // object then goes on to child views, which need the original coordinates. On a 1080x1920
        // view, (270, 1440) becomes (810, 480), and swapping again restores (270, 1440).
        boolean intercepted = super.onInterceptTouchEvent(swapEvent(ev));
        swapEvent(ev);

        return intercepted;
    }

    /**
     * Swaps the X and Y coordinates of your touch event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unlike in onInterceptTouchEvent, the event is not swapped back here.
        return super.onTouchEvent(swapEvent(ev));
    }


    private MotionEvent swapEvent(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Each coordinate is scaled by the ratio of the two axes, so a full-height drag maps onto
        // a full-width one. With a width or height of zero the result is infinite or NaN.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }

    public class DefaultTransformer implements ViewPager.PageTransformer {
        public static final String TAG = "simple";

        @Override
        public void transformPage(View page, float position) {

            float alp = 0f;
            // Alpha falls linearly with distance from the centre: a position of 0.25 or -0.25
            // gives 0.75, and at -1 or below, or above 1, the page is invisible.
            if (0f <= position && position <= 1f) {
                alp = 1 - position;
            } else if (-1f < position && position < 0f) {
                alp = position + 1f;
            }

            page.setAlpha(alp);
            // translationX cancels the pager's own horizontal shift, and translationY places the
            // page one page height per unit of position below or above.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }
}
