/*
 * Inflates view_connect_voice into itself and binds mVideoView with ButterKnife, so a TXLivePlayer
 * handed in later renders into that view. Every constructor chains to the three-argument one, so
 * initView runs once per instance and mVideoView is bound before any setLivePlayer call.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.star.baselibrary.widget.SimpleLayout;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ConnectVoiceView extends SimpleLayout {
    @BindView(R.id.vvv_preview)
    TXCloudVideoView mVideoView;
    private TXLivePlayer mLivePlayer = null;


    public ConnectVoiceView(Context context) {
        this(context, null);
    }

    public ConnectVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_connect_voice, this, true);
        // After bind, mVideoView holds the vvv_preview view that setLivePlayer hands to the
        // player.
        ButterKnife.bind(this, view);
    }


    public void setLivePlayer(TXLivePlayer livePlayer) {
        // A null player is still stored, replacing any earlier one, but the player view is only
        // attached for a non-null player.
        mLivePlayer = livePlayer;
        if(null!=livePlayer) {
            livePlayer.setPlayerView(mVideoView);
        }
    }
}
