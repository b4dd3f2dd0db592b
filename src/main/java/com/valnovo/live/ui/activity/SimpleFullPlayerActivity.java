package com.valnovo.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

/**
 * Plays a downloaded video full screen: "videopath" (a local file or a URL), with "cover_url" as
 * the cover and "videotitle" as the title.
 */
public class SimpleFullPlayerActivity extends AppCompatActivity {
    private StandardGSYVideoPlayer player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String path = getIntent().getStringExtra("videopath");
        String cover = getIntent().getStringExtra("cover_url");
        String title = getIntent().getStringExtra("videotitle");

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        player = new StandardGSYVideoPlayer(this);
        root.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        if (!TextUtils.isEmpty(cover)) {
            ImageView coverView = new ImageView(this);
            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(cover).into(coverView);
            player.setThumbImageView(coverView);
        }
        String url = path;
        if (!TextUtils.isEmpty(path) && !path.contains("://") && new File(path).exists()) {
            url = "file://" + path;
        }
        player.getBackButton().setOnClickListener(v -> finish());
        player.setUp(url, false, title == null ? "" : title);
        player.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        GSYVideoManager.releaseAllVideos();
    }
}
