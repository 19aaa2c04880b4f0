/*
 * Checks that MainActivity starts WebSocketService and that the service, once started, logs the
 * user into the in-process HubServer socket, sends heartbeats, acknowledges an incoming message
 * and posts a notification for it. setUp points hub.socket at the server and clears DataCreate.me
 * and the static WebSocketHandler, so no handler from an earlier test carries over.
 */
package com.ralteto.hub.service;

import static com.ralteto.hub.activity.ChatActivityTest.me;
import static com.ralteto.hub.activity.ChatActivityTest.room;
import static com.ralteto.hub.activity.ChatActivityTest.send;
import static com.ralteto.hub.activity.ChatActivityTest.store;
import static com.ralteto.hub.activity.ChatActivityTest.user;
import static com.ralteto.hub.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.server.HubServer;
import com.ralteto.hub.server.Store;
import com.ralteto.hub.utils.WebSocketHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The live chat socket, started by MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketServiceTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("hub.socket", HubServer.start().socketUrl());
        DataCreate.me = null;
        WebSocketHandler.webSocketHandler = null;
    }

    @Test
    public void homeStartsTheSocketWhichLogsInBeatsAndDeliversMessages() throws Exception {
        Store.User me = me("websocket@example.com", "Uma", 5);
        Store.User vic = user("Vic");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), start.getComponent().getClassName());
        // The service is reached through the handler's mWebSocketService field, which must already
        // be set once the home has started it.
        WebSocketService service = WebSocketHandler.Builder().mWebSocketService;
        assertNotNull(service);

        service.onStartCommand(start, 0, 1); // what the system does for startForegroundService
        waitFor(() -> HubServer.start().socket.online(me.uid));
        // Twenty seconds of looper time let scheduled heartbeats fire; the server counts them per
        // uid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor(() -> HubServer.start().socket.beats.getOrDefault(me.uid, 0) > 0);

        int before = FCMserviceTest.notifications();
        // The message is acknowledged with its own id as cid, then shown as a notification whose
        // tap carries the room.
        send(vic, me, "Over the socket");
        waitFor(() -> {
            synchronized (store) {
                return store.noticeReceipts.stream().anyMatch(n -> n.uid.equals(me.uid) && n.cid.equals(room(me, vic).messages.get(0).id));
            }
        });
        waitFor(() -> FCMserviceTest.notifications() > before);
        assertEquals(room(me, vic).roomid, ((RoomBean) FCMserviceTest.tap("Vic").getSerializableExtra("r_roombean")).getRoomid());
        service.onDestroy();
    }
}
