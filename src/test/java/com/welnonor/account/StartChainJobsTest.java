/*
 * Robolectric tests that drive the account start chain: splash, login by member ID or mobile
 * number, OTP checks, MPIN, forgotten password, logout, registration and login help. Each test
 * first picks a device identity with onDevice, then moves through the app's own screens with the
 * AppFlow helpers (click, type, next and await), and finally checks what the flow left behind.
 * Those results are read from the screen, from shared preferences through PrefsHelper, and from
 * the rows of the stub backend's Store tables. Some tests change Store rows before or during a
 * flow, such as a member's countryId or a support ticket, to steer which branch the app takes.
 */
package com.welnonor.account;

import static com.welnonor.account.AppFlow.DEVICE;
import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static com.welnonor.account.AppFlow.clickOnClick;
import static com.welnonor.account.AppFlow.code;
import static com.welnonor.account.AppFlow.dialog;
import static com.welnonor.account.AppFlow.launch;
import static com.welnonor.account.AppFlow.launchLoggedOut;
import static com.welnonor.account.AppFlow.loginWithId;
import static com.welnonor.account.AppFlow.next;
import static com.welnonor.account.AppFlow.onDevice;
import static com.welnonor.account.AppFlow.texts;
import static com.welnonor.account.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welnonor.R;
import com.welnonor.activity.Login;
import com.welnonor.activity.LoginMpinActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.MpinActivity;
import com.welnonor.activity.OTPActivity;
import com.welnonor.activity.Splash;
import com.welnonor.activity.SplashActivity;
import com.welnonor.activity.SupportConsversationActivity;
import com.welnonor.activity.SupportReply;
import com.welnonor.activity.help.LoginHelpActivity;
import com.welnonor.activity.registration.ForgetPasswordNew;
import com.welnonor.activity.registration.RegitrationActivity;
import com.welnonor.dashboard.DashboardFlow;
import com.welnonor.util.PrefsHelper;

import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.J;
import stubs.backend.Store;

