/*
 * Draws an image clipped to a circle or a rounded rectangle, with an optional tint over the
 * visible shape and optional outer and inner stroked borders. Values read in the constructor or
 * given through the setters feed calculateRadii, which builds the corner radius arrays, and the
 * two rect methods, which size the border and image areas from the view size stored in
 * onSizeChanged. onDraw draws the image into an offscreen layer, cuts it to the shape with a
 * Porter-Duff mode, then draws the borders over the result. The paint and path fields are shared
 * by the shape pass and the border pass, so each pass resets or reconfigures them first.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralteto.hub.R;

public class NiceImageView extends AppCompatImageView {

    private Xfermode xfermode;

    /**
     * ImageView's width and height
     */
    private int width;
    private int height;

    /**
     * When type is circle,the max radius
     */
    private float radius;

    /**
     * ImageView masked part's color
     */
    private int maskColor;


    /**
     * Four corner radius of canvas
     */
    private float[] borderRadii;

    /**
     * Four corner radius of src
     */
    private float[] srcRadii;
    /**
     * When true, radius and a square srcRectF drive the shape, corner radii are ignored, and only
     * this branch draws the inner border.
     */
    private boolean isCircle;

    /**
     * The rect of canvas
     */
    private RectF borderRectF;

    /**
     * The rect of the src
     */
    private RectF srcRectF;

    /**
     * Sizes in pixels: XML gives dimensions directly, and the setters convert their dp arguments
     * with dp2px.
     */
    private int borderWidth;
    private int borderColor = Color.WHITE;
    private int innerBorderWidth;
    private int innerBorderColor = Color.WHITE;
    /**
     * A positive value overrides the four per-corner radii; zero lets them apply.
     */
    private int cornerRadius;
    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomLeftRadius;
    private int cornerBottomRightRadius;


    /**
     * Created only from API 28 on, where it holds the area to clear; the API 27 branch never
     * touches it.
     */
    private Path srcPath;

    private Paint paint;
    private Path path;
    private Context context;
    private boolean isCoverSrc;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // getIndex returns only attributes present in the XML, so each field keeps its initial
        // value when its attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, 0, 0);
        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.NiceImageView_is_cover_src) {
                isCoverSrc = array.getBoolean(index, isCoverSrc);
            } else if (index == R.styleable.NiceImageView_is_circle) {
                isCircle = array.getBoolean(index, isCircle);
            } else if (index == R.styleable.NiceImageView_border_width) {
                borderWidth = array.getDimensionPixelSize(index, borderWidth);
            } else if (index == R.styleable.NiceImageView_border_color) {
                borderColor = array.getColor(index, borderColor);
            } else if (index == R.styleable.NiceImageView_inner_border_width) {
                innerBorderWidth = array.getDimensionPixelSize(index, innerBorderWidth);
            } else if (index == R.styleable.NiceImageView_inner_border_color) {
                innerBorderColor = array.getColor(index, innerBorderColor);
            } else if (index == R.styleable.NiceImageView_corner_radius) {
                cornerRadius = array.getDimensionPixelSize(index, cornerRadius);
            } else if (index == R.styleable.NiceImageView_corner_top_left_radius) {
                cornerTopLeftRadius = array.getDimensionPixelSize(index, cornerTopLeftRadius);
            } else if (index == R.styleable.NiceImageView_corner_top_right_radius) {
                cornerTopRightRadius = array.getDimensionPixelSize(index, cornerTopRightRadius);
            } else if (index == R.styleable.NiceImageView_corner_bottom_left_radius) {
                cornerBottomLeftRadius = array.getDimensionPixelSize(index, cornerBottomLeftRadius);
            } else if (index == R.styleable.NiceImageView_corner_bottom_right_radius) {
                cornerBottomRightRadius = array.getDimensionPixelSize(index, cornerBottomRightRadius);
            } else if (index == R.styleable.NiceImageView_mask_color) {
                maskColor = array.getColor(index, maskColor);
            }
        }
        array.recycle();

        borderRadii = new float[8];
        srcRadii = new float[8];
        borderRectF = new RectF();
        srcRectF = new RectF();

        paint = new Paint();
        path = new Path();
        //Up to API 27 the shape is kept with DST_IN, later the area outside it is cleared with DST_OUT
        if (Build.VERSION.SDK_INT <= 27) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            srcPath = new Path();
        }
        // Runs after the attributes are read because the image radii subtract half the border
        // width.
        calculateRadii();
        // Rectangles drop any inner border width read from XML, which also keeps it out of the
        // shrink factor in onDraw.
        clearInnerBorderWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rects depend on the size, and initBorderRectF must run before initSrcRectF because
        // cover mode copies borderRectF.
        width = w;
        height = h;
        initBorderRectF();
        initSrcRectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The offscreen layer limits the Porter-Duff pass to this view's own pixels; without it
        // the clearing mode would also erase what lies behind the view. restore at the end
        // composites the layer and drops the scale.
        canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);


        if (!isCoverSrc) {
            //Shrink the src so that the borders don't cover it
            float sx = (width - borderWidth * 2 - innerBorderWidth * 2) * 1.0f / width;
            // Example: width 200, border 10 and inner border 4 give (200 - 20 - 8) / 200 = 0.86,
            // so the image is 172 px wide and centred, leaving 14 px on each side for both
            // borders.
            float sy = (height - borderWidth * 2 - innerBorderWidth * 2) * 1.0f / height;
            canvas.scale(sx, sy, width / 2f, height / 2f);
        }
        super.onDraw(canvas);
        // Reset so the stroke style, width and colour left by the previous frame's border pass
        // don't leak into this fill.
        paint.reset();
        path.reset();
        if (isCircle) {
            // The radius is half the side of the square srcRectF, so the circle touches the
            // shorter sides of the view.
            path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CCW);
        } else {
            path.addRoundRect(srcRectF, srcRadii, Path.Direction.CCW);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        if (Build.VERSION.SDK_INT <= 27) {
            canvas.drawPath(path, paint);
        } else {
            // The rect minus the shape is the outside area, which DST_OUT then clears from the
            // layer.
            srcPath.addRect(srcRectF, Path.Direction.CCW);
            srcPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(srcPath, paint);
        }


        // Cleared so the mask fill below paints normally over the kept image instead of cutting
        // it.
        paint.setXfermode(null);

        // A mask colour of 0 is fully transparent and skips the tint; any other value is painted
        // over the shape area, blended by its own alpha.
        if (maskColor != 0) {
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }
        canvas.restore();

        // Drawn after restore, so the borders land on the view's canvas unscaled and are not cut
        // by the shape.
        drawBorders(canvas);
    }

    /**
     * Draw border(s)
     */
    private void drawBorders(Canvas canvas) {
        if (isCircle) {
            if (borderWidth > 0) {
                // A stroke is centred on its path, so the circle sits half a border inside radius:
                // radius 100 and border 10 put the path at 95, and the stroke covers 90 to 100.
                drawCircleBorder(canvas, borderWidth, borderColor, radius - borderWidth / 2f);
            }
            if (innerBorderWidth > 0) {
                // The inner ring sits just inside the outer one: border 10 and inner border 4 put
                // the path at 100 - 10 - 2 = 88, covering 86 to 90.
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor, radius - borderWidth - innerBorderWidth / 2f);
            }
        } else {
            // Rectangles draw only the outer border; their inner width is already zero.
            if (borderWidth > 0) {
                drawRectFBorder(canvas, borderWidth, borderColor, borderRectF, borderRadii);
            }
        }
    }

    /**
     * Draw circle border
     */
    private void drawCircleBorder(Canvas canvas, int bWidth, int bColor, float radius) {
        // initBorderPaint also resets the shared path, so the outline added next stands alone
        // without the shape from onDraw.
        initBorderPaint(bWidth, bColor);
        path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    /**
     * Draw rect border
     */
    private void drawRectFBorder(Canvas canvas, int bWidth, int bColor, RectF bRecF, float[] bRadii) {
        initBorderPaint(bWidth, bColor);
        path.addRoundRect(bRecF, bRadii, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    /**
     * Init border paint
     */
    private void initBorderPaint(int bWidth, int bColor) {
        path.reset();
        paint.setStrokeWidth(bWidth);
        paint.setColor(bColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void initBorderRectF() {
        if (!isCircle) {
            // Inset by half the border width so a stroke centred on this rect stays inside the
            // view: width 200 and border 10 give 5 to 195, drawn from 0 to 200.
            borderRectF.set(borderWidth / 2f, borderWidth / 2f, width - borderWidth / 2f, height - borderWidth / 2f);
        }
    }

    private void initSrcRectF() {
        if (isCircle) {
            // The circle fits the shorter side: a 300 by 200 view gives radius 100 and a 200 by
            // 200 square centred at (150, 100).
            radius = Math.min(width, height) / 2f;
            srcRectF.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius);
        } else {
            srcRectF.set(0, 0, width, height);
            //If isCoverSrc is true, the border part will cover the src part
            if (isCoverSrc) {
                // The src rect takes the border rect's bounds, so the image is cut at
                // the border's centre line and the border draws over its edge.
                srcRectF.set(borderRectF);
            }
        }
    }

    /**
     * Fills the eight-value arrays that Path.addRoundRect reads as x and y pairs for the top-left,
     * top-right, bottom-right and bottom-left corners.
     */
    private void calculateRadii() {
        if (isCircle) {
            return;
        }
        if (cornerRadius > 0) {
            for (int i = 0; i < borderRadii.length; i++) {
                borderRadii[i] = cornerRadius;
                // Image corners are half a border smaller because the image edge lies on the
                // border's centre line: corner 20 and border 10 give 15.
                srcRadii[i] = cornerRadius - borderWidth / 2f;
            }
            return;
        }
        // Reached only when cornerRadius is zero or less, so the per-corner values apply.
        borderRadii[0] = borderRadii[1] = cornerTopLeftRadius;
        borderRadii[2] = borderRadii[3] = cornerTopRightRadius;
        borderRadii[4] = borderRadii[5] = cornerBottomRightRadius;
        borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius;

        srcRadii[0] = srcRadii[1] = cornerTopLeftRadius - borderWidth / 2f;
        srcRadii[2] = srcRadii[3] = cornerTopRightRadius - borderWidth / 2f;
        srcRadii[4] = srcRadii[5] = cornerBottomRightRadius - borderWidth / 2f;
        srcRadii[6] = srcRadii[7] = cornerBottomLeftRadius - borderWidth / 2f;
    }

    /**
     * setCorner1 is true for the per-corner setters: zeroing cornerRadius stops it overriding the
     * corner just set.
     */
    private void calculateRadiiAndRectF(boolean setCorner1) {
        if (setCorner1) {
            cornerRadius = 0;
        }
        calculateRadii();
        // The border rect follows the border width, so it is rebuilt here for setBorderWidth.
        initBorderRectF();
        // In cover mode the src rect is a copy of the border rect, so it is taken again.
        initSrcRectF();
        invalidate();
    }

    private void clearInnerBorderWidth() {
        if (!isCircle) innerBorderWidth = 0;
    }

    public void isCoverSrc(boolean isCoverSrc) {
        this.isCoverSrc = isCoverSrc;
        // Only the src rect depends on this flag; onDraw reads it directly to decide whether to
        // shrink the image.
        initSrcRectF();
        invalidate();
    }

    public void isCircle(boolean isCircle) {
        // Switching shape changes every derived value: radii are skipped for circles, and both
        // rects take a different form.
        this.isCircle = isCircle;
        clearInnerBorderWidth();
        calculateRadii();
        initBorderRectF();
        initSrcRectF();
        invalidate();
    }

    public void setBorderWidth(int size) {
        // Takes dp and stores pixels; the radii and rects depend on it, so they are recomputed
        // while cornerRadius is kept.
        borderWidth = dp2px(context, size);
        calculateRadiiAndRectF(false);
    }

    public void setBorderColor(int color) {
        // Colours are read only at draw time, so a redraw is enough.
        borderColor = color;
        invalidate();
    }

    public void setInnerBorderWidth(int size) {
        // No rect depends on the inner width; onDraw reads it for the shrink factor and the ring,
        // so a redraw is enough. Non-circle shapes clear it straight away.
        innerBorderWidth = dp2px(context, size);
        clearInnerBorderWidth();
        invalidate();
    }

    public void setInnerBorderColor(int color) {
        innerBorderColor = color;
        invalidate();
    }

    public void setCornerRadius(int size) {
        cornerRadius = dp2px(context, size);
        calculateRadiiAndRectF(false);
    }

    public void setCornerTopLeftRadius(int size) {
        cornerTopLeftRadius = dp2px(context, size);
        calculateRadiiAndRectF(true);
    }

    public void setCornerTopRightRadius(int size) {
        cornerTopRightRadius = dp2px(context, size);
        calculateRadiiAndRectF(true);
    }

    public void setCornerBottomLeftRadius(int size) {
        cornerBottomLeftRadius = dp2px(context, size);
        calculateRadiiAndRectF(true);
    }

    public void setCornerBottomRightRadius(int size) {
        cornerBottomRightRadius = dp2px(context, size);
        calculateRadiiAndRectF(true);
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    /**
     * Rounds half up by adding 0.5 before truncating: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
     */
    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
