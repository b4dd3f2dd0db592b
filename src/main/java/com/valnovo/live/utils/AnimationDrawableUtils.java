package com.valnovo.live.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐帧播放 animation-list：按 xml 中每帧的图片与时长依次设置到 ImageView，只持有当前一帧
 */
public class AnimationDrawableUtils {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private static class Frame {
        final int drawableId;
        final int duration;

        Frame(int drawableId, int duration) {
            this.drawableId = drawableId;
            this.duration = duration;
        }
    }

    /**
     * @param resourceId animation-list 的资源 id
     * @param onStart    开始前执行，可为 null
     * @param onComplete 最后一帧播完后执行，可为 null
     */
    public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView,
                                                 Runnable onStart, final Runnable onComplete) {
        List<Frame> frames = parse(imageView.getContext(), resourceId);
        if (onStart != null) {
            onStart.run();
        }
        playFrame(new Handler(Looper.getMainLooper()), imageView, frames, 0, onComplete);
    }

    private static void playFrame(final Handler handler, final ImageView imageView, final List<Frame> frames,
                                  final int index, final Runnable onComplete) {
        if (index >= frames.size()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        Frame frame = frames.get(index);
        imageView.setImageResource(frame.drawableId);
        handler.postDelayed(() -> playFrame(handler, imageView, frames, index + 1, onComplete), frame.duration);
    }

    private static List<Frame> parse(Context context, int resourceId) {
        List<Frame> frames = new ArrayList<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    int drawable = parser.getAttributeResourceValue(ANDROID_NS, "drawable", 0);
                    int duration = parser.getAttributeIntValue(ANDROID_NS, "duration", 0);
                    if (drawable != 0) {
                        frames.add(new Frame(drawable, duration));
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return frames;
    }
}
