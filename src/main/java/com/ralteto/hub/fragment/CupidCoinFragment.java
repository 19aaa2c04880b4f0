package com.ralteto.hub.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.IncomeRecordAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.RefreshFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.CupidCoinBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.IncomRecordBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 零碎币
 */
public class CupidCoinFragment extends RefreshFragment<IncomRecordBean> {
    private LinearLayoutManager layoutManager;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void init() {
        super.init();
        initRecyclerView(list);
    }

    @Override
    public void initRecyclerView(ArrayList<IncomRecordBean> list) {
        if (list == null) list = new ArrayList<>();
        list.add(new IncomRecordBean());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IncomeRecordAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        getCoin();
    }

    public void getCoin() {
        BaseModel model = BaseModel.getInstance();
        model.qbitcoins_available().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<CupidCoinBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<CupidCoinBean> base) {
                if (base.getCode() == 200) {
                    DataCreate.curCupidCoin = base.getData();
                    CupidCoinFragment.this.adapter.notifyItemChanged(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.w("CupidCoinFragment", "qbitcoins_available request failed", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void load(boolean loadMore) {
        BaseModel model = BaseModel.getInstance();
        Map<String, String> map = new HashMap<>();
        if (loadMore) {
            int curPage = this.curPage;
        }

        RefreshFragment.RefreshObserver observer = new RefreshFragment.RefreshObserver(loadMore);
        model.income_record(curPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected ArrayList<IncomRecordBean> _after_onNext(ArrayList<IncomRecordBean> data) {
        return data;
    }
}
