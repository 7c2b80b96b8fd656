// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/**
 * One-time codes and the outbox they are "sent" to. Every send makes a fresh random 6-digit code, keeps it in table
 * "otps" (with memberAppOtpUniqueId / tableUniqueId, as the app sends them back) and writes one message per
 * recipient (mobile or e-mail) to table "outbox". Tests read it with {@link #lastCode}, stand-ins via GET /stub/outbox.
 */
public final class Outbox {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Outbox() {}

    /** The newest code sent to this mobile number or e-mail address, or null. */
    public static String lastCode(String to) {
        synchronized (Router.LOCK) {
            JsonObject m = last(to);
            return m == null ? null : J.s(m, "code");
        }
    }

    static JsonObject last(String to) {
        return Store.table("outbox").last(m -> same(J.s(m, "to"), to));
    }

    /** Same recipient: e-mails ignoring case; phone numbers by digits, one ending with the other (with or without ISD). */
    static boolean same(String a, String b) {
        if (a == null || b == null || a.isBlank() || b.isBlank()) return false;
        if (a.contains("@") || b.contains("@")) return a.equalsIgnoreCase(b);
        String x = a.replaceAll("\\D", ""), y = b.replaceAll("\\D", "");
        return x.length() >= 6 && y.length() >= 6 && (x.endsWith(y) || y.endsWith(x));
    }

    /** Makes a code for a member and purpose, sends it to each non-blank recipient, returns the otp row. */
    public static JsonObject issue(String memberUniqueId, String purpose, String... to) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonArray recipients = new JsonArray();
        for (String t : to) if (t != null && !t.isBlank()) recipients.add(t);
        // the new code replaces the member's (for phone-auth: the number's) earlier unused one of that purpose
        Store.table("otps").where(o -> purpose.equals(J.s(o, "purpose")) && (memberUniqueId != null
                ? memberUniqueId.equals(J.s(o, "memberUniqueId")) : recipients.equals(o.get("to"))))
                .forEach(o -> o.addProperty("used", true));
        recipients.forEach(t -> Store.table("outbox").add(J.o("to", t.getAsString(), "code", code, "purpose", purpose,
                "text", "Your " + purpose + " verification code is " + code, "time", System.currentTimeMillis())));
        return Store.table("otps").add(J.o("memberAppOtpUniqueId", Store.newId("OTP"), "tableUniqueId",
                Store.newId("TBL"), "memberUniqueId", memberUniqueId, "purpose", purpose, "to", recipients,
                "code", code, "used", false));
    }

    /**
     * Accepts the request's "otp" for this member when it equals the code of the otp row the request names
     * (memberAppOtpUniqueId) or, without one, of the member's newest unused row of one of the purposes. Uses it up.
     */
    public static JsonObject check(Req q, String memberUniqueId, String... purposes) {
        String code = q.str("otp"), id = q.opt("memberAppOtpUniqueId");
        List<String> ps = Arrays.asList(purposes);
        JsonObject row = Store.table("otps").last(o -> !o.get("used").getAsBoolean()
                && (memberUniqueId == null || memberUniqueId.equals(J.s(o, "memberUniqueId")))
                && ps.contains(J.s(o, "purpose")) && (id == null || id.equals(J.s(o, "memberAppOtpUniqueId"))));
        if (row == null || code == null || !code.equals(J.s(row, "code"))) return null;
        row.addProperty("used", true);
        return row;
    }

    /** Accepts a code the phone-auth stand-in had sent to this phone (the *_intl routes). Uses it up. */
    public static boolean checkPhone(String phone, String code) {
        JsonObject row = Store.table("otps").last(o -> !o.get("used").getAsBoolean() && "phone".equals(J.s(o, "purpose"))
                && same(o.getAsJsonArray("to").size() > 0 ? o.getAsJsonArray("to").get(0).getAsString() : null, phone));
        if (row == null || code == null || !code.equals(J.s(row, "code"))) return false;
        row.addProperty("used", true);
        return true;
    }
}
