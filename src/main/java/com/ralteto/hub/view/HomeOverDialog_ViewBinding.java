/*
 * Looks up the four views HomeOverDialog binds, by id and expected type, and assigns them to its
 * fields; unbind clears those fields again.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomeOverDialog_ViewBinding implements Unbinder {
  private HomeOverDialog target;

  public HomeOverDialog_ViewBinding(HomeOverDialog target, View source) {
    this.target = target;

    target.custom_view_pager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'custom_view_pager'", ViewPager.class);
    target.iv_zoon_close = Utils.findRequiredViewAsType(source, R.id.iv_zoon_close, "field 'iv_zoon_close'", ImageView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeOverDialog target = this.target;
    // A second unbind call fails here because the first one nulled target. The fields are then set
    // to null so the dialog no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_view_pager = null;
    target.iv_zoon_close = null;
    target.rl_main = null;
    target.rl_tip = null;
  }
}
