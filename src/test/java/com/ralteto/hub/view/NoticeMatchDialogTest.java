/*
 * Tests the chat button of NoticeMatchDialog and what happens to a shown dialog when its screen is
 * rebuilt. goChat shows the dialog the way a like or match push would, with one ntype entry and
 * the sender as a UserBean, and then clicks chat. For a sender who already shares a room with me,
 * the click starts ChatActivity on that room. For a sender with no room, it offers VIP, whose
 * purchase leaves the user unpaid and creates no room. setUp clears DataCreate.me and turns off
 * HubServer.acceptReceipts.
 */
package com.ralteto.hub.view;

import static com.ralteto.hub.activity.ChatActivityTest.me;
import static com.ralteto.hub.activity.ChatActivityTest.room;
import static com.ralteto.hub.activity.ChatActivityTest.send;
import static com.ralteto.hub.activity.ChatActivityTest.store;
import static com.ralteto.hub.activity.ChatActivityTest.user;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.ChatActivity;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** "chat" from a like/match notice: the room, or the "VIP to chat" offer (unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class NoticeMatchDialogTest {

    @Before
    public void setUp() throws Exception {
        DataCreate.me = null;
        HubServer.acceptReceipts = false;
    }

    /** Shows the notice as MainFragment does for a like/match push, and taps its chat button. */
    private static void goChat(MainActivity main, Store.User from) {
        // Only uid, name and avatar are copied from the store record into the bean the dialog
        // gets.
        UserBean u = new UserBean();
        u.setUid(from.uid);
        u.setName(from.name);
        u.setAvatar(from.avatar);
        NoticeMatchDialog notice = new NoticeMatchDialog();
        notice.setNotice(Collections.singletonMap("ntype", "201"));
        notice.setFromuserBean(u);
        notice.show(main.getSupportFragmentManager(), "noticeDialog");
        // Idling lets the shown dialog be created before its chat button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        notice.getDialog().findViewById(R.id.bt_go_chat).performClick();
    }

    @Test
    public void opensTheExistingRoomOrOffersVipWhosePurchaseStaysUnpaid() throws Exception {
        Store.User me = me("noticematch@example.com", "Zed", 5);
        Store.User amy = user("Amy");
        Store.User bea = user("Bea");
        send(amy, me, "Hi Zed");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        goChat(main, amy);
        // A one-element array lets the lambda keep the intent it polls, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call takes the next started intent, so starts of other
        // screens are passed over until ChatActivity comes up.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(ChatActivity.class.getName()));
        assertEquals(room(me, amy).roomid, ((RoomBean) next[0].getSerializableExtra("r_roombean")).getRoomid());

        goChat(main, bea);
        // Bea shares no room with me, so the tap brings the VIP tip dialog; its button opens the
        // payment dialog (tv_invite) and shows a toast.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.chat_tip_vip_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.chat_tip_vip_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_invite) != null);
        assertEquals("Only Google Pay avaiable at this time.\n More payment methods is on the way", ShadowToast.getTextOfLatestToast());
        // Neither a VIP grant nor a room results from the offer.
        synchronized (store) {
            assertEquals(0, me.vip);
            assertNull(room(me, bea));
        }
    }

    @Test
    public void aShownNoticeSurvivesTheScreenBeingRebuilt() throws Exception {
        DataCreate.appconf = null; // no update offer left by another test: it would open over the old screen
        me("noticerotate@example.com", "Ola", 5);
        Store.User amy = user("Amy");
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        UserBean u = new UserBean();
        u.setUid(amy.uid);
        u.setName(amy.name);
        NoticeMatchDialog notice = new NoticeMatchDialog();
        notice.setNotice(Collections.singletonMap("ntype", "200"));
        notice.setFromuserBean(u);
        // The dialog is shown with its notice and sender set through the setters, as goChat does.
        notice.show(run.get().getSupportFragmentManager(), "noticeDialog");
        shadowOf(Looper.getMainLooper()).idle();

        run.recreate(); // a rotation: the system rebuilds the dialog without the setters
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt activity comes up with no noticeDialog fragment, rather than one restored
        // without its notice and sender.
        assertNull(run.get().getSupportFragmentManager().findFragmentByTag("noticeDialog"));
    }
}
