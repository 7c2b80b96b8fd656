/*
 * Binds grocery products to list rows and keeps each row's add button or quantity stepper in step
 * with the member's cart. Each row is first drawn from the product's first variety. The cart lines
 * are then scanned for any of the product's inventory ids, and a hit switches the row to the
 * stepper and, for a later variety, redraws it from that variety. The add, increase and decrease
 * clicks and the variety popup all call addToCart, which posts the new total to the cart service
 * and then calls getDetails to refetch the cart list. Rows and the popup share the position1,
 * position2 and id fields and the cart list, so each click reads whatever the last bind, popup
 * choice or refetch left there.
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
import com.welnonor.model.grocerymodel.Product;
import com.welnonor.model.grocerymodel.ProductVariety;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.model.grocerypojo.ProductCategorySubListPojo;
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
 * Implements the variety listener so the popup's variety list can report the chosen index back
 * through onProductReceived.
 */
public class ProductSubCategorySubListAdapter extends RecyclerView.Adapter<ProductSubCategorySubListAdapter.MyViewHolder> implements ProductVarietyAdapterGrocery.ProductVarietyReceivedListener {
    public ArrayList<ProductCategorySubListPojo> productCategorySubListPojoArrayList;
    private List<Product> productList;
    Context context;
    String catName;
    /**
     * Row index of the last product whose variety was found in the cart. It starts at -1 so that
     * no row matches before the first hit. Each bind's cart lookup sets it back to -1 first.
     */
    int id = -1;
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;

    private ProductSubCategoryListAdapter productSubCategoryListAdapter;
    /**
     * Cart lines of the member, each carrying a product inventory id and an item count. It starts
     * as the list given to the constructor, may be null, and is replaced by getDetails after each
     * cart request, so later binds and clicks read the refreshed lines.
     */
    List<CartListModel> cartListModelList = new ArrayList<>();
    // variety chosen in the variety popup
    private int position1 = 0;
    // variety found in the cart for the current product
    private int position2 = 0;

    /**
     * Keeps references to the given product and cart lists rather than copies, so changes the
     * caller makes to those list objects show here. The prefs helper built here supplies the
     * member id for every request.
     */
    public ProductSubCategorySubListAdapter(List<Product> productList, Context context, List<CartListModel> cartListModelList) {
        this.productList = productList;
        this.context = context;
        this.cartListModelList = cartListModelList;
        prefsHelper = new PrefsHelper(context);
    }

