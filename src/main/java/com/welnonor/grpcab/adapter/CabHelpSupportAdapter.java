/*
 * Lists the member's help and support tickets, one card per ticket. Binding fills seven labelled
 * TextViews from the model at that position: ticket number, booking number, title, message, date,
 * status and remarks. Rows react to no clicks, and the list passed to the constructor is read
 * directly, so its size and order are what appear on screen.
 */
package com.welnonor.grpcab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpcab.model.HelpAndSupportModel;

import java.util.List;

public class CabHelpSupportAdapter extends RecyclerView.Adapter<CabHelpSupportAdapter.ViewHolder> {

    /**
     * The same list instance the caller passed in. Changes to it show up only after the caller
     * notifies the adapter.
     */
    List<HelpAndSupportModel> ticketList;
    Context mContext;
    private AdapterListener mListener;
    private int selectedPosition = -1;

    public CabHelpSupportAdapter(List<HelpAndSupportModel> ticketList, Context mContext) {
        this.ticketList = ticketList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * Passing the inflated view to the view holder.
         */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cab_support_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final HelpAndSupportModel helpAndSupportModel = ticketList.get(position);

        // Every field is read from ticketList at the bound position. String concatenation turns a
        // null getter result into the text null instead of throwing.
        holder.ticket_number.setText("Ticket Number : " + ticketList.get(position).getQueryTicketNumber());
        holder.booking_number.setText("Booking Number : " + ticketList.get(position).getBookingNumber());
        // Concatenating onto a literal converts the title to a String whatever type the getter
        // returns, so setText always receives text.
        holder.issue_title.setText("" + ticketList.get(position).getSupportTitle());
        holder.issue_message.setText("" + ticketList.get(position).getSupportMessage());
        holder.issue_date.setText("Date : " + ticketList.get(position).getCreatedDate());
        holder.issue_status.setText("Status : " + ticketList.get(position).getStatus());
        // The remarks appear under the label Your comment. A ticket with no remarks shows that
        // label followed by null.
        holder.issue_comment.setText("Your comment : " + ticketList.get(position).getRemarks());

    }

    @Override
    public int getItemCount() {
        return ticketList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ticket_number, booking_number, issue_title, issue_message, issue_date, issue_status,issue_comment;

        public ViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once when the holder is created, so binding does not search
            // the layout again for each row.
            this.ticket_number = (TextView) itemView.findViewById(R.id.ticket_number);
            this.booking_number = (TextView) itemView.findViewById(R.id.booking_number);
            this.issue_title = (TextView) itemView.findViewById(R.id.issue_title);
            this.issue_message = (TextView) itemView.findViewById(R.id.issue_message);
            this.issue_date = (TextView) itemView.findViewById(R.id.issue_date);
            this.issue_status = (TextView) itemView.findViewById(R.id.issue_status);
            this.issue_comment = (TextView) itemView.findViewById(R.id.issue_comment);

        }
    }

    /**
     * Callback contract that carries a single string value.
     */
    public interface AdapterListener {
        void onClickButtonReason(String string);
    }

}
