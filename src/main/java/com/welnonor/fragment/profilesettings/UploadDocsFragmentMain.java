/*
 * Lets a member pick document types from two spinners, fill four image slots (two sides for each
 * of two document groups) from the gallery, the cropper or the camera, preview each image, and
 * upload it as Base64 inside a JSON list. init wires the views, starts the Retrofit request whose
 * reply fills the spinners, and draws images already stored on the server, read from the hosting
 * activity's document JSON, through Glide. A tap on a slot sets imgType, and that field then
 * routes the activity result, the preview dialog and AsyncCallerPhotoSave. imgType,
 * globalBitmapImageSet and encodedImage are shared by all of these steps, so a new tap before a
 * save finishes changes which slot the save fills. Each saved slot is merged into imageArrayList,
 * and the whole list is posted again.
 */
package com.welnonor.fragment.profilesettings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.ProfileSettings;
import com.welnonor.adapter.SpinAdapter;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;
import com.welnonor.interfaces.APIInterface;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadDocsFragmentMain extends Fragment implements View.OnClickListener {

    /**
     * Volley queue created in init and stopped in onDestroyView.
     */
    private RequestQueue queue;
    /**
     * memberID is set first by getSession and then again from getPref in init. cameraClick is ""
     * after a gallery or crop result and "true" after a camera result.
     */
    private String memberID, cameraClick;
    /**
     * The crop activity and the plain gallery pick both return under REQUEST_CODE_GALLERY, so
     * onActivityResult tells them apart only by imgType: 0 means a crop result, and 1 to 3 mean
     * plain picker data.
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 13, REQUEST_CODE_TAKE_PICTURE = 11, REQUEST_CODE_GALLERY = 200;
    private PrefsHelper session;
    /**
     * Slot views, mapped by imgType: 0 is govermentUploadDocsOne, 1 is govermentUploadDocsTwo, 2
     * is driverUploadDocOne and 3 is driverUploadDocTwo.
     */
    ImageView govermentUploadDocsOne;
    ImageView govermentUploadDocsTwo;
    ImageView driverUploadDocOne;
    ImageView driverUploadDocTwo;
    /**
     * Posts the current imageArrayList again without adding anything to it.
     */
    Button saveDocument;
    /**
     * One spinner per slot, in the same 0 to 3 order as imgType, shown only while that slot's
     * image is being encoded.
     */
    private ProgressBar banner_progress, banner_progress2, banner_progress3, banner_progress4;
    /**
     * Selected slot, 0 to 3. It must be set before any picker opens, because the result handler,
     * the preview save and the AsyncTask all branch on it. Any other value makes those steps do
     * nothing.
     */
    private int imgType = 0;
    /**
     * Preview dialog, built again for each preview. Its cross and save views route back to this
     * fragment's onClick.
     */
    private Dialog viewPhoto;
    /**
     * File names of the chosen images, one per slot, sent as docOriginalName.
     */
    private String govFstImg = "", govSecImg = "", driverFstImg = "", driverSecImg = "";
    private int button_flag = 10;
    private int doneflag = 0;
    private String documenttype = "";
    private Bitmap bitmap;
    private File destination;
    private Uri selectedDOC;
    /**
     * Written by doInBackground on a worker thread and read in onPostExecute on the main thread.
     * It keeps the previous image's data if encoding fails.
     */
    private String encodedImage = "";
    private String imgPath = "";
    /**
     * Upload entries, at most one per docSideType and docType pair, kept between saves and sent in
     * full by makeJsonObjReqdoc.
     */
    JSONArray imageArrayList = new JSONArray();
    /**
     * Bitmap of the latest preview. The save path encodes this bitmap, not a file.
     */
    private Bitmap globalBitmapImageSet;
    /**
     * MediaStore row created just before the camera starts; the camera writes its image there and
     * onActivityResult reads it back.
     */
    private Uri fileUri;
    private String json;
    private ArrayList<String> docListData;
    private ImageView limageView;
    Spinner poa, poi;
    SpinAdapter adapter, adp2;
    HashMap<String, String> map;
    int count;
    /**
     * Type id from the poi spinner, used for slots 2 and 3; empty until a selection event arrives.
     */
    private String docID="";
    /**
     * Type id from the poa spinner, used for slots 0 and 1 in the AsyncTask path; empty until a
     * selection event arrives.
     */
    private String docIDI="";
    /**
     * Document types whose typeId is 1, shown in the poa spinner.
     */
    ArrayList<DocModel1> poalist;
    /**
     * Document types whose typeId is 2, shown in the poi spinner.
     */
    ArrayList<DocModel1> poilist;
    private APIInterface apiInterface;
    ProgressDialog progressDialog;
    /**
     * Hosting activity, cast in init. Its sendList supplies the uploaded-document JSON read by
     * setDatainProfile.
     */
    private ProfileSettings mActivity;

    @Override
    public void onDestroyView() {
        // queue is null if init failed before creating it, hence the check.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_docfragment_new, container, false);
        // All view lookups and network setup happen here, so the returned view is already wired.
        init(view);
        return view;
    }

    /**
     * Binds views and listeners, loads the session member id, starts the document-type request and
     * draws images already uploaded. getSession must run before getDocumentList because the
     * request body is built from memberID at once. mActivity must be set before setDatainProfile
     * reads it. Any exception, including a failed cast of the activity, is printed and the
     * remaining steps are skipped.
     */
    public void init(View view) {
        try {
            queue = Volley.newRequestQueue(getActivity());
            session = new PrefsHelper(getActivity());
            // One ProgressDialog is shared by every request, so any response that hides it also
            // hides it for a request still in flight.
            progressDialog = new ProgressDialog(getActivity());
            govermentUploadDocsOne = view.findViewById(R.id.uploadpoa);
            govermentUploadDocsTwo = view.findViewById(R.id.uploadpoa2);
            driverUploadDocOne = view.findViewById(R.id.uploadpoi);
            driverUploadDocTwo = view.findViewById(R.id.uploadpoi2);
            saveDocument = view.findViewById(R.id.saveDocument);
            banner_progress = view.findViewById(R.id.banner_progress);
            banner_progress2 = view.findViewById(R.id.banner_progress2);
            banner_progress3 = view.findViewById(R.id.banner_progress3);
            banner_progress4 = view.findViewById(R.id.banner_progress4);

            poa = view.findViewById(R.id.poa);
            poi = view.findViewById(R.id.poi);

            // Every click goes to this fragment's onClick, which switches on the view id.
            saveDocument.setOnClickListener(this);
            govermentUploadDocsOne.setOnClickListener(this);
            govermentUploadDocsTwo.setOnClickListener(this);
            driverUploadDocOne.setOnClickListener(this);
            driverUploadDocTwo.setOnClickListener(this);
            getSession();

            getDocumentList();
            // This runs after getDocumentList has already built its request with the getSession
            // value, so it only affects memberUniqueId in later uploads.
            memberID = (String) session.getPref(Constants.MEMBERUNIQUEID);

            // The cast requires the host to be ProfileSettings; otherwise the catch below ends
            // init here.
            mActivity = (ProfileSettings) getActivity();
            // Logs the same JSON that setDatainProfile then parses.
            Log.d("uploaded","" +mActivity.sendList());
            setDatainProfile();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the "document" groups and their "list" entries and loads each matching stored image
     * into a slot. An entry counts only when its docType equals the group's documentypeId, or in
     * the two docType fallbacks below. A missing key raises a JSONException, and the catch then
     * stops the walk, keeping any images already queued.
     */
    private void setDatainProfile() {

        try
        {
            System.out.println("uploaded docs in uploadfragment : "+mActivity.sendList());
            JSONArray array=mActivity.sendList().getJSONArray("document");
            // An empty array loads nothing and leaves the slot images from the layout.
            if(array.length()!=0)
            {
                for(int i=0;i<array.length();i++)
                {
                    JSONObject object=array.getJSONObject(i);
                    String documentypeId=object.getString("documentypeId");
                    // typeId and updatedDate are not used, but getString throws when a key is
                    // absent, so both must still be present for the loop to continue.
                    object.getString("typeId");
                    String documentTypeName=object.getString("documentTypeName");
                    // Each group carries its own list of uploaded sides.
                    JSONArray jsonArray1=object.getJSONArray("list");
                    for(int j=0;j<jsonArray1.length();j++)
                    {
                        JSONObject object1=jsonArray1.getJSONObject(j);
                        String docType=object1.getString("docType");
                        String docSide=object1.getString("docSide");
                        String docName=object1.getString("docName");
                        // Same for updatedDate: read only so that a missing key stops parsing.
                        object1.getString("updatedDate");

                        if (docName != null) {
                            // The stored name is decrypted with the activity as context before it
                            // is added to the file path.
                            docName = MemberCodeEncryptorDecryptorLogin.decrypt(docName, getActivity());
                        }

                        // The five name checks for the upper pair (govermentUploadDocsOne/Two) are
                        // separate ifs; names are compared without case, so for example "PAN CARD"
                        // also matches.
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("AAdhar Card"))
                        {
                            // docSide "1" loads into the first view of the pair, and any other
                            // value loads into the second.
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(govermentUploadDocsOne);
                            }else
                                {
                                    Glide.with(getActivity())
                                            .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                            .into(govermentUploadDocsTwo);
                                }
                        }
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Government UID"))
                        {
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(govermentUploadDocsOne);
                            }else
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(govermentUploadDocsTwo);
                            }
                        }
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Passport"))
                        {
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(govermentUploadDocsOne);
                            }else
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(govermentUploadDocsTwo);
                            }
                        }
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("PAN card"))
                        {
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(govermentUploadDocsOne);
                            }else
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(govermentUploadDocsTwo);
                            }
                        }
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Driving Licence"))
                        {
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(govermentUploadDocsOne);
                            }else
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(govermentUploadDocsTwo);
                            }
                        }
                        // From here on the checks form one if/else-if chain for the lower pair. A
                        // Bank Statement match comes first. Otherwise docType "4" is tried, then
                        // three group names, and docType "11" is the last fallback.
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Bank Statement"))
                        {
                            // Same side rule as above, but the images go to
                            // driverUploadDocOne/Two.
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocOne);
                            }else
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocTwo);

                            }
                        }else if (docType.equalsIgnoreCase("4"))
                        {
                            // Reached when the entry is not a Bank Statement match and its docType
                            // is "4", whatever its group's id or name.
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocOne);
                            }else
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocTwo);

                            }
                        }

                        else if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Utility Bill"))
                        {
                            // Reached only when the docType is not "4", so an entry of type "4" in
                            // this group has already been placed above.
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocOne);
                            }else
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocTwo);
                            }
                        }
                        else if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Business Registration"))
                        {
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocOne);
                            }else
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocTwo);
                            }
                        }
                        else if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Other Certificate"))
                        {
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocOne);
                            }else
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocTwo);
                            }
                        }
                        else if (docType.equalsIgnoreCase("11"))
                        {
                            // Final fallback: any docType "11" not caught by an earlier branch of
                            // the chain goes to the lower pair.
                            if(docSide.equalsIgnoreCase("1"))
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocOne);
                            }else
                            {
                                Glide.with(getActivity())
                                        .load("https://files-host.example/registrations-new/utility/files/3/" + docName)
                                        .into(driverUploadDocTwo);
                            }
                        }
                    }
                }
            }

        }catch (Exception e){
            // Glide loads already started keep running after this.
            e.printStackTrace();
        }

    }

    /**
     * Shared click handler for the four slots, the preview dialog's cross and save views, and the
     * save button. Slot 0 opens the cropper directly; slots 1 to 3 first ask whether to use the
     * gallery or the camera.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uploadpoa:
                // imgType must be set before launching so the later result lands in this slot.
                imgType = 0;
                onSelectImageClick(view);
                break;
            case R.id.uploadpoa2:
                imgType = 1;
                openPhotoChooseOption();
                break;
            case R.id.uploadpoi:
                imgType = 2;
                openPhotoChooseOption();
                break;
            case R.id.uploadpoi2:
                imgType = 3;
                openPhotoChooseOption();
                break;
            case R.id.cross:
                // Closes the preview without saving; the slot's file name set in onActivityResult
                // stays.
                viewPhoto.dismiss();
                break;
            case R.id.txt_view_save:
                // The dialog is closed first, then encoding starts in the background; the task
                // reads imgType and globalBitmapImageSet as they are when each phase runs.
                viewPhoto.dismiss();
                new AsyncCallerPhotoSave().execute();

                break;
            case R.id.saveDocument:
                // Posts whatever imageArrayList holds; an empty list is sent as fileList [].
                makeJsonObjReqdoc();
                break;
        }
    }

    /**
     * Opens the cropper with guidelines. Its result returns under REQUEST_CODE_GALLERY and is
     * decoded with CropImage.getActivityResult, which onActivityResult does only for imgType 0.
     */
    public void onSelectImageClick(View v) {
        startActivityForResult(CropImage
                .activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .getIntent(getActivity()), REQUEST_CODE_GALLERY);
    }

    /**
     * Positive button opens the gallery and negative button opens the camera. The camera path
     * first checks storage permission (request 102), and takePicture then checks camera permission
     * (request 100), so the user may see two prompts in a row.
     */
    private void openPhotoChooseOption() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(R.string.select_photo_from);
        alertDialog.setPositiveButton(R.string.gallery, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                takePictureFromGallery();
            }
        });
        alertDialog.setNegativeButton(R.string.camera, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

                        // The answer comes back in onRequestPermissionsResult, where code 102
                        // continues to takePicture.
                        requestPermissions(PERMISSIONS, 102);
                    } else {

                        takePicture();
                    }
                } else {
                    takePicture();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Before Android M no runtime check is made. Otherwise a missing camera grant asks for it
     * under code 100 and returns; the capture starts only when the grant is already held.
     */
    private void takePicture() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {Manifest.permission.CAMERA};

                requestPermissions(PERMISSIONS, 100);
            } else {

                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // An empty MediaStore row with a MIME type is inserted, and its Uri is given as
                // EXTRA_OUTPUT, so the camera writes the full image there rather than returning a
                // thumbnail in the intent.
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                i.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The Uri is kept in a field because the camera result intent is not read for the
                // image; onActivityResult finds it through fileUri.
                fileUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Grants let the camera app read and write the Uri it is given.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(i, REQUEST_CODE_TAKE_PICTURE);
            }
        } else {
            // Same capture setup as above, without a permission check.
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            i.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fileUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(i, REQUEST_CODE_TAKE_PICTURE);
        }
    }

    /**
     * Opens the system picker for any image type after the storage grant. A missing grant asks for
     * it under code 101, and the picker then opens from onRequestPermissionsResult.
     */
    private void takePictureFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

                requestPermissions(PERMISSIONS, 101);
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
     * Re-runs the step that asked for a grant: 100 and 102 both lead to takePicture, and 101 leads
     * to takePictureFromGallery. Only the first result is checked; a denial or an empty result
     * array does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        }
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        }
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePictureFromGallery();
        }
    }

    /**
     * A cancelled pick or capture changes nothing. For each slot the
     * returned image is resolved to a file, only its name is stored, and the whole file is decoded
     * for the preview dialog. An exception anywhere is logged, and no preview appears.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns another result code, and nothing changes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                // Gallery and crop results need the intent; the camera branch below does not,
                // because the image is already at fileUri.
                if (data != null) {
                    try {
                        // Records that this image came from the gallery or the cropper rather than
                        // the camera.
                        cameraClick = "";

                        if (imgType == 0) {
                            // For slot 0 the intent holds the cropper's result, whose Uri points
                            // to the cropped image.
                            CropImage.ActivityResult result = CropImage.getActivityResult(data);

                            // The Uri is turned into a file path through MediaStore, and only the
                            // file name is kept for docOriginalName.
                            File f = new File(getRealPathFromURI(result.getUri()));
                            govFstImg = f.getName();
                            // decodeFile loads the full-size image and returns null if the file
                            // cannot be decoded; the preview then shows no image.
                            Bitmap originalImage = BitmapFactory.decodeFile(f.getAbsolutePath());
                            viewPhoto(originalImage);
                        }
                        if (imgType == 1) {
                            // Slots 1 to 3 read the picker's Uri straight from data.getData().
                            File f = new File(getRealPathFromURI(data.getData()));
                            govSecImg = f.getName();
                            Bitmap originalImage = BitmapFactory.decodeFile(f.getAbsolutePath());
                            viewPhoto(originalImage);
                        }
                        if (imgType == 2) {
                            File f = new File(getRealPathFromURI(data.getData()));
                            driverFstImg = f.getName();
                            Bitmap originalImage = BitmapFactory.decodeFile(f.getAbsolutePath());
                            viewPhoto(originalImage);
                        }
                        if (imgType == 3) {
                            File f = new File(getRealPathFromURI(data.getData()));
                            driverSecImg = f.getName();
                            Bitmap originalImage = BitmapFactory.decodeFile(f.getAbsolutePath());
                            viewPhoto(originalImage);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                try {
                    // Records that the image came from the camera.
                    cameraClick = "true";

                    if (imgType == 0) {
                        // Reads back the row created in takePicture rather than anything in the
                        // result intent.
                        File f = new File(CommonMethods.getRealPathFromURI(getActivity(), fileUri));
                        govFstImg = f.getName();
                        Bitmap originalImage = BitmapFactory.decodeFile(f.getAbsolutePath());
                        viewPhoto(originalImage);
                    }
                    if (imgType == 1) {
                        File f = new File(CommonMethods.getRealPathFromURI(getActivity(), fileUri));
                        govSecImg = f.getName();
                        Bitmap originalImage = BitmapFactory.decodeFile(f.getAbsolutePath());
                        viewPhoto(originalImage);
                    }
                    if (imgType == 2) {
                        File f = new File(CommonMethods.getRealPathFromURI(getActivity(), fileUri));
                        driverFstImg = f.getName();
                        Bitmap originalImage = BitmapFactory.decodeFile(f.getAbsolutePath());
                        viewPhoto(originalImage);
                    }
                    if (imgType == 3) {
                        File f = new File(CommonMethods.getRealPathFromURI(getActivity(), fileUri));
                        driverSecImg = f.getName();
                        Bitmap originalImage = BitmapFactory.decodeFile(f.getAbsolutePath());
                        viewPhoto(originalImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the MediaStore DATA column of the first row. When the resolver returns no cursor,
     * the Uri's own path is used instead, as for file Uris. An empty cursor or a missing column
     * makes getString throw, and the caller's catch handles it. The cursor is closed in finally on
     * every path.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = cursor.getString(index);
                return path;
            } finally {
                cursor.close();
            }
        }
    }

    private void getSession() {
        // String.valueOf turns a missing entry into the text "null" rather than a null reference.
        memberID =String.valueOf(session.getUserDetails().get(Constants.MEMBERUNIQUEID));
    }

    /**
     * Runs after the spinner adapters are set, once any response body has arrived. Its listeners
     * copy the selected entry's docTypeId into docIDI (poa) or docID (poi), and the save path
     * later writes those ids into each upload entry as docType.
     */
    public void loadImagelist() {

        // The progress dialog was shown by getDocumentList, and loadImagelist is called from its
        // callback.
        hideProgressDialog();
        poa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter; the log line reads poalist at the same index, which is
                // the list behind that adapter.
                DocModel1 d=adapter.getItem(position);
                docIDI=String.valueOf(d.getDocTypeId());
                Log.d("DOC ID", poalist.get(position).getDocTypeId()+ " =" + position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        poi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DocModel1 d=adp2.getItem(position);
                docID=String.valueOf(d.getDocTypeId());
                Log.d("DOC ID2", adp2.getItem(position).getDocTypeId() + " =");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Asks the server for document types for memberID and splits them by typeId: 1 goes to poa and
     * 2 to poi, and any other typeId is dropped. The call is asynchronous; Retrofit on Android
     * delivers the callback on the main thread, where the spinners are updated.
     */
    private void getDocumentList() {
        showProgressDialog();
        JSONObject requestObject = new JSONObject();
        try {
            // A JSONException here is ignored, and the body is then sent without memberUniqueId.
            requestObject.put("memberUniqueId", memberID);
        } catch (JSONException e) {
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<DocModel> call = apiInterface.getDocumentList(requestObject.toString());
        call.enqueue(new Callback<DocModel>() {
            @Override
            public void onResponse(Call<DocModel> call, Response<DocModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String msg = response.body().getMessage();
                        String statusvalue = response.body().getStatus();
                        response.body().getCode();
                        // Status is compared without case. A "fail" status shows the server
                        // message, and any other status shows nothing.
                        if (statusvalue.equalsIgnoreCase("success")) {
                            List<DocData> myPets = response.body().getData();
                            poalist = new ArrayList<>();
                            poilist = new ArrayList<>();
                            DocData d = new DocData();
                            for(int i = 0; i < myPets.size() ; i++)
                            {
                                String docTypeName = myPets.get(i).getTypeName();
                                Integer typeId = myPets.get(i).getTypeId();
                                Integer docTypeId = myPets.get(i).getDocTypeId();
                                d.setTypeId(typeId);
                                // typeId is unboxed for the comparison, so a null typeId throws;
                                // the catch below then leaves both spinners without adapters.
                                if (typeId == 1)
                                {
                                    poalist.add(new DocModel1(String.valueOf(docTypeId), docTypeName));
                                    Log.d("poalist", "" + typeId);
                                }
                                else if (typeId == 2)
                                {
                                    poilist.add(new DocModel1(String.valueOf(docTypeId), docTypeName));
                                    Log.d("poalist1", "" + typeId);
                                }
                            }
                            // Adapters are built even when a list is empty; that spinner then has
                            // no items, so its id field stays empty.
                            adapter = new SpinAdapter(getActivity(),R.layout.spinner_layout,poalist);
                            adp2 = new SpinAdapter(getActivity(),R.layout.spinner_layout,poilist);
                            poa.setAdapter(adapter);
                            poi.setAdapter(adp2);
                            hideProgressDialog();
                        }
                        else if (statusvalue.equalsIgnoreCase("fail"))
                        {
                            Toast.makeText(getActivity(),msg + " !",Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                        hideProgressDialog();
                        // Called for every successful body, including a "fail" status; listeners
                        // on spinners without adapters then never fire.
                        loadImagelist();
                    }
                    // hideProgressDialog checks isShowing, so calling it several times on one path
                    // is harmless.
                    hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    Log.d("Throwable","" + e.toString());
                }
            }
            @Override
            public void onFailure(Call<DocModel> call, Throwable t) {
                // Network or parse failure only closes the dialog and logs; the spinners stay
                // empty.
                call.cancel();
                hideProgressDialog();
                Log.d("Throwable","" + t.toString());
            }
        });
    }

    /**
     * Wraps the whole imageArrayList under fileList and posts it. Every saved slot's Base64 data
     * is sent again with each later save, so the body grows with each slot added. It is called
     * from addimagemap after every change and from the save button.
     */
    private void makeJsonObjReqdoc() {
        showProgressDialog();
        JSONObject requestObject = new JSONObject();
        try {
            // A JSONException here is ignored, and the body then lacks fileList.
            requestObject.put("fileList", imageArrayList);
        } catch (JSONException e) {
        }
        Log.d("imageArrayList","" + requestObject);
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<UploadDocPojo> call = apiInterface.uploadDocument(requestObject.toString());
        call.enqueue(new Callback<UploadDocPojo>() {
            @Override
            public void onResponse(Call<UploadDocPojo> call, Response<UploadDocPojo> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String msg = response.body().getMessage();
                        String statusvalue = response.body().getStatus();
                        response.body().getCode();
                        // Success and "fail" each show a toast; any other status closes the dialog
                        // without a message.
                        if (statusvalue.equalsIgnoreCase("success")) {
                            Toast.makeText(getActivity(),"Document Updated Successfully.. !",Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                        else if (statusvalue.equalsIgnoreCase("fail"))
                        {
                            Toast.makeText(getActivity(),msg + " !",Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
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
     * Puts one upload entry into imageArrayList and posts the list. An entry whose docSideType and
     * docType both match, ignoring case, is replaced in place; otherwise the new entry is
     * appended. Example: with [{docSideType "1", docType "5"}], a new side "2" of type "5" matches
     * nothing and is appended, giving two entries, while a new side "1" of type "5" replaces index
     * 0. Every path posts exactly once.
     */
    public void addimagemap(JSONObject ob, String doctype, String docTypeIdd )
    {
        if (imageArrayList.length()==0)
        {
            // The first entry is added without any search.
            imageArrayList.put(ob);
            Log.d("imageArrayList", "1  " + imageArrayList);
            makeJsonObjReqdoc();
            return;
        }
        else
        {
            // an entry with the same side and type is replaced; otherwise the new entry is appended
            for (int i=0;i<imageArrayList.length();i++)
            {
                try {
                    JSONObject item = imageArrayList.getJSONObject(i);
                    // getString throws if either key is missing, and the catch below then skips
                    // that item.
                    String docsidetype = item.getString("docSideType");
                    String docType = item.getString("docType");

                    if (docsidetype != null)
                    {
                        if (docsidetype.equalsIgnoreCase(doctype) && docType.equalsIgnoreCase(docTypeIdd))
                        {
                            // put with an index overwrites the item at that position, so the list
                            // length stays the same.
                            imageArrayList.put(i, ob);
                            Log.d("imageArrayList", "2  " + imageArrayList);
                            makeJsonObjReqdoc();
                            return;
                        }
                        else
                        {
                            Log.d("imageArrayList", "3  " + imageArrayList);
                        }
                    }
                    else
                    {
                        imageArrayList.put(ob);
                        Log.d("imageArrayList", "4  " + imageArrayList);
                        makeJsonObjReqdoc();
                        return;
                    }

                } catch (JSONException e) {
                    // A broken item is skipped and the search continues with the next index.
                    e.printStackTrace();
                }
            }
            // Reached only when no item matched, so the new entry goes at the end.
            imageArrayList.put(ob);
            makeJsonObjReqdoc();
        }
        // Reached only after that append, because every other path returns earlier.
        Log.d("LIST","Size" +imageArrayList);
    }

    /**
     * Shows the shared dialog and blocks dismissal by outside touches; a second call while it is
     * showing keeps it open.
     */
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

    /**
     * Shows bmp in a full-screen dialog whose cross and save views route to onClick. It also
     * stores bmp in globalBitmapImageSet, because the save path encodes that field and not the
     * file.
     */
    private void viewPhoto(Bitmap bmp) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The activity's navigation bar turns white while the preview is shown; nothing here
            // restores it.
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }

        globalBitmapImageSet = bmp;
        viewPhoto = new Dialog(getActivity());
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams wmLParams = new WindowManager.LayoutParams();
        Window w = viewPhoto.getWindow();
        if (w != null) {
            wmLParams.copyFrom(w.getAttributes());
            // Attributes are copied from the window and then widened to fill both dimensions
            // before being applied.
            wmLParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmLParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            w.setAttributes(wmLParams);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // This white background is replaced by setWhiteNavigationBar on Android M and above.
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }

        }
        ImageView iconImageActuallyNeeded = viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = viewPhoto.findViewById(R.id.cross);
        TextView viewsave = viewPhoto.findViewById(R.id.txt_view_save);
        // The save view is made visible here, so the preview always offers saving.
        viewsave.setVisibility(View.VISIBLE);

        cross.setOnClickListener(this);
        viewsave.setOnClickListener(this);


        session = new PrefsHelper(getActivity());
        session.getUserDetails();

        // A null bitmap from a failed decode leaves the preview image empty.
        iconImageActuallyNeeded.setImageBitmap(bmp);
    }

    /**
     * Saves the previewed image into its slot. onPreExecute shows the slot's spinner on the main
     * thread, and doInBackground converts globalBitmapImageSet to Base64 off the main thread.
     * onPostExecute then puts the bitmap into the slot, builds the upload entry and passes it to
     * addimagemap, which posts it. Each phase reads imgType again when it runs.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Each slot has its own spinner, so another slot's spinner is left as it is.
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
                System.out.println("=== bmp :  imagetype : " + imgType + globalBitmapImageSet);

                // All four slots encode the same way; an imgType outside 0 to 3 leaves
                // encodedImage from the previous save.
                if (imgType == 0) {
                    //convert the image to Base64
                    encodedImage = CommonMethods.getbase64(globalBitmapImageSet);
                }
                if (imgType == 1) {
                    //convert the image to Base64
                    encodedImage = CommonMethods.getbase64(globalBitmapImageSet);
                }
                if (imgType == 2) {
                    //convert the image to Base64
                    encodedImage = CommonMethods.getbase64(globalBitmapImageSet);
                }
                if (imgType == 3) {
                    //convert the image to Base64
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


            // Slots 0 and 1 use the poa id docIDI, and slots 2 and 3 use the poi id docID. Sides
            // are "1" for the first view of each pair and "2" for the second. Each entry carries
            // docType, docOriginalName, docContent, memberUniqueId and docSideType.
            if (imgType == 0) {
                govermentUploadDocsOne.setImageBitmap(globalBitmapImageSet);
                // The spinner is hidden before the upload starts; the upload's own progress dialog
                // follows.
                banner_progress.setVisibility(View.GONE);
                JSONObject object = new JSONObject();
                try {
                    object.put("docType", docIDI);
                    object.put("docOriginalName", govFstImg);
                    object.put("docContent", encodedImage);
                    object.put("memberUniqueId", memberID);
                    object.put("docSideType", "1");
                    // The side and type passed here are the key addimagemap uses to replace an
                    // earlier entry for the same slot and type.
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
                    object.put("docOriginalName", govSecImg);
                    object.put("docContent", encodedImage);
                    object.put("memberUniqueId", memberID);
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
                    object.put("docOriginalName", driverFstImg);
                    object.put("docContent", encodedImage);
                    object.put("memberUniqueId", memberID);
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
                    object.put("docOriginalName", driverSecImg);
                    object.put("docContent", encodedImage);
                    object.put("memberUniqueId", memberID);
                    object.put("docSideType", "2");
                    addimagemap(object, "2", docID);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds the same upload entries as AsyncCallerPhotoSave, but on the calling thread. Every
     * slot here uses docID. Slots 0 and 1 send the existing encodedImage, while slots 2 and 3
     * encode globalBitmapImageSet again first.
     */
    private void photoSaveInDocs() {
        try {
            System.out.println("=== bmp :  imagetype : " + imgType + globalBitmapImageSet);

            if (imgType == 0) {
                // addimagemap shows the shared dialog again for the upload, and the hide that
                // follows closes it without waiting for the response.
                showProgressDialog();
                govermentUploadDocsOne.setImageBitmap(globalBitmapImageSet);
                JSONObject object = new JSONObject();
                try {
                    object.put("docType", docID);
                    object.put("docOriginalName", govFstImg);
                    object.put("docContent", encodedImage);
                    object.put("memberUniqueId", memberID);
                    object.put("docSideType", "1");
                    addimagemap(object, "1", docID);
                    hideProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }

            }
            if (imgType == 1) {
                showProgressDialog();
                govermentUploadDocsTwo.setImageBitmap(globalBitmapImageSet);

                JSONObject object = new JSONObject();
                try {
                    object.put("docType", docID);
                    object.put("docOriginalName", govSecImg);
                    object.put("docContent", encodedImage);
                    object.put("memberUniqueId", memberID);
                    object.put("docSideType", "2");
                    addimagemap(object, "2", docID);
                    hideProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }
            if (imgType == 2) {
                showProgressDialog();
                driverUploadDocOne.setImageBitmap(globalBitmapImageSet);
                // Encodes on the calling thread, unlike the AsyncTask path.
                encodedImage = CommonMethods.getbase64(globalBitmapImageSet);

                JSONObject object = new JSONObject();
                try {
                    object.put("docType", docID);
                    object.put("docOriginalName", driverFstImg);
                    object.put("docContent", encodedImage);
                    object.put("memberUniqueId", memberID);
                    object.put("docSideType", "1");
                    addimagemap(object, "1", docID);
                    hideProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }

            }
            if (imgType == 3) {
                showProgressDialog();
                driverUploadDocTwo.setImageBitmap(globalBitmapImageSet);
                encodedImage = CommonMethods.getbase64(globalBitmapImageSet);

                JSONObject object = new JSONObject();
                try {
                    object.put("docType", docID);
                    object.put("docOriginalName", driverSecImg);
                    object.put("docContent", encodedImage);
                    object.put("memberUniqueId", memberID);
                    object.put("docSideType", "2");
                    addimagemap(object, "2", docID);
                    hideProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the dialog window's background with two layers: an empty full-window layer, and a
     * white rectangle whose top inset equals the display height from getMetrics. The white layer
     * therefore paints only the area below that height. For example, with heightPixels 1920 the
     * white starts at y = 1920.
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
            // Inset applies to layer index 1, the white rectangle; the empty layer at index 0
            // keeps its full bounds.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }


}
