/*
 * Looks up the five views of a withdrawal record row by id in the given root and assigns them to a
 * WithdrawRecordAdapter.ViewHolder. It clears them again on unbind. Each lookup throws, naming the
 * field, if its id is missing or the view has another type. unbind forgets the holder before
 * nulling the fields, so calling it twice throws IllegalStateException.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class WithdrawRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawRecordAdapter.ViewHolder target;

  public WithdrawRecordAdapter$ViewHolder_ViewBinding(WithdrawRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ll_date_month is the month header container that the adapter shows or hides per row.
    target.ll_date_month = Utils.findRequiredViewAsType(source, R.id.ll_date_month, "field 'll_date_month'", RelativeLayout.class);
    target.record_detail = Utils.findRequiredViewAsType(source, R.id.record_detail, "field 'record_detail'", TextView.class);
    target.record_date_time = Utils.findRequiredViewAsType(source, R.id.record_date_time, "field 'record_date_time'", TextView.class);
    target.record_date_month = Utils.findRequiredViewAsType(source, R.id.record_date_month, "field 'record_date_month'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_date_month = null;
    target.record_detail = null;
    target.record_date_time = null;
    target.record_date_month = null;
    target.iv_head = null;
  }
}
