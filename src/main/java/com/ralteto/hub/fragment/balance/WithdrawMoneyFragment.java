/*
 * Lets the user enter a withdrawal amount and previews its service fee and the amount received,
 * using the rates, balance and exemption flag in DataCreate.curCupidCoin. A TextWatcher reruns
 * setdoall on each edit that parses as a number. The clear icon resets the amount to 0, and the
 * confirm button passes the typed amount and the email to BalanceMoreActivity as ConfirmWithdraw.
 * The email comes from the arguments, with a fixed fallback address when none is given.
 */
package com.ralteto.hub.fragment.balance;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.BalanceMoreActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.DataCreate;

public class WithdrawMoneyFragment extends BaseFragment {
    private LinearLayoutManager layoutManager;
    private String email;

    @BindView(R.id.cancel_close)
    ImageView cancel_close;
    @BindView(R.id.paypal_email)
    TextView paypal_email;
    @BindView(R.id.withdraw_money)
    EditText withdraw_money;
    @BindView(R.id.total_doall)
    TextView total_doall;
    @BindView(R.id.receiving_amount)
    TextView receiving_amount;
    @BindView(R.id.service_fee_exempt)
    TextView service_fee_exempt;
    @BindView(R.id.service_fee)
    TextView service_fee;
    @BindView(R.id.go_withdraw_confirm)
    LinearLayout go_withdraw_confirm;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_withdraw_money;
    }

    /**
     * Clamps the preview to 0..1000 and then computes fee = amount × percent + fee. For example,
     * 1500 with percent 0.02 and fee 1 becomes 1000, with a fee of 21.0 and 979.0 received. When
     * exempt is 1, the fee label shows 0 and the computed fee appears struck through, but the
     * amount received still has the fee taken off.
     */
    private void setdoall(float doall) {
        if (doall<0) doall=0;
        if (doall>1000) doall=1000;
        float vservice_fee=doall*DataCreate.curCupidCoin.getPercent()+DataCreate.curCupidCoin.getFee();
        service_fee.setText(String.valueOf(vservice_fee));
        receiving_amount.setText(String.valueOf(doall-vservice_fee));
        if (DataCreate.curCupidCoin.getExempt()==1) {
            service_fee_exempt.setText(String.valueOf(vservice_fee));
            // setFlags replaces any other flags on the paint, so only strike-through and
            // anti-aliasing remain.
            service_fee_exempt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            service_fee_exempt.setVisibility(View.VISIBLE);
            service_fee.setText("0");
        }
        else
            service_fee_exempt.setVisibility(View.GONE);
    }

    @Override
    protected void init() {

        Bundle arg=getArguments();
        if (arg!=null&&arg.containsKey("email"))
            email=arg.get("email").toString();
        else
            email="user@mail.example";

        // With no coin data the method stops here, so neither the watcher nor any click listener
        // is attached.
        if (DataCreate.curCupidCoin == null) return;
        // Below the withdrawal quota the field is set to 0 and the preview is filled directly. The
        // watcher is not attached yet, so setText does not trigger it.
        if (DataCreate.curCupidCoin.getDollar() < DataCreate.curCupidCoin.getQuota()) {
            withdraw_money.setText("0");
            setdoall(0);
        }
            total_doall.setText("Available balance:$" + String.valueOf(DataCreate.curCupidCoin.getDollar()));
        withdraw_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is skipped, as is text that is not a number, such as ".".
                if (charSequence.length() <= 0) return;
                float doall;
                try {
                    doall = Float.valueOf(charSequence.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                setdoall(doall);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        go_withdraw_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                float vwithdraw_money;
                try {
                    // Empty or non-numeric text makes the tap do nothing.
                    vwithdraw_money = Float.valueOf(withdraw_money.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                Intent goIntent = new Intent(getContext(), BalanceMoreActivity.class);
                goIntent.putExtra("title", "ConfirmWithdraw");
                // The typed amount is passed unclamped; the 0..1000 limit only affects the fee
                // shown. Text that is not a number never reaches here.
                goIntent.putExtra("withdraw_money", vwithdraw_money);
                goIntent.putExtra("email", email);
                getContext().startActivity(goIntent);
            }
        });

        cancel_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText fires the watcher, which already calls setdoall(0), so the direct call
                // that follows gives the same result.
                withdraw_money.setText("0");
                setdoall(0);
            }
        });
    }

}
