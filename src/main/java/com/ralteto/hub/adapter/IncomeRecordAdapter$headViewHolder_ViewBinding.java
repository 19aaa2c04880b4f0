/*
 * Connects the income header holder to its coin count, dollar estimate, transactions link,
 * withdraw button and coin_agree group, and releases them on unbind. Each lookup throws, naming
 * the field, when its id is missing from source or the view has another type. A second unbind
 * throws, because target is already null.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class IncomeRecordAdapter$headViewHolder_ViewBinding implements Unbinder {
  private IncomeRecordAdapter.headViewHolder target;

  public IncomeRecordAdapter$headViewHolder_ViewBinding(IncomeRecordAdapter.headViewHolder target,
      View source) {
    this.target = target;

    target.gold_coin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'gold_coin'", TextView.class);
    target.dollar = Utils.findRequiredViewAsType(source, R.id.dollar, "field 'dollar'", TextView.class);
    target.Transactions = Utils.findRequiredViewAsType(source, R.id.Transactions, "field 'Transactions'", TextView.class);
    target.go_withdraw = Utils.findRequiredViewAsType(source, R.id.go_withdraw, "field 'go_withdraw'", LinearLayout.class);
    target.coin_agree = Utils.findRequiredViewAsType(source, R.id.coin_agree, "field 'coin_agree'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomeRecordAdapter.headViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gold_coin = null;
    target.dollar = null;
    target.Transactions = null;
    target.go_withdraw = null;
    target.coin_agree = null;
  }
}
