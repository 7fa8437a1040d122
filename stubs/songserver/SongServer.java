// Stand-in for the app's online song server: serves the folder www (system property
// songserver.root, default stubs/songserver/www) on 127.0.0.1. GET /app/songs.json gives the
// song list built from www/app/songs/*.mp3; any other GET gives the file under www (lyrics at
// /app/txt_file/NAME.txt). Like an object store, it serves each file under one path only, so a
// path with an empty segment ("//") is not found.
package songserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests run on a pool of four daemon threads, and each exchange is closed in handle's finally
 * block. The song list is rebuilt on every request and sorted by file name. Its links carry the
 * port actually bound, so they stay right when port 0 picks one. Other paths map to canonical
 * files under the root, and a path that falls outside the root, is missing or is not a plain file
 * gets a 404.
 */
public class SongServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final File root;

    private SongServer(int port, File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "song-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static SongServer start(int port) throws IOException {
        SongServer songServer = new SongServer(port, new File(System.getProperty("songserver.root", "stubs/songserver/www")));
        songServer.server.start();
        return songServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/app/songs.json")) {
                send(exchange, 200, "application/json", songList().getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = new File(root, path).getCanonicalFile();
            if (path.contains("//") || !file.toPath().startsWith(root.toPath()) || !file.isFile()) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
        } finally {
            exchange.close();
        }
    }

    private String songList() {
        File[] songs = new File(root, "app/songs").listFiles((dir, name) -> name.endsWith(".mp3"));
        if (songs == null) {
            songs = new File[0];
        }
        Arrays.sort(songs);
        StringBuilder json = new StringBuilder("{\"newTheme\":[");
        for (int i = 0; i < songs.length; i++) {
            String file = songs[i].getName();
            String base = file.substring(0, file.length() - 4);
            if (i > 0) {
                json.append(',');
            }
            json.append("{\"SoundFile\":\"http://127.0.0.1:").append(getPort()).append("/app/songs/").append(file)
                    .append("\",\"SoundName\":\"").append(displayName(base)).append("\"}");
        }
        return json.append("]}").toString();
    }

    /** "song_one" -> "Song One" */
    private static String displayName(String base) {
        StringBuilder name = new StringBuilder();
        for (String word : base.split("_")) {
            if (word.isEmpty()) {
                continue;
            }
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    private static String contentType(String name) {
        if (name.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (name.endsWith(".json")) {
            return "application/json";
        }
        if (name.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        SongServer songServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Song server: http://127.0.0.1:" + songServer.getPort() + "/app/songs.json");
    }
}
