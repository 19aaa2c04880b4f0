/*
 * Binds ShareLove's close icon, card layout, editable text, label and share button to views found
 * by id under the given root view. unbind clears the binding and then sets each of these fields
 * back to null. ShareLove reads them in init and initSize, so the binding must exist before those
 * run.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ShareLove_ViewBinding implements Unbinder {
  private ShareLove target;

  public ShareLove_ViewBinding(ShareLove target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // missing any of these five ids fails here at bind time rather than later with a null field.
    target.iv_zoon_close = Utils.findRequiredViewAsType(source, R.id.iv_zoon_close, "field 'iv_zoon_close'", ImageView.class);
    target.rl_share_card = Utils.findRequiredViewAsType(source, R.id.rl_share_card, "field 'rl_share_card'", RelativeLayout.class);
    target.et_share_text = Utils.findRequiredViewAsType(source, R.id.et_share_text, "field 'et_share_text'", EditText.class);
    target.tv_share_text = Utils.findRequiredViewAsType(source, R.id.tv_share_text, "field 'tv_share_text'", TextView.class);
    target.bt_share = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'bt_share'", Button.class);
  }

  @Override
  public void unbind() {
    ShareLove target = this.target;
    // Because target is nulled before the fields are cleared, calling unbind a second time throws
    // here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_zoon_close = null;
    target.rl_share_card = null;
    target.et_share_text = null;
    target.tv_share_text = null;
    target.bt_share = null;
  }
}
