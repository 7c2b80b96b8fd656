/*
 * Binds a list of ProfileGalleryModel entries to image tiles in a RecyclerView. On each bind it
 * decrypts the entry's image value with the context, appends it to the Constants.file base, and
 * has Glide load the result into the tile's ImageView, showing a face placeholder meanwhile. The
 * list is kept by reference, so the caller must notify the adapter after changing it.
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
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.model.ProfileGalleryModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;

/**
 * Profile photos strip of the social profile. Image names are stored encrypted and are decrypted
 * before being appended to Constants.file, as in the profile gallery.
 */
public class ProfilePicGalleryAdapter extends RecyclerView.Adapter<ProfilePicGalleryAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, and may be null; getItemCount treats null as an empty list.
     */
    private ArrayList<ProfileGalleryModel> profileGalleryModelList;
    private Context context;

    public ProfilePicGalleryAdapter(ArrayList<ProfileGalleryModel> profileGalleryModelList, Context context) {
        this.profileGalleryModelList = profileGalleryModelList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's own params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_gallery, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String image = MemberCodeEncryptorDecryptorLogin.decrypt(profileGalleryModelList.get(position).getImage(), context);
        // Uri.parse(...) + image joins the Uri's string form with the decrypted name, so Glide
        // receives a plain String and not a Uri.
        Glide.with(context).load(Uri.parse(Constants.file) + image)
                .apply(new RequestOptions().placeholder(R.drawable.faceprofile)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return profileGalleryModelList == null ? 0 : profileGalleryModelList.size();
    }
}
