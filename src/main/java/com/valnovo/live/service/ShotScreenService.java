/*
 * Captures one frame of the screen, saves it as a PNG file and hands the bitmap to the application
 * object. On creation the service registers on the default EventBus, reads the default display's
 * size and density, and allocates an RGBA ImageReader of that size. A startShotScreen event runs
 * startScreenShot, which after 5 ms mirrors the display into the reader's surface through a
 * MediaProjection built from the stored result Intent, then after 100 ms reads the latest frame.
 * An empty reader schedules the whole sequence again; a frame goes to SaveTask, which writes the
 * file off the main thread and posts startShotFinishScreen with true or false. The result Intent,
 * projection and virtual display are static, so they outlive a single service instance, and
 * setResultData must be called before any projection can be built.
 */
package com.valnovo.live.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.valnovo.live.application.MyApplication;
import com.valnovo.live.event.startShotFinishScreen;
import com.valnovo.live.event.startShotScreen;
import com.valnovo.live.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShotScreenService extends Service {
    private EventBus bus = EventBus.getDefault();
    private WindowManager.LayoutParams mLayoutParams;
    private ImageView mFloatView;
    private WindowManager mWindowManager;
    private int mScreenDensity;
    private int mScreenWidth;
    private int mScreenHeight;
    private GestureDetector mGestureDetector;

    /**
     * Permission result passed to getMediaProjection with RESULT_OK; while it is null no
     * projection is built and setUpMediaProjection starts the launcher instead.
     */
    private static Intent mResultData = null;
    /**
     * Static so a later instance of the service reuses the same projection; onDestroy stops it and
     * sets it back to null.
     */
    private static MediaProjection mMediaProjection;
    private ImageReader mImageReader;
    private static VirtualDisplay mVirtualDisplay;

    private static final String TAG = "ShotScreenService";
    /**
     * Copies all extras of screenIntent into an Intent aimed at this service; a null screenIntent
     * gives an Intent with no extras.
     */
    public static Intent newIntent(Context context, Intent screenIntent) {
        Intent intent = new Intent(context, ShotScreenService.class);
        if (screenIntent != null) {
            intent.putExtras(screenIntent);
        }
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Size and density are read once here and used unchanged for the reader and for every
        // virtual display this instance creates.
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        mScreenDensity = metrics.densityDpi;
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        // The reader has to exist before virtualDisplay asks for its surface.
        createImageReader();
    }

    public static Intent getResultData() {
        return mResultData;
    }

    public static void setResultData(Intent resultData) {
        mResultData = resultData;
    }

    public void startScreenShot() {
        // The Handler binds to the calling thread's Looper, which is the main thread when reached
        // from the MAIN-mode event handler or from startCapture's retry. The two delays give the
        // mirrored display about 95 ms to render a frame before it is read.
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                //start virtual
                startVirtual();
            }
        }, 5);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                //capture the screen
                startCapture();
            }
        }, 100);


    }

    private void createImageReader() {
        //屏幕宽高的RGBA图片，ImageReader最多缓存1张图片。
        mImageReader = ImageReader.newInstance(mScreenWidth, mScreenHeight, PixelFormat.RGBA_8888, 1);
    }

    private void startVirtual() {
        // If no projection can be built, nothing is mirrored and startCapture later returns early.
        if (mMediaProjection != null) {
            virtualDisplay();
        } else {
            setUpMediaProjection();
            if (mMediaProjection != null) {
                virtualDisplay();
            }
        }
    }

    private void setUpMediaProjection() {
        // Without a permission result the launcher activity is opened and the projection stays
        // null.
        if (mResultData == null) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        } else {
            mMediaProjection = getMediaProjectionManager().getMediaProjection(Activity.RESULT_OK, mResultData);
        }
    }

    private MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    //创建虚拟
    private void virtualDisplay() {
        // Releasing the previous display first means each retry replaces it instead of adding
        // another mirror.
        stopVirtual();
        // AUTO_MIRROR copies the default display's content; frames land in the reader's surface.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen-mirror", mScreenWidth, mScreenHeight, mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                 mImageReader.getSurface(), null, null);
    }

    private void startCapture() {
        // Without a projection no frame can come, so the sequence is not started again.
        if (mMediaProjection == null) {
            return;
        }
        // Returns null when no frame has reached the reader yet.
        Image image = mImageReader.acquireLatestImage();

        if (image == null) {
           // Reruns the full sequence, including a fresh virtual display, until a frame arrives.
           startScreenShot();
        } else {
            // SaveTask closes the image after copying its pixels.
            new SaveTask(this).execute(image);
        }
    }

    private void tearDownMediaProjection() {
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
    }

    private void stopVirtual() {
        if (mVirtualDisplay == null) {
            return;
        }
        mVirtualDisplay.release();
        mVirtualDisplay = null;
    }

    @SuppressLint("StaticFieldLeak")
    public static class SaveTask extends AsyncTask<Image, Void, Bitmap> {
        private WeakReference<ShotScreenService> serviceWeakReference;
        public SaveTask(ShotScreenService screenService){
            serviceWeakReference = new WeakReference<>(screenService);
        }


        @Override
        protected Bitmap doInBackground(Image... params) {

            ShotScreenService shotScreenService = serviceWeakReference.get();
            if (shotScreenService == null) {
                return null;
            }

            if (params == null || params.length < 1 || params[0] == null) {

                return null;
            }

            Image image = params[0];

            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            //每个像素的间距
            int pixelStride = planes[0].getPixelStride();
            //每行的间距
            int rowStride = planes[0].getRowStride();
            // Bytes each row carries beyond its pixels. Example: width 1080, pixelStride 4,
            // rowStride 4352 gives 4352 - 4320 = 32, so the bitmap is 1080 + 32/4 = 1088 wide and
            // the row layout of the buffer matches the copy.
            int rowPadding = rowStride - pixelStride * width;
            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            // Crops off the padding columns, giving the 1080-wide image of the example above.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            // The reader holds at most one image, so closing frees its slot for the next capture.
            image.close();

            File fileImage = null;
            if (bitmap != null) {
                try {
                    fileImage = new File(FileUtils.createfilename(shotScreenService.getApplicationContext()));
                    if (!fileImage.exists()) {
                        fileImage.createNewFile();
                    }

                    try (FileOutputStream out = new FileOutputStream(fileImage)) {
                        // PNG is lossless and ignores the quality argument.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    }
                    // Asks the media scanner to index the new file so gallery apps can list it.
                    Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(fileImage);
                    media.setData(contentUri);
                    shotScreenService.sendBroadcast(media);

                } catch (FileNotFoundException e) {
                    // On write failure the file is dropped, so null is returned and the finish
                    // event carries false.
                    fileImage = null;
                    e.printStackTrace();
                } catch (IOException e) {
                    fileImage = null;
                    e.printStackTrace();
                }
            }

            if (fileImage != null) {
                return bitmap;
            }

            return null;

        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ShotScreenService shotScreenService = serviceWeakReference.get();
            if (shotScreenService == null) {
                return;
            }

            if (bitmap != null) {
                MyApplication application = (MyApplication) shotScreenService.getApplication();
                application.setmScreenCaptureBitmap(bitmap);
                EventBus.getDefault().post(new startShotFinishScreen(true));
            } else {
                EventBus.getDefault().post(new startShotFinishScreen(false));
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: stop events, remove the floating view if one was added, release the
        // display, then stop the projection.
        bus.unregister(this);

        if (mFloatView != null) {
            mWindowManager.removeView(mFloatView);
        }

        stopVirtual();

        tearDownMediaProjection();

    }

    /**
     * 截屏
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotScreen event){
        // Runs on the main thread, so the delayed steps in startScreenShot run there too.
        startScreenShot();
    }
}
