/*
 * Covers the launcher start and provides helpers that the other activity tests share. waitFor
 * polls while RxJava io work finishes, shows searches a view tree for exact visible text, and
 * signIn creates and saves a user through BaseModel. SplashActivity is routed by saved state: with
 * no saved user it goes to login; with a full profile it loads config and profile and reaches
 * MainActivity. A profile without an avatar goes to login's avatar step, and a token the server
 * rejects clears the user and goes to sign in. setUp clears DataCreate's static user and config so
 * nothing left by another test leaks in.
 */
package com.ralteto.hub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The start from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /** Idles the main looper until the condition holds; RxJava's io work runs on real threads. */
    public static void waitFor(BooleanSupplier done) {
        // At most 200 rounds, each advancing the main looper 100 ms of fake time and sleeping 50
        // ms of real time so io threads progress. That is about 10 seconds of real sleep before
        // the timeout.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Whether a visible view under v shows exactly this text. */
    public static boolean shows(View v, String text) {
        // An invisible view hides its whole subtree, so its children are never searched.
        if (v.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares the whole text, so "From:1" does not match a view showing
        // "From:100007".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Signs up a new e-mail user (mail unique in the run), names them, and saves them as the app's user. */
    public static UserBean signIn(String mail, String name) {
        // Every user gets the password secret12, which the account-deletion test reuses when it
        // tries to sign in again.
        UserBean user = BaseModel.getInstance().mailSignUp(mail, "secret12", "{}").blockingFirst();
        DataCreate.saveMe(RuntimeEnvironment.getApplication(), user);
        // The avatar set here is the one the splash test waits for on the refreshed profile.
        BaseModel.getInstance().thirdsignup(name, 1, "", "http://127.0.0.1/a.png").blockingFirst();
        return user;
    }

    @Test
    public void withoutSavedUserLeadsToSignInLanding() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing()); // back from the login page leaves the app
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(login.getWindow().getDecorView(), "Create account"));
    }

    @Test
    public void savedUserLoadsConfigAndProfileThenReachesHome() {
        signIn("splash@example.com", "Sam");
        // Clearing the in-memory user makes the splash load it from what saveMe stored, as on a
        // cold start.
        DataCreate.me = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the config and the refreshed profile's avatar; four more seconds of looper
        // time then let any delayed navigation fire.
        waitFor(() -> DataCreate.appconf != null && "http://127.0.0.1/a.png".equals(DataCreate.me.getAvatar()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing()); // back from home leaves the app

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Home must open with curMainPage 0 and a visible MainFragment.
        assertEquals(0, MainActivity.curMainPage);
        assertNotNull(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment && f.isVisible()).findFirst().orElse(null));
    }

    private Intent loginStartedFrom(SplashActivity splash) {
        // The array cell lets the lambda keep the intent it found. getNextStartedActivity consumes
        // each intent, so started activities other than LoginActivity are passed over.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
        return next[0];
    }

    @Test
    public void profileWithoutAvatarLeadsToTheAvatarStep() {
        // Signs up without thirdsignup, so the profile has no avatar.
        DataCreate.saveMe(app, BaseModel.getInstance().mailSignUp("noface@example.com", "secret12", "{}").blockingFirst());
        DataCreate.me = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // mindex carries an FmIndex ordinal, and the default -1 would mean the extra was missing.
        assertEquals(LoginActivity.FmIndex.SignupHead.ordinal(), loginStartedFrom(splash).getIntExtra("mindex", -1));
    }

    @Test
    public void failedProfileForgetsTheUserAndLeadsToSignIn() {
        // A uid and token the server does not know, so the profile request fails.
        UserBean stale = new UserBean();
        stale.setUid("404");
        stale.setToken("unknown-token");
        DataCreate.saveMe(app, stale);
        DataCreate.me = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.FmIndex.SignupLogin.ordinal(), loginStartedFrom(splash).getIntExtra("mindex", -1));
        // The failed profile must also clear the in-memory user.
        assertEquals(null, DataCreate.me);
    }
}
