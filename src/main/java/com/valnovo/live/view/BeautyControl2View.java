/*
 * Lighter variant of the beauty panel. It inflates the same layout_beauty_control1 layout but
 * binds only the beauty block, the filter list and the cancel icon. setWhoGone uses these three
 * views to choose between filter-only, beauty-only and combined display. The panel consumes
 * touches its children leave unhandled, and it has no listeners or dialog of its own.
 */
package com.valnovo.live.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;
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

import java.util.List;

/**
 * 美颜(美白、磨皮、瘦脸等)、滤镜
 */
public class BeautyControl2View extends FrameLayout {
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
    private List<Filter> mBeautyFilters;
    private int mFilterPositionSelect = 0;
    private List<Filter> mFilters;
    private ValueAnimator mBottomLayoutAnimator;
    private boolean isCheck = false;
    private int WhoHeight = 0;
    private Context mContext;

    public BeautyControl2View(@NonNull Context context) {
        this(context, null);
    }

    public BeautyControl2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyControl2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Consuming touches here keeps taps on the panel's empty areas from falling through to
        // whatever lies beneath it.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费掉触摸的消息
                return true;
            }
        });
        // Inflation must run before initView, since the lookups in initData need the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control1, this);//加载布局
        initView();
    }
    /**
     * @param i: 1只显示滤镜；2只显示美颜；其他全显示；
     */
    public void setWhoGone(int i) {
        // Same three modes as BeautyControl1View: 1 and 2 hide the cancel icon, and the default
        // branch leaves it in whatever state an earlier call set. For example, calling 2 and then
        // 5 keeps the icon hidden while showing both sections.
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
     * Only performs the view lookups. The sliders and reset button in the shared layout are not
     * bound or wired here.
     */
    private void initView() {
        initData();
    }

    /**
     * Binds just the three views that setWhoGone toggles; setWhoGone relies on these being
     * non-null.
     */
    private void initData() {
        img_cancel = findViewById(R.id.img_cancel);
        meiyang = findViewById(R.id.meiyang);
        mFilterRecyclerView = findViewById(R.id.rv_beauty_filter);
    }
}
