/*
 * Lists music items with a cover, title, singer, a collect icon and a use button, and lets a row
 * download its track. Rows marked as playing reveal the use button by growing it to 65dp wide;
 * other rows hide it. Tapping use checks the link, shows a loading dialog, fetches the file
 * through the API service and hands the response to the music writer. On finish, the local path,
 * title and id go to the download callback. Row clicks and collect taps only forward to host-set
 * listeners and do nothing while those are null.
 */
package com.valnovo.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.listener.DownloadListener;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.DownLoadMusicUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.view.IosLoadDialog;
import com.valnovo.live.view.ViewWidthWrapper;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.util.ToastUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicCollectAdapter extends RecyclerView.Adapter<MusicCollectAdapter.MainViewHolder> {

    /**
     * A null list yields zero rows; removeIndex and getItemPos need it to be non-null.
     */
    List<MusicRespone> itemBeans;
    /**
     * One dialog field serves every holder: each download start replaces it with a new dialog, and
     * finish or failure dismisses whichever one it holds at that moment.
     */
    IosLoadDialog iosLoadDialog;
    onDownLoadFinishCallBack onDownLoadFinishCallBack;


    public MusicCollectAdapter(List<MusicRespone> sections) {
        this.itemBeans = sections;
    }

    public void setOnDownLoadFinishCallBack(MusicCollectAdapter.onDownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    private onCollectCallback onCollectCallback;

    public void setOnCollectCallback(MusicCollectAdapter.onCollectCallback onCollectCallback) {
        this.onCollectCallback = onCollectCallback;
    }

    /**
     * Receives the collect icon, the item's music id and the position captured when the row was
     * bound.
     */
    public interface onCollectCallback {
        void onCollectCallBackListener(ImageView ivZan, String id, int position);
    }

    public void setOnItemClickListener(MusicCollectAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private MusicCollectAdapter.onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemClickListener(int pos, ImageView imageView);
    }


    public interface onDownLoadFinishCallBack {
        void onDownLoadFinish(String path, String title, String music_id);
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MainViewHolder((ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_music_item_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder mainViewHolder, int i) {
        mainViewHolder.bind(i);
    }


    @Override
    public int getItemCount() {
        return itemBeans == null ? 0 : itemBeans.size();
    }

    /**
     * Removing a row also rebinds the rows from position onward, so rows that moved up get fresh
     * listeners with their new pos. For example, removing index 1 of four makes the old items 2
     * and 3 rebind as 1 and 2. Playback is released afterwards.
     */
    public void removeIndex(int position) {
        itemBeans.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, itemBeans.size());
        MediaPlayerUtils.getInstance().release();
    }

    /**
     * The index must lie within itemBeans, because List.get throws otherwise.
     */
    public MusicRespone getItemPos(int pos) {
        return itemBeans.get(pos);
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.music_iv)
        ImageView mMusiceIv;
        @BindView(R.id.music_play_state)
        ImageView mMusicPlayState;
        @BindView(R.id.music_name)
        TextView mMusicName;
        @BindView(R.id.music_author)
        TextView mMusicAuthor;
        @BindView(R.id.ll)
        LinearLayout mll;
        @BindView(R.id.iv_zan)
        ImageView mIvZan;
        @BindView(R.id.iv_use)
        ImageView mIvUse;

        public MainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Uses the position at click time, which is RecyclerView.NO_POSITION (-1) if the
            // holder is no longer tied to a row.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(getAdapterPosition(), mIvUse);
                }
            });
        }

        public void bind(int pos) {
            // pos is captured by the listeners set below, so they act on the item at that index
            // until the row is bound again.
            MusicRespone musicRespone = itemBeans.get(pos);
            GlideUtil.getInstance().loadSquareDefaultCorner(mll.getContext(), musicRespone.getImage(), mMusiceIv);
            mMusicName.setText(musicRespone.getTitle());
            mMusicAuthor.setText(musicRespone.getSinger());
            mIvUse.setImageResource(R.mipmap.music_use);
            // An is_collect of 0 shows the uncollected icon; any other value shows the selected
            // one.
            if (musicRespone.getIs_collect() == 0) {
                mIvZan.setImageResource(R.mipmap.comment_unfocus);
            } else {
                mIvZan.setImageResource(R.mipmap.collection_btn_select);
            }
            if (musicRespone.isPlay()) {
                mMusicPlayState.setImageResource(R.mipmap.music_playing);
                // isShown is false when the button or an ancestor is not visible, so the grow
                // animation runs only when the button first appears, not on every rebind of a
                // playing row.
                if (!mIvUse.isShown()) {
                    mIvUse.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofInt(
                            new ViewWidthWrapper(mIvUse), "width", DimensUtil.dp2px(mIvUse.getContext(), 65));
                    animator.setDuration(300);
                    animator.start();
                    // The listener is added after start yet still gets the end call, since the 300
                    // ms animation ends on a later frame.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mIvUse.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                mMusicPlayState.setImageResource(R.mipmap.music_pause);
                // GONE removes the button from layout, which makes isShown false and lets the
                // animation run again the next time the item plays.
                mIvUse.setVisibility(View.GONE);
            }
            // Passes the pos captured at bind time, not the current adapter position.
            mIvZan.setOnClickListener(v -> {
                if (onCollectCallback != null) {
                    onCollectCallback.onCollectCallBackListener(mIvZan, musicRespone.getMusic_id(), pos);
                }
            });
            mIvUse.setOnClickListener(v -> {
                // The link is re-read from the list at click time; a null list, a null item or an
                // empty link shows an address error toast and skips the download.
                if (itemBeans == null || itemBeans.get(pos) == null || TextUtils.isEmpty(itemBeans.get(pos).getLink())) {
                    ToastUtils.showShort(StringUtils.getString(R.string.music_address_error));
                    return;
                }
                downloadMusic(musicRespone, itemBeans.get(pos).getLink(), new DownloadListener() {
                    @Override
                    public void onStart() {
                        iosLoadDialog = new IosLoadDialog(mll.getContext());
                        iosLoadDialog.show();
                    }

                    @Override
                    public void onProgress(int currentLength) {
                    }

                    @Override
                    public void onFinish(String localPath) {
                        // Title and music id are taken from the item the download started with.
                        if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                            iosLoadDialog.dismiss();
                        }
                        if (onDownLoadFinishCallBack != null) {
                            onDownLoadFinishCallBack.onDownLoadFinish(localPath, musicRespone.getTitle(), musicRespone.getMusic_id());
                        }
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        MyToast.INSTANCE.show(mll.getContext(), errorInfo);
                        if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                            iosLoadDialog.dismiss();
                        }
                    }
                });
            });
        }

        /**
         * onStart runs on the calling thread before the request is queued, so the dialog is shown
         * first. A successful HTTP response is passed with the item and listener to the music
         * writer. A non-success status reports the download error string, and a transport failure
         * reports the throwable's message, which may be null.
         */
        public void downloadMusic(final MusicRespone data, String urlStr, final DownloadListener callBack) {
            callBack.onStart();
            Call<ResponseBody> call = AppApiService.getInstance().download(urlStr);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        DownLoadMusicUtil.getInsatance().writeMusicToDir(mll.getContext(), data, response, callBack);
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

    }

}
