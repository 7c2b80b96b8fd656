/*
 * Supplies ViewPager pages that each show one gallery image, decrypted and loaded with Glide from
 * the general file location. Each page is a freshly inflated layout that is added to the pager
 * container and returned as its own key, so isViewFromObject matches a view with equals and
 * destroyItem removes that same view. saveState returns null and restoreState does nothing, so no
 * page state is kept when the pager is recreated.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.model.ProfileGalleryModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;

public class ProfileViewGalleryMediaAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<ProfileGalleryModel> imageModelArrayList;
    private LayoutInflater inflater;
    private boolean isPagingEnabled = true;
    public ProfileViewGalleryMediaAdapter(Context context, ArrayList<ProfileGalleryModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the layout that instantiateItem returned, so casting it to View and
        // removing it undoes that addView.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.profileviewgallerymediaadapter, container, false);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

            ProfileGalleryModel imageModel = imageModelArrayList.get(position);
                Glide.with(context).load(Uri.parse(Constants.file) +MemberCodeEncryptorDecryptorLogin.decrypt(imageModel.getImage(),context)).apply(new RequestOptions().placeholder(R.drawable.faceprofile)).into(imageView);
        // The page is added to the container before it is returned, which PagerAdapter requires of
        // instantiateItem.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
