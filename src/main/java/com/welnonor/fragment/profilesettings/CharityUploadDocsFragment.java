/*
 * Collects document images for the signed-in member and sends them to the server. On creation it
 * fetches the member's document types, splits them by type id into the poa and poi spinners, and
 * adds one image-and-comment row. Tapping a slot records it in button_flag, selectImage starts the
 * camera or gallery, and onActivityResult shows a confirm dialog whose yes button base64-encodes
 * the bitmap and appends a JSON entry through addimagemap. Entries build up in imageArrayList
 * until the save button posts them all with the member id. docID, bitmap and imgPath are shared
 * across these steps, so each slot tap must come before its image result.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.activity.ProfileSettings;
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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the fixed slots and the add_more link; the save button ends up
 * with its own listener set in onCreateView.
 */
public class CharityUploadDocsFragment extends Fragment implements View.OnClickListener
{
    TextView add_more;
    ImageView upload_reg_doc;
    ImageView upload_other;
    private APIInterface apiInterface;
    private RequestQueue queue;
    private String json;
    ImageView uploadpoi2, uploadpoa2;
    ImageView uploadpoa, uploadpoi;
    private ImageView image;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: PICK for the
     * gallery, CAPTURE for the camera.
     */
    public static final int PICK = 1;
    public static final int CAPTURE = 2;
    private ImageView limageView;
    /**
     * Temp JPEG written from a camera result into the app's files directory; only its name reaches
     * the upload, through imgPath.
     */
    private File destination;
    /**
     * Latest captured or picked image; the confirm dialog's yes handler reads this field at the
     * moment it is tapped, not a value taken when the dialog opened.
     */
    private Bitmap bitmap;
    /**
     * Which slot started the current image flow: 1 and 2 are the two poa slots, 3 and 4 the two
     * poi slots, 5 a dynamic row, 6 upload_reg_doc. The start value 10 matches no branch in the
     * yes handlers.
     */
    private int button_flag = 10;
    private int doneflag = 0;
    /**
     * Both spinners write this field, and a tap on a poa or poi slot sets it from that slot's
     * spinner. For other slots, whichever spinner reported a selection last decides the docType.
     */
    private String docID;
    /**
     * Read from PrefsHelper by getDetails; sent as memberId when listing types and as charityId
     * when saving.
     */
    private String memberID;
    private String documenttype = "";
    /**
     * Base64 PNG of bitmap, recomputed just before each entry is built.
     */
    private String encodedImage = "";
    /**
     * Bare file name sent as fileName: the temp file name for camera shots, or the last path
     * segment for gallery picks.
     */
    private String imgPath = "";
    /**
     * Container that receives one new thumbnail for each slot-6 upload.
     */
    private LinearLayout layout;
    /**
     * Entries waiting to be sent, each an object with docType, fileName, fileData, docSideType
     * and, for slot 5, comment; the save request sends the whole array at once.
     */
    JSONArray imageArrayList = new JSONArray();
    ArrayList<DocModel1> doclistfromactivity = new ArrayList<>();
    int imageviewsId = 0;
    int edittextId = 0;
    List<ImageView> imageViews = new ArrayList<>();
    LinearLayout linear_root;
    Spinner poa, poi;
    ProgressDialog progressDialog;
    /**
     * Document types with typeId 1 and 2 from the last successful list response, rebuilt on every
     * such response.
     */
    ArrayList<DocModel1> poalist, poilist;
    ArrayAdapter<DocModel1> adapter, adp2;
    private PrefsHelper session;
    Button saveDocument;
    int count;
    private Uri selectedDOC;
    /**
     * editText always refers to the comment box of the row added last by dynamicView; slot-5
     * entries take their comment from it.
     */
    EditText edt_comment,editText;
    LinearLayout.LayoutParams layoutParams;

