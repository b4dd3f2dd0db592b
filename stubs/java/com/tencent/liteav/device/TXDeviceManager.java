// Stand-in for the LiteAV SDK's TXDeviceManager: the pusher's camera settings, kept as set (there is no camera).
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean mFrontCamera = true;
    private boolean mAutoFocus;
    private boolean mTorch;

    public int switchCamera(boolean frontCamera) {
        mFrontCamera = frontCamera;
        return 0;
    }

    public int enableCameraAutoFocus(boolean enable) {
        mAutoFocus = enable;
        return 0;
    }

    public boolean enableCameraTorch(boolean enable) {
        mTorch = enable;
        return true;
    }
}
