/*
 * Lists picked local images followed by an add tile, showing at most max items (1 unless setMAX
 * changes it). Once the images fill max, the add tile drops out. Each image row's close view
 * stores its position in a tag. One shared listener removes that index from the list and redraws
 * everything, so every remaining tag is rewritten to match its new position. The list passed in is
 * kept by reference, so removals change the caller's list as well.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.R;
import com.valnovo.live.entity.response.ImageBean;
import com.valnovo.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    private List<ImageBean> photoPaths = new ArrayList<>();

    private LayoutInflater inflater;
    private View.OnClickListener mDeleteClickListener;
    private int max = 1;

    public void setMAX(int MAX) {
        this.max = MAX;
    }

    public PhotoAdapter(Context mContext, List<ImageBean> photoPaths) {
        // A single listener serves every row; it reads which image to remove from the tapped
        // view's tag.
        mDeleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                photoPaths.remove(index);
                // A full refresh re-binds every row, which is what keeps the remaining position
                // tags in step with the shifted list.
                notifyDataSetChanged();
            }
        };
        this.photoPaths = photoPaths;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        //判断是添加图片还是实现首页的图片
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.rc_add_item, parent, false);
                break;
            case TYPE_PHOTO:
                view = inflater.inflate(R.layout.rc_item_photo, parent, false);
                break;
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Only photo rows are bound; the add tile has no data or listener set here.
        if (getItemViewType(position) == TYPE_PHOTO) {
            //设置删除事件
            GlideUtil.getInstance().loadLocalImage(context, photoPaths.get(position).getImageUri(), holder.ivPhoto, 0);
            holder.ivClose.setTag(position);
            holder.ivClose.setOnClickListener(mDeleteClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the smaller of size + 1 and max. With max 3, one photo gives 2 items (photo
        // plus add tile), and three photos give 3 items with no add tile.
        return photoPaths.size() + 1 > max ? max : photoPaths.size() + 1;
    }

    /**
     * With max 3 and 2 photos, position 2 is the add tile. With 3 photos the count is 3, so
     * positions 0 to 2 are all photos.
     */
    @Override
    public int getItemViewType(int position) {
        //如果添加的图片最后一个  就是显示+号 那个图片，否则显示首页
        return position == photoPaths.size() && position != max ? TYPE_ADD : TYPE_PHOTO;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        private View ivClose;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivClose = itemView.findViewById(R.id.iv_close);
        }
    }
}
