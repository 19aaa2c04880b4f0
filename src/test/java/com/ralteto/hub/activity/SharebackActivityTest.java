/*
 * Checks that a shareback deep link resolves through the app's manifest to SharebackActivity. The
 * screen must then show the three uid query parameters behind their labels, plus the clipboard
 * text. The clip is set before the activity is built, so it is already there when the screen reads
 * it.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A share link opens its landing screen. */
@RunWith(RobolectricTestRunner.class)
public class SharebackActivityTest {

    @Test
    public void deepLinkShowsItsIdsAndTheCopiedText() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "Join me on the app: K2F9"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ralteto://shareback?fuid=100007&tuid=100008&suid=100009"));
        // Resolution goes through the manifest's intent filters, so a changed scheme or host there
        // fails this check.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SharebackActivity.class.getName(), target.activityInfo.name);

        // Robolectric does not route implicit intents, so the link is made explicit with the
        // resolved class before the activity is built.
        link.setClassName(app, target.activityInfo.name);
        View screen = Robolectric.buildActivity(SharebackActivity.class, link).setup().get().getWindow().getDecorView();
        assertTrue(shows(screen, "From:100007"));
        assertTrue(shows(screen, "To:100008"));
        assertTrue(shows(screen, "Share:100009"));
        assertTrue(shows(screen, "Join me on the app: K2F9"));
    }
}
