/*
 * Lists charities from a ReceiverModel, one row per ChildDetailsModel in its EventsDatesList. Each
 * row nests a vertical list of that charity's projects built by ProjectListChildAdapter. A row
 * shows the name, the place and a project count, plus either a profile image or an initial letter.
 * The donate button opens ProjectListDisplayMemberFragment through CommonMethods.setFragment,
 * passing the charity id and a "Member" origin in its arguments.
 */
package com.welnonor.adapter;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.fragment.charity.ProjectListDisplayMemberFragment;
import com.welnonor.model.ChildDetailsModel;
import com.welnonor.model.ReceiverModel;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;

/**
 * The whole model is held by reference and read on every bind and count, so list changes show only
 * after the owner notifies this adapter.
 */
public class CharityListParentAdapter extends RecyclerView.Adapter<CharityListParentAdapter.MyViewHolder> {
    private ReceiverModel eventInformation;


    private Activity activity;

    public CharityListParentAdapter(ReceiverModel eventInformation, Activity activity) {
        this.eventInformation = eventInformation;
        this.activity = activity;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charity_list_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ChildDetailsModel eventDates = eventInformation.getEventsDatesList().get(position);
        holder.name.setText(eventDates.getChildName().trim());
        holder.id.setText(eventDates.getChildPlace());

        Log.d("ID_ADP",eventDates.getChildId()+" DEC :"+MemberCodeEncryptorDecryptor.decrypt(eventDates.getChildId()));

        // A new layout manager and child adapter are made on every bind, because a recycled holder
        // may have shown another charity's projects.
        final LinearLayoutManager layout_serve_manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        holder.event_recycler_view_child.setLayoutManager(layout_serve_manager);
        // Fixed size tells the nested list that its own size does not change when its items
        // change.
        holder.event_recycler_view_child.setHasFixedSize(true);
        final ProjectListChildAdapter childRecyclerAdapter = new ProjectListChildAdapter(activity, eventInformation.getEventsDatesList().get(position).getEventsArrayList());
        holder.event_recycler_view_child.setAdapter(childRecyclerAdapter);
        // The count text is written only when there is at least one project. With none, the text
        // is cleared.
        if (eventInformation.getEventsDatesList().get(position).getEventsArrayList() != null && eventInformation.getEventsDatesList().get(position).getEventsArrayList().size() > 0) {
            holder.number_of_project.setText("Number of Projects: " + eventInformation.getEventsDatesList().get(position).getEventsArrayList().size());
        } else {
            holder.number_of_project.setText("");
        }

        holder.button_donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, not read again when the button is
                // clicked.
                if (position != -1) {
                    Bundle bundle = new Bundle();
                    // CHARITY_ID carries the child id as stored, without the decrypt used in the
                    // log line above.
                    bundle.putString("CHARITY_ID", eventDates.getChildId());
                    bundle.putString(Constants.CHECK_FROM_WHERE, "Member");
                    ProjectListDisplayMemberFragment aboutfrag = new ProjectListDisplayMemberFragment();
                    aboutfrag.setArguments(bundle);
                    // The fragment goes to CommonMethods.setFragment with the title "Project List"
                    // and the container id R.id.frame.
                    CommonMethods.setFragment(aboutfrag, "Project List", activity, R.id.frame);
                }
            }
        });

        // Both branches set both views' visibility, because a recycled holder keeps whichever view
        // the previous row showed.
        if (eventDates.getChildProfile() != null) {
            // The decrypted profile value is appended to Constants.file to form the image address.
            // user_round shows while the image loads.
            Glide.with(activity).load(Uri.parse(Constants.file) + MemberCodeEncryptorDecryptor.decrypt(eventDates.getChildProfile())).apply(new RequestOptions().placeholder(R.drawable.user_round)).into(holder.image);
            holder.img_foundation_image.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
        } else {
            eventDates.getChildName().trim().split(" ");

            // This fallback needs a non-blank name: the first character of the trimmed name is
            // upper-cased, so "green earth" shows "G".
            char firstLetter1 = eventDates.getChildName().trim().charAt(0);
            String str_firstLetter = String.valueOf(firstLetter1).toUpperCase();
            holder.img_foundation_image.setText(str_firstLetter);
            holder.img_foundation_image.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in the charity list. The model's list must not be null.
        return eventInformation.getEventsDatesList().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name,number_of_project;
        public TextView id;
        LinearLayout button_donate;
        ImageView image;
        public TextView img_foundation_image;
        public RecyclerView event_recycler_view_child;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_of_foundation);
            number_of_project = itemView.findViewById(R.id.number_of_project);
            id = itemView.findViewById(R.id.place_of_foundation);
            button_donate = itemView.findViewById(R.id.button_donate);
            image = itemView.findViewById(R.id.img_foundation);
            img_foundation_image = itemView.findViewById(R.id.img_foundation_image);
            event_recycler_view_child = itemView.findViewById(R.id.list_view);

        }
    }
}
