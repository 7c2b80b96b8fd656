/*
 * Shows one member's charity profile fetched from the server and offers call, share, project list
 * and verify actions on it. onCreate binds the views through findById and then reads the launch
 * extra CHECK_FROM_WHERE. "Team" loads the id passed in the intent and shows the verify button.
 * "Profile" loads the id saved in preferences and hides it. Any other value, or none, loads
 * nothing. getProfileDetails posts the id, decrypts several returned fields with
 * MemberCodeEncryptorDecryptorLogin, fills the views and lists, and records the phone number and
 * verification status that onClick later reads.
 */
package com.welnonor.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.BankAdapter;
import com.welnonor.adapter.ProfileDocumentAdapter;
import com.welnonor.fragment.charity.ProjectListFromProfileDisplayFragment;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BankModel;
import com.welnonor.model.ProfileData1;
import com.welnonor.model.ProfileSettingPojo;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.model.pojo.Document;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One click listener handles back, the short_grp image, verify, share and call by view id; the
 * project row gets its own anonymous listener in findById.
 */
public class CharityProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView profile_first_name,profile_last_name,profile_member_id,profile_email,profile_mobile,
            profile_country_code,profile_address1,profile_pincode,profile_city,profile_zone,profile_dob,profile_gender,organization_name;
    private LinearLayout call,share,dob_layout,gender_layout, project;
    /**
     * memberId is the id of the profile on screen; besides driving the fetch, it goes to the
     * project fragment as CHARITY_ID, to the share screen as merchantId and to the verify request
     * as charityUniqueId.
     */
    private String memberId,charityId;
    Button verify;
    private ImageView profile_image, back_button,profile_country_flag;
    ImageView short_grp,img_merchant;
    private APIInterface apiInterface;
    /**
     * memberUniqueId is read from preferences once in onCreate and handed to BankAdapter; from
     * keeps the launch mode so the response handler can decide the verify button's visibility.
     */
    private String memberUniqueId,from;
    RecyclerView document_recycler,bank_recycler;
    /**
     * Starts empty rather than null. The call button treats an empty number as not available,
     * including before the profile has loaded.
     */
    private String callnumber="";
    private TextView profile_middle_name;
    List<Document> documentList;
    List<BankModel> bankList;
    ProfileDocumentAdapter profileDocumentAdapter;
    BankAdapter bankAdapter;
    PrefsHelper prefsHelper;
    ProgressDialog progressDialog;
    private Toolbar toolbar;
    /**
     * Copied from each successful load; in "Team" mode a value of 1 hides the verify button and
     * any other value shows it.
     */
    private int verifiedByMemberStatus;
    /**
     * Filled from preferences at the moment verify is tapped, then sent as the verifying member's
     * unique id.
     */
    private String loggedInId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charity_profile);
        documentList = new ArrayList<>();
        bankList = new ArrayList<>();
        prefsHelper = new PrefsHelper(this);
        memberUniqueId = (String) prefsHelper.getPref(Constants.MEMBERUNIQUEID);
        toolbar = findViewById(R.id.toolbar);
        short_grp=findViewById(R.id.short_grp);
        img_merchant=findViewById(R.id.img_merchant);
        short_grp.setOnClickListener(this);
        findById();
        // A missing extra gives null here, so neither branch runs and the screen stays empty.
        from = getIntent().getStringExtra(Constants.CHECK_FROM_WHERE);
        System.out.println("==== from check in charity member page : "+from);
        if (from != null) {
            if (from.equalsIgnoreCase("Team")) {
                memberId = getIntent().getStringExtra(Constants.memberId);
                Log.d("memberId", ""+memberId);
                getProfileDetails(memberId);
                // The button is shown before the response arrives; the response handler may hide
                // it again once the verification status is known.
                verify.setVisibility(View.VISIBLE);
                verify.setOnClickListener(this);
            } else if (from.equalsIgnoreCase("Profile")) {
                // In "Profile" mode the fetch uses the id stored in preferences.
                memberId = (String) prefsHelper.getPref(Constants.memberId);
                getProfileDetails(memberId);
                verify.setVisibility(View.GONE);
                // After the fetch is queued, memberId is replaced by the intent extra, which is
                // null when the caller passed none; project, share and verify then use this value
                // rather than the fetched one.
                memberId = getIntent().getStringExtra(Constants.memberId);
                Log.d("memberId", ""+memberId);
            }
        }

    }

    /**
     * Builds the progress dialog, binds every view, gives each recycler its own vertical
     * LinearLayoutManager and registers listeners; it must run before getProfileDetails, which
     * uses the dialog and these views.
     */
    private void findById() {

        progressDialog = new ProgressDialog(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // requireNonNull throws if the dialog has no window; the flag keeps the screen on
            // while the dialog is up.
            Objects.requireNonNull(progressDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        organization_name = findViewById(R.id.organization_name);
        verify = findViewById(R.id.verify);
        profile_city = findViewById(R.id.profile_city);
        profile_zone = findViewById(R.id.profile_zone);
        profile_pincode = findViewById(R.id.profile_pincode);
        profile_address1 = findViewById(R.id.profile_address1);
        profile_mobile = findViewById(R.id.profile_mobile);
        profile_country_code = findViewById(R.id.profile_country_code);
        profile_email = findViewById(R.id.profile_email);
        dob_layout = findViewById(R.id.dob_layout);
        project = findViewById(R.id.project);
        share = findViewById(R.id.share);
        share.setOnClickListener(this);
        call = findViewById(R.id.call);
        call.setOnClickListener(this);
        gender_layout = findViewById(R.id.gender_layout);
        profile_gender = findViewById(R.id.profile_gender);
        profile_dob = findViewById(R.id.profile_dob);
        profile_last_name = findViewById(R.id.profile_last_name);
        profile_middle_name = findViewById(R.id.profile_middle_name);
        profile_first_name = findViewById(R.id.profile_first_name);
        profile_member_id = findViewById(R.id.profile_member_id);
        profile_image = findViewById(R.id.profile_image);
        back_button = findViewById(R.id.back_button);
        profile_country_flag = findViewById(R.id.profile_country_flag);
        document_recycler = findViewById(R.id.document_recycler);
        bank_recycler = findViewById(R.id.bank_recycler);
        bank_recycler.setHasFixedSize(true);
        document_recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager bank_layout = new LinearLayoutManager(this);
        bank_recycler.setLayoutManager(bank_layout);
        document_recycler.setLayoutManager(linearLayoutManager);
        bank_recycler.setItemAnimator(new DefaultItemAnimator());
        document_recycler.setItemAnimator(new DefaultItemAnimator());
        back_button.setOnClickListener(this);
        // Adds the project list fragment over R.id.frame with memberId as CHARITY_ID and "Member"
        // as the source; because it is added to the back stack, Back removes the fragment before
        // closing the activity.
        project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectListFromProfileDisplayFragment fragment1 = new ProjectListFromProfileDisplayFragment();
                FragmentManager fragmentManager2 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager2.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("CHARITY_ID", memberId);
                bundle.putString(Constants.CHECK_FROM_WHERE, "Member");
                fragment1.setArguments(bundle);
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.add(R.id.frame, fragment1, "CHARITY");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * Shows the dialog, posts the member id as JSON and fills the screen in the callback; the
     * dialog is hidden in both callbacks, so every finished request closes it.
     */
    private void getProfileDetails(String memberId) {
        showProgressDialog();
        // Clearing lets a reload from onNewIntent start fresh instead of appending; the bank list
        // needs no clearing because it is replaced outright at the end.
        documentList.clear();
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.memberId, memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.getAllProfileList(jsonObject.toString()).enqueue(new Callback<ProfileSettingPojo>() {
            @Override
            public void onResponse(Call<ProfileSettingPojo> call, Response<ProfileSettingPojo> response) {
                try {
                    // A non-2xx reply gives "Something Went Wrong..", and a 2xx reply with no body
                    // gives "Member not exist".
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(CharityProfileActivity.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();
                            Log.d("Member12", ""+code);
                            // Code and status are checked in turn: a code other than "200" shows
                            // nothing, and status "fail" shows the server message. A null code or
                            // status throws inside the try and is only logged.
                            if (code.equals("200")) {
                                if (status.equalsIgnoreCase("success")) {
                                    ProfileData1 membersData = response.body().getData();
                                    Log.d("Member12", ""+membersData);
                                    if (membersData.getProfileData().getCharityUniqueId() != null) {
                                        charityId = membersData.getProfileData().getCharityUniqueId();
                                    }
                                    if (membersData.getProfileData().getMemberCode() != null) {
                                        profile_member_id.setText(MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(membersData.getProfileData().getMemberCode()), CharityProfileActivity.this));
                                    }
                                    if (membersData.getProfileData().getFirstName() != null) {
                                        profile_first_name.setText(String.valueOf(membersData.getProfileData().getFirstName()));
                                    }
                                    if (membersData.getProfileData().getLastName() != null) {
                                        profile_last_name.setText(String.valueOf(membersData.getProfileData().getLastName()));
                                    }
                                    if (membersData.getProfileData().getMiddleName() != null) {
                                        profile_middle_name.setText(String.valueOf(membersData.getProfileData().getMiddleName()));
                                    }
                                    // The date row is hidden when the value is null or empty, but
                                    // the gender row only when null; a later reload never makes a
                                    // hidden row visible again.
                                    if (membersData.getProfileData().getDob() != null && !membersData.getProfileData().getDob().equalsIgnoreCase("")) {
                                        profile_dob.setText(String.valueOf(membersData.getProfileData().getDob()));
                                    } else {
                                        dob_layout.setVisibility(View.GONE);
                                    }
                                    if (membersData.getProfileData().getGender() != null) {
                                        profile_gender.setText(String.valueOf(membersData.getProfileData().getGender()));
                                    } else {
                                        gender_layout.setVisibility(View.GONE);
                                    }
                                    if (membersData.getProfileData().getEmail() != null) {
                                        profile_email.setText(MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(membersData.getProfileData().getEmail()), CharityProfileActivity.this));
                                    }
                                    // A country code of 0 counts as absent and leaves the view
                                    // unchanged.
                                    if (membersData.getProfileData().getCountryCode() != 0) {
                                        profile_country_code.setText(String.valueOf(membersData.getProfileData().getCountryCode()));
                                    }
                                    if (membersData.getProfileData().getMobile() != null) {
                                        // The decrypted number is kept for the call button as well
                                        // as displayed, so a profile without a mobile leaves
                                        // callnumber empty.
                                        callnumber = MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(membersData.getProfileData().getMobile()), CharityProfileActivity.this);
                                        profile_mobile.setText(MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(membersData.getProfileData().getMobile()), CharityProfileActivity.this));
                                    }
                                    if (membersData.getProfileData().getAddressLine1() != null) {
                                        profile_address1.setText(MemberCodeEncryptorDecryptorLogin.decrypt((membersData.getProfileData().getAddressLine1()), CharityProfileActivity.this) + " " + MemberCodeEncryptorDecryptorLogin.decrypt((membersData.getProfileData().getAddressLine2()), CharityProfileActivity.this));
                                    }
                                    // Skipped when null or when its string form is "0"; for
                                    // example, a stored 0 becomes "0" and is not shown, and any
                                    // other value is decrypted from its string form.
                                    if (membersData.getProfileData().getPincode() != null && !String.valueOf(membersData.getProfileData().getPincode()).equalsIgnoreCase("0")) {
                                        profile_pincode.setText(MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(membersData.getProfileData().getPincode()), CharityProfileActivity.this));
                                    }
                                    if (membersData.getProfileData().getZone() != null) {
                                        profile_zone.setText(String.valueOf(membersData.getProfileData().getZone()));
                                    }
                                    if (membersData.getProfileData().getCity() != null) {
                                        profile_city.setText(String.valueOf(membersData.getProfileData().getCity()));
                                    }
                                    if (membersData.getProfileData().getOrganisation() != null) {
                                        organization_name.setText(String.valueOf(membersData.getProfileData().getOrganisation()));
                                        // The organisation name doubles as the toolbar title.
                                        toolbar.setTitle(String.valueOf(membersData.getProfileData().getOrganisation()));
                                    }
                                    if (membersData.getProfileData() != null) {
                                        // img_merchant gets the decrypted profile path, while
                                        // profile_image below gets the raw value with a
                                        // placeholder; both are prefixed with Constants.file.
                                        Glide.with(CharityProfileActivity.this).load(Constants.file + MemberCodeEncryptorDecryptorLogin.decrypt(membersData.getProfileData().getProfile(), CharityProfileActivity.this))
                                                .into(img_merchant);
                                    }
                                    verifiedByMemberStatus = membersData.getProfileData().getVerifiedByMemberStatus();
                                    // The status only changes the button in "Team" mode; in
                                    // "Profile" mode it stays hidden from onCreate.
                                    if (from != null) {
                                        if (from.equalsIgnoreCase("Team")) {
                                            if (verifiedByMemberStatus == 1) {
                                                verify.setVisibility(View.GONE);
                                            } else {
                                                verify.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    if (membersData.getProfileData() != null) {
                                        Glide.with(CharityProfileActivity.this).load(Constants.file + membersData.getProfileData().getProfile())
                                                .apply(new RequestOptions().placeholder(R.drawable.user_round))
                                                .into(profile_image);
                                    }
                                    // The flag is requested on every successful load, with the
                                    // same round user placeholder shown until it arrives or if it
                                    // fails.
                                    Glide.with(CharityProfileActivity.this).load(Constants.FlAG_PATH + membersData.getProfileData().getCountryFlag())
                                            .apply(new RequestOptions().placeholder(R.drawable.user_round))
                                            .into(profile_country_flag);
                                    if (membersData.getDocument() != null) {
                                        // Each returned document is copied into a new Document
                                        // carrying only its type name, type id and file list.
                                        for (int i = 0; i < membersData.getDocument().size(); i++) {
                                            Document model = new Document();
                                            model.setDocumentTypeName(membersData.getDocument().get(i).getDocumentTypeName());
                                            model.setTypeId(membersData.getDocument().get(i).getTypeId());
                                            model.setList(membersData.getDocument().get(i).getList());
                                            documentList.add(model);
                                        }
                                        // An adapter is attached only when at least one document
                                        // was copied; otherwise the recycler keeps whatever it
                                        // had.
                                        if (documentList != null && documentList.size() > 0) {
                                            profileDocumentAdapter = new ProfileDocumentAdapter(documentList, CharityProfileActivity.this);
                                            document_recycler.setAdapter(profileDocumentAdapter);
                                        }
                                    }
                                    // The bank list is taken from the response as is; the adapter
                                    // also gets the logged-in member's id and the "fromCharity"
                                    // source tag.
                                    bankList = membersData.getBank();
                                    if (bankList != null && bankList.size() > 0) {
                                        bankAdapter = new BankAdapter(bankList, CharityProfileActivity.this, memberUniqueId, "fromCharity");
                                        bank_recycler.setAdapter(bankAdapter);
                                    }
                                } else if (status.equalsIgnoreCase("fail")) {
                                    Toast.makeText(CharityProfileActivity.this, message + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(CharityProfileActivity.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    // Any exception while reading the reply, such as a null profile object, is
                    // logged under "Member12" and nothing is shown; the dialog is still hidden
                    // because that call follows the catch.
                    Log.d("Member12", ""+e.toString());
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<ProfileSettingPojo> call, Throwable t) {
                // A transport failure cancels the call, logs it and hides the dialog without
                // telling the user.
                call.cancel();
                Log.d("Member12", ""+t.toString());
                hideProgressDialog();
            }
        });
    }
    /**
     * The title is set after show, on the dialog already on screen.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
    }
    /**
     * The isShowing check makes a second hide, or a hide before any show, do nothing.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            // Tapping the short_grp image also closes the screen, like the back button.
            case R.id.short_grp:
                finish();
                break;
            case R.id.verify:
                // The logged-in id is read at tap time so VERIFY can send both the verifier and
                // the profile being verified.
                loggedInId = (String) prefsHelper.getPref(Constants.memberId);
                VERIFY(memberId);
                break;
            case R.id.share:
                // Opens the member picker for sharing with the profile id as "merchantId"; the
                // activity is started in a new task.
                Intent intent=new Intent(new Intent(CharityProfileActivity.this,MemberListtoShare.class));
                intent.putExtra("merchantId",memberId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.call:
                // A whitespace-only number counts as unavailable, the same as the empty starting
                // value.
                if(callnumber!=null && !callnumber.trim().isEmpty()) {
                    callonNumber(callnumber);
                }else{
                    Toast.makeText(this, "Number is not available", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE. Without that grant, the method asks for it
     * with request code 10 and returns without dialing. With no app able to take the intent, it
     * shows "Network Problem".
     */
    private void callonNumber(String phone) {
        Intent intent = new Intent(
                Intent.ACTION_CALL);

        intent.setData(Uri.parse("tel:" + phone.trim()));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    10);
            return;
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Network Problem", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends loggedInId as memberUniqueId and the given profile id as charityUniqueId to the verify
     * endpoint.
     */
    private void VERIFY(String s) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", loggedInId);
            jsonObject.put("charityUniqueId", s);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<OTPStatus> call = apiInterface.charityVerifyByMember(jsonObject.toString());
            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    // Only a 2xx reply is read, and its status is compared with Constants.success
                    // and Constants.fail. Any other status, or a non-2xx reply, shows nothing.
                    if (response.isSuccessful()) {
                        OTPStatus data = response.body();
                        if (data.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(CharityProfileActivity.this, data.getMessage() + " !", Toast.LENGTH_SHORT).show();
                            // On success MainActivity is started on top without finishing this
                            // screen.
                            startActivity(new Intent(CharityProfileActivity.this, MainActivity.class));
                        } else if (data.getStatus().equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(CharityProfileActivity.this, data.getMessage() + " !", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    // A transport failure shows the generic retry message.
                    Toast.makeText(CharityProfileActivity.this, getString(R.string.please_try_after_sometime),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow closes the screen the same way as the back button.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("=== on new intent is call from profile charity activity : ");
        memberId = (String) prefsHelper.getPref(Constants.memberId);
        getProfileDetails(memberId);
    }

}
