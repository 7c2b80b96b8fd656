/*
 * Loads an existing social post from the server by the id in the launching intent, fills an editor
 * with its text, check-in and media, and sends the edited post back as one JSON string. onCreate
 * finds the views, initializes the Places client, builds the location search dialog, reads the
 * signed-in member in initview and then calls postDetails. postDetails' asynchronous reply seeds
 * state that later steps read: postList, postUniqueId, check_in, lat, lng, gpslocation,
 * postImageUniqueId and imageList. Picked photos and videos arrive through onActivityResult and
 * change imageList; tags arrive through tagList and places through onPlaceClick, both public and
 * reachable through the static instance. makeJsonObjReq reads all of this state at the moment the
 * post button is tapped.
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
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.welnonor.R;
import com.welnonor.activity.ImagePickerActivity;
import com.welnonor.adapter.PlaceAutocompleteAdapterRestuarant;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;
import com.welnonor.grpsocial.socialadapter.ImageAdapter;
import com.welnonor.grpsocial.socialpojo.Social_Post_Pojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.PostImage;
import com.welnonor.model.socialmodel.PostList;
import com.welnonor.model.socialpojo.PostDetailsPojo;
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
 * An AppCompatActivity that is also its own click listener: onClick dispatches by view id for the
 * screen buttons and for rows inside the privacy sheet and the location dialog, which register
 * this same listener.
 */
public class EditPostFragment extends AppCompatActivity implements View.OnClickListener {

    LinearLayout view_holder;
    ImageView img;
    private TextView tag_people_txt, add_video;
    private LinearLayout only_linear,only_friend_linear,anyone_linear;
    public static final int PICK_IMAGE = 1;
    public static final int CAPTUREIMAGE = 2;
    GPSTracker gpsTracker;
    Location currentLocation;
    TextView location,privacy_txt;
    RecyclerView post_banner;
    private RelativeLayout video_relative;
    private LinearLayout add_location;
    LinearLayout checkin_linear, addphoto_btn;
    private ProgressDialog progressDialog;
    private APIInterface apiInterface;
    private String intentType;
    LinearLayout privacy_select_linear,tag_people;
    ImageView set_location_back;
    ImageView post_banner1, videoplay;
    /**
     * onActivityResult uses this code to tell a result from the system video chooser apart from an
     * image result under REQUEST_IMAGE.
     */
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 100;
    TextView post_btn,name;
    /**
     * Holds only the file name of the last picked image or video, not a full path; it is sent as
     * postImageName.
     */
    private String imgPath = "";
    Dialog privacy_status,locationSearch,viewPhoto;
    /**
     * Base64 text of the last picked photo, or of the whole video file after a video pick.
     */
    private String encodedImage;
    private Bitmap bitmap;
    private File destination;
    VideoView videoView;
    /**
     * Starts as the intent extra and is replaced by the id in the details reply; makeJsonObjReq
     * sends this value.
     */
    private String postUniqueId;
    private MediaController mediaController;
    private String memberPostUniquId;
    /**
     * onActivityResult treats a result with this code as a cropper result and reads it through
     * CropImage.getActivityResult.
     */
    public static final int REQUEST_IMAGE = 203;
    private String encode = "";
    private PrefsHelper prefsHelper;
    /**
     * Holds the most recently created instance, set in onCreate and returned by getInstance;
     * nothing in this class clears it.
     */
    public static EditPostFragment instance;

    EditText edt_post;
    private ImageView image_privacy;

    private String memberUniqueId = "";

    /**
     * tagList replaces this list as a whole; makeJsonObjReq sends it as the tagMemberUniqueId
     * array, so it stays empty unless tagList has been called.
     */
    List<JSONObject> Taglist = new ArrayList<>();
    /**
     * Entries sent as postImages, each with postImage, postImageName, fileTypes, imageRatio and
     * postImageUniqueId. Entries from the loaded post carry the server file name in postImage; new
     * picks carry base64 data.
     */
    List<JSONObject> imageList = new ArrayList<>();
    List<String> tagArray = new ArrayList<>();

    /**
     * 0 means Anyone, 1 Only Me and 2 Only Friends, as set in onClick. postDetails does not set
     * it, so sending without opening the picker sends 0.
     */
    int privacy_status_value = 0;

