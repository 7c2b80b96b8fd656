/*
 * Shows the grocery products that match a search passed in by intent, and a bottom-sheet panel for
 * sorting and filtering them. onCreate reads the search extras, builds the panel, then starts two
 * requests: the cart, followed by the product search, and the list of filter headings. The filter
 * adapters report each choice back through the listener methods, which store it in this activity's
 * fields. Apply sends those fields to the filter endpoint and replaces the product list. Clear All
 * puts the fields back to their starting values. All callbacks run on the main thread and share
 * these fields, so the value sent is whatever the last callback left.
 */
package com.welnonor.activity.grocery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.grocery.GroceryShopProductAdapter;
import com.welnonor.adapter.grocery.SortFilterBrandAdapterGrocery;
import com.welnonor.adapter.grocery.SortFilterDataAdapterGrocery;
import com.welnonor.adapter.grocery.SortFilterHeadingAdapterGrocery;
import com.welnonor.adapter.grocery.SortFilterMoreFilterAdapterGrocery;
import com.welnonor.adapter.grocery.SortFilterPackSizeAdapterGrocery;
import com.welnonor.adapter.grocery.SortFilterProductCategoryAdapterGrocery;
import com.welnonor.adapter.grocery.SortFilterProductDiscountAdapterGrocery;
import com.welnonor.adapter.grocery.SortFilterProductPreferenceAdapterGrocery;
import com.welnonor.adapter.grocery.SortFilterProductPriceAdapterGrocery;
import com.welnonor.adapter.grocery.SortFilterProductRatingAdapterGrocery;
import com.welnonor.adapter.grocery.SortFilterSortByAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.GrocerySearchResultPojo;
import com.welnonor.model.grocerymodel.GrocerySubListByIdFilterModel;
import com.welnonor.model.grocerymodel.Product;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.model.grocerypojo.FilterPojo;
import com.welnonor.model.grocerypojo.GrocerySortAndFilterIdPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves as the listener for every sort/filter adapter and for the product adapter,
 * so `this` is passed for each listener parameter of the adapter constructors.
 */
