/*
 * Shows at most count friends from a MyFriendList list, each with a name and a photo that uses
 * faceprofile as its placeholder. A tap starts SocialProfileActivity for that friend. getItemCount
 * applies the cap, so rows past it are never bound.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.grpsocial.SocialProfileActivity;
import com.welnonor.model.socialmodel.MyFriendList;
import com.welnonor.util.Constants;

import java.util.List;

/**
 * Horizontal friends strip of a profile, showing at most count friends. A tap opens that
 * friend's profile under postMemberUniqueId, like the friend list rows.
 */
public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.ViewHolder> {

    List<MyFriendList> list;
    Context context;
    /**
     * Maximum number of rows; a negative value is treated as 0.
     */
    int count;

    public FriendsAdapter(List<MyFriendList> list, Context context, int count) {
        this.list = list;
        this.context = context;
        this.count = count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_friends_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MyFriendList model = list.get(position);
        holder.friend_name.setText("" + model.getFriendName());
        // faceprofile shows while the photo loads.
        Glide.with(context).load(Uri.parse(Constants.file) + model.getFriendProfileImage())
                .apply(new RequestOptions().placeholder(R.drawable.faceprofile)).into(holder.friend_image);
        // The friend's id travels under the extra key "postMemberUniqueId".
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, SocialProfileActivity.class)
                .putExtra("postMemberUniqueId", model.getFirendMemberUniqueId())));
    }

    @Override
    public int getItemCount() {
        // Smaller of the list size and the cap. For example, 10 friends with count 6 gives 6, 3
        // friends with count 6 gives 3, and count -1 gives 0.
        return list == null ? 0 : Math.min(list.size(), Math.max(count, 0));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView friend_image;
        TextView friend_name;

        public ViewHolder(View itemView) {
            super(itemView);
            friend_image = itemView.findViewById(R.id.friend_image);
            friend_name = itemView.findViewById(R.id.friend_name);
        }
    }
}
