package com.razorpay;

/** Test code only: lets a test approve the next payment of the Razorpay stand-in (which otherwise answers unpaid). */
public final class TestGateway {
    private TestGateway() {}

    public static void approveNextPayment(String paymentId, String signature) {
        Razorpay.approveNextPayment(paymentId, signature);
    }
}
