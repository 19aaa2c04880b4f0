/*
 * Shows a vertical list of users drawn from one of three server queries. The dataSource argument
 * picks the query: "Search" runs the keyword search, "Following" lists the accounts uid follows,
 * and any other value, including a missing argument, lists uid's followers. RefreshFragment's init
 * and curPage drive load, and results pass through _after_onNext unchanged.
 */
package com.ralteto.hub.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.UserAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.RefreshFragment;
import com.ralteto.hub.bean.UserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class UserListFragment extends RefreshFragment<UserBean> {
    /**
     * All three start as empty strings, so with no arguments the followers branch runs with an
     * empty uid.
     */
    private String curDataSource="";
    private String uid="";
    private String keyword="";
    private LinearLayoutManager layoutManager;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_user_list;
    }

    @Override
    protected void init() {
        Bundle bundle=getArguments();
        // Each key is read only if present, so a missing key keeps the default above.
        if(bundle!=null&&bundle.containsKey("dataSource"))
            curDataSource=bundle.getString("dataSource");
        if(bundle!=null&&bundle.containsKey("keyword"))
            keyword=bundle.getString("keyword");
        if(bundle!=null&&bundle.containsKey("uid"))
            uid=bundle.getString("uid");
        super.init();
        // The adapter is built with the inherited list and the source name, so UserAdapter can
        // treat each source differently.
        initRecyclerView(list);
    }

    @Override
    public void initRecyclerView(ArrayList<UserBean> list) {
        layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter=new UserAdapter(getActivity(),getContext(),list,curDataSource);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void load(boolean loadMore) {
        BaseModel model=BaseModel.getInstance();

        HashMap<String,String> params = new HashMap<>();
        // A fresh load asks for page 1; loading more asks for the inherited curPage.
        int page=1;
        if(loadMore){
            page=curPage;
        }

        // Search sends only the keyword, with no page number, and uses RefreshObserver1; with no
        // pages, every load shows the results afresh instead of adding them again.
        if(curDataSource.equals("Search")){
            RefreshObserver1 observer = new RefreshObserver1(false);

            model.search(keyword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            RefreshObserver observer=new RefreshObserver(loadMore);

            // Any source other than "Following" falls through to the followers query.
            if(curDataSource.equals("Following")) {
                model.follow(uid,"following",page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                model.follow(uid,"followers",page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        }
    }

    @Override
    protected ArrayList<UserBean> _after_onNext(ArrayList<UserBean> data) {
        // No change or caching here: the loaded users are used as they arrive.
        return data;
    }

}
