// Stand-in for Android-SpinKit's SpriteFactory (not served here).
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;

public class SpriteFactory {

    public static Sprite create(Style style) {
        switch (style) {
            case CIRCLE:
            default:
                return new Circle();
        }
    }
}
