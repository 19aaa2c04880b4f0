/*
 * Shows a paged list of users in a three-column grid and loads each page from a server endpoint
 * picked by the current tab name. The parent class supplies the recycler view, the adapter field,
 * the page counter and the tab names, and it calls initRecyclerView and load. Each request runs on
 * an IO thread, and its observer gets the page on the main thread.
 */
package com.ralteto.hub.fragment;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.PeopleAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.PeopleRefreshFragment;
import com.ralteto.hub.bean.UserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PeopleListFragment extends PeopleRefreshFragment {
    public PeopleListFragment() {
    }

    public PeopleListFragment(String tabname) {
        super(tabname);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_peoplelist;
    }

    @Override
    protected void initRecyclerView(ArrayList<UserBean> list) {
        // Three columns stack vertically, and the staggered layout lets cells of different heights
        // pack without gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        adapter = new PeopleAdapter(getActivity(), list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void load(boolean loadMore) {
        BaseModel model = BaseModel.getInstance();
        int page;
        // A fresh load asks for page 1. Loading more reuses curPage as the parent keeps it, so
        // with curPage at 3 the request is for page 3.
        if (loadMore) {
            page = curPage;
        } else {
            page = 1;
        }
        if (cur_tab_name.equals(Tab_Name_PP)) {
            RefreshObserver observer = new RefreshObserver(loadMore);
            model.userList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else if (cur_tab_name.equals(Tab_Name_FL)) {
            RefreshObserver observer = new RefreshObserver(loadMore);
            model.follow(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else if (cur_tab_name.equals(Tab_Name_NY)) {
            RefreshObserver observer = new RefreshObserver(loadMore);
            model.near(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else if (cur_tab_name.equals(Tab_Name_WLY)) {
            // The visitor tab gets RefreshWhoObserver instead of RefreshObserver. A tab name that
            // matches none of the four branches sends no request at all.
            RefreshWhoObserver observer = new RefreshWhoObserver(loadMore);
            model.visitor_list(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }



}
