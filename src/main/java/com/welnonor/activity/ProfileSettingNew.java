/*
 * Shows a menu of profile sections: tapping a row opens the matching settings activity, and back
 * closes the screen. onCreate calls init, which finds the rows and wires them to this click
 * listener, then prefData, which reads the user type id once. That id only decides which document
 * upload screen the Documents row opens.
 */
package com.welnonor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.activity.delivery.DeliveryServices;
import com.welnonor.activity.profilesettigs.AddressProfileActivity;
import com.welnonor.activity.profilesettigs.BankProfileActivity;
import com.welnonor.activity.profilesettigs.BasicProfileActivity;
import com.welnonor.activity.profilesettigs.UploadCharityDocsActivityMain;
import com.welnonor.activity.profilesettigs.UploadDocsActivityMain;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

public class ProfileSettingNew extends AppCompatActivity implements View.OnClickListener {
    private TextView user_details,address_profile,documents_profile,bank_details,work_withus_profile;
    private ImageView back;
    private PrefsHelper prefsHelper;
    /**
     * Set once in prefData and used only by the Documents row.
     */
    private int userType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilesettingnew);

        init();
        prefData();
    }

    public void init() {
        try{
            // prefData later replaces this reference with a new PrefsHelper bound to this
            // activity.
            prefsHelper= PrefsHelper.getPrefsHelper();
            user_details=(TextView)findViewById(R.id.user_details);
            address_profile=(TextView)findViewById(R.id.address_profile);
            documents_profile=(TextView)findViewById(R.id.documents_profile);
            bank_details=(TextView)findViewById(R.id.bank_details);
            back=(ImageView)findViewById(R.id.back);
            work_withus_profile=(TextView)findViewById(R.id.work_withus_profile);


            work_withus_profile.setOnClickListener(this);
            user_details.setOnClickListener(this);
            address_profile.setOnClickListener(this);
            documents_profile.setOnClickListener(this);
            bank_details.setOnClickListener(this);
            back.setOnClickListener(this);



        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void prefData() {
        prefsHelper=new PrefsHelper(this);
        // parseInt throws NumberFormatException when the stored value is missing, because
        // String.valueOf gives "null"; nothing here catches it.
        userType=Integer.parseInt(String.valueOf(prefsHelper.getUserDetails().get(Constants.usertypeId)));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.user_details:
                startActivity(new Intent(ProfileSettingNew.this,BasicProfileActivity.class));
                break;
            case R.id.address_profile:
                startActivity(new Intent(ProfileSettingNew.this,AddressProfileActivity.class));

                break;
            case R.id.work_withus_profile:
                startActivity(new Intent(ProfileSettingNew.this, DeliveryServices.class));

                break;
            case R.id.documents_profile:
                // User type 5 opens the charity documents screen; every other type opens the
                // general one.
                if(userType==5)
                    startActivity(new Intent(ProfileSettingNew.this,UploadCharityDocsActivityMain.class));
                else
                    startActivity(new Intent(ProfileSettingNew.this,UploadDocsActivityMain.class));
                break;
            case R.id.bank_details:
                startActivity(new Intent(ProfileSettingNew.this,BankProfileActivity.class));

                break;

            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
