/*
 * A Picasso transformation that draws each image through a colour matrix with zero saturation and
 * returns a grayscale copy of the same size.
 */
package com.ralteto.hub.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class GrayTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int height = source.getHeight();
        int width = source.getWidth();

        // RGB_565 has no alpha channel, so any transparency in the source is lost in the copy.
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();

//        新建一个颜色矩阵
        ColorMatrix colorMatrix = new ColorMatrix();
//        0为黑白，1为原色
        colorMatrix.setSaturation(0);
//        给颜色过滤给画笔
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
//        把位图画到画布上
        canvas.drawBitmap(source, 0, 0, paint);

        // Picasso requires the source to be recycled when a different bitmap is returned, and
        // resultBitmap is always a new one here.
        if (source != null && source!=resultBitmap) {
            source.recycle();
        }

        return resultBitmap;
    }

    @Override
    public String key() {
        // Picasso adds this key to its cache key, keeping grayscale results apart from
        // untransformed ones.
        return "gray";
    }
}
