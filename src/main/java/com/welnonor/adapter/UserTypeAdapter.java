/*
 * Lists user types as rows with a checkbox and reports each check or uncheck to a
 * ListAdapterListener. The ids of checked user types live in userTypeData: onBindViewHolder reads
 * it to restore each box, and the checkbox listener updates it. updateList swaps the shown list
 * and redraws without clearing that list, so selections carry over by id.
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
import com.welnonor.model.UserTypeViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserTypeAdapter extends RecyclerView.Adapter<UserTypeAdapter.ViewHolder> {
    List<UserTypeViewModel> userTypeList;
    Context mContext;
    private ListAdapterListener mListener;

    /**
     * Ids of the checked user types; a box is shown checked exactly when its id is in this list.
     */
    List<Integer>userTypeData = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.usertype_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UserTypeViewModel userType = userTypeList.get(position);
        holder.country_name.setText(userType.getUserTypeName());
        holder.country_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Dropping the old listener first keeps setChecked below from firing the previous row's
        // callback on a recycled holder. That callback would change userTypeData and notify
        // mListener for the wrong item.
        holder.filter_checkbox.setOnCheckedChangeListener(null);
        holder.filter_checkbox.setChecked(userTypeData.contains(userType.getUsertypeId()));
        holder.filter_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    userTypeData.add(userType.getUsertypeId());
                    // The third argument is 1 for a check and 0 for an uncheck.
                    mListener.onClickUserButton(userType.getUserTypeName(), userType.getUsertypeId() ,1);
                }else{
                    // Boxing the id makes this remove(Object), which removes by value; passing the
                    // int would remove by index instead, so id 5 would drop the sixth entry.
                    userTypeData.remove(Integer.valueOf(userType.getUsertypeId()));
                    mListener.onClickUserButton(userType.getUserTypeName(), userType.getUsertypeId() ,0);
                }

            }
        });



    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView country_name;
        CheckBox filter_checkbox;

        public ViewHolder(View view) {
            super(view);
            country_name = (TextView) view.findViewById(R.id.country_name);
            filter_checkbox = (CheckBox) view.findViewById(R.id.filter_checkbox);
        }
    }

    public interface ListAdapterListener {
        void onClickUserButton(String name, int id, int select);
    }

    @Override
    public int getItemCount() {
        return userTypeList.size();
    }

    public void updateList(List<UserTypeViewModel> userTypeList) {
        this.userTypeList = userTypeList;
        notifyDataSetChanged();
    }


    public UserTypeAdapter(List<UserTypeViewModel> userTypeList, Context mContext,ListAdapterListener mListener) {
        this.userTypeList = userTypeList;
        this.mContext = mContext;
        this.mListener = mListener;
    }

}
