/*
 * Sets up a SmartRefreshLayout over a RecyclerView whose adapter a subclass creates in
 * initRecyclerView, then sends pull-down to load(false) and pull-up to load(true). RefreshObserver
 * turns a reply into adapter updates and moves curPage on, and curPage decides whether a load-more
 * reply replaces or appends. When the list starts empty, init starts a load-more at once, so the
 * first page arrives without a gesture.
 */
package com.ralteto.hub.fragment.roll;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.HomeWhoLikeUserBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Base of the roll card list: pull-down refreshes, pull-up and an empty list load more. Replies
 * come as the recommend list (HomeWhoLikeUserBean).
 */
public abstract class HomeRollRefreshFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    protected SmartRefreshLayout refreshLayout;

    /**
     * Set by the subclass in initRecyclerView; RefreshObserver writes every reply into it.
     */
    protected BaseRvAdapter adapter;

    /**
     * May be null; passed to initRecyclerView and checked to decide on the first automatic load.
     */
    protected ArrayList<HomePeopleBean> list;

    /**
     * 1 until the first page arrives, so that load-more then replaces the list instead of
     * appending.
     */
    protected int curPage = 1;

    @Override
    protected void init() {
        // Must come before setRefreshEvent, whose autoLoadMore can start a load whose reply goes
        // to the adapter.
        initRecyclerView(list);

        setRefreshEvent();
    }

    protected abstract void initRecyclerView(ArrayList<HomePeopleBean> list);

    private void setRefreshEvent() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(false);
                // The header closes after a fixed 1800 ms, whether or not the reply has come back.
                refreshLayout.finishRefresh(1800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load(true);
                refreshLayout.finishLoadMore(1800);
            }
        });

        // An empty start fetches the first page through the load-more path, which the curPage rule
        // in RefreshObserver turns into a replace.
        if (list == null || list.size() == 0) {
            refreshLayout.autoLoadMore();
        }
    }

    /**
     * @param loadMore 是否加载更多
     */
    protected abstract void load(boolean loadMore);

    /**
     * A code other than 200, or no users, leaves the adapter and curPage as they are.
     */
    public class RefreshObserver implements Observer<BaseBean<HomeWhoLikeUserBean>> {
        /**
         * Fixed for the life of the observer, so each request needs an observer made for it.
         */
        boolean isLoadMore;

        public RefreshObserver(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void onSubscribe(Disposable d) {
            Log.e("onSubscribe", "HomeRollRefreshFragment");
        }

        @Override
        public void onNext(BaseBean<HomeWhoLikeUserBean> data) {
            if (data.getCode() != 200)
                return;
            ArrayList<HomePeopleBean> d = data.getData().getList();
            if (d == null || d.size() == 0)
                return;

            // Example: at curPage 1 the first reply, even from load-more, takes the else branch
            // and leaves curPage at 2; the next load-more appends and makes it 3; a pull-down
            // replaces the data and brings it back to 2.
            if (isLoadMore && curPage != 1) {
                // Appended through addDatasToPostion, which RollAdapter filters to the uids not yet shown.
                adapter.addDatasToPostion(d, adapter.getItemCount());
            } else {
                adapter.setDatas(d);
                curPage = 1;
            }
            curPage++;
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the adapter and curPage stay as they were, and the header or
            // footer still closes after its fixed delay.
            if (e.getMessage() != null)
                Log.e("onError", e.getMessage());
        }

        @Override
        public void onComplete() {
            Log.e("onComplete", "HomeRollRefreshFragment");
        }
    }
}
