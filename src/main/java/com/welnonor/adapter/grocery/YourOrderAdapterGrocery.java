/*
 * Lists the user's grocery orders and handles two actions on each row. Binding sets the payment
 * label and the pay-now button from the order's payment status, fills in the count, id, status,
 * amount and date, and sets two click listeners. Tapping the details area opens the order details
 * screen with the order's ids and date. Pay-now stores the order id in preferences, then opens the
 * payment container with the amount due and flags marking a grocery payment. updateList swaps in a
 * new list and redraws every row.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.grocery.OrderDetailsGrocery;
import com.welnonor.model.grocerymodel.YourOrderModel;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class YourOrderAdapterGrocery extends RecyclerView.Adapter<YourOrderAdapterGrocery.ViewHolder>  {
    List<YourOrderModel> yourOrderModelList;
    Context mContext;
    /**
     * Built from the context in the constructor and used only by the pay-now action.
     */
    private PrefsHelper prefsHelper;
    public YourOrderAdapterGrocery(List<YourOrderModel> yourOrderModelList, Context mContext) {
        this.yourOrderModelList = yourOrderModelList;
        this.mContext = mContext;
        prefsHelper=new PrefsHelper(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_grocery, parent, false);
        return new ViewHolder(v);
    }

    public  void updateList(ArrayList<YourOrderModel> yourOrderModelList1){
        // Replaces the list reference, not its contents, and notifyDataSetChanged rebinds every
        // visible row because no finer change is known.
        this.yourOrderModelList=yourOrderModelList1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        final YourOrderModel orderModel = yourOrderModelList.get(position);
        // The text color is reset to the layout's original colors because a recycled row may still
        // have the red color set by the last branch.
        holder.pay_by.setTextColor(holder.pay_by_colors);
        // getPaymentStatus must not be null. "SUCCESS" or "DELIVERED" means paid, so the button
        // hides and the mode is shown after "Paid using".
        if (orderModel.getPaymentStatus().equalsIgnoreCase("SUCCESS") || orderModel.getPaymentStatus().equalsIgnoreCase("DELIVERED")){
            holder.pay_now.setVisibility(View.GONE);
            holder.pay_by.setText("Paid using "+orderModel.getPaymentMode());
        }
        else if(orderModel.getPaymentStatus().equalsIgnoreCase("PENDING")){
            // Concatenating with "" shows the mode as text even if getPaymentMode returns a
            // non-String or null, which prints as "null".
            holder.pay_by.setText(""+orderModel.getPaymentMode());
            holder.pay_now.setVisibility(View.GONE);

        }
        else {
            // Any other status, for example "FAILED", makes the label red, sets it to "PENDING"
            // and shows pay-now. A literal "PENDING" status instead takes the branch above and
            // hides the button.
            holder.pay_by.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.pay_by.setText("PENDING");
            holder.pay_now.setVisibility(View.VISIBLE);

        }
        holder.total_item.setText(orderModel.getTotalItemCount()+" Items");
        holder.trans_id.setText("Order ID:"+orderModel.getOrderNumber());
        holder.order_status.setText("Order Status: "+orderModel.getOrderStatus());
        holder.total_amount.setText("\u20B9 "+orderModel.getTotalAmount());
        holder.order_date.setText("Date: "+orderModel.getOrderDate());
        holder.order_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chained putExtra calls return the same Intent, so all three extras go to the
                // details screen.
                mContext.startActivity(new Intent(mContext, OrderDetailsGrocery.class)
                .putExtra("orderProductId",orderModel.getOrderProductId())
                .putExtra("delivery_person_id",orderModel.getDeliveryPersonUniqueId())
                .putExtra("orderDate",orderModel.getOrderDate()));
            }
        });

        holder.pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Saved under the GROCERYORDERID key before the payment screen is started.
                prefsHelper.savePref("GROCERYORDERID", orderModel.getOrderProductId());
                bundle.putString(Constants.trevalfromname, Constants.GROCERY_PAYMENT);
                // The amount due comes from getPaybalAmount, which can differ from the total shown
                // on the row.
                bundle.putDouble(Constants.AMOUNT, orderModel.getPaybalAmount());
                bundle.putString("from", "pay");
                // The wallet number is sent as an empty string.
                bundle.putString("walletNumber", "");
                bundle.putString(Constants.FROMGROCERY, Constants.FROMGROCERY);
                mContext.startActivity(new Intent(mContext, ContainerFragmentActivity.class).putExtras(bundle));
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no orders. The list must not be null.
        return yourOrderModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView total_item,pay_by,trans_id,total_amount,order_status,order_date;
        ImageView imageView;
        LinearLayout order_linear;
        Button pay_now;
        /**
         * Snapshot of pay_by's original text colors, taken once when the holder is built, so later
         * binds can undo the red.
         */
        ColorStateList pay_by_colors;
        public ViewHolder(View itemView) {
            super(itemView);
            total_item =  itemView.findViewById(R.id.total_item);
            pay_by =  itemView.findViewById(R.id.pay_by);
            pay_by_colors = pay_by.getTextColors();
            trans_id =  itemView.findViewById(R.id.trans_id);
            total_amount = itemView.findViewById(R.id.total_amount);
            order_status = itemView.findViewById(R.id.order_status);
            // The view with id view_details is the area that opens order details.
            order_linear = itemView.findViewById(R.id.view_details);
            order_date = itemView.findViewById(R.id.order_date);
            pay_now = itemView.findViewById(R.id.pay_now);

        }
    }
}
