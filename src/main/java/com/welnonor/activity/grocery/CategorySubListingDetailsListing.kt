/*
 * Shows the products of one grocery subcategory and lets the user sort and filter them in a
 * bottom-sheet panel. On create it reads the category ids from the Intent and loads the member's
 * cart, then the product list. The cart comes first because each product adapter is built with the
 * cart list. It also loads the filter headings separately. Tapping a heading rebuilds the data
 * adapter for that heading, and that adapter reports choices back through listener callbacks that
 * store ids, ranges and row positions in this activity's fields. Apply sends those fields as one
 * request whose result replaces the product list, and Clear All resets them to their defaults.
 */
package com.welnonor.activity.grocery

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welnonor.R
import com.welnonor.adapter.grocery.ProductSubCategorySubListAdapter
import com.welnonor.adapter.grocery.SortFilterBrandAdapterGrocery
import com.welnonor.adapter.grocery.SortFilterDataAdapterGrocery
import com.welnonor.adapter.grocery.SortFilterHeadingAdapterGrocery
import com.welnonor.adapter.grocery.SortFilterMoreFilterAdapterGrocery
import com.welnonor.adapter.grocery.SortFilterPackSizeAdapterGrocery
import com.welnonor.adapter.grocery.SortFilterProductCategoryAdapterGrocery
import com.welnonor.adapter.grocery.SortFilterProductDiscountAdapterGrocery
import com.welnonor.adapter.grocery.SortFilterProductPreferenceAdapterGrocery
import com.welnonor.adapter.grocery.SortFilterProductPriceAdapterGrocery
import com.welnonor.adapter.grocery.SortFilterProductRatingAdapterGrocery
import com.welnonor.adapter.grocery.SortFilterSortByAdapterGrocery
import com.welnonor.interfaces.APIInterface
import com.welnonor.model.grocerymodel.CategoryProductSubListingClickListModel
import com.welnonor.model.grocerymodel.GrocerySubListByIdFilterModel
import com.welnonor.model.grocerypojo.CartListModel
import com.welnonor.model.grocerypojo.CartListPojo
import com.welnonor.model.grocerypojo.CategoryProductSubListingClickListPojo
import com.welnonor.model.grocerypojo.FilterPojo
import com.welnonor.model.grocerypojo.GrocerySortAndFilterIdPojo
import com.welnonor.util.ApiClient
import com.welnonor.util.CommonMethods
import com.welnonor.util.Constants
import com.welnonor.util.PrefsHelper
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The one instance handles clicks on its own views and on the dialog's views. It is also passed as
 * every listener argument the sort/filter adapters take, so each callback lands in this class and
 * writes to its fields.
 */
