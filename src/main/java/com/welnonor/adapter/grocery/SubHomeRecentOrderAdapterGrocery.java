/*
 * Binds a list of grocery products into rows that show name, brand, size, prices, image and a
 * stock state, plus either an add button or a plus/minus stepper with the current count. On each
 * bind, the cart list given to the constructor decides which control shows and the count it starts
 * from. Each tap changes the count on screen first, then addToCart posts the new total to the
 * grocery service. An OK status refreshes the main grocery screen's cart text, while a failure or
 * a non-OK status calls putBack to restore the earlier count if the row still shows it. Tapping
 * the row opens item details for that product's inventory id.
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

public class SubHomeRecentOrderAdapterGrocery extends RecyclerView.Adapter<SubHomeRecentOrderAdapterGrocery.ViewHolder> {

    /**
     * Products shown, one per row; getItemCount returns its size, so it must not be null.
     */
    List<MasterPagedataList> categoryList;
    Context mContext;
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    /**
     * The constructor replaces this initializer with its argument, which may be null;
     * onBindViewHolder then treats the cart as empty.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    /**
     * Holds the bound position if its product was found in the cart, else -1. Each bind compares
     * it with position to choose between the add button and the stepper.
     */
    int id = -1;

    public SubHomeRecentOrderAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
        // PrefsHelper supplies the member id that addToCart puts in every request.
        prefsHelper = new PrefsHelper(mContext);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_immunity_booster, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MasterPagedataList product = categoryList.get(position);

        holder.product_name.setText(product.getProductName());

        try {
            // A stock count above zero shows prices and the add area, while zero or less shows
            // only the out-of-stock label. If the getter throws, the exception is only printed and
            // the views keep whatever a recycled row last had.
            if (categoryList.get(position).getItemQuantity() > 0)
            {
                holder.out_of_stock.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.VISIBLE);
                holder.actual_price.setVisibility(View.VISIBLE);
            }
            else {
                holder.out_of_stock.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.GONE);
                holder.actual_price.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


        // A null brand hides the label so a reused row does not keep an earlier product's brand.
        if (product.getBrandName() != null) {
            holder.brand_name.setVisibility(View.VISIBLE);
            holder.brand_name.setText("" + product.getBrandName());
        } else {
            holder.brand_name.setVisibility(View.GONE);
        }

        // Equal prices hide the offer price and clear the strike-through; otherwise the regular
        // price is struck through beside the offer price. The flag is set or cleared on every bind
        // because rows are reused.
        if (product.getPrice() == product.getOfferPrice()) {
            holder.discount_price.setVisibility(View.GONE);
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Both prices get the rupee sign; for example price 50 and offer 45 show 50 struck through
        // next to 45.
        holder.actual_price.setText("\u20b9 " + product.getPrice());
        holder.discount_price.setText("\u20b9 " + product.getOfferPrice());
        holder.item_kg.setText(product.getSize()+ " " + product.getUnitName());

        // The image URL is this base path with the product's image file name appended, since
        // concatenating the parsed Uri turns it back into text; the placeholder shows until Glide
        // finishes loading.
        String basePath = "https://rewards.example/groceryservice-new/groceryfiles/files/1/";
        Glide.with(mContext).load(Uri.parse(basePath) + product.getImage1Name())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into((holder.imageView));


        // Minus reads the shown count: above 1 it drops by one; at exactly 1 it drops to 0, swaps
        // back to the add button and sends 0. At 0 or below nothing happens. For example 3 shows
        // 2, sends items 2 and passes 3 as the earlier count.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item_number must hold a plain integer here, as written by the add button, the
                // stepper or the cart match; otherwise parseInt throws.
                int num = Integer.parseInt(holder.item_number.getText().toString());
                if (num > 1) {
                    num = num - 1;
                    holder.item_number.setText(String.valueOf(num));
                    addToCart(num,product.getProductInventoryId(),position, holder, num + 1);

                } else if (num == 1) {
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);
                    num = num - 1;
                    holder.item_number.setText(String.valueOf(num));
                    addToCart(num,product.getProductInventoryId(),position, holder, num + 1);
                }
            }
        });
        // Plus sends one more than shown; for example 2 shows and sends 3, passing 2 as the
        // earlier count for putBack.
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(holder.item_number.getText().toString());

                num = num + 1;
                holder.item_number.setText("" + (num * product.getOfferPrice()));
                holder.item_number.setText(String.valueOf(num));
                addToCart(num,product.getProductInventoryId(),position, holder, num - 1);
            }
        });


        // Passing 0 as the earlier count lets putBack return the row to the add button if the
        // request fails.
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);
                // Add always sends a count of 1 and shows that count in item_number.
                holder.item_number.setText("1");
                addToCart(1,product.getProductInventoryId(),position, holder, 0);
            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra comes from categoryList at the position captured when this row was
                // bound.
                mContext.startActivity(new Intent(mContext, ItemDetails.class).putExtra("productInventoryId",categoryList.get(position).getProductInventoryId()));
            }
        });


        // Inventory ids are matched ignoring case, and if several cart lines match, the last one
        // sets the count. A null cart list shows the add button.
        if (cartListModelList != null) {
            if (cartListModelList.size() > 0) {
                // id is a field shared by all rows, so it is reset here; only a match found during
                // this bind can make it equal position.
                id = -1;
                for (int i = 0; i < cartListModelList.size(); i++) {
                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductInventoryId())) {
                        holder.item_number.setText("" + (cartListModelList.get(i).getItems()));
                        id = position;
                    }
                }
                // When nothing matches, item_number keeps a reused row's old text, but the add
                // button writes 1 before the stepper is used.
                if (id==position){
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
        } else {
            holder.add_btn.setVisibility(View.VISIBLE);
            holder.add_item_linear.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return categoryList.size();
    }


    /**
     * Holds the row's views, looked up once per inflated layout so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_Increase, item_Decrease, actual_price, discount_price, brand_name, item_kg, product_name, add_btn, item_number;
        ImageView imageView;
        RelativeLayout relativeLayout;
        LinearLayout add_item_linear;
        LinearLayout add_linear;
        TextView out_of_stock;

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
     * Sends the new total count for one product, not a difference, so each tap sends the full
     * quantity. shown is the count the row showed before the tap.
     */
    private void addToCart(int items, String productInventoryId, final int position, final ViewHolder holder, final int shown) {
        // A service interface is built on every call and kept in the field.
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the member id from preferences, the inventory id, an empty business
            // id and the total count. A JSONException is only printed, so the request still goes
            // out with the fields put so far.
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("productInventoryId", productInventoryId);
            jsonObject.put("businessDetailsId", "");
            jsonObject.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", "" + jsonObject.toString());
        // The JSON object is sent as a string.
        Call<AddCartPojo> addUserActivity = apiInterface.groceryAddtoCartPage(jsonObject.toString());

        // The count on screen changes before this call. A failure or a non-OK status puts it back.
        addUserActivity.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", "" + String.valueOf(response.body()));
                try {
                    // A non-2xx response is only logged and keeps the new count. A 2xx response
                    // with no body shows "Member Not Found" and also keeps it. Any exception in
                    // here, such as a null status, is caught and logged.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();

                        } else {
                            // The status is compared ignoring case, and the cart text is refreshed
                            // only while the main grocery instance exists.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                if (MainActivityGrocery.instance() != null){
                                    MainActivityGrocery.instance().cartText();
                                }

                            } else {
                                // The server's message is shown and then the row is restored.
                                Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                putBack(holder, position, items, shown);

                            }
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
                // The failure is logged and the row goes back to the count it showed before.
                putBack(holder, position, items, shown);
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
        // For example, the count was 2 and a plus tap shows and sends 3. If that fails while the
        // holder is still at this position and shows "3", it returns to 2. A later tap to 4, or a
        // rebind to another position, leaves the row as it is. An earlier count of 0 brings back
        // the add button.
        if (holder.getAdapterPosition() == position && holder.item_number.getText().toString().equals(String.valueOf(items))) {
            holder.item_number.setText(String.valueOf(shown));
            holder.add_btn.setVisibility(shown > 0 ? View.GONE : View.VISIBLE);
            holder.add_item_linear.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
        }
    }

}
