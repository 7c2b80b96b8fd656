/*
 * Displays the stored member's profile. onCreate reads the member unique id from PrefsHelper and
 * binds the views, then getProfileDetails posts {"memberUniqueId": id} through Retrofit's
 * getAllProfileList and fills the screen in the asynchronous callback. Member code, email, mobile,
 * address lines, pincode, Aadhaar, PAN and the profile image path arrive encrypted and are
 * decrypted with MemberCodeEncryptorDecryptorLogin before display. Documents and bank accounts go
 * into two RecyclerViews through ProfileDocumentAdapter and BankAdapter. A progress dialog is
 * shown before the request and hidden in both callbacks, and onNewIntent repeats the whole fetch.
 */
package com.welnonor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.BankAdapter;
import com.welnonor.adapter.ProfileDocumentAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BankModel;
import com.welnonor.model.ProfileData1;
import com.welnonor.model.ProfileSettingPojo;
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

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView profile_image, back_button, profile_country_flag;
    private TextView profile_first_name, profile_last_name, profile_country_code, profile_city, profile_zone,
            profile_pincode, profile_address2, profile_address1, profile_mobile, profile_email, profile_gender, profile_dob,
            profile_member_id, profile_middle_name;

    private APIInterface apiInterface;
    PrefsHelper prefsHelper;
    private ProgressBar banner_progress;
    RecyclerView document_recycler;

    private TextView txt_view_docs_text_aadhar, txt_view_docs_text_pan;

    ProgressDialog progressDialog;
    /**
     * documentList is owned by the activity: it is cleared at the start of every fetch and
     * refilled in the callback. The document adapter is built on this same list instance.
     */
    List<Document> documentList = new ArrayList<>();
    ProfileDocumentAdapter profileDocumentAdapter;


    RecyclerView bank_recycler;
    /**
     * bankList is replaced by the list from each successful response rather than filled in place.
     */
    List<BankModel> bankList = new ArrayList<>();
    BankAdapter bankAdapter;
    /**
     * memberUniqueId is read once in onCreate and only forwarded to BankAdapter; getProfileDetails
     * reads the preference again on every call.
     */
    private String memberUniqueId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        prefsHelper = new PrefsHelper(this);

        // getPref returns a value that is cast to String here, so a stored value of another type
        // would fail with a ClassCastException.
        memberUniqueId = (String) prefsHelper.getPref(Constants.MEMBERUNIQUEID);

        // findById must run before getProfileDetails, because the fetch shows progressDialog and
        // the callback writes into the views bound here.
        findById();

        getProfileDetails();
    }

    private void findById() {
        progressDialog = new ProgressDialog(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Keeps the screen awake while the loading dialog is visible. getWindow is wrapped in
            // requireNonNull, which throws if the dialog has no window.
            Objects.requireNonNull(progressDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        profile_city = findViewById(R.id.profile_city);
        profile_zone = findViewById(R.id.profile_zone);
        profile_pincode = findViewById(R.id.profile_pincode);
        profile_address2 = findViewById(R.id.profile_address2);
        profile_address1 = findViewById(R.id.profile_address1);
        profile_mobile = findViewById(R.id.profile_mobile);
        profile_country_code = findViewById(R.id.profile_country_code);
        profile_email = findViewById(R.id.profile_email);
        profile_gender = findViewById(R.id.profile_gender);
        profile_dob = findViewById(R.id.profile_dob);
        profile_last_name = findViewById(R.id.profile_last_name);
        profile_middle_name = findViewById(R.id.profile_middle_name);
        profile_first_name = findViewById(R.id.profile_first_name);
        profile_member_id = findViewById(R.id.profile_member_id);

        profile_image = findViewById(R.id.profile_image);
        banner_progress = findViewById(R.id.banner_progress);
        back_button = findViewById(R.id.back_button);
        profile_country_flag = findViewById(R.id.profile_country_flag);

        document_recycler = findViewById(R.id.document_recycler);

        txt_view_docs_text_aadhar = findViewById(R.id.txt_view_docs_text_aadhar);
        txt_view_docs_text_pan = findViewById(R.id.txt_view_docs_text_pan);

        bank_recycler = findViewById(R.id.bank_recycler);
        bank_recycler.setHasFixedSize(true);
        document_recycler.setHasFixedSize(true);
        // Two separate LinearLayoutManagers are created because one LayoutManager instance can be
        // attached to only one RecyclerView.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView.LayoutManager layoutManagere = new LinearLayoutManager(this);
        bank_recycler.setLayoutManager(layoutManagere);
        document_recycler.setLayoutManager(layoutManager);
        bank_recycler.setItemAnimator(new DefaultItemAnimator());
        document_recycler.setItemAnimator(new DefaultItemAnimator());


        back_button.setOnClickListener(this);
    }

    /**
     * Clears the old documents, builds the JSON body, and enqueues the request. Retrofit delivers
     * onResponse or onFailure on the main thread, where the views are filled and the dialog is
     * hidden. It may run more than once, from onCreate and from onNewIntent.
     */
    private void getProfileDetails() {
        showProgressDialog();
        // Clearing and then notifying the existing adapter keeps a second fetch from appending to
        // the old documents. It also keeps the adapter from holding a stale item count while the
        // request is in flight.
        documentList.clear();
        if (profileDocumentAdapter != null) {
            profileDocumentAdapter.notifyDataSetChanged();
        }
        String memberId = (String) prefsHelper.getPref(Constants.MEMBERUNIQUEID);
        apiInterface = ApiClient.getClient().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            // put only throws JSONException for invalid values. On failure the body is sent as
            // "{}" without the member id.
            jsonObject.put("memberUniqueId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ProfileSettingPojo> call = apiInterface.getAllProfileList(jsonObject.toString());
        call.enqueue(new Callback<ProfileSettingPojo>() {
            @Override
            public void onResponse(Call<ProfileSettingPojo> call, Response<ProfileSettingPojo> response) {
                try {
                    // A non-2xx response skips all screen updates; the dialog is still dismissed
                    // after the try block.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(ProfileActivity.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = response.body().getMessage();
                            String sts = response.body().getStatus();
                            String cde = response.body().getCode();
                            Log.d("Member12", "" + cde);

                            // The screen is filled only when code is "200" and status is
                            // "success". Status "fail" shows the server message followed by " !",
                            // and any other combination changes nothing visible.
                            if (cde.equals("200")) {
                                if (sts.equalsIgnoreCase("success")) {

                                    ProfileData1 profileDataObjects = response.body().getData();
                                    Log.d("Member12", "" + profileDataObjects);

                                    // Each field is written only when the server sent it, so
                                    // missing values leave the layout's default text in place.
                                    if (profileDataObjects.getProfileData().getMemberCode() != null) {
                                        profile_member_id.setText(MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(
                                                profileDataObjects.getProfileData().getMemberCode()), ProfileActivity.this));
                                    }
                                    if (profileDataObjects.getProfileData().getFirstName() != null) {
                                        profile_first_name.setText(String.valueOf(profileDataObjects.getProfileData().getFirstName()));
                                    }
                                    if (profileDataObjects.getProfileData().getLastName() != null) {
                                        profile_last_name.setText(String.valueOf(profileDataObjects.getProfileData().getLastName()));
                                    }
                                    if (profileDataObjects.getProfileData().getMiddleName() != null) {
                                        profile_middle_name.setText(String.valueOf(profileDataObjects.getProfileData().getMiddleName()));
                                    }
                                    if (profileDataObjects.getProfileData().getDob() != null) {
                                        profile_dob.setText(String.valueOf(profileDataObjects.getProfileData().getDob()));
                                    }
                                    if (profileDataObjects.getProfileData().getGender() != null) {
                                        profile_gender.setText(String.valueOf(profileDataObjects.getProfileData().getGender()));
                                    }

                                    if (profileDataObjects.getProfileData().getEmail() != null) {
                                        profile_email.setText(MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(
                                                profileDataObjects.getProfileData().getEmail()), ProfileActivity.this));
                                    }
                                    // Country code is numeric, so 0 counts as absent; for example,
                                    // 91 is shown as "91".
                                    if (profileDataObjects.getProfileData().getCountryCode() != 0) {
                                        profile_country_code.setText(String.valueOf(profileDataObjects.getProfileData().getCountryCode()));
                                    }
                                    if (profileDataObjects.getProfileData().getMobile() != null) {
                                        profile_mobile.setText(MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(profileDataObjects.getProfileData().getMobile()), ProfileActivity.this));
                                    }

                                    if (profileDataObjects.getProfileData().getAddressLine1() != null) {
                                        profile_address1.setText(String.valueOf(MemberCodeEncryptorDecryptorLogin.decrypt(profileDataObjects.getProfileData().getAddressLine1(), ProfileActivity.this)));
                                    }
                                    if (profileDataObjects.getProfileData().getAddressLine2() != null) {
                                        profile_address2.setText(String.valueOf(MemberCodeEncryptorDecryptorLogin.decrypt(profileDataObjects.getProfileData().getAddressLine2(), ProfileActivity.this)));
                                    }
                                    // The pincode is skipped when it is null or its text is
                                    // exactly "0"; any other value is decrypted before display.
                                    if (profileDataObjects.getProfileData().getPincode() != null && !String.valueOf(profileDataObjects.getProfileData().getPincode()).equalsIgnoreCase("0")) {
                                        profile_pincode.setText(MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(profileDataObjects.getProfileData().getPincode()), ProfileActivity.this));
                                    }

                                    if (profileDataObjects.getProfileData().getZone() != null) {
                                        profile_zone.setText(String.valueOf(profileDataObjects.getProfileData().getZone()));
                                    }
                                    if (profileDataObjects.getProfileData().getCity() != null) {
                                        profile_city.setText(String.valueOf(profileDataObjects.getProfileData().getCity()));
                                    }

                                    if (profileDataObjects.getProfileData().getAadhaarNumber() != null) {
                                        txt_view_docs_text_aadhar.setText(MemberCodeEncryptorDecryptorLogin.decrypt(profileDataObjects.getProfileData().getAadhaarNumber(), ProfileActivity.this));
                                    }
                                    if (profileDataObjects.getProfileData().getPanNumber() != null) {
                                        txt_view_docs_text_pan.setText(MemberCodeEncryptorDecryptorLogin.decrypt(profileDataObjects.getProfileData().getPanNumber(), ProfileActivity.this));
                                    }

                                    // The image URL is Constants.file followed by the decrypted
                                    // file path. The progress bar stays visible until setResource
                                    // turns the bitmap into a circular RoundedBitmapDrawable and
                                    // hides it.
                                    if (profileDataObjects.getProfileData().getProfile() != null) {
                                        banner_progress.setVisibility(View.VISIBLE);
                                        Glide.with(ProfileActivity.this)
                                                .asBitmap()
                                                .load(Uri.parse(Constants.file) + MemberCodeEncryptorDecryptorLogin.decrypt(profileDataObjects.getProfileData().getProfile(), ProfileActivity.this))
                                                .apply(new RequestOptions().placeholder(R.drawable.user_round))
                                                .into(new BitmapImageViewTarget(profile_image) {
                                                    @Override
                                                    protected void setResource(Bitmap resource) {
                                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                                                        circularBitmapDrawable.setCircular(true);
                                                        profile_image.setImageDrawable(circularBitmapDrawable);
                                                        banner_progress.setVisibility(View.GONE);
                                                    }
                                                });
                                    }


                                    // The flag loads without a null check, from
                                    // Constants.FlAG_PATH plus the flag name sent by the server,
                                    // using the same placeholder image.
                                    Glide.with(ProfileActivity.this)
                                            .load(Constants.FlAG_PATH + profileDataObjects.getProfileData().getCountryFlag())
                                            .apply(new RequestOptions().placeholder(R.drawable.user_round))
                                            .into(profile_country_flag);

                                    // Each server document is copied field by field into a new
                                    // Document and appended to documentList. A new adapter is
                                    // attached only when at least one document exists.
                                    if (profileDataObjects.getDocument().size() > 0) {
                                        for (int i = 0; i < profileDataObjects.getDocument().size(); i++) {
                                            Document document = new Document();
                                            document.setDocumentTypeName(profileDataObjects.getDocument().get(i).getDocumentTypeName());
                                            document.setTypeId(profileDataObjects.getDocument().get(i).getTypeId());
                                            document.setList(profileDataObjects.getDocument().get(i).getList());
                                            documentList.add(document);
                                        }

                                        profileDocumentAdapter = new ProfileDocumentAdapter(documentList, ProfileActivity.this);
                                        document_recycler.setAdapter(profileDocumentAdapter);
                                    }

                                    // A null bank list from the server throws at size(); the catch
                                    // below logs it, and the dialog is still hidden afterwards.
                                    bankList = profileDataObjects.getBank();
                                    if (bankList.size() > 0) {
                                        bankAdapter = new BankAdapter(bankList, ProfileActivity.this, memberUniqueId, "");
                                        bank_recycler.setAdapter(bankAdapter);
                                    }

                                } else if (sts.equalsIgnoreCase("fail")) {
                                    Toast.makeText(ProfileActivity.this, msg + " !"
                                            , Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } catch (Exception er) {
                    Log.d("Member12", "" + er.toString());
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<ProfileSettingPojo> call, Throwable t) {
                // onFailure runs for network or parsing errors that produced no response; it
                // cancels the call, logs the error and closes the dialog.
                call.cancel();
                Log.d("Member12", "" + t.toString());
                hideProgressDialog();
            }
        });
    }

    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
    }

    private void hideProgressDialog() {
        // Both callbacks call this method, and the isShowing check makes dismiss a no-op when the
        // dialog is already closed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("=== on new intent is call from profile activity : ");
        // When an existing instance receives a new intent, the profile is fetched again so the
        // screen shows current data.
        getProfileDetails();
    }
}
