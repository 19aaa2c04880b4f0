/*
 * Opens PersonalHomeActivity on users kept in HubServer's store and drives its like, block and
 * match flows. open picks the profile the way the app does, by placing a UserBean that holds only
 * the uid in the static DataCreate.user before building the activity. Results are read from the
 * store's likes and blocks under its lock, using waitFor because the server answers on other
 * threads. The second test seeds likes in both directions so the profile opens with the match
 * dialog.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.as;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.user;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.ralteto.hub.R;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Another user's profile page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomeActivityTest {

    private Store store;

    /**
     * Resets the signed-in state; DataCreate.user is left alone because open sets it every time.
     */
    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /** Opens the profile of u as a row or post does: u in DataCreate.user. */
    private PersonalHomeActivity open(Store.User u) {
        // Only the uid is set, so the name and moments on screen must come from the server.
        UserBean bean = new UserBean();
        bean.setUid(u.uid);
        DataCreate.user = bean;
        PersonalHomeActivity activity = Robolectric.buildActivity(PersonalHomeActivity.class).setup().get();
        // Runs the main-thread work queued during creation before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * True if any stored like goes from the first uid to the second; the direction matters.
     */
    private boolean likes(String from, String to) {
        synchronized (store) {
            return store.likes.stream().anyMatch(l -> l.from.equals(from) && l.to.equals(to));
        }
    }

    @Test
    public void profileShowsTheirMomentsAndLikesThenBlocks() {
        // Creates a stored user and acts as that user, so the upload below becomes Bea's moment.
        Store.User bea = user("Pho Bea");
        as(bea);
        // An empty media list makes this a text-only moment.
        BaseModel.getInstance().uploads(new ArrayList<>(), "Pho Bea moment", false,
                RuntimeEnvironment.getApplication().getCacheDir()).blockingFirst();
        // Signing in afterwards makes the viewer a different account from the author.
        UserBean me = signIn("pho-like@example.com", "Pho Me");
        PersonalHomeActivity activity = open(bea);
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Pho Bea") && shows(screen, "Pho Bea moment"));

        activity.findViewById(R.id.iv_bt_like).performClick();
        // The like must be stored from the viewer to Bea.
        waitFor(() -> likes(me.getUid(), bea.uid));

        activity.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more button opens a dialog, and its block row must add Bea to the viewer's block
        // set.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_more_block).performClick();
        waitFor(() -> {
            synchronized (store) {
                // getOrDefault covers a viewer who has no block entry yet.
                return store.blocks.getOrDefault(me.getUid(), java.util.Collections.emptySet()).contains(bea.uid);
            }
        });
    }

    @Test
    public void aLikeBothWaysShowsTheMatchDialogWhoseChatAsksNonVipToPay() {
        Store.User kai = user("Pho Kai");
        UserBean me = signIn("pho-match@example.com", "Pho Match");
        // Both likes are written straight into the store under its lock, skipping the UI.
        synchronized (store) {
            for (String[] pair : new String[][]{{me.getUid(), kai.uid}, {kai.uid, me.getUid()}}) {
                Store.Like l = new Store.Like();
                l.from = pair[0];
                l.to = pair[1];
                store.likes.add(l);
            }
        }
        PersonalHomeActivity activity = open(kai);
        // The match dialog appears only after the profile data comes back, so the test waits until
        // the latest dialog shows the match text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "It is a match!"));
        Dialog match = ShadowDialog.getLatestDialog();
        match.findViewById(R.id.go_chat).performClick();
        // The chat button replaces the match dialog with another one, which for a non-VIP viewer
        // holds the VIP button.
        waitFor(() -> ShadowDialog.getLatestDialog() != match);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.chat_tip_vip_button) != null);
        ShadowDialog.getLatestDialog().dismiss(); // releases chatUtils' guard for later tests
        shadowOf(Looper.getMainLooper()).idle();
    }
}
