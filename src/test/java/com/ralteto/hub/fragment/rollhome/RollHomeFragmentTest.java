/*
 * Drives the roll page of MainActivity under Robolectric against an in-process HubServer, whose
 * Store the tests both seed and inspect while holding its lock. Each test calls roll, which signs
 * in a fresh user with a chosen bean count and marks every user already stored as seen, so that
 * only three newly made users can reach the roll. It then opens MainActivity on page 2 and waits
 * for the first card. Taps are followed by two seconds of main-looper time, and server effects are
 * checked by polling the Store with waitFor. The tests cover favoriting, the bean price of a
 * say-hi, reading and going back, blocking, the single-card screen, ad slots, per-card photo dots
 * and the out-of-beans paywall.
 */
package com.ralteto.hub.fragment.rollhome;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.ChatActivity;
import com.ralteto.hub.activity.HomeUserActivity;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.activity.PaypalActivity;
import com.ralteto.hub.activity.ProfileActivity;
import com.ralteto.hub.activity.SplashActivityTest;
import com.ralteto.hub.adapter.RollAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.poker.PokerFragmentTest;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;
import com.ralteto.hub.view.HomeBuyBeanDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashSet;

/** The roll of cards, the bean rules of its say-hi, and the paywall reached when beans run out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp")
public class RollHomeFragmentTest {

    /**
     * The server's shared data, also polled from waitFor lambdas; every read or write of it here
     * happens inside synchronized (store).
     */
    private Store store;
    private Application app;
    private MainActivity main;
    /**
     * The signed-in user's server record, set by roll; tests read its bean and vip fields to see
     * what the server charged or granted.
     */
    private Store.User me;
    /**
     * Must be set before roll is called, since roll reads it only while creating the three users.
     */
    private boolean adFirst; // the first of roll's three users is an ad slot (gender 9)

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        app = RuntimeEnvironment.getApplication();
        // DataCreate keeps its state in statics that outlive each test's activities, so the
        // signed-in user and poker bean from an earlier test are cleared first.
        DataCreate.me = null;
        DataCreate.curMyPokerBean = null;
        // Fetches the app config synchronously with blockingFirst and saves it, so the screens
        // built later find it already in place.
        DataCreate.saveAppconf(app, BaseModel.getInstance().app_init().blockingFirst());
    }

    /** Signs in a new user with these beans, with three more users (two photos each); opens the roll page. */
    private RecyclerView roll(String mail, int bean) {
        UserBean signedIn = SplashActivityTest.signIn(mail, "Rui");
        // The new beans, the seen set and the three users are all written under one lock, so the
        // server never sees only part of the setup.
        synchronized (store) {
            me = store.users.get(signedIn.getUid());
            me.bean = bean;
            // The key set is copied before the three users below are made, so only they stay
            // unseen; with 10 users stored, all 10, me included, go into reads, and the roll
            // offers Roll0 to Roll2.
            store.reads.put(me.uid, new HashSet<>(store.users.keySet())); // earlier users count as seen
            for (int i = 0; i < 3; i++) {
                Store.User o = store.newUser("US");
                o.name = "Roll" + i;
                o.about = "About roll " + i;
                // Only user 0 becomes an ad slot, and only when adFirst is set; the others keep
                // gender 0.
                o.gender = adFirst && i == 0 ? 9 : 0;
                o.avatar = "http://127.0.0.1/roll0.png";
                // Two snaps per user, in slots 0 and 1, give each card a two-page photo pager with
                // two dots, which the pager and dots tests rely on.
                for (int slot = 0; slot < 2; slot++) {
                    Store.Snap s = new Store.Snap();
                    s.slot = slot;
                    s.kind = 2;
                    s.media = "http://127.0.0.1/roll" + slot + ".png";
                    o.snaplist.add(s);
                }
            }
        }
        // The profile is reloaded after the bean change so that DataCreate.me starts with the same
        // bean count as the server record.
        DataCreate.saveMe(app, BaseModel.getInstance().profile().blockingFirst());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 is the roll; idling the main looper lets the fragment transaction and its first
        // load run before the fragment's view is looked up.
        main.setCurrent(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = rollPage().getView().findViewById(R.id.recyclerview);
        // Cards arrive asynchronously, so roll waits until at least one is laid out.
        waitFor(() -> cards.getChildCount() > 0);
        return cards;
    }

    /**
     * Searches every attached fragment for the roll page; get throws NoSuchElementException if
     * none is attached.
     */
    private RollHomeFragment rollPage() {
        return (RollHomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RollHomeFragment).findFirst().get();
    }

    private HomePeopleBean person(RecyclerView cards, int pos) {
        // Reads the adapter's own list, so a position here is an adapter position, not an index
        // among the laid-out children.
        return ((RollAdapter) cards.getAdapter()).getDatas().get(pos);
    }

    private void tap(View card, int id) {
        // After the click, two seconds of looper time let delayed or posted work from that click
        // run.
        card.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void cardsFavoriteSayHiThenChatAndTheTopButtons() {
        // Two beans: the say-hi below costs one and leaves 1.
        RecyclerView cards = roll("roll-play@example.com", 2);
        View card = cards.getLayoutManager().findViewByPosition(0);
        HomePeopleBean first = person(cards, 0);
        assertTrue(shows(card, first.getName()));
        assertEquals(first.getSnaplist().size(), ((ViewPager) card.findViewById(1)).getAdapter().getCount()); // the photo pager's id is position + 1

        // A favorite shows up as a like record in the store, from me to the first user.
        tap(card, R.id.iv_favorite);
        waitFor(() -> {
            synchronized (store) {
                return store.likes.stream().anyMatch(l -> l.from.equals(me.uid) && l.to.equals(first.getUid()));
            }
        });

        // The first say-hi sends "Hi" from me to the first user and charges one bean, 2 to 1.
        tap(card, R.id.ll_sendchat);
        waitFor(() -> {
            synchronized (store) {
                return me.bean == 1 && store.rooms.values().stream().anyMatch(room -> room.messages.stream()
                        .anyMatch(m -> m.driving.equals(me.uid) && m.passive.equals(first.getUid()) && m.content.equals("Hi")));
            }
        });
        // After a say-hi the button reads "Send Message"; the second tap starts ChatActivity,
        // which gets the user as to_userbean.
        assertEquals("Send Message", ((TextView) card.findViewById(R.id.tv_message)).getText().toString());
        tap(card, R.id.ll_sendchat);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(first.getUid(), ((UserBean) chat.getSerializableExtra("to_userbean")).getUid());

        // Moving on to card 1 marks the card just left as read on the server.
        cards.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> {
            synchronized (store) {
                return store.reads.get(me.uid).contains(first.getUid()); // the card left is read
            }
        });
        cards.smoothScrollToPosition(0); // going back is for VIPs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Going back opens the pay dialog on its "Redo" page; closing it with "later" leaves card
        // 1 first visible.
        assertEquals("Redo", PokerFragmentTest.paywallPage(main));
        main.getSupportFragmentManager().findFragmentByTag("homePayDialog").getView().findViewById(R.id.tv_later).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ((LinearLayoutManager) cards.getLayoutManager()).findFirstVisibleItemPosition());

        // Both are read before blocking, because removing the blocked card shifts the positions in
        // the adapter's list.
        HomePeopleBean second = person(cards, 1), third = person(cards, 2);
        tap(cards.getLayoutManager().findViewByPosition(1), R.id.iv_more);
        // iv_more opens an AlertDialog, and its block row is clicked.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rl_more_block).performClick();
        waitFor(() -> cards.getAdapter().getItemCount() == 2); // the blocked card is dropped (and none came twice)
        synchronized (store) {
            assertTrue(store.blocked(me.uid, second.getUid()));
        }

        DataCreate.homeuser = third; // one card alone, as from a favorite or a chat avatar
        // The activity is built only after DataCreate.homeuser is set, and it shows that one user
        // as its single card.
        HomeUserActivity alone = Robolectric.buildActivity(HomeUserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View only = ((RecyclerView) alone.findViewById(R.id.rv_home_user)).getChildAt(0);
        assertTrue(shows(only, third.getName()));
        tap(only, R.id.iv_favorite);
        waitFor(() -> {
            synchronized (store) {
                return store.likes.stream().anyMatch(l -> l.from.equals(me.uid) && l.to.equals(third.getUid()));
            }
        });

        // The profile icon starts ProfileActivity; the message icon switches the home to page 1.
        tap(rollPage().getView(), R.id.iv_prifile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(rollPage().getView(), R.id.iv_message);
        assertEquals(1, MainActivity.curMainPage);
    }

    @Test
    public void theRollMovesPastAnAdSlotOnceItsInterstitialIsDismissed() {
        adFirst = true;
        RecyclerView cards = roll("roll-ad@example.com", 2);
        // Card 0 is the ad slot; with no tap at all, the test waits for card 1 to become first
        // visible and show the next user.
        assertEquals(9, person(cards, 0).getGender());
        waitFor(() -> ((LinearLayoutManager) cards.getLayoutManager()).findFirstVisibleItemPosition() == 1);
        assertTrue(shows(cards.getLayoutManager().findViewByPosition(1), person(cards, 1).getName()));
    }

    /** The card at pos, scrolled to. */
    private View cardAt(RecyclerView cards, int pos) {
        // Scrolling and then idling lays the card out; findViewByPosition returns null if the
        // position is still not laid out.
        cards.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return cards.getLayoutManager().findViewByPosition(pos);
    }

    @Test
    public void aCardsDotsFollowItsOwnPagerAfterAnotherCardWasPaged() {
        RecyclerView cards = roll("roll-dots@example.com", 2);
        ((ViewPager) cardAt(cards, 0).findViewById(1)).setCurrentItem(1, false); // the pager's id is position + 1
        View second = cardAt(cards, 1);
        ((ViewPager) second.findViewById(2)).setCurrentItem(1, false);
        ViewGroup dots = second.findViewById(R.id.ll_roll_more);
        // Card 1's dots mark page 1, following its own pager and not the state card 0's pager left
        // behind.
        assertFalse(dots.getChildAt(0).isSelected());
        assertTrue(dots.getChildAt(1).isSelected());
    }

    @Test
    public void aSayHiCostsABeanAtZeroTheBuyBeanDialogOpensAndItsAdAddsBeans() throws InterruptedException {
        // One bean: the first say-hi takes it to 0, both on the server and in DataCreate.me.
        RecyclerView cards = roll("roll-beans@example.com", 1);
        tap(cardAt(cards, 0), R.id.ll_sendchat);
        waitFor(() -> {
            synchronized (store) {
                return me.bean == 0 && DataCreate.me.getBean() == 0;
            }
        });

        View second = cardAt(cards, 1);
        // At zero beans the tap opens HomeBuyBeanDialog and sends nothing; the label stays "Say
        // Hi" and the server still holds 0.
        tap(second, R.id.ll_sendchat);
        HomeBuyBeanDialog buy = (HomeBuyBeanDialog) main.getSupportFragmentManager().findFragmentByTag("HomeBuyBeanDialog");
        assertEquals("Say Hi", ((TextView) second.findViewById(R.id.tv_message)).getText().toString());
        synchronized (store) {
            assertEquals(0, me.bean);
        }

        buy.getView().findViewById(R.id.ll_bt_ad).performClick(); // the blank rewarded ad grants its reward
        // The ad reward shows as 5 in the page's bean counter; the next say-hi then takes one, so
        // 5 becomes 4.
        waitFor(() -> "5".contentEquals(((TextView) rollPage().getView().findViewById(R.id.tv_userbean)).getText()));
        Thread.sleep(2100); // the button takes one tap per 2 s of the wall clock
        tap(second, R.id.ll_sendchat);
        waitFor(() -> {
            synchronized (store) {
                return me.bean == 4;
            }
        });
    }

    @Test
    public void outOfBeansVipOpensThePaywallAtSuperPlanWithPayPalWhenBillingIsUnavailable() {
        // No beans from the start, so the first say-hi opens the buy dialog, whose VIP button
        // leads to the paywall's "Super plan" page at $9.99.
        RecyclerView cards = roll("roll-vip@example.com", 0);
        tap(cardAt(cards, 0), R.id.ll_sendchat);
        main.getSupportFragmentManager().findFragmentByTag("HomeBuyBeanDialog").getView().findViewById(R.id.ll_bt_vip).performClick();
        assertEquals("Super plan", PokerFragmentTest.paywallPage(main));
        View pay = main.getSupportFragmentManager().findFragmentByTag("homePayDialog").getView();
        assertTrue(shows(pay, "$9.99"));
        // With rl_gopay hidden, PayPal is the way to pay; its tap starts PaypalActivity with the
        // monthly VIP sku.
        assertEquals(View.GONE, pay.findViewById(R.id.rl_gopay).getVisibility());

        pay.findViewById(R.id.tv_paypal).performClick();
        Intent paypal = shadowOf(main).getNextStartedActivity();
        assertEquals(PaypalActivity.class.getName(), paypal.getComponent().getClassName());
        assertEquals("v5_vip_month", paypal.getStringExtra("sku"));
        // Only starting PayPal grants nothing: the user is VIP neither on the server nor locally.
        synchronized (store) {
            assertEquals(0, me.vip);
        }
        assertEquals(false, DataCreate.me.isViped());
    }
}
