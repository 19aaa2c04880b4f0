/*
 * Attaches the thirteen views of a message row to a CommentMsgAdapter.CommentMsgViewHolder and
 * releases them again. The constructor looks up each view by id and casts it to its field's type,
 * covering the sender, content, time, the quoted feed preview, reply lines, the favorite icon and
 * the reply button. unbind clears the holder reference first and then every field, and it throws
 * if it is called a second time.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class CommentMsgAdapter$CommentMsgViewHolder_ViewBinding implements Unbinder {
  private CommentMsgAdapter.CommentMsgViewHolder target;

  public CommentMsgAdapter$CommentMsgViewHolder_ViewBinding(CommentMsgAdapter.CommentMsgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from item_comment_msg or
    // the view's class does not match.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The time field is bound to the tv_ctime id, not to an id named after the field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tvTime'", TextView.class);
    // The feed image uses the same round view class as the avatar, so the layout must declare a
    // CircleImageView here.
    target.iv_feed_img = Utils.findRequiredViewAsType(source, R.id.iv_feed_img, "field 'iv_feed_img'", CircleImageView.class);
    target.tv_feed_text = Utils.findRequiredViewAsType(source, R.id.tv_feed_text, "field 'tv_feed_text'", TextView.class);
    target.tv_author_nickname = Utils.findRequiredViewAsType(source, R.id.tv_author_nickname, "field 'tv_author_nickname'", TextView.class);
    target.tv_f_nickname = Utils.findRequiredViewAsType(source, R.id.tv_f_nickname, "field 'tv_f_nickname'", TextView.class);
    target.tv_subcontent = Utils.findRequiredViewAsType(source, R.id.tv_subcontent, "field 'tv_subcontent'", TextView.class);
    target.icon_favorite = Utils.findRequiredViewAsType(source, R.id.icon_favorite, "field 'icon_favorite'", ImageView.class);
    target.bt_reply = Utils.findRequiredViewAsType(source, R.id.bt_reply, "field 'bt_reply'", Button.class);
    target.feed_play = Utils.findRequiredViewAsType(source, R.id.feed_play, "field 'feed_play'", ImageView.class);
    // The feed preview container must be a RelativeLayout in the layout, or the cast check throws.
    target.ll_feed = Utils.findRequiredViewAsType(source, R.id.ll_feed, "field 'll_feed'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentMsgAdapter.CommentMsgViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be collected once the holder outlives them.
    target.ivHead = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvTime = null;
    target.iv_feed_img = null;
    target.tv_feed_text = null;
    target.tv_author_nickname = null;
    target.tv_f_nickname = null;
    target.tv_subcontent = null;
    target.icon_favorite = null;
    target.bt_reply = null;
    target.feed_play = null;
    target.ll_feed = null;
  }
}
