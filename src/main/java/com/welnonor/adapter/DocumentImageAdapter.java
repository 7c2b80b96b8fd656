/*
 * Shows each file of one document type in a nested list. Entries whose content type equals "pdf",
 * ignoring case, get a bundled icon. Any other entry is loaded by Glide from a URL built from
 * Constants.merchantdocfile and the file name. The parent DocumentAdapter builds a new instance
 * for every row it binds.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.R;
import com.welnonor.model.pojo.MerchantPojoResponseNew;
import com.welnonor.util.Constants;

import java.util.List;

public class DocumentImageAdapter extends RecyclerView.Adapter<DocumentImageAdapter.MyViewHolder> {
    List<MerchantPojoResponseNew.Data.Document.TypeList> bankmodelList;
    Context context;

    public DocumentImageAdapter(List<MerchantPojoResponseNew.Data.Document.TypeList> bankmodelList, Context context) {
        this.bankmodelList = bankmodelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.document_adapter_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MerchantPojoResponseNew.Data.Document.TypeList model = bankmodelList.get(position);
        // Logs the file name on every bind.
        Log.d("MerchantPojoResponseNew",""+model.getDocName());
        // PDFs get a fixed icon, other documents are loaded as images
        if (model.getContentType().equalsIgnoreCase("pdf")){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.pdfimage));
        }else {
            // The parsed base URL's string is followed directly by the file name, with no
            // separator added here.
            Glide.with(context).load(Uri.parse(Constants.merchantdocfile)+model.getDocName()).into(holder.imageView);
        }


    }

    @Override
    public int getItemCount() {
        // The count follows the list given by the parent row's document.
        return bankmodelList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView landmark,city, state_name,city_name,pincode,pin_code, imageView;


        /**
         * Only the image view is looked up; binding uses nothing else.
         */
        public MyViewHolder(View view) {
            super(view);
            imageView=(ImageView)view.findViewById(R.id.imageView);

        }
    }
}
