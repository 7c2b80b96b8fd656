/*
 * Shows the lines of a restaurant cart, binding each row's name, line total, count and veg mark
 * from a CartDetail in cartList. A minus or plus tap first rewrites the row's count and total on
 * screen, then sends the whole new count to the server through addToCart. When the server accepts,
 * the main restaurant screen refreshes its cart count, customizationDetails is emptied, and the
 * caller's listener gets the count and the row position. On an empty body, an error status or a
 * network failure, notifyItemChanged rebinds the row from cartList, which this class never writes.
 * A separate helper builds a full-height bottom sheet of customization groups that reports option
 * toggles back to this adapter.
 */
package com.welnonor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CartDetail;
import com.welnonor.model.pojo.AddToCartPojoRestuarant;
import com.welnonor.model.pojo.FoodCustomizationRestuarant;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows each cart line with minus and plus controls. Every tap updates the row at once and then
 * posts the new quantity through addToCart; a change the server does not take puts the row back.
 * The customization callback this class implements does nothing.
 */
public class FoodCartAdapterRestuarant extends RecyclerView.Adapter<FoodCartAdapterRestuarant.ViewHolder> implements FoodCustomizableAdapterRestuarant.OnFoodCustomizableReceivedListener {
    /**
     * Each bind reads count and price from here, so rebinding a row after a rejected change shows
     * the values this list holds, not the ones typed into the row.
     */
    List<CartDetail> cartList;
    Context mContext;
    private OnFoodAddToCartReceivedListener mFoodAddToCartListener;
    /**
     * Sent as businessDetailsId in every row's request; each CartDetail's own id is only logged in
     * the bind.
     */
    String businessDetailsId;
    /**
     * Set anew from the restaurant client on each addToCart call.
     */
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;
    /**
     * Wrapped into the request only when addToCart gets type 1. The tap handlers here pass 0, so
     * they send an empty array. A successful reply empties this list.
     */
    private List<JSONObject> customizationDetails = new ArrayList<>();

