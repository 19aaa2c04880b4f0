/*
 * Robolectric tests for the People screen and for the recommendation and like endpoints behind it,
 * run against the in-process HubServer. Each test seeds the server's Store directly, inside its
 * lock, before the app or BaseModel reads from it. The helpers user, as and withText are public
 * and static so that other tests can reuse them: user stores a named user, as makes BaseModel
 * calls act as that user, and withText finds visible text in a view tree. The UI test walks from
 * the grid through the tip banner, a card's dialog, a like and then a match. The other two tests
 * check cursor paging and the match rule through the API alone.
 */
package com.ralteto.hub.fragment;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.adapter.HomePeopleAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.HomeWhoLikeUserBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** People, and the rules it rests on: the recommendation cursor, a match on a mutual like. */
@RunWith(RobolectricTestRunner.class)
public class HomePeopleFragmentTest {

    /**
     * The server's store, shared with it; every read or write in this class happens inside
     * synchronized(store).
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        // These are static caches, so clearing them stops one test's signed-in user and config
        // from carrying over into the next.
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /** A stored user with this name. */
    public static Store.User user(String name) {
        // This is static, so it cannot use the instance field and fetches the store itself.
        Store store = HubServer.start().store;
        synchronized (store) {
            Store.User u = store.newUser("US");
            u.name = name;
            u.avatar = "http://127.0.0.1/" + name + ".png";
            return u;
        }
    }

    /** Makes u the app's user (for BaseModel calls). */
    public static UserBean as(Store.User u) {
        // Parses a JSON object holding only uid, token and name, so BaseModel requests carry this
        // user's id and token.
        DataCreate.me = new Gson().fromJson("{\"uid\":\"" + u.uid + "\",\"token\":\"" + u.token + "\",\"name\":\"" + u.name + "\"}", UserBean.class);
        return DataCreate.me;
    }

    /** The visible view under v that shows exactly this text, or null. */
    public static View withText(View v, String text) {
        // An invisible view prunes its whole subtree, so text under a GONE or INVISIBLE parent is
        // never found.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match, so searching for "Cy" does not find a view
        // that shows "Cyd"; the search is depth first and returns the first match in child order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Appends one Store.Like from one user to another; nothing here checks for a like that is
     * already stored.
     */
    private void like(Store.User from, Store.User to) {
        synchronized (store) {
            Store.Like l = new Store.Like();
            l.from = from.uid;
            l.to = to.uid;
            store.likes.add(l);
        }
    }

    /**
     * Keeps the list order, so assertions on the result check the order as well as the members.
     */
    private static List<String> uids(ArrayList<HomePeopleBean> list) {
        List<String> out = new ArrayList<>();
        for (HomePeopleBean b : list) out.add(b.getUid());
        return out;
    }

    @Test
    public void forYouGridTipCardLikeAndMatch() {
        String uid = signIn("homepeople@example.com", "Hana").getUid();
        Store.User me;
        synchronized (store) {
            me = store.users.get(uid);
            // everyone stored so far was shown to this user before
            store.reads.put(me.uid, new HashSet<>(store.users.keySet()));
        }
        Store.User bo = user("Bo"), cy = user("Cy");
        synchronized (store) {
            user("").avatar = ""; // an e-mail sign-up left before its name and avatar steps
        }
        // Bo's like toward this user is what the tip banner later picks up as a new liker.
        like(bo, me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> withText(root, "Cy") != null && withText(root, "Bo") != null);

        // the tip banner asks every 30 s for new likers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The 31 seconds of idling above let one 30-second poll run, and Bo's like then makes the
        // tip visible.
        waitFor(() -> main.findViewById(R.id.rl_tip).getVisibility() == View.VISIBLE);
        // a tap on the tip puts its likers at the top, and each card still shows its own user
        main.findViewById(R.id.rl_tip).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View cell = withText(root, "Cy");
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        RecyclerView list = (RecyclerView) cell.getParent();
        List<HomePeopleBean> people = ((HomePeopleAdapter) list.getAdapter()).getDatas();
        // Only attached children are checked: each row's nickname must equal the adapter item at
        // that row's position, so moving the likers to the top must not leave rows bound to the
        // wrong user.
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            assertEquals(people.get(list.getChildAdapterPosition(c)).getName(), ((TextView) c.findViewById(R.id.tv_nickname)).getText().toString());
        }

        View card = withText(root, "Cy");
        while (card.findViewById(R.id.iv_head) == null) card = (View) card.getParent();
        card.findViewById(R.id.iv_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The card's dialog is a DialogFragment tagged "homeDialog"; its window's decor view is
        // searched for Cy's name.
        View dialog = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("homeDialog")).getDialog().getWindow().getDecorView();
        waitFor(() -> shows(dialog, "Cy"));
        dialog.findViewById(R.id.iv_bt_like).performClick();
        // Polls the store until it holds a like from this user to Cy, which shows the dialog's
        // button reached the server.
        waitFor(() -> { synchronized (store) { return store.likes.stream().anyMatch(l -> l.from.equals(me.uid) && l.to.equals(cy.uid)); } });

        // Cy likes back: the card now says it's a match
        like(cy, me);
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.iv_head).performClick();
        // A dialog that has a go_chat view is taken as the match dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.go_chat) != null);

