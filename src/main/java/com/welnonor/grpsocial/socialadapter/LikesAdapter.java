/*
 * Binds each LikesVo to one text cell holding the member's name. Rows are not clickable, and a
 * null list gives no rows.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.socialmodel.LikesVo;

import java.util.List;

/**
 * Horizontal strip of the members who liked a post, by name.
 */
public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.ViewHolder> {

    List<LikesVo> list;
    Context context;

    public LikesAdapter(List<LikesVo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_likes_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = list.get(position).getMemberName();
        // A null name shows as empty, which also clears a recycled cell instead of printing
        // "null".
        holder.like_name.setText(name == null ? "" : name);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView like_name;

        public ViewHolder(View itemView) {
            super(itemView);
            like_name = itemView.findViewById(R.id.like_name);
        }
    }
}
