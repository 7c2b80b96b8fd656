/*
 * Lists friend requests the member has received, each with the sender's name and a circular
 * picture. The confirm and remove buttons pass the request's own record id (smFriendsUniqueId) to
 * the OnClickListner owner. A tap on the row opens SocialProfileActivity using a different field,
 * the sender's member id. The list is the caller's reference and is read on each bind and click,
 * so the caller must notify the adapter after accepting or removing an item.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.R;
import com.welnonor.grpsocial.SocialProfileActivity;
import com.welnonor.model.socialmodel.FriendrequestRecieve;
import com.welnonor.util.Constants;

import java.util.List;

public class SocialFriendRequestListAdapter extends RecyclerView.Adapter<SocialFriendRequestListAdapter.ViewHolder> {

    private List<FriendrequestRecieve> list;
    private Context _context;
    OnClickListner listner;
    String from;

    /**
     * Keeps the caller's list and listener; the listener must not be null, because both buttons
     * call it.
     */
    public SocialFriendRequestListAdapter(List<FriendrequestRecieve> list, Context context, OnClickListner listner) {
        this.list = list;
        this._context = context;
        this.listner = listner;
    }

    /**
     * Both callbacks receive smFriendsUniqueId, which identifies the request record, not the other
     * member's id.
     */
    public interface OnClickListner {
        void acceptRequest(String smFriendsUniqueId);

        void removeRequestClick(String smFriendsUniqueId);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friend_request, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final FriendrequestRecieve data = list.get(position);

        viewHolder.name.setText(data.getFriendName());

        // Builds the address from the string form of Constants.file plus the image name.
        // setResource then replaces the square bitmap with a circular drawable before showing it.
        Glide.with(_context).asBitmap()
                .load(Uri.parse(Constants.file) + data.getFriendProfileImage())
                .apply(new RequestOptions())
                .into(new BitmapImageViewTarget(viewHolder.image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        viewHolder.image.setImageDrawable(circularBitmapDrawable);
                    }
                });


        viewHolder.btn_confirm_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time, so the id sent belongs to whatever item
                // sits at that index when the button is pressed.
                listner.acceptRequest(list.get(position).getSmFriendsUniqueId());
            }
        });

        viewHolder.btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same request record id as confirm; only the callback method differs.
                listner.removeRequestClick(list.get(position).getSmFriendsUniqueId());
            }
        });

        viewHolder.request_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the buttons, the profile screen gets the sender's member id
                // (getFirendMemberUniqueId) under the key "postMemberUniqueId", which is the key
                // the other friend adapters use.
                _context.startActivity(new Intent(_context, SocialProfileActivity.class)
                        .putExtra("postMemberUniqueId", list.get(position).getFirendMemberUniqueId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views found once per inflated row. request_linear is the clickable area that leads
     * to the profile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, friendcount;
        ImageView image;
        LinearLayout request_linear;

        Button btn_confirm_friend, btn_remove;

        public ViewHolder(View view) {
            super(view);
            // These ids must exist in the friend_request layout; a missing one leaves its field
            // null, and the bind that uses it would fail.
            btn_confirm_friend = view.findViewById(R.id.btn_confirm_friend);
            name = view.findViewById(R.id.friend_name);
            friendcount = view.findViewById(R.id.friend_count);
            request_linear = view.findViewById(R.id.request_linear);
            image = view.findViewById(R.id.user_image);
            btn_remove = view.findViewById(R.id.btn_remove);


        }
    }
}
