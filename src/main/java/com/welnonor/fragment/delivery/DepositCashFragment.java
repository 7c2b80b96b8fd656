/*
 * Lists the delivery person's cash deposits to banks, grouped under month-and-year labels, and
 * opens the bank list screen from a button. onCreateView wires the views and calls getDetails,
 * which posts the delivery person id from PrefsHelper to the delivery API. The response callback
 * collects one section label per deposit into the shared letter set and hands the deposits and the
 * labels to DepositCashMainAdapter.
 */
package com.welnonor.fragment.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.delivery.BankListAcitvity;
import com.welnonor.adapter.delivery.DepositCashMainAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverymodel.BankDepositListModel;
import com.welnonor.model.deliverypojo.BankDepositListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositCashFragment extends Fragment implements View.OnClickListener{
    RecyclerView deposit_list_recycler;
    private APIInterface apiInterface;
    /**
     * Distinct section labels taken from transfer dates. The HashSet keeps each label once but
     * keeps no order, and this class only ever adds to it.
     */
    Set<String> letter = new HashSet<>();
    private PrefsHelper prefsHelper;
    Button btn_add_cash;

    DepositCashMainAdapter depositCashAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vr= inflater.inflate(R.layout.fragment_deposit_cash, container, false);
        prefsHelper = new PrefsHelper( getActivity() );
        deposit_list_recycler =vr.findViewById( R.id.deposit_list_recycler );
        btn_add_cash =vr.findViewById( R.id.btn_add_cash );

        deposit_list_recycler.setHasFixedSize( true );
        deposit_list_recycler.setLayoutManager( new LinearLayoutManager( getActivity() ) );
        btn_add_cash.setOnClickListener( this);

    getDetails();
        return vr;
    }

    private void getDetails() {

        // The wait dialog opened here is closed on every path through both callbacks, whether the
        // call succeeds, fails or throws.
        CommonMethods.GetDialog(getActivity(), "Please wait...", "");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        final JSONObject jsonObject = new JSONObject();
        try {
            // If the preference is null, JSONObject.put removes the key, so the request is sent
            // without it; a JSONException is only printed and the call still goes out.
            jsonObject.put("deliveryPersonUniqueId", prefsHelper.getPref(Constants.DeliveryPersonUniqueId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        Call<BankDepositListPojo> call;
        call = apiInterface.amountTrnasferToBanklist(jsonObject.toString());
        call.enqueue(new Callback<BankDepositListPojo>() {
            @Override
            public void onResponse(Call<BankDepositListPojo> call, Response<BankDepositListPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP code with no body shows an error toast and sets no
                        // adapter.
                        if (response.body() == null) {

                            Toast.makeText(getActivity(), "Internal Server Error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("Success")) {
// Only a status of "Success", compared ignoring case, with at least one record fills the list; any
// other status or an empty data list leaves the RecyclerView as it was.
if(response.body().getData().size()>0)
{



    for(int i=0; i < response.body().getData().size(); i++){
        BankDepositListModel depositListModelpojo= response.body().getData().get(i);
        String currentString =depositListModelpojo.getTransferDate();
        // Splitting on runs of whitespace turns a date shaped "A B C D" into A, B, C, D, so the
        // label becomes "B C". A date with fewer than three words throws
        // ArrayIndexOutOfBoundsException, which the catch below logs, and no adapter is set.
        String[] separated = currentString.split("\\s+");
        // second and third words of the transfer date form the section label
        String months = separated[1]+" "+separated[2];
        letter.add(months);

    }
    // The adapter is built only after every record has added its label, so the set it receives
    // covers the whole list.
    depositCashAdapter= new DepositCashMainAdapter(response.body().getData(), getActivity(),letter);
    deposit_list_recycler.setAdapter(depositCashAdapter);
}

                            }



                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a null status, data list
                    // or transfer date, is only logged; the dialog is still dismissed after the
                    // catch.
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<BankDepositListPojo> call, Throwable t) {
                // On a network or conversion failure no toast is shown; the error is only logged.
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("RESs", "" + t.toString());
            }
        });
    }
    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.btn_add_cash){
            // The bank list screen is started through the host activity without waiting for a
            // result, so this list is reloaded only when onCreateView runs again.
            Intent intent_car = new Intent(getActivity(), BankListAcitvity.class);
            getActivity().startActivity(intent_car);
        }

    }
}
