// Local stand-in for the app's backend: the chat websocket that WebSocketService talks to
// (frames as WsMsgBean {code,msg,data}: login with the token, heartbeat, logout; pushes of new
// chat messages to their receiver).
package com.ralteto.hub.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** One per HubServer, on the loopback address and a free port; url() is what hub.socket names. */
public class ChatSocket extends WebSocketServer {

    static final int LOGIN = 100;
    static final int HEARTBEAT = 101;
    static final int LOGOUT = 102;
    static final int CONNECTED = 200;
    static final int LOGIN_SUCCESS = 201;
    static final int LOGIN_ERR = 202;
    static final int PUSH = 206;

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    /** The signed-in uid of each open connection. */
    private final Map<WebSocket, String> uids = new ConcurrentHashMap<>();
    /** Heartbeats received, by uid. */
    public final Map<String, Integer> beats = new ConcurrentHashMap<>();

    ChatSocket(Store store) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = store;
    }

    /** Runs the server on a daemon thread and waits until it listens. */
    void begin() {
        Thread t = new Thread(this, "hub-socket");
        t.setDaemon(true);
        t.start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String url() {
        return "ws://" + getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    /** Whether the user is signed in on an open connection. */
    public boolean online(String uid) {
        return uids.containsValue(uid);
    }

    /** Sends a MG_CODE_PUSH frame with the data to every connection of the user. */
    void push(String uid, Map<String, String> data) {
        for (Map.Entry<WebSocket, String> e : uids.entrySet()) {
            if (e.getValue().equals(uid) && e.getKey().isOpen()) {
                e.getKey().send(frame(PUSH, "message", data));
            }
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.send(frame(CONNECTED, "connected", null));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Frame f = Json.GSON.fromJson(message, Frame.class);
        if (f.code == LOGIN) {
            Store.User u;
            synchronized (store) {
                u = f.data == null ? null : store.byToken.get(f.data.get("token"));
            }
            if (u == null) {
                conn.send(frame(LOGIN_ERR, "Not signed in", null));
            } else {
                uids.put(conn, u.uid);
                conn.send(frame(LOGIN_SUCCESS, "ok", null));
            }
        } else if (f.code == HEARTBEAT) {
            String uid = uids.get(conn);
            if (uid != null) {
                beats.merge(uid, 1, Integer::sum);
            }
        } else if (f.code == LOGOUT) {
            uids.remove(conn);
            conn.close();
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        uids.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) {
            uids.remove(conn);
        }
    }

    private static String frame(int code, String msg, Map<String, String> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return Json.GSON.toJson(m);
    }

    /** A frame as WsMsgBean writes it. */
    private static class Frame {
        int code;
        Map<String, String> data;
    }
}
