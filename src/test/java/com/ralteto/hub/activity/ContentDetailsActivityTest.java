/*
 * Robolectric tests for ContentDetailsActivity against a HubServer started in setUp, whose store
 * is read to check outcomes. Tests build users, a post and comments through BaseModel calls, sign
 * in a viewer, and set DataCreate.curcontent to the post as fetched from the "Moments" feed. They
 * then open the activity and drive liking, replying, commenting and deleting through its views. A
 * refused comment must leave the post's count untouched. The last test checks notice routing
 * through BaseModel alone: a reply's notice goes to the comment's author and a comment's notice to
 * the post's author.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.as;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.user;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.CommentMsgBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Post details with comments, and the rule that a reply reaches the author of the comment. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailsActivityTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        // The started server's store is kept so assertions can read what requests actually saved.
        store = HubServer.start().store;
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /**
     * Returns the first stored comment whose content matches exactly, or null; null is what the
     * delete step waits for.
     */
    private Store.Comment comment(String content) {
        synchronized (store) {
            return store.comments.values().stream().filter(c -> c.content.equals(content)).findFirst().orElse(null);
        }
    }

    /** Types and sends a comment; waits until the screen has taken the answer (the input is cleared). */
    private static void send(ContentDetailsActivity a, String text) {
        EditText input = a.findViewById(R.id.et_content);
        input.setText(text);
        a.findViewById(R.id.bt_OK).performClick();
        // An empty input is taken as proof that the send was answered, so callers can read the
        // store right after.
        waitFor(() -> input.getText().length() == 0);
    }

    @Test
    public void commentReplyLikeAndDeleteOnAPost() {
        Store.User owner = user("Olga"), fan = user("Finn");
        as(owner);
        // An upload with an empty media list creates a text-only post; its data is the new post's
        // id, used as oid below.
        String oid = BaseModel.getInstance().uploads(new ArrayList<>(), "sunny day", false, RuntimeEnvironment.getApplication().getCacheDir()).blockingFirst().getData();
        as(fan);
        // The returned data is the new comment's id, which the reply later must carry as its cid.
        String fanComment = BaseModel.getInstance().comment_pub(oid, owner.uid, "nice").blockingFirst().getData();
        String me = signIn("contentdetails@example.com", "Dora").getUid();
        DataCreate.me.setAvatar("http://127.0.0.1/a.png"); // as the start's profile refresh leaves it
        // as ContentAdapter does when the post is tapped in a feed
        DataCreate.curcontent = BaseModel.getInstance().getFeedList("Moments", 1, new java.util.HashMap<>(java.util.Map.of("uid", owner.uid))).blockingFirst().getData().get(0);

        ContentDetailsActivity a = Robolectric.buildActivity(ContentDetailsActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // Both the post body and the existing comment must be rendered before rows are looked up.
        waitFor(() -> withText(root, "nice") != null && withText(root, "sunny day") != null);

        // Climbs from the comment's text to the nearest ancestor that holds icon_comment, which is
        // that comment's row.
        View fanRow = withText(root, "nice");
        while (fanRow.findViewById(R.id.icon_comment) == null) fanRow = (View) fanRow.getParent();
        fanRow.findViewById(R.id.ic_like).performClick();
        // A like is confirmed once the viewer's uid appears in the stored comment's likes list.
        waitFor(() -> comment("nice").likes.contains(me));

        // Tapping a row's comment icon makes the next send a reply to that comment instead of a
        // comment on the post.
        fanRow.findViewById(R.id.icon_comment).performClick();
        send(a, "agreed");
        // The reply is stored with ctype 1, the replied-to comment as cid and its author as tuid.
        assertEquals(fanComment, comment("agreed").cid);
        assertEquals(fan.uid, comment("agreed").tuid);
        assertEquals(1, comment("agreed").ctype);
        // the post's count takes the reply: two comments, the two header rows not counted
        assertEquals(2, DataCreate.curcontent.getComment());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_commentcount)).getText().toString());
        // the next comment is a plain one again, to the post's author
        send(a, "lovely");
        // One send ends reply mode: the following comment has ctype 0 and targets the post's
        // author.
        assertEquals(0, comment("lovely").ctype);
        assertEquals(owner.uid, comment("lovely").tuid);

        // Idling lets the list bind the new row before its text is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        // Walks up from the new comment's text to the ancestor row that contains the delete
        // button.
        View mine = withText(root, "lovely");
        while (mine.findViewById(R.id.commment_del) == null) mine = (View) mine.getParent();
        mine.findViewById(R.id.commment_del).performClick();
        // Deletion only proceeds after the confirm button of the dialog it opens is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        waitFor(() -> comment("lovely") == null);
    }

    @Test
    public void aCommentThatTheServerRefusesIsNotShown() {
        Store.User owner = user("Pia");
        as(owner);
        String oid = BaseModel.getInstance().uploads(new ArrayList<>(), "rainy day", false, RuntimeEnvironment.getApplication().getCacheDir()).blockingFirst().getData();
        signIn("contentdetails-refused@example.com", "Quin");
        DataCreate.me.setAvatar("http://127.0.0.1/a.png");
        DataCreate.curcontent = BaseModel.getInstance().getFeedList("Moments", 1, new java.util.HashMap<>(java.util.Map.of("uid", owner.uid))).blockingFirst().getData().get(0);
        ContentDetailsActivity a = Robolectric.buildActivity(ContentDetailsActivity.class).setup().get();
        waitFor(() -> withText(a.getWindow().getDecorView(), "rainy day") != null);
        synchronized (store) {
            store.posts.remove(oid); // deleted by its author meanwhile
        }
        ((EditText) a.findViewById(R.id.et_content)).setText("hello?");
        a.findViewById(R.id.bt_OK).performClick();
        // With the post gone the server refuses the comment, and the screen reports it with this
        // toast.
        waitFor(() -> "Upload failed!".equals(ShadowToast.getTextOfLatestToast()));
        // The post's comment count stays at 0, so nothing is added for a comment the server
        // refused.
        assertEquals(0, DataCreate.curcontent.getComment());
    }

    @Test
    public void aReplyReachesTheCommentsAuthorAndACommentThePostsAuthor() {
        Store.User owner = user("Owner"), fan = user("Fan"), third = user("Third");
        as(owner);
        String oid = BaseModel.getInstance().uploads(new ArrayList<>(), "hello", false, RuntimeEnvironment.getApplication().getCacheDir()).blockingFirst().getData();
        as(fan);
        String cid = BaseModel.getInstance().comment_pub(oid, owner.uid, "nice").blockingFirst().getData();
        as(third);
        // Replying to the first comment names that comment's author as the target uid.
        BaseModel.getInstance().comment_reply(oid, cid, fan.uid, "agreed").blockingFirst();

        as(fan);
        // The comment author has one pending comment notice before listing them.
        assertEquals(1, BaseModel.getInstance().notice_alert().blockingFirst().getData().getComments());
        ArrayList<CommentMsgBean> toFan = BaseModel.getInstance().notice_list(1, 1).blockingFirst().getData();
        assertEquals(1, toFan.size());
        // Subtype 12 marks the reply's notice; its subcontent is the comment it answers and its
        // fuid the replier.
        assertEquals(12, toFan.get(0).getSubtype());
        assertEquals("agreed", toFan.get(0).getContent());
        assertEquals("nice", toFan.get(0).getSubcontent());
        assertEquals(third.uid, toFan.get(0).getFuid());
        // After listing, the pending count is 0, so fetching the list clears the alert.
        assertEquals(0, BaseModel.getInstance().notice_alert().blockingFirst().getData().getComments());
        as(owner);
        ArrayList<CommentMsgBean> toOwner = BaseModel.getInstance().notice_list(1, 1).blockingFirst().getData();
        assertEquals(1, toOwner.size());
        // The post's author gets one notice, with subtype 11, for the original comment but none
        // for the reply.
        assertEquals(11, toOwner.get(0).getSubtype());
        // Two comments are on the post: the original one and the reply.
        assertEquals(2, BaseModel.getInstance().comment_list(oid, 1).blockingFirst().getData().size());
    }
}
