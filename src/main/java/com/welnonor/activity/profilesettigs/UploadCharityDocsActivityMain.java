/*
 * Lets a member see, replace and upload the documents stored for their charity profile, and save
 * their PAN and Aadhaar numbers. onCreate calls init, which sends a Volley profile request. Its
 * success handler fills the number fields and stores the profile data in jsonObject.
 * setDatainProfile then draws the stored documents and calls getDocumentList, which fills both
 * spinners and calls loadImagelist to attach their listeners. Tapping an upload slot sets imgType
 * and opens the crop screen. onActivityResult keeps the picked file's name and previews the bitmap
 * in a dialog, and the dialog's save button starts AsyncCallerPhotoSave, which encodes the image
 * and hands it through addimagemap to makeJsonObjReqdoc. imgType, globalBitmapImageSet and
 * encodedImage are the state shared along that upload path.
 */
package com.welnonor.activity.profilesettigs;

import android.Manifest;
import android.app.Activity;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.ProfileSettings;
import com.welnonor.adapter.SpinAdapter;
import com.welnonor.adapter.SpinSecondAdapter;
import com.welnonor.adapter.charitydocsadapter.CharityDocumentAdapter;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BasicProfileData;
import com.welnonor.model.BasicProfilePojo;
import com.welnonor.model.CharityOtherDocModel;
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

/**
 * Implements View.OnClickListener so that one onClick handles both the layout's views and the
 * cross and save buttons of the preview dialog built in viewPhoto.
 */
public class UploadCharityDocsActivityMain extends AppCompatActivity implements View.OnClickListener {

    private ProfileSettings mActivity;
    private ImageView profile_back;
    private TextView photocomment;
    private EditText adharnumber,pannumber;
    /**
     * Selects the slot that is being filled: 0 and 1 are the two sides of the first spinner's
     * type, 2 and 3 the two sides of the second spinner's type, 6 the registration document and 7
     * an extra document. onClick sets it before the picker opens, and onActivityResult and
     * AsyncCallerPhotoSave read it later, so it must not change between picking and saving.
     */
    private int imgType = 0;
    private Uri selectedDOC;
    private String cameraClick;
    private ImageView uploadNewDocsView;

    /**
     * Bitmap shown in the preview dialog. viewPhoto sets it, and AsyncCallerPhotoSave encodes it
     * and puts it into the tapped slot's ImageView.
     */
    private Bitmap globalBitmapImageSet;
    private Bitmap bitmap;
    private Dialog viewPhoto;

    private static final int REQUEST_CODE_TAKE_PICTURE = 11;
    private static final int REQUEST_CODE_GALLERY = 203;
    private Uri fileUri;
    private static final int REQUEST_CODE_CROP_IMAGE = 13;
    ProgressDialog progressDialog;
    /**
     * Base64 form of globalBitmapImageSet. doInBackground writes it off the main thread, and
     * onPostExecute then reads it as the request's fileData.
     */
    private String encodedImage = "";
    private File destination;
    private ImageView uploaded_banner;
    private ProgressBar banner_progress6;
    private ImageView upload_banner;
    private ImageView uploadNewDocs;
    private String memberID;
    private PrefsHelper session;
    private RequestQueue queue;
    private RecyclerView rcv_for_other_docs;
    private CharityDocumentAdapter charityDocumentAdapter;
    private ProgressBar banner_progress;
    private RelativeLayout rlt_three;
    /**
     * File names of the images picked for each slot, set in onActivityResult and sent as fileName.
     * govFstImg and govSecImg belong to imgType 0 and 1, and driverFstImg and driverSecImg to
     * imgType 2 and 3.
     */
    private String govFstImg = "";
    private String govSecImg = "";
    Spinner poa, poi;
    private String driverFstImg = "";
    private String driverSecImg = "";
    /**
     * File names for imgType 6 and 7, sent with the fixed docType values "7" and "8".
     */
    private String registrationDocsName = "";
    private String otherDocsName = "";


    private String documenttype = "";
    private String json;
    private APIInterface apiInterface;

    ImageView govermentUploadDocsOne;
    ImageView govermentUploadDocsTwo;
    ImageView driverUploadDocOne;
    ImageView driverUploadDocTwo;
    private String imgPath = "";

