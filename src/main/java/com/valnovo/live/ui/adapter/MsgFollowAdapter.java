/*
 * Binds follower rows and lets the user follow back from each one. The follow button's look comes
 * from the item's is_follow. Tapping the button calls masterFollow with the sender's id and
 * restyles the button from the returned status. The request is asynchronous and holders are
 * recycled, so the bound item is stored as a tag on the row and compared when the reply arrives. A
 * reply for a row that now shows another item only updates the model. Tapping the rest of the row
 * opens the sender's home page.
 */
package com.valnovo.live.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.FollowResponse;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgFollowAdapter extends BaseAppQuickAdapter<FollowResponse, BaseViewHolder> {

    public MsgFollowAdapter(List<FollowResponse> data) {
        super(R.layout.adapter_msgfollow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowResponse item) {
        final Context context = helper.itemView.getContext();
        ImageView ivheader = helper.getView(R.id.iv_header);
        TextView textUserName = helper.getView(R.id.username_follow);
        ImageView mImgGender = helper.getView(R.id.iv_gender);

        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), ivheader);
        textUserName.setText(item.getSend_nickname());
        helper.setText(R.id.tv_date, item.getTime_before());

        if ("0".equals(item.getGender())) {
            mImgGender.setVisibility(View.GONE);
        } else if ("1".equals(item.getGender())) {
            mImgGender.setVisibility(View.VISIBLE);
            mImgGender.setImageResource(R.mipmap.icon_information_back);
        } else if ("2".equals(item.getGender())) {
            mImgGender.setVisibility(View.VISIBLE);
            mImgGender.setImageResource(R.mipmap.icon_information_female);
        }

        // An is_follow of 1 gets the followed style. Every other value, including 0, gets the
        // follow style.
        if (item.getIs_follow() == 1) {//已关注
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_i_know_light_style);
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_8C8C8C));
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.followed));
        } else {//未关注
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_F8F8F8));
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_restart_do_style);
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
        }

        // Stores the item under the button's id on the itemView. Each bind overwrites it, and
        // onSuccess compares against this tag to tell whether the row still shows the same item.
        helper.itemView.setTag(R.id.tv_masterFollow, item);
        helper.setOnClickListener(R.id.tv_masterFollow, v -> {
            Map<String, Object> reqMap = new HashMap<>();
            reqMap.put("user_id", item.getSend_uid());
            // The context is cast to Activity, so rows must be inflated under an Activity context.
            // Any other context type throws ClassCastException when the button is tapped.
            AppApiService.getInstance().masterFollow(reqMap, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) context, false) {
                @Override
                public void disposable(Disposable d) {
                    // The subscription is passed to the base adapter's addCompositeDisposable.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> masterClickItemResponseBaseResponse) {
                    String msg = masterClickItemResponseBaseResponse.getMsg();
                    // If the row has been rebound to another item, only the original item's flag
                    // is updated, so it binds correctly when scrolled back. A toast is shown, and
                    // the views are left alone because they now belong to the new item.
                    if (helper.itemView.getTag(R.id.tv_masterFollow) != item) {
                        // Status 1 maps to followed (1), and every other status maps to not
                        // followed, so 2 becomes 0.
                        item.setIs_follow(masterClickItemResponseBaseResponse.getData().getStatus() == 1 ? 1 : 0);
                        MyToast.INSTANCE.show(context, msg);
                        return;
                    }
                    // The row still shows this item, so the flag is set and the button is restyled
                    // to match. This uses the same colours, backgrounds and strings as the initial
                    // bind.
                    if (masterClickItemResponseBaseResponse.getData().getStatus() == 1) {
                        item.setIs_follow(1);
                        helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_i_know_light_style);
                        helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_8C8C8C));
                        helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.followed));
                    } else {
                        item.setIs_follow(0);
                        helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_F8F8F8));
                        helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_restart_do_style);
                        helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
                    }
                    MyToast.INSTANCE.show(context, msg);
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure a fixed localized message is shown, and the model and button are
                    // left unchanged.
                    MyToast.INSTANCE.show(context, StringUtils.getString(R.string.follow_failed));
                }
            });
        });


        // Opens the sender's home page, passing send_uid under "user_id".
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, HomePageActivity.class);
            intent.putExtra("user_id", item.getSend_uid());
            context.startActivity(intent);

        });

    }

}
