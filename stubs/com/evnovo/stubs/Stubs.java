// Starts all stand-ins on 127.0.0.1: the HTTP server (players and score servlets, config, apps catalog, images) and the game server.
package com.evnovo.stubs;

import com.evnovo.g.common.Serializer;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.TransObject;
import com.evnovo.gs.bridge2.BridgeClientFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Stubs {

    public static final int HTTP_PORT = 80;
    public static final int GAME_PORT = 11225;
    /** The game server's host as the config names it; stubs/hosts maps it to 127.0.0.1. */
    public static final String GAME_HOST = "game.example";

    /** JVM-wide, so Robolectric sandboxes (each with its own copy of this class) share one set of servers. */
    private static final String STARTED = "evnovo.stubs.started", MIN_VERSION = "evnovo.stubs.min_version";
    private static final Serializer serializer = new Serializer();
    private static final PlayersServlet players = new PlayersServlet();
    private static final ScoreServlet score = new ScoreServlet();

    private Stubs() {
    }

    /** The min_version the config serves (7 = the app's own version; higher shows the "new version" dialog). */
    public static void setMinVersion(int version) {
        System.setProperty(MIN_VERSION, String.valueOf(version));
    }

    /** Starts every stand-in on daemon threads; a second call does nothing. */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            InetAddress lo = InetAddress.getLoopbackAddress();
            HttpServer http = HttpServer.create(new InetSocketAddress(lo, HTTP_PORT), 0);
            http.createContext("/", Stubs::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "stub-http")));
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread t = daemon(http::start, "stub-http-start");
            t.start();
            t.join();
            ServerSocket game = new ServerSocket(GAME_PORT, 50, lo);
            daemon(new GameServer(game), "stub-game").start();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub servers cannot start: " + e, e);
        }
        System.setProperty(STARTED, "true");
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stubs: HTTP on 127.0.0.1:" + HTTP_PORT + ", game server on 127.0.0.1:" + GAME_PORT);
        Thread.currentThread().join();
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    static String config() {
        return "server " + GAME_HOST + "\nmin_version " + Integer.getInteger(MIN_VERSION, 7)
                + "\nupdate_url http://catalog.example/apps/bridge\n";
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "text/plain; charset=utf-8";
        byte[] body = null;
        try {
            if ("POST".equals(ex.getRequestMethod()) && (path.equals("/players") || path.equals("/bridge_score"))) {
                type = "application/octet-stream";
                body = serializer.serialize(servlet(path, ex.getRequestBody().readAllBytes()));
            } else if (path.equals("/sdata/data")) {
                body = config().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/list")) {
                type = "application/json";
                body = Catalog.json().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                type = "image/png";
                body = png(path);
            } else if (path.startsWith("/apps/")) {
                type = "text/html; charset=utf-8";
                body = Catalog.page(path.substring(6)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = null;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static ServletResp servlet(String path, byte[] request) {
        Object o = serializer.deserialize(request);
        if (!(o instanceof TransObject)) {
            return error("Bad request.");
        }
        TransObject t = (TransObject) o;
        if (t.secret == null || !t.secret.equals(BridgeClientFactory.createClient(BridgeClientFactory.TYPE_SCORE).secret)) {
            return error("Wrong secret.");
        }
        return path.equals("/players") ? players.handle(t) : score.handle(t);
    }

    static ServletResp ok(String method, Object result) {
        return resp(1, method, result);
    }

    static ServletResp error(String message) {
        return resp(2, message, null);
    }

    private static ServletResp resp(int type, String message, Object result) {
        ServletResp r = new ServletResp();
        r.type = type;
        r.message = message;
        r.time = System.currentTimeMillis();
        r.result_object = result;
        return r;
    }

    /** A 32x32 placeholder PNG in two colours taken from the file name. */
    static byte[] png(String name) throws IOException {
        int c = name.hashCode() | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 32; y++) {
                z.write(0);
                int rgb = y < 16 ? c : ~c;
                for (int x = 0; x < 32; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[] {0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
