/*
 * Runs one checkout screen, and the intent extras choose the path. Grocery or restaurant orders
 * marked cash on delivery skip the gateway and go straight to order confirmation. Every other case
 * reads card, netbanking or UPI details from the intent, submits them to Razorpay inside a
 * WebView, and reports the result to the transaction server through postSuccess or postFail. On a
 * verified success, the flags FROMRESTAURANT, FROMGROCERY and checkFromCab choose the follow-up: a
 * wallet debit then restaurant confirmation, grocery confirmation, a cab payment then FeedBack, or
 * a receipt dialog. Fields filled from the intent and the session are read later by asynchronous
 * Retrofit callbacks, and a shared progress dialog is shown before each request and hidden in its
 * callbacks.
 */
package com.welnonor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.grpcab.FeedBack;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.OrderPojoNew;
import com.welnonor.model.RestaurantTransactionModel;
import com.welnonor.model.dashboardmodel.walletmodel.PayTransactionResponse;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.model.pojo.AddFundSuccessPOJO;
import com.welnonor.model.pojo.FoodOrderSuccessPojo;
import com.welnonor.model.pojo.RestaurantTransactionPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.Razorpay;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields are set once in onCreate, getSessionData or hitpaymentData, and are read later
 * inside network callbacks. So the values must be in place before razorpay.submit runs, and the
 * callbacks see whatever the fields hold when the response arrives.
 */
public class PaymentActivity extends AppCompatActivity {

    /**
     * Created in hitpaymentData and bound to the payment WebView before any request is submitted
     * to it.
     */
    Razorpay razorpay;
    WebView webview;

    private PrefsHelper session;
    /**
     * memberId comes from the stored session as a string and is sent as userId or memberId.
     * reciept is the receipt code sent as transactionCode and shown in the receipt dialogs.
     */
    private String memberId, from, validdate, reciept;
    private String cardNumber, cardHolderName, cardType, bankName, cardvalidity, cardCvvNo, transactionDate, upiId = "", walletNumber;
    private int year, date;
    private ProgressDialog progressDialog;
    /**
     * FROMRESTAURANT and FROMGROCERY hold raw intent extras, and whether each is null decides
     * routing in onCreate, postSuccess and addFundtowallet. razorPayId starts as "" and is
     * replaced only in hitpaymentData, so the cash on delivery paths send "" as transactionId.
     */
    private String orderid, yearFinal, monthFinal, netBankName, checkSaveCardFromCheckbox = "false", FROMRESTAURANT, FROMGROCERY, razorPayId = "";
    /**
     * amount is the gateway amount taken from a double extra and truncated to int. Type is the
     * saved-card code, 1 for Debit and 2 for Credit, and keeps its previous value (initially 0)
     * for any other cardType.
     */
    private int amount, Amount, Type;
    private PrefsHelper prefsHelper;
    private AlertDialog alertDialog;
    /**
     * Holds the last non-zero amount a server returned. A zero reply leaves the earlier value, so
     * the first zero reply shows "0.0".
     */
    private double responseAmount;
    private int flagclose = 0;
    private String checkFromCOD = "";
    private APIInterface apiInterface;
    String checkFromCab = "";
    private String memberEmail = "", memberMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        progressDialog = new ProgressDialog(this);
        prefsHelper = new PrefsHelper(this);
        // Must run before hitpaymentData, because the member's decrypted email and mobile go into
        // the gateway request.
        getSessionData();

