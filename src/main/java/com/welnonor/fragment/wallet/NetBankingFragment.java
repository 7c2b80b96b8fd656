/*
 * Lists the banks available for a net banking payment, using order id, amount and receipt taken
 * from the fragment arguments. onCreateView creates a Razorpay instance, registers a local
 * broadcast receiver that stores the "check" extra as bankName, and starts the bank list request.
 * Each OK response rebuilds the row list from the server data and sets a new NetBankingAdapter
 * that is given the order details and the Razorpay instance. The receiver stays registered from
 * onCreateView until onDestroyView.
 */
package com.welnonor.fragment.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.NetBankingAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.NetBankingBankData;
import com.welnonor.model.NetBankingGetBankPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.razorpay.Razorpay;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetBankingFragment extends Fragment {
    private APIInterface apiInterface;
    private NetBankingAdapter netBankingAdapter;
    private RecyclerView netbanking_recycler;
    private List<NetBankingBankData> netBankingBankData = new ArrayList<>();
    private String orderId, receipt;
    Razorpay razorpay;
    private String bankName;
    private float amount;

    public NetBankingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_net_banking, container, false);
        netbanking_recycler = (RecyclerView) rootView.findViewById(R.id.netbanking_recycler);
        // getArguments must not be null here; a missing float key gives 0.0f for amount and
        // missing strings give null.
        Bundle b = getArguments();
        orderId = b.getString("ORDERID");
        amount = b.getFloat(Constants.AMOUNT);
        receipt = b.getString(Constants.RECEIPT);
        razorpay = new Razorpay(getActivity());

        // Registration is paired with the unregister in onDestroyView, so broadcasts arrive only
        // while the view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("com.grp.bank.data"));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        netbanking_recycler.setLayoutManager(mLayoutManager);
        netbanking_recycler.setNestedScrollingEnabled(false);
        getBankList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    /**
     * Each broadcast overwrites bankName, so only the latest "check" value is kept.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            bankName = intent.getStringExtra("check");
        }
    };

    /**
     * The field list is cleared and refilled on each OK response, so it holds only the latest
     * rows.
     */
    private void getBankList() {

        apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
        Call<NetBankingGetBankPojo> call = apiInterface.getBankList();
        call.enqueue(new Callback<NetBankingGetBankPojo>() {
            @Override
            public void onResponse(Call<NetBankingGetBankPojo> call, Response<NetBankingGetBankPojo> response) {
                try {
                    if (response.body() != null) {
                        NetBankingGetBankPojo pojo = response.body();
                        // Compared case-insensitively with "OK"; any other status leaves the list
                        // and the adapter as they were.
                        if (pojo.getStatus().equalsIgnoreCase("OK")) {
                            netBankingBankData.clear();
                            // Copies only name and code into fresh objects; a response with two
                            // banks gives a list of two rows.
                            for (int i = 0; i < pojo.getData().size(); i++) {
                                String bankname = pojo.getData().get(i).getBankName();
                                String bankCode = pojo.getData().get(i).getBankCode();
                                NetBankingBankData cd = new NetBankingBankData();
                                cd.setBankName(bankname);
                                cd.setBankCode(bankCode);
                                netBankingBankData.add(cd);
                            }


                            Log.d("cardList", "" + String.valueOf(netBankingBankData));
                            // A new adapter is built on every OK response rather than updating the
                            // existing one.
                            netBankingAdapter = new NetBankingAdapter(netBankingBankData, orderId, amount, receipt, getActivity(), razorpay);
                            netbanking_recycler.setAdapter(netBankingAdapter);
                            netBankingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A null body, which Retrofit gives for an unsuccessful HTTP response,
                        // only logs the current list.
                        Log.d("cardList", "" + String.valueOf(netBankingBankData));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<NetBankingGetBankPojo> call, Throwable t) {
                // Failure is only logged, so the recycler keeps whatever adapter it had, or none.
                Log.d("cardList", "" + t.toString());
            }
        });

    }
}
