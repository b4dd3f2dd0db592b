/*
 * Shows a bottom sheet of live audio effects: a horizontal list of reverb presets and three
 * sliders, whose changes go to a LiveSoundCallback set by the caller. onCreateDialog inflates the
 * layout, binds views with ButterKnife and runs initData. initData can paint a blurred copy of the
 * bitmap passed to show, fills the preset list and wires the listeners through initListener. The
 * fields bsbBmgNum, bsbMicNum, bsbPitchNum and liveType hold the current slider and preset values,
 * and they seed the controls each time the dialog is built.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.ui.adapter.LiveSoundAdapter;
import com.valnovo.live.utils.ImageUtils;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.view.PullDismissCommonLinearLayout;
import com.valnovo.live.widget.CornerTransform;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.audio.TXAudioEffectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 音效设置
 */
public class SettingSoundEffectDialog extends BaseDialogFragment {

    @BindView(R.id.rlv_sound)
    RecyclerView rlvSound;
    @BindView(R.id.bsb_bmg)
    SeekBar bsbBmg;
    @BindView(R.id.bsb_mic)
    SeekBar bsbMic;
    @BindView(R.id.sb_sound)
    SeekBar mSbSound;
    @BindView(R.id.iv_dialog_refresh)
    ImageView mIvDialogRefresh;

    @BindView(R.id.mPullDismissLayout)
    PullDismissCommonLinearLayout mPullDismissLayout;

    @BindView(R.id.f_root_view)
    FrameLayout mFRootView;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tv_title;

    /**
     * Labels for the reverb list; a label's index is the position the item click handler receives.
     */
    private List<String> titleList;
    /**
     * 混音SeekBar
     */
    private float bsbBmgNum = 1;
    /**
     * 音量SeekBar
     */
    private float bsbMicNum = 1;
    /**
     * pitchSeekBar
     */
    private float bsbPitchNum = 50;
    /**
     * 音效
     */
    private int liveType = 0;
    /**
     * Decor view of the dialog window; pull-to-dismiss moves and animates this view rather than
     * the inflated content.
     */
    private View mRootView;
    private Activity mActivity;

    private LiveSoundAdapter soundAdapter;
    /**
     * Receives every effect change; while it is null, preset clicks and the two volume sliders
     * leave liveType, bsbBmgNum and bsbMicNum unchanged.
     */
    private LiveSoundCallback callback;
    /**
     * Bitmap passed to show; if it is non-null when initData runs, a blurred piece of it becomes
     * the sheet background.
     */
    private Bitmap mBgBitmap;
    private Context mContext;

