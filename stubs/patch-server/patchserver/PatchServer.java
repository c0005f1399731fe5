package patchserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the hot-fix patch server (com.taobao.sophix's PatchHandler talks to it). At start it
 * publishes the newest patch file of its folder, named {@code <name>-<version>.<ext>}: the file is
 * AES/CBC encrypted under a fresh key and iv, zipped, and the zip is kept with its HMAC and an
 * RSA-encrypted key token. It answers the signed query {@code /u/...} with that patch, serves the
 * zip under {@code /files/}, and records the status uploads {@code /r/...}. A file named {@code clean}
 * in the folder publishes a clean instead: queries are answered with retcode 12. The app id, app secret
 * and public key belong to the test values in the app's AndroidManifest.xml.
 */
public class PatchServer {

    static final String APP_ID = "testtool-1";
    static final String APP_SECRET = "7240e0834b65c9134014b967f0148cc9";
    static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCr+Lu1w4YE69cRsKGUliEO3Zdtu0d6okVmilwBVuY3LEs2bbSt2g6zJC1hrT2H2XzOJN7HNMppYB5NX0WGpi8VAODl3Qi1WtlhEqrAvJdNsucu85XDJxQaYdhQgqhUv4WkTMlAnWQNO2cf4DLQhxfKYbgs43vVJ8ixo1EQnnuLXQIDAQAB";

    private static final Pattern PATCH_NAME = Pattern.compile("(.+)-(\\d+)\\.\\w+");

    private final HttpServer server;
    /** The published patch zip, or null when the folder holds no patch. */
    public final File zip;
    private int version;
    private final boolean clean;
    private String token;
    private String hmac;
    /** The status uploads received: "status version error". */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    public PatchServer(int port, File folder) throws Exception {
        File newest = null;
        File[] files = folder.listFiles();
        for (File f : files == null ? new File[0] : files) {
            Matcher m = PATCH_NAME.matcher(f.getName());
            if (m.matches() && Integer.parseInt(m.group(2)) > version) {
                version = Integer.parseInt(m.group(2));
                newest = f;
            }
        }
        zip = newest == null ? null : publish(newest);
        clean = new File(folder, "clean").isFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        log("listening on port " + port() + ", " + (zip == null ? "no patch in " + folder
                : "version " + version + " of " + newest + " published as " + zip) + (clean ? ", clean ordered" : ""));
    }

    /** Starts on a free port with this folder's patches and points the app's setting at it. */
    public static PatchServer startForApp() {
        try {
            PatchServer s = new PatchServer(0, new File("stubs/patch-server/patches"));
            System.setProperty("sophix.host", "127.0.0.1:" + s.port());
            return s;
        } catch (Exception e) {
            log("not started: " + e);
            return null;
        }
    }

    /** Runs by itself: [port (8090)] [patch folder (stubs/patch-server/patches)]. */
    public static void main(String[] args) throws Exception {
        new PatchServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090,
                new File(args.length > 1 ? args[1] : "stubs/patch-server/patches"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private File publish(File patch) throws Exception {
        String key = randomText(16);
        String iv = randomText(16);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(patch.getName()));
            out.write(aes.doFinal(Files.readAllBytes(patch.toPath())));
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(RSA_PUBLIC_KEY))));
        token = Base64.getEncoder().encodeToString(rsa.doFinal((key + "|" + iv).getBytes(StandardCharsets.UTF_8)));
        hmac = hmacSha1(bytes.toByteArray());
        File dir = Files.createTempDirectory("patch-server").toFile();
        dir.deleteOnExit();
        File file = new File(dir, patch.getName().replaceAll("\\.\\w+$", ".zip"));
        file.deleteOnExit();
        Files.write(file.toPath(), bytes.toByteArray());
        return file;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String[] p = path.split("/");
        try {
            if (path.startsWith("/files/") && zip != null && p[2].equals(zip.getName())) {
                log("sends " + zip.getName());
                reply(ex, 200, null, Files.readAllBytes(zip.toPath()));
            } else if (p.length != 6 && p.length != 7 || !path.matches("/[ur]/.*/")) {
                reply(ex, 404, null, new byte[0]);
            } else if (!APP_ID.equals(p[2])) {
                reply(ex, 200, "-101", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (!hmacSha1((path + today()).getBytes(StandardCharsets.UTF_8)).equals(ex.getRequestHeaders().getFirst("x-hotfix-token"))) {
                log("bad token for " + path);
                reply(ex, 200, "-102", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (p[1].equals("r") && p.length == 7) {
                String error = ex.getRequestHeaders().getFirst("x-hotfix-error");
                reports.add(p[4] + " " + p[6] + " " + error);
                log("status " + p[4] + " for version " + p[6] + (error == null ? "" : ", error " + error));
                reply(ex, 200, "0", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (p[1].equals("u") && p.length == 6 && clean) {
                log("query from version " + p[5] + ": orders a clean");
                reply(ex, 200, "12", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (p[1].equals("u") && p.length == 6 && zip != null) {
                String body = "{\"patch_version\":" + version + ",\"file_size\":" + zip.length()
                        + ",\"file_url\":\"http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + zip.getName()
                        + "\",\"file_token\":\"" + token + "\",\"file_hmac\":\"" + hmac + "\"}";
                log("query from version " + p[5] + ": offers version " + version);
                ex.getResponseHeaders().add("x-hotfix-hmac", hmacSha1(body.getBytes(StandardCharsets.UTF_8)));
                reply(ex, 200, "0", body.getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 200, p[1].equals("u") ? "10" : "-100", "{}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("failed on " + path + ": " + e);
            reply(ex, 500, null, new byte[0]);
        }
    }

    private static void reply(HttpExchange ex, int code, String retcode, byte[] body) throws IOException {
        if (retcode != null) {
            ex.getResponseHeaders().add("x-hotfix-retcode", retcode);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String hmacSha1(byte[] data) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static String randomText(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static void log(String msg) {
        System.out.println("patch server: " + msg);
    }
}
