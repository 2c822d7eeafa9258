// Replacement for the app's backend (in-memory, seeded from data/seed.json): the data and the helpers the endpoints share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's data: collections of JSON objects read from the seed file and changed by the endpoints,
 * plus the request being answered (fields, uploaded files, host).
 */
class Store {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final String[] WEEK = {"週一", "週二", "週三", "週四", "週五", "週六", "週日"};
    final JsonObject db;
    final Map<String, byte[]> uploads = new HashMap<>();
    Map<String, String> req = new HashMap<>();
    Map<String, byte[]> files = new HashMap<>();
    String host = "127.0.0.1";

    Store(JsonObject db) {
        this.db = db;
    }

    /** A refusal: the reply carries this status and message. */
    static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static Fail fail(String msg) {
        return new Fail("0", msg);
    }

    static JsonElement j(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(v == null ? "" : v.toString());
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], j(kv[i + 1]));
        return r;
    }

    static JsonObject ok(Object... kv) {
        JsonObject r = o("Status", "1", "Msg", "");
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], j(kv[i + 1]));
        return r;
    }

    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    /** A request field, "" when absent. */
    String p(String k) {
        String v = req.get(k);
        return v == null ? "" : v.trim();
    }

    List<JsonObject> all(String n) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(n)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> all(String n, Predicate<JsonObject> f) {
        List<JsonObject> l = all(n);
        l.removeIf(f.negate());
        return l;
    }

    JsonObject find(String n, String k, String v) {
        for (JsonObject x : all(n)) if (s(x, k).equals(v)) return x;
        return null;
    }

    JsonObject need(String n, String k, String v, String msg) {
        JsonObject x = v.isEmpty() ? null : find(n, k, v);
        if (x == null) throw fail(msg);
        return x;
    }

    String nextId(String n, String k) {
        int m = 0;
        for (JsonObject x : all(n)) m = Math.max(m, num(s(x, k)));
        return String.valueOf(m + 1);
    }

    JsonObject add(String n, JsonObject x) {
        db.getAsJsonArray(n).add(x);
        return x;
    }

    /** The logged-in user named by the request's id; an unknown id means the login has expired. */
    JsonObject me(String id) {
        JsonObject u = id.isEmpty() ? null : find("users", "id", id);
        if (u == null) throw new Fail("1000", "登錄已過期，請重新登錄");
        return u;
    }

    String name(String uid) {
        return s(find("users", "id", uid), "customer");
    }

    /** The user and everyone below them in the organisation tree. */
    List<String> team(String uid) {
        List<String> l = new ArrayList<>(Arrays.asList(uid));
        for (int i = 0; i < l.size(); i++)
            for (JsonObject u : all("users")) if (s(u, "parent_id").equals(l.get(i))) l.add(s(u, "id"));
        return l;
    }

    String url(String file) {
        return file.isEmpty() || file.startsWith("http") ? file : "http://" + host + "/files/" + file;
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    private static final Pattern YMD = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})"),
            DMY_P = Pattern.compile("(\\d{1,2})/(\\d{1,2})/(\\d{4})");

    /** yyyy-MM-dd, yyyy/MM/dd or dd/MM/yyyy; null if none of them. */
    static LocalDate date(String v) {
        try {
            Matcher m = YMD.matcher(v);
            if (m.matches()) return LocalDate.of(num(m.group(1)), num(m.group(2)), num(m.group(3)));
            m = DMY_P.matcher(v);
            if (m.matches()) return LocalDate.of(num(m.group(3)), num(m.group(2)), num(m.group(1)));
        } catch (Exception ignored) {
        }
        return null;
    }

    static LocalDate dateOrFail(String v) {
        LocalDate d = date(v);
        if (d == null) throw fail("日期格式不正確");
        return d;
    }

    /** A stored ISO date shown as dd/MM/yyyy. */
    static String dmy(String iso) {
        LocalDate d = date(iso);
        return d == null ? "" : d.format(DMY);
    }

    static String week(String iso) {
        LocalDate d = date(iso);
        return d == null ? "" : WEEK[d.getDayOfWeek().getValue() - 1];
    }

    private static final Pattern YM = Pattern.compile("(\\d{4})[-/](\\d{1,2})"), MY = Pattern.compile("(\\d{1,2})/(\\d{4})");

    /** A month as yyyy-MM from yyyy-MM, yyyy/MM or MM/yyyy; null if none of them. */
    static String ym(String v) {
        Matcher a = YM.matcher(v), b = MY.matcher(v);
        int y, m;
        if (a.matches()) {
            y = num(a.group(1));
            m = num(a.group(2));
        } else if (b.matches()) {
            y = num(b.group(2));
            m = num(b.group(1));
        } else return null;
        return m < 1 || m > 12 ? null : String.format("%d-%02d", y, m);
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static List<String> csv(String v) {
        List<String> l = new ArrayList<>();
        for (String x : v.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** Whether the comma list filter is empty or shares an item with the comma list value. */
    static boolean any(String filter, String value) {
        List<String> f = csv(filter);
        if (f.isEmpty()) return true;
        for (String x : csv(value)) if (f.contains(x)) return true;
        return false;
    }

    static boolean like(String text, String search) {
        return search.isEmpty() || text.toLowerCase().contains(search.toLowerCase());
    }

    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static String money(long v) {
        return String.format("%,dHKD", v);
    }
}
