package com.ralteto.hub.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Pulsing scale animations.
 */
public class AnimUtils {

    /**
     * A view animation that scales from fromScale to toScale and back, forever, once a second.
     * pivotX and pivotY are fractions of the view's own size.
     */
    public static Animation RepeatScaleAnimation(float fromScale, float toScale, float pivotX, float pivotY) {
        ScaleAnimation animation = new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * An animator that scales the view from `from` to `to` in `duration` ms; when the caller sets
     * a repeat count it goes back and forth. Not started.
     */
    public static ObjectAnimator scaleAnimator(View view, int duration, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", from, to),
                PropertyValuesHolder.ofFloat("scaleY", from, to));
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }
}
