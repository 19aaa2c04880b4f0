/*
 * Shows a withdrawal for the user to confirm and then files it. init reads email and
 * withdraw_money from the arguments, works out the service fee and the amount received from
 * DataCreate.curCupidCoin, and fills the labels. The button sends the email and the gross amount
 * to BaseModel.qbitcoins_withdraw on an IO thread. On code 200 it opens BalanceMoreActivity as
 * WithdrawApplyOk with the order ID; on any other code or an error it shows a toast and enables
 * the button again.
 */
package com.ralteto.hub.fragment.balance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.BalanceMoreActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.WithdrawBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithdrawConfirmFragment extends BaseFragment {
    private String email;
    @BindView(R.id.paypal_email)
    TextView paypal_email;
    @BindView(R.id.withdraw_money)
    TextView withdraw_money;
    @BindView(R.id.receiving_money)
    TextView receiving_money;
    @BindView(R.id.service_fee)
    TextView service_fee;
    @BindView(R.id.go_withdraw_apply)
    LinearLayout go_withdraw_apply;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_withdraw_confirm;
    }

    @Override
    protected void init() {

        // getArguments() must be non-null and hold email, or this throws. A missing withdraw_money
        // reads as 0, which gives a fee of just getFee() unless the user is exempt.
        Bundle arg=getArguments();
        paypal_email.setText(arg.get("email").toString());
        float vwithdraw_money=arg.getFloat("withdraw_money");
        float vservice_fee=0;
        // The fee applies here only when getExempt() is not 1. For example, 100 with percent
        // 0.02 and fee 1 gives fee 3.0 and receiving 97.0.
        if (DataCreate.curCupidCoin.getExempt()!=1)
            vservice_fee=vwithdraw_money*DataCreate.curCupidCoin.getPercent()+DataCreate.curCupidCoin.getFee();
        float vreceiving_money=vwithdraw_money-vservice_fee;
        withdraw_money.setText(String.valueOf(vwithdraw_money)+" USD");
        service_fee.setText(String.valueOf(vservice_fee)+" USD");
        receiving_money.setText(String.valueOf(vreceiving_money)+" USD");

        // email is kept in a field because both the request and the next screen use it.
        email=arg.get("email").toString();
        paypal_email.setText(email);
        // This is the gross amount, before the fee. The server request and the result screen both
        // get it, and WithdrawApplyOkFragment takes the fee off again for display.
        float finalVwithdraw_money = vwithdraw_money;

        go_withdraw_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go_withdraw_apply.setEnabled(false);
                BaseModel m = BaseModel.getInstance();
                // The button stays disabled while a request is pending. The result is handled on the
                // main thread because it starts an activity or shows a toast.
                m.qbitcoins_withdraw(email, finalVwithdraw_money).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<WithdrawBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<WithdrawBean> o) {
                        // Only code 200 opens the result screen, and getData() must be non-null
                        // then. Other codes show a failure toast.
                        if (o.getCode() == 200) {
                            Intent goIntent = new Intent(getContext(), BalanceMoreActivity.class);
                            // WithdrawApplyOkFragment reads these same extra keys back from its
                            // arguments.
                            goIntent.putExtra("title", "WithdrawApplyOk");
                            goIntent.putExtra("email", email);
                            goIntent.putExtra("withdraw_money", finalVwithdraw_money);
                            goIntent.putExtra("orderid", o.getData().getOrderid());
                            startActivity(goIntent);
                        } else {
                            // Re-enabling the button lets the user try again after a failed
                            // answer.
                            go_withdraw_apply.setEnabled(true);
                            Toast.makeText(getContext(), "apply fail", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors arrive here, not in onNext, so the button has
                        // to be enabled again here as well.
                        Log.w("dd", "ddd");
                        go_withdraw_apply.setEnabled(true);
                        Toast.makeText(getContext(), "apply fail", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }
}
