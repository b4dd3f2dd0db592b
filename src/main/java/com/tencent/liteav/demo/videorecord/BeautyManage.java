/*
 * Runs each camera frame from a short-video recorder or a live pusher through TiSDKManager's
 * renderTexture2D, and shows the beauty panel over the activity. A caller takes the single shared
 * instance and calls addContentView to start the SDK and attach the panel. It then calls
 * setTXCameraRecord or setTXLivePusher, which registers a frame callback. Both callbacks read
 * isFrontCamera on every frame, so setFrontCamera takes effect on the next frame. onDestroy
 * detaches the panel, stops the pusher and clears every reference and flag, so the same instance
 * can serve a later session.
 */
package com.tencent.liteav.demo.videorecord;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.tillusory.sdk.TiSDK;
import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.sdk.bean.TiRotation;
import cn.tillusory.tiui.TiPanelLayout;

import com.star.baselibrary.util.SPUtils;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.ugc.TXUGCRecord;

public class BeautyManage {
    private static BeautyManage beautyManage;
    private TXUGCRecord mTXCameraRecord;
    private V2TXLivePusher mTXLivePusher;
    public TiPanelLayout mTiPanelLayout;
    private boolean isFrontCamera = true;

    /**
     * The callback is registered straight away; if the recorder is null, addListener only logs and
     * registers nothing.
     */
    public void setTXCameraRecord(TXUGCRecord mTXCameraRecord) {
        this.mTXCameraRecord = mTXCameraRecord;
        addListener();
    }

    /**
     * The pusher must be non-null, because addLiveListener calls into it with no check.
     */
    public void setTXLivePusher(V2TXLivePusher mTxLivePusher) {
        this.mTXLivePusher = mTxLivePusher;
        addLiveListener();
    }

    /**
     * Returns 0 until addContentView has built a panel.
     */
    public int getTextureId() {
        return mTiPanelLayout == null ? 0 : mTiPanelLayout.textureId;
    }

    private void addLiveListener() {
        // Frames are requested as 2D textures, so srcFrame.texture.textureId can go straight into
        // renderTexture2D.
        mTXLivePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
        mTXLivePusher.setObserver(new V2TXLivePusherObserver() {

            @Override
            public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
                // The processed texture id replaces the output frame's id. Rotation is fixed at
                // zero and the front-camera flag is read fresh on each frame.
                dstFrame.texture.textureId = TiSDKManager.getInstance().renderTexture2D(srcFrame.texture.textureId,
                        srcFrame.width, srcFrame.height, TiRotation.CLOCKWISE_ROTATION_0, isFrontCamera);
                return super.onProcessVideoFrame(srcFrame, dstFrame);
            }

            @Override
            public void onGLContextDestroyed() {
                super.onGLContextDestroyed();
                // The shared TiSDKManager is torn down together with the pusher's GL context.
                TiSDKManager.getInstance().destroy();
            }
        });
    }

    public void setFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static BeautyManage getInstance() {
        if (beautyManage == null) {
            synchronized (BeautyManage.class) {
                if (beautyManage == null) {
                    beautyManage = new BeautyManage();
                }
            }
        }
        return beautyManage;
    }

    private String getKey() {
        // The key is read from shared preferences under "beauty_key", with a literal fallback when
        // nothing is stored.
        return SPUtils.getInstance().getString("beauty_key", "YOUR_TI_SDK_KEY");
    }

    public void addContentView(Context context) {
        addContentView(context, false);
    }

    public void addContentView(Context context, boolean isPreview) {
        // The SDK is initialised on every call, always with the application context rather than
        // the activity.
        TiSDK.initSDK(getInstance().getKey(), context.getApplicationContext());
        mTiPanelLayout = new TiPanelLayout(context, isPreview).init(TiSDKManager.getInstance());
        // The panel is created and kept in mTiPanelLayout in both branches, but it is attached
        // only to a FragmentActivity; any other context just logs an error.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).addContentView(mTiPanelLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            Log.e("BeautyManage", "context所属异常");
        }
    }


    private void addListener() {
        if (mTXCameraRecord == null) {
            Log.e("控件异常===", "mTXCameraRecord为null");
            return;
        }
        mTXCameraRecord.setVideoProcessListener(new TXUGCRecord.VideoCustomProcessListener() {


            @Override
            public int onTextureCustomProcess(int i, int i1, int i2) {
                // The recorder's three arguments are passed in the order renderTexture2D takes
                // them (texture, width, height), and its result is returned to the recorder as the
                // texture to use.
                return TiSDKManager.getInstance().renderTexture2D(i, i1, i2, TiRotation.CLOCKWISE_ROTATION_0, isFrontCamera);
            }


            @Override
            public void onDetectFacePoints(float[] floats) {

            }

            @Override
            public void onTextureDestroyed() {
                TiSDKManager.getInstance().destroy();
            }
        });
    }

    public void setBeautyLayoutVisible() {
        if (mTiPanelLayout == null) {
            Log.e("BeautyManage", "请先初始化布局！！！");
            return;
        }
        mTiPanelLayout.beautyVisible();
    }
    public void onlyStartFilter() {
        if (mTiPanelLayout == null) {
            Log.e("BeautyManage", "请先初始化布局！！！");
            return;
        }
        mTiPanelLayout.onlyStartFilter();
    }

    public int getBeautyLayoutVisibility() {
        if (mTiPanelLayout == null) {
            Log.e("BeautyManage", "请先初始化布局！！！");
            // -1 marks the missing panel for callers.
            return -1;
        }
        return mTiPanelLayout.getBeautyAlwaysVisibility();
    }

    public void setBeautyLayoutGone() {
        if (mTiPanelLayout == null) {
            Log.e("BeautyManage", "请先初始化布局！！！");
            return;
        }
        mTiPanelLayout.beautyAlwaysGone();
    }

    public void onDestroy() {
        if (mTiPanelLayout!=null){
            // With no panel there is nothing to detach; the pusher and recorder are still released below.
            ViewGroup viewGroup = ((ViewGroup) mTiPanelLayout.getParent());
            if (viewGroup!=null){
                viewGroup.removeView(mTiPanelLayout);
            }
        }
        if (mTXLivePusher != null) {
            mTXLivePusher.stopCamera();
            // isPushing reports an int, and 1 means a push is active; stopPush runs only then,
            // after the camera is stopped.
            if (mTXLivePusher.isPushing()==1) {
                mTXLivePusher.stopPush();
            }
            mTXLivePusher = null;
        }
        mTXCameraRecord = null;
        mTXLivePusher = null;
        mTiPanelLayout = null;
        // Restores the field's initial value, so the next session starts with the front-camera
        // flag set.
        this.isFrontCamera = true;
    }

}
