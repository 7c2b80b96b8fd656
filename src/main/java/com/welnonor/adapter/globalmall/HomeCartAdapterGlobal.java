/*
 * Shows cart lines with count, offer price, struck-through list price, size and unit, and lets the
 * user change a line's count with increase and decrease controls. A tap reads the current count
 * from the row's label, shows the new count at once and posts it through addToCart. On an OK reply
 * the open CartGlobal screen and MainActivityGlobalMall are told to reload, if instances exist;
 * any other outcome puts the earlier count back on the label and shows a toast. The label text is
 * the only count the taps read, so quick taps build on numbers the server has not confirmed yet.
 */
package com.welnonor.adapter.globalmall;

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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.globalmall.MainActivityGlobalMall;
import com.welnonor.fragment.globalMallFragment.CartGlobal;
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

public class HomeCartAdapterGlobal extends RecyclerView.Adapter<HomeCartAdapterGlobal.ViewHolder> {
    List<CartListModel> cartList;
    /**
     * Created from the context in the constructor; addToCart reads the member id through it for
     * every request.
     */
    PrefsHelper prefsHelper;

    Context mContext;
    /**
     * Rebuilt on every addToCart call from ApiClient's global mall client.
     */
    private APIInterface apiInterface;


    public HomeCartAdapterGlobal(List<CartListModel> cartList, Context mContext ) {
        this.cartList = cartList;
        this.mContext = mContext;
        prefsHelper = new PrefsHelper(mContext);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_adapter_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final CartListModel cartListModel = cartList.get(position);

            // The "" + prefix makes a String of the item count; the tap handlers parse this text
            // back as an int, so it has to stay a plain whole number.
            holder.item_number.setText("" + cartListModel.getItems());

            holder.product_name.setText(cartListModel.getProductName());
            holder.actual_price.setText("\u20B9 " + cartListModel.getPrice());
            holder.discount_price.setText("\u20B9 " + cartListModel.getOfferPrice());
            // Size and unit are joined by one space, for example 500 and "g" giving "500 g".
            holder.item_kg.setText(cartListModel.getSize() + " " + cartListModel.getUnitName());

        Glide.with(mContext).load(Uri.parse("https://media-host.example/groceryservice-new/groceryfiles/files/4/") + cartListModel.getImage1Name())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder)).into(holder.imageView);

        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count comes from the label, not from cartListModel, so it includes earlier
                // taps on this row that were not yet saved.
                int itemCount = Integer.parseInt(holder.item_number.getText().toString());

                holder.item_number.setText("" + (itemCount-1) * cartListModel.getOfferPrice());
                // This second setText replaces the first, so the label ends up showing only the
                // new count, for example 3 turning into 2.
                holder.item_number.setText(String.valueOf(itemCount - 1));

                // Sends the new count and passes the old itemCount as the value to show again if
                // the server does not save the change.
                addToCart((itemCount-1),cartListModel.getProductInventoryId(),position, holder, itemCount);
            }
        });

        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemCount = Integer.parseInt(holder.item_number.getText().toString());
                holder.item_number.setText("" + (itemCount+1) * cartListModel.getOfferPrice());
                holder.item_number.setText(String.valueOf(itemCount + 1));

                // With a label of 2 this sends items 3 and keeps 2 to restore.
                addToCart((itemCount+1),cartListModel.getProductInventoryId(),position, holder, itemCount);
            }
        });

        }


    @Override
    public int getItemCount() {
        return cartList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_Increase, item_Decrease, item_kg,
                brand_name, item_number, add_btn,
                product_name, discount_price, actual_price;
        ImageView imageView;
        LinearLayout add_item_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            item_Increase = (TextView) itemView.findViewById(R.id.item_Increase);
            item_Decrease = (TextView) itemView.findViewById(R.id.item_Decrease);
            actual_price = (TextView) itemView.findViewById(R.id.actual_price);
            discount_price = (TextView) itemView.findViewById(R.id.discount_price);
            brand_name = (TextView) itemView.findViewById(R.id.brand_name);
            item_kg = (TextView) itemView.findViewById(R.id.item_kg);
            product_name = (TextView) itemView.findViewById(R.id.product_name);
            add_btn = (TextView) itemView.findViewById(R.id.add_btn);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            add_item_linear = (LinearLayout) itemView.findViewById(R.id.add_item_linear);
            item_number = (TextView) itemView.findViewById(R.id.item_number);
            // Every cart row shows the count stepper and never the add button.
            add_btn.setVisibility(View.GONE);
            add_item_linear.setVisibility(View.VISIBLE);
            // ORs in the strike-through flag so the list price keeps its other paint flags.
            actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    /**
     * productName carries the item count, which is sent as "items". The label already shows the
     * new count; shown is the count it showed before, which it shows again unless the server
     * reports the change saved.
     */
    private void addToCart( int productName, String productInventoryId, final int adapterPosition, final ViewHolder holder, final int shown) {
        apiInterface = ApiClient.getClientForGlobalMall().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("productInventoryId", productInventoryId);
            jsonObject.put("businessDetailsId", "");
            // The count goes under "items" as a plain int in the JSON body.
            jsonObject.put("items", productName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());
        // The body is sent as one JSON string; enqueue runs the call in the background, and
        // Retrofit on Android delivers the callbacks on the main thread, which lets them update
        // views.
        Call<AddCartPojo> call = apiInterface.groceryAddtoCartPage( jsonObject.toString());
        call.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", "" + response.body());
                // Turns true only once the status is OK and before the screens are refreshed, so
                // an exception thrown by a refresh neither toasts nor puts back a count that was
                // saved.
                boolean saved = false;
                try {
                    // A non-2xx reply tells the user to try again.
                    if (response.isSuccessful()) {
                        // A successful reply with no body counts as not saved, so the old count
                        // comes back as well.
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {

                            if (response.body().getStatus().equalsIgnoreCase("OK")){
                              saved = true;

                              // Each screen is reached through its static instance and is
                              // refreshed only when one exists.
                              if (CartGlobal.instance()!=null){
                                  CartGlobal.instance().refresh();

                              }
                                if (MainActivityGlobalMall.instance()!=null){
                                    MainActivityGlobalMall.instance().getDetails();

                                }
                            }
                            else {
                                // A non-OK status shows the server's message; "" + makes a null
                                // message print as "null".
                                Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Errors while handling the reply, such as a null status, are logged, and the
                    // user is told when the change was not saved.
                    if (!saved) {
                        Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
                // Covers every path that left saved false: non-2xx replies, a missing body, a
                // non-OK status and exceptions raised before the status check.
                if (!saved) {
                    holder.item_number.setText(String.valueOf(shown));
                }
                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                // A network failure shows the count from before again and tells the user.
                call.cancel();
                holder.item_number.setText(String.valueOf(shown));
                Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();
                Log.d("onResponse", "" + t.toString());
            }
        });

    }

}
