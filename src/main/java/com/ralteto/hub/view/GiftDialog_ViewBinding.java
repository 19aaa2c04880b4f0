/*
 * Connects GiftDialog's viewPager field to the vp_gift view in an inflated layout and clears it on
 * unbind.
 */
package com.ralteto.hub.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  public GiftDialog_ViewBinding(GiftDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if vp_gift is missing or is not a ViewPager, and the quoted
    // field name goes into that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GiftDialog target = this.target;
    // Nulling target makes unbind single-use, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