    /**
     * The same context serves resources, toasts and the dialog, and builds the PrefsHelper that
     * supplies the member id of each request.
     */
    public FoodCartAdapterRestuarant(List<CartDetail> cartList, Context applicationContext, String businessDetailsId, OnFoodAddToCartReceivedListener mFoodAddToCartListener) {
        this.cartList = cartList;
        this.mContext = applicationContext;
        this.mFoodAddToCartListener = mFoodAddToCartListener;
        this.businessDetailsId = businessDetailsId;
        prefsHelper = new PrefsHelper(applicationContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        //The layout for single component of our RecyclerView list


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.food_cart_list_restuarant, parent, false);

        //return the ViewHolder
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both click handlers capture this bind-time position and pass it to addToCart, which
        // later rebinds or reports that index.
        final CartDetail cartDetail = cartList.get(position);
        Log.d("categoryListRestuarant", "" + cartList.get(position).getBusinessDetailsId());
        holder.food_name.setText(cartDetail.getFoodMenu());
        // Line total is count times unit price, e.g. 3 items at 40 give 120.
        holder.food_price.setText("" + cartDetail.getItems() * cartDetail.getPrice());
        holder.item_number.setText("" + cartDetail.getItems());
        // Set on every bind because a decrease from 1 hides the controls and holders are reused. A
        // rebind after a refused change also brings them back.
        holder.add_item_linear.setVisibility(View.VISIBLE);

        // Only VEG and NON_VEG, in any letter case, set an icon; for any other type the holder
        // keeps the image it last showed.
        if (cartDetail.getFoodType().equalsIgnoreCase("VEG")) {
            holder.food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));
        } else if (cartDetail.getFoodType().equalsIgnoreCase("NON_VEG")) {
            holder.food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
        }

        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes from the row's text, not from cartDetail, so quick repeated taps
                // build on what is shown before any reply arrives, e.g. two minus taps from 4 send
                // 3 then 2.
                int itemQuantity = Integer.parseInt(holder.item_number.getText().toString());
                //decrease quantity of items
                if (itemQuantity == 1) {
                    holder.add_item_linear.setVisibility(View.GONE);
                    // At 1 the row's text is left alone, the controls are hidden and items 0 is
                    // sent for this cart line.
                    addToCart(businessDetailsId, cartDetail.getFoodMenuId(), 0, 0, cartDetail.getFoodCartDetailId(), position);

                } else {
                    // Pre-decrement lowers the count before it multiplies the price: 3 at 50 shows
                    // 100 and sends 2.
                    holder.food_price.setText("" + (--itemQuantity * cartDetail.getPrice()));
                    holder.item_number.setText(String.valueOf(itemQuantity));
                    addToCart(businessDetailsId, cartDetail.getFoodMenuId(), 0, itemQuantity, cartDetail.getFoodCartDetailId(), position);

                }
            }
        });
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemQuantity = Integer.parseInt(holder.item_number.getText().toString());
                // Pre-increment: 2 at 50 shows 150 and sends 3; there is no upper limit here.
                holder.food_price.setText("" + (++itemQuantity * cartDetail.getPrice()));
                holder.item_number.setText(String.valueOf(itemQuantity));
                addToCart(businessDetailsId, cartDetail.getFoodMenuId(), 0, itemQuantity, cartDetail.getFoodCartDetailId(), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    @Override
    public void onFoodCustomizableReceived(int price, int type, String foodItemsName, int foodCustomizationId) {


    }

    //This class is to initialize the Views present
    //in the food_cart_list_restuarant.xml
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only the views looked up below are set; category_name, customizable, customizable_symbol
         * and add_btn stay null.
         */
        TextView food_name, food_price, item_Decrease, item_number, item_Increase;
        ImageView food_type_image;
        TextView category_name, customizable, customizable_symbol;
        TextView add_btn;
        LinearLayout add_item_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            food_name = itemView.findViewById(R.id.food_name);
            food_type_image = itemView.findViewById(R.id.food_type_image);
            food_price = itemView.findViewById(R.id.food_price);
            item_Decrease = itemView.findViewById(R.id.item_Decrease);
            item_number = itemView.findViewById(R.id.item_number);
            item_Increase = itemView.findViewById(R.id.item_Increase);
            add_item_linear = itemView.findViewById(R.id.add_item_linear);


        }
    }

    /**
     * Fires only after a successful reply with a body. It carries the count that was sent, which
     * is 0 after a decrease from 1, and the row's bind-time position.
     */
    public interface OnFoodAddToCartReceivedListener {

        void onFoodAddToCartReceived(int itemQuantity, int position);
    }


    /**
     * Opens a full-screen bottom sheet listing the customization groups of one food, with this
     * adapter as listener for every option toggle. The customizable argument picks the VEG or
     * NON_VEG icon, and foodPrice is shown after a rupee sign.
     */
    private void sortPopup(List<FoodCustomizationRestuarant> customizationListRestuarant, String customizable, String foodName, Integer foodPrice) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(R.layout.customizable_layout_restuarant);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = bottomSheetDialog.getWindow();
        // All setup, show() included, happens only inside this check, so a dialog without a window
        // is never shown.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width and height
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            bottomSheetDialog.setCancelable(true);
            bottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Once shown, the peek height is set to the full screen height so the sheet opens at
            // full height rather than partly collapsed, and the coordinator's parent is asked to
            // lay out again.
            bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                    BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
                    behaviour.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    coordinatorLayout.getParent().requestLayout();
                }
            });
            bottomSheetDialog.show();
            // The white navigation bar background is applied only from API 23 up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(bottomSheetDialog);
            }
            RecyclerView customizable_recycler = bottomSheetDialog.findViewById(R.id.customizable_recycler);
            customizable_recycler.setHasFixedSize(true);
            customizable_recycler.setLayoutManager(new LinearLayoutManager(mContext));
            // Passing this adapter means option checks in every group are delivered to
            // onFoodCustomizableReceived above.
            FoodMainCustomizableAdapterRestuarant adapter = new FoodMainCustomizableAdapterRestuarant(customizationListRestuarant, mContext, this);
            customizable_recycler.setAdapter(adapter);
            ImageView food_type_image = bottomSheetDialog.findViewById(R.id.food_type_image);
            TextView food_name = bottomSheetDialog.findViewById(R.id.food_name);
            TextView food_price = bottomSheetDialog.findViewById(R.id.food_price_total);
            food_name.setText(foodName);
            food_price.setText("₹" + foodPrice);
            if (customizable.equalsIgnoreCase("VEG")) {
                food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));
            } else if (customizable.equalsIgnoreCase("NON_VEG")) {
                food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
            }

        }

    }

    /**
     * Gives the window a two-layer background: an uncolored first layer and a white rectangle
     * whose top is inset by the display height, so only the part of the window below that height
     * is painted white.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // No color is set, so this layer draws nothing.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE)
            ;

            Drawable[] layers = new Drawable[2];
            layers[0] = dimDrawable;
            layers[1] = navigationBarDrawable;

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Layer index 1 is the white rectangle. Insetting its top by heightPixels, e.g. 2000,
            // leaves it covering the window only from pixel 2000 downward.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    // Sends the updated item quantity to the cart on the server
    private void addToCart(String businessDetailsId, int foodMenuId, int type, int itemQuantity, int foodCartDetailId, int position) {
        // The body carries memberId from preferences, the cart line and menu ids, items as the
        // whole new count rather than a change, and isCustomizable as type.
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        JSONArray customizePlans = new JSONArray(customizationDetails);

        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("foodCartDetailId", foodCartDetailId);
            jsonObject.put("businessDetailsId", businessDetailsId);
            jsonObject.put("foodMenuId", foodMenuId);
            jsonObject.put("items", itemQuantity);
            jsonObject.put("isCustomizable", type);
            // Any type other than 1 sends an empty customizationDetails array.
            if (type == 1) {
                jsonObject.put("customizationDetails", customizePlans);
            } else {
                jsonObject.put("customizationDetails", new JSONArray());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());
        apiInterface.addToCart(jsonObject.toString()).enqueue(new Callback<AddToCartPojoRestuarant>() {
            @Override
            public void onResponse(Call<AddToCartPojoRestuarant> call, Response<AddToCartPojoRestuarant> response) {
                Log.d("onResponse", "" + response.body());
                try {
                    // A 2xx reply with a body counts as accepted. A 2xx with no body shows the
                    // member message and rebinds the row. Any other status rebinds the row and
                    // asks the user to try again.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                            notifyItemChanged(position);
                        } else {
                            // Order: the main screen refreshes its cart count through its static
                            // instance, the collected customizations are cleared, and then the
                            // listener hears the accepted count.
                            MainActivityRestuarant.instance().performCartitemNumClick();
                            customizationDetails.clear();
                            mFoodAddToCartListener.onFoodAddToCartReceived(itemQuantity, position);

                        }
                    } else {
                        // The row shows again the quantity and price the cart holds.
                        notifyItemChanged(position);
                        Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<AddToCartPojoRestuarant> call, Throwable t) {
                // The row shows again the quantity and price the cart holds, and the user is told.
                call.cancel();
                notifyItemChanged(position);
                Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();


                Log.d("onResponse", "" + t.toString());
            }


        });

    }
}
