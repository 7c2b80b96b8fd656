/*
 * Shows the options of one sort or filter section as a list of checkbox rows and reports each tick
 * or untick to a listener. The section title passed in decides which getter labels a row and
 * whether the rows act as single choice or multi choice. Two pieces of state outlive rebinding:
 * checkedPositions holds every ticked row and lastSelectedPosition holds the latest one. Each tick
 * or untick updates both, rebinds the whole list, then calls the listener.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerypojo.GrocerySubListByIdFilterPojo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SortFilterDataNewAdapterGrocery extends RecyclerView.Adapter<SortFilterDataNewAdapterGrocery.ViewHolder> {

    List<GrocerySubListByIdFilterPojo> sortAndFilterModelList;
    Context mContext;
    private String filterDataname;
    private SortFilterDataNewAdapterGrocery.OnFilterClickDataReceivedListener mFilterClickDataListener;
    /**
     * The first argument is the option's getName(); the second is 1 for a tick and 0 for an
     * untick.
     */
    public interface OnFilterClickDataReceivedListener {void onFilterClickDataReceived(String dataf, int postionf);}
    /**
     * The row ticked most recently, or -1 before any tick and after any untick. Single-choice
     * sections draw only this row as checked.
     */
    private int lastSelectedPosition = -1;
    /**
     * Positions of all ticked rows, read on bind by the multi-choice sections. Because it is keyed
     * by adapter position, it assumes the list keeps its order while the adapter lives.
     */
    private final Set<Integer> checkedPositions = new HashSet<>();

    public SortFilterDataNewAdapterGrocery(List<GrocerySubListByIdFilterPojo> sortAndFilterModelList, Context mContext, String filterDataname, SortFilterDataNewAdapterGrocery.OnFilterClickDataReceivedListener mFilterClickDataReceiver) {

        this.sortAndFilterModelList = sortAndFilterModelList;
        this.mContext = mContext;
        this.filterDataname = filterDataname;
        this.mFilterClickDataListener = mFilterClickDataReceiver;
    }


    @NonNull
    @Override
    public SortFilterDataNewAdapterGrocery.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_data_layout_restuarant, parent, false);
        return new SortFilterDataNewAdapterGrocery.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return sortAndFilterModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SortFilterDataNewAdapterGrocery.ViewHolder holder, int position) {

        final GrocerySubListByIdFilterPojo filterOption = sortAndFilterModelList.get(position);
        // The old listener comes off first so that the setChecked calls below, which restore state
        // on a recycled holder, do not report a change for either row.
        holder.filter_checkbox.setOnCheckedChangeListener(null);
        holder.filter_checkbox.setChecked(checkedPositions.contains(position));

        // Titles are matched exactly and case-sensitively, and any unmatched title falls through
        // to getName(). Rating, Price, Discount and Sort by override the checked state with
        // lastSelectedPosition, so at most one row shows a tick. For example, ticking row 2 and
        // then row 4 leaves checkedPositions as {2, 4} and lastSelectedPosition as 4, so only row
        // 4 is drawn checked. The other sections keep the multi-choice state from
        // checkedPositions.
        if (filterDataname.equals("Product Category")){
            holder.filter_name.setText(filterOption.getCategoryName());
        }else if(filterDataname.equals("Product Rating")){
            holder.filter_checkbox.setChecked(lastSelectedPosition == position);
            // The rating becomes text through string concatenation, so a number such as 4 shows as
            // "4".
            holder.filter_name.setText(""+filterOption.getRating());
        }else if(filterDataname.equals("Price")) {
            holder.filter_checkbox.setChecked(lastSelectedPosition == position);
            holder.filter_name.setText(filterOption.getTitle());
        }else if(filterDataname.equals("Discount")) {
            holder.filter_checkbox.setChecked(lastSelectedPosition == position);
            holder.filter_name.setText(filterOption.getTitle());
        }else if(filterDataname.equals("Pack Size")) {
            holder.filter_name.setText(filterOption.getPackagingTypeName());
        }else if(filterDataname.equals("Brand")) {
            holder.filter_name.setText(filterOption.getBrandName());
        }else if(filterDataname.equals("Sort by")) {
            holder.filter_checkbox.setChecked(lastSelectedPosition == position);
            holder.filter_name.setText(filterOption.getName());
        }
        else if(filterDataname.equals("More Filters")) {
            holder.filter_name.setText(filterOption.getName());
        }
        else if(filterDataname.equals("Product Preference")) {
            holder.filter_name.setText(filterOption.getName());
        }
        else {
            holder.filter_name.setText(filterOption.getName());
        }
        // Attached on every bind, replacing the listener from the row this holder showed before,
        // so position and filterOption always refer to the current row.
        holder.filter_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Ticking records this row, unticking clears the selection, and both rebind every
                // row. The listener gets getName() and the check state as 1 or 0, not a position.
                lastSelectedPosition = isChecked ? position : -1;
                if (isChecked) checkedPositions.add(position); else checkedPositions.remove(position);
                notifyDataSetChanged();
                if (isChecked) {
                    mFilterClickDataListener.onFilterClickDataReceived(filterOption.getName(), 1);
                } else {
                    mFilterClickDataListener.onFilterClickDataReceived(filterOption.getName(), 0);
                }
            }
        });

    }

    /**
     * Looks up the row's label and checkbox once per inflated row, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout filter_linear;
        TextView filter_name;
        CheckBox filter_checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            filter_linear = itemView.findViewById(R.id.filter_linear);
            filter_name = itemView.findViewById(R.id.filter_name);
            filter_checkbox = itemView.findViewById(R.id.filter_checkbox);
        }
    }
}
