// Stand-in for the Razorpay custom-UI SDK class of this name (not served), because no payment gateway can run here.
// It is billing, so it always answers unpaid (onPaymentError); only test code can make it report a payment, through
// the package-private hook in Razorpay. Written from the app's calls.
package com.razorpay;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentData {
    private final JSONObject data;

    PaymentData(JSONObject data) { this.data = data; }

    public String getOrderId() { return data.optString("razorpay_order_id", null); }
    public String getPaymentId() { return data.optString("razorpay_payment_id", null); }
    public String getSignature() { return data.optString("razorpay_signature", null); }

    public JSONObject getData() {
        try {
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
