/*
 * Shows food menu items in a RecyclerView and keeps the member's cart on the server in step with
 * taps on each row. A plain item is added at once through addToCart, and its row then swaps the
 * add button for a stepper whose taps send an absolute count through updateCart. A customizable
 * item instead opens a full-screen bottom sheet, whose nested adapter reports each pick back
 * through onFoodCustomizableReceived; that builds a running total and a list of customization ids,
 * which the sheet's add button sends. Every change is also passed to the listener as a price, with
 * 1 for a unit added or 0 for one removed. Both request methods look up the item's cart line id in
 * cartDetailRestuarants, which getCartDetail refreshes after each successful reply; the sheet's
 * views, count and selection list are shared fields, so state for only one sheet is held at a
 * time.
 */
package com.welnonor.adapter;

import android.annotation.SuppressLint;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.CartDetail;
import com.welnonor.model.pojo.AddToCartPojoRestuarant;
import com.welnonor.model.pojo.CartListPojoRestuarant;
import com.welnonor.model.pojo.FoodCustomizationRestuarant;
import com.welnonor.model.pojo.FoodMenuListRestuarant;
import com.welnonor.notedb.model.Note;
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
 * Implements the customization listener so that the nested adapter inside the sheet can report
 * each pick or unpick back here.
 */
public class RestaurantGalleryAdapterRestuarant extends RecyclerView.Adapter<RestaurantGalleryAdapterRestuarant.ViewHolder> implements FoodCustomizableAdapterRestuarant.OnFoodCustomizableReceivedListener {

    /**
     * Menu rows in display order; onBindViewHolder and getItemCount read it by position.
     */
    List<FoodMenuListRestuarant> foodMenuList;
    Context mContext;
    /**
     * Supplies the member id that is sent as memberId in every request.
     */
    private PrefsHelper prefsHelper;
    /**
     * The sheet most recently opened by sortPopup; its add button dismisses it.
     */
    private BottomSheetDialog customizable_dialog;
    /**
     * Used only as a path segment in each row's image address.
     */
    String merchantId;
    /**
     * Views inside the open sheet, set by sortPopup and null until the first sheet opens.
     * onFoodCustomizableReceived reads and writes food_price_total and add_item_number, so it
     * relies on a sheet having been opened first.
     */
    private TextView food_price_total, extra_item_selected, add_item_number;
    /**
     * Told about each unit added or removed, as a price with check 1 or 0.
     */
    private OnFoodAddToCartReceivedListener mFoodAddToCartListener;
    /**
     * Picks made in the open sheet, each a one-key object holding foodCustomizationId. Both
     * request methods copy it into the body when isCustomizable is 1. The same id can appear more
     * than once, one entry per pick report.
     */
    private List<JSONObject> customizationDetails = new ArrayList<>();
    /**
     * Rebuilt from ApiClient at the start of each request method.
     */
    private APIInterface apiInterface;
    List<Note> dbData;
    /**
     * Counts the customization selections in the open sheet. onFoodCustomizableReceived
     * changes it, by plus or minus one, and sortPopup sets it back to zero for each new sheet.
     */
    int item_number = 0;
    /**
     * Scratch result of the cart line lookup in updateCart and addToCart: the id of the matching
     * line, and the text yes when one was found. The flag is emptied once the body is built, so a
     * later lookup that finds nothing sends an empty id.
     */
    int foodCartDetailId = 0;
    String foodCartDetailIdstr = "";
    /**
     * Cart lines that the lookups search by foodMenuId. It starts as the list given to the
     * constructor and is replaced by each OK refresh in getCartDetail, or by a copy with a newly
     * made line added.
     */
    private List<CartDetail> cartDetailRestuarants = new ArrayList<>();

