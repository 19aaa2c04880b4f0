/*
 * Walks PlayListActivity's vertical video feed. A signed-in author uploads a video post, the app
 * is signed out, and the first page must show the post with its stored m3u8 stream. The like
 * button is tapped signed out, which opens sign-in, and then signed in, where the count goes to 1
 * and back to 0 in both the UI and the store. The test then covers share, chat and the author's
 * head, which opens their profile. setUp resets the activity's static list, uid, start position
 * and page, because they outlive instances and the last step reopens the feed from them.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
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

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** The vertical video feed. */
@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        store = HubServer.start().store;
        DataCreate.me = null;
        // These statics carry the feed from one activity instance to the next; if left set, a test
        // would open on another test's list or position.
        PlayListActivity.curDataSource = null;
        PlayListActivity.uid = null;
        PlayListActivity.initPos = 0;
        PlayListActivity.curPage = 1;
    }

    @Test
    public void playsTheNewestVideoThenLikesSharesChatsAndOpensTheAuthor() throws Exception {
        UserBean author = signIn("playlist-author@example.com", "Vera");
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "run.mp4");
        // Eight bytes are written, which matches the size 8 passed to Photo below.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The reply's data is the new post id, which is then used to read the stored Post and its
        // m3u8.
        String postId = BaseModel.getInstance().uploads(Collections.singletonList(new Photo("run.mp4", null, clip.getPath(),
                0, 0, 0, 0, 8, 3000, "video/mp4")), "Sunset run", true, clip.getParentFile()).blockingFirst().getData();
        DataCreate.saveMe(RuntimeEnvironment.getApplication(), null); // the feed is watched signed out
        Store.Post post;
        synchronized (store) {
            post = store.posts.get(postId);
        }

        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        RecyclerView feed = activity.findViewById(R.id.recyclerview);
        // The feed fills only after the server replies and the list lays out, so the test waits
        // for position 0 to exist.
        waitFor(() -> feed.getLayoutManager() != null && feed.getLayoutManager().findViewByPosition(0) != null);
        ViewGroup page = (ViewGroup) feed.getLayoutManager().findViewByPosition(0);
        assertTrue(shows(page, "@Vera"));
        assertTrue(shows(page, "Sunset run"));
        // The page's first child is the VideoView, which must play the stored post's m3u8 address.
        assertEquals(post.m3u8, shadowOf((VideoView) page.getChildAt(0)).getVideoURIString());

        TextView likes = page.findViewById(R.id.tv_likecount);
        page.findViewById(R.id.rl_like).performClick(); // signed out: the sign-in page, no like
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserBean me = signIn("playlist-viewer@example.com", "Max");
        page.findViewById(R.id.rl_like).performClick(); // the first tap signed in likes the video
        // The count text changes only after the server reply, so the test waits for it.
        waitFor(() -> "1".contentEquals(likes.getText()));
        synchronized (store) {
            // The post's like set must hold exactly the viewer's uid.
            assertEquals(Collections.singleton(me.getUid()), post.likes);
        }
        // A second tap removes the like again.
        page.findViewById(R.id.rl_like).performClick();
        waitFor(() -> "0".contentEquals(likes.getText()));
        synchronized (store) {
            assertFalse(post.likes.contains(me.getUid()));
        }

        page.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser intent, not a direct target.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        page.findViewById(R.id.iv_go_chat).performClick();
        // Waits for a dialog that is actually showing; for a non-VIP viewer it offers "Get VIP".
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Get VIP"));
        // Dismissed so that later taps do not land on an open dialog.
        ShadowDialog.getLatestDialog().dismiss();

        page.findViewById(R.id.iv_head).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), profile.getComponent().getClassName());
        // The head tap places the author in DataCreate.user, which the profile screen reads.
        assertEquals(author.getUid(), DataCreate.user.getUid());
        // Built from the intent the feed started, so it opens as the app would.
        View home = Robolectric.buildActivity(PersonalHomeActivity.class, profile).setup().get().getWindow().getDecorView();
        waitFor(() -> shows(home, "Vera"));

        // Reopened, the feed starts from the saved list.
        PlayListActivity again = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(again.getWindow().getDecorView(), "Sunset run"));
    }
}
