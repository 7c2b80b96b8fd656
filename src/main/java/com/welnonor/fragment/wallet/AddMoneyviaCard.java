/*
 * Collects payment for an amount passed in the fragment arguments, by saved or new credit or debit
 * card, net banking, UPI, cash on delivery or wallet balance. onCreateView reads the bundle to fix
 * the amount and which options show, then fetches the wallet balance and asks the server to create
 * an order. When the order arrives, its id, receipt, date, pay id and amount are kept in fields
 * and prefs, and the saved-card list is loaded with them. Card, UPI and cash-on-delivery choices
 * start PaymentActivity with extras taken from these fields. Wallet payments go to one of four
 * server calls, chosen by the "from" value and the source flags. Several of these fields are
 * filled by asynchronous callbacks, so a click handler uses whatever values have arrived by then.
 */
package com.welnonor.fragment.wallet;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.PaymentActivity;
import com.welnonor.adapter.menu_team_adapter.walletAdapter.CardListAdapter;
import com.welnonor.grpcab.FeedBack;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.DonationPojo;
import com.welnonor.model.OrderPOJO;
import com.welnonor.model.dashboardmodel.walletmodel.PayTransactionResponse;
import com.welnonor.model.dashboardmodel.walletmodel.WalletBalanceResponse;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.BanknCardModel;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.GetCardLisrResponse;
import com.welnonor.model.pojo.FoodOrderSuccessPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.razorpay.Razorpay;

import java.text.DecimalFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick method serves every radio button and button registered with "this", and it switches
 * on the clicked view's id.
 */
public class AddMoneyviaCard extends Fragment implements View.OnClickListener {

    /**
     * Credit-card form inputs, looked up inside creditcardview.
     */
    TextInputEditText edtcardNumber;
    TextInputEditText edtcardholdername;
    TextInputEditText edtCvv;
    TextInputEditText edtmmyy;
    RecyclerView netbanking_recycler;
    View debitcardview;
    View view;
    View creditcardview;
    private ProgressDialog progressDialog;
    private RequestQueue queue;
    private APIInterface apiInterface;
    TextView amt_display;
    private String from;
    private String memid;
    /**
     * Overwritten on each pass of the saved-card loop in makeJsonObjReq, so after a response it
     * holds the last card's value.
     */
    int cardType;
    private String cardHolderName;
    private String cardNumber;
    private String cardValidThru;
    private String cardTypeName;
    private String bankname;
    /**
     * Reassigned to a new model for each saved card before the model is added to cardList.
     */
    private BanknCardModel data;
    /**
     * The same list object is passed to each CardListAdapter, so clearing it here also empties
     * what the adapter holds.
     */
    private AbstractList<BanknCardModel> cardList = new ArrayList<>();
    private RecyclerView card_recycler;
    private CardListAdapter adapter;
    private String cardId;
    private String memberId;
    private Button pay_via_new_card;
    private Button pay_via_new_dcard;
    LinearLayout card1;
    LinearLayout card2;
    /**
     * Debit-card form inputs, looked up inside debitcardview under the same ids as the credit
     * form.
     */
    TextInputEditText edtdcardNumber;
    TextInputEditText edtdcardholdername;
    TextInputEditText edtdCvv;
    TextInputEditText edtdmmyy;
    private RadioButton radio_credit;
    private RadioButton radio_debit;
    /**
     * Amount as a string, in the form the bundle branch gives: a double 250 becomes "250.0" and an
     * int 250 becomes "250". It is parsed again with Double.parseDouble and Float.parseFloat in
     * several places, so it must hold a number.
     */
    private String amount;
    /**
     * checkbox belongs to the credit form and checkboxd to the debit form; PostAddViaCard reads
     * one of them.
     */
    private CheckBox checkbox, checkboxd;
    private String StrCardValidDate;
    private String StrCardNumber;


    private TextInputEditText input_edit_card_number;
    private TextInputEditText input_edit_bank_name;
    private TextInputEditText input_dedit_bank_name;
    private String cardCvv;
    private Button btn_pay_from_wallet;
    private String walletNumber;


    /**
     * Radio group cleared by mMessageReceiver; bindView sets it.
     */
    RadioGroup rg;


    private PrefsHelper session;
    private String strCardCvvNo;
    private String reciept;
    private String StrBankName;
    private String StrCardName;
    /**
     * Order id, receipt and date are set only when postOrderAPI gets an OK response; until then
     * they are null.
     */
    private String orderid;
    private String date;
    RadioButton radio_netbanking;
    /**
     * Payment purpose read from the bundle key "from", such as "add_money", "charity" or "pay"; it
     * decides the wallet-button visibility and which wallet call runs.
     */
    private String trvelfrom = "";
    private CheckBox wallet_checkbox;
    private TextView money_to_pay;
    private TextView available_balance;
    /**
     * Wallet balance from getamountDetail; it stays 0 until a non-null balance arrives.
     */
    private double balance;
    /**
     * The "" defaults are replaced by bundle.getString in onCreateView, which yields null for
     * absent keys, so the null checks below are what mark the source.
     */
    private String checkFromRestaurant = "";
    private String checkFromGrocery = "";
    private String checkFromCab = "";
    RadioButton radio_cash_on_delivery;
    LinearLayout lnr_for_confirm_oredr;
    private Button btn_pay_confirm_order;
    RadioButton radio_upi;
    LinearLayout upi_linear;
    Button upi_button;
    private String upiId = "";
    EditText edt_upi_id;
    /**
     * Pay id returned with the order. It is sent to PaymentActivity and used as transactionId in
     * paymentSuccessData.
     */
    private String razorPayId = "";
    Razorpay razorpay;
    /**
     * Amount field of the order response. The UPI button sends it as the payment amount, and it is
     * 0 until the order call succeeds.
     */
    int sign;
    /**
     * Text "true" or "false", not a boolean, because it travels as a string extra.
     */
    private String checkSaveCardFromCheckbox = "false";
    private String charityId;
    private String PAYTOFRAGMENTFULLNAME;
    /**
     * Holds the success dialog from showAlert so onPause can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Allows up to three decimals and drops trailing zeros: 100.0 formats as "100" and 125.5 as
     * "125.5".
     */
    DecimalFormat nf = new DecimalFormat("##.###");