    private ArrayList<String> docListData;
    SpinAdapter adapter;
    SpinSecondAdapter adp2;
    HashMap<String, String> map;
    int count;
    ArrayList<DocModel1> poalist, poilist;
    /**
     * Filtered copies of the opposite spinner's list. They are rebuilt when a user's choice in one
     * spinner removes that name from the other.
     */
    ArrayList<DocModel1> poalisttemp = new ArrayList<>();
    ArrayList<DocModel1> poilisttemp = new ArrayList<>();
    /**
     * docIDI holds the document type id chosen in the poa spinner and goes with imgType 0 and 1.
     * docID holds the id chosen in the poi spinner and goes with imgType 2 and 3.
     */
    private String docID = "";
    private String docIDI = "";
    private String doctypenamepoa, doctypenamepoi;
    private ImageView limageView;
    /**
     * Holds the "data" object of the profile response. Until that response arrives it is empty, so
     * setDatainProfile's getJSONArray("document") throws and is caught, and only the spinner
     * loading runs.
     */
    JSONObject jsonObject = new JSONObject();
    /**
     * Name and id of the stored document type for typeId 1 and typeId 2. An empty name means none
     * is stored, and getDocumentList then puts a placeholder with id "0" at the top of that
     * spinner.
     */
    String Doc_name_type1 = "";
    String Doc_id_type1 = "";
    String Doc_name_type2 = "";
    String Doc_id_type2 = "";
    /**
     * Overwritten for each typeId 1 list entry in setDatainProfile, so it holds the
     * verificationStatus of the last such entry.
     */
    int docVerficationStatus = 0;
    /**
     * Set by onUserInteraction and cleared by whichever spinner listener uses it. Only a selection
     * made after a touch rebuilds the other spinner, while selections fired when an adapter is set
     * programmatically do not.
     */
    boolean userintraction = false;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_upload_charity_docs);
        // The resize mode shrinks the layout when the keyboard opens, so the number fields stay
        // reachable above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so queued profile requests are not processed
        // once the screen is destroyed.
        if (queue != null) queue.stop();
        super.onDestroy();
    }


    /**
     * Finds the views, wires the click listeners and starts the first network request. Any
     * exception during setup is printed and swallowed, which can leave the screen only partly
     * wired.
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
            upload_banner = findViewById(R.id.upload_banner);
            uploaded_banner = findViewById(R.id.uploaded_banner);
            uploadNewDocs = findViewById(R.id.uploadNewDocs);
            rcv_for_other_docs = findViewById(R.id.rcv_for_other_docs);
            photocomment = findViewById(R.id.photocomment);
            saveDocument = findViewById(R.id.saveDocument);
            rlt_three = findViewById(R.id.rlt_three);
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
            upload_banner.setOnClickListener(this);
            uploadNewDocs.setOnClickListener(this);
            profile_back = findViewById(R.id.profile_back);
            profile_back.setOnClickListener(this);



            // getSession sets memberID from the user details map, and the value is replaced a few
            // steps later from the stored preference.
            getSession();

            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(this);
            rcv_for_other_docs.setLayoutManager(linearLayoutManager);
            rcv_for_other_docs.setNestedScrollingEnabled(false);
            // This memberID, read from the same preference key that is sent to the profile request
            // below, is the one used by getDocumentList, makeJsonObjReqdoc and PostDATAToSave.
            memberID = (String) session.getPref(Constants.MEMBERUNIQUEID);



            // Starts the load chain: profile request, then setDatainProfile, then getDocumentList,
            // then loadImagelist. On failure, getDocumentList is called directly.
            makeDocJsonObjReq("memberUniqueId", (String) session.getPref(Constants.MEMBERUNIQUEID));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Progress bars shown while AsyncCallerPhotoSave encodes images for imgType 1, 2 and 3.
     * banner_progress serves imgType 0.
     */
    private ProgressBar banner_progress2;
    private ProgressBar banner_progress3;
    private ProgressBar banner_progress4;
    Button saveDocument;

    private int button_flag = 10;
    private int doneflag = 0;

    /**
     * Dispatches by view id. The cross and txt_view_save cases come from the preview dialog, and
     * they use the viewPhoto field, which viewPhoto sets before wiring them.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_back:
                finish();
                break;
            case R.id.cross:
                viewPhoto.dismiss();
                break;
            case R.id.saveDocument:
                // equalsIgnoreCase("") only tests for an empty field. PAN is checked before
                // Aadhaar, so only one message is shown at a time, and the save request goes out
                // only when both fields are non-empty.
                if (pannumber.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please Enter Pan Number", Toast.LENGTH_SHORT).show();
                } else if (adharnumber.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please Enter Adhar Number", Toast.LENGTH_SHORT).show();
                } else {

                    PostDATAToSave();

                }
                break;
            // The registration document has no spinner, so the picker opens without a type check.
            case R.id.upload_banner:
                imgType = 6;

                onSelectImageClick(v);

                break;
            case R.id.uploadpoa:
                imgType = 0;
                String doctypeid = String.valueOf(poa.getSelectedItem());
                System.out.println("==== docVerficationStatus:" + doctypeid);
                // doctypenamepoa is set only by the poa selection listener. While it is unset or
                // holds the placeholder name, no identity proof type has been chosen and the
                // picker is not opened.
                if (doctypenamepoa == null || doctypenamepoa.equalsIgnoreCase("Select Identity proof")) {
                    Toast.makeText(this, "Please select Identity proof id", Toast.LENGTH_SHORT).show();
                } else {
                    onSelectImageClick(v);
                }
                break;
            case R.id.uploadpoa2:
                imgType = 1;
                System.out.println("==== docVerficationStatus : " + docVerficationStatus);
                String doctypeid2 = String.valueOf(poa.getSelectedItem());
                if (doctypenamepoa == null || doctypenamepoa.equalsIgnoreCase("Select Identity proof")) {
                    Toast.makeText(this, "Please select Identity proof id", Toast.LENGTH_SHORT).show();
                } else {
                    onSelectImageClick(v);
                }
                break;
            // Same guard as for the first spinner, but it reads the poi selection name and its own
            // placeholder text.
            case R.id.uploadpoi:
                imgType = 2;
                String doctypeid3 = String.valueOf(poi.getSelectedItem());
                if (doctypenamepoi == null || doctypenamepoi.equalsIgnoreCase("Select Address proof")) {
                    Toast.makeText(this, "Please select Address proof id", Toast.LENGTH_SHORT).show();
                } else {
                    onSelectImageClick(v);
                }
                break;
            case R.id.uploadpoi2:
                imgType = 3;
                String doctypeid4 = String.valueOf(poi.getSelectedItem());
                if (doctypenamepoi == null || doctypenamepoi.equalsIgnoreCase("Select Address proof")) {
                    Toast.makeText(this, "Please select Address proof id", Toast.LENGTH_SHORT).show();
                } else {
                    onSelectImageClick(v);
                }
                break;
            // The extra document also skips the spinner check. Its comment text is read from
            // photocomment only when the upload is built in onPostExecute.
            case R.id.uploadNewDocs:
                imgType = 7;
                onSelectImageClick(v);
                break;
            // Dismisses the preview and encodes the previewed bitmap in the background. The slot
            // it goes to is the one imgType held when the picker was opened.
            case R.id.txt_view_save:
                viewPhoto.dismiss();
                new AsyncCallerPhotoSave().execute();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the member id from the session's user details map. String.valueOf turns a missing
     * entry into the text "null" and not a null reference.
     */
    private void getSession() {
        HashMap<String, String> pr = session.getUserDetails();
        memberID = String.valueOf(pr.get(Constants.MEMBERUNIQUEID));
    }


    /**
     * Draws stored documents from the "document" array of jsonObject. For typeId 1 and 2, docSide
     * 1 goes into the first ImageView of the pair and any other side into the second. typeId 3
     * loads into uploaded_banner, and typeId 4 reveals rlt_three and fills the list of extra
     * documents. Each image is loaded by Glide from a fixed server path joined to the decrypted
     * docName.
     */
    private void setDatainProfile() {
        JSONArray jsonArrayDoc = null;
        try {

            System.out.println("uploaded docs in uploadfragment : " + jsonObject);
            jsonArrayDoc = jsonObject.getJSONArray("document");

            // An empty array draws nothing, but getDocumentList still runs after the try block.
            if (jsonArrayDoc.length() != 0) {
                for (int k = 0; k < jsonArrayDoc.length(); k++) {
                    JSONObject c = jsonArrayDoc.getJSONObject(k);
                    int documentypeId = c.getInt("documentypeId");
                    String typeId = c.getString("typeId");
                    String documentTypeName = c.getString("documentTypeName");
                    // Only typeId "1" fills the type-1 pair and only typeId "2" the type-2 pair,
                    // so after the loop each holds the last entry of its type in the array.
                    // getDocumentList puts these pairs first in the spinners.
                    if (typeId.trim().equalsIgnoreCase("1")) {
                        Doc_name_type1 = documentTypeName;
                        Doc_id_type1 = String.valueOf(documentypeId);
                    } else if (typeId.trim().equalsIgnoreCase("2")) {
                        Doc_name_type2 = documentTypeName;
                        Doc_id_type2 = String.valueOf(documentypeId);
                    }
                    JSONArray jsonArrayList = c.getJSONArray("list");
                    if (typeId.equalsIgnoreCase("1")) {
                        for (int l = 0; l < jsonArrayList.length(); l++) {
                            JSONObject d = jsonArrayList.getJSONObject(l);
                            String docType = d.getString("docType");
                            int docSide = d.getInt("docSide");
                            String docName = d.getString("docName");
                            // Also read by the debug output in onClick.
                            docVerficationStatus = d.getInt("verificationStatus");
                            System.out.println("==== listdoc name : " + docName);
                            String updatedDate = d.getString("updatedDate");


                            if (docSide == 1) {
                                Glide.with(this).load("https://rewards.example/registrations-new/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(docName,UploadCharityDocsActivityMain.this))
                                        .into(govermentUploadDocsOne);
                            } else {
                                Glide.with(this).load("https://rewards.example/registrations-new/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(docName,UploadCharityDocsActivityMain.this))
                                        .into(govermentUploadDocsTwo);
                            }
                        }
                    }
                    if (typeId.equalsIgnoreCase("2")) {
                        for (int l = 0; l < jsonArrayList.length(); l++) {
                            JSONObject d = jsonArrayList.getJSONObject(l);
                            String docType = d.getString("docType");
                            int docSide = d.getInt("docSide");
                            String docName = d.getString("docName");
                            String updatedDate = d.getString("updatedDate");
                            if (docSide == 1) {
                                Glide.with(this).load("https://rewards.example/registrations-new/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(docName,UploadCharityDocsActivityMain.this))
                                        .into(driverUploadDocOne);
                            } else {
                                Glide.with(this).load("https://rewards.example/registrations-new/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(docName,UploadCharityDocsActivityMain.this))
                                        .into(driverUploadDocTwo);
                            }
                        }
                    }
                    if (typeId.equalsIgnoreCase("3")) {
                        for (int l = 0; l < jsonArrayList.length(); l++) {
                            JSONObject d = jsonArrayList.getJSONObject(l);
                            String docType = d.getString("docType");
                            int docSide = d.getInt("docSide");
                            String docName = d.getString("docName");
                            String updatedDate = d.getString("updatedDate");
                            // Both sides load into the same view, so the last entry of the list is
                            // the one left on screen.
                            if (docSide == 1) {
                                Glide.with(this).load("https://rewards.example/registrations-new/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(docName,UploadCharityDocsActivityMain.this))
                                        .into(uploaded_banner);
                            } else {
                                Glide.with(this).load("https://rewards.example/registrations-new/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(docName,UploadCharityDocsActivityMain.this))
                                        .into(uploaded_banner);
                            }
                        }
                    }
                    // Entries of typeId 4 are shown as a list and not as single images, and the
                    // container stays hidden unless such an entry exists.
                    if (typeId.equalsIgnoreCase("4")) {
                        rlt_three.setVisibility(View.VISIBLE);

                        ArrayList<CharityOtherDocModel> charOtherDocDtaList = new ArrayList<>();
                        for (int l = 0; l < jsonArrayList.length(); l++) {
                            JSONObject d = jsonArrayList.getJSONObject(l);
                            String docType = d.getString("docType");
                            int docSide = d.getInt("docSide");
                            String docName = d.getString("docName");
                            String docComment = d.getString("docComment");
                            String updatedDate = d.getString("updatedDate");

                            CharityOtherDocModel data =
                                    new CharityOtherDocModel();
                            data.setDocType(docType);
                            data.setDocSide(docSide);
                            data.setDocName(docName);
                            data.setDocComment(docComment);
                            charOtherDocDtaList.add(data);

                            // The adapter is recreated and set on each pass with the growing list.
                            // After the last pass it shows every entry, for example 3 entries
                            // after 3 passes.
                            charityDocumentAdapter =
                                    new CharityDocumentAdapter(charOtherDocDtaList,
                                            this);

                            rcv_for_other_docs.setAdapter(charityDocumentAdapter);
                            charityDocumentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the catch so the spinner lists load even if parsing stopped partway or the
        // document array was missing.
        getDocumentList();
    }

    /**
     * Retrofit call that builds both spinner lists. Each list starts with the stored type or a
     * placeholder with id "0", and each DocData with typeId 1 is added to poalist and each with
     * typeId 2 to poilist, while other typeIds are skipped. For example, with no stored types and
     * data (1, 5, "A") and (2, 9, "B"), poalist is ["Select Identity proof", "A"] and poilist is
     * ["Select Address proof", "B"].
     */
    private void getDocumentList() {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("memberUniqueId", memberID);
        } catch (JSONException e) {
        }

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.getDocumentList(jsonObject.toString()).enqueue(new Callback<DocModel>() {
            @Override public void onResponse(@NonNull Call<DocModel> call,
                                             @NonNull retrofit2.Response<DocModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String msg = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();
                            // A null status throws here and is caught below, where the progress
                            // dialog is hidden and nothing else changes.
                            if (status.equalsIgnoreCase("success")) {

                                List<DocData> data = response.body().getData();
                                poalist = new ArrayList<>();
                                poilist = new ArrayList<>();

                                DocData data_deta = new DocData();

                                if (Doc_name_type1.equalsIgnoreCase("")) {
                                    poalist.add(new DocModel1("0", "Select Identity proof"));
                                } else {
                                    poalist.add(new DocModel1(Doc_id_type1, Doc_name_type1));
                                }

                                if (Doc_name_type2.equalsIgnoreCase("")) {
                                    poilist.add(new DocModel1("0", "Select Address proof"));
                                } else {
                                    poilist.add(new DocModel1(Doc_id_type2, Doc_name_type2));
                                }

                                for (int i = 0; i < data.size(); i++) {
                                    String typeName = data.get(i).getTypeName();
                                    Integer typeId = data.get(i).getTypeId();
                                    Integer docTypeId = data.get(i).getDocTypeId();
                                    data_deta.setTypeId(typeId);
                                    // Comparing the Integer typeId with an int unboxes it, so a
                                    // null typeId throws and skips the rest of the handler,
                                    // leaving the spinners without adapters.
                                    if (typeId == 1) {
                                        poalist.add(new DocModel1(String.valueOf(docTypeId), typeName));
                                        Log.d("poalist", typeId + "");
                                    } else if (typeId == 2) {
                                        poilist.add(new DocModel1(String.valueOf(docTypeId), typeName));
                                        Log.d("poalist1", typeId + "");
                                    }
                                }

                                adapter = new SpinAdapter(UploadCharityDocsActivityMain.this,
                                        R.layout.spinner_layout, poalist);
                                adp2 = new SpinSecondAdapter(UploadCharityDocsActivityMain.this,
                                        R.layout.spinner_layout, poilist);
                                // Setting the adapters makes each Spinner select position 0, which
                                // is the stored type or the placeholder.
                                poa.setAdapter(adapter);
                                poi.setAdapter(adp2);
                                hideProgressDialog();
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(UploadCharityDocsActivityMain.this, msg + " !",
                                        Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            }
                            hideProgressDialog();
                            // Runs whenever the body is non-null, whatever the status, so the
                            // spinner listeners are attached after each response that has a body.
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

            @Override public void onFailure(@NonNull Call<DocModel> call, @NonNull Throwable t) {
                call.cancel();
                hideProgressDialog();
                Log.d("Throwable", "" + t.toString());
            }
        });
    }

    /**
     * One dialog is shared by every request on this screen, so the first response to hide it
     * closes it even if another request is still running.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The isShowing check lets the many repeated hide calls on each response path do nothing once
     * the dialog has been dismissed.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Attaches the spinner listeners. Each selection records the chosen id and name in the fields
     * that the upload guards and AsyncCallerPhotoSave read, and saves the name in preferences
     * under SELECTEDDOCPOA or SELECTEDDOCPOI.
     */
    public void loadImagelist() {
        hideProgressDialog();
        poa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The item is read from the current adapter field, which may already be a filtered
                // list set by the other spinner's listener.
                DocModel1 docModel = adapter.getItem(position);

                docIDI = (String.valueOf(docModel.getDocTypeId()));
                doctypenamepoa = String.valueOf(docModel.getTypeName());
                System.out.println("==== doctypenamepoa is in poa: " + doctypenamepoa);
                session.savePref("SELECTEDDOCPOA", doctypenamepoa);
                // When the user picked this item, the poi spinner is rebuilt from the full poilist
                // minus the entries whose name matches the choice, ignoring case. For example,
                // picking "Passport" here turns poi's ["Select Address proof", "Passport", "Bill"]
                // into ["Select Address proof", "Bill"]. The flag is cleared first, so the
                // selection that the new adapter fires does not rebuild this spinner in return.
                if (userintraction) {
                    userintraction = false;
                    poalisttemp.clear();
                    int i = 0;
                    for (; i < poilist.size(); i++) {
                        if (!poilist.get(i).getTypeName().equalsIgnoreCase(doctypenamepoa)) {
                            poalisttemp.add(new DocModel1(
                                    String.valueOf(poilist.get(i).getDocTypeId()),
                                    poilist.get(i).getTypeName()));
                        }
                    }
                    // adp2 is replaced as well as the Spinner's adapter, because the poi listener
                    // reads its items through adp2 and must index into the list actually shown.
                    poi.setAdapter(null);
                    adp2 =
                            new SpinSecondAdapter(UploadCharityDocsActivityMain.this,
                                    R.layout.spinner_layout, poalisttemp);
                    poi.setAdapter(adp2);
                    adp2.notifyDataSetChanged();
                }
                System.out.println("==== docId is in poa: " + docIDI);
                Log.d("DOC ID", poalist.get(position).getDocTypeId() + " =" + position);
            }

            public void onNothingSelected(AdapterView<?> adapter) {
                // Do nothing.

            }
        });
        poi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DocModel1 docModel = adp2.getItem(position);
                docID = (String.valueOf(docModel.getDocTypeId()));
                doctypenamepoi = String.valueOf(docModel.getTypeName());
                System.out.println("==== doctypenamepoi is in poa: " + doctypenamepoi);
                session.savePref("SELECTEDDOCPOI", doctypenamepoi);
                System.out.println("==== docId is in : " + docID);
                // Mirror of the poa branch: rebuilds the poa spinner from the full poalist without
                // the name just chosen here, and replaces adapter for the same indexing reason.
                if (userintraction) {

                    poilisttemp.clear();
                    userintraction = false;
                    int i = 0;
                    for (; i < poalist.size(); i++) {
                        if (!poalist.get(i).getTypeName().equalsIgnoreCase(doctypenamepoi)) {
                            poilisttemp.add(new DocModel1(
                                    String.valueOf(poalist.get(i).getDocTypeId()),
                                    poalist.get(i).getTypeName()));
                        }
                    }
                    poa.setAdapter(null);
                    adapter =
                            new SpinAdapter(UploadCharityDocsActivityMain.this,
                                    R.layout.spinner_layout, poilisttemp);
                    poa.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            public void onNothingSelected(AdapterView<?> adapter) {
                // Do nothing.

            }
        });
    }

    /**
     * Volley POST whose JSON body holds the single key and value given. On success it stores the
     * data object, fills the number fields with the decrypted PAN and Aadhaar, and calls
     * setDatainProfile, which goes on to getDocumentList. A "fail" status, a parsing exception or
     * a network error calls getDocumentList directly, so the spinners load in every case.
     */
    private void makeDocJsonObjReq(String key, String value) {
        Log.d("member12", "" + value);
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://rewards.example/registrations-new/member/get_all_profile", new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject response) {
                Log.d("AllProfile", "Response" + response.toString());
                try {
                    String msg;
                    msg = response.getString("message");
                    String status = response.getString("status");
                    String code = response.getString("code");
                    if (status.equalsIgnoreCase("success")) {
                        JSONObject data = response.getJSONObject("data");
                        // Must happen before setDatainProfile, which reads the document array from
                        // this field and not from a parameter.
                        jsonObject = data;
                        JSONObject profileData = data.getJSONObject("profileData");
                        Log.d("status", "" + profileData.getString("firstName"));
                        String zone = profileData.getString("zone");
                        String city = profileData.getString("city");
                        String addressLine1 = profileData.getString("addressLine1");
                        String addressLine2 = profileData.getString("addressLine2");
                        String pincode = profileData.getString("pincode");
                        String panNumber = profileData.getString("panNumber");
                        String aadhaarNumber = profileData.getString("aadhaarNumber");
                        // The stored numbers arrive encrypted and are decrypted before display.
                        // PostDATAToSave encrypts them again before sending.
                        pannumber.setText(MemberCodeEncryptorDecryptorLogin.decrypt(panNumber,UploadCharityDocsActivityMain.this));
                        adharnumber.setText(MemberCodeEncryptorDecryptorLogin.decrypt(aadhaarNumber,UploadCharityDocsActivityMain.this));

                        setDatainProfile();
                        hideProgressDialog();


                    } else if (status.equalsIgnoreCase("fail")) {
                        Toast.makeText(UploadCharityDocsActivityMain.this, msg + " !",
                                Toast.LENGTH_SHORT).show();
                        getDocumentList();
                    }
                } catch (Exception e) {
                    Log.d("Exception", "" + e.toString());
                    getDocumentList();
                }
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                Log.d("error", error.toString() + "");
                getDocumentList();
            }
        });
        // Each attempt waits up to 30000 ms and uses Volley's default retry count and backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new
                DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjReq);
    }

    /**
     * The view argument is not read. The crop screen opens with guidelines shown, and its result
     * is handled in onActivityResult under REQUEST_CODE_GALLERY.
     */
    public void onSelectImageClick(View view) {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * Offers gallery or camera. The gallery button leads to takePictureFromGallery. The camera
     * button first checks storage permission with request code 102 and then goes to takePicture,
     * which checks the camera permission with code 100.
     */
    private void openPhotoChooseOption() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(R.string.select_photo_from);
        builder1.setPositiveButton(R.string.gallery,
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int id) {
                        takePictureFromGallery();
                    }
                });

        builder1.setNegativeButton(R.string.camera,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Without the permission, it is requested with code 102 instead of opening
                        // the camera.
                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                                (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    102);
                        else
                            takePicture();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Inserts an empty MediaStore image row to get a Uri for the camera app to write into, and
     * keeps it in fileUri. Without camera permission it only requests the permission with code
     * 100.
     */
    private void takePicture() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            ContentValues values = new ContentValues(1);
            values.put("mime_type", "image/jpg");
            intent.putExtra("android.intent.extra.screenOrientation", 0);
            this.fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra("output", this.fileUri);
            // The grant flags let the camera app write to fileUri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        }
    }

    /**
     * Without storage permission on API 23 and up, requests it with code 101. Otherwise it opens
     * the system picker for images with REQUEST_CODE_GALLERY.
     */
    private void takePictureFromGallery() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        else {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    /**
     * grantResults[0] is read only after the request code matches. A denied permission leaves the
     * screen unchanged.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For all three request codes, a granted permission opens the crop
        // library's pick screen, not the camera or gallery path that asked.
        if ((requestCode == 100) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            CropImage.startPickImageActivity(this);
        if ((requestCode == 102) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            CropImage.startPickImageActivity(this);
        if ((requestCode == 101) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            CropImage.startPickImageActivity(this);
    }

    /**
     * Any result other than RESULT_OK or RESULT_CANCELED shows the file format message.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are acted on only for RESULT_OK with REQUEST_CODE_GALLERY and a non-null Intent.
        // Each imgType branch resolves the cropped Uri to a file path, stores the file name in
        // that slot's field, decodes the file and opens the preview. An imgType with no branch
        // does nothing, and any exception is printed with no preview.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == REQUEST_CODE_GALLERY && data != null) {
                    cameraClick = "";
                    if (imgType == 0) {
                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        File file = new File(getRealPathFromURI(result.getUri()));
                        govFstImg = file.getName();
                        // BitmapFactory.decodeFile returns null for a file it cannot decode, and
                        // the preview is then opened with no image.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        viewPhoto(bitmap);

                    }
                    if (imgType == 1) {

                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        File file = new File(getRealPathFromURI(result.getUri()));
                        govSecImg = file.getName();
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        viewPhoto(bitmap);
                    }
                    if (imgType == 2) {

                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        File file = new File(getRealPathFromURI(result.getUri()));
                        driverFstImg = file.getName();
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        viewPhoto(bitmap);
                    }
                    if (imgType == 3) {

                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        File file = new File(getRealPathFromURI(result.getUri()));
                        driverSecImg = file.getName();
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        viewPhoto(bitmap);
                    }
                    if (imgType == 6) {

                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        File file = new File(getRealPathFromURI(result.getUri()));
                        registrationDocsName = file.getName();
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        viewPhoto(bitmap);
                    }
                    if (imgType == 7) {

                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        File file = new File(getRealPathFromURI(result.getUri()));
                        otherDocsName = file.getName();
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        viewPhoto(bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode != Activity.RESULT_CANCELED) {
            Toast.makeText(this, "File format not Supported Kindly Upload JPG, PNG, JPEG, TIF, GIF, PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a content Uri to a filesystem path by reading the MediaStore DATA column of the
     * first row of the query. When the query returns no cursor, the Uri's own path is returned as
     * is. The cursor is closed in finally on every path after it is obtained.
     */
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().
                query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String result = cursor.getString(idx);
                return result;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Stores the bitmap for AsyncCallerPhotoSave and shows it in a new full-screen dialog. Its
     * cross and save buttons are routed to this activity's onClick. Each call replaces the
     * viewPhoto field, so the click cases act on the latest dialog.
     */
    private void viewPhoto(Bitmap bitmap) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        globalBitmapImageSet = bitmap;
        viewPhoto = new Dialog(this);
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        // Size, animation, background and show are applied only when the dialog has a window, but
        // the button lookups below run either way.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                setWhiteNavigationBar(viewPhoto);
        }

        ImageView profileImage = viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = viewPhoto.findViewById(R.id.cross);
        TextView save = viewPhoto.findViewById(R.id.txt_view_save);
        save.setVisibility(View.VISIBLE);
        cross.setOnClickListener(this);
        save.setOnClickListener(this);
        session = new PrefsHelper(this);
        HashMap<String, String> userdetail = session.getUserDetails();
        profileImage.setImageBitmap(bitmap);

    }

    /**
     * Gives the dialog a two-layer background: a layer with no colour set, and a white rectangle
     * inset from the top by the full display height. With a height of 1920 px the white layer
     * starts 1920 px down, so only the area below the display's reported height, where the
     * navigation bar sits, is painted white.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dividerDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dividerDrawable, navigationBarDrawable};
            LayerDrawable windowBackground = new LayerDrawable(layers);

            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }


    /**
     * Uploads the member id plus the imageArrayList field as documentList. The field is read and
     * not passed in, so addimagemap fills it just before calling here. A success or "fail" status
     * shows a toast, and the progress dialog is hidden on every path, including network failure.
     */
    private void makeJsonObjReqdoc() {

        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberID);
            jsonObject.put("documentList", imageArrayList);
        } catch (JSONException e) {
        }

        Log.d("imageArrayList", "" + jsonObject);

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.UploadCharityDocument(jsonObject.toString()).enqueue(new Callback<UploadDocPojo>() {
            @Override
            public void onResponse(@NonNull Call<UploadDocPojo> call, @NonNull retrofit2.Response<UploadDocPojo> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String msg = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();
                            if (status.equalsIgnoreCase("success")) {

                                Toast.makeText(UploadCharityDocsActivityMain.this, "Document Updated Successfully.. !",
                                        Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(UploadCharityDocsActivityMain.this, msg + " !",
                                        Toast.LENGTH_SHORT).show();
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
            public void onFailure(@NonNull Call<UploadDocPojo> call, @NonNull Throwable t) {
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    /**
     * Built afresh by each addimagemap call and read by makeJsonObjReqdoc.
     */
    JSONArray imageArrayList;

    /**
     * A fresh JSONArray has length 0, so the first branch is taken on each call: the array holds
     * only the given object and is sent at once. Each upload request therefore carries exactly one
     * document, and the type and docType arguments do not affect what is sent.
     */
    public void addimagemap(JSONObject object, String type, String docType) {
        imageArrayList = new JSONArray();
        if (imageArrayList.length() == 0) {
            imageArrayList.put(object);
            Log.d("imageArrayList", "1  "+imageArrayList);
            makeJsonObjReqdoc();
        } else {
            int i = 0;
            while (i <= imageArrayList.length()) {
                try {
                    imageArrayList.put(object);
                    JSONObject hash = imageArrayList.getJSONObject(i);
                    String docSideType = hash.getString("docSideType");
                    String docType1 = hash.getString("docType");
                    if (docSideType != null) {
                        if (docSideType.equalsIgnoreCase(type) &&
                                docType1.equalsIgnoreCase(docType)) {
                            imageArrayList.put(hash);
                            Log.d("imageArrayList", "2  "+imageArrayList);
                            makeJsonObjReqdoc();
                            break;
                        } else {
                            imageArrayList.put(hash);
                            Log.d("imageArrayList", "3  "+imageArrayList);
                            makeJsonObjReqdoc();
                            break;
                        }
                    } else {
                        imageArrayList.put(hash);
                        Log.d("imageArrayList", "4  "+imageArrayList);
                        makeJsonObjReqdoc();
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i++;
            }
        }
        Log.d("LIST", "Size" + imageArrayList);
    }

    /**
     * Called for any touch or key event on this activity, not only on the spinners. The flag stays
     * set until the next spinner selection uses it.
     */
    @Override public void onUserInteraction() {
        super.onUserInteraction();
        userintraction = true;
    }


    /**
     * Sends the member id with the trimmed PAN and Aadhaar, both encrypted. On "success" it stores
     * a middle name when one is present and closes the screen. On "fail" it shows the server
     * message, and a missing body shows "Member not exist". An exception while reading the
     * response, such as a null data object, shows a generic error toast.
     */
    private void PostDATAToSave() {
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberID);
            jsonObject.put("panNumber", MemberCodeEncryptorDecryptorLogin.encrypt(pannumber.getText().toString().trim(),this));
            jsonObject.put("aadhaarNumber", MemberCodeEncryptorDecryptorLogin.encrypt(adharnumber.getText().toString().trim(),this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.updateBasicProfile(jsonObject.toString()).enqueue(new Callback<BasicProfilePojo>() {
            @Override public void onResponse(@NonNull Call<BasicProfilePojo> call,
                                             @NonNull retrofit2.Response<BasicProfilePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(UploadCharityDocsActivityMain.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();
                            if (status.equalsIgnoreCase("success")) {
                                BasicProfileData data = response.body().getData();
                                Log.d("DATA", "" + data);
                                String gender = data.getGender();
                                String firstName = data.getFirstName();
                                String lastName = data.getLastName();
                                String dob = String.valueOf(data.getDob());
                                System.out.println("====== dob after update  : " + dob);
                                String middleName = data.getMiddleName();
                                if (!dob.equalsIgnoreCase("null")) {
                                }
                                // A missing middle name, or one equal to the text "null", is not stored.
                                if (middleName != null && !middleName.equalsIgnoreCase("null")) {
                                    session.set(Constants.middleName, middleName);
                                }
                                Toast.makeText(UploadCharityDocsActivityMain.this,
                                        "Profile Updated Successfuly.. !", Toast.LENGTH_SHORT).show();
                                // The screen closes only after a successful save. On any other
                                // outcome the member stays here with the entered values.
                                finish();
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(UploadCharityDocsActivityMain.this, msg + " !",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d("Exception", "" + e.toString());
                    Toast.makeText(UploadCharityDocsActivityMain.this, "Something Went Wrong..",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BasicProfilePojo> call, @NonNull Throwable t) {
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    //*   TASK FOR SAVING IMAGE TO SERVER   *//
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {
        /**
         * Shows the progress bar of the slot being saved before encoding starts. imgType 6 and 7
         * have no progress bar.
         */
        @Override protected void onPreExecute() {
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

        /**
         * Each listed imgType encodes the same bitmap the same way. For any other imgType, or if
         * encoding throws, encodedImage keeps its previous value.
         */
        @Override protected Void doInBackground(Void... params) {
            try {
                System.out.println("=== bmp :  imagetype : " + imgType + "" +
                        globalBitmapImageSet);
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
                if (imgType == 6) {
                    encodedImage = CommonMethods.getbase64(globalBitmapImageSet);
                }
                if (imgType == 7) {
                    encodedImage = CommonMethods.getbase64(globalBitmapImageSet);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after encoding. It puts the bitmap into the slot's view, hides
         * its progress bar and builds the upload object. imgType 0 and 1 send docIDI with sides
         * "1" and "2", imgType 2 and 3 send docID with sides "1" and "2", and imgType 6 and 7 send
         * the fixed docTypes "7" and "8" with side "1".
         */
        @Override protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (imgType == 0) {
                govermentUploadDocsOne.setImageBitmap(globalBitmapImageSet);
                banner_progress.setVisibility(View.GONE);

                JSONObject object = new JSONObject();
                try {
                    // docIDI was set by the poa listener. The upload guard in onClick only lets
                    // the picker open once that listener has recorded a non-placeholder name.
                    object.put("docType", docIDI);
                    object.put("fileName", govFstImg);
                    object.put("fileData", encodedImage);
                    object.put("comment", "");
                    object.put("docSideType", "1");
                    addimagemap(object, "1", docIDI);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (imgType == 1) {
                govermentUploadDocsTwo.setImageBitmap(globalBitmapImageSet);
                banner_progress2.setVisibility(View.GONE);


                JSONObject object = new JSONObject();
                try {
                    object.put("docType", docIDI);
                    object.put("fileName", govSecImg);
                    object.put("fileData", encodedImage);
                    object.put("comment", "");
                    object.put("docSideType", "2");
                    addimagemap(object, "2", docIDI);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (imgType == 2) {
                driverUploadDocOne.setImageBitmap(globalBitmapImageSet);
                banner_progress3.setVisibility(View.GONE);

                JSONObject object = new JSONObject();
                try {
                    object.put("docType", docID);
                    object.put("fileName", driverFstImg);
                    object.put("fileData", encodedImage);
                    object.put("comment", "");
                    object.put("docSideType", "1");
                    addimagemap(object, "1", docID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (imgType == 3) {
                driverUploadDocTwo.setImageBitmap(globalBitmapImageSet);
                banner_progress4.setVisibility(View.GONE);

                JSONObject object = new JSONObject();
                try {
                    object.put("docType", docID);
                    object.put("fileName", driverSecImg);
                    object.put("fileData", encodedImage);
                    object.put("comment", "");
                    object.put("docSideType", "2");
                    addimagemap(object, "2", docID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (imgType == 6) {
                uploaded_banner.setImageBitmap(globalBitmapImageSet);

                JSONObject object = new JSONObject();
                try {
                    object.put("docType", "7");
                    object.put("fileName", registrationDocsName);
                    object.put("fileData", encodedImage);
                    object.put("comment", "");
                    object.put("docSideType", "1");
                    addimagemap(object, "1", "7");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (imgType == 7) {
                uploadNewDocs.setImageBitmap(globalBitmapImageSet);

                JSONObject object = new JSONObject();
                try {
                    object.put("docType", "8");
                    object.put("fileName", otherDocsName);
                    object.put("fileData", encodedImage);
                    // Only the extra document carries a comment, taken as the trimmed text of
                    // photocomment when the save is processed. All other slots send an empty
                    // comment.
                    object.put("comment", photocomment.getText().toString().trim());
                    object.put("docSideType", "1");
                    addimagemap(object, "1", "8");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
