package com.tencent.liteav.demo.videorecord.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.vincent.filepicker.ToastUtil;
import com.vincent.filepicker.Util;
import com.vincent.filepicker.adapter.BaseAdapter;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Image picker grid. With needCamera, position 0 is a camera cell that takes a photo into
 * mImagePath / mImageUri and returns to the fragment (or, without one, the activity) under
 * request code 257; data indexes are
 * then the adapter position minus one. Tapping a cell or its check mark toggles the selection,
 * refused past the maximum.
 */
public class MyImagePickAdapter extends BaseAdapter<ImageFile, MyImagePickAdapter.ImagePickViewHolder> {
    public String mImagePath;
    public Uri mImageUri;
    private final Fragment fragment;
    private final boolean isNeedCamera;
    private final boolean isNeedImagePager;
    private final int mMaxNumber;
    private int mCurrentNumber = 0;

    public MyImagePickAdapter(Context ctx, Fragment fragment, boolean needCamera, boolean needImagePager, int maxNumber) {
        super(ctx, new ArrayList<ImageFile>());
        this.fragment = fragment;
        this.isNeedCamera = needCamera;
        this.isNeedImagePager = needImagePager;
        this.mMaxNumber = maxNumber;
    }

    @Override
    public ImagePickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vw_layout_item_video_pick, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        }
        return new ImagePickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImagePickViewHolder holder, int position) {
        if (isNeedCamera && position == 0) {
            holder.mIvCamera.setVisibility(View.VISIBLE);
            holder.mIvThumbnail.setVisibility(View.INVISIBLE);
            holder.mCbx.setVisibility(View.INVISIBLE);
            holder.mShadow.setVisibility(View.INVISIBLE);
            holder.mDurationLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> takePhoto());
            return;
        }
        holder.mIvCamera.setVisibility(View.INVISIBLE);
        holder.mIvThumbnail.setVisibility(View.VISIBLE);
        holder.mCbx.setVisibility(View.VISIBLE);
        holder.mDurationLayout.setVisibility(View.GONE);
        ImageFile file = mList.get(isNeedCamera ? position - 1 : position);
        Glide.with(mContext).load(file.getPath()).apply(new RequestOptions().centerCrop()).into(holder.mIvThumbnail);
        holder.mCbx.setSelected(file.isSelected());
        holder.mShadow.setVisibility(file.isSelected() ? View.VISIBLE : View.INVISIBLE);

        View.OnClickListener toggle = v -> {
            int pos = isNeedCamera ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
            if (pos < 0 || pos >= mList.size()) {
                return;
            }
            ImageFile item = mList.get(pos);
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

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + fileName + ".jpg");
        mImagePath = file.getAbsolutePath();
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.DATA, mImagePath);
        mImageUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        if (Util.detectIntent(mContext, intent) && fragment != null) {
            fragment.startActivityForResult(intent, 257);
        } else if (Util.detectIntent(mContext, intent) && mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 257);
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

    public boolean isNeedImagePager() {
        return isNeedImagePager;
    }

    static class ImagePickViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvCamera;
        final ImageView mIvThumbnail;
        final View mShadow;
        final ImageView mCbx;
        final View mDurationLayout;

        ImagePickViewHolder(View itemView) {
            super(itemView);
            mIvCamera = itemView.findViewById(R.id.iv_camera);
            mIvThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            mShadow = itemView.findViewById(R.id.shadow);
            mCbx = itemView.findViewById(R.id.cbx);
            mDurationLayout = itemView.findViewById(R.id.layout_duration);
        }
    }
}
