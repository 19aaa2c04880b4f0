/*
 * Looks up the four views that WithdrawApplyOkFragment shows, by ID in a given root view, and
 * stores them in its fields. unbind nulls the same fields and throws IllegalStateException if it
 * is called twice.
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

public class WithdrawApplyOkFragment_ViewBinding implements Unbinder {
  private WithdrawApplyOkFragment target;

  @UiThread
  public WithdrawApplyOkFragment_ViewBinding(WithdrawApplyOkFragment target, View source) {
    this.target = target;

    target.paypal_email = Utils.findRequiredViewAsType(source, R.id.paypal_email, "field 'paypal_email'", TextView.class);
    target.withdraw_money = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'withdraw_money'", TextView.class);
    // The OrderID view goes to the field tv_orderid, so here the field name differs from the ID.
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.OrderID, "field 'tv_orderid'", TextView.class);
    target.go_withdraw_apply = Utils.findRequiredViewAsType(source, R.id.go_withdraw_apply, "field 'go_withdraw_apply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawApplyOkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the null check above
    // instead of clearing again.
    this.target = null;

    target.paypal_email = null;
    target.withdraw_money = null;
    target.tv_orderid = null;
    target.go_withdraw_apply = null;
  }
}
