package com.welnonor.activity.ContainerActivityForFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welnonor.R;
import com.welnonor.fragment.Support.SupportFragment;
import com.welnonor.fragment.dealsFragment.SpecialDealsFragment;
import com.welnonor.fragment.marketing.MarketingFragment;
import com.welnonor.fragment.notification.NotificationFragment;
import com.welnonor.fragment.profile.ChangeEmailFragment;
import com.welnonor.fragment.profile.ChangeMobileFragment;
import com.welnonor.fragment.profile.ChangePassword;
import com.welnonor.util.Constants;

/**
 * Hosts one fragment in R.id.frame under a support action bar. The fragment is chosen by the
 * "name" extra (Constants.trevalfromname) and gets the intent extras as its arguments, or the
 * "BUNDLE" extra when one is sent.
 */
public class ContainerFragmentActivity extends AppCompatActivity {

    /** Landing pages of the dashboard's own banners (SlidingImageAdapter names), "https://" is added by MarketingFragment. */
    private static final String MARKETING_PAGES = "rewards.example/marketing/";
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_fragment);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null)
            showFragment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showFragment(intent);
    }

    private void showFragment(Intent intent) {
        String name = intent.getStringExtra(Constants.trevalfromname);
        Fragment fragment = getFragment(name);
        if (fragment == null) {
            finish();
            return;
        }
        Bundle arguments = intent.getBundleExtra("BUNDLE");
        if (arguments == null)
            arguments = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        if (fragment instanceof MarketingFragment && arguments.getString("landingUrl") == null)
            arguments.putString("landingUrl", MARKETING_PAGES + Uri.encode(name));
        // ShopFragmentNew loads the one category named by "businessId" (business search) only with this key; without
        // it the key must still be there, as "", for the screen's usual start with all categories.
        if (Constants.ShopsNearYou.equals(name) && arguments.getString("FROMBUSINESSSEARCH") == null)
            arguments.putString("FROMBUSINESSSEARCH", arguments.containsKey("businessId") ? "FROMBUSINESSSEARCH" : "");
        fragment.setArguments(arguments);
        getSupportActionBar().setTitle(name);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, fragment, name)
                .commit();
    }

    private Fragment getFragment(String name) {
        if (name == null)
            return null;
        switch (name) {
            case Constants.ChangePassword:
                return new ChangePassword();
            case Constants.MobileSetting:
                return new ChangeMobileFragment();
            case Constants.EmailSetting:
                return new ChangeEmailFragment();
            case Constants.SpecialDeals:
                return new SpecialDealsFragment();
            case Constants.Notifications:
                return new NotificationFragment();
            case Constants.Support:
                return new SupportFragment();
            case Constants.Chat:
                return new com.welnonor.fragment.chatFragament.ChatFragment();
            case "Skyline Marketing":
            case "Hospital Marketing":
            case "Odessa GuessHouse":
            case Constants.Marketing:
                return new MarketingFragment();
            // wallet screens
            case Constants.GROCERY_PAYMENT:
            case Constants.RESTAURANT_PAYMENT:
            case Constants.FROMCAB:
                return new com.welnonor.fragment.wallet.AddMoneyviaCard();
            case Constants.Statement:
                return new com.welnonor.fragment.statement.StatementFragment();
            case Constants.RequestStatement:
                return new com.welnonor.fragment.wallet.RequestFragment();
            case "Wallet":
                return new com.welnonor.fragment.wallet.AddMoneyFragment();
            case "Pay":
                return new com.welnonor.fragment.wallet.PayFrag();
            case "Collect":
                return new com.welnonor.fragment.wallet.CollectFragment();
            case "Rewards":
                return new com.welnonor.fragment.wallet.RewardFragment();
            case "Bank Accounts":
                return new com.welnonor.fragment.BankListFragment();
            // shops, merchants, teams and charity
            case Constants.ShopsNearYou:
                return new com.welnonor.fragment.ShopFragmentNew();
            case "fromShopDetails":
                return new com.welnonor.fragment.shop.ShopImageFragment();
            case "PRODUCT":
            case "PRODUCTLIST":
                return new com.welnonor.fragment.groceryFragment.GroceryShopProductFragment();
            case "Share Merchant":
                return new com.welnonor.fragment.sharemerchant.ShareMerchantFragment();
            case Constants.Charity:
                return new com.welnonor.fragment.charity.CharityFragment();
            case Constants.MemberTeam:
            case Constants.MyGRPTeam:
                return new com.welnonor.fragment.menuteam.MemberTeamFragment();
            case Constants.MyCharityTeam:
                return new com.welnonor.fragment.menuteam.CharityTeamFragment();
            case Constants.MyMerchantTeam:
                return new com.welnonor.fragment.menuteam.MerchantTeamFragment();
            default:
                return null;
        }
    }
}
