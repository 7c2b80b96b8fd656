// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Shops, merchants, teams and charity (registration service, plus the project statement of the transaction service).
 * Merchants are members with usertypeId 2 and a row in merchantProfiles (categories, hours, addresses with lat/long,
 * specialities, images); businessCategories, merchantRatings (one per member and merchant), destinations (places with
 * contacts and their merchantIds), merchantShares, verifications (who verified whom) and charityProjects (a charity's
 * projects; the amount received is the sum of the ledger's donations to the project). Teams are the members whose
 * sponsorUniqueId is the caller. Fields the app decrypts are sealed with the REGT key.
 */
final class ShopRoutes implements Routes {
    private static final String R = Router.REG;
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    @Override
    public void register(Router r) {
        r.on(q -> J.success("Business categories", J.arr(Store.table("businessCategories").all().stream()
                .map(c -> J.pick(c, "businessId", "businessCategory", "businessCategoryIcon")).toList())), R + "merchant/get_business_categories");
        r.on(q -> J.success("Merchants", list(merchants(m -> true), null)), R + "member/get_all_merchant");
        r.on(ShopRoutes::distanceFilter, R + "merchant/distance-filter");
        r.on(ShopRoutes::ratingFilter, R + "merchant/rating-filter");
        r.on(ShopRoutes::byCategory, R + "merchant/category");
        r.on(ShopRoutes::searchMerchant, R + "merchant/search_merchant");
        r.on(ShopRoutes::places, R + "member/destination/near-by");
        r.on(ShopRoutes::byPlace, R + "merchant/destination-filter");
        r.on(ShopRoutes::profile, R + "merchant/get_profile");
        r.on(ShopRoutes::rate, R + "merchant/rating");
        r.on(ShopRoutes::share, R + "member/share_merchant");
        r.on(ShopRoutes::shares, R + "member/share_merchant/listAll");
        r.on(q -> verify(q, q.opt("merchantId"), "2"), R + "merchant/verified-by-member");
        r.on(q -> verify(q, q.opt("charityUniqueId"), "5"), R + "member/verified-by-member");
        r.on(q -> team(q, "1"), R + "member/my_team_member");
        r.on(q -> team(q, "5"), R + "member/my_team_charity");
        r.on(q -> team(q, "2"), R + "member/my_team_merchant");
        r.on(q -> searchPeople(q, "1"), R + "member/search_member");
        r.on(q -> searchPeople(q, "5"), R + "member/search_charity");
        r.on(ShopRoutes::charities, R + "member/get_charity_list");
        r.on(ShopRoutes::charities, R + "charity/search");
        r.on(ShopRoutes::projects, R + "member/get_project_list");
        r.on(ShopRoutes::projectDetail, R + "member/get_project_detail");
        r.on(ShopRoutes::addProject, R + "charity/project/add");
        r.on(q -> setProject(q, 1), R + "charity/project/active");
        r.on(q -> setProject(q, 0), R + "charity/project/inactive");
        r.on(q -> setProject(q, -1), R + "charity/project/remove");
        r.on(ShopRoutes::projectStatement, Router.TXN + "transaction/bankStatementCharityProject");
    }

    // ---- merchants ----

    private static JsonObject account(String id) {
        return id == null ? null : AccountRoutes.members().find("memberUniqueId", id);
    }

    private static JsonObject merchantProfile(String id) {
        return Store.table("merchantProfiles").find("merchantId", id);
    }

    /** Merchant accounts (usertype 2 with a profile) matching p. */
    private static List<JsonObject> merchants(Predicate<JsonObject> p) {
        return AccountRoutes.members().where(m -> "2".equals(J.s(m, "usertypeId")) && merchantProfile(J.s(m, "memberUniqueId")) != null && p.test(m));
    }

    private static List<JsonObject> addresses(String merchantId) {
        List<JsonObject> out = new ArrayList<>();
        merchantProfile(merchantId).getAsJsonArray("addresses").forEach(a -> out.add(a.getAsJsonObject()));
        return out;
    }

    private static double rating(String merchantId) {
        List<JsonObject> rs = Store.table("merchantRatings").where("merchantId", merchantId);
        double sum = 0;
        for (JsonObject x : rs) sum += Double.parseDouble(J.s(x, "rating"));
        return rs.isEmpty() ? 0 : Math.round(sum / rs.size() * 10) / 10.0;
    }

    private static List<String> categories(String merchantId) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : merchantProfile(merchantId).getAsJsonArray("businessIds")) {
            JsonObject c = Store.table("businessCategories").find("businessId", id.getAsString());
            if (c != null) names.add(J.s(c, "businessCategory"));
        }
        return names;
    }

    /** Kilometres from the caller's position to the merchant's nearest address; null without a position. */
    private static Double km(String merchantId, Req q) {
        Double lat = num(q.opt("latitude")), lng = num(q.opt("longitude"));
        if (lat == null || lng == null) return null;
        Double best = null;
        for (JsonObject a : addresses(merchantId)) {
            double d = GroceryRoutes.distanceKm(lat, lng, Double.parseDouble(J.s(a, "latitude")), Double.parseDouble(J.s(a, "longitude")));
            if (best == null || d < best) best = d;
        }
        return best;
    }

    private static Double num(String v) {
        try {
            return v == null ? null : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String km(Double d) {
        return d == null ? "" : String.format(Locale.ENGLISH, "%.1f km", d);
    }

    /** One merchant as every merchant list reads it (filter lists, directory, team and share searches). */
    private static JsonObject item(JsonObject m, Req q) {
        String id = J.s(m, "memberUniqueId");
        JsonObject p = merchantProfile(id);
        JsonObject o = J.pick(m, "firstName", "lastName", "organisation", "setupStatus");
        o.addProperty("merchantId", Crypto.seal(id));
        o.addProperty("memberUniqueId", id);
        o.addProperty("merchantCode", Crypto.seal(J.s(m, "memberCode")));
        o.addProperty("email", Crypto.seal(J.s(m, "email")));
        o.addProperty("mobile", Crypto.seal(J.s(m, "mobile")));
        o.addProperty("profileImage", Crypto.seal(J.s(p, "profileImage")));
        o.addProperty("profile", Crypto.seal(J.s(p, "profileImage")));
        String cats = String.join(", ", categories(id));
        o.addProperty("bussinessCategory", cats);
        o.addProperty("bussCategory", cats);
        double rating = rating(id);
        o.addProperty("rating", rating == 0 ? null : String.valueOf(rating));
        o.addProperty("openingTime", J.s(p, "openingTime"));
        o.addProperty("closingTime", J.s(p, "closingTime"));
        o.addProperty("distance", q == null ? null : km(km(id, q)));
        o.addProperty("childMemberCount", AccountRoutes.members().where("sponsorUniqueId", id).size());
        o.addProperty("verifiedByMemberStatus", 0);
        JsonArray list = new JsonArray();
        for (JsonObject a : addresses(id)) {
            JsonObject x = J.pick(a, "addressLine1", "addressLine2", "city", "zone", "countryName", "countryFlag");
            x.addProperty("latitude", Crypto.seal(J.s(a, "latitude")));
            x.addProperty("longitude", Crypto.seal(J.s(a, "longitude")));
            list.add(x);
        }
        o.add("addressList", list);
        return o;
    }

    private static JsonArray list(List<JsonObject> merchants, Req q) {
        return J.arr(merchants.stream().map(m -> item(m, q)).toList());
    }

    /** Nearest first (merchants without a distance last). */
    private static List<JsonObject> byDistance(List<JsonObject> ms, Req q) {
        List<JsonObject> out = new ArrayList<>(ms);
        out.sort(Comparator.comparingDouble(m -> {
            Double d = km(J.s(m, "memberUniqueId"), q);
            return d == null ? Double.MAX_VALUE : d;
        }));
        return out;
    }

    private static Object distanceFilter(Req q) {
        Double range = num(q.opt("range"));
        if (num(q.opt("latitude")) == null || num(q.opt("longitude")) == null) return J.fail("Your location is not available");
        List<JsonObject> ms = merchants(m -> range == null || km(J.s(m, "memberUniqueId"), q) <= range);
        return J.success(ms.isEmpty() ? "No shops within " + q.opt("range") + " km" : "Shops near you", list(byDistance(ms, q), q));
    }

    private static Object ratingFilter(Req q) {
        Double min = num(q.opt("rating"));
        if (min == null || min < 1 || min > 5) return J.fail("Choose a rating from 1 to 5");
        List<JsonObject> ms = new ArrayList<>(merchants(m -> rating(J.s(m, "memberUniqueId")) >= min));
        ms.sort(Comparator.comparingDouble(m -> -rating(J.s(m, "memberUniqueId"))));
        return J.success(ms.isEmpty() ? "No shops rated " + min.intValue() + " or more" : "Shops by rating", list(ms, q));
    }

    /** merchant/category: the Volley call (api.example host) reads data as the list, the Retrofit one as data.merchantList. */
    private static Object byCategory(Req q) {
        String business = q.opt("businessId");
        if (Store.table("businessCategories").find("businessId", business) == null) return J.fail("Unknown business category");
        List<JsonObject> ms = byDistance(merchants(m -> {
            for (JsonElement id : merchantProfile(J.s(m, "memberUniqueId")).getAsJsonArray("businessIds"))
                if (id.getAsString().equals(business)) return true;
            return false;
        }), q);
        JsonArray items = list(ms, q);
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            for (JsonElement a : o.getAsJsonArray("addressList")) {
                JsonObject x = a.getAsJsonObject();
                if (!q.host.startsWith("api.")) {
                    x.addProperty("latitude", Crypto.open(J.s(x, "latitude")));
                    x.addProperty("longitude", Crypto.open(J.s(x, "longitude")));
                }
            }
        }
        String msg = ms.isEmpty() ? "No shops in this category" : "Shops in this category";
        return q.host.startsWith("api.") ? J.success(msg, items) : J.success(msg, J.o("merchantList", items));
    }

    /**
     * merchant/search_merchant: a name, organisation, code or category search; with loggedInId (the merchant team
     * screen) only the caller's own merchants.
     */
    private static Object searchMerchant(Req q) {
        String text = q.opt("searchFor");
        if (text == null) return J.fail("Enter a name to search");
        String me = q.opt("loggedInId");
        String t = text.toLowerCase(Locale.ROOT);
        List<JsonObject> ms = merchants(m -> (me == null || me.equals(J.s(m, "sponsorUniqueId")))
                && (contains(m, t, "firstName", "lastName", "organisation", "memberCode")
                || String.join(" ", categories(J.s(m, "memberUniqueId"))).toLowerCase(Locale.ROOT).contains(t)));
        if (ms.isEmpty()) return J.fail("No merchant found for \"" + text + "\"");
        JsonArray items = list(byDistance(ms, q), q);
        if (me != null) items.forEach(e -> e.getAsJsonObject().addProperty("verifiedByMemberStatus", verified(me, J.s(e.getAsJsonObject(), "memberUniqueId"))));
        return J.success("Merchants", items);
    }

    private static boolean contains(JsonObject m, String lower, String... fields) {
        for (String f : fields) {
            String v = J.s(m, f);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(lower)) return true;
        }
        return false;
    }

    /** member/destination/near-by: the places in the caller's city, with their contacts; text fields sealed. */
    private static Object places(Req q) {
        JsonObject me = AccountRoutes.member(q);
        if (me == null) return J.fail("Member not found");
        JsonObject city = Store.table("cities").find("cityId", J.s(me, "cityId"));
        String cityName = city == null ? null : J.s(city, "cityName");
        List<JsonObject> ds = Store.table("destinations").where(d -> cityName == null || cityName.equalsIgnoreCase(J.s(d, "city")));
        JsonArray out = new JsonArray();
        for (JsonObject d : ds) {
            JsonObject o = J.pick(d, "merchantDestinationId", "destinationName", "destinationDistance", "city", "zone", "countryName");
            for (String f : new String[] {"merchantDestinationName", "addressLine1", "landmark", "description", "closedOn", "pincode",
                    "latitude", "longitude"}) {
                o.addProperty(f, Crypto.seal(J.s(d, f)));
            }
            JsonArray images = new JsonArray();
            d.getAsJsonArray("images").forEach(i -> images.add(Crypto.seal(i.getAsString())));
            o.add("images", images);
            JsonArray contacts = new JsonArray();
            for (JsonElement c : d.getAsJsonArray("contacts")) {
                JsonObject x = new JsonObject();
                for (String f : new String[] {"contactPerson", "contactNumber", "contactEmail"})
                    x.addProperty(f, Crypto.seal(J.s(c.getAsJsonObject(), f)));
                contacts.add(x);
            }
            o.add("destinationContact", contacts);
            out.add(o);
        }
        return J.success(ds.isEmpty() ? "No places near you" : "Places near you", out);
    }

    private static Object byPlace(Req q) {
        JsonObject d = Store.table("destinations").find("merchantDestinationId", q.opt("merchnatDestinationById", "merchantDestinationId"));
        if (d == null) return J.fail("Place not found");
        List<String> ids = new ArrayList<>();
        d.getAsJsonArray("merchantIds").forEach(i -> ids.add(i.getAsString()));
        List<JsonObject> ms = merchants(m -> ids.contains(J.s(m, "memberUniqueId")));
        return J.success(ms.isEmpty() ? "No shops at this place" : "Shops at " + J.s(d, "destinationName"), list(byDistance(ms, q), q));
    }

    /** merchant/get_profile: the whole merchant, the caller's own rating and every review (newest first). */
    private static Object profile(Req q) {
        String id = q.opt("merchantId");
        JsonObject m = account(id);
        JsonObject p = merchantProfile(id);
        if (m == null || p == null || !"2".equals(J.s(m, "usertypeId"))) return J.fail("Merchant not found");
        JsonObject me = AccountRoutes.member(q);
        JsonObject o = item(m, q);
        o.addProperty("merchantId", id);
        for (String f : new String[] {"businessTypeName", "businessDetailId", "agreedPercentage", "grpCash", "homeDelivery", "billingSw"})
            o.add(f, J.el(J.s(p, f)));
        o.addProperty("bannerImage", Crypto.seal(J.s(p, "bannerImage")));
        JsonObject country = Store.table("countries").find("countryId", J.s(m, "countryId"));
        o.addProperty("countryCode", country == null ? null : J.s(country, "code").replaceAll("\\D", ""));
        o.addProperty("countryFlag", addresses(id).isEmpty() ? null : J.s(addresses(id).get(0), "countryFlag"));
        o.addProperty("rating", String.valueOf(rating(id)));
        JsonArray cats = new JsonArray();
        categories(id).forEach(c -> cats.add(J.o("businessCategory", c)));
        o.add("bussinessCategory", cats);
        JsonArray keywords = new JsonArray();
        p.getAsJsonArray("keywords").forEach(k -> keywords.add(J.o("specialityName", k.getAsString())));
        o.add("keyword", keywords);
        JsonArray images = new JsonArray();
        p.getAsJsonArray("propertyImages").forEach(i -> images.add(Crypto.seal(i.getAsString())));
        o.add("propertyImageList", images);
        o.add("document", new JsonArray());
        JsonArray addressList = new JsonArray();
        for (JsonObject a : addresses(id)) {
            JsonObject x = a.deepCopy();
            for (String f : new String[] {"addressLine1", "addressLine2", "landmark", "pincode", "latitude", "longitude"})
                x.addProperty(f, Crypto.seal(J.s(a, f)));
            addressList.add(x);
        }
        o.add("addressList", addressList);
        JsonObject mine = me == null ? null : Store.table("merchantRatings").first(x -> id.equals(J.s(x, "merchantId"))
                && J.s(me, "memberUniqueId").equals(J.s(x, "memberUniqueId")));
        o.add("ratingByMember", J.o("rating", mine == null ? "0" : J.s(mine, "rating")));
        List<JsonObject> rs = new ArrayList<>(Store.table("merchantRatings").where("merchantId", id));
        rs.sort((a, b) -> J.s(b, "updatedDate").compareTo(J.s(a, "updatedDate")));
        JsonArray ratingList = new JsonArray();
        for (JsonObject x : rs) {
            JsonObject who = account(J.s(x, "memberUniqueId"));
            ratingList.add(J.o("rating", J.s(x, "rating"), "comment", J.s(x, "comment"), "memberFirstName", J.s(who, "firstName"),
                    "updatedDate", LocalDate.parse(J.s(x, "updatedDate")).format(SHOWN), "profile", Crypto.seal(J.s(who, "profile"))));
        }
        o.add("ratingList", ratingList);
        o.addProperty("verifiedByMemberStatus", me == null ? 0 : verified(J.s(me, "memberUniqueId"), id));
        return J.success("Merchant profile", o);
    }

    /** merchant/rating: one rating (1 to 5) per member and merchant; a second one replaces the first. */
    private static Object rate(Req q) {
        JsonObject me = AccountRoutes.member(q);
        String id = q.opt("merchantId");
        if (me == null) return J.fail("Member not found");
        if (merchantProfile(id) == null) return J.fail("Merchant not found");
        Double r = num(q.opt("rating"));
        if (r == null || r < 1 || r > 5) return J.fail("Choose a rating from 1 to 5 stars");
        String who = J.s(me, "memberUniqueId");
        Store.table("merchantRatings").remove(x -> id.equals(J.s(x, "merchantId")) && who.equals(J.s(x, "memberUniqueId")));
        String comment = q.opt("comment");
        Store.table("merchantRatings").add(J.o("merchantId", id, "memberUniqueId", who, "rating", r, "comment", comment == null ? "" : comment,
                "updatedDate", LocalDate.now().toString()));
        return J.success("Thanks for rating " + J.s(account(id), "organisation"), J.o("rating", rating(id)));
    }

    // ---- sharing ----

    /** member/share_merchant: the merchant is shared with each chosen member (memberId: a list of ids). */
    private static Object share(Req q) {
        JsonObject from = AccountRoutes.members().find("memberUniqueId", q.opt("loggedInMemberId"));
        String merchant = q.opt("merchantId");
        if (from == null) return J.fail("Member not found");
        if (merchantProfile(merchant) == null) return J.fail("Merchant not found");
        JsonElement to = q.el("memberId");
        List<String> ids = new ArrayList<>();
        if (to != null && to.isJsonArray()) to.getAsJsonArray().forEach(e -> ids.add(Crypto.open(e.getAsString())));
        if (ids.isEmpty()) return J.fail("Choose at least one member");
        for (String id : ids) if (account(id) == null) return J.fail("Member " + id + " not found");
        String note = q.opt("note");
        for (String id : ids) {
            Store.table("merchantShares").add(J.o("merchantId", merchant, "fromId", J.s(from, "memberUniqueId"), "toId", id,
                    "note", note == null ? "" : note, "createdDate", LocalDateTime.now().withNano(0).toString()));
        }
        return J.success("Shared with " + ids.size() + (ids.size() == 1 ? " member" : " members"), null);
    }

    private static Object shares(Req q) {
        JsonObject me = AccountRoutes.member(q);
        if (me == null) return J.fail("Member not found");
        String id = J.s(me, "memberUniqueId");
        return J.success("Shared merchants", J.o("SHARED_BY_ME", shareRows("fromId", id, "toId"), "SHARED_WITH_ME", shareRows("toId", id, "fromId")));
    }

    /** Newest first; memberName/memberProfile name the other member of each share. */
    private static JsonArray shareRows(String side, String id, String other) {
        List<JsonObject> rows = new ArrayList<>(Store.table("merchantShares").where(side, id));
        rows.sort((a, b) -> J.s(b, "createdDate").compareTo(J.s(a, "createdDate")));
        JsonArray out = new JsonArray();
        for (JsonObject s : rows) {
            JsonObject who = account(J.s(s, other)), merchant = account(J.s(s, "merchantId"));
            out.add(J.o("merchantId", Crypto.seal(J.s(s, "merchantId")), "organisation", J.s(merchant, "organisation"),
                    "merchantProfile", J.s(merchantProfile(J.s(s, "merchantId")), "profileImage"),
                    "memberUniqueId", J.s(who, "memberUniqueId"), "memberName", (J.s(who, "firstName") + " " + J.s(who, "lastName")).trim(),
                    "memberProfile", J.s(who, "profile"), "note", J.s(s, "note"),
                    "createdDate", LocalDateTime.parse(J.s(s, "createdDate")).toLocalDate().format(SHOWN)));
        }
        return out;
    }

    // ---- teams and verification ----

    private static int verified(String by, String target) {
        return Store.table("verifications").first(v -> by.equals(J.s(v, "by")) && target.equals(J.s(v, "target"))) == null ? 0 : 1;
    }

    /** A member verifies a merchant or charity they referred, once. */
    private static Object verify(Req q, String target, String type) {
        JsonObject me = AccountRoutes.members().find("memberUniqueId", q.opt("memberUniqueId"));
        JsonObject t = account(target);
        if (me == null) return J.fail("Member not found");
        if (t == null || !type.equals(J.s(t, "usertypeId"))) return J.fail(("2".equals(type) ? "Merchant" : "Charity") + " not found");
        String by = J.s(me, "memberUniqueId");
        if (!by.equals(J.s(t, "sponsorUniqueId"))) return J.fail("Only the member who referred " + J.s(t, "organisation") + " can verify it");
        if (verified(by, target) == 1) return J.fail(J.s(t, "organisation") + " is already verified by you");
        Store.table("verifications").add(J.o("by", by, "target", target, "date", LocalDate.now().toString()));
        return J.success(J.s(t, "organisation") + " verified", null);
    }

    /** A member, charity or merchant row of the team lists and people searches. */
    private static JsonObject person(JsonObject m, String viewer) {
        String id = J.s(m, "memberUniqueId");
        JsonObject c = Store.table("countries").find("countryId", J.s(m, "countryId"));
        JsonObject o = J.pick(m, "firstName", "lastName", "organisation", "setupStatus", "verificationStatus");
        o.addProperty("memberUniqueId", id);
        o.addProperty("memberId", "5".equals(J.s(m, "usertypeId")) ? Crypto.seal(id) : id);
        o.addProperty("memberCode", Crypto.seal(J.s(m, "memberCode")));
        o.addProperty("email", Crypto.seal(J.s(m, "email")));
        o.addProperty("mobile", Crypto.seal(J.s(m, "mobile")));
        o.addProperty("profileimage", Crypto.seal(J.s(m, "profile")));
        o.addProperty("profile", Crypto.seal(J.s(m, "profile")));
        o.addProperty("countryName", c == null ? null : J.s(c, "country"));
        o.addProperty("countryFlag", c == null ? null : J.s(c, "img").substring(J.s(c, "img").lastIndexOf('/') + 1));
        o.addProperty("childMemberCount", AccountRoutes.members().where("sponsorUniqueId", id).size());
        o.addProperty("verifiedByMemberStatus", viewer == null ? 0 : verified(viewer, id));
        return o;
    }

    private static Object team(Req q, String type) {
        JsonObject me = AccountRoutes.member(q);
        if (me == null) return J.fail("Member not found");
        String id = J.s(me, "memberUniqueId");
        List<JsonObject> ms = AccountRoutes.members().where(m -> id.equals(J.s(m, "sponsorUniqueId")) && type.equals(J.s(m, "usertypeId")));
        if ("2".equals(type)) {
            ms = ms.stream().filter(m -> merchantProfile(J.s(m, "memberUniqueId")) != null).toList();
            JsonArray items = list(ms, null);
            items.forEach(e -> {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("merchantId", J.s(o, "memberUniqueId"));
                o.addProperty("verifiedByMemberStatus", verified(id, J.s(o, "memberUniqueId")));
            });
            return J.success("Merchant team", J.o("merchantListCount", ms.size(), "merchantList", items));
        }
        JsonArray items = J.arr(ms.stream().map(m -> person(m, id)).toList());
        return J.success(("1".equals(type) ? "Member" : "Charity") + " team", "1".equals(type)
                ? J.o("memberListCount", ms.size(), "memberList", items) : J.o("charitylistCount", ms.size(), "memberList", items));
    }

    /** Members (1) or charities (5) whose name, organisation or code holds the text; with memberUniqueId only that member's team. */
    private static Object searchPeople(Req q, String type) {
        String text = q.opt("searchFor");
        if (text == null) return J.fail("Enter a name to search");
        String me = q.opt("memberUniqueId");
        String t = text.toLowerCase(Locale.ROOT);
        List<JsonObject> ms = AccountRoutes.members().where(m -> type.equals(J.s(m, "usertypeId"))
                && (me == null || me.equals(J.s(m, "sponsorUniqueId"))) && contains(m, t, "firstName", "lastName", "organisation", "memberCode"));
        if (ms.isEmpty()) return J.fail("No " + ("1".equals(type) ? "member" : "charity") + " found for \"" + text + "\"");
        return J.success("Search result", J.arr(ms.stream().map(m -> person(m, me)).toList()));
    }

    // ---- charity ----

    private static double received(String projectId) {
        double sum = 0;
        for (JsonObject e : Store.table("ledger").where("projectId", projectId)) sum += Double.parseDouble(J.s(e, "amount"));
        return sum;
    }

    private static List<JsonObject> projectsOf(String charityId) {
        return Store.table("charityProjects").where("charityId", charityId);
    }

    /** member/get_charity_list (every charity) and charity/search (searchFor in the charity's name), each with its projects. */
    private static Object charities(Req q) {
        String text = q.opt("searchFor");
        if (q.path.endsWith("charity/search") && text == null) return J.fail("Enter a name to search");
        List<JsonObject> cs = AccountRoutes.members().where(m -> "5".equals(J.s(m, "usertypeId"))
                && (text == null || contains(m, text.toLowerCase(Locale.ROOT), "organisation", "firstName", "lastName")));
        JsonArray out = new JsonArray();
        for (JsonObject c : cs) {
            JsonObject city = Store.table("cities").find("cityId", J.s(c, "cityId"));
            JsonObject country = Store.table("countries").find("countryId", J.s(c, "countryId"));
            List<JsonObject> ps = projectsOf(J.s(c, "memberUniqueId"));
            out.add(J.o("charityName", J.s(c, "organisation"), "cityName", city == null ? null : J.s(city, "cityName"),
                    "countryName", country == null ? null : J.s(country, "country"), "memberUniqueId", Crypto.seal(J.s(c, "memberUniqueId")),
                    "profile", Crypto.seal(J.s(c, "profile")), "projectCount", ps.size(),
                    "projectList", J.arr(ps.stream().map(p -> J.o("projectName", J.s(p, "projectName"))).toList())));
        }
        return J.success(cs.isEmpty() ? "No charity found" : "Charities", out);
    }

    private static JsonObject project(JsonObject p) {
        JsonObject o = J.pick(p, "projectid", "projectName", "projectSummary", "projectDescription", "status");
        o.addProperty("totalAmount", (int) Double.parseDouble(J.s(p, "totalAmount")));
        o.addProperty("receivedAmount", (int) received(J.s(p, "projectid")));
        return o;
    }

    private static Object projects(Req q) {
        String charity = q.opt("memberUniqueId");
        JsonObject c = account(charity);
        if (c == null || !"5".equals(J.s(c, "usertypeId"))) return J.fail("Charity not found");
        List<JsonObject> ps = projectsOf(charity);
        return J.success(ps.isEmpty() ? "No projects yet" : "Projects", J.arr(ps.stream().map(ShopRoutes::project).toList()));
    }

    private static Object projectDetail(Req q) {
        JsonObject p = Store.table("charityProjects").find("projectid", q.opt("projectid"));
        if (p == null) return J.fail("Project not found");
        JsonObject o = project(p);
        o.addProperty("totalAmount", J.s(o, "totalAmount"));
        o.addProperty("receivedAmount", J.s(o, "receivedAmount"));
        JsonArray images = new JsonArray();
        p.getAsJsonArray("images").forEach(i -> images.add(Crypto.seal(i.getAsString())));
        o.add("images", images);
        return J.success("Project", o);
    }

    /** charity/project/add: a charity's new project (active), its images stored under files/7/. */
    private static Object addProject(Req q) {
        JsonObject c = AccountRoutes.member(q);
        if (c == null || !"5".equals(J.s(c, "usertypeId"))) return J.fail("Only a charity can add projects");
        String name = q.opt("projectName");
        Double amount = num(q.opt("amount"));
        if (name == null) return J.fail("Enter the project name");
        if (amount == null || amount <= 0) return J.fail("Enter the amount needed");
        String charity = J.s(c, "memberUniqueId");
        if (Store.table("charityProjects").first(p -> charity.equals(J.s(p, "charityId")) && name.equalsIgnoreCase(J.s(p, "projectName"))) != null)
            return J.fail("You already have a project named " + name);
        JsonArray images = new JsonArray();
        JsonElement files = q.el("fileList");
        if (files != null && files.isJsonArray()) {
            for (JsonElement f : files.getAsJsonArray()) {
                String data = J.s(f.getAsJsonObject(), "fileData");
                if (data == null) continue;
                String file = Store.newId("project") + ".png";
                Store.FILES.put("utility/files/7/" + file, java.util.Base64.getMimeDecoder().decode(data));
                images.add(file);
            }
        }
        String summary = q.opt("projectSummary"), description = q.opt("projectDescription");
        Store.table("charityProjects").add(J.o("projectid", Store.newId("P"), "charityId", charity, "projectName", name,
                "projectSummary", summary == null ? "" : summary, "projectDescription", description == null ? "" : description,
                "totalAmount", amount, "status", 1, "images", images));
        return J.success("Project added", null);
    }

    /** Activate (1), inactivate (0) or remove (-1) one of the caller's own projects. */
    private static Object setProject(Req q, int to) {
        JsonObject p = Store.table("charityProjects").find("projectid", q.opt("projectid"));
        if (p == null) return J.fail("Project not found");
        if (!J.s(p, "charityId").equals(q.opt("memberId", "memberUniqueId"))) return J.fail("Only the charity that owns this project can change it");
        if (to < 0) {
            if (received(J.s(p, "projectid")) > 0) return J.fail("A project that has received donations cannot be removed");
            Store.table("charityProjects").remove(x -> x == p);
            return J.success("Project removed", null);
        }
        if (J.i(p, "status", 1) == to) return J.fail("The project is already " + (to == 1 ? "active" : "inactive"));
        p.addProperty("status", to);
        return J.success("Project " + (to == 1 ? "activated" : "inactivated"), null);
    }

    /** The donations to one project, newest first, grouped by day, shown like a wallet statement (credits to the project). */
    private static Object projectStatement(Req q) {
        String id = q.opt("charityProjectId");
        if (Store.table("charityProjects").find("projectid", id) == null) return J.fail("Project not found");
        List<JsonObject> rows = new ArrayList<>(Store.table("ledger").where("projectId", id));
        rows.sort((a, b) -> J.s(b, "time").compareTo(J.s(a, "time")));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        double balance = received(id);
        for (JsonObject e : rows) {
            JsonObject donor = account(J.s(e, "memberUniqueId"));
            LocalDateTime t = LocalDateTime.parse(J.s(e, "time"));
            days.computeIfAbsent(t.toLocalDate().format(SHOWN), k -> new JsonArray()).add(J.o("amount", Double.parseDouble(J.s(e, "amount")),
                    "balance", balance, "name", (J.s(donor, "firstName") + " " + J.s(donor, "lastName")).trim(), "paymentType", "CREDIT",
                    "transactionType", "DONATION", "date", t.format(DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.ENGLISH)),
                    "transactionCode", Crypto.seal(J.s(e, "transactionCode")), "userType", "4", "imagePath", Crypto.seal(J.s(donor, "profile"))));
            balance -= Double.parseDouble(J.s(e, "amount"));
        }
        List<JsonObject> data = new ArrayList<>();
        days.forEach((d, list) -> data.add(J.o("date", d, "walletList", list)));
        return J.ok(rows.isEmpty() ? "No donations yet" : "Project statement", J.arr(data));
    }
}
