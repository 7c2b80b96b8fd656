/*
 * Shows the login-trouble help screen and routes the user to the next step. The back button
 * finishes the activity, and a dial action opens the phone dialer. Two click handlers swap a
 * support fragment or a forgot-password fragment into the frame container, each tagged with this
 * screen's "Help" source key. A Volley queue is created in onCreate and stopped in onDestroy.
 */
package com.welnonor.activity.help;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.fragment.Support.SupportFragment;
import com.welnonor.fragment.profile.ForgotPassword;
import com.welnonor.model.LoginModel;
import com.welnonor.util.Constants;

public class LoginHelpActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The value passed under Constants.from, so an opened fragment can tell that this help screen
     * launched it.
     */
    private String CURRENT_TAG = "Help";

    LinearLayout trouble_login_in_layout, create_password_layout;
    private FrameLayout frameLayout;
    TextView other_issue;

    private EditText email, memid;
    private Button submit;
    private AlertDialog alertDialog;
    private ImageButton pwd_back;
    private LoginModel loginModel;
    private ProgressDialog progressDialog;
    private RequestQueue queue;
    ImageView back_button;

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still pending do not deliver
        // callbacks to a destroyed activity.
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trouble_login_in);

        queue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);
        trouble_login_in_layout = findViewById(R.id.trouble_login_in_layout);
        frameLayout = findViewById(R.id.frame);
        other_issue = findViewById(R.id.other_issue);
        back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(this);
    }


    public void opencallintent(View view){
        Intent intent=new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so it
        // needs no call permission.
        intent.setData(Uri.parse("tel:915550100000"));
        startActivity(intent);
    }

    /**
     * The container is the frame view found in onCreate, so this must not run before onCreate has
     * set frameLayout.
     */
    public void setFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameLayout.getId(), fragment);
        // With the transaction on the back stack, a back press removes the fragment and returns to
        // the help options instead of finishing the activity.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void showProgressDialog() {
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * The single View parameter matches the signature Android requires for a layout onClick
     * handler, as do forgetPasswordclick and opencallintent.
     */
    public void supportNeedClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.from, CURRENT_TAG);
        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(bundle);
        setFragment(fragment);
    }

    public void forgetPasswordclick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.from, CURRENT_TAG);
        ForgotPassword fragment = new ForgotPassword();
        fragment.setArguments(bundle);
        setFragment(fragment);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }
}
