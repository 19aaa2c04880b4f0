/*
 * Connects an image row's holder to its cover, spinner and review overlay views, and clears those
 * references on unbind. Each lookup throws, naming the field, when a view is missing or has
 * another type. Unbinding twice throws, because target is already null.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralteto.hub.R;

public class ImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImgAdapter.ViewHolder target;

  public ImgAdapter$ViewHolder_ViewBinding(ImgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.reviewing = Utils.findRequiredViewAsType(source, R.id.reviewing, "field 'reviewing'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.spinKit = null;
    target.reviewing = null;
  }
}
