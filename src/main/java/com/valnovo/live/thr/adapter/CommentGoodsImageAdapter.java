/*
 * Shows a grid of thumbnails: each list element is loaded with Glide, center-cropped, into one
 * image view per cell. CommentGoodsDetailAdapter builds it from a comment's split image strings
 * and lays it out in a 3-column grid, so each element handed to Glide is whatever object that list
 * holds.
 */
package com.valnovo.live.thr.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.valnovo.live.ui.dynamic.entity.CommentData;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class CommentGoodsImageAdapter extends BaseAdapter<CommentData, CommentGoodsImageAdapter.PickViewHolder> {
    public static final int COLUMN_NUMBER = 3;
    private Context context;
    private String TAG = CommentGoodsImageAdapter.class.getSimpleName();
    public String mImagePath;
    public Uri mImageUri;
    private int mCurrentNumber = 0;

    public CommentGoodsImageAdapter(Context context, ArrayList<CommentData> list) {
        super(context, list);
        // Keeps its own copy of the context, but binding uses the base adapter's mContext.
        this.context = context;
    }

    public CommentGoodsImageAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    @Override
    public PickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one list_image_pick_4 cell per image.
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.list_image_pick_4, parent, false);
        return new PickViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PickViewHolder holder, final int position) {
        System.out.println("  mList: " + mList);
        Log.e("评论列表====3:", mList + "");
        // These guards return before loading, so a recycled cell keeps its previous image.
        if (mList == null) {
            Log.d(TAG, "mList id null!");
            return;
        }

        if (holder == null) {
            Log.d(TAG, "holder id null!");
            return;
        }
        // An empty list hides the image view; otherwise the element at this position is loaded
        // into it.
        if (mList.size() == 0) {
            holder.iv_thumbnail.setVisibility(View.GONE);
        } else {
            holder.iv_thumbnail.setVisibility(View.VISIBLE);
            // A new RequestOptions is built on each bind. centerCrop scales the image to fill the
            // view and cuts off whatever overflows.
            RequestOptions options = new RequestOptions();
            Glide.with(mContext)
                    .load(mList.get(position)).apply(options.centerCrop()).into(holder.iv_thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // One cell per list element, read from mList without a null guard.
        return mList.size();
    }

    /**
     * Holds the single thumbnail view found when the cell is inflated.
     */
    class PickViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_thumbnail;

        public PickViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);

        }
    }
}
