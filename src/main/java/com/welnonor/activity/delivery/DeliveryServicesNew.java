/*
 * Shows the delivery services linked to the signed-in delivery person and also fetches encryption
 * keys for the delivery module. onCreate sets up the header, the back button and a hidden register
 * button. It then starts two independent Retrofit calls. One call fetches a primary key pair plus
 * an encrypted dynamic pair, decrypts the dynamic pair with the primary pair and saves it to
 * preferences. The other call posts the person's stored unique id and either lists the returned
 * services or, when the list is empty, reveals the register button that opens DeliveryServices.
 */
package com.welnonor.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.delivery.DeliveryServicesAdapter;
import com.welnonor.adapter.delivery.DeliveryServicesNewAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.SaltKeyForEncryptionModel;
import com.welnonor.model.deliverypojo.DeliveryServicesNewPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryServicesNew extends AppCompatActivity implements View.OnClickListener, DeliveryServicesAdapter.OnDeliveryServicesReceivedListener {
    TextView txt_for_header_name;
    ImageView btn_back;
    RecyclerView delivery_services_recycler;
    /**
     * Ids reported as checked through onDeliverySlotReceived; each report adds one entry, so
     * reporting the same id twice keeps two copies.
     */
    List<Integer> delivery = new ArrayList<>();
    DeliveryServicesNewAdapter deliveryServicesAdapter;
    Button register_withus;

    /**
     * Shared by both requests; each method assigns its own client here right before enqueueing, so
     * already-enqueued calls are not affected by a later assignment.
     */
    private APIInterface apiInterface;
    private PrefsHelper session;
    /**
     * Primary key and IV strings filled in by the salt-key response and read by decrypt; they stay
     * empty until that response arrives.
     */
    private String deliveryPrimarySecretKey = "", deliveryPrimarySaltKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_services_new);
        txt_for_header_name = findViewById(R.id.txt_for_header_name);
        register_withus = findViewById(R.id.register_withus);
        register_withus.setOnClickListener(this);
        // Hidden until the services request comes back with an empty list.
        register_withus.setVisibility(View.GONE);
        delivery_services_recycler = findViewById(R.id.delivery_services_recycler);
        delivery_services_recycler.setHasFixedSize(true);
        delivery_services_recycler.setLayoutManager(new LinearLayoutManager(DeliveryServicesNew.this));

        txt_for_header_name.setText("Delivery Services");
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        session = new PrefsHelper(this);
        // Both requests are enqueued back to back and run asynchronously, so their callbacks may
        // arrive in either order.
        getSaltAndKeyForEncryption();

        getDetails();
    }

    private void getDetails() {
        // The progress dialog is dismissed by both callbacks, on success, on error and on network
        // failure alike.
        CommonMethods.GetDialog(DeliveryServicesNew.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The id comes from preferences; a JSONException here is only printed, and the request
            // still goes out with whatever the object holds.
            jsonObject.put("deliveryPersonUniqueId", session.getPref(Constants.DeliveryPersonUniqueId));
        } catch (JSONException e) {
            e.printStackTrace();

        }

        Log.d("RESs", "" + jsonObject.toString());
        apiInterface.deliveryServicesnew(jsonObject.toString()).enqueue(new Callback<DeliveryServicesNewPojo>() {
            @Override
            public void onResponse(@NonNull Call<DeliveryServicesNewPojo> call, @NonNull Response<DeliveryServicesNewPojo> response) {
                try {
                    // A non-2xx response shows nothing and just falls through to dismissing the
                    // dialog.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(DeliveryServicesNew.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if ("OK".equalsIgnoreCase(response.body().getStatus()) && response.body().getData() != null) {

                            // Reached only when status is OK in any letter case and the data list
                            // is non-null; a non-empty list is bound to a fresh adapter, and an
                            // empty one swaps the list for the register button.
                            if (response.body().getData().size() > 0) {
                                register_withus.setVisibility(View.GONE);
                                delivery_services_recycler.setVisibility(View.VISIBLE);
                                deliveryServicesAdapter = new DeliveryServicesNewAdapter(response.body().getData(), DeliveryServicesNew.this);
                                delivery_services_recycler.setAdapter(deliveryServicesAdapter);
                            } else {
                                delivery_services_recycler.setVisibility(View.GONE);
                                register_withus.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(DeliveryServicesNew.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body is only logged, so the dialog below is
                    // still dismissed.
                    String s = e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                // Placed outside the try so the dialog closes whichever branch ran.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(@NonNull Call<DeliveryServicesNewPojo> call, @NonNull Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Only reachable when the services list came back empty, because the button is GONE
            // otherwise.
            case R.id.register_withus:
                Intent register_with_us = new Intent(DeliveryServicesNew.this, DeliveryServices.class);
                startActivity(register_with_us);
                break;
        }

    }

    /**
     * isChecked 1 means checked; any other value removes the id, which must already be in the
     * list. delivery.get returns an Integer, so remove(Object) drops the first equal entry instead
     * of treating the id as an index.
     */
    @Override
    public void onDeliverySlotReceived(int id, int isChecked) {
        Log.d("appid", id + "\n" + isChecked);
        if (isChecked == 1) {
            delivery.add(id);
        } else {
            delivery.remove(delivery.get(delivery.indexOf(id)));
        }
    }

    /**
     * Requests key material with an empty JSON body. The primary pair is stored in fields first
     * because decrypt reads those fields. Both dynamic values are then decrypted, and they are
     * saved to preferences only when both come back non-null.
     */
    private void getSaltAndKeyForEncryption() {

        apiInterface = ApiClient.getDynamicSaltKey().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        apiInterface.getDynamicDeliverySaltKey(jsonObject.toString()).enqueue(new Callback<SaltKeyForEncryptionModel>() {
            @Override
            public void onResponse(@NonNull Call<SaltKeyForEncryptionModel> call, @NonNull Response<SaltKeyForEncryptionModel> response) {

                try {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            String code = response.body().getCode();
                            // A null code or status throws here and lands in the catch, which
                            // shows the generic toast.
                            if (code.equals("200")) {
                                if (status.equalsIgnoreCase("success")) {

                                    SaltKeyForEncryptionModel.Data keyForEncryptionModel = response.body().getData();
                                    String dynamicSecretKey = keyForEncryptionModel.getDynamicKey();
                                    String dynamicSaltKey = keyForEncryptionModel.getDynamicSalt();
                                    deliveryPrimarySecretKey = keyForEncryptionModel.getPrimarySecretKey();
                                    deliveryPrimarySaltKey = keyForEncryptionModel.getPrimarySecretSalt();
                                    String appModuleId = keyForEncryptionModel.getAppModuleId();

                                    String secretKey = decrypt(dynamicSecretKey);
                                    String secretSaltKey = decrypt(dynamicSaltKey);

                                    // decrypt returns null on any failure, so a bad key, IV or
                                    // ciphertext ends in this toast and nothing is saved.
                                    if (secretKey != null && secretSaltKey != null) {
                                        session.savePref(Constants.deliveryDynamicKey, secretKey);
                                        session.savePref(Constants.deliveryDynamicSaltKey, secretSaltKey);
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    // The server's own message is shown when code is 200 but
                                    // status is not success.
                                    Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SaltKeyForEncryptionModel> call, @NonNull Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses AES-CBC with PKCS5 padding. The primary salt's UTF-8 bytes are the IV and the primary
     * secret's UTF-8 bytes are the key, so the salt must be 16 bytes and the secret 16, 24 or 32
     * bytes, or init throws. The input is read as Base64 without line wraps, and the plaintext
     * bytes become a String in the platform default charset. Any exception yields null.
     */
    public String decrypt(String encryptedText) {
        try {
            byte[] iv = deliveryPrimarySaltKey.getBytes("UTF-8");
            IvParameterSpec ivspec = new IvParameterSpec(iv);

            byte[] key = deliveryPrimarySecretKey.getBytes("UTF-8");
            SecretKeySpec keyspec = new SecretKeySpec(key, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            byte[] decodedValue = android.util.Base64.decode(encryptedText, android.util.Base64.NO_WRAP);
            byte[] decryptedVal = cipher.doFinal(decodedValue);
            return new String(decryptedVal);
        } catch (Exception e) {
        }
        return null;
    }
}
