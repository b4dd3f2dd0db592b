package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.event.UserAttentionAction;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Repaints one contact row's follow button from the server's reply, so the button reflects the
 * returned state rather than a guessed toggle.
 */
class MobilePhoneContactFollowObserver extends NetObserver<BaseResponse<MasterClickItemResponse>> {

    final MobilePhoneContactAdapter adapter;
    final BaseViewHolder helper;

    MobilePhoneContactFollowObserver(MobilePhoneContactAdapter adapter, Context context, boolean showLoading, BaseViewHolder helper) {
        super(context, showLoading);
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onSuccess(BaseResponse<MasterClickItemResponse> entity) {
        // Status 1 means the user is now followed. Any other status shows the follow button again.
        if(entity.getData().getStatus()==1){
            helper.setText(R.id.iv_gz_status, StringUtils.getString(R.string.have_follow))
                    .setBackgroundRes(R.id.iv_gz_status,R.drawable.background_f5f9fc_r16);
        }else{
            helper.setTextColor(R.id.iv_gz_status,Color.parseColor("#ffffff"));
            helper.setText(R.id.iv_gz_status, StringUtils.getString(R.string.follow))
                    .setBackgroundRes(R.id.iv_gz_status,R.drawable.background_ff2d52_r17);
        }
        // Tells other subscribers that follow state changed so they can refresh.
        EventBus.getDefault().post(new UserAttentionAction(null, 0));
    }

    /**
     * On failure the button keeps its previous look.
     */
    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void disposable(Disposable d) {

    }
}
