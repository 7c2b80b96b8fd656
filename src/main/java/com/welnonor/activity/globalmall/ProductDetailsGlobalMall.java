/*
 * Shows one global-mall product. onCreate binds the views, reads the product id from the launching
 * intent, and starts two jobs that do not wait for each other: an asynchronous Retrofit details
 * request and a background reverse geocode for the delivery line. The details callback fills the
 * name, brand, description, replacement, warranty, image, colour, size and price views, taking
 * each from the first entry of its nested list. It also closes the progress dialog that the
 * request opened. The geocode thread posts its text back through runOnUiThread. A cart lookup
 * against the grocery service matches cart rows to the product field and updates the badge and
 * quantity views.
 */
package com.welnonor.activity.globalmall;

import android.location.Address;
import android.location.Geocoder;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.adapter.grocery.ItemDescAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.globalmallmodel.GmproductMapping;
import com.welnonor.model.globalmallmodel.Image;
import com.welnonor.model.globalmallmodel.ProductDescription;
import com.welnonor.model.globalmallmodel.ProductMapper;
import com.welnonor.model.globalmallpojo.ProductDetailsGlobalMallPojo;
import com.welnonor.model.grocerymodel.ItemDetailsModel;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsGlobalMall extends AppCompatActivity implements View.OnClickListener {

    TextView color, product_size, brand_name, product_name, product_details, out_of_stock;
    TextView discount_price, actual_price;
    private TextView warranty_period;
    private TextView city_name;
    private TextView replacement;

    ImageView imageView, back_image;

    RatingBar ratingBar;

    private PrefsHelper prefsHelper;
    LinearLayout buynow;
    private String member_name;
    private GPSTracker gpsTracker;
    ItemDescAdapterGrocery itemDescAdapterGrocery;
    RecyclerView about_recycler;
    TextView about_text;

    TextView cart_badge;
    RelativeLayout cart_relative;
    LinearLayout linear_add, save_for_later_linear, add_item_linear;
    TextView item_Decrease, item_Increase;
    TextView item_number;
    ItemDetailsModel product;
    /**
     * getDetails replaces this list with the server's list on each successful call rather than
     * appending to it.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();

    /**
     * Each request method reassigns this, so it holds a client for whichever service, global mall
     * or grocery, was asked for last.
     */
    private APIInterface apiInterface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details_global_mall);

        prefsHelper = new PrefsHelper(ProductDetailsGlobalMall.this);
        imageView = findViewById(R.id.imageView);
        replacement = findViewById(R.id.replacement);
        color = findViewById(R.id.color);
        warranty_period = findViewById(R.id.warranty_period);
        product_name = findViewById(R.id.product_name);
        product_size = findViewById(R.id.product_size);
        brand_name = findViewById(R.id.brand_name);
        city_name = findViewById(R.id.city);
        ratingBar = findViewById(R.id.ratingBar);
        product_details = findViewById(R.id.product_details);
        buynow = findViewById(R.id.buynow);
        linear_add = findViewById(R.id.linear_add);
        discount_price = findViewById(R.id.discount_price);
        actual_price = findViewById(R.id.actual_price);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        out_of_stock = findViewById(R.id.out_of_stock);


        gpsTracker = new GPSTracker(ProductDetailsGlobalMall.this);


        // This is null when the intent carries no such extra, and the null is still passed on to
        // the request.
        String productInventoryId = getIntent().getStringExtra("gmProductUniqueId");

        Log.d("productInventoryId", "" + productInventoryId);

        // The call only enqueues the request, so the views stay at their layout defaults until the
        // callback runs.
        getProductDetails(productInventoryId);

        newLocation();

    }

    private void getProductDetails(String productUniqueId) {
        // The dialog is closed in both callbacks. In onResponse that happens after the try block,
        // so it closes on success, on a non-OK status, on an exception and on a network failure.
        CommonMethods.GetDialog(ProductDetailsGlobalMall.this, "Please wait...", "");
        apiInterface = ApiClient.getClientForGlobalMall().create(APIInterface.class);
        JSONObject params = new JSONObject();
        try {
            // On Android, JSONObject.put with a null value removes the key, so a missing id is
            // sent as an empty object.
            params.put("gmProductUniqueId", productUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", "" + params.toString());

        Call<ProductDetailsGlobalMallPojo> call = apiInterface.productDetailsGlobal(params.toString());

        call.enqueue(new Callback<ProductDetailsGlobalMallPojo>() {
            @Override
            public void onResponse(Call<ProductDetailsGlobalMallPojo> call, Response<ProductDetailsGlobalMallPojo> response) {

                Log.d("onResponse", "" + response.body());

                try {
                    // A non-2xx response skips every branch and only dismisses the dialog, with no
                    // message shown.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(ProductDetailsGlobalMall.this, "Internal server error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // The "" prefix turns a null field into the visible text "null".
                            product_name.setText("" + response.body().getData().getProductName());
                            brand_name.setText("" + response.body().getData().getBrandName());
                            // Only the first description is shown. If the list is empty, the
                            // IndexOutOfBoundsException jumps to the catch: name and brand are
                            // already set, but every view after this line keeps its previous text.
                            product_details.setText("" + response.body().getData().getProductDescription().get(0).getDescription());
                            // A unit is appended to the raw value, so a replacement of 7 reads "7
                            // Days" and a warranty of 2 reads "2 Years".
                            replacement.setText(response.body().getData().getReplacement() + " Days");
                            warranty_period.setText(response.body().getData().getWarrantyPeriod() + " Years");
                            // The URL is the base location string followed by the name of the
                            // first image of the first mapping. The placeholder shows while Glide
                            // loads.
                            Glide.with(ProductDetailsGlobalMall.this).load(Uri.parse("https://mall-files.example/globalmallservice/gmfiles/files/4/") + response.body().getData().getGmproductMapping().get(0).getImages().get(0).getImagename())
                                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                                    .into(imageView);
                            color.setText("" + response.body().getData().getGmproductMapping().get(0).getColor());
                            // Size and price come from the first mapper of the first mapping, so
                            // only that variant is shown.
                            product_size.setText("" + response.body().getData().getGmproductMapping().get(0).getProductMapper().get(0).getSize());
                            actual_price.setText("" + response.body().getData().getGmproductMapping().get(0).getProductMapper().get(0).getPrice());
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
            public void onFailure(Call<ProductDetailsGlobalMallPojo> call, Throwable t) {
                // This runs on a network error or when the body cannot be converted.
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());
            }

        });


    }

    /**
     * Loads the member's cart from the grocery service using the member id stored in preferences.
     * It then marks this product as already in the cart and shows the cart size.
     */
    private void getDetails() {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject params = new JSONObject();
        try {
            params.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + params.toString());

        Call<CartListPojo> call = apiInterface.groceryCartPage(params.toString());
        call.enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(ProductDetailsGlobalMall.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            cartListModelList = response.body().getData();
                            if (cartListModelList.size() > 0) {

                                for (int i = 0; i < cartListModelList.size(); i++) {
                                    // Inventory ids are compared without case. There is no break,
                                    // so if several rows match, the last one sets the count.
                                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(product.getProductInventoryId())) {
                                        item_number.setText("" + cartListModelList.get(i).getItems());
                                        add_item_linear.setVisibility(View.VISIBLE);

                                        linear_add.setVisibility(View.GONE);
                                    }
                                }

                                // The badge counts cart rows, not quantities: two rows holding 2
                                // and 3 items show "2".
                                cart_badge.setVisibility(View.VISIBLE);
                                cart_badge.setText("" + cartListModelList.size());
                            } else {
                                linear_add.setVisibility(View.VISIBLE);
                                add_item_linear.setVisibility(View.GONE);
                                cart_badge.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while filling the views hides the badge, so a half-read cart
                    // never shows a count.
                    cart_badge.setVisibility(View.GONE);
                    ex.toString();
                    Log.d("RESs", "" + ex.toString());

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


    /**
     * Builds the "Deliver to" line from the stored first name and the first address found for the
     * current GPS position.
     */
    private void newLocation() {

        member_name = prefsHelper.getUserDetails().get(Constants.firstName) + " ";
        Geocoder gcd = new Geocoder(this);
        // The lookup can wait on the network, so it runs off the UI thread; the line is set on it.
        new Thread(() -> {
        List<Address> addresses = null;
        try {
            // At most one address is requested. An IOException, for example when the geocoding
            // service is unreachable, is only printed, and the label keeps its layout text.
            addresses = gcd.getFromLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                String city1 = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getCountryName();
                addresses.get(0).getLocality();
                addresses.get(0).getAdminArea();

                // Both the address line and the country must be present, though only the address
                // line is shown.
                if (city1 != null && city != null) {
                    runOnUiThread(() -> city_name.setText("Deliver to " + member_name + " " + city1));
                } else
                    Log.d("camera", "null");

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; finish closes this screen and returns to the one below
        // it.
        switch (v.getId()) {
            case R.id.back_image:
                finish();
        }
    }
}
