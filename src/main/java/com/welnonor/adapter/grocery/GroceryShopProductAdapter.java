/*
 * Binds grocery products into list rows, drawing each row from one of its varieties with size,
 * price and stock, and keeps an add-to-cart stepper in line with the server cart. onBindViewHolder
 * first draws a row from its first variety, then looks the row's varieties up in the cart list to
 * choose which variety and count to show. The stepper, the add button and the popup opened by
 * multiSlotPopup send new counts through addToCart. On an OK reply addToCart writes the count to
 * the row, and getDetails then fetches the cart again and replaces the list that later binds and
 * clicks read. The popup's variety adapter reports the picked index through onProductReceived into
 * position1, which the popup's add button reads, and the fields id, position1 and position2 are
 * shared by every row rather than kept per row.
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
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.grocery.ItemDetails;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.interfaces.PaginationCallback;
import com.welnonor.model.grocerymodel.Product;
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
 * Implements the variety listener so that the popup's variety list can report the picked index
 * back to this adapter. Rows are filled from productList and the cart list, and binding the last
 * row notifies mlistner.
 */
public class GroceryShopProductAdapter extends RecyclerView.Adapter<GroceryShopProductAdapter.MyViewHolder> implements ProductVarietyAdapterGrocery.ProductVarietyReceivedListener {
    /**
     * Rows in display order. getItemCount and every bind and click index into it by adapter
     * position, so it has to be non-null.
     */
    private List<Product> productList;
    Context context;
    private PaginationCallback callback;
    /**
     * Supplies the member id sent with both cart requests.
     */
    private PrefsHelper prefsHelper;
    /**
     * Built again from the grocery client at the start of each addToCart and getDetails call.
     */
    private APIInterface apiInterface;
    /**
     * Cart entries from the server, matched to varieties by inventory id with case ignored.
     * getDetails replaces this list after each add-to-cart reply. A null or empty list means no
     * row shows its stepper at bind time.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    /**
     * Holds the adapter position of the last row whose variety was found in the cart. It is one
     * field shared by all rows and is cleared at the start of each bind's cart lookup, so a row is
     * treated as in the cart only when this equals its own position.
     */
    int id = -1;
    /**
     * position1 is the variety index picked in the open popup and is reset to 0 whenever a popup
     * opens. position2 is the variety index of the last cart match found by a bind, a decrease
     * click or a popup add.
     */
    int position1 = 0,position2=0;
    /**
     * Told each time the last row is bound.
     */
    ProductListClick mlistner;

    /**
     * The lists are kept as passed. cartListModelList may be null, and then every row shows only
     * the add button.
     */
    public GroceryShopProductAdapter(List<Product> productList, Context context,List<CartListModel> cartListModelList,ProductListClick clickListner) {
        this.productList = productList;
        this.context = context;
        prefsHelper = new PrefsHelper(context);
        this.cartListModelList = cartListModelList;
        mlistner = clickListner;

    }

