/*
 * Each row shows one ChatListModel: the friend's name, a circle-cropped avatar loaded from
 * Constants.file, an online tint, and the last message. The message is decrypted before display,
 * and the raw text is shown if decryption returns null. A tap puts the friend's id, name and image
 * into a Bundle and starts SocialChatConversationListFragment as an activity. The list is kept by
 * reference, so the caller's own list is what gets displayed.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.fragment.chatFragament.SocialChatConversationListFragment;
import com.welnonor.model.socialmodel.ChatListModel;
import com.welnonor.util.Constants;

import java.util.List;

/**
 * Conversations of the social messenger: friend, online dot and the last message (stored
 * encrypted, shown decrypted). A tap opens the chat with that friend, with the same extras the
 * friends screen's "Message" option passes.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy; after changing it the caller must use the notify
     * methods.
     */
    List<ChatListModel> list;
    Context context;

    public ChatListAdapter(List<ChatListModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_chat_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The model is final so the click lambda holds this row's friend rather than looking up a
        // position later.
        final ChatListModel model = list.get(position);
        holder.friend_name.setText("" + model.getFriendName());
        String last = model.getLastMessage();
        // Null or empty text skips decryption. Null shows "", empty shows "", and text that
        // decrypts to null is shown as stored.
        String plain = last == null || last.isEmpty() ? null : MemberCodeEncryptorDecryptorLogin.decrypt(last, context);
        holder.last_message.setText(plain != null ? plain : (last == null ? "" : last));
        // The URL is Constants.file followed by the image name; a null name appends the text
        // "null".
        Glide.with(context).load(Uri.parse(Constants.file) + model.getFriendProfileImage())
                .apply(new RequestOptions().circleCrop()).into(holder.user_image);
        // Status 1 tints the dot online and any other number tints it offline. Null clears the
        // tint, so a recycled row does not keep the previous friend's colour.
        if (model.getOnlineStatus() != null) {
            holder.online_status.setColorFilter(ContextCompat.getColor(context,
                    model.getOnlineStatus() == 1 ? R.color.online : R.color.offline));
        } else {
            holder.online_status.clearColorFilter();
        }
        // These three extras carry the friend's id, name and profile image to the conversation
        // screen.
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.CHATMEMBERID, model.getFirendMemberUniqueId());
            bundle.putString(Constants.SENDERNAME, model.getFriendName());
            bundle.putString(Constants.SENDERPROFILE, model.getFriendProfileImage());
            context.startActivity(new Intent(context, SocialChatConversationListFragment.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView user_image, online_status;
        TextView friend_name, last_message;

        public ViewHolder(View itemView) {
            super(itemView);
            user_image = itemView.findViewById(R.id.user_image);
            online_status = itemView.findViewById(R.id.online_status);
            friend_name = itemView.findViewById(R.id.friend_name);
            last_message = itemView.findViewById(R.id.last_message);
        }
    }
}
