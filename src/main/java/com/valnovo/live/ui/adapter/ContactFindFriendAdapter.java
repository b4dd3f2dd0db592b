/*
 * Lists friends found through the phone's contacts, with avatar, nickname, gender and level icons,
 * a tip line, and a follow button. Tapping the button sends a follow request for that friend. The
 * reply's status sets both the stored follow flag and, if the row still shows the same item, the
 * button's text and colours. The close button is reported as a child click.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.ContactFindFriendResponse;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ContactFindFriendAdapter extends BaseQuickAdapter<ContactFindFriendResponse, BaseViewHolder> {
    //手机通讯录找好友的适配器
    public ContactFindFriendAdapter() {
        super(R.layout.adapter_contactfindfriend);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactFindFriendResponse item) {

        ImageView ivHeader = (ImageView) helper.getView(R.id.iv_header);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), ivHeader);
        helper.setText(R.id.tv_name, item.getNickname())
                .setImageResource(R.id.sex_iv, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel()))
                .setText(R.id.tv_can_renshi, item.getTip());

        // Gender "0" hides the gender icon; any other value shows the icon chosen by LiveUtils.
        if ("0".equals(item.getGender())){
            helper.getView(R.id.sex_iv).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.sex_iv).setVisibility(View.VISIBLE);
        }
        // is_follow "1" draws the followed style with gray text; anything else draws the follow
        // style.
        if (TextUtils.equals("1",item.getIs_follow())
        ) {
            helper.setText(R.id.tv_follow, StringUtils.getString(R.string.have_follow)).
                    setBackgroundRes(R.id.tv_follow,R.drawable.bg_i_know_light_style);
            helper.setTextColor(R.id.tv_follow,mContext.getResources().getColor(R.color.gray_8C8C8C));
        } else {
            helper.setText(R.id.tv_follow, StringUtils.getString(R.string.follow)).
                    setBackgroundRes(R.id.tv_follow,R.drawable.bg_restart_do_style);
            helper.setTextColor(R.id.tv_follow,mContext.getResources().getColor(R.color.gray_F8F8F8));
        }
        // The item is stored on the button so the network callback can tell whether this holder
        // has since been rebound to another row.
        helper.getView(R.id.tv_follow).setTag(R.id.tv_follow, item);
        // Each tap sends the same request whatever the current state; the shown state comes only
        // from the status in the reply.
        helper.setOnClickListener(R.id.tv_follow,v -> {
            Map<String,Object> map =new HashMap<>();
            map.put("user_id",item.getFriend_id());
            AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext,false) {
                @Override
                public void disposable(Disposable d) {
                }

                @Override
                public void onError(int errorCode, String msg) {
                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> entity) {
                    // The button style follows the returned status: 1 means followed, anything
                    // else means not followed. item's is_follow is updated too, so a later rebind
                    // draws the new state.
                    item.setIs_follow(entity.getData().getStatus() == 1 ? "1" : "0");
                    // If the holder was recycled for another item while the request was pending,
                    // only the data is updated and the views are left alone.
                    if (helper.getView(R.id.tv_follow).getTag(R.id.tv_follow) != item) {
                        return;
                    }
                    if (entity.getData().getStatus() == 1) {
                        helper.setText(R.id.tv_follow, StringUtils.getString(R.string.have_follow)).
                                setBackgroundRes(R.id.tv_follow,R.drawable.bg_i_know_light_style);
                        helper.setTextColor(R.id.tv_follow,mContext.getResources().getColor(R.color.gray_8C8C8C));
                    } else {
                        helper.setText(R.id.tv_follow, StringUtils.getString(R.string.follow)).
                                setBackgroundRes(R.id.tv_follow,R.drawable.bg_restart_do_style);
                        helper.setTextColor(R.id.tv_follow,mContext.getResources().getColor(R.color.gray_F8F8F8));
                    }
                }
            });
        });
        // The close button's taps go to the adapter's child click listener.
        helper.addOnClickListener(R.id.iv_close);


    }
}
