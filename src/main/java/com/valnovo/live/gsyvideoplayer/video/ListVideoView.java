package com.valnovo.live.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A list item player with a title over the video and a play-state icon that shows whenever the
 * video is not playing.
 */
public class ListVideoView extends StandardGSYVideoPlayer {
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitlel;
    @BindView(R.id.iv_play_state)
    ImageView mIvPlayState;

    public ListVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ListVideoView(Context context) {
        super(context);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_video_list;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        ButterKnife.bind(this);
    }

    /** Shows the title over the video. */
    public void setVideoTitle(String title) {
        if (mTvVideoTitlel != null) {
            mTvVideoTitlel.setText(title);
        }
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mIvPlayState != null) {
            mIvPlayState.setVisibility(state == CURRENT_STATE_PLAYING ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.jz_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.jz_shrink;
    }
}
