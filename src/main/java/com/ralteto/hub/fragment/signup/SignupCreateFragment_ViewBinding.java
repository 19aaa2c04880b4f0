/*
 * Binds the fragment's views. The constructor looks up each view id in the inflated layout and
 * stores it in the matching field of the target. unbind() later drops the target and clears each
 * field, and it can run only once.
 */
package com.ralteto.hub.fragment.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class SignupCreateFragment_ViewBinding implements Unbinder {
  private SignupCreateFragment target;

  /**
   * findRequiredViewAsType fails if an id is missing from source or belongs to another view type;
   * the quoted field names appear in that error.
   */
  public SignupCreateFragment_ViewBinding(SignupCreateFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_google = Utils.findRequiredViewAsType(source, R.id.tv_google, "field 'tv_google'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.rl_telephone = Utils.findRequiredViewAsType(source, R.id.rl_telephone, "field 'rl_telephone'", RelativeLayout.class);
    target.rl_google = Utils.findRequiredViewAsType(source, R.id.rl_google, "field 'rl_google'", RelativeLayout.class);
    target.rl_email = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
    target.end_text = Utils.findRequiredViewAsType(source, R.id.end_text, "field 'end_text'", TextView.class);
    target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", TextView.class);
    target.tv_policy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tv_policy'", TextView.class);
    target.rl_telephone_tip = Utils.findRequiredViewAsType(source, R.id.rl_telephone_tip, "field 'rl_telephone_tip'", RelativeLayout.class);
    target.et_phone_text = Utils.findRequiredViewAsType(source, R.id.et_phone_text, "field 'et_phone_text'", EditText.class);
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
    target.tv_phone_msg = Utils.findRequiredViewAsType(source, R.id.tv_phone_msg, "field 'tv_phone_msg'", TextView.class);
    target.tv_phone_submit = Utils.findRequiredViewAsType(source, R.id.tv_phone_submit, "field 'tv_phone_submit'", TextView.class);
    target.iv_tele_tip_close = Utils.findRequiredViewAsType(source, R.id.iv_tele_tip_close, "field 'iv_tele_tip_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignupCreateFragment target = this.target;
    // The target is cleared right after this check, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the views; ResetButton's null test on rl_email relies on
    // this.
    target.iv_back = null;
    target.tv_google = null;
    target.tv_email = null;
    target.rl_telephone = null;
    target.rl_google = null;
    target.rl_email = null;
    target.end_text = null;
    target.tv_terms = null;
    target.tv_policy = null;
    target.rl_telephone_tip = null;
    target.et_phone_text = null;
    target.tv_telephone = null;
    target.tv_phone_msg = null;
    target.tv_phone_submit = null;
    target.iv_tele_tip_close = null;
  }
}
