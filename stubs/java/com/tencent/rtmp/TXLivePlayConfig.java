// Stand-in for the LiteAV SDK's TXLivePlayConfig: the player settings, kept as set.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    boolean autoAdjustCacheTime;
    float cacheTime;
    float maxAutoAdjustCacheTime;
    float minAutoAdjustCacheTime;
    int connectRetryCount;
    int connectRetryInterval;
    boolean enableNearestIP;

    public void setAutoAdjustCacheTime(boolean enable) {
        autoAdjustCacheTime = enable;
    }

    public void setCacheTime(float seconds) {
        cacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }

    public void setEnableNearestIP(boolean enable) {
        enableNearestIP = enable;
    }

    // Getters: Kotlin callers set these as properties, which needs the getter beside the setter.
    public boolean isAutoAdjustCacheTime() { return autoAdjustCacheTime; }
    public float getCacheTime() { return cacheTime; }
    public int getConnectRetryCount() { return connectRetryCount; }
    public int getConnectRetryInterval() { return connectRetryInterval; }
    public boolean isEnableNearestIP() { return enableNearestIP; }
}
