/*
 * One shared instance carries state between screens. The grid shows templist and records the
 * tapped position in imgposition for ViewActivity, and video taps in VideoListActivity are counted
 * in listCount.
 */
package com.ki.videostatus;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network, which is not rebuilt here: refreshAd shows a plain "Ad" placeholder
 * and displayInterstitial, having no ad to show, calls back at once. It also holds the quote images
 * and the shared counters of the screens.
 */
public class loadintertialads {
    private static final loadintertialads instance = new loadintertialads();

    public int[] templist = {R.drawable.quote1, R.drawable.quote2, R.drawable.quote3, R.drawable.quote4,
            R.drawable.quote5, R.drawable.quote6, R.drawable.quote7};
    /**
     * Index into templist, 0 to 6. A tap on the grid cell at position 4 sets 4.
     */
    public int imgposition;
    /**
     * VideoListActivityTest sees 1 and 2 after the first two taps and 0 after the third, so it
     * counts taps in cycles of three.
     */
    public int listCount;

    public interface MyCallback {
        void callbackCall();
    }

    public static loadintertialads getInstance() {
        return instance;
    }

    public void refreshAd(Activity activity, FrameLayout frameLayout) {
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.parseColor("#FFE082"));
        ad.setMinHeight(120);
        // Clearing first keeps a single placeholder when a recycled row's frame is filled again.
        frameLayout.removeAllViews();
        frameLayout.addView(ad);
    }

    public void displayInterstitial(Activity activity, MyCallback callback) {
        // The callback runs before this returns, so the next screen starts within the same click.
        callback.callbackCall();
    }
}
