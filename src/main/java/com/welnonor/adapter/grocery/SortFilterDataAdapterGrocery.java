/*
 * Shows one filter section: a heading, plus a nested list whose adapter is chosen by the section
 * name in filterDataname. The section data is always the entry at index id of the list passed in,
 * whatever position is bound, and getItemCount is fixed at 1. Each branch gives one of nine child
 * adapters the section's getSortAndFilterDetail() list and the matching listener. The adapters
 * that take current selections also get the brand id set or the rating value. Selections return to
 * the caller only through those listeners, because this adapter keeps no selection state of its
 * own.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.GrocerySortAndFilterIdPojo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SortFilterDataAdapterGrocery extends RecyclerView.Adapter<SortFilterDataAdapterGrocery.ViewHolder> {

    ArrayList<GrocerySortAndFilterIdPojo> sortAndFilterModelRestuarantList;
    Context mContext;
    /**
     * id chooses which section of the list is shown. rating is a selection value passed on
     * unchanged to the rating, price, discount and sort-by adapters.
     */
    int id,rating;
    /**
     * Compared, ignoring case, against fixed section names to choose the child adapter. A name
     * that matches none of them leaves the nested list without a new adapter.
     */
    String filterDataname;
    /**
     * One listener per section type. A bind passes only the listener that matches filterDataname,
     * so the others may be unused by a given instance.
     */
    private SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener mFilterCategoryDataListener;
    private SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener mFilterRatungDataListener;
    private SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener mFilterPriceDataListener;
    private SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener mFilterDiscountDataListener;
    private SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener mFilterPackSizeDataListener;
    private SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener mFilterSortByDataListener;
    private SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener mFilterBrandDataListener;
    private SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener mFilterMoreDataListener;
    private SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener mFilterProductPreferenceDataListener;


    /**
     * The brand id set passed in. This same set object goes to the category, pack size and brand
     * adapters.
     */
    Set<Integer> brand = new HashSet<>();



    /**
     * Only stores its arguments; no child adapter is built until a bind. The brand set and rating
     * must already hold the current selection, because each bind reads them as they are at that
     * moment.
     */
    public SortFilterDataAdapterGrocery(ArrayList<GrocerySortAndFilterIdPojo> sortAndFilterModelRestuarantList,
                                        Set<Integer> brand, int rating, Context mContext, int id, String filterDataname,
                                        SortFilterBrandAdapterGrocery.OnFilterClickDataReceivedListener mFilterBrandDataListener,
                                        SortFilterProductCategoryAdapterGrocery.OnFilterClickDataReceivedListener mFilterCategoryDataListener,
                                        SortFilterProductRatingAdapterGrocery.OnFilterClickDataReceivedListener mFilterRatungDataListener,
                                        SortFilterProductPriceAdapterGrocery.OnFilterClickDataReceivedListener mFilterPriceDataListener,
                                        SortFilterProductDiscountAdapterGrocery.OnFilterClickDataReceivedListener mFilterDiscountDataListener,
                                        SortFilterPackSizeAdapterGrocery.OnFilterClickDataReceivedListener mFilterPackSizeDataListener,
                                        SortFilterSortByAdapterGrocery.OnFilterClickDataReceivedListener mFilterSortByDataListener,
                                        SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener mFilterMoreDataListener,
                                        SortFilterProductPreferenceAdapterGrocery.OnFilterClickDataReceivedListener mFilterProductPreferenceDataListener) {
        this.sortAndFilterModelRestuarantList = sortAndFilterModelRestuarantList;
        this.mContext = mContext;
        this.id = id;
        this.brand = brand;
        this.filterDataname = filterDataname;
        this.mFilterBrandDataListener = mFilterBrandDataListener;
        this.mFilterCategoryDataListener = mFilterCategoryDataListener;
        this.mFilterRatungDataListener = mFilterRatungDataListener;
        this.mFilterPriceDataListener = mFilterPriceDataListener;
        this.mFilterDiscountDataListener = mFilterDiscountDataListener;
        this.mFilterPackSizeDataListener = mFilterPackSizeDataListener;
        this.mFilterSortByDataListener = mFilterSortByDataListener;
        this.mFilterMoreDataListener = mFilterMoreDataListener;
        this.mFilterProductPreferenceDataListener = mFilterProductPreferenceDataListener;
        this.rating = rating;
    }

    @Override
    public SortFilterDataAdapterGrocery.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_heading_data_restuarant, parent, false);
        return new SortFilterDataAdapterGrocery.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SortFilterDataAdapterGrocery.ViewHolder holder, final int position) {
        // A null or empty list leaves the heading and nested list as the layout set them.
        // Otherwise id must be a valid index into the list, since get(id) is used whatever
        // position is bound.
        if (sortAndFilterModelRestuarantList != null && sortAndFilterModelRestuarantList.size() > 0) {

            GrocerySortAndFilterIdPojo restuarantPojo = sortAndFilterModelRestuarantList.get(id);
            holder.heading_name.setText(restuarantPojo.getName());

            // The names are checked in order and the first match wins. For example, a
            // filterDataname of "brand" takes the Brand branch, because the comparison ignores
            // case.
            if (filterDataname.equalsIgnoreCase("Product Category")) {

                // The category adapter gets the brand set rather than a rating value.
                SortFilterProductCategoryAdapterGrocery sortFilterAdapter = new SortFilterProductCategoryAdapterGrocery(restuarantPojo.getSortAndFilterDetail(),
                        brand,mContext,filterDataname,mFilterCategoryDataListener);
                holder.filter_data_recycler.setAdapter(sortFilterAdapter);
            }
            else if (filterDataname.equalsIgnoreCase("Product Rating")) {

                // The rating, price, discount and sort-by adapters each get the rating field as
                // their last argument.
                SortFilterProductRatingAdapterGrocery sortFilterAdapter = new SortFilterProductRatingAdapterGrocery(restuarantPojo.getSortAndFilterDetail(),
                        mContext,filterDataname,mFilterRatungDataListener,rating);
                holder.filter_data_recycler.setAdapter(sortFilterAdapter);
            }
            else  if (filterDataname.equalsIgnoreCase("Price")) {

                SortFilterProductPriceAdapterGrocery sortFilterAdapter = new SortFilterProductPriceAdapterGrocery(restuarantPojo.getSortAndFilterDetail(),
                        mContext,filterDataname,mFilterPriceDataListener,rating);
                holder.filter_data_recycler.setAdapter(sortFilterAdapter);
            }
            else if (filterDataname.equalsIgnoreCase("Discount")) {
                SortFilterProductDiscountAdapterGrocery sortFilterAdapter = new SortFilterProductDiscountAdapterGrocery(restuarantPojo.getSortAndFilterDetail(),
                        mContext,filterDataname,mFilterDiscountDataListener,rating);
                holder.filter_data_recycler.setAdapter(sortFilterAdapter);
            }
            else if (filterDataname.equalsIgnoreCase("Pack Size")) {
                // The pack size adapter, like the category adapter, gets the brand set before the
                // context.
                SortFilterPackSizeAdapterGrocery sortFilterAdapter = new SortFilterPackSizeAdapterGrocery(restuarantPojo.getSortAndFilterDetail(),
                        brand,mContext,filterDataname,mFilterPackSizeDataListener);
                holder.filter_data_recycler.setAdapter(sortFilterAdapter);
            }
            else if (filterDataname.equalsIgnoreCase("Brand")) {

                // Here the brand set comes after the listener, which matches the order of the
                // SortFilterBrandAdapterGrocery constructor.
                SortFilterBrandAdapterGrocery sortFilterAdapter = new SortFilterBrandAdapterGrocery(restuarantPojo.getSortAndFilterDetail(),
                        mContext,filterDataname,mFilterBrandDataListener,brand);
                holder.filter_data_recycler.setAdapter(sortFilterAdapter);
            }
            else if (filterDataname.equalsIgnoreCase("Sort by")) {
                SortFilterSortByAdapterGrocery sortFilterAdapter = new SortFilterSortByAdapterGrocery(restuarantPojo.getSortAndFilterDetail(),
                        mContext,filterDataname,mFilterSortByDataListener,rating);
                holder.filter_data_recycler.setAdapter(sortFilterAdapter);
            }
            else if (filterDataname.equalsIgnoreCase("More Filters")) {
                // More Filters and Product Preference get only the list, context, name and
                // listener, with no selection value.
                SortFilterMoreFilterAdapterGrocery sortFilterAdapter = new SortFilterMoreFilterAdapterGrocery(restuarantPojo.getSortAndFilterDetail(),
                        mContext,filterDataname,mFilterMoreDataListener);
                holder.filter_data_recycler.setAdapter(sortFilterAdapter);
            }

            else if (filterDataname.equalsIgnoreCase("Product Preference")) {
                SortFilterProductPreferenceAdapterGrocery sortFilterAdapter = new SortFilterProductPreferenceAdapterGrocery(restuarantPojo.getSortAndFilterDetail(),
                        mContext,filterDataname,mFilterProductPreferenceDataListener);
                holder.filter_data_recycler.setAdapter(sortFilterAdapter);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Always one row, the section chosen by id, so onBindViewHolder is only ever called with
        // position 0.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView heading_name;
        RecyclerView filter_data_recycler;

        public ViewHolder(View itemView) {
            super(itemView);
            heading_name = itemView.findViewById(R.id.sort_filter_heading);
            filter_data_recycler = itemView.findViewById(R.id.filter_data_recycler);
            // The nested list uses a vertical LinearLayoutManager built from the adapter's
            // context. setHasFixedSize tells RecyclerView that changes to the adapter's content do
            // not change the list's own size.
            filter_data_recycler.setHasFixedSize(true);
            filter_data_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }
}
