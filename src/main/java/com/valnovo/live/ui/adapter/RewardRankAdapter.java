/*
 * Binds each row of a reward ranking list: a medal image and avatar frame for the first three
 * adapter positions, a plain rank number from the fourth on, then the avatar, nickname, reward
 * amount and a follow button. The follow button is hidden when the row's user_id equals the
 * signed-in user's id. Tapping a row opens HomePageActivity for that user. Tapping follow sends a
 * masterFollow request, and its response restyles the button. The bound item is stored as a tag on
 * the button so a late response can tell whether the holder still shows that item.
 */
package com.valnovo.live.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.entity.response.RewardRankResponse;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RewardRankAdapter extends BaseAppQuickAdapter<RewardRankResponse, BaseViewHolder> {
    public RewardRankAdapter() {
        super(R.layout.adapter_rewardrank);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RewardRankResponse item) {
        final ImageView heroImageView = helper.getView(R.id.avatar_hero);
        final ImageView normalImageView = helper.getView(R.id.avatar_normal);
        // The branch is chosen by adapter position, not by item.getRank(). Rows 0, 1 and 2 get
        // gold, silver and bronze art, and every later row shows the rank number.
        final int position = helper.getAdapterPosition();
        if (position >= 3) {
            // In BaseViewHolder, setGone(id, true) makes the view VISIBLE and setGone(id, false)
            // makes it GONE. So this branch hides the medal and shows the rank text, and it hides
            // the avatar frame.
            helper.setGone(R.id.rank_iv, false)
                    .setGone(R.id.rank_tv, true)
                    .setText(R.id.rank_tv, "" + item.getRank())//第4开始

                    .setGone(R.id.avatar_hero, true)
                    .setGone(R.id.avatar_shape, false)
                    .setGone(R.id.avatar_normal, false)
                    .setTextColor(R.id.nickname, mContext.getResources().getColor(R.color._161A1A));
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), heroImageView);
        } else {
            // Both branches keep avatar_hero shown and avatar_normal gone. Only the top three also
            // show the avatar_shape frame over the avatar.
            helper.setGone(R.id.rank_iv, true)
                    .setGone(R.id.rank_tv, false)
                    .setGone(R.id.avatar_hero, true)
                    .setGone(R.id.avatar_shape, true)
                    .setGone(R.id.avatar_normal, false);

            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), heroImageView);
            if (position == 0) {//第一名
                helper.setImageResource(R.id.rank_iv, R.mipmap.icon_list_medals_gold)
                        .setImageResource(R.id.avatar_shape, R.mipmap.icon_list_top1_gold);
            } else if (position == 1) {//第二名
                helper.setImageResource(R.id.rank_iv, R.mipmap.icon_list_medals_silver)
                        .setImageResource(R.id.avatar_shape, R.mipmap.icon_list_top1_silver);
            } else if (position == 2) {//第三名
                helper.setImageResource(R.id.rank_iv, R.mipmap.icon_list_medals_bronze)
                        .setImageResource(R.id.avatar_shape, R.mipmap.icon_list_top1_bronze);
            }
        }
        // TextUtils.equals also treats two null ids as equal, which hides the button as well.
        if (TextUtils.equals(MyApplication.getInstance().getUserId_2(), item.getUser_id())) {//自己
            helper.setGone(R.id.follow, false);
        } else {//别人
            helper.setGone(R.id.follow, true);
            // An is_follow value of 0 gets the red "follow" style. Any other value gets the grey
            // "followed" style, matching the colours used in onSuccess below.
            if (item.getIs_follow() == 0) {//未关注此人
                helper.setBackgroundRes(R.id.follow, R.drawable.background_ff2d52_r17);
                helper.setTextColor(R.id.follow, Color.parseColor("#f8f8f8"));
                helper.setText(R.id.follow, StringUtils.getString(R.string.follow));
            } else {
                helper.setBackgroundRes(R.id.follow, R.drawable.background_f5f9fc_r16);
                helper.setTextColor(R.id.follow, Color.parseColor("#8c8c8c"));
                helper.setText(R.id.follow, StringUtils.getString(R.string.have_follow));
            }
        }


        // The label, the coin count and the currency name are joined with no separator. For
        // example, a give_coin of 120 yields the reward string, then "120", then the currency
        // name.
        helper.setText(R.id.reward_tv, StringUtils.getString(R.string.reward) + item.getGive_coin()
                + AppInitDataUtil.Companion.getInstant().getCurrencyName())
                .setText(R.id.nickname, item.getNickname());

        helper.itemView.setOnClickListener(v -> {
            //主播主页
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", item.getUser_id());
            ActivityUtils.startActivity(intent);
        });

        // The tag is replaced on every bind. onSuccess compares it by reference with the item its
        // request was made for.
        helper.getView(R.id.follow).setTag(R.id.follow, item);
        helper.setOnClickListener(R.id.follow, v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", item.getUser_id());
            map.put("is_return", "0");
            // The cast means mContext must be an Activity, or the tap fails with
            // ClassCastException. The request carries this row's user_id and "0" for is_return.
            AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    // Hands the request's subscription to addCompositeDisposable, inherited from
                    // BaseAppQuickAdapter.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> entity) {
                    // A status of 1 means the user is now followed. Any other value restores the
                    // unfollowed style. The item keeps the new state for later rebinds, and the
                    // views change only while the holder still shows this item.
                    item.setIs_follow(entity.getData().getStatus() == 1 ? 1 : 0);
                    if (helper.getView(R.id.follow).getTag(R.id.follow) != item) {
                        return;
                    }
                    if (entity.getData().getStatus() == 1) {//已关注
                        helper.setBackgroundRes(R.id.follow, R.drawable.background_f5f9fc_r16);
                        helper.setTextColor(R.id.follow, Color.parseColor("#8c8c8c"));
                        helper.setText(R.id.follow, StringUtils.getString(R.string.have_follow));
                    } else {
                        helper.setBackgroundRes(R.id.follow, R.drawable.background_ff2d52_r17);
                        helper.setTextColor(R.id.follow, Color.parseColor("#f8f8f8"));
                        helper.setText(R.id.follow, StringUtils.getString(R.string.follow));
                    }
                }

                // On failure nothing changes, so the button keeps its previous state.
                @Override
                public void onError(int errorCode, String msg) {
                }
            });
        });
    }
}
