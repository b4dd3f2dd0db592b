/*
 * Accumulates viewing time per video in memory and uploads it in batches. A caller marks a start
 * with setSartTime, then doWatch adds the milliseconds since that mark to the record for that
 * video id, or creates a record. When five or more records are held, the private watch posts a
 * JSON snapshot of them under "data". The public watch overload posts a given list directly and
 * leaves the held records alone.
 */
package com.valnovo.live.utils;

import com.google.gson.Gson;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.VideoWatch;
import com.valnovo.live.entity.response.VideoRecord;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoWatchUtil {
    /**
     * Holds at most one record per video id; both doWatch and the upload success callback read and
     * change this list.
     */
    private ArrayList<VideoRecord> dataLooks = new ArrayList<>();
    /**
     * Zero means no start has been marked; doWatch then records nothing but still checks the batch
     * size.
     */
    private long startlookTime = 0;
    /**
     * The holder class is initialized on the first getInstance call, and the JVM makes that
     * initialization thread-safe.
     */
    private static class SingletonHolder{
        private static final VideoWatchUtil instance = new VideoWatchUtil();
    }

    public static VideoWatchUtil getInstance(){
        return SingletonHolder.instance;
    }
    public void setSartTime(){
        startlookTime=System.currentTimeMillis();
    }
    public void doWatch(String videoId){
        // doWatch never resets the mark, so each call measures from the last setSartTime; a mark
        // at 10,000 ms and a call at 13,500 ms add 3,500 ms.
        if(startlookTime>0){
            for(int i=0;i<dataLooks.size();i++){
                if(dataLooks.get(i).getVideo_id().equals(videoId)){
                    dataLooks.get(i).setDuration(dataLooks.get(i).getDuration()+(System.currentTimeMillis()-startlookTime));
                    // Returning here skips the batch-size check, so only a new record can trigger
                    // an upload.
                    return;
                }
            }
            VideoRecord videoWatch=new VideoRecord();
            videoWatch.setVideo_id(videoId);
            videoWatch.setStart_time(startlookTime);
            videoWatch.setDuration((System.currentTimeMillis()-startlookTime));
            dataLooks.add(videoWatch);
        }
        // Sent records are removed only on a successful response, so records stay in the list after
        // an upload error.
        if(dataLooks.size()>=(5)){
            watch();
        }
    }
    private void watch(){
        Map<String,Object> map=new HashMap<>();
        // The snapshot lets records added while the request is in flight survive the removeAll on
        // success.
        final List<VideoRecord> sent = new ArrayList<>(dataLooks);
        map.put("data",new Gson().toJson(sent));
        AppApiService.getInstance().watch(map, new NetObserver<BaseResponse>(MyApplication.getInstance().getApplicationContext(),false) {
            @Override
            public void onSuccess(BaseResponse entity) {
                dataLooks.removeAll(sent);
            }
            @Override
            public void disposable(Disposable d) {
            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
    /**
     * The parameter shadows the field, so only the given list is sent, and the response is
     * ignored.
     */
    public void watch(List<VideoWatch> dataLooks){
        Map<String,Object> map=new HashMap<>();
        map.put("data",new Gson().toJson(dataLooks));
        AppApiService.getInstance().watch(map, new NetObserver<BaseResponse>(MyApplication.getInstance().getApplicationContext(),false) {
            @Override
            public void onSuccess(BaseResponse entity) {
            }
            @Override
            public void disposable(Disposable d) {
            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
