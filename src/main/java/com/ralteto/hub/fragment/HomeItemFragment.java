/*
 * Shows one image for a SnapBean in the item_home_dialog layout: init takes the bean's media
 * string and hands it to ImgUtils, together with the bound circular image view and a drawable
 * resource id.
 */
package com.ralteto.hub.fragment;

import android.view.View;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.SnapBean;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.utils.OnCallBackListener;
import com.ralteto.hub.view.CircleImageView;

public class HomeItemFragment extends BaseFragment {
    private OnCallBackListener onCallBackListener;
    private SnapBean snapBean;
    @BindView(R.id.iv_img)
    CircleImageView ivmg;


    /**
     * The bean and listener are kept in fields for init to read; the bean must be non-null or init
     * fails on getMedia.
     */
    public HomeItemFragment(SnapBean snapBean, OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
        this.snapBean = snapBean;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_home_dialog;
    }

    @Override
    protected void init() {
        ivmg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        String avatar=snapBean.getMedia();
        ImgUtils.img(getContext(),avatar,ivmg, R.mipmap.ic_profile_2x);
    }


}
