/*
 * Moves an entered amount through one of two POST endpoints, chosen by the "from" argument: "BANK"
 * selects AddFundstobank and "ADD" selects AddFundstowallet. Arguments and the member id are read
 * first, and the reward balance is shown when it is non-zero. The add button validates the entry,
 * posts memberId and amount through ServiceHandler, and reads the status with Gson. On OK it opens
 * PaymentSuccessfullyDoneActivity with the fields from the response's data object. The back key
 * swaps in a new AddMoneyFragment instead of the default back action.
 */
package com.welnonor.fragment.wallet;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.PaymentSuccessfullyDoneActivity;
import com.welnonor.connection.ServiceHandler;
import com.welnonor.model.GetDataModel;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONObject;

public class AddMoneyToWallet extends Fragment implements View.OnClickListener{

    AlertDialog alertDialog;
    Button btnaddtowallet;
    EditText edtamount;
    private PrefsHelper session;
    private String memId;
    private ProgressDialog progressDialog;
    private TextView txt_view_reward_balance;
    private String WALLET_TAG = "wallet";
    String CURRENT_TAG = "wallet";
    /**
     * Used when from equals "ADD", ignoring case.
     */
    private String AddFundstowallet = "https://api.example/activations-new/transaction/addFundMember";

    /**
     * Used when from equals "BANK", ignoring case.
     */
    private String AddFundstobank 	= "https://api.example/activations-new/transaction/transferRewardWalletToTransactionWallet";
    private String from ="";
    /**
     * Holds the balance taken from the arguments; it is displayed only when it is not 0.
     */
    private double amount;
    private boolean ok = false;
    private int enterAmt = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layoutView = inflater.inflate(R.layout.fragment_add_moneyto_wallet, container, false);
        progressDialog = new ProgressDialog(getActivity());
        // Runs first because the balance display just below depends on amount. It also requires
        // arguments to be set, since getArguments() is dereferenced.
        getfrom();
        getSessionData();
        bindView(layoutView);
        if (amount != 0){
            // "#.##" keeps at most two decimals and drops trailing zeros, e.g. 1234.567 shows as
            // "1234.57" and 100.0 as "100".
            DecimalFormat df = new DecimalFormat("#.##");
            String _amount = df.format(amount);
            txt_view_reward_balance.setText("\u20B9 "+ _amount);
        }
        // The root view has to be focused to receive key events, including the back key handled
        // below.
        layoutView.setFocusableInTouchMode(true);
        layoutView.requestFocus();
        layoutView.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Reacting only to ACTION_DOWN runs openfrag once per press rather than on the
                // key-up too. Returning true consumes the event, so the activity's own back
                // handling is skipped.
                if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    openfrag();
                    return true;
                }
                return false;
            }
        } );
        return layoutView;
    }


    private void getfrom(){
        from = getArguments().getString("from");
        amount = getArguments().getDouble("amount");
        // This second read overwrites the first, so amount ends up holding REWARDSBALANCE, or 0.0
        // if that key is absent.
        amount = getArguments().getDouble("REWARDSBALANCE");
        System.out.println("====== amount in addmoney to wallet : "+amount);
    }


    private void click(){
        btnaddtowallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (from.equalsIgnoreCase("BANK")) {

                    sendMoney(AddFundstobank,edtamount.getText().toString());

                } else if (from.equalsIgnoreCase("ADD")) {

                    sendMoney(AddFundstowallet,edtamount.getText().toString());
                }

            }
        });
    }


    /**
     * The url decides the operation. The amount is sent as the text the user typed, not as a
     * number.
     */
    private void sendMoney(String url, String amount) {

        showProgressDialog();

        ServiceHandler ch = new ServiceHandler();


        Map<String, Object> params = new ArrayMap<>();
        params.put("memberId",memId);
        params.put("transactionAmount", amount);
        ch.addHeader("Content-Type", "Application/json");
        ch.objectRequest(url,Request.Method.POST ,params,
                JSONObject.class, // THIS TELL WHAT OUR RESPONSE FORMAT FOR PARSING
                new Response.Listener<JSONObject>() {
                    GetDataModel dataModel;
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("RESPONSE", "Wallet" + response.toString());
                        try {
                            dataModel = new GetDataModel();

                            Gson gson = new Gson();
                            // Gson is used only to read the status; the data fields are read from
                            // the raw JSONObject below.
                            dataModel = gson.fromJson(response.toString(), GetDataModel.class);

                            if (dataModel.getStatus().equalsIgnoreCase("OK")) {
                                JSONObject obj = response.getJSONObject("data");

                                // getString throws if a key is missing, which lands in the catch
                                // below and hides the dialog without opening the success screen.
                                String amount 			= obj.getString("amount");
                                String transactionCode 	= obj.getString("transactionCode");
                                String status 			= obj.getString("status");
                                String transactionWalletBalance = obj.getString("transactionWalletBalance");
                                String transactionDate 	= obj.getString("transactionDate");
                                showPaymentPage(amount,transactionCode,status,transactionWalletBalance,transactionDate);

                                hideProgressDialog();

                            }  else if (dataModel.getStatus().equalsIgnoreCase("Insufficient Funds")){
                                edtamount.setText("");
                                hideProgressDialog();
                                Toast.makeText(getActivity(), "Insufficient Funds..", Toast.LENGTH_SHORT).show();
                            } else{
                                Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                            }

                            // This runs after every branch, so the dialog is hidden even in the
                            // generic "Please Try Again" case, which does not hide it itself.
                            hideProgressDialog();


                        }  catch (Exception e) {
                            hideProgressDialog();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                VolleyLog.d("ActivateMember", "Error: " + error.toString());
                // If the error has no message, string concatenation shows "Error isnull".
                Toast.makeText(getActivity(), "Error is"+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        );

    }

    private void getSessionData(){
        session = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // The member id is read under Constants.memberId, a different key from the MEMBERUNIQUEID
        // key AddMoneyFragment uses.
        memId = (String) session.getUserDetails().get(Constants.memberId);
    }


    private void bindView(View layoutView) {
        edtamount = (EditText) layoutView.findViewById(R.id.amount);
        btnaddtowallet = (Button) layoutView.findViewById(R.id.addtowallet);
        // The fragment itself is the listener, so clicks go through onClick's validation.
        btnaddtowallet.setOnClickListener(this);
        txt_view_reward_balance = (TextView) layoutView.findViewById(R.id.txt_view_reward_balance);
    }

    /**
     * Replaces the content of R.id.frame with a fresh AddMoneyFragment under the "wallet" tag, so
     * its balance is requested again.
     */
    public void openfrag(){
        Fragment walletfragment = new AddMoneyFragment();
        CommonMethods.setFragment(walletfragment,CURRENT_TAG,getActivity(),R.id.frame);
    }

    /**
     * A one-button dialog with fixed text. OK dismisses it and starts MainActivity.
     */
    public void showSuccessAlert(String text){

        final AlertDialog alpertDialog = new AlertDialog.Builder(getActivity()).create();
        View dialogView = getLayoutInflater().inflate(R.layout.mobile_otp_sending_alert_layout, null);


        Button btnYes = (Button) dialogView.findViewById(R.id.yes);
        btnYes.setText("OK");

        Button btnNo = (Button) dialogView.findViewById(R.id.no);


        TextView txtAlerText = (TextView) dialogView.findViewById(R.id.alert_text);
        txtAlerText.setText("Your Money is Added Successfully");

        btnNo.setVisibility(View.GONE);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alpertDialog.dismiss();

                Intent i = new Intent(getActivity(), MainActivity.class);
                startActivity(i);
            }
        });


        alpertDialog.setView(dialogView);
        alpertDialog.show();



    }


    /**
     * Both buttons only dismiss the dialog; neither one starts any further action.
     */
    public void showConfirmationAlert(String text,String yesText,String noText, boolean ok) {

        final AlertDialog alpertDialog = new AlertDialog.Builder(getActivity()).create();
        View dialogView = getLayoutInflater().inflate(R.layout.mobile_otp_sending_alert_layout, null);


        Button btnYes = (Button) dialogView.findViewById(R.id.yes);
        btnYes.setText(yesText);

        Button btnNo = (Button) dialogView.findViewById(R.id.no);
        btnNo.setText(noText);

        TextView txtAlerText = (TextView)dialogView.findViewById(R.id.alert_text);
        txtAlerText.setText(text);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alpertDialog.dismiss();
            }
        });


        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alpertDialog.dismiss();
            }
        });

        alpertDialog.setView(dialogView);
        alpertDialog.show();
    }



    private void showProgressDialog() {

        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.addtowallet) {


            if (edtamount.getText().toString().equalsIgnoreCase("")) {

                Toast.makeText(getActivity(), "Please enter value", Toast.LENGTH_SHORT).show();

            } else if (!edtamount.getText().toString().equalsIgnoreCase("")) {

                // A whole number is required, e.g. "0" parses to 0 and is then rejected below with
                // a toast.
                enterAmt = Integer.parseInt(edtamount.getText().toString());
                System.out.println("=== enter amt :"+enterAmt);
                if (enterAmt < 1){
                    Toast.makeText(getActivity(), "Kindly enter higher value", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any from value other than BANK or ADD sends nothing.
                if (from.equalsIgnoreCase("BANK")) {
                    sendMoney(AddFundstobank, edtamount.getText().toString());

                } else if (from.equalsIgnoreCase("ADD")) {

                    sendMoney(AddFundstowallet, edtamount.getText().toString());
                }

            }
        }
    }

    /**
     * The status is passed along as well. "SENDFROMBank" is set to an empty string, which sets
     * these results apart from AddMoneyFragment's "SENDFROMBANK".
     */
    private void showPaymentPage(String amount,String transactionCode,String status,String transactionWalletBalance,String transactionDate){

        try {
            Intent intent = new Intent(getActivity(), PaymentSuccessfullyDoneActivity.class);
            intent.putExtra("amount", amount);
            intent.putExtra("transactionCode", transactionCode);
            intent.putExtra("status", status);
            intent.putExtra("transactionWalletBalance", transactionWalletBalance);
            intent.putExtra("transactionDate", transactionDate);
            intent.putExtra("SENDFROMBank", "");
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
