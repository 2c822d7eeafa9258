// Replacement for the app's backend (in-memory, seeded from data/seed.json): every RequestApi endpoint, by path.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The endpoints: each reply is computed from the data and the request fields, in the JSON names of the app's beans.
 */
class Api extends Store {
    /** Endpoints whose bean declares an int Status. */
    static final Set<String> INT = new HashSet<>(Arrays.asList("enrolevent.php", "cancelenrol.php", "upimg.php",
            "v2/upinterview.php", "addvisitrecord.php", "editvisitrecord.php", "v2/exchange.php", "v2/editbmstatus.php",
            "v2/customersign.php", "editpwd.php", "arrivelate.php", "v2/addviewd.php", "videorecord.php",
            "v2/notefilter.php", "v2/visitbase.php", "getvisit.php"));
    static final String[] ST_NAME = {"已結束", "報名中", "截止報名", "已滿額", "直播中"},
            ST_COLOR = {"#999999", "#1E88E5", "#FF9800", "#E53935", "#43A047"},
            CHECKIN = {"", "已簽到", "已報遲到", "缺席", "未簽到"};
    final Map<String, Supplier<JsonObject>> routes = new HashMap<>();

    Api(JsonObject db) {
        super(db);
        r("login.php", this::login);
        r("editpwd.php", this::editPwd);
        r("versionandroid.php", () -> ok("Detail", Arrays.asList(db.get("version"))));
        r("v2/getinfo.php", this::info);
        r("v2/infodetail.php", this::infoDetail);
        r("v2/getresume.php", this::resume);
        r("v2/memberframe.php", this::treeFrame);
        r("v2/membertree.php", this::teamFrame);
        r("v2/memberlist.php", this::memberList);
        r("v2/getbmstatus.php", () -> ok("bm_status", s(me(p("id")), "bm_status")));
        r("v2/editbmstatus.php", this::editBm);
        r("v2/messagelist.php", this::messages);
        r("v2/helpcenter.php", this::helpCenter);
        r("v2/contactus.php", this::contactUs);
        r("client/V1/clock/clockIn.php", this::clockIn);
        r("client/V1/clock/getClockInRecord.php", this::clockRecord);
        r("v2/applygooglecal.php", this::applyGoogle);
        r("v2/stopgooglecal.php", this::stopGoogle);
        r("google/cronbyone.php", this::syncGoogle);
        r("v2/notefilter.php", this::persons);
        r("v2/notelist_v1.php", this::noteList);
        r("v2/getnotebymonth_v1.php", this::noteMonth);
        r("v2/notebase.php", () -> ok("timelist", db.get("noteTimes"), "note_type", db.get("noteTypes")));
        r("v2/addnote_v1.php", () -> saveNote(false));
        r("v2/editnote_v1.php", () -> saveNote(true));
        r("v2/delnote.php", this::deleteNote);
        r("v2/getnote_v1.php", this::noteDetail);
        r("v2/eventcate.php", this::eventCate);
        r("v2/cateevent_v1.php", this::events);
        r("v2/cateevent_v2.php", this::eventsByDate);
        r("v2/homesearch_v1.php", this::searchEvents);
        r("v2/eventdetail_v1.php", this::eventDetail);
        r("getevent.php", this::eventInfo);
        r("enrolevent.php", this::enrol);
        r("cancelenrol.php", this::cancelEnrol);
        r("enrolrecord_v1.php", this::enrolRecords);
        r("arrivelate.php", this::late);
        r("v2/customersign.php", this::signLive);
        r("v2/exchange.php", this::exchange);
        r("v2/home.php", this::home);
        r("traininghome.php", this::trainingHome);
        r("v2/videocate.php", () -> cates("video"));
        r("v2/articlecate_v1.php", () -> cates("article"));
        r("v2/documentcate_v1.php", () -> cates("doc"));
        r("articlecate.php", () -> cates("article"));
        r("documentcate.php", () -> cates("doc"));
        r("v2/videolist_v1.php", this::videoList);
        r("v2/articlelist.php", () -> ok("list", map(paged("article"), this::article)));
        r("v2/documentlist.php", () -> ok("list", map(paged("doc"), this::doc)));
        r("articlelist.php", () -> ok("list", map(items("article"), this::article)));
        r("documentlist.php", () -> ok("list", map(items("doc"), this::doc)));
        r("v2/videodetail.php", this::videoDetail);
        r("videorecord.php", this::videoRecord);
        r("watchrecord.php", this::studyRecords);
        r("articledetail.php", this::articleDetail);
        r("v2/addviewd.php", this::readArticle);
        r("v2/pdflist.php", this::docDetail);
        r("v2/visitbase.php", this::visitBase);
        r("visitlist.php", this::visits);
        r("visitreport.php", this::visitReport);
        r("getvisit.php", this::visitSingle);
        r("addvisitrecord.php", () -> saveVisit(false));
        r("editvisitrecord.php", () -> saveVisit(true));
        r("upimg.php", () -> upload("pictures"));
        r("v2/upinterview.php", () -> {
            me(p("id"));
            return upload("img");
        });
        r("v2/customercate.php", () -> ok("category", db.get("resCates")));
        r("v2/customerlist.php", this::resources);
        r("customerdetail.php", this::resource);
        r("v2/sendEmail.php", this::sendEmail);
        r("v2/interviewBase.php", this::candBase);
        r("client/V1/applicant/getApplicantList_v1.php", this::candidates);
        r("client/V1/applicant/addApplicant.php", () -> saveCand(false));
        r("client/V1/applicant/editApplicant.php", () -> saveCand(true));
        r("client/V1/schedule/addSchedule.php", this::addStep);
        r("client/V1/schedule/editSchedule.php", this::editStep);
        r("client/V1/schedule/actionRecruit.php", this::recruit);
        r("client/V1/schedule/getScheduleList_v1.php", this::progressList);
        r("client/V1/schedule/getScheduleDetail_v1.php", this::progressDetail);
    }

    private void r(String path, Supplier<JsonObject> h) {
        routes.put(path, h);
    }

    /** Answers one request: checks its signature s = SHA1(key + t + key), then runs the endpoint. */
    JsonObject call(String route, Map<String, String> fields, Map<String, byte[]> upload, String host) {
        req = fields;
        files = upload;
        this.host = host;
        JsonObject r;
        try {
            String k = fields.containsKey("key") ? fields.get("key") : fields.get("k"), t = fields.get("t"), s = fields.get("s");
            if (k == null || t == null || s == null || !sha1(k + t + k).equalsIgnoreCase(s)) throw fail("簽名驗證失敗");
            r = routes.get(route).get();
        } catch (Fail e) {
            r = o("Status", e.status, "Msg", e.getMessage());
        }
        if (INT.contains(route)) r.addProperty("Status", num(s(r, "Status")));
        return r;
    }

