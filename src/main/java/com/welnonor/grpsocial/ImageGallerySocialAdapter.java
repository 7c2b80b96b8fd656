/*
 * Pager adapter that shows one post image per page. Each image is loaded through Glide from the
 * social image base path plus the image name, with a placeholder shown until it loads. Pages are
 * inflated on demand and removed when the pager destroys them, and no page state is saved or
 * restored.
 */
package com.welnonor.grpsocial;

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
import com.welnonor.R;
import com.welnonor.model.socialmodel.PostImage;
import com.welnonor.util.Constants;

import java.util.List;

public class ImageGallerySocialAdapter extends PagerAdapter {
    private List<PostImage> imageModelArrayList;
    private Context context;
    private LayoutInflater inflater;
    private boolean isPagingEnabled = true;
    public ImageGallerySocialAdapter(Context context, List<PostImage> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so a page belongs to a view
        // only when the two are the same object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.zoomimageviewimagesingle, container, false);
        final ImageView myImage = (ImageView) view.findViewById(R.id.image);

        PostImage imageModel = imageModelArrayList.get(position);

        Glide.with(context).load(Uri.parse(Constants.GrpsocialImegePath) + imageModel.getPostImageName())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(myImage);

        // The view is both attached to the container and returned as the key, which
        // isViewFromObject and destroyItem depend on.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state, and restoreState above ignores
        // whatever it is given.
        return null;
    }

}
