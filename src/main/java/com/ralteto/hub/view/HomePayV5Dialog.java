/*
 * Shows a full-screen subscription dialog that pages through six feature intros and lets the user
 * start a Google Play subscription purchase. The caller supplies the listener, starting intro,
 * price text and availability through setPayDialogInterface before the dialog starts. onStart then
 * sizes the window, and init builds the pages and wires the buttons. A purchase goes through
 * GooglePayV5, and a reported success is confirmed by the server through BaseModel before the
 * local user record is updated. Progress is shared through the DataCreate "ispaying" value: 1
 * while the dialog is shown, 2 after tapping buy, 0 on cancel or close.
 */
package com.ralteto.hub.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.GooglePayV5;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomePayV5Dialog extends DialogFragment {
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.cvp_intro)
    NoScrollViewPager cvp_intro;
    @BindView(R.id.pv_page)
    PageControlerView pv_page;
    @BindView(R.id.tv_later)
    TextView tv_later;
    @BindView(R.id.tv_gopay)
    public TextView tv_gopay;
    @BindView(R.id.rl_half_year)
    public RelativeLayout rl_half_year;
    @BindView(R.id.tv_i2_1)
    TextView tv_i2_1;
    @BindView(R.id.tv_i2_2)
    TextView tv_i2_2;
    @BindView(R.id.tv_i2_5)
    public TextView tv_i2_5;
    @BindView(R.id.tv_pay_term)
    TextView tv_pay_term;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.tv_pay_tip)
    TextView tv_pay_tip;

    private String TAG = "HomePayV5Dialog";
    private View view;
    /**
     * Passed to googlepayv7 when the buy button is tapped, where it is appended to the error text
     * handed to OnError.
     */
    private String paycode = "v5_vip_month";
    /**
     * Kept across starts; init clears it before refilling so repeated starts do not stack pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter adapter;
    private PayDialogInterface payDialogInterface;
    private PayIntroFragment.Intro mintro;
    private List<ProductDetails> productDetailsList;
    /**
     * Shown unchanged in tv_i2_5.
     */
    private String iPrice = "";
    /**
     * When false, init hides the buy controls and shows the tip instead.
     */
    private boolean isAvailable = false;

    /**
     * Must be called before the dialog starts, because init reads mintro and the click and payment
     * callbacks call payDialogInterface with no null check.
     */
    public void setPayDialogInterface(PayDialogInterface rewardDialogInterface, PayIntroFragment.Intro mintro, String iPrice,boolean isAvailable) {
        this.payDialogInterface = rewardDialogInterface;
        this.mintro = mintro;
        this.iPrice = iPrice;
        this.isAvailable = isAvailable;
    }

    /**
     * Runs on every start, so sizing and init repeat each time the dialog becomes visible; the
     * views are already bound because onCreateView runs first.
     */
    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        initSize();
        init();
    }

    /**
     * Needs getActivity and getDialog to be non-null, which holds while the fragment is starting.
     */
    private void initSize() {
        //获取屏幕的DisplayMetrics对象
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        //设置当前对话框背景色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置对话框参数
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Darkens what lies behind the window, on a scale from 0 (no dimming) to 1 (fully black).
        params.dimAmount = 0.8f;
        //设置窗口宽度为充满全屏
        params.width = dm.widthPixels;
        //设置窗口高度为充满全屏
        params.height = dm.heightPixels;
        //设置透明度为0.95 (0.0-1.0)
        params.alpha = 0.95f;
        // The edited attributes take effect only once they are written back to the window.
        getDialog().getWindow().setAttributes(params);
    }

    public void init() {
        // Marks a payment flow as open; the buy tap moves it to 2, and cancel or closeDialog moves
        // it back to 0.
        DataCreate.setMData("ispaying", "1");
        addLog();
        fragments.clear();
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.superplan));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.crown));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.multipick));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.redo));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.emoji));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.ranking));
        // Hosts the pages in the child fragment manager, so they belong to this dialog rather than
        // the activity.
        adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"1"});
        cvp_intro.setScanScroll(true);
        cvp_intro.setAdapter(adapter);
        // Opens on the page at index mintro.ordinal(), for example ordinal 3 selects the fourth
        // page added, redo; this matches the intro only while the enum declares its constants in
        // the same order as the pages are added.
        cvp_intro.setCurrentItem(mintro.ordinal());
        cvp_intro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the page indicator in step with swipes.
                pv_page.selected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tv_pay_term.setText(Html.fromHtml("By tapping Continue, your payment will be charged to your iTunes Account, and your subscription will automatically renew for the same package length at the same price until you cancel in settings in the iTunes Store at least 24 hours prior to the end of the current period. By tapping Continue, your agree to our Privacy Policy and Terms."));
        // Sizes the indicator for fragments.size() pages, six here; its own callback is empty, so
        // selection flows only from the pager listener to the indicator.
        pv_page.show(fragments.size(), new PageControlerListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
        pv_page.selected(mintro.ordinal());
        tv_later.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Logs the cancel under a different event name depending on whether purchase was
                // available.
                if(isAvailable){
                    FirebaseLogUtils.paylogv7(getActivity(),"v7_pay_can",mintro.name(),"Available");
                }else {
                    FirebaseLogUtils.paylogv7(getActivity(),"v7_pay_can_una",mintro.name(),"UnAvailable");
                }
                // The caller is told of the cancel before the dialog closes; closeDialog sets
                // "ispaying" to 0 again.
                payDialogInterface.OnCancel();
                DataCreate.setMData("ispaying", "0");
                closeDialog();
            }
        });
        tv_gopay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                FirebaseLogUtils.paylogv7(getActivity(),"v7_pay_buy",mintro.name(),"UnAvailable");
                DataCreate.setMData("ispaying", "2");
                googlepayv7(paycode);
            }
        });
        tv_i2_5.setText(iPrice);
        // With purchase unavailable, the buy button is hidden, so googlepayv7 can only be started
        // from this dialog when isAvailable is true.
        if(!isAvailable){
            tv_pay_tip.setVisibility(View.VISIBLE);
            tv_gopay.setVisibility(View.GONE);
            rl_half_year.setVisibility(View.GONE);
        }
    }

    /**
     * Set while a purchase is pending so repeat taps do nothing; only the fail callback clears it.
     */
    private boolean isloading = false;
    /**
     * Set on the first purchase result so that any later fail callback returns early.
     */
    private boolean isback = false;

    public void googlepayv7(String mpaycode) {
        // Without Google Play installed it only logs and shows a toast; the listener is not called
        // and the dialog stays open.
        if (!GooglePayV5.isGooglePlayInstalled(getContext())) {
            //没安装GP
            FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy_una", mintro.name(), "");
            Toast toast = Toast.makeText(getContext(), "Only Google Pay avaiable at this time.\n More payment methods is on the way", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            //安了GP
            if (isloading)
                return;
            isloading = true;
            isback = false;
            GooglePayV5 googlePay = GooglePayV5.getInstance();
            // The purchase item is the fixed subscription product shown here, whatever mpaycode
            // holds.
            googlePay.setM_CurPayItem("v5_vip_month", "subs");
            // Registers the result handler on the shared GooglePayV5 instance, then
            // querySkuDetails starts the flow.
            googlePay.setGooglepayResult(getActivity(), new GooglepayResultV5() {
                @Override
                public void sucess(String productId, String orderId) {
                    FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy_succ", mintro.name(), "ok");
                    isback = true;
                    //调用服务器确认支付
                    BaseModel.getInstance().checkPayGoogle(orderId, productId, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<CheckPayBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean<CheckPayBean> checkpaybean) {
                            // Only the reply "ok" grants the purchase: the item counts from the
                            // server are copied into the cached user, real_vip becomes 1 and the
                            // user is saved before the caller hears of success.
                            if (checkpaybean.getData().getMsg().equals("ok")) {
                                UserBean user = DataCreate.me;
                                CheckPayBean userBean = checkpaybean.getData();
                                user.setEmoji(Integer.valueOf(userBean.getEmoji()));
                                user.setRedo(Integer.valueOf(userBean.getRedo()));
                                user.setMultipick(Integer.valueOf(userBean.getMultipick()));
                                user.setReal_vip(1);
                                DataCreate.saveMe(getContext(), user);
                                payDialogInterface.OnSuccess();
                            } else {
                                payDialogInterface.OnError(checkpaybean.getData().getMsg());
                            }
                            // The dialog closes after either outcome of the server check.
                            closeDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed server call reports "pay err" followed by the product code,
                            // then closes.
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
                    if (isback)
                        return;
                    isback = true;
                    isloading = false;
                    // Errors without "canceled" are also sent as feedback together with the user's
                    // uid.
                    if (!err.contains("canceled")) {
                        FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy_can", mintro.name(), err);
                        feedback(err + "|uid:" + DataCreate.me.getUid());
                    } else {
                        FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_buy_err", mintro.name(), err);
                    }
                    // The fragment may have been detached by the time the result arrives, so the
                    // toast needs a context check.
                    if (getContext() != null) {
                        Toast toast = Toast.makeText(getContext(), err, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    // The error and code are joined with no separator, so "timeout" with
                    // "v5_vip_month" gives "timeoutv5_vip_month"; the dialog stays open after a
                    // failure.
                    payDialogInterface.OnError(err + mpaycode);
                }
            }).querySkuDetails();
        }
    }

    /**
     * Resets the payment flag before dismissing so other code sees no payment in progress.
     */
    public void closeDialog() {
        DataCreate.setMData("ispaying", "0");
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates into the container given by the dialog, then binds the annotated view fields.
        view = inflater.inflate(R.layout.dialog_payv5, container);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Sends the message to the server without waiting; each outcome is only logged.
     */
    public void feedback(String message) {
        BaseModel.getInstance().feedback(message).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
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

    /**
     * Records that the pay dialog was opened, tagged with the starting intro.
     */
    public void addLog() {
        FirebaseLogUtils.paylogv7(getActivity(),"v7_pay_in",mintro.name(),"");
    }

}
