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
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Grocery service (ApiClient.getClientForGrocery): catalogue, carts, save for later, addresses, coupons, delivery
 * slots and charges, orders, tracking and ratings. The catalogue lives in tables named after the store ("grocery":
 * groceryCategories, grocerySubCategories, groceryBrands, groceryShops, groceryProducts, groceryBanners,
 * groceryFilters, groceryCoupons, groceryDeliverySlots; rules in the seed object "groceryRules"); carts and orders in
 * groceryCarts, grocerySaveLater, groceryOrders, groceryRatings; addresses in memberAddresses. {@link MallRoutes}
 * serves the mall's twins of some paths (homePage, searchenginetypehead, productCart/list, productCart/generator) from
 * its own store through {@code new GroceryRoutes("mall")} (home, typeAhead, cart, addToCart), in the mall models' shapes.
 */
final class GroceryRoutes implements Routes {
    private final String store;

    GroceryRoutes() {
        this("grocery");
    }

    GroceryRoutes(String store) {
        this.store = store;
    }

    @Override
    public void register(Router r) {
        String g = Router.GROCERY;
        r.on(this::home, g + "masterPage/homePage");
        r.on(this::categories, g + "productCategory/all");
        r.on(this::typeAhead, g + "searchEngine/searchenginetypehead");
        r.on(this::productDetails, g + "product/productDetails");
        r.on(this::cart, g + "productCart/list");
        r.on(this::subHome, g + "masterPage/subhomePage");
        r.on(this::offers, g + "masterPage/offerPage");
        r.on(this::listByCategory, g + "product/listByCategoryId");
        r.on(this::shopsNear, g + "product/groceryShopBylist");
        r.on(this::shopProducts, g + "product/listformember");
        r.on(this::searchResult, g + "searchEngine/productSearchresult");
        r.on(this::brands, g + "brand/list");
        r.on(this::filters, g + "sortAndFilter/listAll");
        r.on(this::applyFilter, g + "sortAndFilter/apply");
        r.on(this::addToCart, g + "productCart/generator");
        r.on(this::emptyCart, g + "productCart/emptyCart");
        r.on(this::saveLater, g + "productCart/productSaveLater");
        r.on(this::saveLaterList, g + "productCart/productSaveLaterlist");
        r.on(this::saveLaterToCart, g + "productCart/productSaveLaterToMoveCart");
        r.on(this::removeSaveLater, g + "productCart/removeProductSaveLater");
        r.on(GroceryRoutes::addresses, g + "member/address/view");
        r.on(this::saveAddress, g + "member/address/save");
        r.on(this::coupons, g + "coupon/listCoupon");
        r.on(this::applyCoupon, g + "dicount/applyCoupon");
        r.on(this::slots, g + "deliverytimeslot/deliverTimeSlotList");
        r.on(this::deliveryCharge, g + "deliverycharge/deliveryChargeCalculator");
        r.on(this::createOrder, g + "orderproduct/create");
        r.on(this::orderSuccess, g + "orderproduct/orderSuccess");
        r.on(this::orders, g + "orderproduct/listForUser");
        r.on(this::orderDetails, g + "orderproduct/orderDetails");
        r.on(this::shoppingList, g + "orderproduct/myshopingList");
        r.on(this::tracking, g + "tracking/orderProducttrackingForMember");
        r.on(this::rate, Router.DELIVERY + "rating/grp-rating");
    }

    private Store.Table t(String name) {
        return Store.table(store + name);
    }

    private JsonObject rules() {
        return Store.config(store + "Rules");
    }

    static double d(JsonObject o, String f) {
        String v = J.s(o, f);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String member(Req q) {
        return q.opt("memberId", "memberUniqueId");
    }

    private static JsonObject bad(String why) {
        return J.fail(why);
    }

    // ---- catalogue -------------------------------------------------------------------------------------------

    private JsonObject product(String productId) {
        return t("Products").first(p -> productId != null && productId.equals(J.s(p, "productId")));
    }

    /** The product and its variety for an inventory id. */
    private JsonObject[] inventory(String inventoryId) {
        if (inventoryId == null) return null;
        for (JsonObject p : t("Products").all()) {
            for (JsonElement v : p.getAsJsonArray("varieties")) {
                if (inventoryId.equals(J.s(v.getAsJsonObject(), "productInventoryId"))) return new JsonObject[] {p, v.getAsJsonObject()};
            }
        }
        return null;
    }

    private JsonObject brandOf(JsonObject p) {
        return t("Brands").find("brandId", J.s(p, "brandId"));
    }

    private JsonObject categoryOf(JsonObject p) {
        return t("Categories").find("productCategoryId", J.s(p, "productCategoryId"));
    }

    private JsonObject subCategoryOf(JsonObject p) {
        return t("SubCategories").find("productSubCategoryId", J.s(p, "productSubCategoryId"));
    }

    private JsonArray varieties(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonElement v : p.getAsJsonArray("varieties")) {
            JsonObject x = J.pick(v.getAsJsonObject(), "productInventoryId", "price", "offerPrice", "stockIn", "size", "unitName");
            x.add("size", J.el(J.s(v.getAsJsonObject(), "size")));
            x.add("rating", J.el(averageRating("PRODUCT", J.s(v.getAsJsonObject(), "productInventoryId"))));
            a.add(x);
        }
        return a;
    }

    private JsonArray descriptions(JsonObject p) {
        JsonArray a = new JsonArray();
        if (p.has("description")) for (JsonElement e : p.getAsJsonArray("description")) a.add(J.o("description", e.getAsString()));
        return a;
    }

