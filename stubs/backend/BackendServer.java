// Backend stand-in: a small HTTP server on 127.0.0.1 that replaces the app's backend. It answers the app's
// form-encoded POSTs to /api/<path> with {"resultCode","errorMsg","data"} (data 3DES-encoded), serves placeholder
// covers and videos under /media/, and the web cashier page of an order under /cashier/<orderId> (unpaid until a
// test marks the order paid). Start: BackendServer.start(port) (0 = a free port), or main [port] (default 8089).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {
    /** The placeholder video: an MP4 "ftyp" box and nothing more. */
    static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    public final Store store = new Store();
    final Api api = new Api(store);
    final HttpServer http;

    BackendServer(HttpServer http) {
        this.http = http;
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        server.http.createContext("/", server::handle);
        server.http.start();
        server.store.baseUrl = server.baseUrl();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] media = path.split("/");
            int id = media.length == 4 && media[3].matches("\\d{1,6}\\.(png|mp4)") ? Integer.parseInt(media[3].split("\\.")[0]) : -1;
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.equals("/media/cover/" + id + ".png") && known(false, id)) {
                send(ex, 200, "image/png", png(id));
            } else if (path.equals("/media/video/" + id + ".mp4") && known(true, id)) {
                send(ex, 200, "video/mp4", VIDEO);
            } else if (path.startsWith("/cashier/") && store.order(path.substring(9)) != null) {
                Store.Order o = store.order(path.substring(9));
                String html = "<html><head><title>Cashier</title></head><body><h1>Cashier</h1><p>Order " + o.orderId + "</p><p>"
                        + String.format("%.2f %s", o.price, store.catalogue.data.getString("currency")) + "</p><p id=\"status\">Status: "
                        + (o.paid ? "paid" : "unpaid") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** Covers exist for dramas, episodes and trailers; videos for episodes and trailers. */
    boolean known(boolean video, int id) {
        Catalogue c = store.catalogue;
        return c.dramaOfEpisode(id) != null || c.trailer(id) != null || !video && c.drama(id) != null;
    }

    void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery(), body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        int status = 200, code = 10000;
        String message = "Success", data = "";
        try {
            synchronized (store) {
                Object result = api.call(path, params);
                data = Des3Codec.encode(JSON.toJSONString(result == null ? new JSONObject() : result), Des3Codec.SECRET);
            }
        } catch (Api.ApiError e) {
            code = e.code;
            message = e.getMessage();
            status = code == -404 ? 404 : 200;
        } catch (Exception e) {
            e.printStackTrace();
            code = -10500;
            message = "Server error: " + e;
            status = 500;
        }
        JSONObject reply = new JSONObject().fluentPut("resultCode", code).fluentPut("errorMsg", message).fluentPut("data", data);
        send(ex, status, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** A 9x16 PNG in one colour that follows the id. */
    static byte[] png(int id) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 9; x++) z.write(new byte[]{(byte) (60 + id * 53 % 160), (byte) (60 + id * 29 % 160), (byte) (60 + id * 71 % 160)});
            }
        }
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(9).putInt(16).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, "HEAD".equals(ex.getRequestMethod()) ? -1 : bytes.length);
        if (!"HEAD".equals(ex.getRequestMethod())) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
