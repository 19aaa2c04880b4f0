/*
 * Robolectric tests for CommentMsgActivity, which is opened with an Intent extra "ctype": 1 in
 * these tests for comment notices and 2 for like notices. Each test writes posts straight into the
 * shared store and uses the call helper to comment, reply or favorite through server endpoints. It
 * then opens the activity and polls with waitFor until the resulting rows are on screen. Every
 * direct read or write of the store is made under its lock, so it does not interleave with
 * requests the server handles. The cases are replying from a notice, rows with empty avatars,
 * paging with pull-to-refresh, and a recycled row dropping a reply label.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.ChatActivityTest.call;
import static com.ralteto.hub.activity.ChatActivityTest.me;
import static com.ralteto.hub.activity.ChatActivityTest.store;
import static com.ralteto.hub.activity.ChatActivityTest.user;
import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.server.Store;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Comment and like notices, and a reply from them. */
@RunWith(RobolectricTestRunner.class)
public class CommentMsgActivityTest {

    /**
     * Static DataCreate state outlives a single test in the same JVM, so it is reset before each
     * one.
     */
    @Before
    public void setUp() throws Exception {
        DataCreate.me = null;
    }

    /** A post of u's, as moment/send stores it. */
    private static Store.Post post(Store.User u, String text) {
        // Posts are inserted under the store's lock because the server's request handling reads
        // the same map.
        synchronized (store) {
            Store.Post p = new Store.Post();
            // The id is derived from the current post count, so with two posts stored the new one
            // is "cmsg-2"; ids stay unique only while no post is removed from the map.
            p.id = "cmsg-" + store.posts.size();
            p.uid = u.uid;
            p.text = text;
            // Kind 2 matches the "kind=2" that the favorite call in the first test sends for this
            // post.
            p.kind = 2;
            store.posts.put(p.id, p);
            return p;
        }
    }

