/*
 * Lets the user ask for a wallet statement by email, covering either the last 1, 3 or 6 months or
 * a custom start and end date. Choices are gathered into the fields flag, month, start and end:
 * the radio listener sets flag and month, and the date pickers fill the two text fields. Tapping
 * the request button checks that an option is chosen, then posts memberId, user type, flag, month
 * and both dates as one JSON string through Retrofit. A single progress dialog blocks input while
 * the call runs.
 */
package com.welnonor.fragment.wallet;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.walletmodel.RequestResponse;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestFragment extends Fragment implements View.OnClickListener {

    RadioGroup radiostmGroup;
    /**
     * Empty until a radio button is checked, then "month" for the fixed periods or "betweenDates"
     * for the custom range; it is sent as the month-or-date flag.
     */
    String flag = "";
    RadioButton radio1Month, radio3Month, radio6Month, custom;
    EditText start, end;
    Button requestStm;
    /**
     * month is "1", "3" or "6" for the fixed periods and "" for the custom range; date keeps the
     * last value picked in either date dialog.
     */
    private String date, memberID, userType, month;
    private PrefsHelper session;
    private APIInterface apiInteface;

    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This fragment is the click listener for start, end and requestStm, and onClick tells
        // them apart by view id.
        View view = inflater.inflate(R.layout.fragment_request, container, false);
        progressDialog = new ProgressDialog(getActivity());
        radiostmGroup = view.findViewById(R.id.radio_group_stm);
        radio1Month = view.findViewById(R.id.radio1month);
        radio3Month = view.findViewById(R.id.radio3month);
        radio6Month = view.findViewById(R.id.radio6month);
        custom = view.findViewById(R.id.custom);
        start = view.findViewById(R.id.start);
        end = view.findViewById(R.id.end);
        requestStm = view.findViewById(R.id.requestStm);
        start.setOnClickListener(this);
        end.setOnClickListener(this);
        requestStm.setOnClickListener(this);

        // memberID and userType are read once here; every request body built later in
        // PostRequeststatement reuses them.
        getSessionData();
        radiostmGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each fixed period sets flag and month together, so switching between periods
                // always overwrites both values.
                switch (checkedId) {
                    case R.id.radio1month:
                        flag = "month";
                        month = "1";
                        break;
                    case R.id.radio3month:
                        flag = "month";
                        month = "3";
                        break;
                    case R.id.radio6month:
                        flag = "month";
                        month = "6";
                        break;
                    case R.id.custom:
                        // Choosing the custom range clears month but leaves the date fields
                        // untouched; start and end are sent with every request whatever the flag.
                        flag = "betweenDates";
                        month = "";
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Called only after setRequestStm has confirmed a radio button is checked. The result arrives
     * asynchronously in the Retrofit callback, which dismisses the dialog shown here.
     */
    public void PostRequeststatement() {
        String startdate = start.getText().toString();
        String enddate = end.getText().toString();
        if (startdate.isEmpty()) {
            startdate = "";
        }

        if (enddate.isEmpty()) {
            enddate = "";
        }

        Log.d("FLAG", flag + userType);
        showProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", memberID);
            jsonObject.put(Constants.monthordateflag, flag);
            jsonObject.put(Constants.usertype, userType);
            jsonObject.put(Constants.month, month);
            jsonObject.put(Constants.startDate, startdate);
            jsonObject.put(Constants.endDate, enddate);
            // A new APIInterface proxy is created from the transaction client on each request.
            apiInteface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<RequestResponse> call = apiInteface.SendRequestResponse(jsonObject.toString());
            call.enqueue(new Callback<RequestResponse>() {
                @Override
                public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {
                    // The callback can arrive after the fragment has left its activity, and the
                    // toast, getResources and startActivity all need that host.
                    if (getActivity() == null) return;
                    if (response.body() != null) {
                        RequestResponse responseBody = response.body();
                        // The status is compared with Constants.OK ignoring case, so "ok" and "OK"
                        // both count as success.
                        if (responseBody.getStatus().equalsIgnoreCase(Constants.OK)) {
                            Toast.makeText(getActivity(), "An email of Statement is sent to you Registered Email..", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                            // On success the user is sent to MainActivity after the confirmation
                            // toast.
                            startActivity(new Intent(getActivity(), MainActivity.class));
                        } else if (responseBody.getStatus().equalsIgnoreCase(Constants.fail)) {
                            hideProgressDialog();
                            Toast.makeText(getActivity(), responseBody.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        hideProgressDialog();
                        Toast.makeText(getActivity(), getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RequestResponse> call, Throwable t) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    RequestFragment.this.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Reached when building the JSON or the call throws; no callback will run then, so the
            // dialog is dismissed here.
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    private void getSessionData() {
        session = new PrefsHelper(getActivity());
        HashMap<String, Object> user = session.getUserDetails();
        // Both values are cast to String, so a stored value of another type would throw
        // ClassCastException.
        memberID = (String) user.get(Constants.memberId);
        userType = (String) user.get(Constants.usertypeId);
    }

    /**
     * registration selects which field gets the picked date: "start" or "end", compared ignoring
     * case. The dialog opens on today's date.
     */
    private void choosedate(final String registration) {
        final Calendar myCalendar = Calendar.getInstance();
        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                (view, year1, month1, dayOfMonth) -> {
                    // month1 is zero-based, like Calendar.MONTH, so March arrives as 2 and the
                    // yyyy-MM-dd pattern prints it as 03.
                    myCalendar.set(Calendar.YEAR, year1);
                    myCalendar.set(Calendar.MONTH, month1);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                    date = "";
                    date = sdf.format(myCalendar.getTime());

                    if (registration.equalsIgnoreCase("start")) {
                        Log.d("DATE", date);
                        start.setText(date);
                    } else if (registration.equalsIgnoreCase("end")) {
                        Log.d("DATE", date);
                        end.setText(date);
                    }
                }, year, month, day);
        myCalendar.set(year, month, day);

        datePickerDialog.show();
    }

    public void chooseStart() {
        choosedate("start");
    }

    public void chooseEnd() {
        choosedate("end");
    }

    public void setRequestStm() {
        int selectedId = radiostmGroup.getCheckedRadioButtonId();
        // RadioGroup returns -1 when no button is checked, so a request is sent only after one
        // option has been chosen.
        if (selectedId == -1) {
            Toast.makeText(getActivity(), "Please Select atleast one option", Toast.LENGTH_SHORT).show();
        } else {
            PostRequeststatement();
        }
    }

    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        // The dialog cannot be dismissed with back or an outside tap, so it stays up until a
        // callback or the catch block hides it.
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        // The isShowing check lets every result path call this without tracking whether the dialog
        // is still open.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                chooseStart();
                break;
            case R.id.end:
                chooseEnd();
                break;
            case R.id.requestStm:
                setRequestStm();
                break;

        }

    }
}
