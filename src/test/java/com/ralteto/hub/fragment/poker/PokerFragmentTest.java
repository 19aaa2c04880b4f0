/*
 * Robolectric tests of the card game in PokerFragment, which sits inside PokerMainFragment at
 * MainActivity position 1, run against the in-process HubServer. deal is the common entry point:
 * it seeds a signed-in user's beans and counters, marks older users as read, adds eight new ones,
 * saves today's game at a chosen step, opens the page and waits for four pickable cards. Tests
 * then tap cards and buttons, let the main looper run for fixed times, and compare the UI, the
 * DataCreate caches and the stored user. paywallPage and introTitles read the HomePayV6Dialog
 * tagged "homePayDialog", while openAndClose and later enable the buttons and dismiss that
 * paywall.
 */
package com.ralteto.hub.fragment.poker;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.activity.SplashActivityTest;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.MyPokerBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.server.Store;
import com.ralteto.hub.view.HomePayV6Dialog;
import com.ralteto.hub.view.HomePokerDialog;
import com.ralteto.hub.view.showView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** The card game, and its rules: the daily step limit, counters running out into the paywall, guides. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp") // a phone's height: the four cards fit on screen
public class PokerFragmentTest {

    /**
     * Set in setUp and read by deal and the helpers.
     */
    private Store store;
    private Application app;
    /**
     * Kept so tests can drive the lifecycle or recreate the activity; main and poker point at the
     * live activity and page.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private PokerFragment poker;
    /**
     * The stored record of the signed-in user; tests read its counters inside the store lock to
     * see what the server spent.
     */
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        app = RuntimeEnvironment.getApplication();
        DataCreate.me = null;
        DataCreate.curMyPokerBean = null;
        // The app config is fetched from the server and saved, because tests read
        // DataCreate.appconf (the version, getGuiderMultipick) before or during deal.
        DataCreate.saveAppconf(app, BaseModel.getInstance().app_init().blockingFirst());
    }

    /**
     * Signs in a new user with these beans and counters, at this step of today's game, with eight
     * new users to deal (earlier ones count as seen); opens the game page and waits until the shuffled cards can be picked.
     */
    private RecyclerView deal(String mail, int bean, int redo, int multipick, int emoji, int step) {
        UserBean signedIn = SplashActivityTest.signIn(mail, "Pia");
        synchronized (store) {
            me = store.users.get(signedIn.getUid());
            me.bean = bean;
            me.redo = redo;
            me.multipick = multipick;
            me.emoji = emoji;
            // Every user stored so far counts as seen, so only the eight created below can be
            // dealt.
            store.reads.put(me.uid, new HashSet<>(store.users.keySet())); // earlier users count as seen
            for (int i = 0; i < 8; i++) {
                Store.User o = store.newUser("US");
                o.name = "Card" + i;
                o.avatar = "http://127.0.0.1/card.png";
            }
        }
        // The profile is saved after the counters are set, so the app's cached user starts with
        // the same bean, redo, multipick and emoji values.
        DataCreate.saveMe(app, BaseModel.getInstance().profile().blockingFirst());
        MyPokerBean day = new MyPokerBean();
        day.setCurlist(new ArrayList<>());
        // The date is today's in yyyy-MM-dd form, so the saved day is treated as today's game and
        // the given step applies to it.
        day.setCurdate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        day.setSetpnum(step);
        DataCreate.saveMyPoker(app, day);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Position 1 is the page that holds PokerMainFragment, and the loop below takes its
        // PokerFragment child.
        main.setCurrent(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PokerMainFragment) {
                poker = (PokerFragment) f.getChildFragmentManager().getFragments().stream()
                        .filter(c -> c instanceof PokerFragment).findFirst().get();
            }
        }
        RecyclerView cards = poker.getView().findViewById(R.id.rv_home_list);
        // deal, 3-2-1, flip, shuffle: then the fingers point at the cards
        waitFor(() -> cards.getChildCount() == 4 && cards.getChildAt(0).findViewById(R.id.iv_finger).getVisibility() == View.VISIBLE);
        return cards;
    }

    private void tap(int id) {
        poker.getView().findViewById(id).performClick();
        // Three seconds of main-looper time let the delayed work that a click starts run to its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The title on the paywall's current intro page, once the paywall is open. */
    public static String paywallPage(FragmentActivity activity) {
        // A one-element array lets the waitFor lambda keep the dialog it found.
        HomePayV6Dialog[] pay = new HomePayV6Dialog[1];
        waitFor(() -> (pay[0] = (HomePayV6Dialog) activity.getSupportFragmentManager().findFragmentByTag("homePayDialog")) != null
                && pay[0].getView() != null);
        ViewPager pages = pay[0].getView().findViewById(R.id.cvp_intro);
        // The page fragment is taken from the adapter at the pager's current item; its title is
        // the root view's second child.
        View page = ((CommPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        return ((TextView) ((ViewGroup) page).getChildAt(1)).getText().toString();
    }

    @Test
    public void dealPickSendSpinAndChat() {
        // With 99.0 as the server's version, deal's page shows an update dialog that has to be
        // dismissed first.
        DataCreate.appconf.setVersion_android("99.0"); // the server offers a newer version
        RecyclerView cards = deal("poker-play@example.com", 3, 0, 0, 0, 1);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shows(update.getWindow().getDecorView(), "New version:99.0"));
        update.findViewById(R.id.tv_later).performClick();
        Set<String> dealt = new HashSet<>();
        synchronized (store) {
            for (int i = 0; i < 4; i++) {
                // Each card's name is matched back to a stored user other than the signed-in one;
                // four different uids mean four different users were dealt.
                String name = ((TextView) cards.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
                store.users.values().stream().filter(u -> u.name.equals(name) && u != me).findFirst()
                        .ifPresent(u -> dealt.add(u.uid));
            }
        }
        assertEquals(4, dealt.size());

        String picked = ((TextView) cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name)).getText().toString();
        // Tapping card 0 opens the HomePokerDialog tagged "homeDialog" for that card's user.
        cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_item_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomePokerDialog card = (HomePokerDialog) main.getSupportFragmentManager().findFragmentByTag("homeDialog");
        assertTrue(shows(card.getView(), picked));
        card.getView().findViewById(R.id.chat_enter).performClick();
        ((EditText) card.getView().findViewById(R.id.et_chat_enter)).setText("Hello card");
        card.getView().findViewById(R.id.tv_chat_send).performClick();
        // Five seconds, not three, give the send time to reach the server and update the bean
        // count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> shows(poker.getView(), "2")); // the say-hi cost one bean
        synchronized (store) {
            assertEquals(2, me.bean);
            // The stored message must come from this user, hold the typed text and go to the user
            // on the picked card.
            assertTrue(store.rooms.values().stream().anyMatch(room -> room.messages.stream()
                    .anyMatch(m -> m.driving.equals(me.uid) && m.content.equals("Hello card")
                            && store.users.get(m.passive).name.equals(picked))));
        }

        tap(R.id.iv_spin);
        // After a spin, every user of the round just dealt is recorded as read.
        waitFor(() -> {
            synchronized (store) {
                return store.reads.get(me.uid).containsAll(dealt); // read receipts of the round left
            }
        });
        // The spin moves the saved step from 1 to 2.
        assertEquals(2, DataCreate.curMyPokerBean.getSetpnum());

        tap(R.id.iv_chat);
        // The chat button switches the parent fragment's pager to page 1.
        assertEquals(1, ((ViewPager) poker.getParentFragment().getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void anOpenCardStaysVisibleAfterTheAppComesBack() {
        RecyclerView cards = deal("poker-back@example.com", 3, 0, 0, 0, 1);
        cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_item_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomePokerDialog card = (HomePokerDialog) main.getSupportFragmentManager().findFragmentByTag("homeDialog");
        // An alpha of 1 with a delta of 0 demands a fully opaque window, exactly.
        assertEquals(1f, card.getDialog().getWindow().getAttributes().alpha, 0f);

        // This is a full background and foreground cycle; the card dialog must stay opaque and its
        // message area visible.
        controller.pause().stop().restart().start().resume(); // to the background and back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1f, card.getDialog().getWindow().getAttributes().alpha, 0f);
        assertEquals(View.VISIBLE, card.getView().findViewById(R.id.rl_message).getVisibility());
    }

    /** The titles of the open paywall's intro pages that have a view. */
    private Set<String> introTitles() {
        // Only intro page fragments that have a view count; each title is the second child of the
        // page's root view.
        Set<String> titles = new HashSet<>();
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("homePayDialog").getChildFragmentManager().getFragments()) {
            if (f.getView() != null) titles.add(((TextView) ((ViewGroup) f.getView()).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    @Test
    public void thePaywallKeepsItsIntroPagesWhenTheActivityIsRecreated() {
        // Starts with redo at 0 and one multipick; opening and closing a card enables the buttons
        // below.
        openAndClose(deal("poker-recreate@example.com", 3, 0, 1, 0, 1), 0);
        tap(R.id.iv_redo);
        assertEquals("Redo", paywallPage(main));
        Set<String> before = introTitles();
        // recreate returns a new activity, so main is reassigned and the helpers look in the new
        // one.
        main = controller.recreate().get(); // a rotation
        shadowOf(Looper.getMainLooper()).idle();
        // containsAll allows the recreated paywall to have more pages with views than before, but
        // none of the earlier titles may be lost.
        assertTrue(introTitles().containsAll(before));
    }

    /** Opens the card at pos and closes it again, which enables the buttons below the cards. */
    private void openAndClose(RecyclerView cards, int pos) {
        cards.getLayoutManager().findViewByPosition(pos).findViewById(R.id.rl_item_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // iv_zoon_close closes the card dialog that the tap opened.
        main.getSupportFragmentManager().findFragmentByTag("homeDialog").getView().findViewById(R.id.iv_zoon_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the open paywall with "later". */
    private void later() {
        // tv_later dismisses the paywall without buying anything.
        main.getSupportFragmentManager().findFragmentByTag("homePayDialog").getView().findViewById(R.id.tv_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDailyStepLimitOpensThePaywall() {
        // At step 25 a spin does not advance: it opens the paywall at "Multi-pick" and setpnum
        // stays at 25.
        RecyclerView cards = deal("poker-limit@example.com", 3, 0, 0, 0, 25);
        tap(R.id.iv_spin); // disabled until a card is opened: it buzzes
        // The refused spin vibrates with the pattern 100 then 200.
        assertArrayEquals(new long[]{100, 200}, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        openAndClose(cards, 0);
        tap(R.id.iv_spin);
        assertEquals("Multi-pick", paywallPage(main));
        assertEquals(25, DataCreate.curMyPokerBean.getSetpnum());
    }

    @Test
    public void countersAreSpentThenRunOutIntoThePaywallAtTheirPages() {
        RecyclerView cards = deal("poker-counters@example.com", 3, 0, 1, 0, 1);
        openAndClose(cards, 0);
        // With no redo left, the redo button opens the paywall at its "Redo" page.
        tap(R.id.iv_redo);
        assertEquals("Redo", paywallPage(main));
        later();

        tap(R.id.iv_multipick);
        // The confirm dialog's tv_continue spends the single multipick, and both the store and the
        // cached user must drop to 0.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_continue).performClick(); // flip all four
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> {
            synchronized (store) {
                return me.multipick == 0;
            }
        });
        assertEquals(0, DataCreate.me.getMultipick());
        openAndClose(cards, 1);
        // With no multipick left, the same button now opens the paywall at "Flip all".
        tap(R.id.iv_multipick);
        assertEquals("Flip all", paywallPage(main));
        later();

        cards.getLayoutManager().findViewByPosition(2).findViewById(R.id.rl_item_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With emoji at 0, the emoji buy button opens the paywall at "Special emoji".
        main.getSupportFragmentManager().findFragmentByTag("homeDialog").getView().findViewById(R.id.ll_emoj_buy).performClick();
        assertEquals("Special emoji", paywallPage(main));
        synchronized (store) {
            // Opening paywalls charges nothing: the beans stay at 3 and vip stays 0.
            assertEquals(3, me.bean);
            assertEquals(0, me.vip);
        }
    }

    @Test
    public void theFlipAllGuideShowsAtItsStepAndIsRecorded() {
        // The game starts at the step from the config's getGuiderMultipick, which makes the
        // flip-all guide appear.
        deal("poker-guide@example.com", 3, 0, 1, 0, DataCreate.appconf.getGuiderMultipick());
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        waitFor(() -> shows(decor, "Use your new skill to flip app photos."));
        // The guide is taken as the last child added to the decor view.
        showView guide = (showView) decor.getChildAt(decor.getChildCount() - 1);
        int[] at = new int[2];
        View target = poker.getView().findViewById(R.id.iv_multipick);
        target.getLocationInWindow(at);
        // The centre of iv_multipick in window coordinates is where the touch goes, so the guide
        // sees it on the highlighted button before the click.
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        guide.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored user's guider field is set to guider_multiclick once the guide has been used.
        waitFor(() -> {
            synchronized (store) {
                return me.guider == MyPokerBean.guider_multiclick;
            }
        });
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // flip all, with 1 left
    }

    @Test
    public void aMessageAtZeroBeansOpensTheBuyBeanDialogWhoseAdAddsBeans() {
        // The user starts with 0 beans, so sending a message cannot be paid for.
        RecyclerView cards = deal("poker-nobean@example.com", 0, 0, 0, 0, 1);
        cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_item_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View card = main.getSupportFragmentManager().findFragmentByTag("homeDialog").getView();
        ((EditText) card.findViewById(R.id.et_chat_enter)).setText("Hello");
        card.findViewById(R.id.tv_chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sending at zero beans opens the HomeBuyBeanDialog; its ad button adds beans, raising 0
        // to 5.
        main.getSupportFragmentManager().findFragmentByTag("HomeBuyBeanDialog").getView().findViewById(R.id.ll_bt_ad).performClick();
        waitFor(() -> shows(poker.getView().findViewById(R.id.tv_userbean), "5"));
        synchronized (store) {
            assertEquals(5, me.bean);
            // No message from this user may be stored, because the send was refused for lack of
            // beans.
            assertTrue(store.rooms.values().stream().noneMatch(room -> room.messages.stream().anyMatch(m -> m.driving.equals(me.uid))));
        }
    }

    @Test
    public void theServerRefusesToSpendWhatIsUsedUp() {
        SplashActivityTest.signIn("poker-refuse@example.com", "Ivo");
        BaseModel api = BaseModel.getInstance();
        // A newly signed-in user here has no redo to spend, and no bean either, so both requests
        // are refused with code 400.
        assertEquals(400, api.storeExpend(CardHomeUtils.kind_redo, 1).blockingFirst().getCode());
        assertEquals(400, api.user_bean(2, 2).blockingFirst().getCode()); // spend a bean
        assertEquals(5, api.user_bean(1, 2).blockingFirst().getData().getTotal()); // a rewarded ad's beans
        // After the ad's beans bring the total to 5, spending one bean is accepted and leaves 4.
        assertEquals(4, api.user_bean(2, 2).blockingFirst().getData().getTotal());
    }
}
