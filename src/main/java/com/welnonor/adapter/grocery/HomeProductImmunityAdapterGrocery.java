/*
 * Binds product entries into rows of the grocery_immunity_booster layout, showing the first
 * variety's prices, stock and size, and lets the user add, raise or lower that variety's cart
 * count. Each binding checks the cart list given at construction to choose between the add button
 * and the counter with the saved count. Every count change updates the counter text, and then
 * addToCart posts the new absolute count asynchronously. On an OK status the running
 * MainActivityGrocery refreshes its cart text; otherwise the server message is toasted. The
 * counter text is the only place a row keeps its current count, and the click handlers read it
 * back from there.
 */
package com.welnonor.adapter.grocery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.grocery.ItemDetails;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.MasterPagedataList;
import com.welnonor.model.grocerymodel.ProductVariety;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.CartListModel;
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

/**
 * The product and cart lists are held by reference, not copied, and the row count is read from the
 * product list on every call, so that list must not be null.
 */
public class HomeProductImmunityAdapterGrocery extends RecyclerView.Adapter<HomeProductImmunityAdapterGrocery.ViewHolder> {

    List<MasterPagedataList> categoryList;
    Context mContext;
    /**
     * Cart entries that mark rows already in the cart. The constructor replaces this empty default
     * with the caller's list; if that list is null, cart matching is skipped.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;
    /**
     * Scratch marker shared across all bindings. It is set to -1 before each cart scan and to the
     * row's position when an entry matches, so comparing it with position tells whether the row
     * being bound is in the cart.
     */
    int id = -1;

