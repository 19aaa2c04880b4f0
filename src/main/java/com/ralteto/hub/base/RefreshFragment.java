/*
 * Generic base for a refreshable list fragment of T. Unlike the People variants, init only wires
 * the refresh listeners. The recycler view is built lazily, when the first non-empty batch reaches
 * one of the observers. That batch goes through _before_onNext and then initRecyclerView; later
 * batches replace or append adapter data depending on isLoadMore. _after_onNext runs last.
 * RefreshObserver1 takes a bare ArrayList, and RefreshObserver unwraps BaseBean and also stores
 * the batch in list.
 */
package com.ralteto.hub.base;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.BaseBean;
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
 * ********************************************
 * 文件名：RefreshFragment
 * <p>
 * 功能：带下拉刷新、加载更多的列表fragement基类
 * 泛型：T： 元素对象
 * <p>
 * ********************************************
 */

public abstract class RefreshFragment<T> extends BaseFragment {

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    protected SmartRefreshLayout refreshLayout;

    protected BaseRvAdapter adapter;

    /**
     * Null until RefreshObserver stores a batch. It then holds only the latest batch, not
     * everything shown in the adapter.
     */
    protected ArrayList<T> list;

    /**
     * Number of the next page to request: 1 before any data, then 2 after the first batch or any
     * refresh.
     */
    protected int curPage = 1;

    @Override
    protected void init() {
        // initRecyclerView is not called here; the observers call it once the first data arrives.
        setRefreshEvent();

    }

    protected abstract void initRecyclerView(ArrayList<T> list);

    private void setRefreshEvent() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext())); //传入刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //下拉监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(false);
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

        // list is normally still null at this point, so a load-more starts immediately and
        // supplies the first page.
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
    protected ArrayList<T> _after_onNext(ArrayList<T> list) {
        // Default hook returns the batch; the observers ignore its return value.
        return list;

    }

    /**
     * 字段筛选过滤
     */
    protected ArrayList<T> _before_onNext(ArrayList<T> list) {

        // Default filter keeps every entry; subclasses can override it to drop entries before they
        // reach the adapter.
        return list;
    }


    /**
     * 泛型为ArrayList <T>,直接用
     */
    public class RefreshObserver1 implements Observer<ArrayList<T>> {
        /**
         * Used when the request already yields a bare ArrayList<T>; this flag selects append or
         * replace.
         */
        boolean isLoadMore;

        public RefreshObserver1(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void onSubscribe(Disposable d) {
            Log.e("onSubscribe", getContext().getPackageName());
        }

        @Override
        public void onNext(ArrayList<T> data) {
            Log.e("onNext", data.toString());

            if (data == null || data.size() <= 0)
                return;
            ArrayList<T> list = _before_onNext(data);
            // initRecyclerView must assign adapter. Otherwise every batch lands in this branch and
            // rebuilds the view, and curPage keeps rising even on refresh.
            if (adapter == null) {
                initRecyclerView(list);
                curPage++;
            } else {

                if (isLoadMore) { //加载更多
                    adapter.addDatas(list);
                    curPage++;
                }else { //刷新
                    adapter.setDatas(list);
                    // A refresh sets curPage straight to 2, since the replaced data is page 1.
                    curPage = 2;
                }
            }
            _after_onNext(list);
        }

        @Override
        public void onError(Throwable e) {
            if (e.getMessage() != null)
                Log.e("onError", e.getMessage());
            if (refreshLayout != null) {
                // The failure flag tells the layout the operation did not succeed, and it closes
                // at once instead of waiting for the 1800 ms delay.
                if (isLoadMore) refreshLayout.finishLoadMore(false);
                else refreshLayout.finishRefresh(false);
            }
        }

        @Override
        public void onComplete() {
            Log.e("onComplete", "");
        }
    }

    /**
     * 泛型T为BaseBean的data的泛型ArrayList <T>
     */
    public class RefreshObserver implements Observer<BaseBean< ArrayList<T>>> {
        /**
         * Used when the response wraps the list as BaseBean data; no status code is checked.
         */
        boolean isLoadMore;

        public RefreshObserver(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void onSubscribe(Disposable d) {
            Log.e("onSubscribe", getContext().getPackageName());
        }

        @Override
        public void onNext(BaseBean< ArrayList<T>> data) {
            ArrayList<T> d = data.getData();
            Log.e("onNext", String.valueOf(d));

            // A null or empty payload changes nothing, including list and curPage.
            if (d == null || d.size() <= 0)
                return;
            ArrayList<T> list = _before_onNext(d);
            if (adapter == null) {
                initRecyclerView(list);
                curPage++;
            } else {

                if (isLoadMore) { //加载更多
                    adapter.addDatas(list);
                    curPage++;
                }else { //刷新
                    adapter.setDatas(list);
                    curPage = 2;
                }
            }
            // Overwritten with the filtered batch. After a load-more, list holds only the newest
            // page, not the adapter's full contents.
            RefreshFragment.this.list = list;
            _after_onNext(list);
        }

        @Override
        public void onError(Throwable e) {

            if(e.getMessage() != null)
                Log.e("onError", e.getMessage());
            // refreshLayout is nulled by unbind, so the check avoids touching a released view.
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
