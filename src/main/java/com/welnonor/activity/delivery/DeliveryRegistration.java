/*
 * Runs a delivery-person sign-up form that works as both a create screen and an edit screen.
 * onCreate reads the service ids passed in and builds four full-screen pickers (zone, city,
 * vehicle type, licence type). It starts their list requests and asks the delivery server for
 * saved details, which pre-fill the form and set apiHit. Each picker calls back into this
 * activity, which writes the chosen name into a field and keeps its id in shared fields. On save,
 * onClick validates the form and calls sendUpdate or sendPOST, which build the request body and
 * open the document upload screen on success.
 */
package com.welnonor.activity.delivery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.DeliveryEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.adapter.CityAdapter;
import com.welnonor.adapter.ZoneAdapter;
import com.welnonor.adapter.delivery.DLAdapter;
import com.welnonor.adapter.delivery.VehicleAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CityData;
import com.welnonor.model.CityPojo;
import com.welnonor.model.ZoneData;
import com.welnonor.model.ZonePojo;
import com.welnonor.model.deliverymodel.AddressList;
import com.welnonor.model.deliverymodel.DeliveryDocument;
import com.welnonor.model.deliverypojo.DLPojo;
import com.welnonor.model.deliverypojo.DeliveryPersonDetailsPojo;
import com.welnonor.model.deliverypojo.DeliverySignupPojo;
import com.welnonor.model.deliverypojo.UpdateDetailsPojo;
import com.welnonor.model.deliverypojo.VehiclePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the listener interfaces of the four list adapters, so a tapped row comes back here as
 * onClickButton, onClickCity, onClickVehicle or onClickDL. One onClick switch handles the clicks
 * of the form fields, the buttons and the cancel links inside the dialogs.
 */
