// Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served here):
// a ProgressBar that spins a Circle sprite.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Circle;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new Circle());
    }
}
