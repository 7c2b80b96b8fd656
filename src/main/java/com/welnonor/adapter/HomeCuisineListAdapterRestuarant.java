/*
 * Shows cuisine categories as rows, each with a name and a checkbox, and reports every check or
 * uncheck to the listener given to the constructor. Checked state lives in the adapter's own set
 * of category ids rather than in the row views. Each bind restores a recycled row's checkbox from
 * that set. The heading view is visible only on the first row. The adapter reads the caller's list
 * and never changes it.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.pojo.BusinessDetailCategoryList_;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeCuisineListAdapterRestuarant extends RecyclerView.Adapter<HomeCuisineListAdapterRestuarant.ViewHolder> {

    List<BusinessDetailCategoryList_>categoryList;

    Context mContext;

    /**
     * Ids of checked categories, kept across view recycling because rows are rebuilt from it on
     * every bind. Categories that share an id share one entry, so checking one shows all of them
     * as checked.
     */
    private final Set<Integer> checkedCategoryIds = new HashSet<>();



    public HomeCuisineListAdapterRestuarant(List<BusinessDetailCategoryList_> categoryList, Context mContext,OnFilterCuisineClickDataReceivedListener mFilterCuisineClickDataListener) {

        this.categoryList=categoryList;
        this.mContext=mContext;
        this.mFilterCuisineClickDataListener=mFilterCuisineClickDataListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cuisine_adapter_layout_restuarant, parent, false);
        return new HomeCuisineListAdapterRestuarant.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCuisineListAdapterRestuarant.ViewHolder holder,  int position) {
        final BusinessDetailCategoryList_ cuisine = categoryList.get(position);

        Log.d("categoryListRestuarant",""+categoryList.size());
        // Only the first row shows the cuisine heading
        if (position==0){
            holder.cuisine_text.setVisibility(View.VISIBLE);
        }else {
            holder.cuisine_text.setVisibility(View.GONE);
        }

        holder.category_name.setText(cuisine.getBusinessDetailCategory());

        // The old listener must be removed before setChecked. Otherwise restoring state on a
        // recycled row would fire the previous row's listener, which would add or remove that
        // row's id and notify the caller of a change the user never made.
        holder.filter_checkbox.setOnCheckedChangeListener(null);
        // For example, if the set holds 7 and this cuisine's id is 7 the box is shown checked, and
        // for any other id it is shown unchecked.
        holder.filter_checkbox.setChecked(checkedCategoryIds.contains(cuisine.getBusinessDetailCategoryId()));

        holder.filter_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    // The set is updated before the caller is told, so a rebind of this row while
                    // the caller reacts still shows the new state.
                    checkedCategoryIds.add(cuisine.getBusinessDetailCategoryId());
                    mFilterCuisineClickDataListener.onFilterCuisineClickDataReceived(cuisine.getBusinessDetailCategoryId(),1);

                }else {
                    checkedCategoryIds.remove(cuisine.getBusinessDetailCategoryId());
                    mFilterCuisineClickDataListener.onFilterCuisineClickDataReceived(cuisine.getBusinessDetailCategoryId(),0);

                }
            }
        });

    }

    public interface OnFilterCuisineClickDataReceivedListener{

        /**
         * checked is 1 when the category was checked and 0 when it was unchecked.
         */
        void onFilterCuisineClickDataReceived(int categoryId , int checked);
    }

    /**
     * Assigned only in the constructor and called without a null check, so it must be non-null
     * before the first toggle.
     */
    private OnFilterCuisineClickDataReceivedListener mFilterCuisineClickDataListener;

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Caches the heading, name and checkbox views found once in each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView category_name,cuisine_text;
        CheckBox filter_checkbox;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cuisine_text=itemView.findViewById(R.id.cuisine_text );
            category_name=itemView.findViewById(R.id.filter_name );
            filter_checkbox=itemView.findViewById(R.id.filter_checkbox);

        }
    }
}
