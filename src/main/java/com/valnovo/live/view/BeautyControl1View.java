/*
 * Panel view for beauty adjustments and filters. It inflates layout_beauty_control1 into itself,
 * looks up the eight beauty sliders, the filter list and the cancel icon, and wires up a reset
 * button. setWhoGone switches between filter-only, beauty-only and combined layouts by toggling
 * the visibility of the beauty block and the filter list. The reset button opens a CommonDialog
 * and sets all eight sliders to 50 only on confirm. The panel consumes touches its children leave
 * unhandled, so taps on empty areas do not reach views underneath it.
 */
package com.valnovo.live.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;

/**
 * 美颜(美白、磨皮、瘦脸等)、滤镜
 */
public class BeautyControl1View extends FrameLayout {
    /**
     * The eight beauty-parameter sliders. initData binds them, and the reset confirmation sets
     * each one to 50.
     */
    private SeekBar mBeautyMeiBaiSeekBar,          //美白
            mBeautyBoxBlurSeekBar,                 //磨皮
            mBeautyThingningSeekBar,        //瘦脸
            mBeautyEnlargeSeekBar,         //大眼
            mBeautyRuddySeekBar, //红润
            mBeautyintensitychinSeekBar,  //下巴
            mBeautyForeHeadSeekBar,      //额头
            mBeautyintensityNoseSeekBar; //鼻子
    private ToggleButton mBeautySwitch;

    private RelativeLayout meiyang;
    private TextView more;
    private TextView tv_beauty;
    private LinearLayout ll_cancel;
    private ImageView img_cancel;
    private ConstraintLayout mFaceShapeEnhance; //瘦脸等
    private RadioGroup mBottomCheckGroup;

    private RecyclerView mFilterRecyclerView;

    private TextView mResetTv;          //恢复默认
    private ConstraintLayout mSkinBeautySelect;
    private int mFilterPositionSelect = 0;
    private ValueAnimator mBottomLayoutAnimator;
    private boolean isCheck = false;
    private int WhoHeight = 0;
    /**
     * The context the panel was built with, kept for creating the reset dialog.
     */
    private Context mContext;

    public BeautyControl1View(@NonNull Context context) {
        this(context, null);
    }

    public BeautyControl1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyControl1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Returning true consumes any touch that no child handled, so taps do not pass through the
        // panel to views behind it.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费掉触摸的消息
                return true;
            }
        });
        // Inflation must come before initView, because initData looks up child ids that exist only
        // once the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control1, this);//加载布局
        initView();
    }
    /**
     * @param i: 1只显示滤镜；2只显示美颜；其他全显示；
     */
    public void setWhoGone(int i) {
        // Modes 1 and 2 also hide the cancel icon. Any other value shows both sections but leaves
        // the cancel icon as it was, so calling 1 and then 0 keeps it hidden.
        switch (i) {
            case 1://只显示滤镜
                meiyang.setVisibility(GONE);
                mFilterRecyclerView.setVisibility(VISIBLE);
                img_cancel.setVisibility(GONE);
                break;
            case 2://只显示美颜
                mFilterRecyclerView.setVisibility(GONE);
                meiyang.setVisibility(VISIBLE);
                img_cancel.setVisibility(GONE);
                break;
            default://两个都有
                meiyang.setVisibility(VISIBLE);
                mFilterRecyclerView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 初始化界面，恢复默认按钮弹窗确认后把美颜参数重置为50
     */
    private void initView() {
        // Views are looked up first because the listener below reads mResetTv and the sliders.
        initData();
        mResetTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(mContext);
                // The sliders are reset only from the positive button; the negative button just
                // closes the dialog and leaves the values unchanged.
                dialog.setPositiveButton(view -> {
                    mBeautyMeiBaiSeekBar.setProgress(50);
                    mBeautyBoxBlurSeekBar.setProgress(50);
                    mBeautyThingningSeekBar.setProgress(50);
                    mBeautyEnlargeSeekBar.setProgress(50);
                    mBeautyRuddySeekBar.setProgress(50);
                    mBeautyintensitychinSeekBar.setProgress(50);
                    mBeautyForeHeadSeekBar.setProgress(50);
                    mBeautyintensityNoseSeekBar.setProgress(50);
                    dialog.dismiss();
                }).setNegativeButton(view -> {
                    dialog.dismiss();
                });
                // show must come before the two setText calls, because CommonDialog binds mTvTips
                // and mTxtSure in onCreateView, which runs when the dialog is first created. The
                // plain show never sets mConfirm or mTips, so onCreateView gives both views empty
                // text, and these lines fill it in.
                dialog.show();
                dialog.mTvTips.setText(StringUtils.getString(R.string.restore_the_default_value));
                dialog.mTxtSure.setText(StringUtils.getString(R.string.sure));
            }
        });
    }

    /**
     * Each id here must exist in layout_beauty_control1; otherwise findViewById returns null and
     * the matching field stays null.
     */
    private void initData() {
        img_cancel = findViewById(R.id.img_cancel);
        meiyang = findViewById(R.id.meiyang);
        mFilterRecyclerView = findViewById(R.id.rv_beauty_filter);
        mResetTv = findViewById(R.id.tv_beauty_reset);
        mBeautyMeiBaiSeekBar = findViewById(R.id.sb_beauty_whitening);
        mBeautyBoxBlurSeekBar = findViewById(R.id.sb_beauty_blur);
        mBeautyThingningSeekBar = findViewById(R.id.sb_beauty_thin_face);
        mBeautyEnlargeSeekBar = findViewById(R.id.sb_beauty_big_eye);
        mBeautyRuddySeekBar = findViewById(R.id.sb_beauty_ruddy);
        mBeautyintensitychinSeekBar = findViewById(R.id.sb_beauty_chin);
        mBeautyForeHeadSeekBar = findViewById(R.id.sb_beauty_forehead);
        mBeautyintensityNoseSeekBar = findViewById(R.id.sb_beauty_nose);
    }
}
