package com.ralteto.hub.activity;

import static com.ralteto.hub.fragment.HomePeopleFragmentTest.as;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.user;
import static org.junit.Assert.assertEquals;

import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.CommentMsgBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** J09 post details with comments, and the rule that a reply reaches the author of the comment. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailsActivityTest {

    @Before
    public void setUp() {
        System.setProperty("hub.api", HubServer.start().url());
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    @Test
    public void aReplyReachesTheCommentsAuthorAndACommentThePostsAuthor() {
        Store.User owner = user("Owner"), fan = user("Fan"), third = user("Third");
        as(owner);
        String oid = BaseModel.getInstance().uploads(new ArrayList<>(), "hello", false, RuntimeEnvironment.getApplication().getCacheDir()).blockingFirst().getData();
        as(fan);
        String cid = BaseModel.getInstance().comment_pub(oid, owner.uid, "nice").blockingFirst().getData();
        as(third);
        BaseModel.getInstance().comment_reply(oid, cid, fan.uid, "agreed").blockingFirst();

        as(fan);
        assertEquals(1, BaseModel.getInstance().notice_alert().blockingFirst().getData().getComments());
        ArrayList<CommentMsgBean> toFan = BaseModel.getInstance().notice_list(1, 1).blockingFirst().getData();
        assertEquals(1, toFan.size());
        assertEquals(12, toFan.get(0).getSubtype());
        assertEquals("agreed", toFan.get(0).getContent());
        assertEquals("nice", toFan.get(0).getSubcontent());
        assertEquals(third.uid, toFan.get(0).getFuid());
        assertEquals(0, BaseModel.getInstance().notice_alert().blockingFirst().getData().getComments());
        as(owner);
        ArrayList<CommentMsgBean> toOwner = BaseModel.getInstance().notice_list(1, 1).blockingFirst().getData();
        assertEquals(1, toOwner.size());
        assertEquals(11, toOwner.get(0).getSubtype());
        assertEquals(2, BaseModel.getInstance().comment_list(oid, 1).blockingFirst().getData().size());
    }
}
