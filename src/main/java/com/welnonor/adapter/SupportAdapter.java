/*
 * Binds the messages of a support conversation to rows, one per list entry in list order. Each
 * bind shows the sender and the date, with null replaced by an empty text. The message is run
 * through MemberCodeEncryptorDecryptorLogin.decrypt with the adapter's context before it is
 * displayed.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.model.SupportConversationModel;

import java.util.List;

/**
 * Messages of one support ticket, oldest first as the server sends them. Each row shows who wrote
 * it, the message and its date. Messages arrive encrypted like the ticket subject; a text that
 * does not decrypt is shown as received.
 */
public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.MyViewHolder> {

    private List<SupportConversationModel> conversationList;
    Context context;

    /**
     * The list is held by reference, not copied, so the caller's later changes appear after a
     * notify call.
     */
    public SupportAdapter(List<SupportConversationModel> conversationList, Context context) {
        this.conversationList = conversationList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView reply_by, message_text, message_date;

        public MyViewHolder(View view) {
            super(view);
            reply_by = view.findViewById(R.id.reply_by);
            message_text = view.findViewById(R.id.message_text);
            message_date = view.findViewById(R.id.message_date);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.support_conversation_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SupportConversationModel model = conversationList.get(position);
        holder.reply_by.setText(model.getReplyBy() == null ? "" : model.getReplyBy());
        String message = MemberCodeEncryptorDecryptorLogin.decrypt(model.getMessage(), context);
        // A null decrypt result falls back to the raw message, and a null raw message to an empty
        // text, so setText is never handed null.
        holder.message_text.setText(message != null ? message : (model.getMessage() == null ? "" : model.getMessage()));
        holder.message_date.setText(model.getCreatedDate() == null ? "" : model.getCreatedDate());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called to read it.
        return conversationList == null ? 0 : conversationList.size();
    }
}
