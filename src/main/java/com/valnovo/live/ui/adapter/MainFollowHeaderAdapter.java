/*
 * Binds the header strip of followed users. Rows of type 1 show an avatar and a shortened name.
 * Users who are not live get a seen or unseen ring, and a tap opens their home page. Live users
 * get a looping Lottie ring, and a tap forwards the row position and jump value to the listener.
 * Rows of type 2 use the empty layout and bind nothing.
 */
package com.valnovo.live.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.MyFollowResponse;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class MainFollowHeaderAdapter extends BaseMultiItemQuickAdapter<MyFollowResponse.ListBean, BaseViewHolder> {

    private onLiveClickListener mOnLiveClickListener;

    public MainFollowHeaderAdapter(List<MyFollowResponse.ListBean> data) {
        super(data);
        // Items must report type 1 or 2 to get one of these layouts.
        addItemType(1, R.layout.adapter_recyclerview_follow_item);
        addItemType(2, R.layout.adapter_empty_follow_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                displayContentLayout(helper, item);
                break;
            case 2:
                break;
            default:
                break;

        }
    }

    private void displayContentLayout(BaseViewHolder helper, MyFollowResponse.ListBean item) {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) helper.getView(R.id.lottview_circle);
        LottieAnimationView livingView = (LottieAnimationView) helper.getView(R.id.lottview_living);
        // Tagging the view with its item lets the async composition callback detect that the view
        // now belongs to another item.
        lottieAnimationView.setTag(item);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        // Names longer than 4 characters keep 4 and gain an ellipsis; "Alexander" becomes "Alex…".
        if (item.getNickname().length() > 4) {
            ((TextView) (helper.getView(R.id.follow_name))).setText(item.getNickname().substring(0, 4) + "…");
        } else {
            ((TextView) (helper.getView(R.id.follow_name))).setText(item.getNickname());
        }
        if (item.getIs_live() == 0) {
            // The not-live branch hides both animations, clearing any live state left on a
            // recycled view.
            lottieAnimationView.setVisibility(View.GONE);
            livingView.setVisibility(View.GONE);
            helper.setGone(R.id.tv_living, false);
            // is_see 0 gets the main-color ring; any other value gets the gray ring.
            if (item.getIs_see() == 0) {
                ((ConstraintLayout) helper.getView(R.id.cons)).setBackgroundResource(R.drawable.follow_bg_circle_maincolor);
            } else {
                ((ConstraintLayout) helper.getView(R.id.cons)).setBackgroundResource(R.drawable.follow_bg_circle_gray);
            }
            helper.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", item.getUser_id());
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });
        } else {
            // The ring composition is loaded from the asset on every bind of a live item.
            LottieComposition.Factory.fromAssetFileName(mContext, "live_avatar_stroke.json", new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    // A reference comparison drops results for a view that has since been bound to
                    // a different item.
                    if (lottieAnimationView.getTag() != item) {
                        return;
                    }
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.setComposition(composition);
                    lottieAnimationView.loop(true);
                    lottieAnimationView.playAnimation();
                    lottieAnimationView.setRepeatMode(ValueAnimator.RESTART);
                }
            });
            livingView.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_living, true);
            helper.itemView.setOnClickListener(v -> {
                if (mOnLiveClickListener != null) {
                    // The item's jump value is passed as roomId.
                    mOnLiveClickListener.onLiveClickListener(helper.getLayoutPosition(), item.getJump());
                }
            });
        }
    }

    public void setOnLiveClickListener(onLiveClickListener onLiveClickListener) {
        mOnLiveClickListener = onLiveClickListener;
    }

    public interface onLiveClickListener {
        void onLiveClickListener(int position, String roomId);
    }
}
