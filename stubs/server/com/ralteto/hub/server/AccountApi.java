// Local stand-in for the app's backend: accounts and profiles (e-mail sign-up/sign-in, Google/
// phone sign-in by uid, sign-up steps, profile update and read, location and push token).
package com.ralteto.hub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(HubServer s) {
        s.route("icupid/v1/signup", AccountApi::signup);
        s.route("icupid/v1/signin", AccountApi::signin);
        s.route("icupid/v1/sendoobcode", AccountApi::sendOobCode);
        s.route("icupid/v1/googlev3", AccountApi::googlev3);
        s.route("icupid/v1/api/third/signup", AccountApi::thirdSignup);
        s.route("icupid/v1/user/update/new", AccountApi::updateNew);
        s.route("icupid/v1/user/profile", r -> {
            // MyFragment shows the follow counts as moment/profile/new gives them.
            JsonObject o = Json.user(r.user());
            o.addProperty("followers", SocialApi.likers(r, r.user()).size());
            o.addProperty("friends", SocialApi.liked(r, r.user()).size());
            return o;
        });
        s.route("icupid/v1/user/coordinate", AccountApi::coordinate);
        s.route("icupid/v1/device/token", AccountApi::deviceToken);
    }

    /** email, password, local, dinfo -> UserBean. */
    private static Object signup(Req r) {
        String email = r.get("email", "");
        String password = r.get("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            return Json.noUser("E-mail and password are required");
        }
        if (r.store.byEmail.containsKey(email)) {
            return Json.noUser("This e-mail is already registered");
        }
        Store.User u = r.store.newUser(r.get("local"));
        u.email = email;
        u.password = hash(password);
        u.dinfo = r.get("dinfo");
        r.store.byEmail.put(email, u);
        return Json.user(u);
    }

    /** email, password, local -> UserBean. */
    private static Object signin(Req r) {
        Store.User u = r.store.byEmail.get(r.get("email", ""));
        if (u == null || !u.password.equals(hash(r.get("password", "")))) {
            return Json.noUser("Wrong e-mail or password");
        }
        return Json.user(u);
    }

    /** email -> defaultBean; makes a reset code for a known account (kept in User.resetCode). */
    private static Object sendOobCode(Req r) {
        Store.User u = r.store.byEmail.get(r.get("email", ""));
        if (u == null) {
            return Json.reply(400, "No account with this e-mail", null);
        }
        u.resetCode = String.format("%06d", RANDOM.nextInt(1000000));
        return Json.reply(200, "A reset code was sent to " + u.email, null);
    }

    /**
     * uid (the Firebase user id), local, dinfo, appid, provider -> BaseBean<UserBean>. Signs in the
     * user made for that uid, or makes one; a user who has not chosen a name yet comes back with
     * name "", which the app takes as a new user.
     */
    private static Object googlev3(Req r) {
        String id = r.get("uid", "");
        if (id.isEmpty()) {
            return Json.reply(400, "uid is required", null);
        }
        Store.User u = r.store.byThirdId.get(id);
        if (u == null) {
            u = r.store.newUser(r.get("local"));
            u.thirdId = id;
            u.provider = r.getInt("provider", 0);
            u.dinfo = r.get("dinfo");
            r.store.byThirdId.put(id, u);
        }
        return Json.reply(200, "ok", Json.self(u));
    }

    /** name, gender, tags, avatar, client -> BaseBean<UserBean>; each sign-up step sends only its own value. */
    private static Object thirdSignup(Req r) {
        Store.User u = r.user();
        if (!r.get("name", "").isEmpty()) {
            u.name = r.get("name");
        }
        if (r.getInt("gender", 0) != 0) {
            u.gender = r.getInt("gender", 0);
        }
        if (!r.get("tags", "").isEmpty()) {
            u.tags = r.get("tags");
        }
        if (!r.get("avatar", "").isEmpty()) {
            u.avatar = r.get("avatar");
        }
        return Json.reply(200, "ok", Json.self(u));
    }

    /**
     * name, gender, age, wanna, local, about, deviceinfo -> UserUpdateBean {code,msg,data{token,
     * showsayhi}}; showsayhi until the user has answered the greeting offer (api/recommend or
     * api/cancel).
     */
    private static Object updateNew(Req r) {
        Store.User u = r.user();
        u.name = r.get("name", u.name);
        u.gender = r.getInt("gender", u.gender);
        u.age = r.getInt("age", u.age);
        u.wanna = r.getInt("wanna", u.wanna);
        u.local = r.get("local", u.local);
        u.about = r.get("about", u.about);
        if (!r.get("deviceinfo", "").isEmpty()) {
            u.dinfo = r.get("deviceinfo");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", u.token);
        data.put("showsayhi", u.inviteChoice == null);
        return Json.reply(200, "ok", data);
    }

    /** lon, lat -> defaultBean. */
    private static Object coordinate(Req r) {
        Store.User u = r.user();
        u.lon = r.getFloat("lon", u.lon);
        u.lat = r.getFloat("lat", u.lat);
        return Json.ok();
    }

    /** token (push), vtoken -> defaultBean. */
    private static Object deviceToken(Req r) {
        Store.User u = r.user();
        u.pushToken = r.get("token");
        u.voipToken = r.get("vtoken");
        return Json.ok();
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
