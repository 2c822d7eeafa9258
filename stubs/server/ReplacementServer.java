// Replacement for the app's backend (in-memory, seeded from data/seed.json): the HTTP server on 127.0.0.1.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's requests by path, whatever the host: "/api/..." endpoints (form or multipart POSTs) and
 * "/files/..." (the data folder's files and the uploads). The data folder is the system property "server.data",
 * by default "stubs/server/data" under the working directory.
 */
public class ReplacementServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Api api;
    private final Path dir;

    /** The seed's dates are written as of 17/12/2026: they move with the clock, so that what was today stays today. */
    static String moveDates(String seed) {
        LocalDate written = LocalDate.of(2026, 12, 17), now = Store.today();
        long days = ChronoUnit.DAYS.between(written, now), months = ChronoUnit.MONTHS.between(written.withDayOfMonth(1), now.withDayOfMonth(1));
        Matcher m = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})|(\\d{2}/\\d{2}/\\d{4})|\"(\\d{4}-\\d{2})\"").matcher(seed);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String moved = m.group(1) != null ? Store.date(m.group(1)).plusDays(days).toString()
                    : m.group(2) != null ? Store.date(m.group(2)).plusDays(days).format(Store.DMY)
                    : "\"" + YearMonth.parse(m.group(3)).plusMonths(months) + "\"";
            m.appendReplacement(out, moved);
        }
        return m.appendTail(out).toString();
    }

    private ReplacementServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("server.data", "stubs/server/data"));
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh data on the port (0 = a free one). */
    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Drops every change and goes back to the seed data. */
    public void reset() throws IOException {
        String seed = new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8);
        api = new Api(new JsonParser().parse(moveDates(seed)).getAsJsonObject());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server on http://127.0.0.1:" + s.getPort() + "/api/");
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), host = x.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + getPort();
            if (path.startsWith("/files/")) {
                file(x, path.substring(7));
                return;
            }
            int i = path.lastIndexOf("/api/");
            String route = i >= 0 ? path.substring(i + 5) : path.substring(1);
            if (!api.routes.containsKey(route)) {
                send(x, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = read(x.getRequestBody());
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            String type = x.getRequestHeaders().getFirst("Content-Type");
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            if (type != null && type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), fields, files);
            else form(new String(body, StandardCharsets.UTF_8), fields);
            JsonObject reply;
            synchronized (api) {
                reply = api.call(route, fields, files, host);
            }
            send(x, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private void file(HttpExchange x, String raw) throws IOException {
        String name = URLDecoder.decode(raw, "UTF-8");
        byte[] b;
        synchronized (api) {
            name = api.fileName(name);
            b = api.uploads.get(name);
        }
        Path f = dir.resolve("files").resolve(name);
        if (b == null && name.matches("[\\w.-]+") && Files.isRegularFile(f)) b = Files.readAllBytes(f);
        if (b == null) {
            send(x, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        send(x, 200, ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("pdf") ? "application/pdf" : ext.equals("html") ? "text/html; charset=utf-8" : "application/octet-stream", b);
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String body, Map<String, String> fields) throws IOException {
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            fields.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: plain parts become fields; a file part's field holds its file name and its bytes go to files. */
    private static void multipart(byte[] b, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), end = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, sep, 0);
        while (i >= 0 && i + sep.length + 2 <= b.length && b[i + sep.length] != '-') {
            int start = i + sep.length + 2, next = indexOf(b, sep, start), he = indexOf(b, end, start);
            if (next < 0 || he < 0 || he > next) break;
            String head = new String(b, start, he - start, StandardCharsets.UTF_8);
            Matcher n = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            byte[] part = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
            if (n.find()) {
                if (f.find()) {
                    fields.put(n.group(1), f.group(1));
                    files.put(n.group(1), part);
                } else fields.put(n.group(1), new String(part, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