    /**
     * Applies one change reported by the sheet. With check 1 the price is added to the total
     * shown, the count rises and an entry for the id is appended. With check 0 the price is taken
     * off, the count falls and the first entry with that id is removed. For example, a base of 200
     * with a 30 extra picked shows 230 and a count of 1, and unpicking it gives 200 and 0 again.
     * Any other check changes nothing but rewrites the count.
     */
    @Override
    public void onFoodCustomizableReceived(int price, int check, String foodName, int foodCustomizationId) {
        if (check == 1) {
            // The running total is kept only in the text view, so it is parsed back on each
            // change; the text must hold an int.
            int total = Integer.parseInt(food_price_total.getText().toString()) + price;
            food_price_total.setText("" + total);
            item_number = item_number + 1;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("foodCustomizationId", foodCustomizationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            customizationDetails.add(jsonObject);
            Log.d("onFoodved", "" + customizationDetails.indexOf(jsonObject));
        } else if (check == 0) {
            int total = Integer.parseInt(food_price_total.getText().toString()) - price;
            food_price_total.setText("" + total);
            item_number = item_number - 1;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("foodCustomizationId", foodCustomizationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < customizationDetails.size(); i++) {
                // Each entry holds only the one key, so equal text means the same id. The break
                // removes just one copy, so a second pick of that id stays listed.
                if (customizationDetails.get(i).toString().equalsIgnoreCase("" + jsonObject)) {
                    Log.d("onFoodved", "" + jsonObject);
                    customizationDetails.remove(i);
                    break;
                }
            }
        }
        // Runs after either branch so that the count shown follows item_number.
        add_item_number.setText("" + item_number);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached; RecyclerView adds it to the parent itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_gallery_restuarant, parent, false);
        return new ViewHolder(listItem);
    }

    /**
     * The adapter calls onFoodAddToCartReceived with check 1 when a unit is added and 0 when one
     * is removed. It passes that unit's price, or the sheet's whole total for a customized item.
     */
    public interface OnFoodAddToCartReceivedListener {
        void onFoodAddToCartReceived(int price, int check);

        void onFoodToCartQuantity(int price, int quantity, String foodName, int foodMenuId, String businessDetailsId);
    }

