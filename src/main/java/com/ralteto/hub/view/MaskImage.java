/*
 * Image view whose onDraw masks the canvas to a circle by drawing a screen-sized bitmap holding a
 * filled circle through a DST_IN transfer mode. The circle's centre comes from s_x and s_y. The
 * programmatic constructor sets them from offsets measured from the screen's horizontal centre and
 * its bottom edge. The circle's radius is radio.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralteto.hub.utils.DensityUtils;

public class MaskImage extends AppCompatImageView {
    /**
     * Circle radius in pixels, converted from the dp value passed in, or from 33 dp when the view
     * is created from XML.
     */
    int radio;
    int s_w;
    int s_h;
    float s_x;
    float s_y;

    // 绘制目标图
    public Bitmap makeDst(int w, int h) {
        Bitmap bm = null;
        // The bitmap always has the full screen size; w is used as the circle radius and h is not
        // read.
        bm = Bitmap.createBitmap(s_w, s_h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0xffffcc44);
        c.drawCircle(s_x, s_y, w, p);
        return bm;
    }

    // 绘制源图
    public Bitmap makeSrc(int w, int h) {
        Bitmap bm = null;
        bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0xff66aaff);
        c.drawRect(w / 3, h / 3, w * 19 / 20, h * 19 / 20, p);
        return bm;
    }

    public MaskImage(Context context, float center_x, float bottom_y, int radio) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        s_w = dm.widthPixels;
        s_h = dm.heightPixels;
        this.radio = DensityUtils.dip2px(context, radio);
        // s_w / 2 is integer division, so a 1081-pixel-wide screen gives 540 before the horizontal
        // offset is added.
        this.s_x = s_w / 2 + DensityUtils.dip2px(context, center_x);
        this.s_y = s_h - DensityUtils.dip2px(context, bottom_y);
    }

    /**
     * In this constructor s_x and s_y keep their default of 0.
     */
    public MaskImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        s_w = dm.widthPixels;
        s_h = dm.heightPixels;
        this.radio = DensityUtils.dip2px(context, 33.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);

        // 设置paint的 Xfermode 为PorterDuff.Mode.DST_IN
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));


        canvas.drawBitmap(makeDst(radio, radio), 0, 0, paint);
    }
}
