/*
 * Shows saved search destinations as rows of two address lines. A row tap forwards the place's
 * LatLng and both address lines to the main cab screen. The list is held as given, and the row
 * count is capped at num times seven.
 */
package com.welnonor.grpcab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchDestinationAdpter extends RecyclerView.Adapter<SearchDestinationAdpter.MyViewHolder> {

    private List<SearchDestination> destinationList = new ArrayList<>();
    /**
     * Page multiplier for getItemCount; with 1, at most seven rows show.
     */
    int num = 1;
    Context context;
    String flag;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cabIcon;
        public TextView first, second;
        LinearLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);
            first = (TextView) view.findViewById(R.id.first_txt);
            second = (TextView) view.findViewById(R.id.second_txt);
            mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        }
    }


    public SearchDestinationAdpter(List<SearchDestination> destinationList, FragmentActivity context) {
        this.destinationList = destinationList;
        this.flag = flag;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.searchlist_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // destination is final so the click listener can use this row's item.
        final SearchDestination destination = destinationList.get(position);
               System.out.println("search data :"+destination.getLongitude()+"  "+destination.getLatituded());
                holder.first.setText(destination.getFisrtAdress());
                holder.second.setText(destination.getSecondsddress());

                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap reaches the main screen through the static
                        // CabMainActivity.instance field rather than a listener passed to the
                        // adapter; the coordinates are unboxed here.
                        CabMainActivity.instance.serchDstinationdetailClick(new LatLng(destination.getLatituded(),destination.getLongitude()),destination.getFisrtAdress(),destination.getSecondsddress());
                    }
                });

            }

    @Override
    public int getItemCount() {
        // With num 1, ten saved places give 7 rows and three give 3, so onBindViewHolder only sees
        // positions inside the list.
        if (num * 7 > destinationList.size()) {
            return destinationList.size();
        }
        return num * 7;

    }
}
