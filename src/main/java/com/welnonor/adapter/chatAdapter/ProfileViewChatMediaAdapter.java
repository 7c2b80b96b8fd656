/*
 * Supplies the pages of the chat image viewer: each page inflates chat_imageview and loads one
 * ChatImageModel's picture into it with Glide. Entries whose getFrom is "firebase" load their URL
 * directly. All others are treated as an encrypted file name, decrypted and appended to
 * Constants.file_for_chat_image. Each page view is also the key object the pager tracks, added in
 * instantiateItem and removed in destroyItem.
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
import com.welnonor.model.ChatImageModel;
import com.welnonor.util.Constants;

import java.util.List;

public class ProfileViewChatMediaAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ChatImageModel> imageModelArrayList;
    private boolean isPagingEnabled = true;

    public ProfileViewChatMediaAdapter(Context context, List<ChatImageModel> imageModelArrayList) {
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
        ChatImageModel imageModel = imageModelArrayList.get(position);
        if(imageModel.getFrom().equalsIgnoreCase("firebase")){
            Glide.with(context).load(imageModel.getImageUrl()).into(imageView);
        }else {
            Glide.with(context).load(Constants.file_for_chat_image + MemberCodeEncryptorDecryptor.decrypt(imageModel.getImageUrl())).into(imageView);
        }
        // Returns the inflated layout as the page key, which isViewFromObject then matches by
        // equality.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Restoring does nothing and saveState returns null, so the pager keeps none of this adapter's
     * state across recreation.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
