package com.ralteto.hub.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image: the larger radius (in pixels), the blurrier. The image
 * is halved step by step (each step averages 2x2 pixels) until about one pixel is left per radius,
 * then scaled back up with bilinear filtering.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.ralteto.hub.utils.BlurTransformation";
    private final float radius;

    public BlurTransformation(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int minWidth = Math.max(1, Math.round(width / radius));
        int minHeight = Math.max(1, Math.round(height / radius));
        Bitmap small = toTransform;
        while (small.getWidth() / 2 >= minWidth && small.getHeight() / 2 >= minHeight) {
            Bitmap half = Bitmap.createScaledBitmap(small, small.getWidth() / 2, small.getHeight() / 2, true);
            if (small != toTransform) small.recycle();
            small = half;
        }
        if (small == toTransform) return toTransform;
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        small.recycle();
        return blurred;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }
}
