package com.welnonor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnonor.account.AppFlow;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.MagicSearchEngine;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.SendNotification;
import com.welnonor.activity.delivery.DeliveryServicesNew;
import com.welnonor.activity.globalmall.MainActivityGlobalMall;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.grpcab.CabRegistration;
import com.welnonor.grpsocial.SocialSplash;
import com.welnonor.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 43: the dashboard's tile grid, walked from sign-in; each tile opens its area's first screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTilesTest {

    private static void opens(MainActivity main, String tile, Class<?> screen) {
        Intent i = DashboardFlow.tapTile(main, tile);
        assertNotNull(tile + " opens a screen", i);
        assertEquals(tile, screen.getName(), i.getComponent().getClassName());
    }

    @Test
    public void everyTileOpensItsAreasFirstScreen() {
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
        opens(main, Constants.SpecialDeals, ContainerFragmentActivity.class);
        Intent n = DashboardFlow.tapTile(main, Constants.Notifications);
        assertEquals(ContainerFragmentActivity.class.getName(), n.getComponent().getClassName());
        assertEquals(Constants.Notifications, n.getStringExtra(Constants.trevalfromname));
        // the tiles of services not offered yet open nothing
        for (String later : new String[]{Constants.GRPTravel, Constants.Hotel, Constants.AirTime, Constants.GRPMusic,
                Constants.PlayGames, Constants.ShowMore})
        {
            DashboardFlow.clickText(main.findViewById(com.welnonor.R.id.dashboard_recycler), later);
            assertNull(later, shadowOf(AppFlow.app()).getNextStartedActivity());
        }
    }
}
