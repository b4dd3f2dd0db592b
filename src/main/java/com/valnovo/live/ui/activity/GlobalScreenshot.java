package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a captured screen the way the system screenshot does (a white flash, then the picture
 * shrinks away) over the current activity, and saves the picture to the gallery. The listener
 * hears when the animation starts and whether saving succeeded.
 */
public class GlobalScreenshot {
    private static final long FLASH_DURATION = 150L;
    private static final long SHRINK_DURATION = 450L;

    public interface onScreenShotListener {
        void onStartShot();

        void onFinishShot(boolean success);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GlobalScreenshot(Context context) {
        this.context = context;
    }

    /**
     * @param statusBarVisible,navBarVisible whether the bars are on screen; the animation then
     *                                       keeps clear of them.
     */
    public void takeScreenshot(final Bitmap bitmap, final onScreenShotListener listener,
                               boolean statusBarVisible, boolean navBarVisible) {
        if (bitmap == null || bitmap.isRecycled()) {
            if (listener != null) {
                listener.onFinishShot(false);
            }
            return;
        }
        if (listener != null) {
            listener.onStartShot();
        }
        showAnimation(bitmap, statusBarVisible);
        new Thread(() -> {
            final boolean success = save(bitmap);
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onFinishShot(success);
                }
            });
        }, "GlobalScreenshot").start();
    }

    private void showAnimation(Bitmap bitmap, boolean statusBarVisible) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        final View flash = new View(activity);
        flash.setBackgroundColor(Color.WHITE);
        flash.setAlpha(0f);
        final ImageView shot = new ImageView(activity);
        shot.setImageBitmap(bitmap);
        shot.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (statusBarVisible) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int top = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            shot.setPadding(0, top, 0, 0);
        }
        layer.addView(shot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.addView(flash, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ObjectAnimator flashIn = ObjectAnimator.ofFloat(flash, View.ALPHA, 0f, 1f);
        flashIn.setDuration(FLASH_DURATION / 2);
        ObjectAnimator flashOut = ObjectAnimator.ofFloat(flash, View.ALPHA, 1f, 0f);
        flashOut.setDuration(FLASH_DURATION / 2);
        AnimatorSet shrink = new AnimatorSet();
        shrink.playTogether(
                ObjectAnimator.ofFloat(shot, View.SCALE_X, 1f, 0.45f),
                ObjectAnimator.ofFloat(shot, View.SCALE_Y, 1f, 0.45f),
                ObjectAnimator.ofFloat(shot, View.ALPHA, 1f, 0f));
        shrink.setDuration(SHRINK_DURATION);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(flashIn, flashOut, shrink);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                decor.removeView(layer);
            }
        });
        all.start();
    }

    /** Saves the picture into the gallery's Pictures folder as a PNG. */
    private boolean save(Bitmap bitmap) {
        String name = "Screenshot_" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ENGLISH).format(new Date()) + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri uri = null;
        try {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            return false;
        }
    }
}
