package com.ralteto.hub.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a message through the system share sheet (ACTION_SEND).
 */
public class ShareUtils {

    /**
     * Shares msgText (with msgTitle as subject) and the image resource imageRes.
     */
    public static void shareMsg(Context context, String activityTitle, String msgTitle, String msgText, int imageRes) {
        Uri image = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + imageRes);
        context.startActivity(Intent.createChooser(sendIntent(msgTitle, msgText, image), activityTitle));
    }

    /**
     * Shares msgText (with msgTitle as subject), and the file fileName of the app's files
     * directory when fileName is not empty. The share sheet is started through launcher, so the
     * caller hears when it closes.
     */
    public static void shareMsg(Context context, String activityTitle, String msgTitle, String msgText, String fileName, ActivityResultLauncher<Intent> launcher) {
        Uri image = null;
        if (!fileName.equals("")) {
            File file = new File(context.getFilesDir(), fileName);
            image = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        launcher.launch(Intent.createChooser(sendIntent(msgTitle, msgText, image), activityTitle));
    }

    private static Intent sendIntent(String msgTitle, String msgText, Uri image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (image == null) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        return intent;
    }
}
