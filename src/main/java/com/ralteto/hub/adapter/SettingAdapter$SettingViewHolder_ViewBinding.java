/*
 * Links a SettingViewHolder's four view fields to children of its row view by id, and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is absent or
 * the view is not of the requested class, so the row layout must contain all four.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class SettingAdapter$SettingViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.SettingViewHolder target;

  public SettingAdapter$SettingViewHolder_ViewBinding(SettingAdapter.SettingViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvtxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvtxt'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.btSwitch = Utils.findRequiredViewAsType(source, R.id.bt_swith, "field 'btSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingAdapter.SettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a second unbind() hits the null check
    // above and throws instead of silently repeating.
    this.target = null;

    target.ivIcon = null;
    target.tvtxt = null;
    target.ivNext = null;
    target.btSwitch = null;
  }
}
