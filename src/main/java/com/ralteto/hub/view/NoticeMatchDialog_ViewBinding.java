/*
 * Assigns the dialog's view fields by id from the inflated layout, each cast to the field's type,
 * and clears them again on unbind. unbind also drops the reference to the dialog, so a second call
 * throws IllegalStateException.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class NoticeMatchDialog_ViewBinding implements Unbinder {
  private NoticeMatchDialog target;

  public NoticeMatchDialog_ViewBinding(NoticeMatchDialog target, View source) {
    this.target = target;

    // Each lookup throws with the field's name when the id is absent or the view has another type,
    // so the layout must contain all seven views.
    target.iv_zoon_close = Utils.findRequiredViewAsType(source, R.id.iv_zoon_close, "field 'iv_zoon_close'", ImageView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.tv_like_title = Utils.findRequiredViewAsType(source, R.id.tv_like_title, "field 'tv_like_title'", TextView.class);
    target.iv_prifile_url = Utils.findRequiredViewAsType(source, R.id.iv_prifile_url, "field 'iv_prifile_url'", CircleImageView.class);
    target.civ_img = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'civ_img'", CircleImageView.class);
    target.tv_like_body = Utils.findRequiredViewAsType(source, R.id.tv_like_body, "field 'tv_like_body'", TextView.class);
    target.bt_go_chat = Utils.findRequiredViewAsType(source, R.id.bt_go_chat, "field 'bt_go_chat'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeMatchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails the check above.
    this.target = null;

    target.iv_zoon_close = null;
    target.rl_main = null;
    target.tv_like_title = null;
    target.iv_prifile_url = null;
    target.civ_img = null;
    target.tv_like_body = null;
    target.bt_go_chat = null;
  }
}
