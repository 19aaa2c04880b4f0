/*
 * Binds the five buttons and text views of SignupHomeFragment from the inflated view and clears
 * them again. Each field is filled by a required, typed lookup by id, which throws if the layout
 * lacks the id or holds another view type there. unbind takes the target, nulls its own reference
 * first and then each field, so calling it again throws IllegalStateException instead of clearing
 * twice.
 */
package com.ralteto.hub.fragment.signup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class SignupHomeFragment_ViewBinding implements Unbinder {
    private SignupHomeFragment target;

    public SignupHomeFragment_ViewBinding(SignupHomeFragment target, View source) {
        this.target = target;

        target.bt_sign_in = Utils.findRequiredViewAsType(source, R.id.bt_sign_in, "field 'bt_sign_in'", Button.class);
        target.bt_create_account = Utils.findRequiredViewAsType(source, R.id.bt_create_account, "field 'bt_create_account'", Button.class);
        target.end_text = Utils.findRequiredViewAsType(source, R.id.end_text, "field 'end_text'", TextView.class);
        target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", TextView.class);
        target.tv_policy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tv_policy'", TextView.class);
    }

    @Override
    public void unbind() {
        SignupHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_sign_in = null;
        target.bt_create_account = null;
        target.end_text = null;
        target.tv_terms = null;
        target.tv_policy = null;
    }
}
