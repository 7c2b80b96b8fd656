/*
 * Displays PepoleList entries as RecyclerView rows, each with a name, a circular avatar and a
 * button, and reports button taps to the caller through blockPeople. onCreateViewHolder inflates
 * the row and ViewHolder finds its button, name and image views. onBindViewHolder fills those
 * views by position and attaches the click handler, and getItemCount returns the list's size.
 */
package com.welnonor.grpsocial.socialadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.R;
import com.welnonor.model.socialmodel.PepoleList;
import com.welnonor.util.Constants;

import java.util.List;

public class SocialUnblockListAdapter extends RecyclerView.Adapter<SocialUnblockListAdapter.ViewHolder> {

    private List<PepoleList> list;
    private Context _context;
    OnClickListner listner;
    String from;
    public SocialUnblockListAdapter(List<PepoleList> list, Context context, OnClickListner listner) {
        this.list = list;
        this._context = context;
        this.listner=listner;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.unblocklistlayoutadapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // This local shadows the field and refers to the same element. Only the Glide load uses
        // it.
        final PepoleList list = this.list.get(position);
        // A null name appears as the text "null", because "" plus null concatenates rather than
        // throwing.
        viewHolder.name.setText(""+this.list.get(position).getMemberName());


        RequestOptions requestOptions = new RequestOptions();

        // The image URL is the string form of the parsed Constants.file with the image name
        // appended directly. setResource then crops the bitmap to a circle before showing it.
        Glide.with(_context)
                .asBitmap()
                .load(Uri.parse(Constants.file) + list.getMemberImage())
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(viewHolder.friend_image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        viewHolder.friend_image.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // The position is captured at bind time and the list is read at tap time. The reported id
        // is for the element at that index when the button is pressed.
        viewHolder.btn_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.blockPeople(SocialUnblockListAdapter.this.list.get(position).getMemberUniqueId());

            }
        });


    }

    /**
     * Looks up the button, name and image views once per created row, so binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        Button btn_block;
        ImageView friend_image;
        private TextView friend_or_not;


        public ViewHolder(View itemView) {
            super(itemView);
            btn_block = (Button) itemView.findViewById(R.id.btn_block);
            name=(TextView)itemView.findViewById(R.id.blocked_name);
            friend_image=(ImageView)itemView.findViewById(R.id.friend_image);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The single callback receives the unique id of the member whose row button was tapped.
     */
    public interface OnClickListner{

        void blockPeople(String memberUniqueId);

    }
}
