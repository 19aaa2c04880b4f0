/*
 * Shows the result of a filed withdrawal from its arguments: the PayPal email, the order ID, and
 * the amount left after the service fee from DataCreate.curCupidCoin is taken off. Its button
 * returns to BalanceActivity.
 */
package com.ralteto.hub.fragment.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.BalanceActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.DataCreate;

public class WithdrawApplyOkFragment extends BaseFragment {
    private String email;
    @BindView(R.id.paypal_email)
    TextView paypal_email;
    @BindView(R.id.withdraw_money)
    TextView withdraw_money;
    @BindView(R.id.OrderID)
    TextView tv_orderid;
    @BindView(R.id.go_withdraw_apply)
    LinearLayout go_withdraw_apply;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_withdraw_applyok;
    }

    @Override
    protected void init() {

        // The arguments must hold email and orderid, or toString fails on null. A missing
        // withdraw_money reads as 0.
        Bundle arg = getArguments();
        paypal_email.setText(arg.get("email").toString());
        float vwithdraw_money=arg.getFloat("withdraw_money");
        float service_fee=0;
        // The fee is taken only when getExempt() is exactly 0. For example, 50 with percent 0.02
        // and fee 1 gives a fee of 2.0, and the screen shows 48.0 USD.
        if (DataCreate.curCupidCoin.getExempt()==0)
            service_fee=vwithdraw_money*DataCreate.curCupidCoin.getPercent()+DataCreate.curCupidCoin.getFee();
        vwithdraw_money=vwithdraw_money-service_fee;
        withdraw_money.setText(String.valueOf(vwithdraw_money)+" USD");
        tv_orderid.setText(arg.get("orderid").toString());

        go_withdraw_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent tent=new Intent();
                tent.setClass(getContext(), BalanceActivity.class);
                tent.putExtra("mindex",1); //点击回到钱包页面
                startActivity(tent);
            }
        });
    }

}
