/*
 * Shows a member's charity projects in a searchable list. onCreateView reads the stored member
 * code. A code containing "GRPC" reveals the charity options and requests projects for the
 * signed-in member's own id. Any other code requests them for the CHARITY_ID passed in the
 * fragment arguments. getProjectList posts that id through Retrofit, copies each returned item
 * into p_list and installs a CharityProjectAdapter in "hide" mode for GRPC codes and "show" mode
 * otherwise. Typing in the project search box calls filtercity, which hands the adapter the
 * matching subset while p_list stays the full list.
 */
package com.welnonor.fragment.charity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.adapter.CharityProjectAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CharityProjectModel;
import com.welnonor.model.CharityProjectPOJO;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectListDisplayMemberFragment extends Fragment {
    private static final String LOG_TAG = ProjectListDisplayMemberFragment.class.getName();
    Toolbar toolbar;
    LinearLayout charity_option;
    ImageView removeBtn;
    EditText edtSearch;
    RelativeLayout searchView;
    EditText edtSearch_project;
    private View view;
    private ProgressDialog progressDialog;
    /**
     * Id sent as memberUniqueId. It stays a single space if the non-GRPC branch finds no arguments
     * bundle, and becomes null if the bundle lacks the "CHARITY_ID" key.
     */
    String CHARITY_ID = " ";
    private TextView list_label;
    private RecyclerView recyclerView;
    /**
     * Full, unfiltered project list filled by the response; filtercity only reads it, and the
     * adapter is built on it.
     */
    List<CharityProjectModel> p_list;
    CharityProjectModel model;
    private RequestQueue queue;
    private APIInterface apiInterface;
    CharityProjectAdapter adapter;
    /**
     * Assigned only in the GRPC branch of onCreateView, so for any other code the adapter receives
     * null here.
     */
    private String memId;
    PrefsHelper sesssion;

    private String memCode;

    @Override
    public void onDestroyView() {
        // Volley's stop ends the cache and network dispatcher threads of the queue created in
        // onCreateView, so they do not outlive the view.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.charity_member_display, container, false);

        // Created before getProjectList runs, because that call shows the dialog at once.
        progressDialog = new ProgressDialog(getActivity());
        p_list = new ArrayList<>();
        queue = Volley.newRequestQueue(getActivity());
        sesssion = new PrefsHelper(getActivity());

        try {
            // If the layout has no toolbar, findViewById returns null, and the resulting exception
            // is only logged so the screen still builds.
            toolbar = view.findViewById(R.id.toolbar);
            toolbar.setVisibility(View.GONE);
        }catch (Exception e){
            Log.e("ERROR",""+e.toString());
        }

        // Must run before the member-code branch below, which sets charity_option's visibility.
        bindView();
        Bundle bundle = this.getArguments();
        HashMap<String, Object> map = sesssion.getUserDetails();
        String memCode = (String) map.get(Constants.memberCode);
        // The member code is stored in plain text (sign-in saves it so); the "GRPC" test reads it
        // as stored, and the field keeps it for the adapter choice in the response.

        this.memCode = memCode;
        Log.d("MemberCode",""+memCode);
        // For example, a code containing "GRPC" shows the charity options and lists the member's
        // own projects. Any other code hides them and lists the projects of the charity named in
        // the arguments.
        if (memCode.contains("GRPC")){
            charity_option.setVisibility(View.VISIBLE);

            memId = (String) map.get(Constants.memberId);
            CHARITY_ID = memId;
            Log.d("IDINPROJECT",""+CHARITY_ID);

        }else {
            charity_option.setVisibility(View.GONE);
            try {
                // With no arguments bundle this throws, the catch swallows it, and CHARITY_ID
                // keeps its initial single space.
                CHARITY_ID = bundle.getString("CHARITY_ID");
                Log.d("IDINPROJECT",""+CHARITY_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The request is asynchronous and Retrofit delivers its callback on the main thread after
        // onCreateView returns, so recyclerView and list_label are bound by the time the response
        // uses them.
        getProjectList(CHARITY_ID);
        final Button button = view.findViewById(R.id.add_new_project);
        this.recyclerView = view.findViewById(R.id.project_recycler);
        edtSearch_project = view.findViewById(R.id.edtSearch_project);
        list_label = view.findViewById(R.id.list_label);
        list_label.setVisibility(View.GONE);
        // The list does not take part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager =  new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AddProjectFragment.class);
                startActivity(i);
            }
        });

        edtSearch_project.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit; the list shows it only once a successful response
                // has set the adapter.
                filtercity(s.toString());
            }
        });


        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only an Enter key-down is consumed (returns true), so it never reaches other
                // handlers; every other key and action falls through with false.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    if(!edtSearch.getText().toString().isEmpty()){
                        edtSearch.getText().length();
                    }
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    private void bindView() {
        charity_option = view.findViewById(R.id.charity_option);
        removeBtn = view.findViewById(R.id.removeBtn);
        searchView = view.findViewById(R.id.searchView);
        edtSearch = view.findViewById(R.id.edtSearch);

    }

    /**
     * Posts the id as a JSON string body and fills p_list from the reply; the progress dialog
     * shown here is dismissed by the success, fail, HTTP-error and failure branches.
     */
    private void getProjectList(String uniqId) {
        showProgressDialog();
        try {
            JSONObject object = new JSONObject();
            // For example, an id "M12" gives the body {"memberUniqueId":"M12"}; with org.json,
            // putting a null value removes the key, so a null id sends {}.
            object.put("memberUniqueId", uniqId);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.getCharityProject(object.toString()).enqueue(new Callback<CharityProjectPOJO>() {
                @Override
                public void onResponse(Call<CharityProjectPOJO> call, Response<CharityProjectPOJO> response) {
                    // The fragment may have been detached while the call was in flight; without an
                    // activity, the Toasts, dialogs and resources below cannot be used.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        CharityProjectPOJO resource = response.body();
                        // Status is matched case-insensitively against Constants.success and
                        // Constants.fail.
                        if (resource.getStatus().equalsIgnoreCase(Constants.success)) {
                            // Each server item is copied field by field into a new
                            // CharityProjectModel: total amount becomes the goal and received
                            // amount the progress.
                            for (int p = 0; p < resource.getData().size(); p++) {
                                String pname = resource.getData().get(p).getProjectName();
                                int pStatus = resource.getData().get(p).getStatus();
                                String pSummary = resource.getData().get(p).getProjectSummary();
                                String pDesc = resource.getData().get(p).getProjectDescription();
                                int pRcvd = resource.getData().get(p).getReceivedAmount();
                                int pGoal = resource.getData().get(p).getTotalAmount();
                                String pid = resource.getData().get(p).getProjectid();
                                Log.d("PID_TO_POST",""+pGoal+" "+pRcvd+" "+pname);
                                model = new CharityProjectModel();
                                model.setCharityName(pname);
                                model.setCharityAmount(pGoal);
                                model.setCharitySummery(pSummary);
                                model.setProjectid(pid);
                                model.setProjectDesc(pDesc);
                                model.setCharityProgress(pRcvd);
                                model.setPstatus(pStatus);
                                p_list.add(model);
                            }

                            // The mode string is the only difference between the two branches;
                            // memCode is the field kept from onCreateView.
                            if (memCode.contains("GRPC")){
                                adapter = new CharityProjectAdapter(p_list, getActivity(), "hide",memId);
                            }else {
                                adapter = new CharityProjectAdapter(p_list, getActivity(), "show",memId);
                            }

                            // The adapter is attached only after the loop, so it starts with the
                            // complete list.
                            recyclerView.setAdapter(adapter);

                            adapter.notifyDataSetChanged();

                            hideProgressDialog();

                            // An empty data list still installs an empty adapter above, then tells
                            // the user with a one-button alert.
                            if (resource.getData().size() == 0) {
                                final androidx.appcompat.app.AlertDialog alertDialog =
                                        new androidx.appcompat.app.AlertDialog.Builder(getActivity()).create();

                                LayoutInflater inflater = getLayoutInflater();
                                View dialogLayout = inflater.inflate(R.layout.login_mobile_otp_sending_alert_layout, null);
                                final Button yes = (Button) dialogLayout.findViewById(R.id.yes);
                                Button no = (Button) dialogLayout.findViewById(R.id.no);
                                final TextView text = (TextView) dialogLayout.findViewById(R.id.alert_text);

                                text.setText(getResources().getString(R.string.empty_project_list));
                                yes.setText(getResources().getString(R.string.ok));
                                // The shared alert layout has two buttons; hiding "no" leaves a
                                // single OK.
                                no.setVisibility(View.GONE);

                                yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                        list_label.setVisibility(View.GONE);

                                    }
                                });
                                alertDialog.setView(dialogLayout);
                                alertDialog.show();

                                hideProgressDialog();
                            }
                        } else if (resource.getStatus().equalsIgnoreCase(Constants.fail)) {
                            // The server's own message is shown when it reports failure.
                            Toast.makeText(getActivity(), resource.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        // Non-2xx HTTP responses land here with a generic retry message.
                        Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<CharityProjectPOJO> call, Throwable t) {
                    // Called for network errors or a body that could not be converted; the same
                    // detached-fragment guard applies.
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // JSONObject.put declares a checked JSONException, which is caught here along with
            // anything thrown while building the call.
            Log.e("EROR",""+e.toString());
        }
    }

    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        // With this set, a tap outside the dialog does not dismiss it, so only the response
        // handlers close it.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void hideProgressDialog() {
        // The guard makes repeat calls harmless, as on an empty list, where both the success path
        // and the empty-list alert call this.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.action_search, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Picking the search action only reveals the search bar; filtering is driven by the text
        // watcher.
        if (item.getItemId() == R.id.action_s) {
            searchView.setVisibility(View.VISIBLE);

        }

        return super.onOptionsItemSelected(item);
    }

    public void removelist(){
        // After this, filtercity matches nothing until p_list is filled again.
        edtSearch.setText("");
        p_list.clear();
    }

    /**
     * Both sides are lowercased before a substring test, so "wa" matches "Water Well" and "Clean
     * WATER". Empty text matches every project, which hands the adapter the full list again.
     */
    private void filtercity(String text) {
        //new array list that will hold the filtered data
        List<CharityProjectModel> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (CharityProjectModel s : p_list) {
            //if the existing elements contains the search input
            if (s.getCharityName().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        if (adapter != null) {
            adapter.updateList(filterdNames);
        }
    }
}
