/*
 * Shows document sets as rows, each with a set name above a horizontal strip of that set's images.
 * Each bind gives the row a fresh horizontal LinearLayoutManager and a new DocImageAdapter over
 * the model's own list. The outer adapter picks the rows, and the inner one draws each image with
 * its side label.
 */
package com.welnonor.adapter.menu_team_adapter.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.login_model.profile.DocModel;

import java.util.List;

public class DocDisplayAdapter extends RecyclerView.Adapter<DocDisplayAdapter.MyViewHolder> {
    List<DocModel> modelList;
    Context context;

    public DocDisplayAdapter(List<DocModel> modelList, Context context) {
        this.modelList = modelList;
        this.context = context;
    }

    @Override
    public DocDisplayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_doc_recycler_item, parent, false);
        return new DocDisplayAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final DocModel model = modelList.get(position);
        holder.name.setText(model.getKEY_SETNAME());

        // A new manager and adapter are built on every bind because recycled rows may have shown
        // another set, and keeping the old adapter would keep its images.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.imagerecycler.setLayoutManager(manager);
        holder.imagerecycler.setHasFixedSize(true);
        // Nested scrolling is off, so the inner strip does not pass its scroll on to the outer
        // list.
        holder.imagerecycler.setNestedScrollingEnabled(false);
        DocImageAdapter adapter = new DocImageAdapter(model.getList(), context);
        holder.imagerecycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RecyclerView imagerecycler;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            imagerecycler = view.findViewById(R.id.imgrecyclerwithname);
        }
    }
}
