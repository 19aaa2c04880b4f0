/*
 * Shows one person's card, taken from the static DataCreate.homeuser, in a one-column vertical
 * list built by RollAdapter. The adapter also gets the screen's two counter rows and the fragment
 * manager, so it can update them. init reads the shared value once. The back button clears it
 * before finishing, so whatever opens this screen has to set it again each time.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.RollAdapter;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeUserActivity extends BaseActivity {
    static String TAG = HomeUserActivity.class.getSimpleName();
    @BindView(R.id.iv_nav_back)
    ImageView iv_nav_back;
    @BindView(R.id.rv_home_user)//人
    RecyclerView rv_home_user;

    @BindView(R.id.ll_userbean)
    public LinearLayout ll_userbean;
    @BindView(R.id.tv_userbean)
    public TextView tv_userbean;

    @BindView(R.id.tv_fly_num)
    public TextView tv_fly_num;
    @BindView(R.id.ll_fly_num)
    public LinearLayout ll_fly_num;


    private int curMenuIndex = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_home_user;
    }


    @Override
    protected void init() {
        iv_nav_back.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The shared person is cleared first, so a later screen cannot show this card
                // again by mistake.
                DataCreate.homeuser = null;
                finish();
            }
        });

        List<HomePeopleBean> list = new ArrayList<>();
        // The list always holds exactly one entry. If DataCreate.homeuser is null here, that null
        // is what the adapter gets.
        list.add(DataCreate.homeuser);

        // A staggered grid with one span behaves as a plain vertical list.
        rv_home_user.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        RollAdapter adapter = new RollAdapter(HomeUserActivity.this, list);
        // setView must come before setAdapter so the adapter already has the counter views when it
        // first binds a row.
        adapter.setView(ll_fly_num, tv_fly_num, ll_userbean, tv_userbean, getSupportFragmentManager());
        rv_home_user.setAdapter(adapter);

        // Fills the userbean counter once at start, separately from any update the adapter makes
        // later.
        CardHomeUtils.setUserbean(ll_userbean, tv_userbean);
    }


}
