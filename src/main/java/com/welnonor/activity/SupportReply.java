/*
 * Shows the ticket subject, decrypted when possible, and sends a non-empty reply for the ticket ID
 * from the intent. The message is encrypted before it goes into the JSON body with the ticket and
 * member IDs. On a success status the screen closes; otherwise it stays open with the typed text
 * and shows the server message or a generic retry text.
 */
package com.welnonor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.pojo.SupportReplyPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's reply to a support ticket ("supportid", shown with its "subject"), sent with
 * support/customer-reply.
 */
public class SupportReply extends AppCompatActivity implements View.OnClickListener {

    private EditText reply_message;
    private String supportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_reply);
        supportId = getIntent().getStringExtra("supportid");
        TextView reply_subject = findViewById(R.id.reply_subject);
        // When decrypt returns null, the raw subject extra is shown as received.
        String subject = MemberCodeEncryptorDecryptorLogin.decrypt(getIntent().getStringExtra("subject"), this);
        reply_subject.setText(subject != null ? subject : getIntent().getStringExtra("subject"));
        reply_message = findViewById(R.id.reply_message);
        Button send_reply = findViewById(R.id.send_reply);
        send_reply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String message = reply_message.getText().toString().trim();
        // The trimmed text is checked, so a message of only spaces is rejected without a request.
        if (message.isEmpty()) {
            reply_message.setError("Please Enter Message");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supportId", supportId);
            // The member ID comes from the "memberId" extra, not from stored user details.
            jsonObject.put("memberUniqueId", getIntent().getStringExtra("memberId"));
            jsonObject.put("message", MemberCodeEncryptorDecryptorLogin.encrypt(message, this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.single_ticket_reply(jsonObject.toString()).enqueue(new Callback<SupportReplyPojo>() {
            @Override
            public void onResponse(Call<SupportReplyPojo> call, Response<SupportReplyPojo> response) {
                SupportReplyPojo body = response.body();
                // The screen closes only for a body whose status matches Constants.success
                // ignoring case; a null body, for example from a non-2xx reply, shows the generic
                // text.
                if (body != null && Constants.success.equalsIgnoreCase(body.getStatus())) {
                    Toast.makeText(SupportReply.this, "Reply sent", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SupportReply.this, body == null ? getString(R.string.please_try_after_sometime) : body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SupportReplyPojo> call, Throwable t) {
                // A network failure leaves the screen and the typed message in place, so the send
                // can be repeated.
                Toast.makeText(SupportReply.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
