/*
 * Connects a sent-message row holder to its inflated layout. The constructor looks up eight views
 * by resource id, casts them and stores them in the holder. unbind nulls them again, and this is
 * allowed once per binding. It reads the same view ids as the received-message binding but fills
 * the holder's own field names.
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

public class ChatAdapter$MeViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check in unbind relies on this to refuse a second call.
   */
  private ChatAdapter.MeViewHolder target;

  public ChatAdapter$MeViewHolder_ViewBinding(ChatAdapter.MeViewHolder target, View source) {
    this.target = target;

    // The holder field carries a me_ prefix but the id has none. The quoted description names the
    // field, and that name is what a missing-view failure reports.
    target.me_chat_head_image = Utils.findRequiredViewAsType(source, R.id.chat_head_image, "field 'me_chat_head_image'", ImageView.class);
    target.me_chat_image = Utils.findRequiredViewAsType(source, R.id.chat_image, "field 'me_chat_image'", ImageView.class);
    target.rl_chat_image = Utils.findRequiredViewAsType(source, R.id.rl_chat_image, "field 'rl_chat_image'", RelativeLayout.class);
    target.me_gift_icon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'me_gift_icon'", ImageView.class);
    target.me_ll_chat_content = Utils.findRequiredViewAsType(source, R.id.ll_chat_content, "field 'me_ll_chat_content'", LinearLayout.class);
    target.me_chat_content = Utils.findRequiredViewAsType(source, R.id.chat_content, "field 'me_chat_content'", TextView.class);
    target.me_chat_gift_num = Utils.findRequiredViewAsType(source, R.id.chat_gift_num, "field 'me_chat_gift_num'", TextView.class);
    target.iv_emoj = Utils.findRequiredViewAsType(source, R.id.iv_emoj, "field 'iv_emoj'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.MeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.me_chat_head_image = null;
    target.me_chat_image = null;
    target.rl_chat_image = null;
    target.me_gift_icon = null;
    target.me_ll_chat_content = null;
    target.me_chat_content = null;
    target.me_chat_gift_num = null;
    target.iv_emoj = null;
  }
}
