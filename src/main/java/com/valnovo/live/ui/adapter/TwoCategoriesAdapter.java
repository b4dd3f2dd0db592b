/*
 * Binds music rows with the title, singer, cover, collect icon and play state, and widens or
 * collapses the row's use button with a width animation that follows the item's isPlay flag.
 * Tapping the collect icon sends a collect toggle to the server; on success it writes the returned
 * status back into the item, swaps the icon and posts an EventBus event. Tapping the use button
 * runs downloadMusic, which drives a DownloadListener: onStart shows a loading dialog, and
 * onFinish or onFailure dismiss it. A finished download also passes its local path, title and id
 * to the registered DownLoadFinishCallBack.
 */
package com.valnovo.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.UpdateMusicCollect;
import com.valnovo.live.listener.DownLoadFinishCallBack;
import com.valnovo.live.listener.DownloadListener;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.DownLoadMusicUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.IosLoadDialog;
import com.valnovo.live.view.ViewWidthWrapper;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoCategoriesAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {
    /**
     * Receives the local path, title and music id after a download finishes; while null, a
     * finished download only dismisses the dialog.
     */
    private DownLoadFinishCallBack onDownLoadFinishCallBack;

    public void setOnDownLoadFinishCallBack(DownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    /**
     * One field shared by all rows and reassigned on every download start, so it always refers to
     * the dialog of the most recently started download.
     */
    private IosLoadDialog iosLoadDialog;

    /**
     * The list is handed to BaseQuickAdapter, and each row is inflated from
     * layout_two_categories_item.
     */
    public TwoCategoriesAdapter(List<MusicRespone> data) {
        super(R.layout.layout_two_categories_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {

        // Rows are recycled, so the use button image is set again on every bind.
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.music_use);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), (ImageView) helper.getView(R.id.music_iv));
        // is_collect 0 means not collected; any other value shows the selected icon.
        if (item.getIs_collect() == 0) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
        }

        if (item.isPlay()) {
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
            // The expand animation runs only when the button is hidden, so binding a playing row
            // again does not restart it; it animates the width from its current value to 65dp
            // through ViewWidthWrapper's "width" property.
            if (!helper.getView(R.id.iv_use).isShown()) {
                helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                ObjectAnimator oa = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 65));
                oa.setDuration(300);
                oa.start();
                // The listener is attached just after start, but the end callback still fires once
                // the 300 ms run completes.
                oa.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);

                    }
                });
            }
        } else {
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            // A visible button first shrinks to width 0 and only becomes GONE when the animation
            // ends, so it collapses on screen before it leaves the layout.
            if (helper.getView(R.id.iv_use).getVisibility() == View.VISIBLE) {
                ObjectAnimator oa = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 0));
                oa.setDuration(300);
                oa.start();
                oa.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        helper.getView(R.id.iv_use).setVisibility(View.GONE);

                    }
                });
            } else {
                // A button that is already hidden stays GONE with no animation.
                helper.getView(R.id.iv_use).setVisibility(View.GONE);
            }
        }


        // The server replies with the new state: status 1 means collected now, and anything else
        // means not collected. The item field is updated too, so a later rebind shows the same
        // state.
        helper.setOnClickListener(R.id.iv_zan, v -> {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("target_id", item.getMusic_id());
            map.put("type", "music");
            // mContext is cast to Activity here, so this adapter must be given an Activity context
            // or a tap throws ClassCastException.
            AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
                @Override
                public void onSuccess(BaseResponse<ChangeState> entity) {
                    if (entity.getData().getStatus() == 1) {
                        item.setIs_collect(1);
                        helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
                    } else {
                        item.setIs_collect(0);
                        helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
                    }
                    // Posted after every successful toggle, in both directions, with the tag
                    // "collect_music".
                    EventBus.getDefault().post(new UpdateMusicCollect("collect_music"));
                }

                @Override
                public void disposable(Disposable disposable) {

                }

                // On error, neither the item nor the icon changes.
                @Override
                public void onError(int code, String errorMessage) {

                }
            });
        });

        helper.setOnClickListener(R.id.iv_use, v -> {
            downloadMusic(item, new DownloadListener() {
                @Override
                public void onStart() {
                    // A new dialog is created for each download and stored in the shared field.
                    iosLoadDialog = new IosLoadDialog(mContext);
                    iosLoadDialog.show();
                }

                @Override
                public void onProgress(int currentLength) {
                    Log.d("zjp", "currentLength=" + currentLength);
                }

                @Override
                public void onFinish(String localPath) {
                    if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                        iosLoadDialog.dismiss();
                    }
                    // The title and id come from the row that started this download, which the
                    // listener captured.
                    if (onDownLoadFinishCallBack != null) {
                        onDownLoadFinishCallBack.onDownLoadFinish(localPath, item.getTitle(), item.getMusic_id());
                    }
                }

                @Override
                public void onFailure(String erroInfo) {
                    // The message is either the downloadError string resource or the Throwable's
                    // message, depending on which failure path called this.
                    MyToast.INSTANCE.show(mContext, erroInfo);
                    if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                        iosLoadDialog.dismiss();
                    }
                }
            });
        });


    }


    /**
     * download music
     */
    public void downloadMusic(final MusicRespone itemBean, final DownloadListener callBack) {
        // onStart runs synchronously before the request is queued, so the dialog shows at once.
        // Retrofit on Android delivers the enqueue callbacks below on the main thread.
        callBack.onStart();
        AppApiService.getInstance().download(itemBean.getLink()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // For a 2xx response, the callback is passed to writeMusicToDir, so progress and
                // finish for this path are reported from there rather than from this method.
                if (response.isSuccessful()) {
                    //Write the music file to the local directory
                    DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext, itemBean, response, callBack);

                } else {
                    // A non-2xx HTTP status produces the generic download error string.
                    callBack.onFailure(StringUtils.getString(R.string.downloadError));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures report the Throwable's message.
                callBack.onFailure(t.getMessage());
            }
        });
    }
}
