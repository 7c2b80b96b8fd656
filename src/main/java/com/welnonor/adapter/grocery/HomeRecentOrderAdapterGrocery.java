/*
 * Binds recently ordered product entries into rows of the grocery_immunity_booster layout, reading
 * price, offer price, size and quantity straight from each entry, and lets the user add, raise or
 * lower its cart count. Binding checks the cart list given at construction to choose between the
 * add button and the counter with the saved count. Each tap updates the counter text first, and
 * then addToCart posts the new absolute count. If the server returns a non-OK status or the
 * request fails, putBack restores the earlier count, but only if the row still shows the unsaved
 * one.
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
 * The product and cart lists are held by reference, and the row count is read from the product
 * list on every call, so that list must not be null.
 */
public class HomeRecentOrderAdapterGrocery extends RecyclerView.Adapter<HomeRecentOrderAdapterGrocery.ViewHolder>{

    List<MasterPagedataList> categoryList;
    Context mContext;
    /**
     * Cart entries that mark rows already in the cart. A null list from the constructor skips cart
     * matching entirely.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;
    /**
     * Scratch marker shared across bindings. It is reset to -1 before each cart scan and set to
     * the row's position on a match.
     */
    int id = -1;

    public HomeRecentOrderAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext,List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
        prefsHelper = new PrefsHelper(mContext);
    }

    @Override
    public HomeRecentOrderAdapterGrocery.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grocery_immunity_booster, parent, false);
        return new HomeRecentOrderAdapterGrocery.ViewHolder(view);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(HomeRecentOrderAdapterGrocery.ViewHolder holder, final int position) {
        MasterPagedataList cartlist = categoryList.get(position);
        holder.product_name.setText(cartlist.getProductName());

        try {
            // A quantity above zero shows the prices and add controls, and zero or less shows out
            // of stock and hides them. An exception here is printed and binding continues.
            if(categoryList.get(position).getItemQuantity() > 0){
                holder.out_of_stock.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.VISIBLE);
                holder.actual_price.setVisibility(View.VISIBLE);
            }
            else{
                holder.out_of_stock.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.GONE);
                holder.actual_price.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cartlist.getBrandName()!=null){
            holder.brand_name.setVisibility(View.VISIBLE);
            holder.brand_name.setText(""+cartlist.getBrandName());
        }else{
            holder.brand_name.setVisibility(View.GONE);
        }
        // When price equals offer price, only the price is shown and its strike-through is
        // cleared, because a recycled row may still carry it. Otherwise the price is struck
        // through.
        if (cartlist.getPrice()==cartlist.getOfferPrice()){
            holder.discount_price.setVisibility(View.GONE);
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Both amounts are printed as returned, after "₹ ", with no trimming of decimals.
        holder.actual_price.setText("₹ " + cartlist.getPrice());
        holder.discount_price.setText("₹ " + cartlist.getOfferPrice());

        holder.item_kg.setText(categoryList.get(position).getSize()+" "+categoryList.get(position).getUnitName());
        // The image name is appended to a fixed base path, and image_placeholder1 shows until the
        // image loads.
        Glide.with(mContext)
                .load(Uri.parse("https://grocery.example/groceryservice-new/groceryfiles/files/1/") + cartlist.getImage1Name())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        // With a non-empty cart list, each entry's inventory id is compared with this product's,
        // ignoring case. A match shows the counter with that entry's count, and if several match,
        // the last one wins. An empty list shows the add button; a null list leaves the controls
        // as the recycled row had them.
        if (cartListModelList != null) {
            if (cartListModelList.size() > 0) {
                id = -1;
                for (int i = 0; i < cartListModelList.size(); i++) {
                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductInventoryId())) {
                        holder.item_number.setText("" + cartListModelList.get(i).getItems());
                        id = position;
                    }
                }
                if (id == position) {
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);

                } else {
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);
                }


            } else {
                holder.add_btn.setVisibility(View.VISIBLE);
                holder.add_item_linear.setVisibility(View.GONE);
            }

            Log.d("cartListModelList", "" + cartListModelList.size());
        }

        // Parses the counter text, which must hold an integer. Above 1 it posts one less, and at
        // exactly 1 it swaps to the add button and posts 0. The count before the tap goes along as
        // shown so that a rejected post can restore it.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cost;
                cost = Integer
                        .valueOf(holder.item_number.getText().toString());

                // Decrease counter value on pressing Decrease Button
                if (cost > 1) {
                    holder.item_number.setText(String
                            .valueOf((cost - 1)));
                    addToCart(cost - 1,cartlist.getProductInventoryId(),position, holder, cost);

                } else {
                    // Posting 0 passes shown=1, so a rejected post brings back the counter at 1.
                    if (cost == 1) {
                        holder.add_btn.setVisibility(View.VISIBLE);
                        holder.add_item_linear.setVisibility(View.GONE);

                        holder.item_number.setText(String
                                .valueOf((cost - 1)));
                        addToCart(cost - 1,cartlist.getProductInventoryId(),position, holder, cost);
                    }
                }
            }
        });

        // Shows and posts one more than the parsed count. For example, 3 becomes 4 with shown=3,
        // so a failure puts back 3.
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cost;
                cost = Integer.valueOf(holder.item_number.getText().toString());
                holder.item_number.setText(String.valueOf((cost + 1)));


                addToCart(cost + 1,cartlist.getProductInventoryId(),position, holder, cost);
            }
        });

        // The first add shows the counter at 1 and passes shown=0, so a failure brings back the
        // add button with a count of 0.
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);
                holder.item_number.setText("1");
                addToCart(1,cartlist.getProductInventoryId(),position, holder, 0);
            }
        });

        // Tapping the row opens ItemDetails with this entry's inventory id.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, ItemDetails.class).putExtra("productInventoryId",categoryList.get(position).getProductInventoryId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Holds the views of one row, found once by id at inflation. putBack reads its current adapter
     * position to tell whether it still shows the same entry.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_Increase, item_Decrease;
        TextView actual_price, discount_price;
        TextView brand_name, item_kg;
        TextView product_name;
        ImageView imageView;
        RelativeLayout relativeLayout;
        LinearLayout add_linear, add_item_linear;
        TextView item_number;
        TextView add_btn,out_of_stock;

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
        }
    }

    /**
     * Posts the absolute item count for the inventory id. shown is the count the row showed
     * before the tap.
     */
    private void addToCart(int cost, String productInventoryId, int Position, final ViewHolder holder, final int shown) {
        // A fresh service interface is built from the grocery client on every call. The body
        // carries the stored member id, the inventory id, an empty businessDetailsId and the
        // absolute count.
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        JSONObject date = new JSONObject();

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
        // The result arrives later on a callback, and by then the holder may show another product
        // or a newer count.
        call.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", "" + String.valueOf(response.body()));

                try {
                    // Only a successful HTTP response is handled. A null body toasts "Member Not
                    // Found", and an OK status in any letter case refreshes the main screen's cart
                    // text if its instance exists. Any other status toasts the message and
                    // restores the row. A null body or an unsuccessful response leaves the unsaved
                    // count on screen.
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
                                putBack(holder, Position, cost, shown);
                            }

                        }
                    }

                } catch (Exception e) {
                    // An exception while handling the body, such as a null status, is logged, and
                    // the row is not restored.
                    String exception = e.toString();
                    Log.d("onResponse", "" + e.toString());
                }

                Log.d("onResponse", "" + response);
            }


            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                // On a network failure the call is cancelled and logged, and the row goes back to
                // the count it showed before.
                putBack(holder, Position, cost, shown);
                call.cancel();
                Log.d("onResponse", "" + t.toString());
            }
        });

    }

    /**
     * Puts back the count the row showed before a change the server did not save, if the row
     * still shows this product at the unsaved count (a later tap or another product leaves it).
     */
    private void putBack(ViewHolder holder, int position, int items, int shown) {
        // For example, the row showed 3, and a tap showed and posted 4. If the holder is still at
        // position and still reads "4", it goes back to "3" with the counter visible. If a second
        // tap has already made it "5", the text no longer equals 4 and it is left alone. With
        // shown at 0, the add button replaces the counter.
        if (holder.getAdapterPosition() == position && holder.item_number.getText().toString().equals(String.valueOf(items))) {
            holder.item_number.setText(String.valueOf(shown));
            holder.add_btn.setVisibility(shown > 0 ? View.GONE : View.VISIBLE);
            holder.add_item_linear.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
