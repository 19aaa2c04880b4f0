/*
 * Connects the message page's close button and title text to views looked up by id, and clears
 * both on unbind.
 */
package com.ralteto.hub.fragment.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class GiftNavFragment_ViewBinding implements Unbinder {
  private GiftNavFragment target;

  public GiftNavFragment_ViewBinding(GiftNavFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has an unexpected view type.
    target.gift_send_close = Utils.findRequiredViewAsType(source, R.id.gift_send_close, "field 'gift_send_close'", ImageView.class);
    target.gift_nav_title = Utils.findRequiredViewAsType(source, R.id.gift_nav_title, "field 'gift_nav_title'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftNavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind again throws instead of clearing twice.
    this.target = null;

    target.gift_send_close = null;
    target.gift_nav_title = null;
  }
}
