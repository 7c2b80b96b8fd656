/*
 * Shows a scrolling list of offer products and keeps each row's cart counter in step with a
 * grocery cart service. Each row is drawn from one of its product's varieties. Binding uses the
 * popup's choice for the row that opened the last popup, or index 0 for any other row, and then
 * redraws from the variety found in the cart when that variety is not index 0. The variety popup
 * reports its choice through onProductReceived into position1, and multiSlotPopup records the
 * opening row in pickedRow. These fields are shared by all rows, so the most recent popup decides
 * them. Add, Increase, Decrease and the popup's add button each send an absolute item count
 * through addToCart, which on an OK reply writes that count into the row counter and into the cart
 * list that later lookups read.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.grocery.ItemDetails;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.ProductVariety;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.OffersProductPagedataListPojo;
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
 * The adapter passes itself to each variety popup as the listener that receives the picked index,
 * which is how position1 changes between binds.
 */
public class OfferProductAdapter extends RecyclerView.Adapter<OfferProductAdapter.MyViewHolder> implements ProductVarietyAdapterGrocery.ProductVarietyReceivedListener {
    /**
     * Used for resources, toasts, dialogs, image loading and starting the details screen.
     */
    Context context;
    private List<OffersProductPagedataListPojo> productList;
    /**
     * Supplies the member id sent with every cart request.
     */
    private PrefsHelper prefsHelper;
    String ProductInventoryId;
    String catName;
    /**
     * Rebuilt from the grocery client at the start of each addToCart call.
     */
    private APIInterface apiInterface;
    /**
     * The constructor replaces this empty list with the caller's list object without copying it,
     * so the lines addToCart adds, updates and removes belong to that same list. The field can be
     * null, which bind and Decrease check before scanning it.
     */
    List<CartListModel> cartListModelList =new ArrayList<>();
    /**
     * -1 until a row finds one of its varieties in the cart. After that it holds the position of
     * that row, until the next bind's cart lookup sets it back to -1.
     */
    int id=-1;
    // position1: variety chosen in the popup, position2: variety found in the cart
    int position1=0,position2=0;
    // Row whose popup last set position1
    int pickedRow=-1;
    /**
     * Builds the preferences helper once from the given context, so every request reads the member
     * id through the same helper.
     */
    public OfferProductAdapter(List<OffersProductPagedataListPojo> productList, Context context,List<CartListModel> cartListModelList) {
        this.productList = productList;
        this.context = context;
        prefsHelper = new PrefsHelper(context);
        this.cartListModelList=cartListModelList;

    }

