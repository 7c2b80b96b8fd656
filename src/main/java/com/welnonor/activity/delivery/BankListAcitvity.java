/*
 * Loads the bank accounts available to the logged-in delivery person and lists them. onCreate sets
 * up the list and at once posts the stored delivery person unique ID to the BankList call. The
 * reply's data list goes to a new DeliveryBankListAdapter, which receives this activity as its
 * context. A reply that is unsuccessful, has no body, or has a missing or empty list shows the
 * empty text instead. A network failure only closes the dialog and shows a toast, leaving both
 * views as laid out.
 */
package com.welnonor.activity.delivery;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.delivery.DeliveryBankListAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverypojo.BankListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Company bank accounts a delivery partner can deposit collected cash into
 * (admin/company-bank-ac). Tapping an account opens AddNewCashActivity for it.
 */
public class BankListAcitvity extends AppCompatActivity {

    private RecyclerView bank_list_recycler;
    private TextView empty_text;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_bank_list);
        bank_list_recycler = findViewById(R.id.bank_list_recycler);
        empty_text = findViewById(R.id.empty_text);
        LinearLayout linear_back = findViewById(R.id.linear_back);
        linear_back.setOnClickListener(v -> finish());
        // Tells RecyclerView that changes in its items do not change the size of the list view
        // itself.
        bank_list_recycler.setHasFixedSize(true);
        bank_list_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Called only from onCreate, so returning to this screen from another one does not reload
        // the accounts.
        getDetails();
    }

    private void getDetails() {
        try {
            JSONObject body = new JSONObject();
            body.put("deliveryPersonUniqueId", new PrefsHelper(this).getPref(Constants.DeliveryPersonUniqueId));
            CommonMethods.GetDialog(this, "Please wait...", "");
            apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
            apiInterface.BankList(body.toString()).enqueue(new Callback<BankListPojo>() {
                @Override
                public void onResponse(Call<BankListPojo> call, Response<BankListPojo> response) {
                    CommonMethods.dismissDialog();
                    // All four checks are needed: a 2xx reply can still have no body, no data or
                    // zero accounts, and each of these cases falls through to the empty message.
                    if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                            && response.body().getData().size() > 0) {
                        empty_text.setVisibility(android.view.View.GONE);
                        // Each successful reply builds a new adapter rather than updating an
                        // existing one.
                        bank_list_recycler.setAdapter(new DeliveryBankListAdapter(response.body().getData(), BankListAcitvity.this));
                    } else {
                        empty_text.setVisibility(android.view.View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<BankListPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Log.d("RESs", "" + t);
                    Toast.makeText(BankListAcitvity.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.d("RESs", "" + e);
        }
    }
}