public class DeliveryRegistration extends AppCompatActivity implements View.OnClickListener, ZoneAdapter.ListAdapterListener, CityAdapter.CityAdapterListener, VehicleAdapter.ListAdapterListener,
        DLAdapter.ListAdapterListener {
    /**
     * The C-prefixed fields hold the current address and the P-prefixed fields hold the permanent
     * address. The state fields show zone names chosen in the zone picker. The city, state,
     * vehicle type and DL type fields open pickers through onClick when tapped.
     */
    EditText del_fname, del_mobile, del_aadhar, del_veh_type, del_dl_type, del_dl_num, del_C_addline1, del_C_addline2,
            del_C_pincode, del_C_city, del_C_state, del_pan, del_P_addline1, del_P_addline2, del_P_pincode, del_P_city, del_P_state,
            del_lname;
    private EditText del_email, del_rc_num, del_vehicle_num;

    Button btn_savennext, btn_upload_document;
    CheckBox del_checkbox;
    RelativeLayout relative_back;
    LinearLayout lable_layout, spinner_layout;
    private PrefsHelper prefsHelper;
    private EditText city_search_edit;
    private TextView search_cancel_city;
    ImageView back;
    private RecyclerView searchRecyclerView_zone, searchRecyclerView_city;
    private ZoneAdapter zoneAdapter;
    private Dialog zoneSearchDialog, citySearchDialog;
    private LinearLayout city_linear, zone_linear;
    List<ZoneData> zoneList;
    List<CityData> citylist;
    private EditText zone_search_edit;
    private TextView search_cancel_zone;
    PrefsHelper session;
    private String memberCode;
    private CityAdapter cityAdapter;
    /**
     * Chosen zone ids: zoneID belongs to the current address and zoneID2 to the permanent one. A
     * value of 0 means no zone is chosen yet, and onClick will not open the matching city picker
     * while it is 0. These are set by onClickButton or from saved details in getDetails.
     */
    private int zoneID = 0, zoneID2 = 0;
    /**
     * City ids for the current address (cityID) and the permanent address (cityID2). They are set
     * by onClickCity or getDetails, stay 0 until one of those runs, and are sent as cityId in the
     * address entries.
     */
    private int cityID = 0, cityID2 = 0;
    private ProgressDialog progressDialog;
    /**
     * Saved address ids read from the address list in getDetails. Only the two update builders
     * send them back, one per entry. Each stays null when no saved address of that type was read.
     */
    String CdeliveryPersonAddressUniqueId, PdeliveryPersonAddressUniqueId;
    private APIInterface apiInterface;
    /**
     * Tells the shared zone and city pickers which address they serve: "c" for current and "p" for
     * permanent. onClick sets it before opening a picker, and onClickButton and onClickCity read
     * it to decide which fields and ids to fill.
     */
    private String flag = "";
     private RecyclerView vehicle_search_recycler,dl_search_recycler;
     private Dialog vehicleSearchDialog,dlSearchDialog;
     /**
      * Vehicle types and licence classes are stored as CityData so they can reuse the same name/id
      * shape. loadVehicleData and loadDLData put the display name in cityName and the numeric id
      * in cityId. The filters match on that name.
      */
     private List<CityData> vehicleList,dlList;
    private TextView dl_search_cancel;
     private EditText vehicle_search_edit,dl_search_edit;
    private VehicleAdapter vehicleAdapter;
    private DLAdapter dlAdapter;
    /**
     * Ids of the chosen vehicle type and licence type, sent as deliveryVehicleId and
     * deliveryPersonVehicleDLtypeId. They come from the pickers or from saved details, and stay 0
     * if neither has run.
     */
    private int vehicleId = 0;
    private int dlId = 0;
    private int ServiceId;
    /**
     * Service ids decoded in onCreate from the "services" extra. Both sendPOST and sendUpdate send
     * them unchanged as servicesIdList.
     */
    List<Integer> delivery = new ArrayList<>();
    /**
     * Set true only when getDetails receives a record with a non-null first name. The save button
     * then calls sendUpdate instead of sendPOST.
     */
    boolean apiHit = false ;
    /**
     * Saved documents read in getDetails. The upload button sends them to the upload screen as
     * JSON. The list stays empty when the saved record has no documents.
     */
    List<DeliveryDocument> documentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_registration);
        Toolbar toolbar = findViewById(R.id.toolbar);
        progressDialog = new ProgressDialog(this);
        session = new PrefsHelper(DeliveryRegistration.this);
        // memberCode is read from the session's stored user details and sent as memberCode in both
        // the sign-up and update bodies.
        HashMap<String, String> user = session.getUserDetails();
        memberCode = user.get(Constants.MEMBERUNIQUEID);
        String jsonIds = getIntent().getStringExtra("services");

        Gson gson = new Gson();

        // Gson needs the TypeToken to keep the element type, so an extra of "[2,5]" becomes a
        // List<Integer> holding 2 and 5 rather than a list of doubles.
        Type typiK = new TypeToken<List<Integer>>() {
        }.getType();
        delivery = gson.fromJson(jsonIds, typiK);
        prefsHelper = new PrefsHelper(this);
        // initview has to run before the listener below is attached, because it looks up
        // del_checkbox and every address field that the listener reads and writes.
        initview();

        // Ticking the box copies the current address into the permanent fields, but only when
        // every current field has text. The checks run in order and stop at the first empty field,
        // which gets an error or a toast while the box is set back to unticked. The pincode only
        // needs to be non-empty here; the digit check happens on save.
        del_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (del_C_addline1.getText().toString().isEmpty()) {
                        del_C_addline1.setError("Enter AddressLine 1");
                        del_checkbox.setChecked(false);
                    } else if (del_C_addline2.getText().toString().isEmpty()) {
                        del_checkbox.setChecked(false);
                        del_C_addline2.setError("Enter AddressLine 2");
                    } else if (del_C_state.getText().toString().isEmpty()) {
                        del_checkbox.setChecked(false);
                        Toast.makeText(DeliveryRegistration.this, "Select State ", Toast.LENGTH_SHORT).show();
                    } else if (del_C_city.getText().toString().isEmpty()) {
                        del_checkbox.setChecked(false);
                        Toast.makeText(DeliveryRegistration.this, "Select City ", Toast.LENGTH_SHORT).show();
                    } else if (del_C_pincode.getText().toString().isEmpty()) {
                        del_checkbox.setChecked(false);
                        del_C_pincode.setError("Enter Pincode");
                    } else {
                        del_checkbox.setChecked(true);
                        // Only the text is copied, so zoneID2 and cityID2 keep their old values.
                        // That does not matter while the box stays ticked, because addsame and
                        // addsameUpdate take both entries' zone and city ids from zoneID and
                        // cityID.
                        del_P_addline1.setText(del_C_addline1.getText().toString());
                        del_P_city.setText(del_C_city.getText().toString());
                        del_P_addline2.setText(del_C_addline2.getText().toString());
                        del_P_state.setText(del_C_state.getText().toString());
                        del_P_pincode.setText(del_C_pincode.getText().toString());
                    }
                } else {
                    // Unticking clears every permanent field. After that, the permanent address
                    // has to be typed and picked again before save validation will pass.
                    del_checkbox.setChecked(false);
                    del_P_addline1.setText("");
                    del_P_addline2.setText("");
                    del_P_city.setText("");
                    del_P_state.setText("");
                    del_P_pincode.setText("");
                }
            }
        });
        // The four lists start empty, and the requests below fill them asynchronously. A picker
        // opened before its reply arrives has no adapter and shows no rows.
        zoneList = new ArrayList<>();
        citylist = new ArrayList<>();
        vehicleList = new ArrayList<>();
        dlList = new ArrayList<>();
        // These builders create the recycler views that the load callbacks later attach adapters
        // to, so they must come before the loads.
        searchCityDialog();
        searchZoneDialog();
        searchvehicleDialog();
        searchDLDialog();
        // This try only catches exceptions thrown while starting the requests. Failures of the
        // requests themselves arrive in each callback's onFailure.
        try {
            loadSpinnerData();
            loadVehicleData();
            loadDLData();
        } catch (Exception exception) {
            Log.e("error ", "Spinner" + exception.toString());
        }
        // getDetails is started last. Its reply can overwrite zoneID, cityID, vehicleId and dlId
        // with the saved values.
        getDetails();

    }

    /**
     * Posts the member id to the delivery server and, when the status is "OK", copies each
     * non-null field of the saved record into the form. A non-null first name marks the person as
     * already registered, which sets apiHit and shows the upload button. Any exception while
     * reading the reply is only logged. The fill then stops at the step that threw, and fields set
     * before it keep their values.
     */
    private void getDetails() {
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The member id is read here through prefsHelper, while onCreate read memberCode
            // through session.getUserDetails. The save methods send memberCode, not this value.
            jsonObject.put("memberCode", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());

        Call<DeliveryPersonDetailsPojo> call = apiInterface.deliveryPersonDetails(jsonObject.toString());
        call.enqueue(new Callback<DeliveryPersonDetailsPojo>() {
            @Override
            public void onResponse(Call<DeliveryPersonDetailsPojo> call, Response<DeliveryPersonDetailsPojo> response) {
                try {
                    // The fill only runs for a successful HTTP reply with a non-null body whose
                    // status equals "OK", ignoring case. Any other reply leaves the form blank and
                    // apiHit false.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(DeliveryRegistration.this, "Internal Server Error ", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // documentList is replaced only when the record has at least one
                            // document. A null or empty list keeps the empty list created with the
                            // field.
                            if(response.body().getData().getDeliveryDocument()!=null && response.body().getData().getDeliveryDocument().size() > 0){
                                documentList  = response.body().getData().getDeliveryDocument();
                            }
                            // The upload button appears only for a saved record with a first name;
                            // otherwise it is hidden, since there is no document list to hand on.
                            if (response.body().getData().getFirstName() != null) {
                                btn_upload_document.setVisibility(View.VISIBLE);
                                del_fname.setText((response.body().getData().getFirstName()));
                                apiHit = true;
                            }else {
                                btn_upload_document.setVisibility(View.GONE);
                            }

                            if (response.body().getData().getLastName() != null) {
                                del_lname.setText(response.body().getData().getLastName());
                            }
                            if (response.body().getData().getMobile() != null) {
                                // Prefixing "" turns the value into text whatever its type, so
                                // numeric fields such as the mobile number display as digits.
                                del_mobile.setText("" + response.body().getData().getMobile());
                            }
                            if (response.body().getData().getAadhaarNumber() != null) {
                                del_aadhar.setText(""+response.body().getData().getAadhaarNumber());
                            }
                            if (response.body().getData().getPanNumber() != null) {
                                del_pan.setText("" + response.body().getData().getPanNumber());
                            }
                            if (response.body().getData().getEmail() != null) {
                                del_email.setText("" + response.body().getData().getEmail());
                            }
                            if (response.body().getData().getVehicleNumber() != null) {
                                del_vehicle_num.setText(""+response.body().getData().getVehicleNumber());
                            }

                            if (response.body().getData().getDeliveryPersonVehicleDLnumber() != null) {
                                del_dl_num.setText(""+response.body().getData().getDeliveryPersonVehicleDLnumber());
                            }
                            if (response.body().getData().getDeliveryPersonVehicleRCnumber() != null) {
                                del_rc_num.setText(""+response.body().getData().getDeliveryPersonVehicleRCnumber());
                            }
                            if (response.body().getData().getDeliveryPersonVehicleRCnumber() != null) {
                                del_rc_num.setText(""+response.body().getData().getDeliveryPersonVehicleRCnumber());
                            }
                            if (response.body().getData().getDeliveryPersonDLTypeName()!= null) {
                                del_dl_type.setText(""+response.body().getData().getDeliveryPersonDLTypeName());
                            }
                            if (response.body().getData().getVehicleTypeName()!= null) {
                                del_veh_type.setText(""+response.body().getData().getVehicleTypeName());
                            }
                            if (response.body().getData().getDeliveryPersonVehicleDLtypeId()!= null) {
                                // The DL type id is converted to text and parsed, so its text form
                                // must be a plain integer, for example "3" gives dlId 3. Text that
                                // does not parse throws, and the catch below then skips the
                                // vehicle id and the addresses.
                                dlId = Integer.parseInt(response.body().getData().getDeliveryPersonVehicleDLtypeId().toString());
                            }
                            if (response.body().getData().getDeliveryVehicleId()!= null) {
                                vehicleId = response.body().getData().getDeliveryVehicleId();
                            }
                            // Only entries 0 and 1 are checked. The entry typed CURRENT fills the
                            // C fields, zoneID, cityID and the current address id. The PERMANENT
                            // entry is looked for separately and fills the P fields and the id-2
                            // values. The saved zone name goes into the state field, matching what
                            // the zone picker writes there.
                            if (response.body().getData().getAddressList().size() > 0) {
                                if (response.body().getData().getAddressList().get(0).getAddressType().equalsIgnoreCase("CURRENT")) {

                                    if (response.body().getData().getAddressList().get(0).getAddressLine1() != null) {
                                        del_C_addline1.setText(""+response.body().getData().getAddressList().get(0).getAddressLine1());
                                    }
                                    if (response.body().getData().getAddressList().get(0).getAddressLine2() != null) {
                                        del_C_addline2.setText(""+response.body().getData().getAddressList().get(0).getAddressLine2());
                                    }
                                    if (response.body().getData().getAddressList().get(0).getPincode() != null) {
                                        del_C_pincode.setText(""+response.body().getData().getAddressList().get(0).getPincode());
                                    }
                                    if (response.body().getData().getAddressList().get(0).getZone() != null) {
                                        del_C_state.setText(""+response.body().getData().getAddressList().get(0).getZone());
                                    }
                                    if (response.body().getData().getAddressList().get(0).getCity() != null) {
                                        del_C_city.setText(""+response.body().getData().getAddressList().get(0).getCity());
                                    }
                                    // Keeping the saved ids lets the city picker open straight
                                    // away, since it needs a non-zero zone, and lets a save
                                    // without new picks send the saved ids back.
                                    zoneID= response.body().getData().getAddressList().get(0).getZoneId();
                                    cityID= response.body().getData().getAddressList().get(0).getCityId();
                                    CdeliveryPersonAddressUniqueId = ""+response.body().getData().getAddressList().get(0).getDeliveryPersonAddressUniqueId();
                                }else if(response.body().getData().getAddressList().get(1).getAddressType().equalsIgnoreCase("CURRENT"))
                                {
                                    if (response.body().getData().getAddressList().get(1).getAddressLine1() != null) {
                                        del_C_addline1.setText(""+response.body().getData().getAddressList().get(1).getAddressLine1());
                                    }
                                    if (response.body().getData().getAddressList().get(1).getAddressLine2() != null) {
                                        del_C_addline2.setText(""+response.body().getData().getAddressList().get(1).getAddressLine2());
                                    }
                                    if (response.body().getData().getAddressList().get(1).getPincode() != null) {
                                        del_C_pincode.setText(""+response.body().getData().getAddressList().get(1).getPincode());
                                    }
                                    if (response.body().getData().getAddressList().get(1).getZone() != null) {
                                        del_C_state.setText(""+response.body().getData().getAddressList().get(1).getZone());
                                    }
                                    if (response.body().getData().getAddressList().get(1).getCity() != null) {
                                        del_C_city.setText(""+response.body().getData().getAddressList().get(1).getCity());
                                    }
                                    zoneID= response.body().getData().getAddressList().get(1).getZoneId();
                                    cityID= response.body().getData().getAddressList().get(1).getCityId();
                                    CdeliveryPersonAddressUniqueId = ""+response.body().getData().getAddressList().get(1).getDeliveryPersonAddressUniqueId();
                                }

                                // This check is independent of the CURRENT check above, so a list
                                // ordered PERMANENT then CURRENT fills both address blocks.
                                if (response.body().getData().getAddressList().get(0).getAddressType().equalsIgnoreCase("PERMANENT")) {
                                    if (response.body().getData().getAddressList().get(0).getAddressLine1() != null) {
                                        del_P_addline1.setText(""+response.body().getData().getAddressList().get(0).getAddressLine1());
                                    }
                                    if (response.body().getData().getAddressList().get(0).getAddressLine2() != null) {
                                        del_P_addline2.setText(""+response.body().getData().getAddressList().get(0).getAddressLine2());
                                    }
                                    if (response.body().getData().getAddressList().get(0).getPincode() != null) {
                                        del_P_pincode.setText(""+response.body().getData().getAddressList().get(0).getPincode());
                                    }
                                    if (response.body().getData().getAddressList().get(0).getZone() != null) {
                                        del_P_state.setText(""+response.body().getData().getAddressList().get(0).getZone());
                                    }
                                    if (response.body().getData().getAddressList().get(0).getCity() != null) {
                                        del_P_city.setText(""+response.body().getData().getAddressList().get(0).getCity());
                                    }
                                    zoneID2 = response.body().getData().getAddressList().get(0).getZoneId();
                                    cityID2= response.body().getData().getAddressList().get(0).getCityId();
                                    PdeliveryPersonAddressUniqueId = ""+response.body().getData().getAddressList().get(0).getDeliveryPersonAddressUniqueId();
                                }else if(response.body().getData().getAddressList().get(1).getAddressType().equalsIgnoreCase("PERMANENT")) {
                                    if (response.body().getData().getAddressList().get(1).getAddressLine1() != null) {
                                        del_P_addline1.setText(""+response.body().getData().getAddressList().get(1).getAddressLine1());
                                    }
                                    if (response.body().getData().getAddressList().get(1).getAddressLine2() != null) {
                                        del_P_addline2.setText(""+response.body().getData().getAddressList().get(1).getAddressLine2());
                                    }
                                    if (response.body().getData().getAddressList().get(1).getPincode() != null) {
                                        del_P_pincode.setText(""+response.body().getData().getAddressList().get(1).getPincode());
                                    }
                                    if (response.body().getData().getAddressList().get(1).getZone() != null) {
                                        del_P_state.setText(""+response.body().getData().getAddressList().get(1).getZone());
                                    }
                                    if (response.body().getData().getAddressList().get(1).getCity() != null) {
                                        del_P_city.setText(""+response.body().getData().getAddressList().get(1).getCity());
                                    }
                                    zoneID2 = response.body().getData().getAddressList().get(1).getZoneId();
                                    cityID2 = response.body().getData().getAddressList().get(1).getCityId();
                                    PdeliveryPersonAddressUniqueId = ""+response.body().getData().getAddressList().get(1).getDeliveryPersonAddressUniqueId();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    // Exceptions inside onResponse are logged only. The form keeps whatever was
                    // set before the failing step.
                    Log.d("RESs", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<DeliveryPersonDetailsPojo> call, Throwable t) {
                // If the details request fails, the form stays blank and apiHit stays false, so a
                // later save goes through sendPOST.
                call.cancel();
                Log.d("RESs", "" + t.toString());
            }
        });
    }

    /**
     * Builds the licence-type picker once; every tap on the DL type field reuses it. Its window is
     * stretched to full screen with a transparent background. Each edit in its search box
     * refilters dlList through filterDL.
     */
    private void searchDLDialog() {
        dlSearchDialog = new Dialog(this);
        dlSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlSearchDialog.setContentView(R.layout.dl_layout_dialog);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dlSearchDialog.getWindow();
        if (window != null) {
            // copyFrom keeps the dialog's existing window attributes, so only the width and height
            // change to MATCH_PARENT.
            lWindowParams.copyFrom(window.getAttributes());
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lWindowParams);
            dlSearchDialog.setCancelable(true);
            dlSearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            dlSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dl_search_recycler = dlSearchDialog.findViewById(R.id.dl_recycler);
        dl_search_edit = dlSearchDialog.findViewById(R.id.dl_search_edit);
        dl_search_cancel = dlSearchDialog.findViewById(R.id.dl_search_cancel);
        // The cancel link is handled in onClick, which clears the search text before closing so
        // the next opening starts with the full list.
        dl_search_cancel.setOnClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        dl_search_recycler.setLayoutManager(llm);
        dl_search_recycler.setItemAnimator(new DefaultItemAnimator());

        dl_search_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged gets the whole current text, so the filter always runs on the
                // full query, not just the characters last typed.
                filterDL(s.toString());
            }
        });
    }

    /**
     * Asks the delivery server for vehicle types with an empty JSON body, turns each one into a
     * CityData row and attaches a new VehicleAdapter to the picker. Rows are added only when the
     * code is "200" and the status is "success"; any other reply leaves the picker empty. The
     * progress dialog is hidden on every path inside the callback, including exceptions and
     * request failures.
     */
    private void loadVehicleData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);

        Call<VehiclePojo> call = apiInterface.getVehicleType(jsonObject.toString());

        call.enqueue(new Callback<VehiclePojo>() {
            @Override
            public void onResponse(Call<VehiclePojo> call, Response<VehiclePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getCode().equalsIgnoreCase("200") && response.body().getStatus().equalsIgnoreCase("success")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                CityData cityData = new CityData();
                                cityData.setCityName(response.body().getData().get(i).getDeliveryVehicleName());
                                cityData.setCityId(response.body().getData().get(i).getDeliveryVehicleId());
                                // Rows are appended, not replaced. onCreate calls this method
                                // once, so vehicleList holds one row per type returned.
                                vehicleList.add(cityData);
                            }
                            vehicleAdapter = new VehicleAdapter(vehicleList, getApplicationContext(),DeliveryRegistration.this);
                            vehicle_search_recycler.setAdapter(vehicleAdapter);
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<VehiclePojo> call, Throwable t) {
                call.cancel();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Works the same way as loadVehicleData but for licence types: the licence class becomes the
     * row name, the DL type id becomes the row id, and the rows feed a new DLAdapter.
     */
    private void loadDLData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);

        Call<DLPojo> call = apiInterface.getDLType(jsonObject.toString());

        call.enqueue(new Callback<DLPojo>() {
            @Override
            public void onResponse(Call<DLPojo> call, Response<DLPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getCode().equalsIgnoreCase("200") && response.body().getStatus().equalsIgnoreCase("success")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                CityData cityData = new CityData();
                                cityData.setCityName(response.body().getData().get(i).getLicenseClass());
                                cityData.setCityId(response.body().getData().get(i).getDeliveryPersonVehicleDLtypeId());
                                dlList.add(cityData);
                            }
                            dlAdapter = new DLAdapter(dlList, getApplicationContext(),DeliveryRegistration.this);
                            dl_search_recycler.setAdapter(dlAdapter);
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<DLPojo> call, Throwable t) {
                call.cancel();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Looks up the form views and sends their clicks to this activity's onClick. The state, city,
     * vehicle type and DL type fields are registered here so that tapping them opens the matching
     * picker.
     */
    private void initview() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        del_C_state = findViewById(R.id.del_C_state);
        del_C_city = findViewById(R.id.del_C_city);
        del_fname = findViewById(R.id.del_fname);
        del_lname = findViewById(R.id.del_lname);
        del_aadhar = findViewById(R.id.del_aadhar);
        del_veh_type = findViewById(R.id.del_veh_type);
        del_checkbox = findViewById(R.id.del_checkbox);
        del_C_addline1 = findViewById(R.id.del_C_addline1);
        del_C_addline2 = findViewById(R.id.del_C_addline2);
        del_C_pincode = findViewById(R.id.del_C_pincode);
        del_dl_num = findViewById(R.id.del_dl_num);
        del_dl_type = findViewById(R.id.del_dl_type);
        del_mobile = findViewById(R.id.del_mobile);
        del_email = findViewById(R.id.del_email);
        del_pan = findViewById(R.id.del_pan);
        del_P_addline1 = findViewById(R.id.del_P_addline1);
        del_P_addline2 = findViewById(R.id.del_P_addline2);
        del_P_city = findViewById(R.id.del_P_city);
        del_P_state = findViewById(R.id.del_P_state);
        del_P_pincode = findViewById(R.id.del_P_pincode);
        del_rc_num = findViewById(R.id.del_rc_num);
        btn_savennext = findViewById(R.id.btn_savennext);
        del_vehicle_num = findViewById(R.id.del_vehicle_num);
        relative_back = findViewById(R.id.relative_back);
        btn_upload_document = findViewById(R.id.btn_upload_document);

        del_C_city.setOnClickListener(this);
        btn_upload_document.setOnClickListener(this);
        del_C_state.setOnClickListener(this);
        del_P_city.setOnClickListener(this);
        del_P_state.setOnClickListener(this);
        btn_savennext.setOnClickListener(this);
        relative_back.setOnClickListener(this);
        del_veh_type.setOnClickListener(this);
        del_dl_type.setOnClickListener(this);
    }

    /**
     * Loads the zones for the country code stored in preferences. It uses the general client, not
     * the delivery client, replaces zoneList with the reply and attaches a new ZoneAdapter. The
     * list is filled only when the code is "200" and the status is "success".
     */
    private void loadSpinnerData() {
        String country_id = session.getPref(Constants.CountryCode);
        progressDialog.show();

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("countryId", country_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ZonePojo> call = apiInterface.getZone(jsonObject.toString());

        call.enqueue(new Callback<ZonePojo>() {
            @Override
            public void onResponse(Call<ZonePojo> call, Response<ZonePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getCode().equalsIgnoreCase("200") && response.body().getStatus().equalsIgnoreCase("success")) {
                            zoneList = response.body().getData();

                            zoneAdapter = new ZoneAdapter(zoneList, getApplicationContext(), DeliveryRegistration.this);
                            searchRecyclerView_zone.setAdapter(zoneAdapter);
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ZonePojo> call, Throwable t) {
                call.cancel();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }

    /**
     * Asks for the cities of the given zone id, sent as a string, and on success swaps in a new
     * citylist and adapter. It is called after each zone pick and each time a city field is
     * tapped. onClick shows the picker straight after the call, so until this reply arrives the
     * picker shows the previous adapter's rows, or none the first time.
     */
    private void getCity(String zoneID) {
        progressDialog.show();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("zoneId", zoneID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<CityPojo> call = apiInterface.getAllCity(jsonObject.toString());

        call.enqueue(new Callback<CityPojo>() {
            @Override
            public void onResponse(Call<CityPojo> call, Response<CityPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getCode().equalsIgnoreCase("200") && response.body().getStatus().equalsIgnoreCase("success")) {
                            // citylist is replaced each time a zone is picked or a city picker
                            // opens, and a new adapter is created for it.
                            citylist = response.body().getData();

                            cityAdapter = new CityAdapter(citylist, getApplicationContext(), DeliveryRegistration.this);
                            searchRecyclerView_city.setAdapter(cityAdapter);
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CityPojo> call, Throwable t) {
                call.cancel();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Builds the city picker that both addresses share; onClickCity uses flag to decide which
     * address a pick fills. The picker has no adapter until the first getCity reply arrives.
     */
    private void searchCityDialog() {
        citySearchDialog = new Dialog(this);
        citySearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citySearchDialog.setContentView(R.layout.city_layout_dialog);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = citySearchDialog.getWindow();
        if (window != null) {
            lWindowParams.copyFrom(window.getAttributes());
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lWindowParams);
            citySearchDialog.setCancelable(true);
            citySearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            citySearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        searchRecyclerView_city = citySearchDialog.findViewById(R.id.country_search_recycler);
        city_search_edit = citySearchDialog.findViewById(R.id.country_search_edit);
        search_cancel_city = citySearchDialog.findViewById(R.id.city_search_cancel);
        search_cancel_city.setOnClickListener(this);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // which holds here because the dialog fills the window.
        searchRecyclerView_city.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        searchRecyclerView_city.setLayoutManager(llm);
        searchRecyclerView_city.setItemAnimator(new DefaultItemAnimator());

        city_search_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filtercity(s.toString());
            }
        });
    }
    /**
     * Builds the vehicle-type picker, opened by tapping the vehicle type field. Its cancel link is
     * handled in onClick under veh_search_cancel, and its search box refilters vehicleList through
     * filterVehicle.
     */
    private void searchvehicleDialog() {
        vehicleSearchDialog = new Dialog(this);
        vehicleSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        vehicleSearchDialog.setContentView(R.layout.vehicle_layout_dialog);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = vehicleSearchDialog.getWindow();
        if (window != null) {
            lWindowParams.copyFrom(window.getAttributes());
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lWindowParams);
            vehicleSearchDialog.setCancelable(true);
            vehicleSearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            vehicleSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        vehicle_search_recycler = vehicleSearchDialog.findViewById(R.id.vehicle_search_recycler);
        vehicle_search_edit = vehicleSearchDialog.findViewById(R.id.vehicle_search_edit);
        search_cancel_city = vehicleSearchDialog.findViewById(R.id.veh_search_cancel);
        search_cancel_city.setOnClickListener(this);
        vehicle_search_recycler.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        vehicle_search_recycler.setLayoutManager(llm);
        vehicle_search_recycler.setItemAnimator(new DefaultItemAnimator());

        vehicle_search_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterVehicle(s.toString());
            }
        });
    }
    /**
     * Keeps the cities whose name contains the text, ignoring case; for example "ton" keeps
     * "Kingston". An empty string keeps every row, since every string contains "". The filter
     * always starts from the full citylist, so deleting characters brings rows back. The adapter
     * check is needed because the adapter only exists after the first getCity reply.
     */
    private void filtercity(String text) {
        List<CityData> temp = new ArrayList();
        for (CityData d : citylist) {
            if (d.getCityName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        if (cityAdapter != null) {
            cityAdapter.updateList(temp);
        }
    }
    /**
     * Applies the same case-insensitive substring match as filtercity to vehicleList and passes
     * the result to the adapter built by loadVehicleData.
     */
    private void filterVehicle(String text) {
        List<CityData> temp = new ArrayList();
        for (CityData d : vehicleList) {
            if (d.getCityName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        vehicleAdapter.updateList(temp);
    }
    /**
     * Applies the same matching to licence classes in dlList and passes the result to the adapter
     * built by loadDLData.
     */
    private void filterDL(String text) {
        List<CityData> temp = new ArrayList();
        for (CityData d : dlList) {
            if (d.getCityName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        dlAdapter.updateList(temp);
    }

    /**
     * Builds the zone picker that the current and permanent state fields share; flag records which
     * one opened it. Its search box refilters zoneList through filter.
     */
    private void searchZoneDialog() {
        zoneSearchDialog = new Dialog(this);
        zoneSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zoneSearchDialog.setContentView(R.layout.zone_dialog_layout);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = zoneSearchDialog.getWindow();
        if (window != null) {
            lWindowParams.copyFrom(window.getAttributes());
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lWindowParams);
            zoneSearchDialog.setCancelable(true);
            zoneSearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            zoneSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        searchRecyclerView_zone = zoneSearchDialog.findViewById(R.id.country_search_recycler);
        zone_search_edit = zoneSearchDialog.findViewById(R.id.country_search_edit);
        search_cancel_zone = zoneSearchDialog.findViewById(R.id.zone_search_cancel);
        search_cancel_zone.setOnClickListener(this);
        searchRecyclerView_zone.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        searchRecyclerView_zone.setLayoutManager(llm);
        searchRecyclerView_zone.setItemAnimator(new DefaultItemAnimator());

        zone_search_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    /**
     * Keeps the zones whose name contains the text, ignoring case, always starting from the full
     * zoneList that the zone reply set.
     */
    void filter(String text) {
        List<ZoneData> temp = new ArrayList();
        for (ZoneData d : zoneList) {
            if (d.getZoneName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        zoneAdapter.updateList(temp);
    }


    /**
     * One switch handles the form fields, the buttons and the cancel links inside the dialogs, all
     * registered with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del_C_state:
                // The state field sets flag before opening the shared zone picker, so
                // onClickButton knows to fill the current zone.
                flag = "c";
                zoneSearchDialog.show();
                break;

            case R.id.zone_search_cancel:
                // Clearing the text makes the watcher run filter with "", which restores the full
                // list for the next opening.
                zone_search_edit.setText("");
                zoneSearchDialog.dismiss();
                break;
            case R.id.del_C_city:
                flag = "c";
                // zoneID 0 means no zone has been chosen, and cities can only be fetched for a
                // chosen zone. Each opening fetches cities again for this address's zone, because
                // the other address may have loaded a different zone's cities into the shared
                // picker.
                if(zoneID==0){
                    Toast.makeText(this, "SELECT ZONE FIRST", Toast.LENGTH_SHORT).show();
                }else{
                    getCity(String.valueOf(zoneID));
                    citySearchDialog.show();
                }

                break;

            case R.id.del_P_state:
                flag = "p";
                zoneSearchDialog.show();
                break;

            case R.id.del_P_city:
                flag = "p";
                // Same as the current city case, but uses the permanent address's zone, zoneID2.
                if(zoneID2==0){
                    Toast.makeText(this, "SELECT ZONE FIRST", Toast.LENGTH_SHORT).show();
                }else{
                    getCity(String.valueOf(zoneID2));
                    citySearchDialog.show();
                }

                break;

            case R.id.relative_back:
                finish();
                break;
            case R.id.veh_search_cancel:
                vehicle_search_edit.setText("");
                vehicleSearchDialog.dismiss();
                break;
            case R.id.dl_search_cancel:
                dl_search_edit.setText("");
                dlSearchDialog.dismiss();
                break;
            case R.id.del_veh_type:
                vehicleSearchDialog.show();
                break;
            case R.id.del_dl_type:
                dlSearchDialog.show();
                break;
            case R.id.btn_upload_document:
                Gson gson = new Gson();
                // Hands the saved documents to the upload screen as a JSON string in the
                // "documentList" extra; an empty list is sent as "[]".
                startActivity(new Intent(DeliveryRegistration.this, DeliveryDocUploadActivity.class).putExtra("documentList",gson.toJson(documentList)));
                break;

            case R.id.city_search_cancel:
                city_search_edit.setText("");
                citySearchDialog.dismiss();
                break;

            // Checks one field at a time in order and stops at the first problem, so each tap
            // shows only one error. When the vehicle type reads "Bicycle" (trimmed, ignoring
            // case), the RC number, vehicle type, DL number and DL type are not required. When the
            // box is ticked, the permanent fields already hold copies of the current ones and
            // pass.
            case R.id.btn_savennext:
                if(del_veh_type.getText().toString().trim().equalsIgnoreCase("Bicycle")){
                    Log.d("del_veh_type", "" + del_veh_type.getText().toString().trim());
                    if (del_fname.getText().toString().isEmpty()) {
                        del_fname.setError("Enter First Name");
                    } else if (del_mobile.getText().toString().isEmpty()) {
                        del_mobile.setError("Enter Mobile Number");
                    }  else if (del_aadhar.getText().toString().isEmpty()) {
                        del_aadhar.setError("Enter Aadhar Number ");
                    } else if (del_C_addline1.getText().toString().isEmpty()) {
                        del_C_addline1.setError("Enter AddressLine1");
                    } else if (del_C_addline2.getText().toString().isEmpty()) {
                        del_C_addline2.setError("Enter AddressLine2");
                    } else if (del_C_state.getText().toString().isEmpty()) {
                        del_C_state.setError("Enter State");
                    } else if (del_C_city.getText().toString().isEmpty()) {
                        del_C_city.setError("Enter City");
                    } else if (!del_C_pincode.getText().toString().matches("\\d{1,9}")) {
                        del_C_pincode.setError("Enter Pincode");
                    }
                    else if (del_P_addline1.getText().toString().isEmpty()) {
                        del_P_addline1.setError("Enter AddressLine1");
                    } else if (del_P_addline2.getText().toString().isEmpty()) {
                        del_P_addline2.setError("Enter AddressLine2");
                    } else if (del_P_state.getText().toString().isEmpty()) {
                        del_P_state.setError("Enter State");
                    } else if (del_P_city.getText().toString().isEmpty()) {
                        del_P_city.setError("Enter City");
                    } else if (!del_P_pincode.getText().toString().matches("\\d{1,9}")) {
                        del_P_pincode.setError("Enter Pincode");
                    }
                    else {
                        // apiHit, set by getDetails, picks the update request when a saved record
                        // was found and the sign-up request otherwise.
                        if(apiHit){
                            sendUpdate();
                        }else {
                            sendPOST();
                        }
                    }
                }else {
                    // Every other vehicle type also requires the RC number, the vehicle type, the
                    // DL number and the DL type, checked in that order after the Aadhaar number.
                    if (del_fname.getText().toString().isEmpty()) {
                        del_fname.setError("Enter First Name");
                    } else if (del_mobile.getText().toString().isEmpty()) {
                        del_mobile.setError("Enter Mobile Number");
                    }  else if (del_aadhar.getText().toString().isEmpty()) {
                        del_aadhar.setError("Enter Aadhar Number ");
                    } else if (del_rc_num.getText().toString().isEmpty()) {
                        del_rc_num.setError("Enter RC Number");
                    } else if (del_veh_type.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Select Vehicle Type", Toast.LENGTH_SHORT).show();
                    } else if (del_dl_num.getText().toString().isEmpty()) {
                        del_dl_num.setError("Enter DL Number");
                    }  else if (del_dl_type.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Select DL Type", Toast.LENGTH_SHORT).show();
                    } else if (del_C_addline1.getText().toString().isEmpty()) {
                        del_C_addline1.setError("Enter AddressLine1");
                    } else if (del_C_addline2.getText().toString().isEmpty()) {
                        del_C_addline2.setError("Enter AddressLine2");
                    } else if (del_C_state.getText().toString().isEmpty()) {
                        del_C_state.setError("Enter State");
                    } else if (del_C_city.getText().toString().isEmpty()) {
                        del_C_city.setError("Enter City");
                    } else if (!del_C_pincode.getText().toString().matches("\\d{1,9}")) {
                        del_C_pincode.setError("Enter Pincode");
                    }
                    else if (del_P_addline1.getText().toString().isEmpty()) {
                        del_P_addline1.setError("Enter AddressLine1");
                    } else if (del_P_addline2.getText().toString().isEmpty()) {
                        del_P_addline2.setError("Enter AddressLine2");
                    } else if (del_P_state.getText().toString().isEmpty()) {
                        del_P_state.setError("Enter State");
                    } else if (del_P_city.getText().toString().isEmpty()) {
                        del_P_city.setError("Enter City");
                    } else if (!del_P_pincode.getText().toString().matches("\\d{1,9}")) {
                        del_P_pincode.setError("Enter Pincode");
                    } else {
                        if(apiHit){
                            sendUpdate();
                        }else {
                            sendPOST();
                        }
                    }
                }

                break;
        }
    }

    /**
     * The zone dialog is shared by both addresses, and flag says which one called it. The city
     * list is then reloaded for the chosen zone, and each city picker reloads it for its own
     * address's zone when it opens.
     */
    @Override
    public void onClickButton(String id, int ID) {
        zoneSearchDialog.dismiss();
        if (flag.equalsIgnoreCase("c")) {
            del_C_state.setText(id);
            zoneID = ID;

        } else if (flag.equalsIgnoreCase("p")) {
            del_P_state.setText(id);
            zoneID2 = ID;

        }
        try {
            getCity(String.valueOf(ID));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClickCity(String id, int ID) {
        // Closes the picker and puts the city name and id into the address chosen by flag. The id
        // goes into cityID or cityID2, which the address builders send.
        citySearchDialog.dismiss();
        if (flag.equalsIgnoreCase("c")) {
            del_C_city.setText(id);
            cityID = ID;
        } else if (flag.equalsIgnoreCase("p")) {
            del_P_city.setText(id);
            cityID2 = ID;
        }
    }

    @Override
    public void onClickVehicle(String id, int ID) {
        // Stores the chosen name and id. The name also drives the "Bicycle" check on save.
        vehicleSearchDialog.dismiss();

        del_veh_type.setText(id);
        vehicleId = ID;
    }
    @Override
    public void onClickDL(String id, int ID) {
        // Stores the chosen licence class name and its id; dlId is sent as
        // deliveryPersonVehicleDLtypeId.
        dlSearchDialog.dismiss();
        del_dl_type.setText(id);
        dlId = ID;
    }

    /**
     * Builds and sends the sign-up body. Names go as typed. The mobile number, email, Aadhaar
     * number and vehicle number pass through DeliveryEncryptorDecryptor.encrypt. The RC and DL
     * numbers go as typed. On success the returned DeliveryPersonUniqueId is saved to preferences,
     * where sendUpdate reads it, and the upload screen opens.
     */
    public void sendPOST() {
        progressDialog.show();
        try {
            // Wraps the service ids as a JSON array; for example a list holding 2 and 5 is sent as
            // [2,5].
            JSONArray jsonArray = new JSONArray(delivery);
            JSONArray jsonArray2;
            // When the box is ticked, both address entries come from the current fields and ids,
            // so zoneID2 and cityID2 are not sent.
            if (del_checkbox.isChecked()) {
                jsonArray2 = addsame();
            } else {
                jsonArray2 = adddiffrent();
            }
          String enMobile = del_mobile.getText().toString();
        String enEmail = del_email.getText().toString();

            JSONObject postData = new JSONObject();
            postData.put("memberCode", memberCode);
            postData.put("firstName", del_fname.getText().toString());
            postData.put("lastName", del_lname.getText().toString());
            postData.put("mobile", DeliveryEncryptorDecryptor.encrypt(enMobile, this));
            postData.put("email", DeliveryEncryptorDecryptor.encrypt(enEmail,this));
            postData.put("aadhaarNumber", DeliveryEncryptorDecryptor.encrypt(del_aadhar.getText().toString(),this));
            postData.put("deliveryVehicleId", vehicleId);
            postData.put("deliveryPersonVehicleRCnumber", del_rc_num.getText().toString());
            postData.put("vehicleNumber", DeliveryEncryptorDecryptor.encrypt(del_vehicle_num.getText().toString(),this));
            postData.put("deliveryPersonVehicleDLnumber", del_dl_num.getText().toString());
            postData.put("deliveryPersonVehicleDLtypeId", dlId);
            postData.put("servicesIdList", jsonArray);
            postData.put("addressList", jsonArray2);

            Log.d("DATA", "==" + postData.toString());
            apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);

            Call<DeliverySignupPojo> call = apiInterface.signUpDelivery(postData.toString());
            call.enqueue(new Callback<DeliverySignupPojo>() {
                @Override
                public void onResponse(Call<DeliverySignupPojo> call, Response<DeliverySignupPojo> response) {
                    // Retrofit leaves the body null for an unsuccessful HTTP code, and that case
                    // shows the retry toast. The status is compared with Constants.success and
                    // Constants.fail; any other status shows nothing.
                    DeliverySignupPojo pojoDetails = response.body();
                    if (pojoDetails == null) {
                        Toast.makeText(DeliveryRegistration.this, "Please Try again", Toast.LENGTH_SHORT).show();
                    } else if (pojoDetails.getStatus().equalsIgnoreCase(Constants.success)) {
                        progressDialog.dismiss();
                        Toast.makeText(DeliveryRegistration.this, "Member Registered Successfully", Toast.LENGTH_SHORT).show();
                        // Stores the new id that sendUpdate later sends as deliveryPersonUniqueId.
                        prefsHelper.savePref(Constants.DeliveryPersonUniqueId,response.body().getData().getDeliveryPersonUniqueId());
                        startActivity(new Intent(DeliveryRegistration.this, DeliveryDocUploadActivity.class));
                    } else if (pojoDetails.getStatus().equalsIgnoreCase(Constants.fail)) {
                        progressDialog.dismiss();
                        Toast.makeText(DeliveryRegistration.this, "Member Not Registered ", Toast.LENGTH_SHORT).show();
                    }
                    // Dismisses again in every case, so a null body or an unexpected status still
                    // hides the progress dialog.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<DeliverySignupPojo> call, Throwable t) {
                    Toast.makeText(DeliveryRegistration.this, "Please Try again", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Sends the same body as sendPOST plus deliveryPersonUniqueId from preferences. The address
     * entries carry their saved address ids. The reply's message is shown on both success and
     * fail, and on success the returned id is saved again and the upload screen opens.
     */
    public void sendUpdate() {
        progressDialog.show();
        try {
            JSONArray jsonArray = new JSONArray(delivery);
            JSONArray jsonArray2;
            if (del_checkbox.isChecked()) {
                // addsameUpdate and adddiffrentUpdate differ from the sign-up builders only in
                // adding each entry's saved address id.
                jsonArray2 = addsameUpdate();
            } else {
                jsonArray2 = adddiffrentUpdate();
            }
            String enMobile = del_mobile.getText().toString();
            String enEmail = del_email.getText().toString();

            JSONObject postData = new JSONObject();
            postData.put("memberCode", memberCode);
            postData.put("firstName", del_fname.getText().toString());
            postData.put("lastName", del_lname.getText().toString());
            postData.put("mobile", DeliveryEncryptorDecryptor.encrypt(enMobile, this));
            postData.put("email", DeliveryEncryptorDecryptor.encrypt(enEmail,this));
            postData.put("aadhaarNumber", DeliveryEncryptorDecryptor.encrypt(del_aadhar.getText().toString(),this));
            postData.put("deliveryVehicleId", vehicleId);
            postData.put("deliveryPersonVehicleRCnumber", del_rc_num.getText().toString());
            postData.put("vehicleNumber", DeliveryEncryptorDecryptor.encrypt(del_vehicle_num.getText().toString(),this));
            postData.put("deliveryPersonVehicleDLnumber", del_dl_num.getText().toString());
            postData.put("deliveryPersonVehicleDLtypeId", dlId);
            postData.put("deliveryPersonUniqueId", prefsHelper.getPref(Constants.DeliveryPersonUniqueId));
            postData.put("servicesIdList", jsonArray);
            postData.put("addressList", jsonArray2);

            Log.d("DATA", "==" + postData.toString());
            apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);

            Call<UpdateDetailsPojo> call = apiInterface.updateDeliveryPersonDetails(postData.toString());
            call.enqueue(new Callback<UpdateDetailsPojo>() {
                @Override
                public void onResponse(Call<UpdateDetailsPojo> call, Response<UpdateDetailsPojo> response) {
                    try {
                        // Success is compared with the literal "success" and failure with
                        // Constants.fail. A null body throws here and the exception is printed;
                        // the dismiss after the try still runs.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            progressDialog.dismiss();
                            Toast.makeText(DeliveryRegistration.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            prefsHelper.savePref(Constants.DeliveryPersonUniqueId,response.body().getData().getDeliveryPersonUniqueId());
                            startActivity(new Intent(DeliveryRegistration.this, DeliveryDocUploadActivity.class));
                        } else if (response.body().getStatus().equalsIgnoreCase(Constants.fail)) {
                            progressDialog.dismiss();
                            Toast.makeText(DeliveryRegistration.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<UpdateDetailsPojo> call, Throwable t) {
                    Toast.makeText(DeliveryRegistration.this, "Please Try again", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Shared output of the four address builders. Each builder replaces it with a new two-entry
     * array, CURRENT first and PERMANENT second, and returns it.
     */
    private JSONArray jsonArray;

    /**
     * Builds the update entries for separate addresses. The CURRENT entry takes the C fields with
     * zoneID and cityID, and the PERMANENT entry takes the P fields with zoneID2 and cityID2; each
     * carries its saved address id. Address lines pass through encrypt, and the pincode is sent as
     * an int, so "560001" becomes 560001.
     */
    public JSONArray adddiffrentUpdate() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("addressLine1", DeliveryEncryptorDecryptor.encrypt(del_C_addline1.getText().toString(),this));
            jsonObject.put("addressLine2", DeliveryEncryptorDecryptor.encrypt(del_C_addline2.getText().toString(),this));
            jsonObject.put("addressType", "CURRENT");
            jsonObject.put("cityId", cityID);
            // Save validation lets only 1 to 9 digits reach this call, so the parse here succeeds
            // on that path.
            jsonObject.put("pincode", Integer.parseInt(del_C_pincode.getText().toString()));
            jsonObject.put("zoneId", zoneID);
            jsonObject.put("zoneId", zoneID);
            jsonObject.put("deliveryPersonAddressUniqueId", CdeliveryPersonAddressUniqueId);


            JSONObject permanentAddress = new JSONObject();
            permanentAddress.put("addressLine1", DeliveryEncryptorDecryptor.encrypt(del_P_addline1.getText().toString(),this));
            permanentAddress.put("addressLine2", DeliveryEncryptorDecryptor.encrypt(del_P_addline2.getText().toString(),this));
            permanentAddress.put("addressType", "PERMANENT");
            permanentAddress.put("cityId", cityID2);
            permanentAddress.put("pincode", Integer.parseInt(del_P_pincode.getText().toString()));
            permanentAddress.put("zoneId", zoneID2);
            permanentAddress.put("deliveryPersonAddressUniqueId", PdeliveryPersonAddressUniqueId);


            jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            jsonArray.put(permanentAddress);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Builds the sign-up entries for separate addresses: the same two entries as adddiffrentUpdate
     * without the saved address ids, which do not exist yet for a new sign-up.
     */
    public JSONArray adddiffrent() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("addressLine1", DeliveryEncryptorDecryptor.encrypt(del_C_addline1.getText().toString(),this));
            jsonObject.put("addressLine2", DeliveryEncryptorDecryptor.encrypt(del_C_addline2.getText().toString(),this));
            jsonObject.put("addressType", "CURRENT");
            jsonObject.put("cityId", cityID);
            jsonObject.put("pincode", Integer.parseInt(del_C_pincode.getText().toString()));
            jsonObject.put("zoneId", zoneID);

            JSONObject permanentAddress = new JSONObject();
            permanentAddress.put("addressLine1", DeliveryEncryptorDecryptor.encrypt(del_P_addline1.getText().toString(),this));
            permanentAddress.put("addressLine2", DeliveryEncryptorDecryptor.encrypt(del_P_addline2.getText().toString(),this));
            permanentAddress.put("addressType", "PERMANENT");
            permanentAddress.put("cityId", cityID2);
            permanentAddress.put("pincode", Integer.parseInt(del_P_pincode.getText().toString()));
            permanentAddress.put("zoneId", zoneID2);


            jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            jsonArray.put(permanentAddress);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Builds the sign-up entries when the box is ticked. Both entries come from the current
     * fields, zoneID and cityID, and differ only in addressType.
     */
    public JSONArray addsame() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("addressLine1", DeliveryEncryptorDecryptor.encrypt(del_C_addline1.getText().toString(),this));
            jsonObject.put("addressLine2", DeliveryEncryptorDecryptor.encrypt(del_C_addline2.getText().toString(),this));
            jsonObject.put("addressType", "CURRENT");
            jsonObject.put("cityId", cityID);
            jsonObject.put("pincode", Integer.parseInt(del_C_pincode.getText().toString()));
            jsonObject.put("zoneId", zoneID);


            JSONObject permanentAddress = new JSONObject();
            permanentAddress.put("addressLine1", DeliveryEncryptorDecryptor.encrypt(del_C_addline1.getText().toString(),this));
            permanentAddress.put("addressLine2", DeliveryEncryptorDecryptor.encrypt(del_C_addline2.getText().toString(),this));
            permanentAddress.put("addressType", "PERMANENT");
            // The permanent entry uses cityID and zoneID on purpose, because the ticked box means
            // the permanent address equals the current one whatever the id-2 fields hold.
            permanentAddress.put("cityId", cityID);
            permanentAddress.put("pincode", Integer.parseInt(del_C_pincode.getText().toString()));
            permanentAddress.put("zoneId", zoneID);


            jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            jsonArray.put(permanentAddress);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * This builds the update payload when the checkbox is ticked: both entries come from the
     * current fields and zone/city ids, and each carries its own deliveryPersonAddressUniqueId.
     */
    public JSONArray addsameUpdate() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("addressLine1", DeliveryEncryptorDecryptor.encrypt(del_C_addline1.getText().toString(),this));
            jsonObject.put("addressLine2", DeliveryEncryptorDecryptor.encrypt(del_C_addline2.getText().toString(),this));
            jsonObject.put("addressType", "CURRENT");
            jsonObject.put("cityId", cityID);
            jsonObject.put("pincode", Integer.parseInt(del_C_pincode.getText().toString()));
            jsonObject.put("zoneId", zoneID);
            jsonObject.put("deliveryPersonAddressUniqueId", CdeliveryPersonAddressUniqueId);


            JSONObject permanentAddress = new JSONObject();
            permanentAddress.put("addressLine1", DeliveryEncryptorDecryptor.encrypt(del_C_addline1.getText().toString(),this));
            permanentAddress.put("addressLine2", DeliveryEncryptorDecryptor.encrypt(del_C_addline2.getText().toString(),this));
            permanentAddress.put("addressType", "PERMANENT");
            permanentAddress.put("cityId", cityID);
            permanentAddress.put("pincode", Integer.parseInt(del_C_pincode.getText().toString()));
            permanentAddress.put("zoneId", zoneID);
            // Even with copied contents, the permanent entry keeps the permanent address's own
            // saved id.
            permanentAddress.put("deliveryPersonAddressUniqueId", PdeliveryPersonAddressUniqueId);


            jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            jsonArray.put(permanentAddress);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonArray;
    }
}
