/*
 * Drives the e-mail account screens under Robolectric against the HubServer that HubServer.start()
 * returns, and reads its Store to check what the server recorded. setUp clears the static
 * signed-in user and app config so that a sign-in from one test does not carry into the next. The
 * helper submit fills a form and runs the main looper. The helper started waits until an activity
 * has launched another one, and byEmail reads the store under its lock because server requests
 * change it on other threads. One test builds its own Retrofit client so it can see the exact URLs
 * that the API sends.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseApi;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** E-mail sign-up, sign-in and password reset, and the checks on what the user types. */
@RunWith(RobolectricTestRunner.class)
public class MailLoginActivityTest {

    /**
     * The server's store, obtained in setUp; every read of it in this class happens inside
     * synchronized (store).
     */
    private Store store;

    /**
     * Runs before each test. DataCreate.me and appconf are statics, so without this reset a user
     * signed in by an earlier test would still count as signed in.
     */
    @Before
    public void setUp() {
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /** Types into the form's fields (ids in order) and taps its OK button. */
    private static void submit(Activity a, int[] ids, String... texts) {
        // ids and texts are paired by index, so texts needs at least ids.length entries or the
        // loop throws.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(texts[i]);
        }
        // The OK button is tapped only after every field holds its text, so the form's checks see
        // all values together.
        a.findViewById(R.id.bt_OK).performClick();
        // Runs the main-thread work that the click queued, such as validation toasts, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next Intent the activity started, and waits for it because the start may only
     * follow a network reply on another thread.
     */
    private static Intent started(Activity a) {
        // A one-slot array lets the lambda keep the intent it found, since a local variable cannot
        // be assigned from inside a lambda.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the first non-null one is stored rather
        // than fetched again.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns the stored user for an address, or null when no account exists; the invalid-input
     * test relies on that null.
     */
    private Store.User byEmail(String mail) {
        synchronized (store) {
            return store.byEmail.get(mail);
        }
    }

    @Test
    public void signUpThenSignInThenResetPassword() {
        String mail = "maillogin@example.com";
        // The login screen stays alive for the whole test, and the sign-up and reset screens are
        // built from the intents it starts.
        MailLoginActivity login = Robolectric.buildActivity(MailLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_signup).performClick();
        // Building from the intent the login screen actually started carries any extras that login
        // put on it.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, started(login)).setup().get();
        submit(signUp, new int[]{R.id.et_mail, R.id.et_passwd, R.id.et_passwd_confirm}, mail, "secret12", "secret12");
        // A successful sign-up moves on to EditProfileActivity, and the uid stored for the address
        // is the one now signed in.
        assertEquals(EditProfileActivity.class.getName(), started(signUp).getComponent().getClassName());
        String uid = byEmail(mail).uid;
        assertEquals(uid, DataCreate.me.getUid());

        // Cleared so that the next check proves the sign-in itself set the current user.
        DataCreate.me = null;
        submit(login, new int[]{R.id.et_mail, R.id.et_passwd}, mail, "secret12");
        Intent next = started(login);
        // the account has no name yet: the name step
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing "mindex" extra fail instead of matching SignupName by
        // chance.
        assertEquals(LoginActivity.FmIndex.SignupName.ordinal(), next.getIntExtra("mindex", -1));
        assertEquals(uid, DataCreate.me.getUid());

        login.findViewById(R.id.tv_forget).performClick();
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class, started(login)).setup().get();
        submit(reset, new int[]{R.id.et_mail}, mail);
        // The reset request has reached the server once a reset code is stored for the address.
        waitFor(() -> byEmail(mail).resetCode != null);
        // Lets a second of delayed main-thread work run; the reset screen must still be open
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void passwordIsNotSentInTheUrl() {
        // Collects the URL of each request that the interceptor sees, in the order they were sent.
        List<String> urls = new ArrayList<>();
        // The interceptor records the URL and then forwards the request unchanged.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(c -> {
            urls.add(c.request().url().toString());
            return c.proceed(c.request());
        }).build();
        // Uses the RxJava2 call adapter and the Gson converter so that blockingFirst below yields
        // parsed models from the test server.
        BaseApi api = new Retrofit.Builder().baseUrl(HubServer.start().url()).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApi.class);
        String mail = "maillogin-url@example.com";
        // Signs up, then signs in with the same password; the uid returned by the sign-in must
        // match the stored account.
        api.mailSignUp(mail, "secret12", "US", "{}").blockingFirst();
        assertEquals(byEmail(mail).uid, api.mailSignIn(mail, "secret12", "US").blockingFirst().getUid());
        // Exactly two requests are expected, one each for sign-up and sign-in, so every URL that
        // was sent gets checked.
        assertEquals(2, urls.size());
        for (String url : urls) {
            // Using the URL as the failure message shows which request carried the password.
            assertFalse(url, url.contains("secret12"));
        }
    }

    @Test
    public void wrongPasswordIsRefused() {
        // The account is created through BaseModel directly, so the activity only performs the
        // sign-in.
        BaseModel.getInstance().mailSignUp("maillogin-wrong@example.com", "secret12", "{}").blockingFirst();
        MailLoginActivity login = Robolectric.buildActivity(MailLoginActivity.class).setup().get();
        // This password differs in its last character from the stored one.
        submit(login, new int[]{R.id.et_mail, R.id.et_passwd}, "maillogin-wrong@example.com", "secret13");
        // Waits for the refusal toast, because the server's reply arrives off the main thread.
        waitFor(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal, no next screen has been started and no user is signed in.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(DataCreate.me);
    }

    @Test
    public void invalidMailOrShortPasswordIsCaughtBeforeSignUp() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        int[] form = {R.id.et_mail, R.id.et_passwd, R.id.et_passwd_confirm};
        // The address has no "@", so it must be stopped with the "Valid email" toast before any
        // request is made.
        submit(signUp, form, "maillogin-bad.example.com", "secret12", "secret12");
        assertEquals("Valid email", ShadowToast.getTextOfLatestToast());
        // A three-character password must be stopped with the "Valid password" toast.
        submit(signUp, form, "maillogin-short@example.com", "abc", "abc");
        assertEquals("Valid password", ShadowToast.getTextOfLatestToast());
        // An extra second of main-thread time gives any late activity start or request the chance
        // to show up in the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(signUp).getNextStartedActivity());
        // Neither address reached the server's store.
        assertNull(byEmail("maillogin-bad.example.com"));
        assertNull(byEmail("maillogin-short@example.com"));
    }
}
