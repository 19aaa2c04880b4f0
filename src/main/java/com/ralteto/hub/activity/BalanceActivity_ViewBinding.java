/*
 * Links BalanceActivity's annotated fields to views: the constructor looks up the pager, tab strip
 * and back arrow under a source view and stores them in the activity, and unbind later clears them
 * and the target.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.TextNewXTablayout;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // With no source given, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TextNewXTablayout.class);
    target.nav_back = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'nav_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabTitle = null;
    target.nav_back = null;
  }
}
