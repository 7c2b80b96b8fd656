/*
 * Shows grocery products in a RecyclerView list, each row with a name, a struck-through list
 * price, an offer price, a size, an image and a quantity counter. The plus and minus buttons read
 * the counter's current text and change it by one. They record the new count in the quantities map
 * under the product inventory id, then send it to the grocery cart service through addToCart.
 * Because rows are recycled, onBindViewHolder restores each count from that map and falls back to
 * the counter text the layout started with. An OK reply from the server refreshes the cart display
 * on MainActivityGrocery, and any other reply shows a toast. Tapping a row opens ItemDetails for
 * that product.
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
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingListAdapterGrocery extends RecyclerView.Adapter<ShoppingListAdapterGrocery.ViewHolder> {

    List<MasterPagedataList> categoryList;

   Context mContext;
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;
    /**
     * Counts the user has set, keyed by product inventory id, so that a recycled row shows the
     * right number. A product has no entry until its plus or minus button is tapped for the first
     * time. The map lasts only as long as this adapter does.
     */
    private final Map<String, Integer> quantities = new HashMap<>();

    public ShoppingListAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext) {
        this.categoryList = categoryList;
        this.mContext = mContext;

        // Read in addToCart for the member id sent with each cart request.
        prefsHelper = new PrefsHelper(mContext);
    }

    @Override
    public ShoppingListAdapterGrocery.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shopping_list_adapter_layout, parent, false);
        return new ShoppingListAdapterGrocery.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShoppingListAdapterGrocery.ViewHolder holder, final int position) {
        final MasterPagedataList product=categoryList.get(position);

        holder.product_name.setText(product.getProductName());
        holder.actual_price.setText("₹ "+product.getPrice());
        holder.discount_price.setText("₹ "+product.getOfferPrice());
        holder.item_kg.setText(product.getSize() +" "+ product.getUnitName());
        // A product never changed here has no map entry, so the counter shows defaultNumber
        // instead. That value is the counter text from the layout, so a recycled holder never
        // keeps the count of the product it showed before.
        Integer shownCount = quantities.get(product.getProductInventoryId());
        holder.item_number.setText(shownCount != null ? String.valueOf(shownCount) : holder.defaultNumber);


        // The image URL is a fixed base path with the product's image file name appended, and the
        // placeholder drawable shows while the image loads.
        Glide.with(mContext)
                .load(Uri.parse("https://rewards.example/groceryservice-new/groceryfiles/files/4/") + product.getImage1Name())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter's text is the only source of the current count, so it must parse as
                // an integer. At 0 a tap does nothing and no request is sent, so the count never
                // goes below zero.
                int number = Integer.parseInt(holder.item_number.getText().toString());
                if (number <= 0) {
                    return;
                }
                holder.item_number.setText(""+(number -1) * product.getOfferPrice());
                // The new count goes to the counter, then the map, then the server. For example, 3
                // becomes 2 and addToCart is sent items = 2, which is the whole new quantity
                // rather than a change.
                holder.item_number.setText(String.valueOf(number -1));
                quantities.put(product.getProductInventoryId(), number -1);
                addToCart((number -1),product.getProductInventoryId(),position);

            }
        });
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // There is no upper limit. For example, 2 becomes 3 and the server is sent items =
                // 3.
                int number = Integer.parseInt(holder.item_number.getText().toString());
                holder.item_number.setText(""+(number +1) * product.getOfferPrice());
                holder.item_number.setText(String.valueOf(number +1));
                quantities.put(product.getProductInventoryId(), number +1);
                addToCart((number +1),product.getProductInventoryId(),position);
            }
        });

        // position is the value captured when the row was bound, and the product id for
        // ItemDetails is read from categoryList at that index when the row is tapped.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, ItemDetails.class)
                        .putExtra("productInventoryId", categoryList.get(position).getProductInventoryId()));

            }
        });


    }



    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView product_name, actual_price, discount_price, brand_name, item_kg,item_number,item_Increase,item_Decrease;
        LinearLayout add_item_linear;
        ImageView imageView;
        RelativeLayout relativeLayout;
        /**
         * Counter text from the freshly inflated layout, captured before any bind, which
         * onBindViewHolder shows for products with no recorded count.
         */
        String defaultNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            item_Increase = itemView.findViewById(R.id.item_Increase);
            item_Decrease = itemView.findViewById(R.id.item_Decrease);
            actual_price = itemView.findViewById(R.id.actual_price);
            /*strike-through*/
            actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discount_price = itemView.findViewById(R.id.discount_price);
            brand_name = itemView.findViewById(R.id.brand_name);
            item_kg = itemView.findViewById(R.id.item_kg);
            product_name = itemView.findViewById(R.id.product_name);
            imageView = itemView.findViewById(R.id.imageView);
            add_item_linear = itemView.findViewById(R.id.add_item_linear);
            item_number = itemView.findViewById(R.id.item_number);
            defaultNumber = item_number.getText().toString();
            relativeLayout = itemView.findViewById(R.id.relativeLayout);

        }
    }
    /**
     * Posts the whole quantity for one product to the grocery cart service as a JSON string, with
     * the member id taken from preferences. The call is asynchronous and runs after the row has
     * already been updated, so a failed request does not roll back the count shown or stored in
     * quantities.
     */
    private void addToCart(int items, String productInventoryId, final int position) {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        JSONObject jsonObjectSub = new JSONObject();
        try {

            jsonObjectSub.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObjectSub.put("productInventoryId", productInventoryId);
            jsonObjectSub.put("businessDetailsId", "");
            jsonObjectSub.put("items", items);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObjectSub.toString());
        Call<AddCartPojo> call = apiInterface.groceryAddtoCartPage(jsonObjectSub.toString());
        call.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse",String.valueOf(response.body())+"");
                try {
                    if (response.isSuccessful()) {
                        // An HTTP success with no body is reported to the user as a missing
                        // member.
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only an OK status refreshes the cart display, and only when
                            // MainActivityGrocery.instance() returns an activity. Any other status
                            // shows the server's message as a toast.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {


                                if( MainActivityGrocery.instance()!=null){

                                    MainActivityGrocery.instance().cartText();
                                }


                            } else {
                                Toast.makeText(mContext, response.body().getMessage() + "", Toast.LENGTH_SHORT).show();

                            }

                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse",e.toString()+"");
                }
                Log.d("onResponse",response+"");
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                // A network failure is only logged, with no toast, and the counter keeps its new
                // value.
                call.cancel();
                Log.d("onResponse",t.toString()+"");

            }
        });
    }

}
