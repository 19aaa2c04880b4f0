/*
 * Decides whether to prompt the user to turn on app notifications, and opens the system settings
 * if they agree. check calls isNotificationEnabled and shows a dialog only when the result is
 * false. A true result, whether from the real system setting or from the rate limit kept in the
 * saved DeviceBean, lets the callback run at once. The rate limit counts app opens and remembers
 * the day of month of the last counted check.
 */
package com.ralteto.hub.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.DeviceBean;

import java.util.Calendar;

public class Notify {

    /**
     * These are values for the from argument. isNotificationEnabled compares from against
     * FROM_FOLLOW by reference, so callers pass this constant itself.
     */
    public static String FROM_HOME = "home";
    public static String FROM_SIGNUP = "signup";
    public static String FROM_FOLLOW = "follow";

    public static boolean isNotificationEnabled(Context context, boolean limit, String from) {
        // With limit true the rate limit is skipped and only the system setting counts. An early
        // true means "treat as enabled" and suppresses the prompt.
        if(!limit){
            DeviceBean device =  DataCreate.getDevice(context.getApplicationContext());
            Calendar calendar=Calendar.getInstance();
            int toDay = calendar.get(Calendar.DATE);
            // Past 6 counted opens, the real check runs only on days of the month divisible by 3.
            // On the 14th, 14 % 3 = 2, so true is returned and no dialog appears; on the 15th the
            // system setting decides.
            if(device.getOpenappnum() > 6){//每3天出现1次
                if(toDay % 3 != 0){
                    return true;
                }
            }else{
                // Until then, a follow check is skipped if more than one open is counted and one
                // already ran on the same day of month. Otherwise the count rises by one and today
                // is saved, so after 7 counted calls the count stays at 7 and the branch above
                // takes over.
                if(device.getOpenappnum() > 1 && from == Notify.FROM_FOLLOW && device.getLastdaynum() == toDay){
                    return true;
                }
                device.setOpenappnum(device.getOpenappnum() + 1);
                device.setLastdaynum(toDay);
                DataCreate.saveDevice(context,device);
            }
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestNotify(Context context) {
        Intent intent = new Intent();
        // Android 8 and later read the package from EXTRA_APP_PACKAGE; earlier versions read the
        // app_package and app_uid extras. Except in the last branch no FLAG_ACTIVITY_NEW_TASK is
        // set, so the context needs to be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }

    public static void check(Activity activity, myCallBack callback, boolean limit, String from){
        if(!isNotificationEnabled(activity, limit, from)){
            // Later dismisses the dialog and lets the caller continue through ok. Open only opens
            // the settings and never calls ok.
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle("Open notification settings")
                    .setMessage("To receive the latest messages as soon as possible")
                    .setNegativeButton(
                            "Later", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                    callback.ok();
                                }
                            })
                    .setPositiveButton(
                            "Open", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                    requestNotify(activity);
                                }
                            })
                    .create();
            alertDialog.show();
            // getButton returns the buttons only after show, so the colors are set afterwards.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }else{
            callback.ok();
        }
    }

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public interface myCallBack{
        void ok();
    }

}
