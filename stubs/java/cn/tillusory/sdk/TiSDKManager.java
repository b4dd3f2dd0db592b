// Stand-in for the TiSDK beauty engine's TiSDKManager: with its licence refused (see TiSDK) it renders nothing and hands every frame back unchanged.
package cn.tillusory.sdk;

import cn.tillusory.sdk.bean.TiRotation;

public class TiSDKManager {
    private static final TiSDKManager INSTANCE = new TiSDKManager();
    private boolean mTrackerHandlerEnabled;

    public static TiSDKManager getInstance() {
        return INSTANCE;
    }

    /** Answers the texture to show: the unlicensed engine applies no effect, so the input texture. */
    public int renderTexture2D(int textureId, int width, int height, TiRotation rotation, boolean mirror) {
        return textureId;
    }

    public void setTrackerHandlerEnabled(boolean enabled) {
        mTrackerHandlerEnabled = enabled;
    }

    public void destroy() {
        mTrackerHandlerEnabled = false;
    }
}
