/*
 * Abstract base for a list fragment whose bound RecyclerView and SmartRefreshLayout show
 * HomePeopleBean entries. init hands the list field to the subclass's initRecyclerView and then
 * wires pull-down to load(false) and pull-up to load(true). Subclasses implement load and
 * subscribe one of the two inner observers. RefreshObserver takes plain pages and
 * WLYRefreshObserver takes who-like-you pages. Each observer replaces or appends the adapter's
 * data and advances curPage, and the who-like-you one also records lastseqid. The observers call
 * adapter without a null check, so initRecyclerView must assign it before any response arrives.
 */
package com.ralteto.hub.base;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralteto.hub.Interface.WhoLikeYouListener;
import com.ralteto.hub.R;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.HomeWhoLikeUserBean;
import com.ralteto.hub.utils.chatUtils;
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

public abstract class HomePeopleRefreshFragment extends BaseFragment {

    /**
     * Filled by HomePeopleRefreshFragment_ViewBinding from the inflated layout and set back to
     * null by its unbind.
     */
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    protected SmartRefreshLayout refreshLayout;

    /**
     * Must be set by the subclass, normally inside initRecyclerView, because both observers call
     * it without checking for null.
     */
    protected BaseRvAdapter adapter;

    public static  String Tab_Name_FY = "For you";
    public static  String Tab_Name_WLY = "Who Like You";
    public static  String Tab_Name_NB = "Nearby";
    public static  String Tab_Name_NL = "Online";
    public int wholikenum = 0;

    private WhoLikeYouListener whoLikeYouListener;

    public void setWhoLikeYouListener(WhoLikeYouListener whoLikeYouListener) {
        this.whoLikeYouListener = whoLikeYouListener;
    }

    /**
     * Stays empty when the no-argument constructor is used.
     */
    protected String cur_tab_name = "";
    public HomePeopleRefreshFragment()
    {}
    public HomePeopleRefreshFragment(String cur_tab_name) {
        this.cur_tab_name = cur_tab_name;
    }
    protected ArrayList<HomePeopleBean> list;

    /**
     * Page counter that the observers move. A refresh resets it to 1 and then increments it, so
     * after any successful refresh it is 2. Each append adds one more.
     */
    protected int curPage = 1;

    /**
     * Copied from the most recent who-like-you response that carried a non-empty list. Empty
     * responses leave the previous value in place.
     */
    protected int lastseqid = 0;

    private HashMap<String,Integer> cachids = new HashMap<>();

    @Override
    protected void init() {
        // list is passed as it stands; a subclass that has not set it passes null here.
        initRecyclerView(list);

        setRefreshEvent();

    }

    protected abstract void initRecyclerView(ArrayList<HomePeopleBean> list);

    private void setRefreshEvent() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext())); //传入刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //下拉监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(false);
                // Closes the header after a fixed 1800 ms delay, whether or not the request
                // started by load has answered by then.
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

        // With nothing to show, a load-more is started at once, so the first fetch runs as
        // load(true) while curPage is 1.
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
    protected ArrayList<HomePeopleBean> _after_onNext(ArrayList<HomePeopleBean> list) {
        // Default hook returns the batch unchanged; subclasses may override it to post-process a
        // loaded page.
        return list;
    }

    /**
     * 字段筛选过滤
     */
    protected ArrayList<HomePeopleBean> _before_onNext(ArrayList<HomePeopleBean> list) {

        // Default filter keeps every entry.
        return list;
    }

    public class RefreshObserver implements Observer<BaseBean<ArrayList<HomePeopleBean>>> {
        boolean isLoadMore;

        public RefreshObserver(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // getContext() needs the fragment to still be attached when the subscription starts.
            Log.e("onSubscribe", getContext().getPackageName());
        }

        @Override
        public void onNext(BaseBean<ArrayList<HomePeopleBean>> data) {

            // A non-200 code or an empty page is dropped silently, leaving the adapter and curPage
            // untouched.
            if (data.getCode() != 200)
                return;
            ArrayList<HomePeopleBean> d = data.getData();
            if (d == null || d.size() == 0)
                return;

            // Trace: the initial auto load-more arrives with curPage 1, so the data is replaced,
            // the list scrolls to the top and curPage becomes 2. The next load-more appends and
            // curPage becomes 3. A pull-down then replaces the data and sets curPage to 1, then 2.
            if (isLoadMore) {
                if(curPage == 1)
                {
                    adapter.setDatas(d);
                    recyclerView.smoothScrollToPosition(0);
                        //滑动到第一个

                }
                else
                    adapter.addDatas(d);
            }else { //刷新
                adapter.setDatas(d);
                curPage = 1;
            }
            curPage++;
            Log.e("onNext", d.toString());

        }

        @Override
        public void onError(Throwable e) {
            if (e.getMessage() != null)
                Log.e("onError", e.getMessage());
        }

        @Override
        public void onComplete() {
            Log.e("onComplete", "");
        }
    }


    public class WLYRefreshObserver implements Observer<BaseBean<HomeWhoLikeUserBean>> {
        boolean isLoadMore;

        public WLYRefreshObserver(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void onSubscribe(Disposable d) {
            Log.e("onSubscribe", getContext().getPackageName());
        }

        @Override
        public void onNext(BaseBean<HomeWhoLikeUserBean> data) {

            if (data.getCode() != 200)
                return;
            int status = data.getData().getStatus();
            // Status 11 opens the purchase flow through chatUtils.go_buy_chat. Processing still
            // continues, so a list sent with that status is still shown.
            if (status == 11) {
                chatUtils.go_buy_chat(getActivity(), DataCreate.me, "home_pay_recomendlist", chatUtils.PAY_SOURCE_POPULAR);
            }
            ArrayList<HomePeopleBean> d = data.getData().getList();
            if (d == null || d.size() == 0)
                return;

            lastseqid = data.getData().getLastseqid();
            // Unlike RefreshObserver, a load-more here always appends, even when curPage is 1.
            if (isLoadMore) {
                adapter.addDatas(d);
            } else {
                adapter.setDatas(d);
                curPage = 1;
            }
            curPage++;
            Log.e("onNext", d.toString());

        }

        @Override
        public void onError(Throwable e) {
            if (e.getMessage() != null)
                Log.e("onError", e.getMessage());
        }

        @Override
        public void onComplete() {
            Log.e("onComplete", "");
        }
    }

}
