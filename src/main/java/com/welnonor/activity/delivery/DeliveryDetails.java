/*
 * Shows one delivery task picked from a JSON task list passed in the launching intent, and lets
 * the delivery person move it forward: accept or reject a pending task, pick it up by
 * photographing the bill, then mark it delivered with cash collected or as paid online. onCreate
 * decodes the chosen task, fills the text views and sets which action buttons are visible from the
 * "task" extra and the delivery status. onClick sends each button to one of three server calls:
 * getAccept, makeJsonObjReq or deliveredSend. Pickup runs through a permission check, the image
 * picker activity, onActivityResult (which base64-encodes the photo) and a preview dialog whose
 * confirm button comes back to onClick. Each call posts a JSON body with the task id, the stored
 * delivery person id and the current GPS position, and on success sets the buttons for the next
 * state. task_id, paymentMode, encodedImage and imagePath are the state these steps share.
 */
package com.welnonor.activity.delivery;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.activity.ImagePickerActivity;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverymodel.OrderDeliveryTask;
import com.welnonor.model.deliverypojo.AcceptPojo;
import com.welnonor.model.deliverypojo.OrderDeliveredPojo;
import com.welnonor.model.deliverypojo.PickUpOrderPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the click listener for its own buttons and for the confirm button of the bill
 * dialog, so every action goes through the one switch in onClick.
 */
public class DeliveryDetails extends AppCompatActivity implements View.OnClickListener {
    ImageView back_btn;
    Button accept_btn,pickup_order_btn;
    private Button collect_btn;
    RelativeLayout relative_task,relative_view_details;
    TextView txttime,username,user_mobile,user_Address,shop_name,shop_keeper_name,track_text,order_status,
            shop_keeper_mobile,shop_keeper_address,collect_cash_edit,collect,delivery_date;
    Button reject_btn;
    private Button delivery_btn;
    LinearLayout collect_cash_linear;
    /**
     * Copied from the task in onCreate and read again after a successful pickup to choose between
     * the cash collection panel and the plain delivered button.
     */
    String paymentMode;


    private PrefsHelper prefsHelper;

    private APIInterface apiInterface;
    GPSTracker gpsTracker;
    private Button confirm;
    private ImageView bill_image;
    /**
     * A new dialog is built for each captured photo. It is closed by its back icon or by a pickup
     * response that has a body.
     */
    private Dialog orderBillDialog;

    /**
     * Request code for the image picker; onActivityResult handles results only for this code.
     */
    public static final int REQUEST_IMAGE = 100;


    /**
     * String form of the picked image URI, sent as "receipt" with the pickup request.
     */
    private String imagePath;
    /**
     * Base64 text of the captured bitmap, set in onActivityResult and sent as "receiptImage" when
     * the bill dialog is confirmed.
     */
    private String encodedImage;

    String orderNumber="";
/**
 * Task id of the shown task, set in onCreate and sent as taskId in every request this activity
 * makes.
 */
int task_id=0;
/**
 * Amount to collect as text; it also pre-fills the editable cash field, so the person can send it
 * unchanged.
 */
String collectionAmount="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_details);

        txttime=findViewById(R.id.txttime);
        track_text=findViewById(R.id.track_text);
        delivery_date=findViewById(R.id.delivery_date);

        pickup_order_btn=findViewById(R.id.pickup_order_btn);
        order_status=findViewById(R.id.order_status);
        pickup_order_btn.setOnClickListener(this);
        username=findViewById(R.id.username);
        user_mobile=findViewById(R.id.user_mobile);
        user_Address=findViewById(R.id.user_Address);
        shop_name=findViewById(R.id.shop_name);
        back_btn=findViewById(R.id.back_btn);
        shop_keeper_name=findViewById(R.id.shop_keeper_name);
        shop_keeper_mobile=findViewById(R.id.shop_keeper_mobile);
        shop_keeper_address=findViewById(R.id.shop_keeper_address);
        relative_task=findViewById(R.id.relative_task);
        relative_view_details=findViewById(R.id.relative_view_details);
        relative_view_details.setOnClickListener(this);
        reject_btn=findViewById(R.id.reject_btn);
        accept_btn=findViewById(R.id.accept_btn);
        collect_cash_linear=findViewById(R.id.collect_cash_linear);
        delivery_btn=findViewById(R.id.delivery_btn);
        collect_cash_edit=findViewById(R.id.collect_cash_edit);
        collect_btn=findViewById(R.id.collect_btn);
        collect=findViewById(R.id.collect);

