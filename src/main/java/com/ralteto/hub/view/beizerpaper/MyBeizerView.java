/*
 * Draws a page-curl effect over a background image scaled to the screen. Each drag stores the
 * finger as point A and the bottom-right corner as F in a PaperPoint, which derives the other curl
 * points. onDraw clips the canvas to paths built from those points and paints background and text
 * into each. Screen size comes from Constants at construction, so later changes do not reach an
 * existing view.
 */
package com.ralteto.hub.view.beizerpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralteto.hub.R;

public class MyBeizerView extends View {
    /**
     * 定义封装Point数据的对象
     */
    private PaperPoint pp;
    /**
     * 裁剪各区域所用的路径
     */
    private Path path, pathB, pathC;
    private Paint txtPaint;
    private Bitmap bitmapBg;
    private Matrix matrix;
    /**
     * Copied once at construction, so later changes to Constants are not seen by this view.
     */
    private int width = Constants.SCREEN_WIDTH;
    private int height = Constants.SCREEN_HEIGHT;

    public MyBeizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initBitmap();
        path = new Path();
        pathB = new Path();
        pathC = new Path();

        txtPaint = new Paint();
        txtPaint.setColor(Color.WHITE);
        txtPaint.setTextSize(sp2px(16));

        pp = new PaperPoint();
        // Both points start at the bottom-right corner, the state onDraw treats as unturned.
        pp.set(new MyPoint(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT), new MyPoint(Constants.SCREEN_WIDTH,
                Constants.SCREEN_HEIGHT));
        strs[0] = "123456789";
        strs[1] = "987654321";
    }

    // 将背景图缩放到屏幕大小
    private void initBitmap() {
        matrix = new Matrix();
        bitmapBg = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_default);
        float scaleX=1;
        float scaleY=1;
        // Each axis is scaled on its own, so the aspect ratio can change: a 540x960 image on a
        // 1080x1920 screen gets 2 and 2.
        if (bitmapBg.getWidth() != this.width || bitmapBg.getHeight() != this.height) {
            scaleX=this.width / (bitmapBg.getWidth() * 1.0f);
            scaleY=this.height / (bitmapBg.getHeight() * 1.0f);
        }
        matrix.setScale(scaleX, scaleY);
    }

    private String strs[] = new String[2];

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A still at the starting corner: the page is drawn whole, with no clipping.
        if (pp.getA().getX() == Constants.SCREEN_WIDTH && pp.getA().getY() == Constants.SCREEN_HEIGHT) {
            canvas.drawBitmap(bitmapBg, matrix, null);
            drawArticle(canvas, 0);
        } else {
            canvas.save();
            // Outside the curl region, background and text 0 are drawn.
            canvas.clipPath(getPathA());
            canvas.drawBitmap(bitmapBg, matrix, null);
            drawArticle(canvas, 0);
            canvas.restore();

            canvas.save();
            canvas.clipPath(getPathC());
            canvas.drawBitmap(bitmapBg, matrix, null);
            drawArticle(canvas, 1);
            canvas.restore();

            canvas.save();
            // Reuses pathC as just built by getPathC, so it must follow that call. Removing
            // polygon B leaves the part nearer A, repainted with plain background, which hides
            // text 1 there.
            canvas.clipPath(pathC);
            canvas.clipPath(getPathB(), Region.Op.DIFFERENCE);
            canvas.drawBitmap(bitmapBg, matrix, null);
            canvas.restore();
        }
    }

    private void drawArticle(Canvas canvas, int index) {
        // Characters per line assume glyphs as wide as the text size: a 1080-pixel view with
        // 48-pixel text fits 22. If text size exceeds the width this is 0 and the next division
        // throws ArithmeticException.
        int width = (int) (getWidth() / txtPaint.getTextSize());
        int bg = strs[index].length() / width;
        // Runs length/width + 1 times; at an exact multiple the last pass draws an empty range.
        for (int j = 0; j <= bg; j++) {
            int a = (j + 1) * width;
            int temp;
            if (a >= strs[index].length()) {
                temp = strs[index].length();
            } else {
                temp = a;
            }
            int h = j * 25 + 20;
            // Draws characters from j*width up to temp, clamped to the string end.
            canvas.drawText(strs[index], j * width, temp, 0, sp2px(h), txtPaint);
        }
    }

    /**
     * 翻过页中当前页
     */
    private Path getPathA() {
        // reset leaves the pen at the origin, so the outline runs down the left edge, along the
        // bottom to C, through E to B, to A and K, through H to J, then to the top-right corner.
        path.reset();
        path.lineTo(0, height);
        path.lineTo(pp.getC().getX(), height);
        path.quadTo(pp.getE().getX(), pp.getE().getY(), pp.getB().getX(),
                pp.getB().getY());
        path.lineTo(pp.getA().getX(), pp.getA().getY());
        path.lineTo(pp.getK().getX(), pp.getK().getY());
        path.quadTo(pp.getH().getX(), pp.getH().getY(), pp.getJ().getX(),
                pp.getJ().getY());
        path.lineTo(width, 0);
        path.close();
        return path;
    }

    /**
     * 翻过页中过渡带颜色部分
     */
    private Path getPathB() {
        pathB.reset();
        pathB.moveTo(pp.getC().getX(), pp.getC().getY());
        pathB.lineTo(pp.getD().getX(), pp.getD().getY());
        pathB.lineTo(pp.getI().getX(), pp.getI().getY());
        pathB.lineTo(pp.getJ().getX(), pp.getJ().getY());
        pathB.lineTo(pp.getF().getX(), pp.getF().getY());
        pathB.close();
        return pathB;
    }

    /**
     * 未翻页
     */
    private Path getPathC() {
        pathC.reset();
        // Encloses corner F: from J through H to K, then A, B, through E to C, back to F.
        pathC.moveTo(pp.getJ().getX(), pp.getJ().getY());
        pathC.quadTo(pp.getH().getX(), pp.getH().getY(), pp.getK().getX(),
                pp.getK().getY());
        pathC.lineTo(pp.getA().getX(), pp.getA().getY());
        pathC.lineTo(pp.getB().getX(), pp.getB().getY());
        pathC.quadTo(pp.getE().getX(), pp.getE().getY(), pp.getC().getX(),
                pp.getC().getY());
        pathC.lineTo(pp.getF().getX(), pp.getF().getY());
        pathC.close();
        return pathC;
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only drags move A; down and up are ignored, so the curl stays where the finger left it.
        // Returning true for every event keeps the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            pp.set(new MyPoint(event.getX(), event.getY()),
                    new MyPoint(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT));
            invalidate();
        }
        return true;
    }

    /**
     * sp转换为px以适配不同分辨率的屏幕
     */
    public int sp2px(float spValue) {
        // Adding 0.5 before the cast rounds to nearest: 15 sp at scale 2.5 gives 38.
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
