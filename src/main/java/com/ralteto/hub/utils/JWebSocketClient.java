package com.ralteto.hub.utils;

import org.java_websocket.client.WebSocketClient;

import java.net.URI;

/**
 * The chat socket's client. Its users override onOpen, onMessage, onClose and onError.
 */
public abstract class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }
}