public class SearchProductList extends AppCompatActivity implements View.OnClickListener, SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
        SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
        SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
        SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
        SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterHeadingAdapterGrocery.OnFilterDataReceivedListener, GroceryShopProductAdapter.ProductListClick {
    PrefsHelper session;
    private ImageView back, search_product,cancel;

    private TextView category_name_txt, total_product,clearAll;

    /**
     * The product list lives in the activity layout; the heading and data lists live inside the
     * filter sheet and are only assigned in sortPopup.
     */
    private RecyclerView product_recyclerView, sort_filter_heading, sort_filter_data;
    private RelativeLayout lnr_cat_filter;
    private ProgressDialog progressDialog;
    /**
     * Replaced by each successful search or filter response and handed to a new product adapter.
     */
    private List<Product> productArray = new ArrayList<>();
    private String memberId;
    private Button filter_apply;
    Bundle bundle;
    private BottomSheetDialog mFilterDialog;
    private GroceryShopProductAdapter groceryAdapter;
    private SortFilterDataAdapterGrocery groceryDataSortFilterAdapter;
    private SortFilterHeadingAdapterGrocery groceryHeadingSortFilterAdapter;
    private APIInterface apiInterface;
    /**
     * Starts at -1 but onCreate overwrites it with the "COUNTER" extra (0 when absent); sent as
     * "counter" in the search request.
     */
    private int COUNTER = -1;

    private String unitName;

    private String MERID = "", BUID;
    /**
     * Filter headings from the filter API; index 0 is treated as the selected heading after a load
     * or a Clear All.
     */
    ArrayList<GrocerySortAndFilterIdPojo> sortAndFilterIdPojoArrayList = new ArrayList<GrocerySortAndFilterIdPojo>();
    /**
     * Filled by the cart request before the search runs, and passed to every product adapter built
     * afterwards.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();

    /**
     * Ticked values per multi-select heading; sets, so ticking the same value twice stores it
     * once. Sent as JSON arrays on Apply.
     */
    Set<Integer> packSizeId = new HashSet<>();
    Set<Integer> brandId = new HashSet<>();
    Set<Integer> categoryId = new HashSet<>();

    /**
     * A 0.0 pair is the "no range chosen" state that Clear All restores; these four go out as
     * minPrice, maxPrice, minDiscount and maxDiscount.
     */
    Double PriceMin = 0.0, PriceMax = 0.0;
    Double discountMin = 0.0, discountMax = 0.0;
    /**
     * Rating is sent as "rating" and sortDataFilter as "sortbyId"; 0 is their cleared value.
     */
    Integer Rating = 0, Discount = 0, sortDataFilter = 0;
    /**
     * Id of the last heading tapped, sent as "filteringId".
     */
    Integer postionSortFilterId = 0;

    String productId;
    String productName;
    String productsubname;
    String productQty;
    String img_name, KEYWORD;
    String actual_price;
    String offer_price;
    /**
     * Intent extras sent as "searchCategory" and "searchId" in the search request.
     */
    String NAME, ID;
/**
 * Positions of the chosen row under Rating, Sort by, Price and Discount, with -1 for none; passed
 * back to the data adapter when that heading is shown again.
 */
Integer postionRating=-1,postionSort=-1,postionPrice=-1,postionDiscount=-1;
    /**
     * Name of the last heading tapped, sent as "filterCategory"; also picks the branch in
     * onFilterDataReceived.
     */
    String SortFilterName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product_list);
        session = new PrefsHelper(this);
        progressDialog = new ProgressDialog(this);
        // Taken from the stored user details and sent as "memberId" in the search request.
        memberId = (String) session.getUserDetails().get(Constants.memberId);
        category_name_txt = findViewById(R.id.category_name_txt);

        total_product = findViewById(R.id.total_product);

        init();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        product_recyclerView.setLayoutManager(linearLayoutManager);
        product_recyclerView.setNestedScrollingEnabled(false);

        // If anything in this block throws before getCartDetails, no product request is made, but
        // the filter panel below is still built.
        try {
            NAME = getIntent().getStringExtra("NAME");
            ID = getIntent().getStringExtra("ID");
            KEYWORD = getIntent().getStringExtra("KEYWORD");
            COUNTER = getIntent().getIntExtra("COUNTER", 0);
            category_name_txt.setText("Products");
            search_product.setVisibility(View.GONE);
            Log.d("category_name_txt", "" + NAME);
            // Starts the chain cart request, then product search; the search callbacks dismiss the
            // wait dialog opened here.
            getCartDetails();
        } catch (Exception e) {
            Log.d("Groc", "" + e.toString());
        }
        // Must run before getGroceryFilterList, whose callback sets adapters on the sheet's
        // RecyclerViews created here, and before any tap on lnr_cat_filter shows mFilterDialog.
        sortPopup();
        getGroceryFilterList();

    }


    /**
     * Wires only views from the activity layout; the sheet's cancel, apply and Clear All buttons
     * get their listeners in sortPopup.
     */
    private void init() {
        product_recyclerView = (RecyclerView) findViewById(R.id.shop_recycler);
        search_product = findViewById(R.id.search_product);
        category_name_txt = findViewById(R.id.category_name_txt);
        lnr_cat_filter = findViewById(R.id.lnr_cat_filter);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        lnr_cat_filter.setOnClickListener(this);
        search_product.setOnClickListener(this);

    }

    /**
     * Reads the member's cart so the product adapter can be given it, then always goes on to
     * getProductSearchList from both the success and failure paths.
     */
    private void getCartDetails() {
        // The wait dialog is not closed here; getProductSearchList's callbacks close it.
        CommonMethods.GetDialog(this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the MEMBERUNIQUEID preference, not the memberId field the search request sends.
            jsonObject.put("memberId", session.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RESs", "" + jsonObject.toString());
        Call<CartListPojo> call = apiInterface.groceryCartPage(jsonObject.toString());
        call.enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {


                try {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            // An empty or failed cart reply keeps the current list (empty at
                            // first), so the adapter is never given null from here.
                            if (response.body().getData().size() > 0) {
                                cartListModelList = response.body().getData();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                // Load the products whether or not the cart could be read
                getProductSearchList();
            }

            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
                getProductSearchList();
            }
        });
    }

    /**
     * Sends the current sort/filter state and shows the result count and rows. Called only from
     * the Apply button; each field holds the last value a filter callback or Clear All left.
     */
    private void getProductFilterhList() {
        JSONObject jsonObject = new JSONObject();
        try {

            // JSONArray copies the set in the HashSet's own order, so ticked ids {3, 7} can go out
            // as [3,7] or [7,3].
            JSONArray arry_categoryId = new JSONArray(categoryId);
            JSONArray arry_brandId = new JSONArray(brandId);
            JSONArray arry_packSizeId = new JSONArray(packSizeId);
            // The heading name and id sent are those of the last heading tapped, or of the first
            // heading after a load or Clear All.
            jsonObject.put("filterCategory", SortFilterName);
            jsonObject.put("filteringId", postionSortFilterId);
            jsonObject.put("sortbyId", sortDataFilter);
            jsonObject.put("rating", Rating);
            // With no price range chosen both bounds go out as 0.0.
            jsonObject.put("minPrice", PriceMin);
            jsonObject.put("maxPrice", PriceMax);
            jsonObject.put("minDiscount", discountMin);
            jsonObject.put("maxDiscount", discountMax);
            jsonObject.put("packSizeId", arry_packSizeId);
            jsonObject.put("brandId", arry_brandId);
            jsonObject.put("categoryId", arry_categoryId);
            Log.d("postParam", "" + jsonObject.toString());
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
            Call<FilterPojo> call = apiInterface.sortAndFilterApplyserch(jsonObject.toString());
            call.enqueue(new Callback<FilterPojo>() {
                @Override
                public void onResponse(Call<FilterPojo> call, Response<FilterPojo> response) {
                    // Body is null for an HTTP error status or an empty reply; the user is asked
                    // to retry and the dialog closed.
                    FilterPojo body = response.body();
                    if (body == null) {
                        Toast.makeText(SearchProductList.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        CommonMethods.dismissDialog();
                        return;
                    }

                    if (body.getStatus().equalsIgnoreCase(Constants.OK)) {
                        // An empty result clears the list and shows a count of 0, and the adapter
                        // is replaced when rows come back.
                        if (body.getData().size() > 0) {
                            SearchProductList.this.total_product.setText(body.getData().size()+ " Products");
                            productArray = body.getData();
                            groceryAdapter = new GroceryShopProductAdapter(productArray, SearchProductList.this, cartListModelList, SearchProductList.this);
                            product_recyclerView.setAdapter(groceryAdapter);
                        } else {
                            SearchProductList.this.total_product.setText("0 Products");
                            productArray = new ArrayList<>();
                            groceryAdapter = new GroceryShopProductAdapter(productArray, SearchProductList.this, cartListModelList, SearchProductList.this);
                            product_recyclerView.setAdapter(groceryAdapter);
                        }
                    } else if (body.getStatus().equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(SearchProductList.this, "" + body.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SearchProductList.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
                    // Reached for every non-null reply, so the dialog is closed on each status
                    // path.
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<FilterPojo> call, Throwable t) {
                    // A network failure closes the dialog but leaves the list and count unchanged
                    // without telling the user.
                    CommonMethods.dismissDialog();
                    call.cancel();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }

    }

    /**
     * Runs the keyword/category search given by the intent extras and fills the product list. It
     * is only called after the cart request finishes, so cartListModelList is set by the time the
     * adapter is built.
     */
    private void getProductSearchList() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("searchCategory", NAME);
            jsonObject.put("searchId", ID);
            jsonObject.put("counter", COUNTER);
            // KEYWORD, NAME and ID may be null when the extra is missing; JSONObject.put with a
            // null value removes the key, so it is then left out of the request.
            jsonObject.put("keyword", KEYWORD);

            Log.d("postParam", "" + jsonObject.toString());
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
            Call<GrocerySearchResultPojo> call = apiInterface.displayShopProductSearchGrocery(jsonObject.toString());
            call.enqueue(new Callback<GrocerySearchResultPojo>() {
                @Override
                public void onResponse(Call<GrocerySearchResultPojo> call, Response<GrocerySearchResultPojo> response) {
                    GrocerySearchResultPojo body = response.body();
                    if (body == null) {
                        Toast.makeText(SearchProductList.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        CommonMethods.dismissDialog();
                        return;
                    }

                    if (body.getStatus().equalsIgnoreCase(Constants.OK)) {
                        // An OK reply with no rows leaves the list and the count text as they
                        // were.
                        if (body.getData().size() > 0) {
                            SearchProductList.this.total_product.setText(body.getData().size()+ " Products");
                            productArray = body.getData();
                            groceryAdapter = new GroceryShopProductAdapter(productArray, SearchProductList.this, cartListModelList, SearchProductList.this);
                            product_recyclerView.setAdapter(groceryAdapter);

                        }
                    } else if (body.getStatus().equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(SearchProductList.this, "" + body.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SearchProductList.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
                    // Closes the dialog opened by getCartDetails.
                    CommonMethods.dismissDialog();
                }

                @Override
                public void onFailure(Call<GrocerySearchResultPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    call.cancel();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethods.dismissDialog();
        }

    }

    private void showProgressDialog() {
        progressDialog.setTitle("Please Wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Handles taps on the activity toolbar and on the filter sheet's buttons, all routed here by
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_product:

                startActivity(new Intent(this, SearchShopProductActivity.class));
                break;
            case R.id.lnr_cat_filter:
                // The sheet and its adapters are built once in sortPopup, so reopening it keeps
                // earlier choices on screen.
                mFilterDialog.show();
                break;
            case R.id.cancel:
                mFilterDialog.dismiss();
                break;
            case R.id.filter_apply:
                // Closing before the request keeps the sheet from covering the list while the new
                // rows load.
                mFilterDialog.dismiss();
                getProductFilterhList();
                break;
            // Clear All resets every field to its starting value but does not reload products; the
            // list changes only on the next Apply.
            case R.id.clearAll:
                PriceMin= 0.0;
                PriceMax= 0.0;
                discountMin= 0.0;
                discountMax= 0.0;
                Rating = 0;
                Discount = 0;
                sortDataFilter = 0;
                 postionRating=-1;
                 postionSort=-1;
                 postionPrice=-1;
                 postionDiscount=-1;
                SortFilterName="";
                 postionSortFilterId = 0;
                packSizeId.clear();
                brandId.clear();
                categoryId.clear();
                // With headings loaded, both lists are rebuilt showing heading 0, the same state
                // getGroceryFilterList sets after its first load; with none loaded, the heading
                // stays "" and the id 0.
                if (sortAndFilterIdPojoArrayList.size() > 0) {
                    groceryHeadingSortFilterAdapter = new SortFilterHeadingAdapterGrocery(sortAndFilterIdPojoArrayList, this, this);
                    // The emptied brandId set and the reset postionSort (-1) are passed, so the
                    // first heading opens with nothing chosen.
                    groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort, this, 0, sortAndFilterIdPojoArrayList.get(0).getName(), this, this, this, this, this, this, this, this, this);
                    sort_filter_heading.setAdapter(groceryHeadingSortFilterAdapter);
                    sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
                    SortFilterName = sortAndFilterIdPojoArrayList.get(0).getName();
                    postionSortFilterId = sortAndFilterIdPojoArrayList.get(0).getGrocerySortAndFilterId();
                }
                break;
        }
    }

    @Override
    public void OnClickItem() {

    }

    /**
     * Builds the filter bottom sheet once, sizes it to the full screen and keeps references to its
     * views for the adapters and click handling.
     */
    private void sortPopup() {

        // setNavigationBarColor exists from API 21, hence the Lollipop check; this colours the
        // activity's bar, not the dialog's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SearchProductList.this.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        mFilterDialog = new BottomSheetDialog(this);
        mFilterDialog.setContentView(R.layout.grocer_filter);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = mFilterDialog.getWindow();

        if (window != null) {
            // Copies the window's current attributes first so only width and height change when
            // they are written back.
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            mFilterDialog.setCancelable(true);
            // Set on the attributes object after setAttributes; it takes effect because
            // getAttributes returns the window's live attributes.
            mFilterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // On API 23 and up this transparent background is replaced by the layered one from
            // setWhiteNavigationBar, so the order of these two calls matters.
            mFilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(mFilterDialog);
            }
        }

        // Looked up on the dialog, which works because setContentView has already inflated the
        // sheet layout.
        cancel = mFilterDialog.findViewById(R.id.cancel);
        sort_filter_heading = mFilterDialog.findViewById(R.id.sort_filter_heading);
        filter_apply = mFilterDialog.findViewById(R.id.filter_apply);
        filter_apply.setOnClickListener(this);
        sort_filter_data = mFilterDialog.findViewById(R.id.sort_filter_data);
        clearAll = mFilterDialog.findViewById(R.id.clearAll);
        sort_filter_data.setHasFixedSize(true);
        sort_filter_heading.setHasFixedSize(true);

        sort_filter_heading.setLayoutManager(new LinearLayoutManager(this));
        sort_filter_data.setLayoutManager(new LinearLayoutManager(this));
        cancel.setOnClickListener(this);
        clearAll.setOnClickListener(this);
    }

    /**
     * Loads the filter headings with an empty JSON body ("{}") and shows the first heading's
     * options. It runs alongside the cart and search requests and shares no dialog with them.
     */
    private void getGroceryFilterList() {

        JSONObject jsonObject = new JSONObject();
        Log.d("postParam", "" + jsonObject.toString());
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        Call<GrocerySubListByIdFilterModel> call = apiInterface.getGrocerySubChildCategoryFilter(jsonObject.toString());
        call.enqueue(new Callback<GrocerySubListByIdFilterModel>() {
            @Override
            public void onResponse(Call<GrocerySubListByIdFilterModel> call, Response<GrocerySubListByIdFilterModel> response) {
                GrocerySubListByIdFilterModel body = response.body();
                // No dialog is dismissed here because this request never opened one.
                if (body == null) {
                    Toast.makeText(SearchProductList.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (body.getStatus().equalsIgnoreCase(Constants.OK)) {
                    if (body.getData().size() > 0) {

                        // The list is only replaced when non-empty, so get(0) below always has an
                        // element.
                        sortAndFilterIdPojoArrayList = body.getData();
                        groceryHeadingSortFilterAdapter = new SortFilterHeadingAdapterGrocery(sortAndFilterIdPojoArrayList, SearchProductList.this, SearchProductList.this);
                        // Heading 0 is shown with brandId and postionSort, as for any heading
                        // other than Category, Rating, Price, Discount and Pack Size.
                        groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort, SearchProductList.this, 0, sortAndFilterIdPojoArrayList.get(0).getName(), SearchProductList.this, SearchProductList.this, SearchProductList.this, SearchProductList.this, SearchProductList.this, SearchProductList.this, SearchProductList.this, SearchProductList.this, SearchProductList.this);
                        sort_filter_heading.setAdapter(groceryHeadingSortFilterAdapter);
                        sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
                        // Makes Apply send heading 0 until the user taps another heading.
                        SortFilterName=sortAndFilterIdPojoArrayList.get(0).getName();
                        postionSortFilterId=sortAndFilterIdPojoArrayList.get(0).getGrocerySortAndFilterId();
                    }
                } else if (body.getStatus().equalsIgnoreCase(Constants.fail)) {
                    Toast.makeText(SearchProductList.this, "" + body.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SearchProductList.this, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GrocerySubListByIdFilterModel> call, Throwable t) {

                call.cancel();
            }
        });
    }

    /**
     * Gives the sheet's window a background that is clear over the screen and white below it, so
     * the navigation bar area under the sheet shows white.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // With no colour set this layer draws nothing, so the screen area stays transparent.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Layer 1 starts at the full screen height: with heightPixels 1920 the white rectangle
            // starts at y=1920. setLayerInsetTop is an API 23 method, matching the M check at the
            // call site.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Called when a heading is tapped. It stores that heading as the one Apply will send, then
     * rebuilds the data list for it with the matching chosen set and position.
     */
    @Override
    public void onFilterDataReceived(int id, int position, String filterName) {
        SortFilterName = filterName;
        postionSortFilterId = id;
        // Each check is separate; a name that matches none of them leaves the previous data
        // adapter on screen though the heading fields were updated.
        if (filterName.equals("Product Category")) {
            // Only Product Category gets the categoryId set, so its ticks are kept apart from the
            // brand ticks.
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, categoryId, postionSort, this, position, filterName, this, this, this, this, this, this, this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        if (filterName.equals("Product Rating")) {
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionRating, this, position, filterName, this, this, this, this, this, this, this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        if (filterName.equals("Price")) {
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionPrice, this, position, filterName, this, this, this, this, this, this, this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        if (filterName.equals("Discount")) {
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionDiscount, this, position, filterName, this, this, this, this, this, this, this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        // Pack Size gets packSizeId but reuses postionSort as its position.
        if (filterName.equals("Pack Size")) {
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, packSizeId,postionSort, this, position, filterName, this, this, this, this, this, this, this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        // Brand, Sort by, More Filters and Product Preference all get brandId and postionSort.
        if (filterName.equals("Brand")) {
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort, this, position, filterName, this, this, this, this, this, this, this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        if (filterName.equals("Sort by")) {
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort, this, position, filterName, this, this, this, this, this, this, this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        if (filterName.equals("More Filters")) {
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort, this, position, filterName, this, this, this, this, this, this, this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        if (filterName.equals("Product Preference")) {
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort, this, position, filterName, this, this, this, this, this, this, this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }

    }

    @Override
    public void onFilterClickBrandDataReceived(String brandIdValue, int position, int id) {
        // An id of 0 means the row was unticked, and any other id means it was ticked. The value
        // stored is the ticked row's brand id, as the adapter passes it.
        if (id == 0) {
            brandId.remove(position);
        } else {
            brandId.add(position);
        }

    }

    /**
     * Same add/remove rule as the brand callback, applied to packSizeId with the position argument
     * as the stored value.
     */
    @Override
    public void onFilterPackDataReceived(String brandIdValue, int position, int id) {
        if (id == 0) {
            // Removing an id that was never added leaves the set as it was.
            packSizeId.remove(position);
        } else {
            packSizeId.add(position);
        }

    }

    /**
     * Same rule for categoryId; removing a value that is not in the set does nothing.
     */
    @Override
    public void onFilterCategoryDataReceived(String brandIdValue, int position, int id) {
        if (id == 0) {
            categoryId.remove(position);
        } else {
            categoryId.add(position);
        }

    }

    /**
     * Stores the chosen discount range; it replaces any earlier range, so only one range is sent.
     */
    @Override
    public void onFilterDiscountDataReceived(String brandIdValue, int position, double discountMinValue, double discountMaxValue) {

        discountMin = discountMinValue;
        discountMax = discountMaxValue;
        postionDiscount=position;
    }

    /**
     * Stores one price range and its row; choosing another row overwrites both bounds.
     */
    @Override
    public void onFilterPriceDataReceived(String brandIdValue, int position, double priceMinValue, double priceMaxValue) {

        PriceMin = priceMinValue;
        PriceMax = priceMaxValue;
        postionPrice=position;
    }

    /**
     * Note the argument order here is rating before position, unlike the other single-choice
     * callbacks.
     */
    @Override
    public void onFilterRatingDataReceived(String brandIdValue, int rating, int position) {
        Rating=rating;
        postionRating=position;
    }

    /**
     * The id becomes "sortbyId" on Apply, and the position is shown again when Sort by is
     * reopened.
     */
    @Override
    public void onFilterSortByDataReceived(String brandIdValue, int id, int position) {
        sortDataFilter=id;
        postionSort=position;
    }

    @Override
    public void onFilterMoreDataReceived(String brandIdValue, int position) {

    }

    @Override
    public void onFilterPreferenceDataReceived(String brandIdValue, int position) {

    }
}
