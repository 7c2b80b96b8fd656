/*
 * Drives wallet and payment jobs end to end in Robolectric. Each test signs in, opens a dashboard
 * tile or builds the container screen from an intent, works the fragment shown in R.id.frame
 * through its views, and then checks the backend store's tables (ledger, gateway orders, outbox,
 * banks). Balances are summed from ledger rows rather than read from the app, so each amount check
 * tests what the server recorded. The amount checks assume the starting state the tests assert:
 * 800 in the signed-in member's main wallet, 150 in its reward wallet and 200 in the payee's main
 * wallet.
 */
package com.welnonor.wallet;

import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static com.welnonor.account.AppFlow.texts;
import static com.welnonor.account.AppFlow.type;
import static com.welnonor.dashboard.DashboardFlow.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.razorpay.TestGateway;
import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.PaymentActivity;
import com.welnonor.activity.PaymentSuccessfullyDoneActivity;
import com.welnonor.fragment.BankListFragment;
import com.welnonor.fragment.profile.ChangeEmailFragment;
import com.welnonor.fragment.sharemerchant.ShareMerchantFragment;
import com.welnonor.fragment.statement.StatementFragment;
import com.welnonor.fragment.statement.StmViewFragment;
import com.welnonor.fragment.wallet.AddMoneyFragment;
import com.welnonor.fragment.wallet.AddMoneyToWallet;
import com.welnonor.fragment.wallet.AddMoneyviaCard;
import com.welnonor.fragment.wallet.CollectFragment;
import com.welnonor.fragment.wallet.NetBankingFragment;
import com.welnonor.fragment.wallet.PayFrag;
import com.welnonor.fragment.wallet.ProceedToPayFragment;
import com.welnonor.fragment.wallet.RequestFragment;
import com.welnonor.fragment.wallet.RewardFragment;
import com.welnonor.grpcab.FeedBack;
import com.welnonor.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.J;
import stubs.backend.Store;

