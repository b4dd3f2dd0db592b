/*
 * Hands out one shared instance through getInstance; the class itself holds no fields and no other
 * behavior.
 */
package com.valnovo.live.push.im;

public class CustomNotificationCache {

    public static CustomNotificationCache getInstance() {
        return CustomNotificationCache.InstanceHolder.instance;
    }

    /**
     * The JVM initializes this nested class only when it is first used, so the instance is built
     * on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final CustomNotificationCache instance = new CustomNotificationCache();
    }
}
