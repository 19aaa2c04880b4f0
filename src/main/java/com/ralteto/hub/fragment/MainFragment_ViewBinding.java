/*
 * Binds MainFragment's four view fields from the inflated layout by id and clears them again on
 * unbind. Each lookup through Utils.findRequiredViewAsType throws if the id is absent or the view
 * has another type, so the layout must provide all four.
 */
package com.ralteto.hub.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ralteto.hub.R;
import com.ralteto.hub.view.NoScrollViewPager;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
        target.tabMainMenu = Utils.findRequiredViewAsType(source, R.id.tab_mainmenu, "field 'tabMainMenu'", XTabLayout.class);
        target.rl_tab_mainmenu = Utils.findRequiredViewAsType(source, R.id.rl_tab_mainmenu, "field 'rl_tab_mainmenu'", RelativeLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabMainMenu = null;
        target.rl_tab_mainmenu = null;
        target.frameLayout = null;
    }
}
