/*
 * Abstract base for a list fragment showing UserBean entries, with the first page cached per tab
 * in a file named cur_tab_name plus ".json". init restores that cache through
 * DataCreate.getListuser, hands it to initRecyclerView and wires pull-down to load(false) and
 * pull-up to load(true). The subclass's load subscribes RefreshObserver or RefreshWhoObserver.
 * Each replaces or appends adapter data, moves curPage and rewrites the cache whenever a first
 * page replaces the list. RefreshWhoObserver also reports a count to the WhoLikeYouListener. It
 * withholds the list from users who are not VIP, unless their local is "DO".
 */
package com.ralteto.hub.base;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralteto.hub.Interface.WhoLikeYouListener;
import com.ralteto.hub.R;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.PeopleBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.WhoLikeUserBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ********************************************
 * 功能：带下拉刷新、加载更多的列表fragement基类
 * <p>
 * ********************************************
 */

public abstract class PeopleRefreshFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    protected SmartRefreshLayout refreshLayout;

    protected BaseRvAdapter adapter;

    public static String Tab_Name_WLY = "Who Like You";
    public static String Tab_Name_PP = "Popular";
    public static String Tab_Name_NY = "Nearby";
    public static String Tab_Name_FL = "Follow";
    /**
     * Not read or written anywhere in this class.
     */
    public int wholikenum = 0;

    /**
     * Must be set before a 200 who-like-you response arrives, since RefreshWhoObserver calls it
     * without a null check.
     */
    private WhoLikeYouListener whoLikeYouListener;

    public void setWhoLikeYouListener(WhoLikeYouListener whoLikeYouListener) {
        this.whoLikeYouListener = whoLikeYouListener;
    }

    protected String cur_tab_name = "";
    public PeopleRefreshFragment()
    {}
    public PeopleRefreshFragment(String cur_tab_name) {
        this.cur_tab_name = cur_tab_name;
    }
    /**
     * Holds the cached entries restored in init; the observers update the adapter, not this field.
     */
    protected ArrayList<UserBean> list;

    /**
     * Page counter: 1 means the next load-more replaces the data, and higher values mean it
     * appends.
     */
    protected int curPage = 1;

    private HashMap<String,Integer> cachids = new HashMap<>();

    @Override
    protected void init() {
        // A non-empty cache counts as page 1 already loaded. curPage becomes 2, so the next
        // pull-up appends instead of replacing, and the automatic load-more at the end of
        // setRefreshEvent is skipped.
        list = DataCreate.getListuser(getContext(),cur_tab_name+".json");
        if (list != null && list.size() > 0) {
            curPage = 2;
        }

        initRecyclerView(list);

        setRefreshEvent();

    }

    protected abstract void initRecyclerView(ArrayList<UserBean> list);

    private void setRefreshEvent() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext())); //传入刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //下拉监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(false);
                // The header closes after 1800 ms; if an error arrives earlier, onError has
                // already closed it with a failure flag.
                refreshLayout.finishRefresh(1800);
            }
        });
        //上拉监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load(true);
                refreshLayout.finishLoadMore(1800); // 上拉加载完

            }
        });

        // Only when no cache was restored is a first page fetched automatically, through
        // load(true).
        if (list == null || list.size() == 0) {
            refreshLayout.autoLoadMore();
        }

    }

    /**
     * 加载逻辑
     *
     * @param loadMore 是否加载更多
     */
    protected abstract void load(boolean loadMore);

    /**
     * 加载成功的回调
     */
    protected ArrayList<UserBean> _after_onNext(ArrayList<UserBean> list) {
        // Default hook returns the batch unchanged.
        return list;

    }

    /**
     * 字段筛选过滤
     */
    protected ArrayList<UserBean> _before_onNext(ArrayList<UserBean> list) {

        // Default filter keeps every entry.
        return list;
    }

    public class RefreshObserver implements Observer<PeopleBean> {
        boolean isLoadMore;

        public RefreshObserver(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void onSubscribe(Disposable d) {
            Log.e("onSubscribe", getContext().getPackageName());
        }

        @Override
        public void onNext(PeopleBean data) {

            // PeopleBean carries no status code here, so any non-empty list is accepted.
            ArrayList<UserBean> d = data.getData();
            if (d == null || d.size() == 0)
                return;

            if (isLoadMore) {
                // Only a first page is written to the cache, from this branch or from a refresh;
                // appended pages never reach the file. Example: refresh, then curPage is 2;
                // load-more appends, then curPage is 3; the cache still holds only the refreshed
                // page.
                if(curPage == 1)
                {
                    adapter.setDatas(d);
                    recyclerView.smoothScrollToPosition(0);
                    //滑动到第一个
                    DataCreate.saveListUser(getContext(),d,cur_tab_name+".json");
                }
                else
                    adapter.addDatas(d);
            }else { //刷新
                adapter.setDatas(d);
                DataCreate.saveListUser(getContext(),d,cur_tab_name+".json");
                curPage = 1;
            }
            curPage++;
            Log.e("onNext", d.toString());

        }

        @Override
        public void onError(Throwable e) {
            if (e.getMessage() != null)
                Log.e("onError", e.getMessage());
            // refreshLayout is null once the binding is unbound, so a late error after the view is
            // gone does not touch it.
            if (refreshLayout != null) {
                if (isLoadMore) refreshLayout.finishLoadMore(false);
                else refreshLayout.finishRefresh(false);
            }
        }

        @Override
        public void onComplete() {
            Log.e("onComplete", "");
        }
    }


    public class RefreshWhoObserver implements Observer<BaseBean<WhoLikeUserBean>> {
        boolean isLoadMore;

        public RefreshWhoObserver(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void onSubscribe(Disposable d) {
            Log.e("onSubscribe", getContext().getPackageName());
        }

        @Override
        public void onNext(BaseBean<WhoLikeUserBean> data) {
            if(data.getCode() != 200)
                return;

            // The count is reported before the VIP check, so a user who is refused the list still
            // receives the number.
            whoLikeYouListener.setCount(data.getData().getCount());
            // A known user who is not VIP and whose local is not "DO" gets only the count. When
            // DataCreate.me is null the list is shown. getLocal() must not return null for a
            // non-VIP user.
            if(DataCreate.me!= null && !DataCreate.me.isViped() && !DataCreate.me.getLocal().equals("DO")) {
                return;
            }

            ArrayList<UserBean> d = data.getData().getList();

            if (d == null || d.size() == 0)
                return;

            // Same paging as RefreshObserver: curPage 1 on load-more replaces the data and caches
            // it, any later page appends, and a refresh replaces the data and caches it.
            if (isLoadMore) {
                if(curPage == 1)
                {
                    adapter.setDatas(d);
                    recyclerView.smoothScrollToPosition(0);
                    //滑动到第一个
                    DataCreate.saveListUser(getContext(),d,cur_tab_name+".json");
                }
                else
                    adapter.addDatas(d);
            } else {
                adapter.setDatas(d);
                DataCreate.saveListUser(getContext(),d,cur_tab_name+".json");
                curPage = 1;
            }
            curPage++;
            Log.e("onNext", d.toString());

        }

        @Override
        public void onError(Throwable e) {
            if (e.getMessage() != null)
                Log.e("onError", e.getMessage());
            if (refreshLayout != null) {
                if (isLoadMore) refreshLayout.finishLoadMore(false);
                else refreshLayout.finishRefresh(false);
            }
        }

        @Override
        public void onComplete() {
            Log.e("onComplete", "");
        }
    }

}
