/*
 * Lists charity projects in a RecyclerView and binds only each project's name into the row's
 * name_of_project text view, using one row layout for every item.
 */
package com.welnonor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.cProjectModel;

import java.util.ArrayList;

public class ProjectListChildAdapter extends RecyclerView.Adapter<ProjectListChildAdapter.MyViewHolder> {
    private ArrayList<cProjectModel> eventsArrayList;
    private Activity activity;

    /**
     * Looks up the name view once per inflated row, so binding only has to set its text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView id, event_list_event_name;

        public MyViewHolder(View view) {
            super(view);
            event_list_event_name = view.findViewById(R.id.name_of_project);

        }
    }

    /**
     * Keeps the caller's list reference, and getItemCount and binding read it directly, so changes
     * to that list appear only after the adapter is notified.
     */
    public ProjectListChildAdapter(Activity activity, ArrayList<cProjectModel> eventsArrayList) {
        this.eventsArrayList = eventsArrayList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_charity_project, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        cProjectModel events = eventsArrayList.get(position);
        // A null name leaves the row's text empty, since TextView.setText accepts a null
        // CharSequence.
        holder.event_list_event_name.setText(events.getName());
    }

    @Override
    public int getItemCount() {
        return eventsArrayList.size();
    }
}
