/*
 * Lets a new delivery person pick services to join before registration. onCreate starts two
 * independent requests: one lists the services in the recycler, the other fetches a dynamic key
 * and salt. The key and salt are AES-decrypted with the primary key and salt sent in the same
 * response, then stored in preferences. Adapter callbacks add or remove service ids in a list. The
 * next button passes that list as JSON to the registration screen, or shows a toast when it is
 * empty.
 */
package com.welnonor.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.delivery.DeliveryServicesAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.SaltKeyForEncryptionModel;
import com.welnonor.model.deliverypojo.DeliveryServicesPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryServices extends AppCompatActivity implements View.OnClickListener , DeliveryServicesAdapter.OnDeliveryServicesReceivedListener{
    ImageView btn_back;
    Button btn_next;
    /**
     * Ids of the currently selected services, in the order they were chosen. It is kept in step
     * with the adapter through onDeliverySlotReceived.
     */
    List<Integer> delivery = new ArrayList<>();
    TextView txt_for_header_name;
    DeliveryServicesAdapter deliveryServicesAdapter;
    RecyclerView delivery_services_recycler;
    private APIInterface apiInterface;
    private PrefsHelper session;
    /**
     * Empty until the salt-key response arrives. decrypt reads these two fields, so they must be
     * set before it runs.
     */
    private String deliveryPrimarySecretKey = "";
    private String deliveryPrimarySaltKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_services);
        txt_for_header_name = findViewById(R.id.txt_for_header_name);
        delivery_services_recycler= findViewById(R.id.delivery_services_recycler);
        delivery_services_recycler.setHasFixedSize(true);
        delivery_services_recycler.setLayoutManager(new LinearLayoutManager(this)); 
        txt_for_header_name.setText("Join Our Services");
         btn_back = findViewById(R.id.btn_back);
         btn_next = findViewById(R.id.btn_next);
         btn_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        session = new PrefsHelper(this);
        // Both calls are enqueued at once and neither waits for the other, so their responses can
        // arrive in either order.
        getSaltAndKeyForEncryption();
        getDetails();
    }



    private void getDetails() {
        CommonMethods.GetDialog(DeliveryServices.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        // No fields are added, so the body sent is "{}".
        JSONObject jsonObject = new JSONObject();

        Log.d("RESs", "" + jsonObject.toString());
        Call<DeliveryServicesPojo> call = apiInterface.deliveryServices(jsonObject.toString());
        call.enqueue(new Callback<DeliveryServicesPojo>() {
            @Override
            public void onResponse(Call<DeliveryServicesPojo> call, Response<DeliveryServicesPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {

                            Toast.makeText(DeliveryServices.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                // The adapter gets the server's list as is and reports selection
                                // changes back through this activity.
                                deliveryServicesAdapter= new DeliveryServicesAdapter(response.body().getData(), DeliveryServices.this, DeliveryServices.this);
                                delivery_services_recycler.setAdapter(deliveryServicesAdapter);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                    // The progress dialog is dismissed after this toast too, because the dismiss
                    // call sits after the catch block.
                    Toast.makeText(DeliveryServices.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();

                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<DeliveryServicesPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());

                CommonMethods.dismissDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_back:
                finish();
             break;

            case R.id.btn_next:
               if(delivery.size()>0){
                   Gson gson = new Gson();
                   // Gson turns the Integer list into a JSON array, for example selecting ids 3
                   // then 7 gives "[3,7]".
                   String list = gson.toJson(delivery);
                  startActivity(new Intent(DeliveryServices.this, DeliveryRegistration.class).putExtra("services",list));
               }else{
                   Toast.makeText(this, "Please select services first", Toast.LENGTH_SHORT).show();
               }
             break;

        }
    }

    @Override
    public void onDeliverySlotReceived(int id, int pos) {
        Log.d("appid", id + "\n" + pos);
        if (pos == 1) {
            delivery.add(id);
        } else {
            // indexOf finds the element's position first, because remove with an int argument
            // removes by index, not by value. This assumes the id was added earlier.
            delivery.remove(delivery.indexOf(id));
        }


    }
    /**
     * Uses a separate client from the service list. The dynamic key and salt are saved only when
     * the HTTP call succeeds, code is "200", status is "success" and both values decrypt.
     */
    private void getSaltAndKeyForEncryption() {
        //.............for dynamic salt key using retrofit methods............
        apiInterface = ApiClient.getDynamicSaltKey().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        Call<SaltKeyForEncryptionModel> call = apiInterface.getDynamicDeliverySaltKey(jsonObject.toString());
        call.enqueue(new Callback<SaltKeyForEncryptionModel>() {
            @Override
            public void onResponse(Call<SaltKeyForEncryptionModel> call, Response<SaltKeyForEncryptionModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {

                        String message = response.body().getMessage();
                        String status = response.body().getStatus();
                        String code = response.body().getCode();

                        if (code.equals("200")) {
                            if (status.equalsIgnoreCase("success")) {
                                SaltKeyForEncryptionModel.Data data = response.body().getData();
                                String secretKey = data.getDynamicKey();
                                String secretSaltKey = data.getDynamicSalt();

                                // These fields must be filled before the two decrypt calls below,
                                // which read them.
                                deliveryPrimarySecretKey = data.getPrimarySecretKey();
                                deliveryPrimarySaltKey = data.getPrimarySecretSalt();
                                String appModuleId = data.getAppModuleId();

                                String decryptSecretKey = decrypt(secretKey);
                                String decryptSecretSaltKey = decrypt(secretSaltKey);

                                // decrypt returns null on any failure, so a null here means one of
                                // the values could not be decrypted and nothing is saved.
                                if (decryptSecretKey != null && decryptSecretSaltKey != null) {
                                    session.savePref(Constants.deliveryDynamicKey, decryptSecretKey);
                                    session.savePref(Constants.deliveryDynamicSaltKey, decryptSecretSaltKey);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                Toast.makeText(getApplicationContext(),  ""+message, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<SaltKeyForEncryptionModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * AES in CBC mode with PKCS5 padding. The key is the UTF-8 bytes of the primary secret key and
     * the IV is the UTF-8 bytes of the primary salt. init throws unless those come to 16, 24 or 32
     * bytes for the key and exactly 16 bytes for the IV. Any failure is logged and returns null.
     */
    public String decrypt(String encryptedString) {
        try {
            IvParameterSpec iv = new IvParameterSpec(deliveryPrimarySaltKey.getBytes("UTF-8"));

            SecretKeySpec skeySpec = new SecretKeySpec(deliveryPrimarySecretKey.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            // The input is expected as Base64 without line breaks. A decoding error or a padding
            // mismatch throws and ends in the catch block.
            byte[] original = cipher.doFinal(Base64.decode(encryptedString, Base64.NO_WRAP));

            // The bytes are decoded with the platform's default charset, not an explicit UTF-8.
            return new String(original);
        } catch (Exception ex) {
            Log.d("RESs", "" + ex.toString());
        }

        return null;
    }

}
