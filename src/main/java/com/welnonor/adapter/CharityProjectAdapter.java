/*
 * Shows charity projects as RecyclerView rows in one of two modes, chosen by the hide string: an
 * owner view where a spinner changes a project's status, and a member view where a user can
 * donate. onBindViewHolder fills each row with text, initials and a progress bar, and sets up the
 * clicks. A row click opens ProjectDisplayFragment, and the donate button opens AddMoneyviaCard
 * with the amount that was typed. A spinner choice goes through showConfirmationAlertDialog, whose
 * Yes button calls activate, inactive or charityremove. Each of these posts the project id and
 * member id through Retrofit behind a blocking progress dialog.
 */
package com.welnonor.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.fragment.charity.ProjectDisplayFragment;
import com.welnonor.fragment.wallet.AddMoneyviaCard;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CharityInActivatePojo;
import com.welnonor.model.CharityProjectModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One adapter serves one list in one mode. Per-row values live in the listeners made in
 * onBindViewHolder, while the spinner options, the first-selection flag and the progress dialog
 * belong to the whole adapter.
 */
public class CharityProjectAdapter extends RecyclerView.Adapter<CharityProjectAdapter.MyViewHolder> {

    /**
     * Static, so every instance shares it. A manage-mode bind of a row with status 0, 1 or 2
     * replaces it before it reaches that row's spinner adapter.
     */
    private static String[] spinnerList = {"Activate", "Inactive", "Delete"};
    private List<CharityProjectModel> projectList;
    private RequestQueue queue;
    private APIInterface apiInterface;
    private ProgressDialog progressDialog;
    Context context;
    /**
     * hide picks the row mode: "hide" gives the owner view with a status spinner and "show" gives
     * the donor view. memid is sent as memberId in every status request.
     */
    String hide, memid;
    String charityId;

    /**
     * One flag for the whole adapter. The first onItemSelected from any row clears it, and every
     * later selection from any row is acted on.
     */
    private boolean isClickable = true;

    public CharityProjectAdapter(List<CharityProjectModel> projectList, Context context, String memid) {
        this.projectList = projectList;
        this.context = context;
        this.memid = memid;
    }

