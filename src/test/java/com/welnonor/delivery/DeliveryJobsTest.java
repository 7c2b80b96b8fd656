/*
 * Drives delivery-partner flows against the backend's Store tables: sign-in, the dashboard's
 * Delivery tile, the chosen service's delivery dashboard, and the screens behind it. Before each
 * test the device is signed out, the Store is reset and camera and storage permissions are
 * granted, so tests share no records. Helpers find views by their exact visible text after laying
 * lists out, climb to the clickable row, and answer the image picker and cropper with small fixed
 * bitmaps. Assertions then read the Store tables and the PrefsHelper preferences the screens
 * wrote.
 */
package com.welnonor.delivery;

import static com.welnonor.account.AppFlow.DEVICE;
import static com.welnonor.account.AppFlow.app;
import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static com.welnonor.account.AppFlow.loginWithId;
import static com.welnonor.account.AppFlow.next;
import static com.welnonor.account.AppFlow.onDevice;
import static com.welnonor.account.AppFlow.type;
import static com.welnonor.dashboard.DashboardFlow.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.activity.ImagePickerActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.ProfileSettingNew;
import com.welnonor.activity.delivery.AddNewCashActivity;
import com.welnonor.activity.delivery.BankListAcitvity;
import com.welnonor.activity.delivery.DeliveryDashboard;
import com.welnonor.activity.delivery.DeliveryDetails;
import com.welnonor.activity.delivery.DeliveryDetailsComplete;
import com.welnonor.activity.delivery.DeliveryDocUploadActivity;
import com.welnonor.activity.delivery.DeliveryLocation;
import com.welnonor.activity.delivery.DeliveryRegistration;
import com.welnonor.activity.delivery.DeliveryServices;
import com.welnonor.activity.delivery.DeliveryServicesNew;
import com.welnonor.activity.delivery.MenuItemActivity;
import com.welnonor.activity.delivery.SearchAddressDelivery;
import com.welnonor.activity.delivery.SettlementActivity;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.fragment.delivery.YourEarningFragment;
import com.welnonor.support.BackgroundFilter;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.J;
import stubs.backend.Store;

