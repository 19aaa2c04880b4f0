// Local stand-in for the app's backend: the in-memory data that HubServer keeps (accounts and
// their profiles, uploaded files, the server's fixed lists).
package com.ralteto.hub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the server stores. HubServer runs each handler while holding this object's lock,
 * so handlers read and write it freely; other code that touches it takes the same lock.
 */
public class Store {

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> byToken = new HashMap<>();
    public final Map<String, User> byEmail = new HashMap<>();
    /** Users made by googlev3, keyed by the id the client sent (Firebase uid). */
    public final Map<String, User> byThirdId = new HashMap<>();
    /** Uploaded files by stored name (the last part of their URL). */
    public final Map<String, Upload> files = new HashMap<>();
    /** interaction/log entries by uid ("" for calls without a signed-in user). */
    public final Map<String, List<String>> interactions = new HashMap<>();
    /** Blocks by uid: the uids that user has blocked (block/do). */
    public final Map<String, Set<String>> blocks = new HashMap<>();
    /** coins/record: each user's coin history by uid, oldest first; the balance is its sum. */
    public final Map<String, List<CoinRecord>> coinRecords = new HashMap<>();
    /** gift/available: the roses (gifts) each user holds, by uid. */
    public final Map<String, Integer> roses = new HashMap<>();
    /** feedback/send: the reports each user sent, by uid ("" without a signed-in user). */
    public final Map<String, List<String>> feedback = new HashMap<>();
    /** Files stored by storage/upload, by uid: their keys in upload order (user/verify accepts only these). */
    public final Map<String, Set<String>> storageKeys = new HashMap<>();
    /** Posts (moments) by id, oldest first (moment/send). */
    public final Map<String, Post> posts = new LinkedHashMap<>();
    /** Likes (follows) of users (favorite/content kind 1), oldest first. */
    public final List<Like> likes = new ArrayList<>();
    /** Comments and replies by id, oldest first (comment/pub, comment/reply). */
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    /** Notices made by comments, replies and likes, oldest first. */
    public final List<Notice> notices = new ArrayList<>();
    /** Recommendation read receipts by uid: the uids that user has been shown (recommend/read). */
    public final Map<String, Set<String>> reads = new HashMap<>();
    /** By uid: the likers already shown in that user's tip banner (recommend/top). */
    public final Map<String, Set<String>> tipped = new HashMap<>();
    /** By uid: the newest post seq that user has seen in the Following feed. */
    public final Map<String, Integer> followingSeen = new HashMap<>();
    /** Chat rooms by roomid (ChatApi). */
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Reports made by block/report, in order. */
    public final List<Report> reports = new ArrayList<>();
    /** notice/received calls, in order. */
    public final List<NoticeReceipt> noticeReceipts = new ArrayList<>();

    public final List<Tag> tags = Arrays.asList(
            new Tag(1, "Travel"), new Tag(2, "Music"), new Tag(3, "Movies"), new Tag(4, "Sports"),
            new Tag(5, "Food"), new Tag(6, "Reading"), new Tag(7, "Games"), new Tag(8, "Pets"));

    public final List<Template> templates = Arrays.asList(
            new Template("1", "Hi! Nice to meet you here."),
            new Template("2", "Hello, how is your day going?"),
            new Template("3", "Hey there! Want to chat?"),
            new Template("4", "Hi, I like your profile. Say hello!"));

    /** The coin packs on sale (coins/sku): Play product id and the coins it gives. */
    public final List<Sku> skus = Arrays.asList(
            new Sku("coins_100", 100), new Sku("coins_300", 300), new Sku("coins_600", 600),
            new Sku("coins_1200", 1200));

    /** What icupid/v1/init answers (AppconfBean). */
    public final Map<String, Object> appconf = new LinkedHashMap<>();

    private int nextUid = 100001;
    /**
     * Next id of a post, comment or notice (also their order); also orders rooms and messages by
     * their last change, finer than their second-based times.
     */
    public int nextSeq = 1;

    Store() {
        appconf.put("maxAd", 6);
        appconf.put("guiderMultipick", 5);
        appconf.put("guiderRedo", 10);
        appconf.put("faceDetect", 0);
        appconf.put("version_android", "");
    }

