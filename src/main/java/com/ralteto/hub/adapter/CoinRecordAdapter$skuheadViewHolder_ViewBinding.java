/*
 * Binds the coin-record header holder: the constructor finds the required coin_total text view in
 * the header row and stores it in the holder, and unbind clears it once, throwing
 * IllegalStateException on any later call.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class CoinRecordAdapter$skuheadViewHolder_ViewBinding implements Unbinder {
  private CoinRecordAdapter.skuheadViewHolder target;

  public CoinRecordAdapter$skuheadViewHolder_ViewBinding(CoinRecordAdapter.skuheadViewHolder target,
      View source) {
    this.target = target;

    target.coin_total = Utils.findRequiredViewAsType(source, R.id.coin_total, "field 'coin_total'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinRecordAdapter.skuheadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coin_total = null;
  }
}
