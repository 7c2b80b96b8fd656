/*
 * Shows support tickets as RecyclerView cards, one TicketModel per row, and opens
 * SupportConsversationActivity when a card is tapped. The list and Context come from the
 * constructor. onCreateViewHolder inflates ticketadapter_layout, and onBindViewHolder fills in the
 * date, ticket id, issue text and status, passing the ticket id and message through
 * MemberCodeEncryptorDecryptor.decrypt first. The Context held here is the one used to start the
 * conversation screen.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.SupportConsversationActivity;
import com.welnonor.model.TicketModel;

import java.util.List;

public class TicketAdapterNew extends RecyclerView.Adapter<TicketAdapterNew.MyViewHolder> {

    private List<TicketModel> productList;
    Context context;
    String _ticket;

    /**
     * Holds the four text views, the image view and the card of one row, each looked up once when
     * the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView issue_date, ticket_id, issue, txt_status;
        ImageView imageView;
        CardView card_view;

        public MyViewHolder(View view) {
            super(view);
            issue_date = (TextView) view.findViewById(R.id.issue_date);
            ticket_id = (TextView) view.findViewById(R.id.ticket_id);
            issue = (TextView) view.findViewById(R.id.issue);
            txt_status = (TextView) view.findViewById(R.id.txt_status);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }

    @Override
    public TicketAdapterNew.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ticketadapter_layout, parent, false);
        return new TicketAdapterNew.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TicketAdapterNew.MyViewHolder holder, final int position) {
        final TicketModel product = productList.get(position);
        holder.issue_date.setText("Date - " + product.getDate());
        holder.ticket_id.setText("Ticket id - " + MemberCodeEncryptorDecryptor.decrypt(product.getTicket()));
        holder.issue.setText("Issue - " + MemberCodeEncryptorDecryptor.decrypt(product.getMesage()));
        // Status codes are matched as strings: "0" shows Open, "1" In Process and "2" Close, and
        // any other value, such as "3", falls through to Hold.
        if (product.getStatus().equalsIgnoreCase("0")) {
            holder.txt_status.setText("Status - Open");
        } else if (product.getStatus().equalsIgnoreCase("1")) {
            holder.txt_status.setText("Status - In Process");
        } else if (product.getStatus().equalsIgnoreCase("2")) {
            holder.txt_status.setText("Status - Close");
        } else {
            holder.txt_status.setText("Status - Hold");
        }

        // A new listener is set on each bind, so a recycled card opens the ticket it currently
        // shows.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the support id, the member id and the message as stored in the
                // model, not the decrypted text shown in the row.
                context.startActivity(new Intent(context, SupportConsversationActivity.class)
                        .putExtra("supportid",product.getSupportId()).putExtra("subject", product.getMesage()).putExtra("memberId", product.getMemberId()));
            }
        });

        Log.e("Name", "" + product.getImageUrl());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of being dereferenced.
        return productList == null ? 0 : productList.size();
    }

    public TicketAdapterNew(List<TicketModel> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }


}
