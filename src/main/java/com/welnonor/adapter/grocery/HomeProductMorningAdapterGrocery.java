/*
 * Binds grocery products to list rows and keeps each row's cart counter in step with the member's
 * cart on the server. Each row shows a name, brand, image, price and stock. Each bind picks the
 * variety to draw: the one chosen in this row's variety popup, or else the first, and then the
 * variety already in the cart if it is not the first. Clicks on add, plus, minus or the popup's
 * add button all end in addToCart, which posts a new count and then calls getDetails to reload
 * cartListModelList, so later clicks read the refreshed cart. The shared fields position1,
 * position2, pickedRow and id carry the popup choice and the cart match between the bind, the
 * popup, its variety callback and the click handlers.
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
 * Serves both as the row adapter and as the listener for the popup's variety list, whose
 * onProductReceived call records the chosen variety index.
 */
public class HomeProductMorningAdapterGrocery extends RecyclerView.Adapter<HomeProductMorningAdapterGrocery.ViewHolder> implements ProductVarietyAdapterGrocery.ProductVarietyReceivedListener {

    /**
     * Products, one per row. Binding reads variety 0 outside any guard, so each product needs at
     * least one variety.
     */
    List<MasterPagedataList> categoryList;
    /**
     * Rebuilt from ApiClient before each request in addToCart and getDetails.
     */
    private APIInterface apiInterface;
    private String ProductInventoryId;
    /**
     * Cart lines of the member, matched to varieties by inventory id, ignoring case. The list may
     * be null or empty, and both cases show the add button. getDetails swaps in a new list after
     * each cart change without notifying the adapter.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    Context mContext;
    /**
     * Supplies the member id sent with every request.
     */
    private PrefsHelper prefsHelper;
    // Views of the variety popup, updated when a variety is picked
    TextView add_btn,out_of_stock;
    /**
     * Holds the position of the row whose cart match was found last, by a bind, the decrease
     * handler or the popup's add. Each bind resets it to -1 first. All rows share it, so it only
     * says something about the row touched last.
     */
    int id=-1;
    // Index of the variety picked in the popup
    private int position1=0;
    // Index of the variety found in the cart
    private int position2=0;
    // Row whose popup last set position1
    private int pickedRow=-1;

    /**
     * The cart list is kept by reference until getDetails replaces it, and it may be null.
     */
    public HomeProductMorningAdapterGrocery(List<MasterPagedataList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.cartListModelList = cartListModelList;
        prefsHelper=new PrefsHelper(mContext);
    }


    @Override
    public HomeProductMorningAdapterGrocery.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows inflate the same layout, even though getItemViewType gives each position its
        // own type.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grocery_morning_breakfast, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeProductMorningAdapterGrocery.ViewHolder holder, final int position) {
        final MasterPagedataList masterPagedataList=categoryList.get(position);
        // A row shows variety 0 unless it is the row whose popup was opened last, in which case it
        // shows the popup choice. For example, pickedRow 3 and position1 2 make row 3 show its
        // third variety, while every other row shows its first.
        final int shownVariety = pickedRow==position ? position1 : 0;
        holder.product_name.setText(masterPagedataList.getProductName());

        // A null brand hides the label, so no row shows the text "null".
        if (masterPagedataList.getBrandName()!=null){
            holder.brand_name.setVisibility(View.VISIBLE);
            holder.brand_name.setText(""+masterPagedataList.getBrandName());
        }else {
            holder.brand_name.setVisibility(View.GONE);
        }

        // An exception while reading the variety is only logged, and the stock views keep the
        // visibility they already had.
        try {
            if(masterPagedataList.getProductVarieties().get(shownVariety).getStockIn()>0){
                holder.out_of_stock.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.VISIBLE);
                holder.actual_price.setVisibility(View.VISIBLE);
                holder.instock.setVisibility(View.VISIBLE);
            }else{
                holder.out_of_stock.setVisibility(View.VISIBLE);
                holder.discount_price.setVisibility(View.GONE);
                holder.actual_price.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.GONE);
                holder.instock.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The size-and-unit label is hidden for products with several varieties, where the picker
        // strip is shown instead.
        if (categoryList.get(position).getProductVarieties().size()>1){
            holder.multiple_product_linear.setVisibility(View.VISIBLE);
            holder.item_kg.setVisibility(View.GONE);
        }else {
            holder.multiple_product_linear.setVisibility(View.GONE);
            holder.item_kg.setVisibility(View.VISIBLE);
        }