        collect_btn.setOnClickListener(this);
        delivery_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        accept_btn.setOnClickListener(this);
        reject_btn.setOnClickListener(this);


        prefsHelper=new PrefsHelper(this);
        // The caller passes the whole task list as JSON plus the index of the chosen task;
        // position falls back to 0 when the extra is absent.
        String list=getIntent().getStringExtra("list");
        int position=getIntent().getIntExtra("position",0);
        String task=getIntent().getStringExtra("task");
        gpsTracker = new GPSTracker(this);
        // The anonymous TypeToken subclass keeps the generic type List<OrderDeliveryTask>, so Gson
        // builds typed task objects and not plain maps.
        Type type = new TypeToken<List<OrderDeliveryTask>>() {
        }.getType();
        List<OrderDeliveryTask> serviceList = new Gson().fromJson(list, type);
        task_id=serviceList.get(position).getDeliveryTraskId();
        orderNumber=serviceList.get(position).getOrderNumber();


        txttime.setText(serviceList.get(position).getTimeSlotFrom()+" - "+serviceList.get(position).getTimeSlotTo());
        track_text.setText("Task ID - "+serviceList.get(position).getDeliveryTraskId());
        // Prefixing with "" turns a null field into the text "null" instead of throwing; for
        // example, a missing customer name shows as "null".
        username.setText(""+serviceList.get(position).getCustomerName());
        delivery_date.setText("Delivery date: "+serviceList.get(position).getOrderdeliveryDate());
        user_mobile.setText(""+serviceList.get(position).getCustomerMobile());
        user_Address.setText(""+serviceList.get(position).getCustomerAddress());
        order_status.setText(""+serviceList.get(position).getDeliveryStatus());
        collect.setText("Collect Amount: ₹ "+serviceList.get(position).getCollectingAmount());
        collectionAmount=""+serviceList.get(position).getCollectingAmount();
        collect_cash_edit.setText(collectionAmount);
        // Only the first business details entry is shown, so the task's business list must hold at
        // least one entry, or get(0) throws.
        shop_name.setText(""+serviceList.get(position).getBusinessDetails().get(0).getBusinessDetailsName());
        shop_keeper_mobile.setText(""+serviceList.get(position).getBusinessDetails().get(0).getBusinessDetailsMobile());
        shop_keeper_address.setText(""+serviceList.get(position).getBusinessDetails().get(0).getBusinessDetailsAddress());
        paymentMode=serviceList.get(position).getPaymentMode();
        // The "complete" tab hides every action button whatever the status. Otherwise the status
        // chooses: ORDER_ACCEPTED offers pickup, PENDING offers accept and reject,
        // OUT_FOR_DELIVERY offers cash collection or the delivered button, and any other status
        // gets no actions.
        if (task.equalsIgnoreCase("complete")){
            reject_btn.setVisibility(View.GONE);
            accept_btn.setVisibility(View.GONE);
            pickup_order_btn.setVisibility(View.GONE);
            delivery_btn.setVisibility(View.GONE);

        }
        else {

            // Status checks ignore case, so "pending" and "PENDING" take the same branch.
            if (serviceList.get(position).getDeliveryStatus()
                    .equalsIgnoreCase("ORDER_ACCEPTED")) {

                reject_btn.setVisibility(View.GONE);
                accept_btn.setVisibility(View.GONE);
                collect_cash_linear.setVisibility(View.GONE);
                pickup_order_btn.setVisibility(View.VISIBLE);
                delivery_btn.setVisibility(View.GONE);


            }
            else if (serviceList.get(position).getDeliveryStatus()
                    .equalsIgnoreCase("PENDING")) {
                reject_btn.setVisibility(View.VISIBLE);
                accept_btn.setVisibility(View.VISIBLE);
                pickup_order_btn.setVisibility(View.GONE);
                collect_cash_linear.setVisibility(View.GONE);
                delivery_btn.setVisibility(View.GONE);


            }

            else if (serviceList.get(position).getDeliveryStatus()
                    .equalsIgnoreCase("OUT_FOR_DELIVERY")) {
                reject_btn.setVisibility(View.GONE);
                accept_btn.setVisibility(View.GONE);
                pickup_order_btn.setVisibility(View.GONE);

                // Cash on delivery needs the amount panel and its collect button. Any other
                // payment mode only needs a delivered tap, which sends an amount of "0".
                if (serviceList.get(position).getPaymentMode()
                        .equalsIgnoreCase("cashOnDelivery")){
                    collect_cash_linear.setVisibility(View.VISIBLE);
                    delivery_btn.setVisibility(View.GONE);
                }

                else {
                    delivery_btn.setVisibility(View.VISIBLE);
                    collect_cash_linear.setVisibility(View.GONE);
                }


            }
            else {
                // Unknown statuses, such as a task that was rejected, are shown in the
                // notification colour with every action hidden. getAccept sets the same look after
                // a reject.
                order_status.setTextColor(getResources().getColor(R.color.notification));
                reject_btn.setVisibility(View.GONE);
                accept_btn.setVisibility(View.GONE);
                collect_cash_linear.setVisibility(View.GONE);
                pickup_order_btn.setVisibility(View.GONE);

                delivery_btn.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, including R.id.confirm, which belongs to the bill dialog and not
        // to the activity layout.
        switch (view.getId()){
            case R.id.back_btn:{
                finish();
            }
            break;
            case R.id.reject_btn:{
                getAccept("reject");
            }
            break;
            case R.id.accept_btn:{
                getAccept("accept");
            }
            break;
            case R.id.pickup_order_btn: {
                onProfileImageClick();
            }
            break;
            case R.id.collect_btn: {
                // An empty amount field does nothing. The text is trimmed only after this check,
                // so a field holding just spaces passes the check and is sent as an empty amount.
                if (collect_cash_edit.getText().toString().equalsIgnoreCase(""))
                {

                }
                else {
                    deliveredSend("CASH", collect_cash_edit.getText().toString().trim());
                }
            }
            break;
            case R.id.delivery_btn: {

                // Online payment sends mode "ONLINE" with an amount of "0" to the same delivered
                // endpoint as cash.
                deliveredSend("ONLINE", "0");

            }
            break;

            case R.id.confirm: {
                // Reached only from the bill dialog, which is shown after onActivityResult has set
                // encodedImage; an empty encoding skips the upload.
                if (encodedImage.equalsIgnoreCase(""))
                {

                }
                else {
                    makeJsonObjReq(encodedImage, imagePath);
                }


            }
            break;

            case R.id.relative_view_details: {
               // Opens MenuItemActivity with no extras, so nothing about this task is passed to
               // it.
               Intent intent= new Intent(DeliveryDetails.this,MenuItemActivity.class);
               startActivity(intent);
            }
            break;
        }

    }

    /**
     * Asks for camera and storage permission together through Dexter. The picker opens only when
     * both are granted, and a permanent denial of either shows the settings dialog. A plain denial
     * does nothing, so the person must tap pickup again.
     */
    public void onProfileImageClick() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            launchCameraIntent();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token lets the system permission prompt appear again
                        // rather than stopping the request.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Explains why the permissions are needed; its positive button sends the person to this app's
     * system settings page, and cancel just closes it.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        // Uses a package URI built from this app's package name, so settings opens on this app's
        // details. Request code 101 is not handled in onActivityResult, so after returning the
        // person must tap pickup again.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Launching the image picker to capture a photo
     */
    private void launchCameraIntent() {
        // Option 0 and the extras below configure ImagePickerActivity: a locked 1:1 crop and a
        // bitmap no larger than 1000 by 1000 pixels.
        Intent intent = new Intent(DeliveryDetails.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        // The result comes back in onActivityResult with REQUEST_IMAGE, carrying the image URI in
        // the "path" extra.
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored, so no dialog opens and encodedImage
        // keeps its earlier value.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {

                // Loads the full bitmap from the URI through the content resolver, which may throw
                // IOException.
                Bitmap bitmap = MediaStore.Images.Media
                        .getBitmap(getContentResolver(), uri);


                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                byte[] imageBytes = baos.toByteArray();
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                // The base64 text comes from CommonMethods.getbase64 on the loaded bitmap. It and
                // the URI string are kept in fields because the upload waits for the confirm tap
                // in the dialog.
                encodedImage = CommonMethods.getbase64(bitmap);
                imagePath=uri.toString();
                AddBrandPopup(bitmap);

            } catch (IOException e) {
                // On a read failure the error is only printed, and no preview dialog appears.
                e.printStackTrace();
            }


        }
    }
    /**
     * Builds a full-screen preview of the bill photo before upload. Confirm routes to the
     * activity's onClick, which starts the pickup request; the back icon closes the dialog without
     * sending anything.
     */
    private void AddBrandPopup(Bitmap bitmap) {
        orderBillDialog = new Dialog(this);
        orderBillDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        orderBillDialog.setContentView(R.layout.order_bill_image_layout);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = orderBillDialog.getWindow();
        if (window != null) {

            // Copying the current window attributes first means only width and height change, and
            // the dialog's other window settings stay as they were.
            lWindowParams.copyFrom(window.getAttributes());
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lWindowParams);
            // Not cancelable, so the back key and outside taps leave it open; only the back icon
            // or a pickup response with a body closes it.
            orderBillDialog.setCancelable(false);

            orderBillDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // The transparent window background lets the layout draw its own shape instead of the
            // default dialog frame.
            orderBillDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        bill_image =orderBillDialog. findViewById(R.id.bill_image);
        confirm=orderBillDialog. findViewById(R.id.confirm);

        ImageView bill_back=orderBillDialog. findViewById(R.id.bill_back);
        confirm.setOnClickListener(this);

        bill_image.setImageBitmap(bitmap);
        orderBillDialog.show();

        bill_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderBillDialog.dismiss();
            }
        });

    }



    /**
     * Marks the task delivered. paymentMode is "CASH" or "ONLINE", and collectionamount is the
     * typed amount or "0". A response with a body shows the new status and the server message and
     * hides every action, since delivery is the last step.
     */
    private void deliveredSend(String paymentMode,String collectionamount) {
        Log.d("imgPath", "" + paymentMode+"\n"+collectionamount);
        // A progress dialog stays up until the callback dismisses it; dismissal sits outside the
        // try block, so it happens on every response path and on failure.
        CommonMethods.GetDialog(DeliveryDetails.this, "Please wait...", "");
        // A new service instance is made from the delivery client for each request and stored in
        // the field.
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject postParam = new JSONObject();
        try {

            postParam.put("deliveryPersonUniqueId", prefsHelper.getPref(Constants.DeliveryPersonUniqueId));
            postParam.put("taskId", task_id);
            postParam.put("collectingAmount", collectionamount);
            // Coordinates are read from GPSTracker at send time, so they record where the person
            // was when tapping the button.
            postParam.put("latitude", gpsTracker.getLatitude());
            postParam.put("longitude", gpsTracker.getLongitude());
            postParam.put("paymentMode", paymentMode);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("postParam", postParam.toString());
        Call<OrderDeliveredPojo> orderDeliveredPojoCall =null;
        // When the stored applicationId preference equals 3 the restaurant endpoint is used;
        // otherwise the business endpoint gets the same body.
        if (prefsHelper.getPref("applicationId").equals(3))
        {
            orderDeliveredPojoCall=apiInterface.orderDeliveredRestaurant(postParam.toString());

        }
        else
        {
            orderDeliveredPojoCall=apiInterface.orderDelivered(postParam.toString());

        }
        orderDeliveredPojoCall.enqueue(new Callback<OrderDeliveredPojo>() {
            @Override
            public void onResponse(Call<OrderDeliveredPojo> call, Response<OrderDeliveredPojo> response) {
                try {
                    if (response.isSuccessful()) {

                        // An HTTP success with no body shows a toast and leaves the buttons as
                        // they were, so the person can retry.
                        if (response.body() == null) {
                            Toast.makeText(DeliveryDetails.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {

                            String message = response.body().getMessage();
                            response.body().getStatus();
                            response.body().getCode();
                            Log.d("DELIVERY", "==" + message);
                            // Any exception while reading the body, such as a null data object, is
                            // caught below and shown as a generic toast.
                            order_status.setText(""+response.body().getData().getDeliveryStatus());
                                Toast.makeText(DeliveryDetails.this, ""+message, Toast.LENGTH_SHORT).show();
                            reject_btn.setVisibility(View.GONE);
                            accept_btn.setVisibility(View.GONE);
                            collect_cash_linear.setVisibility(View.GONE);
                            pickup_order_btn.setVisibility(View.GONE);
                            delivery_btn.setVisibility(View.GONE);

                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(DeliveryDetails.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<OrderDeliveredPojo> call, Throwable t) {
                call.cancel();
                CommonMethods.dismissDialog();
            }
        });
    }






    /**
     * Records the pickup with the bill photo. The body carries the image URI string and the
     * trimmed base64 photo beside the usual task id, person id and location fields. On a response
     * with a body it closes the bill dialog and moves the screen to the out-for-delivery state.
     */
    private void makeJsonObjReq(String encodedImage, String imagePath) {
        Log.d("imgPath", "" + encodedImage+"\n"+imagePath);
        CommonMethods.GetDialog(DeliveryDetails.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject postParam = new JSONObject();
        try {

            postParam.put("deliveryPersonUniqueId", prefsHelper.getPref(Constants.DeliveryPersonUniqueId));
            postParam.put("taskId", task_id);
            postParam.put("receipt", imagePath);
            postParam.put("latitude", gpsTracker.getLatitude());
            postParam.put("longitude", gpsTracker.getLongitude());
            postParam.put("receiptImage", encodedImage.trim());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("postParam", postParam.toString());
        Call<PickUpOrderPojo> pickupPOJOCall =null;
        if (prefsHelper.getPref("applicationId").equals(3))
        {
            // Endpoint choice follows the same applicationId check as the delivered and accept
            // calls.
            pickupPOJOCall=apiInterface.orderPickupFromRestaurant(postParam.toString());

        }
        else
        {
            pickupPOJOCall=apiInterface.orderPickupFromBusiness(postParam.toString());

        }
        pickupPOJOCall.enqueue(new Callback<PickUpOrderPojo>() {
            @Override
            public void onResponse(Call<PickUpOrderPojo> call, Response<PickUpOrderPojo> response) {
                try {

                    if (response.isSuccessful()) {

                        if (response.body() == null) {
                            Toast.makeText(DeliveryDetails.this, "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            // The bill dialog closes only once a body has arrived; on HTTP errors
                            // or network failure it stays open, so the person can confirm again.
                            orderBillDialog.dismiss();
                            String message = response.body().getMessage();
                            response.body().getStatus();
                            response.body().getCode();
                            Log.d("DELIVERY", "==" + message);
                            order_status.setText(""+response.body().getData().getDeliveryStatus());
                            reject_btn.setVisibility(View.GONE);
                            accept_btn.setVisibility(View.GONE);

                            pickup_order_btn.setVisibility(View.GONE);
                            // Repeats onCreate's OUT_FOR_DELIVERY branch with the payment mode
                            // saved there, so the next step appears without reloading the task.
                            if (paymentMode.equalsIgnoreCase("cashOnDelivery"))
                            {
                                collect_cash_linear.setVisibility(View.VISIBLE);
                                delivery_btn.setVisibility(View.GONE);

                            }
                            else {
                                delivery_btn.setVisibility(View.VISIBLE);
                                collect_cash_linear.setVisibility(View.GONE);

                            }
                            Toast.makeText(DeliveryDetails.this, ""+message, Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(DeliveryDetails.this, "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<PickUpOrderPojo> call, Throwable t) {
                call.cancel();
                CommonMethods.dismissDialog();
            }
        });
    }


    /**
     * Accepts the task when the argument is "accept" (ignoring case) and rejects it for any other
     * value; both actions send the same body to different endpoints.
     */
    private void getAccept(String accept) {

        CommonMethods.GetDialog(DeliveryDetails.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject postParam = new JSONObject();
        // The call is picked from four endpoints by two tests: accept or reject, then restaurant
        // or business by the applicationId preference.
        Call<AcceptPojo> acceptPOJOCall =null;
            try {
                postParam.put("taskId", task_id);
                postParam.put("latitude", gpsTracker.getLatitude());
                postParam.put("longitude", gpsTracker.getLongitude());
                postParam.put("deliveryPersonUniqueId", prefsHelper.getPref(Constants.DeliveryPersonUniqueId));

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            Log.d("RESs", "" + postParam.toString());

        if (accept.equalsIgnoreCase("accept")) {
            if (prefsHelper.getPref("applicationId").equals(3))
            {
                acceptPOJOCall = apiInterface.deliveryOrderAcceptRestaurant(postParam.toString());
            }
            else
            {
                acceptPOJOCall = apiInterface.deliveryOrderAccept(postParam.toString());
            }
        }
        else {
            if (prefsHelper.getPref("applicationId").equals(3))
            {
                acceptPOJOCall = apiInterface.deliveryOrderRejectRestaurant(postParam.toString());
            }
            else
            {
                acceptPOJOCall = apiInterface.deliveryOrderReject(postParam.toString());
            }
        }
        acceptPOJOCall.enqueue(new Callback<AcceptPojo>() {
            @Override
            public void onResponse(Call<AcceptPojo> call, Response<AcceptPojo> response) {
                try {

                   if (response.isSuccessful()) {
                    if (response.body() == null) {
                        Toast.makeText(DeliveryDetails.this, "Internal Server Error", Toast.LENGTH_SHORT).show();
                    } else {
                                // Buttons change only when the status field is "success" in any
                                // case. Any other status shows nothing, and the screen stays as it
                                // was.
                                if (response.body().getStatus().equalsIgnoreCase("success"))
                                {
                                    Toast.makeText(DeliveryDetails.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    // Acceptance gives the ORDER_ACCEPTED layout from onCreate,
                                    // which leaves only the pickup button visible.
                                    if (accept.equalsIgnoreCase("accept")) {
                                        reject_btn.setVisibility(View.GONE);
                                        accept_btn.setVisibility(View.GONE);
                                        collect_cash_linear.setVisibility(View.GONE);
                                        pickup_order_btn.setVisibility(View.VISIBLE);
                                        delivery_btn.setVisibility(View.GONE);
                                    }
                                    else {
                                        // Rejection uses the unknown-status look from onCreate.
                                        // The status text itself is not refreshed from the
                                        // response, only its colour.
                                        order_status.setTextColor(getResources().getColor(R.color.notification));
                                        reject_btn.setVisibility(View.GONE);
                                        accept_btn.setVisibility(View.GONE);
                                        collect_cash_linear.setVisibility(View.GONE);
                                        pickup_order_btn.setVisibility(View.GONE);
                                        delivery_btn.setVisibility(View.GONE);
                                    }

                                }

                    }
                }
                } catch (Exception e) {

                    e.toString();
                    // Errors while handling the response are only logged under the "RESs" tag; the
                    // person sees no message.
                    Log.d("RESs", "" + e.toString());

                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<AcceptPojo> call, Throwable t) {
                // On network failure the call is cancelled, the progress dialog closed and the
                // error logged, with no message shown to the person.
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("RESs", "" + t.toString());


            }
        });


    }

}
