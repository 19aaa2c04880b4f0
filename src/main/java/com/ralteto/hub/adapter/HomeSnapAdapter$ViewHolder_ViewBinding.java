/*
 * Connects a snap row's view holder to the four views of its row layout, and later releases them.
 * The constructor must run before any of the holder's view fields are read.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class HomeSnapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSnapAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and throws, naming the field, when the view is missing
   * or has another type. A row layout without any one of these four ids cannot be bound.
   */
  public HomeSnapAdapter$ViewHolder_ViewBinding(HomeSnapAdapter.ViewHolder target, View source) {
    this.target = target;

    target.civ_img = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'civ_img'", CircleImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    // Reading target and then nulling the field makes a second unbind throw instead of clearing
    // the fields again.
    HomeSnapAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_img = null;
    target.iv_play = null;
    target.spin_kit = null;
    target.videoView = null;
  }
}
