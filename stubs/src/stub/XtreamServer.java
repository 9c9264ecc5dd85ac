package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for an IPTV provider's Xtream server (not the real one): answers player_api.php, the stream paths
 * /live|movie|series/USER/PASS/ID.EXT and /art/NAME from the tab-separated data files of stubs/xtream/. A stream is
 * the WAV clip of stubs/xtream/media/, but a live ID.m3u8 is a live HLS playlist of packed MPEG audio segments.
 * Listens on 127.0.0.1; run with `java stubs/src/stub/XtreamServer.java [port]` (0 or none = a free port).
 */
public final class XtreamServer {
    private final Path dir;
    private final HttpServer server;
    /** Requests served so far, one line each: "METHOD path?query". */
    public final List<String> log = new ArrayList<>();

    private XtreamServer(Path dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on [port] (0 = free) that answers from the data folder [dir]. */
    public static XtreamServer start(Path dir, int port) throws IOException {
        return new XtreamServer(dir, port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        XtreamServer s = start(Path.of("stubs/xtream"), args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Xtream stand-in on " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String line = ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query);
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[xtream] " + line);
        String hostHeader = ex.getRequestHeaders().getFirst("Host");
        host = hostHeader != null ? hostHeader : "127.0.0.1:" + server.getAddress().getPort();
        try {
            String[] parts = path.split("/");
            if (path.equals("/player_api.php")) {
                api(ex, params(query));
            } else if (parts.length == 3 && parts[1].equals("art") && Files.isRegularFile(dir.resolve("art").resolve(parts[2]))) {
                send(ex, 200, "image/png", Files.readAllBytes(dir.resolve("art").resolve(parts[2])));
            } else if ((parts.length == 5 || parts.length == 6 && parts[1].equals("live") && parts[5].matches("\\d+\\.mp3"))
                    && List.of("live", "movie", "series").contains(parts[1])) {
                String id = parts[4].replaceFirst("\\.[^.]*$", "");
                String type = parts[1].equals("movie") ? "vod" : parts[1];
                boolean known = type.equals("series") ? !rows("episodes.tsv", 2, id).isEmpty() : !rows("streams.tsv", 1, id).isEmpty();
                if (account(parts[2], parts[3]) == null || !known) {
                    send(ex, account(parts[2], parts[3]) == null ? 401 : 404, "text/plain", new byte[0]);
                } else if (parts.length == 6) {
                    send(ex, 200, "audio/mpeg", SEGMENT);
                } else if (parts[1].equals("live") && parts[4].endsWith(".m3u8")) {
                    send(ex, 200, "application/vnd.apple.mpegurl", playlist(id).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(dir.resolve("media/clip.wav")));
                }
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A live channel's HLS media playlist: the last four whole 3 s segments by the clock, a window that slides on,
     * named ID/SEQUENCE.mp3 beside the playlist.
     */
    private static String playlist(String id) {
        long last = System.currentTimeMillis() / 3000 - 1;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:3\n#EXT-X-MEDIA-SEQUENCE:" + (last - 3) + "\n");
        for (long seq = last - 3; seq <= last; seq++) {
            m3u8.append("#EXTINF:3.000,\n").append(id).append('/').append(seq).append(".mp3\n");
        }
        return m3u8.toString();
    }

    /** A live segment, packed MPEG audio: 125 MPEG-1 Layer II frames of 24 ms (3 s). */
    private static final byte[] SEGMENT = segment();

    /**
     * Repeats one Layer II frame (48 kHz, 64 kbit/s, mono: 192 bytes; allocation table B.2a, 27 subbands) in which
     * subband 0 alone carries samples, 15 steps at scale factor 1/64 cycling +14/15, 0, -14/15, 0: a quiet 375 Hz tone.
     */
    private static byte[] segment() {
        // Header: sync, MPEG-1, Layer II, no CRC, 64 kbit/s, 48 kHz, no padding, mono.
        StringBuilder bits = new StringBuilder("11111111111" + "11" + "10" + "1" + "0100" + "01" + "00" + "11" + "000000");
        // Allocation: 4 bits each for subbands 0-10, 3 for 11-22, 2 for 23-26; then one scale factor for the frame.
        bits.append("0011").append("0".repeat(10 * 4 + 12 * 3 + 4 * 2)).append("10").append("010101");
        for (int i = 0; i < 36; i++) {
            bits.append(new String[] {"1110", "0111", "0000", "0111"}[i % 4]);
        }
        byte[] segment = new byte[125 * 192];
        for (int i = 0; i < bits.length(); i++) {
            for (int f = 0; f < 125 && bits.charAt(i) == '1'; f++) {
                segment[f * 192 + i / 8] |= (byte) (0x80 >> i % 8);
            }
        }
        return segment;
    }

    private void api(HttpExchange ex, Map<String, String> p) throws IOException {
        String[] acc = account(p.get("username"), p.get("password"));
        if (acc == null) {
            json(ex, "{\"user_info\":{\"auth\":0}}");
            return;
        }
        String action = p.getOrDefault("action", "");
        String cat = p.get("category_id");
        switch (action) {
            case "":
                json(ex, "{\"user_info\":{\"username\":" + q(acc[0]) + ",\"password\":" + q(acc[1]) + ",\"auth\":1,\"status\":"
                        + q(acc[2]) + ",\"exp_date\":" + q(acc[3]) + ",\"is_trial\":" + q(acc[4]) + ",\"active_cons\":\"0\",\"max_connections\":"
                        + q(acc[5]) + "},\"server_info\":{\"url\":\"127.0.0.1\",\"port\":\"" + ex.getLocalAddress().getPort()
                        + "\",\"server_protocol\":\"http\",\"timestamp_now\":" + System.currentTimeMillis() / 1000 + "}}");
                return;
            case "get_live_categories":
            case "get_vod_categories":
            case "get_series_categories":
                StringBuilder cats = new StringBuilder();
                for (String[] c : rows("categories.tsv", 0, action.substring(4, action.length() - 11))) {
                    add(cats, "{\"category_id\":" + q(c[1]) + ",\"category_name\":" + q(c[2]) + ",\"parent_id\":0}");
                }
                json(ex, "[" + cats + "]");
                return;
            case "get_live_streams":
            case "get_vod_streams":
            case "get_series":
                String type = action.equals("get_series") ? "series" : action.substring(4, action.length() - 8);
                StringBuilder out = new StringBuilder();
                int num = 0;
                for (String[] s : rows("streams.tsv", 0, type)) {
                    num++;
                    if (cat != null && !cat.equals(s[3])) continue;
                    add(out, stream(type, s, num));
                }
                json(ex, "[" + out + "]");
                return;
            case "get_vod_info":
                List<String[]> vod = rows("streams.tsv", 1, p.getOrDefault("vod_id", ""));
                if (vod.isEmpty() || !vod.get(0)[0].equals("vod")) {
                    json(ex, "{\"info\":[],\"movie_data\":[]}");
                    return;
                }
                String[] v = vod.get(0);
                json(ex, "{\"info\":" + info(v) + ",\"movie_data\":{\"stream_id\":" + v[1] + ",\"name\":" + q(v[2])
                        + ",\"category_id\":" + q(v[3]) + ",\"container_extension\":" + q(v[8]) + "}}");
                return;
            case "get_series_info":
                String sid = p.getOrDefault("series_id", "");
                List<String[]> series = rows("streams.tsv", 1, sid);
                if (series.isEmpty() || !series.get(0)[0].equals("series")) {
                    json(ex, "{\"seasons\":[],\"info\":[],\"episodes\":[]}");
                    return;
                }
                Map<String, StringBuilder> seasons = new TreeMap<>();
                for (String[] e : rows("episodes.tsv", 0, sid)) {
                    add(seasons.computeIfAbsent(e[1], k -> new StringBuilder()), "{\"id\":" + q(e[2]) + ",\"episode_num\":" + e[3]
                            + ",\"title\":" + q(e[4]) + ",\"container_extension\":" + q(e[5]) + ",\"season\":" + e[1]
                            + ",\"info\":{\"plot\":" + q(e[6]) + ",\"duration\":" + q(e[7]) + ",\"movie_image\":" + q(art("poster.png")) + "}}");
                }
                StringBuilder eps = new StringBuilder();
                StringBuilder seasonList = new StringBuilder();
                for (Map.Entry<String, StringBuilder> s : seasons.entrySet()) {
                    add(eps, q(s.getKey()) + ":[" + s.getValue() + "]");
                    add(seasonList, "{\"season_number\":" + s.getKey() + ",\"name\":" + q("Season " + s.getKey()) + "}");
                }
                json(ex, "{\"seasons\":[" + seasonList + "],\"info\":" + info(series.get(0)) + ",\"episodes\":{" + eps + "}}");
                return;
            default:
                json(ex, "[]");
        }
    }

    private String stream(String type, String[] s, int num) {
        String base = "{\"num\":" + num + ",\"name\":" + q(s[2]) + ",\"category_id\":" + q(s[3])
                + ",\"category_ids\":[" + (s[3].isEmpty() ? "" : s[3]) + "],\"rating\":" + q(s[5]) + ",\"added\":" + q(s[7]);
        String icon = art(s[4]);
        switch (type) {
            case "live":
                return base + ",\"stream_type\":\"live\",\"stream_id\":" + s[1] + ",\"stream_icon\":" + q(icon) + "}";
            case "vod":
                return base + ",\"stream_type\":\"movie\",\"stream_id\":" + s[1] + ",\"stream_icon\":" + q(icon)
                        + ",\"year\":" + q(s[6]) + ",\"container_extension\":" + q(s[8]) + "}";
            default:
                return base + ",\"series_id\":" + s[1] + ",\"cover\":" + q(icon) + ",\"year\":" + q(s[6])
                        + ",\"releaseDate\":" + q(s[6].isEmpty() ? "" : s[6] + "-01-01") + ",\"plot\":" + q(s[9]) + "}";
        }
    }

    /** Host and port of the request being answered, for artwork addresses. */
    private volatile String host = "127.0.0.1";

    private String info(String[] s) {
        return "{\"name\":" + q(s[2]) + ",\"plot\":" + q(s[9]) + ",\"genre\":" + q(category(s)) + ",\"rating\":" + q(s[5])
                + ",\"releasedate\":" + q(s[6].isEmpty() ? "" : s[6] + "-01-01") + ",\"cover_big\":" + q(art(s[4]))
                + ",\"movie_image\":" + q(art(s[4])) + ",\"backdrop_path\":[" + q(art("backdrop.png")) + "],\"cast\":\"\",\"director\":\"\"}";
    }

    private String category(String[] s) {
        for (String[] c : rows("categories.tsv", 0, s[0])) {
            if (c[1].equals(s[3])) return c[2];
        }
        return "";
    }

    private String art(String name) {
        return "http://" + host + "/art/" + name;
    }

    private String[] account(String user, String pass) {
        for (String[] a : rows("accounts.tsv", 0, user == null ? "" : user)) {
            if (a[1].equals(pass)) return a;
        }
        return null;
    }

    /** Rows of a data file whose column [col] equals [value]; "#" lines are comments. */
    private List<String[]> rows(String file, int col, String value) {
        List<String[]> out = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] cells = line.split("\t", -1);
                if (cells[col].equals(value)) out.add(cells);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> p = new LinkedHashMap<>();
        if (query == null) return p;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static void add(StringBuilder list, String item) {
        if (list.length() > 0) list.append(',');
        list.append(item);
    }

    /** A JSON string. */
    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    private void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
