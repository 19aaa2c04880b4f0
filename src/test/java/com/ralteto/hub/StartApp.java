/*
 * Walks the app through its screens under Robolectric the way a launcher would. It points the app
 * at the backend replacement through system properties, resolves the launcher intent, and then,
 * for each intent, builds that activity, lets its looper and background work settle, prints its
 * texts, saves a screenshot and follows the activity it started next. One previous controller is
 * kept so the device lifecycle order holds: the old activity is paused before the new one is set
 * up, then stopped, and destroyed only if it is finishing. The test Application reuses
 * createProviders to create the manifest's content providers.
 */
package com.ralteto.hub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralteto.hub.server.HubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the device would: the backend replacement, then the manifest's launcher
 * activity, then each activity that the current one starts (a few steps). Prints every screen's
 * activity name and visible texts, and saves it as target/screens/NN-ActivityName.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Caps the walk at six screens, so an app whose activities keep starting one another still
     * ends the test.
     */
    private static final int STEPS = 6;

    @Test
    public void start() throws Exception {
        // Both addresses are set before any activity is built, so the app's REST and socket
        // clients read the replacement's addresses and not the real ones.
        System.setProperty("hub.api", HubServer.start().url());
        System.setProperty("hub.socket", HubServer.start().socketUrl());
        Context context = RuntimeEnvironment.getApplication(); // TestHubApplication: its providers are created
        // The package manager answers with the manifest's MAIN/LAUNCHER activity; null means none
        // is declared, and the test fails at once.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        ActivityController<? extends Activity> previous = null;
        // The walk ends when the current screen started nothing (intent becomes null) or after
        // STEPS screens.
        for (int n = 1; intent != null && n <= STEPS; n++) {
            // An explicit intent already names its component; an implicit one is resolved through
            // the package manager, and null means no registered activity handles it.
            ComponentName target = intent.getComponent() != null ? intent.getComponent()
                    : intent.resolveActivity(context.getPackageManager());
            if (target == null) {
                System.out.println("== leaves the app: " + intent);
                break;
            }
            // Pausing the old activity before the new one is set up, and stopping it only
            // afterwards, follows the order a device uses when one activity starts another.
            if (previous != null) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(target.getClassName()).asSubclass(Activity.class), intent).setup();
            if (previous != null) {
                previous.stop();
                // Only an activity that called finish is destroyed; any other one stays stopped,
                // as it would on the back stack.
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
            }
            Activity activity = controller.get();
            settle(activity);
            show(n, activity, dir);
            // getNextStartedActivity consumes the recorded intent, so each started activity is
            // followed once; the next round builds it.
            intent = shadowOf(activity).getNextStartedActivity();
            previous = controller;
        }
    }

    /** The device creates the manifest's content providers at start; Robolectric doesn't. */
    public static void createProviders(Context context) throws Exception {
        // GET_PROVIDERS fills the providers array and GET_META_DATA adds their meta-data. Each
        // provider class is loaded by name and created with its own ProviderInfo.
        for (ProviderInfo p : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    /** Runs the main looper (delayed posts too) until the activity starts another one, ~6 s at most. */
    private static void settle(Activity activity) throws InterruptedException {
        // Each round advances the main looper's clock by 100 ms, which runs delayed posts, and
        // stops early once the activity has started another. Worked number: 60 rounds of 100 ms
        // give at most 6 s of looper time.
        for (int i = 0; i < 60 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100); // background (RxJava io) threads run meanwhile
        }
        // A last idle runs whatever background threads posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(int n, Activity activity, File dir) throws Exception {
        String name = activity.getClass().getSimpleName();
        // The full class name goes to the log, and the simple name is used for the file name.
        System.out.println("== " + n + " " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);

        // The decor is measured and laid out at the display's pixel size, so the drawing has
        // bounds that match the bitmap.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // For example, screen 3 of SplashActivity becomes 03-SplashActivity.png; %02d keeps the
        // files sorted in walk order up to 99.
        File file = new File(dir, String.format("%02d-%s.png", n, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + file.getPath());
    }

    /** Every visible TextView's text (buttons too) and EditText hint, in layout order. */
    private static void printTexts(View view) {
        // A view that isn't visible hides its whole subtree, so returning here skips its children
        // too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText() != null && tv.getText().length() > 0) {
                System.out.println("   " + tv.getText());
            }
            // An EditText is a TextView, so its text is printed above and its hint is printed
            // here, in brackets.
            if (view instanceof EditText && tv.getHint() != null && tv.getHint().length() > 0) {
                System.out.println("   [" + tv.getHint() + "]");
            }
        }
        // Children are visited depth first in index order, which gives the layout order of the
        // output.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
