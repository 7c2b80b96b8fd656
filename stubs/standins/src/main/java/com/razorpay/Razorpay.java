// Stand-in for the Razorpay custom-UI SDK class of this name (not served), because no payment gateway can run here.
// It is billing, so it always answers unpaid (onPaymentError); only test code can make it report a payment, through
// the package-private hook in Razorpay. Written from the app's calls.
package com.razorpay;

import android.app.Activity;
import android.webkit.WebView;

import java.util.function.UnaryOperator;

import org.json.JSONException;
import org.json.JSONObject;

import standins.Backend;

public class Razorpay {
    /** Error code given with every unpaid answer (the payment did not go through). */
    public static final int PAYMENT_NOT_COMPLETED = 2;

    private static String approvedPaymentId;
    private static UnaryOperator<String> approvedSigner;

    public Razorpay(Activity activity) {}

    public void setWebView(WebView webView) {}

    /** Answers on the main looper: unpaid, unless test code approved this one payment first. */
    public void submit(JSONObject options, PaymentResultWithDataListener listener) {
        String orderId = options.optString("order_id", null);
        String paymentId, signature;
        synchronized (Razorpay.class) {
            paymentId = approvedPaymentId;
            signature = paymentId == null ? null : approvedSigner.apply(orderId);
            approvedPaymentId = null;
            approvedSigner = null;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("razorpay_order_id", orderId);
            if (paymentId != null) {
                data.put("razorpay_payment_id", paymentId);
                data.put("razorpay_signature", signature);
            } else {
                data.put("error", new JSONObject().put("code", "BAD_REQUEST_ERROR")
                        .put("description", "Payment not completed: no payment gateway here"));
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        PaymentData result = new PaymentData(data);
        Backend.onMain(() -> {
            if (paymentId != null) listener.onPaymentSuccess(paymentId, result);
            else listener.onPaymentError(PAYMENT_NOT_COMPLETED, data.optJSONObject("error").toString(), result);
        });
    }

    /** A logo address on the files host for the bank code (the backend serves it if it has one). */
    public String getBankLogoUrl(String bankCode) {
        return "https://files.example/stub/files/banks/" + bankCode + ".png";
    }

    /**
     * TEST-ONLY hook (package-private, so the app cannot call it): the next submit() reports a payment with this id
     * and the signature signer gives for the order id it was submitted with, instead of answering unpaid. Test code
     * reaches it from a class in package com.razorpay.
     */
    static synchronized void approveNextPayment(String paymentId, UnaryOperator<String> signer) {
        approvedPaymentId = paymentId;
        approvedSigner = signer;
    }
}
