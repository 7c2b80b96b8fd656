/*
 * Shows a merchant's documents grouped by type. Each row gives the type name and a nested vertical
 * list of that type's files, which DocumentImageAdapter renders. A new child adapter is built on
 * every bind, so a recycled row always shows the files of the document at its current position.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.pojo.MerchantPojoResponseNew;

import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.MyViewHolder> {
    List<MerchantPojoResponseNew.Data.Document> bankmodelList;
    Context context;

    public DocumentAdapter(List<MerchantPojoResponseNew.Data.Document> bankmodelList, Context context) {
        this.bankmodelList = bankmodelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.documentadaptermain, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MerchantPojoResponseNew.Data.Document model = bankmodelList.get(position);
        holder.document_name.setText(model.getDocumentTypeName());
        // A fresh adapter per bind replaces the one left by the row's previous position, and the
        // old file list is dropped with it.
        DocumentImageAdapter adapter=new DocumentImageAdapter(model.getList(),context);
        holder.image_recycler.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return bankmodelList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView landmark,city, state_name,city_name,pincode,pin_code,document_name;
        RecyclerView image_recycler;

        public MyViewHolder(View view) {
            super(view);
            document_name=(TextView)view.findViewById(R.id.document_name);
            image_recycler=(RecyclerView)view.findViewById(R.id.image_recycler);
            // Tells the nested list that adapter content changes do not alter its own size.
            image_recycler.setHasFixedSize(true);
            // Set once per holder, because each nested RecyclerView needs its own layout manager.
            // It uses the outer adapter's context.
            image_recycler.setLayoutManager(new LinearLayoutManager(context));


        }
    }
}
