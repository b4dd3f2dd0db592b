/*
 * Shows a dialog with a round progress bar, which the user cannot cancel, while an image watermark
 * is burned into a recorded video. setVideoInfo stores the recording details and starts
 * waterMarkerBitmap. That method builds a small layout with the account ID, loads the watermark
 * image with Glide and renders the layout to a bitmap. TXVideoEditer then writes a watermarked
 * copy beside the source. Each progress step moves the bar and pings the listener. At the end the
 * copy replaces the source file, and the listener gets onDealVideoComplete. The listener should be
 * set before setVideoInfo, and showing or dismissing the dialog is left to the caller.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnovo.live.R;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.WaterMarkerLocationUtil;
import com.valnovo.live.widget.circularPro.RoundProgressBar;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;

public class RoundProgressDialog {
    int  VIDEO_RECORD_TYPE;
    long VIDEO_RECORD_DURATION;
    String VIDEO_RECORD_VIDEPATH;
    String VIDEO_RECORD_COVERPATH;
    int    VIDEO_RECORD_RESULT;
    String VIDEO_RECORD_DESCMSG;
    @BindView(R.id.mRoundProgressBar)
    RoundProgressBar mRoundProgressBar;
    private FragmentActivity mActivity;
    /**
     * Receives progress pings and the completion call; if null, progress still moves the bar but
     * nobody is told.
     */
    private              OnDealVideoComplete mOnDealVideoCommplete;
    private              BaseDialog          mDialog;

    public void setOnDealVideoCommplete(OnDealVideoComplete onDealVideoCommplete) {
        mOnDealVideoCommplete = onDealVideoCommplete;
    }

    /**
     * Binding must come before the progress bar setup below, since mRoundProgressBar is null until
     * ButterKnife assigns it; the dialog is built with setCancelable(false), so closing it is left
     * to dismiss().
     */
    public RoundProgressDialog(FragmentActivity context) {
        mActivity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_round_progress, null);
        ButterKnife.bind(this, view);
        mDialog = new BaseDialogFragment.Builder<>(context).setContentView(view).setCancelable(false).create();
        mRoundProgressBar.setCircleColor("#ffffffff");
        mRoundProgressBar.setCircleProgressColor("#ff01d0c5");
        mRoundProgressBar.setRoundWidth(SizeUtils.dp2px(3));
        mRoundProgressBar.setTextColor("#ff01d0c5");
        mRoundProgressBar.setTextSize(SizeUtils.sp2px(20));
        mRoundProgressBar.setProgress(0);

    }

    /**
     * Starts processing at once; the path must name an existing recording, because the finished
     * copy is renamed onto it.
     */
    public void setVideoInfo(String accountId, int videoRecordType, long videoRecordDuration, String videoRecordVidepath) {
        VIDEO_RECORD_TYPE = videoRecordType;
        VIDEO_RECORD_DURATION = videoRecordDuration;
        VIDEO_RECORD_VIDEPATH = videoRecordVidepath;
        waterMarkerBitmap(mActivity,VIDEO_RECORD_VIDEPATH, accountId);
    }

    /**
     * The watermark layout is inflated without a parent, so it has no size until it is measured
     * and laid out by hand below.
     */
    public void waterMarkerBitmap(Context context,String mp4Path, String accountId) {
        View     view      = LayoutInflater.from(context).inflate(R.layout.view_water_marker, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_water_marker);
        TextView  is        = (TextView) view.findViewById(R.id.tv_doushu_id);
        is.setText("ID：" + accountId);
        // Everything below runs only when the image loads. On a failed load the video stays
        // without the watermark and the caller is told it is done.
        Glide.with(context).load(AppInitDataUtil.Companion.getInstant().getWaterMarker()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Posted, since a null URL fails before the caller has set its listener.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mOnDealVideoCommplete != null) {
                        mOnDealVideoCommplete.onDealVideoComplete();
                    }
                });
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                // UNSPECIFIED specs let the layout take its natural size, since it is never
                // attached to a window that would measure it.
                int widthSpec  = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(widthSpec, heightSpec);
                int width  = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();

                // Layout assigns child positions; drawing without it would render the views at
                // zero size.
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // 将水印布局绘制成位图
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                canvas.save();

                TXVideoEditer txVideoEditer = new TXVideoEditer(context);
                txVideoEditer.setVideoPath(mp4Path);
                // The editor writes to a sibling file, so the source stays untouched until
                // success; e.g. "/a/v.mp4" produces "/a/v.mp4.wm.mp4".
                final String outPath = mp4Path + ".wm.mp4";
                txVideoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
                    @Override
                    public void onGenerateProgress(float v) {
                        // v runs from 0 to 1 and is scaled to a percent with truncation, e.g.
                        // 0.376 becomes 37; onVideoGenerate fires on every tick, not once.
                        mRoundProgressBar.setProgress((int) (v * 100));
                        if (mOnDealVideoCommplete != null){
                            mOnDealVideoCommplete.onVideoGenerate();
                        }

                    }

                    @Override
                    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult txGenerateResult) {
                        // Only a successful result replaces the recorded video; otherwise it stays
                        // without the watermark. The result is not passed on.
                        txVideoEditer.release();
                        File out = new File(outPath);
                        // The copy is deleted when generation failed or the rename failed, so no
                        // stray .wm.mp4 stays beside the recording.
                        if (txGenerateResult.retCode != TXVideoEditConstants.GENERATE_RESULT_OK
                                || !out.renameTo(new File(mp4Path))) {
                            out.delete();
                        }
                        if (mOnDealVideoCommplete != null){
                            mOnDealVideoCommplete.onDealVideoComplete();
                        }

                    }
                });
                TXVideoEditConstants.TXRect txRect = new TXVideoEditConstants.TXRect();
                // Width 0.225 is used as given; x and y are the first two entries of the array
                // from WaterMarkerLocationUtil.
                txRect.width = 0.225f;
                float[] waterMarkerLocation = WaterMarkerLocationUtil.getWaterMarkerLocation();
                txRect.x = waterMarkerLocation[0];
                txRect.y = waterMarkerLocation[1];
                txVideoEditer.setWaterMark(bitmap, txRect);

                // 生成带水印的视频，覆盖原路径
                txVideoEditer.generateVideo(2, outPath);
            }
        });


    }

    /**
     * 显示
     */
    public void show() {
        // The isShowing check makes a repeated show do nothing; dismiss below is guarded the same
        // way.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 获取进度条
     */
    public RoundProgressBar getRoundProgressBar() {
        return mRoundProgressBar;
    }

    /**
     * 设置进度条
     */
    private void setRoundProgress(float progress) {
        mRoundProgressBar.setProgress((int) progress);
    }

    /**
     * onVideoGenerate fires on each progress tick; onDealVideoComplete fires when the watermark
     * image fails to load or when generation ends, successful or not.
     */
    public interface OnDealVideoComplete{
        void onDealVideoComplete();

        void onVideoGenerate();
    }
}
