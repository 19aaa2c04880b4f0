/*
 * Opening screen of the verification flow. It replaces the shared DataCreate.curVerifyBean on
 * every resume, so the Preview, Check and Reviewing screens, which all read cur_sn from it, see
 * new state rather than leftovers from an earlier run. OK moves on to GoGet and close ends the
 * flow through the listener.
 */
package com.ralteto.hub.fragment.verify;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.Interface.VerifyListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.VerifyActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.CurVerifyBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.OnMultiClickListener;

public class IntroduceFragment extends BaseFragment {

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.tv_close)
    TextView tv_close;

    private VerifyListener verifyListener;

    public IntroduceFragment() {
    }

    public IntroduceFragment(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    @Override
    protected void init() {
        // Unlike the close button, OK uses a plain View.OnClickListener rather than
        // OnMultiClickListener, so each tap goes straight to selectItem.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyListener.selectItem(VerifyActivity.FmIndex.GoGet);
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
        return R.layout.fragment_verify_introduce;
    }

    @Override
    public void onResume() {
        super.onResume();

        // start a fresh verification each time this screen is shown
        DataCreate.curVerifyBean = new CurVerifyBean();
    }
}
