package com.valnovo.videoupload.uploadmodule;

/**
 * What the running upload is: its sign (the queued video's key), its progress in percent and the
 * list row that shows it.
 */
public class VideoUploadController {
    private static final VideoUploadController INSTANCE = new VideoUploadController();

    private volatile String uploadsign = "";
    private volatile float uploadpro;
    private volatile int uploadPosition;

    public static VideoUploadController getInsatance() {
        return INSTANCE;
    }

    public String getUploadsign() {
        return uploadsign;
    }

    public void setUploadsign(String uploadsign) {
        this.uploadsign = uploadsign == null ? "" : uploadsign;
    }

    /** Progress of the running upload, 0 to 100. */
    public float getUploadpro() {
        return uploadpro;
    }

    public void setUploadpro(float uploadpro) {
        this.uploadpro = uploadpro;
    }

    public int getUploadPosition() {
        return uploadPosition;
    }

    public void setUploadPosition(int uploadPosition) {
        this.uploadPosition = uploadPosition;
    }

    /** Nothing is uploading any more. */
    public void clear() {
        uploadsign = "";
        uploadpro = 0;
    }
}
