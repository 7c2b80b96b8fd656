/*
 * Binds a restaurant's menu items into list rows, each drawn in two parallel sets of views that a
 * tap on the image swaps between, and turns the row's add and quantity buttons into cart requests.
 * A plain item is added at once, while an item flagged customizable first opens a bottom sheet
 * whose option adapter reports each pick back through onFoodCustomizableReceived, which keeps a
 * running total and the customizationDetails list until the sheet's add button sends them. Each
 * add and quantity change is reported to the OnFoodAddToCartReceivedListener and posted to the
 * addToCart endpoint, and a good answer reloads the cart through getCartDetail. That reloaded
 * list, held in cartDetailRestuarants, decides on the next bind which rows show quantity controls,
 * and which cart line id and unit price later requests use.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CartDetail;
import com.welnonor.model.pojo.AddToCartPojoRestuarant;
import com.welnonor.model.pojo.CartListPojoRestuarant;
import com.welnonor.model.pojo.FoodCustomizationRestuarant;
import com.welnonor.model.pojo.FoodMenuListRestuarant;
import com.welnonor.ui.RestaurantDetailsRestuarant;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the option listener for the sheet's adapter; its callback writes into
 * food_price_total and add_item_number, which exist only once sortPopup has built a sheet.
 */
public class FoodListAdapterRestuarant extends RecyclerView.Adapter<FoodListAdapterRestuarant.ViewHolder> implements FoodCustomizableAdapterRestuarant.OnFoodCustomizableReceivedListener {
    /**
     * The menu rows in display order; bind reads it by position and getItemCount returns its size,
     * so it must not be null.
     */
    List<FoodMenuListRestuarant> foodMenuList;
    Context mContext;
    private PrefsHelper prefsHelper;
    /**
     * customizable_dialog is the sheet from the latest sortPopup call; each opening builds a new
     * one and replaces it here.
     */
    private BottomSheetDialog customizable_dialog , addToCart_dialog;
    /**
     * Views inside the open customization sheet, looked up by sortPopup;
     * onFoodCustomizableReceived reads and rewrites food_price_total and add_item_number, so it
     * relies on a sheet having been built first.
     */
    private TextView food_price_total , extra_item_selected , add_item_number;
    /**
     * Count of options picked in the open sheet: set to 0 when a sheet opens, raised on each pick,
     * lowered on each unpick, and shown in add_item_number.
     */
    int item_number = 0;
    /**
     * Receives every price change the rows and the sheet cause; see the interface at the end.
     */
    private OnFoodAddToCartReceivedListener mFoodAddToCartListener;
    /**
     * Selections from the open customization sheet that are still waiting to be sent. They go out
     * with a request only when isCustomizable is 1, and they are cleared when a sheet opens and
     * after a successful response with a body.
     */
    private List<JSONObject> customizationDetails = new ArrayList<>();
    /**
     * Hand-off between the cart lookup and the request body in addToCart and updateCart: this
     * holds the last matching line's id, and the "yes" flag below marks that a match was found.
     */
    int foodCartDetailId = 0;
    /**
     * Holds "yes" only between a matching lookup and the building of the body; both request
     * methods clear it so the next call starts without a match.
     */
    String foodCartDetailIdstr = "";
    private APIInterface apiInterface;
    /**
     * The cart lines as last known, possibly null. getCartDetail replaces it and addToCart appends
     * a newly made line to a copy.
     */
    private List<CartDetail> cartDetailRestuarants = new ArrayList<>();
    /**
     * Passed through MemberCodeEncryptorDecryptorLogin.decrypt to form the folder part of each
     * image URL.
     */
    String merchantId = "";
    boolean customizable = false;
    String foodType = "all";
    /**
     * Shared across all rows. It is reset on each bind and set to the bound position when its
     * menu id is found in the cart. A row shows its quantity controls only when this equals its
     * own position.
     */
    int id = -1;

    /**
     * Keeps the lists and the listener by reference and fetches nothing, so the first cart state
     * the rows show comes from the cartDetailRestuarants given here.
     */
    public FoodListAdapterRestuarant(List<FoodMenuListRestuarant> foodMenuList, Context mContext, OnFoodAddToCartReceivedListener mFoodAddToCartListener,
                           List<CartDetail> cartDetailRestuarants, String merchantId, String foodType) {
        this.foodMenuList = foodMenuList;
        this.mContext = mContext;
        this.merchantId = merchantId;
        this.mFoodAddToCartListener = mFoodAddToCartListener;
        this.cartDetailRestuarants = cartDetailRestuarants;
        this.foodType = foodType;


        // Supplies the member id that every request body carries.
        prefsHelper = new PrefsHelper(mContext);
    }

