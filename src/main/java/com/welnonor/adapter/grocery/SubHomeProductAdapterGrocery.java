/*
 * Shows one product card per listing entry with prices, a stock label, an image and cart controls,
 * and keeps each card in step with the member's cart on the server. Every cart change goes through
 * addToCart, which posts the new quantity and then calls getDetails to reload the cart list that
 * later binds and clicks read. Several fields are shared by all rows: position1 holds the variety
 * picked in the popup, pickedRow holds the row that opened it, and id and position2 hold the last
 * cart match. multiSlotPopup must run before a popup pick counts, because it resets position1 to 0
 * and records pickedRow; the variety list's callback then moves position1.
 */
package com.welnonor.adapter.grocery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.grocery.ItemDetails;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.MasterPagedataList;
import com.welnonor.model.grocerymodel.ProductVariety;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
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
 * Acts as the listener for the popup's variety list, so a tap there reaches onProductReceived and
 * sets position1.
 */
public class SubHomeProductAdapterGrocery extends RecyclerView.Adapter<SubHomeProductAdapterGrocery.ViewHolder> implements ProductVarietyAdapterGrocery.ProductVarietyReceivedListener {

    /**
     * One entry per card. Every bind reads variety index 0 or the picked index without a bounds
     * check, so each entry needs at least one variety.
     */
    List<MasterPagedataList> categoryList;
    /**
     * Cart entries are matched to varieties by product inventory id, ignoring case. The
     * constructor's argument replaces this initial list, and getDetails replaces it again after
     * each cart call; it may be null, which every reader checks.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    Context mContext;
    PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    /**
     * Views inside the open popup, reassigned each time multiSlotPopup builds a dialog. They are
     * separate from the holder views with the same names.
     */
    TextView out_of_stock, add_btn;
    /**
     * Set to a row's position when that row's scan finds a cart entry, and compared with position
     * later. Only the bind scan over a non-empty cart resets it to -1.
     */
    int id = -1;
    /**
     * position1 is the variety index picked in the popup, and it is reset to 0 when a popup opens.
     * position2 is the variety index of the last cart match written by a scan or a click.
     */
    private int position1 = 0, position2 = 0;
    // Row whose popup last set position1
    private int pickedRow = -1;

