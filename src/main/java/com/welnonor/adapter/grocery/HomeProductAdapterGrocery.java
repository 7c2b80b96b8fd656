/*
 * Binds a list of grocery products into RecyclerView rows. Each row shows one variety of its
 * product, with price, offer price, stock and size, plus either an add button or a quantity
 * stepper, depending on whether any of the row's varieties appears in the cart list. The add
 * button, the plus and minus controls and the variety popup's add button all call addToCart.
 * addToCart posts the new quantity to the grocery cart service and then calls getDetails, which
 * reloads the cart list that later binds and clicks read. The adapter-wide fields position1,
 * pickedRow, position2 and id carry the variety choice between binding, the popup and the click
 * handlers. The popup reports a pick back through onProductReceived.
 */
package com.welnonor.adapter.grocery;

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
import android.os.Build;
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
 * The variety popup's adapter reports picks to this class as its listener. The callback only
 * records the pick; the row is redrawn later, when the popup's add button is tapped.
 */
public class HomeProductAdapterGrocery extends RecyclerView.Adapter<HomeProductAdapterGrocery.ViewHolder> implements ProductVarietyAdapterGrocery.ProductVarietyReceivedListener {

    /**
     * Used for Glide loads, dialogs, toasts, colour lookups, starting the details screen and
     * building PrefsHelper.
     */
    Context mContext;
    /**
     * The constructor argument replaces this initial empty list, and getDetails replaces it again
     * after every cart request. It may be null; null and empty both leave each row showing its add
     * button.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    /**
     * Row source, so getItemCount equals its size. Each product needs at least one variety,
     * because index 0 is read without a size check while binding.
     */
    List<MasterPagedataList> categoryList;
    /**
     * Rebuilt from ApiClient on every addToCart and getDetails call rather than once.
     */
    private APIInterface apiInterface;
    //holds the selected position's value of containing layout of the View(recycler).
    int id = -1;
    /**
     * Index of the variety picked in the popup. It is reset to 0 each time a popup opens and has
     * meaning only for the row in pickedRow.
     */
    private int position1 = 0;
    // Row whose popup last set position1
    private int pickedRow = -1;
    /**
     * Index of the carted variety found by the latest cart scan. Every row's scan writes it, so
     * bind code reads it only right after scanning the same row, and click handlers use the
     * cartVariety snapshot.
     */
    private int position2 = 0;
    /**
     * Inventory id of the variety last reported by onProductReceived.
     */
    private String ProductInventoryId;
    /**
     * Supplies the member id sent with both the add-to-cart and cart-list requests.
     */
    private PrefsHelper prefsHelper;

