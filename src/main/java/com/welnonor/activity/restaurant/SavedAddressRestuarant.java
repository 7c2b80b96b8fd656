/*
 * Lists the member's saved delivery addresses and leads to the add-address screen. onCreate binds
 * the views, sets up a vertical list, then calls getAddress once. getAddress posts the member's
 * unique id and user-type id and hands the returned data to GetAddressAdapterRestuarant. A
 * progress dialog is shown before the request and dismissed in every callback path. The add link
 * opens AddAddressRestuarant and closes this screen, while the back link just closes it.
 */
package com.welnonor.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.GetAddressAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.pojo.GetAddressPojoRestuarant;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedAddressRestuarant extends AppCompatActivity implements View.OnClickListener {
    RecyclerView saved_recyclerview;
    LinearLayout back_linear;
    TextView add_address;
    GetAddressAdapterRestuarant getAddressAdapterRestuarant;
    private APIInterface apiInterface;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_address_restuarant);
        saved_recyclerview = findViewById(R.id.saved_recyclerview);
        back_linear = findViewById(R.id.back_linear);
        add_address = findViewById(R.id.add_address);
        saved_recyclerview.setHasFixedSize(true);
        saved_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Must be created before getAddress, which reads both ids from it.
        prefsHelper = new PrefsHelper(this);

        add_address.setOnClickListener(this);
        back_linear.setOnClickListener(this);
        // The list loads only here, once each time the activity is created.
        getAddress();
    }

    private void getAddress() {
        CommonMethods.GetDialog(SavedAddressRestuarant.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The memberId key carries the MEMBERUNIQUEID preference here, not the memberId
            // preference that the order screen sends.
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("usertypeId",prefsHelper.getPref(Constants.usertypeId));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.getAddress(jsonObject.toString()).enqueue(new Callback<GetAddressPojoRestuarant>() {
            @Override
            public void onResponse(Call<GetAddressPojoRestuarant> call, Response<GetAddressPojoRestuarant> response) {
                try {
                    // A status other than success (compared ignoring case), or an HTTP error,
                    // leaves the list empty with no message; only a null body shows a toast.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(SavedAddressRestuarant.this, " Not Data Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                            Log.d("RESs", "" + response.body().getStatus());
                            // The reply's data goes to the adapter as it is, and each new adapter
                            // replaces any earlier one on the list.
                            getAddressAdapterRestuarant = new GetAddressAdapterRestuarant(response.body().getData(),SavedAddressRestuarant.this);
                            saved_recyclerview.setAdapter(getAddressAdapterRestuarant);
                        }
                    }

                } catch (Exception e) {
                    // A null status or any other exception while binding is only logged under
                    // RESs.
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                // Placed after the try block so the dialog closes on both outcomes.
                CommonMethods.dismissDialog();
            }
            @Override
            public void onFailure(Call<GetAddressPojoRestuarant> call, Throwable t) {
                // Failures are logged and the dialog is closed, with no message to the user.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address:
                startActivity(new Intent(this, AddAddressRestuarant.class));
                // Finishing removes this list from the back stack, so leaving the add screen does
                // not return to it.
                finish();
                break;
            case R.id.back_linear:
                finish();
                break;
        }
    }
}
