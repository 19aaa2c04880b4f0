/*
 * Assigns PaybuyFragment's six view fields from its layout by id and clears them again on unbind.
 */
package com.ralteto.hub.fragment.payv5.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class PaybuyFragment_ViewBinding implements Unbinder {
  private PaybuyFragment target;

  /**
   * Each lookup fails if the id is missing from source or the view has another type, so the layout
   * must contain all six views.
   */
  public PaybuyFragment_ViewBinding(PaybuyFragment target, View source) {
    this.target = target;

    target.tv_later = Utils.findRequiredViewAsType(source, R.id.tv_later, "field 'tv_later'", TextView.class);
    target.tv_gopay = Utils.findRequiredViewAsType(source, R.id.tv_gopay, "field 'tv_gopay'", TextView.class);
    target.rl_half_year = Utils.findRequiredViewAsType(source, R.id.rl_half_year, "field 'rl_half_year'", RelativeLayout.class);
    target.tv_i2_1 = Utils.findRequiredViewAsType(source, R.id.tv_i2_1, "field 'tv_i2_1'", TextView.class);
    target.tv_i2_2 = Utils.findRequiredViewAsType(source, R.id.tv_i2_2, "field 'tv_i2_2'", TextView.class);
    target.tv_i2_5 = Utils.findRequiredViewAsType(source, R.id.tv_i2_5, "field 'tv_i2_5'", TextView.class);
  }

  @Override
  public void unbind() {
    PaybuyFragment target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the views.
    target.tv_later = null;
    target.tv_gopay = null;
    target.rl_half_year = null;
    target.tv_i2_1 = null;
    target.tv_i2_2 = null;
    target.tv_i2_5 = null;
  }
}
