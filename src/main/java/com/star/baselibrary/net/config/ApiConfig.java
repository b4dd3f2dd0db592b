/*
 * Lazily created singleton that resolves a HostType to its base server URL. The holder class
 * delays creating the instance until getInstance first runs, and class initialization makes that
 * creation happen once.
 */
package com.star.baselibrary.net.config;

public class ApiConfig {
    /**
     * network timeout
     */
    public static final int DEFAULT_TIMEOUT = 5000;

    private static class ApiConfigHolder {
        private static final ApiConfig INSTANCE = new ApiConfig();
    }

    public static ApiConfig getInstance() {
        return ApiConfigHolder.INSTANCE;
    }

    private ApiConfig() {
    }

    /**
     * A null type throws NullPointerException at the switch. Both enum values return their own
     * getHost().
     */
    public String getServerUrl(HostType type) {
        String serverUrl;
        switch (type) {
            case TEST_HOST:
                serverUrl = HostType.TEST_HOST.getHost();
                break;
            case MAIN_HOST:
                serverUrl = HostType.MAIN_HOST.getHost();
                break;
            default:
                serverUrl = HostType.MAIN_HOST.getHost();
                break;
        }
        return serverUrl;
    }
}
