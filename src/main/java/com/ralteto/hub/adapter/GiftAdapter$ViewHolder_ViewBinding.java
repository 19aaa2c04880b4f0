/*
 * Fills the six view fields of GiftAdapter's ViewHolder from child views of a source view, looked
 * up by id and checked for type. The constructor fails if any required view is missing. unbind
 * nulls all six fields and may run only once per binding.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class GiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftAdapter.ViewHolder target;

  /**
   * This lookup must run before GiftAdapter.onBindData, which dereferences all these fields on
   * every bind.
   */
  public GiftAdapter$ViewHolder_ViewBinding(GiftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_list_gift = Utils.findRequiredViewAsType(source, R.id.rl_list_gift, "field 'rl_list_gift'", RelativeLayout.class);
    target.gift_icon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'gift_icon'", ImageView.class);
    target.gift_name = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'gift_name'", TextView.class);
    target.gift_coin_num = Utils.findRequiredViewAsType(source, R.id.gift_coin_num, "field 'gift_coin_num'", TextView.class);
    target.bt_gift_send = Utils.findRequiredViewAsType(source, R.id.bt_gift_send, "field 'bt_gift_send'", TextView.class);
    target.ll_gift_coin_num = Utils.findRequiredViewAsType(source, R.id.ll_gift_coin_num, "field 'll_gift_coin_num'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GiftAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_list_gift = null;
    target.gift_icon = null;
    target.gift_name = null;
    target.gift_coin_num = null;
    target.bt_gift_send = null;
    target.ll_gift_coin_num = null;
  }
}
