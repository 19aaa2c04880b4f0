/*
 * Exercises the settings list against HubServer. open builds the activity and settles its first
 * layout. row scrolls the RecyclerView one position at a time until a child shows the wanted
 * label, and tap clicks that row and returns any activity it started. Rows that open dialogs are
 * driven through ShadowDialog.getLatestDialog, and coins reads the balance through BaseModel from
 * the same server. Rows are found only by their label text, so a changed label in the app must
 * change here too.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings list. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /**
     * Idling the main looper lays out the adapter's rows before row searches them.
     */
    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The row that shows this text, scrolled into view. */
    private static View row(SettingActivity activity, String text) {
        // A RecyclerView has children only for positions on screen, so each position is scrolled
        // to and the looper idled before its children are checked. For example, an off-screen row
        // at position 12 becomes a child after scrollToPosition(12).
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        // Reached when no position shows the text; the test fails naming the label.
        throw new AssertionError("no row " + text);
    }

    /** Taps the row that shows this text and returns the activity it started, if any. */
    private static Intent tap(SettingActivity activity, String text) {
        row(activity, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started no activity, as with rows that only open a dialog.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Redeems the code in the redeem dialog and returns the toast it ends with. */
    private static String redeem(SettingActivity activity, String code) {
        // Clearing toasts first makes the wait below end on this redeem's toast, not an earlier
        // one.
        ShadowToast.reset();
        tap(activity, "Redem 10 Superlike coin");
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_invite_code)).setText(code);
        d.findViewById(R.id.tv_invite).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Blocks until the server's first answer with the signed-in user's available coin count.
     */
    private static int coins() {
        return BaseModel.getInstance().coins_availabl().blockingFirst().getData().getCount();
    }

    @Test
    public void termsInvitesRedeemOnceAndSignOut() {
        // Created straight in the store to give an invite code that belongs to someone else.
        Store.User friend;
        synchronized (store) {
            friend = store.newUser("US");
        }
        UserBean me = signIn("set-redeem@example.com", "Set Redeem");
        SettingActivity activity = open();
        // row throws if no row shows this version label, so this line alone checks that it is
        // listed.
        row(activity, "Version:" + com.ralteto.hub.utils.AppUtils.getAppVersionName());
        assertEquals("https://www.company.example/terms.html", tap(activity, "Learn the Terms").getDataString());
        assertEquals("https://www.company.example/policy.html", tap(activity, "Learn the Privacy Policy").getDataString());

        tap(activity, "Invite friends to get free VIP");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_invite).performClick();
        // The invite button starts a chooser whose EXTRA_INTENT holds the share intent, and its
        // text must end with an invite link carrying this user's uid.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("invite?uid=" + me.getUid()));

        tap(activity, "My invite code");
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        assertEquals(me.getInvitecode(), ((EditText) codeDialog.findViewById(R.id.et_invite_code)).getText().toString());
        // The code dialog's button must put the shown code on the clipboard.
        codeDialog.findViewById(R.id.tv_invite).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.getInvitecode(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // A friend's code credits 10 coins once; one's own, an unknown or a second code is refused.
        assertEquals("Invalid Code！", redeem(activity, me.getInvitecode()));
        assertEquals("Invalid Code！", redeem(activity, "NO-SUCH-CODE"));
        assertEquals(0, coins());
        assertEquals("Success", redeem(activity, friend.invitecode));
        assertEquals(10, coins());
        assertEquals("Invalid Code！", redeem(activity, friend.invitecode));
        assertEquals(10, coins());

        Intent login = tap(activity, "Sign Out");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Sign out must start login, finish settings and clear the user both in memory and from
        // what getMe reads back.
        assertTrue(activity.isFinishing());
        assertNull(DataCreate.me);
        assertNull(DataCreate.getMe(activity));
    }

    @Test
    public void deletingTheAccountEndsItsSignIn() {
        UserBean me = signIn("set-destroy@example.com", "Set Destroy");
        SettingActivity activity = open();
        tap(activity, "Delete clearly of my account");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Here the negative button is the one that goes ahead with deletion.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Deletion completes off the main thread, so the test waits for the in-memory user to be
        // cleared.
        waitFor(() -> DataCreate.me == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        synchronized (store) {
            assertFalse(store.users.containsKey(me.getUid()));
        }
        // After deletion, the old mail and the password signIn uses give an empty token rather
        // than an error.
        assertEquals("", BaseModel.getInstance().mailSignIn("set-destroy@example.com", "secret12").blockingFirst().getToken());
    }
}
