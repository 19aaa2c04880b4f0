/*
 * Connects an income record row holder to its eight views: amount, month header and label, detail,
 * time, avatar, name and gift icon. Each lookup throws, naming the field, when its id is missing
 * from source or the view has another type. unbind nulls every field, and a second call throws.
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

public class IncomeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncomeRecordAdapter.ViewHolder target;

  public IncomeRecordAdapter$ViewHolder_ViewBinding(IncomeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quantity field comes from the c_quantity id, not from an id with the same name as the
    // field.
    target.quantity = Utils.findRequiredViewAsType(source, R.id.c_quantity, "field 'quantity'", TextView.class);
    target.ll_date_month = Utils.findRequiredViewAsType(source, R.id.ll_date_month, "field 'll_date_month'", RelativeLayout.class);
    target.record_detail = Utils.findRequiredViewAsType(source, R.id.record_detail, "field 'record_detail'", TextView.class);
    target.record_date_time = Utils.findRequiredViewAsType(source, R.id.record_date_time, "field 'record_date_time'", TextView.class);
    target.record_date_month = Utils.findRequiredViewAsType(source, R.id.record_date_month, "field 'record_date_month'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.record_name = Utils.findRequiredViewAsType(source, R.id.record_name, "field 'record_name'", TextView.class);
    target.gift_icon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'gift_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    IncomeRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantity = null;
    target.ll_date_month = null;
    target.record_detail = null;
    target.record_date_time = null;
    target.record_date_month = null;
    target.iv_head = null;
    target.record_name = null;
    target.gift_icon = null;
  }
}
