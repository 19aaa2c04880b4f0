/*
 * Binds the views of one roll card item to the fields of a RollAdapter.ViewHolder, and later
 * releases them. The constructor looks up each view by resource id inside the item's root view and
 * casts it to the field's type. unbind clears the same fields again. The binding keeps its target
 * only between those two calls.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class RollAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled by the constructor; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private RollAdapter.ViewHolder target;

  /**
   * source is the inflated item root; each required lookup throws, with a message naming the
   * field, if the id is absent from the layout or the view has another type, so a layout without
   * one of these ids fails when the item is created instead of leaving a null field.
   */
  public RollAdapter$ViewHolder_ViewBinding(RollAdapter.ViewHolder target, View source) {
    this.target = target;

    target.vp_rollcard = Utils.findRequiredViewAsType(source, R.id.vp_rollcard, "field 'vp_rollcard'", ViewPager.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.rl_roll_item = Utils.findRequiredViewAsType(source, R.id.rl_roll_item, "field 'rl_roll_item'", RelativeLayout.class);
    target.ll_roll_name = Utils.findRequiredViewAsType(source, R.id.ll_roll_name, "field 'll_roll_name'", LinearLayout.class);
    target.ll_roll_text = Utils.findRequiredViewAsType(source, R.id.ll_roll_text, "field 'll_roll_text'", LinearLayout.class);
    target.ll_roll_like = Utils.findRequiredViewAsType(source, R.id.ll_roll_like, "field 'll_roll_like'", LinearLayout.class);
    target.ll_roll_more = Utils.findRequiredViewAsType(source, R.id.ll_roll_more, "field 'll_roll_more'", LinearLayout.class);
    target.tv_like_text = Utils.findRequiredViewAsType(source, R.id.tv_like_text, "field 'tv_like_text'", TextView.class);
    target.iv_online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'iv_online'", ImageView.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
    target.tv_about_me = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'tv_about_me'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.iv_verify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'iv_verify'", ImageView.class);
    target.iv_isvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'iv_isvip'", ImageView.class);
    target.iv_gradient = Utils.findRequiredViewAsType(source, R.id.iv_gradient, "field 'iv_gradient'", ImageView.class);
    target.ll_sendchat = Utils.findRequiredViewAsType(source, R.id.ll_sendchat, "field 'll_sendchat'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.iv_sayhi = Utils.findRequiredViewAsType(source, R.id.iv_sayhi, "field 'iv_sayhi'", ImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.iv_favorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'iv_favorite'", ImageView.class);
    target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a repeated call throws on
    // the next line and never touches the holder again.
    RollAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor; a view added to one list belongs in the
    // other too.
    target.vp_rollcard = null;
    target.tv_nickname = null;
    target.rl_roll_item = null;
    target.ll_roll_name = null;
    target.ll_roll_text = null;
    target.ll_roll_like = null;
    target.ll_roll_more = null;
    target.tv_like_text = null;
    target.iv_online = null;
    target.tv_about = null;
    target.tv_about_me = null;
    target.tv_country = null;
    target.iv_verify = null;
    target.iv_isvip = null;
    target.iv_gradient = null;
    target.ll_sendchat = null;
    target.tv_message = null;
    target.iv_sayhi = null;
    target.iv_more = null;
    target.iv_favorite = null;
    target.rv_tag = null;
  }
}
