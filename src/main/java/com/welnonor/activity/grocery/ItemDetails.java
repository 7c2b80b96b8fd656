/*
 * Shows one grocery product, lets the member pick a variety, change its cart quantity or save it
 * for later, and keeps a cart badge up to date. onCreate wires the views and calls
 * getProductDetails with the inventory id from the launching intent. That call's success callback
 * fills product, renders variety 0 and then calls getDetails(1), which loads the cart and switches
 * between the add button and the quantity stepper. The add button and stepper call addToCart,
 * whose success reloads the cart through getDetails(0). Variety taps come back through
 * onProductReceived, which moves checkposition and re-renders from the cached cart list. Every
 * request is queued with Retrofit's enqueue, so product stays null until the details response sets
 * it.
 */
package com.welnonor.activity.grocery;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.adapter.grocery.ItemDescAdapterGrocery;
import com.welnonor.adapter.grocery.ProductVarietyAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.ItemDetailsModel;
import com.welnonor.model.grocerymodel.ProductVariety;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.model.grocerypojo.ItemDetailsPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the back, cart, save-for-later and search views, and as the
 * listener the variety adapter calls when a variety is chosen.
 */
public class ItemDetails extends AppCompatActivity implements View.OnClickListener, ProductVarietyAdapterGrocery.ProductVarietyReceivedListener {

    ImageView back_image, search_image, imageView;
    PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    /**
     * linear_add (add button) and add_item_linear (quantity stepper) are shown one at a time: the
     * add button when the chosen variety has no cart entry, the stepper when it has one.
     */
    LinearLayout linear_add, save_for_later_linear, saveforlater;
    LinearLayout add_item_linear;
    TextView product_name, cart_badge, brand_name;
    TextView actual_price, product_size, about_text, out_of_stock;
    TextView discount_price;
    /**
     * item_number holds the chosen variety's cart quantity as text; the stepper handlers read it
     * back with Integer.parseInt, so it must contain only digits.
     */
    TextView item_Decrease, item_number;
    TextView item_Increase;
    RatingBar rating;
    RecyclerView variety_recycler, about_recycler;
    /**
     * Set only by the product details response; every handler that reads it depends on that
     * response having arrived.
     */
    ItemDetailsModel product;
    RelativeLayout cart_relative;
    /**
     * The cart entries from the last successful getDetails; onProductReceived reads this list
     * directly rather than asking the server again.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    /**
     * Index into product.getProductVarieties() of the chosen variety. It starts at 0, which is the
     * variety the screen first renders, and onProductReceived replaces it.
     */
    int checkposition = 0;

