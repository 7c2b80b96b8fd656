/*
 * Lists the reasons for cancelling a cab and reports which one the user taps. Each row shows the
 * reason's category text. Tapping the row passes that reason's unique id to the
 * ReasonListAdapterListener given to the constructor, and the caller decides what to do with it.
 */
package com.welnonor.grpcab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.grpcab.model.CancelReasonModel;

import java.util.List;

public class CancelReasonAdapter extends RecyclerView.Adapter<CancelReasonAdapter.ViewHolder> {

    List<CancelReasonModel> reasonList;
    Context mContext;
    private ReasonListAdapterListener mListener;
    private int selectedPosition = -1;

    public CancelReasonAdapter(List<CancelReasonModel> reasonList, Context mContext, ReasonListAdapterListener mListener) {
        this.reasonList = reasonList;
        this.mContext = mContext;
        // Every row's click calls this listener without a null check, so callers must supply one.
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * Passing the inflated view to the view holder.
         */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cab_reason_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final CancelReasonModel cancelReasonModel = reasonList.get(position);

        holder.cancel_text.setText(cancelReasonModel.getResonCategory());

        // The id is looked up in reasonList by the position captured at bind time when the tap
        // happens. The list should only change together with a matching adapter notify call, so
        // the captured positions still point at the right reasons.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickButtonReason(

                        reasonList.get(position).getResonCategoryUniqueId()


                );
            }
        });

    }

    @Override
    public int getItemCount() {
        return reasonList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView cancel_text;

        public ViewHolder(View itemView) {
            super(itemView);

            this.cancel_text = (TextView) itemView.findViewById(R.id.cancel_text);



        }
    }

    /**
     * Implemented by the screen hosting the list. It receives the tapped reason's unique id.
     */
    public interface ReasonListAdapterListener {
        void onClickButtonReason(String string);
    }

}