    @Override
    public OfferProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_offers_list_row, parent, false);
        return new OfferProductAdapter.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final OfferProductAdapter.MyViewHolder holder, final int position) {
        final OffersProductPagedataListPojo getLatestProductList = productList.get(position);


        // Any exception while reading the variety, such as an index past the end of a shorter
        // variety list, is printed. The visibilities this recycled view already had are then left
        // as they were.
        try {
            // A positive stock shows the prices, the stock line and the add area, while zero or
            // less hides them and shows the out-of-stock label. The index is position1 when this
            // row opened the last popup, and 0 otherwise.
            if ( productList.get(position).getProductVarieties().get(pickedRow==position ? position1 : 0).getStockIn()>0) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With more than one variety, the size text gives way to the selector that opens the
        // popup. A single variety shows its size directly.
        if (productList.get(position).getProductVarieties().size()>1){
            holder.multiple_product_linear.setVisibility(View.VISIBLE);
            holder.txt_view_item_quantity.setVisibility(View.GONE);
        }else {
            holder.multiple_product_linear.setVisibility(View.GONE);
            holder.txt_view_item_quantity.setVisibility(View.VISIBLE);

        }

        // sel repeats the choice made for the stock check, so every field below describes the same
        // variety. Example: if the popup on row 3 picked index 2, row 3 reads index 2 and every
        // other row reads index 0.
        int sel = pickedRow==position ? position1 : 0;
        // The prices are compared with equals, so the MRP line is hidden when both values are
        // equal. Otherwise the strike flag is added to the text's existing paint flags.
        if ( productList.get(position).getProductVarieties().get(sel).getPrice().equals(productList.get(position).getProductVarieties().get(sel).getOfferPrice())){
            holder.actual_price.setVisibility(View.GONE);
        }else {


            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }


        holder.txt_view_product_sub_name.setText(productList.get(position).getProductName());
        // The text is the size followed directly by the unit name with no space between them, so
        // 500 and g give "500g".
        holder.txt_view_item_quantity.setText(productList.get(position).getProductVarieties().get(sel).getSize()+""+productList.get(position).getProductVarieties().get(sel).getUnitName());
        holder.txt_view_item_quantity.setText(productList.get(position).getProductVarieties().get(sel).getSize()+""+productList.get(position).getProductVarieties().get(sel).getUnitName());
        holder.actual_price.setText("MRP \u20b9"+productList.get(position).getProductVarieties().get(sel).getPrice());
        holder.txt_view_offer_price.setText("\u20b9"+productList.get(position).getProductVarieties().get(sel).getOfferPrice());

        // Stock above 10 shows a plain green label, and 10 or less names the count. So 11 gives
        // "In Stock", and 10 gives "Only 10 In Stock" in the stock color.
        if (productList.get(position).getProductVarieties().get(sel).getStockIn()>10){
            holder.instock.setText("In Stock");
            holder.instock.setTextColor(context.getResources().getColor(R.color.green));
        }
        else {
            holder.instock.setTextColor(context.getResources().getColor(R.color.stock_color));
            holder.instock.setText("Only " + productList.get(position).getProductVarieties().get(sel).getStockIn() + " In Stock");
        }

        // A discount object turns the badge on. The amount shown comes from that object, not from
        // the variety prices.
        if (productList.get(position).getProductDiscountVO()!=null){
            holder.offer_text.setVisibility(View.VISIBLE);
            // The type is compared as text while ignoring case, so "percentage" also matches. Any
            // other type, including a null one, which String.valueOf turns into "null", is shown
            // as a rupee amount.
            if (String.valueOf(productList.get(position).getProductDiscountVO().getDiscountType()).equalsIgnoreCase("PERCENTAGE"))
            {
                holder.offer_text.setText(productList.get(position).getProductDiscountVO().getDiscount()+" % off");
            }else {
                holder.offer_text.setText("\u20b9 "+productList.get(position).getProductDiscountVO().getDiscount()+" off");
            }
        }else {
            holder.offer_text.setVisibility(View.GONE);
        }


        // A null cart list skips the whole cart lookup, and the Add button and counter keep the
        // visibility this view already had.
        if (cartListModelList!=null){

            if (cartListModelList.size()>0){
                int quentity=0;
                // Resetting id here stops a match left over from a previously bound row from
                // making this row show a counter.
                id=-1;
                // Every cart line is checked against every variety by inventory id, ignoring case,
                // and the last match wins. Example: with varieties A at 0 and B at 1, and cart
                // lines A×2 then B×3, the scan ends with quentity 3 and position2 1.
                for (int i = 0; i <cartListModelList.size() ; i++) {
                    for (int j = 0; j <productList.get(position).getProductVarieties().size() ; j++) {
                        if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(j).getProductInventoryId())){
                            quentity= cartListModelList.get(i).getItems();
                            id=position;
                            position2=j;
                        }

                    }
                    Log.d("cartListModelList",cartListModelList.get(i).getProductInventoryId()+"\n"+productList.get(position).getProductInventoryId());
                }
                Log.d("cartListModelList",position2+"");
                // id can equal this position only if the scan above found a match, because it was
                // set to -1 first.
                if (id==position){
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);
                    // The counter starts from the cart quantity. Increase and Decrease later read
                    // this text back as the current count.
                    holder.item_number.setText(quentity+"");
                    // The fields are redrawn only when the cart holds a variety other than index
                    // 0. When position2 is 0, the values drawn above from sel stay on
                    // screen.
                    if (position2!=0) {
                        try {
                            // Uses the same rules as the drawing above, now driven by the cart
                            // variety position2 instead of sel.
                            if (productList.get(position).getProductVarieties().get(position2).getStockIn()>0) {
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (productList.get(position).getProductVarieties().size() > 1) {
                            holder.multiple_product_linear.setVisibility(View.VISIBLE);
                            holder.txt_view_item_quantity.setVisibility(View.GONE);
                        } else {
                            holder.multiple_product_linear.setVisibility(View.GONE);
                            holder.txt_view_item_quantity.setVisibility(View.VISIBLE);

                        }

                        if (productList.get(position).getProductVarieties().get(position2).getPrice().equals(productList.get(position).getProductVarieties().get(position2).getOfferPrice())) {
                            holder.actual_price.setVisibility(View.GONE);
                        } else {


                            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }


                        holder.txt_view_product_sub_name.setText(productList.get(position).getProductName());
                        holder.txt_view_item_quantity.setText(productList.get(position).getProductVarieties().get(position2).getSize() + "" + productList.get(position).getProductVarieties().get(position2).getUnitName());
                        holder.txt_view_item_quantity.setText(productList.get(position).getProductVarieties().get(position2).getSize() + "" + productList.get(position).getProductVarieties().get(position2).getUnitName());
                        holder.actual_price.setText("MRP \u20b9" + productList.get(position).getProductVarieties().get(position2).getPrice());
                        holder.txt_view_offer_price.setText("\u20b9" + productList.get(position).getProductVarieties().get(position2).getOfferPrice());

                        if (productList.get(position).getProductVarieties().get(position2).getStockIn() > 10) {
                            holder.instock.setText("In Stock");
                            holder.instock.setTextColor(context.getResources().getColor(R.color.green));
                        } else {
                            holder.instock.setTextColor(context.getResources().getColor(R.color.stock_color));
                            holder.instock.setText("Only " + productList.get(position).getProductVarieties().get(position2).getStockIn() + " In Stock");
                        }

                    }
                }else {
                    // No variety of this product is in the cart, so the Add button replaces the
                    // counter.
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);
                }

            }else {
                // An empty cart list shows Add on every row.
                holder.add_btn.setVisibility(View.VISIBLE);
                holder.add_item_linear.setVisibility(View.GONE);
            }
            Log.d("cartListModelList",cartListModelList.size()+"");
        }





        // Loads the product image from the fixed file base joined with the image name. It is
        // resized to 100 by 100 pixels, with a placeholder shown until it arrives.
        if (productList.get(position).getImage1Name() != null) {
            Glide.with(context.getApplicationContext()).load(Uri.parse("https://grocery-files.example/groceryservice-new/groceryfiles/files/4/") + productList.get(position).getImage1Name())
                    .apply(new RequestOptions()
                            .override(100, 100)
                            .placeholder(R.drawable.image_placeholder1))
                    .into(holder.imageView);
        } else {
            Glide.with(context.getApplicationContext()).load(Uri.parse("https://grocery-files.example/groceryservice-new/groceryfiles/files/4/") +productList.get(position).getImage1Name())
                    .apply(new RequestOptions()
                            .override(100, 100)
                            .placeholder(R.drawable.image_placeholder1))
                    .into(holder.imageView);
        }

        // Decrease finds the variety in the cart list and reads the current quantity from the row
        // counter. With position1 at 0, or set by another row's popup, it scans all varieties.
        // Otherwise it looks only at the variety chosen in this row's popup. A quantity above
        // 1 sends one less. A quantity of exactly 1 restores the Add button and sends 0. No match
        // leaves quentity at 0 and sends nothing.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (cartListModelList!=null){

                    if (cartListModelList.size()>0){
                        int quentity=0;
                        for (int i = 0; i <cartListModelList.size() ; i++) {
                            // position1 is 0 both when nothing was picked and when index 0 was
                            // picked. Both cases fall back to scanning every variety of the
                            // product.
                            if (position1==0 || pickedRow!=position){
                                for (int j = 0; j <productList.get(position).getProductVarieties().size() ; j++) {
                                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(j).getProductInventoryId())){
                                        quentity= cartListModelList.get(i).getItems();
                                        id=position;
                                        position2=j;
                                    }
                                }
                            }else {
                                // Each cart line is checked against the picked variety alone, so a
                                // different variety of the same product in the cart does not count
                                // here.
                                if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(position1).getProductInventoryId())){
                                    quentity = cartListModelList.get(i).getItems();
                                    id = position;
                                    position2 = position1;
                                }
                            }
                        }
                        // The quantity of a matched line is then replaced by the number shown in
                        // the counter, so the step down starts from what the row displays.
                        if (quentity > 0) {
                            quentity = Integer.parseInt(holder.item_number.getText().toString());
                        }
                        Log.d("cartListModelList",position2+"");
                        Log.d("cartListModelList",quentity+"");
                        // Example: a counter of 3 sends 2. A counter of 1 switches back to Add and
                        // sends 0, and on an OK reply that removes the line from the cart list.
                        if (quentity>1){
                            addToCart(quentity-1,productList.get(position).getProductVarieties().get(position2).getProductInventoryId(),position,holder);

                        }else if (quentity==1){
                            holder.add_btn.setVisibility(View.VISIBLE);
                            holder.add_item_linear.setVisibility(View.GONE);
                            addToCart(quentity-1,productList.get(position).getProductVarieties().get(position2).getProductInventoryId(),position,holder);
                        }


                    }else {
                        // With an empty cart list, the counter is the one source of the count, and
                        // the variety is the one shown in the row. A counter of 0 or less sends
                        // nothing.
                        int item_number = Integer.parseInt(holder.item_number.getText().toString());
                        int shown = pickedRow==position ? position1 : 0;


                        if (item_number > 1) {
                            addToCart(item_number-1,productList.get(position).getProductVarieties().get(shown).getProductInventoryId(),position,holder);

                        } else if (item_number==1){
                            holder.add_btn.setVisibility(View.VISIBLE);
                            holder.add_item_linear.setVisibility(View.GONE);
                            addToCart(item_number-1,productList.get(position).getProductVarieties().get(shown).getProductInventoryId(),position,holder);
                        }

                    }}
            }
        });

        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increase is allowed only while stock exceeds the current count. With stock 5, a
                // count of 4 sends 5, and a count of 5 shows the toast. Stock is read from the
                // variety shown in the row.
                int item_number = Integer.parseInt(holder.item_number.getText().toString());
                // Uses the popup's choice when this row picked a non-zero variety. Otherwise it
                // uses the variety found in the cart, with 0 as the fallback.
                int variety = cartVarietyIndex(position);
                if (productList.get(position).getProductVarieties().get(variety).getStockIn()>item_number) {
                    addToCart(item_number+1,productList.get(position).getProductVarieties().get(variety).getProductInventoryId(),position,holder);
                }else {
                    Toast.makeText(context, "Out of stock", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The counter appears before the request returns. Its number is written by
                // addToCart when the reply is OK.
                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);
                // Sends a count of 1 for the variety shown in the row, as the whole new quantity
                // rather than an increment.
                addToCart(1,productList.get(position).getProductVarieties().get(pickedRow==position ? position1 : 0).getProductInventoryId(),position,holder);

            }
        });
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is named productInventoryId but carries the product id.
                context.startActivity(new Intent(context, ItemDetails.class)
                        .putExtra("productInventoryId",productList.get(position).getProductId())
                );
            }
        });

        holder.multiple_product_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the holder so the popup's add button can redraw this row directly, and
                // passes the position so the popup can mark the row as picked.
                multiSlotPopup(productList.get(position).getProductVarieties(), productList.get(position).getImage1Name(),productList.get(position).getProductName(),holder,position);
            }
        });
    }



    /**
     * Shows a full-width dialog listing the product's varieties. The list reports the picked index
     * through onProductReceived, and the dialog's add button redraws the row from that variety and
     * sends a new count for it.
     */
    private void multiSlotPopup(List<ProductVariety> productVarieties, String image,String product_name, MyViewHolder holder, int pos) {
        // Each popup starts at index 0 and marks this row as its owner, which bind, Increase and
        // Decrease compare against.
        position1=0;
        pickedRow=pos;
        final Dialog add_to_cart_popup = new Dialog(context);
        add_to_cart_popup.setContentView(R.layout.product_varient_layout);
        // Copies the window's current attributes, then sets the width to the full screen and the
        // height to fit the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = add_to_cart_popup.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            add_to_cart_popup.setCancelable(true);
            add_to_cart_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // Sets a transparent window background. On API 23 and later, setWhiteNavigationBar
            // replaces it with a layered background.
            add_to_cart_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                setWhiteNavigationBar(add_to_cart_popup);
        }
        ImageView close_image = add_to_cart_popup.findViewById(R.id.close_image);
        ImageView image_view = add_to_cart_popup.findViewById(R.id.image_view);
        Glide.with(context.getApplicationContext()).load(Uri.parse("https://grocery-files.example/groceryservice-new/groceryfiles/files/4/") + image)
                .apply(new RequestOptions()
                        .override(100, 100)
                        .placeholder(R.drawable.image_placeholder1))
                .into(image_view);
        TextView product_name_pop = add_to_cart_popup.findViewById(R.id.product_name);
        TextView add = add_to_cart_popup.findViewById(R.id.add_btn);
        product_name_pop.setText(""+product_name);
        RecyclerView variety_recycler = add_to_cart_popup.findViewById(R.id.variety_recycler);
        variety_recycler.setHasFixedSize(true);
        variety_recycler.setLayoutManager(new LinearLayoutManager(context));
        // The variety list gets this adapter as its listener and the starting index 0 just set.
        variety_recycler.setAdapter(new ProductVarietyAdapterGrocery(productVarieties, context, this,position1));
        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_to_cart_popup.dismiss();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chosen variety with no stock shows a toast and leaves the dialog open without
                // changing the row.
                if ( productVarieties.get(position1).getStockIn()>0) {


                    // Redraws the row from the chosen variety with the same rules bind uses, so
                    // the row shows the new choice before any reply arrives.
                    try {
                        if ( productVarieties.get(position1).getStockIn()>0) {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (productVarieties.size() > 1) {
                        holder.multiple_product_linear.setVisibility(View.VISIBLE);
                        holder.txt_view_item_quantity.setVisibility(View.GONE);
                    } else {
                        holder.multiple_product_linear.setVisibility(View.GONE);
                        holder.txt_view_item_quantity.setVisibility(View.VISIBLE);

                    }

                    if (productVarieties.get(position1).getPrice().equals(productVarieties.get(position1).getOfferPrice())) {
                        holder.actual_price.setVisibility(View.GONE);
                    } else {


                        holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    // The name comes from productList at the row position, while all other fields
                    // come from the variety list passed in.
                    holder.txt_view_product_sub_name.setText(productList.get(pos).getProductName());
                    holder.txt_view_item_quantity.setText(productVarieties.get(position1).getSize() + "" + productVarieties.get(position1).getUnitName());
                    holder.txt_view_item_quantity.setText(productVarieties.get(position1).getSize() + "" + productVarieties.get(position1).getUnitName());
                    holder.actual_price.setText("MRP \u20b9" +  productVarieties.get(position1).getPrice());
                    holder.txt_view_offer_price.setText("\u20b9" + productVarieties.get(position1).getOfferPrice());

                    if (productVarieties.get(position1).getStockIn() > 10) {
                        holder.instock.setText("In Stock");
                        holder.instock.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        holder.instock.setTextColor(context.getResources().getColor(R.color.stock_color));
                        holder.instock.setText("Only " + productVarieties.get(position1).getStockIn() + " In Stock");
                    }

                    if (cartListModelList != null) {

                        if (cartListModelList.size() > 0) {
                            // The loop and the count step below use the cart as it stood when the
                            // dialog's add button was pressed.
                            int quentity = 0;
                            // quentity stays 0 when the chosen variety is not yet in the cart, so
                            // the request below sends 1. Otherwise it sends the cart quantity plus
                            // one, up to the variety's stock.
                            for (int i = 0; i < cartListModelList.size(); i++) {

                                if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productVarieties.get(position1).getProductInventoryId())) {
                                    quentity = cartListModelList.get(i).getItems();
                                    id = pos;
                                    position2 = position1;
                                }

                            }
                            Log.d("cartListModelList", position2 + "");
                            Log.d("cartListModelList", quentity + "");
                            quentity++;
                            // Example: with stock 3 and 3 already in the cart, the count rises to
                            // 4, which shows the toast and drops back to 3, so 3 is sent again.
                            if (quentity > productVarieties.get(position1).getStockIn()) {
                                Toast.makeText(context, "Out of stock", Toast.LENGTH_SHORT).show();
                                quentity--;
                            }

                            holder.add_btn.setVisibility(View.GONE);
                            holder.add_item_linear.setVisibility(View.VISIBLE);

                            // The dialog closes before the request is sent. The reply updates the
                            // row through the holder captured here.
                            add_to_cart_popup.dismiss();
                            // Sends the total count for the chosen variety, not an increment.
                            addToCart(quentity, productVarieties.get(position1).getProductInventoryId(), position1, holder);



                        } else {
                            // An empty cart list cannot hold the chosen variety, so the first add
                            // sends 1.
                            holder.add_btn.setVisibility(View.GONE);
                            holder.add_item_linear.setVisibility(View.VISIBLE);

                            add_to_cart_popup.dismiss();
                            addToCart(1, productVarieties.get(position1).getProductInventoryId(), position1, holder);
                        }

                    } else {
                        // With a null cart list there is nothing to read a count from, so 1 is
                        // sent.
                        holder.add_btn.setVisibility(View.GONE);
                        holder.add_item_linear.setVisibility(View.VISIBLE);

                        add_to_cart_popup.dismiss();
                        addToCart(1, productVarieties.get(position1).getProductInventoryId(), position1, holder);
                    }
                }else {
                    Toast.makeText(context, "out of stock", Toast.LENGTH_SHORT).show();
                }

            }
        });

        add_to_cart_popup.show();
    }

    /**
     * Builds a two-layer window background: an empty gradient underneath and a white rectangle on
     * top. The white layer is inset from the top by the display height in pixels, so it covers
     * just the part of the window that lies past that height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The metrics give the display height in pixels that is used as the white layer's top
            // inset.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // setLayerInsetTop exists from API 23, which matches the SDK check where this method
            // is called.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }
    /**
     * Returns the variety index that Increase reads stock and inventory id from. It prefers this
     * row's non-zero popup choice, and otherwise uses the cart contents.
     */
    private int cartVarietyIndex(int position) {
        // Example: a row that picked index 2 gets 2 at once. With a null cart list, the row that
        // opened the popup gets its picked index, and every other row gets 0.
        if ((pickedRow == position && position1 != 0) || cartListModelList == null) return pickedRow == position ? position1 : 0;
        int index = 0;
        // Every cart line is matched against every variety, and the last match wins, with 0 when
        // nothing matches. Example: with varieties A and B and a cart holding B, the result is 1.
        for (int i = 0; i < cartListModelList.size(); i++) {
            for (int j = 0; j < productList.get(position).getProductVarieties().size(); j++) {
                if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(j).getProductInventoryId())) {
                    index = j;
                }
            }
        }
        return index;
    }

    @Override
    public int getItemCount() {
        // A null product list gives zero rows instead of throwing.
        return productList == null ? 0 : productList.size();
    }

    @Override
    public void onProductReceived(ProductVariety getProductList, int mesOposition) {
        this.position1=mesOposition;
    }


    /**
     * Holds the row views, looked up once per inflated row. Binding rewrites their text and
     * visibility on every bind because recycled holders keep what the previous product set.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_view_grocery_product_nname;
        TextView txt_view_product_sub_name, txt_view_item_quantity, txt_view_offer_price,actual_price;
        ImageView imageView;
        private RelativeLayout rlt_main;
        RelativeLayout relativeLayout;
        TextView add_btn,item_Increase,item_Decrease;
        LinearLayout add_item_linear,multiple_product_linear,add_linear;
        TextView item_number,out_of_stock,instock;
        CardView card_view;
        TextView offer_text;
        public MyViewHolder(View view) {
            super(view);

            txt_view_grocery_product_nname = view.findViewById(R.id.txt_view_grocery_product_nname);
            // This name label is hidden once here, and binding never touches it.
            txt_view_grocery_product_nname.setVisibility(View.GONE);
            txt_view_product_sub_name = view.findViewById(R.id.txt_view_product_sub_name);

            rlt_main = view.findViewById(R.id.rlt_main);
            txt_view_item_quantity = view.findViewById(R.id.txt_view_item_quantity);
            txt_view_offer_price = view.findViewById(R.id.txt_view_offer_price);
            actual_price = view.findViewById(R.id.actual_price);

            imageView = view.findViewById(R.id.image);
            add_btn = view.findViewById(R.id.add_btn);
            item_Increase = view.findViewById(R.id.item_Increase);
            item_Decrease = view.findViewById(R.id.item_Decrease);
            add_item_linear = view.findViewById(R.id.add_item_linear);
            item_number = view.findViewById(R.id.item_number);
            add_linear = view.findViewById(R.id.add_linear);
            out_of_stock = view.findViewById(R.id.out_of_stock);
            instock = view.findViewById(R.id.instock);
            multiple_product_linear = view.findViewById(R.id.multiple_product_linear);
            card_view = view.findViewById(R.id.card_view);
            offer_text = view.findViewById(R.id.offer_text);
        }
    }
    /**
     * Sends the full item count for one inventory id to the cart service, and on an OK reply
     * writes that count into the row and the local cart list. The parameter named position1 is
     * that count, and inside this method it hides the field of the same name.
     */
    private void addToCart(int position1, String productInventoryId, int position, MyViewHolder holder) {
        // The progress dialog opened here is closed in both the response and failure callbacks.
        CommonMethods.GetDialog(context,"Please wait..","");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        // A JSON error is printed, and the body is still sent with whatever keys were added before
        // it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("productInventoryId", productInventoryId);
            jsonObject.put("businessDetailsId", "");
            // The absolute count goes under items. A 0 is sent as is, and an OK reply then removes
            // the local line.
            jsonObject.put("items", position1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", jsonObject.toString());
        // The request body is the JSON object turned into a string.
        Call<AddCartPojo> addCartPojoCall = apiInterface.groceryAddtoCartPage(jsonObject.toString());

        // The call runs in the background, and Retrofit on Android delivers these callbacks on the
        // main thread, where the views can be changed.
        addCartPojoCall.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", ""+String.valueOf(response.body()));
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply with no body is shown as a member-not-found
                        // toast.
                        if (response.body()==null){
                            Toast.makeText(context, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // Increase and Decrease read this text back as the current count.
                            holder.item_number.setText(String.valueOf(position1));
                            // Refreshes the main screen's cart text when that activity instance
                            // exists.
                            if (MainActivityGrocery.instance()!=null){
                                MainActivityGrocery.instance().cartText();
                            }
                            // The cart list takes the count just set (0 removes the line), so a
                            // later popup add or Decrease starts from it.
                            CartListModel cartLine = null;
                            // Finds the line by inventory id, ignoring case, with the last match
                            // winning. A new line is created when none matches.
                            for (CartListModel line : cartListModelList) {
                                if (line.getProductInventoryId().equalsIgnoreCase(productInventoryId)) cartLine = line;
                            }
                            if (cartLine == null) {
                                cartLine = new CartListModel();
                                cartLine.setProductInventoryId(productInventoryId);
                                cartListModelList.add(cartLine);
                            }
                            cartLine.setItems(position1);
                            // A count of 0 removes the line, so later cart scans in bind and
                            // Decrease no longer see this variety.
                            if (position1 == 0) cartListModelList.remove(cartLine);

                        } else {
                            Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    // Exceptions such as a null status are logged, and the progress dialog is
                    // still closed below.
                    Log.d("onResponse", ""+e.toString());
                }
                CommonMethods.dismissDialog();
                Log.d("onResponse", response+"");
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                // Cancels the call and closes the progress dialog. The row and the cart list are
                // left as they were.
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", t+"");
            }
        });


    }
}
