/*
 * Finds each shared view of a feed item by id in the item's root view and stores it in the
 * matching ContentAdapter.ViewHolder field, then sets those fields back to null on unbind. The
 * per-type binding classes extend it. Their constructors call this one first, so the shared fields
 * are filled before the type-specific ones. Their unbind clears their own fields and then calls
 * this one last.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;
import com.ralteto.hub.view.IconFontTextView;

public class ContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContentAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws when an id is missing or the view has another type, so
   * item_content must contain every id below.
   */
  public ContentAdapter$ViewHolder_ViewBinding(ContentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCtime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tvCtime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.main_rl_content = Utils.findRequiredViewAsType(source, R.id.main_rl_content, "field 'main_rl_content'", RelativeLayout.class);
    target.tvLikecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tvLikecount'", TextView.class);
    target.tvCommentcount = Utils.findRequiredViewAsType(source, R.id.tv_commentcount, "field 'tvCommentcount'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.icLike = Utils.findRequiredViewAsType(source, R.id.ic_like, "field 'icLike'", IconFontTextView.class);
    // framelayout is the container that onCreateViewHolder fills with the type-specific body, so
    // the subclass bindings find their views inside it.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", ViewGroup.class);
    target.feed_op = Utils.findRequiredViewAsType(source, R.id.feed_op, "field 'feed_op'", ImageView.class);
    target.ll_feed_op = Utils.findRequiredViewAsType(source, R.id.ll_feed_op, "field 'll_feed_op'", LinearLayout.class);
    target.feed_del = Utils.findRequiredViewAsType(source, R.id.feed_del, "field 'feed_del'", ImageView.class);
    target.iv_isvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'iv_isvip'", ImageView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
  }

  /**
   * Ends with no super call, since this class only implements the Unbinder interface; subclasses
   * call this as their last step.
   */
  @Override
  @CallSuper public void unbind() {
    ContentAdapter.ViewHolder target = this.target;
    // Throws if the binding was already cleared, so it can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields makes the check above fail on any later call.
    this.target = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvCtime = null;
    target.tvContent = null;
    target.main_rl_content = null;
    target.tvLikecount = null;
    target.tvCommentcount = null;
    target.llComment = null;
    target.llLike = null;
    target.ll_main = null;
    target.icLike = null;
    target.framelayout = null;
    target.feed_op = null;
    target.ll_feed_op = null;
    target.feed_del = null;
    target.iv_isvip = null;
    target.tv_online = null;
  }
}
