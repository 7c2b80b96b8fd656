/*
 * Shows one special offer built entirely from intent extras: the deal percent, the organisation,
 * the start and end dates, the summary and an image. The image is loaded with Glide from
 * Constants.merchantfile joined with the "Image" extra and drawn as a circle. The back button in
 * the toolbar finishes the activity.
 */
package com.welnonor.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.R;
import com.welnonor.util.Constants;

import java.util.Objects;

public class SpcialDealDetails extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView chatmembername, deals_txt_view, notif_name, date_from, till_date, des_name;
    private Toolbar toolbar;
    private ImageView noti_img;
    private String Summary, Caption, StartDate, DealPercent, Image, Organisaction, EndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_deal_details);
        init();
    }

    private void init() {
        // All setup shares one try block, so an exception anywhere is printed and the remaining
        // steps, including the image load, are skipped.
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
            deals_txt_view = (TextView) findViewById(R.id.deals_txt_view);
            notif_name = (TextView) findViewById(R.id.notif_name);
            date_from = (TextView) findViewById(R.id.date_from);
            till_date = (TextView) findViewById(R.id.till_date);
            noti_img = (ImageView) findViewById(R.id.noti_img);
            des_name = (TextView) findViewById(R.id.des_name);

            chatmembername = (TextView) toolbar.findViewById(R.id.chatmembername);
            backButton = (ImageView) toolbar.findViewById(R.id.btn_back);
            backButton.setOnClickListener(SpcialDealDetails.this);
            chatmembername.setText("Offer Details");

            // Without extras every field stays null, and the date lines then read "Start From :
            // null" and "Valid Till : null" through string concatenation.
            if (getIntent().getExtras() != null) {
                Summary = getIntent().getExtras().getString("Summary");
                System.out.println("==== summary : " + Summary);
                Caption = getIntent().getExtras().getString("Caption");
                StartDate = getIntent().getExtras().getString("StartDate");
                EndDate = getIntent().getExtras().getString("EndDate");
                Image = getIntent().getExtras().getString("Image");
                DealPercent = getIntent().getExtras().getString("DealPercent");
                Organisaction = getIntent().getExtras().getString("Organisaction");
            }

            deals_txt_view.setText(DealPercent);
            notif_name.setText(Organisaction);
            date_from.setText("Start From : " + StartDate);
            till_date.setText("Valid Till : " + EndDate);
            des_name.setText(Summary);

            // An empty image name skips the Glide request, so noti_img keeps whatever the layout
            // gives it.
            if (!Image.equalsIgnoreCase("")) {


                // The URL is the text of Uri.parse(Constants.merchantfile) with the image name
                // appended, for example that prefix followed by "deal.png". asBitmap is needed
                // because BitmapImageViewTarget receives a Bitmap to wrap.
                Glide.with(SpcialDealDetails.this)
                        .asBitmap()
                        .load(Uri.parse(Constants.merchantfile) + Image)
                        .apply(new RequestOptions().placeholder(R.drawable.user_round))
                        .into(new BitmapImageViewTarget(noti_img) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // The loaded bitmap is wrapped in a RoundedBitmapDrawable marked
                                // circular, so the image is drawn as a circle; the user_round
                                // placeholder shows until loading finishes.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                noti_img.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Objects.requireNonNull throws if no support action bar has been set on this activity.
     */
    private void setToolbarTitle(String title) {
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
    }

}
