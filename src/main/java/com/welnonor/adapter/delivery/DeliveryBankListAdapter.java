/*
 * Lists saved bank accounts, each row showing the bank name, account number, holder name and IFSC
 * code, each after a text label. Tapping a row opens AddNewCashActivity with that row's account
 * number as the "AccountNumber" extra. The list and context come from the constructor and are
 * shared by all rows.
 */
package com.welnonor.adapter.delivery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.delivery.AddNewCashActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverymodel.BankListModel;

import java.util.List;

public class DeliveryBankListAdapter  extends RecyclerView.Adapter<DeliveryBankListAdapter.MyViewHolder> {

    List<BankListModel> bankmodelList;
    Context context;
    String MemberId;
    private APIInterface apiInterface;


    public DeliveryBankListAdapter(List<BankListModel> bankmodelList, Context context) {
        this.bankmodelList = bankmodelList;
        this.context = context;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView bank_name,account_number,account_holder_name,ifsc_code;
        LinearLayout linear_bank;

        public MyViewHolder(View view) {
            super(view);
            bank_name = view.findViewById(R.id.bank_name);
            account_number = view.findViewById(R.id.account_number);
            account_holder_name = view.findViewById(R.id.account_holder_name);
            ifsc_code = view.findViewById(R.id.ifsc_code);
            linear_bank = view.findViewById(R.id.linear_bank);
        }
    }

    @Override
    public DeliveryBankListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_bank_list_adapter_layout, parent, false);

        return new DeliveryBankListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Final so that the click listener created below can capture this row's model.
        final BankListModel bankListModel=bankmodelList.get(position);

        // Each value gets a fixed label, so bank name "X" shows as "Bank name: X"; a null value
        // would show as "null" after the label.
        holder.bank_name.setText("Bank name: "+bankListModel.getBankName());
        holder.account_number.setText("Account Number: "+bankListModel.getAccNumber());
        holder.account_holder_name.setText("Account Holder Name: "+bankListModel.getAccHolderName());
        holder.ifsc_code.setText("IFSC Code: "+bankListModel.getIfsccode());

        // The click is set on linear_bank, and each bind replaces the previous listener, so a
        // recycled row opens the account of its current position.
        holder.linear_bank.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts the activity from the adapter's context, and only the account number is
                // passed along.
                context.startActivity(new Intent(context, AddNewCashActivity.class).putExtra("AccountNumber",bankListModel.getAccNumber()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankmodelList.size();
    }
}
