/*
 * Shows each shop address in an address_layout row that has separate text views for the address
 * line, city, state, pincode and country. Address lines and pincode are decrypted with
 * MemberCodeEncryptorDecryptorLogin.decrypt and the stored context, while city, zone and country
 * are shown as stored. Each view is set from the current row or cleared when its value is empty,
 * so a recycled holder never keeps text from an earlier row. The string fields are shared by all
 * binds and are not reset, but each one is written in the same branch that reads it.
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

public class  ShopAddressNewAdapter extends RecyclerView.Adapter<ShopAddressNewAdapter.MyViewHolder> {
    List<ShopAddressModel> bankmodelList;
    /**
     * These live across binds and keep the last non-empty value assigned to them. Only values
     * assigned during the current bind reach a view.
     */
    private String add1="",add2="",city="",state="",pincode="",country="",landmark="";

    Context context;
    public ShopAddressNewAdapter(List<ShopAddressModel> bankmodelList, Context context) {
        this.bankmodelList = bankmodelList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShopAddressModel bankmodel = bankmodelList.get(position);

        // address lines, pincode and landmark arrive encrypted
        if(!bankmodel.getAddressLine1().equalsIgnoreCase("")){
            add1 = MemberCodeEncryptorDecryptorLogin.decrypt(bankmodel.getAddressLine1(),context);
            if(!bankmodel.getAddressLine2().equalsIgnoreCase("")){
                add2 = MemberCodeEncryptorDecryptorLogin.decrypt(bankmodel.getAddressLine2(),context);
                holder.add1Text.setText(add1+ " "+add2);
            }else{
                holder.add1Text.setText(add1);
            }
        }else{
            // Clearing is needed because holders are reused, and the view would otherwise keep an
            // earlier row's address.
            holder.add1Text.setText("");
        }
        // A view gets its value when that value is non-empty. An empty value clears the
        // view, so it keeps no text from an earlier row.
        if(!bankmodel.getCity().equalsIgnoreCase("")){
            city = bankmodel.getCity();
            holder.cityText.setText(city);
        }else{
            holder.cityText.setText("");
        }
        // The zone value fills the state view.
        if(!bankmodel.getZone().equalsIgnoreCase("")){
            state = bankmodel.getZone();
            holder.stateText.setText(state);
        }else{
            holder.stateText.setText("");
        }
        if(!bankmodel.getPincode().equalsIgnoreCase("")){
            // Like the address lines, the pincode is decrypted before display.
            pincode = MemberCodeEncryptorDecryptorLogin.decrypt(bankmodel.getPincode(),context);
            holder.pincodeText.setText(pincode);
        }else{
            holder.pincodeText.setText("");
        }
        if(!bankmodel.getCountry().equalsIgnoreCase("")){
            country = bankmodel.getCountry();
            holder.countryText.setText(country);
        }else{
            holder.countryText.setText("");
        }
        if(!bankmodel.getLandmark().equalsIgnoreCase("")){
            landmark = MemberCodeEncryptorDecryptorLogin.decrypt(bankmodel.getLandmark(),context);

        }

    }

    @Override
    public int getItemCount() {
        return bankmodelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView add1Text, add2, pincodeText,cityText,stateText,landmark,countryText;
        public MyViewHolder(View view) {
            super(view);
            // These IDs come from address_layout and must exist there, or the later setText calls
            // fail on a null view.
            add1Text = view.findViewById(R.id.del_C_addline1);

            cityText = view.findViewById(R.id.del_C_city);
            stateText = view.findViewById(R.id.del_C_state);
            pincodeText = view.findViewById(R.id.del_C_pincode);
            countryText = view.findViewById(R.id.del_C_country);
        }
    }
}