        FROMRESTAURANT = getIntent().getStringExtra(Constants.FROMRESTAURANT);
        FROMGROCERY = getIntent().getStringExtra(Constants.FROMGROCERY);
        checkFromCab = getIntent().getStringExtra(Constants.FROMCAB);
        // Checks the grocery flag first, then restaurant, then cab. The cab branch and the default
        // branch do the same thing here; the cab difference only shows after a successful payment,
        // in postSuccess.
        if (FROMGROCERY != null) {

            if (FROMGROCERY.equalsIgnoreCase(Constants.FROMGROCERY)) {

                // check cash on delivery
                checkFromCOD = getIntent().getStringExtra("cashondelivery");

                // When the grocery flag is present, the caller must also pass the "cashondelivery"
                // extra. Its value decides between confirming the order directly and going through
                // the gateway.
                if (checkFromCOD.equalsIgnoreCase("cashondelivery")) {

                    // cardType doubles as the paymentMode sent with the order confirmation. On
                    // this path it is the literal extra value, and no gateway payment takes place.
                    cardType = getIntent().getStringExtra("cashondelivery");
                    paymentGrocerySuccessData();
                } else {
                    hitpaymentData();

                }

            }
        } else if (FROMRESTAURANT != null) {

            if (FROMRESTAURANT.equalsIgnoreCase(Constants.FROMRESTAURANT)) {

                // check cash on delivery or wallet
                checkFromCOD = getIntent().getStringExtra("cashondelivery");

                // Same precondition as the grocery branch: the "cashondelivery" extra must
                // accompany the restaurant flag.
                if (checkFromCOD.equalsIgnoreCase("cashondelivery")) {
                    cardType = getIntent().getStringExtra("cashondelivery");
                    paymentSuccessData();
                } else {
                    hitpaymentData();
                }
            }
        } else if (checkFromCab != null) {
            hitpaymentData();
        } else {

            hitpaymentData();
        }
    }

    /**
     * Copies every payment-related extra into fields, builds the gateway request for the chosen
     * method, and submits it. Any exception while reading extras is caught by the outer handler
     * and only printed, so nothing is submitted and the screen stays blank.
     */
    private void hitpaymentData() {

        try {
            walletNumber = getIntent().getStringExtra("walletNumber");
            orderid = getIntent().getStringExtra("ORDERID");
            razorPayId = getIntent().getStringExtra("razorPayId");
            // getDoubleExtra falls back to 0 when the extra is absent, and the cast drops the
            // fraction: 49950.7 becomes 49950. Razorpay takes amounts in the smallest currency
            // unit, which for INR is paise.
            amount = (int) getIntent().getDoubleExtra(Constants.AMOUNT, 0);
            netBankName = getIntent().getStringExtra("BANKNAME");
            Log.d("AMOUNT", "INPAYMENT" + amount + "walletNumber : " + walletNumber + "netBankName" + netBankName + razorPayId);
            reciept = getIntent().getStringExtra(Constants.RECEIPT);
            from = getIntent().getStringExtra(Constants.trevalfromname);
            upiId = getIntent().getStringExtra(Constants.UPIID);

            transactionDate = getIntent().getStringExtra(Constants.transactionDate);
            cardNumber = getIntent().getStringExtra(Constants.CardNumber);
            cardHolderName = getIntent().getStringExtra(Constants.CardName);
            cardType = getIntent().getStringExtra(Constants.CardType);
            bankName = getIntent().getStringExtra(Constants.BankName);
            cardvalidity = getIntent().getStringExtra(Constants.CardValiddate);
            cardCvvNo = getIntent().getStringExtra(Constants.CardCvv);
            // This extra may be absent. The success listener turns null into the text "null"
            // before comparing, so a missing checkbox value never causes a card to be saved.
            checkSaveCardFromCheckbox = getIntent().getStringExtra(Constants.CHECK_FROM_SAVED_CARD_CHECKBOX);
            Log.d("CARDDETAIL", "  " + cardHolderName + " " + cardType + " " + cardvalidity);

            try {

                String d[] = new String[0];
                // If validdate is null, d stays empty, d[0] throws, and the empty catch leaves
                // date and year at their earlier values (0 at first).
                if (validdate != null) {
                    d = validdate.split("/");
                }
                date = Integer.parseInt(d[0]);
                year = Integer.parseInt(d[1]);
            } catch (Exception e) {
            }

            Log.d("AMOUNT", amount + "  " + from + "  " + reciept + date);

            //we have to initialize Razorpay object first
            razorpay = new Razorpay(this);
            // The view stays hidden while the request object is built, and is made visible just
            // before submit.
            webview = findViewById(R.id.payment_webview);
            webview.setVisibility(View.GONE);

            // The SDK renders its checkout pages into this view, so it has to be attached before
            // submit is called.
            razorpay.setWebView(webview);

            try {
                // Splits the expiry on "/": "08/27" gives monthFinal "08" and yearFinal "27". Text
                // without a slash makes separated[1] throw; the catch below only logs it, and the
                // payment is never submitted.
                if (cardvalidity != null) {
                    final String s = cardvalidity;
                    final String[] separated = s.split("/");
                    monthFinal = separated[0];
                    yearFinal = separated[1];
                    System.out.println("=== split month :" + monthFinal + " " + yearFinal);
                }
                JSONObject object = new JSONObject();

                // from picks the method. A null from throws here and is only logged. A from that
                // matches none of the three branches leaves the object empty, and it is still
                // submitted.
                if (from.equalsIgnoreCase(Constants.ADDVIACARD)) {
                    object.put("amount", amount);
                    object.put("order_id", orderid);
                    object.put("email", memberEmail);
                    object.put("contact", memberMobile);
                    object.put("method", "card");
                    object.put("currency", "INR");

                    //Add card details in object
                    object.put("card[name]", cardHolderName);
                    object.put("card[number]", cardNumber);
                    object.put("card[expiry_month]", monthFinal);
                    object.put("card[expiry_year]", yearFinal);
                    object.put("card[cvv]", cardCvvNo);

                } else if (from.equalsIgnoreCase("NETBANKING")) {
                    object.put("amount", amount);
                    object.put("order_id", orderid);
                    object.put("email", memberEmail);
                    object.put("contact", memberMobile);
                    object.put("method", "netbanking");
                    object.put("currency", "INR");
                    object.put("bank", netBankName);
                } else if (from.equalsIgnoreCase(Constants.UPI)) {

                    object.put("amount", amount);
                    object.put("order_id", orderid);
                    object.put("email", memberEmail);
                    object.put("contact", memberMobile);
                    object.put("method", "upi");
                    object.put("currency", "INR");
                    object.put("vpa", upiId);
                }

                webview.setVisibility(View.VISIBLE);
                // On success the gateway's ids go to postSuccess for server-side recording. On
                // error the failure is reported only when an order id was supplied.
                razorpay.submit(object, new PaymentResultWithDataListener() {
                    @Override
                    public void onPaymentSuccess(String s, PaymentData paymentData) {

                        // The order id travels as postSuccess's id argument and the payment id as
                        // pId; both are encrypted there before sending.
                        String paymentId = paymentData.getOrderId();
                        String pId = paymentData.getPaymentId();
                        String signature = paymentData.getSignature();
                        postSuccess(paymentId, pId, signature);

                        // String.valueOf(null) yields "null", which skips the absent-extra case.
                        // Only a card payment with the checkbox value "true" triggers saving the
                        // card, and that runs alongside postSuccess.
                        if (!String.valueOf(checkSaveCardFromCheckbox).equalsIgnoreCase("null")) {
                            if (checkSaveCardFromCheckbox.equalsIgnoreCase("true") && from.equalsIgnoreCase(Constants.ADDVIACARD)) {
                                PostsaveCard();
                            }
                        }

                    }

                    @Override
                    public void onPaymentError(int i, String s, PaymentData paymentData) {

                        Log.d("PAYERROR", i + s + "" + paymentData.getData());
                        if (orderid != null) {
                            postFail(orderid);
                        }
                    }
                });

            } catch (Exception e) {
                Log.e("Error", "Error in submitting payment details", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the receipt code, the encrypted order and payment ids, the signature and the member id
     * to the transaction server. The reply's status then decides which follow-up runs.
     */
    private void postSuccess(String id, String pId, String signature) {
        showProgressDialog();
        try {
            JSONObject object = new JSONObject();
            object.put("transactionCode", reciept);
            object.put("id", MemberCodeEncryptorDecryptorLogin.encrypt(id, this));
            object.put("paymentId", MemberCodeEncryptorDecryptorLogin.encrypt(pId, this));
            object.put("signature", signature);
            object.put("userId", memberId);

            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<OrderPojoNew> call = apiInterface.paymentSuccess(object.toString());
            call.enqueue(new Callback<OrderPojoNew>() {
                @Override
                public void onResponse(Call<OrderPojoNew> call, Response<OrderPojoNew> response) {
                    if (response.body() != null) {
                        OrderPojoNew op = response.body();
                        if (op.getStatus().equals(Constants.OK)) {

                            // A zero amount in the reply keeps the earlier responseAmount instead
                            // of overwriting it.
                            if (op.getData().getTransaction().getAmount() != 0.0) {
                                responseAmount = op.getData().getTransaction().getAmount();
                            }
                            String recieptId = op.getData().getTransaction().getTransactionCode();
                            String date = op.getData().getTransaction().getTransactionDate();
                            String wallet = String.valueOf(op.getData().getTransaction().getTransactionWalletBalance());
                            // This local shadows the int field. A responseAmount of 500.0 is
                            // passed on as "500.0".
                            String amount = String.valueOf(responseAmount);

                            System.out.println("==== FROMRESTAURANT : " + FROMRESTAURANT);

                            // Restaurant is checked before grocery here, the reverse of onCreate.
                            // The order matters only if both extras arrive non-null.
                            if (FROMRESTAURANT != null) {

                                if (FROMRESTAURANT.equalsIgnoreCase(Constants.FROMRESTAURANT)) {
                                    System.out.println("=== rest payment is called : ");
                                    // Debits the wallet for the restaurant order; only an OK reply
                                    // to that request goes on to confirm the food order.
                                    paymentTransactionData(amount);
                                } else {
                                    showAlert(reciept, date, amount, wallet, getString(R.string.payment_successfull));
                                }
                            } else if (FROMGROCERY != null) {

                                if (FROMGROCERY.equalsIgnoreCase(Constants.FROMGROCERY)) {
                                    System.out.println("=== rest payment is called : ");
                                    paymentGrocerySuccessData();
                                } else {
                                    showAlert(reciept, date, amount, wallet, getString(R.string.payment_successfull));
                                }
                            } else if (checkFromCab != null) {
                                Log.d("checkFromCab", checkFromCab + "");
                                // The cab flow charges the server-returned amount and then opens
                                // the feedback screen instead of showing a receipt.
                                cabPayment(amount);
                            } else {
                                showAlert(reciept, date, amount, "", getString(R.string.payment_successfull));
                            }
                        } else if (op.getStatus().equals(Constants.fail)) {
                            // Both failure statuses show the failed dialog with the requested int
                            // amount and the transactionDate extra, not values from the server.
                            // Any other status shows nothing.
                            showAlert(reciept, transactionDate, amount + "", "", getString(R.string.payment_failed));
                        } else if (op.getStatus().equals(Constants.InsufficiantFunds)) {
                            showAlert(reciept, transactionDate, amount + "", "", getString(R.string.payment_failed));
                        }
                    }
                    // Runs after every reply, including a null body or an unknown status, so the
                    // dialog never stays up after a response.
                    if (progressDialog.isShowing()) {
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<OrderPojoNew> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        hideProgressDialog();
                    }
                    Log.d("CALL", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a gateway error by sending only the encrypted order id. Only an OK reply shows the
     * failed dialog; a fail reply shows nothing, and the progress dialog is still hidden
     * afterwards.
     */
    private void postFail(String id) {
        showProgressDialog();
        try {

            JSONObject object = new JSONObject();

            object.put("id", MemberCodeEncryptorDecryptorLogin.encrypt(id, this));

            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<OrderPojoNew> call = apiInterface.paymentFail(object.toString());
            call.enqueue(new Callback<OrderPojoNew>() {
                @Override
                public void onResponse(Call<OrderPojoNew> call, Response<OrderPojoNew> response) {
                    if (response.body() != null) {
                        OrderPojoNew op = response.body();
                        if (op.getStatus().equals(Constants.OK)) {
                            showAlert(reciept, transactionDate, amount + "", "", getString(R.string.payment_failed));
                        } else if (op.getStatus().equals(Constants.fail)) {
                        }

                    }
                    if (progressDialog.isShowing()) {
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<OrderPojoNew> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        hideProgressDialog();
                    }
                    Log.d("CALL", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the full-screen receipt dialog. contact fills the label line, and callers pass either
     * the wallet balance or "". Go to home opens MainActivity and closes this screen.
     */
    private void showAlert(String walletTXNID, String date, String txtAmount, String contact, String message) {


        System.out.println("===== WallettxnCode : " + walletTXNID);
        // Each call replaces the field's reference, and onPause and onDestroy dismiss only the
        // latest dialog held there.
        alertDialog = new AlertDialog.Builder(this, R.style.MyDialogfull).create();
        View view = getLayoutInflater().inflate(R.layout.payment_success_alert_layout, null);
        alertDialog.setView(view);
        Button btnGoToHome = view.findViewById(R.id.btn_go_to_home);
        TextView transSucessfull = view.findViewById(R.id.trans_successfull);
        TextView txtAmountTv = view.findViewById(R.id.txt_amount);
        TextView txtWalletTxnId = view.findViewById(R.id.txt_wallet_txn_id);
        TextView label = view.findViewById(R.id.txt_send_receive_label);
        TextView txtdateTime = view.findViewById(R.id.txt_date_time);
        ImageView imageView = view.findViewById(R.id.cancel);
        transSucessfull.setText(message);
        txtAmountTv.setText(getString(R.string.rupee) + " : " + txtAmount);
        txtWalletTxnId.setText("TransactionCode : " + walletTXNID);
        label.setText(contact);
        txtdateTime.setText(date);
        btnGoToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaymentActivity.this, MainActivity.class));
                finish();
            }
        });

        alertDialog.show();
    }


    /**
     * Saves the card just paid with, using the member id from the shared preferences instance.
     * Card fields are encrypted first. cardType must be non-null, because it is compared before
     * the try block.
     */
    private void PostsaveCard() {


        if (cardType.equalsIgnoreCase("Credit")) {
            Type = 2;
        } else if (cardType.equalsIgnoreCase("Debit")) {
            Type = 1;
        }


        try {

            JSONObject object = new JSONObject();

            object.put("memberId", PrefsHelper.getPrefsHelper().getPref(Constants.memberId));
            object.put("bankName", MemberCodeEncryptorDecryptorLogin.encrypt(bankName, this));
            object.put("nameOnCard", MemberCodeEncryptorDecryptorLogin.encrypt(cardHolderName, this));
            // Spaces are removed before encryption, so "1234 5678" is stored as "12345678".
            object.put("cardNumber", MemberCodeEncryptorDecryptorLogin.encrypt(cardNumber.replace(" ", ""), this));
            object.put("validThru", MemberCodeEncryptorDecryptorLogin.encrypt(cardvalidity, this));
            object.put("cardType", Type);

            // Card saving uses the general client, while payment reporting uses the transaction
            // client.
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<OTPStatus> call = apiInterface.saveCard(object.toString());
            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    // A success or fail status changes nothing on screen. Only a null body shows
                    // the retry toast, and a network failure is silent.
                    if (response.body() != null) {
                        OTPStatus op = response.body();
                        if (op.getStatus().equalsIgnoreCase(Constants.success)) {

                        } else if (op.getStatus().equalsIgnoreCase(Constants.fail)) {

                        }

                    } else {
                        Toast.makeText(PaymentActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Loads the member's id, email and mobile from the stored user map. String.valueOf turns a
     * missing id into the text "null". Email and mobile are decrypted only when present, and
     * otherwise stay "".
     */
    private void getSessionData() {
        session = new PrefsHelper(this);
        HashMap<String, Object> user = session.getUserDetails();
        memberId = String.valueOf(user.get(Constants.MEMBERUNIQUEID));
        Object storedEmail = user.get(Constants.email);
        Object storedMobile = user.get(Constants.mobile);
        if (storedEmail != null)
            memberEmail = MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(storedEmail),this);
        if (storedMobile != null)
            memberMobile = MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(storedMobile),this);
        System.out.println("==== member email " + memberEmail + "member mobile : " + memberMobile);

    }

    private void showProgressDialog() {
        // The dialog is non-cancelable, so the back button cannot close it while a request is in
        // flight. Only hideProgressDialog removes it.
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();

        progressDialog.setCancelable(false);

    }

    /**
     * The isShowing guard makes repeated calls harmless; several callbacks hide the dialog twice
     * on the same path.
     */
    private void hideProgressDialog() {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Credits the wallet with the given amount divided by 100, then uses the same routing as
     * postSuccess. A non-numeric string throws NumberFormatException, which is caught and hides
     * the dialog.
     */
    public void addFundtowallet(String stramount) {

        showProgressDialog();
        try {

            // Integer division drops any remainder: "50000" becomes 500 and "12345" becomes 123.
            int amount = Integer.parseInt(stramount)/100;
            System.out.println("==== convert amt in add fund api : " + amount);
            JSONObject object = new JSONObject();

            object.put("memberId", memberId);
            object.put("transactionAmount", amount);
            object.put("transactionCode", reciept);
            object.put("payID", razorPayId);

            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<AddFundSuccessPOJO> call = apiInterface.addfundViaWallet(object.toString());
            call.enqueue(new Callback<AddFundSuccessPOJO>() {
                @Override
                public void onResponse(Call<AddFundSuccessPOJO> call, Response<AddFundSuccessPOJO> response) {

                    if (response.body() != null) {
                        AddFundSuccessPOJO fundSuccessPOJO = response.body();
                        if (fundSuccessPOJO.getStatus().equalsIgnoreCase(Constants.OK)) {

                            AddFundSuccessPOJO.Data data = response.body().getData();
                            if (data.getAmount() != 0.0) {
                                responseAmount = data.getAmount();
                            }
                            String recieptId = data.getTransactionCode();
                            String date = data.getTransactionDate();
                            String wallet = String.valueOf(data.getTransactionWalletBalance());
                            String txtAmount = String.valueOf(responseAmount);

                            System.out.println("==== FROMRESTAURANT : " + FROMRESTAURANT);

                            // Same routing order as postSuccess: restaurant, then grocery, then
                            // cab, then a plain receipt.
                            if (FROMRESTAURANT != null) {

                                if (FROMRESTAURANT.equalsIgnoreCase(Constants.FROMRESTAURANT)) {
                                    System.out.println("=== rest payment is called : ");
                                    paymentTransactionData(txtAmount);
                                } else {
                                    showAlert(reciept, date, txtAmount, wallet, getString(R.string.payment_successfull));
                                }
                            } else if (FROMGROCERY != null) {

                                if (FROMGROCERY.equalsIgnoreCase(Constants.FROMGROCERY)) {
                                    System.out.println("=== rest payment is called : ");
                                    paymentGrocerySuccessData();
                                } else {
                                    showAlert(reciept, date, txtAmount, wallet, getString(R.string.payment_successfull));
                                }
                            } else if (checkFromCab != null) {
                                Log.d("checkFromCab", checkFromCab + "");
                                cabPayment(txtAmount);
                            } else {
                                showAlert(reciept, date, txtAmount, "", getString(R.string.payment_successfull));
                            }
                            hideProgressDialog();
                        } else if (fundSuccessPOJO.getStatus().equalsIgnoreCase("Insufficient Funds")) {

                            Toast.makeText(PaymentActivity.this, "Insufficient Funds", Toast.LENGTH_SHORT).show();
                        }

                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<AddFundSuccessPOJO> call, Throwable t) {
                    call.cancel();
                    hideProgressDialog();
                }
            });

        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }

    }


    /**
     * Debits the member's wallet for a restaurant order by sending the wallet number and the
     * amount as text, for example "500.0". Only an OK reply goes on to paymentSuccessData; any
     * other reply just hides the dialog.
     */
    private void paymentTransactionData(String amount) {
        showProgressDialog();

        apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("memberId", memberId);
            jsonObject.put("walletNumber", walletNumber);
            jsonObject.put("transactionAmount", amount);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("jsonObject", "" + jsonObject.toString());

        Call<RestaurantTransactionModel> call = apiInterface.FoodOrderTransactionSuccess(jsonObject.toString());
        call.enqueue(new Callback<RestaurantTransactionModel>() {
            @Override
            public void onResponse(Call<RestaurantTransactionModel> call, Response<RestaurantTransactionModel> response) {
                try {

                    // A non-2xx response or an empty body skips confirmation without any message
                    // to the user.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {


                            RestaurantTransactionPojo restaurantTransactionPojo = new RestaurantTransactionPojo();

                            Toast.makeText(PaymentActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                restaurantTransactionPojo = response.body().getData();
                            }
                            restaurantTransactionPojo.getAmount();
                            restaurantTransactionPojo.getTransactionWalletBalance();
                            restaurantTransactionPojo.getTransactionDate();
                            restaurantTransactionPojo.getTransactionCode();

                            paymentSuccessData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the dialog is hidden even when reading the reply
                // throws.
                hideProgressDialog();
                Log.d("onResponse", "" + response);

            }

            @Override
            public void onFailure(Call<RestaurantTransactionModel> call, Throwable t) {
                call.cancel();
                hideProgressDialog();
            }
        });

    }

    /**
     * Confirms the restaurant order with the restaurant client, sending the payment mode, the
     * gateway payment id and the order id saved earlier under "RESTAURANTORDERID". On OK it shows
     * a popup whose button returns to MainActivity.
     */
    private void paymentSuccessData() {
        showProgressDialog();
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("paymentMode", cardType);
            jsonObject.put("transactionId", razorPayId);
            // The order id must already be saved in preferences under this key; this screen never
            // writes it.
            jsonObject.put("orderFoodId", session.getPref("RESTAURANTORDERID"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("jsonObject", "" + jsonObject.toString());

        Call<FoodOrderSuccessPojo> call = apiInterface.FoodOrderSuccess(jsonObject.toString());
        call.enqueue(new Callback<FoodOrderSuccessPojo>() {
            @Override
            public void onResponse(Call<FoodOrderSuccessPojo> call, Response<FoodOrderSuccessPojo> response) {
                try {

                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(PaymentActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // This local dialog shadows the field, so onPause and onDestroy do not
                            // dismiss it.
                            final AlertDialog alertDialog = new AlertDialog.Builder(PaymentActivity.this).create();
                            View view = getLayoutInflater().inflate(R.layout.restaurant_success_popup, null);

                            Button yes = view.findViewById(R.id.yes);
                            TextView alertText = view.findViewById(R.id.alert_text);
                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(PaymentActivity.this, MainActivity.class));
                                    finish();
                                }
                            });
                            alertDialog.setView(view);
                            alertDialog.show();
                            hideProgressDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                hideProgressDialog();
                Log.d("onResponse", "" + response);

            }

            @Override
            public void onFailure(Call<FoodOrderSuccessPojo> call, Throwable t) {
                call.cancel();
                hideProgressDialog();
            }
        });

    }

    /**
     * Grocery counterpart of paymentSuccessData. It reads the order id from "GROCERYORDERID", sets
     * the popup text for cash on delivery, makes the popup non-cancelable, and returns to
     * MainActivityGrocery.
     */
    private void paymentGrocerySuccessData() {
        showProgressDialog();

        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("transactionId", razorPayId);
            jsonObject.put("orderProductId", session.getPref("GROCERYORDERID"));
            jsonObject.put("paymentMode", cardType);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("jsonObject", "" + jsonObject.toString());

        Call<FoodOrderSuccessPojo> call = apiInterface.GroceryFoodOrderSuccess(jsonObject.toString());
        call.enqueue(new Callback<FoodOrderSuccessPojo>() {
            @Override
            public void onResponse(Call<FoodOrderSuccessPojo> call, Response<FoodOrderSuccessPojo> response) {
                try {

                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(PaymentActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            final AlertDialog alertDialog = new AlertDialog.Builder(PaymentActivity.this).create();
                            View view = getLayoutInflater().inflate(R.layout.restaurant_success_popup, null);
                            Button yes = view.findViewById(R.id.yes);
                            TextView alertText = view.findViewById(R.id.alert_text);
                            // checkFromCOD is set only on the grocery and restaurant paths in
                            // onCreate, and is "" otherwise. The custom text therefore appears
                            // only when the grocery order was cash on delivery.
                            if (checkFromCOD.equalsIgnoreCase("cashondelivery")) {
                                alertText.setText("order Successfully done");
                            }
                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(PaymentActivity.this, MainActivityGrocery.class));
                                    finish();
                                }
                            });
                            alertDialog.setView(view);
                            // Non-cancelable, so the Yes button is the only way out, and it closes
                            // this screen.
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                            hideProgressDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                hideProgressDialog();
                Log.d("onResponse", "" + response);

            }

            @Override
            public void onFailure(Call<FoodOrderSuccessPojo> call, Throwable t) {
                call.cancel();
                hideProgressDialog();

            }
        });

    }

    /**
     * Dismissing on pause means a receipt dialog does not come back when the user returns to this
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Charges the member for a cab ride through the transaction client. On OK it stores the
     * transaction's unique id in preferences and opens FeedBack with the charged amount as a
     * double extra, without finishing this screen.
     */
    public void cabPayment(String txtAmount) {

        showProgressDialog();
        Log.d("transactionAmount", "yes");

        try {

            JSONObject object = new JSONObject();

            object.put("memberId", memberId);
            // The amount goes in as text, taken from responseAmount's string form, for example
            // "250.0".
            object.put("transactionAmount", txtAmount);


            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<PayTransactionResponse> call = apiInterface.companyTransactionForRestuarant(object.toString());
            call.enqueue(new Callback<PayTransactionResponse>() {
                @Override
                public void onResponse(Call<PayTransactionResponse> call, Response<PayTransactionResponse> response) {

                    if (response.body() != null) {
                        PayTransactionResponse payTransactionResponse = response.body();
                        if (payTransactionResponse.getStatus().equalsIgnoreCase(Constants.OK)) {

                            PayTransactionResponse.Data data = response.body().getData();
                            double transactionAmount = data.getAmount();
                            String transactionUniqueId = data.getTransactionUniqueId();
                            String transactionDate = data.getTransactionDate();
                            String transactionWalletBalance = String.valueOf(data.getTransactionWalletBalance());

                            hideProgressDialog();

                            // Saved before FeedBack starts, under the key "transactionUniqueId".
                            prefsHelper.savePref("transactionUniqueId", transactionUniqueId);
                            startActivity(new Intent(PaymentActivity.this, FeedBack.class).putExtra("amount", transactionAmount));


                        } else if (payTransactionResponse.getStatus().equalsIgnoreCase("Insufficient Funds")) {

                            // Insufficient funds shows only a toast. Any other non-OK status gives
                            // no feedback apart from hiding the dialog.
                            Toast.makeText(PaymentActivity.this, "Insufficient Funds", Toast.LENGTH_SHORT).show();
                        }

                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<PayTransactionResponse> call, Throwable t) {
                    call.cancel();
                    hideProgressDialog();
                }
            });

        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }

    }


}
