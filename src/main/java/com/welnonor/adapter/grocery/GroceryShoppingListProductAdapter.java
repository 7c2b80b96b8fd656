/*
 * Renders a category's products with their discount badge, stock state, prices, image and cart
 * controls. onBindViewHolder matches each product against the shared cart list by inventory id to
 * pick either the add button or the quantity counter. The add, increase and decrease controls all
 * call addToCart, which sends the new absolute quantity to the grocery API. On an OK reply it
 * updates the row, then asks the open MainActivityGrocery and ShoppingList screens to refresh. A
 * card tap opens ItemDetails.
 */
package com.welnonor.adapter.grocery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.grocery.ItemDetails;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.activity.grocery.ShoppingList;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.MyShopingProduct;
import com.welnonor.model.grocerymodel.ProductVariety;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroceryShoppingListProductAdapter extends RecyclerView.Adapter<GroceryShoppingListProductAdapter.MyViewHolder>  implements
        ProductVarietyAdapterGrocery.ProductVarietyReceivedListener{


    Context context ;
    /**
     * Scratch flag shared by all binds: it holds the bound position when a cart match is found and
     * -1 otherwise, and it is reset before each cart scan.
     */
    int  id = -1;
    /**
     * Created in the constructor; addToCart reads the member id from it.
     */
    private PrefsHelper prefsHelper;
    private APIInterface apiInterface;
    private List<MyShopingProduct> productList;
    List<CartListModel> cartListModelList;

    private int position1 = 0 ;
    private int position2 = 0 ;

    @Override
    public void onProductReceived(ProductVariety productVariety, int position) {
        // Only records the position reported by the variety listener; nothing in this adapter
        // changes the row because of it.
        position1 = position ;
    }



    public GroceryShoppingListProductAdapter(List<MyShopingProduct> productList, Context context, List<CartListModel> cartListModelList) {
        this.productList = productList;
        this.context = context;
        this.cartListModelList = cartListModelList;

        // The helper is built once per adapter, so each addToCart call reuses it to read
        // preferences.
        prefsHelper = new PrefsHelper(context);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_shopping_list_adapter_layout, parent, false);

        return new MyViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {



         final MyShopingProduct product = this.productList.get(position);

        // The badge is shown only when the product has a discount object; otherwise its container
        // is hidden so a recycled row doesn't keep an old badge.
        if (product.getProductDiscountVO()!=null){
            holder.discount_linear.setVisibility(View.VISIBLE);

            // String.valueOf on a discount of 10.0 gives "10.0", and removing ".0" gives "10%".
            // The percentage branch appends "%"; other types show the amount in rupees. A value
            // whose text has no ".0" is shown as it is.
            if (String.valueOf(product.getProductDiscountVO().getDiscountType()).equalsIgnoreCase("PERCENTAGE")){
                if (String.valueOf(product.getProductDiscountVO().getDiscount()).contains(".0")){
                    holder.cart_discount.setText(String.valueOf(product.getProductDiscountVO().getDiscount()).replace(".0","")+"%");
                } else {
                    holder.cart_discount.setText(String.valueOf(product.getProductDiscountVO().getDiscount())+"%");
                }
            }else {
                if (String.valueOf(product.getProductDiscountVO().getDiscount()).contains(".0")){
                    holder.cart_discount.setText("₹ " + String.valueOf(product.getProductDiscountVO().getDiscount()).replace(".0",""));
                } else {
                    holder.cart_discount.setText("₹ " + String.valueOf(product.getProductDiscountVO().getDiscount()));
                }                }


        }else {
            holder.discount_linear.setVisibility(View.GONE);

        }

        if (cartListModelList!=null){
            if (cartListModelList.size()>0){
                id = -1;
                // Every cart entry is checked, and inventory ids are compared ignoring case. If
                // several entries match, the counter shows the last match. For example, a cart
                // entry "A12" with 3 items matches product "a12": the counter reads "3" and id
                // becomes the position.
                for (int i = 0; i <cartListModelList.size() ; i++) {
                    if (cartListModelList.get(i).getProductInventoryId().equalsIgnoreCase(productList.get(position).getProductInventoryId())){
                        holder.item_number.setText(""+cartListModelList.get(i).getItems());
                        id = position;
                    }
                }
                // A match shows the quantity counter in place of the add button; no match shows
                // the add button.
                if (id==position){
                    holder.add_btn.setVisibility(View.GONE);
                    holder.add_item_linear.setVisibility(View.VISIBLE);

                }else {
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);

                }
            }else {
                holder.add_btn.setVisibility(View.VISIBLE);
                holder.add_item_linear.setVisibility(View.GONE);
            }
            Log.d("cartListModelList",""+cartListModelList.size());
        }

        // Any exception while reading the stock is printed, and binding goes on with the rest of
        // the row.
        try {
            // With stock above zero, the prices, add controls and stock label show. At zero, only
            // the out-of-stock label shows.
            if(productList.get(position).getItemQuantity()>0){
                holder.out_of_stock.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.VISIBLE);

                holder.discount_price.setVisibility(View.VISIBLE);

                holder.actual_price.setVisibility(View.VISIBLE);
                holder.instock.setVisibility(View.VISIBLE);


            }else {
                holder.out_of_stock.setVisibility(View.VISIBLE);

                holder.discount_price.setVisibility(View.GONE);

                holder.actual_price.setVisibility(View.GONE);
                holder.add_linear.setVisibility(View.GONE);
                holder.instock.setVisibility(View.GONE);

            }        }catch (Exception e){
            e.printStackTrace();
        }

        holder.order_date.setText("Ordered On : "+product.getOrderDate());


        // Equal prices mean no offer, so the discounted price is hidden and the strike-through is
        // cleared. It must be cleared because a recycled holder may still carry the flag from an
        // earlier row.
        if (product.getPrice() == product.getOfferPrice()){
            holder.discount_price.setVisibility(View.GONE);
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Stock above 10 shows green "In Stock". Lower stock shows a count, so 4 gives "Only 4 In
        // Stock". At zero the label is already hidden by the stock check above.
        if(productList.get(position).getItemQuantity()>10){
            holder.instock.setText("In Stock");
            holder.instock.setTextColor(context.getResources().getColor(R.color.green));
        }else {

            holder.instock.setTextColor((context.getResources().getColor(R.color.stock_color)));
            holder.instock.setText("Only "+productList.get(position).getItemQuantity()+" In Stock");

        }
        holder.product_name.setText(product.getProductName());
        holder.actual_price.setText("₹ "+product.getPrice());
        holder.discount_price.setText("₹ "+product.getOfferPrice());
        holder.item_kg.setText(product.getSize()+" "+product.getUnitName());

        // The image address is a fixed base path followed by the product's first image name, and
        // Glide shows a placeholder until the image loads.
        final String imageUri = Uri.parse("https://rewards-host.example/groceryservice-new/groceryfiles/files/4/") + product.getImage1Name();

        Glide.with(context).load(imageUri).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.imageView);


        holder.item_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current quantity is read back from the counter text, so the counter must
                // hold a number. For example, "3" sends a request for 2 items.
                int currentItem = Integer.parseInt(holder.item_number.getText().toString());
                if (currentItem > 1) {
                    addToCart(currentItem - 1, product.getProductInventoryId(),position,holder);
                } else if (currentItem == 1) {
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);
                    addToCart(currentItem - 1, product.getProductInventoryId(),position,holder);

                } else if( currentItem <-1){
                    holder.add_btn.setVisibility(View.VISIBLE);
                    holder.add_item_linear.setVisibility(View.GONE);
                }
            }
        });

        holder.item_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int currentItem1 = Integer.parseInt(holder.item_number.getText().toString());
                // Increase is allowed only while stock exceeds the shown quantity. With stock 5
                // and a counter of 5 it shows "Out of stock" and sends nothing.
                if (product.getItemQuantity() > currentItem1) {
                    addToCart(currentItem1 + 1, product.getProductInventoryId(),position,holder);
                }else {
                    Toast.makeText(context, "Out of stock", Toast.LENGTH_SHORT).show();

                }
            }
        });

        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controls swap only after the server accepts the item.
                if (product.getItemQuantity()>0) {
                    addToCart(1, product.getProductInventoryId(),position,holder);
                }
            }
        });

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ItemDetails receives the product's id under the extra key "productInventoryId".
                context.startActivity(new Intent(context, ItemDetails.class)
                        .putExtra("productInventoryId",productList.get(position).getProductId()));
            }
        });


    }

    @Override
    public int getItemCount() {
        return productList.size();
    }



    /**
     * Sets the cart line to count items, not a change by count. It shows a blocking dialog, sends
     * the request asynchronously, and updates the holder passed in only after the reply.
     */
    private void addToCart(final int count, final String productInventoryId, final int position, final MyViewHolder holder) {
        CommonMethods.GetDialog(context, "Please wait..", "");
        // The API client is created again on each call and kept in the field.
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        final JSONObject object = new JSONObject();
        try {
            object.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            object.put("productInventoryId", productInventoryId);
            object.put("businessDetailsId", "");
            // items is the absolute new quantity, so 0 asks the server to hold none of this
            // product.
            object.put("items", count);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", object.toString());

        apiInterface.groceryAddtoCartPage(object.toString()).enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {

                Log.d("onResponse", "" + response.body());
                try {
                    // A reply that is not successful changes nothing and shows no message; the
                    // dialog is still dismissed below.
                    if (response.isSuccessful()) {

                        if (response.body() == null) {

                            Toast.makeText(context, "Member Not Found", Toast.LENGTH_SHORT).show();

                        } else {
                            // Status is compared ignoring case. Only an OK reply updates the
                            // counter, and only a count above 0 swaps in the counter controls.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                                holder.item_number.setText(String.valueOf(count));
                                if (count > 0) {
                                    holder.add_btn.setVisibility(View.GONE);
                                    holder.add_item_linear.setVisibility(View.VISIBLE);
                                }
                                // The other screens are refreshed only when their static instance
                                // exists, so a closed screen is skipped.
                                if (MainActivityGrocery.instance()!= null){
                                    MainActivityGrocery.instance().cartText();
                                }

                                if (ShoppingList.instance()!=null){
                                    ShoppingList.instance().refresh();
                                }

                            } else {
                                // Any other status shows the server's message to the user.
                                Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
                // Outside the try, so the dialog is dismissed on every response path, even when
                // handling the body throws.
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + response);
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                call.cancel();
                // A network failure dismisses the dialog and only logs; the row keeps its old
                // quantity.
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());

            }
        });
    }


    /**
     * View holder class
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView item_Decrease, item_Increase;
        ImageView imageView;
        TextView actual_price, discount_price, brand_name, item_kg, product_name,instock;
        TextView add_btn;
        TextView out_of_stock;
        LinearLayout add_item_linear,add_linear;
        TextView item_number;
        CardView card_view;
        TextView order_date;
        LinearLayout discount_linear;
        TextView cart_discount;

       /**
        * These two views are looked up but not read anywhere in this adapter.
        */
       TextView txt_view_offer_price, txt_view_item_quantity;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            instock = itemView.findViewById(R.id.instock);
            this.txt_view_offer_price = (TextView) itemView.findViewById(R.id.txt_view_offer_price);
            this.add_btn = (TextView) itemView.findViewById(R.id.add_btn);
            this.discount_linear = (LinearLayout) itemView.findViewById(R.id.discount_linear);
            this.cart_discount = (TextView) itemView.findViewById(R.id.cart_discount);
            this.order_date = (TextView) itemView.findViewById(R.id.order_date);
            this.item_Increase = (TextView) itemView.findViewById(R.id.item_Increase);
            this.item_Decrease = (TextView) itemView.findViewById(R.id.item_Decrease);
            this.actual_price = (TextView) itemView.findViewById(R.id.actual_price);
            this.discount_price = (TextView) itemView.findViewById(R.id.discount_price);
            this.brand_name = (TextView) itemView.findViewById(R.id.brand_name);
            this.item_kg = (TextView) itemView.findViewById(R.id.item_kg);
            this.product_name = (TextView) itemView.findViewById(R.id.product_name);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
            add_item_linear = (LinearLayout) itemView.findViewById(R.id.add_item_linear);
            item_number = (TextView) itemView.findViewById(R.id.item_number);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
            // The counter starts visible; onBindViewHolder changes it only when the cart list is
            // not null.
            add_item_linear.setVisibility(View.VISIBLE);
            add_linear = (LinearLayout) itemView.findViewById(R.id.add_linear);
            out_of_stock = (TextView) itemView.findViewById(R.id.out_of_stock);

        }
    }

}
