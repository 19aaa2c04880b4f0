/*
 * Shows a full-screen, transparent dialog with the profile card of `DataCreate.homeuser`, from
 * which the viewer can type a message or send one of four preset emoji markers through
 * `BaseModel.chat_send`. `onStart` runs `initSize` and then `init` once per view, guarded by
 * `mStarted`, and registers a layout listener that `onDestroyView` removes. `initSize` leaves the
 * window fully transparent and undimmed, so nothing is seen until the caller invokes `showself`,
 * which dims the background and starts the heart particles and the message pop-in. For non-VIP
 * users, `chat_send` first checks the bean balance. A delivered message is reported to the host
 * through `OnSend(position)`, and the dialog then closes itself.
 */
package com.ralteto.hub.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralteto.hub.Interface.BlockCallBack;
import com.ralteto.hub.Interface.HomePokerDialogInterface;
import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.Interface.UserbeanInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.ChatsendBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.MyPokerBean;
import com.ralteto.hub.bean.OpBean;
import com.ralteto.hub.fragment.poker.PayIntroFragment;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.GoogleAd;
import com.ralteto.hub.utils.InteractionUtils;
import com.ralteto.hub.utils.NumUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.chatUtils;
import com.plattysoft.leonids.ParticleSystem;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HomePokerDialog extends DialogFragment {
    private View view;
    /**
     * Must be set before the dialog starts, because the close button, the `chat_send` button and
     * both send callbacks call it with no null check.
     */
    private HomePokerDialogInterface homePokerDialogInterface;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter adapter;
    /**
     * Created by `playlove` and stopped in `close`; it stays null until `showself` has run, which
     * is why `close` checks it.
     */
    ParticleSystem ps = null;
    /**
     * Index handed back through `OnSend` after a successful send; it stays 0 unless the caller
     * sets it.
     */
    private int position;
    public void setPosition(int position) {
        this.position = position;
    }

    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.iv_zoon_close)
    ImageView iv_zoon_close;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.iv_avatr)
    ImageView iv_avatr;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.chat_send)
    Button chat_send;
    @BindView(R.id.chat_enter)
    TextView chat_enter;
    @BindView(R.id.tv_fly_num)
    TextView tv_fly_num;
    @BindView(R.id.ll_fly_num)
    LinearLayout ll_fly_num;
    @BindView(R.id.ll_emoj_fave)
    LinearLayout ll_emoj_fave;
    @BindView(R.id.ll_emoj_smail)
    LinearLayout ll_emoj_smail;
    @BindView(R.id.ll_emoj_hi)
    LinearLayout ll_emoj_hi;
    @BindView(R.id.ll_emoj_buy)
    LinearLayout ll_emoj_buy;
    @BindView(R.id.rl_sendmessage)
    RelativeLayout rl_sendmessage;
    @BindView(R.id.et_chat_enter)
    EditText et_chat_enter;
    @BindView(R.id.tv_chat_send)
    TextView tv_chat_send;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_verified)
    ImageView iv_verified;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.tv_emoji)
    TextView tv_emoji;
    private InputMethodManager imm;
    /**
     * Visible frame height taken on the first global layout pass; later passes compare against it
     * to detect the soft keyboard.
     */
    private int mWindowHeight = 0;
    private int mkeyboardHeight = 0;
    /**
     * `onStart` can run again on the same view, for example when the host returns to the
     * foreground, so this flag keeps `initSize` and `init` from re-running and from adding the
     * layout listener twice. `onDestroyView` clears it, so a recreated view initializes afresh.
     */
    private boolean mStarted = false;

    public void setHomePokerDialogInterface(HomePokerDialogInterface homePokerDialogInterface) {
        this.homePokerDialogInterface = homePokerDialogInterface;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        if (mStarted) return;
        mStarted = true;
        // The bound views already exist here, because `onCreateView` ran before `onStart`;
        // `initSize` resizes `rl_main` before `init` wires its handlers.
        initSize();
        init();
        getDialog().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

    }
    @Override
    public void onDestroyView(){
        mStarted = false;
        // Pairs with the registration in `onStart`, so a destroyed view leaves no listener on the
        // window's decor view.
        getDialog().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDestroyView();
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    public void showself(){

        // Returns quietly if the dialog has not been created yet, so calling this too early does
        // nothing instead of throwing.
        if (getDialog()==null)return;
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Undoes the hidden state from `initSize` (dim 0, alpha 0), so the dialog becomes visible
        // only at this call.
        lp.dimAmount = 0.6f;
        lp.alpha = 1.0f;
        getDialog().getWindow().setAttributes(lp);
        playlove();
        playChatsend();
    }
    private void initSize() {
        //set dialog size and position
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // With a transparent window background, only what `rl_main` and its children draw can be
        // seen over the dimmed screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        lp.width = displayMetrics.widthPixels;
        lp.height = displayMetrics.heightPixels;

        // Alpha 0 keeps the full-screen window invisible until `showself` raises it to 1.
        lp.alpha = 0.0f;
        getDialog().getWindow().setAttributes(lp);
        ViewGroup.LayoutParams view_params = rl_main.getLayoutParams();
        view_params.width = (int) (displayMetrics.widthPixels * 0.95);
        // The card is 95% of the screen width and its height is width divided by 0.6; on a 1080 px
        // wide screen that gives 1026 by 1710 px.
        view_params.height = (int) (view_params.width / (0.6));
        rl_main.setLayoutParams(view_params);

    }
    public void playlove() {

        //Parent and parameters initialization

             ps = new ParticleSystem(rl_main, 30, ContextCompat.getDrawable(getContext(),R.mipmap.fav_heart), 5000);

            // Each particle gets a random speed between 0.05 and 0.2 and a random angle between 0
            // and 90 degrees, then turns at rotation speed 60 while accelerating at 0.00005 along
            // 90 degrees.
            ps.setSpeedModuleAndAngleRange(0.05f, 0.2f, 0, 90)
                    .setRotationSpeed(60)
                    .setAcceleration(0.00005f, 90);

            // Emits from point (0, -100) at 10 particles per second for 10000 ms; `close` can stop
            // it earlier.
            ps.emit(0, -100, 10, 10000);

    }

    public void init() {
        // `close` and the input handlers use `imm`, so `close` must not run before `init` has set
        // it.
        imm = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        iv_zoon_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The close is logged and reported to the host before the dialog dismisses itself.
                InteractionUtils.add(InteractionUtils.AC_CARD_CLOSE);
                homePokerDialogInterface.OnClose();
                close();
            }
        });

        HomePeopleBean user = DataCreate.homeuser;
        // With no home user the method stops here. Only the close button is then wired, and the
        // emoji count, the tip check and the other handlers are left unset.
        if (user == null) return;
        Glide.with(getContext()).load(user.getAvatar()).diskCacheStrategy(DiskCacheStrategy.DATA).into(iv_avatr);
        tv_nickname.setText(NumUtils.subString(user.getName(), 20, ".."));
        // Badges and the online label are only ever switched to visible here; any hidden state
        // comes from the layout.
        if (user.getVip() > 0){
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setBackgroundResource(R.mipmap.spin_crown);
        }
        if (user.getVerify() == 1){
            iv_verified.setVisibility(View.VISIBLE);
            iv_verified.setBackgroundResource(R.mipmap.spin_verify);
        }
        if (user.getOnline() == 1){
            tv_online.setVisibility(View.VISIBLE);
        }
        // Hidden until `playChatsend` makes it visible and scales it in.
        rl_message.setVisibility(View.GONE);

        ll_more.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The popup is placed 40 px right of and 220 px below the card's current position;
                // both result callbacks do nothing.
                chatUtils.show_pro_more(getContext(), user.getUid(),(int) rl_main.getX()+40, (int) rl_main.getY() +220 , new BlockCallBack() {
                    @Override
                    public void fail(String msg) {

                    }

                    @Override
                    public void sucess(String message) {

                    }
                });
            }
        });


        chat_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InteractionUtils.add(InteractionUtils.AC_CARD_INPUT);
                rl_sendmessage.setVisibility(View.VISIBLE);
                et_chat_enter.requestFocus();
                // The field is focused before the keyboard is requested, because `showSoftInput`
                // acts on the view that has focus.
                imm.showSoftInput(et_chat_enter, 0);
            }
        });
        rl_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch anywhere on the card while the input bar is open hides the keyboard and
                // the bar, and copies the draft into `chat_enter` so the text stays visible.
                // Returning false lets the touch carry on to normal handling.
                if (rl_sendmessage.getVisibility() == View.VISIBLE){
                imm.hideSoftInputFromWindow(et_chat_enter.getWindowToken(), 0);
                rl_sendmessage.setVisibility(View.GONE);
                chat_enter.setText(et_chat_enter.getText());
                }
                return false;
            }
        });
         // Uses the same threshold of 2 beans as `chat_send`, so an ad is preloaded before the
         // balance runs out.
         if (DataCreate.me.getBean() <= 2) GoogleAd.getInstance().loadAd(getContext());
        et_chat_enter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the input bar, which the layout listener positions above the
                // keyboard.
                if (!hasFocus) rl_sendmessage.setVisibility(View.GONE);
            }
        });
        // A successful send reports OnSend (which spends the bean) and closes from onNext.
        tv_chat_send.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Sends whatever is in the field, including an empty string; `chat_send` decides
                // whether the request is made.
                chat_send(user.getUid(), et_chat_enter.getText().toString());
            }
        });

        ll_emoj_fave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                InteractionUtils.add(InteractionUtils.AC_CARD_EC);
                // Each emoji button logs its own interaction code and then sends a fixed marker
                // string as the message body.
                chat_send(user.getUid(),"~!EMOJIC!~");
            }
        });
        ll_emoj_smail.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                InteractionUtils.add(InteractionUtils.AC_CARD_EB);
                chat_send(user.getUid(),"~!EMOJIB!~");
            }
        });
        ll_emoj_hi.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                InteractionUtils.add(InteractionUtils.AC_CARD_EA);
                chat_send(user.getUid(),"~!EMOJIA!~");
            }
        });
        // The emoji balance is shown once at init; nothing in this class refreshes it after a
        // spend.
        tv_emoji.setText(String.valueOf(DataCreate.me.getEmoji()));
        ll_emoj_buy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
            InteractionUtils.add(InteractionUtils.AC_CARD_ED);
             // With a positive emoji balance, the marker is sent and the spend is reported at
             // once; otherwise the purchase dialog opens and does both only from its `OnSuccess`.
             if ( DataCreate.me.getEmoji() > 0){
                 chat_send(user.getUid(),"~!EMOJID!~");
                 CardHomeUtils.sendApiExpend(getContext(),3,1);
             }else {
                 CardHomeUtils.showPay(getActivity(), new PayDialogInterface() {
                     @Override
                     public void OnSuccess() {
                         super.OnSuccess();
                         chat_send(user.getUid(),"~!EMOJID!~");
                         CardHomeUtils.sendApiExpend(getContext(),3,1);
                     }
                 }, PayIntroFragment.Intro.emoji,"home",null,null);

             }
            }
        });
        chat_send.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
            // Closes the dialog without sending anything.
            homePokerDialogInterface.OnClose();
            close();
            }
        });
        // A one-shot tip: it is shown once, then the flag is cleared and the poker bean is saved,
        // so later openings skip it.
        if (DataCreate.curMyPokerBean.isWoow()){
             CardHomeUtils.showtip(rl_tip, 106, 500, 3000);
             MyPokerBean pk = DataCreate.curMyPokerBean;
             pk.setWoow(false);
             DataCreate.saveMyPoker(getContext(),pk);
         }

    }
    public  void close(){
        // Hides the keyboard first, because after `dismiss` the window token of the edit field may
        // no longer be valid.
        imm.hideSoftInputFromWindow(et_chat_enter.getWindowToken(), 0);
        if (ps != null) ps.stopEmitting();
        dismiss();
    }
    public void playChatsend(){
        // Made visible before the animation starts, since `init` set it to `GONE`; it then grows
        // from scale 0 to 1 over 600 ms and speeds up toward the end.
        rl_message.setVisibility(View.VISIBLE);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rl_message, scaleX, scaleY).setDuration(600);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start(); //发送飞的动画
    }
    /**
     * Returns false only for a non-VIP whose bean count is 0 or less. The purchase dialog then
     * opens; its rewarded ad adds beans and fires OnShowAd, but this message is not resent.
     * True means the request was started, not that it succeeded.
     */
    public boolean chat_send(String uid, String message) {

        // VIP users skip both bean checks and always reach the request.
        if (!DataCreate.me.isViped()) {
            if (DataCreate.me.getBean() <= 2) GoogleAd.getInstance().loadAd(getContext());
            if (DataCreate.me.getBean() <= 0) {
                CardHomeUtils.showBuyBean(getActivity(), new PayDialogInterface() {
                    @Override
                    public void OnShowAd(OpBean opBean) {
                        super.OnShowAd(opBean);
                          Log.w("HomePokerDialog","payDialogInterface");
                           CardHomeUtils.addBean(getContext(), ll_fly_num, tv_fly_num, new UserbeanInterface() {
                               @Override
                               public void success(OpBean bean) {
                                       super.success(bean);
                                       homePokerDialogInterface.OnShowAd(bean);
                               }
                           });

                    }
                },"card");
                return false;
            }

        }

            // The subscription's `Disposable` is not kept, so the request is not cancelled when
            // the dialog closes; `onError` therefore checks `isAdded` before using the activity.
            BaseModel.getInstance().chat_send("", message, uid, "", 11)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ChatsendBean>() {
                        @Override

                        public void onSubscribe(Disposable d) {

                        }
                        @Override
                        public void onNext(ChatsendBean bean) {
                          // The host is told which position was sent to before `close` dismisses
                          // the dialog.
                          homePokerDialogInterface.OnSend(position);
                          close();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the dialog stays open with its input intact; the toast is
                            // shown only while the fragment is still attached.
                            if (isAdded()) Toast.makeText(getActivity(), "send fail!", Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onComplete() {

                        }


                    });


        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the `@BindView` fields from this view; `onStart` and every handler
        // depend on those fields being set.
        view = inflater.inflate(R.layout.dialog_poker_home, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Public so the same instance is added in `onStart` and removed in `onDestroyView`; a
     * different instance would not be removed.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            HomePokerDialog.this.getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int h = r.height();

            if (mWindowHeight == 0) {
                mWindowHeight = h;
            } else {
                // Worked example: the first pass stores 2000, and with the keyboard open h is
                // 1200. At density 3 the 50 dp offset is 150 px, so the bar's top margin becomes
                // 1050 and it sits just above the keyboard. When h returns to 2000 the margin is
                // left as it was.
                if (mWindowHeight != h) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rl_sendmessage.getLayoutParams());
                    layoutParams.setMargins(0, r.height()- DensityUtils.dip2px(getContext(),50), 0, 0);
                    rl_sendmessage.setLayoutParams(layoutParams);
            }
            }

        }
    };

}
