package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the shop's back end (the hosts www.pos-backend.example, www.shop.example and the
 * others the app names): a small HTTP server on this machine that keeps the shop's data in memory,
 * seeded from the files of seed/ beside it, and does each endpoint's work on it. The app reaches it through
 * the JVM's proxy setting (http.proxyHost/http.proxyPort), so a request line carries the full URL;
 * routing looks at the path only.
 *
 * Run by itself: java -cp target/shop-server shopserver.ShopServer [port] [seed folder]
 */
public class ShopServer {

    /** One request: its path and its parameters from the query and the body. */
    public static class Req {
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String get(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }

        public List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? new ArrayList<String>() : v;
        }

        void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** A reply that is not JSON: bytes of a content type, sent with an HTTP status (200 unless given). */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this(200, type, bytes);
        }

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final HttpServer http;
    private final File seed;
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    public Store store;
    /** The paths asked for, in order (for a person or a test to see what the app called). */
    public final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<String>());

    public ShopServer(int port, File seed) throws IOException {
        this.seed = seed;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Back to the seed data. */
    public synchronized void reset() throws IOException {
        store = new Store(seed);
        routes.clear();
        new Routes(store).register(routes);
        calls.clear();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Where the seed folder is: the setting shop.seed, or stubs/shop-server/seed. */
    public static File defaultSeed() {
        return new File(System.getProperty("shop.seed", "stubs/shop-server/seed"));
    }

    /**
     * Starts a server on a free port and points this JVM's HTTP proxy setting at it, so the app's
     * URLs, kept as written, reach it.
     */
    public static ShopServer startForApp() throws IOException {
        ShopServer server = new ShopServer(0, defaultSeed());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** The route of a path: "/admin.php/android/android/login" is "android/login". */
    static String route(String path) {
        String p = path.trim();
        if (p.startsWith("/admin.php/android/")) {
            p = p.substring("/admin.php/android/".length());
        } else if (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p.trim();
    }

    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        int status = 200;
        try {
            URI uri = ex.getRequestURI();
            String path = URLDecoder.decode(uri.getRawPath(), "UTF-8");
            Req req = new Req(path);
            parseQuery(uri.getRawQuery(), req);
            parseBody(ex, req);
            String key = route(path);
            synchronized (this) {
                calls.add(key);
                Function<Req, Object> route = routes.get(key);
                if (route == null) {
                    status = 404;
                    reply = Json.map("err", 404, "message", "no such endpoint: " + path);
                } else {
                    reply = route.apply(req);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = Json.map("err", 500, "message", String.valueOf(e));
            e.printStackTrace();
        }
        byte[] bytes;
        String type;
        if (reply instanceof Raw) {
            status = ((Raw) reply).status;
            bytes = ((Raw) reply).bytes;
            type = ((Raw) reply).type;
        } else {
            bytes = Json.write(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseQuery(String raw, Req req) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.add(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // the app does not escape its values: a stray '%' is kept as it is
            return s;
        }
    }

    private static void parseBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(new String(body, StandardCharsets.UTF_8), type, req);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req);
        }
    }

    /** multipart/form-data: each part's name from its Content-Disposition, its text as the value. */
    static void parseMultipart(String body, String type, Req req) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            req.add(m.group(1), value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = args.length > 1 ? new File(args[1]) : defaultSeed();
        ShopServer server = new ShopServer(port, seed);
        System.out.println("shop server stand-in on 127.0.0.1:" + server.port()
                + " (use it as the HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
    }
}
