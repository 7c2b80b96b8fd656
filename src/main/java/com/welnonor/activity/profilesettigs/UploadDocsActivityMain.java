/*
 * Shows a member's identity-proof and address-proof documents together with PAN and Aadhaar
 * numbers, and lets the member replace document images and save the numbers. Startup runs as a
 * chain of calls: init requests the full profile with Volley, the response fills the number fields
 * and stores its data object in jsonObject, setDatainProfile loads saved document images with
 * Glide and records the saved type names, and getDocumentList then fetches the selectable types
 * with Retrofit, fills both spinners and calls loadImagelist to attach their listeners. Tapping an
 * image slot records the slot in imgType and starts the crop activity. onActivityResult previews
 * the returned image, and its save button makes AsyncCallerPhotoSave encode and upload that one
 * image, so imgType must not change between the tap and the save. The save button sends the
 * encrypted numbers and closes the screen on success.
 */
package com.welnonor.activity.profilesettigs;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.ProfileSettings;
import com.welnonor.adapter.SpinAdapter;
import com.welnonor.adapter.SpinSecondAdapter;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BasicProfileData;
import com.welnonor.model.BasicProfilePojo;
import com.welnonor.model.DocData;
import com.welnonor.model.DocModel;
import com.welnonor.model.DocModel1;
import com.welnonor.model.UploadDocPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadDocsActivityMain extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult decodes an image only for
     * REQUEST_CODE_GALLERY.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 11;
    private static final int REQUEST_CODE_GALLERY = 203;
    private static final int REQUEST_CODE_CROP_IMAGE = 13;
    /**
     * One progress bar per image slot, in imgType order 0 to 3; AsyncCallerPhotoSave shows the
     * slot's bar while the image is being encoded.
     */
    private ProgressBar banner_progress, banner_progress2, banner_progress3, banner_progress4;
    /**
     * Slot being edited: 0 and 1 are the first and second sides of the identity proof (uploadpoa,
     * uploadpoa2), 2 and 3 those of the address proof (uploadpoi, uploadpoi2). onClick writes it,
     * and onActivityResult and AsyncCallerPhotoSave read it later to choose the file-name field,
     * view, progress bar, doc type and side.
     */
    private int imgType = 0;
    /**
     * File names of the picked images, one per slot, sent as docOriginalName in the upload
     * payload.
     */
    private String govFstImg = "", govSecImg = "", driverFstImg = "", driverSecImg = "";
    /**
     * Replaced with a fresh Retrofit service before each call that uses it.
     */
    private APIInterface apiInterface;
    /**
     * Image slots: the first two show identity-proof sides, the last two show address-proof sides,
     * as setDatainProfile and AsyncCallerPhotoSave use them.
     */
    ImageView govermentUploadDocsOne;
    ImageView govermentUploadDocsTwo;
    ImageView driverUploadDocOne;
    ImageView driverUploadDocTwo;
    Button saveDocument;

    private PrefsHelper session;
    private String json;
    private int button_flag = 10;
    private int doneflag = 0;

    /**
     * Bitmap last shown in the preview dialog; AsyncCallerPhotoSave encodes it and then places it
     * in the current slot's view.
     */
    private Bitmap globalBitmapImageSet;
    private Uri selectedDOC;

    /**
     * Member id sent in every request body; init sets it twice and keeps the value read from the
     * preference.
     */
    private String memberID;
    SpinAdapter adapter;
    SpinSecondAdapter adp2;
    private ArrayList<String> docListData;
    private String documenttype = "";
    Spinner poa;
    Spinner poi;
    /**
     * Base64 text produced on the background thread of AsyncCallerPhotoSave and read in its
     * onPostExecute as docContent.
     */
    private String encodedImage = "";
    private EditText adharnumber, pannumber;
    /**
     * Body of the fileList upload, rebuilt by addimagemap before each upload.
     */
    JSONArray imageArrayList;
    HashMap<String, String> map;
    private Uri fileUri;
    private File destination;
    private String imgPath = "";
    private Dialog viewPhoto;
    private ProfileSettings mActivity;
    private ImageView profile_back;
    /**
     * Full spinner lists built by getDocumentList; index 0 holds either a placeholder with id "0"
     * or the type already saved for the member.
     */
    ArrayList<DocModel1> poalist;
    ArrayList<DocModel1> poilist;


    /**
     * Filtered copies used after a user selection: poalisttemp is poilist without the identity
     * type just chosen and backs the poi spinner, poilisttemp is poalist without the chosen
     * address type and backs the poa spinner.
     */
    ArrayList<DocModel1> poalisttemp = new ArrayList<>();
    ArrayList<DocModel1> poilisttemp = new ArrayList<>();
    /**
     * Name and id of the current selection in each spinner: doctypenamepoa and docIDI come from
     * poa and are used for slots 0 and 1, doctypenamepoi and docID come from poi and are used for
     * slots 2 and 3.
     */
    private String doctypenamepoa;
    private String doctypenamepoi;
    private String docID = "";
    private String docIDI = "";
    /**
     * Data object of the get_all_profile response; setDatainProfile reads its "document" array, so
     * it must be assigned before that call.
     */
    JSONObject jsonObject = new JSONObject();
    /**
     * Saved type name and id per proof kind, filled by setDatainProfile; an empty name makes
     * getDocumentList start that spinner with its placeholder instead.
     */
    String Doc_name_type1 = "";
    String Doc_id_type1 = "";
    String Doc_name_type2 = "";
    String Doc_id_type2 = "";
    /**
     * verificationStatus of the last identity-proof list entry read by setDatainProfile; onClick
     * prints it.
     */
    int docVerficationStatus = 0;
    /**
     * Set by onUserInteraction and cleared by the first spinner selection after it, so only a
     * selection that follows a touch rebuilds the other spinner, and the selection fired by that
     * rebuild does not start another one.
     */
    boolean userintraction = false;

    private Bitmap bitmap;

    private ImageView limageView;
    private String cameraClick;

    /**
     * Layout and resize mode are set before init so that init can bind views; ADJUST_RESIZE
     * shrinks the window when the keyboard opens instead of covering the number fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_upload_docfragment_new);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
    }

    /**
     * Stopping the queue halts Volley's dispatch threads, so queued profile requests are not
     * processed after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }
    /**
     * One dialog is shared by every request, so any hideProgressDialog call closes it no matter
     * which request opened it.
     */
    ProgressDialog progressDialog;
    private RequestQueue queue;

    /**
     * Views are bound before makeDocJsonObjReq because its response writes into pannumber and
     * adharnumber and setDatainProfile loads into the image views. An exception anywhere here is
     * only printed, leaving the screen partly set up.
     */
    private void init() {
        try {
            queue = Volley.newRequestQueue(this);
            session = new PrefsHelper(this);
            progressDialog = new ProgressDialog(this);
            govermentUploadDocsOne = findViewById(R.id.uploadpoa);
            govermentUploadDocsTwo = findViewById(R.id.uploadpoa2);
            driverUploadDocOne = findViewById(R.id.uploadpoi);
            driverUploadDocTwo = findViewById(R.id.uploadpoi2);
            saveDocument = findViewById(R.id.saveDocument);
            pannumber = findViewById(R.id.pannumber);
            adharnumber = findViewById(R.id.adharnumber);

            banner_progress = findViewById(R.id.banner_progress);
            banner_progress2 = findViewById(R.id.banner_progress2);
            banner_progress3 = findViewById(R.id.banner_progress3);
            banner_progress4 = findViewById(R.id.banner_progress4);

            poa = findViewById(R.id.poa);
            poi = findViewById(R.id.poi);


            saveDocument.setOnClickListener(this);
            govermentUploadDocsOne.setOnClickListener(this);
            govermentUploadDocsTwo.setOnClickListener(this);
            driverUploadDocOne.setOnClickListener(this);
            driverUploadDocTwo.setOnClickListener(this);
            profile_back = findViewById(R.id.profile_back);
            profile_back.setOnClickListener(this);

            // getSession reads the id from the user details map; the next line overwrites it with
            // the stored preference value under the same key.
            getSession();
            memberID = (String) session.getPref(Constants.MEMBERUNIQUEID);

            // Starts the startup chain: profile, then saved documents, then document types, then
            // spinner listeners.
            makeDocJsonObjReq("memberUniqueId", (String) session.getPref(Constants.MEMBERUNIQUEID));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared click handler for the four image slots, the save and back buttons, and the cross and
     * save views of the preview dialog, which viewPhoto registers with this same listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uploadpoa:
                // Each slot first records its index so that the result and upload steps later know
                // which slot the image belongs to.
                imgType = 0;
                String selected = String.valueOf(poa.getSelectedItem());
                System.out.println("==== docVerficationStatus:" + selected);


                // A null name means the poa spinner has not reported a selection yet, and the
                // placeholder text means nothing real is chosen; either way no picker opens.
                if (doctypenamepoa == null || doctypenamepoa.equalsIgnoreCase("Select Identity proof")) {
                    Toast.makeText(this, "Please select Identity proof id", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Opens the crop activity; its result comes back through onActivityResult.
                onSelectImageClick(v);
                break;

            case R.id.uploadpoa2:
                imgType = 1;
                System.out.println("==== docVerficationStatus : " + docVerficationStatus);
                selected = String.valueOf(poa.getSelectedItem());

                if (doctypenamepoa == null || doctypenamepoa.equalsIgnoreCase("Select Identity proof")) {
                    Toast.makeText(this, "Please select Identity proof id", Toast.LENGTH_SHORT).show();
                    return;
                }

                onSelectImageClick(v);
                break;

            case R.id.uploadpoi:
                imgType = 2;
                selected = String.valueOf(poi.getSelectedItem());

                // Address slots check the poi selection in the same way, against the address-proof
                // placeholder.
                if (doctypenamepoi == null || doctypenamepoi.equalsIgnoreCase("Select Address proof")) {
                    Toast.makeText(this, "Please select Address proof id", Toast.LENGTH_SHORT).show();
                    return;
                }

                onSelectImageClick(v);
                break;

            case R.id.uploadpoi2:
                imgType = 3;
                selected = String.valueOf(poi.getSelectedItem());
                if (doctypenamepoi == null || doctypenamepoi.equalsIgnoreCase("Select Address proof")) {
                    Toast.makeText(this, "Please select Address proof id", Toast.LENGTH_SHORT).show();
                    return;
                }

                onSelectImageClick(v);
                break;

            case R.id.saveDocument:
                // PAN is checked before Aadhaar, so only the first empty field is reported, and no
                // request is sent until both hold text.
                if (pannumber.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(this, "Please Enter Pan Number", Toast.LENGTH_SHORT).show();
                }else  if (adharnumber.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(this, "Please Enter Adhar Number", Toast.LENGTH_SHORT).show();
                }else {
                    PostDATAToSave();
                }
                break;

            // cross closes the preview without saving; the picked image stays unsaved until
            // another pick.
            case R.id.cross:
                viewPhoto.dismiss();
                break;

            case R.id.profile_back:
                finish();
                break;

            case R.id.txt_view_save:
                // The dialog is closed before encoding starts; the task then shows the slot's
                // progress bar during the work.
                viewPhoto.dismiss();
                new AsyncCallerPhotoSave().execute();
                break;

        }
    }

    /**
     * Reads the member id from the session's user details; String.valueOf turns a missing entry
     * into the text "null".
     */
    private void getSession() {
        memberID = String.valueOf(session.getUserDetails().get(Constants.MEMBERUNIQUEID));
    }

    /**
     * Fills the saved document types and images from jsonObject. Each "document" entry carries a
     * typeId: "1" fills the identity fields and views, "2" the address ones. Within an entry, each
     * list item with docSide 1 goes to the first view of its kind and any other side to the
     * second; for example typeId "2" with docSide 1 loads into driverUploadDocOne. Image addresses
     * end in the decrypted docName. Any parse error is printed and getDocumentList still runs, so
     * the spinners load even without saved documents.
     */
    private void setDatainProfile() {
        try {
            System.out.println("uploaded docs in uploadfragment : " + jsonObject);
            JSONArray documentArray = jsonObject.getJSONArray("document");
            // An empty array leaves all images and saved names unchanged.
            if(documentArray.length() != 0){
                for (int i = 0; i < documentArray.length(); i++) {

                    JSONObject jsonObject = documentArray.getJSONObject(i);
                    int documentypeId = jsonObject.getInt("documentypeId");
                    String typeId = jsonObject.getString("typeId");
                    String documentTypeName = jsonObject.getString("documentTypeName");

                    // typeId "1" is the identity proof and typeId "2" fills the address-proof
                    // name and id.
                    if (typeId.trim().equalsIgnoreCase("1")) {
                        Doc_name_type1 = documentTypeName;
                        Doc_id_type1 = String.valueOf(documentypeId);
                    }else if (typeId.trim().equalsIgnoreCase("2")) {
                        Doc_name_type2 = documentTypeName;
                        Doc_id_type2 = String.valueOf(documentypeId);
                    }

                    JSONArray listArray = jsonObject.getJSONArray("list");

                    if (typeId.equalsIgnoreCase("1")) {
                        for (int j = 0; j < listArray.length(); j++) {
                            JSONObject listobj = listArray.getJSONObject(j);
                            String docType = listobj.getString("docType");
                            int docSide = listobj.getInt("docSide");
                            String docName = listobj.getString("docName");
                            // Overwritten on every identity list item, so the last item's status
                            // remains.
                            docVerficationStatus = listobj.getInt("verificationStatus");
                            System.out.println("==== listdoc name : " + docName);

                            String updatedDate = listobj.getString("updatedDate");


                            // docSide 1 is the front slot; every other value, not only 2, goes to
                            // the second view.
                            if (docSide == 1) {

                                Glide.with(this)
                                        .load("https://rewards.example/registrations-new/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(docName,this)).into(govermentUploadDocsOne);
                            }else {
                                Glide.with(this)
                                        .load("https://rewards.example/registrations-new/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(docName,this)).into(govermentUploadDocsTwo);
                            }
                        }
                    }

                    if (typeId.equalsIgnoreCase("2")) {
                        for (int k = 0; k < listArray.length(); k++) {
                            JSONObject listobj = listArray.getJSONObject(k);
                            String docType = listobj.getString("docType");
                            int docSide = listobj.getInt("docSide");
                            String docName = listobj.getString("docName");
                            String updatedDate = listobj.getString("updatedDate");

                            if (docSide == 1) {
                                Glide.with(this)
                                        .load("https://rewards.example/registrations-new/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(docName,this)).into(driverUploadDocOne);
                            }else {
                                Glide.with(this)
                                        .load("https://rewards.example/registrations-new/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(docName,this)).into(driverUploadDocTwo);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Called outside the try so the spinners load whether or not parsing succeeded.
        getDocumentList();
    }
    /**
     * Fetches selectable document types for the member and builds both spinners. For example, with
     * no saved identity type and server entries (typeId 1, "A") and (typeId 2, "B"), poalist
     * becomes [("0","Select Identity proof"), A] and poilist becomes [("0","Select Address
     * proof"), B]; entries with any other typeId are skipped. When the body is present,
     * loadImagelist runs after both success and fail statuses, and the dialog is closed on every
     * path.
     */
    private void getDocumentList() {
        showProgressDialog();
        JSONObject jsonInput = new JSONObject();
        try {
            jsonInput.put("memberUniqueId", memberID);
        } catch (JSONException e) {
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.getDocumentList(jsonInput.toString()).enqueue(new Callback<DocModel>() {
            @Override
            public void onResponse(Call<DocModel> call, Response<DocModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String msg = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();

                            if (status.equalsIgnoreCase("success")) {
                                List<DocData> docDataList = response.body().getData();

                                poalist = new ArrayList<>();
                                poilist = new ArrayList<>();

                                DocData docData = new DocData();


                                // A saved type takes index 0 so the spinner's initial selection
                                // shows it; otherwise the placeholder text is what onClick
                                // rejects.
                                if (Doc_name_type1.equalsIgnoreCase("")){
                                    poalist.add(new DocModel1("0","Select Identity proof"));
                                }else {
                                    poalist.add(new DocModel1(Doc_id_type1,Doc_name_type1));
                                }
                                if (Doc_name_type2.equalsIgnoreCase("")){
                                    poilist.add(new DocModel1("0","Select Address proof"));
                                }else {
                                    poilist.add(new DocModel1(Doc_id_type2,Doc_name_type2));
                                }


                                for (int j = 0; j < docDataList.size(); j++) {
                                    String typename = docDataList.get(j).getTypeName();
                                    Integer typeID = docDataList.get(j).getTypeId();
                                    Integer docTypeId = docDataList.get(j).getDocTypeId();

                                    docData.setTypeId(typeID);

                                    // typeID is an Integer; a null value fails unboxing, and the
                                    // catch below then closes the dialog without setting adapters.
                                    if (typeID == 1) {
                                        poalist.add(new DocModel1(String.valueOf(docTypeId), typename));
                                        Log.d("poalist", "" + typeID);
                                    } else if (typeID == 2) {
                                        poilist.add(new DocModel1(String.valueOf(docTypeId), typename));
                                        Log.d("poalist1", "" + typeID);
                                    }
                                }

                                // Adapters are replaced, not updated, so each call rebuilds the
                                // spinners from the new lists.
                                adapter = new SpinAdapter(UploadDocsActivityMain.this, R.layout.spinner_layout, poalist);
                                adp2 = new SpinSecondAdapter(UploadDocsActivityMain.this, R.layout.spinner_layout, poilist);
                                poa.setAdapter(adapter);
                                poi.setAdapter(adp2);
                                hideProgressDialog();
                            }  else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(UploadDocsActivityMain.this, msg + " !", Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            }
                            hideProgressDialog();
                            // Listeners are attached only after the adapters exist, since the poa
                            // listener reads adapter and the poi listener reads adp2.
                            loadImagelist();
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    Log.d("Throwable", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<DocModel> call, Throwable t) {
                // On a network failure no spinner is filled and no listener is attached.
                call.cancel();
                hideProgressDialog();
                Log.d("Throwable", "" + t.toString());
            }
        });
    }

    /**
     * Shows the shared dialog; touches outside it do not dismiss it while a request is running.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Checking isShowing makes the repeated hide calls on each response path do nothing after the
     * first.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Attaches the spinner listeners. Each selection stores its name and id and saves the name to
     * preferences. When it follows a user touch, the other spinner is rebuilt without that name.
     * For example, with poilist [placeholder, "A", "B"], choosing "A" in poa shows [placeholder,
     * "B"] in poi. Matching is by name, ignoring case.
     */
    public void loadImagelist() {
        hideProgressDialog();
        poa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Reads from whatever adapter poa holds now, which after a poi selection is the
                // one built from poilisttemp, so the position matches the list on screen.
                DocModel1 clickedItem = adapter.getItem(position);
                docIDI = String.valueOf(clickedItem.getDocTypeId());
                doctypenamepoa = String.valueOf(clickedItem.getTypeName());
                System.out.println("==== doctypenamepoa is in poa: " + doctypenamepoa);
                session.savePref("SELECTEDDOCPOA", doctypenamepoa);

                if (userintraction) {
                    // Cleared before the rebuild, because setting the new poi adapter makes poi
                    // report a selection, and that selection must not rebuild poa in turn.
                    userintraction = false;
                    poalisttemp.clear();

                    // The other spinner must not offer the type chosen here
                    for (int j = 0; j < poilist.size(); j++) {
                        if (!poilist.get(j).getTypeName().equalsIgnoreCase(doctypenamepoa)) {
                            poalisttemp.add(new DocModel1(String.valueOf(poilist.get(j).getDocTypeId()), poilist.get(j).getTypeName()));
                        }
                    }

                    // Replacing the adapter resets poi to the first entry of the filtered list,
                    // and its listener then overwrites docID and doctypenamepoi with that entry.
                    poi.setAdapter(null);
                    adp2 = new SpinSecondAdapter(UploadDocsActivityMain.this, R.layout.spinner_layout, poalisttemp);
                    poi.setAdapter(adp2);
                    adp2.notifyDataSetChanged();
                }
                System.out.println("==== docId is in poa: " + docIDI);
                Log.d("DOC ID", poalist.get(position).getDocTypeId() + " =" + position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        poi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DocModel1 clickedItem = adp2.getItem(position);
                docID = String.valueOf(clickedItem.getDocTypeId());
                doctypenamepoi = String.valueOf(clickedItem.getTypeName());
                System.out.println("==== doctypenamepoi is in poa: " + doctypenamepoi);
                session.savePref("SELECTEDDOCPOI", doctypenamepoi);
                System.out.println("==== docId is in : " + docID);
                if (userintraction) {
                    poilisttemp.clear();
                    userintraction = false;
                    // Filters the full poalist, so a name removed from poa by an earlier poi
                    // choice comes back when the choice changes.
                    for (int i = 0; i < poalist.size(); i++) {
                        if (!poalist.get(i).getTypeName().equalsIgnoreCase(doctypenamepoi)) {
                            poilisttemp.add(new DocModel1(String.valueOf(poalist.get(i).getDocTypeId()), poalist.get(i).getTypeName()));
                        }
                    }

                    poa.setAdapter(null);
                    adapter = new SpinAdapter(UploadDocsActivityMain.this, R.layout.spinner_layout, poilisttemp);
                    poa.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Posts a one-field JSON body to the profile endpoint and starts the startup chain. On
     * success, it stores the data object, decrypts PAN and Aadhaar into the fields, and calls
     * setDatainProfile. A fail status, a parse error or a network error goes straight to
     * getDocumentList, so the spinners load in every case.
     */
    private void makeDocJsonObjReq(String key, String value) {
        Log.d("member12", "" + value);
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://rewards.example/registrations-new/member/get_all_profile",
                new JSONObject(params), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("AllProfile", "Response" + response.toString());
                try {
                    String msg = response.getString("message");
                    String status = response.getString("status");
                    String code = response.getString("code");
                    if (status.equalsIgnoreCase("success")) {

                        JSONObject data = response.getJSONObject("data");
                        jsonObject = data;
                        JSONObject profileData = data.getJSONObject("profileData");
                        Log.d("status", "" + profileData.getString("firstName"));


                        // getString throws when a key is missing; that sends control to the catch
                        // below, skipping the number fields and the saved documents.
                        String zone = profileData.getString("zone");
                        String city = profileData.getString("city");
                        String addressLine1 = profileData.getString("addressLine1");
                        String addressLine2 = profileData.getString("addressLine2");
                        String pincode = profileData.getString("pincode");
                        String panNumber = profileData.getString("panNumber");
                        String aadhaarNumber = profileData.getString("aadhaarNumber");

                        pannumber.setText(MemberCodeEncryptorDecryptorLogin.decrypt(panNumber, UploadDocsActivityMain.this));
                        adharnumber.setText(MemberCodeEncryptorDecryptorLogin.decrypt(aadhaarNumber, UploadDocsActivityMain.this));

                        setDatainProfile();
                        hideProgressDialog();
                    } else if (status.equalsIgnoreCase("fail")) {
                        Toast.makeText(UploadDocsActivityMain.this, msg + " !", Toast.LENGTH_SHORT).show();
                        getDocumentList();
                    }

                } catch (Exception e) {
                    Log.d("Exception", "" + e.toString());
                    getDocumentList();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", "" + error.toString());
                getDocumentList();
            }
        });
        // Each attempt waits 30000 ms, with Volley's default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjReq);
    }

    /**
     * Starts the in-project crop activity with guidelines shown; the view argument is not used, so
     * the same call serves all four slots.
     */
    public void onSelectImageClick(View view) {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * Dialog offering gallery or camera. The camera button first needs storage permission (request
     * 102), and takePicture then needs camera permission (request 100).
     */
    private void openPhotoChooseOption() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.select_photo_from);
        alertDialog.setPositiveButton(R.string.gallery, (dialog, which) -> takePictureFromGallery());
        alertDialog.setNegativeButton(R.string.camera, (dialog, which) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                } else {
                    takePicture();
                }
            } else {
                takePicture();
            }
        });
        alertDialog.show();
    }

    /**
     * Inserts an empty MediaStore image row first and passes its uri as EXTRA_OUTPUT, so the
     * camera writes into that row; fileUri keeps the uri for later reading.
     */
    private void takePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                intent.putExtra("android.intent.extra.screenOrientation", 0);
                fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            intent.putExtra("android.intent.extra.screenOrientation", 0);
            fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        }

    }

    /**
     * Opens a picker for any image type under REQUEST_CODE_GALLERY once storage permission is
     * granted; otherwise it asks under request 101.
     */
    private void takePictureFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    /**
     * When the first permission of request 100, 101 or 102 is granted, the crop library's image
     * picker opens instead of the camera or gallery intent; denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        if (code == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CropImage.startPickImageActivity(this);
        }
        if (code == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CropImage.startPickImageActivity(this);
        }
        if (code == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CropImage.startPickImageActivity(this);
        }
    }

    /**
     * Handles the crop result: the cropped image's uri is resolved to a file path, its name is
     * stored in the current slot's field, and the decoded bitmap is shown in the preview. For
     * example, imgType 2 stores the name in driverFstImg. A REQUEST_CODE_GALLERY result without
     * data is ignored, and any exception while reading is printed with no preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, except a cancelled pick, shows the format message below.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY && data != null) {
                try {
                    cameraClick = "";
                    if (imgType == 0) {
                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        File file = new File(getRealPathFromURI(result.getUri()));
                        govFstImg = file.getName();
                        viewPhoto(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    }
                    if (imgType == 1) {
                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        File file = new File(getRealPathFromURI(result.getUri()));
                        govSecImg = file.getName();
                        viewPhoto(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    }
                    if (imgType == 2) {
                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        File file = new File(getRealPathFromURI(result.getUri()));
                        driverFstImg = file.getName();
                        viewPhoto(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    }
                    if (imgType == 3) {
                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        File file = new File(getRealPathFromURI(result.getUri()));
                        driverSecImg = file.getName();
                        viewPhoto(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode != RESULT_CANCELED) {
            Toast.makeText(this, "File format not Supported Kindly Upload JPG, PNG, JPEG, TIF, GIF, PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a content uri into a file path by reading the DATA column of the first row. When the
     * resolver returns no cursor, as for a plain file uri, the uri's own path is used. The cursor
     * is closed even when reading fails.
     */
    private String getRealPathFromURI(Uri uri) {
        String result;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            result = uri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Keeps the bitmap for AsyncCallerPhotoSave and shows it in a full-screen dialog with a white
     * background. The dialog's cross and save views use this activity's onClick, so saving
     * continues there.
     */
    private void viewPhoto(Bitmap bitmapImage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }

        globalBitmapImageSet = bitmapImage;
        viewPhoto = new Dialog(UploadDocsActivityMain.this);
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            viewPhoto.setCancelable(true);
            // The window animation and background are set before show so the dialog opens with
            // them.
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }

        ImageView imgProfile = viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = viewPhoto.findViewById(R.id.cross);
        TextView save = viewPhoto.findViewById(R.id.txt_view_save);

        save.setVisibility(View.VISIBLE);
        cross.setOnClickListener(this);
        save.setOnClickListener(this);

        session = new PrefsHelper(UploadDocsActivityMain.this);
        session.getUserDetails();

        imgProfile.setImageBitmap(bitmapImage);
    }

    /**
     * Gives the dialog a white navigation bar. The window background has two layers: an empty
     * first layer and a white rectangle whose top inset equals the screen height in pixels, so
     * white shows only below the screen's height, where the navigation bar sits.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Encodes the previewed bitmap and uploads it for the slot in imgType. onPreExecute shows that
     * slot's progress bar. doInBackground converts the bitmap to base64 off the main thread.
     * onPostExecute, back on the main thread, shows the bitmap in the slot, hides the bar, builds
     * the payload and sends it through addimagemap.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (imgType == 0) {
                banner_progress.setVisibility(View.VISIBLE);
            }
            if (imgType == 1) {
                banner_progress2.setVisibility(View.VISIBLE);
            }
            if (imgType == 2) {
                banner_progress3.setVisibility(View.VISIBLE);
            }
            if (imgType == 3) {
                banner_progress4.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                System.out.println("=== bmp :  imagetype : " + imgType + String.valueOf(globalBitmapImageSet));
                // All four slots encode the same bitmap; an imgType outside 0 to 3 leaves
                // encodedImage as it was.
                if (imgType == 0) {
                    encodedImage = CommonMethods.getbase64(globalBitmapImageSet);
                }
                if (imgType == 1) {
                    encodedImage = CommonMethods.getbase64(globalBitmapImageSet);
                }
                if (imgType == 2) {
                    encodedImage = CommonMethods.getbase64(globalBitmapImageSet);
                }
                if (imgType == 3) {
                    encodedImage = CommonMethods.getbase64(globalBitmapImageSet);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Identity sides use docIDI from the poa spinner and address sides use docID from poi.
            // The side is "1" for slots 0 and 2 and "2" for slots 1 and 3; for example, imgType 3
            // sends docID, driverSecImg and side "2".
            if (imgType == 0) {
                govermentUploadDocsOne.setImageBitmap(globalBitmapImageSet);
                banner_progress.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("docType", docIDI);
                    jsonObject.put("docOriginalName", govFstImg);
                    jsonObject.put("docContent", encodedImage);
                    jsonObject.put("memberUniqueId", memberID);
                    jsonObject.put("docSideType", "1");
                    addimagemap(jsonObject, "1", docIDI);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if (imgType == 1) {
                govermentUploadDocsTwo.setImageBitmap(globalBitmapImageSet);
                banner_progress2.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("docType", docIDI);
                    jsonObject.put("docOriginalName", govSecImg);
                    jsonObject.put("docContent", encodedImage);
                    jsonObject.put("memberUniqueId", memberID);
                    jsonObject.put("docSideType", "2");
                    addimagemap(jsonObject, "2", docIDI);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if (imgType == 2) {
                driverUploadDocOne.setImageBitmap(globalBitmapImageSet);
                banner_progress3.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("docType", docID);
                    jsonObject.put("docOriginalName", driverFstImg);
                    jsonObject.put("docContent", encodedImage);
                    jsonObject.put("memberUniqueId", memberID);
                    jsonObject.put("docSideType", "1");
                    addimagemap(jsonObject, "1", docID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            if (imgType == 3) {
                driverUploadDocTwo.setImageBitmap(globalBitmapImageSet);
                banner_progress4.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("docType", docID);
                    jsonObject.put("docOriginalName", driverSecImg);
                    jsonObject.put("docContent", encodedImage);
                    jsonObject.put("memberUniqueId", memberID);
                    jsonObject.put("docSideType", "2");
                    addimagemap(jsonObject, "2", docID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sends imageArrayList as "fileList" to the upload endpoint. Success shows a fixed toast, and
     * a fail status shows the server message. A failure closes the dialog without retrying, and
     * the slot keeps showing the new image either way.
     */
    private void makeJsonObjReqdoc() {
        showProgressDialog();
        JSONObject jsonInput = new JSONObject();
        try {
            jsonInput.put("fileList", imageArrayList);
        } catch (JSONException e) {
        }
        Log.d("imageArrayList", "" + jsonInput);
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.uploadDocument(jsonInput.toString()).enqueue(new Callback<UploadDocPojo>() {
            @Override
            public void onResponse(Call<UploadDocPojo> call, Response<UploadDocPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            String msg = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();

                            if (status.equalsIgnoreCase("success")) {
                                Toast.makeText(UploadDocsActivityMain.this, "Document Updated Successfully.. !", Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(UploadDocsActivityMain.this, msg + " !", Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<UploadDocPojo> call, Throwable t) {
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    /**
     * Puts the single payload into a new array and sends it at once with makeJsonObjReqdoc, so
     * each saved image makes its own upload request.
     */
    public void addimagemap(JSONObject paramsMain, String docSideType, String docType) {
        // The list is recreated on every call, so only the new document is uploaded
        imageArrayList = new JSONArray();
        if (imageArrayList.length() == 0) {
            imageArrayList.put(paramsMain);
            Log.d("imageArrayList", "1  " + imageArrayList);
            makeJsonObjReqdoc();
            return;
        } else {
            for (int i = 0; i <= imageArrayList.length(); i++) {
                try {
                    imageArrayList.put(paramsMain);
                    JSONObject jsonObject = imageArrayList.getJSONObject(i);
                    String docSideTypes = jsonObject.getString("docSideType");
                    String docTypes = jsonObject.getString("docType");
                    if (docSideTypes != null) {
                        if (docSideTypes.equalsIgnoreCase(docSideType) && docTypes.equalsIgnoreCase(docType)) {
                            imageArrayList.put(jsonObject);
                            Log.d("imageArrayList", "2  " + imageArrayList);
                            makeJsonObjReqdoc();
                            break;
                        } else {
                            imageArrayList.put(jsonObject);
                            Log.d("imageArrayList", "3  " + imageArrayList);
                            makeJsonObjReqdoc();
                            break;
                        }
                    } else {
                        imageArrayList.put(jsonObject);
                        Log.d("imageArrayList", "4  " + imageArrayList);
                        makeJsonObjReqdoc();
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("LIST", "Size" + imageArrayList);
    }

    /**
     * The framework calls this for each touch, key or trackball event sent to the activity; the
     * flag marks the next spinner selection as user-made.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userintraction = true;
    }

    /**
     * Saves the numbers: PAN and Aadhaar are trimmed, encrypted and posted with the member id. On
     * success the returned middle name is stored and the screen closes. A fail status shows the
     * server message, a missing body shows "Member not exist", and any exception, including a
     * missing data object, shows a generic error toast.
     */
    private void PostDATAToSave() {
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject map = new JSONObject();
        try {
            map.put("memberUniqueId", memberID);
            map.put("panNumber", MemberCodeEncryptorDecryptorLogin.encrypt(pannumber.getText().toString().trim(), this));
            map.put("aadhaarNumber", MemberCodeEncryptorDecryptorLogin.encrypt(adharnumber.getText().toString().trim(), this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.updateBasicProfile(map.toString()).enqueue(new Callback<BasicProfilePojo>() {
            @Override
            public void onResponse(Call<BasicProfilePojo> call, Response<BasicProfilePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(UploadDocsActivityMain.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();

                            if (status.equalsIgnoreCase("success")) {
                                BasicProfileData profile = response.body().getData();
                                Log.d("DATA", "" + profile);

                                // String.valueOf turns a null gender or dob into the text "null",
                                // which is why dob is compared against that text below.
                                String msgg = String.valueOf(profile.getGender());
                                String fname = profile.getFirstName();
                                String lname = profile.getLastName();
                                String dobb = String.valueOf(profile.getDob());
                                System.out.println("====== dob after update  : " + dobb);
                                String midname = profile.getMiddleName();

                                if (!dobb.equalsIgnoreCase("null")) {

                                }


                                // The middle name is stored only when it is present and not the text "null".
                                if (midname != null && !midname.equalsIgnoreCase("null")) {
                                    session.set(Constants.middleName, midname);

                                }
                                Toast.makeText(UploadDocsActivityMain.this, "Profile Updated Successfuly.. !", Toast.LENGTH_SHORT).show();
                                // Closing only after success keeps the screen open with the typed
                                // numbers when the update fails.
                                finish();
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(UploadDocsActivityMain.this, msg + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d("Exception", "" + e.toString());
                    Toast.makeText(UploadDocsActivityMain.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BasicProfilePojo> call, Throwable t) {
                // Cancels the call and closes the dialog; no message is shown for a network
                // failure.
                call.cancel();
                hideProgressDialog();
            }
        });
    }
}
