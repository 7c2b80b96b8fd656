/*
 * Shows one merchant's menu items, decoded from JSON intent extras, and keeps a running item count
 * and price in a bottom cart bar that adapter callbacks update. When the adapter reports a
 * quantity, the item is either inserted as a new Note through a background InsertTask or updated
 * in place in NoteDatabase. The activity result then carries that Note with code 1 for an insert
 * or 2 for an update, and RetrieveTask reloads the member's stored rows into dataList. getSession
 * must run before the first RetrieveTask, because that task queries by memberid.
 */
package com.welnonor.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.adapter.RestaurantGalleryAdapterRestuarant;
import com.welnonor.model.CartDetail;
import com.welnonor.model.pojo.FoodMenuListRestuarant;
import com.welnonor.notedb.NoteDatabase;
import com.welnonor.notedb.model.Note;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RestaurantGalleryRestuarant extends AppCompatActivity implements View.OnClickListener, RestaurantGalleryAdapterRestuarant.OnFoodAddToCartReceivedListener {
    RestaurantGalleryAdapterRestuarant adapter;
    RecyclerView restaurantGalleryRecyclerView;

    List<FoodMenuListRestuarant> restaurantGalleryModelList = new ArrayList<>();
    LinearLayout back_linear;

    /**
     * These totals start at zero here, and only onFoodAddToCartReceived changes them.
     */
    int total_item = 0, total_price_int = 0;
    TextView not_of_items, total_price;
    private LinearLayout add_cart_linear_layout;
    /**
     * Set false on creation, and set true once an existing stored row has its quantity updated.
     */
    private boolean update;


    String merchantId;
    private String memberid,memberCode;
    private NoteDatabase noteDatabase;
    /**
     * Holds the rows RetrieveTask last loaded for memberid; it is replaced on the main thread in
     * onPostExecute.
     */
    private List<Note> dataList = new ArrayList<>();
    TextView restuarant_name;
    private Note note;
    private PrefsHelper session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_gallery_restuarant);

        // Both background tasks reach the database through this field on the activity, so it is
        // set before any task starts.
        noteDatabase = NoteDatabase.getInstance(this);
        update = false;

        restaurantGalleryRecyclerView = (RecyclerView) findViewById(R.id.restaurantGalleryRecyclerView);
        restaurantGalleryRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        restaurantGalleryRecyclerView.setLayoutManager(layoutManager);

        back_linear = (LinearLayout) findViewById(R.id.back_linear);
        add_cart_linear_layout = (LinearLayout) findViewById(R.id.add_cart_linear_layout);
        // The cart bar stays hidden until total_item becomes non-zero.
        add_cart_linear_layout.setVisibility(View.GONE);
        add_cart_linear_layout.setOnClickListener(this);
        not_of_items = (TextView) findViewById(R.id.not_of_items);
        total_price = (TextView) findViewById(R.id.total_price);
        back_linear.setOnClickListener(this);

        // Get member details
        getSession();
        // Retrieve saved food menu items for this member
        new RetrieveTask(this).execute();

        Gson gson = new Gson();
        // "rules" carries the JSON array of menu items, and "foodcart" carries the member's
        // existing cart lines for this merchant.
        String menuList = getIntent().getStringExtra("rules");

         merchantId = getIntent().getStringExtra("merchantId");
        String alreadyUserCartItem = getIntent().getStringExtra("foodcart");

        // The anonymous TypeToken subclass keeps the generic type, so Gson builds CartDetail
        // objects rather than raw maps.
        Type ListType = new TypeToken<List<CartDetail>>() {
        }.getType();

        // If an extra is missing, Gson returns null for the null string, and the adapter then gets
        // a null list.
        ArrayList<CartDetail> cartDetailsforBusiness = gson.fromJson(alreadyUserCartItem, ListType);

        Type foodMenuListType = new TypeToken<List<FoodMenuListRestuarant>>() {
        }.getType();

        ArrayList<FoodMenuListRestuarant> foodMenuList = gson.fromJson(menuList, foodMenuListType);

        // The activity is passed twice: once as the context and once as the listener for cart
        // callbacks.
        adapter = new RestaurantGalleryAdapterRestuarant(foodMenuList, this, merchantId, this, cartDetailsforBusiness);
        restaurantGalleryRecyclerView.setAdapter(adapter);

    }

    /*
    This method is used to get session from shared preference
     */
    private void getSession() {
        // Get member details
        session = new PrefsHelper(RestaurantGalleryRestuarant.this);
        // Each value is cast to String, so a stored value of another type throws
        // ClassCastException here.
        HashMap<String, Object> profData = session.getUserDetails();
        memberid = (String) profData.get(Constants.memberId);
        memberCode = (String) profData.get(com.welnonor.util.Constants.memberCode);
    }

    // Add to cart starts here

    @Override
    public void onFoodAddToCartReceived(int amount, int action) {

        // An action of 0 removes one unit, and any other value adds one. For example, add 120, add
        // 120, then remove 120 gives 1,120 → 2,240 → 1,120.
        if (action == 0) {
            total_item = total_item - 1;
            total_price_int = total_price_int - amount;
        } else {
            total_item = total_item + 1;
            total_price_int = total_price_int + amount;

        }

        // At zero the bar is only hidden and the labels keep their last text; they are refreshed
        // when the count is non-zero.
        if (total_item == 0) {
            add_cart_linear_layout.setVisibility(View.GONE);

        } else {
            // Joining with "" turns the int into text, so setText takes the CharSequence overload
            // and not the resource-id one.
            not_of_items.setText("" + total_item);
            total_price.setText("" + total_price_int);
            add_cart_linear_layout.setVisibility(View.VISIBLE);
        }
        Log.d("addremove", amount + "\n" + action + "\n" + total_item);

    }
