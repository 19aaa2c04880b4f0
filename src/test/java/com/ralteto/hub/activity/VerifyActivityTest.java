/*
 * Walks the photo verification flow through its fragments and checks the server rule for a
 * submission. VerifyActivity is rebuilt from each intent it starts, with the fragment chosen by
 * the "mindex" extra. The selfie helper plays the camera step: it builds VerifyCameraActivity,
 * writes a JPEG where the capture intent asked, and returns RESULT_OK. Each selfie becomes a
 * storage key on the server, and on submit the two keys, joined by "|", become the user's
 * verifyKeys.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.CurVerifyBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.verify.CheckFragment;
import com.ralteto.hub.fragment.verify.GoGetFragment;
import com.ralteto.hub.fragment.verify.IntroduceFragment;
import com.ralteto.hub.fragment.verify.ReviewingFragment;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Photo verification with two poses. */
@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
        // Cleared here as well as after each test, so roots built during a test in another class
        // do not point into an old data directory.
        forgetFileProviderRoots();
    }

    /**
     * FileProvider keeps its roots per authority in a static map, made from the data directory of
     * the test that first used it; Robolectric gives each test a new one.
     */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // The field is private, so it is read by reflection; once it is cleared, FileProvider
        // builds its roots again from the current directory.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the activity starts another one (the preview waits 2 s by the clock). */
    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; waitFor returns once a
        // start is queued.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Clicks the view with this id on the page of that class (the pages share ids). */
    private static void click(VerifyActivity activity, Class<?> page, int id) {
        // The first fragment of that class is used; get() throws when no such page is present.
        activity.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get()
                .getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** VerifyCameraActivity as started: the camera app's selfie is written where it asked, then answered. */
    private static Intent selfie(Intent start) throws Exception {
        assertEquals(VerifyCameraActivity.class.getName(), start.getComponent().getClassName());
        VerifyCameraActivity camera = Robolectric.buildActivity(VerifyCameraActivity.class, start).setup().get();
        // The camera activity starts the capture for a result as soon as it is set up.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Removes the same start from the plain list, so a later next(camera) returns the start
        // that follows the result and not the capture.
        shadowOf(camera).getNextStartedActivity(); // the same start, in the plain list
        android.net.Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The provider's "cache" root: the file behind the content URI.
        try (OutputStream out = new java.io.FileOutputStream(new File(camera.getCacheDir(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the capture with RESULT_OK and no data, so the activity must read the picture
        // from the file it asked for.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        return next(camera);
    }

    private List<String> uploads(String uid) {
        synchronized (store) {
            // A copy is returned so callers read it outside the lock; the keys come in the set's
            // iteration order.
            return new ArrayList<>(store.storageKeys.get(uid));
        }
    }

    @Test
    public void twoPosesAreTakenInOrderSubmittedAndReviewed() throws Exception {
        UserBean me = signIn("ver-poses@example.com", "Ver Poses");
        DataCreate.me.setGender(2);
        DataCreate.curVerifyBean = new CurVerifyBean();
        Intent intro = new Intent(RuntimeEnvironment.getApplication(), VerifyActivity.class)
                .putExtra("mindex", VerifyActivity.FmIndex.Introduce.ordinal());
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, intro).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(verify, IntroduceFragment.class, R.id.tv_ok);
        click(verify, GoGetFragment.class, R.id.tv_ok);
        assertTrue(shows(verify.getWindow().getDecorView(), "First Pose"));

        // next(verify) is the start of VerifyCameraActivity; its result starts VerifyActivity
        // again, on the Check page.
        Intent check = selfie(next(verify));
        assertEquals(VerifyActivity.FmIndex.Check.ordinal(), check.getIntExtra("mindex", -1));
        VerifyActivity checkFirst = Robolectric.buildActivity(VerifyActivity.class, check).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(checkFirst.getWindow().getDecorView(), "Yes, Next Posture"));
        // Taking the first selfie has already uploaded it: it is the user's first storage key.
        String first = uploads(me.getUid()).get(0);

        click(checkFirst, CheckFragment.class, R.id.tv_ok);
        assertTrue(shows(checkFirst.getWindow().getDecorView(), "Second Pose"));
        VerifyActivity checkSecond = Robolectric.buildActivity(VerifyActivity.class, selfie(next(checkFirst))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(checkSecond.getWindow().getDecorView(), "Submit to Review"));
        // The second selfie is the second key, so the key order follows the pose order.
        String second = uploads(me.getUid()).get(1);

        click(checkSecond, CheckFragment.class, R.id.tv_ok);
        // The test waits for both the screen's "OK" and the server setting the user's verify
        // status to 2.
        waitFor(() -> shows(checkSecond.getWindow().getDecorView(), "OK") && store.users.get(me.getUid()).verify == 2);
        synchronized (store) {
            assertEquals(first + "|" + second, store.users.get(me.getUid()).verifyKeys);
        }
        click(checkSecond, ReviewingFragment.class, R.id.tv_ok);
        Intent main = shadowOf(checkSecond).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The reviewing page leads back to MainActivity on menu index 4.
        assertEquals(4, main.getIntExtra("menuindex", -1));

        // Me (tab 4) now takes the badge to the reviewing page.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The badge click is made only after DataCreate.me reports verify 2, so the screen acts on
        // the new status.
        waitFor(() -> DataCreate.me.getVerify() == 2);
        home.findViewById(R.id.iv_is_verified).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VerifyActivity.FmIndex.Reviewing.ordinal(), shadowOf(home).getNextStartedActivity().getIntExtra("mindex", -1));
    }

    @Test
    public void aSubmissionNeedsBothPosesOfOnesOwn() {
        UserBean me = signIn("ver-rule@example.com", "Ver Rule");
        // "|" splits into two empty keys, which the server rejects with 400.
        assertEquals(400, BaseModel.getInstance().user_verify("|").blockingFirst().getCode());
        synchronized (store) {
            // Storage keys are set directly: a and b belong to me, c to another uid.
            store.storageKeys.put(me.getUid(), new java.util.LinkedHashSet<>(List.of("a.webp", "b.webp")));
            store.storageKeys.put("someone", new java.util.LinkedHashSet<>(List.of("c.webp")));
        }
        // Rejected cases follow: a missing second key, the same key twice, and a key owned by
        // someone else.
        assertEquals(400, BaseModel.getInstance().user_verify("a.webp|").blockingFirst().getCode());
        assertEquals(400, BaseModel.getInstance().user_verify("a.webp|a.webp").blockingFirst().getCode());
        assertEquals(400, BaseModel.getInstance().user_verify("a.webp|c.webp").blockingFirst().getCode());
        synchronized (store) {
            // None of the rejected calls changed the status.
            assertEquals(0, store.users.get(me.getUid()).verify);
        }
        // Two different keys, both uploaded by the caller, are accepted.
        assertEquals(200, BaseModel.getInstance().user_verify("a.webp|b.webp").blockingFirst().getCode());
    }
}
