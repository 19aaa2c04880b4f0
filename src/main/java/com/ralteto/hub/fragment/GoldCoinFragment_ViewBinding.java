/*
 * Connects a GoldCoinFragment to the views of an inflated layout and later releases them. The
 * constructor looks up seven views by id in source and assigns each to a field of the target.
 * unbind clears those same fields and the stored target, so it can run only once per binding.
 */
package com.ralteto.hub.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class GoldCoinFragment_ViewBinding implements Unbinder {
    private GoldCoinFragment target;

    public GoldCoinFragment_ViewBinding(GoldCoinFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from source or the view has another type,
        // and the quoted field name goes into that error message.
        target.sku_list = Utils.findRequiredViewAsType(source, R.id.sku_list, "field 'sku_list'", RecyclerView.class);
        target.gold_coin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'gold_coin'", TextView.class);
        target.Transactions = Utils.findRequiredViewAsType(source, R.id.Transactions, "field 'Transactions'", TextView.class);
        target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", TextView.class);
        target.iv_agree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
        target.coin_agree = Utils.findRequiredViewAsType(source, R.id.coin_agree, "field 'coin_agree'", LinearLayout.class);
        target.go_buycoin = Utils.findRequiredViewAsType(source, R.id.go_buycoin, "field 'go_buycoin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a second unbind throw instead of
        // touching an already released fragment.
        GoldCoinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sku_list = null;
        target.gold_coin = null;
        target.Transactions = null;
        target.tv_terms = null;
        target.iv_agree = null;
        target.coin_agree = null;
        target.go_buycoin = null;
    }
}
