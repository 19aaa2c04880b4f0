/*
 * Dialog that shows the current user's invite code and lets them copy it to the clipboard. The
 * static show builds an AlertDialog from the layout, fills the field from DataCreate.me, and wires
 * two buttons that each dismiss the dialog.
 */
package com.ralteto.hub.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.OnMultiClickListener;

public class InviteCodeDialog {

    public static void show(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogStyle);
        View inflate = View.inflate(activity, R.layout.dialog_invite_code, null);
        builder.setView(inflate);
        AlertDialog dialogTime = builder.create(); 
        dialogTime.show();

        EditText et_invite_code = inflate.findViewById(R.id.et_invite_code);
        // The field is only for display: the copy button reads the code from DataCreate.me again,
        // so any edits typed into the field are not copied.
        et_invite_code.setText(DataCreate.me.getInvitecode());
        TextView tv_invite = inflate.findViewById(R.id.tv_invite);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);

        tv_invite.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // 初始化剪贴版的管理类
                ClipboardManager mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 把需要复制的文本总城ClipData
                ClipData mClipData = ClipData.newPlainText("invitecode", DataCreate.me.getInvitecode());
                // 设置ClipData到ClipboardManager的实例
                mClipboardManager.setPrimaryClip(mClipData);
                // No confirmation is shown; the dialog simply closes once the clip is set.
                dialogTime.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                dialogTime.dismiss();
            }
        });
    }
}
