/*
 * Shows gallery images in a RecyclerView: each stored name is decrypted and loaded with Glide from
 * the general file location, with a face placeholder shown while loading. A row tap passes the
 * name, still encrypted, to the owning ProfileGallery screen's ShowSelectPackagePopup, and any
 * exception from that call is discarded. The list is the caller's own reference, so the item count
 * follows it directly.
 */
package com.welnonor.adapter;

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
import com.welnonor.activity.ProfileGallery;
import com.welnonor.model.ProfileGalleryModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class ProfileGalleryAdapter extends RecyclerView.Adapter<ProfileGalleryAdapter.MyViewHolder> {
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageView);
        }
    }

    private List<ProfileGalleryModel> profileGalleryModelList;
    private Context context;
    private ProfileGallery mProfileGallery;

    public ProfileGalleryAdapter(ArrayList<ProfileGalleryModel> profileGalleryModelList, Context context, ProfileGallery profileGallery) {
        this.profileGalleryModelList = profileGalleryModelList;
        this.context = context;
        this.mProfileGallery = profileGallery;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_gallery, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProfileGalleryModel profileGallery = profileGalleryModelList.get(position);
        // A null image name fails here with a NullPointerException, before decryption is
        // attempted.
        System.out.println("==== profileGallery.getImage() :" + profileGallery.getImage().toString());
          String imagereturn = MemberCodeEncryptorDecryptorLogin.decrypt(profileGallery.getImage(),context);
        // The decrypted name is joined to the string form of the base location, so a name of
        // p1.jpg loads the base followed by p1.jpg.
        Glide.with(context).load(Uri.parse(Constants.file) + imagereturn).apply(new RequestOptions().placeholder(R.drawable.faceprofile)).into(holder.image);

        // The lambda captures this row's model, and setting it on rebind replaces the listener
        // left from the holder's previous position.
        holder.itemView.setOnClickListener(v -> {
            try {
                mProfileGallery.ShowSelectPackagePopup(profileGallery.getImage());
            } catch (Exception e) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return profileGalleryModelList.size();
    }
}