    /**
     * Binds views, reads the arguments, then starts the balance and order requests and attaches
     * the input formatters. Network results arrive later through the callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_card_layout_selection, container, false);


        // Credit and debit forms are two copies of one layout, so their inner fields share ids.
        creditcardview = view.findViewById(R.id.card_detail_credit);
        debitcardview = view.findViewById(R.id.card_detail_debit);
        card_recycler = view.findViewById(R.id.card_recycler);
        radio_credit = view.findViewById(R.id.radio_credit);
        radio_debit = view.findViewById(R.id.radio_debit);
        card2 = view.findViewById(R.id.carddetail2);
        card1 = view.findViewById(R.id.carddetail);
        // Lookups are scoped to creditcardview or debitcardview. A lookup from the root view would
        // return the first match and leave both sets pointing at one form.
        edtcardNumber = creditcardview.findViewById(R.id.input_edit_card_number);
        edtcardholdername = creditcardview.findViewById(R.id.input_edit_card_holder_name);
        edtCvv = creditcardview.findViewById(R.id.input_edit_cvv_code);
        edtmmyy = creditcardview.findViewById(R.id.input_edit_expired_date);
        checkbox = creditcardview.findViewById(R.id.savecard);
        input_edit_bank_name = creditcardview.findViewById(R.id.input_edit_bank_name);
        // Both forms' pay buttons have id R.id.add, so onClick tells them apart through the field
        // "from", not through the view id.
        pay_via_new_card = creditcardview.findViewById(R.id.add);

        edtdcardNumber = debitcardview.findViewById(R.id.input_edit_card_number);
        edtdcardholdername = debitcardview.findViewById(R.id.input_edit_card_holder_name);
        edtdCvv = debitcardview.findViewById(R.id.input_edit_cvv_code);
        edtdmmyy = debitcardview.findViewById(R.id.input_edit_expired_date);
        checkboxd = debitcardview.findViewById(R.id.savecard);
        input_dedit_bank_name = debitcardview.findViewById(R.id.input_edit_bank_name);
        pay_via_new_dcard = debitcardview.findViewById(R.id.add);

        amt_display = view.findViewById(R.id.amt_display);


        radio_netbanking = view.findViewById(R.id.radio_netbanking);
        radio_cash_on_delivery = view.findViewById(R.id.radio_cash_on_delivery);
        radio_upi = view.findViewById(R.id.radio_upi);
        upi_linear = view.findViewById(R.id.upi_linear);
        lnr_for_confirm_oredr = view.findViewById(R.id.lnr_for_confirm_oredr);
        btn_pay_confirm_order = view.findViewById(R.id.btn_pay_confirm_order);
        upi_button = view.findViewById(R.id.upi_button);
        edt_upi_id = view.findViewById(R.id.edt_upi_id);
        // UPI entry stays hidden until the UPI radio is chosen.
        upi_linear.setVisibility(View.GONE);
        radio_netbanking.setOnClickListener(this);
        radio_cash_on_delivery.setOnClickListener(this);
        btn_pay_confirm_order.setOnClickListener(this);
        radio_upi.setOnClickListener(this);
        razorpay = new Razorpay(getActivity());
        progressDialog = new ProgressDialog(getActivity());

        amt_display = view.findViewById(R.id.amt_display);
        available_balance = view.findViewById(R.id.available_balance);
        wallet_checkbox = view.findViewById(R.id.wallet_checkbox);

        money_to_pay = view.findViewById(R.id.money_to_pay);
        btn_pay_from_wallet = view.findViewById(R.id.btn_payWallet);
        btn_pay_from_wallet.setOnClickListener(this);
        pay_via_new_card.setOnClickListener(this);
        pay_via_new_dcard.setOnClickListener(this);


        // This instance is separate from session; cabPayment uses it to save the transaction code.
        prefsHelper = new PrefsHelper(getActivity());


        // The arguments bundle must be set before the fragment is shown, because its keys are read
        // without a null check.
        Bundle bundle = getArguments();

        // At most one of these branches runs. Grocery is tested first, then restaurant, then cab,
        // and a bundle with none of the three falls to the generic branch.
        checkFromRestaurant = bundle.getString(Constants.FROMRESTAURANT);
        checkFromGrocery = bundle.getString(Constants.FROMGROCERY);
        checkFromCab = bundle.getString(Constants.FROMCAB);
        System.out.println("===== hhjhj : " + checkFromRestaurant);
        if (checkFromGrocery != null) {
            // The literal text "null" counts as no source, and such a bundle skips amount setup.
            if (!bundle.getString(Constants.FROMGROCERY).equalsIgnoreCase("null")) {
                checkFromGrocery = bundle.getString(Constants.FROMGROCERY);
                if (checkFromGrocery.equalsIgnoreCase(Constants.FROMGROCERY)) {
                    // Grocery and cab send the amount as a double and restaurant as an int, so the
                    // same 250 shows as "250.0" or "250".
                    double amount1 = bundle.getDouble(Constants.AMOUNT);
                    System.out.println("===== amount from restaurant : " + amount1);
                    amount = String.valueOf(amount1);
                    trvelfrom = bundle.getString("from");
                    walletNumber = bundle.getString("walletNumber");
                    // Cash on delivery is offered for grocery and restaurant orders and hidden for
                    // cab rides.
                    radio_cash_on_delivery.setVisibility(View.VISIBLE);
                    // Wallet payment appears only when the purpose is "pay".
                    if (trvelfrom.equalsIgnoreCase("pay")) {
                        wallet_checkbox.setVisibility(View.VISIBLE);
                        btn_pay_from_wallet.setVisibility(View.VISIBLE);

                    }
                }


            }
        } else if (checkFromRestaurant != null) {

            if (!bundle.getString(Constants.FROMRESTAURANT).equalsIgnoreCase("null")) {
                checkFromRestaurant = bundle.getString(Constants.FROMRESTAURANT);
                if (checkFromRestaurant.equalsIgnoreCase(Constants.FROMRESTAURANT)) {
                    int amount1 = bundle.getInt(Constants.AMOUNT);
                    System.out.println("===== amount from restaurant : " + amount1);
                    amount = String.valueOf(amount1);
                    trvelfrom = bundle.getString("from");
                    radio_cash_on_delivery.setVisibility(View.VISIBLE);
                    walletNumber = bundle.getString("walletNumber");
                    if (trvelfrom.equalsIgnoreCase("pay")) {
                        wallet_checkbox.setVisibility(View.VISIBLE);
                        btn_pay_from_wallet.setVisibility(View.VISIBLE);

                    }
                }


            }
        } else if (checkFromCab != null) {
            if (!bundle.getString(Constants.FROMCAB).equalsIgnoreCase("null")) {
                checkFromCab = bundle.getString(Constants.FROMCAB);
                if (checkFromCab.equalsIgnoreCase(Constants.FROMCAB)) {
                    double amount1 = bundle.getDouble(Constants.AMOUNT);
                    System.out.println("===== amount from restaurant : " + amount1);
                    amount = String.valueOf(amount1);
                    Log.d("checkFromCab", amount + "");
                    trvelfrom = bundle.getString("from");
                    radio_cash_on_delivery.setVisibility(View.GONE);
                    if (trvelfrom.equalsIgnoreCase("pay")) {
                        wallet_checkbox.setVisibility(View.VISIBLE);
                        btn_pay_from_wallet.setVisibility(View.VISIBLE);

                    }
                }


            }
        } else {
            // In the generic case the amount already arrives as a string and is used unchanged.
            amount = bundle.getString(Constants.AMOUNT);
            trvelfrom = bundle.getString("from");
            walletNumber = bundle.getString("walletNumber");
            btn_pay_from_wallet.setText("Pay  " + getResources().getString(R.string.rupee) + " " + amount);
            // Adding money hides the wallet pay option. Charity keeps its project id for
            // sendMoneytoWallet.
            if (trvelfrom.equalsIgnoreCase("add_money")) {
                wallet_checkbox.setVisibility(View.GONE);
                btn_pay_from_wallet.setVisibility(View.GONE);
            } else if (trvelfrom.equalsIgnoreCase("charity")) {
                charityId = bundle.getString("projectId");
                wallet_checkbox.setVisibility(View.VISIBLE);
                btn_pay_from_wallet.setVisibility(View.VISIBLE);
            } else if (trvelfrom.equalsIgnoreCase("pay")) {
                wallet_checkbox.setVisibility(View.VISIBLE);
                btn_pay_from_wallet.setVisibility(View.VISIBLE);
            }
        }


        // Shows the amount as received; no rounding or formatting is applied.
        money_to_pay.setText(getResources().getString(R.string.rupee) + " : " + amount);
        upi_button.setText("ADD " + getResources().getString(R.string.rupee) + " : " + amount);
        upi_button.setOnClickListener(this);


        // bindView sets rg and getSessionData sets session and memid. Both must come before
        // getamountDetail, postOrderAPI and the pref read below, which use memid and session.
        bindView();
        getSessionData();
        getamountDetail();


        // The saved-card list is first loaded from inside this call's success callback, once the
        // order id and receipt exist.
        postOrderAPI();

        PAYTOFRAGMENTFULLNAME = session.getPref("PAYTOFRAGMENTFULLNAME", "");
        System.out.println("==== PAYTOFRAGMENTFULLNAME :" + PAYTOFRAGMENTFULLNAME);

        // Registered for every created view; onDestroyView removes it with the same receiver
        // object.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver
                (mMessageReceiver, new IntentFilter("com.grp.card.data"));
        // Neither card form shows until credit or debit is picked.
        card2.setVisibility(View.GONE);
        card1.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        card_recycler.setLayoutManager(layoutManager);
        // Turns off the list's own nested scrolling so it scrolls with its parent.
        card_recycler.setNestedScrollingEnabled(false);

        radio_credit.setOnClickListener(this);
        radio_debit.setOnClickListener(this);

        // Groups the card number digits in blocks of four
        edtcardNumber.addTextChangedListener(new TextWatcher() {
            // Set while this watcher edits the text, because s.insert fires afterTextChanged again
            // and the nested call must return at once.
            private boolean lock;

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No formatting once the text is longer than 16 characters. The third separator is
                // added when the length reaches 15: "1234 5678 90123" becomes "1234 5678 9012 3".
                if (lock || s.length() > 16) {
                    return;
                }
                lock = true;
                // Each group of four digits plus its space takes five characters, so separators
                // sit at indexes 4, 9 and 14. s.length() is read again each pass, so an inserted
                // space is counted before the next index is checked.
                for (int i = 4; i < s.length(); i += 5) {
                    if (s.toString().charAt(i) != ' ') {
                        s.insert(i, " ");
                    }
                }
                lock = false;
            }
        });

        // Same grouping for the debit form's card number.
        edtdcardNumber.addTextChangedListener(new TextWatcher() {
            private boolean lock;

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (lock || s.length() > 16) {
                    return;
                }
                lock = true;
                for (int i = 4; i < s.length(); i += 5) {
                    if (s.toString().charAt(i) != ' ') {
                        s.insert(i, " ");
                    }
                }
                lock = false;
            }
        });


        // Inserts the MM/YY separator in the expiry date
        edtdmmyy.addTextChangedListener(new TextWatcher() {
            private boolean lock;

            @Override
            public void afterTextChanged(Editable s) {


                // Stops once the text is longer than four characters, so after "12/34" no further
                // edits are made.
                if (lock || s.length() > 4) {
                    return;
                }
                lock = true;

                // The slash goes in when a third character arrives: typing "123" gives "12/3".
                // Pasting "1234" gives "12/34".
                if (s.length() > 2 && s.toString().charAt(2) != '/') {
                    s.insert(2, "/");
                }


                lock = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Same separator logic for the credit form's expiry field.
        edtmmyy.addTextChangedListener(new TextWatcher() {
            private boolean lock;


            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (lock || s.length() > 4) {
                    return;
                }
                lock = true;

                if (s.length() > 2 && s.toString().charAt(2) != '/') {
                    s.insert(2, "/");
                }

                lock = false;
            }
        });
        return view;
    }

    /**
     * Shows the debit form and sets "from" to "Debit", which the pay button later uses to pick the
     * debit fields in add.
     */
    private void displaycard2() {
        card1.setVisibility(View.GONE);
        card2.setVisibility(View.VISIBLE);
        radio_debit.setChecked(true);
        radio_credit.setChecked(false);
        from = "Debit";
    }

