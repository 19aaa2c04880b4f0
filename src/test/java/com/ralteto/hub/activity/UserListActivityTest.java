/*
 * Drives the user list screen against the in-process server in two modes: a keyword search and,
 * when started with dataSource "Following" and a uid, the list of users that uid follows. Test
 * users and follows are written straight into the server's store under its lock. The screen is
 * then built, the main looper idled, and the page polled with waitFor until the expected names
 * show. The search test covers case-insensitive matching, blocks, the chat icon and a load-more
 * that must not duplicate rows; the follow test covers unfollow, refollow, the profile counts and
 * a pull-down refresh.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** User search and the following/followers lists. */
@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        // Clearing me and appconf keeps a signed-in user or config from an earlier test from
        // carrying over.
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /** Types the keyword, taps search and returns the page the pager shows. */
    private View search(UserListActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_keyword)).setText(keyword);
        activity.findViewById(R.id.search_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // instantiateItem at the current position returns the pager's fragment for that page, so
        // its view is the one the search just filled; it is read after the idle so the click's
        // work has run.
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    @Test
    public void searchFindsUsersByNicknameOrIdWithAChatIcon() {
        UserBean me = signIn("uls-search@example.com", "Searcher Qzv");
        Store.User kim = user("Kim Qzvword");
        Store.User other = user("Qzvword Lee");
        Store.User blocker = user("Qzvword Blocker");
        user("Nobody Else");
        synchronized (store) {
            // The blocker's block set holds the searcher, so the blocker must be left out of the
            // results although the name matches.
            store.blocks.put(blocker.uid, Collections.singleton(me.getUid()));
        }
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The keyword is in mixed case while the names use "Qzvword", so both rows showing means
        // matching ignores case.
        View page = search(activity, "qzvWORD");
        waitFor(() -> shows(page, "Kim Qzvword") && shows(page, "Qzvword Lee"));
        assertFalse(shows(page, "Qzvword Blocker"));
        // The searcher and a non-matching user stay out of the list.
        assertFalse(shows(page, "Searcher Qzv"));
        assertFalse(shows(page, "Nobody Else"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ic_chat).getVisibility());
        // Search rows offer chat, not follow.
        assertEquals(View.GONE, page.findViewById(R.id.bt_follow).getVisibility());
        // Search has no pages: a pull-up shows the results again, not twice.
        user("Late Qzvword");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the first load's footer closes
        ((SmartRefreshLayout) page.findViewById(R.id.refreshlayout)).autoLoadMore();
        waitFor(() -> shows(page, "Late Qzvword"));
        // Three rows: Kim, Lee and Late; the blocker is still hidden, and a load-more that
        // appended the earlier results again would give more than three.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // A search by the exact uid must find that user and not the other match.
        View byId = search(activity, kim.uid);
        waitFor(() -> shows(byId, "Kim Qzvword"));
        assertFalse(shows(byId, other.name));
    }

    /**
     * A Like from one user to another counts as a follow: below, the user's friends count tracks
     * Likes it sends and its followers count Likes it receives.
     */
    private void like(Store.User from, Store.User to) {
        synchronized (store) {
            Store.Like l = new Store.Like();
            l.from = from.uid;
            l.to = to.uid;
            store.likes.add(l);
        }
    }

    /** The row of the list that shows this name. */
    private static View row(View page, String name) {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void followingListUnfollowsAndFollowsAgainAndRefreshesFromPageOne() {
        UserBean me = signIn("uls-follow@example.com", "Follower Uls");
        Store.User ann = user("Uls Ann"), bo = user("Uls Bo"), cy = user("Uls Cy");
        like(store.users.get(me.getUid()), ann);
        like(store.users.get(me.getUid()), bo);
        // Me follows Ann and Bo; Cy follows me, so Cy is a follower and must not appear in
        // Following.
        like(cy, store.users.get(me.getUid()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
                .putExtra("dataSource", "Following").putExtra("uid", me.getUid());
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.findViewById(R.id.viewpager);
        waitFor(() -> shows(page, "Uls Ann") && shows(page, "Uls Bo"));
        assertFalse(shows(page, "Uls Cy"));
        // profile() returns the signed-in user's counts from the server: two follows sent, one
        // received.
        assertEquals(2, BaseModel.getInstance().profile().blockingFirst().getFriends());
        assertEquals(1, BaseModel.getInstance().profile().blockingFirst().getFollowers());

        row(page, "Uls Ann").findViewById(R.id.bt_following).performClick();
        // The row is looked up again on each poll, so the check reads whichever view holds Ann's
        // row after the change.
        waitFor(() -> row(page, "Uls Ann").findViewById(R.id.bt_follow).getVisibility() == View.VISIBLE);
        assertEquals(1, BaseModel.getInstance().profile().blockingFirst().getFriends());
        row(page, "Uls Ann").findViewById(R.id.bt_follow).performClick();
        waitFor(() -> row(page, "Uls Ann").findViewById(R.id.bt_following).getVisibility() == View.VISIBLE);
        assertEquals(2, BaseModel.getInstance().profile().blockingFirst().getFriends());
        synchronized (store) {
            // Following again writes a new Like from me to Ann into the store.
            assertTrue(store.likes.stream().anyMatch(l -> l.from.equals(me.getUid()) && l.to.equals(ann.uid)));
        }

        // A pull-down refresh reloads page 1, where a newly followed user appears.
        Store.User dee = user("Uls Dee");
        // Dee is followed only after the list loaded, so she shows only if the refresh reloads
        // page 1.
        like(store.users.get(me.getUid()), dee);
        ((SmartRefreshLayout) page.findViewById(R.id.refreshlayout)).autoRefresh();
        waitFor(() -> shows(page, "Uls Dee"));
    }
}
