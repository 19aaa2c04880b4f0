/*
 * Exercises the chat screen against the backend replacement. The static helpers sign in the app's
 * user, create peers with beans, send as a peer through the replacement's HTTP API, sign a peer in
 * on the socket, find the room between two users and open ChatActivity with the extras a room list
 * passes. Other test classes import these helpers and the shared store. Every access to store is
 * made under its lock, because the replacement's threads use it too. Holding that lock also stalls
 * the replacement's answers, and one test relies on that to keep a load pending while it types.
 */
package com.ralteto.hub.activity;

import static com.ralteto.hub.activity.SplashActivityTest.shows;
import static com.ralteto.hub.activity.SplashActivityTest.signIn;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralteto.hub.R;
import com.ralteto.hub.fragment.HomePeopleFragmentTest;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The chat screen, and the rules of history paging, sending and blocks. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The replacement's store, shared with other test classes through static import.
     */
    public static final Store store = HubServer.start().store;

    @Before
    public void setUp() throws Exception {
        // The socket address is set before each test opens a chat. acceptReceipts is switched off,
        // so a purchase test that left it on does not change these tests.
        System.setProperty("hub.socket", HubServer.start().socketUrl());
        DataCreate.me = null;
        HubServer.acceptReceipts = false;
    }

    /** Signs up the app's user with some beans (on the replacement and in the app) and returns it there. */
    public static Store.User me(String mail, String name, int beans) {
        // Beans are set both in the app's user and in the server's record, so the two agree unless
        // a test changes one of them afterwards.
        UserBean bean = signIn(mail, name);
        DataCreate.me.setBean(beans);
        synchronized (store) {
            store.users.get(bean.getUid()).bean = beans;
            return store.users.get(bean.getUid());
        }
    }

    /** Another user of the replacement, with beans to chat. */
    public static Store.User user(String name) {
        Store.User u = HomePeopleFragmentTest.user(name);
        synchronized (store) {
            // Peers get 50 beans, so their sends are not refused for lack of beans; each text
            // costs the sender one bean, as the 5 to 4 check below shows.
            u.bean = 50;
        }
        return u;
    }

    /** chat/send as that user, through the replacement's HTTP API; returns the reply. */
    public static String send(Store.User from, Store.User to, String text) throws Exception {
        // roomid and gid are left empty, and the text is URL-encoded, so spaces and marker
        // characters survive in the query string.
        return call(from, "chat/send", "roomid=&gid=&source=12&tuid=" + to.uid + "&content=" + URLEncoder.encode(text, StandardCharsets.UTF_8));
    }

    /** An icupid/v1 endpoint called as that user (their own app), with the query given. */
    public static String call(Store.User as, String path, String query) throws Exception {
        // Parameters go in the query and the caller is named by the bearer token. Closing the
        // output stream sends a POST with an empty body. A status of 400 or more makes
        // getInputStream throw, so the reply body is returned only for lower statuses.
        HttpURLConnection c = (HttpURLConnection) new URL(HubServer.start().url() + "icupid/v1/" + path + "?" + query).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + as.token);
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static Store.Room room(Store.User a, Store.User b) {
        synchronized (store) {
            for (Store.Room r : store.rooms.values()) {
                // The room is matched whichever of the two users is driving and which is passive;
                // null means the two have no room yet.
                if ((r.driving.equals(a.uid) && r.passive.equals(b.uid)) || (r.driving.equals(b.uid) && r.passive.equals(a.uid))) {
                    return r;
                }
            }
            return null;
        }
    }

    public static String lastContent(Store.Room room) {
        synchronized (store) {
            // The newest message is the last in the list; a room with no messages makes get throw.
            return room.messages.get(room.messages.size() - 1).content;
        }
    }

    /** Opens the chat with peer as RoomAdapter does (room unread for the app's user). */
    public static ChatActivity open(Store.Room room, Store.User peer) {
        // The room is marked unread for the app's user, so opening it has to clear the count, as
        // the first test checks.
        RoomBean rb = new RoomBean();
        rb.setRoomid(room.roomid);
        rb.setDriving(room.driving);
        rb.setPassive(room.passive);
        rb.setRead(0);
        UserBean to = new UserBean();
        to.setUid(peer.uid);
        to.setName(peer.name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("r_roombean", rb).putExtra("to_userbean", to);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The idle runs the work that setup posted to the main looper. Requests started here still
        // finish on other threads.
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** Waits for the chat's answer to its last request: it takes one at a time and drops a send made meanwhile. */
    public static void answered(ChatActivity chat) {
        // isloading is private, so it is read reflectively; the wait ends when it turns false.
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(chat, "isloading"));
    }

    public static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_enter)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A chat socket connection signed in as u (the peer's own app). */
    public static WebSocketClient online(Store.User u) throws Exception {
        WebSocketClient ws = new WebSocketClient(new URI(HubServer.start().socketUrl())) {
            @Override public void onOpen(ServerHandshake h) {
                // Once the socket opens, the client signs in with a code 100 message that carries
                // the user's token. The wait lasts until the replacement lists the user as online.
                send("{\"code\":100,\"data\":{\"token\":\"" + u.token + "\"}}");
            }
            @Override public void onMessage(String m) { }
            @Override public void onClose(int c, String r, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        ws.connectBlocking();
        waitFor(() -> HubServer.start().socket.online(u.uid));
        return ws;
    }

    @Test
    public void readsHistorySendsTextImageAndStickersAndShowsThePeerOnline() throws Exception {
        Store.User me = me("chatactivity-main@example.com", "Ann", 5);
        Store.User bob = user("Bob");
        // Bob's first message creates the room that room(me, bob) then finds.
        send(bob, me, "Hi Ann");
        Store.Room room = room(me, bob);
        WebSocketClient bobsApp = online(bob);

        ChatActivity chat = open(room, bob);
        View screen = chat.getWindow().getDecorView();
        // The online marker appears because Bob's socket is signed in.
        waitFor(() -> shows(screen, "Hi Ann") && chat.findViewById(R.id.tv_online).getVisibility() == View.VISIBLE);
        assertTrue(shows(screen, "Bob"));
        synchronized (store) {
            assertEquals(0, (int) room.unread.getOrDefault(me.uid, 0));
        }

        type(chat, "Hello Bob");
        // Sending a text uses one of Ann's beans: 5 becomes 4.
        waitFor(() -> "Hello Bob".equals(lastContent(room)) && me.bean == 4);
        answered(chat);
        assertTrue(shows(screen, "Hello Bob"));

        File img = File.createTempFile("chat", ".png");
        // Three bytes are enough file content. The picker's result callback is called directly, as
        // if the user had chosen this image, and the upload ends as a message holding "~#" and the
        // replacement's files URL.
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(img.getPath(), "image/png");
        media.setRealPath(img.getPath());
        media.setFileName(img.getName());
        chat.findViewById(R.id.chat_uploadimg).performClick();
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        waitFor(() -> lastContent(room).startsWith("~#" + HubServer.start().url() + "files/"));

        chat.findViewById(R.id.ll_emoj_hi).performClick();
        waitFor(() -> "~!EMOJIA!~".equals(lastContent(room)));
        answered(chat);
        // The purchased sticker needs one emoji on both the server and the app; sending it uses
        // that one up (1 to 0).
        synchronized (store) {
            me.emoji = 1;
        }
        DataCreate.me.setEmoji(1);
        chat.findViewById(R.id.ll_emoj_buy).performClick();
        waitFor(() -> "~!EMOJID!~".equals(lastContent(room)) && me.emoji == 0);
        bobsApp.closeBlocking();
    }

    @Test
    public void historyComesByPagesAndAFailedSendDoesNotBlockTheNext() throws Exception {
        Store.User me = me("chatactivity-pages@example.com", "Cid", 5);
        Store.User dee = user("Dee");
        // 25 messages against a page of 20: the chat opens with 20, and scrolling to the top loads
        // the 5 oldest.
        for (int i = 1; i <= 25; i++) {
            send(dee, me, "m" + i);
        }
        ChatActivity chat = open(room(me, dee), dee);
        RecyclerView list = chat.findViewById(R.id.chatlist);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.smoothScrollToPosition(0);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(chat.getWindow().getDecorView(), "m1"));

        String token = DataCreate.me.getToken();
        // With a bad token the send fails. Idling and sleeping let the failed request finish. Once
        // the token is restored, "kept" still goes out, so the failure left the screen able to
        // send, and "lost" was never stored.
        DataCreate.me.setToken("expired");
        type(chat, "lost");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        DataCreate.me.setToken(token);
        type(chat, "kept");
        waitFor(() -> "kept".equals(lastContent(room(me, dee))));
        synchronized (store) {
            assertFalse(room(me, dee).messages.stream().anyMatch(m -> m.content.equals("lost")));
        }
    }

    @Test
    public void aTextTypedWhileTheHistoryLoadsIsKeptToSend() throws Exception {
        Store.User me = me("chatactivity-busy@example.com", "Ivy", 5);
        Store.User jon = user("Jon");
        send(jon, me, "Hi Ivy");
        Store.Room room = room(me, jon);
        ChatActivity chat;
        // While the lock is held, the replacement can't answer, so the history is still loading
        // when the text is typed. The send is dropped, but the text stays in the box and a later
        // tap sends it.
        synchronized (store) { // the replacement answers nothing meanwhile: the history is still loading
            chat = open(room, jon);
            type(chat, "Are you there?");
        }
        answered(chat);
        assertEquals("Are you there?", ((EditText) chat.findViewById(R.id.chat_enter)).getText().toString());
        chat.findViewById(R.id.chat_send).performClick();
        waitFor(() -> "Are you there?".equals(lastContent(room)));
    }

    @Test
    public void withoutBeansOnTheServerTheVipPromptShowsAndNothingIsSent() throws Exception {
        Store.User me = me("chatactivity-vip@example.com", "Eve", 0);
        // The app shows 3 beans but the server has 0. The server refuses the send, the VIP prompt
        // shows, and the last message stays "Hello Eve".
        DataCreate.me.setBean(3); // the app's count is behind the server's
        Store.User fay = user("Fay");
        send(fay, me, "Hello Eve");
        ChatActivity chat = open(room(me, fay), fay);
        answered(chat); // the history
        type(chat, "Can we talk?");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.chat_tip_vip_button) != null);
        assertEquals("Hello Eve", lastContent(room(me, fay)));
        // Cancel closes the prompt, so no dialog stays open after the test.
        ShadowDialog.getLatestDialog().findViewById(R.id.chat_tip_cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blockingFromMoreHidesTheUserAndStopsTheirMessages() throws Exception {
        Store.User me = me("chatactivity-block@example.com", "Gus", 5);
        Store.User hal = user("Hal");
        send(hal, me, "Hey Gus");
        Store.Room room = room(me, hal);
        ChatActivity chat = open(room, hal);
        waitFor(() -> shows(chat.getWindow().getDecorView(), "Hey Gus"));

        // Blocking is chosen from the More dialog. The wait lasts until the store records the
        // block, after which the replacement refuses Hal's send with code 403 and stores nothing.
        chat.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_more_block).performClick();
        waitFor(() -> {
            synchronized (store) {
                return store.blocked(me.uid, hal.uid);
            }
        });
        assertTrue(send(hal, me, "Still there?").contains("\"code\":403"));
        assertEquals("Hey Gus", lastContent(room));

        // Reopening the chat shows the blocked tip and hides the earlier history.
        ChatActivity again = open(room, hal);
        waitFor(() -> again.findViewById(R.id.rv_tips).getVisibility() == View.VISIBLE);
        assertFalse(shows(again.getWindow().getDecorView(), "Hey Gus"));
    }

    @Test
    public void aTextWithImageMarkersOutOfOrderShowsAsText() throws Exception {
        Store.User me = me("chatactivity-markers@example.com", "Ivy", 5);
        Store.User jo = user("Jo");
        // The text starts with the same "~#" prefix that image messages carry, yet it has to be
        // shown as plain text.
        send(jo, me, "~#~");
        ChatActivity chat = open(room(me, jo), jo);
        waitFor(() -> shows(chat.getWindow().getDecorView(), "~#~"));
    }
}
