/*
 * Fills review rows with the reviewer's name, star rating, time, comment, a numeric rating label
 * and a circular profile picture loaded from the common file base. Each row also has a like button
 * that swaps to a filled icon when tapped, and a share button that opens the system chooser with
 * fixed text. When the review list is empty, the bind reads one rating from the string given to
 * the constructor instead.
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

public class ShopReviewAdapter extends
        RecyclerView.Adapter<ShopReviewAdapter.ViewHolder> {


    private ArrayList<ReviewModel> list;
    private String image,ratingListData;
    private Context context;
    String frag;
    /**
     * The rating is kept as text and is parsed only when the list is empty, so at that point it
     * must hold a number that Float.parseFloat accepts.
     */
    public ShopReviewAdapter(ArrayList<ReviewModel> list,String rating, Context ctx,String frag) {

        this.context = ctx;
        this.list = list;
        this.frag = frag;
        this.ratingListData = rating;
    }
    public int num = 1;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.review_layout, viewGroup, false);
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
            // String.valueOf on a float always prints at least one decimal place, so a rating of 4
            // shows as "4.0" next to the stars.
            viewHolder.count.setText(String.valueOf(model.getRating()));

            // The picture is requested as a bitmap capped at 100 by 100 pixels so it can be
            // rounded below. The profile path is appended to the file base, and the round user
            // placeholder shows until the bitmap arrives.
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
                // A null string here throws NullPointerException, and text that is not a number
                // throws NumberFormatException.
                float rating = Float.parseFloat(ratingListData);

                System.out.println("rating in shopreview adapter else : "+rating+"model rating : "+ratingListData);

                viewHolder.rating.setRating(rating);

        }



        // Holders are recycled, so each bind resets the like icon to the layout's original
        // drawable. Without this, a row reused from one the user liked would still show the filled
        // icon.
        viewHolder.likeit.setImageDrawable(viewHolder.likeDefault);
        viewHolder.likeit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The liked state lives only in this view and is never written to the model, so it
                // is lost when the row is bound again.
                viewHolder.likeit
                        .setImageResource(R.drawable.liked);
            }
        });

        viewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text send intent and wraps it in a chooser, so the user picks the
                // receiving app each time.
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
        Drawable likeDefault;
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
            // Read once here, before any tap can change it, so that every later bind can restore
            // the untouched icon.
            likeDefault = likeit.getDrawable();
            share = (ImageView) view.findViewById(R.id.share);
            review = (TextView) view.findViewById(R.id.review);
        }
    }
}