    /** A product as the list screens read it (Product / MasterPagedataList), first variety as the main one. */
    private JsonObject productRow(JsonObject p) {
        JsonObject v = p.getAsJsonArray("varieties").get(0).getAsJsonObject();
        JsonObject b = brandOf(p), c = categoryOf(p), s = subCategoryOf(p);
        JsonObject o = J.o("productId", J.s(p, "productId"), "productInventoryId", J.s(v, "productInventoryId"),
                "productName", J.s(p, "productName"), "brandName", b == null ? null : J.s(b, "brandName"),
                "productcategoryId", J.s(p, "productCategoryId"), "productCategoryId", J.s(p, "productCategoryId"),
                "productCategoryName", c == null ? null : J.s(c, "productCategory"),
                "productSubCategoryId", J.s(p, "productSubCategoryId"),
                "productSubCategoryName", s == null ? null : J.s(s, "productsubCategory"),
                "businessDetailsId", J.s(p, "businessDetailsId"), "image1Name", J.s(p, "image1Name"),
                "imgName", J.s(p, "image1Name"), "packagingTypeId", p.get("packagingTypeId"),
                "packagingType", J.s(p, "packagingType"), "price", v.get("price"), "offerPrice", v.get("offerPrice"),
                "size", J.s(v, "size"), "unitName", J.s(v, "unitName"), "itemQuantity", v.get("stockIn"));
        o.add("productVarieties", varieties(p));
        o.add("productDescription", descriptions(p));
        if (p.has("productDiscountVO")) o.add("productDiscountVO", p.get("productDiscountVO"));
        return o;
    }

    private JsonObject section(String type, String heading, String viewMode, List<JsonObject> rows) {
        JsonObject o = J.o("type", type, "heading", heading, "viewMode", viewMode, "designType", "", "preference", 0,
                "configuePage", "CONFIGURE_MASTER");
        o.add("masterPagedataList", J.arr(rows));
        return o;
    }

    private JsonObject categoryTile(JsonObject c) {
        return J.o("productCategoryId", J.s(c, "productCategoryId"), "categoryName", J.s(c, "productCategory"),
                "imageName", J.s(c, "imageName"), "categoryOrSubCategoryId", J.s(c, "productCategoryId"),
                "categoryOrSubCategoryName", J.s(c, "productCategory"));
    }

    private JsonObject subCategoryTile(JsonObject s) {
        return J.o("productCategoryId", J.s(s, "productCategoryId"), "productSubCategoryId", J.s(s, "productSubCategoryId"),
                "productsubCategory", J.s(s, "productsubCategory"), "categoryName", J.s(s, "productsubCategory"),
                "subimageName", J.s(s, "subimageName"), "imageName", J.s(s, "subimageName"));
    }

    private JsonObject brandTile(JsonObject b) {
        return J.pick(b, "brandId", "brandUniqueId", "brandName", "brandImageName");
    }

    /** masterPage/homePage: banners, categories, brands, products and, for a member, recent orders. */
    Object home(Req q) {
        List<JsonObject> s = new ArrayList<>();
        s.add(section("Banner", "Offers", "", t("Banners").all().stream().map(b -> J.pick(b, "imageName")).toList()));
        s.add(section("Category", "Shop by category", "", t("Categories").all().stream().map(this::categoryTile).toList()));
        s.add(section("Brand", "Shop by brand", "", t("Brands").all().stream().map(this::brandTile).toList()));
        s.add(section("Products", "Best sellers", "HORIZONTAL", t("Products").all().stream().map(this::productRow).toList()));
        String m = member(q);
        if (m != null) {
            List<JsonObject> recent = recentItems(m);
            if (!recent.isEmpty()) s.add(section("Recent_Order", "Buy again", "", recent));
        }
        return J.ok("Home page", J.arr(s));
    }

    /** masterPage/subhomePage: a category, discount, popular, sub-sub-category or brand landing page. */
    private Object subHome(Req q) {
        String type = q.opt("type"), id = q.opt("typeId");
        if (type == null || id == null) return bad("type and typeId are required");
        List<JsonObject> s = new ArrayList<>();
        Predicate<JsonObject> in;
        if (type.equalsIgnoreCase("Brand")) {
            JsonObject b = t("Brands").find("brandUniqueId", id);
            if (b == null) return bad("No such brand");
            in = p -> J.s(b, "brandId").equals(J.s(p, "brandId"));
        } else {
            JsonObject c = t("Categories").find("productCategoryId", id);
            JsonObject sub = t("SubCategories").find("productSubCategoryId", id);
            if (c == null && sub == null) return bad("No such category");
            if (c != null) {
                s.add(section("Sub_Category", J.s(c, "productCategory"), "", t("SubCategories").where("productCategoryId", id)
                        .stream().map(this::subCategoryTile).toList()));
                in = p -> id.equals(J.s(p, "productCategoryId"));
            } else {
                in = p -> id.equals(J.s(p, "productSubCategoryId"));
            }
        }
        s.add(section("Products", "Products", "", t("Products").where(in).stream().map(this::productRow).toList()));
        return J.ok("Sub home page", J.arr(s));
    }

    /** masterPage/offerPage: products that carry a discount, then the coupons. */
    private Object offers(Req q) {
        List<JsonObject> products = t("Products").where(p -> p.has("productDiscountVO")).stream().map(this::productRow).toList();
        List<JsonObject> coupons = t("Coupons").all().stream().map(c -> J.o("couponId", J.s(c, "couponId"),
                "productName", J.s(c, "couponName"), "imageName", J.s(c, "couponName"), "price", c.get("discount"))).toList();
        JsonObject a = J.o("preference", 1, "designType", "", "type", "Products", "heading", "Product Offer");
        a.add("pagedataList", J.arr(products));
        JsonObject b = J.o("preference", 2, "designType", "", "type", "Coupons", "heading", "Coupons");
        b.add("pagedataList", J.arr(coupons));
        return J.ok("Offers", J.arr(List.of(a, b)));
    }

