/*
 * Lists the filter headings as a single-selection column. Each bind sets the heading's name,
 * attaches a tap handler and paints the row by comparing its position with position1. A tap moves
 * position1 and rebinds every row so only one stays white. It then passes the tapped index and
 * name to the listener, which decides which options to show.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.SortAndFilterModelRestuarant;

import java.util.List;

/**
 * Left column of the restaurant filter dialog. The chosen heading is painted white and the others
 * filter_heading_back; a tap reports the heading's index and name so the caller can show its
 * options.
 */
public class SortFilterHeadingAdapterRestuarant extends RecyclerView.Adapter<SortFilterHeadingAdapterRestuarant.ViewHolder> {
    List<SortAndFilterModelRestuarant> sortAndFilterModelRestuarantList;
    Context mContext;
    private OnFilterDataReceivedListener mFilterDataListener;

    public interface OnFilterDataReceivedListener {
        void onFilterDataReceived(int position, String name);
    }

    /**
     * Index of the highlighted heading; the first heading is highlighted before any tap, matching
     * the options the caller shows first.
     */
    int position1 = 0;

    public SortFilterHeadingAdapterRestuarant(List<SortAndFilterModelRestuarant> sortAndFilterModelRestuarantList, Context mContext, OnFilterDataReceivedListener mFilterDataListener) {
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
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SortAndFilterModelRestuarant model = sortAndFilterModelRestuarantList.get(position);
        holder.heading_name.setText(model.getName());

        holder.heading_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the holder's position at tap time instead of capturing the
                // bind-time position, so it still names the right heading after rows have moved.
                int pos = holder.getAdapterPosition();
                position1 = pos;
                // Rebinding every row is what clears the previous highlight, since colours are
                // only set in onBindViewHolder. The listener is called after the rebind is
                // requested.
                notifyDataSetChanged();
                mFilterDataListener.onFilterDataReceived(pos, sortAndFilterModelRestuarantList.get(pos).getName());
            }
        });

        // Both branches set a colour because holders are recycled: without the else, a row that
        // was once white would keep that colour at another position. For example, tapping heading
        // 2 sets position1 to 2; on rebind row 2 goes white and rows 0, 1 and 3 return to
        // filter_heading_back.
        if (position == position1) {
            holder.heading_name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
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
