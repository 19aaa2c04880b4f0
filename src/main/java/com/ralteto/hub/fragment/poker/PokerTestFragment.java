/*
 * Shows a test layout in which tapping rl_test opens the pay dialog for the multipick intro
 * through CardHomeUtils.showPay.
 */
package com.ralteto.hub.fragment.poker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.NumUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

public class PokerTestFragment extends BaseFragment {

    @BindView(R.id.rl_main) RelativeLayout rl_main;
    @BindView(R.id.iv_image) ImageView iv_image;
    @BindView(R.id.iv_image1) ImageView iv_image1;
    @BindView(R.id.tv_test) TextView tv_test;
    @BindView(R.id.rl_test) RelativeLayout rl_test;

    @Override
    protected void init() {
        String tmp="abc中国";
        String xx= NumUtils.subString(tmp,4,"..");
        // The tap goes through OnMultiClickListener's onMultiClick rather than a plain click
        // handler.
        rl_test.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The dialog is opened with the "home" value and two null arguments; its success
                // and error callbacks only defer to PayDialogInterface's own handling.
                CardHomeUtils.showPay(getActivity(), new PayDialogInterface() {
                    @Override
                    public void OnSuccess() {
                        super.OnSuccess();
                    }
                    @Override
                    public void OnError(String msg) {
                        super.OnError(msg);

                    }
                }, PayIntroFragment.Intro.multipick,"home",null,null);
            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_poker_test;
    }
}