    @Override
    public ProductSubCategorySubListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grocery_category_list_by_id_row, parent, false);


        return new ProductSubCategorySubListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductSubCategorySubListAdapter.MyViewHolder holder, final int position) {

        final Product product = productList.get(position);
        // A recycled holder may still point at another row's variety, so it is reset to the first
        // variety before the cart lookup has a chance to change it.
        holder.variety = 0;

        // The row is first drawn from its first variety. Only the stock lookup is guarded. If it
        // throws, the stock views keep whatever visibility the recycled holder had.
        try {
            // A stock above zero shows the prices, the add area and the stock text. Zero or less
            // hides them all and shows only the out-of-stock label.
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
        } catch (Exception e) {
            e.printStackTrace();
        }


        // With more than one variety, the chooser that opens the popup replaces the plain size
        // label.
        if (productList.get(position).getProductVarieties().size() > 1) {
            holder.multiple_product_linear.setVisibility(View.VISIBLE);
            holder.txt_view_item_quantity.setVisibility(View.GONE);
        } else {
            holder.multiple_product_linear.setVisibility(View.GONE);
            holder.txt_view_item_quantity.setVisibility(View.VISIBLE);
        }
        // This runs after the stock block, so an offer price equal to the price hides the MRP even
        // though the stock block just made it visible. Otherwise the MRP is struck through by
        // OR-ing the strike flag into its paint flags.
        if (productList.get(position).getProductVarieties().get(0).getPrice().equals(productList.get(position).getProductVarieties().get(0).getOfferPrice())) {
            holder.actual_price.setVisibility(View.GONE);
        } else {
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.txt_view_product_sub_name.setText(productList.get(position).getProductName());
        // Size and unit are joined with no space, so a size of 500 and a unit of g read "500g".
        holder.txt_view_item_quantity.setText(productList.get(position).getProductVarieties().get(0).getSize() + "" + productList.get(position).getProductVarieties().get(0).getUnitName());
        holder.item_kg.setText(productList.get(position).getProductVarieties().get(0).getSize() + "" + productList.get(position).getProductVarieties().get(0).getUnitName());
        holder.actual_price.setText("MRP ₹" + productList.get(position).getProductVarieties().get(0).getPrice());
        holder.txt_view_offer_price.setText("₹" + productList.get(position).getProductVarieties().get(0).getOfferPrice());

        // Above 10 the row reads "In Stock" in green. At 10 or below it shows the count in the
        // stock colour, so a stock of 7 reads "Only 7 In Stock".
        if (productList.get(position).getProductVarieties().get(0).getStockIn() > 10) {

            holder.instock.setText("In Stock");
            holder.instock.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.instock.setTextColor(context.getResources().getColor(R.color.stock_color));

            holder.instock.setText("Only " + productList.get(position).getProductVarieties().get(0).getStockIn() + " In Stock");

        }


        // The brand label is shown only when the product has a brand. The holder constructor hides
        // it until then.
        if (productList.get(position).getBrandName() != null) {
            holder.txt_view_grocery_product_nname.setText("" + productList.get(position).getBrandName());
            holder.txt_view_grocery_product_nname.setVisibility(View.VISIBLE);
        } else {
            holder.txt_view_grocery_product_nname.setVisibility(View.GONE);
        }


        // A null cart list and an empty one both fall through to the plain add button.
        if (cartListModelList != null ) {
            if (cartListModelList.size() > 0) {
                int quantity = 0;
                id = -1;
                // Every cart line is compared, ignoring case, with every variety of this product,
                // and the last match wins. For example, a line for variety 1 with 2 items followed
                // by a line for variety 0 with 1 item leaves quantity 1 and position2 0.
                for (int i = 0; i < cartListModelList.size(); i++) {

                    for (int f = 0; f < productList.get(position).getProductVarieties().size(); f++) {
                        if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(f).getProductInventoryId())) {
                            quantity = cartListModelList.get(i).getItems();
                            id = position;
                            position2 =f;

                        }
                    }

                    Log.d("cartListModelList", cartListModelList.get(i).getProductInventoryId() + "\n" + productList.get(position).getProductInventoryId());

                }
                Log.d("cartListModelList", "" + position2);

                // id is cleared before the scan above, so only a row with a cart match of its own
                // shows the stepper.
                if (id == position) {

                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);
                    holder.item_number.setText("" + quantity);
                    // Later increase and decrease clicks on this row act on the variety found in
                    // the cart.
                    holder.variety = position2;


                    // A match on variety 0 keeps the values already drawn from variety 0 above.
                    // Only a match on a later variety redraws price, size and stock from
                    // position2.
                    if (position2 != 0) {
                        try {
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
                        holder.item_kg.setText(productList.get(position).getProductVarieties().get(position2).getSize() + "" + productList.get(position).getProductVarieties().get(position2).getUnitName());
                        holder.actual_price.setText("MRP ₹" + productList.get(position).getProductVarieties().get(position2).getPrice());
                        holder.txt_view_offer_price.setText("₹" + productList.get(position).getProductVarieties().get(position2).getOfferPrice());


                        if (productList.get(position).getProductVarieties().get(position2).getStockIn() > 10) {

                            holder.instock.setText("In Stock");
                            holder.instock.setTextColor(context.getResources().getColor(R.color.green));
                        } else {
                            holder.instock.setTextColor(context.getResources().getColor(R.color.stock_color));

                            holder.instock.setText("Only " + productList.get(position).getProductVarieties().get(position2).getStockIn() + " In Stock");

                        }
                    }




                } else {
                    // The row may be a recycled holder that showed a stepper, so the add button is
                    // restored explicitly when nothing matched.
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


        // The image name, or image1Name when that is null, is appended to a fixed base path. Glide
        // scales the image to 100 by 100 and shows the placeholder while it loads.
        if(productList.get(position).getImgName()!=null){
            Glide.with(context.getApplicationContext())
                    .load(Uri.parse("https://images.example/groceryservice-new/groceryfiles/files/4/") + productList.get(position).getImgName())
                    .apply(new RequestOptions().override(100, 100)
                            .placeholder(R.drawable.image_placeholder1))
                    .into(holder.imageView);
        }else {

            Glide.with(context.getApplicationContext())
                    .load(Uri.parse("https://images.example/groceryservice-new/groceryfiles/files/4/") + productList.get(position).getImage1Name())
                    .apply(new RequestOptions().override(100, 100)
                            .placeholder(R.drawable.image_placeholder1))
                    .into(holder.imageView);
        }

        // When the row shows its first variety, all varieties are searched for a cart line.
        // Otherwise only the shown variety is looked up. If nothing matches, quantity stays 0 and
        // the click does nothing.
        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cartListModelList != null ) {
                    if (cartListModelList.size() > 0) {
                        int quantity = 0;
                        for (int i = 0; i < cartListModelList.size(); i++) {
                            if (holder.variety == 0) {
                                for (int f = 0; f < productList.get(position).getProductVarieties().size(); f++) {
                                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(f).getProductInventoryId())) {
                                        quantity = cartListModelList.get(i).getItems();
                                        id = position;
                                        position2 = f;
                                        Log.d("cartListModelList", "1 " + quantity);
                                    }
                                }

                            } else {
                                if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(holder.variety).getProductInventoryId())) {
                                    quantity = cartListModelList.get(i).getItems();
                                    id = position;
                                    position2 = holder.variety;
                                    Log.d("cartListModelList", "2 " + quantity);
                                }
                            }
                        }
                        Log.d("cartListModelList", "" + quantity);
                        // The cart total is lowered by one, so 3 in the cart sends 2. At exactly 1
                        // the row swaps back to the add button first and then sends 0. A quantity
                        // of 0 sends nothing.
                        if (quantity > 1) {
                            addToCart(quantity - 1, productList.get(position).getProductVarieties().get(position2).getProductInventoryId(), position, holder);



                        } else if (quantity == 1) {
                            holder.add_btn.setVisibility(View.VISIBLE);
                            holder.add_item_linear.setVisibility(View.GONE);
                            addToCart(quantity - 1, productList.get(position).getProductVarieties().get(position2).getProductInventoryId(), position, holder);


                        }
                    } else {
                        // With an empty cart list, the count shown in the row is used instead,
                        // with the same rules for above 1 and exactly 1, on the variety the row
                        // currently shows.
                        int q = Integer.parseInt(holder.item_number.getText().toString());
                        if (q > 1) {
                            addToCart(q - 1, productList.get(position).getProductVarieties().get(holder.variety).getProductInventoryId(), position, holder);



                        } else if (q == 1) {
                            holder.add_btn.setVisibility(View.VISIBLE);
                            holder.add_item_linear.setVisibility(View.GONE);
                            addToCart(q - 1, productList.get(position).getProductVarieties().get(holder.variety).getProductInventoryId(), position, holder);


                        }
                    }


                }
            }
        });

        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increase uses the variety the row shows. Decrease may use position2 from the
                // cart scan instead.
                int q = Integer.parseInt(holder.item_number.getText().toString());
                // The count shown "2" sends 3. The shown text is trusted, so it must be a number
                // or parseInt throws.
                int quantityValue = q + 1;
                addToCart(quantityValue, productList.get(position).getProductVarieties().get(holder.variety).getProductInventoryId(), position, holder);
            }
        });


        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stepper is shown before the request returns. The count it shows is set only
                // when the service answers OK.
                holder.add_btn.setVisibility(View.GONE);
                holder.add_item_linear.setVisibility(View.VISIBLE);
                addToCart(1, productList.get(position).getProductVarieties().get(holder.variety).getProductInventoryId(), position, holder);
            }
        });

        holder.rlt_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product id goes into the extra named productInventoryId.
                context.startActivity(new Intent(context,ItemDetails.class).putExtra("productInventoryId",productList.get(position).getProductId()));
            }
        });
        holder.multiple_product_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the popup for this product. The popup may change which variety the row
                // shows.
                multiSlotPopup(productList.get(position).getProductVarieties(), productList.get(position).getImgName(), productList.get(position).getProductName(), holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null product list gives an empty list instead of failing.
        if (productList == null) {
            return 0;
        } else {
            return productList.size();

        }
    }


    /**
     * Holds the row's views, looked up once when the holder is created, plus the index of the
     * variety the row shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_view_grocery_product_nname, txt_view_product_sub_name, txt_view_item_quantity, txt_view_offer_price, actual_price, instock;
        ImageView imageView;
        CardView cardview;
        TextView item_Increase, item_Decrease, item_kg, item_number, add_btn, out_of_stock;
        LinearLayout add_item_linear, add_linear, multiple_product_linear;
        private RelativeLayout rlt_main;
        // Index of the variety this row currently shows.
        int variety;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_view_grocery_product_nname = (TextView) itemView.findViewById(R.id.txt_view_grocery_product_nname);
            // The brand label starts hidden, and onBindViewHolder shows it only for products that
            // have a brand.
            txt_view_grocery_product_nname.setVisibility(View.GONE);
            txt_view_product_sub_name = (TextView) itemView.findViewById(R.id.txt_view_product_sub_name);
            txt_view_item_quantity = (TextView) itemView.findViewById(R.id.txt_view_item_quantity);
            txt_view_offer_price = (TextView) itemView.findViewById(R.id.txt_view_offer_price);
            actual_price = (TextView) itemView.findViewById(R.id.actual_price);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            rlt_main = itemView.findViewById(R.id.rlt_main);
            item_kg = itemView.findViewById(R.id.item_kg);
            item_Increase = itemView.findViewById(R.id.item_Increase);
            item_Decrease = itemView.findViewById(R.id.item_Decrease);
            add_btn = itemView.findViewById(R.id.add_btn);
            add_item_linear = itemView.findViewById(R.id.add_item_linear);
            item_number = itemView.findViewById(R.id.item_number);
            add_linear = itemView.findViewById(R.id.add_linear);
            out_of_stock = itemView.findViewById(R.id.out_of_stock);
            instock = itemView.findViewById(R.id.instock);
            multiple_product_linear = itemView.findViewById(R.id.multiple_product_linear);


        }

    }

    /**
     * Shows a dialog that lists the product's varieties. The list adapter reports the picked index
     * through onProductReceived into position1. The dialog's add button then redraws the row from
     * that variety and sends a cart request. Since position1 is a single field, only the latest
     * popup choice is held.
     */
    private void multiSlotPopup(List<ProductVariety> productVarieties, String img, String productName, MyViewHolder holder, int position) {
        // Each popup starts on the first variety, whatever an earlier popup chose.
        position1 = 0;
        final Dialog add_to_cart_popup = new Dialog(context);
        add_to_cart_popup.setContentView(R.layout.product_varient_layout);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = add_to_cart_popup.getWindow();
        // Width and height are set on a copy of the current window attributes, so the other
        // attributes are kept. The dialog spans the screen width and is as tall as its content.
        if (null != window) {
            wmlp.copyFrom(window.getAttributes());
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmlp);
            add_to_cart_popup.setCancelable(true);
            add_to_cart_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            add_to_cart_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            // The white navigation-bar background is applied only on API level 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(add_to_cart_popup);
            }
        }
        ImageView close_image = add_to_cart_popup.findViewById(R.id.close_image);
        ImageView image_view = add_to_cart_popup.findViewById(R.id.image_view);
        Glide.with(context.getApplicationContext())
                .load(Uri.parse("https://images.example/groceryservice-new/groceryfiles/files/4/") + img)
                .apply(new RequestOptions().override(100, 100)
                        .placeholder(R.drawable.image_placeholder1))
                .into(image_view);
        TextView product_name = add_to_cart_popup.findViewById(R.id.product_name);
        TextView add_btn = add_to_cart_popup.findViewById(R.id.add_btn);
        TextView out_of_stock = add_to_cart_popup.findViewById(R.id.out_of_stock);
        product_name.setText("" + productName);
        RecyclerView variety_recycler = add_to_cart_popup.findViewById(R.id.variety_recycler);
        variety_recycler.setHasFixedSize(true);
        variety_recycler.setLayoutManager(new LinearLayoutManager(context));
        // The variety list gets this adapter as its listener and position1, which is 0 here.
        variety_recycler.setAdapter(new ProductVarietyAdapterGrocery(productVarieties, context, ProductSubCategorySubListAdapter.this,position1));
        // This stock check uses the first variety, because position1 was just reset. It is not
        // repeated when another variety is picked. The add click checks the chosen variety's stock
        // itself.
        if (productList.get(position).getProductVarieties().get(position1).getStockIn() > 0) {

            out_of_stock.setVisibility(View.GONE);
            add_btn.setVisibility(View.VISIBLE);
        } else {
            out_of_stock.setVisibility(View.VISIBLE);
            add_btn.setVisibility(View.GONE);
        }

        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_to_cart_popup.dismiss();
            }
        });


        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A chosen variety with no stock only shows a toast. The row and the cart stay as
                // they were.
                if (productList.get(position).getProductVarieties().get(position1).getStockIn() > 0) {
                    // Pointing the holder at the chosen variety makes later increase, decrease and
                    // add clicks on the row use it.
                    holder.variety = position1;

                    try {
                        if (productList.get(position).getProductVarieties().get(position1).getStockIn() > 0) {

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
                    if (productList.get(position).getProductVarieties().get(position1).getPrice().equals(productList.get(position).getProductVarieties().get(position1).getOfferPrice())) {
                        holder.actual_price.setVisibility(View.GONE);
                    } else {
                        holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    holder.txt_view_product_sub_name.setText(productList.get(position).getProductName());
                    holder.txt_view_item_quantity.setText(productList.get(position).getProductVarieties().get(position1).getSize() + "" + productList.get(position).getProductVarieties().get(position1).getUnitName());
                    holder.item_kg.setText(productList.get(position).getProductVarieties().get(position1).getSize() + "" + productList.get(position).getProductVarieties().get(position1).getUnitName());
                    holder.actual_price.setText("MRP ₹" + productList.get(position).getProductVarieties().get(position1).getPrice());
                    holder.txt_view_offer_price.setText("₹" + productList.get(position).getProductVarieties().get(position1).getOfferPrice());


                    if (productList.get(position).getProductVarieties().get(position1).getStockIn() > 10) {

                        holder.instock.setText("In Stock");
                        holder.instock.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        holder.instock.setTextColor(context.getResources().getColor(R.color.stock_color));

                        holder.instock.setText("Only " + productList.get(position).getProductVarieties().get(position1).getStockIn() + " In Stock");

                    }

                    // Adds one to whatever the cart already holds for the chosen variety, up to its
                    // stock. If that variety is not in the cart, quantity stays 0 and the call
                    // sends 1. The dialog is dismissed before the request goes out.
                    if (cartListModelList != null ) {
                        if (cartListModelList.size() > 0) {
                            int quantity = 0;
                            for (int i = 0; i < cartListModelList.size(); i++) {
                                if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductVarieties().get(position1).getProductInventoryId())) {
                                    quantity = cartListModelList.get(i).getItems();
                                    id = position;
                                    position2 =position1;
                                }
                            }
                            Log.d("cartListModelList", "" + position2);

                            Log.d("cartListModelList", "" + quantity);
                            quantity++;
                            // The new total is capped at the chosen variety's stock. With 3 in the
                            // cart and a stock of 3, 4 is too many, so the toast shows and 3 is
                            // sent again.
                            if (quantity > productVarieties.get(position1).getStockIn()) {
                                Toast.makeText(context, "Out of stock", Toast.LENGTH_SHORT).show();
                                quantity--;
                            }

                            holder.add_btn.setVisibility(View.GONE);
                            holder.add_item_linear.setVisibility(View.VISIBLE);
                            // The dialog closes before the request is sent. The progress dialog
                            // from addToCart then takes over.
                            add_to_cart_popup.dismiss();
                            addToCart(quantity, productVarieties.get(position1).getProductInventoryId(), position1, holder);

                        } else {
                            // With an empty or null cart list there is nothing to add to, so a
                            // total of 1 is sent.
                            holder.add_btn.setVisibility(View.GONE);
                            holder.add_item_linear.setVisibility(View.VISIBLE);
                            add_to_cart_popup.dismiss();
                            addToCart(1, productVarieties.get(position1).getProductInventoryId(), position1, holder);

                        }

                    } else {
                        holder.add_btn.setVisibility(View.GONE);
                        holder.add_item_linear.setVisibility(View.VISIBLE);
                        add_to_cart_popup.dismiss();
                        addToCart(1, productVarieties.get(position1).getProductInventoryId(), position1, holder);

                    }


                } else {
                    Toast.makeText(context, "out of stock", Toast.LENGTH_SHORT).show();
                }


            }
        });


        add_to_cart_popup.show();


    }

    /**
     * Gives the dialog window a two-layer background: an empty drawable under a white rectangle.
     * Nothing is drawn in the dialog's own area, and the white layer fills whatever lies below.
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
            LayerDrawable windowBackground = new LayerDrawable(layers);
            // The white layer is inset from the top by the display height, so it starts at the
            // bottom of the reported display area.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }

    @Override
    public void onProductReceived(ProductVariety productVariety,int position) {

        this.position1 = position;
    }
    /**
     * Sends the total count the cart line should hold, not a change: callers pass current plus
     * one, current minus one, 1, or 0 for the last item. The position argument is not read here.
     * The holder is updated only when the service answers OK.
     */
    private void addToCart(int quantityValue, String productId, int position, MyViewHolder holder) {
        // A blocking progress dialog stays up until one of the callbacks dismisses it.
        CommonMethods.GetDialog(context, "Please wait..", "");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The member id comes from the saved preferences. The business id is always sent
            // empty.
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("productInventoryId", productId);
            jsonObject.put("businessDetailsId", "");
            jsonObject.put("items", quantityValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("JSONException", jsonObject.toString());
        // The request runs asynchronously, and Retrofit delivers the callbacks on the Android main
        // thread, so they may touch the holder's views.
        apiInterface.groceryAddtoCartPage(jsonObject.toString()).enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse", "" + String.valueOf(response.body()));
                try {

                    if (response.isSuccessful()) {

                        // A successful response with no body is reported as a missing member. A
                        // non-2xx response shows nothing.
                        if (response.body() == null) {
                            Toast.makeText(context, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            // The shown count is set only after the service accepts it, so a
                            // rejected change leaves the old number.
                            holder.item_number.setText(String.valueOf(quantityValue));

                            // The grocery main screen refreshes its cart text only when an
                            // instance is registered.
                            if (MainActivityGrocery.instance() != null) {
                                MainActivityGrocery.instance().cartText();
                            }

                        } else {
                            Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
                // Runs after the try block, so the progress dialog closes and the cart refetch
                // starts even if handling the response threw.
                CommonMethods.dismissDialog();
                getDetails();
                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                // On a network failure the row is left as the click set it, and the cart list is
                // still refetched.
                call.cancel();
                CommonMethods.dismissDialog();
                getDetails();
                Log.d("onResponse", "" + t.toString());
            }
        });
    }
    /**
     * Fetches the member's cart and replaces the adapter's cart list with it. The next bind or
     * click reads the new lines. Nothing here redraws rows that are already shown.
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
        apiInterface.groceryCartPage(jsonObject.toString()).enqueue(new Callback<CartListPojo>() {
            @Override
            public void onResponse(Call<CartListPojo> call, Response<CartListPojo> response) {

                try {

                    if (response.isSuccessful()) {

                        if (response.body() == null) {
                            Toast.makeText(context, "Member Not Found", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            // Only an OK status replaces the list. Any other outcome keeps the
                            // previous cart lines.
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
                // A failed fetch is only logged, and the old cart list stays in use.
                call.cancel();
                Log.d("RESs", "" + t.toString());
            }
        });
    }
}