    /**
     * Inflates one row layout per holder. Attaching is left to the RecyclerView, hence false.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_grocery_shop_product_list_layout, parent, false);


        return new MyViewHolder(itemView);
    }

    /**
     * A null list keeps the current rows, but every row is still redrawn.
     */
    public void updateData(List<Product> productList) {
        if (productList != null) {
            this.productList = productList;
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Product product = productList.get(position);
        // Each bind starts on the first variety, because a recycled holder may still hold a
        // variety index from another product.
        holder.variety = 0;
        // The row is first drawn from its first variety. An exception here is only printed, and
        // the stock views keep their previous visibility.
        try{
            if (productList.get(position).getProductVarieties().get(0).getStockIn() > 0) {
                holder.out_of_stock.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.VISIBLE);
                holder.txt_view_offer_price.setVisibility(View.VISIBLE);
                holder.actual_price.setVisibility(View.VISIBLE);
                holder.instock.setVisibility(View.VISIBLE);

            } else {
                holder.out_of_stock.setVisibility(View.VISIBLE);
                holder.txt_view_offer_price.setVisibility(View.GONE);
                holder.actual_price.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.GONE);
                holder.instock.setVisibility(View.GONE);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // With more than one variety, the picker link replaces the plain size text.
        if (productList.get(position).getProductVarieties().size() > 1) {
            holder.multiple_product_linear.setVisibility(View.VISIBLE);
            holder.txt_view_item_quantity
                    .setVisibility(View.GONE);
        } else {
            holder.multiple_product_linear.setVisibility(View.GONE);
            holder.txt_view_item_quantity .setVisibility(View.VISIBLE);
        }
        // When price equals offer price, the MRP is hidden. Otherwise the MRP is shown with a
        // strike-through beside the offer price.
        if (productList.get(position).getProductVarieties().get(0).getPrice().equals(productList.get(position).getProductVarieties().get(0).getOfferPrice())){

            holder.actual_price.setVisibility(View.GONE);
        }
        else {
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.txt_view_product_sub_name.setText(productList.get(position).getProductName());

        // Size and unit are joined with nothing between them, and the same text goes into both the
        // size view and item_kg.
        holder.txt_view_item_quantity.setText(""+productList.get(position).getProductVarieties().get(0).getSize()+
                ""+productList.get(position).getProductVarieties().get(0).getUnitName());
        holder.item_kg.setText(""+productList.get(position).getProductVarieties().get(0).getSize()+
                ""+productList.get(position).getProductVarieties().get(0).getUnitName());
        holder.actual_price.setText("MRP ₹"+productList.get(position).getProductVarieties().get(0).getPrice());
        holder.txt_view_offer_price.setText("₹"+productList.get(position).getProductVarieties().get(0).getOfferPrice());
        // Above 10 units the label says In Stock in green. For 10 or fewer it says, for example,
        // Only 7 In Stock in the stock colour. At 0 the label is already hidden by the
        // out-of-stock branch.
        if (productList.get(position).getProductVarieties().get(0).getStockIn()>10){
            holder.instock.setText("In Stock");
            holder.instock.setTextColor(context.getResources().getColor(R.color.green));
        }
        else {
            holder.instock.setTextColor(context.getResources().getColor(R.color.stock_color));
            holder.instock.setText("Only "+productList.get(position).getProductVarieties().get(0).getStockIn()+" In Stock");

        }

        // The brand line is shown only when a brand name is present.
        if (productList.get(position).getBrandName() != null) {
            holder.txt_view_grocery_product_nname.setText("" + productList.get(position).getBrandName());
            holder.txt_view_grocery_product_nname.setVisibility(View.VISIBLE);

        } else {
            holder.txt_view_grocery_product_nname.setVisibility(View.GONE);
        }
        // A null list, an empty list and a row with no variety in the cart all end with the add
        // button shown and the stepper hidden.
        if (cartListModelList != null) {
            if (cartListModelList.size() > 0) {
                int quantity = 0;
                id = -1;
                // Find which variety of this product is already in the cart, and how many items
                for (int i = 0; i < cartListModelList.size(); i++) {
                    // Every cart entry is checked against every variety. If several match, the
                    // last match in cart order sets both quantity and position2.
                    for (int j = 0; j < productList.get(position).getProductVarieties().size(); j++) {
                        if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(j).getProductInventoryId())) {
                            quantity = cartListModelList.get(i).getItems();
                                 id = position;
                                 position2 = j;
                          }

                    }
                    Log.d("cartListModelList",""+cartListModelList.get(i).getProductInventoryId()+"\n"+productList.get(position).getProductInventoryId());
                }
                Log.d("cartListModelList",""+position2);
                // The stepper with the cart count is shown only if this row set id during this
                // bind. Otherwise the plain add button is shown.
                if (id == position) {

                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);
                    holder.item_number.setText(""+quantity);
                    // Records the matched variety so that the stepper buttons act on it.
                    holder.variety = position2;
                    // A match on variety 0 is already drawn above. Any other match redraws the
                    // whole row from that variety with the same stock, price, size and label
                    // rules.
                    if(position2!=0){
                        try{
                            if (productList.get(position).getProductVarieties().get(position2).getStockIn() > 0) {
                                holder.out_of_stock.setVisibility(View.GONE);
                                holder.add_linear.setVisibility(View.VISIBLE);
                                holder.txt_view_offer_price.setVisibility(View.VISIBLE);
                                holder.actual_price.setVisibility(View.VISIBLE);
                                holder.instock.setVisibility(View.VISIBLE);

                            } else {
                                holder.out_of_stock.setVisibility(View.VISIBLE);
                                holder.txt_view_offer_price.setVisibility(View.GONE);
                                holder.actual_price.setVisibility(View.GONE);
                                holder.add_linear.setVisibility(View.GONE);
                                holder.instock.setVisibility(View.GONE);

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if (productList.get(position).getProductVarieties().size() > 1) {
                            holder.multiple_product_linear.setVisibility(View.VISIBLE);
                            holder.txt_view_item_quantity
                                    .setVisibility(View.GONE);
                        } else {
                            holder.multiple_product_linear.setVisibility(View.GONE);
                            holder.txt_view_item_quantity .setVisibility(View.VISIBLE);
                        }
                        if (productList.get(position).getProductVarieties().get(position2).getPrice().equals(productList.get(position).getProductVarieties().get(position2).getOfferPrice())){

                            holder.actual_price.setVisibility(View.GONE);
                        }
                        else {
                            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        holder.txt_view_product_sub_name.setText(productList.get(position).getProductName());

                        holder.txt_view_item_quantity.setText(""+productList.get(position).getProductVarieties().get(position2).getSize()+
                                ""+productList.get(position).getProductVarieties().get(position2).getUnitName());
                        holder.item_kg.setText(""+productList.get(position).getProductVarieties().get(position2).getSize()+
                                ""+productList.get(position).getProductVarieties().get(position2).getUnitName());
                        holder.actual_price.setText("MRP ₹"+productList.get(position).getProductVarieties().get(position2).getPrice());
                        holder.txt_view_offer_price.setText("₹"+productList.get(position).getProductVarieties().get(position2).getOfferPrice());
                        if (productList.get(position).getProductVarieties().get(position2).getStockIn()>10){
                            holder.instock.setText("In Stock");
                            holder.instock.setTextColor(context.getResources().getColor(R.color.green));
                        }
                        else {
                            holder.instock.setTextColor(context.getResources().getColor(R.color.stock_color));
                            holder.instock.setText("Only "+productList.get(position).getProductVarieties().get(position2).getStockIn()+" In Stock");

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
            Log.d("cartListModelList",""+cartListModelList.size());
        } else {
            holder.add_btn.setVisibility(View.VISIBLE);
            holder.add_item_linear.setVisibility(View.GONE);
        }

        // Uses imgName when it is set and otherwise image1Name, appended to a fixed base address.
        // The string concatenation turns the parsed base back into text. Glide scales the image to
        // 100 by 100 and shows the placeholder while it loads.
        if (productList.get(position).getImgName()!=null){
            Glide.with(context.getApplicationContext())
                    .load(Uri.parse("https://grocery-files.example/groceryservice-new/groceryfiles/files/4/") + productList.get(position).getImgName())
                    .apply(new RequestOptions().override(100, 100).placeholder(R.drawable.image_placeholder1))
                    .into(holder.shop_image);
        }
        else {
            Glide.with(context.getApplicationContext())
                    .load(Uri.parse("https://grocery-files.example/groceryservice-new/groceryfiles/files/4/") + productList.get(position).getImage1Name())
                    .apply(new RequestOptions().override(100, 100).placeholder(R.drawable.image_placeholder1))
                    .into(holder.shop_image);
        }

        // With cart entries present, the count comes from the cart list, not from the shown
        // number. For example, a cart count of 3 sends 2, a count of 1 switches back to the add
        // button and sends 0, and no match sends nothing.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int quantity = 0;

                if (cartListModelList != null) {
                    if (cartListModelList.size() > 0) {
                        for (int i = 0; i < cartListModelList.size(); i++) {
                            // When the row shows its first variety, every variety of the row is
                            // searched. Otherwise only the shown variety is matched.
                            if (holder.variety == 0) {
                                for (int j = 0; j < productList.get(position).getProductVarieties().size(); j++) {
                                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(j).getProductInventoryId())) {

                                        quantity = cartListModelList.get(i).getItems();
                                         id = position;
                                         position2 = j;
                                    }

                                }

                            } else {
                                // A row showing another variety matches only that variety, so
                                // position2 becomes holder.variety.
                                if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(holder.variety).getProductInventoryId())) {
                                    quantity = cartListModelList.get(i).getItems();
                                     id = position;
                                     position2 = holder.variety;
                                }

                            }
                        }
                        Log.d("cartListModelList",""+position2);

                        Log.d("cartListModelList",""+quantity);
                        if (quantity > 1) {
                            addToCart(quantity - 1, productList.get(position).getProductVarieties().get(position2).getProductInventoryId(), position, holder);
                        } else if (quantity == 1) {

                            // The add button is shown before the request, so the row looks emptied
                            // at once, whatever the reply.
                            holder.add_btn.setVisibility(View.VISIBLE);
                            holder.add_item_linear.setVisibility(View.GONE);

                            addToCart(quantity - 1, productList.get(position).getProductVarieties().get(position2).getProductInventoryId(), position, holder);
                        }
                    } else {
                        // With an empty cart list, the shown number is parsed instead and the same
                        // rules apply to it. A null list makes this click do nothing.
                        int quantity1 = Integer.parseInt(holder.item_number.getText().toString());
                        if (quantity1 > 1) {
                            addToCart(quantity1 - 1, productList.get(position).getProductVarieties().get(holder.variety).getProductInventoryId(), position, holder);
                        } else if (quantity1 == 1) {

                            holder.add_btn.setVisibility(View.VISIBLE);
                            holder.add_item_linear.setVisibility(View.GONE);

                            addToCart(quantity1 - 1, productList.get(position).getProductVarieties().get(holder.variety).getProductInventoryId(), position, holder);
                        }
                    }
                }
            }
        });
        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown number goes up by one only while stock exceeds it. With stock 5, a
                // shown 4 sends 5 and a shown 5 gives the out of stock message.
                int quantity1 = Integer.parseInt(holder.item_number.getText().toString());