class CategorySubListingDetailsListing : AppCompatActivity(), View.OnClickListener,
    SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
    SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener,
    SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
    SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener,
    SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
    SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener,
    SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener,
    SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
    SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener,
    SortFilterHeadingAdapterGrocery.OnFilterDataReceivedListener {
    private var groceryBackButton: ImageView? = null
    private var groceryHeaderTextName: TextView? = null
    private var clickSubProductCatName: String? = null
    private var toolbar: Toolbar? = null
    private var FROMWHERE: String? = null
    /**
     * Sent as productcategoryId when the product list is loaded; init requires the productCatId
     * extra, so it is never left at the empty default once init returns.
     */
    private var clickProductId: String = ""
    /**
     * Sent as productSubCategoryId when loading the list, and copied into postionSortFilterId so
     * the filter request sends the same id as filteringId.
     */
    private var clickSubProductId: String = ""

    /**
     * Built once in sortPopup during init and then only shown and dismissed, so heading and data
     * adapters set on its RecyclerViews persist between openings.
     */
    private var mFilterDialog: BottomSheetDialog? = null
    private var cancel: ImageView? = null
    private var clearAll: TextView? = null

    private var filter_apply: Button? = null
    private var sort_filter_heading: RecyclerView? = null
    private var sort_filter_data: RecyclerView? = null

    private var groceryHeadingSortFilterAdapter: SortFilterHeadingAdapterGrocery? = null
    private var groceryDataSortFilterAdapter: SortFilterDataAdapterGrocery? = null
    private var subCategorySubProductListAdapter: ProductSubCategorySubListAdapter? = null

    private var categorySubProductListData: ArrayList<CategoryProductSubListingClickListPojo>? =
        null

    /**
     * Shared by all three list calls and overwritten by whichever response last had a body. A
     * null-body toast therefore shows the message left by an earlier call, or null if none
     * arrived.
     */
    private var responseMessage: String? = null
    private var apiInterface: APIInterface? = null
    private var progressBar: ProgressBar? = null
    private var recyclerview_sub_cat_product_list_view_data: RecyclerView? =
        null
    private var session: PrefsHelper? = null
    private var memberCode: String? = null
    private var memberid: String? = null
    private var search_image: ImageView? = null
    private var lnr_cat_filter: LinearLayout? = null
    private var txt_view_total_quantity: TextView? = null
    private var sort_filter_data_brand: RecyclerView? = null
    /**
     * Handed to every ProductSubCategorySubListAdapter built here. getCartDetails replaces it with
     * a new list instead of mutating it, so an adapter already built keeps the list it was given.
     */
    var cartListModelList: List<CartListModel> = ArrayList()
    /**
     * Read from the required Name extra and sent unchanged as filterCategory in the apply request.
     */
    var SortFilterName: String = ""
    /**
     * packSizeId, brandId and categoryId are sets of ids toggled by the adapter callbacks; being
     * sets, a repeated add of the same id keeps one entry. Each set is sent as a JSON array on
     * Apply and emptied by Clear All.
     */
    val packSizeId: MutableSet<Int> = mutableSetOf()
    val brandId: MutableSet<Int> = mutableSetOf()
    val categoryId: MutableSet<Int> = mutableSetOf()
    /**
     * The postion fields hold the row index reported by the rating, sort, price and discount
     * callbacks. They start at -1 and Clear All puts them back to -1; each is handed back to the
     * data adapter when its heading is rebuilt.
     */
    var postionRating: Int = -1
    var postionSort: Int = -1
    var postionPrice: Int = -1
    var postionDiscount: Int = -1
    /**
     * Set from the rating callback's filter argument and sent as rating; 0 after Clear All.
     */
    var Rating: Int = 0
    /**
     * Sent as filteringId; set once in init from clickSubProductId and not changed afterwards.
     */
    var postionSortFilterId: String = ""
    /**
     * Set from the sort-by callback's filter argument and sent as sortbyId; 0 after Clear All.
     */
    var sortDataFilter: Int = 0
    /**
     * Starts as an empty list in init and is replaced by the heading data from
     * getGroceryFilterList. Clear All rebuilds adapters only when it is non-empty.
     */
    private var sortfiltermodelgrocery: ArrayList<GrocerySortAndFilterIdPojo>? =
        null
    /**
     * Price range from the price callback, sent as minPrice and maxPrice; both 0.0 until a price
     * row is chosen or after Clear All.
     */
    var PriceMin: Double = 0.0
    var PriceMax: Double = 0.0

    /**
     * Discount range from the discount callback, sent as minDiscount and maxDiscount with the same
     * 0.0 defaults as the price range.
     */
    var discountMin: Double = 0.0
    var discountMax: Double = 0.0
    var Discount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init looks up every view with findViewById
        // and calls setOnClickListener through !! on lnr_cat_filter.
        setContentView(R.layout.fragment_sub_category_list_grocery)
        init()
    }

    private fun init() {
        session = PrefsHelper(this)
        getSession()
        // Both branches below read the same three extras. productCatId and productSubCatId must be
        // present, or the !! throws and the activity fails to start.
        FROMWHERE = intent.getStringExtra("FROMWHERE")

        if (FROMWHERE != null) {
            clickProductId = intent.getStringExtra("productCatId")!!
            clickSubProductId =
                intent.getStringExtra("productSubCatId")!!
            clickSubProductCatName =
                intent.getStringExtra("productSubCatName")
        } else {
            clickProductId = intent.getStringExtra("productCatId")!!
            clickSubProductId =
                intent.getStringExtra("productSubCatId")!!
            clickSubProductCatName =
                intent.getStringExtra("productSubCatName")
        }
        // The Name extra is required too; a missing extra throws here.
        SortFilterName = intent.getStringExtra("Name")!!
        postionSortFilterId = clickSubProductId.toString()

        println("==== clickProductId : " + clickProductId + "clickSubProductId : " + clickSubProductId)
        progressBar = findViewById(R.id.simpleProgressBar)
        search_image = findViewById(R.id.search_image)
        recyclerview_sub_cat_product_list_view_data =
            findViewById(R.id.rcv_sub_grocery_list)
        lnr_cat_filter = findViewById(R.id.lnr_cat_filter)
        txt_view_total_quantity = findViewById(R.id.txt_view_total_quantity)
        // Opens the filter sheet; mFilterDialog is created by sortPopup further down in this same
        // init, before any click can arrive.
        lnr_cat_filter!!.setOnClickListener(this)
        categorySubProductListData = ArrayList()
        sortfiltermodelgrocery = ArrayList()

        toolbar = findViewById(R.id.grocery_toolbar_activity)
        setSupportActionBar(toolbar)

        groceryHeaderTextName =
            toolbar?.findViewById(R.id.grocery_title_text)

        groceryBackButton = toolbar?.findViewById(R.id.grocery_btn_back)
        groceryBackButton?.setOnClickListener(this)

        search_image?.setOnClickListener(this)

        // The subcategory name goes to the custom header TextView. setToolbarTitle("") then clears
        // the action bar's own title so the name is not shown twice.
        if (clickSubProductCatName != null) {
            groceryHeaderTextName!!.text = clickSubProductCatName
        }
        setToolbarTitle("")

        val mLayoutManagerSubCatProduct: RecyclerView.LayoutManager =
            LinearLayoutManager(this)
        recyclerview_sub_cat_product_list_view_data?.layoutManager =
            mLayoutManagerSubCatProduct

        recyclerview_sub_cat_product_list_view_data?.itemAnimator =
            DefaultItemAnimator()
        // Order matters: getCartDetails shows the wait dialog and ends by loading the product
        // list, which needs the cart. sortPopup must run before getGroceryFilterList's response
        // arrives, because that response sets adapters on the dialog's RecyclerViews. Those calls
        // use ?., so adapters arriving earlier would be dropped.
        getCartDetails()
        sortPopup()
        getGroceryFilterList()
    }

    private fun getSession() {
        // The user map comes from PrefsHelper. memberCode goes through toString, so a missing
        // entry becomes the text "null". memberid is cast to String?, so a non-string value throws
        // inside the try, is logged, and leaves memberid null.
        val user = session!!.getUserDetails() as HashMap<String, Any>
        try {
            memberCode = user[Constants.memberCode].toString()
            memberid = user[Constants.memberId] as String?
        } catch (e: Exception) {
            Log.e("Error", "" + e.toString())
        }
    }

    private fun setToolbarTitle(name: String?) {
        // Throws if the activity has no support action bar; init sets one from the toolbar first.
        Objects.requireNonNull(supportActionBar)!!.title = name
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to this activity reruns the whole cart-then-products chain, so the list is
        // rebuilt with a fresh cart list. Any filters applied before are not re-sent by that
        // chain.
        getCartDetails()
    }

    /**
     * Routes clicks from the activity's views and from the filter dialog's cancel, Clear All and
     * Apply views, which sortPopup wires to this same listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.grocery_btn_back -> {
                finish()
            }
            R.id.lnr_cat_filter -> {
                mFilterDialog!!.show()
            }
            R.id.cancel -> {
                mFilterDialog!!.dismiss()
            }
            // Resets every filter field to its starting value without sending a request. The
            // product list keeps its current contents until Apply is pressed.
            R.id.clearAll -> {
                PriceMin = 0.0
                PriceMax = 0.0
                discountMin = 0.0
                discountMax = 0.0
                Rating = 0
                Discount = 0
                sortDataFilter = 0
                postionRating = -1
                postionSort = -1
                postionPrice = -1
                postionDiscount = -1
                packSizeId.clear()
                brandId.clear()
                categoryId.clear()
                // With headings loaded, both adapters are rebuilt as after the first load:
                // headings from the list, and data for tab 0 under the first heading's name with
                // the now-empty brandId and postionSort of -1.
                if (sortfiltermodelgrocery!!.size > 0) {
                    groceryHeadingSortFilterAdapter =
                        SortFilterHeadingAdapterGrocery(
                            sortfiltermodelgrocery,
                            this,
                            this
                        )
                    groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                        sortfiltermodelgrocery!!,
                        brandId,
                        postionSort,
                        this, 0,
                        sortfiltermodelgrocery!!.get(0).name,
                        this,
                        this,
                        this,
                        this,
                        this,
                        this,
                        this,
                        this,
                        this
                    )
                    sort_filter_heading?.setAdapter(groceryHeadingSortFilterAdapter)
                    sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)
                }
            }
            // The request is only enqueued here, so the sheet closes at once and the list is
            // replaced later when the response arrives.
            R.id.filter_apply -> {
                getGroceryApplySort()
                mFilterDialog!!.dismiss()
            }
            R.id.search_image -> startActivity(
                Intent(
                    this,
                    SearchShopProductActivity::class.java
                )
            )
            else -> {

            }
        }
    }

    /**
     * Configures the activity's navigation bar and builds the filter sheet once: full width,
     * wrap-content height, cancelable, transparent background and a custom animation. It then
     * binds the sheet's views to this click listener.
     */
    private fun sortPopup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Here window is still the activity's window; the local val below shadows it for the
            // rest of the method.
            window.navigationBarColor = resources.getColor(R.color.white)
        }
        mFilterDialog =  BottomSheetDialog(this)
        mFilterDialog!!.setContentView(R.layout.grocer_filter)
        val layoutParams: WindowManager.LayoutParams =
            WindowManager.LayoutParams()
        // From here on, window means the dialog's window. Its layout changes are made only when
        // the dialog has a window.
        val window: Window? = mFilterDialog!!.window
        if (window != null) {
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            mFilterDialog!!.setCancelable(true)
            mFilterDialog!!.window!!.attributes.windowAnimations = R.style.DialogeAnimation
            // The transparent ColorDrawable is replaced on API 23+ by the layered background set
            // in setWhiteNavigationBar.
            mFilterDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(mFilterDialog!!)
            }
        }
        cancel = mFilterDialog!!.findViewById<ImageView>(R.id.cancel)
        sort_filter_heading = mFilterDialog!!.findViewById(R.id.sort_filter_heading)
        filter_apply = mFilterDialog!!.findViewById<Button>(R.id.filter_apply)
        filter_apply!!.setOnClickListener(this)

        sort_filter_data = mFilterDialog!!.findViewById(R.id.sort_filter_data)
        clearAll = mFilterDialog!!.findViewById<TextView>(R.id.clearAll)
        // Both lists get vertical LinearLayoutManagers. Their adapters are set later by
        // getGroceryFilterList, onFilterDataReceived and Clear All.
        sort_filter_data!!.setHasFixedSize(true)
        sort_filter_heading!!.setHasFixedSize(true)
        sort_filter_heading!!.setLayoutManager(LinearLayoutManager(this))
        sort_filter_data!!.setLayoutManager(LinearLayoutManager(this))
        cancel!!.setOnClickListener(this)
        clearAll!!.setOnClickListener(this)
    }

    /**
     * Gives the dialog window a two-layer background: an empty GradientDrawable with no colour
     * set, and a white rectangle pushed down by the full display height. Only the white layer's
     * area below that offset is painted. Example: with heightPixels 1920, layer 1 starts at y =
     * 1920, so nothing white appears within the first 1920 pixels.
     */
    private fun setWhiteNavigationBar(dialog: Dialog) {
        val window: Window? = dialog.window
        if (window != null) {
            val metrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(metrics)
            val dimDrawable = GradientDrawable()
            val navigationBarDrawable = GradientDrawable()
            navigationBarDrawable.shape = GradientDrawable.RECTANGLE
            navigationBarDrawable.setColor(Color.WHITE)
            val layers =
                arrayOf<Drawable>(dimDrawable, navigationBarDrawable)
            val windowBackground = LayerDrawable(layers)
            windowBackground.setLayerInsetTop(1, metrics.heightPixels)
            window.setBackgroundDrawable(windowBackground)
        }
    }

    /**
     * Shows the wait dialog, then fetches the member's cart. Every path, whether success, error
     * body, network failure or an exception before enqueueing, goes on to
     * getGrocerySubClickCategoryProductList. That call is the one that dismisses the dialog.
     */
    private fun getCartDetails() {
        CommonMethods.GetDialog(
            this@CategorySubListingDetailsListing,
            "Please wait...",
            ""
        )
        try {
            apiInterface = ApiClient.getClientForGrocery()!!.create(
                APIInterface::class.java
            )
            val jsonObject = JSONObject()
            // memberid comes from getSession; if it is null, JSONObject.put with a null value
            // removes the key, so no memberId is sent.
            jsonObject.put("memberId", memberid)
            Log.d("RESs", "" + jsonObject.toString())
            apiInterface!!.groceryCartPage(jsonObject.toString())
                .enqueue(object : Callback<CartListPojo?> {
                    override fun onResponse(
                        call: Call<CartListPojo?>,
                        response: Response<CartListPojo?>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                if (response.body() != null && response.body()!!.status.equals(
                                        "OK",
                                        ignoreCase = true
                                    )
                                ) {
                                    // An empty cart in an OK response empties cartListModelList.
                                    // A non-OK status or a failed call leave the earlier list.
                                    if (response.body()!!.data.size > 0) {
                                        cartListModelList = response.body()!!.data
                                    } else {
                                        cartListModelList = ArrayList()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.toString()
                            Log.d("RESs", "" + e.toString())
                        }
                        // Called after the try so that a malformed body still leads to the product
                        // list load and the wait dialog being dismissed.
                        getGrocerySubClickCategoryProductList()
                    }

                    override fun onFailure(call: Call<CartListPojo?>, t: Throwable) {
                        call.cancel()
                        Log.d("RESs", "" + t.toString())
                        getGrocerySubClickCategoryProductList()
                    }
                })
        } catch (e: Exception) {
            Log.e("Error", "" + e.toString())
            // Covers failures before the call is enqueued, for example a null client hitting the
            // !!, so the chain still continues and the dialog is closed.
            getGrocerySubClickCategoryProductList()
        }
    }

    /**
     * Posts the member and category ids and, on a 200/OK reply, builds a new adapter from
     * data.products with the current cart list. A non-null body with another code or status
     * changes nothing and shows no toast. Every outcome ends by dismissing the wait dialog shown
     * in getCartDetails.
     */
    private fun getGrocerySubClickCategoryProductList() {
        try {
            apiInterface = ApiClient.getClientForGrocery()!!.create(
                APIInterface::class.java
            )
            val jsonObject = JSONObject()

            jsonObject.put("memberId", memberid)
            jsonObject.put("productcategoryId", clickProductId)
            jsonObject.put("productSubCategoryId", clickSubProductId)
            jsonObject.put("productSubSubCategoryId", "")

            val response: Call<CategoryProductSubListingClickListModel> =
                apiInterface!!.getGrocerySubCategorySubProductAllList(jsonObject.toString())

            response.enqueue(object : Callback<CategoryProductSubListingClickListModel?> {
                override fun onResponse(
                    call: Call<CategoryProductSubListingClickListModel?>,
                    response: Response<CategoryProductSubListingClickListModel?>
                ) {
                    if (response.body() != null) {
                        responseMessage = response.body()!!.message
                        val Status: String? = response.body()!!.status
                        val code: String? = response.body()!!.code
                        val listModel: CategoryProductSubListingClickListModel? =
                            response.body()
                        // Both checks must pass: code must be exactly "200" and status "OK" in any
                        // letter case.
                        if (code == "200" && Status.equals(
                                "OK",
                                ignoreCase = true
                            )
                        ) {
                            val data = response.body()!!.data
                            val subProductListingList = data.products
                            // Example: a reply holding 12 products sets the counter to "12
                            // Products" and shows those 12 rows.
                            txt_view_total_quantity!!.text =
                                "${subProductListingList.size} Products"
                            subCategorySubProductListAdapter =
                                ProductSubCategorySubListAdapter(
                                    subProductListingList,
                                    this@CategorySubListingDetailsListing,
                                    cartListModelList
                                )

                            if (recyclerview_sub_cat_product_list_view_data != null) {
                                recyclerview_sub_cat_product_list_view_data!!.adapter =
                                    subCategorySubProductListAdapter
                            }

                        }
                    } else {
                        // Reached only when the body is null; the message shown is the one kept
                        // from an earlier call, since this reply had none.
                        Toast.makeText(
                            this@CategorySubListingDetailsListing,
                            responseMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    CommonMethods.dismissDialog()
                }

                override fun onFailure(
                    call: Call<CategoryProductSubListingClickListModel?>,
                    t: Throwable
                ) {
                    Toast.makeText(
                        this@CategorySubListingDetailsListing,
                        "" + getString(R.string.please_try_after_sometime),
                        Toast.LENGTH_SHORT
                    ).show()
                    CommonMethods.dismissDialog()
                }
            })
        } catch (e: Exception) {
            Log.e("Error", "" + e.toString())
            CommonMethods.dismissDialog()
        }
    }

    /**
     * Sends every stored filter value in one request and, on a 200/OK reply, replaces the product
     * adapter with the returned list, using the current cart list. It follows the same outcome
     * rules as the initial list load.
     */
    private fun getGroceryApplySort() {
        try {
            apiInterface = ApiClient.getClientForGrocery()!!.create(
                APIInterface::class.java
            )

            val jsonObject = JSONObject()
            // Each set becomes a JSON array of its ids. Example: brandId {3, 7} is sent as
            // "brandId":[3,7]; an empty set is sent as [].
            val cateObject = JSONArray(categoryId)
            val brandObject = JSONArray(brandId)
            val packObject = JSONArray(packSizeId)

            // After Clear All with no new choices, the body carries sortbyId 0, rating 0, all four
            // range values 0.0 and three empty arrays, together with the fixed filterCategory and
            // filteringId.
            jsonObject.put("filterCategory", SortFilterName)
            jsonObject.put("filteringId", postionSortFilterId)
            jsonObject.put("sortbyId", sortDataFilter)
            jsonObject.put("rating", Rating)
            jsonObject.put("minPrice", PriceMin)
            jsonObject.put("maxPrice", PriceMax)
            jsonObject.put("minDiscount", discountMin)
            jsonObject.put("maxDiscount", discountMax)
            jsonObject.put("packSizeId", packObject)
            jsonObject.put("brandId", brandObject)
            jsonObject.put("categoryId", cateObject)
            Log.d("postParam", "" + jsonObject.toString())

            val response: Call<FilterPojo> =
                apiInterface!!.sortAndFilterApply(jsonObject.toString())

            response.enqueue(object : Callback<FilterPojo?> {
                override fun onResponse(
                    call: Call<FilterPojo?>,
                    response: Response<FilterPojo?>
                ) {
                    if (response.body() != null) {
                        responseMessage = response.body()!!.message
                        val Status: String? = response.body()!!.status
                        val code: String? = response.body()!!.code
                        val listModel: FilterPojo? =
                            response.body()
                        if (code == "200" && Status.equals(
                                "OK",
                                ignoreCase = true
                            )
                        ) {
                            // The reply's data list is used directly as the product list, so its
                            // size drives the "N Products" counter the same way as the initial
                            // load.
                            val subProductListingList =
                                response.body()!!.data
                            txt_view_total_quantity!!.text =
                                "${subProductListingList!!.size} Products"
                            subCategorySubProductListAdapter =
                                ProductSubCategorySubListAdapter(
                                    subProductListingList,
                                    this@CategorySubListingDetailsListing,
                                    cartListModelList
                                )

                            if (recyclerview_sub_cat_product_list_view_data != null) {
                                recyclerview_sub_cat_product_list_view_data!!.adapter =
                                    subCategorySubProductListAdapter
                            }
                        }
                    } else {
                        Toast.makeText(
                            this@CategorySubListingDetailsListing,
                            responseMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Called on every response, like the failure path below, though this method
                    // itself opens no dialog.
                    CommonMethods.dismissDialog()
                }

                override fun onFailure(call: Call<FilterPojo?>, t: Throwable) {
                    Toast.makeText(
                        this@CategorySubListingDetailsListing,
                        "" + getString(R.string.please_try_after_sometime),
                        Toast.LENGTH_SHORT
                    ).show()
                    CommonMethods.dismissDialog()
                }
            })
        } catch (e: Exception) {
            Log.e("Error", "" + e.toString())
            CommonMethods.dismissDialog()
        }
    }

    /**
     * Loads the sort and filter headings and seeds the sheet with a heading adapter and a data
     * adapter for the first heading. It sends an empty JSON object, so the request carries none of
     * this screen's ids.
     */
    private fun getGroceryFilterList() {
        try {
            apiInterface = ApiClient.getClientForGrocery()!!.create(
                APIInterface::class.java
            )
            val jsonObject = JSONObject()

            val response: Call<GrocerySubListByIdFilterModel> =
                apiInterface!!.getGrocerySubChildCategoryFilter(jsonObject.toString())

            response.enqueue(object : Callback<GrocerySubListByIdFilterModel?> {
                override fun onResponse(
                    call: Call<GrocerySubListByIdFilterModel?>,
                    response: Response<GrocerySubListByIdFilterModel?>
                ) {
                    if (response.body() != null) {
                        responseMessage = response.body()!!.message
                        val Status: String? = response.body()!!.status
                        val code: String? = response.body()!!.code
                        val listModel: GrocerySubListByIdFilterModel? =
                            response.body()
                        if (code == "200" && Status.equals(
                                "OK",
                                ignoreCase = true
                            )
                        ) {
                            // The reply replaces the heading list that Clear All and
                            // onFilterDataReceived later hand to new adapters.
                            sortfiltermodelgrocery = response.body()!!.data
                            groceryHeadingSortFilterAdapter =
                                SortFilterHeadingAdapterGrocery(
                                    sortfiltermodelgrocery,
                                    this@CategorySubListingDetailsListing,
                                    this@CategorySubListingDetailsListing
                                )
                            // Tab 0 is opened under the first heading's name, with brandId as the
                            // selection set and postionSort as the remembered row.
                            groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                                sortfiltermodelgrocery,
                                brandId,
                                postionSort,
                                this@CategorySubListingDetailsListing, 0,
                                sortfiltermodelgrocery!!.get(0).name,
                                this@CategorySubListingDetailsListing,
                                this@CategorySubListingDetailsListing,
                                this@CategorySubListingDetailsListing,
                                this@CategorySubListingDetailsListing,
                                this@CategorySubListingDetailsListing,
                                this@CategorySubListingDetailsListing,
                                this@CategorySubListingDetailsListing,
                                this@CategorySubListingDetailsListing,
                                this@CategorySubListingDetailsListing
                            )
                            // These views exist because sortPopup ran in init before this request
                            // was sent.
                            sort_filter_heading?.setAdapter(groceryHeadingSortFilterAdapter)
                            sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)
                        }
                    } else {
                        Toast.makeText(
                            this@CategorySubListingDetailsListing,
                            responseMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(
                    call: Call<GrocerySubListByIdFilterModel?>,
                    t: Throwable
                ) {
                    Toast.makeText(
                        this@CategorySubListingDetailsListing,
                        "" + getString(R.string.please_try_after_sometime),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } catch (e: Exception) {
            Log.e("Error", "" + e.toString())
        }
    }

    /**
     * Called when a heading is tapped. The exact, case-sensitive heading name chooses which
     * selection set and remembered row go into a new data adapter for tab filter. Names matching
     * none of the branches leave the current data adapter in place, and sortFilterid is not read.
     */
    override fun onFilterDataReceived(sortFilterid: Int, filter: Int, name: String) {
        println("=== filter:" + filter)
        println("=== name:" + name)
        if (name.equals("Product Category")) {
            // The casts are upcasts of the same object, each filling one listener parameter of the
            // adapter's constructor.
            groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                sortfiltermodelgrocery,
                categoryId,
                postionSort,
                this@CategorySubListingDetailsListing,
                filter,
                name,
                this as SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener
            )
            sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)

        }
        if (name.equals("Product Rating")) {
            // Rating reopens at postionRating, the row last reported by
            // onFilterRatingDataReceived.
            groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                sortfiltermodelgrocery,
                brandId,
                postionRating,
                this@CategorySubListingDetailsListing,
                filter,
                name,
                this as SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener
            )
            sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)

        }
        if (name.equals("Price")) {
            // Price reopens at postionPrice, which onFilterPriceDataReceived sets from its filter
            // argument.
            groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                sortfiltermodelgrocery,
                brandId,
                postionPrice,
                this@CategorySubListingDetailsListing,
                filter,
                name,
                this as SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener
            )
            sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)

        }
        if (name.equals("Discount")) {
            // Discount reopens at postionDiscount, set by onFilterDiscountDataReceived.
            groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                sortfiltermodelgrocery,
                brandId,
                postionDiscount,
                this@CategorySubListingDetailsListing,
                filter,
                name,
                this as SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener
            )
            sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)

        }
        if (name.equals("Pack Size")) {
            // Pack Size is the only branch given packSizeId, so the adapter receives the same set
            // object that onFilterPackDataReceived toggles.
            groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                sortfiltermodelgrocery,
                packSizeId,
                postionSort,
                this@CategorySubListingDetailsListing,
                filter,
                name,
                this as SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener
            )
            sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)

        }
        if (name.equals("Brand")) {
            // Brand passes brandId together with postionSort, the sort-by row.
            groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                sortfiltermodelgrocery,
                brandId,
                postionSort,
                this@CategorySubListingDetailsListing,
                filter,
                name,
                this as SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener
            )
            sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)

        }
        if (name.equals("Sort by")) {
            groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                sortfiltermodelgrocery,
                brandId,
                postionSort,
                this@CategorySubListingDetailsListing,
                filter,
                name,
                this as SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener
            )
            sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)

        }
        if (name.equals("More Filters")) {
            groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                sortfiltermodelgrocery,
                brandId,
                postionSort,
                this@CategorySubListingDetailsListing,
                filter,
                name,
                this as SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener
            )
            sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)

        }
        if (name.equals("Product Preference")) {
            groceryDataSortFilterAdapter = SortFilterDataAdapterGrocery(
                sortfiltermodelgrocery,
                brandId,
                postionSort,
                this@CategorySubListingDetailsListing,
                filter,
                name,
                this as SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener,
                this as SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener
            )
            sort_filter_data?.setAdapter(groceryDataSortFilterAdapter)

        }
    }

    /**
     * filter 0 removes the id and any other value adds it. Example: brand 5 reported with filter 1
     * twice leaves {5}; a later filter 0 empties the set again.
     */
    override fun onFilterClickBrandDataReceived(name: String?, brand: Int, filter: Int) {
        Log.d("filter", "" + filter)
        if (filter == 0) {
            brandId.remove(brand)
        } else {
            brandId.add(brand)
        }
    }

    /**
     * Same toggle rule as brands, applied to categoryId, which goes out as the categoryId array on
     * Apply.
     */
    override fun onFilterCategoryDataReceived(name: String?, brand: Int, filter: Int) {
        if (filter == 0) {
            categoryId.remove(brand)
        } else {
            categoryId.add(brand)
        }
    }

    /**
     * The filter argument is the rating value sent on Apply, while the rating argument is the row
     * index kept for reopening the Rating heading.
     */
    override fun onFilterRatingDataReceived(name: String?, filter: Int, rating: Int) {
        Rating = filter
        postionRating = rating
        Log.d("position", "" + postionRating)
    }

    /**
     * Only one price range is kept: each call overwrites both bounds, and filter becomes the row
     * to reselect.
     */
    override fun onFilterPriceDataReceived(name: String?, filter: Int, min: Double, max: Double) {
        PriceMin = min
        PriceMax = max
        postionPrice = filter
    }

    /**
     * Overwrites both discount bounds at once and records filter as the row to reselect under
     * Discount.
     */
    override fun onFilterDiscountDataReceived(
        name: String?,
        filter: Int,
        min: Double,
        max: Double
    ) {
        discountMin = min
        discountMax = max
        postionDiscount = filter
    }

    /**
     * Same toggle rule again, for pack sizes: filter 0 removes and any other value adds.
     */
    override fun onFilterPackDataReceived(name: String?, brand: Int, filter: Int) {
        if (filter == 0) {
            packSizeId.remove(brand)
        } else {
            packSizeId.add(brand)
        }
    }

    /**
     * filter is the value sent as sortbyId; sort is the row index handed back when the
     * sort-related headings are rebuilt.
     */
    override fun onFilterSortByDataReceived(name: String?, filter: Int, sort: Int) {
        sortDataFilter = filter
        postionSort = sort
    }

    /**
     * Stores nothing, so More Filters choices change no field read by getGroceryApplySort; the
     * same holds for onFilterPreferenceDataReceived below.
     */
    override fun onFilterMoreDataReceived(name: String?, filter: Int) {
    }

    override fun onFilterPreferenceDataReceived(name: String?, filter: Int) {
    }
}
