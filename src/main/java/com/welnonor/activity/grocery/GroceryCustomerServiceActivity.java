/*
 * Shows a customer-service menu as a three-column grid. onCreate builds one MenuModel per label,
 * pairing it with the drawable at the same index, and hands the list to DataAdapter. The toolbar's
 * back icon returns to the previous screen.
 */
package com.welnonor.activity.grocery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.dashboard.DataAdapter;
import com.welnonor.model.dashboardmodel.MenuModel;

import java.util.ArrayList;

public class GroceryCustomerServiceActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView back_gcs;
    private ArrayList<MenuModel> menu_list = new ArrayList<>();
    RecyclerView cs_recycler;

    /**
     * cs_menu and cs_menu_image are parallel arrays: entry i of one goes with entry i of the
     * other. They must keep the same order, and the image array must be at least as long, or
     * prepareDataForCharity throws ArrayIndexOutOfBoundsException.
     */
    private final String[] cs_menu = {"My Orders", "Return/Exchange", "Payment/Vouchers", "My Account", "Report Issue", "General Queries"};
    private int[] cs_menu_image = {R.drawable.cs_my_orders, R.drawable.cs_retun_exchange, R.drawable.cs_payment, R.drawable.cs_my_account, R.drawable.cs_report_issue, R.drawable.contact_service_query};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery_customer_service);


        cs_recycler = findViewById(R.id.cs_recycler);
        Toolbar toolbar = findViewById(R.id.toolbar);
        back_gcs = toolbar.findViewById(R.id.back_gcs);
        back_gcs.setOnClickListener(this);

        cs_recycler.setHasFixedSize(true);
        // With three columns, the six entries fill two rows.
        GridLayoutManager layoutManager=new GridLayoutManager(GroceryCustomerServiceActivity.this,3);
        cs_recycler.setLayoutManager(layoutManager);

        menu_list = prepareDataForCharity();
        DataAdapter adapter = new DataAdapter(menu_list, GroceryCustomerServiceActivity.this);
        cs_recycler.setAdapter(adapter);
    }

    private ArrayList<MenuModel> prepareDataForCharity() {
        ArrayList<MenuModel> list = new ArrayList<>();

        // The label array bounds the loop, so each label gets exactly one model.
        for (int i = 0; i < cs_menu.length; i++) {
            MenuModel menuModel = new MenuModel();
            menuModel.setMenu_name(cs_menu[i]);
            menuModel.setImage_url(cs_menu_image[i]);

            list.add(menuModel);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_gcs:
                // Other ids reach the switch and do nothing.
                onBackPressed();
        }
    }
}
