/*
 * Handles the response to a request returning a list of CloseRoomBean by ending the broadcast on
 * the activity. Its subscription is added to the activity's composite disposable, and both
 * outcomes stop the video player and show the end dialog for the current room.
 */
package com.valnovo.live.ui.activity;

import android.content.Context;

import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.bean.CloseRoomBean;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

class StartLiveActivity$45 extends NetObserver<BaseResponse<List<CloseRoomBean>>> {
    final /* synthetic */ StartLiveActivity this$0;


    StartLiveActivity$45(final StartLiveActivity this$0, Context context, boolean isShowLoad) {
        super(context, isShowLoad);
        this.this$0 = this$0;

    }

    @Override
    public void disposable(Disposable disposable) {
        this$0.addCompositeDisposable(disposable);
    }

    @Override
    public void onSuccess(BaseResponse<List<CloseRoomBean>> entity) {
        this$0.videoPlayerEnd();
        this$0.showLiveEndDialog(this$0.roomId, "anchor");
    }

    @Override
    public void onError(int code, String msg) {
        // Failure runs the same two steps as success, so the end dialog appears even if the close
        // request fails; the response body is never read.
        this$0.videoPlayerEnd();
        this$0.showLiveEndDialog(this$0.roomId, "anchor");
    }
}
