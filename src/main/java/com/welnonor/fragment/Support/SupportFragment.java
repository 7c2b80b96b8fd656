/*
 * Collects a support request from form fields, sends it to the server, and lists the member's
 * existing requests. onCreateView wires the fields and, when a member code is stored, fills the ID
 * field and loads the list at once. onClick validates the fields and calls saveTicket or
 * getTickets with the trimmed ID field. A successful save clears subject and message and reloads,
 * so both paths end in getTickets rebuilding the adapter.
 */
package com.welnonor.fragment.Support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.TicketAdapterNew;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.SupporListModel;
import com.welnonor.model.SupporListPOJO;
import com.welnonor.model.TicketModel;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support tickets of a member: raises a new ticket (support/save_support) and lists the member's
 * tickets (support/all_support_list). The member code is the one typed in, or the stored one.
 */
public class SupportFragment extends Fragment implements View.OnClickListener {

    private View view;
    private EditText support_member_id, support_email, support_subject, support_message;
    private Button support_submit, support_show_tickets;
    private TextView support_empty;
    private RecyclerView support_list;
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;
    /**
     * Category sent with each new request, from the Constants.from argument; stays null when there
     * are no arguments.
     */
    private String from;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_support, container, false);
        prefsHelper = new PrefsHelper(getActivity());
        if (getArguments() != null)
            from = getArguments().getString(Constants.from);
        support_member_id = view.findViewById(R.id.support_member_id);
        support_email = view.findViewById(R.id.support_email);
        support_subject = view.findViewById(R.id.support_subject);
        support_message = view.findViewById(R.id.support_message);
        support_submit = view.findViewById(R.id.support_submit);
        support_show_tickets = view.findViewById(R.id.support_show_tickets);
        support_empty = view.findViewById(R.id.support_empty);
        support_list = view.findViewById(R.id.support_list);
        support_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        support_submit.setOnClickListener(this);
        support_show_tickets.setOnClickListener(this);

        // Loading here lets a stored member see the list without pressing the button.
        String memberCode = prefsHelper.getPref(Constants.memberCode);
        if (memberCode != null) {
            support_member_id.setText(memberCode);
            getTickets(memberCode);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Read once for both buttons; whatever the field holds is sent, even when it differs from
        // the stored code.
        String memberCode = support_member_id.getText().toString().trim();
        switch (v.getId()) {
            case R.id.support_submit:
                // Checks run in field order and stop at the first empty one, so one press marks
                // only one field.
                if (memberCode.isEmpty()) {
                    support_member_id.setError("Please Enter Member ID");
                } else if (support_email.getText().toString().trim().isEmpty()) {
                    support_email.setError("Please Enter Email ID");
                } else if (support_subject.getText().toString().trim().isEmpty()) {
                    support_subject.setError("Please Enter Subject");
                } else if (support_message.getText().toString().trim().isEmpty()) {
                    support_message.setError("Please Enter Message");
                } else {
                    saveTicket(memberCode);
                }
                break;
            case R.id.support_show_tickets:
                // Listing needs only the member ID; the other fields are not checked.
                if (memberCode.isEmpty())
                    support_member_id.setError("Please Enter Member ID");
                else
                    getTickets(memberCode);
                break;
        }
    }

    private void saveTicket(String memberCode) {
        // The dialog is closed in both Retrofit callbacks.
        CommonMethods.GetDialog(getActivity(), "Please wait...", "");
        JSONObject jsonObject = new JSONObject();
        try {
            // Member code, email and message go encrypted with MemberCodeEncryptorDecryptorLogin;
            // subject and category go as plain text.
            jsonObject.put(Constants.memberCode, MemberCodeEncryptorDecryptorLogin.encrypt(memberCode, getActivity()));
            jsonObject.put("email", MemberCodeEncryptorDecryptorLogin.encrypt(support_email.getText().toString().trim(), getActivity()));
            jsonObject.put("category", from);
            jsonObject.put("subject", support_subject.getText().toString().trim());
            jsonObject.put("message", MemberCodeEncryptorDecryptorLogin.encrypt(support_message.getText().toString().trim(), getActivity()));
        } catch (JSONException e) {
            // A failed put only logs, and the request still goes out with whatever keys were added
            // before it.
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.saveSupport(jsonObject.toString()).enqueue(new Callback<OTPStatus>() {
            @Override
            public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                CommonMethods.dismissDialog();
                // The reply can arrive after the fragment is detached, when its activity and views
                // can't be used; the dialog is dismissed before this check.
                if (!isAdded())
                    return;
                OTPStatus body = response.body();
                if (body == null) {
                    Toast.makeText(getActivity(), getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), body.getMessage(), Toast.LENGTH_SHORT).show();
                    // The server message is shown either way; only a status equal to
                    // Constants.success, ignoring case, clears the fields and reloads.
                    if (Constants.success.equalsIgnoreCase(body.getStatus())) {
                        support_subject.setText("");
                        support_message.setText("");
                        // Reloads with the code the request was sent for, not a fresh read of the
                        // ID field.
                        getTickets(memberCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<OTPStatus> call, Throwable t) {
                CommonMethods.dismissDialog();
            }
        });
    }

    /**
     * No progress dialog here, so a reload after saving runs quietly behind the toast.
     */
    private void getTickets(String memberCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.memberCode, MemberCodeEncryptorDecryptorLogin.encrypt(memberCode, getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.getAllSupportList(jsonObject.toString()).enqueue(new Callback<SupporListPOJO>() {
            @Override
            public void onResponse(Call<SupporListPOJO> call, Response<SupporListPOJO> response) {
                if (!isAdded())
                    return;
                SupporListPOJO body = response.body();
                // Starts empty, so a null body, a non-success status or missing data all end in
                // the empty message and an empty adapter.
                List<TicketModel> tickets = new ArrayList<>();
                if (body != null && Constants.success.equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                    for (SupporListModel s : body.getData()) {
                        // Each server row is copied into a TicketModel, with its status turned
                        // into a String.
                        tickets.add(new TicketModel(s.getCreatedDate(), s.getTicketId(), s.getMessage(),
                                String.valueOf(s.getStatus()), s.getSupportId(), s.getImage(), s.getMemberId()));
                    }
                }
                support_empty.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
                // A new adapter on each load replaces the previous list.
                support_list.setAdapter(new TicketAdapterNew(tickets, getActivity()));
            }

            @Override
            public void onFailure(Call<SupporListPOJO> call, Throwable t) {
                // On failure the list and the empty message keep what they showed before.
                call.cancel();
            }
        });
    }
}
