/*
 * Robolectric tests that sign a seeded member in through the app's login, open a screen from the
 * dashboard's menu, drive its views and then read the stubbed backend's tables through Store and J
 * to check what was saved. Each test starts from onDevice(DEVICE), calls dashboard to log in, then
 * uses menu and next to follow each activity the app starts. Image uploads are faked: an 8x8 PNG
 * is written to the activity's cache directory and returned as the cropper's or gallery's result,
 * and the save button in the photo preview dialog is then pressed. Asynchronous outcomes are
 * checked with assertTrue(await(...)), so the test fails unless await reports the condition as
 * true.
 */
package com.welnonor.profile;

import static com.welnonor.account.AppFlow.DEVICE;
import static com.welnonor.account.AppFlow.app;
import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static com.welnonor.account.AppFlow.code;
import static com.welnonor.account.AppFlow.dialog;
import static com.welnonor.account.AppFlow.loginWithId;
import static com.welnonor.account.AppFlow.next;
import static com.welnonor.account.AppFlow.onDevice;
import static com.welnonor.account.AppFlow.texts;
import static com.welnonor.account.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.activity.LoginDevicesActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.OTPActivity;
import com.welnonor.activity.ProfileActivity;
import com.welnonor.activity.ProfileSettingNew;
import com.welnonor.activity.ProfileSettings;
import com.welnonor.activity.SecurityActivity;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.delivery.DeliveryServices;
import com.welnonor.activity.profilesettigs.AddressProfileActivity;
import com.welnonor.activity.profilesettigs.BankProfileActivity;
import com.welnonor.activity.profilesettigs.BasicProfileActivity;
import com.welnonor.activity.profilesettigs.UploadCharityDocsActivityMain;
import com.welnonor.activity.profilesettigs.UploadDocsActivityMain;
import com.welnonor.adapter.ProfileViewPagerAdapter;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.fragment.profilesettings.CharityUploadDocsFragmentNew;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.Crypto;
import stubs.backend.J;
import stubs.backend.Store;

