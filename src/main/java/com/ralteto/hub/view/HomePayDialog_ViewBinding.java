/*
 * Looks up each of the nineteen views HomePayDialog binds, by id and expected type, in the
 * inflated layout and stores them in the dialog's fields; unbind nulls them again.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomePayDialog_ViewBinding implements Unbinder {
  private HomePayDialog target;

  /**
   * Every lookup is required, so if the layout lacks any of these ids, or has a view of another
   * type under one, binding fails at once rather than later when onStart uses the field.
   * NoScrollViewPager and PageControlerView resolve from this same package, so they need no
   * import.
   */
  public HomePayDialog_ViewBinding(HomePayDialog target, View source) {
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
    target.rl_one_month = Utils.findRequiredViewAsType(source, R.id.rl_one_month, "field 'rl_one_month'", RelativeLayout.class);
    target.tv_i1_1 = Utils.findRequiredViewAsType(source, R.id.tv_i1_1, "field 'tv_i1_1'", TextView.class);
    target.tv_i1_2 = Utils.findRequiredViewAsType(source, R.id.tv_i1_2, "field 'tv_i1_2'", TextView.class);
    target.tv_i1_5 = Utils.findRequiredViewAsType(source, R.id.tv_i1_5, "field 'tv_i1_5'", TextView.class);
    target.rl_one_year = Utils.findRequiredViewAsType(source, R.id.rl_one_year, "field 'rl_one_year'", RelativeLayout.class);
    target.tv_i3_1 = Utils.findRequiredViewAsType(source, R.id.tv_i3_1, "field 'tv_i3_1'", TextView.class);
    target.tv_i3_2 = Utils.findRequiredViewAsType(source, R.id.tv_i3_2, "field 'tv_i3_2'", TextView.class);
    target.tv_i3_5 = Utils.findRequiredViewAsType(source, R.id.tv_i3_5, "field 'tv_i3_5'", TextView.class);
    target.tv_pay_term = Utils.findRequiredViewAsType(source, R.id.tv_pay_term, "field 'tv_pay_term'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomePayDialog target = this.target;
    // Unbinding twice is rejected here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the dialog object outlive its views without keeping them
    // reachable. After this, any use of the fields from init or the select methods would meet
    // null.
    target.rl_main = null;
    target.cvp_intro = null;
    target.pv_page = null;
    target.tv_later = null;
    target.tv_gopay = null;
    target.rl_half_year = null;
    target.tv_i2_1 = null;
    target.tv_i2_2 = null;
    target.tv_i2_5 = null;
    target.rl_one_month = null;
    target.tv_i1_1 = null;
    target.tv_i1_2 = null;
    target.tv_i1_5 = null;
    target.rl_one_year = null;
    target.tv_i3_1 = null;
    target.tv_i3_2 = null;
    target.tv_i3_5 = null;
    target.tv_pay_term = null;
    target.rl_tip = null;
  }
}
