/*
 * Builds and sends a social post made of text, optional media, tagged members, a privacy level and
 * a chosen place. Media comes back through onActivityResult and is stored as base64 entries in
 * imageList, which is appended for images and cleared for a video. Tags arrive through tagList and
 * places through onPlaceClick; both are public, and other classes can reach this screen through
 * the static instance set in onCreate. makeJsonObjReq reads every one of these fields when the
 * post button is tapped, so whatever has been set by then is sent. onCreate has to set up
 * placesClient and currentLocation before it builds the location dialog, because that dialog
 * creates the autocomplete adapter straight away.
 */
package com.welnonor.grpsocial;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.location.Location;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.ImagePickerActivity;
import com.welnonor.adapter.PlaceAutocompleteAdapterRestuarant;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;
import com.welnonor.grpsocial.socialpojo.Social_Post_Pojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An activity, despite its name. The button rows, the privacy rows and the cancel view are
 * registered with this same listener, so most taps pass through the single onClick switch.
 */
public class WritePostFragment extends AppCompatActivity implements View.OnClickListener {

    EditText edt_post;
    TextView post_btn,name;
    ImageView set_location_back, img,test_image;
    LinearLayout addphoto_btn,view_holder;
    /**
     * Holds only the last file name component, never a full path, and is sent as postImageName.
     */
    private String imgPath = "";
    /**
     * Request code for the video chooser, matched in onActivityResult.
     */
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 100;
    public static final int PICK_IMAGE = 1;
    public static final int CAPTUREIMAGE = 2;
    /**
     * onActivityResult reads crop results only under this code, and both ImagePickerActivity
     * launches also use it.
     */
    public static final int REQUEST_IMAGE = 203;
    private String intentType;
    private Dialog selectType;
    /**
     * Set on the UI thread in onActivityResult just before AsyncCaller starts; both of
     * AsyncCaller's steps read it.
     */
    private Bitmap bitmap;
    /**
     * Holds whichever base64 string was produced last, from either a video or an image.
     */
    private String encodedImage;
    private File destination;
    LinearLayout tag_people, privacy_select_linear;
    private LinearLayout only_linear, only_friend_linear, anyone_linear;
    private TextView tag_people_txt, add_video;
    TextView privacy_txt;
    private ImageView image_privacy;
    Dialog privacy_status;
    private APIInterface apiInterface;
    private PrefsHelper session;
    private ProgressDialog progressDialog;
    ProgressBar progressBar;
    private String encode="";
    private String memberUniqueId = "";
    /**
     * Replaced as a whole by tagList rather than merged, then sent as the tagMemberUniqueId array.
     */
    List<JSONObject> Taglist = new ArrayList<>();
    /**
     * Each entry carries postImage, postImageName, fileTypes and imageRatio; image results append
     * entries, and a video result clears the list first.
     */
    List<JSONObject> imageList = new ArrayList<>();
    List<String> tagArray = new ArrayList<>();
    /**
     * 0 means Anyone, 1 Only Me and 2 Only Friends, as set in onClick; it starts at 0, matching
     * the default Anyone label.
     */
    int privacy_status_value = 0;
    private LinearLayout add_location;
    Dialog locationSearch;
    PlaceAutocompleteAdapterRestuarant nAdapter;
    private RecyclerView search_recycler;
    private EditText search_edit;

    private TextView search_cancel;
    private Dialog viewPhoto;
    public static WritePostFragment instance;
    private PlacesClient placesClient;
    Location currentLocation;
    /**
     * These stay 0.0 until a place fetch succeeds, so a post without a chosen place sends "0.0"
     * for both.
     */
    double lat = 0.0,lng=0.0;
    /**
     * Place name from the last successful fetch; it stays empty if no place was chosen.
     */
    String gpslocation="";
    GPSTracker gpsTracker;
    private PrefsHelper prefsHelper;

