/*
 * Shows a member's About summary and lets the member add job and education entries to it. onCreate
 * turns the "job" and "edu" intent extras into lists with Gson, shows the first entry of each, and
 * then loads the member id through initview. Every click, whether on the screen or inside a
 * dialog, goes through onClick. onClick opens the full-screen add dialogs, the privacy and
 * education-level bottom sheets, or the save calls. The dialogs keep their widgets, the chosen
 * privacy value and the "currently" flags in fields, and saveWork or saveEdu later read those
 * fields into a JSON body that Retrofit posts asynchronously.
 */
package com.welnonor.grpsocial;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.socialmodel.MyEducationProfileDtail;
import com.welnonor.model.socialmodel.MyJobProfileDetail;
import com.welnonor.model.socialpojo.SocialProfilePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, so one switch on view ids serves both the screen's buttons and
 * the views inside each dialog that register this activity.
 */
public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout shared_with_work, shared_relative;
    Dialog addworkDialog, addEduDialog, edu_select;
    ImageView back;
    LinearLayout add_work, add_bio;
    private LinearLayout add_education, job_linear, education_linear;
    TextView save_work, save_edu, education_txt, shared_text, education_txt1, job_txt;
    /**
     * Work dialog inputs. They are reassigned each time addWorkDialog builds a fresh dialog, so
     * they point at the views of the most recently built one.
     */
    private EditText work_start_date, work_start_month, work_start_year, work_end_date, work_end_month, work_end_year, add_position, edt_organization, work_description, industry_type;

    /**
     * Education dialog inputs, rebound by addEducationDialog. Start and end dates are split into
     * day, month and year boxes, which saveEdu joins with the year first.
     */
    private EditText edu_start_date, edu_start_month, edu_start_year, edu_end_date, edu_end_month, edu_end_year, description_education;

    CheckBox currently_checkbox, currently_persuing_checkbox;
    private LinearLayout end_linear, end_date_linear;

    private EditText school_name;
    private APIInterface apiInterface;
    private ProgressDialog progressDialog;
    private PrefsHelper session;
    /**
     * Stays empty until initview fills it at the end of onCreate. Both save requests and
     * getProfile send it as memberUniqueId.
     */
    private String memberUniqueId = "";

    Dialog privacy_status;
    private LinearLayout only_linear;
    private LinearLayout only_friend_linear;
    private LinearLayout anyone_linear;
    /**
     * Visibility code for the next save: 0 for public (the default), 1 for self and 2 for friends.
     * It is set by the privacy sheet rows in onClick, shared by both add dialogs, and not reset
     * when a new dialog opens.
     */
    int privacy_status_value=0;
    /**
     * Is 1 while the work dialog's checkbox is ticked and 0 otherwise. saveWork sends it under the
     * key currently.
     */
    int currently_working=0;
    /**
     * Education counterpart of currently_working, kept in step with currently_persuing_checkbox by
     * the listener set in addEducationDialog.
     */
    int currently_persuing=0;
    TextView high_school_txt, senior_secondry_txt, graducation_txt, doctrate;

    /**
     * Both lists start empty, but onCreate overwrites them with the parsed extras. Only the first
     * element of each is displayed.
     */
    List<MyEducationProfileDtail> myEducationProfileDtailList = new ArrayList<>();
    List<MyJobProfileDetail> myJobProfileDetailList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        back = findViewById(R.id.back);

        add_work = findViewById(R.id.add_work);
        add_bio = findViewById(R.id.add_bio);
        add_education = findViewById(R.id.add_education);
        job_linear = findViewById(R.id.job_linear);
        education_linear = findViewById(R.id.education_linear);

        education_txt1 = findViewById(R.id.education_txt);
        job_txt = findViewById(R.id.job_txt);


        // The four screen buttons route to onClick. add_bio opens the UpdateBio activity rather
        // than a dialog.
        add_work.setOnClickListener(this);
        back.setOnClickListener(this);
        add_education.setOnClickListener(this);
        add_bio.setOnClickListener(this);

        Gson gson = new Gson();


        // The TypeToken keeps the generic element type, so Gson builds MyJobProfileDetail objects
        // rather than maps. If the "job" extra is absent, getStringExtra gives null and Gson
        // returns null, which the checks below handle.
        myJobProfileDetailList= gson.fromJson( getIntent().getStringExtra("job"), new TypeToken<List<MyJobProfileDetail>>(){}.getType());

       myEducationProfileDtailList = gson.fromJson( getIntent().getStringExtra("edu"), new TypeToken<List<MyEducationProfileDtail>>(){}.getType());


       // The job row is hidden when the list is null or empty. Otherwise a first entry with
       // designation Manager and company name X reads "Manager at X".
       if (myJobProfileDetailList!=null){
            if (myJobProfileDetailList.size()>0){
                job_linear.setVisibility(View.VISIBLE);
                job_txt.setText(myJobProfileDetailList.get(0).getDesignation() + " at "+myJobProfileDetailList.get(0).getCompanyName());
            }else {
                job_linear.setVisibility(View.GONE);
            }
        }else {
           job_linear.setVisibility(View.GONE);
       }


        // Follows the same rule as the job row. A first entry with higher education Graduation and
        // university name U shows "Studied Graduation at U".
        if (myEducationProfileDtailList!=null){
            if (myEducationProfileDtailList.size()>0){
                education_linear.setVisibility(View.VISIBLE);
                education_txt1.setText("Studied " +myEducationProfileDtailList.get(0).getHigherEducation() + " at "+myEducationProfileDtailList.get(0).getUniversityName());
            }else {
                education_linear.setVisibility(View.GONE);
            }
        }else {
            education_linear.setVisibility(View.GONE);
        }

        // Runs last in onCreate, so memberUniqueId is set before any click can trigger a save or
        // profile request.
        initview();



    }
    @Override
    public void onClick(View view) {
        // Dialog view ids sit alongside the screen ids. A dialog case can only fire once its
        // dialog has been built and its views have registered this listener.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_work:
                addWorkDialog();
                break;

            case R.id.add_education:
                addEducationDialog();
                break;

            case R.id.add_bio:
                Intent bioIntent = new Intent(AboutActivity.this, UpdateBio.class);
                startActivity(bioIntent);
                break;

            // Both share rows open the same privacy sheet. The choice is written to shared_text,
            // which points at the label of whichever add dialog was built most recently.
            case R.id.shared_with_work:
                saveAsPopup();
                break;

            case R.id.shared_relative:
                saveAsPopup();
                break;

            // Each row dismisses the sheet and records the code that the next saveWork or saveEdu
            // call sends as privacyStatus.
            case R.id.only_linear:
                shared_text.setText("Shared with self");
                privacy_status.dismiss();
                privacy_status_value=1;
                break;

            case R.id.only_friend_linear:
                shared_text.setText("Shared with friend");
                privacy_status.dismiss();
                privacy_status_value=2;

                break;

            case R.id.anyone_linear:
                shared_text.setText("Shared with public");
                privacy_status.dismiss();
                privacy_status_value=0;


                break;


            // Only the education dialog's level label registers this listener. The screen's
            // education_txt1 shares the id but is never given a click listener.
            case R.id.education_txt:
                saveEduPopup();
                break;

            // The education entry is posted without any field checks, unlike the work entry below.
            case R.id.save_edu:
                saveEdu();
                break;

            case R.id.save_work:
                // Checks run in the order organization, position, industry type, description. Only
                // the first empty field gets an error, and saveWork runs only when all four hold
                // text. A field containing only spaces counts as filled.
                if (edt_organization.getText().toString().equalsIgnoreCase("")) {
                    edt_organization.setError("Enter organization");
                } else {
                    if (add_position.getText().toString().equalsIgnoreCase("")) {
                        add_position.setError("Enter position");
                    } else {
                        if (industry_type.getText().toString().equalsIgnoreCase("")) {
                            industry_type.setError("Enter industry type");
                        } else {
                            if (work_description.getText().toString().equalsIgnoreCase("")) {
                                work_description.setError("Enter description");
                            } else {
                                saveWork();


                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds a new full-screen education dialog on every tap and rebinds the education fields to
     * its views. The previous dialog's views are no longer reachable through those fields.
     */
    private void addEducationDialog() {
        addEduDialog = new Dialog(AboutActivity.this);
        addEduDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addEduDialog.setContentView(R.layout.add_education);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = addEduDialog.getWindow();
        // Size, animation and background are applied only when the dialog has a window, but the
        // views are looked up either way. ColorDrawable(0) is fully transparent, so the layout's
        // own background shows through.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            addEduDialog.setCancelable(true);
            addEduDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            addEduDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            addEduDialog.show();
        }
        save_edu = addEduDialog.findViewById(R.id.save_edu);
        save_edu.setOnClickListener(this);

        school_name = addEduDialog.findViewById(R.id.school_name);
        description_education = addEduDialog.findViewById(R.id.description_education);
        edu_start_date = addEduDialog.findViewById(R.id.edu_start_date);
        edu_start_month = addEduDialog.findViewById(R.id.edu_start_month);
        edu_start_year = addEduDialog.findViewById(R.id.edu_start_year);
        edu_end_date = addEduDialog.findViewById(R.id.edu_end_date);
        edu_end_month = addEduDialog.findViewById(R.id.edu_end_month);
        edu_end_year = addEduDialog.findViewById(R.id.edu_end_year);
        education_txt = addEduDialog.findViewById(R.id.education_txt);


        shared_relative = addEduDialog.findViewById(R.id.shared_relative);
        currently_persuing_checkbox = addEduDialog.findViewById(R.id.currently_persuing_checkbox);
        end_date_linear = addEduDialog.findViewById(R.id.end_date_linear);
        shared_text = addEduDialog.findViewById(R.id.shared_text);

        // Tapping the level label reaches saveEduPopup through onClick, and tapping the share row
        // reaches saveAsPopup.
        education_txt.setOnClickListener(this);
        shared_relative.setOnClickListener(this);
        // currently_persuing becomes 1 when checked and 0 when cleared, and is sent as
        // educationStatus. It starts from the checkbox's initial state for each dialog.
        currently_persuing = currently_persuing_checkbox.isChecked() ? 1 : 0;
        // Ticking the checkbox hides the end-date row. The end fields keep any text already typed,
        // and saveEdu still reads them for durationTo.
        currently_persuing_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    currently_persuing=1;
                    end_date_linear.setVisibility(View.GONE);
                } else {
                    end_date_linear.setVisibility(View.VISIBLE);
                   currently_persuing=0;
                }
            }
        });

    }
    /**
     * Mirrors addEducationDialog for job entries. The difference is that its save button is
     * validated in onClick before saveWork runs.
     */
    private void addWorkDialog() {
        addworkDialog = new Dialog(AboutActivity.this);
        addworkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addworkDialog.setContentView(R.layout.add_work);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = addworkDialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            addworkDialog.setCancelable(true);
            addworkDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            addworkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            addworkDialog.show();
        }

        edt_organization=addworkDialog.findViewById(R.id.edt_organization);
        add_position=addworkDialog.findViewById(R.id.add_position);
        work_description=addworkDialog.findViewById(R.id.work_description);
        work_start_date = addworkDialog.findViewById(R.id.work_start_date);
        work_start_month = addworkDialog.findViewById(R.id.work_start_month);
        work_start_year = addworkDialog.findViewById(R.id.work_start_year);
        work_end_date = addworkDialog.findViewById(R.id.work_end_date);
        work_end_month = addworkDialog.findViewById(R.id.work_end_month);
        work_end_year = addworkDialog.findViewById(R.id.work_end_year);
        shared_with_work = addworkDialog.findViewById(R.id.shared_with_work);
        save_work = addworkDialog.findViewById(R.id.save_work);
        end_linear = addworkDialog.findViewById(R.id.end_linear);
        save_work.setOnClickListener(this);
        shared_with_work.setOnClickListener(this);
        currently_checkbox = addworkDialog.findViewById(R.id.currently_checkbox);

        // Seeds the flag from the new checkbox, so a value left over from an earlier dialog is not
        // carried into this one.
        currently_working = currently_checkbox.isChecked() ? 1 : 0;
        // end_linear hides the end-date boxes while the member is currently working. saveWork
        // still reads those hidden fields for workEndDate.
        currently_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    currently_working=1;
                    end_linear.setVisibility(View.GONE);
                } else {
                    end_linear.setVisibility(View.VISIBLE);
                    currently_working=0;
                }
            }
        });
        // Looked up after the listeners are attached but before any click can reach onClick, so
        // the privacy rows write to this dialog's label.
        shared_text = addworkDialog.findViewById(R.id.shared_text);
        industry_type=addworkDialog.findViewById(R.id.industry_type);

    }

    /**
     * Posts one education entry built from the dialog's fields plus the shared privacy and
     * pursuing values. The level text comes from education_txt, which saveEduPopup fills.
     */
    private void saveEdu() {
        // Opens a wait dialog. onResponse, onFailure and the catch block each call
        // CommonMethods.dismissDialog to close it.
        CommonMethods.GetDialog(AboutActivity.this, "Please wait..", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("higherEducation",education_txt.getText().toString());
            jsonObject.put("universityName",school_name.getText().toString());
            // Joins the boxes year first: year 2018, month 7 and day 15 give "2018-7-15". Values
            // are sent as typed, so three empty boxes give "--".
            jsonObject.put("durationFrom",edu_start_year.getText().toString()+"-"
                    +edu_start_month.getText().toString()+"-"+edu_start_date.getText().toString());
            jsonObject.put("durationTo",edu_end_year.getText().toString()+"-"
                    +edu_end_month.getText().toString()+"-"+edu_end_date.getText().toString());

            jsonObject.put("description",description_education.getText().toString());
            jsonObject.put("privacyStatus",privacy_status_value);
            jsonObject.put("educationStatus",currently_persuing);



            // enqueue returns at once. The callbacks run later on the main thread, where Toasts
            // can be shown.
            apiInterface.saveEducationProfile(jsonObject.toString()).enqueue(new Callback<SocialProfilePojo>() {
                @Override
                public void onResponse(Call<SocialProfilePojo> call, Response<SocialProfilePojo> response) {
                    // A success toast needs an HTTP 2xx response, status "OK" in any letter case,
                    // and non-null data. A non-OK status shows a retry toast, and a non-2xx
                    // response shows no toast at all.
                    if (response.isSuccessful()) {

                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            if (response.body().getData() != null) {
                                Toast.makeText(AboutActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AboutActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }

                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<SocialProfilePojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(AboutActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });

        } catch (Exception e) {
            // Reached if building the JSON body or setting up the call throws. It closes the wait
            // dialog, since no callback will run.
            e.printStackTrace();
            CommonMethods.dismissDialog();

        }
    }

    /**
     * Posts one job entry. onClick has already ensured that organization, position, industry type
     * and description are non-empty.
     */
    private void saveWork() {
        CommonMethods.GetDialog(AboutActivity.this, "Please wait..", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("designation",add_position.getText().toString());
            jsonObject.put("companyName",edt_organization.getText().toString());
            // Uses the same year-month-day join as saveEdu. industry_type is sent as workingType.
            jsonObject.put("workStartDate",work_start_year.getText().toString()+"-"
                    +work_start_month.getText().toString()+"-"+work_start_date.getText().toString());
            jsonObject.put("workEndDate",work_end_year.getText().toString()+"-"
                    +work_end_month.getText().toString()+"-"+work_end_date.getText().toString());
            jsonObject.put("workingType",industry_type.getText().toString());

            jsonObject.put("description",work_description.getText().toString());
            jsonObject.put("privacyStatus",privacy_status_value);
            jsonObject.put("currently",currently_working);



            // Handles responses the same way as saveEdu: toast on OK with data, retry toast on a
            // non-OK status, and the wait dialog closed at the end.
            apiInterface.saveJobProfile(jsonObject.toString()).enqueue(new Callback<SocialProfilePojo>() {
                @Override
                public void onResponse(Call<SocialProfilePojo> call, Response<SocialProfilePojo> response) {
                    if (response.isSuccessful()) {

                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            if (response.body().getData() != null) {
                                Toast.makeText(AboutActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AboutActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }

                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<SocialProfilePojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(AboutActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();

        }
    }

    /**
     * Opens the privacy bottom sheet. Its three rows call back into onClick, which sets
     * privacy_status_value and the shared_text label.
     */
    private void saveAsPopup() {
        // setNavigationBarColor exists from Lollipop onward, hence the check. It paints the
        // activity's own navigation bar white while the sheet is up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.white));
        }
        privacy_status = new BottomSheetDialog(AboutActivity.this);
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
            privacy_status.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            privacy_status.show();

            // setWhiteNavigationBar relies on LayerDrawable.setLayerInsetTop, which requires
            // Marshmallow.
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
     * Opens the education-level sheet. Each of the four options dismisses it and copies its own
     * label into education_txt, which saveEdu then sends as higherEducation.
     */
    private void saveEduPopup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.white));
        }
        edu_select = new BottomSheetDialog(AboutActivity.this);
        edu_select.setContentView(R.layout.select_edu);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = edu_select.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            edu_select.setCancelable(true);
            edu_select.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            edu_select.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            edu_select.show();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(edu_select);
            }
        }

        senior_secondry_txt = edu_select.findViewById(R.id.senior_secondry_txt);
        high_school_txt = edu_select.findViewById(R.id.high_school_txt);
        graducation_txt = edu_select.findViewById(R.id.graducation_txt);
        doctrate = edu_select.findViewById(R.id.doctrate);


        // The listeners are attached after show, which is fine because no tap can arrive before
        // this method returns on the main thread.
        high_school_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edu_select.dismiss();
                education_txt.setText("" + high_school_txt.getText().toString());
            }
        });
        doctrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edu_select.dismiss();
                education_txt.setText("" + doctrate.getText().toString());
            }
        });
        graducation_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edu_select.dismiss();
                education_txt.setText("" + graducation_txt.getText().toString());
            }
        });

        senior_secondry_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edu_select.dismiss();
                education_txt.setText("" + senior_secondry_txt.getText().toString());
            }
        });

        edu_select.show();
    }
    /**
     * Replaces the dialog window's background with a two-layer drawable: an empty GradientDrawable
     * at index 0 and a white rectangle at index 1.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Gives the display height in pixels. On a 1920-pixel-tall display, the white layer's
            // top edge sits at 1920 from the window top.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = new Drawable[2];
            layers[0] = dimDrawable;
            layers[1] = navigationBarDrawable;

            // The white layer starts below the screen height so only the navigation bar area is painted
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Reads the logged-in member's id from PrefsHelper. If the stored value is null,
     * String.valueOf turns it into the four-letter text "null".
     */
    private void initview() {
        session = new PrefsHelper(this);
        progressDialog = new ProgressDialog(this);
        memberUniqueId = String.valueOf(session.getUserDetails().get(Constants.MEMBERUNIQUEID));
    }

    /**
     * Posts memberUniqueId to completeProfileDetails. Unlike the save methods, it closes the wait
     * dialog before checking the response. On OK it reads getData without storing it, and on any
     * other status it shows the server's message.
     */
    private void getProfile() {

        CommonMethods.GetDialog(AboutActivity.this, "Please wait", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", memberUniqueId);

            // Writes the request body to the debug log under the tag JSONObject.
            Log.d("JSONObject", jsonObject.toString());

            apiInterface.completeProfileDetails(jsonObject.toString()).enqueue(new Callback<SocialProfilePojo>() {
                @Override
                public void onResponse(Call<SocialProfilePojo> call, Response<SocialProfilePojo> response) {
                    CommonMethods.dismissDialog();
                    if (response.isSuccessful()) {

                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            response.body().getData();
                        } else {
                            Toast.makeText(AboutActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<SocialProfilePojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(AboutActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();

        }

    }
}
