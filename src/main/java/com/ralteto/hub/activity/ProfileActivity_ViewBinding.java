/*
 * Links ProfileActivity's five view fields to views found by ID, and nulls them on unbind so the
 * activity holds no references to the released views.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.NoScrollViewPager;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches from the window's decor view, so every ID is looked up across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent or the view is not of the requested class. The quoted
    // name identifies the field in that error. All five views must exist in activity_profile.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.rl_nav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rl_nav'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Unbinding twice is rejected, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_setting = null;
    target.viewpager = null;
    target.nav_title = null;
    target.rl_nav = null;
  }
}
