/*
 * Shows a payment receipt. init binds the toolbar and text views, reads transaction values from
 * the intent extras, and passes them to setTextView, which formats the amount, the decrypted
 * transaction code, the balance and possibly the date. The "SENDFROMBank" extra chooses the
 * branch: an empty value also reads "status", while a non-empty value also shows the transaction
 * date. "Go to home" starts MainActivity and closes this screen; back only closes it.
 */
package com.welnonor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;

import java.util.Objects;

public class PaymentSuccessfullyDoneActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView txt_amount, txt_name_of_receiver, txt_updated_balance, txt_wallet_txn_id, txt_date_time;
    private Button btn_go_to_home;
    private Toolbar toolbar;
    private ImageView search_button, backButton;
    private TextView chatmembername;
    /**
     * SendFromBank starts as "", so both branch checks still have a string to compare when the
     * intent carries no extras at all.
     */
    private String amount, transactionCode, status, transactionWalletBalance,transactionDate,SendFromBank="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_successfully_done_activity);

        init();
    }

    /**
     * Any exception while binding views or reading extras is caught and printed. The rest of init
     * is then skipped, so setTextView may never run.
     */
    private void init() {
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
            setSupportActionBar(toolbar);
            chatmembername = (TextView) toolbar.findViewById(R.id.chatmembername);
            backButton = (ImageView) toolbar.findViewById(R.id.btn_back);
            txt_amount = findViewById(R.id.txt_amount);
            txt_name_of_receiver = findViewById(R.id.txt_name_of_receiver);
            txt_wallet_txn_id = findViewById(R.id.txt_wallet_txn_id);
            txt_updated_balance = findViewById(R.id.txt_updated_balance);
            txt_date_time = findViewById(R.id.txt_date_time);
            btn_go_to_home = findViewById(R.id.btn_go_to_home);

            backButton.setOnClickListener(this);
            btn_go_to_home.setOnClickListener(this);

            chatmembername.setText("Pay");
            // Passes an empty title so the action bar shows no title of its own and only the
            // chatmembername text "Pay" appears.
            setToolbarTitle("");

            if (getIntent().getExtras() != null) {
                // When extras exist but lack this key, getString returns null; the
                // equalsIgnoreCase call below then throws, and the outer catch ends init.
                SendFromBank = getIntent().getExtras().getString("SENDFROMBank");

                // An empty flag is the only branch that reads "status"; in the other branch status
                // stays null.
                if(SendFromBank.equalsIgnoreCase("")){
                    amount = getIntent().getExtras().getString("amount");
                    transactionCode = getIntent().getExtras().getString("transactionCode");
                    status = getIntent().getExtras().getString("status");
                    transactionWalletBalance = getIntent().getExtras().getString("transactionWalletBalance");
                    transactionDate = getIntent().getExtras().getString("transactionDate");
                }else{
                    amount = getIntent().getExtras().getString("amount");
                    transactionCode = getIntent().getExtras().getString("transactionCode");
                    transactionWalletBalance = getIntent().getExtras().getString("transactionWalletBalance");
                    transactionDate = getIntent().getExtras().getString("transactionDate");
                }
            }

            setTextView(amount, transactionCode, status, transactionWalletBalance,transactionDate);

            System.out.println("==== trac wallet balance : " + transactionWalletBalance);

        } catch (Exception es) {
            es.printStackTrace();
        }
    }

    /**
     * Both branches set the amount with a rupee prefix and decrypt transactionCode through
     * MemberCodeEncryptorDecryptorLogin before showing it. They differ only in whether the date is
     * written.
     */
    private void setTextView(String amount, String transactionCode, String status, String transactionWalletBalance,String transactionDate) {
        try {
            if(SendFromBank.equalsIgnoreCase("")){
                txt_amount.setText("₹ " + amount);
                txt_wallet_txn_id.setText("Wallet Txn Id : " + MemberCodeEncryptorDecryptorLogin.decrypt(transactionCode, this));

                // The balance line is written only when the extra was present; otherwise the
                // layout's own text stays in place.
                if (transactionWalletBalance != null) {
                    txt_updated_balance.setText("Update Wallet Balance" + " : ₹ " + transactionWalletBalance);
                }
            }else{
                txt_amount.setText("₹ " + amount);
                txt_wallet_txn_id.setText("Wallet Txn Id : " + MemberCodeEncryptorDecryptorLogin.decrypt(transactionCode, this));

                if (transactionWalletBalance != null) {
                    txt_updated_balance.setText("Update Wallet Balance" + " : ₹ " + transactionWalletBalance);
                }
                // The date is shown only when SendFromBank is non-empty, for example a value of
                // "bank".
                txt_date_time.setText(transactionDate);
            }
        } catch (Exception es) {
            es.printStackTrace();
        }
    }

    private void setToolbarTitle(String s) {
        // requireNonNull throws if no support action bar exists; init calls setSupportActionBar
        // first, so the toolbar is in place by then.
        Objects.requireNonNull(getSupportActionBar()).setTitle(s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // finish after starting MainActivity removes this receipt from the back stack, so
            // pressing back from home does not return here.
            case R.id.btn_go_to_home:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
