/*
 * Connects the coin top-up fragment's five view fields to views looked up by id in its layout, and
 * clears them again on unbind.
 */
package com.ralteto.hub.fragment.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class GiftCoinFragment_ViewBinding implements Unbinder {
  private GiftCoinFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has a different type. The quoted
   * string names the field in that error.
   */
  public GiftCoinFragment_ViewBinding(GiftCoinFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gift_send_back = Utils.findRequiredViewAsType(source, R.id.gift_send_back, "field 'gift_send_back'", ImageView.class);
    target.gold_coin_num = Utils.findRequiredViewAsType(source, R.id.gold_coin_num, "field 'gold_coin_num'", TextView.class);
    target.topup_agree = Utils.findRequiredViewAsType(source, R.id.topup_agree, "field 'topup_agree'", ImageView.class);
    target.topup_agree_text = Utils.findRequiredViewAsType(source, R.id.topup_agree_text, "field 'topup_agree_text'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftCoinFragment target = this.target;
    // Unbinding works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gift_send_back = null;
    target.gold_coin_num = null;
    target.topup_agree = null;
    target.topup_agree_text = null;
  }
}
