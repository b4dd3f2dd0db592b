/*
 * Grid adapter for picking images and videos from a list of GraphicFile entries. When isNeedCamera
 * is set, position 0 is a camera cell and every other position maps to list index position - 1.
 * The camera cell creates a MediaStore entry for a timestamped DCIM file and starts image capture
 * with request code 257. Other cells show a thumbnail, a selection mark and a shadow. Toggling a
 * mark changes mCurrentNumber, checks it against mMaxNumber and reports the file to the inherited
 * mListener. With isNeedImagePager, tapping a video of at least 5000 duration starts the video
 * cutter action instead.
 */
package com.valnovo.live.thr.adapter;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.valnovo.live.thr.entity.GraphicFile;
import com.star.baselibrary.util.ToastUtils;
import com.vincent.filepicker.ToastUtil;
import com.vincent.filepicker.Util;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Image2PickAdapter extends BaseAdapter<GraphicFile, Image2PickAdapter.PickViewHolder> {
    /**
     * Set on each camera tap to the file the capture should write to; mUri is the matching
     * MediaStore row, and both stay readable after the result for request code 257 arrives.
     */
    public String mPath;
    public Uri mUri;
    private int mCurrentNumber = 0;
    private int mMaxNumber;
    private boolean isNeedCamera;
    private boolean isNeedImagePager;
    private Activity activity;

    public Image2PickAdapter(Context ctx, ArrayList<GraphicFile> list, boolean needCamera, boolean needImagePager, int maxNumber) {
        super(ctx, list);
        this.isNeedCamera = needCamera;
        this.mMaxNumber = maxNumber;
        this.isNeedImagePager = needImagePager;
    }

    public Image2PickAdapter(Context ctx, boolean needCamera, boolean needImagePager, int maxNumber) {
        this(ctx, new ArrayList<GraphicFile>(), needCamera, needImagePager, maxNumber);
    }

    @Override
    public PickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vw_layout_item_video_pick, parent, false);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Each cell is one third of the display width tall, e.g. 360px on a 1080px wide
            // display; this is skipped if the inflated view has no layout params.
            layoutParams.height = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3;
        }

        return new PickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PickViewHolder holder, int position) {
        // Only position 0 becomes the camera cell, and only when isNeedCamera is set; the
        // selection mark and shadow are hidden there.
        if (isNeedCamera && position == 0) {
            holder.mIvCamera.setVisibility(View.VISIBLE);
            holder.mIvThumbnail.setVisibility(View.INVISIBLE);
            holder.mCbx.setVisibility(View.INVISIBLE);
            holder.mShadow.setVisibility(View.INVISIBLE);
            holder.mDurationLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName;
                    // Locale.ENGLISH keeps the digits of the yyyyMMdd_HHmmss timestamp in ASCII
                    // whatever the device language.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
                    fileName = "IMG_" + dateFormat.format(new Date());

                    File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + fileName + ".jpg");
                    mPath = file.getAbsolutePath();
                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.Media.DATA, mPath);
                    // The new row's DATA column points at mPath, and its URI is passed as
                    // EXTRA_OUTPUT, which tells the camera app where to write the picture.
                    mUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                    // Capture starts only when Util.detectIntent returns true, otherwise a toast
                    // is shown; the cast requires mContext to be an Activity.
                    if (Util.detectIntent(mContext, intent)) {
                        ((Activity) mContext).startActivityForResult(intent, 257);
                    } else {
                        ToastUtil.getInstance(mContext).showToast(mContext.getString(R.string.vw_no_photo_app));
                    }
                }
            });
        } else {
            holder.mIvCamera.setVisibility(View.INVISIBLE);
            holder.mIvThumbnail.setVisibility(View.VISIBLE);
            holder.mCbx.setVisibility(View.VISIBLE);
            holder.mDurationLayout.setVisibility(View.VISIBLE);
            // The camera cell shifts indexes, e.g. with isNeedCamera position 3 reads mList index
            // 2.
            GraphicFile file = isNeedCamera ? mList.get(position - 1) : mList.get(position);
            // A path counts as a video if "mp4" appears anywhere in it; videos show the duration
            // and hide the selection mark, and images do the opposite.
            if (file.getPath().contains("mp4")){
                holder.mDurationLayout.setVisibility(View.VISIBLE);
                holder.mCbx.setVisibility(View.GONE);
            }else{
                holder.mDurationLayout.setVisibility(View.GONE);
                holder.mCbx.setVisibility(View.VISIBLE);
            }
            // The returned list is not assigned, so mList keeps its contents and order.
            removeDuplicateWithOrder(mList);
            System.out.println(mList);
            System.out.println(file);



            RequestOptions options = new RequestOptions();
            Glide.with(mContext)
                    .load(file.getPath())
                    .apply(options.centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.mIvThumbnail);
            // Set on every bind, including images whose duration layout is hidden.
            holder.mDuration.setText(Util.getDurationString(file.getDuration()));

            // Mark and shadow are restored from the entry's own selected flag, so recycled cells
            // show the right state.
            if (file.isSelected()) {
                holder.mCbx.setSelected(true);
                holder.mShadow.setVisibility(View.VISIBLE);
            } else {
                holder.mCbx.setSelected(false);
                holder.mShadow.setVisibility(View.INVISIBLE);
            }

            holder.mCbx.setOnClickListener(view -> {
                // Adding is blocked once the limit is reached, but removing a selection is always
                // allowed.
                if (!view.isSelected() && isUpToMax()) {
                    ToastUtil.getInstance(mContext).showToast(R.string.vw_up_to_max);
                    return;
                }
                // The position is read at click time rather than taken from the bind, so it is
                // still correct after items move.
                int pos = isNeedCamera ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                if (mList.get(pos).isSelected()) {
                    mList.get(pos).setSelected(false);
                    mCurrentNumber--;
                    // Keeps the count from going below zero if an item was selected before the
                    // count was set.
                    if (mCurrentNumber < 0) {
                        mCurrentNumber = 0;
                    }
                } else {
                    mList.get(pos).setSelected(true);
                    mCurrentNumber++;
                }
                if (mListener != null) {
                    mListener.OnSelectStateChanged(mList.get(pos).isSelected(), mList.get(pos));
                }
                // Rebinds this cell so the mark and shadow follow the new selected flag.
                notifyItemChanged(holder.getAdapterPosition());
            });
            // In pager mode only videos react to a cell tap; tapping an image does nothing.
            if (isNeedImagePager){
                holder.itemView.setOnClickListener(view -> {

                    if (file.getPath().contains("mp4")){
                        // A duration below 5000, e.g. 4200, shows a toast and stops before the
                        // cutter is started.
                        if (file.getDuration()<5000){
                            ToastUtils.showShort(StringUtils.getString(R.string.to_short_to_5));
                            return;
                        }
                        Intent intent = new Intent();
                        // Implicit intent located by action string, carrying the video's path in
                        // the key_video_editer_path extra.
                        intent.setAction("com.tencent.liteav.ck.videocutter");
                        intent.putExtra("key_video_editer_path", file.getPath());
                        ((Activity) mContext).startActivity(intent);
                    }

                });
            }else{

                // Outside pager mode a thumbnail tap toggles selection using the mark's current
                // state and updates the views directly, without a rebind.
                holder.mIvThumbnail.setOnClickListener(view -> {
                    if (!holder.mCbx.isSelected() && isUpToMax()) {
                        ToastUtil.getInstance(mContext).showToast(R.string.vw_up_to_max);
                        return;
                    }
                    int pos = isNeedCamera ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                    if (holder.mCbx.isSelected()) {
                        holder.mShadow.setVisibility(View.INVISIBLE);
                        holder.mCbx.setSelected(false);
                        mCurrentNumber--;
                        mList.get(pos).setSelected(false);
                    } else {
                        holder.mShadow.setVisibility(View.VISIBLE);
                        holder.mCbx.setSelected(true);
                        mCurrentNumber++;
                        mList.get(pos).setSelected(true);
                    }
                    if (mListener != null) {
                        mListener.OnSelectStateChanged(holder.mCbx.isSelected(), mList.get(pos));
                    }

                });
            }

        }
    }

    /**
     * Returns a new list holding the first occurrence of each element in its original order, using
     * the elements' equals and hashCode; e.g. [a, b, a, c] gives [a, b, c]. The input list is only
     * read.
     */
    public static List removeDuplicateWithOrder(List list) {
        Set set  = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }

    @Override
    public int getItemCount() {
        // One extra cell is counted for the camera, e.g. 5 files give 6 cells.
        return isNeedCamera ? mList.size() + 1 : mList.size();
    }

    public boolean isUpToMax() {
        return mCurrentNumber >= mMaxNumber;
    }

    /**
     * Replaces the count that the selection toggles increment and decrement.
     */
    public void setCurrentNumber(int count) {
        this.mCurrentNumber = count;
    }

    class PickViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvCamera;
        private ImageView mIvThumbnail;
        private View mShadow;
        private ImageView mCbx;
        private TextView mDuration;
        private RelativeLayout mDurationLayout;

        public PickViewHolder(View itemView) {
            super(itemView);
            mIvCamera = (ImageView) itemView.findViewById(R.id.iv_camera);
            mIvThumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            mShadow = itemView.findViewById(R.id.shadow);
            mCbx = (ImageView) itemView.findViewById(R.id.cbx);
            mDuration = (TextView) itemView.findViewById(R.id.txt_duration);
            mDurationLayout = (RelativeLayout) itemView.findViewById(R.id.layout_duration);
        }
    }
}
