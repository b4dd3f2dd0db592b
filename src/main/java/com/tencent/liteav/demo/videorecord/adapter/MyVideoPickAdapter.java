package com.tencent.liteav.demo.videorecord.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.vincent.filepicker.ToastUtil;
import com.vincent.filepicker.Util;
import com.vincent.filepicker.adapter.BaseAdapter;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Video picker grid with durations. With needCamera, position 0 records a video into mVideoPath
 * (request code 512 on the activity). Tapping a cell toggles its selection, refused past the
 * maximum.
 */
public class MyVideoPickAdapter extends BaseAdapter<VideoFile, MyVideoPickAdapter.VideoPickViewHolder> {
    public String mVideoPath;
    private final boolean isNeedCamera;
    private final int mMaxNumber;
    private int mCurrentNumber = 0;

    public MyVideoPickAdapter(Context ctx, boolean needCamera, int maxNumber) {
        super(ctx, new ArrayList<VideoFile>());
        this.isNeedCamera = needCamera;
        this.mMaxNumber = maxNumber;
    }

    @Override
    public VideoPickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vw_layout_item_video_pick, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        }
        return new VideoPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoPickViewHolder holder, int position) {
        if (isNeedCamera && position == 0) {
            holder.mIvCamera.setVisibility(View.VISIBLE);
            holder.mIvThumbnail.setVisibility(View.INVISIBLE);
            holder.mCbx.setVisibility(View.INVISIBLE);
            holder.mShadow.setVisibility(View.INVISIBLE);
            holder.mDurationLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> recordVideo());
            return;
        }
        holder.mIvCamera.setVisibility(View.INVISIBLE);
        holder.mIvThumbnail.setVisibility(View.VISIBLE);
        holder.mCbx.setVisibility(View.VISIBLE);
        holder.mDurationLayout.setVisibility(View.VISIBLE);
        VideoFile file = mList.get(isNeedCamera ? position - 1 : position);
        Glide.with(mContext).load(file.getPath()).apply(new RequestOptions().centerCrop()).into(holder.mIvThumbnail);
        holder.mDuration.setText(Util.getDurationString(file.getDuration()));
        holder.mCbx.setSelected(file.isSelected());
        holder.mShadow.setVisibility(file.isSelected() ? View.VISIBLE : View.INVISIBLE);

        View.OnClickListener toggle = v -> {
            int pos = isNeedCamera ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
            if (pos < 0 || pos >= mList.size()) {
                return;
            }
            VideoFile item = mList.get(pos);
            if (!item.isSelected() && isUpToMax()) {
                ToastUtil.getInstance(mContext).showToast(R.string.vw_up_to_max);
                return;
            }
            item.setSelected(!item.isSelected());
            mCurrentNumber = Math.max(0, mCurrentNumber + (item.isSelected() ? 1 : -1));
            if (mListener != null) {
                mListener.OnSelectStateChanged(item.isSelected(), item);
            }
            notifyItemChanged(holder.getAdapterPosition());
        };
        holder.mCbx.setOnClickListener(toggle);
        holder.itemView.setOnClickListener(toggle);
    }

    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        String fileName = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + fileName + ".mp4");
        mVideoPath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext,
                mContext.getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (Util.detectIntent(mContext, intent) && mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 512);
        } else {
            ToastUtil.getInstance(mContext).showToast(mContext.getString(R.string.vw_no_photo_app));
        }
    }

    @Override
    public int getItemCount() {
        return isNeedCamera ? mList.size() + 1 : mList.size();
    }

    public boolean isUpToMax() {
        return mCurrentNumber >= mMaxNumber;
    }

    public void setCurrentNumber(int number) {
        mCurrentNumber = number;
    }

    static class VideoPickViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvCamera;
        final ImageView mIvThumbnail;
        final View mShadow;
        final ImageView mCbx;
        final View mDurationLayout;
        final TextView mDuration;

        VideoPickViewHolder(View itemView) {
            super(itemView);
            mIvCamera = itemView.findViewById(R.id.iv_camera);
            mIvThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            mShadow = itemView.findViewById(R.id.shadow);
            mCbx = itemView.findViewById(R.id.cbx);
            mDurationLayout = itemView.findViewById(R.id.layout_duration);
            mDuration = itemView.findViewById(R.id.txt_duration);
        }
    }
}
