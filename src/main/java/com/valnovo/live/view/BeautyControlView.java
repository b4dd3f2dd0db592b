/*
 * Beauty and filter panel built on layout_beauty_control. It inflates that layout into itself and
 * consumes touches that no child handles. It offers a setter for an OnUpdateTabUIListener callback
 * and a setWhoGone mode switch. Unlike the sibling panels, its second mode shows both sections
 * together with the cancel icon.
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

import com.valnovo.live.R;

/**
 * 美颜(美白、磨皮、瘦脸等)、滤镜
 */
public class BeautyControlView extends FrameLayout {
    private SeekBar mBeautyMeiBaiSeekBar,          //美白
            mBeautyBoxBlurSeekBar,                 //磨皮
            mBeautyThingningSeekBar,        //瘦脸
            mBeautyEnlargeSeekBar,         //大眼
            mBeautyRuddySeekBar, //红润
            mBeautyintensitychinSeekBar,  //下巴
            mBeautyForeHeadSeekBar,      //额头
            mBeautyintensityNoseSeekBar; //鼻子
    private ToggleButton mBeautySwitch;
    private View layout_dialog;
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
    private Context mContext;
    /**
     * Set by setOnUpdateTabUIListener; each call replaces the previous listener.
     */
    private OnUpdateTabUIListener onUpdateTabUIListener;

    public BeautyControlView(@NonNull Context context) {
        this(context, null);
    }

    public BeautyControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Returning true marks unhandled touches as consumed, so they stop at this panel.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费掉触摸的消息
                return true;
            }
        });
        // Inflation runs before initView so that any child lookups there can find their views.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control, this);
        initView();
    }


    private void initView() {
        initData();
    }

    private void initData() {

    }

    /**
     * Single-method callback; a holder registers one through setOnUpdateTabUIListener.
     */
    public interface OnUpdateTabUIListener {
        void onTabUI();
    }

    /**
     * Keeps only the most recent listener; passing null clears it.
     */
    public void setOnUpdateTabUIListener(OnUpdateTabUIListener onUpdateTabUIListener) {
        this.onUpdateTabUIListener = onUpdateTabUIListener;
    }

    /**
     * @param i: 1只显示滤镜；2全显示并显示取消按钮；其他全显示；
     */
    public void setWhoGone(int i) {
        // Mode 2 here shows the filter list, the beauty block and the cancel icon together, unlike
        // the beauty-only mode 2 of the other panels. The default branch leaves the cancel icon's
        // visibility unchanged.
        switch (i) {
            case 1://只显示滤镜
                meiyang.setVisibility(GONE);
                mFilterRecyclerView.setVisibility(VISIBLE);
                img_cancel.setVisibility(GONE);
                break;
            case 2://全显示，带取消按钮
                mFilterRecyclerView.setVisibility(VISIBLE);
                meiyang.setVisibility(VISIBLE);
                img_cancel.setVisibility(VISIBLE);
                break;
            default://两个都有
                meiyang.setVisibility(VISIBLE);
                mFilterRecyclerView.setVisibility(VISIBLE);
                break;
        }
    }
}
