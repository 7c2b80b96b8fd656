/*
 * Displays a list of PepoleList entries as RecyclerView rows, each with a name, a circular avatar
 * and, depending on friend status, either a friend label with a chat icon or an add-friend icon.
 * onCreateViewHolder inflates a row and ViewHolder looks up its views once. onBindViewHolder fills
 * those views for one position and wires both icons to the caller's OnClickListner, passing the
 * member's unique id. getItemCount and every bind read the same list the caller passed in, so any
 * change the caller makes to it appears on the next bind.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.welnonor.R;
import com.welnonor.model.socialmodel.PepoleList;
import com.welnonor.util.Constants;

import java.util.List;

public class SocialPeopleListAdapter extends RecyclerView.Adapter<SocialPeopleListAdapter.ViewHolder> {

    /**
     * Every bind and click handler looks up an element by index, so each position RecyclerView
     * asks for must lie within this list's size.
     */
    private List<PepoleList> list;
    private Context _context;
    OnClickListner listner;
    String from;
    public SocialPeopleListAdapter(List<PepoleList> list, Context context, OnClickListner listner) {
        this.list = list;
        this._context = context;
        this.listner=listner;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.people_list_adapter_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // This local shadows the field and refers to the same element. The Glide load uses it,
        // while the other lines read this.list.get(position) again.
        final PepoleList list = this.list.get(position);
        // Concatenating with "" turns a null name into the visible text "null" instead of
        // throwing.
        viewHolder.name.setText(""+this.list.get(position).getMemberName());

        // getFriendStatus returns a boxed value. The null check must come first because comparing
        // null to 1 with == would unbox it and throw a NullPointerException.
        if(this.list.get(position).getFriendStatus()!=null) {
            // Status 1 shows the friend label and chat icon and hides add-friend, and any other
            // value does the reverse. Every branch sets all three views, so a recycled row never
            // keeps the previous member's state.
            if (this.list.get(position).getFriendStatus() == 1) {
                viewHolder.friend_or_not.setVisibility(View.VISIBLE);
                viewHolder.img_chat.setVisibility(View.VISIBLE);
                viewHolder.img_add_friend.setVisibility(View.GONE);

            } else {
                viewHolder.friend_or_not.setVisibility(View.GONE);
                viewHolder.img_chat.setVisibility(View.GONE);
                viewHolder.img_add_friend.setVisibility(View.VISIBLE);

            }
        } else {
            // A null status is shown as not a friend, so a recycled row drops the previous state.
            viewHolder.friend_or_not.setVisibility(View.GONE);
            viewHolder.img_chat.setVisibility(View.GONE);
            viewHolder.img_add_friend.setVisibility(View.VISIBLE);
        }
        // No options are set, so Glide's defaults apply.
        RequestOptions requestOptions = new RequestOptions();

        // Concatenation turns the parsed Constants.file Uri back into its string form and appends
        // getMemberImage() directly. The base string must therefore end with any separator the
        // path needs.
        Glide.with(_context)
                .asBitmap()
                .load(Uri.parse(Constants.file) + list.getMemberImage())
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(viewHolder.image) {
                    // Wraps the decoded bitmap in a RoundedBitmapDrawable set to circular, so the
                    // avatar is drawn as a circle rather than the square bitmap Glide would set.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        viewHolder.image.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // The handler captures the bind-time position and reads the list only when tapped. It
        // therefore reports the id of whatever element sits at that index at click time.
        viewHolder.img_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.addFriendClick(SocialPeopleListAdapter.this.list.get(position).getMemberUniqueId());

            }
        });

        // The list is read at tap time in the same way. This icon is visible only when the status
        // is 1.
        viewHolder.img_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.chat(SocialPeopleListAdapter.this.list.get(position).getMemberUniqueId());

            }
        });

    }

    /**
     * Finds the row's views once, when the row is created, so each bind reuses them without
     * another findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        ImageView img_chat;
        ImageView img_add_friend;
        private TextView friend_or_not;
        ImageView image;


        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.friend_name);
            img_chat=(ImageView)itemView.findViewById(R.id.img_chat);
            img_add_friend=(ImageView)itemView.findViewById(R.id.img_add_friend);
            friend_or_not=(TextView)itemView.findViewById(R.id.friend_or_not);
            image=(ImageView)itemView.findViewById(R.id.user_image);
            // The label starts hidden, and onBindViewHolder sets it again on every bind.
            friend_or_not.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Both callbacks receive the unique id of the tapped row's member. The implementer decides
     * what each action does.
     */
    public interface OnClickListner{
        void addFriendClick(String memberUniqueId);
        void chat(String memberUniqueId);

    }
}
