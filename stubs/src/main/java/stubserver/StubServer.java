// Stands in for the app's API server (AppNet, DataSender) and the VPN API server (VpnNet), answering from files in a data dir.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final String SERVERS = "/app/api/v1/c03/c0001";
    private static final Map<String, String> FILES = Map.of(
            "/v2/app/conf", "app_conf.json",
            "/v1/sdk/cfg", "sdk_cfg.json",
            "/v1/app/mobile/conf", "mobile_conf.json",
            SERVERS, "servers.json");

    /** JSON bodies received on POST /v1/ad/statistic, in order. */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    public File dataDir;
    private HttpServer server;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Port 0 takes any free port. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/v1/ad/statistic")) {
            if (ex.getRequestMethod().equals("GET")) {
                synchronized (reports) {
                    send(ex, 200, "[" + String.join(",", reports) + "]");
                }
            } else {
                reports.add(body);
                send(ex, 200, envelope(0, "ok", "null"));
            }
        } else if (FILES.containsKey(path)) {
            send(ex, 200, envelope(0, "ok", read(FILES.get(path))));
        } else if (path.startsWith(SERVERS + "/")) {
            String id = path.substring(SERVERS.length() + 1);
            for (JsonElement e : JsonParser.parseString(read("servers.json")).getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    send(ex, 200, envelope(0, "ok", e.toString()));
                    return;
                }
            }
            send(ex, 404, "");
        } else {
            send(ex, 404, "");
        }
    }

    /** Read on every request, so a file edited by hand changes the next answer. */
    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static String envelope(int code, String message, String result) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"result\":" + result + "}";
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(new StubServer(new File("stubs/data")).start(port).url());
    }
}
