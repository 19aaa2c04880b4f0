/*
 * Connects a skuViewHolder's quantity text, price text and clickable cell layout to views in its
 * row by id, and nulls them on unbind. Each lookup throws if the id is missing or has the wrong
 * class. unbind() clears the target first, so calling it twice throws IllegalStateException.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class SkuAdapter$skuViewHolder_ViewBinding implements Unbinder {
  private SkuAdapter.skuViewHolder target;

  public SkuAdapter$skuViewHolder_ViewBinding(SkuAdapter.skuViewHolder target, View source) {
    this.target = target;

    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.quantity_dollar = Utils.findRequiredViewAsType(source, R.id.quantity_dollar, "field 'quantity_dollar'", TextView.class);
    target.ll_sku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'll_sku'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SkuAdapter.skuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantity = null;
    target.quantity_dollar = null;
    target.ll_sku = null;
  }
}
