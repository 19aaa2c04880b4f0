/*
 * Tests the paged list of blocked users against the backend replacement, using ChatActivityTest's
 * shared store and its helpers to create users. The test blocks 22 users in the store, then
 * scrolls the list to the end, so the second page and then an empty page arrive. It then unblocks
 * the last user from its row and checks both the list and the store.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.ChatActivityTest.me;
import static com.ralteto.hub.activity.ChatActivityTest.store;
import static com.ralteto.hub.activity.ChatActivityTest.user;
import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashSet;

/** The blocked users list. */
@RunWith(RobolectricTestRunner.class)
public class BlockActivityTest {

    @Before
    public void setUp() throws Exception {
        DataCreate.me = null;
    }

    /** Flings the list until its last row shows; the fling ends by reporting the idle state. */
    private static void scrollToEnd(ListView list) {
        // atEnd is read before each fling, so the loop makes one more fling after the one that
        // brings the last row into view. That last fling asks for the next page. The 300 ms idle
        // lets each fling finish.
        boolean atEnd;
        do {
            atEnd = list.getLastVisiblePosition() == list.getCount() - 1;
            list.smoothScrollBy(list.getHeight(), 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        } while (!atEnd);
    }

    @Test
    public void listsBlockedUsersByPagesAndUnblocks() {
        Store.User me = me("blockactivity@example.com", "Wes", 0);
        // 22 users: one full page of 20 and a second page of 2.
        for (int i = 1; i <= 22; i++) {
            Store.User u = user("Blocked" + i);
            synchronized (store) {
                store.blocks.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(u.uid);
            }
        }
        BlockActivity blocks = Robolectric.buildActivity(BlockActivity.class).setup().get();
        ListView list = blocks.findViewById(R.id.block_list);
        waitFor(() -> list.getCount() == 20);

        scrollToEnd(list); // the next page, then an empty one that ends the list
        // A scroll made while a page still loads asks for nothing, so the second waits for it.
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 22);
        scrollToEnd(list);
        // The count stays at 22 rows, and the single footer shows that the empty page ended the
        // list.
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 22 && list.getFooterViewsCount() == 1);

        // The last user's row is brought on screen. Child indexes don't match list positions, so
        // the row is found by its text.
        list.setSelection(21);
        waitFor(() -> shows(list, "Blocked22"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "Blocked22")) {
                list.getChildAt(i).findViewById(R.id.tv_unblock).performClick();
            }
        }
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 21);
        // The store confirms the unblock: Blocked22 is gone and 21 blocks remain.
        synchronized (store) {
            assertFalse(store.blocks.get(me.uid).stream().anyMatch(uid -> store.users.get(uid).name.equals("Blocked22")));
            assertEquals(21, store.blocks.get(me.uid).size());
        }
    }
}
