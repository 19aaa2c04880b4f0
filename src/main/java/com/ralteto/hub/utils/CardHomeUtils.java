/*
 * Static helpers for the card home screen: timed tip overlays, a pulsing guide overlay, avatar and
 * snap image preloading, bean count animations, and the upgrade and pay dialogs. Server calls go
 * through BaseModel as RxJava streams that subscribe on the io scheduler and deliver results on
 * the Android main thread, so every callback here may touch views. State is shared through static
 * fields of DataCreate: me holds the signed-in user, curMyPokerBean holds the daily record,
 * appconf holds the server config and homeuser holds a fetched profile. Most helpers are static,
 * but showGuide is an instance method that keeps its overlay and last touch point in instance
 * fields.
 */
package com.ralteto.hub.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.ProductDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralteto.hub.Interface.CallBackInterface;
import com.ralteto.hub.Interface.CommCallBack;
import com.ralteto.hub.Interface.GooglepayResultV5;
import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.Interface.UserbeanInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.HomeUserActivity;
import com.ralteto.hub.activity.PaypalActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.MyPokerBean;
import com.ralteto.hub.bean.OpBean;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.fragment.poker.PayIntroFragment;
import com.ralteto.hub.view.HomeBuyBeanDialog;
import com.ralteto.hub.view.HomePayV6Dialog;
import com.ralteto.hub.view.HomeRollPayDialog;
import com.ralteto.hub.view.showView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CardHomeUtils {

    /**
     * Log tag used by the preload helpers and the pay failure path.
     */
    public static String Tag = "CardHomeUtils";

    /**
     * Tip type codes; each one is passed to showtip as its type argument.
     */
    public static final  int tip_welcome = 103;
    public static final  int tip_eyes = 104;
    public static final  int tip_finger = 105;
    public static final  int tip_woow = 106;
    public static final  int tip_nodata = 107;
    public static final  int tip_vipnodata = 108;
    public static final  int tip_nopay = 109;
    public static final  int tip_nochange = 110;

    /**
     * Fills rl_tip's icon, title and text for the given type and shows it, then hides it after
     * delaytime plus duration milliseconds. A type that matches no case shows the overlay with
     * whatever text a previous call left in it.
     */
    public static void showtip(View  rl_tip, int type,int delaytime,int duration){
        ImageView iv_tip = (ImageView)rl_tip.findViewById(R.id.iv_tip);
        TextView tv_tip_title = (TextView)rl_tip.findViewById(R.id.tv_tip_title);
        TextView tv_tip_text = (TextView)rl_tip.findViewById(R.id.tv_tip_text);
        // The icon is made visible again on every call because the nodata, nopay and vipnodata
        // types set it to GONE, and a later type with an image would stay hidden otherwise.
        rl_tip.setVisibility(View.VISIBLE);
        iv_tip.setVisibility(View.VISIBLE);
        switch (type){
            case tip_welcome:
                iv_tip.setBackgroundResource(R.mipmap.logo_notice_big);
                tv_tip_title.setText("Welcome to Superlike");
                tv_tip_text.setText("Let`s play an interesting dating game.");
                break;
            case tip_eyes:
                iv_tip.setBackgroundResource(R.mipmap.newer_eye);
                tv_tip_title.setText("Keep your eyes open");
                tv_tip_text.setText("Find out your favoritest");
                break;
            case tip_finger:
                iv_tip.setBackgroundResource(R.mipmap.newer_finger);
                tv_tip_title.setText("Only one chance");
                tv_tip_text.setText("Find him or her out.");
                break;
            case tip_woow:
                iv_tip.setBackgroundResource(R.mipmap.newer_woow);
                tv_tip_title.setText("Found out");
                tv_tip_text.setText("Send message to him or her immediately.");
                break;
            case tip_nodata:
                iv_tip.setVisibility(View.GONE);
                tv_tip_title.setText("No data.Please try again later");
                tv_tip_text.setText("");
                break;
            case tip_nochange:
                iv_tip.setBackgroundResource(R.mipmap.logo_notice_big);
                tv_tip_title.setText("Unavailable");
                tv_tip_text.setText("all used up");
                break;
            case tip_nopay:
                iv_tip.setVisibility(View.GONE);
                tv_tip_title.setText("google play pay fail");
                tv_tip_text.setText("");
                break;
            case tip_vipnodata:
                iv_tip.setVisibility(View.GONE);
                tv_tip_title.setText("Today's opportunity is exhausted, please come again tomorrow");
                tv_tip_text.setText("");
                break;
        }
        // Alpha runs from 1.0 to 1.0, so nothing visibly changes; the animator only serves as a
        // timer. With delaytime 500 and duration 2000, the tip stays up for 2.5 seconds and then
        // the end listener hides it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_tip,"alpha",1.0f,1.0f);
        animator.setStartDelay(delaytime);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rl_tip.setVisibility(View.GONE);
            }
        });
        animator.start();
    };

    /**
     * Spends one item of the given kind (1 redo, 2 multipick, 3 emoji) from the local user and
     * reports the spend to the server. The local count drops by exactly one for each kind; num is
     * only sent to the server. Any other kind changes nothing locally, but the request is still
     * sent.
     */
    public static void sendApiExpend(Context context,int kind ,int num) {
        // DataCreate.me must be set before this is called, or the first setter throws.
        UserBean userBean = DataCreate.me;
        switch (kind){
            case 1:
                userBean.setRedo(userBean.getRedo()-1);
                break;
            case 2:
                userBean.setMultipick(userBean.getMultipick()-1);
                break;
            //emoji
            case 3:
                userBean.setEmoji(userBean.getEmoji()-1);
                break;
        }
        // The local record is saved before the request goes out, and the server reply does not
        // change it, so the local count stays lowered even when the call fails.
        DataCreate.saveMe(context,userBean);

        BaseModel.getInstance().storeExpend(kind,num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<defaultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(defaultBean defaultBean) {
                defaultBean.getCode();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Reports the guide step reached to the server; it logs on code 200 and ignores errors.
     */
    public static void sendGuider(int step) {
        BaseModel.getInstance().interaction_guider(step).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<String> stringBaseBean) {
                if (stringBaseBean.getCode()==200){
                    Log.w("cardhomelist:sendGuider","ok");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

        });
    }
    /**
     * Tells the server that a notice from uid was received with the given action and content; the
     * call is fire-and-forget, and errors are dropped.
     */
    public static void noticeReceived(String uid, int action,String content) {
        BaseModel.getInstance().notice_received(uid,action,content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<String> stringBaseBean) {
                if (stringBaseBean.getCode()==200){
                    Log.w("noticeReceived","ok");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Makes sure today's record exists in DataCreate.curMyPokerBean. It loads the stored record,
     * then creates one if none exists, or resets the list and step number when the stored date is
     * not today. A record already dated today is left untouched.
     */
    public static void loadInfo(Context context){
        MyPokerBean curBean = null;
        DataCreate.getCurMyPoker(context);
        String curDate = null;
        Long ts = System.currentTimeMillis();
        // The date uses the device's default time zone, so the daily reset happens at local
        // midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        curDate = simpleDateFormat.format(new Date(ts));
        if(DataCreate.curMyPokerBean==null){
            curBean = new MyPokerBean();
            curBean.setCurlist(new ArrayList<>());
            curBean.setCurdate(curDate);
            curBean.setSetpnum(1);
            DataCreate.saveMyPoker(context,curBean);
        }else{
            // Example: a stored date of 2023-04-01 read on 2023-04-02 does not match, so the list
            // is emptied and the step goes back to 1.
            if (!DataCreate.curMyPokerBean.getCurdate().equals(curDate)){
                curBean = DataCreate.curMyPokerBean;
                curBean.setCurlist(new ArrayList<>());
                curBean.setCurdate(curDate);
                curBean.setSetpnum(1);
                DataCreate.saveMyPoker(context,curBean);
            }
        }
    }
    /**
     * Overlay built by showGuide, plus the last ACTION_DOWN point on it, which the click handler
     * tests against the mask; each instance keeps its own.
     */
    showView guideView1;
    float x = 0f;
    float y = 0f;

    /**
     * Kind codes; their values match the redo, multipick and emoji cases in sendApiExpend.
     */
    public static final int kind_redo = 1;
    public static final int kind_multipick = 2;
    public static final int kind_emoji = 3;

    /**
     * Shows a guide overlay pointing at view, with msg as its hint and animatorView pulsing
     * between scale 1 and 1.2 forever. A click inside the masked target area calls
     * commCallBack.success(), hides the overlay and ends the pulse. A click elsewhere does
     * nothing, so the overlay stays up.
     */
    public void showGuide(Context context, View view, View animatorView, String msg, int pos, CallBackInterface commCallBack,int kind) {
        View guideImp = View.inflate(context, R.layout.showview, null);
        // Set to repeat forever, the pulse only stops through animator.end() in the click handler,
        // so it keeps running if the overlay is never clicked inside the mask.
        ObjectAnimator animator = AnimUtils.scaleAnimator(animatorView, 1000, 1f, 1.2f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        // Kind 1 shows the multipick hand moving 20 px right and down, and kind 2 shows the redo
        // hand moving 20 px left and down; both go back and forth each second. Any other kind
        // shows no hand.
        if (kind==1){
            ImageView iv_guide = (ImageView) guideImp.findViewById(R.id.iv_guide_multipick);
            iv_guide.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 20, 0, 20);
            translateAnimation.setDuration(1000);
            translateAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            translateAnimation.setRepeatMode(ObjectAnimator.REVERSE);
            iv_guide.startAnimation(translateAnimation);
        }else if (kind==2){
            ImageView iv_guide = (ImageView) guideImp.findViewById(R.id.iv_guide_redo);
            iv_guide.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -20, 0, 20);
            translateAnimation.setDuration(1000);
            translateAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            translateAnimation.setRepeatMode(ObjectAnimator.REVERSE);
            iv_guide.startAnimation(translateAnimation);
        }
        TextView tv_guide = (TextView) guideImp.findViewById(R.id.tv_guide);
        tv_guide.setText(msg);

        // A background color of 0 is fully transparent, and the hint view is placed above the
        // target view.
        guideView1 = new showView.Builder(context)
                .setTargetView(view)
                .setHintView(guideImp)    // The HintView
                .setBackgroundColor(0)
                .setHintViewDirection(showView.TOP)
                .setmForm(pos)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (guideView1.isInMask(x, y)) {
                            commCallBack.success();
                            guideView1.hide();
                            animator.end();
                        }
                    }
                })
                .create();

        // remember where the touch went down so the click can check the mask area
        guideView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ea = event.getActionMasked();
                if (ea == MotionEvent.ACTION_DOWN) {
                    x = event.getX();
                    y = event.getY();
                }
                // Returning false lets the event carry on, so the click listener still fires after
                // the down point has been stored.
                return false;
            }
        });
        guideView1.show();
    }

    //下载图片
    public static void downLoad(Context context, ArrayList<HomePeopleBean> peopleBeans, int index) {
        // Preloads the avatars of up to four people into Glide's disk cache, starting at index.
        // Example: index 8 with 10 people preloads 8 and 9, then stops at the end of the list. An
        // exception, such as one from a negative index, is logged and ends the preload.
        int startIndex = 4;
        try {
            int loop = 0;
            while (loop < startIndex) {
                if (index + loop < peopleBeans.size()) {
                    String url = peopleBeans.get(index + loop).getAvatar();
                    Glide.with(context)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .preload();
                    loop++;
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            Log.w(CardHomeUtils.Tag, e.toString());
        }
    }

    //下载roll图片
    public static void downLoadRoll(Context context, ArrayList<HomePeopleBean> peopleBeans) {
        // Preloads every snap media URL of every person. Because the try wraps both loops, one
        // failing person, such as one with a null snaplist, stops the preload of everyone after
        // it.
        try {
            for (int i = 0; i < peopleBeans.size(); i++) {
                for (int j = 0; j < peopleBeans.get(i).getSnaplist().size(); j++) {
                    String url = peopleBeans.get(i).getSnaplist().get(j).getMedia();
                    Log.w(Tag, "download" + url);
                    Glide.with(context)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .preload();
                }
            }
        } catch (Exception e) {
            Log.w(Tag, e.toString());
        }
    }


    /**
     * Shows a non-cancelable upgrade dialog when the server's Android version is newer than the
     * installed one. Upgrade opens the store page, and Later only dismisses the dialog.
     */
    public static void showUpdate(Activity activity) {
        // loadInfo runs first so that today's record is loaded before its passversion is read and
        // written.
        loadInfo(activity);
        // passversion is brought up to the installed version name whenever it is empty or
        // different, so the comparison below always compares the server version with the version
        // that is running.
        if (DataCreate.curMyPokerBean.getPassversion().equals("")||DataCreate.curMyPokerBean.getPassversion().compareTo(AppUtils.getAppVersionName())!=0){
            DataCreate.curMyPokerBean.setPassversion(AppUtils.getAppVersionName());
            DataCreate.saveMyPoker(activity,DataCreate.curMyPokerBean);
        }
        if (DataCreate.appconf!=null){
            if (!DataCreate.appconf.getVersion_android().equals("")){
                // Versions compare part by part as numbers, so "1.10.0" ranks above "1.9.0" and
                // "10.0" ranks above "2.0". An empty server version or a missing appconf never
                // shows the dialog.
                if (compareVersion(DataCreate.appconf.getVersion_android(), DataCreate.curMyPokerBean.getPassversion())>0){
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    View dialogView = View.inflate(activity, R.layout.dialog_upgrade, null);
                    dialog.setView(dialogView, 0, 0, 0, 0);
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.CENTER;
                    params.alpha = 0.9f;
                    // Because the dialog is not cancelable, back presses and outside taps leave it
                    // open; only the two buttons close it.
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(activity.getDrawable(R.drawable.bt_radius_white_25));
                    dialog.show();
                    ((TextView)dialogView.findViewById(R.id.tv_title)).setText("New version:"+DataCreate.appconf.getVersion_android());
                    dialogView.findViewById(R.id.tv_upgrade).setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            // Tries the store app's market scheme first and falls back to the web
                            // store page; if nothing can handle either, no activity starts. The
                            // dialog is dismissed in every case.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            } else {
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                    //可以接收
                                    activity.startActivity(intent);
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    dialogView.findViewById(R.id.tv_later).setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }
    /**
     * Returns a positive value when a is newer, a negative one when b is newer and 0 when they are
     * equal; only the sign matters. Each dot-separated part keeps only its digits and loses
     * leading zeros, then a longer part wins, and parts of equal length compare as text. Comparing
     * by length first avoids parsing numbers, so very long parts cannot overflow.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // A missing part becomes "", the same as a part of "0", so "2.0" equals "2". "2.01"
            // equals "2.1", and "v3" is read as "3".
            String da = (i < pa.length ? pa[i] : "").replaceAll("\\D", "").replaceFirst("^0+", "");
            String db = (i < pb.length ? pb[i] : "").replaceAll("\\D", "").replaceFirst("^0+", "");
            if (da.length() != db.length()) {
                return da.length() - db.length();
            }
            int c = da.compareTo(db);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Opens the bean purchase dialog. activity must be a FragmentActivity, or the cast throws
     * ClassCastException.
     */
    public static void showBuyBean(Activity activity, PayDialogInterface payDialogInterface, String payStatus) {
        HomeBuyBeanDialog dialog = new HomeBuyBeanDialog();
        dialog.setPayDialogInterface(payDialogInterface, payStatus);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "HomeBuyBeanDialog");
    }
    /**
     * Source tags passed as payFrom to the pay dialogs.
     */
    public static final String pay_from_homemessage = "homemessage";
    public static final String pay_from_HomeBuyBeanDialog = "HomeBuyBeanDialog";
    public static final String pay_from_homemore = "homemore";
    public static final String pay_from_chat = "chat";
    public static final String pay_from_homeback = "homeback";
    public static final String pay_from_homesayhi = "homesayhi";

    /**
     * Opens the VIP roll pay dialog, with payFrom as its source tag; activity must be a
     * FragmentActivity.
     */
    public static void showBuyVip(Activity activity, PayDialogInterface payDialogInterface, String payFrom) {
        HomeRollPayDialog dialog = new HomeRollPayDialog();
        dialog.setPayDialogInterface(payDialogInterface, payFrom);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "HomeRollPayDialog");
    }




    /**
     * Connects to Google Play billing for the monthly subscription and then shows the pay dialog
     * with the store price. If no product comes back, or billing fails, the dialog still opens
     * with the fixed fallback price and result set to false.
     */
    public static void showPay(Activity activity, PayDialogInterface payDialogInterface, PayIntroFragment.Intro intro, String payFrom, RoomBean roomBean, UserBean userBean) {

        final GooglePayV5 googlePayV5 = GooglePayV5.getInstance();
        // The product id and type must be set before Init, because the product query started on
        // connect uses them.
        googlePayV5.setM_CurPayItem("v5_vip_month", "subs");
        googlePayV5.Init(activity, new GooglepayResultV5() {
            @Override
            public void connectSucess() {
                // The product query starts only after the billing connection succeeds; getProducts
                // or fail then opens the dialog.
                googlePayV5.queryProductDetailsAsync();
            }

            @Override
            public void getProducts(List<ProductDetails> skuList) {
                super.getProducts(skuList);
                boolean result = true;
                String price = "$9.99";
                if (skuList.size() > 0) {
                    // The price is the formatted price of the first pricing phase of the first
                    // offer of the first product. A product with no subscription offers would
                    // throw here.
                    price = skuList.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                } else {
                    result = false;
                }

                HomePayV6Dialog dialog = new HomePayV6Dialog();
                dialog.setPayDialogInterface(payDialogInterface, intro, price, result, payFrom);
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "homePayDialog");
            }

            @Override
            public void sucess(String sku, String orderId) {
                super.sucess(sku, orderId);
                Log.d("=======showPay:", sku);

            }

            @Override
            public void fail(String e) {
                super.fail(e);
                Log.w(Tag, "fail" + ":" + e);
                HomePayV6Dialog dialog = new HomePayV6Dialog();
                dialog.setPayDialogInterface(payDialogInterface, intro, "$9.99", false, payFrom);
                // This path shows the dialog through a new FragmentTransaction, which
                // DialogFragment.show commits itself.
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager().beginTransaction(), "homePayDialog");

            }

        });
    }

    public static void showPay(FragmentActivity activity, PayDialogInterface payDialogInterface) {

    }

    /**
     * PaypalActivity gets the sku as the "sku" extra and opens the same page that is logged here.
     */
    public static void goPaypal(Activity activity, String sku) {
        // DataCreate.me must be set; otherwise the log line throws after the activity has already
        // started.
        activity.startActivity(new Intent(activity, PaypalActivity.class).putExtra("sku", sku));
        Log.d("goPaypal", "https://pay.example/index.php?uid=" + DataCreate.me.getUid() + "&sku=" + sku);
    }




    /**
     * Moves fly_num over 800 ms, slowing down as it goes, by the offset from fromview's position
     * to toview's, then hides it and calls commCallBack.sucess(""). getX and getY are relative to
     * each view's parent, so both views should share a parent. Example: from x 100 to x 400 moves
     * fly_num 300 px right.
     */
    public static void playfly(View fromview, View toview, View fly_num, CommCallBack commCallBack) {
        fly_num.setVisibility(View.VISIBLE);
        float x = toview.getX()-fromview.getX();
        float y = toview.getY()-fromview.getY();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, x, 0, y);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                fly_num.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fly_num.setVisibility(View.GONE);
                commCallBack.sucess("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translateAnimation.setDuration(800);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        fly_num.startAnimation(translateAnimation);
    }


    /**
     * Shrinks the button to nothing about its center in 600 ms, then plays the animation in
     * reverse to grow it back, 1200 ms in all.
     */
    public static void playSayhiButton(LinearLayout ll_sayhi_button, ImageView iv_saihi, TextView tv_message) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1, 0,
                1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(600);//设置动画持续时间
        scaleAnimation.setRepeatCount(1);//设置重复次数
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The icon and text are swapped at the repeat point, while the button is at scale
                // zero, so the change is never seen.
                iv_saihi.setVisibility(View.GONE);
                tv_message.setText("Send Message");
            }
        });
        ll_sayhi_button.startAnimation(scaleAnimation);
    }

    /**
     * Grows the button from zero to full size over one second, anchored at its bottom-right
     * corner. The icon and text change at once rather than at the end of the animation.
     */
    public static void playToShowSayhiButton(LinearLayout ll_sayhi_button, ImageView iv_saihi, TextView tv_message) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0, 1,
                0, 1,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        scaleAnimation.setDuration(1000);//设置动画持续时间
        ll_sayhi_button.startAnimation(scaleAnimation);
        iv_saihi.setVisibility(View.GONE);
        tv_message.setText("Send Message");

    }

    /**
     * Shrinks tv_num to nothing over one second, then writes num. fillAfter is not set, so the
     * view springs back to full size already showing the new value.
     */
    public static void playBeanNum(Context context, TextView tv_num, int num) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1, 0,
                1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);//设置动画持续时间
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_num.setText(String.valueOf(num));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tv_num.startAnimation(scaleAnimation);
    }

    /**
     * Shows "+num" and plays a four-second animation: it fades in over two seconds, holds, and
     * from three to four seconds fades out while moving right by half the screen width and up by
     * half its height. callBackInterface.success() runs when the animation ends.
     */
    public static void playAddBean(Context context, LinearLayout ll_superlike_fly_bean_num, TextView tv_superlike_fly_bean_num, int num, CallBackInterface callBackInterface) {
        // These fallback offsets are used only if the display metrics cannot be read.
        float absx = 450;
        float absy = 1500;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            // Integer division comes before the float conversion; a 1080 x 2340 screen gives a
            // move of 540 px right and 1170 px up.
            absx = dm.widthPixels / 2;
            absy = dm.heightPixels / 2;
        } catch (Exception e) {
        }
        tv_superlike_fly_bean_num.setText("+" + String.valueOf(num));
        ll_superlike_fly_bean_num.setVisibility(View.VISIBLE);
        ll_superlike_fly_bean_num.bringToFront();

        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(2000);
        animationSet.addAnimation(alphaAnimation);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation1.setDuration(1000);
        alphaAnimation1.setStartOffset(3000);
        animationSet.addAnimation(alphaAnimation1);
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, absx, 0f, -absy);
        translateAnimation.setStartOffset(3000);
        translateAnimation.setDuration(1000);
        animationSet.addAnimation(translateAnimation);
        // fillAfter keeps the final, faded and moved state, so the label stays invisible after the
        // animation rather than jumping back.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callBackInterface.success();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_superlike_fly_bean_num.startAnimation(animationSet);
    }

    /**
     * Adds beans on the server (type 1), plays the +num animation, and hands the OpBean to the
     * caller only after the animation ends, about four seconds later. A network error is passed to
     * the caller's fail.
     */
    public static void addBean(Context context, LinearLayout ll_fly_num, TextView tv_fly_num,UserbeanInterface userbeanInterface) {
        changeUserBean(context,1,new UserbeanInterface(){
            @Override
            public void success(OpBean opBean) {
                super.success(opBean);
                playAddBean(context,ll_fly_num,tv_fly_num,opBean.getNum(), new CallBackInterface() {
                    @Override
                    public void success() {
                        super.success();
                        userbeanInterface.success(opBean);
                    }
                });
            }

            @Override
            public void fail() {
                super.fail();
                userbeanInterface.fail();
            }
        });
    }

    /**
     * Spends beans on the server (type 2), then animates tv_num to the new total from the reply.
     */
    public static void coastBean(Context context, TextView tv_num,int num) {
        changeUserBean(context,2, new UserbeanInterface() {
            @Override
            public void success(OpBean baseBean) {
                super.success(baseBean);
                playBeanNum(context,tv_num,baseBean.getTotal());
            }
        });
    }

    /**
     * Sends a bean change of the given type. On code 200, the new total is stored in DataCreate.me
     * and saved before the callback runs, so callbacks read the updated user. A reply with any
     * other code calls neither success nor fail.
     */
    public static void changeUserBean(Context context, int type, UserbeanInterface interface_success) {
        BaseModel.getInstance().user_bean(type,2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<OpBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<OpBean> opBeanBaseBean) {
                if (opBeanBaseBean.getCode()==200){
                    UserBean userBean = DataCreate.me;
                    userBean.setBean(opBeanBaseBean.getData().getTotal());
                    DataCreate.saveMe(context,userBean);
                    interface_success.success(opBeanBaseBean.getData());
                    Log.w("noticeReceived","ok");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a stream error reaches fail; a failed server code is ignored.
                interface_success.fail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * VIP users never see the bean count, and with no signed-in user it is hidden too. If either
     * view is null, nothing changes.
     */
    public static void setUserbean(LinearLayout ll_superlike_bean, TextView tv_superlike_bean) {
        if (ll_superlike_bean==null || tv_superlike_bean==null){

        }else{
            if (DataCreate.me!=null){
                if (DataCreate.me.isViped()){
                    ll_superlike_bean.setVisibility(View.GONE);
                }else{
                    ll_superlike_bean.setVisibility(View.VISIBLE);
                    tv_superlike_bean.setText(String.valueOf(DataCreate.me.getBean()));
                }
            }else{
                ll_superlike_bean.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Reports that touid's item was read, retrying on error until trynum runs out. With trynum 3
     * there are up to three attempts, and their error events carry the suffixes 0, 1 and 2; a
     * trynum of 0 or less sends nothing.
     */
    public static  void sendReadIO(String isMatch,String fromuid,String  touid,int readType, int trynum){
        int nexttap = trynum-1;
        if (nexttap<0){
            return;
        }
        BaseModel.getInstance().recommend_read(isMatch,fromuid,touid,readType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<String> opBeanBaseBean) {
                if (opBeanBaseBean.getCode()==200){
                    // Success is recorded only for code 200; other codes are neither recorded nor
                    // retried.
                    InteractionUtils.add(InteractionUtils.AC_SPIN_SEND_SUCC);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error suffix assumes a starting trynum of 3; a different start gives other
                // suffixes.
                InteractionUtils.add(InteractionUtils.AC_SPIN_SEND_ERR+String.valueOf(3-trynum));
                sendReadIO(isMatch,fromuid,touid,readType,nexttap);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends feedback text and only logs the outcome; no caller is told whether it succeeded.
     */
    public static void feedback(String content){
        BaseModel.getInstance().feedback(content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i("feedback"," onNext");
            }

            @Override
            public void onError(Throwable e) {
                Log.i("feedback"," onError");
            }

            @Override
            public void onComplete() {
                Log.i("feedback","onComplete");
            }
        });
    }

    /**
     * Fetches uid's profile and opens HomeUserActivity only on code 200. The profile reaches the
     * activity through the static DataCreate.homeuser, not through intent extras, so it is stored
     * before the start. Errors are ignored, and no screen opens.
     */
    public static void goHomeUser(Context context,String uid){
        BaseModel.getInstance().user_info(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<HomePeopleBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<HomePeopleBean> homePeopleBeanBaseBean) {
                if (homePeopleBeanBaseBean.getCode()==200){
                    DataCreate.homeuser = homePeopleBeanBaseBean.getData();
                    context.startActivity(new Intent(context, HomeUserActivity.class));
                }
            }
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
