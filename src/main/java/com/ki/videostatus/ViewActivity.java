/*
 * Reads no data of its own: both the image and the text come from statics that earlier screens
 * set, so it shows whatever they held when it starts.
 */
package com.ki.videostatus;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the quote at "pos" of ListActivity's list on the image that was tapped in the grid.
 */
public class ViewActivity extends AppCompatActivity {
    ImageView ivImage;
    TextView tvQuote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        ivImage = findViewById(R.id.ivImage);
        tvQuote = findViewById(R.id.tvQuote);
        loadintertialads ads = loadintertialads.getInstance();
        // imgposition is set by the grid tap, for example 4 for the cell at position 4, and must
        // stay inside templist's seven entries.
        ivImage.setImageResource(ads.templist[ads.imgposition]);
        // al_sms holds whichever language list was showing, so pos 5 after switching to Hindi
        // gives the sixth Hindi quote.
        tvQuote.setText(ListActivity.al_sms.get(getIntent().getIntExtra("pos", 0)).getMsg());
    }
}
