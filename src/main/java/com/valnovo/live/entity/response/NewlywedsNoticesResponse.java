package com.valnovo.live.entity.response;

public class NewlywedsNoticesResponse {

    private String id;
    private String url;
    private ImageInfoBean image_info;
    private ImageBean image;
    private String allow_close;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public ImageInfoBean getImage_info() {
        return image_info;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getAllow_close() {
        return allow_close;
    }

    public static class ImageInfoBean {

        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        public static class CommonBean {

            private int height;
            private int width;

            public int getHeight() {
                return height;
            }

            public int getWidth() {
                return width;
            }
        }
    }

    public static class ImageBean {

        private String common;

        public String getCommon() {
            return common;
        }
    }
}
