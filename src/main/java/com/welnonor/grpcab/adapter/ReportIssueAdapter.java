/*
 * Keeps the list and context it is given, inflates one row layout per item, and on each bind sets
 * the row's title and tap handler from the item at that position.
 */
package com.welnonor.grpcab.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welnonor.R;
import com.welnonor.grpcab.YourIssueActivity;
import com.welnonor.grpcab.model.ReportIssueModel;

import java.util.List;

/**
 * Predefined issues of a support category. Tapping a row opens YourIssueActivity with the issue
 * as JSON under "ReportIssueModel".
 */
public class ReportIssueAdapter extends RecyclerView.Adapter<ReportIssueAdapter.ViewHolder> {

    List<ReportIssueModel> issueList;
    Context mContext;

    public ReportIssueAdapter(List<ReportIssueModel> issueList, Context mContext) {
        this.issueList = issueList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cab_choose_issue_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ReportIssueModel model = issueList.get(position);
        holder.issue_text.setText(model.getSupportTitle());
        // The whole model is serialized with Gson so the next screen can rebuild it from the
        // extra; the listener is set again on every bind, so a recycled row opens the item it now
        // shows.
        holder.itemView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, YourIssueActivity.class)
                .putExtra("ReportIssueModel", new Gson().toJson(model))));
    }

    @Override
    public int getItemCount() {
        return issueList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView issue_text;

        public ViewHolder(View itemView) {
            super(itemView);
            issue_text = itemView.findViewById(R.id.issue_text);
        }
    }
}