    /** A new account with its own uid, token and invite code. */
    public User newUser(String local) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.invitecode = Integer.toString(Integer.parseInt(u.uid), 36).toUpperCase();
        if (local != null && !local.isEmpty()) {
            u.local = local;
        }
        users.put(u.uid, u);
        byToken.put(u.token, u);
        return u;
    }

    /** Whether either of the two users has blocked the other. */
    public boolean blocked(String a, String b) {
        return blocks.getOrDefault(a, Collections.emptySet()).contains(b)
                || blocks.getOrDefault(b, Collections.emptySet()).contains(a);
    }

    /**
     * A user as the app's UserBean reads it. The plain fields are the JSON; transient ones stay
     * on the server (the token is added only to the user's own replies, see Json.self).
     */
    public static class User {
        public String uid;
        public String name = "";
        public int age;
        public int gender;
        public String avatar = "";
        public String about = "";
        public String local = "US";
        public int wanna;
        public String invitecode;
        public ArrayList<Snap> snaplist = new ArrayList<>();
        public int vip; // 1 only after an accepted receipt check
        public int verify; // photo verification state
        public int bean; // beans, spent on say-hi and chat by non-VIP users
        public int redo; // card game counters (store/expend)
        public int multipick;
        public int emoji;
        public int guider; // last guide step the user finished (api/v7/interaction/guider)

        public transient String token;
        public transient String email;
        public transient String password; // SHA-256 hex
        public transient String resetCode; // last code "sent" by sendoobcode
        public transient String thirdId;
        public transient int provider; // googlev3: 3 Google, 5 phone
        public transient String dinfo;
        public transient String tags = "";
        public transient float lon;
        public transient float lat;
        public transient String pushToken;
        public transient String voipToken;
        public transient String inviteChoice; // "recommend" or "cancel", null until chosen
        public transient String inviteMid;
        public transient String inviteCodeUsed;
        public transient String redeemedCode; // the friend's code redeemed by share/invite, once
        public transient String verifyKeys; // "ikey1|ikey2" of the poses sent to user/verify
    }

    /** One profile picture/video slot (SnapBean). */
    public static class Snap {
        public int slot;
        public int kind; // 1 head picture, 2 picture, 3 video
        public String media;
        public String m3u8 = "";
        public int status;
    }

    public static class Upload {
        public String field;
        public String filename;
        public byte[] bytes;
    }

    public static class Tag {
        public int tid;
        public String content;

        Tag(int tid, String content) {
            this.tid = tid;
            this.content = content;
        }
    }

    /** Greeting template offered by api/template (InvitationBean item). */
    public static class Template {
        public String mid;
        public String content;

        Template(String mid, String content) {
            this.mid = mid;
            this.content = content;
        }
    }

    /** One moment (ContentBean): kind 2 photos in media, kind 3 a video (m3u8) with its cover in media. */
    public static class Post {
        public String id;
        public int seq;
        public String uid;
        public String text;
        public int kind;
        public int ctime;
        public List<String> media = new ArrayList<>();
        public String m3u8 = "";
        public Set<String> likes = new LinkedHashSet<>(); // uids
    }

    /** User from likes user to; both ways is a match. */
    public static class Like {
        public String from;
        public String to;
    }

    /**
     * A comment on a post (CommentBean); a reply (ctype 1) names the comment cid and its author
     * tuid, a plain comment keeps the tuid sent with it (the post's author).
     */
    public static class Comment {
        public String id;
        public String oid;
        public String fuid;
        public String content;
        public int ctype;
        public String cid = "";
        public String tuid = "";
        public int ctime;
        public Set<String> likes = new LinkedHashSet<>(); // uids
    }

    /**
     * A notice to uid (CommentMsgBean) from fuid: ntype 1 comment (subtype 11 on a post, 12 a reply
     * to a comment), ntype 2 like (21 of a post, 22 of a comment).
     */
    public static class Notice {
        public String id;
        public String uid;
        public int ntype;
        public int subtype;
        public String oid;
        public String fuid;
        public String content;
        public String subcontent = "";
        public String cid = "";
        public String subcid = "";
        public int ctime;
        public boolean read;
    }

    /** A chat room between two users (RoomBean); driving opened it. */
    public static class Room {
        public String roomid;
        public String driving;
        public String passive;
        public int utime; // seconds, last message
        public long seq; // nextSeq at the last message
        public final List<Message> messages = new ArrayList<>();
        /** Unread messages by receiver uid; chat/read clears the reader's. */
        public final Map<String, Integer> unread = new HashMap<>();
        /** Uids that deleted the room from their list (chat/contect/delete) until its next message. */
        public final Set<String> hidden = new HashSet<>();

        public String other(String uid) {
            return uid.equals(driving) ? passive : driving;
        }
    }

    /** One chat message as the app's ChatBean reads it. */
    public static class Message {
        public String id;
        public int ctype;
        public String roomid;
        public String driving; // sender
        public String passive; // receiver
        public String content;
        public int read; // 1 once the receiver has read it
        public int ctime; // seconds
        public int pay = 1;
        public Map<String, String> ginfo; // GiftBean {id} for a gift message
        public int utype;
        public transient String gid = "";
        public transient int source;
    }

    /** A report of a user, or of a post with rtype 1 (block/report). */
    public static class Report {
        public String uid;
        public String bid;
        public int rtype;
        public int reason;
    }

    /** A notice acknowledged by the app (notice/received): kind 1 arrived, 2 opened. */
    public static class NoticeReceipt {
        public String uid;
        public String id;
        public int kind;
        public String cid;
    }

    /** A coin pack on sale (SkuBean). */
    public static class Sku {
        public String sku;
        public int quantity;

        Sku(String sku, int quantity) {
            this.sku = sku;
            this.quantity = quantity;
        }
    }

    /** One line of a user's coin history (CoinRecordBean): type 10 top-up; kind 1 adds coins. */
    public static class CoinRecord {
        public int ctime;
        public int type;
        public int kind;
        public int quantity;
        public String name = "";
        public String avatar = "";
    }
}
