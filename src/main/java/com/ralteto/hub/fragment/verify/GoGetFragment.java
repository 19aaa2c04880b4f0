/*
 * Instruction step of the verification flow. Its OK button sends the flow on to the Preview screen
 * and its close button ends the flow, both through the VerifyListener passed to the one-argument
 * constructor.
 */
package com.ralteto.hub.fragment.verify;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.Interface.VerifyListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.VerifyActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.utils.OnMultiClickListener;

public class GoGetFragment extends BaseFragment {

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.tv_close)
    TextView tv_close;

    /**
     * Must be set through the one-argument constructor, because both click handlers call it with
     * no null check.
     */
    private VerifyListener verifyListener;

    public GoGetFragment() {
    }

    public GoGetFragment(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    @Override
    protected void init() {
        tv_ok.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Goes straight to Preview, which reads curVerifyBean's cur_sn to choose which
                // pose it shows.
                verifyListener.selectItem(VerifyActivity.FmIndex.Preview);
            }
        });

        tv_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                verifyListener.close();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_verify_goget;
    }
}
