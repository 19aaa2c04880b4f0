/*
 * Fetches coin-availability data and shows a coin purchase dialog. getCoin answers at once from
 * cached data unless a refresh is asked for. Otherwise it shows a loading dialog and calls the
 * coins endpoint on an io thread. The result arrives on the main thread, where a 200 code stores
 * the data both persistently and in DataCreate.curCoinAvailBean before reporting success. buyCoin
 * inflates a payment-choice dialog whose cancel button dismisses it.
 */
package com.ralteto.hub.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ralteto.hub.Interface.CommCallBack;
import com.ralteto.hub.Interface.PayCallBack;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.CoinAvailBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.SkuBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GiftUtils {

    private static BaseModel model = BaseModel.getInstance();
    private static boolean isopen = false;

    private static String TAG = "GiftUtils";

    public static void getCoin(Context context,boolean refresh,CommCallBack cb) {
        // A cache hit counts only when refresh is false; refresh true always goes to the network.
        if(DataCreate.getCoinAvail(context) != null && !refresh){
            cb.sucess("sucess");
            return;
        }

        // The loading dialog is dismissed in onError or in onComplete, so it closes on both paths.
        final Dialog dialog = DialogUtil.createLoadingDialog(context, "loading...");

        BaseModel.getInstance().coins_availabl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<CoinAvailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(BaseBean<CoinAvailBean> baseBean) {
                        // A non-200 code reports fail, and the loading dialog is still closed by
                        // onComplete.
                        if (baseBean.getCode() == 200) {
                            // Saving both to storage and to the in-memory field means later cache
                            // checks and direct readers see the same data.
                            DataCreate.saveCoinAvail(context,baseBean.getData());
                            DataCreate.curCoinAvailBean = baseBean.getData();
                            cb.sucess("success");
                        } else {
                            cb.fail("fail");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        cb.fail("fail");
                        dialog.dismiss();
                    }
                    @Override
                    public void onComplete() {
                        dialog.dismiss();

                    }
                });

    }

    public static void buyCoin(Context context, SkuBean skubean, PayCallBack back) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        View view = View.inflate(context, R.layout.dialog_buy_coin, null);
        builder.setView(view);
        // The dialog is created from the builder holding the inflated view, so the buttons looked
        // up below belong to the shown dialog.
        final AlertDialog dialogTime = builder.create();
        dialogTime.show();

        Button pay_cancel = (Button) view.findViewById(R.id.pay_cancel);
        Button pay_by_paypal = (Button) view.findViewById(R.id.pay_by_paypal);
        Button pay_by_google = (Button) view.findViewById(R.id.pay_by_google);

        pay_by_paypal.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

            }
        });

        pay_cancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialogTime.dismiss();
            }
        });
    }

}
