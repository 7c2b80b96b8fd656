/*
 * Lets a member attach photos of two kinds of identity documents and upload them in one request.
 * On creation it reads the member id from preferences, fetches the document type list through a
 * Retrofit call, and splits that list by type id into two spinners. Tapping one of four image
 * buttons records the slot (document kind and side) and the selected type id, then offers camera
 * or gallery. The picked image comes back through onActivityResult, where a confirmed image is
 * Base64-encoded and appended as a JSON entry to a shared array. Save posts that whole array at
 * once and empties it when the server reports success.
 */
package com.welnonor.fragment.profilesettings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.adapter.SpinAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.DocData;
import com.welnonor.model.DocModel;
import com.welnonor.model.DocModel1;
import com.welnonor.model.UploadDocPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is also the click listener for the four image buttons. The picker, dialog and
 * network callbacks all share the fields below. The last button tapped decides the slot and type
 * for the next confirmed image, and an image is only added to the upload list once its
 * confirmation dialog is answered with yes.
 */
@SuppressWarnings("deprecation")
public class UploadDocsFragment extends Fragment implements View.OnClickListener {
    //------------ Variable Declaration ------------//
    private RequestQueue queue;
    /**
     * Source of the member id. It is read once in getSession and read again through getPref each
     * time an image comes back from the camera or the gallery.
     */
    private PrefsHelper session;
    private ImageView limageView;
    /**
     * docID holds, as text, the document type id of the spinner item chosen for the tapped button.
     * imgPath holds only the file name, with no directory, and is sent as docOriginalName with the
     * next confirmed image.
     */
    private String memberID, docID, imgPath = "", json;
    private APIInterface apiInterface;
    /**
     * Temp file in the app's private files directory that holds the camera image as JPEG; only its
     * name is used after it is written.
     */
    private File destination;
    /**
     * Last image received from the camera or gallery. The yes handlers read this field when they
     * run, not a copy taken earlier.
     */
    private Bitmap bitmap;
    private Uri selectedDOC;
    SpinAdapter adp2, adapter;
    ProgressDialog progressDialog;
    /**
     * button_flag picks the slot for the next confirmed image: 1 and 2 are sides 1 and 2 of the
     * first spinner's kind, 3 and 4 are sides 1 and 2 of the second spinner's kind. The starting
     * value 10 matches no branch, so a yes answer before any button tap adds nothing.
     */
    private int doneflag = 0, button_flag = 10;
    Spinner poi, poa;
    ImageView uploadpoa, uploadpoa2, uploadpoi, uploadpoi2;
    Button saveDocument;
    /**
     * Request codes passed to startActivityForResult and checked in onActivityResult; any other
     * code ends in the failure toast.
     */
    public static final int PICK = 1;
    public static final int CAPTURE = 2;
    private String documenttype = "";
    /**
     * Base64 text of the image being confirmed; each yes handler rebuilds it from the bitmap field
     * before it builds the JSON entry.
     */
    private String encodedImage = "";

    //Arraylist for spinners
    ArrayList<String> doc;
    /**
     * Both lists are rebuilt on each successful document list response: entries with type id 1 go
     * to poalist and entries with type id 2 go to poilist.
     */
    ArrayList<DocModel1> poalist;
    ArrayList<DocModel1> poilist;
    /**
     * This holds one JSON object per confirmed image, with keys docType, docOriginalName,
     * docContent, memberId and docSideType. It is sent as "fileList" on save, and a successful
     * upload empties it.
     */
    JSONArray imageArrayList = new JSONArray();

    HashMap<String, String> map;
    int count;

    @Override
    public void onDestroyView() {
        // The queue is only created in onCreateView, so the null check covers a view torn down
        // before that method ran.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_upload_docfragment_new, container, false);
        queue = Volley.newRequestQueue(getActivity());
        session = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());

