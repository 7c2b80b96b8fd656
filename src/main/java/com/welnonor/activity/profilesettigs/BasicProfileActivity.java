/*
 * Shows and edits a member's basic profile: names, date of birth, gender, email, mobile, member
 * code, country code and flag, and the profile picture. On creation it locks the fields and fills
 * them from the PrefsHelper session and from a profile request to the server. It also collects the
 * Android ID, push token and IP address, and wires the unverified labels to OTP requests that open
 * OTPActivity. Tapping edit unlocks the name and DOB fields; saving validates them, posts them,
 * rebuilds the login session from the reply and finishes. The camera button opens the crop screen,
 * whose result is previewed in a dialog and, on save, uploaded as Base64 through an AsyncTask,
 * updating the session and MainActivity's image. Every server call is a Retrofit call with a JSON
 * string body, and all of them share one progress dialog.
 */
package com.welnonor.activity.profilesettigs;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.OTPActivity;
import com.welnonor.activity.ProfileSettings;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BasicProfileData;
import com.welnonor.model.BasicProfilePojo;
import com.welnonor.model.ImageUploadPojo;
import com.welnonor.model.ProfileData1;
import com.welnonor.model.ProfileSettingPojo;
import com.welnonor.model.SendOtpPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the click listener both for its own views and for the preview dialog's close and
 * save views, so the one switch in onClick routes every tap.
 */
