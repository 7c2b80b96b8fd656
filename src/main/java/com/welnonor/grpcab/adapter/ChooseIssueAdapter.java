/*
 * Lists the support issue categories. Tapping a row opens ReportIssueActivity with that category's
 * unique id as an Intent extra. Rows only display the category name and navigate; the adapter
 * holds no selection state.
 */
package com.welnonor.grpcab.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpcab.ReportIssueActivity;
import com.welnonor.grpcab.model.ChooseIssueModel;

import java.util.List;

public class ChooseIssueAdapter extends RecyclerView.Adapter<ChooseIssueAdapter.ViewHolder> {

    List<ChooseIssueModel> categoryList;
    Context mContext;
    private IssueAdapterListener mListener;
    private int selectedPosition = -1;

    public ChooseIssueAdapter(List<ChooseIssueModel> categoryList, Context mContext) {
        this.categoryList = categoryList;
        // This context starts ReportIssueActivity. If it is not an Activity, Android requires
        // FLAG_ACTIVITY_NEW_TASK, which this code does not add.
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * Passing the inflated view to the view holder.
         */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cab_choose_issue_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ChooseIssueModel chooseIssueModel = categoryList.get(position);

        // The row's only text is the category name taken from the model at this position.
        holder.issue_text.setText(chooseIssueModel.getSupoortCategory());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra key is the exact string supoortCategoryUniqueId, spelled as written.
                // ReportIssueActivity must read it with the same spelling or it gets null.
                mContext.startActivity(new Intent(mContext, ReportIssueActivity.class)
                        .putExtra("supoortCategoryUniqueId", categoryList.get(position).getSupoortCategoryUniqueId()));

            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView issue_text;

        public ViewHolder(View itemView) {
            super(itemView);

            this.issue_text = (TextView) itemView.findViewById(R.id.issue_text);


        }
    }

    /**
     * Callback contract with one string parameter.
     */
    public interface IssueAdapterListener {
        void onClickIssue(String string);
    }

}
