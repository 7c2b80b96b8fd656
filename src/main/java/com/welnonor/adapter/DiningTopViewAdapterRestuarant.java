/*
 * Binds each restaurant entry's name, price and location into a card in a RecyclerView. Each
 * inflated card is given layout params that match its parent in both directions, replacing the
 * ones set during inflation. The list passed in is shared with the caller, and its current size
 * decides the item count.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.DiningTopViewModelRestuarant;

import java.util.List;

public class DiningTopViewAdapterRestuarant extends RecyclerView.Adapter<DiningTopViewAdapterRestuarant.ViewHolder> {

    Context mContext;
    List<DiningTopViewModelRestuarant> diningTopViewModelRestuarant;

    public DiningTopViewAdapterRestuarant(List<DiningTopViewModelRestuarant> diningTopViewModelRestuarants, Context mContext) {
        this.diningTopViewModelRestuarant = diningTopViewModelRestuarants;
        this.mContext = mContext;
    }

    @Override
    public DiningTopViewAdapterRestuarant.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dining_top_view_restuarant, parent, false);
        // Replaces the params set by inflate. Every item then takes the full width and height of
        // the RecyclerView, whatever sizes the layout's root declares.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        return new DiningTopViewAdapterRestuarant.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiningTopViewAdapterRestuarant.ViewHolder holder, int position) {
        // Price and location are set from the model as they are, with no formatting done here.
        DiningTopViewModelRestuarant listModel = diningTopViewModelRestuarant.get(position);
        holder.restaurant_name.setText(listModel.getRestaurantName());
        holder.table_price.setText(listModel.getPrice());
        holder.restaurant_location.setText(listModel.getRestaurantLocation());

    }

    @Override
    public int getItemCount() {
        return diningTopViewModelRestuarant.size();
    }

    /**
     * Looks up the text views and image view once per inflated card, so binds only set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView restaurant_name, table_price, restaurant_location;
        ImageView imageView;
        LinearLayout add_item_linear;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            restaurant_location = (TextView) view.findViewById(R.id.restaurant_location);
            restaurant_name = (TextView) view.findViewById(R.id.restaurant_name);
            table_price = (TextView) view.findViewById(R.id.table_price);
        }
    }

}
