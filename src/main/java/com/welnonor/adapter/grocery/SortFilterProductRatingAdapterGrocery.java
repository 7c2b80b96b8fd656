/*
 * Backs a single-choice list of rating filters, one radio button per entry, showing each entry's
 * rating as text. The constructor's rating argument is used directly as the starting checked row
 * index. Tapping a row clears that row's RadioGroup, stores the row index, rebinds all rows, and
 * sends the listener the rating as text, the rating as a number, and the row index.
 */
package com.welnonor.adapter.grocery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.GrocerySubListByIdFilterPojo;

import java.util.List;

//n this adapter calss productRating data mapping

public class SortFilterProductRatingAdapterGrocery extends RecyclerView.Adapter<SortFilterProductRatingAdapterGrocery.ViewHolder> {
    Context mContext;
    List<GrocerySubListByIdFilterPojo> sortAndFilterModelList;
    private String filterDataname;
    private OnFilterClickDataReceivedListener mFilterClickDataListener;
    private int lastSelectedPosition ;
    /**
     * Copy of the constructor argument; the checked state is read only from lastSelectedPosition.
     */
    int rating;


    public SortFilterProductRatingAdapterGrocery(List<GrocerySubListByIdFilterPojo> sortAndFilterModelList, Context mContext, String filterDataname, OnFilterClickDataReceivedListener onFilterClickDataListener, int rating) {
        this.sortAndFilterModelList = sortAndFilterModelList;
        this.mContext = mContext;
        this.filterDataname = filterDataname;
        this.mFilterClickDataListener = onFilterClickDataListener;
        this.rating = rating;
        // The rating value is treated as a row index: passing 2 checks the third row, and any
        // value outside 0..size-1 leaves every row unchecked.
        lastSelectedPosition = rating;

    }
    @NonNull
    @Override
    public SortFilterProductRatingAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_data_layout_radio, parent, false);
        return new SortFilterProductRatingAdapterGrocery.ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull SortFilterProductRatingAdapterGrocery.ViewHolder holder, int position) {
        final GrocerySubListByIdFilterPojo model = sortAndFilterModelList.get(position);
        // Concatenating with an empty string turns the numeric rating into the label text, for
        // example 4 becomes "4".
        holder.adpter_radio.setText(model.getRating() + "");

        holder.adpter_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the group is cleared before the index is stored, so the requested rebind
                // sets the checked state afterwards.
                holder.radio_group.clearCheck();
                lastSelectedPosition = position;
                // Rebinds every row so only the row matching the new index shows as checked.
                notifyDataSetChanged();

                // The entry at position is the same as model, so the text and number describe one
                // rating; the row index goes last.
                mFilterClickDataListener.onFilterRatingDataReceived(model.getRating() + "", sortAndFilterModelList.get(position).getRating(),position);

            }
        });
        // Applied on every bind after the listener is attached; rows other than
        // lastSelectedPosition are unchecked, including recycled ones.
        holder.adpter_radio.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return sortAndFilterModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RadioGroup radio_group;
        RadioButton adpter_radio;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adpter_radio = (RadioButton) itemView.findViewById(R.id.adpter_radio);
            radio_group = (RadioGroup)itemView.findViewById(R.id.radio_group);
        }

    }


    public interface OnFilterClickDataReceivedListener {

        /**
         * The caller can pass adapterPos back as the constructor's rating argument to restore the
         * choice.
         */
        void onFilterRatingDataReceived(String ratingText, int rating,int adapterPos);
    }

}
