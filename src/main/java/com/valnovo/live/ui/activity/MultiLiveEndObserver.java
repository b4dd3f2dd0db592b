/*
 * Handles the response to a request made from MultiLiveActivity, and success and error end the
 * same way. In both cases it stops the activity's video player and shows the live-end dialog for
 * activity.roomId with the role "anchor", without reading the response body. Its subscription is
 * added to the activity's composite disposable, so it is cleared along with the activity's other
 * requests.
 */
package com.valnovo.live.ui.activity;

import android.content.Context;

import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.bean.CloseRoomBean;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

class MultiLiveEndObserver extends NetObserver<BaseResponse<List<CloseRoomBean>>> {

    final MultiLiveActivity activity;

    MultiLiveEndObserver(MultiLiveActivity activity, Context context, boolean isShowLoading) {
        super(context, isShowLoading);
        this.activity = activity;
    }

    @Override
    public void disposable(Disposable d) {
        activity.addCompositeDisposable(d);
    }

    @Override
    public void onSuccess(BaseResponse<List<CloseRoomBean>> entity) {
        activity.videoPlayerEnd();
        activity.showLiveEndDialog(activity.roomId, "anchor");
    }

    @Override
    public void onError(int code, String msg) {
        activity.videoPlayerEnd();
        activity.showLiveEndDialog(activity.roomId, "anchor");
    }
}
