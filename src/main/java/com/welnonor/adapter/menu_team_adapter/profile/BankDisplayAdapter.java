/*
 * Shows a read-only list of bank accounts, one row per BanknCardModel, each giving the bank name
 * and account number of the model at that position. Rows come from
 * row_all_profile_bank_recycler_item, and MyViewHolder looks up their two TextViews once, so
 * binding only sets text. The list is held by reference, so the row count follows its current
 * size.
 */
package com.welnonor.adapter.menu_team_adapter.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.BanknCardModel;

import java.util.List;

public class BankDisplayAdapter extends RecyclerView.Adapter<BankDisplayAdapter.MyViewHolder> {
    List<BanknCardModel> bankmodelList;
    Context context;

    public BankDisplayAdapter(List<BanknCardModel> bankList, Context context1) {
        bankmodelList = bankList;
        context = context1;
    }

    @Override
    public BankDisplayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_profile_bank_recycler_item, parent, false);
        return new BankDisplayAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, which reads this same
        // list.
        final BanknCardModel model = bankmodelList.get(position);
        holder.bank_name.setText(model.getBank_name());
        holder.bank_acc_num.setText(model.getAcc_number());
    }

    @Override
    public int getItemCount() {
        return bankmodelList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView bank_name;
        TextView bank_acc_num;

        public MyViewHolder(View view) {
            super(view);
            bank_name = view.findViewById(R.id.bankName);
            bank_acc_num = view.findViewById(R.id.accNumber);
        }
    }



}
