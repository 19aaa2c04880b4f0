/*
 * Binds the views of one coin-record row to its holder. The constructor looks up each child of the
 * row view by id, checks its class and stores it in the matching holder field, and unbind sets
 * those fields back to null. Only one target is held, so unbind is valid once after construction;
 * a second call finds the target already null and throws IllegalStateException.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class CoinRecordAdapter$skuViewHolder_ViewBinding implements Unbinder {
  private CoinRecordAdapter.skuViewHolder target;

  public CoinRecordAdapter$skuViewHolder_ViewBinding(CoinRecordAdapter.skuViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or its view has another class,
    // and the message names the field. Note that the id c_quantity feeds the field quantity.
    target.quantity = Utils.findRequiredViewAsType(source, R.id.c_quantity, "field 'quantity'", TextView.class);
    target.ll_date_month = Utils.findRequiredViewAsType(source, R.id.ll_date_month, "field 'll_date_month'", RelativeLayout.class);
    target.record_send = Utils.findRequiredViewAsType(source, R.id.record_send, "field 'record_send'", TextView.class);
    target.record_recv = Utils.findRequiredViewAsType(source, R.id.record_recv, "field 'record_recv'", TextView.class);
    target.record_date_time = Utils.findRequiredViewAsType(source, R.id.record_date_time, "field 'record_date_time'", TextView.class);
    target.record_date_month = Utils.findRequiredViewAsType(source, R.id.record_date_month, "field 'record_date_month'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.gift_icon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'gift_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoinRecordAdapter.skuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantity = null;
    target.ll_date_month = null;
    target.record_send = null;
    target.record_recv = null;
    target.record_date_time = null;
    target.record_date_month = null;
    target.iv_head = null;
    target.gift_icon = null;
  }
}