                if (productList.get(position).getProductVarieties().get(holder.variety).getStockIn() > quantity1) {

                    addToCart(quantity1 + 1, productList.get(position).getProductVarieties().get(holder.variety).getProductInventoryId(), position, holder);
                }
                else {
                    Toast.makeText(context,"Out of stock",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Shows the stepper with 1 at once and sends a count of 1 for the variety the row shows.
        // The number is written again only if the reply is OK.
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);
                holder.item_number.setText("1");
                addToCart(1, productList.get(position).getProductVarieties().get(holder.variety).getProductInventoryId(), position, holder);
            }
        });
        // Opens the item details screen and passes the product id under the key
        // productInventoryId.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               context.startActivity(new Intent(context, ItemDetails.class)
                       .putExtra("productInventoryId",productList.get(position).getProductId())) ;
            }
        });
        // Opens the variety picker for this row's product, with the holder and position so that
        // the pick can redraw this row.
        holder.multiple_product_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiSlotPopup(productList.get(position).getProductVarieties(),productList.get(position).getImgName(),productList.get(position).getProductName(),holder,position);
            }
        });
        // Runs every time the last row is bound, including rebinds after scrolling or updateData,
        // so the listener can be told more than once for the same list.
        if ((position + 1) == productList.size()) {
            mlistner.OnClickItem();

        }

    }

    /**
     * Shows a dialog that lists the product's varieties. The variety adapter starts on index 0 and
     * reports picks through onProductReceived, and the add button then applies the picked variety
     * to holder and sends its new count. postion is the row position used to read productList.
     */
    private void multiSlotPopup(List<ProductVariety> productVarieties,String imgName,String productName,MyViewHolder holder,int postion) {
        // Resets the shared pick so that a new popup starts on the first variety rather than on
        // one picked in an earlier popup.
        position1 = 0;
        final Dialog add_to_cart_popup = new Dialog(context);
        add_to_cart_popup.setContentView(R.layout.product_varient_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = add_to_cart_popup.getWindow();

        // Full width, content height, cancelable, the dialog animation style and a transparent
        // background are applied only when the dialog has a window.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            add_to_cart_popup.setCancelable(true);
            add_to_cart_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;

            add_to_cart_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On API 23 and above, the layered background from setWhiteNavigationBar replaces the
            // transparent one just set, because it is applied afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(add_to_cart_popup);
            }
        }

        final ImageView close_image = add_to_cart_popup.findViewById(R.id.close_image);
        final ImageView productImage = add_to_cart_popup.findViewById(R.id.image_view);

        // The popup image uses imgName only, with the same base address and sizing as the rows.
        Glide.with(context.getApplicationContext())
                .load(Uri.parse("https://grocery-files.example/groceryservice-new/groceryfiles/files/4/") + imgName)
                .apply(new RequestOptions().override(100, 100).placeholder(R.drawable.image_placeholder1))
                .into(productImage);
        final TextView product_name = add_to_cart_popup.findViewById(R.id.product_name);

        final TextView add_btn = add_to_cart_popup.findViewById(R.id.add_btn);
        product_name.setText(""+productName);

        final RecyclerView productVarietyRecyclerView = add_to_cart_popup.findViewById(R.id.variety_recycler);
        // Fixed size tells the list that its own size does not depend on its items, so item
        // changes skip re-measuring it.
        productVarietyRecyclerView.setHasFixedSize(true);
        productVarietyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Passes this adapter as the listener, so picks reach onProductReceived. position1 is 0
        // here after the reset above.
        productVarietyRecyclerView.setAdapter(new ProductVarietyAdapterGrocery(productVarieties,context,this,position1));

        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_to_cart_popup.dismiss();
            }
        });
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing on the row changes unless the picked variety has stock. Otherwise only a
                // message is shown.
                if (productList.get(postion).getProductVarieties().get(position1).getStockIn() > 0) {
                    int quantity = 0;
                    // From here on, the row's stepper and add buttons act on the picked variety.
                    holder.variety = position1;

                    try{
                        if (productList.get(postion).getProductVarieties().get(position1).getStockIn() > 0) {
                            holder.out_of_stock.setVisibility(View.GONE);
                            holder.add_linear.setVisibility(View.VISIBLE);
                            holder.txt_view_offer_price.setVisibility(View.VISIBLE);
                            holder.actual_price.setVisibility(View.VISIBLE);
                            holder.instock.setVisibility(View.VISIBLE);

                        } else {
                            holder.out_of_stock.setVisibility(View.VISIBLE);
                            holder.txt_view_offer_price.setVisibility(View.GONE);
                            holder.actual_price.setVisibility(View.GONE);
                            holder.add_linear.setVisibility(View.GONE);
                            holder.instock.setVisibility(View.GONE);

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if (productList.get(postion).getProductVarieties().size() > 1) {
                        holder.multiple_product_linear.setVisibility(View.VISIBLE);
                        holder.txt_view_item_quantity
                                .setVisibility(View.GONE);
                    } else {
                        holder.multiple_product_linear.setVisibility(View.GONE);
                        holder.txt_view_item_quantity .setVisibility(View.VISIBLE);
                    }
                    if (productList.get(postion).getProductVarieties().get(position1).getPrice().equals(productList.get(postion).getProductVarieties().get(position1).getOfferPrice())){

                        holder.actual_price.setVisibility(View.GONE);
                    }
                    else {
                        holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    holder.txt_view_product_sub_name.setText(productList.get(postion).getProductName());

                    holder.txt_view_item_quantity.setText(""+productList.get(postion).getProductVarieties().get(position1).getSize()+
                            ""+productList.get(postion).getProductVarieties().get(position1).getUnitName());
                    holder.item_kg.setText(""+productList.get(postion).getProductVarieties().get(position1).getSize()+
                            ""+productList.get(postion).getProductVarieties().get(position1).getUnitName());
                    holder.actual_price.setText("MRP ₹"+productList.get(postion).getProductVarieties().get(position1).getPrice());
                    holder.txt_view_offer_price.setText("₹"+productList.get(postion).getProductVarieties().get(position1).getOfferPrice());
                    if (productList.get(postion).getProductVarieties().get(position1).getStockIn()>10){
                        holder.instock.setText("In Stock");
                        holder.instock.setTextColor(context.getResources().getColor(R.color.green));
                    }
                    else {
                        holder.instock.setTextColor(context.getResources().getColor(R.color.stock_color));
                        holder.instock.setText("Only "+productList.get(postion).getProductVarieties().get(position1).getStockIn()+" In Stock");

                    }
                // A null list sends 1 and leaves the shown number to the reply handler. An empty
                // list shows and sends 1. A list with entries looks up the picked variety's cart
                // count.
                if (cartListModelList!=null){
                    if (cartListModelList.size()>0) {
                        for (int i = 0; i < cartListModelList.size(); i++) {
                            // Only the picked variety is matched. A match sets position2 to the
                            // picked index and points the shared id at this row.
                            if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(postion).getProductVarieties().get(position1).getProductInventoryId())) {
                                quantity = cartListModelList.get(i).getItems();
                                 id = postion;
                                position2 = position1;
                            }
                        }
                        Log.d("cartListModelList",""+position2);
                        Log.d("cartListModelList", "" + quantity);
                        // The new count is the cart count plus one, up to the variety's stock. For
                        // example, 2 already in the cart sends 3, and a variety not in the cart sends 1.
                        quantity++;
                        // For example, stock 3 with 3 already in the cart gives 4, which is over
                        // stock, so the message shows and 3 is sent again.
                        if (quantity > productList.get(postion).getProductVarieties().get(position1).getStockIn()) {
                            Toast.makeText(context,"Out of stock",Toast.LENGTH_SHORT).show();
                            quantity--;
                        }
                        holder.item_number.setText(String.valueOf(quantity));
                        holder.add_btn.setVisibility(View.GONE);
                        holder.add_item_linear.setVisibility(View.VISIBLE);
                        add_to_cart_popup.dismiss();
                        // The inventory id is read from the popup's variety list, which is the
                        // same list object taken from this row's product.
                        addToCart(quantity, productVarieties.get(position1).getProductInventoryId(), position1, holder);
                    }
                    else {
                        holder.item_number.setText("1");
                        holder.add_btn.setVisibility(View.GONE);
                        holder.add_item_linear.setVisibility(View.VISIBLE);
                        add_to_cart_popup.dismiss();
                        addToCart(1, productVarieties.get(position1).getProductInventoryId(), position1, holder);

                    }
                }else {
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);
                    add_to_cart_popup.dismiss();
                    addToCart(1, productVarieties.get(position1).getProductInventoryId(), position1, holder);
                }
                }
                else {
                    Toast.makeText(context,"out of stock",Toast.LENGTH_SHORT).show();
                }

            }
        });
        add_to_cart_popup.show();
    }

    /**
     * Replaces the dialog window background with two layers: an empty drawable covering the
     * window, and a white rectangle pushed down by the screen height in pixels. It needs API 23
     * because setLayerInsetTop is available only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The inset is taken from the default display's height in pixels, read each time the
            // popup opens.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // White layer starts below the screen height, so it only covers the navigation bar
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Counts products, not varieties, so one row stands for all of a product's varieties.
     */
    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Called by the popup's variety adapter. The index is stored for later clicks that read it,
     * and it applies to whichever row acts next.
     */
    @Override
    public void onProductReceived(ProductVariety variety, int position) {
        this.position1 = position;
        // Stored in the ProductInventoryId field declared after the holder class.
        ProductInventoryId = variety.getProductInventoryId();
    }

    /**
     * Holds the row's views, looked up once per inflated row, plus the index of the variety the
     * row shows.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView  item_kg;
        public TextView txt_view_grocery_product_nname;
        public TextView txt_view_product_sub_name;
        public TextView txt_view_item_quantity;
        public TextView txt_view_offer_price;
        public TextView actual_price;
        LinearLayout multiple_product_linear,add_item_linear,add_linear;
        ImageView shop_image;
        TextView add_btn,item_number,item_Decrease,item_Increase,instock,out_of_stock;
        CardView card_view;
        // Index of the variety this row currently shows.
        int variety;

        public MyViewHolder(View view) {
            super(view);
            item_kg=(TextView)view.findViewById(R.id.item_kg);
            shop_image=(ImageView) view.findViewById(R.id.image);
            multiple_product_linear=view.findViewById(R.id.multiple_product_linear);
            txt_view_grocery_product_nname= view.findViewById(R.id.txt_view_grocery_product_nname);
            txt_view_product_sub_name= view.findViewById(R.id.txt_view_product_sub_name);
            txt_view_item_quantity= view.findViewById(R.id.txt_view_item_quantity);
            txt_view_offer_price= view.findViewById(R.id.txt_view_offer_price);
            actual_price= view.findViewById(R.id.actual_price);

           add_btn= view.findViewById(R.id.add_btn);
            item_number= view.findViewById(R.id.item_number);
            item_Decrease= view.findViewById(R.id.item_Decrease);
            item_Increase= view.findViewById(R.id.item_Increase);
            add_item_linear= view.findViewById(R.id.add_item_linear);
            instock= view.findViewById(R.id.instock);
            card_view= view.findViewById(R.id.card_view);
            // itemView is the same view passed to super, so these lookups search the same row as
            // the ones above.
            add_linear = itemView.findViewById(R.id.add_linear);
            out_of_stock = itemView.findViewById(R.id.out_of_stock);

        }
    }

    /**
     * Inventory id of the last variety picked in a popup, set by onProductReceived.
     */
    String ProductInventoryId;

    /**
     * Sends qty as the full new count for one inventory id, not as a change, so a count of 0 is
     * sent when the last item is removed. A waiting dialog is shown first and closed on every
     * reply and on failure.
     */
    private void addToCart(int qty, String productInventoryId, int pos, MyViewHolder viewHolder) {

        CommonMethods.GetDialog(context, "Please wait..", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        // Body fields are the member id from preferences, the inventory id, an empty business id
        // and the count.
        JSONObject j = new JSONObject();
        try {
            j.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            j.put("productInventoryId", productInventoryId);
            j.put("businessDetailsId", "");
            j.put("items", qty);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.d("JSONException", j.toString());

        // The JSON goes out as a string, and Retrofit on Android delivers the reply on the main
        // thread, where the views are updated.
        apiInterface.groceryAddtoCartPage(j.toString()).enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", "" + response.body());

                try {

                    if (response.isSuccessful()) {
                        // An empty body is reported as Member Not Found and skips the cart
                        // refresh.
                        if (response.body() == null) {
                            Toast.makeText(context, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only an OK status writes the count to the row and asks the main
                            // grocery screen, if one exists, to refresh its cart text. Any other
                            // status shows the server's message, and the shown number stays as it
                            // was.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                viewHolder.item_number.setText(String.valueOf(qty));
                                if (MainActivityGrocery.instance() != null) {
                                    MainActivityGrocery.instance().cartText();
                                }
                            } else {
                                Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            // Refreshes the cart list after any reply with a body, so that the
                            // next decrease or popup add reads the server's counts.
                            getDetails();
                        }
                    }


                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());

                }
                // Runs after the try, so the waiting dialog is closed for every response,
                // including HTTP error codes and exceptions inside the handler.
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + response);


            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                // A failed call closes the waiting dialog and is only logged, so the row keeps
                // whatever it showed before the request.
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }

    /**
     * Fetches the member's cart and stores it in cartListModelList. Rows are not redrawn here, so
     * the new list is only read by later binds and clicks. No waiting dialog is shown for this
     * request.
     */
    private void getDetails() {
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        JSONObject j = new JSONObject();
        try {
            j.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.d("RESs", "" + j.toString());

        apiInterface.groceryCartPage(j.toString()).enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {


                try {

                    if (response.isSuccessful()) {
                        // An empty body shows Member Not Found and keeps the old list.
                        if (response.body() == null) {
                            Toast.makeText(context, "Member Not Found", Toast.LENGTH_SHORT).show();

                            return;
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // A response without a cart list keeps the previous list.
                            if (response.body().getData() != null) {

                                // The whole list is replaced, not merged with the previous
                                // entries.
                                cartListModelList = response.body().getData();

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

    /**
     * Implemented by whoever creates the adapter. OnClickItem is called whenever the last row is
     * bound.
     */
    public interface ProductListClick{
        void OnClickItem();
    }
}