        uploadpoa = (ImageView) rootView.findViewById(R.id.uploadpoa);
        uploadpoa2 = (ImageView) rootView.findViewById(R.id.uploadpoa2);
        uploadpoi = (ImageView) rootView.findViewById(R.id.uploadpoi);
        uploadpoi2 = (ImageView) rootView.findViewById(R.id.uploadpoi2);
        saveDocument = (Button) rootView.findViewById(R.id.saveDocument);
        poa = (Spinner) rootView.findViewById(R.id.poa);
        poi = (Spinner) rootView.findViewById(R.id.poi);
        saveDocument.setOnClickListener(this);
        uploadpoa.setOnClickListener(this);
        uploadpoa2.setOnClickListener(this);
        uploadpoi.setOnClickListener(this);
        uploadpoi2.setOnClickListener(this);
        // getSession must run before getDocumentList, because the list request body carries
        // memberID.
        getSession();
        getDocumentList();
        // At this point the spinners have no adapter, so these listeners fire no selection until
        // the document list arrives and its adapters are set.
        loadImagelist();
        // This second registration replaces the fragment as the save button's listener. Save
        // clicks therefore go straight to the upload and never reach the switch in onClick.
        saveDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TEST", "1");
                makeJsonObjReqdoc();
            }
        });
        return rootView;
    }


    //------------ Show Progress Dialog -------------//
    private void showProgressDialog() {
        progressDialog.show();
        // A touch outside does not dismiss the dialog; it stays open until hideProgressDialog is
        // called.
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    //------------ Hide Progress Dialog -------------//
    private void hideProgressDialog() {
        // Many callback paths call this several times in a row; the isShowing check turns the
        // extra calls into no-ops.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Posts {"memberId": ...} as a JSON string. On a "success" status it rebuilds both spinner
     * lists and their adapters. Setting an adapter makes the spinner select position 0, and that
     * writes docID through the listeners from loadImagelist. HTTP errors, network failures and
     * exceptions only log and close the progress dialog, and the spinners keep their previous
     * contents.
     */
    private void getDocumentList() {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberID);
        } catch (JSONException e) {
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.getDocumentList(jsonObject.toString()).enqueue(new Callback<DocModel>() {
            @Override
            public void onResponse(Call<DocModel> call, Response<DocModel> response) {
                try {
                    // An unsuccessful HTTP code or an empty body skips all handling apart from
                    // closing the dialog.
                    if (response.isSuccessful() && response.body() != null) {
                        String message = response.body().getMessage();
                        String status = response.body().getStatus();
                        response.body().getCode();

                        // A status other than "success" or "fail" leaves the spinners unchanged
                        // and shows no message. A null status throws, and the catch below handles
                        // it.
                        if (status.equalsIgnoreCase("success")) {
                            List<DocData> doclist = response.body().getData();
                            poalist = new ArrayList<>();
                            poilist = new ArrayList<>();
                            DocData docData = new DocData();
                            // getTypeId chooses the spinner and getDocTypeId becomes the item's
                            // id. For example, an entry with type id 2 and doc type id 7 becomes
                            // DocModel1("7", name) in poilist. Entries with any other type id are
                            // dropped. A null type id throws on unboxing, which ends the whole
                            // handler through the catch.
                            for (int i = 0; i < doclist.size(); i++) {
                                String type = doclist.get(i).getTypeName();
                                Integer docId = doclist.get(i).getTypeId();
                                Integer docType = doclist.get(i).getDocTypeId();
                                docData.setTypeId(docId);
                                if (docId == 1) {
                                    poalist.add(new DocModel1(String.valueOf(docType), type));
                                    Log.d("poalist", "" + docId);
                                } else if (docId == 2) {
                                    poilist.add(new DocModel1(String.valueOf(docType), type));
                                    Log.d("poalist1", "" + docId);
                                }
                            }
                            if (!poilist.isEmpty()) {
                                Log.d("poalist", "" + poilist.get(0).getDocTypeId());
                            }
                            // The new adapters replace the old ones, so after a reload both
                            // spinners show their first item again.
                            adapter = new SpinAdapter(getActivity(), R.layout.spinner_layout, poalist);
                            adp2 = new SpinAdapter(getActivity(), R.layout.spinner_layout, poilist);
                            poa.setAdapter(adapter);
                            poi.setAdapter(adp2);
                            hideProgressDialog();
                        } else if (status.equalsIgnoreCase("fail")) {
                            Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                        hideProgressDialog();
                        // Registers the selection listeners again. They look up the adapter fields
                        // when they fire, so they read the new adapters.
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
                // On a network failure the spinners keep whatever they held before, and the user
                // sees only the dialog close.
                Log.d("Throwable", "" + t.toString());
            }
        });


    }

    /**
     * Both spinners write the same docID field; a tap on an image button then resets it from the
     * spinner that matches that button. Setting an adapter fires an
     * initial selection of position 0, and that also writes docID.
     */
    public void loadImagelist() {
        poa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter field. That adapter wraps poalist, so the log
                // line below reads the same entry by position.
                DocModel1 model = adapter.getItem(position);
                // Showing selected spinner item
                docID = String.valueOf(model.getDocTypeId());
                Log.d("DOC ID", poalist.get(position).getDocTypeId() + " =" + position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        poi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DocModel1 model2 = adp2.getItem(position);
                // Showing selected spinner item
                docID = String.valueOf(model2.getDocTypeId());
                Log.d("DOC ID2", adp2.getItem(position).getDocTypeId() + " =");
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }


    //------------ Get Saved Values -------------//
    private void getSession() {
        // The stored user details value is turned into text with String.valueOf before it is used
        // as the member id.
        memberID = String.valueOf(session.getUserDetails().get(Constants.memberId));
    }

    //------------- Camera / Gallery Option Dialog -------------//
    private void selectImage() {
        try {
            // Only the app's own CAMERA grant is checked, and it controls the whole dialog:
            // without it, neither the camera option nor the gallery option is offered.
            PackageManager pm = getActivity().getPackageManager();
            int hasPerm = pm.checkPermission(
                    android.Manifest.permission.CAMERA,
                    getActivity().getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Options are matched by their label text, so any change to a label in the
                        // options array needs the same change in its comparison.
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            // No output extra is supplied, so the camera activity returns only a
                            // small thumbnail bitmap in the "data" extra, which the CAPTURE branch
                            // reads.
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            startActivityForResult(intent, CAPTURE);
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, PICK);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                // The dialog cannot be dismissed by back or by an outside touch; it closes only
                // through one of its three items.
                builder.setCancelable(false);
                builder.show();
            } else
                Toast.makeText(getActivity(), "Camera Permission error", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    //------------ Shows the captured or picked image and adds it to the upload list on confirmation -------------//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked. A cancelled camera or gallery returns null data, the first
        // access to it throws inside the try, and the branch ends: PICK shows a toast, while
        // CAPTURE only logs.
        memberID = (String) session.getPref(Constants.memberId);
        if (requestCode == CAPTURE) {
            try {
                bitmap = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The quality-50 JPEG is only written to the temp file. The content that is
                // uploaded comes from getbase64, which compresses the bitmap again as PNG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                Log.e("Activity", "Pick from Camera::>>> " + memberID);

                // The timestamp serves only as the prefix of the temp file name. createTempFile
                // adds generated characters after it, so two captures in the same second still get
                // different names.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                try {
                    destination = File.createTempFile(timeStamp, ".jpg", getActivity().getFilesDir());
                    FileOutputStream fo;
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();

                    // Only the bare name is kept, and it is sent as docOriginalName.
                    imgPath = destination.getName();
                    Log.d("IMAGE IN CAMERA", destination + imgPath);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                final ImageView imgView = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(300, 300);
                layoutParams.setMargins(10, 24, 14, 10);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imgView.setLayoutParams(layoutParams);
                imgView.setImageBitmap(bitmap);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setTitle("Your Selected Image");
                LayoutInflater adbInflater = LayoutInflater.from(getActivity());
                View eulaLayout = adbInflater.inflate(R.layout.alertimage, null);
                dialogBuilder.setView(eulaLayout);
                // The preview is shown through the alertImage view of the alertimage layout.
                ImageView myImage = (ImageView) eulaLayout.findViewById(R.id.alertImage);
                myImage.setImageBitmap(bitmap);
                // This handler runs later, when the user answers. It reads the bitmap, docID,
                // imgPath and button_flag fields as they are at that moment.
                dialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(20, 20, 40, 20);
                        layoutParams.gravity = Gravity.LEFT;
                        limageView = new ImageView(getActivity());
                        limageView.setImageBitmap(bitmap);
                        limageView.setLayoutParams(layoutParams);


                        showProgressDialog();

                        encodedImage = getbase64(bitmap);
                        memberID = (String) session.getPref(Constants.memberId);
                        Log.d("encodedImage", "" + memberID);
                        // The four branches differ only in docSideType and in which button shows
                        // the preview. Slots 1 and 3 write side "1", and slots 2 and 4 write side
                        // "2". The same side string is passed to addimagemap for its match test.
                        if (button_flag == 1) {
                            JSONObject imageinfo = new JSONObject();
                            try {
                                imageinfo.put("docType", docID);
                                imageinfo.put("docOriginalName", imgPath);
                                imageinfo.put("docContent", encodedImage);
                                imageinfo.put("memberId", memberID);
                                imageinfo.put("docSideType", "1");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            uploadpoa.setImageBitmap(bitmap);
                            Log.d("encodedImage", "" + getbase64(bitmap));
                            Log.d("hmap", docID + "\n" + imgPath + "\n" + memberID);
                            addimagemap(imageinfo, "1", docID, limageView);
                            hideProgressDialog();

                        } else if (button_flag == 2) {
                            JSONObject imageinfo = new JSONObject();
                            try {
                                imageinfo.put("docType", docID);
                                imageinfo.put("docOriginalName", imgPath);
                                imageinfo.put("docContent", encodedImage);
                                imageinfo.put("memberId", memberID);
                                imageinfo.put("docSideType", "2");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            addimagemap(imageinfo, "2", docID, limageView);
                            uploadpoa2.setImageBitmap(bitmap);
                            hideProgressDialog();
                        } else if (button_flag == 3) {
                            JSONObject imageinfo = new JSONObject();
                            try {
                                imageinfo.put("docType", docID);
                                imageinfo.put("docOriginalName", imgPath);
                                imageinfo.put("docContent", encodedImage);
                                imageinfo.put("memberId", memberID);
                                imageinfo.put("docSideType", "1");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            uploadpoi.setImageBitmap(bitmap);
                            addimagemap(imageinfo, "1", docID, limageView);
                            hideProgressDialog();
                        } else if (button_flag == 4) {
                            JSONObject imageinfo = new JSONObject();
                            try {
                                imageinfo.put("docType", docID);
                                imageinfo.put("docOriginalName", imgPath);
                                imageinfo.put("docContent", encodedImage);
                                imageinfo.put("memberId", memberID);
                                imageinfo.put("docSideType", "2");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            uploadpoi2.setImageBitmap(bitmap);
                            addimagemap(imageinfo, "2", docID, limageView);
                            hideProgressDialog();
                        }
                        hideProgressDialog();
                    }
                });
                dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                // Closes any progress dialog still open before the confirmation appears.
                hideProgressDialog();
                AlertDialog b = dialogBuilder.create();
                b.show();

            } catch (Exception e) {
                // In the camera branch a failure is only logged; no message reaches the user.
                Log.e("err", "" + e.toString());
            }

        } else if (requestCode == PICK) {
            try {
                Uri timageuri = null;
                timageuri = data.getData();
                // Loads the full image through the content resolver, unlike the camera branch,
                // which only has the thumbnail.
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), timageuri);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                Log.e("Activity", "Pick from Gallery::>>> ");
                // Any failure here (null data, no rows, no DATA column) throws and falls into the
                // catch at the end of this branch, so the pick ends with a short message and no dialog.
                imgPath = getRealPathFromURI(timageuri);
                // Keeps the text after the last slash; for example, a path ending in
                // "/DCIM/IMG_1.jpg" gives "IMG_1.jpg". When there is no slash, lastIndexOf returns
                // -1 and the whole string is kept.
                imgPath = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                Log.d("image path", "" + imgPath);

                ImageView imgView = new ImageView(getActivity());


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(300, 300);

                layoutParams.setMargins(10, 24, 14, 10);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imgView.setLayoutParams(layoutParams);
                imgView.setImageBitmap(bitmap);


                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setTitle("Your Selected Image");
                LayoutInflater adbInflater = LayoutInflater.from(getActivity());
                View eulaLayout = adbInflater.inflate(R.layout.alertimage, null);
                dialogBuilder.setView(eulaLayout);
                ImageView myImage = (ImageView) eulaLayout.findViewById(R.id.alertImage);
                myImage.setImageBitmap(bitmap);
                dialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        layoutParams.gravity = Gravity.LEFT;
                        limageView = new ImageView(getActivity());
                        limageView.setImageBitmap(bitmap);
                        limageView.setLayoutParams(layoutParams);
                        // memberID is not read again here, so the value read at the top of
                        // onActivityResult is used in the entry.
                        encodedImage = getbase64(bitmap);
                        showProgressDialog();
                        if (button_flag == 1) {
                            JSONObject imageinfo = new JSONObject();
                            try {
                                imageinfo.put("docType", docID);
                                imageinfo.put("docOriginalName", imgPath);
                                imageinfo.put("docContent", encodedImage);
                                imageinfo.put("memberId", memberID);
                                imageinfo.put("docSideType", "1");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            uploadpoa.setImageBitmap(bitmap);
                            addimagemap(imageinfo, "1", docID, limageView);
                            hideProgressDialog();

                        } else if (button_flag == 2) {
                            JSONObject imageinfo = new JSONObject();
                            try {
                                imageinfo.put("docType", docID);
                                imageinfo.put("docOriginalName", imgPath);
                                imageinfo.put("docContent", encodedImage);
                                imageinfo.put("memberId", memberID);
                                imageinfo.put("docSideType", "2");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            uploadpoa2.setImageBitmap(bitmap);
                            addimagemap(imageinfo, "2", docID, limageView);
                            hideProgressDialog();
                        } else if (button_flag == 3) {
                            JSONObject imageinfo = new JSONObject();
                            try {
                                imageinfo.put("docType", docID);
                                imageinfo.put("docOriginalName", imgPath);
                                imageinfo.put("docContent", encodedImage);
                                imageinfo.put("memberId", memberID);
                                imageinfo.put("docSideType", "1");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            uploadpoi.setImageBitmap(bitmap);
                            addimagemap(imageinfo, "1", docID, limageView);
                            hideProgressDialog();
                        } else if (button_flag == 4) {
                            JSONObject imageinfo = new JSONObject();
                            try {
                                imageinfo.put("docType", docID);
                                imageinfo.put("docOriginalName", imgPath);
                                imageinfo.put("docContent", encodedImage);
                                imageinfo.put("memberId", memberID);
                                imageinfo.put("docSideType", "2");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            uploadpoi2.setImageBitmap(bitmap);
                            addimagemap(imageinfo, "2", docID, limageView);
                            hideProgressDialog();
                        }
                    }
                });
                dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hideProgressDialog();
                    }
                });
                hideProgressDialog();
                AlertDialog b = dialogBuilder.create();
                b.show();

            } catch (Exception e) {
                Log.e("err", "" + e.toString());
                Toast.makeText(getActivity(), "Failed to select..", Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(getActivity(), "Failed to select..", Toast.LENGTH_SHORT).show();
    }

    /**
     * Compresses the bitmap as PNG and returns the bytes as Base64. PNG is lossless, so the
     * quality value 10 is ignored and the full image is encoded. NO_WRAP leaves out line breaks,
     * so the text goes into the JSON as one value. The text is about four thirds the byte size;
     * for example, 30,000 PNG bytes become 40,000 characters.
     */
    public String getbase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);

    }

    /**
     * Appends the entry to imageArrayList. An empty array simply receives it. Otherwise the loop
     * reads entry 0 and compares its docSideType and docType with side and docType. Both outcomes
     * append, and a match also closes the progress dialog. For example, if the array holds side
     * "1" type "3" and another side "1" type "3" image is confirmed, it then holds two such
     * entries and both are sent on save.
     */
    public void addimagemap(JSONObject inimagemap, String side, String docType, ImageView imageView) {
        String skey = "";
        String docTypeOut = "";
        if (imageArrayList.length() == 0) {
            imageArrayList.put(inimagemap);
            Log.d("imageArrayList", "1  " + imageArrayList);
        } else {
            putOneByOne:
            for (int flag = 0; flag <= imageArrayList.length(); flag++) {
                try {
                    JSONObject jobj1 = imageArrayList.getJSONObject(flag);
                    skey = jobj1.getString("docSideType");
                    docTypeOut = jobj1.getString("docType");

                    if (skey != null) {
                        if (skey.equalsIgnoreCase(side) && docTypeOut.equalsIgnoreCase(docType)) {
                            imageArrayList.put(inimagemap);
                            Log.d("imageArrayList", "2  " + imageArrayList);
                            hideProgressDialog();
                        } else {
                            imageArrayList.put(inimagemap);
                            Log.d("imageArrayList", "3  " + imageArrayList);
                        }
                    } else {
                        {
                            imageArrayList.put(inimagemap);
                            Log.d("imageArrayList", "4  " + imageArrayList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue putOneByOne;
                }
                // After one successful read and append, this break ends the loop. Only a
                // JSONException moves on to the next index. Reading at the index equal to the
                // length throws too, so if every earlier read failed the loop ends with nothing
                // appended.
                break;
            }

        }
        Log.d("LIST", "Size" + imageArrayList);
    }


    @Override
    public void onClick(View view) {
        // Each case stores the slot in button_flag and copies the matching spinner's current item
        // into docID before the picker opens. This overrides whatever either selection listener
        // wrote last. Before the list loads, getSelectedItem is null and docID keeps its old
        // value.
        switch (view.getId()) {
            case R.id.uploadpoa:
                button_flag = 1;
                if (poa.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poa.getSelectedItem()).getDocTypeId());
                try {
                    selectImage();
                } catch (Exception e) {
                }
                break;
            case R.id.uploadpoa2:
                button_flag = 2;
                if (poa.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poa.getSelectedItem()).getDocTypeId());
                try {
                    selectImage();
                } catch (Exception e) {
                }
                break;
            case R.id.uploadpoi:
                button_flag = 3;
                if (poi.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poi.getSelectedItem()).getDocTypeId());
                try {
                    selectImage();
                } catch (Exception e) {
                }
                break;
            case R.id.uploadpoi2:
                button_flag = 4;
                if (poi.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poi.getSelectedItem()).getDocTypeId());
                try {
                    selectImage();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Queries the content URI and reads the MediaStore DATA column from the first row. When the
     * query returns no cursor, it falls back to the URI's own path. An empty result or a missing
     * column makes getString throw, and the caller's catch handles that. The finally closes the
     * cursor on every path once a query returns one.
     */
    private String getRealPathFromURI(Uri contentUri) {

        Cursor cursor = getActivity().getContentResolver().query(contentUri,
                null, // All columns
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Default sort order

        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = cursor.getString(column_index);
                return path;
            } finally {
                cursor.close();
            }
        }
    }

    //------------- Upload the selected documents -------------//
    private void makeJsonObjReqdoc() {
        // Sends {"fileList":[...]} with every entry confirmed since the last successful save. An
        // empty array is sent just the same.
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileList", imageArrayList);


        } catch (JSONException e) {
        }
        Log.d("imageArrayList", "" + jsonObject);

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.uploadDocument(jsonObject.toString()).enqueue(new Callback<UploadDocPojo>() {
            @Override
            public void onResponse(Call<UploadDocPojo> call, Response<UploadDocPojo> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String message = response.body().getMessage();
                        String status = response.body().getStatus();
                        response.body().getCode();

                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getActivity(), "Document Updated Successfully.. !", Toast.LENGTH_SHORT).show();
                            // Replacing the array drops the sent entries, but the previews on the
                            // four image buttons stay as they are. The reload that follows
                            // rebuilds the adapters and resets both spinners to their first item.
                            imageArrayList = new JSONArray();
                            getDocumentList();
                            hideProgressDialog();
                        } else if (status.equalsIgnoreCase("fail")) {
                            // After "fail" the entries stay in imageArrayList, so a later save
                            // sends them again together with any new ones.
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
                // A network failure leaves imageArrayList unchanged, so the same entries go out on
                // the next save.
                call.cancel();
                hideProgressDialog();
            }
        });


    }

}
