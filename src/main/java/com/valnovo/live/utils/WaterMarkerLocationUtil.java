/*
 * Finishes a video download, adding a watermark when one is configured. getWaterMarkerBitmap puts
 * the user id into a small inflated view. If a watermark image URL is set, it loads that image
 * with Glide, renders the view to a bitmap, and has the Tencent UGC editor write a watermarked
 * copy that is then moved over the original file. Each path that finishes (no URL, a failed image
 * load, or generation complete) scans the file into the media library, shows a toast and posts a
 * VideoDownLoadEvent.
 */
package com.valnovo.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnovo.live.R;
import com.valnovo.live.event.VideoDownLoadEvent;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.util.LogUtils;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取水印位置 <br>
 */

public class WaterMarkerLocationUtil {

    /**
     * Random.nextInt(2) yields 0 or 1, picking either {0.1, 0.06} or {0.7, 0.9}; the pair becomes
     * the TXRect x and y.
     */
    public static float[] getWaterMarkerLocation() {
        List<float[]> location = new ArrayList<>();
        location.add(new float[]{0.1f, 0.06f});
        location.add(new float[]{0.7f, 0.9f});
        return location.get(new Random().nextInt(2));
    }

    /**
     * url is the local path of the downloaded video, because it is passed to setVideoPath and to
     * File.
     */
    public static void getWaterMarkerBitmap(final Context context, final String url, String userId) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_water_marker, null);
        final ImageView imageView = view.findViewById(R.id.iv_water_marker);
        TextView textView = view.findViewById(R.id.tv_doushu_id);
        textView.setText("ID：" + userId);
        // When the context is not valid for Glide, nothing runs: no scan, no toast and no event.
        if (GlideUtil.getInstance().isValidContextForGlide(context)) {
            String waterMarker = AppInitDataUtil.Companion.getInstant().getWaterMarker();
            // With no watermark configured, the file stays as it is and the download finishes at
            // once.
            if (TextUtils.isEmpty(waterMarker)) {
                ImageUtils.scanPhoto(context, url);
                MyToast.INSTANCE.show(context, context.getString(R.string.toast_download_finish));
                EventBus.getDefault().post(new VideoDownLoadEvent(url));
            } else {
                Glide.with(context)
                        .load(waterMarker)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                ImageUtils.scanPhoto(context, url);
                                MyToast.INSTANCE.show(context, context.getString(R.string.toast_download_finish));
                                EventBus.getDefault().post(new VideoDownLoadEvent(url));
                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(resource);
                                LogUtils.wTag("水印", AppInitDataUtil.Companion.getInstant().getWaterMarker());
                                // The view is never attached to a window, so it is measured with
                                // UNSPECIFIED to get its natural size. It is then laid out before
                                // drawing. A zero measured size would make createBitmap throw.
                                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                int width = view.getMeasuredWidth();
                                int height = view.getMeasuredHeight();
                                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

                                // ARGB_4444 keeps an alpha channel at half the memory of
                                // ARGB_8888.
                                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                                Canvas canvas = new Canvas(bitmap);
                                view.draw(canvas);
                                canvas.save();
                                final TXVideoEditer editer = new TXVideoEditer(context);
                                editer.setVideoPath(url);
                                // The output sits beside the source, so /x/a.mp4 yields
                                // /x/a.mp4.wm.mp4, and the later rename stays within one
                                // directory.
                                final String outPath = url + ".wm.mp4";
                                editer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
                                    @Override
                                    public void onGenerateProgress(float v) {
                                    }

                                    @Override
                                    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult txGenerateResult) {
                                        // Only a successful result replaces the downloaded video;
                                        // otherwise it stays without the watermark, as when the
                                        // watermark image fails to load.
                                        editer.release();
                                        // If generation or the rename fails, the temporary output
                                        // is deleted and the original remains.
                                        File out = new File(outPath);
                                        if (txGenerateResult.retCode != TXVideoEditConstants.GENERATE_RESULT_OK
                                                || !out.renameTo(new File(url))) {
                                            out.delete();
                                        }
                                        ImageUtils.scanPhoto(context, url);
                                        MyToast.INSTANCE.show(context, context.getString(R.string.toast_download_finish));
                                        EventBus.getDefault().post(new VideoDownLoadEvent(url));
                                    }
                                });
                                TXVideoEditConstants.TXRect txRect = new TXVideoEditConstants.TXRect();
                                // Only the width is set; the position comes from
                                // getWaterMarkerLocation.
                                txRect.width = 0.225f;
                                float[] location = getWaterMarkerLocation();
                                txRect.x = location[0];
                                txRect.y = location[1];
                                editer.setWaterMark(bitmap, txRect);
                                // 2: SDK compression level for the generated video
                                editer.generateVideo(2, outPath);
                            }
                        });
            }


        }
    }
}
