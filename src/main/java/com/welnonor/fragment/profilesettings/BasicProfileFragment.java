/*
 * Shows the signed-in member's basic profile, edits it, and saves it back to the server, with side
 * flows for email or mobile OTP verification and for uploading a profile picture. onCreateView
 * binds the views, locks the editable fields and then runs getdata, which copies the session
 * values into the b_* string fields and on into the views through setdata. Those fields stay the
 * fragment's working copy: PostDATAToSave reads them again when it rebuilds the login session, and
 * makeJsonObjReq replaces b_image after an upload. The save button works in two clicks, with
 * checkfromEditorsave as the switch: the first unlocks the fields and the second validates and
 * posts. Every network call is an enqueued Retrofit call with a JSON string body, and all of them
 * share one ProgressDialog that is shown before the call and hidden in both callbacks.
 */
package com.welnonor.fragment.profilesettings;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.OTPActivity;
import com.welnonor.activity.ProfileSettings;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BasicProfileData;
import com.welnonor.model.BasicProfilePojo;
import com.welnonor.model.ImageUploadPojo;
import com.welnonor.model.SendOtpPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by ProfileSettings, because onCreateView casts the host activity to that type to
 * register itself as its about-data listener and the save callback uses that activity's viewPager.
 */
public class BasicProfileFragment extends Fragment implements ProfileSettings.OnAboutDataReceivedListener, View.OnClickListener {
    View view;
    private EditText mememail,firstname, lastname, mobilenumber, middle_name;
    private TextView dob;
    private ImageView verified;
    private TextView unverified;
    private RadioButton rb;
    private TextView isd, memberid;
    private ImageButton profile_back;
    private EditText height;
    private Button uploadimage;
    private ImageView profileview;
    private Button submitpost;
    private ImageView calender;
    /**
     * The b_* fields start as empty strings, but getdata overwrites each one through
     * String.valueOf, so a key missing from the session arrives as the four-letter text "null" and
     * not as a Java null. That is why later code compares against "null" with equalsIgnoreCase.
     */
    private String b_fname = "", b_lname = "", b_image = "", b_memid = "", b_email = "", b_phone = "", b_dob = " ",
            b_gender = "", flag, country, c_code, b_height, memberID, memberUniqueId, memberDeviceUniqueId;
    /**
     * Two-step switch for the save button: "0" means the fields are locked and the next click
     * unlocks them, "1" means they are editable and the next click saves. Only
     * setDefaultEditableFalse and setDefaultEditableTrue write it.
     */
    private String checkfromEditorsave;
    private TextView skip;
    private ProfileSettings mActivity;
    private PrefsHelper session;
    private Spinner spingender;
    /**
     * Spinner labels in a fixed order; setdata depends on the indexes 0, 1 and 2 matching Male,
     * Female and Transgender.
     */
    ArrayList<String> items = new ArrayList<>();
    private String selectedGender = "";
    private ImageButton button;
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them, and any
     * other code relaunches ProfileSettings.
     */
    public static final int PICK_IMAGE = 1;
    public static final int CAPTUREIMAGE = 2;
    private Bitmap bitmap;
    private File destination;
    /**
     * File name sent as fileName with an upload. It is the temp file's name for a camera shot and
     * the last path segment of the media store path for a gallery pick.
     */
    private String imgPath = "";
    private String encode;
    private ImageView flag_iv;
    private ProgressDialog progressDialog;
    private APIInterface apiInterface;
    /**
     * Email verification flag copied from preferences in onCreateView; 1 means verified and
     * decides which email badge is visible.
     */
    private int EmailFalg = 0;
    /**
     * Reset to 0 in getdata and set to 1 after a successful save.
     */
    int p_status = 0;
    private RequestQueue queue;
    private String usertype;
    private String b_middlename = "";
    private ImageView mverified;
    private TextView munverified;
    Integer country_iso;
    private ProgressBar profile_progress;
    TextView txtgender;
    private ImageView pen;
    private String dobFormat = "";
    ImageView emailpen,mobilepen;

