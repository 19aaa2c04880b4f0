/*
 * Shows the recommended-people list as a vertical RecyclerView inside a RollHomeFragment parent,
 * whose counter and balance views are handed to the RollAdapter. A scroll listener stores the
 * direction of the latest drag and acts only when scrolling goes idle. Moving forward sends a read
 * report for the card just passed, remembers the new position and fetches more near the end.
 * Moving back to an earlier card shows non-VIP users a pay dialog, which decides where the list
 * settles. load issues the recommend_list request and hands the response to a RefreshObserver.
 */
package com.ralteto.hub.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.Interface.RollListener;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.RollAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.fragment.poker.PayIntroFragment;
import com.ralteto.hub.fragment.roll.HomeRollRefreshFragment;
import com.ralteto.hub.fragment.rollhome.RollHomeFragment;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.ViewPagerLayoutManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HomeRollListFragment extends HomeRollRefreshFragment {
    private int lastFirstpostion = 0;

    /**
     * Direction codes stored in sdirection; its starting value 0 matches neither, so an idle event
     * before any scroll does nothing.
     */
    private int SCROLL_UP = 1;
    private int SCROLL_DOWN = 2;
    private int sdirection = 0;
    /**
     * Position reached by the last forward scroll; -1 until one happens, which keeps the pay
     * dialog from opening before any forward move.
     */
    private int lastpostion = -1;
    private RollListener rollListener;

    @Override
    protected void initRecyclerView(ArrayList<HomePeopleBean> datas) {
        recyclerView.setLayoutManager(new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL));

        adapter = new RollAdapter(getActivity(), datas);
        // The parent must be a RollHomeFragment: another parent type throws ClassCastException,
        // and having no parent fails with a NullPointerException on the field reads below.
        RollHomeFragment parentfragment = (RollHomeFragment) this.getParentFragment();
        ((RollAdapter) adapter).setView(parentfragment.ll_fly_num, parentfragment.tv_fly_num, parentfragment.ll_userbean, parentfragment.tv_userbean, getChildFragmentManager());

        // This cast holds only because the manager set above is a LinearLayoutManager subtype;
        // findFirstVisibleItemPosition is read from it on every idle event.
        final LinearLayoutManager mlinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        ((RollAdapter) adapter).setRollListener(new RollListener() {
            @Override
            public void gobypostion(int postion) {
                // Posted: an ad slot with no ad calls this from within its bind, where a scroll is lost.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(postion);
                    }
                });
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy (toward earlier positions) is stored as SCROLL_DOWN, and zero or
                // positive as SCROLL_UP; only the last onScrolled call before idle decides the
                // branch below.
                if (dy < 0) {
                    sdirection = SCROLL_DOWN;
                } else {
                    sdirection = SCROLL_UP;
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Position of the first visible card once the scroll has settled.
                    int curpostion = mlinearLayoutManager.findFirstVisibleItemPosition();
                    if (sdirection == SCROLL_UP) {
                        // Position 0 has no card before it, so no read report is sent there.
                        if (curpostion > 0) {
                            String nextuid = ((HomePeopleBean) adapter.getDatas().get(curpostion - 1)).getUid();
                            if (nextuid != null && nextuid.length() > 0)
                                CardHomeUtils.sendReadIO(nextuid, nextuid, "", 1, 3);
                        }
                        lastpostion = curpostion;
                        // Triggers on the last two positions: with 20 items the bound is 17, so
                        // position 18 calls load(true) and 17 does not.
                        if (curpostion > adapter.getItemCount() - 3) {
                            load(true);
                        }
                    } else if (sdirection == SCROLL_DOWN) {

                        // The dialog needs a prior forward position, an actual change of card and
                        // a non-VIP user; a gender value of 9 on the card at lastpostion skips it.
                        if (lastpostion != -1 && curpostion != lastpostion && DataCreate.me.isViped() == false) {
                            if (((HomePeopleBean) adapter.getDatas().get(lastpostion)).getGender() != 9) {
                                CardHomeUtils.showPay(getActivity(), new PayDialogInterface() {
                                    @Override
                                    public void OnSuccess() {
                                        super.OnSuccess();
                                        // curpostion is fixed when the dialog opens, while
                                        // lastpostion in OnCancel is read at cancel time, after
                                        // any later forward scroll has updated it.
                                        recyclerView.smoothScrollToPosition(curpostion);
                                    }

                                    @Override
                                    public void OnCancel() {
                                        super.OnCancel();
                                        recyclerView.smoothScrollToPosition(lastpostion);
                                    }
                                }, PayIntroFragment.Intro.redo, "homeback", null, null);
                            }

                        }
                    }
                }
            }
        });

    }


    @Override
    protected void load(boolean ismore) {
        // The request arguments are fixed; ismore only reaches the RefreshObserver, which receives
        // the response on the main thread.
        Observable ob = BaseModel.getInstance().recommend_list(0, 20, 1);
        RefreshObserver observer = new RefreshObserver(ismore);
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_homerolllist;
    }

}
