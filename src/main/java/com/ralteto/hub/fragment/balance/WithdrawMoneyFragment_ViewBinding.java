/*
 * Binds the eight views that WithdrawMoneyFragment uses, looking each up by ID in the given root
 * view and storing it in the field of the same name. unbind nulls all eight fields once. Calling
 * it again throws IllegalStateException because target has already been cleared.
 */
package com.ralteto.hub.fragment.balance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class WithdrawMoneyFragment_ViewBinding implements Unbinder {
  private WithdrawMoneyFragment target;

  @UiThread
  public WithdrawMoneyFragment_ViewBinding(WithdrawMoneyFragment target, View source) {
    this.target = target;

    target.paypal_email = Utils.findRequiredViewAsType(source, R.id.paypal_email, "field 'paypal_email'", TextView.class);
    target.cancel_close = Utils.findRequiredViewAsType(source, R.id.cancel_close, "field 'cancel_close'", ImageView.class);
    // The amount field must be an EditText in the layout, because the fragment attaches a
    // TextWatcher to it and reads its text. A view of another type makes this lookup throw.
    target.withdraw_money = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'withdraw_money'", EditText.class);
    target.total_doall = Utils.findRequiredViewAsType(source, R.id.total_doall, "field 'total_doall'", TextView.class);
    target.receiving_amount = Utils.findRequiredViewAsType(source, R.id.receiving_amount, "field 'receiving_amount'", TextView.class);
    target.service_fee_exempt = Utils.findRequiredViewAsType(source, R.id.service_fee_exempt, "field 'service_fee_exempt'", TextView.class);
    target.service_fee = Utils.findRequiredViewAsType(source, R.id.service_fee, "field 'service_fee'", TextView.class);
    target.go_withdraw_confirm = Utils.findRequiredViewAsType(source, R.id.go_withdraw_confirm, "field 'go_withdraw_confirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeated unbind.
    this.target = null;

    target.paypal_email = null;
    target.cancel_close = null;
    target.withdraw_money = null;
    target.total_doall = null;
    target.receiving_amount = null;
    target.service_fee_exempt = null;
    target.service_fee = null;
    target.go_withdraw_confirm = null;
  }
}
