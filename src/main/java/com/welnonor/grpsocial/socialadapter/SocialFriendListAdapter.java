/*
 * Lists suggested friends with their name and a circular profile picture, and sends each row's
 * three taps elsewhere. The add and remove buttons hand the friend's member id to the
 * OnClickListner owner. A tap on the row itself opens SocialProfileActivity for that member. The
 * adapter keeps no state of its own: the list and the listener are passed in, and the list is read
 * on every bind and every click. The owner therefore changes rows by editing that list and then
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
import com.welnonor.model.socialmodel.FriendSuggest;
import com.welnonor.util.Constants;

import java.util.List;

public class SocialFriendListAdapter extends RecyclerView.Adapter<SocialFriendListAdapter.ViewHolder> {

    private List<FriendSuggest> list;
    private Context _context;
    OnClickListner listner;
    String from;

    /**
     * Stores the caller's list reference as it is, so the caller's later edits show up on the next
     * bind or click. The listener must not be null, because both buttons call it.
     */
    public SocialFriendListAdapter(List<FriendSuggest> list, Context context, OnClickListner listner) {
        this.list = list;
        this._context = context;
        this.listner = listner;
    }

    /**
     * Both callbacks receive the friend's member unique id, the same id the row tap sends to the
     * profile screen.
     */
    public interface OnClickListner {
        void addClick(String friendMemberId);

        void removeClick(String friendMemberId);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_social_friend_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final FriendSuggest data = list.get(position);

        viewHolder.name.setText(data.getFriendName());

        // The image address is the string form of the parsed Constants.file followed by the image
        // name. Loading it as a bitmap lets setResource wrap the result in a circular drawable
        // instead of showing the square image.
        Glide.with(_context).asBitmap()
                .load(Uri.parse(Constants.file) + data.getFriendProfileImage())
                .apply(new RequestOptions())
                .into(new BitmapImageViewTarget(viewHolder.image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                        // setCircular crops the drawable to a circle sized from the bitmap's
                        // shorter side.
                        circularBitmapDrawable.setCircular(true);
                        viewHolder.image.setImageDrawable(circularBitmapDrawable);
                    }
                });


        viewHolder.btn_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up by the position captured when this row was bound, so the id
                // sent belongs to whatever item sits at that index when the click happens.
                listner.addClick(list.get(position).getFriendMemberUniqueId());
            }
        });

        viewHolder.btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same member id as the add button; the owner decides what removing
                // means.
                listner.removeClick(list.get(position).getFriendMemberUniqueId());
            }
        });

        viewHolder.friend_list_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile screen receives the friend's member id under the extra key
                // "postMemberUniqueId".
                _context.startActivity(new Intent(_context, SocialProfileActivity.class)
                        .putExtra("postMemberUniqueId", list.get(position).getFriendMemberUniqueId()));
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets text, the image
     * and the listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, friendcount;
        ImageView image;
        LinearLayout friend_list_linear;

        Button btn_add_friend, btn_remove;

        public ViewHolder(View view) {
            super(view);
            // Taps on this container open the profile, separately from the two buttons inside the
            // row.
            friend_list_linear = (LinearLayout) view.findViewById(R.id.friend_list_linear);
            btn_add_friend = view.findViewById(R.id.btn_add_friend);
            name = view.findViewById(R.id.friend_name);
            friendcount = view.findViewById(R.id.friend_count);
            image = view.findViewById(R.id.user_image);
            btn_remove = view.findViewById(R.id.btn_remove);


        }
    }
}
