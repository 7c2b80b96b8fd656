/*
 * Shows search suggestions as a plain text list and reports the tapped suggestion's type, id and
 * counter to the listener given at construction. updateList swaps in a new result list and redraws
 * every row.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerymodel.ShopProductData;

import java.util.List;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.ViewHolder> {
    Context mContext;
    List<ShopProductData> keywordList;
    /**
     * Every row tap calls it directly, so it must not be null.
     */
    private CityAdapterListener mListener;
    public KeywordAdapter(List<ShopProductData> keywordList, Context mContext, CityAdapterListener mListener) {
        this.keywordList = keywordList;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public KeywordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_items, parent, false);
        return new KeywordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final ShopProductData item = keywordList.get(position);
        // The row text is getSreachResult(), and the same TextView receives the click.
        holder.country_name.setText(item.getSreachResult());

        holder.country_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes search type, search id and counter, in that order, as the listener's
                // first, second and third arguments.
                mListener.onClickKeyword(item.getSearchType(),item.getSearchId(),item.getCounter());
            }
        });

    }

    @Override
    public int getItemCount() {
        return keywordList.size();
    }

    /**
     * Stores the given list itself, not a copy, and then redraws all rows. Later edits to that
     * list show only after another notify.
     */
    public void updateList(List<ShopProductData> list){
        keywordList = list;
        notifyDataSetChanged();
    }

    public interface CityAdapterListener{
        void onClickKeyword(String cityName, String stateCode, int counter);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView country_name;
        public ViewHolder(View itemView) {
            super(itemView);
            country_name = itemView.findViewById(R.id.country_name);
        }
    }
}
