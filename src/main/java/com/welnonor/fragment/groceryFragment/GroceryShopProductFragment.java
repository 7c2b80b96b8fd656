/*
 * Shows a grocery shop's products in a list, with a bottom-sheet sort and filter dialog, in one of
 * two modes chosen from the fragment arguments. onCreateView reads the arguments, builds the
 * dialog, asks for the filter headings and fetches the cart. The cart reply, or its failure, then
 * starts either the paged shop list (MERID present) or the search list (MERID null), so the
 * product adapter always gets the latest cart list. Filter sub-adapters report choices back
 * through the listener methods, which store them in shared fields. Apply sends all of those fields
 * in one request and replaces the shown list. Paging, through startPage and filterShown, and the
 * list in productArray are shared by refresh, OnClickItem and the filter reply.
 */
package com.welnonor.fragment.groceryFragment;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.grocery.SearchShopProductActivity;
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
import com.welnonor.model.grocerymodel.GroceryShopProductResponse;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is the listener for every filter sub-adapter, the heading adapter and the product
 * adapter, so each adapter it builds is handed this same object for all of its listener arguments.
 */
public class GroceryShopProductFragment extends Fragment implements View.OnClickListener, SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener, SortFilterHeadingAdapterGrocery.OnFilterDataReceivedListener, GroceryShopProductAdapter.ProductListClick {
    private RecyclerView product_recyclerView;
    private SortFilterDataAdapterGrocery groceryDataSortFilterAdapter;
    private SortFilterHeadingAdapterGrocery groceryHeadingSortFilterAdapter;
    private Toolbar toolbar;
    private ImageView search_product, back;
    private TextView category_name_txt, total_product;
    private ImageView cancel;
    private BottomSheetDialog mFilterDialog;
    private Button filter_apply;
    private RecyclerView sort_filter_heading, sort_filter_data;
    private TextView clearAll;
    private View view;
    private RelativeLayout lnr_cat_filter;
    private Activity mContext;
    private GroceryShopProductAdapter groceryAdapter;
    private APIInterface apiInterface;
    private ProgressDialog progressDialog;
    private String memberId;
    /**
     * Holds the shop-mode list shown by groceryAdapter. getProductList appends pages to it, a
     * successful filter replaces it, and refresh swaps in a new empty list so the next page builds
     * a new adapter.
     */
    private List<Product> productArray = new ArrayList<>();
    Bundle bundle;
    private String BUID, unitName;
    String ID,NAME,TNAME,productId,productName,productQty,productsubname,offer_price,actual_price,img_name;
    PrefsHelper session;
    /**
     * Sent as "counter" in the search request. It stays -1 only if reading the arguments throws
     * before COUNTER is assigned; Bundle.getInt gives 0 when the key is missing.
     */
    private int COUNTER=-1;
    /**
     * After the arguments are read, a null here (Bundle.getString gives null for a missing key)
     * selects search mode in getCartDetails, and any non-null value selects shop paging.
     */
    private String MERID="";
    List<CartListModel> cartListModelList=new ArrayList<>();
    /**
     * Three id sets filled by the pack size, brand and category callbacks; each is sent as a JSON
     * array in the filter request and emptied by Clear All.
     */
    Set<Integer> packSizeId = new HashSet<>();
    Set<Integer> brandId = new HashSet<>();
    Set<Integer> categoryId = new HashSet<>();
    /**
     * These range, rating, discount and sort values are overwritten by the single-choice
     * callbacks, put back to these starting values by Clear All, and sent as they are in the
     * filter request.
     */
    Double PriceMin=0.0;
    Double PriceMax=0.0;
    Double discountMin=0.0;
    Double discountMax=0.0;
    Integer Rating=0;
    Integer Discount=0;
    Integer sortDataFilter=0;
    /**
     * Sent as "filteringId". Only shop mode sets it, to BUID, so in search mode it is sent as "".
     */
    String postionSortFilterId="";
    /**
     * Selected row index for the rating, sort, price and discount headings, with -1 for none. Each
     * is passed to the data adapter when its heading is opened again, and Clear All resets all
     * four to -1.
     */
    Integer postionRating=-1;
    Integer postionSort=-1;
    Integer postionPrice=-1;
    Integer postionDiscount=-1;
    /**
     * Sent as "filterCategory". Shop mode sets it to "GROCERY_SHOP"; search mode leaves it "".
     */
    String SortFilterName="";
    /**
     * Assigned in onCreateView, so it refers to the fragment whose view was created most recently,
     * and it is null before any view has been created.
     */
    public static GroceryShopProductFragment instance;
    /**
     * Starts at 1 and grows by 20 per OnClickItem: 1, 21, 41, and so on, and returns to 1 on
     * refresh. endPage is always sent as 20.
     */
    private int startPage=1;
    /**
     * Set true by a successful filter reply so that OnClickItem stops appending shop pages. Only
     * refresh sets it back to false.
     */
    private boolean filterShown=false;

