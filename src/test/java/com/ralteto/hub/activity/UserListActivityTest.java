package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.ralteto.hub.R;
import com.ralteto.hub.StartApp;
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

import java.util.Collections;

/** J20: user search and the following/followers lists. */
@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        System.setProperty("hub.api", HubServer.start().url());
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
        StartApp.createProviders(RuntimeEnvironment.getApplication());
    }

    private Store.User user(String name) {
        synchronized (store) {
            Store.User u = store.newUser("US");
            u.name = name;
            u.avatar = "http://127.0.0.1/a.png";
            return u;
        }
    }

    /** Types the keyword, taps search and returns the page the pager shows. */
    private View search(UserListActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_keyword)).setText(keyword);
        activity.findViewById(R.id.search_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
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
            store.blocks.put(blocker.uid, Collections.singleton(me.getUid()));
        }
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View page = search(activity, "qzvWORD");
        waitFor(() -> shows(page, "Kim Qzvword") && shows(page, "Qzvword Lee"));
        assertFalse(shows(page, "Qzvword Blocker"));
        assertFalse(shows(page, "Searcher Qzv"));
        assertFalse(shows(page, "Nobody Else"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ic_chat).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.bt_follow).getVisibility());

        View byId = search(activity, kim.uid);
        waitFor(() -> shows(byId, "Kim Qzvword"));
        assertFalse(shows(byId, other.name));
    }
}
