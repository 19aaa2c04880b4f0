/*
 * A full-screen dialog fragment that offers three ways out, watching a rewarded ad, opening the
 * VIP payment flow, or choosing later, and logs a Firebase event for the popup and for each
 * choice. onCreateView inflates the layout and binds the view fields. onStart then runs initSize
 * and init, so on every start the window is resized, the listeners are set again and the popup
 * event is logged again. The ad path calls payDialogInterface without a null check, so
 * setPayDialogInterface must be called before that button can be used.
 */
package com.ralteto.hub.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.ProductDetails;
import com.ralteto.hub.Interface.CallBackInterface;
import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.bean.OpBean;
import com.ralteto.hub.fragment.poker.PayIntroFragment;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.GoogleAd;
import com.ralteto.hub.utils.OnMultiClickListener;

import java.util.List;
import java.util.Random;

public class HomeBuyBeanDialog extends DialogFragment {
    private PayDialogInterface payDialogInterface;
    private String TAG = "HomeBuyBeanDialog";
    @BindView(R.id.ll_bt_ad)
    LinearLayout ll_bt_ad;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.ll_bt_vip)
    LinearLayout ll_bt_vip;
    @BindView(R.id.ll_bt_later)
    LinearLayout ll_bt_later;
    @BindView(R.id.ll_bt_share)
    LinearLayout ll_bt_share;
    private View view;
    private String paycode = "v5_vip_month";
    private List<ProductDetails> productDetailsList;
    private boolean isAvailable = false;
    private String from;

    private GoogleAd googleAd = GoogleAd.getInstance();

    /**
     * from is passed on to the payment flow when the VIP button is tapped.
     */
    public void setPayDialogInterface(PayDialogInterface payDialogInterface, String from) {
        this.payDialogInterface = payDialogInterface;
        this.from = from;
    }


    @Override
    public void onStart() {
        super.onStart();
        // initSize, which runs next, calls setCancelable(false), so that later call decides the
        // final state and the dialog stays non-cancelable.
        setCancelable(true);
        initSize();
        init();
    }

    private void initSize() {
        final DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // A ColorDrawable with value 0 is fully transparent, so only the layout's own card is
        // visible against the dim.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();

        setCancelable(false);

        // The window fills the whole screen and dims what lies behind it by 60 percent.
        lp.dimAmount = 0.6f;
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        lp.alpha = 1f;
        getDialog().getWindow().setAttributes(lp);

        ViewGroup.LayoutParams layoutParams = rl_main.getLayoutParams();

        // The card is 520 dp tall and 0.618 of that wide; if 520 dp converts to 1040 px, the width
        // is (int)(1040 × 0.618) = 642 px.
        int height = DensityUtils.dip2px(getContext(), 520);
        layoutParams.width = (int) (height * 0.618);
        layoutParams.height = height;
        rl_main.setLayoutParams(layoutParams);

    }

    public void init() {

        FirebaseLogUtils.write(getContext(), "pop_nobean", new Bundle());
        // Both optional buttons start hidden; share is never shown here, and the ad button appears
        // only when an ad has already loaded.
        ll_bt_ad.setVisibility(View.GONE);
        ll_bt_share.setVisibility(View.GONE);
        Random rand = new Random();

        if (googleAd.isLoaded()) {


            ll_bt_ad.setVisibility(View.VISIBLE);
            ll_bt_ad.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    FirebaseLogUtils.write(getContext(), "pop_nobean_ad", new Bundle());
                    // After the ad succeeds, the listener is told through OnShowAd with an empty
                    // OpBean, and only then is the dialog closed.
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
        }
        ll_bt_vip.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                FirebaseLogUtils.write(getContext(), "pop_nobean_vip", new Bundle());
                // Opens the payment flow with the superplan intro and the stored source label,
                // then dismisses this dialog.
                CardHomeUtils.showPay(getActivity(), payDialogInterface, PayIntroFragment.Intro.superplan, from, null, null);
                closeDialog();
            }
        });
        ll_bt_later.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                FirebaseLogUtils.write(getContext(), "pop_nobean_later", new Bundle());
                onCancle();
            }
        });
    }

    /**
     * Logs one of two cancel events depending on isAvailable, notifies the listener only when one
     * has been set, and then dismisses.
     */
    public void onCancle() {
        if (isAvailable) {
            FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_can", TAG, "Available");
        } else {
            FirebaseLogUtils.paylogv7(getActivity(), "v7_pay_can_una", TAG, "UnAvailable");
        }
        if (payDialogInterface != null)
            payDialogInterface.OnCancel();

        closeDialog();
    }

    public void closeDialog() {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields from this view, and initSize and init depend on
        // them; they run in onStart, which the lifecycle schedules after onCreateView.
        view = inflater.inflate(R.layout.dialog_buybean, container);
        ButterKnife.bind(this, view);
        return view;
    }
}
