package com.valnovo.videoupload;

/**
 * Types of a short-video publish: what to upload, the result, and the listener.
 */
public class TXUGCPublishTypeDef {
    /** Result codes. */
    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_PARAM_ERROR = 1001;
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1003;

    /** What to publish: the upload signature from the app's server, the video and its cover. */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;

        @Override
        public String toString() {
            return "TXPublishResult{retCode=" + retCode + ", descMsg='" + descMsg + "', videoId='" + videoId
                    + "', videoURL='" + videoURL + "', coverURL='" + coverURL + "'}";
        }
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
