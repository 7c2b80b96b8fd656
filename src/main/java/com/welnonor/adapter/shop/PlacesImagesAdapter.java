/*
 * Loads one image per row from a list of encoded image names, and the row count is the list size.
 * Each entry is passed through MemberCodeEncryptorDecryptorLogin.decrypt and appended to the
 * string form of Constants.file_path_near_places. Glide then loads that URL into the row's
 * ImageView.
 */
package com.welnonor.adapter.shop;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.util.Constants;

import java.util.ArrayList;

public class PlacesImagesAdapter extends RecyclerView.Adapter<PlacesImagesAdapter.MyViewHolder> {

    /**
     * Entries may be null, and those rows start no image load.
     */
    private ArrayList<String> placeImagesArrayList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView id, event_list_event_name;
        private ImageView placesImages;

        public MyViewHolder(View view) {
            super(view);
            placesImages = view.findViewById(R.id.images);
        }
    }


    public PlacesImagesAdapter(Context mContext, ArrayList<String> placeImagesArrayList) {
        this.placeImagesArrayList = placeImagesArrayList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_background, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String imbages = placeImagesArrayList.get(position);
        // Prints each raw entry to standard output on every bind, before it is decoded.
        System.out.println("==== events : in places : " + imbages);
        // A null entry skips both the decrypt call and the Glide load.
        if (imbages != null) {
            Glide.with(mContext).load(Uri.parse(Constants.file_path_near_places) + MemberCodeEncryptorDecryptorLogin.decrypt(imbages, mContext)).into(holder.placesImages);
        }
    }

    @Override
    public int getItemCount() {
        return placeImagesArrayList.size();
    }
}
