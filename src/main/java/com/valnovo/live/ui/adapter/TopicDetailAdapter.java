/*
 * Lays out a topic's videos as fixed-size cover tiles. No layout id goes to the base class;
 * instead onCreateDefViewHolder inflates the tile layout and wraps it in ViewHolderItem. convert
 * fills only holders of that class and leaves any other holder untouched.
 */
package com.valnovo.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;

import java.util.List;

public class TopicDetailAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public TopicDetailAdapter(List<VideoInfo> data) {
        super(data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        if (helper instanceof ViewHolderItem) {
            // An empty animate_url selects the still cover; any other value is loaded as the
            // image.
            if (item.getAnimate_url().equals("")) {
                GlideUtil.getInstance().loadRectangleHWCustomCorner(helper.itemView.getContext(), item.getCover_url(), (ImageView) helper.getView(R.id.iv_topicItem), 5);
            } else {
                GlideUtil.getInstance().loadRectangleHWCustomCorner(helper.itemView.getContext(), item.getAnimate_url(), (ImageView) helper.getView(R.id.iv_topicItem), 5);
            }

            ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.iv_topicItem);
            // The cast requires the image's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Three tiles share the screen width less 38dp, each shaped 119 wide to 156 high. At
            // 1080 px with 38dp = 114 px, the width is 322 px and the height is 322 * 156 / 119 ≈
            // 422.1, stored as 422.
            float mWidth = ((float) ScreenUtils.getScreenWidth() - SizeUtils.dp2px(38)) / 3.0F;
            float mHeight = mWidth * 156 / 119;
            params.width = (int) mWidth;
            params.height = (int) mHeight;
            imageView.setLayoutParams(params);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topic_item_detail, parent, false);
        return new ViewHolderItem(itemView);
    }

    class ViewHolderItem extends BaseViewHolder {
        public ViewHolderItem(View itemView) {
            super(itemView);
        }
    }
}
