package com.razorpay;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.J;
import stubs.backend.Store;

/** Test code only: lets a test approve the next payment of the Razorpay stand-in (which otherwise answers unpaid). */
public final class TestGateway {
    private TestGateway() {}

    /** The next payment goes through, signed as the gateway signs: hex HMAC-SHA256 of "order_id|payment_id" with the key secret. */
    public static void approveNextPayment(String paymentId) {
        Razorpay.approveNextPayment(paymentId, orderId -> {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(J.s(Store.config("razorpay"), "keySecret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                return HexFormat.of().formatHex(mac.doFinal((orderId + "|" + paymentId).getBytes(StandardCharsets.UTF_8)));
            } catch (java.security.GeneralSecurityException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The next payment is reported with this signature, which the gateway never made (a payment it did not approve). */
    public static void forgeNextPayment(String paymentId, String signature) {
        Razorpay.approveNextPayment(paymentId, orderId -> signature);
    }
}
