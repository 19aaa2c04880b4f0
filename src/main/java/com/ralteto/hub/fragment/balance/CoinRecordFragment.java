/*
 * Shows the user's coin records as a paged list. The inherited refresh base calls load, which asks
 * BaseModel.coins_record for one page on an IO thread and hands the result to RefreshObserver on
 * the main thread. initRecyclerView sets up a vertical list whose adapter starts with one blank
 * CoinRecordBean.
 */
package com.ralteto.hub.fragment.balance;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.CoinRecordAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.RefreshFragment;
import com.ralteto.hub.bean.CoinRecordBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CoinRecordFragment extends RefreshFragment<CoinRecordBean> {
    private LinearLayoutManager layoutManager;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_coin_record;
    }

    @Override
    protected void init() {
        super.init();

        initRecyclerView(list);
    }

    @Override
    public void initRecyclerView(ArrayList<CoinRecordBean> itemlist) {
        // A null list is replaced by a new local list that only the adapter then holds; the
        // inherited field keeps its old value. Each call appends one blank CoinRecordBean, so the
        // adapter never starts empty.
        if (itemlist==null)  itemlist=new ArrayList<>();
        itemlist.add(new CoinRecordBean());

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CoinRecordAdapter(getContext(), itemlist);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void load(boolean loadMore) {
        BaseModel m = BaseModel.getInstance();
        Map<String, String> params = new HashMap<>();
        int page=curPage;
        // load(false) is the pull-to-refresh, which starts again from page 1.
        if (!loadMore) page = 1;
        m.coins_record(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshObserver(loadMore));

    }

    @Override
    protected ArrayList<CoinRecordBean> _after_onNext(ArrayList<CoinRecordBean> data) {

        return data;
    }

}
