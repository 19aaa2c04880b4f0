/*
 * Shows a full-screen, title-less, non-cancelable dialog with the camera-verification layout.
 * Nothing shown here dismisses it.
 */
package com.ralteto.hub.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ralteto.hub.R;

public class VerifyCameraDialog {
    private Dialog dialog;

    public void show(Activity activity) {
        // Avoids attaching a dialog window to an activity that is going away.
        if (activity.isFinishing()) {
            return;
        }
        RelativeLayout mainView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_verify_camera, null);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.show();
        // Content and full-screen size are applied after show(), once the dialog's window exists.
        dialog.getWindow().setContentView(mainView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
