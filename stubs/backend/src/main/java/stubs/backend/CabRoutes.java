// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Cab service (ApiClient.getClientForGRPCab and the cab socket /cabsocket/cablive): travellers, fares, coupons,
 * bookings and their trip, cancel reasons, ratings, the traveller's notifications and support tickets. The driver's
 * side of a trip is {@link #driver}: run by a test, or by POST /stub/cab/driver/{op} {driverUniqueId[, otp]} from the
 * start command; nothing plays the driver on a timer. Tables: travelers, cabDrivers, cabFares, cabCoupons,
 * cabCancelReasons, supportCategories, supportQueries, cabBookings, cabNotifications, supportTickets.
 * Distances are straight-line km; a cab covers 30 km an hour.
 */
public final class CabRoutes implements Routes {
    private static final String C = Router.CAB, TOPIC = "/topic/";

    @Override
    public void register(Router r) {
        r.on(CabRoutes::travelerDetails, C + "traveler/travelerdeatils");
        r.on(CabRoutes::addTraveler, C + "traveler/addTraveler");
        r.on(CabRoutes::fares, C + "fare/vehicleTypefareList");
        r.on(q -> J.ok("Coupons", J.arr(t("cabCoupons").all().stream().map(c -> J.pick(c, "couponId", "couponName", "discount"))
                .toList())), C + "coupon/listCoupon");
        r.on(CabRoutes::applyCoupon, C + "dicount/applyCoupon");
        r.on(q -> J.ok("Cancel reasons", J.arr(t("cabCancelReasons").all().stream()
                .map(c -> J.pick(c, "resonCategoryUniqueId", "resonCategory")).toList())), C + "cabbooking/resoncategoryList");
        r.on(CabRoutes::bookingStatus, C + "cabbooking/booking-status");
        r.on(CabRoutes::history, C + "cabbooking/history-for-user");
        r.on(CabRoutes::details, C + "cabbooking/detail-for-user");
        r.on(CabRoutes::rating, C + "cab/rating");
        r.on(q -> J.success("Notifications", J.arr(t("cabNotifications").where("userUniqueId", q.opt("userUniqueId")).stream()
                .map(n -> {
                    JsonObject o = n.deepCopy();
                    o.addProperty("title", Crypto.seal("CAB", J.s(n, "title")));
                    o.addProperty("message", Crypto.seal("CAB", J.s(n, "message")));
                    return o;
                }).toList())), C + "notification/my-list");
        r.on(q -> J.success("Categories", J.arr(t("supportCategories").all().stream()
                .map(c -> J.pick(c, "supoortCategoryUniqueId", "supoortCategory")).toList())), C + "support/categoryList");
        r.on(q -> J.success("Queries", J.arr(t("supportQueries").where("supoortCategoryUniqueId", q.opt("supoortCategoryUniqueId"))
                .stream().map(c -> J.pick(c, "supportPreDefineKeysUniqueId", "supoortCategoryUniqueId", "supportTitle", "supportMessage"))
                .toList())), C + "support/supportQueryList");
        r.on(CabRoutes::createTicket, C + "support/createSupportTicket");
        r.on(q -> J.success("Tickets", J.arr(t("supportTickets").where("userUniqueId", q.opt("userUniqueId")).stream()
                .map(JsonObject::deepCopy).toList())), C + "support/allsupport-tickets");
        r.prefix(Router.STUB + "cab/driver/", q -> driver(q.path.substring((Router.STUB + "cab/driver/").length()),
                q.opt("driverUniqueId"), q.opt("otp")));

        r.stomp("/grpcab/cabavailable", CabRoutes::available);
        r.stomp("/grpcab/cabbooking", CabRoutes::book);
        r.stomp("/grpcab/bookingcancel", CabRoutes::cancelRequest);
        r.stomp("/grpcab/booking-cancelby-user", CabRoutes::cancelByUser);
        r.stomp("/grpcab/paymentStatus", CabRoutes::paymentStatus);
    }

    private static Store.Table t(String name) {
        return Store.table(name);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
    }

    // ---- travellers ------------------------------------------------------------------------------------------------

    /** traveler/travelerdeatils: the app sends the member id as travelerUniqueId; OK + the traveller, or fail. */
    private static Object travelerDetails(Req q) {
        String member = q.opt("travelerUniqueId", "memberUniqueID");
        JsonObject tr = t("travelers").first(x -> member != null && (member.equals(J.s(x, "memberUniqueID"))
                || member.equals(J.s(x, "travelerUniqueId"))));
        if (tr == null) return J.fail("You are not registered as a traveller");
        if (q.opt("deviceUID") != null) tr.addProperty("deviceUID", q.opt("deviceUID"));
        if (q.opt("deviceToken") != null) tr.addProperty("deviceToken", q.opt("deviceToken"));
        return J.ok("Traveller details", J.pick(tr, "travelerUniqueId", "firstName", "lastName", "mobile", "email"));
    }

    private static Object addTraveler(Req q) {
        String member = q.opt("memberUniqueID"), first = q.opt("firstName"), last = q.opt("lastName"), mobile = q.opt("mobile");
        if (member == null || AccountRoutes.members().find("memberUniqueId", member) == null) return J.fail("Member not found");
        if (first == null || last == null) return J.fail("Please enter your name");
        if (mobile == null || !mobile.matches("\\d{10}")) return J.fail("Please enter a valid 10 digit mobile number");
        if (t("travelers").find("memberUniqueID", member) != null) return J.fail("You are already registered as a traveller");
        t("travelers").add(J.o("travelerUniqueId", Store.newId("TR"), "memberUniqueID", member, "firstName", first,
                "lastName", last, "mobile", mobile, "email", q.opt("email"), "deviceUID", q.opt("deviceUID"),
                "deviceToken", q.opt("deviceToken")));
        return J.ok("Registered successfully. Open Book Cab to ride.", null);
    }

    private static JsonObject traveler(String id) {
        return id == null ? null : t("travelers").find("travelerUniqueId", id);
    }

    // ---- fares and coupons -----------------------------------------------------------------------------------------

    private static double d(Req q, String... names) {
        try {
            return Double.parseDouble(q.str(names));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static int minutes(double km) {
        return (int) Math.ceil(km * 60 / 30);
    }

    private static int rideFare(JsonObject fare, double km) {
        return (int) Math.round(J.i(fare, "baseFare", 0) + Double.parseDouble(J.s(fare, "perKm")) * km);
    }

    /** fare/vehicleTypefareList {pickup/drop lat+lng}: per vehicle type the ride fare and the minutes of the trip. */
    private static Object fares(Req q) {
        double km = GroceryRoutes.distanceKm(d(q, "pickupLatitude"), d(q, "pickupLongitude"), d(q, "dropLatitude"), d(q, "dropLongitude"));
        if (Double.isNaN(km)) return J.fail("Pickup and drop are required");
        return J.success("Fares for " + km + " km", J.arr(t("cabFares").all().stream()
                .map(f -> J.o("fareType", J.s(f, "vehicleType"), "fare", rideFare(f, km), "kmMin", minutes(km))).toList()));
    }

    private static JsonObject coupon(String name) {
        return t("cabCoupons").first(c -> name != null && (name.equalsIgnoreCase(J.s(c, "couponName")) || name.equals(J.s(c, "couponId"))));
    }

    /** dicount/applyCoupon {memberId, coupon, totalAmount}: the coupon is kept for the member's next booking. */
    private static Object applyCoupon(Req q) {
        JsonObject c = coupon(q.opt("coupon"));
        if (c == null) return J.fail("Invalid coupon");
        JsonObject tr = t("travelers").find("memberUniqueID", q.opt("memberId"));
        if (tr == null) return J.fail("You are not registered as a traveller");
        tr.addProperty("couponName", J.s(c, "couponName"));
        double total = d(q, "totalAmount");
        String saving = Double.isNaN(total) ? "" : " You save \u20B9 " + Math.round(total * J.i(c, "discount", 0) / 100.0) + ".";
        return J.ok("Coupon " + J.s(c, "couponName") + " applied to your next ride." + saving, null);
    }

    // ---- bookings (socket and REST) --------------------------------------------------------------------------------

    private static void publish(String topic, String status, Object data) {
        Backend.publish(topic, J.o("status", status, "data", data == null ? null : data.toString()));
    }

    /** /grpcab/cabavailable {travelerUniqueId, latitude, longitude}: the free cabs within 10 km, nearest first. */
    private static void available(Req q, Router.Bus b) {
        double lat = d(q, "latitude"), lng = d(q, "longitude");
        List<JsonObject> cabs = t("cabDrivers").where(x -> running(J.s(x, "driverUniqueId")) == null).stream().map(x -> {
            JsonObject o = x.deepCopy();
            o.addProperty("distance", GroceryRoutes.distanceKm(lat, lng, Double.parseDouble(J.s(x, "driverLatitude")), Double.parseDouble(J.s(x, "driverLongitude"))));
            o.addProperty("driverMobile", Crypto.seal("CAB", J.s(x, "driverMobile")));
            return o;
        }).filter(o -> o.get("distance").getAsDouble() <= 10).sorted(Comparator.comparingDouble(o -> o.get("distance").getAsDouble())).toList();
        publish(TOPIC + "cabavailable/" + q.opt("travelerUniqueId"), "success", J.arr(cabs));
    }

    /** The driver's booking that is accepted and not over, or null. */
    private static JsonObject running(String driver) {
        return t("cabBookings").last(x -> driver != null && driver.equals(J.s(x, "driverUniqueId")) && "BOOKING_ACCEPTED".equals(J.s(x, "bookingStatus")));
    }

    private static JsonObject open(String traveler) {
        return t("cabBookings").last(x -> traveler != null && traveler.equals(J.s(x, "travelerUniqueId"))
                && List.of("BOOKING_REQUESTED", "BOOKING_ACCEPTED").contains(J.s(x, "bookingStatus")));
    }

    /** /grpcab/cabbooking {travelerUniqueId, pickup/drop lat+lng+address, vehicleType}: a request drivers can accept. */
    private static void book(Req q, Router.Bus b) {
        String tid = q.opt("travelerUniqueId");
        JsonObject tr = traveler(tid), fare = t("cabFares").find("vehicleType", q.opt("vehicleType"));
        if (tr == null || fare == null || open(tid) != null) return;
        double km = GroceryRoutes.distanceKm(d(q, "pickupLatitude"), d(q, "pickupLongitude"), d(q, "dropLatitude"), d(q, "dropLongitude"));
        JsonObject c = coupon(J.s(tr, "couponName"));
        tr.remove("couponName");
        JsonObject bk = J.o("cabBookingUniqueId", Store.newId("CB"), "cabBookingNumber", Store.newId("CRN"), "travelerUniqueId", tid,
                "vehicleType", J.s(fare, "vehicleType"), "pickupAddress", q.opt("pickupAddress"), "dropAddress", q.opt("dropAddress"),
                "pickupLatitude", q.opt("pickupLatitude"), "pickupLongitude", q.opt("pickupLongitude"),
                "dropLatitude", q.opt("dropLatitude"), "dropLongitude", q.opt("dropLongitude"), "totalDistance", km,
                "rideFare", rideFare(fare, km), "mcdCharge", J.i(fare, "mcdCharge", 0), "waitingCharge", 0, "taxes", 0,
                "couponName", c == null ? null : J.s(c, "couponName"), "discountPercent", c == null ? 0 : J.i(c, "discount", 0),
                "bookingStatus", "BOOKING_REQUESTED", "runningStatus", null, "paymentMode", "Wallet", "bookingTime", now());
        price(bk);
        t("cabBookings").add(bk);
    }

    /** Taxes 5% of the ride fare; the coupon's percent off the ride fare; total and round-off in whole rupees. */
    private static void price(JsonObject bk) {
        int ride = J.i(bk, "rideFare", 0) + J.i(bk, "waitingCharge", 0), taxes = (int) Math.round(ride * 0.05);
        int discount = (int) Math.round(J.i(bk, "rideFare", 0) * J.i(bk, "discountPercent", 0) / 100.0);
        bk.addProperty("taxes", taxes);
        bk.addProperty("discountAmount", discount);
        bk.addProperty("totalSavings", discount);
        bk.addProperty("totalAmount", (double) (ride + taxes + J.i(bk, "mcdCharge", 0) - discount));
        bk.addProperty("roundOffAmount", (double) (ride + taxes + J.i(bk, "mcdCharge", 0) - discount));
    }

    /** A booking with its driver's and cab's fields (the shape of BookingStatusModel / RideAcceptResponse / history). */
    private static JsonObject view(JsonObject bk) {
        JsonObject o = bk.deepCopy();
        JsonObject dr = t("cabDrivers").find("driverUniqueId", J.s(bk, "driverUniqueId"));
        if (dr != null) {
            for (String f : List.of("driverFirstName", "driverLastName", "driverRating", "totalRide", "cabName", "cabModal", "cabColor", "cabNumber")) {
                o.add(f, dr.get(f));
            }
            o.addProperty("driverMobile", Crypto.seal("CAB", J.s(dr, "driverMobile")));
            o.addProperty("vehicleNumber", J.s(dr, "cabNumber"));
        }
        return o;
    }

    /** cabbooking/booking-status {travelerUniqueId}: the traveller's accepted ride that is not over, or fail. */
    private static Object bookingStatus(Req q) {
        JsonObject bk = open(q.opt("travelerUniqueId"));
        return bk == null || !"BOOKING_ACCEPTED".equals(J.s(bk, "bookingStatus")) ? J.fail("No ride in progress") : J.success("Ride in progress", view(bk));
    }

    /** /grpcab/bookingcancel {travelerUniqueId}: withdraws the request no driver has accepted yet. */
    private static void cancelRequest(Req q, Router.Bus b) {
        String tid = q.opt("travelerUniqueId");
        JsonObject bk = open(tid);
        if (bk == null || !"BOOKING_REQUESTED".equals(J.s(bk, "bookingStatus"))) {
            publish(TOPIC + "bookingcanceled/" + tid, "fail", "No request to cancel");
            return;
        }
        bk.addProperty("bookingStatus", "BOOKING_CANCELED");
        bk.addProperty("totalAmount", 0.0);
        publish(TOPIC + "bookingcanceled/" + tid, "success", null);
    }

    /** /grpcab/booking-cancelby-user: an accepted ride, before it starts, with one of the cancel reasons. */
    private static void cancelByUser(Req q, Router.Bus b) {
        String tid = q.opt("travelerUniqueId");
        JsonObject bk = t("cabBookings").find("cabBookingUniqueId", q.opt("cabBookingUniqueId"));
        String topic = TOPIC + "bookingcancelbyuser-responsetravlere/" + tid;
        if (bk == null || !J.s(bk, "travelerUniqueId").equals(tid) || !"BOOKING_ACCEPTED".equals(J.s(bk, "bookingStatus"))) {
            publish(topic, "fail", "No ride to cancel");
        } else if (List.of("START", "WAITING").contains(J.s(bk, "runningStatus"))) {
            publish(topic, "fail", "The ride has started");
        } else if (t("cabCancelReasons").find("resonCategoryUniqueId", q.opt("resonCategoryUniqueId")) == null) {
            publish(topic, "fail", "Choose a reason");
        } else {
            bk.addProperty("bookingStatus", "BOOKING_CANCELED");
            bk.addProperty("resonCategoryUniqueId", q.opt("resonCategoryUniqueId"));
            bk.addProperty("totalAmount", 0.0);
            notify(bk, "Ride cancelled", "You cancelled ride " + J.s(bk, "cabBookingNumber") + ".");
            publish(topic, "success", null);
        }
    }

    /** /grpcab/paymentStatus: the pending fare of a finished ride (payment id) paid by the traveller's wallet debit (ledger). */
    private static void paymentStatus(Req q, Router.Bus b) {
        String tid = q.opt("travelerUniqueId");
        JsonObject bk = t("cabBookings").find("paymentUniqueId", q.opt("paymentUniqueId"));
        JsonObject tr = traveler(tid);
        String txn = q.opt("transactionUniqueId");
        JsonObject paid = tr == null || txn == null ? null : t("ledger").first(x -> J.s(tr, "memberUniqueID").equals(J.s(x, "memberUniqueId"))
                && "DEBIT".equals(J.s(x, "paymentType")) && (txn.equals(J.s(x, "transactionCode")) || txn.equals(J.s(x, "transactionUniqueId"))));
        if (bk == null || !Objects.equals(tid, J.s(bk, "travelerUniqueId")) || !"PENDING".equals(J.s(bk, "paymentStatus"))
                || paid == null || !"SUCCESS".equalsIgnoreCase(q.opt("paymentStatus"))) {
            publish(TOPIC + "pendingpayments/" + tid, "fail", "No pending payment");
            return;
        }
        bk.addProperty("paymentStatus", "SUCCESS");
        bk.addProperty("paymentMode", q.opt("paymentMode"));
        bk.addProperty("transactionUniqueId", q.opt("transactionUniqueId"));
        bk.addProperty("paymentTime", now());
        publish(TOPIC + "pendingpayments/" + tid, "success", null);
        publish(TOPIC + "pendingpaymentsdriver/" + J.s(bk, "driverUniqueId"), "success", null);
    }

    private static void notify(JsonObject bk, String title, String message) {
        t("cabNotifications").add(J.o("notificationUniqueId", Store.newId("CN"), "userUniqueId", J.s(bk, "travelerUniqueId"),
                "userTypeId", 3, "cabBookingUniqueId", J.s(bk, "cabBookingUniqueId"), "title", title, "message", message,
                "type", "BOOKING", "status", 1, "additionDate", now(), "addedBy", "cab"));
    }

    // ---- the driver's side -----------------------------------------------------------------------------------------

    /**
     * One driver operation: accept (the oldest open request for the driver's vehicle type), arrive, start (with the
     * traveller's OTP), wait, resume, finish, cancel. Publishes to the traveller's topics as the driver's app would.
     * Returns the envelope (status "success" or "fail").
     */
    public static JsonObject driver(String op, String driverUniqueId, String otp) {
        synchronized (Router.LOCK) {
            JsonObject dr = t("cabDrivers").find("driverUniqueId", driverUniqueId);
            if (dr == null) return J.fail("No such driver");
            JsonObject bk = running(driverUniqueId);
            if (op.equals("accept")) {
                if (bk != null) return J.fail("The driver is on a ride");
                bk = t("cabBookings").first(x -> "BOOKING_REQUESTED".equals(J.s(x, "bookingStatus")) && J.s(dr, "vehicleType").equals(J.s(x, "vehicleType")));
                if (bk == null) return J.fail("No ride request");
                bk.addProperty("bookingStatus", "BOOKING_ACCEPTED");
                bk.addProperty("runningStatus", "ACCEPTED");
                bk.addProperty("driverUniqueId", driverUniqueId);
                bk.addProperty("otp", String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000)));
                bk.addProperty("paymentUniqueId", Store.newId("PAY"));
                notify(bk, "Cab booked", J.s(dr, "driverFirstName") + " is coming in " + J.s(dr, "cabName") + " " + J.s(dr, "cabNumber") + ".");
                publish(TOPIC + "travlerebookingaccept/" + J.s(bk, "travelerUniqueId"), "success", view(bk));
                return J.success("Accepted", view(bk));
            }
            if (bk == null) return J.fail("The driver has no ride");
            String tid = J.s(bk, "travelerUniqueId"), status = J.s(bk, "runningStatus");
            switch (op) {
                case "arrive" -> {
                    if (!status.equals("ACCEPTED")) return J.fail("Not on the way to a pickup");
                    bk.addProperty("runningStatus", "ARRIVED");
                    publish(TOPIC + "driverarrivedresponse/" + tid, "success", null);
                }
                case "start" -> {
                    if (!status.equals("ARRIVED")) return J.fail("Not at the pickup");
                    if (otp == null || !otp.equals(J.s(bk, "otp"))) return J.fail("Wrong OTP");
                    bk.addProperty("runningStatus", "START");
                    publish(TOPIC + "userstartride/" + tid, "success", null);
                }
                case "wait" -> {
                    if (!status.equals("START")) return J.fail("The ride is not going on");
                    bk.addProperty("runningStatus", "WAITING");
                    bk.addProperty("waitingCharge", J.i(bk, "waitingCharge", 0)
                            + J.i(t("cabFares").find("vehicleType", J.s(bk, "vehicleType")), "waitingCharge", 0));
                    publish(TOPIC + "travelerwaitingresponse/" + tid, "success", null);
                }
                case "resume" -> {
                    if (!status.equals("WAITING")) return J.fail("The ride is not waiting");
                    bk.addProperty("runningStatus", "START");
                    publish(TOPIC + "travelerresumeresponse/" + tid, "success", null);
                }
                case "finish" -> {
                    if (!status.equals("START")) return J.fail("The ride is not going on");
                    price(bk);
                    bk.addProperty("bookingStatus", "COMPLETED");
                    bk.addProperty("runningStatus", "FINISHED");
                    bk.addProperty("paymentStatus", "PENDING");
                    int minutes = minutes(bk.get("totalDistance").getAsDouble());
                    bk.add("bookingFare", J.o("cabBookingUniqueId", J.s(bk, "cabBookingUniqueId"), "bookingMode", "CAB",
                            "totalDistance", bk.get("totalDistance"), "totalTravelTime", minutes, "totalWaitingTime", 0, "totalTollGets", 0));
                    dr.addProperty("totalRide", J.i(dr, "totalRide", 0) + 1);
                    notify(bk, "Ride completed", "Fare \u20B9 " + J.s(bk, "totalAmount") + " for ride " + J.s(bk, "cabBookingNumber") + ".");
                    publish(TOPIC + "travelerridefinished/" + tid, "success", view(bk));
                }
                case "cancel" -> {
                    if (List.of("START", "WAITING").contains(status)) return J.fail("The ride has started");
                    bk.addProperty("bookingStatus", "BOOKING_CANCELED");
                    bk.addProperty("totalAmount", 0.0);
                    notify(bk, "Ride cancelled by driver", "Your driver cancelled ride " + J.s(bk, "cabBookingNumber") + ".");
                    publish(TOPIC + "bookingcancelbydriver-responsetravlere/" + tid, "success", null);
                }
                default -> {
                    return J.fail("Unknown operation " + op);
                }
            }
            return J.success(op, view(bk));
        }
    }

    // ---- trips, rating, support ------------------------------------------------------------------------------------

    private static List<JsonObject> trips(String tid) {
        List<JsonObject> all = new ArrayList<>(t("cabBookings").where("travelerUniqueId", tid));
        Collections.reverse(all);
        return all;
    }

    private static Object history(Req q) {
        String tid = q.opt("travelerUniqueId");
        if (traveler(tid) == null) return J.fail("Traveller not found");
        return J.success("Your trips", J.arr(trips(tid).stream().map(bk -> {
            JsonObject o = view(bk);
            if (o.has("driverRating")) o.addProperty("driverRating", Math.round(o.get("driverRating").getAsDouble()));
            return o;
        }).toList()));
    }

    private static Object details(Req q) {
        JsonObject bk = t("cabBookings").find("cabBookingUniqueId", q.opt("cabBookingUniqueId"));
        if (bk == null || !J.s(bk, "travelerUniqueId").equals(q.opt("travelerUniqueId"))) return J.fail("Trip not found");
        JsonObject o = view(bk);
        if (!o.has("bookingFare")) {
            o.add("bookingFare", J.o("cabBookingUniqueId", J.s(bk, "cabBookingUniqueId"), "totalDistance", bk.get("totalDistance"), "totalTravelTime", 0));
        }
        if (!o.has("rating")) o.addProperty("rating", 0);
        return J.success("Trip details", o);
    }

    /** cab/rating: the traveller rates the driver of a completed ride once; the driver's rating is the mean. */
    private static Object rating(Req q) {
        JsonObject bk = t("cabBookings").find("cabBookingUniqueId", q.opt("cabBookingUniqueId"));
        String by = q.opt("ratingByUniqueId");
        double stars = d(q, "rating");
        if (bk == null || by == null || !by.equals(J.s(bk, "travelerUniqueId")) || !"COMPLETED".equals(J.s(bk, "bookingStatus"))) {
            return J.fail("Ride not found");
        }
        if (!(stars >= 1 && stars <= 5)) return J.fail("Please choose 1 to 5 stars");
        if (bk.has("rating")) return J.fail("You have already rated this ride");
        bk.addProperty("rating", stars);
        String driver = J.s(bk, "driverUniqueId");
        List<JsonObject> rated = t("cabBookings").where(x -> driver.equals(J.s(x, "driverUniqueId")) && x.has("rating"));
        JsonObject dr = t("cabDrivers").find("driverUniqueId", driver);
        dr.addProperty("driverRating", Math.round(rated.stream().mapToDouble(x -> x.get("rating").getAsDouble()).average().orElse(stars) * 10) / 10.0);
        return J.success("Thanks for rating your driver", null);
    }

    /** support/createSupportTicket: a traveller's ticket about one of their bookings (by number or id). */
    private static Object createTicket(Req q) {
        String user = q.opt("userUniqueId"), about = q.opt("otherObjectUniqueId");
        JsonObject query = t("supportQueries").find("supportPreDefineKeysUniqueId", q.opt("supportPreDefineKeysUniqueId"));
        JsonObject bk = t("cabBookings").first(x -> about != null && (about.equals(J.s(x, "cabBookingNumber")) || about.equals(J.s(x, "cabBookingUniqueId"))));
        if (traveler(user) == null) return J.fail("Traveller not found");
        if (query == null) return J.fail("Choose an issue");
        if (bk == null || !user.equals(J.s(bk, "travelerUniqueId"))) return J.fail("Trip not found");
        String ticket = Store.newId("TKT");
        t("supportTickets").add(J.o("supportUniqueId", Store.newId("SP"), "supportPreDefineKeysUniqueId", J.s(query, "supportPreDefineKeysUniqueId"),
                "supportTitle", J.s(query, "supportTitle"), "supportMessage", J.s(query, "supportMessage"), "queryTicketNumber", ticket,
                "userUniqueId", user, "userType", q.opt("userType"), "otherObjectUniqueId", J.s(bk, "cabBookingUniqueId"),
                "otherObjectType", q.opt("otherObjectType"), "bookingNumber", J.s(bk, "cabBookingNumber"), "remarks", q.opt("remarks"),
                "supportStatus", "OPEN", "status", 1, "createdDate", now()));
        return J.success("Ticket " + ticket + " raised", null);
    }
}
