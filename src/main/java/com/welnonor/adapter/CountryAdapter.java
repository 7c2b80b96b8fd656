/*
 * Lists countries as single text rows, using the same layout as the city list. Tapping a row sends
 * its name, code, image and id to the running RegitrationActivity when getInstance returns one.
 * Otherwise it sends them to the listener set through setAboutDataListener, which the constructor
 * does not take, so it must be set before a tap outside registration.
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
import com.welnonor.activity.registration.RegitrationActivity;
import com.welnonor.model.CountryModel;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    List<CountryModel> countryModel;
    Context mContext;

    /**
     * Needed whenever no RegitrationActivity instance is available, because the click handler then
     * calls this listener without a null check.
     */
    public void setAboutDataListener(CountryDataReceivedListener aboutDataListener) {
        mAboutDataListener = aboutDataListener;
    }

    private CountryDataReceivedListener mAboutDataListener;

    /**
     * Keeps the given list itself and redraws every row, for example after filtering.
     */
    public void updateList(List<CountryModel> newCountry) {
        countryModel = newCountry;
        notifyDataSetChanged();
    }

    public CountryAdapter(List<CountryModel> countryModel, Context mContext) {
        this.countryModel = countryModel;
        this.mContext = mContext;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView country_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            country_name = (TextView) itemView.findViewById(R.id.country_name);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_spinner_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CountryModel country = countryModel.get(position);
        holder.country_name.setText(country.getCountry());

        holder.country_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A live RegitrationActivity instance takes priority, and the listener is not
                // called at all in that case. Both paths pass the values in the same order: name,
                // code, image, id.
                if (RegitrationActivity.getInstance() != null) {
                    RegitrationActivity.getInstance().ContrySet(country.getCountry(),
                            country.getCode(), country.getImg(), country.getCountryId());
                } else {
                    mAboutDataListener.onDataReceived(country.getCountry(), country.getCode(), country.getImg(),country.getCountryId());

                }
            }
        });

    }
    @Override
    public int getItemCount() {
        return countryModel.size();
    }

    /**
     * Receives the tapped country's name, dialling or country code, image URL and id, all as
     * strings.
     */
    public interface CountryDataReceivedListener {
        void onDataReceived(String countryName, String countryCode, String imgaURL, String countryId);
    }

}
