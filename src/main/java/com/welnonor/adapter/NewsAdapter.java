/*
 * Shows news items in a RecyclerView, one row per list entry, with subject, date and detail text.
 * The list given to the constructor is kept by reference and read at each bind, so changes to it
 * appear only after the owner notifies the adapter.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.model.dashboardmodel.NewsDataModel;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context context;

    /**
     * Caches the three text views of one news_adapter row so each bind skips the view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date_news;
        TextView heading;
        TextView news_desc;

        public ViewHolder(View view) {
            super(view);
            this.heading = (TextView) view.findViewById(R.id.heading);
            this.date_news = (TextView) view.findViewById(R.id.date_news);
            this.news_desc = (TextView) view.findViewById(R.id.news_desc);
        }
    }

    private List<NewsDataModel.NewsDataContentModel> list;

    /**
     * The list must not be null, since getItemCount calls size on it.
     */
    public NewsAdapter(List<NewsDataModel.NewsDataContentModel> countryDeatilModels, Context context) {
        this.list = countryDeatilModels;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final NewsDataModel.NewsDataContentModel newsDataContentModel = this.list.get(i);
        viewHolder.heading.setText(newsDataContentModel.getSubject());
        viewHolder.date_news.setText(newsDataContentModel.getNewsDate());
        viewHolder.news_desc.setText(newsDataContentModel.getDetail());
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
}
