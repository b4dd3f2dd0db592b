/*
 * Shows a list of image path or URL strings as center-cropped thumbnails, one list_image_pick_4
 * row per string, each loaded by Glide into that row's iv_thumbnail view.
 * GrassFocuseFragmentVHAdapter creates one of these for each bound post to fill that post's nested
 * picture grid.
 */
package com.valnovo.live.thr.fragment.adapter;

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
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class GrassFocuseFragmentImageAdapter extends BaseAdapter<String, GrassFocuseFragmentImageAdapter.PickViewHolder> {


    private String TAG = "GrassFocuseFragmentImageAdapter";
    public Uri mImageUri;
    public String mImagePath;
    private int mCurrentNumber = 0;
    private Context context;


    public GrassFocuseFragmentImageAdapter(Context context) {
        this(context, new ArrayList<String>());
    }

    /**
     * The list must really be an ArrayList because it is cast before reaching the base
     * constructor; any other List implementation throws ClassCastException here.
     */
    public GrassFocuseFragmentImageAdapter(Context context, List<String> list) {
        super(context, (ArrayList<String>) list);
        this.context = context;
    }


    @Override
    public PickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_image_pick_4, parent, false);
        return new PickViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PickViewHolder holder, final int position) {
        System.out.println("  mList: " + mList);
        if (mList == null) {
            Log.d(TAG, "mList id null!");
            return;
        }
        if (holder == null) {
            Log.d(TAG, "holder id null!");
            return;
        }

        if (mList.size() == 0) {
            holder.iv_thumbnail.setVisibility(View.GONE);
        } else {

            holder.iv_thumbnail.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            // Glide fetches the string at this position asynchronously; centerCrop scales the
            // image to cover the view and trims whatever overflows.
            Glide.with(mContext).load(mList.get(position)).apply(options.centerCrop()).into(holder.iv_thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // One thumbnail row per string, so an empty list shows no rows at all.
        return mList.size();
    }

    class PickViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_thumbnail;

        public PickViewHolder(View view) {
            super(view);
            iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        }
    }


}
