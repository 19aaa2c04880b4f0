/*
 * Robolectric tests for LoginActivity, whose steps are pages of a ViewPager indexed by
 * LoginActivity.FmIndex. Helpers look up views on the page shown now, click and then idle the main
 * looper, answer the Google account chooser with a result Intent, and drain started activities to
 * find the latest one. The Google test walks sign-up through name, gender, photo, tags, location
 * and notice to SplashActivity, then signs the same account in again. Phone tests refuse the
 * phone-state permission, wait out the code countdown and type either the sent SMS code or a wrong
 * one. Two more tests start on the name page.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.signup.SignupCreateFragment;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** Google and phone sign-in/sign-up through LoginActivity's steps, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        app = RuntimeEnvironment.getApplication();
        DataCreate.me = null;
        DataCreate.appconf = null;
        // CurAction is cleared too, so the flow starts without an action left from another test.
        DataCreate.CurAction = "";
    }

    /** LoginActivity as SplashActivity opens it without a saved user, on the landing page. */
    private LoginActivity landing() {
        // No user is saved, so the activity opens on the landing page.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static int page(LoginActivity login) {
        return ((ViewPager) login.findViewById(R.id.vp_signup)).getCurrentItem();
    }

    /** Clicks the view with this id on the page shown now, then lets the main looper run. */
    private static void click(LoginActivity login, int id) {
        view(login, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id on the page shown now. */
    private static View view(LoginActivity login, int id) {
        ViewPager pager = login.findViewById(R.id.vp_signup);
        // Views are looked up only in the fragment the adapter returns for the current index, so
        // an id present on several pages resolves to the visible one.
        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        View v = shown.getView() == null ? null : shown.getView().findViewById(id);
        // Fails with the id and page index when that fragment has no view yet or lacks the id.
        assertNotNull("no view " + id + " on page " + pager.getCurrentItem(), v);
        return v;
    }

    /** Answers the Google account chooser that the Google row opened. */
    private static void chooseGoogleAccount(LoginActivity login, String idToken) {
        click(login, R.id.rl_google);
        ShadowActivity.IntentForResult chooser = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull(chooser);
        // The chooser is answered with the same token as both account id and ID token.
        shadowOf(login).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, idToken).putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the last activity started since the previous call. */
    private static String lastStarted(Activity a) {
        Intent next, last = null;
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            last = next;
        }
        // Returns null when nothing was started or when the last Intent names no component.
        return last == null || last.getComponent() == null ? null : last.getComponent().getClassName();
    }

    private Store.User serverUser(String uid) {
        synchronized (store) {
            return store.users.get(uid);
        }
    }

    @Test
    public void googleSignUpGoesThroughEveryStepThenSignsInAgain() throws Exception {
        LoginActivity login = landing();
        // Creating an account moves to page 1, which offers Google sign-up.
        click(login, R.id.bt_create_account);
        assertEquals(1, page(login));
        assertTrue(shows(login.getWindow().getDecorView(), "SIGN UP WITH GOOGLE"));
        chooseGoogleAccount(login, "LoginActivityTest-google");
        // After the chooser result the user exists on the server and the flow reaches the name
        // step.
        waitFor(() -> page(login) == LoginActivity.FmIndex.SignupName.ordinal());
        String uid = DataCreate.me.getUid();
        // Provider 3 is stored for the Google account; the phone test expects 5.
        assertEquals(3, serverUser(uid).provider);

        ((EditText) view(login, R.id.et_name)).setText("Gwen");
        click(login, R.id.bt_sub_name);
        waitFor(() -> page(login) == LoginActivity.FmIndex.SignupGender.ordinal());
        click(login, R.id.bt_male);
        click(login, R.id.bt_sub_gender);
        waitFor(() -> page(login) == LoginActivity.FmIndex.SignupHead.ordinal());

        // the photo picker answers with a picture from the device
        click(login, R.id.ll_select);
        File png = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file is given as both path and real path, with file name and MIME type filled
        // in.
        LocalMedia picked = LocalMedia.create();
        picked.setPath(png.getPath());
        picked.setRealPath(png.getPath());
        picked.setFileName(png.getName());
        picked.setMimeType("image/png");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // The selector's result callback is called directly with one picked file, without opening
        // the picker's UI.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        // Upload is confirmed when the avatar URL begins with the server's files/ path.
        waitFor(() -> serverUser(uid).avatar.startsWith(HubServer.start().url() + "files/"));
        click(login, R.id.bt_sub_head);
        assertEquals(LoginActivity.FmIndex.SignupInterest.ordinal(), page(login));

        RecyclerView tags = (RecyclerView) view(login, R.id.rv_tags);
        // At least two tag rows must be bound before their buttons are clicked.
        waitFor(() -> tags.getChildCount() >= 2);
        tags.getChildAt(0).findViewById(R.id.bt_tag).performClick();
        // Picking the first two tags is what produces the stored "1,2," asserted below.
        tags.getChildAt(1).findViewById(R.id.bt_tag).performClick();
        click(login, R.id.bt_sub_tags);
        waitFor(() -> page(login) == LoginActivity.FmIndex.SignupLocationion.ordinal());

        // The permission is granted and a GPS fix simulated before the location step is submitted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(2.35);
        here.setLatitude(48.85);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        click(login, R.id.bt_sub_location);
        assertEquals(LoginActivity.FmIndex.SignupNotice.ordinal(), page(login));
        // The coordinates reach the server after the page has moved on, so the test polls for a
        // non-zero latitude.
        waitFor(() -> serverUser(uid).lat != 0);
        // Drains activities started so far, so the next check sees only what the notice step
        // starts.
        lastStarted(login);
        click(login, R.id.bt_sub_notice);
        assertEquals(SplashActivity.class.getName(), lastStarted(login));

        Store.User u = serverUser(uid);
        assertEquals("Gwen", u.name);
        assertEquals(3, u.gender);
        assertEquals("1,2,", u.tags);
        // Coordinates are compared within 0.001 because the server stores them as floats.
        assertEquals(48.85f, u.lat, 0.001f);
        assertEquals(2.35f, u.lon, 0.001f);

        // the same Google account signing in again is a known user: straight to the start
        DataCreate.me = null;
        // The landing page opens again with no saved user; the Google account is now known.
        LoginActivity again = landing();
        click(again, R.id.bt_sign_in);
        assertTrue(shows(again.getWindow().getDecorView(), "SIGN IN WITH GOOGLE"));
        chooseGoogleAccount(again, "LoginActivityTest-google");
        waitFor(() -> SplashActivity.class.getName().equals(lastStarted(again)));
        assertEquals(uid, DataCreate.me.getUid());
        assertEquals("Gwen", DataCreate.me.getName());
    }

    /** Opens the phone panel (the user refuses the phone-state permission) and asks for a code. */
    private static SignupCreateFragment sendPhoneCode(LoginActivity login, String number) {
        click(login, R.id.bt_sign_in);
        click(login, R.id.rl_telephone);
        // The permission result is delivered directly, with both permissions denied.
        login.onRequestPermissionsResult(SignupCreateFragment.MY_PERMISSIONS_REQUEST_READ_PHONE_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(login, R.id.rl_telephone_tip).getVisibility());
        ((EditText) view(login, R.id.et_phone_text)).setText(number);
        click(login, R.id.tv_phone_submit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after submitting, the button shows the countdown, "60s".
        assertEquals("60s", ((TextView) view(login, R.id.tv_phone_submit)).getText().toString());
        // no SMS is read automatically: after the countdown the code can be typed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Sixty seconds later the countdown is over and the button reads "Submit" again.
        assertEquals("Submit", ((TextView) view(login, R.id.tv_phone_submit)).getText().toString());
        // The fragment is fetched from the fragment manager so the test can read its phoneNumber.
        return (SignupCreateFragment) login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SignupCreateFragment).findFirst().get();
    }

    @Test
    public void phoneNumberAndSmsCodeSignUp() {
        LoginActivity login = landing();
        SignupCreateFragment create = sendPhoneCode(login, "2015550101");
        // The typed ten-digit number is stored with "+1" in front.
        assertEquals("+12015550101", create.phoneNumber);
        ((EditText) view(login, R.id.et_phone_text)).setText(PhoneAuthProvider.getLastSentCode());
        click(login, R.id.tv_phone_submit);
        waitFor(() -> page(login) == LoginActivity.FmIndex.SignupName.ordinal());
        Store.User u = serverUser(DataCreate.me.getUid());
        assertEquals(5, u.provider);
        // The server keeps the Firebase user's uid as the account's thirdId.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), u.thirdId);
    }

    @Test
    public void wrongSmsCodeReturnsToNumberEntry() {
        LoginActivity login = landing();
        sendPhoneCode(login, "2015550102");
        // Picks a code sure to differ from the one sent: "111111" if "000000" was sent, otherwise
        // "000000".
        String wrong = PhoneAuthProvider.getLastSentCode().equals("000000") ? "111111" : "000000";
        ((EditText) view(login, R.id.et_phone_text)).setText(wrong);
        click(login, R.id.tv_phone_submit);
        // A failed code shows the message, resets the button to "Login", and puts the full "+1"
        // number back in the field.
        assertEquals("Verify fail please retry", ((TextView) view(login, R.id.tv_phone_msg)).getText().toString());
        assertEquals("Login", ((TextView) view(login, R.id.tv_phone_submit)).getText().toString());
        assertEquals("+12015550102", ((EditText) view(login, R.id.et_phone_text)).getText().toString());
        assertEquals("Verify fail please retry", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.FmIndex.SignupLogin.ordinal(), page(login));
        // No user is signed in after the failure.
        assertEquals(null, DataCreate.me);
    }

    @Test
    public void nameStepWithoutNameStays() {
        UserBean user = BaseModel.getInstance().mailSignUp("LoginActivityTest-noname@example.com", "secret12", "{}").blockingFirst();
        DataCreate.saveMe(app, user);
        // The "mindex" extra opens the activity straight on the name page with a user already
        // saved.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra("mindex", LoginActivity.FmIndex.SignupName.ordinal())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) view(login, R.id.et_name)).setText("   ");
        click(login, R.id.bt_sub_name);
        // A second of looper time lets the toast and any page change happen before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Name is required", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.FmIndex.SignupName.ordinal(), page(login));
        // The server's name stays empty, so nothing was sent for the blank name.
        assertEquals("", serverUser(user.getUid()).name);
    }

    @Test
    public void aResultArrivingOnTheNamePageIsIgnored() {
        UserBean user = BaseModel.getInstance().mailSignUp("LoginActivityTest-result@example.com", "secret12", "{}").blockingFirst();
        DataCreate.saveMe(app, user);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra("mindex", LoginActivity.FmIndex.SignupName.ordinal())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A canceled result with request code 1 and null data reaches the name page and must leave
        // the page unchanged.
        login.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals(LoginActivity.FmIndex.SignupName.ordinal(), page(login));
    }
}
