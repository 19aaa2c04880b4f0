/*
 * Builds Payv5Activity with no extras and checks, through SplashActivityTest's shows helper, that
 * its window displays the VIP membership line.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VIP page that nothing in the app starts opens when started. */
@RunWith(RobolectricTestRunner.class)
public class Payv5ActivityTest {

    @Test
    public void opensOnItsVipPage() {
        Payv5Activity activity = Robolectric.buildActivity(Payv5Activity.class).setup().get();
        assertTrue(shows(activity.getWindow().getDecorView(), "Unlock every feature with a VIP membership."));
    }
}
