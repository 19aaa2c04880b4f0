/*
 * Feeds RemoteMessage pushes straight into an FCMservice built by Robolectric. The tests then
 * check the notifications in the shadow NotificationManager, the intents their taps would start,
 * dialogs and chat lists on screen, and the records kept by the in-process HubServer. Users, rooms
 * and messages come from ChatActivityTest's static helpers and share its store. setUp points the
 * hub.socket property at the server and clears DataCreate.me before the service is built. push
 * builds a message from key-value pairs, chat builds the chat-shaped ones, and tap and
 * notifications read back what was posted.
 */
package com.ralteto.hub.service;

import static com.ralteto.hub.activity.ChatActivityTest.lastContent;
import static com.ralteto.hub.activity.ChatActivityTest.me;
import static com.ralteto.hub.activity.ChatActivityTest.open;
import static com.ralteto.hub.activity.ChatActivityTest.room;
import static com.ralteto.hub.activity.ChatActivityTest.send;
import static com.ralteto.hub.activity.ChatActivityTest.store;
import static com.ralteto.hub.activity.ChatActivityTest.user;
import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.ChatActivity;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.activity.PersonalHomeActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.poker.PokerMainFragment;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;
import com.ralteto.hub.utils.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Pushes through FCMservice. */
@RunWith(RobolectricTestRunner.class)
public class FCMserviceTest {

    private FCMservice fcm;

    @Before
    public void setUp() throws Exception {
        // The socket URL is set as a system property before the service is built, so anything it
        // starts sees this server's address.
        System.setProperty("hub.socket", HubServer.start().socketUrl());
        DataCreate.me = null;
        fcm = Robolectric.buildService(FCMservice.class).create().get();
    }

    private static RemoteMessage push(String id, String... keyValues) {
        // Builds the data bundle: the id under google.message_id, then the pairs in order, so
        // push("x", "a", "1", "b", "2") sets a=1 and b=2; an odd count of keyValues throws
        // ArrayIndexOutOfBoundsException on the last key.
        Bundle b = new Bundle();
        b.putString("google.message_id", id);
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return new RemoteMessage(b);
    }

    /** A chat push as the backend sends it (the replacement's socket sends the same data). */
    private static RemoteMessage chat(String id, Store.User from, Store.User to, String text) {
        // The message id also serves as cid. room(from, to) must find an existing room, or it
        // returns null and reading roomid throws NullPointerException.
        return push(id, "roomid", room(from, to).roomid, "cid", id, "fuid", from.uid, "tuid", to.uid,
                "content", text, "title", from.name, "author", from.name, "avatar", from.avatar);
    }

