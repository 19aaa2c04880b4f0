/*
 * Binds the six view fields of CommentMsgActivity (back icon, pager, title, text input, bottom bar
 * and OK button) to views found by id under a root view, and clears them again in unbind. After
 * unbind the binding no longer holds the activity, so a second unbind call throws.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class CommentMsgActivity_ViewBinding implements Unbinder {
    private CommentMsgActivity target;

    public CommentMsgActivity_ViewBinding(CommentMsgActivity target) {
        // Given no root, the lookups start at the window's decor view, so they search the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CommentMsgActivity_ViewBinding(CommentMsgActivity target, View source) {
        this.target = target;

        // Each lookup throws, with a message naming the field, if the id is absent from the layout
        // or the view is not of the given class.
        target.nav_back = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'nav_back'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.nav_name = Utils.findRequiredViewAsType(source, R.id.nav_name, "field 'nav_name'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
        target.bt_OK = Utils.findRequiredViewAsType(source, R.id.bt_OK, "field 'bt_OK'", Button.class);
    }

    @Override
    public void unbind() {
        CommentMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails at the null check above.
        this.target = null;

        target.nav_back = null;
        target.viewPager = null;
        target.nav_name = null;
        target.et_content = null;
        target.ll_bottom = null;
        target.bt_OK = null;
    }
}
