package com.welnonor.adapter.chatAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.fragment.chatFragament.ChatConversationListFragment;
import com.welnonor.model.dashboardmodel.chatmodel.MemberChatModel;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lists one row per chat partner: name, avatar, last message, unread count and a date or time
 * stamp. Tapping a row opens that conversation and finishes the current screen.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MyViewHolder> {
    List<MemberChatModel> list;
    Context context;
    int intCount;
String CurrentDate,Stringdate,StringTime;
    private List<MemberChatModel> productList;

    public ChatMessageAdapter(List<MemberChatModel> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView count;
        TextView date_time;
        TextView labelName;
        TextView labelMemberId;
        TextView recent_message;
        ImageView image_view;
        TextView msgdate;
        TextView msgtime;

        public MyViewHolder(View view) {
            super(view);
            count = view.findViewById(R.id.count);
            date_time = view.findViewById(R.id.date_time);
            labelName = view.findViewById(R.id.labelName);
            recent_message = view.findViewById(R.id.recent_message);
            image_view = view.findViewById(R.id.image_view);
            msgdate = view.findViewById(R.id.msgdate);
            msgtime = view.findViewById(R.id.msgtime);

        }
    }


    @Override
    public ChatMessageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.message_text_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ChatMessageAdapter.MyViewHolder holder, final int position) {
        // The item is captured as final so the click listener below opens the row it was bound
        // with.
        final MemberChatModel product = productList.get(position);

        holder.labelName.setText(product.getLabel_name());

        String strdate = product.getDate();
        Log.d("RESULT" , "" + strdate);
        Date date = Calendar.getInstance().getTime();
        System.out.println("Current time => " + date);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        String strDate = simpleDateFormat.format(date);
        System.out.println("==== current date : " + strDate);


        // Messages from today show only the time, older ones only the date
        if(strdate != null) {
            // getDate() must contain a hyphen, or reading index 1 throws. The text before the
            // first hyphen is the date and the text up to a second hyphen is the time. Only the
            // date part is trimmed, so the time keeps any space after the hyphen.
            String[] SpandateTime = strdate.split("-");
            String dateBefore = SpandateTime[0].trim();
            String time = SpandateTime[1];

            // For the match to hold, the stored date must use the same "dd MMM yyyy" form as
            // today's date, which is formatted in the default locale. Case is ignored.
            if (dateBefore.equalsIgnoreCase(strDate)) {
                holder.msgtime.setText(time);
            } else {
                holder.msgdate.setText(dateBefore);
            }
        }

        if (product.getImage() != null) {
            // The decrypted file name is appended to Constants.file. The bitmap is requested at
            // 100x100 and shown as a circle, with user_round as the placeholder.
            Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse(Constants.file)
                            + MemberCodeEncryptorDecryptorLogin.decrypt(product.getImage(), context)).apply(new RequestOptions().placeholder(R.drawable.user_round))
                    .override(100, 100).into(new BitmapImageViewTarget(holder.image_view) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    holder.image_view.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
        holder.date_time.setText(product.getDate());

        if(product.getMessage() != null) {
            holder.recent_message.setText(MemberCodeEncryptorDecryptorLogin.decrypt(product.getMessage(), context));
        }

        Log.e("MEMBER ID" , "" + MemberCodeEncryptorDecryptorLogin.decrypt(product.getReceiverID()));


        intCount = productList.get(position).getTotal();


        // A total of zero hides the unread badge. Any other value is shown as plain digits.
        if (intCount == 0) {
            holder.count.setVisibility(View.GONE);
        } else {
            holder.count.setText(""+intCount);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openfragment(product.getReceiverID(),product.getLabel_name(), product.getImage());
                } catch (Exception e) {
                }
            }
        });
    }




    /**
     * The context must be an Activity, because it is cast to finish the current screen after the
     * conversation starts. Any failure is logged and never thrown.
     */
    private void openfragment(String receiverId,String labelName, String image) {
        try {

            String strMemberCode = (String) new PrefsHelper(context).getUserDetails().get(Constants.memberCode);

            Bundle b = new Bundle();
            b.putString(Constants.CHATMEMBERID,receiverId);
            b.putString(Constants.SENDERNAME,labelName);
            b.putString(Constants.SENDERPROFILE,image);

            Intent i = new Intent(context, ChatConversationListFragment.class).putExtras(b);
            context.startActivity(i);
            ((Activity)context).finish();
        } catch (Exception e) {
            Log.e("error",""+ e.toString());
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return productList == null ? 0 : productList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is never reused for a different row.
        return position;
    }
}
