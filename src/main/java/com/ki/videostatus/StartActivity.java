/*
 * Entry screen. It fills its own ad container through refreshAd as soon as it is created, then
 * waits for a tap on one of two TextViews. One tap opens VideoListActivity and the other opens
 * QuotesCreateActivity, with no extras in either case.
 */
package com.ki.videostatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {

    TextView ivVideoStatus, ivQuotes;
    LinearLayout mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        FrameLayout framelayout = findViewById(R.id.framelayout);
        loadintertialads.getInstance().refreshAd(StartActivity.this, framelayout);

        ivVideoStatus = findViewById(R.id.ivVideoStatus);
        ivQuotes = findViewById(R.id.ivQuotes);

        // Neither listener calls finish(), so pressing back from either screen returns here.
        ivVideoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, VideoListActivity.class);
                startActivity(intent);
            }
        });

        ivQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, QuotesCreateActivity.class);
                startActivity(intent);
            }
        });

    }
}
