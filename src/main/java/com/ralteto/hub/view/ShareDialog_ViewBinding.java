/*
 * Binds a ShareDialog's two RecyclerView fields and its cancel TextView to views looked up by id
 * under a root view, and sets them back to null when unbound.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.rvPrivateLetter = Utils.findRequiredViewAsType(source, R.id.rv_private_letter, "field 'rvPrivateLetter'", RecyclerView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrivateLetter = null;
    target.rvShare = null;
    target.tvCancel = null;
  }
}
