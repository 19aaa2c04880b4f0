package com.ralteto.hub.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.CommentMsgAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.RefreshFragment;
import com.ralteto.hub.bean.CommentMsgBean;
import com.ralteto.hub.utils.OnCommentMsgCallBackListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentMsgFragment extends RefreshFragment<CommentMsgBean> {
    private LinearLayoutManager layoutManager;
    private OnCommentMsgCallBackListener onCommentMsgCallBackListener;
    private String curDataSource = "";
    private String cid = "";
    private int ctype = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    public void addCallBackListener(OnCommentMsgCallBackListener onCommentMsgCallBackListener) {
        this.onCommentMsgCallBackListener = onCommentMsgCallBackListener;
    }

    @Override
    protected void init() {
        super.init();
        initRecyclerView(list);
        Bundle bundle = getArguments();
        if (bundle.containsKey("ctype"))
            ctype = (int) bundle.get("ctype");
    }

    @Override
    public void initRecyclerView(ArrayList<CommentMsgBean> list) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentMsgAdapter(getContext(), list, onCommentMsgCallBackListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void load(boolean loadMore) {
        BaseModel model = BaseModel.getInstance();
        Map<String, String> map = new HashMap<>();
        // RefreshFragment passes false for pull-to-refresh, which starts again from page 1.
        if (!loadMore) {
            curPage = 1;
        }

        RefreshFragment.RefreshObserver observer = new RefreshFragment.RefreshObserver(loadMore);
        model.notice_list(ctype, curPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected ArrayList<CommentMsgBean> _after_onNext(ArrayList<CommentMsgBean> data) {
        return data;
    }
}
