/*
 * Lists the items of one grocery order. It deserializes a JSON list of ItemModel from the "list"
 * argument and passes it, together with the "orderProductId" argument, to
 * OrderDetailsItemAdapterGrocery in a vertical RecyclerView.
 */
package com.welnonor.fragment.groceryFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.grocery.OrderDetailsItemAdapterGrocery;
import com.welnonor.model.grocerymodel.ItemModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class OrderSummaryItem extends Fragment {
    RecyclerView order_item_recycler;
    OrderDetailsItemAdapterGrocery orderDetailsItemAdapterGrocery;
    private String ordernumber;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_summary_item, container, false);

        order_item_recycler = root.findViewById(R.id.order_item_recycler);
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size, so it can skip relayouts.
        order_item_recycler.setHasFixedSize(true);
        order_item_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        Bundle bundle = getArguments();
        // A TypeToken keeps the generic List<ItemModel> type, which erasure would otherwise lose
        // for Gson.
        Type type=new TypeToken<List<ItemModel>>(){}.getType();
        Gson gson=new Gson();

        assert bundle != null;
        String json=bundle.getString("list");
        List<ItemModel> list_d=gson.fromJson(json,type);

        ordernumber = bundle.getString("orderProductId");

        // The adapter receives the order product id along with the items.
        orderDetailsItemAdapterGrocery = new OrderDetailsItemAdapterGrocery(list_d, getActivity(),ordernumber);
        order_item_recycler.setAdapter(orderDetailsItemAdapterGrocery);


        return root;
    }
}
