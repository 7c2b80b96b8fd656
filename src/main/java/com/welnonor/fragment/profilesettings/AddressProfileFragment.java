/*
 * Lets a member edit a postal address inside the ProfileSettings activity. The activity pushes
 * profile JSON into onDataReceived to pre-fill the fields, and zone and city are chosen from two
 * full-screen search dialogs. The save button posts the form to the address update API. Control
 * runs in order: zones load by country code when the view is created, then a zone pick loads that
 * zone's cities, then a city pick completes the choice, with the chosen ids held in zoneID and
 * cityID until save sends them. Every request shares one ProgressDialog, and each callback
 * dismisses it only if it is still showing.
 */
package com.welnonor.fragment.profilesettings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.MemberCodeEncryptorDecryptor;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves four listener roles: its own click handling, zone picks from ZoneAdapter, city picks from
 * CityAdapter, and profile data delivered by the ProfileSettings activity.
 */
public class AddressProfileFragment extends Fragment implements View.OnClickListener, ZoneAdapter.ListAdapterListener, CityAdapter.CityAdapterListener , ProfileSettings.OnAboutDataReceivedListener{

    View view;
    private PrefsHelper session;
    private String memid;
    private ProgressDialog progressDialog ;
    private ArrayAdapter<ModelClass> adapter;
    private String PRofileURL = "https://api.example/registrations-new/member/update_address";
    private EditText postalcode,address_1,address_2;
    private Button saveAddressProfile;
    LinearLayout lable_layout, spinner_layout;
    private TextView lblstate,lblcity;
    private String state_id, city_id;
    private String zone_id, zoneForcity;
    private RequestQueue queue;
    private ArrayAdapter<CityModelClass> adapter2;