    /**
     * Filter headings from getGroceryFilterList. Index 0 is the heading the data list opens on,
     * both at load time and after Clear All.
     */
    ArrayList<GrocerySortAndFilterIdPojo> sortAndFilterIdPojoArrayList = new ArrayList<>();

    public GroceryShopProductFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated first because init and the text lookups below all search this view.
        view = inflater.inflate(R.layout.fragment_shop_grocery, container, false);
        instance = GroceryShopProductFragment.this;
        progressDialog = new ProgressDialog(getActivity());
        session = new PrefsHelper(getActivity());
        // memberId comes from the user details and is sent only by the search request; the cart
        // request reads MEMBERUNIQUEID from the preferences instead.
        HashMap<String, String> user = session.getUserDetails();

        memberId = user.get(Constants.memberId);

        category_name_txt=view.findViewById(R.id.category_name_txt);
        total_product=view.findViewById(R.id.total_product);

        // init must run before the layout manager is set, because it is what assigns
        // product_recyclerView.
        init();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        product_recyclerView.setLayoutManager(linearLayoutManager);
        product_recyclerView.setNestedScrollingEnabled(false);

        bundle = getArguments();
        // Any exception while reading the arguments, such as a null bundle, is only logged and
        // skips getCartDetails, so no product request is made. The dialog and filter list are
        // still set up below.
        try {
            MERID=bundle.getString("MERID");
            BUID=bundle.getString("BUID");
            NAME=bundle.getString("NAME");
            ID=bundle.getString("ID");
            COUNTER=bundle.getInt("COUNTER");
            TNAME=bundle.getString("TNAME");
            category_name_txt.setText(TNAME);
            // Starts the chain: the cart request runs first, and its callback starts the product
            // request.
            getCartDetails();
        } catch (Exception e) {
            Log.d("Groc", e.toString() + "");
        }
        // sortPopup must run before the filter reply can arrive, because that reply sets adapters
        // on the dialog's recycler views, which are created here.
        sortPopup();
        getGroceryFilterList();
        return view;
    }


    /**
     * Returns the static field set in onCreateView, which is null until a view has been created.
     */
    public static final GroceryShopProductFragment instance(){
        return instance;
    }

    /**
     * Resets paging and filter state, then runs the cart and product chain again. With
     * productArray empty, the next OK page takes the new-adapter branch in getProductList, so the
     * list restarts from startPage 1.
     */
    public void refresh()
    {
        productArray = new ArrayList<>();
        startPage=1;
        filterShown=false;
        getCartDetails();
    }

    private void getCartDetails() {

        // The wait dialog opened here is closed by whichever product request finishes, or by the
        // JSONException path in the list methods.
        CommonMethods.GetDialog(getActivity(),"Please wait...","");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",session.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs",jsonObject.toString()+"");
        (apiInterface.groceryCartPage(jsonObject.toString())).enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {

                try {
                    // Each of the non-success cases, which are an unsuccessful response, a null
                    // body or a status other than OK, keeps the previous cartListModelList.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // A failed cart reply keeps the previous cartListModelList; an empty
                            // one replaces it.
                            if(response.body().getData()!=null ) {
                                cartListModelList=response.body().getData();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("RESs",e.toString()+"");

                }
                // The mode is chosen only after the cart reply, so the product adapter built next
                // receives the current cart list. onFailure makes the same choice using whatever
                // cart list was already held.
                if (MERID!=null) {
                    search_product.setVisibility(View.VISIBLE);
                    SortFilterName = "GROCERY_SHOP";
                    // Here the filter request is tied to this shop: filterCategory becomes
                    // GROCERY_SHOP and filteringId becomes the business id.
                    postionSortFilterId = BUID;
                    getProductList();
                } else{
                    search_product.setVisibility(View.GONE);
                    getProductSearchList();
                }

            }

            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs",t.toString()+"");
                if (MERID!=null) {
                    SortFilterName = "GROCERY_SHOP";
                    postionSortFilterId = BUID;
                    search_product.setVisibility(View.VISIBLE);
                    getProductList();
                }else{
                    search_product.setVisibility(View.GONE);
                    getProductSearchList();
                }
            }
        });
    }


    /**
     * Requests one block of shop products starting at startPage, always with endPage 20, and
     * merges the block into productArray.
     */
    private void getProductList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessDetailsId", BUID);
            jsonObject.put("merchantId", MERID);
            jsonObject.put("startPage",startPage);
            jsonObject.put("endPage",20);
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
            apiInterface.displayShopProductGrocery(jsonObject.toString()).enqueue(new Callback<GroceryShopProductResponse>() {
                @Override
                public void onResponse(Call<GroceryShopProductResponse> call, Response<GroceryShopProductResponse> response) {
                    // A null body, such as on a non-2xx reply, shows nothing, but the wait dialog
                    // is still dismissed below.
                    if (response.body() != null) {
                        GroceryShopProductResponse response1 = response.body();
                        if (response1.getStatus().equalsIgnoreCase(Constants.OK)) {
                            // An empty page leaves productArray and the adapter as they were.
                            if (response1.getData().getProducts().size() > 0){
                                // In this code productArray only becomes non-empty together with a
                                // new adapter, so a non-empty list means the page can be appended
                                // and the adapter updated. For example, 20 items from startPage 1
                                // build the adapter, then 20 more from startPage 21 make 40 and
                                // call updateData.
                                if(productArray.size()>0)
                                {   productArray.addAll(response1.getData().getProducts());
                                    groceryAdapter.updateData(productArray);
                                }
                                else{
                                    productArray.addAll(response1.getData().getProducts());
                                    groceryAdapter = new GroceryShopProductAdapter(productArray, getActivity(),cartListModelList,GroceryShopProductFragment.this);
                                    product_recyclerView.setAdapter(groceryAdapter);
                                }
                            }
                        } else if (response1.getStatus().equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(getActivity(), response1.getMessage() + "", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                    CommonMethods.dismissDialog();

                }

                @Override
                public void onFailure(Call<GroceryShopProductResponse> call, Throwable t) {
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
     * Requests the search result list using memberId, NAME, ID and COUNTER from the arguments. The
     * request has no paging fields.
     */
    private void getProductSearchList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("searchCategory", NAME);
            jsonObject.put("searchId", ID);
            jsonObject.put("counter", COUNTER);
            Log.d("postParam",jsonObject.toString()+"");
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
            apiInterface.displayShopProductSearchGrocery(jsonObject.toString()).enqueue(new Callback<GrocerySearchResultPojo>() {
                @Override
                public void onResponse(Call<GrocerySearchResultPojo> call, Response<GrocerySearchResultPojo> response) {

                    // Retrofit gives a null body for non-2xx replies, which this treats the same
                    // as a bad status.
                    GrocerySearchResultPojo response1 = response.body();
                    if (response1 == null) {
                        Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                        CommonMethods.dismissDialog();
                        return;
                    }
                    if (response1.getStatus().equalsIgnoreCase(Constants.OK)) {
                        // Only this branch and the filter reply set the product count. The adapter
                        // is built on the reply's own list, not on productArray.
                        if (response1.getData().size() > 0){
                            total_product.setText(response1.getData().size()+" Products");
                            groceryAdapter = new GroceryShopProductAdapter(response1.getData(), getActivity(),cartListModelList,GroceryShopProductFragment.this);
                            product_recyclerView.setAdapter(groceryAdapter);
                        }
                    } else if (response1.getStatus().equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(getActivity(), response1.getMessage() + "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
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

    /**
     * Looks up the fragment's own views and sets their click listeners. The dialog's buttons get
     * their listeners in sortPopup.
     */
    private void init() {
        product_recyclerView = view.findViewById(R.id.shop_recycler);
        search_product = view.findViewById(R.id.search_product);
        category_name_txt = view.findViewById(R.id.category_name_txt);
        lnr_cat_filter=view.findViewById(R.id.lnr_cat_filter);
        back=view.findViewById(R.id.back);


        back.setOnClickListener(this);
        lnr_cat_filter.setOnClickListener(this);
        search_product.setOnClickListener(this);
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


    @Override
    public void onClick(View view) {
        // One handler serves both the fragment's views and the dialog's buttons, which works
        // because each has its own view id.
        switch (view.getId()) {
            // Opens the dialog built once in sortPopup; it is shown and dismissed, never rebuilt.
            case R.id.lnr_cat_filter:
                mFilterDialog.show();
                break;

            case R.id.back:
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;

            case R.id.cancel:
                mFilterDialog.dismiss();
                break;


            // Returns every selection to its starting value and rebuilds both dialog adapters, so
            // the dialog shows heading 0 with nothing selected. Products are not reloaded until
            // Apply is pressed.
            case R.id.clearAll:
                PriceMin=0.0;
                PriceMax=0.0;
                discountMin=0.0;
                discountMax=0.0;
                Rating=0;
                Discount=0;
                sortDataFilter=0;
                postionRating=-1;
                postionSort=-1;
                postionPrice=-1;
                postionDiscount=-1;
                packSizeId.clear();
                brandId.clear();
                categoryId.clear();
                // Guards the get(0) below: before the filter headings arrive, or when none came
                // back, there is nothing to rebuild.
                if(sortAndFilterIdPojoArrayList.size()>0){
                    groceryHeadingSortFilterAdapter = new SortFilterHeadingAdapterGrocery(sortAndFilterIdPojoArrayList, getActivity(),this);
                    groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort,getActivity(), 0, sortAndFilterIdPojoArrayList.get(0).getName(),this, this,this,this,this,this,this,this,this);
                    sort_filter_heading.setAdapter(groceryHeadingSortFilterAdapter);
                    sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
                }

                break;


            // The dialog is dismissed first, then the current selections are sent; the reply
            // replaces the list and stops paging.
            case R.id.filter_apply:
                mFilterDialog.dismiss();
                getProductFilterhList();

                break;

            case R.id.search_product:
                startActivity(new Intent(getActivity(), SearchShopProductActivity.class));
                break;


        }
    }

    /**
     * Builds the filter bottom sheet once, finds its views and sets their listeners and layout
     * managers. The adapters are attached later by getGroceryFilterList.
     */
    private void sortPopup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        mFilterDialog = new BottomSheetDialog(getActivity());
        mFilterDialog.setContentView(R.layout.grocer_filter);

        // Set full screen
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = mFilterDialog.getWindow();
        if (window != null) {
            // The window's current attributes are copied before width and height are overridden,
            // so only the size changes.
            params.copyFrom(window.getAttributes());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            mFilterDialog.setCancelable(true);
            mFilterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // On API 23 and above, setWhiteNavigationBar below replaces this transparent
            // background with its layered drawable.
            mFilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The helper needs LayerDrawable.setLayerInsetTop, which is available from API 23 (M).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(mFilterDialog);
            }
        }
        // Get the views
        cancel = mFilterDialog.findViewById(R.id.cancel);
        sort_filter_heading = mFilterDialog.findViewById(R.id.sort_filter_heading);
        filter_apply = mFilterDialog.findViewById(R.id.filter_apply);
        filter_apply.setOnClickListener(this);
        sort_filter_data = mFilterDialog.findViewById(R.id.sort_filter_data);
        clearAll = mFilterDialog.findViewById(R.id.clearAll);


        sort_filter_data.setHasFixedSize(true);
        sort_filter_heading.setHasFixedSize(true);

        sort_filter_heading.setLayoutManager(new LinearLayoutManager(getActivity()));
        sort_filter_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        cancel.setOnClickListener(this);
        clearAll.setOnClickListener(this);
    }


    /**
     * Asks for the filter headings with an empty JSON object as the body, then fills both dialog
     * lists from the reply.
     */
    private void getGroceryFilterList() {
        JSONObject jsonObject = new JSONObject();
        Log.d("postParam", jsonObject.toString());
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        (apiInterface.getGrocerySubChildCategoryFilter(jsonObject.toString())).enqueue(new Callback<GrocerySubListByIdFilterModel>() {
            @Override
            public void onResponse(Call<GrocerySubListByIdFilterModel> call, Response<GrocerySubListByIdFilterModel> response) {

                GrocerySubListByIdFilterModel model = response.body();
                if (model == null) {
                    Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (model.getStatus().equalsIgnoreCase(Constants.OK)) {
                    // With no headings, no adapters are set, and Clear All skips its rebuild
                    // through its size check.
                    if (model.getData().size() > 0) {
                        sortAndFilterIdPojoArrayList = model.getData();
                        groceryHeadingSortFilterAdapter = new SortFilterHeadingAdapterGrocery(sortAndFilterIdPojoArrayList, getActivity(),GroceryShopProductFragment.this);
                        // The data list opens on heading 0 with brandId and postionSort, the same
                        // arguments that Clear All uses.
                        groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort,getActivity(), 0, sortAndFilterIdPojoArrayList.get(0).getName(),GroceryShopProductFragment.this, GroceryShopProductFragment.this, GroceryShopProductFragment.this,GroceryShopProductFragment.this, GroceryShopProductFragment.this, GroceryShopProductFragment.this, GroceryShopProductFragment.this, GroceryShopProductFragment.this, GroceryShopProductFragment.this);
                        sort_filter_heading.setAdapter(groceryHeadingSortFilterAdapter);
                        sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
                    }
                } else if (model.getStatus().equalsIgnoreCase(Constants.fail)) {
                    Toast.makeText(getActivity(), model.getMessage() + "", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GrocerySubListByIdFilterModel> call, Throwable t) {
                call.cancel();
            }
        });

    }

    /**
     * Gives the dialog a two-layer background: an empty gradient, then a white rectangle pushed
     * down by the full display height.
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

            // White layer sits below the screen height, behind the navigation bar
            LayerDrawable windowBackground = new LayerDrawable(layers);
            // For example, with heightPixels of 1920 the white layer starts 1920 px from the top
            // of the window's background.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }




    @Override
    public void onFilterPackDataReceived(String filterData, int pos, int isChecked) {
        // A value of 0 removes the id and any other value adds it. Because this is a set, repeated
        // adds and removes of an absent id do nothing.
        if (isChecked == 0) {
            packSizeId.remove(pos);
        } else {
            packSizeId.add(pos);
        }

    }

    @Override
    public void onFilterDataReceived(int position, int headingpos, String headingName) {
        // Each heading name is matched exactly, including case. A name that matches none of these
        // leaves the current data adapter in place.
        if(headingName.equals("Product Category")){
            // Each heading rebuilds the data list with its own state. Category uses categoryId,
            // Pack Size uses packSizeId, and the rest use brandId. Rating, Price and Discount pass
            // their own saved index, and the others pass postionSort.
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, categoryId, postionSort,getActivity(), headingpos,headingName, this, this,this,this,this,this,this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);

        }
        if(headingName.equals("Product Rating")){
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionRating,getActivity(), headingpos,headingName, this, this,this,this,this,this,this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);

        }
        if(headingName.equals("Price")){
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionPrice,getActivity(), headingpos,headingName, this, this,this,this,this,this,this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        if(headingName.equals("Discount")){
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionDiscount,getActivity(), headingpos,headingName, this, this,this,this,this,this,this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        if(headingName.equals("Pack Size")){
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, packSizeId, postionSort,getActivity(), headingpos,headingName, this, this,this,this,this,this,this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);

        }
        if(headingName.equals("Brand")){
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort,getActivity(), headingpos,headingName, this, this,this,this,this,this,this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);

        }
        if(headingName.equals("Sort by")){
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort,getActivity(), headingpos,headingName, this, this,this,this,this,this,this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);

        }
        if(headingName.equals("More Filters")){
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort,getActivity(), headingpos,headingName, this, this,this,this,this,this,this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
        if(headingName.equals("Product Preference")){
            groceryDataSortFilterAdapter = new SortFilterDataAdapterGrocery(sortAndFilterIdPojoArrayList, brandId, postionSort,getActivity(), headingpos,headingName, this, this,this,this,this,this,this, this, this);
            sort_filter_data.setAdapter(groceryDataSortFilterAdapter);
        }
    }

    @Override
    public void onFilterClickBrandDataReceived(String filterData, int pos, int isChecked) {
        // Same rule as pack size: 0 removes the id from the set and any other value adds it.
        if (isChecked == 0) {
            brandId.remove(pos);
        } else {
            brandId.add(pos);
        }
    }

    @Override
    public void onFilterCategoryDataReceived(String filterData, int pos, int isChecked) {
        if (isChecked == 0) {
            categoryId.remove(pos);
        } else {
            categoryId.add(pos);
        }
    }

    @Override
    public void onFilterPriceDataReceived(String filterData, int position, double minRangeValue, double maxRangeValue) {
        // Single choice: each pick overwrites the previous range and row index, and both values
        // are sent as minPrice and maxPrice.
        PriceMin=minRangeValue;
        PriceMax=maxRangeValue;
        postionPrice=position;
    }

    @Override
    public void onFilterRatingDataReceived(String filterData, int rating, int pos) {
    // The stored rating is sent as "rating"; the position is kept so the row can be passed back
    // when the heading is reopened.
    Rating=rating;
    postionRating=pos;

    }

    @Override
    public void onFilterSortByDataReceived(String filterData, int sortByValueId, int pos) {
        // The id is sent as "sortbyId", and the row index goes back into the data adapter for the
        // Sort by, Product Category, Pack Size, Brand, More Filters and Product Preference
        // headings.
        sortDataFilter=sortByValueId;
        postionSort=pos;

    }

    @Override
    public void onFilterMoreDataReceived(String filterData, int pos) {

    }

    @Override
    public void onFilterPreferenceDataReceived(String filterData, int pos) {

    }

    @Override
    public void onFilterDiscountDataReceived(String filterData, int position, double minRangeValue, double maxRangeValue) {
        // Same rule as price: each pick overwrites the previous discount range and row index.
        discountMin=minRangeValue;
        discountMax=maxRangeValue;
        postionDiscount=position;

    }



    // Filtered product list
    private void getProductFilterhList() {
            // productArray is replaced only when the filter answers OK, so the old list stays
            // intact otherwise.
            JSONObject jsonObject = new JSONObject();
            // JSONArray copies the set's values in HashSet iteration order, so the order of the
            // ids in the request is not fixed.
            try {
                JSONArray jsPackSizeArray = new JSONArray(packSizeId);
                JSONArray jsBrandIdArray = new JSONArray(brandId);
                JSONArray jsCategoryIdArray = new JSONArray(categoryId);

                // In search mode, filterCategory and filteringId go out as "", because only shop
                // mode assigns them.
                jsonObject.put("filterCategory", SortFilterName);
                jsonObject.put("filteringId", postionSortFilterId);
                jsonObject.put("sortbyId", sortDataFilter);
                jsonObject.put("rating", Rating);
                jsonObject.put("minPrice", PriceMin);
                jsonObject.put("maxPrice", PriceMax);
                jsonObject.put("minDiscount", discountMin);
                jsonObject.put("maxDiscount", discountMax);
                jsonObject.put("packSizeId", jsPackSizeArray);
                jsonObject.put("brandId", jsBrandIdArray);
                jsonObject.put("categoryId", jsCategoryIdArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException above is only printed, and whatever fields were already added are
            // still sent.
            Log.d("postParam", jsonObject.toString() + "");
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
            Call<FilterPojo> call = (apiInterface.sortAndFilterApplyserch(jsonObject.toString()));
            call.enqueue(new Callback<FilterPojo>() {
                @Override
                public void onResponse(Call<FilterPojo> call, Response<FilterPojo> response) {

                    FilterPojo response1 = response.body();
                    if (response1 == null) {
                        Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                        CommonMethods.dismissDialog();
                        return;
                    }
                    if (response1.getStatus().equalsIgnoreCase(Constants.OK)) {
                        // The flag is set before the size check, so even an empty filter result
                        // stops OnClickItem from appending shop pages.
                        filterShown=true;
                        // An empty filter result clears the list and shows "0 Products".
                        if (response1.getData().size() > 0) {
                            total_product.setText(response1.getData().size() + " Products");
                            // productArray now holds the filter result; a later refresh discards
                            // it and goes back to paging from 1.
                            productArray = response1.getData();
                            groceryAdapter = new GroceryShopProductAdapter(productArray, getActivity(), cartListModelList,GroceryShopProductFragment.this);
                            product_recyclerView.setAdapter(groceryAdapter);
                        } else {
                            total_product.setText("0 Products");
                            productArray = new ArrayList<>();
                            groceryAdapter = new GroceryShopProductAdapter(productArray, getActivity(), cartListModelList,GroceryShopProductFragment.this);
                            product_recyclerView.setAdapter(groceryAdapter);
                        }
                    } else if (response1.getStatus().equalsIgnoreCase(Constants.fail)) {
                        Toast.makeText(getActivity(), response1.getMessage() + "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
                    CommonMethods.dismissDialog();

                }

                @Override
                public void onFailure(Call<FilterPojo> call, Throwable t) {
                    CommonMethods.dismissDialog();
                    Log.d("FilterPojo", t.toString());
                    call.cancel();

                }


            });


    }


    /**
     * Each call moves startPage one block of 20 forward and requests that block. An empty reply
     * adds nothing in getProductList, and no check is made for a request that is still running.
     */
    @Override
    public void OnClickItem() {
        // The filter result is not paged, so no shop page is appended to it.
        if (filterShown) {
            return;
        }
        startPage+=20;
        Log.d("startPage",startPage+"");
        getProductList();

    }
}
