/*
 * Shows a charity's projects, reached from a profile, in a searchable read-only list. onCreateView
 * hides the charity options, takes the id from the "CHARITY_ID" argument and requests that
 * charity's projects. getProjectList copies each returned item into p_list and installs a
 * CharityProjectViewAdapter whose mode is "hide" for member codes containing "GRPC" and "show"
 * otherwise. Text typed in the search box goes through filtercity, which passes the adapter the
 * name matches from p_list. The back button closes the hosting activity.
 */
package com.welnonor.fragment.charity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.welnonor.adapter.CharityProjectViewAdapter;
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

public class ProjectListFromProfileDisplayFragment extends Fragment {
    private static final String LOG_TAG = ProjectListFromProfileDisplayFragment.class.getName();
    LinearLayout charity_option;
    ImageView removeBtn;
    EditText edtSearch;
    RelativeLayout searchView;
    private View view;
    private ProgressDialog progressDialog;
    /**
     * Stays a single space if there is no arguments bundle, and becomes null if the bundle lacks
     * the key.
     */
    String CHARITY_ID = " ";
    private TextView list_label;
    private RecyclerView recyclerView;
    /**
     * Master list built from the response; filtercity filters from it without changing it.
     */
    List<CharityProjectModel> p_list;
    CharityProjectModel model;
    private RequestQueue queue;
    private APIInterface apiInterface;
    CharityProjectViewAdapter adapter;
    /**
     * Never assigned in this class, so the adapter always receives null for it.
     */
    private String memId;
    PrefsHelper sesssion;
    ImageView short_grp;
    private String memCode;

    @Override
    public void onDestroyView() {
        // Stops the dispatcher threads of the Volley queue made in onCreateView when the view goes
        // away.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.charity_member_display_new, container, false);
        // Needed for the framework to call onCreateOptionsMenu and onOptionsItemSelected below.
        setHasOptionsMenu(true);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        // Must exist before getProjectList, which shows it immediately.
        progressDialog = new ProgressDialog(getActivity());
        p_list = new ArrayList<>();
        queue = Volley.newRequestQueue(getActivity());
        sesssion = new PrefsHelper(getActivity());

        // Runs before charity_option is hidden below, which needs it bound.
        bindView();
        Bundle bundle = this.getArguments();
        HashMap<String, Object> map = sesssion.getUserDetails();
        String memCode = (String) map.get(Constants.memberCode);
        // Kept (as stored, in plain text) only to pick the adapter mode in the response, since this
        // screen hides the charity options for every code.
        this.memCode = memCode;
        Log.d("MemberCode", "" + memCode);
        charity_option.setVisibility(View.GONE);
        try {
            // A missing bundle throws here; the exception is printed and the request still goes
            // out with the initial value.
            CHARITY_ID = bundle.getString("CHARITY_ID");
            Log.d("IDINPROJECT", "" + CHARITY_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Retrofit delivers the callback on the main thread after onCreateView finishes, so the
        // views bound below are ready for it.
        getProjectList(CHARITY_ID);
        final Button button = view.findViewById(R.id.add_new_project);
        this.recyclerView = view.findViewById(R.id.project_recycler);
        short_grp = view.findViewById(R.id.back_button);

        short_grp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole hosting activity rather than popping this fragment.
                getActivity().finish();
            }
        });

        list_label = view.findViewById(R.id.list_label);
        // The search field is looked up by the edtSearch_project id and stored in edtSearch, which
        // removelist also clears.
        edtSearch = view.findViewById(R.id.edtSearch_project);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager =  new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shown only once a successful response has set the adapter.
                filtercity(s.toString());
            }
        });

        return view;
    }

    private void bindView() {
        charity_option = view.findViewById(R.id.charity_option);
        removeBtn = view.findViewById(R.id.removeBtn);
        searchView = view.findViewById(R.id.searchView);



    }

    /**
     * Sends {"memberUniqueId": id} and builds p_list and the adapter from a successful reply. Each
     * outcome branch (success, fail, HTTP error, failure) hides the progress dialog it opened.
     */
    private void getProjectList(String uniqId) {
        showProgressDialog();
        try {
            JSONObject object = new JSONObject();
            object.put("memberUniqueId", uniqId);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.getCharityProject(object.toString()).enqueue(new Callback<CharityProjectPOJO>() {
                @Override
                public void onResponse(Call<CharityProjectPOJO> call, Response<CharityProjectPOJO> response) {
                    // Skips all UI work once the fragment has no activity.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        CharityProjectPOJO resource = response.body();
                        if (resource.getStatus().equalsIgnoreCase(Constants.success)) {
                            // Copies every server item into a fresh CharityProjectModel, mapping
                            // total amount to goal and received amount to progress.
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

                            // For example, a stored code containing "GRPC" gives "hide" mode, and
                            // any other code gives "show".
                            if (memCode.contains("GRPC")){
                                adapter = new CharityProjectViewAdapter(p_list, getActivity(), "hide", memId);
                            }else {
                                adapter = new CharityProjectViewAdapter(p_list, getActivity(), "show", memId);
                            }

                            // Set after the loop so the adapter starts from the full list.
                            recyclerView.setAdapter(adapter);

                            adapter.notifyDataSetChanged();

                            hideProgressDialog();

                            // With zero projects the empty adapter stays in place and a
                            // single-button alert explains the empty list.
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
                                // Hides the second button of the shared alert layout so only OK
                                // remains.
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
                            // Shows the message the server sent with a fail status.
                            Toast.makeText(getActivity(), resource.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        // Non-2xx responses get a generic try-again message.
                        Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<CharityProjectPOJO> call, Throwable t) {
                    // Network or conversion failure; guarded the same way as onResponse.
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Catches the checked JSONException from put and anything thrown while building the
            // call.
            Log.e("EROR",""+e.toString());
        }
    }

    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        // An outside tap cannot close the dialog; the response handlers close it.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void hideProgressDialog() {
        // Safe to call twice, as the empty-list path does, because a dialog that is not showing is
        // left alone.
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
        // The search action only shows the search bar; matching happens in filtercity.
        if (item.getItemId() == R.id.action_s) {
            searchView.setVisibility(View.VISIBLE);

        }

        return super.onOptionsItemSelected(item);
    }

    public void removelist(){
        // Clearing the field fires the text watcher, which runs filtercity on "" before p_list is
        // emptied.
        edtSearch.setText("");
        p_list.clear();
    }

    /**
     * Case-insensitive substring match on the project name: "park" matches "City Park Cleanup". An
     * empty string keeps every item, and nothing reaches the adapter until a response has created
     * it.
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