        // "Who likes you" offers VIP to a non-VIP user
        ShadowDialog.getLatestDialog().dismiss();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_title)).getChildAt(0)).getChildAt(1).performClick();
        // The click above lands on the second child of tab_title's first child; this user was
        // never made VIP, so the newest dialog must offer "Get VIP".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Get VIP"));
    }

    @Test
    public void recommendationsPageByCursorSkippingTheAskerBlockedAndRead() {
        // Users are created in this order, so their numeric uids rise in the same order; starting
        // the cursor at the asker's uid minus 1 begins the scan at the asker.
        Store.User a = user("Asker"), b = user("Bea"), c = user("Cai"), d = user("Dov"), e = user("Eli");
        synchronized (store) {
            // Dov's block set holds the asker, so Dov must never be recommended to the asker.
            store.blocks.put(d.uid, Collections.singleton(a.uid));
        }
        as(a);
        // With a page size of 2, the asker is skipped and the page holds Bea and Cai; getLastseqid
        // is the cursor for the next page.
        HomeWhoLikeUserBean first = BaseModel.getInstance().recommend_list(Integer.parseInt(a.uid) - 1, 2, 1).blockingFirst().getData();
        assertEquals(List.of(b.uid, c.uid), uids(first.getList()));
        HomeWhoLikeUserBean next = BaseModel.getInstance().recommend_list(first.getLastseqid(), 2, 1).blockingFirst().getData();
        // From that cursor only Eli comes back, because Dov is blocked.
        assertEquals(List.of(e.uid), uids(next.getList()));

        // Marks Bea and Eli as read; the id list is comma separated and ends with a comma.
        BaseModel.getInstance().recommend_read(b.uid + "," + e.uid + ",", "", "", 0).blockingFirst();
        // A page of 10 from the start now holds only Cai: Bea and Eli are read, Dov is blocked and
        // the asker is left out.
        assertEquals(List.of(c.uid), uids(BaseModel.getInstance().recommend_list(Integer.parseInt(a.uid) - 1, 10, 1).blockingFirst().getData().getList()));
    }

    @Test
    public void aLikeBothWaysIsAMatch() {
        Store.User a = user("Ann"), b = user("Ben");
        as(a);
        // A like in one direction only is accepted with code 200 but gives match 0.
        assertEquals(200, BaseModel.getInstance().favorite(b.uid, b.uid, 1, 1).blockingFirst().getCode());
        assertEquals(0, BaseModel.getInstance().momentProfile(b.uid, "home").blockingFirst().getData().getMatch());

        as(b);
        // Acting as Ben, people_list returns Ann, who liked him.
        assertEquals(List.of(a.uid), uids(BaseModel.getInstance().people_list(1, 2).blockingFirst().getData().getList()));
        BaseModel.getInstance().favorite(a.uid, a.uid, 1, 1).blockingFirst();
        // Once Ben likes Ann back, the like goes both ways and the profile reports match 1.
        assertEquals(1, BaseModel.getInstance().momentProfile(a.uid, "home").blockingFirst().getData().getMatch());

        // With 2 as the last argument, Ben's like is taken back and match drops to 0.
        BaseModel.getInstance().favorite(a.uid, a.uid, 1, 2).blockingFirst();
        assertEquals(0, BaseModel.getInstance().momentProfile(a.uid, "home").blockingFirst().getData().getMatch());
    }
}
