/*
 * Groups deposits under headings, with one outer row per string in the given set. Each row holds a
 * nested RecyclerView of the deposits whose transfer date contains that string. The set is copied
 * into a list once in the constructor, so headings keep the set's iteration order, while
 * getItemCount reads the set's size each time. Each bind filters the full deposit list again and
 * sets a new DepositCashAdapter on the nested list.
 */
package com.welnonor.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.deliverymodel.BankDepositListModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DepositCashMainAdapter extends RecyclerView.Adapter<DepositCashMainAdapter.ViewHolder> {
    List<BankDepositListModel> depositListModelList;
    Context mContext;
    String task = "";
    Set<String> letter = new HashSet<>();
    private List<String> depositListModel = new ArrayList<String>();

    public DepositCashMainAdapter(List<BankDepositListModel> depositListModelList, Context mContext, Set<String> letter) {

        this.depositListModelList = depositListModelList;
        this.mContext = mContext;
        this.letter = letter;
        // The copy lets headings be read by position; a HashSet keeps no particular order.
        depositListModel = new ArrayList<>(letter);


    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView deposit_amount, deposit_date,main_text;
        RecyclerView deposit_recycler;


        public ViewHolder(View view) {
            super(view);
            deposit_recycler = view.findViewById(R.id.deposit_recycler);
            // The inner list's layout manager is set once per holder, not on every bind.
            deposit_recycler.setHasFixedSize(true);
            deposit_recycler.setLayoutManager(new LinearLayoutManager(mContext));

            main_text = view.findViewById(R.id.main_text);

        }
    }
    @Override
    public DepositCashMainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deposit_main_adpater_layout, parent, false);
        return new DepositCashMainAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DepositCashMainAdapter.ViewHolder holder, final int position) {

        final BankDepositListModel depositListModel = this.depositListModelList.get(position);
        // The heading text set here is also the filter key used in the loop below.
        holder.main_text.setText(this.depositListModel.get(position));
        // Collect the deposits whose transfer date contains this group's heading
        List<BankDepositListModel> newModelList = new ArrayList<BankDepositListModel>();
        for(int i=0;i<depositListModelList.size();i++)
        {
            // This is a plain substring test: heading "05" matches any date containing "05"
            // anywhere. A deposit can therefore appear under more than one heading.
            if(depositListModelList.get(i).getTransferDate().contains(holder.main_text.getText().toString()))
            {
                newModelList.add(depositListModelList.get(i));
            }
        }
        // A fresh adapter is built on every bind, so the inner rows always come from the current
        // full list.
        DepositCashAdapter depositAdapter = new DepositCashAdapter(newModelList, mContext);
        holder.deposit_recycler.setAdapter(depositAdapter);

    }

    @Override
    public int getItemCount() {
        // Counts the headings in the set, not the deposits.
        return letter.size();
    }


}
