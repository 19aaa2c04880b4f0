// Local stand-in for the app's backend: the video feed lists that BaseModel.getList reaches,
// drawn from the stored posts.
package com.ralteto.hub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

final class ListApi {

    /** Items per page of the feed. */
    static final int PAGE = 10;

    private ListApi() {
    }

    static void register(HubServer s) {
        s.route("icupid/v1/snap/hot", ListApi::hot);
        s.route("icupid/v1/snap/list/video", r -> feed(r, true));
    }

    /**
     * page -> bare ArrayList<VideoBean>; the posts (videos and photos) of users not blocked with
     * the asker (who may be signed out), newest first.
     */
    private static Object hot(Req r) {
        return feed(r, false);
    }

    /** As hot; videosOnly keeps the videos (kind 3) alone, as the video list serves them. */
    private static Object feed(Req r, boolean videosOnly) {
        Store.User me = r.userOrNull();
        List<Store.Post> all = r.store.posts.values().stream()
                .filter(p -> me == null || !r.store.blocked(me.uid, p.uid))
                .filter(p -> !videosOnly || p.kind == 3)
                .collect(Collectors.toList());
        Collections.reverse(all);
        int from = Math.max(0, (r.getInt("page", 1) - 1) * PAGE);
        JsonArray list = new JsonArray();
        for (Store.Post p : all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()))) {
            list.add(video(r.store, me, p));
        }
        return list;
    }

    /** A post as VideoBean for the asker me: the author's profile, the cover in media, likes in dig. */
    private static JsonObject video(Store s, Store.User me, Store.Post p) {
        Store.User author = s.users.get(p.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("uid", p.uid);
        o.addProperty("name", author.name);
        o.addProperty("gender", author.gender);
        o.addProperty("avatar", author.avatar);
        o.addProperty("about", author.about);
        o.addProperty("isViped", author.vip != 0);
        o.addProperty("text", p.text);
        o.addProperty("kind", p.kind);
        if (!p.media.isEmpty()) {
            o.addProperty("media", p.media.get(0)); // the cover; left out when none (Picasso refuses "")
        }
        o.addProperty("m3u8", p.m3u8);
        o.addProperty("dig", p.likes.size());
        o.addProperty("fnumber", p.likes.size());
        o.addProperty("favorite", me != null && p.likes.contains(me.uid) ? 1 : 0);
        o.addProperty("comment", s.comments.values().stream().filter(c -> c.oid.equals(p.id)).count());
        return o;
    }
}
