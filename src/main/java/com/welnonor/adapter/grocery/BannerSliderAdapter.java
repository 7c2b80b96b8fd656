/*
 * Feeds a ViewPager with banner pages built from a list of MasterPagedataList entries, one page
 * per entry. instantiateItem inflates banner_layout, loads the entry's image through Glide from a
 * fixed banner base address plus the entry's image name, and adds the page to the pager.
 * destroyItem removes that page again, and isViewFromObject matches pages by identity because the
 * page view itself is the key object.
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

public class BannerSliderAdapter extends PagerAdapter {

    private Context context;
    private List<MasterPagedataList> imageName;

    public BannerSliderAdapter(Context context, List<MasterPagedataList> imageName) {
        this.context = context;
        this.imageName = imageName;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the page count follows its current size; an empty list
        // gives no pages.
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.banner_layout, null);
        ImageView imageView= (ImageView) view.findViewById(R.id.imageView);
        // The concatenation turns the Uri back into its string, so the loaded address is the base
        // text followed directly by the image name; the placeholder shows until Glide finishes.
        Glide.with(context).load(Uri.parse("https://shop-assets.example/groceryservice-new/groceryfiles/main/banner/")+imageName.get(position).getImageName())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder))
                .into(imageView);
        ((ViewPager) container).addView(view, 0);

        // The returned view is the key the pager later passes to isViewFromObject and destroyItem,
        // so it must be the same object that was added.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
