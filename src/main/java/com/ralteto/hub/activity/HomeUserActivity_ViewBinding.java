/*
 * Connects HomeUserActivity's six annotated view fields to views found by id, either in the
 * window's decor view or under a given root. unbind clears them again. Each lookup uses Butter
 * Knife's required-view helper, which fails at bind time if an id is missing or the view has a
 * different type. The stored target also serves as the bound flag.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomeUserActivity_ViewBinding implements Unbinder {
    private HomeUserActivity target;

    @UiThread
    public HomeUserActivity_ViewBinding(HomeUserActivity target) {
        // This form searches the whole window, so it only works after the activity has set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeUserActivity_ViewBinding(HomeUserActivity target, View source) {
        this.target = target;

        target.iv_nav_back = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'iv_nav_back'", ImageView.class);
        target.rv_home_user = Utils.findRequiredViewAsType(source, R.id.rv_home_user, "field 'rv_home_user'", RecyclerView.class);
        target.ll_userbean = Utils.findRequiredViewAsType(source, R.id.ll_userbean, "field 'll_userbean'", LinearLayout.class);
        target.tv_userbean = Utils.findRequiredViewAsType(source, R.id.tv_userbean, "field 'tv_userbean'", TextView.class);
        target.tv_fly_num = Utils.findRequiredViewAsType(source, R.id.tv_fly_num, "field 'tv_fly_num'", TextView.class);
        target.ll_fly_num = Utils.findRequiredViewAsType(source, R.id.ll_fly_num, "field 'll_fly_num'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeUserActivity target = this.target;
        // Setting target to null marks the binding as used, so a second unbind throws instead of
        // silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_nav_back = null;
        target.rv_home_user = null;
        target.ll_userbean = null;
        target.tv_userbean = null;
        target.tv_fly_num = null;
        target.ll_fly_num = null;

    }
}
