/*
 * Lists the heading and message entries of one custom notification. When a web URL is given, every
 * row also shows that URL as a tappable link that opens through open. The URL belongs to the
 * adapter rather than to each entry, so all rows show the same link.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.CustomNotificationDetailList;

import java.util.List;

public class CustomNotificationDetailsAdapter extends RecyclerView.Adapter<CustomNotificationDetailsAdapter.ViewHolder> {
    List<CustomNotificationDetailList> notificationModelList;
    Context mContext;
    String webUrl;

    public CustomNotificationDetailsAdapter(List<CustomNotificationDetailList> notificationModelList, Context mContext, String webUrl) {
        this.notificationModelList = notificationModelList;
        this.mContext = mContext;
        this.webUrl = webUrl;
    }

    @Override
    public CustomNotificationDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customnotificationdetailsadapter, parent, false);
        return new CustomNotificationDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomNotificationDetailsAdapter.ViewHolder holder, int position) {
        CustomNotificationDetailList notificationDetail = notificationModelList.get(position);

        holder.notification_title.setText(notificationDetail.getHeading());
        holder.notification_message.setText(notificationDetail.getMessage());
        // When webUrl is null the website view keeps whatever text and listener its layout or an
        // earlier bind left on it.
        if (webUrl!=null){
            holder.website.setText(""+webUrl);
            holder.website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  open(  mContext ,webUrl);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return notificationModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView notification_title, notification_message,website;


        public ViewHolder(View view) {
            super(view);
            notification_title = (TextView) view.findViewById(R.id.heading);
            notification_message = (TextView) view.findViewById(R.id.message);
            website=(TextView)view.findViewById(R.id.website);
        }
    }



    // Opens the url in Chrome if it is installed, otherwise in any app that handles it
    void open(Context mContext , String url){
        // The target URL is appended unencoded after the scheme prefix.
        Uri uri = Uri.parse(("googlechrome://navigate?url="+ url));
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // A null result means no installed app handles the scheme URI. The data is then replaced
        // by the plain URL and the action stays ACTION_VIEW. If nothing handles that URL either,
        // startActivity throws ActivityNotFoundException.
        if (i.resolveActivity(mContext.getPackageManager()) == null) {
            i.setData(Uri.parse(url));
        }
        mContext.startActivity(i);
    }

}
