/*
 * Full-screen dialog that offers four exits: watch a rewarded ad, subscribe through Google Play
 * billing, open an external pay page, or put the choice off. ButterKnife binds the views in
 * onCreateView, and onStart then sizes the window and wires the buttons, so that order matters.
 * The GooglePayV5 singleton is used twice: InitGooglePrice connects and fetches the subscription
 * price, and googlepayv7 runs the purchase. The server checks the purchase token before the stored
 * user is upgraded. Results go back to the caller through PayDialogInterface.
 */
package com.ralteto.hub.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.ProductDetails;
import com.ralteto.hub.Interface.CallBackInterface;
import com.ralteto.hub.Interface.GooglepayResultV5;
import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.CheckPayBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.OpBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.GoogleAd;
import com.ralteto.hub.utils.GooglePayV5;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeRollPayDialog extends DialogFragment {
    private View view;
    @BindView(R.id.ll_bt_ad)
    LinearLayout ll_bt_ad;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.iv_bean_warning)
    ImageView iv_bean_warning;
    @BindView(R.id.iv_getvip)
    ImageView iv_getvip;
    @BindView(R.id.tv_vip_text)
    TextView tv_vip_text;
    @BindView(R.id.tv_bean_text)
    TextView tv_bean_text;

    @BindView(R.id.ll_bt_vip_google)
    LinearLayout ll_bt_vip_google;
    @BindView(R.id.ll_bt_vip_paypal)
    LinearLayout ll_bt_vip_paypal;
    @BindView(R.id.ll_bt_later)
    LinearLayout ll_bt_later;
    @BindView(R.id.tv_price_google)
    TextView tv_price_google;
    private String TAG = "HomeRollPayDialog";


    private PayDialogInterface payDialogInterface;
    private List<ProductDetails> productDetailsList;
    /**
     * Subscription product id. It is passed to GooglePayV5 for both the price query and the
     * purchase, and to goPaypal.
     */
    private String paycode = "v5_vip_month";
    /**
     * Caller tag set by setPayDialogInterface; "homesayhi" switches the dialog to its ad variant,
     * and any other value shows the VIP variant.
     */
    private String from = "";
    private boolean isAvailable = false;
    private GoogleAd googleAd = GoogleAd.getInstance();
    /**
     * Formatted price, replaced by the first pricing phase of the first offer once product details
     * arrive; it keeps this default when the product list is empty.
     */
    public String gprice = "$9.99";
    /**
     * Must be called before the dialog is shown: the ad, Google pay and server-check paths call
     * payDialogInterface without a null check, and only onCancle guards it.
     */
    public void setPayDialogInterface(PayDialogInterface payDialogInterface, String from) {
        this.from = from;
        this.payDialogInterface = payDialogInterface;
    }

    @Override
    public void onStart() {
        super.onStart();
        // initSize sets cancelable back to false right after this, so the dialog closes only
        // through its own buttons or callbacks.
        setCancelable(true);
        initSize();
        init();
    }

    /**
     * Stretches the window to the full screen with a transparent background and 60% dim, then
     * sizes the card to a golden-ratio rectangle.
     */
    private void initSize() {
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        setCancelable(false);
        params.dimAmount = 0.6f;
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        params.alpha = 1f;
        getDialog().getWindow().setAttributes(params);

        ViewGroup.LayoutParams lp = rl_main.getLayoutParams();
        // Card height is 520dp in pixels and its width is 0.618 of that; e.g. if dip2px returns
        // 1560, the card is 964 x 1560 px.
        int iheight = DensityUtils.dip2px(getContext(), 520);
        int iwidth = (int) (iheight * 0.618);
        lp.width = iwidth;
        lp.height = iheight;
        rl_main.setLayoutParams(lp);
    }

    /**
     * Logs the impression, wires the four buttons and starts the price fetch; it relies on the
     * ButterKnife fields already being bound.
     */
    public void init() {

        FirebaseLogUtils.write(getContext(), "pop_nobean", new Bundle());
        //看广告
        ll_bt_ad.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                FirebaseLogUtils.write(getContext(), "pop_nobean_ad", new Bundle());
                // Only success is overridden, so a failed or skipped ad leaves the dialog open; on
                // success the caller is told before the dialog is dismissed.
                googleAd.playAd(getActivity(), new CallBackInterface() {
                    @Override
                    public void success() {
                        super.success();
                        payDialogInterface.OnShowAd(new OpBean());
                        closeDialog();
                    }
                });

            }
        });
        // The constant-first equals also handles a null from. The ad variant shows the ad button
        // and the warning, and the other variant shows the VIP image and text.
        if ("homesayhi".equals(from)) {
            ll_bt_ad.setVisibility(View.VISIBLE);
            iv_bean_warning.setVisibility(View.VISIBLE);
            tv_bean_text.setVisibility(View.VISIBLE);

        } else {
            iv_getvip.setVisibility(View.VISIBLE);
            tv_vip_text.setVisibility(View.VISIBLE);
        }

        //去支付页面
        ll_bt_vip_paypal.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                FirebaseLogUtils.write(getContext(), "pop_nobean_vip", new Bundle());
                // Moves to the external pay screen without closing this dialog or notifying
                // payDialogInterface.
                CardHomeUtils.goPaypal(getActivity(),paycode);
            }
        });

        //稍后再说
        ll_bt_later.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                FirebaseLogUtils.write(getContext(), "pop_nobean_later", new Bundle());
                onCancle();
            }
        });
        InitGooglePrice();

        ll_bt_vip_google.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                googlepayv7(paycode);
            }
        });
    }

    /**
     * Connects GooglePayV5 for the current subscription item; the connect callback starts the
     * product query, whose result arrives in getProducts. sucess does nothing here because
     * purchases are handled by googlepayv7's own callback.
     */
    public void InitGooglePrice() {
        //初始化google
        GooglePayV5 googlePayV5 = GooglePayV5.getInstance();
        googlePayV5.setM_CurPayItem(paycode, "subs");
        googlePayV5.Init(getActivity(), new GooglepayResultV5() {
            @Override
            public void connectSucess() {
                // 启动连接成功，开始查询商品详细信息
                Log.d("InitGooglePrice", "queryProductDetailsAsync");
                googlePayV5.queryProductDetailsAsync();
            }

            @Override
            public void getProducts(List<ProductDetails> productDetailsList) {
                super.getProducts(productDetailsList);
                Log.d("InitGooglePrice", "getProducts:" + productDetailsList.size());
                if (productDetailsList.size() > 0) {
                    // Only the product list is checked for emptiness; the offer list and the phase
                    // list are indexed at 0 directly.
                    gprice = productDetailsList.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                }
            }

            @Override
            public void sucess(String skuid, String paytoken) {
                super.sucess(skuid, paytoken);

            }
        });
    }

    /**
     * Logs a cancel event whose name and label depend on isAvailable, tells the caller if one is
     * set, then dismisses.
     */
    public void onCancle() {
        if (isAvailable)
            FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_can", TAG, "Available");
        else
            FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_can_una", TAG, "UnAvailable");
        if (payDialogInterface != null) {
            payDialogInterface.OnCancel();
        }
        closeDialog();
    }

    public void closeDialog() {
        this.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before onStart, so bind fills the @BindView fields that initSize and init use.
        view = inflater.inflate(R.layout.dialog_rollpay, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * isloading blocks a second purchase while one is running, and only fail clears it. isback
     * marks that a result has arrived, so a later fail is ignored.
     */
    private boolean isloading=false;
    private boolean isback=false;
    public void googlepayv7(String mpaycode) {
        if(isloading)return;
        isloading=true;
        isback=false;
        GooglePayV5 googlepayutilv5 = GooglePayV5.getInstance();
        googlepayutilv5.setM_CurPayItem(paycode, "subs");
        // Registers the result callback for this purchase; querySkuDetails, called on the returned
        // object, then starts the flow.
        googlepayutilv5.setGooglepayResult(getActivity(), new GooglepayResultV5() {

            @Override
            public void sucess(String paycode, String paytoken) {
                isback=true;
                //check谷歌支付
                BaseModel.getInstance().checkPayGoogle(paytoken, paycode, "").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseBean<CheckPayBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(BaseBean<CheckPayBean> checkPay) {
                                // Only msg "ok" upgrades the user: the three counts arrive as
                                // strings parsed with Integer.valueOf, real_vip is set to 1, and
                                // the user is saved before OnSuccess. Any other msg goes to
                                // OnError, and the dialog closes in both cases.
                                if (checkPay.getData().getMsg().equals("ok")) {
                                    UserBean me = DataCreate.me;
                                    me.setEmoji(Integer.valueOf(checkPay.getData().getEmoji()));
                                    me.setRedo(Integer.valueOf(checkPay.getData().getRedo()));
                                    me.setMultipick(Integer.valueOf(checkPay.getData().getMultipick()));
                                    me.setReal_vip(1);
                                    DataCreate.saveMe(getContext(), me);
                                    payDialogInterface.OnSuccess();

                                } else {
                                    payDialogInterface.OnError(checkPay.getData().getMsg());
                                }
                                closeDialog();

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network or parse failure reports the product code, e.g. "pay
                                // errv5_vip_month".
                                payDialogInterface.OnError("pay err" + mpaycode);
                                closeDialog();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void fail(String err) {
                // Ignored once a result has already been handled; otherwise it clears isloading so
                // the button works again.
                if(isback)return;
                isback=true;
                isloading=false;
                // Errors containing "canceled" are logged as user cancels, and all others as buy
                // errors.
                if (err.contains("canceled")) {
                    FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy_can", "paydialog",err);
                }else {
                    FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy_err", "paydialog",err);
                }
                CardHomeUtils.feedback(err+"|uid:"+DataCreate.me.getUid());
                // Shows the toast only while a context is attached; the dialog stays open so the
                // user can retry.
                if(getContext()!=null) {
                    Toast toast = Toast.makeText(getContext(), err, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                // The error text gets the product code appended with no separator, e.g. "timeout"
                // becomes "timeoutv5_vip_month".
                payDialogInterface.OnError(err + mpaycode);
            }
        }).querySkuDetails();
    }

}
