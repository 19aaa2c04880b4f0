/*
 * Wires the three buttons of SignupGenderFragment from its inflated view and clears them again.
 * The constructor looks up each id in source and assigns the typed view to the fragment field,
 * throwing if an id is missing or has another type. unbind nulls the fields and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package com.ralteto.hub.fragment.signup;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class SignupGenderFragment_ViewBinding implements Unbinder {
    private SignupGenderFragment target;

    public SignupGenderFragment_ViewBinding(SignupGenderFragment target, View source) {
        this.target = target;

        target.bt_male = Utils.findRequiredViewAsType(source, R.id.bt_male, "field 'bt_male'", Button.class);
        target.bt_female = Utils.findRequiredViewAsType(source, R.id.bt_female, "field 'bt_female'", Button.class);
        target.bt_sub_gender = Utils.findRequiredViewAsType(source, R.id.bt_sub_gender, "field 'bt_sub_gender'", Button.class);
    }

    @Override
    public void unbind() {
        SignupGenderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_male = null;
        target.bt_female = null;
        target.bt_sub_gender = null;
    }
}
