/*
 * Fills an FAQ list with fixed sample content. putd first adds three question-and-answer models to
 * queaslist. onCreate then adds seven section entries, all the same GroceryFaqMainModel instance
 * holding that list, and passes them to GroceryFaqMainAdapter.
 */
package com.welnonor.activity.grocery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.grocery.GroceryFaqMainAdapter;
import com.welnonor.model.grocerymodel.GroceryFaqMainModel;

import java.util.ArrayList;
import java.util.List;

public class GroceryFAQActivity extends AppCompatActivity {

    private RecyclerView Faq_recyclerview;

    private  GroceryFaqMainAdapter adapter;

    List<GroceryFaqMainModel> mainlist = new ArrayList<>();
    ArrayList<GroceryFaqMainModel> queaslist = new ArrayList<>();
    GroceryFaqMainModel modelCh;
    GroceryFaqMainModel modelMa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery_f_a_q);
        Faq_recyclerview = findViewById(R.id.faq_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        Faq_recyclerview.setLayoutManager(manager);
        putd();
        // The model is created once, outside the loop, so every entry added below is the same
        // object.
        modelMa = new GroceryFaqMainModel();
        // i runs from 0 to 6 inclusive, giving seven references to one model. Renaming or changing
        // the list of any one section changes all seven.
        for (int i = 0; i <= 6; i++) {
            modelMa.setName("Registration");
            modelMa.setFaqList(queaslist);
            mainlist.add(modelMa);
        }
        adapter = new GroceryFaqMainAdapter(mainlist, this);
        Faq_recyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void putd() {
        // i runs from 0 to 2 inclusive, so three separate models are added, each with the same
        // text.
        for (int i = 0; i <= 2; i++) {
            modelCh = new GroceryFaqMainModel();
            modelCh.setQuestion("How do i register?");
            modelCh.setAnswer("You can Register by clicking Registration in Dashboard");
            queaslist.add(modelCh);
        }
    }
}
