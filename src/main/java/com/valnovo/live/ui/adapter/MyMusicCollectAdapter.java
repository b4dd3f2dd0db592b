/*
 * Binds each collected music entry to a row showing its cover, title and singer, plus a playing or
 * paused icon and a "use" icon. The row whose music id equals playMusicId shows the playing icon
 * and the visible use icon; every other row shows the paused icon with the use icon hidden.
 * Tapping the use icon downloads the track's link through AppApiService and hands the response to
 * DownLoadMusicUtil. It then opens TakeShortVideoNewActivity with the local file path, title and
 * music id. A loading dialog covers the download from onStart until onFinish or onFailure.
 */
package com.valnovo.live.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.listener.DownloadListener;
import com.valnovo.live.thr.activity.TakeShortVideoNewActivity;
import com.valnovo.live.utils.DownLoadMusicUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.IosLoadDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.util.ToastUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMusicCollectAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {

    private IosLoadDialog iosLoadDialog;
    private String playMusicId = "";
    private String selectMusicid = "";

    public MyMusicCollectAdapter(List<MusicRespone> data) {
        super(R.layout.item_mymusicview, data);
    }

    /**
     * Only stores the id; nothing in the binding below reads it.
     */
    public void setSecectIndex(String musicid) {
        selectMusicid = musicid;
    }

    /**
     * Only stores the id; the row icons change only once the list is re-bound after this call.
     */
    public void setplayMusicId(String mplayMusicId) {
        playMusicId = mplayMusicId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(helper.itemView.getContext(), item.getImage(), (ImageView) helper.getView(R.id.iv_left));
        ((TextView) helper.getView(R.id.titel_tv)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.tv_username)).setText(item.getSinger());
        ImageView ivUse = ((ImageView) helper.getView(R.id.iv_use));
        ImageView ivStart = ((ImageView) helper.getView(R.id.iv_start));
        // The id comparison is made on every bind, so re-binding after setplayMusicId moves the
        // playing icon to the new row. Both branches set the icon and the visibility because rows
        // are recycled and would otherwise keep the last row's state.
        if(item.getMusic_id().equals(playMusicId)){
            ivStart.setImageResource(R.drawable.music_playing);
            ivUse.setVisibility(View.VISIBLE);
        } else {
            ivStart.setImageResource(R.drawable.music_pause);
            ivUse.setVisibility(View.GONE);
        }
        // These ids are reported through the base adapter's item-child click listener, so the host
        // screen handles them, not this adapter.
        helper.addOnClickListener(R.id.ll_min).addOnClickListener(R.id.rl_right).addOnClickListener(R.id.tv_go);
        // The listener is replaced on every bind so that it captures the item currently shown in
        // this recycled row.
        ivUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getLink())) {
                    downloadMusic(item, item.getLink(), new DownloadListener() {
                        @Override
                        public void onStart() {
                            // Each download creates a new dialog and keeps it in the shared field,
                            // so onFinish and onFailure dismiss the one most recently shown.
                            iosLoadDialog = new IosLoadDialog(mContext);
                            iosLoadDialog.show();
                        }

                        @Override
                        public void onProgress(int currentLength) {

                            Log.d("zjp", "currentLength=" + currentLength);
                        }

                        @Override
                        public void onFinish(String localPath) {
                            // The dialog is checked before dismissing so that a missing or already
                            // closed dialog is not touched.
                            if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                                iosLoadDialog.dismiss();
                            }
                            // The extras carry the downloaded file path under "bgm_path", with the
                            // title and music id, for the video screen to use as background music.
                            Intent intent = new Intent(mContext, TakeShortVideoNewActivity.class);
                            intent.putExtra("bgm_path", localPath);
                            intent.putExtra("bgm_name", item.getTitle());
                            intent.putExtra("bgm_music_id", item.getMusic_id());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onFailure(String errorInfo) {
                            MyToast.INSTANCE.show(mContext, errorInfo);
                            if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                                iosLoadDialog.dismiss();
                            }
                        }
                    });
                } else {
                    // An empty link starts no download; the user only sees the address error
                    // toast.
                    ToastUtils.showShort(StringUtils.getString(R.string.music_address_error));

                }
            }
        });

    }


    /**
     * onStart runs synchronously before the request is queued, so the dialog appears at once.
     * Retrofit's enqueue runs the request in the background. A non-successful HTTP status reports
     * the downloadError string, and a transport failure reports the throwable's message. On
     * success the body and the same listener are passed to writeMusicToDir, which receives the
     * callback for the rest of the outcome.
     */
    private void downloadMusic(MusicRespone itemBean, String musicUrl, DownloadListener callBack) {
        callBack.onStart();
        AppApiService.getInstance().download(musicUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext, itemBean, response, callBack);
                } else {
                    callBack.onFailure(StringUtils.getString(R.string.downloadError));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                callBack.onFailure(throwable.getMessage());
            }
        });
    }
}
