/*
 * Binds reviews into the newer review row layout. Each row gets the reviewer's name, stars, time,
 * comment, a numeric rating label and a profile picture cut to a circle. A like button turns to a
 * filled icon when tapped, and a share button sends fixed text through the system chooser. With an
 * empty review list, the bind instead sets only the stars, from a rating string passed to the
 * constructor.
 */
package com.welnonor.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.R;
import com.welnonor.model.shop.ReviewModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;

public class ShopReviewNewAdapter extends
        RecyclerView.Adapter<ShopReviewNewAdapter.ViewHolder> {


    private ArrayList<ReviewModel> list;
    private String image,ratingListData;
    private Context context;
    String frag;
    /**
     * The rating string is parsed only in the empty-list branch, so it must then be a value that
     * Float.parseFloat can read.
     */
    public ShopReviewNewAdapter(ArrayList<ReviewModel> list, String rating, Context ctx, String frag) {

        this.context = ctx;
        this.list = list;
        this.frag = frag;
        this.ratingListData = rating;
    }
    public int num = 1;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.review_layout_new, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        if(list.size()>0)
        {

            final ReviewModel model = list.get(i);
            viewHolder.name.setText(model.getName());

            float rating = model.getRating();

            System.out.println("rating in shopreview adapter : "+rating+"model rating : "+model.getRating());

            viewHolder.rating.setRating(rating);
            String time = model.getTime();
            Log.d("TIME",""+time);

            viewHolder.time.setText(time);
            viewHolder.review.setText(model.getComment());
            // The float is printed with at least one decimal place, so a rating of 3 appears as
            // "3.0" beside the stars.
            viewHolder.count.setText(String.valueOf(model.getRating()));

            // Asks for a bitmap rather than a drawable so the target below can wrap it, and caps
            // the decode at 100 by 100 pixels. The round user placeholder fills the view while the
            // path from the common file base loads.
            Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse(Constants.file) + list.get(i).getRatingProfileImage())
                    .apply(new RequestOptions().placeholder(R.drawable.user_round))
                    .override(100, 100)
                    .into(new BitmapImageViewTarget(viewHolder.img) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            viewHolder.img.setImageDrawable(circularBitmapDrawable);
                        }
                    });


        }
        else
        {
                // A null string throws NullPointerException here, and non-numeric text throws
                // NumberFormatException.
                float rating = Float.parseFloat(ratingListData);

                System.out.println("rating in shopreview adapter else : "+rating+"model rating : "+ratingListData);

                viewHolder.rating.setRating(rating);

        }



        // A recycled holder may still show the liked icon from its earlier row, so each bind
        // restores the drawable saved when the holder was built.
        viewHolder.likeit.setImageDrawable(viewHolder.defaultLike);
        viewHolder.likeit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change is visual only; no model or list entry records the like, so it is
                // lost when the row is rebound.
                viewHolder.likeit
                        .setImageResource(R.drawable.liked);
            }
        });

        viewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain-text ACTION_SEND wrapped in a chooser, so the user selects the target
                // app on each share.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Comment I want to share.");
                sendIntent.setType("text/plain");
                v.getContext().startActivity(
                        Intent.createChooser(sendIntent,
                                "Title"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        ImageView likeit,share;
        Drawable defaultLike;
        RatingBar rating;
        TextView  name, review, count,time;

        public ViewHolder(View view) {
            super(view);

            img = (ImageView) view.findViewById(R.id.circle_image_view);
            name = (TextView) view.findViewById(R.id.login_person_name);
            time = (TextView) view.findViewById(R.id.time);
            count = (TextView) view.findViewById(R.id.count);
            rating = (RatingBar) view.findViewById(R.id.ratingBar);
            likeit = (ImageView) view
                    .findViewById(R.id.likeit);
            // Saved at construction, before any click can alter it, so later binds can return the
            // like icon to its starting image.
            defaultLike = likeit.getDrawable();
            share = (ImageView) view.findViewById(R.id.share);
            review = (TextView) view.findViewById(R.id.review);
        }
    }
}
