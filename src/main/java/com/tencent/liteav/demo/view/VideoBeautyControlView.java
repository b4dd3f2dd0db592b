/*
 * Shows a panel of eight seek bars that set face-beauty levels in VideoBeautyParameterModel, where
 * each level is stored under its seek bar's view id. The constructor inflates the layout and wires
 * the tab group, the on/off switch, the reset button and the seek bars. initData then loads stored
 * levels into the model, and onFinishInflate puts the same levels onto the seek bars. A drag by
 * the user writes progress / 100 to the model and calls onChangeFaceBeautyLevel with that id.
 * Reset and switching off both restore fixed defaults in the seek bars and in the model, and a
 * height animator grows the panel when it is built.
 */
package com.tencent.liteav.demo.view;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.VideoBeautyParameterModel;
import com.tencent.liteav.demo.common.R;

/**
 * Module:   VideoBeautyControlView
 * <p>
 * Function: 视频美颜（瘦脸，大眼，美白，磨皮）
 * <p>
 *
 */
public class VideoBeautyControlView extends FrameLayout
{
    private Context     mContext;


    private RadioGroup              mBottomCheckGroup;
    /**
     * Animates this view's layout height. It is replaced each time changeBottomLayoutAnimator
     * runs, after any run still in progress has been ended.
     */
    private ValueAnimator           mBottomLayoutAnimator;
    /**
     * Notified on each animation frame when non-null; frames skip the callback while it is null.
     */
    private OnBottomAnimatorChangeListener mOnBottomAnimatorChangeListener;

    private ConstraintLayout        mSkinBeautySelect;      //皮肤美化选项view
    private ConstraintLayout        mFaceShapeEnhance;      //面部增强选项view
    private ToggleButton            mBeautySwitch;          //美颜开关

    private SeekBar                 mBeautyMeiBaiSeekBar;
    private SeekBar                 mBeautyBoxBlurSeekBar;
    private SeekBar                 mBeautyThingningSeekBar;
    private SeekBar                 mBeautyEnlargeSeekBar;

    private SeekBar                 mBeautyRuddySeekBar;
    private SeekBar                 mBeautyintensitychinSeekBar;
    private SeekBar                 mBeautyForeHeadSeekBar;
    private SeekBar                 mBeautyintensityNoseSeekBar;

    private TextView                mResetTv;
    /**
     * Holds the opposite of the switch state. It becomes true when the switch is turned off, and
     * enable reads true as the signal to disable the seek bars.
     */
    private boolean isCheck = false;

    public interface OnBottomAnimatorChangeListener
    {
        /**
         * showRate reports how far open the panel is. It is 0 at the smaller height and 1 at the
         * larger one, whichever way the animation runs.
         */
        void onBottomAnimatorChangeListener(float showRate);
    }

    public VideoBeautyControlView(Context context)
    {
        this(context, null);
    }

