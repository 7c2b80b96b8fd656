/*
 * Lists application types, each row showing a module name and a checkbox, and reports every check
 * or uncheck to a ListAdapterListener with status 1 or 0. Checked state is kept in mCheckedIds by
 * application id rather than in the views, so recycled rows get the right box state back on bind.
 * updateList swaps the whole list and rebinds every row. mCheckedIds is not cleared on a swap, so
 * an id that appears again in a new list is shown as checked.
 */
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
import com.welnonor.model.ApplicationTypeModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppTypeAdapter extends RecyclerView.Adapter<AppTypeAdapter.ViewHolder> {
    List<ApplicationTypeModel> appTypeList;
    private ListAdapterListener mListener;
    Context mContext;
    /**
     * Application ids the user has checked; this set, not the CheckBox, is the source of truth for
     * a row's state.
     */
    private final Set<Integer> mCheckedIds = new HashSet<>();

    public AppTypeAdapter(List<ApplicationTypeModel> appTypeList, Context context, ListAdapterListener listener) {
        this.appTypeList = appTypeList;
        this.mContext = context;
        this.mListener = listener;

    }

    @Override
    public AppTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usertype_layout, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView country_name;
        CheckBox filter_checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            country_name = (TextView) itemView.findViewById(R.id.country_name);
            filter_checkbox = (CheckBox) itemView.findViewById(R.id.filter_checkbox);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull AppTypeAdapter.ViewHolder holder, int position) {
        final ApplicationTypeModel appType = appTypeList.get(position);
        holder.country_name.setText(appType.getApplicationModuleName());

        holder.country_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // The old listener is detached before restoring the state: a recycled row that was
        // checked, rebound to an unchecked id, would otherwise fire the previous item's listener,
        // removing its id and sending a false status 0 callback.
        holder.filter_checkbox.setOnCheckedChangeListener(null);
        holder.filter_checkbox.setChecked(mCheckedIds.contains(appType.getApplicationId()));
        holder.filter_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckedIds.add(appType.getApplicationId());
                    // Status 1 means selected, 0 means deselected; the set is updated first so a
                    // rebind triggered by the listener already sees the new state.
                    mListener.onClickAppButton(appType.getApplicationModuleName(), appType.getApplicationId(), 1);
                } else {
                    mCheckedIds.remove(appType.getApplicationId());
                    mListener.onClickAppButton(appType.getApplicationModuleName(), appType.getApplicationId(), 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appTypeList.size();
    }

    /**
     * Replaces the list reference and rebinds everything; checked ids carry over as described
     * above.
     */
    public void updateList(List<ApplicationTypeModel> docsList) {
        appTypeList = docsList;
        notifyDataSetChanged();
    }


    public interface ListAdapterListener {
        void onClickAppButton(String moduleName, int applicationId, int status);
    }
}
