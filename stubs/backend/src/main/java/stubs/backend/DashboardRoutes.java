// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Backend replacement (not the real service): the dashboard's content and messages. Member notifications
 * (table notifications, one row per recipient, read 0/1), custom notifications (customNotificationContents made by an
 * admin with custom/create, customNotifications = one row per recipient made by bulk/push-custom-notification),
 * applications and userTypes (the audience pickers), deals (merchant offers with a date range), news, advertisements
 * (banners on the dashboard with load/click counts), marketingPages (landing pages of the dashboard's own banners),
 * support replies to tickets (supportTickets / supportReplies of {@link AccountRoutes}), and enquiries (magic search).
 */
final class DashboardRoutes implements Routes {
    private static final String R = Router.REG;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Override
    public void register(Router r) {
        r.on(DashboardRoutes::notifications, R + "utility/get_mem_notification");
        r.on(DashboardRoutes::read, R + "notification/read");
        r.on(DashboardRoutes::deals, R + "member/deals-by-merchant");
        r.on(DashboardRoutes::news, R + "news/listFor");
        r.on(q -> adCount(q, "loads"), R + "advertisement/update-load-status");
        r.on(q -> adCount(q, "clicks"), R + "advertisement/update-click-status");
        r.on(DashboardRoutes::ticketThread, R + "support/single-ticket-list");
        r.on(DashboardRoutes::enquiry, R + "member/enquiry/create");
        r.on(q -> J.success("Applications", J.arr(t("applications").all())), Router.NOTIFY + "apps/view");
        r.on(q -> J.success("User types", J.arr(t("userTypes").all())), Router.NOTIFY + "user-type/view");
        r.on(DashboardRoutes::createCustom, Router.NOTIFY_NEW + "custom/create");
        r.on(DashboardRoutes::pushCustom, Router.NOTIFY_NEW + "bulk/push-custom-notification");
        r.on(DashboardRoutes::customList, Router.NOTIFY_NEW + "custom/list-for-user");
        r.on(DashboardRoutes::customDetail, Router.NOTIFY_NEW + "custom/notification-detail");
        r.prefix(Router.NOTIFY_NEW + "files/", q -> file("notification-new/files/" + q.path.substring((Router.NOTIFY_NEW + "files/").length())));
        r.prefix("/marketing/", DashboardRoutes::marketingPage);
    }

    private static Store.Table t(String name) {
        return Store.table(name);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
    }

    /** The dashboard-count additions: the member's referrer and the advertisement banners addressed to the member. */
    static void addDashboard(JsonObject o, JsonObject m) {
        JsonObject sponsor = AccountRoutes.members().find("memberUniqueId", J.s(m, "sponsorUniqueId"));
        if (sponsor != null)
            o.add("referralMember", J.pick(sponsor, "memberUniqueId", "memberCode", "firstName", "lastName", "email", "mobile"));
        JsonArray banners = new JsonArray();
        for (JsonObject ad : t("advertisements").where(a -> audience(a, m))) {
            JsonObject b = J.pick(ad, "advertisementUniqueId", "merchantUniqueId", "customerName", "merchantProfile", "webProfile",
                    "customizePage", "landingPageLink", "advertisementDetail");
            b.addProperty("advertisementSentDetailUniqueId", J.s(ad, "advertisementUniqueId") + "-" + J.s(m, "memberUniqueId"));
            b.addProperty("image", Crypto.seal("ADVT", J.s(ad, "image")));
            if (ad.get("advertisementDetail") != null && ad.get("advertisementDetail").isJsonObject()) {
                JsonObject detail = ad.getAsJsonObject("advertisementDetail").deepCopy();
                detail.addProperty("image", Crypto.seal("ADVT", J.s(detail, "image")));
                b.add("advertisementDetail", detail);
            }
            banners.add(b);
        }
        o.add("advertisementBannerList", banners);
    }

    /** An advertisement is shown to the user types it names (all when it names none). */
    private static boolean audience(JsonObject ad, JsonObject m) {
        JsonElement types = ad.get("userTypeIdList");
        if (types == null || !types.isJsonArray() || types.getAsJsonArray().isEmpty()) return true;
        for (JsonElement e : types.getAsJsonArray()) if (e.getAsString().equals(J.s(m, "usertypeId"))) return true;
        return false;
    }

    // ---- member notifications --------------------------------------------------------------------------------------

    private static Object notifications(Req q) {
        JsonObject m = AccountRoutes.member(q);
        if (m == null) return J.fail("Member not found");
        List<JsonObject> rows = new ArrayList<>(t("notifications").where("memberUniqueId", J.s(m, "memberUniqueId")));
        java.util.Collections.reverse(rows);
        return J.success("Notifications", J.arr(rows.stream().map(n -> {
            JsonObject o = J.pick(n, "notifyId", "title", "message", "type", "createdDate");
            o.addProperty("status", String.valueOf(J.i(n, "read", 0)));
            return o;
        }).toList()));
    }

    /** notification/read: a member notification by keyread_notificationId, or a custom one by customNotificationId + userId. */
    private static Object read(Req q) {
        String customId = q.opt("customNotificationId");
        JsonObject row = customId != null
                ? t("customNotifications").first(x -> customId.equals(J.s(x, "customNotificationId")) && J.s(x, "memberUniqueId").equals(q.opt("userId")))
                : t("notifications").find("notifyId", q.opt("keyread_notificationId", "notifyId"));
        if (row == null) return J.fail("Notification not found");
        row.addProperty("read", 1);
        return J.success("Notification read", null);
    }

    // ---- custom notifications --------------------------------------------------------------------------------------

    private static Object createCustom(Req q) {
        JsonElement e = q.el("customNotification");
        if (e == null || !e.isJsonObject()) return J.fail("customNotification is required");
        JsonObject c = e.getAsJsonObject();
        String title = J.s(c, "title");
        if (title == null || title.isBlank()) return J.fail("Title is required");
        String id = Store.newId("CN");
        JsonObject row = J.o("customNotificationId", id, "applicationId", J.s(c, "applicationId"), "title", title,
                "detail", J.s(c, "detail"), "link", J.s(c, "link"), "type", J.s(c, "type"), "createdDate", now(),
                "image", saveImage(c.get("imageList"), id, "image"), "bannerImage", saveImage(c.get("bannerImageList"), id, "banner"),
                "sent", 0);
        JsonElement details = c.get("customNotificationDetailList");
        JsonArray list = new JsonArray();
        if (details != null && details.isJsonArray())
            for (JsonElement d : details.getAsJsonArray())
                if (d.isJsonObject() && J.s(d.getAsJsonObject(), "heading") != null && !J.s(d.getAsJsonObject(), "heading").isBlank())
                    list.add(J.pick(d.getAsJsonObject(), "heading", "message"));
        row.add("customNotificationDetailList", list);
        t("customNotificationContents").add(row);
        return J.success("Notification created", J.o("customNotificationId", id));
    }

    /** {fileData: base64, fileName} kept under notification-new/files/; the stored name, or "" when none was sent. */
    private static String saveImage(JsonElement e, String id, String kind) {
        if (e == null || !e.isJsonObject() || J.s(e.getAsJsonObject(), "fileData") == null) return "";
        String name = id + "-" + kind + ".png";
        Store.FILES.put("notification-new/files/" + name, Base64.getMimeDecoder().decode(J.s(e.getAsJsonObject(), "fileData")));
        return name;
    }

    /** Sends a created notification to every member matching all the non-empty id lists (country, zone, city, user type, business category). */
    private static Object pushCustom(Req q) {
        JsonObject c = t("customNotificationContents").find("customNotificationId", q.opt("customNotificationId"));
        if (c == null) return J.fail("Notification not found");
        Set<String> countries = ids(q, "countryIdList"), zones = ids(q, "zoneIdList"), cities = ids(q, "cityIdList"),
                types = ids(q, "userTypeIdList"), categories = ids(q, "businessCategoryIdList");
        boolean all = J.i(q.json, "allMember", 0) == 1 || J.i(q.json, "allCharity", 0) == 1 || J.i(q.json, "allMerchant", 0) == 1;
        if (!all && countries.isEmpty() && zones.isEmpty() && cities.isEmpty() && types.isEmpty() && categories.isEmpty())
            return J.fail("Select who should get the notification");
        int sent = 0;
        for (JsonObject m : AccountRoutes.members().all()) {
            String type = J.s(m, "usertypeId");
            boolean flag = (J.i(q.json, "allMember", 0) == 1 && "1".equals(type)) || (J.i(q.json, "allMerchant", 0) == 1 && "2".equals(type))
                    || (J.i(q.json, "allCharity", 0) == 1 && "5".equals(type));
            if (!flag && (!in(countries, J.s(m, "countryId")) || !in(zones, J.s(m, "zoneId")) || !in(cities, J.s(m, "cityId"))
                    || !in(types, type) || !in(categories, J.s(m, "businessCategoryId")) || (all && countries.isEmpty() && zones.isEmpty()
                    && cities.isEmpty() && types.isEmpty() && categories.isEmpty())))
                continue;
            String uid = J.s(m, "memberUniqueId");
            if (t("customNotifications").first(x -> uid.equals(J.s(x, "memberUniqueId")) && J.s(c, "customNotificationId").equals(J.s(x, "customNotificationId"))) != null)
                continue;
            t("customNotifications").add(J.o("customNotificationId", J.s(c, "customNotificationId"), "memberUniqueId", uid,
                    "userTypeId", type, "read", 0));
            sent++;
        }
        c.addProperty("sent", J.i(c, "sent", 0) + sent);
        return J.success("Notification sent to " + sent + " member" + (sent == 1 ? "" : "s"),
                J.o("customNotificationId", J.s(c, "customNotificationId"), "sendPushStatus", sent > 0 ? 1 : 0));
    }

    private static Set<String> ids(Req q, String name) {
        Set<String> s = new HashSet<>();
        JsonElement e = q.el(name);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> s.add(x.getAsString()));
        return s;
    }

    private static boolean in(Set<String> wanted, String value) {
        return wanted.isEmpty() || wanted.contains(value);
    }

    private static Object customList(Req q) {
        String user = q.opt("userId");
        List<JsonObject> mine = new ArrayList<>(t("customNotifications").where("memberUniqueId", user));
        java.util.Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (JsonObject x : mine) {
            JsonObject c = t("customNotificationContents").find("customNotificationId", J.s(x, "customNotificationId"));
            if (c == null) continue;
            JsonObject o = J.pick(c, "customNotificationId", "title", "detail", "image");
            o.addProperty("userTypeId", J.s(x, "userTypeId"));
            o.addProperty("status", J.i(x, "read", 0));
            out.add(o);
        }
        return J.success("Custom notifications", out);
    }

    private static Object customDetail(Req q) {
        String id = q.opt("customNotificationId"), user = q.opt("userId");
        if (t("customNotifications").first(x -> J.s(x, "customNotificationId").equals(id) && J.s(x, "memberUniqueId").equals(user)) == null)
            return J.fail("Notification not found");
        JsonObject c = t("customNotificationContents").find("customNotificationId", id);
        return J.success("Custom notification", J.pick(c, "title", "detail", "image", "bannerImage", "link", "createdDate",
                "customNotificationDetailList"));
    }

    static Object file(String key) {
        byte[] b = Store.FILES.get(key);
        return b == null ? Backend.Reply.json(404, J.o("error", "no such file")) : new Backend.Reply(200, "image/png", b);
    }

    // ---- deals, news, advertisements, marketing --------------------------------------------------------------------

    /** The deals whose date range holds today. */
    static List<JsonObject> runningDeals() {
        LocalDate today = LocalDate.now();
        return t("deals").where(d -> !today.isBefore(LocalDate.parse(J.s(d, "startDate"), DAY))
                && !today.isAfter(LocalDate.parse(J.s(d, "endDate"), DAY)));
    }

    /** member/deals-by-merchant: the deals running today, with each merchant's organisation and profile image. */
    private static Object deals(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject d : runningDeals()) {
            JsonObject merchant = AccountRoutes.members().find("memberUniqueId", J.s(d, "merchantId"));
            JsonObject o = J.pick(d, "caption", "summary", "deal", "startDate", "endDate", "merchantId");
            o.addProperty("organisation", merchant == null ? null : J.s(merchant, "organisation"));
            o.addProperty("profileImage", merchant == null ? null : J.s(merchant, "profile"));
            out.add(o);
        }
        return J.success(out.isEmpty() ? "No deals running" : "Deals", out);
    }

    /** news/listFor: news for the member's user type, newest first. */
    private static Object news(Req q) {
        JsonObject m = AccountRoutes.member(q);
        String type = m == null ? null : J.s(m, "usertypeId");
        List<JsonObject> rows = new ArrayList<>(t("news").where(n -> J.s(n, "userTypeId") == null || J.s(n, "userTypeId").equals(type)));
        rows.sort((a, b) -> LocalDate.parse(J.s(b, "newsDate"), DAY).compareTo(LocalDate.parse(J.s(a, "newsDate"), DAY)));
        return J.success("News", J.arr(rows.stream().map(n -> J.pick(n, "subject", "detail", "newsDate")).toList()));
    }

    /** Counts a banner's load or click for the advertisement named in advertisementSentDetailUniqueId ("<ad>-<member>"). */
    private static Object adCount(Req q, String field) {
        String sent = q.opt("advertisementSentDetailUniqueId", "id");
        JsonObject ad = sent == null ? null : t("advertisements").first(a -> sent.startsWith(J.s(a, "advertisementUniqueId") + "-"));
        if (ad == null) return J.fail("Advertisement not found");
        ad.addProperty(field, J.i(ad, field, 0) + 1);
        return J.success("Updated", J.o(field, J.i(ad, field, 0)));
    }

    /** GET /marketing/<name>: the landing page of one of the dashboard's banners, as HTML. */
    private static Object marketingPage(Req q) {
        String name = java.net.URLDecoder.decode(q.path.substring("/marketing/".length()), StandardCharsets.UTF_8);
        JsonObject p = t("marketingPages").find("name", name);
        if (p == null) return Backend.Reply.json(404, J.o("error", "no such page"));
        String html = "<html><head><title>" + J.s(p, "title") + "</title></head><body><h1>" + J.s(p, "title") + "</h1><p>"
                + J.s(p, "text") + "</p></body></html>";
        return new Backend.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- support thread, magic search ------------------------------------------------------------------------------

    /** support/single-ticket-list: the ticket's first message, then every reply, oldest first. */
    private static Object ticketThread(Req q) {
        JsonObject tk = t("supportTickets").find("supportId", q.opt("supportId"));
        if (tk == null) return J.fail("Ticket not found");
        JsonArray out = new JsonArray();
        JsonObject first = J.pick(tk, "supportId", "category", "subject", "status", "createdDate");
        first.addProperty("memberId", J.s(tk, "memberUniqueId"));
        first.addProperty("replyBy", "member");
        first.addProperty("message", Crypto.seal(J.s(tk, "message")));
        out.add(first);
        for (JsonObject rep : t("supportReplies").where("supportId", J.s(tk, "supportId"))) {
            JsonObject o = J.pick(rep, "supportId", "replyBy", "createdDate");
            o.addProperty("message", Crypto.seal(J.s(rep, "message")));
            out.add(o);
        }
        return J.success("Ticket messages", out);
    }

    private static Object enquiry(Req q) {
        JsonObject m = AccountRoutes.member(q);
        if (m == null) return J.fail("Member not found");
        String text = q.opt("enquiry");
        if (text == null) return J.fail("Tell us what you are looking for");
        String id = Store.newId("ENQ");
        t("enquiries").add(J.o("enquiryId", id, "memberUniqueId", J.s(m, "memberUniqueId"), "enquiry", text, "createdDate", now()));
        return J.success("Enquiry " + id + " received, we will get back to you", null);
    }
}
