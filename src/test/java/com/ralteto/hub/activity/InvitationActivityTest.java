/*
 * Robolectric tests for InvitationActivity, the greeting offer. The offer helper opens the
 * activity and waits until its message matches a template in the server store, reporting that
 * template's mid. The test then sends after a refresh, or cancels. It checks that MainActivity
 * starts, the offer finishes, and the server recorded inviteChoice "recommend" with the sent
 * template's mid, or "cancel".
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The greeting offer after the profile: say hi with a template, or decline. */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /** The offer as a user sees it once the template has loaded; returns the shown template's mid. */
    private InvitationActivity offer(String[] mid) {
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        TextView msg = invitation.findViewById(R.id.invita_msg);
        // The mid is passed out through the array because the polling lambda cannot assign the
        // caller's local.
        waitFor(() -> (mid[0] = midOf(msg.getText().toString())) != null);
        return invitation;
    }

    private String midOf(String content) {
        synchronized (store) {
            // Maps the shown text back to its template's mid; null while no template's content
            // matches, which keeps waitFor polling.
            return store.templates.stream().filter(t -> t.content.equals(content)).map(t -> t.mid).findFirst().orElse(null);
        }
    }

    private static String next(InvitationActivity invitation) {
        Intent[] next = new Intent[1];
        // Returns the class of the next activity started, but only after the offer is also
        // finishing.
        waitFor(() -> (next[0] = shadowOf(invitation).getNextStartedActivity()) != null);
        waitFor(invitation::isFinishing);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void sayHiWithTheShownTemplateOrDecline() {
        String uid = signIn("invitation-hi@example.com", "Hal").getUid();
        String[] mid = new String[1];
        InvitationActivity invitation = offer(mid);
        invitation.findViewById(R.id.invita_refresh).performClick();
        // Refreshing may show another template, so the mid is read after the refresh and checked
        // against what the server saved.
        String shown = midOf(((TextView) invitation.findViewById(R.id.invita_msg)).getText().toString());
        invitation.findViewById(R.id.invita_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(invitation));
        synchronized (store) {
            assertEquals("recommend", store.users.get(uid).inviteChoice);
            assertEquals(shown, store.users.get(uid).inviteMid);
        }

        // A second account gets a fresh offer, so the cancel path is checked against a user with
        // no earlier choice.
        String other = signIn("invitation-no@example.com", "Nia").getUid();
        InvitationActivity declined = offer(mid);
        declined.findViewById(R.id.invita_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(declined));
        synchronized (store) {
            assertEquals("cancel", store.users.get(other).inviteChoice);
        }
    }
}
