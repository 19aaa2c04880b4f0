/*
 * Exercises BaseModel and DataCreate as the app calls them, against the in-process server: sign-up
 * and sign-in, a profile update sent with the saved user's token, the saved user read back from
 * storage, the video list filter and a broken cache entry. Each test signs up its own mail
 * address, and DataCreate.me is cleared before and after each test because it is static and shared
 * between tests.
 */
package com.ralteto.hub.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.VideoBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;
import com.ralteto.hub.utils.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The data layer as the app uses it: BaseModel and DataCreate against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        DataCreate.me = null;
    }

    @After
    public void tearDown() {
        DataCreate.me = null;
    }

    private UserBean signUp(String mail) {
        // blockingFirst waits for the first emitted value, so the sign-up has reached the server
        // when this returns.
        return BaseModel.getInstance().mailSignUp(mail, "secret12", "{}").blockingFirst();
    }

    @Test
    public void mailSignUpThenSignInGivesTheSameUser() {
        UserBean created = signUp("ann@example.com");
        UserBean signedIn = BaseModel.getInstance().mailSignIn("ann@example.com", "secret12").blockingFirst();
        assertNotNull(created.getUid());
        assertFalse(created.getToken().isEmpty());
        // Signing in with the same mail and password gives back the same uid and token.
        assertEquals(created.getUid(), signedIn.getUid());
        assertEquals(created.getToken(), signedIn.getToken());
    }

    @Test
    public void savedUserTokenCarriesTheProfileUpdate() {
        // saveMe sets DataCreate.me; the requests that follow carry that user's token, so the
        // update lands on this user.
        DataCreate.saveMe(context, signUp("bob@example.com"));
        // the callers pass name, gender, age, wanna, local, about, avatar
        int code = BaseModel.getInstance().userUpdateNew("Bob", 1, 31, 2, "US", "Hi there", "").blockingFirst().getCode();
        UserBean profile = BaseModel.getInstance().profile().blockingFirst();
        assertEquals(200, code);
        assertEquals("Bob", profile.getName());
        assertEquals(1, profile.getGender());
        assertEquals(31, profile.getAge());
        assertEquals("Hi there", profile.getAbout());
        assertEquals(DataCreate.me.getUid(), profile.getUid());
    }

    @Test
    public void getMeReadsTheSavedUserBack() {
        UserBean created = signUp("cid@example.com");
        DataCreate.saveMe(context, created);
        // Clearing the static field makes getMe read the user from what saveMe stored.
        DataCreate.me = null;
        UserBean loaded = DataCreate.getMe(context);
        assertEquals(created.getUid(), loaded.getUid());
        assertEquals(created.getToken(), loaded.getToken());
    }

    @Test
    public void theVideoListHoldsVideosOnly() {
        UserBean author = signUp("dee@example.com");
        Store store = HubServer.start().store;
        synchronized (store) {
            // Kind 3 is put first and kind 2 second, so the photo is the newer post.
            for (int kind = 3; kind >= 2; kind--) { // a video, then a newer photo
                Store.Post p = new Store.Post();
                p.id = "list-kind-" + kind;
                p.uid = author.getUid();
                p.kind = kind;
                store.posts.put(p.id, p);
            }
        }
        ArrayList<VideoBean> videos = BaseModel.getInstance().getList(DataCreate.DATA_SOURCE_VIDEO, 1, null).blockingFirst();
        synchronized (store) { // the author has no avatar, which the other tests' feeds don't take
            store.posts.keySet().removeIf(id -> id.startsWith("list-kind-"));
        }
        // The video comes first although the photo is newer, because the list keeps only kind 3.
        assertEquals("list-kind-3", videos.get(0).getId());
        assertTrue(videos.stream().allMatch(v -> v.getKind() == 3));
    }

    @Test
    public void aCorruptPokerCacheKeepsTheSignedInUser() {
        UserBean me = signUp("eve@example.com");
        DataCreate.saveMe(context, me);
        DataCreate.curMyPokerBean = null;
        // The cache key is the uid, "_" and DATA_CACHE_POKER, so this breaks only this user's
        // entry.
        CacheUtils.save(context, "{not json", me.getUid() + "_" + DataCreate.DATA_CACHE_POKER);
        // Unparsable JSON yields null rather than an exception, and the signed-in user is left as
        // it was.
        assertNull(DataCreate.getCurMyPoker(context));
        assertEquals(me.getUid(), DataCreate.me.getUid());
    }
}
