/*
 * Backs a single-choice list of preference filters, one radio button per entry, showing each
 * entry's name. The adapter keeps one selected row index; a tap stores that row, asks RecyclerView
 * to rebind every row so only that row is checked, and passes the entry's name to the listener.
 * The selection starts at -1, so no row is checked until the user taps one, and each new adapter
 * starts unselected.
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

public class SortFilterProductPreferenceAdapterGrocery  extends RecyclerView.Adapter<SortFilterProductPreferenceAdapterGrocery.ViewHolder> {
//n this adapter calss productPreference data mapping

    Context mContext;
    /**
     * Entries shown in order; the row count and each bound row come straight from this list, so it
     * must not change size without a notify call.
     */
    List<GrocerySubListByIdFilterPojo> sortAndFilterModelList;
    private String filterDataname;
    private OnFilterClickDataReceivedListener mFilterClickDataListener;
    /**
     * Index of the checked row, or -1 for none; it is shared by all rows and is the only source of
     * their checked state.
     */
    private int lastSelectedPosition = -1;

    public SortFilterProductPreferenceAdapterGrocery(List<GrocerySubListByIdFilterPojo> sortAndFilterModelList, Context mContext, String filterDataname,
                                                     OnFilterClickDataReceivedListener onFilterClickDataListener) {
        this.sortAndFilterModelList = sortAndFilterModelList;
        this.mContext = mContext;
        this.filterDataname = filterDataname;
        this.mFilterClickDataListener = onFilterClickDataListener;
        this.lastSelectedPosition = -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_data_layout_radio, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GrocerySubListByIdFilterPojo model = sortAndFilterModelList.get(position);
        holder.adpter_radio.setText(model.getName());
        // Recycled holders may carry an old check, so the state is set on every bind, not only
        // when checked; with -1 every row is cleared.
        holder.adpter_radio.setChecked(lastSelectedPosition == position);

        // The position captured here is the one from this bind, which is why the RecyclerView lint
        // check is suppressed above.
        holder.adpter_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastSelectedPosition = position;
                // Rebinds all rows so the previously checked button is cleared and only the tapped
                // row matches lastSelectedPosition. For example, with rows 0 to 2 and row 1
                // checked, tapping row 2 sets the index to 2, and the rebind unchecks row 1 and
                // checks row 2.
                notifyDataSetChanged();
                // The second argument is always 0 here, not the tapped position.
                mFilterClickDataListener.onFilterPreferenceDataReceived(model.getName(),0);
                // Clears the row's own RadioGroup; the button's checked state is restored from
                // lastSelectedPosition when the requested rebind runs.
                holder.radio_group.clearCheck();

            }

        });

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
         * Gets the chosen entry's name and a position value, which this adapter always sends as 0.
         */
        void onFilterPreferenceDataReceived( String dname, int receiptPosition);
    }
}
