/*
 * Runs a one-to-one chat screen for one room and one other user. It loads message history from the
 * server page by page, sends typed text, fixed emoji markers, gifts and images, and appends
 * messages that arrive by local broadcast. init reads the room and the peer from the intent
 * extras, wires the views, then starts loaduserinfo and the first loaddata. After that, scrolling
 * near the top of the list pulls in older pages. One isloading flag is shared by loaddata,
 * chat_send and chat_uploadimg, and a call made while it is set returns without starting its
 * request. Each accepted send is shown in the list before the server answers.
 */
package com.ralteto.hub.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralteto.hub.Interface.BlockCallBack;
import com.ralteto.hub.Interface.CommCallBack;
import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.Interface.UserbeanInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.ChatAdapter;
import com.ralteto.hub.adapter.TipsAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.ChatBean;
import com.ralteto.hub.bean.ChatsendBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.GiftBean;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.OpBean;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.TipBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.fragment.poker.PayIntroFragment;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.GiftPlay;
import com.ralteto.hub.utils.GlideEngine;
import com.ralteto.hub.utils.GoogleAd;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.chatUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Room this chat belongs to; its content and read flag are overwritten on every sent or
     * received message and then cached through DataCreate.setLastNewMsg.
     */
    private RoomBean mroomBean;
    /**
     * The other participant; its uid is the passive side of every send and the key for the
     * last-message cache when sending.
     */
    private UserBean to_userBean;
    @BindView(R.id.chat_enter) EditText textView_chat_enter;
    @BindView(R.id.ll_emoj_smail) LinearLayout ll_emoj_smail;
    @BindView(R.id.ll_emoj_hi) LinearLayout ll_emoj_hi;
    @BindView(R.id.ll_emoj_fave) LinearLayout ll_emoj_fave;
    @BindView(R.id.ll_emoj_buy) LinearLayout ll_emoj_buy;
    @BindView(R.id.tv_emoji)TextView tv_emoji;
    @BindView(R.id.rl_chat_send)RelativeLayout rl_chat_send;
    @BindView(R.id.rl_chat_main) RelativeLayout rl_chat_main;
    private RecyclerView recyclerView;
    private ChatAdapter chatAdapter;
    /**
     * Page number for the next loaddata request; starts at 1 and advances only when a page holds
     * 20 or more messages.
     */
    private int lastPage = 1;

    /**
     * Set once the server returns a short page, an empty page or a non-200 code; after that,
     * scrolling no longer triggers loaddata.
     */
    private boolean isend = false;
    /**
     * Shared busy flag. Each of the three request methods sets it before its request and returns
     * early if it is already set, and the observers clear it in onError or onComplete.
     */
    private boolean isloading = false;
    private  String TAG = "ChatActivity";
    /**
     * Backing list handed to ChatAdapter in init; the adapter's add and remove calls change what
     * the screen shows.
     */
    private List<ChatBean> mchatlist = new ArrayList<>();
    private  BaseModel  model =  BaseModel.getInstance();
    /**
     * Registered in init and unregistered in onDestroy, so it only receives while this activity
     * exists.
     */
    private MyBcReceiver myBcReceiver = new MyBcReceiver();
    private LocalBroadcastManager localBroadcastManager;
    private int lastLoadDataItemPosition;
    /**
     * Holds the last dialog from show_chat_tip so onDestroy can dismiss it if it is still showing.
     */
    private Dialog dialog;
    @BindView(R.id.ll_fly_num)LinearLayout ll_fly_num;
    @BindView(R.id.ll_userbean) LinearLayout ll_userbean;
    @BindView(R.id.tv_fly_num)TextView tv_fly_num;
    @BindView(R.id.tv_userbean)TextView tv_userbean;
    @BindView(R.id.iv_chat_bg) ImageView iv_chat_bg;
    @BindView(R.id.tv_distance)TextView tv_distance;
    @BindView(R.id.tv_online)TextView tv_online;
    /**
     * Smallest last-visible adapter position across spans, written in onScrolled and read in
     * onScrollStateChanged to decide paging.
     */
    private int lastVisibleItemPosition;
    /**
     * Sized lazily to the span count on the first scroll callback and reused for each later
     * callback.
     */
    private int [] lastPositions;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init() {
        isLogined();

        // The launching intent must carry both r_roombean and to_userbean; both are dereferenced
        // below with no null check.
        Bundle extras = getIntent().getExtras();
        mroomBean = (RoomBean) extras.getSerializable("r_roombean");
        to_userBean = (UserBean) extras.getSerializable("to_userbean");
        // Only when both cid and messageid extras are present are they passed, with the value 2,
        // to noticeReceived.
        if(extras.containsKey("cid") && extras.containsKey("messageid")){
            CardHomeUtils.noticeReceived(extras.getString("messageid"), 2,extras.getString("cid") );
        }
        ((TextView)findViewById(R.id.chat_curusername)).setText(to_userBean.getName());
        // Non-VIP users see their bean balance next to the input; VIP users have that row hidden.
        if(!DataCreate.me.isViped()){
            ll_userbean.setVisibility(View.VISIBLE);
            tv_userbean.setText(String.valueOf(DataCreate.me.getBean()));
        }else{
            ll_userbean.setVisibility(View.GONE);
        }
        // A balance of 2 or less preloads an ad here; chat_send repeats the same check before each
        // non-VIP send.
        if(DataCreate.me.getBean()<= 2){
            GoogleAd.getInstance().loadAd(getApplicationContext());
        }

        recyclerView = (RecyclerView) findViewById(R.id.chatlist);



        if( to_userBean.getAvatar() != null){
            Glide.with(this).load(to_userBean.getAvatar()).diskCacheStrategy(DiskCacheStrategy.DATA).into(iv_chat_bg);
        }
        // A one-span vertical staggered grid behaves as a plain list; GAP_HANDLING_NONE stops the
        // manager from rearranging items to fill gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        chatAdapter = new ChatAdapter(ChatActivity.this, mchatlist,to_userBean,commCallBack );
        // Drives history paging. onScrolled records the last visible position, and
        // onScrollStateChanged decides, once scrolling stops, whether to fetch an older page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof StaggeredGridLayoutManager){
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)layoutManager;
                    if(lastPositions == null){
                        lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    }
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    // With one span the array has one element, so the result is simply that
                    // position.
                    lastVisibleItemPosition = findMin(lastPositions);

                }
            }


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Span assignments are recomputed on every scroll state change, since loaddata
                // inserts items at the top of the list.
                staggeredGridLayoutManager.invalidateSpanAssignments();
                int visibleItemCount;
                int totalItemCount ;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                // Fetches an older page only when the list is idle and the last visible position
                // is within one screenful of the top. Example: 8 visible and last position 7 gives
                // 7 - 8 = -1, so it loads; last position 30 gives 22, so it does not.
                if (!isloading && !isend && visibleItemCount >0 && newState ==RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition - visibleItemCount <= 0) {
                    loaddata();
                }

            }
        });


        // Stable ids let the adapter keep item identity across the top insertions; with the item
        // animator removed, those inserts and removals do not animate.
        chatAdapter.setHasStableIds(true);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(null);

        // Touching the list clears input focus and hides the keyboard; returning false leaves the
        // touch to the list so scrolling still works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText chat_enter = findViewById(R.id.chat_enter);
                chat_enter.clearFocus();
                hideSoftInput();
                return false;
            }
        });

        // These four views are dispatched through onClick by view id.
        findViewById(R.id.chat_send).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.nav_chat_back).setOnClickListener(this);
        findViewById(R.id.chat_uploadimg).setOnClickListener(this);


        // Each free emoji button sends a fixed marker string as the message content with an empty
        // gift id, going through the same balance and busy checks as typed text.
        ll_emoj_fave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                chat_send("~!EMOJIC!~", "");
            }
        });
        ll_emoj_smail.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                chat_send("~!EMOJIB!~", "");
            }
        });
        ll_emoj_hi.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                chat_send("~!EMOJIA!~", "");
            }
        });
        tv_emoji.setText(String.valueOf(DataCreate.me.getEmoji()));

        // The paid emoji sends directly while the emoji count is above zero, otherwise it sends
        // only after the pay dialog reports success. The expense call (3, 1) is made only when
        // chat_send returns true.
        ll_emoj_buy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if( DataCreate.me.getEmoji() > 0){
                    boolean isSuccess = chat_send("~!EMOJID!~", "");
                    if(isSuccess){
                        CardHomeUtils.sendApiExpend(getBaseContext(), 3,1);
                    }

                }else{
                    CardHomeUtils.showPay(ChatActivity.this, new PayDialogInterface() {
                        @Override
                        public void OnSuccess() {
                            super.OnSuccess();
                            boolean isSuccess = chat_send("~!EMOJID!~", "");
                            if(isSuccess){
                                CardHomeUtils.sendApiExpend(getBaseContext(), 3,1);
                            }
                        }
                    }, PayIntroFragment.Intro.emoji,"chat", mroomBean, to_userBean);
                }
            }
        });

        // These two lookups replace the bound fields with the same views found by id.
        tv_online = findViewById(R.id.tv_online);
        tv_distance = findViewById(R.id.tv_distance);
        loaduserinfo();

        //set read
        if(mroomBean.getRead() ==0 ){
            Observable<defaultBean> defaultBeanObservable = model.chat_read(mroomBean.getRoomid(), to_userBean.getUid());
            defaultBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<defaultBean>() {
                @Override
                public void onSubscribe(@NonNull Disposable e) {
                }
                @Override public void onNext(@NonNull defaultBean bean) {
                }
                @Override public void onError(@NonNull Throwable e) {
                }
                @Override public void onComplete() {
                }
            });
        }
        // Loads the first page, with lastPage still 1. If it comes back empty or with a non-200
        // code, the suggestion tips are shown.
        loaddata();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SYNC");
        localBroadcastManager = LocalBroadcastManager.getInstance(ChatActivity.this);
        // Receives on the action string passed to this IntentFilter; MyBcReceiver handles each
        // intent.
        localBroadcastManager.registerReceiver(myBcReceiver, new IntentFilter("com.ralteto.hub.activity.ChatActivity"));

        // On each focus change of the input, the list scrolls to its end 100 ms later. The target
        // position is getItemCount(), which is one past the last index.
        textView_chat_enter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        recyclerView.smoothScrollToPosition(chatAdapter.getItemCount());

                    }
                }, 100);
            }

        });
    }

    /**
     * Shows the horizontal suggestion strip with six fixed phrases. Tapping one only fills the
     * input through the callback; the user still has to press send. It is called only from
     * loaddata on the first page.
     */
    private void loadtip(){
        RecyclerView rv_tips = findViewById(R.id.rv_tips);
        rv_tips.setVisibility(View.VISIBLE);
        ArrayList<TipBean> tipBeans = new ArrayList<>();


        TipBean tipBean = new TipBean();
        tipBean.setContent("Do you think there are many beauties and handsome");
        tipBeans.add(tipBean);

        tipBean = new TipBean();
        tipBean.setContent("After a long stare I confirm that you are the person who I am waiting for");
        tipBeans.add(tipBean);

        tipBean = new TipBean();
        tipBean.setContent("Bark bark bark ~ there is a sf needs to be cared");
        tipBeans.add(tipBean);

        tipBean = new TipBean();
        tipBean.setContent("Do you have any secrets you can share with me");
        tipBeans.add(tipBean);

        tipBean = new TipBean();
        tipBean.setContent("How do you like to have fun when you rest");
        tipBeans.add(tipBean);

        tipBean = new TipBean();
        tipBean.setContent("Do you play games");
        tipBeans.add(tipBean);

        rv_tips.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        TipsAdapter tipsAdapter = new TipsAdapter(ChatActivity.this,tipBeans,new CommCallBack(){
            @Override
            public void sucess(String message) {
                TextView chat_enter = findViewById(R.id.chat_enter);
                chat_enter.setText(message);
            }

            @Override
            public void fail(String message) {

            }
        });
        rv_tips.setAdapter(tipsAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nav_chat_back:
                finish();
                break;
            case R.id.chat_uploadimg:
                chat_uploadimg();
                break;
            case  R.id.chat_send:
                chat_send("", "");
                break;
            case   R.id.iv_more:
                // Opens the more menu anchored at the button's x position and its y position plus
                // 190 pixels; both block callbacks are empty.
                chatUtils.show_pro_more(this, to_userBean.getUid(), (int)v.getX() ,(int) v.getY() + 190, new BlockCallBack(){
                    @Override
                    public void fail(String message) {

                    }

                    @Override
                    public void sucess(String message) {

                    }
                });
                break;
            default:
                break;
        }

    }

    /*
     *Image upload
     */
    public  void  chat_uploadimg(){

        // Only the first picked item is used. The local path is wrapped in ~# and #~ to form the
        // bubble shown at once, and the uploaded file's returned data is wrapped the same way for
        // the message actually sent.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Milliseconds divided by 1000 and cast to int gives whole seconds, e.g. 12345678
                // ms becomes 12345.
                int now_time = (int) (new Date().getTime() / 1000);
                UserBean mbe = DataCreate.me;
                String send_content = "~#" + result.get(0).getPath() + "#~";
                ChatBean chatBean = new ChatBean(mroomBean.getRoomid(), mbe.getUid(),to_userBean.getUid(), send_content,  1,  now_time, 0,null);
                // The busy check comes after the bubble is built, so a pick made while another
                // request runs is dropped without being shown.
                if(isloading == true){
                    return;
                }
                isloading = true;
                chatAdapter.addData(chatBean);

                mroomBean.setContent(send_content);
                mroomBean.setRead(1);
                DataCreate.setLastNewMsg(to_userBean.getUid(), mroomBean);

                // Scrolls so the new image bubble comes into view, targeting one past the last
                // index as elsewhere in this class.
                recyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
                LocalMedia oneimg =  result.get(0);
                BaseModel model =  BaseModel.getInstance();
                model.chat_upload(oneimg).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable e) {
                        Log.e("onSubscribe", getPackageName());
                    }
                    @Override
                    public void onNext(@NonNull defaultBean bean) {
                        Log.e("onNext", bean.toString());
                        // A non-empty upload result is sent as a chat message. With empty data
                        // nothing is sent, and the local bubble stays in the list.
                        if(bean.getData().length() >0){
                            String content = "~#"+bean.getData()+"#~";
                            Observable<ChatsendBean> chatsendBeanObservable = model.chat_send(chatBean.getRoomid(), content,chatBean.getPassive(), "",  12);
                            chatsendBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatsendBean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable e) {
                                }
                                @Override
                                public void onNext(@NonNull ChatsendBean bean) {
                                }
                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // If sending the uploaded image fails, the toast is shown and
                                    // the last adapter item is removed.
                                    Toast.makeText(getApplicationContext(), "message send fail", Toast.LENGTH_SHORT).show();
                                    chatAdapter.removeDataFromPosition(chatAdapter.getItemCount()-1);
                                }
                                @Override public void onComplete() {
                                }
                            });
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        Toast.makeText(getApplicationContext(), "upload fail", Toast.LENGTH_SHORT).show();
                        // Upload failure removes the last adapter item, meant to be the optimistic
                        // image bubble, and releases the busy flag.
                        chatAdapter.removeDataFromPosition(chatAdapter.getItemCount()-1);
                        isloading  = false;
                    }
                    @Override
                    public void onComplete() {
                        Log.e("onComplete", getPackageName());
                        isloading  = false;
                    }
                });
            }
            @Override
            public void onCancel() {

            }
        });
    }

    /*
     *send message
     */
    public boolean chat_send(String gift_content,String gid){

        // Non-VIP users are gated on their bean balance. At zero or below, the buy dialog opens,
        // whose ad path adds beans and animates the new total, and nothing is sent.
        if(!DataCreate.me.isViped()){
            if(DataCreate.me.getBean()<= 2){
                GoogleAd.getInstance().loadAd(getApplicationContext());
            }

            if(DataCreate.me.getBean()<= 0){
                CardHomeUtils.showBuyBean(this, new PayDialogInterface() {
                    @Override
                    public void OnShowAd(OpBean opBean) {
                        super.OnShowAd(opBean);
                        CardHomeUtils.addBean(getApplicationContext(), ll_fly_num, tv_fly_num, new UserbeanInterface(){
                            @Override
                            public void success(OpBean bean) {
                                super.success(bean);
                                CardHomeUtils.playBeanNum(getApplicationContext() , tv_userbean, bean.getTotal());
                            }
                        });
                    }
                }, "card");
                return false;
            }
        }

        Date date = new Date();//message create time
        long time = date.getTime();
        Observable<ChatsendBean> chatsendBeanObservable;
        // A non-empty gift_content (emoji marker, callback text) is sent as is; an empty one means
        // send the trimmed input text instead.
        String send_content = gift_content;
        if(send_content.equals("")){
            send_content = textView_chat_enter.getText().toString().trim();
        }

        // Whitespace-only input is cleared and rejected, e.g. "   " trims to "" and returns false.
        if(send_content.length() == 0){
            textView_chat_enter.setText("");
            return false;
        }
        int now_time = (int) (new Date().getTime() / 1000);
        UserBean mbe = DataCreate.me;
        if(mbe==null){
            finish();
        }
        // The busy check runs before the input is cleared, so text typed while another request is
        // pending stays in the field.
        if(isloading == true){
            return false;
        }
        isloading = true;
        ChatBean chatBean = new ChatBean(mroomBean.getRoomid(), mbe.getUid(),to_userBean.getUid(), send_content,  1,  now_time, 1,null);
        // A non-empty gid attaches the gift looked up in DataCreate to the local bubble; the same
        // gid is also sent to the server.
        if(!gid.equals("")){
            chatBean.setGinfo(DataCreate.getGift(getBaseContext(),gid));
        }
        // The message is added to the list and the room cache before the request is made, so it
        // shows immediately whatever the server answers.
        chatAdapter.addData(chatBean);

        mroomBean.setContent(send_content);
        mroomBean.setRead(1);
        DataCreate.setLastNewMsg(to_userBean.getUid(), mroomBean);

        recyclerView.smoothScrollToPosition(chatAdapter.getItemCount());

        if(textView_chat_enter!=null){
            textView_chat_enter.setText("");
            textView_chat_enter.setFocusable(true);
        }
        // Same numeric argument 12 as the image path uses for its send.
        chatsendBeanObservable = model.chat_send(mroomBean.getRoomid(), send_content, to_userBean.getUid(), gid, 12);
        chatsendBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatsendBean>() {
            @Override public void onSubscribe(@NonNull Disposable e) {

                Log.e(TAG, "e.onSubscribe()");
            }

            @Override
            public void onNext(@NonNull ChatsendBean bean) {
                // Code 201 opens the VIP chat purchase screen if the activity is not finishing;
                // the local bubble is kept either way.
                if(bean.getCode() == 201){//to VIP chat
                    if(!ChatActivity.this.isFinishing() ){
                        chatUtils.go_buy_chat(ChatActivity.this, to_userBean, "msg_detail", chatUtils.PAY_SOURCE_CHAT);
                    }
                }
            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                isloading  = false;
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "onComplete");
                isloading  = false;
            }
        });
        // One bean is taken off the displayed balance for every accepted send, VIP or not, before
        // the server has replied.
        CardHomeUtils.coastBean(getApplicationContext(), tv_userbean, -1);
        // True means the message passed the local checks and the request was started, not that the
        // server accepted it.
        return true ;//发送成功
    }

    public void loaduserinfo(){

        // Fetches the peer's profile. On code 200 it stores the profile in DataCreate.homeuser and
        // shows the online label when online equals 1; errors are ignored.
        Observable<BaseBean<HomePeopleBean>> bike_listObservable = model.user_info(to_userBean.getUid());
        bike_listObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<HomePeopleBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable e) {

            }
            @Override
            public void onNext(@NonNull BaseBean<HomePeopleBean> bean) {
                if(bean.getCode() == 200){
                    DataCreate.homeuser = bean.getData();
                    if(bean.getData().getOnline() == 1 && tv_online != null){
                        tv_online.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });

    }


    /*
     *loading message
     */
    public void loaddata(){
        // Shares the busy flag with both send paths, so a scroll during a pending send does not
        // start a page request.
        if(isloading == true){
            return;
        }
        isloading = true;
        Observable<BaseBean<ArrayList<ChatBean>>> bike_listObservable = model.chatlist(mroomBean.getRoomid(), to_userBean.getUid(),lastPage);
        bike_listObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<ArrayList<ChatBean>>>() {
            @Override public void onSubscribe(@NonNull Disposable e) {
            }
            @Override
            public void onNext(@NonNull BaseBean<ArrayList<ChatBean>> bean) {
                if(bean.getCode() == 200){
                    ArrayList<ChatBean> temp_chatList = bean.getData();
                    // An empty page ends paging; on the first page it also shows the suggestion
                    // tips.
                    if(temp_chatList.size()==0){
                        isend  = true;
                        if(lastPage ==1){
                            loadtip();
                        }
                    }else{
                        // 20 is treated as a full page. For example, 20 messages move lastPage
                        // from 1 to 2, while 7 messages mark the end.
                        if(temp_chatList.size() >= 20 ){
                            lastPage ++;
                        }else{
                            isend  = true;
                        }
                        // Each older page is inserted at position 0, above what is already shown.
                        // The scroll then targets the last item of that block, e.g. position 19
                        // for 20 messages.
                        chatAdapter.addDatasToPostion(temp_chatList, 0);
                        recyclerView.smoothScrollToPosition(temp_chatList.size() -1);

                    }

                }else{
                    // Any non-200 answer stops paging as well, with tips on the first page.
                    isend  = true;
                    if(lastPage ==1){
                        loadtip();
                    }
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                // The busy flag is cleared in both terminal callbacks, so a failed page can be
                // retried by scrolling again.
                isloading  = false;
            }
            @Override
            public void onComplete() {
                isloading  = false;
                if (!isFinishing()) {
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog here keeps it from outliving the activity's window.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }

        localBroadcastManager.unregisterReceiver(myBcReceiver);
    }

    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
    /**
     * Returns the smallest element, e.g. {5, 3} gives 3. The array must have at least one element
     * because index 0 is read first.
     */
    private int findMin(int[] lastPositions) {
        int min = lastPositions[0];
        for (int value : lastPositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    /**
     * Shows a cancelable dialog sized to 90% by 80% of the screen, e.g. 1080x2340 pixels gives
     * 972x1872.
     */
    public void show_chat_tip(UserBean tuserBean) {
        LinearLayout main_ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_vip_tip, null);
        dialog = new AlertDialog.Builder(this,R.style.MyDialog).create();
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setContentView(main_ll);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (dm.widthPixels * 0.9);
        params.height = (int) (dm.heightPixels * 0.8);
        params.alpha=1.0f;
        dialog.getWindow().setAttributes(params);
        main_ll.findViewById(R.id.chat_tip_vip_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ChatActivity.this.isFinishing() ){
                    chatUtils.go_buy_chat(ChatActivity.this.getParent(), tuserBean, "msg_detail", chatUtils.PAY_SOURCE_CHAT);
                }
                // The dialog is dismissed on every button click.
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles messages pushed for this screen. The intent needs extras with r_chatbean (ignored
     * when null) and to_userbean for the sender shown in gift playback.
     */
    public class  MyBcReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle=intent.getExtras();
            ChatBean r_chatbean = (ChatBean) bundle.getSerializable("r_chatbean");
            UserBean outfrom_userBean = (UserBean) bundle.getSerializable("to_userbean");
            if (r_chatbean == null) {
                return;
            }

            // Only messages for this room are appended; others are dropped without touching the
            // list or the cache.
            if(r_chatbean.getRoomid().equals(mroomBean.getRoomid())){
                chatAdapter.addData(r_chatbean);

                mroomBean.setContent(r_chatbean.getContent());
                mroomBean.setRead(1);
                // Cached under the message's driving uid, where chat_send uses the peer's uid.
                DataCreate.setLastNewMsg(r_chatbean.getDriving(), mroomBean);

                recyclerView.smoothScrollToPosition(chatAdapter.getItemCount());

                // When the incoming message carries gift info with a non-empty id, the gift
                // animation is played in left-side mode (rightMode false).
                if(r_chatbean !=null && r_chatbean.getGinfo() !=null && !r_chatbean.getGinfo().getId().equals("")){

                    GiftBean giftBean = DataCreate.getGift(context,r_chatbean.getGinfo().getId());
                    giftShow(giftBean,outfrom_userBean,  false);
                }
            }

        }
    }

    private void giftShow(GiftBean giftBean, UserBean from_userBean, boolean rightMode) {

        // Passes commCallBack so the gift player can send a reply text straight through chat_send.
        GiftPlay.play(this, giftBean,from_userBean, commCallBack, rightMode);
    }

    /**
     * Shared by ChatAdapter and GiftPlay. Any text passed to sucess is sent as message content,
     * bypassing the input field but not the balance and busy checks.
     */
    private CommCallBack commCallBack = new CommCallBack() {
        @Override
        public void sucess(String message) {
           chat_send(message, "");
        }
        @Override
        public void fail(String message) {
        }
    };

    /**
     * Last height difference applied to the send bar; the layout is only changed again when the
     * difference changes.
     */
    int windowsheight = 0;

    /**
     * Computes the root view height minus the chat container height. When that exceeds 500 and
     * differs from the stored value, it sets the send bar's top margin to the container height
     * minus 100dp. Example: 2340 - 1400 = 940, and at density 3 the margin becomes 1400 - 300 =
     * 1100.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    Rect r = new Rect();
                    //获取当前界面可视部分
                    ChatActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    //获取屏幕的高度
                    int screenHeight =  ChatActivity.this.rl_chat_main.getRootView().getHeight();
                    //计算软键盘的高度
                    int heightDifference = screenHeight -  ChatActivity.this.rl_chat_main.getHeight();

                    if (heightDifference > 500) {
                        if (windowsheight != heightDifference) {
                            windowsheight = heightDifference;
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rl_chat_send.getLayoutParams());
                            params.setMargins(0, rl_chat_main.getHeight()-DensityUtils.dip2px(getBaseContext(), 100f), 0, 0);
                            rl_chat_send.setLayoutParams(params);
                        }
                    }
                }

            };

    public void hideSoftInput() {
        // A view with no window token is not attached, and hiding the keyboard needs that token.
        if(textView_chat_enter!=null && textView_chat_enter.getWindowToken()!=null){
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(textView_chat_enter.getWindowToken(), 0);
        }
    }
    public void showSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(textView_chat_enter, 0);
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the activity pauses, so it does not stay open over the
        // next screen.
        hideSoftInput();
        super.onPause();
    }
}
