/*
 * Image view that clips its drawing to a rectangle with rounded corners of radius 12 pixels.
 * onLayout stores the current size, and onDraw uses that size to build the clip path before the
 * normal image drawing.
 */
package com.ralteto.hub.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundAngleImageView extends AppCompatImageView {
    public RoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    /**
     * Cached in onLayout so onDraw can build the path without querying the size again.
     */
    float width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Smaller views are drawn without clipping. For a 100x50 view the top edge runs from
        // (12,0) to (88,0), and a quadratic curve with control point (100,0) ends at (100,12);
        // each corner repeats this pattern.
        if (width >= 12 && height > 12) {
            Path path = new Path();
            // 上边
            path.moveTo(12, 0);
            path.lineTo(width-12, 0);
            path.quadTo(width,0, width, 12) ;
            // 右边
            path.lineTo(width, height - 12);
            path.quadTo(width, height, width - 12, height);
            // 底边
            path.lineTo(12, height);
            path.quadTo(0, height, 0, height - 12);
            // 左边
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            // The clip must be set before super.onDraw so that the image is drawn only inside the
            // rounded path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