    /**
     * Stores the given list references as they are. PrefsHelper is built here so that both network
     * calls can read the member id.
     */
    public SubHomeProductAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
        prefsHelper = new PrefsHelper(mContext);
    }

    @NonNull
    @Override
    public SubHomeProductAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_immunity_booster, parent, false);
        return new SubHomeProductAdapterGrocery.ViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull SubHomeProductAdapterGrocery.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Draws the card from the displayed variety, then from the cart match if that differs, and
        // then wires the click handlers for this position.
        MasterPagedataList masterPageDataList = categoryList.get(position);
        // A popup pick applies only to the row that opened the popup. For example, with pickedRow
        // 3 and position1 2, row 3 shows variety 2 and row 5 shows variety 0.
        final int shownVariety = pickedRow == position ? position1 : 0;
        holder.product_name.setText(masterPageDataList.getProductName());
        if (masterPageDataList.getBrandName() != null) {
            holder.brand_name.setVisibility(View.VISIBLE);
            holder.brand_name.setText("" + masterPageDataList.getBrandName());
        } else {
            holder.brand_name.setVisibility(View.GONE);
        }
        // Any exception here is only printed, and the stock-related views keep whatever visibility
        // the recycled holder last had.
        try {
            // Stock above zero shows the prices, stock label and add controls; zero or less shows
            // only the out-of-stock label.
            if (categoryList.get(position).getProductVarieties().get(shownVariety).getStockIn() > 0) {
                holder.out_of_stock.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.VISIBLE);
                holder.actual_price.setVisibility(View.VISIBLE);
                holder.instock.setVisibility(View.VISIBLE);

            } else {
                holder.out_of_stock.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.GONE);
                holder.actual_price.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.GONE);
                holder.instock.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With more than one variety the selector row replaces the plain size label, and its tap
        // opens the popup.
        if (categoryList.get(position).getProductVarieties().size() > 1) {
            holder.multiple_product_linear.setVisibility(View.VISIBLE);
            holder.item_kg.setVisibility(View.GONE);
        } else {
            holder.multiple_product_linear.setVisibility(View.GONE);
            holder.item_kg.setVisibility(View.VISIBLE);
        }

        // When price and offer price are equal, the struck-through MRP is hidden. Otherwise the
        // strike-through flag is ORed into the existing paint flags.
        if (masterPageDataList.getProductVarieties().get(shownVariety).getPrice().equals(masterPageDataList.getProductVarieties().get(shownVariety).getOfferPrice())) {
            holder.actual_price.setVisibility(View.GONE);
        } else {
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        String price = String.valueOf(masterPageDataList.getProductVarieties().get(shownVariety).getPrice());
        String offerPrice = String.valueOf(masterPageDataList.getProductVarieties().get(shownVariety).getOfferPrice());

        // Drops a trailing ".0" from the text, so a price of 45.0 shows as "MRP ₹45".
        if (price.endsWith(".0")) {
            holder.actual_price.setText("MRP \u20b9" + price.replace(".0",""));
        } else {
            holder.actual_price.setText("MRP \u20b9" + price);
        }

        // The offer price gets the same trimming as the MRP, so 39.5 stays "₹39.5" and 40.0
        // becomes "₹40".
        if (offerPrice.endsWith(".0")) {
            holder.discount_price.setText("\u20b9" + offerPrice.replace(".0",""));
        } else {
            holder.discount_price.setText("\u20b9" + offerPrice);
        }
        // Stock above 10 shows a green "In Stock". Stock of 10 or less shows the count, for
        // example 7 gives "Only 7 In Stock"; at 0 the label is hidden by the earlier branch.
        if (categoryList.get(position).getProductVarieties().get(shownVariety).getStockIn()>10){
            holder.instock.setText("In Stock");
            holder.instock.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            holder.instock.setTextColor(mContext.getResources().getColor(R.color.stock_color));
            holder.instock.setText("Only " + categoryList.get(position).getProductVarieties().get(shownVariety).getStockIn() + " In Stock");

        }

        // Both size labels get the same text, size, a space and the unit, such as "500 g". Only
        // one of them is visible, depending on the variety count.
        holder.item_kg.setText(categoryList.get(position).getProductVarieties().get(shownVariety).getSize() + " " + categoryList.get(position).getProductVarieties().get(shownVariety).getUnitName());
        holder.item_kg_new.setText(categoryList.get(position).getProductVarieties().get(shownVariety).getSize() + " " + categoryList.get(position).getProductVarieties().get(shownVariety).getUnitName());
        // The image file name is preferred and the first alternate image name is the fallback.
        // Either is appended to the fixed base folder address, and a placeholder shows while the
        // image loads.
        if (masterPageDataList.getImgName() != null) {
            Glide.with(mContext)
                    .load(Uri.parse("https://shop.example/groceryservice-new/groceryfiles/files/4/") + masterPageDataList.getImgName()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.imageView);
        } else {
            Glide.with(mContext)
                    .load(Uri.parse("https://shop.example/groceryservice-new/groceryfiles/files/4/") + masterPageDataList.getImage1Name()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.imageView);

        }
        // Scans every cart entry against every variety of this product. The last match wins, so
        // items and position2 come from the final matching entry, and id equal to position marks
        // that a match exists.
        if (cartListModelList != null) {
            if (cartListModelList.size() > 0) {
                int items = 0;
                id = -1;
                for (int j = 0; j < cartListModelList.size(); j++) {
                    for (int i = 0; i < categoryList.get(position).getProductVarieties().size(); i++) {
                        if (cartListModelList.get(j).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(i).getProductInventoryId())) {
                            items = cartListModelList.get(j).getItems();
                            id = position;
                            position2 = i;
                        }
                    }
                }

                // A cart match shows the quantity stepper with the cart count; with no match, or a
                // null or empty cart list, the Add button shows instead.
                if (id == position) {
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);
                    holder.item_number.setText("" + items);
                    // The labels above were drawn from shownVariety. When the cart match is a
                    // different variety, other than index 0, the prices, size and stock are
                    // redrawn from that variety.
                    if (position2 != 0) {
                        try {
                            if (categoryList.get(position).getProductVarieties().get(position2).getStockIn() > 0) {
                                holder.out_of_stock.setVisibility(View.GONE);
                                holder.add_linear.setVisibility(View.VISIBLE);
                                holder.discount_price.setVisibility(View.VISIBLE);
                                holder.actual_price.setVisibility(View.VISIBLE);
                                holder.instock.setVisibility(View.VISIBLE);

                            } else {
                                holder.out_of_stock.setVisibility(View.VISIBLE);
                                holder.discount_price.setVisibility(View.GONE);
                                holder.actual_price.setVisibility(View.GONE);
                                holder.add_linear.setVisibility(View.GONE);
                                holder.instock.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (categoryList.get(position).getProductVarieties().size() > 1) {
                            holder.multiple_product_linear.setVisibility(View.VISIBLE);
                            holder.item_kg.setVisibility(View.GONE);
                        } else {
                            holder.multiple_product_linear.setVisibility(View.GONE);
                            holder.item_kg.setVisibility(View.VISIBLE);
                        }

                        if (categoryList.get(position).getProductVarieties().get(position2).getPrice().equals(categoryList.get(position).getProductVarieties().get(position2).getOfferPrice())) {
                            holder.actual_price.setVisibility(View.GONE);
                        } else {
                            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }

                        // The size labels below join size and unit with no space, such as "500g".
                        // The prices are not trimmed, so 45.0 shows as "MRP ₹45.0".
                        holder.product_name.setText(categoryList.get(position).getProductName());

                        holder.item_kg.setText(categoryList.get(position).getProductVarieties().get(position2).getSize() + categoryList.get(position).getProductVarieties().get(position2).getUnitName());
                        holder.item_kg_new.setText(categoryList.get(position).getProductVarieties().get(position2).getSize() + categoryList.get(position).getProductVarieties().get(position2).getUnitName());
                        holder.actual_price.setText("MRP \u20b9" + categoryList.get(position).getProductVarieties().get(position2).getPrice());
                        holder.discount_price.setText("\u20b9" + categoryList.get(position).getProductVarieties().get(position2).getOfferPrice());
                        if (categoryList.get(position).getProductVarieties().get(position2).getStockIn()>10){
                            holder.instock.setText("In Stock");
                            holder.instock.setTextColor(mContext.getResources().getColor(R.color.green));
                        }else {
                            holder.instock.setTextColor(mContext.getResources().getColor(R.color.stock_color));
                            holder.instock.setText("Only " + categoryList.get(position).getProductVarieties().get(position2).getStockIn() + " In Stock");
                        }

                    }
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
        // Captured at bind time because id and position2 are shared and other rows overwrite them.
        // The value is this row's matched cart variety, or 0 when the row had no match.
        final int cartVariety = id == position ? position2 : 0;

        // Rescans the cart when tapped, since getDetails may have replaced the list after this
        // card was bound.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartListModelList != null) {
                    if (cartListModelList.size() > 0) {
                        int items = 0;
                        // Within the scan, the last matching entry decides the count and
                        // position2. The branch condition reads position1 and pickedRow at tap
                        // time, not at bind time.
                        for (int j = 0; j < cartListModelList.size(); j++) {
                            // With the first variety selected, or none picked in this row's popup,
                            // any variety of this product found in the cart counts. With another
                            // variety selected, only that variety's entry counts.
                            if (position1 == 0 || pickedRow != position) {
                                for (int k = 0; k < categoryList.get(position).getProductVarieties().size(); k++) {
                                    if (cartListModelList.get(j).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(k).getProductInventoryId())) {
                                        items = cartListModelList.get(j).getItems();
                                        id = position;
                                        position2 = k;
                                        Log.d("cartListModelList", "1 " + items);
                                    }
                                }

                            } else {
                                if (cartListModelList.get(j).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(position1).getProductInventoryId())) {
                                    items = cartListModelList.get(j).getItems();
                                    id = position;
                                    position2 = position1;
                                    Log.d("cartListModelList", "2 " + items);
                                }
                            }
                        }
                        // A count of 3 sends 2. A count of exactly 1 switches back to the Add
                        // button and sends 0. A count of 0, meaning no cart match, sends nothing.
                        if (items > 1) {
                            addToCart(items - 1, categoryList.get(position).getProductVarieties().get(position2).getProductInventoryId(), position, holder);
                        } else if (items == 1) {
                            holder.add_btn.setVisibility(View.VISIBLE);
                            holder.add_item_linear.setVisibility(View.GONE);
                            addToCart(items - 1, categoryList.get(position).getProductVarieties().get(position2).getProductInventoryId(), position, holder);
                        }
                    } else {
                        // With an empty cart list the displayed number is used instead, together
                        // with the variety this row currently shows.
                        int items = Integer.parseInt(holder.item_number.getText().toString());
                        int shown = pickedRow == position ? position1 : 0;
                        if (items > 1) {
                            addToCart(items - 1, categoryList.get(position).getProductVarieties().get(shown).getProductInventoryId(), position, holder);
                        } else if (items == 1) {
                            holder.add_btn.setVisibility(View.VISIBLE);
                            holder.add_item_linear.setVisibility(View.GONE);
                            addToCart(items - 1, categoryList.get(position).getProductVarieties().get(shown).getProductInventoryId(), position, holder);
                        }
                    }
                }

            }
        });

        // Starts from the displayed count, not the cart list, so the stepper text must hold a
        // plain integer.
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int items = Integer.parseInt(holder.item_number.getText().toString());
                // A non-zero popup pick on this row wins; otherwise the variety found in the cart
                // at bind time is used.
                int shown = (pickedRow == position && position1 != 0) ? position1 : cartVariety;
                // Stock must be greater than the current count. With stock 5, a count of 4 sends
                // 5, and a count of 5 shows the toast.
                if (categoryList.get(position).getProductVarieties().get(shown).getStockIn() > items) {
                    addToCart(items + 1, categoryList.get(position).getProductVarieties().get(shown).getProductInventoryId(), position, holder);

                } else {
                    Toast.makeText(mContext, "Out of stock", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Swaps to the stepper before the request returns. The count text is set only when the
        // server answers OK.
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);
                addToCart(1, categoryList.get(position).getProductVarieties().get(pickedRow == position ? position1 : 0).getProductInventoryId(), position, holder);
            }
        });
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the product id, not a variety's inventory id, under the
                // "productInventoryId" key.
                mContext.startActivity(new Intent(mContext, ItemDetails.class).putExtra("productInventoryId", categoryList.get(position).getProductId()));
            }
        });
        holder.multiple_product_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiSlotPopup(categoryList.get(position).getProductVarieties(), categoryList.get(position).getImage1Name(), categoryList.get(position).getProductName(), holder, position);
            }
        });
    }

    /**
     * Resets the pick to the first variety and records this row as pickedRow before the variety
     * list is built, so the list's starting index and any later callback refer to this row.
     */
    private void multiSlotPopup(List<ProductVariety> productVarieties, String mImage1, String name, ViewHolder holder, int position) {
        position1 = 0;
        pickedRow = position;
        Dialog add_to_cart_popup = new Dialog(mContext);
        add_to_cart_popup.setContentView(R.layout.product_varient_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = add_to_cart_popup.getWindow();
        // Width, animation, transparent background and navigation bar styling are applied only
        // when the dialog has a window.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            add_to_cart_popup.setCancelable(true);
            add_to_cart_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            add_to_cart_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The white navigation bar background is applied only on API 23 and later.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                setWhiteNavigationBar(add_to_cart_popup);
            }
        }

        ImageView close_image = (ImageView) add_to_cart_popup.findViewById(R.id.close_image);
        ImageView image_view = (ImageView) add_to_cart_popup.findViewById(R.id.image_view);
        // Loads through the application context at 100 by 100 pixels, using the same base folder
        // address as the cards.
        Glide.with(mContext.getApplicationContext()).load(Uri.parse("https://shop.example/groceryservice-new/groceryfiles/files/4/") + mImage1).apply(new RequestOptions().override(100, 100).placeholder(R.drawable.image_placeholder1)).into(image_view);

        TextView product_name = (TextView) add_to_cart_popup.findViewById(R.id.product_name);
        // Overwrites the shared popup view fields; the dialog's own click handler below uses the
        // local dialog reference.
        add_btn = (TextView) add_to_cart_popup.findViewById(R.id.add_btn);
        out_of_stock = (TextView) add_to_cart_popup.findViewById(R.id.out_of_stock);
        product_name.setText("" + name);
        RecyclerView variety_recycler = (RecyclerView) add_to_cart_popup.findViewById(R.id.variety_recycler);
        variety_recycler.setHasFixedSize(true);
        variety_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Passes this adapter as the listener and position1, which is 0 at this point, as the
        // starting selection.
        variety_recycler.setAdapter(new ProductVarietyAdapterGrocery(productVarieties, mContext, SubHomeProductAdapterGrocery.this, position1));

        // The popup's add button and out-of-stock label start from the first variety's stock,
        // because position1 was just reset.
        if (categoryList.get(position).getProductVarieties().get(position1).getStockIn() > 0) {
            out_of_stock.setVisibility(View.GONE);
            add_btn.setVisibility(View.VISIBLE);
        } else {
            out_of_stock.setVisibility(View.VISIBLE);
            add_btn.setVisibility(View.GONE);
        }

        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_to_cart_popup.dismiss();
            }
        });

        // Reads position1 at tap time, so it acts on whatever the variety list last reported. The
        // card is redrawn from that variety before the quantity is computed.
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no stock the only result is a toast, and the dialog stays open.
                if (categoryList.get(position).getProductVarieties().get(position1).getStockIn() > 0) {
                    try {
                        if (categoryList.get(position).getProductVarieties().get(position1).getStockIn() > 0) {
                            holder.out_of_stock.setVisibility(View.GONE);
                            holder.add_linear.setVisibility(View.VISIBLE);
                            holder.discount_price.setVisibility(View.VISIBLE);
                            holder.actual_price.setVisibility(View.VISIBLE);
                            holder.instock.setVisibility(View.VISIBLE);

                        } else {
                            holder.out_of_stock.setVisibility(View.VISIBLE);
                            holder.discount_price.setVisibility(View.GONE);
                            holder.actual_price.setVisibility(View.GONE);
                            holder.add_linear.setVisibility(View.GONE);
                            holder.instock.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (categoryList.get(position).getProductVarieties().size() > 1) {
                        holder.multiple_product_linear.setVisibility(View.VISIBLE);
                        holder.item_kg.setVisibility(View.GONE);
                    } else {
                        holder.multiple_product_linear.setVisibility(View.GONE);
                        holder.item_kg.setVisibility(View.VISIBLE);
                    }

                    if (categoryList.get(position).getProductVarieties().get(position1).getPrice().equals(categoryList.get(position).getProductVarieties().get(position1).getOfferPrice())) {
                        holder.actual_price.setVisibility(View.GONE);
                    } else {
                        holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    holder.product_name.setText(categoryList.get(position).getProductName());
                    // Size and unit are joined with no space here, and the prices below are not
                    // trimmed of ".0".
                    holder.item_kg_new.setText(categoryList.get(position).getProductVarieties().get(position1).getSize() + categoryList.get(position).getProductVarieties().get(position1).getUnitName());
                    holder.item_kg.setText(categoryList.get(position).getProductVarieties().get(position1).getSize() + categoryList.get(position).getProductVarieties().get(position1).getUnitName());
                    holder.actual_price.setText("MRP \u20b9" + categoryList.get(position).getProductVarieties().get(position1).getPrice());
                    holder.discount_price.setText("\u20b9" + categoryList.get(position).getProductVarieties().get(position1).getOfferPrice());
                    if (categoryList.get(position).getProductVarieties().get(position1).getStockIn()>10){
                        holder.instock.setText("In Stock");
                        holder.instock.setTextColor(mContext.getResources().getColor(R.color.green));
                    }else {
                        holder.instock.setTextColor(mContext.getResources().getColor(R.color.stock_color));
                        holder.instock.setText("Only " + categoryList.get(position).getProductVarieties().get(position1).getStockIn() + " In Stock");
                    }

                    if (cartListModelList != null) {
                        if (cartListModelList.size() > 0) {
                            // The new quantity is the cart count already held for the picked
                            // variety plus one, up to its stock. With no cart entry for it, the count is 1.
                            int items = 0;
                            for (int j = 0; j < cartListModelList.size(); j++) {
                                if (cartListModelList.get(j).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(position1).getProductInventoryId())) {
                                    items = cartListModelList.get(j).getItems();
                                    id = position;
                                    position2 = position1;
                                }

                            }
                            Log.d("cartListModelList", "" + position2);
                            Log.d("cartListModelList", "" + items);
                            // Example: the cart holds 2 and stock is 3, so 3 is sent. If the cart
                            // holds 3 and stock is 3, the toast shows and 3 is sent again.
                            items = items + 1;
                            if (items > productVarieties.get(position1).getStockIn()) {
                                Toast.makeText(mContext, "Out of stock", Toast.LENGTH_SHORT).show();
                                items = items - 1;
                            }
                            // Shows the new count at once; addToCart sets it again only when the
                            // server answers OK.
                            holder.item_number.setText(String.valueOf(items));
                            holder.add_btn.setVisibility(View.GONE);
                            holder.add_item_linear.setVisibility(View.VISIBLE);
                            add_to_cart_popup.dismiss();
                            // addToCart does not use its position argument, so passing the variety
                            // index here changes nothing.
                            addToCart(items, productVarieties.get(position1).getProductInventoryId(), position1, holder);
                        } else {
                            // An empty cart list means no existing entry, so the quantity starts
                            // at 1.
                            holder.item_number.setText("1");
                            holder.add_btn.setVisibility(View.GONE);
                            holder.add_item_linear.setVisibility(View.VISIBLE);
                            add_to_cart_popup.dismiss();
                            addToCart(1, productVarieties.get(position1).getProductInventoryId(), position1, holder);
                        }
                    } else {
                        // A null cart list is treated the same way as an empty one: the quantity
                        // starts at 1.
                        holder.item_number.setText("1");
                        holder.add_btn.setVisibility(View.GONE);
                        holder.add_item_linear.setVisibility(View.VISIBLE);
                        add_to_cart_popup.dismiss();
                        addToCart(1, productVarieties.get(position1).getProductInventoryId(), position1, holder);
                    }
                } else {
                    Toast.makeText(mContext, "out of stock", Toast.LENGTH_SHORT).show();
                }
            }
        });
        add_to_cart_popup.show();
    }

    /**
     * Builds a two-layer window background. The first layer is an empty, transparent gradient, and
     * the second is white with its top inset by the display height in pixels, so it only fills
     * what lies below that height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The height comes from the default display's metrics, which this method reads into
            // the local DisplayMetrics.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            GradientDrawable dimDrawable = new GradientDrawable();
            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);
            Drawable[] layers = {dimDrawable, navigationBarDrawable};
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }


    @Override
    public int getItemCount() {
        // The card count equals the listing size; the cart list does not affect it.
        return categoryList.size();
    }

    /**
     * Only stores the index. The card is not redrawn until the popup's add button is pressed or
     * the row is bound again.
     */
    @Override
    public void onProductReceived(ProductVariety product, int productVarietyPosition) {

        // The product argument is ignored; later code looks the variety up again by this index.
        position1 = productVarietyPosition;
    }

    /**
     * Caches the card's views once per holder, so binds and click handlers do not call
     * findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_kg_new, item_Increase, item_Decrease, actual_price, discount_price, brand_name, item_kg, product_name, add_btn, item_number, out_of_stock, instock;
        ImageView imageView;
        LinearLayout add_item_linear, add_linear, multiple_product_linear;
        RelativeLayout relativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_kg_new = itemView.findViewById(R.id.item_kg_new);
            multiple_product_linear = itemView.findViewById(R.id.multiple_product_linear);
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
            instock = itemView.findViewById(R.id.instock);
        }
    }

    /**
     * Shows a wait dialog, then posts memberId, productInventoryId, an empty businessDetailsId and
     * items. A value of 0 is sent when the last unit is removed. On status OK the count text is
     * set and the main screen's cart count refreshes, if that screen has an instance; on other
     * statuses the server message is toasted.
     */
    private void addToCart(int items, String productInventoryId, int position, SubHomeProductAdapterGrocery.ViewHolder holder) {
        CommonMethods.GetDialog(mContext, "Please wait..", "");
        // A new service is created from the grocery client on every call.
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("productInventoryId", productInventoryId);
            jsonObject.put("businessDetailsId", "");
            // items is the absolute new quantity for the variety, not a change in quantity.
            jsonObject.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());

        Call call = apiInterface.groceryAddtoCartPage(jsonObject.toString());
        call.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.d("onResponse", "" + String.valueOf(response.body()));
                try {
                    if (response.isSuccessful()) {
                        // A successful response with no body is reported as "Member Not Found",
                        // and the count text is left unchanged.
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            AddCartPojo addCartPojo = (AddCartPojo) response.body();
                            if (addCartPojo.getStatus().equalsIgnoreCase("OK")) {
                                // items is the captured parameter, so the text shows the quantity
                                // that was sent.
                                holder.item_number.setText(String.valueOf(items));
                                if (MainActivityGrocery.instance() != null) {
                                    MainActivityGrocery.instance().cartText();
                                }
                            } else
                                Toast.makeText(mContext, "" + addCartPojo.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while reading the body, such as a null status, are only logged,
                    // so the wait dialog is still dismissed below.
                    e.toString();
                    Log.d("onResponse", "" + e.toString());

                }
                // Runs for every response, successful or not, followed by a cart reload so later
                // taps see server state.
                CommonMethods.dismissDialog();
                getDetails();
                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure no message is shown, and the card keeps any optimistic change already
                // made to it.
                call.cancel();
                CommonMethods.dismissDialog();
                getDetails();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }

    /**
     * Fetches the member's cart and, on status OK, replaces cartListModelList. Nothing is redrawn
     * here, so cards reflect the new list only when they are bound again or tapped.
     */
    private void getDetails() {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());

        Call call = apiInterface.groceryCartPage(jsonObject.toString());
        call.enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            CartListPojo cartListPojo = response.body();
                            if (cartListPojo.getStatus().equalsIgnoreCase("OK")) {
                                // Replaces the field's reference, so the list passed to the
                                // constructor is no longer read by this adapter.
                                cartListModelList = cartListPojo.getData();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());

                }

            }

            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", "" + t.toString());
            }
        });
    }
}
