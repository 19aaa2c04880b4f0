package com.ralteto.hub.fragment;

import static com.ralteto.hub.fragment.HomePeopleFragmentTest.as;
import static com.ralteto.hub.fragment.HomePeopleFragmentTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** J09 Moments, and the rules it rests on: feeds by page, newest first; a deleted post leaves them. */
@RunWith(RobolectricTestRunner.class)
public class ContentFragmentTest {

    @Before
    public void setUp() {
        System.setProperty("hub.api", HubServer.start().url());
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    private static List<String> texts(ArrayList<ContentBean> list) {
        List<String> out = new ArrayList<>();
        for (ContentBean b : list) out.add(b.getText());
        return out;
    }

    private static String post(String text) {
        return BaseModel.getInstance().uploads(new ArrayList<>(), text, false, RuntimeEnvironment.getApplication().getCacheDir()).blockingFirst().getData();
    }

    @Test
    public void feedsComeByPageNewestFirstAndADeletedPostLeavesThem() {
        Store.User a = user("Poster"), b = user("Other");
        as(a);
        for (int i = 1; i <= 12; i++) post("post " + i);
        String last = post("post 13");
        HashMap<String, String> mine = new HashMap<>();
        mine.put("uid", a.uid);
        ArrayList<ContentBean> page1 = BaseModel.getInstance().getFeedList("Moments", 1, mine).blockingFirst().getData();
        ArrayList<ContentBean> page2 = BaseModel.getInstance().getFeedList("Moments", 2, mine).blockingFirst().getData();
        assertEquals(10, page1.size());
        assertEquals("post 13", page1.get(0).getText());
        assertEquals(List.of("post 3", "post 2", "post 1"), texts(page2));

        as(b);
        assertEquals(403, BaseModel.getInstance().moment_del(last).blockingFirst().getCode());
        as(a);
        assertEquals(200, BaseModel.getInstance().moment_del(last).blockingFirst().getCode());
        assertFalse(texts(BaseModel.getInstance().getContentList("Recent", 1, null).blockingFirst().getData()).contains("post 13"));
        assertEquals("post 12", BaseModel.getInstance().getFeedList("Moments", 1, mine).blockingFirst().getData().get(0).getText());
    }
}
