// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Global mall service (ApiClient.getClientForGlobalMall): the catalogue paths it shares with the grocery and its cart,
 * served by the grocery's logic over the mall's own store (tables mallCategories, mallSubCategories, mallBrands,
 * mallProducts, mallBanners, mallCarts, mallOrders), with the keys the mall's models read added: a product's
 * gmProductUniqueId is its productId, and its gmproductMapping groups its varieties by colour (one productMapper per
 * size). The mall screens send a product's gmProductUniqueId where the grocery sends an inventory id.
 */
final class MallRoutes implements Routes {
    private final GroceryRoutes g = new GroceryRoutes("mall");

    @Override
    public void register(Router r) {
        String m = Router.MALL;
        r.on(this::home, m + "masterPage/homePage");
        r.on(this::categories, m + "productCategory/all");
        r.on(g::typeAhead, m + "searchEngine/searchenginetypehead");
        r.on(this::productDetails, m + "product/productDetails");
        r.on(g::cart, m + "productCart/list");
        r.on(this::addToCart, m + "productCart/generator");
    }

    private static Store.Table t(String name) {
        return Store.table("mall" + name);
    }

    private static JsonObject product(String id) {
        return id == null ? null : t("Products").find("productId", id);
    }

    /** The product's varieties grouped by colour, as GmproductMapping rows (first image: the variety's, else the product's). */
    private static JsonArray mapping(JsonObject p) {
        Map<String, JsonObject> byColour = new LinkedHashMap<>();
        for (JsonElement e : p.getAsJsonArray("varieties")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject mp = byColour.computeIfAbsent(String.valueOf(J.s(v, "color")), c -> {
                JsonObject o = J.o("gmProductMappingUniqueId", J.s(v, "productInventoryId"), "color", J.s(v, "color"));
                o.add("productMapper", new JsonArray());
                String image = v.has("image") ? J.s(v, "image") : J.s(p, "image1Name");
                o.add("images", J.arr(java.util.List.of(J.o("productImageUniqueId", J.s(v, "productInventoryId"), "imagename", image))));
                return o;
            });
            mp.getAsJsonArray("productMapper").add(J.o("size", J.s(v, "size") + " " + J.s(v, "unitName"),
                    "price", v.get("price"), "offerPrice", v.get("offerPrice")));
        }
        return J.arr(byColour.values());
    }

    /** masterPage/homePage: the grocery's sections over the mall store, each product row with its mall keys. */
    private Object home(Req q) {
        JsonObject out = (JsonObject) g.home(q);
        for (JsonElement s : out.getAsJsonArray("data")) {
            for (JsonElement row : s.getAsJsonObject().getAsJsonArray("masterPagedataList")) {
                JsonObject p = product(J.s(row.getAsJsonObject(), "productId"));
                if (p == null) continue;
                row.getAsJsonObject().addProperty("gmProductUniqueId", J.s(p, "productId"));
                row.getAsJsonObject().add("gmproductMapping", mapping(p));
            }
        }
        return out;
    }

    /** productCategory/all: every business category with its sub-categories. */
    private Object categories(Req q) {
        return J.ok("Categories", J.arr(t("Categories").all().stream().map(c -> {
            String id = J.s(c, "productCategoryId");
            JsonObject o = J.o("gmusinessCategoryUniqueId", id, "gmbusinessCategory", J.s(c, "productCategory"),
                    "gmbusinessCategoryIco", String.valueOf(J.s(c, "imageName")));
            o.add("productSubCat", J.arr(t("SubCategories").where("productCategoryId", id).stream()
                    .map(s -> J.o("productSubCategoryUniqueId", J.s(s, "productSubCategoryId"), "productCategoryUniqueId", id,
                            "productsubCategory", J.s(s, "productsubCategory"), "subimageName", J.s(s, "subimageName"))).toList()));
            return o;
        }).toList()));
    }

    /** product/productDetails: one product by gmProductUniqueId. */
    private Object productDetails(Req q) {
        JsonObject p = product(q.opt("gmProductUniqueId"));
        if (p == null) return J.fail("No such product");
        JsonObject b = t("Brands").find("brandId", J.s(p, "brandId"));
        JsonObject c = t("Categories").find("productCategoryId", J.s(p, "productCategoryId"));
        JsonObject o = J.o("gmProductUniqueId", J.s(p, "productId"), "productName", J.s(p, "productName"),
                "brandName", b == null ? null : J.s(b, "brandName"), "productCategoryName", c == null ? null : J.s(c, "productCategory"),
                "replacement", p.get("replacement"), "warrantyPeriod", J.s(p, "warrantyPeriod"));
        JsonArray d = new JsonArray();
        if (p.has("description")) for (JsonElement e : p.getAsJsonArray("description")) d.add(J.o("description", e.getAsString()));
        o.add("productDescription", d);
        o.add("gmproductMapping", mapping(p));
        return J.ok("Product details", o);
    }

    /** productCart/generator: a gmProductUniqueId stands for the product's first variety; then as the grocery's. */
    private Object addToCart(Req q) {
        JsonObject p = product(q.opt("productInventoryId"));
        if (p == null) return g.addToCart(q);
        JsonObject body = q.json.deepCopy();
        body.remove("productInventoryId");
        body.addProperty("productInventoryId", J.s(p.getAsJsonArray("varieties").get(0).getAsJsonObject(), "productInventoryId"));
        return g.addToCart(new Req(q.method, q.path, null, body.toString().getBytes(StandardCharsets.UTF_8)));
    }
}
