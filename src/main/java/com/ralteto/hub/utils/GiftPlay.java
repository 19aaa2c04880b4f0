/*
 * Shows a full-screen dialog announcing a gift. The wording depends on whether the sender's uid
 * matches DataCreate.me's uid. When a gift is present, its Lottie animation is loaded from a URL,
 * scaled three times, and played once the composition arrives. The dialog can close itself when
 * the animation ends or repeats. The callback fires only when the recipient taps the thanks button
 * on someone else's gift.
 */
package com.ralteto.hub.utils;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.ralteto.hub.Interface.CommCallBack;
import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.GiftBean;
import com.ralteto.hub.bean.UserBean;

public class GiftPlay {
    public static void play(Context context,GiftBean giftbean, UserBean sendUser, CommCallBack cb, boolean isclose){

        RelativeLayout mview = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_giftplay, null);

        // The content view and full-screen size are applied after show(), so they replace what the
        // AlertDialog installs when it is created.
        final Dialog dialogTime = new AlertDialog.Builder(context, R.style.MyDialog).create();
        dialogTime.setCancelable(true);
        dialogTime.show();
        dialogTime.getWindow().setContentView(mview);
        dialogTime.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        TextView giftText =(TextView) mview.findViewById(R.id.tv_gift_text);
        TextView gift_thanks =(TextView) mview.findViewById(R.id.tv_gift_thanks);
        ImageView close =(ImageView) mview.findViewById(R.id.iv_close);

        // A null gift still shows the text, with an empty name, so it reads "send a ".
        String giftName = giftbean == null ? "" : giftbean.getName();
        // A gift from another user reads "<sender> send you a <gift>". The user's own gift reads
        // "send a <gift>", and the thanks button is relabelled "Close".
        if(sendUser.getUid() != DataCreate.me.getUid()){
            giftText.setText(sendUser.getName()+" send you a "+giftName);
        }else{
            giftText.setText("send a "+giftName);
            gift_thanks.setText("Close");
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTime.dismiss();
            }
        });

        gift_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only received gifts report the thank-you message; on the sender's own gift this
                // button just closes the dialog.
                if(sendUser.getUid() != DataCreate.me.getUid()){
                    cb.sucess("Thanks for your beautiful gift");
                }
                dialogTime.dismiss();
            }
        });


        // Without a gift, the dialog stays up with its text and buttons but no animation.
        if(giftbean == null){
            return;
        }

        LottieAnimationView ltgift = mview.findViewById(R.id.lt_gift);
        ltgift.setAnimationFromUrl(giftbean.getAnimator());
        ltgift.setScaleX(3);
        ltgift.setScaleY(3);


        // Playback waits until the composition has loaded from the URL.
        ltgift.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                ltgift.playAnimation();
                dialogTime.show();
            }
        });


        ltgift.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With isclose set, the dialog closes when the animation finishes; otherwise the
                // user must close it.
                if(isclose){
                    dialogTime.dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The repeat callback also closes the dialog, so with isclose set a looping
                // animation is dismissed after its first pass.
                if(isclose){
                    dialogTime.dismiss();
                }
            }
        });



    }

}
