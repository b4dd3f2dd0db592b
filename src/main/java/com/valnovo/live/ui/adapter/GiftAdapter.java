/*
 * Binds gift grid cells and gives the selected cell a looping shrink-and-grow animation. All cells
 * share one AnimatorSet field, so at most one cell animates at a time: starting it on a newly
 * selected cell ends the previous run, and a cell rebound as unselected cancels it only if the set
 * targets that cell's image. The type passed at construction switches between a badge (any type
 * but 1) and an item count (type 1), and also picks the price line text.
 */
package com.valnovo.live.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.LiveGiftBean;
import com.valnovo.live.utils.BraetheInterpolator;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<LiveGiftBean, GiftViewHolder> {

    private AnimatorSet breathAnimatorSet02;
    private int type;

    public GiftAdapter(List<LiveGiftBean> data, int type) {
        super(R.layout.item_show_gift, data);
        this.type = type;
    }


    @Override
    protected void convert(GiftViewHolder viewHolder, LiveGiftBean item) {

        viewHolder.badgeIV.setVisibility(View.GONE);

        // A badge is loaded only for a non-empty badge name outside type 1. Otherwise it stays
        // hidden from the reset above, which matters because holders are reused.
        if (!item.getBadgeName().equals("") && type != 1) {
            viewHolder.badgeIV.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getBadgeName())
                    .apply(new RequestOptions()
                            .fitCenter())
                    .into(viewHolder.badgeIV);
        }

        // is_receive equal to 1 shows a fixed local image instead of loading the gift's picture.
        if (item.getIs_receive() == 1) {
            viewHolder.mGiftViewImg.setImageResource(R.mipmap.icon_star_baoxiang);
        } else {
            GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getPictureName(), viewHolder.mGiftViewImg, 1);
        }

        viewHolder.mGiftPrice.setText(item.getItemInfo(type));
        viewHolder.mNum.setVisibility(View.GONE);
        if (type == 1) {
            viewHolder.mNum.setVisibility(View.VISIBLE);
            viewHolder.mNum.setText(String.valueOf(item.getNum()));
        }
        viewHolder.mGiftName.setText(item.getItemName());
        // Both gradient colours are the same, so the name renders in one flat colour.
        viewHolder.mGiftName.setGradientColor(new int[]{mContext.getResources().getColor(R.color.whiteEDF2F4),mContext.getResources().getColor(R.color.whiteEDF2F4)});

        if (item.getItemSeleted()) {
            viewHolder.itemView.findViewById(R.id.layout_gift).setSelected(true);
            viewHolder.mGiftPrice.setTextColor(mContext.getResources().getColor(R.color.white));
            startScaleBreathAnimation_pack(viewHolder.mGiftViewImg);
        } else {
            viewHolder.itemView.findViewById(R.id.layout_gift).setSelected(false);
            viewHolder.mGiftPrice.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
            viewHolder.mGiftViewImg.animate().cancel();
            // Cancelling happens only when the running set animates this very image view, so a
            // recycled holder rebound as unselected does not stop the breathing of the cell that
            // is selected now. The cast holds because the set's children are always the
            // ObjectAnimators built in startScaleBreathAnimation_pack. Scale is reset to 1 because
            // cancel leaves the view at whatever size it had reached.
            if (breathAnimatorSet02 != null && !breathAnimatorSet02.getChildAnimations().isEmpty()
                    && ((ObjectAnimator) breathAnimatorSet02.getChildAnimations().get(0)).getTarget() == viewHolder.mGiftViewImg) {
                breathAnimatorSet02.cancel();
                viewHolder.mGiftViewImg.setScaleX(1.f);
                viewHolder.mGiftViewImg.setScaleY(1.f);
            }
        }
    }

    private boolean isLucky(){
        return type == 2;
    }

    private void startScaleBreathAnimation_pack(ImageView giftview) {
        // Stops any running set before the field is replaced, so no image keeps pulsing after the
        // last reference to its animation is gone.
        if (breathAnimatorSet02 != null && breathAnimatorSet02.isStarted()) {
            breathAnimatorSet02.end();
            breathAnimatorSet02.cancel();
        }
        breathAnimatorSet02 = new AnimatorSet();

        // Each cycle scales the image from full size down to half over 3000 ms and restarts
        // indefinitely. The interpolator set below shapes how the size moves within a cycle.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftview, "scaleX", 1.f, 0.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftview, "scaleY", 1.f, 0.5f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet02.playTogether(scaleX, scaleY);
        breathAnimatorSet02.setDuration(3000);
        breathAnimatorSet02.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet02.start();
    }
}