    /**
     * Keeps the given list references as they are rather than copying them.
     */
    public HomeProductAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
        prefsHelper = new PrefsHelper(mContext);
    }

    /**
     * Caches the views of the grocery_immunity_booster row layout, one field per view id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        /**
         * item_kg shows the size for single-variety products; item_kg_new gets the same text and
         * is shown with the multiple-variety picker.
         */
        TextView product_name, brand_name, item_kg, item_kg_new, actual_price, discount_price, add_btn, item_number, item_Increase, item_Decrease, out_of_stock, instock;
        RelativeLayout relativeLayout;
        LinearLayout add_item_linear, add_linear, multiple_product_linear;

        public ViewHolder(View itemView) {
            super(itemView);

            item_kg_new = itemView.findViewById(R.id.item_kg_new);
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
            multiple_product_linear = itemView.findViewById(R.id.multiple_product_linear);


        }
    }

    /**
     * viewType is ignored. Because getItemViewType returns the position, each position has its own
     * view type, so RecyclerView only rebinds a holder to the position it was created for.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //Here we use the layout we designed
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grocery_immunity_booster, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Draws one row in two passes. The first pass draws the variety chosen for display; a second
     * pass redraws the row when the cart holds a different variety of it. It then wires the click
     * handlers, which capture position and the variety indexes they need.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final MasterPagedataList data = categoryList.get(position);
        // Example: if the popup in row 3 picked variety 2, row 3 binds variety 2 and every other
        // row binds variety 0.
        final int shownVariety = pickedRow == position ? position1 : 0;

        holder.product_name.setText(data.getProductName());

        if (data.getBrandName() == null) {
            holder.brand_name.setVisibility(View.GONE);
        } else {
            holder.brand_name.setVisibility(View.VISIBLE);
            holder.brand_name.setText("" + data.getBrandName());
        }

        // A failure reading the stock value is printed and leaves these five views with whatever
        // visibility the last bind gave them.
        try {

            // A stock above 0 shows prices, the stock label and the add area. A stock of 0 or less
            // hides them and shows the out-of-stock label.
            if ((categoryList.get(position).getProductVarieties().get(shownVariety).getStockIn()) > 0) {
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

        // More than one variety swaps the plain size text for the variety picker that opens the
        // popup.
        if (categoryList.get(position).getProductVarieties().size() > 1) {
            holder.multiple_product_linear.setVisibility(View.VISIBLE);
            holder.item_kg.setVisibility(View.GONE);
        } else {
            holder.multiple_product_linear.setVisibility(View.GONE);
            holder.item_kg.setVisibility(View.VISIBLE);
        }

        // This must run after the stock branch, because that branch has just made the MRP view
        // visible. Equal price and offer price hide it again; otherwise the strike-through flag is
        // added on top of the existing paint flags.
        if ((data.getProductVarieties().get(shownVariety).getPrice()).equals(data.getProductVarieties().get(shownVariety).getOfferPrice())) {
            holder.actual_price.setVisibility(View.GONE);
        } else {
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Prices become text through String.valueOf, so a double 45.0 starts as "45.0" before
        // trimming.
        String P_price = String.valueOf(data.getProductVarieties().get(shownVariety).getPrice());
        String D_price = String.valueOf(data.getProductVarieties().get(shownVariety).getOfferPrice());
        // Trims a whole-number price for display, so "45.0" becomes "45". A price like "45.5" does
        // not end in ".0" and is shown unchanged.
        if (P_price.endsWith(".0")) {
            P_price = P_price.replace(".0", "");
            holder.actual_price.setText("MRP \u20B9" + P_price);
        } else {
            holder.actual_price.setText("MRP \u20B9" + P_price);
        }


        // The offer price is trimmed the same way, so an offer of 40.0 shows as "₹40".
        if (D_price.endsWith(".0")) {
            D_price = D_price.replace(".0", "");
            holder.discount_price.setText("\u20B9" + D_price);

        } else {
            holder.discount_price.setText("\u20B9" + D_price);
        }


        // The threshold is 10. A stock of 12 shows a green "In Stock"; a stock of 7 shows "Only 7
        // In Stock" in the stock colour. A stock of 0 would read "Only 0 In Stock", but the stock
        // branch above has already hidden the label.
        if (categoryList.get(position).getProductVarieties().get(shownVariety).getStockIn() > 10) {
            holder.instock.setText("In Stock");
            holder.instock.setTextColor(mContext.getResources().getColor(R.color.green));

        } else {
            holder.instock.setTextColor(mContext.getResources().getColor(R.color.stock_color));
            holder.instock.setText("Only " + categoryList.get(position).getProductVarieties().get(shownVariety).getStockIn() + " In Stock");
        }


        // Size and unit are joined with a space, so size 500 and unit "g" show as "500 g".
        holder.item_kg.setText(categoryList.get(position).getProductVarieties().get(shownVariety).getSize() + " " + categoryList.get(position).getProductVarieties().get(shownVariety).getUnitName());
        holder.item_kg_new.setText(categoryList.get(position).getProductVarieties().get(shownVariety).getSize() + " " + categoryList.get(position).getProductVarieties().get(shownVariety).getUnitName());

        // Every image file name is appended to this fixed base path.
        String URL = "https://shop-assets.example/groceryservice-new/groceryfiles/files/4/";

        // The parsed Uri is concatenated as a string with the file name, so Glide loads the
        // resulting text path and shows the placeholder until it arrives.
        Glide.with(mContext).load(Uri.parse(URL) + data.getImage1Name()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.imageView);


        // A null cart list shows the add button.
        if (cartListModelList != null) {

            if (cartListModelList.size() > 0) {
                int items = 0;
                // id is reset for every bind so that a match left from an earlier row cannot make
                // this row show a stepper.
                id = -1;

                // Compares every cart entry with every variety of the row, ignoring case in the
                // inventory ids. If several varieties are carted, the last cart entry that matches
                // wins. Example: cart [A×2, B×5] and varieties [B, A]. Entry A matches p=1 with
                // items 2, then entry B matches p=0 with items 5, so the row ends with items 5 and
                // position2 0.
                for (int i = 0; i < cartListModelList.size(); i++) {

                    for (int p = 0; p < categoryList.get(position).getProductVarieties().size(); p++) {
                        if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(p).getProductInventoryId())) {


                            items = cartListModelList.get(i).getItems();
                            id = position;
                            position2 = p;
                        }
                    }
                }


                // Only a match in this row sets id to this position, so the stepper and its count
                // appear only for carted products.
                if (id == position) {
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);
                    holder.item_number.setText("" + items);

                    // When the carted variety is not the first one, the row is redrawn with that
                    // variety's stock, size and prices. This replaces what was drawn above from
                    // shownVariety. Prices here are not trimmed, so 45.0 shows as "MRP ₹45.0". Size
                    // and unit are joined without a space.
                    if (position2 != 0) {

                        try {

                            if ((categoryList.get(position).getProductVarieties().get(position2).getStockIn()) > 0) {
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


                        if ((categoryList.get(position).getProductVarieties().get(position2).getPrice()).equals(categoryList.get(position).getProductVarieties().get(position2).getOfferPrice())) {
                            holder.actual_price.setVisibility(View.GONE);
                        } else {
                            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }


                        holder.product_name.setText(categoryList.get(position).getProductName());
                        holder.item_kg.setText(categoryList.get(position).getProductVarieties().get(position2).getSize() + "" + categoryList.get(position).getProductVarieties().get(position2).getUnitName());
                        holder.item_kg_new.setText(categoryList.get(position).getProductVarieties().get(position2).getSize() + "" + categoryList.get(position).getProductVarieties().get(position2).getUnitName());

                        holder.actual_price.setText("MRP \u20B9" + categoryList.get(position).getProductVarieties().get(position2).getPrice());
                        holder.discount_price.setText("\u20B9" + categoryList.get(position).getProductVarieties().get(position2).getOfferPrice());

                        if (categoryList.get(position).getProductVarieties().get(position2).getStockIn() > 10) {
                            holder.instock.setText("In Stock");
                            holder.instock.setTextColor(mContext.getResources().getColor(R.color.green));

                        } else {
                            holder.instock.setTextColor(mContext.getResources().getColor(R.color.stock_color));
                            holder.instock.setText("Only " + categoryList.get(position).getProductVarieties().get(position2).getStockIn() + " In Stock");

                        }

                    }


                } else {
                    // The cart holds entries, but none belongs to this row.
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);

                }


            } else {
                // The cart list is empty.
                holder.add_btn.setVisibility(View.VISIBLE);
                holder.add_item_linear.setVisibility(View.GONE);
            }


            // Logs the cart size only when the list is non-null.
            Log.d("cartListModelList", "" + cartListModelList.size());


        } else {
            holder.add_btn.setVisibility(View.VISIBLE);
            holder.add_item_linear.setVisibility(View.GONE);
        }

        // Frozen for this row's click handlers, because position2 changes as other rows bind.
        // Example: row 2 binds with position2 = 1, then row 5 binds and sets it to 0. Row 2's plus
        // button still uses variety 1.
        final int cartVariety = id == position ? position2 : 0;

        // With a non-empty cart list, the current quantity comes from a fresh cart scan. With an
        // empty list, it comes from the number shown in the stepper.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartListModelList != null) {

                    // If the scan finds no match, items stays 0 and neither branch below runs, so
                    // the tap sends nothing.
                    int items = 0;

                    if (cartListModelList.size() > 0) {
                        for (int i = 0; i < cartListModelList.size(); i++) {

                            // With no variety picked in this row's popup (position1 is 0 or belongs
                            // to another row), every variety of the row is searched for a cart
                            // match. Otherwise only the picked variety is checked.
                            if (position1 == 0 || pickedRow != position) {
                                for (int p = 0; p < categoryList.get(position).getProductVarieties().size(); p++) {

                                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(p).getProductInventoryId())) {

                                        items = cartListModelList.get(i).getItems();
                                        id = position;
                                        position2 = p;

                                        Log.d("cartListModelList", "1 " + items);
                                    }
                                }
                            } else {
                                if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(position1).getProductInventoryId())) {

                                    items = cartListModelList.get(i).getItems();
                                    id = position;
                                    position2 = position1;

                                    Log.d("cartListModelList", "2 " + items);
                                }
                            }
                        }

                        // The request carries the new total. Example: items 3 sends 2. Items 1
                        // sends 0 and switches the row back to the add button before the reply
                        // arrives.
                        if (items > 1) {

                            addToCart(items - 1, categoryList.get(position).getProductVarieties().get(position2).getProductInventoryId(), position, holder);

                        } else if (items == 1) {
                            holder.add_btn.setVisibility(View.VISIBLE);
                            holder.add_item_linear.setVisibility(View.GONE);
                            addToCart(items - 1, categoryList.get(position).getProductVarieties().get(position2).getProductInventoryId(), position, holder);
                        }
                    } else {

                        // Reads the on-screen count. Text that is not a whole number makes
                        // parseInt throw NumberFormatException.
                        int qty = Integer.parseInt(holder.item_number.getText().toString());
                        // Uses the popup pick only if that popup belonged to this row; otherwise
                        // it uses the first variety.
                        int shown = pickedRow == position ? position1 : 0;

                        if (qty > 1) {

                            addToCart(qty - 1, categoryList.get(position).getProductVarieties().get(shown).getProductInventoryId(), position, holder);

                        } else if (qty == 1) {
                            holder.add_btn.setVisibility(View.VISIBLE);
                            holder.add_item_linear.setVisibility(View.GONE);
                            addToCart(qty - 1, categoryList.get(position).getProductVarieties().get(shown).getProductInventoryId(), position, holder);

                        }

                    }

                }
            }
        });


        // Adds one only while stock is strictly greater than the shown count. Example: stock 5 and
        // count 4 sends 5; stock 5 and count 5 shows the out-of-stock toast and sends nothing.
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int qty = Integer.parseInt(holder.item_number.getText().toString());
                // A non-zero popup pick for this row takes priority. Otherwise the variety found
                // in the cart at bind time is used, or 0 if none was found.
                int shown = (pickedRow == position && position1 != 0) ? position1 : cartVariety;

                if ((categoryList.get(position).getProductVarieties().get(shown).getStockIn()) > qty) {

                    addToCart(qty + 1, categoryList.get(position).getProductVarieties().get(shown).getProductInventoryId(), position, holder);
                } else {
                    Toast.makeText(mContext, "Out of stock", Toast.LENGTH_SHORT).show();

                }


            }
        });

        // Switches to the stepper at once, before the server replies, and sends a quantity of 1
        // for the variety this row is showing.
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);


                addToCart(1, categoryList.get(position).getProductVarieties().get(pickedRow == position ? position1 : 0).getProductInventoryId(), position, holder);

            }
        });

        // Opens the details screen, passing the product id under the extra key
        // "productInventoryId".
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, ItemDetails.class).putExtra("productInventoryId", categoryList.get(position).getProductId()));

            }
        });

        // Opens the variety popup for this row's product, passing its varieties, image and name.
        holder.multiple_product_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                multiSlotPopup(categoryList.get(position).getProductVarieties(), categoryList.get(position).getImage1Name(), categoryList.get(position).getProductName(), holder, position);


            }
        });


    }


    private void multiSlotPopup(List<ProductVariety> productVariety, String image1Name, String productName, ViewHolder holder, int position) {

        // The reset and the row marker tell bind code and click handlers that position1 now
        // belongs to this row, starting from the first variety.
        position1 = 0;
        pickedRow = position;
        final Dialog add_to_cart_popup = new Dialog(mContext);
        add_to_cart_popup.setContentView(R.layout.product_varient_layout);
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        Window window = add_to_cart_popup.getWindow();
        // Checking Window availability
        if (window != null) {
            // Starts from the window's current attributes, then stretches the dialog to full width
            // with height wrapped to its content.
            mLayoutParams.copyFrom(window.getAttributes());
            mLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(mLayoutParams);
            add_to_cart_popup.setCancelable(true);
            add_to_cart_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
            add_to_cart_popup.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Runs only on API 23 (M) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(add_to_cart_popup);
            }


        }
        ImageView close = add_to_cart_popup.findViewById(R.id.close_image);
        ImageView imageview = add_to_cart_popup.findViewById(R.id.image_view);

        String URL = "https://shop-assets.example/groceryservice-new/groceryfiles/files/4/";
        // Loads through the application context, scaled to 100×100 pixels, with the same base path
        // as the row image.
        Glide.with(mContext.getApplicationContext()).load(Uri.parse(URL) + image1Name).apply(new RequestOptions().override(100, 100).placeholder(R.drawable.image_placeholder1)).into(imageview);

        TextView product_name = add_to_cart_popup.findViewById(R.id.product_name);
        TextView add_btn = add_to_cart_popup.findViewById(R.id.add_btn);
        TextView out_of_stock = add_to_cart_popup.findViewById(R.id.out_of_stock);

        product_name.setText("" + productName);

        RecyclerView declarationQuesRecycler = add_to_cart_popup.findViewById(R.id.variety_recycler);
        declarationQuesRecycler.setHasFixedSize(true);// Recycler View Access
        declarationQuesRecycler.setLayoutManager(new LinearLayoutManager(mContext)); // Assigning a layout manager to the Recycler
        // Passes this adapter as the listener and position1, which is 0 here, as the starting
        // selection.
        ProductVarietyAdapterGrocery productVarietyAdapterGrocery = new ProductVarietyAdapterGrocery(productVariety, mContext, this, position1);
        declarationQuesRecycler.setAdapter(productVarietyAdapterGrocery);// Assigning a adapter to the Recycler


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_to_cart_popup.dismiss();
            }
        });

        // Checked once, while position1 is still 0, so the popup's add button reflects the first
        // variety's stock. A later pick does not re-run this check.
        if ((categoryList.get(position).getProductVarieties().get(position1).getStockIn()) > 0) {
            out_of_stock.setVisibility(View.GONE);
            add_btn.setVisibility(View.VISIBLE);

        } else {
            out_of_stock.setVisibility(View.VISIBLE);
            add_btn.setVisibility(View.GONE);
        }

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At tap time, position1 holds whatever onProductReceived last stored, or 0 if
                // nothing was picked.
                if ((categoryList.get(position).getProductVarieties().get(position1).getStockIn()) > 0) {
                    try {

                        // Redraws the row's stock, picker, price and size views for the picked
                        // variety, following the same rules as the bind pass.
                        if ((categoryList.get(position).getProductVarieties().get(position1).getStockIn()) > 0) {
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

                    if ((categoryList.get(position).getProductVarieties().get(position1).getPrice()).equals(categoryList.get(position).getProductVarieties().get(position1).getOfferPrice())) {
                        holder.actual_price.setVisibility(View.GONE);
                    } else {
                        holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }


                    // Uses the same untrimmed, unspaced format as the carted-variety redraw in
                    // onBindViewHolder.
                    holder.product_name.setText(categoryList.get(position).getProductName());
                    holder.item_kg_new.setText(categoryList.get(position).getProductVarieties().get(position1).getSize() + "" + categoryList.get(position).getProductVarieties().get(position1).getUnitName());
                    holder.item_kg.setText(categoryList.get(position).getProductVarieties().get(position1).getSize() + "" + categoryList.get(position).getProductVarieties().get(position1).getUnitName());

                    holder.actual_price.setText("MRP \u20B9" + categoryList.get(position).getProductVarieties().get(position1).getPrice());
                    holder.discount_price.setText("\u20B9" + categoryList.get(position).getProductVarieties().get(position1).getOfferPrice());

                    if (categoryList.get(position).getProductVarieties().get(position1).getStockIn() > 10) {
                        holder.instock.setText("In Stock");
                        holder.instock.setTextColor(mContext.getResources().getColor(R.color.green));

                    } else {
                        holder.instock.setTextColor(mContext.getResources().getColor(R.color.stock_color));
                        holder.instock.setText("Only " + categoryList.get(position).getProductVarieties().get(position1).getStockIn() + " In Stock");

                    }


                    // Only the picked variety is looked up in the cart, so other carted varieties
                    // of the product do not affect the count.
                    if (cartListModelList != null) {

                        int items = 0;

                        if (cartListModelList.size() > 0) {
                            for (int i = 0; i < cartListModelList.size(); i++) {

                                if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(position1).getProductInventoryId())) {

                                    items = cartListModelList.get(i).getItems();
                                    id = position;
                                    position2 = position1;
                                }
                            }

                            Log.d("cartListModelList", "" + position2);
                            Log.d("cartListModelList", "" + items);
                            // One more than the carted quantity, capped at stock. Example: items 4
                            // and stock 4 gives count 5, which is over stock, so a toast shows and
                            // 4 is sent. With no match, items is 0 and count is 1.
                            int count = items + 1;
                            if (count > productVariety.get(position1).getStockIn()) {
                                Toast.makeText(mContext, "Out of stock", Toast.LENGTH_SHORT).show();
                                count = items;
                            }

                            // The row is updated and the popup closed before the request is sent,
                            // so the row shows the count even if the server later rejects it.
                            holder.item_number.setText(String.valueOf(count));
                            holder.add_btn.setVisibility(View.GONE);
                            holder.add_item_linear.setVisibility(View.VISIBLE);
                            add_to_cart_popup.dismiss();
                            addToCart(count, productVariety.get(position1).getProductInventoryId(), position1, holder);


                        } else {
                            // With an empty cart list, the picked variety starts at a quantity of
                            // 1.
                            holder.item_number.setText("1");
                            holder.add_btn.setVisibility(View.GONE);
                            holder.add_item_linear.setVisibility(View.VISIBLE);
                            add_to_cart_popup.dismiss();
                            addToCart(1, productVariety.get(position1).getProductInventoryId(), position1, holder);


                        }

                    } else {
                        // With a null cart list, the same add-one path runs.
                        holder.item_number.setText("1");
                        holder.add_btn.setVisibility(View.GONE);
                        holder.add_item_linear.setVisibility(View.VISIBLE);
                        add_to_cart_popup.dismiss();
                        addToCart(1, productVariety.get(position1).getProductInventoryId(), position1, holder);

                    }

                } else {
                    Toast.makeText(mContext, "out of stock", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Everything above only prepares the dialog; it becomes visible here.
        add_to_cart_popup.show();


    }


    /**
     * Builds a two-layer window background: a default GradientDrawable underneath and a white
     * rectangle whose top is inset by the full display height. The white layer therefore starts
     * only at the display height, at the bottom edge where the navigation bar sits.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {

        Window window = dialog.getWindow();

        if (window != null) {

            DisplayMetrics metrics = new DisplayMetrics();

            // Gets the display height in pixels, used as the white layer's top inset.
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
        return categoryList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gives every position its own view type, which stops holders from being reused between
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Only stores the picked index and its inventory id. pickedRow was already set when the popup
     * opened, and nothing is redrawn until the popup's add button is tapped.
     */
    @Override
    public void onProductReceived(ProductVariety item, int pos) {

        position1 = pos;

        ProductInventoryId = item.getProductInventoryId();


    }

    /**
     * Sends the full quantity for one variety to the cart service while a wait dialog shows. On an
     * OK status it writes the count into the row's stepper and refreshes the cart count on the
     * main grocery screen. On every response or failure it reloads the cart list through
     * getDetails and closes the dialog.
     */
    private void addToCart(final int count, String pi_id, final int position, final ViewHolder holder) {
        CommonMethods.GetDialog(mContext, "Please wait..", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        final JSONObject js = new JSONObject();
        try {
            // The member id comes from stored preferences; the cart update is made under that
            // member.
            js.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            js.put("productInventoryId", pi_id);
            js.put("businessDetailsId", "");
            // items is the new total for the variety, not a change. Callers pass qty + 1, items -
            // 1 or 1, and a total of 0 is sent when the last unit is removed.
            js.put("items", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("JSONException", "" + js.toString());


        apiInterface.groceryAddtoCartPage(js.toString()).enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {

                Log.d("onResponse", "" + response.body());

                try {
                    if (response.isSuccessful()) {

                        // A successful reply with no body is shown to the user as "Member Not
                        // Found".
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            // The stepper is written only on an OK status. On any other status,
                            // the server's message is shown and the stepper keeps its earlier
                            // text.
                            holder.item_number.setText(String.valueOf(count));

                            // The main grocery screen's instance may be null, and then no count
                            // refresh happens.
                            if (MainActivityGrocery.instance() != null) {
                                MainActivityGrocery.instance().cartText();

                            }

                        } else {

                            Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());

                }
                // The cart list is reloaded after every reply, whatever its status, so later cart
                // scans see the server's state.
                getDetails();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                // A failed request still reloads the cart list and closes the wait dialog, so the
                // stepper's count is not written.
                call.cancel();
                CommonMethods.dismissDialog();
                getDetails();
                Log.d("onResponse", "" + t.toString());
            }
        });

    }

    /**
     * Fetches the member's cart and, on an OK status, replaces cartListModelList. It does not
     * notify the adapter, so the new list is used only at the next bind or the next click that
     * scans the cart.
     */
    private void getDetails() {

        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        final JSONObject js = new JSONObject();

        try {
            js.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + js.toString());

        apiInterface.groceryCartPage(js.toString()).enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {


                try {
                    if (response.isSuccessful()) {

                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // Reassigns the field; the list given to the constructor is left
                            // unchanged.
                            cartListModelList = response.body().getData();

                        }

                    }

                } catch (Exception e) {
                    e.toString();
                    Log.d("RESs", "" + e.toString());

                }

            }

            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                // On failure the previous cart list stays in place.
                call.cancel();

                Log.d("RESs", "" + t.toString());
            }
        });

    }
}
