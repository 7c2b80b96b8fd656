/*
 * Lists the items in the member's grocery cart with price, size, image and a quantity stepper, and
 * pushes every quantity change to the server. onBindViewHolder fills a row from a CartListModel
 * and attaches increase and decrease handlers. Each handler reads the current count from the row's
 * own number text, changes it by one, redraws it and calls addToCart. addToCart posts the new
 * count for that product inventory id through Retrofit; on an OK reply it asks the open
 * CartGrocery screen to refresh and MainActivityGrocery to update its cart text. The row's
 * quantity text is the local state between a tap and the server reply.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.fragment.groceryFragment.CartGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCartAdapterGrocery extends RecyclerView.Adapter<HomeCartAdapterGrocery.ViewHolder> {
    List<CartListModel> cartList;
    Context mContext;
    PrefsHelper prefsHelper;
    private APIInterface apiInterface;

    /**
     * apiInterface is not set here; addToCart builds it on each call.
     */
    public HomeCartAdapterGrocery(List<CartListModel> cartList, Context mContext) {
        this.cartList = cartList;
        this.mContext = mContext;
        prefsHelper = new PrefsHelper(mContext);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_Increase, item_Decrease, item_number, actual_price, discount_price, brand_name,
                item_kg, product_name, add_btn;
        ImageView imageView;
        LinearLayout add_item_linear;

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
            // Rows of this adapter always show the plus/minus group instead of the add button.
            add_btn.setVisibility(View.GONE);
            add_item_linear.setVisibility(View.VISIBLE);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CartListModel model = cartList.get(position);
        // This text is what both click handlers parse later, so it must stay a plain integer
        // string; for example, getItems() of 2 shows "2".
        holder.item_number.setText("" + model.getItems());
        // Equal prices mean no offer: the offer label is hidden and the strike flag is cleared
        // with AND NOT. Clearing matters because a recycled holder may still carry the flag from
        // an earlier row that had an offer.
        if (model.getPrice() == model.getOfferPrice()) {
            holder.discount_price.setVisibility(View.GONE);
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.discount_price.setVisibility(View.VISIBLE);
            // Strike through the regular price when an offer price applies
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.product_name.setText(model.getProductName());
        holder.actual_price.setText("MRP ₹ " + model.getPrice());
        holder.discount_price.setText("₹ " + model.getOfferPrice());
        // Size and unit are joined with one space, e.g. 500 and "g" give "500 g".
        holder.item_kg.setText(model.getSize() + " " + model.getUnitName());
        Glide.with(mContext)
                .load(Uri.parse("https://shop.example/groceryservice-new/groceryfiles/files/4/")
                        + model.getImage1Name())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);


        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count comes from the text on screen, not the model, so quick taps build on
                // each other before any reply. No lower bound is checked: from "1" a tap sends 0,
                // and a further tap sends -1.
                int count = Integer.parseInt(holder.item_number.getText().toString());

                holder.item_number.setText("" + (--count * model.getOfferPrice()));

                // The text ends as the plain count, e.g. "3" becomes "2", and that 2 is sent with
                // the item's inventory id and the bind-time position.
                holder.item_number.setText(String.valueOf(count));
                addToCart(count, model.getProductInventoryId(),position);
            }
        });

        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            // Held in the listener but reassigned from the text on every click, so it carries
            // nothing between taps.
            int count;

            @Override
            public void onClick(View view) {

                count = Integer.parseInt(holder.item_number.getText().toString());

                holder.item_number.setText("" + (++count * model.getOfferPrice()));

                // As with decrease, the shown text ends as the new count, e.g. "3" becomes "4",
                // and 4 is sent.
                holder.item_number.setText(String.valueOf(count));
                addToCart(count, model.getProductInventoryId(),position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Sends the absolute quantity rather than a change, so the request asks for the product's cart
     * count to become count.
     */
    private void addToCart(int count, String productInventoryId,int position) {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject json = new JSONObject();
        // A JSONException from put is printed, and the possibly partial object is still sent.
        try {
            json.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            json.put("productInventoryId", productInventoryId);
            json.put("businessDetailsId", "");
            json.put("items", count);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", "" + json.toString());
        // enqueue runs the call asynchronously and delivers the callbacks later, so the row may
        // already be rebound or offscreen when the reply arrives.
        apiInterface.groceryAddtoCartPage(json.toString()).enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", "" + response.body());
                try {
                    // Only HTTP-successful replies are acted on; other status codes fall through
                    // to the final log with no message to the user.
                    if (response.isSuccessful()) {
                        // A successful reply with an empty body is reported as a missing member.
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            if (CartGrocery.instance() != null){
                                CartGrocery.instance().refresh();
                            }
                            if (MainActivityGrocery.instance() != null)
                                MainActivityGrocery.instance().cartText();

                        } else {
                            Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null status, is caught and
                    // logged so the callback does not crash.
                    e.toString();
                    Log.d("onResponse", "" + e.toString());

                }
                Log.d("onResponse", "" + response);


            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                // Network or conversion failures are only logged; the row keeps the count already
                // shown even though the server did not take it.
                call.cancel();

                Log.d("onResponse", "" + t.toString());


            }
        });

    }

}
