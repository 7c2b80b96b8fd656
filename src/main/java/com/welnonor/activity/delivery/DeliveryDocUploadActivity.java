/*
 * Lets a delivery person view and replace images of their documents, each identified by a numeric
 * document type and, for type 5, a side from 1 to 4. onCreate reads the already uploaded documents
 * from a JSON Intent extra and loads each one into the ImageView for its type and side. Tapping an
 * image records the target type and side in fields, requests camera and storage permissions, and
 * then opens ImagePickerActivity in camera or gallery mode. onActivityResult shows the returned
 * image and posts it as Base64 JSON through makeJsonObjReq. The fields documentTypeIdNew and
 * documentSide carry the choice from onClick to the upload, so they must be set before the picker
 * opens.
 */
package com.welnonor.activity.delivery;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.ImagePickerActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverymodel.DeliveryDocument;
import com.welnonor.model.deliverypojo.DeliveryDocUploadpojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryDocUploadActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int PICK = 1;
    public static final int CAPTURE = 2;
    /**
     * Request code for ImagePickerActivity; onActivityResult only handles results that carry this
     * code.
     */
    public static final int REQUEST_IMAGE = 100;
    ImageView upload_photo, upload_selfie, upload_rc, upload_dl, upload_front, upload_back, upload_side1, upload_side2,
            upload_insurance, upload_pollution;
    TextView txt_for_header_name;
    ImageView btn_back;
    PrefsHelper prefsHelper;
    String deliveryPersonId;
    private ProgressDialog progressDialog;
    private APIInterface apiInterface;
    private Bitmap bitmap;
    private File destination;
    private String encode;
    /**
     * documentTypeIdNew holds the type chosen by the last tap and is 0 until a document view is
     * tapped.
     */
    int documentTypeIdNew = 0, photo = 0;
    List<DeliveryDocument> documentList = new ArrayList<>();
    /**
     * Side sent with the upload: 1 to 4 for type 5, and reset to 1 for every other type in
     * onActivityResult.
     */
    int documentSide = 1;
    /**
     * Set in onActivityResult to the last segment of the picked image's Uri, and only printed
     * there.
     */
    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_delivery_document_layout);
        progressDialog = new ProgressDialog(this);
        txt_for_header_name = findViewById(R.id.txt_for_header_name);
        txt_for_header_name.setText("Upload Documents");
        btn_back = findViewById(R.id.btn_back);


        upload_photo = findViewById(R.id.upload_photo);
        upload_selfie = findViewById(R.id.upload_selfie);
        upload_rc = findViewById(R.id.upload_rc);
        upload_dl = findViewById(R.id.upload_dl);
        upload_front = findViewById(R.id.upload_front);
        upload_back = findViewById(R.id.upload_back);
        upload_side1 = findViewById(R.id.upload_side1);
        upload_side2 = findViewById(R.id.upload_side2);
        upload_insurance = findViewById(R.id.upload_insurance);
        upload_pollution = findViewById(R.id.upload_pollution);


        upload_pollution.setOnClickListener(this);
        upload_insurance.setOnClickListener(this);
        upload_side2.setOnClickListener(this);
        upload_side1.setOnClickListener(this);
        upload_front.setOnClickListener(this);
        upload_back.setOnClickListener(this);
        upload_selfie.setOnClickListener(this);
        upload_rc.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        upload_dl.setOnClickListener(this);
        upload_photo.setOnClickListener(this);


        prefsHelper = new PrefsHelper(this);
        // The cast assumes the preference holds a String. This id is sent in every upload request.
        deliveryPersonId = (String) prefsHelper.getPref(Constants.DeliveryPersonUniqueId);
        // JSON list of existing documents. If the extra is missing, Gson returns null and the
        // check below skips all previews, so the views keep their layout images.
        String USERS = getIntent().getStringExtra("documentList");
        Type type = new TypeToken<List<DeliveryDocument>>() {
        }.getType();
        List<DeliveryDocument> mLocalityModelList = new Gson().fromJson(USERS, type);
        documentList = mLocalityModelList;


        // Each existing document is matched by type. A later entry with the same type and side
        // replaces the earlier preview in the same view.
        if (documentList != null && documentList.size() > 0) {
            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i).getDocumentTypeId() == 8) {
                    // The parsed base Uri is concatenated with the image name, a dot and the
                    // content type, so Glide receives a String; for example, name "a1" and type
                    // "jpg" give a path ending in "a1.jpg". The placeholder shows while the image
                    // loads.
                    Glide.with(this).load(Uri.parse("https://rewards.example/delivery/deliveryPersonFiles/files/1/") + documentList.get(i).getImageName() + "." + documentList.get(i).getContentType()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(upload_selfie);
                }
                if (documentList.get(i).getDocumentTypeId() == 7) {
                    Glide.with(this).load(Uri.parse("https://rewards.example/delivery/deliveryPersonFiles/files/1/") + documentList.get(i).getImageName() + "." + documentList.get(i).getContentType()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(upload_photo);
                }
                if (documentList.get(i).getDocumentTypeId() == 1) {
                    Glide.with(this).load(Uri.parse("https://rewards.example/delivery/deliveryPersonFiles/files/1/") + documentList.get(i).getImageName() + "." + documentList.get(i).getContentType()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(upload_dl);
                }
                if (documentList.get(i).getDocumentTypeId() == 2) {
                    Glide.with(this).load(Uri.parse("https://rewards.example/delivery/deliveryPersonFiles/files/1/") + documentList.get(i).getImageName() + "." + documentList.get(i).getContentType()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(upload_rc);
                }
                if (documentList.get(i).getDocumentTypeId() == 4) {
                    Glide.with(this).load(Uri.parse("https://rewards.example/delivery/deliveryPersonFiles/files/1/") + documentList.get(i).getImageName() + "." + documentList.get(i).getContentType()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(upload_pollution);
                }
                if (documentList.get(i).getDocumentTypeId() == 6) {
                    Glide.with(this).load(Uri.parse("https://rewards.example/delivery/deliveryPersonFiles/files/1/") + documentList.get(i).getImageName() + "." + documentList.get(i).getContentType()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(upload_insurance);
                }

                // Type 5 spreads over four views chosen by documentSide 1 to 4. Any other side
                // value is not shown.
                if (documentList.get(i).getDocumentTypeId() == 5) {
                    if (documentList.get(i).getDocumentSide() == 1) {
                        Glide.with(this).load(Uri.parse("https://rewards.example/delivery/deliveryPersonFiles/files/1/") + documentList.get(i).getImageName() + "." + documentList.get(i).getContentType()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(upload_front);
                    } else if (documentList.get(i).getDocumentSide() == 2) {
                        Glide.with(this).load(Uri.parse("https://rewards.example/delivery/deliveryPersonFiles/files/1/") + documentList.get(i).getImageName() + "." + documentList.get(i).getContentType()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(upload_back);
                    } else if (documentList.get(i).getDocumentSide() == 3) {
                        Glide.with(this).load(Uri.parse("https://rewards.example/delivery/deliveryPersonFiles/files/1/") + documentList.get(i).getImageName() + "." + documentList.get(i).getContentType()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(upload_side1);
                    } else if (documentList.get(i).getDocumentSide() == 4) {
                        Glide.with(this).load(Uri.parse("https://rewards.example/delivery/deliveryPersonFiles/files/1/") + documentList.get(i).getImageName() + "." + documentList.get(i).getContentType()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(upload_side2);
                    }
                }

            }
        }
    }

    /**
     * Both camera and storage permissions are requested even if the gallery is chosen later,
     * because the picker options only appear after this check passes.
     */
    public void onProfileImageClick() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showImagePickerOptions();
                        }

                        // The two checks are independent. If some permission is denied but none
                        // permanently, neither branch runs and nothing opens.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight to the system prompt without showing a custom rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Explains the permanent denial and offers to open this app's system settings page, where the
     * permissions can be granted by hand.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // onActivityResult ignores request code 101, so returning from settings does nothing until
        // the user taps an image again.
        startActivityForResult(intent, 101);
    }

    private void showImagePickerOptions() {
        // ImagePickerActivity's static dialog calls back with the user's choice of camera or
        // gallery.
        ImagePickerActivity.showImagePickerOptions(this, "", new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }

    /**
     * Camera mode (option 0) with a locked 1:1 crop and the result scaled to at most 1000 by 1000
     * pixels.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height

        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled picks and other request codes fall through silently. Only a successful
        // REQUEST_IMAGE result is shown and uploaded.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker returns the processed image's Uri under "path".
            Uri uri = data.getParcelableExtra("path");
            try {
                // getBitmap throws IOException if the Uri cannot be read. The catch then skips
                // both the preview and the upload and shows a toast.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                byte[] byteArray = stream.toByteArray();
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                // The Base64 payload is built from the bitmap read from the Uri.
                String image_base64 = CommonMethods.getbase64(bitmap);
                imgPath = uri.toString();
                imgPath = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                System.out.println("==== image path name : " + imgPath);
                // Shows the new image in the view for the tapped type. Types other than 5 force
                // documentSide to 1, so a side left over from an earlier type-5 tap is not sent
                // with them.
                if (documentTypeIdNew == 7) {
                    documentSide = 1;
                    upload_photo.setImageBitmap(bitmap);
                } else if (documentTypeIdNew == 8) {
                    documentSide = 1;
                    upload_selfie.setImageBitmap(bitmap);
                } else if (documentTypeIdNew == 1) {
                    documentSide = 1;
                    upload_dl.setImageBitmap(bitmap);
                } else if (documentTypeIdNew == 2) {
                    documentSide = 1;
                    upload_rc.setImageBitmap(bitmap);
                } else if (documentTypeIdNew == 4) {
                    documentSide = 1;
                    upload_pollution.setImageBitmap(bitmap);
                } else if (documentTypeIdNew == 6) {
                    documentSide = 1;
                    upload_insurance.setImageBitmap(bitmap);
                } else if (documentTypeIdNew == 5) {
                    if (documentSide == 1) {
                        upload_front.setImageBitmap(bitmap);
                    } else if (documentSide == 2) {
                        upload_back.setImageBitmap(bitmap);
                    } else if (documentSide == 3) {
                        upload_side1.setImageBitmap(bitmap);
                    } else if (documentSide == 4) {
                        upload_side2.setImageBitmap(bitmap);
                    }
                }

                // The upload starts after the preview is set, so the view shows the new image even
                // if the request later fails.
                makeJsonObjReq(image_base64, uri.toString());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not read the selected image. Document not uploaded.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Gallery mode (option 1) with a locked 1:1 crop. Unlike the camera path, no maximum size is
     * passed.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Builds the JSON body from the current fields, so documentTypeIdNew and documentSide must not
     * change between the pick and this call. The image text is trimmed before it is sent.
     */
    private void makeJsonObjReq(String image_string, String uri) {
        Log.d("imgPath", image_string + "\n" + uri);
        showProgressDialog();
        // A new Retrofit service is created for every upload.
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject postParam = new JSONObject();
        try {
            postParam.put("deliveryPersonUniqueId", deliveryPersonId);
            postParam.put("documentTypeId", documentTypeIdNew);
            postParam.put("imageName", uri);
            postParam.put("documentSide", documentSide);
            // tableTypeId is always 201 for these uploads.
            postParam.put("tableTypeId", 201);
            postParam.put("image", image_string.trim());

        } catch (JSONException e) {
            // On a JSONException the keys added so far stay in the body, and the request is still
            // sent.
            e.printStackTrace();
        }
        Log.d("postParam", postParam.toString());
        // Retrofit delivers onResponse and onFailure on Android's main thread, so the toasts and
        // dialog calls here can touch the UI directly.
        apiInterface.imageDeliveryUploadDoc(postParam.toString()).enqueue(new Callback<DeliveryDocUploadpojo>() {
            @Override
            public void onResponse(Call<DeliveryDocUploadpojo> call, Response<DeliveryDocUploadpojo> response) {
                try {
                    // A non-2xx response shows no message, but the dialog is still hidden below.
                    if (response.isSuccessful()) {
                        // An empty body on a successful response shows a fixed toast. Otherwise
                        // the server's message is shown as the toast.
                        if (response.body() == null) {
                            Toast.makeText(DeliveryDocUploadActivity.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String resMessage = response.body().getMessage();
                            response.body().getStatus();
                            response.body().getCode();
                            Log.d("DELIVERY", "==" + resMessage);
                            Toast.makeText(DeliveryDocUploadActivity.this, "" + resMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    // Any exception while reading the body still hides the dialog and shows a
                    // generic toast.
                    hideProgressDialog();
                    Toast.makeText(DeliveryDocUploadActivity.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeliveryDocUploadpojo> call, Throwable t) {
                // On a network failure the dialog is hidden without any message to the user.
                call.cancel();
                hideProgressDialog();
            }
        });

    }

    /**
     * The dialog is made non-cancelable, so the user cannot dismiss it during an upload; only
     * hideProgressDialog closes it.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait..");
    }

    private void hideProgressDialog() {
        // The isShowing guard makes repeated hide calls harmless.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Every image tap sets the document type before the permission check starts the pick, and
        // type-5 taps also set the side. Other types leave documentSide unchanged until
        // onActivityResult resets it to 1.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.upload_photo:
                documentTypeIdNew = 7;
                onProfileImageClick();
                break;
            case R.id.upload_selfie:
                documentTypeIdNew = 8;
                onProfileImageClick();
                break;
            case R.id.upload_rc:
                documentTypeIdNew = 2;
                onProfileImageClick();
                break;
            case R.id.upload_dl:
                documentTypeIdNew = 1;
                onProfileImageClick();
                break;
            case R.id.upload_front:
                documentSide = 1;
                documentTypeIdNew = 5;
                onProfileImageClick();
                break;
            case R.id.upload_back:
                documentSide = 2;
                documentTypeIdNew = 5;
                onProfileImageClick();
                break;
            case R.id.upload_side1:
                documentSide = 3;
                documentTypeIdNew = 5;
                onProfileImageClick();
                break;
            case R.id.upload_side2:
                documentSide = 4;
                documentTypeIdNew = 5;
                onProfileImageClick();
                break;
            case R.id.upload_insurance:
                documentTypeIdNew = 6;
                onProfileImageClick();
                break;
            case R.id.upload_pollution:
                documentTypeIdNew = 4;
                onProfileImageClick();
                break;
        }
    }


}