    /**
     * Called by the sheet's option adapter for each option picked or unpicked. isAdd 1 adds
     * customizablePrice to the shown total, counts one more option and records its id; isAdd 0
     * does the reverse and removes the first recorded entry for that id. Example: a total of 250
     * and a 40 option picked gives 290 and count 1; unpicking it gives 250 and count 0.
     */
    @Override
    public void onFoodCustomizableReceived(int customizablePrice , int isAdd , String customizablefoodOptionName , int foodCustomizationId) {

        if (isAdd == 1){
            // The total is read back from its label, so the label must hold a plain integer, as
            // sortPopup writes it.
            int totalPrice =  Integer.parseInt(food_price_total.getText().toString()) + customizablePrice;
            food_price_total.setText(""+totalPrice);
            item_number++;
            // Each pick becomes one {"foodCustomizationId": id} object; picking the same id twice
            // records it twice.
            JSONObject customizationModel = new JSONObject();
            try {
                customizationModel.put("foodCustomizationId", foodCustomizationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            customizationDetails.add(customizationModel);
            Log.d("onFoodved", "" + customizationDetails.indexOf(customizationModel));
        }else if (isAdd == 0){
            int totalPrice =  Integer.parseInt(food_price_total.getText().toString()) - customizablePrice;
            food_price_total.setText(""+totalPrice);
            item_number--;
            JSONObject customizationModel = new JSONObject();
            try {
                customizationModel.put("foodCustomizationId", foodCustomizationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A fresh object is never the same instance as a stored one, so entries are compared
            // by their JSON text; only the first match is removed.
            for (int i = 0; i < customizationDetails.size(); i++) {
                if (customizationDetails.get(i).toString().equalsIgnoreCase("" + customizationModel)) {
                    Log.d("onFoodved", "" + customizationModel);
                    customizationDetails.remove(i);
                    break;
                }
            }
        }

        // The count label is rewritten on every callback, even when isAdd is neither 0 nor 1 and
        // nothing changed.
        add_item_number.setText(""+item_number);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView attaches the row itself, hence
        // false.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_list_layout_restuarant, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listeners set below capture this item and position and are set again on every bind,
        // so a recycled holder always acts on the item it shows now.
        FoodMenuListRestuarant foodMenuListRestuarant = foodMenuList.get(position);
        holder.food_name.setText(foodMenuListRestuarant.getFoodName());
        holder.food_name_new.setText(foodMenuListRestuarant.getFoodName());

        // With no cart list this whole block is skipped, and the buttons' visibility and the count
        // labels are not touched here.
        if (cartDetailRestuarants != null) {
            if (cartDetailRestuarants.size() > 0) {
                // Reset before the scan so a match found while binding an earlier row cannot make
                // this row show quantity controls.
                id = -1;
                // Every line is checked, and the count labels are written only for a match; if
                // several lines share this menu id the labels end with the last one's items, e.g.
                // lines with 2 and 3 items show 3.
                for (int i = 0; i < cartDetailRestuarants.size(); i++) {
                    if (cartDetailRestuarants.get(i).getFoodMenuId().equals(foodMenuList.get(position).getFoodMenuId())) {
                        holder.item_number.setText("" + cartDetailRestuarants.get(i).getItems());
                        holder.item_number_new.setText("" + cartDetailRestuarants.get(i).getItems());
                        id=position;
                    }
                }
                // A matching line switches both sets of views to the quantity controls; otherwise
                // both show the add button.
                if (id==position){
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);
                    holder.add_btn_new.setVisibility(View.GONE);
                    holder.add_item_linear_new.setVisibility(View.VISIBLE);
                }else {
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);
                    holder.add_btn_new.setVisibility(View.VISIBLE);
                    holder.add_item_linear_new.setVisibility(View.GONE);
                }

            } else {
                holder.add_btn.setVisibility(View.VISIBLE);
                holder.add_item_linear.setVisibility(View.GONE);
                holder.add_btn_new.setVisibility(View.VISIBLE);
                holder.add_item_linear_new.setVisibility(View.GONE);
            }

            Log.d("cartListModelList", "" + cartDetailRestuarants.size());
        }


        // A null price leaves both price labels as they were.
        if (foodMenuListRestuarant.getPrice() != null) {
            holder.food_price.setText("₹ " + foodMenuListRestuarant.getPrice());
            holder.food_price_new.setText("₹ " + foodMenuListRestuarant.getPrice());
        }

        // A non-empty image name shows the image block; a null or "" name shows
        // food_type_image_new in its place.
        if (foodMenuList.get(position).getImage() != null){
            if (foodMenuList.get(position).getImage().equalsIgnoreCase("")) {
                holder.food_type_image_new.setVisibility(View.VISIBLE);
                holder.image_linear.setVisibility(View.GONE);
            } else {
                holder.image_linear.setVisibility(View.VISIBLE);
                holder.food_type_image_new.setVisibility(View.GONE);
                // The URL is Constants.ResturantImageUrl, then the decrypted merchantId, a slash
                // and the image name, so "x.jpg" ends in "/x.jpg"; the same URL fills the small
                // and the large image.
                Glide.with(mContext).load(Constants.ResturantImageUrl + MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(merchantId), mContext) + "/" + foodMenuList.get(position).getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.food_image);
                Glide.with(mContext).load(Constants.ResturantImageUrl + MemberCodeEncryptorDecryptorLogin.decrypt(String.valueOf(merchantId), mContext) + "/" + foodMenuList.get(position).getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.food_image_large);
            }
        } else {
            holder.food_type_image_new.setVisibility(View.VISIBLE);
            holder.image_linear.setVisibility(View.GONE);
        }

        // Types other than VEG and NON_VEG clear the drawable.
        if (foodMenuListRestuarant.getFoodType().equalsIgnoreCase("VEG")) {
            holder.food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));
        } else if (foodMenuListRestuarant.getFoodType().equalsIgnoreCase("NON_VEG")) {
            holder.food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
        } else {
            holder.food_type_image.setImageDrawable(null);
        }

