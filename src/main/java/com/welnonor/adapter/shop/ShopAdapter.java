/*
 * Binds a list of MultiModel items into RecyclerView rows. Each row is inflated from one layout
 * that holds two alternative sections, and a mode string fixed at construction decides which
 * section shows. In "places" mode the row shows a destination: encrypted fields go through
 * MemberCodeEncryptorDecryptorLogin.decrypt before display, and a nested horizontal list shows the
 * images. Its clicks report the destination id to the ShopAdapterInterface callback, place a phone
 * call, or open MapActivity with decrypted coordinates. In any other mode the row shows a shop
 * with name, hours, rating and a circular profile image, and a click stores the product id and
 * starts ShopDetailsFragment.
 */
package com.welnonor.adapter.shop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.MapActivity;
import com.welnonor.fragment.shop.ShopDetailsFragment;
import com.welnonor.model.shop.MultiModel;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyViewHolder> {

    /**
     * Backing list, held by reference; replaced by updateList and read by position in
     * onBindViewHolder and getItemCount.
     */
    private List<MultiModel> productList;
    Context context;
    /**
     * Host callback; receives the merchant destination id when a places row's inner layout is
     * clicked.
     */
    ShopAdapterInterface shopAdapterInterface;
    /**
     * Overwritten on every places-mode bind with that item's image list, so it holds the list of
     * the row bound last; the same list feeds the header image and the nested PlacesImagesAdapter.
     */
    private ArrayList<String> placesImagesNear;
    String _name;
    private ArrayList<String> placesImagesNearSingle;
    AlertDialog alertDialog;
    TextView name_of_org;
    /**
     * Row mode, set only by the constructor; "places" in any letter case selects the destination
     * section, any other value the shop section.
     */
    String checkfromwhere;
    private ArrayList<Integer> mSectionPositions;
    private RequestOptions options;

    /**
     * checkfromwhere must not be null, because onBindViewHolder calls equalsIgnoreCase on it for
     * every row.
     */
    public ShopAdapter(List<MultiModel> productList, Context context, String checkfromwhere, ShopAdapterInterface shopAdapterInterface) {
        this.productList = productList;
        this.context = context;
        this.shopAdapterInterface = shopAdapterInterface;
        this.checkfromwhere = checkfromwhere;



        System.out.println("===== checkfromwher 1 : "+checkfromwhere);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here (false) because RecyclerView adds it itself; every row
        // carries both sections and bind toggles their visibility.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_shop_near, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * The mode is fixed for the adapter, so every row takes the same branch; each branch still
     * sets both sections' visibility explicitly.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MultiModel product = productList.get(position);
        if (checkfromwhere.equalsIgnoreCase("places")) {
            placesImagesNear = product.getPlaceImages();
            holder.shopclick_layout_for_places.setVisibility(View.VISIBLE);
            holder.shopclick_layout.setVisibility(View.GONE);

            // A null image list makes no Glide call for the header image; an empty list loads the
            // placeholder drawable instead.
            if (placesImagesNear != null) {
                if (placesImagesNear.size() != 0) {
                    // Only the first image is used for the header; its stored name is decrypted
                    // before use unless it is null.
                    String  picName = placesImagesNear.get(0);
                    if (picName != null) {
                        picName = MemberCodeEncryptorDecryptorLogin.decrypt(picName, context);
                    }
                    System.out.println("===== placesImagesNearSingle in shop adapter : " + picName);
                    // Uri plus String concatenates as text, so the load target is the text of
                    // Constants.file_path_near_places followed directly by the decrypted file
                    // name.
                    Glide.with(context.getApplicationContext())
                            .load(Uri.parse(Constants.file_path_near_places) + picName)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.image_placeholder1))
                            .into(holder.imgShopPlaces);
                } else {
                    Glide.with(context.getApplicationContext())
                            .load(R.drawable.image_placeholder1)
                            .apply(new RequestOptions())
                            .into(holder.imgShopPlaces);
                }
            }


            // getMerchantDestinationName must return non-null; an empty name skips decryption and
            // shows blank text.
            if (!product.getMerchantDestinationName().equalsIgnoreCase("")) {
                holder.namePlaces.setText(MemberCodeEncryptorDecryptorLogin.decrypt(product.getMerchantDestinationName(), context));
            } else {
                holder.namePlaces.setText("");
            }
            holder.placeName.setText(product.getDestinationName());


            holder.distancePlaces.setText(product.getDestinationDistancePlaces());

            // The contact person is written only when present; a null value leaves this TextView
            // unchanged.
            if (product.getContactPersonPlaces()!=null){
                holder.contactPersonName.setText(MemberCodeEncryptorDecryptorLogin.decrypt(product.getContactPersonPlaces(),context));

            }
            // Each of these fields is decrypted once to test the result for null and again to
            // display it; a null result leaves the TextView unchanged.
            if(MemberCodeEncryptorDecryptorLogin.decrypt(product.getDescriptionPlaces(),context)!=null){
                holder.description.setText(MemberCodeEncryptorDecryptorLogin.decrypt(product.getDescriptionPlaces(),context));
            }

            if (MemberCodeEncryptorDecryptorLogin.decrypt(product.getClosedOn(), context)!=null)
            {
                holder.close_text.setText(MemberCodeEncryptorDecryptorLogin.decrypt(product.getClosedOn(),context));
            }

            if(MemberCodeEncryptorDecryptorLogin.decrypt(product.getAddressLine1Places(),context)!=null){
                // Joins decrypted address line, city, zone and decrypted pincode with single
                // spaces; city and zone are shown as stored, without decryption.
                holder.address_text.setText( MemberCodeEncryptorDecryptorLogin.decrypt(product.getAddressLine1Places(),context)+" "+product.getCityPlaces()+" "+product.getPlacesWithZone()+" "+MemberCodeEncryptorDecryptorLogin.decrypt(product.getPincode(),context));
            }


            Log.d("address_text",""+productList.get(position).getContactNumberPlaces());
            // The call row is shown only when a number exists and is hidden otherwise, so a
            // recycled holder does not keep another row's phone section.
            if (productList.get(position).getContactNumberPlaces() != null) {

                holder.lnr_for_call_layout.setVisibility(View.VISIBLE);

                holder.near_call_first.setText(MemberCodeEncryptorDecryptorLogin.decrypt(productList.get(position).getContactNumberPlaces(),context));

            }
            else  {
                holder.lnr_for_call_layout.setVisibility(View.GONE);
            }

            // A non-null email shows the email row with the decrypted address; a null email hides
            // the row.
            if(productList.get(position).getContactEmailPlaces() !=null){

                holder.email_linear.setVisibility(View.VISIBLE);

                if(!productList.get(position).getContactEmailPlaces().equalsIgnoreCase("")) {
                    holder.near_places_email.setText(MemberCodeEncryptorDecryptorLogin.decrypt(productList.get(position).getContactEmailPlaces(),context));
                } else {
                    holder.near_places_email.setText(MemberCodeEncryptorDecryptorLogin.decrypt(productList.get(position).getContactEmailPlaces(), context));
                }

            } else {
                holder.email_linear.setVisibility(View.GONE);
            }

            // getNearLandmark must return non-null; an empty landmark shows blank text instead of
            // being decrypted.
            if(!productList.get(position).getNearLandmark().equalsIgnoreCase("")) {
                holder.near_by_station.setText(MemberCodeEncryptorDecryptorLogin.decrypt(productList.get(position).getNearLandmark(),context));
            } else {
                holder.near_by_station.setText("");
            }

            holder.places_city.setText(productList.get(position).getCityPlaces());
            holder.places_city_zone.setText(productList.get(position).getPlacesWithZone());

            if(!productList.get(position).getMerchantDestinationName().equalsIgnoreCase("")) {
                holder.shop_image_place_text.setText(MemberCodeEncryptorDecryptorLogin.decrypt(productList.get(position).getMerchantDestinationName(),context));
            } else {
                holder.shop_image_place_text.setText("");
            }

            // A new nested adapter is built on every bind and may receive a null list when the
            // item has no images.
            PlacesImagesAdapter adapter = new PlacesImagesAdapter(context, placesImagesNear);
            holder.listviewplacesimage.setAdapter(adapter);

            // Captured still encrypted; the call click trims it and decrypts it only when tapped.
            String contactNumber = productList.get(position).getContactNumberPlaces();

            // Coordinates are captured still encrypted; the direction click decrypts them only
            // after checking them.
            final String shopNearMerchantLat = productList.get(position).getLatitudePlaces();
            final String shopNearMerchantLong = productList.get(position).getLongitudePlaces();

            System.out.println("contact number in shop adapter : "+contactNumber);

            System.out.println("shopNearMerchantLat in shop adapter : "+shopNearMerchantLat + shopNearMerchantLong);

            // The destination id goes to the host through the interface; the adapter itself does
            // not navigate for this click.
            holder.lnr_inside_place.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shopAdapterInterface.onClickDestinationByPlaces(productList.get(position).getMerchantDestinationId());
                }
            });


            // ACTION_CALL dials at once rather than opening the dialer, which is why the
            // CALL_PHONE permission is checked before startActivity.
            holder.near_places_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(contactNumber != null){
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + MemberCodeEncryptorDecryptorLogin.decrypt(contactNumber.trim(),context)));
                            // Without the call permission the click is silently ignored
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                                return;
                            } else {
                                context.startActivity(callIntent);
                            }
                        }else {
                            // A null number shows a short toast instead of dialing.
                            Toast.makeText(context, context.getResources().getString(R.string.phone_not_available_for_this), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any failure while building or starting the call is printed and
                        // swallowed, so the click has no visible effect.
                        e.printStackTrace();
                    }
                }
            });

            holder.lnr_for_near_place_direction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both captured values must be non-null; if either equals the text "null" in
                    // any case, the click does nothing.
                    if (!shopNearMerchantLat.equalsIgnoreCase("null") && !shopNearMerchantLong.equalsIgnoreCase("null")) {
                        Intent gotomap = new Intent(context, MapActivity.class);
                        gotomap.putExtra("SHOP_MERCHANT_LAT", MemberCodeEncryptorDecryptorLogin.decrypt(shopNearMerchantLat, context));
                        gotomap.putExtra("SHOP_MERCHANT_LONG", MemberCodeEncryptorDecryptorLogin.decrypt(shopNearMerchantLong, context));
                        context.startActivity(gotomap);
                    }
                }
            });






        } else {
            // Shop mode: the destination section is hidden and the shop section shown.
            holder.shopclick_layout_for_places.setVisibility(View.GONE);
            holder.shopclick_layout.setVisibility(View.VISIBLE);

            _name = productList.get(position).getName();
            holder.name.setText(product.getName());
            holder.place.setText(product.getPlace());
            holder.distance.setText(product.getDistance());
            // Times are split on ':' and only the first two parts kept, e.g. "09:30:00" becomes
            // "09:30". A time with no ':' (such as "null") or a null time throws. The exception is
            // caught, so neither hours TextView is updated for that row.
            try {
                // These shared fields are reset on every bind so an empty time shows blank instead
                // of the previous row's value.
                finalOpenTime = "";
                finalCloseTime = "";
                if (!product.getOpeningtime().equalsIgnoreCase("")){
                    String[] arrOfStr = product.getOpeningtime().split(":");
                    finalOpenTime = arrOfStr[0] + ":" + arrOfStr[1];
                    System.out.println("==== final open time : " + finalOpenTime);
                }

                if (!product.getClosingTime().equalsIgnoreCase("")){
                    String[] arrOfStrTime = product.getClosingTime().split(":");
                    finalCloseTime = arrOfStrTime[0] + ":" + arrOfStrTime[1];
                    System.out.println("==== final close time : " + finalCloseTime);
                }

                System.out.println("==== final close open time : " + finalOpenTime + finalCloseTime);
                // opening shows the raw stored strings; shop_open shows the trimmed hour:minute
                // forms.
                holder.opening.setText(product.getOpeningtime() + " to " + product.getClosingTime());
                holder.shop_open.setText(finalOpenTime + " to " + finalCloseTime);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rating must be non-null and, unless it is the text "null" (which shows 0 stars),
            // must parse as a float.
            if (!product.getRating().equalsIgnoreCase("null")) {
                holder.ratingBar.setRating(Float.parseFloat(product.getRating()));
            } else {
                holder.ratingBar.setRating(0);
            }

            // With opening time "null" the row hides shop_open; the split above has already failed
            // for that value, leaving its text unchanged.
            if (product.getOpeningtime().equalsIgnoreCase("null")) {
                holder.shop_open.setVisibility(View.GONE);
            } else
                holder.shop_open.setVisibility(View.VISIBLE);


            try {
                if (product.getProfileImage() != null) {
                    // Loads as a bitmap, scaled to 100×100, from the merchant path text plus the
                    // decrypted image name, showing user_round until it arrives.
                    Glide.with(context)
                            .asBitmap()
                            .load(Uri.parse(Constants.merchantfile) + MemberCodeEncryptorDecryptorLogin.decrypt(product.getProfileImage(), context))
                            .apply(new RequestOptions().placeholder(R.drawable.user_round))
                            .override(100, 100)
                            .into(new BitmapImageViewTarget(holder.img) {
                                // Replaces the default target behaviour so the loaded bitmap is
                                // shown as a circular drawable rather than the plain bitmap.
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    holder.img.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                } else {
                    // Clearing cancels any earlier Glide load for this recycled ImageView, so an
                    // old request cannot overwrite the default image set next.
                    Glide.with(context).clear(holder.img);
                    holder.img.setImageResource(R.drawable.user_round);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The product id is saved to preferences before the Intent starts. Location, distance
            // and name go into the extras exactly as stored, without decryption.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    PrefsHelper.getPrefsHelper().savePref(Constants.Product_ID, product.getId());
                    bundle.putString(Constants.SHOP_MERCHENT_LAT, product.getMerchanrLat());
                    bundle.putString(Constants.SHOP_MERCHENT_LONG, product.getMerchantlong());
                    bundle.putString(Constants.SHOP_MERCHENT_DISTANCE, product.getDistance());
                    bundle.putString(Constants.SHOP_MERCHENT_NAME, product.getName());
                    // ShopDetailsFragment is started as an Intent target with the bundle attached
                    // as extras.
                    Intent intent = new Intent(context, ShopDetailsFragment.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });


        }

    }


    @Override
    public int getItemCount() {
        // Counts the current backing list; updateList changes what this returns.
        return productList.size();
    }

    /**
     * Swaps in the new list by reference and redraws every row; the mode argument is only logged,
     * and rows keep the mode given to the constructor.
     */
    public void updateList(List<MultiModel> list, String checkFromWhere) {
        System.out.println("===== checkfromwher places 1 : "+checkFromWhere);
        productList = list;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host; called once per click on a places row's inner layout.
     */
    public interface ShopAdapterInterface {
        void onClickDestinationByPlaces(String merchantDestinationId);
    }

    /**
     * Looks up the views of both sections once per holder and applies the header font to them, so
     * binding only fills values and toggles visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, place, namePlaces,
                placeName, places_city, places_city_zone;
        TextView category, distance, distancePlaces,
                near_call_first, near_call_second, near_places_email,near_by_station,
                shop_image_place_text;
        TextView contactPersonName;
        TextView close_text;
        TextView address_text;
        TextView opening;
        TextView description;
        ImageView img,imgShopPlaces,near_places_call;
        LinearLayout shop_layout;LinearLayout shop_layout_places;
        LinearLayout shopclick_layout;LinearLayout shopclick_layout_for_places;
        LinearLayout lnr_for_call_layout,email_linear,lnr_inside_place,lnr_for_near_place_direction;
        RatingBar ratingBar;
        TextView shop_open;
        private RecyclerView listviewplacesimage;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.shop_name);
            close_text=(TextView) view.findViewById(R.id.close_text);
            address_text = (TextView) view.findViewById(R.id.address_text);
            category = (TextView) view.findViewById(R.id.category_name);
            distance =(TextView) view.findViewById(R.id.distance_name);
            opening = (TextView) view.findViewById(R.id.opening);
            place = (TextView) view.findViewById(R.id.place);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            img = (ImageView) view.findViewById(R.id.shop_img);
            shop_layout = (LinearLayout) view.findViewById(R.id.shop_layout);
            lnr_for_call_layout = (LinearLayout) view.findViewById(R.id.lnr_for_call_layout);
            email_linear= (LinearLayout) view.findViewById(R.id.email_linear);
            shopclick_layout = (LinearLayout) view.findViewById(R.id.shopclick_layout);
            description=(TextView) view.findViewById(R.id.description);
            shop_open = (TextView) view.findViewById(R.id.shop_open);

            name.setTypeface(CommonMethods.headerFont(context));
            category.setTypeface(CommonMethods.headerFont(context));
            distance.setTypeface(CommonMethods.headerFont(context));
            place.setTypeface(CommonMethods.headerFont(context));
            shop_open.setTypeface(CommonMethods.headerFont(context));

            namePlaces = (TextView) view.findViewById(R.id.shop_namee);
            shop_layout_places = (LinearLayout) view.findViewById(R.id.shop_layout_places);
            shopclick_layout_for_places = (LinearLayout) view.findViewById(R.id.shopclick_layout_for_places);
            placeName = (TextView) view.findViewById(R.id.placee);
            imgShopPlaces = (ImageView) view.findViewById(R.id.shop_img_places);
            lnr_inside_place = (LinearLayout) view.findViewById(R.id.lnr_inside_place);

            places_city = (TextView) view.findViewById(R.id.places_city);
            places_city_zone =(TextView) view.findViewById(R.id.places_city_zone);
            distancePlaces = (TextView) view.findViewById(R.id.distance_namee);
            near_places_call = (ImageView) view.findViewById(R.id.near_places_call);
            near_call_first = (TextView) view.findViewById(R.id.near_call_first);
            near_call_second = (TextView) view.findViewById(R.id.near_call_second);
            near_places_email = (TextView) view.findViewById(R.id.near_places_email);
            near_by_station = (TextView) view.findViewById(R.id.near_by_station);
            lnr_for_near_place_direction = (LinearLayout) view.findViewById(R.id.lnr_for_near_place_direction);
            shop_image_place_text =(TextView)view.findViewById(R.id.shop_image_place_text);
            contactPersonName =(TextView)view.findViewById(R.id.contactPersonName);

            // The nested image list scrolls horizontally; fixed size lets RecyclerView skip
            // relayout when its adapter contents change.
            listviewplacesimage = (RecyclerView) view.findViewById(R.id.listviewplacesimage);
            listviewplacesimage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            listviewplacesimage.setHasFixedSize(true);

            namePlaces.setTypeface(CommonMethods.headerFont(context));
            placeName.setTypeface(CommonMethods.headerFont(context));
            distancePlaces.setTypeface(CommonMethods.headerFont(context));
            near_call_first.setTypeface(CommonMethods.headerFont(context));
            near_call_second.setTypeface(CommonMethods.headerFont(context));

            places_city.setTypeface(CommonMethods.headerFont(context));
            places_city_zone.setTypeface(CommonMethods.headerFont(context));
            near_places_email.setTypeface(CommonMethods.headerFont(context));
            near_by_station.setTypeface(CommonMethods.headerFont(context));
            shop_image_place_text.setTypeface(CommonMethods.headerFont(context));
            contactPersonName.setTypeface(CommonMethods.headerFont(context));

        }
    }

    /**
     * Shared by all binds and written only in the shop branch, where they are reset before each
     * row's times are parsed.
     */
    private String finalCloseTime;
    private String finalOpenTime;
}
