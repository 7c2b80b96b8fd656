/*
 * Shows delivery entries from a DelModel array, one row each with time, task, money, name, order
 * number and address. The array given to the constructor is kept as it is, and its length is the
 * row count. Rows change only when that array's elements change and the adapter is notified.
 */
package com.welnonor.adapter.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.deliverymodel.DelModel;

public class Del_Adapter extends RecyclerView.Adapter<Del_Adapter.ViewHolder> {

    private DelModel[] listdata;

    public Del_Adapter(DelModel[] listdata) {
        this.listdata = listdata;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_delivery_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DelModel myListData = listdata[position];
        // Each text field is set directly from the matching getter of the model at this position.
        holder.txttime.setText(listdata[position].getTime());
        holder.txttask.setText(listdata[position].getTask());
          holder.txtmoney.setText(listdata[position].getMoney());
        holder.txtname.setText(listdata[position].getName());
        holder.txtorder.setText(listdata[position].getOrder());
        holder.txtaddress.setText(listdata[position].getAddress());

    }

    @Override
    public int getItemCount() {
        // An empty array gives zero rows; a null array would throw a NullPointerException here.
        return listdata.length;
    }


    /**
     * Static, so it holds no reference to the adapter; it caches the six text views that are
     * assigned, looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txttime,txttask,txtname,txtorder,txtmoney,txttrack,txtaddress;


        public ViewHolder(View itemView) {

            super(itemView);

            this.txttime = itemView.findViewById(R.id.time);
            this.txttask=itemView.findViewById(R.id.task_id) ;
            this.txtmoney=itemView.findViewById(R.id.money);
            this.txtname=itemView.findViewById(R.id.name) ;
            this.txtorder=itemView.findViewById(R.id.order_num);
            this.txtaddress=itemView.findViewById(R.id.address) ;
        }
    }
}
