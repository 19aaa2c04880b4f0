/*
 * Binds six views of a HomePeopleFragment layout: the pager, the tab strip, the tip banner and
 * three avatar slots. The constructor looks each one up by id and fails if one is missing or has
 * another type; unbind nulls the same fields.
 */
package com.ralteto.hub.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ralteto.hub.R;

public class HomePeopleFragment_ViewBinding implements Unbinder {
    private HomePeopleFragment target;

    public HomePeopleFragment_ViewBinding(HomePeopleFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the error message if the lookup fails.
        target.viewpager_people = Utils.findRequiredViewAsType(source, R.id.viewpager_people, "field 'viewpager_people'", ViewPager.class);
        target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", XTabLayout.class);
        target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
        target.iv_head_1 = Utils.findRequiredViewAsType(source, R.id.iv_head_1, "field 'iv_head_1'", ImageView.class);
        target.iv_head_2 = Utils.findRequiredViewAsType(source, R.id.iv_head_2, "field 'iv_head_2'", ImageView.class);
        target.iv_head_3 = Utils.findRequiredViewAsType(source, R.id.iv_head_3, "field 'iv_head_3'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Taking the target into a local and clearing the field makes any second unbind throw
        // IllegalStateException.
        HomePeopleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager_people = null;
        target.tab_title = null;
        target.rl_tip = null;
        target.iv_head_1 = null;
        target.iv_head_2 = null;
        target.iv_head_3 = null;
    }
}
