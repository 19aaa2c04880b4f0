/*
 * Runs a subscription purchase dialog: a pager of seven feature intro pages with a page indicator,
 * three plan rows that pick a product code, and a Continue button that starts a Google Play
 * subscription purchase. A successful purchase token is sent to the server for checking. An "ok"
 * reply updates the stored current user's counts and VIP flag, notifies the caller through
 * PayDialogInterface and closes the dialog. Failures are reported to the caller, sent as feedback
 * and logged. setPayDialogInterface must run before the dialog starts, because init reads the
 * intro and every outcome calls the interface.
 */
package com.ralteto.hub.view;

import android.app.Dialog;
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
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.GooglePayV;
import com.ralteto.hub.utils.GooglepayResult;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HomePayDialog extends DialogFragment {
    private View view;


    @BindView(R.id.cvp_intro)
    NoScrollViewPager cvp_intro;
    @BindView(R.id.pv_page)
    PageControlerView pv_page;
    @BindView(R.id.tv_later)
    TextView tv_later;
    @BindView(R.id.tv_gopay)
    TextView tv_gopay;
    @BindView(R.id.rl_half_year)
    RelativeLayout rl_half_year;
    @BindView(R.id.tv_i2_1)
    TextView tv_i2_1;
    @BindView(R.id.tv_i2_2)
    TextView tv_i2_2;
    @BindView(R.id.tv_i2_5)
    TextView tv_i2_5;

    @BindView(R.id.rl_one_month)
    RelativeLayout rl_one_month;
    @BindView(R.id.tv_i1_1)
    TextView tv_i1_1;
    @BindView(R.id.tv_i1_2)
    TextView tv_i1_2;
    @BindView(R.id.tv_i1_5)
    TextView tv_i1_5;

    @BindView(R.id.rl_one_year)
    RelativeLayout rl_one_year;
    @BindView(R.id.tv_i3_1)
    TextView tv_i3_1;
    @BindView(R.id.tv_i3_2)
    TextView tv_i3_2;
    @BindView(R.id.tv_i3_5)
    TextView tv_i3_5;
    @BindView(R.id.tv_pay_term)
    TextView tv_pay_term;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    private CommPagerAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The intro page to open on; its ordinal is used as the pager position, and its name is logged
     * when a purchase fails.
     */
    private PayIntroFragment.Intro mintro;

    public void setPayDialogInterface(PayDialogInterface payDialogInterface, PayIntroFragment.Intro intro) {
        this.payDialogInterface = payDialogInterface;
        this.mintro = intro;
    }

    private PayDialogInterface payDialogInterface;
    /**
     * Product code sent to Google Play on Continue; each plan row overwrites it, and it stays
     * vip_half_year if no row is tapped.
     */
    private String paycode = "vip_half_year";

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        initSize();
        init();
    }


    /**
     * Fills the screen with a transparent window background, a 0.8 dim behind the window and the
     * window itself drawn at 0.95 alpha.
     */
    private void initSize() {
        //调整dialog背景大小
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.8f;
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        params.alpha = 0.95f;
        getDialog().getWindow().setAttributes(params);
    }


    public void init() {
        // Clearing first keeps the list at seven pages when onStart, and so init, runs again.
        fragments.clear();
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.superplan));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.crown));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.multipick));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.redo));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.flipall));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.emoji));
        fragments.add(new PayIntroFragment(PayIntroFragment.Intro.ranking));
        adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"1"});
        cvp_intro.setScanScroll(true);//左右，设置false表示不能滑动
        cvp_intro.setAdapter(adapter);

        // The pager opens at the intro's enum ordinal, so each page lands under its Intro only
        // while the list above follows the enum's declaration order. For example, ordinal 2 opens
        // the third page, multipick in this list.
        cvp_intro.setCurrentItem(mintro.ordinal());
        // Keeps the indicator in step with swipes. The listener is added after setCurrentItem, so
        // the starting position is pushed to the indicator separately below.
        cvp_intro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pv_page.selected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tv_pay_term.setText(Html.fromHtml("By tapping Continue, your payment will be charged to your iTunes Account, " +
                "and your subscription will automatically renew for the same package length at the same price until you cancel in settings " +
                "in the iTunes Store at least 24 hours prior to the end of the current period. " +
                "By tapping Continue, your agree to our Privacy Policy and Terms."));

        // The indicator is sized to the page count, seven here, and its page callback is left
        // empty.
        pv_page.show(fragments.size(), new PageControlerListener() {
            @Override
            public void onPageSelected(int page) {

            }
        });
        pv_page.selected(mintro.ordinal());

        // Each plan row sets paycode, then highlights itself and dims the other two, so exactly
        // one row looks selected after any tap. Half year uses the i2 views, one month the i1
        // views and one year the i3 views.
        rl_half_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paycode = "vip_half_year";
                selectHalfYear(true);
                selectOneMonth(false);
                selectOneYear(false);
            }
        });
        rl_one_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paycode = "vip_month_1";
                selectOneMonth(true);
                selectHalfYear(false);
                selectOneYear(false);
            }
        });
        rl_one_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paycode = "vip_one_year";
                selectOneMonth(false);
                selectHalfYear(false);
                selectOneYear(true);
            }
        });
        // Tells the caller the user declined, then dismisses.
        tv_later.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                payDialogInterface.OnCancel();
                dismiss();
            }
        });
        // Purchases whichever product code is current at the moment of the tap.
        tv_gopay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                googlepayv7(paycode);
            }
        });


    }

    /**
     * Selected state gives a red outline and item background, a black second label and a red fifth
     * label; unselected gives gray backgrounds and light gray text. The other two select methods
     * do the same for their rows.
     */
    public void selectOneMonth(boolean b) {
        if (b) {
            rl_one_month.setBackgroundResource(R.drawable.bg_pay_line_red);
            tv_i1_1.setBackgroundResource(R.drawable.bg_pay_item_red);
            tv_i1_2.setTextColor(Color.BLACK);
            tv_i1_5.setTextColor(Color.RED);
        } else {
            rl_one_month.setBackgroundResource(R.drawable.bg_pay_line_gray);
            tv_i1_1.setBackgroundResource(R.drawable.bg_pay_item_gray);
            tv_i1_2.setTextColor(Color.LTGRAY);
            tv_i1_5.setTextColor(Color.LTGRAY);
        }
    }

    public void selectHalfYear(boolean b) {
        if (b) {
            rl_half_year.setBackgroundResource(R.drawable.bg_pay_line_red);
            tv_i2_1.setBackgroundResource(R.drawable.bg_pay_item_red);
            tv_i2_2.setTextColor(Color.BLACK);
            tv_i2_5.setTextColor(Color.RED);
        } else {
            rl_half_year.setBackgroundResource(R.drawable.bg_pay_line_gray);
            tv_i2_1.setBackgroundResource(R.drawable.bg_pay_item_gray);
            tv_i2_2.setTextColor(Color.LTGRAY);
            tv_i2_5.setTextColor(Color.LTGRAY);
        }
    }

    public void selectOneYear(boolean b) {
        if (b) {
            rl_one_year.setBackgroundResource(R.drawable.bg_pay_line_red);
            tv_i3_1.setBackgroundResource(R.drawable.bg_pay_item_red);
            tv_i3_2.setTextColor(Color.BLACK);
            tv_i3_5.setTextColor(Color.RED);
        } else {
            rl_one_year.setBackgroundResource(R.drawable.bg_pay_line_gray);
            tv_i3_1.setBackgroundResource(R.drawable.bg_pay_item_gray);
            tv_i3_2.setTextColor(Color.LTGRAY);
            tv_i3_5.setTextColor(Color.LTGRAY);
        }
    }

    /**
     * Loading dialog shown while a purchase is in flight; it is created anew on each attempt and
     * dismissed when the attempt ends.
     */
    private Dialog dialog;
    /**
     * True from the start of a purchase until the server check finishes or the billing call fails;
     * while it is set, a second Continue tap returns early.
     */
    private boolean isloading = false;
    /**
     * Set once a billing result arrives, so a fail callback after a success, or a repeated fail,
     * is ignored.
     */
    private boolean isback = false;

    public void googlepayv7(String paycode) {
        // Without Google Play the purchase is not attempted, and the loading flags stay untouched.
        if (!GooglePayV.isGooglePlayInstalled(getContext())) {
            Toast toast = Toast.makeText(getContext(), "Only Google Pay avaiable at this time.\n More payment methods is on the way", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (isloading) {
            return;
        }
        dialog = DialogUtil.createLoadingDialog(getContext(), "loading...");
        isloading = true;
        isback = false;
        GooglePayV googlePayV = new GooglePayV(getActivity());
        // Final copy of the parameter for the callbacks, which append it to error messages. The
        // failure log below reads the field instead, so it records the plan selected when the
        // failure arrived.
        final String mpaycode = paycode;
        // Starts the billing flow for paycode as a subscription, as set by the "subs" argument at
        // the end.
        googlePayV.pay(paycode, new GooglepayResult() {
                    @Override
                    public void sucess(String sku, String purchaseToken) {
                        isback = true;
                        // Verifies the purchase token and SKU with the server on an io thread and
                        // handles the reply on the main thread, where the dialog and the caller's
                        // UI can be touched.
                        BaseModel.getInstance().checkPayGoogle(purchaseToken, sku, "").subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<CheckPayBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseBean<CheckPayBean> resultBase) {
                                // Only the exact message "ok" grants the purchase. The counts in
                                // the reply are parsed as integers into the stored current user,
                                // real_vip is set to 1, and the user is saved before the caller
                                // gets OnSuccess. Any other message goes to OnError, and the
                                // loading state is cleared afterwards in onComplete.
                                if (resultBase.getData().getMsg().equals("ok")) {
                                    UserBean userBean = DataCreate.me;
                                    CheckPayBean checkPayBean = resultBase.getData();
                                    userBean.setEmoji(Integer.valueOf(checkPayBean.getEmoji()));
                                    userBean.setRedo(Integer.valueOf(checkPayBean.getRedo()));
                                    userBean.setMultipick(Integer.valueOf(checkPayBean.getMultipick()));
                                    userBean.setReal_vip(1);
                                    DataCreate.saveMe(getContext(), userBean);
                                    payDialogInterface.OnSuccess();
                                    dismiss();
                                } else {
                                    payDialogInterface.OnError(resultBase.getData().getMsg());
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // onComplete is not called after an error, so reset the loading state here too
                                dialog.dismiss();
                                isloading = false;
                                payDialogInterface.OnError("pay err" + mpaycode);
                            }

                            @Override
                            public void onComplete() {
                                // Runs after onNext for either kind of reply, so the loading
                                // dialog closes and a new purchase is allowed even after a
                                // rejected check.
                                dialog.dismiss();
                                isloading = false;
                            }
                        });
                    }

                    @Override
                    public void fail(String msg) {
                        if (isback) {
                            return;
                        }
                        isback = true;

                        // Ends the attempt at once, since no server check follows; the raw message
                        // tagged with the user id is sent as feedback.
                        dialog.dismiss();
                        isloading = false;
                        feedback(msg + "|uid:" + DataCreate.me.getUid());
                        // A message containing "canceled" is treated as the user backing out and
                        // gets no toast. The context check skips the toast once the dialog is
                        // detached.
                        if (!msg.contains("canceled") && getContext() != null) {
                            Toast toast = Toast.makeText(getContext(), "Only Google Pay avaiable at this time.\n More payment methods is on the way", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        payDialogInterface.OnError(msg + mpaycode);
                        // Logs the failure with the intro name and the product code selected at
                        // this moment.
                        FirebaseLogUtils.paylog(getActivity(), "pay_google_fail", mintro.name(), "", HomePayDialog.this.paycode, msg);
                    }
                },
                "subs");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds every declared view, so each one must exist in dialog_pay before onStart touches
        // it.
        view = inflater.inflate(R.layout.dialog_pay, container);
        ButterKnife.bind(this, view);
        return view;
    }

    static String TAG = "HomePayDialog";

    /**
     * Sends msg to the server as feedback without waiting for the result. Every outcome is only
     * logged under TAG, so a failed send does not affect the purchase flow.
     */
    public void feedback(String msg) {
        BaseModel.getInstance().feedback(msg).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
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
}
