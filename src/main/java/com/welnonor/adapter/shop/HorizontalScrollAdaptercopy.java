/*
 * Binds a horizontal list of product cards from HorizontalProductModel. Each row shows an image
 * given as a drawable resource id, plus three text fields for name, price and specification.
 * onBindViewHolder reads the four values from the model at the position and passes each to a
 * holder setter, which writes one view.
 */
package com.welnonor.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.shop.HorizontalProductModel;

import java.util.List;

public class HorizontalScrollAdaptercopy extends RecyclerView.Adapter<HorizontalScrollAdaptercopy.ViewHolder> {
    /**
     * Held by reference, so the row count and the bound values follow the caller's list.
     */
    List<HorizontalProductModel> horizontalProductModelList;
    public  HorizontalScrollAdaptercopy(List<HorizontalProductModel> horizontalProductModelList)
    {
        this.horizontalProductModelList=horizontalProductModelList;
    }
    @NonNull
    @Override
    public HorizontalScrollAdaptercopy.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates horizontal_productcopy without attaching it, since RecyclerView adds the row.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_productcopy,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalScrollAdaptercopy.ViewHolder holder, int position)
    {

        // The image is a resource id applied with setImageResource, so it must name a drawable
        // packaged with the app, not a URL.
        int horizontalscroll_image =horizontalProductModelList.get(position).getHorizontalscroll_image();
        String horizontal_product_name=horizontalProductModelList.get(position).getHorizontal_product_name();
        String horiscroll_productprice=horizontalProductModelList.get(position).getHoriscroll_productprice();
        String horizontal_product_specification=horizontalProductModelList.get(position).getHorizontal_product_specification();
        holder.sethorizontalImage(horizontalscroll_image);
        holder.setHorizontalscroll_name(horizontal_product_name);
        holder.setHorizontalscroll_price(horiscroll_productprice);
        holder.setHorizontalscroll_spec(horizontal_product_specification);

    }

    @Override
    public int getItemCount() {
        return horizontalProductModelList.size();
    }

    /**
     * Looks up the four views once per inflated row. The setters are private but the enclosing
     * adapter can still call them, as Java allows for nested classes.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView horizontalscroll_imageview;
        TextView horizontalscroll_name;
        TextView horizontalscroll_price;
        TextView horizontalscroll_spec;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            horizontalscroll_name=itemView.findViewById(R.id.horizontal_product_name);
            horizontalscroll_imageview=itemView.findViewById(R.id.horizontal_product_image);
            horizontalscroll_price=itemView.findViewById(R.id.horizontal_product_price);
            horizontalscroll_spec=itemView.findViewById(R.id.horizontal_product_spec);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                }
            });
        }
        private void sethorizontalImage(int resource)
        {
            // setImageResource loads the drawable on the calling thread; no image library is
            // involved here.
            horizontalscroll_imageview.setImageResource(resource);
        }
        private void setHorizontalscroll_name(String products_name)
        {
            horizontalscroll_name.setText(products_name);
        }
        private void setHorizontalscroll_price(String products_price)
        {
            // The price is a String from the model and is shown as is, with no number formatting.
            horizontalscroll_price.setText(products_price);
        }
        private void setHorizontalscroll_spec(String products_spec)
        {
            horizontalscroll_spec.setText(products_spec);
        }
    }
}
