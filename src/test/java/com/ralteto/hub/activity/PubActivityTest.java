/*
 * Drives the publish screen end to end against the in-process HubServer. publish builds a
 * PubActivity and types the text. pick answers the picker intent that the activity started. The OK
 * button then sends the post, and posted finds the result in the server's Store by its exact text.
 * setUp starts the server and clears the static user and config in DataCreate. The test therefore
 * signs in before it publishes, and later reads the same server through a new MainActivity.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Publish: text with pictures or a video from the album, sent to moment/send, shown in Recent. */
@RunWith(RobolectricTestRunner.class)
public class PubActivityTest {

    /**
     * Store of the server started in setUp; posted reads its posts map under the store's lock.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /**
     * Writes a 40 by 30 PNG filled with one ARGB colour into the app's files dir and returns a
     * file Uri, the form the album hands back. A repeated name overwrites the earlier file.
     */
    private static Uri picture(String name, int color) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Answers the album (the system picker) with these items. */
    private static void pick(PubActivity a, Uri... items) {
        // The activity must already have started its picker for a result; the intent it asked with
        // must be ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // One item travels only in setData. With more, ClipData holds every item with the first
        // repeated, so two pictures give a clip of two items.
        Intent answer = new Intent().setData(items[0]);
        if (items.length > 1) {
            answer.setClipData(ClipData.newRawUri("", items[0]));
            for (int i = 1; i < items.length; i++) answer.getClipData().addItem(new ClipData.Item(items[i]));
        }
        // receiveResult delivers the answer to the activity, and idling the main looper lets the
        // UI work it posts finish before the caller asserts.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first stored post whose text equals text exactly, or null if there is none.
     * Callers read fields straight off the result, so a missing post fails with an exception.
     */
    private Store.Post posted(String text) {
        synchronized (store) {
            return store.posts.values().stream().filter(p -> p.text.equals(text)).findFirst().orElse(null);
        }
    }

    /**
     * Creates, starts and resumes a fresh PubActivity and fills its message field; nothing is sent
     * until bt_OK is clicked.
     */
    private static PubActivity publish(String text) {
        PubActivity a = Robolectric.buildActivity(PubActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_message)).setText(text);
        return a;
    }

    @Test
    public void picturesOrAVideoFromTheAlbumArePostedAndShowInRecent() throws Exception {
        String me = signIn("pubactivity@example.com", "Pia").getUid();
        DataCreate.me.setAvatar("http://127.0.0.1/a.png"); // as the start's profile refresh leaves it

        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // Twelve bytes go into the .mp4 file, and the check below reads exactly 12 bytes back from
        // the post's m3u8 URL.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        PubActivity v = publish("a short clip");
        v.findViewById(R.id.cv_video).performClick();
        pick(v, Uri.fromFile(clip));
        v.findViewById(R.id.bt_OK).performClick();
        // Sending runs off the main thread, so the test polls until the activity finishes and
        // treats that as the post being sent.
        waitFor(v::isFinishing);
        // The video post is expected with kind 3, and the picture post below with kind 2.
        assertEquals(3, posted("a short clip").kind);
        try (InputStream in = new URL(posted("a short clip").m3u8).openStream()) {
            assertEquals(12, in.readAllBytes().length);
        }

        PubActivity a = publish("two colours");
        a.findViewById(R.id.cv_imgs).performClick();
        pick(a, picture("red.png", 0xffff0000), picture("blue.png", 0xff0000ff));
        // Both picked pictures must be in the preview list before sending.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        a.findViewById(R.id.bt_OK).performClick();
        waitFor(a::isFinishing);
        Store.Post p = posted("two colours");
        assertEquals(me, p.uid);
        assertEquals(2, p.kind);
        assertEquals(2, p.media.size());
        // Fetching the second media URL from the server shows the upload is served, not only
        // recorded.
        try (InputStream in = new URL(p.media.get(1)).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        // The click goes to the second child of the menu's first child, and that tab's list must
        // come to show the new post's text.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_mainmenu)).getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> withText(main.getWindow().getDecorView(), "two colours") != null);
    }
}
