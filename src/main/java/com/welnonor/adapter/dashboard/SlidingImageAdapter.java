/*
 * Supplies ViewPager pages, each an image whose drawable resource comes from the matching
 * ImageModel. A page is inflated when the pager asks for it, added to the container, and used
 * itself as the page key. Tapping an image opens ContainerFragmentActivity with a fixed "name"
 * chosen by page position. State saving is turned off.
 */
package com.welnonor.adapter.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.view.model.viewmodel.ImageModel;

import java.util.ArrayList;

public class SlidingImageAdapter extends PagerAdapter {


    private ArrayList<ImageModel> imageModelArrayList;

    private LayoutInflater inflater;

    private boolean isPagingEnabled = true;

    private Context context;


    public SlidingImageAdapter(Context context, ArrayList<ImageModel> imageModelArrayList) {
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
    public Object instantiateItem(ViewGroup view, final int position) {
        // Inflating with attachToRoot false and then calling addView at index 0 makes the single
        // explicit add the one that attaches the page.
        View imageLayout = inflater.inflate(R.layout.slidingimage_layout, view, false);
        final ImageView imageView = imageLayout.findViewById(R.id.image);
        // getImage_drawable returns a resource id, so the image is set from app resources without
        // any loading step.
        imageView.setImageResource(imageModelArrayList.get(position).getImage_drawable());


        // The page view itself is returned as the key, which is why isViewFromObject compares the
        // view to the object and destroyItem can remove it directly.
        view.addView(imageLayout, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Position 0 opens "Skyline Marketing" and 1 opens "Hospital Marketing". Every
                // later position, 2 and up, opens the third name.
                if (position == 0) {
                    Intent sendNotification = new Intent(view.getContext(), ContainerFragmentActivity.class);
                    sendNotification.putExtra("name", "Skyline Marketing");
                    view.getContext().startActivity(sendNotification);
                } else if (position == 1) {
                    Intent sendNotification = new Intent(view.getContext(), ContainerFragmentActivity.class);
                    sendNotification.putExtra("name", "Hospital Marketing");
                    view.getContext().startActivity(sendNotification);
                }else {
                    Intent sendNotification = new Intent(view.getContext(), ContainerFragmentActivity.class);
                    sendNotification.putExtra("name", "Odessa GuessHouse");
                    view.getContext().startActivity(sendNotification);
                }
            }
        });


        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returning null saves nothing, and restoreState ignores what it is given, so the pager
     * rebuilds its pages from the list each time.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