    List<ZoneData> zoneList;
    List<CityData> citylist;
    private CityAdapter cityAdapter;
    private ZoneAdapter zoneAdapter;
    private Dialog citySearchDialog,zoneSearchDialog;
    private EditText city_search_edit,zone_search_edit;
    private RecyclerView searchRecyclerView_city,searchRecyclerView_zone;
    private APIInterface apiInterface;
    private LinearLayout city_linear,zone_linear;
    private TextView search_cancel_city,search_cancel_zone,city_name,zone_name;
    private ProfileSettings mActivity;
    /**
     * zoneID and cityID start empty and change only when the user picks from the dialogs, so a
     * save with no pick sends empty strings for zoneId and cityId.
     */
    private String zoneID ="";
    private String cityID ="";
    /**
     * Read from preferences in onCreateView and sent as countryId when the zone list is requested.
     */
    private String countryCode ="";
    @Override
    public void onDestroyView() {
        // Stops the Volley queue created in onCreateView when the view is torn down.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.addressprofilefragment, container, false);

        progressDialog = new ProgressDialog(getActivity());

        session = new PrefsHelper(getActivity());
        queue = Volley.newRequestQueue(getActivity());

        // The cast requires the host activity to be ProfileSettings; any other host throws
        // ClassCastException here.
        mActivity = (ProfileSettings) getActivity();
        // Registers this fragment so the activity can hand over the loaded profile through
        // onDataReceived.
        mActivity.setAboutDataListener(this);

        // The member id is sent as memberUniqueId as read from preferences, without passing
        // through the encryptor.
        memid= (String) session.getPref(Constants.MEMBERUNIQUEID);
        countryCode= (String) session.getPref(Constants.CountryCode);

        bindview(view);
        // Both lists are set to empty lists before any dialog or request exists, so the filter
        // loops never iterate a null list even if a load fails.
        zoneList = new ArrayList<>();
        citylist = new ArrayList<>();

        // The dialogs must exist before loadSpinnerData and getCity run, because their callbacks
        // attach adapters to the recycler views created here.
        searchCityDialog();
        searchZoneDialog();
        // Any exception thrown while starting the zone request is logged, and the view is still
        // returned.
        try {
            loadSpinnerData();
        }catch(Exception e){

            Log.e("error ", "Spinner"+e.toString());
        }

        saveAddressProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (postalcode.getText().toString().length() == 0){

                    postalcode.setError("Set Postal Code");

                } else if (postalcode.getText().toString().length()<6){

                    postalcode.setError("Postal Code Should be 6 digits");

                }
                else if (address_1.getText().toString().length() == 0){

                    address_1.setError("Please Enter You address");

                }

                else {

                    PostAddressRequest();
                }
            }
        });

        return view;
    }


    /**
     * Binds the form fields and makes the zone and city rows clickable; onClick opens the matching
     * search dialog.
     */
    private void bindview(View view){

        postalcode = (EditText)  view.findViewById(R.id.address_postalcode);
        address_1 = (EditText)  view.findViewById(R.id.address_1);
        address_2 = (EditText)  view.findViewById(R.id.address_2);

        saveAddressProfile = (Button) view.findViewById(R.id.saveAddressProfile);
        lable_layout= (LinearLayout) view.findViewById(R.id.lable_layout);
        spinner_layout = (LinearLayout) view.findViewById(R.id.spinner_layout);
        city_linear = (LinearLayout) view.findViewById(R.id.city_linear);
        zone_linear = (LinearLayout) view.findViewById(R.id.zone_linear);
        zone_name = (TextView)view.findViewById(R.id.zone_name);
        city_name = (TextView)view.findViewById(R.id.city_name);


        zone_linear.setOnClickListener(this);
        city_linear.setOnClickListener(this);
    }

    String Scity = "", Sstate = "", Scityid = "", Sstateid = "";
    String Spincode = "",addressLine1="",addressLine2 = "";

    /**
     * Builds the JSON body from the current form, passing pincode and both address lines through
     * MemberCodeEncryptorDecryptor.encrypt. zoneId and cityId go as the plain decimal strings
     * stored by the pick handlers. Retrofit delivers the enqueued callback on the main thread, so
     * the toasts and dialog calls below run on the UI thread.
     */
    private void PostAddressRequest() {
        progressDialog.show();

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId",memid);
            jsonObject.put("pincode",MemberCodeEncryptorDecryptor.encrypt(postalcode.getText().toString()));
            jsonObject.put("zoneId",zoneID);
            jsonObject.put("addressLine1",MemberCodeEncryptorDecryptor.encrypt(address_1.getText().toString()));
            jsonObject.put("addressLine2",MemberCodeEncryptorDecryptor.encrypt(address_2.getText().toString()));
            jsonObject.put("cityId",cityID);
        }catch (JSONException e){}

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.updateAddress(jsonObject.toString()).enqueue(new Callback<AddressProfilePojo>() {
            @Override
            public void onResponse(Call<AddressProfilePojo> call, Response<AddressProfilePojo> response) {
                try{
                    // A toast with the server message appears, and the ViewPager moves to page
                    // index 2, only when code is "200" and status is "success". Code "200" with
                    // any other status shows nothing, and any other code shows a retry toast. A
                    // failed HTTP status or a null body skips straight to dismissing the dialog.
                    if (response.isSuccessful() && response.body()!=null){
                        String message = response.body().getMessage();
                        String staus = response.body().getStatus();
                        if (response.body().getCode().equals("200")){
                            if (staus.equalsIgnoreCase("success")) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                ((ProfileSettings) getActivity()).viewPager.setCurrentItem(2);
                            }
                        }else {
                            Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Dismissal is reached on every response path, including when a body getter
                    // throws and the catch below runs.
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();}

                }catch (Exception e){

                    e.printStackTrace();
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressProfilePojo> call, Throwable t) {
                // Network or parse failures cancel the call and dismiss the shared dialog, with no
                // message to the user.
                call.cancel();
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }});

    }

    /**
     * Shows the shared dialog, sets its title, and stops touches outside it from dismissing it.
     */
    private void showProgressDialog() {

        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Dismisses the shared dialog only when it is showing, matching the guard used in the
     * callbacks.
     */
    private void hideProgressDialog() {

        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Requests zones for the stored country code. A response with code "200" and status "success"
     * (both compared ignoring case) replaces zoneList and attaches a new ZoneAdapter with this
     * fragment as listener. On any other outcome zoneList stays empty, so the zone dialog lists
     * nothing and filtering finds nothing.
     */
    private void loadSpinnerData() {

        progressDialog.show();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("countryId",countryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("jsonObject", ""+jsonObject.toString());

        apiInterface.getZone(jsonObject.toString()).enqueue(new Callback<ZonePojo>() {
            @Override
            public void onResponse(Call<ZonePojo> call, Response<ZonePojo> response) {
                try{
                    if (response.isSuccessful() && response.body()!=null) {
                        if (response.body().getCode().equalsIgnoreCase("200") && response.body().getStatus().equalsIgnoreCase("success")) {
                            zoneList = response.body().getData();
                            zoneAdapter = new ZoneAdapter(zoneList,getActivity(),AddressProfileFragment.this);
                            searchRecyclerView_zone.setAdapter(zoneAdapter);
                        }
                    }
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            }
            @Override
            public void onFailure(Call<ZonePojo> call, Throwable t) {
                call.cancel();
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }});

    }

    /**
     * Closes the zone dialog and loads cities for the given id. It does not touch zoneID, cityID
     * or the labels the way onClickButton does.
     */
    public void loadState(String zoneId) {
        zoneSearchDialog.dismiss();

        try {

            getCity(zoneId);
        } catch (Exception e) {}
    }



    /**
     * Mirrors loadSpinnerData for cities. The zoneId is sent as the request body, and a
     * "200"/"success" response replaces citylist and attaches a new CityAdapter, so the city
     * dialog always shows the most recently loaded zone.
     */
    private void getCity(String zoneId) {

        progressDialog.show();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("zoneId",zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.getAllCity(jsonObject.toString()).enqueue(new Callback<CityPojo>() {
        @Override
        public void onResponse(Call<CityPojo> call, Response<CityPojo> response) {
            try{
                // After any successful HTTP response with a body, loadCity runs whether or not the
                // code and status matched.
                if (response.isSuccessful() && response.body()!=null) {

                    if (response.body().getCode().equalsIgnoreCase("200") && response.body().getStatus().equalsIgnoreCase("success")){
                        citylist = response.body().getData();
                        cityAdapter = new CityAdapter(citylist,getActivity(),AddressProfileFragment.this);
                        searchRecyclerView_city.setAdapter(cityAdapter);
                    }

                    try {

                        loadCity();
                    } catch (Exception e) {}

                }
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }catch (Exception e){
                e.printStackTrace();
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        }
        @Override
        public void onFailure(Call<CityPojo> call, Throwable t) {
            call.cancel();
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }});
    }
    private void loadCity() {
    }


    /**
     * Builds the city picker once per view as a title-less dialog that fills the screen, with a
     * transparent background and the dialog animation style. Window attributes are applied only
     * when the window is non-null. Each edit of the search field re-filters the list through
     * filtercity.
     */
    private void searchCityDialog() {
        citySearchDialog = new Dialog(getActivity());
        citySearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citySearchDialog.setContentView(R.layout.city_layout_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = citySearchDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            citySearchDialog.setCancelable(true);
            citySearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            citySearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        searchRecyclerView_city = (RecyclerView) citySearchDialog.findViewById(R.id.country_search_recycler);
        city_search_edit = (EditText) citySearchDialog.findViewById(R.id.country_search_edit);
        search_cancel_city = (TextView) citySearchDialog.findViewById(R.id.city_search_cancel);
        search_cancel_city.setOnClickListener(this);
        searchRecyclerView_city.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchRecyclerView_city.setLayoutManager(layoutManager);
        searchRecyclerView_city.setItemAnimator(new DefaultItemAnimator());
        city_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filtercity(s.toString());
            }
        });
    }
    /**
     * Filters against the full citylist and gives only the matches to the adapter, so citylist
     * itself is never narrowed and clearing the text brings back every city. For example, "NORTH"
     * becomes "north" and matches "Northfield". Empty text matches every city, because every
     * string contains "". Before the first city load cityAdapter is null and nothing is updated.
     */
    private void filtercity(String text) {
        List<CityData> temp = new ArrayList<>();
        for (CityData d : citylist) {
            // case-insensitive substring match
            if (d.getCityName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        if (cityAdapter != null) {
            cityAdapter.updateList(temp);
        }
    }

    /**
     * Dispatches by view id. The row ids come from bindview, and the two cancel ids come from the
     * dialog builders.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.city_linear:
                citySearchDialog.show();
                break;
            case R.id.city_search_cancel:
                citySearchDialog.dismiss();
                break;
            case R.id.zone_linear:
                zoneSearchDialog.show();
                break;
            case R.id.zone_search_cancel:
                zoneSearchDialog.dismiss();
                break;
        }
    }
    /**
     * Builds the zone picker the same way as the city picker, with typing routed to filter and the
     * cancel view routed to onClick.
     */
    private void searchZoneDialog() {
        zoneSearchDialog = new Dialog(getActivity());
        zoneSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zoneSearchDialog.setContentView(R.layout.zone_dialog_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = zoneSearchDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            zoneSearchDialog.setCancelable(true);
            zoneSearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            zoneSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        searchRecyclerView_zone = (RecyclerView) zoneSearchDialog.findViewById(R.id.country_search_recycler);
        zone_search_edit = (EditText) zoneSearchDialog.findViewById(R.id.country_search_edit);
        search_cancel_zone = (TextView) zoneSearchDialog.findViewById(R.id.zone_search_cancel);
        search_cancel_zone.setOnClickListener(this);
        searchRecyclerView_zone.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchRecyclerView_zone.setLayoutManager(layoutManager);
        searchRecyclerView_zone.setItemAnimator(new DefaultItemAnimator());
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
    /**
     * Same matching as filtercity, applied to zoneList. The full list is kept so later searches
     * always start from every zone.
     */
    void filter(String text) {
        List<ZoneData> temp = new ArrayList<>();
        for (ZoneData d : zoneList) {
            // case-insensitive substring match
            if (d.getZoneName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        if (zoneAdapter != null) {
            zoneAdapter.updateList(temp);
        }
    }

    /**
     * Stores the zone id as a decimal string for the save request, then loads that zone's cities.
     * A city chosen earlier is cleared from cityID and city_name here.
     */
    @Override
    public void onClickButton(String name, int zoneId) {
        zoneSearchDialog.dismiss();
        zone_name.setText(name);
        zoneID = String.valueOf(zoneId);
        // Clearing here means a save right after a zone change sends an empty cityId instead of a
        // city from the previous zone.
        cityID = "";
        city_name.setText("");

        try {

            getCity(String.valueOf(zoneId));
        } catch (Exception e) {}
    }

    /**
     * Keeps the chosen city id as a decimal string; zoneID stays whatever the last zone pick set.
     */
    @Override
    public void onClickCity(String name, int cityId) {
        citySearchDialog.dismiss();
        city_name.setText(name);
        cityID = String.valueOf(cityId);
    }

    /**
     * Reads the five profileData keys first and updates fields afterwards, so a single missing key
     * throws JSONException before any field changes. The literal text "null", compared ignoring
     * case, marks a value as absent and leaves that field as it is. Encrypted fields are decrypted
     * for display, while zone and city names are shown as received. zoneID and cityID are not set
     * here, so a pre-filled zone and city still send empty ids unless the user picks again.
     */
    @Override
    public void onDataReceived(JSONObject data) {

        try {

            JSONObject jsonObject1 = data.getJSONObject("profileData");
            String zone = jsonObject1.getString("zone");
            String city = jsonObject1.getString("city");
            String addressline1 = jsonObject1.getString("addressLine1");
            String addressline2 = jsonObject1.getString("addressLine2");
            String pincode = jsonObject1.getString("pincode");

            // The pincode is also skipped when it is "0". For example, a profile with pincode "0"
            // leaves the postal code field empty for the user to fill.
            if (!pincode.equalsIgnoreCase("null") && !pincode.equalsIgnoreCase("0")) {

                postalcode.setText(MemberCodeEncryptorDecryptor.decrypt(pincode));
            }
            if (!addressline1.equalsIgnoreCase("null")){
                address_1.setText(MemberCodeEncryptorDecryptor.decrypt(addressline1));
            }
            if (!addressline2.equalsIgnoreCase("null")){
                address_2.setText(MemberCodeEncryptorDecryptor.decrypt(addressline2));
            }
            if (!zone.equalsIgnoreCase("null")) {

                zone_name.setText(zone);
            }
            if (!city.equalsIgnoreCase("null")) {

                city_name.setText(city);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
