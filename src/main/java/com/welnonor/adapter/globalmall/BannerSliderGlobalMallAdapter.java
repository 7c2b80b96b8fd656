/*
 * Pager adapter for a banner slider: each page inflates a layout with one image and loads, through
 * Glide, the banner named by the list entry at that position, with a placeholder shown while
 * loading. Pages are added to the ViewPager when created and removed when destroyed. The inflated
 * view itself is the page key returned to the pager.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.model.globalmallmodel.MasterPagedataGlobalMallList;

import java.util.List;

public class BannerSliderGlobalMallAdapter extends PagerAdapter {

    private List<MasterPagedataGlobalMallList> imageName;


    private Context context;

    public BannerSliderGlobalMallAdapter(Context context, List<MasterPagedataGlobalMallList> images) {
        this.context = context;
        this.imageName = images;

    }

    @Override
    public int getCount() {
        // The page count follows the list, so an empty list gives a pager with no pages.
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check pairs each
        // page with its key.
        return view == object;
    }

    // Returns the view to be displayed at the specified position
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent; the container only takes the view through addView below.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.banner_global_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // Uri.parse gives a Uri whose text is joined with the image name, so Glide receives a
        // plain String path ending in that name.
        Glide.with(context).load(Uri.parse("https://media-host.example/globalmallservice/gmfiles/grp/banner/") + imageName.get(position).getImageName()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder)).into(imageView);
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
