/*
 * Assigns ContentDetailsActivity's title text, back icon and pager fields from views found by id
 * under a root view, and nulls them in unbind. After unbinding it drops the activity, so a second
 * unbind throws.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ContentDetailsActivity_ViewBinding implements Unbinder {
    private ContentDetailsActivity target;

    public ContentDetailsActivity_ViewBinding(ContentDetailsActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ContentDetailsActivity_ViewBinding(ContentDetailsActivity target, View source) {
        this.target = target;

        target.nav_name = Utils.findRequiredViewAsType(source, R.id.nav_name, "field 'nav_name'", TextView.class);
        target.nav_back = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'nav_back'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ContentDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nav_name = null;
        target.nav_back = null;
        target.viewPager = null;
    }
}
