/*
 * Extends the AppCompat image view with a halo method that returns an opaque copy of a bitmap in
 * which every pixel outside a given circle is blurred, and logs how long the pass took. All three
 * constructors hand their arguments to the superclass and then call init. halo reads no view
 * state, so it can be called on any bitmap, whether or not the view has been laid out.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class HaloImageView extends AppCompatImageView {
    public HaloImageView(Context context) {
        super(context);
        this.init(context, (AttributeSet)null);
    }

    public HaloImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public HaloImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // createBitmap rejects a zero width or height, so no bitmap is created before the view has
        // been laid out.
        if (this.getWidth() != 0 && this.getHeight() != 0) {
            Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        }

    }

    // Blurs every pixel outside the circle of radius r around (x0, y0) with a 3x3 weighted kernel.
    public Bitmap halo(Bitmap source, int x0, int y0, float r) {
        long start = System.currentTimeMillis();
        int[] weightMatrix = new int[]{1, 2, 1, 2, 4, 2, 1, 2, 1};
        int width = source.getWidth();
        int height = source.getHeight();
        // RGB_565 stores no alpha channel, so the returned bitmap is opaque even when the source
        // is not.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] original = pixels.clone();

        // The loops skip the one-pixel border so the 3x3 window never indexes outside the array;
        // border pixels keep their source values. For a width of 100, k runs from 1 to 98.
        for(int j = 1; j < height - 1; ++j) {
            for(int k = 1; k < width - 1; ++k) {
                // Squared distances are compared so no square root is needed. For pixel (13, 14)
                // and centre (10, 10), d2 = 9 + 16 = 25, and with r = 5 the test 25 > 25 is false,
                // so a pixel exactly on the circle stays sharp.
                int d2 = (int)(Math.pow((double)(k - x0), 2.0D) + Math.pow((double)(j - y0), 2.0D));
                if ((float)d2 > r * r) {
                    int r1 = 0;
                    int g1 = 0;
                    int b1 = 0;
                    int idx = 0;

                    for(int m = -1; m <= 1; ++m) {
                        for(int n = -1; n <= 1; ++n) {
                            // Reads an unmodified copy, so every neighbour is taken from the
                            // source image rather than from already blurred pixels.
                            int pixel = original[(j + m) * width + k + n];
                            r1 += Color.red(pixel) * weightMatrix[idx];
                            g1 += Color.green(pixel) * weightMatrix[idx];
                            b1 += Color.blue(pixel) * weightMatrix[idx];
                            // idx walks the weights row by row, in the same order as the m then n
                            // loops, so each neighbour gets the weight at its own position.
                            ++idx;
                        }
                    }

                    r1 /= 18;
                    g1 /= 18;
                    b1 /= 18;
                    // Each channel is clamped to 0..255 and alpha is forced to 255 before the
                    // pixel is written back into the output array.
                    pixels[j * width + k] = Color.argb(255, Math.min(255, Math.max(0, r1)), Math.min(255, Math.max(0, g1)), Math.min(255, Math.max(0, b1)));
                }
            }
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height);
        long stop = System.currentTimeMillis();
        // Logs the elapsed milliseconds under the "may" tag.
        Log.d("may", "used time=" + (stop - start));
        return result;
    }
}
