package com.ralteto.hub.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A guide laid over the whole window: a dark mask with a hole around a target view, and a hint
 * view placed beside the hole. Built with showView.Builder, then show() puts it on the activity's
 * decor view and hide() takes it off. The mask takes every touch, so clicks go to the listener
 * given to the Builder.
 */
public class showView extends RelativeLayout {

    /**
     * Where the hint view goes, relative to the hole.
     */
    public static final int LEFT = 10;
    public static final int RIGHT = 20;
    public static final int TOP = 30;
    public static final int BOTTOM = 40;

    /**
     * The hole's shape.
     */
    public static final int FORM_CIRCLE = 0;
    public static final int FORM_RECT = 1;

    /**
     * Used when the Builder is given colour 0: black at 80% opacity.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = 0xCC000000;

    private View targetView;
    private View hintView;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    private int hintViewDirection = TOP;
    private int mForm = FORM_CIRCLE;

    /**
     * The hole, in this view's coordinates, which are the window's once shown.
     */
    private final RectF hole = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public showView(Context context) {
        super(context);
        // The mask is drawn by this layout itself, not only by its children.
        setWillNotDraw(false);
    }

    /**
     * True when (x, y), in this view's coordinates, lies inside the hole around the target.
     */
    public boolean isInMask(float x, float y) {
        if (mForm == FORM_CIRCLE) {
            float dx = x - hole.centerX();
            float dy = y - hole.centerY();
            float r = hole.width() / 2;
            return dx * dx + dy * dy <= r * r;
        }
        return hole.contains(x, y);
    }

    /**
     * Finds the target on screen, cuts the hole around it, places the hint and covers the window.
     * The target must already be laid out.
     */
    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        int[] loc = new int[2];
        targetView.getLocationInWindow(loc);
        int w = targetView.getWidth();
        int h = targetView.getHeight();
        if (mForm == FORM_CIRCLE) {
            // A circle around the centre, wide enough for the longer side: a 100x60 target at
            // (40, 500) gives a radius of 50 around (90, 530).
            float r = Math.max(w, h) / 2f;
            float cx = loc[0] + w / 2f;
            float cy = loc[1] + h / 2f;
            hole.set(cx - r, cy - r, cx + r, cy + r);
        } else {
            hole.set(loc[0], loc[1], loc[0] + w, loc[1] + h);
        }

        if (hintView != null) {
            if (hintView.getParent() != null) {
                ((ViewGroup) hintView.getParent()).removeView(hintView);
            }
            addView(hintView, hintParams(decor.getWidth(), decor.getHeight()));
        }
        if (getParent() == null) {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * TOP puts the hint full width with its bottom on the hole's top, BOTTOM full width below the
     * hole, LEFT and RIGHT level with the hole's top on that side.
     */
    private LayoutParams hintParams(int parentWidth, int parentHeight) {
        LayoutParams params;
        switch (hintViewDirection) {
            case LEFT:
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_RIGHT);
                params.rightMargin = (int) (parentWidth - hole.left);
                params.topMargin = (int) hole.top;
                break;
            case RIGHT:
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) hole.right;
                params.topMargin = (int) hole.top;
                break;
            case BOTTOM:
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) hole.bottom;
                break;
            default:
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.bottomMargin = (int) (parentHeight - hole.top);
                break;
        }
        return params;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Even-odd filling of the whole view plus the hole leaves the hole unpainted.
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mForm == FORM_CIRCLE) {
            maskPath.addCircle(hole.centerX(), hole.centerY(), hole.width() / 2, Path.Direction.CW);
        } else {
            maskPath.addRect(hole, Path.Direction.CW);
        }
        maskPaint.setColor(backgroundColor);
        canvas.drawPath(maskPath, maskPaint);
    }

    public static class Builder {
        private final showView guide;

        public Builder(Context context) {
            guide = new showView(context);
        }

        public Builder setTargetView(View targetView) {
            guide.targetView = targetView;
            return this;
        }

        public Builder setHintView(View hintView) {
            guide.hintView = hintView;
            return this;
        }

        /**
         * 0 keeps the default mask colour.
         */
        public Builder setBackgroundColor(int color) {
            guide.backgroundColor = color == 0 ? DEFAULT_BACKGROUND_COLOR : color;
            return this;
        }

        /**
         * One of LEFT, RIGHT, TOP, BOTTOM; anything else counts as TOP.
         */
        public Builder setHintViewDirection(int direction) {
            guide.hintViewDirection = direction;
            return this;
        }

        /**
         * FORM_CIRCLE or FORM_RECT.
         */
        public Builder setmForm(int form) {
            guide.mForm = form;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            guide.setOnClickListener(listener);
            return this;
        }

        public showView create() {
            return guide;
        }
    }
}
