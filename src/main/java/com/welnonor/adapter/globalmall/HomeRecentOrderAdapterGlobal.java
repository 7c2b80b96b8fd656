/*
 * Each bind fills name, price, offer price and image from the list entry at that position. The add
 * button passes quantity 1, the product unique id and the row position to addToCart. addToCart
 * builds the JSON body from the stored member id, sends it through the global mall client, and on
 * success calls getDetails on the running MainActivityGlobalMall. The list is held by reference,
 * so callers that change it must notify the adapter.
 */
package com.welnonor.adapter.globalmall;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.activity.globalmall.MainActivityGlobalMall;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.globalmallmodel.MasterPagedataGlobalMallList;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.CartListModel;
import com.welnonor.util.ApiClient;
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
 * Binds recent-order products into grocery_immunity_booster rows with the name, price, offer price
 * and first image. The add button puts one of the product in the mall cart.
 */
public class HomeRecentOrderAdapterGlobal extends RecyclerView.Adapter<HomeRecentOrderAdapterGlobal.ViewHolder> {

    Context mContext;
    List<MasterPagedataGlobalMallList> categoryList;
    List<CartListModel> cartListModelList=new ArrayList<>();
    private APIInterface apiInterface;
    private PrefsHelper prefsHelper;

    int id=-1;


    public HomeRecentOrderAdapterGlobal(List<MasterPagedataGlobalMallList> categoryList, Context mContext, List<CartListModel> cartListModelList) {
        this.categoryList=categoryList;
        this.mContext=mContext;
        this.cartListModelList=cartListModelList;

        // Kept for addToCart, which reads the member unique id from it on every request.
        prefsHelper=new PrefsHelper(mContext);
    }

    @Override
    public HomeRecentOrderAdapterGlobal.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grocery_immunity_booster, viewGroup, false);
        return new HomeRecentOrderAdapterGlobal.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeRecentOrderAdapterGlobal.ViewHolder holder, int position) {
        MasterPagedataGlobalMallList model = categoryList.get(position);


        holder.product_name.setText(model.getProductName());

        // There are no size checks here: every entry needs at least one mapping, and that mapping
        // at least one mapper and one image, or get(0) throws IndexOutOfBoundsException during
        // bind.
        holder.actual_price.setText("₹ "+model.getGmproductMapping().get(0).getProductMapper().get(0).getPrice());
        holder.discount_price.setText("₹ "+model.getGmproductMapping().get(0).getProductMapper().get(0).getOfferPrice());
        // The parsed base Uri becomes text again through the + concatenation, so Glide loads a
        // plain string and shows the placeholder until the image arrives.
        Glide.with(mContext)
                .load(Uri.parse("https://mall.example/globalmallservice/gmfiles/files/4/")+model.getGmproductMapping().get(0).getImages().get(0).getImagename())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(holder.imageView);

        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product unique id goes in as productInventoryId and the adapter position as
                // the third argument. Each tap adds exactly one item, so two taps send two
                // separate requests.
                addToCart(1, model.getGmProductUniqueId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder{

        TextView add_btn, item_Decrease, item_Increase, item_number,
                item_kg,actual_price,discount_price,product_name,brand_name;
        ImageView imageView;
        LinearLayout add_item_linear;
        RelativeLayout relativeLayout;


        /**
         * Only five views are looked up; the other fields keep their default null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            actual_price=(TextView)itemView.findViewById(R.id.actual_price);
            discount_price=(TextView)itemView.findViewById(R.id.discount_price);
            product_name=(TextView)itemView.findViewById(R.id.product_name);
            imageView=(ImageView) itemView.findViewById(R.id.imageView);
            add_btn=(TextView)itemView.findViewById(R.id.add_btn);
            // The strike-through is set once when the holder is created and never cleared in bind,
            // so every row shows the price struck, even when it equals the offer price.
            actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }


    }

    /**
     * Posts a cart update for the member whose id is stored in preferences. On an OK status it
     * refreshes the mall's cart badge; otherwise it shows the server message.
     */
    private void addToCart(int items, String productInventoryId, int businessDetailsId) {
        // A fresh service is created from the global mall client on every call.
        apiInterface= ApiClient.getClientForGlobalMall().create(APIInterface.class);
        JSONObject jsonObject=new JSONObject();

        // A JSONException is only printed; the request is still sent with the fields put so far.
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
                    // A non-2xx response falls through to the final log line with no message to
                    // the user.
                    if(response.isSuccessful()){
                        if(response.body()==null){
                            Toast.makeText(mContext, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // equalsIgnoreCase accepts ok in any letter case. A null status
                            // throws, is caught below and only logged, as is any other exception
                            // while handling the body.
                            if(response.body().getStatus().equalsIgnoreCase("OK")){
                                // getDetails runs only while a MainActivityGlobalMall instance is
                                // available; otherwise the item is added without any refresh.
                                if(MainActivityGlobalMall.instance()!=null){
                                    MainActivityGlobalMall.instance().getDetails();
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
                // Failures such as no network are only logged, with no message to the user.
                call.cancel();
                Log.d("onResponse",""+t.toString());
            }
        });
    }

}
