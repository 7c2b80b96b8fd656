/*
 * Displays a list of shop reviews that arrive as a JSON string in the "rules" intent extra.
 * onCreate parses that string with Gson into ReviewModel objects and shows them in a vertical
 * RecyclerView, and the back button finishes the activity.
 */
package com.welnonor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.shop.ShopReviewNewAdapter;
import com.welnonor.model.shop.ReviewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopRatingList extends AppCompatActivity implements View.OnClickListener {
    private ShopReviewNewAdapter adapter;
    private RecyclerView review_recycler;
    private ImageView btn_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_rating_list);

        review_recycler=(RecyclerView)findViewById(R.id.review_recycler);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        RecyclerView.LayoutManager layoutmanger = new LinearLayoutManager(this);

        review_recycler.setLayoutManager(layoutmanger);
        review_recycler.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off for the review list.
        review_recycler.setNestedScrollingEnabled(false);

        String responddata = getIntent().getStringExtra("rules");
        Gson gson = new Gson();
        // A TypeToken is needed because the generic List<ReviewModel> type is erased at runtime
        // and Gson needs the element type to build each ReviewModel.
        Type listType = new TypeToken<List<ReviewModel>>() {}.getType();
        // If the "rules" extra is absent, responddata is null and Gson returns null, so the
        // adapter receives a null list.
        ArrayList<ReviewModel> arrayList = gson.fromJson(responddata, listType);
        adapter = new ShopReviewNewAdapter(arrayList, "", ShopRatingList.this, "shop");
       review_recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_back){
            finish();
        }
    }
}
