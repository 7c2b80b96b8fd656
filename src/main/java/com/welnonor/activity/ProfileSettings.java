/*
 * Hosts four profile tabs (user details, address, documents, bank) in a ViewPager and fetches the
 * member's full profile over Volley for them. init builds the tabs, starts the POST with the
 * stored member unique id, and shows or hides the edit icon as tabs change. Fragments register
 * callbacks through the pass and set methods, and an edit tap calls the callback for the selected
 * tab. The response's data object is kept in jsonObject, delivered to the registered listener, and
 * returned by sendList. A listener that registers after the data arrived gets it posted to the
 * pager.
 */
package com.welnonor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welnonor.R;
import com.welnonor.adapter.ProfileViewPagerAdapter;
import com.welnonor.fragment.profilesettings.AddressProfileFragment;
import com.welnonor.fragment.profilesettings.BankProfileFragment;
import com.welnonor.fragment.profilesettings.BasicProfileFragment;
import com.welnonor.fragment.profilesettings.CharityUploadDocsFragmentNew;
import com.welnonor.fragment.profilesettings.UploadDocsFragmentMain;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.interfaces.AddressProfileInterface;
import com.welnonor.interfaces.BankProfileInterface;
import com.welnonor.interfaces.BasicProfileInterface;
import com.welnonor.interfaces.ProfileInterface;
import com.welnonor.interfaces.UploadDocsInterface;
import com.welnonor.model.pojo.Document;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProfileSettings extends AppCompatActivity implements View.OnClickListener {
    /**
     * These callbacks stay null until their fragments register them; onClick calls the one for the
     * selected tab without a null check.
     */
    public BasicProfileInterface basicProfileInterface;
    public AddressProfileInterface addressProfileInterface;
    public UploadDocsInterface uploadDocsInterface;
    public BankProfileInterface bankProfileInterface;
    public ProfileInterface profileDataInterface;
    /**
     * Sets the same field as passProfile.
     */
    public void setSendData(ProfileInterface send){
        profileDataInterface=send;
    }
    private String Sfname= "",Slname= "",Smname= "",SmemberCode="",Semail="";
    private String Sgender="",Sphone="",Sdob="",Scountry="";
    private String Scountryflag="",Scity="",Sstate="",Spincode="";
    private String addressLine1="",addressLine2="";
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    public ViewPager viewPager;
    private ProfileViewPagerAdapter adapter;
    private ImageView back;
    private APIInterface apiInterface;
    private ImageView edit_detail;
    /**
     * Defaults to 0 until a tab is selected, so an edit before any selection goes to the basic
     * profile.
     */
    private int tabposition;
    private int tabpositionone;
    final int[] ICONS = new int[]{
            R.drawable.profile,
            R.drawable.addresspro,
            R.drawable.docsupload,
            R.drawable.profilebank};
    ArrayList<Document> doclist;
    ArrayList<String> imglist;
    ArrayList<Document> list_;
    DataFromActivityToFragment dataFromActivityToFragment;
    /**
     * Stays empty until a successful response; setAboutDataListener uses a non-zero length as the
     * sign that data has arrived.
     */
    JSONObject jsonObject=new JSONObject();

    /**
     * A listener set after the profile response arrived gets that data once its fragment's views
     * exist (posted).
     */
    public void setAboutDataListener(OnAboutDataReceivedListener listener) {
        // Only the latest listener is kept. A response that arrives after registration reaches it
        // directly from onResponse.
        mAboutDataListener = listener;
        if (jsonObject.length() > 0)
            viewPager.post(() -> listener.onDataReceived(jsonObject));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilesettings);

        init();
    }

    @Override
    protected void onDestroy() {
        // Stops Volley's dispatchers so the queue handles no more requests once the activity is
        // destroyed.
        if (queue != null)
            queue.stop();
        super.onDestroy();
    }

    private OnAboutDataReceivedListener mAboutDataListener;

    public interface OnAboutDataReceivedListener {
        void onDataReceived(JSONObject data);
    }
    private PrefsHelper prefsHelper;
    private TextView loginMemberName;
    private RequestQueue queue;
    private void init() {
        try{
            prefsHelper= PrefsHelper.getPrefsHelper();
            tabLayout = (TabLayout) findViewById(R.id.tablayout);
            viewPager = (ViewPager)findViewById(R.id.viewpager);
            back=(ImageView)findViewById(R.id.back);
            edit_detail=(ImageView)findViewById(R.id.edit_detail);
            adapter = new ProfileViewPagerAdapter(getSupportFragmentManager(), ProfileSettings.this);
            // Must exist before makeJsonObjReq, which adds its request to this queue.
            queue = Volley.newRequestQueue(this);
            try{
                // The cast and request start sit in an empty catch, so a failure here leaves the
                // tabs without fetched data and gives no message.
                makeJsonObjReq("memberUniqueId",(String)prefsHelper.getPref(Constants.MEMBERUNIQUEID));}

            catch (Exception ex){

            }

            Bundle data1= new Bundle();
            data1.putString("DATE", "2017-10-19");

            // The order of AddFragment calls sets the tab positions 0 to 3 that onTabSelected and
            // onClick rely on.
            adapter.AddFragment(new BasicProfileFragment(),"User Details");
            adapter.AddFragment(new AddressProfileFragment(), "Address");
            // Charity users (user type 5) get the charity documents, as in ProfileSettingNew.
            adapter.AddFragment("5".equals(String.valueOf(prefsHelper.getUserDetails().get(Constants.usertypeId)))
                    ? new CharityUploadDocsFragmentNew() : new UploadDocsFragmentMain(), "Documents");

            adapter.AddFragment(new BankProfileFragment(), "Bank Details");


            // Both colors are white, so selected and unselected tab titles look the same.
            tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor(
                    "#ffffff"));
            viewPager.setAdapter(adapter);
            // Keeps the tab strip in step when the user swipes pages.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            //adding functionality to tab
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    tabposition=tab.getPosition();
                    tabpositionone=tabposition;
                    System.out.println("===== tab is selected"+tab.getPosition()+" sfg "+tabposition);
                    // Hides the edit icon on the Documents and Bank tabs and shows it again on
                    // the User Details and Address tabs.
                    if (tab.getPosition()!=1 && tab.getPosition()!=0){
                        edit_detail.setVisibility(View.INVISIBLE);
                    } else {
                        edit_detail.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Builds the tabs from the adapter's titles.
            tabLayout.setupWithViewPager(viewPager);
            back.setOnClickListener(this);



        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public void passProfile( ProfileInterface profileDataInterface){
        this.profileDataInterface=profileDataInterface;

    }
    public void passBasicProfileVal( BasicProfileInterface basicProfileInterface){
        this.basicProfileInterface=basicProfileInterface;
    }
    public void passAddressProfielVal( AddressProfileInterface addressProfileInterface){
        this.addressProfileInterface=addressProfileInterface;
    }
    public void passUploadDocsVal( UploadDocsInterface uploadDocsInterface){
        this.uploadDocsInterface=uploadDocsInterface;
    }
    public void passBankProfilVal( BankProfileInterface bankProfileInterface){
        this.bankProfileInterface=bankProfileInterface;
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.edit_detail:
                System.out.println("==== edit car detail is clicked : ");
                // Position 0 goes to basic, 1 to address, 2 to documents, and any other position
                // to bank. onTabSelected hides the icon on positions 2 and 3, so edits normally
                // come from the first two tabs.
                if (tabposition==0){
                    basicProfileInterface.passBasicProfileVal("basicProfile",0);
                }
                else  if (tabposition==1){
                    addressProfileInterface.passAddressProfileVal("addressProfile",1);
                }
                else  if (tabposition==2){
                    uploadDocsInterface.passUploadDocsVal("uploadDocs",2);
                }
                else {
                    bankProfileInterface.passBankProfileVal("bankProfile",3);
                }

                break;

        }
    }


    /**
     * POSTs a one-field JSON body; with key "memberUniqueId" and id "M1" the body is
     * {"memberUniqueId":"M1"}. On success it stores the response's data object and passes it to
     * any listener.
     */
    private void makeJsonObjReq(String key,String id) {

        Log.d("member12",""+id);
        Map<String, String> params = new HashMap<String, String>();
        params.put(key,id );
        JSONObject jsonObject12 = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, "https://rewards.example/registrations-new/member/get_all_profile", jsonObject12, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("AllProfile","Response"+response.toString());
                try{
                    // getString throws when message, status or code is absent, and the catch below
                    // then skips storing data.
                    String msg=response.getString("message");
                    String status=response.getString("status");
                    // The value is discarded; the call only makes a missing code field throw.
                    response.getString("code");
                    if (status.equalsIgnoreCase("success")){
                        JSONObject dataObject=  response.getJSONObject("data");
                        // Stored and sent to the listener before profileData is parsed, so a
                        // missing profileData still reaches the fragments.
                        jsonObject=dataObject;
                        if (mAboutDataListener != null)
                            mAboutDataListener.onDataReceived(dataObject);
                        JSONObject profileDataObject=  dataObject.getJSONObject("profileData");
                        Sfname=profileDataObject.getString("firstName");
                        Log.d("status",""+Sfname);
                    }else if (status.equalsIgnoreCase("fail")){
                        // A fail status shows the server message followed by " !".
                        Toast.makeText(ProfileSettings.this, msg+" !", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){
                    Log.d("Exception",""+ex.toString());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged; jsonObject stays as it was.
                Log.d("error",""+error.toString());
            }
        });

        // 30 000 ms for the first attempt, one retry, and backoff multiplier 1, which Volley
        // applies as timeout += timeout × 1, so the retry waits 60 000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        queue.add(jsonObjectRequest);

    }

    /**
     * Returns the stored data object, which is an empty JSONObject until a successful response.
     */
    public JSONObject sendList() {
        Log.d("LISTIS","msg"+list_+doclist);
        return jsonObject;
    }

    /**
     * A single-method callback for passing a string from the activity to a fragment.
     */
    public interface DataFromActivityToFragment {
        void sendData(String dataFromActivity);
    }
}
