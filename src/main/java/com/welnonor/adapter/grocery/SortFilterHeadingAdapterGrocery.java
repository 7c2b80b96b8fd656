/*
 * Lists the sort and filter section headings and highlights one of them. A click passes the
 * heading's id, position and name to the listener, stores the position in position1 and rebinds
 * every row, which moves the highlight to that heading. The highlight is rebuilt on each bind from
 * position1 alone.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.GrocerySortAndFilterIdPojo;

import java.util.ArrayList;

public class SortFilterHeadingAdapterGrocery extends RecyclerView.Adapter<SortFilterHeadingAdapterGrocery.ViewHolder> {
    ArrayList<GrocerySortAndFilterIdPojo> sortAndFilterModelRestuarantList;
    Context mContext;
    private OnFilterDataReceivedListener mFilterDataListener;
    /**
     * Receives the heading's sort/filter id, its row position and its name.
     */
    public interface OnFilterDataReceivedListener {void onFilterDataReceived(int dataf, int postionf, String catego_name);}
    /**
     * Position of the highlighted heading. It starts at 0, so the first heading is highlighted
     * before any click.
     */
    int position1=0;

    public SortFilterHeadingAdapterGrocery(ArrayList<GrocerySortAndFilterIdPojo> sortAndFilterModelRestuarantList, Context mContext, OnFilterDataReceivedListener mFilterDataListener) {

        this.sortAndFilterModelRestuarantList = sortAndFilterModelRestuarantList;
        this.mContext = mContext;
        this.mFilterDataListener = mFilterDataListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_heading_restuarant_restuarant, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return sortAndFilterModelRestuarantList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SortFilterHeadingAdapterGrocery.ViewHolder holder, int position) {
        final GrocerySortAndFilterIdPojo model = sortAndFilterModelRestuarantList.get(position);
        Log.d("categoryListRestuarant", ""+sortAndFilterModelRestuarantList.size());
        holder.heading_name.setText(model.getName());

        holder.heading_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row again by its bound position when the click happens. The listener
                // is called before position1 changes and before the rebind is requested.
                mFilterDataListener.onFilterDataReceived(sortAndFilterModelRestuarantList.get(position).getGrocerySortAndFilterId(), position, sortAndFilterModelRestuarantList.get(position).getName());
                position1 =position;
                notifyDataSetChanged();

            }
        });

        // Both colours are set on every bind because holders are reused, and a reused holder would
        // otherwise keep the white background of its previous row. For example, a click on row 3
        // sets position1 to 3, so row 3 turns white and every other row gets filter_heading_back.
        if(position== position1 ){
            holder.heading_name.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }else{
            holder.heading_name.setBackgroundColor(mContext.getResources().getColor(R.color.filter_heading_back));

        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView heading_name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            heading_name = itemView.findViewById(R.id.heading_name);
        }
    }
}
