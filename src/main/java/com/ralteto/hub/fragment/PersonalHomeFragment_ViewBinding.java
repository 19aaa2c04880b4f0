/*
 * Binds each view field of PersonalHomeFragment to its view in the inflated layout by resource id,
 * and clears those fields again on unbind. The constructor must run after the layout is inflated,
 * because every lookup is required. Each binding can be unbound only once.
 */
package com.ralteto.hub.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;
import com.ralteto.hub.view.LikeChatView;

public class PersonalHomeFragment_ViewBinding implements Unbinder {
  private PersonalHomeFragment target;

  public PersonalHomeFragment_ViewBinding(PersonalHomeFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and checks its class. A missing id or a view
    // of the wrong class fails with an error that names the field in the description string, so
    // the layout must contain all twenty ids.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.iv_isvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'iv_isvip'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.m_text_about = Utils.findRequiredViewAsType(source, R.id.pro_text_about, "field 'm_text_about'", TextView.class);
    target.m_text_location = Utils.findRequiredViewAsType(source, R.id.pro_text_location, "field 'm_text_location'", TextView.class);
    target.m_text_age = Utils.findRequiredViewAsType(source, R.id.pro_text_age, "field 'm_text_age'", TextView.class);
    target.m_text_distance = Utils.findRequiredViewAsType(source, R.id.pro_text_distance, "field 'm_text_distance'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    target.pro_icon_gender = Utils.findRequiredViewAsType(source, R.id.pro_icon_gender, "field 'pro_icon_gender'", ImageView.class);
    target.tv_following_num = Utils.findRequiredViewAsType(source, R.id.tv_following_num, "field 'tv_following_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.ll_following = Utils.findRequiredViewAsType(source, R.id.ll_following, "field 'll_following'", LinearLayout.class);
    target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    target.iv_is_verified = Utils.findRequiredViewAsType(source, R.id.iv_is_verified, "field 'iv_is_verified'", ImageView.class);
    // This must be a LikeChatView, because momentProfile calls its init method once the profile
    // arrives.
    target.ll_bt_like = Utils.findRequiredViewAsType(source, R.id.ll_bt_like, "field 'll_bt_like'", LikeChatView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled. A
    // second unbind then sees null and throws IllegalStateException instead of clearing twice.
    PersonalHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its views, so the old view tree can be
    // freed while the fragment itself lives on.
    target.ivHead = null;
    target.ivReturn = null;
    target.iv_isvip = null;
    target.ivMore = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvNickname = null;
    target.m_text_about = null;
    target.m_text_location = null;
    target.m_text_age = null;
    target.m_text_distance = null;
    target.adContainer = null;
    target.pro_icon_gender = null;
    target.tv_following_num = null;
    target.tv_fans_num = null;
    target.tv_online = null;
    target.ll_following = null;
    target.ll_fans = null;
    target.iv_is_verified = null;
    target.ll_bt_like = null;
  }
}
