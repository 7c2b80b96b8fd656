/*
 * Shows the signed-in member's collect screen: name, decrypted mobile number and member code, and
 * a QR image fetched from the server, with options to share that image or open the email and
 * mobile change screens. onCreateView first reads profile fields from PrefsHelper through
 * getSession, and only then starts the QR request, because that request sends the member id read
 * there. The server returns the QR name encrypted; it is decrypted and appended to a base path,
 * and Glide loads the result into qr. Sharing reads the bitmap back out of qr, writes it as a PNG
 * to the public Downloads directory and sends its file Uri through a chooser.
 */
package com.welnonor.fragment.wallet;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.fragment.profile.ChangeEmailFragment;
import com.welnonor.fragment.profile.ChangeMobileFragment;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.walletmodel.QRCodeResponse;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class CollectFragment extends Fragment implements View.OnClickListener {

    /**
     * CURRENT_TAG starts equal to COLLECT_TAG ("collect") and is the tag passed to
     * CommonMethods.setFragment when a change screen is opened; name, email, flag and memid are
     * filled by getSession.
     */
    private String email, COLLECT_TAG = "collect", CURRENT_TAG = COLLECT_TAG, name, flag, memid;
    private RelativeLayout update_number, update_email;
    ImageView back, edit_detail;
    private RequestQueue queue;
    private PrefsHelper prefHelper;
    private LinearLayout update;
    /**
     * Request code sent with the storage permission request in onCreateView.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 11;
    PrefsHelper session;
    /**
     * Target of the Glide load in CheckDEVICECHANGE and the source of the bitmap that shareItem
     * saves.
     */
    ImageView qr;
    /**
     * memCode and number keep the encrypted form read from the session; they are decrypted only
     * for display, and memCode is passed on as stored to ChangeMobileFragment.
     */
    private String member_name, memCode, number, country;
    private APIInterface apiInterface;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        // session must exist before getSession runs, since every profile field is read from it.
        session = new PrefsHelper(getActivity());
        getSession();
        // The request is asynchronous; an OK response loads the QR image.
        CheckDEVICECHANGE();
        // Reset the VM policy so that file:// URIs can be shared
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        TextView login_person_name = view.findViewById(R.id.login_person_name);
        TextView memid_text = view.findViewById(R.id.memid);
        update_number = (RelativeLayout) view.findViewById(R.id.update_number);
        update_email = (RelativeLayout) view.findViewById(R.id.update_email);
        back = view.findViewById(R.id.back);
        edit_detail = view.findViewById(R.id.edit_detail);
        back.setOnClickListener(this);
        edit_detail.setOnClickListener(this);
        qr = (ImageView) view.findViewById(R.id.qr);
        update = view.findViewById(R.id.update);
        // On API 23 and later the request is made every time; on older versions it is made only
        // when either storage permission is not granted. The result is not awaited, so the rest of
        // the view is set up regardless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS = {
                    WRITE_EXTERNAL_STORAGE,
                    READ_EXTERNAL_STORAGE,
            };
            requestPermissions(PERMISSIONS, PERMISSION_READ_PHONE_STATE);
        }

        // A missing arguments bundle or a missing CHECK_FROM_WHERE value throws here and is
        // caught, leaving update at its layout visibility; any value other than the two checked
        // also leaves it unchanged.
        try {
            String check_msg = getArguments().getString(Constants.CHECK_FROM_WHERE);
            if (check_msg.equalsIgnoreCase("")) {
                //do nothing
            } else if (check_msg.equalsIgnoreCase(Constants.CHECK_VIEW_MY_PROFILE)) {
                update.setVisibility(View.VISIBLE);
            } else if (check_msg.equalsIgnoreCase(Constants.Scan)) {
                update.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        update_email.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the display name, member id and email as read by getSession to the email
                // change screen.
                Bundle b = new Bundle();
                b.putString("name", name);
                b.putString("memid", memid);
                b.putString("email", email);
                Fragment fragment = new ChangeEmailFragment();
                fragment.setArguments(b);
                CommonMethods.setFragment(fragment, CURRENT_TAG, getActivity(), R.id.frame);


            }

        });
        update_number.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Passes the encrypted member code as stored, not the decrypted text shown on this
                // screen.
                Bundle b = new Bundle();
                b.putString("name", name);
                b.putString("memid", memid);
                b.putString("flag", flag);
                b.putString("memCode", memCode);
                Fragment fragment = new ChangeMobileFragment();
                fragment.setArguments(b);
                CommonMethods.setFragment(fragment, CURRENT_TAG, getActivity(), R.id.frame);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    CommonMethods.setFragment(fragment, CURRENT_TAG, getActivity(), R.id.frame);
                }
            }
        });

        TextView number_num = view.findViewById(R.id.number);
        // name is set first, so it still shows if decrypting throws; a failure on the number also
        // leaves the member code unset.
        try {
            login_person_name.setText(name);
            number_num.setText(MemberCodeEncryptorDecryptorLogin.decrypt(number, getActivity()));
            memid_text.setText(MemberCodeEncryptorDecryptorLogin.decrypt(memCode, getActivity()));

        } catch (Exception ex) {
            Log.e("error", "" + ex.toString());
        }
        return view;
    }


    /**
     * String.valueOf turns a missing first or last name into the text "null". An empty or missing
     * middle name gives a two-part name, e.g. "Ana" + "" + "Lee" gives "Ana Lee".
     */
    private void getSession() {
        HashMap<String, Object> profileInfo = session.getUserDetails();
        String firstname1 = String.valueOf(profileInfo.get(Constants.firstName));
        String lastName1 = String.valueOf(profileInfo.get(Constants.lastName));
        String middleName1 = String.valueOf(profileInfo.get(Constants.middleName));
        // The null check matters because String.valueOf(null) gives "null", which is not empty;
        // without it a missing middle name would give "Ana null Lee".
        if (middleName1.equalsIgnoreCase("") || (profileInfo.get(Constants.middleName) == null)) {
            name = (firstname1 + " " + lastName1);
        } else {
            name = firstname1 + " " + middleName1 + " " + lastName1;

        }

        // These are casts rather than String.valueOf, so a missing key leaves the field null.
        email = (String) profileInfo.get(Constants.email);
        flag = (String) profileInfo.get(Constants.countryFlag);
        memid = (String) profileInfo.get(Constants.MEMBERUNIQUEID);
        memCode = (String) profileInfo.get(Constants.memberCode);
        number = (String) profileInfo.get(Constants.mobile);
        Log.d("MEMID", memid);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.edit_detail:
                shareItem();
                break;
            case R.id.back:
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;


        }
    }

    public void shareItem() {
        Uri uri = getLocalBitmapUri(qr);
        if (uri != null) {
            // Construct a ShareIntent with link to image
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            // Launch sharing dialog for image
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    /**
     * Get image Uri path.
     *
     * @return Uri
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;

        // instanceof is false for a null drawable too, so an empty qr or a non-bitmap drawable
        // returns null without writing a file.
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the public Downloads directory
        Uri bmpUri = null;
        try {
            // The millisecond timestamp gives a new file on each share, e.g. share_image_1000.png
            // then share_image_1250.png; earlier files are not removed here.
            File file =  new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");

             // The boolean result is ignored; if the directory still cannot be used, the stream
             // below throws IOException.
             file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // The quality value 100 has no effect for PNG, which is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("IOException", e.toString());
        }
        return bmpUri;
    }

    /**
     * Shows a progress dialog, posts {"memberId": memid} and, on an OK status, loads the QR image.
     * The dialog is dismissed in onResponse whatever the body, in onFailure, and when building the
     * request throws.
     */
    private void CheckDEVICECHANGE() {
        CommonMethods.GetDialog(getActivity(), "please wait..",
                "");
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("memberId", memid);

            Log.d("postParam", "" + mainObject.toString());

            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<QRCodeResponse> call = apiInterface.getmemberQRName(mainObject.toString());

            call.enqueue(new Callback<QRCodeResponse>() {
                @Override
                public void onResponse(Call<QRCodeResponse> call, Response<QRCodeResponse> response) {
                    if (response.body() != null) {
                        QRCodeResponse pojo = response.body();
                        Log.d("postParam", "" + response.toString());
                        if (pojo.getStatus().equals(Constants.OK)) {

                            // This local name shadows the field, so the member's display name is
                            // left as it was.
                            String name = pojo.getData().getContextPath();
                            Log.d("postParam", "" + MemberCodeEncryptorDecryptorLogin.decrypt(name, getActivity()));
                            try {
                                // The URL is QR_PATH followed by the decrypted name and ".png"; a
                                // decrypted value abc gives QR_PATH + "abc.png". The placeholder
                                // shows until the image arrives.
                                Glide.with(getActivity()).load(Uri.parse(Constants.QR_PATH) + MemberCodeEncryptorDecryptorLogin.decrypt(name, getActivity()) + ".png")
                                        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder)).into(qr);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d("postParam", "" + e.toString());

                            }
                        }
                    }
                    // Reached for a null body and for a non-OK status as well.
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<QRCodeResponse> call, Throwable t) {
                    CommonMethods.dismissDialog();
                }
            });

        } catch (Exception ex) {
            CommonMethods.dismissDialog();
            Log.e("Error", "" + ex.toString());
        }
    }
}
