/*
 * Stand-in for AppLot's backend and for the outside services that its settings name (search
 * sources, aphorisms, micro apps, update rows): one local HTTP server that the app reaches
 * through the JVM's http.proxyHost/http.proxyPort, whatever host a URL names. It answers from the
 * JSON files in stubs/backend/data, read on every request; a test may replace a file's text.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    /** Search results a page. */
    static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final Path data = Paths.get("stubs/backend/data");
    private final Map<String, String> replaced = new ConcurrentHashMap<>();

    /**
     * Starts the server on a free loopback port and points the JVM's HTTP proxy at it.
     */
    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /**
     * Answers with this text in place of the data file's until the server stops; null restores
     * the file.
     */
    public void replace(String file, String text) {
        if (text == null) {
            replaced.remove(file);
        } else {
            replaced.put(file, text);
        }
    }

    private String read(String file) throws IOException {
        String text = replaced.get(file);
        return text != null ? text : new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        int status = 200;
        try {
            switch (path) {
                case "/": // the host check
                    body = "ok";
                    break;
                case "/yingyongdd/v2/index2.php": // the settings, encoded as OneHttpUtil.decrypt undoes it
                    body = Base64.getEncoder().encodeToString(read("settings.json").getBytes(StandardCharsets.UTF_8));
                    break;
                case "/yingyongdd/v2/update.php":
                    body = read("update.json");
                    break;
                case "/MicroApp/":
                    body = read("microapp.json");
                    break;
                case "/hitokoto":
                    JSONArray aphorisms = new JSONArray(read("aphorisms.json"));
                    body = new JSONObject().put("hitokoto", aphorisms.getString(new Random().nextInt(aphorisms.length()))).toString();
                    break;
                case "/search":
                    body = search(query(exchange.getRequestURI().getRawQuery()));
                    break;
                default:
                    status = 404;
                    body = "not found";
            }
        } catch (JSONException e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /**
     * One page of the source's apps whose name holds the keyword: {"list": [{name, time, icon, url}]}.
     */
    private String search(Map<String, String> query) throws IOException, JSONException {
        String keyword = query.getOrDefault("keyword", "").toLowerCase();
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JSONArray apps = new JSONArray(read("apps.json"));
        JSONArray list = new JSONArray();
        int found = 0;
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if (app.getString("source").equals(query.get("source")) && app.getString("name").toLowerCase().contains(keyword)
                    && found++ / PAGE_SIZE == page - 1) {
                list.put(app);
            }
        }
        return new JSONObject().put("list", list).toString();
    }
}
