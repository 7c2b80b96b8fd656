/*
 * Hosts the five restaurant tabs under a bottom navigation bar and keeps a cart-count badge on its
 * fourth item. Every tab switch goes through add, which detaches the current primary fragment and
 * then adds or reattaches the one for the requested tag. A switch can come from the user, from the
 * public perform…Click methods, or from the "from" intent extra at startup. The badge is filled by
 * getCartDetail, which posts the member id from PrefsHelper to the cart-list endpoint and sums the
 * item counts in the reply. Other classes reach the running activity through the static instance
 * to switch tabs or refresh the badge.
 */
package com.welnonor.activity.restaurant;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;

import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.pojo.CartListPojoRestuarant;
import com.welnonor.notedb.NoteDatabase;
import com.welnonor.notedb.model.Note;
import com.welnonor.ui.account.AccountRestuarant;
import com.welnonor.ui.cart.CartRestuarant;
import com.welnonor.ui.goout.GoOutFragmentRestuarant;
import com.welnonor.ui.home.HomeFragmentRestuarant;
import com.welnonor.ui.search.SearchFragmentRestuarant;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivityRestuarant extends AppCompatActivity {

    BottomNavigationView navView;
    NavController navController;
    TextView textView;

    private GPSTracker gpsTracker;

    /**
     * Each tab's fragment is created once per activity instance; add uses one of these only when
     * the manager holds no fragment with its tag yet, such as a fragment restored after
     * recreation.
     */
    final Fragment fragment1 = new HomeFragmentRestuarant();
    final Fragment fragment2 = new SearchFragmentRestuarant();
    final Fragment fragment3 = new GoOutFragmentRestuarant();
    final Fragment fragment4 = new CartRestuarant();
    final Fragment fragment5 = new AccountRestuarant();
    /**
     * Taken once at construction, so every transaction in add goes through the same manager.
     */
    final FragmentManager fm = getSupportFragmentManager();
    Fragment active = fragment1;
    /**
     * Set in onCreate so other classes can switch tabs or refresh the badge; it holds the most
     * recently created instance until that instance is destroyed.
     */
    public static MainActivityRestuarant instance;

    private PrefsHelper prefsHelper;


    private NoteDatabase noteDatabase;
    private List<Note> dataList = new ArrayList<Note>();
    /**
     * Reassigned on each getCartDetail call rather than built once in onCreate.
     */
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_restuarant);

        navView = findViewById(R.id.nav_view);

        // Registered before the startup clicks below, so those clicks reach the listener and swap
        // fragments.
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        MainActivityRestuarant.instance = this;
        prefsHelper = new PrefsHelper(this);
        noteDatabase = NoteDatabase.getInstance(MainActivityRestuarant.this);

        // Attach the cart badge to the fourth bottom navigation item
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) navView.getChildAt(0);
        // Assumes the bar's first child is its menu view; index 3 of that menu view is the fourth
        // item.
        View v = bottomNavigationMenuView.getChildAt(3);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        // Inflated against the menu view to get its layout params but not attached to it, then
        // added into the item view so the badge sits on that item.
        View badge = LayoutInflater.from(this)
                .inflate(R.layout.addtocart_badge_restuarant, bottomNavigationMenuView, false);

        textView = (TextView)badge.findViewById(R.id.cart_badge);
        itemView.addView(badge);
        // The "from" extra picks the starting tab and is compared ignoring case, so "Cart" also
        // opens the cart tab; each matching branch then refreshes the badge from the server.
        if (getIntent().getStringExtra("from") != null) {
            if (getIntent().getStringExtra("from").equalsIgnoreCase("home")) {
                add(fragment1, "home");
                View nav = navView.findViewById(R.id.navigation_home);
                nav.performClick();
                performCartitemNumClick();
            } else if (getIntent().getStringExtra("from").equalsIgnoreCase("cart")) {
                add(fragment4, "cart");
                View nav = navView.findViewById(R.id.navigation_cart);
                nav.performClick();
                performCartitemNumClick();
            }else if (getIntent().getStringExtra("from").equalsIgnoreCase("search")) {
                // Here the click comes before add, so the listener adds the search fragment first
                // and the later add finds it by tag and attaches it rather than adding it again.
                View nav = navView.findViewById(R.id.navigation_search);
                nav.performClick();
                add(fragment2, "search");
                performCartitemNumClick();
            } else if (getIntent().getStringExtra("from").equalsIgnoreCase("goout")) {
                add(fragment3, "goout");
                View nav = navView.findViewById(R.id.navigation_go_out);
                nav.performClick();
                performCartitemNumClick();
            } else if (getIntent().getStringExtra("from").equalsIgnoreCase("account")) {
                add(fragment5, "account");
                View nav = navView.findViewById(R.id.navigation_account);
                nav.performClick();
                performCartitemNumClick();
            }
        } else{
            // Without the extra, home is added directly, without going through the navigation
            // listener.
            add(fragment1, "home");
            performCartitemNumClick();
        }
    }

    public void performSearchClick(){
        // Clicking the item view selects it and runs the navigation listener, which calls add; the
        // other perform methods below work the same way.
        View nav = navView.findViewById(R.id.navigation_search);
        nav.performClick();
    }

    public void performStreamClick(){
        View nav = navView.findViewById(R.id.navigation_home);
        nav.performClick();
    }


    public void performStreamGooutClick(){
        View nav = navView.findViewById(R.id.navigation_go_out);
        nav.performClick();
    }

    public void performStreamAccountClick(){
        View nav = navView.findViewById(R.id.navigation_account);
        nav.performClick();
    }

    public void performCartClick(){
        View nav = navView.findViewById(R.id.navigation_cart);
        nav.performClick();
    }
    /**
     * Makes no click; it only refreshes the badge count with a new cart-list request.
     */
    public void performCartitemNumClick(){
        getCartDetail();
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points to this instance, so destroying an older activity
        // does not wipe a newer one's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null before any onCreate has run and after the referenced activity is destroyed.
     */
    public static final MainActivityRestuarant instance() {
        return instance;
    }
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true marks the tapped item as selected; an unknown id returns false and
            // leaves the selection unchanged.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    add(fragment1, "home");
                    return true;
                case R.id.navigation_search:
                    add(fragment2, "search");
                    return true;
                case R.id.navigation_go_out:
                    add(fragment3, "goout");
                    return true;
                case R.id.navigation_cart:
                    add(fragment4, "cart");
                    return true;
                case R.id.navigation_account:
                    add(fragment5, "account");
                    return true;
            }
            return false;
        }
    };

    /**
     * Detaches and reattaches instead of replacing, so each tab keeps its fragment instance while
     * its view is torn down. For example, going from home to cart detaches home and, the first
     * time, adds the cart fragment under the tag "cart"; returning home then reattaches the tagged
     * home fragment.
     */
    private void add(Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment oldFragment = fm.getPrimaryNavigationFragment();
        if (oldFragment != null) {
            ft.detach(oldFragment);
        }
        Fragment fragmentTemp = fm.findFragmentByTag(tag);
        if (fragmentTemp == null) {
            fragmentTemp = fragment;
            ft.add(R.id.main_container, fragmentTemp, tag);
        } else {
            ft.attach(fragmentTemp);
        }
        // Marking the shown fragment as primary is what lets the next call find and detach it.
        ft.setPrimaryNavigationFragment(fragmentTemp);
        ft.setReorderingAllowed(true);
        // Runs synchronously, so the tag lookup in the next call already sees this fragment. It
        // also does not throw if the activity's state has already been saved.
        ft.commitNowAllowingStateLoss();
    }

    private void getCartDetail(){

        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);

        // The body is a JSON string of the form {"memberId": value}; if put fails, the object
        // stays empty and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());

        Call<CartListPojoRestuarant> call = apiInterface.cartList(jsonObject.toString());
        // Retrofit runs the request off the main thread and, on Android, delivers these callbacks
        // on the main thread, so the badge view can be updated directly.
        call.enqueue(new Callback<CartListPojoRestuarant>() {

            @Override
            public void onResponse(Call<CartListPojoRestuarant> call, Response<CartListPojoRestuarant> response) {
                Log.d("onResponse",""+response.body());
                try {
                    if (response.isSuccessful()) {
                        
                        // A successful status with no body shows a toast and leaves the badge as
                        // it was.
                        if (response.body() == null) {

                            Toast.makeText(MainActivityRestuarant.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {

                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                                // The badge shows the sum of the items field over all cart
                                // entries, so entries with 2 and 3 items show "5"; with no entries
                                // it is hidden. A status other than OK leaves the badge unchanged.
                                if(response.body().getData().getCartDetails().size() > 0){
                                    int items = 0;
                                    for(int i = 0; i < response.body().getData().getCartDetails().size(); i++){
                                        items = items + response.body().getData().getCartDetails().get(i).getItems();
                                    }

                                    textView.setText(""+items);
                                    textView.setVisibility(View.VISIBLE);
                                }else{
                                    textView.setVisibility(View.GONE);
                                }

                            }
                            Log.d("onResponse",""+response.body().getData().getCartDetails().size());

                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a null data object or cart
                    // list, hides the badge.
                    e.toString();
                    textView.setVisibility(View.GONE);
                    Log.d("onResponse",""+e.toString());
                }
            }

            @Override
            public void onFailure(Call<CartListPojoRestuarant> call, Throwable t) {
                // A network or conversion failure hides the badge, so no count is shown.
                call.cancel();
                textView.setVisibility(View.GONE);
                Log.d("onResponse",""+t.toString());
            }
        });
    }
}
