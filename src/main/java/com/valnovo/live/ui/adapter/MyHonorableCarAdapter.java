/*
 * Shows each owned car as a nearly full-width card image with a state button whose text and
 * background depend on whether the car is in use. Clicks on the button are registered as child
 * clicks, to be handled by whatever child click listener is set on the adapter.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.MyHonorableCarResponse;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;

public class MyHonorableCarAdapter extends BaseQuickAdapter<MyHonorableCarResponse, BaseViewHolder> {

    public MyHonorableCarAdapter() {
        super(R.layout.adapter_myhonorable_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHonorableCarResponse item) {
        ImageView bg=helper.getView(R.id.bg);
        int screnWidth= ScreenUtils.getScreenWidth();
        ConstraintLayout.LayoutParams layoutParams_iv=(ConstraintLayout.LayoutParams) bg.getLayoutParams();
        // The card spans the screen width minus 28dp and keeps a fixed aspect ratio. On a 1080 px
        // screen where 28dp is 84 px, the width is 996 and the height is 523 after truncation.
        layoutParams_iv.width=screnWidth - SizeUtils.dp2px(28.0F);
        layoutParams_iv.height= (int) ((screnWidth - SizeUtils.dp2px(28.0F))*0.5251397f);
        bg.setLayoutParams(layoutParams_iv);
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(mContext,item.getIcon(),bg);
        TextView tv_state=helper.getView(R.id.tv_state);
        // is_use "1" offers cancelling; any other value, including null, offers using the car.
        if (TextUtils.equals("1",item.getIs_use())){
            tv_state.setText(StringUtils.getString(R.string.cancel_car));
            tv_state.setBackgroundResource(R.drawable.bg_honorable_cancel);
        }else {
            tv_state.setText(StringUtils.getString(R.string.use_car));
            tv_state.setBackgroundResource(R.drawable.bg_honorable_sure);
        }
        helper.addOnClickListener(R.id.tv_state);
    }
}
