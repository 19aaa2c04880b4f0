/*
 * Lists blocked entries a page at a time in a ListView. init creates the backing list and adapter,
 * wires the back button and a scroll listener, and makes the first request; loadata fetches the
 * current page on an IO thread and appends the results on the main thread. The fields page,
 * isloading and isend are shared between the scroll listener and loadata so that only one request
 * runs at a time and loading stops once a page comes back empty.
 */
package com.ralteto.hub.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.BlockAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.BlockBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.DialogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;

public class BlockActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = BlockActivity.class.getSimpleName();
    @BindView(R.id.nav_block_back)
    ImageView nav_block_back;
    @BindView(R.id.block_list)
    ListView block_list;

    /**
     * Handed to BlockAdapter at construction; later pages reach the adapter through addDatas.
     */
    private LinkedList<BlockBean> mdata;
    private BlockAdapter blockAdapter;

    private BaseModel model = BaseModel.getInstance();
    /**
     * Next page to request, starting at 1 and advanced only after a non-empty page arrives.
     */
    private int page = 1;
    private boolean isend = false;
    private boolean isloading = false;
    private int lastItem;
    private TextView foot_view;
    /**
     * Holds the most recent subscription so onDestroy can cancel a request that is still running.
     */
    private Disposable mDisposable;


    @Override
    protected void init() {
        DataCreate.getMe(this);

        mdata = new LinkedList<>();

        blockAdapter = new BlockAdapter(mdata,this);
        block_list.setAdapter(blockAdapter);
        nav_block_back.setOnClickListener(this);
        block_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断滚动 到达底部
                    if (!isend && !isloading) {
                        // Loads only when the list comes to rest with its final row visible; for
                        // example with 20 rows loaded, getLastVisiblePosition must be 19.
                        if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                            loadata();
                        }
                    }

                }
            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                lastItem = i + i1 - 1;
            }
        });
        loadata();


    }

    public void loadata(){
        // Guards against a second request while one is pending; the flag is cleared in both
        // onError and onComplete.
        if (isloading){
            return;
        }
        isloading = true;

        Dialog mDialog = DialogUtil.createLoadingDialog(this,"loading...");
        final LayoutInflater inflater = LayoutInflater.from(this);
        model.block_list(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LinkedList<BlockBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(LinkedList<BlockBean> dataParceBean) {
                        // An empty page marks the end: a no-data footer is added and isend blocks
                        // further scroll-triggered loads. For example page 1 with 20 rows moves
                        // page to 2, and an empty page 2 then ends paging with page left at 2.
                        if (dataParceBean.size()>0){
                            page++;
                            blockAdapter.addDatas(dataParceBean);
                        }else{
                            final View footView = inflater.inflate(R.layout.item_nodata, null);
                            block_list.addFooterView(footView);
                            isend = true;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        isloading = false;
                        DialogUtil.closeDialog(mDialog);
                    }

                    @Override
                    public void onComplete() {
                        isloading = false;
                        DialogUtil.closeDialog(mDialog);

                    }
                });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.nav_block_back:
                finish();
                break;
        }

    }


    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_block;
    }
}
