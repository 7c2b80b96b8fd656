/*
 * Shows FAQ headings, each with a nested list of its questions. Binding a heading sets its name,
 * gives the inner recycler a new vertical LinearLayoutManager, and attaches a new
 * GroceryFaqChildAdapter built from that heading's getFaqList.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerymodel.GroceryFaqMainModel;

import java.util.List;

public class GroceryFaqMainAdapter extends RecyclerView.Adapter<GroceryFaqMainAdapter.MyViewHolder> {

    private List<GroceryFaqMainModel> productList;
    public interface GroceryFaqHeadInterface {
    }

    GroceryFaqHeadInterface mlistner;
    Context context;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView faqhead_name;
        public RecyclerView faq_recycler;

        public MyViewHolder(View view) {
            super(view);
            faqhead_name = view.findViewById(R.id.faq_heading);
            faq_recycler = view.findViewById(R.id.faq_que_recycler);

        }

    }


    public GroceryFaqMainAdapter(List<GroceryFaqMainModel> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_faq, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GroceryFaqMainModel product = productList.get(position);
        holder.faqhead_name.setText(product.getName());
        // The manager and child adapter are rebuilt on every bind, so a recycled row never keeps
        // the previous heading's questions.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.faq_recycler.setLayoutManager(manager);

        // The child adapter reads the heading's FAQ list directly; a null list makes the child's
        // item count throw when the inner recycler lays out.
        GroceryFaqChildAdapter groceryFaqChildAdapter = new GroceryFaqChildAdapter(product.getFaqList(),context);
        holder.faq_recycler.setAdapter(groceryFaqChildAdapter);

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