    /**
     * setup() drives the activity through create, start and resume; idling the main looper then
     * runs work it posted, so loading has begun before the test inspects the screen.
     */
    private static CommentMsgActivity open(int ctype) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentMsgActivity.class).putExtra("ctype", ctype);
        CommentMsgActivity notices = Robolectric.buildActivity(CommentMsgActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return notices;
    }

    @Test
    public void showsCommentNoticesAndRepliesAndLikeNotices() throws Exception {
        Store.User me = me("commentmsg@example.com", "Ada", 0);
        Store.User ben = user("Ben");
        Store.Post trip = post(me, "My trip");
        // The empty tuid leaves the target to the server; content is form-encoded, so "%20"
        // arrives as a space and the row later reads "Great trip".
        call(ben, "comment/pub", "tuid=&oid=" + trip.id + "&content=Great%20trip");
        // status=1 on the same post id produces the favorite that the ctype 2 screen later lists.
        call(ben, "favorite/content", "fuid=" + me.uid + "&kind=2&status=1&fid=" + trip.id);

        CommentMsgActivity comments = open(1);
        View screen = comments.getWindow().getDecorView();
        // Notices load asynchronously, so the test polls until both the commenter's name and the
        // comment text are shown.
        waitFor(() -> shows(screen, "Ben") && shows(screen, "Great trip"));
        // Searching the whole decor view clicks the first bt_reply found, which is the only notice
        // row here.
        screen.findViewById(R.id.bt_reply).performClick();
        ((EditText) comments.findViewById(R.id.et_content)).setText("Thanks Ben");
        comments.findViewById(R.id.bt_OK).performClick();
        // The bottom input bar going GONE is the sign that the reply was sent and answered.
        waitFor(() -> comments.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        synchronized (store) {
            // The newest notice is the last one in the store's list; it must target the commenter,
            // carry the reply as content and the replied-to comment as subcontent.
            Store.Notice n = store.notices.get(store.notices.size() - 1);
            assertEquals(ben.uid, n.uid);
            assertEquals("Thanks Ben", n.content);
            assertEquals("Great trip", n.subcontent);
        }

        CommentMsgActivity likes = open(2);
        waitFor(() -> shows(likes.getWindow().getDecorView(), "Favorite this post"));
    }

    @Test
    public void aNoticeIsShownWithoutAvatars() throws Exception {
        Store.User me = me("commentmsg-noavatar@example.com", "Gus", 0);
        Store.User hal = user("Hal");
        synchronized (store) {
            // Empty avatar strings make both the commenter's and the owner's rows bind without an
            // image URL.
            me.avatar = "";
            hal.avatar = "";
        }
        call(hal, "comment/pub", "tuid=&oid=" + post(me, "Hill").id + "&content=Steep");
        View screen = open(1).getWindow().getDecorView();
        waitFor(() -> shows(screen, "Hal") && shows(screen, "Steep"));
    }

    @Test
    public void pullToRefreshShowsTheNewestPageAgain() throws Exception {
        Store.User me = me("commentmsg-refresh@example.com", "Cy", 0);
        Store.User dan = user("Dan");
        Store.Post post = post(me, "Sunset");
        // Twenty-one comments are one more than the 20 the first page shows, so a second page
        // exists to load.
        for (int i = 1; i <= 21; i++) {
            call(dan, "comment/pub", "tuid=&oid=" + post.id + "&content=c" + i);
        }
        CommentMsgActivity comments = open(1);
        RecyclerView list = comments.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        SmartRefreshLayout refresh = comments.findViewById(R.id.refreshlayout);
        // Advancing the looper clock two seconds lets delayed UI tasks from the first load finish
        // before a load-more is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the first load's footer closes
        // Loading more fetches the second page and appends its single comment, so the count
        // becomes 21.
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        // A 22nd comment is added after both pages have loaded; only a refresh can bring it in.
        call(dan, "comment/pub", "tuid=&oid=" + post.id + "&content=newest");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Refresh reloads just the first page, so the count drops back from 21 to 20 and that page
        // must start with the newest comment.
        refresh.autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Scrolling to the top and idling lays out the first row before its text is searched for.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shows(list, "newest"));
    }

    @Test
    public void aCommentShownWhereAReplyWasHasNoReplyLabel() throws Exception {
        Store.User me = me("commentmsg-recycle@example.com", "Eli", 0);
        Store.User fox = user("Fox");
        Store.Post park = post(fox, "Park");
        call(me, "comment/pub", "tuid=&oid=" + park.id + "&content=Nice%20park");
        String cid;
        synchronized (store) {
            // The id of the only comment whose fuid is the activity user's is taken so the post
            // owner can reply to it.
            cid = store.comments.values().stream().filter(c -> c.fuid.equals(me.uid)).findFirst().get().id;
        }
        // The owner's reply to that comment produces a reply notice, shown with the label "Reply
        // @Eli: ".
        call(fox, "comment/reply", "oid=" + park.id + "&cid=" + cid + "&content=Thanks");
        CommentMsgActivity comments = open(1);
        RecyclerView list = comments.findViewById(R.id.recyclerview);
        waitFor(() -> shows(list, "Reply @Eli: "));

        // A plain comment on a new post of the activity user's adds a notice without the reply
        // label.
        call(fox, "comment/pub", "tuid=&oid=" + post(me, "Lake").id + "&content=Cool%20lake");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) comments.findViewById(R.id.refreshlayout)).autoRefresh();
        // Two children mean both the plain comment and the reply are bound after the refresh.
        waitFor(() -> shows(list, "Cool lake") && list.getChildCount() == 2);
        int replies = 0;
        // Exactly one row may show the label; a second would mean the view reused for the plain
        // comment kept text from its earlier binding.
        for (int i = 0; i < list.getChildCount(); i++) {
            replies += shows(list.getChildAt(i), "Reply @Eli: ") ? 1 : 0;
        }
        assertEquals(1, replies);
    }
}
