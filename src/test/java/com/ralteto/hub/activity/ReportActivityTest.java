/*
 * Follows a report from a chat, using fixtures from ChatActivityTest that create the signed-in
 * user, a second user, a message between them and the open room. The more menu's report row starts
 * ReportActivity. Robolectric only records that intent, so the test builds the activity from it by
 * hand. Submitting with reason button 4 checked must append a report to the shared store, naming
 * the reporter, the reported user and reason 4.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.ChatActivityTest.me;
import static com.ralteto.hub.activity.ChatActivityTest.open;
import static com.ralteto.hub.activity.ChatActivityTest.room;
import static com.ralteto.hub.activity.ChatActivityTest.send;
import static com.ralteto.hub.activity.ChatActivityTest.store;
import static com.ralteto.hub.activity.ChatActivityTest.user;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Reporting a user, from the chat's "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears the static signed-in user so the me fixture sets it afresh.
        DataCreate.me = null;
    }

    @Test
    public void reportsTheUserWithTheChosenReason() throws Exception {
        Store.User me = me("reportactivity@example.com", "Xia", 5);
        Store.User yan = user("Yan");
        send(yan, me, "Buy cheap coins here");
        ChatActivity chat = open(room(me, yan), yan);
        chat.findViewById(R.id.iv_more).performClick();
        // The more menu is a dialog shown through the main looper, so idling lets getLatestDialog
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_more_report).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        ((RadioButton) report.findViewById(R.id.report_reason_4)).setChecked(true);
        report.findViewById(R.id.report_sub).performClick();
        // Submission runs off the main thread, so the test polls until the report screen closes.
        waitFor(report::isFinishing);
        synchronized (store) {
            // The newest report is the last in the list, read under the same lock the other tests
            // take on the store.
            Store.Report r = store.reports.get(store.reports.size() - 1);
            assertEquals(me.uid, r.uid);
            assertEquals(yan.uid, r.bid);
            assertEquals(4, r.reason);
        }
    }
}
