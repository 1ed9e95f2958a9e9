/*
 * Stand-in for the app's content server (scoresite.example). It answers the app's five GET
 * requests (live scores, news feed, news detail, video streams, points table) and the images they
 * name, from the JSON and PNG files in a data folder that is read again on every request. The app
 * reaches it through Ion's HTTP proxy, so request lines carry absolute URLs
 * ("GET http://scoresite.example/cricket/dbnewsfeed.php HTTP/1.1"); contexts match on the path.
 */
package scoresite;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ContentServer {

    private static final String JSON = "application/json; charset=utf-8";

    private interface Answer {
        void answer(HttpExchange ex) throws Exception;
    }

    private final HttpServer server;
    private final File dataDir;

    private ContentServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Serves the folder named by system property "stubs.data" (default "stubs/data"). */
    public static ContentServer start() throws IOException {
        return start(new File(System.getProperty("stubs.data", "stubs/data")));
    }

    /** Binds 127.0.0.1 on an ephemeral port and serves dataDir. */
    public static ContentServer start(File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final ContentServer cs = new ContentServer(http, dataDir);
        cs.route("/cricket/livescorebackup.php", ex -> {
            JsonObject wrapped = new JsonObject();
            wrapped.add("scores", cs.json("livescore.json"));
            send(ex, 200, JSON, wrapped.toString());
        });
        cs.route("/cricket/dbnewsfeed.php", ex -> send(ex, 200, JSON, cs.json("newsfeed.json").toString()));
        cs.route("/cricket/video.php", ex -> send(ex, 200, JSON, cs.json("streams.json").toString()));
        cs.route("/cricket/pointtable.php", ex -> send(ex, 200, JSON, cs.json("pointtable.json").toString()));
        cs.route("/cricket/newsdetail.php", ex -> {
            String id = null;
            String query = ex.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("newsId=")) id = pair.substring(7).trim();
            }
            for (JsonElement item : cs.json("newsfeed.json").getAsJsonArray()) {
                JsonElement itemId = item.getAsJsonObject().get("cricInfoId");
                if (id != null && itemId != null && id.equals(itemId.getAsString())) {
                    send(ex, 200, JSON, item.toString());
                    return;
                }
            }
            send(ex, 404, "text/plain; charset=utf-8", "no news item with newsId " + id);
        });
        cs.route("/cricket/images/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/cricket/images/".length());
            File image = new File(new File(cs.dataDir, "images"), name);
            if (name.matches("[\\w-]+\\.png") && image.isFile()) {
                send(ex, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "no image " + name);
            }
        });
        http.start();
        return cs;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Registers a GET handler; a path other than the context itself (except for a folder) is 404. */
    private void route(final String path, final Answer answer) {
        server.createContext(path, ex -> {
            try {
                if (!"GET".equals(ex.getRequestMethod())) {
                    send(ex, 405, "text/plain; charset=utf-8", "only GET");
                } else if (!path.endsWith("/") && !path.equals(ex.getRequestURI().getPath())) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    answer.answer(ex);
                }
            } catch (Exception e) {
                send(ex, 500, "text/plain; charset=utf-8", "stub error: " + e);
            } finally {
                ex.close();
            }
        });
    }

    private JsonElement json(String fileName) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(dataDir, fileName).toPath());
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
