/*
 * Drives the Moments screen of MainActivity and the feed API against the in-process server. Posts
 * are made through BaseModel.uploads while the test acts as a user via as(...) or signIn, and
 * follows are written straight into the store under its lock. The long test walks one post card
 * through the unread badge, like, comment sheet, details, image viewer and report, then deletes
 * the user's own post from the Me tab. The short test checks paging of ten per page, newest first,
 * and that only the author may delete. DataCreate.me is swapped between users, so each step
 * depends on who is signed in at that moment.
 */
package com.ralteto.hub.fragment;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.as;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.user;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.ContentDetailsActivity;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.activity.ReportActivity;
import com.ralteto.hub.activity.ShowImgsActivity;

import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Moments, and the rules it rests on: feeds by page, newest first; a deleted post leaves them. */
@RunWith(RobolectricTestRunner.class)
public class ContentFragmentTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    private static List<String> texts(ArrayList<ContentBean> list) {
        List<String> out = new ArrayList<>();
        for (ContentBean b : list) out.add(b.getText());
        return out;
    }

    private static String post(String text) {
        // Posts with no media, the given text, false and the cache directory; the returned data is
        // the new post's id, used as oid below.
        return BaseModel.getInstance().uploads(new ArrayList<>(), text, false, RuntimeEnvironment.getApplication().getCacheDir()).blockingFirst().getData();
    }

    /** The row of the feed that shows this text (walks up to the post card). */
    private static View card(View root, String text) {
        // Walks up from the text until a view holds ll_like, which is the post card; the text must
        // be on screen, as withText gives null when it is not.
        View v = withText(root, text);
        while (v.findViewById(R.id.ll_like) == null) v = (View) v.getParent();
        return v;
    }

    @Test
    public void feedsBadgeLikeCommentsDetailsMediaReportAndDelete() {
        Store.User vic = user("Vic");
        as(vic);
        String oid = post("a walk by the sea");
        post("tea at noon"); // newer: the walk is the feeds' second row
        String me = signIn("contentfragment@example.com", "Cleo").getUid();
        DataCreate.me.setAvatar("http://127.0.0.1/a.png"); // as the start's profile refresh leaves it
        synchronized (store) {
            Store.Like follow = new Store.Like();
            follow.from = me;
            follow.to = vic.uid;
            store.likes.add(follow);
            // Two media URLs are added to the walk, so the viewer later counts two pictures.
            store.posts.get(oid).media.add(HubServer.start().url() + "files/none.png");
            store.posts.get(oid).media.add(HubServer.start().url() + "files/none2.png");
        }

        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = run.get();
        // The menu's tab strip: child 1 opens Moments and child 4 opens Me.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_mainmenu)).getChildAt(0);
        strip.getChildAt(1).performClick();
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // ContentFragment sits one manager down, inside the first top-level fragment.
        ContentFragment content = (ContentFragment) main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContentFragment).findFirst().get();
        // The Following feed is the child fragment whose dataSource argument is "Following".
        View following = content.getChildFragmentManager().getFragments().stream()
                .filter(f -> "Following".equals(f.getArguments().getString("dataSource"))).findFirst().get().getView();
        waitFor(() -> withText(following, "a walk by the sea") != null);
        // Vic posts again; back in the app, the Following tab counts the one post not yet loaded there
        UserBean cleo = DataCreate.me;
        as(vic);
        post("sunset");
        // Cleo is signed in again before the pause and resume that make the screen ask for new
        // posts.
        DataCreate.me = cleo;
        run.pause().resume();
        View moments = content.getView();
        ViewGroup feeds = (ViewGroup) ((ViewGroup) moments.findViewById(R.id.tab_title)).getChildAt(0);
        // The second title tab is Following; its label must show the count 1.
        waitFor(() -> shows(feeds.getChildAt(1), "1"));

        card(root, "a walk by the sea").findViewById(R.id.ll_like).performClick();
        // card() is called again on each poll, so the count is read from the current card.
        waitFor(() -> shows(card(root, "a walk by the sea").findViewById(R.id.tv_likecount), "1"));
        synchronized (store) {
            assertTrue(store.posts.get(oid).likes.contains(me));
        }

        card(root, "a walk by the sea").findViewById(R.id.ll_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment sheet is a DialogFragment added under one of ContentFragment's child
        // fragments.
        DialogFragment sheet = (DialogFragment) content.getChildFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        ((EditText) sheetView.findViewById(R.id.et_content)).setText("so blue");
        sheetView.findViewById(R.id.bt_OK).performClick();
        waitFor(() -> shows(sheetView, "All Comments(1)"));
        synchronized (store) {
            // The comment goes from me to the post's author, Vic.
            assertTrue(store.comments.values().stream().anyMatch(c -> c.oid.equals(oid) && c.fuid.equals(me) && c.content.equals("so blue") && c.tuid.equals(vic.uid)));
        }
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        card(root, "a walk by the sea").findViewById(R.id.main_rl_content).performClick();
        assertEquals(ContentDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tapping the card body stores the post in DataCreate.curcontent and starts the details
        // screen.
        assertEquals(oid, DataCreate.curcontent.getId());
        card(root, "a walk by the sea").findViewById(R.id.framelayout).performClick();
        Intent media = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowImgsActivity.class.getName(), media.getComponent().getClassName());
        assertEquals(0, media.getIntExtra("position", -1)); // its first picture, whatever its row
        ShowImgsActivity full = Robolectric.buildActivity(ShowImgsActivity.class, media).setup().get();
        // The viewer's counter reflects the two media added above.
        assertTrue(shows(full.getWindow().getDecorView(), "1 of 2"));
        full.finish();
        card(root, "a walk by the sea").findViewById(R.id.ll_feed_op).performClick();
        // The card's menu opens a dialog whose report item starts ReportActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.pro_text_report).performClick();
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // reportuid carries the post id here, not a user id.
        assertEquals(oid, report.getStringExtra("reportuid"));
        ReportActivity reportPost = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        reportPost.findViewById(R.id.report_sub).performClick();
        // Polls until the submit finishes the report screen.
        waitFor(reportPost::isFinishing);
        synchronized (store) {
            // The report names the post as bid, with rtype 1 and the reporter's uid.
            assertTrue(store.reports.stream().anyMatch(r -> r.bid.equals(oid) && r.rtype == 1 && r.uid.equals(me)));
        }

        // one's own post is deleted from the Moments list on Me
        String mine = post("my own note");
        strip.getChildAt(4).performClick();
        waitFor(() -> withText(root, "my own note") != null);
        card(root, "my own note").findViewById(R.id.feed_del).performClick();
        // The delete takes effect only after the alert dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        waitFor(() -> withText(root, "my own note") == null);
        synchronized (store) {
            // The post is gone from the store as well as from the list.
            assertFalse(store.posts.containsKey(mine));
        }
    }

    @Test
    public void feedsComeByPageNewestFirstAndADeletedPostLeavesThem() {
        Store.User a = user("Poster"), b = user("Other");
        as(a);
        // Thirteen posts by Poster, the last one the newest.
        for (int i = 1; i <= 12; i++) post("post " + i);
        String last = post("post 13");
        HashMap<String, String> mine = new HashMap<>();
        mine.put("uid", a.uid);
        ArrayList<ContentBean> page1 = BaseModel.getInstance().getFeedList("Moments", 1, mine).blockingFirst().getData();
        ArrayList<ContentBean> page2 = BaseModel.getInstance().getFeedList("Moments", 2, mine).blockingFirst().getData();
        // Pages hold ten posts: page 1 has posts 13 down to 4, and page 2 has the remaining three.
        assertEquals(10, page1.size());
        assertEquals("post 13", page1.get(0).getText());
        assertEquals(List.of("post 3", "post 2", "post 1"), texts(page2));

        as(b);
        // Another user gets 403 and the post stays; its author then gets 200.
        assertEquals(403, BaseModel.getInstance().moment_del(last).blockingFirst().getCode());
        as(a);
        assertEquals(200, BaseModel.getInstance().moment_del(last).blockingFirst().getCode());
        // After deletion the post is gone from Recent, and Moments starts at post 12.
        assertFalse(texts(BaseModel.getInstance().getContentList("Recent", 1, null).blockingFirst().getData()).contains("post 13"));
        assertEquals("post 12", BaseModel.getInstance().getFeedList("Moments", 1, mine).blockingFirst().getData().get(0).getText());
    }
}
