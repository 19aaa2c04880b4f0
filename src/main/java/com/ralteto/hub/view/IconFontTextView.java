/*
 * Text view that draws its text in the icon font loaded from the iconfont.ttf asset, whether it is
 * built in code or inflated from XML.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {
    /**
     * Shared across instances, but every constructor reloads and overwrites it.
     */
    private static Typeface typeface;

    public IconFontTextView(Context context) {
        super(context);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        setTypeface(typeface);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        setTypeface(typeface);
    }
}
