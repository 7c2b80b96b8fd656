/*
 * Lets a member edit their postal address: postal code, two address lines, a zone and a city.
 * During setup, init reads the member id and country code from preferences and builds two
 * full-screen search dialogs. It then asks Retrofit for the country's zones and uses Volley to
 * fetch the stored profile, decrypting its fields into the form. Picking a zone stores its id,
 * clears the city and loads that zone's cities. Picking a city stores its id, and save validates
 * the form before posting the encrypted fields with both ids. One progress dialog is shared by
 * every request.
 */
package com.welnonor.activity.profilesettigs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.ProfileSettings;
import com.welnonor.adapter.CityAdapter;
import com.welnonor.adapter.ZoneAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.AddressProfilePojo;
import com.welnonor.model.CityData;
import com.welnonor.model.CityModelClass;
import com.welnonor.model.CityPojo;
import com.welnonor.model.ZoneData;
import com.welnonor.model.ZonePojo;
import com.welnonor.model.dashboardmodel.ModelClass;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressProfileActivity extends AppCompatActivity implements View.OnClickListener
        ,ZoneAdapter.ListAdapterListener, CityAdapter.CityAdapterListener {


    private ImageView profile_back;
    private EditText postalcode,address_1,address_2;
    private RequestQueue queue;
    private PrefsHelper session;
    private ProgressDialog progressDialog;

    /**
     * Member id read once in init and sent as memberUniqueId when the address is saved.
     */
    private String memid;

    private Button saveAddressProfile;

    private ArrayAdapter<CityModelClass> adapter2;
    //RecyclerView Searching
    private RecyclerView searchRecyclerView_zone,searchRecyclerView_city;
    private EditText zone_search_edit,city_search_edit;
    private Dialog citySearchDialog;
    private Dialog zoneSearchDialog;
    private TextView search_cancel_zone,search_cancel_city,zone_name,city_name;
    private LinearLayout zone_linear,city_linear;

    LinearLayout spinner_layout,lable_layout;


    /**
     * The ids sent on save are zoneID and cityID below, not these fields.
     */
    private String city_id;
    private String state_id;
    /**
     * Full lists from the last zone and city responses; filtering builds new lists from them and
     * never shrinks these, so clearing a search restores every entry.
     */
    List<ZoneData> zoneList;
    List<CityData> citylist;
    // RecyclerView For Search
    private ZoneAdapter zoneAdapter;
    private CityAdapter cityAdapter;


    private APIInterface apiInterface;

    private ArrayAdapter<ModelClass> adapter;
    private String zone_id;
    private String zoneForcity;

    private String PRofileURL="https://rewards-portal.example/registrations-new/member/update_address";


    private ProfileSettings mActivity;
    View view;
    private TextView lblcity, lblstate;
    /**
     * Stays empty until the user picks from the zone dialog, because the profile prefill only sets
     * display text. The save request sends whatever this holds.
     */
    private String zoneID="";
    /**
     * Set only by onClickCity and reset to empty whenever a new zone is picked, so a city never
     * carries over from a different zone.
     */
    private String cityID="";
    private String countryCode="";
    /**
     * Replaced by the profile response's data object when the profile fetch succeeds.
     */
    JSONObject jsonObject = new JSONObject();

    @Override
    protected void onDestroy() {
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addressprofilefragment);


        init();

    }


    /**
     * The outer try covers view lookup and dialog setup. If that fails, the method returns before
     * the profile request is made.
     */
    public void init()
    {

        try
        {
            progressDialog = new ProgressDialog(AddressProfileActivity.this);
            session = new PrefsHelper(AddressProfileActivity.this);
            queue = Volley.newRequestQueue(AddressProfileActivity.this);

            // Both values are cast from the stored preference; the country code becomes the
            // countryId of the zone request.
            memid = (String) session.getPref(Constants.MEMBERUNIQUEID);
            countryCode=(String) session.getPref(Constants.CountryCode);
            profile_back = findViewById(R.id.profile_back);


            postalcode = findViewById(R.id.address_postalcode);
            address_1 = findViewById(R.id.address_1);
            address_2 = findViewById(R.id.address_2);
            saveAddressProfile = findViewById(R.id.saveAddressProfile);


            lable_layout = findViewById(R.id.lable_layout);
            spinner_layout = findViewById(R.id.spinner_layout);

            city_linear = findViewById(R.id.city_linear);
            zone_linear = findViewById(R.id.zone_linear);

            zone_name = findViewById(R.id.zone_name);
            city_name = findViewById(R.id.city_name);


            zone_linear.setOnClickListener(this);

            city_linear.setOnClickListener(this);

            profile_back.setOnClickListener(this);
            saveAddressProfile.setOnClickListener(this);

            zoneList = new ArrayList<>();
            citylist=new ArrayList<>();

            // Both dialogs must exist before loadSpinnerData, because the zone callback sets its
            // adapter on the recycler that searchZoneDialog creates.
            searchCityDialog();
            searchZoneDialog();


            // Kept in its own try so a failure starting the zone request still lets the profile
            // prefill run below.
            try
            {
                loadSpinnerData();
            }
            catch (Exception e)
            {
                Log.e("error ","Spinner"+e.toString());
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }

        try
        {
            // Any exception here is swallowed, which leaves the form blank with no message.
            makeJsonObjReq("memberUniqueId", (String) session.getPref(Constants.MEMBERUNIQUEID));
        }
        catch (Exception e)
        {

        }


    }



    /**
     * Shows the shared progress dialog, builds the body, and enqueues an update through Retrofit.
     * Every outcome dismisses the dialog, but only a success finishes the activity.
     */
    private void PostAddressRequest() {

         progressDialog.show();


         JSONObject object=new JSONObject();


        try {
            object.put("memberUniqueId", memid);
            // The postal code and both address lines are encrypted before sending, and
            // makeJsonObjReq decrypts the same fields with the matching call. The member id and
            // the zone and city ids go as plain text.
            object.put("pincode", MemberCodeEncryptorDecryptorLogin.encrypt(postalcode.getText().toString(),AddressProfileActivity.this));
            object.put("zoneId", zoneID);
            object.put("addressLine1", MemberCodeEncryptorDecryptorLogin.encrypt(address_1.getText().toString(),AddressProfileActivity.this));
            object.put("addressLine2",MemberCodeEncryptorDecryptorLogin.encrypt(address_2.getText().toString(),AddressProfileActivity.this));
            object.put("cityId", cityID);

        } catch (JSONException e) {

        }

          apiInterface= ApiClient.getClient().create(APIInterface.class);
          apiInterface.updateAddress(object.toString()).enqueue(new Callback<AddressProfilePojo>() {
              @Override
              public void onResponse(Call<AddressProfilePojo> call, Response<AddressProfilePojo> response) {

                try
                {
                    if (response.isSuccessful() && response.body()!=null)
                    {

                        String message = response.body().getMessage();
                        String status = response.body().getStatus();

                        // The code is compared case-sensitively to "200". A 200 with any status
                        // other than "success" shows nothing and keeps the screen open, while any
                        // other code shows the retry toast.
                        if (response.body().getCode().equals("200"))
                        {
                            if (status.equalsIgnoreCase("success")) {
                                Toast.makeText(AddressProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                                finish();

                            }
                        }
                        else {
                            Toast.makeText(AddressProfileActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Reached after every successful HTTP callback, including one that is
                    // unsuccessful or has no body; those cases give no message and only close the
                    // dialog.
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
                catch (Exception e)
                {
                    // A null code or status in the body lands here as an exception, so the user
                    // sees the dialog close with no message.
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }

              }

              @Override
              public void onFailure(Call<AddressProfilePojo> call, Throwable t) {
                  // Network or conversion failures only close the progress dialog; the form stays
                  // as it was for another attempt.
                  call.cancel();
                  if(progressDialog.isShowing())
                  {
                      progressDialog.dismiss();
                  }
              }
          });

    }

    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


      //Load the zones for the member's country
      private void loadSpinnerData() {



          // Uses the same progress dialog as the other requests, so whichever response arrives
          // first dismisses it for all of them.
          progressDialog.show();
          apiInterface= ApiClient.getClient().create( APIInterface.class );
          JSONObject jsonObject = new JSONObject();
          try {
              jsonObject.put("countryId", countryCode);
          } catch (JSONException e) {
              e.printStackTrace();
          }



          Log.d("jsonObject",""+jsonObject.toString());


          apiInterface.getZone(jsonObject.toString()).enqueue(new Callback<ZonePojo>() {
              @Override
              public void onResponse(Call<ZonePojo> call, Response<ZonePojo> response) {


                  try {
                      if (response.isSuccessful() && response.body()!=null)
                      {
                          // Unlike the save response, both code and status are compared ignoring
                          // case here.
                          if (response.body().getCode().equalsIgnoreCase("200") && response.body().getStatus().equalsIgnoreCase("success")) {


                              // On any other outcome zoneList keeps its previous contents, which
                              // is the empty list from init on first load, so the zone dialog
                              // shows nothing.
                              zoneList = response.body().getData();
                              // The activity is passed as the listener, so a tap on a zone row
                              // arrives in onClickButton.
                              zoneAdapter = new ZoneAdapter(zoneList, AddressProfileActivity.this,AddressProfileActivity.this);
                              searchRecyclerView_zone.setAdapter(zoneAdapter);


                          }
                      }

                      if(progressDialog.isShowing())
                      {
                          progressDialog.dismiss();
                      }
                  } catch (Exception e) {
                      e.printStackTrace();
                      if(progressDialog.isShowing())
                      {
                          progressDialog.dismiss();
                      }
                  }


              }

              @Override
              public void onFailure(Call<ZonePojo> call, Throwable t) {
                  call.cancel();
                  if(progressDialog.isShowing())
                  {
                      progressDialog.dismiss();
                  }
              }
          });



        }


        /**
         * Closes the zone dialog and requests cities for the given zone id, and drops any
         * exception from starting that request.
         */
        public void loadState(String api) {
          zoneSearchDialog.dismiss();
            try {
                getCity(api);
            } catch (Exception e) {
            }


        }



        /**
         * The parameter is sent as zoneId, so callers pass a zone id despite its name. On success,
         * citylist and the city dialog's adapter are replaced.
         */
        private void getCity(String citycode) {
                progressDialog.show();
                apiInterface= ApiClient.getClient().create(APIInterface.class);
                  JSONObject jsonObject = new JSONObject();
             try {

                 jsonObject.put("zoneId", citycode);
              } catch (JSONException e) {
                 e.printStackTrace();
             }


        apiInterface.getAllCity(jsonObject.toString()).enqueue(new Callback<CityPojo>() {
            @Override
            public void onResponse(Call<CityPojo> call, Response<CityPojo> response) {
                try {
                    if (response.isSuccessful() && response.body()!=null) {
                        if (response.body().getCode().equalsIgnoreCase("200") &&
                                response.body().getStatus().equalsIgnoreCase("success")) {

                            // A response that is not a success leaves the previous zone's cities
                            // in citylist and on screen.
                            citylist = response.body().getData();

                            cityAdapter = new CityAdapter(citylist, AddressProfileActivity.this,AddressProfileActivity.this);
                            searchRecyclerView_city.setAdapter(cityAdapter);


                        }

                        try {
                            loadCity();
                        } catch (Exception e) {

                        }


                    }

                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Call<CityPojo> call, Throwable t) {
                call.cancel();
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Builds the city picker once. It is shown and dismissed from onClick and onClickCity, not
     * rebuilt for each use.
     */
    private void searchCityDialog() {
         citySearchDialog = new Dialog(this);
        citySearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citySearchDialog.setContentView(R.layout.city_layout_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = citySearchDialog.getWindow();
        if (window != null) {
            // The window's current attributes are copied first, so only width and height change to
            // fill the screen.
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width and height
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            citySearchDialog.setCancelable(true);
            citySearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            citySearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        // The zone dialog uses the same view ids, but each lookup searches only its own dialog's
        // content, so the two never collide.
        searchRecyclerView_city = (RecyclerView) citySearchDialog.findViewById(R.id.country_search_recycler);
        city_search_edit=citySearchDialog.findViewById(R.id.country_search_edit);

            search_cancel_city = (TextView) citySearchDialog.findViewById(R.id.city_search_cancel);

        // Cancel taps go to onClick, which dismisses this dialog.
        search_cancel_city.setOnClickListener(this);

        searchRecyclerView_city.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        searchRecyclerView_city.setLayoutManager(mLayoutManager);
        searchRecyclerView_city.setItemAnimator(new DefaultItemAnimator());



        //TextView Watcher
        city_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters after every edit, so the list follows the text as the user types or
                // deletes.
                filtercity(s.toString());
            }

        });
    }

    //Filter City
    private void filtercity(String text) {
        // Matching is a substring test with both sides lowercased, so "RI" keeps a city named
        // "Marina". Empty text matches every city and restores the full list.
        List<CityData> filteredList = new ArrayList<>();
        for (CityData item : citylist) {
            if (item.getCityName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }

        // The adapter exists only after a successful city response, so typing before then changes
        // nothing.
        if (cityAdapter != null) {
            cityAdapter.updateList(filteredList);
        }
    }
    //Search in zone dialog
    private void searchZoneDialog() {
         // Mirrors searchCityDialog, using the zone layout and the zone cancel id.
         zoneSearchDialog = new Dialog(AddressProfileActivity.this);
        zoneSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zoneSearchDialog.setContentView(R.layout.zone_dialog_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = zoneSearchDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width and height
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            zoneSearchDialog.setCancelable(true);
            zoneSearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            zoneSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        searchRecyclerView_zone = (RecyclerView) zoneSearchDialog.findViewById(R.id.country_search_recycler);
        zone_search_edit=zoneSearchDialog.findViewById(R.id.country_search_edit);

        search_cancel_zone = (TextView) zoneSearchDialog.findViewById(R.id.zone_search_cancel);

        search_cancel_zone.setOnClickListener(this);

        searchRecyclerView_zone.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AddressProfileActivity.this);
        searchRecyclerView_zone.setLayoutManager(mLayoutManager);
        searchRecyclerView_zone.setItemAnimator(new DefaultItemAnimator());



        //TextView Watcher
        zone_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }

        });
    }

    //Filter Zone
    void filter(String text) {
        // Same rules as filtercity applied to zone names: a case-insensitive substring match, with
        // empty text keeping every zone.
        List<ZoneData> temp = new ArrayList();
        for (ZoneData d : zoneList) {
            if (d.getZoneName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        //update recyclerview
        if (zoneAdapter != null) {
            zoneAdapter.updateList(temp);
        }
    }



    @Override
    public void onClick(View view) {
        // One listener serves the activity's views and both dialogs' cancel buttons, all told
        // apart by view id.
        switch (view.getId()) {
            case R.id.profile_back:
                finish();
                break;



            case R.id.zone_linear:
                    zoneSearchDialog.show();
                break;

            case R.id.zone_search_cancel:zoneSearchDialog.dismiss();
                break;
            case R.id.city_linear:
                citySearchDialog.show();
                break;

            case R.id.city_search_cancel:citySearchDialog.dismiss();
                break;

            case R.id.saveAddressProfile:

                if (postalcode.getText().toString().length()==0)
                {
                    postalcode.setError("Set Postal Code");
                }
                else if (postalcode.getText().toString().length()<6)
                {
                    postalcode.setError("Postal Code Should be 6 digits");
                }
                else if(address_1.getText().toString().length()==0)
                {
                    address_1.setError("Please Enter You address");
                }
                else
                {
                    // Only reached when all three checks pass; zone and city are not checked and
                    // may be sent empty.
                    PostAddressRequest();
                }

                break;



        }
    }

    /**
     * The adapter's reported position becomes zoneID and is also sent as zoneId for the city
     * request. A city chosen earlier is cleared from cityID and city_name when a zone is picked.
     */
    @Override
    public void onClickButton(String name, int position) {
        zoneSearchDialog.dismiss();
        zone_name.setText(name);
        zoneID=String.valueOf(position);
        cityID="";
        city_name.setText("");

        // An exception while starting the city request is ignored, and the city list from before
        // stays in the dialog.
        try {
            getCity(String.valueOf(position));
        } catch (Exception e) {

        }
    }

    @Override
    public void onClickCity(String name, int postion) {
        // As with zones, the adapter's reported position becomes cityID and is sent as cityId on
        // save.
        citySearchDialog.dismiss();
        city_name.setText(name);
        cityID=String.valueOf(postion);
    }



    private void loadCity() {
    }

    String Scity="" ,Sstate="",Scityid="",Sstateid="",Spincode="",addressLine1="",addressLine2="";

    /**
     * Posts a one-field JSON body mapping key to the id, then fills the form from
     * data.profileData. The pincode and address lines are decrypted, and zone and city are set as
     * text only.
     */
    private void makeJsonObjReq(final String key, String memberuniqueid) {

        Log.d("member12",""+memberuniqueid);
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put(key,memberuniqueid);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(JsonObjectRequest.Method.POST,

                "https://rewards-portal.example/registrations-new/member/get_all_profile", new JSONObject(postParam),
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("AllProfile", "Response" + response.toString());
                        try {
                            String message = response.getString("message");
                            String status = response.getString("status");
                            // The code is read but not used; a missing code, status or message
                            // field throws and falls to the catch, which only logs.
                            response.getString("code");
                            if (status.equalsIgnoreCase("success")) {

                                JSONObject data=response.getJSONObject("data");
                                jsonObject=data;
                                JSONObject profileData=data.getJSONObject("profileData");

                                Log.d("status",""+profileData.getString("firstName"));




                                String Zone=profileData.getString("zone");
                                String City=profileData.getString("city");
                                 String addressLine1=profileData.getString("addressLine1");
                                 String addressLine2=profileData.getString("addressLine2");
                                 String pincode=profileData.getString("pincode");


                                // getString turns a JSON null into the text "null", so that text
                                // marks an absent value. The pincode also skips "0", which is
                                // checked before decrypting.
                                if (!pincode.equalsIgnoreCase("null") && !pincode.equalsIgnoreCase("0"))
                                {
                                    String SPincode=MemberCodeEncryptorDecryptorLogin.decrypt(pincode,AddressProfileActivity.this);
                                    postalcode.setText(SPincode);
                                }

                                if (!addressLine1.equalsIgnoreCase("null"))
                                {
                                    String saddressLine1=MemberCodeEncryptorDecryptorLogin.decrypt(addressLine1,AddressProfileActivity.this);
                                    address_1.setText(saddressLine1);
                                }

                                if (!addressLine2.equalsIgnoreCase("null"))
                                {
                                    String saddressLine2=MemberCodeEncryptorDecryptorLogin.decrypt(addressLine2,AddressProfileActivity.this);
                                    address_2.setText(saddressLine2);
                                }

                                // Only the labels change; zoneID and cityID stay empty, so saving
                                // without picking again sends empty ids.
                                if (!Zone.equalsIgnoreCase("null"))
                                {
                                    zone_name.setText(Zone);
                                }

                                if (!City.equalsIgnoreCase("null"))
                                {
                                    city_name.setText(City);
                                }

                            } else if (status.equalsIgnoreCase("fail")) {
                                // A "fail" status shows the server message. Any other status that
                                // is not "success" is ignored silently.
                                Toast.makeText(AddressProfileActivity.this, "" + message + " !", Toast.LENGTH_SHORT).show();
                            }


                        } catch (Exception e) {
                            Log.d("Exception",""+ e.toString());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors are only logged, which leaves the form empty with no message to
                // the user.
                Log.d("error",""+error.toString());
            }
        });
        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // The queue is stopped in onDestroy, so this response is not delivered once the activity
        // is gone.
        queue.add(jsonObjReq);

    }


}
