/*
 * Shows FAQ entries as question-and-answer rows, one row per GroceryFaqMainModel, setting both
 * texts on each bind.
 */
package com.welnonor.adapter.grocery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.grocerymodel.GroceryFaqMainModel;

import java.util.List;

public class GroceryFaqChildAdapter extends RecyclerView.Adapter<GroceryFaqChildAdapter.MyViewHolder> {

    private List<GroceryFaqMainModel> productList;
    public interface GroceryFaqHeadInterface {
    }

    GroceryFaqHeadInterface mlistner;
    Context context;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView faq_que,faq_ans;
        public MyViewHolder(View view) {
            super(view);
            faq_que = view.findViewById(R.id.faq_que);
            faq_ans = view.findViewById(R.id.faq_ans);

        }

    }


    /**
     * GroceryFaqMainAdapter passes each heading's FAQ list here. The list is kept by reference and
     * read on every bind.
     */
    public GroceryFaqChildAdapter(List<GroceryFaqMainModel> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_faq_questions, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GroceryFaqMainModel product = productList.get(position);

        // The child rows use the same model type as the headings, but only getQuestion and
        // getAnswer are read.
        holder.faq_que.setText(product.getQuestion());
        holder.faq_ans.setText(product.getAnswer());

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows and a null list throws.
        return productList.size();
    }
}