    /**
     * Binds the views, wires the clicks, seeds the search location from GPSTracker and builds the
     * location dialog once so later taps only show it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_write_post);
        instance=this;
        test_image = findViewById(R.id.test_image);
        addphoto_btn = findViewById(R.id.add_photo_btn);
        view_holder = findViewById(R.id.view_holder);
        edt_post = findViewById(R.id.edt_post);
        post_btn = findViewById(R.id.post_btn);
        name = findViewById(R.id.name);
        add_video = findViewById(R.id.add_video);
        tag_people = findViewById(R.id.tag_people);
        tag_people_txt = findViewById(R.id.tag_people_txt);
        privacy_txt = findViewById(R.id.privacy_txt);
        image_privacy = findViewById(R.id.image_privacy);
        add_location=findViewById(R.id.add_location);
        privacy_select_linear = findViewById(R.id.privacy_select_linear);
        progressBar = findViewById(R.id.progressBar);

        addphoto_btn.setOnClickListener(this);
        post_btn.setOnClickListener(this);
        add_location.setOnClickListener(this);

        privacy_select_linear.setOnClickListener(this);
        tag_people.setOnClickListener(this);

        gpsTracker = new GPSTracker(WritePostFragment.this);

        // currentLocation is always non-null after this, so homeAddressSearch builds bounds around
        // these coordinates when it runs from searchLocationDialog below.
        Location location = new Location("location");
        location.setLatitude(gpsTracker.getLatitude());
        location.setLongitude(gpsTracker.getLongitude());
        currentLocation = location;
        prefsHelper = new PrefsHelper(WritePostFragment.this);
        // Places must be initialized with the stored key before createClient on the next line; the
        // client is then handed to the autocomplete adapter.
        Places.initialize(WritePostFragment.this, (String) prefsHelper.getPref(Constants.google_map_key));
        placesClient = com.google.android.libraries.places.api.Places.createClient(WritePostFragment.this);
        searchLocationDialog();



        progressBar.setVisibility(View.GONE);
        // Creates session and progressDialog, which makeJsonObjReq needs before the post button
        // can be used.
        initview();
    }
    private void initview() {

        session = new PrefsHelper(this);
        progressDialog = new ProgressDialog(this);
        HashMap<String, Object> user = session.getUserDetails();
        // String.valueOf turns a missing map entry into the text "null" instead of throwing.
        memberUniqueId = String.valueOf(user.get(Constants.MEMBERUNIQUEID));
        String firstName = String.valueOf(user.get(Constants.firstName));
        String lastname = String.valueOf(user.get(Constants.lastName));
        name.setText(firstName+" "+lastname);
    }
    public void back(View v) {
        onBackPressed();
    }

    /**
     * The privacy cases only fire after saveAsPopup has registered those rows, so privacy_status
     * is non-null whenever they are dismissed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tag_people:
                Intent intent = new Intent(WritePostFragment.this,FriendsTagActivity.class);
                startActivity(intent);
                break;
            case R.id.add_photo_btn:
                // Each tap while the text spans more than one line shrinks the font by 6 px, for
                // example 48 px to 42 px, and repeated taps keep shrinking it.
                if (1 < edt_post.getLineCount()) {
                    edt_post.setTextSize(TypedValue.COMPLEX_UNIT_PX, edt_post.getTextSize() - 6);
                }
                openPhotoChooseOption();
                break;
            case R.id.privacy_select_linear:
                saveAsPopup();
                break;
            case R.id.only_linear:
                privacy_status.dismiss();
                privacy_status_value = 1;
                image_privacy.setImageDrawable(getResources().getDrawable(R.drawable.user_account2));
                privacy_txt.setText("Only Me");
                break;
            case R.id.only_friend_linear:
                privacy_status.dismiss();
                image_privacy.setImageDrawable(getResources().getDrawable(R.drawable.user_account2));
                privacy_txt.setText("Only Friends");
                privacy_status_value = 2;
                break;
            case R.id.anyone_linear:
                privacy_status.dismiss();
                image_privacy.setImageDrawable(getResources().getDrawable(R.drawable.globe_icon));
                privacy_txt.setText("Anyone");
                privacy_status_value = 0;
                break;
            case R.id.post_btn:
                // Sends whatever text, media, tags, privacy and place are set at this moment.
                makeJsonObjReq();
                break;
            case R.id.add_location:
                locationSearch.show();
                break;


        }
    }

    /**
     * Starts the crop flow with guidelines shown; onActivityResult reads crop results only in its
     * REQUEST_IMAGE branch.
     */
    public void onSelectImageClick() {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }
    /**
     * Asks for camera and storage permissions together. The picker opens only when all are
     * granted, the settings dialog shows when any is permanently denied, and an ordinary denial
     * does nothing.
     */
    public void onProfileImageClick() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showImagePickerOptions();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing without showing a rationale makes the system prompt appear
                        // again straight away.
                        token.continuePermissionRequest();
                    }


                }).check();
    }

    private void showImagePickerOptions() {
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
     * Option 0 asks ImagePickerActivity for the camera and option 1 for the gallery; both lock a
     * 1:1 aspect, but only the camera launch caps the bitmap at 1000 by 1000.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(WritePostFragment.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        // setting maximum bitmap width and height
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void launchGalleryIntent() {
        Intent intent = new Intent(WritePostFragment.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Handles two flows. Under REQUEST_IMAGE a cropped image is decoded and passed to AsyncCaller,
     * which appends it. Under REQUEST_TAKE_GALLERY_VIDEO the whole video is read into base64 and
     * replaces every earlier entry in imageList.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {

            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = data.getParcelableExtra("path");
                try {

                    // Resolves the crop result to a file path through getRealPathFromURI, and
                    // imgPath keeps only the name.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    File file = new File(getRealPathFromURI(result.getUri()));
                    imgPath=file.getName();
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Re-encodes as JPEG at quality 60; bitmap itself stays the full decoded image
                    // that AsyncCaller encodes.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    byte[] b = baos.toByteArray();
                    Bitmap newPhoto = BitmapFactory.decodeByteArray(b, 0, b.length);

                    // AsyncCaller reads bitmap and imgPath, so both must be set before execute.
                    // Each image result appends another entry, so several images build up in
                    // imageList.
                    AsyncCaller asyncCaller = new AsyncCaller();
                    asyncCaller.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                add_video.setText("Add Photo/Video");
            }


        }
        else if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            if (resultCode == RESULT_OK) {
                Uri uriVideo = data.getData();
                // Cleared before reading, so a failed read leaves no media at all rather than the
                // earlier images.
                imageList.clear();
                try {
                    String videoPath = getPath(uriVideo);
                    // A null DATA column from getPath is turned into an IOException, which the
                    // catch below turns into an early return.
                    if (videoPath == null) {
                        throw new IOException("No file path for the selected video");
                    }
                    InputStream iStream1 = new FileInputStream(videoPath);
                    byte[] inputData1 = null;
                    // Reads in 8 KB chunks into memory and then base64-encodes without line
                    // breaks, which grows the data by a third; a 30 MB video becomes a string of
                    // about 40 MB.
                    byte[] buffer = new byte[8192];
                    ByteArrayOutputStream bao1 = new ByteArrayOutputStream();
                    int bytesRead = 0;
                    try {
                        while ((bytesRead = iStream1.read(buffer)) != -1) {
                            bao1.write(buffer, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    inputData1 = bao1.toByteArray();
                    encodedImage = Base64.encodeToString(inputData1, Base64.NO_WRAP);
                    Log.i("Strng", encodedImage);

                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                // The name comes from the last segment of the content URI path, not from the
                // resolved file path; for a URI ending in /media/42 the name is "42".
                File file = new File(uriVideo.getPath());
                imgPath=file.getName();

                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                        MediaStore.Images.Thumbnails.MICRO_KIND);

                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(150, 150);
                parms.setMargins(20, 20, 20, 20);
                parms.gravity= Gravity.LEFT;
                ImageView imageView=new ImageView(this);
                imageView.setImageBitmap(bitmap);
                imageView.setLayoutParams(parms);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("postImage", encodedImage);
                    jsonObject.put("postImageName", imgPath);
                    jsonObject.put("fileTypes", "video");
                    // Videos send a ratio of 0, while images send height divided by width.
                    jsonObject.put("imageRatio",0f);
                    imageList.add(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }  add_video.setText("1 video selected");

        }


    }
    /**
     * Returns the DATA column of the first row, or null when the resolver returns no cursor or the
     * cursor has no DATA column.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            return column_index < 0 ? null : cursor.getString(column_index);
        } else
            return null;
    }
    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // The positive button closes the dialog before opening the app's settings page; the
        // negative button only closes it.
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
        // Code 101 matches neither branch of onActivityResult, so returning from settings changes
        // nothing on this screen.
        startActivityForResult(intent, 101);
    }


    /**
     * Builds a new full-width dialog on every call. Because it is not cancelable, only the cancel
     * row or one of the two choices closes it.
     */
    private void openPhotoChooseOption() {
        selectType = new Dialog(this);
        selectType.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectType.setContentView(R.layout.select_image);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = selectType.getWindow();

        if (window != null) {
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            selectType.setCancelable(false);
            selectType.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            selectType.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        LinearLayout select_image = selectType.findViewById(R.id.image_linear);
        LinearLayout select_video = selectType.findViewById(R.id.video_linear);
        LinearLayout cancel = selectType.findViewById(R.id.cancel_linaer);
        selectType.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType.dismiss();
            }
        });
        select_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType.dismiss();
                add_video.setText("Add Photo/Video");
                Intent intent = new Intent();
                // ACTION_GET_CONTENT through a chooser; the picked video returns under
                // REQUEST_TAKE_GALLERY_VIDEO.
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
            }
        });
        select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType.dismiss();
                add_video.setText("Add Photo/Video");
                // On Android 6.0 to 12, the crop flow starts only if WRITE_EXTERNAL_STORAGE is
                // already held. Otherwise this tap only requests the permission, under code 102.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                    } else {
                        onSelectImageClick();
                    }
                } else {
                    onSelectImageClick();
                }
            }
        });
    }


    /**
     * Shows the blocking progress dialog, serializes the current state into one JSON string and
     * sends it. Every response path hides the dialog again.
     */
    private void makeJsonObjReq() {
        showProgressDialog();
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject jsonObject1 = new JSONObject();
        try {
            // Both arrays wrap the current lists of JSONObjects, so tags and media go out as
            // arrays of objects.
            JSONArray jsonArray2 = new JSONArray(Taglist);
            JSONArray jsonArray = new JSONArray(imageList);


            jsonObject1.put("memberUniqueId", memberUniqueId);
            jsonObject1.put("post", edt_post.getText().toString());
            jsonObject1.put("ip", session.getPref(Constants.IpAddressnew));
            jsonObject1.put("privacyStatus", privacy_status_value);
            jsonObject1.put("tagMemberUniqueId", jsonArray2);
            jsonObject1.put("lattitude", ""+lat);
            jsonObject1.put("longitude", ""+lng);
            jsonObject1.put("gpsLocationName", gpslocation);
            // checkinStatus is always sent as 0 from this screen.
            jsonObject1.put("checkinStatus", 0);
            // Media is embedded as base64, so the request size grows with each attached image or
            // video.
            jsonObject1.put("postImages", jsonArray);

            Log.d("postParam", jsonObject1.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole body goes to uploadSocialPost as a single JSON string, not as separate fields.
        Call<Social_Post_Pojo> call1 = apiInterface.uploadSocialPost(jsonObject1.toString());
        call1.enqueue(new Callback<Social_Post_Pojo>() {
            @Override
            public void onResponse(Call<Social_Post_Pojo> call, Response<Social_Post_Pojo> response) {
                try {


                    // A non-2xx response skips every message and only reaches the hide below.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(WritePostFragment.this, "Member not exist", Toast.LENGTH_SHORT).show();

                        } else {
                            // A null status throws on the equalsIgnoreCase call below; the catch
                            // then shows the generic "Something Went Wrong" toast.
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();
                            if (status.equalsIgnoreCase("OK")) {

                                Toast.makeText(WritePostFragment.this, "Post Updated Successfuly.. !", Toast.LENGTH_SHORT).show();
                                // On success the screen finishes first, then refreshes the home
                                // list if its static instance is still held.
                                finish();
                                if (SocialHomeFragement.instance != null) {
                                    SocialHomeFragement.instance.refresh();
                                }

                                hideProgressDialog();

                            } else if (status.equalsIgnoreCase("fail")) {

                                Toast.makeText(WritePostFragment.this, message + " !", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                    // A second hide after the success path is harmless, because hideProgressDialog
                    // checks isShowing first.
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Toast.makeText(WritePostFragment.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<Social_Post_Pojo> call, Throwable t) {
                // A network failure hides the dialog and shows no message.
                call.cancel();
                hideProgressDialog();

            }
        });
    }


    private void showProgressDialog() {
        progressDialog.show();
        // Not cancelable, so the user cannot dismiss it while the upload is running.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait..");
    }

    /**
     * Guarded by isShowing, so it can be called several times per request.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates a new privacy bottom sheet on every call and stores it in privacy_status, which
     * onClick dismisses when a row is chosen.
     */
    private void saveAsPopup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.white));
        }

        privacy_status = new BottomSheetDialog(WritePostFragment.this);
        privacy_status.setContentView(R.layout.select_privacy_status);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = privacy_status.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            privacy_status.setCancelable(true);
            privacy_status.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            privacy_status.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            privacy_status.show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(privacy_status);
            }
        }

        // These rows route to the only_linear, only_friend_linear and anyone_linear cases of
        // onClick.
        only_linear = (LinearLayout) privacy_status.findViewById(R.id.only_linear);
        only_friend_linear = (LinearLayout) privacy_status.findViewById(R.id.only_friend_linear);
        anyone_linear = (LinearLayout) privacy_status.findViewById(R.id.anyone_linear);

        only_linear.setOnClickListener(this);
        only_friend_linear.setOnClickListener(this);
        anyone_linear.setOnClickListener(this);
        privacy_status.show();
    }

    /**
     * Builds a two-layer background: a GradientDrawable with no color set, plus a white rectangle
     * whose top inset equals the display height from getMetrics. The white layer therefore covers
     * only what lies below that height; with heightPixels 1920 it starts 1920 px down.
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
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            int navigationBarHeight = metrics.heightPixels;
            layerDrawable.setLayerInsetTop(1, navigationBarHeight);
            window.setBackgroundDrawable(layerDrawable);
        }
    }

    /**
     * Sets up the autocomplete adapter limited to a box around currentLocation, then connects the
     * search field to it.
     */
    private void homeAddressSearch() {


        if (currentLocation != null) {
            // longitude offset widened by latitude so the search box stays roughly square
            double radiusLong = 0.05 / (Math.cos(Math.toRadians(currentLocation.getLatitude())) * 10.572833);

            // The latitude offset is fixed. Longitude uses radiusLong, which is about 0.00473 at
            // latitude 0 and about 0.00946 at latitude 60, where the cosine is 0.5.
            double Latitude1 = currentLocation.getLatitude() - 0.004728474447560509;
            double Longitude1 = currentLocation.getLongitude() - radiusLong;
            double Latitude2 = currentLocation.getLatitude() + 0.004728474447560509;
            double Longitude2 = currentLocation.getLongitude() + radiusLong;
            Log.d("location1", "Min: " + Latitude1 + "," + Longitude1);
            Log.d("location1", "Max: " + Latitude2 + "," + Longitude2);

            RectangularBounds bounds = RectangularBounds.newInstance(
                    new LatLng(Latitude1, Longitude1),
                    new LatLng(Latitude2, Longitude2));


            // The adapter gets the bounds and placesClient; its results are expected to come back
            // through onPlaceClick.
            nAdapter = new PlaceAutocompleteAdapterRestuarant(WritePostFragment.this, R.layout.viewplacesearch_restuarant,
                    bounds, placesClient);

            search_recycler.setAdapter(nAdapter);
        } else {
            // onCreate always sets currentLocation before this runs, so this branch is not taken
            // on that path.
            Log.d("location1", "Min: " + currentLocation);

        }

        search_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    search_edit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // count is the number of characters inserted, so a deletion clears the
                            // list instead of refreshing it.
                            if (count > 0) {
                                if (nAdapter != null) {
                                    search_recycler.setAdapter(nAdapter);
                                    search_recycler.getRecycledViewPool().clear();
                                    nAdapter.notifyDataSetChanged();
                                }

                            } else {
                                nAdapter.clearList();
                                search_recycler.getRecycledViewPool().clear();
                                nAdapter.notifyDataSetChanged();

                            }
                            // The filter still runs after a deletion that leaves text: backspacing
                            // "cafe" clears the list and then filters on "caf".
                            if (s.length() > 0) {
                                nAdapter.getFilter().filter(s.toString());
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
            }
        });



    }


    /**
     * Returns the most recently created screen, or null before the first onCreate.
     */
    public static WritePostFragment getInstance(){

        return instance;
    }


    /**
     * Fetches ID, address, coordinates and name for the tapped suggestion. Only a successful fetch
     * changes lat, lng and gpslocation and closes the dialog.
     */
    public void onPlaceClick(ArrayList<PlaceAutocompleteAdapterRestuarant.PlaceAutocomplete> mResultList, int position) {

        if (mResultList != null) {
            // An out-of-range position or a failed request build is only logged; with no failure
            // listener attached, a failed fetch leaves the earlier place in place.
            try {
                final String placeId = String.valueOf(mResultList.get(position).placeId);

                final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME);

                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();

                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();

                        LatLng queriedLocation = place.getLatLng();
                        Log.d("place", "" + place.getLatLng());
                        Log.d("place", "" + place.getAddress());
                        hideKeyboard(WritePostFragment.this);
                        locationSearch.dismiss();
                        lat= queriedLocation.latitude;
                        lng=queriedLocation.longitude;
                        gpslocation = place.getName();

                    }
                });


            } catch (Exception e) {
                Log.d("errorr", "" + e.toString());
            }
        }

    }

    /**
     * ctx must be an Activity because of the cast; with no focused view there is nothing to hide,
     * so it returns.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Built once from onCreate as a full-screen dialog. The recycler and search field must be
     * found before homeAddressSearch, which uses both.
     */
    private void searchLocationDialog() {
        locationSearch = new Dialog(WritePostFragment.this);
        locationSearch.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationSearch.setContentView(R.layout.location_search);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = locationSearch.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            locationSearch.setCancelable(true);
            locationSearch.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            locationSearch.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        search_recycler = locationSearch.findViewById(R.id.search_recycler);
        search_edit = locationSearch.findViewById(R.id.location_search_edit);

        search_cancel = locationSearch.findViewById(R.id.search_cancel);

        search_cancel.setOnClickListener(this);
        search_recycler.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        search_recycler.setLayoutManager(mLayoutManager);
        search_recycler.setItemAnimator(new DefaultItemAnimator());

        homeAddressSearch();

    }
    /**
     * Replaces the tag list and shows the first name plus a count of the rest. Three entries with
     * textData "X" show "With X and 2 Others"; one entry or an empty list shows "With X".
     */
    public void tagList(List<JSONObject> taglIstingbject, String textData) {

        Taglist = taglIstingbject;
        if (Taglist.size() > 1) {
            tag_people_txt.setText("With " + textData + " and "+(Taglist.size()-1)+" Others");
        } else {
            tag_people_txt.setText("With " + textData);
        }

    }

    /**
     * Encodes the current bitmap off the UI thread, appends it to imageList, and then adds a
     * preview to the layout.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background step, so the progress bar shows during
            // encoding.
            super.onPreExecute();
            //this method will be running on UI thread
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {


            // Height over width: 1000 by 1000 gives 1.0, and an image 1200 tall and 800 wide gives
            // 1.5.
            float imageRatio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                // The same base64 string goes into postImage and into encodedImage.
                encodedImage = CommonMethods.getbase64(bitmap);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("postImage", encodedImage);
                    jsonObject.put("postImageName", imgPath);
                    jsonObject.put("fileTypes", "image");
                    jsonObject.put("imageRatio",imageRatio);
                    imageList.add(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            encode = CommonMethods.getbase64(bitmap);

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Each finished image adds another 150 by 150 px preview with 20 px margins to
            // view_holder, while test_image shows only the latest.
            progressBar.setVisibility(View.GONE);
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(150, 150);
            parms.setMargins(20, 20, 20, 20);
            parms.gravity= Gravity.LEFT;
            ImageView imageView=new ImageView(WritePostFragment.this);
            imageView.setImageBitmap(bitmap);
            imageView.setLayoutParams(parms);
            view_holder.addView(imageView);

            test_image.setImageBitmap(bitmap);

            float imageRatio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
            Log.d("imageRatio", (float) bitmap.getHeight()+"\n"+(float) bitmap.getWidth()+"\n"+imageRatio);

        }

    }

    /**
     * Falls back to the URI's own path when the resolver returns no cursor. Otherwise it reads the
     * DATA column of the first row, and finally closes the cursor even if reading it throws.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(index);
            } finally {
                cursor.close();
            }
        }
    }

}
