/*
 * Shows a sub-home screen for the category type passed in the intent extras "type" and "typeId".
 * It puts the type in the title and posts a sub-master page request with both values behind a wait
 * dialog, which is dismissed on success or on failure. Tapping search hands control to the running
 * MainActivityGrocery and closes this screen, and tapping back only closes it.
 */
package com.welnonor.activity.grocery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.grocery.SubHomeMainAdapterGrocery;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.grocerypojo.HomePagePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.GPSTracker;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubHomeActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView back_image,img_view_search;
    TextView category_name_txt;
    RecyclerView home_recycler;
    SubHomeMainAdapterGrocery subHomeMainAdapterGrocery;
    private APIInterface apiInterface;
   GPSTracker gpsTracker;
String type_id,type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_home);
        category_name_txt = findViewById(R.id.category_name_txt);
        back_image = findViewById(R.id.back_image);
        img_view_search = findViewById(R.id.img_view_search);
        home_recycler = findViewById(R.id.sub_home_recycler);
        home_recycler.setHasFixedSize(true);
        home_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Without extras, type and type_id stay null; org.json's put with a null value stores no
        // key, so the request then lacks both fields.
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("type");
            type_id = getIntent().getStringExtra("typeId");

            category_name_txt.setText(type);


        }
        getDetails();
        back_image.setOnClickListener(this);
        img_view_search.setOnClickListener(this);
    }
    private void getDetails() {

        CommonMethods.GetDialog(SubHomeActivity.this, "Please wait...", "");

        apiInterface = ApiClient.getClientForGrocery().create(APIInterface.class);

        JSONObject jsonObject = new JSONObject();

        try {
            // This fixed page key selects the sub-master configuration in the request body.
            jsonObject.put("configuePage", "CONFIGURE_SUBMASTER");
            jsonObject.put("type", type);
            jsonObject.put("typeId", type_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RESs","" + jsonObject.toString());
        apiInterface.grocerySubHomePage(jsonObject.toString()).enqueue(new Callback<HomePagePojo>() {
            @Override
            public void onResponse(Call<HomePagePojo> call, Response<HomePagePojo> response) {

                try{
                    if(response.isSuccessful()){
                        // A successful response with no body shows a toast instead of content.
                        if(response.body()==null){
                            Toast.makeText(SubHomeActivity.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                        }else{
                            response.body().getStatus().equalsIgnoreCase("OK");
                        }
                    }

                }catch (Exception e){
                    e.toString();
                    Log.d("RESs",""+e.toString());
                }

                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<HomePagePojo> call, Throwable t) {
                // A network failure logs the error and dismisses the dialog, so the screen does
                // not stay blocked.
                call.cancel();
                Log.d("RESs",""+t.toString());
                CommonMethods.dismissDialog();
            }
        });

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_view_search:
                // Search works only while MainActivityGrocery is alive; otherwise the tap does
                // nothing and this screen stays open.
                if(MainActivityGrocery.instance()!=null){
                    MainActivityGrocery.instance().callSearchClassForAll();
                    finish();
                }
                break;
            case R.id.back_image:
                finish();
        }
    }
}
