/*
 * Lays out home-page sections from a list of BeautyModel entries. All rows inflate the same
 * layout, and binding only hides parts of it according to each entry's type string. Because every
 * position has its own view type, a holder is reused only for the position it was built for.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnonor.R;
import com.welnonor.model.grocerymodel.BeautyModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Timer;

public class HomeBeautyAdapterGrocery extends RecyclerView.Adapter<HomeBeautyAdapterGrocery.ViewHolder> {
    Context mContext;
    private Handler handler;
    private Timer swipeTimer;
    private int currentPage;
    int posti = 0;

    List<BeautyModel> homePageModelList ;



    public HomeBeautyAdapterGrocery(List<BeautyModel> homePageModelList, Context mContext) {
        this.mContext = mContext;
        this.homePageModelList = homePageModelList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_adapter_layout, parent,false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final BeautyModel home_p_model = homePageModelList.get(position);

        // Types are compared ignoring case, so "banner" also counts as a banner. Banners hide the
        // heading card, while "Category" and "Products" keep the layout as inflated.
        if (homePageModelList.get(position).getType().equalsIgnoreCase("Banner")){

            holder.card_heading_name.setVisibility(View.GONE);
        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Category")){

        }else if (homePageModelList.get(position).getType().equalsIgnoreCase("Products")){

        }else {
            // Any other type hides both the pager area and the heading.
            holder.relative_viewpager.setVisibility(View.GONE);
            holder.card_heading_name.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return homePageModelList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. RecyclerView recycles holders
        // within a type, so a view hidden at one position never carries over to another position.
        return position;
    }

    /**
     * Holds the pager, tab indicator, heading and nested list found in the row layout; binding
     * uses only the heading card and the pager container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView food_price;
       ImageView food_type_image;
        RecyclerView home_adapter_recycler;
        ViewPager viewPager;
        TabLayout indicator;
        TextView heading_name;
        CardView card_heading_name;
        RelativeLayout relative_viewpager;


        public ViewHolder(View itemView) {
            super(itemView);

            home_adapter_recycler = itemView.findViewById(R.id.home_adapter_recycler);
            // The nested list is marked fixed-size once, when the holder is created.
            home_adapter_recycler.setHasFixedSize(true);
          viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
          card_heading_name = itemView.findViewById(R.id.card_heading_name);
            heading_name = itemView.findViewById(R.id.heading_name);
            indicator = (TabLayout)
                    itemView. findViewById(R.id.indicator);

            relative_viewpager = itemView.findViewById(R.id.relative_viewpager);


        }
    }



}