    /**
     * Credit counterpart of displaycard2; sets "from" to "Credit".
     */
    private void displaycard1() {
        card1.setVisibility(View.VISIBLE);
        card2.setVisibility(View.GONE);
        radio_credit.setChecked(true);
        radio_debit.setChecked(false);
        from = "Credit";
    }

    /**
     * Hands an entered card or a cash-on-delivery order to PaymentActivity with the order data
     * from postOrderAPI and the card fields filled by add.
     */
    private void PostAddViaCard(String amount, String from_title) {
        // An empty amount, as from the cash-on-delivery button, skips the conversion, so amnt
        // keeps its last value, which is 0.0 if it was never set.
        if (!amount.equalsIgnoreCase("")) {
            // Multiplies by 100: "250.0" gives 25000.0, stored in amnt and sent as the AMOUNT
            // extra.
            double a = Double.parseDouble(amount);
            double intamt = a * 100.0;
            this.amnt = intamt;
            Log.d("AMOUNT_CARD", amount + " " + intamt + orderid + session.getPref("ORDERID"));
        }
        Log.d("AMOUNT_CARD", amount + " " + orderid + session.getPref("ORDERID"));
        // Every title other than "Debit", including "cashOnDelivery", reads the credit form's
        // checkbox. checkSaveCardFromCheckbox follows that checkbox on every call.
        CheckBox saveCardCheckbox = from_title.equalsIgnoreCase("Debit") ? checkboxd : checkbox;
        checkSaveCardFromCheckbox = saveCardCheckbox.isChecked() ? "true" : "false";

        // For cash on delivery the card extras carry whatever an earlier add call stored, or null.
        // The title goes out both as CardType and as "cashondelivery".
        Intent intent = (new Intent(getActivity(), PaymentActivity.class))
                .putExtra(Constants.trevalfromname, Constants.ADDVIACARD)
                .putExtra("ORDERID", orderid)
                .putExtra("razorPayId", razorPayId)
                .putExtra(Constants.AMOUNT, amnt)
                .putExtra(Constants.RECEIPT, reciept)
                .putExtra(Constants.transactionDate, date)
                .putExtra(Constants.CardNumber, StrCardNumber)
                .putExtra(Constants.CardName, strCardHoldername)
                .putExtra(Constants.BankName, StrBankName)
                .putExtra(Constants.CardType, from_title)
                .putExtra(Constants.CardValiddate, StrCardValidDate)
                .putExtra(Constants.CardCvv, strCardCvvNo)
                .putExtra(Constants.CHECK_FROM_SAVED_CARD_CHECKBOX, checkSaveCardFromCheckbox)
                .putExtra(Constants.FROMRESTAURANT, checkFromRestaurant)
                .putExtra(Constants.FROMGROCERY, checkFromGrocery)
                .putExtra(Constants.FROMCAB, checkFromCab)
                .putExtra("walletNumber", walletNumber)
                .putExtra("cashondelivery", from_title);
        startActivity(intent);
    }

