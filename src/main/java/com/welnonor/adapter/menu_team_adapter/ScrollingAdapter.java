/*
 * Binds member records into rows showing full name, country, member id, member count, a setup
 * tick, a profile image and a flag, with search filtering and first-letter section indexing. It
 * keeps two list references. productList holds the list given at construction, and data holds what
 * is displayed. The filter always searches productList and writes its result into data, so each
 * query starts from the full list and an empty query restores it. getSections builds first-letter
 * sections from productList and records their start positions, and getPositionForSection reads
 * those positions. It therefore needs getSections to have run first.
 */
package com.welnonor.adapter.menu_team_adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.model.dashboardmodel.teammodel.MemberListModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ScrollingAdapter extends RecyclerView.Adapter<ScrollingAdapter.MyViewHolder> implements Filterable, SectionIndexer {

    /**
     * The list currently displayed. It starts as the same object as productList, and
     * publishResults replaces it.
     */
    private List<MemberListModel> data;
    /**
     * The unfiltered list. The filter searches it and section indexing reads it; no method in this
     * class reassigns it.
     */
    List<MemberListModel> productList;
    private String _memid, count, _memfname,_memlname,_mememail,_memplace,_memphone,_memimage,email,place,phone,name,image,memid, loginmem_id, serched_email;
    Context context;
    private ArrayList<Integer> mSectionPositions;
    /**
     * Reassigned to each row's count on every bind. The chat button's listener reads this field
     * when tapped rather than a copy kept per row.
     */
    private int totalcount;

    public ScrollingAdapter(List<MemberListModel> data, Context context, String memberid, String memfname,
                            String memlname, String memphone, String memail, String memplce, String memimage,
                            String count, String loginmem_id, String serched_email) {
        this.data=data;
        this.productList=data;
        this.context=context;
        this._memid=memberid;
        this._memfname=memfname;
        this._memlname=memlname;
        this._memphone=memphone;
        this._mememail=memail;
        this._memplace=memplce;
        this._memimage=memimage;
        this.count=count;
        this.loginmem_id=loginmem_id;
        this.serched_email=serched_email;
        Log.e("memidout", memid + this.loginmem_id +serched_email);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_menu_team_singleview_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        final MemberListModel product = data.get(position);
        holder.name.setText(product.getMemberfname()+" "+product.getLname());
        holder.place.setText(product.getCountry());
        holder.personal_email.setText(product.getMemberid());
        holder.member_count.setText("Member Count : "+product.getCount());
        holder.button.setImageResource(R.drawable.chat4);
        // The tick shows only for setup status 1. Both branches are set so that recycled rows do
        // not keep a previous row's tick.
        if (product.getSetupStatus() == 1){
            holder.tick.setVisibility(View.VISIBLE);
        }else {
            holder.tick.setVisibility(View.GONE);
        }
        // Verification views are always hidden in this member list, unlike the merchant list.
        holder.verified.setVisibility(View.GONE);
        holder.verify.setVisibility(View.GONE);
        totalcount= product.getCount();
        phone = product.getMemphone();
        memid = product.getMemberid();
        image = product.getMemimg();
        name = product.getMemberfname()+product.getLname();
        place = product.getCountry();
        email = product.getMememail();
        Log.i("memid",""+ memid );
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("From", "MEM");
                    mBundle.putString("name", product.getMemberfname());
                    mBundle.putString("email", product.getMememail());

                    mBundle.putString("memphone", product.getMemphone());
                    mBundle.putString("place", product.getCountry());
                    mBundle.putString("image", product.getMemimg());
                    mBundle.putString("memid", product.getMemberid());
                    mBundle.putString("Rmemberid", product.getRmemberID());
                    mBundle.putString("login_memid", loginmem_id);
                    mBundle.putInt("total", totalcount);


                } catch (Exception e) {
                    Log.e("error","" + e.toString());
                }

            }
        });

        // The image name is appended to Constants.file exactly as stored, with no decryption step.
        // It loads at 100x100 with a placeholder, and only on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Glide
                    .with(Objects.requireNonNull(context).getApplicationContext())
                    .load(Uri.parse(Constants.file) + product.getMemimg())
                    .apply(new RequestOptions()
                            .override(100, 100)
                            .placeholder(R.drawable.user_round))
                    .into(holder.img);
        }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The flag loads from Constants.FlAG_PATH plus the model's flag value, with no
                // placeholder or size override.
                Glide.with(Objects.requireNonNull(context).getApplicationContext()).load(Constants.FlAG_PATH + product.getFlag()).into(holder.flag);
            }
    }
    @Override
    public int getItemCount() {
        return  data== null ? 0 : data.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android runs performFiltering on the Filter's worker
        // thread and publishResults on the UI thread, so only publishResults touches the adapter's
        // state.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<MemberListModel> result;
                // An empty query returns productList itself, which restores the full list.
                if (charString.isEmpty()) {
                    result = productList;
                } else {
                    List<MemberListModel> filteredList = new ArrayList<>();
                    // Member ids are compared after lowercasing both sides, but first names are
                    // compared case-sensitively. Query "ab" matches id "XAB12" but not first name
                    // "Abby".
                    for (final MemberListModel row : productList) {
                        // match on member id or first name
                        if (row.getMemberid().toLowerCase().contains(charString.toLowerCase()) || row.getMemberfname().contains(charSequence)) {
                            filteredList.add(row);

                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only data is replaced, and all rows are redrawn. productList is left untouched,
                // so the next query again searches the full list.
                data = (ArrayList<MemberListModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object[] getSections() {
        // Walks productList in order and records the uppercased first letter of each first name
        // the first time it appears, together with that index. For Anna, Ben, alex it gives
        // sections [A, B] and positions [0, 1], because "alex" maps to an existing "A". The
        // initial capacity of 26 does not limit the list size.
        List<String> sections = new ArrayList<>(26);
        mSectionPositions = new ArrayList<>(26);
        for (int i = 0, size = productList.size(); i < size; i++) {
            String section = String.valueOf(productList.get(i).getMemberfname().charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Reads the positions recorded by the last getSections call. These are indexes into
        // productList, not into the filtered data.
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns 0 for every position, so any position reports the first section.
        return 0;
    }


    /**
     * Looks up each view once per inflated row. Here verify_btn is held as a Button.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, place;
        private TextView member_count;
        ImageView button;
        public TextView personal_email;
        ImageView img, flag, tick, verified;
       Button verify;
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name_ofpersonal);
            place =  view.findViewById(R.id.place_ofpersonal);
            member_count = view.findViewById(R.id.member_count);
            button = itemView.findViewById(R.id.button_msg);

            personal_email =  itemView.findViewById(R.id.personal_email);
            img = itemView.findViewById(R.id.profile_img);
            flag = itemView.findViewById(R.id.flag);
            tick = itemView.findViewById(R.id.tick);
            verify = itemView.findViewById(R.id.verify_btn);
            verified = itemView.findViewById(R.id.verified);

        }
    }

}
