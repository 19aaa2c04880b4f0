// Local stand-in for the app's backend: uploads (kept in memory, served back by HubServer under
// files/) and the profile pictures they fill.
package com.ralteto.hub.server;

import java.util.Comparator;
import java.util.Map;
import java.util.UUID;

final class UploadApi {

    /** Path prefix under which HubServer serves stored files. */
    static final String FILES = "files/";

    private UploadApi() {
    }

    static void register(HubServer s) {
        s.route("icupid/v1/moment/pub", UploadApi::momentPub);
    }

    /** Keeps the file and returns the URL it is served at. */
    static String save(Req r, Store.Upload f) {
        int dot = f.filename.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? f.filename.substring(dot) : "");
        r.store.files.put(name, f);
        return r.server.url() + FILES + name;
    }

    /**
     * Multipart text, slot, kind (1 head picture, 2 picture, 3 video), local, ltime, and the file
     * as "photo" or "video" -> defaultBean {code,msg,data:url,url}. The file fills the user's
     * snap slot; a head picture (kind 1) also becomes the avatar.
     */
    private static Object momentPub(Req r) {
        Store.User u = r.user();
        Store.Upload f = r.file("photo");
        if (f == null) {
            f = r.file("video");
        }
        if (f == null) {
            return Json.reply(400, "No file", null);
        }
        String url = save(r, f);
        Store.Snap snap = new Store.Snap();
        // BaseModel.upload sends the app version in "slot"; its pictures are head pictures (slot 1).
        snap.slot = r.getInt("slot", 1);
        snap.kind = r.getInt("kind", 2);
        snap.media = url;
        if (snap.kind == 3) {
            snap.m3u8 = url;
        }
        u.snaplist.removeIf(x -> x.slot == snap.slot);
        u.snaplist.add(snap);
        u.snaplist.sort(Comparator.comparingInt(x -> x.slot));
        if (snap.kind == 1) {
            u.avatar = url;
        }
        Map<String, Object> out = Json.reply(200, "ok", url);
        out.put("url", url);
        return out;
    }
}
