/*
 * Lists the signed-in member's grocery orders with a search filter. onCreate wires up the views
 * and a text watcher, then getDetails posts the member id to groceryOrderPage. On an "OK" reply
 * with at least one order, it replaces yourOrderModelList and attaches a new adapter. Typing in
 * the search box filters that list by order number and passes the matches to the adapter's
 * updateList. The search icon and the cancel button show and hide the search row.
 */
package com.welnonor.activity.grocery;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.grocery.YourOrderAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerymodel.YourOrderModel;
import com.welnonor.model.grocerypojo.YourOrderPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YourOrderGrocery extends AppCompatActivity implements View.OnClickListener
{
    RecyclerView order_recycler;
    PrefsHelper prefsHelper;
    ImageView back_image;
    ImageView img_view_search;
    EditText search_edt;
    RelativeLayout search_relative;
    TextView cancel;
    YourOrderAdapterGrocery yourOrderAdapterGrocery;
    /**
     * Starts empty and is replaced as a whole by the server list. Until then, the text watcher
     * skips filtering.
     */
    List<YourOrderModel> yourOrderModelList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_order_grocery);
        order_recycler=findViewById(R.id.order_recycler);
        back_image=findViewById(R.id.back_image);
        img_view_search=findViewById(R.id.img_view_search);
        search_relative=findViewById(R.id.search_relative);
        cancel=findViewById(R.id.cancel);
        back_image.setOnClickListener(this);
        img_view_search.setOnClickListener(this);
        cancel.setOnClickListener(this);
        order_recycler.setHasFixedSize(true);
        order_recycler.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper=new PrefsHelper(this);
          search_edt = findViewById(R.id.search_edt);

          search_edt.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

              }

              @Override
              public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

              }

              @Override
              public void afterTextChanged(Editable editable)
              {
                  // The adapter is created only when the list is non-empty, so this guard also
                  // prevents updateList from being called before any adapter exists.
                  if (yourOrderModelList.size() > 0)
                  {
                      filtercategory(editable.toString());
                  }
              }
          });

        getDetails();
    }

    /**
     * Builds a fresh list on each text change with a case-insensitive substring match, so an empty
     * query matches every order. For example, "a7" matches order number "ORDA71" because both
     * sides are lower-cased first.
     */
    private void filtercategory(String s)
    {
        ArrayList<YourOrderModel> temp = new ArrayList();

        for (YourOrderModel d : yourOrderModelList) {
            // case-insensitive match on the order number
            if (d.getOrderNumber().toLowerCase().contains(s.toLowerCase())) {
                temp.add(d);
            }
        }


//update recyclerview
        yourOrderAdapterGrocery.updateList(temp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.back_image:
                finish();
                break;
            // Only shows the search row; the recycler list is unchanged until text is typed.
            case R.id.img_view_search:
                search_relative.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                // Hides the row but keeps the typed text, so any active filter stays applied to
                // the list.
                search_relative.setVisibility(View.GONE);
                break;
        }
    }
    private APIInterface apiInterface;

    private void getDetails()
    {
        // Progress dialog shown until the order request completes or fails.
        CommonMethods.GetDialog(YourOrderGrocery.this,"Please wait...","");
        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The body key is "memberId", but its value is the stored MEMBERUNIQUEID preference.
            jsonObject.put("memberId", prefsHelper.getPref(Constants.MEMBERUNIQUEID));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("RESs", "" + jsonObject.toString());
        Call<YourOrderPojo> call = apiInterface.groceryOrderPage(jsonObject.toString());
        call.enqueue(new Callback<YourOrderPojo>() {
            @Override
            public void onResponse(@NonNull Call<YourOrderPojo> call, @NonNull Response<YourOrderPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply with no body is reported to the user as "Member
                        // Not Found".
                        if (response.body() == null) {
                            Toast.makeText(YourOrderGrocery.this,"Member Not Found",Toast.LENGTH_SHORT).show();

                        } else {
                            // Statuses other than "OK" leave the list as it was and show no
                            // message.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                               yourOrderModelList = response.body().getData();
                                 // An empty order list creates no adapter, so the recycler keeps
                                 // whatever adapter it had, or none.
                                 if (yourOrderModelList.size() > 0)
                                 {
                                     yourOrderAdapterGrocery = new YourOrderAdapterGrocery(response.body().getData(),YourOrderGrocery.this);
                                     order_recycler.setAdapter(yourOrderAdapterGrocery);
                                 }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();

                    Log.d("RESs", "" + e.toString());
                }
                // This runs after the catch, so the dialog closes even if reading the reply
                // throws.
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(@NonNull Call<YourOrderPojo> call, @NonNull Throwable t) {
                // On failure, the error is only logged and the dialog closed; no message reaches
                // the user.
                call.cancel();

                Log.d("RESs", "" + t.toString());
                CommonMethods.dismissDialog();
            }
        });
    }
}