/** Wallet and payment jobs, each from SplashActivity through sign-in, the dashboard tile and the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Member unique ids of the signed-in member and of the payee, used to pick their rows out of
     * the ledger.
     */
    private static final String ME = "MU1301", SHOP = "MU1302";

    // steps

    private static MainActivity login() {
        // Every job starts from the MainActivity this sign-in must return.
        AppFlow.onDevice(AppFlow.DEVICE);
        Activity main = AppFlow.loginWithId("GRP00001301", "Vikram@1234");
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** Taps the dashboard tile and builds the container screen it opens. */
    private static FragmentActivity open(MainActivity main, String tile) {
        // Clearing the started-activity queue first means the next queued start is the one the
        // tile triggers.
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        clickText(main.getWindow().getDecorView(), tile);
        return AppFlow.next(ContainerFragmentActivity.class);
    }

    /** The main-wallet (or other) balance the backend's ledger holds. */
    private static double balance(String member, String wallet) {
        // Credits add and any other paymentType subtracts; for rows CREDIT 800 and DEBIT 50 the
        // sum is 750. Only rows for this member and wallet name count, and no matching rows give
        // 0.
        double b = 0;
        for (JsonObject e : Store.table("ledger").where(x -> member.equals(J.s(x, "memberUniqueId")) && wallet.equals(J.s(x, "wallet"))))
            b += ("CREDIT".equals(J.s(e, "paymentType")) ? 1 : -1) * Double.parseDouble(J.s(e, "amount"));
        return b;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> View shown(FragmentActivity a, Class<T> cls) {
        // The fragment in R.id.frame must be of the asked class and already have its view, since
        // fragment transactions and view creation finish only as the main looper runs.
        assertTrue("shown: " + cls.getSimpleName(), await(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.frame);
            return cls.isInstance(f) && f.getView() != null;
        }));
        return a.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first TextView showing exactly text, else the first whose text contains it, or null. */
    private static View find(View v, String text) {
        // Exact matches win so that a short label is not taken from a longer text that merely
        // contains it; both passes search depth-first and return the first hit in child order.
        View exact = find(v, text, true);
        return exact != null ? exact : find(v, text, false);
    }

    private static View find(View v, String text, boolean exact) {
        if (v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(text)
                : ((TextView) v).getText().toString().contains(text))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (f != null) return f;
            }
        return null;
    }

    /** Lays lists out, then clicks the nearest clickable view around the text. */
    private static void clickText(View root, String text) {
        // Lists are laid out on each try because RecyclerView rows exist as child views only after
        // layout.
        assertTrue("shown: " + text, await(() -> {
            layout(root);
            return find(root, text) != null;
        }));
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertNotNull("clickable: " + text, v);
        assertTrue(v.performClick());
        // Runs the work posted by the click before the caller checks anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void yes() {
        // Accepts the current dialog through its R.id.yes button.
        Dialog d = AppFlow.dialog();
        assertTrue(d.findViewById(R.id.yes).performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until the payment step shows the balance and has its order and saved cards (the card list comes last). */
    private static void ready(View pay, String balance) {
        // Both parts must hold at once: the balance text contains the expected amount and the card
        // list has its adapter.
        assertTrue(await(() -> text(pay, R.id.available_balance).contains(balance)
                && ((RecyclerView) pay.findViewById(R.id.card_recycler)).getAdapter() != null));
    }

    /** Wallet home -> amount -> the payment step, its order created and balance shown. */
    private static View paymentStep(FragmentActivity c, String amount) {
        View home = shown(c, AddMoneyFragment.class);
        type(home, R.id.amount, amount);
        click(home, R.id.proceed_to_pay);
        View pay = shown(c, AddMoneyviaCard.class);
        // The step is expected to show 800.00, so this helper only fits a test that has not yet
        // changed the main wallet.
        ready(pay, "800.00");
        return pay;
    }

    // jobs

    @Test
    public void seeTheWalletBalance() {
        View home = shown(open(login(), "Wallet"), AddMoneyFragment.class);
        // Polled because the balance is filled in only after the backend answers.
        assertTrue(await(() -> "800.00".equals(text(home, R.id.wallet_amount))));
    }

    @Test
    public void addMoneyByCard() {
        FragmentActivity c = open(login(), "Wallet");
        View pay = paymentStep(c, "500");
        // The credit option shows the card form, and the fields are typed inside that form so
        // their ids resolve there.
        click(pay, R.id.radio_credit);
        View form = pay.findViewById(R.id.card_detail_credit);
        type(form, R.id.input_edit_bank_name, "Canara Bank");
        type(form, R.id.input_edit_card_number, "4111111111111111");
        type(form, R.id.input_edit_card_holder_name, "Vikram Joshi");
        type(form, R.id.input_edit_expired_date, "1230");
        type(form, R.id.input_edit_cvv_code, "123");
        form.findViewById(R.id.savecard).performClick(); // save the card
        TestGateway.forgeNextPayment("pay_robo_0", "sig_robo_0"); // a payment the gateway never approved
        click(form, R.id.add);
        // The forged result must end in a failure dialog and leave the ledger total at 800.
        AppFlow.next(PaymentActivity.class);
        assertTrue(await(() -> texts(AppFlow.dialog().getWindow().getDecorView()).contains("Payment failed")));
        assertEquals(800.0, balance(ME, "MAIN"), 0.001);
        // A second tap unticks the checkbox, so the extra checked two lines down must read
        // "false".
        form.findViewById(R.id.savecard).performClick(); // the card is no longer to be saved
        TestGateway.approveNextPayment("pay_robo_1");
        click(form, R.id.add);
        assertEquals("false", AppFlow.next(PaymentActivity.class).getIntent().getStringExtra(Constants.CHECK_FROM_SAVED_CARD_CHECKBOX));
        // An approved payment of 500 on 800 must bring the ledger total to 1300 before the success
        // dialog is checked.
        assertTrue(await(() -> balance(ME, "MAIN") == 1300.0));
        assertTrue(await(() -> texts(AppFlow.dialog().getWindow().getDecorView()).contains("Payment successful")));
        // The first row of the gateway order table must end with status paid.
        assertEquals("paid", J.s(Store.table("razorpayOrders").all().get(0), "status"));
    }

    @Test
    public void netBankingTheGatewayLeavesUnpaidFailsAndUpiSendsTheOrderAmount() {
        FragmentActivity c = open(login(), "Wallet");
        View pay = paymentStep(c, "200");
        // UPI first: the started intent must carry the typed 200 as 20000.0, one hundred times the
        // amount.
        click(pay, R.id.radio_upi);
        type(pay, R.id.edt_upi_id, "vikram@upi");
        click(pay, R.id.upi_button);
        Intent upi = shadowOf(AppFlow.app()).getNextStartedActivity();
        assertEquals(20000.0, upi.getDoubleExtra(Constants.AMOUNT, 0), 0.001);

        // Then net banking on the same order: a bank is picked and the second row's pay button
        // opens the payment screen; the first order row must turn failed, a failure dialog must
        // appear and the ledger must stay at 800.
        click(pay, R.id.radio_netbanking);
        View banks = shown(c, NetBankingFragment.class);
        clickText(banks, "HDFC Bank");
        RecyclerView list = banks.findViewById(R.id.netbanking_recycler);
        View row = list.getChildAt(1);
        click(row, R.id.netbanking_pay_button);
        AppFlow.next(PaymentActivity.class);
        assertTrue(await(() -> "failed".equals(J.s(Store.table("razorpayOrders").all().get(0), "status"))));
        assertTrue(await(() -> texts(AppFlow.dialog().getWindow().getDecorView()).contains("Payment failed")));
        assertEquals(800.0, balance(ME, "MAIN"), 0.001);
    }

    @Test
    public void moveRewardMoneyToTheMainWallet() {
        FragmentActivity c = open(login(), "Rewards");
        View rewards = shown(c, RewardFragment.class);
        // Polled until the loaded reward total reads "₹ 150".
        assertTrue(await(() -> "₹ 150".equals(text(rewards, R.id.ttl_reward))));
        click(rewards, R.id.send_to_grp_wallet);
        View move = shown(c, AddMoneyToWallet.class);
        type(move, R.id.amount, "100");
        click(move, R.id.addtowallet);
        AppFlow.next(PaymentSuccessfullyDoneActivity.class);
        // Moving 100 of 150 leaves 50 in the reward wallet and raises the main wallet from 800 to
        // 900.
        assertEquals(50.0, balance(ME, "REWARD"), 0.001);
        assertEquals(900.0, balance(ME, "MAIN"), 0.001);
    }

    @Test
    public void insufficientFundsAreRefused() {
        // the server refuses a reward move above the reward balance
        FragmentActivity c = open(login(), "Rewards");
        View rewards = shown(c, RewardFragment.class);
        assertTrue(await(() -> "₹ 150".equals(text(rewards, R.id.ttl_reward))));
        click(rewards, R.id.send_to_grp_wallet);
        View move = shown(c, AddMoneyToWallet.class);
        type(move, R.id.amount, "500");
        click(move, R.id.addtowallet);
        // 500 is above the reward balance of 150, so the refusal shows as a toast and the reward
        // ledger stays at 150.
        assertTrue(await(() -> "Insufficient Funds..".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(150.0, balance(ME, "REWARD"), 0.001);
        // a cab fare above the wallet balance is not paid from the wallet
        Intent fare = new Intent(AppFlow.app(), ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, Constants.FROMCAB)
                .putExtra(Constants.AMOUNT, 5000.0).putExtra("from", "pay").putExtra("walletNumber", "").putExtra(Constants.FROMCAB, Constants.FROMCAB);
        // The cab payment step is built straight from an intent whose extras mark the cab flow
        // with an amount of 5000.0 and an empty wallet number.
        FragmentActivity cab = Robolectric.buildActivity(ContainerFragmentActivity.class, fare).setup().get();
        View pay = shown(cab, AddMoneyviaCard.class);
        ready(pay, "800.00");
        click(pay, R.id.btn_payWallet);
        // 5000 is above the 800 balance, so tapping wallet pay shows only a toast and the ledger
        // total is unchanged.
        assertEquals("Please Add money to wallet", ShadowToast.getTextOfLatestToast());
        assertEquals(800.0, balance(ME, "MAIN"), 0.001);
    }

    @Test
    public void thePaymentReceipt() {
        FragmentActivity c = open(login(), "Wallet");
        View home = shown(c, AddMoneyFragment.class);
        type(home, R.id.amount, "100");
        // Typing 100 and tapping the send-to-bank label leads straight to the receipt screen.
        click(home, R.id.sendtobank_label);
        PaymentSuccessfullyDoneActivity receipt = AppFlow.next(PaymentSuccessfullyDoneActivity.class);
        // The newest ledger row holds the transaction code the receipt must print.
        String code = J.s(Store.table("ledger").all().get(Store.table("ledger").all().size() - 1), "transactionCode");
        assertTrue(texts(receipt).contains("₹ 100.0"));
        assertTrue(texts(receipt).contains("Wallet Txn Id : " + code));
        assertTrue(texts(receipt).contains("Update Wallet Balance : ₹ 900.0"));
        // The home button must lead back to MainActivity.
        click(receipt, R.id.btn_go_to_home);
        AppFlow.next(MainActivity.class);
    }

    /** Pays 50 (or the QR payee) from the wallet once the payee is shown. */
    private static void payFromWallet(FragmentActivity c, String amount) {
        // Shared by the mobile-number and QR jobs; both must reach the same payee, named at the
        // top of this screen.
        View proceed = shown(c, ProceedToPayFragment.class);
        assertEquals("Send To : Lata", text(proceed, R.id.textView2));
        type(proceed, R.id.amount_payable, amount);
        click(proceed, R.id.proceed_to_pay);
        // A confirmation dialog follows the proceed tap and must be accepted before the payment
        // step appears.
        yes();
        View pay = shown(c, AddMoneyviaCard.class);
        ready(pay, "800.00");
        click(pay, R.id.btn_payWallet);
        // The payee's main wallet starts at 200, so a payment of 50 must bring it to 250; the
        // success dialog must then carry the payee's full name.
        assertTrue(await(() -> balance(SHOP, "MAIN") == 200.0 + Double.parseDouble(amount)));
        assertTrue(await(() -> texts(AppFlow.dialog().getWindow().getDecorView()).contains("Lata Pawar")));
    }

    @Test
    public void paySomeoneByMobileNumber() {
        FragmentActivity c = open(login(), "Pay");
        View pay = shown(c, PayFrag.class);
        Uri contact = Uri.parse("content://com.android.contacts/data/1");
        // The cursor answers every column with the same number, written with a leading zero and a
        // space.
        shadowOf(AppFlow.app().getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return "098765 13102"; }
            @Override public void close() { }
        });
        click(pay, R.id.contactopen);
        // The contact pick is completed by returning a result with the contact uri for the picker
        // intent the tap started.
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(contact));
        // From "098765 13102" the field must show 9876513102, without the leading zero and the
        // space.
        assertEquals("9876513102", text(pay, R.id.mobile_pay));
        click(pay, R.id.pay_button);
        payFromWallet(c, "50");
        // 800 minus the 50 paid.
        assertEquals(750.0, balance(ME, "MAIN"), 0.001);
    }

    @Test
    public void payByScanningAQrCode() {
        FragmentActivity c = open(login(), "Pay");
        shown(c, PayFrag.class);
        // Hands the last built barcode detector a scanned wallet number, which must open the same
        // payee as the mobile-number path.
        BarcodeDetector.lastBuilt().deliver("WGRP00001302");
        payFromWallet(c, "30");
        // 800 minus the 30 paid.
        assertEquals(770.0, balance(ME, "MAIN"), 0.001);
    }

    @Test
    public void showAndShareMyCollectQr() throws Exception {
        AppFlow.onDevice(AppFlow.DEVICE);
        // With no middle name the screen must show first and last name joined by one space.
        Store.table("members").find("memberCode", "GRP00001301").remove("middleName"); // signed up without one
        FragmentActivity c = open((MainActivity) AppFlow.loginWithId("GRP00001301", "Vikram@1234"), "Collect");
        View collect = shown(c, CollectFragment.class);
        assertEquals("Vikram Joshi", text(collect, R.id.login_person_name));
        ImageView qr = collect.findViewById(R.id.qr);
        // The image loads asynchronously, so the drawable is polled.
        assertTrue("QR image loaded", await(() -> qr.getDrawable() instanceof BitmapDrawable));
        // the image it loads is a QR code of the wallet number (fetched whole: Robolectric's Glide shows a crop of it)
        Bitmap bm = BitmapFactory.decodeStream(new java.net.URL(Constants.QR_PATH + "WGRP00001301.png").openStream());
        // Pixels are copied into an int array for the QR reader, which must read back the member's
        // wallet number.
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        assertEquals("WGRP00001301", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText());
        // Cleared so that the chooser started by the share button is the next started activity.
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        click(collect, R.id.edit_detail);
        Intent chooser = shadowOf(AppFlow.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email button swaps in ChangeEmailFragment and hands it the display name as its
        // "name" argument.
        click(collect, R.id.update_email);
        assertTrue(await(() -> c.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ChangeEmailFragment));
        assertEquals("Vikram Joshi", c.getSupportFragmentManager().findFragmentById(R.id.frame).getArguments().getString("name"));
    }

    @Test
    public void requestAnEmailedStatement() {
        FragmentActivity c = open(login(), "Wallet");
        click(shown(c, AddMoneyFragment.class), R.id.request_statement);
        FragmentActivity req = AppFlow.next(ContainerFragmentActivity.class);
        View form = shown(req, RequestFragment.class);
        form.findViewById(R.id.radio3month).performClick();
        // Asks for a three-month statement; the app must return to MainActivity and the outbox
        // must hold a mail to the member's address that mentions the 800.0 balance.
        click(form, R.id.requestStm);
        AppFlow.next(MainActivity.class);
        JsonObject mail = Store.table("outbox").last(m -> "statement".equals(J.s(m, "purpose")));
        assertEquals("vikram@example.org", J.s(mail, "to"));
        assertTrue(J.s(mail, "text").contains("balance now 800.0"));
    }

    @Test
    public void turningThePhoneBeforeTheStatementRequestAnswers() {
        FragmentActivity c = open(login(), "Wallet");
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        click(shown(c, AddMoneyFragment.class), R.id.request_statement);
        // Built by hand from the started intent so that the test holds the controller and can
        // recreate the screen.
        ActivityController<ContainerFragmentActivity> screen = Robolectric.buildActivity(ContainerFragmentActivity.class,
                shadowOf(AppFlow.app()).getNextStartedActivity()).setup();
        View form = shown(screen.get(), RequestFragment.class);
        form.findViewById(R.id.radio3month).performClick();
        // The click only starts the request; recreate then rebuilds the activity while the call is
        // still open.
        assertTrue(form.findViewById(R.id.requestStm).performClick()); // asked for, not yet answered
        screen.recreate();
        // After the open calls end, the recreated screen must still show the form and the
        // statement mail must exist.
        AppFlow.callsEnded();
        shown(screen.get(), RequestFragment.class);
        assertNotNull(Store.table("outbox").last(m -> "statement".equals(J.s(m, "purpose"))));
    }

    @Test
    public void theWalletStatementItsCashTabAndATransaction() {
        FragmentActivity c = open(login(), "Statement");
        View stm = shown(c, StatementFragment.class);
        // Wallet rows are found by their text after layout; the cash list is searched only after
        // tab 1 is selected.
        assertTrue(await(() -> {
            layout(stm);
            return find(stm.findViewById(R.id.statement_recycler), "Paid to Lata Kirana") != null;
        }));
        ((TabLayout) stm.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(await(() -> {
            layout(stm);
            return find(stm.findViewById(R.id.statement_recycler_cash), "Received from Lata Kirana") != null;
        }));
        // Opening the wallet row must show its detail with the amount 200.00 and the ledger
        // transaction id.
        clickText(stm.findViewById(R.id.statement_recycler), "Paid to Lata Kirana");
        View one = shown(c, StmViewFragment.class);
        assertEquals("₹200.00", text(one, R.id.money));
        assertEquals("Wallet Txn ID : TXN130002", text(one, R.id.orderid));
    }

    @Test
    public void theStatementTabsShowOneListAtATime() {
        View stm = shown(open(login(), "Statement"), StatementFragment.class);
        RecyclerView wallet = stm.findViewById(R.id.statement_recycler), cash = stm.findViewById(R.id.statement_recycler_cash);
        // Both adapters must be set before visibility is checked; each tab selection then leaves
        // exactly one list visible.
        assertTrue(await(() -> wallet.getAdapter() != null && cash.getAdapter() != null));
        assertEquals(View.GONE, cash.getVisibility());
        TabLayout tabs = stm.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, wallet.getVisibility());
        assertEquals(View.VISIBLE, cash.getVisibility());
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, wallet.getVisibility());
        assertEquals(View.GONE, cash.getVisibility());
    }

    @Test
    public void shareMerchantsCancelAndQuickTypingListEachMerchantOnce() {
        View share = shown(open(login(), "Share Merchant"), ShareMerchantFragment.class);
        RecyclerView list = share.findViewById(R.id.merchant_recycler_view);
        // The list starts with three merchants, and cancelling must leave all three.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        click(share, R.id.cancel);
        AppFlow.callsEnded();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        // a fifth letter sends a second search before the first one answers
        type(share, R.id.search_merchant, "Book");
        // The two searches overlap, yet the list must end with one row rather than results from
        // both.
        type(share, R.id.search_merchant, "Books");
        AppFlow.callsEnded();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aShareMerchantWithoutAnAddressShowsNoCountry() {
        MainActivity main = login();
        // Gives merchant MU2812 an empty addresses array, so its row's place text must be empty.
        Store.table("merchantProfiles").find("merchantId", "MU2812").add("addresses", new com.google.gson.JsonArray()); // Spice Kitchen, listed after Green Grocers
        View share = shown(open(main, "Share Merchant"), ShareMerchantFragment.class);
        RecyclerView list = share.findViewById(R.id.merchant_recycler_view);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        layout(list);
        View row = find(list, "Spice Kitchen");
        while (row.findViewById(R.id.place) == null) row = (View) row.getParent();
        assertEquals("", text(row, R.id.place));
    }

    @Test
    public void turningThePhoneBeforeAMerchantSearchAnswers() {
        MainActivity main = login();
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        clickText(main.getWindow().getDecorView(), "Share Merchant");
        ActivityController<ContainerFragmentActivity> screen = Robolectric.buildActivity(ContainerFragmentActivity.class,
                shadowOf(AppFlow.app()).getNextStartedActivity()).setup();
        View share = shown(screen.get(), ShareMerchantFragment.class);
        assertTrue(await(() -> ((RecyclerView) share.findViewById(R.id.merchant_recycler_view)).getAdapter() != null));
        // The search is still open when the screen is recreated; once calls end, the new screen
        // must show the full three-merchant list.
        type(share, R.id.search_merchant, "Zebra"); // no merchant is found
        screen.recreate();
        AppFlow.callsEnded();
        RecyclerView list = shown(screen.get(), ShareMerchantFragment.class).findViewById(R.id.merchant_recycler_view);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
    }

    @Test
    public void rewardsAndARewardTransaction() {
        FragmentActivity c = open(login(), "Rewards");
        View rewards = shown(c, RewardFragment.class);
        RecyclerView list = rewards.findViewById(R.id.reward_recycler);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // The single reward row is opened by its amount text; its detail must show 150.00, its
        // transaction id and the REWARD type.
        clickText(list, "150.0");
        View one = shown(c, StmViewFragment.class);
        assertEquals("₹150.00", text(one, R.id.money));
        assertEquals("Wallet Txn ID : TXN130003", text(one, R.id.orderid));
        assertEquals("REWARD", text(one, R.id.transactiontype));
    }

    @Test
    public void savedBankAccountsDefaultAndRemove() {
        FragmentActivity c = open(login(), "Bank Accounts");
        View banks = shown(c, BankListFragment.class);
        RecyclerView list = banks.findViewById(R.id.bank_list);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        layout(list);
        // After confirming, the second row becomes default, so BK1302's defaultStatus must read 1
        // (a missing value counts as 0) and the list must still hold two rows.
        click(list.getChildAt(1), R.id.default_tab);
        yes();
        assertTrue(await(() -> J.i(Store.table("banks").find("memberBankUniqueId", "BK1302"), "defaultStatus", 0) == 1));
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        layout(list);
        // Removing the first row after confirming must delete BK1301 from the banks table.
        click(list.getChildAt(0), R.id.remove_button);
        yes();
        assertTrue(await(() -> Store.table("banks").find("memberBankUniqueId", "BK1301") == null));
    }

    @Test
    public void theOrderPaymentStepPaysGroceryAndCabFaresFromTheWallet() {
        login();
        // A grocery payment step for 120.0 whose wallet number is the payer's own mobile number.
        Intent grocery = new Intent(AppFlow.app(), ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, Constants.GROCERY_PAYMENT)
                .putExtra(Constants.AMOUNT, 120.0).putExtra("from", "pay").putExtra("walletNumber", "9876513101")
                .putExtra(Constants.FROMGROCERY, Constants.FROMGROCERY);
        FragmentActivity g = Robolectric.buildActivity(ContainerFragmentActivity.class, grocery).setup().get();
        View pay = shown(g, AddMoneyviaCard.class);
        ready(pay, "800.00");
        click(pay, R.id.btn_payWallet);
        // the grocery order names the payer's own wallet (by mobile number): the company is paid
        assertTrue(await(() -> balance(ME, "MAIN") == 680.0));
        // 800 minus 120 leaves 680, and the newest ledger row must be of type PURCHASE.
        assertEquals("PURCHASE", J.s(Store.table("ledger").all().get(Store.table("ledger").all().size() - 1), "transactionType"));

        Intent cab = new Intent(AppFlow.app(), ContainerFragmentActivity.class).putExtra(Constants.trevalfromname, Constants.FROMCAB)
                .putExtra(Constants.AMOUNT, 80.0).putExtra("from", "pay").putExtra("walletNumber", "").putExtra(Constants.FROMCAB, Constants.FROMCAB);
        FragmentActivity f = Robolectric.buildActivity(ContainerFragmentActivity.class, cab).setup().get();
        View fare = shown(f, AddMoneyviaCard.class);
        // The cab step must show the 680.00 left by the grocery payment, so the two payments have
        // to run in this order.
        ready(fare, "680.00");
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        click(fare, R.id.btn_payWallet);
        // Once the 80 fare is paid the app must start FeedBack, and the ledger must read 680 minus
        // 80, that is 600.
        assertTrue(await(() -> shadowOf(AppFlow.app()).peekNextStartedActivity() != null));
        Intent feedback = shadowOf(AppFlow.app()).getNextStartedActivity();
        assertEquals(FeedBack.class.getName(), feedback.getComponent().getClassName());
        assertEquals(600.0, balance(ME, "MAIN"), 0.001);
    }
}
