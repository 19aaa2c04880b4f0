/*
 * ButterKnife binding that copies each @BindView view of HomeRollPayDialog from the inflated
 * layout into its field, and clears those fields again on unbind. ButterKnife.bind in the dialog's
 * onCreateView creates it, so the fields are ready before onStart reads them.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomeRollPayDialog_ViewBinding implements Unbinder {
  private HomeRollPayDialog target;

  /**
   * findRequiredViewAsType fails with the description string if an id is missing from the layout
   * or has a different view type, so the layout and the field types must stay in step.
   */
  public HomeRollPayDialog_ViewBinding(HomeRollPayDialog target, View source) {
    this.target = target;

    target.ll_bt_ad = Utils.findRequiredViewAsType(source, R.id.ll_bt_ad, "field 'll_bt_ad'", LinearLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.iv_bean_warning = Utils.findRequiredViewAsType(source, R.id.iv_bean_warning, "field 'iv_bean_warning'", ImageView.class);
    target.iv_getvip = Utils.findRequiredViewAsType(source, R.id.iv_getvip, "field 'iv_getvip'", ImageView.class);
    target.tv_vip_text = Utils.findRequiredViewAsType(source, R.id.tv_vip_text, "field 'tv_vip_text'", TextView.class);
    target.tv_bean_text = Utils.findRequiredViewAsType(source, R.id.tv_bean_text, "field 'tv_bean_text'", TextView.class);
    target.ll_bt_vip_google = Utils.findRequiredViewAsType(source, R.id.ll_bt_vip_google, "field 'll_bt_vip_google'", LinearLayout.class);
    target.ll_bt_vip_paypal = Utils.findRequiredViewAsType(source, R.id.ll_bt_vip_paypal, "field 'll_bt_vip_paypal'", LinearLayout.class);
    target.ll_bt_later = Utils.findRequiredViewAsType(source, R.id.ll_bt_later, "field 'll_bt_later'", LinearLayout.class);
    target.tv_price_google = Utils.findRequiredViewAsType(source, R.id.tv_price_google, "field 'tv_price_google'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRollPayDialog target = this.target;
    // A second unbind throws. target is cleared first so that the check catches repeat calls, and
    // then every field is nulled to release the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bt_ad = null;
    target.rl_main = null;
    target.iv_bean_warning = null;
    target.iv_getvip = null;
    target.tv_vip_text = null;
    target.tv_bean_text = null;
    target.ll_bt_vip_google = null;
    target.ll_bt_vip_paypal = null;
    target.ll_bt_later = null;
    target.tv_price_google = null;
  }
}
