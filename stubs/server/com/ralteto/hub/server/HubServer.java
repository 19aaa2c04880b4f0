// Local stand-in for the app's backend: an in-process HTTP server that answers the REST API of
// api/BaseApi.java from the in-memory Store. Tests start it and point the app at url().
package com.ralteto.hub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One instance per JVM, bound to the loopback address on a free port. Endpoints are plain
 * handlers kept in a map by path (without the leading "/"); each API class registers its own in
 * register(HubServer). Uploaded files are served back under files/.
 */
public class HubServer {

    /** Purchase and receipt checks answer with a refusal unless a test sets this. */
    public static boolean acceptReceipts = false;

    private static HubServer instance;

    public final Store store = new Store();
    /** The chat websocket (ChatSocket), running beside the REST API. */
    public final ChatSocket socket = new ChatSocket(store);
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();

    /** Answers one request; the returned object is written as the JSON reply. */
    public interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** Thrown by a handler to answer with an HTTP error status instead of a JSON reply. */
    public static class Refused extends RuntimeException {
        final int status;

        public Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static synchronized HubServer start() {
        if (instance == null) {
            try {
                instance = new HubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    private HubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "hub-server");
            t.setDaemon(true);
            return t;
        }));
        AccountApi.register(this);
        AppApi.register(this);
        UploadApi.register(this);
        ChatApi.register(this);
        ShopApi.register(this);
        SocialApi.register(this);
        http.start();
        socket.begin();
    }

    /** Base URL of the REST API, ending with "/". */
    public String url() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    /** URL of the chat websocket, for the hub.socket property. */
    public String socketUrl() {
        return socket.url();
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith(UploadApi.FILES)) {
                Store.Upload f;
                synchronized (store) {
                    f = store.files.get(path.substring(UploadApi.FILES.length()));
                }
                if (f == null) {
                    send(ex, 404, "application/json", Json.GSON.toJson(Json.reply(404, "No such file", null)));
                } else {
                    String type = URLConnection.guessContentTypeFromName(f.filename);
                    send(ex, 200, type != null ? type : "application/octet-stream", f.bytes);
                }
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "application/json", Json.GSON.toJson(Json.reply(404, "No such endpoint: " + path, null)));
                return;
            }
            Req req = new Req(this, ex);
            Object out;
            synchronized (store) {
                out = h.handle(req);
            }
            send(ex, 200, "application/json", Json.GSON.toJson(out));
        } catch (Refused e) {
            send(ex, e.status, "application/json", Json.GSON.toJson(Json.reply(e.status, e.getMessage(), null)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Json.GSON.toJson(Json.reply(500, String.valueOf(e), null)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
