/*
 * Shows a full-screen dialog whose centred panel holds a one-page pager with a ProFragment, plus a
 * close button that dismisses it. Views are bound in onCreateView. onStart then sizes the window
 * and panel and fills the pager, so both steps rely on the bindings already existing. The listener
 * given to setMlikeChatViewListener is handed to ProFragment when the pager is filled, so it has
 * to be set before the dialog starts. getViewImage can snapshot the dialog's view as a bitmap.
 */
package com.ralteto.hub.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.Interface.LikeChatViewListener;
import com.ralteto.hub.R;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.fragment.dialoghome.ProFragment;

import java.util.ArrayList;

public class HomeOverDialog extends DialogFragment {

    private View view;
    @BindView(R.id.iv_zoon_close)
    ImageView iv_zoon_close;
    @BindView(R.id.vp_home)
    ViewPager custom_view_pager;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;

    private CommPagerAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Forwarded to ProFragment in init; it is still null there if the setter was not called before
     * onStart.
     */
    private LikeChatViewListener mlikeChatViewListener;

    public void setMlikeChatViewListener(LikeChatViewListener mlikeChatViewListener) {
        this.mlikeChatViewListener = mlikeChatViewListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        initSize();
        init();
    }

    /**
     * Makes the window cover the whole screen with a transparent background and a 0.9 dim. It then
     * sizes rl_main to 95% of the screen width, with height equal to that width divided by 0.60.
     * On a 1000 px wide screen this gives 950 by 1583, since the int cast truncates 1583.33.
     */
    private void initSize() {
        //调整dialog背景大小
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.9f;
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        params.alpha = 1f;
        getDialog().getWindow().setAttributes(params);
        //rl_main的大小
        ViewGroup.LayoutParams layoutParams = rl_main.getLayoutParams();
        layoutParams.width = (int) (dm.widthPixels * 0.95);
        layoutParams.height = (int) (layoutParams.width / 0.60);
        rl_main.setLayoutParams(layoutParams);

    }

    public void init() {
        // Pager setup is skipped when the fragment is not attached, because
        // getChildFragmentManager needs a host. The list is cleared first because onStart, and so
        // init, can run more than once.
        if (isAdded()) {
                fragments.clear();
                fragments.add(new ProFragment(mlikeChatViewListener));
                adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"1"});
                custom_view_pager.setAdapter(adapter);
        }
        iv_zoon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_over_home, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Copies the drawing cache into a new bitmap before the cache is switched off, so the result
     * does not depend on the cache; getView() must be non-null, so this only works after
     * onCreateView.
     */
    public Bitmap getViewImage(){
        View v=getView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap=Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        CharSequence des = v.getContentDescription();
        return bitmap;
    }


}
