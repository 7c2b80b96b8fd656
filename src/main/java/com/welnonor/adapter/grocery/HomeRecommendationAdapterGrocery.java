/*
 * Binds grocery products into rows that show name, brand, size, prices, image and stock state, and
 * lets the user add, raise or lower each product's quantity in the member's cart. At bind time
 * each row looks for its product in the cart list passed to the constructor. A match shows the
 * quantity stepper with the current count; no match shows the add button. Each quantity change
 * first updates the count on screen and then calls addToCart, which posts the new absolute
 * quantity to the grocery cart endpoint. A reply with status OK makes the running main grocery
 * activity call cartText().
 */
package com.welnonor.adapter.grocery;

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

import androidx.annotation.NonNull;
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
 * Rows use the grocery_immunity_booster layout. The adapter keeps references to the lists passed
 * in, so it shows later changes to them only after the owner notifies it.
 */
public class HomeRecommendationAdapterGrocery extends RecyclerView.Adapter<HomeRecommendationAdapterGrocery.ViewHolder> {


    Context mContext;
    List<MasterPagedataList> categoryList;
    /**
     * The empty list is replaced by the constructor argument, which may be null. The bind code
     * checks for null before reading it.
     */
    List<CartListModel> cartListModelList =new ArrayList<>();
    /**
     * Holds the position of the latest bind whose product was found in the cart. It is shared by
     * all rows and starts at -1, which matches no position; each bind's cart lookup resets it.
     */
    int id=-1;
    /**
     * Built from the constructor's context and read in addToCart for the member id sent with each
     * cart request.
     */
    private PrefsHelper prefsHelper;
    /**
     * Recreated on every addToCart call from the grocery Retrofit client.
     */
    private APIInterface apiInterface;

    public HomeRecommendationAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList=cartListModelList;
        prefsHelper = new PrefsHelper(mContext);
    }

    @NonNull
    @Override
    public HomeRecommendationAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_immunity_booster, parent, false);
        return new HomeRecommendationAdapterGrocery.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The item is fetched once here. The click handlers close over it and over position, so
        // they act on the product bound at this time.
        final MasterPagedataList item = categoryList.get(position);
        holder.product_name.setText(item.getProductName());

        // A positive itemQuantity shows both prices and the add area. Zero or less hides them and
        // shows the out-of-stock label. The catch only logs, so after an exception the views keep
        // whatever visibility the recycled holder already had.
        try {
            if (categoryList.get(position).getItemQuantity() > 0){
                holder.out_of_stock.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.VISIBLE);
                holder.actual_price.setVisibility(View.VISIBLE);
            }else {
                holder.out_of_stock.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.GONE);
                holder.actual_price.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Hiding the label when the brand is null stops a recycled row from showing the previous
        // product's brand.
        if (item.getBrandName() != null) {
            holder.brand_name.setVisibility(View.VISIBLE);
            holder.brand_name.setText(""+item.getBrandName());
        }else {
            holder.brand_name.setVisibility(View.GONE);
        }

        // This runs after the stock block and can override it. Equal price and offer price hide
        // the discounted price and clear the strike-through. Otherwise the actual price is struck
        // through, and discount_price keeps the visibility the stock block gave it, so an
        // out-of-stock row keeps it hidden.
        if (item.getPrice() == item.getOfferPrice()){
            holder.discount_price.setVisibility(View.GONE);
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Both prices are written even when hidden. The size line joins size and unit with a
        // space, so 500 and g give "500 g".
        holder.actual_price.setText("₹ " + item.getPrice());
        holder.discount_price.setText("₹ " + item.getOfferPrice());
        holder.item_kg.setText(item.getSize() + " " + item.getUnitName());

        // The URL is the parsed base Uri turned back into a string with the image file name
        // appended. The placeholder shows while Glide loads.
        Glide.with(mContext).load(Uri.parse("https://grocery.example/groceryservice-new/groceryfiles/files/1/")+item.getImage1Name())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        // When the cart list is null neither branch runs, so the add button and stepper keep the
        // visibility from the layout or the recycled holder.
        if (cartListModelList != null) {
            if (cartListModelList.size() > 0) {
                // Reset before the search so that a match from an earlier bind cannot mark this
                // row as in the cart.
                id = -1;
                for (int i = 0; i < cartListModelList.size(); i++) {
                    // The product id is matched without regard to case, and if several cart
                    // entries match, the last one's count is shown. For example, a cart entry with
                    // id "AB12" and 3 items matches a product with id "ab12", so the row shows 3
                    // and id becomes this position.
                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductInventoryId())) {
                        holder.item_number.setText("" + cartListModelList.get(i).getItems());
                        id = position;
                    }
                }

                // A match shows the stepper and hides the add button, and no match does the
                // reverse. item_number is not cleared here; the add button writes 1 before it
                // sends any request.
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
        // Reads the count back from item_number, so that text must be numeric. Above 1 it lowers
        // the count by one and sends the new count, so 3 sends 2. At exactly 1 it switches back to
        // the add button and sends 0. At 0 or below nothing happens.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int price = Integer.parseInt(holder.item_number.getText().toString());
                if (price > 1) {
                    holder.item_number.setText(String.valueOf(price - 1));
                    addToCart(price - 1, item.getProductInventoryId(),position);
                } else if (price == 1) {
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);
                    holder.item_number.setText(String.valueOf(price - 1));
                    addToCart(price - 1, item.getProductInventoryId(),position);
                }
            }
        });

        // There is no upper limit here, and the new absolute count is sent: a shown 2 becomes 3,
        // and 3 is posted.
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int price = Integer.parseInt(holder.item_number.getText().toString());
                holder.item_number.setText(String.valueOf(price + 1));
                addToCart(price + 1, item.getProductInventoryId(),position);
            }
        });


        // The first add swaps to the stepper, shows 1 and posts quantity 1.
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);
                holder.item_number.setText("1");
                addToCart(1, item.getProductInventoryId(), position);
            }
        });

        // Tapping the row opens ItemDetails with the productInventoryId of the item at the bound
        // position.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ItemDetails.class).putExtra("productInventoryId", categoryList.get(position).getProductInventoryId()));

            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_Increase,item_Decrease,actual_price,discount_price,brand_name,item_kg,product_name,add_btn,item_number,out_of_stock;
        ImageView imageView;
        LinearLayout add_item_linear,add_linear;
        RelativeLayout relativeLayout;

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
     * Sends the absolute quantity for one product, so 0 is how a decrease from 1 is sent. The body
     * is a JSON string holding the member id from preferences, the inventory id, an empty
     * businessDetailsId and items.
     */
    private void addToCart(int qty, String productInventoryId, int position) {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("memberId",prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("productInventoryId",productInventoryId);
            jsonObject.put("businessDetailsId","");
            jsonObject.put("items",qty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException",""+jsonObject.toString());

        // enqueue runs the call in the background, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, where the Toast and activity calls run.
        apiInterface.groceryAddtoCartPage(jsonObject.toString() ).enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", "" + response.body());

                try {
                    // Only successful HTTP responses are handled; any other code reaches only the
                    // final log. A null body shows "Member Not Found". Status OK, in any letter
                    // case, calls cartText() on the main grocery activity if an instance exists.
                    // Any other status shows the server's message.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {

                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            if (MainActivityGrocery.instance() != null){
                                MainActivityGrocery.instance().cartText();
                            }

                        } else {
                            Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.toString();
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
