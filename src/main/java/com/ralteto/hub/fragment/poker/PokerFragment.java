/*
 * Runs a four-card round game over a list of recommended user profiles. getNewData fetches a page
 * into allList and drops repeated uids; replay deals four of them from startindex into the list
 * the adapter shows, plays a 3-2-1 countdown, turns the cards and hands taps to popShow and
 * itemZoom. Each phase puts its own HomeAdapterInterface on the adapter, so the adapter's
 * callbacks (OnLoaded, Flipited, OnItemClick, OnChanged, OnItemOut) decide what runs next.
 * go_spin, go_redo and go_multiclick use up skills or open the pay dialogs, and preplay moves
 * startindex by four per step. The step, the skill counts and the saved round live in DataCreate's
 * static beans, which this class reads and saves.
 */
package com.ralteto.hub.fragment.poker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralteto.hub.Interface.CallBackInterface;
import com.ralteto.hub.Interface.HomeAdapterInterface;
import com.ralteto.hub.Interface.HomePokerDialogInterface;
import com.ralteto.hub.Interface.PayCallBack;
import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.Interface.UserbeanInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.ProfileActivity;
import com.ralteto.hub.adapter.HomePokerAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.HomeWhoLikeUserBean;
import com.ralteto.hub.bean.MyPokerBean;
import com.ralteto.hub.bean.OpBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.DeviceUtils;
import com.ralteto.hub.utils.InteractionUtils;
import com.ralteto.hub.utils.NumUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.ViewUtil;
import com.ralteto.hub.view.HomePokerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PokerFragment extends BaseFragment {

    @BindView(R.id.iv_redo)
    ImageView iv_redo;
    @BindView(R.id.iv_redo_bg)
    ImageView iv_redo_bg;
    @BindView(R.id.iv_multipick)
    ImageView iv_multipick;
    @BindView(R.id.iv_multipick_bg)
    ImageView iv_multipick_bg;
    @BindView(R.id.tv_redo)
    TextView tv_redo;
    @BindView(R.id.tv_multipick)
    TextView tv_multipick;
    @BindView(R.id.iv_spin)
    ImageView iv_spin;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.tv_profile_new_tip)
    TextView tv_profile_new_tip;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.tv_chat_new_tip)
    TextView tv_chat_new_tip;
    @BindView(R.id.iv_blue)
    ImageView iv_blue;
    @BindView(R.id.iv_avatr_zoom1)
    ImageView iv_avatr_zoom1;
    @BindView(R.id.rl_avatr_zoom1)
    RelativeLayout rl_avatr_zoom1;
    @BindView(R.id.rv_home_list)
    RecyclerView rv_home_list;
    @BindView(R.id.tv_send_tip)
    TextView tv_send_tip;
    @BindView(R.id.tv_stepnum)
    TextView tv_stepnum;
    @BindView(R.id.tv_top_tip)
    TextView tv_top_tip;
    @BindView(R.id.tv_userbean)
    TextView tv_userbean;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    public Dialog dialog;


    /**
     * Uids of the cards opened this round. The main OnItemClick treats a non-empty list as the
     * free pick being used up, and sendRead reports the list as the picked uids before replay
     * clears it.
     */
    private ArrayList selectids = new ArrayList();
    /**
     * Uids the user sent a message to this round, each added once by popShow's OnSend and reported
     * as the sent uids by sendRead.
     */
    private ArrayList senduids = new ArrayList();
    /**
     * Uids already in allList, kept in step with it by addList, so a profile that comes back in a
     * later fetch or in the restored round is not dealt twice.
     */
    private ArrayList alluids = new ArrayList();
    /**
     * The four cards on the table. The adapter is built on this same list, so replay clears and
     * refills it in place and then notifies. Positions from adapter callbacks index into it.
     */
    private ArrayList<HomePeopleBean> list = new ArrayList();
    /**
     * Every profile fetched so far, in arrival order. Rounds are read from it four at a time,
     * starting at startindex.
     */
    private ArrayList<HomePeopleBean> allList = new ArrayList();
    BaseModel model = BaseModel.getInstance();
    private HomePokerAdapter homeAdapter;
    private Vibrator myvibrator;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_poker;
    }
    @BindView(R.id.ll_fly_num)
    LinearLayout ll_fly_num;
    @BindView(R.id.ll_userbean)
    LinearLayout ll_userbean;
    @BindView(R.id.tv_fly_num)
    TextView tv_fly_num;
    /**
     * Countdown frames in the order playNum shows them. curindex walks through them, and when it
     * reaches the length the countdown ends.
     */
    public int[] imgids = {R.mipmap.num_3, R.mipmap.num_2,R.mipmap.num_1};
    int curindex = 0;
    /**
     * Index in allList of the first of the current four cards. preplay moves it by four per step
     * and never lets it go below zero.
     */
    int startindex = 0;
    /**
     * Set once any fetch succeeds and never cleared here. set_iv_spin reads it to choose between
     * starting a spin and retrying the fetch.
     */
    public boolean isloadok = false;
    public boolean isloading = false;
    /**
     * Cleared only when multipick turns every card (i == -1), so that the first Flipited after it
     * skips the zoom. That call sets it back to true.
     */
    private boolean isFlipited = true;

    @Override
    protected void init() {
        // Two columns in vertical orientation (1 is StaggeredGridLayoutManager.VERTICAL), which
        // gives a 2 by 2 table for four cards.
        rv_home_list.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        homeAdapter = new HomePokerAdapter(getActivity(), list);
        // Tapping the top tip replaces its text with the x,y pixel position of each adapter item
        // view, with a line break after the second item. For example, item0:x:0,y:0item1:x:540,y:0
        // appears on the first line and item2 and item3 on the next.
        tv_top_tip.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                String msg = "";
                for (int i = 0; i < homeAdapter.itemViews.length; i++) {
                    msg += String.format("item%d:x:%d,y:%d", i, (int) homeAdapter.itemViews[i].getX(), (int) homeAdapter.itemViews[i].getY());
                    if(i==1){
                        msg += "\n";
                    }
                }
                tv_top_tip.setText(msg);
            }
        });
        rv_home_list.setAdapter(homeAdapter);
        CardHomeUtils.loadInfo(getContext());
        initUser();
        // initUser runs once now with the stored values and again when the payment profile setup
        // reports success, so the counters get redrawn after that refresh. On failure the first
        // drawing stays.
        DeviceUtils.initPayProfile(getContext(), new PayCallBack() {
            @Override
            public void sucess(String res) {
                initUser();
            }

            @Override
            public void fail(String error) {

            }
        });
        // A successful first fetch deals the first round. On failure the spin button is enabled
        // while isloadok is still false, so tapping it retries this same fetch.
        getNewData(new CallBackInterface() {
            @Override
            public void success() {
                super.success();
                replay();
            }

            @Override
            public void fail() {
                super.fail();
                set_iv_spin(true);
            }
        });
        // playVibrator uses myvibrator, so it has to be set before show_iv_bottom(false) installs
        // the taps on the disabled buttons.
        myvibrator =  (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        show_iv_bottom(false);
        // Buying beans: when the buy dialog reports an ad reward, addBean animates the gain
        // through ll_fly_num and tv_fly_num, and on success resetUserbean redraws the bean
        // counter.
        ll_userbean.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                CardHomeUtils.showBuyBean(getActivity(), new PayDialogInterface() {
                    @Override
                    public void OnShowAd(OpBean opBean) {
                        super.OnShowAd(opBean);
                        Log.w(HomePokerDialog.class.getSimpleName(), "payDialogInterface");
                        CardHomeUtils.addBean(getContext(), ll_fly_num, tv_fly_num, new UserbeanInterface() {
                            @Override
                            public void success(OpBean opBean) {
                                super.success(opBean);
                                resetUserbean();
                            }
                        });
                    }
                },"card");
            }
        });
        // The update check waits 5000 ms after init. A page whose view is gone by then (the
        // screen was closed or rebuilt) skips it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) CardHomeUtils.showUpdate(getActivity());
            }
        },5000);
    }

    /**
     * Redraws only the bean counter; the ad-reward path in init calls it after beans are added.
     */
    public void resetUserbean() {
        CardHomeUtils.setUserbean(ll_userbean,tv_userbean);
    }

    private void initUser() {
        // The step label comes from curMyPokerBean and is set even when no user is loaded. The
        // counters below need DataCreate.me and are skipped without it.
        tv_stepnum.setText(DataCreate.curMyPokerBean.getSetpInfo());
        if (DataCreate.me == null) return;
        tv_redo.setText(String.valueOf(DataCreate.me.getRedo()));
        tv_multipick.setText(String.valueOf(DataCreate.me.getMultipick()));
        // This only ever shows the profile tip. Hiding it is left to set_iv_profile(false).
        if (!DataCreate.me.isEnough()) {
            tv_profile_new_tip.setVisibility(View.VISIBLE);
        }
        CardHomeUtils.setUserbean(ll_userbean,tv_userbean);
    }


    /**
     * Animates the chosen card's avatar from its place in the grid to the centre, then shows the
     * card's dialog. pos indexes list, and getOrignIndex turns it into the adapter position used
     * to find the card's view.
     */
    public void itemZoom(int pos) {
        rl_avatr_zoom1.setVisibility(View.VISIBLE);
        // Initially set the container's position to the position of the thumbnail
        int changepos = homeAdapter.getOrignIndex(pos);
        View parentV = rv_home_list.getLayoutManager().findViewByPosition(changepos);
        RelativeLayout.LayoutParams parms =(RelativeLayout.LayoutParams) iv_avatr_zoom1.getLayoutParams();
        // The margins add the card's offset inside the RecyclerView to the RecyclerView's own top
        // and left, and the overlay takes the card's size.
        parms.topMargin = rv_home_list.getTop() + parentV.getTop();
        parms.leftMargin = rv_home_list.getLeft() + parentV.getLeft();
        parms.width=parentV.getWidth();
        parms.height=parentV.getHeight();
        iv_avatr_zoom1.setLayoutParams(parms);
        // The transforms are reset because the last zoom left the overlay scaled and moved. The
        // animator below starts from the current values, so without this reset it would start from
        // the old end state.
        iv_avatr_zoom1.setTranslationX(0);
        iv_avatr_zoom1.setTranslationY(0);
        iv_avatr_zoom1.setScaleX(1);
        iv_avatr_zoom1.setScaleY(1);

        Glide.with(getContext())
                .load(list.get(pos).getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(iv_avatr_zoom1);
        // The factor keeps its fraction. A 1080 px screen gives 1026, which over a 500 px card
        // gives 2.052.
        float widthscale = ((int)(getActivity().getResources().getDisplayMetrics().widthPixels * 0.95))/(float)parms.width;
        // Despite the names, these are translations: the distance from the card's centre to the
        // RecyclerView's centre. For example, with a RecyclerView 1080 px wide and a card at left
        // 540 with width 500, 540 - (540 + 250) = -250, so the card moves 250 px left.
        float xscale = rv_home_list.getWidth()/2 - (parentV.getLeft() + parentV.getWidth()/2);
        float yscale = rv_home_list.getHeight()/2 - (parentV.getTop() + parentV.getHeight()/2);

        // Each holder has one value, so the animation runs from the reset values (scale 1,
        // translation 0). Scaling uses the view's default pivot at its centre, so the card grows
        // in place while it slides.
        PropertyValuesHolder scalex = PropertyValuesHolder.ofFloat("scaleX", widthscale);
        PropertyValuesHolder scaley = PropertyValuesHolder.ofFloat("scaleY", widthscale);
        PropertyValuesHolder translationx = PropertyValuesHolder.ofFloat("translationX", xscale);
        PropertyValuesHolder translationy = PropertyValuesHolder.ofFloat("translationY", yscale);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(iv_avatr_zoom1, scalex, scaley, translationx, translationy);
        objectAnimator.setStartDelay(0);
        // When the zoom ends, homeDialog is shown and the overlay hidden, so the dialog takes over
        // from the enlarged avatar. This relies on popShow having already created homeDialog for
        // this card.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                homeDialog.showself();
                rl_avatr_zoom1.setVisibility(View.GONE);
            }
        });
        objectAnimator.setDuration(600).start();
    }

    /**
     * Deals the next four cards from allList at startindex and starts the countdown once the
     * adapter reports them loaded.
     */
    public void replay(){
        // If fewer than four cards are left from startindex, play stops with tip 107. With allList
        // size 10, startindex 4 passes (4 > 6 is false) and startindex 8 stops (8 > 6).
        if(startindex>allList.size()-4){
            CardHomeUtils.showtip(rl_tip, 107, 500, 3000);
            return;
        }
        // With fewer than eight left, users whose real_vip is 1 also fetch more in the background.
        // The callback does nothing more, because addList has already appended the new cards by
        // then. With size 10 and startindex 4, 4 > 2, so a fetch starts.
        if(startindex>allList.size()-8 && DataCreate.me.getReal_vip()==1){
            getNewData(new CallBackInterface() {
                @Override
                public void success() {
                    super.success();
                }
            });
        }
        // Preloading is given startindex + 4, the first card of the round after this one.
        CardHomeUtils.downLoad(getContext(),allList,startindex+4);
        show_iv_bottom(false);
        // The finished round is reported before the clears below, because sendRead reads list,
        // selectids and senduids. At startindex 0 no report is sent.
        if(startindex>0){
            sendRead();
        }
        selectids.clear();
        senduids.clear();
        list.clear();
        // One card is taken per element of randomArr's result, and the loop uses only the count:
        // the cards come from allList in order, startindex + 0, + 1 and so on.
        int[] randomgets = NumUtils.randomArr(new int[]{0, 1,2,3});
        for(int i=0;i<randomgets.length;i++){
            HomePeopleBean lastData = allList.get(startindex + i);
            lastData.setLastts(System.currentTimeMillis());
            list.add(lastData);
        }
        // The dealt four are saved as the current round, so a later getNewData puts them back into
        // allList. The first flip of the main play empties this saved list again.
        DataCreate.curMyPokerBean.setCurlist(list);
        DataCreate.saveMyPoker(getContext(), DataCreate.curMyPokerBean);
        homeAdapter.notifyItemRangeChanged(0, 4);
        homeAdapter.notifyDataSetChanged();
        homeAdapter.setStatus(1);

        // OnLoaded from the adapter starts the countdown one second later. curindex is reset so
        // every new round plays all three frames.
        homeAdapter.setHomeAdapterInterface(new HomeAdapterInterface() {
            @Override
            public void OnLoaded() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curindex = 0;
                        InteractionUtils.add(InteractionUtils.AC_321_START);
                        playNum();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Plays the 3-2-1 countdown by calling itself from the end of each fade, then turns the cards
     * and sets up the main play. curindex 0 shows num_3, 1 shows num_2 and 2 shows num_1, each
     * fading over 2000 ms; at 3 the countdown ends, about 6 s after it began.
     */
    public void playNum(){
        if(curindex>=imgids.length){
            InteractionUtils.add(InteractionUtils.AC_321_END);
            iv_starnum.setVisibility(View.GONE);
            // reverCard turns the cards. Its Flipited waits 1200 ms, then installs the main-play
            // listener and calls startChange with the current step.
            homeAdapter.reverCard();
            homeAdapter.setHomeAdapterInterface(new HomeAdapterInterface() {

                @Override
                public void Flipited(int curitem) {
                    super.Flipited(curitem);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            homeAdapter.setHomeAdapterInterface(new HomeAdapterInterface() {
                                @Override
                                public void Flipited(int pos) {
                                    super.Flipited(pos);
                                    itemZoom(pos);
                                    // Once a card is opened, the saved round is emptied, so a
                                    // reload no longer restores these four cards.
                                    DataCreate.curMyPokerBean.setCurlist(new ArrayList<>());
                                    DataCreate.saveMyPoker(getContext(), DataCreate.curMyPokerBean);
                                }

                                @Override
                                public boolean OnItemClick(int pos) {
                                    super.OnItemClick(pos);
                                    InteractionUtils.add(InteractionUtils.AC_CARD_SMALL);
                                    String uuid = list.get(pos).getUid();
                                    // One card per round is free. A tap on a new card after one is
                                    // already picked goes to multipick for that card and returns
                                    // false without opening it.
                                    if(!selectids.contains(uuid) && selectids.size()!=0){
                                        go_multiclick(pos);
                                        return false;
                                    }
                                    homeAdapter.stopFinger(pos);
                                    popShow(pos);
                                    // A repeat tap on the card already picked opens its dialog
                                    // again and leaves selectids as it was.
                                    if(!selectids.contains(uuid)){
                                        selectids.add(uuid);
                                    }
                                    return true;
                                }

                                @Override
                                public void OnChanged() {
                                    // When the adapter finishes changing the cards, the finger
                                    // hint plays and a skill guide may be shown for this step.
                                    super.OnChanged();
                                    InteractionUtils.add(InteractionUtils.AC_CHANGED_CARD);
                                    homeAdapter.playFinger();
                                    showGuider();
                                }
                            });
                            // The rotation drops by 4 per step: step 5 gives 270 - 20 = 250.
                            int rotation = 270 - (DataCreate.curMyPokerBean.getSetpnum()*4);
                            homeAdapter.startChange(rotation,DataCreate.curMyPokerBean.getSetpnum());
                        }
                    }, 1200);
                }
            });
        }else{
            // Each frame shows the next image (curindex is post-incremented) and recurses when its
            // fade from opaque to clear ends.
            iv_starnum.setVisibility(View.VISIBLE);
            iv_starnum.setBackgroundResource(imgids[curindex++]);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv_starnum, "alpha", 1.0f, 0.0f);
            objectAnimator.setDuration(2000);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    playNum();
                }
            });
            objectAnimator.start();
        }
    }

    HomePokerDialog homeDialog;
    @BindView(R.id.iv_bean_icon)
    ImageView iv_bean_icon;
    @BindView(R.id.iv_starnum)
    ImageView iv_starnum;

    /**
     * Opens the profile dialog for list[pos]. The card is also stored in DataCreate.user and
     * DataCreate.homeuser as static shared state, and homeDialog is replaced; itemZoom calls
     * showself on it when its zoom ends.
     */
    public void popShow(int pos){
        HomePeopleBean homePeopleBean = list.get(pos);
        UserBean userBean = new UserBean();
        userBean.setUid(homePeopleBean.getUid());
        userBean.setName(homePeopleBean.getName());
        userBean.setAvatar(homePeopleBean.getAvatar());
        DataCreate.user = userBean;
        DataCreate.homeuser = homePeopleBean;
        homeDialog = new HomePokerDialog();
        homeDialog.setPosition(pos);
        homeDialog.setHomePokerDialogInterface(new HomePokerDialogInterface() {
            @Override
            public void OnClose() {
                super.OnClose();
                // Closing the dialog turns the bottom buttons back on; they were off during the
                // round.
                show_iv_bottom(true);
            }

            @Override
            public void OnSend(int pos) {
                super.OnSend(pos);
                // Each uid is recorded once, however many messages are sent. showsendok then
                // slides in the tip.
                if (!senduids.contains(list.get(pos).getUid())) {
                    senduids.add(list.get(pos).getUid());
                }
                show_iv_bottom(true);
                showsendok("Message send success!");
            }

            @Override
            public void OnShowAd(OpBean opBean) {
                super.OnShowAd(opBean);
                // Animates the bean counter to the total the ad reward reports.
                CardHomeUtils.playBeanNum(getContext(),tv_userbean,opBean.getTotal());
            }
        });
        homeDialog.show(getActivity().getSupportFragmentManager(), "homeDialog");
    }

    /**
     * Fetches a recommendation page for the current step, adds it to allList and reports through
     * callBackInterface. Results are observed on the main thread, so the callbacks can touch
     * views.
     */
    public void getNewData(CallBackInterface callBackInterface){
        InteractionUtils.add(InteractionUtils.AC_HOME_LIST_START);
        model.recommend_list(0,100,DataCreate.curMyPokerBean.getSetpnum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<HomeWhoLikeUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<HomeWhoLikeUserBean> opBeanBaseBean) {
                        // Non-200 responses go to the caller's fail path.
                        if (opBeanBaseBean.getCode() != 200) {
                            callBackInterface.fail();
                            return;
                        }
                        HomeWhoLikeUserBean data = opBeanBaseBean.getData();
                        data.getStatus();
                        // isloadok turns true only after a 200 response. That switches the spin
                        // button from retry to spin the next time set_iv_spin(true) runs.
                        isloadok = true;
                        InteractionUtils.add(InteractionUtils.AC_HOME_LIST_SUCC);
                        // A saved unfinished round is added before the new page. On the first
                        // fetch, when allList is empty, its cards are the first dealt at
                        // startindex 0. addList skips uids already present, so later fetches don't
                        // add them twice: saved [A,B,C,D] plus fetched [C,E] adds A,B,C,D,E.
                        if(DataCreate.curMyPokerBean.getCurlist()!=null && DataCreate.curMyPokerBean.getCurlist().size()>0){
                            addList(DataCreate.curMyPokerBean.getCurlist());
                        }
                        addList(data.getList());
                        CardHomeUtils.downLoad(getContext(),allList,startindex);
                        callBackInterface.success();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network errors are logged as an interaction and take the same fail path
                        // as a non-200 code.
                        InteractionUtils.add(InteractionUtils.AC_HOME_LIST_ERR);
                        callBackInterface.fail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Appends only profiles whose uid isn't yet in alluids and records each uid it adds, so a uid
     * repeated inside one page is dropped too.
     */
    private void addList(ArrayList<HomePeopleBean> list){
        for(int i=0;i<list.size();i++){
            if(!alluids.contains(list.get(i).getUid())){
                allList.add(list.get(i));
                alluids.add(list.get(i).getUid());
            }
        }
    }

    /**
     * Reports the round in list as three comma-joined strings: all shown uids, the picked uids and
     * the sent uids.
     */
    private void sendRead() {
        String uids = "";
        for(int i=0;i<list.size();i++){
            uids+=String.format("%s,",list.get(i).getUid());
        }
        // Drops the trailing comma, so a,b,c,d, becomes a,b,c,d. An empty list leaves an empty
        // string.
        uids = uids.length() > 0 ? uids.substring(0, uids.length() - 1) : uids;
        String puids = NumUtils.arrJoin(selectids, ",");
        String suids = NumUtils.arrJoin(senduids, ",");
        // The step is getSetpnum() - 1. On a forward spin, preplay has already raised the counter
        // before replay calls here, so the value names the step just left. The 3 allows up to
        // three attempts.
        sendReadIO(uids, puids, suids, DataCreate.curMyPokerBean.getSetpnum()-1,3);
    }

    /**
     * Sends the report and, on error, calls itself with one try fewer: trynum 3, 2 and 1 send and
     * 0 stops, so there are at most three attempts. A reply with a non-200 code is not retried.
     */
    private void sendReadIO(String uids, String puids, String suids,int step,int trynum) {
        int strynum = trynum-1;
        if(strynum<0)return;
        model.recommend_read(uids, puids, suids,step)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> opBeanBaseBean) {
                        if (opBeanBaseBean.getCode() != 200) return;
                        InteractionUtils.add(InteractionUtils.AC_SPIN_SEND_SUCC);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The logged suffix is 3 - trynum, so the failed attempts are numbered 0,
                        // 1 and 2 in order.
                        InteractionUtils.add(InteractionUtils.AC_SPIN_SEND_ERR+String.valueOf(3-trynum));
                        sendReadIO(uids, puids, suids,step, strynum);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Turns profile, redo, spin and multipick on or off together. Chat is turned on whatever
     * isshow is.
     */
    private void show_iv_bottom(boolean isshow) {
        set_iv_profile(isshow);
        set_iv_redo(isshow);
        set_iv_spin(isshow);
        set_iv_multiclick(isshow);
        set_iv_chat(true);
    }

    /**
     * When enabled, the button pulses, and a tap spins if a fetch has succeeded or retries the
     * fetch otherwise. When disabled, it shows a static image with the pulse stopped, and a tap
     * only logs and vibrates.
     */
    private void set_iv_spin(boolean isshow) {
        if (isshow) {
            animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//当前View自身缩放动画，中心点为正中心
            animation.setDuration(1000);//动画时间
            animation.setRepeatCount(Animation.INFINITE);//执行次数
            animation.setRepeatMode(Animation.REVERSE);
            iv_spin.setBackgroundResource(R.mipmap.spin_normal);
            iv_spin.startAnimation(animation);
            // The listener is picked at the time this runs, so a fetch that succeeds later only
            // matters at the next set_iv_spin(true).
            if (isloadok) {
                iv_spin.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The current step number goes into the logged spin event.
                        int setpnum = DataCreate.curMyPokerBean.getSetpnum();
                        InteractionUtils.add(String.format(InteractionUtils.AC_SPIN_X,setpnum));
                        go_spin();
                    }
                });
            } else {
                iv_spin.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The retry uses the same callbacks as the first fetch in init: success
                        // deals a round, and failure enables this button again.
                        getNewData(new CallBackInterface() {
                            @Override
                            public void success() {
                                super.success();
                                replay();
                            }

                            @Override
                            public void fail() {
                                super.fail();
                                set_iv_spin(true);
                            }
                        });
                    }
                });
            }
        } else {
            iv_spin.setBackgroundResource(R.mipmap.spin_disabled);
            iv_spin.clearAnimation();
            iv_spin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InteractionUtils.add(InteractionUtils.AC_SPIN_DISABLE);
                    playVibrator();
                }
            });
        }
    }

    /**
     * The count badge is shown only if initUser has given it text; an empty badge keeps its
     * current visibility.
     */
    private void set_iv_redo(boolean isshow) {
        if (isshow) {
            if(!tv_redo.getText().toString().equals("")){
                tv_redo.setVisibility(View.VISIBLE);
            }
            iv_redo.setBackgroundResource(R.mipmap.spin_redo);
            iv_redo.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    InteractionUtils.add(InteractionUtils.AC_REDO);
                    go_redo();
                }
            });
        } else {
            tv_redo.setVisibility(View.GONE);
            iv_redo.setBackgroundResource(R.mipmap.spin_redo_disabled);
            iv_redo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVibrator();
                }
            });
        }
    }

    /**
     * Same on and off pattern as redo, for the multipick count badge and button.
     */
    private void set_iv_multiclick(boolean isshow) {
        if (isshow) {
            if(!tv_multipick.getText().toString().equals("")){
                tv_multipick.setVisibility(View.VISIBLE);
            }
            iv_multipick.setBackgroundResource(R.mipmap.spin_tap);
            iv_multipick.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    InteractionUtils.add(InteractionUtils.AC_MULT);
                    go_multiclick(-1);
                }
            });
        } else {
            tv_multipick.setVisibility(View.GONE);
            iv_multipick.setBackgroundResource(R.mipmap.spin_tap_disabled);
            iv_multipick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVibrator();
                }
            });
        }
    }

    /**
     * When enabled, the profile button opens ProfileActivity. The new-profile tip reappears only
     * if it has text.
     */
    private void set_iv_profile(boolean isshow) {
        if (isshow) {
            if(!tv_profile_new_tip.getText().toString().equals("")){
                tv_profile_new_tip.setVisibility(View.VISIBLE);
            }
            iv_profile.setBackgroundResource(R.mipmap.entry_profile);
            iv_profile.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    InteractionUtils.add(InteractionUtils.AC_HOME_PROFILE);
                    startActivity(new Intent(getContext(), ProfileActivity.class));
                }
            });
        } else {
            tv_profile_new_tip.setVisibility(View.GONE);
            iv_profile.setBackgroundResource(R.mipmap.entry_profile_disable);
            iv_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVibrator();
                }
            });
        }
    }

    /**
     * show_iv_bottom always calls this with true; the off branch follows the same pattern as the
     * other buttons.
     */
    private void set_iv_chat(boolean isshow) {
        if (isshow) {
            if(!tv_chat_new_tip.getText().toString().equals("")){
                tv_chat_new_tip.setVisibility(View.VISIBLE);
            }
            iv_chat.setBackgroundResource(R.mipmap.entry_message);
            iv_chat.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    InteractionUtils.add(InteractionUtils.AC_HOME_CHAT);
                    ViewUtil.updateTabNum(tv_chat_new_tip, 0, false);
                    // The parent fragment has to be a PokerMainFragment, or this cast throws
                    // ClassCastException. setCurrent(1) is then called on it.
                    PokerMainFragment pokerMainFragment = (PokerMainFragment) getParentFragment();
                    pokerMainFragment.setCurrent(1);
                }
            });
        } else {
            tv_chat_new_tip.setVisibility(View.GONE);
            iv_chat.setBackgroundResource(R.mipmap.entry_message_disable);
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVibrator();
                }
            });
        }
    }

    /**
     * Holds the last pulse built by set_iv_spin; each enabling builds a new one.
     */
    private ScaleAnimation animation;
    /**
     * In Android's vibrate(pattern, repeat), the array alternates off and on times starting with
     * off, so it waits 100 ms and vibrates for 200 ms. A repeat of -1 plays it once.
     */
    public void playVibrator() {
        // A tap on a disabled button: a short buzz, the same pattern as play_icon.
        myvibrator.vibrate(new long[]{100,200},-1);
    }

    /**
     * Shakes the view sideways between -20 and +20 px. Each pass takes 160 ms, and two reverse
     * repeats make three passes (480 ms); the view is drawn back in place when the animation ends.
     */
    public void play_icon(View view) {
        TranslateAnimation animation = new TranslateAnimation(-20f,20f,0f,0f);
        animation.setDuration(160);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
        myvibrator.vibrate(new long[]{100,200},-1);//震动一定时间

    }

    /**
     * Shows at most one skill guide per call, checking multipick first. A guide shows when the
     * user's guider level is below that skill's level and the step equals the step appconf sets
     * for it. The buttons are made visible first, and the guide appears 200 ms later.
     */
    public void showGuider() {
        CardHomeUtils cardHomeUtils = new CardHomeUtils();
        if (DataCreate.me.getGuider() < MyPokerBean.guider_multiclick && DataCreate.curMyPokerBean.getSetpnum() == DataCreate.appconf.getGuiderMultipick()) {
            tv_multipick.setVisibility(View.VISIBLE);
            iv_multipick.setVisibility(View.VISIBLE);
            iv_multipick_bg.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InteractionUtils.add(InteractionUtils.AC_SPIN_MULT);
                    cardHomeUtils.showGuide(getContext(), iv_multipick, iv_multipick_bg, "Use your new skill to flip app photos.", 0, new CallBackInterface() {
                        @Override
                        public void success() {
                            // Finishing the guide raises the saved guider level so the condition
                            // above fails next time, reports it, then uses the skill at once on
                            // all cards (-1) and enables the button.
                            super.success();
                            DataCreate.me.setGuider(MyPokerBean.guider_multiclick);
                            DataCreate.saveMe(getContext(), DataCreate.me);
                            CardHomeUtils.sendGuider(MyPokerBean.guider_multiclick);
                            InteractionUtils.add(InteractionUtils.AC_MULT);
                            go_multiclick(-1);
                            set_iv_multiclick(true);
                        }
                    },1);
                }
            }, 200);
        } else if (DataCreate.me.getGuider() < MyPokerBean.guide_redo && DataCreate.curMyPokerBean.getSetpnum() == DataCreate.appconf.getGuiderRedo()) {
            tv_redo.setVisibility(View.VISIBLE);
            iv_redo.setVisibility(View.VISIBLE);
            iv_redo_bg.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InteractionUtils.add(InteractionUtils.AC_SPIN_REDO);
                    cardHomeUtils.showGuide(getContext(), iv_redo, iv_redo_bg, "Use your new skill to redo this level.", 0, new CallBackInterface() {
                        @Override
                        public void success() {
                            // Same pattern for redo. go_redo still asks in its own dialog whether
                            // to redo the current or the previous step.
                            super.success();
                            DataCreate.me.setGuider(MyPokerBean.guide_redo);
                            DataCreate.saveMe(getContext(), DataCreate.me);
                            CardHomeUtils.sendGuider(MyPokerBean.guide_redo);
                            InteractionUtils.add(InteractionUtils.AC_REDO);
                            go_redo();
                            set_iv_redo(true);
                        }
                    },2);
                }
            }, 200);
        }

    }

    /**
     * The handler is set before frontCard, so frontCard's Flipited reaches it. If isSpin() is true
     * it advances one step; otherwise non-VIP users get the pay dialog, and VIP users get tip 108
     * with no step taken.
     */
    public void go_spin() {
        show_iv_bottom(false);
        homeAdapter.setHomeAdapterInterface(new HomeAdapterInterface() {
            @Override
            public void Flipited(int pos) {
                super.Flipited(pos);
                if (DataCreate.curMyPokerBean.isSpin()) {
                    preplay(1);
                } else {
                    if (!DataCreate.me.isViped()) {
                        InteractionUtils.add(InteractionUtils.AC_SPIN_BUY);
                        CardHomeUtils.showPay(getActivity(), new PayDialogInterface() {
                            @Override
                            public void OnSuccess() {
                                super.OnSuccess();
                                initUser();
                                preplay(1);
                            }

                            @Override
                            public void OnError(String error) {
                                super.OnError(error);
                                Toast.makeText(getContext(), "Payment failed! Please try again later", Toast.LENGTH_LONG).show();
                            }
                        }, PayIntroFragment.Intro.multipick, "home", null, null);
                    }else{
                        InteractionUtils.add(InteractionUtils.AC_SPIN_MAX);
                        CardHomeUtils.showtip(rl_tip, 108, 0, 3000);
                    }
                }
            }
        });
        homeAdapter.frontCard();
    }

    /**
     * Moves setp steps (1 forward, 0 same, -1 back) after a 1000 ms pause, then clears the table
     * with itemOut and deals through replay once OnItemOut fires.
     */
    private void preplay(int setp) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DataCreate.curMyPokerBean.incrSetpnum(setp);
                DataCreate.saveMyPoker(getContext(), DataCreate.curMyPokerBean);
                tv_stepnum.setText(DataCreate.curMyPokerBean.getSetpInfo());
                // startindex follows the step at four cards per step, with a floor of zero: 8 with
                // setp -1 gives 4, and 0 with setp -1 gives -4, clamped to 0.
                startindex += 4*setp;
                if (startindex < 0) startindex = 0;
                homeAdapter.setHomeAdapterInterface(new HomeAdapterInterface() {
                    @Override
                    public void OnItemOut() {
                        super.OnItemOut();
                        replay();
                    }
                });
                homeAdapter.itemOut();
            }
        }, 1000);
    }

    /**
     * Multipick for card i, or for all cards when i is -1 (the button and the guide). With no uses
     * left, VIP users get tip 110; other users get the pay dialog, and a successful payment
     * redraws the counters and calls this again with the same i.
     */
    public void go_multiclick(int i) {
        if(DataCreate.me.getMultipick()<=0){
            if(DataCreate.me.isViped()){
                CardHomeUtils.showtip(rl_tip,110,0,3000);
                return;
            }
            InteractionUtils.add(InteractionUtils.AC_MULT_PAY);
            CardHomeUtils.showPay(getActivity(), new PayDialogInterface() {
                @Override
                public void OnSuccess() {
                    super.OnSuccess();
                    initUser();
                    go_multiclick(i);
                }

                @Override
                public void OnError(String error) {
                    super.OnError(error);
                    Toast.makeText(getContext(), "Pay fail! Please try later", Toast.LENGTH_LONG).show();
                }
            }, PayIntroFragment.Intro.flipall, "home", null,null);
            return;
        }
        InteractionUtils.add(InteractionUtils.AC_MULT_USE_TIP);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        View v = View.inflate(getContext(), R.layout.dialog_multiclick, null);
        alertDialog.setView(v, 0, 0, 0, 0);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = 99;
        params.gravity = Gravity.BOTTOM;
        params.alpha = 0.9f;
        alertDialog.getWindow().setBackgroundDrawable(getContext().getDrawable(R.drawable.bt_radius_cc_25));
        alertDialog.show();
        v.findViewById(R.id.tv_continue).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                InteractionUtils.add(InteractionUtils.AC_MULT_USE);
                // While multipick is active, any tap opens that card's dialog without the
                // one-free-pick check of the main listener, and each flip enables spin again.
                homeAdapter.setHomeAdapterInterface(new HomeAdapterInterface() {
                    @Override
                    public boolean OnItemClick(int pos) {
                        super.OnItemClick(pos);
                        popShow(pos);
                        homeAdapter.stopFinger(pos);
                        return true;
                    }

                    @Override
                    public void Flipited(int pos) {
                        super.Flipited(pos);
                        set_iv_spin(true);
                        if(isFlipited){
                            itemZoom(pos);
                        }else{
                            isFlipited = true;
                        }
                    }
                });
                // With -1, frontCard turns every card, and isFlipited is set false so the first
                // Flipited doesn't zoom. Otherwise selectItem turns only card i.
                if (i == -1) {
                    isFlipited = false;
                    homeAdapter.frontCard();
                }else{
                    homeAdapter.selectItem(i);
                }
                // One use is spent: the button is disabled, and sendExpend reports type 2 with
                // count 1, then redraws the counters.
                set_iv_multiclick(false);
                sendExpend(2, 1);
                alertDialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_later).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                InteractionUtils.add(InteractionUtils.AC_MULT_CANCLE);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Redo: with none left, VIP users get tip 110 and other users the pay dialog, which calls this
     * again on success. Otherwise a dialog offers the current step again (preplay(0)) or the
     * previous one (preplay(-1)).
     */
    public void go_redo() {
        if(DataCreate.me.getRedo()<=0){
            if(DataCreate.me.isViped()){
                CardHomeUtils.showtip(rl_tip,110,0,3000);
                return;
            }
            InteractionUtils.add(InteractionUtils.AC_REDO_PAY);
            CardHomeUtils.showPay(getActivity(), new PayDialogInterface() {
                @Override
                public void OnSuccess() {
                    super.OnSuccess();
                    initUser();
                    go_redo();
                }

                @Override
                public void OnError(String error) {
                    super.OnError(error);
                    Toast.makeText(getContext(), "Pay fail! Please retry", Toast.LENGTH_LONG).show();
                }
            }, PayIntroFragment.Intro.redo, "home", null,null);
            return;
        }
        InteractionUtils.add(InteractionUtils.AC_REDO_USE_TIP);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        View v = View.inflate(getContext(), R.layout.dialog_redo, null);
        alertDialog.setView(v, 0, 0, 0, 0);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = 99;
        params.gravity = Gravity.BOTTOM;
        params.alpha = 0.9f;
        alertDialog.getWindow().setBackgroundDrawable(getContext().getDrawable(R.drawable.bt_radius_cc_25));
        alertDialog.show();
        // This tv_redo is the dialog's button, looked up in v, not the fragment's counter with the
        // same id. The redo is reported before the cards turn, and preplay then deals the same
        // four cards again once they have flipped.
        v.findViewById(R.id.tv_redo).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                InteractionUtils.add(InteractionUtils.AC_REDO_CUR);
                sendExpend(1, 1);
                homeAdapter.setHomeAdapterInterface(new HomeAdapterInterface() {
                    @Override
                    public void Flipited(int pos) {
                        super.Flipited(pos);
                        preplay(0);
                    }
                });
                homeAdapter.frontCard();
                alertDialog.dismiss();
            }
        });
        // Going back a step also moves startindex back four, so the previous four cards are dealt
        // again. At startindex 0 it stays 0.
        v.findViewById(R.id.tv_redo_p).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                InteractionUtils.add(InteractionUtils.AC_REDO_PRE);
                sendExpend(1, 1);
                homeAdapter.setHomeAdapterInterface(new HomeAdapterInterface() {
                    @Override
                    public void Flipited(int pos) {
                        super.Flipited(pos);
                        preplay(-1);

                    }
                });
                homeAdapter.frontCard();
                alertDialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_later).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                InteractionUtils.add(InteractionUtils.AC_REDO_CANCEL);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * The calls here pass type 1 for redo and type 2 for multipick, with m the count. initUser
     * then redraws the counters from DataCreate.me.
     */
    private void sendExpend(int type, int m) {
        CardHomeUtils.sendApiExpend(getContext(), type, m);
        initUser();
    }

    /**
     * Slides the tip down from one view-height above into place over 1000 ms, holds it 2000 ms,
     * slides it back up over 1000 ms, then passes -1 to coastBean for the bean counter. The tip
     * stays VISIBLE and is moved out of sight only by translation.
     */
    public void showsendok(String info) {
        tv_send_tip.setVisibility(View.VISIBLE);
        tv_send_tip.setText(info);
        ObjectAnimator objectAnimatorIn = ObjectAnimator.ofFloat(tv_send_tip, "translationY", -tv_send_tip.getHeight(), 0);
        objectAnimatorIn.setDuration(1000);
        objectAnimatorIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A ViewPropertyAnimator starts by itself on the next frame, so no start() call is
                // needed here. The start delay is what gives the 2000 ms hold.
                tv_send_tip.animate().translationY(-tv_send_tip.getHeight())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                CardHomeUtils.coastBean(getContext(),tv_userbean,-1);
                            }
                        }).setDuration(1000).setStartDelay(2000);
            }
        });
        objectAnimatorIn.start();
    }
}
