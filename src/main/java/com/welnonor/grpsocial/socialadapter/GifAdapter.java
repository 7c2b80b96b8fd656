/*
 * Loads each GifModel from Constants.GrpsocialCommentGifPath as an animated image. A tap passes
 * the bare image name to OnGifClickListner.gifSend, not the full URL.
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
import com.welnonor.R;
import com.welnonor.grpsocial.socialpojo.GifModel;
import com.welnonor.util.Constants;

import java.util.List;

/**
 * GIF picker grid of the comment box. A tap hands the GIF's image name to the listener, which
 * posts it as the comment image.
 */
public class GifAdapter extends RecyclerView.Adapter<GifAdapter.ViewHolder> {

    List<GifModel> list;
    Context context;
    OnGifClickListner listner;

    /**
     * Implemented by the comment screen, which receives the chosen GIF's file name.
     */
    public interface OnGifClickListner {
        void gifSend(String img);
    }

    public GifAdapter(List<GifModel> list, Context context, OnGifClickListner listner) {
        this.list = list;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_gif_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GifModel model = list.get(position);
        // asGif makes Glide decode the image as an animation instead of a still frame.
        Glide.with(context).asGif().load(Uri.parse(Constants.GrpsocialCommentGifPath) + model.getGifImageName()).into(holder.gif_image);
        // Passes only the name; the listener must add any path it needs.
        holder.gif_image.setOnClickListener(v -> listner.gifSend(model.getGifImageName()));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView gif_image;

        public ViewHolder(View itemView) {
            super(itemView);
            gif_image = itemView.findViewById(R.id.gif_image);
        }
    }
}
