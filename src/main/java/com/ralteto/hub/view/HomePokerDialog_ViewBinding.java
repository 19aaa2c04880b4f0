/*
 * Fills every `@BindView` field of `HomePokerDialog` from the inflated layout, and clears them
 * again. `ButterKnife.bind(this, view)` in the dialog's `onCreateView` looks this class up by its
 * name and calls the constructor with the dialog and its root view. Each lookup uses
 * `findRequiredViewAsType`, which throws if an id is missing from the layout or has a different
 * widget type, so the layout must contain all 22 ids. `unbind` reverses the work by setting each
 * field back to null.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomePokerDialog_ViewBinding implements Unbinder {
  /**
   * Held only until `unbind`; null afterwards marks the bindings as cleared.
   */
  private HomePokerDialog target;

  public HomePokerDialog_ViewBinding(HomePokerDialog target, View source) {
    this.target = target;

    // Field names in the error text let a failed lookup point at the exact field; the order of
    // lookups does not matter, since each is independent.
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.iv_zoon_close = Utils.findRequiredViewAsType(source, R.id.iv_zoon_close, "field 'iv_zoon_close'", ImageView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    target.iv_avatr = Utils.findRequiredViewAsType(source, R.id.iv_avatr, "field 'iv_avatr'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.chat_send = Utils.findRequiredViewAsType(source, R.id.chat_send, "field 'chat_send'", Button.class);
    target.chat_enter = Utils.findRequiredViewAsType(source, R.id.chat_enter, "field 'chat_enter'", TextView.class);
    target.tv_fly_num = Utils.findRequiredViewAsType(source, R.id.tv_fly_num, "field 'tv_fly_num'", TextView.class);
    target.ll_fly_num = Utils.findRequiredViewAsType(source, R.id.ll_fly_num, "field 'll_fly_num'", LinearLayout.class);
    target.ll_emoj_fave = Utils.findRequiredViewAsType(source, R.id.ll_emoj_fave, "field 'll_emoj_fave'", LinearLayout.class);
    target.ll_emoj_smail = Utils.findRequiredViewAsType(source, R.id.ll_emoj_smail, "field 'll_emoj_smail'", LinearLayout.class);
    target.ll_emoj_hi = Utils.findRequiredViewAsType(source, R.id.ll_emoj_hi, "field 'll_emoj_hi'", LinearLayout.class);
    target.ll_emoj_buy = Utils.findRequiredViewAsType(source, R.id.ll_emoj_buy, "field 'll_emoj_buy'", LinearLayout.class);
    target.rl_sendmessage = Utils.findRequiredViewAsType(source, R.id.rl_sendmessage, "field 'rl_sendmessage'", RelativeLayout.class);
    target.et_chat_enter = Utils.findRequiredViewAsType(source, R.id.et_chat_enter, "field 'et_chat_enter'", EditText.class);
    target.tv_chat_send = Utils.findRequiredViewAsType(source, R.id.tv_chat_send, "field 'tv_chat_send'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_verified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'iv_verified'", ImageView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.tv_emoji = Utils.findRequiredViewAsType(source, R.id.tv_emoji, "field 'tv_emoji'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePokerDialog target = this.target;
    // A second `unbind` throws instead of silently doing nothing, which exposes a double release
    // by the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the view tree, so the views can be
    // collected even if the fragment lives on.
    target.ll_more = null;
    target.iv_zoon_close = null;
    target.rl_main = null;
    target.rl_message = null;
    target.iv_avatr = null;
    target.tv_nickname = null;
    target.chat_send = null;
    target.chat_enter = null;
    target.tv_fly_num = null;
    target.ll_fly_num = null;
    target.ll_emoj_fave = null;
    target.ll_emoj_smail = null;
    target.ll_emoj_hi = null;
    target.ll_emoj_buy = null;
    target.rl_sendmessage = null;
    target.et_chat_enter = null;
    target.tv_chat_send = null;
    target.iv_vip = null;
    target.iv_verified = null;
    target.tv_online = null;
    target.rl_tip = null;
    target.tv_emoji = null;
  }
}
