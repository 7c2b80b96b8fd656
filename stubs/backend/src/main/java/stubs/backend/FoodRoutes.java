// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import static stubs.backend.GroceryRoutes.d;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Restaurant service (ApiClient.getClientForRestaurant): home page, sort/filter headings, search, restaurant details
 * and menus, the food cart, orders (create, pay, list, details, repeat), order tracking, and the member's address
 * book under this prefix (view/remove; saving goes through the grocery prefix, which shares table memberAddresses).
 * Seeded tables: foodRestaurants, foodCategories (cuisines), foodBrands, foodMenus (with their customization
 * options), foodSortFilters; rules in the seed object "foodRules". State: foodCarts (one row per cart line),
 * foodOrders. Restaurant fields the app decrypts with its RSNT key are sealed with that key; merchant ids with REGT.
 */
final class FoodRoutes implements Routes {
    private static final String F = Router.FOOD;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);

    @Override
    public void register(Router r) {
        r.on(FoodRoutes::home, F + "endPointMultiplexer/homePage");
        r.on(q -> J.ok("Sort and filter", J.arr(Store.table("foodSortFilters").all())), F + "sortAndFilter/listAll");
        r.on(FoodRoutes::searchAll, F + "search/restaurantOrDish");
        r.on(FoodRoutes::searchRestaurants, F + "search/restaurant");
        r.on(FoodRoutes::searchDishes, F + "search/food");
        r.on(FoodRoutes::details, F + "businessDetails/getById");
        r.on(FoodRoutes::menu, F + "foodMenu/viewCompleteMenu");
        r.on(FoodRoutes::addToCart, F + "foodCart/generator");
        r.on(q -> cart(member(q)), F + "foodCart/list");
        r.on(FoodRoutes::emptyCart, F + "foodCart/emptyCart");
        r.on(GroceryRoutes::addresses, F + "member/address/view");
        r.on(FoodRoutes::removeAddress, F + "member/address/remove");
        r.on(FoodRoutes::createOrder, F + "orderFood/create");
        r.on(FoodRoutes::orderSuccess, F + "orderFood/orderSuccess");
        r.on(FoodRoutes::orders, F + "orderFood/orderlist");
        r.on(FoodRoutes::orderDetails, F + "orderFood/orderDetails");
        r.on(FoodRoutes::repeatOrder, F + "orderFood/reorderCreater");
        r.on(FoodRoutes::tracking, F + "tracking/orderFoodtrackingForMember");
    }

    private static String member(Req q) {
        return q.opt("memberId", "memberUniqueId");
    }

    private static String rsnt(JsonObject o, String f) {
        String v = J.s(o, f);
        return v == null ? null : Crypto.seal("RSNT", v);
    }

    private static JsonObject restaurant(String id) {
        return Store.table("foodRestaurants").find("businessDetailsId", id);
    }

    private static JsonObject menuItem(String id) {
        return Store.table("foodMenus").find("foodMenuId", id);
    }

    private static JsonObject category(String id) {
        return Store.table("foodCategories").find("businessDetailCategoryId", id);
    }

    /** Kilometres between the request's point and the restaurant (haversine), one decimal. */
    private static double km(Req q, JsonObject rest) {
        return GroceryRoutes.distanceKm(d(q.json, "latitude"), d(q.json, "longitude"), d(rest, "latitude"), d(rest, "longitude"));
    }

    private static JsonArray categoryNames(JsonObject rest) {
        JsonArray out = new JsonArray();
        for (JsonElement id : rest.getAsJsonArray("categoryIds")) {
            JsonObject c = category(id.getAsString());
            if (c != null) out.add(J.pick(c, "businessDetailCategoryId", "businessDetailCategory"));
        }
        return out;
    }

    /** A restaurant as the home list and the restaurant search show it. */
    private static JsonObject listed(Req q, JsonObject rest) {
        JsonObject o = J.pick(rest, "businessDetailsId", "businessName", "averageRating", "preparationTime");
        o.addProperty("distance", km(q, rest) + " km");
        o.addProperty("merchantId", Crypto.seal(J.s(rest, "merchantId")));
        o.addProperty("imageName", rsnt(rest, "imageName"));
        o.add("businessDetailCategoryList", categoryNames(rest));
        return o;
    }

    // ---- home, filters, search -----------------------------------------------------------------------------------

    /**
     * endPointMultiplexer/homePage: restaurants within the rules' radius, kept to the chosen cuisines, ordered by the
     * chosen sort (each "by" value is the option index picked in the sort sheet; 0 = not chosen).
     */
    private static Object home(Req q) {
        Set<String> cuisines = new TreeSet<>();
        JsonElement ids = q.el("businessDetailCategoryIdList");
        if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(e -> cuisines.add(e.getAsString()));
        double radius = d(Store.config("foodRules"), "radiusKm");
        List<JsonObject> rests = new ArrayList<>(Store.table("foodRestaurants").where(r -> km(q, r) <= radius
                && (cuisines.isEmpty() || r.getAsJsonArray("categoryIds").asList().stream().anyMatch(c -> cuisines.contains(c.getAsString())))));
        Comparator<JsonObject> order = null;
        if (J.i(q.json, "byRating", 0) > 0) order = Comparator.comparingDouble(r -> -d(r, "averageRating"));
        else if (J.i(q.json, "byDistance", 0) > 0) order = Comparator.comparingDouble(r -> km(q, r));
        else if (J.i(q.json, "byDeliveryTime", 0) > 0) order = Comparator.comparingDouble(r -> d(r, "preparationTime") + km(q, r) * 2);
        else if (J.i(q.json, "byPopularity", 0) > 0) order = Comparator.comparingDouble(r -> -d(r, "popularity"));
        if (order != null) rests.sort(order);
        JsonObject rules = Store.config("foodRules");
        return J.ok("Home page", J.o(
                "bannerImageList", rules.get("bannerImageList"),
                "offerImageList", rules.get("offerImageList"),
                "restaurantList", J.arr(rests.stream().map(r -> listed(q, r)).toList()),
                "brandList", J.arr(Store.table("foodBrands").all()),
                "businessDetailCategoryList", J.arr(Store.table("foodCategories").all())));
    }

    private static boolean has(JsonObject o, String f, String text) {
        String v = J.s(o, f);
        return v != null && v.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    private static Object searchAll(Req q) {
        String text = q.opt("searchFor");
        if (text == null) return J.fail("Type something to search");
        JsonArray out = new JsonArray();
        for (JsonObject r : Store.table("foodRestaurants").where(r -> has(r, "businessName", text))) {
            out.add(J.o("name", J.s(r, "businessName"), "type", "Restaurant", "image", rsnt(r, "imageName"),
                    "merchantId", Crypto.seal(J.s(r, "merchantId"))));
        }
        for (JsonObject m : Store.table("foodMenus").where(m -> has(m, "foodName", text))) {
            JsonObject r = restaurant(J.s(m, "businessDetailsId"));
            out.add(J.o("name", J.s(m, "foodName"), "type", "Dish", "image", rsnt(m, "image"),
                    "merchantId", Crypto.seal(J.s(r, "merchantId"))));
        }
        return J.ok(out.size() + " found", out);
    }

    private static Object searchRestaurants(Req q) {
        String text = q.opt("searchFor");
        if (text == null) return J.fail("Type something to search");
        return J.ok("Restaurants", J.arr(Store.table("foodRestaurants").where(r -> has(r, "businessName", text)
                || categoryNames(r).asList().stream().anyMatch(c -> has(c.getAsJsonObject(), "businessDetailCategory", text)))
                .stream().map(r -> listed(q, r)).toList()));
    }

    /** search/food: per restaurant, the dishes whose name holds the text. */
    private static Object searchDishes(Req q) {
        String text = q.opt("searchFor");
        if (text == null) return J.fail("Type something to search");
        JsonArray out = new JsonArray();
        for (JsonObject r : Store.table("foodRestaurants").all()) {
            List<JsonObject> dishes = Store.table("foodMenus").where(m -> J.s(r, "businessDetailsId").equals(J.s(m, "businessDetailsId"))
                    && has(m, "foodName", text));
            if (dishes.isEmpty()) continue;
            JsonObject b = J.pick(r, "businessDetailsId", "businessName", "averageRating", "preparationTime");
            b.addProperty("distance", km(q, r));
            out.add(J.o("businessDetails", b, "foodList", J.arr(dishes.stream()
                    .map(m -> J.o("foodName", J.s(m, "foodName"), "foodtype", J.s(m, "foodType"), "price", J.s(m, "price"))).toList())));
        }
        return J.ok("Dishes", out);
    }

    // ---- restaurant details and menu --------------------------------------------------------------------------

    private static Object details(Req q) {
        JsonObject r = restaurant(q.opt("businessDetailsId"));
        if (r == null) return J.fail("No such restaurant");
        JsonObject o = J.pick(r, "businessDetailsId", "businessName", "averageRating");
        for (String f : new String[] {"fssai_licence_no", "contactNumber", "latitude", "longitude"}) o.addProperty(f, rsnt(r, f));
        o.addProperty("distance", km(q, r) + " km");
        o.add("businessDetailCategoryList", categoryNames(r));
        return J.ok("Restaurant details", o);
    }

    /** A menu item as the menu, the gallery and the customization sheet read it. */
    private static JsonObject dish(JsonObject m) {
        JsonObject o = J.pick(m, "foodMenuId", "businessDetailsId", "foodCategoryId", "foodCategory", "foodName", "price",
                "description", "foodType", "isCustomizable", "image");
        JsonArray groups = new JsonArray();
        for (JsonElement g : m.has("customizations") ? m.getAsJsonArray("customizations") : new JsonArray()) {
            JsonArray opts = new JsonArray();
            for (JsonElement x : g.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject c = J.pick(x.getAsJsonObject(), "foodCustomizationId", "foodItemsName", "price");
                c.addProperty("foodMenuId", J.s(m, "foodMenuId"));
                c.addProperty("foodCustomizationName", J.s(g.getAsJsonObject(), "foodCustomizationName"));
                c.addProperty("fooditems", J.s(x.getAsJsonObject(), "foodItemsName"));
                opts.add(c);
            }
            groups.add(J.o("foodCustomizationName", J.s(g.getAsJsonObject(), "foodCustomizationName"), "customizationList", opts));
        }
        o.add("foodCustomization", groups);
        return o;
    }

    /** foodMenu/viewCompleteMenu: the restaurant's dishes grouped by food category, in seed order. */
    private static Object menu(Req q) {
        JsonObject r = restaurant(q.opt("businessDetailsId"));
        if (r == null) return J.fail("No such restaurant");
        JsonArray cats = new JsonArray();
        for (JsonObject m : Store.table("foodMenus").where("businessDetailsId", J.s(r, "businessDetailsId"))) {
            JsonObject cat = null;
            for (JsonElement c : cats) if (J.s(c.getAsJsonObject(), "foodCategory").equals(J.s(m, "foodCategory"))) cat = c.getAsJsonObject();
            if (cat == null) {
                cat = J.o("foodCategory", J.s(m, "foodCategory"), "packagingCharge", d(m, "packagingCharge"), "foodMenuList", new JsonArray());
                cats.add(cat);
            }
            cat.getAsJsonArray("foodMenuList").add(dish(m));
        }
        return J.ok("Menu", J.o("merchantId", Crypto.seal(J.s(r, "merchantId")), "categoryList", cats));
    }

    // ---- cart -------------------------------------------------------------------------------------------------

    private static Store.Table carts() {
        return Store.table("foodCarts");
    }

    /** The chosen options of a dish (ids from the request), or null when one is not an option of that dish. */
    private static JsonArray options(JsonObject m, JsonElement chosen) {
        JsonArray out = new JsonArray();
        if (chosen == null || !chosen.isJsonArray()) return out;
        for (JsonElement c : chosen.getAsJsonArray()) {
            String id = c.isJsonObject() ? J.s(c.getAsJsonObject(), "foodCustomizationId") : c.getAsString();
            JsonObject found = null;
            for (JsonElement g : dish(m).getAsJsonArray("foodCustomization")) {
                for (JsonElement x : g.getAsJsonObject().getAsJsonArray("customizationList")) {
                    if (J.s(x.getAsJsonObject(), "foodCustomizationId").equals(id)) found = x.getAsJsonObject();
                }
            }
            if (found == null) return null;
            out.add(found);
        }
        return out;
    }

    /**
     * foodCart/generator: sets a cart line to "items" units (0 removes it). The line named by foodCartDetailId, or
     * else the member's line of the same dish with the same options, is updated; otherwise a new line is made, priced
     * at the dish price plus its chosen options. A cart holds one restaurant's food: a line from another restaurant
     * replaces the cart.
     */
    private static Object addToCart(Req q) {
        String m = member(q);
        JsonObject dish = menuItem(q.opt("foodMenuId"));
        int items = J.i(q.json, "items", -1);
        if (m == null) return J.fail("memberId is required");
        if (dish == null) return J.fail("No such dish");
        if (items < 0) return J.fail("items is required");
        String lineId = q.opt("foodCartDetailId");
        JsonObject line = lineId == null ? null : carts().first(c -> m.equals(J.s(c, "memberId")) && lineId.equals(J.s(c, "foodCartDetailId")));
        if (lineId != null && line == null) return J.fail("No such cart line");
        JsonArray opts = options(dish, q.el("customizationDetails"));
        if (opts == null) return J.fail("Unknown customization");
        if (line == null) {
            // the same dish with the same options is one line
            line = carts().first(c -> m.equals(J.s(c, "memberId")) && J.s(dish, "foodMenuId").equals(J.s(c, "foodMenuId"))
                    && c.get("options").equals(opts));
        }
        if (line == null) {
            carts().remove(c -> m.equals(J.s(c, "memberId")) && !J.s(dish, "businessDetailsId").equals(J.s(c, "businessDetailsId")));
            double price = d(dish, "price") + opts.asList().stream().mapToDouble(o -> d(o.getAsJsonObject(), "price")).sum();
            JsonObject other = carts().first(c -> m.equals(J.s(c, "memberId")));
            line = J.o("foodCartDetailId", Store.newId(""), "foodCartId", other == null ? Store.newId("") : J.s(other, "foodCartId"), "memberId", m,
                    "businessDetailsId", J.s(dish, "businessDetailsId"), "foodMenuId", J.s(dish, "foodMenuId"),
                    "foodMenu", J.s(dish, "foodName"), "foodType", J.s(dish, "foodType"), "price", price,
                    "packageCharge", d(dish, "packagingCharge"), "isCustomizable", J.i(dish, "isCustomizable", 0), "items", items);
            line.add("options", opts);
            if (items > 0) carts().add(line);
        } else {
            line.addProperty("items", items);
            JsonObject gone = line;
            if (items == 0) carts().remove(c -> c == gone);
        }
        JsonObject data = line.deepCopy();
        data.remove("options");
        return J.ok(items == 0 ? "Removed from cart" : "Cart updated", data);
    }

    /** foodCart/list: the member's lines and the restaurant they are from (empty cart: no lines, empty restaurant). */
    private static Object cart(String m) {
        if (m == null) return J.fail("memberId is required");
        List<JsonObject> lines = carts().where("memberId", m);
        JsonObject rest = lines.isEmpty() ? null : restaurant(J.s(lines.get(0), "businessDetailsId"));
        JsonObject vo = new JsonObject();
        if (rest != null) {
            vo = J.pick(rest, "businessName", "cityName", "countryName");
            for (String f : new String[] {"addressLineOne", "addressLineTwo", "pincode", "imageName"}) vo.addProperty(f, rsnt(rest, f));
            vo.addProperty("merchantId", Crypto.seal(J.s(rest, "merchantId")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject o = l.deepCopy();
            o.remove("options");
            JsonArray cs = new JsonArray();
            for (JsonElement x : l.getAsJsonArray("options")) {
                JsonObject c = x.getAsJsonObject();
                cs.add(J.o("foodCartDetailCusomizationId", J.s(c, "foodCustomizationId"), "foodCartDetailId", J.s(l, "foodCartDetailId"),
                        "memberId", m, "foodCustomization", J.s(c, "foodCustomizationName"), "fooditems", J.s(c, "foodItemsName"),
                        "foodCustomizationId", J.s(c, "foodCustomizationId")));
            }
            o.add("customizationDetails", cs);
            out.add(o);
        }
        return J.ok(lines.size() + " items", J.o("businessDetailsId", rest == null ? null : J.s(rest, "businessDetailsId"),
                "businessDetailsVO", vo, "cartDetails", out));
    }

    private static Object emptyCart(Req q) {
        String m = member(q);
        if (m == null) return J.fail("memberId is required");
        carts().remove(c -> m.equals(J.s(c, "memberId")));
        return J.ok("Cart emptied", J.o("cartDetails", new JsonArray()));
    }

    // ---- addresses (shared table with the grocery prefix) -------------------------------------------------------

    private static Store.Table addressBook() {
        return Store.table("memberAddresses");
    }

    private static Object removeAddress(Req q) {
        String m = member(q), id = q.opt("memberFoodAddressId");
        if (m == null || id == null) return J.fail("memberId and memberFoodAddressId are required");
        if (!addressBook().remove(a -> m.equals(J.s(a, "memberId")) && id.equals(J.s(a, "memberFoodAddressId")))) {
            return J.fail("No such address");
        }
        return J.success("Address removed", null);
    }

    // ---- orders -----------------------------------------------------------------------------------------------

    private static Store.Table orders() {
        return Store.table("foodOrders");
    }

    private static JsonObject memberOrder(String m, String id) {
        return orders().first(o -> id != null && id.equals(J.s(o, "orderFoodId")) && m != null && m.equals(J.s(o, "memberId")));
    }

    /** An order (not yet stored) for these cart-shaped lines; the totals are computed here from the lines and the rules. */
    private static JsonObject order(String m, String addressId, List<JsonObject> lines, String paymentMode, String notes) {
        JsonObject rules = Store.config("foodRules");
        double itemTotal = 0, packaging = 0;
        JsonArray foods = new JsonArray();
        for (JsonObject l : lines) {
            int n = J.i(l, "items", 0);
            itemTotal += d(l, "price") * n;
            packaging += d(l, "packageCharge");
            foods.add(J.o("foodMenuId", J.s(l, "foodMenuId"), "foodName", J.s(l, "foodMenu"), "foodType", J.s(l, "foodType"),
                    "items", String.valueOf(n), "price", d(l, "price"), "packageCharge", d(l, "packageCharge"),
                    "totalAmount", String.valueOf(d(l, "price") * n), "options", l.get("options")));
        }
        double delivery = d(rules, "deliveryCharge"), taxes = 0;
        String id = Store.newId("OF");
        JsonObject o = J.o("orderFoodId", id, "memberId", m, "businessDetailsId", J.s(lines.get(0), "businessDetailsId"),
                "addressId", addressId, "itemTotal", itemTotal, "packagingCharges", packaging, "deliveryCharges", delivery,
                "taxes", taxes, "discountAmount", 0, "totalAmount", itemTotal + packaging + delivery + taxes,
                "paymentMode", paymentMode, "paymentStatus", "PENDING", "orderStatus", "PLACED", "notes", notes,
                "createdDate", LocalDateTime.now().format(DATE));
        o.add("foodDetails", foods);
        return o;
    }

    /**
     * orderFood/create: orders the member's cart to one of their addresses. The amounts the app states (items, packaging,
     * delivery, payable) must equal the ones computed here, or the order is refused.
     */
    private static Object createOrder(Req q) {
        String m = member(q), addressId = q.opt("addressId");
        if (m == null) return J.fail("memberId is required");
        List<JsonObject> lines = carts().where("memberId", m);
        if (lines.isEmpty()) return J.fail("Your cart is empty");
        if (addressId == null || addressBook().first(a -> m.equals(J.s(a, "memberId")) && addressId.equals(J.s(a, "memberFoodAddressId"))) == null) {
            return J.fail("Choose a delivery address");
        }
        if (!lines.get(0).get("businessDetailsId").getAsString().equals(q.opt("businessDetailsId"))) return J.fail("The cart changed, please reload it");
        JsonObject o = order(m, addressId, lines, q.opt("paymentMode"), q.opt("notes"));
        for (String f : new String[] {"itemTotal", "packagingCharges", "deliveryCharges", "totalAmount"}) {
            if (Math.abs(d(o, f) - d(q.json, f.equals("totalAmount") ? "paybalAmount" : f)) > 0.5) return J.fail("The " + f + " should be " + d(o, f));
        }
        orders().add(o);
        carts().remove(c -> m.equals(J.s(c, "memberId")));
        JsonObject member = AccountRoutes.members().find("memberUniqueId", m);
        return J.ok("Order placed", J.o("orderId", J.s(o, "orderFoodId"), "walletNumber", J.s(member, "mobile")));
    }

    /**
     * orderFood/orderSuccess: marks the order paid with the payment's transaction id (a payment of the member for the
     * order's amount, see WalletRoutes.settles), or takes it as cash on delivery (unpaid until the partner collects it).
     */
    private static Object orderSuccess(Req q) {
        String id = q.opt("orderFoodId");
        JsonObject o = orders().first(x -> id != null && id.equals(J.s(x, "orderFoodId")));
        if (o == null) return J.fail("No such order");
        if (q.opt("transactionId") == null && "cashOnDelivery".equalsIgnoreCase(q.opt("paymentMode"))) {
            o.addProperty("paymentMode", "cashOnDelivery");
            return J.ok("Order placed: pay cash on delivery", null);
        }
        if (q.opt("transactionId") == null) return J.fail("transactionId is required");
        if (!WalletRoutes.settles(J.s(o, "memberId"), d(o, "totalAmount"), q.opt("transactionId"))) return J.fail("No payment found for this order");
        o.addProperty("paymentStatus", "PAID");
        o.addProperty("transactionId", q.opt("transactionId"));
        if (q.opt("paymentMode") != null) o.addProperty("paymentMode", q.opt("paymentMode"));
        return J.ok("Order paid", null);
    }

    /** The order as the list, details and summary read it (restaurant fields sealed as the app decrypts them). */
    private static JsonObject view(JsonObject o) {
        JsonObject v = J.pick(o, "orderFoodId", "orderStatus", "createdDate");
        for (String f : new String[] {"itemTotal", "deliveryCharges", "discountAmount", "taxes", "totalAmount"}) v.addProperty(f, J.s(o, f));
        JsonObject r = restaurant(J.s(o, "businessDetailsId"));
        JsonObject b = J.pick(r, "businessName", "averageRating");
        for (String f : new String[] {"addressLineOne", "addressLineTwo", "contactNumber", "latitude", "longitude"}) b.addProperty(f, rsnt(r, f));
        b.addProperty("image", rsnt(r, "imageName"));
        b.addProperty("merchantId", Crypto.seal(J.s(r, "merchantId")));
        v.add("businessDetails", b);
        JsonObject a = addressBook().find("memberFoodAddressId", J.s(o, "addressId"));
        v.add("memberFioodDeliverAddress", a == null ? new JsonObject() : J.pick(a, "address", "addressType", "gpsAddress", "latitude", "longitude"));
        JsonArray foods = new JsonArray();
        for (JsonElement f : o.getAsJsonArray("foodDetails")) foods.add(J.pick(f.getAsJsonObject(), "foodName", "foodType", "items", "totalAmount"));
        v.add("foodDetails", foods);
        return v;
    }

    private static Object orders(Req q) {
        String m = member(q);
        if (m == null) return J.fail("memberId is required");
        List<JsonObject> rows = new ArrayList<>(orders().where("memberId", m).stream().map(FoodRoutes::view).toList());
        java.util.Collections.reverse(rows);
        return J.ok(rows.size() + " orders", J.o("memberId", m, "foodOrderAllVOList", J.arr(rows)));
    }

    private static Object orderDetails(Req q) {
        String m = member(q);
        JsonObject o = memberOrder(m, q.opt("orderfoodId", "orderFoodId"));
        if (o == null) return J.fail("No such order");
        return J.ok("Order details", J.o("memberId", m, "orderfoodId", J.s(o, "orderFoodId"), "foodOrderAllVO", view(o)));
    }

    /** orderFood/reorderCreater: places the same dishes again, at today's prices, to the same address. */
    private static Object repeatOrder(Req q) {
        String m = member(q);
        JsonObject o = memberOrder(m, q.opt("orderId"));
        if (o == null) return J.fail("No such order");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement f : o.getAsJsonArray("foodDetails")) {
            JsonObject was = f.getAsJsonObject(), dish = menuItem(J.s(was, "foodMenuId"));
            if (dish == null) return J.fail(J.s(was, "foodName") + " is no longer served");
            JsonArray opts = was.get("options") != null && was.get("options").isJsonArray() ? was.getAsJsonArray("options") : new JsonArray();
            JsonArray again = options(dish, opts);
            if (again == null) return J.fail(J.s(was, "foodName") + " has changed");
            double price = d(dish, "price") + again.asList().stream().mapToDouble(x -> d(x.getAsJsonObject(), "price")).sum();
            JsonObject l = J.o("businessDetailsId", J.s(dish, "businessDetailsId"), "foodMenuId", J.s(dish, "foodMenuId"),
                    "foodMenu", J.s(dish, "foodName"), "foodType", J.s(dish, "foodType"), "price", price,
                    "packageCharge", d(dish, "packagingCharge"), "items", J.i(was, "items", 1));
            l.add("options", again);
            lines.add(l);
        }
        JsonObject again = orders().add(order(m, J.s(o, "addressId"), lines, J.s(o, "paymentMode"), J.s(o, "notes")));
        return J.ok("Order placed", J.o("orderId", J.s(again, "orderFoodId")));
    }

    /** tracking/orderFoodtrackingForMember: the delivery person and status history of one of the member's orders. */
    private static Object tracking(Req q) {
        String m = q.opt("memberUniqueId", "memberId");
        JsonObject o = memberOrder(m, q.opt("orderFoodId", "orderFoodUniqueId"));
        if (o == null) return J.fail("No such order");
        JsonObject person = o.has("deliveryPerson") ? o.getAsJsonObject("deliveryPerson") : null;
        if (person == null) return J.fail("No delivery person assigned yet");
        JsonObject data = J.pick(person, "deliveryPersonName", "deliveryPersonMobile", "deliveryPersonImage", "deliveryPersonCode",
                "deliveryPersonUniqueId");
        data.addProperty("memberUniqueId", m);
        data.add("orderFoodStatus", o.has("tracking") ? o.get("tracking") : new JsonArray());
        data.add("orderProductStatus", new JsonArray());
        return J.ok("Tracking", data);
    }
}
