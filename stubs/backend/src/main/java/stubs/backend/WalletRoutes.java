// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Wallet and payments (transaction service): one ledger (table "ledger") behind every balance and statement — wallet
 * "MAIN", "REWARD" and "CASH" rows, each CREDIT or DEBIT with its category, counterparty and running balance; transfers
 * to wallet numbers (table "wallets", made on first use as "W" + member code), company payments, donations, the
 * reward-to-wallet move, Razorpay order records (table "razorpayOrders": created, then paid (only with the gateway's signature) or failed), the net-banking
 * bank list ("netBanks"), payee look-up by mobile number or QR wallet number, the collect QR image and the e-mailed
 * statement (a message in the outbox). A debit larger than the balance is refused with status "Insufficient Funds".
 */
final class WalletRoutes implements Routes {
    private static final String T = Router.TXN, COMPANY = "GRP Company";
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.ENGLISH),
            DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    @Override
    public void register(Router r) {
        r.on(q -> balanceReply(q, "MAIN"), T + "transaction/balanceMember");
        r.on(q -> balanceReply(q, "REWARD"), T + "transaction/rewardBalanceMember");
        r.on(q -> statement(q, "MAIN"), T + "transaction/bankStatement");
        r.on(q -> statement(q, "CASH"), T + "transaction/bankStatementMemberCash");
        r.on(q -> statement(q, "REWARD"), T + "transaction/rewardWallet");
        r.on(WalletRoutes::order, T + "razorPay/order");
        r.on(WalletRoutes::paid, T + "razorPay/payment");
        r.on(WalletRoutes::failed, T + "razorPay/failure");
        r.on(q -> J.ok("Bank list", J.arr(Store.table("netBanks").all().stream().map(b -> J.pick(b, "bankCode", "bankName")).toList())),
                T + "razorPay/bankList");
        r.on(WalletRoutes::addFund, T + "transaction/addFundMember");
        r.on(WalletRoutes::rewardToWallet, T + "transaction/transferRewardWalletToTransactionWallet");
        r.on(q -> pay(q, "TRANSFER"), T + "transaction/transaction");
        r.on(q -> pay(q, "PURCHASE"), T + "transaction/company-transaction", T + "transaction/resttransaction");
        r.on(WalletRoutes::donate, T + "transaction/charityDonation");
        r.on(WalletRoutes::nameByMobile, T + "merchant/getNameByTelephone");
        r.on(WalletRoutes::nameByQr, T + "transaction/getNameByQRCode");
        r.on(q -> {
            JsonObject m = AccountRoutes.member(q);
            return m == null ? J.fail("Member not found") : J.ok("QR code", J.o("contextPath", Crypto.seal(walletOf(m))));
        }, T + "transaction/getMemberQRContextPath");
        r.on(WalletRoutes::mailStatement, T + "transaction/generatePdf");
        r.prefix(T + "qr/", WalletRoutes::qrImage);
    }

    // ---- ledger ----

    static double balance(String member, String wallet) {
        double b = 0;
        for (JsonObject e : Store.table("ledger").where(x -> member.equals(J.s(x, "memberUniqueId")) && wallet.equals(J.s(x, "wallet")))) {
            double a = Double.parseDouble(J.s(e, "amount"));
            b += "CREDIT".equals(J.s(e, "paymentType")) ? a : -a;
        }
        return Math.round(b * 100) / 100.0;
    }

    /** Writes one ledger row with the wallet's new running balance; returns it. */
    static JsonObject post(String member, String wallet, String type, String category, double amount, JsonObject other, String code) {
        double after = balance(member, wallet) + ("CREDIT".equals(type) ? amount : -amount);
        return Store.table("ledger").add(J.o("transactionCode", code, "transactionUniqueId", Store.newId("TU"), "memberUniqueId", member,
                "wallet", wallet, "paymentType", type, "transactionType", category, "amount", amount,
                "balance", Math.round(after * 100) / 100.0, "name", other == null ? COMPANY : fullName(other),
                "otherUniqueId", other == null ? null : J.s(other, "memberUniqueId"), "time", LocalDateTime.now().withNano(0).toString()));
    }

    static String walletOf(JsonObject m) {
        String id = J.s(m, "memberUniqueId");
        JsonObject w = Store.table("wallets").find("memberUniqueId", id);
        if (w == null) w = Store.table("wallets").add(J.o("memberUniqueId", id, "walletNumber", "W" + J.s(m, "memberCode")));
        return J.s(w, "walletNumber");
    }

    private static JsonObject byWallet(String number) {
        if (number == null) return null;
        JsonObject w = Store.table("wallets").find("walletNumber", number);
        if (w != null) return AccountRoutes.members().find("memberUniqueId", J.s(w, "memberUniqueId"));
        return AccountRoutes.members().first(m -> number.equals("W" + J.s(m, "memberCode")));
    }

    private static String fullName(JsonObject m) {
        String org = J.s(m, "organisation");
        return org != null && !"1".equals(J.s(m, "usertypeId")) ? org : (J.s(m, "firstName") + " " + J.s(m, "lastName")).trim();
    }

    private static Double amount(Req q, String... names) {
        try {
            double a = Double.parseDouble(q.str(names));
            return a > 0 && !Double.isInfinite(a) ? a : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject insufficient(double have) {
        return J.env("Insufficient Funds", "Insufficient Funds: balance is " + have, null);
    }

    private static String shown(JsonObject e) {
        return LocalDateTime.parse(J.s(e, "time")).format(SHOWN);
    }

    /** The reply data of a wallet transaction row (amount, code, date, wallet balance after it). */
    private static JsonObject txn(JsonObject e, double walletBalance) {
        return J.o("amount", Double.parseDouble(J.s(e, "amount")), "transactionCode", Crypto.seal(J.s(e, "transactionCode")),
                "transactionUniqueId", J.s(e, "transactionUniqueId"), "transactionDate", shown(e),
                "transactionWalletBalance", walletBalance, "status", "SUCCESS");
    }

    // ---- routes ----

    private static Object balanceReply(Req q, String wallet) {
        JsonObject m = AccountRoutes.member(q);
        if (m == null) return J.fail("Member not found");
        return J.ok("Balance", J.o("balance", balance(J.s(m, "memberUniqueId"), wallet), "walletNumber", walletOf(m)));
    }

    /** The wallet's rows, newest first, grouped by day. */
    private static Object statement(Req q, String wallet) {
        JsonObject m = AccountRoutes.member(q);
        if (m == null) return J.fail("Member not found");
        List<JsonObject> rows = new ArrayList<>(Store.table("ledger").where(x -> J.s(m, "memberUniqueId").equals(J.s(x, "memberUniqueId"))
                && wallet.equals(J.s(x, "wallet"))));
        rows.sort((a, b) -> J.s(b, "time").compareTo(J.s(a, "time")));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject e : rows) {
            JsonObject other = J.s(e, "otherUniqueId") == null ? null : AccountRoutes.members().find("memberUniqueId", J.s(e, "otherUniqueId"));
            JsonObject o = J.pick(e, "amount", "balance", "name", "paymentType", "transactionType");
            o.addProperty("date", shown(e));
            o.addProperty("transactionCode", Crypto.seal(J.s(e, "transactionCode")));
            o.addProperty("userType", other == null ? null : "1".equals(J.s(other, "usertypeId")) ? "4" : "6");
            o.addProperty("imagePath", other == null ? null : Crypto.seal(J.s(other, "profile")));
            days.computeIfAbsent(LocalDateTime.parse(J.s(e, "time")).format(DAY), k -> new JsonArray()).add(o);
        }
        List<JsonObject> data = new ArrayList<>();
        days.forEach((d, list) -> data.add(J.o("date", d, "walletList", list)));
        return J.ok(rows.isEmpty() ? "No transactions yet" : "Statement", J.arr(data));
    }

    private static Object order(Req q) {
        JsonObject m = AccountRoutes.members().find("memberUniqueId", q.opt("userId"));
        if (m == null) return J.fail("Member not found");
        Double paise = amount(q, "amount");
        if (paise == null || paise < 100) return J.fail("The amount must be at least 1 rupee");
        if (!"INR".equals(q.opt("currency"))) return J.fail("Only INR is supported");
        String n = Store.newId("");
        JsonObject o = Store.table("razorpayOrders").add(J.o("id", "order_" + n, "payID", "pay_" + n, "receipt", "rcpt_" + n,
                "amount", Math.round(paise), "currency", "INR", "userId", J.s(m, "memberUniqueId"), "status", "created",
                "createdAt", LocalDateTime.now().withNano(0).toString()));
        return J.ok("Order created", J.pick(o, "id", "payID", "receipt", "amount", "createdAt"));
    }

    private static JsonObject openOrder(Req q) {
        String id = q.opt("id");
        return id == null ? null : Store.table("razorpayOrders").find("id", id);
    }

    /** A gateway payment of a created order: the order turns paid and its amount is added to the payer's wallet. */
    private static Object paid(Req q) {
        JsonObject o = openOrder(q);
        if (o == null) return J.fail("Order not found");
        if (!J.s(o, "userId").equals(q.opt("userId"))) return J.fail("This order belongs to another member");
        if (!"created".equals(J.s(o, "status"))) return J.fail("This order is already " + J.s(o, "status"));
        if (q.opt("paymentId") == null || q.opt("signature") == null || !MessageDigest.isEqual(
                signature(J.s(o, "id"), q.opt("paymentId")).getBytes(StandardCharsets.UTF_8), q.opt("signature").getBytes(StandardCharsets.UTF_8))) {
            return J.fail("Payment not verified");
        }
        o.addProperty("status", "paid");
        o.addProperty("paymentId", q.opt("paymentId"));
        String member = J.s(o, "userId");
        JsonObject e = post(member, "MAIN", "CREDIT", "ADDMONEY", J.i(o, "amount", 0) / 100.0, null, J.s(o, "receipt"));
        JsonObject t = txn(e, balance(member, "MAIN"));
        t.addProperty("transactionWalletBalance", String.valueOf(balance(member, "MAIN")));
        return J.ok("Payment successful", J.o("transaction", t));
    }

    /** The gateway's signature of a payment for an order: hex HMAC-SHA256 of "order_id|payment_id" with the key secret. */
    private static String signature(String orderId, String paymentId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(J.s(Store.config("razorpay"), "keySecret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal((orderId + "|" + paymentId).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether txn pays a member's order of this amount, claiming what pays it (once): a verified gateway payment of the
     * member for that amount (txn its payID or payment id), or a debit of the member's wallet for that amount (txn its
     * transaction code, or the payID of the checkout's gateway order when the debit came after that order was made).
     */
    static boolean settles(String member, double amount, String txn) {
        if (member == null || txn == null) return false;
        JsonObject g = Store.table("razorpayOrders").first(o -> member.equals(J.s(o, "userId")) && !o.has("settled")
                && (txn.equals(J.s(o, "payID")) || txn.equals(J.s(o, "paymentId"))) && J.i(o, "amount", 0) == Math.round(amount * 100));
        if (g != null && "paid".equals(J.s(g, "status"))) {
            g.addProperty("settled", true);
            return true;
        }
        JsonObject e = Store.table("ledger").first(x -> member.equals(J.s(x, "memberUniqueId")) && "MAIN".equals(J.s(x, "wallet"))
                && "DEBIT".equals(J.s(x, "paymentType")) && !x.has("settled") && Math.abs(Double.parseDouble(J.s(x, "amount")) - amount) < 0.005
                && (txn.equals(J.s(x, "transactionCode")) || txn.equals(J.s(x, "transactionUniqueId"))
                        || g != null && !LocalDateTime.parse(J.s(x, "time")).isBefore(LocalDateTime.parse(J.s(g, "createdAt")))));
        if (e != null) e.addProperty("settled", true);
        return e != null;
    }

    private static Object failed(Req q) {
        JsonObject o = openOrder(q);
        if (o == null) return J.fail("Order not found");
        if ("created".equals(J.s(o, "status"))) o.addProperty("status", "failed");
        return J.ok("Payment failure recorded", J.o("id", J.s(o, "id"), "status", J.s(o, "status")));
    }

    /** Adds the amount of a paid gateway order (named by payID) to the wallet, once. */
    private static Object addFund(Req q) {
        JsonObject m = AccountRoutes.member(q);
        if (m == null) return J.fail("Member not found");
        String pay = q.opt("payID");
        JsonObject o = pay == null ? null : Store.table("razorpayOrders").find("payID", pay);
        if (o == null || !"paid".equals(J.s(o, "status")) || !J.s(m, "memberUniqueId").equals(J.s(o, "userId"))) {
            return J.fail("No completed payment for this amount");
        }
        if (o.has("credited")) return J.fail("This payment is already added to the wallet");
        o.addProperty("credited", true);
        JsonObject e = Store.table("ledger").last(x -> J.s(o, "receipt").equals(J.s(x, "transactionCode")));
        JsonObject t = txn(e, balance(J.s(m, "memberUniqueId"), "MAIN"));
        t.addProperty("transactionWalletBalance", String.valueOf(balance(J.s(m, "memberUniqueId"), "MAIN")));
        return J.ok("Money added to wallet", t);
    }

    private static Object rewardToWallet(Req q) {
        JsonObject m = AccountRoutes.member(q);
        if (m == null) return J.fail("Member not found");
        Double a = amount(q, "transactionAmount");
        if (a == null) return J.fail("Enter an amount above zero");
        String id = J.s(m, "memberUniqueId");
        double reward = balance(id, "REWARD");
        if (a > reward) return insufficient(reward);
        String code = Store.newId("TXN");
        post(id, "REWARD", "DEBIT", "WALLETTRANSFER", a, null, code);
        JsonObject e = post(id, "MAIN", "CREDIT", "WALLETTRANSFER", a, null, code);
        JsonObject t = txn(e, balance(id, "MAIN"));
        t.addProperty("transactionWalletBalance", String.valueOf(balance(id, "MAIN")));
        return J.ok("Reward moved to wallet", t);
    }

    /**
     * Pays from the main wallet to the owner of walletNumber (a wallet number or a member's mobile number). An order names
     * the payer's own wallet, or none: then the company is paid.
     */
    private static Object pay(Req q, String category) {
        JsonObject m = AccountRoutes.member(q);
        if (m == null) return J.fail("Member not found");
        Double a = amount(q, "transactionAmount");
        if (a == null) return J.fail("Enter an amount above zero");
        String number = q.opt("walletNumber");
        JsonObject found = byWallet(number);
        JsonObject payee = found != null || number == null ? found : AccountRoutes.members().first(x -> Outbox.same(J.s(x, "mobile"), number));
        if (number != null && payee == null) return J.fail("No wallet with number " + number);
        String id = J.s(m, "memberUniqueId");
        if (payee == m) payee = null;
        double have = balance(id, "MAIN");
        if (a > have) return insufficient(have);
        String code = Store.newId("TXN");
        JsonObject e = post(id, "MAIN", "DEBIT", payee == null ? "PURCHASE" : category, a, payee, code);
        if (payee != null) post(J.s(payee, "memberUniqueId"), "MAIN", "CREDIT", category, a, m, code);
        return J.ok("Payment successful", txn(e, balance(id, "MAIN")));
    }

    private static Object donate(Req q) {
        JsonObject m = AccountRoutes.member(q);
        if (m == null) return J.fail("Member not found");
        Double a = amount(q, "transactionAmount");
        String project = q.opt("charityId");
        if (a == null || project == null) return J.fail("Choose a project and an amount above zero");
        String id = J.s(m, "memberUniqueId");
        double have = balance(id, "MAIN");
        if (a > have) return insufficient(have);
        JsonObject e = post(id, "MAIN", "DEBIT", "CHARITY", a, null, Store.newId("TXN"));
        e.addProperty("name", "Charity project " + project);
        e.addProperty("projectId", project);
        return J.ok("Donation successful", txn(e, balance(id, "MAIN")));
    }

    private static Object payee(JsonObject m, Req q) {
        if (m == null) return J.fail("No wallet found for this payee");
        JsonObject me = AccountRoutes.members().find("memberUniqueId", q.opt("memberId", "memberUniqueId"));
        if (me == m) return J.fail("You cannot pay yourself");
        JsonObject d = J.pick(m, "firstName", "lastName");
        d.addProperty("middleName", J.s(m, "middleName") == null ? "" : J.s(m, "middleName"));
        d.addProperty("walletNumber", walletOf(m));
        d.addProperty("merchantId", J.s(m, "memberUniqueId"));
        return J.ok("Payee found", d);
    }

    private static Object nameByMobile(Req q) {
        String mobile = q.opt("mobile");
        if (mobile == null || mobile.replaceAll("\\D", "").length() < 6) return J.fail("Enter a valid mobile number");
        return payee(AccountRoutes.members().first(m -> Outbox.same(J.s(m, "mobile"), mobile)), q);
    }

    private static Object nameByQr(Req q) {
        return payee(byWallet(q.opt("walletNumber")), q);
    }

    /** E-mails (to the outbox) a statement of the main wallet for the last 1, 3 or 6 months or between two dates. */
    private static Object mailStatement(Req q) {
        JsonObject m = AccountRoutes.member(q);
        if (m == null) return J.fail("Member not found");
        LocalDate from, to = LocalDate.now();
        try {
            if ("month".equals(q.opt("monthordateflag"))) {
                int months = Integer.parseInt(q.opt("month"));
                if (months != 1 && months != 3 && months != 6) return J.fail("Choose 1, 3 or 6 months");
                from = to.minusMonths(months);
            } else if ("betweenDates".equals(q.opt("monthordateflag"))) {
                from = LocalDate.parse(q.opt("startDate"));
                to = LocalDate.parse(q.opt("endDate"));
                if (from.isAfter(to)) return J.fail("The start date must not be after the end date");
                if (to.isAfter(LocalDate.now())) return J.fail("The end date must not be in the future");
            } else {
                return J.fail("Choose a period");
            }
        } catch (RuntimeException bad) {
            return J.fail("Choose the start and end dates");
        }
        LocalDate a = from, b = to;
        String id = J.s(m, "memberUniqueId");
        List<JsonObject> rows = Store.table("ledger").where(x -> id.equals(J.s(x, "memberUniqueId")) && "MAIN".equals(J.s(x, "wallet"))
                && !LocalDate.parse(J.s(x, "time").substring(0, 10)).isBefore(a) && !LocalDate.parse(J.s(x, "time").substring(0, 10)).isAfter(b));
        StringBuilder text = new StringBuilder("Wallet statement " + a + " to " + b + " for " + fullName(m) + ": ");
        double in = 0, out = 0;
        for (JsonObject e : rows) {
            double v = Double.parseDouble(J.s(e, "amount"));
            if ("CREDIT".equals(J.s(e, "paymentType"))) in += v;
            else out += v;
            text.append(J.s(e, "time"), 0, 10).append(' ').append(J.s(e, "paymentType")).append(' ').append(v).append("; ");
        }
        text.append(rows.size()).append(" transactions, credits ").append(in).append(", debits ").append(out)
                .append(", balance now ").append(balance(id, "MAIN"));
        Store.table("outbox").add(J.o("to", J.s(m, "email"), "code", null, "purpose", "statement", "text", text.toString(),
                "time", System.currentTimeMillis()));
        return J.ok("Statement sent to " + J.s(m, "email"), J.o());
    }

    /** qr/<wallet number>.png: a QR code of the wallet number (ZXing). */
    private static Object qrImage(Req q) throws Exception {
        String name = q.path.substring((T + "qr/").length());
        if (!name.endsWith(".png") || byWallet(name.substring(0, name.length() - 4)) == null) {
            return Backend.Reply.json(404, J.o("error", "no such code"));
        }
        BitMatrix bits = new QRCodeWriter().encode(name.substring(0, name.length() - 4), BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) img.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return new Backend.Reply(200, "image/png", png.toByteArray());
    }
}
