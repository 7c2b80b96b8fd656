/*
 * Draws one image per DocModel in a horizontal strip, loading each picture with Glide and
 * labelling it by side. The address is the text of Constants.docfile followed by the model's image
 * key, and the label follows the keySide rule below.
 */
package com.welnonor.adapter.menu_team_adapter.profile;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.R;
import com.welnonor.model.login_model.profile.DocModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;

public class DocImageAdapter extends RecyclerView.Adapter<DocImageAdapter.ViewHolder> {
    private ArrayList<DocModel> list;
    Context context;
    String image;

    public DocImageAdapter(ArrayList<DocModel> docList, Context c) {
        context = c;
        list = docList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profiledoc_layout_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DocModel model = list.get(position);
        // Uri.parse(...) + key joins the Uri's string form with the key, so Glide gets a String.
        // For example, docfile "base/" and key "a.jpg" give "base/a.jpg". The application context
        // keeps the load from being tied to one activity's lifecycle.
        Glide.with(context.getApplicationContext()).load( Uri.parse(Constants.docfile) + model.getKEY_Image()).into(holder.img_android);

        // "1" labels the image Front and "2" Back, case-insensitively; any other value clears the
        // label. keySide must not be null.
        String keySide=model.getKeySide();
        if (keySide.equalsIgnoreCase("1"))
        {
            holder.text.setText("Front");
        }
        else if (keySide.equalsIgnoreCase("2"))
        {
            holder.text.setText("Back");
        }
        else
        {
            // The label must be cleared because holders are recycled and would otherwise keep
            // Front or Back from an earlier row.
            holder.text.setText("");
        }

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_android;
        TextView text;

        public ViewHolder(View view) {
            super(view);
            img_android = view.findViewById(R.id.img);
            text=view.findViewById(R.id.text);
        }
    }

}
