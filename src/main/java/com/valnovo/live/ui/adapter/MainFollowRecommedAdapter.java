/*
 * Binds each recommended user to a row showing avatar, nickname, a gender and age badge, level
 * icon and a follow button, and wires two taps. A tap on the follow button does not change
 * anything here: it hands the row position and item to the listener given to the constructor,
 * which must update the item and refresh the row. A tap on the avatar opens HomePageActivity for
 * that user with a shared-element transition of avatar, nickname and level icon, so the adapter's
 * context must be an Activity.
 */
package com.valnovo.live.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.RecommendListResponse;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

import java.util.List;

public class MainFollowRecommedAdapter extends BaseQuickAdapter<RecommendListResponse, BaseViewHolder> {

    /**
     * Receives the row's layout position at tap time together with the bound item, whose follow
     * flag convert has already reduced to 0 or 1.
     */
    public interface OnFollowClickListener {
        void onFollowClickListener(int position, RecommendListResponse recommendListResponse);
    }

    private OnFollowClickListener mOnFollowClickListener;

    /**
     * The listener may be null, in which case follow-button taps do nothing.
     */
    public MainFollowRecommedAdapter(List<RecommendListResponse> list, OnFollowClickListener onFollowClickListener) {
        super(R.layout.item_adapter_recommend_follow, list);
        this.mOnFollowClickListener = onFollowClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecommendListResponse recommendListResponse) {
        GlideUtil.getInstance().loadRound(mContext, recommendListResponse.getAvatar(), (ImageView) helper.getView(R.id.img));
        String gender = recommendListResponse.getGender();
        // Stays 0 for any gender other than "1" or "2", and a 0 resource id leaves the age view
        // with no end icon.
        int gend = 0;
        switch (gender){
            case "1":
                gend=R.mipmap.image_gender_male_age;
                break;
            case "2":
                gend=R.mipmap.image_gender_woman_age;
                break;
        }

        ((TextView)helper.getView(R.id.tv_nickname)).setText(recommendListResponse.getNickname());
        ((TextView)helper.getView(R.id.tv_age)).setCompoundDrawablesWithIntrinsicBounds(0,0,gend,0);
        // Only "0" hides the age badge; any other value, including unrecognised ones, keeps it
        // visible.
        if(recommendListResponse.getGender().equals("0")){
            ((TextView)helper.getView(R.id.tv_age)).setVisibility(View.GONE);
        }else{
            ((TextView)helper.getView(R.id.tv_age)).setVisibility(View.VISIBLE);
        }
        // An age of 0 is shown as nothing: no background and empty text, so a visible badge for
        // gender "1" with age 0 shows only its end icon.
        if(recommendListResponse.getAge()==0){
            ((TextView)helper.getView(R.id.tv_age)).setBackgroundResource(0);
            ((TextView)helper.getView(R.id.tv_age)).setText("");
        }else{
            if(recommendListResponse.getGender().equals("1")){
                ((TextView)helper.getView(R.id.tv_age)).setBackgroundResource(R.mipmap.image_gender_male);
            }else if(recommendListResponse.getGender().equals("2")){
                ((TextView)helper.getView(R.id.tv_age)).setBackgroundResource(R.mipmap.image_gender_woman);
            }else{
                ((TextView)helper.getView(R.id.tv_age)).setBackgroundResource(0);
            }
            ((TextView)helper.getView(R.id.tv_age)).setText(recommendListResponse.getAge()+"");
        }
        ((ImageView)helper.getView(R.id.imgLevel)).setImageResource(LiveUtils.getLevelRes(recommendListResponse.getLevel()));

        // Any nonzero flag is treated as followed and written back as 1, e.g. a flag of 2 displays
        // "have_follow" and is stored as 1, so later reads see only 0 or 1.
        if(recommendListResponse.getIs_follow()==0){
            ((TextView)helper.getView(R.id.iv_follow_status)).setText(StringUtils.getString(R.string.follow));
            ((TextView)helper.getView(R.id.iv_follow_status)).setBackgroundResource(R.drawable.bg_restart_do_style);
            ((TextView)helper.getView(R.id.iv_follow_status)).setTextColor(mContext.getResources().getColor(R.color.gray_F8F8F8));
            recommendListResponse.setIs_follow(0);
        }else{
            ((TextView)helper.getView(R.id.iv_follow_status)).setText(StringUtils.getString(R.string.have_follow));
            ((TextView)helper.getView(R.id.iv_follow_status)).setBackgroundResource(R.drawable.bg_i_know_light_style);
            ((TextView)helper.getView(R.id.iv_follow_status)).setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
            recommendListResponse.setIs_follow(1);
        }
        ((TextView)helper.getView(R.id.iv_follow_status)).setOnClickListener(v -> {
            if(mOnFollowClickListener !=null){
                // Read at tap time rather than bind time so the position stays correct after rows
                // above are inserted or removed.
                int itemPosition = helper.getLayoutPosition();
                mOnFollowClickListener.onFollowClickListener(itemPosition, recommendListResponse);
            }
        });
        // The views of the opened screen must carry the same transition names for the animation to
        // pair them with these three views.
        helper.getView(R.id.img).setOnClickListener(v -> {
            Pair<View, String> pair1 = Pair.create(helper.getView(R.id.img), "img_authorcenter");
            Pair<View, String> pair2 = Pair.create(helper.getView(R.id.tv_nickname), "txt_authorcenter");
            Pair<View, String> pair3 = Pair.create(helper.getView(R.id.imgLevel), "level_authorcenter");
            // The cast requires mContext to be an Activity; any other context type throws here.
            ActivityOptionsCompat option =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(((Activity) mContext), pair1, pair2,pair3);
            Intent intent = new Intent(mContext, HomePageActivity.class);
            Bundle bn = new Bundle();
            // The user id is the only extra the profile screen receives.
            bn.putString("user_id", recommendListResponse.getUser_id());
            intent.putExtras(bn);
            ActivityCompat.startActivity(mContext, intent, option.toBundle());
        });

    }
}
