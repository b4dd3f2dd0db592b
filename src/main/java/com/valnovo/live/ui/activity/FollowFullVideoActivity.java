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
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.PlayingEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen player opened from a feed item. It plays "videoInfo"'s video, or "videoUrl" with
 * "coverUrl", from "seek" (ms). Leaving posts a {@link PlayingEvent} for the list item
 * ("position" on page "pageIndex") with where playback stopped, so the list resumes there.
 */
public class FollowFullVideoActivity extends AppCompatActivity {
    /** Shared-element name the feed items pass to the transition. */
    public static final String TRANSITION_NAME = "player";

    private StandardGSYVideoPlayer player;
    private int position;
    private int pageIndex;
    private long seek;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        String videoUrl = getIntent().getStringExtra("videoUrl");
        String coverUrl = getIntent().getStringExtra("coverUrl");
        VideoInfo videoInfo = getIntent().getParcelableExtra("videoInfo");
        if (videoInfo != null) {
            videoUrl = videoInfo.getVideo_url();
            coverUrl = videoInfo.getCover_url();
        }
        position = getIntent().getIntExtra("position", 0);
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
        seek = getIntent().getLongExtra("seek", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        player = new StandardGSYVideoPlayer(this);
        ViewCompat.setTransitionName(player, TRANSITION_NAME);
        root.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        if (!TextUtils.isEmpty(coverUrl)) {
            ImageView cover = new ImageView(this);
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(coverUrl).into(cover);
            player.setThumbImageView(cover);
        }
        player.getBackButton().setOnClickListener(v -> onBackPressed());
        player.setLooping(true);
        player.setIsTouchWiget(true);
        player.setUp(videoUrl, true, "");
        player.setSeekOnStart(seek);
        player.startPlayLogic();
    }

    /** Where playback is now, or where it was asked to start when it has not started yet. */
    private long currentSeek() {
        long current = player.getCurrentPositionWhenPlaying();
        return current > 0 ? current : seek;
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new PlayingEvent(position, pageIndex, currentSeek()));
        getIntent().putExtra("seek", currentSeek());
        setResult(RESULT_OK, getIntent());
        supportFinishAfterTransition();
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
