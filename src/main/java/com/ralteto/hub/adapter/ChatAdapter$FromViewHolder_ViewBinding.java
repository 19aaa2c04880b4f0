/*
 * Connects a received-message row holder to its inflated layout. The constructor looks up twelve
 * views in the row's view tree by resource id, casts each one to its widget type and stores it in
 * the matching holder field. unbind later nulls those same fields. The binding keeps the holder in
 * its own field so that unbind works only once. It must be given a fully inflated row, because
 * every lookup is required.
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

public class ChatAdapter$FromViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that is how a repeated unbind call is
   * detected.
   */
  private ChatAdapter.FromViewHolder target;

  public ChatAdapter$FromViewHolder_ViewBinding(ChatAdapter.FromViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here at construction
    // rather than later during binding. The quoted string names the holder field in that failure's
    // message.
    target.chat_head_image = Utils.findRequiredViewAsType(source, R.id.chat_head_image, "field 'chat_head_image'", ImageView.class);
    target.chat_image = Utils.findRequiredViewAsType(source, R.id.chat_image, "field 'chat_image'", ImageView.class);
    target.rl_chat_image = Utils.findRequiredViewAsType(source, R.id.rl_chat_image, "field 'rl_chat_image'", RelativeLayout.class);
    target.gift_icon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'gift_icon'", ImageView.class);
    target.chat_image_lock = Utils.findRequiredViewAsType(source, R.id.chat_image_lock, "field 'chat_image_lock'", ImageView.class);
    target.chat_content_lock = Utils.findRequiredViewAsType(source, R.id.chat_content_lock, "field 'chat_content_lock'", ImageView.class);
    target.ll_gold_coin = Utils.findRequiredViewAsType(source, R.id.ll_gold_coin, "field 'll_gold_coin'", LinearLayout.class);
    target.ll_chat_content = Utils.findRequiredViewAsType(source, R.id.ll_chat_content, "field 'll_chat_content'", LinearLayout.class);
    target.chat_content = Utils.findRequiredViewAsType(source, R.id.chat_content, "field 'chat_content'", TextView.class);
    target.cupid_coin = Utils.findRequiredViewAsType(source, R.id.cupid_coin, "field 'cupid_coin'", TextView.class);
    target.chat_gift_num = Utils.findRequiredViewAsType(source, R.id.chat_gift_num, "field 'chat_gift_num'", TextView.class);
    target.iv_emoj = Utils.findRequiredViewAsType(source, R.id.iv_emoj, "field 'iv_emoj'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.FromViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later call even though
    // the fields are reset below.
    this.target = null;

    target.chat_head_image = null;
    target.chat_image = null;
    target.rl_chat_image = null;
    target.gift_icon = null;
    target.chat_image_lock = null;
    target.chat_content_lock = null;
    target.ll_gold_coin = null;
    target.ll_chat_content = null;
    target.chat_content = null;
    target.cupid_coin = null;
    target.chat_gift_num = null;
    target.iv_emoj = null;
  }
}
