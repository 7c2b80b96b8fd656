/*
 * Lets a delivery person record a cash deposit into the account number passed in the
 * "AccountNumber" extra. On submit, the typed amount and reference are checked first. They are
 * then sent as one JSON string through the delivery client's amountTrnasferToBank call, together
 * with the delivery person's stored unique ID, the account and the mode CASH. A progress dialog
 * covers the call, and each callback dismisses it. The screen closes only when the reply's status
 * matches Constants.success; otherwise it stays open showing the server's message or a retry
 * toast.
 */
package com.welnonor.activity.delivery;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverypojo.TransferToBankPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Records a cash deposit into the company account "AccountNumber": the amount and the bank's
 * reference (UTR) go to person/amountTrnasferToBank. On success the screen closes and the deposit
 * list shows the new entry when reloaded.
 */
public class AddNewCashActivity extends AppCompatActivity {

    private EditText amount_edit, utr_edit;
    private String accountNumber;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_cash);
        accountNumber = getIntent().getStringExtra("AccountNumber");
        TextView account_number = findViewById(R.id.account_number);
        // With no extra, accountNumber is null and the label reads "Account Number: null".
        account_number.setText("Account Number: " + accountNumber);
        amount_edit = findViewById(R.id.amount_edit);
        utr_edit = findViewById(R.id.utr_edit);
        Button submit_button = findViewById(R.id.submit_button);
        LinearLayout linear_back = findViewById(R.id.linear_back);
        linear_back.setOnClickListener(v -> finish());
        submit_button.setOnClickListener(v -> submit());
    }

    private void submit() {
        String amount = amount_edit.getText().toString().trim();
        String utr = utr_edit.getText().toString().trim();
        // Text that does not parse, such as empty text or "12,5", falls to 0, so a single check
        // rejects it along with zero and negative amounts; "250.50" passes as 250.5.
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            amount_edit.setError("Enter the deposited amount");
            return;
        }
        // The reference is only checked for being non-empty after trimming; no format check is
        // made here.
        if (utr.isEmpty()) {
            utr_edit.setError("Enter the UTR / reference number");
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("deliveryPersonUniqueId", new PrefsHelper(this).getPref(Constants.DeliveryPersonUniqueId));
            body.put("accNumber", accountNumber);
            // The parsed number is sent, not the typed text.
            body.put("transferAmount", value);
            body.put("transferMode", "CASH");
            body.put("uTR", utr);
            // The dialog opens only after the body is built, so a failure while building it never
            // leaves a dialog on screen.
            CommonMethods.GetDialog(this, "Please wait...", "");
            apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
            apiInterface.amountTrnasferToBank(body.toString()).enqueue(new Callback<TransferToBankPojo>() {
                @Override
                public void onResponse(Call<TransferToBankPojo> call, Response<TransferToBankPojo> response) {
                    CommonMethods.dismissDialog();
                    // A 2xx reply with a body always shows the server's message. Only a status
                    // equal to Constants.success, ignoring case, closes the screen, so a rejected
                    // deposit keeps the typed values for another try.
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(AddNewCashActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (Constants.success.equalsIgnoreCase(response.body().getStatus())) {
                            finish();
                        }
                    } else {
                        // A non-2xx reply, or one with no body, shows the generic retry text.
                        Toast.makeText(AddNewCashActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<TransferToBankPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(AddNewCashActivity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Errors while building the body are only logged, and no request is sent.
            Log.d("RESs", "" + e);
        }
    }
}
