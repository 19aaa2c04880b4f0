/*
 * Connects the gift list fragment's grid, close button and balance text to views looked up by id,
 * and clears them on unbind.
 */
package com.ralteto.hub.fragment.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class GiftListFragment_ViewBinding implements Unbinder {
  private GiftListFragment target;

  public GiftListFragment_ViewBinding(GiftListFragment target, View source) {
    this.target = target;

    // The grid is found under R.id.grid_gift_list but stored in the field named recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.grid_gift_list, "field 'recyclerView'", RecyclerView.class);
    target.gift_send_close = Utils.findRequiredViewAsType(source, R.id.gift_send_close, "field 'gift_send_close'", ImageView.class);
    target.gold_coin_num = Utils.findRequiredViewAsType(source, R.id.gold_coin_num, "field 'gold_coin_num'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftListFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gift_send_close = null;
    target.gold_coin_num = null;
  }
}