        // When price and offer price are equal, the MRP is hidden. Otherwise it is drawn struck
        // through next to the offer price. The equals call needs a non-null price.
        if (masterPagedataList.getProductVarieties().get(shownVariety).getPrice().equals(masterPagedataList.getProductVarieties().get(shownVariety).getOfferPrice())){
            holder.actual_price.setVisibility(View.GONE);
        }else {
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Both prices are turned into text first, so that a trailing ".0" can be cut off below.
        // For example, "120.0" becomes "MRP ₹120", while "99.5" stays "MRP ₹99.5".
        String priceText = String.valueOf(masterPagedataList.getProductVarieties().get(shownVariety).getPrice());
        String offerPriceText = String.valueOf(masterPagedataList.getProductVarieties().get(shownVariety).getOfferPrice());

        if (priceText.endsWith(".0")){
            holder.actual_price.setText("MRP ₹"+priceText.substring(0, priceText.length()-2));
        }else{
            holder.actual_price.setText("MRP ₹"+priceText);
        }

        if (offerPriceText.endsWith(".0")){
            holder.discount_price.setText("₹"+offerPriceText.substring(0, offerPriceText.length()-2));
        }else{
            holder.discount_price.setText("₹"+offerPriceText);
        }

        // More than 10 in stock shows a green "In Stock". Ten or fewer shows the count, so 4 gives
        // "Only 4 In Stock". At 0 the label reads "Only 0 In Stock", but it was hidden above.
        if (categoryList.get(position).getProductVarieties().get(shownVariety).getStockIn()>10){
            holder.instock.setText("In Stock");
            holder.instock.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            holder.instock.setTextColor(mContext.getResources().getColor(R.color.stock_color));
            holder.instock.setText("Only "+categoryList.get(position).getProductVarieties().get(shownVariety).getStockIn()+" In Stock");
        }


        // Size and unit are joined with a space, as in "500 g", and item_kg_new gets the same text
        // as item_kg.
        holder.item_kg.setText(categoryList.get(position).getProductVarieties().get(shownVariety).getSize()+" "+categoryList.get(position).getProductVarieties().get(shownVariety).getUnitName());
        holder.item_kg_new.setText(categoryList.get(position).getProductVarieties().get(shownVariety).getSize()+" "+categoryList.get(position).getProductVarieties().get(shownVariety).getUnitName());

        // The image name is appended to a fixed base folder. Glide shows the placeholder until the
        // image loads.
        Glide.with(mContext)
                .load(Uri.parse("https://grocery-files.example/groceryservice-new/groceryfiles/files/4/") + masterPagedataList.getImage1Name())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);
        // items is a one-slot array so that the loop can set the count and code after the loop can
        // read it. id is reset so that a match left by another row cannot mark this one.
        final int[] items = {0};
        id=-1;

