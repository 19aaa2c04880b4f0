// Local stand-in for the app's backend: the user's own account and profile tools (user search,
// photo slot delete, account deletion, invite-code redeem, photo verification and its uploads).
package com.ralteto.hub.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProfileApi {

    /** Coins that redeeming a friend's invite code credits ("Redem 10 Superlike coin"). */
    static final int INVITE_COINS = 10;
    /** User.verify: 2 = submitted, under review (MyFragment.VERIFY_REVIEWING). */
    static final int VERIFY_REVIEWING = 2;

    private ProfileApi() {
    }

    static void register(HubServer s) {
        s.route("icupid/v1/search", ProfileApi::search);
        s.route("icupid/v1/moment/photo/del", ProfileApi::photoDel);
        s.route("icupid/v1/user/destroy", ProfileApi::destroy);
        s.route("icupid/v1/share/invite", ProfileApi::invite);
        s.route("icupid/v1/storage/upload", ProfileApi::storageUpload);
        s.route("icupid/v1/user/verify", ProfileApi::verify);
    }

    /**
     * keyword -> bare [UserBean]; the other users whose uid is the keyword or whose name holds it
     * (any case), leaving out users blocked either way.
     */
    private static Object search(Req r) {
        Store.User me = r.user();
        String keyword = r.get("keyword", "").trim().toLowerCase();
        List<Object> out = new ArrayList<>();
        if (keyword.isEmpty()) {
            return out;
        }
        for (Store.User u : r.store.users.values()) {
            if (u == me || r.store.blocked(me.uid, u.uid)) {
                continue;
            }
            if (u.uid.equals(keyword) || u.name.toLowerCase().contains(keyword)) {
                out.add(Json.GSON.toJsonTree(u));
            }
        }
        return out;
    }

    /**
     * cid (the file name at the end of the media URL), kind -> defaultBean; empties the user's
     * slot that holds that file (the own profile shows it empty again, see Json.self) and drops
     * the file.
     */
    private static Object photoDel(Req r) {
        Store.User u = r.user();
        String cid = r.get("cid", "");
        for (Store.Snap snap : u.snaplist) {
            if (!cid.isEmpty() && snap.media != null && snap.media.endsWith(UploadApi.FILES + cid)) {
                u.snaplist.remove(snap);
                r.store.files.remove(cid);
                return Json.ok();
            }
        }
        return Json.reply(404, "No such photo", null);
    }

    /**
     * -> defaultBean; deletes the account with its likes, posts, comments, notices and chat rooms,
     * so its token, e-mail and third-party id sign in no more.
     */
    private static Object destroy(Req r) {
        Store.User u = r.user();
        r.store.users.remove(u.uid);
        r.store.byToken.remove(u.token);
        if (u.email != null) {
            r.store.byEmail.remove(u.email);
        }
        if (u.thirdId != null) {
            r.store.byThirdId.remove(u.thirdId);
        }
        // What others see of the account goes with it: likes, posts, comments, notices, chat rooms.
        r.store.likes.removeIf(l -> l.from.equals(u.uid) || l.to.equals(u.uid));
        r.store.posts.values().removeIf(p -> p.uid.equals(u.uid));
        r.store.comments.values().removeIf(c -> c.fuid.equals(u.uid) || !r.store.posts.containsKey(c.oid));
        r.store.notices.removeIf(n -> n.uid.equals(u.uid) || n.fuid.equals(u.uid));
        r.store.rooms.values().removeIf(room -> room.driving.equals(u.uid) || room.passive.equals(u.uid));
        return Json.ok();
    }

    /**
     * invitecode, deviceid -> defaultBean; a friend's invite code, redeemed once per user, credits
     * the user INVITE_COINS coins (a coin record, as coins/available sums them). One's own code,
     * an unknown code or a second redeem is refused.
     */
    private static Object invite(Req r) {
        Store.User u = r.user();
        String code = r.get("invitecode", "").trim();
        if (u.redeemedCode != null) {
            return Json.reply(400, "An invite code was already redeemed", null);
        }
        Store.User friend = null;
        for (Store.User x : r.store.users.values()) {
            if (x.invitecode.equals(code)) {
                friend = x;
                break;
            }
        }
        if (friend == null || friend == u) {
            return Json.reply(400, "Invalid invite code", null);
        }
        u.redeemedCode = code;
        Store.CoinRecord c = new Store.CoinRecord();
        c.ctime = (int) (System.currentTimeMillis() / 1000);
        c.type = 11; // "System reward" in the coin history
        c.kind = 1;
        c.quantity = INVITE_COINS;
        r.store.coinRecords.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(c);
        return Json.reply(200, "You got " + INVITE_COINS + " coins", null);
    }

    /**
     * Multipart seq, and the file as "photo" or "video" -> BaseBean<UploadBean{ikey}>; keeps the
     * file (served back under files/) and returns its key.
     */
    private static Object storageUpload(Req r) {
        Store.User u = r.user();
        Store.Upload f = r.file("photo");
        if (f == null) {
            f = r.file("video");
        }
        if (f == null) {
            return Json.reply(400, "No file", null);
        }
        String url = UploadApi.save(r, f);
        String ikey = url.substring(url.lastIndexOf('/') + 1);
        r.store.storageKeys.computeIfAbsent(u.uid, k -> new LinkedHashSet<>()).add(ikey);
        return Json.reply(200, "ok", Map.of("ikey", ikey));
    }

    /**
     * verify_avatar ("ikey1|ikey2", the first and the second pose) -> defaultBean; both keys must
     * be two different files this user stored through storage/upload. Puts the user under review.
     */
    private static Object verify(Req r) {
        Store.User u = r.user();
        String[] keys = r.get("verify_avatar", "").split("\\|", -1);
        Set<String> mine = r.store.storageKeys.getOrDefault(u.uid, new HashSet<>());
        if (keys.length != 2 || keys[0].equals(keys[1]) || !mine.contains(keys[0]) || !mine.contains(keys[1])) {
            return Json.reply(400, "Both poses are needed", null);
        }
        u.verifyKeys = keys[0] + "|" + keys[1];
        u.verify = VERIFY_REVIEWING;
        return Json.ok();
    }
}
