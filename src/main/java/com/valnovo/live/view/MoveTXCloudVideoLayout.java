/*
 * Lets the user drag this layout around the screen by changing its translation, while every touch
 * still reaches its children. On ACTION_DOWN it records the finger position and the view size and,
 * once, the view's position on screen. On ACTION_MOVE it adds the finger's movement to the running
 * translation and clamps it so the view stays inside the screen minus the four margins. Margins
 * come from XML attributes or the setters, and the top margin defaults to the status bar height.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.valnovo.live.R;
import com.valnovo.live.utils.StatusBarHeightUtil;

public class MoveTXCloudVideoLayout extends FrameLayout {


    /**
     * Raw screen coordinates of the last touch point. They are updated after each move so the same
     * movement is never added twice.
     */
    private float actionX;
    private float actionY;
    /**
     * Running offsets kept across drags, so a new drag continues from where the view was left.
     */
    private float translationX;
    private float translationY;
    private int mLeftMargin;
    private int mRightMargin;
    private int mTopMargin;
    private int mBottomMargin;

    /**
     * Values are in pixels and take effect on the next ACTION_MOVE; setting one does not move the
     * view now.
     */
    public void setLeftMargin(int leftMargin) {
        this.mLeftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.mRightMargin = rightMargin;
    }

    public void setTopMargin(int topMargin) {
        this.mTopMargin = topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.mBottomMargin = bottomMargin;
    }

    private int mScreenWidth;
    private int mScreenHeight;
    private int mViewWidth;
    private int mViewHeight;

    private int mLocationX;
    private int mLocationY;
    private int mStatusBarHeight;


    public MoveTXCloudVideoLayout(Context context) {
        this(context,null);

    }

    public MoveTXCloudVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The screen size is read once here and is not read again later.
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mStatusBarHeight = StatusBarHeightUtil.getStatusBarHeight(context);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MoveTXCloudVideoLayout);
        mLeftMargin = array.getDimensionPixelSize(R.styleable.MoveTXCloudVideoLayout_leftMargin, 0);
        mRightMargin = array.getDimensionPixelSize(R.styleable.MoveTXCloudVideoLayout_rightMargin, 0);
        // The top margin defaults to the status bar height, so the view cannot be dragged under
        // the status bar.
        mTopMargin = array.getDimensionPixelSize(R.styleable.MoveTXCloudVideoLayout_topMargin, mStatusBarHeight);
        mBottomMargin = array.getDimensionPixelSize(R.styleable.MoveTXCloudVideoLayout_bottomMargin, 0);

        array.recycle();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                actionX = event.getRawX();
                actionY = event.getRawY();
                mViewWidth = getWidth();
                mViewHeight = getHeight();

                // Read only while both values are 0, which is the first touch. After that the view
                // has been translated, and getLocationOnScreen would include that offset, so the
                // untranslated position is kept instead.
                if (mLocationX == 0 && mLocationY == 0) {
                    int[] locations = new int[2];
                    this.getLocationOnScreen(locations);
                    mLocationX = locations[0];
                    mLocationY = locations[1];
                }

                break;
            case MotionEvent.ACTION_MOVE:

                // Adds the raw finger movement since the last event to the current offset.
                translationX = translationX + event.getRawX() - actionX;
                translationY = translationY + event.getRawY() - actionY;

                // keep the view inside the screen, respecting the configured margins
                if (translationX < -mLocationX + mLeftMargin) {
                    translationX = -mLocationX + mLeftMargin;
                } else if (translationX > mScreenWidth - (mLocationX + mViewWidth) - mRightMargin) {
                    translationX = mScreenWidth - (mLocationX + mViewWidth) - mRightMargin;
                }
                // Example: with a screen width of 1080, mLocationX of 800, a view width of 200 and
                // a right margin of 20, translationX is held between -800 + mLeftMargin and 1080 -
                // 1000 - 20 = 60. So the left edge stops at mLeftMargin and the right edge stops
                // 20 px before the screen edge.
                setTranslationX(translationX);
                if (translationY < -mLocationY + mTopMargin) {
                    translationY = -mLocationY + mTopMargin;
                } else if (translationY > mScreenHeight - mViewHeight - mLocationY + mStatusBarHeight - mBottomMargin) {
                    // The lower limit adds mStatusBarHeight to the screen height and subtracts the
                    // bottom margin.
                    translationY = mScreenHeight - mViewHeight - mLocationY + mStatusBarHeight - mBottomMargin;
                }

                setTranslationY(translationY);

                actionX = event.getRawX();
                actionY = event.getRawY();

                Log.w("移动的距离", mLocationX + "   " + mLocationY + "   " + mViewWidth + "     " + mViewHeight + "      " + translationX + "       " + translationY);


                break;

            default:
                break;


        }
        // Always passes the event on to the parent class, so children still receive it; the drag
        // does not consume it.
        return super.dispatchTouchEvent(event);
    }
}
