/*
 * Robolectric tests for EditProfileActivity after an e-mail sign-up, where the account is created
 * with BaseModel.mailSignUp and saved with DataCreate.saveMe before the activity opens. The first
 * test fills every field and answers the album picker with a generated PNG. It waits for the
 * avatar upload, saves, then checks the next activity and each value the server stored. The second
 * checks that a stored location code whose country heads the list is selected. A shadow of
 * FaceDetector reports a face so the face check accepts the picked image.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The profile form after an e-mail sign-up. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    private Application app;
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        app = RuntimeEnvironment.getApplication();
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /** Under Robolectric android.media.FaceDetector's natives do nothing, so it never finds a face; this finds one. */
    @Implements(FaceDetector.class)
    public static class FaceFound {
        /**
         * Returns a count of 1 for any bitmap without filling the faces array, which is enough for
         * the check to pass.
         */
        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            return 1;
        }
    }

    @Test
    @Config(shadows = FaceFound.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    public void filledProfileWithAlbumAvatarIsSavedThenOffersTheGreeting() throws Exception {
        // A new e-mail account is created with a blank profile, so every field below starts unset
        // on the server.
        UserBean user = BaseModel.getInstance().mailSignUp("editprofile@example.com", "secret12", "{}").blockingFirst();
        DataCreate.saveMe(app, user);
        // the app's config with the face check on: the picked avatar passes it (decoded whole) and is uploaded
        DataCreate.appconf = BaseModel.getInstance().app_init().blockingFirst();
        DataCreate.appconf.setFaceDetect(1);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) edit.findViewById(R.id.edit_profile_text_name)).setText("Eve");
        ((EditText) edit.findViewById(R.id.edit_profile_text_about)).setText("Likes hiking");
        ((Spinner) edit.findViewById(R.id.edit_profile_spinner_gender)).setSelection(1); // Male
        ((SeekBar) edit.findViewById(R.id.edit_profile_sb_age)).setProgress(27);
        Spinner country = edit.findViewById(R.id.edit_profile_spinner_location);
        // The country is chosen by its display name; with no break, the last entry named "France"
        // would win if there were several.
        for (int i = 0; i < country.getCount(); i++) {
            if ("France".equals(country.getItemAtPosition(i))) {
                country.setSelection(i);
            }
        }
        edit.findViewById(R.id.edit_profile_radio_wanna_serious).performClick();

        // the album answers with a picture from the device
        edit.findViewById(R.id.edit_profile_image).performClick();
        // A 40×40 PNG written to the cache dir stands in for the picked photo, and Uri.fromFile
        // hands it to the activity.
        File png = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The click must have started a result-bearing GET_CONTENT intent; its result is delivered
        // back as if the picker answered.
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Store.User u;
        synchronized (store) {
            u = store.users.get(user.getUid());
        }
        // Upload is done once the flag clears and the server holds an avatar URL.
        waitFor(() -> !edit.isHeaduping && !u.avatar.isEmpty());

        // Drains every activity started so far, so the next one read after saving is the one the
        // save starts.
        while (shadowOf(edit).getNextStartedActivity() != null) {
            // the picker's Intent
        }
        edit.findViewById(R.id.edit_profile_bt_save).performClick();
        Intent[] next = new Intent[1];
        // The Intent is captured through a one-element array because the lambda cannot assign a
        // local.
        waitFor(() -> (next[0] = shadowOf(edit).getNextStartedActivity()) != null);
        assertEquals(InvitationActivity.class.getName(), next[0].getComponent().getClassName());
        synchronized (store) {
            assertEquals("Eve", u.name);
            assertEquals("Likes hiking", u.about);
            // Spinner position 1 is stored as gender 3.
            assertEquals(3, u.gender);
            assertEquals(27, u.age);
            // The country is stored as its two-letter code, "FR" for France.
            assertEquals("FR", u.local);
            assertEquals(2, u.wanna);
            // The uploaded avatar is also saved as the profile's single snaplist entry.
            assertEquals(1, u.snaplist.size());
            assertEquals(u.avatar, u.snaplist.get(0).media);
        }
        assertEquals("Eve", DataCreate.me.getName());
    }

    @Test
    public void aLocationFirstInTheListIsShown() {
        UserBean user = BaseModel.getInstance().mailSignUp("editprofile-andorra@example.com", "secret12", "{}").blockingFirst();
        // "AD" is set before saving so the form reads it when opening; Andorra covers a match at
        // the start of the list.
        user.setLocal("AD");
        DataCreate.saveMe(app, user);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Andorra", ((Spinner) edit.findViewById(R.id.edit_profile_spinner_location)).getSelectedItem());
    }
}
