/*
 * Draws a prize wheel as a square view: a background image, then one wedge per gift with its name,
 * price and icon, and spins the wheel so a chosen gift ends at the top. setDatas supplies the
 * gifts and either takes ready icons or fetches them on a worker thread, whose list comes back
 * through the handler on the thread that built the view. onMeasure fixes the center and radius
 * that every drawing step uses, and onDraw records each wedge's start angle in angles. The touch
 * handler and the end of a spin search that array to find a wedge, and rotate reports the landed
 * gift's name to the RotateListener.
 */
package com.valnovo.live.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.TurntableDetail;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTurntable extends View {
    private static final String TAG = "MyTurntable";
    private Paint mArcPaint;
    private Paint mBgPaint;
    private Paint mTextPaint, mTextPaint1;
    /**
     * Background image, decoded once when the view is built and stretched over the view minus half
     * the padding on each side.
     */
    private Bitmap mBigBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.act_image_xsds);
    private int mRadius;
    private int mPadding;
    private int mCenter;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<TurntableDetail.LotteryGiftBean> mItemStrs = new ArrayList<>();
    /**
     * Number of wedges; it stays 8 until setDatas replaces it with the gift count, so a view
     * without data draws eight blank wedges.
     */
    private int mCount = 8;
    private int startAngle;
    private int sweepAngle;
    private RectF sectorRectF;
    private ObjectAnimator animator;
    private RotateListener listener;
    private Bitmap bitmap;
    /**
     * onDraw fills this in ascending order (0, sweep, 2 * sweep, ...), so it holds zeros until the
     * first draw, and binarySearch depends on that order.
     */
    private int[] angles = new int[mCount];        //每个扇区的起始角度
    /**
     * Holds the insertion point returned by the angle search, which is the wedge index plus one
     * when the angle falls strictly inside a wedge.
     */
    private int position;         //转到第几个位置的名字了
    /**
     * rotate sets this to the spin angle without its extra full turns, and onAnimationEnd turns it
     * back into a wheel angle.
     */
    private int rotateToPosition; //转动到的角度
    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics());

    private float mTextSize1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics());

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * getPicture's list is swapped in on that thread, not on the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 200 is the code getPicture sends with its finished list.
            if (msg.what == 200) {
                bitmaps = (List<Bitmap>) msg.obj;
                requestLayout();
            }
        }
    };

    public MyTurntable(Context context) {
        super(context);
    }

    public MyTurntable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTurntable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the smaller offered size and reports a square. For example, 600 by 900 gives 600,
        // a center of 300 and, with a left padding of 20, a radius of 280; only the left padding
        // is read, and it is used on every side.
        int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        mPadding = getPaddingLeft();
        mCenter = width / 2;
        mRadius = (width - getPaddingLeft() * 2) / 2;
        setMeasuredDimension(width, width);
    }

    /**
     * Replaces the gifts and resizes angles to match. Icons passed in are used only when there is
     * exactly one per gift; otherwise getPicture downloads one per gift on a new thread, and they
     * appear when its message arrives.
     */
    public void setDatas(TurntableDetail data, List<Bitmap> images) {
        mItemStrs = data.getLottery_gift();
        mCount = mItemStrs.size();
        angles = new int[mCount];
        if (images == null || images.size() != data.getLottery_gift().size()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPicture();
                }
            }).start();
        } else {
            bitmaps = images;
            requestLayout();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        float y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Converts the touch point to offsets from the center. Canvas y grows downward, so
                // angles grow clockwise from the positive x axis, the same way drawArc measures
                // them.
                x = event.getX() - mCenter;
                y = event.getY() - mCenter;
                float angle = 0;
                // atan only covers -90 to 90 degrees, so points in the left half add 180 and
                // upper-right points add 360, which lands the angle in 0 to 360; for example, x =
                // -10 and y = 10 give -45 + 180 = 135.
                if (x < 0 && y > 0) angle = 180 + angle;
                else if (x < 0 && y < 0) angle = 180 + angle;
                else if (x > 0 && y < 0) angle = 360 + angle;
                angle += (float) Math.toDegrees(Math.atan(y / x));
                // Only touches inside the radius update position; touches outside are still
                // consumed.
                int length = (int) Math.sqrt(x * x + y * y);
                // A missed search returns -(insertion point) - 1, so negating and subtracting one
                // recovers the insertion point. With eight wedges, 100 degrees falls between 90
                // and 135 and gives 3, wedge 2 plus one; an angle equal to a start angle finds its
                // index instead and gives a negative value.
                if (length < mRadius) {
                    //转到第几个位置的名字了,不包括转到当前位置
                    position = -Arrays.binarySearch(angles, (int) angle) - 1;
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Returning true for ACTION_DOWN claims the gesture; every other action goes to the
        // default View handling.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All paints are rebuilt on each draw from the current colors and text sizes.
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true//也就是抗锯齿
        );
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#FF4500"));
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.RED);
        mTextPaint.setTextSize(mTextSize);

        mTextPaint1 = new Paint();
        mTextPaint1.setAntiAlias(true);
        mTextPaint1.setColor(Color.RED);
        mTextPaint1.setTextSize(mTextSize1);

        // The background is inset by half the padding, while the wedges sit a full padding inside
        // the edge, so the image shows around the wheel.
        Rect mRect = new Rect(mPadding / 2, mPadding / 2, getMeasuredWidth() - mPadding / 2, getMeasuredHeight() - mPadding / 2);
        canvas.drawBitmap(mBigBitmap, null, mRect, null);

        // Integer division: 7 items give 51 degrees each, and the last one is drawn up to 360. An
        // empty gift list draws no sector.
        sweepAngle = mCount > 0 ? 360 / mCount : 360;
        startAngle = 0;
        // Bounds of the wheel circle. drawArc and the text paths use this rectangle, and the icons
        // use the same center and radius.
        sectorRectF = new RectF(getPaddingLeft(), getPaddingLeft(), mCenter * 2 - getPaddingLeft(), mCenter * 2 - getPaddingLeft());

        // Order inside the loop matters: the text and icon helpers read startAngle as the current
        // wedge's start, so it is recorded in angles[i] and advanced only after they run.
        for (int i = 0; i < mCount; i++) {
            // Odd and even wedges alternate between two fills.
            if (i % 2 == 1)
                mArcPaint.setColor(Color.parseColor("#FFF4CB"));
            else
                mArcPaint.setColor(Color.parseColor("#FFF1FA"));
            // useCenter true closes each arc to the center, so it fills a wedge rather than a rim
            // stroke.
            canvas.drawArc(sectorRectF, startAngle, i == mCount - 1 ? 360 - startAngle : sweepAngle, true, mArcPaint);
            // Name and price are drawn only once gifts are set; with no data the wedges stay
            // blank.
            if (mItemStrs != null && mItemStrs.size() > 0) {
                drawTexts(canvas, mItemStrs.get(i).getName());
                drawTexts1(canvas, mItemStrs.get(i).getPrice());
            }
            // Icons appear only when there is one bitmap per wedge, and a null entry from a failed
            // download leaves that wedge without an icon.
            if (bitmaps.size() == mCount && bitmaps.get(i) != null) {
                drawIcons(canvas, bitmaps.get(i));
            }
            angles[i] = startAngle;
            startAngle += sweepAngle;
        }
        super.onDraw(canvas);
    }

    /**
     * Centers a square icon halfway out along the middle of the current wedge, with half-size
     * radius / mCount. A radius of 280 and 8 wedges give a 70 pixel square 140 pixels from the
     * center, at 22 degrees for the first wedge, because sweepAngle / 2 is integer division.
     */
    private void drawIcons(Canvas canvas, Bitmap mBitmap) {
        int mtemWidth = mRadius / mCount;
        float angle = (float) ((startAngle + sweepAngle / 2) * Math.PI / 180);
        float x = (float) (mCenter + mRadius / 2 * Math.cos(angle));
        float y = (float) (mCenter + mRadius / 2 * Math.sin(angle));
        canvas.drawBitmap(mBitmap, null, new RectF(x - mtemWidth, y - mtemWidth, x + mtemWidth, y + mtemWidth), null);
    }

    /**
     * Writes a gift name along the rim of the current wedge, a sixth of the radius inward, and
     * splits it into two lines when it is wider than four fifths of the wedge's arc.
     */
    private void drawTexts(Canvas canvas, String mItemStrs) {
        // The path runs clockwise along the rim over this wedge, so a positive vertical offset in
        // drawTextOnPath moves text toward the center. The centering offset is half the wedge's
        // arc length, 2πr / mCount / 2, minus half the text width.
        Path arcPath = new Path();
        arcPath.addArc(sectorRectF, startAngle, sweepAngle);
        //着玩意儿竟然不能控制字体居中
        float textWidth = mTextPaint.measureText(mItemStrs);
        //利用水平偏移让文字居中
        int hOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth / 2);
        //计算能容纳的字数
        if (textWidth > (int) ((Math.PI * mRadius) * (360 / mCount) / 180) * 4 / 5) {
            //截取字符串
            int index = mItemStrs.length() / 2;
            // The split is by character count, not width. The limit uses the integer sweep: a
            // radius of 280 and 8 wedges give an arc of 219 and a limit of 175 pixels.
            String firstLine = mItemStrs.substring(0, index);
            String secondLine = mItemStrs.substring(index, mItemStrs.length());
            float firstLineWidth = mTextPaint.measureText(firstLine);
            float secondLineWidth = mTextPaint.measureText(secondLine);

            // Each line is centered on its own width.
            int firstLineHOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - firstLineWidth / 2);
            int secondLineHOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - secondLineWidth / 2);

            float ascent = mTextPaint.ascent();
            float descent = mTextPaint.descent();

            int vOffset = (int) ((ascent + descent) * 1.5);

            canvas.drawTextOnPath(firstLine, arcPath, firstLineHOffset, mRadius / 6, mTextPaint);
            canvas.drawTextOnPath(secondLine, arcPath, secondLineHOffset, mRadius / 6 - vOffset, mTextPaint);
        } else {
            canvas.drawTextOnPath(mItemStrs, arcPath, hOffset, mRadius / 6, mTextPaint);
        }
    }

    /**
     * Runs on a worker thread and fills a new list that the handler hands to onDraw. A failed item
     * leaves a null entry, so the list still matches mCount.
     */
    private void getPicture() {
        List<Bitmap> loaded = new ArrayList<>();
        Bitmap bitmap = null;
        // Downloads in gift order, one connection at a time, so entry i matches wedge i.
        for (int i = 0; i < mCount; i++) {
            HttpURLConnection httpUrlConnection = null;
            InputStream is = null;
            try {
                // Any exception in this block, from a bad URL, the network or reading the stream,
                // adds a null entry in the catch. decodeStream returns null for data it cannot
                // decode, and that null is added like any other result.
                URL url = new URL(mItemStrs.get(i).getImage());
                httpUrlConnection = (HttpURLConnection) url.openConnection();
                int fileLength = httpUrlConnection.getContentLength();//文件总长
                httpUrlConnection.connect();
                is = httpUrlConnection.getInputStream();
                // getContentLength is -1 when no length is sent; then the default buffer size is
                // used.
                BufferedInputStream inputStream = fileLength > 0 ? new BufferedInputStream(is, fileLength) : new BufferedInputStream(is);
                bitmap = BitmapFactory.decodeStream(inputStream);
                loaded.add(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                loaded.add(null);
            } finally {
                // The stream and the connection are released for each item, whether it succeeded
                // or failed.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            }
        }
        // The list is posted once, after every item has been tried, so onDraw never sees a partly
        // filled list.
        handler.obtainMessage(200, loaded).sendToTarget();
    }

    /**
     * Lays out the price the same way drawTexts lays out the name, but with its own paint and a
     * third of the radius inward, so the price sits inside the name.
     */
    private void drawTexts1(Canvas canvas, String mItemStrs) {
        Path arcPath = new Path();
        arcPath.addArc(sectorRectF, startAngle, sweepAngle);
        //着玩意儿竟然不能控制字体居中
        float textWidth = mTextPaint1.measureText(mItemStrs);
        //利用水平偏移让文字居中
        int hOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth / 2);
        //计算能容纳的字数
        if (textWidth > (int) ((Math.PI * mRadius) * (360 / mCount) / 180) * 4 / 5) {
            //截取字符串
            int index = mItemStrs.length() / 2;
            String firstLine = mItemStrs.substring(0, index);
            String secondLine = mItemStrs.substring(index, mItemStrs.length());
            float firstLineWidth = mTextPaint1.measureText(firstLine);
            float secondLineWidth = mTextPaint1.measureText(secondLine);

            int firstLineHOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - firstLineWidth / 2);
            int secondLineHOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - secondLineWidth / 2);

            float ascent = mTextPaint1.ascent();
            float descent = mTextPaint1.descent();

            int vOffset = (int) ((ascent + descent) * 1.5);

            canvas.drawTextOnPath(firstLine, arcPath, firstLineHOffset, mRadius / 3, mTextPaint1);
            canvas.drawTextOnPath(secondLine, arcPath, secondLineHOffset, mRadius / 3 - vOffset, mTextPaint1);
        } else {
            canvas.drawTextOnPath(mItemStrs, arcPath, hOffset, mRadius / 3, mTextPaint1);
        }
    }

    /**
     * 转动指定位置到上部的Y轴上
     */
    public void rotate(int index) {
        // Spins from 0 degrees each time to 270 minus the middle angle of wedge index, plus four
        // full turns. 270 is the top in canvas angles and positive rotation is clockwise, so that
        // middle ends at the top: for 8 wedges and index 2, 270 - (90 + 22.5) = 157.5, which is
        // stored as 157 for a target of 1597.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f,
                (rotateToPosition = (int) (270 - (360 / mCount * index + (360 / mCount * 0.5)))) + 1440);
        animator.setDuration(2000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new DecelerateInterpolator());
        // When this animator starts, auto-cancel stops any running rotation animator on this view.
        animator.setAutoCancel(true);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // No lookup or callback happens without a listener.
                if (listener != null) {
                    // 270 minus the stored value gives back the wheel angle now at the top, which
                    // is the wedge's middle rounded up: 270 - 157 = 113.
                    rotateToPosition = 270 - rotateToPosition;
                    if (rotateToPosition < 0) {
                        rotateToPosition += 360;
                    } else if (rotateToPosition == 0) {
                        rotateToPosition = 270;
                    }
                    // As in onTouchEvent, this gives the wedge index plus one. 113 falls between
                    // 90 and 135, giving 3, so the listener receives the name of gift 2.
                    position = -Arrays.binarySearch(angles, rotateToPosition) - 1;
                    Log.e("onAnimationEnd", "/////" + position + "//" + angles + "///" + rotateToPosition);
                    listener.value(mItemStrs.get(position - 1).getName());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    public void setListener(RotateListener listener) {
        this.listener = listener;
    }

    public void setValue(String title) {

    }

    /**
     * Receives the landed gift's name from rotate, not an index, despite the parameter name.
     */
    public interface RotateListener {
        void value(String position);
    }

}
