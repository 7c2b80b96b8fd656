/*
 * Lists the member's saved addresses and lets each one be edited or deleted. Each row shows the
 * address, its GPS address and an icon chosen by address type. Edit opens the add-address screen
 * prefilled with the row's data, while delete first shows a confirmation dialog. Confirming sends
 * the member id from preferences and the address id to the remove-address API. On a "success"
 * status the dialog closes, the matching rows leave the list and the list is redrawn.
 * dialog_delete_home is shared adapter state, so the response closes the dialog from the most
 * recent delete tap.
 */
package com.welnonor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.restaurant.AddAddressRestuarant;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.GetAddressModelRestuarant;
import com.welnonor.model.pojo.DeleteSavedAddressPojoRestuarant;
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

public class GetAddressAdapterRestuarant extends RecyclerView.Adapter<GetAddressAdapterRestuarant.ViewHolder> {

    Context mContext;
    List<GetAddressModelRestuarant> getAddressModelRestuarant;
    /**
     * Built from the context in the constructor; removeAddress reads the member's unique id from
     * it.
     */
    PrefsHelper prefsHelper;

    private APIInterface apiInterface;
    /**
     * Points at the most recently opened confirmation dialog, and the API response dismisses
     * whatever it points to when the reply arrives.
     */
    Dialog dialog_delete_home;


    public GetAddressAdapterRestuarant(List<GetAddressModelRestuarant> getAddressModelRestuarant, Context mContext) {
        this.getAddressModelRestuarant = getAddressModelRestuarant;
        this.mContext = mContext;
        prefsHelper = new PrefsHelper(mContext);
    }

    @NonNull
    @Override
    public GetAddressAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.getaddesslayout_restuarant, parent, false);

        return new GetAddressAdapterRestuarant.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GetAddressModelRestuarant getAddressModelRestuarantdata = getAddressModelRestuarant.get(position);

        holder.address.setText(getAddressModelRestuarantdata.getAddress());
        holder.gpsAddress.setText(getAddressModelRestuarantdata.getGpsAddress());
        // The type is matched ignoring case: "Home" and "Office" get their own icons, and any
        // other value gets the marker icon.
        if (getAddressModelRestuarantdata.getAddressType().equalsIgnoreCase("Home")) {
            holder.addressType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_home_restuarant_restuarant));
        } else if (getAddressModelRestuarantdata.getAddressType().equalsIgnoreCase("Office")) {
            holder.addressType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_company_restuarant));
        } else {
            holder.addressType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_marker_restuarant));
        }


        //open Add Address screen for editing Address
        holder.edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored latitude and longitude strings are parsed to doubles for the extras.
                // "from" is set to "saved" so the add-address screen receives the address, type
                // and landmark alongside the coordinates.
                mContext.startActivity(new Intent(mContext, AddAddressRestuarant.class).putExtra("lat", Double.parseDouble(getAddressModelRestuarantdata.getLatitude())).putExtra("lng",
                        Double.parseDouble(getAddressModelRestuarantdata.getLongitude())).putExtra("from", "saved").putExtra("address", getAddressModelRestuarantdata.getAddress()).
                        putExtra("addressType", getAddressModelRestuarantdata.getAddressType())
                        .putExtra("landmark", getAddressModelRestuarantdata.getLandmark()));
            }
        });

        holder.delete_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is captured per row, so each delete button confirms and removes only its
                // own address.
                deleteAddress(getAddressModelRestuarantdata.getMemberFoodAddressId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return getAddressModelRestuarant.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView address, gpsAddress, edit_address, delete_address;
        ImageView addressType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            delete_address = itemView.findViewById(R.id.delete_address);
            edit_address = itemView.findViewById(R.id.edit_address);
            addressType = itemView.findViewById(R.id.addressType);
            address = itemView.findViewById(R.id.address);
            gpsAddress = itemView.findViewById(R.id.gpsAddress);


        }

    }

    //this Method will open delete Pop Up Dialog
    private void deleteAddress(String memberFoodAddressId) {
        // A fresh dialog is built on each call and replaces the field's earlier reference.
        dialog_delete_home = new Dialog(mContext);
        dialog_delete_home.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_delete_home.setContentView(R.layout.delete_address_restuarant);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog_delete_home.getWindow();
        // The dialog is sized and shown only when it has a window. It is stretched to full width,
        // and its background is made transparent so the layout's own shape shows.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialog_delete_home.setCancelable(true);
            dialog_delete_home.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_delete_home.show();
        }

        // no_text_home only closes the dialog, while cancel_text_home starts the removal. The
        // dialog then stays open until the server answers with success.
        TextView no_text_home = dialog_delete_home.findViewById(R.id.no_text_home);
        TextView cancel_text_home = dialog_delete_home.findViewById(R.id.cancel_text_home);
        no_text_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_delete_home.dismiss();
            }
        });

        cancel_text_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAddress(memberFoodAddressId);
            }
        });
    }

    //Web Api Call for remove Address
    private void removeAddress(String memberFoodAddressId) {
        // Shows the shared progress dialog, which every path of both callbacks closes through
        // CommonMethods.dismissDialog.
        CommonMethods.GetDialog(mContext, "Please wait...", "");
        apiInterface = ApiClient.getClientForRestaurant().create(APIInterface.class);

        // A JSONException from put is only printed, and the request is still sent with whichever
        // fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));
            jsonObject.put("memberFoodAddressId", memberFoodAddressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Retrofit's enqueue runs the request in the background and delivers onResponse or
        // onFailure on the main thread, which lets the callbacks touch views and the list.
        apiInterface.removeAddress(jsonObject.toString()).enqueue(new Callback<DeleteSavedAddressPojoRestuarant>() {
            @Override
            public void onResponse(Call<DeleteSavedAddressPojoRestuarant> call, Response<DeleteSavedAddressPojoRestuarant> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply with an empty body shows a toast, while an
                        // unsuccessful HTTP code shows nothing.
                        if (response.body() == null) {
                            Toast.makeText(mContext, " Not Data Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the status "success", ignoring case, closes the confirmation
                            // dialog and drops the deleted row. Any other status leaves the dialog
                            // open with no message.
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                dialog_delete_home.dismiss();
                                Toast.makeText(mContext, " Address delete Successfully", Toast.LENGTH_SHORT).show();
                                // Removes every row with the deleted id. The i-- after remove
                                // re-checks the slot the next element slid into. For example,
                                // deleting b from [a,b,b,c] removes at i=1, steps back to 0, then
                                // finds the second b again at i=1, leaving [a,c].
                                for (int i = 0; i < getAddressModelRestuarant.size(); i++) {
                                    if (memberFoodAddressId.equals(getAddressModelRestuarant.get(i).getMemberFoodAddressId())) getAddressModelRestuarant.remove(i--);
                                }
                                // Redraws the whole list, because rows may have been removed at
                                // any positions.
                                notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a null status, is logged
                    // under "RESs", and the progress dialog is still dismissed afterwards.
                    e.toString();
                    Log.d("RESs", "" + e.toString());
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<DeleteSavedAddressPojoRestuarant> call, Throwable t) {
                // On a network failure the call is cancelled and logged, and the progress dialog
                // closes while the confirmation dialog stays open.
                call.cancel();
                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }
}
