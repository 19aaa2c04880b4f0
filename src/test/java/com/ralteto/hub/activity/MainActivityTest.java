/*
 * Walks MainActivity's home shell in one signed-in run. It checks that the "menuindex" extra picks
 * the opening tab and that tab taps move the ViewPager together with the static
 * MainFragment.curPage. It also checks that a local broadcast puts a badge on a tab, that the
 * publish tab and the fab start PubActivity, and that setCurrent plus the message icon switch the
 * outer pager. Sign-in and screen-text checks come from SplashActivityTest's helpers.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home shell: MainFragment's tabs, badges and "menuindex"; setCurrent between the three pages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clears the static user and config so that signIn below starts from a signed-out app.
     */
    @Before
    public void setUp() throws Exception {
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    @Test
    public void tabsBadgesMenuindexAndPages() {
        signIn("mainactivity@example.com", "Mia");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuindex", 4)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = main.findViewById(R.id.viewpager);
        // A "menuindex" of 4 opens the pager on its fifth page.
        assertEquals(4, tabs.getCurrentItem());

        // The tab view's first child holds one view per tab in order, so child n is tab n.
        LinearLayout strip = (LinearLayout) ((ViewGroup) main.findViewById(R.id.tab_mainmenu)).getChildAt(0);
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getCurrentItem());
        // curPage is static and must follow the pager's selection.
        assertEquals(1, MainFragment.curPage);

        // a chat push while Messages is not shown puts a badge on its tab
        LocalBroadcastManager.getInstance(main).sendBroadcastSync(new Intent("com.ralteto.hub.activity.MainActivity").putExtra("ntype", "1"));
        // Child 3 carries the badge; after a single push with ntype "1" while page 1 is shown, its
        // tab_news view shows "1".
        View badge = strip.getChildAt(3).findViewById(R.id.tab_news);
        assertTrue(SplashActivityTest.shows(badge, "1"));

        // Child 2 gets a raw ACTION_UP touch at (5,5) with matching down and event times; it
        // starts PubActivity and leaves the pager on page 1.
        long t = SystemClock.uptimeMillis();
        strip.getChildAt(2).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(PubActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, tabs.getCurrentItem());
        // the Moments page's button opens it too
        main.findViewById(R.id.fab).performClick();
        assertEquals(PubActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Moves the outer vp_main to page 2; the message icon must bring it back to page 1, as
        // seen in both the pager and the static curMainPage.
        main.setCurrent(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.curMainPage);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }
}
