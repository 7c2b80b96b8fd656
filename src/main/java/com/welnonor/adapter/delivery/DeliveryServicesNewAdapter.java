/*
 * Lists delivery services by name and lets the user pick one. A tap saves that service's
 * application id in preferences under "applicationId", opens DeliveryDashboard and finishes the
 * current screen. The choice is passed on through preferences, not through the intent.
 */
package com.welnonor.adapter.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.delivery.DeliveryDashboard;
import com.welnonor.model.deliverymodel.DeliveryServicesNewModel;
import com.welnonor.util.PrefsHelper;

import java.util.List;

public class DeliveryServicesNewAdapter extends RecyclerView.Adapter<DeliveryServicesNewAdapter.ViewHolder> {
    List<DeliveryServicesNewModel> deliveryServiceList;
    Context mContext;
    int position1;
    PrefsHelper prefsHelper;

    public DeliveryServicesNewAdapter(List<DeliveryServicesNewModel> deliveryServiceList, Context mContext) {

        this.deliveryServiceList = deliveryServiceList;
        this.mContext = mContext;
        // Built from the same context the adapter later uses to start activities.
        prefsHelper=new PrefsHelper(mContext);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView delivery_services_text;
        CheckBox filter_checkbox;
        LinearLayout slot_linear;

        public ViewHolder(View view) {
            super(view);
            slot_linear = view.findViewById(R.id.slot_linear);
            delivery_services_text = view.findViewById(R.id.delivery_services_text);

        }
    }
    @Override
    public DeliveryServicesNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newdelivery_services_adapter_layout, parent, false);
        return new DeliveryServicesNewAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DeliveryServicesNewAdapter.ViewHolder holder, final int position) {

        final DeliveryServicesNewModel deliveryService = this.deliveryServiceList.get(position);

        holder.delivery_services_text.setText(deliveryService.getName());
        // The click is set on slot_linear, and each bind replaces the listener, so the saved id
        // matches the row's current item.
        holder.slot_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Written before the activity starts; the dashboard intent carries no extras, only
                // this stored value.
                prefsHelper.savePref("applicationId",deliveryService.getApplicationId());
                // mContext must be an Activity, because right after this call it is cast to one to
                // finish the list screen; any other Context would throw ClassCastException.
                mContext.startActivity(new Intent(mContext, DeliveryDashboard.class)
                );
                ((Activity)mContext).finish();

            }
        });

    }
    @Override
    public int getItemCount() {
        return deliveryServiceList.size();
    }

}
