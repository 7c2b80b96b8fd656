/*
 * Shows the products of a category as rows with name, size and unit, offer and full price, an
 * image, and a cart control that is either an add button or a plus/minus stepper around a count.
 * Each tap updates the shown count at once and calls addToCart with the new absolute quantity and
 * the count shown before. The Retrofit callback keeps the new count only when the server answers
 * with status OK; otherwise it calls showQuantity to put the earlier count and control back. A
 * saved change refreshes the cart count through MainActivityGrocery when an instance is returned,
 * and tapping the row body opens ItemDetails for the product's inventory id.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.R;
import com.welnonor.activity.grocery.ItemDetails;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.adapter.grocery.ProductSubCategoryListAdapter;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.globalmallpojo.CategoryProductSubListingClickListGlobalPojo;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.ProductCategorySubListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductSubCategorySubListGlobalAdapter extends RecyclerView.Adapter<ProductSubCategorySubListGlobalAdapter.MyViewHolder> {
    Context context;
    String catName;
    public ArrayList<ProductCategorySubListPojo> productCategorySubListPojoArrayList;
    private ProductSubCategoryListAdapter productSubCategoryListAdapter;
    private List<CategoryProductSubListingClickListGlobalPojo> productList;
    private PrefsHelper prefsHelper;
    /**
     * Replaced with a fresh client proxy on every addToCart call, so it only holds the proxy of
     * the latest request.
     */
    private APIInterface apiInterface;

    public ProductSubCategorySubListGlobalAdapter(List<CategoryProductSubListingClickListGlobalPojo> productList, Context context) {
        this.productList = productList;
        this.context = context;
        // Preferences are read through this helper on each request to fill in the member id.
        prefsHelper = new PrefsHelper(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_category_list_by_id_row, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        CategoryProductSubListingClickListGlobalPojo pojo = productList.get(position);
        productList.get(position).getProductId();
        final String productInventoryId = productList.get(position).getProductInventoryId();
        final int price = productList.get(position).getPrice();
        final int offerPrice = productList.get(position).getOfferPrice();
        final String productName = pojo.getProductName();
        final int size = pojo.getSize();
        pojo.getItemQuantity();
        pojo.getIsAdditionalBenefits();
        pojo.getPackagingType();
        final String image1Name = pojo.getImage1Name();
        final String unitName = pojo.getUnitName();

        holder.txt_view_product_sub_name.setText(productName);
        // Size and unit join with one space, so size 1 with unit "kg" shows as "1 kg"; both prices
        // are ints shown without a currency sign, 45 as "45".
        holder.txt_view_item_quantity.setText(size + " " + unitName);
        holder.txt_view_offer_price.setText(offerPrice + "");
        holder.actual_price.setText(price + "");

        System.out.println("==== image in adapter : "+image1Name);

        // image1Name must be non-null; the literal text "null", in any case, hides the image, and
        // any other name is appended to the fixed base path and loaded with Glide.
        if(image1Name.equalsIgnoreCase("null")){
            holder.imageView.setVisibility(View.GONE);
        }else {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load("https://files.example/globalmallservice/groceryfiles/files/4/"+image1Name)
                    .into(holder.imageView);
        }


        // Recycled holders keep the previous row's stepper state, so start every row from the add button.
        holder.add_btn.setVisibility(View.VISIBLE);
        holder.add_item_linear.setVisibility(View.GONE);

        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stepper is only visible after add_btn or showQuantity has written a number
                // into item_number, so the text always parses here.
                int sum = Integer.parseInt(holder.item_number.getText().toString());

                // At 0 the tap is ignored, so the count never goes below zero.
                if (sum <= 0) {
                    return;
                }
                int minussum = sum - 1;
                // The new count is shown before the request is made; a change the server does not
                // take puts the shown count back.
                holder.item_number.setText(String.valueOf(minussum));

                // Example: a shown 2 becomes 1, the request carries items 1, and 2 is passed as
                // shown so a rejected change restores 2.
                addToCart(minussum, productList.get(position).getProductInventoryId(), position, holder, sum);
            }
        });
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int sum = Integer.parseInt(holder.item_number.getText().toString());

                // No upper limit is applied here; a shown 3 becomes 4 and posts items 4, with 3
                // passed as the count to restore.
                int plus = sum + 1;
                holder.item_number.setText(String.valueOf(plus));
                addToCart(plus, productList.get(position).getProductInventoryId(), position, holder, sum);
            }
        });

        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);
                holder.item_number.setText(String.valueOf(1));
                // Passing 0 as the earlier count means a rejected first add brings the add button
                // back through showQuantity.
                addToCart(1, productList.get(position).getProductInventoryId(), position, holder, 0);
            }
        });
        holder.rlt_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting an activity from a non-Activity Context without FLAG_ACTIVITY_NEW_TASK
                // throws, so this needs an Activity context; the inventory id travels under the
                // "productInventoryId" extra.
                context.startActivity(new Intent(context,
                        ItemDetails.class).putExtra("productInventoryId", productList.get(position).getProductInventoryId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return (productList == null) ? 0 : productList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        //declare item layout widgets here
        TextView txt_view_grocery_product_nname, txt_view_package_charge, txt_view_item_quantity, txt_view_product_sub_name, txt_view_offer_price, actual_price;

        ImageView imageView;
        TextView item_Increase, item_Decrease, item_number, add_btn;
        LinearLayout add_item_linear;
        CardView cardview;
        private RelativeLayout rlt_main;

        public MyViewHolder(View v) {
            super(v);
            //find item layout widgets here
            txt_view_grocery_product_nname = v.findViewById(R.id.txt_view_grocery_product_nname);
            // Hidden once here and never shown again by this adapter, so these rows do not display
            // a category name.
            txt_view_grocery_product_nname.setVisibility(View.GONE);
            txt_view_product_sub_name = v.findViewById(R.id.txt_view_product_sub_name);
            txt_view_item_quantity = v.findViewById(R.id.txt_view_item_quantity);
            txt_view_offer_price = v.findViewById(R.id.txt_view_offer_price);
            actual_price = v.findViewById(R.id.actual_price);
            imageView = v.findViewById(R.id.image);
            // itemView is the view passed to super, so this lookup is the same as v.findViewById.
            rlt_main = itemView.findViewById(R.id.rlt_main);
            item_Increase = v.findViewById(R.id.item_Increase);
            item_Decrease = v.findViewById(R.id.item_Decrease);
            add_btn = v.findViewById(R.id.add_btn);
            add_item_linear = v.findViewById(R.id.add_item_linear);
            item_number = v.findViewById(R.id.item_number);
        }
    }
    /**
     * Posts the cart quantity for one inventory item. The body carries the member id from
     * preferences, the inventory id, an empty businessDetailsId, and items as the absolute count.
     * The call runs asynchronously, and results come back on the callback. shown is the quantity
     * the row showed before the change; unless the server reports it saved, the row shows it again.
     */
    private void addToCart(int items, String productInventoryId, final int position, final MyViewHolder holder, final int shown) {

        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("productInventoryId",productInventoryId );
            jsonObject.put("businessDetailsId","");
            jsonObject.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("JSONException",jsonObject.toString());

        // The request body is the JSON text, and enqueue returns at once; the callback methods run
        // later on the main thread, which lets them update the row views.
        Call<AddCartPojo> call = apiInterface.groceryAddtoCartPage(jsonObject.toString());
        call.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse",""+String.valueOf(response.body()));
                boolean saved = false;
                try {

                    // Responses outside 2xx tell the user to try again.
                    if(response.isSuccessful()) {

                        // A 2xx reply with no parsable body counts as unsaved, so after this toast
                        // the row is restored below.
                        if (response.body()==null) {
                            Toast.makeText(context, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }
                        else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // saved is set before cartText() runs, so an exception from the cart
                            // refresh is only logged and the new count stays.
                            saved = true;

                            // The null check skips the cart refresh when no MainActivityGrocery
                            // instance is returned.
                            if (MainActivityGrocery.instance()!=null){
                                MainActivityGrocery.instance().cartText();
                            }
                        } else {

                            // Prefixing "" turns a null message into the text "null".
                            Toast.makeText(context, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    // Errors while handling the response, such as a null status, are logged, and
                    // the user is told when the change was not saved.
                    if (!saved) {
                        Toast.makeText(context, "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
                    e.toString();
                    Log.d("onResponse",""+e.toString());
                }
                // Placed after the try/catch so every unsaved path restores the earlier count: a
                // null body, a non-OK status, a non-2xx reply or an exception thrown before saved
                // was set.
                if (!saved) {
                    showQuantity(holder, shown);
                }

                Log.d("onResponse",""+response);
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                // On a network failure the call is cancelled and logged, the row shows its count
                // from before again, and the user is told.
                call.cancel();
                showQuantity(holder, shown);
                Toast.makeText(context, "Please Try Again..", Toast.LENGTH_SHORT).show();
                Log.d("onResponse",""+t.toString());
            }
        });
    }

    /** Shows quantity in the row, with the add button in place of the stepper for 0. */
    private void showQuantity(MyViewHolder holder, int quantity) {
        // Example: 0 shows the add button and hides the stepper, while 2 hides the add button and
        // shows the stepper with "2".
        holder.item_number.setText(String.valueOf(quantity));
        holder.add_btn.setVisibility(quantity == 0 ? View.VISIBLE : View.GONE);
        holder.add_item_linear.setVisibility(quantity == 0 ? View.GONE : View.VISIBLE);
    }
}
