package com.ralteto.hub.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.ContentAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.RefreshFragment;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.OnCallBackListener;
import com.ralteto.hub.utils.OnCommentCallBackListener;
import com.ralteto.hub.utils.OnContentControllerListener;
import com.ralteto.hub.view.Comment1Dialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContentListFragment extends RefreshFragment<ContentBean> {
    private LinearLayoutManager layoutManager;
    private String curDataSource;
    private String uid;
    private OnCallBackListener onCallBackListener;

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_content_list;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        curDataSource = bundle.getString("dataSource");
        if (curDataSource == null) curDataSource = "Recent";
        else {
            if (curDataSource.equals("Recent"))
                FirebaseLogUtils.pv(getContext(), "Recent页");
            else if (curDataSource.equals("Following"))
                FirebaseLogUtils.pv(getContext(), "Following页");
        }

        if (bundle.containsKey("curPage")) {
            curPage = bundle.getInt("curPage");
        }
        if (bundle.containsKey("uid")) {
            uid = bundle.getString("uid");
        }

        super.init();
        initRecyclerView(list);
    }

    @Override
    public void initRecyclerView(ArrayList<ContentBean> list) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContentAdapter(getContext(), list, curDataSource);
        //点击item对应按钮后回调
        ((ContentAdapter) adapter).setListener(new OnContentControllerListener() {

            @Override
            public void onCommentClick(ContentBean bean, int position) {
                OnCommentCallBackListener onCommentCallBackListener = new OnCommentCallBackListener() {
                    @Override
                    public void callback(int comment_count) {
                        bean.setComment(comment_count);
                        ((ContentAdapter) adapter).updata(position, bean);
                    }

                    @Override
                    public void on_comment_click(String comment_id, String author_name, String author_id, String content) {

                    }

                    @Override
                    public void on_cancel_click() {

                    }

                };
                DataCreate.curcontent = bean;
                Comment1Dialog commentCtrDialog = new Comment1Dialog(getFragmentManager(), onCommentCallBackListener);
                commentCtrDialog.show(getChildFragmentManager(), "Comment_list");
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void load(boolean loadMore) {
        int page = 1;
        BaseModel model = BaseModel.getInstance();
        HashMap<String, String> map = new HashMap<>();
        if (uid != null)
            map.put("uid", uid);
        RefreshFragment.RefreshObserver observer = new RefreshFragment.RefreshObserver(loadMore);
        if (loadMore) {
            page = curPage;
        }

        if (curDataSource.equals("Moments") || curDataSource.equals("Favorites")) {
            model.getFeedList(curDataSource, page, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else {
            model.getContentList(curDataSource, page, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
        if (page == 1 && onCallBackListener != null) onCallBackListener.callback();
    }

    @Override
    protected ArrayList<ContentBean> _after_onNext(ArrayList<ContentBean> list) {
        return list;
    }
}
