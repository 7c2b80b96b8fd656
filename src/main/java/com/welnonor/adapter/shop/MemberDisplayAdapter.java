/*
 * Shows merchant-share members in a RecyclerView, each row with name, country, decoded member
 * code, flag, profile picture and a checkbox. Selection is kept in two places that binding and
 * clicks keep in step: the selected flag on each ShareMerchantModel and the id list lstChk. Both
 * paths send lstChk in a local broadcast with the action "com.grp.merchant.data" under the extra
 * "list". After a click, notifyDataSetChanged rebinds every row, which also refreshes the position
 * tags that the click handler reads.
 */
package com.welnonor.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.model.shop.ShareMerchantModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;

public class MemberDisplayAdapter extends RecyclerView.Adapter<MemberDisplayAdapter.ViewHolder> {
    /**
     * Static, so each new adapter's constructor replaces the list that every instance reads. The
     * models in it are changed in place when rows are toggled.
     */
    public static ArrayList<ShareMerchantModel> aMemberList;
    ShareMerchantModel model;
    Context context;
    /**
     * Ids of selected members, always sent whole by sendIntent. Binding adds an id only if it is
     * absent, and remove(Object) drops the first equal entry.
     */
    private ArrayList<String> lstChk = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean isSelectedAll;
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();
    private int selectedPosition;

    // data is passed into the constructor
    public MemberDisplayAdapter(Context context, ArrayList<ShareMerchantModel> aMemberModels) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.aMemberList = aMemberModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_share_merchant_member_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        model = aMemberList.get(position);
        holder.name.setText(model.getaMemName());
        holder.place.setText(model.getaMemCountry());
        // The stored member code is passed through MemberCodeEncryptorDecryptorLogin.decrypt
        // before it is shown.
        holder.personal_id.setText(MemberCodeEncryptorDecryptorLogin.decrypt(model.getaMemCode(), context));
        // The flag URL is the string form of Constants.FlAG_PATH with the flag name appended.
        Glide.with(context).load(Uri.parse(Constants.FlAG_PATH) + model.getaMemFlag()).into(holder.flag);
        if (model.getProfileImage() != null) {
            Glide.with(context).load(Uri.parse(Constants.file) + model.getProfileImage()).override(100, 100).into(holder.profile_img);
        } else {
            // Holders are recycled, so without this clear a row with no profile image would keep
            // the picture of the member it showed last.
            Glide.with(context).clear(holder.profile_img);
        }
        // The click handler reads the position back from this tag, so it is correct only until the
        // holder is bound to another row.
        holder.checkBox.setTag(position);
        if (model.isSelected()) {
            holder.checkBox.setChecked(true);
            // During binding, a selected model's id is added if lstChk does not hold it yet.
            if (!lstChk.contains(aMemberList.get(position).getaMemberId())) {
                lstChk.add(aMemberList.get(position).getaMemberId());
            }
        }
        // This also catches a box still checked from a recycled row. Example: a holder that last
        // showed a selected member is bound to an unselected one. The branch above is skipped and
        // the box is still checked, so the list is broadcast and the box is reset to false. A
        // selected model lands here too, so every visible selected row broadcasts on each rebind.
        if (holder.checkBox.isChecked()) {
            sendIntent();
            holder.checkBox.setChecked(aMemberList.get(position).isSelected());
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the model flag and adds or removes its id, then sends the updated
                // broadcast before the full rebind from notifyDataSetChanged.
                Integer pos = (Integer) holder.checkBox.getTag();
                if (aMemberList.get(pos).isSelected()) {
                    aMemberList.get(pos).setSelected(false);
                    Log.d("CHECK", "" + aMemberList.get(pos).getaMemberId());
                    lstChk.remove(aMemberList.get(pos).getaMemberId());
                    Log.d("SIZE", "RM" + lstChk.size());
                } else {
                    aMemberList.get(pos).setSelected(true);
                    Log.d("UnCheck", "" + aMemberList.get(pos).getaMemberId());
                    lstChk.add(aMemberList.get(pos).getaMemberId());
                    Log.d("SIZE", "AD" + lstChk.size());
                }
                sendIntent();
                // Rebinding all rows refreshes tags and checkbox states, and each selected row
                // broadcasts again while it binds.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Sends lstChk as it stands, which is an empty list when nothing is selected.
     * LocalBroadcastManager delivers only to receivers registered for this action in the same app
     * process.
     */
    private void sendIntent() {
        Intent intent = new Intent("com.grp.merchant.data");
        intent.putStringArrayListExtra("list", lstChk);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return aMemberList.size();
    }

    public void selectAll() {
        isSelectedAll = true;
        notifyDataSetChanged();
    }

    public void unselectall() {
        isSelectedAll = false;
        notifyDataSetChanged();
    }

    // stores and recycles views as they are scrolled off screen

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, place, personal_id;
        ImageView profile_img, flag;
        LinearLayout image_back;
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name_of_personal);
            profile_img = view.findViewById(R.id.profile_img);
            flag = view.findViewById(R.id.flag);
            place = view.findViewById(R.id.place);
            personal_id = view.findViewById(R.id.personal_id);
            checkBox = view.findViewById(R.id.checkBox);
        }
    }
}
