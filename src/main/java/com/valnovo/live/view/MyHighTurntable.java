/*
 * Draws a square wheel of equal sectors, one per lottery gift, over a background image, with each
 * gift's name, price and icon placed inside its sector, and spins it to a chosen sector. setDatas
 * supplies the gifts and either takes ready icons or starts a worker thread that downloads them
 * and posts the list back through the handler. onDraw both paints the sectors and fills angles
 * with each sector's start angle, which touch handling and the end-of-spin lookup then search, so
 * both rely on a draw after the data is set. rotate animates the view's rotation property and
 * reports the winning gift's name to the registered RotateListener when the spin ends.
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

public class MyHighTurntable extends View {
    private static final String TAG = "MyHighTurntable";

    //圆弧的画笔
    private Paint mArcPaint;
    //背景图的画笔
    private Paint mBgPaint;
    //文本的画笔
    private Paint mTextPaint;
    /**
     * Paint for the price line, which is drawn further toward the center than the name; onDraw
     * creates it anew like the other paints.
     */
    private Paint mTextPaint1;
    //转盘的直径Math.min(w, h) 去掉padding的一半
    private int mRadius;
    //转盘的中心
    private int mCenter;
    //转盘的padding
    private int mPadding;
    //每次绘制文本的范围
    private RectF sectorRectF;
    //范围 0-360
    private int startAngle,sweepAngle;
    //获取返回数据
    private List<TurntableDetail.LotteryGiftBean> mItemStrs = new ArrayList<>();

    /**
     * Icons in gift order; onDraw draws them only when the list size equals mCount, and entries
     * may be null.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    //默认八个
    private int mCount = 8;
    //背景图
    private Bitmap mBigBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.act_image_gjds);
    //每个区域的起始角度
    private int[] angles = new int[mCount];
    //绘制文字的大小
    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            12, this.getResources().getDisplayMetrics());
    private float mTextSize1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            12, this.getResources().getDisplayMetrics());
    private ObjectAnimator animator;

    /**
     * Whole-degree rotation that brings the target sector's middle to the top; onAnimationEnd
     * overwrites it with the matching sector angle.
     */
    private int rotateToPosition;

    public MyHighTurntable(Context context) {
        super(context);
    }

    public MyHighTurntable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHighTurntable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private Bitmap bitmap;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The view is forced square at the smaller offered size, and only the left padding insets
        // every side, e.g. 800x600 with padding 20 gives center 300 and radius (600 - 40) / 2 =
        // 280.
        int minWidth = Math.min(width, height);
        mPadding = getPaddingLeft();
        mCenter = minWidth / 2;
        //去掉内边距的半径
        mRadius = (minWidth - getPaddingLeft() * 2) / 2;
        setMeasuredDimension(minWidth, minWidth);
    }

    /**
     * Replaces the gifts and their count and reallocates angles, which stays all zero until the
     * next draw. Ready icons are used only when there is exactly one per gift; otherwise they are
     * fetched on a worker thread and arrive later through the handler.
     */
    public void setDatas(TurntableDetail data, List<Bitmap> bitmaps){
        this.mItemStrs=data.getLottery_gift();
        this.mCount=mItemStrs.size();
        //设置每个角度
        this.angles = new int[mCount];
        if (bitmaps != null && bitmaps.size() == data.getLottery_gift().size()) {
            this.bitmaps=bitmaps;
            requestLayout();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPicture();
                }
            }).start();

        }

    }

    //设置每次按下的区域位置
    private int position;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //范围是360度
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Offsets from the wheel center with y growing downward, so angles run clockwise from
            // the positive x axis, the same way drawArc lays out the sectors.
            float x = event.getX() - mCenter;
            float y = event.getY() - mCenter;
            //角度区域默认是0 的位置
            float touchAngle = 0;
            //按象限确定基础角度
            if (x < 0 && y > 0) {
                touchAngle = 180;
            }
            if (x < 0 && y < 0) {
                touchAngle = 180;
            }
            if (x > 0 && y < 0) {
                touchAngle = 360;
            }
            //转换后的角度 angle 转为角度后的值范围是负90到正90
            float angle = (float) Math.toDegrees(Math.atan(y / x));
            //值是angle加上touchAngle
            touchAngle += angle;
            //按下点到中心的距离
            int sqrt = (int) Math.sqrt(x * x + y * y);
            if (sqrt < mRadius) {
                //由插入位置得到按下的区域
                position = -Arrays.binarySearch(angles, (int) touchAngle) - 1;
            }
            // Each ACTION_DOWN is consumed, so the rest of that gesture keeps coming to this view.
            return true;

        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //1.绘制背景
        mArcPaint=new Paint();
        mArcPaint.setAntiAlias(true);
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#FF4500"));
        //文本画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.RED);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint1 = new Paint();
        mTextPaint1.setAntiAlias(true);
        mTextPaint1.setColor(Color.RED);
        mTextPaint1.setTextSize(mTextSize1);
        // The background is stretched into the view inset by only half the padding, so it shows
        // around the sector circle, which is inset by the full padding.
        Rect rect = new Rect(mPadding / 2, mPadding / 2,
                getMeasuredWidth() - mPadding / 2,
                getMeasuredHeight() - mPadding / 2);
        canvas.drawBitmap(mBigBitmap, null, rect, null);

        //2.绘制不同的扇形
        //每个块块的角度 360/8
        sweepAngle = mCount > 0 ? 360/mCount : 360;
        //初始化开始的角度
        startAngle = 0;
        //每次正方形的大小
        sectorRectF = new RectF(getPaddingLeft(), getPaddingLeft(),
                mCenter * 2- getPaddingLeft(),
                mCenter * 2 -getPaddingLeft());
        for (int  i= 0; i< mCount; i++) {
            //依次画颜色区域
            if(i %2==1){
                mArcPaint.setColor(Color.parseColor("#FEC7FE"));
            }else{
                mArcPaint.setColor(Color.parseColor("#BBF0FF"));
            }
            canvas.drawArc(sectorRectF, startAngle, i == mCount - 1 ? 360 - startAngle : sweepAngle, true, mArcPaint);
            //绘制不同的文字
            if (mItemStrs != null) {
                if (mItemStrs.size() > 0) {
                    drawTexts(canvas, mItemStrs.get(i).getName());
                    drawTexts1(canvas, mItemStrs.get(i).getPrice());
                }
            }
            //绘制不同的icons
            if(bitmaps.size()==mCount){
                drawIcons(canvas,bitmaps.get(i));
            }

            // angles ends up ascending, which the Arrays.binarySearch lookups in touch handling
            // and at the end of a spin depend on.
            angles[i] = startAngle;
            //调整每个区域的角度
            startAngle += sweepAngle;

        }
        super.onDraw(canvas);
    }

    /**
     * Scales the icon into a square of side 2 * mRadius / mCount centered halfway out along the
     * sector's bisector; e.g. radius 400 and 8 gifts give a 100-pixel square whose center lies 200
     * pixels from the wheel center at 22 degrees past the sector start.
     */
    private void drawIcons(Canvas canvas, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = mRadius / mCount;
        float angle = (float) ((startAngle + sweepAngle / 2) * Math.PI / 180);
        float x = (float) (mCenter + mRadius / 2 * Math.cos(angle));
        float y = (float) (mCenter + mRadius / 2 * Math.sin(angle));
        RectF rect = new RectF(x - bitmapWidth, y - bitmapWidth,
                x + bitmapWidth, y + bitmapWidth);
        canvas.drawBitmap(bitmap, null, rect, null);
    }

    /**
     * Writes the text along the sector's outer arc, shifted inward by mRadius / 6, with hOffset
     * centering it on an arc of length 2 * pi * mRadius / mCount. Text wider than four fifths of
     * that length is cut in half by character count and drawn as two lines; e.g. radius 400 and 8
     * gifts give an arc of about 314 and a limit of 314 * 4 / 5 = 251.
     */
    private void drawTexts(Canvas canvas, String string) {
        Path path = new Path();
        path.addArc(sectorRectF, startAngle, sweepAngle);
        //文字宽度
        float textWidth = mTextPaint.measureText(string);

        int hOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth / 2);
        if (textWidth > (int) (360 / mCount * Math.PI * mRadius / 180) * 4 / 5) {
            String str = string.substring(0, string.length() / 2);
            String str1 = string.substring(string.length() / 2, string.length());
            float textWidth1 = mTextPaint.measureText(str);
            float textWidth2 = mTextPaint.measureText(str1);
            int hOffset1 = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth1 / 2);
            int hOffset2 = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth2 / 2);
            // ascent plus descent is normally negative, so subtracting vOffset places the second
            // line further toward the center.
            int vOffset = (int) ((mTextPaint.ascent() + mTextPaint.descent()) * 1.5);
            canvas.drawTextOnPath(str, path, hOffset1, mRadius / 6, mTextPaint);
            canvas.drawTextOnPath(str1, path, hOffset2, mRadius / 6 - vOffset, mTextPaint);
        } else {
            canvas.drawTextOnPath(string, path, hOffset, mRadius / 6, mTextPaint);
        }

    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the view; message 200 carries getPicture's icon list and swaps it in.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    bitmaps = (List<Bitmap>) msg.obj;
                    requestLayout();
                    break;
                default:
                    break;
            }
        }

    };
    public void setValue(String value){

    }
    private void getPicture() {                        //获取图片
        // Runs on a worker thread and fills a new list that the handler hands to onDraw.
        List<Bitmap> loaded = new ArrayList<>();
        for (int i = 0; i < mCount; i++) {
            InputStream in = null;
            BufferedInputStream bis = null;
            HttpURLConnection conection = null;
            try {
                URL url = new URL(mItemStrs.get(i).getImage());
                conection = (HttpURLConnection) url.openConnection();
                // A missing or zero length falls back to the default buffer size.
                int length = conection.getContentLength();
                conection.connect();
                in = conection.getInputStream();
                bis = length > 0 ? new BufferedInputStream(in, length) : new BufferedInputStream(in);
                // decodeStream returns null for data it cannot decode, which also leaves a null
                // entry.
                Bitmap bitmap = BitmapFactory.decodeStream(bis);
                loaded.add(bitmap);
            } catch (Exception e) {
                // A failed image leaves a null entry, so the list still matches mCount.
                e.printStackTrace();
                loaded.add(null);
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (conection != null) {
                    conection.disconnect();
                }
            }
        }
        // Hands the finished list to the handler's thread, so bitmaps is only replaced there and
        // not from this worker.
        handler.obtainMessage(200, loaded).sendToTarget();
    }

    /**
     * Same layout as drawTexts for the price, using mTextPaint1 and an inward shift of mRadius / 3
     * so the price sits below the name.
     */
    private void drawTexts1(Canvas canvas, String string) {
        Path path = new Path();
        path.addArc(sectorRectF, startAngle, sweepAngle);
        //文字宽度
        float textWidth = mTextPaint1.measureText(string);

        int hOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth / 2);
        if (textWidth > (int) (360 / mCount * Math.PI * mRadius / 180) * 4 / 5) {
            String str = string.substring(0, string.length() / 2);
            String str1 = string.substring(string.length() / 2, string.length());
            float textWidth1 = mTextPaint1.measureText(str);
            float textWidth2 = mTextPaint1.measureText(str1);
            int hOffset1 = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth1 / 2);
            int hOffset2 = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth2 / 2);
            int vOffset = (int) ((mTextPaint1.ascent() + mTextPaint1.descent()) * 1.5);
            canvas.drawTextOnPath(str, path, hOffset1, mRadius / 3, mTextPaint1);
            canvas.drawTextOnPath(str1, path, hOffset2, mRadius / 3 - vOffset, mTextPaint1);
        } else {
            canvas.drawTextOnPath(string, path, hOffset, mRadius / 3, mTextPaint1);
        }
    }

    /**
     * 开始旋转
     *
     * @param type 目标区域的下标
     */
    public void rotate(final int type) {
        //计算每个之间的角度  每个角度的范围是中间值向两边扩
        int itemAngle = 360 / mCount;
        //中间角度
        double middleAngle = 360 / mCount * type + itemAngle * 0.5;
        //最终到达的位置
        double f = 270.0 - middleAngle;
        // Sector middles are measured clockwise from the positive x axis and 270 is straight up,
        // so rotating by 270 minus the middle brings the target to the top; e.g. 8 gifts and type
        // 2 give 270 - 112.5 = 157.5, truncated to 157.
        rotateToPosition = (int) f;

        // Every spin starts from rotation 0 and adds four full turns of 1440 degrees before
        // settling on the target, slowing down over 2000 ms.
        animator = ObjectAnimator.ofFloat(this, "rotation",
                0f, rotateToPosition+1440);

        animator.setDuration(2000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setAutoCancel(true);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener == null) {

                } else {
                    // Turns the rotation back into the sector angle now at the top, e.g. 270 - 157
                    // = 113; the search then gives insertion point 3 among 0, 45, 90, 135, ... and
                    // position - 1 = 2 is the requested sector.
                    rotateToPosition=270-rotateToPosition;

                    if(rotateToPosition<0){
                        rotateToPosition=rotateToPosition+360;
                    }else if (rotateToPosition==0){
                        rotateToPosition=270;
                    }
                    position = -Arrays.binarySearch(angles, rotateToPosition) - 1;
                    Log.e("onAnimationEnd","/////"+position+"//"+angles+"///"+rotateToPosition);
                    listener.value(mItemStrs.get(position-1).getName());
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
     * Receives the name of the gift at the top of the wheel when a spin ends.
     */
    public interface RotateListener {
        void value(String value);
    }

    private RotateListener listener;

    public void setListener(RotateListener listener) {
        this.listener = listener;
    }
}
