/*
 * onCreate attaches a MediaController for play, pause and seek, points the VideoView at the url
 * extra and starts it.
 */
package com.obvatix.crickwicket.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obvatix.crickwicket.R;

/**
 * Plays a video stream: the "url" extra in a VideoView with playback controls.
 */
public class VideoActivity extends Activity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // start may be called before the stream is prepared; VideoView begins playing once
        // preparation finishes.
        videoView.start();
    }
}
