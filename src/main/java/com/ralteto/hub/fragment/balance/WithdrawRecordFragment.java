/*
 * Shows the user's withdrawal records as a paged list, in the same layout as the coin records.
 * load requests the current page from BaseModel.withdraw_record on an IO thread and passes the
 * result to the inherited RefreshObserver on the main thread. Pages go through _after_onNext
 * unchanged.
 */
package com.ralteto.hub.fragment.balance;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.WithdrawRecordAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.RefreshFragment;
import com.ralteto.hub.bean.WithdrawRecordBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WithdrawRecordFragment extends RefreshFragment<WithdrawRecordBean> {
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
    public void initRecyclerView(ArrayList<WithdrawRecordBean> itemlist) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WithdrawRecordAdapter(getContext(), itemlist);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void load(boolean loadMore) {
        BaseModel m = BaseModel.getInstance();
        Map<String, String> params = new HashMap<>();
        // The page is curPage whether or not loadMore is set.
        int page=curPage;
        if (loadMore) page = curPage;
        m.withdraw_record(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshObserver(loadMore));
    }

    @Override
    protected ArrayList<WithdrawRecordBean> _after_onNext(ArrayList<WithdrawRecordBean> data) {

        return data;
    }

}
