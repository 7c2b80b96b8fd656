/*
 * Supplies ViewPager pages for a banner slider, one page per list entry, each an image loaded with
 * Glide. Each page's view is also its key object. instantiateItem inflates the page, starts the
 * image load and adds the view to the pager, and destroyItem removes that same view when the pager
 * lets the page go.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.model.grocerymodel.MasterPagedataList;

import java.util.List;

public class SubHomeBannerSliderAdapter extends PagerAdapter {
    /**
     * Banner entries; the page count and each page's image name come from this list.
     */
    private List<MasterPagedataList> imageName;
    private Context context;

    public SubHomeBannerSliderAdapter(Context context, List<MasterPagedataList> imageName) {
        this.context = context;
        this.imageName = imageName;

    }

    @Override
    public int getCount() {
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the inflated view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the pager attaches it below.
        View view = layoutInflater.inflate(R.layout.banner_layout, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);


        // Fixed base address for banner images; each entry's image name is appended to it.
        Uri uri = Uri.parse( "https://grocery-media.example/groceryservice-new/groceryfiles/grp/banner/");
        // Uri plus String concatenates the Uri's text with the name. For example, image name
        // "b1.jpg" gives the base address followed by "b1.jpg". The placeholder shows until the
        // load finishes.
        Glide.with(context)
                .load(uri + imageName.get(position).getImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(imageView);

        ViewPager viewPager = (ViewPager) container;
        // The view must be added to the container here; the pager shows only views added to it.
        viewPager.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        // Removes the view added in instantiateItem for this page, so pages released by the pager
        // do not stay attached.
        viewPager.removeView(view);
    }
}
