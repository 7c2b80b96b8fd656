/*
 * Shows one row per menu category, with the category name and the number of dishes it holds, and
 * reports a tapped row's category name to the listener given to the constructor. The list and the
 * listener are only read here. onBindViewHolder fills each ViewHolder's two text views and sets a
 * click handler that calls back with that row's category.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.pojo.CategoryListRestuarant;

import java.util.List;

//Recyclerview for categorywise menu listing
public class FoodMenuAdapterRestuarant extends RecyclerView.Adapter<FoodMenuAdapterRestuarant.ViewHolder> {

    Context mContext;
    List<CategoryListRestuarant> categoryListRestuarant;
    private FoodMenuAdapterRestuarant.OnMenuSearchListener onMenuSearchListener;

    /**
     * The list is kept by reference, so changes the caller makes to it show up here once the
     * caller notifies the adapter.
     */
    public FoodMenuAdapterRestuarant(List<CategoryListRestuarant> categoryListRestuarant, Context mContext, FoodMenuAdapterRestuarant.OnMenuSearchListener onMenuSearchListener) {
        this.categoryListRestuarant = categoryListRestuarant;
        this.mContext = mContext;
        this.onMenuSearchListener = onMenuSearchListener;
    }

    @NonNull
    @Override
    public FoodMenuAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.menu_layout_restuarant, parent, false);

        return new FoodMenuAdapterRestuarant.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final CategoryListRestuarant categoryListModel = categoryListRestuarant.get(position);

        Log.d("categoryListRestuarant",""+categoryListModel.getFoodCategory());

        holder.menu_name.setText(categoryListModel.getFoodCategory());

        // The count is the size of the category's food list, so a category holding 4 dishes shows
        // "4". The empty-string prefix turns the int into text, because setText with an int would
        // be read as a string resource id.
        holder.menu_quantity.setText("" + categoryListRestuarant.get(position).getFoodMenuListRestuarant().size());

        // The handler captures this position's final model, and each rebind of a recycled view
        // replaces the previous handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onMenuSearchListener.onMenuSearch(categoryListModel.getFoodCategory());
            }
        });


    }

    @Override
    public int getItemCount() {
        return categoryListRestuarant.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView menu_name, menu_quantity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            menu_name = itemView.findViewById(R.id.menu_name);
            menu_quantity = itemView.findViewById(R.id.menu_quantity);
        }
    }


    /**
     * Implemented by the host screen to react to a tapped category row; it receives the category
     * name exactly as the row shows it.
     */
    public interface OnMenuSearchListener {
        void onMenuSearch(String menu_name);
    }
}
