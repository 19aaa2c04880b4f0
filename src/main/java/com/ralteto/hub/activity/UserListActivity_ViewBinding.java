/*
 * Connects a UserListActivity to its nav bar, search icon, keyword field, pager and search bar.
 * Each view is found by id in a source view, and unbind sets those fields back to null. The
 * one-argument constructor uses the activity window's decor view as the source. unbind can run
 * once; the second call throws because target is already null.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.NavBarView;

public class UserListActivity_ViewBinding implements Unbinder {
    private UserListActivity target;

    public UserListActivity_ViewBinding(UserListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserListActivity_ViewBinding(UserListActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist with the given view type, or it fails immediately
        // and names the quoted field in its error.
        target.nav_top = Utils.findRequiredViewAsType(source, R.id.nav_top, "field 'nav_top'", NavBarView.class);
        target.search_go = Utils.findRequiredViewAsType(source, R.id.search_go, "field 'search_go'", ImageView.class);
        target.search_keyword = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'search_keyword'", EditText.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        UserListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so any later unbind hits the null check and
        // throws instead of clearing views twice.
        this.target = null;
        target.nav_top = null;
        target.search_go = null;
        target.search_keyword = null;
        target.viewPager = null;
        target.ll_search = null;

    }
}
