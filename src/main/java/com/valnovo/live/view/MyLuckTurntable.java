/*
 * Draws a round prize wheel: a background image, sectors in two alternating colours, and each
 * gift's name, price and image inside its sector. setDatas supplies the gift list. The images are
 * either passed in or downloaded on a worker thread, and the handler stores the downloaded list
 * and requests a layout. Each onDraw pass recomputes the sector start angles into angles, so a
 * draw must happen after setDatas before touch or spin results use them. rotate spins the whole
 * view with an animator on its rotation property, and when the spin ends it maps the angle now
 * under the top of the wheel back through angles to a gift name for the listener.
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

public class MyLuckTurntable extends View {

    private static final String TAG = "MyLuckTurntable";
    /**
     * 圆弧画笔
     */
    private Paint mArcPaint;
    /**
     * 文本画笔
     */
    private Paint mTextPaint;
    /**
     * 文本画笔1
     */
    private Paint mTextPaint1;
    /**
     * 大背景画笔
     */
    private Paint mBgPaint;
    /**
     * 大背景Bitmap
     */
    private Bitmap mBigBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.act_image_xyds);
    /**
     * 绘制区域内切圆的半径
     */
    private int mRadius;
    /**
     * 内边距
     */
    private int mPadding;
    /**
     * 绘制区域的矩形 ,外切正方形
     */
    private RectF sectorRectF;
    /**
     * 开始角度
     */
    private int startAngle;
    /**
     * 每个扇形的角度
     */
    private int sweepAngle;
    /**
     * 每个扇形的图片
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * 转盘所停的位置（一个数组index对应一个角度）
     */
    private int position;
    /**
     * 转盘上每个位置的度数
     * 便于在点击转盘的时候根据度数判断所点击的是转盘哪个位置{@link #position}
     */
    private int[] angles;
    /**
     * 中心
     */
    private int mCenter;

    private ObjectAnimator animator;
    /**
     * Before the spin this is the target rotation within one turn; onAnimationEnd then rewrites it
     * into the unrotated canvas angle that sits at the top, the same frame of reference that
     * angles uses.
     */
    private int rotateToPosition;//记录最后的正确角度


    private Bitmap bitmap;

    /**
     * 每个扇形的奖品数据
     */
    private List<TurntableDetail.LotteryGiftBean> mItemStrs = new ArrayList<>();
    /**
     * The default of 8 only sizes angles in the constructors; setDatas replaces it with the real
     * gift count.
     */
    private int mCount = 8;

    /**
     * 12sp converted to pixels with this device's display metrics when the view is constructed;
     * the name text uses it.
     */
    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            12, getResources().getDisplayMetrics());

    /**
     * Price text size, computed the same way as mTextSize but kept separate so it can change on
     * its own.
     */
    private float mTextSize1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            12, getResources().getDisplayMetrics());

    public MyLuckTurntable(Context context) {
        super(context);
        //默认8个位置
        angles = new int[mCount];
    }

    public MyLuckTurntable(Context context, AttributeSet attrs) {
        super(context, attrs);
        angles = new int[mCount];
    }

    public MyLuckTurntable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        angles = new int[mCount];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /**
         * 获得绘制的高和宽
         */
        int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        /**
         * 内边距
         */
        mPadding = getPaddingLeft();
        /**
         * 中心点
         */
        mCenter = width / 2;
        /**
         * 绘制半径
         */
        mRadius = (width - getPaddingLeft() * 2) / 2;
        setMeasuredDimension(width, width);
    }


    public void setDatas(TurntableDetail turntableDetail, List<Bitmap> bitmaps) {
        mItemStrs = turntableDetail.getLottery_gift();
        // The sector count always follows the gift list, so angles is reallocated to match.
        mCount = mItemStrs.size();
        angles = new int[mCount];
        // Images are downloaded when none are given or their count doesn't match the gifts,
        // because onDraw only draws icons when the two counts agree.
        if(bitmaps==null|| bitmaps.size()!=turntableDetail.getLottery_gift().size()){
            // The worker thread reads mItemStrs and mCount as they are at the time it runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPicture();
                }
            }).start();
        }else{
            // Given bitmaps are used directly; their order must match the gift order.
            this.bitmaps=bitmaps;
            requestLayout();
        }
    }

    public void setValue(String s) {
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取点击的位置的坐标，根据坐标判断跟对应的哪一个转盘对应
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates are made relative to the wheel's centre.
            float x = event.getX() - mCenter;
            float y = event.getY() - mCenter;
            float newAngle = 0;
            // atan only covers -90..90 degrees, so 180 is added for the left half and 360 for the
            // upper right; this gives 0..360 measured clockwise from 3 o'clock with y pointing
            // down, the same convention Canvas arcs use.
            if (x < 0 && y > 0 || x < 0 && y < 0) {
                newAngle = 180;
            } else if (x > 0 && y < 0) {
                newAngle = 360;
            }
            newAngle += Math.toDegrees(Math.atan(y / x));
            // Distance from the centre, so that taps outside the disc leave position unchanged.
            int distance = (int) Math.sqrt(x * x + y * y);
            //只有点击在内盘内起作用
            if (distance < mRadius) {
                //根据点击的度数跟转盘每个位置的度数判断属于哪个位置的数据
                position = -Arrays.binarySearch(angles, (int) newAngle) - 1;
            }
            // Every ACTION_DOWN is consumed, even outside the disc, so the rest of that gesture
            // comes to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paints are recreated on each draw.
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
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
        /**
         * 绘制大背景
         */
        canvas.drawBitmap(mBigBitmap, null, new Rect(mPadding / 2, mPadding / 2, getMeasuredWidth() - mPadding / 2, getMeasuredHeight() - mPadding / 2), null);

        // Integer division, so 7 sectors get 51° each; the last one is drawn up to 360°. An empty gift
        // list makes mCount 0, and then no sector is drawn.
        sweepAngle = mCount > 0 ? (360 / mCount) : 360;
        // Angle 0 is the 3 o'clock direction, and the angles grow clockwise.
        startAngle = 0;
        // The bounding square of the sector disc, inset by the left padding on every side of the
        // measured square.
        sectorRectF = new RectF(getPaddingLeft(), getPaddingLeft(), mCenter * 2 - getPaddingLeft(), mCenter * 2 - getPaddingLeft());

        for (int i = 0; i < mCount; i++) {

            if (i % 2 == 1) {
            mArcPaint.setColor(Color.parseColor("#FFF4CB"));
            } else {
            mArcPaint.setColor(Color.parseColor("#FFF1FA"));
            }

            // The last sector is stretched to 360 so that integer rounding leaves no gap.
            canvas.drawArc(sectorRectF, startAngle, i == mCount - 1 ? 360 - startAngle : sweepAngle, true, mArcPaint);
            //画字符串
            if (mItemStrs != null && mItemStrs.size() > 0) {
                drawTexts(canvas, mItemStrs.get(i).getName());
                drawTexts1(canvas, mItemStrs.get(i).getPrice());
            }
            //画图片
            if (bitmaps.size() == mCount && bitmaps.get(i) != null) {
                drawIcons(canvas, bitmaps.get(i));
            }
            // The start angles are stored in ascending order, which the binarySearch in
            // onTouchEvent and onAnimationEnd relies on.
            angles[i] = startAngle;
            startAngle = startAngle + sweepAngle;
        }
        super.onDraw(canvas);
    }

    /**
     * 绘制图片
     *
     * @param canvas
     * @param mBitmap
     */
    private void drawIcons(Canvas canvas, Bitmap mBitmap) {
        /**
         * 图片宽高
         */
        int bitmapWidth = mRadius / mCount;
        // This is the sector's middle angle in radians; sweepAngle / 2 is integer division, so 45
        // becomes 22.
        float angle = (float) ((startAngle + sweepAngle / 2) * Math.PI / 180);
        /**
         * 根据角度和半径计算每个图片中心点坐标：x,y
         */
        float x = (float) (mCenter + mRadius / 2 * Math.cos(angle));
        // The icon is centred half a radius out from the centre, on that middle angle.
        float y = (float) (mCenter + mRadius / 2 * Math.sin(angle));
        /**
         * 放每个图片的容器
         */
        RectF rectF = new RectF(x - bitmapWidth, y - bitmapWidth, (x + bitmapWidth), y + bitmapWidth);
        canvas.drawBitmap(mBitmap, null, rectF, null);
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawTexts(Canvas canvas, String mString) {
        Path path = new Path();
        // The text follows the sector's outer arc, clockwise from its start angle.
        path.addArc(sectorRectF, startAngle, sweepAngle);
        //水平偏移量
        float textW = mTextPaint.measureText(mString);
        // The text is centred along the arc: half the arc length (2πr / mCount / 2) minus half the
        // text width.
        int hOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - textW / 2);
        float wText = mTextPaint.measureText(mString);
        // 当绘制的文本的宽度 大于 每个扇形所在区域弧长的4/5时分两行绘制
        if (wText > (int) (360 / mCount * Math.PI * mRadius / 180) * 4 / 5) {
            //取中间索引 作为分隔索引 先写前半段 再写后半段字符串
            int middle = mString.length() / 2;
            // The string is split by character count, not by width, so the two halves can differ
            // in width.
            String string1 = mString.substring(0, middle);
            String string2 = mString.substring(middle, mString.length());
            //水平偏移
            float w1 = mTextPaint.measureText(string1);
            float w2 = mTextPaint.measureText(string2);
            //垂直偏移
            int vOffset = (int) ((mTextPaint.descent() + mTextPaint.ascent()) * 1.5);
            int hOffset1 = (int) (mRadius * 2 * Math.PI / mCount / 2 - w1 / 2);
            int hOffset2 = (int) (mRadius * 2 * Math.PI / mCount / 2 - w2 / 2);
            // A positive vOffset moves the text to the inner side of the clockwise arc, so the
            // name sits a sixth of a radius inside the rim.
            canvas.drawTextOnPath(string1, path, hOffset1, mRadius / 6, mTextPaint);
            canvas.drawTextOnPath(string2, path, hOffset2, mRadius / 6 - vOffset, mTextPaint);
        } else {
            //画字符串
            canvas.drawTextOnPath(mString, path, hOffset, mRadius / 6, mTextPaint);
        }
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawTexts1(Canvas canvas, String mString) {
        // Same layout as drawTexts, but with mTextPaint1 and a third of a radius inward, so the
        // price sits below the name.
        Path path = new Path();
        path.addArc(sectorRectF, startAngle, sweepAngle);
        //水平偏移量
        float textW = mTextPaint1.measureText(mString);
        int hOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - textW / 2);
        float wText = mTextPaint1.measureText(mString);
        // 当绘制的文本的宽度 大于 每个扇形所在区域弧长的4/5时分两行绘制
        if (wText > (int) (360 / mCount * Math.PI * mRadius / 180) * 4 / 5) {
            //取中间索引 作为分隔索引 先写前半段 再写后半段字符串
            int middle = mString.length() / 2;
            String string1 = mString.substring(0, middle);
            String string2 = mString.substring(middle, mString.length());
            //水平偏移
            float w1 = mTextPaint1.measureText(string1);
            float w2 = mTextPaint1.measureText(string2);
            //垂直偏移
            int vOffset = (int) ((mTextPaint1.descent() + mTextPaint1.ascent()) * 1.5);
            int hOffset1 = (int) (mRadius * 2 * Math.PI / mCount / 2 - w1 / 2);
            int hOffset2 = (int) (mRadius * 2 * Math.PI / mCount / 2 - w2 / 2);
            canvas.drawTextOnPath(string1, path, hOffset1, mRadius / 3, mTextPaint1);
            canvas.drawTextOnPath(string2, path, hOffset2, mRadius / 3 - vOffset, mTextPaint1);
        } else {
            //画字符串
            canvas.drawTextOnPath(mString, path, hOffset, mRadius / 3, mTextPaint1);
        }
    }

    /**
     * 旋转
     */
    public void rotate(int positions) {
        // This is the rotation that brings the middle of sector positions to the top (270
        // degrees). With 8 sectors and positions 2 it is 270 - (90 + 22.5) = 157.5, truncated to
        // 157.
        rotateToPosition = (int) (270 - ((360 / mCount) * positions + 360 / mCount * 0.5));
        // Four extra full turns give a longer spin, and they don't change the final angle modulo
        // 360.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0,
                (float) rotateToPosition + 360 * 4);
        animator.setDuration(2000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new DecelerateInterpolator());
        // Starting this animator cancels other running ObjectAnimators on the same view and
        // property.
        animator.setAutoCancel(true);
        animator.start();
        // The listener is attached after start(); only its end callback does work, and that runs
        // when the spin finishes.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Without a listener, no result is computed at all.
                if (listener != null) {
                    int tempRotate = rotateToPosition;
                    // A clockwise rotation R brings canvas angle 270 - R to the top. Continuing
                    // the example, 270 - 157 = 113, and negative results are wrapped into 0..360.
                    rotateToPosition = 270 - tempRotate;
                    if (rotateToPosition < 0) {
                        rotateToPosition = 360 + rotateToPosition;
                    } else if (rotateToPosition == 0) {
                        rotateToPosition = 270;
                    }
                    //根据角度计算中奖位置
                    position = -Arrays.binarySearch(angles, rotateToPosition) - 1;
                    Log.e("onAnimationEnd", "/////" + position + "//" + angles + "///" + rotateToPosition);
                    // position is one-based, so index 2 is read, the gift that was asked for.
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

    /**
     * Receives the name of the gift the wheel stopped on.
     */
    public interface RotateListener {
        void value(String value);
    }

    private RotateListener listener;

    public void setListener(RotateListener listener) {
        this.listener = listener;
    }

    /**
     * Created with no Looper argument, so it runs on the thread that constructed the view; message
     * 200 carries the list built by getPicture.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                bitmaps = (List<Bitmap>) msg.obj;
                // The new list replaces bitmaps whole, and its size then matches mCount, so onDraw
                // starts drawing icons.
                requestLayout();
            }
        }
    };


    /**
     * Runs on the worker thread from setDatas and downloads each gift image in list order.
     */
    private void getPicture() {
        List<Bitmap> loaded = new ArrayList<>();
        for (int i = 0; i < mCount; i++) {
            HttpURLConnection connection = null;
            InputStream input = null;
            try {

                URL url = new URL(mItemStrs.get(i).getImage());

                //打开网络连接
                connection = (HttpURLConnection) url.openConnection();
                // The reported content length sizes the read buffer when the server provides it.
                int fileLength = connection.getContentLength();
                connection.connect();
                //打开输入流
                input = connection.getInputStream();

                // 长度未知时使用默认缓冲大小
                BufferedInputStream bis = fileLength > 0
                        ? new BufferedInputStream(input, fileLength)
                        : new BufferedInputStream(input);

                Bitmap bitmap = BitmapFactory.decodeStream(bis);
                loaded.add(bitmap);
            } catch (Exception e) {
                // A failed image leaves a null entry, so the list still matches mCount.
                e.printStackTrace();
                loaded.add(null);
            } finally {
                //关闭打开的流
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    // The stream is closed and the connection released whether or not decoding
                    // succeeded.
                    connection.disconnect();
                }
            }
        }
        //这里 发消息给更新UI。
        handler.obtainMessage(200, loaded).sendToTarget();


    }


}