    /**
     * Stops the Volley queue made in onCreateView so its dispatcher threads end together with the
     * view.
     */
    @Override
    public void onDestroyView() {
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    /**
     * Builds the view, wires the slot listeners and starts the type-list request; the progress
     * dialog and PrefsHelper created here are used by every later step.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_charity_upload_docs, container, false);

        queue = Volley.newRequestQueue(getActivity());
        session = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        layout = v.findViewById(R.id.image_container);
        linear_root = v.findViewById(R.id.root_container);

        final ProfileSettings generalFragment = (ProfileSettings) getActivity();
        uploadpoa = v.findViewById(R.id.uploadpoa);
        uploadpoa2 = v.findViewById(R.id.uploadpoa2);
        uploadpoi = v.findViewById(R.id.uploadpoi);
        uploadpoi2 = v.findViewById(R.id.uploadpoi2);
        upload_reg_doc = v.findViewById(R.id.upload_reg_doc);
        saveDocument = v.findViewById(R.id.saveDocument);
        add_more = v.findViewById(R.id.add_more);
        poa = v.findViewById(R.id.poa);
        poi = v.findViewById(R.id.poi);

        saveDocument.setOnClickListener(this);
        add_more.setOnClickListener(this);
        uploadpoa.setOnClickListener(this);
        uploadpoa2.setOnClickListener(this);
        uploadpoi.setOnClickListener(this);
        uploadpoi2.setOnClickListener(this);
        upload_reg_doc.setOnClickListener(this);
        // getDetails must run before getDocumentList because the list request sends memberID.
        // loadImagelist attaches spinner listeners before any adapter exists; they only report
        // once the response sets adapters. dynamicView adds the first image and comment row.
        getDetails();
        getDocumentList();
        loadImagelist();
        dynamicView();

        // Replaces the listener set earlier with this, so save taps never reach onClick(View) and
        // always call makeJsonObjReqdoc.
        saveDocument.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                makeJsonObjReqdoc();
            }
        });
        return v;
    }

    /**
     * Posts {"memberId": memberID} and, on a success status, fills both spinners. Types with
     * typeId 1 go to poa and typeId 2 to poi; any other typeId is dropped. For example, entries
     * (typeId 1, docTypeId 7) and (typeId 2, docTypeId 9) give one item in each spinner, with id
     * strings "7" and "9".
     */
    private void getDocumentList()
    {
        showProgressDialog();
        JSONObject mainObject = new JSONObject();
        try
        {
            mainObject.put("memberId", memberID);
        } catch (JSONException e)
        {
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<DocModel> call = apiInterface.getDocumentList(mainObject.toString());
        call.enqueue(new Callback<DocModel>()
        {

            @Override
            public void onResponse(Call<DocModel> call, Response<DocModel> response)
            {
                try
                {
                    // A non-2xx reply or an empty body skips straight to the final hide, leaving
                    // the spinners as they were.
                    if (response.isSuccessful() && response.body() != null)
                    {
                        String message = response.body().getMessage();
                        String status = response.body().getStatus();
                        response.body().getCode();

                        // A missing status makes equalsIgnoreCase throw on null, and the catch
                        // below hides the dialog; a status other than success or fail only hides
                        // it.
                        if (status.equalsIgnoreCase("success"))
                        {
                            List<DocData> status_stages = response.body().getData();

                            // Fresh lists replace the previous ones, so a refresh after saving
                            // shows only the types in the new response.
                            poalist = new ArrayList<>();
                            poilist = new ArrayList<>();

                            DocData Ldata = new DocData();

                            for (int i = 0; i < status_stages.size(); i++)
                            {
                                String typeName = status_stages.get(i).getTypeName();
                                Integer typeId = status_stages.get(i).getTypeId();
                                Integer docTypeId = status_stages.get(i).getDocTypeId();
                                Ldata.setTypeId(typeId);
                                if (typeId == 1)
                                {
                                    // docTypeId becomes the string id the spinners expose; this
                                    // string is what later goes out as docType in each entry.
                                    poalist.add(new DocModel1(String.valueOf(docTypeId), typeName));
                                    Log.d("poalist", "" + typeId);
                                } else if (typeId == 2)
                                {
                                    poilist.add(new DocModel1(String.valueOf(docTypeId), typeName));
                                    Log.d("poalist1", "" + typeId);
                                }
                            }
                            // Logs the first poi entry when there is one.
                            if (!poilist.isEmpty()) Log.d("poalist", "" + poilist.get(0).getDocTypeId());
                            // Creating adapter for spinner
                            adapter = new SpinAdapter(getActivity(), R.layout.spinner_layout, poalist);
                            adp2 = new SpinAdapter(getActivity(), R.layout.spinner_layout, poilist);
                            // Setting an adapter with items lets the spinner report a selection to
                            // the listeners from loadImagelist, which write docID.
                            poa.setAdapter(adapter);
                            poi.setAdapter(adp2);
                            hideProgressDialog();

                        } else if (status.equalsIgnoreCase("fail"))
                        {
                            Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                        // hideProgressDialog checks isShowing, so the repeated calls on this path
                        // have no further effect. loadImagelist then attaches both listeners
                        // again.
                        hideProgressDialog();
                        loadImagelist();
                    }
                    hideProgressDialog();
                } catch (Exception e)
                {
                    e.printStackTrace();
                    hideProgressDialog();
                    Log.d("Throwable", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<DocModel> call, Throwable t)
            {
                // Network or conversion failure: the request is only logged and the dialog hidden;
                // the spinners keep whatever they held.
                call.cancel();
                hideProgressDialog();
                Log.d("Throwable", "" + t.toString());
            }
        });
    }

    /**
     * Both listeners read the adapter fields when a selection arrives, so they work with whichever
     * adapters getDocumentList set last, and each turns the chosen row into the docID string.
     */
    public void loadImagelist()
    {
        poa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                DocModel1 selectedItem = adapter.getItem(position);
                docID = String.valueOf(selectedItem.getDocTypeId());
                // Reading poalist by position matches adapter because the adapter was built on
                // that same list.
                Log.d("DOC ID", "" + poalist.get(position).getDocTypeId() + " =" + position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        poi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                DocModel1 selectedItem = adp2.getItem(position);
                docID = String.valueOf(selectedItem.getDocTypeId());
                Log.d("DOC ID2", "" + adp2.getItem(position).getDocTypeId() + " =");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

    }

    private void getDetails()
    {
        // String.valueOf turns a missing memberId entry into the text "null", not a null
        // reference, so the requests still carry a value.
        memberID = String.valueOf(session.getUserDetails().get(Constants.memberId));
    }

    /**
     * The chooser only appears when the app holds CAMERA permission; without it even the gallery
     * option is not offered and a toast is shown instead. The dialog cannot be cancelled, so the
     * user leaves it through one of its three items.
     */
    private void selectImage()
    {
        try
        {
            PackageManager pm = getActivity().getPackageManager();
            int hasPerm = pm.checkPermission(android.Manifest.permission.CAMERA, getActivity().getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED)
            {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int item)
                    {
                        // Choices are matched by their label text, so a change to a label in
                        // options needs the same change here.
                        if (options[item].equals("Take Photo"))
                        {
                            dialog.dismiss();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult with the same request code.
                            startActivityForResult(intent, CAPTURE);
                        } else if (options[item].equals("Choose From Gallery"))
                        {
                            dialog.dismiss();
                            // ACTION_PICK on the external images URI lets the user choose one
                            // image from the gallery; the result intent carries its content URI.
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickPhoto, PICK);
                        } else if (options[item].equals("Cancel"))
                        {
                            dialog.dismiss();
                        }
                    }
                });
                builder.setCancelable(false);
                builder.show();
            } else
            {
                Toast.makeText(getActivity(), "Camera Permission error", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e)
        {
            Toast.makeText(getActivity(), "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Branches on requestCode alone: CAPTURE and PICK each show a confirm dialog, and any other
     * code shows the failure toast.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        if (requestCode == CAPTURE)
        {
            try
            {
                // With no output URI set, the camera app returns a small thumbnail in the "data"
                // extra; a null intent or extra throws and the outer catch logs it.
                bitmap = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // JPEG at quality 50 is what goes into the temp file; the bytes that are uploaded
                // come from getbase64 instead.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                Log.e("Activity", "Pick from Camera::>>> ");
                // Timestamp prefix for the temp file; createTempFile adds a generated part before
                // ".jpg", so two shots in the same second still get different names.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                try
                {
                    destination = File.createTempFile(timeStamp, ".jpg", getActivity().getFilesDir());
                    FileOutputStream fo;
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();
                    // Only the name is kept; the server receives it as fileName beside the base64
                    // data.
                    imgPath = destination.getName();
                    Log.d("IMAGE IN CAMERA", "" + destination + imgPath);
                } catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }

                final ImageView image_view = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(300, 300);
                layoutParams.setMargins(10, 24, 14, 10);
                image_view.setScaleType(ImageView.ScaleType.FIT_XY);
                image_view.setLayoutParams(layoutParams);

                image_view.setImageBitmap(bitmap);

                // Confirm dialog showing the bitmap; nothing is recorded until the user taps yes.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle("Your Selected Image");

                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.alertimage, null);
                alertDialog.setView(dialogView);
                ImageView mimageview = (ImageView) dialogView.findViewById(R.id.alertImage);
                mimageview.setImageBitmap(bitmap);

                alertDialog.setPositiveButton("yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        // limageView is the thumbnail slot 6 adds to layout; margins are in
                        // pixels.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(20, 20, 40, 20);
                        layoutParams.gravity = Gravity.LEFT;

                        limageView = new ImageView(getActivity());
                        limageView.setImageBitmap(bitmap);
                        limageView.setLayoutParams(layoutParams);

                        showProgressDialog();

                        // Encoded from the bitmap field at the moment yes is tapped.
                        encodedImage = getbase64(bitmap);
                        // button_flag picks the slot: side "1" for the first slot of each spinner
                        // and for slots 5 and 6, side "2" for the second slots. In this camera
                        // branch each slot also shows the new bitmap in its own ImageView.
                        if (button_flag == 1)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "1");
                                // addimagemap also receives the side and docID, though it appends
                                // the entry in every branch.
                                addimagemap(mainObject, "1", docID, limageView);
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            uploadpoa.setImageBitmap(bitmap);
                            hideProgressDialog();

                        }
                        else if (button_flag == 2)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "2");
                                uploadpoa2.setImageBitmap(bitmap);
                                addimagemap(mainObject, "2", docID, limageView);

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            hideProgressDialog();
                        }
                        else if (button_flag == 3)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "1");
                                uploadpoi.setImageBitmap(bitmap);
                                addimagemap(mainObject, "1", docID, limageView);

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            hideProgressDialog();
                        }
                         else if (button_flag == 4)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "2");
                                uploadpoi2.setImageBitmap(bitmap);
                                addimagemap(mainObject, "2", docID, limageView);

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            hideProgressDialog();
                        } else if (button_flag == 5)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "1");
                                // Slot 5 also carries the text of the newest dynamic row's comment
                                // box.
                                mainObject.put("comment", editText.getText().toString());
                                image.setImageBitmap(bitmap);
                                addimagemap(mainObject, "1", docID, limageView);
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            hideProgressDialog();
                        } else if (button_flag == 6)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "1");
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            // Slot 6 adds a new thumbnail to layout on each upload, so repeated
                            // uploads stack up there as well as in imageArrayList.
                            layout.addView(limageView);
                            addimagemap(mainObject, "1", docID, limageView);
                            hideProgressDialog();
                        }

                    }
                });

                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int arg1)
                    {
                        dialog.dismiss();
                    }
                });
                hideProgressDialog();
                AlertDialog alert = alertDialog.create();
                alert.show();

            }
            catch (Exception e)
            {
                Log.e("err", "" + e.toString());
            }

        }
        else if (requestCode == PICK)
        {
            Uri uri;

            try
            {
                // Gallery pick: the content URI is resolved to a full-size bitmap through the
                // content resolver; a null intent throws and the empty catch below ends the
                // branch.
                uri = data.getData();
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                Log.e("Activity", "Pick from Gallery::>>> ");
                // The looked-up path is cut to the part after the last slash, so
                // "/storage/DCIM/IMG_1.jpg" becomes "IMG_1.jpg"; a path with no slash gives
                // lastIndexOf -1 and substring(0) keeps it whole.
                imgPath = getRealPathFromURI(uri);
                imgPath = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                Log.d("image path", "" + imgPath);

                final ImageView image_view = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(300, 300);
                layoutParams.setMargins(10, 24, 14, 10);
                image_view.setScaleType(ImageView.ScaleType.FIT_XY);
                image_view.setLayoutParams(layoutParams);
                image_view.setImageBitmap(bitmap);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle("Your Selected Image");

                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.alertimage, null);
                alertDialog.setView(dialogView);
                ImageView mimageview = (ImageView) dialogView.findViewById(R.id.alertImage);
                mimageview.setImageBitmap(bitmap);

                alertDialog.setPositiveButton("yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        layoutParams.gravity = Gravity.LEFT;

                        limageView = new ImageView(getActivity());
                        limageView.setImageBitmap(bitmap);
                        limageView.setLayoutParams(layoutParams);

                        encodedImage = getbase64(bitmap);
                        showProgressDialog();
                        // Same slot mapping as the camera branch, but here slots 1 to 4 keep their
                        // earlier image on screen; only slots 5 and 6 display the picked bitmap.
                        if (button_flag == 1)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "1");
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            hideProgressDialog();

                            addimagemap(mainObject, "1", docID, limageView);
                        }
                        else if (button_flag == 2)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "2");
                                addimagemap(mainObject, "2", docID, limageView);

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            hideProgressDialog();

                        }
                        else if (button_flag == 3)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "1");
                                addimagemap(mainObject, "1", docID, limageView);

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            hideProgressDialog();
                        }
                        else if (button_flag == 4)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "2");
                                addimagemap(mainObject, "2", docID, limageView);

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            hideProgressDialog();
                        }
                        else if (button_flag == 5)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "1");
                                mainObject.put("comment", editText.getText().toString());

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            image.setImageBitmap(bitmap);
                            addimagemap(mainObject, "1", docID, limageView);
                            hideProgressDialog();

                        } else if (button_flag == 6)
                        {
                            JSONObject mainObject = new JSONObject();
                            try
                            {
                                mainObject.put("docType", docID);
                                mainObject.put("fileName", imgPath);
                                mainObject.put("fileData", encodedImage);
                                mainObject.put("docSideType", "1");
                                layout.addView(limageView);
                                addimagemap(mainObject, "1", docID, limageView);

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            hideProgressDialog();

                        }

                    }
                });
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int arg1)
                    {
                        dialog.dismiss();
                        hideProgressDialog();
                    }
                });
                hideProgressDialog();
                AlertDialog alert = alertDialog.create();
                alert.show();

            }
            catch (Exception e)
            {
            }
        }
        else
        {
            // Reached for any request code other than PICK or CAPTURE.
            Toast.makeText(getActivity(), "Failed to select..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses to PNG, which is lossless and ignores the quality value 10, then Base64-encodes
     * with NO_WRAP so the string has no line breaks inside the JSON field. The text is about four
     * thirds of the PNG size: a 30,000-byte PNG gives 40,000 characters.
     */
    public String getbase64(Bitmap source)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 10, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        return encoded;
    }

    /**
     * Appends docTypeOBJ to imageArrayList. An empty array takes it directly; otherwise the loop
     * reads docSideType and docType from element 0, every branch appends the same object, and
     * break ends the loop after that pass, so an entry with the same side and type is added next
     * to the older one. If element 0 lacks either key, the JSONException is caught and the loop
     * tries the next index; with one element that index is past the end, so nothing is appended.
     */
    public void addimagemap(JSONObject docTypeOBJ, String key, String value, ImageView IMAGEVIEW)
    {
        if (imageArrayList.length() == 0)
        {
            imageArrayList.put(docTypeOBJ);
        } else
        {
            for (int i = 0; i <= imageArrayList.length(); i++)
            {
                try
                {
                    JSONObject tempMapObj = imageArrayList.getJSONObject(i);
                    String docSideType = tempMapObj.getString("docSideType");
                    String doc_ID = tempMapObj.getString("docType");

                    if (docSideType != null)
                    {
                        if (docSideType.equalsIgnoreCase(key) && doc_ID.equalsIgnoreCase(value))
                        {
                            imageArrayList.put(docTypeOBJ);
                            hideProgressDialog();
                        } else
                        {
                            imageArrayList.put(docTypeOBJ);
                        }
                    } else
                    {
                        imageArrayList.put(docTypeOBJ);
                    }
                    break;
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

        }
        Log.d("LIST", "Size" + imageArrayList.length());
    }

    /**
     * Queries the URI for all columns and reads the MediaStore DATA column of the first row. A
     * null cursor falls back to the URI's own path; a non-null cursor is closed in finally even
     * when reading throws.
     */
    private String getRealPathFromURI(Uri contentUri)
    {
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, // all columns
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // default order
        int column_index;
        String result = null;

        if (cursor == null)
        {
            result = contentUri.getPath();
        } else
        {
            try {
                cursor.moveToFirst();
                column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                result = cursor.getString(column_index);
                return result;
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Sends every pending entry in one request shaped as {"documentList": [...], "charityId":
     * memberID}; an empty list is still posted as an empty array. On success it shows a toast and
     * reloads the types with getDocumentList; imageArrayList is not cleared here, so its entries
     * are part of the next save too.
     */
    private void makeJsonObjReqdoc()
    {
        showProgressDialog();
        JSONObject mainObject = new JSONObject();
        try
        {
            mainObject.put("documentList", imageArrayList);
            mainObject.put("charityId", memberID);

        } catch (JSONException e)
        {
        }
        Log.d("imageArrayList", "" + mainObject);
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<UploadDocPojo> call = apiInterface.UploadCharityDocument(mainObject.toString());
        call.enqueue(new Callback<UploadDocPojo>()
        {

            @Override
            public void onResponse(Call<UploadDocPojo> call, Response<UploadDocPojo> response)
            {
                try
                {
                    if (response.isSuccessful() && response.body() != null)
                    {
                        String message = response.body().getMessage();
                        String status = response.body().getStatus();
                        response.body().getCode();

                        if (status.equalsIgnoreCase("success"))
                        {
                            Toast.makeText(getActivity(), "Document Updated Successfully.. !", Toast.LENGTH_SHORT).show();
                            // getDocumentList shows the shared dialog, and the hide right after
                            // closes it again, so the list reload runs without a visible dialog.
                            getDocumentList();
                            hideProgressDialog();

                        } else if (status.equalsIgnoreCase("fail"))
                        {
                            Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e)
                {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<UploadDocPojo> call, Throwable t)
            {
                call.cancel();
                hideProgressDialog();
            }
        });

    }

    /**
     * One ProgressDialog serves every request, so calls do not nest: whichever step hides first
     * closes it for all pending work.
     */
    private void showProgressDialog()
    {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The isShowing guard lets callers hide more than once without effect.
     */
    private void hideProgressDialog()
    {
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Slots 1 to 4 copy their spinner's current selection into docID before the image flow, so the
     * entry uses that spinner's type; a spinner with no items leaves docID unchanged. Slots 5 and
     * 6 keep whatever docID already holds.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.uploadpoa:
                button_flag = 1;
                if (poa.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poa.getSelectedItem()).getDocTypeId());
                try
                {
                    selectImage();
                } catch (Exception e)
                {
                }
                break;
            case R.id.uploadpoa2:
                button_flag = 2;
                if (poa.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poa.getSelectedItem()).getDocTypeId());
                try
                {
                    selectImage();
                } catch (Exception e)
                {
                }
                break;
            case R.id.uploadpoi:
                button_flag = 3;
                if (poi.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poi.getSelectedItem()).getDocTypeId());
                try
                {
                    selectImage();
                } catch (Exception e)
                {
                }
                break;
            case R.id.uploadpoi2:
                button_flag = 4;
                if (poi.getSelectedItem() != null) docID = String.valueOf(((DocModel1) poi.getSelectedItem()).getDocTypeId());
                try
                {
                    selectImage();
                } catch (Exception e)
                {
                }
                break;
            // Flag 5 is also set by the listener each dynamic row attaches in dynamicView.
            case R.id.image:
                button_flag = 5;

                try
                {
                    selectImage();
                } catch (Exception e)
                {
                }

                break;
            case R.id.upload_reg_doc:
                button_flag = 6;
                try
                {
                    selectImage();
                } catch (Exception e)
                {
                }
                break;
            // Adds another image and comment row below the earlier ones.
            case R.id.add_more:
                dynamicView();
                break;

        }
    }

    /**
     * Appends an add-image button and a comment box to linear_root and points the image and
     * editText fields at them, so the fields always name the row added last. Each row's image
     * click starts the flow with button_flag 5; the result is shown in the field image and the
     * comment read from the field editText.
     */
    private void dynamicView()
    {
        image = new ImageView(getActivity());  // view created at runtime

        image.setId(imageviewsId);
        image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                button_flag = 5;
                try
                {
                    selectImage();
                } catch (Exception e)
                {
                }
            }
        });

        editText = new EditText(getActivity());
        editText.setId(edittextId);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 20, 0, 20);
        layoutParams.gravity = Gravity.LEFT;
        editText.setLayoutParams(layoutParams);
        editText.setBackground(getResources().getDrawable(R.drawable.round_edit_with_trans));
        editText.setHint(" Comment");

        // These sizes are in pixels, not dp, so the 180 by 180 box looks smaller on denser
        // screens.
        image.setLayoutParams(new ViewGroup.LayoutParams(180, 180));
        image.setMaxHeight(180);
        image.setMaxWidth(180);
        image.setImageDrawable(getResources().getDrawable(R.drawable.add_image));

        linear_root.addView(image);
        linear_root.addView(editText);
    }

}
