/*
 * Connects ControllerView's child-view fields to its inflated layout and clears them again. The
 * one-argument constructor uses the view itself as the lookup root. Each id is found, type-checked
 * and assigned, so a missing or mistyped child fails immediately. unbind nulls every field and may
 * be called only once.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralteto.hub.R;
import com.ralteto.hub.utils.autolinktextview.AutoLinkTextView;

public class ControllerView_ViewBinding implements Unbinder {
  private ControllerView target;

  public ControllerView_ViewBinding(ControllerView target) {
    // The view is both target and source because its children are inflated directly into it.
    this(target, target);
  }

  public ControllerView_ViewBinding(ControllerView target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the lookup or the type check
    // fails.
    target.autoLinkTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'autoLinkTextView'", AutoLinkTextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.lottie_anim, "field 'animationView'", LottieAnimationView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", IconFontTextView.class);
    target.ivGochat = Utils.findRequiredViewAsType(source, R.id.iv_go_chat, "field 'ivGochat'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", IconFontTextView.class);
    target.tvLikecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tvLikecount'", TextView.class);
    target.tvSharecount = Utils.findRequiredViewAsType(source, R.id.tv_sharecount, "field 'tvSharecount'", TextView.class);
  }

  @Override
  public void unbind() {
    ControllerView target = this.target;
    // Calling unbind twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoLinkTextView = null;
    target.ivHead = null;
    target.animationView = null;
    target.rlLike = null;
    target.ivShare = null;
    target.ivGochat = null;
    target.tvNickname = null;
    target.ivLike = null;
    target.tvLikecount = null;
    target.tvSharecount = null;
  }
}
