/*
 * Runs a shopping screen with a bottom tab bar (home, category, search, cart, profile) and a side
 * navigation drawer. Every tab change recolours the five tab labels and icons, shows at most one
 * matching header layout, and then calls add(). add() swaps fragments inside the frame container
 * by detaching the current primary navigation fragment and then attaching, or adding, the fragment
 * stored under the requested tag. On creation, getDetails asynchronously fetches the member's cart
 * to drive the badge count. It also keeps that list so it can be passed as JSON to the
 * shopping-list screen and the sub-category page. The subhome flag and a static instance field
 * carry state across these paths, and onRestart always returns the screen to the home tab.
 */
package com.welnonor.activity.globalmall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnonor.R;
import com.welnonor.activity.grocery.ShoppingList;
import com.welnonor.activity.grocery.YourOrderGrocery;
import com.welnonor.fragment.globalMallFragment.CartGlobal;
import com.welnonor.fragment.globalMallFragment.CategoryGlobalMall;
import com.welnonor.fragment.globalMallFragment.HomeGlobalMall;
import com.welnonor.fragment.globalMallFragment.ProfileGlobal;
import com.welnonor.fragment.globalMallFragment.SearchGlobalMall;
import com.welnonor.fragment.groceryFragment.SubHomeFragment;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for both the tab and header views and the drawer menu, so all
 * taps arrive in onClick or onNavigationItemSelected.
 */
public class MainActivityGlobalMall extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {


