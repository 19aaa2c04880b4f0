/*
 * Finds the tag button and row layout by id in the item view and writes them into a
 * TagsHomeAdapter.ViewHolder. unbind clears them, and a second unbind throws
 * IllegalStateException.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class TagsHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TagsHomeAdapter.ViewHolder target;

    public TagsHomeAdapter$ViewHolder_ViewBinding(TagsHomeAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, so the inflated layout
        // must hold both views.
        target.bt_tag = Utils.findRequiredViewAsType(source, R.id.bt_tag, "field 'bt_tag'", Button.class);
        target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TagsHomeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_tag = null;
        target.ll_tags = null;
    }
}
