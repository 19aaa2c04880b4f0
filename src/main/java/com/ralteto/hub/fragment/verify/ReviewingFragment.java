/*
 * Final screen, shown after a submission the server answered with code 200. It loads the user's
 * avatar into a circular view and offers one OK button. When cur_sn is 1, OK restarts MainActivity
 * as a fresh task with menuindex 4. In every case it then closes the verification flow.
 */
package com.ralteto.hub.fragment.verify;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.Interface.VerifyListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

public class ReviewingFragment extends BaseFragment {


    @BindView(R.id.iv_prifile)
    CircleImageView iv_prifile;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    private VerifyListener verifyListener;

    public ReviewingFragment() {
    }

    public ReviewingFragment(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    @Override
    protected void init() {
        // The avatar is fetched only when DataCreate.me exists and its avatar text is not empty.
        // Picasso shows a spinning Circle while loading and img_oops on failure, and scales the
        // image to fill the view with a centre crop.
        if (DataCreate.me != null) {
            if (!DataCreate.me.getAvatar().equals("")) {
                Picasso.get().load(DataCreate.me.getAvatar())
                        .placeholder(new Circle())
                        .error(R.mipmap.img_oops)
                        .fit()
                        .centerCrop()
                        .into(iv_prifile);
            }
        }

        tv_ok.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                // Using NEW_TASK with CLEAR_TASK removes every activity already in the task before
                // MainActivity starts. For any other cur_sn, only close runs.
                if(DataCreate.curVerifyBean.getCur_sn()==1){
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("menuindex", 4);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                verifyListener.close();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_verify_reviewing;
    }
}
