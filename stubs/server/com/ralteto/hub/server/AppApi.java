// Local stand-in for the app's backend: app-wide answers (init config, interest tags, greeting
// templates and the user's answer to them, interaction logs).
package com.ralteto.hub.server;

import java.util.ArrayList;
import java.util.Arrays;

final class AppApi {

    private AppApi() {
    }

    static void register(HubServer s) {
        // AppconfBean, unwrapped; the app may ask before anyone has signed in.
        s.route("icupid/v1/init", r -> r.store.appconf);
        // BaseBean<ArrayList<TagBean{id,content}>>
        s.route("icupid/v1/tags", r -> Json.reply(200, "ok", r.store.tags));
        // InvitationBean {code,msg,data:[{mid,content}]}
        s.route("icupid/v1/api/template", r -> Json.reply(200, "ok", r.store.templates));
        s.route("icupid/v1/api/recommend", AppApi::recommend);
        s.route("icupid/v1/api/cancel", AppApi::cancel);
        s.route("api/v7/interaction/log", AppApi::interactionLog);
    }

    /**
     * invitecode, mid -> defaultBean; records that the user sends the greeting template mid, and
     * sends it as a chat message to a few stored users (ChatApi.greet).
     */
    private static Object recommend(Req r) {
        Store.User u = r.user();
        u.inviteChoice = "recommend";
        u.inviteMid = r.get("mid");
        u.inviteCodeUsed = r.get("invitecode");
        r.store.templates.stream().filter(t -> t.mid.equals(u.inviteMid)).forEach(t -> ChatApi.greet(r.server, u, t.content));
        return Json.ok();
    }

    /** -> defaultBean; records that the user declined the greeting. */
    private static Object cancel(Req r) {
        r.user().inviteChoice = "cancel";
        return Json.ok();
    }

    /** code ("entry|entry|...") -> BaseBean<String> with the number of entries stored. */
    private static Object interactionLog(Req r) {
        Store.User u = r.userOrNull();
        String[] entries = r.get("code", "").split("\\|");
        r.store.interactions.computeIfAbsent(u == null ? "" : u.uid, k -> new ArrayList<>())
                .addAll(Arrays.asList(entries));
        return Json.reply(200, "ok", String.valueOf(entries.length));
    }
}
