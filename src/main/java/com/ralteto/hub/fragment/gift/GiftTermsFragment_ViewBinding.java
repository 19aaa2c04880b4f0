/*
 * Connects the terms page's close button and WebView to views looked up by id, and clears them on
 * unbind.
 */
package com.ralteto.hub.fragment.gift;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class GiftTermsFragment_ViewBinding implements Unbinder {
  private GiftTermsFragment target;

  public GiftTermsFragment_ViewBinding(GiftTermsFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has an unexpected view type.
    target.gift_send_close = Utils.findRequiredViewAsType(source, R.id.gift_send_close, "field 'gift_send_close'", ImageView.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", WebView.class);
  }

  @Override
  public void unbind() {
    GiftTermsFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gift_send_close = null;
    target.terms = null;
  }
}
