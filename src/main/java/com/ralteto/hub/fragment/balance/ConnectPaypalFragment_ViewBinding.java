/*
 * Binds go_connect_paypal in ConnectPaypalFragment to the view with that ID in a given root view,
 * and unbind clears the field again. A second unbind throws IllegalStateException because target
 * is already null.
 */
package com.ralteto.hub.fragment.balance;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ConnectPaypalFragment_ViewBinding implements Unbinder {
  private ConnectPaypalFragment target;

  @UiThread
  public ConnectPaypalFragment_ViewBinding(ConnectPaypalFragment target, View source) {
    this.target = target;

    // This throws if the layout has no such view or if the view is not a LinearLayout.
    target.go_connect_paypal = Utils.findRequiredViewAsType(source, R.id.go_connect_paypal, "field 'go_connect_paypal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectPaypalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.go_connect_paypal = null;
  }
}
