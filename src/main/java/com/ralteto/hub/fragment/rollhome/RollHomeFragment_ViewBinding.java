/*
 * Wires the ten views that RollHomeFragment declares with @BindView to their layout ids, casting
 * each to its declared type. unbind nulls the same ten fields, so the fragment keeps no view
 * references once unbound. Each binding object serves one target, and a second unbind call throws.
 */
package com.ralteto.hub.fragment.rollhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.ralteto.hub.R;

public class RollHomeFragment_ViewBinding implements Unbinder {
  private RollHomeFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class throws during construction,
   * with a message naming the field, such as "field 'fcv_ad'".
   */
  public RollHomeFragment_ViewBinding(RollHomeFragment target, View source) {
    this.target = target;

    target.viewpager_people = Utils.findRequiredViewAsType(source, R.id.viewpager_people, "field 'viewpager_people'", ViewPager.class);
    target.iv_prifile = Utils.findRequiredViewAsType(source, R.id.iv_prifile, "field 'iv_prifile'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.ll_userbean = Utils.findRequiredViewAsType(source, R.id.ll_userbean, "field 'll_userbean'", LinearLayout.class);
    target.tv_userbean = Utils.findRequiredViewAsType(source, R.id.tv_userbean, "field 'tv_userbean'", TextView.class);
    target.tv_fly_num = Utils.findRequiredViewAsType(source, R.id.tv_fly_num, "field 'tv_fly_num'", TextView.class);
    target.ll_fly_num = Utils.findRequiredViewAsType(source, R.id.ll_fly_num, "field 'll_fly_num'", LinearLayout.class);
    target.rl_nav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rl_nav'", RelativeLayout.class);
    target.fcv_ad = Utils.findRequiredViewAsType(source, R.id.fcv_ad, "field 'fcv_ad'", AdView.class);
  }

  @Override
  public void unbind() {
    RollHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeated unbind reach the check above and throw instead
    // of running again.
    this.target = null;

    target.viewpager_people = null;
    target.iv_prifile = null;
    target.iv_logo = null;
    target.iv_message = null;
    target.ll_userbean = null;
    target.tv_userbean = null;
    target.tv_fly_num = null;
    target.ll_fly_num = null;
    target.rl_nav = null;
    target.fcv_ad = null;
  }
}
