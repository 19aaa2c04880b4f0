/*
 * Binds the views of one comment row to its holder. The constructor looks up each child of the row
 * by id, checks its class and assigns it to the holder field, and unbind nulls every field it set.
 * unbind may run only once, because it clears the stored target first and a second call then
 * throws IllegalStateException.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;
import com.ralteto.hub.view.IconFontTextView;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentViewHolder target;

  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, throws at bind time with the field named in the
    // message. Some ids differ from their fields, such as tv_ctime feeding tvTime.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tvTime'", TextView.class);
    target.icLike = Utils.findRequiredViewAsType(source, R.id.ic_like, "field 'icLike'", IconFontTextView.class);
    target.icon_comment = Utils.findRequiredViewAsType(source, R.id.icon_comment, "field 'icon_comment'", IconFontTextView.class);
    target.iv_isvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'iv_isvip'", ImageView.class);
    target.commment_del = Utils.findRequiredViewAsType(source, R.id.commment_del, "field 'commment_del'", ImageView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvTime = null;
    target.icLike = null;
    target.icon_comment = null;
    target.iv_isvip = null;
    target.commment_del = null;
    target.tv_online = null;
  }
}
