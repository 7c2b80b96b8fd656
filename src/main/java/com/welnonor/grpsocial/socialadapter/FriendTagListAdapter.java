/*
 * Lists FriendListModel friends with a tick box each. Ticks are stored in the checked set by
 * friend member id, not by row, so recycled rows show the right state. Every change the user makes
 * updates the set first and then calls the listener with the id, name and 1 or 0. The caller must
 * add or remove the tag itself on each callback. The set lives only as long as this adapter
 * instance.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.model.socialmodel.FriendListModel;
import com.welnonor.util.Constants;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Friends to tag in a post, each with a tick box. Ticking reports the friend with check 1,
 * unticking with check 0. The adapter remembers its ticks while it lives.
 */
public class FriendTagListAdapter extends RecyclerView.Adapter<FriendTagListAdapter.ViewHolder> {

    List<FriendListModel> list;
    Context context;
    OnClickListner listner;
    /**
     * Keyed by member id, so a tick follows its friend if the list is reordered. Friends with the
     * same id share one tick.
     */
    private final Set<String> checked = new HashSet<>();

    public interface OnClickListner {
        void click(String memberId, String memberName, int check);
    }

    public FriendTagListAdapter(List<FriendListModel> list, Context context, OnClickListner listner) {
        this.list = list;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_tag_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FriendListModel model = list.get(position);
        holder.friend_name.setText("" + model.getFriendName());
        Glide.with(context).load(Uri.parse(Constants.file) + model.getFriendProfileImage())
                .apply(new RequestOptions().circleCrop()).into(holder.user_image);
        // The old listener is removed first. Otherwise setChecked on a recycled box would fire the
        // previous row's lambda, reporting that friend and changing the set wrongly.
        holder.tag_checkbox.setOnCheckedChangeListener(null);
        // Restores this friend's state from the set, so a recycled row never shows another
        // friend's tick.
        holder.tag_checkbox.setChecked(checked.contains(model.getFirendMemberUniqueId()));
        holder.tag_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checked.add(model.getFirendMemberUniqueId());
            } else {
                checked.remove(model.getFirendMemberUniqueId());
            }
            // Fires on every change the user makes. Ticking then unticking one friend gives two
            // calls: first with check 1, then with check 0.
            listner.click(model.getFirendMemberUniqueId(), model.getFriendName(), isChecked ? 1 : 0);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView user_image;
        TextView friend_name;
        CheckBox tag_checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            user_image = itemView.findViewById(R.id.user_image);
            friend_name = itemView.findViewById(R.id.friend_name);
            tag_checkbox = itemView.findViewById(R.id.tag_checkbox);
        }
    }
}
