/*
 * Connects a GridVideoViewHolder to the five views of its item layout. The constructor looks each
 * view up by id in the given root view and writes it into the holder's field, and unbind later
 * nulls those fields. Binding must happen before any bind pass reads the fields, and unbind may
 * run only once.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class SnapAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
    private SnapAdapter.GridVideoViewHolder target;

    public SnapAdapter$GridVideoViewHolder_ViewBinding(SnapAdapter.GridVideoViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // contain all five views.
        target.iv_snap_op = Utils.findRequiredViewAsType(source, R.id.iv_snap_op, "field 'iv_snap_op'", ImageView.class);
        target.iv_snap = Utils.findRequiredViewAsType(source, R.id.iv_snap, "field 'iv_snap'", ImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.rl_snap = Utils.findRequiredViewAsType(source, R.id.rl_snap, "field 'rl_snap'", RelativeLayout.class);
        target.iv_op_center = Utils.findRequiredViewAsType(source, R.id.iv_op_center, "field 'iv_op_center'", ImageView.class);
    }

    @Override
    public void unbind() {
        SnapAdapter.GridVideoViewHolder target = this.target;
        // Because target is cleared right after this check, a second unbind throws instead of
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_snap_op = null;
        target.iv_snap = null;
        target.tv_status = null;
        target.rl_snap = null;
        target.iv_op_center = null;
    }
}