    /**
     * Stops the Volley queue that onCreateView creates for each new view, so a recreated view does
     * not leave the previous queue running.
     */
    @Override
    public void onDestroyView() {
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: views must be bound before getdata, because setdata writes
        // straight into them, and the fields are locked first so checkfromEditorsave is "0" before
        // any click can reach onClick.
        view = inflater.inflate(R.layout.fragment_basic_profile, container, false);
        session = new PrefsHelper(getActivity());
        queue = Volley.newRequestQueue(getActivity());
        bindview(view);
        setDefaultEditableFalse();
        getdata();
        // ClassCastException here if the host is not ProfileSettings.
        mActivity = (ProfileSettings) getActivity();
        mActivity.setAboutDataListener(this);

        // getPref returns an Object, so equals(1) compares against a boxed Integer 1. The
        // tap-to-verify listener is attached only while the flag is not 1; a verified member gets
        // no listener, and that view is hidden further down anyway.
        if (!session.getPref(Constants.mobileVerification).equals(1)) {
            munverified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSMS();
                }
            });
        }
        if (!session.getPref(Constants.emailVerification).equals(1)) {
            unverified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEmail(memberID);
                }
            });
        }

        // The progress bar is fixed at 25 for this step of the profile.
        profile_progress.setProgress(25);

        // The casts unbox the stored Object and require it to be an Integer; any other type throws
        // ClassCastException out of onCreateView.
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
        return view;
    }

    /**
     * Looks up every view, registers this fragment as click listener for the back, pen, save,
     * camera and calendar views, and fills the gender spinner. It also creates the ProgressDialog,
     * so it must run before any network call.
     */
    private void bindview(View view) {
        progressDialog = new ProgressDialog(getActivity());
        profile_back = view.findViewById(R.id.profile_back);
        profile_back.setOnClickListener(this);
        profile_progress = view.findViewById(R.id.profile_progress);
        button = view.findViewById(R.id.camera_button);
        flag_iv = view.findViewById(R.id.flag);
        isd = view.findViewById(R.id.isd);
        memberid = view.findViewById(R.id.memID);
        emailpen = view.findViewById(R.id.emailpen);
        mobilepen = view.findViewById(R.id.mobilepen);
        emailpen.setOnClickListener(this);
        mobilepen.setOnClickListener(this);

        firstname = view.findViewById(R.id.first_name);
        lastname = view.findViewById(R.id.last_name);
        middle_name = view.findViewById(R.id.middle_name);
        mobilenumber = view.findViewById(R.id.mobile_number);
        mememail = view.findViewById(R.id.email_id);
        dob = view.findViewById(R.id.dob);
        height = view.findViewById(R.id.height);
        profileview = view.findViewById(R.id.profile_picture);
        submitpost = view.findViewById(R.id.save_genral_profile);
        calender = view.findViewById(R.id.calender);
        skip = view.findViewById(R.id.skip);
        spingender = view.findViewById(R.id.gender);
        txtgender = view.findViewById(R.id.gndr);
        pen = view.findViewById(R.id.pen);

        verified = view.findViewById(R.id.verified);
        unverified = view.findViewById(R.id.unverified);
        mverified = view.findViewById(R.id.mverified);
        munverified = view.findViewById(R.id.munverified);

        items.add("Male");
        items.add("Female");
        items.add("Transgender");
        // spinner_layout styles the closed spinner and the platform layout styles the drop-down
        // rows.
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, items);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spingender.setAdapter(adapter3);

        submitpost.setOnClickListener(this);
        button.setOnClickListener(this);
        calender.setOnClickListener(this);
    }

    /**
     * Opens a date picker preset to today's day and month 18 years back and writes the chosen date
     * into both the dob view and b_dob as dd/MM/yyyy. For example, when today is day 10 of month 3
     * in year Y, the picker opens on day 10 of month 3 in Y−18, and that is also the latest
     * selectable date.
     */
    private void choosedate2() {
        final Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        // Subtracting from the year only keeps the day and month of today, so the cap falls
        // exactly on the 18th birthday boundary.
        int newYear = mYear - 18;
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The same Calendar is reused; it already holds the max date by the time the user
                // picks, and these three sets replace it with the picked date.
                mcurrentDate.set(Calendar.YEAR, year);
                mcurrentDate.set(Calendar.MONTH, month);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, day);
                // Locale.US keeps the digits ASCII whatever the device locale, so the saved string
                // always has the dd/MM/yyyy shape.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                dob.setText(sdf.format(mcurrentDate.getTime()));
                b_dob = sdf.format(mcurrentDate.getTime());
            }

        }, newYear, mMonth, mDay);

        // latest selectable date is 18 years before today
        mcurrentDate.set(newYear, mMonth, mDay);
        // The max date is read after mcurrentDate is moved back, so it is in milliseconds for the
        // 18-years-ago day.
        long maxDate = mcurrentDate.getTimeInMillis();
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    /**
     * Loads every profile value from the session map into the b_* fields, starts the profile
     * picture load, and then calls setdata to fill the views. Because it writes into views, it
     * must run after bindview.
     */
    private void getdata() {

        p_status = 0;

        // Each value goes through String.valueOf, so a missing key becomes the text "null" and
        // never a Java null.
        HashMap<String, Object> userDetails = session.getUserDetails();
        b_fname = String.valueOf(userDetails.get(Constants.firstName));
        b_lname = String.valueOf(userDetails.get(Constants.lastName));
        b_email = String.valueOf(userDetails.get(Constants.email));
        b_memid = String.valueOf(userDetails.get(Constants.memberCode));
        b_phone = String.valueOf(userDetails.get(Constants.mobile));
        b_image = String.valueOf(userDetails.get(Constants.profile));
        System.out.println("===== b_image in basic profile :" + b_image);
        flag = String.valueOf(userDetails.get(Constants.countryFlag));
        country = String.valueOf(userDetails.get(Constants.countryName));
        // memberID and memberUniqueId read the same key; memberID goes into the OTP and upload
        // bodies, memberUniqueId into the save body.
        memberID = String.valueOf(userDetails.get(Constants.MEMBERUNIQUEID));
        memberUniqueId = String.valueOf(userDetails.get(Constants.MEMBERUNIQUEID));
        memberDeviceUniqueId = String.valueOf(userDetails.get(Constants.MEMBERDeviceUNIQUEID));
        usertype = String.valueOf(userDetails.get(Constants.usertypeId));
        c_code = String.valueOf(userDetails.get(Constants.CountryCode));
        b_gender = String.valueOf(userDetails.get(Constants.gender));
        b_dob = String.valueOf(userDetails.get(Constants.dob));
        System.out.println("==== b_dob is in  : " + b_dob);
        // The stored ISD must parse as an integer; a missing key becomes "null" and throws
        // NumberFormatException out of onCreateView.
        country_iso = Integer.parseInt(String.valueOf(userDetails.get(Constants.countryISD)));
        b_middlename = String.valueOf(userDetails.get(Constants.middleName));
        Log.d("VIEWCHANGE", b_phone+"  "+b_email+" "+MemberCodeEncryptorDecryptor.decrypt(b_email)+" "+
                MemberCodeEncryptorDecryptor.decrypt(b_phone));

        if (b_middlename == null) {
            b_middlename = String.valueOf(userDetails.get(Constants.middleName));
        }

        // These blanks are overwritten by setdata, which sets empty strings for the same "null"
        // cases.
        if (b_dob.equalsIgnoreCase("null")) {
            dob.setText(" ");
        }

        if (b_middlename.equalsIgnoreCase("null")) {
            middle_name.setText(" ");
        }

        if (b_gender.equalsIgnoreCase("null")) {
            txtgender.setText(" ");
        }

        // Email, phone and image path are kept encrypted in the session and are only passed
        // through decrypt for display or for building the image URL.
        if (b_image != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The URL is the Constants.file prefix followed by the decrypted path; user_round
                // shows while loading and stays if the load fails.
                Glide.with(getActivity())
                        .load(Uri.parse(Constants.file) + MemberCodeEncryptorDecryptor.decrypt(b_image))
                        .apply(new RequestOptions().placeholder(R.drawable.user_round))
                        .into(profileview);
            }
        }

        setdata();
        Log.e("DATA1", "PROFILE1" + b_image + "\n" + b_fname + "\n" + b_lname + "\n" + b_email + "\n" + b_phone + "\n" + b_memid + "\n" + b_height + "\n" + b_dob + "\n" + b_image + "\n" + b_gender + "\n" + flag + "\n" + b_middlename);
    }

    /**
     * Copies the b_* fields into the views. Last name, middle name and DOB are written only when
     * they are not the text "null", and for those "null" cases the text is then forced to an empty
     * string. An empty dob view later makes PostDATA ask for a date.
     */
    private void setdata() {
        firstname.setText(b_fname);
        if (!b_lname.equalsIgnoreCase("null")) {
            lastname.setText(b_lname);
        }

        // Only the decrypted forms are shown; b_phone and b_email keep the stored form, and that
        // form is what PostDATAToSave sends.
        mobilenumber.setText(MemberCodeEncryptorDecryptor.decrypt(b_phone));
        mememail.setText(MemberCodeEncryptorDecryptor.decrypt(b_email));
        memberid.setText(b_memid);

        if (!b_middlename.equalsIgnoreCase("null")) {
            middle_name.setText(b_middlename);
        }

        // Shows the ISD number as plain digits; the concatenation turns the Integer into a String.
        isd.setText(country_iso + "");
        // Email and mobile are never edited here; the pen icons open separate settings screens for
        // them.
        mememail.setEnabled(false);
        mobilenumber.setEnabled(false);

        if (!b_dob.equalsIgnoreCase("null")) {
            dob.setText(b_dob);
        }

        pen.setVisibility(View.GONE);
        Log.d("GENDER",b_gender+"");

        // The match ignores case, so "female" selects index 1; any unknown value, including the
        // text "null", falls back to index 0 (Male).
        if(b_gender!=null){
            if (b_gender.equalsIgnoreCase("Male")) {
                spingender.setSelection(0);
            } else if (b_gender.equalsIgnoreCase("Female")) {
                spingender.setSelection(1);
            } else if (b_gender.equalsIgnoreCase("Transgender")) {
                spingender.setSelection(2);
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

        // The flag image is the FlAG_PATH prefix plus the stored flag name, resized to 50×30 px.
        // It uses the application context so the load is not tied to this fragment's lifecycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Glide.with(Objects.requireNonNull(getActivity()).getApplicationContext())
                    .load(Uri.parse(Constants.FlAG_PATH) + flag)
                    .apply(new RequestOptions().override(50, 30))
                    .into(flag_iv);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Validates the form and, if it passes, hands off to PostDATAToSave. Only the first failing
     * check shows a snackbar: first name, then last name, then DOB text.
     */
    private void PostDATA() {
        Log.i("MEMBER_ID", "is" + b_memid + " " + b_email + " " + b_phone);

        // A DOB stored as the text "null" is sent as a single space.
        if (b_dob.equalsIgnoreCase("null")) {
            b_dob = " ";
        }

        // Gender comes from the spinner while the spinner is visible, or otherwise from the plain
        // txtgender label; the pen icon is shown only in the second case.
        if (spingender.getVisibility() == View.VISIBLE) {
            pen.setVisibility(View.GONE);
            selectedGender = spingender.getSelectedItem().toString();
        } else {
            pen.setVisibility(View.VISIBLE);
            selectedGender = txtgender.getText().toString();
        }

        if (firstname.getText().toString().isEmpty()) {
            CommonMethods.showSnackBar(firstname, "please enter first name");
        }
        else if (lastname.getText().toString().isEmpty()) {
            CommonMethods.showSnackBar(lastname, "please enter last name");
        }
        else if (dob.getText().toString().isEmpty()) {
            CommonMethods.showSnackBar(dob, "please enter DOB");
        }
        else {
            PostDATAToSave();
        }
    }

    /**
     * Posts the edited profile and, on success, rebuilds the whole login session from the response
     * plus the stored fields, then moves the host ViewPager to page 1. The progress dialog is
     * hidden on every path that returns a callback.
     */
    private void PostDATAToSave() {
        Log.i("MEMBER_ID", "is" + b_memid + " " + b_email + " " + b_phone);
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);

        // A JSONException on put is only printed, so the request still goes out with whatever keys
        // were added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            // Names are read from the views at send time; DOB comes from b_dob, which choosedate2
            // updates, and gender from selectedGender, which PostDATA sets just before.
            jsonObject.put("firstName", firstname.getText().toString());
            jsonObject.put("middleName", middle_name.getText().toString());
            jsonObject.put("lastName", lastname.getText().toString());
            jsonObject.put("dob", b_dob);
            jsonObject.put("gender", selectedGender);
            // Email and mobile go out in their stored, encrypted form, not the decrypted text
            // shown in the views.
            jsonObject.put("email", b_email);
            jsonObject.put("mobile", b_phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<BasicProfilePojo> call = apiInterface.updateBasicProfile(jsonObject.toString());
        call.enqueue(new Callback<BasicProfilePojo>() {
            @Override
            public void onResponse(Call<BasicProfilePojo> call, Response<BasicProfilePojo> response) {
                try {
                    // A non-2xx response shows nothing and only hides the dialog.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();
                            // Only "success" and "fail" are handled; any other status just hides
                            // the dialog. An exception anywhere in this block, such as a null
                            // status, lands in the catch below.
                            if (status.equalsIgnoreCase("success")) {

                                BasicProfileData data = response.body().getData();
                                Log.d("DATA", "" + data);
                                String gender = data.getGender();
                                String fname = data.getFirstName();
                                String l_name = data.getLastName();
                                // This local String dob shadows the dob TextView field inside this
                                // block. String.valueOf turns a null response DOB into "null",
                                // which the next check turns into a single space.
                                String dob = String.valueOf(data.getDob());
                                System.out.println("====== dob after update  : " +dob);
                                String middlename = data.getMiddleName();
                                p_status = 1;

                                if (dob.equalsIgnoreCase("null")) {
                                    dob = " ";
                                }

                                // The middle name is written to the session separately only when
                                // it is real text; createLoginSession below receives it as is,
                                // even if it is null.
                                if (middlename != null && !middlename.equalsIgnoreCase("null")) {
                                    session.set(Constants.middleName, middlename);
                                }

                                System.out.println("===== b_image in basic profile in response:" +b_image);

                                // Rewrites the whole login session. Only the names, DOB and gender
                                // come from the response; the rest are the values loaded in
                                // getdata or the latest uploaded picture path, stored back as is.
                                session.createLoginSession(fname, middlename, l_name, b_memid, memberID, b_email, b_phone,
                                        b_image, dob, gender, flag, c_code,
                                        usertype, country_iso, memberUniqueId, memberDeviceUniqueId);

                                // Page 1 of the host ViewPager is the next settings tab after this
                                // one.
                                Toast.makeText(getActivity(), "Profile Updated Successfuly.. !", Toast.LENGTH_SHORT).show();
                                ((ProfileSettings) getActivity()).viewPager.setCurrentItem(1);

                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(getActivity(), "" + message + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d("Exception", "" + e.toString());
                    Toast.makeText(getActivity(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BasicProfilePojo> call, Throwable t) {
                // Network failure shows no message; it only cancels the call and hides the dialog.
                call.cancel();
                hideProgressDialog();
            }
        });
    }

    /**
     * Asks the server to send an OTP to the member's email and, on a success reply with code
     * "200", opens OTPActivity in EMAIL mode. Other replies show the server's message as a toast.
     */
    public void sendEmail(final String memberId) {
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the memberID field that getdata loaded.
            jsonObject.put("memberId", memberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<SendOtpPojo> call = apiInterface.sendOtpToEmail(jsonObject.toString());
        call.enqueue(new Callback<SendOtpPojo>() {
            @Override
            public void onResponse(Call<SendOtpPojo> call, Response<SendOtpPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            // The code is compared as the string "200", so a reply must carry it
                            // in exactly that text form.
                            if (response.body().getCode().equals("200")) {

                                if (status.equalsIgnoreCase("success")) {
                                    Intent intent = new Intent(getActivity(), OTPActivity.class);
                                    intent.putExtra("memberId", memberID);
                                    // The OTP screen gets type "IN" and an empty device id;
                                    // Constants.from tells it which channel to verify, here
                                    // "EMAIL" and "SMS" in sendSMS.
                                    intent.putExtra("type", "IN");
                                    intent.putExtra("deviceId", "");
                                    intent.putExtra(Constants.from, "EMAIL");
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d("Exception", "" + e.toString());
                    Toast.makeText(getActivity(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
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
     * Same flow as sendEmail, but calls the mobile OTP endpoint and opens OTPActivity with from
     * set to "SMS".
     */
    private void sendSMS() {
        showProgressDialog();
        Log.d("MEMBER ID", "" + b_memid);
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("memberId", memberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<SendOtpPojo> call = apiInterface.sendOtpToMobile(jsonObject.toString());
        call.enqueue(new Callback<SendOtpPojo>() {
            @Override
            public void onResponse(Call<SendOtpPojo> call, Response<SendOtpPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            if (response.body().getCode().equals("200")) {

                                if (status.equalsIgnoreCase("success")) {
                                    Intent intent = new Intent(getActivity(), OTPActivity.class);
                                    intent.putExtra("memberId", memberID);
                                    intent.putExtra("type", "IN");
                                    intent.putExtra("deviceId", "");
                                    intent.putExtra(Constants.from, "SMS");
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    // Unlike the email flow, an exception here is only logged, with no toast.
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
     * Checks that the app holds the CAMERA permission and, if so, shows a non-cancelable dialog
     * offering camera or gallery. Each choice starts an activity whose result returns to
     * onActivityResult under CAPTUREIMAGE or PICK_IMAGE.
     */
    private void selectImage() {
        try {
            PackageManager pm = getActivity().getPackageManager();
            // PackageManager.checkPermission only reports whether the permission is granted; it
            // never asks the user, so a missing grant ends in the toast below.
            int hasPerm = pm.checkPermission(Manifest.permission.CAMERA, getActivity().getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(takePictureIntent, CAPTUREIMAGE);
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, PICK_IMAGE);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                // setCancelable(false) means a tap outside cannot close the dialog, so "Cancel" is
                // the only way out without choosing.
                builder.setCancelable(false);

                builder.show();
            } else {
                Toast.makeText(getActivity(), "Camera Permission error", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Handles both image sources the same way: obtain a bitmap, set imgPath and destination, show
     * it in a preview dialog, and when Select is tapped upload it as base64 through
     * makeJsonObjReq. Any other request code, with any result code, relaunches ProfileSettings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAPTUREIMAGE) {
            try {
                // With no output location set, the camera intent returns its picture as a small
                // Bitmap in the "data" extra; a missing extra throws and lands in the outer catch.
                bitmap = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The JPEG bytes at quality 50 are only for the temp file in app-private storage;
                // the upload encodes the bitmap again in getbase64.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                Log.e("Activity", "Pick from Camera::>>> ");

                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                try {
                    // The timestamp only prefixes the temp file name; createTempFile adds its own
                    // unique part before ".jpg".
                    destination = File.createTempFile(timeStamp, ".jpg", getActivity().getFilesDir());
                    FileOutputStream fos = null;

                    fos = new FileOutputStream(destination);
                    fos.write(bytes.toByteArray());
                    fos.close();
                    // Only the file name, not the full path, is kept for the upload's fileName.
                    imgPath = destination.getName();
                    Log.d("IMAGE IN CAMERA", destination + imgPath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] b = baos.toByteArray();

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View dialogView = inflater.inflate(R.layout.image_preview, null);
                dialogBuilder.setView(dialogView);
                final AlertDialog alertDialog = dialogBuilder.create();
                ImageView image_Preview = dialogView.findViewById(R.id.image_preview);
                Button select = dialogView.findViewById(R.id.select);
                // The preview loads the saved temp file; if writing it failed, destination may
                // still be null and the Select button does nothing.
                Glide.with(image_Preview).load(destination).into(image_Preview);

                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // destination being non-null is the only gate on uploading; the bitmap
                        // used is the one kept in the bitmap field.
                        if (destination != null) {
                            encode = getbase64(bitmap);
                            makeJsonObjReq(encode);
                            alertDialog.dismiss();
                        }
                    }
                });
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE) {
            // A gallery result with no Intent, for example after backing out, returns here.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            try {
                // The gallery image is decoded at full size from the content URI.
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Each gallery image is turned by its stored orientation so it shows upright.
                bitmap = rotateBitmap(bitmap, getImageOrientation(uri));
                Log.e("Activity", "Pick from Gallery::>>> ");

                // The DATA column gives a file system path; only the part after the last "/" is
                // kept, so "/dir/sub/IMG_1.jpg" becomes "IMG_1.jpg". If the column is null,
                // substring throws and the outer catch skips the preview.
                imgPath = getRealPathFromURI(uri);
                imgPath = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                // This File is built from the bare name and is never read; here it only serves as
                // the non-null gate in the Select handler.
                destination = new File(imgPath.toString());
                Log.d("image path", "" + imgPath);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View dialogView = inflater.inflate(R.layout.image_preview, null);
                dialogBuilder.setView(dialogView);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] b = baos.toByteArray();

                final AlertDialog alertDialog = dialogBuilder.create();
                ImageView image_Preview = dialogView.findViewById(R.id.image_preview);
                Button select = dialogView.findViewById(R.id.select);

                // Unlike the camera branch, the preview shows the rotated bitmap in memory, not a
                // file.
                Glide.with(image_Preview).load(bitmap).into(image_Preview);

                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (destination != null) {
                            encode = getbase64(bitmap);
                            makeJsonObjReq(encode);
                            alertDialog.dismiss();
                        }
                    }
                });
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other request code reopens ProfileSettings as a new activity.
            startActivity(new Intent(getActivity(), ProfileSettings.class));
        }
    }


    /**
     * Encodes the bitmap as PNG bytes and returns them as Base64 with NO_WRAP, so the string has
     * no line breaks and can sit on one line inside the JSON body.
     */
    public String getbase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
        return encodedImage;
    }


    /**
     * Returns a new bitmap turned clockwise by the given degrees about its origin; with filter set
     * to true, scaled pixels are smoothed. At 90 or 270 the width and height swap, for example
     * 400×300 becomes 300×400.
     */
    public static Bitmap rotateBitmap(Bitmap original, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    /**
     * Reads the media store's orientation column for the image, in degrees. Returns 0 when there
     * is no row, the query throws or the URI has no such column, so such images are left
     * unrotated.
     */
    private int getImageOrientation(Uri uri) {
        String[] proj = {MediaStore.Images.ImageColumns.ORIENTATION};
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Returns the DATA column of the first row for a media store URI. managedQuery ties the cursor
     * to the activity, which is why it is not closed here; a null cursor or empty result throws to
     * the caller's catch.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Uploads the base64 image with the member id and imgPath as fileName. On success it saves the
     * returned path in the session and in b_image, so a later profile save writes the new picture
     * back into the session, and it refreshes this view and the main screen.
     */
    private void makeJsonObjReq(String encode1) {
        Log.d("imgPath", encode1 + "\n" + imgPath + b_memid);
        showProgressDialog();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberID);
            // trim drops any leading or trailing whitespace from the base64 text.
            jsonObject.put("profileImage", encode1.trim());
            jsonObject.put("fileName", imgPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ImageUploadPojo> call = apiInterface.imageUpload(jsonObject.toString());
        call.enqueue(new Callback<ImageUploadPojo>() {
            @Override
            public void onResponse(Call<ImageUploadPojo> call, Response<ImageUploadPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();
                            if (status.equalsIgnoreCase("success")) {

                                String data = response.body().getData();
                                // The path returned here is used to build the image URL with no
                                // decrypt step, unlike the one read at load time.
                                session.set(Constants.profile, data);
                                b_image = data;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    Glide.with(getActivity())
                                            .load(Uri.parse(Constants.file) + data)
                                            .into(profileview);
                                    // A transparent color filter clears any tint so the new
                                    // picture shows in its own colors.
                                    profileview.setColorFilter(ContextCompat.getColor(getActivity(), android.R.color.transparent));
                                    // MainActivity.instance is a static reference that may be null
                                    // when that screen is not alive; the header image is updated
                                    // only when it exists.
                                    if(MainActivity.instance != null) {
                                        MainActivity.instance.updateImage(data);
                                    }
                                }

                                Toast.makeText(getActivity(), "Profile Pic Updated Successfuly.. !", Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(getActivity(), "" + message + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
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
     * One shared dialog serves all four calls; it is made non-cancelable so the user cannot
     * dismiss it while a request is in flight.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait..");
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Callback from ProfileSettings after setAboutDataListener; here it only logs the JSON.
     */
    @Override
    public void onDataReceived(JSONObject jsonObject) {
        Log.d("model", "" + jsonObject);
    }

    /**
     * Single handler for all views registered in bindview. The camera button is registered too,
     * but its id has no case here, so taps on it fall through the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //update data profile
            case R.id.save_genral_profile:
                try {
                    // From locked ("0") the click only unlocks and relabels the button "Save".
                    // From editable it runs PostDATA and locks the fields again at once, before
                    // validation or the request finishes. A null checkfromEditorsave would throw
                    // here and only be logged.
                    if (!checkfromEditorsave.equalsIgnoreCase("0")) {
                        PostDATA();
                        setDefaultEditableFalse();
                    } else {
                        setDefaultEditableTrue();
                    }
                } catch (Exception e) {
                    Log.e("Error",e.toString()+"");
                }

                break;
            case R.id.calender:
                choosedate2();
                break;
            // Back finishes the whole host activity, not just this fragment.
            case R.id.profile_back:
                getActivity().finish();
                break;
            // Email and mobile changes open ContainerFragmentActivity, with an extra that tells it
            // which settings screen to show.
            case R.id.emailpen:
                Intent in = new Intent(getActivity(), ContainerFragmentActivity.class)
                        .putExtra(Constants.trevalfromname, Constants.EmailSetting);
                startActivity(in);
                break;
            case R.id.mobilepen:
                Intent mo = new Intent(getActivity(), ContainerFragmentActivity.class)
                        .putExtra(Constants.trevalfromname, Constants.MobileSetting);
                startActivity(mo);
                break;
        }
    }

    /**
     * Makes the name and DOB views unfocusable and the calendar icon unclickable, then sets the
     * switch to "0" so the next save click unlocks instead of saving.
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
            calender.setClickable(false);
            checkfromEditorsave = "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses setDefaultEditableFalse and sets the switch to "1", so the next save click
     * validates and posts; the button label changes to "Save" to match.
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
            submitpost.setText("Save");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
