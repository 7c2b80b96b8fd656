/*
 * Shows restaurant menu items as rows with category, name, price, a veg or non-veg icon and a
 * photo, and keeps each food's quantity in a server-side cart. The quantity for each food is held
 * in itemCounts by food menu id, so a recycled row shows the right add button or counter when it
 * is bound again. Plain foods are sent at once. Customizable foods first open a bottom sheet,
 * whose option rows call onFoodCustomizableReceived to change the sheet total and gather
 * customization ids, and these are sent when the sheet's add button is pressed. All cart changes
 * post to one addToCart endpoint, and after a reply with a body getCartDetail fetches the cart
 * lines again, so later requests can name an existing foodCartDetailId. Each price change also
 * goes to the listener, with flag 1 for a unit added and 0 for a unit removed.
 */
package com.welnonor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CartDetail;
import com.welnonor.model.pojo.AddToCartPojoRestuarant;
import com.welnonor.model.pojo.CartListPojoRestuarant;
import com.welnonor.model.pojo.FoodCustomizationRestuarant;
import com.welnonor.model.pojo.FoodMenuListRestuarant;
import com.welnonor.notedb.model.Note;
import com.welnonor.ui.RestaurantGalleryRestuarant;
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

public class RestaurantAdapterRestuarant extends RecyclerView.Adapter<RestaurantAdapterRestuarant.ViewHolder> implements FoodCustomizableAdapterRestuarant.OnFoodCustomizableReceivedListener{
    List<FoodMenuListRestuarant> foodMenuList;
    List<Note> dbData;
    Context mContext;
    String merchantId;
    /**
     * Views of the open customization sheet. sortPopup sets them and onFoodCustomizableReceived
     * writes to them, so a sheet must have been opened before that callback runs.
     */
    private TextView food_price_total, extra_item_selected, add_item_number;
    private BottomSheetDialog customizable_dialog;
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;
    /**
     * Number of options ticked in the current sheet. Each sortPopup call resets it to 0.
     */
    int item_number = 0;
    /**
     * Scratch values shared by addToCart and updateCart: the cart line id found for the food, and
     * "yes" when a line was found. Each payload build clears the marker back to "".
     */
    int foodCartDetailId = 0;
    /**
     * Each entry is an object of the form {"foodCustomizationId": id}. The list is emptied when a
     * sheet opens and after a cart reply that has a body.
     */
    private List<JSONObject> customizationDetails = new ArrayList<JSONObject>();
    /**
     * Cart lines as last known. getCartDetail replaces the whole list, and a reply that creates a
     * new line adds it to a copy of the list.
     */
    private List<CartDetail> cartDetailRestuarants = new ArrayList<>();
    private int flagForCustomizable = 1;
    String foodCartDetailIdstr = "";
    private BottomSheetDialog addToCart_dialog;

    private OnFoodAddToCartReceivedListener mFoodAddToCartListener;
    /**
     * A food missing from this map reads as 0, which means it is not in the cart and its row shows
     * the add button.
     */
    private final SparseIntArray itemCounts = new SparseIntArray();

    /**
     * The list and cart arguments are kept as references, not copies. The cart list stays shared
     * only until the first time it is replaced.
     */
    public RestaurantAdapterRestuarant(List<FoodMenuListRestuarant> foodMenuList, Context mContext, String merchantId
            , OnFoodAddToCartReceivedListener mFoodAddToCartListener, List<Note> dbData, List<CartDetail> cartDetailRestuarants) {
        this.foodMenuList = foodMenuList;
        this.dbData = dbData;
        this.mContext = mContext;
        this.merchantId = merchantId;
        this.cartDetailRestuarants = cartDetailRestuarants;
        this.mFoodAddToCartListener = mFoodAddToCartListener;
        prefsHelper = new PrefsHelper(this.mContext);
    }

