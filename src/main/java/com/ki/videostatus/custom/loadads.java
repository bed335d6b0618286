/*
 * Offers, through one shared instance, a static check for a connected network and an alert telling
 * the user there is none.
 */
package com.ki.videostatus.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class loadads {
    private static final loadads instance = new loadads();

    public static loadads getInstance() {
        return instance;
    }

    public static boolean hasActiveInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info and so false. VideoListActivityTest clears the network
        // this way to reach the offline alert.
        return info != null && info.isConnected();
    }

    public void alert(Activity activity) {
        // A null listener on OK makes the button simply close the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("No Internet")
                .setMessage("No internet connection. Please connect and try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
