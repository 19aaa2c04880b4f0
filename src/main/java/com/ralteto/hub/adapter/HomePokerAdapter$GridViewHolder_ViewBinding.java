/*
 * Finds twelve child views of a card item by id and stores them in the matching fields of
 * HomePokerAdapter.GridViewHolder, then clears those fields again on unbind. The constructor fills
 * the holder, and unbind() releases it. unbind() may run only once, because a second call finds
 * the target already cleared and throws.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class HomePokerAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private HomePokerAdapter.GridViewHolder target;

  /**
   * source is the item's root view. Each lookup throws with a message naming the field if the id
   * is missing or the view has another type, so the layout must hold all twelve ids.
   */
  public HomePokerAdapter$GridViewHolder_ViewBinding(HomePokerAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.locationLL = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'locationLL'", RelativeLayout.class);
    target.baseLL = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'baseLL'", RelativeLayout.class);
    target.iv_avatr = Utils.findRequiredViewAsType(source, R.id.iv_avatr, "field 'iv_avatr'", CircleImageView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.iv_avatr_bg = Utils.findRequiredViewAsType(source, R.id.iv_avatr_bg, "field 'iv_avatr_bg'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_item_main = Utils.findRequiredViewAsType(source, R.id.rl_item_main, "field 'rl_item_main'", RelativeLayout.class);
    target.iv_finger = Utils.findRequiredViewAsType(source, R.id.iv_finger, "field 'iv_finger'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_verified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'iv_verified'", ImageView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_debug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tv_debug'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind() reaches the check
    // below and throws rather than passing silently.
    HomePokerAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the holder no longer keeps the item's views reachable after
    // unbinding.
    target.locationLL = null;
    target.baseLL = null;
    target.iv_avatr = null;
    target.pb_loading = null;
    target.iv_avatr_bg = null;
    target.tv_name = null;
    target.rl_item_main = null;
    target.iv_finger = null;
    target.iv_vip = null;
    target.iv_verified = null;
    target.tv_online = null;
    target.tv_debug = null;
  }
}
