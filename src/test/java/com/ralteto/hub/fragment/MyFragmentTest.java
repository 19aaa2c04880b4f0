/*
 * Robolectric tests of the Me tab, which MainActivity opens at menu index 4, run against the
 * in-process HubServer. One test seeds a signed-in user's about text, likes, coin record and
 * moment, then checks the counts shown and the activity that each tap starts. The other checks
 * that the avatar opens nothing after a logged-out start. Both find MyFragment among the child
 * fragments of the activity's first fragment, and use click to drain the main looper and read the
 * intent each tap started.
 */
package com.ralteto.hub.fragment;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.BalanceActivity;
import com.ralteto.hub.activity.EditProfileActivity;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.activity.SettingActivity;
import com.ralteto.hub.activity.ShowImageActivity;
import com.ralteto.hub.activity.UserListActivity;
import com.ralteto.hub.activity.VerifyActivity;
import com.ralteto.hub.api.BaseModel;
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

import java.util.ArrayList;

/** Me: MainFragment's tab 4. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        // Starts or fetches the server and clears the cached user and config, so every test begins
        // signed out and without app config.
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /** Clicks the view and returns the activity it started. */
    private static Intent click(MainActivity main, View v) {
        v.performClick();
        // Idling runs the handlers the click posted, so any activity start has happened before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric takes the intent off its queue, so each call returns only what started after
        // the last call, or null.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void meShowsProfileCountsCoinsMomentsAndLinks() {
        UserBean me = signIn("myfragment@example.com", "Mia Moss");
        // Posts a moment with no images, only the text "My own moment", so the moment list has one
        // entry to show.
        BaseModel.getInstance().uploads(new ArrayList<>(), "My own moment", false,
                RuntimeEnvironment.getApplication().getCacheDir()).blockingFirst();
        Store.User a = user("My Ann"), b = user("My Bo"), c = user("My Cy");
        synchronized (store) {
            Store.User u = store.users.get(me.getUid());
            u.about = "About Mia";
            // Mia likes Ann and Bo and is liked by Cy, so the following count should be 2 and the
            // fans count 1.
            for (Store.User[] pair : new Store.User[][]{{u, a}, {u, b}, {c, u}}) {
                Store.Like l = new Store.Like();
                l.from = pair[0].uid;
                l.to = pair[1].uid;
                store.likes.add(l);
            }
            // A coin record of kind 1 with quantity 35 is what the coin area must later show as
            // "35".
            Store.CoinRecord coins = new Store.CoinRecord();
            coins.kind = 1;
            coins.quantity = 35;
            store.coinRecords.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(coins);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuindex", 4)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // MyFragment is found by type among the child fragments of the activity's first fragment,
        // not by its position.
        View screen = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MyFragment).findFirst().get().getView();
        waitFor(() -> shows(screen, "Mia Moss") && shows(screen, "About Mia") && shows(screen, "35"));
        assertEquals("2", ((android.widget.TextView) screen.findViewById(R.id.tv_following_num)).getText().toString());
        assertEquals("1", ((android.widget.TextView) screen.findViewById(R.id.tv_fans_num)).getText().toString());
        waitFor(() -> shows(screen, "My own moment"));

        Intent avatar = click(main, screen.findViewById(R.id.iv_head));
        assertEquals(ShowImageActivity.class.getName(), avatar.getComponent().getClassName());
        // The avatar tap sends the image URL to ShowImageActivity under the "res" extra.
        assertEquals("http://127.0.0.1/a.png", avatar.getStringExtra("res"));
        Intent following = click(main, screen.findViewById(R.id.ll_following));
        assertEquals(UserListActivity.class.getName(), following.getComponent().getClassName());
        assertEquals("Following", following.getStringExtra("dataSource"));
        assertEquals(me.getUid(), following.getStringExtra("uid"));
        assertEquals("Followers", click(main, screen.findViewById(R.id.ll_fans)).getStringExtra("dataSource"));
        Intent verify = click(main, screen.findViewById(R.id.iv_is_verified));
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        // The default of -1 makes a missing mindex extra fail the check instead of passing as
        // ordinal 0.
        assertEquals(VerifyActivity.FmIndex.Introduce.ordinal(), verify.getIntExtra("mindex", -1));
        assertEquals(BalanceActivity.class.getName(), click(main, screen.findViewById(R.id.ll_coin)).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(main, screen.findViewById(R.id.iv_more)).getComponent().getClassName());
        assertEquals(EditProfileActivity.class.getName(), click(main, screen.findViewById(R.id.tv_editprofile)).getComponent().getClassName());
    }

    @Test
    public void avatarTapWithoutASavedUserOpensNothing() {
        // No user is signed in here, since setUp cleared DataCreate.me.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuindex", 4)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every queued start, such as the sign-in screen, so the click below returns only
        // what the avatar tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the sign-in screen a logged-out start opens
        }
        View screen = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MyFragment).findFirst().get().getView();
        // With no saved user, the avatar tap starts nothing, so click returns null.
        assertEquals(null, click(main, screen.findViewById(R.id.iv_head)));
    }
}
