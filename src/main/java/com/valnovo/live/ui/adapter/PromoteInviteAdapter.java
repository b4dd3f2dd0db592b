/*
 * Shows promotion images from URL strings. Each image is resized at bind time from the screen
 * width and loaded as WebP with a corner radius of 12.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.GlideUtil;

public class PromoteInviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public PromoteInviteAdapter() {
        super(R.layout.adapter_promote_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        context = helper.itemView.getContext();
        ImageView imgPromote = helper.itemView.findViewById(R.id.img_promote);
        ViewGroup.LayoutParams layoutParams = imgPromote.getLayoutParams();
        // The width is 0.53 of the screen width and the height is 1.77 times that. On a 1080px
        // screen this gives 572px wide (1080 × 0.53 = 572.4, truncated) and 1012px high (572 ×
        // 1.77 = 1012.44, truncated).
        layoutParams.width = (int) ((int) DensityUtils.INSTANCE.getWidthInPx(context)*0.53);
        layoutParams.height = (int) (layoutParams.width*1.77);
        imgPromote.setLayoutParams(layoutParams);
        GlideUtil.getInstance().loadWebpCustomCorner(context, item, imgPromote,12.0F);
    }
}
