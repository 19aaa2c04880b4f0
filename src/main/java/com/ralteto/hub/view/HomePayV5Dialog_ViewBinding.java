/*
 * Fills the view fields of HomePayV5Dialog from an inflated layout and clears them again. The
 * constructor looks up each view by id and checks its type. unbind drops the reference to the
 * dialog and sets every bound field back to null.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomePayV5Dialog_ViewBinding implements Unbinder {
  private HomePayV5Dialog target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type throws, naming the field
   * in its message.
   */
  public HomePayV5Dialog_ViewBinding(HomePayV5Dialog target, View source) {
    this.target = target;

    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.cvp_intro = Utils.findRequiredViewAsType(source, R.id.cvp_intro, "field 'cvp_intro'", NoScrollViewPager.class);
    target.pv_page = Utils.findRequiredViewAsType(source, R.id.pv_page, "field 'pv_page'", PageControlerView.class);
    target.tv_later = Utils.findRequiredViewAsType(source, R.id.tv_later, "field 'tv_later'", TextView.class);
    target.tv_gopay = Utils.findRequiredViewAsType(source, R.id.tv_gopay, "field 'tv_gopay'", TextView.class);
    target.rl_half_year = Utils.findRequiredViewAsType(source, R.id.rl_half_year, "field 'rl_half_year'", RelativeLayout.class);
    target.tv_i2_1 = Utils.findRequiredViewAsType(source, R.id.tv_i2_1, "field 'tv_i2_1'", TextView.class);
    target.tv_i2_2 = Utils.findRequiredViewAsType(source, R.id.tv_i2_2, "field 'tv_i2_2'", TextView.class);
    target.tv_i2_5 = Utils.findRequiredViewAsType(source, R.id.tv_i2_5, "field 'tv_i2_5'", TextView.class);
    target.tv_pay_term = Utils.findRequiredViewAsType(source, R.id.tv_pay_term, "field 'tv_pay_term'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
  }

  /**
   * Can run only once: a second call finds target already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    HomePayV5Dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link to the dialog is cleared first, so a failure while nulling the fields still counts
    // as unbound.
    this.target = null;

    target.rl_main = null;
    target.cvp_intro = null;
    target.pv_page = null;
    target.tv_later = null;
    target.tv_gopay = null;
    target.rl_half_year = null;
    target.tv_i2_1 = null;
    target.tv_i2_2 = null;
    target.tv_i2_5 = null;
    target.tv_pay_term = null;
    target.rl_tip = null;
    target.tv_pay_tip = null;
  }
}
