/*
 * Feeds CheckListModel entries into a ListView-style BaseAdapter, one text row per entry. At most
 * one row is highlighted, the one chosen through setSelectedIndex.
 */
package com.welnonor.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnonor.R;
import com.welnonor.model.shop.CheckListModel;

import java.util.ArrayList;
import java.util.List;

public class ShopFilterAdapter extends BaseAdapter {

    private List<CheckListModel> filterList;
    private Context context;
    private int selectedColor = Color.parseColor("#1b1b1b");
    /**
     * Position of the highlighted row; -1 means none.
     */
    private int selectedIndex;

    public ShopFilterAdapter(Context context, ArrayList<CheckListModel> filterList) {
        this.context = context;
        this.filterList = filterList;
        selectedIndex = -1;
    }

    /**
     * This constructor leaves context null and selectedIndex at the int default 0.
     */
    public ShopFilterAdapter(List<CheckListModel> checklist) {
        this.filterList = checklist;
    }


    /**
     * Redraws all rows so the previous highlight is cleared; -1 or an index outside the list
     * highlights nothing.
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filterList.size();
    }

    @Override
    public Object getItem(int position) {
        return filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list order changes.
        return position;
    }

    /**
     * Inflates a row only when no recycled view is given; otherwise reuses the ViewHolder stored
     * in its tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.row_checkbox_list, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(filterList.get(position).getAnimal());

        // Both branches set background and text colour, so a recycled row never keeps a highlight
        // from another position.
        if (selectedIndex != -1 && position == selectedIndex) {
            holder.tv.setBackgroundResource(R.drawable.round_edit_with_selectedbg);
            holder.tv.setTextColor(convertView.getResources().getColor(R.color.colorAccent));
        } else {
            holder.tv.setBackgroundResource(R.drawable.round_edit_with_uhselectedbg);
            holder.tv.setTextColor(convertView.getResources().getColor(R.color.colorBlack));
        }


        return convertView;
    }

    private class ViewHolder {
        TextView tv;
    }
}
