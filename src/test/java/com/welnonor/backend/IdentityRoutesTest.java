package com.welnonor.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.model.login_model.Otpstatus;
import com.welnonor.model.login_model.Status;
import com.welnonor.support.TestBackend;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The identity routes through the app's own APIInterface, ApiClient and field encryption. */
@RunWith(RobolectricTestRunner.class)
public class IdentityRoutesTest {
    private Context ctx;
    private APIInterface api;

    @BeforeClass
    public static void startBackend() {
        TestBackend.ensureStarted();
    }

    @Before
    public void fetchKeys() {
        ctx = RuntimeEnvironment.getApplication();
        api = ApiClient.getClient().create(APIInterface.class);
        PrefsHelper prefs = new PrefsHelper(ctx);
        // without a stored key the app's helper asks REGT for one
        MemberCodeEncryptorDecryptorLogin.decrypt("", ctx);
        assertTrue(TestBackend.awaitOnMain(() -> prefs.getPref(Constants.dynamicSaltKey) != null, 10_000));
    }

    private String enc(String s) {
        return MemberCodeEncryptorDecryptorLogin.encrypt(s, ctx);
    }

    private static String body(String... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        return o.toString();
    }

    private String verifiedMemberId(String code) throws Exception {
        Status found = api.verifyUsingMemberCode(body("memberCode", enc(code))).execute().body();
        assertEquals("success", found.getStatus());
        return found.getData().getMemberUniqueId();
    }

    @Test
    public void memberVerifiesLogsInWithPasswordAndConfirmsEmailOtp() throws Exception {
        String id = verifiedMemberId("GRP00000001");
        Status login = api.logintoMemberApp(body("memberUniqueId", id, Constants.StrPassword, enc("Asha@1234"),
                Constants.deviceUID, enc("test-device"), Constants.deviceType, enc("Android"))).execute().body();
        assertEquals("success", login.getStatus());
        assertEquals("GRP00000001", login.getData().getMemberCode());
        assertEquals("1234", MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(login.getData().getMpin()), ctx));

        OTPStatus sent = api.sendOtptoEmail(body("memberUniqueId", id)).execute().body();
        assertEquals("success", sent.getStatus());
        String code = TestBackend.lastCode("asha@example.org");
        assertNotNull(code);
        Otpstatus ok = api.verifyEmailOtpp(body(Constants.memberId, id, "otp", enc(code),
                "memberAppOtpUniqueId", sent.getData().getMemberAppOtpUniqueId(),
                "tableUniqueId", sent.getData().getTableUniqueId())).execute().body();
        assertEquals("success", ok.getStatus());
        assertEquals(1.0, Double.parseDouble(String.valueOf(ok.getData().getEmailVerification())), 0);
    }

    @Test
    public void wrongPasswordAndWrongOtpAreRefused() throws Exception {
        String id = verifiedMemberId("GRP00000002");
        Status login = api.logintoMemberApp(body("memberUniqueId", id, Constants.StrPassword, enc("not-the-password")))
                .execute().body();
        assertEquals("fail", login.getStatus());
        assertEquals("Invalid password", login.getMessage());

        OTPStatus sent = api.sendOtptoMobile(body("memberUniqueId", id)).execute().body();
        assertEquals("success", sent.getStatus());
        String code = TestBackend.lastCode("9876500002");
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
        String ids = sent.getData().getMemberAppOtpUniqueId();
        Otpstatus refused = api.verifyMobileOtpp(body(Constants.memberId, id, "otp", enc(wrong),
                "memberAppOtpUniqueId", ids)).execute().body();
        assertEquals("fail", refused.getStatus());
        Otpstatus accepted = api.verifyMobileOtpp(body(Constants.memberId, id, "otp", enc(code),
                "memberAppOtpUniqueId", ids)).execute().body();
        assertEquals("success", accepted.getStatus());
    }
}
