// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Identity (registration service): member verify by code / mobile, password and MPIN login, MPIN save/update/forgot,
 * the OTP send/verify routes (mobile, e-mail, device change, forgot password, e-mail/mobile change, *_intl twins),
 * logout, login devices, sign-ups, the dashboard counters and support tickets. Tables: members (every account;
 * usertypeId 1 member, 2 merchant, 5 charity), devices, otps/outbox ({@link Outbox}), countries, supportTickets.
 */
final class AccountRoutes implements Routes {
    private static final String R = Router.REG;

    @Override
    public void register(Router r) {
        r.on(q -> verify(members().first(m -> eqIgnoreCase(J.s(m, "memberCode"), q.opt("memberCode")))), R + "member/verify");
        r.on(q -> verify(members().first(m -> Outbox.same(J.s(m, "mobile"), q.opt("mobile")))), R + "member/verify-mobile");
        r.on(AccountRoutes::login, R + "login/member_login");
        r.on(AccountRoutes::verifyMpin, R + "login/verify-member-mpin");
        r.on(q -> setMpin(q, false), R + "login/save-member-mpin");
        r.on(q -> setMpin(q, true), R + "login/update-member-mpin");
        r.on(q -> send(q, "mpin", true, true), R + "login/send-forgot-member-mpin");
        r.on(AccountRoutes::forgotMpinVerify, R + "login/verify-forgot-member-mpin");
        r.on(q -> send(q, "mobile", true, false), R + "member/send_mobile_otp");
        r.on(q -> send(q, "email", false, true), R + "member/send_email_otp");
        r.on(q -> verifyChannel(q, "mobile", false), R + "member/verify_mobile_otp");
        r.on(q -> verifyChannel(q, "mobile", true), R + "member/verify_mobile_otp_intl");
        r.on(q -> verifyChannel(q, "email", false), R + "member/verify_email_otp");
        r.on(AccountRoutes::sendDeviceOtp, R + "member/send_dev_change_otp");
        r.on(q -> verifyDevice(q, false), R + "member/verify_dev_change_otp");
        r.on(q -> verifyDevice(q, true), R + "member/verify_dev_change_otp_intl");
        r.on(AccountRoutes::forgotPassword, R + "login/mem_forget_password");
        r.on(q -> newPassword(q, false), R + "login/mem_new_password");
        r.on(q -> newPassword(q, true), R + "login/mem_new_password_intl");
        r.on(q -> validateNew(q, "email"), R + "member/validate_email");
        r.on(q -> validateNew(q, "mobile"), R + "member/validate_mobile_number");
        r.on(q -> updateNew(q, "email", false), R + "member/update_email");
        r.on(q -> updateNew(q, "mobile", false), R + "member/update_mobile_number");
        r.on(q -> updateNew(q, "mobile", true), R + "member/update_mobile_number_intl");
        r.on(AccountRoutes::logout, R + "login/member-logout");
        r.on(AccountRoutes::devices, R + "login/member-device-history");
        r.on(AccountRoutes::removeDevice, R + "login/remove-member-device");
        r.on(q -> signup(q, 1), R + "member/member_signup");
        r.on(q -> signup(q, 2), R + "merchant/merchant_signup");
        r.on(q -> signup(q, 5), R + "member/charity_signup");
        r.on(AccountRoutes::dashboardCount, R + "member/get_new_notifications");
        r.on(AccountRoutes::saveSupport, R + "support/save_support");
        r.on(AccountRoutes::supportList, R + "support/all_support_list");
        r.on(AccountRoutes::supportReply, R + "support/customer-reply");
    }

    static Store.Table members() {
        return Store.table("members");
    }

    /** The account a request names by memberUniqueId or memberId, or null. */
    static JsonObject member(Req q) {
        String id = q.opt("memberUniqueId", "memberId");
        return id == null ? null : members().first(m -> id.equals(J.s(m, "memberUniqueId")));
    }

