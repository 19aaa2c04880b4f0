/*
 * Connects HomeDialog's ten @BindView fields to views in the inflated profile layout. The
 * constructor looks up each view by id and casts it to the field's type. ButterKnife raises an
 * error if a view is missing or is not of that type, so the layout must hold matching views,
 * including the LikeChatView, CustomViewPager and PageControlerView.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomeDialog_ViewBinding implements Unbinder {
  private HomeDialog target;

  @UiThread
  public HomeDialog_ViewBinding(HomeDialog target, View source) {
    this.target = target;

    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.ivIsvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'ivIsvip'", ImageView.class);
    target.iv_verified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'iv_verified'", ImageView.class);
    target.ll_bt_like = Utils.findRequiredViewAsType(source, R.id.ll_bt_like, "field 'll_bt_like'", LikeChatView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    // The field name differs from the layout id: custom_view_pager is bound to R.id.cvp_home.
    target.custom_view_pager = Utils.findRequiredViewAsType(source, R.id.cvp_home, "field 'custom_view_pager'", CustomViewPager.class);
    target.pv_page = Utils.findRequiredViewAsType(source, R.id.pv_page, "field 'pv_page'", PageControlerView.class);
    target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDialog target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding on to views after its view hierarchy has
    // been destroyed.
    target.tvNickName = null;
    target.ivIsvip = null;
    target.iv_verified = null;
    target.ll_bt_like = null;
    target.tv_location = null;
    target.tv_online = null;
    target.custom_view_pager = null;
    target.pv_page = null;
    target.ll_cancel = null;
    target.rl_main = null;
  }
}