    /**
     * Builds a plain Dialog with a transparent window that is full screen width, wrap-content
     * height, pinned to the bottom and opened with a slide-up animation.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        // 外部是否可以点击
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        mRootView = window.getDecorView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sound_effect, null);
        dialog.setContentView(view);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Views must be bound before initData, because initData uses them at once.
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }

    /**
     * Draws the background into a bitmap 1/60 of the screen size, then blurs that small bitmap;
     * for example, a 1080x2340 screen gives an 18x39 ARGB_4444 overlay.
     */
    private Bitmap blur(Bitmap bkg, View view) {
        Bitmap overlay = Bitmap.createBitmap((int) (ScreenUtils.getScreenWidth(getContext()) / 60f), (int) (ScreenUtils.getScreenHeight(getContext()) / 60f), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(overlay);
        // Translating before scaling maps the source pixel at the view's left and top to the
        // overlay origin, so the overlay shows the area behind the view.
        canvas.translate(-view.getLeft() / 60f, -view.getTop() / 60f);
        canvas.scale(1 / 60f, 1 / 60f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);

        float radius = (float) 80;
        return ImageUtils.doBlur(overlay, (int) radius, true);
    }

    private void initData() {
        mActivity = getActivity();
        LogUtils.wTag("dialog", "initData");
        if (mBgBitmap != null) {
            // measure(0, 0) passes UNSPECIFIED for both sides, so this is the content's natural
            // height; 23 dp are added and the background image is sized to the total before
            // blurring.
            mFRootView.measure(0, 0);
            int height = mFRootView.getMeasuredHeight();
            height += SizeUtils.dp2px(23);
            ViewGroup.LayoutParams lp = mIvBg.getLayoutParams();
            lp.height = height;
            mIvBg.setLayoutParams(lp);
            // The blur offset comes from mIvBg's current left and top.
            Bitmap bitmap = blur(mBgBitmap, mIvBg);
            mPullDismissLayout.setBackgroundResource(R.drawable.bg_live_setting_dialog);
            Glide.with(SettingSoundEffectDialog.this).load(bitmap).apply(new RequestOptions().optionalTransform(new CornerTransform(10, CornerTransform.CornerType.ALL))).into(mIvBg);
        } else {
            mPullDismissLayout.setBackgroundResource(R.drawable.bg_live_setting_dialog);
        }
        // initListener runs before soundAdapter exists; its reset handlers read soundAdapter only
        // when clicked, and by then it is set.
        initListener();

        // Seven entries, positions 0 to 6; entry 0 has an empty label.
        titleList = new ArrayList<>();
        titleList.add("");
        titleList.add("KTV");
        titleList.add(StringUtils.getString(R.string.room));
        titleList.add(StringUtils.getString(R.string.synagogue));
        titleList.add(StringUtils.getString(R.string.low));
        titleList.add(StringUtils.getString(R.string.trtcvoiceroom_audio_reverb_type_hongliang));
        titleList.add(StringUtils.getString(R.string.magnetic));

        soundAdapter = new LiveSoundAdapter(titleList);
        rlvSound.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rlvSound.setAdapter(soundAdapter);

        // The float values are truncated to int; on the first build they are 1, 1 and 50.
        bsbBmg.setProgress((int) bsbBmgNum);
        bsbMic.setProgress((int) bsbMicNum);
        mSbSound.setProgress((int) bsbPitchNum);

        soundAdapter.setSelected(liveType);

        // The highlight moves on every click, but liveType and the reverb change only when a
        // callback is set.
        soundAdapter.setOnItemClickListener((adapter, view, position) -> {
            soundAdapter.setSelected(position);
            if (callback != null) {
                liveType = position;
                switch (position) {
                    case 0:
                        callback.onReverb(TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0);
                        break;
                    case 1:
                        callback.onReverb(TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_1);
                        break;
                    case 2:
                        callback.onReverb(TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_2);
                        break;
                    case 3:
                        callback.onReverb(TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_3);
                        break;
                    case 4:
                        callback.onReverb(TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_4);
                        break;
                    case 5:
                        callback.onReverb(TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_5);
                        break;
                    // Position 6 sends TXLiveVoiceReverbType_7, while positions 0 to 5 send the
                    // type with their own index; any other position sends nothing.
                    case 6:
                        callback.onReverb(TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_7);
                        break;
                }
            }
        });
    }

    private void initListener() {
        // Resets all three sliders to 50 and the preset to 0. Because the slider listeners are
        // registered by click time, each setProgress that changes a value also sends onSeekBar.
        mIvDialogRefresh.setOnClickListener(v -> {
            bsbBmgNum = 50;
            bsbMicNum = 50;
            bsbPitchNum = 50;
            liveType = 0;

            soundAdapter.setSelected(0);
            bsbBmg.setProgress((int) bsbBmgNum);
            bsbMic.setProgress((int) bsbMicNum);
            mSbSound.setProgress((int) bsbPitchNum);
            if (callback != null) {
                callback.onReverb(TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0);
            }
        });

        // The title runs the same reset as the refresh icon.
        tv_title.setOnClickListener(v -> {
            bsbBmgNum = 50;
            bsbMicNum = 50;
            bsbPitchNum = 50;
            liveType = 0;

            soundAdapter.setSelected(0);
            bsbBmg.setProgress((int) bsbBmgNum);
            bsbMic.setProgress((int) bsbMicNum);
            mSbSound.setProgress((int) bsbPitchNum);
            if (callback != null) {
                callback.onReverb(TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0);
            }
        });

        // 下拉关闭
        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float mDistance) {
                // Stops any running snap-back animation so it does not fight the drag offset.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(mDistance);
            }

            @Override
            public void onRelease(boolean mDismiss) {
                if (mDismiss) {
                    SettingSoundEffectDialog.this.dismiss();
                } else {
                    // If the pull was not enough to dismiss, the sheet slides back to its rest
                    // position in 100 ms.
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });

        bsbBmg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so a programmatic setProgress, such as the reset, is also
                // stored and forwarded.
                if (callback != null) {
                    bsbBmgNum = progress;
                    callback.onSeekBar("bmg", progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        bsbMic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The stored value and the callback follow the same rule as the music slider.
                if (callback != null) {
                    bsbMicNum = progress;
                    callback.onSeekBar("mic", progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSbSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbSound.setProgress(progress);
                bsbPitchNum = progress;
                // Maps progress to a pitch value and stores it even without a callback. For
                // example, 50 gives 0, 100 gives about 6.0 and then 1.0 after the division by 6, 0
                // gives about -1.0, and 75 gives about 0.5.
                float progress2 = (progress * 1.0f - 50) / 8.333333f;
                if (callback != null) {
                    // Only progress 50 makes an exact zero, which is sent as a literal 0.
                    if (progress2 == 0) {
                        callback.onSeekBar("pitch", 0);
                    } else {
                        callback.onSeekBar("pitch", progress2 / 6f);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Calls the base show first and then stores the bitmap, so the blur in initData sees it only
     * if onCreateDialog runs after this assignment.
     */
    public void show(FragmentManager fragmentManager, String tag, boolean isResume, Bitmap mBitmap) {
        super.show(fragmentManager, tag, isResume);
        mBgBitmap = mBitmap;
        LogUtils.wTag("dialog", "show");
    }

    public void setCallback(LiveSoundCallback callback) {
        this.callback = callback;
    }

    /**
     * onSeekBar receives "bmg" or "mic" with the raw progress, or "pitch" with the mapped value,
     * which is about -1 to 1 for progress 0 to 100.
     */
    public interface LiveSoundCallback {

        void onReverb(TXAudioEffectManager.TXVoiceReverbType txVoiceReverbType);

        void onSeekBar(String type, float schedule);

    }

}
