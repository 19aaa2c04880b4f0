package com.ralteto.hub.fragment;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.HomeWhoLikeUserBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J08 People, and the rules it rests on: the recommendation cursor, a match on a mutual like. */
@RunWith(RobolectricTestRunner.class)
public class HomePeopleFragmentTest {

    private Store store;

    @Before
    public void setUp() {
        store = HubServer.start().store;
        System.setProperty("hub.api", HubServer.start().url());
        DataCreate.me = null;
        DataCreate.appconf = null;
    }

    /** A stored user with this name. */
    public static Store.User user(String name) {
        Store store = HubServer.start().store;
        synchronized (store) {
            Store.User u = store.newUser("US");
            u.name = name;
            u.avatar = "http://127.0.0.1/" + name + ".png";
            return u;
        }
    }

    /** Makes u the app's user (for BaseModel calls). */
    public static UserBean as(Store.User u) {
        DataCreate.me = new Gson().fromJson("{\"uid\":\"" + u.uid + "\",\"token\":\"" + u.token + "\",\"name\":\"" + u.name + "\"}", UserBean.class);
        return DataCreate.me;
    }

    private static List<String> uids(ArrayList<HomePeopleBean> list) {
        List<String> out = new ArrayList<>();
        for (HomePeopleBean b : list) out.add(b.getUid());
        return out;
    }

    @Test
    public void recommendationsPageByCursorSkippingTheAskerBlockedAndRead() {
        Store.User a = user("Asker"), b = user("Bea"), c = user("Cai"), d = user("Dov"), e = user("Eli");
        synchronized (store) {
            store.blocks.put(d.uid, Collections.singleton(a.uid));
        }
        as(a);
        HomeWhoLikeUserBean first = BaseModel.getInstance().recommend_list(Integer.parseInt(a.uid) - 1, 2, 1).blockingFirst().getData();
        assertEquals(List.of(b.uid, c.uid), uids(first.getList()));
        HomeWhoLikeUserBean next = BaseModel.getInstance().recommend_list(first.getLastseqid(), 2, 1).blockingFirst().getData();
        assertEquals(List.of(e.uid), uids(next.getList()));

        BaseModel.getInstance().recommend_read(b.uid + "," + e.uid + ",", "", "", 0).blockingFirst();
        assertEquals(List.of(c.uid), uids(BaseModel.getInstance().recommend_list(Integer.parseInt(a.uid) - 1, 10, 1).blockingFirst().getData().getList()));
    }

    @Test
    public void aLikeBothWaysIsAMatch() {
        Store.User a = user("Ann"), b = user("Ben");
        as(a);
        assertEquals(200, BaseModel.getInstance().favorite(b.uid, b.uid, 1, 1).blockingFirst().getCode());
        assertEquals(0, BaseModel.getInstance().momentProfile(b.uid, "home").blockingFirst().getData().getMatch());

        as(b);
        assertEquals(List.of(a.uid), uids(BaseModel.getInstance().people_list(1, 2).blockingFirst().getData().getList()));
        BaseModel.getInstance().favorite(a.uid, a.uid, 1, 1).blockingFirst();
        assertEquals(1, BaseModel.getInstance().momentProfile(a.uid, "home").blockingFirst().getData().getMatch());

        BaseModel.getInstance().favorite(a.uid, a.uid, 1, 2).blockingFirst();
        assertEquals(0, BaseModel.getInstance().momentProfile(a.uid, "home").blockingFirst().getData().getMatch());
    }
}
