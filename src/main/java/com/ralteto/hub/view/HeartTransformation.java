/*
 * A Picasso transformation that cuts the source image into a heart shape. It paints a white heart
 * mask made of two circles over a downward triangle onto a square bitmap whose side is the source
 * width minus 10. It then draws the source on top with SRC_ATOP, so image pixels remain only
 * inside the mask. The source is recycled and the new bitmap is returned.
 */
package com.ralteto.hub.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.squareup.picasso.Transformation;

public class HeartTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth()-10;
        // The two circles of radius length, centred at x = length and x = 2·length, together span
        // the full width. For a side of 90, length is 30 and the circles cover x from 0 to 90.
        float length = width / 3.0f;
        double pi = Math.PI;
        source.getHeight();

        Bitmap bitmap1 = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap1);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.WHITE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // heart mask: two circles on top, a triangle below
        canvas.drawCircle(length, length, length, paint);
        canvas.drawCircle(length * 2, length, length, paint);
        Path path = new Path();
        // At x = length/2, the lower arc of the first circle sits sin(60°)·length below its
        // centre, so the triangle's top corners touch both circles; its tip is 30 px above the
        // bottom edge.
        path.moveTo(length / 2, (float) (length + Math.sin(pi / 3) * length));
        path.lineTo(length * 2.5f, (float) (length + Math.sin(pi / 3) * length));
        path.lineTo(length * 1.5f, width - 30);
        path.close();
        canvas.drawPath(path, paint);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        Paint paintSRC= new Paint();
        paintSRC.setXfermode(xfermode);
        // The source is drawn unscaled at the origin, and SRC_ATOP keeps its pixels only where the
        // mask is already painted.
        canvas.drawBitmap(source,0,0,paintSRC);
        source.recycle();
        return  bitmap1;
    }

    @Override
    public String key() {
        // Picasso uses this key when caching; it is a constant because the transformation takes no
        // parameters.
        return "HeartTransformation";
    }
}
