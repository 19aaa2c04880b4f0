/*
 * Connects MyFragment's @BindView fields to the views of its inflated layout and releases them
 * again. The constructor looks up each id in source, checks the view against the declared type and
 * assigns it to the target's package-private field. ButterKnife's findRequiredViewAsType throws
 * when a view is missing or of another type, and the quoted field name appears in that error.
 * unbind must run only once; afterwards every bound field of the fragment is null.
 */
package com.ralteto.hub.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

/**
 * Holds the fragment only between construction and unbind; the stored target reference is what
 * marks the binding as live.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Called with the fragment and its root view. Each of the 22 lookups must succeed, or
   * construction fails and the fields after the failing one stay unassigned.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.iv_isvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'iv_isvip'", ImageView.class);
    target.tv_editprofile = Utils.findRequiredViewAsType(source, R.id.tv_editprofile, "field 'tv_editprofile'", ImageView.class);
    // ivMore is bound as a TextView from iv_more, so the layout view with that id must be a
    // TextView or a subclass of it.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.m_text_about = Utils.findRequiredViewAsType(source, R.id.pro_text_about, "field 'm_text_about'", TextView.class);
    target.m_text_location = Utils.findRequiredViewAsType(source, R.id.pro_text_location, "field 'm_text_location'", TextView.class);
    target.m_text_age = Utils.findRequiredViewAsType(source, R.id.pro_text_age, "field 'm_text_age'", TextView.class);
    target.ic_rose_text = Utils.findRequiredViewAsType(source, R.id.ic_rose_text, "field 'ic_rose_text'", TextView.class);
    target.ic_coin_text = Utils.findRequiredViewAsType(source, R.id.ic_coin_text, "field 'ic_coin_text'", TextView.class);
    target.tv_following_num = Utils.findRequiredViewAsType(source, R.id.tv_following_num, "field 'tv_following_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.pro_icon_gender = Utils.findRequiredViewAsType(source, R.id.pro_icon_gender, "field 'pro_icon_gender'", ImageView.class);
    target.linelayout_feed_list = Utils.findRequiredViewAsType(source, R.id.linelayout_feed_list, "field 'linelayout_feed_list'", LinearLayout.class);
    target.ll_following = Utils.findRequiredViewAsType(source, R.id.ll_following, "field 'll_following'", LinearLayout.class);
    target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.ll_coin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'll_coin'", LinearLayout.class);
    target.iv_is_verified = Utils.findRequiredViewAsType(source, R.id.iv_is_verified, "field 'iv_is_verified'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A null target means unbind already ran, so a second call fails with IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields lets this binding object drop its reference to
    // the fragment.
    this.target = null;

    // Nulling each field releases the view references the fragment holds; any use of these fields
    // after unbind sees null.
    target.ivHead = null;
    target.ivReturn = null;
    target.iv_isvip = null;
    target.tv_editprofile = null;
    target.ivMore = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvNickname = null;
    target.m_text_about = null;
    target.m_text_location = null;
    target.m_text_age = null;
    target.ic_rose_text = null;
    target.ic_coin_text = null;
    target.tv_following_num = null;
    target.tv_fans_num = null;
    target.pro_icon_gender = null;
    target.linelayout_feed_list = null;
    target.ll_following = null;
    target.ll_fans = null;
    target.ll_gift = null;
    target.ll_coin = null;
    target.iv_is_verified = null;
  }
}