    /**
     * Set in onCreate and cleared in onDestroy, but only while it still points at this activity,
     * so an older instance being destroyed cannot wipe out a newer one.
     */
    public static MainActivityGlobalMall instance;
    ImageView home_image, category_image, search_image, cart_image, profile_image, cart_search,
            img_view_search;
    private ImageView img_search_profile;
    LinearLayout home_linear, category_linear, search_linear, cart_linear, profile_linear;
    LinearLayout search_linear_main, cart_linear_main, profile_linear_main;
    TextView category_text, home_text, search_text, cart_text, profile_text;
    RelativeLayout home_relative;
    /**
     * One fragment manager is shared by add and addSubHome; both rely on its primary navigation
     * fragment to know which page is currently showing.
     */
    final FragmentManager fm = getSupportFragmentManager();
    private ImageView back_image;
    /**
     * These instances are used only the first time a tag is missing; after that, add reattaches
     * whatever fragment the manager already holds under that tag.
     */
    final Fragment fragment1 = new HomeGlobalMall();
    final Fragment fragment2 = new CategoryGlobalMall();
    final Fragment fragment3 = new SearchGlobalMall();
    final Fragment fragment4 = new ProfileGlobal();
    final Fragment fragment5 = new CartGlobal();
    final Fragment fragment6 = new SubHomeFragment();
    /**
     * Empty until a getDetails response with at least one item replaces it; Gson turns an empty
     * list into the JSON text [] for the screens that receive it.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    private GPSTracker gpsTracker;
    private APIInterface apiInterface;
    private DrawerLayout drawer;
    private ImageView img_nearby_shop;
    private View navHeader;
    private PrefsHelper prefsHelper;
    private TextView cart_badge;
    LinearLayout subhome_linear;
    private TextView category_name_txt;
    // 1 while the sub-category page is shown, so back returns to home
    int subhome = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup would
        // return null.
        setContentView(R.layout.activity_main_global_mall);
        instance = this;
        Toolbar toolbar = findViewById(R.id.toolbar_grocery);
        drawer = findViewById(R.id.drawer_layout_grocery);
        gpsTracker = new GPSTracker(this);
        img_nearby_shop = findViewById(R.id.img_nearby_shop);
        back_image = findViewById(R.id.back_image);
        cart_search = findViewById(R.id.cart_search);
        subhome_linear = findViewById(R.id.subhome_linear);
        cart_linear_main = findViewById(R.id.cart_linear_main);
        profile_linear_main = findViewById(R.id.profile_linear_main);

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
        profile_text = findViewById(R.id.profile_text);
        profile_image = findViewById(R.id.profile_image);
        search_linear = findViewById(R.id.search_linear);
        cart_linear = findViewById(R.id.cart_linear);
        category_linear = findViewById(R.id.category_linear);
        home_linear = findViewById(R.id.home_linear);
        profile_linear = findViewById(R.id.profile_linear);
        img_search_profile = findViewById(R.id.img_search_profile);
        category_name_txt = findViewById(R.id.category_name_txt);
        img_view_search = findViewById(R.id.img_view_search);
        // Every registered view routes to the single onClick switch, which picks the action by
        // view id.
        cart_linear.setOnClickListener(this);
        profile_linear.setOnClickListener(this);
        img_search_profile.setOnClickListener(this);
        search_linear.setOnClickListener(this);
        category_linear.setOnClickListener(this);
        cart_search.setOnClickListener(this);
        img_nearby_shop.setOnClickListener(this);
        img_view_search.setOnClickListener(this);
        back_image.setOnClickListener(this);
        home_linear.setOnClickListener(this);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Initial colours match the home tab: the home label and icon use the highlight colour and
        // the other four are grey.
        home_text.setTextColor(getResources().getColor(R.color.restuarant_color));
        home_image.setColorFilter(ContextCompat.getColor(this, R.color.restuarant_color));
        category_text.setTextColor(getResources().getColor(R.color.grey));
        category_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        search_text.setTextColor(getResources().getColor(R.color.grey));
        search_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        profile_text.setTextColor(getResources().getColor(R.color.grey));
        profile_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        cart_text.setTextColor(getResources().getColor(R.color.grey));
        cart_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        search_linear_main.setVisibility(View.GONE);
        profile_linear_main.setVisibility(View.GONE);
        cart_linear_main.setVisibility(View.GONE);
        subhome_linear.setVisibility(View.GONE);
        home_relative.setVisibility(View.VISIBLE);
        // The badge stays hidden until getDetails reports a non-empty cart.
        cart_badge = findViewById(R.id.cart_badge);
        cart_badge.setVisibility(View.GONE);
        // prefsHelper has to exist before getDetails runs, because the request reads the member id
        // from it.
        prefsHelper = new PrefsHelper(this);
        // The cart request is asynchronous, so the home fragment below is added before any cart
        // data arrives.
        getDetails();
        add(fragment1, "home");
    }

    /**
     * Returns the static field, which is null before the first onCreate and after the live
     * instance is destroyed.
     */
    public static final MainActivityGlobalMall instance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        // Each tab case follows the same pattern: highlight its own label and icon, grey the other
        // four, show only its header layout, swap the fragment, and clear subhome so back no
        // longer redirects to home.
        switch (view.getId()) {
            case R.id.cart_linear:
                cart_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                cart_image.setColorFilter(ContextCompat.getColor(this, R.color.restuarant_color));
                home_text.setTextColor(getResources().getColor(R.color.grey));
                home_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                category_text.setTextColor(getResources().getColor(R.color.grey));
                category_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                search_text.setTextColor(getResources().getColor(R.color.grey));
                search_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                profile_text.setTextColor(getResources().getColor(R.color.grey));
                profile_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                search_linear_main.setVisibility(View.GONE);
                home_relative.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                profile_linear_main.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.VISIBLE);
                // The tag "cart" is the lookup key in add; the same tag in CartMethod makes both
                // paths reuse one fragment instance.
                add(fragment5, "cart");
                subhome = 0;
                break;
            case R.id.category_linear:
                category_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                category_image.setColorFilter(ContextCompat.getColor(this, R.color.restuarant_color));
                home_text.setTextColor(getResources().getColor(R.color.grey));
                home_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                search_text.setTextColor(getResources().getColor(R.color.grey));
                search_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                profile_text.setTextColor(getResources().getColor(R.color.grey));
                profile_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                cart_text.setTextColor(getResources().getColor(R.color.grey));
                cart_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                // The category tab hides every header layout, including home_relative, so no
                // header is shown for that page.
                search_linear_main.setVisibility(View.GONE);
                home_relative.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.GONE);
                profile_linear_main.setVisibility(View.GONE);
                add(fragment2, "category");
                subhome = 0;
                break;
            case R.id.search_linear:
                search_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                search_image.setColorFilter(ContextCompat.getColor(this, R.color.restuarant_color));
                home_text.setTextColor(getResources().getColor(R.color.grey));
                home_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                category_text.setTextColor(getResources().getColor(R.color.grey));
                category_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                profile_text.setTextColor(getResources().getColor(R.color.grey));
                profile_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                cart_text.setTextColor(getResources().getColor(R.color.grey));
                cart_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                search_linear_main.setVisibility(View.VISIBLE);
                home_relative.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                profile_linear_main.setVisibility(View.GONE);
                subhome = 0;
                add(fragment3, "search");
                break;
            // Closes the whole activity rather than stepping back between tabs.
            case R.id.back_image:
                finish();
                break;
            case R.id.home_linear:
                home_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                home_image.setColorFilter(ContextCompat.getColor(this, R.color.restuarant_color));
                category_text.setTextColor(getResources().getColor(R.color.grey));
                category_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                search_text.setTextColor(getResources().getColor(R.color.grey));
                search_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                profile_text.setTextColor(getResources().getColor(R.color.grey));
                profile_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                cart_text.setTextColor(getResources().getColor(R.color.grey));
                cart_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                search_linear_main.setVisibility(View.GONE);
                profile_linear_main.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                home_relative.setVisibility(View.VISIBLE);
                add(fragment1, "home");
                subhome = 0;
                break;
            case R.id.profile_linear:
                profile_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                profile_image.setColorFilter(ContextCompat.getColor(this, R.color.restuarant_color));
                home_text.setTextColor(getResources().getColor(R.color.grey));
                home_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                category_text.setTextColor(getResources().getColor(R.color.grey));
                category_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                search_text.setTextColor(getResources().getColor(R.color.grey));
                search_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                cart_text.setTextColor(getResources().getColor(R.color.grey));
                cart_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                search_linear_main.setVisibility(View.GONE);
                home_relative.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                profile_linear_main.setVisibility(View.VISIBLE);
                // The profile page is stored under the tag "offers"; any other call wanting this
                // same instance must use that tag.
                add(fragment4, "offers");
                subhome = 0;
                break;
            // This view only clears the sub-category flag; it does not change the page shown.
            case R.id.img_view_search:
                subhome = 0;
                break;
        }
    }

    /**
     * Does the same work as tapping the cart tab, but can be called from outside onClick through
     * the activity reference.
     */
    public void CartMethod() {
        subhome = 0;
        cart_text.setTextColor(getResources().getColor(R.color.restuarant_color));
        cart_image.setColorFilter(ContextCompat.getColor(this, R.color.restuarant_color));
        home_text.setTextColor(getResources().getColor(R.color.grey));
        home_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        category_text.setTextColor(getResources().getColor(R.color.grey));
        category_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        search_text.setTextColor(getResources().getColor(R.color.grey));
        search_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        profile_text.setTextColor(getResources().getColor(R.color.grey));
        profile_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        search_linear_main.setVisibility(View.GONE);
        home_relative.setVisibility(View.GONE);
        subhome_linear.setVisibility(View.GONE);
        profile_linear_main.setVisibility(View.GONE);
        cart_linear_main.setVisibility(View.VISIBLE);
        add(fragment5, "cart");
    }

    /**
     * Same effect as tapping the home tab; onBackPressed and onRestart both use it to return to
     * the home page.
     */
    public void homeFragment() {
        subhome = 0;
        home_text.setTextColor(getResources().getColor(R.color.restuarant_color));
        home_image.setColorFilter(ContextCompat.getColor(this, R.color.restuarant_color));
        category_text.setTextColor(getResources().getColor(R.color.grey));
        category_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        search_text.setTextColor(getResources().getColor(R.color.grey));
        search_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        profile_text.setTextColor(getResources().getColor(R.color.grey));
        profile_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        cart_text.setTextColor(getResources().getColor(R.color.grey));
        cart_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        search_linear_main.setVisibility(View.GONE);
        profile_linear_main.setVisibility(View.GONE);
        cart_linear_main.setVisibility(View.GONE);
        subhome_linear.setVisibility(View.GONE);
        home_relative.setVisibility(View.VISIBLE);
        add(fragment1, "home");
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Only the home item changes the page in place; the other two open separate activities and
        // leave the current tab as it is.
        switch (item.getItemId()) {

            case R.id.nav_home_grocery:
                subhome = 0;
                home_text.setTextColor(getResources().getColor(R.color.restuarant_color));
                home_image.setColorFilter(ContextCompat.getColor(this, R.color.restuarant_color));
                category_text.setTextColor(getResources().getColor(R.color.grey));
                category_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                search_text.setTextColor(getResources().getColor(R.color.grey));
                search_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                profile_text.setTextColor(getResources().getColor(R.color.grey));
                profile_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                cart_text.setTextColor(getResources().getColor(R.color.grey));
                cart_image.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                search_linear_main.setVisibility(View.GONE);
                profile_linear_main.setVisibility(View.GONE);
                cart_linear_main.setVisibility(View.GONE);
                subhome_linear.setVisibility(View.GONE);
                home_relative.setVisibility(View.VISIBLE);
                add(fragment1, "home");

                break;
            case R.id.nav_your_order:
                subhome = 0;
                // The new activity is stacked on top, so returning from it triggers onRestart,
                // which resets this screen to home.
                Intent i5 = new Intent(MainActivityGlobalMall.this, YourOrderGrocery.class);
                startActivity(i5);
                break;
            case R.id.nav_shopping_list:
                subhome = 0;
                Gson gson = new Gson();
                // The cart is passed as JSON under the extra "rules"; if the fetch has not
                // finished or the cart was empty, the extra is the text [].
                Intent i6 = new Intent(MainActivityGlobalMall.this, ShoppingList.class).putExtra("rules", gson.toJson(cartListModelList));
                startActivity(i6);
                break;
        }
        // Runs after any item, including one with no matching case, and returning true marks the
        // selection as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows the sub-category header and page, and sets subhome to 1 so back returns to home. For
     * example, addSubHome("Fruits", "12") puts type=Fruits, typeId=12 and the cart JSON into the
     * arguments. A new SubHomeFragment is built on every call but is only used when no fragment
     * tagged "SubHome" exists. Otherwise the existing one is reattached and receives the new
     * arguments in place of the old ones.
     */
    public void addSubHome(String name, String id) {
        subhome = 1;
        search_linear_main.setVisibility(View.GONE);
        home_relative.setVisibility(View.GONE);
        cart_linear_main.setVisibility(View.GONE);
        profile_linear_main.setVisibility(View.GONE);
        subhome_linear.setVisibility(View.VISIBLE);
        // Concatenating with an empty string makes a null name display as the text null instead of
        // failing.
        category_name_txt.setText("" + name);
        Gson gson = new Gson();
        Fragment f = new SubHomeFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle args = new Bundle();
        args.putString("cart", gson.toJson(cartListModelList));
        args.putString("type", name);
        args.putString("typeId", id);
        // Detaching the current page first keeps only one page's views in the frame at a time.
        Fragment primaryNavigationFragment = fm.getPrimaryNavigationFragment();
        if (primaryNavigationFragment != null) {
            transaction.detach(primaryNavigationFragment);
        }

        Fragment existingFragment = fm.findFragmentByTag("SubHome");
        if (existingFragment == null) {
            transaction.add(R.id.frame, f, "SubHome");
        } else {
            transaction.attach(existingFragment);
            f = existingFragment;
        }
        // Arguments are set after the add-or-reuse choice so they reach whichever instance ends up
        // shown.
        f.setArguments(args);
        transaction.setPrimaryNavigationFragment(f);
        transaction.setReorderingAllowed(true);
        // Committing synchronously means the next findFragmentByTag or
        // getPrimaryNavigationFragment call already sees this change; the state-loss variant does
        // not throw if the activity state has already been saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Switches the frame to the fragment for the given tag, with no back-stack entry. For example,
     * at start nothing is primary and "home" is missing, so fragment1 is added. Tapping cart then
     * detaches home and adds fragment5 as "cart". Tapping home again detaches cart and reattaches
     * the stored "home" fragment, not a new one.
     */
    private void add(Fragment f, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment primaryNavigationFragment = fm.getPrimaryNavigationFragment();
        if (primaryNavigationFragment != null) {
            transaction.detach(primaryNavigationFragment);
        }

        // The tag, not the passed instance, decides reuse; a fragment passed in is ignored
        // whenever its tag is already registered.
        Fragment existingFragment = fm.findFragmentByTag(tag);
        if (existingFragment == null) {
            transaction.add(R.id.frame, f, tag);
        } else {
            transaction.attach(existingFragment);
            f = existingFragment;
        }
        // Recording the shown fragment as primary is what lets the next call know which fragment
        // to detach.
        transaction.setPrimaryNavigationFragment(f);
        transaction.setReorderingAllowed(true);
        transaction.commitNowAllowingStateLoss();
    }

    public void getDetails() {
        // Clearing first means a failed or empty response leaves the list empty rather than
        // holding a previous cart.
        cartListModelList.clear();
        apiInterface = ApiClient.getClientForGlobalMall().create(APIInterface.class);
        JSONObject object = new JSONObject();
        // The request body is a JSON object with a single memberId field taken from preferences
        // and sent as a string.
        try {
            object.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + object.toString());
        Call<CartListPojo> call = apiInterface.groceryCartPage(object.toString());
        // Retrofit on Android delivers these callbacks on the main thread, which is why the badge
        // view can be updated directly inside them.
        call.enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {
                try {
                    // An unsuccessful HTTP status falls through without changes, so the badge
                    // keeps its current visibility.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(MainActivityGlobalMall.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // The status is compared case-insensitively; any value other than OK
                            // leaves both the list and the badge unchanged.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                if (response.body().getData().size() > 0) {
                                    // The list is replaced by the response data and the badge
                                    // shows its size; for example, three items show 3.
                                    cartListModelList = response.body().getData();
                                    cart_badge.setVisibility(View.VISIBLE);
                                    cart_badge.setText("" + response.body().getData().size());
                                } else {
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
                call.cancel();
                Log.d("RESs", "" + t.toString());
                cart_badge.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the sub-category page is shown, back returns to the home tab instead of leaving.
        // Otherwise the default handling runs, and since none of the fragment transactions in this
        // class use the back stack, that default has no fragment history here to step back
        // through.
        if (subhome == 1) {
            homeFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs; no state is refreshed on resume.
        System.out.println("===== onresume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer activity's reference in place if it was created before
        // this one was destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("===== onrestart");
        // Every return from a stopped state, such as coming back from the orders or shopping-list
        // screen, resets the page to home; getDetails is not called again here.
        homeFragment();
    }
}
