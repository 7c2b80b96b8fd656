/*
 * Shows report reasons as a list of buttons where only one can be selected, and passes the chosen
 * reason's id to the OnClickListner callback. The selected index lives in clickPosition. A click
 * highlights the tapped button at once and asks the whole list to rebind. Each later bind gives
 * the selected background only to the row at clickPosition.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpsocial.socialpojo.ReportContentModel;

import java.util.List;

public class ReportContentAdapter extends RecyclerView.Adapter<ReportContentAdapter.ViewHolder> {

    List<ReportContentModel> list;
    Context context;
    OnClickListner listner;
    /**
     * -1 matches no row because positions start at 0, so nothing is highlighted before the first
     * click.
     */
    int clickPosition = -1;

    public interface OnClickListner {
        void contentReport(String reportContentUniqueId);
    }

    public ReportContentAdapter(List<ReportContentModel> list, Context context, OnClickListner listner) {
        this.list = list;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_content_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ReportContentModel data = list.get(position);
        // Appending "" turns a null contents value into the text "null" rather than passing null
        // to setText.
        holder.content_btn.setText(list.get(position).getContents() + "");

        // Both branches are needed because holders are recycled; without the else branch, a reused
        // holder would keep the selected background it had for another row.
        if (clickPosition == position) {
            holder.content_btn.setBackground(context.getResources().getDrawable(R.drawable.btn_back_select));
        } else {
            holder.content_btn.setBackground(context.getResources().getDrawable(R.drawable.btn_back_new));
        }

        holder.content_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rebind happens on a later layout pass, so clickPosition is already updated
                // below when rows are redrawn, and the previously selected row returns to the
                // normal background.
                notifyDataSetChanged();
                // Highlights the tapped button right away instead of waiting for the rebind.
                holder.content_btn.setBackground(context.getResources().getDrawable(R.drawable.btn_back_select));
                listner.contentReport(list.get(position).getSmReportContentUniqueId());
                clickPosition = position;

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Button content_btn;

        public ViewHolder(View view) {

            super(view);
            content_btn = (Button) view.findViewById(R.id.content_btn);
        }
    }
}
