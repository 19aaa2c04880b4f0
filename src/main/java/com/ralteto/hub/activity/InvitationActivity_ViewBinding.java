/*
 * Connects InvitationActivity's five annotated view fields to views found by id under the decor
 * view or a given root. Each lookup fails at bind time if an id is missing or the view has the
 * wrong type. unbind nulls the fields and the stored target, and that target is also the flag that
 * makes a second unbind throw.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class InvitationActivity_ViewBinding implements Unbinder {
    private InvitationActivity target;

    @UiThread
    public InvitationActivity_ViewBinding(InvitationActivity target) {
        // Searches the whole window, so this only works after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
        this.target = target;

        target.invita_msg = Utils.findRequiredViewAsType(source, R.id.invita_msg, "field 'invita_msg'", TextView.class);
        target.invita_refresh = Utils.findRequiredViewAsType(source, R.id.invita_refresh, "field 'invita_refresh'", ImageView.class);
        target.recom_1 = Utils.findRequiredViewAsType(source, R.id.recom_1, "field 'recom_1'", ImageView.class);
        target.invita_send = Utils.findRequiredViewAsType(source, R.id.invita_send, "field 'invita_send'", Button.class);
        target.invita_cancel = Utils.findRequiredViewAsType(source, R.id.invita_cancel, "field 'invita_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationActivity target = this.target;
        // Clearing the target first marks the binding as released, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.invita_msg = null;
        target.invita_refresh = null;
        target.recom_1 = null;
        target.invita_send = null;
        target.invita_cancel = null;
    }
}
