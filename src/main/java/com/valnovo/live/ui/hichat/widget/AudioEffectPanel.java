package com.valnovo.live.ui.hichat.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.valnovo.live.R;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.utils.DimensUtil;

/**
 * 语音房主播的音效面板：耳返开关、人声音量与混响
 */
public class AudioEffectPanel extends BottomSheetDialog {

    private static final String[] REVERB_NAMES = {"原声", "KTV", "小房间", "大会堂", "低沉", "洪亮", "磁性"};
    private static final TXAudioEffectManager.TXVoiceReverbType[] REVERB_TYPES = {
            TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0,
            TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_1,
            TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_2,
            TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_3,
            TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_4,
            TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_5,
            TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_7
    };

    private TXAudioEffectManager mAudioEffectManager;
    private TRTCVoiceRoom mTRTCVoiceRoom;

    public AudioEffectPanel(Context context) {
        super(context, R.style.TRTCVoiceRoomDialogTheme);
        int padding = DimensUtil.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        CheckBox cbEarMonitor = new CheckBox(context);
        cbEarMonitor.setText("耳返");
        cbEarMonitor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mTRTCVoiceRoom != null) {
                mTRTCVoiceRoom.setVoiceEarMonitorEnable(isChecked);
            }
        });
        root.addView(cbEarMonitor);

        TextView tvVolume = new TextView(context);
        tvVolume.setText("人声音量");
        root.addView(tvVolume);
        SeekBar sbVolume = new SeekBar(context);
        sbVolume.setMax(100);
        sbVolume.setProgress(100);
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mAudioEffectManager != null) {
                    mAudioEffectManager.setVoiceCaptureVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(sbVolume, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvReverb = new TextView(context);
        tvReverb.setText("混响");
        root.addView(tvReverb);
        RadioGroup rgReverb = new RadioGroup(context);
        rgReverb.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < REVERB_NAMES.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(REVERB_NAMES[i]);
            rgReverb.addView(button);
        }
        rgReverb.check(1);
        rgReverb.setOnCheckedChangeListener((group, checkedId) -> {
            if (mAudioEffectManager != null && checkedId >= 1 && checkedId <= REVERB_TYPES.length) {
                mAudioEffectManager.setVoiceReverbType(REVERB_TYPES[checkedId - 1]);
            }
        });
        root.addView(rgReverb);
        setContentView(root);
    }

    public void setAudioEffectManager(TXAudioEffectManager audioEffectManager) {
        mAudioEffectManager = audioEffectManager;
    }

    public void setTRTCVoiceRoom(TRTCVoiceRoom trtcVoiceRoom) {
        mTRTCVoiceRoom = trtcVoiceRoom;
    }
}