// Add to cart ends here


    /*
    This method is used to get food item quantity from restaurant gallery adapter
     */
    @Override
    public void onFoodToCartQuantity(int businessDetailsId, int foodMenuId, String memberId, int quantity, String updateCheck) {
        // Save a new cart item or update the quantity of an existing one
        try {

            System.out.println("==== business id in restaurant gallery: " + businessDetailsId);
            System.out.println("===== foodMenuId in restaurant gallery : " + foodMenuId);
            System.out.println("===== memberId  in restaurant gallery: " + memberId);
            System.out.println("===== foodQuantity in restaurant gallery: " + quantity);
            System.out.println("===== updateCheck in restaurant gallery : " + updateCheck);

            // An empty updateCheck means the item has no stored row yet, so a new Note is inserted.
            // Any other value updates the quantity of the existing row for this merchant, member
            // and menu item.
            if (updateCheck.equalsIgnoreCase("")) {
                // The insert runs off the main thread; InsertTask then sets result code 1 and
                // reloads the rows.
                note = new Note(businessDetailsId, foodMenuId, memberId, quantity);
                new InsertTask(this, note).execute();
            } else {
                update = true;

                boolean reuslt = true;
                if (reuslt) {
                    // Unlike the insert, this update runs directly on the calling thread before
                    // the result is set.
                    noteDatabase.getNoteDao().updateDetails(businessDetailsId, memberId, quantity, foodMenuId);
                    // Code 2 marks an update, and code 1 marks an insert; both put the Note under
                    // the "note" extra.
                    setResult(new Note(businessDetailsId, foodMenuId, memberId, quantity), 2);
                    new RetrieveTask(this).execute();
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null updateCheck failing in equalsIgnoreCase, is printed
            // and swallowed, and the totals changed by onFoodAddToCartReceived stay as they are.
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.add_cart_linear_layout:
                // The live MainActivityRestuarant opens the cart; without one, a new one starts on
                // the cart tab.
                if (MainActivityRestuarant.instance() != null) {
                    MainActivityRestuarant.instance().performCartClick();
                } else {
                    startActivity(new Intent(this, MainActivityRestuarant.class).putExtra("from", "cart"));
                }
                break;

            case R.id.back_linear:
                // The details screen's instance is notified before this screen closes.
                RestaurantDetailsRestuarant.instance().performCartitemNumClick();
                finish();
                break;

        }

    }

    /**
     * This private overload wraps the Note in an Intent extra, so Note travels as a Parcelable or
     * Serializable extra.
     */
    private void setResult(Note note, int resultCode) {
        Intent intent = new Intent().putExtra("note", note);
        setResult(resultCode, intent);
    }

    /*
A weak reference to RestaurantGalleryRestuarant activity so we can reference the outer class
 */
    private class RetrieveTask extends AsyncTask<Void, Void, List<Note>> {
        /**
         * The weak reference lets the activity be collected while the task runs; get() then
         * returns null.
         */
        private WeakReference<RestaurantGalleryRestuarant> activityReference;

        // only retain a weak reference to the activity
        RetrieveTask(RestaurantGalleryRestuarant context) {
            activityReference = new WeakReference<>(context);
        }

        /**
         * Retrieve data from database.
         */
        @Override
        protected List<Note> doInBackground(Void... voids) {
            // memberid is read from the outer activity at query time, so getSession must already
            // have run.
            if (activityReference.get() != null) {
                Log.e("ID ", "doInBackground Database: " + activityReference.get().noteDatabase.getNoteDao().getDataByQuantity(memberid));
                dataList = activityReference.get().noteDatabase.getNoteDao().getDataByQuantity(memberid);
                System.out.println("==== dataList size : " + dataList.toString());

                // getDataByQuantity is called three times here (for the log, the assignment and
                // the return), and the returned list is what onPostExecute receives.
                return activityReference.get().noteDatabase.getNoteDao().getDataByQuantity(memberid);
            } else {
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<Note> notes) {
            System.out.println("==== notes size : " + notes.toString());
            dataList = notes;

            // Reads each row's business id, menu id, member id and quantity into locals.
            for (int i = 0; i < dataList.size(); i++) {
                int bus_id = dataList.get(i).getBusinessDetailsId();
                int foodmenu_id = dataList.get(i).getFoodmenuId();
                String user_id = dataList.get(i).getMemberId();
                int quantity = dataList.get(i).getItemQuantity();
            }

            if (notes != null) {
                System.out.println("==== notes size : " + notes.size());
            }
        }
    }
    /*
   Inner class to save our note to the database.
    */

    private class InsertTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<RestaurantGalleryRestuarant> activityReference;
        private Note note;

        // only retain a weak reference to the activity
        InsertTask(RestaurantGalleryRestuarant context, Note note) {
            activityReference = new WeakReference<>(context);
            this.note = note;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The insert runs on the AsyncTask's background thread.
            activityReference.get().noteDatabase.getNoteDao().insertNote(note);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (aBoolean) {
                // Code 1 marks a newly inserted cart item in the activity result.
                activityReference.get().setResult(note, 1);
                // Reloads the member's rows so that dataList includes the new row.
                new RestaurantGalleryRestuarant.RetrieveTask(RestaurantGalleryRestuarant.this).execute();
            }
        }
    }

}
