/*
 * Drives the cab screens end to end under Robolectric, with the stubs.backend classes answering
 * the app's calls and the driver helper sending the driver's moves. Each test reaches a cab home
 * through the CabFlow helpers, acts on views, then checks both what the screens show and the rows
 * left in Store tables such as travelers, cabBookings, cards and supportTickets. The acceptedRide
 * and finishedRide helpers build on each other: a destination is chosen, a Mini is confirmed and
 * DR002 accepts it, then arrives, starts and finishes until the payment dialog opens. Screen
 * updates come asynchronously, so the tests wait through await or TestBackend.awaitOnMain, each
 * with a limit in milliseconds.
 */
package com.welnonor.cab;

import static com.welnonor.cab.CabFlow.await;
import static com.welnonor.cab.CabFlow.booking;
import static com.welnonor.cab.CabFlow.cabHome;
import static com.welnonor.cab.CabFlow.cabHomeForRide;
import static com.welnonor.cab.CabFlow.chooseDestination;
import static com.welnonor.cab.CabFlow.click;
import static com.welnonor.cab.CabFlow.confirm;
import static com.welnonor.cab.CabFlow.driver;
import static com.welnonor.cab.CabFlow.row;
import static com.welnonor.cab.CabFlow.shown;
import static com.welnonor.cab.CabFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.support.BackgroundFilter;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.grpcab.AddMoneyToWallet;
import com.welnonor.grpcab.CabMainActivity;
import com.welnonor.grpcab.CabNotification;
import com.welnonor.grpcab.CabOfferActivity;
import com.welnonor.grpcab.CabRegistration;
import com.welnonor.grpcab.ChooseIssue;
import com.welnonor.grpcab.FeedBack;
import com.welnonor.grpcab.HelpAndSupport;
import com.welnonor.grpcab.ReportIssueActivity;
import com.welnonor.grpcab.RideDetailsActivity;
import com.welnonor.grpcab.SearchingCab;
import com.welnonor.grpcab.YourIssueActivity;
import com.welnonor.grpcab.YourTripActivity;
import com.welnonor.support.TestBackend;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.CabRoutes;
import stubs.backend.J;
import stubs.backend.Store;

