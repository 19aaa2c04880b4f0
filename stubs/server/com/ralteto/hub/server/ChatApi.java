// Local stand-in for the app's backend: chat rooms and messages (pushed on the chat socket), the
// peer's profile, blocks and reports, notice receipts and the VIP receipt checks.
package com.ralteto.hub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ChatApi {

    /** Rows per page of chat/contect/new, chat/list/new and block/list. */
    static final int PAGE = 20;
    /** How many stored users api/recommend greets. */
    static final int GREETED = 3;

    private ChatApi() {
    }

    static void register(HubServer s) {
        s.route("icupid/v1/chat/contect/new", ChatApi::contect);
        s.route("icupid/v1/chat/contect/delete", ChatApi::contectDelete);
        s.route("icupid/v1/chat/list/new", ChatApi::list);
        s.route("icupid/v1/chat/checknew", ChatApi::checknew);
        s.route("icupid/v1/chat/send", ChatApi::send);
        s.route("icupid/v1/chat/read", ChatApi::read);
        s.route("icupid/v1/chat/image/new", ChatApi::imageNew);
        s.route("icupid/v1/user/info", ChatApi::userInfo);
        s.route("icupid/v1/block/do", ChatApi::blockDo);
        s.route("icupid/v1/block/list", ChatApi::blockList);
        s.route("icupid/v1/block/report", ChatApi::report);
        s.route("icupid/v1/notice/received", ChatApi::noticeReceived);
        s.route("icupid/v1/receipt/verifygoogleproduct", ChatApi::verifyReceipt);
        s.route("icupid/v1/receipt/verifygoogle", ChatApi::verifyReceipt);
    }

    /**
     * page -> BaseBean<ArrayList<RoomBean>>; the user's rooms, last message first, without rooms
     * the user deleted or rooms with a blocked user. author/avatar are the other user's.
     */
    private static Object contect(Req r) {
        Store.User u = r.user();
        List<Store.Room> rooms = new ArrayList<>();
        for (Store.Room room : r.store.rooms.values()) {
            if ((room.driving.equals(u.uid) || room.passive.equals(u.uid)) && !room.messages.isEmpty()
                    && !room.hidden.contains(u.uid) && !r.store.blocked(u.uid, room.other(u.uid))) {
                rooms.add(room);
            }
        }
        rooms.sort(Comparator.comparingLong((Store.Room x) -> x.seq).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Room room : page(rooms, r.getInt("page", 1))) {
            Store.User other = r.store.users.get(room.other(u.uid));
            Store.Message last = room.messages.get(room.messages.size() - 1);
            int num = room.unread.getOrDefault(u.uid, 0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomid", room.roomid);
            m.put("cid", last.id);
            m.put("driving", room.driving);
            m.put("passive", room.passive);
            m.put("author", other.name);
            m.put("avatar", other.avatar);
            m.put("content", last.content);
            m.put("gid", last.gid);
            m.put("pay", last.pay);
            m.put("num", num);
            m.put("read", num > 0 ? 0 : 1);
            m.put("utime", room.utime);
            out.add(m);
        }
        return Json.reply(200, "ok", out);
    }

    /** roomid -> defaultBean; takes the room off the user's list until its next message. */
    private static Object contectDelete(Req r) {
        Store.User u = r.user();
        Store.Room room = r.store.rooms.get(r.get("roomid", ""));
        if (room == null || !(room.driving.equals(u.uid) || room.passive.equals(u.uid))) {
            return Json.reply(404, "No such room", null);
        }
        room.hidden.add(u.uid);
        room.unread.remove(u.uid);
        return Json.ok();
    }

    /**
     * roomid, tuid, page -> BaseBean<ArrayList<ChatBean>>; page 1 holds the newest PAGE messages,
     * each page oldest first. Empty when either user has blocked the other.
     */
    private static Object list(Req r) {
        Store.User u = r.user();
        Store.Room room = r.store.rooms.get(r.get("roomid", ""));
        if (room == null) {
            room = roomOf(r.store, u.uid, r.get("tuid", ""));
        }
        List<Store.Message> out = new ArrayList<>();
        if (room != null && (room.driving.equals(u.uid) || room.passive.equals(u.uid))
                && !r.store.blocked(u.uid, room.other(u.uid))) {
            int end = room.messages.size() - (r.getInt("page", 1) - 1) * PAGE;
            out.addAll(room.messages.subList(Math.max(0, end - PAGE), Math.max(0, end)));
        }
        return Json.reply(200, "ok", out);
    }

    /**
     * tuid -> ChatBean; the room with that user, or a new one when the asker is VIP; roomid ""
     * when there is none (the app then offers VIP).
     */
    private static Object checknew(Req r) {
        Store.User u = r.user();
        String tuid = r.get("tuid", "");
        Store.Room room = roomOf(r.store, u.uid, tuid);
        if (room == null && u.vip == 1 && r.store.users.containsKey(tuid) && !tuid.equals(u.uid)) {
            room = newRoom(r.store, u.uid, tuid);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roomid", room == null ? "" : room.roomid);
        m.put("driving", u.uid);
        m.put("passive", tuid);
        m.put("content", "");
        return m;
    }

    /**
     * roomid, content, tuid, gid, source (11 say hi, 12 chat) -> ChatsendBean {code}; stores the
     * message in the room with tuid (made on the first message), counts it unread for tuid and
     * pushes it on the socket. 201 when a non-VIP user has no beans left; 403 when blocked.
     */
    private static Object send(Req r) {
        Store.User u = r.user();
        Store.User to = r.store.users.get(r.get("tuid", ""));
        String content = r.get("content", "").trim();
        if (to == null || to == u || content.isEmpty()) {
            return Json.reply(400, "No receiver or no content", null);
        }
        if (r.store.blocked(u.uid, to.uid)) {
            return Json.reply(403, "Blocked", null);
        }
        if (u.vip != 1 && u.bean <= 0) {
            return Json.reply(201, "Chat needs VIP", null);
        }
        Store.Message m = post(r.server, u, to, content, r.get("gid", ""), r.getInt("source", 12));
        return Json.reply(200, "ok", m);
    }

    /** roomid, tuid -> defaultBean; clears the user's unread count and marks the messages read. */
    private static Object read(Req r) {
        Store.User u = r.user();
        Store.Room room = r.store.rooms.get(r.get("roomid", ""));
        if (room == null) {
            room = roomOf(r.store, u.uid, r.get("tuid", ""));
        }
        if (room == null) {
            return Json.reply(404, "No such room", null);
        }
        room.unread.remove(u.uid);
        for (Store.Message m : room.messages) {
            if (m.passive.equals(u.uid)) {
                m.read = 1;
            }
        }
        return Json.ok();
    }

    /** Multipart image as "uploadFileName" -> defaultBean {data:url,url}; keeps the picture. */
    private static Object imageNew(Req r) {
        r.user();
        Store.Upload f = r.file("uploadFileName");
        if (f == null) {
            return Json.reply(400, "No file", null);
        }
        String url = UploadApi.save(r, f);
        Map<String, Object> out = Json.reply(200, "ok", url);
        out.put("url", url);
        return out;
    }

    /** uid -> BaseBean<HomePeopleBean>; the user's profile, online 1 while on the chat socket. */
    private static Object userInfo(Req r) {
        r.user();
        Store.User o = r.store.users.get(r.get("uid", ""));
        if (o == null) {
            return Json.reply(404, "No such user", null);
        }
        JsonObject m = Json.GSON.toJsonTree(o).getAsJsonObject();
        m.remove("bean");
        m.addProperty("online", r.server.socket.online(o.uid) ? 1 : 0);
        return Json.reply(200, "ok", m);
    }

    /** bid, op (1 block, 0 unblock) -> defaultBean. */
    private static Object blockDo(Req r) {
        Store.User u = r.user();
        String bid = r.get("bid", "");
        if (!r.store.users.containsKey(bid) || bid.equals(u.uid)) {
            return Json.reply(404, "No such user", null);
        }
        if (r.getInt("op", 1) == 1) {
            r.store.blocks.computeIfAbsent(u.uid, k -> new LinkedHashSet<>()).add(bid);
            return Json.reply(200, "Blocked", null);
        }
        r.store.blocks.getOrDefault(u.uid, Collections.emptySet()).remove(bid);
        return Json.reply(200, "Unblocked", null);
    }

    /** page -> LinkedList<BlockBean{uid,name,avatar}>, unwrapped; the users the asker blocked. */
    private static Object blockList(Req r) {
        Store.User u = r.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (String bid : page(new ArrayList<>(r.store.blocks.getOrDefault(u.uid, Collections.emptySet())),
                r.getInt("page", 1))) {
            Store.User b = r.store.users.get(bid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", b.uid);
            m.put("name", b.name);
            m.put("avatar", b.avatar);
            out.add(m);
        }
        return out;
    }

    /** bid, rtype (1 a post's id, else a user's), reason -> defaultBean; stores the report. */
    private static Object report(Req r) {
        Store.User u = r.user();
        String bid = r.get("bid", "");
        int rtype = r.getInt("rtype", 0);
        if (rtype == 1 ? !r.store.posts.containsKey(bid) : !r.store.users.containsKey(bid)) {
            return Json.reply(404, rtype == 1 ? "No such post" : "No such user", null);
        }
        Store.Report rep = new Store.Report();
        rep.uid = u.uid;
        rep.bid = bid;
        rep.rtype = rtype;
        rep.reason = r.getInt("reason", 0);
        r.store.reports.add(rep);
        return Json.reply(200, "Reported", null);
    }

    /** id, kind (1 arrived, 2 opened), cid -> BaseBean<String>; records the receipt. */
    private static Object noticeReceived(Req r) {
        Store.User u = r.user();
        Store.NoticeReceipt n = new Store.NoticeReceipt();
        n.uid = u.uid;
        n.id = r.get("id", "");
        n.kind = r.getInt("kind", 0);
        n.cid = r.get("cid", "");
        r.store.noticeReceipts.add(n);
        return Json.reply(200, "ok", String.valueOf(r.store.noticeReceipts.size()));
    }

    /**
     * subscriptionid, utoken, source -> defaultBean; refused unless HubServer.acceptReceipts,
     * else the user becomes VIP and gets a fresh token (the old one stays valid).
     */
    private static Object verifyReceipt(Req r) {
        Store.User u = r.user();
        if (!HubServer.acceptReceipts) {
            return Json.reply(402, "The purchase could not be verified", null);
        }
        u.vip = 1;
        u.token = UUID.randomUUID().toString().replace("-", "");
        r.store.byToken.put(u.token, u);
        Map<String, Object> out = Json.reply(200, "ok", null);
        out.put("token", u.token);
        return out;
    }

    /** Greets GREETED stored users (not the user, not blocked, not yet in a room with them). */
    static void greet(HubServer server, Store.User u, String content) {
        List<Store.User> users = new ArrayList<>(server.store.users.values());
        Collections.reverse(users);
        int n = 0;
        for (Store.User to : users) {
            if (n < GREETED && to != u && !to.name.isEmpty() && !server.store.blocked(u.uid, to.uid)
                    && roomOf(server.store, u.uid, to.uid) == null) {
                post(server, u, to, content, "", 11);
                n++;
            }
        }
    }

    /** Stores a message from u to "to" in their room and pushes it to "to" on the socket. */
    private static Store.Message post(HubServer server, Store.User u, Store.User to, String content, String gid,
                                      int source) {
        Store store = server.store;
        Store.Room room = roomOf(store, u.uid, to.uid);
        if (room == null) {
            room = newRoom(store, u.uid, to.uid);
        }
        Store.Message m = new Store.Message();
        m.id = String.valueOf(store.nextSeq);
        m.roomid = room.roomid;
        m.driving = u.uid;
        m.passive = to.uid;
        m.content = content;
        m.ctime = (int) (System.currentTimeMillis() / 1000);
        m.gid = gid;
        m.source = source;
        if (!gid.isEmpty()) {
            m.ginfo = Collections.singletonMap("id", gid);
        }
        room.messages.add(m);
        room.utime = m.ctime;
        room.seq = store.nextSeq++;
        room.hidden.clear();
        room.unread.merge(to.uid, 1, Integer::sum);

        Map<String, String> data = new LinkedHashMap<>();
        data.put("roomid", room.roomid);
        data.put("cid", m.id);
        data.put("fuid", u.uid);
        data.put("tuid", to.uid);
        data.put("content", content);
        data.put("title", u.name);
        data.put("author", u.name);
        data.put("avatar", u.avatar);
        data.put("pay", String.valueOf(m.pay));
        if (!gid.isEmpty()) {
            data.put("gid", gid);
        }
        server.socket.push(to.uid, data);
        return m;
    }

    /** The room between the two users, whichever opened it, or null. */
    static Store.Room roomOf(Store store, String a, String b) {
        for (Store.Room room : store.rooms.values()) {
            if ((room.driving.equals(a) && room.passive.equals(b)) || (room.driving.equals(b) && room.passive.equals(a))) {
                return room;
            }
        }
        return null;
    }

    private static Store.Room newRoom(Store store, String driving, String passive) {
        Store.Room room = new Store.Room();
        room.roomid = "r" + store.nextSeq++;
        room.driving = driving;
        room.passive = passive;
        store.rooms.put(room.roomid, room);
        return room;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + PAGE));
    }
}
