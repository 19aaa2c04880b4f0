/*
 * Binds the pay dialog's views: the constructor finds each view by id, casts it to its field's
 * type and stores it in the dialog's field. unbind clears those fields and the saved target, and
 * calling it a second time throws IllegalStateException. The dialog reads these fields in onStart,
 * so binding has to happen first.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomePayV6Dialog_ViewBinding implements Unbinder {
  private HomePayV6Dialog target;

  /**
   * ButterKnife's findRequiredViewAsType throws if a view is missing or of another type, naming
   * the field in its message.
   */
  public HomePayV6Dialog_ViewBinding(HomePayV6Dialog target, View source) {
    this.target = target;

    target.cvp_intro = Utils.findRequiredViewAsType(source, R.id.cvp_intro, "field 'cvp_intro'", NoScrollViewPager.class);
    target.pv_page = Utils.findRequiredViewAsType(source, R.id.pv_page, "field 'pv_page'", PageControlerView.class);
    target.tv_later = Utils.findRequiredViewAsType(source, R.id.tv_later, "field 'tv_later'", TextView.class);
    target.tv_unavailable = Utils.findRequiredViewAsType(source, R.id.tv_unavailable, "field 'tv_unavailable'", TextView.class);
    target.tv_paypal = Utils.findRequiredViewAsType(source, R.id.tv_paypal, "field 'tv_paypal'", TextView.class);
    target.rl_gopay = Utils.findRequiredViewAsType(source, R.id.rl_gopay, "field 'rl_gopay'", RelativeLayout.class);
    target.tv_googlepay = Utils.findRequiredViewAsType(source, R.id.tv_googlepay, "field 'tv_googlepay'", TextView.class);
    target.tv_google_terms = Utils.findRequiredViewAsType(source, R.id.tv_google_terms, "field 'tv_google_terms'", TextView.class);
    target.rl_half_year = Utils.findRequiredViewAsType(source, R.id.rl_half_year, "field 'rl_half_year'", RelativeLayout.class);
    target.tv_i2_1 = Utils.findRequiredViewAsType(source, R.id.tv_i2_1, "field 'tv_i2_1'", TextView.class);
    target.tv_i2_2 = Utils.findRequiredViewAsType(source, R.id.tv_i2_2, "field 'tv_i2_2'", TextView.class);
    target.tv_i2_5 = Utils.findRequiredViewAsType(source, R.id.tv_i2_5, "field 'tv_i2_5'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePayV6Dialog target = this.target;
    // The cleared target is how a second unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvp_intro = null;
    target.pv_page = null;
    target.tv_later = null;
    target.tv_unavailable = null;
    target.tv_paypal = null;
    target.rl_gopay = null;
    target.tv_googlepay = null;
    target.tv_google_terms = null;
    target.rl_half_year = null;
    target.tv_i2_1 = null;
    target.tv_i2_2 = null;
    target.tv_i2_5 = null;
  }
}
