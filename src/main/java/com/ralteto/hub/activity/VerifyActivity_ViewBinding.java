/*
 * Connects a VerifyActivity to its pager by looking up vp_verify in a source view, and clears the
 * field on unbind. The one-argument constructor uses the activity window's decor view. A second
 * unbind throws, because target is nulled on the first call.
 */
package com.ralteto.hub.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.NoScrollViewPager;

public class VerifyActivity_ViewBinding implements Unbinder {
    private VerifyActivity target;

    public VerifyActivity_ViewBinding(VerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
        this.target = target;

        // Fails immediately if vp_verify is missing or is not a NoScrollViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_verify, "field 'viewPager'", NoScrollViewPager.class);

    }

    @Override
    public void unbind() {
        VerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;

    }
}
