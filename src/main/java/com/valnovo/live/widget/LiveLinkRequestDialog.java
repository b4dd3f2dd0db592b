/*
 * Bottom sheet dialog that offers actions on a link-mic session. It inflates the setting layout,
 * binds seven labels, and then adjusts them for the anchor or for a guest. A tap on one of five
 * labels closes the dialog and reports the matching LiveLinkMicSettingEnum to the listener. For
 * the microphone and camera labels, the label's on or off state is flipped first. The setters
 * change bound views, so they work only after onCreateView has run.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.valnovo.live.R;

/**
 * 连麦邀请Dialog
 */
public class LiveLinkRequestDialog extends BottomBaseDialog<LiveLinkRequestDialog> {

  /**
   * If no listener is set, taps do nothing at all, not even close the dialog.
   */
  public void setListener(LiveLinkMicSettingDialogListener listener) {
    this.listener = listener;
  }

  private LiveLinkMicSettingDialogListener listener;
  @BindView(R.id.tvUserInfo) TextView tvUserInfo;
  @BindView(R.id.tvMicrophone) TextView tvMiccophone;
  @BindView(R.id.tvCamera) TextView tvCamera;
  @BindView(R.id.tvBeauty) TextView tvBeauty;
  @BindView(R.id.tvLinkOff) TextView tvLinkOff;
  @BindView(R.id.tvLinkSet) TextView tvLinkSet;
  @BindView(R.id.tvUserName) TextView tvUserName;

  public LiveLinkRequestDialog(Context context, boolean isAnchor) {
    super(context);
    this.isAnchor = isAnchor;
  }

  private boolean isAnchor;

  @Override
  public View onCreateView() {
    View view = View.inflate(getContext(), R.layout.layout_live_link_mic_setting_dialog, null);
    // initView must come after bind, because the fields it uses stay null until then.
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  @Override
  public void setUiBeforShow() {

  }

  @OnClick({R.id.tvUserInfo, R.id.tvMicrophone, R.id.tvCamera, R.id.tvBeauty, R.id.tvLinkOff})
  void onClick(View view) {
    if (listener == null) return;
    dismiss();
    // dismiss runs before the switch, so each listener callback happens after the dialog has begun
    // closing.
    switch (view.getId()) {
      case R.id.tvUserInfo:
        listener.onClick(view, LiveLinkMicSettingEnum.USER_INFO);
        break;
      case R.id.tvMicrophone:
        // selected means currently off, so this toggles the state
        setMircophoneOn(view.isSelected());
        listener.onClick(view, LiveLinkMicSettingEnum.MICROPHONE);
        break;
      case R.id.tvCamera:
        // Same toggle as the microphone case: an unselected camera label passes false, which
        // selects it and shows 开启摄像头.
        setCameraOn(view.isSelected());
        listener.onClick(view, LiveLinkMicSettingEnum.CAMERA);
        break;
      case R.id.tvBeauty:
        listener.onClick(view, LiveLinkMicSettingEnum.BEAUTY);
        break;
      case R.id.tvLinkOff:
        listener.onClick(view, LiveLinkMicSettingEnum.LINKOFF);
        break;
    }
  }

  private void initView() {
    // The anchor loses the beauty entry and gets new tvLinkSet text. A guest loses the user info
    // entry and the name label instead.
    if (isAnchor) {
      tvBeauty.setVisibility(View.GONE);
      tvLinkSet.setText("对");
    } else {
      tvUserInfo.setVisibility(View.GONE);
      tvUserName.setVisibility(View.GONE);
    }
  }

  public void setUserName(String userName) {
    tvUserName.setText(userName);
  }

  public void setCameraOn(boolean isCameraOn) {
    // A selected label marks the off state, and onClick reads this back to choose the next toggle.
    tvCamera.setSelected(!isCameraOn);
    if (!isCameraOn) {
      tvCamera.setText("开启摄像头");
    } else {
      tvCamera.setText("关闭摄像头");
    }
  }

  public void setMircophoneOn(boolean isMircophoneOn) {
    tvMiccophone.setSelected(!isMircophoneOn);
    if (!isMircophoneOn) {
      tvMiccophone.setText("开启麦克风");
    } else {
      tvMiccophone.setText("关闭麦克风");
    }
  }

  public interface LiveLinkMicSettingDialogListener {

    void onClick(View view, LiveLinkMicSettingEnum linkMicSettingEnum);
  }

  public enum LiveLinkMicSettingEnum {
    USER_INFO, MICROPHONE, CAMERA, BEAUTY, LINKOFF
  }
}
