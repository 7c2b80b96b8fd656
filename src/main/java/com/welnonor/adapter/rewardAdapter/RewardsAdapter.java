/*
 * Shows a statement list grouped into sections. Each row prints a section's date and hosts a
 * nested vertical RecyclerView, whose rows RewardChildAdapter binds from that section's
 * getStmList. The outer list and the context are held by reference, and the context is passed on
 * to each child adapter.
 */
package com.welnonor.adapter.rewardAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.dashboardmodel.statementmodel.StatementModel;

import java.util.List;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.ViewHolder> {

    private Context _context;
    private List<StatementModel> list;

    public RewardsAdapter(List<StatementModel> list, Context cxt) {
        this.list = list;
        _context = cxt;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_statement_list_with_date,parent,false);
        return new RewardsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StatementModel model=list.get(position);
        holder.date_of_statement.setText(model.getDate());

        // Every bind sets a new layout manager and a new child adapter, so a recycled row drops
        // the previous section's entries and shows only this section's.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(_context, LinearLayoutManager.VERTICAL, false);
        holder.statement_recycler.setLayoutManager(horizontalLayoutManager);
        // setHasFixedSize tells the nested list that its own size does not change with its
        // adapter's contents.
        holder.statement_recycler.setHasFixedSize(true);

        RewardChildAdapter adapter=new RewardChildAdapter(model.getStmList(),_context);
        holder.statement_recycler.setAdapter(adapter);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView statement_recycler;
        private TextView date_of_statement;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            statement_recycler = itemView.findViewById(R.id.statement_recycler);
            date_of_statement = itemView.findViewById(R.id.date_of_statement);

        }
    }
}
