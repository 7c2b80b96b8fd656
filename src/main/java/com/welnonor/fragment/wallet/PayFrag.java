/*
 * Lets the user choose a payee in one of three ways: typing a phone number, picking one from
 * contacts, or scanning a barcode with the camera. It then asks the transaction server for that
 * payee's name and opens ProceedToPayFragment with the result. Both lookups send a JSON string
 * through APIInterface. On an OK status they pass the first, middle and last name, the wallet
 * number and a FROM marker ("NUM" or "QR") in the arguments bundle. The scanner is rebuilt in
 * onResume and released in onPause. The volatile qrLookupPending flag keeps the detector thread
 * from starting another lookup while one is running or after one has succeeded.
 */
package com.welnonor.fragment.wallet;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.walletmodel.PayNameByNumberResponse;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;

public class PayFrag extends Fragment implements View.OnClickListener {
    ImageView pay_back;
    Button pay_to;
    private EditText mobile_pay;
    private Button pay_button;
    private ProgressDialog progressDialog;
    private static final String Tag = "PayFragment";
    private PrefsHelper session;
    private String memCode, memId;
    private APIInterface apiInterface;
    private String ph_number;
    /**
     * Request code given to startActivityForResult for the contact picker and matched again in
     * onActivityResult.
     */
    private final int PICK = 1;
    private ImageView contactopen;
    private String mobile;

    private String wallet;

