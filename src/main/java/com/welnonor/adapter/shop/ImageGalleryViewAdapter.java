/*
 * Pages through MenuModel images in a ViewPager. instantiateItem inflates one page and loads the
 * image from the Constants.merchantfile prefix plus the value MemberCodeEncryptorDecryptor.decrypt
 * returns for getMenu_name. It then returns the page view itself as the key. isViewFromObject
 * matches that key by equality and destroyItem removes it, so the three methods must all use the
 * view as the key.
 */
package com.welnonor.adapter.shop;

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
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;

public class ImageGalleryViewAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<MenuModel> imageModelArrayList;
    private LayoutInflater inflater;
    private boolean isPagingEnabled = true;

    public ImageGalleryViewAdapter(Context context, ArrayList<MenuModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly below.
        View imageLayout = inflater.inflate(R.layout.shopimageviewimagesingle, container, false);
        final ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);
        MenuModel model = imageModelArrayList.get(position);
        Glide.with(context)
                .load(Uri.parse(Constants.merchantfile) + MemberCodeEncryptorDecryptor.decrypt(model.getMenu_name())).apply(new RequestOptions().placeholder(R.drawable.faceprofile)).into(imageView );

        // Adds the page at child index 0 before returning it as the page's key.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so the pager has nothing of this adapter's to restore.
        return null;
    }
}
