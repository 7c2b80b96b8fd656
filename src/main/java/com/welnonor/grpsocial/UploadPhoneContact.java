/*
 * Lets the member send the device's contacts to the social server and shows when that last
 * happened. Opening the screen counts the contacts if the permission is already held and asks the
 * server for the last sync. Sync checks the permission, asking for it if needed, and the
 * permission result starts the same sync. A successful sync calls lastSync again. The fields type,
 * key, titleRes, contentUri and projection decide what is read and sent, and a subclass replaces
 * them before super.onCreate.
 */
package com.welnonor.grpsocial;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welnonor.R;
import com.welnonor.grpsocial.socialpojo.PhoneSyncDataModel;
import com.welnonor.grpsocial.socialpojo.PhoneSyncDataPojo;
import com.welnonor.grpsocial.socialpojo.PhoneSyncPojo;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Syncs the phone's contacts (name and number) to the social network, opened from the social
 * menu. Shows how many contacts the phone has and when they were last synced; Sync reads the
 * contacts (asking for the contacts permission first) and sends them with
 * phonebooksynchronization, then reloads the last sync with phonebooksynchronizationData.
 */
public class UploadPhoneContact extends AppCompatActivity implements View.OnClickListener {
    /**
     * Ties the permission answer back to the Sync button; onRequestPermissionsResult ignores any
     * other code.
     */
    private static final int REQUEST_CONTACTS = 301;
    /** What is synced; EmailContact syncs the contacts' e-mail addresses instead. */
    String type = "PHONE", key = "mobile";
    /**
     * These fields are read in onCreate and readContacts, so a subclass must assign them before
     * calling super.onCreate, as EmailContact does.
     */
    int titleRes = R.string.social_sync_phone_title;
    android.net.Uri contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    /**
     * readContacts reads columns by position: index 0 is stored as "name" and index 1 under key,
     * so the name column must stay first.
     */
    String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
    PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    TextView contact_count, last_sync, sync_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_sync);
        prefsHelper = new PrefsHelper(this);
        ImageView back = findViewById(R.id.back);
        TextView title = findViewById(R.id.contact_sync_title);
        contact_count = findViewById(R.id.contact_count);
        last_sync = findViewById(R.id.last_sync);
        sync_btn = findViewById(R.id.sync_btn);
        // By this point titleRes already holds any value a subclass set, so the title matches what
        // is synced.
        title.setText(titleRes);
        back.setOnClickListener(this);
        sync_btn.setOnClickListener(this);
        // Querying contacts without the permission throws, so the count is only filled here when
        // the permission is held. Otherwise it stays as the layout shows it until a sync reads the
        // contacts.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            contact_count.setText(getString(R.string.social_contacts_found, readContacts().length()));
        }
        // Runs whether or not the permission is held, because it only asks the server.
        lastSync();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.sync_btn) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                sync();
            } else {
                // The answer arrives in onRequestPermissionsResult, which starts the sync if
                // access is granted. The member does not need to tap Sync again.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is cancelled, so its length is checked before
        // index 0 is read. Index 0 is READ_CONTACTS because it is the only permission asked for.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sync();
        } else if (requestCode == REQUEST_CONTACTS) {
            Toast.makeText(this, R.string.social_contacts_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /** Every contact number (or e-mail address) with its contact's name. */
    private JSONArray readContacts() {
        JSONArray book = new JSONArray();
        // Try-with-resources closes the cursor. A null cursor simply ends the loop, leaving an
        // empty array. Each data row becomes one entry, so a contact with two numbers gives two
        // entries with the same name.
        try (Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                JSONObject entry = new JSONObject();
                entry.put("name", cursor.getString(0));
                entry.put(key, cursor.getString(1));
                book.put(entry);
            }
        } catch (JSONException | RuntimeException e) {
            Log.d("UploadPhoneContact", "" + e);
        }
        return book;
    }

    private void sync() {
        // Contacts are read again on each sync, so both the count and the upload reflect the phone
        // book as it is now.
        JSONArray book = readContacts();
        contact_count.setText(getString(R.string.social_contacts_found, book.length()));
        // The wait dialog is dismissed in both onResponse and onFailure.
        CommonMethods.GetDialog(this, "", "Please wait..");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // Body sent: memberUniqueId, synchronizationDurationType set to type, and phoneBook
            // holding the entries. For example:
            // {"synchronizationDurationType":"PHONE","phoneBook":[{"name":"A","mobile":"123"}]}.
            jsonObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("synchronizationDurationType", type);
            jsonObject.put("phoneBook", book);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // views directly.
        apiInterface.phonebooksynchronization(jsonObject.toString()).enqueue(new Callback<PhoneSyncPojo>() {
            @Override
            public void onResponse(Call<PhoneSyncPojo> call, Response<PhoneSyncPojo> response) {
                CommonMethods.dismissDialog();
                // The server's message is shown for any parsed body, whatever its status.
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(UploadPhoneContact.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Only an OK status reloads the last-sync date, so the label changes only
                    // after the server accepts the upload.
                    if (response.body().getStatus().equalsIgnoreCase("OK")) {
                        lastSync();
                    }
                } else {
                    Toast.makeText(UploadPhoneContact.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PhoneSyncPojo> call, Throwable t) {
                CommonMethods.dismissDialog();
                Toast.makeText(UploadPhoneContact.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the date of this member's last phone-contact sync. */
    private void lastSync() {
        // A new client is created each call, replacing whatever apiInterface held before.
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.phonebooksynchronizationData(jsonObject.toString()).enqueue(new Callback<PhoneSyncDataPojo>() {
            @Override
            public void onResponse(Call<PhoneSyncDataPojo> call, Response<PhoneSyncDataPojo> response) {
                // The data list can hold entries for several sync types, and the loop keeps only
                // those whose type matches this screen. If several match, the last one sets the
                // label; if none match, the label keeps its previous text.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equalsIgnoreCase("OK")
                        && response.body().getData() != null) {
                    for (PhoneSyncDataModel model : response.body().getData()) {
                        if (type.equals(model.getSynchronizationDurationType())) {
                            last_sync.setText(getString(R.string.social_last_sync, model.getDataSynchronizationDate()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PhoneSyncDataPojo> call, Throwable t) {
                // A failure is only logged, and the last-sync label stays as it was.
                Log.d("onResponse", "" + t);
            }
        });
    }
}