    /**
     * The cart list is kept as given and is used for line lookups until a refresh or a newly made
     * line replaces it.
     */
    public RestaurantGalleryAdapterRestuarant(List<FoodMenuListRestuarant> foodMenuList, Context mContext, String merchantId, RestaurantGalleryAdapterRestuarant.OnFoodAddToCartReceivedListener mFoodAddToCartListener, List<CartDetail> cartDetailRestuarant) {
        this.foodMenuList = foodMenuList;
        this.mContext = mContext;
        prefsHelper = new PrefsHelper(mContext);
        this.merchantId = merchantId;
        this.cartDetailRestuarants = cartDetailRestuarant;
        this.mFoodAddToCartListener = mFoodAddToCartListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows are rebound as they scroll, and each bind puts the row back to the add button with
        // a count of 1, whatever the cart holds.
        final FoodMenuListRestuarant foodMenuListRestuarant = foodMenuList.get(position);
        holder.menu_course_name.setText(foodMenuListRestuarant.getFoodCategory());
        holder.food_name.setText(foodMenuListRestuarant.getFoodName());
        holder.food_price.setText("" + foodMenuListRestuarant.getPrice());
        // Any food type other than VEG or NON_VEG clears the image.
        if (foodMenuListRestuarant.getFoodType().equalsIgnoreCase("VEG")) {
            holder.food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));

        } else if (foodMenuListRestuarant.getFoodType().equalsIgnoreCase("NON_VEG")) {
            holder.food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
        } else {
            holder.food_type_image.setImageDrawable(null);
        }

        // The image path joins merchantId and the item's image name; the placeholder is shown
        // while the image loads.
        Glide.with(mContext).load("https://images.example/registrations-new/utility/" + merchantId + "/" + foodMenuListRestuarant.getImage()).apply(new RequestOptions().placeholder(R.drawable.pizza_restuarant)).into(holder.food_image);

        // Only isCustomizable 1 shows the customizable labels, and only then does a tap on add
        // open the sheet.
        if (foodMenuListRestuarant.getIsCustomizable() == 1) {
            holder.customizable.setVisibility(View.VISIBLE);
            holder.customizable_symbol.setVisibility(View.VISIBLE);
        } else {
            holder.customizable.setVisibility(View.GONE);
            holder.customizable_symbol.setVisibility(View.GONE);
        }

        // These three lines clear whatever add or stepper state a recycled view held for another
        // item.
        holder.add_btn.setVisibility(View.VISIBLE);
        holder.add_item_linear.setVisibility(View.GONE);
        holder.item_number.setText("1");

        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A customizable item is sent only from the sheet's add button, and its row keeps
                // showing the add button.
                if (foodMenuListRestuarant.getIsCustomizable() == 1) {
                    sortPopup(foodMenuListRestuarant.getFoodCustomizationRestuarant(), foodMenuListRestuarant.getFoodType(), foodMenuListRestuarant.getFoodName(), foodMenuListRestuarant.getPrice(), foodMenuListRestuarant.getBusinessDetailsId(), foodMenuListRestuarant.getFoodMenuId());
                } else {
                    // A null price is reported as 0, so the listener always gets an int.
                    if (foodMenuListRestuarant.getPrice() == null) {
                        mFoodAddToCartListener.onFoodAddToCartReceived(0, 1);
                    } else {
                        mFoodAddToCartListener.onFoodAddToCartReceived(foodMenuListRestuarant.getPrice(), 1);
                    }

                    // Sends a count of 1 with no customizations; the row then shows the stepper at
                    // the count of 1 set during binding.
                    addToCart(foodMenuListRestuarant.getBusinessDetailsId(), foodMenuListRestuarant.getFoodMenuId(), 0, 1);

                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count shown is the only record of this row's quantity, so it is read back
                // from the text.
                int check = Integer.parseInt(holder.item_number.getText().toString());
                // At 1 the stepper is swapped back for the add button and a count of 0 is sent,
                // which removes the item from the cart.
                if (check == 1) {
                    holder.add_item_linear.setVisibility(View.GONE);
                    holder.add_btn.setVisibility(View.VISIBLE);
                    updateCart(foodMenuListRestuarant.getBusinessDetailsId(), foodMenuListRestuarant.getFoodMenuId(), 0, check - 1, holder, foodMenuListRestuarant.getPrice() == null ? 0 : foodMenuListRestuarant.getPrice(), 0);
                    if (foodMenuListRestuarant.getPrice() == null) {
                        mFoodAddToCartListener.onFoodAddToCartReceived(0, 0);
                    } else {
                        mFoodAddToCartListener.onFoodAddToCartReceived(foodMenuListRestuarant.getPrice(), 0);
                    }
                } else {
                    // From 3, this shows and sends 2 with flag 0, so if the server refuses the
                    // change, undoChange shows 3 again.
                    holder.item_number.setText(String.valueOf(check - 1));
                    updateCart(foodMenuListRestuarant.getBusinessDetailsId(), foodMenuListRestuarant.getFoodMenuId(), 0, check - 1, holder, foodMenuListRestuarant.getPrice() == null ? 0 : foodMenuListRestuarant.getPrice(), 0);
                    System.out.println("==== itme number in decrease : " + check);
                    if (foodMenuListRestuarant.getPrice() == null) {
                        mFoodAddToCartListener.onFoodAddToCartReceived(0, 0);
                    } else {
                        mFoodAddToCartListener.onFoodAddToCartReceived(foodMenuListRestuarant.getPrice(), 0);
                    }
                }
            }
        });

        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound. From 2 the row shows 3 and sends 3 with flag 1, and a
                // refusal shows 2 again.
                int check = Integer.parseInt(holder.item_number.getText().toString());
                holder.item_number.setText(String.valueOf(check + 1));
                updateCart(foodMenuListRestuarant.getBusinessDetailsId(), foodMenuListRestuarant.getFoodMenuId(), 0, check + 1, holder, foodMenuListRestuarant.getPrice() == null ? 0 : foodMenuListRestuarant.getPrice(), 1);
                System.out.println("==== itme number in decrease : " + check);
                // The unit is reported before the server answers; undoChange takes it back if the
                // change fails.
                if (foodMenuListRestuarant.getPrice() == null) {
                    mFoodAddToCartListener.onFoodAddToCartReceived(0, 1);
                } else {
                    mFoodAddToCartListener.onFoodAddToCartReceived(foodMenuListRestuarant.getPrice(), 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return foodMenuList.size();
    }

    /**
     * Holds each row's views, looked up once when the row is made, so binding only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView food_image, food_type_image;
        TextView menu_course_name, food_name, food_price, item_Decrease, item_number, item_Increase, add_btn, customizable, customizable_symbol;
        LinearLayout add_item_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            food_image = (ImageView) itemView.findViewById(R.id.food_image);
            food_type_image = (ImageView) itemView.findViewById(R.id.food_type_image);
            menu_course_name = (TextView) itemView.findViewById(R.id.menu_course_name);
            food_name = (TextView) itemView.findViewById(R.id.food_name);
            food_price = (TextView) itemView.findViewById(R.id.food_price);
            item_Decrease = (TextView) itemView.findViewById(R.id.item_Decrease);
            item_number = (TextView) itemView.findViewById(R.id.item_number);
            item_Increase = (TextView) itemView.findViewById(R.id.item_Increase);
            add_item_linear = (LinearLayout) itemView.findViewById(R.id.add_item_linear);
            add_btn = (TextView) itemView.findViewById(R.id.add_btn);
            customizable = (TextView) itemView.findViewById(R.id.customizable);
            customizable_symbol = (TextView) itemView.findViewById(R.id.customizable_symbol);
        }
    }

    /**
     * Opens the customization sheet for one item and wires up its option list, price total and add
     * button. Everything after the dialog is built happens only when the dialog has a window. The
     * shared selection list is emptied here too, so opening a sheet drops whatever the last sheet
     * held.
     */
    private void sortPopup(List<FoodCustomizationRestuarant> foodCustomizationDetails, final String food_type, final String food_name, final Integer price, final String bussinessDetailsId, final int foodId) {
        customizable_dialog = new BottomSheetDialog(mContext);
        customizable_dialog.setContentView(R.layout.customizable_layout_restuarant);
        // The window is stretched to the full screen and given a transparent background, so only
        // the sheet's own layout shows.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = customizable_dialog.getWindow();
        if (window != null) {
            lWindowParams.copyFrom(window.getAttributes());
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lWindowParams);
            customizable_dialog.setCancelable(true);
            customizable_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            customizable_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // When the sheet is shown, its peek height is set to the full screen height so it
            // opens at full size rather than partly. The coordinator's parent is then asked to lay
            // out again so the new height takes effect.
            customizable_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    coordinatorLayout.getParent().requestLayout();
                }
            });
            customizable_dialog.show();

            //for white navigation bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The version guard is needed because setLayerInsetTop, which is used there,
                // exists only from API 23.
                setWhiteNavigationBar(customizable_dialog);
            }

            RecyclerView recyclerView = (RecyclerView) customizable_dialog.findViewById(R.id.customizable_recycler);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
            List<JSONObject> jsonObject = new ArrayList<>();
            Log.d("custtRestuarant", "" + jsonObject.size());
            // The nested adapter gets this adapter as its listener, so each pick or unpick in the
            // list comes back through onFoodCustomizableReceived.
            FoodMainCustomizableAdapterRestuarant adapter = new FoodMainCustomizableAdapterRestuarant(foodCustomizationDetails, mContext, this);
            recyclerView.setAdapter(adapter);

            // The header views are looked up inside the shown sheet. The total and count views are
            // stored in shared fields for onFoodCustomizableReceived to update.
            ImageView food_type_image = customizable_dialog.findViewById(R.id.food_type_image);
            TextView food_name_txt = customizable_dialog.findViewById(R.id.food_name);
            TextView add_item = customizable_dialog.findViewById(R.id.add_item);
            food_price_total = customizable_dialog.findViewById(R.id.food_price_total);
            extra_item_selected = customizable_dialog.findViewById(R.id.extra_item_selected);
            add_item_number = customizable_dialog.findViewById(R.id.add_item_number);
            item_number = 0;
            // Without this, picks from an earlier sheet that was closed without adding would be
            // sent with this item.
            customizationDetails.clear();

            food_name_txt.setText(food_name);
            // The total starts at the base price and selections move it up or down. A null price
            // is shown as 0, since this text is parsed back as an int.
            food_price_total.setText("" + (price == null ? 0 : price));

            // Food types other than VEG and NON_VEG leave the layout's own image in place.
            if (food_type.equalsIgnoreCase("VEG")) {
                food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.veg_veg_restuarant));
            } else if (food_type.equalsIgnoreCase("NON_VEG")) {
                food_type_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.nonveg_restuarant));
            }

            add_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the sheet's whole total, base plus extras. The request
                    // carries isCustomizable 1 and a count of 1, so the current picks go with it
                    // as customizationDetails.
                    mFoodAddToCartListener.onFoodAddToCartReceived(Integer.parseInt(food_price_total.getText().toString()), 1);
                    addToCart(bussinessDetailsId, foodId, 1, 1);
                    customizable_dialog.dismiss();
                }
            });
        }
    }

    /**
     * Gives the dialog window a two-layer background, which replaces the transparent one set in
     * sortPopup. The bottom layer is a GradientDrawable with no color, so it draws nothing; the
     * top layer is a white rectangle.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Layer 1 is the white one. With its top inset by the display height that the window
            // manager reports, only the part of the window below that height is white.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Sends an absolute quantity for an item. It reuses the item's cart line id when the cached
     * cart holds that foodMenuId, and otherwise sends an empty string. price and flag are what the
     * row gave the listener for this change; a change the server does not take is put back.
     */
    private void updateCart(String bussinessDetailsId, int foodId, int is_customizable, int items, final ViewHolder holder, int price, int flag) {
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        // The loop does not break, so if several lines share the foodMenuId, the last one's id is
        // used.
        if (cartDetailRestuarants.size() > 0) {
            for (int i = 0; cartDetailRestuarants.size() > i; i++) {
                if (cartDetailRestuarants.get(i).getFoodMenuId() == foodId) {
                    foodCartDetailId = cartDetailRestuarants.get(i).getFoodCartDetailId();
                    foodCartDetailIdstr = "yes";
                    Log.d("foodCartDetailIdstr", cartDetailRestuarants.get(i).getFoodMenuId() + "\n" + foodId);

                }
            }
        }
        // This snapshots the current selections. They are cleared after a successful response
        // with a body and when a new sheet opens.
        JSONArray jsonArray = new JSONArray(customizationDetails);
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            // When no line was found, the id is sent as an empty string, and the reply handler
            // below reads that empty value as a sign that the server made a new line.
            if (foodCartDetailIdstr.equalsIgnoreCase("yes")) {
                jsonObject.put("foodCartDetailId", foodCartDetailId);
            } else {
                jsonObject.put("foodCartDetailId", "");
            }
            jsonObject.put("businessDetailsId", bussinessDetailsId);
            jsonObject.put("foodMenuId", foodId);
            jsonObject.put("items", items);
            jsonObject.put("isCustomizable", is_customizable);
            // Stepper rows pass 0 here, so they send an empty array whatever the shared selection
            // list holds.
            if (is_customizable == 1) {
                jsonObject.put("customizationDetails", jsonArray);
            } else {
                jsonObject.put("customizationDetails", new JSONArray());
            }
            foodCartDetailIdstr = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());
        // Retrofit runs these callbacks later on the main thread, after this method has returned;
        // holder, items, price and flag are captured for the undo.
        apiInterface.addToCart(jsonObject.toString()).enqueue(new Callback<AddToCartPojoRestuarant>() {
            @Override
            public void onResponse(Call<AddToCartPojoRestuarant> call, Response<AddToCartPojoRestuarant> response) {
                Log.d("onResponse", "" + response.body());
                try {
                    // A success with a body keeps the change. A success without a body, an error
                    // status or a network failure each show a message and undo the row.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Clearing the selections here means the next sheet starts with none.
                            // After a failed or empty response, they remain until the next sheet
                            // opens.
                            customizationDetails.clear();
                            // This only starts the refresh; its reply replaces the cart list
                            // later.
                            getCartDetail();
                            Log.d("onResponse", "" + response.body().getData().getFoodCartDetailId());
                            Log.d("onResponse", "" + prefsHelper.getPref(Constants.foodCartDetailId));
                            // Until the refresh above answers, a line the server has just made is
                            // listed here at once, so a quantity change taken meanwhile names it.
                            if (jsonObject.optString("foodCartDetailId").isEmpty() && items > 0) {
                                // A first add with no cached line sends an empty id, so optString
                                // returns empty and the line is listed. A known line sends its
                                // number, which is not empty, and a drop to 0 lists nothing. The
                                // copy leaves the list it came from unchanged and can be added to
                                // whatever kind of list that was.
                                cartDetailRestuarants = new ArrayList<>(cartDetailRestuarants);
                                // The reply data becomes a CartDetail by writing it to JSON and
                                // reading it back, so fields with matching names carry over.
                                cartDetailRestuarants.add(new Gson().fromJson(new Gson().toJson(response.body().getData()), CartDetail.class));
                            }
                        } else {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                            undoChange(holder, items, price, flag);
                        }
                    } else {
                        Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();
                        undoChange(holder, items, price, flag);
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<AddToCartPojoRestuarant> call, Throwable t) {
                // A failed call shows a message and undoes the row, just as a refused one does.
                call.cancel();
                Toast.makeText(mContext, "Please Try Again..", Toast.LENGTH_SHORT).show();
                undoChange(holder, items, price, flag);
                Log.d("onResponse", "" + t.toString());
            }
        });
    }

    /**
     * Puts back a row change the server did not take: the row shows its count from before again,
     * with the stepper, and the listener takes back the unit it was given.
     */
    private void undoChange(ViewHolder holder, int items, int price, int flag) {
        // flag 1 was a rise, so the old count is one less: items 3 shows 2. flag 0 was a drop, so
        // items 0 from a row at 1 shows 1 again, which is why the stepper is made visible here.
        holder.item_number.setText(String.valueOf(flag == 1 ? items - 1 : items + 1));
        holder.add_btn.setVisibility(View.GONE);
        holder.add_item_linear.setVisibility(View.VISIBLE);
        // The opposite check cancels the unit reported before the request: a rise is taken back
        // with 0 and a drop with 1.
        mFoodAddToCartListener.onFoodAddToCartReceived(price, flag == 1 ? 0 : 1);
    }

    /**
     * Same request shape as updateCart. It differs in where the flag is reset, and an add the
     * server does not take is not put back.
     */
    private void addToCart(String bussinessDetailsId, int foodId, int is_customizable, int items) {
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        if (cartDetailRestuarants.size() > 0) {
            for (int i = 0; cartDetailRestuarants.size() > i; i++) {
                if (cartDetailRestuarants.get(i).getFoodMenuId() == foodId) {
                    foodCartDetailId = cartDetailRestuarants.get(i).getFoodCartDetailId();
                    foodCartDetailIdstr = "yes";
                    Log.d("foodCartDetailIdstr", cartDetailRestuarants.get(i).getFoodMenuId() + "\n" + foodId);

                }
            }
        }
        // Called from the sheet's add button, this snapshot carries the sheet's picks. Plain rows
        // pass 0 and send an empty array instead.
        JSONArray jsonArray = new JSONArray(customizationDetails);
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            if (foodCartDetailIdstr.equalsIgnoreCase("yes")) {
                jsonObject.put("foodCartDetailId", foodCartDetailId);
            } else {
                jsonObject.put("foodCartDetailId", "");
            }
            jsonObject.put("businessDetailsId", bussinessDetailsId);
            jsonObject.put("foodMenuId", foodId);
            jsonObject.put("items", items);
            jsonObject.put("isCustomizable", is_customizable);
            if (is_customizable == 1) {
                jsonObject.put("customizationDetails", jsonArray);
            } else {
                jsonObject.put("customizationDetails", new JSONArray());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The flag is reset outside the try, so the next lookup starts clear even if building the
        // body threw.
        foodCartDetailIdstr = "";
        Log.d("JSONException", jsonObject.toString());
        apiInterface.addToCart(jsonObject.toString()).enqueue(new Callback<AddToCartPojoRestuarant>() {
            @Override
            public void onResponse(Call<AddToCartPojoRestuarant> call, Response<AddToCartPojoRestuarant> response) {
                Log.d("onResponse", "" + response.body());
                try {
                    // Only a success with a body changes state. An error status does nothing, and
                    // a network failure is only logged.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            customizationDetails.clear();
                            Log.d("onResponse", "" + response.body().getData().getFoodCartDetailId());
                            Log.d("onResponse", "" + prefsHelper.getPref(Constants.foodCartDetailId));
                            getCartDetail();
                            // Until the refresh above answers, a line the server has just made is
                            // listed here at once, so a quantity change taken meanwhile names it.
                            if (jsonObject.optString("foodCartDetailId").isEmpty()) {
                                cartDetailRestuarants = new ArrayList<>(cartDetailRestuarants);
                                cartDetailRestuarants.add(new Gson().fromJson(new Gson().toJson(response.body().getData()), CartDetail.class));
                            }
                        } else {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }

            }

            @Override
            public void onFailure(Call<AddToCartPojoRestuarant> call, Throwable t) {
                call.cancel();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }

    /**
     * Fetches the member's whole cart and, when the status is OK, replaces the line list that the
     * lookups search. Any other status, a missing body, an error status or a failure keeps the old
     * list.
     */
    private void getCartDetail() {
        /**For Sync Cart**/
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
                Log.d("onResponse", "" + response.body());
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only an OK status replaces the list, so after a refusal the lines
                            // known before, including any added from add replies, stay in use.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                cartDetailRestuarants = response.body().getData().getCartDetails();
                            }
                        } else {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<CartListPojoRestuarant> call, Throwable t) {
                call.cancel();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }
}
