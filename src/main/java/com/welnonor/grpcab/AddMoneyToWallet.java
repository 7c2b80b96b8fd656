/*
 * Lists the member's saved cards and saves a new credit or debit card through the server. onCreate
 * binds the views, reads the member id from PrefsHelper and immediately calls makeJsonObjReq,
 * which fetches the saved cards, decrypts each field and hands the list to CabCardListAdapter.
 * Tapping a radio button shows its card panel. Tapping that panel's save view checks four text
 * fields in order, copies them into shared fields and calls PostsaveCard, which encrypts them and
 * posts them. Both requests share one ProgressDialog, which is shown before each call and
 * dismissed in both Retrofit callbacks.
 */
package com.welnonor.grpcab;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.grpcab.adapter.CabCardListAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.BanknCardModel;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.GetCardLisrResponse;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMoneyToWallet extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    LinearLayout debit_card_linear,credit_card_linear,credit_save,debit_save;
    RadioButton credit_card_radio,radio_debit_card;
    /**
     * Holds the card kind, "Credit" or "Debit", set by the last radio tap or save tap.
     * PostsaveCard maps it to the numeric Type, and each save handler sets it just before calling
     * PostsaveCard.
     */
    String from;
    private APIInterface apiInterface;
    private RecyclerView card_recycler;
    private CabCardListAdapter adapter;
    private PrefsHelper prefsHelper;
    private String memid;
    private ProgressDialog progressDialog;

    /**
     * Per-card values read from the list response. cardHolderName and cardNumber are also used by
     * the save path, which reassigns both just before PostsaveCard, so a save sends the typed
     * values and not those of the last listed card.
     */
    private String bankname,cardHolderName,cardNumber,cardValidThru,cardTypeName,cardId;
    int cardType;
    private BanknCardModel data;
    RecyclerView card_recyclerview;
    /**
     * Cards shown in the recycler. makeJsonObjReq clears the list first so a reload does not
     * duplicate entries, and the adapter receives this same list object.
     */
    private AbstractList<BanknCardModel> cardList = new ArrayList<>();
    TextView credit_bank_name,credit_card_number,validity,name_card,debit_bank_name,debit_card_number,debit_validity,debit_name_card;
    /**
     * Plain-text inputs for a save, copied from the credit or debit fields. These are separate
     * from bankname, which holds the still-encrypted name of a listed card.
     */
    private String  bankName, validdate;
    /**
     * Numeric card type sent to saveCard: 2 for credit and 1 for debit.
     */
    int Type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_to_wallet);
        credit_save=(LinearLayout)findViewById(R.id.credit_save);
        card_recycler=(RecyclerView)findViewById(R.id.card_recyclerview);
        card_recycler.setHasFixedSize(true);
        card_recycler.setLayoutManager(new LinearLayoutManager(this));
        credit_card_linear=(LinearLayout)findViewById(R.id.credit_card_linear);
        debit_card_linear=(LinearLayout)findViewById(R.id.debit_card_linear);
        credit_card_radio=(RadioButton)findViewById(R.id.credit_card_radio);
        radio_debit_card=(RadioButton)findViewById(R.id.radio_debit_card);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        debit_save=(LinearLayout)findViewById(R.id.debit_save);

        btn_back.setOnClickListener(this);
        debit_save.setOnClickListener(this);
        radio_debit_card.setOnClickListener(this);
        credit_card_radio.setOnClickListener(this);
        credit_save.setOnClickListener(this);
        debit_save.setOnClickListener(this);
        // Created before makeJsonObjReq runs, because that call shows this dialog at once.
        progressDialog=new ProgressDialog(this);
        prefsHelper=new PrefsHelper(this);
        HashMap<String, String> user = prefsHelper.getUserDetails();
        // Member id sent with both requests. HashMap.get returns null if the key is absent from
        // the stored details.
        memid= user.get(Constants.MEMBERUNIQUEID);

        credit_bank_name=(TextView)findViewById(R.id.credit_bank_name);
        credit_card_number=(TextView)findViewById(R.id.credit_card_number);
        validity=(TextView)findViewById(R.id.validity);
        name_card=(TextView)findViewById(R.id.name_card);
        debit_bank_name=(TextView)findViewById(R.id.debit_bank_name);
        debit_card_number=(TextView)findViewById(R.id.debit_card_number);
        debit_validity=(TextView)findViewById(R.id.debit_validity);
        debit_name_card=(TextView)findViewById(R.id.debit_name_card);

        // Loads the saved cards as soon as the screen opens, and nothing else in this class calls
        // it.
        makeJsonObjReq();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.radio_debit_card:
               // Only makes the debit panel visible and leaves the credit panel as it was. The
               // credit branch below does the same in reverse.
               debit_card_linear.setVisibility(View.VISIBLE);
               from="Debit";
                break;
            case R.id.credit_card_radio:
                credit_card_linear.setVisibility(View.VISIBLE);
                from="Credit";
                break;
            case R.id.credit_save:
                // Fields are checked in order and only the first empty one gets an error. For
                // example, with both bank name and number blank, only the bank name is flagged. A
                // value made of spaces is not empty and passes.
                if (credit_bank_name.getText().toString().equalsIgnoreCase("")){
                    credit_bank_name.setError("Enter credit card bank name");
                }else if(credit_card_number.getText().toString().equalsIgnoreCase("")){
                    credit_card_number.setError("Enter credit card number");
                }else if(validity.getText().toString().equalsIgnoreCase("")){
                    validity.setError("Enter credit card validity");
                }else if(name_card.getText().toString().equalsIgnoreCase("")){
                    name_card.setError("Enter name on card");
                }else {
                    bankName=credit_bank_name.getText().toString();
                    cardHolderName =name_card.getText().toString();
                    cardNumber=credit_card_number.getText().toString();;
                    validdate=validity.getText().toString();
                    // Set here as well, so a save carries the right kind even if the radio button
                    // was never tapped.
                    from="Credit";
                    PostsaveCard();
                }
                break;
            case R.id.debit_save:
                if (debit_bank_name.getText().toString().equalsIgnoreCase("")){
                    debit_bank_name.setError("Enter debit card bank name");
                }else if(debit_card_number.getText().toString().equalsIgnoreCase("")){
                    debit_card_number.setError("Enter debit card number");
                }else if(debit_validity.getText().toString().equalsIgnoreCase("")){
                    debit_validity.setError("Enter debit card validity");
                }else if(debit_name_card.getText().toString().equalsIgnoreCase("")){
                    debit_name_card.setError("Enter name on card");
                }else {
                    bankName=debit_bank_name.getText().toString();
                    cardHolderName =debit_name_card.getText().toString();
                    cardNumber=debit_card_number.getText().toString();;
                    validdate=debit_validity.getText().toString();
                    // Mirrors the credit branch and tags the save as a debit card, which
                    // PostsaveCard turns into Type 1.
                    from="Debit";
                    PostsaveCard();
                }
                break;
        }
    }
    private void makeJsonObjReq() {
        // Cleared before the request so each load rebuilds the list from the response alone.
        cardList.clear();
        progressDialog.show();
        try {
            JSONObject json = new JSONObject();
            json.put(Constants.memberId, memid);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<GetCardLisrResponse> call = apiInterface.displayAllSavedCard(json.toString());
            call.enqueue(new Callback<GetCardLisrResponse>() {
                @Override
                public void onResponse(Call<GetCardLisrResponse> call, Response<GetCardLisrResponse> response) {
                    if(response.body()!=null){
                        GetCardLisrResponse status=response.body();
                        if (status.getStatus().equalsIgnoreCase(Constants.success)){
                            // Each entry's text fields arrive encrypted and are decrypted before
                            // display. The card type name is stored as received.
                            for(int i = 0; i<status.getData().size(); i++) {
                                bankname =status.getData().get(i).getBankName();
                                cardType =status.getData().get(i).getCardType();
                                cardHolderName =status.getData().get(i).getNameOnCard();
                                cardNumber =status.getData().get(i).getCardNumber();
                                cardValidThru =status.getData().get(i).getValidThru();
                                cardTypeName=status.getData().get(i).getCardTypeName();
                                cardId=status.getData().get(i).getMemberCardUniqueId();
                                data=new BanknCardModel();
                                data.setBank_name(MemberCodeEncryptorDecryptor.decrypt(bankname));
                                data.setCardHolderName(MemberCodeEncryptorDecryptor.decrypt(cardHolderName));
                                data.setCardNum(MemberCodeEncryptorDecryptor.decrypt(cardNumber));
                                data.setCardType(cardTypeName);
                                data.setCardValidThru(MemberCodeEncryptorDecryptor.decrypt(cardValidThru));
                                data.setCardId(MemberCodeEncryptorDecryptor.decrypt(cardId));
                                cardList.add(data);
                            }
                        }
                        // Runs for any non-null body, even when the status is not success. Because
                        // the list was cleared, a failed lookup then shows an empty list rather
                        // than the old cards.
                        adapter = new CabCardListAdapter(cardList,AddMoneyToWallet.this);
                        card_recycler.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                    // Reached whether or not the body was null, so the dialog closes on any HTTP
                    // response.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<GetCardLisrResponse> call, Throwable t) {
                    Toast.makeText(AddMoneyToWallet.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        } catch (JSONException e) {
            // Only building the JSON can throw here, and in that case the request is never sent.
            e.printStackTrace();
        }
    }
    private void PostsaveCard() {
        progressDialog.show();

        // from is compared ignoring case. If it matches neither word, Type keeps its previous
        // value.
        if(from.equalsIgnoreCase("Credit")){
            Type=2;
        }else if(from.equalsIgnoreCase("Debit")){
            Type=1;
        }
        try {

            JSONObject json = new JSONObject();
            // Adding data to json
            json.put("memberUniqueId",memid);
            // Text fields are encrypted with the login encryptor and this activity as context, and
            // the member id goes in as plain text.
            json.put("bankName",MemberCodeEncryptorDecryptorLogin.encrypt(bankName,this));
            json.put("nameOnCard",MemberCodeEncryptorDecryptorLogin.encrypt(cardHolderName,this));
            // Spaces are removed before encryption, so "4111 1111 1111 1111" is sent as a
            // 16-character digit string.
            json.put("cardNumber",MemberCodeEncryptorDecryptorLogin.encrypt(cardNumber.replace(" ", ""),this));
            json.put("validThru",MemberCodeEncryptorDecryptorLogin.encrypt(validdate,this));
            // Type is sent as a plain number and is not encrypted.
            json.put("cardType",Type);
            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<OTPStatus> call = apiInterface.saveCard(json.toString());
            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    if (response.body() != null) {
                        OTPStatus status = response.body();
                        // A success status shows the server's own message text.
                        if (status.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(AddMoneyToWallet.this, ""+status.getMessage(), Toast.LENGTH_SHORT).show();
                        }else if (status.getStatus().equalsIgnoreCase(Constants.fail)){
                        }
                    }else {
                        // A null body, for example from an unparseable or non-2xx response, shows
                        // the try-after-sometime text instead.
                        Toast.makeText(AddMoneyToWallet.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }

                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    Toast.makeText(AddMoneyToWallet.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });

        }catch (Exception e){
            // Any error while building or encrypting the payload closes the dialog, and nothing is
            // sent.
            progressDialog.dismiss();
        }
    }
    }
