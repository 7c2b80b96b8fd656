/*
 * Runs the grocery home screen: a drawer, a toolbar and a bottom bar of five tabs (home, category,
 * search, offers, cart) plus a sub-home listing, all sharing one fragment container, R.id.frame.
 * Every tab switch does the same three things: it colours the chosen tab with restuarant_color and
 * the others with color_test, shows the matching header layout, and calls add() or the sub-home
 * methods to swap fragments, which are reused by tag. Two fields, subhome and itemback, decide
 * what onBackPressed and onRestart do. Retrofit calls keep the cart badge and the save-for-later
 * count in the drawer up to date, and the GPS position is reverse-geocoded into the header. A
 * static instance lets code elsewhere reach the public methods.
 */
package com.welnonor.activity.grocery;

import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnonor.R;
import com.welnonor.fragment.groceryFragment.CartGrocery;
import com.welnonor.fragment.groceryFragment.CategoryGrocery;
import com.welnonor.fragment.groceryFragment.HomeGrocery;
import com.welnonor.fragment.groceryFragment.OffersGrocery;
import com.welnonor.fragment.groceryFragment.SearchGrocery;
import com.welnonor.fragment.groceryFragment.ShopFragmentGrocery;
import com.welnonor.fragment.groceryFragment.SubHomeFragment;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.model.grocerypojo.GroceryCartEmptyPojo;
import com.welnonor.model.grocerypojo.SaveForLaterListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both listener interfaces point back to this activity: onClick handles the bottom bar and toolbar
 * icons, and onNavigationItemSelected handles the drawer menu.
 */