    /** The notification with this title, and the intent its tap starts. */
    static Intent tap(String title) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification found = null;
        // Every notification is scanned and the last one with this title is kept, so a later one
        // with the same title wins.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                found = n;
            }
        }
        assertNotNull("no notification " + title, found);
        // contentIntent is a PendingIntent; the shadow returns the intent it was built from
        // without starting anything.
        return shadowOf(found.contentIntent).getSavedIntent();
    }

    /**
     * Counts every notification posted so far; callers compare the count before and after a push.
     */
    static int notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().size();
    }

    @Test
    public void chatPushesNotifyEachWithItsRoomReachTheMessagesTabAndAreAcknowledged() throws Exception {
        Store.User me = me("fcm-chat@example.com", "Jay", 5);
        Store.User kim = user("Kim");
        Store.User lou = user("Lou");
        // Both rooms exist before the home opens, so the room list can show Kim and Lou, and chat
        // can find their rooms.
        send(kim, me, "k1");
        send(lou, me, "l1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("menuindex", 3)).setup().get();
        waitFor(() -> shows(main.findViewById(R.id.roomlist), "Kim") && shows(main.findViewById(R.id.roomlist), "Lou"));

        // Two pushes from different senders, each of which updates its own row's last text in the
        // open list.
        fcm.onMessageReceived(chat("fcm-m1", kim, me, "Are you there?"));
        fcm.onMessageReceived(chat("fcm-m2", lou, me, "Lunch?"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(main.findViewById(R.id.roomlist), "Are you there?") && shows(main.findViewById(R.id.roomlist), "Lunch?"));

        // Each notification carries its own room, so Kim's tap and Lou's tap hold different
        // roomids.
        Intent kimTap = tap("Kim");
        assertEquals(MainActivity.class.getName(), kimTap.getComponent().getClassName());
        assertEquals(room(kim, me).roomid, ((RoomBean) kimTap.getSerializableExtra("r_roombean")).getRoomid());
        assertEquals(room(lou, me).roomid, ((RoomBean) tap("Lou").getSerializableExtra("r_roombean")).getRoomid());
        // the tap opens the home on PokerMainFragment's Messages page (its page 1)
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, kimTap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) opened.findViewById(R.id.vp_main)).getCurrentItem());
        for (Fragment f : opened.getSupportFragmentManager().getFragments()) {
            if (f instanceof PokerMainFragment) assertEquals(1, ((ViewPager) f.getView().findViewById(R.id.viewpager)).getCurrentItem());
        }
        // The server must end up with a receipt from me for the later push, fcm-m2, of kind 1.
        waitFor(() -> {
            synchronized (store) {
                return store.noticeReceipts.stream().anyMatch(n -> n.uid.equals(me.uid) && n.id.equals("fcm-m2") && n.kind == 1);
            }
        });

        // onNewToken passes the token on to the server, which stores it as me.pushToken.
        fcm.onNewToken("fcm-token-jay");
        waitFor(() -> "fcm-token-jay".equals(me.pushToken));
    }

    @Test
    public void aPushForTheOpenChatGoesIntoItWithoutANotification() throws Exception {
        Store.User me = me("fcm-open@example.com", "Max", 5);
        Store.User ned = user("Ned");
        send(ned, me, "hello");
        // The chat with Ned is open before the push arrives.
        ChatActivity chat = open(room(me, ned), ned);
        waitFor(() -> shows(chat.getWindow().getDecorView(), "hello"));
        // The count is taken before the push, so the check is relative to whatever is already
        // posted.
        int before = notifications();

        fcm.onMessageReceived(chat("fcm-m3", ned, me, "Still here?"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(chat.getWindow().getDecorView(), "Still here?"));
        // The message lands in the open chat, and no notification is added.
        assertEquals(before, notifications());
    }

    @Test
    public void aGiftPushPlaysFromTheSavedGiftsAndTheThanksGoesBack() throws Exception {
        Store.User me = me("fcm-gift@example.com", "Ray", 5);
        Store.User sue = user("Sue");
        Store.User tom = user("Tom");
        send(sue, me, "s1");
        send(tom, me, "t1");
        // the gift list as the app saved it earlier; read again as after a restart
        CacheUtils.save(RuntimeEnvironment.getApplication(),
                "[{\"id\":\"rose\",\"name\":\"Rose\",\"animator\":\"http://127.0.0.1:9/rose.json\"}]", DataCreate.DATA_GIFT_LIST);
        DataCreate.mGiftList = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("menuindex", 3)).setup().get();
        waitFor(() -> shows(main.findViewById(R.id.roomlist), "Sue") && shows(main.findViewById(R.id.roomlist), "Tom"));

        // gid "rose" matches the saved list's id, which gives the name Rose shown as "Sue send you
        // a Rose".
        fcm.onMessageReceived(push("fcm-m7", "roomid", room(sue, me).roomid, "fuid", sue.uid, "tuid", me.uid, "content",
                "a gift", "title", "Sue", "author", "Sue", "avatar", sue.avatar, "gid", "rose"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(shows(gift.getWindow().getDecorView(), "Sue send you a Rose"));
        // The thanks button sends a reply into Sue's room, which shows as that room's last
        // message.
        gift.findViewById(R.id.tv_gift_thanks).performClick();
        waitFor(() -> "Thanks for your beautiful gift".equals(lastContent(room(sue, me))));
    }

    @Test
    public void likeCommentAndProfilePushesShowAndOpenTheirScreens() throws Exception {
        Store.User me = me("fcm-notices@example.com", "Oli", 5);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        shadowOf(Looper.getMainLooper()).idle();

        // A push with ntype "201" shows noticeDialog on the live home and posts a notification;
        // its tap carries the sender as to_userBean and menuindex 1.
        fcm.onMessageReceived(push("fcm-m4", "ntype", "201", "fuid", "100001", "fname", "Pia", "favatar", "",
                "fgender", "2", "title", "It's a match", "content", "Pia likes you too"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("noticeDialog"));
        Intent matchTap = tap("It's a match");
        assertEquals("Pia", ((UserBean) matchTap.getSerializableExtra("to_userBean")).getName());
        assertEquals(1, matchTap.getIntExtra("menuindex", -1));
        // the tap starts a new home and the old one is destroyed; the next like reaches the new one
        first.destroy();
        MainActivity next = Robolectric.buildActivity(MainActivity.class, matchTap).setup().get();
        // The ntype "200" push reaches the new home, built from the tap, after the first home was
        // destroyed.
        fcm.onMessageReceived(push("fcm-m8", "ntype", "200", "fuid", "100002", "fname", "Rex", "favatar", "",
                "fgender", "1", "title", "New like", "content", "Rex likes you"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(next.getSupportFragmentManager().findFragmentByTag("noticeDialog"));

        // A push with ntype "21" and no sender still posts a notification whose tap opens
        // MainActivity.
        fcm.onMessageReceived(push("fcm-m5", "ntype", "21", "title", "New comment", "content", "Nice photo"));
        assertEquals(MainActivity.class.getName(), tap("New comment").getComponent().getClassName());

        // This push uses "type" and "body" where the others use "ntype" and "content"; its tap
        // opens PersonalHomeActivity, and DataCreate.user becomes the muid user.
        fcm.onMessageReceived(push("fcm-m6", "type", "22", "muid", me.uid, "title", "Profile", "body", "Someone viewed you"));
        assertEquals(PersonalHomeActivity.class.getName(), tap("Profile").getComponent().getClassName());
        assertEquals(me.uid, DataCreate.user.getUid());
        // a later profile notice from another sender leaves the first one opening its own sender
        fcm.onMessageReceived(push("fcm-m7", "type", "22", "muid", user("Uma").uid, "title", "Profile 2", "body", "Uma viewed you"));
        // tap("Profile") matches the title exactly, not "Profile 2", and the screen built from it
        // still shows Oli even after Uma's notice was handled.
        PersonalHomeActivity profile = Robolectric.buildActivity(PersonalHomeActivity.class, tap("Profile")).setup().get();
        waitFor(() -> shows(profile.getWindow().getDecorView(), "Oli"));
    }
}