/** The start-chain jobs, each driven from SplashActivity through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class StartChainJobsTest {

    /**
     * Reads a member row from the stub backend's members table by memberUniqueId; tests use it
     * after a flow to check the stored password, MPIN and verification flags, and one test sets a
     * field on it before logging in.
     */
    private static JsonObject member(String memberUniqueId) {
        return Store.table("members").find("memberUniqueId", memberUniqueId);
    }

    /**
     * Builds a new PrefsHelper over the application context on each call, so each assertion reads
     * whatever the flow most recently wrote.
     */
    private static PrefsHelper prefs() {
        return new PrefsHelper(AppFlow.app());
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView in that activity's layout,
     * otherwise the cast or the getText call throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLoginWithMemberIdReachesTheDashboard() {
        // The known DEVICE identity is used so login does not stop at the new-device dialog that
        // newDeviceIsVerifiedByOtp triggers with a different identity.
        onDevice(DEVICE);
        // The cast expects this seeded member to go straight to the dashboard; for other members
        // the same helper ends on an OTPActivity or before the MPIN screen.
        MainActivity main = (MainActivity) loginWithId("GRP00000101", "Nisha@1234");
        assertEquals("Nisha Rao", text(main, R.id.member_name));
        assertTrue(prefs().isLoggedIn());
        assertEquals("1", prefs().getPref("MpinStatus"));
        // The notification count is filled in after the dashboard opens, so the test waits for it
        // rather than reading it at once.
        assertTrue(await(() -> "0".equals(text(main, R.id.notif_count))));
    }

    @Test
    public void firstLoginWithMobileNumber() {
        onDevice(DEVICE);
        Activity splash = launchLoggedOut();
        click(splash, R.id.login_with_number);
        Login login = next(Login.class);
        type(login, R.id.user_phone, "9876501101");
        click(login, R.id.register_button);
        // next() is called without a class because only the shown member name matters here, which
        // proves the typed number was resolved to a member.
        Activity pw = next();
        assertTrue(texts(pw).contains("Nisha Rao"));
        type(pw, R.id.user_password, "Nisha@1234");
        click(pw, R.id.login_button);
        next(MainActivity.class);
        // The number 9876501101 resolves to the same member as GRP00000101 in the first test,
        // stored as MU0101.
        assertEquals("MU0101", prefs().getPref("MEMBERUNIQUEID"));
    }

    @Test
    public void wrongLengthMemberIdShowsItsMessageAndSendsNothing() {
        onDevice(DEVICE);
        Activity splash = launchLoggedOut();
        click(splash, R.id.login_with_id);
        Login login = next(Login.class);
        // "GRP001" is six characters, shorter than the eleven-character member codes the other
        // tests use, so the screen rejects it with its own message.
        type(login, R.id.user_phone, "GRP001");
        click(login, R.id.register_button);
        assertTrue(await(() -> texts(login).contains("Please Enter Credentials")));
        // Running the main looper two seconds ahead lets any delayed navigation be queued;
        // peekNextStartedActivity returning null then shows that no screen was started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(shadowOf(AppFlow.app()).peekNextStartedActivity());
    }

    @Test
    public void mobileAndEmailAreVerifiedByOtpAfterLogin() {
        onDevice(DEVICE);
        // For this member, login stops on the mobile OTP screen instead of the dashboard; code()
        // supplies the code the stub issued for that number.
        OTPActivity sms = (OTPActivity) loginWithId("GRP00000102", "Sunil@1234");
        type(sms, R.id.otp_view, code("9876501102"));
        click(sms, R.id.otp_confirm);
        // its "Please Wait.." ProgressDialog is an AlertDialog too: wait for the question.
        assertTrue(await(() -> AlertDialogs.latest() != null && !(AlertDialogs.latest() instanceof android.app.ProgressDialog)
                && AlertDialogs.latest().isShowing()));
        // Accepting the question opens a second OTPActivity, this time for the e-mail address.
        AlertDialogs.latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OTPActivity email = next(OTPActivity.class);
        type(email, R.id.otp_view, code("sunil@example.org"));
        click(email, R.id.otp_confirm);
        // The success dialog carries go_home_txt, and tapping it is what leads to the dashboard.
        assertTrue(await(() -> dialog().findViewById(R.id.go_home_txt) != null));
        dialog().findViewById(R.id.go_home_txt).performClick();
        next(MainActivity.class);
        // J.i is given 0 as the default, so a missing field counts as unverified and fails the
        // check.
        assertEquals(1, J.i(member("MU0102"), "mobileVerification", 0));
        assertEquals(1, J.i(member("MU0102"), "emailVerification", 0));
    }

    /** A member outside India verifies the e-mail first; accepting to verify the number opens its OTP screen. */
    @Test
    public void numberIsVerifiedByOtpAfterTheEmail() {
        onDevice(DEVICE);
        // The row is changed before login so the app sees a non-Indian country and asks for the
        // e-mail code first.
        member("MU0102").addProperty("countryId", "231");
        OTPActivity email = (OTPActivity) loginWithId("GRP00000102", "Sunil@1234");
        type(email, R.id.otp_view, code("sunil@example.org"));
        click(email, R.id.otp_confirm);
        assertTrue(await(() -> AlertDialogs.latest() != null && !(AlertDialogs.latest() instanceof android.app.ProgressDialog)
                && AlertDialogs.latest().isShowing()));
        AlertDialogs.latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OTPActivity sms = next(OTPActivity.class);
        type(sms, R.id.otp_view, code("9876501102"));
        click(sms, R.id.otp_confirm);
        assertTrue(await(() -> dialog().findViewById(R.id.go_home_txt) != null));
        dialog().findViewById(R.id.go_home_txt).performClick();
        next(MainActivity.class);
        assertEquals(1, J.i(member("MU0102"), "mobileVerification", 0));
    }

    @Test
    public void newDeviceIsVerifiedByOtp() {
        // An identity not yet registered for this member, which makes login ask to verify the new
        // device.
        onDevice("kiran-new-phone");
        loginWithIdExpectingDialog("GRP00000103", "Kiran@1234");
        Dialog popup = dialog();
        popup.findViewById(R.id.yes).performClick();
        OTPActivity otp = next(OTPActivity.class);
        // AppFlow.callsEnded and the looper idle follow the resend so its reply is handled before
        // code() reads the current code.
        click(otp, R.id.resend); // a new code replaces the first one, and it confirms
        AppFlow.callsEnded();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(otp, R.id.otp_view, code("9876501103"));
        click(otp, R.id.otp_confirm);
        next(MainActivity.class);
        // The device row is matched by deviceUID, the same string passed to onDevice.
        JsonObject device = Store.table("devices").first(d -> "kiran-new-phone".equals(J.s(d, "deviceUID")));
        assertEquals(1, J.i(device, "verified", 0));
    }

    /**
     * Follows the member-ID login path but stops at the device dialog. The wait needs a showing
     * dialog that also has a yes button, so a progress dialog does not satisfy it.
     */
    private static void loginWithIdExpectingDialog(String memberCode, String password) {
        Activity splash = launchLoggedOut();
        click(splash, R.id.login_with_id);
        Login login = next(Login.class);
        type(login, R.id.user_phone, memberCode);
        click(login, R.id.register_button);
        Activity pw = next();
        type(pw, R.id.user_password, password);
        click(pw, R.id.login_button);
        assertTrue(await(() -> ShadowDialogs.showing() && dialog().findViewById(R.id.yes) != null));
    }

    @Test
    public void forgotPasswordSetsANewPasswordByOtp() {
        onDevice(DEVICE);
        Activity splash = launchLoggedOut();
        // The forgotten-password flow takes the member ID plus the new password twice, sends an
        // OTP to the member's mobile, and returns to Splash once it is confirmed.
        click(splash, R.id.forgot_password);
        ForgetPasswordNew forgot = next(ForgetPasswordNew.class);
        type(forgot, R.id.login_member_id, "GRP00000104");
        type(forgot, R.id.password, "Farah@5678");
        type(forgot, R.id.c_password, "Farah@5678");
        click(forgot, R.id.submit);
        OTPActivity otp = next(OTPActivity.class);
        type(otp, R.id.otp_view, code("9876501104"));
        click(otp, R.id.otp_confirm);
        next(Splash.class);
        assertEquals("Farah@5678", J.s(member("MU0104"), "password"));
    }

    /** Email and mobile both filled: the screen asks for one of them and sends no request. */
    @Test
    public void forgotPasswordWithBothEmailAndMobileSendsNothing() {
        onDevice(DEVICE);
        Activity splash = launchLoggedOut();
        click(splash, R.id.forgot_password);
        ForgetPasswordNew forgot = next(ForgetPasswordNew.class);
        type(forgot, R.id.email_id, "farah@example.org");
        type(forgot, R.id.forgot_mob_num, "9876501104");
        type(forgot, R.id.password, "Farah@5678");
        type(forgot, R.id.c_password, "Farah@5678");
        click(forgot, R.id.submit);
        // The toast is compared exactly, trailing space included, so any change to its wording
        // fails this test.
        assertEquals("Please put only one field either membercode or email or mobilenumber ", ShadowToast.getTextOfLatestToast());
        // Pending calls and looper work are settled first, so a request sent by mistake would have
        // had time to start a screen before the null check.
        AppFlow.callsEnded();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(AppFlow.app()).peekNextStartedActivity());
    }

    @Test
    public void mpinIsCreatedAfterTheFirstLogin() {
        onDevice(DEVICE);
        // This member has no MPIN yet, so after login the app opens MpinActivity to create one.
        loginWithId("GRP00000105", "Tarun@1234");
        MpinActivity mpin = next(MpinActivity.class);
        type(mpin, R.id.new_mpin, "5678");
        type(mpin, R.id.confirm_mpin, "5678");
        click(mpin, R.id.save_mpin);
        next(MainActivity.class);
        assertEquals("5678", J.s(member("MU0105"), "mpin"));
        // MpinStatus reads "1" once an MPIN has been saved, as it does for the member in the first
        // test.
        assertEquals("1", prefs().getPref("MpinStatus"));
    }

    /** First login, then the app started again: it opens the MPIN login screen. */
    private static LoginMpinActivity returning(String memberCode, String password) {
        loginWithId(memberCode, password);
        // Screens started during the first login are cleared, so launch() reads the screen from
        // the fresh start and not a leftover.
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        // A logged-in member with an MPIN is expected to be routed to the MPIN login screen, which
        // the cast relies on.
        return (LoginMpinActivity) launch();
    }

    @Test
    public void returningMemberLogsInWithMpin() {
        onDevice(DEVICE);
        LoginMpinActivity mpinLogin = returning("GRP00000101", "Nisha@1234");
        // "2468" is the MPIN this member is expected to have in the seeded store; login succeeds
        // only if it matches.
        type(mpinLogin, R.id.credential_pin, "2468");
        click(mpinLogin, R.id.login_btn);
        MainActivity main = next(MainActivity.class);
        // The dashboard receives FROMMPINSKIP set to "mpinlogin" when it is entered through the
        // MPIN login.
        assertEquals("mpinlogin", main.getIntent().getStringExtra("FROMMPINSKIP"));
    }

    @Test
    public void returningMemberLogsInWithPassword() {
        onDevice(DEVICE);
        // The location is set before the login so that password login stores the address and
        // device location derived from these coordinates.
        AppFlow.at(18.5195, 73.8553); // the device is at Shaniwar Wada, Pune
        LoginMpinActivity mpinLogin = returning("GRP00000101", "Nisha@1234");
        TabLayout tabs = mpinLogin.findViewById(R.id.tabLayout);
        // Tab 0 switches the MPIN screen to password entry, which the password field and login
        // button then use.
        tabs.getTabAt(0).select();
        type(mpinLogin, R.id.password, "Nisha@1234");
        click(mpinLogin, R.id.login_btn);
        next(MainActivity.class);
        assertTrue(prefs().isLoggedIn());
        // The saved address and the device row's location both come from the coordinates set at
        // the start of this test.
        assertEquals("Shaniwar Peth, Pune 411030", prefs().getPref(com.welnonor.util.Constants.StrAddress));
        JsonObject device = Store.table("devices").find("memberDeviceUniqueId", prefs().getPref(com.welnonor.util.Constants.deviceId));
        assertEquals("Pune, Maharashtra, India", J.s(device, "location"));
    }

    @Test
    public void forgottenMpinIsResetByOtp() {
        onDevice(DEVICE);
        LoginMpinActivity mpinLogin = returning("GRP00000106", "Gopal@1234");
        // The forgot-MPIN action is reached through its handler name instead of a view id; it
        // leads to an OTP screen and then to MpinActivity.
        clickOnClick(mpinLogin, "forgetMpin");
        OTPActivity otp = next(OTPActivity.class);
        type(otp, R.id.otp_view, code("9876501106"));
        click(otp, R.id.otp_confirm);
        MpinActivity mpin = next(MpinActivity.class);
        type(mpin, R.id.new_mpin, "9753");
        type(mpin, R.id.confirm_mpin, "9753");
        click(mpin, R.id.save_mpin);
        next(MainActivity.class);
        assertEquals("9753", J.s(member("MU0106"), "mpin"));
    }

    @Test
    public void logoutFromTheDashboardEndsAtSplash() {
        onDevice(DEVICE);
        MainActivity main = (MainActivity) loginWithId("GRP00000101", "Nisha@1234");
        // The device id is read before logout because logging out clears the login state in
        // preferences.
        String deviceId = prefs().getPref(com.welnonor.util.Constants.deviceId);
        shadowOf(main).clickMenuItem(R.id.menu_logout);
        // The logout confirmation is an AlertDialog; its positive button carries out the logout.
        AlertDialogs.latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout passes through SplashActivity and then Splash, and the two next calls require
        // that order.
        next(SplashActivity.class);
        next(Splash.class);
        assertFalse(prefs().isLoggedIn());
        JsonObject device = Store.table("devices").find("memberDeviceUniqueId", deviceId);
        // The default is 1, so a missing loginStatus fails instead of passing as logged out.
        assertEquals(0, J.i(device, "loginStatus", 1));
    }

    @Test
    public void logoutFromTheMpinScreenEndsAtSplash() {
        onDevice(DEVICE);
        LoginMpinActivity mpinLogin = returning("GRP00000101", "Nisha@1234");
        clickOnClick(mpinLogin, "sessionLogout");
        // Unlike the dashboard's AlertDialog, the MPIN screen asks with a custom dialog whose yes
        // view confirms.
        dialog().findViewById(R.id.yes).performClick();
        next(SplashActivity.class);
        next(Splash.class);
        assertNull(prefs().getPref("MEMBERUNIQUEID"));
    }

    @Test
    public void newMemberRegistersWithReferrerAndOtps() {
        onDevice(DEVICE);
        Activity splash = launchLoggedOut();
        click(splash, R.id.register_now);
        RegitrationActivity reg = next(RegitrationActivity.class);
        type(reg, R.id.reg_first_name, "Zara");
        type(reg, R.id.reg_last_name, "Ali");
        type(reg, R.id.reg_email, "zara@example.org");
        type(reg, R.id.reg_mobile, "9876509901");
        type(reg, R.id.reg_password, "Zara@1234");
        type(reg, R.id.reg_confirm_password, "Zara@1234");
        click(reg, R.id.reg_country);
        // The country list lives in a dialog; the wait holds until the adapter is set and row 0
        // has a view holder, and then the first country is chosen.
        RecyclerView countries = dialog().findViewById(R.id.country_list);
        assertTrue(await(() -> countries.getAdapter() != null && countries.findViewHolderForAdapterPosition(0) != null));
        countries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.country_name).performClick();
        type(reg, R.id.reg_referrer, "GRP00000101");
        // Checking the referrer makes the screen show the referrer's name, which must arrive
        // before submitting.
        click(reg, R.id.reg_check_referrer);
        assertTrue(await(() -> "Nisha Rao".equals(text(reg, R.id.reg_referrer_name))));
        click(reg, R.id.reg_submit);
        // The same screen then shows the OTP step, asking for the e-mail code first and the mobile
        // code after it.
        assertTrue(await(() -> reg.findViewById(R.id.reg_otp_layout).getVisibility() == View.VISIBLE
                && text(reg, R.id.reg_otp_label).contains("e-mail")));
        type(reg, R.id.reg_otp, code("zara@example.org"));
        click(reg, R.id.reg_verify_otp);
        assertTrue(await(() -> text(reg, R.id.reg_otp_label).contains("mobile")));
        type(reg, R.id.reg_otp, code("9876509901"));
        click(reg, R.id.reg_verify_otp);
        assertTrue(await(() -> reg.findViewById(R.id.reg_done).getVisibility() == View.VISIBLE));
        // The new member is found by e-mail; the done text must show the code it was given, and
        // its sponsor is MU0101, the referrer GRP00000101.
        JsonObject zara = Store.table("members").first(m -> "zara@example.org".equals(J.s(m, "email")));
        assertTrue(text(reg, R.id.reg_done).contains(J.s(zara, "memberCode")));
        assertEquals("MU0101", J.s(zara, "sponsorUniqueId"));
        assertEquals(1, J.i(zara, "emailVerification", 0));
        assertEquals(1, J.i(zara, "mobileVerification", 0));
    }

    @Test
    public void loginHelpRaisesASupportTicket() {
        onDevice(DEVICE);
        Activity splash = launchLoggedOut();
        click(splash, R.id.login_help);
        LoginHelpActivity help = next(LoginHelpActivity.class);
        // The support form is opened through its handler name, then filled and submitted while
        // logged out.
        clickOnClick(help, "supportNeedClick");
        type(help, R.id.support_member_id, "GRP00000101");
        type(help, R.id.support_email, "nisha@example.org");
        type(help, R.id.support_subject, "Cannot log in");
        type(help, R.id.support_message, "My password is not accepted");
        click(help, R.id.support_submit);
        RecyclerView list = help.findViewById(R.id.support_list);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // The ticket object is kept so it can be removed from the table and then added back.
        JsonObject ticket = Store.table("supportTickets").first(t -> "MU0101".equals(J.s(t, "memberUniqueId"))
                && "Cannot log in".equals(J.s(t, "subject")));
        // logged out, a reply goes for the ticket's member; the backend's refusal is shown
        DashboardFlow.clickText(help.getWindow().getDecorView(), "Issue - My password is not accepted");
        click(next(SupportConsversationActivity.class), R.id.reply_button);
        SupportReply reply = next(SupportReply.class);
        type(reply, R.id.reply_message, "Still not accepted");
        // With the ticket gone, the backend refuses the reply: a "Ticket not found" toast appears
        // and the reply screen stays open.
        Store.table("supportTickets").remove(t -> t == ticket);
        click(reply, R.id.send_reply);
        assertTrue(await(() -> "Ticket not found".equals(ShadowToast.getTextOfLatestToast())) && !reply.isFinishing());
        // Once the same ticket object is restored, the second send succeeds, the screen finishes
        // and the reply is stored.
        Store.table("supportTickets").add(ticket);
        click(reply, R.id.send_reply);
        assertTrue(await(reply::isFinishing));
        assertTrue(Store.table("supportReplies").find("message", "Still not accepted") != null);
    }

    @Test
    public void loginHelpResetsAForgottenPassword() {
        onDevice(DEVICE);
        Activity splash = launchLoggedOut();
        click(splash, R.id.login_help);
        LoginHelpActivity help = next(LoginHelpActivity.class);
        // Login help reaches the same reset fields as ForgetPasswordNew and, like it, ends at
        // Splash after the OTP.
        clickOnClick(help, "forgetPasswordclick");
        type(help, R.id.login_member_id, "GRP00000104");
        type(help, R.id.password, "Farah@5678");
        type(help, R.id.c_password, "Farah@5678");
        click(help, R.id.submit);
        OTPActivity otp = next(OTPActivity.class);
        type(otp, R.id.otp_view, code("9876501104"));
        click(otp, R.id.otp_confirm);
        next(Splash.class);
        assertEquals("Farah@5678", J.s(member("MU0104"), "password"));
    }

    /** A country other than India and only the member ID: the code goes to the member's registered number. */
    @Test
    public void loginHelpResetsAForgottenPasswordOutsideIndia() {
        // Only the member ID field is filled here.
        loginHelpResetsOutsideIndiaBy(R.id.login_member_id, "GRP00000104");
    }

    /** Logged out, a country other than India and the mobile number: the member is looked up by the number. */
    @Test
    public void loginHelpResetsAForgottenPasswordOutsideIndiaByMobile() {
        // Only the mobile number field is filled here, so the member has to be found from that
        // number.
        loginHelpResetsOutsideIndiaBy(R.id.forgot_mob_num, "9876501104");
    }

    /**
     * Shared by both outside-India reset tests; only the field that is filled differs between
     * them.
     */
    private static void loginHelpResetsOutsideIndiaBy(int field, String value) {
        onDevice(DEVICE);
        Activity splash = launchLoggedOut();
        click(splash, R.id.login_help);
        LoginHelpActivity help = next(LoginHelpActivity.class);
        // After the form opens, the country picker is set to code 44 to take the non-India path;
        // the OTP is still checked against 9876501104 either way.
        clickOnClick(help, "forgetPasswordclick");
        ((CountryCodePicker) help.findViewById(R.id.ccp)).setCountryForPhoneCode(44);
        type(help, field, value);
        type(help, R.id.password, "Farah@5678");
        type(help, R.id.c_password, "Farah@5678");
        click(help, R.id.submit);
        OTPActivity otp = next(OTPActivity.class);
        type(otp, R.id.otp_view, code("9876501104"));
        click(otp, R.id.otp_confirm);
        next(Splash.class);
        assertEquals("Farah@5678", J.s(member("MU0104"), "password"));
    }

    /** The latest android.app.AlertDialog. */
    static final class AlertDialogs {
        /**
         * Returns the most recent AlertDialog Robolectric has recorded, shown or not; a
         * ProgressDialog counts as one, which is why callers filter it out.
         */
        static AlertDialog latest() {
            return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        }
    }

    static final class ShadowDialogs {
        /**
         * True only if some dialog has been created and the most recent one is still showing;
         * returns false when there is none.
         */
        static boolean showing() {
            Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        }
    }
}
