/*
 * Connects a ShowImgsActivity to its three views by looking each one up by id in a source view and
 * storing it in the matching field. unbind sets those fields back to null. The one-argument
 * constructor uses the activity window's decor view as the source. unbind can run only once,
 * because a second call finds target already null and throws.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.IconFontTextView;

public class ShowImgsActivity_ViewBinding implements Unbinder {
    private ShowImgsActivity target;

    public ShowImgsActivity_ViewBinding(ShowImgsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowImgsActivity_ViewBinding(ShowImgsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type, and
        // its error message names the quoted field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", IconFontTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowImgsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivCancel = null;
        target.tvTitle = null;
    }
}
