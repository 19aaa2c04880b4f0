/*
 * Hosts two HomePeopleListFragment tabs in a ViewPager and polls on a timer for a banner of
 * recommended people. init builds the pager and the custom tab views, and wires tab selection to
 * title colour and page changes. It also posts a runnable that calls loadTip every tipTimespan
 * while isloadtip is true. A successful, non-empty response sets isloadtip to false and shows up
 * to three avatars in rl_tip. Tapping the banner prepends those people to the first tab's list and
 * lets polling resume.
 */
package com.ralteto.hub.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.HomeWhoLikeUserBean;
import com.ralteto.hub.utils.chatUtils;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

public class HomePeopleFragment extends BaseFragment {

    @BindView(R.id.viewpager_people)
    ViewPager viewpager_people;
    @BindView(R.id.tab_title)
    XTabLayout tab_title;
    private CommPagerAdapter pagerAdapter;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.iv_head_1)
    ImageView iv_head_1;
    @BindView(R.id.iv_head_2)
    ImageView iv_head_2;
    @BindView(R.id.iv_head_3)
    ImageView iv_head_3;

    /**
     * Milliseconds between runs of the tip runnable: 30000 is 30 seconds.
     */
    public int tipTimespan = 30000;

    /**
     * Kept across view rebuilds, so a later init reuses the same two child fragments instead of
     * adding more.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_people;
    }

    @Override
    protected void init() {
        if (fragments.size() == 0) {
            fragments.add(new HomePeopleListFragment(HomePeopleListFragment.Tab_Name_FY));
            fragments.add(new HomePeopleListFragment(HomePeopleListFragment.Tab_Name_WLY));
        }
        // Titles are passed in the same order as fragments, so page 0 is the FY list and page 1
        // the WLY list.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{HomePeopleListFragment.Tab_Name_FY, HomePeopleListFragment.Tab_Name_WLY});
        viewpager_people.setAdapter(pagerAdapter);
        tab_title.setupWithViewPager(viewpager_people);
        tab_title.getTabAt(0).setCustomView(getTabView(HomePeopleListFragment.Tab_Name_FY));
        tab_title.getTabAt(1).setCustomView(getTabView(HomePeopleListFragment.Tab_Name_WLY));
        tab_title.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                //想谁喜欢我项
                if (tab.getPosition() == 1 && DataCreate.me != null && !DataCreate.me.isViped()) {
                    // For a loaded user without VIP, picking the second tab also calls go_buy_chat
                    // with its source tags; the page switch below still happens.
                    chatUtils.go_buy_chat(getActivity(), DataCreate.me, "home_pay_who",chatUtils.PAY_SOURCE_WHOLIKE);
                }
                TextView tv_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tv_title.setTextColor(Color.WHITE);
                RelativeLayout rl_tab_new = (RelativeLayout) tab.getCustomView().findViewById(R.id.rl_tab_new);
                viewpager_people.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // Unselected titles turn gray, while selected and reselected ones turn white.
                TextView tv_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tv_title.setTextColor(Color.GRAY);
                RelativeLayout rl_tab_new = (RelativeLayout) tab.getCustomView().findViewById(R.id.rl_tab_new);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                TextView tv_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tv_title.setTextColor(Color.WHITE);
                RelativeLayout rl_tab_new = (RelativeLayout) tab.getCustomView().findViewById(R.id.rl_tab_new);
                viewpager_people.setCurrentItem(tab.getPosition());
            }
        });
        // Selecting tab 0 after the listener is attached lets the listener colour its title and
        // show page 0.
        tab_title.getTabAt(0).select();

        if (handler == null) {
            handler = new Handler();
        }
        // Each init posts another runnable. onDestroyView removes the queued run and nulls handler,
        // which stops the reposting.
        handler.postDelayed(runnable, tipTimespan);

    }

    private View getTabView(String title) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_home_tab_news, null);
        ImageView iv_vip = (ImageView) v.findViewById(R.id.iv_vip);
        TextView tv_tab_title = (TextView) v.findViewById(R.id.tv_tab_title);
        TextView tab_news = (TextView) v.findViewById(R.id.tab_news);
        tv_tab_title.setText(title);
        RelativeLayout rl_tab_new = (RelativeLayout) v.findViewById(R.id.rl_tab_new);
        // Only the WLY tab gets padded text, the VIP icon and a badge. For a non-VIP or unknown
        // user the badge shows a random count from 1 to 101; for example, Math.random() of 0.5
        // gives round(51.0) = 51. Other tabs keep the inflated defaults.
        if (title.equals(HomePeopleListFragment.Tab_Name_WLY)) {
            tv_tab_title.setText("     " + title + "   ");
            iv_vip.setVisibility(View.VISIBLE);
            if (DataCreate.me == null || !DataCreate.me.isViped()) {
                //展示数字
                tab_news.setText(String.valueOf(Math.round(Math.random() * 100 + 1)));
                tab_news.setVisibility(View.VISIBLE);
            } else {
                tab_news.setVisibility(View.GONE);
            }
        }
        return v;
    }

    /**
     * Sets the badge of tab tabIndex, which must exist. Zero or less hides and empties it, 1 to 99
     * shows the number, and 100 or more shows 99+, so 42 gives 42 and 150 gives 99+.
     */
    public void updateWhoLikeNum(int tabIndex, int num) {
        //展示数字
        View whlikeTitleView = tab_title.getTabAt(tabIndex).getCustomView();
        TextView tab_news = (TextView) whlikeTitleView.findViewById(R.id.tab_news);
        if (num <= 0) {
            tab_news.setText("");
            tab_news.setVisibility(View.GONE);
        } else {
            tab_news.setVisibility(View.VISIBLE);
            if (num >= 100) {
                tab_news.setText("99+");
            } else {
                tab_news.setText(String.valueOf(num));
            }
        }
    }

    /**
     * Null before the first init and after onDestroyView; init makes a new one when the view is
     * rebuilt.
     */
    Handler handler = null;
    @Override
    public void onDestroyView() {
        // Queued callbacks are removed so the runnable does not run or reschedule itself again.
        if (handler != null) handler.removeCallbacks(runnable);
        handler = null;

        super.onDestroyView();
    }

    /**
     * When isloadtip is false the runnable skips the request but still reschedules, so polling
     * pauses until the banner is tapped.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(isloadtip)loadTip();
            if(handler!=null)handler.postDelayed(this, tipTimespan);
        }
    };

    public boolean isloadtip=true;
    /**
     * Fetches recommend_top on an IO thread and handles the result on the main thread. Errors are
     * ignored, which leaves isloadtip true so the next run tries again.
     */
    public void loadTip(){
        BaseModel.getInstance().recommend_top().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<HomeWhoLikeUserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<HomeWhoLikeUserBean> homeWhoLikeUserBeanBaseBean) {
                // A code other than 200, or an empty list, leaves the banner hidden and polling
                // active.
                if(homeWhoLikeUserBeanBaseBean.getCode()!=200){
                    return;}
                if(homeWhoLikeUserBeanBaseBean.getData().getList().size()<=0){

                    return;
                }
                isloadtip=false;
                showtip(homeWhoLikeUserBeanBaseBean.getData().getList());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pairs the first three people with the three avatar slots. With two people the third slot is
     * hidden, and people beyond three get no avatar but are still added on tap.
     */
    public void showtip(ArrayList<HomePeopleBean> mList) {
        ArrayList<ImageView> headlist = new ArrayList<>(Arrays.asList(iv_head_1, iv_head_2, iv_head_3));
        for(int i=0;i<headlist.size();i++){
            if(i<mList.size()) {
                headlist.get(i).setVisibility(View.VISIBLE);
                Picasso.get().load(mList.get(i).getAvatar()).fit().centerCrop().error(R.mipmap.img_oops).into(headlist.get(i));
            }else{
                headlist.get(i).setVisibility(View.GONE);
            }
        }

        rl_tip.setVisibility(View.VISIBLE);
        // The click handler keeps mList, so the banner adds the people it was built from; the
        // first fragment must be a HomePeopleListFragment whose adapter already exists.
        rl_tip.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tab_title.getTabAt(0).select();
                ((HomePeopleListFragment)(fragments.get(0))).addList(mList);
                rl_tip.setVisibility(View.GONE);
                isloadtip=true;
            }
        });
    }
}
