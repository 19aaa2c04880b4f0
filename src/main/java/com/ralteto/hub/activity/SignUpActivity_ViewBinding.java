/*
 * Connects a SignUpActivity to its five views: the OK button, the cancel icon and the three text
 * fields. Each view is found by id in a source view and stored in the matching field, and unbind
 * sets those fields back to null. The one-argument constructor uses the activity window's decor
 * view as the source. A second unbind throws, because target has already been cleared.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.IconFontTextView;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    public SignUpActivity_ViewBinding(SignUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the layout lacks the id or holds another view type; the
        // quoted field name goes into that error.
        target.btOK = Utils.findRequiredViewAsType(source, R.id.bt_OK, "field 'btOK'", Button.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", IconFontTextView.class);
        target.eTmail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'eTmail'", EditText.class);
        target.eTpasswd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'eTpasswd'", EditText.class);
        target.etPasswdConfirm = Utils.findRequiredViewAsType(source,R.id.et_passwd_confirm,"field 'etPasswdConfirm'",EditText.class);

    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled first, so the views are released
        // from the local copy and any later unbind call throws.
        SignUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btOK = null;
        target.ivCancel = null;
        target.eTmail = null;
        target.eTpasswd = null;
        target.etPasswdConfirm=null;
    }
}
