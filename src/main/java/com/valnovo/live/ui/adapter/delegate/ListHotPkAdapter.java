/*
 * Renders one PK section per HotLiveAllList entry inside a vlayout DelegateAdapter: a header with
 * a PK title and a more link, above a horizontal RecyclerView of matchups. The outer
 * onBindViewHolder resets the header, copies the entry's LiveHotPkBean list and hands it to a
 * fresh ItemAdapter. That adapter fills each matchup's two nicknames, two covers and energy bar.
 * The three listener interfaces are set through setters and stored on the outer adapter; click
 * lambdas read them when tapped, so a null listener makes the tap do nothing.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.HotLiveAllList;
import com.valnovo.live.entity.response.bean.LiveHotPkBean;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.TrapezoniadaImageView;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ListHotPkAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Source rows, one PK section per element; getItemCount treats null as zero rows.
     */
    private List<HotLiveAllList> list;

    /**
     * These fields are read at tap time by the lambdas set during binding, so listeners may be set
     * before or after rows are bound.
     */
    private onLeftImgClickListener onLeftImgClickListener;
    private onRightImgClickListener onRightImgClickListener;

    public void setOnClickMoreListener(ListHotPkAdapter.onClickMoreListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }

    private onClickMoreListener onClickMoreListener;

    public void setOnLeftImgClickListener(ListHotPkAdapter.onLeftImgClickListener onLeftImgClickListener) {
        this.onLeftImgClickListener = onLeftImgClickListener;
    }

    public void setOnRightImgClickListener(ListHotPkAdapter.onRightImgClickListener onRightImgClickListener) {
        this.onRightImgClickListener = onRightImgClickListener;
    }

    /**
     * Keeps the list reference it is given, so changes to that list show once the adapter is
     * notified.
     */
    public ListHotPkAdapter(Context mContext, LayoutHelper layoutHelper, List<HotLiveAllList> list) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
    }

    /**
     * vlayout lays this adapter's rows out with the helper passed to the constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params in the root's XML are not applied here.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_hot_pk_layout, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            // The header is reset on every bind because holders are recycled: the spacer and right
            // icon are hidden and the PK icon gets a 10dp left margin (30px at 3x density).
            myViewHolder.mSpace.setVisibility(View.GONE);
            myViewHolder.mPkIv.setImageResource(R.mipmap.home_lb_icon_pk);
            myViewHolder.mTvPk.setText("PK");
            myViewHolder.mTvPkMore.setText(StringUtils.getString(R.string.more_text));
            myViewHolder.mIvRightIcon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myViewHolder.mPkIv.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 10);
            myViewHolder.mPkIv.setLayoutParams(layoutParams);

            List<LiveHotPkBean> item = list.get(position).getItem();
            // A new horizontal LayoutManager and a new ItemAdapter are created on each bind,
            // replacing whatever the recycled holder showed before.
            myViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            myViewHolder.mTvPkMore.setOnClickListener(view -> {
                if (onClickMoreListener != null) {
                    onClickMoreListener.onMoreClick();
                }

            });

            // The inner adapter gets a copy, so later changes to the bean's own list do not reach
            // the shown matchups until the row is bound again.
            List<LiveHotPkBean> tempList = new ArrayList<LiveHotPkBean>();
            tempList.addAll(item);
            ItemAdapter adapter = new ItemAdapter(mContext, tempList);
            myViewHolder.mRecyclerView.setAdapter(adapter);
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, 1.
        return 1;
    }

    /**
     * Header plus horizontal list for one PK section; ButterKnife binds the views in the
     * constructor.
     */
    class MyViewHolder extends MainViewHolder {

        @BindView(R.id.mPkIv)
        ImageView mPkIv;
        @BindView(R.id.mTvPk)
        TextView mTvPk;
        @BindView(R.id.mTvPkMore)
        TextView mTvPkMore;
        @BindView(R.id.mIvRightIcon)
        ImageView mIvRightIcon;
        @BindView(R.id.rlv_videoItem)
        RecyclerView mRecyclerView;
        @BindView(R.id.mSpace)
        View mSpace;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Inner non-static class, so its click lambdas reach the outer adapter's listener fields; its
     * own mContext and list shadow the outer ones.
     */
    class ItemAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<LiveHotPkBean> list;

        public ItemAdapter(Context mContext, List<LiveHotPkBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pk_layout, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                LiveHotPkBean liveHotPkBean = list.get(position);

                // Each side's nickname and cover are filled when that side's info is present, and cleared otherwise.
                if (liveHotPkBean.getActive_info() != null) {
                    viewHolder.nickname_left.setText(liveHotPkBean.getActive_info().getNickname());
                } else {
                    viewHolder.nickname_left.setText("");
                }

                if (liveHotPkBean.getTarget_info() != null) {
                    viewHolder.nickname_right.setText(liveHotPkBean.getTarget_info().getNickname());
                } else {
                    viewHolder.nickname_right.setText("");
                }

                // Clearing the drawable matters for recycled holders: without it, a matchup
                // missing a side would keep the previous row's cover.
                if (liveHotPkBean.getActive_info() != null) {
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext, liveHotPkBean.getActive_info().getCover_url(), viewHolder.mTrapeImgLeft, 1.f);
                } else {
                    viewHolder.mTrapeImgLeft.setImageDrawable(null);
                }
                if (liveHotPkBean.getTarget_info() != null) {
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext, liveHotPkBean.getTarget_info().getCover_url(), viewHolder.mTrapeImgRight, 1.f);
                } else {
                    viewHolder.mTrapeImgRight.setImageDrawable(null);
                }


                // Energy is scaled by 100 and truncated toward zero, so 0.375 gives 37 and 0.999
                // gives 99.
                viewHolder.mProgressBar.setProgress(new Double(liveHotPkBean.getEnergy() * 100).intValue());

                // The side's info is checked again at tap time; a side without info ignores taps,
                // otherwise its jump string goes to the listener.
                viewHolder.mTrapeImgLeft.setOnClickListener(view -> {
                    if (onLeftImgClickListener != null && liveHotPkBean.getActive_info() != null) {
                        onLeftImgClickListener.onLeftClick(liveHotPkBean.getActive_info().getJump());
                    }
                });

                // Same as the left side, but using the jump string of target_info.
                viewHolder.mTrapeImgRight.setOnClickListener(view -> {
                    if (onRightImgClickListener != null && liveHotPkBean.getTarget_info() != null) {
                        onRightImgClickListener.onRightClick(liveHotPkBean.getTarget_info().getJump());
                    }
                });



            }
        }

        /**
         * Returns null for an empty list; for a non-empty list an out-of-range position throws
         * IndexOutOfBoundsException from List.get.
         */
        public LiveHotPkBean getItem(int position) {
            if (list.size() > 0) {
                return list.get(position);

            } else {

                return null;
            }

        }


        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }
    }

    /**
     * One matchup cell with a left and a right cover, two nicknames and the energy bar.
     */
    class ViewHolder extends MainViewHolder {

        @BindView(R.id.mTrapeImgLeft)
        TrapezoniadaImageView mTrapeImgLeft;
        @BindView(R.id.mTrapeImgRight)
        TrapezoniadaImageView mTrapeImgRight;
        @BindView(R.id.nickname_left)
        TextView nickname_left;
        @BindView(R.id.nickname_right)
        TextView nickname_right;

        @BindView(R.id.progressbar)
        ProgressBar mProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the jump string from the active_info of a matchup.
     */
    public interface onLeftImgClickListener {
        void onLeftClick(String jsJump);
    }

    /**
     * Receives the jump string from the target_info of a matchup.
     */
    public interface onRightImgClickListener {
        void onRightClick(String jsJump);
    }

    /**
     * Called with no arguments when the header's more text is tapped.
     */
    public interface onClickMoreListener {
        void onMoreClick();
    }
}
