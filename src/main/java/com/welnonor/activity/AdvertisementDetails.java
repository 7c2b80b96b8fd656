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
  private AdvertisementDetailModel rules2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ashirwad_marketing);

    init();
  }


   private void init() {

    try {

      img_view = findViewById(R.id.img_view);
      txt_view_header = findViewById(R.id.txt_view_header);
      txt_view_desc = findViewById(R.id.txt_view_desc);
      txt_mobile_no = findViewById(R.id.txt_mobile_no);
      txt_email = findViewById(R.id.txt_email);
      website = findViewById(R.id.website);

      toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
      setSupportActionBar(toolbar);
      chatmembername = (TextView) toolbar.findViewById(R.id.chatmembername);
      backButton = (ImageView) toolbar.findViewById(R.id.btn_back);
      backButton.setOnClickListener(this);
      chatmembername.setText("");
      setToolbarTitle("");

      Gson gson = new Gson();
      String details = getIntent().getStringExtra("rules");
      System.out.println("==== advertisemeny details 11: " + details);
      rules2 = gson.fromJson(details, new TypeToken<AdvertisementDetailModel>() {}.getType());
      System.out.println("==== iamge : " + AdvertisimentEncryptDecrypt.decrypt(rules2.getImage(), this));
      System.out.println("==== iamge title tile: " + rules2.getTitle());

      Glide.with(this)
              .load(Uri.parse("https://rewards-api.example/advertisement-service/utility/banner/")
                      + AdvertisimentEncryptDecrypt.decrypt(rules2.getImage(), this))
              .apply(new RequestOptions()
                      .placeholder(R.drawable.image_placeholder))

              .into(img_view);

      if (rules2.getTitle() != null) {
        txt_view_header.setText(rules2.getTitle());
      }
      if (rules2.getDescription() != null) {
        txt_view_desc.setText(rules2.getDescription());
      }
      if (rules2.getMobile() != null) {
        txt_mobile_no.setText(AdvertisimentEncryptDecrypt.decrypt(rules2.getMobile(), this));
      }
      if (rules2.getEmail() != null) {
        txt_email.setText(AdvertisimentEncryptDecrypt.decrypt(rules2.getEmail(), this));
      }
      if (rules2.getWebsite() != null) {
        website.setText(rules2.getWebsite());
      }



    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View view) {


    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
    }
  }


  private void setToolbarTitle(String title) {

    Objects.requireNonNull(getSupportActionBar()).setTitle(title);
  }
}
