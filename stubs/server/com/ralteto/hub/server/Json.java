// Local stand-in for the app's backend: the JSON reply shapes that the app's beans read
// (BaseBean/defaultBean {code,msg,data,...}, UserBean).
package com.ralteto.hub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Json {

    static final Gson GSON = new Gson();

    private Json() {
    }

    /** {code, msg, data}; callers may put more keys (defaultBean's url, token). */
    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> ok() {
        return reply(200, "ok", null);
    }

    /** Photo slots of the user's own profile (two rows of the app's three-column grid). */
    static final int SLOTS = 6;

    /**
     * The user as the user may see themself: the public fields plus the token, and every photo
     * slot, an empty one (no media, status 5) where nothing is uploaded; slot 1 is the head picture.
     */
    static JsonObject self(Store.User u) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        JsonArray slots = new JsonArray();
        for (int slot = 1; slot <= SLOTS; slot++) {
            Store.Snap snap = new Store.Snap();
            snap.slot = slot;
            snap.kind = slot == 1 ? 1 : 2;
            snap.media = "";
            snap.status = 5;
            for (Store.Snap x : u.snaplist) {
                if (x.slot == slot) {
                    snap = x;
                }
            }
            slots.add(GSON.toJsonTree(snap));
        }
        o.add("snaplist", slots);
        o.addProperty("token", u.token);
        o.addProperty("real_vip", u.vip); // the app's UserBean.isViped() reads real_vip
        return o;
    }

    /** A bare UserBean reply (signup, signin, profile), with code and msg beside its fields. */
    static JsonObject user(Store.User u) {
        JsonObject o = self(u);
        o.addProperty("code", 200);
        o.addProperty("msg", "ok");
        return o;
    }

    /** A refused bare UserBean reply: no uid or token, the reason in msg and in gmsg. */
    static Map<String, Object> noUser(String msg) {
        Map<String, Object> m = reply(400, msg, null);
        m.put("gmsg", msg);
        m.put("uid", "");
        m.put("token", "");
        return m;
    }
}