public class BasicProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView profile_back, calender, verified, mverified, profileview, pen;
    private TextView isd, memberid, txt_view_edit, unverified, munverified;
    private ProfileSettings mActivity;
    private PrefsHelper session;
    private RequestQueue queue;
    /**
     * Request codes for startActivityForResult. onActivityResult reads a crop result only when the
     * request code equals CAPTUREIMAGE, and shows a format toast for any other code.
     */
    public static final int PICK_IMAGE = 1;
    public static final int CAPTUREIMAGE = 203;
    /**
     * Rebuilt on each call to viewPhoto(Bitmap); onClick dismisses it for the cross and the save
     * view.
     */
    private Dialog viewPhoto;
    private ProgressDialog progressDialog; // Progress Dialog
    private ProgressBar profile_progress;
    private EditText firstname, lastname, middle_name, mobilenumber, mememail, dob, height;
    private RadioButton rb;
    private Button submitpost;
    private Bitmap globalBitmapImageSet;
    /**
     * Session values copied by getdata. String.valueOf turns a missing map entry into the text
     * "null", which is why later code compares against "null" rather than against null.
     */
    private String b_fname = "", b_lname = "", b_image = "", b_memid = "", b_email = "", b_phone = "", b_dob = " ", b_gender = "", b_height, usertype, c_code;
    private String checkfromEditorsave;
    private ImageButton button;
    private ImageView flag_iv;
    private Spinner spingender;
    TextView txtgender;
    /**
     * Spinner entries. setdata and getProfileDetails select by position 0 to 3, so their order
     * must match these branches.
     */
    ArrayList<String> items = new ArrayList<>();
    private String gender = "";
    private String imgPath = "";
    /**
     * Copied from the emailVerification preference; 1 means verified and decides which of verified
     * or unverified is shown.
     */
    private int EmailFalg = 0;
    /**
     * Reset to 0 by getdata and set to 1 once a profile save succeeds.
     */
    int p_status = 0;
    private String b_middlename = "";
    private String dobFormat = "";
    private TextView skip;
    private String flag;
    private String country;
    private String encode;
    private String deviceModel = "";
    private String DeviceUID = "";
    private String deviceToken = "";
    /**
     * Stays empty until getLocalIpAddress finds a non-loopback address; sendEmail and sendSMS send
     * it encrypted.
     */
    private String IP = "";
    private File destination;
    /**
     * Base64 text of the last cropped image, set in onActivityResult and read by the upload. It
     * stays null until an image has loaded.
     */
    private String encodedImage;

    Integer country_iso;
    private APIInterface apiInterface;
    /**
     * Both memberID and memberUniqueId come from MEMBERUNIQUEID in getdata. memberID keys the OTP
     * and image upload requests, memberUniqueId the profile save.
     */
    private String memberID;
    ImageView emailpen, mobilepen;
    private String memberUniqueId;
    private String memberDeviceUniqueId;
    View view;

    @Override
    protected void onDestroy() {
        // The queue is null if init threw before creating it, hence the check.
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_basic_profile);
        // init must follow setContentView, because every findViewById in it reads from that
        // layout.
        init();
    }

    /**
     * Order matters here. Views and listeners come first. getProfileDetails only enqueues its
     * call: Retrofit delivers the reply on the main thread after init returns, so the server's
     * values replace any placeholder text getdata set. The fields are then locked, and the
     * session, device ID, token and IP are read before the verification listeners that send them.
     * Any exception jumps to the catch at the end and skips every later step.
     */
    private void init() {
        try {

            session = new PrefsHelper(BasicProfileActivity.this);
            queue = Volley.newRequestQueue(BasicProfileActivity.this);
            progressDialog = new ProgressDialog(BasicProfileActivity.this);

            profile_back = (ImageView) findViewById(R.id.profile_back);
            txt_view_edit = (TextView) findViewById(R.id.txt_view_edit);
            profile_progress = (ProgressBar) findViewById(R.id.profile_progress);
            button = (ImageButton) findViewById(R.id.camera_button);
            flag_iv = (ImageView) findViewById(R.id.flag);
            isd = (TextView) findViewById(R.id.isd);
            memberid = (TextView) findViewById(R.id.memID);
            emailpen = (ImageView) findViewById(R.id.emailpen);
            mobilepen = (ImageView) findViewById(R.id.mobilepen);
            emailpen.setOnClickListener(this);
            mobilepen.setOnClickListener(this);

            firstname = (EditText) findViewById(R.id.first_name);
            lastname = (EditText) findViewById(R.id.last_name);
            middle_name = (EditText) findViewById(R.id.middle_name);
            mobilenumber = (EditText) findViewById(R.id.mobile_number);
            mememail = (EditText) findViewById(R.id.email_id);
            dob = (EditText) findViewById(R.id.dob);
            height = (EditText) findViewById(R.id.height);
            profileview = (ImageView) findViewById(R.id.profile_picture);
            submitpost = (Button) findViewById(R.id.save_genral_profile);
            calender = (ImageView) findViewById(R.id.calender);
            skip = (TextView) findViewById(R.id.skip);
            spingender = (Spinner) findViewById(R.id.gender);
            txtgender = (TextView) findViewById(R.id.gndr);
            pen = (ImageView) findViewById(R.id.pen);
            verified = (ImageView) findViewById(R.id.verified);
            unverified = (TextView) findViewById(R.id.unverified);
            mverified = (ImageView) findViewById(R.id.mverified);
            munverified = (TextView) findViewById(R.id.munverified);

            // Index 0 is a placeholder. PostDATA sends the selected text as it is, so an untouched
            // spinner sends "Select Gender".
            items.add("Select Gender");
            items.add("Male");
            items.add("Female");
            items.add("Transgender");

            // The custom layout draws the closed spinner; the platform layout draws the drop-down
            // rows.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(BasicProfileActivity.this, R.layout.spinner_layout, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spingender.setAdapter(adapter);

            profileview.setOnClickListener(this);
            txt_view_edit.setOnClickListener(this);
            submitpost.setOnClickListener(this);
            button.setOnClickListener(this);
            calender.setOnClickListener(this);
            profile_back.setOnClickListener(this);

            getProfileDetails();
            // This must run after the listeners above are attached: setOnClickListener makes a
            // view clickable again, which would undo the calendar lock.
            setDefaultEditableFalse();
            // Reads the session into the b_ fields and memberID, which sendEmail and sendSMS later
            // send. A non-numeric country ISD makes parseInt throw inside it and ends init at the
            // catch.
            getdata();
            getDeviceModel();
            getLocalIpAddress();

            // getDeviceModel replaced session with a PrefsHelper built with a second argument.
            // This restores the default one for the verification reads below and for the rest of
            // the screen.
            session = new PrefsHelper(this);
            // getPref returns an Object, and equals(1) compares it with a boxed Integer 1, so a
            // stored Long or the text "1" counts as unverified. A null preference throws here and
            // ends init through its catch.
            if (!session.getPref(Constants.mobileVerification).equals(1)) {
                munverified.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendSMS();
                    }
                });
            }

            if (!session.getPref(Constants.emailVerification).equals(1)) {
                unverified.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendEmail(memberID);
                    }
                });
            }


            // 100 / 4 is integer division, so the bar is set to 25.
            profile_progress.setProgress(100 / 4);
            EmailFalg = (int) session.getPref(Constants.emailVerification);
            int mobileVerification = (int) session.getPref(Constants.mobileVerification);
            Log.d("EMAIL", "PROFILE" + EmailFalg);
            if (EmailFalg == 1) {
                verified.setVisibility(View.VISIBLE);
                unverified.setVisibility(View.GONE);
            } else {
                verified.setVisibility(View.GONE);
                unverified.setVisibility(View.VISIBLE);
            }

            if (mobileVerification == 1) {
                mverified.setVisibility(View.VISIBLE);
                munverified.setVisibility(View.GONE);
            } else {
                mverified.setVisibility(View.GONE);
                munverified.setVisibility(View.VISIBLE);
            }

            dob.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Starts at 0 for this watcher, and deleting text lowers it. For example, deleting
                // the slash from 01/ leaves length 2 without growth, so no slash is added back;
                // typing another digit then gives length 3, and that slash stays missing.
                private int lastLength;

                @Override
                public void afterTextChanged(Editable editable) {
                    // A slash is appended once the text grows to length 2 or 5. For example, typing
                    // 01011990 shows 01/01/1990, which matches the dd/MM/yyyy form the date picker
                    // writes. The append fires this method again at length 3 or 6, where nothing
                    // is added. A full date set by the picker has length 10 and is left alone.
                    boolean grew = editable.length() > lastLength;
                    lastLength = editable.length();
                    if (grew && editable.length() == 2)
                        editable.append("/");
                    else if (grew && editable.length() == 5)
                        editable.append("/");
                    System.out.println("==== selecte dob : " + editable.toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the activity's own views and the preview dialog's cross and save views, which
     * viewPhoto registers with this same listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_button:
                onSelectImageClick(v);
                break;
            case R.id.emailpen:
                // Email and mobile are changed on the settings screen opened here; on this screen
                // setdata disables those fields.
                startActivity(new Intent(BasicProfileActivity.this, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, Constants.EmailSetting));
                break;
            case R.id.mobilepen:
                startActivity(new Intent(BasicProfileActivity.this, ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, Constants.MobileSetting));
                break;
            case R.id.cross:
                viewPhoto.dismiss();
                break;
            case R.id.txt_view_save:
                viewPhoto.dismiss();
                // The dialog closes before the upload starts. AsyncCallerPhotoSave then sends
                // encodedImage, which onActivityResult filled when the crop finished.
                new AsyncCallerPhotoSave().execute();
                break;
            case R.id.calender:
                // The calendar is clickable only while editing, because setDefaultEditableFalse
                // and setDefaultEditableTrue toggle it.
                choosedate2();
                break;
            case R.id.profile_back:
                finish();
                break;
            case R.id.save_genral_profile:
                try {
                    // PostDATA validates and posts; anything it throws is only logged.
                    PostDATA();
                } catch (Exception e) {
                    Log.e("Error", "" + e.toString());
                }
                break;
            case R.id.txt_view_edit:
                // Unlocks the name and DOB fields and shows the save button.
                setDefaultEditableTrue();
                break;
        }
    }

    /**
     * Opens the crop screen with guidelines shown; its result arrives in onActivityResult.
     */
    public void onSelectImageClick(View view) {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * Posts memberUniqueId in clear, plus the device token, Android ID, device type and IP, each
     * encrypted with MemberCodeEncryptorDecryptorLogin, so getDeviceModel and getLocalIpAddress
     * must have run first. A reply with code "200" and status success opens OTPActivity with both
     * OTP ids and from set to EMAIL. Any other reply toasts its message.
     */
    public void sendEmail(String member_id) {
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberID);
            // getDeviceModel turns a missing token into an empty string, so trim never meets null
            // here.
            jsonObject.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(), BasicProfileActivity.this));
            jsonObject.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, BasicProfileActivity.this));
            jsonObject.put(Constants.deviceType, MemberCodeEncryptorDecryptorLogin.encrypt("Android", BasicProfileActivity.this));
            jsonObject.put(Constants.IPAddress, MemberCodeEncryptorDecryptorLogin.encrypt(IP, BasicProfileActivity.this));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<SendOtpPojo> emailpojoCall = apiInterface.sendOtpToEmail(jsonObject.toString());

        emailpojoCall.enqueue(new Callback<SendOtpPojo>() {
            @Override
            public void onResponse(Call<SendOtpPojo> call, Response<SendOtpPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            // A successful HTTP status with no body is reported as a missing
                            // member.
                            Toast.makeText(BasicProfileActivity.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String toast = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();

                            // Both checks must pass. A "200" code with a non-success status still
                            // only shows the server's message.
                            if (code.equals("200")) {
                                if (status.equalsIgnoreCase("success")) {
                                    Intent i = new Intent(BasicProfileActivity.this, OTPActivity.class);
                                    i.putExtra("memberId", memberID);
                                    i.putExtra("type", "IN");
                                    i.putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId());
                                    i.putExtra("tableUniqueId", response.body().getData().getTableUniqueId());
                                    i.putExtra(Constants.from, "EMAIL");
                                    startActivity(i);
                                } else {
                                    Toast.makeText(BasicProfileActivity.this, "" + toast, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(BasicProfileActivity.this, "" + toast, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Reached after every successful HTTP response. A non-2xx response ends here
                    // silently, with only the dialog hidden.
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d("Exception", "" + e.toString());
                    Toast.makeText(BasicProfileActivity.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendOtpPojo> call, Throwable t) {
                // Network failures only close the dialog; no message is shown.
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    /**
     * Works like sendEmail but calls sendOtpToMobile and tags the OTP screen with SMS. Unlike
     * sendEmail, an exception while reading the reply is only logged, with no toast.
     */
    private void sendSMS() {
        showProgressDialog();
        Log.d("MEMBER ID", "" + b_memid);
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberID);
            jsonObject.put("deviceToken", MemberCodeEncryptorDecryptorLogin.encrypt(deviceToken.trim(), BasicProfileActivity.this));
            jsonObject.put(Constants.deviceUID, MemberCodeEncryptorDecryptorLogin.encrypt(DeviceUID, BasicProfileActivity.this));
            jsonObject.put(Constants.deviceType, MemberCodeEncryptorDecryptorLogin.encrypt("Android", BasicProfileActivity.this));
            jsonObject.put(Constants.IPAddress, MemberCodeEncryptorDecryptorLogin.encrypt(IP, BasicProfileActivity.this));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<SendOtpPojo> mobilepojoCall = apiInterface.sendOtpToMobile(jsonObject.toString());

        mobilepojoCall.enqueue(new Callback<SendOtpPojo>() {
            @Override
            public void onResponse(Call<SendOtpPojo> call, Response<SendOtpPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(BasicProfileActivity.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String toast = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();

                            if (code.equals("200")) {
                                if (status.equalsIgnoreCase("success")) {
                                    Intent i = new Intent(BasicProfileActivity.this, OTPActivity.class);
                                    i.putExtra("memberId", memberID);
                                    i.putExtra("type", "IN");
                                    i.putExtra("memberAppOtpUniqueId", response.body().getData().getMemberAppOtpUniqueId());
                                    i.putExtra("tableUniqueId", response.body().getData().getTableUniqueId());
                                    i.putExtra(Constants.from, "SMS");
                                    startActivity(i);
                                } else {
                                    Toast.makeText(BasicProfileActivity.this, "" + toast, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(BasicProfileActivity.this, "" + toast, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d("Exception", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<SendOtpPojo> call, Throwable t) {
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    /**
     * Checks only whether the camera permission is already granted; it never asks for it. The
     * options are matched by their text, so renaming a label means changing its comparison too.
     */
    private void selectImage() {
        try {
            PackageManager pm = getPackageManager();
            int hasPerm = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            // Both launches return to onActivityResult under their own request
                            // codes.
                            startActivityForResult(intent, CAPTUREIMAGE);
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickPhoto, PICK_IMAGE);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
                builder.setCancelable(false);
            } else
                Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Handles only CAPTUREIMAGE. On RESULT_OK, the crop result's URI supplies a file name for the
     * upload's fileName and a bitmap that is Base64-encoded into encodedImage, and the bitmap is
     * then shown in the preview. Result code 204, and any other request code, produce the
     * unsupported-format toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bit = null;
        if (requestCode == CAPTUREIMAGE) {
            // Reads the crop screen's output from the returned intent.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                Uri selectedImage = result.getUri();
                System.out.println("====== selectedImage : " + selectedImage);

                // Only the file name of this path is kept, for the fileName field.
                File file = new File(getRealPathFromURI(selectedImage));
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bit = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                    bit.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                    byte[] byte_arr = byteArrayOutputStream.toByteArray();
                    Bitmap image = BitmapFactory.decodeByteArray(byte_arr, 0, byte_arr.length);

                    imgPath = file.getName();
                    // Encodes the full loaded bitmap with CommonMethods.getbase64; that is the
                    // text the upload sends.
                    encodedImage = CommonMethods.getbase64(bit);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If loading threw, bit is still null and encodedImage keeps its earlier value, so
                // the preview shows no image.
                viewPhoto(bit);
            } else if (resultCode == 204) {
                Toast.makeText(this, "File format not Supported Kindly Upload JPG, PNG, JPEG, TIF, GIF, PDF", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, "File format not Supported Kindly Upload JPG, PNG, JPEG, TIF, GIF, PDF", Toast.LENGTH_SHORT).show();
        }

    }

    private void viewPhoto(final Bitmap bit) {

        int version = android.os.Build.VERSION.SDK_INT;
        // setNavigationBarColor exists from API 21.
        if (version >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        globalBitmapImageSet = bit;
        viewPhoto = new Dialog(this);
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // The dialog fills the screen on a white background, so the back key or an outside tap
            // may close it without uploading.
            viewPhoto.setCancelable(true);

            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
            viewPhoto.show();
            // setWhiteNavigationBar uses LayerDrawable.setLayerInsetTop, which exists from API 23
            // (M).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }
        // These views come from the dialog's layout. Both close and save call back into this
        // activity's onClick.
        ImageView img = (ImageView) viewPhoto.findViewById(R.id.profile_image);
        ImageView close = (ImageView) viewPhoto.findViewById(R.id.cross);
        TextView save = (TextView) viewPhoto.findViewById(R.id.txt_view_save);
        save.setVisibility(View.VISIBLE);

        close.setOnClickListener(this);
        save.setOnClickListener(this);
        session = new PrefsHelper(this);
        session.getUserDetails();
        img.setImageBitmap(bit);

    }

    /**
     * Called only after the dialog is shown. The window background becomes two layers: the first
     * spans the whole window, and the second, white, is pushed down by the display height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // heightPixels from these metrics is the inset used below.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // the white layer only covers the area below the screen height (the navigation bar)
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }


    /**
     * PNG is lossless, so Bitmap.compress ignores the quality value of 10. NO_WRAP keeps the
     * Base64 text on one line with no line breaks.
     */
    public String getbase64(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 10, baos);
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
        return encodedImage;
    }

    /**
     * Rotates by the given number of degrees with filtering on. For 90 or 270 the result's width
     * and height are swapped, because createBitmap sizes the output to the rotated bounds.
     */
    public static Bitmap rotateBitmap(Bitmap inputBitmap, int Orientation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(Orientation);
        return Bitmap.createBitmap(inputBitmap, 0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(), matrix, true);
    }

    /**
     * Looks up the file system path behind a content URI. With no cursor the URI's own path is
     * used; otherwise the DATA column of the first row is read.
     */
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = BasicProfileActivity.this.getContentResolver().query(contentURI, null, null, null, null);
        String path = "";
        if (cursor == null) {
            path = contentURI.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
            } finally {
                // The finally block closes the cursor even when reading the column throws.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Posts the member id, the Base64 image and the file name. On success the server's image
     * reference is stored in the session and b_image, shown in profileview, and passed to
     * MainActivity if one exists.
     */
    private void makeJsonObjReq(String encodedImage) {

        Log.d("imgPath", encodedImage + "\n" + imgPath + b_memid);

        showProgressDialog();

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberID);
            // A null encodedImage throws a NullPointerException here, not a JSONException. It
            // escapes this method to the catch in onPostExecute, which shows the error toast.
            jsonObject.put("profileImage", encodedImage.trim());
            jsonObject.put("fileName", imgPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ImageUploadPojo> imageUploadPojoCall = apiInterface.imageUpload(jsonObject.toString());

        imageUploadPojoCall.enqueue(new Callback<ImageUploadPojo>() {
            @Override
            public void onResponse(Call<ImageUploadPojo> call, Response<ImageUploadPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(BasicProfileActivity.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String toast = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();

                            if (status.equalsIgnoreCase("success")) {

                                // The reference comes back encrypted: it is stored as is and
                                // decrypted only when joined to Constants.file to build the load
                                // URL, the same way getdata loads it.
                                String member = response.body().getData();

                                session.set(Constants.profile, member);
                                b_image = member;
                                // On devices below KitKat the new image is saved but neither
                                // reloaded here nor sent to MainActivity.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    Glide.with(BasicProfileActivity.this).load(Uri.parse(Constants.file) + MemberCodeEncryptorDecryptorLogin.decrypt(member, BasicProfileActivity.this)).into(profileview);
                                    profileview.setColorFilter(ContextCompat.getColor(BasicProfileActivity.this, android.R.color.transparent));

                                    // MainActivity.instance is static and may be null when no main
                                    // screen exists.
                                    if (MainActivity.instance != null) {
                                        MainActivity.instance.updateImage(member);
                                    }
                                }
                                Toast.makeText(BasicProfileActivity.this, "Profile Pic Updated Successfuly.. !", Toast.LENGTH_SHORT).show();
                                // The dialog is hidden again below; hideProgressDialog checks
                                // isShowing, so the second call does nothing.
                                hideProgressDialog();
                            } else if (status.equalsIgnoreCase("fail")) {
                                // Statuses other than success and fail show nothing.
                                Toast.makeText(BasicProfileActivity.this, "" + toast + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Toast.makeText(BasicProfileActivity.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadPojo> call, Throwable t) {
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    /**
     * Opens a date picker whose start and latest allowed date are the current day and month 18
     * years back. The chosen date is written to the DOB field as dd/MM/yyyy.
     */
    private void choosedate2() {

        final Calendar mcurrentDate = Calendar.getInstance();

        final int[] year21 = {mcurrentDate.get(Calendar.YEAR)}, month = {mcurrentDate.get(Calendar.MONTH)}, day = {mcurrentDate.get(Calendar.DAY_OF_MONTH)};
        // members must be at least 18 years old
        int maxYear = year21[0] - 18;

        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int i, int i1, int i2) {
                mcurrentDate.set(Calendar.YEAR, i);
                mcurrentDate.set(Calendar.MONTH, i1);
                // The picker's month and Calendar.MONTH are both zero-based, so no shift is
                // needed. The MM pattern prints it one-based: month 0, day 5 prints 05/01/ and
                // then the year.
                mcurrentDate.set(Calendar.DAY_OF_MONTH, i2);

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                dob.setText(sdf.format(mcurrentDate.getTime()));
                // b_dob is updated as well, but the save posts the DOB field's text.
                b_dob = sdf.format(mcurrentDate.getTime());
            }
        }, maxYear, month[0], day[0]);
        // The same Calendar is reused to build the limit, keeping the current time of day.
        // onDateSet later overwrites year, month and day on it, all three together.
        mcurrentDate.set(maxYear, month[0], day[0]);
        long after10Years = mcurrentDate.getTimeInMillis();
        picker.getDatePicker().setMaxDate(after10Years);
        picker.show();
    }

    /**
     * Fills the b_ fields, ids, country data and ISD from the session's user details, then puts
     * placeholders into empty fields and loads the stored image.
     */
    private void getdata() {
        p_status = 0;
        HashMap<String, Object> data = session.getUserDetails();
        b_fname = String.valueOf(data.get(Constants.firstName));
        b_lname = String.valueOf(data.get(Constants.lastName));
        b_email = String.valueOf(data.get(Constants.email));
        b_memid = String.valueOf(data.get(Constants.memberCode));
        b_phone = String.valueOf(data.get(Constants.mobile));
        b_image = String.valueOf(data.get(Constants.profile));
        session = new PrefsHelper(BasicProfileActivity.this);
        // Gender is read through getPref rather than from the details map and can be null.
        b_gender = (String) session.getPref(Constants.gender);
        b_dob = String.valueOf(data.get(Constants.dob));
        System.out.println("===== b_image in basic profile :" + b_image);
        flag = String.valueOf(data.get(Constants.countryFlag));
        country = String.valueOf(data.get(Constants.countryName));
        memberID = String.valueOf(data.get(Constants.MEMBERUNIQUEID));
        memberUniqueId = String.valueOf(data.get(Constants.MEMBERUNIQUEID));
        memberDeviceUniqueId = String.valueOf(data.get(Constants.MEMBERDeviceUNIQUEID));
        usertype = String.valueOf(data.get(Constants.usertypeId));
        c_code = String.valueOf(data.get(Constants.CountryCode));
        System.out.println("==== b_dob is in  : " + b_dob);

        // A missing entry gives the text "null", and parseInt throws NumberFormatException on it.
        country_iso = Integer.parseInt(String.valueOf(data.get(Constants.countryISD)));
        b_middlename = String.valueOf(data.get(Constants.middleName));

        Log.d("VIEWCHANGE", b_phone + "  " + b_email + " " + MemberCodeEncryptorDecryptor.decrypt(b_email) + " "
                + MemberCodeEncryptorDecryptor.decrypt(b_phone) + "gender : " + b_gender
        );

        if (b_middlename == null) {
            b_middlename = String.valueOf(data.get(Constants.middleName));
        }
        if (b_dob.equalsIgnoreCase("null")) {
            // A single space marks a missing DOB. PostDATA trims the field, so this still counts
            // as empty when saving.
            dob.setText(" ");
        }
        if (b_middlename.equalsIgnoreCase("null")) {
            middle_name.setText(" ");
        }
        if (b_gender == null) {
            txtgender.setText(" ");
        }

        if (b_image != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The stored image reference is decrypted before being joined to Constants.file;
                // user_round shows while loading or on failure.
                Glide.with(BasicProfileActivity.this).load(Uri.parse(Constants.file) + MemberCodeEncryptorDecryptorLogin.decrypt(b_image, BasicProfileActivity.this)).apply(new RequestOptions()
                        .placeholder(R.drawable.user_round))
                        .into(profileview);
            }

        }
        Log.e("DATA1", "PROFILE1" + b_image + "\n" + b_fname + "\n" + b_lname + "\n" + b_email + "\n" + b_phone + "\n" + b_memid + "\n" + b_height + "\n" + b_dob + "\n" + b_image + "\n" + b_gender + "\n" + flag + "\n"
                + b_middlename);
    }

    /**
     * Copies the b_ fields into the views, decrypting phone and email with
     * MemberCodeEncryptorDecryptorLogin, maps the gender text to a spinner position and loads the
     * country flag.
     */
    private void setdata() {
        firstname.setText(b_fname);
        if (!b_lname.equalsIgnoreCase("null")) {
            lastname.setText(b_lname);
        }
        mobilenumber.setText(MemberCodeEncryptorDecryptorLogin.decrypt(b_phone, BasicProfileActivity.this));
        mememail.setText(MemberCodeEncryptorDecryptorLogin.decrypt(b_email, BasicProfileActivity.this));
        memberid.setText(b_memid);
        if (!b_middlename.equalsIgnoreCase("null")) {
            middle_name.setText(b_middlename);
        }

        isd.setText("" + country_iso);

        // Email and mobile are disabled here and are changed only through the pen screens.
        mememail.setEnabled(false);
        mobilenumber.setEnabled(false);

        if (!b_dob.equalsIgnoreCase("null")) {
            dob.setText(b_dob);
        }
        pen.setVisibility(View.GONE);

        Log.d("GENDER", "" + b_gender);

        if (b_gender != null) {
            // Matching ignores case, and any unknown text falls back to position 0.
            if (b_gender.equalsIgnoreCase("Select Gender")) {
                spingender.setSelection(0);
            } else if (b_gender.equalsIgnoreCase("Male")) {
                spingender.setSelection(1);
            } else if (b_gender.equalsIgnoreCase("Female")) {
                spingender.setSelection(2);
            } else if (b_gender.equalsIgnoreCase("Transgender")) {
                spingender.setSelection(3);
            } else {
                spingender.setSelection(0);
            }

        }
        if (b_gender.equalsIgnoreCase("")) {

            if (b_gender.equalsIgnoreCase("Select Gender")) {
                spingender.setSelection(0);
            }
            if (b_gender.equalsIgnoreCase("Male")) {
                spingender.setSelection(1);
            } else if (b_gender.equalsIgnoreCase("Female")) {
                spingender.setSelection(2);
            } else if (b_gender.equalsIgnoreCase("Transgender")) {
                spingender.setSelection(3);
            } else {
                spingender.setSelection(0);
            }
        }
        if (b_dob.equalsIgnoreCase("null")) {
            dob.setText("");
        }
        if (b_middlename.equalsIgnoreCase("null")) {
            middle_name.setText("");
        }
        if (b_gender.equalsIgnoreCase("null")) {
            txtgender.setText("");
        }


        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Loads the flag image named by the session's flag value, resized to 50 by 30 pixels.
            Glide.with(BasicProfileActivity.this.getApplicationContext())
                    .load(Uri.parse(Constants.FlAG_PATH) + flag)
                    .apply(new RequestOptions()
                            .override
                                    (50, 30))
                    .into(flag_iv);
        }

    }

    /**
     * Clears focusability and touch focus so taps cannot edit the fields. It also blocks the
     * calendar and gender spinner, hides the save button and sets checkfromEditorsave to "0".
     */
    private void setDefaultEditableFalse() {

        try {
            firstname.setFocusableInTouchMode(false);
            firstname.setFocusable(false);
            middle_name.setFocusableInTouchMode(false);
            middle_name.setFocusable(false);
            lastname.setFocusableInTouchMode(false);
            lastname.setFocusable(false);
            dob.setFocusableInTouchMode(false);
            dob.setFocusable(false);
            mememail.setFocusableInTouchMode(false);
            mememail.setFocusable(false);
            mobilenumber.setFocusableInTouchMode(false);
            mobilenumber.setFocusable(false);
            spingender.setFocusableInTouchMode(false);
            spingender.setClickable(false);
            spingender.setFocusable(false);
            calender.setClickable(false);
            checkfromEditorsave = "0";
            submitpost.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlocks only the three name fields and the DOB, plus the calendar; email, mobile and the
     * gender spinner keep their locked state. It also attaches a DOB watcher with the same slash
     * rule as the one in init.
     */
    private void setDefaultEditableTrue() {

        try {
            firstname.setFocusableInTouchMode(true);
            firstname.setFocusable(true);
            middle_name.setFocusableInTouchMode(true);
            middle_name.setFocusable(true);
            lastname.setFocusableInTouchMode(true);
            lastname.setFocusable(true);
            dob.setFocusableInTouchMode(true);
            dob.setFocusable(true);
            calender.setClickable(true);
            checkfromEditorsave = "1";
            submitpost.setVisibility(View.VISIBLE);
            dob.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                private int lastLength;

                @Override
                public void afterTextChanged(Editable editable) {
                    boolean grew = editable.length() > lastLength;
                    lastLength = editable.length();
                    if (grew && editable.length() == 2)
                        editable.append("/");
                    else if (grew && editable.length() == 5)
                        editable.append("/");
                    System.out.println("==== selecte dob : " + editable.toString());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        // The dialog cannot be cancelled, so the back key cannot dismiss it while a request is
        // running.
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait..");
    }

    private void hideProgressDialog() {
        // The isShowing check makes repeated calls harmless; several callbacks call this more than
        // once.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Picks the gender text, then checks first name, last name and DOB before starting the save
     * request.
     */
    private void PostDATA() {
        Log.i("MEMBER_ID", "is" + b_memid + " " + b_email + " " + b_phone);
        // Replaces the text "null" left by getdata with a single space.
        if (b_dob.equalsIgnoreCase("null")) {
            b_dob = " ";
        }

        // The spinner is the gender source while visible; otherwise the gender text view is used
        // and the pen icon is shown.
        if (spingender.getVisibility() == View.VISIBLE) {
            pen.setVisibility(View.GONE);
            gender = spingender.getSelectedItem().toString();
        } else {
            pen.setVisibility(View.VISIBLE);
            gender = txtgender.getText().toString();
        }

        // Checks run in this order and stop at the first empty field. The middle name is optional,
        // and only the DOB is trimmed, since a missing one is shown as a single space.
        if (firstname.getText().toString().isEmpty()) {
            CommonMethods.showSnackBar(firstname, "please enter first name");
        } else if (lastname.getText().toString().isEmpty()) {
            CommonMethods.showSnackBar(lastname, "please enter last name");
        } else if (dob.getText().toString().trim().isEmpty()) {
            CommonMethods.showSnackBar(dob, "please enter DOB");
        } else {
            PostDATAToSave();
        }
    }

    /**
     * Posts memberUniqueId, the three names, the DOB text and gender from the fields, with email
     * and mobile taken from the session values rather than from the fields.
     */
    private void PostDATAToSave() {
        Log.i("MEMBER_ID", "is" + b_memid + " " + b_email + " " + b_phone);
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("firstName", firstname.getText().toString());
            jsonObject.put("middleName", middle_name.getText().toString());
            jsonObject.put("lastName", lastname.getText().toString());
            jsonObject.put("dob", dob.getText().toString());
            jsonObject.put("gender", gender);
            jsonObject.put("email", b_email);
            jsonObject.put("mobile", b_phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<BasicProfilePojo> profilePojoCall = apiInterface.updateBasicProfile(jsonObject.toString());

        profilePojoCall.enqueue(new Callback<BasicProfilePojo>() {
            @Override
            public void onResponse(Call<BasicProfilePojo> call, Response<BasicProfilePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(BasicProfileActivity.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String toast = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();

                            // Only the status is checked here; the code is not.
                            if (status.equalsIgnoreCase("success")) {
                                BasicProfileData data = response.body().getData();
                                Log.d("DATA", "" + data);
                                String gen = data.getGender();
                                System.out.println("==== login gender : " + gen);
                                String first_name = data.getFirstName();
                                String last_name = data.getLastName();
                                // A null DOB becomes the text "null", which is mapped to a single
                                // space below.
                                String dob1 = String.valueOf(data.getDob());
                                System.out.println("====== dob after update  : " + dob1);
                                String middle_name = data.getMiddleName();

                                p_status = 1;
                                String dateofbirth = "";

                                if (dob1.equalsIgnoreCase("null")) {

                                    dateofbirth = " ";
                                } else {

                                    dateofbirth = dob1;
                                }
                                // Stored only when the server returns a real middle name.
                                if (middle_name != null && !middle_name.equalsIgnoreCase("null")) {
                                    session.set(Constants.middleName, middle_name);
                                }
                                session.savePref(Constants.loginGender, gen);

                                System.out.println("===== b_image in basic profile in response:" + b_image);
                                // The session is rebuilt from the server's names, DOB and gender.
                                // Every other argument is the value getdata read at start-up,
                                // including the still-encrypted email and phone, and the image or
                                // the latest uploaded one.
                                session.createLoginSession(first_name, middle_name, last_name, b_memid, memberID, b_email, b_phone,
                                        b_image, dateofbirth, gen, flag, c_code, usertype, country_iso, memberUniqueId, memberDeviceUniqueId);
                                Toast.makeText(BasicProfileActivity.this, "Profile Updated Successfuly.. !", Toast.LENGTH_SHORT).show();
                                // finish runs after the session is rebuilt. The hideProgressDialog
                                // call below still runs and closes the dialog.
                                finish();
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(BasicProfileActivity.this, "" + toast + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d("Exception", "" + e.toString());
                    Toast.makeText(BasicProfileActivity.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BasicProfilePojo> call, Throwable t) {
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    /**
     * Fetches the member's profile by MEMBERUNIQUEID and writes every non-null value into its
     * view. It also stores the server's gender as the gender preference.
     */
    private void getProfileDetails() {
        showProgressDialog();
        String memberId = (String) session.getPref(Constants.MEMBERUNIQUEID);
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ProfileSettingPojo> call = apiInterface.getAllProfileList(jsonObject.toString());

        call.enqueue(new Callback<ProfileSettingPojo>() {
            @Override
            public void onResponse(Call<ProfileSettingPojo> call, Response<ProfileSettingPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(BasicProfileActivity.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String token = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();
                            Log.d("Member12", "" + code);

                            if (code.equals("200")) {
                                if (status.equalsIgnoreCase("success")) {
                                    ProfileData1 responseData = response.body().getData();
                                    Log.d("Member12", "" + responseData);
                                    if (responseData.getProfileData().getMemberCode() != null) {
                                        // The member code is decrypted with
                                        // MemberCodeEncryptorDecryptor, while email and mobile
                                        // below use the Login variant with a context.
                                        memberid.setText(MemberCodeEncryptorDecryptor.decrypt(String.valueOf(responseData.getProfileData().getMemberCode())));
                                    }
                                    if (responseData.getProfileData().getFirstName() != null) {
                                        firstname.setText(String.valueOf(responseData.getProfileData().getFirstName()));
                                    }
                                    if (responseData.getProfileData().getLastName() != null) {
                                        lastname.setText(String.valueOf(responseData.getProfileData().getLastName()));
                                    }
                                    if (responseData.getProfileData().getMiddleName() != null) {
                                        middle_name.setText(String.valueOf(responseData.getProfileData().getMiddleName()));
                                    }

                                    if (responseData.getProfileData().getDob() != null) {
                                        dob.setText(String.valueOf(responseData.getProfileData().getDob()));
                                    }

                                    if (responseData.getProfileData().getGender() != null) {
                                        // b_gender and the preference take the server's value, so
                                        // later reads see it instead of the value getdata stored.
                                        b_gender = responseData.getProfileData().getGender();
                                        String genderr = responseData.getProfileData().getGender();
                                        System.out.println("==== genderr : " + genderr + "bdob" + b_gender);
                                        session.savePref(Constants.gender, genderr);
                                        if (b_gender.equalsIgnoreCase("Select Gender")) {
                                            spingender.setSelection(0);
                                        } else if (b_gender.equalsIgnoreCase("Male")) {
                                            spingender.setSelection(1);
                                        } else if (b_gender.equalsIgnoreCase("Female")) {
                                            spingender.setSelection(2);
                                        } else if (b_gender.equalsIgnoreCase("Transgender")) {
                                            spingender.setSelection(3);
                                        } else {
                                            spingender.setSelection(0);
                                        }
                                    }
                                    if (responseData.getProfileData().getEmail() != null) {
                                        mememail.setText(MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(responseData.getProfileData().getEmail()), BasicProfileActivity.this));
                                    }

                                    // A country code of 0 is treated as absent and leaves the ISD
                                    // text unchanged.
                                    if (responseData.getProfileData().getCountryCode() != 0) {
                                        isd.setText(String.valueOf(responseData.getProfileData().getCountryCode()));
                                    }
                                    if (responseData.getProfileData().getMobile() != null) {
                                        mobilenumber.setText(MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(responseData.getProfileData().getMobile()), BasicProfileActivity.this));
                                    }
                                    if (responseData.getProfileData().getProfile() != null) {
                                        Glide.with(BasicProfileActivity.this).load(Uri.parse(Constants.file) + MemberCodeEncryptorDecryptorLogin.decrypt(responseData.getProfileData().getProfile(), BasicProfileActivity.this)).
                                                apply(new RequestOptions().placeholder(R.drawable.user_round)).into(profileview);
                                    }
                                    // The flag loads without a null check, using user_round as its
                                    // placeholder.
                                    Glide.with(BasicProfileActivity.this).load(Constants.FlAG_PATH + responseData.getProfileData().getCountryFlag())
                                            .apply(new RequestOptions().placeholder(R.drawable.user_round)).into(flag_iv);
                                } else if (status.equalsIgnoreCase("fail")) {

                                }
                            }
                        }
                        hideProgressDialog();
                    }
                } catch (Exception e) {
                    Log.d("Member12", "" + e.toString());
                    hideProgressDialog();
                }
                // Runs after every reply, including non-2xx responses and the paths that already
                // hid the dialog.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<ProfileSettingPojo> call, Throwable t) {
                call.cancel();
                Log.d("Member12", "" + t.toString());
                hideProgressDialog();
            }
        });

    }

    /**
     * The background step only logs. The upload starts in onPostExecute, which runs on the main
     * thread, where makeJsonObjReq shows its dialog and enqueues the Retrofit call.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                System.out.println("=== bmp :  imagetype : " + globalBitmapImageSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);
            System.out.println("===== globalBitmapImageSet : " + globalBitmapImageSet);

            try {
                makeJsonObjReq(encodedImage);
            } catch (Exception e) {
                // Covers what makeJsonObjReq throws before enqueueing, such as a null
                // encodedImage.
                hideProgressDialog();
                Toast.makeText(BasicProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                Log.e("Error", "" + e.toString());
            }
        }
    }

    /**
     * Walks the network interfaces and keeps the first non-loopback address in IP and in a
     * preference. That may be an IPv4 or an IPv6 address, depending on the order of enumeration.
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        IP = inetAddress.getHostAddress();
                        // At this point session is the PrefsHelper that getDeviceModel created,
                        // because init calls that method first and resets session only afterwards.
                        session.savePref(Constants.IpAddressnew, IP);
                        Log.i("Main", "***** IP=" + IP);
                        return IP;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Main", ex.toString());
        }
        // With no match, or on a SocketException, null is returned and IP keeps its empty value.
        return null;
    }

    /**
     * Records the model name, the ANDROID_ID from Settings.Secure and a push token. The token
     * comes from the deviceToken preference, or from FirebaseInstanceId when that preference is
     * absent.
     */
    private void getDeviceModel() {
        deviceModel = android.os.Build.MODEL;
        DeviceUID = Settings.Secure.getString(BasicProfileActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        System.out.println("=== deviceuid withput encrypted : " + DeviceUID);
        // The session field is replaced here with a PrefsHelper built with a second argument, and
        // the token is read from it; init restores the default helper afterwards.
        session = new PrefsHelper(this, " ");
        deviceToken = (String) session.getPref("deviceToken");
        if (session.getPref("deviceToken") == null) {
            deviceToken = FirebaseInstanceId.getInstance().getToken();
        }
        // An empty token replaces null so the trim calls in sendEmail and sendSMS cannot throw.
        if (deviceToken == null) {
            deviceToken = "";
        }
        Log.d("DEVICETOKEN", "MPIN" + deviceToken);
    }

}