    static boolean eqIgnoreCase(String a, String b) {
        return a != null && b != null && a.equalsIgnoreCase(b);
    }

    private static String id(JsonObject m) {
        return J.s(m, "memberUniqueId");
    }

    private static Object verify(JsonObject m) {
        if (m == null) return J.fail("Member not found");
        return J.success("Member found", J.pick(m, "memberUniqueId", "memberCode", "firstName", "middleName", "lastName"));
    }

    private static Object login(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String pw = q.str("StrPassword", "password");
        if (pw == null || !pw.equals(J.s(m, "password"))) return J.fail("Invalid password");
        return J.success("Login successful", loginData(m, deviceLogin(m, q)));
    }

    /** Records this login's device: a member's first device counts as verified, a later new one does not. */
    private static JsonObject deviceLogin(JsonObject m, Req q) {
        Store.Table devices = Store.table("devices");
        String uid = q.opt("deviceUID");
        JsonObject d = devices.first(x -> id(m).equals(J.s(x, "memberUniqueId")) && uid != null && uid.equals(J.s(x, "deviceUID")));
        if (d == null) {
            boolean first = devices.first(x -> id(m).equals(J.s(x, "memberUniqueId")) && J.i(x, "verified", 0) == 1) == null;
            d = devices.add(J.o("memberDeviceUniqueId", Store.newId(""), "memberUniqueId", id(m), "deviceUID", uid,
                    "verified", first ? 1 : 0));
        }
        String location = String.join(", ", java.util.stream.Stream.of(q.opt("StrCity"), q.opt("StrState"),
                q.opt("deviceCountry")).filter(s -> s != null).toList());
        d.add("deviceToken", J.el(q.opt("deviceToken")));
        d.add("deviceType", J.el(q.opt("deviceType")));
        d.add("deviceModel", J.el(q.opt("DeviceModel")));
        d.add("deviceName", J.el(q.opt("devicemodel")));
        d.add("deviceOSVersion", J.el(q.opt("deviceOSVersion")));
        d.add("ipAddress", J.el(q.opt("ipAddress")));
        d.add("location", J.el(location));
        d.addProperty("loginDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        d.addProperty("loginStatus", 1);
        return d;
    }

    /** The login reply's data: the account, its country, this device and the MPIN, with the fields the app decrypts sealed. */
    static JsonObject loginData(JsonObject m, JsonObject d) {
        JsonObject c = Store.table("countries").find("countryId", J.s(m, "countryId"));
        JsonObject settings = Store.config("settings");
        String isd = c == null ? null : J.s(c, "code").replaceAll("\\D", "");
        JsonObject o = J.pick(m, "memberUniqueId", "memberCode", "firstName", "middleName", "lastName", "email", "mobile",
                "dob", "usertypeId");
        o.addProperty("memberId", id(m));
        o.addProperty("profile", Crypto.seal(J.s(m, "profile")));
        o.addProperty("country", J.s(m, "countryId"));
        o.add("countryCode", isd == null || isd.isEmpty() ? null : J.el(Integer.parseInt(isd)));
        o.addProperty("countryFlag", c == null ? null : J.s(c, "img"));
        o.addProperty("countryName", c == null ? null : J.s(c, "country"));
        for (String f : new String[] {"emailVerification", "mobileVerification", "verificationStatus", "setupStatus"}) {
            o.addProperty(f, J.i(m, f, 0));
        }
        o.addProperty("deviceVerified", J.i(d, "verified", 0));
        o.addProperty("memberDeviceUniqueId", J.s(d, "memberDeviceUniqueId"));
        for (String f : new String[] {"deviceToken", "deviceUID", "deviceType", "ipAddress"}) {
            o.addProperty(f, Crypto.seal(J.s(d, f)));
        }
        JsonObject mp = mpinData(m);
        o.add("mpin", mp.get("mpin"));
        o.addProperty("memberMpinUniqueId", Crypto.seal(J.s(m, "memberMpinUniqueId")));
        o.add("mpinStatus", mp.get("mpinStatus"));
        o.addProperty("google_map_key", Crypto.seal(J.s(settings, "google_map_key")));
        o.addProperty("non_restricted_google_maps_key", Crypto.seal(J.s(settings, "non_restricted_google_maps_key")));
        return o;
    }

    private static JsonObject mpinData(JsonObject m) {
        String pin = J.s(m, "mpin");
        return J.o("memberMpinUniqueId", J.s(m, "memberMpinUniqueId"), "mpin", Crypto.seal(pin), "mpinStatus", pin == null ? 0 : 1);
    }

    private static Object verifyMpin(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        if (J.s(m, "mpin") == null) return J.fail("MPIN is not set");
        if (!J.s(m, "mpin").equals(q.str("mpin"))) return J.fail("Invalid MPIN");
        return J.success("MPIN verified", mpinData(m));
    }

    private static Object setMpin(Req q, boolean update) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String old = q.opt("oldMpin", "old_mpin", "currentMpin");
        String pin = update ? q.opt("newMpin", "new_mpin", "mpin") : q.opt("mpin");
        if (pin == null || !pin.matches("\\d{4,6}")) return J.fail("MPIN must be 4 to 6 digits");
        if (update && (J.s(m, "mpin") == null || old != null && !old.equals(J.s(m, "mpin")))) return J.fail("Invalid MPIN");
        if (!update && J.s(m, "mpin") != null) return J.fail("MPIN is already set");
        m.addProperty("mpin", pin);
        if (J.s(m, "memberMpinUniqueId") == null) m.addProperty("memberMpinUniqueId", Store.newId(""));
        return J.success(update ? "MPIN updated successfully" : "MPIN saved successfully", mpinData(m));
    }

