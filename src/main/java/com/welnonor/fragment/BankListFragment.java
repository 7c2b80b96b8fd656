/*
 * Fetches the member's saved bank accounts from the server and shows them in a vertical list, with
 * each account number masked. onCreateView reads the member id from stored preferences, sets up
 * the list and starts the request. The asynchronous callback rebuilds bankList from the response,
 * attaches a fresh adapter and hides the progress dialog. The adapter reports back through
 * onSetDefaultClick, which reruns the same request so the list is reloaded from the server. The
 * Volley queue created here is stopped when the view is destroyed.
 */
package com.welnonor.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.adapter.BankListAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.BankListPOJO;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.BanknCardModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankListFragment extends Fragment implements View.OnClickListener ,BankListAdapter.BankListInterface{
    ImageButton back_button;
    Button signUp;
    ProgressDialog progressDialog;
    /**
     * Masked account number for the row being built; it is reset for every row so a row with an
     * empty number gets an empty mask rather than the previous row's.
     */
    String mask = "";
    private RequestQueue queue;
    /**
     * Most of these are scratch values overwritten for each row inside the response loop, so
     * afterwards they hold only the last row's data.
     */
    private String memid,bankname,cardType,from,accHolderName,cardNumber,accNumber,branchCode,pincode,branchAddress,ifsccode,addressline1,addressline2;
    private EditText accnumber,bankholdername;
    /**
     * Backing list handed to the adapter; it is cleared at the start of every request, so reloads
     * never duplicate rows.
     */
    private List<BanknCardModel> bankList =new ArrayList<BanknCardModel>();
    private BanknCardModel data;
    private APIInterface apiInterface;
    private Button submit;
    private PrefsHelper session;
    private BankListAdapter adapter;
    private RecyclerView recyclerView;
    private EditText branchcode;

    @Override
    public void onDestroyView() {
        // Stops the Volley queue created in onCreateView; the Retrofit request in makeJsonObjReq
        // does not go through this queue.
        if (queue != null) queue.stop();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bank_list, container, false); // Inflate the layout for this fragment
        session = new PrefsHelper(getActivity());
        queue = Volley.newRequestQueue(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // The member id must be read before makeJsonObjReq runs, because it is the only field in
        // the request body.
        memid = (String) session.getUserDetails().get(Constants.memberId);
        recyclerView = rootView.findViewById(R.id.bank_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        try {
            makeJsonObjReq();
        } catch (Exception e){

        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only the back button id is handled, and it finishes the hosting activity.
        if(view.getId() == R.id.back_button){
            getActivity().finish();
        }
    }

    private void makeJsonObjReq() {
        try {
            // Clearing here, before the call, empties the model immediately, while the adapter is
            // replaced only once a response arrives.
            bankList.clear();
            showProgressDialog();
            JSONObject obj = new JSONObject();
            // The request body is a JSON object holding just the member id, sent as a string.
            obj.put(Constants.memberId,memid);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<BankListPOJO> modelCall = apiInterface.getAllBankList(obj.toString());
            modelCall.enqueue(new Callback<BankListPOJO>() {
                @Override
                public void onResponse(Call<BankListPOJO> call, Response<BankListPOJO> response) {
                    // A response without a body skips the rebuild, but the dialog is still hidden
                    // below.
                    if (response.body() != null){
                        BankListPOJO getAuthResult = response.body();
                        // Any status other than success leaves bankList empty, yet the adapter is
                        // still set below, so the list shows no rows.
                        if (getAuthResult.getStatus().equalsIgnoreCase(Constants.success)){
                            for (int i=0; i<getAuthResult.getData().size(); i++) {
                                BankListPOJO.Datum datum = getAuthResult.getData().get(i);
                                bankname = datum.getBankName() ;
                                cardType = datum.getType() ;
                                pincode = datum.getPincode() ;
                                accNumber = datum.getAccNumber() ;
                                accHolderName = datum.getAccHolderName() ;
                                ifsccode = datum.getIfscCode() ;
                                branchAddress = datum.getBranchAddress() ;
                                String bankId = datum.getMemberBankUniqueId() ;
                                // Concatenating with an empty string turns the default status into
                                // its text form.
                                String defaultstatus = "" + datum.getDefaultStatus();
                                mask = "";
                                // The account number is decrypted and masked only when it is not
                                // empty; for a decrypted "123456789" the regex stars each word
                                // character that has four more after it, giving "*****6789", and
                                // numbers of four or fewer characters are left unchanged.
                                if (!accNumber.equalsIgnoreCase("")) {
                                    accNumber = MemberCodeEncryptorDecryptorLogin.decrypt(accNumber, getActivity());
                                    // Show only the last four characters of the account number
                                    mask = accNumber.replaceAll("\\w(?=\\w{4})", "*");
                                }
                                data = new BanknCardModel();
                                data.setBank_name(bankname);
                                data.setBankholdername(accHolderName);
                                data.setAcc_number(mask);
                                data.setBranAdd(branchAddress);
                                // The IFSC code is stored in the model's branch code field.
                                data.setBranchCode(ifsccode);
                                data.setPincode(String.valueOf(pincode));
                                data.setBankId(bankId);
                                data.setDefaultstatus(defaultstatus);
                                data.setCardType(cardType);
                                bankList.add(data);
                            }
                        }
                        // A new adapter is built on each response, with this fragment passed as
                        // the callback for default-account clicks.
                        adapter = new BankListAdapter(bankList, getContext(),memid, BankListFragment.this);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<BankListPOJO> call, Throwable t) {
                    // On failure the call is cancelled and the dialog hidden, and the list stays
                    // cleared.
                    call.cancel();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        // Not cancelable, so the dialog stays up until hideProgressDialog dismisses it.
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        // The isShowing check makes repeated hide calls harmless.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onSetDefaultClick(String status) {
        // The list is reloaded from the server only while MainActivity.instance is set.
        if (MainActivity.instance !=null)   {
           makeJsonObjReq();
        }
    }
}
