package com.star.baselibrary.net.config;

public enum HostType {
    /**
     * 正式服
     */
    MAIN_HOST("https://api.service.example/"),
    /**
     * 测试服
     */
    TEST_HOST("https://api.service.example/");

    private String host;

    /**
     * getHost() answers the valnovo.api setting when it is set, else the host given here.
     */
    HostType(String host) {
        this.host = host;
    }

    public String getHost() {
        return System.getProperty("valnovo.api", host);
    }

    /** The storage SDK's upload zone: uploads go to the valnovo.api setting's server (upload/), as the other hosts do; null (the SDK's own) when unset. */
    public static com.qiniu.android.common.Zone uploadZone() {
        final String api = System.getProperty("valnovo.api");
        return api == null ? null : new com.qiniu.android.common.Zone() {
            @Override
            public String upHost(String token, boolean useHttps, String frozenDomain) {
                return api + "upload/";
            }

            @Override
            public void frozenDomain(String upHost) {
            }

            @Override
            public void preQuery(String token, QueryHandler complete) {
                complete.onSuccess();
            }

            @Override
            public boolean preQuery(String token) {
                return true;
            }
        };
    }
}
