/*
 * Dialog asking the user to invite others. The invite button logs an event, shares a message that
 * carries the user's uid and the invite image through ShareUtils.shareMsg, and closes the dialog.
 * The cancel button logs a different event and closes it.
 */
package com.ralteto.hub.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.ShareUtils;

public class InviteDialog {

    public static void show(Activity activity) {
        // Nothing is built for an activity that is already finishing.
        if(activity.isFinishing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogStyle);
        View inflate = View.inflate(activity, R.layout.dialog_invite, null);
        builder.setView(inflate);
        AlertDialog dialogTime = builder.create();
        dialogTime.show();

        TextView tv_invite = inflate.findViewById(R.id.tv_invite);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);

        tv_invite.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                FirebaseLogUtils.write(activity,"btn_invite_go",new Bundle());
                // The share text embeds DataCreate.me's uid, so the current user must be loaded
                // before this button is tapped.
                ShareUtils.shareMsg(inflate.getContext(), "Share", "Share from Heartspark","From Heartspark https://api.heartspark.example/v1/landing/user/invite?uid="+DataCreate.me.getUid(), R.mipmap.logo_invite);

                dialogTime.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                FirebaseLogUtils.write(activity,"btn_invite_later",new Bundle());
                dialogTime.dismiss();
            }
        });
    }
}
