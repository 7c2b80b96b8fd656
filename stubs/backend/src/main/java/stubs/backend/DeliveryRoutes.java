// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Delivery partner service (ApiClient.getClientForDelivery): partners (table deliveryPersons, one row per member with
 * profile, addresses, services, documents, areas and duty), the service, vehicle and licence lists
 * (deliveryServices, deliveryVehicles, deliveryLicenceTypes), delivery tasks, and cash deposits to the company's bank
 * accounts (deliveryCompanyBanks, deliveryDeposits). Tasks (table deliveryTasks) are made from the orders the grocery
 * and restaurant routes keep in groceryOrders and foodOrders: every order gets one task, PENDING while nobody has
 * accepted it; accepting, picking up and delivering move the task and the order's status, delivery person and
 * tracking along. Unaccepted tasks are offered to partners on duty who serve that service and did not reject them.
 */
final class DeliveryRoutes implements Routes {
    /** The applicationId of the restaurant service; the app sends restaurant tasks to the "-food"/"Restaurant" routes. */
    static final int RESTAURANT = 3;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy"),
            TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH),
            DEPOSIT = DateTimeFormatter.ofPattern("dd MMMM yyyy hh:mm a", Locale.ENGLISH);

    @Override
    public void register(Router r) {
        String d = Router.DELIVERY;
        r.on(q -> J.success("Services", J.arr(t("deliveryServices").all())), d + "services/list-for-member");
        r.on(q -> J.success("Vehicle types", J.arr(t("deliveryVehicles").all())), d + "vehicle/listAll");
        r.on(q -> J.success("Licence types", J.arr(t("deliveryLicenceTypes").all())), d + "drivinglicense/listAll");
        r.on(DeliveryRoutes::myServices, d + "person/deliveryPersonServiceList");
        r.on(DeliveryRoutes::details, d + "person/deliveryPersonDetails");
        r.on(q -> save(q, false), d + "person/signup");
        r.on(q -> save(q, true), d + "person/updateDeliveryPersonDetails");
        r.on(DeliveryRoutes::document, d + "person/updateDocument");
        r.prefix(d + "deliveryPersonFiles/files/", DeliveryRoutes::file);
        r.on(DeliveryRoutes::duty, d + "dutyManager/dustyStatus");
        r.on(DeliveryRoutes::areas, d + "person/deliveryPersonAreaList");
        r.on(DeliveryRoutes::addAreas, d + "person/updateArea");
        r.on(q -> tasks(q, false), d + "orderDelivery/new-grocery-order-list");
        r.on(q -> tasks(q, true), d + "orderDelivery/new-restaurant-order-list");
        r.on(q -> accept(q, false), d + "orderDelivery/accept-to-deliver");
        r.on(q -> accept(q, true), d + "orderDelivery/accept-to-deliver-food");
        r.on(q -> reject(q, false), d + "orderDelivery/reject-to-deliver");
        r.on(q -> reject(q, true), d + "orderDelivery/reject-to-deliver-food");
        r.on(q -> pickUp(q, false), d + "orderDelivery/orderPickupFromBusiness");
        r.on(q -> pickUp(q, true), d + "orderDelivery/orderPickupFromRestaurant");
        r.on(q -> delivered(q, false), d + "orderDelivery/orderDelivered");
        r.on(q -> delivered(q, true), d + "orderDelivery/orderDeliveredRestaurant");
        r.on(q -> J.success("Company bank accounts", J.arr(t("deliveryCompanyBanks").all().stream()
                .map(b -> J.pick(b, "bankName", "accNumber", "accHolderName", "ifsccode")).toList())), d + "admin/company-bank-ac");
        r.on(DeliveryRoutes::deposit, d + "person/amountTrnasferToBank");
        r.on(DeliveryRoutes::deposits, d + "person/amountTrnasferToBanklist");
    }

    private static Store.Table t(String name) {
        return Store.table(name);
    }

    static JsonObject person(String id) {
        return id == null ? null : t("deliveryPersons").find("deliveryPersonUniqueId", id);
    }

    private static JsonObject personOf(Req q) {
        return person(q.opt("deliveryPersonUniqueId"));
    }

    private static JsonArray arr(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    private static String now(DateTimeFormatter f) {
        return LocalDateTime.now().format(f);
    }

    // ---- partner profile ------------------------------------------------------------------------------------------

    /** person/deliveryPersonServiceList: the services the partner delivers for (empty for a non-partner). */
    private static Object myServices(Req q) {
        JsonObject p = personOf(q);
        List<JsonObject> rows = new ArrayList<>();
        if (p != null) {
            for (JsonElement s : arr(p, "services")) {
                JsonObject svc = t("deliveryServices").find("applicationId", s.getAsString());
                if (svc != null) rows.add(J.o("applicationId", svc.get("applicationId"), "name", J.s(svc, "applicationModuleName"),
                        "deliveryPersonServiceMappingUniqueId", J.s(p, "deliveryPersonUniqueId") + "-" + s.getAsString()));
            }
        }
        return J.ok(rows.size() + " services", J.arr(rows));
    }

    /** person/deliveryPersonDetails: the profile of the member's partner record ("memberCode" holds the member id). */
    private static Object details(Req q) {
        JsonObject p = t("deliveryPersons").find("memberUniqueId", q.opt("memberCode", "memberUniqueId"));
        if (p == null) return J.ok("Not registered as a delivery partner yet", new JsonObject());
        JsonObject o = J.pick(p, "deliveryPersonUniqueId", "deliveryPersonCode", "memberUniqueId", "firstName", "lastName", "mobile",
                "email", "aadhaarNumber", "panNumber", "vehicleNumber", "deliveryVehicleId", "deliveryPersonVehicleRCnumber",
                "deliveryPersonVehicleDLnumber", "deliveryPersonVehicleDLtypeId");
        JsonObject v = t("deliveryVehicles").find("deliveryVehicleId", J.s(p, "deliveryVehicleId"));
        JsonObject dl = t("deliveryLicenceTypes").find("deliveryPersonVehicleDLtypeId", J.s(p, "deliveryPersonVehicleDLtypeId"));
        o.addProperty("vehicleTypeName", v == null ? null : J.s(v, "deliveryVehicleName"));
        o.addProperty("deliveryPersonDLTypeName", dl == null ? null : J.s(dl, "licenseClass"));
        JsonArray addresses = new JsonArray();
        for (JsonElement e : arr(p, "addressList")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            JsonObject zone = t("zones").find("zoneId", J.s(a, "zoneId")), city = t("cities").find("cityId", J.s(a, "cityId"));
            a.addProperty("zone", zone == null ? null : J.s(zone, "zoneName"));
            a.addProperty("city", city == null ? null : J.s(city, "cityName"));
            addresses.add(a);
        }
        o.add("addressList", addresses);
        o.add("deliveryDocument", arr(p, "documents").deepCopy());
        return J.ok("Delivery partner details", o);
    }

    /** person/signup (update=false) and person/updateDeliveryPersonDetails (update=true). */
    private static Object save(Req q, boolean update) {
        String member = q.opt("memberCode");
        if (member == null || AccountRoutes.members().find("memberUniqueId", member) == null) return J.fail("Member not found");
        JsonObject p = t("deliveryPersons").find("memberUniqueId", member);
        if (!update && p != null) return J.fail("You are already registered as a delivery partner");
        if (update && (p == null || !J.s(p, "deliveryPersonUniqueId").equals(q.opt("deliveryPersonUniqueId"))))
            return J.fail("No such delivery partner");
        for (String f : new String[] {"firstName", "mobile", "aadhaarNumber"}) if (q.opt(f) == null) return J.fail(f + " is required");
        if (!q.str("mobile").matches("\\d{10}")) return J.fail("Enter a 10 digit mobile number");
        JsonObject vehicle = t("deliveryVehicles").find("deliveryVehicleId", q.opt("deliveryVehicleId"));
        if (vehicle == null) return J.fail("Select a vehicle type");
        boolean bicycle = "Bicycle".equalsIgnoreCase(J.s(vehicle, "deliveryVehicleName"));
        if (!bicycle && t("deliveryLicenceTypes").find("deliveryPersonVehicleDLtypeId", q.opt("deliveryPersonVehicleDLtypeId")) == null)
            return J.fail("Select a driving licence type");
        JsonElement services = q.el("servicesIdList");
        if (services == null || !services.isJsonArray() || services.getAsJsonArray().isEmpty()) return J.fail("Choose a service");
        for (JsonElement s : services.getAsJsonArray())
            if (t("deliveryServices").find("applicationId", s.getAsString()) == null) return J.fail("Unknown service " + s);
        JsonElement list = q.el("addressList");
        if (list == null || !list.isJsonArray()) return J.fail("Addresses are required");
        JsonArray addresses = p == null ? new JsonArray() : arr(p, "addressList").deepCopy();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            String type = J.s(a, "addressType"), id = J.s(a, "deliveryPersonAddressUniqueId");
            if (!"CURRENT".equals(type) && !"PERMANENT".equals(type)) return J.fail("Unknown address type " + type);
            JsonObject city = t("cities").find("cityId", J.s(a, "cityId"));
            if (city == null || !J.s(city, "zoneId").equals(J.s(a, "zoneId"))) return J.fail("Select the state and city of the " + type.toLowerCase() + " address");
            String line1 = open(J.s(a, "addressLine1")), line2 = open(J.s(a, "addressLine2"));
            if (line1 == null || line1.isEmpty() || !String.valueOf(J.s(a, "pincode")).matches("\\d{6}")) return J.fail("Complete the " + type.toLowerCase() + " address");
            JsonObject row = null;
            for (JsonElement x : addresses) {
                JsonObject old = x.getAsJsonObject();
                if (id != null && id.equals(J.s(old, "deliveryPersonAddressUniqueId"))) row = old;
            }
            if (row != null && !type.equals(J.s(row, "addressType"))) return J.fail("Address " + id + " is not the " + type.toLowerCase() + " address");
            if (row == null) {
                addresses.asList().removeIf(x -> type.equals(J.s(x.getAsJsonObject(), "addressType")));
                row = J.o("deliveryPersonAddressUniqueId", Store.newId("DPA"), "addressType", type);
                addresses.add(row);
            }
            row.addProperty("addressLine1", line1);
            row.addProperty("addressLine2", line2);
            row.addProperty("pincode", J.s(a, "pincode"));
            row.addProperty("zoneId", J.s(a, "zoneId"));
            row.addProperty("cityId", J.s(a, "cityId"));
        }
        if (addresses.size() != 2) return J.fail("Both the current and the permanent address are required");
        if (p == null) {
            String id = Store.newId("DP");
            p = t("deliveryPersons").add(J.o("deliveryPersonUniqueId", id, "deliveryPersonCode", "DLV" + id.substring(2),
                    "memberUniqueId", member, "duty", 0));
        }
        for (String f : new String[] {"firstName", "lastName", "mobile", "email", "aadhaarNumber", "vehicleNumber",
                "deliveryPersonVehicleRCnumber", "deliveryPersonVehicleDLnumber"}) p.addProperty(f, q.str(f));
        p.addProperty("deliveryVehicleId", J.i(vehicle, "deliveryVehicleId", 0));
        p.addProperty("deliveryPersonVehicleDLtypeId", bicycle ? null : Integer.valueOf(q.opt("deliveryPersonVehicleDLtypeId")));
        p.add("services", services.deepCopy());
        p.add("addressList", addresses);
        JsonObject data = J.pick(p, "firstName", "lastName", "mobile", "email", "deliveryPersonCode", "deliveryPersonUniqueId",
                "aadhaarNumber", "vehicleNumber", "deliveryVehicleId", "deliveryPersonVehicleRCnumber", "deliveryPersonVehicleDLnumber",
                "deliveryPersonVehicleDLtypeId", "addressList");
        data.addProperty("memberCode", member);
        data.add("servicesIdList", p.get("services"));
        return J.success(update ? "Details updated successfully" : "Registered successfully", data);
    }

    private static String open(String v) {
        return v == null ? null : Crypto.open(v).trim();
    }

    /** person/updateDocument: stores one document image (base64) under its type and side, replacing the old one. */
    private static Object document(Req q) {
        JsonObject p = personOf(q);
        if (p == null) return J.fail("No such delivery partner");
        int type = J.i(q.json, "documentTypeId", 0), side = J.i(q.json, "documentSide", 1);
        if (!List.of(1, 2, 4, 5, 6, 7, 8).contains(type)) return J.fail("Unknown document type");
        if (type == 5 ? side < 1 || side > 4 : side != 1) return J.fail("Unknown document side");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(q.raw("image") == null ? "" : q.raw("image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) return J.fail("Attach the document image");
        String name = J.s(p, "deliveryPersonUniqueId") + "_" + type + "_" + side + "_" + Store.newId("");
        Store.FILES.put("delivery/" + name + ".jpg", image);
        JsonArray docs = arr(p, "documents");
        docs.asList().removeIf(x -> J.i(x.getAsJsonObject(), "documentTypeId", 0) == type && J.i(x.getAsJsonObject(), "documentSide", 1) == side);
        docs.add(J.o("deliveryPersonDocumentUniqueId", Store.newId("DPD"), "deliveryPersonUniqueId", J.s(p, "deliveryPersonUniqueId"),
                "documentTypeId", type, "documentSide", side, "imageName", name, "contentType", "jpg", "tableTypeId", 201,
                "verificationStatus", 0, "status", 1));
        return J.success("Document uploaded successfully", null);
    }

    /** GET deliveryPersonFiles/files/1/<imageName>.<contentType>: an uploaded document image. */
    private static Object file(Req q) {
        String name = q.path.substring(q.path.lastIndexOf('/') + 1);
        byte[] b = Store.FILES.get("delivery/" + name);
        return b == null ? Backend.Reply.json(404, J.o("error", "no such file")) : new Backend.Reply(200, "image/jpeg", b);
    }

    /** dutyManager/dustyStatus: status 1 = on duty (new tasks are offered), 0 = off duty. */
    private static Object duty(Req q) {
        JsonObject p = personOf(q);
        int status = J.i(q.json, "status", -1);
        if (p == null) return J.fail("No such delivery partner");
        if (status != 0 && status != 1) return J.fail("Unknown duty status");
        p.addProperty("duty", status);
        return J.success(status == 1 ? "You are on duty" : "You are off duty",
                J.o("deliveryPersonUniqueId", J.s(p, "deliveryPersonUniqueId"), "status", status));
    }

    private static Object areas(Req q) {
        JsonObject p = personOf(q);
        if (p == null) return J.fail("No such delivery partner");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement a : arr(p, "areas")) {
            JsonObject o = a.getAsJsonObject().deepCopy();
            o.addProperty("deliveryPersonUniqueId", J.s(p, "deliveryPersonUniqueId"));
            rows.add(o);
        }
        return J.ok(rows.size() + " areas", J.arr(rows));
    }

    /** person/updateArea: adds the areas picked in this visit (a place already in the list is kept once). */
    private static Object addAreas(Req q) {
        JsonElement list = q.el("deliveryPesronArea");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) return J.fail("Add an area first");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (person(J.s(a, "deliveryPersonUniqueId")) == null) return J.fail("No such delivery partner");
            if (J.s(a, "locationName") == null || J.s(a, "placeId") == null) return J.fail("Pick the area from the search");
            if (!String.valueOf(J.s(a, "pincode")).matches("\\d{6}")) return J.fail("Enter the 6 digit pincode of " + J.s(a, "locationName"));
        }
        int added = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            JsonArray areas = arr(person(J.s(a, "deliveryPersonUniqueId")), "areas");
            if (areas.asList().stream().anyMatch(x -> J.s(a, "placeId").equals(J.s(x.getAsJsonObject(), "placeId")))) continue;
            areas.add(J.pick(a, "locationName", "placeId", "pincode", "latitude", "longitude"));
            added++;
        }
        return J.success(added + " delivery area(s) saved", null);
    }

    // ---- tasks ----------------------------------------------------------------------------------------------------

    private static Store.Table orders(boolean food) {
        return t(food ? "foodOrders" : "groceryOrders");
    }

    private static String orderId(JsonObject o, boolean food) {
        return J.s(o, food ? "orderFoodId" : "orderProductId");
    }

    /** Gives every order that has no task yet its task; an order some partner already carries keeps that partner. */
    private static void sync() {
        for (boolean food : new boolean[] {false, true}) {
            for (JsonObject o : orders(food).all()) {
                String id = orderId(o, food);
                if (t("deliveryTasks").first(x -> J.s(x, "orderId").equals(id) && food == J.s(x, "kind").equals("food")) != null) continue;
                String status = J.s(o, "orderStatus");
                String by = J.s(o, "deliveryPersonUniqueId");
                if (by == null && o.has("deliveryPerson")) by = J.s(o.getAsJsonObject("deliveryPerson"), "deliveryPersonUniqueId");
                JsonObject task = J.o("taskId", Integer.parseInt(Store.newId("")), "kind", food ? "food" : "grocery", "orderId", id,
                        "deliveryPersonUniqueId", by, "deliveryStatus", "PLACED".equals(status) ? "PENDING" : status);
                if ("DELIVERED".equals(status) && "cashOnDelivery".equalsIgnoreCase(J.s(o, "paymentMode")))
                    task.addProperty("cashCollected", J.s(o, "totalAmount"));
                t("deliveryTasks").add(task);
            }
        }
    }

    private static JsonObject order(JsonObject task) {
        boolean food = "food".equals(J.s(task, "kind"));
        return orders(food).first(o -> J.s(task, "orderId").equals(orderId(o, food)));
    }

    private static boolean serves(JsonObject p, boolean food) {
        return arr(p, "services").asList().stream().anyMatch(s -> (s.getAsInt() == RESTAURANT) == food);
    }

    /** A task this partner may see: theirs, or (on duty, serving it) one nobody accepted that they did not reject. */
    private static boolean offered(JsonObject task, JsonObject p) {
        String me = J.s(p, "deliveryPersonUniqueId");
        if (me.equals(J.s(task, "deliveryPersonUniqueId"))) return true;
        return J.s(task, "deliveryPersonUniqueId") == null && "PENDING".equals(J.s(task, "deliveryStatus"))
                && J.i(p, "duty", 0) == 1 && serves(p, "food".equals(J.s(task, "kind")))
                && arr(task, "rejectedBy").asList().stream().noneMatch(x -> me.equals(x.getAsString()));
    }

    private static boolean paid(JsonObject o) {
        return "PAID".equalsIgnoreCase(J.s(o, "paymentStatus"));
    }

    /** The task as OrderDeliveryTask reads it, from the order, its member, address and shop or restaurant. */
    private static JsonObject view(JsonObject task) {
        JsonObject o = order(task);
        boolean food = "food".equals(J.s(task, "kind"));
        JsonObject m = AccountRoutes.members().find("memberUniqueId", J.s(o, "memberId"));
        JsonObject a = t("memberAddresses").find("memberFoodAddressId", J.s(o, "addressId"));
        JsonObject shop = food ? t("foodRestaurants").find("businessDetailsId", J.s(o, "businessDetailsId")) : shopOf(o);
        JsonObject slot = food ? null : t("groceryDeliverySlots").find("deliveryTimeSlotId", J.s(o, "deliveryTimeSlotId"));
        String date = food ? J.s(o, "createdDate").split(" ")[0] : J.s(o, "orderDate");
        String mode = J.s(o, "paymentMode");
        JsonObject v = J.o("deliveryTraskId", J.i(task, "taskId", 0), "orderNumber", food ? orderId(o, true) : J.s(o, "orderNumber"),
                "customerName", m == null ? null : (J.s(m, "firstName") + " " + J.s(m, "lastName")).trim(),
                "customerMobile", m == null ? null : J.s(m, "mobile"), "customerAddress", a == null ? null : J.s(a, "address"),
                "customerAddressLatitude", a == null ? null : J.s(a, "latitude"), "customerAddressLongitude", a == null ? null : J.s(a, "longitude"),
                "paymentMode", mode,
                "paymentStatus", J.s(o, "paymentStatus"), "collectingAmount", paid(o) ? 0.0 : GroceryRoutes.d(o, "totalAmount"),
                "orderAmount", GroceryRoutes.d(o, "totalAmount"), "deliveryStatus", J.s(task, "deliveryStatus"), "orderDate", date,
                "orderdeliveryDate", date, "timeSlotFrom", slot == null ? "Instant" : J.s(slot, "startTime"),
                "timeSlotTo", slot == null ? "" : J.s(slot, "endTime"));
        JsonArray business = new JsonArray();
        if (shop != null) business.add(J.o("businessDetailsName", J.s(shop, "businessName"), "businessDetailsMobile", J.s(shop, "contactNumber"),
                "businessDetailsAddress", J.s(shop, "addressLineOne") + ", " + J.s(shop, "addressLineTwo"),
                "businessDetailsAddressLatitude", J.s(shop, "latitude"), "businessDetailsAddressLongitude", J.s(shop, "longitude")));
        v.add("businessDetails", business);
        return v;
    }

    /** The grocery shop of an order: the shop of its first item's product. */
    private static JsonObject shopOf(JsonObject o) {
        for (JsonElement x : o.getAsJsonArray("items")) {
            String inv = J.s(x.getAsJsonObject(), "productInventoryId");
            for (JsonObject p : t("groceryProducts").all()) {
                if (p.has("varieties") && p.getAsJsonArray("varieties").asList().stream().anyMatch(v -> inv.equals(J.s(v.getAsJsonObject(), "productInventoryId"))))
                    return t("groceryShops").find("businessDetailsId", J.s(p, "businessDetailsId"));
            }
        }
        return null;
    }

    /** new-grocery-order-list / new-restaurant-order-list: the member's partner record, open and completed tasks. */
    private static Object tasks(Req q, boolean food) {
        JsonObject p = t("deliveryPersons").find("memberUniqueId", q.opt("memberUniqueId"));
        if (p == null) return J.fail("You are not registered as a delivery partner");
        sync();
        List<JsonObject> current = new ArrayList<>(), done = new ArrayList<>();
        for (JsonObject task : t("deliveryTasks").all()) {
            if (food != "food".equals(J.s(task, "kind")) || !offered(task, p) || order(task) == null) continue;
            ("DELIVERED".equals(J.s(task, "deliveryStatus")) ? done : current).add(view(task));
        }
        java.util.Collections.reverse(current);
        java.util.Collections.reverse(done);
        JsonObject data = J.o("AdeliveryPerson", J.o("deliveryPersonUniqueId", J.s(p, "deliveryPersonUniqueId")));
        data.add("Current Task", J.o("orderDeliveryTask", J.arr(current)));
        data.add("Complete Task", J.o("orderDeliveryTask", J.arr(done)));
        return J.success(current.size() + " open tasks", data);
    }

    /** The task a request names, if this partner may act on it and it is of that service; else null. */
    private static JsonObject task(Req q, JsonObject p, boolean food) {
        sync();
        String id = q.opt("taskId");
        JsonObject task = id == null ? null : t("deliveryTasks").find("taskId", id);
        return task == null || p == null || food != "food".equals(J.s(task, "kind")) || !offered(task, p) ? null : task;
    }

    /** Moves a task and its order to a status, recording where it happened on the order's tracking. */
    private static JsonObject move(JsonObject task, String status, Req q) {
        task.addProperty("deliveryStatus", status);
        JsonObject o = order(task);
        o.addProperty("orderStatus", status);
        arr(o, "tracking").add(J.o("deliveryStatus", status, "latitude", q.opt("latitude"), "longitude", q.opt("longitude"),
                "createdDate", now(DAY), "statusTime", now(TIME)));
        return J.o("taskId", J.i(task, "taskId", 0), "deliveryPersonUniqueId", J.s(task, "deliveryPersonUniqueId"),
                "orderNumber", J.s(task, "orderId"), "deliveryStatus", status, "latitude", q.opt("latitude"), "longitude", q.opt("longitude"));
    }

    private static Object accept(Req q, boolean food) {
        JsonObject p = personOf(q), task = task(q, p, food);
        if (task == null) return J.fail("No such task");
        if (!"PENDING".equals(J.s(task, "deliveryStatus"))) return J.fail("This task is already " + J.s(task, "deliveryStatus"));
        String me = J.s(p, "deliveryPersonUniqueId");
        task.addProperty("deliveryPersonUniqueId", me);
        JsonObject o = order(task);
        o.addProperty("deliveryPersonUniqueId", me);
        o.add("deliveryPerson", J.o("deliveryPersonUniqueId", me, "deliveryPersonName", J.s(p, "firstName") + " " + J.s(p, "lastName"),
                "deliveryPersonMobile", J.s(p, "mobile"), "deliveryPersonImage", J.s(p, "image"), "deliveryPersonCode", J.s(p, "deliveryPersonCode")));
        return J.success("Task accepted", move(task, "ORDER_ACCEPTED", q));
    }

    /** A rejected task is offered to the other partners; the rejecting partner no longer sees it. */
    private static Object reject(Req q, boolean food) {
        JsonObject p = personOf(q), task = task(q, p, food);
        if (task == null) return J.fail("No such task");
        if (!"PENDING".equals(J.s(task, "deliveryStatus"))) return J.fail("This task is already " + J.s(task, "deliveryStatus"));
        arr(task, "rejectedBy").add(J.s(p, "deliveryPersonUniqueId"));
        task.add("deliveryPersonUniqueId", null);
        return J.success("Task rejected", J.o("taskId", J.i(task, "taskId", 0), "deliveryStatus", "REJECTED"));
    }

    private static Object pickUp(Req q, boolean food) {
        JsonObject p = personOf(q), task = task(q, p, food);
        if (task == null || !J.s(p, "deliveryPersonUniqueId").equals(J.s(task, "deliveryPersonUniqueId"))) return J.fail("No such task");
        if (!"ORDER_ACCEPTED".equals(J.s(task, "deliveryStatus"))) return J.fail("Accept the task before picking it up");
        byte[] receipt;
        try {
            receipt = Base64.getMimeDecoder().decode(q.raw("receiptImage") == null ? "" : q.raw("receiptImage"));
        } catch (IllegalArgumentException e) {
            receipt = new byte[0];
        }
        if (receipt.length == 0) return J.fail("Take a photo of the receipt");
        String name = "receipt_" + J.i(task, "taskId", 0) + ".jpg";
        Store.FILES.put("delivery/" + name, receipt);
        task.addProperty("receipt", name);
        JsonObject data = move(task, "OUT_FOR_DELIVERY", q);
        data.addProperty("receipt", name);
        return J.success("Order picked up", data);
    }

    /** Delivered: an unpaid order needs its whole amount collected in cash; a paid one is delivered as ONLINE. */
    private static Object delivered(Req q, boolean food) {
        JsonObject p = personOf(q), task = task(q, p, food);
        if (task == null || !J.s(p, "deliveryPersonUniqueId").equals(J.s(task, "deliveryPersonUniqueId"))) return J.fail("No such task");
        if (!"OUT_FOR_DELIVERY".equals(J.s(task, "deliveryStatus"))) return J.fail("Pick the order up before delivering it");
        JsonObject o = order(task);
        double due = paid(o) ? 0 : GroceryRoutes.d(o, "totalAmount"), got;
        try {
            got = Double.parseDouble(q.opt("collectingAmount") == null ? "0" : q.opt("collectingAmount"));
        } catch (NumberFormatException e) {
            return J.fail("Enter the amount collected");
        }
        if ("CASH".equalsIgnoreCase(q.opt("paymentMode"))) {
            if (due == 0) return J.fail("This order is already paid: collect nothing");
            if (Math.abs(got - due) > 0.005) return J.fail("Collect \u20B9 " + due + " for this order");
            o.addProperty("paymentStatus", "PAID");
            task.addProperty("cashCollected", due);
        } else if (due > 0) {
            return J.fail("This order is not paid: collect \u20B9 " + due + " in cash");
        }
        return J.success("Order delivered", move(task, "DELIVERED", q));
    }

    // ---- cash deposits --------------------------------------------------------------------------------------------

    /** Cash the partner collected on delivery and has not deposited yet. */
    private static double cashInHand(String me) {
        double in = t("deliveryTasks").where("deliveryPersonUniqueId", me).stream().mapToDouble(x -> GroceryRoutes.d(x, "cashCollected")).sum();
        double out = t("deliveryDeposits").where("deliveryPersonUniqueId", me).stream().mapToDouble(x -> GroceryRoutes.d(x, "transferAmount")).sum();
        return in - out;
    }

    /** person/amountTrnasferToBank: records a deposit of collected cash into a company account. */
    private static Object deposit(Req q) {
        JsonObject p = personOf(q);
        if (p == null) return J.fail("No such delivery partner");
        JsonObject bank = t("deliveryCompanyBanks").find("accNumber", q.opt("accNumber"));
        if (bank == null) return J.fail("Choose a company bank account");
        String utr = q.opt("uTR");
        if (utr == null) return J.fail("Enter the UTR / reference number");
        if (t("deliveryDeposits").find("uTR", utr) != null) return J.fail("This reference number is already recorded");
        double amount;
        try {
            amount = Double.parseDouble(q.opt("transferAmount") == null ? "0" : q.opt("transferAmount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        sync();
        double hand = cashInHand(J.s(p, "deliveryPersonUniqueId"));
        if (amount <= 0) return J.fail("Enter the deposited amount");
        if (amount > hand + 0.005) return J.fail("You hold only \u20B9 " + hand + " in cash");
        t("deliveryDeposits").add(J.o("deliveryToBanktransferUniqueId", Store.newId("DTB"), "deliveryPersonUniqueId", J.s(p, "deliveryPersonUniqueId"),
                "transferAmount", amount, "transferMode", q.opt("transferMode") == null ? "CASH" : q.opt("transferMode"), "uTR", utr,
                "receiverAccountUniqueId", J.s(bank, "companyBankAccountUniqueId"), "paymentStatus", "PENDING", "bankReceiptName", null,
                "transferDate", now(DEPOSIT)));
        return J.success("Deposit of \u20B9 " + amount + " recorded", null);
    }

    private static Object deposits(Req q) {
        JsonObject p = personOf(q);
        if (p == null) return J.fail("No such delivery partner");
        List<JsonObject> rows = new ArrayList<>(t("deliveryDeposits").where("deliveryPersonUniqueId", J.s(p, "deliveryPersonUniqueId")));
        java.util.Collections.reverse(rows);
        return J.success(rows.size() + " deposits", J.arr(rows));
    }
}
