/*
 * Loads one merchant's profile from the server and shows it, with actions to call, share, get map
 * directions, open a photo gallery and mark the merchant as verified. onCreate reads the merchant
 * id, phone and still-encrypted coordinates from the launching Intent, binds the views, reads the
 * logged-in member id from preferences, then starts the asynchronous profile request. The Retrofit
 * callback fills the text, images, category line, document list and address list, and keeps the
 * gallery paths in fields that the gallery click reads later. Until that response arrives, the
 * gallery fields are null and a tap only shows a toast. VERIFY sends the merchant id together with
 * the session member id and opens MainActivity on success, and a shared progress dialog is shown
 * around each request.
 */
package com.welnonor.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.adapter.DocumentAdapter;
import com.welnonor.adapter.menu_team_adapter.profile.BankDisplayAdapter;
import com.welnonor.adapter.menu_team_adapter.profile.DocDisplayAdapter;
import com.welnonor.adapter.merchant.ShopAddressNewAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.BanknCardModel;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.model.merchant.ShopAddressModel;
import com.welnonor.model.pojo.MerchantPojoResponseNew;
import com.welnonor.model.shop.CategoryModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class All_Profile_Merchant_Display_Activity extends AppCompatActivity implements View.OnClickListener {
private TextView category;
    /**
     * Of these strings, only Sorg, Semail and Sphone are reassigned, all in the profile callback;
     * the email and phone arrive encrypted and are decrypted only when written to the views.
     */
    private String Sorg = "", Sfname = "", Slname = "", Smname = "", SmemberCode = "", Semail = "", Sgender = "", Sphone = "", Sdob = "", Scountry = "", Scountryflag = "", Scity = "", Sstate = "", Spincode = "", addressLine1 = "", addressLine2 = "";
    private String image = "";
    BankDisplayAdapter adapter;
    LinearLayout single_address;
    LinearLayout other_detail_layout, gallery, gender_layout;
    private LinearLayout share, direction;
    List<BanknCardModel> bankList;
    LinearLayout call;
    private PrefsHelper sessionManagement;
    private RequestQueue queue;
    private APIInterface apiInterface;
    private BanknCardModel model;
    private ProgressDialog progressDialog;
    List<String> speckeywordList;
    RecyclerView bankRecycler;
    RecyclerView docRecycler, RecycleraddressList;
    ImageView back;
    private String profile_country_code_txt;
    TextView home_delievery, operation_time, profile_country_code;
    private String profileImage;
    DocDisplayAdapter mdocAdapter;
    private String from;
    private String s_flag;
    private String USERMemId = "";
    private String memid, country_code;

    TextView fname, m_email, m_number, name, agreed_percentage, billingsoft, grp_cash;
    TextView city, country, zone, p_code, m_id, m_gender, m_dob, m_add1, m_add2;
    TextView mname, lname;
    private ImageView flag, banner_image;
    private ImageView userImage;

    private ShopAddressNewAdapter mAddressadapter;
    private ArrayList<ShopAddressModel> addressList;

    private String country_flag;
    Intent i;
    String ResaddressLine1,ResaddressLine2,ResCountry,ResCountryflag,Rescity,Respincode,Reszone,Reslandmark,Resmlat,Resmlong;
    private Button verify;
    private String shopMerchantLat = "";
    private String shopMerchantLong = "";
    private String categoryString = "";
    private LinearLayout agreed_percent_layout;
    /**
     * Stays null unless the response carries an agreed percentage; null is later shown as "0 %"
     * rather than hiding the row.
     */
    private Double SagreedPercentage;
    private String SbillingSw;
    private String SbannerImage;
    private String SgrpCash;
    private String shopphoneNumber = "";
    private String img_merchant_str;
    private String home_delivery_str;
    /**
     * Filled from the response; only the value 1 hides the verify button, and any other value
     * shows it.
     */
    private int verifiedBymember = 0;

    @Override
    protected void onDestroy() {
        // The Volley queue is created in onCreate; the null check covers a destroy that happens
        // before that line ran.
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_merchant_profile_layout);
        category = (TextView) findViewById(R.id.category);
        progressDialog = new ProgressDialog(this);

        sessionManagement = new PrefsHelper(this);

        i = getIntent();
        // Latitude and longitude stay encrypted here and are decrypted only when the direction
        // button is tapped.
        shopMerchantLat = i.getStringExtra(Constants.latitude);
        shopMerchantLong = i.getStringExtra(Constants.longitude);
        // Raw phone number for the call dialog; callonNumber trims it before building the tel:
        // URI.
        shopphoneNumber = i.getStringExtra(Constants.mobile);
        Log.d("NUM", "" + shopphoneNumber);

        // Must run before clicks() and before any response arrives, because both dereference the
        // view fields it assigns.
        bindview();

        queue = Volley.newRequestQueue(this);

        // Sets memid, which VERIFY sends as memberUniqueId.
        getSession();
        // The "Memid" extra is the merchant id sent in both server requests and passed on by the
        // share button.
        USERMemId = i.getStringExtra("Memid");
        Log.d("FROM ", "VAL" + from + "  " + USERMemId + shopMerchantLong);

        // Returns at once; the callback runs later on the main thread, so the layout managers set
        // below are already in place when it calls setAdapter.
        makeJsonObjReq();

        Log.d("VERIF", "" + verifiedBymember);
        clicks();
        LinearLayoutManager layoutManager = new LinearLayoutManager(All_Profile_Merchant_Display_Activity.this);
        docRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is disabled so this list scrolls together with the page that contains
        // it.
        docRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(All_Profile_Merchant_Display_Activity.this, LinearLayoutManager.VERTICAL, false);
        RecycleraddressList.setLayoutManager(layoutManager2);
        RecycleraddressList.setNestedScrollingEnabled(false);
    }

    private void clicks() {
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Confirmation dialog built from a custom layout and made non-cancelable: No
                // dismisses it, and OK passes shopphoneNumber to callonNumber.
                AlertDialog alertDialog = new AlertDialog.Builder(All_Profile_Merchant_Display_Activity.this).create();
                LayoutInflater inflater = getLayoutInflater();
                View convertView = inflater.inflate(R.layout.login_mobile_otp_sending_alert_layout, null);
                Button yes = (Button) convertView.findViewById(R.id.yes);
                yes.setText("OK");
                Button no = (Button) convertView.findViewById(R.id.no);
                no.setText("No");

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                TextView alerttext = (TextView) convertView.findViewById(R.id.alert_text);
                alerttext.setText("Do You want to call ?");

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callonNumber(shopphoneNumber);

                    }
                });

                alertDialog.setView(convertView);
                alertDialog.setCancelable(false);
                alertDialog.show();

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target activity gets the merchant id under "merchantId" and is started with
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(All_Profile_Merchant_Display_Activity.this, MemberListtoShare.class);
                Intent intent1 = new Intent(intent);
                intent1.putExtra("merchantId",USERMemId);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        });

        direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty encrypted latitude means there is no location to show, so nothing
                // happens; otherwise both coordinates are decrypted before MapActivity receives
                // them.
                if (!shopMerchantLat.equalsIgnoreCase("")) {
                    Intent i = new Intent(All_Profile_Merchant_Display_Activity.this, MapActivity.class);
                    i.putExtra("SHOP_MERCHANT_LAT", MemberCodeEncryptorDecryptorLogin.decrypt(shopMerchantLat, All_Profile_Merchant_Display_Activity.this));
                    i.putExtra("SHOP_MERCHANT_LONG", MemberCodeEncryptorDecryptorLogin.decrypt(shopMerchantLong, All_Profile_Merchant_Display_Activity.this));
                    startActivity(i);
                }
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // propertyImageList1 and imageArray are assigned only in the profile callback, so
                // a tap before the response, or after parsing failed, gets the same toast as an
                // empty gallery.
                if (propertyImageList1!=null) {
                    if (imageArray.size() > 0) {
                        Bundle bundle = new Bundle();
                        if (!imageArray.isEmpty()) {
                            // The MenuModel list travels as a Serializable under "ARRAY", with the
                            // CHECK_FROM_WHERE and trevalfromname markers that
                            // ContainerFragmentActivity reads.
                            bundle.putSerializable("ARRAY", (Serializable) imageArray);
                        }
                        bundle.putString(Constants.CHECK_FROM_WHERE, Constants.merchantTeam);
                        startActivity(new Intent(All_Profile_Merchant_Display_Activity.this, ContainerFragmentActivity.class).putExtras(bundle).putExtra(Constants.trevalfromname, "fromShopDetails"));
                    } else {
                        Toast.makeText(All_Profile_Merchant_Display_Activity.this, "There is no Image in Gallery", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(All_Profile_Merchant_Display_Activity.this, "There is no Image in Gallery", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * ACTION_CALL dials without user confirmation, so it needs the CALL_PHONE runtime permission;
     * when that is not granted, this call only requests it (request code 10) and places no call,
     * so the user must tap again after granting.
     */
    private void callonNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number.trim()));

        if (ActivityCompat.checkSelfPermission(All_Profile_Merchant_Display_Activity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(All_Profile_Merchant_Display_Activity.this,
                    new String[]{Manifest.permission.CALL_PHONE}, 10);
        } else {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Network Problem",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * PrefsHelper returns an Object map, so both values are cast to String; memid is the member id
     * later sent by VERIFY.
     */
    private void getSession() {
//        FETCH SESSION
        HashMap<String, Object> user1 = sessionManagement.getUserDetails();
        memid = (String) user1.get(Constants.memberId);
        image = (String) user1.get(Constants.profile);
        Log.d("SESSION", "DATA" + memid);
    }

    /**
     * back and verify are routed to this activity's onClick, while call, share, direction and
     * gallery get their own listeners in clicks().
     */
    private void bindview() {
        fname = findViewById(R.id.merchant_caption);
        m_email = findViewById(R.id.email);
        m_number = findViewById(R.id.number);
        direction = findViewById(R.id.direction);
        call = findViewById(R.id.call);
        home_delievery = findViewById(R.id.home_delievery);
        operation_time = findViewById(R.id.operation_time);
        profile_country_code = findViewById(R.id.profile_country_code);
        name = findViewById(R.id.name);
        share = findViewById(R.id.share);
        gallery = findViewById(R.id.gallery);
        banner_image = findViewById(R.id.img_merchant);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        flag = findViewById(R.id.flag);
        userImage = findViewById(R.id.user);
        docRecycler = findViewById(R.id.docRecycler);
        verify = findViewById(R.id.verify);
        RecycleraddressList = findViewById(R.id.addressList);
        verify.setOnClickListener(this);

        agreed_percentage = findViewById(R.id.agreed_percent_value);
        agreed_percent_layout = findViewById(R.id.agreed_percent_layout);

        billingsoft = findViewById(R.id.billingsoft);
        grp_cash = findViewById(R.id.grp_cash);


    }

    /**
     * Sends {"merchantId": USERMemId} as a JSON string and fills the screen from the
     * MerchantPojoResponseNew reply; the outer catch covers errors thrown while building the
     * request.
     */
    private void makeJsonObjReq() {

        showProgressDialog();

        try {
            JSONObject params = new JSONObject();
            params.put("merchantId", USERMemId);

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<MerchantPojoResponseNew> call = apiInterface.displayMerchantProfile(params.toString());

            call.enqueue(new Callback<MerchantPojoResponseNew>() {
                @Override
                public void onResponse(Call<MerchantPojoResponseNew> call, Response<MerchantPojoResponseNew> response) {


                    // A null body, as Retrofit returns for a non-2xx status, and a non-success
                    // status both end in the same hidden dialog and retry toast.
                    if (response.body() != null) {
                        MerchantPojoResponseNew model = response.body();
                        if (model.getStatus().equals(Constants.success)) {

                            Semail = model.getData().getEmail();

                            Sorg = model.getData().getOrganisation();

                            Sphone = model.getData().getMobile();

                            // Concatenating with "" turns a null value into the text "null", which
                            // the next check filters out; for example 12.5 becomes "12.5", then
                            // Double 12.5, and is shown as "12 %" because intValue truncates.
                            String agreedPercentage=""+model.getData().getAgreedPercentage();
                            Log.d("VERIF", "" + agreedPercentage);

                            if (!agreedPercentage.equals("null")) {
                                SagreedPercentage = Double.valueOf(agreedPercentage);
                            }

                            // String.valueOf also yields "null" for a missing value, so the flag
                            // checks below treat anything other than "0", including a missing
                            // value, as Yes or Available.
                            SbillingSw = String.valueOf(model.getData().getBillingSw());
                            home_delivery_str = String.valueOf(model.getData().getHomeDelivery());
                            SgrpCash = String.valueOf(model.getData().getGrpCash());
                            SbannerImage = String.valueOf(model.getData().getBannerImage());
                            profileImage = model.getData().getProfileImage();
                            img_merchant_str = model.getData().getBannerImage() + "";
                            verifiedBymember = model.getData().getVerifiedByMemberStatus();
                            country_flag = String.valueOf(model.getData().getCountryFlag());
                            // Because of String.valueOf, a missing country code arrives as "null",
                            // which the check below skips.
                            profile_country_code_txt = String.valueOf(model.getData().getCountryCode());
                            Log.d("VERIF", "" + SagreedPercentage);

                            // The row is made visible in both branches, and a missing percentage
                            // reads "0 %".
                            if (SagreedPercentage!=null) {
                                agreed_percent_layout.setVisibility(View.VISIBLE);
                                agreed_percentage.setText(SagreedPercentage.intValue()+" %");
                            }
                            else{
                                agreed_percentage.setText("0 %");
                                agreed_percent_layout.setVisibility(View.VISIBLE);
                            }

                            if (SbillingSw.equalsIgnoreCase("0")) {
                                billingsoft.setText("Using Billing software : No");
                            } else {
                                billingsoft.setText("Using Billing software : Yes");
                            }

                            if (home_delivery_str.equalsIgnoreCase("0")) {
                                home_delievery.setText("Not Available");
                            } else {
                                home_delievery.setText("Available");
                            }

                            if (profile_country_code_txt!=null && !profile_country_code_txt.equalsIgnoreCase("null") ) {
                                profile_country_code.setText(profile_country_code_txt);
                            }

                            // First and last names are joined with one space and shown as
                            // received, without decryption.
                            name.setText(model.getData().getFirstName() + " " + model.getData().getLastName());

                            // Only a non-empty opening time fills the field, written as "opening
                            // to closing"; otherwise the layout's default text stays.
                            if(!model.getData().getOpeningTime().equalsIgnoreCase("")) {
                                operation_time.setText(model.getData().getOpeningTime() + " to " + model.getData().getClosingTime());
                            }

                            if (SgrpCash.equalsIgnoreCase("0")) {
                                grp_cash.setText("Using GRP Cash : Not Available");
                            } else {
                                grp_cash.setText("Using GRP Cash : Available");
                            }

                            // Image URLs are Constants.merchantfile followed by a relative path;
                            // each load has its own try, so a failure in one still lets the others
                            // run.
                            try {
                                if (profileImage != null) {
                                    Glide.with(All_Profile_Merchant_Display_Activity.this).load(Uri.parse(Constants.merchantfile) + profileImage).into(userImage);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (country_flag != null) {
                                    Glide.with(All_Profile_Merchant_Display_Activity.this).load(Uri.parse(Constants.merchantfile) + country_flag).into(flag);
                                }
                            }  catch (Exception e) {
                                    e.printStackTrace();
                                }
                            try {
                                if (img_merchant_str != null) {
                                    // Unlike the profile and flag paths, the banner path arrives
                                    // encrypted and is decrypted before it is appended to the base
                                    // URL.
                                    Glide.with(All_Profile_Merchant_Display_Activity.this).load(Uri.parse(Constants.merchantfile) + MemberCodeEncryptorDecryptorLogin.decrypt(img_merchant_str, All_Profile_Merchant_Display_Activity.this)).
                                            placeholder(R.drawable.image_placeholder1).into(banner_image);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.e("MOBILE", "" + Sphone);

                            // The organisation name is shown as received, while phone and email
                            // are decrypted first.
                            fname.setText(Sorg);

                            m_number.setText(MemberCodeEncryptorDecryptorLogin.decrypt(Sphone, All_Profile_Merchant_Display_Activity.this));

                            m_email.setText(MemberCodeEncryptorDecryptorLogin.decrypt(Semail,All_Profile_Merchant_Display_Activity.this));

                            // The whole category string is rebuilt on every pass, so the text on
                            // screen after the loop reflects all categories, and an empty category
                            // list leaves the view unchanged.
                            ArrayList<CategoryModel> arrayList=new ArrayList<>();

                            List<MerchantPojoResponseNew.Data.BussinessCategory> categories=model.getData().getBussinessCategory();
                                for (int j=0;j<categories.size();j++){
                                String categoryList=categories.get(j).getBusinessCategory();

                                CategoryModel cat_model = new CategoryModel();
                                cat_model.setCategory_name(categoryList);

                                arrayList.add(cat_model);

                                StringBuilder stringBuilder = new StringBuilder();

                                // A single category gets no separator; with two or more, every
                                // name is followed by SEPARATOR.
                                if (arrayList.size()<=1){
                                    for (CategoryModel singleLine : arrayList) {

                                        stringBuilder.append(singleLine.getCategory_name());


                                    }

                                }
                                else {
                                    for (CategoryModel singleLine : arrayList) {

                                        stringBuilder.append(singleLine.getCategory_name());
                                        stringBuilder.append(SEPARATOR);
                                    }
                                }
                                categoryString = stringBuilder.toString();
                                // drop the trailing separator
                                if (arrayList.size() > 1) {
                                    // Cuts the three characters of the last SEPARATOR, so
                                    // ["Food","Grocery"] goes from "Food,  Grocery,  " to "Food,
                                    // Grocery"; this length must match SEPARATOR.
                                    categoryString = categoryString.substring(0, categoryString.length() - 3);
                                }
                                Log.d("CategoryString", "" + categoryString);

                                // Appending a null name yields "null", which is kept off the
                                // screen; the leading space pads the text after its label.
                                if (!categoryString.equalsIgnoreCase("null")) {
                                    category.setText(" " + categoryString);
                                }

                            }

                            // Visibility is set in both branches, so the response decides the
                            // button state whatever the layout's default is.
                            if (verifiedBymember == 1) {
                                verify.setVisibility(View.GONE);
                            } else {
                                verify.setVisibility(View.VISIBLE);
                            }

                            try {
                                    // If the server sends no list, size() throws below, the catch
                                    // leaves propertyImageList1 null and the gallery click falls
                                    // through to its toast.
                                    propertyImageList1 = model.getData().getPropertyImageList();
                                    imageArray = new ArrayList<>();
                                    for (int i = 0; i < propertyImageList1.size(); i++) {
                                        String val = propertyImageList1.get(i);
                                        // Each image path is wrapped in a MenuModel as its
                                        // menu_name, because that is the type the gallery screen
                                        // receives.
                                        imageModel = new MenuModel();
                                        imageModel.setMenu_name(val);
                                        imageArray.add(imageModel);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            // The document list gets an adapter only when it has entries;
                            // otherwise docRecycler keeps none and shows nothing.
                            if (model.getData().getDocument() != null && model.getData().getDocument().size() > 0) {
                                DocumentAdapter mdocAdapter = new DocumentAdapter(model.getData().getDocument(), All_Profile_Merchant_Display_Activity.this);
                                docRecycler.setAdapter(mdocAdapter);
                            }

                            // Each server address is copied into a ShopAddressModel, and every
                            // null field becomes "" so the address adapter receives strings rather
                            // than nulls.
                            List<MerchantPojoResponseNew.Data.AddressList> Address = model.getData().getAddressList();
                            addressList = new ArrayList<>();

                            for (int i = 0; i < model.getData().getAddressList().size(); i++) {

                                 ResCountry = Address.get(i).getCountryName();
                                 ResCountryflag = Address.get(i).getCountryFlag();
                                 ResaddressLine1 = Address.get(i).getAddressLine1();
                                 ResaddressLine2 = Address.get(i).getAddressLine2();
                                 Respincode = Address.get(i).getPincode();
                                 Rescity = Address.get(i).getCity();
                                 Reszone = Address.get(i).getZone();
                                 Reslandmark = Address.get(i).getLandmark();
                                 Resmlat = Address.get(i).getLatitude();
                                 Resmlong = Address.get(i).getLongitude();

                                Log.d("RESULT", "" + ResaddressLine1);

                                ShopAddressModel address_model = new ShopAddressModel();

                                if (ResaddressLine1 == null) {
                                    address_model.setAddressLine1("");
                                } else {
                                    address_model.setAddressLine1(ResaddressLine1);

                                }
                                if (ResaddressLine2 == null) {
                                    address_model.setAddressLine2("");
                                } else {
                                    address_model.setAddressLine2(ResaddressLine2);

                                }
                                if (ResCountry == null) {
                                    address_model.setCountry("");
                                } else {
                                    address_model.setCountry(ResCountry);

                                }

                                if (Rescity == null) {
                                    address_model.setCity("");
                                } else {
                                    address_model.setCity(Rescity);

                                }
                                if (Reszone == null) {
                                    address_model.setZone("");
                                } else {
                                    address_model.setZone(Reszone);

                                }
                                if (Respincode == null) {
                                    address_model.setPincode("");
                                } else {
                                    // String.valueOf keeps the pincode as text in the model.
                                    address_model.setPincode(String.valueOf(Respincode));
                                }
                                if (Reslandmark == null) {
                                    address_model.setLandmark("");
                                } else {
                                    address_model.setLandmark(Reslandmark);

                                }

                                addressList.add(address_model);
                                Log.d("ADDRESSLIST", "" + addressList.size());
                            }
                            // A new adapter is built on every response, replacing any earlier one,
                            // and notifyDataSetChanged follows the setAdapter call.
                            mAddressadapter = new ShopAddressNewAdapter(addressList, All_Profile_Merchant_Display_Activity.this);
                            RecycleraddressList.setAdapter(mAddressadapter);
                            mAddressadapter.notifyDataSetChanged();

                            // On the success path the dialog closes only after every view and list
                            // above has been filled.
                            hideProgressDialog();

                        } else {
                            hideProgressDialog();
                            Toast.makeText(All_Profile_Merchant_Display_Activity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideProgressDialog();
                        Toast.makeText(All_Profile_Merchant_Display_Activity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<MerchantPojoResponseNew> call, Throwable t) {
                    hideProgressDialog();
                    Toast.makeText(All_Profile_Merchant_Display_Activity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title is set after show(), and outside taps are disabled so the dialog stays up while a
     * request runs.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void hideProgressDialog() {
        // The isShowing guard lets the dialog be hidden more than once without effect, which
        // VERIFY's success path relies on.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity, and the extra finish() has no further effect.
        super.onBackPressed();
        finish();
    }

    /**
     * Three characters, a comma and two spaces; the substring at the category join removes exactly
     * this many.
     */
    final String SEPARATOR = ",  ";
    /**
     * Set by the profile callback and read by the gallery click listener; null until a response
     * has been parsed.
     */
    List<MenuModel> imageArray;
    private MenuModel imageModel;
    /**
     * Raw image paths from the response; its null check in the gallery click tells whether parsing
     * succeeded.
     */
    List<String> propertyImageList1;

    /**
     * Handles only the views registered with this listener in bindview, verify and back; the
     * others have their own listeners.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.verify) {
            VERIFY(USERMemId);
        }
        else if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }


    /**
     * Posts merchantId together with the logged-in memid; on "success" it shows the server message
     * and opens MainActivity, on "fail" it shows the message only, and any other status or HTTP
     * error just closes the dialog.
     */
    private void VERIFY(String merchantIdSend) {
        showProgressDialog();

        try {
            JSONObject params = new JSONObject();
            params.put("merchantId", merchantIdSend);
            params.put("memberUniqueId", memid);

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<OTPStatus> call = apiInterface.merchantVerifyByMember(params.toString());

            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {

                    // The body is read only for a 2xx response; all other responses skip to the
                    // final hide.
                    if (response.isSuccessful()) {
                        OTPStatus model = response.body();
                        if (model.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(All_Profile_Merchant_Display_Activity.this, model.getMessage() + " !", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                            startActivity(new Intent(All_Profile_Merchant_Display_Activity.this, MainActivity.class));
                        } else if (model.getStatus().equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(All_Profile_Merchant_Display_Activity.this, model.getMessage() + " !", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after every branch, so the dialog closes for each non-failure outcome,
                    // including a second call after the success branch.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    // Network or conversion failures close the dialog and show the generic retry
                    // message.
                    hideProgressDialog();
                    Toast.makeText(All_Profile_Merchant_Display_Activity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
        }

    }

}
