package com.welnonor.grpsocial;

import android.os.Bundle;
import android.provider.ContactsContract;

import com.welnonor.R;

/**
 * Syncs the e-mail addresses of the phone's contacts to the social network, opened from the social
 * menu. Shows how many contacts the phone has and when they were last synced; Sync reads the
 * contacts (asking for the contacts permission first) and sends them with
 * phonebooksynchronization, then reloads the last sync with phonebooksynchronizationData.
 */
public class EmailContact extends UploadPhoneContact {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        type = "EMAIL";
        key = "email";
        titleRes = R.string.social_sync_email_title;
        contentUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        projection = new String[]{ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.ADDRESS};
        super.onCreate(savedInstanceState);
    }
}
