/*
 * Shows one advertisement on screen. The JSON in the "rules" intent extra is parsed with Gson into
 * an AdvertisementDetailModel, whose fields fill the header, description, phone, email and website
 * views. The image name, mobile number and email go through AdvertisimentEncryptDecrypt.decrypt
 * before use, while title, description and website are shown as received. The toolbar's back
 * button closes the activity.
 */
package com.welnonor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.AdvertisimentEncryptDecrypt;
import com.welnonor.R;
import com.welnonor.model.AdvertisementDetailModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Objects;

public class AdvertisementDetails extends AppCompatActivity implements View.OnClickListener {

  private ImageView img_view;
  private ImageView backButton;
  private TextView txt_view_header, txt_view_desc, txt_mobile_no, txt_email, website;
  private TextView chatmembername;
  private Toolbar toolbar;
  private AdvertisementDetailModel advertisement;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ashirwad_marketing);

    init();
  }


   /**
    * Everything runs in one try block, so the first exception stops the rest of the setup and
    * leaves later views at their layout defaults. For example, a missing extra makes Gson return
    * null, and the first getter call then throws.
    */
   private void init() {

    try {

      img_view = findViewById(R.id.img_view);
      txt_view_header = findViewById(R.id.txt_view_header);
      txt_view_desc = findViewById(R.id.txt_view_desc);
      txt_mobile_no = findViewById(R.id.txt_mobile_no);
      txt_email = findViewById(R.id.txt_email);
      website = findViewById(R.id.website);

      toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
      // This must come before setToolbarTitle, which requires getSupportActionBar to be non-null.
      setSupportActionBar(toolbar);
      chatmembername = (TextView) toolbar.findViewById(R.id.chatmembername);
      backButton = (ImageView) toolbar.findViewById(R.id.btn_back);
      backButton.setOnClickListener(this);
      chatmembername.setText("");
      setToolbarTitle("");

      Gson gson = new Gson();
      String details = getIntent().getStringExtra("rules");
      System.out.println("==== advertisemeny details 11: " + details);
      advertisement = gson.fromJson(details, new TypeToken<AdvertisementDetailModel>() {}.getType());
      System.out.println("==== iamge : " + AdvertisimentEncryptDecrypt.decrypt(advertisement.getImage(), this));
      System.out.println("==== iamge title tile: " + advertisement.getTitle());

      // The URL is the parsed Uri's string with the decrypted image name appended; the placeholder
      // drawable shows while Glide loads.
      Glide.with(this)
              .load(Uri.parse("https://rewards-api.example/advertisement-service/utility/banner/")
                      + AdvertisimentEncryptDecrypt.decrypt(advertisement.getImage(), this))
              .apply(new RequestOptions()
                      .placeholder(R.drawable.image_placeholder))

              .into(img_view);

      // Null fields are skipped, so those views keep the text the layout gives them.
      if (advertisement.getTitle() != null) {
        txt_view_header.setText(advertisement.getTitle());
      }
      if (advertisement.getDescription() != null) {
        txt_view_desc.setText(advertisement.getDescription());
      }
      if (advertisement.getMobile() != null) {
        txt_mobile_no.setText(AdvertisimentEncryptDecrypt.decrypt(advertisement.getMobile(), this));
      }
      if (advertisement.getEmail() != null) {
        txt_email.setText(AdvertisimentEncryptDecrypt.decrypt(advertisement.getEmail(), this));
      }
      if (advertisement.getWebsite() != null) {
        website.setText(advertisement.getWebsite());
      }



    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View view) {


    // Only the back button registers this listener, so no other id needs a case.
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
    }
  }


  private void setToolbarTitle(String title) {

    // requireNonNull throws NullPointerException when no action bar is set, and the try in init
    // catches it.
    Objects.requireNonNull(getSupportActionBar()).setTitle(title);
  }
}
