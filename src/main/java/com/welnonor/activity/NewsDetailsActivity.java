/*
 * Shows a list of news items that arrive as a JSON string in the "news" intent extra. onCreate
 * parses the string with Gson into NewsDataContentModel objects and hands them to a NewsAdapter on
 * a vertical RecyclerView. The header back button finishes the activity.
 */
package com.welnonor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.NewsAdapter;
import com.welnonor.model.dashboardmodel.NewsDataModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NewsDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView txt_for_header_name;
    private ImageView btn_back;
    RecyclerView news_recycler;
    NewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grp_news);

        txt_for_header_name = findViewById(R.id.txt_for_header_name);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        news_recycler = findViewById(R.id.news_recycler);
        // Tells the RecyclerView that its own size does not change when items change, so it skips
        // a full relayout on updates.
        news_recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        news_recycler.setLayoutManager(layoutManager);

        txt_for_header_name.setText("News");

        Gson gson = new Gson();
        String list = getIntent().getStringExtra("news");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a List
        // of NewsDataContentModel rather than a list of untyped maps.
        List<NewsDataModel.NewsDataContentModel> newsData = gson.fromJson(
                list,
                new TypeToken<List<NewsDataModel.NewsDataContentModel>>() {
                }.getType());

        // The adapter is attached only when at least one item was parsed; an empty list leaves the
        // RecyclerView with no adapter.
        if (newsData.size() > 0) {
            newsAdapter = new NewsAdapter(newsData, this);
            news_recycler.setAdapter(newsAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
