/*
 * Binds the blocked-member list to rows that each show a name, a circular avatar and an unblock
 * button. The adapter keeps the list and context it was built with and never changes them, so
 * showing new data means creating a new adapter. A button tap passes that row's blocked-member id
 * to the OnClickListner supplied by the host, which does the server work. The adapter itself sends
 * no requests.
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
import com.welnonor.grpsocial.socialpojo.BlockedListModel;
import com.welnonor.util.Constants;

import java.util.List;

public class BlockedListAdapter extends RecyclerView.Adapter<BlockedListAdapter.ViewHolder> {

    List<BlockedListModel> list;
    Context context;
    OnClickListner listner;

    int  count;
    /**
     * list must not be null, because getItemCount calls size on it.
     */
    public BlockedListAdapter(List<BlockedListModel> list, Context context, OnClickListner listner) {
        this.list = list;
        this.context = context;
        this.listner=listner;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.blockedlistadapterlayout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        BlockedListModel blockedlistmodel = list.get(i);
        // The empty-string prefix makes a null name display as the text "null" instead of
        // throwing.
        viewHolder.blocked_name.setText(""+list.get(i).getBlockmemberName());
        // The URL is the text of Constants.file followed by the image name. Glide decodes it as a
        // bitmap, and the overridden setResource wraps it in a rounded drawable instead of setting
        // it directly.
        Glide.with(context)
                .asBitmap()
                .load(Uri.parse(Constants.file)+list.get(i).getBlockmemberImage())
                .apply(new RequestOptions())
                .into(new BitmapImageViewTarget(viewHolder.imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // Circular mode uses a radius of half the bitmap's smaller side; for a
                        // 100x80 image the radius is 40.
                        circularBitmapDrawable.setCircular(true);
                        viewHolder.imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
         // The click reads the id at the bind-time position i. The host replaces the whole adapter
         // after an unblock instead of editing this list, so that position still points to the
         // same row.
         viewHolder.btn_unblocked.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 listner.unblockPeople(list.get(i).getBlockMemberUniqueId());
             }
         });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so rebinding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView blocked_name;
        Button btn_unblocked;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.friend_image);
            blocked_name = itemView.findViewById(R.id.blocked_name);
            btn_unblocked = itemView.findViewById(R.id.btn_unblocked);
        }
    }

    /**
     * Implemented by the host screen, which receives the blocked member's unique id when that
     * row's unblock button is tapped.
     */
    public interface OnClickListner{
        void unblockPeople(String s);
    }
}
