package com.valnovo.videoupload.uploadmodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valnovo.db.DbUploadUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.videoupload.TXUGCPublish;
import com.valnovo.videoupload.TXUGCPublishTypeDef;
import com.valnovo.videoupload.event.AddDeleteVideoChangedEvent;
import com.valnovo.videoupload.event.AddVideoEvevt;
import com.valnovo.videoupload.event.MyLoadUIChangedEvent;
import com.valnovo.videoupload.event.VideoUpProgressChangeEvent;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The queue of short videos waiting to be published, kept in the database so it survives a
 * restart. Once started it uploads them one at a time (state 2 waiting, 3 uploading, 4 failed):
 * the file goes to the video service, then the post (text, topics, friends, place, goods ...) is
 * published on the app's server and the entry leaves the queue. Changes are announced with
 * MyLoadUIChangedEvent and progress with VideoUpProgressChangeEvent.
 */
public class HttpUploadManager {
    public static final int STATE_WAITING = 2;
    public static final int STATE_UPLOADING = 3;
    public static final int STATE_FAILED = 4;
    private static final String TAG = "HttpUploadManager";
    private static final HttpUploadManager INSTANCE = new HttpUploadManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private VideoUpload running;

    public static HttpUploadManager getInstance() {
        return INSTANCE;
    }

    /** Starts working through the queue; uploads left running by a previous process are retried. */
    public void startserver(Context context) {
        this.context = context.getApplicationContext();
        mainHandler.post(this::next);
    }

    /** All queued videos, oldest first. */
    public List<VideoUpload> selsectAllVideo() {
        List<VideoUpload> all = DbUploadUtil.getInstance().queryUploadAll();
        return all == null ? new ArrayList<VideoUpload>() : all;
    }

    /** Queues a video (state waiting) and starts it when nothing else is uploading. */
    public void addVideo(VideoUpload upload) {
        upload.setMState(STATE_WAITING);
        DbUploadUtil.getInstance().save(upload);
        EventBus.getDefault().post(new AddDeleteVideoChangedEvent());
        EventBus.getDefault().post(new MyLoadUIChangedEvent());
        mainHandler.post(this::next);
    }

    /** Removes a video from the queue; the running upload's result is then ignored. */
    public void deleteVideo(VideoUpload upload) {
        if (upload == null) {
            return;
        }
        if (running != null && running.getSign() != null && running.getSign().equals(upload.getSign())) {
            running = null;
            VideoUploadController.getInsatance().clear();
        }
        DbUploadUtil.getInstance().deleteUploadinfo(upload);
        EventBus.getDefault().post(new AddDeleteVideoChangedEvent());
        EventBus.getDefault().post(new MyLoadUIChangedEvent());
        mainHandler.post(this::next);
    }

    /** Starts the first waiting (or interrupted) video when nothing is uploading. */
    private void next() {
        if (running != null || context == null) {
            return;
        }
        for (VideoUpload upload : selsectAllVideo()) {
            if (upload.getMState() == STATE_WAITING || upload.getMState() == STATE_UPLOADING) {
                start(upload);
                return;
            }
        }
    }

    private void start(final VideoUpload upload) {
        running = upload;
        upload.setMState(STATE_UPLOADING);
        DbUploadUtil.getInstance().update(upload);
        VideoUploadController.getInsatance().setUploadsign(upload.getSign());
        VideoUploadController.getInsatance().setUploadpro(0);
        EventBus.getDefault().post(new MyLoadUIChangedEvent());

        TXUGCPublish publish = new TXUGCPublish(context);
        publish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                if (running != upload || totalBytes <= 0) {
                    return;
                }
                VideoUploadController.getInsatance().setUploadpro(uploadBytes * 100f / totalBytes);
                EventBus.getDefault().post(new VideoUpProgressChangeEvent());
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                if (running != upload) {
                    return;
                }
                if (result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
                    upload.setVideo_url(result.videoURL);
                    upload.setCover_url(result.coverURL);
                    publishFilm(upload);
                } else {
                    Log.w(TAG, "upload failed: " + result);
                    fail(upload);
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = upload.getSign();
        param.videoPath = upload.getVideoPath();
        param.coverPath = upload.getCoverPath();
        if (publish.publishVideo(param) != 0) {
            fail(upload);
        }
    }

    /** Publishes the uploaded video's post on the app's server. */
    private void publishFilm(final VideoUpload upload) {
        Map<String, Object> map = new HashMap<>();
        map.put("upload_id", upload.getUpload_id());
        map.put("describe", upload.getDescribe());
        map.put("title", upload.getTitle());
        map.put("video_url", upload.getVideo_url());
        map.put("cover_url", upload.getCover_url());
        map.put("duration", upload.getDuration());
        map.put("is_down", upload.getIs_down());
        map.put("topic", upload.getTopic());
        map.put("friends", upload.getFriends());
        map.put("visible", upload.getVisible());
        map.put("music_id", upload.getMusic_id());
        map.put("location_name", upload.getLocation_name());
        map.put("lng", upload.getLng());
        map.put("lat", upload.getLat());
        map.put("poi_id", upload.getPoi_id());
        map.put("goods_id", upload.getGoods_id());
        map.put("goods_type", upload.getGoods_type());
        map.put("regeo_level", upload.getRegeo_level());
        map.put("is_synchro", upload.getIs_synchro());
        AppApiService.getInstance().publishFilm(map, new NetObserver<BaseResponse>(context, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (running != upload) {
                    return;
                }
                running = null;
                VideoUploadController.getInsatance().clear();
                DbUploadUtil.getInstance().deleteUploadinfo(upload);
                EventBus.getDefault().post(new MyLoadUIChangedEvent());
                EventBus.getDefault().post(new AddVideoEvevt());
                next();
            }

            @Override
            public void onError(int code, String msg) {
                Log.w(TAG, "publish failed: " + code + " " + msg);
                if (running != upload) {
                    return;
                }
                fail(upload);
            }
        });
    }

    private void fail(VideoUpload upload) {
        if (running == upload) {
            running = null;
        }
        VideoUploadController.getInsatance().clear();
        upload.setMState(STATE_FAILED);
        DbUploadUtil.getInstance().update(upload);
        EventBus.getDefault().post(new MyLoadUIChangedEvent());
        next();
    }
}
