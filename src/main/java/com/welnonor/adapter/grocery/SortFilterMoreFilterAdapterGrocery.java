/*
 * Shows a section's options as radio button rows, with at most one row chosen across the whole
 * list. Each row inflates its own radio, so the single choice is held in lastSelectedPosition and
 * applied on every bind instead of by a shared group. A click stores the row, rebinds all rows and
 * reports the option's name to the listener.
 */
package com.welnonor.adapter.grocery;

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

public class SortFilterMoreFilterAdapterGrocery extends RecyclerView.Adapter<SortFilterMoreFilterAdapterGrocery.ViewHolder> {

    List<GrocerySubListByIdFilterPojo> sortAndFilterModelList;
    Context mContext;
    private String filterDataname;
    private SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener mFilterClickDataListener;
    /**
     * This adapter always passes the option's getName() and 0 as the second argument.
     */
    public interface OnFilterClickDataReceivedListener {void onFilterMoreDataReceived(String dataf, int postionf);}
    /**
     * -1 means no row is chosen. The constructor resets it, so every new adapter starts with
     * nothing chosen.
     */
    private int lastSelectedPosition = -1;

    public SortFilterMoreFilterAdapterGrocery(List<GrocerySubListByIdFilterPojo> sortAndFilterModelList, Context mContext, String filterDataname, SortFilterMoreFilterAdapterGrocery.OnFilterClickDataReceivedListener mFilterClickDataReceiver) {

        this.sortAndFilterModelList = sortAndFilterModelList;
        this.mContext = mContext;
        this.filterDataname = filterDataname;
        this.mFilterClickDataListener = mFilterClickDataReceiver;
        this.lastSelectedPosition = -1;
    }


    @NonNull
    @Override
    public SortFilterMoreFilterAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_data_layout_radio, parent, false);
        return new SortFilterMoreFilterAdapterGrocery.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return sortAndFilterModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SortFilterMoreFilterAdapterGrocery.ViewHolder holder, final int position) {

        final GrocerySubListByIdFilterPojo filterOption = sortAndFilterModelList.get(position);

        holder.adpter_radio.setText(filterOption.getName());
        // The radio is set both checked and unchecked so that a reused holder drops the tick from
        // its previous row. For example, clicking row 1 and then row 3 sets lastSelectedPosition
        // to 3, and the rebind unchecks row 1.
        holder.adpter_radio.setChecked(lastSelectedPosition == position);
        holder. adpter_radio.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only ever selects. Clicking the chosen row again keeps it chosen and
                // reports it to the listener again.
                lastSelectedPosition = position;
                notifyDataSetChanged();
                mFilterClickDataListener.onFilterMoreDataReceived(filterOption.getName(), 0);
                // notifyDataSetChanged only requests a rebind, so this clear runs first. The
                // checked state drawn afterwards comes from lastSelectedPosition when the rows are
                // bound again.
                holder.radio_group.clearCheck();
            }
        });

        }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton adpter_radio;
        RadioGroup radio_group;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adpter_radio = itemView.findViewById(R.id.adpter_radio);
            radio_group = itemView.findViewById(R.id.radio_group);
        }
    }
}
