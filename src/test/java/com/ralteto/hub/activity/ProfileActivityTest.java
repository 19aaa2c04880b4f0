/*
 * Exercises ProfileActivity's profile editor and its settings page against HubServer's store.
 * signedIn seeds a user with a gender, an about text and one photo in slot 1, then saves the
 * server's copy as the app's own user so the editor opens on it. Photos are picked through
 * PictureSelector: openPicker taps a cell and checks that the selector was started, and then pick
 * answers the selector's result listener with a newly written PNG. Each test then waits, reading
 * the store under its lock, for the server's view of slots, avatar, name or VIP state.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.SnapAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.SnapBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** ProfileActivity's profile editor and its settings page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /** A signed-in user whose profile (with one photo in slot 1) is saved as the app's, as the start leaves it. */
    private Store.User signedIn(String mail, String name) {
        // Signs in first, so the user exists in the store before it is edited below.
        UserBean me = signIn(mail, name);
        Store.User u;
        // Edits the stored user directly under the store's lock, the same lock the server's own
        // changes are read under.
        synchronized (store) {
            u = store.users.get(me.getUid());
            // Gender 2 is checked again after the save, to show that the save leaves it unchanged.
            u.gender = 2;
            u.about = "About " + name;
            Store.Upload f = new Store.Upload();
            f.field = "photo";
            // The file is named after the uid, so each user's seeded photo gets its own key in
            // store.files.
            f.filename = u.uid + ".png";
            f.bytes = new byte[]{1};
            store.files.put(f.filename, f);
            Store.Snap snap = new Store.Snap();
            snap.slot = 1;
            snap.kind = 1;
            // The media address points at the server's files path for this upload, so the app can
            // load the photo.
            snap.media = HubServer.start().url() + "files/" + f.filename;
            u.snaplist.add(snap);
        }
        // The profile is read back after seeding so that the saved copy includes the snap and the
        // about text.
        UserBean profile = BaseModel.getInstance().profile().blockingFirst();
        DataCreate.saveMe(RuntimeEnvironment.getApplication(), profile);
        return u;
    }

    /** Taps the view that opens PictureSelector. */
    private void openPicker(ProfileActivity activity, View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the picker's guard against a double opening
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Asserting the start also consumes the intent, so later getNextStartedActivity calls see
        // only newer starts.
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers the open PictureSelector picker with one picture file. */
    private static void pick(String name) throws Exception {
        // A real 40 by 40 PNG is written, so the app has genuine image bytes to handle and upload.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setFileName(name);
        media.setMimeType("image/png");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calls the listener that the open selector registered, as if the user had chosen the
        // file; openPicker must run first.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    @Test
    public void editorDeletesAndUploadsThePhotoSavesAndShowsSettings() throws Exception {
        Store.User u = signedIn("prof-edit@example.com", "Prof Edit");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        assertTrue(shows(screen, "About Prof Edit"));

        // Six photo slots: the head picture, then empty cells that each add a photo.
        RecyclerView grid = activity.findViewById(R.id.rv_snap);
        // The grid always has six cells; cell 0 holds the seeded photo.
        assertEquals(6, grid.getAdapter().getItemCount());
        // Deleting cell 0's photo must empty the stored snap list.
        grid.getChildAt(0).findViewById(R.id.iv_snap_op).performClick();
        waitFor(() -> {
            synchronized (store) {
                return u.snaplist.isEmpty();
            }
        });
        // Cell 0, now empty, picks a new photo through its centre button.
        openPicker(activity, grid.getChildAt(0).findViewById(R.id.iv_op_center));
        pick("slot1.png");
        waitFor(() -> {
            synchronized (store) {
                // A photo in the first slot must also become the stored avatar.
                return u.snaplist.size() == 1 && u.avatar.equals(u.snaplist.get(0).media);
            }
        });
        openPicker(activity, grid.getChildAt(1).findViewById(R.id.iv_op_center));
        pick("slot2.png");
        waitFor(() -> {
            synchronized (store) {
                // A pick in the second cell must be stored as slot 2.
                return u.snaplist.size() == 2 && u.snaplist.get(1).slot == 2;
            }
        });

        // The settings icon moves the pager to page 1, and the back icon returns it to page 0.
        click(activity, R.id.iv_setting);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(shows(screen, "Settings"));
        assertTrue(shows(screen, "Learn the Terms"));
        click(activity, R.id.iv_back);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());

        // The grey crown of a non-VIP opens the paywall (billing answers unpaid here).
        click(activity, R.id.iv_isvip);
        // Waits for the paywall fragment to appear under its tag, while the stored user stays at
        // vip 0.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("homePayDialog") != null);
        synchronized (store) {
            assertEquals(0, u.vip);
        }

        Intent verify = click(activity, R.id.iv_verified);
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        ((TextView) activity.findViewById(R.id.edit_profile_text_name)).setText("Prof Renamed");
        ((TextView) activity.findViewById(R.id.edit_profile_text_about)).setText("New about");
        // The array lets the lambda below keep the intent: click may already have returned it, or
        // it may arrive after the save reply.
        Intent[] next = {click(activity, R.id.edit_profile_bt_save)};
        waitFor(() -> {
            synchronized (store) {
                return u.name.equals("Prof Renamed");
            }
        });
        synchronized (store) {
            assertEquals("New about", u.about);
            // The save must not change the gender that was seeded.
            assertEquals(2, u.gender);
        }
        // Not yet answered the greeting offer: the save leads to InvitationActivity.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(InvitationActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /**
     * Taps the view, runs the main looper, and returns the next started intent, or null if nothing
     * was started.
     */
    private static Intent click(ProfileActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aRefusedUploadPutsTheSlotBack() throws Exception {
        Store.User u = signedIn("prof-refused@example.com", "Prof Refused");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.rv_snap);
        // Cell 1 is the adapter's second item; its media and status are recorded so they can be
        // compared after the refused upload.
        SnapBean cell = ((SnapAdapter) grid.getAdapter()).getDatas().get(1);
        String media = cell.getMedia();
        int status = cell.getStatus();
        DataCreate.me.setToken("expired"); // the server answers the upload with HTTP 401
        openPicker(activity, grid.getChildAt(1).findViewById(R.id.iv_op_center));
        pick("refused.png");
        assertEquals(1, cell.getStatus()); // Reviewing while it uploads
        // Once the refused upload's error is handled, the cell's status and media must return to
        // the recorded values.
        waitFor(() -> cell.getStatus() == status);
        assertEquals(media, cell.getMedia());
        synchronized (store) {
            // The server must still hold only the seeded snap.
            assertEquals(1, u.snaplist.size());
        }
    }

    @Test
    public void faceCheckRefusesAnAvatarWithoutAFace() throws Exception {
        Store.User u = signedIn("prof-face@example.com", "Prof Face");
        // Loads the server's config and then turns face detection on, so a new avatar is checked
        // for a face.
        DataCreate.appconf = BaseModel.getInstance().app_init().blockingFirst();
        DataCreate.appconf.setFaceDetect(1);
        String avatar = u.avatar;
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The profile image opens the picker for the avatar itself.
        openPicker(activity, activity.findViewById(R.id.edit_profile_image));
        pick("noface.png");
        shadowOf(Looper.getMainLooper()).idle();
        // A blank picture must be refused with this toast, leaving the stored avatar as it was.
        assertEquals("please upload profile image", ShadowToast.getTextOfLatestToast());
        synchronized (store) {
            assertEquals(avatar, u.avatar);
        }
    }

    @Test
    public void storedCountryFirstInTheListIsTheOneSelected() {
        signedIn("prof-country@example.com", "Prof Country");
        DataCreate.me.setLocal("AD"); // Andorra opens the country list
        // The user is saved again so the activity reads the changed country when it is created.
        DataCreate.saveMe(RuntimeEnvironment.getApplication(), DataCreate.me);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner must select Andorra, the entry for the stored code, even though it is the
        // first entry in the list.
        assertEquals("Andorra", ((Spinner) activity.findViewById(R.id.edit_profile_spinner_location)).getSelectedItem());
    }
}
