/*
 * Connects PeopleFragment's pager, tab layout and search icon to its inflated layout by id and
 * type, failing if any of them is missing. unbind clears those fields, and a second unbind throws
 * IllegalStateException because the stored target is already null.
 */
package com.ralteto.hub.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ralteto.hub.R;

public class PeopleFragment_ViewBinding implements Unbinder {
  private PeopleFragment target;

  public PeopleFragment_ViewBinding(PeopleFragment target, View source) {
    this.target = target;

    target.viewpager_people = Utils.findRequiredViewAsType(source, R.id.viewpager_people, "field 'viewpager_people'", ViewPager.class);
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", XTabLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager_people = null;
    target.tab_title = null;
    target.iv_search = null;
  }
}
