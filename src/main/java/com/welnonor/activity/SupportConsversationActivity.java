/*
 * Shows the message history of one support ticket and opens a reply screen for it. onCreate reads
 * the ticket id and the encrypted subject from the intent extras and then calls makeJsonObjReq.
 * That method posts the id to the single-ticket endpoint asynchronously and fills the RecyclerView
 * from the response. onNewIntent repeats the same request with the stored ticket id.
 */
package com.welnonor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.adapter.SupportAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.SupportConversationModel;
import com.welnonor.model.pojo.SupportConversationPojo;
import com.welnonor.util.ApiClient;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportConsversationActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout linear_back;
    TextView subject_text;
    Button reply_button;
    /**
     * issue keeps the subject exactly as received, still encrypted. Only the displayed text is
     * decrypted, and SupportReply receives the raw value.
     */
    String issue,supportId;
    RecyclerView conversation_list;
    SupportAdapter supportAdapter;
    private APIInterface apiInterface;
    private ArrayList<SupportConversationModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_support_consversation);

        reply_button = findViewById(R.id.reply_button);

        linear_back = findViewById(R.id.linear_back);

        linear_back.setOnClickListener(this);
        reply_button.setOnClickListener(this);

        subject_text = findViewById(R.id.subject_text);
        conversation_list = findViewById(R.id.conversation_list);

        conversation_list.setHasFixedSize(true);
        conversation_list.setLayoutManager(new LinearLayoutManager(this));

        if (getIntent().getExtras() != null) {
            supportId = getIntent().getStringExtra("supportid");
            issue = getIntent().getStringExtra("subject");
            // The subject is decrypted only for display.
            subject_text.setText("" + MemberCodeEncryptorDecryptorLogin.decrypt(getIntent().getStringExtra("subject"),this));
        }
        makeJsonObjReq();
    }
    /**
     * Sends {"supportId": id} as a JSON string through Retrofit's enqueue, so the response arrives
     * later on the callback. supportId is null when the activity started without extras.
     */
    private void makeJsonObjReq() {
        try {
            JSONObject postParam = new JSONObject();
            postParam.put("supportId", supportId);

            Log.d("postParam","" + postParam.toString());
            list = new ArrayList<>();
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<SupportConversationPojo> call = apiInterface.single_ticket(postParam.toString());
            call.enqueue(new Callback<SupportConversationPojo>() {
                @Override
                public void onResponse(Call<SupportConversationPojo> call, Response<SupportConversationPojo> response) {

                    try {
                        // The list is replaced only on an HTTP success whose body has status
                        // "success" and at least one item. Any other result, or an exception while
                        // reading the body, leaves the current list unchanged.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("success")) {
                                    if (response.body().getData().size() > 0) {
                                        supportAdapter = new SupportAdapter(response.body().getData(), SupportConsversationActivity.this);
                                        conversation_list.setAdapter(supportAdapter);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }


                }

                @Override
                public void onFailure(Call<SupportConversationPojo> call, Throwable t) {
                    // Only network or transport failures reach here. HTTP error codes go to
                    // onResponse and show nothing.
                    Toast.makeText(SupportConsversationActivity.this, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.linear_back) {
            finish();
        } else if (id == R.id.reply_button) {
            // Forwards the ticket id, the still-encrypted subject and the memberId extra, so
            // SupportReply can reply to the same ticket.
            startActivity(new Intent(this, SupportReply.class).putExtra("subject", issue).putExtra("supportid", supportId).putExtra("memberId", getIntent().getStringExtra("memberId")));
        }
    }

    /**
     * Reloads the conversation when the activity is brought back with a new intent. The ticket id
     * from the first intent is reused, not one from the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


        System.out.println("===== new intent is call :");
        makeJsonObjReq();

    }
}
