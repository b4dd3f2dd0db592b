/*
 * Holds the views of one gift cell, looked up once when the holder is built, so GiftAdapter can
 * set them directly on each bind.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.widget.GradientTextView;

public class GiftViewHolder extends BaseViewHolder {
    /**
     * These fields are public so the adapter reads them without casts or further lookups; a view
     * missing from the inflated layout leaves its field null.
     */
    public ImageView mGiftViewImg, badgeIV;
    public TextView mGiftPrice, mGiftExperience, mNum;
    public GradientTextView mGiftName;
    public ImageView ivLucky;

    public GiftViewHolder(View itemView) {
        super(itemView);
        mGiftViewImg = itemView.findViewById(R.id.iv_show_gift_img);
        mGiftPrice = itemView.findViewById(R.id.tv_show_gift_price);
        mGiftExperience = itemView.findViewById(R.id.tv_show_gift_price);
        badgeIV = itemView.findViewById(R.id.iv_show_gift_selected);
        mGiftName = itemView.findViewById(R.id.tv_show_gift_name);
        ivLucky=itemView.findViewById(R.id.ivLucky);
        mNum = itemView.findViewById(R.id.tvNum);

    }
}