    private static JsonObject otpData(JsonObject otp) {
        return J.pick(otp, "memberAppOtpUniqueId", "tableUniqueId");
    }

    /** A send-OTP route: a fresh code to the member's mobile and/or e-mail. */
    private static Object send(Req q, String purpose, boolean toMobile, boolean toEmail) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String mobile = toMobile ? J.s(m, "mobile") : null, email = toEmail ? J.s(m, "email") : null;
        if (mobile == null && email == null) return J.fail("No " + (toMobile ? "mobile number" : "e-mail address") + " registered");
        return J.success("OTP sent successfully", otpData(Outbox.issue(id(m), purpose, mobile, email)));
    }

    private static Object forgotMpinVerify(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        if (Outbox.check(q, id(m), "mpin") == null) return J.fail("Invalid OTP");
        m.remove("mpin");
        return J.success("OTP verified successfully", J.o());
    }

    private static Object verifyChannel(Req q, String channel, boolean intl) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        boolean ok = intl ? Outbox.checkPhone(J.s(m, "mobile"), q.str("otp")) : Outbox.check(q, id(m), channel) != null;
        if (!ok) return J.fail("Invalid OTP");
        m.addProperty(channel + "Verification", 1);
        return J.success((channel.equals("email") ? "E-mail" : "Mobile number") + " verified successfully",
                J.o("emailVerification", J.i(m, "emailVerification", 0), "mobileVerification", J.i(m, "mobileVerification", 0)));
    }

    private static Object sendDeviceOtp(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        JsonObject otp = Outbox.issue(id(m), "device", J.s(m, "mobile"), J.s(m, "email"));
        otp.add("memberDeviceUniqueId", J.el(q.opt("memberDeviceUniqueId")));
        otp.add("deviceUID", J.el(q.opt("deviceUID")));
        return J.success("OTP sent successfully", otpData(otp));
    }

    private static Object verifyDevice(Req q, boolean intl) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        JsonObject otp = intl ? null : Outbox.check(q, id(m), "device");
        if (intl ? !Outbox.checkPhone(J.s(m, "mobile"), q.str("otp")) : otp == null) return J.fail("Invalid OTP");
        String devId = otp != null && J.s(otp, "memberDeviceUniqueId") != null ? J.s(otp, "memberDeviceUniqueId") : q.opt("memberDeviceUniqueId");
        String uid = q.opt("deviceUID");
        JsonObject d = Store.table("devices").first(x -> id(m).equals(J.s(x, "memberUniqueId"))
                && (devId != null && devId.replace(".0", "").equals(J.s(x, "memberDeviceUniqueId")) || uid != null && uid.equals(J.s(x, "deviceUID"))));
        if (d == null) return J.fail("Device not found");
        d.addProperty("verified", 1);
        return J.success("Device verified successfully", J.o());
    }

    private static Object forgotPassword(Req q) {
        String code = q.opt("memberCode"), email = q.opt("email", "memberEmail"), mobile = q.opt("mobile");
        JsonObject m = members().first(x -> eqIgnoreCase(J.s(x, "memberCode"), code) || eqIgnoreCase(J.s(x, "email"), email)
                || Outbox.same(J.s(x, "mobile"), mobile));
        if (m == null) return J.fail("Member not found");
        JsonObject otp = Outbox.issue(id(m), "password", J.s(m, "mobile"), J.s(m, "email"));
        otp.add("newPassword", J.el(q.opt("new_password")));
        JsonObject data = otpData(otp);
        data.addProperty("memberId", id(m));
        data.addProperty("memberUniqueId", id(m));
        return J.success("OTP sent to your registered mobile number and e-mail", data);
    }

    private static Object newPassword(Req q, boolean intl) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        JsonObject otp = intl ? null : Outbox.check(q, id(m), "password");
        if (intl ? !Outbox.checkPhone(J.s(m, "mobile"), q.str("otp")) : otp == null) return J.fail("Invalid OTP");
        String pw = q.opt("new_password") != null ? q.opt("new_password") : J.s(otp, "newPassword");
        if (pw == null) return J.fail("Enter a new password");
        m.addProperty("password", pw);
        return J.success("Password changed successfully", J.o());
    }

    /** validate_email / validate_mobile_number: a code to the new address, which no other account may use. */
    private static Object validateNew(Req q, String field) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String value = q.opt(field);
        if (value == null) return J.fail("Enter the new " + (field.equals("email") ? "e-mail address" : "mobile number"));
        if (members().first(x -> x != m && (field.equals("email") ? eqIgnoreCase(J.s(x, "email"), value) : Outbox.same(J.s(x, "mobile"), value))) != null) {
            return J.fail((field.equals("email") ? "E-mail address" : "Mobile number") + " is already registered");
        }
        JsonObject otp = Outbox.issue(id(m), field + "-change", value);
        otp.addProperty("value", value);
        JsonObject data = otpData(otp);
        data.addProperty(field, value);
        return J.success("OTP sent successfully", data);
    }

    private static Object updateNew(Req q, String field, boolean intl) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String value;
        if (intl) {
            value = q.opt(field);
            if (value == null || !Outbox.checkPhone(value, q.str("otp"))) return J.fail("Invalid OTP");
        } else {
            JsonObject otp = Outbox.check(q, id(m), field + "-change");
            if (otp == null) return J.fail("Invalid OTP");
            value = J.s(otp, "value");
        }
        m.addProperty(field, value);
        m.addProperty(field + "Verification", 1);
        return J.success((field.equals("email") ? "E-mail address" : "Mobile number") + " updated successfully",
                J.o(field, value, field + "Verification", 1));
    }

    private static Object logout(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String devId = q.opt("memberDeviceUniqueId");
        Store.table("devices").where(x -> id(m).equals(J.s(x, "memberUniqueId"))
                && devId != null && devId.replace(".0", "").equals(J.s(x, "memberDeviceUniqueId"))).forEach(x -> x.addProperty("loginStatus", 0));
        return J.success("Logged out successfully", J.o());
    }

    private static Object devices(Req q) {
        JsonObject m = member(q);
        return m == null ? J.fail("Member not found") : J.success("Login devices", deviceList(m));
    }

    private static JsonArray deviceList(JsonObject m) {
        return J.arr(Store.table("devices").where("memberUniqueId", id(m)).stream().map(d -> {
            JsonObject o = J.pick(d, "memberDeviceUniqueId", "loginDate", "loginStatus");
            for (String f : new String[] {"deviceModel", "deviceName", "deviceOSVersion", "deviceType", "deviceUID", "ipAddress", "location"}) {
                o.addProperty(f, Crypto.seal(J.s(d, f) == null ? "" : J.s(d, f)));
            }
            return o;
        }).toList());
    }

    private static Object removeDevice(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String devId = q.opt("memberDeviceUniqueId"), uid = q.opt("deviceUID");
        boolean gone = Store.table("devices").remove(x -> id(m).equals(J.s(x, "memberUniqueId"))
                && (devId != null ? devId.replace(".0", "").equals(J.s(x, "memberDeviceUniqueId")) : uid != null && uid.equals(J.s(x, "deviceUID"))));
        // the app reads data as the device list (LoginDeviceModel): the remaining devices
        return gone ? J.success("Device removed successfully", deviceList(m)) : J.fail("Device not found");
    }

    /** Sign-up of a member (1), merchant (2) or charity (5); a sponsor's member code, when given, must exist. */
    private static Object signup(Req q, int type) {
        String first = q.opt("firstName", "name"), email = q.opt("email"), mobile = q.opt("mobile");
        String pw = q.opt("password", "StrPassword"), sponsor = q.opt("sponsorCode", "referralCode", "referenceCode", "memberCode");
        if (first == null || pw == null || (email == null && mobile == null)) return J.fail("Name, password and mobile number or e-mail are required");
        if (members().first(x -> eqIgnoreCase(J.s(x, "email"), email) || Outbox.same(J.s(x, "mobile"), mobile)) != null) {
            return J.fail("Mobile number or e-mail is already registered");
        }
        JsonObject sp = sponsor == null ? null : members().first(x -> eqIgnoreCase(J.s(x, "memberCode"), sponsor));
        if (sponsor != null && sp == null) return J.fail("Sponsor member not found");
        String uid = Store.newId("MU");
        JsonObject m = members().add(J.o("memberUniqueId", uid, "memberCode", String.format("GRP%08d", Integer.parseInt(uid.substring(2))), "firstName", first,
                "middleName", q.opt("middleName"), "lastName", q.opt("lastName"), "email", email, "mobile", mobile,
                "password", pw, "countryId", q.opt("countryId", "country"), "dob", q.opt("dob"), "gender", q.opt("gender"),
                "organisation", q.opt("organisation", "organization", "businessName", "charityName"),
                "businessCategoryId", q.opt("businessCategoryId", "businessId"), "usertypeId", String.valueOf(type),
                "sponsorUniqueId", sp == null ? null : id(sp), "emailVerification", 0, "mobileVerification", 0,
                "verificationStatus", 0, "setupStatus", 0));
        JsonObject data = J.pick(m, "memberUniqueId", "memberCode", "firstName", "lastName", "usertypeId");
        data.addProperty("memberId", uid);
        data.addProperty("memberCode", Crypto.seal(J.s(m, "memberCode")));
        data.add("otp", otpData(Outbox.issue(uid, mobile != null ? "mobile" : "email", mobile != null ? mobile : email)));
        return J.success("Registered successfully", data);
    }

    /** Dashboard counters: whether this device's session is live, unread notifications / chats / custom notifications, deals. */
    private static Object dashboardCount(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String uid = q.opt("deviceUID");
        JsonObject d = uid == null ? null : Store.table("devices").first(x -> id(m).equals(J.s(x, "memberUniqueId")) && uid.equals(J.s(x, "deviceUID")));
        JsonObject o = J.pick(m, "setupStatus", "verificationStatus", "emailVerification", "mobileVerification");
        o.addProperty("memberId", id(m));
        o.addProperty("isLogin", d == null ? 0 : J.i(d, "loginStatus", 0));
        o.addProperty("profile", Crypto.seal(J.s(m, "profile")));
        o.addProperty("unreadNotifCount", unread("notifications", m));
        o.addProperty("unreadChatCount", Store.table("chats").where(x -> id(m).equals(J.s(x, "receiverId")) && J.i(x, "read", 0) == 0).size());
        o.addProperty("unreadCustomNotifCount", unread("customNotifications", m));
        o.addProperty("dealsAvailable", DashboardRoutes.runningDeals().size());
        JsonObject settings = Store.config("settings");
        o.addProperty("google_map_key", Crypto.seal(J.s(settings, "google_map_key")));
        o.addProperty("non_restricted_google_maps_key", Crypto.seal(J.s(settings, "non_restricted_google_maps_key")));
        JsonObject partner = Store.table("deliveryPersons").find("memberUniqueId", id(m));
        o.addProperty("deliveryPersonUniqueId", partner == null ? null : J.s(partner, "deliveryPersonUniqueId"));
        DashboardRoutes.addDashboard(o, m);
        return J.success("Dashboard counts", o);
    }

    private static int unread(String table, JsonObject m) {
        return Store.table(table).where(x -> id(m).equals(J.s(x, "memberUniqueId")) && J.i(x, "read", 0) == 0).size();
    }

    /** The account a support request names by member code (typed on the login help screen) or unique id. */
    private static JsonObject supportMember(Req q) {
        String code = q.opt("memberCode");
        return code != null ? members().first(x -> eqIgnoreCase(J.s(x, "memberCode"), code)) : member(q);
    }

    private static Object saveSupport(Req q) {
        JsonObject m = supportMember(q);
        if (m == null) return J.fail("Member not found");
        String subject = q.opt("subject"), message = q.opt("message");
        if (subject == null || message == null) return J.fail("Subject and message are required");
        String supportId = Store.newId("SUP");
        Store.table("supportTickets").add(J.o("supportId", supportId, "ticketId", "TKT" + supportId.substring(3),
                "memberUniqueId", id(m), "email", q.opt("email"), "category", q.opt("category"), "subject", subject,
                "message", message, "status", 0,
                "createdDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"))));
        return J.success("Ticket raised successfully", J.o("supportId", supportId));
    }

    private static Object supportList(Req q) {
        JsonObject m = supportMember(q);
        if (m == null) return J.fail("Member not found");
        return J.success("Support tickets", J.arr(Store.table("supportTickets").where("memberUniqueId", id(m)).stream().map(t -> {
            JsonObject o = J.pick(t, "supportId", "category", "subject", "status", "createdDate");
            o.addProperty("memberId", id(m));
            o.addProperty("ticketId", Crypto.seal(J.s(t, "ticketId")));
            o.addProperty("message", Crypto.seal(J.s(t, "message")));
            return o;
        }).toList()));
    }

    /** A member's reply to one of their tickets, kept in table supportReplies. */
    private static Object supportReply(Req q) {
        JsonObject t = Store.table("supportTickets").find("supportId", q.opt("supportId"));
        JsonObject m = member(q);
        if (t == null || m == null || !id(m).equals(J.s(t, "memberUniqueId"))) return J.fail("Ticket not found");
        String message = q.opt("message");
        if (message == null) return J.fail("Enter a message");
        Store.table("supportReplies").add(J.o("supportId", J.s(t, "supportId"), "replyBy", "member", "message", message,
                "createdDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"))));
        return J.success("Reply sent", J.o("supportId", J.s(t, "supportId")));
    }
}