    /**
     * Checks the chosen form's fields in a fixed order: bank name, card number, holder name,
     * expiry, CVV. The first empty one gets an error and nothing else happens. Only when all are
     * filled are the values copied into fields and PostAddViaCard called. A title other than
     * "Debit" or "Credit" does nothing.
     */
    public void add(String credit) {
        Log.d("AMOUNT", "ADD" + amount);
        if (credit.equalsIgnoreCase("Debit")) {

            if (input_dedit_bank_name.getText().toString().length() == 0) {
                input_dedit_bank_name.setError("Enter Bank Name");
            } else if (edtdcardNumber.getText().toString().isEmpty()) {
                edtdcardNumber.setError("Enter Card Number");
            } else if (edtdcardholdername.getText().toString().isEmpty()) {
                edtdcardholdername.setError("Enter Card Holder Name");
            } else if (edtdmmyy.getText().toString().isEmpty()) {
                edtdmmyy.setError("Enter Card Expiry");
            } else if (edtdCvv.getText().toString().isEmpty()) {
                edtdCvv.setError("Enter CVV");
            } else {
                StrCardNumber = edtdcardNumber.getText().toString();
                // Removes the separators added by the watcher, so "1234 5678 9012 3456" is sent as
                // "1234567890123456".
                StrCardNumber = StrCardNumber.replace(" ", "");
                Log.d("CARD", "Debit card details entered");
                strCardHoldername = edtdcardholdername.getText().toString();
                StrBankName = input_dedit_bank_name.getText().toString();
                StrCardValidDate = edtdmmyy.getText().toString();
                // On the debit path only the CVV is trimmed; bank name, holder and expiry go as
                // typed.
                strCardCvvNo = edtdCvv.getText().toString().trim();
                PostAddViaCard(amount, "Debit");
            }


        } else if (credit.equalsIgnoreCase("Credit")) {
            if (input_edit_bank_name.getText().toString().length() == 0) {
                input_edit_bank_name.setError("Enter Bank Name");
            } else if (edtcardNumber.getText().toString().isEmpty()) {
                edtcardNumber.setError("Enter Card Number");
            } else if (edtcardholdername.getText().toString().isEmpty()) {
                edtcardholdername.setError("Enter Card Holder Name");
            } else if (edtmmyy.getText().toString().isEmpty()) {
                edtmmyy.setError("Enter Card Expiry");
            } else if (edtCvv.getText().toString().isEmpty()) {
                edtCvv.setError("Enter CVV");
            } else {
                StrCardNumber = edtcardNumber.getText().toString();
                StrCardNumber = StrCardNumber.replace(" ", "");
                Log.d("CARD", "Credit card details entered " + orderid);
                // On the credit path bank name, holder name and CVV are trimmed; the expiry is
                // copied as is.
                StrBankName = input_edit_bank_name.getText().toString().trim();
                strCardHoldername = edtcardholdername.getText().toString().trim();
                StrCardValidDate = edtmmyy.getText().toString();
                strCardCvvNo = edtCvv.getText().toString().trim();

                PostAddViaCard(amount, "Credit");
            }

        }

    }

    /**
     * Only the radio group is bound here; all other views are bound in onCreateView.
     */
    private void bindView() {
        rg = view.findViewById(R.id.radio_group_payemnt);

    }

    /**
     * Creates session and reads the member id. String.valueOf turns a missing entry into the text
     * "null", not a null reference.
     */
    private void getSessionData() {
        session = new PrefsHelper(getActivity());
        HashMap<String, String> set = session.getUserDetails();
        memid = String.valueOf(set.get(Constants.MEMBERUNIQUEID));
    }


    /**
     * Set in onCreateView and used by cabPayment.
     */
    private PrefsHelper prefsHelper;

