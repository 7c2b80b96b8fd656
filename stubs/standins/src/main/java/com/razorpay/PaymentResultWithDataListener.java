// Stand-in for the Razorpay custom-UI SDK class of this name (not served), because no payment gateway can run here.
// It is billing, so it always answers unpaid (onPaymentError); only test code can make it report a payment, through
// the package-private hook in Razorpay. Written from the app's calls.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String description, PaymentData paymentData);
}
