/*
 * Lists merchants that can be shared and lets the user narrow the list by search. onCreateView
 * binds the views, reads the member id, starts a full load through getAllMerchanttoShare and
 * attaches a watcher to the search box. Three or more characters start a search through
 * getSearchedMerchanttoShare, and an emptied box starts the full load again. Both requests map
 * each returned merchant into a ShareMerchantModel, refill the shared merchantList and set a fresh
 * MerchantDisplayAdapter on the RecyclerView. The full load uses the fragment's ProgressDialog,
 * while the search uses the CommonMethods dialog. Clicks open MerchantShareDetails, finish the
 * activity, run a search, or clear the box and reload.
 */
package com.welnonor.fragment.sharemerchant;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.MerchantShareDetails;
import com.welnonor.adapter.chatAdapter.sharemerchant.MerchantDisplayAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.merchant.MerchantPOJO;
import com.welnonor.model.sharemerchant.ShareMerchantModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareMerchantFragment extends Fragment implements View.OnClickListener {

    TextView merchant_history;
    EditText edtSearchMerchant;
    /**
     * Root of the inflated layout; bindViews looks up every child through it.
     */
    View view;
    RecyclerView merchantRecyclerView;
    private APIInterface apiInterface;
    /**
     * Shared by the full load and the search. Each caller clears it before starting a request, and
     * each successful response replaces its rows.
     */
    private List<ShareMerchantModel> merchantList = new ArrayList<>();
    /**
     * Scratch reference reassigned for every merchant row; each added row is a new instance.
     */
    ShareMerchantModel model;
    private MerchantDisplayAdapter mAdapter;
    private ProgressDialog progressDialog;
    PrefsHelper session;

    private String memberCode = "";
    private String memberId;
    /**
     * These are fields, not per-merchant values. Each merchant empties the country and flag before
     * reading its addresses, so one with an empty or null address list shows none, and one with
     * several addresses keeps the last one.
     */
    private String countryName = "";
    private String firstName = "";
    private String oragnisation = "";
    private String image = "";
    private String coutryFlag = "";
    /**
     * Last search text read from the box; it is the value encrypted into searchFor.
     */
    private String edtmerchant;

    private ImageView btn_back,search_button;
    /**
     * Handled by cancel(View) through a method reference, not by onClick.
     */
    private ImageButton cancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view = inflater.inflate(R.layout.fragment_share_merchant, container, false);
        // bindViews reads from the view field, so it must follow the inflate.
        bindViews();
        session = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        getSessionData();
        try {
            // The full load starts before the layout manager is set on the RecyclerView. The
            // adapter is attached later, inside the async callback.
            makeJsonObjReq();
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        merchantRecyclerView.setLayoutManager(mLayoutManager);
        merchantRecyclerView.setItemAnimator(new DefaultItemAnimator());
        edtSearchMerchant.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("==== s length : " + s.length());
                // Each change at three or more characters starts its own search, so typing "abcd"
                // sends two (at "abc" and at "abcd"). Each reply replaces the list, so the last
                // reply to arrive is shown. Lengths one and two start nothing and keep the current
                // rows.
                if (s.length() >= 3) {
                    searchMerchannt();
                }

                // Deleting all text, or setting it empty as cancel does, clears the list and
                // reloads every merchant.
                if (s.length() == 0) {
                    merchantList.clear();
                    try {
                        makeJsonObjReq();
                    } catch (Exception e) {
                        Log.e("Error", "" + e.toString());
                    }

                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void afterTextChanged(Editable s) { }
        });

        return view;
    }

    private void bindViews() {
        merchant_history = view.findViewById(R.id.merchant_history);
        merchantRecyclerView = view.findViewById(R.id.merchant_recycler_view);
        edtSearchMerchant = view.findViewById(R.id.search_merchant);
        btn_back=view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        cancel = view.findViewById(R.id.cancel);
        search_button = view.findViewById(R.id.search_button);
        cancel.setOnClickListener(this::cancel);
        search_button.setOnClickListener(this);
        merchant_history.setOnClickListener(this);
    }


    private void getSessionData() {
        // The stored value is cast to String, so a non-String entry would throw ClassCastException
        // here.
        memberId = ((String) session.getUserDetails().get(Constants.MEMBERUNIQUEID));
    }

    /**
     * Fetches every shareable merchant with no request body. Callers that want an empty list first
     * clear merchantList themselves.
     */
    private void makeJsonObjReq() {

        showProgressDialog();
        try {
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<MerchantPOJO> call = apiInterface.getAllMerchanttoShare();
            call.enqueue(new Callback<MerchantPOJO>() {
                @Override
                public void onResponse(Call<MerchantPOJO> call, Response<MerchantPOJO> response) {
                    // A null body or a status other than Constants.success leaves merchantList and
                    // the adapter as they are; the dialog is closed in either case.
                    if (response.body() != null) {
                        MerchantPOJO pojo = response.body();

                        if (pojo.getStatus().equalsIgnoreCase(Constants.success)) {
                            merchantList.clear();
                            // The organisation, not the first name, becomes the row name. The
                            // image comes from getProfile here but from getProfileImage in the
                            // search.
                            for (int i = 0; i < pojo.getData().size(); i++) {
                                String firstName = pojo.getData().get(i).getFirstName();
                                String merchantCode = pojo.getData().get(i).getMerchantCode();
                                String merchantId = pojo.getData().get(i).getMerchantId();
                                String oragnisation = pojo.getData().get(i).getOrganisation();
                                String getMerchantImage = pojo.getData().get(i).getProfile();
                                Log.d("ORG", "" + oragnisation);
                                countryName = "";
                                coutryFlag = "";
                                // Both paths tolerate a null address list.
                                if (pojo.getData().get(i).getAddressList() != null) {
                                    for (int j = 0; j <
                                            pojo.getData().get(i).getAddressList().size(); j++) {
                                        countryName = pojo.getData().get(i).getAddressList().get(j).getCountryName();
                                        coutryFlag = pojo.getData().get(i).getAddressList().get(j).getCountryFlag();
                                    }
                                }
                                model = new ShareMerchantModel();
                                model.setmName(oragnisation);
                                model.setmMerchantId(merchantId);
                                model.setmMerchantCode(merchantCode);
                                model.setmMerchantCountry(countryName);
                                model.setmMerchantCFlag(coutryFlag);
                                model.setmMerchantImage(getMerchantImage);
                                merchantList.add(model);
                            }
                            // A new adapter over the same list is set on every success, so the
                            // rows shown match this reply.
                            mAdapter = new MerchantDisplayAdapter(getActivity(), merchantList);
                            merchantRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<MerchantPOJO> call, Throwable t) {
                    // getActivity() is checked because the reply can arrive after the fragment has
                    // detached; the toast text is the value of Constants.fail.
                    if (getActivity() != null) Toast.makeText(getActivity(), Constants.fail, Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // This catch covers only errors while building and enqueueing the call; failures after
            // enqueue reach onFailure.
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    private void searchMerchannt() {
        // The list is cleared before the request is sent, so a failed or empty reply leaves it
        // empty.
        CommonMethods.GetDialog(getActivity(), getString(R.string.Loading), getString(R.string.please_wait));
        merchantList.clear();
        edtmerchant = edtSearchMerchant.getText().toString();
        Log.d("SEARCH", "" + edtmerchant);
        Log.d("SEARCH en ", "" + MemberCodeEncryptorDecryptorLogin.encrypt(edtmerchant, getActivity()));

        try {
            JSONObject obj = new JSONObject();
            // The search text is passed through the login variant of the encryptor, which takes
            // the activity as context; loggedInId is sent empty.
            obj.put("searchFor", MemberCodeEncryptorDecryptorLogin.encrypt(edtmerchant, getActivity()));
            obj.put("loggedInId", "");
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<MerchantPOJO> call = apiInterface.getSearchedMerchanttoShare(obj.toString());
            call.enqueue(new Callback<MerchantPOJO>() {
                @Override
                public void onResponse(Call<MerchantPOJO> call, Response<MerchantPOJO> response) {
                    if (response.body() != null) {
                        MerchantPOJO pojo = response.body();

                        if (pojo.getStatus().equalsIgnoreCase(Constants.success)) {
                            merchantList.clear();
                            for (int i = 0; i < pojo.getData().size(); i++) {
                                String firstName = pojo.getData().get(i).getFirstName();
                                String merchantCode = pojo.getData().get(i).getMerchantCode();
                                String merchantId = pojo.getData().get(i).getMerchantId();
                                String oragnisation = pojo.getData().get(i).getOrganisation();
                                String getMerchantImage = pojo.getData().get(i).getProfileImage();
                                Log.d("ORG", "" + oragnisation);
                                countryName = "";
                                coutryFlag = "";
                                for (int j = 0; pojo.getData().get(i).getAddressList() != null && j <
                                        pojo.getData().get(i).getAddressList().size(); j++) {
                                    countryName = pojo.getData().get(i).getAddressList().get(j).getCountryName();
                                    coutryFlag = pojo.getData().get(i).getAddressList().get(j).getCountryFlag();
                                }
                                model = new ShareMerchantModel();
                                model.setmName(oragnisation);
                                model.setmMerchantId(merchantId);
                                model.setmMerchantCode(merchantCode);
                                model.setmMerchantCountry(countryName);
                                model.setmMerchantCFlag(coutryFlag);
                                model.setmMerchantImage(getMerchantImage);
                                merchantList.add(model);
                            }
                            mAdapter = new MerchantDisplayAdapter(getActivity(), merchantList);
                            merchantRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            CommonMethods.dismissDialog();


                        } else if (pojo.getStatus().equalsIgnoreCase(Constants.fail)) {
                            if (getActivity() != null) Toast.makeText(getActivity(), pojo.getMessage(), Toast.LENGTH_SHORT).show();
                            mAdapter = new MerchantDisplayAdapter(getActivity(), merchantList);
                            merchantRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            CommonMethods.dismissDialog();
                        }
                    } else {
                        // A null body gets a retry toast.
                        if (getActivity() != null) Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                        CommonMethods.dismissDialog();
                    }
                    // Runs on every reply path, so a status that is neither success nor fail still
                    // closes the search dialog.
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<MerchantPOJO> call, Throwable t) {
                    if (getActivity() != null) Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    CommonMethods.dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel(View view) {
        // Setting the text to empty passes through the search watcher, whose zero-length branch
        // also clears the list and calls makeJsonObjReq. The call below then starts another full
        // load.
        edtSearchMerchant.setText("");
        merchantList.clear();
        try {
            makeJsonObjReq();
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed, such as cancel, are ignored here.
        switch (v.getId()) {
            case R.id.merchant_history:
                startActivity(new Intent(getActivity(), MerchantShareDetails.class));
                break;
        case R.id.btn_back:
                // Ends the host activity rather than popping a fragment back stack.
                getActivity().finish();
                break;
            case R.id.search_button:
                searchMerchannt();
                break;
        }
    }

    /**
     * The isShowing check makes extra calls after a dismiss harmless.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The title comes from a string resource and is set before show(). setCancelable(false) blocks
     * both the back key and outside touches.
     */
    private void showProgressDialog() {
        progressDialog.setTitle(getResources().getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(false);
    }
}
