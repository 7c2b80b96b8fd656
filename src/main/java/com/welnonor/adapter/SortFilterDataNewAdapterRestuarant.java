package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.DetailList;

import java.util.List;

/**
 * Options under one restaurant filter heading, one tick at a time. Ticking a row reports the
 * heading name with the option's number counted from 1, unticking it reports the heading with 0,
 * so 0 keeps meaning "not chosen" in the request.
 */
public class SortFilterDataNewAdapterRestuarant extends RecyclerView.Adapter<SortFilterDataNewAdapterRestuarant.ViewHolder> {

    List<DetailList> detailList;
    Context mContext;
    private String filterDataname;
    private OnFilterClickDataReceivedListener mFilterClickDataListener;

    public interface OnFilterClickDataReceivedListener {
        void onFilterClickDataReceived(String name, int position);
    }

    /**
     * -1 matches no row, so nothing is ticked until the user picks an option.
     */
    private int lastSelectedPosition = -1;

    public SortFilterDataNewAdapterRestuarant(List<DetailList> detailList, Context mContext, String filterDataname,
                                              OnFilterClickDataReceivedListener mFilterClickDataListener) {
        this.detailList = detailList;
        this.mContext = mContext;
        this.filterDataname = filterDataname;
        this.mFilterClickDataListener = mFilterClickDataListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_data_layout_restuarant, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DetailList detail = detailList.get(position);
        holder.filter_name.setText(detail.getDetailName());
        // The listener is removed before the tick is set so a rebind does not report a click.
        holder.filter_checkbox.setOnCheckedChangeListener(null);
        holder.filter_checkbox.setChecked(lastSelectedPosition == position);
        holder.filter_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = holder.getAdapterPosition();
                if (isChecked) {
                    lastSelectedPosition = pos;
                    mFilterClickDataListener.onFilterClickDataReceived(filterDataname, pos + 1);
                } else {
                    lastSelectedPosition = -1;
                    mFilterClickDataListener.onFilterClickDataReceived(filterDataname, 0);
                }
                notifyDataSetChanged();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView filter_name;
        CheckBox filter_checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            filter_name = itemView.findViewById(R.id.filter_name);
            filter_checkbox = itemView.findViewById(R.id.filter_checkbox);
        }
    }
}
