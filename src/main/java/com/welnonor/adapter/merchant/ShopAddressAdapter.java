/*
 * Shows a list of shop addresses in a RecyclerView, where each row holds one joined address line
 * and the country. When a row is bound, the address lines, pincode and landmark go through
 * MemberCodeEncryptorDecryptorLogin.decrypt with the stored context, and city, zone and country
 * are copied as they are. The seven string fields are shared by all binds, so each bind first
 * resets them to empty and then fills only the parts that are present.
 */
package com.welnonor.adapter.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.model.merchant.ShopAddressModel;

import java.util.List;

public class ShopAddressAdapter extends RecyclerView.Adapter<ShopAddressAdapter.MyViewHolder> {
    List<ShopAddressModel> bankmodelList;
    /**
     * These hold the values of the row being bound and live across binds, so they must be reset
     * before each row is built.
     */
    private String add1="",add2="",city="",state="",pincode="",country="",landmark="";

Context context;
    public ShopAddressAdapter(List<ShopAddressModel> bankmodelList, Context context) {
        this.bankmodelList = bankmodelList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shop_address_single_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShopAddressModel bankmodel = bankmodelList.get(position);
        // Without this reset, a row with an empty landmark or second line would show the value
        // left over from the row bound just before it.
        add1 = add2 = city = state = pincode = country = landmark = "";
        // address lines, pincode and landmark arrive encrypted
        if(!bankmodel.getAddressLine1().equalsIgnoreCase("")){
            add1 = MemberCodeEncryptorDecryptorLogin.decrypt(bankmodel.getAddressLine1(),context);
        }
        if(!bankmodel.getAddressLine2().equalsIgnoreCase("")){
            add2 = MemberCodeEncryptorDecryptorLogin.decrypt(bankmodel.getAddressLine2(),context);
        }
        // City, zone and country are shown as stored and are not decrypted. Zone is shown where
        // the state goes.
        if(!bankmodel.getCity().equalsIgnoreCase("")){
            city = bankmodel.getCity();
        }
        if(!bankmodel.getZone().equalsIgnoreCase("")){
            state = bankmodel.getZone();
        }
        if(!bankmodel.getPincode().equalsIgnoreCase("")){
            pincode = MemberCodeEncryptorDecryptorLogin.decrypt(bankmodel.getPincode(),context);
        }
        if(!bankmodel.getCountry().equalsIgnoreCase("")){
            country = bankmodel.getCountry();
        }
        if(!bankmodel.getLandmark().equalsIgnoreCase("")){
            landmark = MemberCodeEncryptorDecryptorLogin.decrypt(bankmodel.getLandmark(),context);
        }
        // Empty parts still add their separators. For example, add1 "A", add2 and landmark empty,
        // city "C", state "S", country "N" and pincode "P" give "A   C S N - P".
        holder.add1.setText(add1+" "+add2+ " "+landmark+" "+city+" "+state+" " +country+ " - "+pincode);
        holder.country.setText(country);


    }

    @Override
    public int getItemCount() {
        return bankmodelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView add1, add2, city, state, pincode,landmark,country;
        public MyViewHolder(View view) {
            super(view);
            add1 = view.findViewById(R.id.add1);
            // Only add1 and country are bound to views from row_shop_address_single_layout.
            country = view.findViewById(R.id.country);


        }
    }
}
