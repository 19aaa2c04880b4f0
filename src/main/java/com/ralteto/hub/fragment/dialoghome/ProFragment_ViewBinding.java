/*
 * Binds ProFragment's view fields to the views of an inflated layout and later clears them. The
 * constructor looks up each id under source and casts the result to the field's type.
 * findRequiredViewAsType uses the quoted field name in its error when a view is missing or of the
 * wrong type. unbind nulls every field and drops the target, so it works once per binding.
 */
package com.ralteto.hub.fragment.dialoghome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.LikeChatView;

public class ProFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks a binding that has already been cleared.
   */
  private ProFragment target;

  /**
   * source is the root view to search. All seventeen lookups are required, so the layout must
   * contain every listed id.
   */
  public ProFragment_ViewBinding(ProFragment target, View source) {
    this.target = target;

    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.ivIsvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'ivIsvip'", ImageView.class);
    target.iv_verified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'iv_verified'", ImageView.class);
    target.ll_bt_like = Utils.findRequiredViewAsType(source, R.id.ll_bt_like, "field 'll_bt_like'", LikeChatView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.ic_to_down = Utils.findRequiredViewAsType(source, R.id.ic_to_down, "field 'ic_to_down'", ImageView.class);
    target.ic_to_up = Utils.findRequiredViewAsType(source, R.id.ic_to_up, "field 'ic_to_up'", ImageView.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
    target.iv_gallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'iv_gallery'", LinearLayout.class);
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
    target.tv_likeyou = Utils.findRequiredViewAsType(source, R.id.tv_likeyou, "field 'tv_likeyou'", TextView.class);
    target.tv_tags_1 = Utils.findRequiredViewAsType(source, R.id.tv_tags_1, "field 'tv_tags_1'", TextView.class);
    target.tv_tags_2 = Utils.findRequiredViewAsType(source, R.id.tv_tags_2, "field 'tv_tags_2'", TextView.class);
    target.tv_tags_3 = Utils.findRequiredViewAsType(source, R.id.tv_tags_3, "field 'tv_tags_3'", TextView.class);
    target.rl_tags = Utils.findRequiredViewAsType(source, R.id.rl_tags, "field 'rl_tags'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.tvNickName = null;
    target.ivIsvip = null;
    target.iv_verified = null;
    target.ll_bt_like = null;
    target.tv_location = null;
    target.tv_online = null;
    target.ic_to_down = null;
    target.ic_to_up = null;
    target.tv_about = null;
    target.iv_gallery = null;
    target.tv_news = null;
    target.tv_likeyou = null;
    target.tv_tags_1 = null;
    target.tv_tags_2 = null;
    target.tv_tags_3 = null;
    target.rl_tags = null;
    target.recyclerView = null;
  }
}