    /** productCategory/all: every category with its sub-categories. */
    private Object categories(Req q) {
        return J.ok("Categories", J.arr(t("Categories").all().stream().map(c -> {
            JsonObject o = J.pick(c, "productCategoryId", "productCategory", "imageName", "packagingCharge");
            o.add("productSubCat", J.arr(t("SubCategories").where("productCategoryId", J.s(c, "productCategoryId")).stream()
                    .map(s -> J.pick(s, "productSubCategoryId", "productCategoryId", "productsubCategory", "subimageName")).toList()));
            return o;
        }).toList()));
    }

    /** product/listByCategoryId: the products of a sub-category (or of a category when no sub-category is named). */
    private Object listByCategory(Req q) {
        String cat = q.opt("productcategoryId"), sub = q.opt("productSubCategoryId");
        if (cat == null && sub == null) return bad("A category is required");
        List<JsonObject> rows = t("Products").where(p -> (sub == null || sub.equals(J.s(p, "productSubCategoryId")))
                && (cat == null || sub != null || cat.equals(J.s(p, "productCategoryId")))).stream().map(this::productRow).toList();
        JsonObject data = new JsonObject();
        data.add("SubSubCategories", new JsonArray());
        data.add("products", J.arr(rows));
        return J.ok(rows.size() + " products", data);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
    }

