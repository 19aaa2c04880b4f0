/*
 * Assigns PokerMainFragment's viewPager from its layout by id and clears it on unbind.
 */
package com.ralteto.hub.fragment.poker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.NoScrollViewPager;

public class PokerMainFragment_ViewBinding implements Unbinder {
  private PokerMainFragment target;

  public PokerMainFragment_ViewBinding(PokerMainFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    PokerMainFragment target = this.target;
    // A second unbind throws; after the first one, viewPager is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
