/*
 * Binds fan entries to the shared fans layout: avatar, name, signature, level and gender icons,
 * badge visibility, and a follow button whose look depends on whether the fan is followed. Tapping
 * the button sends a masterFollow request with the fan's user_id. The status in the response, not
 * the old state, decides the new look, which is written back into the item and the same holder.
 * The request's disposable is handed to the adapter so it is kept with the adapter's other
 * subscriptions.
 */
package com.valnovo.live.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.FansResponse;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MyFansAdapter extends BaseAppQuickAdapter<FansResponse, BaseViewHolder> {


    public MyFansAdapter() {
        super(R.layout.adapter_fans);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FansResponse item) {
        Context context = helper.itemView.getContext();
        ImageView head_img = helper.getView(R.id.iv_head);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), head_img);
        // The vip flag is true only when vip_status is neither "0" nor "2"; the verify flag is
        // true for any verified value other than "0".
        helper.setText(R.id.username, item.getNickname()).
                setText(R.id.tv_sign, item.getSign()).
                setImageResource(R.id.iv_GradeImg, LiveUtils.getLevelRes(item.getLevel())).
                setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                .setGone(R.id.vip_iv, !TextUtils.equals("0", item.getVip_status()) && !TextUtils.equals("2", item.getVip_status()))
                .setGone(R.id.verify_iv, !TextUtils.equals("0", item.getVerified()));

        // is_follow 1 shows the light style with the cancel text; any other value shows the follow
        // text and style.
        if (item.getIs_follow() == 1) {
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_i_know_light_style);
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_8C8C8C));
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));
        } else {
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_F8F8F8));
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_restart_do_style);
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
        }
        //关注关注
        helper.setOnClickListener(R.id.tv_masterFollow, v -> {
            Map<String,Object> map=new HashMap<>();
            map.put("user_id", item.getUser_id());
            // The observer is built on mContext cast to Activity, so the adapter's context must be
            // an Activity when a click happens.
            AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    MyFansAdapter.this.addCompositeDisposable(d);
                }
                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                    String msg = response.getMsg();
                    // Status 1 means the fan is now followed; every other status is shown as not
                    // followed, and is_follow is updated so later binds match the button.
                    if (response.getData().getStatus() == 1) {
                        item.setIs_follow(1);
                        helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_i_know_light_style);
                        helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_8C8C8C));
                        helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));
                    } else {
                        item.setIs_follow(0);
                        helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_F8F8F8));
                        helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_restart_do_style);
                        helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
                    }
                    // The server's message is shown whichever state resulted.
                    MyToast.INSTANCE.show(context, msg);
                }
                @Override
                public void onError(int code, String msg) {
                }
            });
        });

    }
}
