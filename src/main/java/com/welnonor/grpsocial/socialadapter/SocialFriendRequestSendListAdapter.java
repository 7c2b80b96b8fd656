/*
 * Lists friend requests the member has sent, with each recipient's name and a circular picture.
 * The withdraw button passes the request's record id to the OnClickListner owner. A tap on the row
 * opens SocialProfileActivity for the recipient's member id. The list is the caller's reference
 * and is read on each bind and click. The owner updates the rows by changing that list and
 * notifying the adapter.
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
import com.welnonor.model.socialmodel.Friendrequest;
import com.welnonor.util.Constants;

import java.util.List;

public class SocialFriendRequestSendListAdapter extends RecyclerView.Adapter<SocialFriendRequestSendListAdapter.ViewHolder> {

    private List<Friendrequest> list;
    private Context _context;
    OnClickListner listner;
    String from;

    /**
     * Stores the caller's list reference rather than a copy; the listener must not be null,
     * because every withdraw press calls it.
     */
    public SocialFriendRequestSendListAdapter(List<Friendrequest> list, Context context, OnClickListner listner) {
        this.list = list;
        this._context = context;
        this.listner = listner;
    }

    /**
     * The only action on a sent request is withdrawing it, identified by smFriendsUniqueId.
     */
    public interface OnClickListner {
        void withdrawClick(String smFriendsUniqueId);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friend_request_sent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final Friendrequest data = list.get(position);

        viewHolder.name.setText(data.getFriendName());

        // The address is the string form of Constants.file followed by the image name. The bitmap
        // is shown through a circular drawable instead of the square original.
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


        viewHolder.btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up by the position captured at bind time, so the id sent belongs
                // to the item at that index when the button is pressed.
                listner.withdrawClick(list.get(position).getSmFriendsUniqueId());
            }
        });


        viewHolder.sent_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the recipient's profile using the member id, not the request id, under the
                // shared key "postMemberUniqueId".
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
     * Caches the row's views once per inflated layout; sent_linear is the area whose tap opens the
     * profile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, friendcount;
        ImageView image;
        LinearLayout sent_linear;

        Button btn_withdraw;

        public ViewHolder(View view) {
            super(view);
            sent_linear = (LinearLayout) view.findViewById(R.id.sent_linear);
            name = view.findViewById(R.id.friend_name);
            friendcount = view.findViewById(R.id.friend_count);
            image = view.findViewById(R.id.user_image);
            btn_withdraw = view.findViewById(R.id.btn_withdraw);


        }
    }
}
