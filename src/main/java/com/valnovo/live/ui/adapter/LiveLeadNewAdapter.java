/*
 * Binds a sectioned list of news items in two layouts. Type 1 shows a single cover with an
 * image-count tag. Type 2 shows a three-column nested grid of up to three images; tapping one
 * opens the item's H5 page. In both types the date line is shown only when the release time
 * differs from the previous row's, so rows with the same date form a group. Section headers get no
 * data bound.
 */
package com.valnovo.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.entity.response.LiveNewLeadResponse;
import com.valnovo.live.entity.response.LiveNewLeadSection;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.widget.CornerTransform;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import java.util.List;

public class LiveLeadNewAdapter extends BaseSectionMultiItemQuickAdapter<LiveNewLeadSection, BaseViewHolder> {
    /**
     * The first argument goes to the base class; the item types 1 and 2 registered here must match
     * the types the sections report, or those rows get no layout from this adapter.
     */
    public LiveLeadNewAdapter(int layoutResId, List<LiveNewLeadSection> data) {
        super(layoutResId, data);
        addItemType(1, R.layout.adapter_livenewlead_single);
        addItemType(2, R.layout.adapter_livenewlead_more);

    }

    @Override
    protected void convertHead(BaseViewHolder helper, LiveNewLeadSection item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNewLeadSection item) {
        LiveNewLeadResponse liveNewLeadResponse = item.getLiveNewLeadResponse();
        // Only types 1 and 2 are bound; any other type gets nothing filled.
        switch (helper.getItemViewType()) {
            case 1:

                try {
                    // Row 0 always shows its date; later rows hide it when the previous row has
                    // the same release time. Example: times A, A, B → shown, hidden, shown. If the
                    // lookup throws, e.g. on a null release time, the exception is only printed
                    // and the recycled date visibility stays as it was.
                    if (helper.getPosition() == 0) {
                        helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    } else {
                        if (liveNewLeadResponse.getRelease_time().equals(getData().get(helper.getPosition() - 1).getLiveNewLeadResponse().getRelease_time())) {
                            helper.getView(R.id.tv_date).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ImageView imageView = helper.getView(R.id.iv_cover);
                List<String> imgsList = liveNewLeadResponse.getImageList();
                // BRVAH's setGone(id, true) makes the count tag visible. Only the first image is
                // loaded, with its top corners rounded at 12f. With no images the tag is hidden,
                // but the ImageView keeps whatever a recycled row last loaded.
                if (imgsList != null && imgsList.size() > 0) {
                    helper.setGone(R.id.tv_imgnums, true)
                            .setText(R.id.tv_imgnums, liveNewLeadResponse.getImageCount() + "图");
                    Glide.with(mContext)
                            .load(liveNewLeadResponse.getImageList().get(0))
                            .apply(new RequestOptions().optionalTransform(new CornerTransform(12f, CornerTransform.CornerType.TOP)))
                            .into(imageView);
                } else {
                    helper.setGone(R.id.tv_imgnums, false);
                }
                helper.setText(R.id.tv_title, liveNewLeadResponse.getTitle())
                        .setText(R.id.tv_date, liveNewLeadResponse.getRelease_time())
                        .setText(R.id.tv_topic, liveNewLeadResponse.getAuthor());
                break;
            case 2:
                try {
                    if (helper.getPosition() == 0) {
                        helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    } else {
                        if (liveNewLeadResponse.getRelease_time().equals(getData().get(helper.getPosition() - 1).getLiveNewLeadResponse().getRelease_time())) {
                            helper.getView(R.id.tv_date).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                helper.setText(R.id.tv_title, liveNewLeadResponse.getTitle())
                        .setText(R.id.tv_date, liveNewLeadResponse.getRelease_time())
                        .setText(R.id.tv_topic, liveNewLeadResponse.getAuthor());
                RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                // A fresh grid manager is set on each bind. The spacing decoration is added only
                // when none exists, because a recycled row keeps its decorations and repeated adds
                // would stack the spacing.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(8, mContext.getResources().getColor(R.color.background_pager_color)));
                }
                // A new nested adapter is built per bind, so the grid always reflects the current
                // item.
                recyclerView.setAdapter(new ImageAdapter(liveNewLeadResponse));
                break;
        }

    }

    class ImageAdapter extends RecyclerView.Adapter {
        private List<String> mList;
        private String h5Url;
        private int imageCount;

        public ImageAdapter(LiveNewLeadResponse liveNewLeadResponse) {
            // subList keeps a view of the first three URLs, not a copy; imageCount keeps the
            // item's full total for the overlay.
            this.mList = liveNewLeadResponse.getImageList();
            this.h5Url = liveNewLeadResponse.getH5_url();
            this.imageCount = liveNewLeadResponse.getImageCount();
            // 最多显示 3 张图片
            if (mList != null && mList.size() > 3) {
                this.mList = mList.subList(0, 3);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //noinspection InflateParams
            return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_liveleadnew_iv_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImageHolder) {
                ImageHolder imageHolder = (ImageHolder) holder;
                //绑定 item
                GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, mList.get(position), imageHolder.iv_cover, 4);
                // Only the third tile carries the total count, e.g. 7 images → "7图" over tile 3.
                // With fewer than three images, no tile shows a count.
                if (position == 2) {
                    imageHolder.tv_imgnums.setVisibility(View.VISIBLE);
                    imageHolder.tv_imgnums.setText(imageCount + "图");
                } else {
                    imageHolder.tv_imgnums.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public int getItemCount() {
            int size = 0;
            // A null image list yields an empty grid rather than a crash.
            if (mList != null) {
                size = mList.size();
            } else {
                size = 0;
            }
            return size;
        }

        class ImageHolder extends MainViewHolder {
            @BindView(R.id.iv_cover)
            ImageView iv_cover;
            @BindView(R.id.tv_imgnums)
            TextView tv_imgnums;

            public ImageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                //点击打开 H5 页面
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsToJumpUtil.getInstance().JsTo(h5Url, mContext, "", false);
                    }
                });
            }
        }
    }

}
