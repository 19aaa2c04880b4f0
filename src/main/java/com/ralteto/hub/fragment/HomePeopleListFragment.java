/*
 * Fills a two-column staggered grid of people for one tab and reports the people scrolled past the
 * top as read. load picks the request by tab name, and initRecyclerView sets up the grid and a
 * scroll listener. Each time scrolling stops, addReadList collects the positions above the top
 * view and sendRead sends them in batches. The position is recorded in lastReadPostion once the
 * server accepts a batch. addList lets the parent fragment put people at the head of the list.
 */
package com.ralteto.hub.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.HomePeopleAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.HomePeopleRefreshFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.HomePeopleBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HomePeopleListFragment extends HomePeopleRefreshFragment {
    /**
     * The framework uses this no-argument form when it recreates the fragment; it passes no tab
     * name.
     */
    public HomePeopleListFragment() {
    }

    public HomePeopleListFragment(String tab_name) {
        super(tab_name);
    }


    @Override
    protected void initRecyclerView(ArrayList<HomePeopleBean> mList) {
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new HomePeopleAdapter(getActivity(), mList);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当列表滑动停止时，进行曝光
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager mRclViewLayoutManager = recyclerView.getLayoutManager();
                    //获取当前列表顶部一个item的position

                    View topChildView = mRclViewLayoutManager.getChildAt(0);
                    curReadPostion = mRclViewLayoutManager.getPosition(topChildView);
                    // Position 0 at the top means nothing has scrolled past yet, so there is
                    // nothing to report.
                    if (curReadPostion == 0) return;

                    HomePeopleBean topINfo = (HomePeopleBean) (adapter.getDatas().get(curReadPostion));

                    //顶部这个位移栏为可视区域，所以已读总记录到前一栏，也就是curReadPostion-1
                    if (curReadPostion - 1 > lastReadPostion) {
                        // For example, with lastReadPostion at -1 and the top at 7, positions 0 to
                        // 6 are reported.
                        addReadList(lastReadPostion, curReadPostion - 1);
                    }
                }
            }
        });
    }


    @Override
    protected void load(boolean loadMore) {
        BaseModel baseModel = BaseModel.getInstance();
        // Loading more keeps curPage, a refresh uses page 1. The FY tab uses lastseqid instead,
        // reset to 0 on a refresh.
        int page = loadMore ? curPage : 1;
        if (!loadMore) {
            lastseqid = 0;
        }

        WLYRefreshObserver observer = new WLYRefreshObserver(loadMore);
        // A tab name other than the two constants issues no request.
        if (cur_tab_name.equals(Tab_Name_FY)) {
            baseModel.recommend_list(lastseqid, 10, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else if (cur_tab_name.equals(Tab_Name_WLY)) {
            baseModel.people_list(page, 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Needs the adapter from initRecyclerView; the new items go in at index 0 and the list scrolls
     * back to them.
     */
    public void addList(ArrayList<HomePeopleBean> mList) {
        adapter.addDatasToPostion(mList, 0);
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * -1 means no position has been confirmed as read yet.
     */
    private int lastReadPostion = -1;
    //当前视野顶部
    private int curReadPostion = 0;
    //已读uidList
    private ArrayList<String> readList = new ArrayList<>();
    /**
     * Pending uids not yet confirmed by the server. readList holds every uid ever queued and is
     * not cleared in this class.
     */
    private ArrayList<String> readinglist = new ArrayList<>();

    private void addReadList(int last, int mmax) {
        for (int i = last + 1; i <= mmax; i++) {
            String uid = ((HomePeopleBean) (adapter.getDatas().get(i))).getUid();
            //判断是否已经包含，不包含先添加，再发送
            if (!readList.contains(uid)) {
                readList.add(uid);
                readinglist.add(uid);
                //攒够4个再发送，uids已逗号分隔
                if (readinglist.size() >= 4) {
                    // Until a success clears readinglist, each further new uid sends the whole
                    // pending batch again, so seven new uids in one pass give requests of 4, 5, 6
                    // and 7 uids. The joined string ends with a comma, as in a,b,c,d,.
                    String uids = "";
                    for (int j = 0; j < readinglist.size(); j++) {
                        uids += readinglist.get(j) + ",";
                    }
                    sendRead(uids, readinglist.size());

                }
            }
        }
    }

    private void sendRead(String uids, int size) {
        // Captured when the request is sent, because curReadPostion may move before the response
        // arrives.
        final int readTop = curReadPostion - 1;
        BaseModel.getInstance().recommend_read(uids, "", "", 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseBean<String> stringBaseBean) {
                if (stringBaseBean.getCode() == 200) {
                    // Advances to the row just above the top position reported with this batch.
                    lastReadPostion = Math.max(lastReadPostion, readTop);
                    readinglist.clear();
                }
            }

            // On failure nothing changes. The uids stay in readinglist and go out again when the
            // next new uid is added, since readList keeps them from being added twice.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_homepeoplelist;
    }
}
