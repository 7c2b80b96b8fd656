/*
 * Shows one charity project's details, image strip, funding progress and transaction statement,
 * and offers either a card donation or removal of the project depending on the "from" argument.
 * onCreateView reads the "projectid" and "from" arguments, binds the views, loads the member id
 * from PrefsHelper and starts two asynchronous Retrofit calls. The project-details response fills
 * the texts, images and progress bar. The statement response builds a date-grouped list for
 * StatementListAdapter. The donate button hands the typed amount to AddMoneyviaCard, while the
 * remove link posts the project and member ids and opens MainActivity on success; all requests
 * share one non-cancelable ProgressDialog.
 */
package com.welnonor.fragment.charity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.adapter.shop.ImageAdapter;
import com.welnonor.adapter.statementAdapter.StatementListAdapter;
import com.welnonor.fragment.wallet.AddMoneyviaCard;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CharityInActivatePojo;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.model.dashboardmodel.statementmodel.StatementModel;
import com.welnonor.model.dashboardmodel.statementmodel.StatmentListResponse;
import com.welnonor.model.pojo.ProjectDetailsPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectDisplayFragment extends Fragment {

    Button donate;
    TextView remove, text_round;
    RecyclerView recyclerView;
    TextView name_of_project, desc_of_project, summery_of_project, total_amount_range, received_amount;
    EditText amount_to_donate;
    ProgressBar amount_bar;
    private StatementListAdapter mAdapter;
    private List<StatementModel> itemList;
    /**
     * Scratch references reused while building the statement; every loop pass assigns a fresh
     * instance, so after a load they only point at the last group and the last transaction built.
     */
    private StatementModel stmModel, stmModel2;
    RecyclerView imagerecycler;
    LinearLayout donate_by;
    private ProgressDialog progressDialog;
    private ImageAdapter imageAdapter;
    private APIInterface apiInterface;
    /**
     * projectid and from come from the fragment arguments; memid is filled by getSession and is
     * only sent by charityremove.
     */
    private String memid, projectid,from;
    private RequestQueue queue;
    private PrefsHelper session;
    private String StmGetURL = "https://api.example/activations-new/transaction/bankStatementCharityProject";

    @Override
    public void onDestroyView() {
        // Stops the Volley queue created in onCreateView when the view goes away; the null check
        // covers a view destroyed before the queue was created.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_project_display, container, false);
        // ADJUST_PAN makes the keyboard for the amount field pan the window instead of resizing
        // this layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        progressDialog = new ProgressDialog(getActivity());
        // The arguments bundle must exist and carry "projectid" and "from", all lowercase; both
        // are read without a null check.
        Bundle b = getArguments();
        projectid = b.getString("projectid");
        from = b.getString("from");
        Log.d("PROJECTID", projectid +"");

        donate = (Button) view.findViewById(R.id.donate);
        text_round = (TextView) view.findViewById(R.id.text_round);
        recyclerView = (RecyclerView) view.findViewById(R.id.statement_recycler);
        name_of_project = (TextView) view.findViewById(R.id.name_f_project);
        desc_of_project = (TextView) view.findViewById(R.id.desc_of_project);
        summery_of_project = (TextView) view.findViewById(R.id.summery_of_project);
        amount_to_donate = (EditText) view.findViewById(R.id.amount_to_donate);
        amount_bar = (ProgressBar) view.findViewById(R.id.c_progress_bar);
        total_amount_range = (TextView) view.findViewById(R.id.total_to_pay);
        received_amount = (TextView) view.findViewById(R.id.received_amount);
        imagerecycler = (RecyclerView) view.findViewById(R.id.imagelist);
        donate_by = (LinearLayout) view.findViewById(R.id.donate_by);
        remove = (TextView) view.findViewById(R.id.remove);

        imagerecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        imagerecycler.setNestedScrollingEnabled(false);
        // "charity" shows the remove link and hides the donate section, while "member" or any
        // other value shows the donate section and hides remove, e.g. "Member" also matches
        // because the comparison ignores case.
        if (from.equalsIgnoreCase("charity")){
            remove.setVisibility(View.VISIBLE);
            donate_by.setVisibility(View.GONE);
        }else if (from.equalsIgnoreCase("member")){
            remove.setVisibility(View.GONE);
            donate_by.setVisibility(View.VISIBLE);
        }else {
            remove.setVisibility(View.GONE);
            donate_by.setVisibility(View.VISIBLE);
        }

        queue = Volley.newRequestQueue(getActivity());

        donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so text such as "500" or "0" is forwarded unchanged
                // as a string.
                if (amount_to_donate.getText().toString().isEmpty()){
                    amount_to_donate.setError("Please Enter Amount");
                }else {
                    AddMoneyviaCard addMoneyviaCard = new AddMoneyviaCard();
                    Bundle b = new Bundle();
                    // The next screen is keyed "projectId" in camel case, unlike the "projectid"
                    // key this fragment reads, and "from" is fixed to "charity" whatever this
                    // screen's own mode was.
                    b.putString("from","charity");
                    b.putString("projectId",projectid);
                    b.putString(Constants.AMOUNT,amount_to_donate.getText().toString());
                    addMoneyviaCard.setArguments(b);
                    CommonMethods.setFragment(addMoneyviaCard, Constants.card_details, getActivity(), R.id.frame);
                }
            }
        });


        // getSession has to run before the user can tap remove, because charityremove sends memid.
        getSession();
        makeJsonObjReqdoc();
        getStatement();
        // Setting the layout manager after getStatement is enqueued still works: Retrofit on
        // Android delivers callbacks on the main thread, which cannot run them until onCreateView
        // returns.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The bar stays at 0 until the project-details response sets the real percentage.
        amount_bar.setProgress(0);

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                charityremove(projectid);
            }
        });


        return view;
    }

    private void getSession() {
        session = new PrefsHelper(getActivity());
        HashMap<String, String> user = session.getUserDetails();
        // memberId
        memid = user.get(Constants.memberId);
        Log.d("PROJECTID",memid+"");

    }

    /**
     * Posts {"projectid": id} to getProjectDetails and, on a success status, fills the name,
     * initials, description, summary, amounts, image strip and progress bar; a fail status only
     * shows the server message.
     */
    private void makeJsonObjReqdoc() {
        showProgressDialog();
        try {
            JSONObject js = new JSONObject();
            js.put("projectid", projectid);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.getProjectDetails(js.toString()).enqueue(new Callback<ProjectDetailsPojo>() {
                @Override
                public void onResponse(Call<ProjectDetailsPojo> call, Response<ProjectDetailsPojo> response) {
                    // A response can arrive after the fragment is detached; getActivity is then
                    // null and getString or the Toast would fail, so the result is dropped.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        ProjectDetailsPojo projectDetailsPojo = response.body();
                        if (projectDetailsPojo.getStatus().equalsIgnoreCase(Constants.success)) {
                            ProjectDetailsPojo.Data data = projectDetailsPojo.getData();
                            String projectName = data.getProjectName();
                            String projectSummary = data.getProjectSummary();
                            String projectDescription = data.getProjectDescription();
                            // Both amounts arrive as strings and are parsed to double here, e.g.
                            // "250.75" and "1000".
                            double received_amt = Double.parseDouble(data.getReceivedAmount());
                            double total_amt = Double.parseDouble(data.getTotalAmount());
                            ArrayList<MenuModel> menuModels = new ArrayList<>();
                            // Each image path is stored as a MenuModel's menu name because
                            // ImageAdapter takes a MenuModel list, and "PROJ" selects its project
                            // mode.
                            for (int i=0; i<data.getImages().size(); i++){
                                String images = data.getImages().get(i);
                                MenuModel menuModel = new MenuModel();
                                menuModel.setMenu_name(images);
                                menuModels.add(menuModel);
                            }
                            imageAdapter = new ImageAdapter(menuModels, getActivity(),"PROJ");
                            imagerecycler.setAdapter(imageAdapter);

                            // set text
                            name_of_project.setText(projectName);
                            // The round badge shows initials from the first two words, e.g. "Clean
                            // Water Drive" splits into three words and gives "CW", while a single
                            // word "School" gives "S".
                            String[] theArray = projectName.trim().split("\\s+");
                            String firstname =String.valueOf(theArray[0].charAt(0));
                            String lastname = "";
                            if(theArray.length > 1){
                                lastname = String.valueOf(theArray[1].charAt(0));
                            }
                            String name = firstname + lastname;
                            text_round.setText(name);
                            desc_of_project.setText("Project Description: "+projectDescription);
                            summery_of_project.setText("Project Summary: "+projectSummary);
                            // The total is concatenated as a raw double, e.g. "1000.0", while the
                            // received amount is formatted to two decimals, e.g. "250.75".
                            total_amount_range.setText(getString(R.string.rupee)+total_amt);
                            received_amount.setText(getString(R.string.rupee) + String.format("%.2f", received_amt));

                            // Progressbar
                            int receivedamt_int = (int) received_amt * 100;
                            int fullpay_int = (int) total_amt;
                            // A total of 0 would divide by zero, so the percentage falls back to
                            // 0.
                            int percent = fullpay_int != 0 ? receivedamt_int / fullpay_int : 0;
                            Log.d("PROG",percent+"");
                            amount_bar.setProgress(percent);
                            // The dialog is hidden again below; the second call does nothing
                            // because hideProgressDialog checks isShowing.
                            hideProgressDialog();
                        } else if (projectDetailsPojo.getStatus().equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(getActivity(), projectDetailsPojo.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                    // Reached for every response that passed the getActivity check, so the dialog
                    // is hidden on HTTP errors and fail statuses too.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<ProjectDetailsPojo> call, Throwable t) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the project id and the session member id to charityProjectRemove; on a success status
     * it shows the message and starts MainActivity, on a fail status it shows the message and
     * stays here.
     */
    private void charityremove(String projectid) {
        try {
            showProgressDialog();
            JSONObject js = new JSONObject();
            js.put("projectid", projectid);
            js.put("memberId", memid);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.charityProjectRemove(js.toString()).enqueue(new Callback<CharityInActivatePojo>() {
                @Override
                public void onResponse(Call<CharityInActivatePojo> call, Response<CharityInActivatePojo> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String message = response.body().getMessage();
                                String status = response.body().getStatus();
                                // The status is compared with the literals "success" and "fail"
                                // here, not with the Constants values used by the other two
                                // requests.
                                if (status.equalsIgnoreCase("success")) {
                                    Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                                    getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                                } else if (status.equalsIgnoreCase("fail")) {
                                    hideProgressDialog();
                                    Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after every branch, including a null body, a non-2xx response or an
                    // exception caught above.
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
     * Loads the project's transactions through the transaction client, keyed "charityProjectId",
     * and treats the status Constants.OK as success, unlike the details call, which checks
     * Constants.success.
     */
    private void getStatement(){
        showProgressDialog();
        try {
            JSONObject js = new JSONObject();
            js.put("charityProjectId", projectid);
            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            apiInterface.getCharityProjectstatement(js.toString()).enqueue(new Callback<StatmentListResponse>() {
                @Override
                public void onResponse(Call<StatmentListResponse> call, Response<StatmentListResponse> response) {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        StatmentListResponse statmentListResponseList = response.body();
                        if (statmentListResponseList.getStatus().equalsIgnoreCase(Constants.OK)) {
                            //iteredatelist
                            itemList = new ArrayList<>();
                            // Each server entry becomes one outer StatementModel holding its date,
                            // and its wallet entries become inner StatementModels in that model's
                            // stmList, giving a date-grouped two-level list.
                            for (int i = 0; i < statmentListResponseList.getData().size(); i++) {
                                ArrayList<StatementModel> walletlists = new ArrayList<>();
                                String date = statmentListResponseList.getData().get(i).getDate();
                                stmModel = new StatementModel();
                                stmModel.setDate(date);
                                //inner wallet list
                                for (int j = 0; j < statmentListResponseList.getData().get(i).getWalletList().size(); j++) {
                                    StatmentListResponse.Datum.WalletList walletList = statmentListResponseList.getData().get(i).getWalletList().get(j);
                                    double money = walletList.getAmount();
                                    double balance = walletList.getBalance();
                                    String dateStr = walletList.getDate();
                                    String paymentName = walletList.getName();
                                    // Concatenating with an empty string turns a null name into
                                    // the text "null" instead of passing null on.
                                    String name = paymentName + "";
                                    String transactionType = walletList.getTransactionType();
                                    String paymentType = walletList.getPaymentType();
                                    String profileImage = walletList.getImagePath();
                                    String usrTp = walletList.getUserType();
                                    stmModel2 = new StatementModel();
                                    stmModel2.setMoney(money);
                                    stmModel2.setDate(dateStr);
                                    // The transaction type is stored as the category and the
                                    // getter's payment type goes to setPaymentType.
                                    stmModel2.setName(name);
                                    stmModel2.setCategory(transactionType);
                                    stmModel2.setPaymentType(paymentType);
                                    stmModel2.setBalance(balance);
                                    stmModel2.setProfileImage(profileImage);
                                    stmModel2.setUserType(usrTp);
                                    walletlists.add(stmModel2);
                                }
                                // add the items to common list
                                stmModel.setStmList(walletlists);
                                itemList.add(stmModel);
                            }
                            // A new adapter is built on every successful load and replaces any
                            // earlier one; "PROJ" selects the adapter's project mode.
                            mAdapter = new StatementListAdapter(itemList, getActivity(),"PROJ");
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            hideProgressDialog();
                        } else if (statmentListResponseList.getStatus().equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(getActivity(), statmentListResponseList.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<StatmentListResponse> call, Throwable t) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every request reuses this single dialog; setCancelable(false) keeps the user from dismissing
     * it with back while a call is running.
     */
    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        // The isShowing guard lets several callbacks call this in any order without dismissing a
        // dialog that is not shown.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