        if (foodMenuListRestuarant.getFoodType().equalsIgnoreCase("VEG")) {
            holder.food_type_image_new.setImageDrawable(mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));
        } else if (foodMenuListRestuarant.getFoodType().equalsIgnoreCase("NON_VEG")) {
            holder.food_type_image_new.setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
        } else {
            holder.food_type_image_new.setImageDrawable(null);
        }

        // Only the value 1 shows the customizable marks, and the same test decides below whether
        // add opens the option sheet.
        if (foodMenuListRestuarant.getIsCustomizable() == 1) {
            holder.customizable.setVisibility(View.VISIBLE);
            holder.customizable_new.setVisibility(View.VISIBLE);
            holder.customizable_symbol.setVisibility(View.VISIBLE);
            holder.customizable_symbol_new.setVisibility(View.VISIBLE);
        } else {
            holder.customizable.setVisibility(View.GONE);
            holder.customizable_new.setVisibility(View.GONE);
            holder.customizable_symbol.setVisibility(View.GONE);
            holder.customizable_symbol_new.setVisibility(View.GONE);
        }

        // add_btn and add_btn_new act alike: a customizable item opens the option sheet and
        // nothing is sent until the sheet's own add button is pressed; any other item is reported
        // to the listener at its menu price, or 0 if none, and posted with one unit at once.
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (foodMenuListRestuarant.getIsCustomizable() == 1){
                    customizable = true;
                    sortPopup(foodMenuListRestuarant.getFoodCustomizationRestuarant() ,foodMenuListRestuarant.getFoodType(), foodMenuListRestuarant.getFoodName()
                            , foodMenuListRestuarant.getPrice(),foodMenuListRestuarant.getBusinessDetailsId() ,foodMenuListRestuarant.getFoodMenuId() ,
                            holder,position);
                }else {
                    customizable = false;
                    if (foodMenuListRestuarant.getPrice() == null){
                        mFoodAddToCartListener.onFoodAddToCartReceived(0,1);
                    }else {
                        mFoodAddToCartListener.onFoodAddToCartReceived((foodMenuListRestuarant.getPrice()) ,1);
                    }
                    // items is 1; if the current cart list already has a line for this dish its id
                    // is sent, otherwise "".
                    addToCart(foodMenuListRestuarant.getBusinessDetailsId() ,foodMenuListRestuarant.getFoodMenuId() ,0,1);

                    // Only the pressed set of views is swapped; the other set keeps its look until
                    // the row is bound again.
                    holder.add_btn.setVisibility(View.GONE);

                    holder.add_item_linear.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.add_btn_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (foodMenuListRestuarant.getIsCustomizable() == 1){
                    customizable = true;
                    sortPopup(foodMenuListRestuarant.getFoodCustomizationRestuarant() ,foodMenuListRestuarant.getFoodType(), foodMenuListRestuarant.getFoodName()
                            , foodMenuListRestuarant.getPrice(),foodMenuListRestuarant.getBusinessDetailsId() ,foodMenuListRestuarant.getFoodMenuId() ,
                            holder,position);
                }else {
                    customizable = false;
                    if (foodMenuListRestuarant.getPrice() == null){
                        mFoodAddToCartListener.onFoodAddToCartReceived(0,1);
                    }else {
                        mFoodAddToCartListener.onFoodAddToCartReceived((foodMenuListRestuarant.getPrice()) ,1);
                    }
                    // Sends the item's own flag, which is not 1 in this branch, so no options go
                    // with it.
                    addToCart(foodMenuListRestuarant.getBusinessDetailsId() ,foodMenuListRestuarant.getFoodMenuId() ,foodMenuListRestuarant.getIsCustomizable(),1);

                    holder.add_btn_new.setVisibility(View.GONE);

                    holder.add_item_linear_new.setVisibility(View.VISIBLE);
                }
            }
        });

        // Reads the count back from this set's label and sends the new absolute count, not a
        // difference. At 1 the label stays 1 and the row goes back to the add button while items 0
        // is sent; above 1 the label drops by one. The listener gets unitPrice with flag 0, or 0
        // when the menu price is null.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt needs the label to hold digits; bind writes it from the cart
                // line's items.
                int itemnum = Integer.parseInt(holder.item_number.getText().toString());

                if (itemnum == 1) {
                    holder.add_item_linear.setVisibility(View.GONE);
                    holder.add_btn.setVisibility(View.VISIBLE);
                    if (foodMenuListRestuarant.getPrice() == null){
                        mFoodAddToCartListener.onFoodAddToCartReceived(0,0);
                    }else {
                        mFoodAddToCartListener.onFoodAddToCartReceived(unitPrice(foodMenuListRestuarant) ,0);
                    }
                    // Example: a label of 1 sends items 0 with flag 0, and unitPrice goes along so
                    // a rejected request can be undone.
                    updateCart(foodMenuListRestuarant.getBusinessDetailsId() ,foodMenuListRestuarant.getFoodMenuId(), foodMenuListRestuarant.getIsCustomizable(),itemnum - 1, unitPrice(foodMenuListRestuarant), 0);
                } else {
                    // Example: a label of 3 becomes 2 and items 2 is sent.
                    holder.item_number.setText(String.valueOf(itemnum - 1));
                    updateCart(foodMenuListRestuarant.getBusinessDetailsId() ,foodMenuListRestuarant.getFoodMenuId(), foodMenuListRestuarant.getIsCustomizable(),itemnum - 1, unitPrice(foodMenuListRestuarant), 0);
                    System.out.println("==== itme number in decrease : "+itemnum);
                    if (foodMenuListRestuarant.getPrice() == null){
                        mFoodAddToCartListener.onFoodAddToCartReceived(0,0);
                    }else {
                        mFoodAddToCartListener.onFoodAddToCartReceived(unitPrice(foodMenuListRestuarant) ,0);
                    }
                }
            }
        });

        // Same steps as item_Decrease, on the _new views only.
        holder.item_Decrease_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemnum = Integer.parseInt(holder.item_number_new.getText().toString());

                if (itemnum == 1) {
                    holder.add_item_linear_new.setVisibility(View.GONE);
                    holder.add_btn_new.setVisibility(View.VISIBLE);
                    if (foodMenuListRestuarant.getPrice() == null){
                        mFoodAddToCartListener.onFoodAddToCartReceived(0,0);
                    }else {
                        mFoodAddToCartListener.onFoodAddToCartReceived(unitPrice(foodMenuListRestuarant) ,0);
                    }
                    updateCart(foodMenuListRestuarant.getBusinessDetailsId() ,foodMenuListRestuarant.getFoodMenuId(), foodMenuListRestuarant.getIsCustomizable(),itemnum - 1, unitPrice(foodMenuListRestuarant), 0);
                } else {
                    holder.item_number_new.setText(String.valueOf(itemnum - 1));
                    updateCart(foodMenuListRestuarant.getBusinessDetailsId() ,foodMenuListRestuarant.getFoodMenuId(), foodMenuListRestuarant.getIsCustomizable(),itemnum - 1, unitPrice(foodMenuListRestuarant), 0);
                    System.out.println("==== itme number in decrease : "+itemnum);
                    if (foodMenuListRestuarant.getPrice() == null){
                        mFoodAddToCartListener.onFoodAddToCartReceived(0,0);
                    }else {
                        mFoodAddToCartListener.onFoodAddToCartReceived(unitPrice(foodMenuListRestuarant) ,0);
                    }
                }
            }
        });

        // Raises this set's label and sends the new count with flag 1, e.g. 2 becomes 3 and items
        // 3 is sent; no upper bound is checked here.
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemnum = Integer.parseInt(holder.item_number.getText().toString());
                holder.item_number.setText(String.valueOf(itemnum + 1));
                updateCart(foodMenuListRestuarant.getBusinessDetailsId() ,foodMenuListRestuarant.getFoodMenuId(), foodMenuListRestuarant.getIsCustomizable(),itemnum + 1, unitPrice(foodMenuListRestuarant), 1);
                System.out.println("==== itme number in decrease : "+itemnum);
                if (foodMenuListRestuarant.getPrice() == null){
                    mFoodAddToCartListener.onFoodAddToCartReceived(0,1);
                }else {
                    mFoodAddToCartListener.onFoodAddToCartReceived(unitPrice(foodMenuListRestuarant) ,1);
                }
            }
        });

        // Same steps as item_Increase, on the _new views only.
        holder.item_Increase_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemnum = Integer.parseInt(holder.item_number_new.getText().toString());
                holder.item_number_new.setText(String.valueOf(itemnum + 1));
                updateCart(foodMenuListRestuarant.getBusinessDetailsId() ,foodMenuListRestuarant.getFoodMenuId(), foodMenuListRestuarant.getIsCustomizable(),itemnum + 1, unitPrice(foodMenuListRestuarant), 1);
                System.out.println("==== itme number in decrease : "+itemnum);
                if (foodMenuListRestuarant.getPrice() == null){
                    mFoodAddToCartListener.onFoodAddToCartReceived(0,1);
                }else {
                    mFoodAddToCartListener.onFoodAddToCartReceived(unitPrice(foodMenuListRestuarant) ,1);
                }
            }
        });

        // A null or empty description hides both description labels.
        if (foodMenuList.get(position).getDescription() != null){
            if (foodMenuList.get(position).getDescription().equalsIgnoreCase("")) {
                holder.food_description.setVisibility(View.GONE);
                holder.food_description_new.setVisibility(View.GONE);
            } else {
                holder.food_description.setVisibility(View.VISIBLE);
                holder.food_description_new.setVisibility(View.VISIBLE);
                holder.food_description.setText("" + foodMenuList.get(position).getDescription());
                holder.food_description_new.setText("" + foodMenuList.get(position).getDescription());
            }
        } else {
            holder.food_description.setVisibility(View.GONE);
            holder.food_description_new.setVisibility(View.GONE);
        }

        // Tapping the card shows food_details_linear in place of food_relative, and tapping the
        // large image reverses it; the choice lives only in the views, so a recycled holder keeps
        // whichever was last shown.
        holder.image_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.food_details_linear.setVisibility(View.VISIBLE);
                holder.food_relative.setVisibility(View.GONE);
            }
        });

        holder.food_image_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.food_details_linear.setVisibility(View.GONE);
                holder.food_relative.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per menu item.
        return foodMenuList.size();
    }

    /**
     * The price of one unit as the cart charges it: the price of the dish's cart line, options
     * chosen in the sheet included, or the menu price while no line is known.
     */
    private int unitPrice(FoodMenuListRestuarant food) {
        // Starts from the menu price, or 0 when it is null. Example: a menu price of 120 and a
        // cart line priced 150 gives 150.
        int price = food.getPrice() == null ? 0 : food.getPrice();
        if (cartDetailRestuarants != null) {
            // Every line is checked and a later match overrides an earlier one, so with several
            // lines for the dish the last priced one wins; lines with a null price are skipped.
            for (CartDetail line : cartDetailRestuarants) {
                if (line.getFoodMenuId().equals(food.getFoodMenuId()) && line.getPrice() != null) {
                    price = line.getPrice().intValue();
                }
            }
        }
        return price;
    }

    /**
     * Holds two parallel sets of row views, the plain names and the _new ones; bind fills both
     * from the same item, while each click handler reads and writes only its own set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView food_image , food_type_image , food_type_image_large , food_image_large, food_type_image_new;
        TextView food_name, food_price,customizable , customizable_symbol,
                item_Decrease , item_number , item_Increase,add_btn,food_description, add_btn_new, customizable_symbol_new, item_number_new,item_Increase_new,
                item_Decrease_new, customizable_new, food_description_new, food_name_new, food_price_new;
        LinearLayout add_item_linear, food_details_linear, add_item_linear_new;
        RelativeLayout food_relative, image_linear;
        CardView image_card;


        /**
         * Looks up each view once per holder, so bind does not search the layout again for every
         * item.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            food_relative = itemView.findViewById(R.id.food_relative);

            food_price_new = itemView.findViewById(R.id.food_price_new);

            add_btn_new = itemView.findViewById(R.id.add_btn_new);

            customizable_symbol_new = itemView.findViewById(R.id.customizable_symbol_new);

            item_number_new = itemView.findViewById(R.id.item_number_new);

            item_Increase_new = itemView.findViewById(R.id.item_Increase_new);

            item_Decrease_new = itemView.findViewById(R.id.item_Decrease_new);

            add_item_linear_new = itemView.findViewById(R.id.add_item_linear_new);

            customizable_new = itemView.findViewById(R.id.customizable_new);

            food_description_new = itemView.findViewById(R.id.food_description_new);

            food_name_new = itemView.findViewById(R.id.food_name_new);

            food_details_linear = itemView.findViewById(R.id.food_details_linear);

            image_linear = itemView.findViewById(R.id.image_linear);

            food_type_image_new = itemView.findViewById(R.id.food_type_image_new);

            food_image = itemView.findViewById(R.id.food_image);

            food_name = itemView.findViewById(R.id.food_name);

            food_type_image = itemView.findViewById(R.id.food_type_image);

            food_price = itemView.findViewById(R.id.food_price);

            customizable = itemView.findViewById(R.id.customizable);

            customizable_symbol = itemView.findViewById(R.id.customizable_symbol);

            item_Decrease = itemView.findViewById(R.id.item_Decrease);

            item_number = itemView.findViewById(R.id.item_number);

            item_Increase = itemView.findViewById(R.id.item_Increase);

            add_item_linear = itemView.findViewById(R.id.add_item_linear);

            add_btn = itemView.findViewById(R.id.add_btn);

            food_description = itemView.findViewById(R.id.food_description);

            food_image_large = itemView.findViewById(R.id.food_image_large);

            food_type_image_large = itemView.findViewById(R.id.food_type_image_large);

            image_card = itemView.findViewById(R.id.image_card);

        }
    }

    // Paints the window area below the screen height (the navigation bar) white.
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        // With no window there is nothing to paint, and the call does nothing.
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Left without a color, so this bottom layer adds no fill of its own.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Pushes the white layer's top down by the display height. Example: with heightPixels
            // 2000 the white layer starts 2000 pixels down, so only the strip below that is white.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Sends the absolute item count for a menu item through the same addToCart endpoint that
     * addToCart uses. It reuses the existing cart line id when the current cart list has one, and
     * sends "" otherwise. The list used for that lookup is replaced when a getCartDetail response
     * arrives, and gets a line that addToCart's answer has just made. price and flag are what the
     * row gave the listener for this change; a change the server does not take is put back.
     */
    private void updateCart(String bussinessId, int foodId , int isCustomizable , int itemnumber, int price, int flag) {
        // A new service is created on each call and kept in apiInterface, which addToCart and
        // getCartDetail overwrite the same way.
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        // The last line with this menu id gives foodCartDetailId and sets the "yes" flag; with no
        // match or no list, "" is sent instead.
        if (cartDetailRestuarants != null && cartDetailRestuarants.size()>0){
            for (int i = 0; cartDetailRestuarants.size() > i  ;i++){
                if (cartDetailRestuarants.get(i).getFoodMenuId()==(foodId)){
                    foodCartDetailId = cartDetailRestuarants.get(i).getFoodCartDetailId();
                    foodCartDetailIdstr = "yes";
                    Log.d("foodCartDetailIdstr" ,cartDetailRestuarants.get(i).getFoodMenuId()+"\n"+foodId);

                }
            }
        }
        JSONArray customizationDetailsNewArray = new JSONArray(customizationDetails);
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            if (foodCartDetailIdstr.equalsIgnoreCase("yes")){
                jsonObject.put("foodCartDetailId", foodCartDetailId);
            }else {
                jsonObject.put("foodCartDetailId", "");
            }
            jsonObject.put("businessDetailsId", bussinessId);
            jsonObject.put("foodMenuId", foodId);
            jsonObject.put("items", itemnumber);
            jsonObject.put("isCustomizable",isCustomizable);
            if (isCustomizable == 1){
                jsonObject.put("customizationDetails", customizationDetailsNewArray);
            }else {
                jsonObject.put("customizationDetails", new JSONArray());
            }
            // Cleared inside the try, so the next lookup in either request method starts without a
            // match.
            foodCartDetailIdstr = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("JSONException", jsonObject.toString());
        // The row label and the listener were already updated before this request. A non-successful
        // response, an empty body or a failure puts both back and tells the user.
        apiInterface.addToCart(jsonObject.toString()).enqueue(new Callback<AddToCartPojoRestuarant>() {
            @Override
            public void onResponse(Call<AddToCartPojoRestuarant> call, Response<AddToCartPojoRestuarant> response) {
                Log.d("onResponse", "" + response.body());
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {

                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                            undoChange(price, flag);
                        } else {
                            // Options are dropped only once the server has taken the change, so a
                            // failed request keeps them.
                            customizationDetails.clear();

                            // The reload refreshes the cart list and the cart counts elsewhere,
                            // but does not rebind these rows.
                            getCartDetail();
                        }
                    } else {
                        Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        undoChange(price, flag);
                    }
                } catch (Exception e) {
                    // Any exception in the handling is only logged; nothing is undone for it.
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<AddToCartPojoRestuarant> call, Throwable t) {
                // Cancelling marks the call as finished; the change is put back and the user told.
                call.cancel();
                Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();
                undoChange(price, flag);
                Log.d("onResponse", "" + t.toString());
            }
        });

    }

    /**
     * Puts back a row change the server did not take: the rows show the cart as last loaded again,
     * and the listener takes back the unit it was given.
     */
    private void undoChange(int price, int flag) {
        // Rebinding every row redraws buttons and labels from cartDetailRestuarants, so a row
        // whose dish has a cart line shows that line's items again.
        notifyDataSetChanged();
        // Flag 1 becomes 0 and 0 becomes 1, so a rejected increase of 150 is reported to the
        // listener as a removal of 150.
        mFoodAddToCartListener.onFoodAddToCartReceived(price, flag == 1 ? 0 : 1);
    }

    /**
     * Posts one unit of a dish; every caller passes 1 as itemnumber. Unlike updateCart, a failed
     * or rejected request is neither undone nor reported back to the listener, and a success also
     * lists a newly made cart line at once.
     */
    private void addToCart(String bussinessId , int foodId, int isCustomizable , int itemnumber) {
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        // The last cart line with this menu id, if any, supplies the line id that is sent; with
        // none, "" is sent.
        if (cartDetailRestuarants!= null && cartDetailRestuarants.size()>0){
            for (int i = 0; cartDetailRestuarants.size() > i  ;i++){
                if (cartDetailRestuarants.get(i).getFoodMenuId()==(foodId)){
                    foodCartDetailId = cartDetailRestuarants.get(i).getFoodCartDetailId();
                    foodCartDetailIdstr = "yes";
                    Log.d("foodCartDetailIdstr" ,cartDetailRestuarants.get(i).getFoodMenuId()+"\n"+foodId);

                }
            }
        }
        JSONArray customizationDetailsNewArray = new JSONArray(customizationDetails);
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            if (foodCartDetailIdstr.equalsIgnoreCase("yes")){
              jsonObject.put("foodCartDetailId", foodCartDetailId);
            }else {
                jsonObject.put("foodCartDetailId", "");
            }
            jsonObject.put("businessDetailsId", bussinessId);
            jsonObject.put("foodMenuId", foodId);
            jsonObject.put("items", itemnumber);
            jsonObject.put("isCustomizable",isCustomizable);
            // The sheet's add button passes 1 here, so its picked options go out; both row add
            // buttons pass another value and send an empty array.
            if (isCustomizable == 1){
                jsonObject.put("customizationDetails", customizationDetailsNewArray);
            }else {
                jsonObject.put("customizationDetails", new JSONArray());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cleared after the try, so the flag never carries into the next lookup.
        foodCartDetailIdstr = "";
        Log.d("JSONException", jsonObject.toString());
        apiInterface.addToCart(jsonObject.toString()).enqueue(new Callback<AddToCartPojoRestuarant>() {
            @Override
            public void onResponse(Call<AddToCartPojoRestuarant> call, Response<AddToCartPojoRestuarant> response) {
                Log.d("onResponse", "" + response.body());
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {

                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Options are cleared only on a successful answer with a body; a
                            // failure keeps them for the next sheet send.
                            customizationDetails.clear();
                            Log.d("onResponse", "" + response.body().getData().getFoodCartDetailId());

                            Log.d("onResponse", "" + prefsHelper.getPref(Constants.foodCartDetailId));
                            getCartDetail();
                            // A line the server has just made is listed here at once, so a quantity
                            // change taken before the reload above answers names that line.
                            if (jsonObject.optString("foodCartDetailId").isEmpty()) {
                                // Copied before adding, so the list object given to the
                                // constructor or taken from a response is not itself changed.
                                cartDetailRestuarants = new ArrayList<>(cartDetailRestuarants);
                                // The response data becomes a CartDetail by writing it to JSON and
                                // reading it back, which Gson matches by field name.
                                cartDetailRestuarants.add(new Gson().fromJson(new Gson().toJson(response.body().getData()), CartDetail.class));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<AddToCartPojoRestuarant> call, Throwable t) {
                // A failed add is only logged; the listener and the row keep the change.
                call.cancel();
                Log.d("onResponse", "" + t.toString());
            }
        });

    }

    /**
     * Fetches the member's whole cart, makes it the adapter's cart list and asks two screens to
     * refresh their cart counts. Rows are not rebound here, so they show the new list on their
     * next bind.
     */
    private void getCartDetail() {
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("JSONException", jsonObject.toString());
        apiInterface.cartList(jsonObject.toString()).enqueue(new Callback<CartListPojoRestuarant>() {
            @Override
            public void onResponse(Call<CartListPojoRestuarant> call, Response<CartListPojoRestuarant> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {

                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only status "OK", in any letter case, is taken; any other status
                            // leaves the list unchanged.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                // May be null; bind, unitPrice and the line lookups in both
                                // request methods check for that.
                                cartDetailRestuarants = response.body().getData().getCartDetails();
                                // MainActivityRestuarant is asked only when its instance exists.
                                if (MainActivityRestuarant.instance() != null) {
                                    MainActivityRestuarant.instance().performCartitemNumClick();
                                }

                                if (response.body().getData().getCartDetails() != null){
                                    // The count sent is the number of cart lines, not units: two
                                    // lines of 3 items each give "2", and a null list gives "0".
                                    RestaurantDetailsRestuarant.instance().performCartitemNumClicknew(response.body().getData().getCartDetails().size()+"");
                                }else {
                                    RestaurantDetailsRestuarant.instance().performCartitemNumClicknew("0");
                                }
                                Log.d("response=", "" + response.body().getData().getCartDetails().size());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<CartListPojoRestuarant> call, Throwable t) {
                // A failed reload only logs; the list keeps its old contents.
                call.cancel();
                Log.d("onResponse", "" + t.toString());
            }
        });

    }


    /**
     * Builds and shows a full-height bottom sheet for choosing options of one dish, with this
     * adapter as the option listener. The total starts at the menu price and moves as options are
     * picked; the sheet's add button sends the dish with those options and switches the row to its
     * quantity controls.
     */
    private void sortPopup(List<FoodCustomizationRestuarant> foodCustomizationModel , String foodType , String foodName ,
                           Integer foodPrice , String businessDetailsId, int foodMenuId ,ViewHolder holder ,int position) {
        // Picks from any earlier sheet are dropped, so only this sheet's choices are sent.
        customizationDetails.clear();
        item_number = 0;
        customizable_dialog = new BottomSheetDialog(mContext);
        customizable_dialog.setContentView(R.layout.customizable_layout_restuarant);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = customizable_dialog.getWindow();
        // Everything below, showing the sheet included, runs only when the dialog has a window.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            // Match-parent width and height with a transparent background let the sheet's own
            // layout decide what is drawn across the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(lp);
            customizable_dialog.setCancelable(true);
            customizable_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            customizable_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            customizable_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    // A peek height equal to the screen height makes the collapsed sheet as tall
                    // as the screen, so it opens fully shown.
                    bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    // Asks for a new layout pass so the sheet is measured again with the new peek
                    // height.
                    coordinatorLayout.getParent().requestLayout();
                }
            });
            customizable_dialog.show();
            // LayerDrawable.setLayerInsetTop, used by setWhiteNavigationBar, exists only from API
            // 23, hence the check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(customizable_dialog);
            }

            // Looked up on the dialog, since these views belong to its content rather than to any
            // row.
            RecyclerView customizable_recycler = customizable_dialog.findViewById(R.id.customizable_recycler);
            customizable_recycler.setHasFixedSize(true);
            customizable_recycler.setLayoutManager(new LinearLayoutManager(mContext));
            Log.d("custtRestuarant" ,""+new ArrayList<>().size());
            // Passing this makes the option adapter call onFoodCustomizableReceived above for each
            // pick.
            customizable_recycler.setAdapter(new FoodMainCustomizableAdapterRestuarant(foodCustomizationModel, mContext,
                    this));
            ImageView food_type_image;
            TextView food_name, add_item;

            food_type_image = customizable_dialog.findViewById(R.id.food_type_image);
            food_name = customizable_dialog.findViewById(R.id.food_name);
            add_item = customizable_dialog.findViewById(R.id.add_item);
            // Kept in fields, not locals, because onFoodCustomizableReceived rewrites them after
            // this method returns.
            food_price_total = customizable_dialog.findViewById(R.id.food_price_total);
            extra_item_selected = customizable_dialog.findViewById(R.id.extra_item_selected);
            add_item_number = customizable_dialog.findViewById(R.id.add_item_number);

            food_name.setText(foodName);
            // Starts at the menu price, or 0 when there is none, e.g. "180"; picks add to and take
            // from this.
            food_price_total.setText(""+(foodPrice == null ? 0 : foodPrice));

            // Other food types keep whatever image the sheet's layout sets.
            if (foodType.equalsIgnoreCase("VEG")) {
                food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));
            } else if (foodType.equalsIgnoreCase("NON_VEG")) {
                food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
            }


            add_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both sets of views switch to the quantity controls and lose the customizable
                    // mark, while the plain add path switches only the pressed set.
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_btn_new.setVisibility(View.GONE);

                    holder.add_item_linear.setVisibility(View.VISIBLE);
                    holder.add_item_linear_new.setVisibility(View.VISIBLE);

                    holder.customizable_symbol.setVisibility(View.GONE);
                    holder.customizable_symbol_new.setVisibility(View.GONE);
                    // The listener gets the sheet's total, menu price plus picked options, e.g.
                    // 180 plus 40 gives 220, as one unit added.
                    mFoodAddToCartListener.onFoodAddToCartReceived(Integer.parseInt(food_price_total.getText().toString()) ,1);
                    // isCustomizable 1 here is what puts the picked options in the request body.
                    addToCart(businessDetailsId , foodMenuId ,1,1);

                    customizable_dialog.dismiss();
                }
            });
        }
    }

    /**
     * Told of each unit the rows or the sheet add or take away: every call in this adapter passes
     * 1 as itemNumber for an addition and 0 for a removal, together with that unit's price, and
     * undoChange reverses a call by repeating the price with the other value.
     */
    public interface OnFoodAddToCartReceivedListener {

        public void onFoodAddToCartReceived(int price , int itemNumber);
    }
}
