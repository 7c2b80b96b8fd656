/*
 * Signs in once through DashboardFlow.login and reuses that one MainActivity for every tile check.
 * opens requires a tap to start the named activity directly, and hosts requires it to start
 * ContainerFragmentActivity showing the named fragment. The closing loop requires the remaining
 * tiles to start no activity at all. Every check runs against whatever state the earlier taps left
 * on the same dashboard, so the order of the calls below matters.
 */
package com.welnonor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.welnonor.account.AppFlow;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.MagicSearchEngine;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.SendNotification;
import com.welnonor.activity.delivery.DeliveryServicesNew;
import com.welnonor.activity.globalmall.MainActivityGlobalMall;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.fragment.BankListFragment;
import com.welnonor.fragment.ShopFragmentNew;
import com.welnonor.fragment.charity.CharityFragment;
import com.welnonor.fragment.chatFragament.ChatFragment;
import com.welnonor.fragment.dealsFragment.SpecialDealsFragment;
import com.welnonor.fragment.menuteam.CharityTeamFragment;
import com.welnonor.fragment.menuteam.MemberTeamFragment;
import com.welnonor.fragment.menuteam.MerchantTeamFragment;
import com.welnonor.fragment.notification.NotificationFragment;
import com.welnonor.fragment.sharemerchant.ShareMerchantFragment;
import com.welnonor.fragment.statement.StatementFragment;
import com.welnonor.fragment.wallet.AddMoneyFragment;
import com.welnonor.fragment.wallet.CollectFragment;
import com.welnonor.fragment.wallet.PayFrag;
import com.welnonor.fragment.wallet.RewardFragment;
import com.welnonor.grpcab.CabRegistration;
import com.welnonor.grpsocial.SocialSplash;
import com.welnonor.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's tile grid, walked from sign-in; each tile opens its area's first screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTilesTest {

    /**
     * Gets the intent that DashboardFlow.tapTile reports for the tile and requires it to be
     * non-null. It then compares the fully qualified class name of the intent's component with
     * screen's. The tile text is the assertion message, so a failure names the tile that went
     * wrong.
     */
    private static void opens(MainActivity main, String tile, Class<?> screen) {
        Intent i = DashboardFlow.tapTile(main, tile);
        assertNotNull(tile + " opens a screen", i);
        // An intent without an explicit component makes getComponent() return null, so this line
        // throws NullPointerException instead of failing the assertion.
        assertEquals(tile, screen.getName(), i.getComponent().getClassName());
    }

    /** The tile opens ContainerFragmentActivity showing this screen. */
    private static void hosts(MainActivity main, String tile, Class<? extends Fragment> screen) {
        // openTile is handed ContainerFragmentActivity.class and returns the started container
        // typed as that class. shown(c) gives the fragment the container displays, and the
        // comparison is by exact class, so a subclass of screen would fail.
        ContainerFragmentActivity c = DashboardFlow.openTile(main, tile, ContainerFragmentActivity.class);
        assertEquals(tile, screen, DashboardFlow.shown(c).getClass());
    }

    @Test
    public void everyTileOpensItsAreasFirstScreen() {
        // One sign-in serves all the checks below; a tile reached before the dashboard has loaded
        // would fail in opens or hosts.
        MainActivity main = DashboardFlow.login();
        opens(main, Constants.Restaurant, MainActivityRestuarant.class);
        opens(main, Constants.Grocery, MainActivityGrocery.class);
        opens(main, Constants.GlobalMall, MainActivityGlobalMall.class);
        opens(main, Constants.Delivery, DeliveryServicesNew.class);
        opens(main, Constants.Magic_Engine, MagicSearchEngine.class);
        opens(main, Constants.SendNotification, SendNotification.class);
        // Meera has neither a social account nor a traveller record: the servers send her to sign up
        opens(main, Constants.GRPOrganic, SocialSplash.class);
        opens(main, Constants.BookCab, CabRegistration.class);
        hosts(main, Constants.SpecialDeals, SpecialDealsFragment.class);
        hosts(main, Constants.Notifications, NotificationFragment.class);
        // These tiles are named by literal strings rather than Constants, so the text must match
        // the tile's label exactly.
        hosts(main, "Wallet", AddMoneyFragment.class);
        hosts(main, "Pay", PayFrag.class);
        hosts(main, "Collect", CollectFragment.class);
        hosts(main, "Rewards", RewardFragment.class);
        hosts(main, Constants.Statement, StatementFragment.class);
        hosts(main, "Bank Accounts", BankListFragment.class);
        hosts(main, Constants.ShopsNearYou, ShopFragmentNew.class);
        hosts(main, "Share Merchant", ShareMerchantFragment.class);
        hosts(main, Constants.Charity, CharityFragment.class);
        hosts(main, Constants.MyGRPTeam, MemberTeamFragment.class);
        hosts(main, Constants.MyCharityTeam, CharityTeamFragment.class);
        hosts(main, Constants.MyMerchantTeam, MerchantTeamFragment.class);
        hosts(main, Constants.Chat, ChatFragment.class);
        // the tiles of services not offered yet open nothing
        for (String later : new String[]{Constants.GRPTravel, Constants.Hotel, Constants.AirTime, Constants.GRPMusic,
                Constants.PlayGames, Constants.ShowMore})
        {
            // Clicks the label inside the dashboard's RecyclerView rather than going through
            // tapTile. getNextStartedActivity pops the next recorded start from the application
            // shadow, so null means the click started nothing.
            DashboardFlow.clickText(main.findViewById(com.welnonor.R.id.dashboard_recycler), later);
            assertNull(later, shadowOf(AppFlow.app()).getNextStartedActivity());
        }
    }
}
