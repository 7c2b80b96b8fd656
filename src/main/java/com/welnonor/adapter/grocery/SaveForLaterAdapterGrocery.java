/*
 * Shows the member's save-for-later grocery items with name, size, prices and image, and offers
 * three actions per row. Tapping the row opens ItemDetails for the product, and the remove icon
 * hands both save-later ids to the SaveForLaterDelete listener, leaving deletion to the owner. The
 * add button calls moveToCart, which posts those ids together with the member id from PrefsHelper
 * to the grocery API. On an "OK" reply it asks the running MainActivityGrocery, if there is one,
 * to refresh its cart text and save-for-later list, then shows the server's message.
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
import com.welnonor.model.grocerymodel.SaveForLaterListModel;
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

public class SaveForLaterAdapterGrocery extends RecyclerView.Adapter<SaveForLaterAdapterGrocery.ViewHolder> {

    /**
     * Rebuilt from ApiClient on every moveToCart call rather than once in the constructor.
     */
    private APIInterface apiInterface;
    List<SaveForLaterListModel> saveForLaterList;
    Context mContext;
    SaveForLaterDelete mlistner;
    int id = -1;
    List<CartListModel> cartListModelList = new ArrayList<>();
    private PrefsHelper prefsHelper;

    public SaveForLaterAdapterGrocery(List<SaveForLaterListModel> saveForLaterList, Context mContext, SaveForLaterDelete mlistner) {
        this.saveForLaterList = saveForLaterList;
        this.mContext = mContext;
        prefsHelper = new PrefsHelper(mContext);
        this.mlistner = mlistner;
    }

    @Override
    public SaveForLaterAdapterGrocery.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.save_for_later_adapter_layout, viewGroup, false);

        return new SaveForLaterAdapterGrocery.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SaveForLaterAdapterGrocery.ViewHolder viewHolder, int i) {

        SaveForLaterListModel saveForLaterListModel = saveForLaterList.get(i);

        viewHolder.product_name.setText(saveForLaterListModel.getProductName());

        // When price and offer price match, the discounted text is hidden and the strike-through
        // flag is cleared. Otherwise the discount is shown and the MRP is struck through. Both
        // branches set the flag because recycled holders keep the previous row's paint flags.
        if (saveForLaterListModel.getPrice() == saveForLaterListModel.getOfferPrice()) {
            viewHolder.discount_price.setVisibility(View.GONE);
            viewHolder.actual_price.setPaintFlags(viewHolder.actual_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            viewHolder.discount_price.setVisibility(View.VISIBLE);
            viewHolder.actual_price.setPaintFlags(viewHolder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }


        // For example, price 50 with offer 40 shows a struck "MRP ₹ 50" beside "₹ 40".
        viewHolder.actual_price.setText("MRP ₹ " + saveForLaterListModel.getPrice());

        viewHolder.discount_price.setText("₹ " + saveForLaterListModel.getOfferPrice());

        // Size and unit are joined by a space, so size 1 with unit "kg" shows "1 kg".
        viewHolder.item_kg.setText(saveForLaterListModel.getSize() + " " + saveForLaterListModel.getUnitName());

        // The image address is a fixed base path with getImage1Name appended, and the placeholder
        // shows while the image loads.
        Glide.with(mContext).load(Uri.parse("https://cdn.example/groceryservice-new/groceryfiles/files/4/") + saveForLaterListModel.getImage1Name()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(viewHolder.imageView);

        viewHolder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both save-later ids are read by the bound position when the button is tapped,
                // and the server call runs asynchronously.
                moveToCart(saveForLaterList.get(i).getProductSaveLaterId(),
                        saveForLaterList.get(i).getProductSaveLaterDetailId());

            }
        });

        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The product id is passed to ItemDetails under the key "productInventoryId".
                mContext.startActivity(new Intent(mContext, ItemDetails.class).putExtra("productInventoryId", saveForLaterList.get(i).getProductId()));

            }
        });


        viewHolder.remove_save_for_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removal is only delegated; this adapter neither drops the item from its list nor
                // notifies itself.
                mlistner.onClickDelete(saveForLaterList.get(i).getProductSaveLaterId(), saveForLaterList.get(i).getProductSaveLaterDetailId());

            }
        });


    }

    @Override
    public int getItemCount() {
        return saveForLaterList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView product_name, actual_price, discount_price, brand_name, item_kg, add_btn;
        ImageView imageView, remove_save_for_later;
        LinearLayout add_item_linear;
        RelativeLayout relativeLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            actual_price = itemView.findViewById(R.id.actual_price);
            discount_price = itemView.findViewById(R.id.discount_price);
            brand_name = itemView.findViewById(R.id.brand_name);
            item_kg = itemView.findViewById(R.id.item_kg);
            product_name = itemView.findViewById(R.id.product_name);
            add_btn = itemView.findViewById(R.id.add_btn);
            imageView = itemView.findViewById(R.id.imageView);
            remove_save_for_later = itemView.findViewById(R.id.remove_save_for_later);
            add_item_linear = itemView.findViewById(R.id.add_item_linear);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);

        }
    }

    /**
     * Sends one move-to-cart request built as a JSON string and handles the reply on Retrofit's
     * callback.
     */
    private void moveToCart(String productMemberLaterId, String productMemberLaterDetailId) {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever keys were
        // already put.
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("productSaveLaterId", productMemberLaterId);
            jsonObject.put("productSaveLaterDetailId", productMemberLaterDetailId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());

        // The JSON is sent as text, and enqueue returns at once, so the callbacks run later after
        // the request completes.
        Call<AddCartPojo> call = apiInterface.productSaveLaterToMoveCart(jsonObject.toString());
        call.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", "" + response.body());

                try {
                    // A non-successful HTTP response shows nothing to the user and is only logged
                    // below.
                    if (response.isSuccessful()) {
                        // A successful response with no body is reported as "Member Not Found".
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            // instance() is checked before each call; a null result means no
                            // running main screen, so that refresh is skipped.
                            if (MainActivityGrocery.instance() != null) {

                                MainActivityGrocery.instance().cartText();
                            }
                            if (MainActivityGrocery.instance() != null) {

                                MainActivityGrocery.instance().saveForLater();
                            }

                            // The "" + prefix turns a null message into the text "null" instead of
                            // throwing.
                            Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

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
                // On a network or conversion failure the call is cancelled and the error logged,
                // with no message to the user.
                call.cancel();

                Log.d("onResponse", "" + t.toString());
            }
        });

    }

    /**
     * Implemented by the owner to delete a saved item using both of its save-later ids.
     */
    public interface SaveForLaterDelete {

        void onClickDelete(String productSaveLaterId, String productSaveLaterDetailId);
    }

}
