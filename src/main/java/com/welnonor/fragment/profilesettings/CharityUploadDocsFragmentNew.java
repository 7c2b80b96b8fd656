/*
 * Lets a charity account view and replace its proof-of-address and proof-of-identity images, and
 * queue extra images for upload. On creation it reads the member id from preferences and fetches
 * the document types that fill the poa and poi spinners. It also paints images already on the
 * server, taken from the host activity's document JSON, into four fixed slots. Tapping a slot
 * records the slot in imgType and the type in docID, then runs a gallery or camera pick and a crop
 * step, after which onActivityResult base64-encodes the cropped image and queues it through
 * addimagemap. The save button posts the whole queue with the member id and, on success, reloads
 * the document types.
 */
package com.welnonor.fragment.profilesettings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.welnonor.R;
import com.welnonor.activity.ProfileSettings;
import com.welnonor.adapter.SpinAdapter;
import com.welnonor.cropImage.CropImage;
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

    /**
     * A Fragment that is its own click listener for the four fixed slots, the save button and the
     * add-more link; dynamic slots get their own anonymous listeners. Most fields carry state from
     * a tap to the asynchronous activity results that follow it, so they must stay consistent
     * across that round trip.
     */
    public class CharityUploadDocsFragmentNew extends Fragment implements View.OnClickListener {

    private EditText editText, edt_comment;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the gallery, camera and
     * crop results apart by them. Permission requests use the separate codes 100, 101 and 102.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 11;
    private static final int REQUEST_CODE_GALLERY = 12;
    private static final int REQUEST_CODE_CROP_IMAGE = 13;
    ProgressDialog progressDialog;
    private PrefsHelper session;
    private RequestQueue queue;
    /**
     * file holds the MediaStore URI the camera writes into. It is read back when the camera result
     * arrives, because with EXTRA_OUTPUT set the image is found at that URI rather than in the
     * result intent.
     */
    private Uri file,selectedDOC;
    private Bitmap bitmap;
    private File destination;
    private LinearLayout layout,linear_root;
    /**
     * Slot whose image is being picked: 0 and 1 are the front and back poa slots, 2 and 3 the
     * front and back poi slots, and 4 a dynamic slot. It is set on tap and read again only when
     * the crop result returns, so it must not change in between.
     */
    private int imgType = 0;
    private ImageView govermentUploadDocsOne, govermentUploadDocsTwo;
    private ImageView driverUploadDocOne, driverUploadDocTwo;
    private ImageView limageView;
    /**
     * Holds the ImageView made by the latest dynamicView call; slot 4 crop results are drawn into
     * it.
     */
    private ImageView dynamicImageView;
    private TextView add_more;
    private APIInterface apiInterface;
    /**
     * Paths of the last cropped file for each slot; each is sent as fileName in that slot's queued
     * JSON entry.
     */
    private String govFstImg = "", govSecImg = "";
    private String driverFstImg = "", driverSecImg = "";
    /**
     * memberID is filled by getSession. It is sent as memberId when listing types and as charityId
     * when saving.
     */
    private String otherDynamicUpload = "", memberID;
    private int button_flag = 10, doneflag = 0;
    private ArrayList<String> docListData;
    private String documenttype = "", encodedImage = "", json, imgPath = "";
    /**
     * Upload queue: one JSON object per docType and side pair, each holding docType, fileName,
     * base64 fileData and docSideType. addimagemap keeps the pairs unique, and makeJsonObjReqdoc
     * sends the whole array.
     */
    JSONArray imageArrayList = new JSONArray();
    HashMap<String, String> map;
    /**
     * Adapters over poalist and poilist. The spinner listeners read items through them, and they
     * are assigned before setAdapter, so they exist before any selection event fires.
     */
    SpinAdapter adapter, adp2;
    /**
     * Both spinner listeners write this one field, and a tap on a poa or poi slot sets it from that
     * slot's spinner; for the dynamic slot the spinner changed last decides. Attaching an adapter
     * makes the spinner report its first item without user action, so docID is filled once the
     * document list loads.
     */
    private String docID = "";
    /**
     * Types with typeId 1 go to poalist and all others to poilist; both lists are rebuilt on each
     * successful document list response.
     */
    ArrayList<DocModel1> poalist, poilist;
    Button saveDocument;
    int count, imageviewsId = 0, edittextId = 0;
    /**
     * Host activity, cast in init; its sendList supplies the already uploaded documents.
     */
    private ProfileSettings mActivity;
    Spinner poi, poa;


    @Override
    public void onDestroyView() {
        // Stops the Volley queue created in init so it does no work after the view is gone. The
        // null check covers an init that failed before the queue was created.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_charity_upload_docs, container, false);
        // All view lookups and the first network call happen here, before the view is returned.
        init(view);
        return view;


    }


    public void init(View view) {
        // Every step shares one try block, so an exception in any step skips all the steps after
        // it and leaves only a stack trace.
        try {

            // A new queue is made each time the view is created and is stopped in onDestroyView.
            queue = Volley.newRequestQueue(getActivity());

            session = new PrefsHelper(getActivity());
            // One dialog per view, shared by the document list and upload requests.
            progressDialog = new ProgressDialog(getActivity());
            govermentUploadDocsOne = (ImageView) view.findViewById(R.id.uploadpoa);
            govermentUploadDocsTwo = (ImageView) view.findViewById(R.id.uploadpoa2);
            driverUploadDocOne = (ImageView) view.findViewById(R.id.uploadpoi);
            driverUploadDocTwo = (ImageView) view.findViewById(R.id.uploadpoi2);
            layout = (LinearLayout) view.findViewById(R.id.image_container);
            linear_root = (LinearLayout) view.findViewById(R.id.root_container);
            add_more = (TextView) view.findViewById(R.id.add_more);
            saveDocument = (Button) view.findViewById(R.id.saveDocument);
            poa = (Spinner) view.findViewById(R.id.poa);
            poi = (Spinner) view.findViewById(R.id.poi);
            add_more.setOnClickListener(this);
            saveDocument.setOnClickListener(this);

            govermentUploadDocsOne.setOnClickListener(this);
            govermentUploadDocsTwo.setOnClickListener(this);
            driverUploadDocOne.setOnClickListener(this);
            driverUploadDocTwo.setOnClickListener(this);
            // getSession must run before getDocumentList, which puts memberID in its request body.
            getSession();
            // Only enqueues the request; the spinners are filled later in the callback, after init
            // has returned.
            getDocumentList();
            // Attaches the spinner listeners before any adapter exists; they fire only once the
            // response sets the adapters. It also dismisses the progress dialog if it is showing.
            loadImagelist();

            // The cast throws ClassCastException when the host is a different activity; the catch
            // below absorbs it, and setDatainProfile never runs.
            mActivity = (ProfileSettings) getActivity();

            Log.d("uploaded",""+mActivity.sendList());


            setDatainProfile();


        } catch (Exception e) {

            e.printStackTrace();

        }

    }

   /**
    * Paints images already on the server into the four fixed slots. The host's JSON has a document
    * array of type groups, each with documentypeId, typeId, documentTypeName and a list of files
    * carrying docType, docSide and docName. A file is shown only when its docType equals the group
    * id and the group name is one of the fixed names, except that docType 4 or 11 is taken without
    * those checks. docSide 1 goes to the front slot and any other side to the back slot. Any
    * missing key throws a JSONException, which ends the whole pass.
    */
   private void setDatainProfile() {

        try {

            System.out.println("uploaded docs in uploadfragment : " + mActivity.sendList());

            // sendList() is called again here; a missing document key throws, and nothing is
            // painted.
            JSONArray jsonArray = mActivity.sendList().getJSONArray("document");
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String documentypeId = jsonObject.getString("documentypeId");
                    String typeId = jsonObject.getString("typeId");
                    String documentTypeName = jsonObject.getString("documentTypeName");
                    JSONArray docs = jsonObject.getJSONArray("list");
                    for (int j = 0; j < docs.length(); j++) {
                        JSONObject docObject = docs.getJSONObject(j);
                        String docType = docObject.getString("docType");
                        String docSide = docObject.getString("docSide");
                        String docName = docObject.getString("docName");
                        String updatedDate = docObject.getString("updatedDate");

                        // The five name checks from here through Driving Licence fill the poa
                        // slots. Names are compared ignoring case, and each check is a separate
                        // if.
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("AAdhar Card")) {
                            if (docSide.equalsIgnoreCase("1")) {
                                // Glide loads each image asynchronously from a fixed base URL with
                                // docName appended.
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(govermentUploadDocsOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(govermentUploadDocsTwo);

                            }
                        }
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Government UID")) {
                            if (docSide.equalsIgnoreCase("1")) {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(govermentUploadDocsOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(govermentUploadDocsTwo);

                            }
                        }

                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Passport")) {
                            if (docSide.equalsIgnoreCase("1")) {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(govermentUploadDocsOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(govermentUploadDocsTwo);

                            }
                        }
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("PAN card")) {
                            if (docSide.equalsIgnoreCase("1")) {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(govermentUploadDocsOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(govermentUploadDocsTwo);

                            }
                        }
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Driving Licence")) {
                            if (docSide.equalsIgnoreCase("1")) {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(govermentUploadDocsOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(govermentUploadDocsTwo);

                            }
                        }

                        // From here a single if-else chain fills the poi slots. Its docType 4 and
                        // docType 11 branches ignore both documentypeId and the group name. For
                        // example, a file with docType 4 in a group with id 4 named Passport loads
                        // into a poa slot above and again into a poi slot here.
                        if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Bank Statement")) {
                            if (docSide.equalsIgnoreCase("1")) {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocTwo);

                            }
                        } else if (docType.equalsIgnoreCase("4")){
                            if (docSide.equalsIgnoreCase("1")) {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocTwo);

                            }
                        } else if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Utility Bill")) {
                            if (docSide.equalsIgnoreCase("1")) {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocTwo);

                            }
                        } else if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Business Registration")) {
                            if (docSide.equalsIgnoreCase("1")) {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocTwo);

                            }
                        } else if (documentypeId.equalsIgnoreCase(docType) && documentTypeName.equalsIgnoreCase("Other Certificate")) {
                            if (docSide.equalsIgnoreCase("1")) {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocTwo);

                            }
                        } else if (docType.equalsIgnoreCase("11")){
                            if (docSide.equalsIgnoreCase("1")) {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocOne);
                            } else {
                                Glide.with(getActivity()).load("https://files.example/registrations-new/utility/files/3/" + docName).into(driverUploadDocTwo);

                            }
                        }

                    }
                }
               // Appends one empty dynamic slot, but only when the document array is non-empty;
               // with no uploads the user adds one through add_more.
               dynamicView();
            }



        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onClick(View v) {


        // Each slot tap records imgType and copies the docTypeId of that row's selected spinner
        // item into docID before the picker opens, so the queued entry is tagged with the type
        // shown beside the slot. An empty spinner leaves docID as it was.
        switch (v.getId()) {

            case R.id.uploadpoa:
                imgType = 0;
                if (poa.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poa.getSelectedItem()).getDocTypeId());
                openPhotoChooseOption();

                break;
            case R.id.uploadpoa2:
                imgType = 1;
                if (poa.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poa.getSelectedItem()).getDocTypeId());
                openPhotoChooseOption();

                break;
            case R.id.uploadpoi:
                imgType = 2;
                if (poi.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poi.getSelectedItem()).getDocTypeId());
                openPhotoChooseOption();
                break;
            case R.id.uploadpoi2:
                imgType = 3;
                if (poi.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poi.getSelectedItem()).getDocTypeId());
                openPhotoChooseOption();
                break;
            case R.id.saveDocument:
                // Sends every queued image at once; with nothing queued, the documentList array
                // goes out empty.
                makeJsonObjReqdoc();
                break;

            case R.id.add_more:

                // Each tap appends another image-and-comment pair below the existing ones.
                dynamicView();

                break;


        }


    }


    /**
     * Offers gallery or camera. The camera path first asks for storage permission with code 102,
     * and the gallery path asks inside takePictureFromGallery with code 101; a grant resumes the
     * same path through onRequestPermissionsResult.
     */
    private void openPhotoChooseOption() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());

        alertBuilder.setMessage(R.string.select_photo_from);
        alertBuilder.setPositiveButton(R.string.gallery, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                takePictureFromGallery();

            }
        });
        alertBuilder.setNegativeButton(R.string.camera, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Runtime permissions exist only from Marshmallow on; older versions go straight
                // to the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);

                    } else {
                        takePicture();
                    }
                } else {
                    takePicture();
                }
            }
        });

        alertBuilder.show();
    }

    /**
     * Checks the camera permission, then creates an empty MediaStore image row and hands its URI
     * to the camera app as EXTRA_OUTPUT with read and write grants, so the photo is written there.
     * The URI stays in file for the REQUEST_CODE_TAKE_PICTURE result. The pre-Marshmallow branch
     * does the same without the check.
     */
    private void takePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);

            } else {
                //performing action here
                Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                in.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// make screen orientation landscape

                file = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                in.putExtra(MediaStore.EXTRA_OUTPUT, file);
                in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Only a RESULT_OK return moves on to the crop step.
                startActivityForResult(in, REQUEST_CODE_TAKE_PICTURE);

            }
        } else {
            //Call here Directly if your api is lower than marshmallow
            Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            in.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// make screen orientation landscape
            file = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            in.putExtra(MediaStore.EXTRA_OUTPUT, file);
            in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(in, REQUEST_CODE_TAKE_PICTURE);

        }
    }

    /**
     * Opens an image picker once storage permission is held. Without it, the method requests the
     * permission with code 101, and the pick resumes on grant.
     */
    private void takePictureFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {


                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);

            } else {

                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_GALLERY);


            }
        } else {
            //performing action here

            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_GALLERY);


        }
    }

    /**
     * Codes 100 and 102 both lead to takePicture, which checks the camera permission again.
     * Granting storage through 102 can therefore lead straight into a camera request through 100
     * before the camera opens. A denial or an empty result array does nothing, so the user must
     * tap the slot again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == 100) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        }
        if ((requestCode == 102) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        }

        if ((requestCode == 101) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePictureFromGallery();
        }

    }

    /**
     * Chains the picker and crop steps: a gallery or camera result starts the crop activity, and
     * the crop result is placed into the slot recorded in imgType.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, photos and crops are ignored.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {


                case REQUEST_CODE_GALLERY:

                    // A gallery result without an intent has no URI to crop.
                    if (data == null) {

                        return;

                    } else {

                        // All five imgType values make the same call, and a value outside 0 to 4
                        // starts no crop. getRealPathFromURI turns the content URI into a file
                        // path for the crop activity; any failure there is only printed.
                        try {

                            if (imgType == 0) {
                                startCropImage(new File(CommonMethods.getRealPathFromURI(
                                        getActivity(), data.getData())));
                            }

                            if (imgType == 1) {
                                startCropImage(new File(CommonMethods.getRealPathFromURI(
                                        getActivity(), data.getData())));
                            }

                            if (imgType == 2) {
                                startCropImage(new File(CommonMethods.getRealPathFromURI(
                                        getActivity(), data.getData())));
                            }

                            if (imgType == 3) {
                                startCropImage(new File(CommonMethods.getRealPathFromURI(
                                        getActivity(), data.getData())));
                            }

                            if (imgType == 4) {
                                startCropImage(new File(CommonMethods.getRealPathFromURI(
                                        getActivity(), data.getData())));
                            }
                        } catch (Exception ex) {

                            ex.printStackTrace();
                        }
                    }

                    break;

                case REQUEST_CODE_TAKE_PICTURE:

                    // Uses the URI saved by takePicture, since the camera writes the image there
                    // rather than into the result intent.
                    startCropImage(new File(CommonMethods.getRealPathFromURI(
                            getActivity(), file)));

                    break;

                case REQUEST_CODE_CROP_IMAGE:

                    // The crop activity returns the cropped file's path under the same image-path
                    // key that startCropImage sent; without a path nothing is queued.
                    String path = data.getStringExtra("image-path");
                    if (path == null) {

                        return;
                    }
                    // Each case stores the path, decodes and shows the bitmap, base64-encodes it
                    // and queues a JSON entry tagged with the current docID. imgType 0, 2 and 4
                    // use side 1, and 1 and 3 use side 2, so a type's front and back stay separate
                    // entries in addimagemap.
                    switch (imgType) {
                        case 0:

                            govFstImg = path;
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            govermentUploadDocsOne.setImageBitmap(bitmap);
                            encodedImage = CommonMethods.getbase64(bitmap);
                            JSONObject jsObj = new JSONObject();
                            try {
                                jsObj.put("docType", docID);
                                jsObj.put("fileName", govFstImg);
                                jsObj.put("fileData", encodedImage);
                                jsObj.put("docSideType", "1");
                                // Replaces any queued entry with the same side and docID, so
                                // picking the poa front twice keeps only the newer image.
                                addimagemap(jsObj, "1", docID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:

                            govSecImg = path;
                            Bitmap bitmap1 = BitmapFactory.decodeFile(path);
                            govermentUploadDocsTwo.setImageBitmap(bitmap1);
                            encodedImage = CommonMethods.getbase64(bitmap1);
                            JSONObject jsObj1 = new JSONObject();
                            try {
                                jsObj1.put("docType", docID);
                                jsObj1.put("fileName", govSecImg);
                                jsObj1.put("fileData", encodedImage);
                                jsObj1.put("docSideType", "2");
                                addimagemap(jsObj1, "2", docID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:

                            driverFstImg = path;
                            Bitmap bitmap2 = BitmapFactory.decodeFile(path);
                            driverUploadDocOne.setImageBitmap(bitmap2);
                            encodedImage = CommonMethods.getbase64(bitmap2);
                            JSONObject jsObj2 = new JSONObject();
                            try {
                                jsObj2.put("docType", docID);
                                jsObj2.put("fileName", driverFstImg);
                                jsObj2.put("fileData", encodedImage);
                                jsObj2.put("docSideType", "1");
                                addimagemap(jsObj2, "1", docID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:

                            driverSecImg = path;
                            Bitmap bitmap3 = BitmapFactory.decodeFile(path);
                            driverUploadDocTwo.setImageBitmap(bitmap3);
                            encodedImage = CommonMethods.getbase64(bitmap3);
                            JSONObject jsObj3 = new JSONObject();
                            try {
                                jsObj3.put("docType", docID);
                                jsObj3.put("fileName", driverSecImg);
                                jsObj3.put("fileData", encodedImage);
                                jsObj3.put("docSideType", "2");
                                addimagemap(jsObj3, "2", docID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:

                            // Dynamic uploads use side 1 and whatever docID holds now. An upload
                            // with the same docID as a queued front image replaces that entry in
                            // addimagemap.
                            otherDynamicUpload = path;
                            Bitmap bitmap4 = BitmapFactory.decodeFile(path);
                            dynamicImageView.setImageBitmap(bitmap4);
                            encodedImage = CommonMethods.getbase64(bitmap4);
                            JSONObject jsObj4 = new JSONObject();
                            try {
                                jsObj4.put("docType", docID);
                                jsObj4.put("fileName", otherDynamicUpload);
                                jsObj4.put("fileData", encodedImage);
                                jsObj4.put("docSideType", "1");
                                addimagemap(jsObj4, "1", docID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;
                    }

                    break;
            }
        }
    }

    /**
     * Starts the crop activity on the file path with aspectX and aspectY both 4, a square ratio,
     * and scale set to true. Its result comes back as REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage(File path) {

        Intent intent = new Intent(getActivity(), CropImage.class);

        intent.putExtra("image-path", path.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 4);

        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Reads the stored member id. If the entry is missing, String.valueOf turns the null into the
     * four-letter text null, and that text is what the later requests send.
     */
    private void getSession() {

        HashMap<String, String> session1 = session.getUserDetails();
        memberID = String.valueOf(session1.get(Constants.memberId));
    }



        /**
         * Attaches selection listeners to both spinners; each writes the chosen item's docTypeId
         * into docID. A second call replaces the earlier listeners. It also dismisses the progress
         * dialog if it is showing.
         */
        public void loadImagelist(){

         hideProgressDialog();

            poa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reads through adapter, which is assigned before the spinner receives it, so
                    // it is set whenever this fires.
                    DocModel1 poalists = adapter.getItem(position);
                    docID = String.valueOf(poalists.getDocTypeId());
                    Log.d("DOC ID",""+poalist.get(position).getDocTypeId() + " =" + position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            poi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    DocModel1 poalists = adp2.getItem(position);
                    docID = String.valueOf(poalists.getDocTypeId());
                    Log.d("DOC ID2",""+adp2.getItem(position).getDocTypeId() + " =");

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        }




    /**
     * Sends memberId to the document list endpoint. On a success status it splits the returned
     * types by typeId into poalist and poilist and sets new adapters on both spinners. The
     * progress dialog is dismissed on every outcome, including an exception inside the callback.
     */
    private void getDocumentList() {
        showProgressDialog();
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberId", memberID);

        } catch (JSONException e) {


        }

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<DocModel> call = apiInterface.getDocumentList(obj.toString());
        call.enqueue(new Callback<DocModel>() {

            @Override
            public void onResponse(Call<DocModel> call, Response<DocModel> response) {

                try {
                    // A non-2xx reply or an empty body only dismisses the dialog; the spinners
                    // keep their previous adapters.
                    if (response.isSuccessful() && response.body() != null) {

                        String message = response.body().getMessage();
                        String status = response.body().getStatus();
                        response.body().getCode();
                        // A null status throws here, and the catch below handles it.
                        if (status.equalsIgnoreCase("success")) {
                            List<DocData> docLists = response.body().getData();
                            poalist = new ArrayList<DocModel1>();
                            poilist = new ArrayList<DocModel1>();
                            DocData docData = new DocData();


                            for (int i = 0; i < docLists.size(); i++) {

                                String docName = docLists.get(i).getTypeName();
                                Integer typeId = docLists.get(i).getTypeId();
                                Integer docTypeId = docLists.get(i).getDocTypeId();

                                docData.setTypeId(typeId);

                                // typeId is unboxed, so a null typeId throws, and the catch
                                // abandons the whole response with the spinners unchanged. For
                                // example, types with typeIds 1, 2, 1 give two poa entries and one
                                // poi entry.
                                if (typeId==1) {
                                    poalist.add(new DocModel1(String.valueOf(docTypeId),docName));
                                    Log.d("poalist",""+typeId);
                                }

                                else {
                                    poilist.add(new DocModel1(String.valueOf(docTypeId),docName));
                                    Log.d("poalist1",""+typeId);
                                }


                            }
                            adapter = new SpinAdapter(getActivity(), R.layout.spinner_layout, poalist);
                            adp2 = new SpinAdapter(getActivity(), R.layout.spinner_layout, poilist);
                            // Setting new adapters makes each spinner report its first item again,
                            // which overwrites docID through the listeners.
                            poa.setAdapter(adapter);
                            poi.setAdapter(adp2);

                            hideProgressDialog();


                        } else if (status.equalsIgnoreCase("fail")) {
                            Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();

                        }
                        hideProgressDialog();
                        // Runs for any parsed body, whatever its status, re-attaching the
                        // listeners.
                        loadImagelist();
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
                call.cancel();
                hideProgressDialog();
                Log.d("Throwable", "" + t.toString());
            }
        });
    }




    /**
     * Sends charityId and documentList with every queued entry, base64 image data included, so the
     * request grows with each queued image. On a success status it shows a toast and reloads the
     * document types; a fail status shows the server message.
     */
    private void makeJsonObjReqdoc() {
        showProgressDialog();
        JSONObject obj = new JSONObject();
        try {
            obj.put("charityId", memberID);
            obj.put("documentList", imageArrayList);

        } catch (JSONException e) {

        }
        Log.d("imageArrayList", ""+obj);

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<UploadDocPojo> call = apiInterface.UploadCharityDocument(obj.toString());
        call.enqueue(new Callback<UploadDocPojo>() {

            @Override
            public void onResponse(Call<UploadDocPojo> call, Response<UploadDocPojo> response) {

                try {
                    if (response.isSuccessful() && response.body() != null) {

                        String message = response.body().getMessage();
                        String status = response.body().getStatus();
                        response.body().getCode();
                        // status is compared ignoring case; any other value shows nothing but
                        // still dismisses the dialog.
                        if (status.equalsIgnoreCase("success")) {
                            response.body().getData();
                            Toast.makeText(getActivity(), "Document Updated Successfully.. !", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();

                            // Reloading rebuilds both adapters, which resets each spinner to its
                            // first item and, through the listeners, resets docID.
                            getDocumentList();



                        }


                        else if (status.equalsIgnoreCase("fail")) {
                            Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();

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
                CommonMethods.dismissDialog();
                hideProgressDialog();
            }
        });
    }

    /**
     * Queues jsObj, keyed by the side and type arguments rather than by its own fields, so callers
     * must pass the same values they put into it. An entry already queued with the same
     * docSideType and docType, compared ignoring case, is overwritten in place; otherwise jsObj is
     * appended. For example, with docType 5 side 1 queued, adding docType 5 side 2 appends and the
     * size becomes 2. Adding docType 5 side 1 again replaces index 0, and the size stays 2.
     */
    public void addimagemap(JSONObject jsObj, String side, String type) {

        // An empty queue needs no scan.
        if (imageArrayList.length() == 0) {
            imageArrayList.put(jsObj);
            Log.d("imageArrayList", "1  " + imageArrayList);
        } else {
            boolean replaced = false;
            for (int i = 0; i < imageArrayList.length(); i++) {

                // An entry missing either key throws; it is skipped, and the scan goes on.
                try {
                    JSONObject queued = imageArrayList.getJSONObject(i);
                    String docSideType = queued.getString("docSideType");
                    String docType = queued.getString("docType");
                    if (docSideType != null) {
                        if (docSideType.equalsIgnoreCase(side) && docType.equalsIgnoreCase(type)) {
                            imageArrayList.put(i, jsObj);
                            replaced = true;
                            Log.d("imageArrayList", "2  " + imageArrayList);
                            break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!replaced) {
                imageArrayList.put(jsObj);
                Log.d("imageArrayList", "3  " + imageArrayList);
            }

            Log.d("LIST", "Size" + imageArrayList);
        }
    }


    /**
     * setCanceledOnTouchOutside(false) keeps a tap outside the dialog from closing it while a
     * request is out.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Dismisses only a showing dialog, so the repeated calls in each callback path do nothing
     * after the first.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Appends a new clickable image and a comment field to root_container and points
     * dynamicImageView at the new image. Tapping a dynamic image sets imgType to 4 and opens the
     * chooser.
     */
    private void dynamicView() {

        //Dynamic creation of ImageView
        dynamicImageView = new ImageView(getActivity());
        //Set the ID of imageview
        dynamicImageView.setId(imageviewsId);
        dynamicImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                imgType=4;
                // Any exception from opening the chooser is dropped without a message.
                try {
                    openPhotoChooseOption();
                } catch (Exception ex) {
                }
            }
        });
        //Dynamic creation of edittext
        editText = new EditText(getActivity());

        //Set the ID of edittext
        editText.setId(edittextId);

        // setting height and width
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.setMargins(0, 20, 0, 20);
        parms.gravity = Gravity.LEFT;
        editText.setLayoutParams(parms);

        editText.setBackground(getResources().getDrawable(R.drawable.round_edit_with_trans));
        editText.setHint(" Comment");


         // The 180 size and the margins above are raw pixels, not dp, so the slot looks smaller on
         // denser screens.
         dynamicImageView.setLayoutParams(new ViewGroup.LayoutParams(180, 180));
            dynamicImageView.setMaxHeight(180);
            dynamicImageView.setMaxWidth(180);

        dynamicImageView.setImageDrawable(getResources().getDrawable(R.drawable.add_image));

        linear_root.addView(dynamicImageView);

        linear_root.addView(editText);


    }


}