/** The cab jobs, each from SplashActivity through the dashboard's Book Cab tile; the backend plays the driver. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundFilter.class)
public class CabJobsTest {

    /** Destination chosen, a Mini confirmed and accepted by Salim (DR002). */
    private static SearchingCab acceptedRide() {
        // cabHomeForRide, not cabHome, is the entry used by every test that confirms a booking.
        CabMainActivity home = cabHomeForRide();
        chooseDestination(home, "Gateway", "Gateway of India");
        // The Mini fare is awaited before confirming, so confirm acts on a screen that has its
        // fares loaded.
        assertTrue(await(home, R.id.mini_fare, "\u20B9 60"));
        SearchingCab ride = confirm(home);
        // The driver helper sends DR002's acceptance through the backend; the screen learns of it
        // asynchronously, hence the await on driver_name.
        driver("accept", "DR002");
        assertTrue(await(ride, R.id.driver_name, "Salim Shaikh"));
        return ride;
    }

    /**
     * Walks the accepted ride through arrive, start and finish, checking the ride_status text
     * after each move so that every driver event lands before the next is sent; it returns once
     * the dialog holding payment_amount is showing.
     */
    private static SearchingCab finishedRide() {
        SearchingCab ride = acceptedRide();
        driver("arrive", "DR002");
        assertTrue(await(ride, R.id.ride_status, "your driver has arrived"));
        driver("start", "DR002");
        assertTrue(await(ride, R.id.ride_status, "Your trip is going on.."));
        driver("finish", "DR002");
        // The payment dialog counts as open only when it is showing and contains payment_amount; a
        // different dialog shown last would not pass this check.
        assertTrue(TestBackend.awaitOnMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.payment_amount) != null, 10000));
        return ride;
    }

    @Test
    public void bookCabTileOpensTheCabHomeOfATraveller() {
        CabMainActivity home = cabHome();
        // Opening the cab home leaves the traveller id TR0001 in the app preferences.
        assertEquals("TR0001", new PrefsHelper(AppFlow.app()).getPref(Constants.travelerUniqueId));
        // The pickup field holds the exact coordinate pair as text, formatted with a comma and a
        // space.
        assertEquals("18.94, 72.8353", shown(home, R.id.pickup_text));
    }

    @Test
    public void memberRegistersAsTravellerThenOpensCabs() {
        // Member GRP00002402 has no travelers row yet, so Book Cab must open CabRegistration
        // instead of the cab home.
        com.welnonor.activity.MainActivity main = CabFlow.dashboard("GRP00002402", "Lina@1234");
        Activity reg = CabFlow.tapBookCab(main);
        assertEquals(CabRegistration.class, reg.getClass());
        AppFlow.type(reg, R.id.fname, "Lina");
        AppFlow.type(reg, R.id.lname, "Das");
        AppFlow.click(reg, R.id.btn_register);
        // Registering without a mobile number is refused in the app itself: no travelers row is
        // written for MU2402 and the mobile field carries the error. Because nothing is sent, the
        // shorter 1000 ms limit is enough.
        assertTrue(TestBackend.awaitOnMain(() -> Store.table("travelers").find("memberUniqueID", "MU2402") == null
                && "Please enter mobile number".equals(String.valueOf(((android.widget.EditText) reg.findViewById(R.id.mobile)).getError())), 1000));
        AppFlow.type(reg, R.id.mobile, "9876502402");
        AppFlow.click(reg, R.id.btn_register);
        assertTrue(TestBackend.awaitOnMain(() -> "Registered successfully. Open Book Cab to ride.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The travelers row is keyed by memberUniqueID and stores the mobile number as it was
        // typed.
        JsonObject traveller = Store.table("travelers").find("memberUniqueID", "MU2402");
        assertEquals("9876502402", J.s(traveller, "mobile"));
        // With the registration screen closed and a travelers row now present, a second Book Cab
        // tap opens CabMainActivity.
        reg.finish();
        Activity home = CabFlow.tapBookCab(main);
        assertEquals(CabMainActivity.class, home.getClass());
    }

    @Test
    public void destinationFromSuggestionsThenFromRecentPlaces() {
        CabMainActivity home = cabHome();
        chooseDestination(home, "Gateway", "Gateway of India");
        // startsWith is used because the full drop address goes on past this prefix.
        assertTrue(shown(home, R.id.drop_text).startsWith("Gateway of India, Apollo Bandar"));
        // Clearing the destination field brings back the recent places list in search_recycler.
        AppFlow.type(home, R.id.destination_edit, "");
        RecyclerView recent = home.findViewById(R.id.search_recycler);
        click(row(recent, "Gateway of India"));
        assertEquals("Gateway of India, Apollo Bandar, Colaba, Mumbai 400001", shown(home, R.id.drop_text));
        chooseDestination(home, "Shaniwar", "Shaniwar Wada");
        chooseDestination(home, "Phoenix", "Phoenix Marketcity");
        AppFlow.type(home, R.id.destination_edit, "");
        RecyclerView newestFirst = home.findViewById(R.id.search_recycler);
        // The recent list is newest first: after Gateway, Shaniwar and Phoenix are chosen in that
        // order, the adapter positions are 0 for Phoenix, 1 for Shaniwar and 2 for Gateway.
        assertEquals(0, newestFirst.getChildAdapterPosition(row(newestFirst, "Phoenix Marketcity")));
        assertEquals(1, newestFirst.getChildAdapterPosition(row(newestFirst, "Shaniwar Wada")));
        assertEquals(2, newestFirst.getChildAdapterPosition(row(newestFirst, "Gateway of India")));
    }

    @Test
    public void nearbyCabsShowTheirArrivalTimePerType() {
        CabMainActivity home = cabHome();
        chooseDestination(home, "Gateway", "Gateway of India");
        // The micro timing is awaited first, since every timing value comes from the same nearby
        // cabs response.
        assertTrue(await(home, R.id.micro_timing, "2 min"));
        assertEquals("2 min", shown(home, R.id.mini_timing));
        assertEquals("6 min", shown(home, R.id.prime_timing));
        // For Sedan the animation stays visible and the timing view is GONE, while the other three
        // types each show minutes.
        assertEquals(View.VISIBLE, home.findViewById(R.id.sedan_gif).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sedan_timing).getVisibility());
    }

    @Test
    public void fareOptionsForTheTrip() {
        CabMainActivity home = cabHome();
        chooseDestination(home, "Gateway", "Gateway of India");
        // The fares follow the Mini one from the same response: 46, 60, 88 and 112 for micro,
        // mini, prime and sedan.
        assertTrue(await(home, R.id.mini_fare, "\u20B9 60"));
        assertEquals("\u20B9 46", shown(home, R.id.micro_fare));
        assertEquals("\u20B9 88", shown(home, R.id.prime_fare));
        assertEquals("\u20B9 112", shown(home, R.id.sedan_fare));
    }

    @Test
    public void couponAppliesToTheNextRide() {
        CabMainActivity home = cabHomeForRide();
        chooseDestination(home, "Gateway", "Gateway of India");
        assertTrue(await(home, R.id.mini_fare, "\u20B9 60"));
        AppFlow.click(home, R.id.cab_offer);
        CabOfferActivity offers = AppFlow.next(CabOfferActivity.class);
        // The offers screen gets the current Mini fare, 60, as amount_total.
        assertEquals(60.0, offers.getIntent().getDoubleExtra("amount_total", 0), 0);
        RecyclerView list = offers.findViewById(R.id.offer_recycler);
        assertTrue(TestBackend.awaitOnMain(() -> text(list, "RIDE10") != null, 10000));
        assertNotNull(text(list, "10% off on your order"));
        // The apply button sits inside the RIDE10 row, so the row is found first and the button is
        // looked up within it.
        click(row(list, "RIDE10").findViewById(R.id.apply_coupon));
        assertTrue(TestBackend.awaitOnMain(offers::isFinishing, 10000));
        // 10% off a 60 fare is 6, the saving the toast reports.
        assertEquals("Coupon RIDE10 applied to your next ride. You save \u20B9 6.", ShadowToast.getTextOfLatestToast());
        confirm(home);
        // The coupon is not applied on the offers screen; it is carried into the booking written
        // by the next confirm.
        assertEquals("RIDE10", J.s(booking(), "couponName"));
        assertEquals(62.0, booking().get("totalAmount").getAsDouble(), 0); // 60 fare + 3 taxes + 5 MCD - 6 off
    }

    @Test
    public void confirmedRideWaitsForADriver() {
        CabMainActivity home = cabHomeForRide();
        chooseDestination(home, "Gateway", "Gateway of India");
        assertTrue(await(home, R.id.mini_fare, "\u20B9 60"));
        SearchingCab ride = confirm(home);
        // A fresh booking stays BOOKING_REQUESTED, and the booking card stays visible, until a
        // driver accepts it.
        assertEquals("BOOKING_REQUESTED", J.s(booking(), "bookingStatus"));
        assertEquals("Mini", J.s(booking(), "vehicleType"));
        assertEquals(View.VISIBLE, ride.findViewById(R.id.card_view_booking).getVisibility());
        assertTrue(shown(ride, R.id.drop_address_text).startsWith("Gateway of India"));
    }

    @Test
    public void acceptedRideShowsDriverCabAndOtp() {
        // The preference still names the driver of an earlier ride, to prove the subscription
        // below follows the accepting driver and not this stored value.
        new PrefsHelper(AppFlow.app()).savePref("driverUniqueId", "DR003"); // Deepak drove Kabir's last ride, CRN0001
        SearchingCab ride = acceptedRide();
        // The pending payments topic is keyed by driver id, and only DR002's is subscribed.
        assertTrue(TestBackend.awaitOnMain(() -> Backend.subscribed("/topic/pendingpaymentsdriver/DR002"), 10000));
        assertFalse("the last ride's driver's payments are not this ride's", Backend.subscribed("/topic/pendingpaymentsdriver/DR003"));
        // The OTP shown is the one the backend stored on the booking, after the "OTP: " prefix.
        assertEquals("OTP: " + J.s(booking(), "otp"), shown(ride, R.id.otp_number));
        assertEquals("Maruti WagonR( White )", shown(ride, R.id.cab_name_type));
        assertEquals("MH01 CD 2002", shown(ride, R.id.cab_number));
        assertEquals("4 Mins", shown(ride, R.id.approx_duration));
        // Once a driver accepts, the booking card is GONE and the ride details panel is shown in
        // its place.
        assertEquals(View.GONE, ride.findViewById(R.id.card_view_booking).getVisibility());
        assertEquals(View.VISIBLE, ride.findViewById(R.id.ride_details_bottom).getVisibility());
    }

    @Test
    public void travellerCallsTheDriver() {
        SearchingCab ride = acceptedRide();
        // The permission is granted first and earlier started intents are cleared, so the next
        // started activity is the call.
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        AppFlow.click(ride, R.id.call_driver);
        Intent call = shadowOf(AppFlow.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the accepting driver's, 9820000002.
        assertEquals("tel:9820000002", call.getDataString());
    }

    @Test
    public void rideCancelledBeforeAcceptanceByButtonOrTimeout() {
        CabMainActivity home = cabHomeForRide();
        chooseDestination(home, "Gateway", "Gateway of India");
        SearchingCab ride = confirm(home);
        // The first cancel is made from the search screen before any driver accepts.
        AppFlow.click(ride, R.id.ride_cancel);
        assertTrue(TestBackend.awaitOnMain(ride::isFinishing, 10000));
        assertEquals("BOOKING_CANCELED", J.s(booking(), "bookingStatus"));
        // Idling the main looper for 40 seconds after a cancel must not cancel anything else: the
        // next confirm would fail if a stale timer were still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40)); // the first search's timer is off
        SearchingCab again = confirm(home);
        // With no driver accepting, 51 idle seconds let the search's timeout close the screen and
        // cancel the second booking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(TestBackend.awaitOnMain(again::isFinishing, 10000));
        assertEquals("BOOKING_CANCELED", J.s(booking(), "bookingStatus"));
        // A cancelled booking can no longer be accepted: the driver route answers with status
        // fail.
        assertEquals("fail", J.s(CabRoutes.driver("accept", "DR002", null), "status"));
    }

    @Test
    public void acceptedRideCancelledWithAReason() {
        SearchingCab ride = acceptedRide();
        AppFlow.click(ride, R.id.cancel_trip);
        // The reasons dialog is taken as the latest dialog shown right after tapping cancel_trip.
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.reason_recycler);
        assertTrue(TestBackend.awaitOnMain(() -> text(list, "My plans changed") != null, 10000));
        click(text(list, "My plans changed"));
        assertTrue(TestBackend.awaitOnMain(ride::isFinishing, 10000));
        assertEquals("BOOKING_CANCELED", J.s(booking(), "bookingStatus"));
        // Tapping a reason cancels at once and stores its category id, CR2 for this reason, in the
        // field spelled resonCategoryUniqueId.
        assertEquals("CR2", J.s(booking(), "resonCategoryUniqueId"));
    }

    @Test
    public void travellerFollowsTheTripToItsEnd() {
        SearchingCab ride = acceptedRide();
        driver("arrive", "DR002");
        assertTrue(await(ride, R.id.ride_status, "your driver has arrived"));
        // A start carrying the OTP 0000 is refused with status fail; the driver helper's own start
        // just after is accepted.
        assertEquals("fail", J.s(CabRoutes.driver("start", "DR002", "0000"), "status"));
        driver("start", "DR002");
        assertTrue(await(ride, R.id.ride_status, "Your trip is going on.."));
        AppFlow.click(ride, R.id.cancel_trip);
        // While the trip is going on, cancel_trip only shows the toast "not allowed" and the
        // booking keeps running.
        assertEquals("not allowed", ShadowToast.getTextOfLatestToast());
        // Waiting and resuming switch the status text; the waiting time is billed in the final
        // fare.
        driver("wait", "DR002");
        assertTrue(await(ride, R.id.ride_status, "Your trip is on waiting"));
        driver("resume", "DR002");
        assertTrue(await(ride, R.id.ride_status, "Your trip is going on.."));
        driver("finish", "DR002");
        assertTrue(TestBackend.awaitOnMain(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.payment_amount) != null, 10000));
        // 40 + 10 x 2.0 km + 10 waiting = 70, 5% taxes 4, 5 MCD
        assertEquals("\u20B979", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.payment_amount)).getText().toString());
        // The booking reaches COMPLETED only once the finish event has been handled.
        assertEquals("COMPLETED", J.s(booking(), "bookingStatus"));
    }

    @Test
    public void driverCancelsTheRide() {
        SearchingCab ride = acceptedRide();
        // A cancel sent by the driver after acceptance closes the ride screen and cancels the
        // booking, just as the traveller's cancel does.
        driver("cancel", "DR002");
        assertTrue(TestBackend.awaitOnMain(ride::isFinishing, 10000));
        assertEquals("BOOKING_CANCELED", J.s(booking(), "bookingStatus"));
    }

    @Test
    public void pendingFareIsPaidFromTheWalletThenTheDriverIsRated() {
        SearchingCab ride = finishedRide();
        // The wallet and a 500.0 credit ledger entry for MU2401 are added after the ride ends but
        // before paying, so the wallet screen shows a balance of 500.00.
        Store.table("wallets").add(J.o("memberUniqueId", "MU2401", "walletNumber", "WGRP00002401"));
        Store.table("ledger").add(J.o("transactionCode", "TXN-CAB-1", "transactionUniqueId", "TU-CAB-1", "memberUniqueId", "MU2401",
                "wallet", "MAIN", "paymentType", "CREDIT", "transactionType", "ADDMONEY", "amount", 500.0, "balance", 500.0));
        // Started intents are cleared here so the scan at the end sees only screens opened by the
        // payment and the rating.
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.payment_text));
        ContainerFragmentActivity pay = AppFlow.next(ContainerFragmentActivity.class);
        assertEquals(Constants.FROMCAB, pay.getIntent().getStringExtra(Constants.trevalfromname));
        // 68 is the 60 fare plus 3 taxes and 5 MCD, the coupon case's sum without its discount;
        // there is no waiting charge, since this ride never waited.
        assertEquals(68.0, pay.getIntent().getDoubleExtra(Constants.AMOUNT, 0), 0);
        assertTrue(await(pay, R.id.available_balance, "Available Balance : \u20B9 500.00"));
        AppFlow.click(pay, R.id.btn_payWallet);
        FeedBack feedBack = AppFlow.next(FeedBack.class);
        assertEquals("\u20B9 68.0", shown(feedBack, R.id.ride_fare));
        String paymentId = J.s(booking(), "paymentUniqueId");
        // The booking is found by the payment id the app stored on it, and the wait lasts until
        // its paymentStatus reads SUCCESS.
        assertTrue(TestBackend.awaitOnMain(() -> "SUCCESS".equals(J.s(Store.table("cabBookings").find("paymentUniqueId", paymentId), "paymentStatus")), 10000));
        // Paying closes the ride screen while the feedback screen stays open.
        assertTrue(TestBackend.awaitOnMain(ride::isFinishing, 10000));

        ((RatingBar) feedBack.findViewById(R.id.ratingBar)).setRating(5);
        AppFlow.click(feedBack, R.id.btn_submit);
        assertTrue(TestBackend.awaitOnMain(feedBack::isFinishing, 10000));
        // Submitting the 5 star rating saves it on the same booking row.
        assertEquals(5.0, Store.table("cabBookings").find("paymentUniqueId", paymentId).get("rating").getAsDouble(), 0);
        boolean home = false;
        // Drains every queued started intent, ORing in whether any of them targeted
        // CabMainActivity, so the order of the started screens does not matter.
        for (Intent next; (next = shadowOf(AppFlow.app()).getNextStartedActivity()) != null; ) {
            home |= CabMainActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue("back to the cab home", home);
    }

    @Test
    public void myTripsAndATripsDetails() {
        CabMainActivity home = cabHome();
        AppFlow.click(home, R.id.your_trips);
        YourTripActivity trips = AppFlow.next(YourTripActivity.class);
        RecyclerView list = trips.findViewById(R.id.current_booking_recycler);
        // CRN0001 is a completed ride already present in the backend data, with a total of 228.0
        // and a rating of 4.
        assertTrue(TestBackend.awaitOnMain(() -> text(list, "CRN : CRN0001") != null, 10000));
        assertNotNull(text(list, "\u20B9 228.0"));
        click(row(list, "CRN : CRN0001"));
        RideDetailsActivity details = AppFlow.next(RideDetailsActivity.class);
        assertTrue(await(details, R.id.total_fare, "\u20B9 228.0"));
        assertEquals("Deepak Jadhav", shown(details, R.id.driver_name));
        // The details screen shows the trip time as "35 mins of trip".
        assertEquals("35 mins of trip", shown(details, R.id.trip_ride_time));
        assertEquals(4f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0);
    }

    @Test
    public void issueOnATripBecomesASupportTicket() {
        CabMainActivity home = cabHome();
        AppFlow.click(home, R.id.your_trips);
        YourTripActivity trips = AppFlow.next(YourTripActivity.class);
        RecyclerView list = trips.findViewById(R.id.current_booking_recycler);
        assertTrue(TestBackend.awaitOnMain(() -> text(list, "CRN : CRN0001") != null, 10000));
        click(row(list, "CRN : CRN0001"));
        RideDetailsActivity details = AppFlow.next(RideDetailsActivity.class);
        AppFlow.click(details, R.id.support);
        ChooseIssue categories = AppFlow.next(ChooseIssue.class);
        RecyclerView cats = categories.findViewById(R.id.issue_recycler);
        assertTrue(TestBackend.awaitOnMain(() -> text(cats, "Payment and fare") != null, 10000));
        // Screens are chained: category, then a query list for that category, then a form for the
        // chosen query.
        click(text(cats, "Payment and fare"));
        ReportIssueActivity issues = AppFlow.next(ReportIssueActivity.class);
        RecyclerView queries = issues.findViewById(R.id.issue_recycler);
        assertTrue(TestBackend.awaitOnMain(() -> text(queries, "My coupon was not applied") != null, 10000));
        click(text(queries, "My coupon was not applied"));
        YourIssueActivity issue = AppFlow.next(YourIssueActivity.class);
        assertEquals("My coupon was not applied", shown(issue, R.id.report_title));
        AppFlow.type(issue, R.id.edit_txt, "RIDE10 was not taken off");
        AppFlow.click(issue, R.id.submit);
        // The ticket is found by its remarks text, then checked for the booking it came from and
        // the id of the chosen query, SQ2.
        assertTrue(TestBackend.awaitOnMain(() -> Store.table("supportTickets").find("remarks", "RIDE10 was not taken off") != null, 10000));
        JsonObject ticket = Store.table("supportTickets").find("remarks", "RIDE10 was not taken off");
        assertEquals("CRN0001", J.s(ticket, "bookingNumber"));
        assertEquals("SQ2", J.s(ticket, "supportPreDefineKeysUniqueId"));
    }

    @Test
    public void mySupportTickets() {
        CabMainActivity home = cabHome();
        AppFlow.click(home, R.id.cab_help);
        HelpAndSupport help = AppFlow.next(HelpAndSupport.class);
        RecyclerView list = help.findViewById(R.id.help_recyclerview);
        // The help screen lists the member's existing tickets, each showing its number, its issue
        // and the comment under "Your comment : ".
        assertTrue(TestBackend.awaitOnMain(() -> text(list, "Ticket Number : TKT0001") != null, 10000));
        assertNotNull(text(list, "I left something in the cab"));
        assertNotNull(text(list, "Your comment : A black umbrella on the back seat"));
    }

    @Test
    public void cabNotificationsAreShownDecrypted() {
        CabMainActivity home = cabHome();
        AppFlow.click(home, R.id.cab_notification);
        CabNotification notes = AppFlow.next(CabNotification.class);
        RecyclerView list = notes.findViewById(R.id.noti_recyclerview);
        // The notification title and body are read from the list exactly as asserted here, in
        // plain text.
        assertTrue(TestBackend.awaitOnMain(() -> text(list, "Ride completed") != null, 10000));
        assertNotNull(text(list, "Fare \u20B9 228.0 for ride CRN0001."));
    }

    @Test
    public void savedCardsAreListedAddedAndRemoved() {
        CabMainActivity home = cabHome();
        AppFlow.click(home, R.id.cab_wallet);
        AddMoneyToWallet cards = AppFlow.next(AddMoneyToWallet.class);
        // The credit card form is opened with the radio button before its fields are typed in.
        AppFlow.click(cards, R.id.credit_card_radio);
        AppFlow.type(cards, R.id.credit_bank_name, "HDFC Bank");
        AppFlow.type(cards, R.id.credit_card_number, "4111111111111111");
        AppFlow.type(cards, R.id.validity, "12/29");
        AppFlow.type(cards, R.id.name_card, "Kabir Mehta");
        AppFlow.click(cards, R.id.credit_save);
        // Saving writes one cards row for member MU2401; the wait ends when that row exists.
        assertTrue(TestBackend.awaitOnMain(() -> Store.table("cards").find("memberUniqueId", "MU2401") != null, 10000));
        // Closing and reopening the wallet screen makes it load the card list again, now including
        // the saved card.
        cards.finish();
        AppFlow.click(home, R.id.cab_wallet);
        AddMoneyToWallet again = AppFlow.next(AddMoneyToWallet.class);
        RecyclerView list = again.findViewById(R.id.card_recyclerview);
        assertTrue(TestBackend.awaitOnMain(() -> text(list, "Kabir Mehta") != null, 10000));
        assertNotNull(text(list, "HDFC Bank Credit Card"));
        // The remove button lives in the card's row; removing it deletes the cards row for MU2401.
        click(row(list, "Kabir Mehta").findViewById(R.id.removecard));
        assertTrue(TestBackend.awaitOnMain(() -> Store.table("cards").find("memberUniqueId", "MU2401") == null, 10000));
    }
}
