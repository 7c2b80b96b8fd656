/*
 * Shows a swipeable strip of advertisement banners, one page per list entry, and reports
 * impressions and clicks to the host through the OnAdversitimentImpression callback.
 * instantiateItem inflates a page, decrypts the entry's stored image value with
 * AdvertisimentEncryptDecrypt, appends it to a fixed banner base address and has Glide load it
 * with a placeholder. The count field is shared by all pages, so only the first page built reports
 * an impression. An image click serializes the entry's advertisement detail to JSON with Gson and
 * passes it along with the entry's ids and profile values.
 */
package com.welnonor.adapter;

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
import com.welnonor.EncryptionDecryption.AdvertisimentEncryptDecrypt;
import com.welnonor.R;
import com.welnonor.model.pojo.AdvertisementBannerList;
import com.google.gson.Gson;

import java.util.List;

public class AdvertisimentBannerSlideAdapter extends PagerAdapter {
    private OnAdversitimentImpression monAdversitimentImpression;

    private Context context;
    private List<AdvertisementBannerList> imageName;
    private String advertisementdetails;
    /**
     * Starts at 0 and becomes 1 once the first page is instantiated; no method in this class sets
     * it back, so one impression is reported per adapter instance.
     */
    int count = 0;

    public AdvertisimentBannerSlideAdapter(Context context, List<AdvertisementBannerList> imageName, OnAdversitimentImpression monAdversitimentImpression) {
        this.context = context;
        this.imageName = imageName;
        this.monAdversitimentImpression = monAdversitimentImpression;

    }


    @Override
    public int getCount() {
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so an identity
        // comparison matches a page to its view.
        return view == object;
    }

    @Override

    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View aView = inflater.inflate(R.layout.slidingimage_layout, null);
        final AdvertisementBannerList imageItem = imageName.get(position);
        ImageView imageView = aView.findViewById(R.id.image);
        String strUrl = (imageName.get(position).getImage());
        int profile = imageName.get(position).getWebProfile();
        String lanlinkurl = imageName.get(position).getLandingPageLink();


        // A null image value skips decryption, and the string concatenation below then appends the
        // text "null" to the base address.
        if (strUrl != null) {
            strUrl = AdvertisimentEncryptDecrypt.decrypt(strUrl, context);
        }

        // The parsed Uri is turned back into a string by the concatenation, so Glide receives a
        // plain string of base address plus decrypted value.
        Glide.with(context)
                .load(Uri.parse("https://banner-host.example/advertisement-service/utility/banner/") + strUrl)
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder)) // Your placeholder image
                .into(imageView);

        ((ViewPager) container).addView(aView, 0);
        // Report the impression only once per adapter
        if (imageName.size() > 0 && count == 0) {
            count = 1;
            monAdversitimentImpression.nnAdversitimentImpressionUpdate(imageName.get(position).getAdvertisementSentDetailUniqueId());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Click Update call//
                Gson gson = new Gson();
                // Overwritten on every click, so the field holds the JSON of the most recently
                // clicked banner.
                advertisementdetails = gson.toJson(imageName.get(position).getAdvertisementDetail());
                // The argument order follows the interface: sent-detail id, web profile, landing
                // page link, merchant id, merchant profile, customize page, then the JSON detail.
                monAdversitimentImpression.nnAdversitimentImpressionClickUpdate(imageName.get(position).getAdvertisementSentDetailUniqueId(), imageName.get(position).getWebProfile(), imageName.get(position).getLandingPageLink(), imageName.get(position).getMerchantUniqueId(), imageName.get(position).getMerchantProfile(), imageName.get(position).getCustomizePage(), advertisementdetails);

            }
        });
        // This view is the object later passed to isViewFromObject and destroyItem.
        return aView;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);

    }


    /**
     * Implemented by the host to receive one impression id per adapter and one call per banner
     * click.
     */
    public interface OnAdversitimentImpression {
        void nnAdversitimentImpressionUpdate(String id);

        void nnAdversitimentImpressionClickUpdate(String id, int profile, String lanlink, String merchantunlid, int merchprofile, int customizepage, String advertisementDetils);
    }
}