/** Profile, settings, documents and security, each from the dashboard's menu. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Member unique id of the account that signs in with the code GRP00000201; the login code and
     * this id differ, and store rows are keyed by this id.
     */
    private static final String POOJA = "MU0201";

    /**
     * Runs before every test, so each test starts from the same device setup and signs in by
     * itself.
     */
    @Before
    public void signedOut() {
        onDevice(DEVICE);
    }

    /**
     * Reads the members row whose memberUniqueId matches. Tests read it after an action to see
     * what the backend stored, and one test changes it before sign-in to seed state. Store's find
     * gives null when no row matches, as the bank deletion check relies on.
     */
    private static JsonObject member(String id) {
        return Store.table("members").find("memberUniqueId", id);
    }

    /** Signs in through the app's own start and returns the dashboard, with nothing else started. */
    private static MainActivity dashboard(String memberCode, String password) {
        // The cast throws ClassCastException if the login flow lands on any activity other than
        // the dashboard.
        MainActivity main = (MainActivity) loginWithId(memberCode, password);
        // Drops the intents queued during login, so the next call to next(screen) sees only
        // activities started by the test's own steps.
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    /**
     * The unchecked warning comes from the generic return. The clicked item must start exactly the
     * activity of type screen, because next takes the first intent that was started after the
     * click.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T menu(MainActivity main, int item, Class<T> screen) {
        shadowOf(main).clickMenuItem(item);
        return next(screen);
    }

    /**
     * Casts the found view to TextView, so the id must belong to a text view in v's tree;
     * otherwise the cast or the getText call fails.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window through its decor view, so ids from fragments shown inside the
     * activity are found too.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The fragment the container shows. */
    private static View shown(ContainerFragmentActivity c) {
        // Takes the fragment hosted in R.id.frame. requireView throws if that fragment has not
        // created its view yet.
        Fragment f = c.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertNotNull(f);
        return f.requireView();
    }

    /** Answers the crop screen an activity opened with a small PNG, as the cropper would. */
    private static void cropResult(Activity a) throws Exception {
        // Must run right after the click that opens the cropper, because it takes the next intent
        // started for a result and answers that one.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("the cropper is opened", started);
        // The nanoTime suffix gives each crop its own file, so two crops in one test, as in the
        // photo test, never share a path.
        File png = new File(a.getCacheDir(), "crop-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect. Only a small valid
            // image is needed.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's Uri under CropImage.CROP_IMAGE_EXTRA_RESULT, the same
        // way the cropper's own reply is read.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(png)));
        // The upload starts only when save is pressed in the preview dialog, so the helper waits
        // for that button before clicking it.
        assertTrue("the photo preview is shown", await(() -> dialog().isShowing() && dialog().findViewById(R.id.txt_view_save) != null));
        dialog().findViewById(R.id.txt_view_save).performClick();
    }

    /** Chooses the gallery in the slot's chooser and answers the pick with a small PNG under the given name. */
    private static File galleryPick(Activity a, String name) throws Exception {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper after the chooser's positive button, so the intent that starts the
        // pick is posted before the loop below looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started;
        // Skips any other intents started for a result and stops at the first ACTION_PICK. If none
        // is queued, started ends as null and the assertion below fails.
        do {
            started = shadowOf(a).getNextStartedActivityForResult();
        } while (started != null && !Intent.ACTION_PICK.equals(started.intent.getAction()));
        assertNotNull("the gallery is opened", started);
        File png = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Unlike the cropper's reply, the gallery's reply carries the file Uri as the intent's
        // data, not as an extra.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Runs the looper again so the activity handles the result before the caller continues.
        // The file is returned so a caller can pass on its path.
        shadowOf(Looper.getMainLooper()).idle();
        return png;
    }

    /**
     * A RecyclerView creates no children until it is laid out. Measuring with spec 0 (unspecified)
     * and laying out 1000 by 4000 pixels lets short lists bind all rows from the top, so child
     * index equals adapter position.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    @Test
    public void changePasswordFromSecurity() {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        SecurityActivity security = menu(main, R.id.menu_security, SecurityActivity.class);
        click(security, R.id.change_pwd_linear);
        ContainerFragmentActivity c = next(ContainerFragmentActivity.class);
        View form = shown(c);
        type(form, R.id.current_p, "Pooja@1234");
        type(form, R.id.new_p, "Pooja@9876");
        type(form, R.id.confirm_p, "Pooja@9876");
        click(form, R.id.update);
        assertTrue(await(c::isFinishing));
        assertEquals("Pooja@9876", J.s(member(POOJA), "password"));
    }

    @Test
    public void mismatchedConfirmationIsRefusedAndWrongCurrentPasswordIsReported() {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        click(menu(main, R.id.menu_security, SecurityActivity.class), R.id.change_pwd_linear);
        ContainerFragmentActivity c = next(ContainerFragmentActivity.class);
        View form = shown(c);
        type(form, R.id.current_p, "Pooja@1234");
        type(form, R.id.new_p, "Pooja@9876");
        type(form, R.id.confirm_p, "Pooja@9875");
        click(form, R.id.update);
        assertEquals("Password Not Same", String.valueOf(((TextView) form.findViewById(R.id.confirm_p)).getError()));
        type(form, R.id.current_p, "Wrong@1234");
        type(form, R.id.confirm_p, "Pooja@9876");
        click(form, R.id.update);
        assertTrue(await(() -> "Current password is wrong !".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()))));
        assertEquals("Pooja@1234", J.s(member(POOJA), "password"));
        click(form, R.id.otp_back);
        assertTrue(c.isFinishing());
    }

    @Test
    public void changeMobileNumberByOtp() {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        click(menu(main, R.id.menu_security, SecurityActivity.class), R.id.mobile_linear);
        View form = shown(next(ContainerFragmentActivity.class));
        type(form, R.id.phone_num, "9876502299");
        click(form, R.id.submit_button);
        OTPActivity otp = next(OTPActivity.class);
        type(otp, R.id.otp_view, code("9876502299"));
        click(otp, R.id.otp_confirm);
        next(MainActivity.class);
        assertEquals("9876502299", J.s(member(POOJA), "mobile"));
    }

    @Test
    public void changeEmailByOtp() {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        click(menu(main, R.id.menu_security, SecurityActivity.class), R.id.email_linear);
        View form = shown(next(ContainerFragmentActivity.class));
        type(form, R.id.email_id, "pooja.nair@example.org");
        click(form, R.id.submit_button);
        OTPActivity otp = next(OTPActivity.class);
        type(otp, R.id.otp_view, code("pooja.nair@example.org"));
        click(otp, R.id.otp_confirm);
        next(MainActivity.class);
        assertEquals("pooja.nair@example.org", J.s(member(POOJA), "email"));
    }

    @Test
    public void loggedInDevicesAreListedAndAnotherOneRemoved() {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        LoginDevicesActivity devices = menu(main, R.id.menu_login_devices, LoginDevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.recycle_login_view);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        View tablet = null;
        for (int i = 0; i < 2; i++) {
            if (texts(row(list, i)).contains("pooja-tablet")) tablet = row(list, i);
        }
        assertNotNull("the tablet is listed", tablet);
        tablet.findViewById(R.id.img_login_devices_dlt).performClick();
        dialog().findViewById(R.id.yes).performClick();
        // The list shrinks to one row and the store keeps one device. The screen stays open and
        // the session stays logged in, so removing another device does not sign this one out.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(1, Store.table("devices").where("memberUniqueId", POOJA).size());
        assertTrue(!devices.isFinishing() && new com.welnonor.util.PrefsHelper(app()).isLoggedIn());
    }

    @Test
    public void myProfileShowsDocumentsAndBanksSetsTheDefaultAndDeletesAnother() {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        ProfileActivity profile = menu(main, R.id.menu_profile, ProfileActivity.class);
        RecyclerView banks = profile.findViewById(R.id.bank_recycler);
        assertTrue(await(() -> banks.getAdapter() != null && banks.getAdapter().getItemCount() == 2));
        assertEquals("pooja@example.org", text(profile, R.id.profile_email));
        assertEquals("12 Lake Road", text(profile, R.id.profile_address1));
        assertEquals("Mumbai", text(profile, R.id.profile_city));
        assertEquals("ABCPN1234K", text(profile, R.id.txt_view_docs_text_pan));
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.document_recycler)).getAdapter().getItemCount());
        View hdfc = row(banks, 1);
        assertEquals("HDFC Bank", text(hdfc, R.id.bank_name));
        assertEquals("xxxxxxx7654", text(hdfc, R.id.acc_number));
        hdfc.findViewById(R.id.default_tab).performClick();
        // Confirming the new default restarts ProfileActivity, which next picks up. J.i defaults
        // of 0 and 1 are the opposite of the expected values, so a missing defaultStatus field
        // fails each check.
        dialog().findViewById(R.id.yes).performClick();
        ProfileActivity again = next(ProfileActivity.class);
        assertEquals(1, J.i(Store.table("banks").find("memberBankUniqueId", "BK0202"), "defaultStatus", 0));
        assertEquals(0, J.i(Store.table("banks").find("memberBankUniqueId", "BK0201"), "defaultStatus", 1));

        RecyclerView left = again.findViewById(R.id.bank_recycler);
        assertTrue(await(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 2));
        // On the restarted screen, row 0 is the bank that is no longer the default. Confirming its
        // removal restarts the profile screen again, and the row is gone from the store.
        row(left, 0).findViewById(R.id.remove_button).performClick();
        dialog().findViewById(R.id.yes).performClick();
        next(ProfileActivity.class);
        assertEquals(null, Store.table("banks").find("memberBankUniqueId", "BK0201"));
    }

    @Test
    public void basicProfileIsEditedAndThePhotoChanged() throws Exception {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        ProfileSettingNew settings = menu(main, R.id.menu_profile_settings, ProfileSettingNew.class);
        click(settings, R.id.user_details);
        BasicProfileActivity basic = next(BasicProfileActivity.class);
        assertTrue(await(() -> "GRP00000201".equals(text(basic, R.id.memID))));
        click(basic, R.id.txt_view_edit);
        type(basic, R.id.first_name, "Poonam");
        click(basic, R.id.save_genral_profile);
        assertTrue(await(basic::isFinishing));
        assertEquals("Poonam", J.s(member(POOJA), "firstName"));

        // Reopened from the same settings activity, which the first pass left open.
        click(settings, R.id.user_details);
        BasicProfileActivity again = next(BasicProfileActivity.class);
        click(again, R.id.camera_button);
        cropResult(again);
        // The member's profile field must be set and must match exactly one profileImages row.
        assertTrue(await(() -> J.s(member(POOJA), "profile") != null
                && Store.table("profileImages").where("image", J.s(member(POOJA), "profile")).size() == 1));
        assertTrue(await(() -> "GRP00000201".equals(text(again, R.id.memID)) // the photo's and the profile's replies are in
                && J.s(member(POOJA), "profile").equals(Crypto.open(new PrefsHelper(app()).getPref(Constants.profile)))));
        // Saving the form again without changes must leave the stored photo and the photo kept in
        // prefs (opened through Crypto) equal to each other.
        click(again, R.id.txt_view_edit);
        click(again, R.id.save_genral_profile);
        assertTrue(await(again::isFinishing));
        assertEquals(J.s(member(POOJA), "profile"), Crypto.open(new PrefsHelper(app()).getPref(Constants.profile)));
    }

    @Test
    public void anUnverifiedEmailIsVerifiedFromTheBasicProfile() {
        // Changes the seeded member row before login, so the basic profile loads with the email
        // marked unverified.
        member(POOJA).addProperty("emailVerification", 0);
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        click(menu(main, R.id.menu_profile_settings, ProfileSettingNew.class), R.id.user_details);
        BasicProfileActivity basic = next(BasicProfileActivity.class);
        assertEquals(View.VISIBLE, basic.findViewById(R.id.unverified).getVisibility());
        click(basic, R.id.unverified);
        OTPActivity otp = next(OTPActivity.class);
        // The code is the one sent to the email already on file, not to a new address.
        type(otp, R.id.otp_view, code("pooja@example.org"));
        click(otp, R.id.otp_confirm);
        assertTrue(await(() -> J.i(member(POOJA), "emailVerification", 0) == 1));
    }

    @Test
    public void addressIsEditedWithZoneAndCityLists() {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        click(menu(main, R.id.menu_profile_settings, ProfileSettingNew.class), R.id.address_profile);
        AddressProfileActivity address = next(AddressProfileActivity.class);
        assertTrue(await(() -> "Maharashtra".equals(text(address, R.id.zone_name))));
        click(address, R.id.zone_linear);
        RecyclerView zones = dialog().findViewById(R.id.country_search_recycler);
        assertTrue(await(() -> zones.getAdapter() != null && zones.getAdapter().getItemCount() == 2));
        row(zones, 1).findViewById(R.id.country_name).performClick();
        click(address, R.id.city_linear);
        RecyclerView cities = dialog().findViewById(R.id.country_search_recycler);
        assertTrue(await(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 1));
        row(cities, 0).findViewById(R.id.country_name).performClick();
        type(address, R.id.address_1, "4 MG Road");
        type(address, R.id.address_postalcode, "560001");
        click(address, R.id.saveAddressProfile);
        // Waits on the postal code, the last field here to change, then checks the remaining
        // fields. The zone and city ids are stored as strings, matching the rows picked above.
        assertTrue(await(() -> "560001".equals(J.s(member(POOJA), "pincode"))));
        assertEquals("3", J.s(member(POOJA), "cityId"));
        assertEquals("2", J.s(member(POOJA), "zoneId"));
        assertEquals("4 MG Road", J.s(member(POOJA), "addressLine1"));
    }

    @Test
    public void bankDetailsAreAdded() {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        click(menu(main, R.id.menu_profile_settings, ProfileSettingNew.class), R.id.bank_details);
        BankProfileActivity bank = next(BankProfileActivity.class);
        type(bank, R.id.bankname, "Canara Bank");
        type(bank, R.id.bank_holder, "Pooja Nair");
        type(bank, R.id.acc_num, "55556666777");
        type(bank, R.id.ifsc, "CNRB0001234");
        type(bank, R.id.branch, "Powai");
        type(bank, R.id.address, "Powai, Mumbai");
        type(bank, R.id.code, "400076");
        type(bank, R.id.pan_num, "ABCPN1234K");
        click(bank, R.id.save_bank_details);
        assertTrue(await(() -> Store.table("banks").where("memberUniqueId", POOJA).size() == 3));
        JsonObject added = Store.table("banks").first(b -> POOJA.equals(J.s(b, "memberUniqueId")) && "55556666777".equals(J.s(b, "accNumber")));
        assertEquals("Canara Bank", J.s(added, "bankName"));
        assertEquals("Saving", J.s(added, "type"));
        assertTrue(await(bank::isFinishing));
    }

    @Test
    public void memberUploadsAnIdentityProofAndSavesPanAndAadhaar() throws Exception {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        click(menu(main, R.id.menu_profile_settings, ProfileSettingNew.class), R.id.documents_profile);
        UploadDocsActivityMain docs = next(UploadDocsActivityMain.class);
        Spinner poa = docs.findViewById(R.id.poa);
        // The proof-of-address spinner loads four entries. Choosing index 2 stores "Passport" in
        // prefs under SELECTEDDOCPOA, and the uploaded row is expected with docType "2".
        assertTrue(await(() -> poa.getAdapter() != null && poa.getAdapter().getCount() == 4));
        poa.setSelection(2);
        assertTrue(await(() -> "Passport".equals(new com.welnonor.util.PrefsHelper(app()).getPref("SELECTEDDOCPOA"))));
        click(docs, R.id.uploadpoa);
        cropResult(docs);
        assertTrue(await(() -> Store.table("documents").first(d -> POOJA.equals(J.s(d, "memberUniqueId"))
                && "2".equals(J.s(d, "docType"))) != null));
        type(docs, R.id.pannumber, "ABCPN4321K");
        type(docs, R.id.adharnumber, "999988887777");
        // PAN and Aadhaar numbers are saved separately from the image upload, when saveDocument is
        // pressed, and the activity then finishes.
        click(docs, R.id.saveDocument);
        assertTrue(await(docs::isFinishing));
        assertEquals("ABCPN4321K", J.s(member(POOJA), "panNumber"));
        assertEquals("999988887777", J.s(member(POOJA), "aadhaarNumber"));
    }

    @Test
    public void charityUploadsItsRegistrationCertificate() throws Exception {
        MainActivity main = dashboard("GRP00000202", "Seva@1234");
        click(menu(main, R.id.menu_profile_settings, ProfileSettingNew.class), R.id.documents_profile);
        UploadCharityDocsActivityMain docs = next(UploadCharityDocsActivityMain.class);
        assertTrue(await(() -> ((Spinner) docs.findViewById(R.id.poa)).getAdapter() != null));
        click(docs, R.id.upload_banner);
        cropResult(docs);
        assertTrue(await(() -> Store.table("documents").first(d -> "MU0202".equals(J.s(d, "memberUniqueId"))
                && "7".equals(J.s(d, "docType"))) != null));
    }

    @Test
    public void tabbedEditorSavesTheAddressTab() {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        ProfileSettings tabs = menu(main, R.id.menu_profile_editor, ProfileSettings.class);
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        assertEquals("Bank Details", String.valueOf(pager.getAdapter().getPageTitle(3)));
        pager.setCurrentItem(1);
        assertTrue(await(() -> "12 Lake Road".equals(text(tabs, R.id.address_1))));
        type(tabs, R.id.address_1, "14 Lake Road");
        click(tabs, R.id.saveAddressProfile);
        assertTrue(await(() -> "14 Lake Road".equals(J.s(member(POOJA), "addressLine1"))));
        assertTrue(await(() -> pager.getCurrentItem() == 2));
    }

    @Test
    public void charityTabbedEditorShowsTheCharityDocuments() {
        MainActivity main = dashboard("GRP00000202", "Seva@1234");
        ProfileSettings tabs = menu(main, R.id.menu_profile_editor, ProfileSettings.class);
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        assertTrue(((ProfileViewPagerAdapter) pager.getAdapter()).getItem(2) instanceof CharityUploadDocsFragmentNew);
        assertTrue(await(() -> ((Spinner) tabs.findViewById(R.id.poa)).getAdapter() != null));
    }

    @Test
    public void tabbedEditorUploadsTheBackOfAnIdentityProofFromTheGallery() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        ProfileSettings tabs = menu(main, R.id.menu_profile_editor, ProfileSettings.class);
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(await(() -> ((Spinner) tabs.findViewById(R.id.poa)).getAdapter() != null));
        click(tabs, R.id.uploadpoa2);
        galleryPick(tabs, "aadhaar-back.png");
        assertTrue("the photo preview is shown", await(() -> dialog().isShowing() && dialog().findViewById(R.id.txt_view_save) != null));
        dialog().findViewById(R.id.txt_view_save).performClick();
        assertTrue(await(() -> Store.table("documents").first(d -> POOJA.equals(J.s(d, "memberUniqueId"))
                && "1".equals(J.s(d, "docType")) && J.i(d, "docSide", 0) == 2) != null));
    }

    @Test
    public void tabbedEditorUploadsTheFrontOfAnIdentityProofFromTheCropper() throws Exception {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        ProfileSettings tabs = menu(main, R.id.menu_profile_editor, ProfileSettings.class);
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(await(() -> ((Spinner) tabs.findViewById(R.id.poa)).getAdapter() != null));
        List<JsonObject> before = Store.table("documents").where("memberUniqueId", POOJA);
        click(tabs, R.id.uploadpoa);
        cropResult(tabs);
        assertTrue(await(() -> Store.table("documents").first(d -> POOJA.equals(J.s(d, "memberUniqueId")) && !before.contains(d)
                && "1".equals(J.s(d, "docType")) && J.i(d, "docSide", 0) == 1) != null));
    }

    @Test
    public void charityTabbedEditorSavesTheLastIdentityProofPickUnderItsType() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = dashboard("GRP00000202", "Seva@1234");
        ProfileSettings tabs = menu(main, R.id.menu_profile_editor, ProfileSettings.class);
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(await(() -> ((Spinner) tabs.findViewById(R.id.poi)).getAdapter() != null));
        for (String name : new String[] {"first.png", "second.jpg"}) {
            click(tabs, R.id.uploadpoa);
            File picked = galleryPick(tabs, name);
            ShadowActivity.IntentForResult crop = shadowOf(tabs).getNextStartedActivityForResult();
            assertNotNull("the cropper is opened", crop);
            shadowOf(tabs).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("image-path", picked.getPath()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<JsonObject> before = Store.table("documents").where("memberUniqueId", "MU0202");
        click(tabs, R.id.saveDocument);
        assertTrue(await(() -> Store.table("documents").first(d -> "MU0202".equals(J.s(d, "memberUniqueId")) && !before.contains(d)) != null));
        JsonObject saved = Store.table("documents").first(d -> "MU0202".equals(J.s(d, "memberUniqueId")) && !before.contains(d));
        assertEquals(1, J.i(saved, "docSide", 0));
        assertEquals("1", J.s(saved, "docType"));
        // The saved docName ends in .jpg, the second file's extension, so the last pick is the one
        // saved. The name is also the failure message.
        assertTrue(J.s(saved, "docName"), J.s(saved, "docName").endsWith(".jpg"));
    }

    @Test
    public void workWithUsOpensTheDeliveryPartnerServices() {
        MainActivity main = dashboard("GRP00000201", "Pooja@1234");
        click(menu(main, R.id.menu_profile_settings, ProfileSettingNew.class), R.id.work_withus_profile);
        DeliveryServices services = next(DeliveryServices.class);
        RecyclerView list = services.findViewById(R.id.delivery_services_recycler);
        assertTrue(await(() -> list.getAdapter() != null
                && list.getAdapter().getItemCount() == Store.table("deliveryServices").all().size()));
    }
}