    /**
     * Adapter for the description rows, built only when the product has at least one description
     * entry.
     */
    ItemDescAdapterGrocery itemDescAdapterGrocery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);

        linear_add = findViewById(R.id.linear_add);
        cart_badge = findViewById(R.id.cart_badge);
        cart_relative = findViewById(R.id.cart_relative);
        rating = findViewById(R.id.rating);
        cart_relative.setOnClickListener(this);


        item_Decrease = findViewById(R.id.item_Decrease);
        item_number = findViewById(R.id.item_number);

        imageView = findViewById(R.id.imageView);
        out_of_stock = findViewById(R.id.out_of_stock);
        saveforlater = findViewById(R.id.saveforlater);
        item_Increase = findViewById(R.id.item_Increase);
        add_item_linear = findViewById(R.id.add_item_linear);
        back_image = findViewById(R.id.back_image);
        actual_price = findViewById(R.id.actual_price);
        product_name = findViewById(R.id.product_name);
        save_for_later_linear = findViewById(R.id.save_for_later_linear);
        about_text = findViewById(R.id.about_text);
        discount_price = findViewById(R.id.discount_price);
        product_size = findViewById(R.id.product_size);
        variety_recycler = findViewById(R.id.variety_recycler);
        search_image = findViewById(R.id.search_image);
        brand_name =findViewById(R.id.brand_name);

        variety_recycler.setHasFixedSize(true);
        variety_recycler.setLayoutManager(new LinearLayoutManager(this));

        about_recycler = findViewById(R.id.about_recycler);
        about_recycler.setHasFixedSize(true);
        about_recycler.setLayoutManager(new LinearLayoutManager(this));

        back_image.setOnClickListener(this);
        saveforlater.setOnClickListener(this);
        search_image.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);
        // The extra is sent to the server under the key productId.
        String productInventoryId = getIntent().getStringExtra("productInventoryId");
        Log.d("productInventoryId", "" + productInventoryId);
        getProductDetails(productInventoryId);


        // The decrease handler computes one less than the shown count. On reaching 0 it brings
        // back the add button before the server replies, and still sends the request. For example,
        // a shown 1 becomes a request with items 0.
        item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemNumber = Integer.parseInt(item_number.getText().toString()) - 1;
                if (itemNumber == 0) {
                    linear_add.setVisibility(View.VISIBLE);
                    add_item_linear.setVisibility(View.GONE);
                }
                addToCart(itemNumber, product.getProductVarieties().get(checkposition).getProductInventoryId(), 0);
            }
        });
        // The increase handler lets the count rise only while the chosen variety's stockIn is
        // greater than the shown count. With stockIn 5, a shown 4 sends items 5, and a shown 5
        // shows the toast instead.
        item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemNumber = Integer.parseInt(item_number.getText().toString());
                if (product.getProductVarieties().get(checkposition).getStockIn() > itemNumber)
                    addToCart(itemNumber + 1, product.getProductVarieties().get(checkposition).getProductInventoryId(), 1);
                else
                    Toast.makeText(ItemDetails.this, "Out of stock", Toast.LENGTH_SHORT).show();

            }
        });
        // The add button checks stock, swaps to the stepper at once and asks the server to set
        // quantity 1 for the chosen variety.
        linear_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product.getProductVarieties().get(checkposition).getStockIn() > 0) {
                    linear_add.setVisibility(View.GONE);
                    add_item_linear.setVisibility(View.VISIBLE);
                    addToCart(1, product.getProductVarieties().get(checkposition).getProductInventoryId(), 1);
                } else
                    Toast.makeText(ItemDetails.this, "Out of stock", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back, cart and search all close this screen. Cart and search also ask the main grocery
     * activity, if its static instance exists, to open the matching section. finish() does not
     * stop the rest of the case, so those calls still run.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.cart_relative:
                finish();
                if (MainActivityGrocery.instance() != null)
                    MainActivityGrocery.instance().CartMethod();
                break;
            // Uses the product-level inventory id from product.getProductInventoryId(), whatever
            // checkposition is, with quantity 1.
            case R.id.saveforlater:
                addSaveForLAter(1, product.getProductInventoryId());

                break;
            case R.id.search_image:
                finish();
                if (MainActivityGrocery.instance() != null)
                    MainActivityGrocery.instance().searchMethod();

                break;

        }
    }

    /**
     * Shows a progress dialog, then posts {"productId": id} as a JSON string. Both callbacks
     * dismiss the dialog, so it stays up only while the request is pending.
     */
    private void getProductDetails(String productId) {
        CommonMethods.GetDialog(this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", requestJson.toString());
        Call<ItemDetailsPojo> productDetailsCall = apiInterface.productDetails(requestJson.toString());
        productDetailsCall.enqueue(new Callback<ItemDetailsPojo>() {
            @Override
            public void onResponse(Call<ItemDetailsPojo> call, Response<ItemDetailsPojo> response) {

                Log.d("onResponse", "" + response.body());
                try {
                    // Only a successful response whose status equals "OK", ignoring case, renders
                    // anything. Other statuses fall through with no message, and the dialog is
                    // still dismissed below.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(ItemDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            product = response.body().getData();
                            if (product != null) {
                                try {
                                    // The layout comes from the stock of variety 0, the variety
                                    // selected at first. This inner catch only logs, so the cart
                                    // load and the rest of the rendering still run if it throws.
                                    if (product.getProductVarieties().get(0).getStockIn() > 0) {
                                        out_of_stock.setVisibility(View.GONE);
                                        save_for_later_linear.setVisibility(View.VISIBLE);
                                        discount_price.setVisibility(View.VISIBLE);
                                        actual_price.setVisibility(View.VISIBLE);
                                        linear_add.setVisibility(View.VISIBLE);

                                    } else {
                                        linear_add.setVisibility(View.GONE);
                                        out_of_stock.setVisibility(View.VISIBLE);
                                        discount_price.setVisibility(View.GONE);
                                        actual_price.setVisibility(View.GONE);
                                        save_for_later_linear.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // The cart load runs only after product is set, because its
                                // matching reads product.getProductVarieties(). Argument 1 marks
                                // the first load. On an empty cart it keeps an out-of-stock layout
                                // from being replaced by the add button.
                                getDetails(1);

                              // A null brand name hides the brand view instead of showing the text
                              // null.
                              if (product.getBrandName()!=null){
                                  brand_name.setVisibility(View.VISIBLE);
                                  brand_name.setText(""+product.getBrandName());
                              }else {
                                  brand_name.setVisibility(View.GONE);
                              }

                                // The discount view is hidden when the offer price equals the
                                // price or is 0. Otherwise the actual price is struck through. For
                                // example, price 120 and offer 99 show a struck-out 120 next to
                                // 99. The in-stock branch above made the discount view visible, so
                                // this check can hide it again.
                                if (Objects.equals(product.getProductVarieties().get(0).getPrice(), product.getProductVarieties().get(0).getOfferPrice()))
                                    discount_price.setVisibility(View.GONE);
                                else if (product.getProductVarieties().get(0).getOfferPrice() == 0) {
                                    discount_price.setVisibility(View.GONE);
                                } else {
                                    actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                }


                                // A null rating leaves the bar at its layout value. Otherwise the
                                // value passes through String.valueOf so that Float.parseFloat
                                // accepts whatever numeric type the getter returns.
                                if (product.getProductVarieties().get(0).getRating() != null) {
                                    rating.setRating(Float.parseFloat(String.valueOf(product.getProductVarieties().get(0).getRating())));
                                }
                                product_name.setText(product.getProductName());
                                // Size and unit are joined with no space, so 500 and g show as " ,
                                // 500g".
                                product_size.setText(" , " + product.getProductVarieties().get(0).getSize() + product.getProductVarieties().get(0).getUnitName());
                                actual_price.setText("\u20B9 " + product.getProductVarieties().get(0).getPrice());
                                discount_price.setText("\u20B9 " + product.getProductVarieties().get(0).getOfferPrice());

                                // The variety list appears only when there are at least two
                                // varieties. checkposition, still 0 on the first load, tells the
                                // adapter which row starts selected.
                                if (product.getProductVarieties().size() > 1) {
                                    ProductVarietyAdapterGrocery productVarietyAdapter = new ProductVarietyAdapterGrocery(product.getProductVarieties(), ItemDetails.this, ItemDetails.this,checkposition);
                                    variety_recycler.setAdapter(productVarietyAdapter);
                                }
                                // A null description list leaves about_text at its layout
                                // visibility. An empty list hides it.
                                if (product.getProductDescription() != null) {
                                    if (product.getProductDescription().size() > 0) {
                                        about_text.setVisibility(View.VISIBLE);
                                        itemDescAdapterGrocery = new ItemDescAdapterGrocery(product.getProductDescription(), ItemDetails.this);
                                        about_recycler.setAdapter(itemDescAdapterGrocery);
                                    } else {
                                        about_text.setVisibility(View.GONE);
                                    }
                                }
                                // The image URL is a fixed base path with the product's image name
                                // appended. Glide shows the placeholder while loading and loads
                                // into imageView without blocking this callback.
                                Glide.with(ItemDetails.this).load(Uri.parse("https://grocery.example/groceryservice-new/groceryfiles/files/4/") + product.getImage1Name()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder)).into(imageView);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while rendering, such as an empty variety list or a null
                    // status, shows a toast and closes the screen. The dialog is still dismissed
                    // afterwards.
                    ex.toString();
                    Log.d("onResponse", "" + ex.toString());
                    Toast.makeText(ItemDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    finish();
                }
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call<ItemDetailsPojo> call, Throwable t) {
                // On a network failure the screen stays open with empty views and product still
                // null.
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());

            }
        });

    }

    /**
     * Loads the cart for the member id stored in preferences. i is 1 for the first load after the
     * product details and 0 after a cart change. It decides only what an empty cart does to the
     * buttons.
     */
    private void getDetails(int i) {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + requestJson.toString());
        Call<CartListPojo> cartListCall = apiInterface.groceryCartPage(requestJson.toString());
        cartListCall.enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(ItemDetails.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            cartListModelList = response.body().getData();
                            if (cartListModelList.size() > 0) {
                                // This loop does not break, so if several entries match, the last
                                // one sets the count. When none match, the views keep whatever
                                // state they had before.
                                for (int i = 0; i < cartListModelList.size(); i++) {
                                    // Matching uses the selected variety's inventory id from
                                    // product, compared without regard to case.
                                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(product.getProductVarieties().get(checkposition).getProductInventoryId())) {
                                        item_number.setText("" + cartListModelList.get(i).getItems());
                                        add_item_linear.setVisibility(View.VISIBLE);
                                        linear_add.setVisibility(View.GONE);
                                    }
                                }
                                // The badge shows the number of cart entries, not the total
                                // quantity. Entries holding 2, 1 and 4 units show 3.
                                cart_badge.setVisibility(View.VISIBLE);
                                cart_badge.setText("" + cartListModelList.size());
                            } else {
                                if (i == 1) {
                                    if (product.getProductVarieties().get(0).getStockIn() > 0) {
                                        linear_add.setVisibility(View.VISIBLE);
                                        add_item_linear.setVisibility(View.GONE);
                                        cart_badge.setVisibility(View.GONE);
                                    }
                                } else {
                                    linear_add.setVisibility(View.VISIBLE);
                                    add_item_linear.setVisibility(View.GONE);
                                    cart_badge.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A null data list makes size() throw and lands here, which hides the badge.
                    cart_badge.setVisibility(View.GONE);
                    ex.toString();
                    Log.d("RESs", "" + ex.toString());
                }
            }

            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                // A failed cart load hides the badge but leaves the add button or stepper as they
                // were.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                cart_badge.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts memberId, productInventoryId, an empty businessDetailsId and items to the
     * save-for-later endpoint. Unlike addToCart it shows no progress dialog. On an "OK" status it
     * shows the server's message and tells the main grocery activity, if present, to refresh its
     * save-for-later data.
     */
    private void addSaveForLAter(int items, String ProductId) {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        final JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            requestJson.put("productInventoryId", ProductId);
            requestJson.put("businessDetailsId", "");
            requestJson.put("items", items);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", requestJson.toString());
        Call<AddCartPojo> saveLaterCall = apiInterface.productSaveLater(requestJson.toString());
        saveLaterCall.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {

                Log.d("onResponse", "" + response.body());
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            // A missing body reports that the member was not found. A non-OK
                            // status shows the server's own message.
                            Toast.makeText(ItemDetails.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            Toast.makeText(ItemDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (MainActivityGrocery.instance() != null)
                                MainActivityGrocery.instance().saveForLater();
                        } else {
                            Toast.makeText(ItemDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.toString();
                    Log.d("onResponse", "" + ex.toString());
                }
                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                call.cancel();
                Log.d("onResponse", "" + t.toString());

            }
        });

    }

    /**
     * items is the absolute quantity to store for ProductId, not a change: the stepper sends the
     * shown count plus or minus 1, and the add button sends 1. A progress dialog covers the
     * request and is dismissed in both callbacks.
     */
    private void addToCart(int items, String ProductId, int i) {
        CommonMethods.GetDialog(this, "Please wait..", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            requestJson.put("productInventoryId", ProductId);
            requestJson.put("businessDetailsId", "");
            requestJson.put("items", items);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", requestJson.toString());
        Call<AddCartPojo> addToCartCall = apiInterface.groceryAddtoCartPage(requestJson.toString());
        addToCartCall.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {

                Log.d("onResponse", "" + response.body());
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(ItemDetails.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // The shown count is updated only after the server accepts it. The
                            // main activity's cart text is then refreshed and the cart is reloaded
                            // with argument 0, so the badge and buttons follow the server's list.
                            item_number.setText(String.valueOf(items));
                            if (MainActivityGrocery.instance() != null)
                                MainActivityGrocery.instance().cartText();
                            getDetails(0);
                        } else {
                            // A rejected change shows the server's message. item_number keeps its
                            // old value, and the button swap made before the request stays as it
                            // was.
                            Toast.makeText(ItemDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.toString();
                    Log.d("onResponse", "" + ex.toString());
                }
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());

            }
        });

    }

    /**
     * Called by the variety adapter with the chosen variety and its index. The index is stored
     * first, so later add, increase and decrease taps act on this variety. The rest of the view is
     * redrawn from productVariety and the cached cart list, with no request.
     */
    @Override
    public void onProductReceived(ProductVariety productVariety, int checkposition) {
        this.checkposition = checkposition;
        Log.d("productVariety", ""  + checkposition);
        try {
            if (productVariety.getStockIn() > 0) {
                out_of_stock.setVisibility(View.GONE);
                save_for_later_linear.setVisibility(View.VISIBLE);
                discount_price.setVisibility(View.VISIBLE);
                actual_price.setVisibility(View.VISIBLE);
                linear_add.setVisibility(View.VISIBLE);
                Log.d("productVariety", "1"  + checkposition);
                product_size.setText(" , " + productVariety.getSize() + productVariety.getUnitName());
                actual_price.setText("\u20B9 " + productVariety.getPrice());
                discount_price.setText("\u20B9 " + productVariety.getOfferPrice());
                // Unlike the first render, this branch also clears the strike-through, because an
                // earlier variety with a real discount may have set it. Price 50 with offer 0
                // hides the discount and shows 50 unstruck.
                if (Objects.equals(productVariety.getPrice(), productVariety.getOfferPrice()) || productVariety.getOfferPrice() == 0) {
                    discount_price.setVisibility(View.GONE);
                    actual_price.setPaintFlags(actual_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // A non-empty cart shows the stepper if any entry matches this variety and the add
                // button if none does. When nothing matches, item_number keeps its previous text,
                // but the add button always sends quantity 1.
                if (cartListModelList.size() > 0) {
                    // Each non-matching entry resets to the add button, and the first match sets
                    // the stepper and breaks. With entries A then B and B selected, A first shows
                    // the add button, then B shows the stepper with B's count.
                    for (int i = 0; i < cartListModelList.size(); i++) {
                        if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productVariety.getProductInventoryId())) {
                            item_number.setText("" + cartListModelList.get(i).getItems());
                            add_item_linear.setVisibility(View.VISIBLE);
                            linear_add.setVisibility(View.GONE);
                            break;
                        } else {
                            add_item_linear.setVisibility(View.GONE);
                            linear_add.setVisibility(View.VISIBLE);
                        }
                    }
                    cart_badge.setVisibility(View.VISIBLE);
                    cart_badge.setText("" + cartListModelList.size());
                }
                else {
                    linear_add.setVisibility(View.VISIBLE);
                    add_item_linear.setVisibility(View.GONE);
                    cart_badge.setVisibility(View.GONE);
                }
            } else {
                // For a variety with no stock, only the add button, the stepper, the out-of-stock
                // label and the save-for-later row change. The prices and badge keep their current
                // visibility.
                linear_add.setVisibility(View.GONE);
                add_item_linear.setVisibility(View.GONE);
                out_of_stock.setVisibility(View.VISIBLE);
                save_for_later_linear.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            // A failure here only logs, leaving the views partly updated but checkposition already
            // set to the new index.
            ex.printStackTrace();
        }
    }
}
