/*
 * Binds charity project cards into a list, in one of two modes picked by the hide string. In
 * "hide" mode each card shows a status spinner. A choice goes through a Yes/No dialog to one of
 * three Retrofit requests: activate, inactivate or remove. Each sends the project id and member
 * id, shares one progress dialog, and on "success" starts MainActivity. In "show" mode the spinner
 * is hidden, the donation area is shown, and tapping a card opens the project detail fragment.
 * Both modes fill in the name, summary, initials and funding progress. The donate button opens the
 * card top-up fragment with the typed amount.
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.fragment.charity.ProjectDisplayFragmentNew;
import com.welnonor.fragment.wallet.AddMoneyviaCard;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CharityInActivatePojo;
import com.welnonor.model.CharityProjectModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CharityProjectViewAdapter extends RecyclerView.Adapter<com.welnonor.adapter.CharityProjectViewAdapter.MyViewHolder> {
    private List<CharityProjectModel> projectList;
    Context context;
    /**
     * Compared case-insensitively with "hide" and "show". When it is null, as with the
     * three-argument constructor, neither mode branch runs in onBindViewHolder.
     */
    String hide;
    /**
     * Created on the first bind and reused by every request, so showProgressDialog and
     * hideProgressDialog always act on the same dialog.
     */
    private ProgressDialog progressDialog;
    private RequestQueue queue;
    /**
     * Overwritten on every bind with the bound row's project id, so it holds the id of whichever
     * row was bound last. It is only logged; the requests take their id from the dialog instead.
     */
    String charityId;
    /**
     * Reassigned by each request method before it builds its call.
     */
    private APIInterface apiInterface;
    /**
     * Sent as "memberId" in the JSON body of every activate, inactivate and remove request.
     */
    String memid;


    /**
     * Leaves hide null, so bound rows get only the common parts: name, summary, initials, progress
     * and the donate button, with no spinner setup and no row click.
     */
    public CharityProjectViewAdapter(List<CharityProjectModel> projectModel, Context context, String memId) {
        this.projectList = projectModel;
        this.context = context;
        this.memid = memId;
    }

    public CharityProjectViewAdapter(List<CharityProjectModel> projectModel, Context context, String hideDon, String memId) {
        this.projectList = projectModel;
        this.context = context;
        this.hide = hideDon;
        this.memid = memId;
    }

    /**
     * Set once per adapter; each row's selection listener keeps its own flag of the same name.
     */
    private boolean isClickable = true;

    /**
     * Looks up every card view once, when the holder is created. The donation area starts hidden,
     * and only "show" mode makes it visible on bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView c_project_name, c_summery, text_round, received_amount, c_ttl_amount, c_desc;
        EditText c_edt_amount_donating;
        Button c_btn_confirm_donation;
        private Spinner spinner1;
        ProgressBar c_progress_bar;
        LinearLayout donate_layout;

        public MyViewHolder(View view) {
            super(view);

            donate_layout = (LinearLayout) view.findViewById(R.id.donate_layout);
            c_project_name = (TextView) view.findViewById(R.id.c_project_name);
            c_summery = (TextView) view.findViewById(R.id.c_summery);
            c_desc = (TextView) view.findViewById(R.id.c_desc);
            text_round = (TextView) view.findViewById(R.id.text_round);
            c_progress_bar = (ProgressBar) view.findViewById(R.id.c_progress_bar);
            received_amount = (TextView) view.findViewById(R.id.received_amount);
            c_edt_amount_donating = (EditText) view.findViewById(R.id.c_edt_amount_donating);
            c_ttl_amount = (TextView) view.findViewById(R.id.total_to_pay);
            c_btn_confirm_donation = (Button) view.findViewById(R.id.c_btn_confirm_donation);
            spinner1 = (Spinner) view.findViewById(R.id.spinner1);
            donate_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Static and reassigned during binding; the spinner adapter reads this array and each selection
     * listener keeps the array from its own bind.
     */
    private static String[] spinnerList = {
            "Activate", "Inactive", "Delete"
    };


    /**
     * Inflates with attachToRoot false, so RecyclerView itself adds the card to the list.
     */
    @Override
    public com.welnonor.adapter.CharityProjectViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.charity_project_new, parent, false);
        return new com.welnonor.adapter.CharityProjectViewAdapter.MyViewHolder(view);
    }

    /**
     * Keeps the given list object itself rather than a copy, and redraws every row.
     */
    public void updateList(List<CharityProjectModel> details) {
        projectList = details;
        notifyDataSetChanged();
    }

    /**
     * Reads the row's status into pStatus first, because both mode branches and the spinner
     * listener depend on it. The common fields are set after the mode branch, and the donate
     * listener is replaced on every bind.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CharityProjectModel model = projectList.get(position);
        // The adapter-wide dialog is made on the first bind and kept, so the show and hide helpers
        // act on the same dialog.
        if (progressDialog == null) progressDialog = new ProgressDialog(context);
        // The Volley queue is created lazily on the first bind and kept for the adapter's life.
        if (queue == null) queue = Volley.newRequestQueue(context);
        charityId = model.getProjectid();
        Log.d("PID", model.getProjectid() + charityId);

        // Status values 0, 1 and 2 choose the row's colour and, in "hide" mode, its spinner
        // choices. Any other value leaves the row's visibility and colour as the recycled view had
        // them.
        final int pStatus = model.getPstatus();
        holder.c_desc.setText(model.getProjectDesc());
        Log.d("ID", "" + PrefsHelper.getPrefsHelper().getUserDetails().get(Constants.memberId));

        if ("hide".equalsIgnoreCase(hide)) {
            holder.spinner1.setEnabled(true);
            holder.itemView.setEnabled(true);
            // For a status other than 0, 1 or 2, the static array keeps whatever the previous bind
            // or the initializer put in it.
            if (pStatus == 0) {
                spinnerList = new String[]{
                        "Activate", "Delete"
                };
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pStatus == 1) {
                spinnerList = new String[]{
                        "Inactive", "Delete"
                };
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pStatus == 2) {
                // Status 2 rows are greyed and have their spinner disabled, so none of their three
                // entries can be picked.
                holder.spinner1.setEnabled(false);
                holder.itemView.setVisibility(View.VISIBLE);
                spinnerList = new String[]{
                        "Active", "Inactive", "Delete"
                };
                holder.itemView.setEnabled(false);
                holder.itemView.setBackgroundColor(Color.parseColor("#DCDCDC"));
            }
            holder.donate_layout.setVisibility(View.GONE);

            // The spinner adapter is built from the array chosen just above for this row's status.
            CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(context, spinnerList);
            holder.spinner1.setAdapter(customSpinnerAdapter);
            holder.spinner1.setVisibility(View.VISIBLE);
            holder.spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Copies the static array at the moment the listener is created. Later binds of
                // other rows that reassign the static field therefore don't change which entry
                // this row's positions refer to.
                private final String[] spinnerList = CharityProjectViewAdapter.spinnerList;
                // The spinner reports its initial selection once after setAdapter. This
                // per-listener flag swallows that first call, so only a user's later pick opens a
                // dialog.
                private boolean isClickable = true;

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.d("spinnerList", spinnerList[position]);
                    if (isClickable == true) {
                        // Skip the selection the spinner reports when first laid out
                        isClickable = false;
                    } else {
                        // Each action is offered only when the status allows it. Example: a status
                        // 1 row has {"Inactive", "Delete"}. Picking position 0 matches "InActive"
                        // case-insensitively, pStatus is 1, so the dialog opens with action key
                        // "InActive".
                        if (spinnerList[position].equalsIgnoreCase("Activate")) {
                            if (pStatus == 0) {
                                showConfirmationAlertDialog("Do you want to Activate project?",
                                        "Activate", "Yes", "No", model.getProjectid());
                            }
                        } else if (spinnerList[position].equalsIgnoreCase("InActive")) {
                            if (pStatus == 1) {
                                showConfirmationAlertDialog("Do you want to Inactive project?",
                                        "InActive", "Yes", "No", model.getProjectid());
                            }
                        } else if (spinnerList[position].equalsIgnoreCase("Delete")) {
                            // Delete is confirmed for status 0 or 1 only. Status 2 rows have their
                            // spinner disabled anyway.
                            if (pStatus == 0 || pStatus == 1) {
                                showConfirmationAlertDialog("Do you want to Remove project?",
                                        "Remove", "Yes", "No", model.getProjectid());
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } else if ("show".equalsIgnoreCase(hide)) {
            // In "show" mode, status 0 rows are grey and status 1 rows are white. Status 2 rows
            // keep the background the recycled view already had.
            holder.spinner1.setVisibility(View.GONE);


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

            // Opens the project detail fragment with "projectid" and from="member" in its
            // arguments. It replaces R.id.frame and is added to the back stack, so Back returns to
            // this list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The context given to the constructor must be a FragmentActivity; any other
                    // Context makes this cast throw ClassCastException.
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    ProjectDisplayFragmentNew pdfn = new ProjectDisplayFragmentNew();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    Bundle bundle = new Bundle();
                    bundle.putString("projectid", model.getProjectid());
                    bundle.putString("from", "member");
                    pdfn.setArguments(bundle);
                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    fragmentTransaction.replace(R.id.frame, pdfn, "PROJECT");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
        }


        holder.c_project_name.setText(model.getCharityName());
        holder.c_summery.setText(model.getCharitySummery());
        // Builds up to two initials for the round badge. "Hope Trust" gives "HT" and "Hope" gives
        // "H". "Hope  Trust", with two spaces, splits into ["Hope", "", "Trust"]; proLetter[1] is
        // empty, so the badge is just "H". The name must be non-null and non-blank, or charAt(0)
        // throws.
        String proName = model.getCharityName();
        String[] proLetter = proName.trim().split(" ");
        String firstLetter = String.valueOf(proLetter[0].charAt(0));

        if (model.getCharityName().contains(" ") && proLetter.length > 1 && !proLetter[1].isEmpty()) {
            String secondtLetter = String.valueOf(proLetter[1].charAt(0));

            holder.text_round.setText(firstLetter + secondtLetter);
        } else {
            holder.text_round.setText(firstLetter);
        }
        Log.d("PROGRESS", model.getCharityProgress() + "  " + model.getCharityAmount());
        // Integer percentage of the goal raised, truncated. Example: progress 2500 of amount 10000
        // gives 2500*100/10000 = 25. The amount must be non-zero, or the division throws
        // ArithmeticException.
        int prog = model.getCharityProgress() * 100 / model.getCharityAmount();
        Log.d("PROG", prog + "");
        holder.c_progress_bar.setProgress(prog);
        holder.c_ttl_amount.setText("₹" + model.getCharityAmount());
        holder.received_amount.setText("₹" + model.getCharityProgress());
        // Only an empty field is refused. Any other text is passed on unparsed under
        // Constants.AMOUNT, with from="charity" and the project id, to the card top-up fragment,
        // which goes on the back stack.
        holder.c_btn_confirm_donation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.c_edt_amount_donating.getText().toString().isEmpty()) {
                    holder.c_edt_amount_donating.setError("Please Enter Amount");
                } else {
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    AddMoneyviaCard nextfrag = new AddMoneyviaCard();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "charity");
                    bundle.putString("projectId", model.getProjectid());
                    bundle.putString(Constants.AMOUNT, holder.c_edt_amount_donating.getText().toString());
                    nextfrag.setArguments(bundle);
                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    fragmentTransaction.replace(R.id.frame, nextfrag, "PROJECT");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }
            }
        });
    }


    /**
     * Shows a custom Yes/No dialog whose title goes into alert_text. The action key picks the
     * request: "Activate" runs activate, "InActive" runs inactive, "Remove" runs charityremove.
     * Any other key only closes the dialog. Yes dismisses the dialog before the request starts; No
     * only dismisses it.
     */
    private void showConfirmationAlertDialog(String alertTitle, final String activate, String btn1Name, String btn2Name, final String projectid) {
        final AlertDialog alert = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.login_mobile_otp_sending_alert_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.alert_text);
        final Button yesBtn = (Button) v.findViewById(R.id.yes);
        Button noBtn = (Button) v.findViewById(R.id.no);

        yesBtn.setText(btn1Name);
        noBtn.setText(btn2Name);
        tv.setText(alertTitle);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                if (activate.equalsIgnoreCase("Activate")) {
                    activate(projectid);
                } else if (activate.equalsIgnoreCase("InActive")) {
                    inactive(projectid);
                } else if (activate.equalsIgnoreCase("Remove")) {
                    charityremove(projectid);
                }
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.setView(v);
        alert.show();
    }

    /**
     * Posts {"projectid", "memberId"} as a JSON string to charityProjectRemove and shows the
     * progress dialog while the call runs. On "success" it shows a toast and starts MainActivity.
     * On "fail" it shows the server message. Any other status, an error response or an empty body
     * shows nothing, but the progress dialog is still hidden.
     */
    private void charityremove(String pid) {
        try {
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectid", pid);
            jsonObject.put("memberId", memid);

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<CharityInActivatePojo> call = apiInterface.charityProjectRemove(jsonObject.toString());
            call.enqueue(new Callback<CharityInActivatePojo>() {
                @Override
                public void onResponse(Call<CharityInActivatePojo> call, Response<CharityInActivatePojo> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            // A null status throws here; the catch below swallows it, and the
                            // dialog is then hidden after the try.
                            if (status.equalsIgnoreCase("success")) {
                                Toast.makeText(context, message + " !", Toast.LENGTH_SHORT).show();
                                context.startActivity(new Intent(context, MainActivity.class));
                            } else if (status.equalsIgnoreCase("fail")) {
                                hideProgressDialog();
                                Toast.makeText(context, message + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after every onResponse path, including a caught exception. After the
                    // "fail" branch has already hidden the dialog, this second call does nothing
                    // because of the isShowing guard.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<CharityInActivatePojo> call, Throwable t) {
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Covers failures while building the JSON or the call, so the dialog opened above
            // doesn't stay up.
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * The isShowing guard makes repeated calls harmless. The dialog is created in
     * onBindViewHolder, so this relies on at least one row having been bound.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Made non-cancelable, so Back cannot close it; only hideProgressDialog does.
     */
    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCancelable(false);
    }

    /**
     * Works like charityremove, but calls charityProjectInactivate with the same JSON body and
     * response handling.
     */
    private void inactive(String pId) {
        try {
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectid", pId);
            jsonObject.put("memberId", memid);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<CharityInActivatePojo> call = apiInterface.charityProjectInactivate(jsonObject.toString());
            call.enqueue(new Callback<CharityInActivatePojo>() {
                @Override
                public void onResponse(Call<CharityInActivatePojo> call, Response<CharityInActivatePojo> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<CharityInActivatePojo> call, Throwable t) {
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Works like charityremove, but calls charityProjectactivate with the same JSON body and
     * response handling.
     */
    private void activate(String pId) {
        try {
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectid", pId);
            jsonObject.put("memberId", memid);

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<CharityInActivatePojo> call = apiInterface.charityProjectactivate(jsonObject.toString());
            call.enqueue(new Callback<CharityInActivatePojo>() {
                @Override
                public void onResponse(Call<CharityInActivatePojo> call, Response<CharityInActivatePojo> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<CharityInActivatePojo> call, Throwable t) {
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
        // The list must not be null, including one passed to updateList.
        return projectList.size();
    }



}
