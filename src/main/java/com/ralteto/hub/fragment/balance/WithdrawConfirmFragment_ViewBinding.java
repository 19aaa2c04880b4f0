/*
 * Binds the five views that WithdrawConfirmFragment fills, finding each by ID in the given root
 * view and storing it in the field of the same name. unbind sets them back to null and can run
 * only once, as a second call throws IllegalStateException.
 */
package com.ralteto.hub.fragment.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class WithdrawConfirmFragment_ViewBinding implements Unbinder {
  private WithdrawConfirmFragment target;

  @UiThread
  public WithdrawConfirmFragment_ViewBinding(WithdrawConfirmFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of another type, so the layout must contain all
    // five IDs.
    target.paypal_email = Utils.findRequiredViewAsType(source, R.id.paypal_email, "field 'paypal_email'", TextView.class);
    target.withdraw_money = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'withdraw_money'", TextView.class);
    target.receiving_money = Utils.findRequiredViewAsType(source, R.id.receiving_money, "field 'receiving_money'", TextView.class);
    target.service_fee = Utils.findRequiredViewAsType(source, R.id.service_fee, "field 'service_fee'", TextView.class);
    target.go_withdraw_apply = Utils.findRequiredViewAsType(source, R.id.go_withdraw_apply, "field 'go_withdraw_apply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.paypal_email = null;
    target.withdraw_money = null;
    target.receiving_money = null;
    target.service_fee = null;
    target.go_withdraw_apply = null;
  }
}
