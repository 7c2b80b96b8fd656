/*
 * Shows mall products as tappable rows in product_layout_adapter and opens a details screen on
 * tap. Each bind reads one MasterPagedataGlobalMallList from the shared list. It builds a bold
 * brand plus product name through HTML, and takes price, offer price and image from the first
 * mapping's first mapper and first image. The tap hands the product unique id and the whole cart
 * list, serialized with Gson, to ProductDetailsGlobalMall. addToCart posts a cart update through
 * the grocery API client and, on an OK status, asks MainActivityGrocery to refresh its cart text.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.globalmall.ProductDetailsGlobalMall;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.globalmallmodel.MasterPagedataGlobalMallList;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeProductAdapterGlobal extends RecyclerView.Adapter<HomeProductAdapterGlobal.ViewHolder> {

    Context mContext;
    /**
     * Held by reference and not copied here; getItemCount and each bind read it live, so a caller
     * that changes it must notify the adapter.
     */
    List<MasterPagedataGlobalMallList> categoryList;
    List<CartListModel> cartListModelList=new ArrayList<>();
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;

    int id=-1;


    public HomeProductAdapterGlobal(List<MasterPagedataGlobalMallList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList=categoryList;
        this.mContext=mContext;
        this.cartListModelList=cartListModelList;

        prefsHelper=new PrefsHelper(mContext);
    }

    @Override
    public HomeProductAdapterGlobal.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_layout_adapter, viewGroup, false);
        return new HomeProductAdapterGlobal.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProductAdapterGlobal.ViewHolder holder, int position) {
        MasterPagedataGlobalMallList model = categoryList.get(position);

        // String concatenation turns a null brand or product name into the text null. The font tag
        // makes only the brand bold and black, and the product name follows it unstyled.
        String productName = "<a><font color='#000000' , size='14dp'> <b> " +model.getBrandName()+" </b> </font> "+model.getProductName()+"</a>";
        // This two-argument fromHtml and FROM_HTML_MODE_COMPACT exist only from API level 24, so
        // this bind needs that level or higher.
        holder.product_name.setText(Html.fromHtml(productName, Html.FROM_HTML_MODE_COMPACT));
        // Only the outer mapping list is checked. Its first entry must still have at least one
        // mapper and one image, or get(0) throws. With an empty mapping list, the price and offer
        // price are cleared and the image shows the placeholder.
        if(model.getGmproductMapping().size()>0){
            holder.actual_price.setText("₹ "+model.getGmproductMapping().get(0).getProductMapper().get(0).getPrice());
            holder.discount_price.setText("₹ "+model.getGmproductMapping().get(0).getProductMapper().get(0).getOfferPrice());
            // The parsed base Uri is turned back into text by the + concatenation, so Glide
            // receives a plain string.
            Glide.with(mContext)
                    .load(Uri.parse("https://mall.example/globalmallservice/gmfiles/files/4/")+model.getGmproductMapping().get(0).getImages().get(0).getImagename())
                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                    .into(holder.imageView);
            // Hide the offer price when it equals the price, otherwise strike through the original price
            if((model.getGmproductMapping().get(0).getProductMapper()).get(0).getPrice().equals((model.getGmproductMapping().get(0).getProductMapper()).get(0).getOfferPrice())) {
                holder.discount_price.setVisibility(View.GONE);
                // Both branches set the flag explicitly because holders are reused; a row struck
                // through for an earlier product would otherwise stay struck.
                holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            else
            {
                holder.discount_price.setVisibility(View.VISIBLE);
                holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        else {
            holder.actual_price.setText("");
            holder.discount_price.setText("");
            // Clearing cancels any Glide request still pending for this view, so an image for a
            // product bound earlier to this recycled holder cannot land after the placeholder is
            // set.
            Glide.with(mContext).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.image_placeholder1);
        }

        // position is captured at bind time and the list is read again on tap, so the list must
        // still hold the same product at that index when the user taps.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                // The cart travels as one JSON string under the extra named cart, so the receiver
                // gets text rather than CartListModel objects.
                mContext.startActivity(new Intent(mContext, ProductDetailsGlobalMall.class)
                        .putExtra("gmProductUniqueId",categoryList.get(position).getGmProductUniqueId())
                        .putExtra("cart",gson.toJson(cartListModelList))


                );


            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder{

        TextView add_btn, item_Decrease, item_Increase, item_number,item_kg,actual_price,discount_price,brand_name,product_name;

        ImageView imageView;
        LinearLayout add_item_linear;
        RelativeLayout relativeLayout;
        RatingBar ratingBar;



        /**
         * Only these seven views are looked up; the remaining fields such as add_btn and
         * add_item_linear keep their default null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ratingBar=(RatingBar)itemView.findViewById(R.id.ratingBar);
            actual_price=(TextView)itemView.findViewById(R.id.actual_price);
            discount_price=(TextView)itemView.findViewById(R.id.discount_price);
            brand_name=(TextView)itemView.findViewById(R.id.brand_name);
            product_name=(TextView)itemView.findViewById(R.id.product_name);
            imageView=(ImageView) itemView.findViewById(R.id.imageView);
            relativeLayout=(RelativeLayout)itemView.findViewById(R.id.relativeLayout);

        }


    }

    private void addToCart(int items, String productInventoryId, int businessDetailsId) {
        apiInterface= ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject=new JSONObject();

        // A JSONException is only printed, so the request still goes out with whichever fields
        // were put before it.
        try {
            jsonObject.put("memberId",prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("productInventoryId",productInventoryId);
            jsonObject.put("businessDetailsId","");
            jsonObject.put("items",items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException",jsonObject.toString());
        Call<AddCartPojo> call=apiInterface.groceryAddtoCartPage(jsonObject.toString());

        call.enqueue(new Callback<AddCartPojo>() {
            @Override
            public void onResponse(Call<AddCartPojo> call, Response<AddCartPojo> response) {
                Log.d("onResponse",""+String.valueOf(response.body()));
                try {
                    // A non-2xx response is only logged below; a 2xx response with no body is
                    // reported as a missing member.
                    if(response.isSuccessful()){
                        if(response.body()==null){
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // The status match ignores case, so ok and OK both refresh. A null
                            // status throws and is caught below and logged. The cart text is
                            // refreshed only when a MainActivityGrocery instance exists.
                            if(response.body().getStatus().equalsIgnoreCase("OK")){
                                if(MainActivityGrocery.instance()!=null){
                                    MainActivityGrocery.instance().cartText();
                                }

                            }
                            else {
                                Toast.makeText(mContext,""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }catch (Exception e){
                    e.toString();
                    Log.d("onResponse",""+e.toString());
                }
                Log.d("onResponse",""+response);
            }

            @Override
            public void onFailure(Call<AddCartPojo> call, Throwable t) {
                // Network or conversion failures are only logged, and the user sees no message.
                call.cancel();
                Log.d("onResponse",""+t.toString());
            }
        });
    }

}
