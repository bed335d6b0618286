/*
 * Starts playing, as soon as it is created, the video URL of one entry of VideoListActivity's
 * shared list.
 */
package com.ki.videostatus;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video at the "position" of VideoListActivity's list.
 */
public class VideoPlayActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoView = findViewById(R.id.videoView);
        // Without the extra, entry 0 plays. The index must be valid in arrayVideo, which counts ad
        // rows too, so in a list of A, ad, B, C position 3 plays C.
        int position = getIntent().getIntExtra("position", 0);
        videoView.setVideoURI(Uri.parse(VideoListActivity.arrayVideo.get(position).getUrl()));
        videoView.start();
    }
}