    TextView search_cancel;
    private EditText search_edit;
    private RecyclerView search_recycler;
    private PlaceAutocompleteAdapterRestuarant nAdapter;
    /**
     * Stay 0.0 until the loaded post's check-in or a place fetched in onPlaceClick sets them.
     */
    double lat = 0.0;
    double lng = 0.0;
    /**
     * Sent as gpsLocationName; empty until the loaded check-in or a fetched place sets it.
     */
    String gpslocation = "";
    private PlacesClient placesClient;
    private PrefsHelper session;
    /**
     * Details of the loaded post; null until postDetails' reply arrives with data. The video play
     * button reads its first media entry.
     */
    PostList postList;
    /**
     * Id of the loaded post's first media item; each newly picked photo or video is tagged with
     * this same id.
     */
    private String postImageUniqueId;
    private Dialog selectType;
    /**
     * Only the crop branch of onActivityResult reads this flag; the video branch clears imageList
     * on every pick, whatever its value.
     */
    private boolean first_time = true;

    /**
     * Taken from the loaded post and sent back unchanged as checkinStatus; picking a place in
     * onPlaceClick does not change it.
     */
    private int check_in = 0;

    /**
     * Order matters: the location dialog needs the GPS snapshot and placesClient set above it.
     * initview must run before postDetails, because the details request sends memberUniqueId.
     * postDetails runs last because its reply fills the views found here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_edit_post);
        instance = this;

        addphoto_btn = findViewById(R.id.add_photo_btn);
        post_banner1 = findViewById(R.id.post_banner1);
        post_banner = findViewById(R.id.post_banner);
        video_relative = findViewById(R.id.video_relative);
        videoplay = findViewById(R.id.videoplay);
        view_holder = findViewById(R.id.view_holder);
        videoView = findViewById(R.id.videoView);
        location = findViewById(R.id.location);
        checkin_linear = findViewById(R.id.checkin_linear);
        edt_post = findViewById(R.id.edt_post);
        post_btn = findViewById(R.id.post_btn);
        name = findViewById(R.id.name);
        add_video = findViewById(R.id.add_video);
        tag_people = findViewById(R.id.tag_people);
        tag_people_txt = findViewById(R.id.tag_people_txt);
        privacy_txt = findViewById(R.id.privacy_txt);
        image_privacy = findViewById(R.id.image_privacy);
        add_location = findViewById(R.id.add_location);
        privacy_select_linear = findViewById(R.id.privacy_select_linear);

        addphoto_btn.setOnClickListener(this);
        post_btn.setOnClickListener(this);
        add_location.setOnClickListener(this);
        privacy_select_linear.setOnClickListener(this);
        tag_people.setOnClickListener(this);

        // The location is sampled once here. homeAddressSearch, reached through
        // searchLocationDialog below, builds its search bounds from this snapshot, so it must be
        // set first.
        gpsTracker = new GPSTracker(EditPostFragment.this);
        currentLocation = new Location("location");
        currentLocation.setLatitude(gpsTracker.getLatitude());
        currentLocation.setLongitude(gpsTracker.getLongitude());

        prefsHelper = new PrefsHelper(EditPostFragment.this);
        // Places must be initialized with the stored key before createClient, and placesClient
        // must exist before searchLocationDialog hands it to the suggestion adapter.
        String api_key = prefsHelper.getPref(Constants.google_map_key);
        // Initialize the SDK
        Places.initialize(EditPostFragment.this, api_key);
        // Create a new PlacesClient instance
        placesClient = Places.createClient(this);

        searchLocationDialog();

        // Both ids come from the same extra. memberPostUniquId only feeds the details request,
        // while postUniqueId is later replaced by the id in the reply.
        memberPostUniquId = getIntent().getStringExtra("postUniId");
        postUniqueId = getIntent().getStringExtra("postUniId");
        System.out.println("==== postUniId in comment  : "+memberPostUniquId);

        mediaController = new MediaController(EditPostFragment.this);

        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        // Plays the loaded post's first media item from the server image path and hides the play
        // button; it needs postDetails to have filled postList.
        videoplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(Constants.GrpsocialImegePath + postList.getPostImages().get(0).getPostImageName());
                videoView.setVideoURI(uri);
                videoView.requestFocus();
                videoView.start();
                videoplay.setVisibility(View.GONE);
            }
        });


        initview();
        postDetails(memberPostUniquId);
    }

    /**
     * Reads the signed-in member from prefs and shows the full name. String.valueOf turns a
     * missing key into the text null, which then appears in the name or is sent as the id.
     */
    private void initview() {
        session = new PrefsHelper(EditPostFragment.this);
        // The single progress dialog that showProgressDialog and hideProgressDialog share.
        progressDialog = new ProgressDialog(EditPostFragment.this);
        HashMap<String, Object> usersession = session.getUserDetails();
        memberUniqueId = String.valueOf(usersession.get(Constants.MEMBERUNIQUEID));
        String first_name = String.valueOf(usersession.get(Constants.firstName));
        String last_name = String.valueOf(usersession.get(Constants.lastName));
        name.setText(first_name + " " + last_name);
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * The privacy rows exist only inside the sheet that saveAsPopup creates, so those cases rely
     * on privacy_status being set by it. search_cancel belongs to the dialog built in
     * searchLocationDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_btn:

                // Before the media chooser opens, text that wraps past one line is shrunk by 6 px
                // on each tap. The size is read back in px, so 48 px text becomes 42 px, then 36
                // px on the next tap.
                if (1 < edt_post.getLineCount()){
                    edt_post.setTextSize(TypedValue.COMPLEX_UNIT_PX, edt_post.getTextSize() - 6);
                }
                openPhotoChooseOption();

                break;
            case R.id.post_btn:
                makeJsonObjReq();
                break;
            case R.id.add_location:
                locationSearch.show();
                break;
            case R.id.search_cancel:
                locationSearch.dismiss();
                break;
            case R.id.privacy_select_linear:
                saveAsPopup();
                break;
            // Each privacy row closes the sheet, updates the label and icon, and sets the value
            // that makeJsonObjReq sends as privacyStatus.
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
            // The tag screen is started without a request code, so tags do not come back through
            // onActivityResult; only tagList changes Taglist.
            case R.id.tag_people:
                Intent intent = new Intent(EditPostFragment.this, FriendsTagActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Starts the cropper with guidelines shown and no source Uri. The REQUEST_IMAGE branch of
     * onActivityResult reads its result.
     */
    public void onSelectImageClick() {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON).start(this);
    }
    /**
     * Asks for camera and storage access together. The picker opens only when both are granted,
     * and a permanent denial of either leads to the settings dialog instead.
     */
    public void onProfileImageClick() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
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
                // Continues the request so the system prompt is shown again, with no explanation
                // screen of its own.
                token.continuePermissionRequest();
            }
        }).check();
    }
    /**
     * Shows the camera or gallery choice; each option starts ImagePickerActivity for
     * REQUEST_IMAGE.
     */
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
     * Option 0 is the camera. It asks for a locked 1:1 crop and a bitmap no larger than 1000 by
     * 1000.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(EditPostFragment.this, ImagePickerActivity.class);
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

    /**
     * Option 1 is the gallery. It uses the same 1:1 lock but sets no size limit.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(EditPostFragment.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * A REQUEST_IMAGE result appends one photo entry, and a REQUEST_TAKE_GALLERY_VIDEO result
     * replaces the list with one video entry. Both add a 150 by 150 thumbnail to view_holder.
     * Results other than RESULT_OK change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getParcelableExtra("path");
                try {
                    // the first new picture replaces the images loaded with the post
                    if (first_time) {
                        first_time = false;
                        imageList.clear();
                    }
                    // The file is read through the cropper's result Uri. An exception anywhere in
                    // this block is caught and printed, and the label below is still reset.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    File file = new File(getRealPathFromURI(result.getUri()));
                    imgPath = file.getName();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                    byte[] bb = bos.toByteArray();
                    BitmapFactory.decodeByteArray(bb, 0, bb.length);
                    float getimageratio;
                    // Width over height: a 1000 by 750 photo gives 1.333, which is sent as
                    // imageRatio.
                    getimageratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                    encodedImage = CommonMethods.getbase64(bitmap);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("postImage", encodedImage);
                        jsonObject.put("postImageName", imgPath);
                        jsonObject.put("fileTypes", "image");
                        jsonObject.put("imageRatio", getimageratio);
                        // With no media on the loaded post this id is null, and put with a null
                        // value stores no key, so the entry has no postImageUniqueId.
                        jsonObject.put("postImageUniqueId", postImageUniqueId);
                        imageList.add(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Fixed 150 px square with 20 px margins. This class never removes views from
                    // view_holder, so thumbnails accumulate across picks.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 150);
                    params.setMargins(20, 20, 20, 20);
                    params.gravity = Gravity.LEFT;
                    img = new ImageView(this);
                    img.setImageBitmap(bitmap);
                    img.setLayoutParams(params);
                    encode = CommonMethods.getbase64(bitmap);
                    view_holder.addView(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                add_video.setText("Add Photo/Video");
            }

        } else if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();
                // A video replaces everything: loaded media and photos picked so far are dropped
                // before reading, so the list is empty if reading fails below.
                imageList.clear();
                String videoPath = getPath(selectedImageUri);
                try {
                    // getPath returns null when the resolver has no DATA value for this Uri.
                    // Throwing here lets the single catch below end the branch before anything is
                    // added.
                    if (videoPath == null) {
                        throw new IOException("No file path for the selected video");
                    }
                    InputStream iStream = new FileInputStream(videoPath);
                    // The whole file is copied into memory through an 8 KB buffer and then base64
                    // encoded without line breaks. Base64 grows the data by a third, so a 30 MB
                    // video becomes about 40 MB of text.
                    byte[] inputData = new byte[8192];
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    try {
                        while ((bytesRead = iStream.read(inputData)) != -1) {
                            output.write(inputData, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rethrown so the outer catch returns; the finally block closes the stream
                        // whether the copy succeeds or fails.
                        throw e;
                    } finally {
                        iStream.close();
                    }
                    encodedImage = Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
                    Log.i("Strng", encodedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The name comes from the Uri's own path, not from videoPath, so it is the Uri's
                // last segment: a path ending in /media/42 gives 42.
                File file = new File(selectedImageUri.getPath());
                imgPath = file.getName();
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                        MediaStore.Images.Thumbnails.MICRO_KIND);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 150);
                params.setMargins(20, 20, 20, 20);
                params.gravity = Gravity.LEFT;
                img = new ImageView(this);
                img.setImageBitmap(bitmap);
                img.setLayoutParams(params);
                view_holder.addView(img);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("postImage", encodedImage);
                    jsonObject.put("postImageName", imgPath);
                    jsonObject.put("fileTypes", "video");
                    // Videos get a fixed ratio of 2.0 rather than a measured one.
                    jsonObject.put("imageRatio", 2.0F);
                    jsonObject.put("postImageUniqueId", postImageUniqueId);
                    imageList.add(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                add_video.setText("1 video selected");
            }
        }
    }

    /**
     * helper to retrieve the path of an image URI
     */
    public String getPath(Uri uri) {
        // Returns the DATA column of the first row, or null when the resolver gives no cursor or
        // the cursor has no DATA column.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = column_index < 0 ? null : cursor.getString(column_index);
            cursor.close();
            return path;
        }
        return null;

    }

    /**
     * Opened from onProfileImageClick after a permanent denial; the positive button opens this
     * app's details screen in system settings.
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
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // onActivityResult has no branch for code 101, so returning from settings changes nothing
        // on this screen.
        startActivityForResult(intent, 101);
    }

    /**
     * Builds a new full-width chooser on each call and wires its three rows. When the window
     * exists, the chooser cannot be cancelled, so only the cancel row or a choice closes it.
     */
    private void openPhotoChooseOption(){
        selectType = new Dialog(this);
        selectType.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectType.setContentView(R.layout.select_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = selectType.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            selectType.setCancelable(false);
            selectType.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            selectType.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final LinearLayout image = selectType.findViewById(R.id.image_linear);
        final LinearLayout video = selectType.findViewById(R.id.video_linear);
        final LinearLayout cancel = selectType.findViewById(R.id.cancel_linaer);
        selectType.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType.dismiss();
            }
        });

        // Opens the system content chooser for any video type; this path asks for no permission,
        // and the result returns under REQUEST_TAKE_GALLERY_VIDEO.
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType.dismiss();
                add_video.setText("Add Photo/Video");
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType.dismiss();
                add_video.setText("Add Photo/Video");
                // Below API 23, storage permission is granted at install time, and from Android 13
                // it is never granted, so the cropper opens directly. When the permission is
                // missing, this click only requests it and does not open the cropper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                    } else{
                        onSelectImageClick();
                    }
                } else {
                    onSelectImageClick();
                }
            }
        });
    }

    /**
     * Sends the edit as one JSON string built from the fields' values at tap time: the editor
     * text, privacy_status_value, Taglist, lat, lng, gpslocation, check_in and imageList. On an OK
     * status it closes the screen and refreshes the home screen; on fail it shows the server
     * message.
     */
    private void makeJsonObjReq() {
        showProgressDialog();
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // Each collection becomes a JSON array whose elements are the stored JSONObjects.
            JSONArray jsonArray = new JSONArray(Taglist);
            JSONArray imgArray = new JSONArray(imageList);
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("postUniqueId", postUniqueId);
            jsonObject.put("post", edt_post.getText().toString());
            // The IP address is read from prefs; this method does not look it up.
            jsonObject.put("ip", session.getPref(Constants.IpAddressnew));
            jsonObject.put("privacyStatus", privacy_status_value);
            jsonObject.put("tagMemberUniqueId", jsonArray);
            // Sent as text. Without a stored check-in or a picked place these stay "0.0".
            jsonObject.put("lattitude", "" + lat);
            jsonObject.put("longitude", "" + lng);
            jsonObject.put("gpsLocationName", gpslocation);
            jsonObject.put("checkinStatus", check_in);
            jsonObject.put("postImages", imgArray);
            Log.d("postParam", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<Social_Post_Pojo> call = apiInterface.GRPSocialPostEdit(jsonObject.toString());
        call.enqueue(new Callback<Social_Post_Pojo>() {
            @Override
            public void onResponse(Call<Social_Post_Pojo> call, Response<Social_Post_Pojo> response) {
                // The progress dialog is hidden on every path: after OK, after any other status,
                // on a non-2xx reply, and in the catch when a null status throws.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(EditPostFragment.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();
                            if (status.equalsIgnoreCase("OK")) {
                                Toast.makeText(EditPostFragment.this, "Post Updated Successfuly.. !", Toast.LENGTH_SHORT).show();
                                // finish only schedules closing, so the refresh and hide below
                                // still run in this callback.
                                finish();
                                // The home screen is refreshed through its static instance only
                                // when one exists.
                                if(SocialHomeFragement.instance!=null){
                                    SocialHomeFragement.instance.refresh();
                                }
                                hideProgressDialog();
                            } else if (status.equalsIgnoreCase("fail")){
                                Toast.makeText(EditPostFragment.this, message + " !" , Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Toast.makeText(EditPostFragment.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Social_Post_Pojo> call, Throwable t) {
                // On a network or conversion failure the dialog is hidden and no message is shown.
                call.cancel();
                hideProgressDialog();
            }
        });
    }
    /**
     * Cannot be cancelled, so the user waits until a callback hides it.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait..");
    }
    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Builds a new bottom sheet on each call and binds its three rows to onClick, which dismisses
     * the sheet through privacy_status. From API 21 it also turns this activity's navigation bar
     * white.
     */
    private void saveAsPopup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        privacy_status = new BottomSheetDialog(this);
        privacy_status.setContentView(R.layout.select_privacy_status);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = privacy_status.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            privacy_status.setCancelable(true);
            privacy_status.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            privacy_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            privacy_status.show();

            // The layered white background is applied only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(privacy_status);
            }
        }
        only_linear = privacy_status.findViewById(R.id.only_linear);
        only_friend_linear = privacy_status.findViewById(R.id.only_friend_linear);
        anyone_linear = privacy_status.findViewById(R.id.anyone_linear);
        only_linear.setOnClickListener(this);
        only_friend_linear.setOnClickListener(this);
        anyone_linear.setOnClickListener(this);
        privacy_status.show();
    }
    /**
     * Replaces the dialog window's background with two layers, an uncoloured layer and a white
     * rectangle. The screen height in px comes from the display metrics: on a 2340 px tall display
     * the white layer's top is inset by 2340 px.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // the white layer starts below the screen height, so it only covers the navigation bar
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }
   /**
    * Creates the suggestion adapter, limited to a box around the GPS snapshot, and wires the
    * search field. The half-height is a fixed latitude offset. The half-width d is divided by the
    * cosine of the latitude: at the equator d = 0.05 / 10.572833, about 0.004729, and at 60
    * degrees the cosine is 0.5, so d doubles to about 0.009458.
    */
   private void homeAddressSearch(){
       if (currentLocation != null) {
            // search bounds around the current location
            double d = 0.05 / (10.572833 * Math.cos(Math.toRadians(currentLocation.getLatitude())));
            double minLat = (currentLocation.getLatitude() - 0.004728474447560509);
            double minLng = (currentLocation.getLongitude() - d);
            double maxLat = (currentLocation.getLatitude() + 0.004728474447560509);
            double maxLng = (currentLocation.getLongitude() + d);

            Log.d("location1", "Min: " + minLat + "," + minLng);
            Log.d("location1", "Max: " + maxLat + "," + maxLng);

            RectangularBounds bounds = RectangularBounds.newInstance(
                    new LatLng(minLat, minLng),
                    new LatLng(maxLat, maxLng)
            );
            // The adapter receives the bounds and placesClient; it is attached at once, before any
            // text is typed.
            nAdapter = new PlaceAutocompleteAdapterRestuarant(EditPostFragment.this, R.layout.viewplacesearch_restuarant, bounds,placesClient);
            search_recycler.setAdapter(nAdapter);
       } else {
           Log.d("location1", "Min: " + currentLocation);
       }

       search_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

           @Override
           public void onFocusChange(View v, boolean hasFocus) {
               if (hasFocus) {
                   search_edit.addTextChangedListener(new TextWatcher() {

                       @Override
                       public void onTextChanged(CharSequence s, int start, int before,
                                                 int count) {
                           // count is the number of characters just inserted. Typing reattaches
                           // the adapter, while a deletion (count 0) clears its list first. Then
                           // any non-empty text is filtered again, so deleting from abc to ab
                           // clears and refilters with ab, and deleting the last character leaves
                           // the list empty.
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

                           if (s.length() > 0) {
                               nAdapter.getFilter().filter(s.toString());
                           }
                       }

                       @Override
                       public void beforeTextChanged(CharSequence s, int start,
                                                     int count, int after) {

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
     * Returns null until the first onCreate has run.
     */
    public static EditPostFragment getInstance(){
        return instance;
    }
    /**
     * position indexes predictions. Here lat, lng and gpslocation change only when the fetch succeeds,
     * and the search dialog closes at the same moment.
     */
    public void onPlaceClick(ArrayList<PlaceAutocompleteAdapterRestuarant.PlaceAutocomplete> predictions, int position) {

        if (predictions != null) {
            try {

                // An invalid position throws here and is caught below, leaving the location fields
                // unchanged.
                final String placeId = String.valueOf(predictions.get(position).placeId);

                // Specify the fields to return.
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS,Place.Field.LAT_LNG,Place.Field.NAME);

                // Construct a request object, passing the place ID and fields array.
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                        .build();
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();
                        Log.d("place",""+place.getLatLng());
                        Log.d("place",""+place.getAddress());
                        // The keyboard is hidden while the search field still has focus, and only
                        // then is the dialog closed.
                        EditPostFragment.hideKeyboard(EditPostFragment.this);
                        locationSearch.dismiss();
                        lat = place.getLatLng().latitude;
                        lng = place.getLatLng().longitude;
                        gpslocation = place.getName();
                    }
                });
            } catch (Exception e) {
                Log.d("errorr",""+e.toString());
            }
        }
    }
    /**
     * context must be an Activity, because it is cast to read the focused view; with no focused
     * view the method returns without hiding anything.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View view = ((Activity) context).getCurrentFocus();

        if (view == null) return;

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
    /**
     * Builds the full-screen location dialog once, from onCreate; add_location only shows it
     * again, so typed text and results persist between openings. homeAddressSearch must run after
     * search_recycler and search_edit are found here.
     */
    private void searchLocationDialog(){
        locationSearch = new Dialog(this);
        locationSearch.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationSearch.setContentView(R.layout.location_search);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = locationSearch.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            locationSearch.setCancelable(true);
            locationSearch.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            locationSearch.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        search_recycler = locationSearch.findViewById(R.id.search_recycler);
        search_edit = locationSearch.findViewById(R.id.location_search_edit);
        search_cancel = locationSearch.findViewById(R.id.search_cancel);
        // The cancel view shares onClick, whose search_cancel case dismisses this dialog.
        search_cancel.setOnClickListener(this);
        search_recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        search_recycler.setLayoutManager(layoutManager);
        search_recycler.setItemAnimator(new DefaultItemAnimator());
        homeAddressSearch();
    }

    /**
     * Keeps the given list itself, without copying it, and labels it with the given name plus a
     * count of the rest: three entries and the name Ann give With Ann and 2 Others. One entry or
     * an empty list shows only With and the name.
     */
    public void tagList(List<JSONObject> jsonObjects, String friendname){
        Taglist = jsonObjects;
        if (jsonObjects.size() > 1){
            tag_people_txt.setText("With "+friendname+" and "+(jsonObjects.size()-1) +" Others");
        }else{
            tag_people_txt.setText("With "+friendname);
        }
        
    }

    /**
     * Falls back to the Uri's own path when the resolver returns no cursor; otherwise it reads the
     * DATA column of the first row. The cursor is closed even if reading throws.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = this.getContentResolver().query(contentUri, null, null, null, null);
        String path;
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(index);
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Requests the post by member id and post id. On an OK reply with data it seeds shared state,
     * then chooses the media display from the first item's type. A non-OK status and a failed call
     * show a retry toast; a non-2xx reply shows nothing. The parameter shadows the field, so the
     * field is set through EditPostFragment.this.
     */
    private void postDetails(String postUniqueId) {
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
       try {
           JSONObject jsonObject = new JSONObject();
           jsonObject.put("memberUniqueId", memberUniqueId);
           jsonObject.put("postUniqueId", postUniqueId);
           Call<PostDetailsPojo> call = apiInterface.postdetails(jsonObject.toString());
           call.enqueue(new Callback<PostDetailsPojo>() {
               @Override
               public void onResponse(Call<PostDetailsPojo> call, Response<PostDetailsPojo> response) {
                   if(response.isSuccessful()){
                       if(response.body().getStatus().equalsIgnoreCase("OK")){
                           if(response.body().getData() != null) {
                               postList = response.body().getData();
                               EditPostFragment.this.postUniqueId = response.body().getData().getPostUniqueId();
                               check_in= response.body().getData().getCheckinStatus();
                               if(response.body().getData().getPostImages()!=null && response.body().getData().getPostImages().size()>0){
                                   // Only the first item's id is kept; it is the id that
                                   // onActivityResult attaches to every new pick.
                                   postImageUniqueId = response.body().getData().getPostImages().get(0).getPostImageUniqueId();
                                   for(int i = 0;i<response.body().getData().getPostImages().size();i++){
                                       JSONObject jsonObject = new JSONObject();
                                       try {
                                           // Existing items are sent back by their server file
                                           // name in both postImage and postImageName, with no
                                           // base64 data.
                                           jsonObject.put("postImage", response.body().getData().getPostImages().get(i).getPostImageName());
                                           jsonObject.put("postImageName", response.body().getData().getPostImages().get(i).getPostImageName());
                                           jsonObject.put("fileTypes", response.body().getData().getPostImages().get(i).getFileType());
                                           jsonObject.put("imageRatio", response.body().getData().getPostImages().get(i).getImageRatio());
                                           jsonObject.put("postImageUniqueId", response.body().getData().getPostImages().get(i).getPostImageUniqueId());
                                           imageList.add(jsonObject);
                                       } catch (JSONException e) {
                                           e.printStackTrace();
                                       }
                                   }
                               }
                               // Appending the empty string makes a null post text show as the
                               // word null.
                               edt_post.setText(postList.getPost()+"");
                               if (postList.getCheckinStatus()!= null) {
                                   // Status 1 shows a static map image centred on the stored
                                   // coordinates and restores lat, lng and gpslocation so they are
                                   // sent back. Any other non-null status hides the check-in
                                   // block, and a null status leaves it as laid out.
                                   if (postList.getCheckinStatus() == 1) {
                                       checkin_linear.setVisibility(View.VISIBLE);
                                       String latlString = "https://maps.google.com/maps/api/staticmap?center=" +
                                               postList.getLattitude() + ","
                                               + postList.getLongitude() + "&zoom=12&size=720x250&sensor=false" + "&key=" + prefsHelper.getPref(Constants.google_map_key);
                                       Glide.with(EditPostFragment.this).load(latlString).centerCrop()
                                               .into(post_banner1);
                                       location.setText(postList.getGpsLocationName() + "");
                                       // The coordinates are parsed from their text form so either
                                       // a numeric or a string value from the model is accepted.
                                       lat = Double.parseDouble(String.valueOf(postList.getLattitude()));
                                       lng = Double.parseDouble(String.valueOf(postList.getLongitude()));
                                       gpslocation = postList.getGpsLocationName() + "";
                                   } else {
                                       checkin_linear.setVisibility(View.GONE);
                                   }
                               }
                               try{
                                   if (postList.getPostImages()!=null) {
                                       if (postList.getPostImages().size() > 0) {
                                           if (postList.getPostImages().get(0).getFileType()!=null) {
                                               // Only the first item's type chooses the layout: a
                                               // video fills the VideoView from the server path but
                                               // does not start it, which is left to the play
                                               // button.
                                               if (postList.getPostImages().get(0).getFileType().equalsIgnoreCase("video")) {
                                                   video_relative.setVisibility(View.VISIBLE);
                                                   post_banner.setVisibility(View.GONE);
                                                   Uri uri = Uri.parse(Constants.GrpsocialImegePath + postList.getPostImages().get(0).getPostImageName());
                                                   videoView.setVideoURI(uri);
                                                   videoView.requestFocus();
                                               } else {
                                                   // Images use a two-column staggered grid when there
                                                   // are two or more, otherwise a single column.
                                                   if (postList.getPostImages().size() > 1) {
                                                       StaggeredGridLayoutManager staggeredGridLayoutManager =
                                                               new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                                       post_banner.setLayoutManager(staggeredGridLayoutManager);
                                                   } else {
                                                       StaggeredGridLayoutManager staggeredGridLayoutManager =
                                                               new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                                                       post_banner.setLayoutManager(staggeredGridLayoutManager);
                                                   }

                                                   post_banner.setVisibility(View.VISIBLE);
                                                   video_relative.setVisibility(View.GONE);
                                                   // The grid shows the loaded images from postList,
                                                   // not imageList; new picks appear only as thumbnails
                                                   // in view_holder.
                                                   ImageAdapter todayImageAdapter = new ImageAdapter(postList.getPostImages(), EditPostFragment.this);
                                                   post_banner.setAdapter(todayImageAdapter);
                                                   post_banner.setVisibility(View.VISIBLE);
                                                   video_relative.setVisibility(View.GONE);
                                               }
                                           }
                                       } else {
                                           video_relative.setVisibility(View.GONE);
                                           post_banner.setVisibility(View.GONE);
                                       }
                                   }else{
                                       video_relative.setVisibility(View.GONE);
                                       post_banner.setVisibility(View.GONE);
                                   }
                               }catch (Exception e){
                                   e.printStackTrace();
                                   Log.d("Exception", e.toString()+"");
                               }
                           }
                       }else{
                           Toast.makeText(EditPostFragment.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                       }
                   }
               }

               @Override
               public void onFailure(Call<PostDetailsPojo> call, Throwable t) {
                   Toast.makeText(EditPostFragment.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
               }
           });
       }catch (Exception e){
           e.printStackTrace();
       }
    }

}
