/*
 * Lists cities with a checkbox each and reports every tick or untick to a listener with a 1 or 0
 * flag. Tick state lives in a set of city ids owned by the adapter, not in the recycled views, so
 * it survives scrolling and list swaps through updateList.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.CityData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationCityAdapter extends RecyclerView.Adapter<NotificationCityAdapter.ViewHolder> {
    List<CityData> cityList;
    Context mContext;
    private CityAdapterListener mListener;
    /**
     * Ids ticked so far; each bind reads its checkbox state from here. Cities that share an id
     * share one entry.
     */
    private final Set<Integer> checkedCityIds = new HashSet<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox;
        TextView country_name;

        public ViewHolder(View view) {
            super(view);
            this.country_name = (TextView) view.findViewById(R.id.city_name );
            this.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        }
    }

    public NotificationCityAdapter(List<CityData> list,  Context context, CityAdapterListener cityAdapterListener) {
        this.cityList = list;
        this.mContext = context;
        this.mListener = cityAdapterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.city_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final CityData city = this.cityList.get(i);
        viewHolder.country_name.setText(city.getCityName());
        // Detaching the old listener first stops setChecked below from firing the listener left
        // from the row's previous city, which would add or remove that city's id and call back for
        // it.
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        viewHolder.checkbox.setChecked(checkedCityIds.contains(city.getCityId()));
        // Captures this row's city, so ticking a city with id 7 adds 7 to the set and sends its
        // name, 7 and 1 to the listener.
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkedCityIds.add(city.getCityId());
                    NotificationCityAdapter.this.mListener.onClickCity(city.getCityName(), city.getCityId(),1);
                } else {
                    checkedCityIds.remove(city.getCityId());
                    NotificationCityAdapter.this.mListener.onClickCity(city.getCityName(), city.getCityId(),0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.cityList.size();
    }

    /**
     * Swaps the list and redraws every row; the tick set is kept, so a city in the new list whose
     * id was ticked shows ticked.
     */
    public void updateList(List<CityData> list) {
        this.cityList = list;
        notifyDataSetChanged();
    }


    public interface CityAdapterListener {
        // checked is 1 when the city was checked, 0 when unchecked
        void onClickCity(String cityName, int cityId, int checked);
    }
}
