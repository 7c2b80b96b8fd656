/*
 * Lists restaurants found by a dish search. Each row shows the business name, average rating, an
 * estimated delivery time and a nested list of matching foods. onBindViewHolder reads every header
 * value from the row's business details object and hands the row's food list to a new
 * FoodSearchListAdapterRestuarant on the nested RecyclerView. That nested list gets its layout
 * manager once, when the holder is built, while its adapter is replaced on each bind.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.pojo.FoodSearchModelRestuarant;

import java.util.List;

public class SearchDishAdapterRestuarant extends RecyclerView.Adapter<SearchDishAdapterRestuarant.ViewHolder> {

    Context mContext;
    List<FoodSearchModelRestuarant> foodSearchModelRestuarantList;



    public SearchDishAdapterRestuarant(List<FoodSearchModelRestuarant> foodSearchModelRestuarantList, Context context) {
        this.foodSearchModelRestuarantList = foodSearchModelRestuarantList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public SearchDishAdapterRestuarant.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_dishes_restuarant_restuarant, parent, false);
        return new SearchDishAdapterRestuarant.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchDishAdapterRestuarant.ViewHolder holder, int position) {
        FoodSearchModelRestuarant searchRestuarantModel = foodSearchModelRestuarantList.get(position);
        // Every header value reads through the business details object, so it must be present for
        // each row.
        holder.restaurant_name.setText(searchRestuarantModel.getBusinessDetailsRestuarant().getBusinessName());
        // The rating is shown exactly as String.valueOf renders its value, with no rounding or
        // formatting.
        holder.restuarant_rating.setText(String.valueOf(searchRestuarantModel.getBusinessDetailsRestuarant().getAverageRating()));
        // Estimated delivery time: distance / 30 plus preparation time
        if(searchRestuarantModel.getBusinessDetailsRestuarant().getPreparationTime()!=null){
            // Preparation time goes through String.valueOf before parsing, so it must print as a
            // number. With distance 15 and preparation 20, the estimate is 15/30 + 20 = 20.5,
            // which "%.0f" shows as "21 mins". When preparation time is null, the text is cleared.
            holder.delivery_time.setText(String.format("%.0f",searchRestuarantModel.getBusinessDetailsRestuarant().getDistance()/30 + Double.parseDouble(String.valueOf(searchRestuarantModel.getBusinessDetailsRestuarant().getPreparationTime())))+" mins");
        } else {
            holder.delivery_time.setText("");
        }


        // A new inner adapter is made on every bind, so a recycled row shows the food list of its
        // current position rather than the one it held before.
        FoodSearchListAdapterRestuarant foodListAdapter = new FoodSearchListAdapterRestuarant(foodSearchModelRestuarantList.get(position).getFoodListRestuarant(), mContext);
        holder.food_list_recycler.setAdapter(foodListAdapter);

        }

    @Override
    public int getItemCount() {
        return foodSearchModelRestuarantList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView food_offer;
        ImageView imageView;
        TextView restaurant_name,restuarant_rating,delivery_time,distance,speciality;
         TextView pack_estimation ;
        RecyclerView food_list_recycler;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView =  (ImageView) itemView.findViewById(R.id.imageView);
            restaurant_name =  (TextView) itemView.findViewById(R.id.restaurant_name);
            restuarant_rating =  (TextView) itemView.findViewById(R.id.restuarant_rating);
            delivery_time =  (TextView) itemView.findViewById(R.id.delivery_time);
            food_list_recycler = (RecyclerView) itemView.findViewById(R.id.food_list_recycler);
            // Tells the nested list that its own size does not depend on its adapter's contents,
            // which lets it skip re-measuring when items change.
            food_list_recycler.setHasFixedSize(true);
            // The layout manager is attached once per holder using the adapter's context; only the
            // adapter changes per bind.
            food_list_recycler.setLayoutManager(new LinearLayoutManager(mContext));

        }
    }

}
