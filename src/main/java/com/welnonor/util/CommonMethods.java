/*
 * Static helpers for the screens. One wait dialog is kept in a static field, which GetDialog and
 * dismissDialog replace and clear. The other helpers are independent: fragment swaps on the
 * activity's manager, JPEG-to-Base64, a content Uri's file path, keyboard hiding, a formatted
 * clock time, the first non-loopback address and a blocking HTTP GET.
 */
package com.welnonor.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/** Small helpers the screens share: the wait dialog, fragment swaps, images, keyboard, time, IP. */
public class CommonMethods {

    /**
     * The only wait dialog; holding it statically lets any screen dismiss the dialog another
     * screen showed.
     */
    private static ProgressDialog dialog;

    /** Shows a non-cancelable wait dialog, replacing one still shown. */
    public static void GetDialog(Context context, String title, String message) {
        // Dismissing first means a second call never leaves an earlier dialog on screen without a
        // reference.
        dismissDialog();
        try {
            dialog = new ProgressDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            // For example, a context whose window is gone makes show() throw; the field is cleared
            // so dismissDialog has nothing stale to act on.
            Log.e("CommonMethods", "GetDialog: " + e);
            dialog = null;
        }
    }

    /** Dismisses the wait dialog; does nothing when none is shown. */
    public static void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("CommonMethods", "dismissDialog: " + e);
        }
        // Cleared even when dismiss threw, so the next call starts from no dialog.
        dialog = null;
    }

    /** Replaces the content of containerId with fragment under tag, on the back stack. */
    public static void setFragment(Fragment fragment, String tag, Context context, int containerId) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public static String getbase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail at the largest size; the bitmap is re-encoded as JPEG
        // whatever its source format was.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // Base64.DEFAULT breaks the output into lines, so the string contains newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Typeface headerFont(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    /** The file path of a content or file Uri; the Uri's own path when the provider has none. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Reads the MediaStore DATA column; the resource form closes the cursor on every path,
        // including the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider lacks the column, which the catch
                // below turns into the fallback.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            Log.e("CommonMethods", "getRealPathFromURI: " + e);
        }
        // Reached when the cursor is null or empty, the column is missing or null, or the query
        // threw.
        return uri.getPath();
    }

    public static void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a new unattached View gives a null window token.
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Now as "dd/MM/yyyy-hh:mm a". */
    public static String getDateAndTime() {
        // hh is the 12-hour clock, so 14:07 prints as 02:07 followed by the locale's PM marker.
        return new SimpleDateFormat("dd/MM/yyyy-hh:mm a", Locale.getDefault()).format(new Date());
    }

    /** The first non-loopback address of the device, or null. */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and addresses are walked in the order the system returns them, and the
            // first address that is not loopback wins, which may be IPv6.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("CommonMethods", ex.toString());
        }
        return null;
    }

    /** GETs url on the calling thread; the body, or null on any failure. */
    public static String callhttpRequest(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status but 200, including other 2xx codes, gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line gets a '\n' after it, so the result ends with a newline and any CR
                    // LF endings become LF.
                    body.append(line).append('\n');
                }
            }
            return body.toString();
        } catch (Exception e) {
            Log.e("CommonMethods", "callhttpRequest: " + e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on every exit, including the early null return and the catch.
                connection.disconnect();
            }
        }
    }
}
