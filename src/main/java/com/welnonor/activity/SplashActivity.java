/*
 * Shows a splash screen with two chained animations while it asks for location permission, reads
 * the last known location and collects the device model, ANDROID_ID and IP address, then opens the
 * next screen. onCreate binds the views and starts the logo animation. When that ends,
 * RunAnimation starts one second later, and when its text animation ends the screen routes one
 * second after that. The route depends on the login state, the stored MPIN status and the
 * mobile-verification flag. The latitude and longitude fields and latlong are filled by getgps and
 * read by the delayed routing code. latlong stays null until a fix has been found.
 */
package com.welnonor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.welnonor.R;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

public class SplashActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions whenever location permission is missing.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    private ImageView img_logo;
    TextView grp_txt;

    Context context;
    private ProgressBar pgsBar;
PrefsHelper session;

    /**
     * Stays null until getgps finds a location. The routing code only tests it for null to decide
     * whether real coordinates or 0.0 are sent on.
     */
    private String latlong;


    /**
     * Set by each getgps call from the LocationManager provider states and kept between calls.
     */
    boolean gps_enabled = false;
    boolean network_enabled = false;


    /**
     * Filled from the saved session in onCreate only when a user is logged in, then forwarded as
     * intent extras to the MPIN screens.
     */
    private String username, firstname,memberId;
    private int mpin,mpinstatus;
    /**
     * Stay 0 until a location is found. The routing code sends 0.0 explicitly whenever latlong is
     * null.
     */
    private double longitude = 0;
    private double latitude = 0;
    private String myDeviceModel = "";
    private String android_id = "";
    private String ip = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_actvity);


        context=getApplicationContext();
        // Asks for permission right away and tries a location read. getgps returns "" at once when
        // neither location permission is granted yet, so later calls repeat the attempt.
        if (!checkPermission(context)){
            showPermissionDialog();
            getgps();

        }
        session = new PrefsHelper(this);
        if (session.isLoggedIn()) {
            HashMap<String, Object> user = session.getUserDetails();
            username = String.valueOf(user.get(Constants.memberCode));
            firstname = String.valueOf(user.get(Constants.firstName));
        }

        // Views must be bound before RunStarAnim, because it animates img_logo and RunAnimation
        // later animates grp_txt.
        bindView();
        RunStarAnim();

    }
    private void bindView() {
        img_logo = (ImageView) findViewById(R.id.img_logo);
        grp_txt = (TextView) findViewById(R.id.grp_txt);
        pgsBar = (ProgressBar) findViewById(R.id.progressBar1);
    }


    /**
     * First animation stage: plays the enter animation on the logo and, when it finishes, waits
     * one second before starting the second stage.
     */
    private void RunStarAnim() {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.enter);
        myAnim.reset();
        img_logo.clearAnimation();
        img_logo.startAnimation(myAnim);
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


                Log.d("ANIM 1" , "Start");
                checkPermission(SplashActivity.this);
                // showPermissionDialog checks the permission itself, so it only prompts if
                // location access is still missing.
                showPermissionDialog();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d("ANIM 1" , "END");
                // The second stage runs only after this one-second pause on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RunAnimation();

                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * True only when both fine and coarse location are granted. If either one is denied, the
     * result is false.
     */
    public static boolean checkPermission(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests coarse and fine location together whenever checkPermission reports that either one
     * is missing.
     */
    private void showPermissionDialog() {
        if (!checkPermission(this)) {
            // Permission is not available, request it
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Second animation stage: zooms the group text, keeps retrying permission and location reads,
     * and at the end routes to the next activity.
     */
    private void RunAnimation() {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        a.reset();
        grp_txt.clearAnimation();
        grp_txt.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("ANIM 2" , "Start");


             // Without permission it only prompts and tries a read. With permission it also
             // replays the logo animation and retries getgps when that animation ends if still no
             // fix was found.
             if (!checkPermission(context)) {
                Log.d("PERMISSIONCHECK","Start");
                showPermissionDialog();
                Log.d("GET GPS","Call1");
                getgps();
                 }else {
                            showPermissionDialog();
                            getgps();
                            Animation myAnim = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.enter);
                            myAnim.reset();
                            img_logo.clearAnimation();
                            img_logo.startAnimation(myAnim);
                            myAnim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {


                                    Log.d("ANIM 3" , "Start");}

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    Log.d("ANIM 3" , "END");
                                    if (latlong==null){
                                        Log.d("PERMISSIONCHECK","2");

                                        showPermissionDialog();
                                        Log.d("GET GPS","Call3");


                                        getgps();
                                    }


                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                        }
            }

                @Override
                public void onAnimationEnd(Animation animation) {

                    Log.d("ANIM 2" , "END");

                    // The catch blocks cover only the calls made synchronously here. The posted
                    // Runnable runs a second later, outside this try.
                    try {
                        getIPDevice();
                        Log.d("GET GPS","Call4");
                        showPermissionDialog();
                        getgps();


                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {


                                // Routing: a logged-in user with a stored MPIN status goes to
                                // LoginMpinActivity. A logged-in user without one goes to Splash
                                // when the mobile-verification value is 0 and to MpinActivity
                                // otherwise. A user who is not logged in goes to Splash.
                                if (session.isLoggedIn()){


                                    String mpinStatus=(String) session.getPref("MpinStatus");
                                    int mobilVerify=(int)session.getPref(Constants.mobileVerification);

                                    System.out.println("==== mobilrVerify : "+mobilVerify);
                                    Log.d("isLoggedIn",""+mpinStatus);

                                    // The status is compared with the literal text "null",
                                    // ignoring case, not with a Java null.
                                    if (!mpinStatus.equalsIgnoreCase("null")){

                                        Log.d("GET GPS","Call5");
                                        Intent i = new Intent(SplashActivity.this, LoginMpinActivity.class);
                                        i.putExtra("username",username);
                                        i.putExtra("firstName",firstname);
                                        i.putExtra("memberId",memberId);
                                        startActivity(i);
                                        finish();
                                    }else {

                                        if (mobilVerify==0){

                                            // Splash receives the found coordinates, or 0.0 for
                                            // both when getgps never found a location.
                                            if (latlong != null) {

                                                Intent i = new Intent(SplashActivity.this, Splash.class);
                                                i.putExtra("LAT", latitude);
                                                i.putExtra("LONG", longitude);
                                                startActivity(i);
                                                finish();

                                            } else {
                                                Intent i = new Intent(SplashActivity.this, Splash.class);
                                                i.putExtra("LAT", 0.0);
                                                i.putExtra("LONG", 0.0);
                                                startActivity(i);
                                                finish();
                                            }


                                        }else {

                                            if (mobilVerify!=0){
                                                Log.d("GET GPS","Call5");
                                                Intent i = new Intent(SplashActivity.this, MpinActivity.class);
                                                i.putExtra("username",username);
                                                i.putExtra("firstName",firstname);
                                                i.putExtra("memberId",memberId);
                                                startActivity(i);
                                                finish();
                                            }
                                        }


                                    }



                                }else {

                                    // Same coordinate handoff as in the logged-in branch without a
                                    // stored MPIN status.
                                    if (latlong != null) {

                                        Intent i = new Intent(SplashActivity.this, Splash.class);
                                        i.putExtra("LAT", latitude);
                                        i.putExtra("LONG", longitude);
                                        startActivity(i);
                                        finish();

                                    } else {
                                        Intent i = new Intent(SplashActivity.this, Splash.class);
                                        i.putExtra("LAT", 0.0);
                                        i.putExtra("LONG", 0.0);
                                        startActivity(i);
                                        finish();
                                    }

                                }


                            }
                        }, 1000);


                    } catch (SecurityException e){
                        Log.e("Error", ""+e.toString());

                    } catch (Exception e) {
                        Log.e("Error", ""+e.toString());

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        /**
         * Reads the last known GPS and network locations and keeps the better one. It stores the
         * coordinates in the fields and the session and returns latlong, which is null if no
         * location has ever been found.
         */
        public String getgps() {
            Log.d("GET GPS","MAIN");

            LocationManager lm = (LocationManager)  getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }



            Location net_loc = null, gps_loc = null;
            boolean islogEnabled = gps_enabled;
            Location location= null;

            // Returns early only when both permissions are denied. If either one is granted, it
            // goes on to query the providers.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


                return "";
            }
                gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (network_enabled &&  ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {


                }
                net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // prefer the fix with the smaller accuracy radius
                if (gps_loc != null && net_loc != null) {
                    // Example: a GPS fix with 20 m accuracy and a network fix with 50 m gives the
                    // GPS fix. With 60 m against 50 m the network fix wins. On equal accuracy the
                    // GPS fix is kept because the test is strict.
                    if (gps_loc.getAccuracy() > net_loc.getAccuracy()) {
                        location = net_loc;
                    } else {
                        location = gps_loc;
                    }
                } else if (gps_loc == null) {
                    if (net_loc != null) {
                        location = net_loc;
                    }
                } else
                    location = gps_loc;

            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();



                // Holds the sum of the two coordinates as text. The rest of this class only checks
                // it for null.
                latlong = String.valueOf(longitude + latitude);
                session=new PrefsHelper(this);
                // Saves the latitude and longitude as strings in the session so other screens can
                // read them.
                session.createLatLong(String.valueOf(latitude),String.valueOf(longitude));
                Log.d("LATLONG","MAIN"+longitude+latitude);

            }

            return latlong;
        }



        /**
         * Collects the device model, ANDROID_ID and local IP into fields and logs them.
         * getLocalIpAddress sets the ip field as a side effect, so its return value is not needed
         * here.
         */
        private void getIPDevice(){


            myDeviceModel = Build.MODEL;// get device model
            // get device ID
            android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // first non-loopback interface address
            getLocalIpAddress();
            session= new PrefsHelper(this);



            Log.d("IP","MAIN"+android_id+myDeviceModel+ip);

        }

    /**
     * Walks every network interface and returns the first address that is not loopback, which may
     * be IPv4 or IPv6, and also stores it in ip. It returns null when no such address exists or
     * the interface list fails, leaving ip unchanged.
     */
    private String getLocalIpAddress() {


        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress();
                        Log.i("Main", "***** IP="+ ip);
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Main", ex.toString());
        }


        return null;
    }
}