    public VideoBeautyControlView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends here, so the layout is inflated and all listeners are wired no
     * matter how the view is created.
     */
    public VideoBeautyControlView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Consumes any touch that reaches this view without a child handling it, so taps on empty
        // panel space do not pass through to views underneath.
        setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return true;
            }
        });
        // Inflating into this view must come before initView, because initView finds its seek
        // bars, groups and buttons by id among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control_video, this);
        initView();
    }

    private void initView()
    {
        // This must run before the reset listener is attached below, because it is the step that
        // finds mResetTv.
        initViewTopRadio();         // 初始化顶部的radioButton
        initViewSkinBeauty();
        initViewenhance();
        // Writes only the model; the seek bars get their positions later, in onFinishInflate.
        initData();
        mResetTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reset happens only after confirmation. The dialog cannot be cancelled, so back
                // or outside taps do not close it and one of the two buttons must be chosen.
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.prompt)
                        .setCancelable(false)
                        .setMessage(R.string.return_deft)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                onReset();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    /**
     * Seeds the model from stored preferences. Each key is read with a default of 0, and 0 counts
     * as unset, so a level saved as exactly 0 comes back as the default. For example, an absent
     * whitening key reads as 0 and the model gets 0.6, while a stored 0.45 is used as is. The
     * defaults match onReset: 0.6 for whitening, smoothing and thin face, 0.3 for big eye and
     * ruddy, 0.5 for chin and forehead, and 0.2 for nose.
     */
    private void initData()
    {
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_white, SPUtils.getInstance().getFloat("short_video_beauty_white", 0) == 0 ? 0.6f : SPUtils.getInstance().getFloat
                ("short_video_beauty_white", 0));
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, SPUtils.getInstance().getFloat("short_video_beauty_blur", 0) == 0 ? 0.6f : SPUtils.getInstance().getFloat
                ("short_video_beauty_blur", 0));
        // The != 0 form used here picks the same value as the == 0 form used for the other keys,
        // with the branches swapped.
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, SPUtils.getInstance().getFloat("short_video_beauty_thin_face", 0) != 0 ? SPUtils.getInstance().getFloat
                ("short_video_beauty_thin_face", 0) : 0.6f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, SPUtils.getInstance().getFloat("short_video_beauty_big_eye", 0) == 0 ? 0.3f : SPUtils.getInstance().getFloat
                ("short_video_beauty_big_eye", 0));
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, SPUtils.getInstance().getFloat("short_video_beauty_ruddy", 0) != 0 ? SPUtils.getInstance().getFloat
                ("short_video_beauty_ruddy", 0) : 0.3f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, SPUtils.getInstance().getFloat("short_video_beauty_chin", 0) == 0 ? 0.5f : SPUtils.getInstance().getFloat
                ("short_video_beauty_chin", 0));
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, SPUtils.getInstance().getFloat("short_video_beauty_forehead", 0) != 0 ? SPUtils.getInstance().getFloat
                ("short_video_beauty_forehead", 0) : 0.5f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, SPUtils.getInstance().getFloat("short_video_beauty_nose", 0) == 0 ? 0.2f : SPUtils.getInstance().getFloat
                ("short_video_beauty_nose", 0));

    }

    /**
     * Finds the skin-beauty block and its four seek bars, then gives each one the same listener
     * pattern. Non-user changes are ignored, progress becomes progress / 100 in the model under
     * the seek bar's own id, and onChangeFaceBeautyLevel is called with that id.
     */
    private void initViewSkinBeauty()
    {
        mSkinBeautySelect = findViewById(R.id.skin_beauty_select_block_new);
        mBeautyMeiBaiSeekBar = findViewById(R.id.beauty_box_white);
        mBeautyBoxBlurSeekBar = findViewById(R.id.beauty_box_buffing);
        mBeautyThingningSeekBar = findViewById(R.id.beauty_box_thin_face);
        mBeautyEnlargeSeekBar = findViewById(R.id.beauty_box_big_eye);


        //美白
        mBeautyMeiBaiSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Programmatic setProgress calls, as in onReset and onFinishInflate, arrive with
                // fromUser false and stop here. Those callers must therefore write the model
                // themselves.
                if (!fromUser)
                {
                    return;
                }
                // Progress 45 becomes 0.45f in the model, because the float division keeps the
                // fraction.
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_white, progress * 1.0F / 100.0F);

                VideoBeautyControlView.this.onChangeFaceBeautyLevel(R.id.beauty_box_white);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });

        //磨皮
        mBeautyBoxBlurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (!fromUser)
                {
                    return;
                }
                // Uses the same scale as whitening, so progress 60 stores 0.6f, the smoothing
                // default.
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, progress * 1.0F / 100.0F);
                VideoBeautyControlView.this.onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        //瘦脸
        mBeautyThingningSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (!fromUser)
                {
                    return;
                }
                // Progress 100 stores 1.0f and progress 0 stores 0f.
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, progress * 1.0F / 100.0F);
                VideoBeautyControlView.this.onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });


        // Big-eye seek bar. As with the others, its model key is its own view id.
        mBeautyEnlargeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (!fromUser)
                {
                    return;
                }
                // Progress 30 stores 0.3f, the big-eye default.
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, progress * 1.0F / 100.0F);
                VideoBeautyControlView.this.onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
    }

    /**
     * Wires the four face-shape seek bars with the same user-only, progress / 100 pattern as
     * initViewSkinBeauty.
     */
    private void initViewenhance()
    {
        mFaceShapeEnhance = findViewById(R.id.face_shape_enhance_new);
        mBeautyRuddySeekBar = findViewById(R.id.beauty_ruddy_seek_bar_new);
        mBeautyintensitychinSeekBar = findViewById(R.id.beauty_box_chin_seek_bar);
        mBeautyForeHeadSeekBar = findViewById(R.id.beauty_box_forehead_seek_bar);
        mBeautyintensityNoseSeekBar = findViewById(R.id.beauty_box_nose_seek_bar);

        //红润
        mBeautyRuddySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (!fromUser)
                {
                    return;
                }
                // Progress 30 stores 0.3f, the ruddy default used by initData and onReset.
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, progress * 1.0F / 100.0F);
                VideoBeautyControlView.this.onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        //下巴位置
        mBeautyintensitychinSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (!fromUser)
                {
                    return;
                }
                // Chin progress 50 stores 0.5f, which is also its default.
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, progress * 1.0F / 100.0F);
                VideoBeautyControlView.this.onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        //额头位置
        mBeautyForeHeadSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (!fromUser)
                {
                    return;
                }
                // Forehead progress 50 stores 0.5f, which matches its reset value.
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, progress * 1.0F / 100.0F);
                VideoBeautyControlView.this.onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        //控制鼻子大小的seekbar
        mBeautyintensityNoseSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (!fromUser)
                {
                    return;
                }
                // Nose progress 20 stores 0.2f, which matches its reset value.
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, progress * 1.0F / 100.0F);
                VideoBeautyControlView.this.onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
    }

    /**
     * Puts the seek bars and the model back on the defaults. setProgress here runs with fromUser
     * false, so the seek bar listeners return early and never write the model. The explicit model
     * writes below are what actually change the levels. Each progress and model value are a pair
     * at the 100 to 1 scale, such as 60 with 0.6f or 20 with 0.2f.
     */
    private void onReset()
    {
        mBeautyMeiBaiSeekBar.setProgress(60);
        mBeautyBoxBlurSeekBar.setProgress(60);
        mBeautyThingningSeekBar.setProgress(60);
        mBeautyEnlargeSeekBar.setProgress(30);
        mBeautyRuddySeekBar.setProgress(30);
        mBeautyintensitychinSeekBar.setProgress(50);
        mBeautyForeHeadSeekBar.setProgress(50);
        mBeautyintensityNoseSeekBar.setProgress(20);

        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_white, 0.6f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, 0.6f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, 0.6f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, 0.3f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, 0.3f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, 0.5f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, 0.5f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, 0.2f);

        // With the model now holding the defaults, every id is passed to onChangeFaceBeautyLevel,
        // skin group first and then face shape.
        updateViewSkinBeauty();
        updateViewFaceShape();
    }

    /**
     * Besides the tab group and switch, this also finds the reset button that initView needs, and
     * starts the panel's height animation from 48 dp to 183 dp.
     */
    private void initViewTopRadio()
    {
        mBottomCheckGroup = findViewById(R.id.radio_group_beauty_new);
        mBeautySwitch = findViewById(R.id.beauty_switch);
        mResetTv = findViewById(R.id.reset_tv);
        // The panel starts growing right away, during construction. Frames that find no layout
        // params leave the height alone.
        changeBottomLayoutAnimator(SizeUtils.dp2px(48), SizeUtils.dp2px(183));
        mBottomCheckGroup.setOnCheckedChangeListener((group, checkedId) ->
        {
            // RadioGroup reports -1 when the selection is cleared. That case is skipped, so the
            // block currently shown stays visible.
            if (checkedId != -1)
            {
                clickViewBottomRadio(checkedId);
            }
        });


        // Checking the switch before its listener is attached keeps this initial state from
        // calling enable or onReset.
        mBeautySwitch.setChecked(true);
        mBeautySwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            // Off gives true here, which enable reads as disable.
            isCheck = !isChecked;
            enable(isCheck);

            // Turning the switch off also restores every default, without the confirmation dialog
            // that the reset button shows. Turning it back on only re-enables the seek bars and
            // leaves the values alone.
            if (!isChecked)
            {
                onReset();
            }
        });

    }


    /**
     * Takes the inverted flag set by the switch: true disables all eight seek bars and false
     * enables them. No values change here.
     */
    private void enable(boolean isCheck)
    {
        if (isCheck)
        {
            mBeautyMeiBaiSeekBar.setEnabled(false);
            mBeautyBoxBlurSeekBar.setEnabled(false);
            mBeautyThingningSeekBar.setEnabled(false);
            mBeautyEnlargeSeekBar.setEnabled(false);
            mBeautyRuddySeekBar.setEnabled(false);
            mBeautyintensitychinSeekBar.setEnabled(false);
            mBeautyForeHeadSeekBar.setEnabled(false);
            mBeautyintensityNoseSeekBar.setEnabled(false);
        }
        else
        {
            mBeautyMeiBaiSeekBar.setEnabled(true);
            mBeautyBoxBlurSeekBar.setEnabled(true);
            mBeautyThingningSeekBar.setEnabled(true);
            mBeautyEnlargeSeekBar.setEnabled(true);
            mBeautyRuddySeekBar.setEnabled(true);
            mBeautyintensitychinSeekBar.setEnabled(true);
            mBeautyForeHeadSeekBar.setEnabled(true);
            mBeautyintensityNoseSeekBar.setEnabled(true);
        }
    }

    /**
     * 顶部选项卡radioButton点击回调进行切换UI
     *
     * @param viewId 索引id
     */
    private void clickViewBottomRadio(int viewId)
    {
        // Both blocks are hidden first, so at most one is visible afterwards. An id that matches
        // neither radio leaves both hidden.
        mSkinBeautySelect.setVisibility(View.GONE);
        mFaceShapeEnhance.setVisibility(View.GONE);


        // The beauty radio shows the skin-beauty block, and the skin radio shows the face-shape
        // block.
        if (viewId == R.id.beauty_radio_beauty_new)
        {
            mSkinBeautySelect.setVisibility(View.VISIBLE);
        }
        else if (viewId == R.id.beauty_radio_skin_new)
        {
            mFaceShapeEnhance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drives this view's layout height from startHeight to endHeight over 150 ms. Any animation
     * still running is ended first, so two animators never write the height at once. Each frame
     * sets the height and, if a listener is set, reports how open the panel is.
     */
    private void changeBottomLayoutAnimator(final int startHeight, final int endHeight)
    {
        if (mBottomLayoutAnimator != null && mBottomLayoutAnimator.isRunning())
        {
            mBottomLayoutAnimator.end();
        }
        mBottomLayoutAnimator = ValueAnimator.ofInt(startHeight, endHeight).setDuration(150);
        mBottomLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = getLayoutParams();
                // Without layout params, for example before the view has a parent, the frame is
                // skipped and the listener is not called.
                if (params == null)
                {
                    return;
                }
                params.height = value;
                setLayoutParams(params);

                if (mOnBottomAnimatorChangeListener != null)
                {
                    // For a start of 100 and an end of 400, a value of 250 gives (250 - 100) / 300
                    // = 0.5. When shrinking, say from 400 to 100, this raw fraction still rises
                    // from 0 to 1, so it is flipped to fall from 1 to 0 as the height drops.
                    float fraction = (value - startHeight) * 1.0F / (endHeight - startHeight);
                    mOnBottomAnimatorChangeListener.onBottomAnimatorChangeListener(
                            startHeight > endHeight ? 1 - fraction : fraction
                    );
                }
            }
        });
        mBottomLayoutAnimator.start();
    }

    /**
     * Android calls this after the view is inflated from XML. By then the constructor has already
     * found every seek bar, so here they are set from the same stored levels that initData put in
     * the model, and then every id is passed to onChangeFaceBeautyLevel.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Same "0 means unset" defaults as initData, scaled to progress. The product is rounded
        // to the nearest whole step.
        mBeautyMeiBaiSeekBar.setProgress(Math.round((SPUtils.getInstance().getFloat("short_video_beauty_white") == 0 ? 0.6f : SPUtils.getInstance().getFloat("short_video_beauty_white")) * 100));
        // A stored 0.45 becomes progress 45, while an unset key falls back to 0.6 and shows as 60.
        mBeautyBoxBlurSeekBar.setProgress(Math.round((SPUtils.getInstance().getFloat("short_video_beauty_blur") == 0 ? 0.6f : SPUtils.getInstance().getFloat("short_video_beauty_blur")) * 100));
        mBeautyThingningSeekBar.setProgress(Math.round((SPUtils.getInstance().getFloat("short_video_beauty_thin_face") != 0 ? SPUtils.getInstance().getFloat("short_video_beauty_thin_face") : 0.6f) * 100));
        mBeautyEnlargeSeekBar.setProgress(Math.round((SPUtils.getInstance().getFloat("short_video_beauty_big_eye") == 0 ? 0.3f : SPUtils.getInstance().getFloat("short_video_beauty_big_eye")) * 100));

        // Ruddy and the other face-shape bars follow the same rule, so an unset ruddy key shows as
        // 30.
        mBeautyRuddySeekBar.setProgress(Math.round((SPUtils.getInstance().getFloat("short_video_beauty_ruddy") != 0 ? SPUtils.getInstance().getFloat("short_video_beauty_ruddy") : 0.3f) * 100));
        mBeautyintensitychinSeekBar.setProgress(Math.round((SPUtils.getInstance().getFloat("short_video_beauty_chin") == 0 ? 0.5f : SPUtils.getInstance().getFloat("short_video_beauty_chin")) * 100));
        mBeautyForeHeadSeekBar.setProgress(Math.round((SPUtils.getInstance().getFloat("short_video_beauty_forehead") != 0 ? SPUtils.getInstance().getFloat("short_video_beauty_forehead") : 0.5f) * 100));
        mBeautyintensityNoseSeekBar.setProgress(Math.round((SPUtils.getInstance().getFloat("short_video_beauty_nose") == 0 ? 0.2f : SPUtils.getInstance().getFloat("short_video_beauty_nose")) * 100));
        // The seek bars now show the levels, so both groups are passed to onChangeFaceBeautyLevel,
        // skin first and face shape second, the same order onReset uses.
        updateViewSkinBeauty();
        updateViewFaceShape();
    }

    /**
     * 更新皮肤美化选项UI和设置
     */
    private void updateViewSkinBeauty()
    {
        //美白
        onChangeFaceBeautyLevel(R.id.beauty_box_white);
        //磨皮
        onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
        //瘦脸
        onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
        //大眼
        onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
    }


    /**
     * 更新面部美化选项UI和设置
     */
    private void updateViewFaceShape()
    {
        //红润
        onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
        //下巴位置
        onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
        //美型额头位置
        onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
        //鼻翼缩小
        onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);
    }

    private void onChangeFaceBeautyLevel(int viewId)
    {
    }

}
