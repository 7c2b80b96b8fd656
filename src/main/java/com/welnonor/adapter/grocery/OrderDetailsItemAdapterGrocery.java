/*
 * Lists the products of one order with price, quantity, size and image. Tapping a row's rating
 * icon opens a dialog to rate that product. The dialog's views, the chosen rating and the dialog
 * itself are kept in adapter fields, so only the most recently opened dialog is referenced.
 * Submitting requires a nonzero rating and a nonempty review. It then posts a JSON body through
 * Retrofit that carries the product's inventory id, the stored member id, and the order number
 * given to the constructor. Only the success response closes the dialog.
 */
package com.welnonor.adapter.grocery;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.deliverypojo.RatingPojo;
import com.welnonor.model.grocerymodel.ItemModel;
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

public class OrderDetailsItemAdapterGrocery extends RecyclerView.Adapter<OrderDetailsItemAdapterGrocery.ViewHolder>
{
    /**
     * Not null-checked: getItemCount calls size() directly, so a null list throws.
     */
    List<ItemModel> itemList;
    Context mContext;
    /**
     * Sent as orderProductUniqueId with every rating submitted from this adapter.
     */
    String ordernumber;
    /**
     * These views, along with the rating bar and review box below, are reassigned by each call to
     * viewItemsPopup and point into the latest dialog.
     */
    private TextView close_text, not_now, submit_rating;
    private RatingBar ratingBar;
    private EditText review_text;
    private PrefsHelper prefsHelper;
    /**
     * A value of 0 means no star chosen, and submit refuses it. It is reset to 0 whenever a new
     * dialog opens.
     */
    private float ratingBar_float = 0;
    /**
     * Because this is a single field, a late success response dismisses whichever dialog is
     * current when it arrives.
     */
    private Dialog viewItems_popup;
    private APIInterface apiInterface;

    public OrderDetailsItemAdapterGrocery(List<ItemModel> itemList, Context mContext,String ordernumber)
    {
        this.itemList = itemList;
        this.mContext = mContext;
        this.ordernumber = ordernumber;
        // Used at submit time to read the member id that goes into the rating request.
        prefsHelper = new PrefsHelper(mContext);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_revirew_order, parent, false);
        return new OrderDetailsItemAdapterGrocery.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        ItemModel itemModel=itemList.get(position);

        // Equal prices show one plain price. Otherwise the offer price appears and the original is
        // struck through, for example 50 struck with 40 shown. Both branches set the flag
        // explicitly, because a recycled holder would otherwise keep the strike-through of its
        // previous row.
        if(itemModel.getPrice().equals(itemModel.getOfferPrice())) {
            holder.discount_price.setVisibility(View.GONE);
            // Masking with the inverted flag clears only the strike-through bit and leaves the
            // other paint flags as they were.
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.discount_price.setVisibility(View.VISIBLE);
            holder.actual_price.setPaintFlags(holder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.product_name.setText(""+itemModel.getProductName());
        holder.actual_price.setText("₹ "+itemModel.getPrice());
        holder.discount_price.setText("₹ "+itemModel.getOfferPrice());
        holder.item_total.setText("Quantity: "+ itemModel.getItemQuantity());
        // Joins size and unit with a space, for example 500 and "g" give "500 g".
        holder.item_kg.setText(""+itemModel.getSize()+" "+itemModel.getUnitName());


        // The parsed Uri is turned back into text by the string concatenation, so Glide receives
        // the base path followed by the image name as a String. The placeholder is shown while the
        // image loads.
        Glide.with(mContext)
                .load(Uri.parse("https://media.example/groceryservice-new/groceryfiles/files/4/") + itemModel.getImage1Name())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(holder.imageView);




        holder.rating_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time selects the item, and its inventory id is
                // what the rating is attached to.
                viewItemsPopup(itemList.get(position).getProductInventoryId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView,rating_image;
        TextView actual_price,discount_price,brand_name,product_name,item_kg,item_total;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.item_total = itemView.findViewById(R.id.item_total);
            this.actual_price = itemView.findViewById(R.id.actual_price);
            this.discount_price = itemView.findViewById(R.id.discount_price);
            this.brand_name = itemView.findViewById(R.id.brand_name);
            this.item_kg = itemView.findViewById(R.id.item_kg);
            this.product_name = itemView.findViewById(R.id.product_name);
            this.rating_image = itemView.findViewById(R.id.rating_image);
            this.imageView = itemView.findViewById(R.id.imageView);

        }
    }


    /**
     * Builds a fresh dialog on every tap. The id is captured by the submit listener and sent as
     * ratingTOUniqueId.
     */
    private void viewItemsPopup(final String id) {
        // Resets the rating so a star count from an earlier dialog cannot satisfy the zero check
        // in this one.
        ratingBar_float = 0;
        viewItems_popup = new Dialog(mContext);
        viewItems_popup.setContentView(R.layout.delivery_rating);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = viewItems_popup.getWindow();
        // When the window is null, sizing, animation and background styling are skipped, but the
        // views are still wired and the dialog is still shown.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            // The dialog spans the full width and is only as tall as its content.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            viewItems_popup.setCancelable(true);
            viewItems_popup.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // A transparent window background lets the layout's own background shapes show.
            viewItems_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // setWhiteNavigationBar relies on LayerDrawable.setLayerInsetTop, which exists only
            // from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewItems_popup);
            }
        }


