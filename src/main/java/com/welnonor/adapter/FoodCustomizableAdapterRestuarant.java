/*
 * Lists the options of one customization group, each with a name, a rupee price and a checkbox,
 * and reports every check or uncheck to a listener together with the option's price, name and id.
 * Which options are checked is kept in checkedOptions instead of in the views, so a reused row
 * shows the state of the option it is bound to.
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
import com.welnonor.model.pojo.CustomizationListRestuarant;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class FoodCustomizableAdapterRestuarant extends RecyclerView.Adapter<FoodCustomizableAdapterRestuarant.ViewHolder> {
    /**
     * Rows follow this list by position. The reference is kept as given, so later changes to the
     * list show only after a notify call.
     */
    List<CustomizationListRestuarant> customizationListRestuarant;
    Context mContext;
    private OnFoodCustomizableReceivedListener mFoodCustomizableListener;
    /**
     * Identity-based: an option counts as checked only if this same object was added, so equals on
     * the model plays no part and two options with equal values stay separate. The set lives with
     * this adapter, so a new adapter starts with nothing checked.
     */
    private final Set<CustomizationListRestuarant> checkedOptions = Collections.newSetFromMap(new IdentityHashMap<CustomizationListRestuarant, Boolean>());

    public FoodCustomizableAdapterRestuarant(List<CustomizationListRestuarant> customizationListRestuarant, Context applicationContext, OnFoodCustomizableReceivedListener mFoodCustomizableListener) {
        this.customizationListRestuarant = customizationListRestuarant;
        this.mContext = applicationContext;
        this.mFoodCustomizableListener = mFoodCustomizableListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        //The layout for single component of our RecyclerView list

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customizable_adapter_layout_restuarant, parent, false);

        //return the ViewHolder
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomizationListRestuarant customizationList = customizationListRestuarant.get(position);
        holder.foodItemsName.setText(customizationListRestuarant.get(position).getFoodItemsName());
        holder.foodItemsPrice.setText("₹" + customizationListRestuarant.get(position).getPrice());

        // Type 1 means checked and 0 means unchecked. A new listener replaces the old one on every
        // bind. The box's checked state is restored here from the options already selected.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The listener is cleared first so this restore cannot fire the previous option's
        // listener, which would add or remove the wrong option and report a toggle nobody made.
        holder.checkBox.setChecked(checkedOptions.contains(customizationList));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedOptions.add(customizationList);
                    mFoodCustomizableListener.onFoodCustomizableReceived(customizationList.getPrice(), 1, customizationList.getFoodItemsName(), customizationList.getFoodCustomizationId());
                } else {
                    checkedOptions.remove(customizationList);
                    mFoodCustomizableListener.onFoodCustomizableReceived(customizationList.getPrice(), 0, customizationList.getFoodItemsName(), customizationList.getFoodCustomizationId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return customizationListRestuarant.size();
    }

    //This class is to initialize the Views present
    //in the customizable_adapter_layout_restuarant.xml
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView foodItemsName, foodItemsPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            foodItemsName = itemView.findViewById(R.id.foodItemsName);
            foodItemsPrice = itemView.findViewById(R.id.foodItemsPrice);
            checkBox = itemView.findViewById(R.id.checkbox);

        }
    }

    /**
     * Each toggle is a separate call, so a receiver keeping a total must add and subtract itself.
     * For example, checking options at 20 and 30 and then unchecking the first gives calls with
     * price 20 type 1, then 30 type 1, then 20 type 0.
     */
    public interface OnFoodCustomizableReceivedListener {

        void onFoodCustomizableReceived(int price, int type, String foodItemsName, int foodCustomizationId);
    }
}
