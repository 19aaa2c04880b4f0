// Stand-in for Android-SpinKit's Circle style (not served here): twelve dots on a circle, the
// brightest one moving round as the level rises.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {
    private static final int DOTS = 12;

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        float radius = size / 2f;
        float dot = radius / 6f;
        int alpha = paint.getAlpha();
        int head = getLevel() * DOTS / 10001;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            float x = b.exactCenterX() + (float) Math.sin(angle) * (radius - dot);
            float y = b.exactCenterY() - (float) Math.cos(angle) * (radius - dot);
            int age = (head - i + DOTS) % DOTS;
            paint.setAlpha(alpha * (DOTS - age) / DOTS);
            canvas.drawCircle(x, y, dot, paint);
        }
        paint.setAlpha(alpha);
    }
}
