/*
 * Butter Knife binder that fills the five annotated view fields of a CheckFragment from its
 * inflated layout and clears them again on unbind. Each lookup is required, so a layout missing
 * any of the ids fails at bind time with an error naming the field. Once unbound, this binder
 * cannot be reused.
 */
package com.ralteto.hub.fragment.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class CheckFragment_ViewBinding implements Unbinder {
  private CheckFragment target;

  public CheckFragment_ViewBinding(CheckFragment target, View source) {
    this.target = target;

    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.iv_verify_left = Utils.findRequiredViewAsType(source, R.id.iv_verify_left, "field 'iv_verify_left'", ImageView.class);
    target.iv_verify_right = Utils.findRequiredViewAsType(source, R.id.iv_verify_right, "field 'iv_verify_right'", ImageView.class);
    target.ll_redo = Utils.findRequiredViewAsType(source, R.id.ll_redo, "field 'll_redo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckFragment target = this.target;
    // unbind may run only once. A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.tv_ok = null;
    target.tv_close = null;
    target.iv_verify_left = null;
    target.iv_verify_right = null;
    target.ll_redo = null;
  }
}
