/*
 * Shows the member's reward balance and a list of reward transactions grouped by date, and opens
 * AddMoneyToWallet to move that balance. When the view is created, two Retrofit calls start at
 * once: one reads the balance into the balance field and the label, and the other turns the
 * grouped statement into nested StatementModel objects for RewardsAdapter. Both calls use the same
 * progress dialog. The send button works only after the balance call has stored a value.
 */
package com.welnonor.fragment.wallet;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.adapter.rewardAdapter.RewardsAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.statementmodel.StatementModel;
import com.welnonor.model.dashboardmodel.statementmodel.StatmentListResponse;
import com.welnonor.model.dashboardmodel.walletmodel.WalletBalanceResponse;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardFragment extends Fragment implements View.OnClickListener {
    /**
     * Replaced with a new list at the start of each getReward call; each element holds a date and
     * that date's transactions as its statement list.
     */
    private List<StatementModel> itemList;
    private List<StatementModel> rewardList = new ArrayList<>();
    private String REWARD_TAG = "reward";
    private RecyclerView recyclerView;
    private RewardsAdapter mAdapter;
    private RequestQueue queue;
    private PrefsHelper session;
    /**
     * CURRENT_TAG starts as REWARD_TAG and is passed to CommonMethods.setFragment when
     * AddMoneyToWallet is opened.
     */
    private String memberid, memberCode,CURRENT_TAG=REWARD_TAG;
    private LinearLayout send_to_grp_wallet;
    ImageView back_button;
    TextView ttl_reward;
    ProgressDialog progressDialog;
    private StatementModel stmModel2;
    StatementModel stmModel;
    /**
     * Boxed so that null can mean no balance has arrived yet; set only by getamountDetail.
     */
    Double balance;
    StatementModel model;
    private APIInterface apiInterface;

    @Override
    public void onDestroyView() {
        // Stops the Volley queue created in onCreateView once the view is gone.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward, container, false);
        recyclerView = view.findViewById(R.id.reward_recycler);
        progressDialog = new ProgressDialog(getActivity());
        getSession();
        ttl_reward = view.findViewById(R.id.ttl_reward);
        send_to_grp_wallet = view.findViewById(R.id.send_to_grp_wallet);
        send_to_grp_wallet.setOnClickListener(this);
        queue = Volley.newRequestQueue(getActivity());
        // Both requests start here, before the recycler's layout manager is set; the adapter is
        // attached later, in getReward's callback.
        getamountDetail();
        getReward();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    private void getSession() {
        session = new PrefsHelper(getActivity());
        HashMap<String, Object> user = session.getUserDetails();
        // The member id from the session is the only field either request sends.
        memberid = (String) user.get(Constants.memberId);
        memberCode = (String) user.get(Constants.memberCode);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_to_grp_wallet:
                AddMoneyToWallet addMoneyToWallet = new AddMoneyToWallet();
                Bundle bundle = new Bundle();
                // The target fragment receives the source "BANK" and the current reward balance
                // under "REWARDSBALANCE".
                bundle.putString("from", "BANK");
                // putDouble unboxes balance, so nothing is opened until getamountDetail has
                // stored a value. The button is hidden when the server reports no balance.
                if (balance == null) {
                    break;
                }
                bundle.putDouble("REWARDSBALANCE", balance);
                addMoneyToWallet.setArguments(bundle);
                // AddMoneyToWallet replaces the content of R.id.frame in the host activity.
                CommonMethods.setFragment(addMoneyToWallet, CURRENT_TAG, getActivity(), R.id.frame);
                break;
        }

    }

    /**
     * Posts memberId to displayRewardBalance. A non-null balance is stored and shown; a missing
     * one shows zero, hides the send button and opens an alert.
     */
    private void getamountDetail() {
        showProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", memberid);
            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<WalletBalanceResponse> call = apiInterface.displayRewardBalance(jsonObject.toString());
            call.enqueue(new Callback<WalletBalanceResponse>() {
                @Override
                public void onResponse(Call<WalletBalanceResponse> call, Response<WalletBalanceResponse> response) {
                    if (response.body() != null) {
                        WalletBalanceResponse walletBalanceResponse = response.body();
                        if (walletBalanceResponse.getData().getBalance() != null) {
                            balance = walletBalanceResponse.getData().getBalance();
                            if (balance != null) {
                                // "#.##" keeps at most two decimals and drops trailing zeros:
                                // 7.456 is shown as "₹ 7.46" and 12.0 as "₹ 12".
                                DecimalFormat df = new DecimalFormat("#.##");
                                String finalamount = df.format(balance);
                                ttl_reward.setText("₹ " + finalamount);
                            }
                        } else {
                            ttl_reward.setText("₹ 0");
                            // Hiding the button means the user cannot reach AddMoneyToWallet while
                            // no balance is known.
                            send_to_grp_wallet.setVisibility(View.GONE);

                            // The alert reuses the mobile OTP alert layout, with its text set to
                            // the empty-balance message and only the yes button, labelled OK, left
                            // visible to close it.
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            View alertLayout = getLayoutInflater().inflate(R.layout.mobile_otp_sending_alert_layout,
                                    null);

                            Button yes = alertLayout.findViewById(R.id.yes);
                            Button no = alertLayout.findViewById(R.id.no);
                            TextView alert_text = alertLayout.findViewById(R.id.alert_text);
                            alert_text.setText(getResources().getString(R.string.empty_balance));
                            yes.setText(getResources().getString(R.string.Ok));
                            no.setVisibility(View.GONE);
                            yes.setOnClickListener(v -> {
                                alertDialog.dismiss();
                            });
                            alertDialog.setView(alertLayout);
                            alertDialog.show();
                        }
                    }
                    // Runs after any response, including one with no body, so the dialog is
                    // dismissed on every successful HTTP round trip.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<WalletBalanceResponse> call, Throwable t) {
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "Something went wrong..", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Posts memberId to displayAllReward and, when the status equals Constants.OK exactly
     * (case-sensitive), copies each dated group and its wallet entries into new StatementModel
     * objects.
     */
    private void getReward() {
        itemList = new ArrayList<>();
        showProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", memberid);
            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<StatmentListResponse> call = apiInterface.displayAllReward(jsonObject.toString());
            call.enqueue(new Callback<StatmentListResponse>() {
                @Override
                public void onResponse(Call<StatmentListResponse> call, Response<StatmentListResponse> response) {
                    if (response.body() != null) {
                        StatmentListResponse statmentListResponse = response.body();
                        if (statmentListResponse.getStatus().equals(Constants.OK)) {
                            for (int i = 0; i < statmentListResponse.getData().size(); i++) {
                                // The outer loop makes one header model per date; the inner loop
                                // makes one child model per transaction on that date.
                                String date = statmentListResponse.getData().get(i).getDate();
                                stmModel = new StatementModel();
                                stmModel.setDate(date);
                                ArrayList<StatementModel> itemstmList = new ArrayList<>();
                                for (int j = 0; j < statmentListResponse.getData().get(i).getWalletList().size(); j++) {
                                    double amount = statmentListResponse.getData().get(i).getWalletList().get(j).getAmount();
                                    // This local balance is the running balance of a single
                                    // transaction and hides the field of the same name, so the
                                    // reward total is not changed here.
                                    double balance = statmentListResponse.getData().get(i).getWalletList().get(j).getBalance();
                                    String createAt = statmentListResponse.getData().get(i).getWalletList().get(j).getDate();
                                    String name = statmentListResponse.getData().get(i).getWalletList().get(j).getName();
                                    String type = statmentListResponse.getData().get(i).getWalletList().get(j).getTransactionType();
                                    String paymenttype = statmentListResponse.getData().get(i).getWalletList().get(j).getPaymentType();
                                    String imagepath = statmentListResponse.getData().get(i).getWalletList().get(j).getImagePath();
                                    String usertype = statmentListResponse.getData().get(i).getWalletList().get(j).getUserType();
                                    String tcode = statmentListResponse.getData().get(i).getWalletList().get(j).getTransactionCode();
                                    stmModel2 = new StatementModel();
                                    stmModel2.setMoney(amount);
                                    stmModel2.setDate(createAt);
                                    stmModel2.setName(name);
                                    stmModel2.setCategory(type);
                                    stmModel2.setPaymentType(paymenttype);
                                    stmModel2.setBalance(balance);
                                    stmModel2.setProfileImage(imagepath);
                                    stmModel2.setUserType(usertype);
                                    stmModel2.setTcode(tcode);


                                    itemstmList.add(stmModel2);
                                }
                                stmModel.setStmList(itemstmList);
                                itemList.add(stmModel);
                            }
                            // A fresh adapter is attached each time, built from the new itemList
                            // and the current activity.
                            mAdapter = new RewardsAdapter(itemList, getActivity());
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            hideProgressDialog();
                        } else hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<StatmentListResponse> call, Throwable t) {
                    hideProgressDialog();
                    // The toast tells the user to try again later; no retry is scheduled.
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        // Made non-cancelable so the user cannot dismiss it while a request is still running.
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        // The isShowing check lets either request's callback call this without knowing whether the
        // other one has already closed the dialog.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
