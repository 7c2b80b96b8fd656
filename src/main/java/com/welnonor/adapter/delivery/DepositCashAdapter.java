/*
 * Shows bank deposits, one row each with reference number, amount, transfer date and a status
 * icon. The icon is the success image when the payment status reads SUCCESS in any letter case,
 * and a different image otherwise. DepositCashMainAdapter creates one of these for each heading,
 * passing in the filtered deposits for that heading.
 */
package com.welnonor.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.deliverymodel.BankDepositListModel;

import java.util.List;

public class DepositCashAdapter extends RecyclerView.Adapter<DepositCashAdapter.ViewHolder> {
    List<BankDepositListModel> depositListModelList;
    Context mContext;
    String task = "";

    public DepositCashAdapter(List<BankDepositListModel> depositListModelList, Context mContext) {

        this.depositListModelList = depositListModelList;
        this.mContext = mContext;


    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView deposit_amount, deposit_date,reference_no;
        ImageView status_type_image;

        public ViewHolder(View view) {
            super(view);
            status_type_image = view.findViewById(R.id.status_type_image);
            deposit_amount = view.findViewById(R.id.deposit_amount);
            deposit_date = view.findViewById(R.id.deposit_date);
            reference_no = view.findViewById(R.id.reference_no);

        }
    }
    @Override
    public DepositCashAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deposit_adapter_layout, parent, false);
        return new DepositCashAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DepositCashAdapter.ViewHolder holder, final int position) {

        final BankDepositListModel depositListModel = this.depositListModelList.get(position);

        // There is no space after the label, so UTR "ABC" shows as "Reference No.ABC".
        holder.reference_no.setText("Reference No." +depositListModel.getUTR());
        // A currency sign, written as a Unicode escape, and a space come before the amount.
        holder.deposit_amount.setText("\u20b9 "+depositListModel.getTransferAmount());
        // Prefixing "" turns any transfer-date value into a String for setText; a null shows as
        // "null".
        holder.deposit_date.setText(""+depositListModel.getTransferDate());


        // equalsIgnoreCase means "success" or "Success" also match. Every other status, including
        // an empty one, gets ic_button.
        if(depositListModel.getPaymentStatus().equalsIgnoreCase("SUCCESS"))
        {
            holder.status_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_success));
        }
        else {
            holder.status_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_button));
        }

    }

    @Override
    public int getItemCount() {
        return depositListModelList.size();
    }


}
