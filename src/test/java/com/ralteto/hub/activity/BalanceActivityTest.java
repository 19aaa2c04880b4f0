/*
 * Tests the coin shop and coin history screens against the in-process backend replacement, whose
 * Store the tests seed and read directly. Each test signs a user in through SplashActivityTest's
 * helper, adds coin records under the store's lock, builds the activity and waits until the
 * asynchronous loads reach the screen. setUp clears the app-side statics in DataCreate, so a user,
 * coin balance or CupidCoin left by an earlier test does not carry over. One test drives the
 * purchase and receipt-check endpoints through BaseModel directly, to cover what coins and VIP
 * depend on.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.CheckPayBean;
import com.ralteto.hub.bean.CupidCoinBean;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The coin shop and the coin history; the purchase checks that coins and VIP rest on. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    /**
     * The replacement's state: the tests write records into it and read back what the app's calls
     * changed.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.curCoinAvailBean = null;
        DataCreate.curCupidCoin = null;
    }

    /** Gives the user a coin record (type 10 top-up or 11 reward, kind 1: coins added). */
    private void record(String uid, int ctime, int type, int quantity) {
        Store.CoinRecord c = new Store.CoinRecord();
        c.ctime = ctime;
        c.type = type;
        c.kind = 1;
        c.quantity = quantity;
        // The lock is held because the replacement's threads read the same map. computeIfAbsent
        // creates a user's list on their first record.
        synchronized (store) {
            store.coinRecords.computeIfAbsent(uid, k -> new ArrayList<>()).add(c);
        }
    }

    @Test
    public void shopShowsBalanceAndPacksAndAnUnpaidBuyChangesNothing() {
        UserBean me = SplashActivityTest.signIn("balance-shop@example.com", "Cora");
        // One reward of 50 coins is the user's whole balance, so the shop should show 50.
        record(me.getUid(), 1700000000, 11, 50);
        BalanceActivity shop = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        View screen = shop.getWindow().getDecorView();
        // The screen is ready once the balance (50), a pack of 300 coins and its price have all
        // loaded.
        waitFor(() -> shows(screen, "50") && shows(screen, "300") && shows(screen, "Price $30"));

        RecyclerView packs = shop.findViewById(R.id.sku_list);
        // The second pack is tapped while the agreement box is unchecked, so the app shows a toast
        // and starts no purchase.
        packs.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_sku).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please check agreement", ShadowToast.getTextOfLatestToast());

        shop.findViewById(R.id.coin_agree).performClick();
        packs.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_sku).performClick();
        // Once the agreement is checked, the same tap goes on to billing. No billing service is
        // reachable here, and the app reports that in a toast.
        waitFor(() -> "Billing service unavailable on device.".equals(ShadowToast.getTextOfLatestToast()));

        // The count is taken first because the expected toast has the same text as the previous
        // one; only a higher count proves that a new toast appeared.
        int toasts = ShadowToast.shownToastCount(); // Buy offers the pay ways for the selected pack
        shop.findViewById(R.id.go_buycoin).performClick();
        AlertDialog payway = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(payway.isShowing() && shows(payway.getWindow().getDecorView(), "Choose a payment method"));
        payway.findViewById(R.id.bt_google_pay).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());
        // Still exactly the one reward record, and the balance is still 50: a purchase that did
        // not go through added no coins.
        synchronized (store) {
            assertEquals(1, store.coinRecords.get(me.getUid()).size());
        }
        assertTrue(shows(screen, "50"));
    }

    @Test
    public void historyShowsMonthHeadersAndPullToRefreshStartsAgainAtPageOne() {
        UserBean me = SplashActivityTest.signIn("balance-history@example.com", "Dina");
        // 20 rewards one hour apart plus one top-up give 21 records and a balance of 20 + 300 =
        // 320.
        for (int i = 0; i < 20; i++) {
            record(me.getUid(), 1700000000 + i * 3600, 11, 1); // November 2023
        }
        record(me.getUid(), 1705000000, 10, 300); // January 2024, the newest
        BalanceActivity shop = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        waitFor(() -> shows(shop.getWindow().getDecorView(), "320"));
        shop.findViewById(R.id.Transactions).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals("GoldCoinRecord", next.getStringExtra("title"));

        BalanceMoreActivity history = Robolectric.buildActivity(BalanceMoreActivity.class, next).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        // 21 items are the balance header plus the first page of 20 records: the January top-up
        // and the 19 newest November rewards.
        waitFor(() -> rows.getAdapter().getItemCount() == 21); // the header and page 1
        View screen = history.getWindow().getDecorView();
        assertTrue(shows(screen, "320"));
        assertTrue(shows(screen, "January,2024") && shows(screen, "+ 300") && shows(screen, "Top-Up"));
        assertTrue(shows(screen, "November,2023") && shows(screen, "System reward"));

        SmartRefreshLayout refresh = history.findViewById(R.id.refreshlayout);
        // Two seconds of looper time let the loading footer finish, so that autoLoadMore starts a
        // new load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the loading footer closes
        refresh.autoLoadMore();
        // Page 2 holds only the oldest reward, so the count grows from 21 to 22.
        waitFor(() -> rows.getAdapter().getItemCount() == 22); // page 2: the oldest record
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoRefresh();
        // After a refresh the count falls back to 21, which shows that the list was replaced by
        // page 1 and not extended.
        waitFor(() -> rows.getAdapter().getItemCount() == 21); // page 1 again, not page 3
    }

    @Test
    public void purchasesAreRefusedUnlessTheReceiptCheckAcceptsThem() {
        UserBean me = SplashActivityTest.signIn("balance-receipts@example.com", "Ezra");
        BaseModel api = BaseModel.getInstance();
        // With acceptReceipts off, the coin purchase answers code 400, and the VIP check reports
        // realvip "0" with a message other than "ok".
        assertEquals(400, api.coins_buy("token-1", "t1", "coins_300", 300, 30, 30, "$").blockingFirst().getCode());
        CheckPayBean refused = api.checkPayGoogle("v5_vip_month", "token-2", "").blockingFirst().getData();
        assertEquals("0", refused.getRealvip());
        assertTrue(!"ok".equals(refused.getMsg()));
        // The flag is reset in finally, so it stays off for later tests even if an assertion here
        // fails.
        try {
            HubServer.acceptReceipts = true;
            assertEquals(200, api.coins_buy("token-3", "t3", "coins_300", 300, 30, 30, "$").blockingFirst().getCode());
            CheckPayBean paid = api.checkPayGoogle("v5_vip_month", "token-4", "").blockingFirst().getData();
            assertEquals("ok", paid.getMsg());
            assertEquals("10", paid.getMultipick());
        } finally {
            HubServer.acceptReceipts = false;
        }
        // Only the accepted 300-coin purchase counts: the refused one added nothing, so the
        // balance is exactly 300. The accepted VIP check sets real_vip to 1.
        assertEquals(300, api.coins_availabl().blockingFirst().getData().getCount());
        assertEquals(1, api.profile().blockingFirst().getReal_vip());
    }

    @Test
    public void withdrawAmountOfALoneDotIsNotTakenAsAnAmount() {
        SplashActivityTest.signIn("balance-withdraw@example.com", "Fay");
        // The Withdraw screen is given an empty CupidCoinBean to read.
        DataCreate.curCupidCoin = new CupidCoinBean();
        BalanceMoreActivity withdraw = Robolectric.buildActivity(BalanceMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BalanceMoreActivity.class).putExtra("title", "Withdraw")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) withdraw.findViewById(R.id.withdraw_money)).setText(".");
        withdraw.findViewById(R.id.go_withdraw_confirm).performClick();
        // No started activity means that confirming did not take "." as an amount.
        assertEquals(null, shadowOf(withdraw).getNextStartedActivity());
    }
}
