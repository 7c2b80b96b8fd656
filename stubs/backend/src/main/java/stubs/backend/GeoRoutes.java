// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonObject;

/** Country, zone (state) and city lists of the registration service, from tables countries, zones, cities. */
final class GeoRoutes implements Routes {
    @Override
    public void register(Router r) {
        r.on(q -> J.success("Country list", J.arr(Store.table("countries").all().stream()
                .map(c -> J.pick(c, "countryId", "country", "code", "img")).toList())), Router.REG + "utility/get_all_country");
        r.on(q -> list("zones", "countryId", q.opt("countryId"), "zoneId", "zoneName"), Router.REG + "utility/get_all_zone");
        r.on(q -> list("cities", "zoneId", q.opt("zoneId"), "cityId", "cityName"), Router.REG + "utility/get_all_city");
    }

    private static JsonObject list(String table, String parent, String parentId, String id, String name) {
        if (parentId == null) return J.fail("Missing " + parent);
        return J.success(table + " list", J.arr(Store.table(table).where(parent, parentId).stream()
                .map(x -> J.pick(x, id, name, parent)).toList()));
    }
}
