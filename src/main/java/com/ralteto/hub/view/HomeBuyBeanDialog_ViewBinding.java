/*
 * Connects the buy dialog's five @BindView fields to views in the inflated layout. The constructor
 * looks up each view by id and casts it to the field's type, and ButterKnife raises an error if a
 * view is missing or has the wrong type. unbind sets the fields back to null and can run only
 * once.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomeBuyBeanDialog_ViewBinding implements Unbinder {
  private HomeBuyBeanDialog target;

  @UiThread
  public HomeBuyBeanDialog_ViewBinding(HomeBuyBeanDialog target, View source) {
    this.target = target;

    target.ll_bt_ad = Utils.findRequiredViewAsType(source, R.id.ll_bt_ad, "field 'll_bt_ad'", LinearLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.ll_bt_vip = Utils.findRequiredViewAsType(source, R.id.ll_bt_vip, "field 'll_bt_vip'", LinearLayout.class);
    target.ll_bt_later = Utils.findRequiredViewAsType(source, R.id.ll_bt_later, "field 'll_bt_later'", LinearLayout.class);
    target.ll_bt_share = Utils.findRequiredViewAsType(source, R.id.ll_bt_share, "field 'll_bt_share'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBuyBeanDialog target = this.target;
    // A second unbind finds target already cleared and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bt_ad = null;
    target.rl_main = null;
    target.ll_bt_vip = null;
    target.ll_bt_later = null;
    target.ll_bt_share = null;
  }
}
