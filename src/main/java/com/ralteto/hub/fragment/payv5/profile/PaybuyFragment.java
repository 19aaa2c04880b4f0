/*
 * Shows a subscription offer screen for the monthly VIP product and runs its Google Play purchase.
 * init wires the two buttons and calls getPrice, which sets the pay item on the GooglePayV5
 * helper, connects, queries product details and writes the first formatted price into tv_i2_5.
 * Tapping tv_gopay calls googlepayv7, which uses isloading to block a second concurrent purchase,
 * registers a result callback and queues the subscription purchase. A successful purchase is
 * checked with the server, and an "ok" reply updates the cached user with the returned counts plus
 * the VIP flag; a failure is toasted and, unless cancelled, reported through feedback.
 */
package com.ralteto.hub.fragment.payv5.profile;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.ralteto.hub.Interface.GooglepayResultV5;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.CheckPayBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.GooglePayV5;
import com.ralteto.hub.utils.InteractionUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PaybuyFragment extends BaseFragment {

    @BindView(R.id.tv_later) TextView tv_later;
    @BindView(R.id.tv_gopay) TextView tv_gopay;
    @BindView(R.id.rl_half_year) RelativeLayout rl_half_year;
    @BindView(R.id.tv_i2_1) TextView tv_i2_1;
    @BindView(R.id.tv_i2_2) TextView tv_i2_2;
    @BindView(R.id.tv_i2_5) TextView tv_i2_5;

    private String TAG="PaybuyFragment";
    public String paycode="v5_vip_month";
    GooglePayV5 googlePayV5 = GooglePayV5.getInstance();
    /**
     * Set when a purchase starts and cleared only in fail, so after a successful purchase further
     * taps on tv_gopay return early.
     */
    private boolean isloading=false;
    /**
     * Marks that the current purchase has already produced a result; fail checks it so that only
     * the first outcome is handled, and a fail after sucess is ignored.
     */
    private boolean isback=false;

    @Override
    protected void init() {
        tv_later.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The cancel action is logged before the host activity is finished.
                InteractionUtils.add(InteractionUtils.AC_PAY_CANCLE);
                getActivity().finish();
            }
        });
        tv_gopay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                InteractionUtils.add(InteractionUtils.AC_PAY_BUY);
                googlepayv7(paycode);
            }
        });
        getPrice();

    }
    public void getPrice() {

        // This text is shown until getProducts replaces it with the store price.
        tv_i2_5.setText("sprice");
        // The item is set before Init so the helper already has it when connectSucess triggers
        // queryProductDetailsAsync.
        googlePayV5.setM_CurPayItem("v5_vip_month", BillingClient.ProductType.SUBS);
        googlePayV5.Init(getActivity(), new GooglepayResultV5() {
            @Override
            public void connectSucess() {
                // Products are queried only after the billing connection reports success; the
                // answer arrives in getProducts.
                googlePayV5.queryProductDetailsAsync();
            }

            @Override
            public void getProducts(List<ProductDetails> productDetailsList) {
                // Takes the first entry at each level (product, offer, pricing phase), so the list
                // must hold at least one product with one subscription offer and one phase; a
                // phase formatted as "$4.99" is shown as is.
                String baseprice = productDetailsList.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                tv_i2_5.setText(baseprice);
            }

            @Override
            public void fail(String msg) {
                // A failure goes only to the base implementation, and the earlier text stays in
                // tv_i2_5.
                super.fail(msg);
            }
        });

    }



    public void googlepayv7(String paycode) {
        // If Google Play is not installed, a centered toast is shown and no purchase state is
        // touched.
        if(!GooglePayV5.isGooglePlayInstalled(getContext())){
            Toast toast = Toast.makeText(getContext(), "Only Google Pay avaiable at this time.\n More payment methods is on the way", Toast.LENGTH_LONG);toast.setGravity(Gravity.CENTER, 0, 0);toast.show();
            return;
        }
        // While a purchase is in flight, further calls return here.
        if (isloading) {
            return;
        }
        isloading=true;
        // Cleared on each attempt so that the new callback handles its first result.
        isback = false;
        GooglePayV5 googlePayV5 = GooglePayV5.getInstance();
        googlePayV5.setM_CurPayItem("v5_vip_month", BillingClient.ProductType.SUBS);
        // The result callback is registered on the helper, and the subscription purchase is then
        // queued on the same chain.
        googlePayV5.setGooglepayResult(getActivity(), new GooglepayResultV5() {
            @Override
            public void sucess(String orderid,String purchasetoken) {
                // Set first so that a later fail for this purchase is ignored.
                isback=true;
                // The purchase token and order id are sent to the server for checking on an io
                // thread, and the reply is handled on the main thread.
                BaseModel.getInstance().checkPayGoogle(purchasetoken,orderid,"").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<CheckPayBean>>() {
                    @Override
                    public void onNext(BaseBean<CheckPayBean> httpResult) {
                        // Only an "ok" message updates the user; any other reply, and any error,
                        // leaves the cached user unchanged.
                        if(httpResult.getData().getMsg().equals("ok")) {
                            UserBean me= DataCreate.me;
                            CheckPayBean checkPayBean=httpResult.getData();
                            me.setEmoji(Integer.valueOf(checkPayBean.getEmoji()));
                            me.setRedo(Integer.valueOf(checkPayBean.getRedo()));
                            me.setMultipick(Integer.valueOf(checkPayBean.getMultipick()));
                            // The user is marked as VIP and saved, so the stored copy matches the
                            // purchase.
                            me.setReal_vip(1);
                            DataCreate.saveMe(getContext(),me);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onComplete() {

                    }
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
            }
            @Override
            public void fail(String msg) {
                // Only the first result of a purchase is handled; resetting isloading here lets
                // the buy button start a new attempt.
                if(isback){ return; }
                isback=true;
                isloading=false;
                // A message containing "canceled" is not sent as feedback but is still toasted;
                // any other message gets the user's uid appended, so "error" with uid 42 becomes
                // "error|uid:42".
                if(!msg.contains("canceled")) {feedback(msg+"|uid:" +DataCreate.me.getUid());}
                Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);toast.setGravity(Gravity.CENTER, 0, 0);toast.show();
            }
        }).queuePurchasSUBS();
    }

    public void feedback(String msg) {
        // Sends the text to the server on an io thread; each outcome is only logged.
        BaseModel.getInstance().feedback(msg).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(String httpResult) {
                Log.i(TAG," onNext");
            }
            @Override
            public void onError(Throwable e) {
                Log.i(TAG," onError");
            }
            @Override
            public void onComplete() {
                Log.i(TAG,"onComplete");
            }
        });
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_paybuy;
    }
}
