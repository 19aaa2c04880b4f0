/*
 * Finds the tip button and its row layout by id and stores them in a TipsAdapter.ViewHolder.
 * unbind nulls both fields and refuses a second call with IllegalStateException.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class TipsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TipsAdapter.ViewHolder target;

    public TipsAdapter$ViewHolder_ViewBinding(TipsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups throw when the id is absent or the view is not of the requested type.
        target.bt_tip = Utils.findRequiredViewAsType(source, R.id.bt_tip, "field 'bt_tip'", Button.class);
        target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TipsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_tip = null;
        target.ll_tips = null;
    }
}
