/*
 * Binds grid cards for shopping live sessions. Each card shows the cover image, the first item's
 * title, shop, price and optional coupon, thumbnails of up to three items, and the audience count.
 * Each card is sized from the screen width, so two cards with 30dp of total spacing fill a row,
 * and the height is 1.63 times the width. Every bind resets the thumbnail visibility first, so
 * recycled cards start from a known state.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.ShoppingGuideBean;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.util.SizeUtils;

public class ShoppingGuideAdapter extends BaseQuickAdapter<ShoppingGuideBean, BaseViewHolder> {
    private Context context;

    public ShoppingGuideAdapter() {
        super(R.layout.adapter_shopping_guide_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingGuideBean item) {
        // The context is taken from the item view on each bind, because the Glide and asset calls
        // below need it.
        context = helper.itemView.getContext();
        ConstraintLayout layout = helper.itemView.findViewById(R.id.cl_item);
        ImageView headImage = helper.itemView.findViewById(R.id.img_reveal);
        ImageView leftImage = helper.itemView.findViewById(R.id.img_left);
        ImageView middleImage = helper.itemView.findViewById(R.id.img_center);
        ImageView moreImage = helper.itemView.findViewById(R.id.img_right);
        TextView textPrice = helper.itemView.findViewById(R.id.price_tv);

        GlideUtil.getInstance().loadWebpCustomCorner(context, item.getCover_url(), headImage, 12.0F);
        // BaseViewHolder.setVisible(false) makes these views INVISIBLE, so they keep their space.
        // The goods count below decides which of them are shown again.
        helper.setVisible(R.id.img_center, false);
        helper.setVisible(R.id.img_right, false);
        // With an empty goods list, the title, price, coupon and thumbnails are cleared.
        if (item.getLive_goods().size() > 0) {
            helper.setText(R.id.item_shopping_tv, item.getLive_goods().get(0).getTitle());
            helper.setText(R.id.item_shopping_shop_tv, item.getLive_goods().get(0).getShop_name());
            textPrice.setText("" + item.getLive_goods().get(0).getPrice());
            // The price font is created from the asset file on every bind.
            textPrice.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/din1451alt_G.ttf"));
            // A has_coupon above zero shows the coupon strip and sets the cover's background
            // drawable, with the text "券¥" followed by coupon_price.
            if (item.getLive_goods().get(0).getHas_coupon() > 0) {
                helper.setVisible(R.id.rl_coupon, true);
                helper.setBackgroundRes(R.id.img_reveal, R.drawable.dh_ff3065_360);
                helper.setText(R.id.tv_price, "券¥" + item.getLive_goods().get(0).getCoupon_price());
            } else {
                helper.setVisible(R.id.rl_coupon, false);
            }
            // Thumbnails load for the first one, two or three goods.
            if (item.getLive_goods().size() == 1) {
                GlideUtil.getInstance().loadRound(context, item.getLive_goods().get(0).getImg(), leftImage);
            }
            if (item.getLive_goods().size() == 2) {
                //只有两个
                middleImage.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRound(context, item.getLive_goods().get(0).getImg(), leftImage);
                GlideUtil.getInstance().loadRound(context, item.getLive_goods().get(1).getImg(), middleImage);
            }
            if (item.getLive_goods().size() >= 3) {
                //有三个
                middleImage.setVisibility(View.VISIBLE);
                moreImage.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRound(context, item.getLive_goods().get(0).getImg(), leftImage);
                GlideUtil.getInstance().loadRound(context, item.getLive_goods().get(1).getImg(), middleImage);
                GlideUtil.getInstance().loadRound(context, item.getLive_goods().get(2).getImg(), moreImage);
            }

        } else {
            helper.setText(R.id.item_shopping_tv, "");
            helper.setText(R.id.item_shopping_shop_tv, "");
            textPrice.setText("");
            helper.setVisible(R.id.rl_coupon, false);
            leftImage.setImageDrawable(null);
        }

        // The audience number comes right before the localized "watching" text, with no separator.
        helper.setText(R.id.item_shopping_watch_tv, item.getAudience() + StringUtils.getString(R.string.watching));

        ViewGroup.LayoutParams llp = layout.getLayoutParams();
        // Width = (screen width − 30dp) / 2. For example, on a 1080px screen at density 3, (1080 −
        // 90) / 2 = 495px wide, and the height is (int)(495 × 1.63) = 806px.
        llp.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(30.0F)) / 2;
        llp.height = (int) (llp.width * 1.63);
        layout.setLayoutParams(llp);
    }
}
