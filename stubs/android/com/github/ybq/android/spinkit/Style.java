// Stand-in for Android-SpinKit's Style (not served here): the sprite styles the app names.
package com.github.ybq.android.spinkit;

public enum Style {
    CIRCLE
}
