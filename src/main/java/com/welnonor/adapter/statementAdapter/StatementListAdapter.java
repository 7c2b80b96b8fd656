/*
 * Shows statement entries grouped by date: each row holds a group's date text and an inner
 * vertical list of its entries from getStmList. On every bind the inner list gets a new
 * StatementChildListAdapter, built with the same context and the from value this adapter was
 * created with, which picks the child's labelling mode.
 */
package com.welnonor.adapter.statementAdapter;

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

public class StatementListAdapter extends RecyclerView.Adapter<StatementListAdapter.ViewHolder> {

    private List<StatementModel> list;
    private Context _context;
    String from;

    public StatementListAdapter(List<StatementModel> list, Context _context, String from) {
        this.list = list;
        this._context = _context;
        this.from = from;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the dated group row; the ViewHolder finds its inner RecyclerView and date text
        // once per inflated row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_statement_list_with_date, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        StatementModel statementModel = list.get(i);

        viewHolder.date_of_statement.setText(statementModel.getDate());

        // Both the layout manager and the child adapter are recreated per bind, so a reused row
        // never keeps the entries of its previous group. The inner list does not scroll by itself,
        // and is not fixed-size because groups hold different numbers of entries.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_context, LinearLayoutManager.VERTICAL, false);
        viewHolder.statement_recycler.setLayoutManager(linearLayoutManager);
        viewHolder.statement_recycler.setHasFixedSize(false);
        viewHolder.statement_recycler.setNestedScrollingEnabled(false);
        StatementChildListAdapter statementChildListAdapter = new StatementChildListAdapter(statementModel.getStmList(), _context, from);
        viewHolder.statement_recycler.setAdapter(statementChildListAdapter);

    }

    @Override
    public int getItemCount() {
        // Counts date groups rather than entries; the list must be non-null.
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
