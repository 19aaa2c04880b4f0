/*
 * Static helpers for a paid chat feature: opening a chat room with another user, offering and
 * running a Google Play purchase when no room is available, re-checking earlier purchases, a
 * report/block popup, and choosing emoji images. get_room_to_chat asks the backend through
 * BaseModel.checknew for a room; an empty room id leads to go_buy_chat, whose dialog calls pay.
 * pay buys through GooglePayV, verifies with the backend, marks DataCreate.me as VIP and then
 * calls checknew again to open ChatActivity. get_room_to_chat and go_buy_chat share the static
 * isopen flag, so only one of those flows runs at a time. Network results are observed on the main
 * thread because they show views and start activities.
 */
package com.ralteto.hub.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralteto.hub.Interface.BlockCallBack;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.BlockActivity;
import com.ralteto.hub.activity.ChatActivity;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.activity.ReportActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.ChatBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.view.InviteDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class chatUtils {
    /**
     * One BaseModel shared by every method here for all backend calls (room lookup, purchase
     * verification, blocking).
     */
    private static BaseModel model= BaseModel.getInstance();
    /**
     * Source codes are passed through to FirebaseLogUtils.paylog and to the backend verify calls,
     * so changing a value changes what the server and analytics record for that entry point.
     */
    public static String PAY_SOURCE_POPULAR="100";
    public static String PAY_SOURCE_WHOLIKE="101";
    public static String PAY_SOURCE_PROFILE="102";
    public static String PAY_SOURCE_MYPROFILE="103";
    public static String PAY_SOURCE_SETTING="104";
    public static String PAY_SOURCE_CHAT="105";
    public static String PAY_SOURCE_CHAT_VIDOE="106";
    /**
     * Shared guard between get_room_to_chat and go_buy_chat: set when a room lookup or the VIP
     * dialog starts, and cleared on the lookup's completion or error, or when the dialog is
     * dismissed. While it is true, both entry points return at once, which drops repeated taps.
     */
    private static boolean isopen=false;
    private static String TAG="chatUtils";
    /**
     * Opens the chat with tuserBean if the backend already reports a room id for that uid;
     * otherwise shows the unlock dialog through go_buy_chat.
     */
    public static void get_room_to_chat(final Activity activity, final UserBean tuserBean){
        // A second call while a lookup or the dialog is active is ignored, not queued.
        if (isopen)return;
        else isopen=true;

        // checknew runs on the io scheduler and its result arrives on the main thread, where
        // starting an activity is allowed.
        model.checknew(tuserBean.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChatBean chatBean) {
                        // A non-empty room id means the chat is already unlocked; isopen stays
                        // true here and is cleared by onComplete.
                        if(chatBean.getRoomid().length()>0) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            RoomBean rd = new RoomBean();
                            // The RoomBean passes the target user as "passive" and the current
                            // user from DataCreate.me as "driving", together with the room id, to
                            // ChatActivity under the key "r_roombean".
                            rd.setPassive(tuserBean.getUid());
                            rd.setDriving(DataCreate.me.getUid());
                            rd.setRoomid(chatBean.getRoomid());
                            bundle.putSerializable("r_roombean", rd);
                            bundle.putSerializable("to_userbean", tuserBean);
                            intent.setClass(activity, ChatActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }else{
                            // The flag must be cleared before go_buy_chat, because go_buy_chat
                            // returns at once while isopen is true and the dialog would never
                            // appear.
                            isopen=false;
                            go_buy_chat(activity,tuserBean,"msg_pay_unlock",PAY_SOURCE_CHAT);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag on error lets the user tap again; otherwise every
                        // later call would return early.
                        isopen=false;
                    }

                    @Override
                    public void onComplete() {
                        isopen=false;

                    }
                });

    }
    /**
     * Shows the VIP upsell dialog. Confirming starts a subscription through pay with the same from
     * and source values; cancelling shows InviteDialog instead. A null activity or an already set
     * isopen makes the call do nothing.
     */
    public static void go_buy_chat(final Activity activity, final UserBean tuserBean, final String from, final String source){
        if(activity==null)return;
        if (isopen)return;
        isopen=true;
        LinearLayout vipLinear =(LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_vip_tip,null);
        final Dialog  alertDialog  = new AlertDialog.Builder(activity,R.style.MyDialog).create();
        alertDialog .setCancelable(true);
        // The dialog is shown before its window content and size are set; the layout parameters
        // below are applied to the window that exists once the dialog is showing.
        alertDialog .show();
        alertDialog .getWindow().setContentView(vipLinear);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams vl = alertDialog.getWindow().getAttributes();
        // The dialog takes 90% of the screen width and 70% of its height; for example, a 1080×1920
        // px screen gives 972×1344 px.
        vl.width=(int) (dm.widthPixels * 0.9);
        vl.height=(int) (dm.heightPixels*0.7);
        vl.alpha = 1f;
        alertDialog .getWindow().setAttributes(vl);
        // Dismissing the dialog in any way (a button, back, or touching outside, since it is
        // cancelable) is the only place this flow clears isopen.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isopen=false;
            }
        });
        // pay starts before the dismiss, so the loading dialog that pay creates appears while this
        // dialog closes and clears isopen.
        vipLinear.findViewById(R.id.chat_tip_vip_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatUtils.pay(activity,tuserBean,from,source);
                alertDialog.dismiss();
            }
        });
        // The cancel path dismisses first, which clears isopen, and then offers the invite dialog.
        vipLinear.findViewById(R.id.chat_tip_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                InviteDialog.show(activity);
            }
        });
    }
    /**
     * Shows a small popup at window position (x, y) with three actions: report touid in
     * ReportActivity, open BlockActivity, or block touid directly through the backend.
     * blockCallBack is told only when the block request returns a result.
     */
    public static void show_pro_more(final Context context, final String touid, int x, int y, final BlockCallBack blockCallBack){
        final View mLayout;
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.SpinKitView_CubeGrid);

        mLayout= View.inflate(context, R.layout.dialog_personal, null);
        builder.setView(mLayout);
        final  AlertDialog alertDialog= builder.create();
        alertDialog.show();

        Window w= alertDialog.getWindow();
        WindowManager.LayoutParams lp=null;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        lp = w.getAttributes();
        // Width and height are raw pixel values, not dp, so the popup's physical size varies with
        // screen density.
        lp.width=360;
        lp.height=320;
        // With TOP|LEFT gravity, lp.x and lp.y are offsets from the window's top-left corner, so
        // callers pass absolute coordinates of where the popup should appear.
        lp.gravity= Gravity.TOP | Gravity.LEFT;
        lp.y=y;
        lp.x=x;

        w.setBackgroundDrawable(context.getDrawable(R.drawable.bg_radius_red));
        w.setAttributes(lp);

        w.findViewById(R.id.rl_more_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,ReportActivity.class).putExtra("reportuid",touid));
                alertDialog.dismiss();
            }
        });
        w.findViewById(R.id.rl_more_blocked).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,BlockActivity.class));
                alertDialog.dismiss();
            }
        });
        w.findViewById(R.id.rl_more_block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // block_do is sent with 1 for touid; the popup is dismissed in onNext, onError and
                // onComplete, so it closes whatever the outcome.
                model.block_do(touid,1)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<defaultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.e("t1","n1");

                            }

                            @Override
                            public void onNext(defaultBean d) {
                                Toast.makeText(v.getContext(),"add block ok!",Toast.LENGTH_LONG).show();
                                // The callback receives the server's message from defaultBean,
                                // after the toast confirms the block.
                                blockCallBack.sucess(d.getMsg());
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(v.getContext(),"add block fail!",Toast.LENGTH_LONG).show();
                                Log.e("ee",e.toString());
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                                Log.e("t1","n1");
                                alertDialog.dismiss();

                            }
                        });
            }
        });
    }
    /**
     * Picks the Google Play subscription product id from the device country. The string resource
     * country_grad is searched for the country from EquipmentUtils, and the single character two
     * positions after the match is read as a grade. Grade "1" selects month_vip_google_id_normal,
     * grade "3" selects month_vip_google_id_lowest, and any other grade, or a country that is not
     * found, falls back to "vip_month_20".
     */
    public static String getPaycode(Context activity){
        EquipmentUtils e=new EquipmentUtils();
        String country=e.getCountry(activity);
        String vap_lowestlist=activity.getResources().getString(R.string.country_grad);
        int b=vap_lowestlist.indexOf(country);
        String paycode="";
        if(b!=-1) {
            // For example, a match at index 10 reads the character at index 12 only (substring 12
            // to 13), so each grade is a single character.
            paycode = vap_lowestlist.substring(b + 2, b + 3);
            if(paycode.equals("1")){
                paycode=activity.getResources().getString(R.string.month_vip_google_id_normal);
            }else if(paycode.equals("3")){
                paycode=activity.getResources().getString(R.string.month_vip_google_id_lowest);
            }else paycode="vip_month_20";
        }else paycode="vip_month_20";
        return  paycode;
    }
    /**
     * Buys a one-time ("inapp") product given by paycode instead of a subscription. Apart from
     * that, the flow after a purchase matches pay: backend verification, VIP and token update,
     * then either MainActivity or the chat with tuserBean.
     */
    public static void paygoods(final Activity activity, final UserBean tuserBean, final String paycode, final String from, final String source){
        final Dialog  mDialog=DialogUtil.createLoadingDialog(activity,"Loading...");

        GooglePayV v=new GooglePayV(activity);

        // GooglePayV reports back through GooglepayResult: sucess with the order id and purchase
        // token, or fail with an error text.
        v.pay(paycode,new GooglepayResult() {
            @Override
            public void sucess(final String orderid,final String token) {
                FirebaseLogUtils.paylog(activity,"pay_google_success",from,source,paycode,"success");
                // Here the token and order id are sent to verifygoogleproduct together with the
                // source code; the loading dialog closes in onError or onComplete.
                model.verifygoogleproduct(token,orderid,source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<defaultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(defaultBean defaultBean) {
                                // Only a response with a token counts as success: the local user
                                // is marked VIP, the new token replaces the old one, and both are
                                // saved through DataCreate.saveMe before any navigation, so the
                                // next screen sees the updated state.
                                if(defaultBean!=null && defaultBean.getToken()!=null){
                                    UserBean me=DataCreate.me;
                                    me.setVip(1);
                                    me.setToken(defaultBean.getToken());
                                    DataCreate.saveMe(activity,me);
                                    // When the == check finds the target's uid equal to the
                                    // current user's, the purchase did not come from another
                                    // user's profile, so MainActivity opens with menuindex 4
                                    // instead of a chat.
                                    if(DataCreate.me.getUid()==tuserBean.getUid()){
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("menuindex", 4);
                                        intent.setClass(activity.getBaseContext(), MainActivity.class);
                                        intent.putExtras(bundle);
                                        activity.startActivity(intent);
                                    }else {
                                        // The room lookup is repeated now that the user is VIP; a
                                        // room id appears only if the backend has unlocked the
                                        // chat.
                                        model.checknew(tuserBean.getUid())
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<ChatBean>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {

                                                    }

                                                    @Override
                                                    public void onNext(ChatBean chatBean) {
                                                        // An empty room id after payment opens nothing; no
                                                        // dialog or message is shown in that case.
                                                        if(!"".equals(chatBean.getRoomid())){
                                                            final Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            RoomBean rb = new RoomBean();
                                                            rb.setRoomid(chatBean.getRoomid());
                                                            rb.setDriving(DataCreate.me.getUid());
                                                            rb.setPassive(tuserBean.getUid());
                                                            bundle.putSerializable("r_roombean", rb);
                                                            bundle.putSerializable("to_userbean", tuserBean);
                                                            intent.setClass(activity.getBaseContext(), ChatActivity.class);
                                                            intent.putExtras(bundle);
                                                            activity.startActivity(intent);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        Log.i(TAG,"checknew onError");
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });

                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The loading dialog is closed on both verification paths, so it
                                // never stays open after the backend replies.
                                DialogUtil.closeDialog(mDialog);
                                Log.i(TAG,"verifygoogle onError");
                            }

                            @Override
                            public void onComplete() {
                                DialogUtil.closeDialog(mDialog);
                            }
                        });
            }

            @Override
            public void fail(String err) {

                Log.w(TAG,"google pay err:"+err);
                FirebaseLogUtils.paylog(activity,"pay_google_fail",from,source,paycode,err);
                // On a failed purchase a centred toast appears, the loading dialog closes, and the
                // invite dialog is offered instead.
                Toast toast=Toast.makeText(activity,"Only Google Pay avaiable at this time.\n More payment methods is on the way",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                mDialog.setTitle(err);
                DialogUtil.closeDialog(mDialog);
                InviteDialog.show(activity);

            }
        },"inapp");
    }

    /**
     * Runs the subscription purchase ("subs") for the country-dependent product from getPaycode,
     * then verifies it with the backend and continues as paygoods does: on a returned token the
     * user becomes VIP and is sent either to MainActivity or into the chat with tuserBean.
     */
    public static void pay(final Activity activity, final UserBean tuserBean, final String from, final String source){
        final  Dialog mDialog=DialogUtil.createLoadingDialog(activity,"Loading...");

        GooglePayV v=new GooglePayV(activity);
        // The product id is resolved once and reused for the purchase, the analytics logs and
        // verification.
        final String paycode=getPaycode(activity);

        v.pay(paycode,new GooglepayResult() {
            @Override
            public void sucess(String result,final String token){
                FirebaseLogUtils.paylog(activity,"pay_google_success",from,source,token,"success");
                // Unlike paygoods, this call passes the product id and the order id reported by
                // GooglePayV to verifygoogleproduct; the purchase token goes only into the success
                // log.
                model.verifygoogleproduct(paycode,result,source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<defaultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(defaultBean defaultBean) {
                                if(defaultBean!=null && defaultBean.getToken()!=null){
                                    UserBean me=DataCreate.me;
                                    me.setVip(1);
                                    me.setToken(defaultBean.getToken());
                                    DataCreate.saveMe(activity,me);
                                    // Same branch as in paygoods: a self-target goes to
                                    // MainActivity tab 4; any other target triggers a new checknew
                                    // and, on a non-empty room id, opens ChatActivity.
                                    if(DataCreate.me.getUid()==tuserBean.getUid()){
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("menuindex", 4);
                                        intent.setClass(activity.getBaseContext(), MainActivity.class);
                                        intent.putExtras(bundle);
                                        activity.startActivity(intent);
                                    }else{
                                        model.checknew(tuserBean.getUid())
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<ChatBean>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {

                                                    }

                                                    @Override
                                                    public void onNext(ChatBean chatBean) {
                                                        if(!"".equals(chatBean.getRoomid())){
                                                            final Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            RoomBean rb = new RoomBean();
                                                            rb.setRoomid(chatBean.getRoomid());
                                                            rb.setDriving(DataCreate.me.getUid());
                                                            rb.setPassive(tuserBean.getUid());
                                                            bundle.putSerializable("r_roombean", rb);
                                                            bundle.putSerializable("to_userbean", tuserBean);
                                                            intent.setClass(activity.getBaseContext(), ChatActivity.class);
                                                            intent.putExtras(bundle);
                                                            activity.startActivity(intent);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {

                                                        Log.i(TAG,"checknew onError");
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });

                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                DialogUtil.closeDialog(mDialog);
                                Log.i(TAG,"verifygoogle onError");
                            }

                            @Override
                            public void onComplete() {
                                DialogUtil.closeDialog(mDialog);

                            }
                        });
            }


            // The loading dialog is closed before the toast and the invite dialog, so the invite
            // is not covered by the spinner.
            @Override
            public void fail(String err) {
                Log.w(TAG,"google pay err:"+err);
                FirebaseLogUtils.paylog(activity,"pay_google_fail",from,source,paycode,err);
                mDialog.setTitle(err);
                DialogUtil.closeDialog(mDialog);
                Toast toast=Toast.makeText(activity,"Only Google Pay avaiable at this time.\n More payment methods is on the way",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                InviteDialog.show(activity);

            }
        },"subs");
    }
        /**
         * Looks for an earlier Google Play purchase for a user who is not yet VIP and sends it to
         * the backend verifygoogle call, storing any token it returns. Nothing is shown to the
         * user; results go only to the log and analytics.
         */
        public static void check_paied(final Activity activity, final UserBean bean, final String from, final String source){
        // Users already marked VIP skip the store query entirely.
        if(bean.isViped())return;

        GooglePayV v=new GooglePayV(activity);
        final String paycode=getPaycode(activity);

        // check asks GooglePayV for an existing purchase instead of starting a new one; paycode is
        // used only to tag the analytics events.
        v.check(new GooglepayResult() {
            @Override
            public void sucess(String orderid,final String token) {
                FirebaseLogUtils.paylog(activity,"pay_google_paied_success",from,source,paycode,"success");
                //验证前端下订单
                model.verifygoogle(token,orderid,source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<defaultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final defaultBean defaultBean) {

                                // Only the token is updated and saved here; the VIP flag is not
                                // changed in this path.
                                if(defaultBean!=null && defaultBean.getToken()!=null){
                                    final String rt=defaultBean.getToken();
                                    DataCreate.me.setToken(rt);
                                    DataCreate.saveMe(activity,DataCreate.me);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG,"verifygoogle onError");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            @Override
            public void fail(String err) {
                // The failure is logged under the same event name as success, with the error text
                // as the last field.
                FirebaseLogUtils.paylog(activity,"pay_google_paied_success",from,source,paycode,err);
            }
        });
    }
    /**
     * Makes ig visible and picks an image from a marker inside localurl: EMOJIA, EMOJIB and EMOJIC
     * set a background resource, EMOJID loads emojilove into the image through Glide.
     */
    public static void showEmoji(ImageView ig,String localurl){

        ig.setVisibility(View.VISIBLE);
        // indexOf must be greater than 0, so a marker at the very start of the string does not
        // match; with no match the view stays visible with whatever image it already had.
        if(localurl.indexOf("EMOJIA")>0)ig.setBackgroundResource(R.mipmap.emojia);
        else if(localurl.indexOf("EMOJIB")>0)ig.setBackgroundResource(R.mipmap.emojib);
        else if(localurl.indexOf("EMOJIC")>0)ig.setBackgroundResource(R.mipmap.emojic);
        else if(localurl.indexOf("EMOJID")>0){
            Glide.with(ig.getContext()).load(R.mipmap.emojilove).into(ig);}
    }

}
