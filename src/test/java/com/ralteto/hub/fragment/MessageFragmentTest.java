/*
 * Robolectric test of the Messages tab in MainActivity, run against the in-process HubServer. It
 * uses ChatActivityTest's helpers to create users, send messages and find rooms in the shared
 * store. setUp points the app's socket at the server through the hub.socket system property and
 * clears the cached user. The single test seeds two conversations and a like, then checks the room
 * rows, unread counts, favorites, bean count and tab badge. It also checks that rooms reload on
 * resume, that a room can be hidden, that a tap opens the chat, and that a live message handled by
 * MessageUtils shows up.
 */
package com.ralteto.hub.fragment;

import static com.ralteto.hub.activity.ChatActivityTest.me;
import static com.ralteto.hub.activity.ChatActivityTest.room;
import static com.ralteto.hub.activity.ChatActivityTest.send;
import static com.ralteto.hub.activity.ChatActivityTest.store;
import static com.ralteto.hub.activity.ChatActivityTest.user;
import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.ChatActivity;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;
import com.ralteto.hub.utils.MessageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** The Messages tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Before
    public void setUp() throws Exception {
        // The property is set before any activity is built, so the app connects to this server's
        // socket.
        System.setProperty("hub.socket", HubServer.start().socketUrl());
        DataCreate.me = null;
    }

    /**
     * Only children that are attached are searched, so a row scrolled off screen returns null just
     * as a missing row would.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void showsRoomsUnreadFavoritesAndBeansDeletesAndOpensARoom() throws Exception {
        // The 7 passed here is the number the ll_userbean area must show later.
        Store.User me = me("messagefragment@example.com", "Ivy", 7);
        Store.User bob = user("Bob");
        Store.User cat = user("Cat");
        // Bob sends two messages and Cat one, so the unread counts should be 2 and 1 and the tab
        // badge should be 3.
        send(bob, me, "one");
        send(bob, me, "two");
        send(cat, me, "hey");
        synchronized (store) {
            // Cat's like toward this user is what puts Cat into the rv_favorites strip.
            Store.Like like = new Store.Like();
            like.from = cat.uid;
            like.to = me.uid;
            store.likes.add(like);
        }

        // Menu index 3 opens MainActivity on the Messages tab.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("menuindex", 3)).setup();
        MainActivity main = home.get();
        View screen = main.getWindow().getDecorView();
        RecyclerView rooms = main.findViewById(R.id.roomlist);
        RecyclerView favorites = main.findViewById(R.id.rv_favorites);
        waitFor(() -> row(rooms, "Bob") != null && row(rooms, "Cat") != null && shows(favorites, "Cat"));
        // Each row shows its latest message and its unread count.
        assertTrue(shows(row(rooms, "Bob"), "two") && shows(row(rooms, "Bob"), "2"));
        assertTrue(shows(row(rooms, "Cat"), "hey") && shows(row(rooms, "Cat"), "1"));
        assertTrue(shows(main.findViewById(R.id.ll_userbean), "7"));
        assertTrue(shows(main.findViewById(R.id.tab_mainmenu), "3"));
        // A third message from Bob arrives while the screen is open; the list should only show it
        // after the reload below.
        send(bob, me, "three");
        home.pause().stop().start().resume(); // back from another screen: the rooms load again
        waitFor(() -> row(rooms, "Bob") != null && shows(row(rooms, "Bob"), "three"));
        // The badge rises from 3 to 4 with Bob's new unread message.
        assertTrue(shows(main.findViewById(R.id.tab_mainmenu), "4"));

        // Deleting Cat's room does not remove it from the store; it records this user in the
        // room's hidden set, as the check below shows.
        row(rooms, "Cat").findViewById(R.id.tv_chat_delete).performClick();
        waitFor(() -> row(rooms, "Cat") == null);
        synchronized (store) {
            assertTrue(room(me, cat).hidden.contains(me.uid));
        }

        row(rooms, "Bob").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the intent that the row tap started, and its r_roombean
        // extra carries Bob's room.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(room(me, bob).roomid, ((RoomBean) chat.getSerializableExtra("r_roombean")).getRoomid());
        // Opening the room clears its unread count, so neither Bob's row nor the tab badge shows
        // the old totals.
        assertFalse(shows(row(rooms, "Bob"), "3"));
        assertFalse(shows(screen.findViewById(R.id.tab_mainmenu), "4"));

        // with one room left, a live message from another user still comes in
        new MessageUtils().dealMsg(main, Map.of("roomid", room(me, cat).roomid, "fuid", cat.uid, "tuid", me.uid,
                "content", "back again", "title", "Cat", "author", "Cat", "avatar", ""), "mf-live");
        // The map above is shaped like a pushed message for Cat's hidden room; after idling, a row
        // must show the new text and Cat's name, so the room reappears.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(rooms, "back again") != null && shows(row(rooms, "back again"), "Cat"));
    }
}
