/*
 * Runs the delivery person's dashboard: two tabs list pending and completed delivery tasks, a
 * switch turns duty on or off on the server, and a check prompts the user to set delivery areas
 * when none exist. getDetails fetches both task lists into the two fields, and replaceFragment
 * hands the selected tab's list to a new fragment as JSON. The delivery person id comes from
 * preferences or from the first successful getDetails response, and that id gates
 * getLocationDetails. Switch changes go through setDutyOnOff, which saves the OnOff preference on
 * success or flips the switch back through restoreDutySwitch, with restoringDuty suppressing the
 * listener during that flip.
 */
package com.welnonor.activity.delivery;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.fragment.delivery.CompleteTaskFragment;
import com.welnonor.fragment.delivery.PendingTaskFragment;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverymodel.OrderDeliveryTask;
import com.welnonor.model.deliverypojo.DeliveryDutyPojo;
import com.welnonor.model.deliverypojo.DeliveryLocationPojo;
import com.welnonor.model.deliverypojo.OrderListDelivery;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the location row, the back button and the settlement icon through one onClick
 * switch on the view id.
 */
public class DeliveryDashboard extends AppCompatActivity implements View.OnClickListener {
    LinearLayout location_linear;
    Switch onoffduty_switch;
    ImageView back_btn,settlement_image;
    private TabLayout tab_layout;
    private FrameLayout container;
    RecyclerView orderlist_recyclerview;
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;
    private String deliveryPersonUniqueId;
    /**
     * Replaced wholesale by each successful getDetails response and read only when replaceFragment
     * builds a fragment's arguments, so a fragment shows the lists as of its creation.
     */
    List<OrderDeliveryTask> orderDeliveryTaskListPending= new ArrayList<>();
    List<OrderDeliveryTask> orderDeliveryTaskListComplete= new ArrayList<>();
    /**
     * True only while restoreDutySwitch changes the switch in code, so the change listener skips
     * the server call for that change.
     */
    private boolean restoringDuty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_dashboard);
        location_linear = findViewById(R.id.location_linear);
        onoffduty_switch = findViewById(R.id.onoffduty_switch);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        tab_layout = findViewById(R.id.tabLayout);
        container = findViewById(R.id.fragment_container);
        settlement_image = findViewById(R.id.settlement_image);
        settlement_image.setOnClickListener(this);
        tab_layout.addTab(tab_layout.newTab().setText("Pending Task"));
        tab_layout.addTab(tab_layout.newTab().setText("Complete Task"));
        // Attached after both tabs are added, so the first tab's initial selection fires nothing
        // and no fragment appears until getDetails succeeds or the user picks a tab; reselecting
        // the current tab does nothing.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0)
                {
                    replaceFragment(new PendingTaskFragment(),"current");
                }
                else if (tab.getPosition() == 1)
                {
                    replaceFragment(new CompleteTaskFragment(),"complete");
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        location_linear.setOnClickListener(this);
        prefsHelper = new PrefsHelper(DeliveryDashboard.this);
        // Read once here and used only by getLocationDetails. When no id is stored yet, the area
        // check waits for the id getDetails saves.
        deliveryPersonUniqueId = (String) prefsHelper.getPref(Constants.DeliveryPersonUniqueId);
        getDetails();
        if (deliveryPersonUniqueId != null) getLocationDetails();
        // Restores the saved duty state before the listener below is attached, so this setChecked
        // does not send a duty request.
        if (prefsHelper.getPref(Constants.OnOff) != null && prefsHelper.getPref(Constants.OnOff).toString().equalsIgnoreCase("true"))
        {
            onoffduty_switch.setChecked(true);
        }
        onoffduty_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Without this guard, reverting the switch after a failed request would send the
                // opposite request and could loop.
                if (restoringDuty) return;
                Log.d("sitch",""+b);
                Log.d("sitch",""+compoundButton);
                if (b)
                {
                    setDutyOnOff(1);
                }
                else
                {
                    setDutyOnOff(0);
                }
            }
        });

    }

    /**
     * Sets the switch to the opposite of the requested state, undoing the user's toggle: a failed
     * request for on (1) leaves it unchecked and a failed request for off (0) leaves it checked.
     */
    private void restoreDutySwitch(int onOff) {
        restoringDuty = true;
        onoffduty_switch.setChecked(onOff != 1);
        restoringDuty = false;
    }

    /**
     * Reloads the task lists when the user comes back from another screen, such as the location or
     * settlement screens opened from here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDetails();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.location_linear:
                startActivity(new Intent(DeliveryDashboard.this,DeliveryLocation.class));
                break;

            case R.id.back_btn:
                finish();
                break;

            case R.id.settlement_image:
                startActivity(new Intent(DeliveryDashboard.this, SettlementActivity.class));
                break;
        }

    }

    /**
     * Shows a blocking progress dialog, posts the member id and, on a "success" status, stores
     * both lists and the delivery person id and then rebuilds the visible tab. Any other status, a
     * failed HTTP call or a null body leaves the lists and fragment unchanged.
     */
    private void getDetails() {
        CommonMethods.GetDialog(DeliveryDashboard.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs",""+mainObj.toString());
        Call<OrderListDelivery> call = null;
        // The stored applicationId is compared with the Integer 3 through equals, so only an
        // Integer value of 3 selects deliveryOrderDeliveryRes, and any other value, including a
        // String, selects deliveryOrderDelivery.
        if (prefsHelper.getPref("applicationId").equals(3)) {
            call = apiInterface.deliveryOrderDeliveryRes(mainObj.toString());
        } else {
            call = apiInterface.deliveryOrderDelivery(mainObj.toString());
        }
        call.enqueue(new Callback<OrderListDelivery>() {
            @Override
            public void onResponse(Call<OrderListDelivery> call, Response<OrderListDelivery> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(DeliveryDashboard.this, "Internal Server Error", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                // Any null along these getter chains throws and is caught below,
                                // and the lists stay as they were when that happens before these
                                // assignments.
                                orderDeliveryTaskListComplete=response.body().getData().getCompleteTask().getOrderDeliveryTask();
                                orderDeliveryTaskListPending =response.body().getData().getCurrentTask().getOrderDeliveryTask();
                                prefsHelper.savePref(Constants.DeliveryPersonUniqueId,response.body().getData().getAdeliveryPerson().getDeliveryPersonUniqueId());
                                // Only the first response that supplies the id starts the area
                                // check; later refreshes, including those from onRestart, do not
                                // repeat it.
                                if (deliveryPersonUniqueId == null) {
                                    deliveryPersonUniqueId = response.body().getData().getAdeliveryPerson().getDeliveryPersonUniqueId();
                                    getLocationDetails();
                                }
                                // The fragment for the selected tab is rebuilt with the new lists.
                                if (tab_layout.getSelectedTabPosition() == 1)
                                    replaceFragment(new CompleteTaskFragment(),"complete");
                                else
                                    replaceFragment(new PendingTaskFragment(),"current");
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.toString();
                    Log.d("RESs", "" + ex.toString());
                }
                // Placed after the try block so the progress dialog is dismissed on every response
                // path, including caught exceptions.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<OrderListDelivery> call, Throwable t) {
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("RESs", "" + t.toString());
            }
        });
    }
    /**
     * Sends the requested status (1 for on, 0 for off) for the stored delivery person id. The
     * OnOff preference is written only after the server reports success, and every other outcome
     * reverts the switch.
     */
    private void setDutyOnOff(int onOff){
        CommonMethods.GetDialog(DeliveryDashboard.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("deliveryPersonUniqueId", prefsHelper.getPref(Constants.DeliveryPersonUniqueId));
            mainObj.put("status", onOff);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs",""+mainObj.toString());
            Call<DeliveryDutyPojo> call =apiInterface.deliveryDustyStatus(mainObj.toString());
        call.enqueue(new Callback<DeliveryDutyPojo>() {
            @Override
            public void onResponse(Call<DeliveryDutyPojo> call, Response<DeliveryDutyPojo> response) {
                // Stays false for a failed HTTP status, a null body, a status other than "success"
                // or an exception, and each of these sends the switch back. For example, turning
                // the switch on and getting a failure status calls restoreDutySwitch(1), which
                // unchecks it.
                boolean saved = false;
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(DeliveryDashboard.this, "Internal Server Error", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                if (onOff==1)
                                    prefsHelper.savePref(Constants.OnOff, "true");
                                else
                                    prefsHelper.savePref(Constants.OnOff, "false");
                                saved = true;
                                Toast.makeText(DeliveryDashboard.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.toString();
                    Log.d("RESs", "" + ex.toString());
                }
                // Runs before the dialog is dismissed so the switch already shows the real state
                // when the screen becomes usable again.
                if (!saved) restoreDutySwitch(onOff);
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<DeliveryDutyPojo> call, Throwable t) {
                call.cancel();
                // A network or parsing failure also reverts the switch, because the server state
                // is unknown and the saved preference was not changed.
                restoreDutySwitch(onOff);
                CommonMethods.dismissDialog();
                Log.d("RESs", "" + t.toString());
            }
        });
    }
    /**
     * Any tag other than "current", matched ignoring case, is given the completed list. The
     * arguments are set before commit, so the new fragment can read its "list" string when it is
     * created; an empty list is serialized as "[]".
     */
    private void replaceFragment(Fragment fragment,String pendingTaskList) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        if(pendingTaskList.equalsIgnoreCase("current")){
            Bundle bundle = new Bundle();
            bundle.putString("list",new Gson().toJson(orderDeliveryTaskListPending));
            fragment.setArguments(bundle);
        }else
        {
            Bundle bundle = new Bundle();
            bundle.putString("list",new Gson().toJson(orderDeliveryTaskListComplete));
            fragment.setArguments(bundle);
        }
        fragmentTransaction.commit();
    }
    /**
     * Builds a non-cancelable, full-width dialog with a transparent background asking for delivery
     * locations. Cancel only closes it, and OK closes it and opens DeliveryLocation.
     */
    private void delivery_location() {
        final Dialog dlSearchDialog = new Dialog(DeliveryDashboard.this);
        dlSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlSearchDialog.setContentView(R.layout.location_layout);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dlSearchDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // With setCancelable(false), back presses and outside taps do not close the dialog, so
            // the user must press one of its two buttons.
            dlSearchDialog.setCancelable(false);
            dlSearchDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            dlSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dlSearchDialog.show();
        TextView cancel_txt = dlSearchDialog.findViewById(R.id.cancel_txt);
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlSearchDialog.dismiss();
            }
        });
        TextView text_ok = dlSearchDialog.findViewById(R.id.text_ok);
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlSearchDialog.dismiss();
                startActivity(new Intent(DeliveryDashboard.this,DeliveryLocation.class));
            }
        });
    }
    /**
     * Runs without a progress dialog and posts the delivery person id held in the field, not the
     * one in preferences. Its only visible effects are the location prompt or a toast when the
     * body is null.
     */
    private void getLocationDetails() {
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("deliveryPersonUniqueId", deliveryPersonUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs",""+mainObj.toString());
        Call<DeliveryLocationPojo> call = apiInterface.deliveryLocation(mainObj.toString());
        call.enqueue(new Callback<DeliveryLocationPojo>() {
            @Override
            public void onResponse(Call<DeliveryLocationPojo> call, Response<DeliveryLocationPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(DeliveryDashboard.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // This endpoint reports success as "OK", unlike the "success" checked
                            // by the other two calls, so the check must stay specific to this
                            // response.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                // The prompt appears only when the server returns an empty area
                                // list. A null list throws, is caught below, and shows nothing.
                                if(response.body().getData().size()<= 0)
                                {
                                    delivery_location();
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.toString();
                    Log.d("RESs", "" + ex.toString());
                }
            }

            @Override
            public void onFailure(Call<DeliveryLocationPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
            }
        });
    }
}
