/*
 * Renders impression labels as list chips: each label's name shows as a chip whose colors depend
 * on whether the user picked it, and a separate marker shows when the anchor picked it.
 */
package com.valnovo.live.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.AnchorImpressionBean;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.ShapeUtil;

import java.util.List;

public class AncherLabelAdapter extends BaseAppQuickAdapter<AnchorImpressionBean.AnchorImpression, BaseViewHolder> {
    public AncherLabelAdapter(List<AnchorImpressionBean.AnchorImpression> data) {
        super(R.layout.item_anchor_label, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnchorImpressionBean.AnchorImpression anchorLabel) {
        baseViewHolder.setText(R.id.tv_user_label, anchorLabel.getName());
        TextView tvAnchorLabel = baseViewHolder.getView(R.id.tv_anchor_label);
        TextView tvUserLabel = baseViewHolder.getView(R.id.tv_user_label);

        // Only the value 1 counts as selected; any other value hides the marker with GONE so it
        // takes no space, which also resets recycled rows.
        if (anchorLabel.getAnchor_select() == 1) {
            tvAnchorLabel.setVisibility(View.VISIBLE);
        } else {
            tvAnchorLabel.setVisibility(View.GONE);
        }

        if (anchorLabel.getUser_select() == 1) {
            // Selected chips take a shape built from the label's own color with white text;
            // unselected chips fall back to a fixed drawable and a fixed text color.
            tvUserLabel.setBackground(ShapeUtil.getShape(mContext, anchorLabel.getColor()));
            tvUserLabel.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tvUserLabel.setBackgroundResource(R.drawable.bg_i_know_light_style);
            tvUserLabel.setTextColor(Color.parseColor("#8C8C8C"));
        }
    }
}
