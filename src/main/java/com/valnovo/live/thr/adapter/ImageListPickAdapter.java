package com.valnovo.live.thr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.valnovo.live.thr.entity.GraphicFile;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

/**
 * The strip of picked pictures under a picker, in pick order (drag to reorder with
 * NewItemTouchHelper). The list is the picker's own selection, shared by reference; tapping a
 * picture's mark takes it out of the selection.
 */
public class ImageListPickAdapter extends BaseAdapter<GraphicFile, ImageListPickAdapter.PickedHolder> {
    private final int mMaxNumber;

    public ImageListPickAdapter(Context ctx, ArrayList<GraphicFile> selected, boolean needCamera, boolean needImagePager, int maxNumber) {
        super(ctx, selected);
        this.mMaxNumber = maxNumber;
    }

    @Override
    public PickedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.publish_item_image_pick, parent, false);
        int size = mContext.getResources().getDisplayMetrics().widthPixels / 5;
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new PickedHolder(view);
    }

    @Override
    public void onBindViewHolder(final PickedHolder holder, int position) {
        GraphicFile file = mList.get(position);
        holder.camera.setVisibility(View.GONE);
        holder.thumbnail.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(file.getPath()).apply(new RequestOptions().centerCrop()).into(holder.thumbnail);
        holder.mark.setVisibility(View.VISIBLE);
        holder.mark.setSelected(true);
        holder.mark.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos < 0 || pos >= mList.size()) {
                return;
            }
            GraphicFile removed = mList.remove(pos);
            removed.setSelected(false);
            notifyItemRemoved(pos);
            if (mListener != null) {
                mListener.OnSelectStateChanged(false, removed);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public boolean isUpToMax() {
        return mList.size() >= mMaxNumber;
    }

    static class PickedHolder extends RecyclerView.ViewHolder {
        final ImageView mark;
        final ImageView camera;
        final ImageView thumbnail;

        PickedHolder(View itemView) {
            super(itemView);
            mark = itemView.findViewById(R.id.cbx);
            camera = itemView.findViewById(R.id.iv_camera);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
