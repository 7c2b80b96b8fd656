/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key and an IV string read from
 * preferences under Constants.dynamicKey and Constants.dynamicSaltKey. Ciphertext is carried as
 * Base64 without line breaks. When no key is stored, either two-argument method starts a network
 * request. Its callback decrypts the returned key and salt with the primary key and salt from the
 * same response, then saves them to those preferences. The one-argument decrypt reads the primary
 * key and salt from static fields that only that callback sets. Each encrypt and decrypt method
 * returns null instead of throwing when any step fails.
 */
package com.welnonor.EncryptionDecryption;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.SaltKeyForEncryptionModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberCodeEncryptorDecryptorLogin {

    /**
     * Carries the cipher output from the try block to the Base64 step in encrypt; static, so all
     * calls share it.
     */
    static byte[] encrypted;

    private static APIInterface apiInterface;
    /**
     * Empty until the callback in getSaltAndKeyForEncryption assigns them from the response; the
     * one-argument decrypt reads them.
     */
    private static String primarySecretKey="",primarySaltKey="";
    private static String finalsecretKey,finalsalt128;
    private static PrefsHelper prefsHelper;
    /**
     * Set only by encrypt, and used to show toasts from the network callback.
     */
    private static Context mContext;


    public static String encrypt(String message, Context context) {

        try {
            prefsHelper = new PrefsHelper(context.getApplicationContext());
            mContext= context.getApplicationContext();

            finalsecretKey=(String) prefsHelper.getPref(Constants.dynamicKey);
            finalsalt128=(String) prefsHelper.getPref(Constants.dynamicSaltKey);
            if (finalsecretKey==null)
            {
                // The request is enqueued and answered later, so the keys it saves reach only
                // later calls; this call goes on with the values already read.
                getSaltAndKeyForEncryption();
            }

            // AES-CBC needs a 16-byte IV, so the salt string must encode to exactly 16 UTF-8
            // bytes, e.g. 16 ASCII characters; any other length makes init throw and the method
            // returns null.
            IvParameterSpec iv = new IvParameterSpec(finalsalt128.getBytes("UTF-8"));
            // The key's UTF-8 length picks the AES variant: 16, 24 or 32 bytes; other lengths make
            // init throw.
            SecretKeySpec skeySpec = new SecretKeySpec(finalsecretKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // getBytes() without a charset uses the platform default, which is UTF-8 on Android.
            encrypted = cipher.doFinal(message.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // NO_WRAP keeps the output on one line, matching the NO_WRAP decoding in both decrypt
        // methods.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);

    }



    public static String decrypt(String cipherText, Context context) {

        try {
            prefsHelper = new PrefsHelper(context);

            finalsecretKey=(String) prefsHelper.getPref(Constants.dynamicKey);
            finalsalt128=(String) prefsHelper.getPref(Constants.dynamicSaltKey);

            if (finalsecretKey==null)
            {
                getSaltAndKeyForEncryption();
            }

            IvParameterSpec iv = new IvParameterSpec(finalsalt128.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(finalsecretKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // A wrong key or IV, or corrupted input, usually fails the PKCS5 padding check here
            // and ends in the null return.
            byte[] decryptedData = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(decryptedData);
        } catch (Exception ex) {
            return null;
        }
    }


    // Fetches the dynamic key and salt, decrypts them with the primary key and stores them in the preferences.
    private static void getSaltAndKeyForEncryption() {


        apiInterface = ApiClient.getDynamicSaltKey().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();


        apiInterface.getDynamicSaltKey(jsonObject.toString()).enqueue(new Callback<SaltKeyForEncryptionModel>() {
            @Override
            public void onResponse(@NonNull Call<SaltKeyForEncryptionModel> call, @NonNull Response<SaltKeyForEncryptionModel> response) {
                try {

                    // Only responses with code "200" and status "success" update preferences; an
                    // unsuccessful HTTP status or empty body is ignored without a message.
                    if (response.isSuccessful() && response.body() != null) {

                        String message = response.body().getMessage();
                        String status = response.body().getStatus();

                        if (response.body().getCode().equals("200")) {
                            if (status.equalsIgnoreCase("success")) {

                                SaltKeyForEncryptionModel.Data dataObj = response.body().getData();

                                String secretKey = dataObj.getDynamicKey();

                                String secretSaltKey = dataObj.getDynamicSalt();

                                // These must be assigned before the decrypt calls below, which
                                // read them from the static fields.
                                primarySecretKey = dataObj.getPrimarySecretKey();
                                primarySaltKey = dataObj.getPrimarySecretSalt();

                                dataObj.getAppModuleId();

                                String decryptedSecretKey = decrypt(secretKey);

                                String decryptedSaltKey = decrypt(secretSaltKey);


                                prefsHelper.savePref(com.welnonor.util.Constants.dynamicKey, decryptedSecretKey);
                                prefsHelper.savePref(com.welnonor.util.Constants.dynamicSaltKey, decryptedSaltKey);
                                prefsHelper.savePref(com.welnonor.util.Constants.primary_secret_key, primarySecretKey);


                            } else {
                                Toast.makeText(mContext, message + "", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SaltKeyForEncryptionModel> call, @NonNull Throwable t) {
                // A failed request only cancels the call and leaves preferences unchanged, so the
                // next two-argument call fetches again.
                call.cancel();
            }
        });
    }


    // Decrypts with the primary key and salt received from the server.
    public static String decrypt(String cipherText) {
        try {
            // The same 16-byte IV and 16, 24 or 32-byte key rules apply to the primary salt and
            // key.
            IvParameterSpec iv = new IvParameterSpec((primarySaltKey.getBytes("UTF-8")));

            SecretKeySpec skeySpec = new SecretKeySpec(primarySecretKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decryptedData = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(decryptedData);
        } catch (Exception ex) {
            return null;
        }
    }

}
