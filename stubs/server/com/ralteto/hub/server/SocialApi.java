// Local stand-in for the app's backend: people and moments (recommendations, likes and follows,
// profiles, posts and feeds, comments and replies, the notices they make).
package com.ralteto.hub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class SocialApi {

    /** Items per page of the people lists and feeds; comments and notices come 20 a page. */
    static final int PAGE = 10;
    static final int COMMENTS = 20;

    private SocialApi() {
    }

    static void register(HubServer s) {
        s.route("api/v7/recommend/v8list", SocialApi::recommendList);
        s.route("api/v7/recommend/read", SocialApi::recommendRead);
        s.route("icupid/v1/api/recommend/top", SocialApi::recommendTop);
        s.route("icupid/v1/api/people/list", SocialApi::peopleList);
        s.route("icupid/v1/favorite/content", SocialApi::favorite);
        s.route("icupid/v1/favorite/lists", SocialApi::favoriteLists);
        s.route("icupid/v1/friendships/follow", SocialApi::friendships);
        s.route("icupid/v1/moment/profile/new", SocialApi::profile);
        s.route("icupid/v1/snap/recent", SocialApi::recent);
        s.route("icupid/v1/snap/following", SocialApi::following);
        s.route("icupid/v1/snap/following/unread", SocialApi::followingUnread);
        s.route("icupid/v1/moment/list/new", SocialApi::momentList);
        s.route("icupid/v1/moment/favorite/new", SocialApi::momentFavorites);
        s.route("icupid/v1/moment/send", SocialApi::send);
        s.route("icupid/v1/moment/delete/new", SocialApi::delete);
        s.route("icupid/v1/commentlist", SocialApi::commentList);
        s.route("icupid/v1/comment/pub", SocialApi::commentPub);
        s.route("icupid/v1/comment/reply", SocialApi::commentReply);
        s.route("icupid/v1/comment/like", SocialApi::commentLike);
        s.route("icupid/v1/comment/delete", SocialApi::commentDelete);
        s.route("icupid/v1/notice/list", SocialApi::noticeList);
        s.route("icupid/v1/notice/alert", SocialApi::noticeAlert);
    }

    /**
     * lastseqid, reqnum, step -> BaseBean<HomeWhoLikeUserBean{status,lastseqid,list}>; the stored
     * users after the cursor (seqid = uid) that the asker has not been shown yet, not the asker,
     * not blocked, and only those whose sign-up is finished (an avatar).
     */
    private static Object recommendList(Req r) {
        Store.User me = r.user();
        int last = r.getInt("lastseqid", 0);
        int num = r.getInt("reqnum", PAGE);
        Set<String> read = r.store.reads.getOrDefault(me.uid, Collections.emptySet());
        JsonArray list = new JsonArray();
        for (Store.User u : r.store.users.values()) {
            if (list.size() < num && Integer.parseInt(u.uid) > last && others(r, me, u) && !read.contains(u.uid)
                    && !u.avatar.isEmpty()) {
                list.add(person(r.store, me, u));
                last = Integer.parseInt(u.uid);
            }
        }
        return Json.reply(200, "ok", people(list, last));
    }

    /** uids, puids, suids (comma lists), step -> BaseBean<String> with the number newly read; marks them shown. */
    private static Object recommendRead(Req r) {
        Set<String> read = r.store.reads.computeIfAbsent(r.user().uid, k -> new HashSet<>());
        int n = 0;
        for (String uid : (r.get("uids", "") + "," + r.get("puids", "") + "," + r.get("suids", "")).split(",")) {
            if (r.store.users.containsKey(uid.trim()) && read.add(uid.trim())) {
                n++;
            }
        }
        return Json.reply(200, "ok", String.valueOf(n));
    }

    /** -> BaseBean<HomeWhoLikeUserBean>; the users who liked the asker since the last tip, unanswered. */
    private static Object recommendTop(Req r) {
        Store.User me = r.user();
        Set<String> tipped = r.store.tipped.computeIfAbsent(me.uid, k -> new HashSet<>());
        JsonArray list = new JsonArray();
        for (Store.User u : likers(r, me)) {
            if (!likes(r.store, me.uid, u.uid) && tipped.add(u.uid)) {
                list.add(person(r.store, me, u));
            }
        }
        return Json.reply(200, "ok", people(list, 0));
    }

    /** filter, page -> BaseBean<HomeWhoLikeUserBean>; who likes the asker, newest first. */
    private static Object peopleList(Req r) {
        Store.User me = r.user();
        JsonArray list = new JsonArray();
        for (Store.User u : page(likers(r, me), r.getInt("page", 1), PAGE)) {
            list.add(person(r.store, me, u));
        }
        return Json.reply(200, "ok", people(list, 0));
    }

    /**
     * fid, fuid, kind, status -> BaseBean<ContentBean{id,favorite,fnumber}>. kind 1 likes (follows)
     * the user fuid, any other kind likes the post (or video) fid; status 1 likes, any other value
     * takes the like back. fnumber is the new count of likes.
     */
    private static Object favorite(Req r) {
        Store.User me = r.user();
        boolean like = r.getInt("status", 0) == 1;
        Store.Post post = null;
        if (r.getInt("kind", 0) == 1) {
            if (!r.store.users.containsKey(r.get("fuid", "")) || me.uid.equals(r.get("fuid"))) {
                return Json.reply(404, "No such user", null);
            }
            String to = r.get("fuid");
            r.store.likes.removeIf(l -> l.from.equals(me.uid) && l.to.equals(to));
            if (like) {
                Store.Like l = new Store.Like();
                l.from = me.uid;
                l.to = to;
                r.store.likes.add(l);
            }
        } else {
            post = r.store.posts.get(r.get("fid", ""));
            if (post == null) {
                return Json.reply(404, "No such post", null);
            }
            if (like && post.likes.add(me.uid) && !post.uid.equals(me.uid)) {
                notice(r.store, post.uid, 2, 21, post.id, me.uid, post.text, "", "");
            } else if (!like) {
                post.likes.remove(me.uid);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", r.get("fid"));
        data.addProperty("favorite", like ? 1 : 0);
        data.addProperty("fnumber", post != null ? post.likes.size() : likers(r, r.store.users.get(r.get("fuid"))).size());
        return Json.reply(200, "ok", data);
    }

    /** kind, page, limit -> BaseBean<ArrayList<HomePeopleBean>>; the users who like the asker, newest first. */
    private static Object favoriteLists(Req r) {
        Store.User me = r.user();
        JsonArray list = new JsonArray();
        for (Store.User u : page(likers(r, me), r.getInt("page", 1), r.getInt("limit", PAGE))) {
            list.add(person(r.store, me, u));
        }
        return Json.reply(200, "ok", list);
    }

    /** muid, ftype ("following" or "followers"), page -> BaseBean<ArrayList<UserBean>> with followed. */
    private static Object friendships(Req r) {
        Store.User me = r.user();
        Store.User of = r.store.users.getOrDefault(r.get("muid", ""), me);
        List<Store.User> users = "following".equals(r.get("ftype")) ? liked(r, of) : likers(r, of);
        JsonArray list = new JsonArray();
        for (Store.User u : page(users, r.getInt("page", 1), COMMENTS)) {
            list.add(person(r.store, me, u));
        }
        return Json.reply(200, "ok", list);
    }

    /**
     * muid, from -> BaseBean<ProfileUserBean>: the user with followers/friends counts, followed (the
     * asker likes them), sayhi (they like the asker: ProFragment then offers the chat, as the grid
     * does for isfavu) and match (both).
     */
    private static Object profile(Req r) {
        Store.User me = r.user();
        Store.User u = r.store.users.get(r.get("muid", ""));
        if (u == null) {
            return Json.reply(404, "No such user", null);
        }
        JsonObject o = person(r.store, me, u);
        o.addProperty("followers", likers(r, u).size());
        o.addProperty("friends", liked(r, u).size());
        o.addProperty("sayhi", o.get("isfavu").getAsInt());
        o.addProperty("match", o.get("followed").getAsInt() == 1 && o.get("isfavu").getAsInt() == 1 ? 1 : 0);
        return Json.reply(200, "ok", o);
    }

    /** page -> BaseBean<ArrayList<ContentBean>>; all posts, newest first. */
    private static Object recent(Req r) {
        return feed(r, p -> true);
    }

    /** page -> BaseBean<ArrayList<ContentBean>>; posts of the users the asker follows; marks them seen. */
    private static Object following(Req r) {
        Store.User me = r.user();
        Set<String> follows = follows(r, me);
        r.store.followingSeen.put(me.uid, r.store.nextSeq);
        return feed(r, p -> follows.contains(p.uid));
    }

    /** -> BaseBean<FollowCountBean{count}>; posts of followed users newer than the last Following read. */
    private static Object followingUnread(Req r) {
        Store.User me = r.user();
        Set<String> follows = follows(r, me);
        int seen = r.store.followingSeen.getOrDefault(me.uid, 0);
        JsonObject o = new JsonObject();
        o.addProperty("count", r.store.posts.values().stream().filter(p -> p.seq >= seen && follows.contains(p.uid)).count());
        return Json.reply(200, "ok", o);
    }

    /** muid, page -> BaseBean<ArrayList<ContentBean>>; that user's posts, newest first. */
    private static Object momentList(Req r) {
        String muid = r.get("muid", "");
        return feed(r, p -> p.uid.equals(muid));
    }

    /** muid, page -> BaseBean<ArrayList<ContentBean>>; the posts that user liked, newest first. */
    private static Object momentFavorites(Req r) {
        String muid = r.get("muid", "");
        return feed(r, p -> p.likes.contains(muid));
    }

    /**
     * Multipart text, local, ltime, files "photo" (pictures, or a video's cover) and "video" ->
     * defaultBean {code,msg,data:post id}; stores the files (served back by URL) and the post.
     */
    private static Object send(Req r) {
        Store.User me = r.user();
        Store.Post p = new Store.Post();
        p.seq = r.store.nextSeq++;
        p.id = String.valueOf(p.seq);
        p.uid = me.uid;
        p.text = r.get("text", "");
        p.ctime = now();
        p.kind = r.file("video") != null ? 3 : 2;
        for (Store.Upload f : r.files) {
            if (f.field.equals("video")) {
                p.m3u8 = UploadApi.save(r, f);
            } else {
                p.media.add(UploadApi.save(r, f));
            }
        }
        r.store.posts.put(p.id, p);
        return Json.reply(200, "ok", p.id);
    }

    /** oid -> defaultBean; the author deletes the post, its comments and the notices about it. */
    private static Object delete(Req r) {
        Store.Post p = r.store.posts.get(r.get("oid", ""));
        if (p == null || !p.uid.equals(r.user().uid)) {
            return Json.reply(403, "Not your post", null);
        }
        r.store.posts.remove(p.id);
        r.store.comments.values().removeIf(c -> c.oid.equals(p.id));
        r.store.notices.removeIf(n -> p.id.equals(n.oid));
        return Json.ok();
    }

    /** oid, page -> BaseBean<ArrayList<CommentBean>>; the post's comments and replies, newest first. */
    private static Object commentList(Req r) {
        Store.User me = r.user();
        String oid = r.get("oid", "");
        List<Store.Comment> all = r.store.comments.values().stream().filter(c -> c.oid.equals(oid)).collect(Collectors.toList());
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (Store.Comment c : page(all, r.getInt("page", 1), COMMENTS)) {
            list.add(comment(r.store, me, c));
        }
        return Json.reply(200, "ok", list);
    }

    /** oid, tuid (the post's author, as the app sends it), content -> defaultBean {data: comment id}; notifies the post's author. */
    private static Object commentPub(Req r) {
        return addComment(r, 0);
    }

    /** oid, cid, tuid, content -> defaultBean {data: comment id}; a reply to comment cid, notifies tuid. */
    private static Object commentReply(Req r) {
        return addComment(r, 1);
    }

    /** oid, fid (comment id), fuid, status -> defaultBean; status 1 likes the comment, other values take it back. */
    private static Object commentLike(Req r) {
        Store.User me = r.user();
        Store.Comment c = r.store.comments.get(r.get("fid", ""));
        if (c == null) {
            return Json.reply(404, "No such comment", null);
        }
        if (r.getInt("status", 0) != 1) {
            c.likes.remove(me.uid);
        } else if (c.likes.add(me.uid) && !c.fuid.equals(me.uid)) {
            notice(r.store, c.fuid, 2, 22, c.oid, me.uid, c.content, "", c.id);
        }
        return Json.reply(200, "ok", String.valueOf(c.likes.size()));
    }

    /** cid -> defaultBean; the comment's author or the post's author deletes it. */
    private static Object commentDelete(Req r) {
        Store.User me = r.user();
        Store.Comment c = r.store.comments.get(r.get("cid", ""));
        Store.Post p = c == null ? null : r.store.posts.get(c.oid);
        if (c == null || !(c.fuid.equals(me.uid) || p != null && p.uid.equals(me.uid))) {
            return Json.reply(403, "Not your comment", null);
        }
        r.store.comments.remove(c.id);
        return Json.ok();
    }

    /** ntype (1 comments, 2 likes), page -> BaseBean<ArrayList<CommentMsgBean>>, newest first; marks them read. */
    private static Object noticeList(Req r) {
        Store.User me = r.user();
        int ntype = r.getInt("ntype", 1);
        List<Store.Notice> all = r.store.notices.stream().filter(n -> n.uid.equals(me.uid) && n.ntype == ntype).collect(Collectors.toList());
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (Store.Notice n : page(all, r.getInt("page", 1), COMMENTS)) {
            n.read = true;
            Store.User from = r.store.users.get(n.fuid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("uid", me.uid);
            m.put("name", me.name);
            m.put("avatar", me.avatar);
            m.put("ntype", n.ntype);
            m.put("subtype", n.subtype);
            m.put("oid", n.oid);
            m.put("fuid", n.fuid);
            m.put("fname", from.name);
            m.put("favatar", from.avatar);
            m.put("content", n.content);
            m.put("subcontent", n.subcontent);
            m.put("ctime", n.ctime);
            m.put("cid", n.cid);
            m.put("subcid", n.subcid);
            Store.Post p = r.store.posts.get(n.oid);
            if (p != null) {
                m.put("feed", post(r.store, me, p));
            }
            list.add(Json.GSON.toJsonTree(m));
        }
        return Json.reply(200, "ok", list);
    }

    /** -> BaseBean<NoticeNumBean{comments,favorites}>; the unread notices of each kind. */
    private static Object noticeAlert(Req r) {
        Store.User me = r.user();
        JsonObject o = new JsonObject();
        o.addProperty("comments", r.store.notices.stream().filter(n -> n.uid.equals(me.uid) && !n.read && n.ntype == 1).count());
        o.addProperty("favorites", r.store.notices.stream().filter(n -> n.uid.equals(me.uid) && !n.read && n.ntype == 2).count());
        return Json.reply(200, "ok", o);
    }

    private static Object addComment(Req r, int ctype) {
        Store.User me = r.user();
        Store.Post p = r.store.posts.get(r.get("oid", ""));
        if (p == null) {
            return Json.reply(404, "No such post", null);
        }
        Store.Comment c = new Store.Comment();
        c.id = String.valueOf(r.store.nextSeq++);
        c.oid = p.id;
        c.fuid = me.uid;
        c.content = r.get("content", "");
        c.ctype = ctype;
        c.ctime = now();
        Store.Comment to = r.store.comments.get(r.get("cid", ""));
        if (ctype == 1 && to != null) {
            c.cid = to.id;
            c.tuid = r.get("tuid", to.fuid);
            if (!c.tuid.equals(me.uid) && r.store.users.containsKey(c.tuid)) {
                notice(r.store, c.tuid, 1, 12, p.id, me.uid, c.content, to.content, c.id).subcid = to.id;
            }
        } else {
            c.tuid = r.get("tuid", "");
            if (!p.uid.equals(me.uid)) {
                notice(r.store, p.uid, 1, 11, p.id, me.uid, c.content, "", c.id);
            }
        }
        r.store.comments.put(c.id, c);
        return Json.reply(200, "ok", c.id);
    }

    private static Store.Notice notice(Store s, String uid, int ntype, int subtype, String oid, String fuid,
                                       String content, String subcontent, String cid) {
        Store.Notice n = new Store.Notice();
        n.id = String.valueOf(s.nextSeq++);
        n.uid = uid;
        n.ntype = ntype;
        n.subtype = subtype;
        n.oid = oid;
        n.fuid = fuid;
        n.content = content;
        n.subcontent = subcontent;
        n.cid = cid;
        n.ctime = now();
        s.notices.add(n);
        return n;
    }

    /** One page of the posts that pass the filter, newest first, as ContentBean. */
    private static Object feed(Req r, Predicate<Store.Post> filter) {
        Store.User me = r.user();
        List<Store.Post> all = r.store.posts.values().stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (Store.Post p : page(all, r.getInt("page", 1), PAGE)) {
            list.add(post(r.store, me, p));
        }
        return Json.reply(200, "ok", list);
    }

    /** A post as ContentBean for the asker me. */
    static JsonObject post(Store s, Store.User me, Store.Post p) {
        Store.User author = s.users.get(p.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("uid", p.uid);
        o.addProperty("name", author.name);
        o.addProperty("text", p.text);
        o.addProperty("kind", p.kind);
        o.addProperty("status", 0);
        o.addProperty("ctime", p.ctime);
        o.addProperty("favorite", p.likes.contains(me.uid) ? 1 : 0);
        o.addProperty("fnumber", p.likes.size());
        o.addProperty("comment", s.comments.values().stream().filter(c -> c.oid.equals(p.id)).count());
        o.add("media_url", Json.GSON.toJsonTree(p.media));
        o.addProperty("m3u8", p.m3u8);
        o.add("user", Json.GSON.toJsonTree(author));
        return o;
    }

    /** A comment as CommentBean; a plain comment has tname "". */
    private static JsonObject comment(Store s, Store.User me, Store.Comment c) {
        Store.User from = s.users.get(c.fuid);
        Store.User to = c.ctype == 1 ? s.users.get(c.tuid) : null;
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("kind", 0);
        o.addProperty("oid", c.oid);
        o.addProperty("fuid", c.fuid);
        o.addProperty("fname", from.name);
        o.addProperty("favatar", from.avatar);
        o.addProperty("like", c.likes.contains(me.uid) ? 1 : 0);
        o.addProperty("content", c.content);
        o.addProperty("fnumber", c.likes.size());
        o.addProperty("ctype", c.ctype);
        o.addProperty("cid", c.cid);
        o.addProperty("tuid", c.tuid);
        o.addProperty("tname", to == null ? "" : to.name);
        o.addProperty("tavatar", to == null ? "" : to.avatar);
        o.addProperty("ctime", c.ctime);
        o.add("user", Json.GSON.toJsonTree(from));
        return o;
    }

    /**
     * A user as HomePeopleBean/UserBean/ProfileUserBean read it, for the asker me: isfav and followed
     * (me likes them), isfavu (they like me), seqid (the uid), tags as TagBean.
     */
    static JsonObject person(Store s, Store.User me, Store.User u) {
        JsonObject o = Json.GSON.toJsonTree(u).getAsJsonObject();
        int fav = likes(s, me.uid, u.uid) ? 1 : 0;
        int favu = likes(s, u.uid, me.uid) ? 1 : 0;
        o.addProperty("isfav", fav);
        o.addProperty("followed", fav);
        o.addProperty("isfavu", favu);
        o.addProperty("sayhi", 0); // greetings are chat messages, not kept here
        o.addProperty("seqid", Integer.parseInt(u.uid));
        JsonArray tags = new JsonArray();
        for (Store.Tag t : s.tags) {
            if (("," + u.tags + ",").contains("," + t.tid + ",")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("tid", t.tid);
                tag.addProperty("content", t.content);
                tags.add(tag);
            }
        }
        o.add("tags", tags);
        return o;
    }

    private static JsonObject people(JsonArray list, int lastseqid) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("lastseqid", lastseqid);
        o.add("list", list);
        return o;
    }

    static boolean likes(Store s, String from, String to) {
        return s.likes.stream().anyMatch(l -> l.from.equals(from) && l.to.equals(to));
    }

    /** Another user, not blocked either way. */
    private static boolean others(Req r, Store.User me, Store.User u) {
        return !u.uid.equals(me.uid) && !r.store.blocked(me.uid, u.uid);
    }

    /** The users who like u, newest like first, leaving out those blocked with u. */
    static List<Store.User> likers(Req r, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.Like l : r.store.likes) {
            if (l.to.equals(u.uid) && others(r, u, r.store.users.get(l.from))) {
                out.add(0, r.store.users.get(l.from));
            }
        }
        return out;
    }

    /** The users u likes (follows), newest like first. */
    static List<Store.User> liked(Req r, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.Like l : r.store.likes) {
            if (l.from.equals(u.uid) && others(r, u, r.store.users.get(l.to))) {
                out.add(0, r.store.users.get(l.to));
            }
        }
        return out;
    }

    private static Set<String> follows(Req r, Store.User u) {
        return liked(r, u).stream().map(x -> x.uid).collect(Collectors.toSet());
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