    /** product/groceryShopBylist: shops within the rules' radius of the point, nearest first. */
    private Object shopsNear(Req q) {
        double lat, lng;
        try {
            lat = Double.parseDouble(q.opt("latitude"));
            lng = Double.parseDouble(q.opt("longitude"));
        } catch (RuntimeException e) {
            return bad("Location is required");
        }
        double radius = d(rules(), "shopRadiusKm");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : t("Shops").all()) {
            double km = distanceKm(lat, lng, d(s, "latitude"), d(s, "longitude"));
            if (km > radius) continue;
            JsonObject o = J.pick(s, "businessName", "addressLineOne", "addressLineTwo", "pincode", "latitude", "longitude",
                    "imageName", "businessDetailsId");
            o.add("distance", J.el(km));
            o.add("averageRating", J.el(averageRating("SHOP", J.s(s, "businessDetailsId"))));
            o.add("merchantId", J.el(Crypto.seal(J.s(s, "merchantId"))));
            rows.add(o);
        }
        rows.sort(Comparator.comparingDouble(o -> d(o, "distance")));
        if (rows.isEmpty()) return J.env("fail", "No shops near you", new JsonArray());
        return J.ok(rows.size() + " shops", J.arr(rows));
    }

    /** product/listformember: one shop's products, rows startPage..startPage+endPage-1 (1-based). */
    private Object shopProducts(Req q) {
        String shop = q.opt("businessDetailsId");
        if (shop == null || t("Shops").find("businessDetailsId", shop) == null) return bad("No such shop");
        int start = Math.max(1, J.i(q.json, "startPage", 1)), size = Math.max(1, J.i(q.json, "endPage", 20));
        List<JsonObject> all = t("Products").where("businessDetailsId", shop);
        List<JsonObject> page = all.subList(Math.min(all.size(), start - 1), Math.min(all.size(), start - 1 + size));
        JsonObject data = new JsonObject();
        data.add("products", J.arr(page.stream().map(this::productRow).toList()));
        data.add("SubSubCategories", new JsonArray());
        return J.ok(page.size() + " products", data);
    }

    private static boolean has(String text, String word) {
        return text != null && word != null && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** searchEngine/searchenginetypehead: categories, sub-categories, brands, products and shops matching the keywords. */
    Object typeAhead(Req q) {
        String k = q.opt("keywords", "keyword");
        if (k == null) return J.ok("No keywords", new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : t("Categories").all()) if (has(J.s(c, "productCategory"), k)) out.add(hit("CATEGORY", J.s(c, "productCategoryId"), J.s(c, "productCategory"), k));
        for (JsonObject s : t("SubCategories").all()) if (has(J.s(s, "productsubCategory"), k)) out.add(hit("SUB_CATEGORY", J.s(s, "productSubCategoryId"), J.s(s, "productsubCategory"), k));
        for (JsonObject b : t("Brands").all()) if (has(J.s(b, "brandName"), k)) out.add(hit("BRAND", J.s(b, "brandId"), J.s(b, "brandName"), k));
        for (JsonObject p : t("Products").all()) if (has(J.s(p, "productName"), k)) out.add(hit("PRODUCT", J.s(p, "productId"), J.s(p, "productName"), k));
        for (JsonObject s : t("Shops").all()) if (has(J.s(s, "businessName"), k)) out.add(hit("SHOP", J.s(s, "businessDetailsId"), J.s(s, "businessName"), k));
        return J.ok(out.size() + " results", J.arr(out));
    }

    private JsonObject hit(String type, String id, String text, String k) {
        return J.o("searchType", type, "searchId", id, "sreachResult", text, "keywords", k, "counter", searchSet(type, id, null).size());
    }

    /** The products a search hit (or a keyword when searchType is empty) stands for. */
    private List<JsonObject> searchSet(String type, String id, String keyword) {
        if (type == null || type.isEmpty()) return t("Products").where(p -> has(J.s(p, "productName"), keyword) || has(J.s(brandOf(p), "brandName"), keyword));
        String f = switch (type.toUpperCase(Locale.ROOT)) {
            case "CATEGORY" -> "productCategoryId";
            case "SUB_CATEGORY" -> "productSubCategoryId";
            case "BRAND" -> "brandId";
            case "SHOP" -> "businessDetailsId";
            default -> "productId";
        };
        return t("Products").where(f, id);
    }

    /** searchEngine/productSearchresult: the products behind a type-ahead pick or a typed keyword. */
    private Object searchResult(Req q) {
        String type = q.opt("searchCategory"), id = q.opt("searchId"), k = q.opt("keyword");
        if ((type == null || id == null) && k == null) return bad("Nothing to search for");
        List<JsonObject> rows = searchSet(type == null || id == null ? null : type, id, k);
        return J.ok(rows.size() + " products", J.arr(rows.stream().map(this::productRow).toList()));
    }

    /** product/productDetails: a product by productId or by one of its inventory ids. */
    private Object productDetails(Req q) {
        String id = q.opt("productId", "productInventoryId");
        JsonObject p = product(id);
        if (p == null) {
            JsonObject[] iv = inventory(id);
            if (iv != null) p = iv[0];
        }
        if (p == null) return bad("No such product");
        JsonObject b = brandOf(p);
        JsonObject o = J.o("productInventoryId", J.s(p.getAsJsonArray("varieties").get(0).getAsJsonObject(), "productInventoryId"),
                "productId", J.s(p, "productId"), "productName", J.s(p, "productName"),
                "brandName", b == null ? null : J.s(b, "brandName"), "image1Name", J.s(p, "image1Name"));
        o.add("productVarieties", varieties(p));
        o.add("productDescription", descriptions(p));
        return J.ok("Product details", o);
    }

    /** brand/list. */
    private Object brands(Req q) {
        return J.ok("Brands", J.arr(t("Brands").all().stream().map(this::brandTile).toList()));
    }

    /** sortAndFilter/listAll: the seeded headings; Product Category, Brand and Pack Size list the catalogue's. */
    private Object filters(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : t("Filters").all()) {
            JsonObject o = J.pick(f, "grocerySortAndFilterId", "name");
            String name = J.s(f, "name");
            JsonArray details = new JsonArray();
            if ("Product Category".equalsIgnoreCase(name)) {
                for (JsonObject c : t("Categories").all()) details.add(J.o("categoryId", J.i(c, "productCategoryId", 0), "categoryName", J.s(c, "productCategory"), "name", J.s(c, "productCategory")));
            } else if ("Brand".equalsIgnoreCase(name)) {
                for (JsonObject b : t("Brands").all()) details.add(J.o("brandId", b.get("brandId"), "brandName", J.s(b, "brandName"), "name", J.s(b, "brandName")));
            } else if ("Pack Size".equalsIgnoreCase(name)) {
                Map<String, String> types = new LinkedHashMap<>();
                for (JsonObject p : t("Products").all()) types.put(J.s(p, "packagingTypeId"), J.s(p, "packagingType"));
                types.forEach((id, n) -> details.add(J.o("packagingTypeID", Integer.valueOf(id), "packagingTypeName", n, "name", n)));
            } else if (f.has("sortAndFilterDetail")) {
                details.addAll(f.getAsJsonArray("sortAndFilterDetail"));
            }
            o.add("sortAndFilterDetail", details);
            out.add(o);
        }
        return J.ok("Sort and filter", J.arr(out));
    }

    private static Set<String> ids(JsonElement e) {
        Set<String> s = new TreeSet<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) s.add(String.valueOf((int) x.getAsDouble()));
        return s;
    }

    /** sortAndFilter/apply: the context's products (sub-category, shop, or all), filtered and sorted as asked. */
    private Object applyFilter(Req q) {
        String ctx = q.opt("filterCategory"), ctxId = q.opt("filteringId");
        Set<String> brandIds = ids(q.el("brandId")), catIds = ids(q.el("categoryId")), packIds = ids(q.el("packSizeId"));
        double min = d(q.json, "minPrice"), max = d(q.json, "maxPrice");
        int rating = J.i(q.json, "rating", 0), sortBy = J.i(q.json, "sortbyId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : t("Products").all()) {
            if (ctx != null && ctxId != null) {
                if (ctx.toUpperCase(Locale.ROOT).contains("SUB_CATEGORY") && !ctxId.equals(J.s(p, "productSubCategoryId"))) continue;
                if (ctx.equalsIgnoreCase("GROCERY_SHOP") && !ctxId.equals(J.s(p, "businessDetailsId"))) continue;
            }
            JsonObject row = productRow(p);
            double price = d(row, "offerPrice") > 0 ? d(row, "offerPrice") : d(row, "price");
            if (!brandIds.isEmpty() && !brandIds.contains(J.s(p, "brandId"))) continue;
            if (!catIds.isEmpty() && !catIds.contains(J.s(p, "productCategoryId"))) continue;
            if (!packIds.isEmpty() && !packIds.contains(J.s(p, "packagingTypeId"))) continue;
            if (max > 0 && (price < min || price > max)) continue;
            Double r = averageRating("PRODUCT", J.s(row, "productInventoryId"));
            if (rating > 0 && (r == null || r < rating)) continue;
            rows.add(row);
        }
        JsonObject sort = null;
        for (JsonObject f : t("Filters").all()) {
            if (f.has("sortAndFilterDetail")) for (JsonElement x : f.getAsJsonArray("sortAndFilterDetail")) {
                if (J.i(x.getAsJsonObject(), "grocerySortAndFilterDetailId", -1) == sortBy) sort = x.getAsJsonObject();
            }
        }
        String key = sort == null ? "" : String.valueOf(J.s(sort, "sortKey"));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> d(o, "offerPrice") > 0 ? d(o, "offerPrice") : d(o, "price"));
        switch (key) {
            case "PRICE_ASC" -> rows.sort(byPrice);
            case "PRICE_DESC" -> rows.sort(byPrice.reversed());
            case "NAME" -> rows.sort(Comparator.comparing(o -> J.s(o, "productName")));
            default -> { }
        }
        return J.ok(rows.size() + " products", J.arr(rows));
    }

    // ---- cart and save for later ------------------------------------------------------------------------------

    private List<JsonObject> cartRows(String m) {
        return t("Carts").where("memberId", m);
    }

    /** A cart or save-for-later line with the product's fields, as CartListModel / SaveForLaterListModel read it. */
    private JsonObject line(JsonObject row) {
        JsonObject[] iv = inventory(J.s(row, "productInventoryId"));
        JsonObject o = row.deepCopy();
        if (iv == null) return o;
        JsonObject p = iv[0], v = iv[1], c = categoryOf(p), s = subCategoryOf(p);
        o.add("productId", J.el(J.s(p, "productId")));
        o.add("productName", J.el(J.s(p, "productName")));
        o.add("image1Name", J.el(J.s(p, "image1Name")));
        o.add("price", v.get("price"));
        o.add("offerPrice", v.get("offerPrice"));
        o.add("size", v.get("size"));
        o.add("unitName", v.get("unitName"));
        o.add("itemQuantity", v.get("stockIn"));
        o.add("productCategoryName", J.el(c == null ? null : J.s(c, "productCategory")));
        o.add("productsubCategoryName", J.el(s == null ? null : J.s(s, "productsubCategory")));
        o.add("isAdditionalBenefits", J.el(0));
        return o;
    }

    /** productCart/list: the member's cart lines. */
    Object cart(Req q) {
        String m = member(q);
        if (m == null) return bad("memberId is required");
        List<JsonObject> rows = cartRows(m).stream().map(this::line).toList();
        return J.ok(rows.size() + " items in cart", J.arr(rows));
    }

    /** Sets the quantity of one inventory line in a member's cart (0 removes it); null when fine, else the reason. */
    private String setCartItems(String m, String inventoryId, int items) {
        JsonObject[] iv = inventory(inventoryId);
        if (iv == null) return "No such product";
        if (items > J.i(iv[1], "stockIn", 0)) return "Only " + J.s(iv[1], "stockIn") + " in stock";
        JsonObject row = t("Carts").first(r -> m.equals(J.s(r, "memberId")) && inventoryId.equals(J.s(r, "productInventoryId")));
        if (items <= 0) {
            if (row != null) t("Carts").remove(r -> r == row);
            return null;
        }
        if (row == null) {
            JsonObject first = cartRows(m).stream().findFirst().orElse(null);
            String cartId = first == null ? Store.newId("PC") : J.s(first, "productCartId");
            t("Carts").add(J.o("memberId", m, "productCartId", cartId, "productCartDetailId", Integer.parseInt(Store.newId("")),
                    "productInventoryId", inventoryId, "items", items));
        } else {
            row.addProperty("items", items);
        }
        return null;
    }

    /** productCart/generator: sets a line's quantity (items 0 removes it). */
    Object addToCart(Req q) {
        String m = member(q), inv = q.opt("productInventoryId");
        if (m == null || inv == null) return bad("memberId and productInventoryId are required");
        int items = J.i(q.json, "items", -1);
        if (items < 0) return bad("items must be 0 or more");
        String why = setCartItems(m, inv, items);
        return why != null ? bad(why) : J.ok(items == 0 ? "Removed from cart" : "Added to cart", null);
    }

    private Object emptyCart(Req q) {
        String m = member(q);
        if (m == null) return bad("memberId is required");
        t("Carts").remove(r -> m.equals(J.s(r, "memberId")));
        return J.ok("Cart emptied", null);
    }

    private Object saveLater(Req q) {
        String m = member(q), inv = q.opt("productInventoryId");
        if (m == null || inv == null || inventory(inv) == null) return bad("No such product");
        JsonObject old = t("SaveLater").first(r -> m.equals(J.s(r, "memberId")) && inv.equals(J.s(r, "productInventoryId")));
        if (old != null) return bad("Already saved for later");
        JsonObject first = t("SaveLater").where("memberId", m).stream().findFirst().orElse(null);
        t("SaveLater").add(J.o("memberId", m, "productSaveLaterId", first == null ? Store.newId("PSL") : J.s(first, "productSaveLaterId"),
                "productSaveLaterDetailId", Store.newId("PSLD"), "productInventoryId", inv, "items", Math.max(1, J.i(q.json, "items", 1))));
        return J.ok("Saved for later", null);
    }

    private Object saveLaterList(Req q) {
        String m = member(q);
        if (m == null) return bad("memberId is required");
        List<JsonObject> rows = t("SaveLater").where("memberId", m).stream().map(this::line).toList();
        return J.ok(rows.size() + " saved items", J.arr(rows));
    }

    private JsonObject savedLine(Req q) {
        String m = member(q), d = q.opt("productSaveLaterDetailId");
        return m == null || d == null ? null
                : t("SaveLater").first(r -> m.equals(J.s(r, "memberId")) && d.equals(J.s(r, "productSaveLaterDetailId")));
    }

    private Object saveLaterToCart(Req q) {
        JsonObject row = savedLine(q);
        if (row == null) return bad("No such saved item");
        String m = member(q), inv = J.s(row, "productInventoryId");
        JsonObject inCart = t("Carts").first(r -> m.equals(J.s(r, "memberId")) && inv.equals(J.s(r, "productInventoryId")));
        String why = setCartItems(m, inv, (inCart == null ? 0 : J.i(inCart, "items", 0)) + J.i(row, "items", 1));
        if (why != null) return bad(why);
        t("SaveLater").remove(r -> r == row);
        return J.ok("Moved to cart", null);
    }

    private Object removeSaveLater(Req q) {
        JsonObject row = savedLine(q);
        if (row == null) return bad("No such saved item");
        t("SaveLater").remove(r -> r == row);
        return J.ok("Removed", null);
    }

    // ---- addresses, coupons, slots, charges ---------------------------------------------------------------------

    private static Store.Table addressBook() {
        return Store.table("memberAddresses");
    }

    /** member/address/view (status "success"); the restaurant prefix's too. */
    static Object addresses(Req q) {
        String m = member(q);
        if (m == null) return J.fail("memberId is required");
        return J.success("Addresses", J.arr(addressBook().where("memberId", m).stream()
                .map(a -> J.pick(a, "memberFoodAddressId", "address", "gpsAddress", "addressType", "landmark", "latitude", "longitude")).toList()));
    }

    /** member/address/save (status "success"): a new address for the member. */
    private Object saveAddress(Req q) {
        String m = member(q), address = q.opt("address"), type = q.opt("addressType");
        if (m == null) return J.fail("memberId is required");
        if (address == null || type == null) return J.fail("Address and address type are required");
        JsonObject a = addressBook().add(J.o("memberFoodAddressId", Store.newId("MFA"), "memberId", m, "usertypeId", q.opt("usertypeId"),
                "addressType", type, "address", address, "gpsAddress", q.opt("gpsAddress"), "landmark", q.opt("landmark"),
                "latitude", q.opt("latitude"), "longitude", q.opt("longitude")));
        return J.success("Address saved", J.pick(a, "memberFoodAddressId"));
    }

    private Object coupons(Req q) {
        return J.ok("Coupons", J.arr(t("Coupons").all().stream().map(c -> J.pick(c, "couponId", "couponName", "discount")).toList()));
    }

    private JsonObject coupon(String nameOrId) {
        return t("Coupons").first(c -> nameOrId != null && (nameOrId.equalsIgnoreCase(J.s(c, "couponName")) || nameOrId.equals(J.s(c, "couponId"))));
    }

    /** dicount/applyCoupon: the coupon must exist and the total reach its minimum. */
    private Object applyCoupon(Req q) {
        JsonObject c = coupon(q.opt("coupon"));
        if (c == null) return bad("Invalid coupon");
        double total = d(q.json, "totalAmount");
        if (total < d(c, "minAmount")) return bad("Coupon needs an order of at least " + J.s(c, "minAmount"));
        return J.ok("Coupon applied: " + J.s(c, "discount") + "% off", null);
    }

    /** deliverytimeslot/deliverTimeSlotList: the seeded slots between startTime and endTime, dated tomorrow. */
    private Object slots(Req q) {
        String date = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        return J.ok("Delivery slots", J.arr(t("DeliverySlots").all().stream().map(s -> {
            JsonObject o = J.pick(s, "deliveryTimeSlotId", "startTime", "endTime");
            o.addProperty("deliveryDate", date);
            return o;
        }).toList()));
    }

    /** The delivery charge for an item total: the rules' base charge, free from the rules' amount on. */
    private double deliveryChargeFor(double itemTotal) {
        return itemTotal >= d(rules(), "freeDeliveryAbove") ? 0 : d(rules(), "deliveryCharge");
    }

    private Object deliveryCharge(Req q) {
        String m = member(q), addressId = q.opt("deliveryAddressUniqueId");
        if (m == null) return bad("memberUniqueId is required");
        if (addressId == null || addressBook().first(a -> addressId.equals(J.s(a, "memberFoodAddressId")) && m.equals(J.s(a, "memberId"))) == null)
            return bad("Choose a delivery address");
        // the named inventory lines at offer price, times their quantity in the member's cart (1 when not in it)
        double total = 0;
        JsonElement e = q.el("inventoryIds");
        for (JsonElement x : e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            JsonObject[] iv = inventory(x.getAsString());
            JsonObject row = t("Carts").first(r -> m.equals(J.s(r, "memberId")) && x.getAsString().equals(J.s(r, "productInventoryId")));
            if (iv != null) total += d(iv[1], "offerPrice") * (row == null ? 1 : J.i(row, "items", 1));
        }
        return J.ok("Delivery charge", J.o("deliveryCharge", deliveryChargeFor(total)));
    }

    // ---- orders ---------------------------------------------------------------------------------------------------

    /** orderproduct/create: an order from the posted lines at catalogue prices; the cart is emptied. */
    private Object createOrder(Req q) {
        String m = member(q), addressId = q.opt("addressId");
        JsonObject address = addressId == null ? null : addressBook().first(a -> addressId.equals(J.s(a, "memberFoodAddressId")));
        if (m == null) return bad("memberId is required");
        if (address == null) return bad("Choose a delivery address");
        JsonElement lines = q.el("productDetails");
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().isEmpty()) return bad("The order has no items");
        String instaValue = q.opt("instaDelivery");
        boolean insta = "1".equals(instaValue) || "Yes".equalsIgnoreCase(instaValue) || "true".equalsIgnoreCase(instaValue);
        JsonObject slot = t("DeliverySlots").find("deliveryTimeSlotId", q.opt("deliveryTimeSlotId"));
        if (!insta && slot == null) return bad("Choose a delivery slot");
        JsonArray items = new JsonArray();
        double itemTotal = 0, mrp = 0;
        int count = 0;
        for (JsonElement x : lines.getAsJsonArray()) {
            JsonObject l = x.getAsJsonObject();
            JsonObject[] iv = inventory(J.s(l, "productInventoryId"));
            int n = J.i(l, "items", 0);
            if (iv == null || n <= 0) return bad("Unknown item in the order");
            itemTotal += d(iv[1], "offerPrice") * n;
            mrp += d(iv[1], "price") * n;
            count += n;
            items.add(J.o("productInventoryId", J.s(iv[1], "productInventoryId"), "items", n));
        }
        JsonObject c = coupon(q.opt("discountId"));
        double discount = c == null ? 0 : Math.round(itemTotal * d(c, "discount")) / 100.0;
        double delivery = deliveryChargeFor(itemTotal);
        double total = itemTotal - discount + delivery;
        String id = Store.newId("OP");
        LocalDateTime now = LocalDateTime.now();
        JsonObject order = J.o("orderProductId", id, "orderNumber", "GRO" + id.substring(2), "memberId", m, "addressId", addressId,
                "itemTotal", itemTotal, "deliveryCharges", delivery, "discountAmount", discount, "totalAmount", total,
                "totalSavings", mrp - itemTotal + discount, "paybalAmount", total, "paymentMode", q.opt("paymentMode"),
                "paymentStatus", "PENDING", "orderStatus", "PLACED", "totalItemCount", count,
                "orderDate", now.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "orderTime", now.format(DateTimeFormatter.ofPattern("hh:mm a")),
                "deliveryTimeSlotId", slot == null ? null : J.s(slot, "deliveryTimeSlotId"), "instaDelivery", insta);
        order.add("items", items);
        t("Orders").add(order);
        t("Carts").remove(r -> m.equals(J.s(r, "memberId")));
        return J.ok("Order placed", J.o("orderId", id, "walletNumber", J.s(AccountRoutes.members().find("memberUniqueId", m), "mobile")));
    }

    private JsonObject order(String id) {
        return t("Orders").find("orderProductId", id);
    }

    /**
     * orderproduct/orderSuccess: the payment went through (a payment of the member for the order's amount, see
     * WalletRoutes.settles), or the order is cash on delivery: unpaid until the delivery partner collects the cash.
     */
    private Object orderSuccess(Req q) {
        JsonObject o = order(q.opt("orderProductId"));
        if (o == null) return bad("No such order");
        if (q.opt("transactionId") == null && "cashOnDelivery".equalsIgnoreCase(q.opt("paymentMode"))) {
            o.addProperty("paymentMode", "cashOnDelivery");
            return J.ok("Order placed: pay cash on delivery", null);
        }
        if (q.opt("transactionId") == null) return bad("transactionId is required");
        if (!WalletRoutes.settles(J.s(o, "memberId"), d(o, "totalAmount"), q.opt("transactionId"))) return bad("No payment found for this order");
        o.addProperty("paymentStatus", "PAID");
        o.addProperty("transactionId", q.opt("transactionId"));
        if (q.opt("paymentMode") != null) o.addProperty("paymentMode", q.opt("paymentMode"));
        return J.ok("Order paid", null);
    }

    private Object orders(Req q) {
        String m = member(q);
        if (m == null) return bad("memberId is required");
        List<JsonObject> rows = new ArrayList<>(t("Orders").where("memberId", m).stream().map(o -> J.pick(o, "orderProductId", "memberId",
                "itemTotal", "paymentStatus", "paymentMode", "orderNumber", "totalItemCount", "orderStatus", "orderDate", "orderTime",
                "totalAmount", "totalSavings", "paybalAmount", "deliveryPersonUniqueId")).toList());
        java.util.Collections.reverse(rows);
        return J.ok(rows.size() + " orders", J.arr(rows));
    }

    private Object orderDetails(Req q) {
        JsonObject o = order(q.opt("orderProductId"));
        if (o == null) return bad("No such order");
        JsonArray items = new JsonArray();
        for (JsonElement x : o.getAsJsonArray("items")) {
            JsonObject[] iv = inventory(J.s(x.getAsJsonObject(), "productInventoryId"));
            if (iv == null) continue;
            JsonObject b = brandOf(iv[0]);
            items.add(J.o("productInventoryId", J.s(iv[1], "productInventoryId"), "productId", J.s(iv[0], "productId"),
                    "productName", J.s(iv[0], "productName"), "brandName", b == null ? null : J.s(b, "brandName"),
                    "price", iv[1].get("price"), "offerPrice", iv[1].get("offerPrice"), "size", J.i(iv[1], "size", 0),
                    "unitName", J.s(iv[1], "unitName"), "image1Name", J.s(iv[0], "image1Name"),
                    "itemQuantity", J.i(x.getAsJsonObject(), "items", 0), "productcategoryId", J.s(iv[0], "productCategoryId")));
        }
        JsonObject a = addressBook().find("memberFoodAddressId", J.s(o, "addressId"));
        JsonObject slot = t("DeliverySlots").find("deliveryTimeSlotId", J.s(o, "deliveryTimeSlotId"));
        JsonObject summary = new JsonObject();
        summary.add("userDeliveryAddress", J.o("address", a == null ? null : J.s(a, "address"), "gpsAddress", a == null ? null : J.s(a, "gpsAddress")));
        summary.add("paymentDetails", J.o("orderNumber", J.s(o, "orderNumber"), "paymentMode", J.s(o, "paymentMode"),
                "orderItems", J.s(o, "totalItemCount"), "itemAmount", J.s(o, "itemTotal"), "deliveryCharges", J.s(o, "deliveryCharges"),
                "totalAmount", J.s(o, "totalAmount")));
        summary.add("deliveryTime", J.o("deliveryDate", J.s(o, "orderDate"), "startTime", slot == null ? "Instant" : J.s(slot, "startTime"),
                "endTime", slot == null ? "" : J.s(slot, "endTime")));
        summary.add("orderStatus", J.o("orderStatus", J.s(o, "orderStatus")));
        boolean delivered = "DELIVERED".equalsIgnoreCase(J.s(o, "orderStatus"));
        boolean rated = Store.table(store + "Ratings").first(r -> "DELIVERY".equals(J.s(r, "ratingTO")) && J.s(o, "orderProductId").equals(J.s(r, "orderProductUniqueId"))) != null;
        JsonArray pending = new JsonArray();
        if (delivered && !rated && J.s(o, "deliveryPersonUniqueId") != null)
            pending.add(J.o("ratingTO", "DELIVERY", "ratingTOUniqueId", J.s(o, "deliveryPersonUniqueId")));
        summary.add("orderRating", pending);
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.add("summary", summary);
        return J.ok("Order details", data);
    }

    /** The products a member bought before, newest order first, one row per inventory line. */
    private List<JsonObject> recentItems(String m) {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        List<JsonObject> orders = new ArrayList<>(t("Orders").where("memberId", m));
        java.util.Collections.reverse(orders);
        for (JsonObject o : orders) {
            for (JsonElement x : o.getAsJsonArray("items")) {
                String inv = J.s(x.getAsJsonObject(), "productInventoryId");
                JsonObject[] iv = inventory(inv);
                if (iv == null || seen.containsKey(inv)) continue;
                JsonObject row = productRow(iv[0]);
                row.add("productInventoryId", J.el(inv));
                row.add("price", iv[1].get("price"));
                row.add("offerPrice", iv[1].get("offerPrice"));
                row.add("size", J.el(J.i(iv[1], "size", 0)));
                row.add("unitName", iv[1].get("unitName"));
                row.add("orderDate", J.el(J.s(o, "orderDate")));
                seen.put(inv, row);
            }
        }
        return new ArrayList<>(seen.values());
    }

    /** orderproduct/myshopingList: products bought before, grouped by category. */
    private Object shoppingList(Req q) {
        String m = member(q);
        if (m == null) return bad("memberId is required");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject row : recentItems(m)) {
            row.add("isAdditionalBenefits", J.el(0));
            groups.computeIfAbsent(J.s(row, "productCategoryName"), k -> new JsonArray()).add(row);
        }
        List<JsonObject> out = new ArrayList<>();
        groups.forEach((name, rows) -> {
            JsonObject g = J.o("categoryName", name);
            g.add("myShopingProducts", rows);
            out.add(g);
        });
        return J.ok(out.size() + " categories", J.arr(out));
    }

    /** tracking/orderProducttrackingForMember: the delivery person and the order's status points. */
    private Object tracking(Req q) {
        JsonObject o = order(q.opt("orderProductUniqueId"));
        String m = member(q);
        if (o == null || m == null || !m.equals(J.s(o, "memberId"))) return bad("No such order");
        JsonObject person = o.has("deliveryPerson") ? o.getAsJsonObject("deliveryPerson") : null;
        JsonObject partner = Store.table("deliveryPersons").find("deliveryPersonUniqueId", J.s(o, "deliveryPersonUniqueId"));
        if (person == null && partner != null)
            person = J.o("deliveryPersonName", (J.s(partner, "firstName") + " " + J.s(partner, "lastName")).trim(),
                    "deliveryPersonMobile", J.s(partner, "mobile"), "deliveryPersonImage", J.s(partner, "profileImage"),
                    "deliveryPersonCode", J.s(partner, "deliveryPersonCode"));
        if (person == null) return bad("No delivery person assigned yet");
        JsonObject data = J.pick(person, "deliveryPersonName", "deliveryPersonMobile", "deliveryPersonImage", "deliveryPersonCode");
        data.addProperty("deliveryPersonUniqueId", J.s(o, "deliveryPersonUniqueId"));
        data.addProperty("orderProductUniqueId", J.s(o, "orderProductId"));
        data.addProperty("memberUniqueId", m);
        data.add("orderProductStatus", o.has("tracking") ? o.get("tracking") : new JsonArray());
        return J.ok("Tracking", data);
    }

    private Double averageRating(String to, String id) {
        List<JsonObject> rs = Store.table(store + "Ratings").where(r -> to.equals(J.s(r, "ratingTO")) && id != null && id.equals(J.s(r, "ratingTOUniqueId")));
        if (rs.isEmpty()) return null;
        return Math.round(rs.stream().mapToDouble(r -> d(r, "rating")).average().orElse(0) * 10) / 10.0;
    }

    /** rating/grp-rating (delivery service): a member rates the delivery person or a product of one of their orders. */
    private Object rate(Req q) {
        String to = q.opt("ratingTO"), id = q.opt("ratingTOUniqueId"), m = member(q);
        JsonObject o = order(q.opt("orderProductUniqueId"));
        double rating = d(q.json, "rating");
        if (o == null || m == null || !m.equals(J.s(o, "memberId"))) return bad("No such order");
        if (rating < 1 || rating > 5) return bad("Choose a rating from 1 to 5");
        if ("DELIVERY".equalsIgnoreCase(to) && (id == null || !id.equals(J.s(o, "deliveryPersonUniqueId")))) return bad("Not this order's delivery person");
        if ("PRODUCT".equalsIgnoreCase(to)) {
            boolean inOrder = false;
            for (JsonElement x : o.getAsJsonArray("items")) {
                String inv = J.s(x.getAsJsonObject(), "productInventoryId");
                JsonObject[] iv = inventory(inv);
                if (inv.equals(id) || iv != null && J.s(iv[0], "productId").equals(id)) inOrder = true;
            }
            if (!inOrder) return bad("Not a product of this order");
        }
        Store.table(store + "Ratings").add(J.o("ratingTO", to.toUpperCase(Locale.ROOT), "ratingTOUniqueId", id, "memberUniqueId", m,
                "rating", rating, "comments", q.opt("comments"), "orderProductUniqueId", J.s(o, "orderProductId")));
        return J.ok("Thank you for rating", null);
    }
}
