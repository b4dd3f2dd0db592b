/*
 * Bottom sheet of link-mic options whose rows are bound with ButterKnife when the view is created.
 * Anchor mode hides the beauty row, while viewer mode hides the user-name and user-info rows. A
 * click on a bound row dismisses the sheet, flips the camera or microphone row where relevant, and
 * reports the row to the listener as an enum value. The camera and microphone rows keep their
 * on/off state in the view's selected flag.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.valnovo.live.R;

/**
 *Description 视频连麦设置dialog
 */
public class LiveLinkMicSettingDialog extends BottomBaseDialog<LiveLinkMicSettingDialog> {
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserInfo)
    TextView tvUserInfo;
    @BindView(R.id.tvCamera)
    TextView tvCamera;
    @BindView(R.id.tvMicrophone)
    TextView tvMiccophone;
    @BindView(R.id.tvBeauty)
    TextView tvBeauty;
    @BindView(R.id.tvLinkOff)
    TextView tvLinkOff;
    @BindView(R.id.tvLinkSet)
    TextView tvLinkSet;

    /**
     * Read only in initView, so it must be fixed by the constructor before the view is created.
     */
    private boolean isAnchor;//是否是主播身份


    private LiveLinkMicSettingDialogListener listener;

    public void setListener(LiveLinkMicSettingDialogListener listener) {
        this.listener = listener;
    }

    public LiveLinkMicSettingDialog(Context context, boolean isAnchor) {
        super(context);
        this.isAnchor = isAnchor;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.layout_live_link_mic_setting_dialog, null);
        // The TextView fields stay null until this bind, so setUserName, setCameraOn and
        // setMircophoneOn must run after onCreateView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void setUiBeforShow() {
    }

    @OnClick({R.id.tvUserInfo, R.id.tvCamera, R.id.tvMicrophone, R.id.tvBeauty, R.id.tvLinkOff})
    void onClick(View view) {

        // With no listener the click is ignored entirely and the sheet stays open.
        if (listener == null)
            return;

        dismiss();
        switch (view.getId()) {
            case R.id.tvUserInfo:
                listener.onClick(view, LiveLinkMicSettingEnum.USER_INFO);
                break;
            case R.id.tvCamera:
                // A selected row means off, so passing isSelected flips it. For example, a
                // selected camera row gives setCameraOn(true), which clears the selection and
                // shows the turn-off text.
                setCameraOn(view.isSelected());
                listener.onClick(view, LiveLinkMicSettingEnum.CAMERA);
                break;
            case R.id.tvMicrophone:
                setMircophoneOn(view.isSelected());
                listener.onClick(view, LiveLinkMicSettingEnum.MICROPHONE);
                break;
            case R.id.tvBeauty:
                listener.onClick(view, LiveLinkMicSettingEnum.BEAUTY);
                break;
            case R.id.tvLinkOff:
                listener.onClick(view, LiveLinkMicSettingEnum.LINKOFF);
                break;
        }
    }


    /**
     * The visibility changes depend only on isAnchor; the other rows keep their layout defaults.
     */
    private void initView() {
        //状态重置
        if (isAnchor) {//主播身份
            tvBeauty.setVisibility(View.GONE);
            tvLinkSet.setText("对");
        } else {//观众身份
            tvUserInfo.setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
        }

    }

    public void setUserName(String nickName) {
        tvUserName.setText(nickName);
    }


    //============================状态设置============================

    /**
     * 是否打开摄像头(isOn == true 显示关闭)
     */
    public void setCameraOn(boolean isOn) {
        // The selected flag is the inverse of isOn, and onClick depends on that when it flips the
        // row.
        tvCamera.setSelected(!isOn);
        if (!isOn) {
            tvCamera.setText(StringUtils.getString(R.string.turn_on_camera));
        } else {
            tvCamera.setText(StringUtils.getString(R.string.turn_off_camera));
        }
    }

    /**
     * 是否打开麦 (isOn == true 显示关麦)
     */
    public void setMircophoneOn(boolean isOn) {
        // Mirrors setCameraOn: the selected flag means off, and the label offers the opposite
        // action.
        tvMiccophone.setSelected(!isOn);
        if (!isOn) {
            tvMiccophone.setText(StringUtils.getString(R.string.turn_on_microphone));
        } else {
            tvMiccophone.setText(StringUtils.getString(R.string.turn_off_microphone));
        }
    }

    public interface LiveLinkMicSettingDialogListener {
        void onClick(View v, LiveLinkMicSettingEnum settingEnum);
    }

    /**
     * tvLinkSet is not in the click binding, so no row produces a value for it.
     */
    public enum LiveLinkMicSettingEnum {
        USER_INFO,
        MICROPHONE,
        CAMERA,
        BEAUTY,
        LINKOFF
    }


}
