/*
 * Binds ResetActivity's button, cancel icon and email field by id from a view tree, and clears
 * them again on unbind. The one-argument constructor searches under the window's decor view. Each
 * lookup is required and typed, so a missing id or the wrong view class fails at bind time. A
 * second unbind() throws IllegalStateException because target is already null.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.IconFontTextView;

public class ResetActivity_ViewBinding implements Unbinder {
  private ResetActivity target;

  public ResetActivity_ViewBinding(ResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetActivity_ViewBinding(ResetActivity target, View source) {
    this.target = target;

    target.btOK = Utils.findRequiredViewAsType(source, R.id.bt_OK, "field 'btOK'", Button.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", IconFontTextView.class);
    target.eTmail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'eTmail'", EditText.class);
  }

  @Override
  public void unbind() {
    ResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btOK = null;
    target.ivCancel = null;
    target.eTmail = null;
  }
}
