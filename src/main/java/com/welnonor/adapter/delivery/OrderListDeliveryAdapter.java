/*
 * Fills a list of delivery tasks, one row per OrderDeliveryTask, showing the time slot, amounts,
 * task id, status, order number, payment mode, customer details and shop name. The task string
 * given to the constructor decides where a tapped row leads: "complete", in any case, opens
 * DeliveryDetailsComplete, and any other value opens DeliveryDetails. Either way the whole list
 * goes along as Gson JSON with the tapped index, so the next screen rebuilds the list and picks
 * the task from it instead of receiving one object.
 */
package com.welnonor.adapter.delivery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.delivery.DeliveryDetails;
import com.welnonor.activity.delivery.DeliveryDetailsComplete;
import com.welnonor.model.deliverymodel.OrderDeliveryTask;
import com.google.gson.Gson;

import java.util.List;

public class OrderListDeliveryAdapter extends RecyclerView.Adapter<OrderListDeliveryAdapter.ViewHolder> {
    Context mContext;
    List<OrderDeliveryTask> taskList;
    /**
     * Chooses the detail screen on tap and is passed on as the "task" extra. The constructor
     * overwrites the empty default, so a null passed in makes equalsIgnoreCase in the click
     * listener throw.
     */
    String task = "";

    public OrderListDeliveryAdapter(List<OrderDeliveryTask> taskList, Context mContext, String Task) {
        this.taskList = taskList;
        this.mContext = mContext;
        this.task = Task;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_delivery_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        OrderDeliveryTask deliveryTask = taskList.get(position);

        // Reads as " <from> to <to>" with a leading space; values are joined by string
        // concatenation, so a null slot prints the text "null" rather than failing.
        holder.time.setText(" " + taskList.get(position).getTimeSlotFrom() + " to " + taskList.get(position).getTimeSlotTo());
        holder.money.setText("\u20B9 " + taskList.get(position).getOrderAmount());
        holder.task_id.setText("Task Id : " + taskList.get(position).getDeliveryTraskId());

        // The status must be non-null because equalsIgnoreCase is called on it; "ORDER_CANCELED"
        // in any case gets the notification colour and every other status green, and setting a
        // colour in both branches stops a recycled row from keeping the last task's colour.
        if (taskList.get(position).getDeliveryStatus().equalsIgnoreCase("ORDER_CANCELED")) {
            holder.order_status.setTextColor(mContext.getResources().getColor(R.color.notification));
        } else {
            holder.order_status.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        holder.order_status.setText("Status: " + taskList.get(position).getDeliveryStatus());
        holder.order_num.setText("Order Number:" + taskList.get(position).getOrderNumber());
        // The "" + prefix makes a String for setText, so a null payment mode, address or name
        // shows as "null".
        holder.paymentMode.setText("" + taskList.get(position).getPaymentMode());
        holder.collect.setText("Collect Amount: \u20B9 " + taskList.get(position).getCollectingAmount());

        holder.address.setText("" + taskList.get(position).getCustomerAddress());
        holder.name.setText("" + taskList.get(position).getCustomerName());
        // Needs at least one business details entry; only the first entry's name is shown, and an
        // empty list throws IndexOutOfBoundsException while binding.
        holder.shop_name.setText("" + taskList.get(position).getBusinessDetails().get(0).getBusinessDetailsName());


        // The listener is set again on every bind and captures this bind's position, which is sent
        // as "position" and indexes the serialized list on the next screen.
        holder.main_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The entire taskList is serialized on every tap, so the extra grows with the
                // list; the next screen gets "list", "position" and "task".
                Gson gson = new Gson();
                if (task.equalsIgnoreCase("complete")) {
                    mContext.startActivity(new Intent(mContext, DeliveryDetailsComplete.class)
                            .putExtra("list", gson.toJson(taskList)).putExtra("position", position)
                            .putExtra("task", task));
                } else {
                    mContext.startActivity(new Intent(mContext, DeliveryDetails.class)
                            .putExtra("list", gson.toJson(taskList)).putExtra("position", position)
                            .putExtra("task", task));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * Looks up the row's views once when a row is inflated, so binding reuses them instead of
     * searching again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView time, shop_name, address, name, money, task_id, order_status, order_num, paymentMode,
                collect;
        LinearLayout main_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            collect = (TextView) itemView.findViewById(R.id.collect);
            shop_name = (TextView) itemView.findViewById(R.id.shop_name);
            time = (TextView) itemView.findViewById(R.id.time);
            paymentMode = (TextView) itemView.findViewById(R.id.paymentMode);
            order_status = (TextView) itemView.findViewById(R.id.order_status);
            money = (TextView) itemView.findViewById(R.id.money);
            task_id = (TextView) itemView.findViewById(R.id.task_id);
            order_num = (TextView) itemView.findViewById(R.id.order_num);
            address = (TextView) itemView.findViewById(R.id.address);
            name = (TextView) itemView.findViewById(R.id.name);
            main_linear = (LinearLayout) itemView.findViewById(R.id.main_linear);
        }
    }

}