        TextView rate_text=(TextView)viewItems_popup.findViewById(R.id.rate_text);
        rate_text.setText("Rate to product");
        close_text=(TextView)viewItems_popup.findViewById(R.id.close_text);
        ratingBar=(RatingBar)viewItems_popup.findViewById(R.id.ratingBar);
        review_text=(EditText)viewItems_popup.findViewById(R.id.review_text);
        not_now=(TextView)viewItems_popup.findViewById(R.id.not_now);
        submit_rating=(TextView)viewItems_popup.findViewById(R.id.submit_rating);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingBar_float, boolean b) {
                // The callback parameter shadows the field, so the qualified this is needed.
                // Without it the assignment would only change the parameter.
                OrderDetailsItemAdapterGrocery.this.ratingBar_float=ratingBar_float;
                Log.d("ratingBar_float",""+OrderDetailsItemAdapterGrocery.this.ratingBar_float);
            }
        });

        close_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewItems_popup.dismiss();
            }
        });

        not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewItems_popup.dismiss();
            }
        });

        submit_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reviewText=review_text.getText().toString();
                // Zero means no star was chosen. The rating is checked before the review, so an
                // empty dialog reports the missing rating first.
                if(ratingBar_float==0){
                    Toast.makeText(mContext, "Please rate first", Toast.LENGTH_SHORT).show();
                }else if(reviewText.equalsIgnoreCase("")){
                    Toast.makeText(mContext, "Please write review of delivery person", Toast.LENGTH_SHORT).show();
                }else {
                    ratingSubmit(reviewText,id);
                }
            }
        });

        viewItems_popup.show();

    }

    /**
     * Builds a two-layer window background: an empty gradient layer, and a white rectangle whose
     * top is inset by the display height. Only the area past that height, for example below 1920
     * px on a 1920 px tall display, is painted white.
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
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Shows a progress dialog, builds the request body and sends it asynchronously. Each callback
     * path closes the progress dialog.
     */
    private void ratingSubmit( final String reviewtext,final String id) {
        CommonMethods.GetDialog(mContext, "", "Please wait..");
        apiInterface = ApiClient.getClientForDelivery().create(APIInterface.class);

        // If put throws, the object built so far is still sent, because the call below sits
        // outside this try block.
        JSONObject deliverySubmitJson = new JSONObject();
        try {
            deliverySubmitJson.put("ratingTO", "PRODUCT");
            deliverySubmitJson.put("ratingTOUniqueId", id);
            deliverySubmitJson.put("memberUniqueId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            // Sent as the bar's float value, for example 3.5 for three and a half stars.
            deliverySubmitJson.put("rating", ratingBar_float);
            deliverySubmitJson.put("comments", reviewtext);
            deliverySubmitJson.put("orderProductUniqueId",ordernumber);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSONException", deliverySubmitJson.toString());

        // Retrofit's enqueue returns at once. On Android the callbacks arrive on the main thread,
        // which is why they can touch views and show toasts directly.
        apiInterface.GroceryRating(deliverySubmitJson.toString()).enqueue(new Callback<RatingPojo>() {
            @Override
            public void onResponse(Call<RatingPojo> call, Response<RatingPojo> response) {
                try {

                    // A non-2xx response, or a status other than "success", shows no message and
                    // leaves the rating dialog open. Only the progress dialog is closed.
                    if (response.isSuccessful() ) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Internal Server error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus().equalsIgnoreCase("success") ) {
                            viewItems_popup.dismiss();
                            String responsepojo = response.body().getMessage();

                            Toast.makeText(mContext, "" + responsepojo, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                catch (Exception e) {
                    e.toString();
                    Log.d("onResponse", "" + e.toString());
                }
                // Placed after the try/catch so the progress dialog closes on every response path,
                // including when parsing throws.
                CommonMethods.dismissDialog();
            }
            @Override
            public void onFailure(Call<RatingPojo> call, Throwable t) {
                // Cancels the failed call, closes the progress dialog and logs the error. The
                // rating dialog stays open.
                call.cancel();
                CommonMethods.dismissDialog();
                Log.d("onResponse", "" + t.toString());

            }
        });
    }
}
