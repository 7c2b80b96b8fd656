/*
 * Shows a product's description entries as a vertical list of text rows, one per
 * ProductDescription in list order. Each bind copies the entry's text into desc_text.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerymodel.ProductDescription;

import java.util.List;

/**
 * "About this item" lines of a product: one row per description entry.
 */
public class ItemDescAdapterGrocery extends RecyclerView.Adapter<ItemDescAdapterGrocery.ViewHolder> {

    List<ProductDescription> descriptionList;
    Context mContext;

    /**
     * Keeps the caller's list by reference. The row count follows its size at each getItemCount
     * call, so changes to it appear after a notify call.
     */
    public ItemDescAdapterGrocery(List<ProductDescription> descriptionList, Context mContext) {
        this.descriptionList = descriptionList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_desc_adapter_grocery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null description shows an empty line rather than the text "null".
        String description = descriptionList.get(position).getDescription();
        holder.desc_text.setText(description == null ? "" : description);
    }

    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows no rows.
        return descriptionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView desc_text;

        public ViewHolder(View itemView) {
            super(itemView);
            desc_text = itemView.findViewById(R.id.desc_text);
        }
    }
}
