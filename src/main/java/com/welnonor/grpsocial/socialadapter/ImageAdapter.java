/*
 * Each PostImage row loads Constants.GrpsocialImegePath plus its image name into one cell, using
 * image_placeholder1 while loading. No click handling is set in this adapter.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.model.socialmodel.PostImage;
import com.welnonor.util.Constants;

import java.util.List;

/**
 * Cells of a post's image grid. Each loads the post image from the social image path.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    List<PostImage> list;
    Context context;

    public ImageAdapter(List<PostImage> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_post_image_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The URL is built by string concatenation, so a null name gives a path ending in "null".
        // The placeholder also covers a recycled cell until the new image arrives.
        Glide.with(context).load(Uri.parse(Constants.GrpsocialImegePath) + list.get(position).getPostImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.post_image);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView post_image;

        public ViewHolder(View itemView) {
            super(itemView);
            post_image = itemView.findViewById(R.id.post_image);
        }
    }
}
