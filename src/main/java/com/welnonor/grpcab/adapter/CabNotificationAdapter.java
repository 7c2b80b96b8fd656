/*
 * Shows a list of notifications whose title and message pass through
 * MemberCodeEncryptorDecryptorCab.decrypt, with the adapter's context, before they are displayed.
 * Each row holds two TextViews, and binding is the only work done per row.
 */
package com.welnonor.grpcab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorCab;
import com.welnonor.R;
import com.welnonor.grpcab.model.CabNotificationModel;

import java.util.List;

public class CabNotificationAdapter extends RecyclerView.Adapter<CabNotificationAdapter.ViewHolder> {

    List<CabNotificationModel> notificationList;
    Context mContext;
    private AdapterListener mListener;
    private int selectedPosition = -1;

    public CabNotificationAdapter(List<CabNotificationModel> notificationList, Context mContext, AdapterListener listener) {
        this.notificationList = notificationList;
        this.mContext = mContext;
        // The listener is stored as given. Binding never calls it.
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * Passing the inflated view to the view holder.
         */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cab_notification_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final CabNotificationModel cabNotificationModel = notificationList.get(position);

        // Decoding runs on every bind, including each time a recycled row scrolls back into view,
        // and results are not cached. Concatenation turns the decrypt result into text, so a null
        // shows as null.
        holder.notification_title.setText("" + MemberCodeEncryptorDecryptorCab.decrypt(notificationList.get(position).getTitle(), mContext));
        // The message goes through the same decrypt call as the title, with the same context.
        holder.notification_desc.setText("" + MemberCodeEncryptorDecryptorCab.decrypt(notificationList.get(position).getMessage(), mContext));

    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView notification_title, notification_desc;

        public ViewHolder(View itemView) {
            super(itemView);

            // Both views are found once per holder and then reused for whichever notification gets
            // bound.
            this.notification_title = (TextView) itemView.findViewById(R.id.notification_title);
            this.notification_desc = (TextView) itemView.findViewById(R.id.notification_desc);


        }
    }

    /**
     * Single-method callback that takes one string.
     */
    public interface AdapterListener {
        void onClickButtonReason(String string);
    }

}
