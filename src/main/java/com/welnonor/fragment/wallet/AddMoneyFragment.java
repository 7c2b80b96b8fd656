/*
 * Shows the member's wallet balance and offers two ways to use an entered amount: continuing to
 * card payment, or sending it through two chained transaction requests. On creation it binds the
 * views, reads the member id from preferences, builds the transaction API client and requests the
 * balance. The balance response fills the shared balance field and the wallet_amount text. The
 * proceed button swaps in AddMoneyviaCard with the amount and balance. The send label goes
 * sendMoney → postOrderAPI → SendMoneytoBank → PaymentSuccessfullyDoneActivity, with each request
 * using the single progressDialog.
 */
package com.welnonor.fragment.wallet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.PaymentSuccessfullyDoneActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.OrderPOJO;
import com.welnonor.model.dashboardmodel.paymodel.model;
import com.welnonor.model.dashboardmodel.walletmodel.WalletBalanceResponse;
import com.welnonor.model.pojo.AddFundSuccessPOJO;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMoneyFragment extends Fragment implements View.OnClickListener{

    LinearLayout request_stm_layout;
    private List<model> itemList = new ArrayList<>();
    private PrefsHelper session;
    private LinearLayout addmoney_layout,wallet_layout,carddetail1,carddetail2,statement_layout,addtowallet;
    private LinearLayout addmoney;
    private String memberID = "";
    private EditText edtamount;
    ProgressDialog progressDialog;
    private RelativeLayout sendtobank_label;
    Button proceed_to_pay;
    private TextView sendtobank_txt,add_txt;
    private RelativeLayout request_stm;
    private ImageButton back_button,bk_btn_incard;
    private APIInterface apiInterface;
    /**
     * Starts at 0.0 and changes only when the balance response carries a non-null balance, so the
     * proceed check always has a number to compare.
     */
    private Double balance = 0.0;
    TextView wallet_amount;
    private String ADD_MONEY = "addmoney";
    /**
     * Fragment tag passed to CommonMethods.setFragment when the card fragment replaces this one.
     */
    private String CURRENT_TAG = ADD_MONEY;
    private String orderid,reciept,date;
    private int _amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_money_grp, container, false);
        // Created before any request is enqueued, because showProgressDialog and
        // hideProgressDialog both dereference it.
        progressDialog = new ProgressDialog(getActivity());
        bind(view);
        getSessionData();
        // Must be assigned before getamountDetail, which enqueues its call on this client straight
        // away.
        apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
        getamountDetail();
        proceed_to_pay.setOnClickListener(this);
        request_stm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ContainerFragmentActivity.class)
                        .putExtra(Constants.trevalfromname, Constants.RequestStatement));
            }
        });

        back_button = (ImageButton)view.findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The activity is finished only on API 19 and above; on older devices the back
                // button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)  {
                    Objects.requireNonNull(getActivity()).finish();
                }
            }
        });


        // An empty amount only sets an error on the field. Otherwise the text goes to sendMoney,
        // which starts the order request.
        sendtobank_label.setOnClickListener(v ->{

                        if (edtamount.getText().toString().isEmpty()){
                            edtamount.setError("Please Enter amount to proceed");
                        }else if(wallet_amount.getText().equals(0)){
                            edtamount.setError("your reward wallet is empty");
                        }else {
                            sendMoney(edtamount.getText().toString());
            }
        });
        return view;

    }

    /**
     * The user-details map is keyed by MEMBERUNIQUEID and its value is cast to String; memberID is
     * later sent in the balance and transfer bodies.
     */
    private  void getSessionData(){
        session = new PrefsHelper(getActivity());
        memberID = (String) session.getUserDetails().get(Constants.MEMBERUNIQUEID);
    }

    /**
     * Must run before any listener is attached, since the view fields stay null until these
     * lookups. back_button is looked up separately in onCreateView.
     */
    private void bind(View view){

        sendtobank_label = (RelativeLayout)view.findViewById(R.id.sendtobank_label);
        wallet_layout = (LinearLayout)view.findViewById(R.id.wallet_layout);
        proceed_to_pay = (Button)view.findViewById(R.id.proceed_to_pay);
        request_stm = (RelativeLayout) view.findViewById(R.id.request_statement);
        wallet_amount = (TextView)view.findViewById(R.id.wallet_amount);
        edtamount = (EditText)view.findViewById(R.id.amount);

    }
    private void getamountDetail(){

        try {
            // Body is a JSON string holding only memberId; the callback updates the views once the
            // response arrives.
            JSONObject request = new JSONObject();
            request.put("memberId",memberID);
            apiInterface .displayWalletBalance(request.toString()).enqueue(new Callback<WalletBalanceResponse>() {
                @Override
                public void onResponse(Call<WalletBalanceResponse> call, Response<WalletBalanceResponse> response) {

                    if (response.body()!=null){
                        WalletBalanceResponse walletBalanceResponse = response.body();
                        // A null balance shows the rupee sign with 0 and leaves the balance field
                        // at its earlier value, 0.0 on first load.
                        if (walletBalanceResponse.getData().getBalance() == null){
                            wallet_amount.setText("\u20B9 "+0);
                        }else {
                            balance = walletBalanceResponse.getData().getBalance();
                            // Shown with two decimals and no currency sign, e.g. 1234.5 becomes
                            // "1234.50"; String.format uses the default locale.
                            wallet_amount.setText(String.format("%.2f",balance));
                        }
                    }
                }

                @Override
                public void onFailure(Call<WalletBalanceResponse> call, Throwable t) {
                    // On failure only a toast appears, and the balance keeps its previous value.
                    Toast.makeText(getActivity(),"Something went wrong..",Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showProgressDialog() {

        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        // Once shown, the dialog cannot be dismissed by the user, so each request path has to call
        // hideProgressDialog itself.
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        // The isShowing check makes repeated hides harmless when several branches dismiss it.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the proceed button routes here; the other clickable views have their own listeners.
        if (v.getId() == R.id.proceed_to_pay){
            if (balance != null){
                if(balance < 0.0){
                    // This sets the error without returning, so the amount check below still
                    // decides whether navigation happens.
                    edtamount.setError("Please add money to wallet");
                }
                if (edtamount.getText().toString().isEmpty()){
                    edtamount.setError("Please Enter amount to proceed");
                }else {
                    // The amount goes in as raw text under Constants.AMOUNT, along with the
                    // current balance and a "from" marker of "add_money".
                    AddMoneyviaCard cardFragment = new AddMoneyviaCard();
                    Bundle bundle = new Bundle();
                    bundle.putString("from","add_money");
                    bundle.putString(Constants.AMOUNT,edtamount.getText().toString());
                    bundle.putDouble("balance",balance);
                    cardFragment.setArguments(bundle);
                    // Replaces whatever is in R.id.frame with the card fragment.
                    CommonMethods.setFragment(cardFragment, CURRENT_TAG, getActivity(), R.id.frame);
                }
            }else {
                Log.d("edtamount",""+balance);
            }

        }

    }

    /**
     * Shows the dialog first, then validates, and hides it again on the early exit so the dialog
     * is not left up.
     */
    private void postOrderAPI() {
        showProgressDialog();
        int finalAmount;
        // The entered text is parsed as a whole number, e.g. "250" gives 250, and finalAmount
        // keeps this unscaled value.
        int amount = Integer.parseInt(edtamount.getText().toString());
        finalAmount = amount;
        // Zero and negative amounts are rejected before any request is made.
        if (amount < 1){
            edtamount.setError("your Amount must be greater than");
            hideProgressDialog();
            return;
        }
        System.out.println("==== amount in add money page : "+amount);
        // the order amount is sent in the smallest currency unit
        amount = amount*100;

        try {
            JSONObject object = new JSONObject();
            // By this point the value is already scaled, so an entry of 250 is sent as 25000.
            object.put("amount",amount);
            object.put("currency","INR");
            // The user id here is read with session.getPref, not from the memberID field that
            // getSessionData filled.
            object.put("userId",session.getPref(Constants.MEMBERUNIQUEID));


            // Builds a new client and also stores it in the apiInterface field, replacing the one
            // made in onCreateView.
            Call<OrderPOJO> call = 	(apiInterface = ApiClient.getTransactionClient().create(APIInterface.class))
                    .getOrderId( object.toString());
            // The anonymous callback can only capture an effectively final local, so this copy
            // carries the unscaled amount into it.
            int finalAmount2 = finalAmount;
            call.enqueue(new Callback<OrderPOJO>() {
                @Override
                public void onResponse(Call<OrderPOJO> call, Response<OrderPOJO> response) {
                    if (response.body() != null) {
                        OrderPOJO orderPOJO = response.body();
                        // Statuses are compared case-insensitively. OK continues to the transfer,
                        // fail shows a generic message, and any other status shows the server's
                        // message.
                        if (orderPOJO.getStatus().equalsIgnoreCase(Constants.OK)) {
                           orderid = orderPOJO.getData().getId();
                           _amount = orderPOJO.getData().getAmount();
                           reciept = orderPOJO.getData().getReceipt();
                           date = orderPOJO.getData().getCreatedAt();
                           // The transfer receives the amount the user entered, e.g. 250, not the
                           // order amount read back into _amount.
                           SendMoneytoBank(finalAmount2);
                           hideProgressDialog();
                        }else if(orderPOJO.getStatus().equalsIgnoreCase(Constants.fail)){
                            Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                        else {
                            Toast.makeText(getActivity(), orderPOJO.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<OrderPOJO> call, Throwable t) {
                    Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {

        }
    }




    /**
     * Posts memberId and the whole-number amount. On an OK status it reads the transaction data
     * and opens the success screen; every other outcome shows a toast and hides the dialog.
     */
    private void SendMoneytoBank(int amount){
        showProgressDialog();
        try {
            JSONObject object = new JSONObject();
            object.put("memberId",memberID);
            object.put("transactionAmount",amount);
            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            apiInterface.sendfundtoBankViaReward(object.toString()).enqueue(new Callback<AddFundSuccessPOJO>() {
                @Override
                public void onResponse(Call<AddFundSuccessPOJO> call, Response<AddFundSuccessPOJO> response) {

                    if (response.body() != null){
                        AddFundSuccessPOJO fundSuccessPOJO = response.body();
                        if (fundSuccessPOJO.getStatus().equalsIgnoreCase(Constants.OK)){
                            AddFundSuccessPOJO.Data dataModel = response.body().getData();
                            // Converted with String.valueOf before it is passed on, so 250 becomes
                            // "250.0".
                            double _amoutn = dataModel.getAmount();
                            String transaction_code = dataModel.getTransactionCode();
                            String transaction_date = dataModel.getTransactionDate();
                            // The balance returned after the transaction goes to the success
                            // screen as text.
                            String wallet_balance = String.valueOf(dataModel.getTransactionWalletBalance());
                          showPayPopupPageActivity(transaction_code, transaction_date, wallet_balance, String.valueOf(_amoutn));
                            hideProgressDialog();
                        }else if(fundSuccessPOJO.getStatus().equalsIgnoreCase(Constants.fail)){
                            Toast.makeText(getActivity(), "FAIL", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }else {
                            Toast.makeText(getActivity(), fundSuccessPOJO.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }

                    }else {
                        Toast.makeText(getActivity(), "Please try after sometime...", Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }

                }

                @Override
                public void onFailure(Call<AddFundSuccessPOJO> call, Throwable t) {
                    call.cancel();
                    Toast.makeText(getActivity(), "Please try after sometime...", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        }catch (Exception e){
            hideProgressDialog();
            e.printStackTrace();
        }

    }



    /**
     * The order request reads the amount again from the edit field rather than from this
     * parameter.
     */
    public void  sendMoney(String amount){

        postOrderAPI();
    }
    private void showAlert(String transactionId, String dateTime, String updatedBalance, String amounts,
                           String walletHolder, String label, String sendReceiveLabel, String orderId) {

        AlertDialog alpertDialog = new AlertDialog.Builder(getActivity()).create();
        View dialogView = getLayoutInflater().inflate(R.layout.payment_success_alert_layout, null);

        TextView labels =dialogView.findViewById(R.id.txt_amount);
        labels.setText(amounts);

        TextView payment_id = dialogView.findViewById(R.id.txt_wallet_txn_id);
        payment_id.setText(transactionId);

        TextView lab =dialogView.findViewById(R.id.txt_send_receive_label);
        lab.setText(sendReceiveLabel);

        TextView txtUpdatedBalance =dialogView.findViewById(R.id.txt_updated_balance);
        txtUpdatedBalance.setText(updatedBalance);


        TextView txtDateTime =dialogView.findViewById(R.id.txt_date_time);
        txtDateTime.setText(dateTime);


        alpertDialog.setView(dialogView);

        alpertDialog.show();

    }

    /**
     * Passes the transaction details as string extras. "SENDFROMBank" is set to "SENDFROMBANK",
     * while AddMoneyToWallet sends an empty string under the same key. Any exception from starting
     * the activity is only logged.
     */
    private void showPayPopupPageActivity(String transaction_code,String stransaction_date,String wallet_balance,String amount){

        try {
            Intent intent = new Intent(getActivity(), PaymentSuccessfullyDoneActivity.class);
            intent.putExtra("amount", amount);
            intent.putExtra("transactionCode", transaction_code);
            intent.putExtra("transactionWalletBalance", wallet_balance);
            intent.putExtra("transactionDate", stransaction_date);
            intent.putExtra("SENDFROMBank", "SENDFROMBANK");
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
