/*
 * Plays one of two videos bundled with the app, chosen by the int extra "type", with a media
 * controller for playback controls. onCreate sets the layout, then finds the video view and starts
 * playback.
 */
package com.solnofen.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.quandaren.android.R;

public class VDActivity extends AppCompatActivity {

    private VideoView videoView;
    private MediaController mediaController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vd);

        initVideoView();

    }


    private void initVideoView() {

        videoView = findViewById(R.id.vd);

        init();
    }

    private void init() {


        // Defaults to 0 when the extra is absent. A type of 1 picks introvd, 2 picks vd, and any
        // other value leaves path null.
        int type = getIntent().getIntExtra("type", 0);
        mediaController = new MediaController(this);
        String path = null;
        if (type == 1) {
            // The android.resource URI is built from the package name and the raw resource id.
            path = "android.resource://" + getPackageName() + "/" + R.raw.introvd;
        } else if (type == 2) {
            path = "android.resource://" + getPackageName() + "/" + R.raw.vd;
        }
        videoView.setVideoURI(Uri.parse(path));
        //VideoView与MediaController建立关联
        videoView.setMediaController(mediaController);
        //MediaController与VideoView建立关联 （双向关联）
        mediaController.setMediaPlayer(videoView);
        videoView.requestFocus();
        // start may run before the video is prepared; VideoView then begins playback once
        // preparation completes.
        videoView.start();
    }
}