    public HomeProductImmunityAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
        prefsHelper = new PrefsHelper(mContext);
    }

    @Override
    public HomeProductImmunityAdapterGrocery.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grocery_immunity_booster, parent, false);
        return new HomeProductImmunityAdapterGrocery.ViewHolder(view);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(HomeProductImmunityAdapterGrocery.ViewHolder holder, final int position) {

        MasterPagedataList cartlist = categoryList.get(position);
        holder.product_name.setText(cartlist.getProductName());

        if (cartlist.getBrandName() != null) {
            holder.brand_name.setVisibility(View.VISIBLE);
            holder.brand_name.setText("" + cartlist.getBrandName());
        } else {
            holder.brand_name.setVisibility(View.GONE);
        }

        // A product with no varieties is shown as out of stock, with prices, stock text and the
        // add controls hidden. A null variety list counts as empty. Any exception thrown here is
        // logged and binding continues.
        boolean hasVarieties = categoryList.get(position).getProductVarieties() != null && categoryList.get(position).getProductVarieties().size() > 0;
        try {
            if (hasVarieties) {
                holder.out_of_stock.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.VISIBLE);
                holder.actual_price.setVisibility(View.VISIBLE);
                holder.instock.setVisibility(View.VISIBLE);
            } else {
                holder.out_of_stock.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.GONE);
                holder.actual_price.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.GONE);
                holder.instock.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prices, stock text and size are filled only when a first variety exists, so a product
        // without varieties never reaches get(0) here.
        if (hasVarieties) {
        // Equal price and offer price hide the MRP; otherwise the MRP is struck through.
        if ((categoryList.get(position).getProductVarieties().get(0).getPrice()).equals(categoryList.get(position).getProductVarieties().get(0).getOfferPrice())) {
            holder.actual_price.setVisibility(View.GONE);
        } else {
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        String price =  String.valueOf(categoryList.get(position).getProductVarieties().get(0).getPrice());
        String offerPrice =  String.valueOf(categoryList.get(position).getProductVarieties().get(0).getOfferPrice());

        // A trailing ".0" is cut so whole amounts print without decimals. A price rendered as
        // "120.0" shows "MRP ₹120", while "99.5" stays "MRP ₹99.5".
        if (price.endsWith(".0")) {
            holder.actual_price.setText("MRP ₹" + price.substring(0, price.length() - 2));
        } else {
            holder.actual_price.setText("MRP ₹" + price);
        }
        // The offer price is trimmed the same way, so "85.0" becomes "₹85".
        if (offerPrice.endsWith(".0")) {
            holder.discount_price.setText("₹" + offerPrice.substring(0, offerPrice.length() - 2));
        } else {
            holder.discount_price.setText("₹" + offerPrice);
        }

        // More than 10 units shows plain "In Stock" in green. Ten or fewer shows the count in
        // stock_color: a stock of 4 reads "Only 4 In Stock", and exactly 10 reads "Only 10 In
        // Stock".
        if (categoryList.get(position).getProductVarieties().get(0).getStockIn() > 10) {
            holder.instock.setText("In Stock");
            holder.instock.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            holder.instock.setTextColor(mContext.getResources().getColor(R.color.stock_color));
            holder.instock.setText("Only " + categoryList.get(position).getProductVarieties().get(0).getStockIn() + " In Stock");
        }

        holder.item_kg.setText(categoryList.get(position).getProductVarieties().get(0).getSize()+" "+categoryList.get(position).getProductVarieties().get(0).getUnitName());
        }
        // The product's image name is appended to a fixed base path, and image_placeholder1 shows
        // until the image loads.
        Glide.with(mContext)
                .load(Uri.parse("https://grocery.example/groceryservice-new/groceryfiles/files/4/") + cartlist.getImage1Name())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        // Cart state is decided only when a cart list exists and the product has a first variety.
        // Otherwise the add button and counter keep whatever visibility the recycled row last had.
        if (cartListModelList != null && hasVarieties) {
            if (cartListModelList.size() > 0) {
                id = -1;
                // Every cart entry is compared with the first variety's inventory id, ignoring
                // case. On a match the counter shows that entry's item count; if several entries
                // match, the last one wins.
                for (int i = 0; i < cartListModelList.size(); i++) {
                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(0).getProductInventoryId())) {
                        holder.item_number.setText("" + cartListModelList.get(i).getItems());
                        id = position;
                    }
                }
                // A match shows the counter in place of the add button, and no match shows the add
                // button.
                if (id == position) {
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);

                } else {
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);
                }


            } else {
                // An empty cart list means no row is in the cart, so the add button is shown.
                holder.add_btn.setVisibility(View.VISIBLE);
                holder.add_item_linear.setVisibility(View.GONE);
            }

            Log.d("cartListModelList", "" + cartListModelList.size());
        }

        // The decrease handler parses the counter text, so that text must hold an integer, as
        // binding and the other handlers leave it.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cost;
                cost = Integer
                        .valueOf(holder.item_number.getText().toString());

                // Decrease counter value on pressing Decrease Button
                if (cost > 1) {
                    // The new absolute count is posted, not a difference: 3 becomes 2, and items=2
                    // is sent.
                    holder.item_number.setText(String
                            .valueOf((cost - 1)));
                    int item=cost - 1;
                    addToCart(item,categoryList.get(position).getProductVarieties().get(0).getProductInventoryId(),position);

                } else {
                    // At exactly 1 the row swaps back to the add button, shows 0 and posts 0
                    // items. A count of 0 or less does nothing.
                    if (cost == 1) {
                        holder.add_btn.setVisibility(View.VISIBLE);
                        holder.add_item_linear.setVisibility(View.GONE);

                        holder.item_number.setText(String
                                .valueOf((cost - 1)));
                        int item=cost - 1;
                        addToCart(item,categoryList.get(position).getProductVarieties().get(0).getProductInventoryId(),position);
                    }
                }
            }
        });

        // Raises the parsed count by one and posts the total, so 2 becomes 3 and items=3 is sent.
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cost;
                cost = Integer.valueOf(holder.item_number.getText().toString());
                holder.item_number.setText(String.valueOf((cost + 1)));

                int item=cost + 1;
                addToCart(item,categoryList.get(position).getProductVarieties().get(0).getProductInventoryId(),position);
            }
        });

        // The first add swaps in the counter at 1 and posts one item.
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);
                holder.item_number.setText("1");
                addToCart(1,categoryList.get(position).getProductVarieties().get(0).getProductInventoryId(),position);
            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, ItemDetails.class).putExtra("productInventoryId",categoryList.get(position).getProductId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_Increase, item_Decrease;
        TextView actual_price, discount_price;
        TextView brand_name, item_kg;
        TextView product_name;
        ImageView imageView;
        RelativeLayout relativeLayout;
        LinearLayout add_linear, add_item_linear;
        TextView item_number;
        TextView add_btn, out_of_stock,instock;

        public ViewHolder(View itemView) {
            super(itemView);
            item_Increase = itemView.findViewById(R.id.item_Increase);
            item_Decrease = itemView.findViewById(R.id.item_Decrease);
            actual_price = itemView.findViewById(R.id.actual_price);
            discount_price = itemView.findViewById(R.id.discount_price);
            brand_name = itemView.findViewById(R.id.brand_name);
            item_kg = itemView.findViewById(R.id.item_kg);
            product_name = itemView.findViewById(R.id.product_name);
            add_btn = itemView.findViewById(R.id.add_btn);
            imageView = itemView.findViewById(R.id.imageView);
            add_item_linear = itemView.findViewById(R.id.add_item_linear);
            item_number = itemView.findViewById(R.id.item_number);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            add_linear = itemView.findViewById(R.id.add_linear);
            out_of_stock = itemView.findViewById(R.id.out_of_stock);
            instock = itemView.findViewById(R.id.instock);
        }
    }

    /**
     * Sends the absolute count cost for productInventoryId as a JSON string, with the stored
     * member id and an empty businessDetailsId. A fresh service interface is built from the
     * grocery client on each call. The call is enqueued, so this method returns at once; the
     * counter already shows the new count before the request goes out.
     */
    private void addToCart(int cost, String productInventoryId, int Position) {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        JSONObject date = new JSONObject();

        // A JSONException while filling the body is only printed, and the request is still sent
        // with whichever fields were set.
        try {
            date.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            date.put("productInventoryId", productInventoryId);
            date.put("businessDetailsId", "");
            date.put("items", cost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", date.toString());
        Call<AddCartPojo> call = apiInterface.groceryAddtoCartPage(date.toString());
        call.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", "" + String.valueOf(response.body()));

                // Any exception while handling the body, such as a null status, is logged and
                // swallowed.
                try {
                    // Only a successful HTTP response is acted on. A null body toasts "Member Not
                    // Found", an OK status in any letter case refreshes the main screen's cart
                    // text if that activity instance exists, and any other status toasts the
                    // server's message. An unsuccessful response changes nothing on screen.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                if (MainActivityGrocery.instance() != null) {
                                    MainActivityGrocery.instance().cartText();
                                }

                            } else {
                                Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                } catch (Exception e) {
                    String exception = e.toString();
                    Log.d("onResponse", "" + e.toString());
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
}