/** Delivery partner jobs, each from the dashboard's Delivery tile. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobsTest {
    /** Pooja Nair (member MU0201) delivers for grocery and restaurants; Nisha Rao (MU0101) is no partner yet. */
    private static final String POOJA = "DP0001";

    /**
     * Runs before every test: the Store reset undoes records earlier tests added or changed, and
     * the granted permissions let the photo flows start without a permission prompt.
     */
    @Before
    public void signedOut() {
        onDevice(DEVICE);
        Store.reset();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // steps

    private static MainActivity signIn(String memberCode, String password) {
        // The cast requires sign-in to end on MainActivity. Clearing the recorded starts
        // afterwards means each later next() sees only activities started by the test's own taps.
        MainActivity main = (MainActivity) loginWithId(memberCode, password);
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    /** Taps the dashboard's Delivery tile (a partner's id is known once the dashboard counts came in). */
    private static DeliveryServicesNew deliveryTile(MainActivity main, boolean partner) {
        // For a partner, waits for DeliveryPersonUniqueId to be stored before tapping. For a
        // non-partner no wait is made, because that preference is never expected to appear.
        if (partner) assertTrue(await(() -> new PrefsHelper(app()).getPref(Constants.DeliveryPersonUniqueId) != null));
        // find returns the "Delivery" label, which carries no click listener itself. The loop
        // climbs its parents until it reaches the view that does.
        View tile = find(main.getWindow().getDecorView(), "Delivery");
        while (tile != null && shadowOf(tile).getOnClickListener() == null) tile = (View) tile.getParent();
        assertNotNull("Delivery tile", tile);
        // performClick returns true only if a click listener ran, so this also fails when the
        // climb stopped at the wrong view.
        assertTrue(tile.performClick());
        return next(DeliveryServicesNew.class);
    }

    /** Pooja signs in, taps Delivery and picks the service; returns its delivery dashboard. */
    private static DeliveryDashboard dashboard(String service) {
        // Signs in as the partner member with two services, then waits on the partner id through
        // deliveryTile.
        DeliveryServicesNew services = deliveryTile(signIn("GRP00000201", "Pooja@1234"), true);
        // Finds the service's row inside the services list and clicks its slot_linear child, which
        // is the part of the row that handles taps.
        click(row(services.getWindow().getDecorView(), R.id.delivery_services_recycler, service), R.id.slot_linear);
        return next(DeliveryDashboard.class);
    }

    /** Opens the task row that shows this text on the dashboard's shown tab. */
    private static Activity openTask(DeliveryDashboard d, String text) {
        // listId -1 searches the whole fragment container, whichever tab's list is showing. next()
        // without a class returns whatever activity the row started: pending and completed tasks
        // open different screens.
        click(row(d.findViewById(R.id.fragment_container), -1, text), R.id.main_linear);
        return next();
    }

    private static JsonObject partner(String id) {
        return Store.table("deliveryPersons").find("deliveryPersonUniqueId", id);
    }

    private static JsonObject task(String orderId) {
        return Store.table("deliveryTasks").find("orderId", orderId);
    }

    /** Asha (MU0001) orders a kilo of mangoes, cash on delivery, through the grocery service; returns its order id. */
    private static String ashaOrdersGroceries() throws Exception {
        // Places the order by a direct HTTP POST to the grocery order endpoint rather than through
        // the app's screens. The JSON asks for one item of inventory GI011, cash on delivery, for
        // member MU0001 at address MFA01.
        HttpURLConnection c = (HttpURLConnection) new URL("https://grocery.example/groceryservice-new/orderproduct/create").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"memberId\":\"MU0001\",\"addressId\":\"MFA01\",\"paymentMode\":\"cashOnDelivery\",\"deliveryTimeSlotId\":1,"
                + "\"instaDelivery\":false,\"productDetails\":[{\"productInventoryId\":\"GI011\",\"items\":1}]}").getBytes(StandardCharsets.UTF_8));
        JsonObject reply = J.parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The reply's message is the assertion text, so a rejected order shows the backend's
        // reason.
        assertEquals(J.s(reply, "message"), "OK", J.s(reply, "status"));
        // Returns data.orderId, the key that groceryOrders stores as orderProductId; screens show
        // the separate orderNumber instead.
        return J.s(reply.getAsJsonObject("data"), "orderId");
    }

    private static String orderNumber(String orderId) {
        // Task rows read "Order Number:" plus the order number, so tests convert the id returned
        // by ashaOrdersGroceries before searching for its row.
        return J.s(Store.table("groceryOrders").find("orderProductId", orderId), "orderNumber");
    }

    /** The first visible TextView under v (lists laid out first) showing exactly text, or null. */
    private static TextView find(View v, String text) {
        // Laying out first gives RecyclerViews their child views, so rows exist in the tree before
        // the search walks it.
        layout(v);
        return findLaidOut(v, text);
    }

    private static TextView findLaidOut(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text under a GONE or INVISIBLE
        // parent is never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match, so "Order Number:GRO0" would not match
        // "Order Number:GRO02". The walk is depth-first in child order and returns the first
        // match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findLaidOut(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row (a RecyclerView child) under root showing text, waiting for it; listId -1 = any list. */
    private static View row(View root, int listId, String text) {
        // Rows arrive asynchronously, so the lookup is polled. The scope is fetched again on every
        // poll because the list view itself may not exist yet.
        assertTrue("row " + text, await(() -> {
            View scope = listId == -1 ? root : root.findViewById(listId);
            return scope != null && find(scope, text) != null;
        }));
        // After the wait, the match is climbed to its ancestor whose parent is a RecyclerView,
        // which is the row. The text must lie inside some RecyclerView, otherwise the climb runs
        // past the root.
        View v = find(listId == -1 ? root : root.findViewById(listId), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean visible(Activity a, int id) {
        // The id must exist in the activity's layout; otherwise findViewById returns null and this
        // throws.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Picks a name in one of the registration form's search dialogs. */
    private static void pick(Activity form, int field, String name) {
        // Tapping the field opens a search dialog. The row showing name is clicked on its
        // country_name child, the same id used for vehicle types, licence types, states and
        // cities.
        click(form, field);
        Dialog d = ShadowDialog.getLatestDialog();
        click(row(d.getWindow().getDecorView(), -1, name), R.id.country_name);
    }

    /** Answers the ImagePickerActivity the screen opened: a camera picture, then the cropper; returns its result to the screen. */
    private static void takePhoto(Activity screen) throws Exception {
        // The screen must have started ImagePickerActivity for a result. The picker is built from
        // that same intent so it sees the same extras.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        ShadowActivity sp = shadowOf(picker);
        // Answers the picker's first request with an 8x8 bitmap in the "data" extra, the way a
        // camera thumbnail comes back.
        sp.receiveResult(sp.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // nanoTime keeps each call's file name distinct, so two photos in one test never write to
        // the same file.
        File png = new File(picker.getCacheDir(), "crop-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker's second request as the cropper would, with the file Uri of the PNG
        // written above under CROP_IMAGE_EXTRA_RESULT.
        sp.receiveResult(sp.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(png)));
        assertTrue("the picker returned", picker.isFinishing());
        // Hands the picker's result code and intent back to the screen. The original pick intent
        // matches the screen's pending request, as if the picker had returned normally.
        shadowOf(screen).receiveResult(pick.intent, sp.getResultCode(), sp.getResultIntent());
    }

    private static String toast() {
        // Returns the latest toast shown, which may come from an earlier action; the tests
        // therefore poll it with await until the expected text appears.
        return ShadowToast.getTextOfLatestToast();
    }

    // jobs

    @Test
    public void servicesIDeliverFor() {
        DeliveryServicesNew services = deliveryTile(signIn("GRP00000201", "Pooja@1234"), true);
        View root = services.getWindow().getDecorView();
        row(root, R.id.delivery_services_recycler, "Grocery");
        // Both services the partner delivers for must be listed; the grocery row is awaited first,
        // so by then the list has loaded.
        assertTrue(shows(root, "Restaurant"));
        // The "register with us" entry stays GONE for someone who is already a partner.
        assertEquals(View.GONE, services.findViewById(R.id.register_withus).getVisibility());
    }

    /** Nisha is no partner: the tile offers "register with us", which opens the services to join. */
    private static DeliveryServices joinScreen() {
        DeliveryServicesNew services = deliveryTile(signIn("GRP00000101", "Nisha@1234"), false);
        // The button is awaited because it turns visible only after the screen has loaded.
        assertTrue(await(() -> visible(services, R.id.register_withus)));
        click(services, R.id.register_withus);
        return next(DeliveryServices.class);
    }

    @Test
    public void chooseServicesToJoin() {
        DeliveryServices join = joinScreen();
        click(join, R.id.btn_next);
        // With no service checked, Next shows this toast and opens nothing.
        assertEquals("Please select services first", toast());
        ((CheckBox) row(join.getWindow().getDecorView(), R.id.delivery_services_recycler, "Grocery").findViewById(R.id.filter_checkbox)).setChecked(true);
        click(join, R.id.btn_next);
        DeliveryRegistration form = next(DeliveryRegistration.class);
        // Checking only the Grocery row passes services as the string "[6]".
        assertEquals("[6]", form.getIntent().getStringExtra("services"));
    }

    @Test
    public void registerAsDeliveryPartner() {
        DeliveryServices join = joinScreen();
        ((CheckBox) row(join.getWindow().getDecorView(), R.id.delivery_services_recycler, "Restaurant").findViewById(R.id.filter_checkbox)).setChecked(true);
        click(join, R.id.btn_next);
        DeliveryRegistration form = next(DeliveryRegistration.class);
        type(form, R.id.del_fname, "Nisha");
        type(form, R.id.del_lname, "Rao");
        type(form, R.id.del_mobile, "9876501101");
        type(form, R.id.del_aadhar, "567856785678");
        type(form, R.id.del_email, "nisha@example.org");
        type(form, R.id.del_rc_num, "RC0103");
        type(form, R.id.del_vehicle_num, "MH04EF0103");
        type(form, R.id.del_dl_num, "DL0103");
        // pick works through the form's search dialogs, so these values come from the lists
        // offered there and cannot be typed.
        pick(form, R.id.del_veh_type, "Motorcycle");
        pick(form, R.id.del_dl_type, "LMV");
        type(form, R.id.del_C_addline1, "9 Hill Road");
        type(form, R.id.del_C_addline2, "Bandra West");
        type(form, R.id.del_C_pincode, "400050");
        pick(form, R.id.del_C_state, "Maharashtra");
        pick(form, R.id.del_C_city, "Mumbai");
        ((CheckBox) form.findViewById(R.id.del_checkbox)).setChecked(true);
        click(form, R.id.btn_savennext);
        next(DeliveryDocUploadActivity.class);
        JsonObject p = Store.table("deliveryPersons").find("memberUniqueId", "MU0101");
        assertEquals("9876501101", J.s(p, "mobile"));
        assertEquals("MH04EF0103", J.s(p, "vehicleNumber"));
        // Checking Restaurant alone stores services [3], so each service row maps to its own
        // number (Grocery gave 6 above).
        assertEquals("[3]", p.get("services").toString());
        // The second address entry must hold the current address line typed above.
        assertEquals("9 Hill Road", J.s(p.getAsJsonArray("addressList").get(1).getAsJsonObject(), "addressLine1"));
        // Saving also stores the new partner's id in the preferences, where deliveryTile looks for
        // it.
        assertEquals(J.s(p, "deliveryPersonUniqueId"), new PrefsHelper(app()).getPref(Constants.DeliveryPersonUniqueId));
    }

    /** A separate permanent address and no current pincode: the form asks for it and registers nothing. */
    @Test
    public void registrationWithoutTheCurrentPincodeAsksForIt() {
        // Here the checkbox stays unticked and the permanent address differs, while the current
        // pincode is left empty.
        DeliveryServices join = joinScreen();
        ((CheckBox) row(join.getWindow().getDecorView(), R.id.delivery_services_recycler, "Restaurant").findViewById(R.id.filter_checkbox)).setChecked(true);
        click(join, R.id.btn_next);
        DeliveryRegistration form = next(DeliveryRegistration.class);
        type(form, R.id.del_fname, "Nisha");
        type(form, R.id.del_mobile, "9876501101");
        type(form, R.id.del_aadhar, "567856785678");
        type(form, R.id.del_rc_num, "RC0103");
        type(form, R.id.del_dl_num, "DL0103");
        pick(form, R.id.del_veh_type, "Motorcycle");
        pick(form, R.id.del_dl_type, "LMV");
        type(form, R.id.del_C_addline1, "9 Hill Road");
        type(form, R.id.del_C_addline2, "Bandra West");
        pick(form, R.id.del_C_state, "Maharashtra");
        pick(form, R.id.del_C_city, "Mumbai");
        type(form, R.id.del_P_addline1, "3 Temple Street");
        type(form, R.id.del_P_addline2, "Kochi");
        type(form, R.id.del_P_pincode, "682001");
        pick(form, R.id.del_P_state, "Maharashtra");
        pick(form, R.id.del_P_city, "Mumbai");
        click(form, R.id.btn_savennext);
        // The form sets an error on the current pincode field and stays open.
        assertEquals("Enter Pincode", String.valueOf(((TextView) form.findViewById(R.id.del_C_pincode)).getError()));
        // No record may exist for the member, which shows the empty pincode stopped the save.
        assertNull(Store.table("deliveryPersons").find("memberUniqueId", "MU0101"));
    }

    /** Pooja reopens her profile from Profile settings > work with us: the form comes filled in. */
    private static DeliveryRegistration editProfile() {
        MainActivity main = signIn("GRP00000201", "Pooja@1234");
        // The profile path is only tried once the partner id is stored.
        assertTrue(await(() -> new PrefsHelper(app()).getPref(Constants.DeliveryPersonUniqueId) != null));
        // The tap goes through the activity's options menu item, not through a dashboard tile.
        shadowOf(main).clickMenuItem(R.id.menu_profile_settings);
        click(next(ProfileSettingNew.class), R.id.work_withus_profile);
        DeliveryServices join = next(DeliveryServices.class);
        ((CheckBox) row(join.getWindow().getDecorView(), R.id.delivery_services_recycler, "Grocery").findViewById(R.id.filter_checkbox)).setChecked(true);
        click(join, R.id.btn_next);
        DeliveryRegistration form = next(DeliveryRegistration.class);
        // The form fills in asynchronously from the saved profile, so both a current and a
        // permanent field are awaited before editing.
        assertTrue(await(() -> "Pooja".contentEquals(((TextView) form.findViewById(R.id.del_fname)).getText())
                && "3 Temple Street".contentEquals(((TextView) form.findViewById(R.id.del_P_addline1)).getText())));
        return form;
    }

    @Test
    public void editDeliveryPartnerProfile() {
        DeliveryRegistration form = editProfile();
        // The saved vehicle type comes back as its picked name.
        assertEquals("Motorcycle", ((TextView) form.findViewById(R.id.del_veh_type)).getText().toString());
        type(form, R.id.del_vehicle_num, "MH02ZZ9999");
        ((CheckBox) form.findViewById(R.id.del_checkbox)).setChecked(true);
        click(form, R.id.btn_savennext);
        next(DeliveryDocUploadActivity.class);
        JsonObject p = partner(POOJA);
        assertEquals("MH02ZZ9999", J.s(p, "vehicleNumber"));
        // Only Grocery was checked on the join screen, so the saved list becomes [6] and the
        // partner's earlier services are replaced rather than merged.
        assertEquals("[6]", p.get("services").toString());
        // "same as current": the permanent record (its own id) now holds the current address
        JsonObject permanent = p.getAsJsonArray("addressList").asList().stream().map(x -> x.getAsJsonObject())
                .filter(a -> "PERMANENT".equals(J.s(a, "addressType"))).findFirst().get();
        // The permanent entry keeps its own id DPA02, so the save updates that address in place
        // rather than adding one.
        assertEquals("DPA02", J.s(permanent, "deliveryPersonAddressUniqueId"));
        // 12 Lake Road is the partner's saved current address, now copied into the permanent
        // entry.
        assertEquals("12 Lake Road", J.s(permanent, "addressLine1"));
    }

    /** After a save, a second save with a spaced pincode asks for it instead of sending the first save's addresses. */
    @Test
    public void aSecondSaveWithASpacedPincodeAsksForIt() {
        DeliveryRegistration form = editProfile();
        // A first save with no edits must succeed and open the documents screen, while the form
        // itself stays open.
        click(form, R.id.btn_savennext);
        next(DeliveryDocUploadActivity.class);
        type(form, R.id.del_C_addline1, "14 Lake Road");
        // "400 053" contains a space, and the form must reject it with the same error as an empty
        // pincode.
        type(form, R.id.del_C_pincode, "400 053");
        click(form, R.id.btn_savennext);
        assertEquals("Enter Pincode", String.valueOf(((TextView) form.findViewById(R.id.del_C_pincode)).getError()));
    }

    /** Picking both zones before the cities: the current city picker lists the current zone's cities. */
    @Test
    public void theCurrentCityPickerListsTheCurrentZone() {
        DeliveryServices join = joinScreen();
        ((CheckBox) row(join.getWindow().getDecorView(), R.id.delivery_services_recycler, "Restaurant").findViewById(R.id.filter_checkbox)).setChecked(true);
        click(join, R.id.btn_next);
        DeliveryRegistration form = next(DeliveryRegistration.class);
        // Both zones are picked before either city, with different zones for the current and
        // permanent addresses.
        pick(form, R.id.del_C_state, "Maharashtra");
        pick(form, R.id.del_P_state, "Karnataka");
        // If the current city dialog listed the permanent zone's cities, no Mumbai row would
        // appear and the row lookup inside pick would fail.
        pick(form, R.id.del_C_city, "Mumbai");
        pick(form, R.id.del_P_city, "Bengaluru");
        assertEquals("Mumbai", ((TextView) form.findViewById(R.id.del_C_city)).getText().toString());
    }

    /** Her saved zone lets the city picker open before any zone is picked: a search there, then cancel, keeps the form. */
    @Test
    public void searchTheCityPickerOfTheSavedZone() {
        DeliveryRegistration form = editProfile();
        // The zone comes from the saved profile, so the city dialog opens without a zone being
        // picked on the form.
        click(form, R.id.del_C_city);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        type(d.getWindow().getDecorView(), R.id.country_search_edit, "Mum");
        // Cancel must close only the dialog; the form stays and is not finishing.
        click(d.getWindow().getDecorView(), R.id.city_search_cancel);
        assertFalse(d.isShowing());
        assertFalse(form.isFinishing());
    }

    @Test
    public void uploadADocumentPhoto() throws Exception {
        DeliveryRegistration form = editProfile();
        click(form, R.id.btn_upload_document);
        DeliveryDocUploadActivity docs = next(DeliveryDocUploadActivity.class);
        click(docs, R.id.upload_dl);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Chooses the first entry of the document options list; performItemClick accepts a null
        // view here.
        options.performItemClick(null, 0, 0);
        takePhoto(docs);
        assertTrue(await(() -> "Document uploaded successfully".equals(toast())));
        JsonObject doc = partner(POOJA).getAsJsonArray("documents").get(0).getAsJsonObject();
        // J.i falls back to 0 when the field is absent, so a missing documentTypeId fails against
        // 1.
        assertEquals(1, J.i(doc, "documentTypeId", 0));
    }

    @Test
    public void deliveryDashboardForAService() {
        DeliveryDashboard d = dashboard("Grocery");
        // Picking the Grocery service stores applicationId 6, the same number the join screen
        // sends for Grocery.
        assertEquals(6, (int) new PrefsHelper(app()).<Integer>getPref("applicationId"));
        row(d.findViewById(R.id.fragment_container), -1, "Order Number:GRO02");
        // The seeded grocery task appears on the pending tab with its status text.
        assertTrue(shows(d, "Status: OUT_FOR_DELIVERY"));
    }

    @Test
    public void goOnAndOffDuty() {
        DeliveryDashboard d = dashboard("Grocery");
        Switch duty = d.findViewById(R.id.onoffduty_switch);
        duty.setChecked(true);
        // J.i defaults to 0 here and to 1 below, so each wait passes only on an explicit duty
        // value: 1 for on duty, 0 for off. OnOff must change with it.
        assertTrue(await(() -> J.i(partner(POOJA), "duty", 0) == 1 && "true".equals(new PrefsHelper(app()).getPref(Constants.OnOff))));
        assertEquals("You are on duty", toast());
        duty.setChecked(false);
        assertTrue(await(() -> J.i(partner(POOJA), "duty", 1) == 0 && "false".equals(new PrefsHelper(app()).getPref(Constants.OnOff))));
    }

    @Test
    public void pendingAndCompletedTasks() {
        DeliveryDashboard d = dashboard("Grocery");
        View tasks = d.findViewById(R.id.fragment_container);
        row(tasks, -1, "Order Number:GRO02");
        TabLayout tabs = d.findViewById(R.id.tabLayout);
        // Tab 1 holds completed tasks. The wait requires the pending GRO02 row to be gone as well
        // as GRO01 to appear, which proves the list was swapped rather than appended.
        tabs.getTabAt(1).select();
        assertTrue(await(() -> shows(tasks, "Order Number:GRO01") && !shows(tasks, "Order Number:GRO02")));
    }

    @Test
    public void rejectATask() throws Exception {
        // Sets the partner on duty directly in the Store before the order is placed, without going
        // through the switch.
        partner(POOJA).addProperty("duty", 1);
        String order = ashaOrdersGroceries();
        DeliveryDashboard d = dashboard("Grocery");
        Activity task = openTask(d, "Order Number:" + orderNumber(order));
        // An unassigned task shows both accept and reject buttons.
        assertTrue(visible(task, R.id.accept_btn) && visible(task, R.id.reject_btn));
        click(task, R.id.reject_btn);
        assertTrue(await(() -> "Task rejected".equals(toast())));
        assertNull(J.s(task(order), "deliveryPersonUniqueId"));
        // The partner's id is both removed from the task and recorded in rejectedBy.
        assertEquals("[\"" + POOJA + "\"]", task(order).get("rejectedBy").toString());
        // Calling onRestart reloads the dashboard's lists. Only the rejected order must disappear,
        // while GRO02 stays.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(d);
        assertTrue("a rejected task is not offered again",
                await(() -> shows(d, "Order Number:GRO02") && !shows(d, "Order Number:" + orderNumber(order))));
    }

    /** A grocery order placed by a member becomes a task the partner accepts, picks up and delivers. */
    @Test
    public void aGroceryOrderBecomesATaskThePartnerAcceptsAndDelivers() throws Exception {
        DeliveryDashboard d = dashboard("Grocery");
        ((Switch) d.findViewById(R.id.onoffduty_switch)).setChecked(true);
        // The switch's effect is awaited in the Store before ordering, so the new order is placed
        // while the partner is already on duty.
        assertTrue(await(() -> J.i(partner(POOJA), "duty", 0) == 1));
        String order = ashaOrdersGroceries();
        // The order was placed after the dashboard loaded, so a restart is needed for it to
        // appear.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(d);
        DeliveryDetails task = (DeliveryDetails) openTask(d, "Order Number:" + orderNumber(order));
        // The task screen shows the customer's name, the store's name and phone, and the PENDING
        // status.
        assertTrue(shows(task, "Asha Verma") && shows(task, "Colaba Fresh Mart") && shows(task, "02222851011") && shows(task, "PENDING"));
        click(task, R.id.accept_btn);
        assertTrue(await(() -> visible(task, R.id.pickup_order_btn)));
        assertEquals("ORDER_ACCEPTED", J.s(task(order), "deliveryStatus"));
        // The same JsonObject is read again in later asserts, which see the updates the screens
        // make to it.
        JsonObject placed = Store.table("groceryOrders").find("orderProductId", order);
        assertEquals(POOJA, J.s(placed, "deliveryPersonUniqueId"));

        // Pickup asks for a photo of the bill, then a confirm dialog, before the order moves to
        // OUT_FOR_DELIVERY.
        click(task, R.id.pickup_order_btn);
        takePhoto(task);
        Dialog bill = ShadowDialog.getLatestDialog();
        click(bill.getWindow().getDecorView(), R.id.confirm);
        assertTrue(await(() -> shows(task, "OUT_FOR_DELIVERY") && visible(task, R.id.collect_cash_linear)));
        String due = J.s(placed, "totalAmount");
        // The cash field is prefilled with totalAmount. Both values are parsed as doubles with a
        // 0.001 tolerance, so 432 and 432.0 compare equal.
        assertEquals(Double.parseDouble(due), Double.parseDouble(((TextView) task.findViewById(R.id.collect_cash_edit)).getText().toString()), 0.001);

        // Typing 1, less than the amount due, is refused with a toast. The order keeps
        // OUT_FOR_DELIVERY and the cash panel stays visible.
        type(task, R.id.collect_cash_edit, "1");
        click(task, R.id.collect_btn);
        assertTrue("short cash is refused", await(() -> "Something Went Wrong..".equals(toast())));
        assertEquals("OUT_FOR_DELIVERY", J.s(placed, "orderStatus"));
        assertTrue(visible(task, R.id.collect_cash_linear));
        type(task, R.id.collect_cash_edit, due);
        click(task, R.id.collect_btn);
        assertTrue(await(() -> shows(task, "DELIVERED")));
        assertEquals("DELIVERED", J.s(placed, "orderStatus"));
        assertEquals("PAID", J.s(placed, "paymentStatus"));
        // The test made three status changes (accepted, out for delivery, delivered) and expects
        // one tracking entry for each.
        assertEquals(3, placed.getAsJsonArray("tracking").size());
    }

    @Test
    public void markAPrepaidRestaurantOrderDelivered() {
        DeliveryDashboard d = dashboard("Restaurant");
        Activity task = openTask(d, "Order Number:OF0301");
        // A prepaid order shows the delivery button but no cash panel.
        assertTrue(visible(task, R.id.delivery_btn) && !visible(task, R.id.collect_cash_linear));
        click(task, R.id.delivery_btn);
        assertTrue(await(() -> shows(task, "DELIVERED")));
        assertEquals("DELIVERED", J.s(Store.table("foodOrders").find("orderFoodId", "OF0301"), "orderStatus"));
    }

    @Test
    public void viewACompletedTask() {
        DeliveryDashboard d = dashboard("Grocery");
        row(d.findViewById(R.id.fragment_container), -1, "Order Number:GRO02");
        ((TabLayout) d.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // A completed cash order's row still shows its payment mode, cashOnDelivery.
        assertTrue("the cash order keeps its payment mode", shows(row(d.findViewById(R.id.fragment_container), -1, "Order Number:GRO01"), "cashOnDelivery"));
        Activity task = openTask(d, "Order Number:GRO01");
        assertEquals(DeliveryDetailsComplete.class, task.getClass());
        // The customer's name is looked up from GRO01's memberId in the Store rather than written
        // out, so it matches whatever the seed holds.
        JsonObject customer = Store.table("members").find("memberUniqueId",
                J.s(Store.table("groceryOrders").find("orderNumber", "GRO01"), "memberId"));
        assertTrue(shows(task, J.s(customer, "firstName") + " " + J.s(customer, "lastName")) && shows(task, "Colaba Fresh Mart")
                && shows(task, "02222851011"));
        click(task, R.id.relative_view_details);
        next(MenuItemActivity.class);
    }

    @Test
    @Config(shadows = BackgroundFilter.class)
    public void addADeliveryArea() {
        DeliveryDashboard d = dashboard("Grocery");
        click(d, R.id.location_linear);
        DeliveryLocation areas = next(DeliveryLocation.class);
        // The partner's one saved area is awaited first, so the later size check can count exactly
        // one addition.
        row(areas.getWindow().getDecorView(), R.id.location_recycler, "Gateway of India");
        click(areas, R.id.location_text);
        SearchAddressDelivery search = next(SearchAddressDelivery.class);
        // The field is focused before typing, as a user's tap would focus it.
        search.findViewById(R.id.home_office_address_search_edit_text).requestFocus();
        type(search, R.id.home_office_address_search_edit_text, "Phoenix");
        click(row(search.getWindow().getDecorView(), R.id.home_office_recycler, "Phoenix Marketcity"), R.id.predictedRow);
        assertTrue(await(search::isFinishing)); // the geocoder gives the place's pincode: no pincode to type
        SearchAddressDelivery.instance = null; // finished, but never cleared: it would take later tests' place taps
        click(areas, R.id.done_text);
        // The new area lands at index 1, after the saved one, with the pincode the geocoder gave
        // for the picked place.
        assertTrue(await(() -> partner(POOJA).getAsJsonArray("areas").size() == 2));
        assertEquals("400070", J.s(partner(POOJA).getAsJsonArray("areas").get(1).getAsJsonObject(), "pincode"));
        assertTrue(await(() -> "yes".equals(new PrefsHelper(app()).getPref(Constants.DeliveryLocationSet)))); // set by the reply
    }

    private static SettlementActivity settlement() {
        DeliveryDashboard d = dashboard("Grocery");
        click(d, R.id.settlement_image);
        return next(SettlementActivity.class);
    }

    @Test
    public void settlementAndEarnings() {
        SettlementActivity s = settlement();
        TabLayout tabs = s.findViewById(R.id.tabLayout);
        assertEquals("Your Earnings", tabs.getTabAt(0).getText().toString());
        assertEquals("Deposit Cash", tabs.getTabAt(1).getText().toString());
        // The earnings tab's fragment is the one shown when the screen opens.
        assertTrue(s.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof YourEarningFragment);
    }

    @Test
    public void myCashDeposits() {
        SettlementActivity s = settlement();
        ((TabLayout) s.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View root = s.getWindow().getDecorView();
        // Waits for the month header row of the deposit list, then for the reference and the
        // amount formatted as "₹ 100.0".
        row(root, R.id.deposit_list_recycler, "November 2026");
        assertTrue(await(() -> shows(root, "Reference No.UTR20261130001") && shows(root, "\u20b9 100.0")));
    }

    @Test
    public void recordACashDeposit() {
        SettlementActivity s = settlement();
        ((TabLayout) s.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(await(() -> s.findViewById(R.id.btn_add_cash) != null));
        click(s, R.id.btn_add_cash);
        BankListAcitvity banks = next(BankListAcitvity.class);
        // The bank row is clicked on its linear_bank child, which carries the row's click
        // handling.
        click(row(banks.getWindow().getDecorView(), R.id.bank_list_recycler, "Bank name: State Bank of India"), R.id.linear_bank);
        AddNewCashActivity cash = next(AddNewCashActivity.class);
        // Pooja collected 432 in cash (order GRO01) and deposited 100 already
        type(cash, R.id.amount_edit, "500");
        type(cash, R.id.utr_edit, "UTR20261217001");
        click(cash, R.id.submit_button);
        // Holding 432 − 100 = 332 in cash, a 500 deposit is refused with a toast naming 332.0.
        assertTrue(await(() -> "You hold only \u20B9 332.0 in cash".equals(toast())));
        type(cash, R.id.amount_edit, "300");
        click(cash, R.id.submit_button);
        // 300 is at most 332, so the deposit is accepted and the screen finishes.
        assertTrue(await(cash::isFinishing));
        JsonObject deposit = Store.table("deliveryDeposits").find("uTR", "UTR20261217001");
        assertEquals(300.0, Double.parseDouble(J.s(deposit, "transferAmount")), 0.001);
        // The deposit is stored with the account id of the bank row picked above, CBA01, and the
        // amount 300.0.
        assertEquals("CBA01", J.s(deposit, "receiverAccountUniqueId"));
    }
}
