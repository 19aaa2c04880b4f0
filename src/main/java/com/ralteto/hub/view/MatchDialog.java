/*
 * Static helper that shows a match dialog with the other user's avatar beside the current user's,
 * both loaded with a default profile image. One button opens a chat room with the other user and
 * then closes the dialog. The cancel text only closes it.
 */
package com.ralteto.hub.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.chatUtils;

public class MatchDialog {


    public static void show(final Activity activity, UserBean to_user) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialogStyle);
        final View view = View.inflate(activity, R.layout.dialog_match, null);
        builder.setView(view);

        final AlertDialog dialogTime = builder.create();
        // The dialog is shown before its views are filled; the inflated view already exists, so
        // the lookups below still find them.
        dialogTime.show();

        CircleImageView iv_to =  view.findViewById(R.id.iv_prifile_url);
        CircleImageView iv_me =  view.findViewById(R.id.iv_my_url);

        ImgUtils.img(activity,to_user.getAvatar(),iv_to,R.mipmap.ic_profile_2x);
        ImgUtils.img(activity,DataCreate.me.getAvatar(),iv_me,R.mipmap.ic_profile_2x);

        view.findViewById(R.id.go_chat).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The chat room is requested first, with the activity as context, and the dialog
                // is dismissed after that.
                chatUtils.get_room_to_chat(activity,to_user);
                dialogTime.dismiss();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialogTime.dismiss();
            }
        });


    }



}
