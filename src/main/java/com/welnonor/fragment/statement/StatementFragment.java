/*
 * Shows a member's wallet statement as two switchable lists. On view creation it reads the member
 * id from stored preferences and sends two asynchronous requests, one for the statement and one
 * for the cash statement, each with a JSON body holding that id. Each response is grouped by date,
 * and each callback turns it into one StatementModel row per date, each row carrying a nested list
 * of per-transaction models, then rebinds its own RecyclerView. A two-tab TabLayout toggles which
 * list is visible and rebuilds the adapter from the list the callback already filled. Both
 * requests share one ProgressDialog.
 */
package com.welnonor.fragment.statement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.adapter.statementAdapter.StatementCashListAdapter;
import com.welnonor.adapter.statementAdapter.StatementListAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.statementmodel.StatementModel;
import com.welnonor.model.dashboardmodel.statementmodel.StatmentListResponse;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatementFragment extends Fragment {
    private PrefsHelper session;
    /**
     * Filled by getSession; getStatement and getCashStatement send memberid, so getSession must
     * run before either of them.
     */
    private String memberid, memberCode;
    private RecyclerView recyclerView;
    private RecyclerView statement_recycler_cash;
    private TabLayout tab_layout;
    /**
     * Holds one entry per date group, each with its transactions attached through setStmList.
     * getStatement replaces it with an empty list before its request, and its callback fills it
     * later; the tab listener reads it.
     */
    private List<StatementModel> itemList;
    /**
     * Holds the cash counterpart of itemList. getCashStatement fills it the same way, and the tab
     * listener reads it for position 1.
     */
    private List<StatementModel> itemListCash;
    private StatementListAdapter mAdapter;
    private StatementCashListAdapter mAdapterCash;
    private RequestQueue queue;
    private APIInterface apiInterface;
    /**
     * One dialog serves both requests: each request calls show on it, and the first callback to
     * finish dismisses it.
     */
    ProgressDialog progressDialog;
    private TextView txtbalance;
    ImageButton back_button;
    /**
     * Holds the date-group row currently being built. Each loop iteration assigns a new instance,
     * so every list entry is a distinct object.
     */
    StatementModel stmModel;
    private StatementModel stmModel2;

    @Override
    public void onDestroyView() {
        // Stops the Volley queue created in onCreateView once the view is torn down; the Retrofit
        // calls are not tied to this queue.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_statement, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.statement_recycler);
        statement_recycler_cash = (RecyclerView) view.findViewById(R.id.statement_recycler_cash);
        queue = Volley.newRequestQueue(getActivity());
        // Must exist before getStatement and getCashStatement run, because both call
        // showProgressDialog at once.
        progressDialog = new ProgressDialog(getActivity());
        txtbalance = (TextView) view.findViewById(R.id.balance);
        tab_layout = (TabLayout) view.findViewById(R.id.tabLayout);
        // Order matters: getSession sets memberid, and the two requests put that id in their
        // bodies.
        getSession();
        getStatement();
        getCashStatement();
        // The balance line appears only when the preference is stored. For example, a stored 250.5
        // gives "Closing Balance :", then the rupee string, a space and "250.5". The responses
        // never update this text.
        if (session.getPref(Constants.Balance) != null) {
            txtbalance.setText("Closing Balance :" + getActivity().getString(R.string.rupee) + " " + String.valueOf(session.getPref(Constants.Balance)));
        }

        // Each RecyclerView gets its own LayoutManager, because one LayoutManager instance cannot
        // be attached to two RecyclerViews.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // With nested scrolling off, this list does not take part in nested scrolling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
        statement_recycler_cash.setLayoutManager(mLayoutManager1);
        statement_recycler_cash.setNestedScrollingEnabled(false);
        statement_recycler_cash.setItemAnimator(new DefaultItemAnimator());

        // Adding the first tab selects it automatically. The listener is attached afterwards, so
        // that first selection does not reach onTabSelected, and the layout decides which list is
        // visible at first.
        tab_layout.addTab(tab_layout.newTab().setText("Statement"));
        tab_layout.addTab(tab_layout.newTab().setText("Cash"));


        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 shows the statement list and rebuilds its adapter, and position 1 reveals
                // and fills the cash list; each hides the other list. A null or empty list leaves
                // whatever adapter was already bound.
                if (tab.getPosition() == 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    statement_recycler_cash.setVisibility(View.GONE);

                    if (itemList != null) {

                        if (itemList.size() > 0) {
                            // Built from the list the statement callback filled. If this tab is
                            // chosen before the response arrives, the list is still empty and
                            // nothing is rebound.
                            mAdapter = new StatementListAdapter(itemList, getActivity(), "");
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                } else if (tab.getPosition() == 1) {
                    recyclerView.setVisibility(View.GONE);
                    if (itemListCash != null) {
                        if (itemListCash.size() > 0) {

                            statement_recycler_cash.setVisibility(View.VISIBLE);
                            mAdapterCash = new StatementCashListAdapter(itemListCash, getActivity(), "");
                            statement_recycler_cash.setAdapter(mAdapterCash);
                            mAdapterCash.notifyDataSetChanged();

                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    /**
     * Reads the stored user-details map and casts two entries to String. A missing key leaves the
     * field null.
     */
    private void getSession() {
        session = new PrefsHelper(getActivity());
        HashMap<String, Object> user = session.getUserDetails();
        memberid = (String) user.get(Constants.MEMBERUNIQUEID);
        memberCode = (String) user.get(Constants.memberCode);

    }

    /**
     * Resetting itemList first means the tab listener sees an empty list until this response is
     * processed.
     */
    private void getStatement() {
        itemList = new ArrayList<>();
        showProgressDialog();
        // The try only covers building the body and enqueuing the call. The callbacks run later,
        // outside it.
        try {
            JSONObject jsonObject = new JSONObject();
            // With org.json, putting a null value removes the key, so a null memberid sends "{}".
            jsonObject.put("memberId", memberid);
            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<StatmentListResponse> call = apiInterface.displayAllStatement(jsonObject.toString());
            // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
            // thread, which is why they can touch views directly.
            call.enqueue(new Callback<StatmentListResponse>() {
                @Override
                public void onResponse(Call<StatmentListResponse> call, Response<StatmentListResponse> response) {
                    // Retrofit gives a null body for non-2xx HTTP responses. Those only dismiss
                    // the dialog, with no message to the user.
                    if (response.body() != null) {
                        StatmentListResponse statmentListResponse = response.body();
                        if (statmentListResponse.getStatus().equals(Constants.OK)) {
                            // For example, data with two date groups, the first holding three
                            // wallet entries, yields two itemList rows, and the first row's
                            // stmList has three children.
                            for (int i = 0; i < statmentListResponse.getData().size(); i++) {

                                String date = statmentListResponse.getData().get(i).getDate();
                                stmModel = new StatementModel();
                                stmModel.setDate(date);

                                List<StatementModel> stmList = new ArrayList<>();
                                for (int j = 0; j < statmentListResponse.getData().get(i).getWalletList().size(); j++) {
                                    double money = statmentListResponse.getData().get(i).getWalletList().get(j).getAmount();
                                    double balance = statmentListResponse.getData().get(i).getWalletList().get(j).getBalance();
                                    String date_ = statmentListResponse.getData().get(i).getWalletList().get(j).getDate();
                                    String name = statmentListResponse.getData().get(i).getWalletList().get(j).getName();
                                    String category = statmentListResponse.getData().get(i).getWalletList().get(j).getTransactionType();
                                    String paymenttype = statmentListResponse.getData().get(i).getWalletList().get(j).getPaymentType();
                                    String img_path = statmentListResponse.getData().get(i).getWalletList().get(j).getImagePath();
                                    String userType = statmentListResponse.getData().get(i).getWalletList().get(j).getUserType();
                                    String tcode = statmentListResponse.getData().get(i).getWalletList().get(j).getTransactionCode();
                                    // Response fields map onto the model under other names:
                                    // transactionType becomes category, imagePath becomes
                                    // profileImage, and transactionCode becomes tcode.
                                    stmModel2 = new StatementModel();
                                    stmModel2.setMoney(money);
                                    stmModel2.setDate(date_);
                                    stmModel2.setName(name);
                                    stmModel2.setCategory(category);
                                    stmModel2.setPaymentType(paymenttype);
                                    stmModel2.setBalance(balance);
                                    stmModel2.setProfileImage(img_path);
                                    stmModel2.setUserType(userType);
                                    stmModel2.setTcode(tcode);
                                    stmList.add(stmModel2);
                                }
                                stmModel.setStmList(stmList);
                                itemList.add(stmModel);

                            }
                            // The adapter is rebuilt once, after every group has been added, so
                            // the list redraws a single time per response.
                            mAdapter = new StatementListAdapter(itemList, getActivity(), "");
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            hideProgressDialog();
                        } else {
                            // A status other than Constants.OK shows the server's own message
                            // instead of the list.
                            if (getActivity() != null) Toast.makeText(getActivity(), statmentListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<StatmentListResponse> call, Throwable t) {
                    // This path runs when no response was obtained or the body could not be
                    // converted, and it shows a generic retry message.
                    if (getActivity() != null) Toast.makeText(getActivity(), getResources().getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors getStatement, but calls displayAllCashStatement and fills itemListCash and the cash
     * RecyclerView.
     */
    private void getCashStatement() {
        itemListCash = new ArrayList<>();
        showProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", memberid);
            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            // The request body has the same shape as the statement request; only the endpoint
            // method differs.
            Call<StatmentListResponse> call = apiInterface.displayAllCashStatement(jsonObject.toString());
            call.enqueue(new Callback<StatmentListResponse>() {
                @Override
                public void onResponse(Call<StatmentListResponse> call, Response<StatmentListResponse> response) {
                    if (response.body() != null) {
                        StatmentListResponse statmentListResponse = response.body();
                        if (statmentListResponse.getStatus().equals(Constants.OK)) {
                            for (int i = 0; i < statmentListResponse.getData().size(); i++) {

                                String date = statmentListResponse.getData().get(i).getDate();
                                stmModel = new StatementModel();
                                stmModel.setDate(date);

                                List<StatementModel> stmList = new ArrayList<>();
                                for (int j = 0; j < statmentListResponse.getData().get(i).getWalletList().size(); j++) {
                                    double money = statmentListResponse.getData().get(i).getWalletList().get(j).getAmount();
                                    double balance = statmentListResponse.getData().get(i).getWalletList().get(j).getBalance();
                                    String date_ = statmentListResponse.getData().get(i).getWalletList().get(j).getDate();
                                    String name = statmentListResponse.getData().get(i).getWalletList().get(j).getName();
                                    String category = statmentListResponse.getData().get(i).getWalletList().get(j).getTransactionType();
                                    String paymenttype = statmentListResponse.getData().get(i).getWalletList().get(j).getPaymentType();
                                    String img_path = statmentListResponse.getData().get(i).getWalletList().get(j).getImagePath();
                                    String userType = statmentListResponse.getData().get(i).getWalletList().get(j).getUserType();
                                    String tcode = statmentListResponse.getData().get(i).getWalletList().get(j).getTransactionCode();
                                    stmModel2 = new StatementModel();
                                    stmModel2.setMoney(money);
                                    stmModel2.setDate(date_);
                                    stmModel2.setName(name);
                                    stmModel2.setCategory(category);
                                    stmModel2.setPaymentType(paymenttype);
                                    stmModel2.setBalance(balance);
                                    stmModel2.setProfileImage(img_path);
                                    stmModel2.setUserType(userType);
                                    stmModel2.setTcode(tcode);
                                    stmList.add(stmModel2);
                                }
                                stmModel.setStmList(stmList);
                                // The rows go into the cash list, which the tab listener later
                                // rebinds at position 1.
                                itemListCash.add(stmModel);

                            }
                            // The cash list is bound here even while it is hidden behind the
                            // statement tab.
                            mAdapterCash = new StatementCashListAdapter(itemListCash, getActivity(), "");
                            statement_recycler_cash.setAdapter(mAdapterCash);
                            mAdapterCash.notifyDataSetChanged();
                            hideProgressDialog();
                        } else {
                            if (getActivity() != null) Toast.makeText(getActivity(), statmentListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<StatmentListResponse> call, Throwable t) {
                    // The failure handling is the same as for the statement request.
                    if (getActivity() != null) Toast.makeText(getActivity(), getResources().getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        // Calling show again while the dialog is already showing keeps the single dialog open.
        // Because it cannot be cancelled, the user waits for a callback to dismiss it.
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        // The isShowing guard turns the second callback's dismiss into a no-op.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
