/*
 * Pages banner images in a ViewPager. For each position it inflates a layout, has Glide load the
 * image named by that list entry from a fixed banner base address with a placeholder, and adds the
 * page to the container. The inflated view itself is the page key, which isViewFromObject compares
 * and destroyItem removes.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;

import java.util.List;

public class BannerViewPagerAdapterRestuarant extends PagerAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<String> mImages;

    public BannerViewPagerAdapterRestuarant(Context mContext, List<String> mImages) {
        this.mContext = mContext;
        this.mImages = mImages;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.bannerimagelayout_restuarant, view, false);


        ImageView brand_logo = (ImageView) imageLayout.findViewById(R.id.banner_imageView);
        Glide.with(mContext).load("https://app.example/registrations-new/utility/banner/"+mImages.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(brand_logo);

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Pager state is neither saved nor restored: saveState returns null and restoreState ignores
     * what it receives, so pages are rebuilt from mImages.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