    SurfaceView surfaceView;
    TextView txtBarcodeValue;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /**
     * Request code used when surfaceCreated asks for the camera permission.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    String intentData = "";
    boolean isEmail = false;
    /**
     * Written and read on the detector's thread and on the main thread, hence volatile. It stays
     * true after an OK lookup, so further scans start nothing until onResume clears it. Failure
     * paths clear it so a new scan can retry.
     */
    private volatile boolean qrLookupPending = false;
    /**
     * Kept in a field so onPause can remove the same callback that initialiseDetectorsAndSources
     * added; without that, each resume would stack one more callback on the holder.
     */
    private SurfaceHolder.Callback surfaceCallback;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        // Member id and code come from the stored user details map; each cast gives null if its
        // key is absent.
        session = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());

        HashMap<String, Object> userDetails = session.getUserDetails();
        memId = (String) userDetails.get(Constants.memberId);
        memCode = (String) userDetails.get(Constants.memberCode);

      pay_back = view.findViewById(R.id.pay_back);
      mobile_pay = (EditText) view.findViewById(R.id.mobile_pay);


      surfaceView = view.findViewById(R.id.surfaceView);
      txtBarcodeValue = view.findViewById(R.id.txtBarcodeValue);
        // Read once, right after inflation, and never refreshed; getMerchantDetails sends this
        // value as "num".
        mobile = mobile_pay.getText().toString();

        pay_to = view.findViewById(R.id.pay_to);
      contactopen = view.findViewById(R.id.contactopen);
      pay_button = (Button) view.findViewById(R.id.pay_button);
        pay_button.setOnClickListener(this);

        // Finishes the whole host activity rather than popping this fragment.
        pay_back.setOnClickListener(v -> {
            Objects.requireNonNull(getActivity()).finish();
        });

        contactopen.setOnClickListener(view1 -> {
            Intent i = new Intent(Intent.ACTION_PICK);

            // Limiting the picker to phone entries makes the returned Uri point at one
            // phone-number row, which onActivityResult reads.
            i.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

            startActivityForResult(i, PICK);
        });

        return view;
    }

    /**
     * Looks up the payee for a scanned wallet number and, on an OK status, opens
     * ProceedToPayFragment marked "QR". The progress dialog shown here is hidden on every outcome:
     * response, failure, or an exception before enqueue.
     */
    private void getMerchantDetails(String walletNumber) {

        showProgressDialog();
        try {

            JSONObject object = new JSONObject();
            object.put("walletNumber",walletNumber );

            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<PayNameByNumberResponse> call = apiInterface.getNameByQR(object.toString());
            call.enqueue(new Callback<PayNameByNumberResponse>() {

                @Override
                public void onResponse(@NonNull Call<PayNameByNumberResponse> call, @NonNull Response<PayNameByNumberResponse> response) {
                    hideProgressDialog();
                    // Only an OK body keeps the flag set. A "fail" status, any other status or a
                    // null body clears it, so the next detection can start a new lookup.
                    qrLookupPending = response.body() != null && response.body().getStatus().equalsIgnoreCase(Constants.OK);
                    if (response.body() != null) {
                        PayNameByNumberResponse model = response.body();
                        String status = model.getStatus();

                        if (status.equalsIgnoreCase(Constants.OK)) {
                            try {
                                String fname = model.getData().getFirstName();
                                String mname = model.getData().getMiddleName();
                                String lname = model.getData().getLastName();

                                Bundle bundle = new Bundle();
                                bundle.putString("firstName", fname);
                                bundle.putString("middleName", mname);
                                bundle.putString("lastName", lname);
                                bundle.putString("num", mobile);
                                // The wallet number is taken from the server's reply, not from the
                                // scanned text.
                                bundle.putString("walletNumber", model.getData().getWalletNumber());
                                bundle.putString("FROM", "QR");

                                ProceedToPayFragment fragment = new ProceedToPayFragment();
                                fragment.setArguments(bundle);
                                // Replaces the content of R.id.frame, using CURRENT_TAG ("pay") as
                                // the tag.
                                CommonMethods.setFragment(fragment, CURRENT_TAG, getActivity(), R.id.frame);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (status.equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PayNameByNumberResponse> call, @NonNull Throwable t) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                    qrLookupPending = false;
                }
            });
        } catch (Exception e) {
            // Reached when building the JSON or the client throws before the call is queued. The
            // dialog and flag are reset here because neither callback will run.
            e.printStackTrace();
            hideProgressDialog();
            qrLookupPending = false;
        }


    }

    /**
     * Looks up the typed number, which is encrypted with the member-code encryptor and placed
     * under Constants.mobile. ph_number is copied first, so the bundle carries the number as it
     * was sent even if the field changes while the request runs.
     */
    private void getNamebyID() {
        showProgressDialog();
        ph_number = mobile_pay.getText().toString();
        try {

            JSONObject object = new JSONObject();
            object.put(Constants.mobile, MemberCodeEncryptorDecryptorLogin.encrypt(mobile_pay.getText().toString(), getActivity()));

            apiInterface = ApiClient.getTransactionClient().create(APIInterface.class);
            Call<PayNameByNumberResponse> call = apiInterface.getNameByNumber(object.toString());
            call.enqueue(new Callback<PayNameByNumberResponse>() {

                @Override
                public void onResponse(@NonNull Call<PayNameByNumberResponse> call, @NonNull Response<PayNameByNumberResponse> response) {
                    hideProgressDialog();
                    if (response.body() != null) {
                        PayNameByNumberResponse model = response.body();
                        String status = model.getStatus();

                        if (status.equalsIgnoreCase(Constants.OK)) {
                            String merchantId = model.getData().getMerchantId();
                            String fname = model.getData().getFirstName();
                            String mname = model.getData().getMiddleName();
                            String lname = model.getData().getLastName();
                            String wallet = model.getData().getWalletNumber();

                            // Navigation happens only when the reply carries a merchant id. An OK
                            // reply without one just hides the dialog.
                            if (model.getData().getMerchantId() != null) {

                                Bundle bundle = new Bundle();
                                bundle.putString("firstName", fname);
                                bundle.putString("middleName", mname);
                                bundle.putString("lastName", lname);
                                bundle.putString("merchantId", merchantId);
                                bundle.putString("num", ph_number);
                                bundle.putString("walletNumber", wallet);
                                // "NUM" tells ProceedToPayFragment that the payee came from a
                                // typed or picked number.
                                bundle.putString("FROM", "NUM");
                                Log.d("walletNumber", ":" + wallet);

                                ProceedToPayFragment fragment = new ProceedToPayFragment();

                                fragment.setArguments(bundle);
                                CommonMethods.setFragment(fragment, CURRENT_TAG, getActivity(), R.id.frame);

                            }
                        } else if (status.equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PayNameByNumberResponse> call, @NonNull Throwable t) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact-picker result is handled, and only when the user actually chose an
        // entry.
        if (requestCode == PICK) {

            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();
                String[] PROJECTION = new String[]{
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                ContentResolver cr = getActivity().getApplicationContext().getContentResolver();

                // The query returns the number and display name of the single picked row;
                // moveToFirst positions the cursor on it before reading.
                Cursor contactCursor = cr.query(contactData, PROJECTION, null, null, null);

                if (contactCursor != null) {
                    contactCursor.moveToFirst();
                }

                String number = "";
                String contactName = "";
                int phoneIdx = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int nameIdx = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);


                number = contactCursor.getString(phoneIdx);
                contactName = contactCursor.getString(nameIdx);
                contactCursor.close();


                // Strip a country code prefix
                number = number.replaceAll("[^0-9]", "");
                // Non-digits have already been removed, so only length decides this. For example,
                // "+1 (555) 012-3456" becomes "15550123456" (11 digits) and then keeps its last
                // ten, "5550123456". Numbers of ten digits or fewer pass unchanged.
                if(number.length() > 10){
                    number.substring(0,3);
                    number = number.substring(number.length() - 10);

                }



                // Only fills the input; the user still taps the pay button to start the lookup.
                showSelectedNumber( number);
            }

        }
    }



    private String[] splitByNumber(String s, int chunkSize)
    {
        // Rounds the chunk count up: length 10 with chunkSize 4 gives 2 + 1 = 3. A chunkSize of
        // zero throws ArithmeticException.
        int chunkCount = (s.length() / chunkSize) + ((s.length() % chunkSize == 0) ? 0 : 1);
        String[] returnVal = new String[chunkCount];

        for(int i=0; i<chunkCount; i++){
            returnVal[i] = s.substring(i * chunkSize, Math.min((i + 1) * chunkSize - 1, s.length()));
        }

        return returnVal;
    }
    private void showSelectedNumber( String number) {
        mobile_pay.setText(number);


    }

    private void hideProgressDialog() {
        // Called from every lookup outcome so the blocking dialog never stays up.
        progressDialog.dismiss();
    }

    private void showProgressDialog() {
        // Made non-cancelable so the back button cannot dismiss it while a request is in flight.
        progressDialog.show();
        progressDialog.setCancelable(false);

    }


    @Override
    public void onClick(View v) {

        // Only the pay button is registered with this listener. An empty field shows a prompt
        // instead of sending a request.
        if (v.getId() == R.id.pay_button) {

            if (mobile_pay.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Please Enter Number", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    getNamebyID();
                } catch (Exception e) {

                    // Catches only exceptions thrown while starting the lookup; errors inside the
                    // callbacks are handled there.
                    Log.e("Error", "" + e.toString());
                }
            }


        }
    }
    private String PAY_TAG="pay";
    /**
     * Tag used when swapping ProceedToPayFragment into the frame.
     */
    private String CURRENT_TAG=PAY_TAG;

    ///QRCODE


    private void initialiseDetectorsAndSources() {

        // Accepts every barcode format, so any readable barcode, not only a QR code, triggers a
        // lookup with its display value.
        barcodeDetector = new BarcodeDetector.Builder(getActivity())
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // The frame source feeds the detector, asking for a 1920x1080 preview with autofocus. A
        // new one is built on each resume because onPause releases the previous one.
        cameraSource = new CameraSource.Builder(getActivity(), barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceCallback = new SurfaceHolder.Callback() {

         @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    // Starting needs a live surface, which is why it happens in this callback.
                    // Without the camera permission this path only asks for it and does not start
                    // the preview.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Stops the camera when the preview surface goes away.
                cameraSource.stop();
            }
        };
        surfaceView.getHolder().addCallback(surfaceCallback);
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {

            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {

                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Detections arrive on the detector's thread for every frame. The flag is checked
                // and set here, before switching threads, so later frames showing the same code do
                // not queue more lookups.
                if (barcodes.size() != 0 && !qrLookupPending) {
                    qrLookupPending = true;
                    // Posting to the text view's handler runs the lookup on the main thread, where
                    // it can show the dialog and touch views.
                    txtBarcodeValue.post(new Runnable() {
                        @Override
                        public void run() {

                           // When several barcodes are in view, only the first detected one is
                           // used.
                           intentData = barcodes.valueAt(0).displayValue;
                           getMerchantDetails(intentData);

                        }
                    });
                }
            }


        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing frees the camera. Removing the callback keeps a recreated surface from calling
        // start on the released source.
        cameraSource.release();
        surfaceView.getHolder().removeCallback(surfaceCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag so scanning works again after returning from ProceedToPayFragment, then
        // builds a fresh detector and camera source.
        qrLookupPending = false;
        initialiseDetectorsAndSources();
    }

}