    /**
     * Callers get onFoodAddToCartReceived with a unit price, 0 when the food has no price, and
     * flag 1 when a unit is added or 0 when one is removed.
     */
    public interface OnFoodAddToCartReceivedListener {
        void onFoodAddToCartReceived(int food_price, int flag);
        void onFoodToCartQuantity(int food_price, int item_number, String sourceType, int customizable, String foodName);
    }

    @NonNull
    @Override
    public RestaurantAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommended_menu_layout_restuarant, parent, false);

        return new RestaurantAdapterRestuarant.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding sets every visible part of the row from foodMenu and itemCounts, because a
        // holder can be reused for any position.
        FoodMenuListRestuarant foodMenu = this.foodMenuList.get(position);
        holder.menu_course_name.setText(foodMenu.getFoodCategory());
        holder.food_name.setText(foodMenu.getFoodName());

        if (foodMenu.getPrice() != null) {
            holder.food_price.setText("\u20B9" + foodMenu.getPrice());
        }
        // Only "VEG" and "NON_VEG", in any case, set a type icon. Any other value clears the icon.
        if (foodMenu.getFoodType().equalsIgnoreCase("VEG")) {
            holder.food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));
        } else if (foodMenu.getFoodType().equalsIgnoreCase("NON_VEG")) {
            holder.food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
        } else {
            holder.food_type_image.setImageDrawable(null);
        }
        if (foodMenu.getIsCustomizable() == 1) {
            holder.customizable.setVisibility(View.VISIBLE);
            holder.customizable_symbol.setVisibility(View.VISIBLE);
        } else {
            holder.customizable.setVisibility(View.GONE);
            holder.customizable_symbol.setVisibility(View.GONE);
        }
        // Example: with itemCounts {12: 3}, food 12 shows the counter reading 3, and food 15,
        // which is not in the map, shows the add button.
        int count = itemCounts.get(foodMenu.getFoodMenuId());
        holder.add_btn.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        holder.add_item_linear.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The counter text never falls below 1. Even while hidden it reads 1, so after the add
        // button it already matches the count of 1 stored below.
        holder.item_number.setText(String.valueOf(Math.max(count, 1)));

        // The image path is ResturantImageUrl, then the decrypted merchant id, then "/", then the
        // image name. The placeholder shows while the image loads or if it fails.
        Glide.with(mContext).load(Constants.ResturantImageUrl + MemberCodeEncryptorDecryptor.decrypt(String.valueOf(this.foodMenuList.get(position).getMerchantId()))
                + "/" + this.foodMenuList.get(position).getImage()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.food_image);

        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A customizable food only opens the options sheet here. The cart request goes out
                // from the sheet's add button, not from this click.
                if (foodMenu.getIsCustomizable() == 1) {
                    flagForCustomizable  = 0;
                    sortPopup(foodMenu.getFoodCustomizationRestuarant(), foodMenu.getFoodType(), foodMenu.getFoodName(), foodMenu.getPrice(), foodMenu.getBusinessDetailsId(), foodMenu.getFoodMenuId(), flagForCustomizable);
                } else {
                    // A food with no price is reported as 0.
                    if (foodMenu.getPrice() == null)
                        mFoodAddToCartListener.onFoodAddToCartReceived(0, 1);
                    else
                        mFoodAddToCartListener.onFoodAddToCartReceived(foodMenu.getPrice(), 1);

                    // The request carries 1 item with isCustomizable 0. The row switches to the
                    // counter at once, without waiting for the server's reply.
                    addToCart(foodMenu.getBusinessDetailsId(), foodMenu.getFoodMenuId(), 0, 1);
                    itemCounts.put(foodMenu.getFoodMenuId(), 1);
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);
                }
            }
        });


        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current quantity is read from the counter text, so that text must stay in
                // step with itemCounts.
                int itemNumber = Integer.parseInt(holder.item_number.getText().toString());

                // Going down from 1 hides the counter, sends a quantity of 0, which removes the
                // item from the cart, and reports the removal, with flag 0. The count text stays
                // at 1.
                if (itemNumber == 1) {
                    holder.add_item_linear.setVisibility(View.GONE);
                    holder.add_btn.setVisibility(View.VISIBLE);
                    itemCounts.delete(foodMenu.getFoodMenuId());
                    // itemNumber - 1 is 0 here, so the cart line is removed. A failed reply brings
                    // the count back to 1 through undoChange.
                    updateCart(foodMenu.getBusinessDetailsId(), foodMenu.getFoodMenuId(), 0, itemNumber - 1, unitPrice(foodMenu), 0);
                    if (foodMenu.getPrice() == null) {
                        mFoodAddToCartListener.onFoodAddToCartReceived(0, 0);
                    } else {
                        mFoodAddToCartListener.onFoodAddToCartReceived(unitPrice(foodMenu), 0);
                    }
                } else {
                    // Example: the counter reads "3", so it becomes "2", itemCounts stores 2, and
                    // updateCart sends items 2 with flag 0.
                    holder.item_number.setText(String.valueOf(itemNumber - 1));
                    itemCounts.put(foodMenu.getFoodMenuId(), itemNumber - 1);
                    updateCart(foodMenu.getBusinessDetailsId(), foodMenu.getFoodMenuId(), 0, itemNumber - 1, unitPrice(foodMenu), 0);
                    System.out.println("==== itme number in decrease : " + itemNumber);
                    if (foodMenu.getPrice() == null) {
                        mFoodAddToCartListener.onFoodAddToCartReceived(0, 0);
                    } else {
                        mFoodAddToCartListener.onFoodAddToCartReceived(unitPrice(foodMenu), 0);
                    }
                }
            }
        });
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the counter reads "1", so it becomes "2", itemCounts stores 2, and
                // updateCart sends items 2 with flag 1. The counter moves before the reply, and
                // undoChange steps it back if the reply fails.
                int itemNumber = Integer.parseInt(holder.item_number.getText().toString());
                holder.item_number.setText(String.valueOf(itemNumber + 1));
                itemCounts.put(foodMenu.getFoodMenuId(), itemNumber + 1);
                updateCart(foodMenu.getBusinessDetailsId(), foodMenu.getFoodMenuId(), 0, itemNumber + 1, unitPrice(foodMenu), 1);
                System.out.println("==== itme number in decrease : " + itemNumber);
                if (foodMenu.getPrice() == null) {
                    mFoodAddToCartListener.onFoodAddToCartReceived(0, 1);
                } else {
                    mFoodAddToCartListener.onFoodAddToCartReceived(unitPrice(foodMenu), 1);
                }
            }
        });

        // A tap on the photo opens the gallery screen. It passes the whole menu list and the
        // current cart lines as JSON in "rules" and "foodcart", along with the merchant id.
        holder.food_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                Intent intent = new Intent(mContext, RestaurantGalleryRestuarant.class);
                intent.putExtra("rules", gson.toJson(RestaurantAdapterRestuarant.this.foodMenuList));
                intent.putExtra("foodcart", gson.toJson(cartDetailRestuarants));
                intent.putExtra("merchantId", merchantId);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return foodMenuList.size();
    }

    /**
     * The price of one unit as the cart charges it: the price of the food's cart line, extras
     * ticked in the sheet included, or the menu price while no line is known.
     */
    private int unitPrice(FoodMenuListRestuarant food) {
        // The loop does not stop at a match, so the last cart line for the food wins. Example:
        // menu price 120 with a cart line priced 150 gives 150. With no such line it gives 120, or
        // 0 when there is no menu price.
        int price = food.getPrice() == null ? 0 : food.getPrice();
        for (CartDetail line : cartDetailRestuarants) {
            if (line.getFoodMenuId().equals(food.getFoodMenuId()) && line.getPrice() != null) {
                price = line.getPrice().intValue();
            }
        }
        return price;
    }

    /**
     * Keeps the open sheet up to date as options are ticked. Flag 1 adds the option price to the
     * total, counts one more option and records its id, so a total of 200 with a 30 option becomes
     * 230 and the count 1. Flag 0 subtracts the price and removes the first recorded entry with
     * the same id. Any other flag only rewrites the count text. The total is read back from its
     * TextView, so that view must hold a plain integer.
     */
    @Override
    public void onFoodCustomizableReceived(int price, int flag, String extra, int customizationId) {

        if (flag == 1) {
            int currentTotal = Integer.parseInt(food_price_total.getText().toString());
            int newTotal = currentTotal + price;
            food_price_total.setText(newTotal + "");
            item_number = item_number + 1;

            JSONObject customization = new JSONObject();
            try {
                customization.put("foodCustomizationId", customizationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            customizationDetails.add(customization);
            Log.d("onFoodved", "" + customizationDetails.indexOf(customization));
        } else if (flag == 0) {
            int currentTotal = Integer.parseInt(food_price_total.getText().toString());
            int newTotal = currentTotal - price;
            food_price_total.setText(newTotal + "");
            item_number = item_number - 1;
            JSONObject customization = new JSONObject();
            try {
                customization.put("foodCustomizationId", customizationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < customizationDetails.size(); i++) {
                // The entry is found by its JSON text, because the object built here is a new
                // instance and not the one stored in the list.
                if (customizationDetails.get(i).toString().equalsIgnoreCase(customization + "")) {
                    Log.d("onFoodved", customization + "");
                    customizationDetails.remove(i);
                    break;
                }
            }
        }
        add_item_number.setText(item_number + "");
    }



    /**
     * Opens a full-screen bottom sheet for one customizable food. It clears the ids and count left
     * from any earlier sheet, fills the header and sets the total to the menu price. It then
     * attaches the option list with this adapter as its listener. Everything after the window is
     * created runs only when the dialog has a window.
     */
    private void sortPopup(List<FoodCustomizationRestuarant> customizableFood, String foodtypenew, String foodnamenew, final Integer food_price, String bussinessId, final int foodId, int customizable) {
        customizationDetails.clear();
        item_number = 0;

        customizable_dialog = new BottomSheetDialog(mContext);
        customizable_dialog.setContentView(R.layout.customizable_layout_restuarant);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = customizable_dialog.getWindow();
        if (window != null) {
            // The current window attributes are copied first, so only the width and height change.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            customizable_dialog.setCancelable(true);
            customizable_dialog.getWindow().getAttributes().windowAnimations = com.welnonor.R.style.DialogeAnimation;
            customizable_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customizable_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    // The peek height is set to the full screen height, so the sheet opens fully
                    // shown instead of at its default partial height. The requestLayout call makes
                    // the new peek take effect.
                    bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    coordinatorLayout.getParent().requestLayout();
                }
            });
            customizable_dialog.show();
            // Build.VERSION_CODES.M is API 23, and setWhiteNavigationBar relies on
            // LayerDrawable.setLayerInsetTop, which needs that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(customizable_dialog);
            }

            RecyclerView mRecyclerView = customizable_dialog.findViewById(R.id.customizable_recycler);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            List<String> strigList = new ArrayList<>();
            Log.d("custtRestuarant", strigList.size() + "");
            // The option adapter reports each tick back through onFoodCustomizableReceived on this
            // adapter.
            FoodMainCustomizableAdapterRestuarant mTimeZoneAdapter = new FoodMainCustomizableAdapterRestuarant(customizableFood, mContext, this);
            mRecyclerView.setAdapter(mTimeZoneAdapter);

            ImageView food_type_image = customizable_dialog.findViewById(R.id.food_type_image);
            TextView food_name = customizable_dialog.findViewById(R.id.food_name);
            TextView add_item = customizable_dialog.findViewById(R.id.add_item);

            // These fields now point at this sheet's views, replacing those of any earlier sheet.
            food_price_total = customizable_dialog.findViewById(R.id.food_price_total);
            extra_item_selected = customizable_dialog.findViewById(R.id.extra_item_selected);
            add_item_number = customizable_dialog.findViewById(R.id.add_item_number);

            food_name.setText(foodnamenew);
            // The total starts at the menu price, or 0 when there is none. Example: 180 with one
            // 40 option ticked shows 220.
            food_price_total.setText((food_price == null ? 0 : food_price) + "");

            // Unlike the row, a food type other than these two leaves the layout's default image
            // in place.
            if (foodtypenew.equalsIgnoreCase("VEG")) {
                food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));
            } else if (foodtypenew.equalsIgnoreCase("NON_VEG")) {
                food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
            }

            add_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the total shown in the sheet, options included, as the server
                    // charges it. The server gets the collected customization ids, because
                    // isCustomizable is 1.
                    mFoodAddToCartListener.onFoodAddToCartReceived(Integer.parseInt(food_price_total.getText().toString()), 1);
                    // Both calls get the same sheet total, so undoChange takes back exactly what
                    // the listener was given. The sheet closes without waiting for the reply.
                    updateCart(bussinessId, foodId, 1, 1, Integer.parseInt(food_price_total.getText().toString()), 1);
                    customizable_dialog.dismiss();
                }
            });
        }
    }

    /**
     * Replaces the window background, which sortPopup had set to transparent, with two layers: a
     * plain layer, then a white one pushed down by the screen height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The default display's height in pixels is the inset used for the white layer below.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // the white layer starts below the screen height, so it only fills the navigation bar area
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Holds the row views, looked up once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView food_image, food_type_image;
        TextView menu_course_name, food_name, food_price, item_Decrease, item_number, item_Increase, add_btn, customizable, customizable_symbol;
        LinearLayout add_item_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            food_image = itemView.findViewById(R.id.food_image);
            food_type_image = itemView.findViewById(R.id.food_type_image);
            menu_course_name = itemView.findViewById(R.id.menu_course_name);
            food_name = itemView.findViewById(R.id.food_name);
            food_price = itemView.findViewById(R.id.food_price);
            item_Decrease = itemView.findViewById(R.id.item_Decrease);
            item_number = itemView.findViewById(R.id.item_number);
            item_Increase = itemView.findViewById(R.id.item_Increase);
            add_item_linear = itemView.findViewById(R.id.add_item_linear);
            add_btn = itemView.findViewById(R.id.add_btn);
            customizable = itemView.findViewById(R.id.customizable);
            customizable_symbol = itemView.findViewById(R.id.customizable_symbol);
        }
    }

    /**
     * Sends the quantity of a food already shown as added. It uses the same payload as addToCart,
     * with items as the new total. price and flag are what the listener was given for this change.
     */
    private void updateCart(String businessDetailsId, int foodMenuId, int isCustomizable, int items, int price, int flag) {
        // Each call builds its service from ApiClient and stores it in the shared field.
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();

        // Looks for a cart line with this food menu id. When more than one matches, the last one
        // wins.
        if (cartDetailRestuarants.size() > 0) {
            for (int i = 0; cartDetailRestuarants.size() > i; i++) {
                if (cartDetailRestuarants.get(i).getFoodMenuId() == foodMenuId) {
                    foodCartDetailId = cartDetailRestuarants.get(i).getFoodCartDetailId();
                    foodCartDetailIdstr = "yes";
                    Log.d("foodCartDetailIdstr", cartDetailRestuarants.get(i).getFoodMenuId() + "\n" + foodMenuId);
                }
            }
        }

        // The array is built from the current ids before the request is sent, so clearing the list
        // after the reply does not change this payload.
        JSONArray jsonCustomization = new JSONArray(customizationDetails);

        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            // Example: a cart line for food 12 with detail id 88 sends 88. With no line the value
            // is "", and the reply then counts as a new line below.
            if (foodCartDetailIdstr.equalsIgnoreCase("yes")) {
                jsonObject.put("foodCartDetailId", foodCartDetailId);
            } else {
                jsonObject.put("foodCartDetailId", "");
            }
            jsonObject.put("businessDetailsId", businessDetailsId);
            jsonObject.put("foodMenuId", foodMenuId);
            jsonObject.put("items", items);
            jsonObject.put("isCustomizable", isCustomizable);
            // A request that is not customizable always sends an empty array, even when ids are
            // pending.
            if (isCustomizable == 1) {
                jsonObject.put("customizationDetails", jsonCustomization);
            } else {
                jsonObject.put("customizationDetails", new JSONArray());
            }
            // The marker is cleared so that the next request has to look up its own line.
            foodCartDetailIdstr = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());
        // Retrofit's enqueue runs the call in the background and delivers the callbacks on
        // Android's main thread, which is why they can touch views and show toasts.
        Call<AddToCartPojoRestuarant> call = apiInterface.addToCart(jsonObject.toString());
        call.enqueue(new Callback<AddToCartPojoRestuarant>() {

            @Override
            public void onResponse(Call<AddToCartPojoRestuarant> call, Response<AddToCartPojoRestuarant> response) {

                Log.d("onResponse", response.body() + "");

                try {
                    // A response that is not successful, or has no body, puts the change back and
                    // tells the user. Exceptions while handling the body are only logged.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                            undoChange(foodMenuId, items, price, flag);
                        } else {
                            // Pending customization ids are dropped only after a successful
                            // response with a body. On failure they stay until the next
                            // customization sheet is opened.
                            customizationDetails.clear();
                            MainActivityRestuarant.instance().performCartitemNumClick();
                            getCartDetail();
                            Log.d("onResponse", response.body().getData().getFoodCartDetailId() + "");
                            Log.d("onResponse", prefsHelper.getPref(Constants.foodCartDetailId) + "");
                            // Until the refetch above answers, a line the server has just made is
                            // listed here at once, so a quantity change taken meanwhile names it.
                            if (jsonObject.optString("foodCartDetailId").isEmpty() && items > 0) {
                                // The copy keeps the list passed to the constructor unchanged.
                                // Only a quantity above 0 adds a line, because a quantity of 0
                                // removes the line on the server.
                                cartDetailRestuarants = new ArrayList<>(cartDetailRestuarants);
                                // The reply data goes through a JSON round trip to become a
                                // CartDetail, so fields carry over by matching JSON names.
                                cartDetailRestuarants.add(new Gson().fromJson(new Gson().toJson(response.body().getData()), CartDetail.class));
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        undoChange(foodMenuId, items, price, flag);
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", e.toString() + "");

                }

            }

            @Override
            public void onFailure(Call<AddToCartPojoRestuarant> call, Throwable t) {
                // A network or conversion failure is treated like a refused change: the user is
                // told and the change is put back.
                call.cancel();
                Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();
                undoChange(foodMenuId, items, price, flag);
                Log.d("onResponse", t.toString() + "");

            }
        });

    }

    /**
     * Puts back a change the server did not take: the food's count goes back one unit (0 shows the
     * add button), the rows are drawn again, and the listener takes back the unit it was given.
     */
    private void undoChange(int foodMenuId, int items, int price, int flag) {
        // Example: an increase to 3 that fails has items 3 and flag 1, so the count goes back to 2
        // and the listener gets the price with flag 0. A removal to 0 that fails goes back to 1
        // and shows the counter again. A failed sheet add goes back to 0 and shows the add button.
        itemCounts.put(foodMenuId, flag == 1 ? items - 1 : items + 1);
        // Every row is bound again, because the adapter does not track which holder shows this
        // food.
        notifyDataSetChanged();
        mFoodAddToCartListener.onFoodAddToCartReceived(price, flag == 1 ? 0 : 1);
    }

    /**
     * Sends the first unit of a plain food, with the same payload as updateCart. Unlike
     * updateCart, it does not undo anything: a failed call is only logged, and a reply with no
     * body only shows a toast, so the row keeps its counter.
     */
    private void addToCart(String businessDetailsId, int foodMenuId, int isCustomizable, int items) {
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();

        if (cartDetailRestuarants.size() > 0) {
            for (int i = 0; cartDetailRestuarants.size() > i; i++) {
                if (cartDetailRestuarants.get(i).getFoodMenuId() == foodMenuId) {
                    foodCartDetailId = cartDetailRestuarants.get(i).getFoodCartDetailId();
                    foodCartDetailIdstr = "yes";
                    Log.d("foodCartDetailIdstr", cartDetailRestuarants.get(i).getFoodMenuId() + "\n" + foodMenuId);
                }
            }
        }

        JSONArray jsonCustomization = new JSONArray(customizationDetails);
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            if (foodCartDetailIdstr.equalsIgnoreCase("yes")) {
                jsonObject.put("foodCartDetailId",   foodCartDetailId);
            } else {
                jsonObject.put("foodCartDetailId", "");
            }
            jsonObject.put("businessDetailsId", businessDetailsId);
            jsonObject.put("foodMenuId", foodMenuId);
            jsonObject.put("items", items);
            jsonObject.put("isCustomizable", isCustomizable);
            if (isCustomizable == 1) {
                jsonObject.put("customizationDetails", jsonCustomization);
            } else {
                jsonObject.put("customizationDetails", new JSONArray());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the marker is cleared outside the try block, so it is reset even when building the
        // payload throws.
        foodCartDetailIdstr = "";
        Log.d("JSONException", jsonObject.toString());
        Call<AddToCartPojoRestuarant> call = apiInterface.addToCart(jsonObject.toString());
        call.enqueue(new Callback<AddToCartPojoRestuarant>() {

            @Override
            public void onResponse(Call<AddToCartPojoRestuarant> call, Response<AddToCartPojoRestuarant> response) {

                Log.d("onResponse", response.body() + "");

                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            MainActivityRestuarant.instance().performCartitemNumClick();
                            customizationDetails.clear();
                            Log.d("onResponse", response.body().getData().getFoodCartDetailId() + "");
                            Log.d("onResponse", prefsHelper.getPref(Constants.foodCartDetailId) + "");
                            getCartDetail();
                            // Until the refetch above answers, a line the server has just made is
                            // listed here at once, so a quantity change taken meanwhile names it.
                            if (jsonObject.optString("foodCartDetailId").isEmpty()) {
                                cartDetailRestuarants = new ArrayList<>(cartDetailRestuarants);
                                cartDetailRestuarants.add(new Gson().fromJson(new Gson().toJson(response.body().getData()), CartDetail.class));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", e.toString() + "");

                }

            }

            @Override
            public void onFailure(Call<AddToCartPojoRestuarant> call, Throwable t) {
                // On failure, nothing is rolled back and no message is shown. The error is only
                // logged.
                call.cancel();
                Log.d("onResponse", t.toString() + "");

            }
        });

    }

    /**
     * Fetches the member's whole cart. A reply whose status is "OK", in any case, replaces
     * cartDetailRestuarants, which unitPrice and the cart line lookups in addToCart and updateCart
     * then read. This also drops any line added locally. Other statuses, empty bodies and failures
     * leave the list as it was.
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
        Call<CartListPojoRestuarant> call = apiInterface.cartList(jsonObject.toString());
        call.enqueue(new Callback<CartListPojoRestuarant>() {

            @Override
            public void onResponse(Call<CartListPojoRestuarant> call, Response<CartListPojoRestuarant> response) {

                Log.d("onResponse", response.body() + "");

                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only a reply marked OK replaces the list. A reply with any other
                            // status keeps the lines that were known before.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                cartDetailRestuarants = response.body().getData().getCartDetails();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", e.toString() + "");

                }

            }

            @Override
            public void onFailure(Call<CartListPojoRestuarant> call, Throwable t) {
                call.cancel();
                Log.d("onResponse", t.toString() + "");

            }
        });

    }

}
