/*
 * Checks that an image chosen on the developer test screen is uploaded and becomes the signed-in
 * user's avatar. The test signs in against the in-process server, builds the activity, writes a
 * small PNG into the cache directory and hands it to the selector's result listener as a pick
 * would. It then polls the server's store until a snap in slot 2 appears, and compares that snap
 * with the user's avatar and the stored file. Each read of the store is done while holding the
 * store's lock.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.ShowImageActivityTest.png;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** The developer test screen picks an image and uploads it. */
@RunWith(RobolectricTestRunner.class)
public class TestaActivityTest {

    private Store store;

    @Before
    public void setUp() {
        // The store is the server's live state; DataCreate.me is cleared so no user from an
        // earlier test counts as signed in.
        store = HubServer.start().store;
        DataCreate.me = null;
    }

    @Test
    public void uploadsThePickedImage() throws Exception {
        UserBean me = signIn("testa-upload@example.com", "Tess");
        TestaActivity activity = Robolectric.buildActivity(TestaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        File picked = new File(activity.getCacheDir(), "beach.png");
        Files.write(picked.toPath(), png(64, 48));
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getPath());
        media.setPath(picked.getPath());
        media.setFileName(picked.getName());
        media.setMimeType("image/png");
        // Calls the listener the activity registered on the shared selector config with a one-item
        // list, as a pick of this one file would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));

        Store.User user;
        synchronized (store) {
            // The user object is read once; the later checks read its snaplist, so they see the
            // server's changes to that same object.
            user = store.users.get(me.getUid());
        }
        waitFor(() -> {
            synchronized (store) {
                return user.snaplist.stream().anyMatch(s -> s.slot == 2);
            }
        });
        synchronized (store) {
            Store.Snap snap = user.snaplist.stream().filter(s -> s.slot == 2).findFirst().get();
            assertEquals(1, snap.kind);
            assertEquals(snap.media, user.avatar);
            // Stored files are keyed by the last path segment of the media URL, e.g.
            // ".../files/x.png" gives "x.png"; a non-empty body means the bytes arrived.
            assertTrue(store.files.get(snap.media.substring(snap.media.lastIndexOf('/') + 1)).bytes.length > 0);
        }
    }
}
