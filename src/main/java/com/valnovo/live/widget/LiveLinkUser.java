/*
 * Custom FrameLayout that shows one linked user, either as a head image over a background or as a
 * live video view, along with a name and a voice icon. Construction inflates its own layout and
 * binds the child views. Callers then drive it through setData, startCamera and setMircophoneOn,
 * and getVideoView returns the surface for the video.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnovo.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 连麦用户
 */
public class LiveLinkUser extends FrameLayout {

  @BindView(R.id.ivHead) ImageView ivHead;
  @BindView(R.id.ivBg) ImageView ivBg;
  @BindView(R.id.ivVoice) ImageView ivVoice;
  @BindView(R.id.tvUserName) TextView tvUserName;
  @BindView(R.id.videoView) TXCloudVideoView videoView;

  public LiveLinkUser(Context context) {
    this(context, null, 0);
  }

  public LiveLinkUser(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiveLinkUser(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Every constructor ends here, so the child views are bound before any setter can run.
    initView();
  }

  private void initView() {

    inflate(getContext(), R.layout.layout_live_link_user, this);
    ButterKnife.bind(this);
  }

  public TXCloudVideoView getVideoView() {
    return videoView;
  }

  public void setData(String imgUrl, String userName) {
    tvUserName.setText(userName);
    // Glide loads the image asynchronously, so the head image may appear after this method
    // returns.
    Glide.with(getContext()).load(imgUrl).into(ivHead);
    // So after setData the head image shows, the video view is hidden, and isCameraOn reads false.
    startCamera(false);//默认关闭摄像头
  }

  /**
   * Both flags start true. setData resets the camera flag to false, while the microphone flag
   * changes only through setMircophoneOn.
   */
  private boolean isCameraOn = true;
  private boolean isMircophoneOn = true;

  public boolean isCameraOn() {
    return isCameraOn;
  }

  public boolean isMircophoneOn() {
    return isMircophoneOn;
  }

  public void startCamera(boolean isOnCamera) {

    // true hides the head image and background and shows the video; false does the reverse. The
    // flag is saved after the views change.
    if (isOnCamera) {
      ivBg.setVisibility(GONE);
      ivHead.setVisibility(GONE);
      videoView.setVisibility(VISIBLE);
    } else {
      ivBg.setVisibility(VISIBLE);
      ivHead.setVisibility(VISIBLE);
      videoView.setVisibility(GONE);
    }
    this.isCameraOn = isOnCamera;
  }

  public void setMircophoneOn(boolean isMircophoneOn) {
    ivVoice.setImageResource(isMircophoneOn ? R.mipmap.icon_live_link_mic_voice_on
        : R.mipmap.icon_live_link_mic_voice_off);
    this.isMircophoneOn = isMircophoneOn;
  }
}
