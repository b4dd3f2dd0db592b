/*
 * Binds each managed user onto the fan-list row layout: avatar, nickname, signature, gender and
 * level icons and three badges, with the row button labelled with the cancel-manager string. Taps
 * on that button, the avatar and the name are not handled here; they are registered as child
 * clicks so the base adapter reports them to whichever child-click listener the owning screen
 * sets.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.ManageListBean;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

import java.util.List;

public class ManageListAdapter extends BaseQuickAdapter<ManageListBean, BaseViewHolder> {


    public ManageListAdapter(List<ManageListBean> mMessageBeanList) {
        super(R.layout.adapter_fans, mMessageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageListBean fansListBean) {
        ImageView mFaceIv = helper.getView(R.id.img);
        GlideUtil.getInstance().loadRound(mContext, fansListBean.getAvatar(), mFaceIv);
        helper.setText(R.id.username, fansListBean.getNickname())
                .setText(R.id.tv_masterFollow, mContext.getString(R.string.cancel_manger))
                .setText(R.id.tv_msg, fansListBean.getSign())
                .setImageResource(R.id.sexIv, LiveUtils.getSexRes(fansListBean.getGender()))
                .setImageResource(R.id.imgLevel, LiveUtils.getLevelRes("" + fansListBean.getLevel()))
                .setGone(R.id.vip_iv, TextUtils.equals("1", "" + fansListBean.getVip_status()))
                .setGone(R.id.verify_iv, TextUtils.equals("1", fansListBean.getVerified()))
                .setGone(R.id.creation_iv, TextUtils.equals("1", fansListBean.getIs_creation()));
        helper.addOnClickListener(R.id.tv_masterFollow)
                .addOnClickListener(R.id.img)
                .addOnClickListener(R.id.username);
    }
}
