/*
 * Shows an uploaded image full screen and closes on tap. The static png and served helpers are
 * also used by ShowImgsActivityTest to put real images on HubServer. served puts an Upload
 * straight into the server's file map and returns its URL, so the activity downloads it over HTTP
 * like any other file.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ralteto.hub.R;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import javax.imageio.ImageIO;

/** An avatar full screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowImageActivityTest {

    /** A width x height PNG. */
    public static byte[] png(int width, int height) throws IOException {
        // Encodes a blank RGB image of the given size with ImageIO. For example, png(37, 41) gives
        // the picture whose width of 37 the test waits for.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Stores the bytes on the replacement as an uploaded file and answers its URL. */
    public static String served(String filename, byte[] bytes) {
        HubServer server = HubServer.start();
        Store.Upload f = new Store.Upload();
        f.filename = filename;
        f.bytes = bytes;
        // The random UUID prefix keeps names apart, so calls that pass the same filename don't
        // overwrite each other.
        String name = UUID.randomUUID() + filename;
        synchronized (server.store) {
            server.store.files.put(name, f);
        }
        return server.url() + "files/" + name;
    }

    @Test
    public void showsTheAvatarAndClosesOnTap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class)
                .putExtra("res", served("a.png", png(37, 41)));
        ShowImageActivity activity = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.iv_head);
        // Waiting for width 37 ties the shown bitmap to this served file rather than to any other
        // drawable.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 37);

        image.performClick();
        assertTrue(activity.isFinishing());
    }
}
