/*
 * Builds the shop filter screen: a vertical list of three filter sections (sorting, quick filters
 * and more filters), each holding five checkable options. onCreateView turns the option labels
 * into CheckListModel entries and wraps each group in a FilterModel with a section title. It then
 * hands all three sections to FilterMultiAdapter, which draws them in the RecyclerView.
 */
package com.welnonor.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.shop.FilterMultiAdapter;
import com.welnonor.adapter.shop.ShopFilterAdapter;
import com.welnonor.model.shop.CheckListModel;
import com.welnonor.model.shop.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends Fragment {

    private RecyclerView all_;
    private GridView lv;
    private Button btndeselect, btnselect, btnnext;
    private int mSelectedItem;
    private String[] animallist = new String[]{"Relevance",
            "Rating",
            "Popular",
            "Distance",
            "Friends Rating",
    };
    private ArrayList<FilterModel> modelArrayList;
    ShopFilterAdapter mAdapter;
    private CheckBox checkedText;
    private FilterMultiAdapter homePagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        // A fresh list on every onCreateView keeps the sections from being added twice when the
        // view is recreated while the fragment instance survives, such as on a return from the
        // back stack.
        modelArrayList = new ArrayList<FilterModel>();

        all_ = view.findViewById(R.id.all_);


        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Sections scroll vertically, one below the next.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        all_.setLayoutManager(layoutManager);

        // Options for the Sort By section, in list order.
        List<CheckListModel> itemsCart = new ArrayList<>();
        itemsCart.add(new CheckListModel("Relevance"));
        itemsCart.add(new CheckListModel("Popular"));
        itemsCart.add(new CheckListModel("Distance"));
        itemsCart.add(new CheckListModel("Friend Rating"));
        itemsCart.add(new CheckListModel("Rating"));

        List<CheckListModel> itemsCart1 = new ArrayList<>();
        itemsCart1.add(new CheckListModel("Under 2000"));
        itemsCart1.add(new CheckListModel("Top Rated"));
        itemsCart1.add(new CheckListModel("Well Maintained"));
        itemsCart1.add(new CheckListModel("Parking "));
        itemsCart1.add(new CheckListModel("Excellent Service"));

        List<CheckListModel> itemsCart2 = new ArrayList<>();
        itemsCart2.add(new CheckListModel("Buffet"));
        itemsCart2.add(new CheckListModel("WIFI"));
        itemsCart2.add(new CheckListModel("Outdoor Seating"));
        itemsCart2.add(new CheckListModel("Place For Kids"));
        itemsCart2.add(new CheckListModel("Voucher Accepted"));

        // Every section gets the same first argument, 3, plus its title and five options; Sort By,
        // Quick Filters, More Filters is the position order handed to the adapter.
        modelArrayList.add(new FilterModel(3, "Sort By", itemsCart));
        modelArrayList.add(new FilterModel(3, "Quick Filters", itemsCart1));
        modelArrayList.add(new FilterModel(3, "More Filters", itemsCart2));

        // The adapter is attached only after all three sections are in the list, and the notify
        // call asks the RecyclerView to bind each position from the current contents.
        homePagerAdapter = new FilterMultiAdapter(modelArrayList);
        all_.setAdapter(homePagerAdapter);
        homePagerAdapter.notifyDataSetChanged();


        return view;
    }
}
