/*
 * Fills ChatActivity's fields with its views: the constructor finds fifteen required views under a
 * source view and assigns them, covering the online and distance labels, the background, the emoji
 * rows, the send area, the text input and two counters. unbind nulls the same fifteen fields. Only
 * view references are handled; no listeners are attached here.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // The one-argument form looks up every view from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is absent or the view is not of the named class,
    // reporting the quoted field.
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.rl_chat_main = Utils.findRequiredViewAsType(source, R.id.rl_chat_main, "field 'rl_chat_main'", RelativeLayout.class);
    target.iv_chat_bg = Utils.findRequiredViewAsType(source, R.id.iv_chat_bg, "field 'iv_chat_bg'", ImageView.class);
    target.ll_emoj_fave = Utils.findRequiredViewAsType(source, R.id.ll_emoj_fave, "field 'll_emoj_fave'", LinearLayout.class);
    target.ll_emoj_smail = Utils.findRequiredViewAsType(source, R.id.ll_emoj_smail, "field 'll_emoj_smail'", LinearLayout.class);
    target.ll_emoj_hi = Utils.findRequiredViewAsType(source, R.id.ll_emoj_hi, "field 'll_emoj_hi'", LinearLayout.class);
    target.ll_emoj_buy = Utils.findRequiredViewAsType(source, R.id.ll_emoj_buy, "field 'll_emoj_buy'", LinearLayout.class);
    target.tv_emoji = Utils.findRequiredViewAsType(source, R.id.tv_emoji, "field 'tv_emoji'", TextView.class);
    target.rl_chat_send = Utils.findRequiredViewAsType(source, R.id.rl_chat_send, "field 'rl_chat_send'", RelativeLayout.class);
    // The id here is chat_enter while the field is textView_chat_enter, so renaming either side
    // must keep this pairing.
    target.textView_chat_enter = Utils.findRequiredViewAsType(source, R.id.chat_enter, "field 'textView_chat_enter'", EditText.class);
    target.tv_userbean = Utils.findRequiredViewAsType(source, R.id.tv_userbean, "field 'tv_userbean'", TextView.class);
    target.tv_fly_num = Utils.findRequiredViewAsType(source, R.id.tv_fly_num, "field 'tv_fly_num'", TextView.class);
    target.ll_userbean = Utils.findRequiredViewAsType(source, R.id.ll_userbean, "field 'll_userbean'", LinearLayout.class);
    target.ll_fly_num = Utils.findRequiredViewAsType(source, R.id.ll_fly_num, "field 'll_fly_num'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A repeat unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a field added to one list needs the
    // matching line in the other.
    target.tv_online = null;
    target.tv_distance = null;
    target.rl_chat_main = null;
    target.iv_chat_bg = null;
    target.ll_emoj_fave = null;
    target.ll_emoj_smail = null;
    target.ll_emoj_hi = null;
    target.ll_emoj_buy = null;
    target.tv_emoji = null;
    target.rl_chat_send = null;
    target.textView_chat_enter = null;
    target.tv_userbean = null;
    target.tv_fly_num = null;
    target.ll_userbean = null;
    target.ll_fly_num = null;
  }
}
