/*
 * Builds the follow section of a vlayout list. Each MyFollowResponse becomes one header row
 * showing the follow count, a default avatar and a horizontal RecyclerView. That inner list is
 * driven by ItemAdapter, which shows one avatar per followed user. Each binding of a header row
 * creates a fresh ItemAdapter over a copy of that response's entries. Users who are not live open
 * their HomePageActivity when tapped. Live users get two looping Lottie animations, and a tap is
 * passed to the outer onLiveClickListener. The two inner classes share the outer listener field,
 * so setOnLiveClickListener() applies to every inner row bound afterwards.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.MyFollowResponse;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.activity.MyFollowActivity;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowHeaderAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * One header row per element. A null list gives zero rows.
     */
    private List<MyFollowResponse> list;

    /**
     * Read by ItemAdapter's click handlers. While it is null, taps on live users do nothing.
     */
    private onLiveClickListener onLiveClickListener;

    public void setOnLiveClickListener(FollowHeaderAdapter.onLiveClickListener onLiveClickListener) {
        this.onLiveClickListener = onLiveClickListener;
    }

    public FollowHeaderAdapter(Context context, LayoutHelper layoutHelper, List<MyFollowResponse> list) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always creates a header holder, whatever viewType is. Passing the parent with
        // attachToRoot false lets the row take layout params from the parent without being added
        // to it twice.
        return new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_follow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder viewTopHolder = (ViewTopHolder) holder;
            MyFollowResponse myFollowResponse = list.get(position);

            // Appending "" turns the count into text. Passing a bare int to setText would be read
            // as a string resource id.
            viewTopHolder.mFollowNums.setText(myFollowResponse.getTotals() + "");
            // A new layout manager and adapter are set on every bind, so a rebound header drops
            // any previous inner list state.
            viewTopHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Copies the entries so the inner adapter does not hold the response's own list.
            // getList() must not be null here, because addAll throws on null.
            List<MyFollowResponse.ListBean> list = new ArrayList<>();
            list.addAll(myFollowResponse.getList());
            ItemAdapter itemAdapter = new ItemAdapter(mContext, list);
            viewTopHolder.mRecyclerView.setAdapter(itemAdapter);

            viewTopHolder.defaultAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到全部关注页面
                    Bundle bundle = new Bundle();
                    // Passes the current user's id, read from the application property "user_id",
                    // to MyFollowActivity.
                    bundle.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                    Intent intent = new Intent(mContext, MyFollowActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * 关注头布局
     */
    class ViewTopHolder extends MainViewHolder {
        @BindView(R.id.ll_follw)
        View ll_follw;
        @BindView(R.id.default_avatar)
        ImageView defaultAvatar;
        @BindView(R.id.follow_nums)
        TextView mFollowNums;
        @BindView(R.id.rlv_videoItem)
        RecyclerView mRecyclerView;

        public ViewTopHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through FollowHeaderAdapter$ViewTopHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 关注头内部列表视图
     */
    class ItemAdapter extends RecyclerView.Adapter {
        private Context mContext;
        /**
         * Holds the copy made in the outer onBindViewHolder, one item per followed user.
         */
        private List<MyFollowResponse.ListBean> list;

        public ItemAdapter(Context mContext, List<MyFollowResponse.ListBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_recyclerview_follow_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                final MyFollowResponse.ListBean listBean = list.get(position);
                // Tags the row with the bean it now shows. The asynchronous Lottie callbacks
                // compare this tag, so a row recycled for another user before an animation loads
                // ignores that animation.
                viewHolder.itemView.setTag(R.id.lottview_circle, listBean);

                GlideUtil.getInstance().loadRound(mContext, listBean.getAvatar(), viewHolder.mAvatar);

                // Cuts long nicknames to four characters plus an ellipsis: "Alexander" (9 chars)
                // shows as "Alex…", while "Anna" is shown as is. getNickname() must be non-null.
                if (listBean.getNickname().length() > 4) {
                    viewHolder.mFollowName.setText(listBean.getNickname().substring(0, 4) + "…");
                } else {
                    viewHolder.mFollowName.setText(listBean.getNickname());
                }
                //判断是否在线直播
                if (listBean.getIs_live() == 0) {
                    // Hides both animations explicitly, since a recycled row may have shown them
                    // for a live user.
                    viewHolder.lottviewCircle.setVisibility(View.GONE);
                    viewHolder.lottviewLiving.setVisibility(View.GONE);
                    //点击进入个人主页
                    if (listBean.getIs_see() == 0) {
                        // is_see 0 gives the main-colour ring. Any other value gives the grey
                        // ring.
                        viewHolder.mCons.setBackgroundResource(R.drawable.follow_bg_circle_maincolor);
                    } else {
                        viewHolder.mCons.setBackgroundResource(R.drawable.follow_bg_circle_gray);
                    }
                    viewHolder.itemView.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        // Opens the tapped user's own home page, not the current user's.
                        bundle.putString("user_id", listBean.getUser_id());
                        Intent intent = new Intent(mContext, HomePageActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    });
                } else {
                    //展示直播间
                    //关注时 展示正在直播
                    LottieComposition.Factory.fromAssetFileName(mContext, "live_avatar_stroke.json", composition -> {
                        // Compares by identity, not equals(). The check passes only if this row
                        // still shows the same bean object that started the load.
                        if (viewHolder.itemView.getTag(R.id.lottview_circle) != listBean) {
                            return;
                        }
                        // The view becomes visible only after its composition has loaded, and only
                        // if the row was not rebound meanwhile.
                        viewHolder.lottviewCircle.setVisibility(View.VISIBLE);
                        viewHolder.lottviewCircle.setComposition(composition);
                        viewHolder.lottviewCircle.loop(true);
                        viewHolder.lottviewCircle.playAnimation();
                        // With loop(true) the animation repeats without end. RESTART starts each
                        // cycle from the first frame instead of reversing.
                        viewHolder.lottviewCircle.setRepeatMode(LottieDrawable.RESTART);
                    });
                    //直播中
                    LottieComposition.Factory.fromAssetFileName(mContext, "living.json", composition -> {
                        if (viewHolder.itemView.getTag(R.id.lottview_circle) != listBean) {
                            return;
                        }
                        viewHolder.lottviewLiving.setVisibility(View.VISIBLE);
                        viewHolder.lottviewLiving.setComposition(composition);
                        viewHolder.lottviewLiving.loop(true);
                        viewHolder.lottviewLiving.playAnimation();
                        viewHolder.lottviewLiving.setRepeatMode(LottieDrawable.RESTART);
                    });
                    //点击进入直播间
                    viewHolder.itemView.setOnClickListener(v -> {
                        // Sends the bind-time position within the inner list and the bean's jump
                        // value. The handling is left to whoever set the listener.
                        if (onLiveClickListener != null) {
                            onLiveClickListener.onLiveClickListener(position, listBean.getJump());
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        /**
         * Returns null only when the list is empty. A position outside a non-empty list makes
         * list.get throw.
         */
        public MyFollowResponse.ListBean getItem(int position) {
            if (list.size() > 0) {
                return list.get(position);
            } else {
                return null;
            }
        }

    }

    /**
     * 关注直播列表
     */
    class ViewHolder extends MainViewHolder {

        @BindView(R.id.cons)
        ConstraintLayout mCons;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.lottview_circle)
        LottieAnimationView lottviewCircle;
        @BindView(R.id.lottview_living)
        LottieAnimationView lottviewLiving;
        @BindView(R.id.follow_name)
        TextView mFollowName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mCons, mAvatar, both Lottie views and mFollowName through
            // FollowHeaderAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onLiveClickListener {
        /**
         * position is the index in the inner avatar list, not the header row index.
         */
        void onLiveClickListener(int position, String jump);
    }


}
