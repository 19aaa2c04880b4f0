/*
 * Connects a PokerTestFragment to five views of its inflated layout and later releases them. The
 * constructor looks up each view by id under source and assigns it to the matching fragment field.
 * unbind clears the same five fields, so it must follow construction, and it can succeed only
 * once.
 */
package com.ralteto.hub.fragment.poker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class PokerTestFragment_ViewBinding implements Unbinder {
    private PokerTestFragment target;

    public PokerTestFragment_ViewBinding(PokerTestFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent under source or the view is not of
        // the given class. The quoted field name is what that failure reports.
        target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
        target.rl_test = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rl_test'", RelativeLayout.class);
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'iv_image1'", ImageView.class);
    }

    @Override
    public void unbind() {
        PokerTestFragment target = this.target;
        // A second call finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_test = null;
        target.rl_test = null;
        target.rl_main = null;
        target.iv_image = null;
        target.iv_image1 = null;
    }
}
