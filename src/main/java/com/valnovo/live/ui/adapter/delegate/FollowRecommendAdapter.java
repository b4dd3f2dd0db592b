/*
 * Shows recommended users as cards inside a vlayout list, one RecommendListResponse per card.
 * Binding fills the avatar, nickname, gender icon and level icon, and styles the follow button
 * from is_follow. A tap on the follow button is handed to onFollowClickListener, so the card
 * changes only when it is rebound. A tap on the avatar opens HomePageActivity with a
 * shared-element scene transition. mContext must be an Activity for this.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.RecommendListResponse;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

import java.util.List;

public class FollowRecommendAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * One card per element. A null list gives zero cards.
     */
    private List<RecommendListResponse> list;

    private onFollowClickListener onFollowClickListener;

    public void setOnFollowClickListener(FollowRecommendAdapter.onFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public FollowRecommendAdapter(Context context, LayoutHelper layoutHelper, List<RecommendListResponse> list) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Keeps only the most recently inflated card root. Each onCreateViewHolder call overwrites it.
     */
    private View view;

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the card layout's root are not
        // applied from a parent.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recommend_follow_item, null);
        return new ViewGridHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {

        if (holder instanceof ViewGridHolder) {
            ViewGridHolder gridHolder = (ViewGridHolder) holder;
            RecommendListResponse item = list.get(position);

            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), gridHolder.mAvatar);
            // Stays 0 for any gender other than "1" or "2", which clears the drawable. getGender()
            // must be non-null for the switch.
            int levelRes = 0;
            switch (item.getGender()) {
                case "1":
                    levelRes = R.mipmap.image_gender_male_age;
                    break;
                case "2":
                    levelRes = R.mipmap.image_gender_woman_age;
                    break;
            }
            // Places the gender icon at the end (right) of the age text.
            gridHolder.mTvAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, levelRes, 0);
            gridHolder.mTvNickName.setText(item.getNickname());
            gridHolder.mIvLevel.setImageResource(LiveUtils.getLevelRes(item.getLevel()));

            // is_follow 0 shows the follow label. Any other value, for example 2, shows the
            // already-followed label and is stored back as 1.
            if (item.getIs_follow() == 0) {
                gridHolder.mIvFollowStatus.setText(StringUtils.getString(R.string.follow));
                gridHolder.mIvFollowStatus.setTextColor(mContext.getResources().getColor(R.color.gray_F8F8F8));
                gridHolder.mIvFollowStatus.setBackgroundResource(R.drawable.bg_restart_do_style);
                item.setIs_follow(0);
            } else {
                gridHolder.mIvFollowStatus.setText(StringUtils.getString(R.string.alreadyfollow));
                gridHolder.mIvFollowStatus.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
                gridHolder.mIvFollowStatus.setBackgroundResource(R.drawable.bg_i_know_light_style);
                item.setIs_follow(1);
            }

            gridHolder.mIvFollowStatus.setOnClickListener(view -> {
                if (onFollowClickListener != null) {
                    // Passes the bind-time position and the item itself, so the listener can
                    // update the item and refresh that card.
                    onFollowClickListener.onFollowClickListener(position, item);
                }
            });

            gridHolder.mAvatar.setOnClickListener(view -> {
                Pair<View, String> avatarpair = Pair.create(gridHolder.mAvatar, "img_authorcenter");
                Pair<View, String> nicknamepair = Pair.create(gridHolder.mTvNickName, "txt_authorcenter");
                Pair<View, String> levelpair = Pair.create(gridHolder.mIvLevel, "level_authorcenter");
                // Casts mContext to Activity, so the adapter must be built with an Activity
                // context. Avatar, nickname and level are paired with transition names for the
                // scene animation.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, avatarpair, nicknamepair, levelpair);
                //进入他人主页
                Intent intent = new Intent(mContext, HomePageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", item.getUser_id());
                intent.putExtras(bundle);
                ActivityCompat.startActivity(mContext, intent, optionsCompat.toBundle());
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
        // Every card reports view type 3, unlike the 0 used by FollowHeaderAdapter.
        return 3;
    }

    /**
     * viewHolder
     */
    class ViewGridHolder extends MainViewHolder {

        @BindView(R.id.cons)
        ConstraintLayout mCons;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_nickname)
        TextView mTvNickName;
        @BindView(R.id.tv_age)
        TextView mTvAge;
        @BindView(R.id.iv_level)
        ImageView mIvLevel;
        @BindView(R.id.iv_follow_status)
        TextView mIvFollowStatus;

        public ViewGridHolder(View itemView) {
            super(itemView);
            // Fills the six @BindView fields through
            // FollowRecommendAdapter$ViewGridHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onFollowClickListener {
        /**
         * Receives the card's position and its item when the follow button is tapped.
         */
        void onFollowClickListener(int position, RecommendListResponse item);
    }
}
