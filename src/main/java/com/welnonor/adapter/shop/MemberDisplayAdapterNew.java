/*
 * Uses the same row layout, checkbox selection and broadcast as MemberDisplayAdapter, but is
 * driven by MemberListModel items. Each row shows the full name, country, member code as stored,
 * flag and profile picture. Toggling a checkbox flips the model's selected flag, updates the id
 * list lstChk and broadcasts it. The action "com.grp.merchant.data" and extra "list" are the same
 * keys MemberDisplayAdapter uses, so a receiver registered for that action gets lists from either
 * adapter.
 */
package com.welnonor.adapter.shop;

import android.app.Dialog;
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
import com.welnonor.R;
import com.welnonor.model.shop.ShareMerchantModel;
import com.welnonor.model.dashboardmodel.teammodel.MemberListModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class MemberDisplayAdapterNew extends RecyclerView.Adapter<MemberDisplayAdapterNew.ViewHolder> {
    /**
     * Static and set by each constructor call, so all instances read the list that was passed most
     * recently.
     */
    public static ArrayList<MemberListModel> aMemberList;
    ShareMerchantModel model;
    Context context;
    /**
     * Selected member ids, kept in step with each model's selected flag by binding and by clicks.
     * An id is added during binding only if it is not already present.
     */
    private ArrayList<String> lstChk = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean isSelectedAll;
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();
    private int selectedPosition;

    private String _memid, _memfname, _memlname, _memphone, _mememail, _memplace, _memimage;
    int count;
    private String loginmem_id;
    private static String TAG_MEMBER = "member";
    public static ArrayList<ShareMerchantModel> aMemberListt;

    public static List<MemberListModel> aMemberListData;
    /**
     * Static, so it is shared by every instance and starts as TAG_MEMBER.
     */
    public static String CURRENT_TAG = TAG_MEMBER;

    private Dialog viewPhoto;
    private String memid;
    private String name;
    private String email;
    private String image;
    private String place;
    private String phone;
    private int totalcount;


    private String serched_email;


    public MemberDisplayAdapterNew(ArrayList<MemberListModel> aMemberLista, Context context,
                                   String _memid, String _memfname, String _memlname, String _memphone, String _mememail,
                                   String _memplace, String _memimage, int count, String loginmem_id, String serched_email) {
        this.aMemberList = aMemberLista;
        this.context = context;
        this._memid = _memid;
        this._memfname = _memfname;
        this._memlname = _memlname;
        this._memphone = _memphone;
        this._mememail = _mememail;
        this._mememail = _mememail;
        this._memplace = _memplace;
        this._memimage = _memimage;
        this.count = count;
        this.loginmem_id = loginmem_id;
        this.serched_email = serched_email;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_share_merchant_member_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MemberListModel memmodel = aMemberList.get(position);

        // Example: membername "Ann" with lname "Lee" shows as "Ann Lee". A null lname shows just
        // "Ann", which avoids the "Ann null" that plain concatenation would give.
        String flname = aMemberList.get(position).getLname();
        if (flname != null) {

            holder.name.setText(aMemberList.get(position).getMembername() + " " + flname);
        } else {
            holder.name.setText(aMemberList.get(position).getMembername());
        }

        holder.place.setText(memmodel.getCountry());
        // Unlike MemberDisplayAdapter, the member code is shown as stored, without decrypt.
        holder.personal_id.setText(memmodel.getMemberCode());
        Glide.with(context).load(Uri.parse(Constants.FlAG_PATH) + memmodel.getFlag()).into(holder.flag);

        if (memmodel.getMemimg() != null) {
            // The image URL is the string form of Constants.file with the image name appended, and
            // Glide sizes the image to 100 by 100 pixels.
            Glide.with(context).load(Uri.parse(Constants.file) + memmodel.getMemimg()).override(100, 100).into(holder.profile_img);
        }
        // The click handler reads the position from this tag, so it stays right only until the
        // holder is rebound to another row.
        holder.checkBox.setTag(position);
        if (memmodel.isSelected()) {
            holder.checkBox.setChecked(true);
            // During binding, a selected model's id is added if lstChk does not hold it yet.
            if (!lstChk.contains(aMemberList.get(position).getMemberid())) {
                lstChk.add(aMemberList.get(position).getMemberid());
            }
        }
        // Catches a box left checked by a recycled holder. Example: the holder last showed a
        // selected member and is now bound to an unselected one. The box is still checked, so the
        // list is broadcast and the box is set back to false. Selected rows also pass here and
        // broadcast on every rebind.
        if (holder.checkBox.isChecked()) {
            sendIntent();
            holder.checkBox.setChecked(aMemberList.get(position).isSelected());
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the model flag and adds or removes its id, then sends the new list.
                Integer pos = (Integer) holder.checkBox.getTag();
                if (aMemberList.get(pos).isSelected()) {
                    aMemberList.get(pos).setSelected(false);
                    Log.d("CHECK", "" + aMemberList.get(pos).getMemberid());
                    lstChk.remove(aMemberList.get(pos).getMemberid());
                    Log.d("SIZE", "RM" + lstChk.size());
                } else {
                    aMemberList.get(pos).setSelected(true);
                    Log.d("UnCheck", "" + aMemberList.get(pos).getMemberid());
                    lstChk.add(aMemberList.get(pos).getMemberid());
                    Log.d("SIZE", "AD" + lstChk.size());
                }
                sendIntent();
                // Rebinding every row refreshes the tags and checkbox states, and each selected
                // row broadcasts again as it binds.
                notifyDataSetChanged();

            }
        });

    }

    /**
     * Sends the current lstChk, which may be empty. Only receivers in this process that are
     * registered through LocalBroadcastManager for this action receive it.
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
