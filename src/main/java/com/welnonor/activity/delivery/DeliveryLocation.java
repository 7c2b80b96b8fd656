/*
 * Lets a delivery person view and extend the list of areas they serve. On start it reads the
 * person's id from preferences, fetches their saved locations and shows them in the recycler.
 * setLocation adds a place: it looks up its postal code with the geocoder or asks the user for
 * one, then appends the place both to the displayed list and to a queue of JSON objects. Tapping
 * done posts that queue to the server, and a success status stores a preference flag. The static
 * instance lets other code reach setLocation while this activity is alive.
 */
package com.welnonor.activity.delivery;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.delivery.DeliveryLocationAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverymodel.DeliveryLocationModel;
import com.welnonor.model.deliverypojo.DeliveryLocationPojo;
import com.welnonor.model.deliverypojo.DeliveryLocationUpdatePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryLocation extends AppCompatActivity implements DeliveryLocationAdapter.OnDeliveryServicesReceivedListener, View.OnClickListener
{
    ImageView back_btn;
    TextView done_text, location_text;
    RecyclerView location_recycler;
    /**
     * Rows bound to the recycler. The load response replaces this list, and setLocation then
     * appends to it.
     */
    List<DeliveryLocationModel> deliveryLocationModelList = new ArrayList<>();
    DeliveryLocationAdapter deliveryLocationAdapter;
    private APIInterface apiInterface;
    PrefsHelper prefsHelper;
    /**
     * The pincode is shared between setLocation and its dialog's OK handler. setLocation resets it
     * to empty at the start of each call.
     */
    String deliveryPersonUniqueId, pincode = "";
    /**
     * Holds only the locations added through setLocation during this activity's life, not those
     * loaded from the server. submitMethod sends this queue, not the displayed list.
     */
    List<JSONObject> deliveryLocationModelsend = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_location);

        // Stored so getInstance can hand this activity to callers outside it. onDestroy clears it.
        instance = this;
        location_text = findViewById(R.id.location_text);
        done_text = findViewById(R.id.done_text);
        back_btn = findViewById(R.id.back_btn);
        location_text.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        done_text.setOnClickListener(this);


        location_recycler = findViewById(R.id.location_recycler);
        location_recycler.setHasFixedSize(true);
        location_recycler.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(DeliveryLocation.this);
        // The cast assumes the preference holds a String. This id goes into the load request and
        // into every queued location object.
        deliveryPersonUniqueId = (String) prefsHelper.getPref(Constants.DeliveryPersonUniqueId);
        getDetails();
    }

    /**
     * Shows a blocking progress dialog and posts {"deliveryPersonUniqueId": id}. Both callbacks
     * dismiss the dialog, so it never stays up after the call ends.
     */
    private void getDetails() {
        CommonMethods.GetDialog(DeliveryLocation.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deliveryPersonUniqueId", deliveryPersonUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        Call<DeliveryLocationPojo> call = apiInterface.deliveryLocation(jsonObject.toString());
        call.enqueue(new Callback<DeliveryLocationPojo>() {
            @Override
            public void onResponse(Call<DeliveryLocationPojo> call, Response<DeliveryLocationPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(DeliveryLocation.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Needs status "OK" (any case) and at least one entry. An empty list
                            // leaves the recycler without an adapter until setLocation sets one.
                            if (response.body().getStatus().equalsIgnoreCase("OK") && response.body().getData().size() > 0) {
                                // Replacing the field means rows that setLocation added before
                                // this response arrived stop showing. Their JSON stays in the
                                // submit queue.
                                deliveryLocationModelList = response.body().getData();
                                deliveryLocationAdapter = new DeliveryLocationAdapter(deliveryLocationModelList, DeliveryLocation.this, DeliveryLocation.this);
                                location_recycler.setAdapter(deliveryLocationAdapter);

                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());

                }
                // Placed after the try block so the dialog also closes when parsing the body
                // throws.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<DeliveryLocationPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());

                CommonMethods.dismissDialog();
            }
        });
    }

    @Override
    public void onDeliverySlotReceived(int ok, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.location_text:
                startActivity(new Intent(this, SearchAddressDelivery.class));
                break;

            case R.id.done_text:

                submitMethod();

                break;
        }
    }

    public static DeliveryLocation instance;

    /**
     * Returns null before onCreate has run and after onDestroy has cleared the field.
     */
    public static DeliveryLocation getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // The check stops an older activity's late onDestroy from wiping the field after a newer
        // activity has replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Builds one model from the place. The geocoder is asked for at most one address at these
     * coordinates, and only its postal code is used. With a postal code the place is added at
     * once; without one, a dialog asks for it first.
     */
    public void setLocation(String placeName, String placeId, LatLng latLng) {
        DeliveryLocationModel deliveryLocationModel = new DeliveryLocationModel();

        Geocoder geocoder = new Geocoder(this);

        // The reset stops a postal code from an earlier call carrying over to this place.
        pincode = "";
        try {
            // An IOException or an empty result leaves pincode empty, which sends the flow to the
            // manual-entry dialog.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && addresses.size() > 0) {

                String address = addresses.get(0).getAddressLine(0);
                String country = addresses.get(0).getCountryName();
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                if (addresses.get(0).getPostalCode() != null) {
                    pincode = addresses.get(0).getPostalCode();

                } else {
                    pincode = "";
                }
                // Missing address fields are only logged and do not change the flow.
                if (address == null || country == null) {
                    Log.d("camera", "null");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // No postal code from the geocoder: ask the user to enter one
        if (pincode.equalsIgnoreCase("")) {
            final Dialog dlSearchDialog = new Dialog(this);
            dlSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dlSearchDialog.setContentView(R.layout.pincode_layout);
            WindowManager.LayoutParams lpSearchDialog = new WindowManager.LayoutParams();
            Window dlSearchWindow = dlSearchDialog.getWindow();
            // Width, animation and background are set only when the dialog has a window. The
            // content view is used either way.
            if (dlSearchWindow != null) {
                lpSearchDialog.copyFrom(dlSearchWindow.getAttributes());

                lpSearchDialog.width = WindowManager.LayoutParams.MATCH_PARENT;
                lpSearchDialog.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dlSearchWindow.setAttributes(lpSearchDialog);
                dlSearchDialog.setCancelable(true);
                dlSearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
                dlSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            final EditText edit_text = dlSearchDialog.findViewById(R.id.edit_text);
            TextView cancel_txt = dlSearchDialog.findViewById(R.id.cancel_txt);
            TextView text_ok = dlSearchDialog.findViewById(R.id.text_ok);
            text_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Empty input is ignored and the dialog stays open. Any non-empty text is
                    // taken as the postal code, with no format check.
                    if (!edit_text.getText().toString().equalsIgnoreCase("")) {
                        pincode = edit_text.getText().toString();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("deliveryPersonUniqueId", deliveryPersonUniqueId);
                            jsonObject.put("locationName", placeName);
                            jsonObject.put("placeId", placeId);
                            jsonObject.put("pincode", pincode);
                            // Coordinates are stored as strings by appending "", so 12.5 becomes
                            // "12.5".
                            jsonObject.put("latitude", latLng.latitude + "");
                            jsonObject.put("longitude", latLng.longitude + "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The same place goes into both structures: the JSON queue for
                        // submitMethod and the model list for display.
                        deliveryLocationModelsend.add(jsonObject);
                        deliveryLocationModel.setDeliveryPersonUniqueId(deliveryPersonUniqueId);
                        deliveryLocationModel.setLatitude(latLng.latitude + "");
                        deliveryLocationModel.setLongitude(latLng.longitude + "");
                        deliveryLocationModel.setLocationName(placeName + "");
                        deliveryLocationModel.setPincode(pincode + "");
                        deliveryLocationModel.setPlaceId(placeId + "");
                        deliveryLocationModelList.add(deliveryLocationModel);
                        // A new adapter is built over the whole list instead of notifying the old
                        // one of a single insert.
                        deliveryLocationAdapter = new DeliveryLocationAdapter(deliveryLocationModelList, DeliveryLocation.this, DeliveryLocation.this);
                        location_recycler.setAdapter(deliveryLocationAdapter);
                        dlSearchDialog.dismiss();
                    }
                }
            });
            cancel_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling drops the place. Nothing is added to either list.
                    dlSearchDialog.dismiss();
                }
            });
            dlSearchDialog.show();
        } else {
            // Builds the same payload as the dialog path, using the geocoded postal code.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deliveryPersonUniqueId", deliveryPersonUniqueId);
                jsonObject.put("locationName", placeName);
                jsonObject.put("placeId", placeId);
                jsonObject.put("pincode", pincode);
                jsonObject.put("latitude", latLng.latitude + "");
                jsonObject.put("longitude", latLng.longitude + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            deliveryLocationModelsend.add(jsonObject);
            deliveryLocationModel.setDeliveryPersonUniqueId(deliveryPersonUniqueId);
            deliveryLocationModel.setLatitude(latLng.latitude + "");
            deliveryLocationModel.setLongitude(latLng.longitude + "");
            deliveryLocationModel.setLocationName(placeName + "");
            deliveryLocationModel.setPincode(pincode + "");
            deliveryLocationModel.setPlaceId(placeId + "");
            deliveryLocationModelList.add(deliveryLocationModel);
            deliveryLocationAdapter = new DeliveryLocationAdapter(deliveryLocationModelList, DeliveryLocation.this, DeliveryLocation.this);
            location_recycler.setAdapter(deliveryLocationAdapter);
        }


    }

    /**
     * Sends every queued location in a single request. If no place was added in this session, the
     * array is empty.
     */
    private void submitMethod() {
        CommonMethods.GetDialog(DeliveryLocation.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        JSONArray locationSelected = new JSONArray(deliveryLocationModelsend);
        try {
            // The key's spelling is what this request sends; the server reads the array under this
            // exact name.
            jsonObject.put("deliveryPesronArea", locationSelected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        Call<DeliveryLocationUpdatePojo> call = apiInterface.deliveryUpdateLocation(jsonObject.toString());
        call.enqueue(new Callback<DeliveryLocationUpdatePojo>() {
            @Override
            public void onResponse(Call<DeliveryLocationUpdatePojo> call, Response<DeliveryLocationUpdatePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(DeliveryLocation.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // This endpoint signals success with "success", while the load call
                            // checks for "OK". Any other status only closes the dialog.
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                // Saves a flag marking that this person's delivery locations have
                                // been set.
                                prefsHelper.savePref(Constants.DeliveryLocationSet, "yes");
                                Toast.makeText(DeliveryLocation.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());

                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<DeliveryLocationUpdatePojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());

                CommonMethods.dismissDialog();
            }
        });

    }
}
