/*
 * Shows the list of charity projects for a member, fetched from a remote endpoint. onCreate reads
 * the stored user details and the "id" intent extra to pick the member whose projects are
 * requested, and shows the charity option only for member codes containing GRPC. getProjectList
 * then posts a JSON request through Volley; its response listener turns each array item into a
 * CharityProjectModel in p_list and attaches a CharityProjectAdapter to the RecyclerView. A
 * non-cancelable progress dialog covers the request from start to response or error, and onDestroy
 * cancels requests under the same tag.
 */
package com.welnonor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.adapter.CharityProjectAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CharityProjectModel;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectListDisplay extends AppCompatActivity {

    private ProgressDialog progressDialog;
    private APIInterface apiInterface;
    List<CharityProjectModel> p_list;
    CharityProjectAdapter adapter;
    private RecyclerView recyclerView;
    String GET_PROJECT_URL = "https://rewards-api.example/registrations-new/member/get_project_list";
    private RequestQueue queue;
    CharityProjectModel model;
    LinearLayout charity_option;
    private EditText edtSearch;
    PrefsHelper sesssion;
    /**
     * Sent as memberUniqueId in the request body; onCreate overwrites it with the "id" extra.
     */
    String CHARITY_ID = " ";
    private String memCode,memId;
    private TextView list_label;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list_display);
        progressDialog = new ProgressDialog(this);
        p_list = new ArrayList<>();
        queue = Volley.newRequestQueue(this);
        //Get user details
        sesssion = new PrefsHelper(this);
        Bundle extras = new Bundle();
        // getStringExtra returns null when the extra is absent; only for GRPC members is that null
        // replaced by the stored member id.
        CHARITY_ID = getIntent().getStringExtra("id");
        HashMap<String, Object> user = sesssion.getUserDetails();
        // String.valueOf turns a missing map entry into the text "null", so the contains check
        // below cannot throw on a missing member code.
        memCode = String.valueOf(user.get(Constants.memberCode));
        memId = String.valueOf(user.get(Constants.memberId));
        edtSearch = findViewById(R.id.edtSearch);
        charity_option = findViewById(R.id.charity_option);
        Log.d("MemberCode",""+CHARITY_ID);
        // The same GRPC test later picks the "hide" or "show" mode passed to the adapter.
        if (memCode.contains("GRPC")){
            charity_option.setVisibility(View.VISIBLE);
            if(CHARITY_ID==null)
            {
                CHARITY_ID = String.valueOf(user.get(Constants.memberId));
            }
        }
        else {
            charity_option.setVisibility(View.GONE);
        }
        // Called before recyclerView is looked up; this works because Volley delivers responses on
        // the main thread, after onCreate has returned and recyclerView is assigned.
        getProjectList();
        Button add_project = findViewById(R.id.add_new_project);
        recyclerView = findViewById(R.id.project_recycler);
        list_label = findViewById(R.id.list_label);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        add_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Enter on key down is consumed by returning true, so the field does not act on it; every
        // other key returns false and keeps its default handling.
        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (!edtSearch.getText().toString().isEmpty()) {
                        edtSearch.getText().length();
                    }

                    return true;
                }
                return false;
            }
        });

    }

    private void getProjectList() {
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberUniqueId",CHARITY_ID);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, GET_PROJECT_URL, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("PROJECT","Response"+response.toString());
                try {

                    // getString throws JSONException when a key is missing; the catch below logs
                    // it and the final hideProgressDialog still dismisses the dialog.
                    String Message = response.getString("message");
                    String status = response.getString("status");
                    String code = response.getString("code");

                    // getString also converts a numeric code to text, so a server code of 200 and
                    // "200" both match.
                    if (code.equals("200")) {
                        if (status.equalsIgnoreCase("success")) {

                            JSONArray jsonArray = response.getJSONArray("data");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    model = new CharityProjectModel();
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    model.setCharityName(object.getString("projectName"));
                                    // getInt throws on a non-numeric value, which aborts the loop:
                                    // items added before it stay in p_list but no adapter is
                                    // attached for that response.
                                    model.setCharityAmount(object.getInt("totalAmount"));
                                    model.setCharitySummery(object.getString("projectSummary"));
                                    model.setProjectid(object.getString("projectid"));
                                    model.setProjectDesc(object.getString("projectDescription"));
                                    model.setCharityProgress(object.getInt("receivedAmount"));
                                    model.setPstatus(object.getInt("status"));
                                    // p_list is only appended to, never cleared, so entries
                                    // collect for the life of this activity.
                                    p_list.add(model);
                                }
                                // GRPC members get the adapter in "hide" mode and everyone else in
                                // "show" mode; memId is passed in both cases.
                                if (memCode.contains("GRPC")) {
                                    adapter = new CharityProjectAdapter(p_list, ProjectListDisplay.this, "hide",memId);
                                }
                                else
                                {
                                    adapter = new CharityProjectAdapter(p_list, ProjectListDisplay.this, "show",memId);
                                }
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                hideProgressDialog();

                                // An empty array still attaches an empty adapter first, then shows
                                // a one-button alert; pressing OK closes it and hides list_label.
                                if (jsonArray.length() == 0) {
                                    final AlertDialog alertDialog = new AlertDialog.Builder(ProjectListDisplay.this).create();
                                    LayoutInflater inflater = getLayoutInflater();
                                    // The layout's second button is hidden so only the OK action
                                    // remains.
                                    View convertView = inflater.inflate(R.layout.login_mobile_otp_sending_alert_layout, null);
                                    Button yes = (Button) convertView.findViewById(R.id.yes);
                                    Button no = (Button) convertView.findViewById(R.id.no);
                                    TextView alertText = (TextView) convertView.findViewById(R.id.alert_text);
                                    alertText.setText(getResources().getString(R.string.empty_project_list));
                                    yes.setText(getResources().getString(R.string.ok));
                                    no.setVisibility(View.GONE);
                                    yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                            list_label.setVisibility(View.GONE);
                                        }
                                    });
                                    alertDialog.setView(convertView);
                                    alertDialog.show();
                                    hideProgressDialog();
                                }

                            }
                            hideProgressDialog();
                        } else {
                            // A 200 code with a non-success status shows the server's message
                            // instead of a list.
                            Toast.makeText(ProjectListDisplay.this, "" + Message, Toast.LENGTH_SHORT).show();
                        }
                        hideProgressDialog();
                    }

                } catch (Exception e) {
                    Log.e("Error", e.toString());
                }
                // Runs after every response, including non-200 codes and caught exceptions; the
                // repeated calls above are harmless because hideProgressDialog checks isShowing
                // first.
                hideProgressDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for timeouts, connection failures and non-2xx replies, after
                // retries run out.
                Toast.makeText(ProjectListDisplay.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
                hideProgressDialog();
            }
        });
        int socketTimeout = 30000;
        // Volley's DefaultRetryPolicy takes the timeout in milliseconds, the retry count and a
        // backoff multiplier; with one retry and multiplier 1 the first try waits 30000 ms and the
        // retry 60000 ms, about 90 s before the error listener runs.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
        request.setRetryPolicy(policy);
        // The tag must match the one cancelled in onDestroy.
        request.setTag("PROJECT DONATION");
        queue.add(request);
    }

    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        // Non-cancelable, so the back key cannot dismiss the dialog while a request is pending.
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // Cancelling by tag keeps Volley from delivering a response to a destroyed activity;
            // stop then halts the queue's dispatchers.
            queue.cancelAll("PROJECT DONATION");
            queue.stop();
        }
        super.onDestroy();
    }
}
