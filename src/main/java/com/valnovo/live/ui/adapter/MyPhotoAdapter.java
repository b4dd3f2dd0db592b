/*
 * Shows album thumbnails in a three-column grid with one extra "add photo" tile after the last
 * photo. When the list is null or empty the count is zero, so not even the add tile appears. The
 * position equal to the list size is reported as TYPE_ADD and shows the local add icon. Every tile
 * is resized to the same square side at each bind.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.UserAlbumBean;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;

import java.util.List;

public class MyPhotoAdapter extends BaseQuickAdapter<UserAlbumBean, BaseViewHolder> {
    private List<UserAlbumBean> data;
    public final int TYPE_ADD = 1;
    public final int TYPE_PHOTO = 2;

    public MyPhotoAdapter(List<UserAlbumBean> data) {
        super(R.layout.adapter_my_photo_item,data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAlbumBean item) {
        int screenWidth = ScreenUtils.getScreenWidth();
        ImageView view= helper.getView(R.id.iv_photo_mine);
        // The add tile ignores the bound item and loads the local add icon instead of a thumbnail.
        if(getItemViewType(helper.getAdapterPosition())==TYPE_ADD){
            GlideUtil.getInstance().loadNativeResource(helper.itemView.getContext(),R.mipmap.icon_add_photo,view);
        }else{
            GlideUtil.getInstance().loadSquareDefaultCorner(helper.itemView.getContext(),item.getThumb(),view);
        }
        // The side is one third of the screen width left after 60dp. For example, on a 1080px
        // screen at density 3, 60dp is 180px, so each side is (1080 - 180) / 3 = 300px.
        int itemSize=(screenWidth - SizeUtils.dp2px(60)) / 3;
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width=itemSize;
        layoutParams.height=itemSize;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 photos, positions 0 to 3 are photos and position 4 is the add tile.
        if(position == data.size()){
            return  TYPE_ADD;
        }else {
            return TYPE_PHOTO;
        }
    }

    @Override
    public int getItemCount() {
        if (data == null || data.size() == 0) {
            return 0;
        } else {
            return data.size() + 1;
        }
    }
}