        if (cartListModelList!=null) {
            if (cartListModelList.size()>0){

                // Every cart line is checked against every variety of this product, and when
                // several match, the last pair wins for both the count and position2. For example,
                // varieties [A, B] with B in the cart at 2 give items 2 and position2 1.
                for (int i=0; i<cartListModelList.size(); i++){
                    for (int j=0; j<categoryList.get(position).getProductVarieties().size(); j++) {
                        if (cartListModelList.get(i).getProductInventoryId()
                                .equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(j).getProductInventoryId())) {
                            items[0] = cartListModelList.get(i).getItems();
                            id=position;
                            position2=j;
                        }
                    }
                }

                // A match swaps the add button for the counter showing the cart count.
                if (id==position) {
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);
                    holder.item_number.setText("" + items[0]);

                    // When the cart holds a variety other than the first, the row is redrawn for
                    // that variety, over what the popup choice or variety 0 drew above. A match on
                    // variety 0 keeps the earlier drawing. In this redraw, prices go in untrimmed
                    // and size and unit are joined without a space, as in "120.0" and "500g".
                    if (position2!=0) {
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
                        holder.product_name.setText(categoryList.get(position).getProductName());
                        holder.item_kg.setText(categoryList.get(position).getProductVarieties().get(position2).getSize() + categoryList.get(position).getProductVarieties().get(position2).getUnitName());
                        holder.item_kg_new.setText(categoryList.get(position).getProductVarieties().get(position2).getSize() + categoryList.get(position).getProductVarieties().get(position2).getUnitName());
                        holder.actual_price.setText("MRP ₹" + categoryList.get(position).getProductVarieties().get(position2).getPrice());
                        holder.discount_price.setText("₹" + categoryList.get(position).getProductVarieties().get(position2).getOfferPrice());

                        if (categoryList.get(position).getProductVarieties().get(position2).getStockIn() > 10) {
                            holder.instock.setText("In Stock");
                            holder.instock.setTextColor(mContext.getResources().getColor(R.color.green));
                        } else {
                            holder.instock.setTextColor(mContext.getResources().getColor(R.color.stock_color));
                            holder.instock.setText("Only " + categoryList.get(position).getProductVarieties().get(position2).getStockIn() + " In Stock");
                        }
                    }
                }else {
                    // The cart has lines but none for this product, so the add button is shown.
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);
                }
            }
            else  {
                // An empty cart shows the add button.
                holder.add_btn.setVisibility(View.VISIBLE);
                holder.add_item_linear.setVisibility(View.GONE);
            }
            Log.d("cartListModelList",""+cartListModelList.size());
        } else {
            // A null cart list is treated like an empty cart.
            holder.add_btn.setVisibility(View.VISIBLE);
            holder.add_item_linear.setVisibility(View.GONE);
        }


        // Fixes, at bind time, the variety the plus button falls back to: the cart match for this
        // row, or else 0. Checking id against position keeps a position2 left over from another
        // row from being used.
        final int cartVariety = id==position ? position2 : 0;

        // Decrease looks through every variety when nothing was picked in this row's popup (position1
        // is 0 or belongs to another row), and only the picked variety otherwise. A count of 1 sends
        // 0 and swaps back to the add button; a count of 0 or no match sends nothing.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (cartListModelList!=null){
                   if (cartListModelList.size()>0) {

                       // The count is taken from cartListModelList as it is when clicked, which
                       // getDetails may have refreshed since the bind, not from the number on
                       // screen.
                       final int[] items = {0};

                       for (int i = 0; i < cartListModelList.size(); i++) {
                           if (position1==0 || pickedRow!=position) {
                               for (int j = 0; j < categoryList.get(position).getProductVarieties().size(); j++) {
                                   if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(j).getProductInventoryId())) {
                                       items[0] = cartListModelList.get(i).getItems();
                                       id = position;
                                       position2 = j;
                                       Log.d("cartListModelList","1 "+items[0]);
                                   }
                               }
                           }else {
                               if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(position1).getProductInventoryId())) {
                                   items[0] = cartListModelList.get(i).getItems();
                                   id = position;
                                   position2 = position1;
                                   Log.d("cartListModelList","2 "+items[0]);
                               }
                           }
                       }
                       // For example, a cart count of 3 sends 2. A count of 1 hides the counter at
                       // once, before the server answers, and sends 0 for position2's variety.
                       if (items[0] > 1) {
                           addToCart(items[0] - 1, categoryList.get(position).getProductVarieties().get(position2).getProductInventoryId(), position, holder);
                       }else if (items[0]==1){
                           holder.add_btn.setVisibility(View.VISIBLE);
                           holder.add_item_linear.setVisibility(View.GONE);
                           addToCart(items[0] - 1, categoryList.get(position).getProductVarieties().get(position2).getProductInventoryId(), position, holder);
                       }
                   }else {
                       // With an empty cart list, the number on screen is used instead, and the
                       // variety is this row's popup choice or variety 0.
                       int items = Integer.parseInt(holder.item_number.getText().toString());
                       int shown = pickedRow==position ? position1 : 0;
                       if (items>1){
                           addToCart(items - 1, categoryList.get(position).getProductVarieties().get(shown).getProductInventoryId(), position, holder);
                       }else if (items==1){
                           holder.add_btn.setVisibility(View.VISIBLE);
                           holder.add_item_linear.setVisibility(View.GONE);
                           addToCart(items - 1, categoryList.get(position).getProductVarieties().get(shown).getProductInventoryId(), position, holder);
                       }
                   }
               }
            }
        });

        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The step starts from the number on screen, which addToCart sets only when the
                // server answers OK.
                int items = Integer.parseInt(holder.item_number.getText().toString());
                // The popup choice wins when it was made in this row and is not the first variety;
                // otherwise the cart variety found at bind time is used. Stock must be above the
                // count: with stock 5, a count of 4 sends 5, and a count of 5 gives the toast.
                int shown = (pickedRow==position && position1!=0) ? position1 : cartVariety;
                if (categoryList.get(position).getProductVarieties().get(shown).getStockIn()>items) {
                    addToCart(items + 1, categoryList.get(position).getProductVarieties().get(shown).getProductInventoryId(), position, holder);
                }else {
                    Toast.makeText(mContext, "Out of stock", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is shown before the request. addToCart sets it to 1 once the server
                // answers OK. The variety sent is this row's popup choice or variety 0.
                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);
                addToCart(1, categoryList.get(position).getProductVarieties().get(pickedRow==position ? position1 : 0).getProductInventoryId(), position, holder);
            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details screen with the product id, passed under the extra name
                // productInventoryId.
                mContext.startActivity(new Intent(mContext, ItemDetails.class).putExtra("productInventoryId",categoryList.get(position).getProductId()));
            }
        });

        holder.multiple_product_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the variety popup for this row and hands over the holder, so the popup can
                // redraw the row.
                multiSlotPopup(categoryList.get(position).getProductVarieties(),categoryList.get(position).getImage1Name(),categoryList.get(position).getProductName(),holder,position);
            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ItemDetails.class).putExtra("productInventoryId",categoryList.get(position).getProductId()));
            }
        });

        holder.multiple_product_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiSlotPopup(categoryList.get(position).getProductVarieties(),categoryList.get(position).getImage1Name(),categoryList.get(position).getProductName(),holder,position);
            }
        });
    }

    /**
     * Opens a full-width dialog that lists the product's varieties. It first sets position1 to 0
     * and pickedRow to this row, so the list starts on the first variety and later binds of this
     * row follow whatever is chosen. The dialog's add button and out-of-stock label go into the
     * shared fields add_btn and out_of_stock, so onProductReceived can toggle them while the
     * dialog is open.
     */
    private void multiSlotPopup(List<ProductVariety> productVarieties, String image1Name, String productName, ViewHolder holder, int position) {

        this.position1 = 0;
        this.pickedRow = position;
        final Dialog add_to_cart_popup = new Dialog(mContext);
        add_to_cart_popup.setContentView(R.layout.product_varient_layout);
        // The params are copied from the window so that only width and height change: full width,
        // and height wrapped to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = add_to_cart_popup.getWindow();

        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            add_to_cart_popup.setCancelable(true);


            // The animation and a transparent background are set before show. On API 23 and up,
            // setWhiteNavigationBar replaces that background.
            add_to_cart_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            add_to_cart_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(add_to_cart_popup);
            }
        }

        final ImageView close_image = add_to_cart_popup.findViewById(R.id.close_image);
        ImageView image_view = add_to_cart_popup.findViewById(R.id.image_view);
        // Glide is given the application context, so the load is tied to the application's
        // lifetime rather than to an activity's. The image is sized to 100 by 100.
        Glide.with(mContext.getApplicationContext())
                .load(Uri.parse("https://grocery-files.example/groceryservice-new/groceryfiles/files/4/") + image1Name)
                .apply(new RequestOptions().override(100, 100).placeholder(R.drawable.image_placeholder1))
                .into(image_view);

        final TextView product_name=add_to_cart_popup.findViewById(R.id.product_name);
        add_btn=add_to_cart_popup.findViewById(R.id.add_btn);
        out_of_stock=add_to_cart_popup.findViewById(R.id.out_of_stock);
        product_name.setText(""+productName);

        RecyclerView variety_recycler=add_to_cart_popup.findViewById(R.id.variety_recycler);
        variety_recycler.setHasFixedSize(true);
        variety_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The variety list gets this adapter as its listener and position1, now 0, as the starting
        // pick.
        variety_recycler.setAdapter(new ProductVarietyAdapterGrocery(productVarieties,mContext,this,position1));

        // The dialog opens in the add or out-of-stock state of the first variety, matching the
        // reset pick.
        if(categoryList.get(position).getProductVarieties().get(position1).getStockIn()>0){
            out_of_stock.setVisibility(View.GONE);
            add_btn.setVisibility(View.VISIBLE);
        }else{
            out_of_stock.setVisibility(View.VISIBLE);
            add_btn.setVisibility(View.GONE);
        }

        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_to_cart_popup.dismiss();
            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen variety's stock is read at click time, since onProductReceived may
                // have changed position1 after the dialog opened.
                if(categoryList.get(position).getProductVarieties().get(position1).getStockIn()>0){

                    try {
                        if(categoryList.get(position).getProductVarieties().get(position1).getStockIn()>0){
                            holder.out_of_stock.setVisibility(View.GONE);
                            holder.add_linear.setVisibility(View.VISIBLE);
                            holder.discount_price.setVisibility(View.VISIBLE);
                            holder.actual_price.setVisibility(View.VISIBLE);
                            holder.instock.setVisibility(View.VISIBLE);
                        }else{
                            holder.out_of_stock.setVisibility(View.VISIBLE);
                            holder.discount_price.setVisibility(View.GONE);
                            holder.actual_price.setVisibility(View.GONE);
                            holder.add_linear.setVisibility(View.GONE);
                            holder.instock.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // The row is redrawn for the chosen variety before the request, the way a bind
                    // draws it while pickedRow equals this position.
                    if (categoryList.get(position).getProductVarieties().size()>1){
                        holder.multiple_product_linear.setVisibility(View.VISIBLE);
                        holder.item_kg.setVisibility(View.GONE);
                    }else {
                        holder.multiple_product_linear.setVisibility(View.GONE);
                        holder.item_kg.setVisibility(View.VISIBLE);
                    }


                    if (categoryList.get(position).getProductVarieties().get(position1).getPrice().equals(categoryList.get(position).getProductVarieties().get(position1).getOfferPrice())){
                        holder.actual_price.setVisibility(View.GONE);
                    }else {
                        holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    holder.product_name.setText(categoryList.get(position).getProductName());
                    holder.item_kg_new.setText(categoryList.get(position).getProductVarieties().get(position1).getSize()+categoryList.get(position).getProductVarieties().get(position1).getUnitName());
                    holder.item_kg.setText(categoryList.get(position).getProductVarieties().get(position1).getSize()+categoryList.get(position).getProductVarieties().get(position1).getUnitName());
                    holder.actual_price.setText("MRP ₹"+categoryList.get(position).getProductVarieties().get(position1).getPrice());
                    holder.discount_price.setText("₹"+categoryList.get(position).getProductVarieties().get(position1).getOfferPrice());

                    if (categoryList.get(position).getProductVarieties().get(position1).getStockIn()>10){
                        holder.instock.setText("In Stock");
                        holder.instock.setTextColor(mContext.getResources().getColor(R.color.green));
                    }else {
                        holder.instock.setTextColor(mContext.getResources().getColor(R.color.stock_color));
                        holder.instock.setText("Only "+categoryList.get(position).getProductVarieties().get(position1).getStockIn()+" In Stock");
                    }

                    // A variety already in the cart gets one more than its cart count, up to its
                    // stock, e.g. 2 in the cart sends 3; a variety not in the cart starts from 0
                    // and sends 1.
                    if (cartListModelList!=null){
                        if (cartListModelList.size()>0){

                            // When the chosen variety is in the cart, the loop also records it as
                            // this row's match in id and position2.
                            int items=0;

                            for (int i=0; i<cartListModelList.size(); i++){
                                if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(categoryList.get(position).getProductVarieties().get(position1).getProductInventoryId())){
                                    items=cartListModelList.get(i).getItems();
                                    id=position;
                                    position2=position1;
                                }
                            }
                            Log.d("cartListModelList",""+position2);
                            Log.d("cartListModelList",""+items);
                            int count=items+1;
                            // A count above stock stays at the cart count. For example, stock 3
                            // with 3 in the cart gives 4, then the toast, then 3 is sent again.
                            if (count>categoryList.get(position).getProductVarieties().get(position1).getStockIn()){
                                Toast.makeText(mContext, "Out of stock", Toast.LENGTH_SHORT).show();
                                count=items;
                            }
                            // The counter is set and the dialog closed before the request.
                            // addToCart rewrites the counter only on an OK answer.
                            holder.item_number.setText(String.valueOf(count));
                            holder.add_btn.setVisibility(View.GONE);
                            holder.add_item_linear.setVisibility(View.VISIBLE);
                            add_to_cart_popup.dismiss();
                            addToCart(count,productVarieties.get(position1).getProductInventoryId(),position1,holder);
                        }else {
                            // An empty cart list means this variety starts at 1, with no check
                            // beyond the stock above 0 tested on click.
                            holder.item_number.setText("1");
                            holder.add_btn.setVisibility(View.GONE);
                            holder.add_item_linear.setVisibility(View.VISIBLE);
                            add_to_cart_popup.dismiss();
                            addToCart(1,productVarieties.get(position1).getProductInventoryId(),position1,holder);
                        }
                    }else {
                        // A null cart list is handled the same way as an empty one.
                        holder.item_number.setText("1");
                        holder.add_btn.setVisibility(View.GONE);
                        holder.add_item_linear.setVisibility(View.VISIBLE);
                        add_to_cart_popup.dismiss();
                        addToCart(1,productVarieties.get(position1).getProductInventoryId(),position1,holder);
                    }
                }else {
                    Toast.makeText(mContext, "out of stock", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The dialog is shown only after its list, its state and its listeners are all wired.
        add_to_cart_popup.show();
    }

    /**
     * Replaces the dialog's transparent background with a two-layer one. The first layer, an empty
     * GradientDrawable, draws nothing, so the window stays see-through above the white layer. It
     * is only called on API 23 and up, where LayerDrawable.setLayerInsetTop exists.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // The white layer starts at the screen height, so only the navigation bar area is painted
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    @Override
    public int getItemCount() {
        // One row per product, so an empty list shows no rows.
        return categoryList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position and no view state carries from one row to another.
        return position;
    }

    /**
     * Called by the variety list when a variety is tapped. It stores the index in position1 and
     * toggles the popup's add button and out-of-stock label by that variety's stock.
     * multiSlotPopup must have set those two fields first. The row is not rebound here; the
     * popup's add button redraws it.
     */
    @Override
    public void onProductReceived(ProductVariety productVariety, int postion) {

        this.position1 = postion;
        Log.d("productVariety",""+productVariety.getStockIn());
        this.ProductInventoryId = productVariety.getProductInventoryId();

        if(productVariety.getStockIn()>0){
            out_of_stock.setVisibility(View.GONE);
            add_btn.setVisibility(View.VISIBLE);

        }else{
            out_of_stock.setVisibility(View.VISIBLE);
            add_btn.setVisibility(View.GONE);
        }


    }

    /**
     * Posts the member id, inventory id and count to the cart service, with a wait dialog shown
     * until an answer or a failure comes back. On an OK status, the row's counter shows the sent
     * count and the main grocery screen's cart label is refreshed. A missing body or any other
     * status gives a toast. In every case getDetails then reloads the cart list.
     */
    private void addToCart(int items, String productInventoryId, int postion, ViewHolder holder) {

        CommonMethods.GetDialog(mContext, "Please wait..", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        final JSONObject jsonObject = new JSONObject();
        try {
            // The member id comes from preferences, so the request carries whichever member is
            // stored there.
            jsonObject.put("memberId",prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("productInventoryId",productInventoryId);
            jsonObject.put("businessDetailsId","");
            jsonObject.put("items",items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException",jsonObject.toString());


        // Retrofit on Android runs these callbacks on the main thread, so they can touch the row's
        // views.
        apiInterface.groceryAddtoCartPage(jsonObject.toString()).enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", "" + response.body());
                try {
                    // An unsuccessful HTTP status shows nothing, but the dialog is still closed
                    // and the cart is still reloaded below.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // The counter is changed only here, on an OK answer, so after a
                            // failure it keeps whatever the click handler set.
                            holder.item_number.setText(String.valueOf(items));

                            // instance() may be null when the main grocery screen is not alive,
                            // and then the cart label update is skipped.
                            if (MainActivityGrocery.instance()!=null){
                                MainActivityGrocery.instance().cartText();
                            }

                        } else {
                            Toast.makeText(mContext, ""+ response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                catch (Exception e){
                    e.toString();
                    Log.d("onResponse", ""+e.toString());
                }
                // The dialog is dismissed after the try, so it closes even when reading the body
                // throws.
                CommonMethods.dismissDialog();
                // The cart is reloaded after every answer, whatever its status, so the next click
                // works from the server's counts.
                getDetails();

                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                call.cancel();
                // A failed call also closes the wait dialog and reloads the cart.
                CommonMethods.dismissDialog();
                getDetails();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }

    /**
     * Reloads the member's cart and, on an OK status, replaces cartListModelList with the returned
     * lines. No rows are rebound, so the counts on screen change only on the next bind, while the
     * click handlers read the new list straight away. A failure or a non-OK answer leaves the old
     * list in place.
     */
    private void getDetails() {

        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",prefsHelper.getPref(Constants.MEMBERUNIQUEID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs",jsonObject.toString());

        apiInterface.groceryCartPage(jsonObject.toString()).enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // getData may return null, and the bind and the click handlers treat a
                            // null list as an empty cart.
                            cartListModelList = response.body().getData();
                        }
                    }
                }
                catch (Exception e){
                    e.toString();
                    Log.d("RESs", ""+e.toString());
                }
            }

            @Override
            public void onFailure(Call<CartListPojo> call, Throwable t) {
                call.cancel();
                Log.d("RESs", ""+t.toString());
            }
        });
    }

    /**
     * Looks up each row view once, when the holder is created, so binds only set text, visibility
     * and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView actual_price,discount_price,out_of_stock,instock,product_name,item_kg,item_kg_new,add_btn,item_number,item_Increase,item_Decrease,brand_name;
        ImageView imageView;
        LinearLayout add_item_linear,relativeLayout,add_linear,multiple_product_linear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            multiple_product_linear=itemView.findViewById(R.id.multiple_product_linear);
            item_Increase=itemView.findViewById(R.id.item_Increase);
            item_Decrease=itemView.findViewById(R.id.item_Decrease);
            actual_price=itemView.findViewById(R.id.actual_price);
            discount_price=itemView.findViewById(R.id.discount_price);
            product_name=itemView.findViewById(R.id.product_name);
            brand_name=itemView.findViewById(R.id.brand_name);
            item_kg=itemView.findViewById(R.id.item_kg);
            out_of_stock=itemView.findViewById(R.id.out_of_stock);
            add_btn=itemView.findViewById(R.id.add_btn);
            imageView=itemView.findViewById(R.id.imageView);
            add_item_linear=itemView.findViewById(R.id.add_item_linear);
            item_number=itemView.findViewById(R.id.item_number);
            relativeLayout=itemView.findViewById(R.id.relativeLayout);
            add_linear=itemView.findViewById(R.id.add_linear);
            instock=itemView.findViewById(R.id.instock);
            item_kg_new=itemView.findViewById(R.id.item_kg_new);
        }
    }
}
