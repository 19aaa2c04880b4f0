/*
 * Assigns the iv_img view of a HomeItemFragment layout to its ivmg field, failing if that view is
 * absent, and clears the field and the stored target on unbind, which throws if called twice.
 */
package com.ralteto.hub.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class HomeItemFragment_ViewBinding implements Unbinder {
    private HomeItemFragment target;

    public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
        this.target = target;

        target.ivmg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivmg'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        HomeItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivmg = null;
    }
}
