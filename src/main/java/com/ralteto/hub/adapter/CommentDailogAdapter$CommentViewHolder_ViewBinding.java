/*
 * Attaches the views of one comment row to a CommentDailogAdapter.CommentViewHolder and later
 * releases them. The constructor finds each required view in the inflated row by its id and casts
 * it to the type of the matching field. unbind drops the holder and every field it set, and it can
 * succeed only once per binding.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;
import com.ralteto.hub.view.IconFontTextView;

public class CommentDailogAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentDailogAdapter.CommentViewHolder target;

  public CommentDailogAdapter$CommentViewHolder_ViewBinding(CommentDailogAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another
    // class; the quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The tvTime field is read from the tv_ctime id, so layout and field names differ here.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tvTime'", TextView.class);
    target.icLike = Utils.findRequiredViewAsType(source, R.id.ic_like, "field 'icLike'", IconFontTextView.class);
    target.icon_comment = Utils.findRequiredViewAsType(source, R.id.icon_comment, "field 'icon_comment'", IconFontTextView.class);
  }

  @Override
  public void unbind() {
    CommentDailogAdapter.CommentViewHolder target = this.target;
    // A second call throws instead of clearing nothing, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the holder before its fields are nulled, so the check above fires on any
    // later call.
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvTime = null;
    target.icLike = null;
    target.icon_comment = null;
  }
}
