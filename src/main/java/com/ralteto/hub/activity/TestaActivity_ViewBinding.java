/*
 * Connects a TestaActivity to its text views and its LinearLayout by looking each up by id in a
 * source view, and clears those fields on unbind. The one-argument constructor uses the activity
 * window's decor view. A second unbind throws, because target is nulled on the first call.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class TestaActivity_ViewBinding implements Unbinder {
    private TestaActivity target;

    public TestaActivity_ViewBinding(TestaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestaActivity_ViewBinding(TestaActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup fail at once, with the quoted
        // field name in the error.
        target.tv_testopen = Utils.findRequiredViewAsType(source, R.id.tv_testopen, "field 'tv_testopen'", TextView.class);
        target.tv_fly_num = Utils.findRequiredViewAsType(source, R.id.tv_fly_num, "field 'tv_fly_num'", TextView.class);
        target.ll_fly_num = Utils.findRequiredViewAsType(source, R.id.ll_fly_num, "field 'll_fly_num'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TestaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_testopen = null;
        target.tv_fly_num=null;
        target.ll_fly_num=null;

    }
}