    public CharityProjectAdapter(List<CharityProjectModel> projectList, Context context, String hide, String memid) {
        this.projectList = projectList;
        this.context = context;
        this.hide = hide;
        this.memid = memid;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.charity_project_new, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CharityProjectModel model = projectList.get(position);
        // Created lazily from the adapter's context on the first bind. showProgressDialog and
        // hideProgressDialog use it with no null check, so a row must be bound before any request
        // starts.
        if (progressDialog == null) progressDialog = new ProgressDialog(context);
        if (queue == null) queue = Volley.newRequestQueue(context);
        // Overwritten on every bind, so it holds the id of the last row bound. It is only logged
        // here.
        charityId = model.getProjectid();
        Log.d("PID", (model.getProjectid() + charityId));
        final int pStatus = model.getPstatus();
        holder.c_desc.setText(model.getProjectDesc());

        Log.d("ID", "" + PrefsHelper.getPrefsHelper().getUserDetails().get(Constants.memberId));

        // Any other value of hide skips both branches, which leaves the spinner, the donation box
        // and the click listener as the recycled view last had them.
        if (hide.equalsIgnoreCase("hide")) {

            // Status 0 offers Activate and Delete, status 1 offers Inactive and Delete, and status
            // 2 is greyed with the spinner disabled. A spinner cannot pick the entry it shows at
            // first, so that entry ("Select") is no action; each row's listener reads its own list.
            if (pStatus == 0) {
                spinnerList = new String[]{"Select", "Activate", "Delete"};
                holder.spinner1.setEnabled(true);
                holder.itemView.setEnabled(true);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pStatus == 1) {

                spinnerList = new String[]{"Select", "Inactive", "Delete"};
                holder.spinner1.setEnabled(true);
                holder.itemView.setEnabled(true);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pStatus == 2) {
                holder.spinner1.setEnabled(false);
                holder.itemView.setVisibility(View.VISIBLE);
                spinnerList = new String[]{"Active", "Inactive", "Delete"};
                holder.itemView.setEnabled(false);
                holder.itemView.setBackgroundColor(Color.parseColor("#DCDCDC"));
            }

            // The owner view hides the donation box. Only the show branch makes it visible.
            holder.donate_layout.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    b.putString("projectid", model.getProjectid());
                    // This is the only difference from the member branch's row click, which passes
                    // "member" instead.
                    b.putString("from", "charity");
                    ProjectDisplayFragment fragment = new ProjectDisplayFragment();
                    fragment.setArguments(b);
                    CommonMethods.setFragment(fragment, Constants.Charity, context, R.id.frame);
                }
            });


            CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(context, spinnerList);
            holder.spinner1.setAdapter(adapter);
            holder.spinner1.setVisibility(View.VISIBLE);
            // Captured for each bind because the static spinnerList is replaced by the next row's
            // bind. The listener must index the array that this row's spinner adapter actually
            // shows.
            final String[] rowList = spinnerList;

            holder.spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                    Log.d("spinnerList", spinnerList[pos]);

                    // The first selection is fired by the spinner itself when it is set up
                    if (isClickable == true) {
                        isClickable = false;
                    } else {
                        // Each action is also checked against the status captured at bind time.
                        // Example: on a status 1 row, picking index 1 gives rowList[1] =
                        // "Inactive", which matches "InActive" when case is ignored, and the
                        // Inactive dialog opens.
                        if (rowList[pos].equalsIgnoreCase("Activate")) {
                            if (pStatus == 0) {
                                showConfirmationAlertDialog("Do you want to Activate project?", "Activate", "Yes", "No", model.getProjectid());
                            }
                        } else if (rowList[pos].equalsIgnoreCase("InActive")) {
                            if (pStatus == 1) {
                                showConfirmationAlertDialog("Do you want to Inactive project?", "InActive", "Yes", "No", model.getProjectid());
                            }
                        } else if (rowList[pos].equalsIgnoreCase("Delete")) {
                            if (pStatus == 0 || pStatus == 1) {
                                // The dialog keyword is "Remove", not "Delete", because
                                // showConfirmationAlertDialog maps "Remove" to charityremove.
                                showConfirmationAlertDialog("Do you want to Remove project?", "Remove", "Yes", "No", model.getProjectid());
                            }
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } else if (hide.equalsIgnoreCase("show")) {
            // Donors get no status control, only the donation box below.
            holder.spinner1.setVisibility(View.GONE);

            // Status 0 is greyed and status 1 is white. Status 2 is only made visible, and its
            // background is left as the view last had it.
            if (pStatus == 0) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(Color.parseColor("#DCDCDC"));
            } else if (pStatus == 1) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pStatus == 2) {
                holder.itemView.setVisibility(View.VISIBLE);
            }

            holder.donate_layout.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    b.putString("projectid", model.getProjectid());
                    b.putString("from", "member");
                    ProjectDisplayFragment fragment = new ProjectDisplayFragment();
                    fragment.setArguments(b);
                    CommonMethods.setFragment(fragment, Constants.Charity, context, R.id.frame);
                }
            });
        }


        holder.c_project_name.setText(model.getCharityName());
        holder.c_summery.setText(model.getCharitySummery());

        // Initials of the first two words of the name
        String strArr[] = model.getCharityName().trim().split("\\s+");
        // An empty or all-space name throws here, because split then returns one empty string and
        // charAt(0) fails. Example: "Clean Water Fund" gives "CW", and "Shelter" gives "S".
        String letter = String.valueOf(strArr[0].charAt(0));

        if (strArr.length > 1) {
            letter += String.valueOf(strArr[1].charAt(0));
        }

        holder.text_round.setText(letter);

        Log.d("PROGRESS", (model.getCharityProgress() + "  " + model.getCharityAmount()));
        // The multiply comes first so integer division keeps the percentage: 2500 raised of 10000
        // gives 250000 / 10000 = 25. A total of 0 throws ArithmeticException. A raised amount
        // above the total gives more than 100, and ProgressBar caps that at its maximum.
        int progress = model.getCharityProgress() * 100 / model.getCharityAmount();
        Log.d("PROG", progress + "");
        holder.c_progress_bar.setProgress(progress);
        holder.c_ttl_amount.setText("₹" + model.getCharityAmount());
        holder.received_amount.setText("₹" + model.getCharityProgress());

        holder.c_btn_confirm_donation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked. The text is passed on unparsed as a string under
                // Constants.AMOUNT, with the project id.
                if (holder.c_edt_amount_donating.getText().toString().isEmpty()) {
                    holder.c_edt_amount_donating.setError("Please Enter Amount to Donate");
                } else {
                    AddMoneyviaCard addMoneyviaCard = new AddMoneyviaCard();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "charity");
                    bundle.putString("projectId", model.getProjectid());
                    bundle.putString(Constants.AMOUNT, holder.c_edt_amount_donating.getText().toString());

                    addMoneyviaCard.setArguments(bundle);
                    CommonMethods.setFragment(addMoneyviaCard, Constants.Charity, context, R.id.frame);
                }
            }
        });

    }

    private void showConfirmationAlertDialog(String message, final String activate, String yes, String No, final String todo) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.login_mobile_otp_sending_alert_layout, null);
        Button btn_yes = (Button) view.findViewById(R.id.yes);
        Button btn_no = (Button) view.findViewById(R.id.no);
        btn_yes.setText(yes);
        btn_no.setText(No);
        TextView warning = (TextView) view.findViewById(R.id.alert_text);
        warning.setText(message);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation closes before the request starts, so the progress dialog is the
                // only thing on screen while the request runs.
                alertDialog.dismiss();
                // A keyword other than the three below just closes the dialog and sends nothing.
                if (activate.equalsIgnoreCase("Activate")) {
                    activate(todo);
                } else if (activate.equalsIgnoreCase("InActive")) {
                    inactive(todo);
                } else if (activate.equalsIgnoreCase("Remove")) {
                    charityremove(todo);
                }
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Sends {"projectid", "memberId"} as a JSON string to charityProjectRemove. On a "success"
     * status it shows the server message and starts MainActivity. On "fail" it shows the message
     * only. An unsuccessful HTTP code, a null body or any other status only hides the progress
     * dialog.
     */
    private void charityremove(String projectid) {
        try {
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectid", projectid);
            jsonObject.put("memberId", memid);
            // A new service proxy is built for each call and kept in the field, and only this call
            // uses it.
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<CharityInActivatePojo> call = apiInterface.charityProjectRemove(jsonObject.toString());
            call.enqueue(new Callback<CharityInActivatePojo>() {
                @Override
                public void onResponse(@NonNull Call<CharityInActivatePojo> call, @NonNull Response<CharityInActivatePojo> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String message = response.body().getMessage();
                                String status = response.body().getStatus();
                                if (status.equalsIgnoreCase("success")) {
                                    Toast.makeText(context, message + " !", Toast.LENGTH_SHORT).show();
                                    context.startActivity(new Intent(context, MainActivity.class));
                                } else if (status.equalsIgnoreCase("fail")) {
                                    hideProgressDialog();
                                    Toast.makeText(context, message + " !", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after every outcome of onResponse, including a caught exception. The
                    // earlier hide in the fail branch does no harm, because hideProgressDialog
                    // checks isShowing first.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(@NonNull Call<CharityInActivatePojo> call, @NonNull Throwable t) {
                    // A network or parse failure only closes the dialog, with no message to the
                    // user.
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Catches a JSONException from put or any error while building or queuing the call, so
            // the dialog never stays open when no request went out.
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    private void hideProgressDialog() {
        // The isShowing check makes repeated calls harmless, which the callbacks rely on when they
        // hide the dialog twice.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // It cannot be cancelled, so the back key cannot close it. Only hideProgressDialog closes
        // it, once a response or failure arrives.
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
    }

    /**
     * Uses the same request and response handling as charityremove, but posts to
     * charityProjectInactivate.
     */
    private void inactive(String projectId) {
        try {
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectid", projectId);
            jsonObject.put("memberId", memid);

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<CharityInActivatePojo> call = apiInterface.charityProjectInactivate(jsonObject.toString());
            call.enqueue(new Callback<CharityInActivatePojo>() {
                @Override
                public void onResponse(@NonNull Call<CharityInActivatePojo> call, @NonNull Response<CharityInActivatePojo> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String message = response.body().getMessage();
                                String status = response.body().getStatus();
                                if (status.equalsIgnoreCase("success")) {
                                    Toast.makeText(context, message + " !", Toast.LENGTH_SHORT).show();
                                    context.startActivity(new Intent(context, MainActivity.class));
                                } else if (status.equalsIgnoreCase("fail")) {
                                    hideProgressDialog();
                                    Toast.makeText(context, message + " !", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(@NonNull Call<CharityInActivatePojo> call, @NonNull Throwable t) {
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Uses the same request and response handling as charityremove, but posts to
     * charityProjectactivate. It is reached only from a status 0 row.
     */
    private void activate(String projectId) {
        try {
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectid", projectId);
            jsonObject.put("memberId", memid);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<CharityInActivatePojo> call = apiInterface.charityProjectactivate(jsonObject.toString());
            call.enqueue(new Callback<CharityInActivatePojo>() {
                @Override
                public void onResponse(@NonNull Call<CharityInActivatePojo> call, @NonNull Response<CharityInActivatePojo> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String message = response.body().getMessage();
                                String status = response.body().getStatus();
                                if (status.equalsIgnoreCase("success")) {
                                    Toast.makeText(context, message + " !", Toast.LENGTH_SHORT).show();
                                    context.startActivity(new Intent(context, MainActivity.class));
                                } else if (status.equalsIgnoreCase("fail")) {
                                    hideProgressDialog();
                                    Toast.makeText(context, message + " !", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(@NonNull Call<CharityInActivatePojo> call, @NonNull Throwable t) {
                    hideProgressDialog();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }


    @Override
    public int getItemCount() {
        // Counts every item in the current list, including status 2 rows, which are shown greyed
        // rather than left out.
        return projectList.size();
    }

    /**
     * Keeps the caller's list itself and redraws every row. Later changes to that list appear only
     * after another notify.
     */
    public void updateList(List<CharityProjectModel> projectList1) {
        projectList = projectList1;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references instead of
     * searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout donate_layout;
        TextView c_project_name, text_round;
        TextView c_summery, c_desc;
        ProgressBar c_progress_bar;
        TextView received_amount;
        EditText c_edt_amount_donating;
        TextView c_ttl_amount;
        Button c_btn_confirm_donation;
        private Spinner spinner1;

        public MyViewHolder(View v) {
            super(v);

            donate_layout = v.findViewById(R.id.donate_layout);
            c_project_name = v.findViewById(R.id.c_project_name);
            text_round = v.findViewById(R.id.text_round);
            c_summery = v.findViewById(R.id.c_summery);
            c_desc = v.findViewById(R.id.c_desc);
            c_progress_bar = v.findViewById(R.id.c_progress_bar);
            received_amount = v.findViewById(R.id.received_amount);
            c_edt_amount_donating = v.findViewById(R.id.c_edt_amount_donating);
            // Bound to total_to_pay, and it shows the project's target amount.
            c_ttl_amount = v.findViewById(R.id.total_to_pay);
            c_btn_confirm_donation = v.findViewById(R.id.c_btn_confirm_donation);
            // Shown only in owner mode. The show branch sets it to GONE.
            spinner1 = (Spinner) v.findViewById(R.id.spinner1);
        }

    }

}
