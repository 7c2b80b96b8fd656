/*
 * Lists a member's bank accounts, showing decrypted bank and holder names, a masked account
 * number, and either a primary label or a button to make that account the default. Both the
 * set-default button and the delete icon open showConfirmationAlertDialog, and confirming calls
 * setBankDefault or RemoveBank. Each request posts the member id and bank id as a JSON string
 * through Retrofit. On a success status either call starts the charity profile screen when
 * checkFromCharity equals "fromCharity" ignoring case, and the regular profile screen otherwise;
 * any other outcome only shows a toast.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.CharityProfileActivity;
import com.welnonor.activity.ProfileActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BankModel;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {
    List<BankModel> bankModelList;
    Context mContext;
    private String memberUniqueId;
    private APIInterface apiInterface;
    /**
     * equalsIgnoreCase is called on this value after a successful request, so the constructor must
     * receive a non-null string.
     */
    private String checkFromCharity;

    public BankAdapter(List<BankModel> bankModelLists, Context context, String memberUniqueIds,String checkFromCharitys) {
        this.bankModelList = bankModelLists;
        this.mContext = context;
        this.memberUniqueId = memberUniqueIds;
        this.checkFromCharity = checkFromCharitys;
        // Writes the flag to standard output on every adapter creation.
        System.out.println("==== checkFromCharity : " +this.checkFromCharity );
    }
    @Override
    public BankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_adapter_layout, parent, false);

        return new ViewHolder(view);

    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView bank_name,account_type,acc_holder_name,acc_number,primary;
        TextView  set_default;
        private ImageView account_delete;
        LinearLayout primary_layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bank_name = (TextView) itemView.findViewById(R.id.bank_name);
            account_type = (TextView) itemView.findViewById(R.id.account_type);
            acc_holder_name = (TextView) itemView.findViewById(R.id.acc_holder_name);
            acc_number = (TextView) itemView.findViewById(R.id.acc_number);
            account_delete = itemView.findViewById(R.id.remove_button);
            set_default = (TextView) itemView.findViewById(R.id.default_tab);
            primary_layout = (LinearLayout) itemView.findViewById(R.id.primary_layout);
            primary = (TextView) itemView.findViewById(R.id.primary);
            // Initial state only; onBindViewHolder sets both views again for every position.
            primary_layout.setVisibility(View.VISIBLE);
            primary.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull BankAdapter.ViewHolder holder, int position) {

        final BankModel document = bankModelList.get(position);
        // A default status of 1 shows the primary label and hides the set-default button; any
        // other value does the reverse. Both branches set both views because recycled holders keep
        // whatever the previous row left.
        if(document.getDefaultStatus()==1){
            holder.primary_layout.setVisibility(View.GONE);
            holder.primary.setVisibility(View.VISIBLE);
        }else {
            holder.primary_layout.setVisibility(View.VISIBLE);
            holder.primary.setVisibility(View.GONE);
        }
        // Bank and holder names go through the context-based login decryptor, while the account
        // number below uses MemberCodeEncryptorDecryptor without a context.
        holder.bank_name.setText(MemberCodeEncryptorDecryptorLogin.decrypt(document.getBankName(),mContext));
        holder.account_type.setText(document.getType());
        holder.acc_holder_name.setText(MemberCodeEncryptorDecryptorLogin.decrypt(document.getAccHolderName(),mContext));
        String itemPan =MemberCodeEncryptorDecryptor.decrypt(document.getAccNumber());
        if (itemPan != null) {
            // Mask all but the last four characters
            itemPan = itemPan.replaceAll("\\w(?=\\w{4})", "x");
            holder.acc_number.setText(itemPan);
        } else {
            // Clears text left by a previous row when decryption gives null.
            holder.acc_number.setText("");
        }

        holder.set_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String memberbankuniqueId = document.getMemberBankUniqueId();

                // The holder is passed along so setBankDefault can update this row's views when
                // the response arrives.
                showConfirmationAlertDialog("setdefault", memberbankuniqueId,holder);

            }
        });

        holder.account_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String memberbankuniqueId = document.getMemberBankUniqueId();
                showConfirmationAlertDialog("delete", memberbankuniqueId,holder);
            }
        });
    }
    @Override
    public int getItemCount() {
        return bankModelList.size();
    }
    /**
     * Asks the server to remove the bank account. On success it rebinds the rows from the current
     * bankModelList, which this method leaves unchanged, and then opens a profile screen.
     */
    private void RemoveBank(final String bankId){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId",memberUniqueId );
            jsonObject.put("memberBankUniqueId", bankId);
            // A new Retrofit service is created for each request and stored in the shared field.
            apiInterface = ApiClient.getClient().create(APIInterface.class);
             retrofit2.Call<OTPStatus> call = apiInterface.removeBankAsDefault(jsonObject.toString());
            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    if (response.body() != null) {
                        OTPStatus otp = response.body();
                        // The status is compared ignoring case with Constants.success; any other
                        // status shows the server's message, and a null message shows as the text
                        // "null".
                        if (otp.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(mContext,""+otp.getMessage(),Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                            if(checkFromCharity.equalsIgnoreCase("fromCharity")){
                                mContext.startActivity(new Intent(mContext, CharityProfileActivity.class));
                            }else {
                                mContext.startActivity(new Intent(mContext, ProfileActivity.class));
                            }

                        } else {
                            Toast.makeText(mContext,""+otp.getMessage(),Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // Retrofit gives a null body for non-2xx responses, so server errors end
                        // here with the generic retry message.
                        Toast.makeText(mContext, "" + mContext.getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    Toast.makeText(mContext, "" + mContext.getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            Log.e("Error",""+e.toString());

        }

    }
    /**
     * Asks the server to make this bank account the member's default. The holder's views are
     * switched immediately on success and restored on a failure status.
     */
    private void setBankDefault(final String bankId,final ViewHolder holder){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId",memberUniqueId );
            jsonObject.put("memberBankUniqueId", bankId);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            retrofit2.Call<OTPStatus> call = apiInterface.saveBankAsDefault(jsonObject.toString());
            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    if (response.body() != null) {
                        OTPStatus otp = response.body();
                        if (otp.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(mContext,""+otp.getMessage(),Toast.LENGTH_SHORT).show();
                            // The rebind on the next line sets each row from its model's
                            // getDefaultStatus, which this method does not update.
                            holder.primary_layout.setVisibility(View.GONE);
                            holder.primary.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                            if(checkFromCharity.equalsIgnoreCase("fromCharity")){
                                mContext.startActivity(new Intent(mContext, CharityProfileActivity.class));
                            }else {
                                mContext.startActivity(new Intent(mContext, ProfileActivity.class));
                            }
                        } else {
                            Toast.makeText(mContext,""+otp.getMessage(),Toast.LENGTH_SHORT).show();
                            holder.primary_layout.setVisibility(View.VISIBLE);
                            holder.primary.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(mContext, "" + mContext.getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    Toast.makeText(mContext, "" + mContext.getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            Log.e("Error",""+e.toString());

        }

    }

    /**
     * Shows a non-cancelable yes/no dialog. The action string "setdefault", matched ignoring case,
     * leads to setBankDefault, and any other value leads to RemoveBank.
     */
    private void showConfirmationAlertDialog(final String action, final String bankId, final ViewHolder holder) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View aView = inflater.inflate(R.layout.confirmationalertdialogfordelete, null);
        Button yesbutton = (Button) aView.findViewById(R.id.yes);
        Button nobutton = (Button) aView.findViewById(R.id.no);
        TextView alerttextview = (TextView) aView.findViewById(R.id.alert_text);
        if(action.equalsIgnoreCase("setdefault")){
            alerttextview.setText("Are you sure you want to set as default ?");
        }else  {
            alerttextview.setText("Are you sure you want to delete ?");
        }
        yesbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request starts, so it does not wait for the
                // network response.
                alertDialog.dismiss();

                if(action.equalsIgnoreCase("setdefault")){
                    setBankDefault(bankId,holder);
                }else {
                    RemoveBank(bankId);
                }
            }
        });

        nobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(aView);
        // Back presses and outside taps do not close it, so only the yes or no button ends the
        // dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

}
