// Local stand-in for the app's backend: one parsed request (query string, url-encoded or
// multipart body, bearer token) as the HubServer handlers read it.
package com.ralteto.hub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseApi sends most fields as query parameters; bodies may be form-url-encoded or multipart.
 * All text values end up in params, the file parts in files (in request order).
 */
public class Req {

    public final HubServer server;
    public final Store store;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final List<Store.Upload> files = new ArrayList<>();
    private final String auth;

    Req(HubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.store = server.store;
        this.path = ex.getRequestURI().getPath();
        this.auth = ex.getRequestHeaders().getFirst("Authorization");
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary);
        }
    }

    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String otherwise) {
        String v = params.get(name);
        return v != null ? v : otherwise;
    }

    public int getInt(String name, int otherwise) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public float getFloat(String name, float otherwise) {
        try {
            return Float.parseFloat(params.get(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The first file part sent under this field name, or null. */
    public Store.Upload file(String field) {
        for (Store.Upload f : files) {
            if (f.field.equals(field)) {
                return f;
            }
        }
        return null;
    }

    /** The user whose token came in "Authorization: Bearer <token>", or null. */
    public Store.User userOrNull() {
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        return store.byToken.get(auth.substring(7).trim());
    }

    /** As userOrNull, but a request without a known token is answered with HTTP 401. */
    public Store.User user() {
        Store.User u = userOrNull();
        if (u == null) {
            throw new HubServer.Refused(401, "Not signed in");
        }
        return u;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // CRLF before the delimiter
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (filename == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Store.Upload f = new Store.Upload();
                f.field = name;
                f.filename = filename;
                f.bytes = content;
                files.add(f);
            }
            pos = next;
        }
    }

    /** Value of name="..." in a part's Content-Disposition header. */
    private static String headerParam(String head, String key) {
        String mark = " " + key + "=\"";
        int i = head.indexOf(mark);
        if (i < 0) {
            mark = ";" + key + "=\"";
            i = head.indexOf(mark);
        }
        if (i < 0) {
            return null;
        }
        int s = i + mark.length();
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
