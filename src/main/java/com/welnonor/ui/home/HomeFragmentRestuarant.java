/*
 * Builds the restaurant home screen. On view creation it reads the device position, loads sort and
 * filter options into a bottom-sheet dialog, then posts the position and current filter values to
 * the home-page endpoint and fills the category, offer, brand, restaurant and banner lists from
 * the reply. The dialog's adapters call back into this fragment and change shared fields:
 * Popularity, Distance, Rating, DeliveryTime and the businessDetail id list. Applying the filter,
 * choosing the Rating heading, or a call to newAddress through the static instance reruns
 * getDetails with those values. A Timer drives the banner pager until the view is destroyed.
 */
package com.welnonor.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnonor.R;
import com.welnonor.activity.grocery.SearchAddress;
import com.welnonor.adapter.BannerViewPagerAdapterRestuarant;
import com.welnonor.adapter.BrandListAdapterRestuarant;
import com.welnonor.adapter.HomeCategoryListAdapterRestuarant;
import com.welnonor.adapter.HomeCuisineListAdapterRestuarant;
import com.welnonor.adapter.HomeOfferListAdapterRestuarant;
import com.welnonor.adapter.HomePageAllRestaurantAdapterRestuarant;
import com.welnonor.adapter.SortFilterDataAdapterRestuarant;
import com.welnonor.adapter.SortFilterDataNewAdapterRestuarant;
import com.welnonor.adapter.SortFilterHeadingAdapterRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.SortAndFilterModelRestuarant;
import com.welnonor.model.pojo.BrandListRestuarant;
import com.welnonor.model.pojo.BusinessDetailCategoryList_;
import com.welnonor.model.pojo.HomePagePojoRestuarant;
import com.welnonor.model.pojo.RestaurantListRestuarant;
import com.welnonor.model.pojo.SortAndFilterPojoRestuarant;
import com.welnonor.ui.offers.OffersRestuarant;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.GPSTracker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentRestuarant extends Fragment implements SortFilterHeadingAdapterRestuarant.OnFilterDataReceivedListener, View.OnClickListener, SortFilterDataNewAdapterRestuarant.OnFilterClickDataReceivedListener, HomeCuisineListAdapterRestuarant.OnFilterCuisineClickDataReceivedListener {

    private ViewPager banner_view_pager;
    /**
     * Both are static, so they are shared by every instance and the banner position survives view
     * recreation; with 3 banners the pager shows pages 0, 1, 2, then 0 again.
     */
    private static int currentPage = 0;private static int NUM_PAGES = 0;
    private List<String> slideImagesArray = new ArrayList<>();

    private HomeViewModelRestuarant homeViewModelRestuarant;
    /**
     * Set in onCreateView to the most recently created fragment so other screens can reach
     * newAddress; it keeps pointing at that fragment after its view is destroyed.
     */
    public static HomeFragmentRestuarant instance;
    private APIInterface apiInterface;

    private HomePageAllRestaurantAdapterRestuarant allRestaurantAdapter;
    private HomeOfferListAdapterRestuarant homeOfferListAdapterRestuarant;
    private BrandListAdapterRestuarant brandListAdapterRestuarant;
    private SortFilterHeadingAdapterRestuarant sortFilterHeadingAdapterRestuarant;
    private SortFilterDataAdapterRestuarant sortFilterDataAdapterRestuarant;

    private List<RestaurantListRestuarant> restaurantListRestuarant = new ArrayList<>();
    private List<BrandListRestuarant> brandListRestuarant = new ArrayList<>();
    private List<BusinessDetailCategoryList_> businessDetailCategoryList_arrayList = new ArrayList<>();
    private List<SortAndFilterModelRestuarant> sortAndFilterModelRestuarantList = new ArrayList<>();
    private List<String> offerList = new ArrayList<>();
    /**
     * Category ids ticked in the cuisine list, sent as businessDetailCategoryIdList by getDetails
     * and emptied once a reply with status OK arrives.
     */
    private List<Integer> businessDetail = new ArrayList<>();

    private HomeCuisineListAdapterRestuarant homeCuisineListAdapterRestuarant;
    private HomeCategoryListAdapterRestuarant homeCategoryListAdapterRestuarant;
    TextView top_brand_txt;

    LinearLayout change_location;
    TextView text_select_location;
    ImageView btn_back;
    LatLng latLng;
    GPSTracker gpsTracker;

    RecyclerView sort_filter_heading;
    RecyclerView category_recycler, brand_recycler, offer_recycler, restaurant_recycler,sort_filter_data;
    Button filter_apply;
    private BottomSheetDialog mFilterDialog;

    /**
     * Sort values sent with every home-page request, 0 by default; each holds the option position
     * reported by onFilterClickDataReceived, and Rating is also forced to 1 or 0 by the heading
     * and sort_filter handlers.
     */
    int Popularity = 0;
    int Distance = 0;
    int Rating = 0;
    int DeliveryTime = 0;
    boolean Cuisine = false;

    private LinearLayout offers, sort_filter;
    ImageView cancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeViewModelRestuarant = ViewModelProviders.of(this).get(HomeViewModelRestuarant.class);
        View root = inflater.inflate(R.layout.fragment_home_restuarant, container, false);

        offers = root.findViewById(R.id.offers);
        // Assigned before any request starts, so newAddress can be reached as soon as the view
        // exists.
        instance = this;
        sort_filter = root.findViewById(R.id.sort_filter);
        sort_filter.setOnClickListener(this);
        text_select_location = (TextView)root.findViewById(R.id.text_select_location);
        banner_view_pager = (ViewPager) root.findViewById(R.id.banner_view_pager);
        restaurant_recycler = (RecyclerView) root.findViewById(R.id.restaurant_recycler);
        brand_recycler = (RecyclerView) root.findViewById(R.id.brand_recycler);
        offer_recycler = (RecyclerView) root.findViewById(R.id.offer_recycler);
        category_recycler = (RecyclerView) root.findViewById(R.id.category_recycler);
        top_brand_txt = (TextView) root.findViewById(R.id.top_brand_txt);
        change_location = (LinearLayout) root.findViewById(R.id.change_location);
        btn_back = (ImageView) root.findViewById(R.id.btn_back);

        btn_back.setOnClickListener(this);
        change_location.setOnClickListener(this);

        category_recycler.setHasFixedSize(true);
        offer_recycler.setHasFixedSize(true);
        brand_recycler.setHasFixedSize(true);
        restaurant_recycler.setHasFixedSize(true);

        brand_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        offer_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        category_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        restaurant_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));


        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), OffersRestuarant.class));
            }
        });

        // Must run before getFilter, because the filter reply sets adapters on sort_filter_heading
        // and sort_filter_data, which are only bound inside the dialog here.
        sortPopup();

        gpsTracker = new GPSTracker(getActivity());
        // Position captured once; it is what getDetails sends until newAddress replaces it.
        latLng = new LatLng(gpsTracker.getLatitude(),gpsTracker.getLongitude());

        getFilter();

        getDetails();
        // Runs after the home request is queued; its reverse geocoding blocks the main thread
        // until a result or an IOException comes back.
        newLocation();

        return root;
    }

    private void sortPopup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.white));
        }
        // The dialog is built once and reused by every show; its views are bound here, after
        // setContentView.
        mFilterDialog = new BottomSheetDialog(getActivity());
        mFilterDialog.setContentView(R.layout.filter_restuarant_restuarant);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mFilterDialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            mFilterDialog.setCancelable(true);
            mFilterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // Transparent so the sheet layout's own shape shows; on API 23 and above
            // setWhiteNavigationBar replaces this background with a layered one.
            mFilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(mFilterDialog);
            }
        }

        cancel = mFilterDialog.findViewById(R.id.cancel);
        sort_filter_heading = mFilterDialog.findViewById(R.id.sort_filter_heading);
        filter_apply = mFilterDialog.findViewById(R.id.filter_apply);
        filter_apply.setOnClickListener(this);
        sort_filter_data = mFilterDialog.findViewById(R.id.sort_filter_data);
        sort_filter_data.setHasFixedSize(true);
        sort_filter_heading.setHasFixedSize(true);
        sort_filter_heading.setLayoutManager(new LinearLayoutManager(getActivity()));
        sort_filter_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        cancel.setOnClickListener(this);
    }

    /**
     * Replaces the dialog window background with two layers: an unfilled GradientDrawable over the
     * whole window and a white rectangle whose top edge sits at the screen height. With
     * heightPixels of 1920, white starts at pixel 1920, so only the area past the display, where
     * the navigation bar sits, is painted.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // White layer is pushed below the screen height so it only covers the navigation bar
            LayerDrawable windowBackground = new LayerDrawable(layers);
            // LayerDrawable.setLayerInsetTop exists only from API 23, which is why the caller
            // guards this call with Build.VERSION_CODES.M.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Requests the sort and filter headings with an empty-string argument. Only a reply with
     * status OK and at least one entry gives the dialog lists their adapters; a null status or
     * data throws, and the exception is only logged.
     */
    private void getFilter() {
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        apiInterface.sortAndFilter("").enqueue(new Callback<SortAndFilterPojoRestuarant>() {
            @Override
            public void onResponse(Call<SortAndFilterPojoRestuarant> call, Response<SortAndFilterPojoRestuarant> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("RESs", "" + response.body().getData());

                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                sortAndFilterModelRestuarantList = response.body().getData();

                                if (sortAndFilterModelRestuarantList.size() > 0) {
                                    sortFilterHeadingAdapterRestuarant = new SortFilterHeadingAdapterRestuarant(sortAndFilterModelRestuarantList, getActivity(), HomeFragmentRestuarant.this);
                                    // Both adapters share one list; the data adapter gets the
                                    // selected heading index, starting at 0, and
                                    // onFilterDataReceived rebuilds it with another index.
                                    sortFilterDataAdapterRestuarant = new SortFilterDataAdapterRestuarant(sortAndFilterModelRestuarantList, getActivity(),0,HomeFragmentRestuarant.this);
                                    sort_filter_heading.setAdapter(sortFilterHeadingAdapterRestuarant);
                                    sort_filter_data.setAdapter(sortFilterDataAdapterRestuarant);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<SortAndFilterPojoRestuarant> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
            }
        });
    }

    /**
     * Shows a progress dialog that both callbacks dismiss, empties the local lists, then sends the
     * position, sort values and selected category ids. Each successful reply rebuilds the screen's
     * adapters from the new lists.
     */
    private void getDetails() {
        CommonMethods.GetDialog(getActivity(), "Please wait...", "");

        businessDetailCategoryList_arrayList.clear();
        offerList.clear();
        brandListRestuarant.clear();
        restaurantListRestuarant.clear();


        apiInterface = ApiClient.getClient().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        // Built from the current selection, so two ticked categories 3 and 7 become [3,7] in the
        // request body.
        JSONArray business = new JSONArray(businessDetail);
        try {
            // Produces a body like
            // {"latitude":..,"longitude":..,"byPopularity":0,"byDistance":2,"byRating":1,"byDeliveryTime":0,"businessDetailCategoryIdList":[3,7]}.
            jsonObject.put("latitude",latLng.latitude);
            jsonObject.put("longitude",latLng.longitude);
            jsonObject.put("byPopularity",Popularity);
            jsonObject.put("byDistance",Distance);
            jsonObject.put("byRating",Rating);
            jsonObject.put("byDeliveryTime",DeliveryTime);
            jsonObject.put("businessDetailCategoryIdList",business);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs",""+jsonObject.toString());
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        // The JSON object goes to the endpoint as a plain string, not as a serialised model.
        apiInterface.homePage(jsonObject.toString()).enqueue(new Callback<HomePagePojoRestuarant>() {
            @Override
            public void onResponse(Call<HomePagePojoRestuarant> call, Response<HomePagePojoRestuarant> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            // A successful response with no body only shows a toast; the progress
                            // dialog is still dismissed after the try block.
                            Toast.makeText(getActivity(), "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // This log reads data and the restaurant list before the status check;
                            // if either is null the exception skips every list update below.
                            Log.d("RESs", "" + response.body().getData().getRestaurantList().size());

                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                // Selections are dropped only after an OK reply, so ticked
                                // categories apply to one load; a failed or non-OK reply keeps
                                // them for the next attempt.
                                businessDetail.clear();
                                businessDetailCategoryList_arrayList = response.body().getData().getBusinessDetailCategoryList();
                                // An empty category, offer or brand list sets no new adapter, so
                                // the recycler keeps whatever adapter it had.
                                if (businessDetailCategoryList_arrayList.size() > 0) {
                                    homeCategoryListAdapterRestuarant = new HomeCategoryListAdapterRestuarant(businessDetailCategoryList_arrayList, getActivity());
                                    category_recycler.setAdapter(homeCategoryListAdapterRestuarant);
                                }

                                offerList = response.body().getData().getOfferImageList();
                                if (offerList.size() > 0) {
                                    homeOfferListAdapterRestuarant = new HomeOfferListAdapterRestuarant(offerList, getActivity());
                                    offer_recycler.setAdapter(homeOfferListAdapterRestuarant);
                                }

                                brandListRestuarant = response.body().getData().getBrandList();
                                if (brandListRestuarant.size() > 0) {
                                    top_brand_txt.setVisibility(View.VISIBLE);
                                    brandListAdapterRestuarant = new BrandListAdapterRestuarant(brandListRestuarant, getActivity());
                                    brand_recycler.setAdapter(brandListAdapterRestuarant);
                                } else {
                                    top_brand_txt.setVisibility(View.GONE);
                                }

                                restaurantListRestuarant = response.body().getData().getRestaurantList();
                                // Both branches set the same adapter, so an empty result replaces
                                // the old list with an empty one instead of keeping stale
                                // restaurants.
                                if (restaurantListRestuarant.size() > 0) {
                                    // Receives the GPS coordinates, not latLng, so an address
                                    // chosen through newAddress does not change these values.
                                    allRestaurantAdapter = new HomePageAllRestaurantAdapterRestuarant(restaurantListRestuarant, getActivity(),String.valueOf(gpsTracker.getLatitude()),String.valueOf(gpsTracker.getLongitude()));
                                    restaurant_recycler.setAdapter(allRestaurantAdapter);
                                } else {
                                    allRestaurantAdapter = new HomePageAllRestaurantAdapterRestuarant(restaurantListRestuarant, getActivity(),String.valueOf(gpsTracker.getLatitude()),String.valueOf(gpsTracker.getLongitude()));
                                    restaurant_recycler.setAdapter(allRestaurantAdapter);
                                }

                                slideImagesArray = response.body().getData().getBannerImageList();
                                if (slideImagesArray.size() > 0) {
                                    banner_view_pager.setVisibility(View.VISIBLE);
                                    banner_view_pager.setAdapter(new BannerViewPagerAdapterRestuarant(getActivity(), slideImagesArray));
                                    // Each call replaces the running Timer.
                                    autoSlide();
                                } else {
                                    banner_view_pager.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }

                // Placed after the try/catch so the dialog closes on success, on a non-OK status
                // and on any exception.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<HomePagePojoRestuarant> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());

                // A network failure also closes the progress dialog; the lists cleared at the
                // start of getDetails stay empty.
                CommonMethods.dismissDialog();
            }
        });
    }

    /**
     * At most one timer runs: autoSlide cancels the previous one before scheduling, and
     * onDestroyView cancels it so ticks stop reaching a pager that is gone.
     */
    private Timer swipeTimer;

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView so no further tick posts a page change while the
        // view is torn down.
        if (swipeTimer != null) swipeTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Timer threads cannot touch views, so each tick only posts Update to a Handler on the calling
     * thread, the main thread here because Retrofit on Android delivers callbacks there. The first
     * tick comes after 2000 ms, then one every 1500 ms.
     */
    private void autoSlide() {
        NUM_PAGES = slideImagesArray.size();
        Log.d("RESs",""+NUM_PAGES);
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The check comes before use, so after a reload with fewer banners a currentPage
                // of 5 with NUM_PAGES 3 wraps to 0; the post-increment then shows 0 and stores 1.
                if (currentPage >= NUM_PAGES) {
                    currentPage = 0;
                }
                banner_view_pager.setCurrentItem(currentPage++, true);
            }
        };

        if (swipeTimer != null) swipeTimer.cancel();
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 1500);
    }

    /**
     * Called by the heading adapter with the heading index and name. Rating applies at once: it
     * sets Rating to 1, closes the dialog, rebuilds the data adapter at that index and reloads.
     * Cuisine swaps in the category list from the last home reply. Any other heading shows its
     * options and waits for filter_apply.
     */
    @Override
    public void onFilterDataReceived(int position,String name) {


        if (name.equalsIgnoreCase("Rating")){
            Cuisine = false;
            Rating = 1;
            mFilterDialog.dismiss();
            sortFilterDataAdapterRestuarant = new SortFilterDataAdapterRestuarant(sortAndFilterModelRestuarantList, getActivity(),position,HomeFragmentRestuarant.this);
            sort_filter_data.setAdapter(sortFilterDataAdapterRestuarant);
            getDetails();
        }
        else if (name.equalsIgnoreCase("Cuisine")){
            Cuisine = true;
            Rating = 0;
            // Uses the category list from the last successful home reply; before any reply it is
            // the empty list from field initialisation.
            homeCuisineListAdapterRestuarant = new HomeCuisineListAdapterRestuarant(businessDetailCategoryList_arrayList, getActivity(),HomeFragmentRestuarant.this);
            sort_filter_data.setAdapter(homeCuisineListAdapterRestuarant);
        }
        else {
            Cuisine = false;
            Rating = 0;
            sortFilterDataAdapterRestuarant = new SortFilterDataAdapterRestuarant(sortAndFilterModelRestuarantList, getActivity(),position,HomeFragmentRestuarant.this);
            sort_filter_data.setAdapter(sortFilterDataAdapterRestuarant);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.change_location:
                startActivity(new Intent(getActivity(), SearchAddress.class));
                break;
            case R.id.filter_apply:
                // Reloads with the values collected while the dialog was open, including the
                // ticked category ids.
                mFilterDialog.dismiss();
                getDetails();
                Log.d("filter_apply",Popularity+"\n"+Distance+"\n"+Rating+"\n"+DeliveryTime);
                break;
            case R.id.sort_filter:
                // Opening the dialog resets Rating to 0 and shows the cuisine list first when
                // categories are loaded; otherwise sort_filter_data keeps the adapter it last had.
                Rating = 0;
                if (businessDetailCategoryList_arrayList.size()>0){
                    homeCuisineListAdapterRestuarant = new HomeCuisineListAdapterRestuarant(businessDetailCategoryList_arrayList, getActivity(),HomeFragmentRestuarant.this);
                    sort_filter_data.setAdapter(homeCuisineListAdapterRestuarant);
                }
                mFilterDialog.show();
                break;
            case R.id.cancel:
                mFilterDialog.dismiss();
                break;
        }
    }

    @Override
    public void onFilterClickDataReceived(String name,int position) {
        Log.d("filter_apply",name);
        if (name.equalsIgnoreCase("Popularity")){
            Popularity = position;
        }
        else if (name.equalsIgnoreCase("Distance")){
            Distance = position;
        }
        else if (name.equalsIgnoreCase("Rating")){
            Rating = position;
        }
        else if (name.equalsIgnoreCase("Delivery Time")){
            DeliveryTime = position;
        }
    }


    @Override
    public void onFilterCuisineClickDataReceived(int pos,int action) {
        Log.d("addremove",action+","+pos);
        if (action == 1){
            businessDetail.add(pos);
        }
        else {
            // Removes the id by value; one no longer in the list (cleared by a reload) is ignored.
            businessDetail.remove(Integer.valueOf(pos));
        }
        Log.d("addremove",action+","+pos+","+businessDetail);
    }

    /**
     * Reverse-geocodes the GPS position into the location label. Geocoder.getFromLocation blocks
     * until it answers; an IOException, such as no network, is printed and the label keeps its
     * layout text.
     */
    private void newLocation() {
        Geocoder geocoder = new Geocoder(getActivity());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(
                    gpsTracker.getLatitude(),
                    gpsTracker.getLongitude(),
                    // Get just a single address.
                    1);
            String address, city, state, country;
            // Only the first result's first address line is shown; when that line is null the
            // label is left unchanged.
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0);
                country = addresses.get(0).getCountryName();
                city = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                if (address != null) {
                    text_select_location.setText(address);
                } else {
                    Log.d("camera", "null");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for the address search screen, reached through instance: it updates the label
     * and the position sent by getDetails, then reloads right away.
     */
    public void newAddress(String address,LatLng latLng){
        text_select_location.setText(address);
        this.latLng = latLng;
        getDetails();
    }
}
