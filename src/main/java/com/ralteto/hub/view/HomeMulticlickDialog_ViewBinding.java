/*
 * Connects HomeMulticlickDialog's single tv_continue field to its TextView in the layout, with
 * ButterKnife raising an error if the view is missing or is not a TextView. unbind nulls that
 * field and throws if it is called a second time.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomeMulticlickDialog_ViewBinding implements Unbinder {
  private HomeMulticlickDialog target;

  @UiThread
  public HomeMulticlickDialog_ViewBinding(HomeMulticlickDialog target, View source) {
    this.target = target;

    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMulticlickDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_continue = null;
  }
}
