/*
 * Assigns PokerFragment's view fields from its inflated layout by id and clears them on unbind.
 * The constructor must run before the fragment uses any of these fields, and after unbind each of
 * them is null again. For that reason, PokerMainFragment's receiver checks tv_chat_new_tip for
 * null before updating it.
 */
package com.ralteto.hub.fragment.poker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class PokerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value afterwards marks the bindings as cleared.
   */
  private PokerFragment target;

  /**
   * source is the root view in which the ids are searched. Each required lookup fails when the id
   * is absent or the view is not of the named class, so a layout change that drops or retypes one
   * of these views breaks binding.
   */
  public PokerFragment_ViewBinding(PokerFragment target, View source) {
    this.target = target;

    target.rv_home_list = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rv_home_list'", RecyclerView.class);
    target.iv_starnum = Utils.findRequiredViewAsType(source, R.id.iv_starnum, "field 'iv_starnum'", ImageView.class);
    target.iv_avatr_zoom1 = Utils.findRequiredViewAsType(source, R.id.iv_avatr_zoom1, "field 'iv_avatr_zoom1'", ImageView.class);
    target.rl_avatr_zoom1 = Utils.findRequiredViewAsType(source, R.id.rl_avatr_zoom1, "field 'rl_avatr_zoom1'", RelativeLayout.class);
    target.iv_blue = Utils.findRequiredViewAsType(source, R.id.iv_blue, "field 'iv_blue'", ImageView.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    // These are the badge text views for the profile and chat tabs; tv_chat_new_tip is the one
    // PokerMainFragment increments when a message arrives.
    target.tv_profile_new_tip = Utils.findRequiredViewAsType(source, R.id.tv_profile_new_tip, "field 'tv_profile_new_tip'", TextView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    target.tv_chat_new_tip = Utils.findRequiredViewAsType(source, R.id.tv_chat_new_tip, "field 'tv_chat_new_tip'", TextView.class);
    target.tv_send_tip = Utils.findRequiredViewAsType(source, R.id.tv_send_tip, "field 'tv_send_tip'", TextView.class);
    target.iv_spin = Utils.findRequiredViewAsType(source, R.id.iv_spin, "field 'iv_spin'", ImageView.class);
    // The multipick and redo views are bound here and again as backgrounds below; each one needs
    // its own id in the layout.
    target.iv_multipick = Utils.findRequiredViewAsType(source, R.id.iv_multipick, "field 'iv_multipick'", ImageView.class);
    target.iv_redo = Utils.findRequiredViewAsType(source, R.id.iv_redo, "field 'iv_redo'", ImageView.class);
    target.tv_multipick = Utils.findRequiredViewAsType(source, R.id.tv_multipick, "field 'tv_multipick'", TextView.class);
    target.tv_redo = Utils.findRequiredViewAsType(source, R.id.tv_redo, "field 'tv_redo'", TextView.class);
    target.tv_stepnum = Utils.findRequiredViewAsType(source, R.id.tv_stepnum, "field 'tv_stepnum'", TextView.class);
    target.tv_top_tip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tv_top_tip'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.iv_multipick_bg = Utils.findRequiredViewAsType(source, R.id.iv_multipick_bg, "field 'iv_multipick_bg'", ImageView.class);
    target.iv_redo_bg = Utils.findRequiredViewAsType(source, R.id.iv_redo_bg, "field 'iv_redo_bg'", ImageView.class);
    target.iv_bean_icon = Utils.findRequiredViewAsType(source, R.id.iv_bean_icon, "field 'iv_bean_icon'", ImageView.class);
    target.tv_userbean = Utils.findRequiredViewAsType(source, R.id.tv_userbean, "field 'tv_userbean'", TextView.class);
    target.ll_userbean = Utils.findRequiredViewAsType(source, R.id.ll_userbean, "field 'll_userbean'", LinearLayout.class);
    target.tv_fly_num = Utils.findRequiredViewAsType(source, R.id.tv_fly_num, "field 'tv_fly_num'", TextView.class);
    target.ll_fly_num = Utils.findRequiredViewAsType(source, R.id.ll_fly_num, "field 'll_fly_num'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied into a local before the field is nulled, so its view fields can still
    // be cleared after the binding has let go of it.
    PokerFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, and the two lists must stay in step: a
    // field added above must also be cleared here.
    target.rv_home_list = null;
    target.iv_starnum = null;
    target.iv_avatr_zoom1 = null;
    target.rl_avatr_zoom1 = null;
    target.iv_blue = null;
    target.iv_profile = null;
    target.tv_profile_new_tip = null;
    target.iv_chat = null;
    target.tv_chat_new_tip = null;
    target.tv_send_tip = null;
    target.iv_spin = null;
    target.iv_multipick = null;
    target.iv_redo = null;
    target.tv_multipick = null;
    target.tv_redo = null;
    target.tv_stepnum = null;
    target.tv_top_tip = null;
    target.rl_tip = null;
    target.iv_multipick_bg = null;
    target.iv_redo_bg = null;
    target.iv_bean_icon = null;
    target.tv_userbean = null;
    target.ll_userbean = null;
    target.tv_fly_num = null;
    target.ll_fly_num = null;
  }
}
