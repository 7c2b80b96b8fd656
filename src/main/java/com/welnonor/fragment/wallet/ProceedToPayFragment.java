/*
 * Shows the payee chosen in PayFrag and takes an amount to pay. After a yes/no confirmation, it
 * hands the amount and wallet number to AddMoneyviaCard in the same frame. Arguments come from
 * PayFrag's bundle, and the FROM marker decides how the payee field is filled. A display name is
 * saved to preferences under "PAYTOFRAGMENTFULLNAME". Member id and code are read from the session
 * when the view is created.
 */
package com.welnonor.fragment.wallet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.razorpay.Razorpay;

import java.util.HashMap;
import java.util.Objects;

public class ProceedToPayFragment extends Fragment {

    TextView textView2;
    Button proceed;
    EditText amount_payable;
    APIInterface apiInterface;
    private ProgressDialog progressDialog;
    private String memId, memCode;
    private PrefsHelper session;
    private com.android.volley.Response.Listener<String> mListener;
    private String Num;
    private String FROM;
    String firstName = "", lastName = "", middleName = "";
    String Neumber = "";
    String merchantID = "";
    EditText send_to_number;
    Razorpay razorpay;

    private String walletNumber;

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_proceedtopay, container, false);
        progressDialog = new ProgressDialog(getActivity());
        textView2 = view.findViewById(R.id.textView2);
        proceed = view.findViewById(R.id.proceed_to_pay);

        // Must run before the arguments block because session is used there to save the display
        // name.
        getSessionData();

        razorpay = new Razorpay(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            Num = bundle.getString("num");
            FROM = bundle.getString("FROM");
            firstName = bundle.getString("firstName");

            System.out.println("==== first name : "+firstName);
            middleName = bundle.getString("middleName");
            lastName = bundle.getString("lastName");
            merchantID = bundle.getString("merchantId");
            walletNumber = bundle.getString("walletNumber");

            String fullName = "";
            // If lastName is null, this string would end in "null", so the first name alone is
            // saved in that case.
            fullName = firstName +" "+ lastName;

            if(lastName != null){
                session.savePref("PAYTOFRAGMENTFULLNAME",fullName);

            }else {
                session.savePref("PAYTOFRAGMENTFULLNAME",firstName);
            }

            Log.d("walletNumber : :", walletNumber + "NUMBER" + Num);
        }

        // A null FROM, or null names, throws inside this block. The empty catch then leaves the
        // remaining views as inflated.
        try {
            if (!firstName.isEmpty() || !lastName.isEmpty()) {
                textView2.setText("Send To : " + firstName);
            }
            send_to_number = view.findViewById(R.id.send_to_number);

            // Both markers put the first name in the payee field; the "NUM" branch checks it for
            // null first.
            if (FROM.equalsIgnoreCase("QR")) {
                send_to_number.setText(firstName);
            } else if (FROM.equalsIgnoreCase("NUM")) {
                if (firstName != null) {
                    send_to_number.setText(firstName);
                }
            }


        } catch (Exception e) {

        }
        amount_payable = view.findViewById(R.id.amount_payable);


        proceed.setOnClickListener(v -> {

            // Only an empty amount is rejected. Any non-empty text goes on to the confirmation
            // dialog.
            if (amount_payable.getText().toString().equals("")) {
                amount_payable.setError("Please Enter Amount");
            } else {

                showConfirmationAlert("Do you want to confirm the transaction", "Yes", "No", " ");


            }
        });

        return view;
    }

    /**
     * Builds a non-cancelable dialog from a custom layout, so the user must press one of its two
     * buttons. Yes dismisses it and opens AddMoneyviaCard with the amount text as entered, "from"
     * set to "pay" and the wallet number, tagged "PAY". No only dismisses.
     */
    public void showConfirmationAlert(String message, String positiveBtn, String negativeBtn, String aString) {

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.mobile_otp_sending_alert_layout, null);
        Button dialogButton = view.findViewById(R.id.yes);
        dialogButton.setText(positiveBtn);
        Button dialogButton_No = view.findViewById(R.id.no);
        dialogButton_No.setText(negativeBtn);
        TextView alert_text = view.findViewById(R.id.alert_text);
        alert_text.setText(message);

        dialogButton.setOnClickListener(view12 -> {
            alertDialog.dismiss();

            try {
                AddMoneyviaCard contactFragment = new AddMoneyviaCard();
                Bundle bundle = new Bundle();
                bundle.putString(Constants.AMOUNT, amount_payable.getText().toString());
                bundle.putString("from", "pay");
                bundle.putString("walletNumber", walletNumber);
                contactFragment.setArguments(bundle);
                CommonMethods.setFragment(contactFragment, "PAY", getActivity(), R.id.frame);

            } catch (Exception e) {
            }

        });
        dialogButton_No.setOnClickListener(view1 -> alertDialog.dismiss());
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    private void showFundAlert() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setMessage("Your Wallet Amount is Insufficient.Add Money to wallet?");
        // Back cannot dismiss the prompt; pressing No cancels it.
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Yes",
                (dialog, id) -> {

                });

        builder1.setNegativeButton(
                "No",
                (dialog, id) -> dialog.cancel());

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Shows a non-cancelable success dialog and, two seconds later, dismisses it and starts
     * MainActivity. The isShowing check and the dismiss listener, which removes the pending
     * runnable, stop the launch if the dialog is already gone.
     */
    public void showSuccessAlert() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setMessage("Transaction successfully done... ");
        builder1.setCancelable(false);
        builder1.setIcon(getResources().getDrawable(R.drawable.tick_double));
        final AlertDialog alert = builder1.create();
        alert.show();
        final Handler handler  = new Handler();

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (alert.isShowing()) {
                    alert.dismiss();
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    startActivity(i);

                }
            }
        };

        alert.setOnDismissListener((dialog) -> handler.removeCallbacks(runnable));
        handler.postDelayed(runnable, 2000);

    }


    /*===== PROGRESS DIALOG BAR ===========*/
    private void hideProgressDialog() {
        progressDialog.dismiss();
    }

    private void showProgressDialog() {
        // The title and non-cancelable setting are applied right after show, so back cannot close
        // the dialog.
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait...");


    }

    public void getSessionData() {
        // requireNonNull throws if the fragment is not attached to an activity. The member id and
        // code casts give null when the keys are missing.
        session = new PrefsHelper(Objects.requireNonNull(getActivity()));
        HashMap<String, Object> userDetails = session.getUserDetails();
        memId = (String) userDetails.get(Constants.memberId);
        memCode = (String) userDetails.get(Constants.memberCode);

    }

}