    /**
     * Loads the member's saved cards and shows them with a fresh CardListAdapter. The adapter also
     * gets this fragment, the member id and the order amount, id, receipt and date, so a card row
     * can start payment.
     */
    private void makeJsonObjReq(final double amount, final String ORDERID, final String RECEIPT) {
        // Cleared before the request, so a reply fills the list from empty.
        cardList.clear();
        showProgressDialog();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.memberId, memid);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgressDialog();
            return;
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);

        apiInterface.displayAllSavedCard(jsonObject.toString()).enqueue(new Callback<GetCardLisrResponse>() {
            @Override
            public void onResponse(Call<GetCardLisrResponse> call, Response<GetCardLisrResponse> response) {
                // A null body only closes the dialog and leaves the current adapter in place.
                if (response.body() != null) {
                    GetCardLisrResponse getCardLisrResponse = response.body();
                    // With a non-success status the loop is skipped, but the adapter below is
                    // still replaced, now with an empty list.
                    if (getCardLisrResponse.getStatus().equalsIgnoreCase(Constants.success)) {
                        for (int i = 0; i < getCardLisrResponse.getData().size(); i++) {
                            bankname = getCardLisrResponse.getData().get(i).getBankName();
                            cardType = getCardLisrResponse.getData().get(i).getCardType();
                            cardHolderName = getCardLisrResponse.getData().get(i).getNameOnCard();
                            cardNumber = getCardLisrResponse.getData().get(i).getCardNumber();
                            cardValidThru = getCardLisrResponse.getData().get(i).getValidThru();
                            cardTypeName = getCardLisrResponse.getData().get(i).getCardTypeName();
                            cardId = getCardLisrResponse.getData().get(i).getMemberCardUniqueId();
                            memberId = getCardLisrResponse.getData().get(i).getMemberId();
                            data = new BanknCardModel();
                            // Bank name, holder, number, validity and card id are passed through
                            // MemberCodeEncryptorDecryptor.decrypt before display; the card type
                            // name is stored as received.
                            data.setBank_name(MemberCodeEncryptorDecryptor.decrypt(bankname));
                            data.setCardHolderName(MemberCodeEncryptorDecryptor.decrypt(cardHolderName));
                            data.setCardNum(MemberCodeEncryptorDecryptor.decrypt(cardNumber));
                            data.setCardType(cardTypeName);
                            data.setCardValidThru(MemberCodeEncryptorDecryptor.decrypt(cardValidThru));
                            data.setCardId(MemberCodeEncryptorDecryptor.decrypt(cardId));
                            cardList.add(data);
                        }
                    }

                    // A new adapter is built on each reply rather than refreshing the old one, so
                    // the order values shown are those passed to this call.
                    adapter = new CardListAdapter(cardList, getActivity(), memid, AddMoneyviaCard.this, amount, ORDERID, RECEIPT, date);
                    card_recycler.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    hideProgressDialog();
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<GetCardLisrResponse> call, Throwable t) {
                Toast.makeText(getActivity(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                hideProgressDialog();
            }
        });
    }


    /**
     * Not cancelable, so the user can't dismiss it while a request runs; each request path closes
     * it through hideProgressDialog.
     */
    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /**
     * Checks isShowing first, so repeat calls from several callback paths do nothing after the
     * first.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The radio buttons are checked and unchecked here by hand. Each choice also unticks the
     * wallet checkbox and hides the panels of the other methods.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.radio_credit:
                if (radio_credit.isChecked()) {
                    radio_credit.setChecked(true);
                    radio_debit.setChecked(false);
                    upi_linear.setVisibility(View.GONE);
                    upi_linear.setVisibility(View.GONE);
                    radio_upi.setChecked(false);
                    radio_netbanking.setChecked(false);
                    lnr_for_confirm_oredr.setVisibility(View.GONE);
                    if (wallet_checkbox.isChecked()) {
                        wallet_checkbox.setChecked(false);
                    }
                    radio_cash_on_delivery.setChecked(false);
                    displaycard1();
                    // Both card choices empty the list and request saved cards again, using the
                    // order id and receipt current at the click, which are null if the order call
                    // has not returned.
                    if (cardList.size() != 0) {
                        cardList.clear();
                    }

                    makeJsonObjReq(Double.parseDouble(amount), orderid, reciept);
                }

                break;

            case R.id.radio_cash_on_delivery:

                // Cash on delivery hides the wallet pay button and shows the confirm-order button.
                if (radio_cash_on_delivery.isChecked()) {
                    radio_debit.setChecked(false);
                    radio_credit.setChecked(false);
                    radio_netbanking.setChecked(false);
                    radio_cash_on_delivery.setChecked(true);
                    radio_upi.setChecked(false);
                    if (wallet_checkbox.isChecked()) {
                        wallet_checkbox.setChecked(false);
                    }
                    btn_pay_from_wallet.setVisibility(View.GONE);


                    lnr_for_confirm_oredr.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.btn_pay_confirm_order:
                // Passes an empty amount, so PostAddViaCard leaves amnt untouched and sends
                // "cashOnDelivery" as the card type.
                PostAddViaCard("", "cashOnDelivery");
                break;

            case R.id.radio_debit:
                if (radio_debit.isChecked()) {
                    radio_debit.setChecked(true);
                    radio_credit.setChecked(false);
                    upi_linear.setVisibility(View.GONE);
                    radio_upi.setChecked(false);
                    radio_netbanking.setChecked(false);
                    radio_cash_on_delivery.setChecked(false);
                    if (wallet_checkbox.isChecked()) {
                        wallet_checkbox.setChecked(false);
                    }
                    lnr_for_confirm_oredr.setVisibility(View.GONE);
                    displaycard2();
                    if (cardList.size() != 0) {
                        cardList.clear();
                    }


                    makeJsonObjReq(Double.parseDouble(amount), orderid, reciept);
                }
                break;

            case R.id.radio_netbanking:

                if (radio_netbanking.isChecked()) {
                    radio_debit.setChecked(false);
                    radio_credit.setChecked(false);
                    radio_cash_on_delivery.setChecked(false);
                    radio_netbanking.setChecked(true);
                    radio_upi.setChecked(false);
                    if (wallet_checkbox.isChecked()) {
                        wallet_checkbox.setChecked(false);
                    }

                    lnr_for_confirm_oredr.setVisibility(View.GONE);

                    upi_linear.setVisibility(View.GONE);
                    // Net banking hands off to NetBankingFragment in the activity's frame
                    // container. The amount goes as a float, "250.0" becoming 250.0f.
                    from = "NetBanking";
                    if (cardList.size() != 0) {
                        cardList.clear();
                    }

                    Bundle arg = new Bundle();
                    arg.putString("ORDERID", orderid);
                    arg.putFloat(Constants.AMOUNT, Float.parseFloat(amount));
                    arg.putString(Constants.RECEIPT, reciept);

                    NetBankingFragment fragment = new NetBankingFragment();
                    fragment.setArguments(arg);
                    CommonMethods.setFragment(fragment, getString(R.string.netbanking), getActivity(), R.id.frame);

                }

                break;
            case R.id.radio_upi:
                if (radio_upi.isChecked()) {
                    radio_debit.setChecked(false);
                    radio_credit.setChecked(false);
                    radio_netbanking.setChecked(false);
                    radio_cash_on_delivery.setChecked(false);
                    radio_upi.setChecked(true);
                    lnr_for_confirm_oredr.setVisibility(View.GONE);
                    if (wallet_checkbox.isChecked()) {
                        wallet_checkbox.setChecked(false);
                    }
                    // UPI only reveals its input panel; payment starts from upi_button.
                    from = "upi";
                    upi_linear.setVisibility(View.VISIBLE);

                    if (cardList.size() != 0) {
                        cardList.clear();
                    }


                }

                break;
            case R.id.upi_button:

                // The typed UPI id is read as entered, with no empty check.
                upiId = edt_upi_id.getText().toString();

                // The amount sent is the order response's amount, not this fragment's amount
                // string; it is 0 if the order call has not succeeded.
                Intent intent = (new Intent(getActivity(), PaymentActivity.class))
                        .putExtra(Constants.trevalfromname, Constants.UPI)
                        .putExtra(Constants.UPIID, upiId)
                        .putExtra("ORDERID", orderid)
                        .putExtra(Constants.AMOUNT, (double) sign)
                        .putExtra(Constants.RECEIPT, reciept);
                startActivity(intent);

                Log.d("upi_button", "click upibutton");

                break;


            // Validates whichever form the last credit or debit choice opened, according to
            // "from".
            case R.id.add:
                Log.d("FROM", from + "");
                if (from.equalsIgnoreCase("Credit")) {
                    add("Credit");
                } else if (from.equalsIgnoreCase("Debit")) {
                    add("Debit");
                }
                break;

            case R.id.btn_payWallet:
                double amount1;
                // Converts the amount to a double in intAmt for the balance check.
                if (!amount.equalsIgnoreCase("") || amount != null) {
                    amount1 = Double.parseDouble(amount);
                    intAmt = amount1;
                }

                // A zero balance, which is also what an unloaded or null balance leaves, counts as
                // insufficient. With balance 200 and amount "250.0" the alert offers to add money.
                if (balance == 0 || balance < intAmt) {
                    Toast.makeText(getActivity(), "Please Add money to wallet", Toast.LENGTH_SHORT).show();
                    showAddAmountAlert();

                } else {

                    // The amount may carry decimals (e.g. "250.0"), so it is parsed as a double
                    int checkingAmount = (int) intAmt;
                    // Restaurant and cab orders arrive with from "pay" too; they are charged
                    // through restuarantPayment and cabPayment, other "pay" sources through
                    // sendMoney.
                    if (trvelfrom.equalsIgnoreCase("charity")) {
                        // Charity and add_money need at least 10 after truncation, so "9.99"
                        // becomes 9 and the tap does nothing.
                        if (checkingAmount >= 10) {
                            sendMoneytoWallet(amount);

                        }

                    } else if (trvelfrom.equalsIgnoreCase("add_money")) {
                        if (checkingAmount >= 10) {
                            sendMoney(amount);
                        }

                    } else if (trvelfrom.equalsIgnoreCase("pay") && checkFromRestaurant == null && checkFromCab == null) {
                        System.out.println("===== balance in addmoneyviacard : " + balance);
                        String balance1 = String.valueOf(balance);
                        System.out.println("===== balance in addmoneyviacard 1: " + balance1);
                        if (balance1.equalsIgnoreCase("")) {
                            Toast.makeText(getActivity(), "Please Add money to wallet", Toast.LENGTH_SHORT).show();
                        } else {

                            sendMoney(amount);
                        }
                    } else {
                        // The restaurant flag is tested first; otherwise the cab flag is compared.
                        if (Constants.FROMRESTAURANT.equalsIgnoreCase(checkFromRestaurant)) {
                            restuarantPayment(amount);
                        } else if (checkFromCab.equalsIgnoreCase(Constants.FROMCAB)) {
                            cabPayment(amount);
                        }
                    }


                }

                break;


        }
    }

    /**
     * Offers to add money when the wallet can't cover the amount. "Add Now" only hides the wallet
     * checkbox and button, leaving the other payment methods; "Not Now" just closes. The dialog is
     * local, so onPause does not close it.
     */
    private void showAddAmountAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyDialogfull).create();
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.login_mobile_otp_sending_alert_layout, null);
        TextView alert_text = alertLayout.findViewById(R.id.alert_text);
        alert_text.setText("Please Add Money to your Wallet");
        Button yesbtn = alertLayout.findViewById(R.id.yes);
        Button nobtn = alertLayout.findViewById(R.id.no);
        yesbtn.setText("Add Now");
        nobtn.setText("Not Now");
        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wallet_checkbox.setVisibility(View.GONE);
                btn_pay_from_wallet.setVisibility(View.GONE);
                alertDialog.dismiss();
            }
        });
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(alertLayout);
        alertDialog.show();
    }


    /**
     * Charges the wallet for a restaurant order with member id, amount and wallet number. On OK it
     * calls paymentSuccessData to record the order as paid and returns before the dialog is hidden
     * a second time.
     */
    public void restuarantPayment(String amount) {
        showProgressDialog();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", memid);
            jsonObject.put("transactionAmount", amount);
            jsonObject.put("walletNumber", walletNumber);

            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            apiInterface.companyTransactionForRestuarant(jsonObject.toString()).enqueue(new Callback<PayTransactionResponse>() {
                @Override
                public void onResponse(Call<PayTransactionResponse> call, Response<PayTransactionResponse> response) {

                    if (response.body() != null) {
                        PayTransactionResponse payTransactionResponse = response.body();
                        // Status is compared against Constants.OK, then against the text
                        // "Insufficient Funds"; any other status only closes the dialog.
                        if (payTransactionResponse.getStatus().equalsIgnoreCase(Constants.OK)) {

                            PayTransactionResponse.Data data1 = response.body().getData();
                            double amount1 = data1.getAmount();

                            String transactionCode = data1.getTransactionCode();
                            String transactionDate = data1.getTransactionDate();

                            double balance1 = data1.getTransactionWalletBalance();
                            String walletBalance = String.valueOf(balance1);

                            hideProgressDialog();
                            paymentSuccessData();
                            return;
                        } else if (payTransactionResponse.getStatus().equalsIgnoreCase("Insufficient Funds")) {

                            Toast.makeText(getActivity(), "Insufficient Funds", Toast.LENGTH_SHORT).show();

                        }
                        hideProgressDialog();
                    }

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

    /**
     * Charges the wallet through doTransactionBymember. On OK it shows the success dialog with the
     * transaction code, date, new balance and the amount the server reports.
     */
    public void sendMoney(String amount) {
        showProgressDialog();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", memid);
            jsonObject.put("transactionAmount", amount);
            jsonObject.put("walletNumber", walletNumber);


            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            apiInterface.doTransactionBymember(jsonObject.toString()).enqueue(new Callback<PayTransactionResponse>() {
                @Override
                public void onResponse(Call<PayTransactionResponse> call, Response<PayTransactionResponse> response) {

                    if (response.body() != null) {
                        PayTransactionResponse payTransactionResponse = response.body();
                        if (payTransactionResponse.getStatus().equalsIgnoreCase(Constants.OK)) {

                            PayTransactionResponse.Data data1 = response.body().getData();
                            double amount1 = data1.getAmount();

                            String transactionCode = data1.getTransactionCode();
                            String transactionDate = data1.getTransactionDate();

                            double balance1 = data1.getTransactionWalletBalance();

                            // Passes the response's amount, not the amount argument, so the dialog
                            // shows what the server recorded.
                            showAlert(transactionCode, transactionDate, balance1, String.valueOf(amount1), Constants.OK, "", getString(R.string.payment_successfull), "AddFund");
                            hideProgressDialog();

                        } else if (payTransactionResponse.getStatus().equalsIgnoreCase("Insufficient Funds")) {

                            Toast.makeText(getActivity(), "Insufficient Funds", Toast.LENGTH_SHORT).show();

                        }
                        hideProgressDialog();
                    }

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


    /**
     * Sends a charity donation from the wallet with the member id, charityId from the bundle and
     * the amount. On OK it closes this activity and opens MainActivity; other statuses show a
     * toast.
     */
    private void sendMoneytoWallet(String amount) {
        try {
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", memid);
            jsonObject.put("charityId", charityId);
            jsonObject.put("transactionAmount", amount);

            System.out.println("==== sendmoney to wallet : " + jsonObject.toString());

            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            apiInterface.charityDonation((jsonObject.toString())).enqueue(new Callback<DonationPojo>() {
                @Override
                public void onResponse(Call<DonationPojo> call, Response<DonationPojo> response) {
                    // Errors while reading the reply are caught, so the dialog below is still
                    // closed.
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            if (status.equalsIgnoreCase("OK")) {
                                Toast.makeText(getActivity(), "Your Money Send Successfully", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                                getActivity().startActivity(new Intent(getActivity(), MainActivity.class));

                            } else if (status.equalsIgnoreCase("Insufficient Funds")) {
                                Toast.makeText(getActivity(), "Insufficient fund Please add money to donate..", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<DonationPojo> call, Throwable t) {
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }

    }

    /**
     * Shows the payment result: amount, decrypted transaction code, receiver name from prefs,
     * updated balance and date. Both the cancel icon and the home button open MainActivity and
     * finish the current activity.
     */
    private void showAlert(final String transactionCode, final String transactionDate, double balance, final String amount, final String status, final String time, final String success, final String from) {
        // Stored in the field, not a local, so onPause can dismiss it.
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyDialogfull).create();
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.payment_success_alert_layout, null);

        TextView txt_amount = alertLayout.findViewById(R.id.txt_amount);
        Button btn_go_to_home = alertLayout.findViewById(R.id.btn_go_to_home);

        String formattedString = getString(R.string.rupee) + " " + amount;
        txt_amount.setText(formattedString);

        TextView txt_wallet_txn_id = alertLayout.findViewById(R.id.txt_wallet_txn_id);
        txt_wallet_txn_id.setText(MemberCodeEncryptorDecryptor.decrypt(transactionCode));

        TextView txt_send_receive_label = alertLayout.findViewById(R.id.txt_send_receive_label);

        TextView txt_name_of_receiver = alertLayout.findViewById(R.id.txt_name_of_receiver);
        txt_name_of_receiver.setText(PAYTOFRAGMENTFULLNAME);
        TextView txt_updated_balance = alertLayout.findViewById(R.id.txt_updated_balance);
        double round = balance;
        // Formatted with nf, so a balance of 1234.5 shows as "1234.5" and 1000.0 as "1000".
        txt_updated_balance.setText("Updated Wallet Balance : " + getString(R.string.rupee) + " " + nf.format(round));
        TextView txt_date_time = alertLayout.findViewById(R.id.txt_date_time);
        txt_date_time.setText(transactionDate);
        ImageView cancel = alertLayout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();

            }
        });
        btn_go_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        alertDialog.setView(alertLayout);
        alertDialog.show();
    }


    /**
     * Parsed amount as a double, set by the wallet button and compared with balance there.
     */
    double intAmt;


    /**
     * Creates a payment order for amount × 100 in INR. On OK it keeps the order's id, pay id,
     * amount, receipt and creation time, saves receipt, order id and pay id in prefs, then loads
     * saved cards.
     */
    private void postOrderAPI() {
        showProgressDialog();
        double amnt;
        // Parsed outside the try, so a non-numeric amount throws from onCreateView instead of
        // being caught below.
        amnt = Double.parseDouble(amount);
        // "250.0" becomes 25000.0 in the request.
        amnt = amnt * 100;
        Log.d("AMOUNT", amount + "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("amount", amnt);
            jsonObject.put("currency", "INR");
            jsonObject.put("userId", session.getPref(Constants.MEMBERUNIQUEID));
            Log.d("userId", jsonObject.toString());

            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            apiInterface.getOrderId(jsonObject.toString()).enqueue(new Callback<OrderPOJO>() {
                @Override
                public void onResponse(Call<OrderPOJO> call, Response<OrderPOJO> response) {
                    if (response.body() != null) {
                        OrderPOJO orderPOJO = response.body();
                        System.out.println("====  mira response 2:" + response.body().getStatus());
                        if (orderPOJO.getStatus().equalsIgnoreCase(Constants.OK)) {
                            orderid = orderPOJO.getData().getId();
                            System.out.println("==== mira order id : " + orderid);
                            razorPayId = orderPOJO.getData().getPayID();
                            sign = orderPOJO.getData().getAmount();
                            reciept = orderPOJO.getData().getReceipt();
                            date = orderPOJO.getData().getCreatedAt();
                            Log.d("SESSIONSA", "ToSave" + razorPayId + orderid + reciept + date);
                            session.savePref(Constants.RECEIPT, reciept);
                            session.savePref("ORDERID", orderid);
                            session.savePref("razorPayId", razorPayId);
                            hideProgressDialog();
                            // These locals shadow the fields and are read back from prefs with ""
                            // as default, then passed to makeJsonObjReq.
                            String orderid = session.getPref("ORDERID", "");
                            String reciept = session.getPref(Constants.RECEIPT, "");
                            Log.d("SESSION gg ", orderid + " " + reciept);
                            makeJsonObjReq(Double.parseDouble(amount), orderid, reciept);

                        } else {
                            hideProgressDialog();
                            Toast.makeText(getActivity(), orderPOJO.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<OrderPOJO> call, Throwable t) {
                    hideProgressDialog();
                    call.cancel();
                    Toast.makeText(getActivity(), "Internal server error", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    // get balance
    private void getamountDetail() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", memid);
            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            apiInterface.displayWalletBalance(jsonObject.toString()).enqueue(new Callback<WalletBalanceResponse>() {
                @Override
                public void onResponse(Call<WalletBalanceResponse> call, Response<WalletBalanceResponse> response) {
                    if (response.body() != null) {
                        WalletBalanceResponse walletBalanceResponse = response.body();
                        if (walletBalanceResponse.getData().getBalance() == null) {
                            available_balance.setText("Available Balance : " + "\u20B9" + " " + 0);
                        } else {
                            // Only this path sets balance, which the wallet button checks against
                            // the amount.
                            balance = walletBalanceResponse.getData().getBalance();
                            available_balance.setText("Available Balance : " + "\u20B9" + " " + String.format("%.2f", balance));
                        }
                    } else {
                        available_balance.setText("Available Balance : " + "\u20B9" + " " + 0);
                    }

                }

                @Override
                public void onFailure(Call<WalletBalanceResponse> call, Throwable t) {
                    Toast.makeText(getActivity(), "Something went wrong..", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the showAlert success dialog if it is open when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Pairs with the registration in onCreateView, so each created view adds and removes one
     * registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Tells the restaurant service that the order stored under RESTAURANTORDERID was paid by
     * wallet, with the order's pay id as transaction id. On OK it shows a popup whose button opens
     * MainActivity and finishes the activity.
     */
    private void paymentSuccessData() {
        showProgressDialog();
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("paymentMode", "WALLET");
            jsonObject.put("transactionId", razorPayId);
            jsonObject.put("orderFoodId", session.getPref("RESTAURANTORDERID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("jsonObject", jsonObject.toString() + "");
        apiInterface.FoodOrderSuccess(jsonObject.toString()).enqueue(new Callback<FoodOrderSuccessPojo>() {
            @Override
            public void onResponse(Call<FoodOrderSuccessPojo> call, Response<FoodOrderSuccessPojo> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(getActivity(), response.body().getMessage() + "", Toast.LENGTH_SHORT).show();
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            LayoutInflater inflater = getLayoutInflater();
                            View alertLayout = inflater.inflate(R.layout.restaurant_success_popup, null);
                            Button btn_ok = alertLayout.findViewById(R.id.yes);
                            TextView alert_text = alertLayout.findViewById(R.id.alert_text);
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(getActivity(), MainActivity.class));
                                    getActivity().finish();

                                }
                            });
                            alertDialog.setView(alertLayout);
                            alertDialog.show();
                            hideProgressDialog();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on every reply, including non-OK ones, so the dialog never stays open after
                // a response.
                hideProgressDialog();
                Log.d("onResponse", response + "");
            }

            @Override
            public void onFailure(Call<FoodOrderSuccessPojo> call, Throwable t) {
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    /**
     * Charges the wallet for a cab ride through the same endpoint as restaurant orders, without a
     * wallet number. On OK it saves the transaction code as "transactionUniqueId" and opens
     * FeedBack with the amount the server reports.
     */
    public void cabPayment(String amount) {
        showProgressDialog();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", memid);
            jsonObject.put("transactionAmount", amount);


            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            apiInterface.companyTransactionForRestuarant(jsonObject.toString()).enqueue(new Callback<PayTransactionResponse>() {
                @Override
                public void onResponse(Call<PayTransactionResponse> call, Response<PayTransactionResponse> response) {

                    if (response.body() != null) {
                        PayTransactionResponse payTransactionResponse = response.body();
                        if (payTransactionResponse.getStatus().equalsIgnoreCase(Constants.OK)) {

                            PayTransactionResponse.Data data1 = response.body().getData();
                            double amount1 = data1.getAmount();

                            String transactionCode = data1.getTransactionCode();
                            String transactionDate = data1.getTransactionDate();

                            double balance1 = data1.getTransactionWalletBalance();
                            String walletBalance = String.valueOf(balance1);

                            hideProgressDialog();

                            // Uses prefsHelper, not session, to store the code.
                            prefsHelper.savePref("transactionUniqueId", transactionCode);

                            startActivity(new Intent(getActivity(), FeedBack.class).putExtra("amount", amount1));

                        } else if (payTransactionResponse.getStatus().equalsIgnoreCase("Insufficient Funds")) {

                            Toast.makeText(getActivity(), "Insufficient Funds", Toast.LENGTH_SHORT).show();

                        }
                        hideProgressDialog();
                    }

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

    /**
     * Amount × 100 from the latest PostAddViaCard call with a non-empty amount, sent as the AMOUNT
     * extra.
     */
    private double amnt;
    /**
     * Holder name copied from the chosen form by add.
     */
    private String strCardHoldername;

    /**
     * Listens for "com.grp.card.data". A "check" extra of "true" unchecks both card radios, clears
     * the group and hides both card forms; any other value only shows a toast.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String check = intent.getStringExtra("check");
            Log.d("CHECK", "" + check);
            if (check.equalsIgnoreCase("true")) {

                Toast.makeText(context, "CHECK", Toast.LENGTH_SHORT).show();
                radio_credit.setChecked(false);
                radio_debit.setChecked(false);
                rg.clearCheck();
                card2.setVisibility(View.GONE);
                card1.setVisibility(View.GONE);

            } else {
                Toast.makeText(context, "FALSE", Toast.LENGTH_SHORT).show();
            }

        }
    };

}
