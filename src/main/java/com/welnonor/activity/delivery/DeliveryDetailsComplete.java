/*
 * Shows one delivery task's details without editing. onCreate parses a JSON list of
 * OrderDeliveryTask passed in the starting Intent and picks the entry at the "position" index. It
 * then writes that entry's time slot, task ID, customer fields and first business's fields into
 * the layout's TextViews. Clicks go through onClick: the back button closes the screen and the
 * view-details area opens MenuItemActivity.
 */
package com.welnonor.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverymodel.OrderDeliveryTask;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class DeliveryDetailsComplete extends AppCompatActivity implements View.OnClickListener {
    ImageView back_btn;
    TextView shop_keeper_address, shop_keeper_mobile, shop_keeper_name, shop_name, user_Address, user_mobile, username, delivery_date, track_text, txttime;
    GPSTracker gpsTracker;
    RelativeLayout relative_task, relative_view_details;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    /**
     * Filled from the selected task in onCreate and stays 0 until then; orderNumber is filled the
     * same way.
     */
    int task_id = 0;
    String orderNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_details_complete);
        txttime = findViewById(R.id.txttime);
        track_text = findViewById(R.id.track_text);
        delivery_date = findViewById(R.id.delivery_date);
        username = findViewById(R.id.username);
        user_mobile = findViewById(R.id.user_mobile);
        user_Address = findViewById(R.id.user_Address);
        shop_name = findViewById(R.id.shop_name);
        back_btn = findViewById(R.id.back_btn);
        shop_keeper_name = findViewById(R.id.shop_keeper_name);
        shop_keeper_mobile = findViewById(R.id.shop_keeper_mobile);
        shop_keeper_address = findViewById(R.id.shop_keeper_address);
        relative_task = findViewById(R.id.relative_task);
        relative_view_details = findViewById(R.id.relative_view_details);


        relative_view_details.setOnClickListener(this);
        back_btn.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);

        // The caller must put the whole task list as a JSON string under "list". The shown entry
        // is chosen by the "position" int, which defaults to 0 when absent.
        String USERS = getIntent().getStringExtra("list");
        int manager_id = getIntent().getIntExtra("position", 0);
        getIntent().getStringExtra("task");
        gpsTracker = new GPSTracker(this);


        // The anonymous TypeToken subclass keeps the generic List<OrderDeliveryTask> type, so Gson
        // builds typed elements rather than generic maps.
        Type type = new TypeToken<List<OrderDeliveryTask>>() {
        }.getType();
        List<OrderDeliveryTask> mLocalityModelList = new Gson().fromJson(USERS, type);
        task_id = mLocalityModelList.get(manager_id).getDeliveryTraskId();
        orderNumber = mLocalityModelList.get(manager_id).getOrderNumber();
        // Start and end of the slot are joined by " - ", for example "10:00" and "12:00" give
        // "10:00 - 12:00".
        txttime.setText(mLocalityModelList.get(manager_id).getTimeSlotFrom() + " - " + mLocalityModelList.get(manager_id).getTimeSlotTo());
        track_text.setText("Task ID - " + mLocalityModelList.get(manager_id).getDeliveryTraskId());
        // The "" prefix turns the value into a String, so a null getter result is displayed as the
        // text "null".
        username.setText("" + mLocalityModelList.get(manager_id).getCustomerName());
        delivery_date.setText("Delivery date: " + mLocalityModelList.get(manager_id).getOrderdeliveryDate());
        user_mobile.setText("" + mLocalityModelList.get(manager_id).getCustomerMobile());
        user_Address.setText("" + mLocalityModelList.get(manager_id).getCustomerAddress());
        // Shop name, mobile and address always come from the first business entry of the task.
        shop_name.setText("" + mLocalityModelList.get(manager_id).getBusinessDetails().get(0).getBusinessDetailsName());
        shop_keeper_mobile.setText("" + mLocalityModelList.get(manager_id).getBusinessDetails().get(0).getBusinessDetailsMobile());
        shop_keeper_address.setText("" + mLocalityModelList.get(manager_id).getBusinessDetails().get(0).getBusinessDetailsAddress());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.relative_view_details:
                // Starts MenuItemActivity without extras and leaves this screen on the back stack.
                startActivity(new Intent(this, MenuItemActivity.class));
                break;
        }
    }
}
