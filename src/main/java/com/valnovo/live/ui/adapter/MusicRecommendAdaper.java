/*
 * Lists recommended tracks, showing cover, title, singer and a collect icon per row, and drives
 * playback for the one row chosen through setPosition. Each row's use button downloads the track's
 * link and reports the saved path through onDownLoadFinishCallBack. Its collect button asks the
 * server to toggle the collected state, updates the icon from the reply and posts an
 * UpdateMusicCollect event. mPosition and mTogglePending are shared by every bind, so their order
 * matters: setPosition arms the flag and the first bind of the selected row consumes it.
 */
package com.valnovo.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.UpdateMusicCollect;
import com.valnovo.live.listener.DownloadListener;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.DownLoadMusicUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.view.IosLoadDialog;
import com.valnovo.live.view.ViewWidthWrapper;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only the row at mPosition is treated as selected. The first bind of that row after setPosition
 * flips its play state and starts or stops the player; later binds only show its state.
 */
public class MusicRecommendAdaper extends BaseAppQuickAdapter<MusicRespone, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so before setPosition every bind takes the reset branch.
     */
    private int mPosition=-1;
    /**
     * Set only by setPosition and cleared inside convert, so a single bind acts on each selection.
     */
    private boolean mTogglePending;
    /**
     * One dialog reference shared by all rows; each download start replaces it with a new dialog.
     */
    IosLoadDialog iosLoadDialog;
    onDownLoadFinishCallBack onDownLoadFinishCallBack;
    public MusicRecommendAdaper() {
        super(R.layout.recommend_music_item_list);
    }

    /**
     * Rebinds everything, so the selected row toggles its playback and all others reset to paused.
     */
    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
        mTogglePending = true;
        notifyDataSetChanged();
    }

    public void setOnDownLoadFinishCallBack( MusicRecommendAdaper.onDownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    @Override
        protected void convert(BaseViewHolder helper, MusicRespone item) {
        ImageView musicView=(ImageView) helper.getView(R.id.music_iv);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext,item.getImage(),musicView);
        helper.setText(R.id.music_name,item.getTitle())
                .setText(R.id.music_author,item.getSinger())
                .setImageResource(R.id.iv_use,R.mipmap.music_use);
        // Only 0 counts as not collected; any other value shows the selected icon.
        if(item.getIs_collect()==0){
            helper.setImageResource(R.id.iv_zan,R.mipmap.comment_unfocus);
        }else {
            helper.setImageResource(R.id.iv_zan,R.mipmap.collection_btn_select);
        }
        // Example: after setPosition(2), the first bind of row 2 takes the next branch and clears
        // the flag, so any later bind of row 2 lands here.
        if(mPosition==helper.getAdapterPosition()&&!mTogglePending){
            // Later binds of the selected row only show its current state.
            helper.setImageResource(R.id.music_play_state,item.isPlay()?R.mipmap.music_playing:R.mipmap.music_pause);
            helper.getView(R.id.iv_use).setVisibility(item.isPlay()?View.VISIBLE:View.GONE);
        }else if(mPosition==helper.getAdapterPosition()){
            // Cleared before toggling so any further bind of this row only shows the new state.
            mTogglePending=false;
            // Paused track: show the playing icon, mark it playing, grow the use button to 65 dp
            // over 300 ms if it is not shown, then play its link.
            if(!item.isPlay()){
                helper.setImageResource(R.id.music_play_state,R.mipmap.music_playing);
                item.setPlay(true);
                if(!helper.getView(R.id.iv_use).isShown()){
                    helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator;
                    objectAnimator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)),"width", DimensUtil.dp2px(mContext,65));
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                        }
                    });
                    }
                MediaPlayerUtils.getInstance().play(item.getLink());
            }else{
                // Playing track: show the pause icon, mark it paused, shrink the use button to
                // zero width and hide it after the animation, then stop the shared player.
                helper.setImageResource(R.id.music_play_state,R.mipmap.music_pause);
                item.setPlay(false);
                if(helper.getView(R.id.iv_use).isShown()){
                    ObjectAnimator objectAnimator;
                    objectAnimator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)),"width", DimensUtil.dp2px(mContext,0));
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.GONE);
                        }
                    });
                }
                MediaPlayerUtils.getInstance().stopPlayMusic();
            }
        }else{
            // Non-selected rows are forced to not playing, which is how choosing a new row resets
            // the previously selected one.
            item.setPlay(false);
            helper.setImageResource(R.id.music_play_state,R.mipmap.music_pause);
            helper.getView(R.id.iv_use).setVisibility(View.GONE);
        }
        // The loading dialog opens on download start and closes on finish or failure.
        helper.setOnClickListener(R.id.iv_use,(View v)->{
            downloadMusic(item, new DownloadListener() {
                @Override
                public void onStart() {
                    iosLoadDialog = new IosLoadDialog(mContext);
                    iosLoadDialog.show();
                }
                @Override
                public void onProgress(int currentLength) {
                    Log.d("MusicRecommend","currentLength="+currentLength);
                }
                @Override
                public void onFinish(String localPath) {
                    if(iosLoadDialog!=null&&iosLoadDialog.isShowing()){
                            iosLoadDialog.dismiss();
                        }
                    if(onDownLoadFinishCallBack!=null){
                        // Reports the local path together with this row's title and music id.
                        onDownLoadFinishCallBack.onDownLoadFinish(localPath,item.getTitle(),item.getMusic_id());
                    }
                }
                @Override
                public void onFailure(String errorInfo) {
                    MyToast.INSTANCE.show(mContext,errorInfo);
                    if(iosLoadDialog!=null&&iosLoadDialog.isShowing()){
                            iosLoadDialog.dismiss();
                        }
                }
            });
        });
        helper.setOnClickListener(R.id.iv_zan,(View v)->{
            Map<String,Object>params=new HashMap<>();
            // The server request carries the track's music id as target_id and the type "music".
            params.put("target_id",item.getMusic_id());
            params.put("type","music");
            // The context is cast to Activity, so this adapter needs an Activity context; the
            // request's disposable is handed to addCompositeDisposable.
            AppApiService.getInstance().submitcollect(params, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext,false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }
                @Override
                public void onSuccess(BaseResponse<ChangeState> entity) {
                    // The returned status decides the new state: 1 marks collected, any other
                    // value uncollected, whatever the state before the tap.
                    if(entity.getData().getStatus()==1){
                        item.setIs_collect(1);
                        helper.setImageResource(R.id.iv_zan,R.mipmap.collection_btn_select);
                    }else {
                        item.setIs_collect(0);
                        helper.setImageResource(R.id.iv_zan,R.mipmap.comment_unfocus);
                    }
                    // Posted after either outcome, so listeners learn that collected music
                    // changed.
                    EventBus.getDefault().post(new UpdateMusicCollect("collect_music"));

                }
                @Override
                public void onError(int code, String msg) {
                }
            });
        });
    }
    /**
     * onStart runs synchronously before the request is enqueued. A successful response is handed
     * with the same listener to writeMusicToDir; a non-success response reports the downloadError
     * string, and a network failure reports the throwable's message.
     */
    public void downloadMusic(MusicRespone itemBean, @NonNull DownloadListener callBack) {
        callBack.onStart();
        AppApiService.getInstance().download(itemBean.getLink()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext,itemBean, response, callBack);
                } else {
                    callBack.onFailure(StringUtils.getString(R.string.downloadError));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(t.getMessage());
            }
        });
    }
    /**
     * Receives the local file path, title and music id of a finished download.
     */
    public interface onDownLoadFinishCallBack{
            void onDownLoadFinish(String musicPath,String musicName,String musicId);
        }
}
