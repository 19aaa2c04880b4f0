package com.ralteto.hub.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation for the pendant badge over an avatar: the image is cut into a centred
 * circle framed by a white ring 2dp wide, on a transparent background of the source's size.
 */
public class PendantTransformation implements Transformation {
    private final float ringWidth;

    public PendantTransformation(Context context) {
        ringWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = Math.min(width, height) / 2f;

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // The shader paints the source at its own coordinates, so the circle shows its centre.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius - ringWidth, imagePaint);

        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius - ringWidth / 2, ringPaint);

        // Picasso requires the source to be recycled when another bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "pendant" + ringWidth;
    }
}
