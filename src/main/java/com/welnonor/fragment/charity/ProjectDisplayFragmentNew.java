/*
 * Shows one charity project's details and its transaction statement, and lets the user either
 * donate to the project or, when opened for a charity, remove it. onCreateView reads "projectid"
 * and "from" from the arguments, binds the views and chooses the visible action area. It then
 * loads the member id from preferences and starts two asynchronous Retrofit requests, one for the
 * project details and one for the statement. The detail, statement and removal requests share one
 * ProgressDialog, which they show on start and their callbacks hide. Donate passes the entered
 * amount to AddMoneyviaCard, and remove calls the removal endpoint, then opens MainActivity on
 * success.
 */
package com.welnonor.fragment.charity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ProjectDisplayFragmentNew extends Fragment {
    ImageView back_button;
    Button donate;
    private RequestQueue queue;
    /**
     * from picks the action area, and projectid is sent with every request and forwarded to the
     * donation screen.
     */
    private String from, projectid;
    /**
     * One dialog is shared by all requests, so a second show only re-shows it, and the first hide
     * closes it even while another request is still pending.
     */
    private ProgressDialog progressDialog;
    Context context;
    ProgressBar amount_bar;
    EditText amount_to_donate;
    TextView desc_of_project,text_round,summery_of_project, remove,total_amount_range, received_amount, name_of_project;
    RecyclerView recyclerView;
    RecyclerView imagerecycler;
    /**
     * stmModel and stmModel2 are overwritten on every loop pass in getStatement; after a load they
     * hold only the last date group and the last transaction built.
     */
    private StatementModel stmModel;
    private List<StatementModel> itemList;
    private StatementModel stmModel2;
    private StatementListAdapter mAdapter;
    LinearLayout donate_by;
    private ImageAdapter imageAdapter;
    /**
     * Read from PrefsHelper in getSession and sent with the removal request; it stays null until
     * getSession runs.
     */
    private String memid;
    private PrefsHelper session;
    private APIInterface apiInterface;
    private String StmGetURL = "https://charity-api.example/activations-new/transaction/bankStatementCharityProject";

    @Override
    public void onDestroyView() {
        // The queue is created only in onCreateView, so it is null-checked before being stopped.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_display_new, container, false);
        this.context = getActivity();
        // Panning keeps the focused amount field visible above the soft keyboard without resizing
        // the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        progressDialog = new ProgressDialog(getActivity());


        // The fragment must be created with arguments holding "from", because
        // from.equalsIgnoreCase below dereferences it.
        Bundle b = this.getArguments();
        projectid = b.getString("projectid");
        from = b.getString("from");
        Log.d("PROJECTID", "" + projectid);
        donate = view.findViewById(R.id.donate);
        back_button = view.findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
        text_round = view.findViewById(R.id.text_round);
        recyclerView = view.findViewById(R.id.statement_recycler);
        name_of_project = view.findViewById(R.id.name_f_project);
        desc_of_project = view.findViewById(R.id.desc_of_project);
        summery_of_project = view.findViewById(R.id.summery_of_project);
        amount_to_donate = view.findViewById(R.id.amount_to_donate);
        amount_bar = view.findViewById(R.id.c_progress_bar);
        total_amount_range = view.findViewById(R.id.total_to_pay);
        received_amount = view.findViewById(R.id.received_amount);
        imagerecycler = view.findViewById(R.id.imagelist);
        donate_by = view.findViewById(R.id.donate_by);
        remove = view.findViewById(R.id.remove);
        // The image strip scrolls horizontally, and nested scrolling is off so the enclosing
        // scroll view handles vertical scrolling.
        imagerecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        imagerecycler.setNestedScrollingEnabled(false);

        // The match ignores case: "charity" shows remove and hides donation, while "member" and
        // any other value show donation and hide remove.
        if (from.equalsIgnoreCase("charity")) {
            remove.setVisibility(View.VISIBLE);
            donate_by.setVisibility(View.GONE);
        } else if (from.equalsIgnoreCase("member")) {
            remove.setVisibility(View.GONE);
            donate_by.setVisibility(View.VISIBLE);
        }
        else{
            remove.setVisibility(View.GONE);
            donate_by.setVisibility(View.VISIBLE);
        }
        queue = Volley.newRequestQueue(getActivity());
        donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, and the text is forwarded unparsed, so "500" reaches
                // the card screen as the string "500".
                if(amount_to_donate.getText().toString().isEmpty()){
                    amount_to_donate.setError("Please Enter Amount");
                }
                else {
                    // The outgoing key is "projectId" with a capital I, unlike the incoming
                    // "projectid", and "from" is always "charity" here whatever this fragment
                    // received.
                    AddMoneyviaCard addmoney_card = new AddMoneyviaCard();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "charity");
                    bundle.putString("projectId", projectid);
                    bundle.putString(Constants.AMOUNT, amount_to_donate.getText().toString());
                    addmoney_card.setArguments(bundle);
                    CommonMethods.setFragment(addmoney_card, Constants.card_details, getActivity(), R.id.frame);
                }
            }
        });
        // The session is read first so memid is set before remove can be tapped, and the two
        // requests then run independently, so their callbacks may arrive in either order.
        getSession();
        makeJsonObjReqdoc();
        getStatement();
        // The layout manager can be attached after getStatement starts because its callback runs
        // later on the main thread, after onCreateView has returned.
        LinearLayoutManager layoutManagerST = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManagerST);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The bar stays at 0 until the detail response sets the real percentage.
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
        HashMap<String, String> sessionHashMap = session.getUserDetails();
        memid = sessionHashMap.get(Constants.memberId);
        Log.d("PROJECTID", "" + memid);
    }

    /**
     * Posts {"projectid": id} as a JSON string through ApiClient.getClient, and on a success
     * status fills the name, initials, texts, amounts, progress bar and image strip.
     */
    private void makeJsonObjReqdoc() {
        showProgressDialog();
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("projectid", projectid);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<ProjectDetailsPojo> responseCall = apiInterface.getProjectDetails(jsonObject.toString());
            responseCall.enqueue(new Callback<ProjectDetailsPojo>() {
                @Override
                public void onResponse(Call<ProjectDetailsPojo> call, Response<ProjectDetailsPojo> response) {
                    if (response.isSuccessful()) {
                        ProjectDetailsPojo detailsPojo = response.body();
                        // The body is used without a null check, and the status is compared to
                        // Constants.success.
                        String status = detailsPojo.getStatus();
                        if (status.equalsIgnoreCase(Constants.success)) {
                            ProjectDetailsPojo.Data data = detailsPojo.getData();
                            String prj_name = data.getProjectName();
                            String summary = data.getProjectSummary();
                            String received_Amount = data.getReceivedAmount();
                            // Both amounts arrive as strings and are parsed to doubles for display
                            // and for the percentage.
                            double rec_amount = Double.parseDouble(received_Amount);
                            String total_amount = data.getTotalAmount();
                            double to_amount = Double.parseDouble(total_amount);
                            String desc = data.getProjectDescription();

                            // Each image string is wrapped in a MenuModel through setMenu_name
                            // because ImageAdapter takes a MenuModel list.
                            ArrayList<MenuModel> arrayList_car = new ArrayList<>();
                            for (int i = 0; i < data.getImages().size(); i++) {
                                String imagenew = data.getImages().get(i);
                                MenuModel menu_Model=new MenuModel();
                                menu_Model.setMenu_name(imagenew);
                                arrayList_car.add(menu_Model);
                            }
                            imageAdapter = new ImageAdapter(arrayList_car, getActivity(),"PROJ");
                            imagerecycler.setAdapter(imageAdapter);
                            name_of_project.setText(prj_name);
                            // Initials of the first one or two words of the project name
                            String sub;
                            // For example, "Clean Water Fund" splits into three words and gives
                            // "CW", while "School" gives "S".
                            String [] initialsnew = prj_name.trim().split(" ");
                            sub=String.valueOf(initialsnew[0].charAt(0));
                            if(prj_name.contains(" ") && initialsnew.length > 1){
                                sub=sub+String.valueOf(initialsnew[1].charAt(0));
                            }
                            text_round.setText(sub);
                            desc_of_project.setText("Project Description: " + desc);
                            summery_of_project.setText("Project Summary: " + summary);
                            // The total prints as a raw double, so 50000 shows as "50000.0", while
                            // the received amount uses two decimals in the default locale, so
                            // 12500.5 shows as "12500.50".
                            total_amount_range.setText(getString(R.string.rupee) + to_amount);
                            received_amount.setText(getString(R.string.rupee) + String.format("%.2f", (rec_amount)));
                            // Percentage computed on the whole-number parts of both amounts
                            int prg;
                            // The casts bind before the multiply, so only whole parts are used:
                            // received 12500.75 and total 50000.0 give 12500*100/50000 = 25.
                            prg = (int) rec_amount * 100 / (int) to_amount;
                            Log.d("PROG", "" + prg);
                            amount_bar.setProgress(prg);
                            // The dialog is hidden again after this branch; the second call does
                            // nothing because hideProgressDialog checks isShowing.
                            hideProgressDialog();
                        } else if (detailsPojo.getStatus().equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(getActivity(), detailsPojo.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // This branch handles a non-2xx HTTP response.
                        Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<ProjectDetailsPojo> call, Throwable t) {
                    Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // This catch covers only building the JSON and enqueueing; callback code runs later,
            // outside it.
            e.printStackTrace();
        }
    }

    /**
     * Posts the project id and member id to charityProjectRemove, toasts the server message, and
     * opens MainActivity when the status is "success".
     */
    private void charityremove(String proid) {
        try {
            showProgressDialog();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("projectid", proid);
            jsonObject.put("memberId", memid);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<CharityInActivatePojo> responseCall = apiInterface.charityProjectRemove(jsonObject.toString());
            responseCall.enqueue(new Callback<CharityInActivatePojo>() {
                @Override
                public void onResponse(Call<CharityInActivatePojo> call, Response<CharityInActivatePojo> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String message = response.body().getMessage();
                                String status = response.body().getStatus();
                                // Literal status strings are compared here instead of the
                                // Constants values used by the other requests.
                                if (status.equalsIgnoreCase("success")) {
                                    Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                                    // A new MainActivity is started from the host activity, which
                                    // is not finished here.
                                    getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                                } else if (status.equalsIgnoreCase("fail")) {
                                    hideProgressDialog();
                                    Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // Catching inside the callback lets the hide below still run if reading
                        // the body throws.
                        e.printStackTrace();
                    }
                    // Every onResponse path reaches this hide, including a null body or an
                    // unmatched status.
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
     * Loads the statement through ApiClient.getTransactionClient with the key "charityProjectId",
     * and accepts Constants.OK as success, not Constants.success as the detail request does.
     */
    private void getStatement() {

        showProgressDialog();
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("charityProjectId", projectid);
            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<StatmentListResponse> responseCall = apiInterface.getCharityProjectstatement(jsonObject.toString());
            responseCall.enqueue(new Callback<StatmentListResponse>() {
                @Override
                public void onResponse(Call<StatmentListResponse> call, Response<StatmentListResponse> response) {
                    if (response.isSuccessful()) {
                        StatmentListResponse stmListResponse = response.body();
                        if (stmListResponse.getStatus().equalsIgnoreCase(Constants.OK)) {
                            // Builds a two-level list in which each dated group becomes a header
                            // model holding its transactions, so two dates with 3 and 1
                            // transactions give an itemList of 2 with child lists of 3 and 1.
                            itemList = new ArrayList<>();
                            for (int i = 0; i < stmListResponse.getData().size(); i++) {
                                String date = stmListResponse.getData().get(i).getDate();
                                stmModel = new StatementModel();
                                stmModel.setDate(date);
                                ArrayList<StatementModel> schArry = new ArrayList<StatementModel>();
                                for (int j = 0; j < stmListResponse.getData().get(i).getWalletList().size(); j++) {
                                    StatmentListResponse.Datum.WalletList mdata = stmListResponse.getData().get(i).getWalletList().get(j);
                                    double Money = mdata.getAmount();
                                    double balance = mdata.getBalance();
                                    String dt = mdata.getDate();
                                    // Appending "" turns a null name into the text "null".
                                    String name = mdata.getName() + "";
                                    String category = mdata.getTransactionType();
                                    String paymentType = mdata.getPaymentType();
                                    String image_pathstmnt = mdata.getImagePath();
                                    String usertype = mdata.getUserType();
                                    stmModel2 = new StatementModel();
                                    stmModel2.setMoney(Money);
                                    stmModel2.setDate(dt);
                                    stmModel2.setName(name);
                                    stmModel2.setCategory(category);
                                    stmModel2.setPaymentType(paymentType);
                                    stmModel2.setBalance(balance);
                                    stmModel2.setProfileImage(image_pathstmnt);
                                    stmModel2.setUserType(usertype);
                                    schArry.add(stmModel2);
                                }
                                stmModel.setStmList(schArry);

                                itemList.add(stmModel);
                            }
                            // A new adapter is built on each successful response and replaces any
                            // earlier one.
                            mAdapter = new StatementListAdapter(itemList, getActivity(), "PROJ");
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            hideProgressDialog();
                        } else if (stmListResponse.getStatus().equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(getActivity(), stmListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        // A non-2xx response and a network failure show the same retry message.
                        Toast.makeText(getActivity(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                }
                @Override
                public void onFailure(Call<StatmentListResponse> call, Throwable t) {
                    Toast.makeText(getActivity(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showProgressDialog() {
        // The title is set again on every show, and making the dialog non-cancelable stops the
        // back key from closing it while a request is running.
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {

        // The isShowing check makes repeated hides harmless, which matters because several
        // callbacks may try to hide the same dialog.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
