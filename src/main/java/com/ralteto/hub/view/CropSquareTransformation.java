/*
 * A Picasso transformation that returns a copy of the image with its corners rounded to radius rx.
 * It paints an opaque rounded-rectangle mask into a new ARGB_8888 bitmap of the same size. It then
 * draws the source over the mask with SRC_ATOP, so pixels outside the mask stay transparent.
 */
package com.ralteto.hub.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * 裁剪图片的圆角
 */
public class CropSquareTransformation implements Transformation {
    /**
     * Corner radius in bitmap pixels, used for both the x and the y radius.
     */
    private int rx;

    public CropSquareTransformation(int rx) {
        this.rx = rx;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // 裁剪后的图像将要用到的画笔
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(0, 0, width, height, rx, rx, paint);
        canvas.drawRect(new RectF(new RectF(0, rx, width, height - rx)), paint);
        Paint dstPaint = new Paint();

        dstPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, dstPaint);
        // The source is recycled because a different bitmap is returned, as Picasso requires of a
        // transformation that does not return its input.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // The key includes rx, so each radius gets its own cache entry; a radius of 20 gives
        // "CropSquareTransformation(rx=20)".
        return "CropSquareTransformation(rx=" + rx + ")";
    }
}
