/*
 * Connects the four view fields of SignupHeadFragment to views in its inflated layout and releases
 * them. Each required lookup throws if its id is missing or has another view type, so the layout
 * must contain all four. unbind nulls the fields and its own target reference, and calling it a
 * second time throws IllegalStateException instead of clearing twice.
 */
package com.ralteto.hub.fragment.signup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class SignupHeadFragment_ViewBinding implements Unbinder {
    private SignupHeadFragment target;

    public SignupHeadFragment_ViewBinding(SignupHeadFragment target, View source) {
        this.target = target;

        target.bt_sub_head = Utils.findRequiredViewAsType(source, R.id.bt_sub_head, "field 'bt_sub_head'", Button.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.ic_head = Utils.findRequiredViewAsType(source, R.id.ic_head, "field 'ic_head'", ImageView.class);
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SignupHeadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_sub_head = null;
        target.iv_head = null;
        target.ic_head = null;
        target.ll_select = null;
    }
}
