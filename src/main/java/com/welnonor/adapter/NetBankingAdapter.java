/*
 * Lists net-banking banks with logos supplied by Razorpay. Tapping a row reveals that row's pay
 * button and broadcasts the bank code inside the app. It also rebinds the previously tapped row,
 * which hides that row's button again. The pay button opens PaymentActivity with the order id,
 * receipt, bank code and the amount multiplied by 100.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.PaymentActivity;
import com.welnonor.model.NetBankingBankData;
import com.welnonor.util.Constants;
import com.razorpay.Razorpay;

import java.util.List;

public class NetBankingAdapter extends RecyclerView.Adapter<NetBankingAdapter.ViewHolder>  {

    List<NetBankingBankData> getBankList;

    Context context;

    float amount;
    private final String reciept;

    Razorpay razorpay;

    // -1 means no bank has been clicked yet
    private static int lastClickedPosition = -1;
    private final String orderid;

    public NetBankingAdapter(List<NetBankingBankData> getBankList, String orderId, float amount, String reciept, Context context, Razorpay razorpay) {

        this.getBankList = getBankList;
        this.context = context;
        this.razorpay = razorpay;
        this.orderid = orderId;
        this.amount = amount;
        this.reciept = reciept;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_list, parent, false);
        return new NetBankingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NetBankingAdapter.ViewHolder holder, int position) {

        final NetBankingBankData bank = getBankList.get(position);
        holder.bank_name.setText(bank.getBankName());
        Log.d("NetBankingBankData",""+bank.getBankName());

        Glide.with(context)
                .load(razorpay.getBankLogoUrl(bank.getBankCode()))
                .apply(new RequestOptions().placeholder(R.drawable.user_round)).into(holder.bank_logo);


        // Every bind starts with the button hidden. This is why rebinding the previously selected
        // row is enough to deselect it.
        holder.netbanking_pay_button.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.netbanking_pay_button.setVisibility(View.VISIBLE);
                // Any receiver registered through LocalBroadcastManager for this action in the
                // same process gets the bank code in the "check" extra.
                Intent bankintent = new Intent("com.grp.bank.data");
                bankintent.putExtra("check", bank.getBankCode());
                Log.d("BANK",""+bank.getBankName());
                LocalBroadcastManager.getInstance(context).sendBroadcast(bankintent);

                // Rebind the previously selected row so its pay button is hidden again
                if (lastClickedPosition != -1 && lastClickedPosition != position) {
                    notifyItemChanged(lastClickedPosition);
                }
                lastClickedPosition = position;
            }
        });

        holder.netbanking_pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Amount in the smallest currency unit
                double amt = amount * 100;

                System.out.println("==== amt : " + amt);

                // The amount is sent as a double extra, so the receiving screen must read it as a
                // double.
                context.startActivity(new Intent(context, PaymentActivity.class)
                        .putExtra(Constants.trevalfromname, "NETBANKING")
                        .putExtra("ORDERID", orderid)
                        .putExtra(Constants.AMOUNT, amt)
                        .putExtra(Constants.RECEIPT, reciept)
                        .putExtra("BANKNAME", bank.getBankCode())
                );

            }
        });
    }

    @Override
    public int getItemCount() {

        return getBankList.size();
    }

    /**
     * Caches the name, logo and pay button found once in each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView bank_name;
        ImageView bank_logo;
        Button netbanking_pay_button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            bank_logo=itemView.findViewById(R.id.bank_logo);
            bank_name=itemView.findViewById(R.id.bank_name);
            netbanking_pay_button=itemView.findViewById(R.id.netbanking_pay_button);

        }
    }
}
