/*
 * ButterKnife binding for LikeChatView. The constructor looks up the like button and the new-chat
 * label in the given source view, throwing if either is missing, and assigns them to the target's
 * fields; unbind clears them.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class LikeChatView_ViewBinding implements Unbinder {
  private LikeChatView target;

  public LikeChatView_ViewBinding(LikeChatView target) {
    this(target, target);
  }

  public LikeChatView_ViewBinding(LikeChatView target, View source) {
    this.target = target;

    target.iv_bt_like = Utils.findRequiredViewAsType(source, R.id.iv_bt_like, "field 'iv_bt_like'", ImageView.class);
    target.tv_new_chat = Utils.findRequiredViewAsType(source, R.id.tv_new_chat, "field 'tv_new_chat'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeChatView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bt_like = null;
    target.tv_new_chat = null;
  }
}
