/*
 * Lists the member's saved-for-later grocery products and lets the user remove entries. onCreate
 * sets up the list and calls getProductSearchList, which posts the member id and either fills the
 * RecyclerView or hides it when nothing is saved. The adapter reports removals through
 * onClickDelete. getRemoveList then posts both ids and, on "OK", reloads the list and asks the
 * main grocery screen to refresh its saved-for-later state. Only the list load shows a progress
 * dialog; the remove call shows none.
 */
package com.welnonor.activity.grocery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.grocery.SaveForLaterAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.SaveForLaterDelete;
import com.welnonor.model.grocerypojo.SaveForLaterListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveForLaterActivity extends AppCompatActivity implements View.OnClickListener, SaveForLaterAdapterGrocery.SaveForLaterDelete {


    TextView txt_for_header_name;
    RecyclerView saveforlater_recycler;
    ImageView btn_back;
    SaveForLaterAdapterGrocery saveForLaterAdapterGrocery;
    private APIInterface apiInterface;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_for_later);
        txt_for_header_name = (TextView) findViewById(R.id.txt_for_header_name);
        saveforlater_recycler = (RecyclerView) findViewById(R.id.saveforlater_recycler);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        saveforlater_recycler.setHasFixedSize(true);
        saveforlater_recycler.setLayoutManager(new LinearLayoutManager(this));
        txt_for_header_name.setText("Save For Later");
        prefsHelper = new PrefsHelper(this);
        getProductSearchList();
    }

    /**
     * Loads the saved-for-later list for the member id stored in prefs.
     */
    private void getProductSearchList() {
        CommonMethods.GetDialog(this,"Please wait...", "");
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            Log.d("postParam", "" + object.toString());

            // The client is built inside the try after the body. A JSONException from put
            // therefore skips the network call, and the catch closes the dialog.
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
            apiInterface.productSaveLaterlist(object.toString()).enqueue(new Callback<SaveForLaterListPojo>() {
                @Override
                public void onResponse(Call<SaveForLaterListPojo> call, Response<SaveForLaterListPojo> response) {

                    try {
                        if (response.isSuccessful()) {
                            // OK fills or hides the list, fail shows the server's message, and any
                            // other status shows a generic retry toast. Exceptions, including a
                            // null body, are only printed.
                            if (response.body().getStatus().equalsIgnoreCase(Constants.OK)) {
                                // An empty list hides the view instead of setting an empty
                                // adapter. For example, removing the last entry reloads zero
                                // items, so the recycler goes GONE while keeping the old adapter.
                                if (response.body().getData().size() > 0) {
                                    saveforlater_recycler.setVisibility(View.VISIBLE);
                                    // A new adapter is built on each load, replacing the old one
                                    // rather than updating it in place.
                                    saveForLaterAdapterGrocery = new SaveForLaterAdapterGrocery(response.body().getData(), SaveForLaterActivity.this, SaveForLaterActivity.this);
                                    saveforlater_recycler.setAdapter(saveForLaterAdapterGrocery);
                                }else{
                                    saveforlater_recycler.setVisibility(View.GONE);
                                }
                            } else if (response.body().getStatus().equalsIgnoreCase(Constants.fail)) {
                                Toast.makeText(SaveForLaterActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(SaveForLaterActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the catch so the dialog closes even when handling the body
                    // throws.
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<SaveForLaterListPojo> call, Throwable t) {
                    // A failed call only closes the dialog. The list keeps its previous contents
                    // and no message is shown.
                    CommonMethods.dismissDialog();
                    call.cancel();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onClickDelete(String productSaveLaterId, String productSaveLaterDetailId) {
        // The adapter supplies the saved list's id and the entry's id, and both are posted
        // together to the remove endpoint.
        getRemoveList(productSaveLaterId, productSaveLaterDetailId);
    }

    private void getRemoveList(String productSaveLaterId, String productSaveLaterDetailId) {
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            object.put("productSaveLaterId", productSaveLaterId);
            object.put("productSaveLaterDetailId", productSaveLaterDetailId);
            Log.d("postParam", "" + object.toString());

            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
            // No progress dialog is shown for removal, so the screen stays usable while this
            // request runs.
            apiInterface.removeProductSaveLater(object.toString()).enqueue(new Callback<SaveForLaterDelete>() {
                @Override
                public void onResponse(Call<SaveForLaterDelete> call, Response<SaveForLaterDelete> response) {

                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equalsIgnoreCase(Constants.OK)) {

                                // The reload is queued first and shows its own dialog. The main
                                // screen is then told to refresh its saved-for-later state, which
                                // is skipped if it has no live instance.
                                getProductSearchList();
                                if (MainActivityGrocery.instance() != null) {
                                    MainActivityGrocery.instance().saveForLater();
                                }
                            } else if (response.body().getStatus().equalsIgnoreCase(Constants.fail)) {
                                // A fail status shows the server's message and leaves the list as
                                // it was, with no reload.
                                Toast.makeText(SaveForLaterActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(SaveForLaterActivity.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SaveForLaterDelete> call, Throwable t) {
                    // A network failure only cancels the call. Nothing is shown, and the entry
                    // stays in the list.
                    call.cancel();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }
    }
}