public class MainActivityGrocery extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept as a field so onNavigationItemSelected can close the drawer after any item is picked.
     */
    private DrawerLayout drawer;
    ImageView img_view_search, cart_search, change_location, home_image, category_image, search_image,offers_image, cart_image;
    private ImageView img_nearby_shop, img_search_offers;
    TextView home_text, category_text, search_text,offers_text, cart_text, empty_cart;
    private TextView category_name_txt;

    /**
     * The *_main layouts, subhome_linear and home_relative are the per-screen layouts. Each tab
     * switch makes the one for that screen visible and hides the others.
     */
    LinearLayout cart_linear_main,offers_linear_main, search_linear_main, category_linear, home_linear, search_linear,offers_linear, cart_linear, subhome_linear;
    RelativeLayout home_relative;
    private TextView city_name;
    /**
     * cart_badge shows the number of cart items from getDetails. notifictionCountNorma is the
     * action view of the save-for-later drawer item and shows that list's size.
     */
    private TextView cart_badge,notifictionCountNorma;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    private GPSTracker gpsTracker;
    LatLng latLng;

    //Fragment Class
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * These tab fragments are created with the activity. add() uses one of them only when no
     * fragment with its tag is in the manager yet. After that, the tagged fragment is found and
     * attached again, so one instance per tag stays alive.
     */
    final Fragment fragment1 = new HomeGrocery();
    final Fragment fragment2 = new CategoryGrocery();
    final Fragment fragment3 = new SearchGrocery();
    final Fragment fragment4 = new OffersGrocery();
    final Fragment fragment5 = new CartGrocery();

    /**
     * Replaced or cleared by getDetails, cleared by emptyCart, and serialized with Gson for the
     * SubHome arguments and the shopping-list intent. It starts empty, so a serialization before
     * the first response gives "[]".
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    /**
     * Set to 1 only by addSubHome and addSubHomenew, while the sub-home listing is shown. With 1,
     * onBackPressed goes back to the home tab instead of leaving, and onRestart may refresh the
     * listing.
     */
    int subhome = 0;
    private View navHeader;

    /**
     * Set in onCreate, so it points to the activity created most recently. It stays null until
     * then.
     */
    public static MainActivityGrocery instance;


    /**
     * Returns the static field. It is null before any onCreate has run.
     */
    public static final MainActivityGrocery instance(){
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_grocery);
        // Assigned right after the content view is set, so callers that use instance() while
        // onCreate runs already get this activity.
        instance = this;
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar_grocery);

        drawer = findViewById(R.id.drawer_layout_grocery);
        // Links the toolbar's navigation button to the drawer. syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Created before newLocation() further down, which reads its latitude and longitude.
        gpsTracker = new GPSTracker(this);

        city_name = findViewById(R.id.city_name);
        img_nearby_shop = findViewById(R.id.img_nearby_shop);
        cart_search = findViewById(R.id.cart_search);
        subhome_linear = findViewById(R.id.subhome_linear);
        change_location = findViewById(R.id.change_location);
        cart_linear_main = findViewById(R.id.cart_linear_main);
        offers_linear_main = findViewById(R.id.offers_linear_main);
        home_relative = findViewById(R.id.home_relative);
        search_linear_main = findViewById(R.id.search_linear_main);
        category_text = findViewById(R.id.category_text);
        category_image = findViewById(R.id.category_image);

        home_text = findViewById(R.id.home_text);
        search_text = findViewById(R.id.search_text);
        home_image = findViewById(R.id.home_image);
        search_image = findViewById(R.id.search_image);
        cart_image = findViewById(R.id.cart_image);
        cart_text = findViewById(R.id.cart_text);
        empty_cart = findViewById(R.id.empty_cart);


        offers_text = findViewById(R.id.offers_text);
        offers_image = findViewById(R.id.offers_image);

        search_linear = findViewById(R.id.search_linear);
        cart_linear = findViewById(R.id.cart_linear);
        category_linear = findViewById(R.id.category_linear);
        home_linear = findViewById(R.id.home_linear);
        offers_linear = findViewById(R.id.offers_linear);

        img_search_offers=findViewById(R.id.img_search_offers);
        category_name_txt = findViewById(R.id.category_name_txt);
        img_view_search = findViewById(R.id.img_view_search);
        // Every clickable control sends its clicks to this activity's onClick, which switches on
        // the view id.
        change_location.setOnClickListener(this);
        cart_linear.setOnClickListener(this);
        offers_linear.setOnClickListener(this);
        img_search_offers.setOnClickListener(this);
        search_linear.setOnClickListener(this);
        category_linear.setOnClickListener(this);
        cart_search.setOnClickListener(this);
        img_nearby_shop.setOnClickListener(this);
        img_view_search.setOnClickListener(this);
        empty_cart.setOnClickListener(this);
        home_linear.setOnClickListener(this);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Starts with the home tab highlighted and the others greyed, matching the "home" fragment
        // added at the end of onCreate.
        home_text.setTextColor(getResources().getColor(R.color.restuarant_color));
        home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

        category_text.setTextColor(getResources().getColor(R.color.color_test));
        category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        search_text.setTextColor(getResources().getColor(R.color.color_test));
        search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        offers_text.setTextColor(getResources().getColor(R.color.color_test));
        offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        cart_text.setTextColor(getResources().getColor(R.color.color_test));
        cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        // Only home_relative starts visible, the same state homeFragment() produces.
        search_linear_main.setVisibility(View.GONE);
        offers_linear_main.setVisibility(View.GONE);
        cart_linear_main.setVisibility(View.GONE);
        subhome_linear.setVisibility(View.GONE);
        home_relative.setVisibility(View.VISIBLE);

        cart_badge = findViewById(R.id.cart_badge);
        // Stays hidden until getDetails gets back a cart with at least one item.
        cart_badge.setVisibility(View.GONE);
        // The save-for-later menu item's action view is cast to TextView and styled bold and dark
        // blue, so it reads as a count badge.
        notifictionCountNorma = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                findItem(R.id.nav_saveforlater));
        notifictionCountNorma.setGravity(Gravity.CENTER_VERTICAL);
        notifictionCountNorma.setTypeface(null, Typeface.BOLD);
        notifictionCountNorma.setTextColor(getResources().getColor(R.color.dark_blue));
        notifictionCountNorma.setTypeface(null, Typeface.BOLD);

        // Must exist before newLocation, getDetails and getSaveForLaterCountList, which all read
        // or write preferences.
        prefsHelper = new PrefsHelper(MainActivityGrocery.this);

        // newLocation saves coordinates and fills the header, getDetails starts the cart request,
        // add() shows home, and the save-for-later request starts last. The two network replies
        // are asynchronous and can arrive in either order.
        newLocation();
        getDetails();
        add(fragment1, "home");
        getSaveForLaterCountList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Every branch except empty_cart resets subhome at once, so a later back press follows
            // the default path. For empty_cart, the reset happens in emptyCart's success callback.
            case R.id.change_location:
                startActivity(new Intent(MainActivityGrocery.this, SearchAddress.class));
                subhome = 0;
                break;
            case R.id.cart_linear:
                // itemback false means that after another activity returns, onRestart refreshes
                // home and switches to the home tab. So a user on the cart tab comes back to home.
                itemback = false;
                cart_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

                home_text.setTextColor(getResources().getColor(R.color.color_test));
                home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                category_text.setTextColor(getResources().getColor(R.color.color_test));
                category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                search_text.setTextColor(getResources().getColor(R.color.color_test));
                search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                offers_text.setTextColor(getResources().getColor(R.color.color_test));
                offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));
                search_linear_main.setVisibility(View.GONE);
                home_relative.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                offers_linear_main.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.VISIBLE);
                add(fragment5, "cart");
                subhome = 0;
                break;

            case R.id.empty_cart:
                // Nothing changes here. The badge, the list and the open cart fragment are updated
                // only when the server replies OK.
                emptyCart();
                break;

            case R.id.offers_linear:
                itemback=false;
                offers_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

                home_text.setTextColor(getResources().getColor(R.color.color_test));
                home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                category_text.setTextColor(getResources().getColor(R.color.color_test));
                category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                search_text.setTextColor(getResources().getColor(R.color.color_test));
                search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                cart_text.setTextColor(getResources().getColor(R.color.color_test));
                cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));
                search_linear_main.setVisibility(View.GONE);
                home_relative.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                offers_linear_main.setVisibility(View.VISIBLE);
                add(fragment4, "offers");
                subhome = 0;
                break;

            case R.id.home_linear:
                itemback = false;
                home_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

                category_text.setTextColor(getResources().getColor(R.color.color_test));
                category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                search_text.setTextColor(getResources().getColor(R.color.color_test));
                search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                offers_text.setTextColor(getResources().getColor(R.color.color_test));
                offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                cart_text.setTextColor(getResources().getColor(R.color.color_test));
                cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));
                search_linear_main.setVisibility(View.GONE);
                offers_linear_main.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                home_relative.setVisibility(View.VISIBLE);
                add(fragment1, "home");
                subhome = 0;
                break;

            case R.id.search_linear:
                // itemback true keeps the current tab after onRestart. Since subhome is 0 here,
                // onRestart then does nothing.
                itemback=true;
                search_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

                home_text.setTextColor(getResources().getColor(R.color.color_test));
                home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                category_text.setTextColor(getResources().getColor(R.color.color_test));
                category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                offers_text.setTextColor(getResources().getColor(R.color.color_test));
                offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                cart_text.setTextColor(getResources().getColor(R.color.color_test));
                cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));
                search_linear_main.setVisibility(View.VISIBLE);
                home_relative.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                offers_linear_main.setVisibility(View.GONE);
                subhome = 0;
                add(fragment3, "search");
                break;

            case R.id.category_linear:
                itemback=true;
                category_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

                home_text.setTextColor(getResources().getColor(R.color.color_test));
                home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                search_text.setTextColor(getResources().getColor(R.color.color_test));
                search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                offers_text.setTextColor(getResources().getColor(R.color.color_test));
                offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));


                cart_text.setTextColor(getResources().getColor(R.color.color_test));
                cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));
                search_linear_main.setVisibility(View.GONE);
                home_relative.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.GONE);
                offers_linear_main.setVisibility(View.GONE);
                add(fragment2, "category");
                subhome = 0;
                break;

            case R.id.cart_search:
                subhome = 0;
                // The search call goes to CartGrocery only when that fragment has a live instance.
                // Otherwise the click does nothing.
                if (CartGrocery.instance() != null) {
                    CartGrocery.instance().search();
                }

                break;

            case R.id.img_nearby_shop:
                subhome = 0;
                // Opens the nearby-shop screen as its own activity. itemback is left unchanged, so
                // whatever tab set it decides what onRestart does afterwards.
                startActivity(new Intent(MainActivityGrocery.this, ShopFragmentGrocery.class));
                break;

            case R.id.img_search_offers:
                subhome = 0;
                // itemback true means that on return, onRestart leaves the current screen as it
                // is.
                itemback=true;
                startActivity(new Intent(MainActivityGrocery.this, SearchShopProductActivity.class));
                break;

            case R.id.img_view_search:
                // callSearchClassForAll sets itemback back to false, so after this branch
                // onRestart goes to the home tab.
                itemback=true;
                callSearchClassForAll();
                subhome = 0;
                break;

        }
    }

    /**
     * Public way to open the cart tab. Unlike the cart_linear click, it sets itemback to true, so
     * returning from another activity keeps the cart shown.
     */
    public void CartMethod() {
        itemback=true;
        subhome = 0;
        cart_text.setTextColor(getResources().getColor(R.color.restuarant_color));
        cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

        home_text.setTextColor(getResources().getColor(R.color.color_test));
        home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        category_text.setTextColor(getResources().getColor(R.color.color_test));
        category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        search_text.setTextColor(getResources().getColor(R.color.color_test));
        search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        offers_text.setTextColor(getResources().getColor(R.color.color_test));
        offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));



        search_linear_main.setVisibility(View.GONE);
        home_relative.setVisibility(View.GONE);
        subhome_linear.setVisibility(View.GONE);
        offers_linear_main.setVisibility(View.GONE);
        cart_linear_main.setVisibility(View.VISIBLE);
        add(fragment5, "cart");
    }


    /**
     * Public counterpart of the search tab click. It sets the same colours and visibility and adds
     * the "search" fragment, with itemback true.
     */
    public void searchMethod() {
        itemback=true;
        search_text.setTextColor(getResources().getColor(R.color.restuarant_color));
        search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

        home_text.setTextColor(getResources().getColor(R.color.color_test));
        home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        category_text.setTextColor(getResources().getColor(R.color.color_test));
        category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        offers_text.setTextColor(getResources().getColor(R.color.color_test));
        offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        cart_text.setTextColor(getResources().getColor(R.color.color_test));
        cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));
        search_linear_main.setVisibility(View.VISIBLE);
        home_relative.setVisibility(View.GONE);
        cart_linear_main.setVisibility(View.GONE);
        subhome_linear.setVisibility(View.GONE);
        offers_linear_main.setVisibility(View.GONE);
        subhome = 0;

        add(fragment3, "search");

    }


    /**
     * Switches to the home tab without touching itemback. onRestart uses it for the itemback ==
     * false case.
     */
    public void homeFragment() {
        subhome = 0;
        home_text.setTextColor(getResources().getColor(R.color.restuarant_color));
        home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

        category_text.setTextColor(getResources().getColor(R.color.color_test));
        category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        search_text.setTextColor(getResources().getColor(R.color.color_test));
        search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        offers_text.setTextColor(getResources().getColor(R.color.color_test));
        offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

        cart_text.setTextColor(getResources().getColor(R.color.color_test));
        cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));
        search_linear_main.setVisibility(View.GONE);
        offers_linear_main.setVisibility(View.GONE);
        cart_linear_main.setVisibility(View.GONE);
        subhome_linear.setVisibility(View.GONE);
        home_relative.setVisibility(View.VISIBLE);
        add(fragment1, "home");
    }

    /**
     * Shows SubHomeFragment under the tag "SubHome". It passes the current cart as JSON plus type
     * and categoryId in its arguments. subhome = 1 makes back return to home.
     */
    public void addSubHome(String from, String categoryId, String type) {
        subhome = 1;
        itemback=true;
        search_linear_main.setVisibility(View.GONE);
        home_relative.setVisibility(View.GONE);
        cart_linear_main.setVisibility(View.GONE);
        offers_linear_main.setVisibility(View.GONE);
        subhome_linear.setVisibility(View.VISIBLE);

        // For brand listings, the header shows the stored brand_name preference. Otherwise it
        // shows the from text itself, for example "Fruits".
        if (from.equalsIgnoreCase("Brand")) {

            category_name_txt.setText("" + prefsHelper.getPref(Constants.brand_name));
        }
        else {
            category_name_txt.setText("" + from);
        }
        // onRestart reads type1: "Brand" leads to SubHomeFragment.refresh() and anything else to
        // refreshNew(). So addSubHome("Fruits", …) later gives refreshNew().
        type1 = from;
        Gson gson = new Gson();
        Fragment fragment = new SubHomeFragment();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        args.putString("cart", gson.toJson(cartListModelList));
        args.putString("type", type);
        args.putString("typeId", categoryId);
        // The previous primary fragment is detached, not removed, so its state stays in the
        // manager and add() can attach it again later.
        Fragment oldPrimaryNavigationFragment = fm.getPrimaryNavigationFragment();
        if (oldPrimaryNavigationFragment != null) {
            ft.detach(oldPrimaryNavigationFragment);
        }


        // Reuses an existing "SubHome" fragment if one is found. A new SubHomeFragment is added
        // only the first time.
        Fragment mFragment1 = fm.findFragmentByTag("SubHome");
        if (mFragment1 == null) {
            ft.add(R.id.frame, fragment, "SubHome");
        } else {
            ft.attach(mFragment1);
            fragment = mFragment1;
        }

        // Runs any queued transactions first, so the manager is up to date before the arguments
        // are set and this transaction commits.
        fm.executePendingTransactions();
        // Set after the new-or-reused choice, so both a fresh and a reused SubHome fragment get
        // this call's cart, type and typeId.
        fragment.setArguments(args);
        ft.setPrimaryNavigationFragment(fragment);
        ft.setReorderingAllowed(true);
        // Commits synchronously and does not throw if the activity has already saved its state. In
        // that case the change may be lost if the activity is later restored.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Starts empty, which is not "Brand", so before any sub-home call onRestart would take the
     * refreshNew() path.
     */
    String type1 = "";

    /**
     * Same fragment switch as addSubHome, but it forces type1 to "Brand" and attaches no arguments
     * to the fragment. So onRestart calls refresh() for this listing.
     */
    public void addSubHomenew(String from, String type) {

        subhome = 1;
        itemback=true;
        type1 = "Brand";
        search_linear_main.setVisibility(View.GONE);
        home_relative.setVisibility(View.GONE);
        cart_linear_main.setVisibility(View.GONE);
        offers_linear_main.setVisibility(View.GONE);
        subhome_linear.setVisibility(View.VISIBLE);
        category_name_txt.setText("" + from);
        Gson gson = new Gson();
        Fragment fragment = new SubHomeFragment();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        Fragment oldPrimaryNavigationFragment = fm.getPrimaryNavigationFragment();
        if (oldPrimaryNavigationFragment != null) {
            // The "SubHome" log markers show which path ran: 1 for detaching the old primary, 2
            // for adding a new fragment, 3 for reattaching an existing one.
            Log.d("SubHome", "1");
            ft.detach(oldPrimaryNavigationFragment);
        }


        Fragment fragment2 = fm.findFragmentByTag("SubHome");
        if (fragment2 == null) {
            ft.add(R.id.frame, fragment, "SubHome");
            Log.d("SubHome", "2");
        } else {
            ft.attach(fragment2);
            Log.d("SubHome", "3");
            fragment = fragment2;
        }

        ft.setPrimaryNavigationFragment(fragment);
        ft.setReorderingAllowed(true);
        ft.commitNowAllowingStateLoss();
    }


    // Detach the current primary fragment and attach (or add) the one
    // registered under the given tag.
    private void add(Fragment fragment, String fragmentTag) {
        FragmentTransaction ft = fm.beginTransaction();
        // The primary navigation fragment is set by every switch in this file, so it is the
        // fragment currently shown in R.id.frame.
        Fragment oldPrimaryNavigationFragment = fm.getPrimaryNavigationFragment();
        if (oldPrimaryNavigationFragment != null) {
            ft.detach(oldPrimaryNavigationFragment);
        }
        // Example: the first cart tap finds no "cart" tag and adds fragment5. Later taps find that
        // fragment and attach it again, so no new instance is created.
        Fragment mFragment1 = fm.findFragmentByTag(fragmentTag);
        if (mFragment1 == null) {
            ft.add(R.id.frame, fragment, fragmentTag);
        } else {
            ft.attach(mFragment1);
            fragment = mFragment1;
        }
        // Marking the shown fragment as primary is how the next switch finds what to detach.
        ft.setPrimaryNavigationFragment(fragment);
        // Allows the manager to reorder and optimize the detach and attach steps of this one
        // transaction.
        ft.setReorderingAllowed(true);
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only nav_home_grocery switches the tab in place. The other items start activities. Of
        // those, only nav_shop_by_brand sets itemback. The rest leave it as it was, so the last
        // tab's setting decides onRestart.
        switch (item.getItemId()) {
            case R.id.nav_home_grocery:
                subhome = 0;
                home_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

                category_text.setTextColor(getResources().getColor(R.color.color_test));
                category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                search_text.setTextColor(getResources().getColor(R.color.color_test));
                search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                offers_text.setTextColor(getResources().getColor(R.color.color_test));
                offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

                cart_text.setTextColor(getResources().getColor(R.color.color_test));
                cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));
                search_linear_main.setVisibility(View.GONE);
                offers_linear_main.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                home_relative.setVisibility(View.VISIBLE);
                add(fragment1, "home");
                break;

            case R.id.nav_shopping_list:
                subhome = 0;
                Gson gson = new Gson();
                // The shopping-list screen gets the current cart as a JSON string under the extra
                // key "rules".
                startActivity(new Intent(MainActivityGrocery.this, ShoppingList.class).putExtra("rules", gson.toJson(cartListModelList)));
                break;

            case R.id.nav_saveforlater:
                subhome = 0;
                startActivity(new Intent(MainActivityGrocery.this, SaveForLaterActivity.class));
                break;

            case R.id.nav_your_order:
                subhome = 0;
                startActivity(new Intent(MainActivityGrocery.this, YourOrderGrocery.class));
                break;

            case R.id.nav_faq:
                subhome = 0;
                startActivity(new Intent(MainActivityGrocery.this, GroceryFAQActivity.class));
                break;

            case R.id.nav_customer_service:
                subhome = 0;
                startActivity(new Intent(MainActivityGrocery.this, GroceryCustomerServiceActivity.class));
                break;
            case R.id.nav_shop_by_brand:
                itemback=true;
                subhome = 0;
                startActivity(new Intent(MainActivityGrocery.this, ShopByBrand.class));
                break;

        }
        // Runs for every item, including unmatched ids. Returning true shows the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Public hook that reloads the cart from the server so the badge and list are refreshed.
     */
    public void cartText() {
        getDetails();
    }

    /**
     * Public hook that reloads the save-for-later count shown in the drawer.
     */
    public void saveForLater() {
        getSaveForLaterCountList();
    }

    /**
     * Posts {"memberId": …} to groceryCartPage. With status OK and n items, the list is stored and
     * the badge shows n (3 items give "3"). With OK and no items, the list is cleared and the
     * badge hidden. Any other status, or an HTTP error, changes nothing. A null body shows a
     * toast, and an exception while handling the reply hides the badge.
     */
    private void getDetails() {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject postParams = new JSONObject();
        try {
            // If put throws, the trace is printed and the request still goes out with whatever the
            // object holds.
            postParams.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + postParams.toString());
        Call<CartListPojo> responseCall = apiInterface.groceryCartPage(postParams.toString());
        // enqueue runs the request in the background. On Android, Retrofit delivers the callbacks
        // on the main thread, so they can update views directly.
        responseCall.enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(MainActivityGrocery.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                if (response.body().getData().size() > 0) {
                                    cartListModelList = response.body().getData();
                                    cart_badge.setVisibility(View.VISIBLE);
                                    cart_badge.setText("" + response.body().getData().size());
                                } else {
                                    // Cleared in place rather than replaced, so the list object
                                    // stays the same.
                                    cartListModelList.clear();
                                    cart_badge.setVisibility(View.GONE);
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    cart_badge.setVisibility(View.GONE);
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                // After a failure, the badge is hidden, whatever count it showed before.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                cart_badge.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Posts the member id to emptyCartGrocery. Only when the reply's status is OK does it clear
     * the local list, hide and blank the badge, reset subhome and ask a live CartGrocery to empty
     * itself. Other replies change nothing, and failures or exceptions only hide the badge.
     */
    private void emptyCart() {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + postParams.toString());
        Call<GroceryCartEmptyPojo> responseCall = apiInterface.emptyCartGrocery(postParams.toString());
        responseCall.enqueue(new Callback<GroceryCartEmptyPojo>() {
            @Override
            public void onResponse(Call<GroceryCartEmptyPojo> call, Response<GroceryCartEmptyPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(MainActivityGrocery.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                cartListModelList.clear();
                                cart_badge.setVisibility(View.GONE);
                                cart_badge.setText("");
                                subhome = 0;
                                if (CartGrocery.instance() != null) {
                                    CartGrocery.instance().empty();
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    cart_badge.setVisibility(View.GONE);
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<GroceryCartEmptyPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                cart_badge.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Public setter for a chosen address. It writes the same two preference keys as newLocation,
     * so later readers see this location instead of the GPS one.
     */
    public void newAddress(String address, LatLng location) {
        city_name.setText(address);
        prefsHelper.savePref("latitude_grocery", "" + location.latitude);
        prefsHelper.savePref("longitute_grocery", "" + location.longitude);
    }


    /**
     * The GPS coordinates are saved before geocoding, so they are stored even when geocoding
     * fails. getFromLocation runs synchronously and asks for at most one result, so onCreate waits
     * for it.
     */
    private void newLocation() {
        Geocoder geocoder = new Geocoder(MainActivityGrocery.this);
        prefsHelper.savePref("latitude_grocery", "" + gpsTracker.getLatitude());
        prefsHelper.savePref("longitute_grocery", "" + gpsTracker.getLongitude());
        try {
            List<Address> addressList = geocoder.getFromLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude(), 1);
            if (addressList != null && addressList.size() > 0) {
                String addressLine = addressList.get(0).getAddressLine(0);
                String country = addressList.get(0).getCountryName();
                String city = addressList.get(0).getLocality();
                String state = addressList.get(0).getAdminArea();
                // The header is updated only when both the address line and the country are
                // present. Otherwise it keeps its layout text.
                if (addressLine == null || country == null) {
                    Log.d("camera", "null");
                } else {
                    city_name.setText(addressLine);
                }
            }

        } catch (IOException e) {
            // With no geocoder service or network, this logs the error. The saved coordinates stay
            // and the header is left unchanged.
            e.printStackTrace();
        }

    }

    /**
     * Public switch to the search tab. It sets itemback to false, so returning from another
     * activity goes to the home tab. Any exception while switching is printed instead of thrown.
     */
    public void callSearchClassForAll() {
        itemback=false;
        subhome = 0;
        try {

            search_text.setTextColor(getResources().getColor(R.color.restuarant_color));
            search_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.restuarant_color));

            home_text.setTextColor(getResources().getColor(R.color.color_test));
            home_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

            category_text.setTextColor(getResources().getColor(R.color.color_test));
            category_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

            offers_text.setTextColor(getResources().getColor(R.color.color_test));
            offers_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));

            cart_text.setTextColor(getResources().getColor(R.color.color_test));
            cart_image.setColorFilter(ContextCompat.getColor(MainActivityGrocery.this, R.color.color_test));
            search_linear_main.setVisibility(View.VISIBLE);
            home_relative.setVisibility(View.GONE);
            cart_linear_main.setVisibility(View.GONE);
            offers_linear_main.setVisibility(View.GONE);
            add(fragment3, "search");
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Read by onRestart. true keeps the current screen (refreshing the sub-home listing when
     * subhome is 1). false refreshes home and switches to the home tab.
     */
    boolean itemback = false;
    @Override
    public void onBackPressed() {

        // In the sub-home listing, back returns to the home fragment and its layout. Otherwise the
        // default handling runs, which finishes this activity.
        if (subhome ==1) {
            subhome = 0;
            search_linear_main.setVisibility(View.GONE);
            offers_linear_main.setVisibility(View.GONE);
            cart_linear_main.setVisibility(View.GONE);
            subhome_linear.setVisibility(View.GONE);
            home_relative.setVisibility(View.VISIBLE);
            add(fragment1, "home");

        }
        else {

            super.onBackPressed();

        }



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs. All refreshing on return is done in onRestart.
        System.out.println("===== onresume");

    }
    /**
     * Runs when the activity comes back from the stopped state, for example after a started
     * activity closes. With itemback true, subhome 1 and type1 "Brand", the listing calls
     * refresh(). With type1 "Fruits" it calls refreshNew(). With itemback true and subhome 0,
     * nothing happens.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        System.out.println("===== onrestart" + itemback);
        if (itemback) {
            Log.d("SubHome", "6");
            if (subhome ==1) {
                Log.d("SubHome", "8");
                if(type1.equalsIgnoreCase("Brand")){
                    if (SubHomeFragment.instance() != null) {
                        Log.d("SubHome", "9");
                        SubHomeFragment.instance().refresh();
                    }
                }
                else{
                    if (SubHomeFragment.instance() != null) {
                        Log.d("SubHome", "9");
                        SubHomeFragment.instance().refreshNew();
                    }
                }

            }

        } else {
            Log.d("SubHome", "7");
            itemback = false;
            // The home fragment refreshes only if it has a live instance. homeFragment() then
            // shows the home tab either way.
            if(HomeGrocery.instance() != null){
                HomeGrocery.instance().refresh();
            }
            homeFragment();

        }
    }

    /**
     * Posts the member id to productSaveLaterlist. With OK and n items, the drawer count shows n.
     * With no items, it is hidden. A fail status shows the server's message, and any other status
     * asks the user to try again. Because the request is built inside the try, a JSONException
     * here means no request is sent.
     */
    private void getSaveForLaterCountList() {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            Log.d("postParam", "" + postParams.toString());
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
            Call<SaveForLaterListPojo> responseCall = apiInterface.productSaveLaterlist(postParams.toString());
            responseCall.enqueue(new Callback<SaveForLaterListPojo>() {
                @Override
                public void onResponse(Call<SaveForLaterListPojo> call, Response<SaveForLaterListPojo> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A null body throws inside this try, and the trace is printed by the
                            // catch below.
                            if (response.body().getStatus().equalsIgnoreCase(Constants.OK)) {
                                if (response.body().getData().size() > 0) {
                                    notifictionCountNorma.setVisibility(View.VISIBLE);
                                    notifictionCountNorma.setText("" + response.body().getData().size());
                                } else {
                                    notifictionCountNorma.setVisibility(View.GONE);

                                }


                            } else if (response.body().getStatus().equalsIgnoreCase(Constants.fail)) {
                                Toast.makeText(MainActivityGrocery.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MainActivityGrocery.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SaveForLaterListPojo> call, Throwable t) {
                    // Network failure only cancels the call. The drawer count keeps its previous
                    // state.
                    call.cancel();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
