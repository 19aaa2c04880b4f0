/*
 * Shows a pay dialog that pages through seven feature intro pages and makes one purchase route
 * visible: the Google Play button when the caller marks billing available, otherwise a PayPal
 * link. The caller passes the listener, starting page, price text and availability through
 * setPayDialogInterface before the dialog starts; onStart then sizes the window and builds the
 * pages and click handlers. A Play purchase reports back through a callback and is checked by the
 * server, and an "ok" reply updates and saves the current user before the dialog closes. A shared
 * "ispaying" value tracks the stage: 1 while shown, 2 after tapping pay, 0 once closed.
 */
package com.ralteto.hub.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.ProductDetails;
import com.ralteto.hub.Interface.GooglepayResultV5;
import com.ralteto.hub.Interface.PageControlerListener;
import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.CheckPayBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.poker.PayIntroFragment;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.GooglePayV5;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomePayV6Dialog extends DialogFragment {

    private String TAG = "HomePayV6Dialog";

    private View view;
    @BindView(R.id.cvp_intro)
    NoScrollViewPager cvp_intro;
    @BindView(R.id.pv_page)
    PageControlerView pv_page;
    @BindView(R.id.tv_later)
    TextView tv_later;
    @BindView(R.id.tv_unavailable)
    public TextView tv_unavailable;
    @BindView(R.id.tv_paypal)
    public TextView tv_paypal;
    @BindView(R.id.rl_gopay)
    public RelativeLayout rl_gopay;
    @BindView(R.id.tv_googlepay)
    public TextView tv_googlepay;
    @BindView(R.id.tv_google_terms)
    public TextView tv_google_terms;
    @BindView(R.id.rl_half_year)
    public RelativeLayout rl_half_year;

    @BindView(R.id.tv_i2_1)
    TextView tv_i2_1;
    @BindView(R.id.tv_i2_2)
    TextView tv_i2_2;
    @BindView(R.id.tv_i2_5)
    public TextView tv_i2_5;


    /**
     * Product code handed to googlepayv7 and to PayPal; nothing in this class reassigns it.
     */
    private String paycode = "v5_vip_month";
    private PayDialogInterface payDialogInterface;
    private CommPagerAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Its ordinal picks the starting intro page, and its name labels every analytics event; it
     * stays crown if setPayDialogInterface is never called.
     */
    private PayIntroFragment.Intro mintro = PayIntroFragment.Intro.crown;

    private String iPrice = "";
    private List<ProductDetails> productDetailsList;
    private String from = "";
    private boolean isAvailable = false;
    /**
     * Must be called before the dialog starts, because init reads these values in onStart; if it
     * is skipped, isAvailable stays false, so the PayPal route shows with an empty price.
     */
    public void setPayDialogInterface(PayDialogInterface payDialogInterface, PayIntroFragment.Intro intro, String iPrice, boolean isAvailable, String from) {
        this.payDialogInterface = payDialogInterface;
        this.mintro = intro;
        this.iPrice = iPrice;
        this.from = from;
        this.isAvailable = isAvailable;
    }


    @Override
    public void onStart() {
        super.onStart();
        // initSize runs next and calls setCancelable(false), so the later call wins and back
        // presses or outside touches do not dismiss the dialog.
        setCancelable(true);
        initSize();
        init();
    }

    private void initSize() {
        //自适应弹窗
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // A transparent background removes the default window backdrop so only the inflated layout
        // is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        setCancelable(false);
        params.dimAmount = 0.6f;
        // Width is about 0.618 of the height. For example, if 520dp comes to 1560 px, w is 964; on
        // a screen only 900 px wide, w drops to 860 (40 px less than the screen) while h stays
        // 1560, so the ratio changes.
        int h = DensityUtils.dip2px(getContext(), 520f);
        int w = (int) (h * 0.618);
        if (w > metrics.widthPixels){
            w = metrics.widthPixels - 40;
        }
        params.width = w;
        params.height = h;
        Log.w(TAG, "rat:动画：" + String.valueOf(params.width) + "|" + String.valueOf(params.height));
        params.alpha = 1f;
        getDialog().getWindow().setAttributes(params);

    }

    public void init() {
        // Marks the dialog as open; googlepayv7's button sets 2 and closeDialog resets it to 0.
        DataCreate.setMData("ispaying", "1");
        addLog();
        // Clear first so that a repeated onStart still leaves exactly seven pages.
        fragments.clear();
        // setCurrentItem below uses mintro.ordinal() as the page index, so each Intro value's
        // ordinal must equal its position in this list.
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.superplan));//0
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.crown));//1
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.multipick));//2
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.redo));//3
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.flipall));//4
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.emoji));//5
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.ranking));//6

        adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"1"});
        cvp_intro.setScanScroll(true);
        cvp_intro.setAdapter(adapter);
        // The ordinal must be below fragments.size() (7), or the pager and the indicator disagree.
        cvp_intro.setCurrentItem(mintro.ordinal());
        cvp_intro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with swipes. This is the only link between them,
                // because the listener given to pv_page.show ignores its selections.
                pv_page.selected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pv_page.show(fragments.size(), new PageControlerListener() {

            @Override
            public void onPageSelected(int position) {

            }

        });
        pv_page.selected(mintro.ordinal());
        tv_later.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onCancle();
            }
        });
        //谷歌
        SpannableString content_google = new SpannableString("By tapping Continue, you will be charged, your subscription will auto-renewfor the same price and package length until you cancel via Play Storesettings, and you agree to our Terms.");
        // The color and click spans share fixed offsets 175 to 181 (end exclusive), so any change
        // to the sentence moves which characters they cover.
        content_google.setSpan(new ForegroundColorSpan(Color.parseColor("#6600FF")), 175, 181, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content_google.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse("https://www.terms.example/terms.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Hands the terms address to whichever app handles ACTION_VIEW. The dialog itself
                // stays open.
                startActivity(intent);
            }
        }, 175, 181, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_google_terms.setText(content_google);
        tv_google_terms.setMovementMethod(LinkMovementMethod.getInstance());
        //费用
        tv_i2_5.setText(iPrice);
        //在可用
        if (isAvailable) {
            // Google Play route: a tap logs the buy, marks ispaying as 2 and starts googlepayv7
            // with paycode.
            rl_gopay.setVisibility(View.VISIBLE);
            tv_googlepay.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy", mintro.name(), "UnAvailable");
                    DataCreate.setMData("ispaying", "2");
                    googlepayv7(paycode);
                }
            });
        } else {
            // PayPal route: paycode goes to CardHomeUtils.goPaypal, and this dialog stays open
            // with ispaying still 1.
            tv_paypal.setVisibility(View.VISIBLE);
            tv_paypal.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    //跳转到paypal
                    CardHomeUtils.goPaypal(getActivity(), paycode);
                }
            });
        }
    }

    /**
     * Logs a cancel event chosen by availability, notifies the listener only when one is set, then
     * closes and resets ispaying.
     */
    public void onCancle() {
        if (isAvailable) {
            FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_can", mintro.name(), "Available");
        } else {
            FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_can_una", mintro.name(), "UnAvailable");
        }
        if (payDialogInterface != null) payDialogInterface.OnCancel();
        closeDialog();
    }

    /**
     * Blocks a second purchase while one is running. Only fail() clears it; the success path
     * closes the dialog instead.
     */
    private boolean isloading = false;
    /**
     * Set by the first billing result, so fail() ignores a later failure and handles at most one.
     */
    private boolean isback = false;

    /**
     * Registers a result callback on the shared GooglePayV5 instance, then starts the query. A
     * success is sent to the server for checking, and a failure is logged, reported as feedback,
     * shown in a toast and passed to the listener.
     */
    public void googlepayv7(String mpaycode) {
        // Without Google Play, this only logs and shows a toast; isloading is left false, so the
        // user can tap again.
        if (!GooglePayV5.isGooglePlayInstalled(getContext())) {
            FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy_una", mintro.name(), "");
            Toast toast = Toast.makeText(getContext(), "Only Google Pay avaiable at this time.\n More payment methods is on the way", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            if (isloading) return;
            isloading = true;
            // Cleared for each new attempt, so this attempt's first failure is reported.
            isback = false;
            GooglePayV5 googlePay = GooglePayV5.getInstance();
            googlePay.setM_CurPayItem("v5_vip_month", "subs");
            googlePay.setGooglepayResult(getActivity(), new GooglepayResultV5() {
                @Override
                public void sucess(String uid, String token) {
                    FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy_succ", mintro.name(), "ok");
                    isback = true;
                    // Sends the purchase token and uid to the server on the io scheduler and
                    // handles the reply on the main thread, where the views and listener are
                    // touched.
                    BaseModel.getInstance().checkPayGoogle(token, uid, "").subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<CheckPayBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean<CheckPayBean> checkPayBeanBaseBean) {
                            // Only an exact "ok" message grants the purchase; any other message
                            // goes to OnError as it is.
                            if (checkPayBeanBaseBean.getData().getMsg().equals("ok")) {
                                UserBean userBean = DataCreate.me;
                                CheckPayBean resultBean2 = checkPayBeanBaseBean.getData();
                                // The server returns the counts as strings, which are parsed into
                                // the saved user. real_vip is then set to 1 and the user is
                                // persisted before the listener hears of the success.
                                userBean.setEmoji(Integer.valueOf(resultBean2.getEmoji()));
                                userBean.setRedo(Integer.valueOf(resultBean2.getRedo()));
                                userBean.setMultipick(Integer.valueOf(resultBean2.getMultipick()));
                                userBean.setReal_vip(1);
                                DataCreate.saveMe(getContext(), userBean);
                                payDialogInterface.OnSuccess();
                            } else {
                                payDialogInterface.OnError(checkPayBeanBaseBean.getData().getMsg());
                            }
                            // Closes whether or not the server said ok.
                            closeDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or parse failure reports "pay err" followed by the
                            // requested code, then closes.
                            payDialogInterface.OnError("pay err" + mpaycode);
                            closeDialog();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }

                @Override
                public void fail(String error) {
                    if (isback) return;
                    isback = true;
                    // Clears the loading guard so the pay button works again after a failure.
                    isloading = false;
                    // A message containing "canceled" is logged as a user cancel, any other as an
                    // error. Both are then reported the same way.
                    if (error.contains("canceled")) {
                        FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy_can", mintro.name(), error);
                    } else {
                        FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy_err", mintro.name(), error);
                    }
                    feedback(error + "|uid:" + DataCreate.me.getUid());
                    // getContext is null once the fragment is detached, so the toast is skipped
                    // then.
                    if (getContext() != null) {
                        Toast toast = Toast.makeText(getContext(), error, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    // Unlike the success path, a failure leaves the dialog open so the user can
                    // retry.
                    payDialogInterface.OnError(error + mpaycode);
                }
            }).querySkuDetails();
        }
    }

    /**
     * Resets the shared flag before dismissing, and every exit path here goes through this method.
     */
    public void closeDialog() {
        DataCreate.setMData("ispaying", "0");
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_payv6, container);
        // Fills the @BindView fields; onStart relies on them, and the fragment lifecycle runs
        // onCreateView before onStart.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sends a report without waiting for it; success or failure is only written to the log and
     * never reaches the user.
     */
    public void feedback(String content) {
        BaseModel.getInstance().feedback(content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String homeBean) {
                        Log.i(TAG, " onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, " onError");
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete");
                    }
                });
    }

    public void addLog() {
        // The event name carries the intro name, for example crown gives "v7_pay_in_crown".
        if (mintro != null)
            FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_in_" + mintro.name(), mintro.name(), "");
    }
}
