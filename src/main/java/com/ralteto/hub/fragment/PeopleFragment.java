/*
 * Hosts two PeopleListFragment pages, Popular and Who Like You, in a ViewPager with custom tab
 * views, plus a search button that opens UserListActivity. init builds the pages once, attaches
 * the pager and tabs, then registers a count callback on the second page and a tab listener. That
 * listener recolors titles and, for non-VIP users, starts a purchase flow through chatUtils.
 * getTabView supplies the custom tab layout whose tab_news badge updateWhoLikeNum later rewrites,
 * so the custom views must be set before either the count callback or the tab listener fires.
 */
package com.ralteto.hub.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ralteto.hub.Interface.WhoLikeYouListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.UserListActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.chatUtils;

import java.util.ArrayList;

public class PeopleFragment extends BaseFragment {
    private CommPagerAdapter pagerAdapter;
    /**
     * Kept across init calls. Index 1 is the Who Like You page, because init adds the pages in
     * that order and then casts this entry to PeopleListFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.viewpager_people)
    ViewPager viewpager_people;
    @BindView(R.id.tab_title)
    XTabLayout tab_title;
    @BindView(R.id.iv_search)
    ImageView iv_search;


    @Override
    protected void init() {

        // Adding pages only when the list is empty stops a repeated init from duplicating them;
        // the existing fragments are reused with a new adapter.
        if(fragments.size()==0){

            fragments.add(new PeopleListFragment(PeopleListFragment.Tab_Name_PP));

            fragments.add(new PeopleListFragment(PeopleListFragment.Tab_Name_WLY));

        }

        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{PeopleListFragment.Tab_Name_PP, PeopleListFragment.Tab_Name_WLY});
        viewpager_people.setAdapter(pagerAdapter);
        tab_title.setupWithViewPager(viewpager_people);

        //设置自定义tab的本地图片和文字
        tab_title.getTabAt(0).setCustomView(getTabView("popular"));
        // These calls rely on setupWithViewPager above having created one tab per page.
        tab_title.getTabAt(1).setCustomView(getTabView("who_like_you"));

        //回调接收who like you数量
        PeopleListFragment listFragment = (PeopleListFragment) fragments.get(1);
        // Count reports reach tab 1 only for a cached non-VIP user. For VIP users, or when
        // DataCreate.me is null, they are dropped and the badge stays as getTabView set it.
        listFragment.setWhoLikeYouListener(new WhoLikeYouListener() {
            @Override
            public void setCount(int count) {

                if(DataCreate.me != null && !DataCreate.me.isViped()){
                    updateWhoLikeNum(1, count);
                }
            }
        });

        tab_title.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if(tab.getPosition() == 1){
                    // Selecting tab 1 opens the purchase flow with source PAY_SOURCE_WHOLIKE when
                    // the user is cached, not VIP, and has a local code other than "DO". The title
                    // is turned white in either case.
                    if(DataCreate.me != null && !DataCreate.me.isViped() && !DataCreate.me.getLocal().equals("DO")){
                        chatUtils.go_buy_chat(getActivity(), DataCreate.me, "home_pay_who", chatUtils.PAY_SOURCE_WHOLIKE);
                    }
                }
                ((TextView)tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(Color.WHITE);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                ((TextView)tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(Color.GRAY);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Makes Popular the starting tab; its custom view was already given white text in
        // getTabView.
        tab_title.getTabAt(0).select();

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UserListActivity.class);
                intent.putExtra("dataSource", "Search");
                getContext().startActivity(intent);
            }
        });
    }

    //tab使用自定义view（图片和文字叠加显示）
    private View getTabView(String name) {

        // Inflated without a parent because the view is handed to XTabLayout as a tab's custom
        // view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_peoplelist_tab_news, null);
        ImageView iv_vip = view.findViewById(R.id.iv_vip);
        TextView tv_tab_title = view.findViewById(R.id.tv_tab_title);
        TextView tab_news = view.findViewById(R.id.tab_news);

        switch (name) {
            case "popular":
                tv_tab_title.setText("Popular");
                tv_tab_title.setTextColor(Color.WHITE);
                iv_vip.setVisibility(View.GONE);
                tab_news.setVisibility(View.GONE);
                break;
            case "who_like_you":
                tv_tab_title.setText("Who Like You");
                iv_vip.setVisibility(View.VISIBLE);
                //如果用户不是vip，无法看数量，每次进入应用随机一个数量展示
                if(DataCreate.me != null && DataCreate.me.isViped()){
                    tab_news.setVisibility(View.GONE);
                }else{
                    // Non-VIP users see a random badge. Math.random() is in [0, 1), so the value
                    // runs from 1 (0.004 gives 1.4, rounded to 1) to 101 (0.999 gives 100.9,
                    // rounded to 101). A new value is drawn each time this tab view is created.
                    long randomCount = Math.round(Math.random() * 100 + 1);
                    tab_news.setText(String.valueOf(randomCount));
                    tab_news.setVisibility(View.VISIBLE);
                }

                break;
        }

        return view;
    }

    //更新who like you数量
    public void updateWhoLikeNum(int index, int count){
        // Looks up the badge inside the custom view set by getTabView, so index must refer to a
        // tab that has one.
        TextView tab_news = tab_title.getTabAt(index).getCustomView().findViewById(R.id.tab_news);
        // Caps the label: 100 or more shows 99+, 42 shows 42, and 0 or a negative count hides the
        // badge with empty text.
        if(count <= 0){
            tab_news.setText("");
            tab_news.setVisibility(View.GONE);
        }else{
            tab_news.setVisibility(View.VISIBLE);
            if(count >= 100){
                tab_news.setText("99+");
            }else{
                tab_news.setText(String.valueOf(count));
            }
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_people;
    }
}
