/*
 * Shows three texts per PrivacySettingModel: the privacy content, its description and the default
 * permission. A tap serialises the row's model to JSON and starts PrivacySettingUpload with it.
 * The adapter keeps the caller's list by reference.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welnonor.R;
import com.welnonor.grpsocial.PrivacySettingUpload;
import com.welnonor.grpsocial.socialpojo.PrivacySettingModel;

import java.util.List;

/**
 * Privacy settings, one row per item with its description and current permission. A tap opens
 * PrivacySettingUpload with the item as JSON under "data".
 */
public class PrivacySettingAdapter extends RecyclerView.Adapter<PrivacySettingAdapter.ViewHolder> {

    List<PrivacySettingModel> list;
    Context context;

    public PrivacySettingAdapter(List<PrivacySettingModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_setting_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PrivacySettingModel model = list.get(position);
        // Each null text becomes "" so a recycled row loses its previous values and never shows
        // "null".
        holder.privacy_content.setText(model.getPrivacyContent() == null ? "" : model.getPrivacyContent());
        holder.privacy_description.setText(model.getDescription() == null ? "" : model.getDescription());
        holder.privacy_permission.setText(model.getDefaultPermission() == null ? "" : model.getDefaultPermission());
        // A default Gson instance ignores @Expose, so every non-transient field of the model is
        // written to the JSON.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, PrivacySettingUpload.class)
                .putExtra("data", new Gson().toJson(model))));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView privacy_content, privacy_description, privacy_permission;

        public ViewHolder(View itemView) {
            super(itemView);
            privacy_content = itemView.findViewById(R.id.privacy_content);
            privacy_description = itemView.findViewById(R.id.privacy_description);
            privacy_permission = itemView.findViewById(R.id.privacy_permission);
        }
    }
}
