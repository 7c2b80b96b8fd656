/*
 * Shows a member's saved bank accounts in a RecyclerView and marks the one whose default status is
 * "1" as primary. Each row can ask to make its account the default or to remove it. Both actions
 * go through one confirmation dialog, and its yes button picks the set-default or delete request
 * from the action string. Each request posts a JSON body with the constructor's member id and the
 * row's bank id through Retrofit, then shows the server message in a toast. On success it calls
 * notifyDataSetChanged and reports to the BankListInterface listener.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.BanknCardModel;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the list, context and member id as given, without copying the list. The list is read on
 * every bind and count, so it must not be null.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.MyViewHolder> {
    Context context;
    BankListInterface bankListInterfaceListner;

    List<BanknCardModel> bankmodelList;
    String MemberId;

    /**
     * Reassigned from ApiClient before each request, so it holds the client made for the most
     * recent call.
     */
    private APIInterface apiInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView bank_name, bank_acc_num, account_type, acc_holder_name, default_tab;

        private ImageView remove_button;
        LinearLayout primary_layout;
        TextView primary;


        public MyViewHolder(View view) {
            super(view);
            bank_name = view.findViewById(R.id.tvBankName);
            bank_acc_num = view.findViewById(R.id.tvaccNumber);
            account_type = view.findViewById(R.id.account_type);
            acc_holder_name = view.findViewById(R.id.acc_holder_name);
            default_tab = view.findViewById(R.id.default_tab);

            remove_button = view.findViewById(R.id.remove_button);
            primary_layout = view.findViewById(R.id.primary_layout);
            primary = view.findViewById(R.id.primary);
            // Starting look for a fresh holder: primary_layout visible, primary hidden.
            // onBindViewHolder sets both views again for each row.
            primary_layout.setVisibility(View.VISIBLE);
            primary.setVisibility(View.GONE);
        }
    }

    RequestQueue queue;


    public BankListAdapter(List<BanknCardModel> bankmodelList, Context context, String member_id,
                           BankListInterface bankListInterfaceListner) {
        this.bankmodelList = bankmodelList;
        this.context = context;
        this.MemberId = member_id;
        this.bankListInterfaceListner = bankListInterfaceListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_bank_detail, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        // The click listeners below capture this model, so a click acts on the row most recently
        // bound to this holder.
        BanknCardModel model = bankmodelList.get(position);
        //bind the data with particular holder using model object

        holder.bank_name.setText(MemberCodeEncryptorDecryptorLogin.decrypt(model.getBank_name(), context));
        holder.account_type.setText(model.getCardType());
        // Like the bank name above, the holder name goes through decrypt with the context before
        // display. Card type and account number are shown as stored.
        holder.acc_holder_name.setText(MemberCodeEncryptorDecryptorLogin.decrypt(model.getBankholdername(), context));


        holder.bank_acc_num.setText(model.getAcc_number());
        // A default status of "1", in any case, shows the primary view and hides primary_layout;
        // any other value does the reverse. Each branch sets both views because a recycled holder
        // keeps whatever the previous row left.
        if (model.getDefaultstatus().equalsIgnoreCase("1")) {
            holder.primary_layout.setVisibility(View.GONE);
            holder.primary.setVisibility(View.VISIBLE);
        } else {
            holder.primary_layout.setVisibility(View.VISIBLE);
            holder.primary.setVisibility(View.GONE);
        }


        // Setting the default is confirmed first. The holder is passed on so the request callback
        // can switch this row's views.
        holder.default_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bank_id = model.getBankId();
                showConfirmationAlertDialog("setdefault", bank_id, holder);

            }


        });

        // Removal uses the same dialog with the "delete" action and needs only the bank id.
        holder.remove_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String bank_id = model.getBankId();
                showConfirmationAlertDialog("delete", bank_id, holder);


            }
        });

    }

    @Override
    public int getItemCount() {
        return bankmodelList.size();
    }

    /**
     * Asks the server to make bankid the member's default account. The call is queued
     * asynchronously, so this method returns before any result arrives. Retrofit on Android runs
     * the callbacks on the main thread, which is where the toasts and view changes happen.
     */
    private void setBankDefault(String bankid, final MyViewHolder holder) {
        try {

            // Body fields are memberUniqueId, taken from the constructor, and memberBankUniqueId,
            // taken from the clicked row.
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("memberUniqueId", MemberId);
            json.put("memberBankUniqueId", bankid);
            apiInterface = ApiClient.getClient().create(com.welnonor.interfaces.APIInterface.class);
            Call<OTPStatus> call = apiInterface.saveBankAsDefault
                    (json.toString());
            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    // A null body gets the generic retry toast. Retrofit also reports HTTP error
                    // replies through onResponse, and their body is null.
                    if (response.body() != null) {
                        OTPStatus verifyLoginResponseData = response.body();


                        // Success means the status matches Constants.success, ignoring case. Any
                        // other status shows the server's message and returns the row to its
                        // non-primary look.
                        if (verifyLoginResponseData.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(context, "" + verifyLoginResponseData.getMessage(), Toast.LENGTH_SHORT).show();

                            // The row switches to primary at once. Then every row is rebound from
                            // bankmodelList, and the listener is told with "setDefault".
                            holder.primary_layout.setVisibility(View.GONE);
                            holder.primary.setVisibility(View.VISIBLE);

                            notifyDataSetChanged();

                            bankListInterfaceListner.onSetDefaultClick("setDefault");


                        } else {

                            Toast.makeText(context, "" + verifyLoginResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                            holder.primary_layout.setVisibility(View.VISIBLE);
                            holder.primary.setVisibility(View.GONE);

                        }

                    } else {
                        Toast.makeText(context, context.getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    // Network or conversion failures land here and only show the generic retry
                    // toast.
                    Toast.makeText(context, context.getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }

    }

    /**
     * Asks the server to remove bankid for this member, using the same body shape and async flow
     * as setBankDefault. On success it shows the message, rebinds every row and reports
     * "setDefault" to the listener. This method does not edit bankmodelList itself.
     */
    private void RemoveBank(String bankid) {
        try {

            org.json.JSONObject json = new org.json.JSONObject();
            json.put("memberUniqueId", MemberId);
            json.put("memberBankUniqueId", bankid);
            apiInterface = ApiClient.getClient().create(com.welnonor.interfaces.APIInterface.class);
            Call<OTPStatus> call = apiInterface.removeBankAsDefault
                    (json.toString());
            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    if (response.body() != null) {
                        OTPStatus verifyLoginResponseData = response.body();


                        if (verifyLoginResponseData.getStatus().equalsIgnoreCase(Constants.success)) {

                            Toast.makeText(context, "" + verifyLoginResponseData.getMessage(), Toast.LENGTH_SHORT).show();


                            notifyDataSetChanged();
                            bankListInterfaceListner.onSetDefaultClick("setDefault");


                        } else {

                            Toast.makeText(context, "" + verifyLoginResponseData.getMessage(), Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Toast.makeText(context, "" + context.getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    Toast.makeText(context, "" + context.getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }

    }

    /**
     * action selects what yes does: "setdefault" in any case sets the default, and any other value
     * deletes. holder is used only on the set-default path.
     */
    private void showConfirmationAlertDialog(final String action, final String bank_id, final MyViewHolder holder) {

        // The dialog is created before the buttons are wired, so both click handlers can dismiss
        // it.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, because setView below gives the dialog this layout.
        View dialogLayout = inflater.inflate(R.layout.confirmationalertdialogfordelete, null);

        Button yes = dialogLayout.findViewById(R.id.yes);
        Button no = dialogLayout.findViewById(R.id.no);
        TextView alert_text = dialogLayout.findViewById(R.id.alert_text);

        // Uses the same case-insensitive test as the yes handler, so the prompt text matches the
        // action that yes will take.
        if (action.equalsIgnoreCase("setdefault")) {
            alert_text.setText("Are you sure you want to set as default ?");

        } else {
            alert_text.setText("Are you sure you want to delete ?");

        }


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the request starts, so it is already gone while
                // the call runs.
                alertDialog.dismiss();

                if (action.equalsIgnoreCase("setdefault")) {

                    setBankDefault(bank_id, holder);

                } else {
                    //delete Option
                    RemoveBank(bank_id);


                }


            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                alertDialog.dismiss();
            }
        });


        alertDialog.setView(dialogLayout);
        // Not cancelable: the back button and outside touches do not close it, so only the yes or
        // no handler dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Implemented by the screen that owns the list. It is called after a successful set-default or
     * remove, both times with the string "setDefault".
     */
    public interface BankListInterface {
        //If return success
        public void onSetDefaultClick(String from);


    }
}
