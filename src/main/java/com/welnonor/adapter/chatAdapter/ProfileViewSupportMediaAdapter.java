/*
 * Supplies pages for a support image viewer from a list of encrypted file names. Each page loads
 * into the chat_imageview layout with Glide from Constants.file_support plus the decrypted name.
 * The page view doubles as the key object, added in instantiateItem and removed in destroyItem,
 * and no adapter state is saved or restored.
 */
package com.welnonor.adapter.chatAdapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.util.Constants;

import java.util.List;

public class ProfileViewSupportMediaAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> imageModelArrayList;
    private boolean isPagingEnabled = true;

    public ProfileViewSupportMediaAdapter(Context context, List<String> imageModelArrayList) {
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
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.chat_imageview, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.profile_image);

        // When the list is empty the page is still inflated and added, but no image is loaded into
        // it.
        if(imageModelArrayList.size()>0){
            Glide.with(context).load(Constants.file_support + MemberCodeEncryptorDecryptor.decrypt(imageModelArrayList.get(position))).into(imageView);
        }

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    /**
     * The key returned by instantiateItem is the page view itself, so plain equality identifies
     * it.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
