/*
 * Connects the named views of one home-grid row layout to the matching fields of a
 * GridVideoViewHolder, and later clears them. The constructor looks up each view in the source
 * view by its resource id and stores it in the holder. unbind drops the holder and nulls the same
 * fields, so it can run only once per binding.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.LikeChatView;

public class HomePeopleAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set by the constructor and becomes null after unbind,
   * which is how a second unbind is detected.
   */
  private HomePeopleAdapter.GridVideoViewHolder target;

  /**
   * Every lookup is required. If an id is missing from the source view, or the view is not of the
   * given class, ButterKnife throws, and the quoted field name appears in its message.
   */
  public HomePeopleAdapter$GridVideoViewHolder_ViewBinding(
      HomePeopleAdapter.GridVideoViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.ivIsvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'ivIsvip'", ImageView.class);
    target.iv_verified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'iv_verified'", ImageView.class);
    target.iv_gallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'iv_gallery'", LinearLayout.class);
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.rl_saihi_text = Utils.findRequiredViewAsType(source, R.id.rl_saihi_text, "field 'rl_saihi_text'", RelativeLayout.class);
    target.iv_bt_like = Utils.findRequiredViewAsType(source, R.id.iv_bt_like, "field 'iv_bt_like'", ImageView.class);
    // The like control is looked up as the custom LikeChatView rather than a plain layout, so the
    // holder can call its init and listener methods.
    target.ll_bt_like = Utils.findRequiredViewAsType(source, R.id.ll_bt_like, "field 'll_bt_like'", LikeChatView.class);
    target.tv_sayhi = Utils.findRequiredViewAsType(source, R.id.tv_sayhi, "field 'tv_sayhi'", TextView.class);
    target.tv_adjust = Utils.findRequiredViewAsType(source, R.id.tv_adjust, "field 'tv_adjust'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_likeyou = Utils.findRequiredViewAsType(source, R.id.tv_likeyou, "field 'tv_likeyou'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePeopleAdapter.GridVideoViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means no path can reach the holder again through this binding.
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.ivIsvip = null;
    target.iv_verified = null;
    target.iv_gallery = null;
    target.tv_news = null;
    target.tv_distance = null;
    target.rl_item = null;
    target.rl_saihi_text = null;
    target.iv_bt_like = null;
    target.ll_bt_like = null;
    target.tv_sayhi = null;
    target.tv_adjust = null;
    target.tv_online = null;
    target.tv_likeyou = null;
  }
}
