package com.ralteto.hub.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.adapter.FavoriteTopAdapter;
import com.ralteto.hub.adapter.RoomAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.NoticeNumBean;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.view.SlideRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fields are package-visible so MessageFragment_ViewBinding can assign them directly.
     */
    @BindView(R.id.roomlist)
    SlideRecyclerView recyclerView;
    @BindView(R.id.nav_chat_back)
    ImageView nav_chat_back;
    @BindView(R.id.tv_userbean)
    TextView tv_userbean;
    @BindView(R.id.ll_userbean)
    LinearLayout ll_userbean;
    @BindView(R.id.rv_favorites)
    RecyclerView rv_favorites;
    @BindView(R.id.rl_favortie)
    RelativeLayout rl_favortie;

    private int lastPage = 1;
    private boolean isend = false;
    private int firstLoadDataItemPosition;
    private int lastLoadDataItemPosition;
    private boolean isloading = false;
    private List<RoomBean> mchatlist = new ArrayList<>();
    private BaseModel model = BaseModel.getInstance();
    private Dialog dialog;
    private static long lastClickTime = 0;
    private static final int MIN_NOTIC_DELAY_TIME = 0;
    private List<HomePeopleBean> favoriteList = new ArrayList<>();
    private FavoriteTopAdapter favoriteTopAdapter = new FavoriteTopAdapter(getActivity(), favoriteList);
    private RoomAdapter.MyClickListener myClickListener = new RoomAdapter.MyClickListener() {
        @Override
        public void clickListener(int num) {
            updateNewNum(num);
        }
    };
    private RoomAdapter roomAdapter = new RoomAdapter(getContext(), mchatlist, myClickListener);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //更新最后的聊天信息
    public void updateLastMsg() {
        // Nothing is pending until another part of the app fills DataCreate.lastNewMsg.
        if (DataCreate.lastNewMsg == null) {
            return;
        }
        // A copy of the keys: the loop removes each entry from the map it would otherwise walk.
        Set<String> strings = new HashSet<>(DataCreate.lastNewMsg.keySet());
        for ( String key : strings) {
            RoomBean roomBean = DataCreate.lastNewMsg.get(key);
            dealMsg(roomBean);
            // Each pending message is applied once and then removed from the shared map, so a
            // later resume does not apply it again.
            DataCreate.delLastNewMsg(key);
        }
    }



    /**
     * RoomAdapter hands the new unread total here; it goes to the Messages tab badge of
     * MainFragment when that is the host.
     */
    public void updateNewNum(int num) {
        if (getParentFragment() instanceof MainFragment) {
            ((MainFragment) getParentFragment()).updateTabNum(3, num);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadFavorite();
        // Every return to the screen reloads from page 1 and clears what was shown.
        lastPage = 1;
        loaddata(true);

        CardHomeUtils.setUserbean(ll_userbean, tv_userbean);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLastMsg();


    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    protected void init() {
        // The host must be MainActivity, or the cast throws ClassCastException on tap.
        nav_chat_back.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ((MainActivity) getActivity()).setCurrent(0);
            }
        });

        rl_favortie.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ((MainActivity) getActivity()).setCurrent(2);
            }
        });

        FirebaseLogUtils.pv(getContext(), "消息中心页");

        // Five columns.
        rv_favorites.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        // This replaces the field's initial adapter with one holding an empty list. Later
        // favorites arrive only through setDatas in loadFavorite.
        favoriteTopAdapter = new FavoriteTopAdapter(getActivity(), new ArrayList<>());
        rv_favorites.setAdapter(favoriteTopAdapter);


        LinearLayoutManager t = new LinearLayoutManager(getContext());
        t.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(t);
        recyclerView.setAdapter(roomAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll-driven loads stop for good once a non-200 reply sets isend, and pause
                // while a request is in flight.
                if (!isend && !isloading && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fetches the next page once the list rests with its last item fully visible.
                    // Otherwise, if the list rests at the top, it restarts from page 1 and
                    // replaces the contents.
                    if (lastLoadDataItemPosition == roomAdapter.getItemCount()) {
                        loaddata(false);
                    } else if (firstLoadDataItemPosition == 0) {
                        lastPage = 1;
                        loaddata(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layaoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = layaoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layaoutManager.findLastCompletelyVisibleItemPosition();
                    // This sums to the last completely visible position plus one. For example,
                    // first 3 and last 9 give 10, which equals getItemCount() only when the final
                    // row is fully on screen.
                    int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + firstVisibleItemPosition + 1;
                    lastLoadDataItemPosition = visibleItemCount;
                    firstLoadDataItemPosition = firstVisibleItemPosition;
                }
                if (dy < 0) {
                    if (!recyclerView.canScrollVertically(-1)) {
                    }
                }
            }
        });
        resetUserbean();
    }


    public void resetUserbean() {
        CardHomeUtils.setUserbean(ll_userbean, tv_userbean);
    }


    public void updateComment(int i, int i2) {

    }


    public void load_notice_num() {
        long currentTime = System.currentTimeMillis();
        long time = (currentTime - lastClickTime);
        // lastClickTime is static and shared by all instances. A call whose time is not past the
        // previous one returns without requesting.
        if (0 < time) {
            lastClickTime = currentTime;
        } else {
            return;
        }

        model.notice_alert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<NoticeNumBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", d.toString());
                    }

                    @Override
                    public void onNext(BaseBean<NoticeNumBean> value) {
                        Log.e("onNext", value.getMsg());
                        if (value.getCode() == 200) {
                            // The first argument picks the counter (0 comments, 1 favorites). The
                            // second is 1 when the server count is above zero, otherwise 0.
                            if (value.getData().getComments() > 0) {
                                updateComment(0, 1);
                            } else {
                                updateComment(0, 0);
                            }
                            if (value.getData().getFavorites() > 0) {
                                updateComment(1, 1);
                            } else {
                                updateComment(1, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", "");
                    }
                });
    }

    public void loadunreaddata() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is closed only while the host activity still exists.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            DialogUtil.closeDialog(dialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && !getActivity().isDestroyed()) {
            DialogUtil.closeDialog(dialog);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

        }
    }

    public void loadFavorite() {
        model.getFavoriteLists(1, 1, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ArrayList<HomePeopleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", d.toString());
                    }

                    @Override
                    public void onNext(BaseBean<ArrayList<HomePeopleBean>> value) {
                        favoriteTopAdapter.setDatas(value.getData());
                        Log.w("", "favoriteTopAdapter update");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", "");
                    }
                });
    }

    //刷新数据。关闭dialog。和拉去数据一个接口
    public void loaddata(boolean b) {
        // Only one page request runs at a time. isloading is cleared in onError and onComplete, so
        // a stream that ends neither way blocks all later loads.
        if (isloading) {
            return;
        }

        isloading = true;
        model.chatcontect(lastPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ArrayList<RoomBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", d.toString());
                    }

                    @Override
                    public void onNext(BaseBean<ArrayList<RoomBean>> value) {
                        Log.e("onNext", value.toString());
                        if (value.getCode() == 200) {
                            // A refresh (b true) empties mchatlist, the list given to roomAdapter
                            // at construction, before the new page is appended.
                            if (b) {
                                mchatlist.clear();
                            }

                            roomAdapter.addDatas(value.getData());
                            // The page advances only on code 200. Any other code marks the end
                            // instead of retrying.
                            lastPage++;
                        } else {
                            isend = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.toString());
                        isloading = false;
                        // A failed load also closes the dialog, under the same host check as
                        // onPause.
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            DialogUtil.closeDialog(dialog);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", "");
                        isloading = false;

                        if (getActivity() != null && getActivity().isDestroyed()) {
                        } else {
                        }
                    }
                });
    }

    //处理收到的聊天消息
    public void dealMsg(RoomBean roomBean) {
        // Incoming messages go straight to the adapter, which decides how to merge them into the
        // room list.
        if (roomAdapter == null) {
            return;
        }

        roomAdapter.newMessage(roomBean);
    }
}