    static String sha1(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(v.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JsonObject> map(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** "yyyy-MM-dd HH:mm" shown as "dd/MM/yyyy HH:mm". */
    static String stamp(String v) {
        String[] a = v.split(" ");
        return v.isEmpty() ? "" : dmy(a[0]) + (a.length > 1 ? " " + a[1] : "");
    }

    void message(String uid, String title, String content) {
        add("messages", o("id", nextId("messages", "id"), "uid", uid, "title", title, "content", content, "date", today().toString()));
    }

    /** A file asked for under /files/: "doc<N>.pdf" is document N's PDF and counts a download. */
    String fileName(String name) {
        Matcher m = Pattern.compile("doc(\\d+)\\.pdf").matcher(name);
        JsonObject d = m.matches() ? find("docs", "documentsid", m.group(1)) : null;
        if (d == null) return name;
        d.addProperty("download_times", String.valueOf(num(s(d, "download_times")) + 1));
        return s(d, "pdf");
    }

    // ---- account, profile, team

    JsonObject login() {
        String n = p("loginname"), pw = p("password");
        if (n.isEmpty() || pw.isEmpty()) throw fail("請輸入登錄名及密碼");
        JsonObject u = null;
        for (JsonObject x : all("users")) if (n.equals(s(x, "loginname")) && pw.equals(s(x, "password"))) u = x;
        if (u == null) throw fail("登錄名或密碼不正確");
        String page = url("search.html");
        return ok("Msg", "登錄成功", "fxhURL", page + "?fxh", "zthURL", page + "?zth", "tjhdURL", page + "?tjhd", "URL", Arrays.asList(page),
                "SearchURL", Arrays.asList(page + "?q="),
                "Customer", Arrays.asList(o("id", s(u, "id"), "customer", s(u, "customer"), "group_id", s(u, "group_id"))));
    }

    JsonObject editPwd() {
        JsonObject u = me(p("id"));
        if (!s(u, "password").equals(p("oldpwd"))) throw fail("舊密碼不正確");
        if (p("newpwd").length() < 6) throw fail("新密碼最少需要6個字元");
        u.addProperty("password", p("newpwd"));
        return ok("Msg", "密碼修改成功");
    }

    JsonObject info() {
        JsonObject u = me(p("id"));
        return ok("customer", s(u, "customer"), "telephone", s(u, "telephone"), "email", s(u, "email"),
                "qrcode", url(s(u, "qrcode")), "card_qrcode", url(s(u, "card_qrcode")), "parent_name", name(s(u, "parent_id")),
                "access_right", s(u, "access_right"), "bm_id", s(u, "bm_id"));
    }

    JsonObject infoDetail() {
        JsonObject u = need("users", "id", p("id"), "找不到該會員");
        return ok("customer_id", s(u, "id"), "customer_name", s(u, "customer"), "customer_type", s(u, "customer_type"),
                "access_right", s(u, "access_right"), "telephone", s(u, "telephone"), "email", s(u, "email"));
    }

    JsonObject resume() {
        me(p("id"));
        JsonObject u = need("users", "id", p("customer_id"), "找不到該會員");
        return ok("name", s(u, "customer"), "content", s(u, "intro"));
    }

    List<JsonObject> children(String uid) {
        return all("users", u -> s(u, "parent_id").equals(uid));
    }

    /** The nearest BM above a member. */
    String bmName(JsonObject u) {
        for (JsonObject x = find("users", "id", s(u, "parent_id")); x != null; x = find("users", "id", s(x, "parent_id")))
            if ("BM".equals(s(x, "access_right"))) return s(x, "customer");
        return "";
    }

    JsonObject member(JsonObject u) {
        return o("customer_id", s(u, "id"), "customer_name", s(u, "customer"), "customer_type", s(u, "customer_type"),
                "access_right", s(u, "access_right"), "telephone", s(u, "telephone"), "membership", s(u, "membership"),
                "bm_name", bmName(u), "parent_id", s(u, "id"), "offline_status", children(s(u, "id")).isEmpty() ? "0" : "1",
                "offlineList", new JsonArray());
    }

    JsonObject treeFrame() {
        JsonObject u = me(p("id"));
        String t = p("tree_id");
        if (t.isEmpty()) return ok("list", Arrays.asList(member(u)));
        if (!team(s(u, "id")).contains(t)) throw fail("沒有權限查看此成員");
        return ok("list", map(children(t), this::member));
    }

    JsonObject teamFrame() {
        JsonObject u = me(p("id"));
        String q = p("search");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : children(s(u, "id"))) {
            boolean hit = like(s(c, "customer") + " " + s(c, "telephone"), q);
            List<JsonObject> off = all("users", x -> s(x, "parent_id").equals(s(c, "id"))
                    && (hit || like(s(x, "customer") + " " + s(x, "telephone"), q)));
            if (hit || !off.isEmpty()) l.add(o("customer_name", s(c, "customer"), "customer_type", s(c, "customer_type"),
                    "access_right", s(c, "access_right"), "telephone", s(c, "telephone"), "offline", off.isEmpty() ? JsonNull.INSTANCE : map(off, this::member)));
        }
        return ok("list", l);
    }

    JsonObject memberList() {
        List<String> t = team(s(me(p("id")), "id"));
        t.remove(0);
        List<JsonObject> l = all("users", u -> t.contains(s(u, "id")) && like(s(u, "customer") + " " + s(u, "telephone"), p("search")));
        int limit = num(p("limit"));
        return ok("list", map(page(l, num(p("page")), limit > 0 ? limit : 60), this::member));
    }

    JsonObject editBm() {
        JsonObject u = me(p("id"));
        if (!"BM".equals(s(u, "access_right"))) throw fail("您沒有BM權限");
        String v = p("bm_status");
        if (!v.equals("0") && !v.equals("1")) throw fail("BM狀態不正確");
        u.addProperty("bm_status", v);
        return ok("Msg", v.equals("1") ? "已開啟BM狀態" : "已關閉BM狀態");
    }

    JsonObject messages() {
        String uid = s(me(p("customer_id").isEmpty() ? p("id") : p("customer_id")), "id");
        List<JsonObject> l = all("messages", m -> s(m, "uid").equals(uid));
        l.sort(Comparator.comparing((JsonObject m) -> s(m, "date")).thenComparing(m -> num(s(m, "id"))).reversed());
        return ok("list", map(l, m -> o("id", s(m, "id"), "title", s(m, "title"), "content", s(m, "content"), "date", dmy(s(m, "date")))));
    }

    JsonObject helpCenter() {
        List<JsonObject> l = new ArrayList<>();
        db.getAsJsonArray("helpTopics").forEach(t -> l.add(o("title", t)));
        return ok("topic", l);
    }

    JsonObject contactUs() {
        String e = p("contact_enter"), tel = p("contact_tel"), nm = p("contact_name");
        String kind = e.equals("FP") ? "忘記密碼" : e.equals("FA") ? "忘記賬戶" : e.equals("CU") ? "聯絡我們" : null;
        if (kind == null) throw fail("查詢類型不正確");
        if (tel.isEmpty() || nm.isEmpty()) throw fail("請填寫姓名及電話");
        if (e.equals("CU") && p("contact_title").isEmpty() && p("contact_remark").isEmpty()) throw fail("請選擇主題或填寫內容");
        add("enquiries", o("id", nextId("enquiries", "id"), "type", e, "tel", tel, "name", nm, "title", p("contact_title"),
                "remark", p("contact_remark"), "date", today().toString()));
        List<String> who = Arrays.asList(tel, nm);
        for (JsonObject u : all("users"))
            if (who.contains(s(u, "telephone")) || who.contains(s(u, "customer")) || who.contains(s(u, "loginname")))
                message(s(u, "id"), kind + "：查詢已收到", "我們已收到您的「" + kind + "」查詢，客服將盡快與您聯絡。");
        return ok("Msg", "提交成功", "Tip", "我們已收到您的「" + kind + "」查詢，客服將於1個工作天內與您聯絡。");
    }

    JsonObject clockIn() {
        String uid = s(me(p("id")), "id");
        LocalDate d = date(p("sign_in_date"));
        if (d == null || p("sign").isEmpty()) throw fail("二維碼無效");
        if (!d.equals(today())) throw fail("二維碼已過期");
        if (!all("clockins", c -> s(c, "uid").equals(uid) && s(c, "date").equals(d.toString())).isEmpty()) throw fail("今日已打卡");
        add("clockins", o("uid", uid, "date", d.toString(), "time", now().substring(11), "sign", p("sign")));
        return ok("Msg", "打卡成功");
    }

    JsonObject clockRecord() {
        String uid = s(me(p("id")), "id");
        int y = num(p("filter_year")), m = num(p("filter_month"));
        List<JsonObject> l = all("clockins", c -> {
            LocalDate d = date(s(c, "date"));
            return s(c, "uid").equals(uid) && (y == 0 || d.getYear() == y) && (m == 0 || d.getMonthValue() == m);
        });
        l.sort(Comparator.comparing(c -> s(c, "date")));
        return ok("total", String.valueOf(l.size()), "list", map(l, c -> o("sign_in_date", dmy(s(c, "date")), "sign_in_time", s(c, "time"))));
    }

    // ---- notes and Google calendar

    JsonObject google(JsonObject u) {
        if (!u.has("google")) u.add("google", o("status", "0"));
        return u.getAsJsonObject("google");
    }

    JsonObject applyGoogle() {
        JsonObject u = me(p("id")), g = google(u);
        if (!"0".equals(s(g, "status"))) throw fail("您已申請Google日曆同步");
        if (p("gool_account").isEmpty() || p("gool_pwd").isEmpty() || p("gool_tel").isEmpty()) throw fail("請填寫Google賬戶、密碼及電話");
        u.add("google", o("status", "2", "account", p("gool_account"), "tel", p("gool_tel"), "bm_id", p("bm_id"),
                "dateadded", today().format(DMY), "synced", ""));
        return ok("Msg", "申請已提交", "Tip", "申請已提交，審核通過後您的筆記將同步到 " + p("gool_account"));
    }

    JsonObject stopGoogle() {
        JsonObject u = me(p("id"));
        if ("0".equals(s(google(u), "status"))) throw fail("您尚未申請Google日曆同步");
        u.add("google", o("status", "0"));
        return ok("Msg", "已停用", "Tip", "已停用Google日曆同步");
    }

    JsonObject syncGoogle() {
        JsonObject u = me(p("id")), g = google(u);
        if (!"1".equals(s(g, "status"))) throw fail("尚未啟用Google日曆同步");
        LocalDate d = dateOrFail(p("googl_date"));
        int n = all("notes", x -> s(x, "uid").equals(s(u, "id")) && s(x, "date").equals(d.toString())).size();
        g.addProperty("synced", d.toString());
        return ok("Msg", "已同步 " + n + " 條筆記");
    }

    /** The whole team ("all", as the notes tab starts) and then each member. */
    JsonObject persons() {
        List<JsonObject> l = new ArrayList<>(Arrays.asList(o("id", "all", "name", "全部", "select", false)));
        team(s(me(p("id")), "id")).forEach(id -> l.add(o("id", id, "name", name(id), "select", false)));
        return ok("data", l);
    }

    String workNames(JsonObject n) {
        List<String> l = new ArrayList<>();
        for (String id : csv(s(n, "types"))) l.add(s(find("noteTypes", "id", id), "name"));
        return String.join("、", l);
    }

    /** Notes of the user's team, of one person ("all" or "" for everyone), matching the search. */
    List<JsonObject> notes(JsonObject u, String who, String q) {
        List<String> t = team(s(u, "id"));
        List<JsonObject> l = all("notes", n -> t.contains(s(n, "uid")) && (who.isEmpty() || who.equals("all") || who.equals(s(n, "uid")))
                && like(s(n, "content") + " " + workNames(n) + " " + name(s(n, "uid")), q));
        l.sort(Comparator.comparing(n -> s(n, "date") + s(n, "time")));
        return l;
    }

    JsonObject note(JsonObject n) {
        String[] t = s(n, "time").split("-", 2);
        return o("noteid", s(n, "noteid"), "notedate", dmy(s(n, "date")), "noteweek", week(s(n, "date")), "notetime", t[0],
                "notetime_end", t.length > 1 ? t[1] : "", "customer_id", s(n, "uid"), "customer_name", name(s(n, "uid")),
                "work_content", workNames(n), "notecontent", s(n, "content"));
    }

    JsonObject noteMonth() {
        JsonObject u = me(p("id")), g = google(u);
        LocalDate d = dateOrFail(p("filterdate"));
        String t1 = p("filtertime1"), t2 = p("filtertime2");
        TreeSet<Integer> days = new TreeSet<>();
        List<JsonObject> cur = new ArrayList<>();
        for (JsonObject n : notes(u, p("filtercustomer"), p("search"))) {
            String t = s(n, "time");
            LocalDate nd = date(s(n, "date"));
            if (!t1.isEmpty() && t.compareTo(t1) < 0 || !t2.isEmpty() && t.compareTo(t2) > 0) continue;
            if (nd.getYear() == d.getYear() && nd.getMonth() == d.getMonth()) days.add(nd.getDayOfMonth());
            if (nd.equals(d)) cur.add(note(n));
        }
        String st = s(g, "status");
        return ok("daydata", days.stream().map(String::valueOf).collect(Collectors.joining(",")), "google_status", st,
                "google_tip", st.equals("1") ? "已啟用Google日曆同步" : st.equals("2") ? "Google日曆同步申請審核中" : "未啟用Google日曆同步",
                "support_tip", "筆記將同步到 " + s(g, "account") + (s(g, "synced").isEmpty() ? "" : "，最近同步：" + dmy(s(g, "synced"))),
                "gool_account", s(g, "account"), "gool_dateadded", s(g, "dateadded"), "currdata", cur);
    }

    JsonObject noteList() {
        JsonObject u = me(p("id"));
        String f = p("filterdate"), type = p("type"), month = ym(f);
        LocalDate d = date(f);
        List<JsonObject> l = notes(u, p("filtercustomer"), p("search"));
        l.removeIf(n -> d != null && !d.toString().equals(s(n, "date")) || d == null && month != null && !s(n, "date").startsWith(month)
                || !type.equals("0") && !type.equals("all") && !any(type, s(n, "types")));
        l.sort(Comparator.comparing((JsonObject n) -> s(n, "date")).reversed().thenComparing(n -> s(n, "time")));
        if (num(p("limit")) > 0) l = page(l, 0, num(p("limit")));
        Map<String, List<JsonObject>> g = new LinkedHashMap<>();
        for (JsonObject n : l) g.computeIfAbsent(s(n, "date"), k -> new ArrayList<>()).add(note(n));
        List<JsonObject> data = new ArrayList<>();
        g.forEach((k, v) -> data.add(o("week", week(k), "date", dmy(k), "notelist", v)));
        return ok("data", data);
    }

    JsonObject ownNote(JsonObject u) {
        JsonObject n = need("notes", "noteid", p("noteid"), "筆記不存在");
        if (!s(n, "uid").equals(s(u, "id"))) throw fail("只能修改自己的筆記");
        return n;
    }

    JsonObject saveNote(boolean edit) {
        JsonObject u = me(p("id"));
        JsonObject n = edit ? ownNote(u) : o("noteid", nextId("notes", "noteid"), "uid", s(u, "id"));
        LocalDate d = dateOrFail(p("notedate"));
        if (p("notetime").isEmpty()) throw fail("請選擇時間");
        if (csv(p("noteworkcontent")).isEmpty()) throw fail("請選擇工作內容");
        n.addProperty("date", d.toString());
        n.addProperty("time", p("notetime"));
        n.addProperty("types", p("noteworkcontent"));
        n.addProperty("content", p("notecontent"));
        if (!edit) add("notes", n);
        return ok("Msg", edit ? "筆記已更新" : "筆記已新增");
    }

    JsonObject deleteNote() {
        db.getAsJsonArray("notes").remove(ownNote(me(p("id"))));
        return ok("Msg", "筆記已刪除");
    }

    JsonObject noteDetail() {
        JsonObject u = me(p("id")), n = need("notes", "noteid", p("noteid"), "筆記不存在");
        if (!team(s(u, "id")).contains(s(n, "uid"))) throw fail("筆記不存在");
        return ok("data", o("notedate", dmy(s(n, "date")), "notetime", s(n, "time"), "notecontent", s(n, "content"),
                "noteworkcontent", csv(s(n, "types")).stream().map(id -> o("work_id", id)).collect(Collectors.toList())));
    }

    // ---- events and enrolments

    int applied(String eid) {
        return all("enrols", r -> s(r, "eventid").equals(eid) && s(r, "status").equals("1")).size();
    }

    /** 0 ended, 1 open, 2 enrolment closed, 3 full, 4 live now. */
    int status(JsonObject e) {
        LocalDate d = date(s(e, "date")), t = today();
        if (d.isBefore(t)) return 0;
        if (s(e, "type").equals("3") && d.equals(t)) return 4;
        if (date(s(e, "expire")).isBefore(t)) return 2;
        return applied(s(e, "event_id")) >= num(s(e, "total")) ? 3 : 1;
    }

    /** The user's own enrolment in an event, the active one if any. */
    JsonObject mine(String eid, String uid) {
        JsonObject m = null;
        for (JsonObject r : all("enrols"))
            if (s(r, "eventid").equals(eid) && s(r, "uid").equals(uid) && s(r, "guest").equals("0") && (m == null || s(r, "status").equals("1")))
                m = r;
        return m;
    }

    static boolean active(JsonObject r) {
        return r != null && s(r, "status").equals("1");
    }

    JsonObject event(JsonObject e, String uid, boolean detail) {
        String id = s(e, "event_id"), date = s(e, "date");
        int st = status(e), ap = applied(id), tot = num(s(e, "total"));
        JsonObject r = mine(id, uid);
        boolean in = active(r);
        return o("event_id", id, "title", s(e, "title"), "desc", detail ? s(e, "desc") : s(e, "desc").replaceAll("<[^>]*>", ""), "event_date", dmy(date), "event_week", week(date),
                "event_time", s(e, "time"), "expire_date", dmy(s(e, "expire")), "address", s(e, "address"), "image", url(s(e, "image")),
                "total_number", "" + tot, "apply_number", "" + ap, "final_call", st == 1 && tot - ap <= 3 ? "1" : "0",
                "event_status", detail ? (Object) st : ST_NAME[st], "status_color", ST_COLOR[st], "event_status_icon", url("icon.png"),
                "event_status_id", "" + st, "category_name", s(find("eventCates", "cateid", s(e, "cateid")), "name"),
                "event_type", s(e, "type"), "live_image", url(s(e, "live_image")), "live_link", s(e, "live_link"),
                "enrol_status", in ? "1" : "0", "recordid", in ? s(r, "recordid") : "", "live_sign", in ? s(r, "live_sign") : "0");
    }

    /** Coming events first, soonest first; ended ones last. */
    List<JsonObject> events(List<JsonObject> l, String uid) {
        l.sort(Comparator.comparing((JsonObject e) -> status(e) == 0).thenComparing(e -> s(e, "date")));
        return map(l, e -> event(e, uid, false));
    }

    JsonObject eventCate() {
        List<JsonObject> b = new ArrayList<>();
        db.getAsJsonArray("banners").forEach(x -> b.add(o("icon", url(x.getAsString()))));
        return ok("banner", b, "category", db.get("eventCates"));
    }

    JsonObject events() {
        String uid = s(me(p("id")), "id"), c = p("cateid");
        return ok("event", events(all("events", e -> c.isEmpty() || c.equals(s(e, "cateid"))), uid));
    }

    JsonObject eventsByDate() {
        String uid = s(me(p("id")), "id"), c = p("cateid");
        LocalDate a = dateOrFail(p("filterdate1")), b = p("filterdate2").isEmpty() ? a : dateOrFail(p("filterdate2"));
        List<JsonObject> l = all("events", e -> c.isEmpty() || c.equals(s(e, "cateid")));
        TreeSet<Integer> days = new TreeSet<>();
        for (JsonObject e : l) {
            LocalDate d = date(s(e, "date"));
            if (d.getYear() == a.getYear() && d.getMonth() == a.getMonth()) days.add(d.getDayOfMonth());
        }
        l.removeIf(e -> date(s(e, "date")).isBefore(a) || date(s(e, "date")).isAfter(b));
        return ok("daydata", days.stream().map(String::valueOf).collect(Collectors.joining(",")), "event", events(l, uid));
    }

    JsonObject searchEvents() {
        String uid = s(me(p("id")), "id");
        return ok("event", events(all("events", e -> like(s(e, "title") + " " + s(e, "desc") + " " + s(e, "address"), p("search"))), uid));
    }

    JsonObject eventDetail() {
        String uid = s(me(p("id")), "id");
        JsonObject e = need("events", "event_id", p("eventid"), "活動不存在");
        List<JsonObject> l = all("enrols", r -> s(r, "eventid").equals(s(e, "event_id")));
        l.sort(Comparator.comparing(r -> s(r, "added")));
        return ok("event", Arrays.asList(event(e, uid, true)), "enrolList", map(l, r -> o("name", s(r, "name"),
                "relate_customer", s(r, "guest").equals("1") ? name(s(r, "uid")) : "", "dateadded", stamp(s(r, "added")),
                "remark", s(r, "remark"), "status", active(r) ? "已報名" : "已取消")));
    }

    JsonObject eventInfo() {
        me(p("id"));
        JsonObject e = need("events", "event_id", p("eventid"), "活動不存在");
        return ok("event_title", s(e, "title"), "event_date", dmy(s(e, "date")), "event_week", week(s(e, "date")), "event_time", s(e, "time"));
    }

    JsonObject newEnrol(JsonObject e, JsonObject u, boolean guest, String name, String tel, String email) {
        return add("enrols", o("recordid", nextId("enrols", "recordid"), "eventid", s(e, "event_id"), "uid", s(u, "id"),
                "guest", guest ? "1" : "0", "name", name, "tel", tel, "email", email, "status", "1", "added", now(),
                "remark", "", "checkin", "", "live_sign", "0"));
    }

    JsonObject enrol() {
        JsonObject u = me(p("id")), e = need("events", "event_id", p("eventid"), "活動不存在");
        boolean guest = !p("method").isEmpty() && !p("method").equals("0");
        int st = status(e);
        if (st != 1) throw fail(st == 0 ? "活動已結束" : st == 3 ? "活動名額已滿" : "活動報名已截止");
        String nm = p("username"), tel = p("telephone");
        if (guest) {
            if (nm.isEmpty() || tel.isEmpty()) throw fail("請填寫嘉賓姓名及電話");
            if (!all("enrols", r -> s(r, "eventid").equals(s(e, "event_id")) && s(r, "tel").equals(tel) && active(r)).isEmpty())
                throw fail("該電話已報名此活動");
        } else if (active(mine(s(e, "event_id"), s(u, "id")))) throw fail("您已報名此活動");
        newEnrol(e, u, guest, nm.isEmpty() ? s(u, "customer") : nm, tel.isEmpty() ? s(u, "telephone") : tel, p("email"));
        return ok("Msg", "報名成功");
    }

    /** An enrolment record of the user (own or a guest's) for the event sent. */
    JsonObject record(JsonObject u) {
        JsonObject r = need("enrols", "recordid", p("recordid"), "報名記錄不存在");
        if (!s(r, "uid").equals(s(u, "id")) || !s(r, "eventid").equals(p("eventid"))) throw fail("報名記錄不存在");
        if (!active(r)) throw new Fail("10001", "該報名已取消");
        return r;
    }

    JsonObject cancelEnrol() {
        JsonObject r = record(me(p("id")));
        if (status(find("events", "event_id", s(r, "eventid"))) == 0) throw fail("活動已結束，不能取消報名");
        if (!s(r, "checkin").isEmpty()) throw fail("已簽到，不能取消報名");
        r.addProperty("status", "0");
        return ok("Msg", "已取消報名");
    }

    JsonObject late() {
        JsonObject r = record(me(p("id")));
        if (p("remark").isEmpty()) throw fail("請填寫遲到原因");
        if (!s(r, "remark").isEmpty()) throw new Fail("10001", "已提交遲到原因");
        r.addProperty("remark", p("remark"));
        return ok("Msg", "已提交遲到原因");
    }

    JsonObject enrolRecords() {
        String uid = s(me(p("id")), "id");
        List<JsonObject> l = all("enrols", r -> s(r, "uid").equals(uid) && s(r, "guest").equals("0")), out = new ArrayList<>();
        l.sort(Comparator.comparing((JsonObject r) -> s(r, "added")).reversed());
        for (JsonObject r : l) {
            JsonObject e = find("events", "event_id", s(r, "eventid"));
            int st = status(e);
            String ck = s(r, "checkin"), date = s(e, "date");
            int cs = !ck.isEmpty() ? 1 : !s(r, "remark").isEmpty() ? 2 : st == 0 && active(r) ? 3 : 4;
            List<JsonObject> guests = map(all("enrols", g -> s(g, "guest").equals("1") && s(g, "uid").equals(uid) && s(g, "eventid").equals(s(r, "eventid"))),
                    g -> o("guestname", s(g, "name"), "guesttel", s(g, "tel"), "gueststatus", num(s(g, "status")), "recordid", s(g, "recordid")));
            String[] a = s(r, "added").split(" "), c = ck.split(" ");
            out.add(o("title", s(e, "title"), "address", s(e, "address"), "eventdate", dmy(date) + " " + week(date) + " " + s(e, "time"),
                    "image", url(s(e, "image")), "checkin_status_name", active(r) ? CHECKIN[cs] : "已取消", "checkin_status", "" + cs,
                    "guest", guests, "add_date", dmy(a[0]), "add_time", a.length > 1 ? a[1] : "", "checkin_date", ck.isEmpty() ? "" : dmy(c[0]),
                    "checkin_time", c.length > 1 ? c[1] : "", "remark", s(r, "remark"),
                    "status", !active(r) ? "0" : st == 0 ? "2" : !ck.isEmpty() ? "3" : "1", "status_num", st == 0 ? "0" : "1",
                    "eventid", s(r, "eventid"), "recordid", s(r, "recordid"), "event_type", s(e, "type")));
        }
        return ok("enrolList", out);
    }

    JsonObject signLive() {
        JsonObject u = me(p("id")), e = need("events", "event_id", p("eventid"), "活動不存在");
        if (!s(e, "type").equals("3")) throw fail("此活動不是直播會議");
        JsonObject r = mine(s(e, "event_id"), s(u, "id"));
        if (!active(r)) throw fail("您還未報名參加此直播會議");
        r.addProperty("live_sign", "1");
        return ok("Msg", "簽到成功");
    }

    /** Signs the user in at an event from its QR code (plain id or the code's JSON), enrolling them if needed. */
    JsonObject exchange() {
        JsonObject u = me(p("customer_id").isEmpty() ? p("id") : p("customer_id"));
        String pid = p("product_id");
        if (pid.startsWith("{")) {
            try {
                pid = s(new JsonParser().parse(pid).getAsJsonObject(), "product_id");
            } catch (Exception x) {
                pid = "";
            }
        }
        JsonObject e = need("events", "event_id", pid, "活動不存在");
        int st = status(e);
        if (st == 0) throw fail("活動已結束");
        JsonObject r = mine(pid, s(u, "id"));
        if (!active(r)) {
            if (st == 3) throw fail("活動名額已滿");
            r = newEnrol(e, u, false, s(u, "customer"), s(u, "telephone"), s(u, "email"));
        }
        if (!s(r, "checkin").isEmpty()) throw fail("您已簽到，無需重複簽到");
        r.addProperty("checkin", now());
        return ok("Msg", "簽到成功：" + s(e, "title"));
    }

    // ---- training: videos, articles, documents

    JsonObject cates(String kind) {
        me(p("id"));
        String t = p("type");
        return ok("category", map(all(kind + "Cates", c -> t.isEmpty() || t.equals(s(c, "type"))),
                c -> o("cateid", s(c, "cateid"), "name", s(c, "name"), "icon", url(s(c, "icon")))));
    }

    /** Items of a kind filtered by the request's type, cateid and search, newest first. */
    List<JsonObject> items(String kind) {
        me(p("id"));
        String t = p("type"), c = p("cateid"), q = p("search");
        List<JsonObject> l = all(kind + "s", x -> (t.isEmpty() || t.equals(s(find(kind + "Cates", "cateid", s(x, "cateid")), "type")))
                && (c.isEmpty() || c.equals(s(x, "cateid"))) && like(s(x, "name"), q));
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "date")).reversed());
        return l;
    }

    List<JsonObject> paged(String kind) {
        return page(items(kind), num(p("page")), 20);
    }

    JsonObject watch(String uid, String vid) {
        for (JsonObject w : all("watches")) if (s(w, "uid").equals(uid) && s(w, "videoid").equals(vid)) return w;
        return null;
    }

    JsonObject video(JsonObject v, String uid) {
        JsonObject c = find("videoCates", "cateid", s(v, "cateid")), w = watch(uid, s(v, "videoid"));
        return o("videoid", s(v, "videoid"), "name", s(v, "name"), "img", url(s(v, "img")), "icon", url(s(c, "icon")),
                "new_call", date(s(v, "date")).isAfter(today().minusDays(14)) ? "1" : "0", "cate", s(c, "name"),
                "cate_color", s(c, "color"), "watchstatus", w == null ? "0" : "1", "watchdate", w == null ? "" : dmy(s(w, "date")),
                "date", dmy(s(v, "date")), "viewed", s(v, "viewed"));
    }

    JsonObject videoList() {
        String uid = s(me(p("id")), "id");
        return ok("videoList", map(paged("video"), v -> video(v, uid)));
    }

    JsonObject videoDetail() {
        String uid = s(me(p("id")), "id");
        JsonObject v = need("videos", "videoid", p("videoid"), "課程不存在"), c = find("videoCates", "cateid", s(v, "cateid"));
        v.addProperty("viewed", String.valueOf(num(s(v, "viewed")) + 1));
        JsonObject w = watch(uid, s(v, "videoid"));
        return ok("videoName", s(v, "name"), "videoPath", url(s(v, "path")), "videoDate", dmy(s(v, "date")), "videoImage", url(s(v, "img")),
                "videoIntraduction", s(v, "intro"), "videoDocLink", "", "videoType", s(v, "type"), "viewed", s(v, "viewed"),
                "cate", s(c, "name"), "cate_color", s(c, "color"),
                "videoEnrol", "" + all("watches", x -> s(x, "videoid").equals(s(v, "videoid"))).size(),
                "videoWatchStatus", w == null ? "0" : "1", "watchdate", w == null ? "" : dmy(s(w, "date")));
    }

    JsonObject videoRecord() {
        String uid = s(me(p("id")), "id");
        JsonObject v = need("videos", "videoid", p("videoid"), "課程不存在"), w = watch(uid, s(v, "videoid"));
        if (p("watchstatus").equals("1")) {
            if (w == null) add("watches", o("uid", uid, "videoid", s(v, "videoid"), "date", today().toString()));
            return ok("Msg", "已標記為已學習");
        }
        if (!p("watchstatus").equals("0")) throw fail("學習狀態不正確");
        if (w != null) db.getAsJsonArray("watches").remove(w);
        return ok("Msg", "已取消學習記錄");
    }

    JsonObject studyRecords() {
        String uid = s(me(p("id")), "id");
        List<JsonObject> l = all("watches", w -> s(w, "uid").equals(uid));
        l.sort(Comparator.comparing((JsonObject w) -> s(w, "date")).reversed());
        return ok("watchList", map(l, w -> o("name", s(find("videos", "videoid", s(w, "videoid")), "name"),
                "watchdate", dmy(s(w, "date")), "videoid", s(w, "videoid"))));
    }

    JsonObject home() {
        String uid = s(me(p("id")), "id");
        List<JsonObject> v = page(items("video"), 0, 4), e = events(all("events", x -> status(x) != 0), uid);
        return ok("video", map(v, x -> video(x, uid)), "event", page(e, 0, 3));
    }

    JsonObject trainingHome() {
        String uid = s(me(p("id")), "id");
        return ok("article", map(page(items("article"), 0, 3), this::article), "video", map(page(items("video"), 0, 3), x -> video(x, uid)));
    }

    JsonObject article(JsonObject a) {
        return o("articleid", s(a, "articleid"), "name", s(a, "name"), "viewd", s(a, "viewd"), "time", s(a, "time"),
                "date", dmy(s(a, "date")), "img", url(s(a, "img")));
    }

    JsonObject articleDetail() {
        me(p("id"));
        JsonObject a = need("articles", "articleid", p("list_id"), "文章不存在");
        return ok("articleid", s(a, "articleid"), "name", s(a, "name"), "date", dmy(s(a, "date")), "viewd", s(a, "viewd"),
                "img", url(s(a, "img")), "content", s(a, "content"));
    }

    JsonObject readArticle() {
        me(p("id"));
        JsonObject a = need("articles", "articleid", p("articleid"), "文章不存在");
        a.addProperty("viewd", String.valueOf(num(s(a, "viewd")) + 1));
        return ok("Msg", "已閱讀");
    }

    JsonObject doc(JsonObject d) {
        return o("documentsid", s(d, "documentsid"), "name", s(d, "name"), "download_times", s(d, "download_times"), "date", dmy(s(d, "date")));
    }

    JsonObject docDetail() {
        me(p("id"));
        JsonObject d = need("docs", "documentsid", p("documentid"), "文件不存在"), r = doc(d);
        r.addProperty("pdf_id", s(d, "documentsid"));
        r.addProperty("documents_id", s(d, "documentsid"));
        r.addProperty("pdfPath", url("doc" + s(d, "documentsid") + ".pdf"));
        return ok("list", Arrays.asList(r));
    }

    // ---- visits

    JsonObject visitBase() {
        JsonObject b = db.getAsJsonObject("visitBase");
        return ok("customer", team(s(me(p("id")), "id")).stream().map(id -> o("id", id, "name", name(id))).collect(Collectors.toList()),
                "product", b.get("product"), "topic", b.get("topic"), "visitdate", b.get("visitdate"), "pct", b.get("pct"),
                "document", map(all("docs"), d -> o("id", s(d, "documentsid"), "title", s(d, "name"))));
    }

    List<JsonObject> names(String list, String ids) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : csv(ids))
            for (JsonElement x : db.getAsJsonObject("visitBase").getAsJsonArray(list))
                if (s(x.getAsJsonObject(), "id").equals(id)) l.add(o("name", s(x.getAsJsonObject(), "title")));
        return l;
    }

    String nameText(String list, String ids) {
        return names(list, ids).stream().map(x -> s(x, "name")).collect(Collectors.joining(" "));
    }

    JsonObject visit(JsonObject v) {
        long amt = num(s(v, "transamt"));
        String tm = s(v, "transmonth");
        return o("visitid", s(v, "visitid"), "visitdate", dmy(s(v, "date")), "remark", s(v, "remark"), "transrate", s(v, "transrate"),
                "transdate", tm.isEmpty() ? "" : tm.substring(5) + "/" + tm.substring(0, 4), "transamt", money(amt),
                "newamt", money(amt * num(s(v, "transrate").replace("%", "")) / 100), "nextdate", s(v, "nextdate"),
                "img1", url(s(v, "img1")), "img2", url(s(v, "img2")), "img3", url(s(v, "img3")),
                "topic", names("topic", s(v, "topic")), "product", names("product", s(v, "product")),
                "nextproduct", names("product", s(v, "nextproduct")),
                "doc", csv(s(v, "doc")).stream().map(id -> o("name", s(find("docs", "documentsid", id), "name"))).collect(Collectors.toList()),
                "salesman", name(s(v, "uid")));
    }

    JsonObject visits() {
        List<String> t = team(s(me(p("id")), "id"));
        String sales = p("filtersales"), nd = p("filternextdate"), pct = p("filterpct");
        LocalDate a = date(p("filterdate")), b = date(p("filterdate2"));
        List<JsonObject> l = all("visits", v -> {
            LocalDate d = date(s(v, "date"));
            String text = s(v, "remark") + " " + nameText("product", s(v, "product")) + " " + nameText("topic", s(v, "topic"));
            return t.contains(s(v, "uid")) && (sales.isEmpty() || sales.equals(s(v, "uid"))) && (a == null || !d.isBefore(a))
                    && (b == null || !d.isAfter(b)) && any(p("filterproduct"), s(v, "product")) && any(p("filtertopic"), s(v, "topic"))
                    && (nd.isEmpty() || csv(nd).contains(s(v, "nextdate"))) && (pct.isEmpty() || csv(pct).contains(s(v, "transrate")))
                    && like(text, p("filterkeyword"));
        });
        l.sort(Comparator.comparing((JsonObject v) -> s(v, "date")).reversed());
        return ok("visitList", map(l, this::visit));
    }

    JsonObject visitReport() {
        String uid = s(me(p("id")), "id"), m = ym(p("filterdate"));
        if (m == null) throw fail("月份格式不正確");
        List<JsonObject> l = all("visits", v -> s(v, "uid").equals(uid) && s(v, "date").startsWith(m));
        l.sort(Comparator.comparing(v -> s(v, "date")));
        return ok("total", money(l.stream().mapToLong(v -> num(s(v, "transamt"))).sum()), "visitList", map(l, this::visit));
    }

    JsonObject visitSingle() {
        JsonObject u = me(p("id")), v = need("visits", "visitid", p("visitid"), "拜訪記錄不存在");
        if (!team(s(u, "id")).contains(s(v, "uid"))) throw fail("拜訪記錄不存在");
        return ok("data", visit(v));
    }

    JsonObject saveVisit(boolean edit) {
        JsonObject u = me(p("id"));
        JsonObject v = edit ? need("visits", "visitid", p("visitid"), "拜訪記錄不存在") : o("visitid", nextId("visits", "visitid"), "uid", s(u, "id"));
        if (!s(v, "uid").equals(s(u, "id"))) throw fail("只能修改自己的拜訪記錄");
        LocalDate d = dateOrFail(p("visitdate"));
        if (csv(p("recoproduct")).isEmpty() || csv(p("topic")).isEmpty()) throw fail("請選擇拜訪產品及主題");
        String tm = p("transmonth").isEmpty() ? "" : ym(p("transmonth"));
        if (tm == null) throw fail("成交月份格式不正確");
        v.addProperty("date", d.toString());
        String[][] f = {{"remark", "remark"}, {"img1", "img1"}, {"img2", "img2"}, {"img3", "img3"}, {"product", "recoproduct"},
                {"topic", "topic"}, {"nextdate", "nextvisitdate"}, {"nextproduct", "nextrecoproduct"}, {"doc", "nextdoc"}};
        for (String[] x : f) v.addProperty(x[0], p(x[1]));
        v.addProperty("transrate", p("transrate").isEmpty() ? "0%" : p("transrate"));
        v.addProperty("transmonth", tm);
        v.addProperty("transamt", p("transamt").replaceAll("[^0-9]", ""));
        if (!edit) add("visits", v);
        return ok("Msg", edit ? "拜訪記錄已更新" : "拜訪記錄已新增");
    }

    JsonObject upload(String part) {
        byte[] b = files.get(part);
        if (b == null || b.length == 0) throw fail("請選擇圖片");
        String fn = p(part), ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : "";
        String name = "up" + (uploads.size() + 1) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
        uploads.put(name, b);
        return ok("Msg", "上傳成功", "image", name);
    }

    // ---- customer resources

    JsonObject resources() {
        me(p("id"));
        String c = p("cateid");
        return ok("list", map(all("resources", r -> c.isEmpty() || c.equals(s(r, "cateid"))), r -> o("id", s(r, "id"),
                "image", url(s(r, "image")), "title", s(r, "title"), "introduction", s(r, "introduction"),
                "tab1", s(r, "tab1"), "tab2", s(r, "tab2"), "tab3", s(r, "tab3"))));
    }

    JsonObject resource() {
        me(p("id"));
        JsonObject r = need("resources", "id", p("customerid"), "找不到該客戶資源");
        return ok("List", Arrays.asList(o("id", s(r, "id"), "title", s(r, "title"), "tab1", s(r, "tab1"), "tab2", s(r, "tab2"),
                "tab3", s(r, "tab3"), "description", s(r, "description"))));
    }

    JsonObject sendEmail() {
        JsonObject u = me(p("id")), r = need("resources", "id", p("customerid"), "找不到該客戶資源");
        if (p("name").isEmpty() || p("telephone").isEmpty() || p("email").isEmpty()) throw fail("請填寫姓名、電話及電郵");
        add("enquiries", o("id", nextId("enquiries", "id"), "type", "RES", "resource", s(r, "id"), "uid", s(u, "id"), "name", p("name"),
                "tel", p("telephone"), "email", p("email"), "company", p("comapny"), "remark", p("message"), "date", today().toString()));
        message(s(u, "id"), "客戶資源查詢已提交", "您對「" + s(r, "title") + "」的查詢已提交，我們將盡快回覆。");
        return ok("Msg", "提交成功");
    }

    // ---- candidates and their progress

    JsonObject candBase() {
        JsonObject b = db.getAsJsonObject("candBase");
        return ok("status_data", b.get("status"), "daterange_data", b.get("daterange"), "exem_data", b.get("exem"), "edu_data", b.get("edu"),
                "salary_data", b.get("salary"), "marital_data", b.get("marital"), "area_data", b.get("area"),
                "customer_data", map(all("users"), u -> o("customer_id", s(u, "id"), "customer_name", s(u, "customer"),
                        "customer_district", s(u, "district"))));
    }

    List<JsonObject> steps() {
        List<JsonObject> l = new ArrayList<>();
        db.getAsJsonObject("candBase").getAsJsonArray("status").forEach(x -> l.add(x.getAsJsonObject()));
        return l;
    }

    JsonObject stepDef(String step) {
        for (JsonObject x : steps()) if (s(x, "status_step").equals(step)) return x;
        return null;
    }

    JsonObject done(JsonObject c, String step) {
        for (JsonElement x : c.getAsJsonArray("steps")) if (s(x.getAsJsonObject(), "step").equals(step)) return x.getAsJsonObject();
        return null;
    }

    /** The furthest step recorded. */
    JsonObject current(JsonObject c) {
        JsonObject cur = null;
        for (JsonObject x : steps()) if (done(c, s(x, "status_step")) != null) cur = x;
        return cur;
    }

    List<String> exemNames(JsonObject c) {
        List<String> l = new ArrayList<>();
        for (String id : csv(s(c, "exem")))
            for (JsonElement x : db.getAsJsonObject("candBase").getAsJsonArray("exem"))
                if (s(x.getAsJsonObject(), "exem_id").equals(id)) l.add(s(x.getAsJsonObject(), "name"));
        return l;
    }

    JsonObject cand(JsonObject c) {
        JsonObject cur = current(c);
        String edu = "";
        for (JsonElement x : db.getAsJsonObject("candBase").getAsJsonArray("edu"))
            if (s(x.getAsJsonObject(), "edu_code").equals(s(c, "education"))) edu = s(x.getAsJsonObject(), "edu_name");
        JsonObject r = o("in_id", s(c, "in_id"), "in_invite_id", s(c, "invite"), "in_invite", name(s(c, "invite")), "in_education", edu,
                "in_education_code", s(c, "education"), "in_dateadded", dmy(s(c, "date")), "in_status", cur == null ? "未跟進" : s(cur, "status_name"),
                "in_status_icon", cur == null ? "" : url(s(cur, "icon")), "in_status_color", cur == null ? "#999999" : s(cur, "status_color"),
                "exem_id", csv(s(c, "exem")), "exem_name", exemNames(c), "recruit", s(c, "recruit"));
        for (String k : new String[]{"name", "tel", "gender", "age", "job", "industry", "salary", "marital_status", "child", "child_age", "district"})
            r.addProperty("in_" + k, s(c, k));
        List<String> f = csv(s(c, "files"));
        for (int i = 0; i < 3; i++) {
            r.addProperty("img" + (i + 1), i < f.size() ? url(f.get(i)) : "");
            r.addProperty("img" + (i + 1) + "_path", i < f.size() ? f.get(i) : "");
        }
        return r;
    }

    JsonObject candOf(JsonObject u, String inId) {
        JsonObject c = need("candidates", "in_id", inId, "應徵者不存在");
        if (!team(s(u, "id")).contains(s(c, "owner"))) throw fail("應徵者不存在");
        return c;
    }

    /** The team's candidates filtered by search, status ("1000" recruiting, "999" stopped, or a step) and date range (days back). */
    List<JsonObject> cands() {
        List<String> t = team(s(me(p("id")), "id"));
        String q = p("filter_search"), st = p("filter_status");
        int days = num(p("filter_range_id"));
        List<JsonObject> l = all("candidates", c -> t.contains(s(c, "owner")) && like(s(c, "name") + " " + s(c, "tel"), q)
                && (st.isEmpty() || (st.equals("1000") ? s(c, "recruit").equals("1") : st.equals("999") ? s(c, "recruit").equals("0")
                : st.equals(s(current(c), "status_step"))))
                && (days == 0 || !date(s(c, "date")).isBefore(today().minusDays(days))));
        l.sort(Comparator.comparing((JsonObject c) -> s(c, "date")).reversed());
        return l;
    }

    JsonObject candidates() {
        List<JsonObject> l = cands();
        return ok("total", "" + l.size(), "intervieweeList", map(page(l, num(p("page")) - 1, 20), this::cand));
    }

    String nextStatusId() {
        int m = 0;
        for (JsonObject c : all("candidates"))
            for (JsonElement x : c.getAsJsonArray("steps")) m = Math.max(m, num(s(x.getAsJsonObject(), "status_id")));
        return String.valueOf(m + 1);
    }

    JsonObject saveCand(boolean edit) {
        JsonObject u = me(p("id"));
        JsonObject c = edit ? candOf(u, p("in_id")) : o("in_id", nextId("candidates", "in_id"), "owner", s(u, "id"), "recruit", "1", "steps", new JsonArray());
        if (p("in_name").isEmpty() || p("in_tel").isEmpty()) throw fail("請填寫姓名及電話");
        if (num(p("in_age")) <= 0) throw fail("請選擇年齡");
        LocalDate d = dateOrFail(p("in_dateadded")), sd = null;
        if (!edit) {
            if (stepDef(p("status_step")) == null) throw fail("請選擇跟進狀態");
            if (p("status_follower").isEmpty()) throw fail("請選擇跟進人");
            sd = dateOrFail(p("status_date"));
        }
        for (String k : new String[]{"name", "tel", "gender", "age", "education", "job", "industry", "salary", "marital_status", "child",
                "child_age", "invite", "district", "files"}) c.addProperty(k, p("in_" + k));
        c.addProperty("exem", p("exem"));
        c.addProperty("date", d.toString());
        if (!edit) {
            c.getAsJsonArray("steps").add(o("status_id", nextStatusId(), "step", p("status_step"), "follower", p("status_follower"),
                    "remark", p("status_remark"), "date", sd.toString()));
            add("candidates", c);
        }
        return ok("Msg", edit ? "應徵者資料已更新" : "應徵者已新增");
    }

    JsonObject addStep() {
        JsonObject c = candOf(me(p("id")), p("in_id"));
        if (stepDef(p("status_step")) == null) throw fail("跟進狀態不正確");
        if (done(c, p("status_step")) != null) throw fail("此跟進狀態已記錄");
        if (p("status_follower").isEmpty()) throw fail("請選擇跟進人");
        LocalDate d = dateOrFail(p("status_date"));
        c.getAsJsonArray("steps").add(o("status_id", nextStatusId(), "step", p("status_step"), "follower", p("status_follower"),
                "remark", p("status_remark"), "date", d.toString()));
        return ok("Msg", "進度已更新");
    }

    JsonObject editStep() {
        List<String> t = team(s(me(p("id")), "id"));
        JsonObject rec = null;
        for (JsonObject c : all("candidates", c -> t.contains(s(c, "owner"))))
            for (JsonElement x : c.getAsJsonArray("steps"))
                if (!p("status_id").isEmpty() && s(x.getAsJsonObject(), "status_id").equals(p("status_id"))) rec = x.getAsJsonObject();
        if (rec == null) throw fail("進度記錄不存在");
        if (p("status_follower").isEmpty()) throw fail("請選擇跟進人");
        rec.addProperty("date", dateOrFail(p("status_date")).toString());
        rec.addProperty("follower", p("status_follower"));
        rec.addProperty("remark", p("status_remark"));
        return ok("Msg", "進度已更新");
    }

    JsonObject recruit() {
        JsonObject c = candOf(me(p("id")), p("in_id"));
        String r = p("recruit");
        if (!r.equals("0") && !r.equals("1")) throw fail("招募狀態不正確");
        c.addProperty("recruit", r);
        return ok("Msg", r.equals("1") ? "已啟用招募" : "已停用招募");
    }

    JsonObject progressList() {
        List<JsonObject> l = cands();
        return ok("total", "" + l.size(), "data", map(page(l, num(p("page")) - 1, 20), c -> o("in_id", s(c, "in_id"), "name", s(c, "name"),
                "invitation_name", name(s(c, "invite")), "invitation_date", dmy(s(c, "date")), "exem_name", exemNames(c),
                "progress_list", map(steps(), sd -> {
                    JsonObject rec = done(c, s(sd, "status_step"));
                    return o("show", rec == null ? "0" : "1", "icon", url(s(sd, "icon")), "status_name", s(sd, "status_name"),
                            "status_color", s(sd, "status_color"), "follow_up_date", rec == null ? "" : dmy(s(rec, "date")));
                }))));
    }

    JsonObject progressDetail() {
        JsonObject c = candOf(me(p("id")), p("in_id"));
        return ok("in_id", s(c, "in_id"), "name", s(c, "name"), "invitation_name", name(s(c, "invite")), "invitation_date", dmy(s(c, "date")),
                "recruit", s(c, "recruit"), "exem_name", exemNames(c), "data", map(steps(), sd -> {
                    JsonObject rec = done(c, s(sd, "status_step"));
                    boolean has = rec != null;
                    return o("status_id", has ? s(rec, "status_id") : "", "status_name", s(sd, "status_name"), "status_step", s(sd, "status_step"),
                            "action", has ? "1" : "0", "status_color", s(sd, "status_color"), "icon", url(s(sd, "icon")),
                            "follow_id", has ? s(rec, "follower") : "", "follow_up_name", has ? name(s(rec, "follower")) : "",
                            "remark", has ? s(rec, "remark") : "", "follow_up_date", has ? dmy(s(rec, "date")) : "");
                }));
    }
}
